/*
 * Drives FrameImageEditingActivity through its tools and checks the pixels that result. openEditor
 * builds the activity for a frame URL and waits until the frame has loaded and both the blend and
 * sticker name lists are filled. pickPhoto then feeds a two-colour photo through the choose
 * dialog's gallery result. Each test uses that photo's known colours to check whether a filter,
 * slider, blend, sticker, text edit, mirror or touch changed it. The helpers at the end take
 * screenshots of views, build touch events and pump the main looper. waitFor polls because images
 * arrive asynchronously.
 */
package com.example.picsoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.activity.FinalShareActivity;
import com.example.picsoframe.activity.FrameImageEditingActivity;
import com.example.picsoframe.activity.GallaryImagePickerActivity;
import com.example.picsoframe.utils.Utility;
import com.flask.colorpicker.ColorPickerView;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each tool of the editor on a 200x200 photo picked through the choose dialog: left half ORANGE, right half
 * BLUE, under the frame birthday_01 from the frames-server stand-in (13 blends, 13 stickers).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The photo's left half (x below 100) is ORANGE and its right half is BLUE, so a pixel's
     * colour shows which half ended up where.
     */
    private static final int ORANGE = 0xFFC06020, BLUE = 0xFF2040C0;
    @ClassRule
    public static final FramesHost host = new FramesHost();
    /**
     * Rebuilt before every test, and replaced again inside tests that build a second editor.
     */
    private FrameImageEditingActivity a;

    @Before
    public void openEditor() throws Exception {
        // A static flag that survives between tests, so it is reset before each editor opens.
        Utility.textflag = false;
        // Registers Picasso's provider, which Picasso needs in order to get a context under
        // Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameImageEditingActivity.class)
                .putExtra("frameid", "http://images.example/frame/images/Frames/birthday_01.png");
        a = Robolectric.buildActivity(FrameImageEditingActivity.class, intent).setup().get();
        // The choose-photo button becomes visible once the frame has loaded; the blend and sticker
        // names are filled in the background.
        waitFor(() -> view(R.id.iv_choosepic).getVisibility() == View.VISIBLE
                && names("blendname").size() == 13 && names("stickername").size() == 13);
    }

    @Test
    public void aFrameThatFailsToLoadShowsThePlaceholderAndNoPhotoButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameImageEditingActivity.class)
                .putExtra("frameid", "http://images.example/frame/images/Frames/missing.png");
        a = Robolectric.buildActivity(FrameImageEditingActivity.class, intent).setup().get();
        // Once loading ends, a missing frame must leave the choose button hidden and show the
        // eframe drawable instead.
        waitFor(() -> view(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.GONE, view(R.id.iv_choosepic).getVisibility());
        assertEquals(R.drawable.eframe, shadowOf(((ImageView) view(R.id.iv_frame)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyToolAsksForAPhotoFirstThenThePickedPhotoShows() throws Exception {
        // Every tool button, including Done, must refuse to work before a photo is picked.
        for (int id : new int[]{R.id.ll_filter, R.id.ll_blur, R.id.ll_brightness, R.id.ll_saturation, R.id.ll_contrast,
                R.id.ll_vignette, R.id.ll_blend, R.id.ll_sticker, R.id.ll_text, R.id.ll_mirror, R.id.tv_done}) {
            ShadowToast.reset();
            click(id);
            assertEquals("choose image first", ShadowToast.getTextOfLatestToast());
        }
        pickPhoto();
        assertEquals(ORANGE, photo().getPixel(10, 100));
        assertEquals(View.GONE, view(R.id.iv_choosepic).getVisibility());
        ShadowToast.reset();
        click(R.id.ll_filter);
        // Once a photo is picked, the same button shows no toast and opens the effect list.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.ll_effect_list).getVisibility());
    }

    @Test
    public void filterTapFiltersThePhotoAndReplaysTheCommittedBlur() throws Exception {
        pickPhoto();
        click(R.id.ll_blur);
        ((SeekBar) view(R.id.sb_bluring)).setProgress(40);
        click(R.id.iv_check);
        click(R.id.ll_filter);
        RecyclerView list = (RecyclerView) view(R.id.recycler_view);
        // Nine filter thumbnails; position 4 is the one named Mono.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        list.scrollToPosition(4);
        waitFor(() -> list.findViewHolderForAdapterPosition(4) != null);
        View mono = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Mono", ((TextView) mono.findViewById(R.id.filter_name)).getText().toString());
        mono.findViewById(R.id.thumbnail).performClick();
        int left = photo().getPixel(10, 100), edge = photo().getPixel(100, 100), right = photo().getPixel(190, 100);
        // The left pixel is grey, so the filter applied; the edge pixel's red lies between the two
        // halves, so the committed blur was applied again after the filter.
        assertTrue(Color.red(left) == Color.green(left) && Color.green(left) == Color.blue(left));
        assertTrue(Color.red(edge) > Color.red(right) && Color.red(edge) < Color.red(left));
    }

    @Test
    public void slidersPreviewTheCheckMarkCommitsAndReopeningRestores() throws Exception {
        pickPhoto();
        SeekBar blur = (SeekBar) view(R.id.sb_bluring);
        click(R.id.ll_blur);
        assertEquals(View.VISIBLE, view(R.id.iv_check).getVisibility());
        // Blur 60 changes the photo at the border between the halves as a preview, before anything
        // is committed.
        blur.setProgress(60);
        int blurred = photo().getPixel(100, 100);
        assertNotEquals(BLUE, blurred);
        click(R.id.iv_check);
        assertEquals("blur effect applied", ShadowToast.getTextOfLatestToast());
        click(R.id.ll_blur);
        blur.setProgress(0);
        // Tapping the blur tool again after moving the slider to 0 brings back the committed 60
        // and the committed pixels.
        click(R.id.ll_blur);
        assertEquals(60, blur.getProgress());
        assertEquals(blurred, photo().getPixel(100, 100));

        click(R.id.ll_brightness);
        // 20 px left of the image view's centre, which lands on the photo's orange half.
        int x = view(R.id.iv_image1).getWidth() / 2 - 20, y = view(R.id.iv_image1).getHeight() / 2;
        int before = Color.red(shot(R.id.iv_image1).getPixel(x, y));
        ((SeekBar) view(R.id.seek_brightness)).setProgress(200);
        assertTrue(Color.red(shot(R.id.iv_image1).getPixel(x, y)) > before + 50);
        assertEquals("50", ((TextView) view(R.id.tv_brightness)).getText().toString());

        click(R.id.ll_vignette);
        ((SeekBar) view(R.id.seek_vignette)).setProgress(150);
        // The corner pixel's red must drop below half of ORANGE's red.
        assertTrue(Color.red(photo().getPixel(2, 2)) < Color.red(ORANGE) / 2);
    }

    @Test
    public void theCheckMarkWithoutAPreviewKeepsThePhoto() throws Exception {
        pickPhoto();
        // Check marks pressed with no preview made, and a blur preview left uncommitted when
        // another tool opens, must all leave both halves of the photo unchanged.
        click(R.id.ll_contrast);
        click(R.id.iv_check);
        click(R.id.ll_blend);
        click(R.id.iv_check);
        click(R.id.ll_blur);
        ((SeekBar) view(R.id.sb_bluring)).setProgress(60);
        click(R.id.ll_vignette);
        click(R.id.iv_check);
        click(R.id.ll_saturation);
        assertEquals(ORANGE, photo().getPixel(10, 100));
        assertEquals(BLUE, photo().getPixel(100, 100));
    }

    @Test
    public void aServerErrorEndsTheBlendAndStickerPaging() throws Exception {
        // Port 0 asks for any free port; every request gets a 500 with no body.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        down.start();
        // Routes FramesHost to the failing server; the finally block routes it back because the
        // class rule's host is shared by all tests.
        FramesHost.proxyTo(down.getAddress().getPort());
        try {
            ShadowToast.reset();
            Robolectric.buildActivity(FrameImageEditingActivity.class, a.getIntent()).setup();
            // One toast is expected per failed list, blend and sticker.
            waitFor(() -> ShadowToast.shownToastCount() >= 2);
            // Waits longer and pumps the looper again so that any retry would have time to add a
            // third toast.
            Thread.sleep(300);
            idle();
            assertEquals(2, ShadowToast.shownToastCount());
        } finally {
            FramesHost.proxyTo(host.port());
            down.stop(0);
        }
    }

    @Test
    public void blendTapPreviewsTheOverlayAndTheCheckMarkCommitsIt() throws Exception {
        pickPhoto();
        ViewGroup strip = (ViewGroup) view(R.id.linearblend);
        click(R.id.ll_blend);
        // Three taps toggle the blend panel open, closed and open, and the strip must still hold
        // 13 children, not duplicates.
        click(R.id.ll_blend);
        click(R.id.ll_blend);
        assertEquals(13, strip.getChildCount());
        strip.getChildAt(0).performClick();
        // The overlay loads asynchronously, so the test waits until the pixel at (58, 58) is no
        // longer plain orange.
        waitFor(() -> photo().getPixel(58, 58) != ORANGE);
        click(R.id.iv_check);
        assertEquals("blend effect applied", ShadowToast.getTextOfLatestToast());
        click(R.id.ll_blur);
        // After the commit, switching to another tool keeps the blended pixel.
        assertNotEquals(ORANGE, photo().getPixel(58, 58));
    }

    @Test
    public void stickerTapAddsThatStickerToTheStickerView() throws Exception {
        pickPhoto();
        click(R.id.ll_sticker);
        ViewGroup strip = (ViewGroup) view(R.id.linearsticker);
        assertEquals(13, strip.getChildCount());
        View stickers = view(R.id.sticker_view);
        int x = stickers.getWidth() / 2, y = stickers.getHeight() / 2, before = shot(R.id.sticker_view).getPixel(x, y);
        // The fourth sticker; the centre of the sticker view must change once it is drawn.
        strip.getChildAt(3).performClick();
        waitFor(() -> shot(R.id.sticker_view).getPixel(x, y) != before);
    }

    @Test
    public void textAddEditColourOpacityFontAndClose() throws Exception {
        pickPhoto();
        click(R.id.ll_text);
        click(R.id.LL_TextColor);
        assertEquals("First add the text", ShadowToast.getTextOfLatestToast());
        // Confirming empty text leaves the bubble empty and textflag false.
        type(R.id.LL_AddText, "");
        assertEquals("", ((TextView) view(R.id.textbubble)).getText().toString());
        assertTrue(!Utility.textflag);
        Bitmap before = shot(R.id.sticker_view);
        type(R.id.LL_AddText, "Hi");
        assertEquals("Hi", ((TextView) view(R.id.textbubble)).getText().toString());
        assertEquals("Hi", FrameImageEditingActivity.sticker.getText());
        assertTrue(changed(before, shot(R.id.sticker_view)));

        View stickers = view(R.id.sticker_view);
        // Two quick taps on the text open the edit dialog, which is filled with the current text.
        tap(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f);
        tap(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f);
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.et_bubble_input);
        assertEquals("Hi", edit.getText().toString());
        edit.setText("Ho");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_done).performClick();
        assertEquals("Ho", FrameImageEditingActivity.sticker.getText());

        before = shot(R.id.sticker_view);
        click(R.id.LL_TextColor);
        ViewGroup picker = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ColorPickerView.class);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(changed(before, shot(R.id.sticker_view)));

        click(R.id.LL_TextOpacity);
        // The opacity panel opens at 45%, which is alpha 0.45, and progress 80 gives alpha 0.8.
        assertEquals("45%", ((TextView) view(R.id.txtProgressValue)).getText().toString());
        assertEquals(0.45f, view(R.id.textbubble).getAlpha(), 0.001f);
        ((SeekBar) view(R.id.seekbar)).setProgress(80);
        assertEquals(0.8f, view(R.id.textbubble).getAlpha(), 0.001f);

        before = shot(R.id.sticker_view);
        click(R.id.LL_FontStyle);
        RecyclerView fonts = (RecyclerView) view(R.id.lineartext);
        waitFor(() -> fonts.getChildCount() > 1);
        // Four fonts are listed; choosing the second redraws the text.
        assertEquals(4, fonts.getAdapter().getItemCount());
        fonts.getChildAt(1).performClick();
        assertTrue(changed(before, shot(R.id.sticker_view)));

        // a smiley added over the text stays when the text's colour and font change
        click(R.id.ll_sticker);
        // The pixel at the centre, where both the text and the new smiley are drawn.
        int x = stickers.getWidth() / 2, y = stickers.getHeight() / 2, text = shot(R.id.sticker_view).getPixel(x, y);
        ((ViewGroup) view(R.id.linearsticker)).getChildAt(3).performClick();
        waitFor(() -> shot(R.id.sticker_view).getPixel(x, y) != text);
        int smiley = shot(R.id.sticker_view).getPixel(x, y);
        click(R.id.LL_TextColor);
        picker = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ColorPickerView.class);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        click(R.id.LL_FontStyle);
        waitFor(() -> fonts.getChildCount() > 2);
        fonts.getChildAt(2).performClick();
        // Changing the text's colour and font must not redraw over the smiley, so the centre pixel
        // stays the same.
        assertEquals(smiley, shot(R.id.sticker_view).getPixel(x, y));

        // Closing removes the text layer, and the opacity tool then asks for text again.
        click(R.id.imgTextClose);
        assertEquals(View.GONE, view(R.id.FrameLayoutText).getVisibility());
        click(R.id.LL_TextOpacity);
        assertEquals("First add the text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mirrorDragPinchAndBackClosesPanelsThenAsks() throws Exception {
        pickPhoto();
        View main = view(R.id.ff_main);
        int x = main.getWidth() / 2, y = main.getHeight() / 2;
        // The pixel 20 px left of centre is orange before the mirror and blue after it, so the
        // photo flips left to right.
        assertEquals(ORANGE, shot(R.id.ff_main).getPixel(x - 20, y));
        click(R.id.ll_mirror);
        assertEquals(BLUE, shot(R.id.ff_main).getPixel(x - 20, y));

        ImageView image = (ImageView) view(R.id.iv_image1);
        float[] start = values(image.getImageMatrix());
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // A one-finger move of (30, 40) must shift the image matrix's translation by exactly (30,
        // 40).
        touch(image, MotionEvent.ACTION_MOVE, 130, 140);
        touch(image, MotionEvent.ACTION_UP, 130, 140);
        float[] moved = values(image.getImageMatrix());
        assertEquals(30, moved[Matrix.MTRANS_X] - start[Matrix.MTRANS_X], 0.01);
        assertEquals(40, moved[Matrix.MTRANS_Y] - start[Matrix.MTRANS_Y], 0.01);
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // The pointer index is shifted into the action so this marks pointer 1 going down while
        // pointer 0 stays at (100, 100).
        touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
        // The gap between the fingers grows from 100 px to 200 px, so the scale must double.
        touch(image, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        assertEquals(2 * moved[Matrix.MSCALE_X], values(image.getImageMatrix())[Matrix.MSCALE_X], 0.01);

        click(R.id.ll_filter);
        // The first back press only closes the open panel; the second asks for confirmation, and
        // tv_yes finishes the editor.
        a.onBackPressed();
        assertEquals(View.GONE, view(R.id.ll_effect_list).getVisibility());
        assertTrue(!a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void doneCapturesThePictureAndReachesFinalShare() throws Exception {
        pickPhoto();
        click(R.id.tv_done);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The button with id tv_no is labelled Yes and is the one that goes on to saving.
        assertEquals("Yes", ((TextView) ask.findViewById(R.id.tv_no)).getText().toString());
        ask.findViewById(R.id.tv_no).performClick();
        // Capture and navigation happen asynchronously, so the test polls until an activity has
        // been started.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(FinalShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(!share.getBooleanExtra("SHARE_IMAGE_BOOLEAN", true));
        View main = view(R.id.ff_main);
        Bitmap saved = FrameImageEditingActivity.saveImageBitmap;
        // The captured picture is as wide as ff_main and keeps the photo's orange left of centre.
        assertEquals(main.getWidth(), saved.getWidth());
        assertEquals(ORANGE, saved.getPixel(main.getWidth() / 2 - 20, main.getHeight() / 2));
    }

    /** Through the choose dialog's gallery button; the picker's answer is a file Uri of the test photo. */
    private void pickPhoto() throws IOException {
        click(R.id.ll_addphoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(GallaryImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker must be asked for option 1.
        assertEquals(1, picker.intent.getIntExtra("image_picker_option", -1));
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(ORANGE);
        Canvas canvas = new Canvas(photo);
        // Clipping to x 100..200 paints only the right half BLUE.
        canvas.clipRect(100, 0, 200, 200);
        canvas.drawColor(BLUE);
        File file = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the file Uri under the "path" extra, as the editor's result handling
        // reads it.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(file)));
        // Clears the picker start so later checks of started activities see only new ones.
        shadowOf(a).clearNextStartedActivities();
        idle();
    }

    private void type(int button, String text) {
        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_bubble_input)).setText(text);
        dialog.findViewById(R.id.tv_action_done).performClick();
        idle();
    }

    private void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    /** One event at the given pointers (x, y pairs), dispatched to v. */
    private static void touch(View v, int action, float... xy) {
        // Pointer count; coordinates come as x, y pairs, so an odd trailing value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The arguments after coords are meta state, button state, x and y precision of 1, device
        // id, edge flags, source and flags, all 0 apart from the precisions.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static float[] values(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return v;
    }

    /**
     * Depth-first search that returns the first view of the type, or null if there is none.
     */
    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean changed(Bitmap before, Bitmap after) {
        // sameAs compares size, config and every pixel, so any single changed pixel counts.
        return !before.sameAs(after);
    }

    /**
     * Reads a private list field of the activity by name; a renamed field fails the test with an
     * AssertionError.
     */
    private List<?> names(String field) {
        try {
            java.lang.reflect.Field f = FrameImageEditingActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return (List<?>) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Bitmap photo() {
        // Assumes the image view holds a BitmapDrawable, which is true once a photo is shown.
        return ((BitmapDrawable) ((ImageView) view(R.id.iv_image1)).getDrawable()).getBitmap();
    }

    private Bitmap shot(int id) {
        View v = view(id);
        // Draws the view at its laid-out size; a view of zero width or height would make
        // createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private View view(int id) {
        return a.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock 100 ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 polls, 50 ms apart, roughly 5 seconds, then the condition is asserted once
        // more so a timeout fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
