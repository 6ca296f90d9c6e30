/*
 * Shows promoted apps from a list of Result_A in a RecyclerView using the row_exit_splash layout,
 * each row with an icon and an app name, and opens the app's store page on tap. Each row takes the
 * w by h size given to the constructor when its holder is created. The icon is loaded with no size
 * override, so Glide fits it to the ImageView's laid-out size instead of a fixed square.
 */
package com.example.picsoframe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.example.picsoframe.R;
import com.example.picsoframe.activity.ExitScreenActivity;
import com.example.picsoframe.model.Result_A;

import java.util.ArrayList;

public class RV_one_Adp extends RecyclerView.Adapter<RV_one_Adp.ViewHolder> {
    Activity activity;
    private final String APP_BASE_URL = "https://play.google.com/store/apps/details?id=";
    private ArrayList<Result_A> roResultAs;
    private int h;
    private int w;

    public RV_one_Adp(Activity act, int h, int w, ArrayList<Result_A> roResultAs) {
        this.activity = act;
        this.h = h;
        this.w = w;
        this.roResultAs = roResultAs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_exit_splash, parent, false);
        return new RV_one_Adp.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty icon string shows the launcher icon; any other value is loaded by Glide at high
        // priority.
        if (!roResultAs.get(position).getIcon().equals("")) {
            Glide.with(activity).load(roResultAs.get(position).getIcon()).
                    priority(Priority.HIGH).into(holder.iv_Icon);
        } else {
            holder.iv_Icon.setImageResource(R.mipmap.ic_launcher);
        }
        holder.txt_AppName.setText(roResultAs.get(position).getApplication_name());
    }

    @Override
    public int getItemCount() {
        return roResultAs.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout main_Relative;
        private ImageView iv_Icon;
        private TextView txt_AppName;

        public ViewHolder(View view) {
            super(view);

            main_Relative = view.findViewById(R.id.main_Relative);
           // The outer adapter's w and h are read here, so every row is the same size whatever the
           // list holds.
           main_Relative.setLayoutParams(new LinearLayout.LayoutParams(RV_one_Adp.this.w, RV_one_Adp.this.h));
            iv_Icon = view.findViewById(R.id.iv_Icon);
            txt_AppName = view.findViewById(R.id.txt_AppName);

            main_Relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position at tap time, and its
                    // application link is appended to APP_BASE_URL to form the page to open.
                    RV_one_Adp.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_BASE_URL + roResultAs.get(getAdapterPosition()).getApplication_link())));
                }
            });


        }

    }
    /**
     * The cast throws ClassCastException if the adapter was built with any other Activity.
     */
    public ExitScreenActivity getMaincontext() {
        return (ExitScreenActivity) this.activity;

    }
}
