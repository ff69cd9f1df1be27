// Stand-in for the recycler.coverflow library's layout manager: a horizontal list that shrinks and
// fades items away from the centre and reports the item nearest the centre as selected.
package recycler.coverflow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CoverFlowLayoutManger extends LinearLayoutManager {

    /**
     * Selection listener: onItemSelected(position) is called with the adapter position of the newly
     * centred item.
     */
    public interface OnSelected {
        void onItemSelected(int position);
    }

    private final boolean isFlat;
    private final boolean isAlphaItem;
    private OnSelected selectedListener;
    private int selected = RecyclerView.NO_POSITION;

    /**
     * isFlat: no shrinking; isGreyItem and cstInterval are accepted and not used.
     */
    public CoverFlowLayoutManger(boolean isFlat, boolean isGreyItem, boolean isAlphaItem, float cstInterval) {
        super(null, HORIZONTAL, false);
        this.isFlat = isFlat;
        this.isAlphaItem = isAlphaItem;
    }

    public void setOnSelected(OnSelected listener) {
        selectedListener = listener;
    }

    /**
     * Adapter position of the laid-out item whose centre is nearest the list's centre.
     */
    public int getCenterPosition() {
        int middle = getWidth() / 2, best = RecyclerView.NO_POSITION, bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }

    private void applyLook() {
        float middle = getWidth() / 2f;
        for (int i = 0; middle > 0 && i < getChildCount(); i++) {
            View child = getChildAt(i);
            float away = Math.min(1f, Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - middle) / middle);
            if (!isFlat) {
                child.setScaleX(1f - 0.2f * away);
                child.setScaleY(1f - 0.2f * away);
            }
            if (isAlphaItem) {
                child.setAlpha(1f - 0.5f * away);
            }
        }
    }

    private void reportSelected() {
        int position = getCenterPosition();
        if (position != RecyclerView.NO_POSITION && position != selected) {
            selected = position;
            if (selectedListener != null) selectedListener.onItemSelected(position);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyLook();
        return scrolled;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        applyLook();
        reportSelected();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) reportSelected();
    }
}
