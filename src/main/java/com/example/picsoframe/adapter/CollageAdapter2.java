/*
 * Backs an AdapterView with a list of drawable resource ids and shows each one in a collage_item2
 * row. Each getView call reuses the row it is given or inflates a new one, finds the img_editing
 * view, reads the screen size and has Glide load the resource scaled to a quarter of the screen
 * width and a seventh of its height.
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

public class CollageAdapter2 extends BaseAdapter {
    Context context;
    /**
     * The adapter's data; its size is the row count, and getItem returns the raw id as an Integer.
     */
    ArrayList<Integer> collage;
    private LayoutInflater inflater;
    ImageView img_editing;
    private ViewHolder viewholder;
    /**
     * Screen pixels, overwritten on every getView call.
     */
    private int width, height;

    public CollageAdapter2(Context context, ArrayList<Integer> collage) {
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
            // A null root means the row's root layout_* attributes are not applied against the
            // parent.
            convertView = inflater.inflate(R.layout.collage_item2, null);

        }
        img_editing = convertView.findViewById(R.id.img_editing);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        //  get the size of screen
        width = displayMetrics.widthPixels;
        // For example, on a 720x1280 screen Glide is asked for 180 by 182, because 1280 / 7
        // truncates to 182.
        height = displayMetrics.heightPixels;
        // Each list entry is a drawable resource id, passed straight to Glide's load.
        int resId = collage.get(position);


        // set image in ImageView
        Glide.with(context)
                .load(resId)
                .override(width / 4, height / 7)
                .into(img_editing);


        // The row is returned while the Glide load may still be pending, and the image fills in
        // when it completes.
        return convertView;
    }

    public class ViewHolder {
        ResizableImageView img_gallery;
    }

}
