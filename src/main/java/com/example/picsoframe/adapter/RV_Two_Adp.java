/*
 * Shows promoted apps from a list of Result_A in a RecyclerView, each row with an icon and an app
 * name, and opens the app's store page when a row is tapped. Rows are sized w by h from the
 * constructor, and icons are scaled to a w by w square so they follow the row width rather than
 * its height. Unlike RV_Three_Adp, it uses the row_exit_splash layout and shows no account name.
 */
package com.example.picsoframe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class RV_Two_Adp extends RecyclerView.Adapter<RV_Two_Adp.ViewHolder> {
    Activity activity;
    ArrayList<Result_A> roResult_bs;
    private final String APP_BASE_URL = "https://play.google.com/store/apps/details?id=";
    private int h;
    private int w;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public RV_Two_Adp(Activity act, int h, int w, ArrayList<Result_A> roResult_bs) {
        this.activity = act;
        this.h = h;
        this.w = w;
        this.roResult_bs = roResult_bs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_exit_splash, parent, false);
        return new RV_Two_Adp.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty icon string falls back to the launcher icon; otherwise Glide loads at high
        // priority as a w by w square, e.g. a 200-pixel-wide row gets a 200 by 200 icon.
        if (!roResult_bs.get(position).getIcon().equals("")) {
            Glide.with(activity).load(roResult_bs.get(position).getIcon()).priority(Priority.HIGH).override(w,w).into(holder.iv_Icon);
        } else {
            holder.iv_Icon.setImageResource(R.mipmap.ic_launcher);
        }
        holder.txt_AppName.setText(roResult_bs.get(position).getApplication_name());
    }

    @Override
    public int getItemCount() {
        return roResult_bs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout main_Relative;
        private ImageView iv_Icon;
        private TextView txt_AppName;

        public ViewHolder(View itemView) {
            super(itemView);

            main_Relative = itemView.findViewById(R.id.main_Relative);
            // The size is applied once per holder, so every recycled row keeps the constructor's w
            // by h.
            main_Relative.setLayoutParams(new LinearLayout.LayoutParams(w, h));

            iv_Icon = itemView.findViewById(R.id.iv_Icon);
            txt_AppName = itemView.findViewById(R.id.txt_AppName);
            main_Relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, because holders move between
                    // positions as the list scrolls; the link is appended to APP_BASE_URL and
                    // opened with ACTION_VIEW.
                    RV_Two_Adp.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_BASE_URL + roResult_bs.get(getAdapterPosition()).getApplication_link())));
                }
            });

        }

    }

    /**
     * The cast throws ClassCastException unless the adapter was built with an ExitScreenActivity.
     */
    public ExitScreenActivity getMaincontext() {
        return (ExitScreenActivity) this.activity;
    }

}
