/*
 * A dialog that shows a spinner and a message, whose text can be changed by setMessage while it is
 * open.
 */
package app.core.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.crane.salvage.emergency.R;

/**
 * A small modal dialog with a spinner and a message.
 */
public class LoadingDialog extends Dialog {

    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Android needs requestWindowFeature before setContentView, so the no-title feature comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // A touch outside does not close it, so only code that dismisses it ends the loading
        // state.
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.loading_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
