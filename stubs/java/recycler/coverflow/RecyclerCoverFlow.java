// Stand-in for the recycler.coverflow library's RecyclerCoverFlow: a horizontal RecyclerView that
// snaps an item to its centre and reports the centred item through its CoverFlowLayoutManger.
package recycler.coverflow;

import android.content.Context;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new CoverFlowLayoutManger(false, false, false, 0.5f));
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    /**
     * Needs a CoverFlowLayoutManger as the layout manager (the default one or one set later).
     */
    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        ((CoverFlowLayoutManger) getLayoutManager()).setOnSelected(listener);
    }
}
