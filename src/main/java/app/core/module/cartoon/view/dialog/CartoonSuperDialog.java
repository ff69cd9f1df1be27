package app.core.module.cartoon.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.crane.salvage.emergency.R;

/**
 * A plain promotion dialog: the word AD on a solid shape; a tap on it or outside closes it.
 */
public class CartoonSuperDialog extends Dialog {

    public CartoonSuperDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_dialog_super);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.ads_super_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
