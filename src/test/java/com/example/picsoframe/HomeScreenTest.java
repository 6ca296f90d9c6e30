/*
 * Drives HomeScreenActivity under Robolectric with the shared FramesHost rule. Each test builds a
 * fresh activity, lets the main looper run by polling or by advancing its clock, then checks the
 * views it filled and the intent it started next. The trending list and slider fill
 * asynchronously, so those tests poll with waitFor, while the carousel tests advance the clock two
 * seconds per scroll. Preference STATUS and HomeScreenActivity.POSITION are static state read
 * across steps. The proxy test must restore the system property so later tests reach the host
 * again.
 */
package com.example.picsoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.example.picsoframe.FramesHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.library.DiscreteScrollView;
import com.example.picsoframe.Retrofit.ApiClient;
import com.example.picsoframe.activity.ExitScreenActivity;
import com.example.picsoframe.activity.FrameSelecterActivity;
import com.example.picsoframe.activity.HomeScreenActivity;
import com.example.picsoframe.activity.MyCreationActivity;
import com.example.picsoframe.activity.PuzzleActivity;
import com.example.picsoframe.utils.Preference;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher against the frames-server stand-in: trending Birthday, Love, Nature; 3 promoted packages. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * A class rule, so one host serves every test in the class; its port is the value the proxy
     * test restores at the end.
     */
    @ClassRule
    public static final FramesHost host = new FramesHost();

    /** Glide is dropped: the one an earlier test made keeps that test's deleted cache folder. */
    @Before
    public void freshGlide() throws Exception {
        // Clearing the static singleton field makes the next Glide call build a new instance with
        // its own cache directory.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    @Test
    public void launcherShowsTrendingCardsAndSliderPagesOpenTheirStorePage() throws Exception {
        HomeScreenActivity a = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        RecyclerView trending = a.findViewById(R.id.rv_trending);
        ViewPager slider = a.findViewById(R.id.vp_slider);
        // Waiting on the third card's image, not just the card count, means both lists and that
        // image load have finished before any text is read or click made.
        waitFor(() -> slider.getChildCount() > 0 && trending.getChildCount() == 3
                && ((ImageView) trending.getChildAt(2).findViewById(R.id.ivImage)).getDrawable() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Cards are read by adapter position, not child index, so names come out in the
            // adapter's order.
            names.add(((TextView) trending.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_categorytype)).getText().toString());
        }
        assertEquals("[Birthday, Love, Nature]", names.toString());

        // The adapter count is checked rather than children, since a ViewPager keeps only a few
        // pages attached.
        assertEquals(3, slider.getAdapter().getCount());
        slider.getChildAt(0).findViewById(R.id.rl_layout).performClick();
        // getNextStartedActivity pops the intent the click started; the first page must open its
        // package's store page.
        assertEquals("market://details?id=com.example.collage", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void trendingCardOpensTheSelectorOnItsCategory() throws Exception {
        HomeScreenActivity a = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        RecyclerView trending = a.findViewById(R.id.rv_trending);
        waitFor(() -> trending.getChildCount() == 3);
        // Position 1 is the second trending card, Love, so its tap must start the selector with
        // that name and set STATUS to "1".
        trending.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlMain).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FrameSelecterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Love", intent.getStringExtra("name"));
        assertEquals("1", Preference.getSTATUS());
    }

    @Test
    public void settledCarouselItemOpensItsScreen() {
        HomeScreenActivity a = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        DiscreteScrollView carousel = a.findViewById(R.id.dsv_items);
        Class<?>[] screens = {FrameSelecterActivity.class, PuzzleActivity.class, MyCreationActivity.class};
        View first = carousel.findViewHolderForAdapterPosition(0).itemView;
        // The first item starts centered: its midpoint must lie within one pixel of half the
        // carousel width, e.g. 240 for a 480-pixel carousel.
        assertEquals(carousel.getWidth() / 2f, (first.getLeft() + first.getRight()) / 2f, 1f);
        Preference.setSTATUS("1");
        // The carousel starts at 0, so the order 2, 1, 0 makes every target differ from the
        // centered item; each step really scrolls and updates POSITION.
        for (int i : new int[]{2, 1, 0}) {
            carousel.smoothScrollToPosition(i);
            // Advancing the looper clock two seconds lets the smooth scroll finish its animation
            // and settle before POSITION is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(i, HomeScreenActivity.POSITION);
            carousel.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("", Preference.getSTATUS());
    }

    @Test
    public void scrollListenerHearsScrollsUntilANewWrapperOfItIsRemoved() {
        HomeScreenActivity a = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        DiscreteScrollView carousel = a.findViewById(R.id.dsv_items);
        List<String> heard = new ArrayList<>();
        DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder> listener =
                (position, current, next, currentHolder, nextHolder) -> heard.add(current + ">" + next);
        carousel.addScrollListener(listener);
        carousel.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A smooth scroll fires several callbacks, and the last one must still report the 0-to-1
        // transition.
        assertTrue(heard.size() > 1);
        assertEquals("0>1", heard.get(heard.size() - 1));

        heard.clear();
        // After removal the scroll still happens, as POSITION 2 shows, but nothing more may be
        // recorded.
        carousel.removeScrollListener(listener);
        carousel.smoothScrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, HomeScreenActivity.POSITION);
        assertEquals(0, heard.size());
    }

    @Test
    public void backOpensTheExitScreenInItsPlace() {
        HomeScreenActivity a = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Back must both start the exit screen and finish the launcher.
        a.onBackPressed();
        assertEquals(ExitScreenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheToast() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so a proxy pointed at it refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // HTTP now goes to that dead port; pooled connections are evicted too, so no already open
        // one is reused.
        System.setProperty("http.proxyPort", String.valueOf(port));
        ((OkHttpClient) ApiClient.getClient().callFactory()).connectionPool().evictAll();
        try {
            Robolectric.buildActivity(HomeScreenActivity.class).setup();
            // Waits until two toasts have been shown, then checks the latest is the somethingerong
            // string.
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.somethingerong), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally, so even a failed assertion leaves later tests using the host's
            // port.
            System.setProperty("http.proxyPort", String.valueOf(host.port()));
        }
    }
}
