/*
 * Shows one image full screen from the path in the "Image_Url" extra, loaded by Glide into a
 * PhotoView, with buttons to share it, delete it, or go back. Sharing wraps the path in a
 * FileProvider content URI and opens a chooser. Deleting asks for confirmation in a dialog,
 * removes the file and its entry in Utils.IMAGEALLARY, then leaves the screen.
 */
package com.example.picsoframe.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.example.picsoframe.ImageViews.PhotoView;
import com.example.picsoframe.R;
import com.example.picsoframe.parser.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

public class FullScreenImageActivity extends AppCompatActivity  implements View.OnClickListener
{

    private FloatingActionButton fabShare, fabDelete;
    private ImageView ivBack;
    private PhotoView photoview;
    /**
     * Serves as the Glide source, the file to share and the file to delete, so it has to be a
     * local file path.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        setUpControls();
    }

    private void setUpControls()
    {
        // Read before any listener is set, so every click sees the same path.
        imagePath = getIntent().getStringExtra("Image_Url");
        Log.e("TAG", "setUpControls: Image_Url:::::::: "+imagePath );
        fabShare = findViewById(R.id.fabShare);
        fabDelete = findViewById(R.id.fabDelete);
        photoview = findViewById(R.id.photoview);
        ivBack = findViewById(R.id.ivBack);

        Glide.with(this).load(imagePath).into(photoview);

        initGlobal();
    }

    private void initGlobal()
    {
        fabShare.setOnClickListener(this);
        fabDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view)
    {
        // Dispatches on view id; clicks from other views do nothing.
        switch (view.getId())
        {
            case R.id.fabShare:
                shareImage(imagePath);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.fabDelete:
                deleteDialog();
                break;
        }
    }

    /**
     * Confirmation dialog at 80% of screen width and 25% of height, e.g. 864x480 on a 1080x1920
     * screen. Yes deletes the file and leaves the screen; No only dismisses the dialog.
     */
    private void deleteDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = (int) (width * .80f);
        layoutParams.height = (int) (height * .25f);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        // Looked up after show; the content view was set earlier, so both buttons already exist.
        LinearLayout llYes = dialog.findViewById(R.id.llYes);
        LinearLayout llNo = dialog.findViewById(R.id.llNo);
        llYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path leaves Utils.IMAGEALLARY only once the file is gone. The screen closes
                // either way.
                File fileToDelete = new File(imagePath);
                fileToDelete.delete();
                if (!fileToDelete.exists()) Utils.IMAGEALLARY.remove(imagePath);
                dialog.dismiss();
                onBackPressed();
            }
        });


        llNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });


    }

    /**
     * FileProvider builds a content URI whose authority is the package name plus ".provider". That
     * authority must match a declared provider, or getUriForFile throws. The read grant lets the
     * receiving app open the URI. Any exception is printed and told in a toast.
     */
    private void shareImage(String uri) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            Log.e("TAG", "onClick: PACKAGE::::::::: "+getPackageName() );
            File imageFileToShare = new File(uri);

            Uri photoURI = FileProvider.getUriForFile(this, getPackageName()+".provider", imageFileToShare);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.setDataAndType(photoURI,"image/*");
            startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to share the image", Toast.LENGTH_SHORT).show();
        }
    }
}
