/*
 * Builds the home screen in onCreate. findView sets up the three-item carousel and its scale
 * transformer. Two Retrofit calls then run asynchronously and report back through enqueued
 * callbacks. Each successful, non-empty response refills the matching static list in Utility and
 * attaches a new adapter over it. An empty body, a missing list or a network failure shows one
 * generic error toast and attaches no adapter. A scroll listener keeps the static POSITION in step
 * with the carousel item that last settled.
 */
package com.example.picsoframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.library.DiscreteScrollView;
import com.example.picsoframe.R;
import com.example.picsoframe.Retrofit.ApiClient;
import com.example.picsoframe.Retrofit.ApiInterface;
import com.example.picsoframe.adapter.HomeScreenOneADP;
import com.example.picsoframe.adapter.HomeScreenSecADP;
import com.example.picsoframe.adapter.SliderPagerAdapter;
import com.example.picsoframe.model.Horizontal_Class;
import com.example.picsoframe.model.MyPojo;
import com.example.picsoframe.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: the slider of promoted apps and the trending categories, both from the server,
 * and the Frames / Puzzle / My Creations carousel. HomeScreenSecADP opens the item that
 * POSITION names when any carousel item is clicked.
 */
public class HomeScreenActivity extends AppCompatActivity {

    /**
     * The item the carousel settled on: 0 Frames, 1 Puzzle, 2 My Creations.
     */
    public static int POSITION = 0;

    Activity activity;
    ViewPager vp_slider;
    DiscreteScrollView dsv_items;
    RecyclerView rv_trending;
    /**
     * Created in onCreate before either request; getTrending and getPackages both send their calls
     * through it.
     */
    private ApiInterface apiInterface;
    /**
     * Backs the carousel adapter; findView fills it once, and its order gives the POSITION
     * numbering.
     */
    ArrayList<Horizontal_Class> horizontal_list = new ArrayList<>();

    String TAG = HomeScreenActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        activity = this;
        findView();
        // Created after findView, because the callbacks attach adapters to rv_trending and
        // vp_slider, which must already be found.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        getTrending();
        getPackages();
    }

    private void findView() {
        vp_slider = findViewById(R.id.vp_slider);
        dsv_items = findViewById(R.id.dsv_items);
        rv_trending = findViewById(R.id.rv_trending);
        // Trending categories show in two columns.
        rv_trending.setLayoutManager(new GridLayoutManager(activity, 2));

        horizontal_list.add(new Horizontal_Class(R.drawable.home_frames));
        horizontal_list.add(new Horizontal_Class(R.drawable.home_puzzle));
        horizontal_list.add(new Horizontal_Class(R.drawable.home_creations));
        dsv_items.setAdapter(new HomeScreenSecADP(activity, horizontal_list));
        // Items beside the centre are drawn smaller.
        dsv_items.setItemTransformer((item, position) -> {
            // Scale falls linearly with distance from the centre and stops at 0.75: position 0
            // gives 1, 0.5 gives 0.875, and 1 or more gives 0.75.
            float scale = 1f - 0.25f * Math.min(1f, Math.abs(position));
            item.setScaleX(scale);
            item.setScaleY(scale);
        });
        // POSITION is static: a new home screen starts again on the carousel's first item.
        POSITION = dsv_items.getCurrentItem();
        dsv_items.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                // Only a finished scroll updates POSITION; start and in-between events do nothing,
                // so POSITION keeps the old item until the carousel settles.
                POSITION = adapterPosition;
            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition,
                                 @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newHolder) {
            }
        });
    }

    private void getTrending() {
        apiInterface.trendingframeList().enqueue(new Callback<MyPojo>() {
            @Override
            public void onResponse(Call<MyPojo> call, Response<MyPojo> response) {
                // body() is null for an unsuccessful HTTP response, so a null body, a null list
                // and an empty list are all checked before any list is used.
                if (response.body() != null && response.body().getTrend_list() != null
                        && !response.body().getTrend_list().isEmpty()) {
                    // The shared list is cleared and refilled in place, so any other code that
                    // holds this list object sees the new items.
                    Utility.trending_data.clear();
                    Utility.trending_data.addAll(response.body().getTrend_list());
                    // A fresh adapter is attached on each successful response.
                    rv_trending.setAdapter(new HomeScreenOneADP(activity, Utility.trending_data));
                } else {
                    Utility.showToast(activity, getString(R.string.somethingerong));
                }
            }

            @Override
            public void onFailure(Call<MyPojo> call, Throwable t) {
                // Logs the failure before telling the user.
                Log.e(TAG, "getTrending_onFailure: " + t.getMessage());
                Utility.showToast(activity, getString(R.string.somethingerong));
            }
        });
    }

    private void getPackages() {
        apiInterface.banner_list().enqueue(new Callback<MyPojo>() {
            @Override
            public void onResponse(Call<MyPojo> call, Response<MyPojo> response) {
                if (response.body() != null && response.body().getPackage_data() != null
                        && !response.body().getPackage_data().isEmpty()) {
                    // Same in-place refill as the trending list, here for the slider's package
                    // data.
                    Utility.package_data_lists.clear();
                    Utility.package_data_lists.addAll(response.body().getPackage_data());
                    vp_slider.setAdapter(new SliderPagerAdapter(activity, Utility.package_data_lists));
                } else {
                    Utility.showToast(activity, getString(R.string.somethingerong));
                }
            }

            @Override
            public void onFailure(Call<MyPojo> call, Throwable t) {
                Log.e(TAG, "getPackages_onFailure: " + t.getMessage());
                Utility.showToast(activity, getString(R.string.somethingerong));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit screen takes the home screen's place.
        startActivity(new Intent(activity, ExitScreenActivity.class));
        // finish() runs instead of super.onBackPressed(), so the home screen leaves only after the
        // exit screen has been started.
        finish();
    }
}
