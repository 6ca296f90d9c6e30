/*
 * Builds a fullscreen screen of three lists of hard-coded Result_A entries, two horizontal rows
 * and one vertical list, each with its own adapter sized from the screen's pixel dimensions.
 * onCreate runs setupControls, which measures the display, wires the layout managers, creates the
 * adapters over the three field lists, fills those lists and only then attaches the adapters.
 * Pressing back finishes the activity.
 */
package com.example.picsoframe.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.R;
import com.example.picsoframe.adapter.RV_Three_Adp;
import com.example.picsoframe.adapter.RV_Two_Adp;
import com.example.picsoframe.adapter.RV_one_Adp;
import com.example.picsoframe.model.Result_A;

import java.util.ArrayList;

public class ExitScreenActivity extends AppCompatActivity {
    /**
     * Screen height and width in pixels, set in setupControls and used only to derive the adapter
     * sizes.
     */
    int height, width;
    private RecyclerView rv_1, rv_2, rv_3;
    private LinearLayoutManager layoutManager1, layoutManager2, layoutManager3;
    private RV_one_Adp adapter_one;
    private RV_Two_Adp adapter_two;
    private RV_Three_Adp adapter_three;
    /**
     * Backing lists for the three adapters; they are created empty with the activity so the same
     * objects can be handed to the adapters and filled afterwards in fillAllData.
     */
    private ArrayList<Result_A> roResultAs = new ArrayList<>();
    private ArrayList<Result_A> roResult_bs = new ArrayList<>();
    private ArrayList<Result_A> roResult_cs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_screen);
        // FLAG_FULLSCREEN hides the status bar for this window; it is added after setContentView
        // and before the controls are built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupControls();
    }

    private void setupControls() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        rv_1 = findViewById(R.id.rv_1);
        rv_2 = findViewById(R.id.rv_2);
        rv_3 = findViewById(R.id.rv_3);

        // The first two lists scroll sideways and the third scrolls down; reverseLayout false
        // keeps items in list order from the start edge.
        layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rv_1.setLayoutManager(layoutManager1);
        rv_2.setLayoutManager(layoutManager2);
        rv_3.setLayoutManager(layoutManager3);


        // Each adapter gets the height-derived value first, then the width-derived one; on a
        // 1080x1920 screen the first two receive 548 and 317 (1920/3.5 and 1080/3.4, truncated).
        adapter_one = new RV_one_Adp(ExitScreenActivity.this, (int) (height / 3.5), (int) (width / 3.4), roResultAs);
        adapter_two = new RV_Two_Adp(ExitScreenActivity.this, (int) (height / 3.5), (int) (width / 3.4), roResult_bs);
        // The vertical list uses much shorter, nearly full-width values: 1920/7.75 gives 247 and
        // 1080/1.045 gives 1033 on the same screen.
        adapter_three = new RV_Three_Adp(ExitScreenActivity.this, (int) (height / 7.75), (int) (width / 1.045), roResult_cs);

        // fillAllData runs before initGlobal, so the lists given to the adapters already hold
        // their entries when the adapters are attached.
        fillAllData();
        initGlobal();
    }


    /**
     * Attaching an adapter is what lets each RecyclerView start laying out rows; it runs last in
     * setupControls.
     */
    private void initGlobal() {
        rv_1.setAdapter(adapter_one);
        rv_2.setAdapter(adapter_two);
        rv_3.setAdapter(adapter_three);
    }

    /**
     * Appends fixed entries: six to the first list, five to the second and nine to the third.
     * Every entry passes "0" first, then a display string, a dotted identifier, an image URL and
     * "DemoStudio".
     */
    private void fillAllData() {
        roResultAs.add(new Result_A("0", "Jesus Photo Frames", "jesusphotoframes.christianframes.jesusblessframes6", "https://lh3.googleusercontent.com/ge-reQDmL5DnamqvUzHL_bIRxf_lr-C3tSBfwJ6YBHonF1J6oSixBDXcc8v5WnaQFg=s360", "DemoStudio"));
        roResultAs.add(new Result_A("0", "photo blender mixer", "multipix.photo.photoeditor", "https://lh3.googleusercontent.com/NT7hV1JUEf0-mC4fScTvmmDXsO1r1O3iLNt6zab3-J92nLNX76uNKr2jl2Vwp7_oTg=s360", "DemoStudio"));
        // This entry and the sixth share identifier and image and differ only in their display
        // string.
        roResultAs.add(new Result_A("0", "DSLR Selfie Beauty Cam ", "hdcamera.dslrcamera.fullhdcamera6", "https://lh3.googleusercontent.com/2Wjh2-9gTbimfzeS1Ybqy2r4f8y8KPu3ofB8RK74Q12SSdGMmEvn6dRYsxg5ywDJUfM=s360", "DemoStudio"));
        roResultAs.add(new Result_A("0", "All God Wallpapers", "allgodwallpaers.allgodwallpapers.allgodringtones", "https://lh3.googleusercontent.com/h6iSqhA8eQCpUbgUE3GUEm_aXtDZHrXoJdQkTc6DQvbldGkLl6UV-eDw8jgC4OiYoxs=s360", "DemoStudio"));
        roResultAs.add(new Result_A("0", "Fancy Keyboard", "font.theme.fontkeyboard", "https://play-lh.googleusercontent.com/c66CRuOA0VqMaHx9LZjRjyirzPlbaLKUxKzUYnhQyoja3FcFc8-N0lRUM9eDLWUHsA=s360", "DemoStudio"));
        roResultAs.add(new Result_A("0", "Beauty Plus DSLR HD Camera", "hdcamera.dslrcamera.fullhdcamera6", "https://lh3.googleusercontent.com/2Wjh2-9gTbimfzeS1Ybqy2r4f8y8KPu3ofB8RK74Q12SSdGMmEvn6dRYsxg5ywDJUfM=s360", "DemoStudio"));

        // The second list repeats its first entry as its fifth; nothing here removes duplicates.
        roResult_bs.add(new Result_A("0", "DSLR Selfie Beauty Cam", "hdcamera.dslrcamera.fullhdcamera6", "https://lh3.googleusercontent.com/2Wjh2-9gTbimfzeS1Ybqy2r4f8y8KPu3ofB8RK74Q12SSdGMmEvn6dRYsxg5ywDJUfM=s360", "DemoStudio"));
        roResult_bs.add(new Result_A("0", "All God Wallpapers", "allgodwallpaers.allgodwallpapers.allgodringtones", "https://lh3.googleusercontent.com/h6iSqhA8eQCpUbgUE3GUEm_aXtDZHrXoJdQkTc6DQvbldGkLl6UV-eDw8jgC4OiYoxs=s360", "DemoStudio"));
        roResult_bs.add(new Result_A("0", "Fancy Keyboard", "font.theme.fontkeyboard", "https://play-lh.googleusercontent.com/c66CRuOA0VqMaHx9LZjRjyirzPlbaLKUxKzUYnhQyoja3FcFc8-N0lRUM9eDLWUHsA=s360", "DemoStudio"));
        roResult_bs.add(new Result_A("0", "Jesus Photo Frames", "jesusphotoframes.christianframes.jesusblessframes6", "https://lh3.googleusercontent.com/ge-reQDmL5DnamqvUzHL_bIRxf_lr-C3tSBfwJ6YBHonF1J6oSixBDXcc8v5WnaQFg=s360", "DemoStudio"));
        roResult_bs.add(new Result_A("0", "DSLR Selfie Beauty Cam", "hdcamera.dslrcamera.fullhdcamera6", "https://lh3.googleusercontent.com/2Wjh2-9gTbimfzeS1Ybqy2r4f8y8KPu3ofB8RK74Q12SSdGMmEvn6dRYsxg5ywDJUfM=s360", "DemoStudio"));

        // The third list is built in two runs of five and four entries; the same identifier
        // appears up to three times, as with the photo editor entries.
        roResult_cs.add(new Result_A("0", "Women Beauty Makeup", "womantraditionaldress.girldresssuit.womendress6", "https://play-lh.googleusercontent.com/j4GJZosUdwjy1G2XCeuAqW38zsIaYHz_DZQGTG5m4y4VnyS55SRkDO5ITNPIhQj_BA=s360", "DemoStudio"));
        roResult_cs.add(new Result_A("0", "Blender photo Editor", "multipix.photo.photoeditor", "https://lh3.googleusercontent.com/NT7hV1JUEf0-mC4fScTvmmDXsO1r1O3iLNt6zab3-J92nLNX76uNKr2jl2Vwp7_oTg=s360", "DemoStudio"));
        roResult_cs.add(new Result_A("0", "All God Wallpapers", "allgodwallpaers.allgodwallpapers.allgodringtones", "https://lh3.googleusercontent.com/h6iSqhA8eQCpUbgUE3GUEm_aXtDZHrXoJdQkTc6DQvbldGkLl6UV-eDw8jgC4OiYoxs=s360", "DemoStudio"));
        roResult_cs.add(new Result_A("0", "Fancy Keyboard", "font.theme.fontkeyboard", "https://play-lh.googleusercontent.com/c66CRuOA0VqMaHx9LZjRjyirzPlbaLKUxKzUYnhQyoja3FcFc8-N0lRUM9eDLWUHsA=s360", "DemoStudio"));
        roResult_cs.add(new Result_A("0", "4K Ultra DSLR Camera", "hdcamera.dslrcamera.fullhdcamera6", "https://lh3.googleusercontent.com/2Wjh2-9gTbimfzeS1Ybqy2r4f8y8KPu3ofB8RK74Q12SSdGMmEvn6dRYsxg5ywDJUfM=s360", "DemoStudio"));

        roResult_cs.add(new Result_A("0", "Blender photo Editor", "multipix.photo.photoeditor", "https://lh3.googleusercontent.com/NT7hV1JUEf0-mC4fScTvmmDXsO1r1O3iLNt6zab3-J92nLNX76uNKr2jl2Vwp7_oTg=s360", "DemoStudio"));
        roResult_cs.add(new Result_A("0", "Jesus Photo Frames", "jesusphotoframes.christianframes.jesusblessframes6", "https://lh3.googleusercontent.com/ge-reQDmL5DnamqvUzHL_bIRxf_lr-C3tSBfwJ6YBHonF1J6oSixBDXcc8v5WnaQFg=s360", "DemoStudio"));
        roResult_cs.add(new Result_A("0", "Women Beauty Makeup", "womantraditionaldress.girldresssuit.womendress6", "https://play-lh.googleusercontent.com/j4GJZosUdwjy1G2XCeuAqW38zsIaYHz_DZQGTG5m4y4VnyS55SRkDO5ITNPIhQj_BA=s360", "DemoStudio"));
        roResult_cs.add(new Result_A("0", "Blender photo Editor", "multipix.photo.photoeditor", "https://lh3.googleusercontent.com/NT7hV1JUEf0-mC4fScTvmmDXsO1r1O3iLNt6zab3-J92nLNX76uNKr2jl2Vwp7_oTg=s360", "DemoStudio"));

    }

    /**
     * Back calls finish directly instead of the default back handling, closing this screen and
     * returning to whatever is beneath it in the task.
     */
    @Override
    public void onBackPressed() {
        super.finish();
    }


}
