/*
 * Fills a RecyclerView with promoted apps from a list of Result_A, each row showing an icon, the
 * app name and the account name, and opens the app's store page when a row is tapped. The
 * constructor fixes the row height h and width w, and every ViewHolder applies them as its row
 * size when it is created. Binding then scales the icon to h by h so it fits the row height.
 * Clicks read the shared list at tap time, so the adapter and its holders must keep working on the
 * same list.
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

public class RV_Three_Adp extends RecyclerView.Adapter<RV_Three_Adp.ViewHolder> {
    Activity activity;
    ArrayList<Result_A> roResult_cs;
    /**
     * Prefix for the store details page; each row's application link is appended as the package
     * id.
     */
    private final String APP_BASE_URL = "https://play.google.com/store/apps/details?id=";
    private int h;
    private int w;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public RV_Three_Adp(Activity act, int h, int w, ArrayList<Result_A> roResult_cs) {
        this.activity = act;
        this.h = h;
        this.w = w;
        this.roResult_cs = roResult_cs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_splash_hr, parent, false);
        return new RV_Three_Adp.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty icon string means there is no remote image, so the launcher icon is shown;
        // otherwise Glide loads the icon at high priority as an h by h square, e.g. 120 by 120 for
        // a 120-pixel row.
        if (!roResult_cs.get(position).getIcon().equals("")) {
            Glide.with(activity).load(roResult_cs.get(position).getIcon()).priority(Priority.HIGH).override(h,h).into(holder.iv_Icon);
        } else {
            holder.iv_Icon.setImageResource(R.mipmap.ic_launcher);
        }
        holder.txt_AppName.setText(roResult_cs.get(position).getApplication_name());
        holder.txt_AccountName.setText(roResult_cs.get(position).getAccount_name());
    }

    @Override
    public int getItemCount() {
        return roResult_cs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout main_Relative;
        private ImageView iv_Icon;
        private TextView txt_AppName;
        private TextView txt_AccountName;

        public ViewHolder(View itemView) {
            super(itemView);

            main_Relative = itemView.findViewById(R.id.main_Relative);
            // Each holder sets the w by h size once, and it stays in place while the holder is
            // reused for other positions.
            main_Relative.setLayoutParams(new LinearLayout.LayoutParams(w, h));

            iv_Icon = itemView.findViewById(R.id.iv_Icon);
            txt_AppName = itemView.findViewById(R.id.txt_AppName);
            txt_AccountName = itemView.findViewById(R.id.txt_AccountName);
            main_Relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, not captured at creation, because
                    // one holder serves many positions as rows are recycled; the link is appended
                    // to APP_BASE_URL and opened with ACTION_VIEW.
                    RV_Three_Adp.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_BASE_URL + roResult_cs.get(getAdapterPosition()).getApplication_link())));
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
