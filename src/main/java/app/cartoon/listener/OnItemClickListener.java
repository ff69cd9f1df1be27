package app.cartoon.listener;

import android.view.View;

/**
 * Click on a row of a plain RecyclerView adapter; view is the row's view, carrying its tag.
 */
public interface OnItemClickListener {

    void onItemClick2(View view, int position, long id);
}
