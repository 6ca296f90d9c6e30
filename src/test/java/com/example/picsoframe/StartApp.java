/*
 * Boots one activity the way a device would and reports what it shows. It first creates each
 * content provider the manifest declares, then builds the chosen activity and idles the main
 * looper for about three seconds. Next it prints the visible texts, list sizes and page counts of
 * the view tree and draws the decor view into a PNG. The config qualifiers fix the screen size, so
 * every picture has the same dimensions.
 */
package com.example.picsoframe;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host does: the frames-server stand-in, the manifest's content providers, then the launcher
 * (or the activity named by -Dscreen=ClassName). Prints what the screen shows and writes
 * target/screens/&lt;Activity&gt;.png. Run: mvn -q test -Dtest=StartApp [-Dscreen=ExitScreenActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @ClassRule
    public static final FramesHost host = new FramesHost();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Acquiring and at once closing a client per authority forces each declared provider to be
        // created before the activity starts.
        for (ProviderInfo p : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(p.authority).close();
        }
        String screen = System.getProperty("screen", "HomeScreenActivity");
        // An unknown name fails in Class.forName, and a class that is not an Activity fails in
        // asSubclass.
        Class<? extends Activity> type = Class.forName("com.example.picsoframe.activity." + screen)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Sixty rounds of 50 ms give background loads about three seconds of real time; idling
        // after each delivers what they posted to the main thread.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + screen + ":");
        print(root);
        // At xhdpi one dp is two pixels, so a full-screen decor view on the 360 by 640 dp screen
        // draws into about 720 by 1280.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; mkdirs creates target/screens when it is missing.
        File out = new File("target/screens/" + screen + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    private static void print(View view) {
        // Returning here skips a hidden view's whole subtree, not just the view.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Views without an id print an empty name, since getResourceEntryName needs a real
            // resource id.
            System.out.println("  list " + (view.getId() == View.NO_ID ? ""
                    : view.getResources().getResourceEntryName(view.getId())) + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println("  pages: " + ((ViewPager) view).getAdapter().getCount());
        }
        // Views matched above still recurse, so the cards inside a list print their own texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
