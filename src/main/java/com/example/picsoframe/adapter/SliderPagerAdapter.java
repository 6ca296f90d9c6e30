/*
 * Supplies ViewPager pages, one per Package_data_List entry, each showing the entry's logo and
 * opening its store listing when tapped. The ViewPager calls instantiateItem, which inflates and
 * wires the page, adds it to the container and returns the view itself as the page key.
 * isViewFromObject then matches pages by identity, and destroyItem removes that same view when the
 * pager drops it.
 */
package com.example.picsoframe.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.example.picsoframe.R;
import com.example.picsoframe.model.Package_data_List;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {
    Activity activity;
    ArrayList<Package_data_List> package_data_lists;
    private LayoutInflater layoutInflater;
    RelativeLayout relativeLayout;
    public SliderPagerAdapter(Activity act, ArrayList<Package_data_List> package_data_lists) {
        this.activity = act;
        this.package_data_lists = package_data_lists;

    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup parent, final int position) {
        // The inflater is fetched from the activity on every call, so each page gets a fresh view.
        layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_slider, parent, false);
        ImageView imageView = view.findViewById(R.id.im_slider);
        RelativeLayout rl_layout = view.findViewById(R.id.rl_layout);
        AVLoadingIndicatorView progressBar = view.findViewById(R.id.progressbar_customload);

        // position is final and captured by the listener, so each page always opens the entry it
        // was built for.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = package_data_lists.get(position).getPackage_name();
                // Prefer the Play Store app, fall back to the web page
                try {
                    // The market scheme is handled by an installed store app; when no activity can
                    // handle it, ActivityNotFoundException is thrown and the web page is opened
                    // instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        // The logo file name is appended to a fixed image path; if the load fails, the photo
        // drawable is shown.
        Glide.with(activity).load("http://images.example/frame/images/Version/" + package_data_lists.get(position).getLogo())
                .error(R.drawable.photo)
                .into(imageView);
        // A PagerAdapter must add the page to the container itself; without this the page would
        // never appear.
        parent.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return package_data_lists.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key returned by instantiateItem is the page view, so identity is the right match.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
