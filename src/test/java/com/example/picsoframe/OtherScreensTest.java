/*
 * Builds several secondary activities and adapters directly and checks their item counts, sizes,
 * bindings and navigation. Sizes are compared against the display metrics, so they hold for
 * whatever screen Robolectric configures. Effect bindings are compared by reading the color matrix
 * off an ImageView, with the static effect method applied to a fresh ImageView as the expected
 * value. Images loaded off the main thread are awaited by polling while the main looper is idled.
 */
package com.example.picsoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.picsoframe.activity.CategoryFramesActivity;
import com.example.picsoframe.activity.ExitScreenActivity;
import com.example.picsoframe.activity.GalleryActivity;
import com.example.picsoframe.adapter.CollageAdapter;
import com.example.picsoframe.adapter.CollageAdapter2;
import com.example.picsoframe.adapter.EffectAdapter;
import com.example.picsoframe.model.EffectModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The exit, category frames and gallery screens, the effect list and the collage adapters. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void exitScreenShowsItsThreeListsAndATapOpensTheStorePage() {
        ExitScreenActivity activity = Robolectric.buildActivity(ExitScreenActivity.class).setup().get();
        RecyclerView[] lists = {activity.findViewById(R.id.rv_1), activity.findViewById(R.id.rv_2), activity.findViewById(R.id.rv_3)};
        // The three lists hold 6, 5 and 9 entries; row 1 of the third must show its app and
        // account names.
        assertEquals(6, lists[0].getAdapter().getItemCount());
        assertEquals(5, lists[1].getAdapter().getItemCount());
        assertEquals(9, lists[2].getAdapter().getItemCount());
        View row = lists[2].findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Blender photo Editor", text(row, R.id.txt_AppName));
        assertEquals("DemoStudio", text(row, R.id.txt_AccountName));

        // Tapping the third entry of the second list must start a view intent on that entry's
        // store page.
        lists[1].findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.main_Relative).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=font.theme.fontkeyboard", intent.getDataString());

        // Back finishes the exit screen itself.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryFramesShowTwentyCellsAThirdOfTheScreenWide() {
        CategoryFramesActivity activity = Robolectric.buildActivity(CategoryFramesActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvCategory);
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        View cell = grid.getChildAt(0).findViewById(R.id.LL_Main);
        // Cells are a third of the screen wide and the height divided by 3.5, truncated: an
        // 800-pixel-tall screen gives 228.
        assertEquals(screen.widthPixels / 3, cell.getWidth());
        assertEquals((int) (screen.heightPixels / 3.5), cell.getHeight());
    }

    @Test
    public void galleryOpensAndItsBackButtonCloses() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.rvVerticalGallery).isShown());
        assertTrue(activity.findViewById(R.id.rvHorizontalGallery).isShown());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /** EffectAdapter's table: position -> Effects method. One recycled view, so each position replaces the last effect. */
    @Test
    public void effectAdapterBindsTheEffectOfEachPosition() throws Exception {
        // table[i] is the method suffix for position i; "None" needs a static applyEffectNone too,
        // or getMethod throws.
        String[] table = {"None", "1", "2", "4", "5", "6", "7", "9", "10", "12", "14", "15", "16", "17", "18", "3", "8", "11", "13"};
        ArrayList<EffectModel> effects = new ArrayList<>();
        for (int i = 0; i < table.length; i++) effects.add(new EffectModel(R.drawable.effect_sample, "effect " + i));
        EffectAdapter adapter = new EffectAdapter(context, effects);
        Set<String> distinct = new HashSet<>();
        View view = null;
        // Walking down while passing the previous view back as convertView makes each bind
        // overwrite the last one's filter and text, ending with the None position.
        for (int position = table.length - 1; position >= 0; position--) {
            view = adapter.getView(position, view, null);
            ImageView expected = new ImageView(context);
            // Invoked with a null receiver, so each applyEffect method must be static and take an
            // ImageView.
            Effects.class.getMethod("applyEffect" + table[position], ImageView.class).invoke(null, expected);
            ImageView shown = view.findViewById(R.id.effect_img);
            assertEquals(matrix(expected), matrix(shown));
            // Every position shows the same sample drawable, 48 pixels wide.
            assertEquals(48, shown.getDrawable().getIntrinsicWidth());
            assertEquals("effect " + position, text(view, R.id.effect_name));
            distinct.add(matrix(shown));
        }
        // Nineteen distinct matrices prove no two positions apply the same effect.
        assertEquals(table.length, distinct.size());
    }

    @Test
    public void collageAdaptersShowTheirDrawableAtAQuarterByASeventhOfTheScreen() throws InterruptedException {
        ArrayList<Integer> ids = new ArrayList<>(Arrays.asList(R.drawable.effect_sample));
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        for (BaseAdapter adapter : new BaseAdapter[]{new CollageAdapter(context, ids), new CollageAdapter2(context, ids)}) {
            ImageView image = adapter.getView(0, null, null).findViewById(R.id.img_editing);
            // The drawable arrives asynchronously: up to 100 polls of 50 ms, about five seconds,
            // idling the main looper each round so the result is delivered.
            for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // A quarter of the width by a seventh of the height, truncated: 1080 by 1920 would
            // give 270 by 274.
            assertEquals(screen.widthPixels / 4, image.getDrawable().getIntrinsicWidth());
            assertEquals(screen.heightPixels / 7, image.getDrawable().getIntrinsicHeight());
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String matrix(ImageView view) {
        // "none" when no filter is set, so unfiltered views compare equal; otherwise the 20 matrix
        // values as text.
        if (view.getColorFilter() == null) return "none";
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return Arrays.toString(matrix.getArray());
    }
}
