/*
 * Final step after editing. It takes the bitmap FrameImageEditingActivity left in its static
 * saveImageBitmap, watermarks it and shows it. It then writes it under the app's external Pictures
 * folder with a random name. The saved File is kept in a field so the share button, or the launch
 * extra, can hand it to other apps through a FileProvider content Uri. Home clears the back stack
 * and goes back to the home screen.
 */
package com.example.picsoframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.example.picsoframe.AppUtils;
import com.example.picsoframe.R;
import com.example.picsoframe.parser.Utils;
import com.example.picsoframe.utils.Utility;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the editor's captured picture, watermarked, as a JPEG in the creations folder and shows
 * it. Extra "SHARE_IMAGE_BOOLEAN" true opens the share chooser at once.
 */
public class FinalShareActivity extends AppCompatActivity implements View.OnClickListener
{

    private ImageView ivFinalImage;
    /**
     * Set in onCreate before any click can arrive; shareImage builds its content Uri from it.
     */
    private File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_share);

        ivFinalImage = findViewById(R.id.ivFinalImage);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnHome).setOnClickListener(this);

        Bitmap bitmap = AppUtils.addWatermark(getResources(), FrameImageEditingActivity.saveImageBitmap);
        ivFinalImage.setImageBitmap(bitmap);
        // Saved before the optional share below, so the file is written by the time the chooser
        // opens.
        savedFile = saveImage(bitmap);

        if (getIntent().getBooleanExtra("SHARE_IMAGE_BOOLEAN", false)) {
            shareImage();
        }
    }

    private File saveImage(Bitmap bitmap) {
        File folder = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), Utils.Edit_Folder_name);
        // The result of mkdirs is not checked; a failed write is only logged, and the File is
        // returned all the same.
        folder.mkdirs();
        File file = new File(folder, Utility.getRandomName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is JPEG's highest setting; try-with-resources closes the stream even
            // when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnShare:
                shareImage();
                break;
            case R.id.btnHome:
                Utility.launchActivityWithClearStack(this, HomeScreenActivity.class);
                break;
        }
    }

    private void shareImage() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            // The authority must match the provider declared as the package name plus ".provider".
            // A file outside that provider's configured paths makes getUriForFile throw, which the
            // catch below logs.
            Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", savedFile);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            // Lets the app the user picks read the content Uri, which it has no permission to open
            // otherwise.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.setDataAndType(photoURI, "image/*");
            startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
