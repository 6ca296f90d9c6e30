/*
 * Shows the device's photos as a grid of square cells. onCreate does everything once. It reads the
 * photo list from PhotoManager, makes the cell size a third of the screen width, and attaches an
 * inline adapter. That adapter builds each cell as a bare ImageView, and Glide fills it from the
 * photo's path.
 */
package com.example.picsoframe.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.picsoframe.R;
import com.example.picsoframe.poiphoto.PhotoManager;
import com.example.picsoframe.poiphoto.datatype.Photo;

import java.util.List;

/**
 * The device's photos, newest first, in a 3-column grid.
 */
public class PuzzleActivity extends AppCompatActivity
{

    /**
     * Read once in onCreate and never reloaded, so photos added while the screen stays open are
     * not shown.
     */
    private List<Photo> photos;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);

        photos = new PhotoManager(this).getAllPhoto();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division, so on a 1080 px wide screen each cell is 360 px square; a width that
        // does not divide by three leaves one or two pixels empty.
        cellSize = displayMetrics.widthPixels / 3;

        RecyclerView rvPuzzle = findViewById(R.id.rvPuzzle);
        rvPuzzle.setLayoutManager(new GridLayoutManager(this, 3));
        rvPuzzle.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // No layout is inflated; the ImageView itself becomes the holder's itemView, which
                // is why onBindViewHolder can cast itemView straight back to ImageView.
                ImageView imageView = new ImageView(PuzzleActivity.this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
                // create one.
                return new RecyclerView.ViewHolder(imageView) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // A recycled cell gets a new load into the same view; dontAnimate swaps the
                // picture in without a crossfade from the previous photo.
                Glide.with(PuzzleActivity.this).load(photos.get(position).getPath()).dontAnimate()
                        .into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                // The size of the list read in onCreate, matching what onBindViewHolder indexes.
                return photos.size();
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }
}
