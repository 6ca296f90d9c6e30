/*
 * Shows a fixed set of 20 frame-category cells in a RecyclerView, each one sized to the width and
 * height given at construction. onBindViewHolder sets nothing, so every cell shows only its
 * inflated layout.
 */
package com.example.picsoframe.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.R;

public class CategoryFrameADP extends RecyclerView.Adapter<CategoryFrameADP.MyViewHloder> {

    private Activity activity;
    /**
     * Pixel size applied to each cell's LL_Main container; read when a holder is created.
     */
    private int width,height;

    public CategoryFrameADP(Activity activity,int width,int height) {
        this.activity = activity;
        this.width=width;
        this.height=height;
    }

    @NonNull
    @Override
    public MyViewHloder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_frame, parent, false);

        return new MyViewHloder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHloder hloder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant 20 and does not depend on any data list.
        return 20;
    }

    public class MyViewHloder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private CardView cardView;

        public MyViewHloder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            llMain = itemView.findViewById(R.id.LL_Main);
            // Runs in the holder constructor, so each holder is sized once, when it is created,
            // and not on every bind.
            llMain.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        }
    }

}
