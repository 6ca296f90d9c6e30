/*
 * Feeds a Spinner with category rows, each showing a remote logo and the category name. The data
 * comes from a separate Category_data list rather than ArrayAdapter's own item store, so getCount
 * is overridden to use that list. getDropDownView and getView build rows the same way. Each row
 * shows its progress bar, starts a Glide load of the logo from a fixed base URL, and hides the bar
 * from the listener once the load either fails or succeeds.
 */
package com.example.picsoframe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.picsoframe.R;
import com.example.picsoframe.model.Category_data;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Caches the two row lookups and is stored on the row as its tag, so a recycled row skips
     * findViewById.
     */
    private static class ViewHolder {
        ImageView mFlag;
        TextView mName;
    }

    Activity activity;
    ArrayList<Category_data> all_categories;
    public CustomSpinnerAdapter(Activity activity, ArrayList<Category_data> all_categories) {

        // Only the row layout is passed to the superclass and no items, so ArrayAdapter's own list
        // stays empty and the count must come from all_categories.
        super(activity, R.layout.custom_spinner_row);
        this.all_categories=all_categories;
        this.activity=activity;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open dropdown uses exactly the same row as the closed spinner.
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return all_categories.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is used only when a new row is inflated; a recycled row replaces it
        // with the holder stored in its tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_spinner_row, parent, false);
            holder.mFlag = convertView.findViewById(R.id.ivFrame);
            holder.mName = convertView.findViewById(R.id.tvName);

            convertView.setTag(holder);
        } else {
            // the getTag returns the viewHolder object set as a tag to the view
            holder = (ViewHolder) convertView.getTag();
        }

        // The bar is looked up on every call, not cached in the holder, and is made visible before
        // each load.
        ProgressBar progress_bar=convertView.findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);

        // The logo file name is appended to a fixed category path. DiskCacheStrategy.ALL keeps
        // both the downloaded source and the resized result, and ic_error is shown when the load
        // fails.
        Glide.with(activity).load("http://images.example/frame/images/Category/"+all_categories.get(position).getLogo())
                .error(R.drawable.ic_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progress_bar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its own failure handling, so the
                        // error drawable is still set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress_bar.setVisibility(View.GONE);
                        // False here lets Glide set the loaded drawable into mFlag as usual.
                        return false;
                    }

                }).into(holder.mFlag);
        // The name is set directly and does not wait for the image load.
        holder.mName.setText(all_categories.get(position).getName());
        return convertView;
    }
}
