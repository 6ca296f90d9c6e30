package com.example.picsoframe.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.R;
import com.example.picsoframe.adapter.MyCreationADP;
import com.example.picsoframe.parser.Utils;

import java.io.File;

/**
 * Grid of the pictures saved in the creations folder; the list is read again each time the
 * screen comes back, e.g. after a delete.
 */
public class MyCreationActivity extends AppCompatActivity
{

    private RecyclerView rvMyCreation;
    private MyCreationADP adp;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        rvMyCreation = findViewById(R.id.rvMyCreation);
        rvMyCreation.setLayoutManager(new GridLayoutManager(this, 2));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Two cells a row, each half the screen wide and a third of it tall.
        adp = new MyCreationADP(this, Utils.IMAGEALLARY, displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 3);
        rvMyCreation.setAdapter(adp);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // listAllImages only appends, so the list is emptied first.
        Utils.IMAGEALLARY.clear();
        Utils.listAllImages(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), Utils.Edit_Folder_name));
        adp.notifyDataSetChanged();
    }
}
