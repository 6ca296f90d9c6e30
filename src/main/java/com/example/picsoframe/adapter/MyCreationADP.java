/*
 * Shows the user's saved creations in a RecyclerView, one cell per string path. Every cell is
 * forced to the width and height passed to the constructor, and Glide loads the string into the
 * thumbnail. Tapping a cell opens FullScreenImageActivity with that string as the "Image_Url"
 * extra.
 */
package com.example.picsoframe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.picsoframe.R;
import com.example.picsoframe.activity.FullScreenImageActivity;

import java.util.ArrayList;

public class MyCreationADP extends RecyclerView.Adapter<MyCreationADP.MyViewHloder> {
    private Activity activity;
    private ArrayList<String> arrayList;
    /**
     * Per-cell size in pixels, applied once when each holder is created.
     */
    int devicewidth, deviceheight;

    public MyCreationADP(Activity activity, ArrayList<String> arrayList, int devicewidth, int deviceheight) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.devicewidth = devicewidth;
        this.deviceheight = deviceheight;
    }

    @NonNull
    @Override
    public MyViewHloder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycreation, parent, false);

        return new MyViewHloder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHloder hloder, int position) {

        // The stored string is handed to Glide unchanged, as a path or URL.
        Glide.with(activity).load(arrayList.get(position)).into(hloder.thumbnail_image);
        

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHloder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private ImageView thumbnail_image;

        public MyViewHloder(@NonNull View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.llMain);
            thumbnail_image = itemView.findViewById(R.id.thumbnail_image);

            // Replaces llMain's layout params with a fixed size, so the layout's own dimensions
            // for this view no longer apply.
            llMain.setLayoutParams(new LinearLayout.LayoutParams(devicewidth, deviceheight));

            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FullScreenImageActivity.class);
                    // Reads the holder's adapter position at click time, so the extra matches the
                    // row currently shown.
                    intent.putExtra("Image_Url",arrayList.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }

}
