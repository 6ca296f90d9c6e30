/*
 * Shows a three-column vertical staggered grid whose adapter is given a cell size worked out from
 * the screen's pixel dimensions at creation.
 */
package com.example.picsoframe.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.picsoframe.R;
import com.example.picsoframe.adapter.CategoryFrameADP;

public class CategoryFramesActivity extends AppCompatActivity {

    /**
     * Screen size in pixels, kept only as input to the cell sizes passed to the adapter.
     */
    private int deviceheight;
    private int devicewidth;
    private RecyclerView rvCategory;
    private CategoryFrameADP adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_frames);
        setUpControls();
    }

    private void setUpControls() {
        rvCategory=findViewById(R.id.rvCategory);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rvCategory.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        rvCategory.setLayoutManager(layoutManager);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        devicewidth = displayMetrics.widthPixels;
        deviceheight = displayMetrics.heightPixels;
        // Cells get a third of the width and the height divided by 3.5, truncated to int: on a
        // 1080x1920 screen that is 360 by 548 pixels.
        adp=new CategoryFrameADP(CategoryFramesActivity.this,devicewidth/3,(int) (deviceheight/3.5));
        rvCategory.setAdapter(adp);
    }
}
