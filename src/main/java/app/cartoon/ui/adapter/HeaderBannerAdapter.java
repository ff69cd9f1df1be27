/*
 * Binds the CartoonItem list of the home header's cover flow to item_header_banner rows. Each row
 * view is tagged with its item and reports taps to onBannerClickListener with its current adapter
 * position. setNewData replaces the whole list and redraws.
 */
package app.cartoon.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.CartoonItem;

import app.cartoon.listener.OnItemClickListener;
import lib.common.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Books of the home header's cover flow. Each item view is tagged with its CartoonItem.
 */
public class HeaderBannerAdapter extends RecyclerView.Adapter<HeaderBannerAdapter.Holder> {

    /**
     * The context is used only to get a LayoutInflater for new rows.
     */
    public Context context;
    public List<CartoonItem> data = new ArrayList<>();
    public OnItemClickListener onBannerClickListener;

    public HeaderBannerAdapter(Context context) {
        this.context = context;
    }

    public void setOnBannerClickListener(OnItemClickListener listener) {
        this.onBannerClickListener = listener;
    }

    /**
     * A null list clears the flow.
     */
    public void setNewData(List<CartoonItem> list) {
        // The list passed in is stored as-is, so changes made to it later by the caller also
        // change what the flow shows.
        data = list != null ? list : new ArrayList<CartoonItem>();
        notifyDataSetChanged();
    }

    public List<CartoonItem> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_header_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The tag lets a click handler read the CartoonItem straight from the tapped view without
        // indexing into data.
        CartoonItem item = data.get(position);
        holder.itemView.setTag(item);
        holder.title.setText(item.getTitle());
        ImageLoader.getInstance().loadImage(holder.cover, item.getCover());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so a moved row
                // reports where it is now. NO_POSITION, for a row being removed, is skipped.
                int index = holder.getAdapterPosition();
                if (onBannerClickListener != null && index != RecyclerView.NO_POSITION) {
                    // The index is passed as both position and id; for example, a tap on the third
                    // cover reports 2 and 2.
                    onBannerClickListener.onItemClick2(v, index, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;

        public Holder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every rebind.
            cover = itemView.findViewById(R.id.item_banner_cover);
            title = itemView.findViewById(R.id.item_banner_title);
        }
    }
}
