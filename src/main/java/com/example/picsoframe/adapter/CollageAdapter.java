/*
 * Backs an AdapterView with a list of drawable resource ids, drawing each one into a collage_item
 * row through Glide. getView reuses the recycled row when one is passed in, looks up its ImageView
 * again, reads the current screen size and asks Glide for an image scaled to a quarter of the
 * screen width and a seventh of its height.
 */
package com.example.picsoframe.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.picsoframe.ImageViews.ResizableImageView;
import com.example.picsoframe.R;

import java.util.ArrayList;

public class CollageAdapter extends BaseAdapter {
    Context context;
    /**
     * Drawable resource ids; getCount and getItem read this list directly.
     */
    ArrayList<Integer> collage;
    private LayoutInflater inflater;
    ImageView img_editing;
    private ViewHolder viewholder;
    /**
     * Screen size in pixels, refreshed on every getView call rather than once.
     */
    private int width, height;

    public CollageAdapter(Context context, ArrayList<Integer> collage) {
        this.context = context;
        this.collage = collage;
        inflater =
                (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return collage.size();
    }

    @Override
    public Object getItem(int position) {
        return collage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            // Inflated with a null root, so the row's root layout_* attributes are not applied
            // against the parent.
            convertView = inflater.inflate(R.layout.collage_item, null);

        }
        img_editing = convertView.findViewById(R.id.img_editing);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        //  get the size of screen
        width = displayMetrics.widthPixels;
        // For example, a 1080x1920 screen gives an override of 270 by 274, since integer division
        // turns 1920 / 7 into 274.
        height = displayMetrics.heightPixels;
        int resId = collage.get(position);


        // set image in ImageView
        Glide.with(context)
                .load(resId)
                .override(width / 4, height / 7)
                .into(img_editing);


        // Asks the runtime for a garbage collection each time a row is built; the VM treats the
        // call only as a hint.
        System.gc();
        return convertView;
    }

    public class ViewHolder {
        ResizableImageView img_gallery;
    }

}
