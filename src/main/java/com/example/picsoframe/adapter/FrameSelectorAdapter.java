/*
 * Shows frame thumbnails in a RecyclerView and opens the editor for the frame that is tapped. Each
 * bind loads the thumbnail from the server's thumb folder and hides the cell's placeholder when
 * the load ends, whether it succeeds or fails. The click listener, set once per holder, resolves
 * the current adapter position and passes the full-size frame URL to FrameImageEditingActivity.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.picsoframe.R;
import com.example.picsoframe.activity.FrameImageEditingActivity;
import com.example.picsoframe.model.Frame_data;

import java.util.ArrayList;

public class FrameSelectorAdapter extends RecyclerView.Adapter<FrameSelectorAdapter.MyView> {

    ArrayList<Frame_data> frame_data;
    Activity activity;

  int height;

    public FrameSelectorAdapter(Activity activity, ArrayList<Frame_data> frame_data) {

        this.activity=activity;
        this.frame_data=frame_data;
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_row_layout,parent,false);

        return new MyView(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, int position) {
        // Builds the thumbnail URL from the frame's logo name; DiskCacheStrategy.ALL caches both
        // the source and the resized result.
        Glide.with(activity).load("http://images.example/frame/images/Frames//thumb/"+frame_data.get(position).getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // The placeholder is hidden on failure too, so it never stays over a cell
                        // whose load has finished.
                        holder.ll_placeholder.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.ll_placeholder.setVisibility(View.GONE);
                        // Returning false leaves Glide to put the loaded image into iv_image.
                        return false;
                    }
                }).into(holder.iv_image);

    }

    @Override
    public int getItemCount() {
        return frame_data.size();
    }
    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so they change when items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position and never shared between rows.
        return position;
    }

    public class MyView extends RecyclerView.ViewHolder{
        ImageView iv_image;
        LinearLayout ll_main;
        LinearLayout ll_placeholder;
   public MyView(View convertView) {
       super(convertView);
       iv_image=convertView.findViewById(R.id.iv_image);
       ll_main=convertView.findViewById(R.id.ll_main);
       ll_placeholder=convertView.findViewById(R.id.ll_placeholder);

       // Set once per holder; the row is found at click time, not captured at bind time.
       iv_image.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

            int position  =getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) while the holder is unbound or its
            // position is pending, and this guard ignores such clicks.
            if(position >= 0) {
                Intent intent = new Intent(activity, FrameImageEditingActivity.class);
                // Passes the full-size frame URL, without the thumb segment used for the cell
                // image.
                intent.putExtra("frameid", "http://images.example/frame/images/Frames/"+frame_data.get(position).getLogo());
                // Starts the editor in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

           }
       });
   }


   }
}
