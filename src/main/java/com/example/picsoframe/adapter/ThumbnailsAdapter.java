/*
 * Turns a caller-owned list of ThumbnailItem into rows of the thumbnail_list_item layout, each
 * showing the item's bitmap and name. Taps go back through the ThumbnailsAdapterListener given at
 * construction, carrying only the tapped item's Filter. The adapter stores the caller's list
 * reference, so the caller fills or changes that list and then calls a notify method for the rows
 * to update.
 */
package com.example.picsoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * One filter preview per item: the filtered thumbnail and the filter's name. A tap hands that
 * item's filter to the listener.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * The caller's list as passed in; items added to it later appear only after the caller
     * notifies the adapter.
     */
    private final List<ThumbnailItem> thumbnailItemList;
    private final ThumbnailsAdapterListener listener;

    /**
     * Callback for a tapped thumbnail; it gets the Filter object, not the position or the item.
     */
    public interface ThumbnailsAdapterListener {
        void onFilterSelected(Filter filter);
    }

    public ThumbnailsAdapter(Context context, List<ThumbnailItem> thumbnailItemList, ThumbnailsAdapterListener listener) {
        this.mContext = context;
        this.thumbnailItemList = thumbnailItemList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row layout params that fit the list.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.thumbnail_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below captures the item bound at this moment.
        final ThumbnailItem thumbnailItem = thumbnailItemList.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        holder.filterName.setText(thumbnailItem.filterName);
        // Set again on every bind, replacing the listener from the row's previous position, so a
        // recycled row reports its current item.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the constructor must be given a
                // non-null one.
                listener.onFilterSelected(thumbnailItem.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    /**
     * Looks up the two child views once per row so later binds do not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView filterName;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            filterName = view.findViewById(R.id.filter_name);
        }
    }
}
