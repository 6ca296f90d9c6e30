/*
 * Shows trending frame categories as cards, each with a name and a main logo loaded from a remote
 * category path. A progress bar stays visible until the Glide listener reports that the load
 * failed or finished. Tapping a card sets the shared Preference status to "1" and opens
 * FrameSelecterActivity with the category id and name as extras. The click listener is attached on
 * every bind and captures that bind's position.
 */
package com.example.picsoframe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.picsoframe.R;
import com.example.picsoframe.activity.FrameSelecterActivity;
import com.example.picsoframe.model.Trend_List;
import com.example.picsoframe.utils.Preference;

import java.util.ArrayList;

public class HomeScreenOneADP extends RecyclerView.Adapter<HomeScreenOneADP.MyViewHloder> {

    private Activity activity;
    /**
     * Category items; onBindViewHolder and getItemCount read this list directly.
     */
    ArrayList<Trend_List> framestype;

    public HomeScreenOneADP(Activity activity,
                            ArrayList<Trend_List> framestype) {
        this.activity = activity;
        this.framestype=framestype;
    }

    @NonNull
    @Override
    public MyViewHloder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homescreen_card, parent, false);

        return new MyViewHloder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHloder hloder, int position) {

        // The name is shown at once, independent of the image load.
        hloder.tv_categorytype.setText(framestype.get(position).getName());

        // Loads getLogo_main() from the category path; DiskCacheStrategy.SOURCE keeps only the
        // downloaded original on disk, not the resized result.
        Glide.with(activity).load("http://images.example/frame/images/Category/"+framestype.get(position).getLogo_main()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        // Hidden on failure so the spinner does not keep running over a broken
                        // image.
                        hloder.progress_bar.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {


                        hloder.progress_bar.setVisibility(View.GONE);


                        // Returning false lets Glide set the drawable into ivImage itself.
                        return false;
                    }
                })

                .into(hloder.ivImage);

        // A new listener replaces the old one on every bind, so it uses the position from the
        // latest bind of this holder.
        hloder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, FrameSelecterActivity.class);
                // The status is written before the activity starts; the category path stores "1",
                // while HomeScreenSecADP stores an empty string before opening the same activity.
                Preference.setSTATUS("1");
                // The extra named "position" carries the category id, not the adapter position.
                intent.putExtra("position", framestype.get(position).getId());
                intent.putExtra("name", framestype.get(position).getName());
                activity.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return framestype.size();
    }

    public class MyViewHloder extends RecyclerView.ViewHolder {

        private FrameLayout rlMain;
        private ImageView ivImage;
        private TextView tv_categorytype;
        private ProgressBar progress_bar;
        public MyViewHloder(@NonNull View itemView) {
            super(itemView);

            rlMain = itemView.findViewById(R.id.rlMain);
            ivImage = itemView.findViewById(R.id.ivImage);
            tv_categorytype = itemView.findViewById(R.id.tv_categorytype);
            progress_bar= itemView.findViewById(R.id.progress_bar);

        }
    }

}
