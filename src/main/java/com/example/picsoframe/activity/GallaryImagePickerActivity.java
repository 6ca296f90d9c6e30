package com.example.picsoframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets one image from the system's image picker (extra image_picker_option 1) or the camera (0).
 * The image, scaled down to fit max_width x max_height when set_bitmap_max_width_height is true,
 * is saved in the cache folder and answered as a file Uri in the Parcelable extra "path" with
 * RESULT_OK. Anything else answers RESULT_CANCELED.
 */
public class GallaryImagePickerActivity extends AppCompatActivity {
    private static final int REQUEST_GALLERY_IMAGE = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 0;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getIntExtra("image_picker_option", -1) == REQUEST_GALLERY_IMAGE) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, REQUEST_GALLERY_IMAGE);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                    getPackageName() + ".provider", cameraFile()));
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * Where the camera writes its picture.
     */
    private File cameraFile() {
        return new File(getCacheDir(), "camera.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri source = null;
        if (resultCode == RESULT_OK) {
            source = requestCode == REQUEST_IMAGE_CAPTURE ? Uri.fromFile(cameraFile()) : data.getData();
        }
        Uri result = source == null ? null : saveScaled(source);
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("path", result);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Decodes the image, scales it down to the maximum size asked for, keeping its proportions,
     * and saves it as a JPEG in the cache folder. Returns null when it cannot be read or saved.
     */
    private Uri saveScaled(Uri source) {
        try {
            InputStream in = getContentResolver().openInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                return null;
            }
            Intent intent = getIntent();
            if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
                int maxWidth = intent.getIntExtra("max_width", bitmap.getWidth());
                int maxHeight = intent.getIntExtra("max_height", bitmap.getHeight());
                float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
                if (scale < 1) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                            Math.round(bitmap.getHeight() * scale), true);
                }
            }
            File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
