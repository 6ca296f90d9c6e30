/*
 * Sets up a screen with a vertical and a horizontal RecyclerView and a back button that calls
 * onBackPressed. Neither list gets an adapter or layout manager here.
 */
package com.example.picsoframe.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.R;

public class GalleryActivity extends AppCompatActivity
{


    private RecyclerView rvVerticalGallery,rvHorizontalGallery;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        setUPControls();
    }

    private void setUPControls()
    {
        rvVerticalGallery=findViewById(R.id.rvVerticalGallery);
        // false lets each list's size change as its content changes.
        rvVerticalGallery.setHasFixedSize(false);

        rvHorizontalGallery=findViewById(R.id.rvHorizontalGallery);
        rvHorizontalGallery.setHasFixedSize(false);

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
