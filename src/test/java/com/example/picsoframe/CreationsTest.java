/*
 * Covers what happens after the editor: saving in FinalShareActivity, the My Creations grid, the
 * full screen viewer's share and delete, and the puzzle grid. save() puts a known gradient in the
 * static saveImageBitmap hand-off and opens FinalShareActivity. The saved files in the pictures
 * folder then become the data for MyCreationActivity and FullScreenImageActivity.
 * assertSharesContentUriOf checks the chooser each share button starts. MediaStorePhotos serves
 * fixed rows so PuzzleActivity's order can be checked.
 */
package com.example.picsoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.activity.FinalShareActivity;
import com.example.picsoframe.activity.FrameImageEditingActivity;
import com.example.picsoframe.activity.FullScreenImageActivity;
import com.example.picsoframe.activity.HomeScreenActivity;
import com.example.picsoframe.activity.MyCreationActivity;
import com.example.picsoframe.activity.PuzzleActivity;
import com.example.picsoframe.parser.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.IntStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Final share, My Creations, the full screen image and the puzzle screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
    /**
     * The Robolectric application, whose external pictures folder is the one MyCreationActivity
     * scans.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same folder MyCreationActivity passes to Utils.listAllImages, so files counted here are
     * the ones the grid should list.
     */
    private final File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Utils.Edit_Folder_name);

    /** FileProvider keeps each authority's roots in a static cache: this test's folders are new. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads a private field of the androidx FileProvider by name; if the library renames it,
        // setup fails with NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void savingWritesOneWatermarkedJpegAndSharesItsContentUri() {
        // With false, saving starts no activity of its own, as the next line asserts.
        FinalShareActivity activity = save(false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("\\d+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(400, saved.getWidth());
        // JPEG is lossy, so near allows a difference of up to 10 in each colour channel.
        near(FrameImageEditingActivity.saveImageBitmap.getPixel(100, 100), saved.getPixel(100, 100));
        // The gradient alone would be rgb(216, 242, 128) at (340, 380), so the expected colour
        // there only matches if something is drawn over that corner.
        near(0xff9e9e9e, saved.getPixel(340, 380));

        activity.findViewById(R.id.btnShare).performClick();
        assertSharesContentUriOf(files[0], activity);
        // save(true) starts the chooser right away; its file name is not known here, so only the
        // URI's form is checked.
        assertSharesContentUriOf(null, save(true));
        activity.findViewById(R.id.btnHome).performClick();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationsListsEachSavedFileOnceAndTheFullScreenSharesAndDeletesIt() {
        // Two saves, so the folder holds two files before the grid opens.
        save(false);
        save(false);
        ActivityController<MyCreationActivity> creations = Robolectric.buildActivity(MyCreationActivity.class).setup();
        // setup() already resumed once; the second resume runs the clear-and-rescan again, and the
        // list must still hold each file only once.
        creations.pause().resume();
        String[] listed = Utils.IMAGEALLARY.toArray(new String[0]);
        String[] inFolder = Arrays.stream(folder.listFiles()).map(File::getPath).toArray(String[]::new);
        Arrays.sort(listed);
        Arrays.sort(inFolder);
        assertArrayEquals(inFolder, listed);

        RecyclerView grid = creations.get().findViewById(R.id.rvMyCreation);
        // Lets the RecyclerView lay out its children so getChildAt returns cells.
        ShadowLooper.idleMainLooper();
        // The second cell must open the second list entry, shown by the Image_Url extra that
        // follows.
        grid.getChildAt(1).findViewById(R.id.llMain).performClick();
        Intent open = shadowOf(creations.get()).getNextStartedActivity();
        String path = open.getStringExtra("Image_Url");
        assertEquals(Utils.IMAGEALLARY.get(1), path);

        // Built from the very intent the grid started, so it gets the same Image_Url extra.
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, open).setup().get();
        full.findViewById(R.id.fabShare).performClick();
        assertSharesContentUriOf(new File(path), full);
        full.findViewById(R.id.fabDelete).performClick();
        // The delete asks for confirmation first; llYes is the confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.llYes).performClick();
        assertFalse(new File(path).exists());
        assertFalse(Utils.IMAGEALLARY.contains(path));
        assertTrue(full.isFinishing());
        // Resuming rescans the folder, so the grid now counts only the remaining file.
        creations.pause().resume();
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void puzzleShowsTheMediaStorePhotosNewestFirst() throws Exception {
        // Column names match the media store image columns; date_added is 1 for every row, so only
        // date_modified differs.
        MediaStorePhotos.rows = new MatrixCursor(new String[]{"_data", "date_added", "date_modified"});
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        // The files are red, green and blue with modified times 200, 300 and 100, so newest first
        // means green (300), red (200), then blue (100).
        long[] modified = {200, 300, 100};
        for (int i = 0; i < 3; i++) {
            File file = new File(context.getCacheDir(), i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaStorePhotos.rows.addRow(new Object[]{file.getPath(), 1, modified[i]});
        }
        // Registers the provider under the "media" authority, which serves media store queries.
        Robolectric.setupContentProvider(MediaStorePhotos.class, "media");

        PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvPuzzle);
        // Polls up to 100 times, 50 ms apart, until all three cells have a drawable, because Glide
        // decodes off the main thread.
        for (int i = 0; i < 100 && IntStream.range(0, 3).anyMatch(c -> ((ImageView) grid.getChildAt(c)).getDrawable() == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        int[] shown = new int[3];
        for (int i = 0; i < 3; i++) {
            View cell = grid.getChildAt(i);
            Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
            cell.draw(new Canvas(drawn));
            // The centre pixel of each cell, which a centre crop of a single-colour image fills
            // with that colour.
            shown[i] = drawn.getPixel(cell.getWidth() / 2, cell.getHeight() / 2);
        }
        assertArrayEquals(new int[]{Color.GREEN, Color.RED, Color.BLUE}, shown);
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Saves a 400x400 gradient as the editor's captured picture would be. */
    private FinalShareActivity save(boolean share) {
        // Red grows with x, green with y, and blue stays 128; for example, (100, 100) gives
        // rgb(63, 63, 128).
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) picture.setPixel(x, y, Color.rgb(x * 255 / 400, y * 255 / 400, 128));
        }
        // FinalShareActivity reads the picture from this static field, so it must be set before
        // the activity is built.
        FrameImageEditingActivity.saveImageBitmap = picture;
        Intent intent = new Intent(context, FinalShareActivity.class).putExtra("SHARE_IMAGE_BOOLEAN", share);
        return Robolectric.buildActivity(FinalShareActivity.class, intent).setup().get();
    }

    /** The activity's next start is a chooser sending the content URI of the file (or of any). */
    private void assertSharesContentUriOf(File file, Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = sent.getData();
        assertEquals("content://com.example.picsoframe.provider", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // With a known file, the URI's last segment must be that file's name.
        if (file != null) assertEquals(file.getName(), uri.getLastPathSegment());
    }

    private static void near(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is not compared.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((expected >> shift) & 0xff, (actual >> shift) & 0xff, 10);
        }
    }

    /** The host's media store holding the rows a test gives. */
    public static class MediaStorePhotos extends HelpersTest.MediaStoreImages {
        /**
         * Set by the test before the provider is registered.
         */
        static MatrixCursor rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns the same rows whatever the projection, selection or sortOrder, so any order
            // the grid shows is not set by this cursor.
            return rows;
        }
    }
}
