/*
 * Shows home-screen icons and routes every tap by the static HomeScreenActivity.POSITION rather
 * than by the tapped row. The value 0 clears the Preference status and opens
 * FrameSelecterActivity, 1 opens PuzzleActivity, 2 opens MyCreationActivity, and any other value
 * does nothing. For a given POSITION, every row therefore leads to the same screen.
 */
package com.example.picsoframe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.picsoframe.R;
import com.example.picsoframe.activity.FrameSelecterActivity;
import com.example.picsoframe.activity.HomeScreenActivity;
import com.example.picsoframe.activity.MyCreationActivity;
import com.example.picsoframe.activity.PuzzleActivity;
import com.example.picsoframe.model.Horizontal_Class;
import com.example.picsoframe.utils.Preference;

import java.util.ArrayList;

public class HomeScreenSecADP extends RecyclerView.Adapter<HomeScreenSecADP.MyViewHloder> {

    private Activity activity;
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private ArrayList<Horizontal_Class> arrayList = new ArrayList<>();

    public HomeScreenSecADP(Activity activity, ArrayList<Horizontal_Class> arrayList) {
        this.activity = activity;
        this.arrayList=arrayList;
    }

    @NonNull
    @Override
    public MyViewHloder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homescreen_sec_card, parent, false);

        return new MyViewHloder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHloder hloder, int position) {


        // getIcon() goes straight to Glide, which picks a loader by the type of that value.
        Glide.with(activity).load(arrayList.get(position).getIcon()).into(hloder.ivImage);


        // Logs the shared POSITION value on every bind.
        Log.e("TAG", "MyViewHloder: ADP:::::::"+HomeScreenActivity.POSITION );

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHloder extends RecyclerView.ViewHolder {

        private LinearLayout rlMain;
        private ImageView ivImage;

        public MyViewHloder(@NonNull View itemView) {
            super(itemView);
            rlMain = itemView.findViewById(R.id.rlMain);
            ivImage = itemView.findViewById(R.id.ivImage);

            // Set once per holder; the handler never reads the adapter position.
            rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "onClick: POSITION:::::::  "+HomeScreenActivity.POSITION );

                    // POSITION is read at click time, so it reflects whatever HomeScreenActivity
                    // holds at that moment.
                    if (HomeScreenActivity.POSITION==1){
                        activity.startActivity(new Intent(activity,PuzzleActivity.class));
                    }else if (HomeScreenActivity.POSITION==0){
                        // Clears the status to an empty string, unlike the "1" the category-card
                        // path stores before opening the same activity.
                        Preference.setSTATUS("");
                        activity.startActivity(new Intent(activity,FrameSelecterActivity.class));
                    }else if (HomeScreenActivity.POSITION==2){
                        activity.startActivity(new Intent(activity,MyCreationActivity.class));
                    }

                }
            });


        }
    }

}
