/*
 * Starts GallaryImagePickerActivity with the extras the start helper sets, feeds an answer back
 * through the activity shadow, and checks the activity's own result. Option 1 must launch a pick
 * intent and option 0 an image capture. A successful answer returns a file Uri under the extra
 * "path", which decode reads back from disk. Native graphics mode keeps written and decoded
 * bitmaps at their real sizes.
 */
package com.example.picsoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.picsoframe.activity.GallaryImagePickerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** GallaryImagePickerActivity as the editor starts it: at most 1000x1000. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {

    @Test
    public void galleryImageIsScaledDownAndAnsweredAsPath() throws IOException {
        GallaryImagePickerActivity picker = start(1);
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Fitting 2000 by 1500 into 1000 by 1000 keeps the 4:3 ratio: the width limit halves both
        // sides, giving 1000 by 750.
        File file = image(new File(picker.getCacheDir(), "big.png"), 2000, 1500);
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Uri path = shadowOf(picker).getResultIntent().getParcelableExtra("path");
        Bitmap result = decode(path);
        assertEquals(1000, result.getWidth());
        assertEquals(750, result.getHeight());
    }

    @Test
    public void cameraWritesToTheProviderFileAndCancelAnswersCanceled() throws IOException {
        GallaryImagePickerActivity picker = start(0);
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture target is a content Uri of the app's provider; the test expects it to name
        // camera.jpg in the cache directory.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.picsoframe.provider", output.getAuthority());
        image(new File(picker.getCacheDir(), "camera.jpg"), 600, 400);
        // A camera answer carries no data intent, so the picker must read the file named in
        // EXTRA_OUTPUT; at 600 wide it is under the limit and keeps its width.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Uri path = shadowOf(picker).getResultIntent().getParcelableExtra("path");
        assertEquals(600, decode(path).getWidth());

        // A fresh picker for the cancel case, so the earlier result cannot count.
        picker = start(0);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    private static GallaryImagePickerActivity start(int option) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GallaryImagePickerActivity.class)
                .putExtra("image_picker_option", option)
                .putExtra("set_bitmap_max_width_height", true)
                .putExtra("max_width", 1000)
                .putExtra("max_height", 1000);
        return Robolectric.buildActivity(GallaryImagePickerActivity.class, intent).setup().get();
    }

    /**
     * Opens the Uri's path as a file, so the answer must be a file Uri.
     */
    private static Bitmap decode(Uri uri) throws IOException {
        try (FileInputStream in = new FileInputStream(uri.getPath())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static File image(File file, int width, int height) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB PNG of the wanted size; PNG is lossless, so the quality value has no
            // effect.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
