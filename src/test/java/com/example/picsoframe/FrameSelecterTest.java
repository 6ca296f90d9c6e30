/*
 * Drives FrameSelecterActivity under Robolectric against the local frames server that the
 * FramesHost class rule provides. The tests cover filling the grid, paging, an empty category, and
 * retrying after requests fail offline or at the network. The last test calls PaginationListener
 * directly on a bare grid. Helpers open the activity, read and scroll its RecyclerView, and poll
 * conditions while idling the main looper, because replies come in on other threads and only reach
 * the views when that looper runs. Connectivity and the proxy port are process-wide, so each test
 * that changes them restores them itself.
 */
package com.example.picsoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.Retrofit.ApiClient;
import com.example.picsoframe.activity.FrameImageEditingActivity;
import com.example.picsoframe.activity.FrameSelecterActivity;
import com.example.picsoframe.utils.Preference;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** FrameSelecterActivity against the frames-server stand-in: Birthday has 14 frames (pages of 9), Nature none. */
@RunWith(RobolectricTestRunner.class)
public class FrameSelecterTest {
    /**
     * A class rule starts one server before the first test and stops it after the last, so every
     * test shares it and its port.
     */
    @ClassRule
    public static final FramesHost host = new FramesHost();

    @Test
    public void namedCategoryFillsTheGridAndPagesUntilTheEmptyOffset() throws Exception {
        FrameSelecterActivity a = open("1", "Birthday");
        // Polls until the first page of 9 arrives, because the adapter is set only when the reply
        // is handled.
        waitFor(() -> frames(a) == 9);
        Spinner spinner = a.findViewById(R.id.spAllCategories);
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Birthday", ((TextView) spinner.getSelectedView().findViewById(R.id.tvName)).getText().toString());

        // Clicking the image in cell 0 should start the editor with that frame's full image URL in
        // the "frameid" extra.
        rv(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(FrameImageEditingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("http://images.example/frame/images/Frames/birthday_01.png", editor.getStringExtra("frameid"));

        // The second page holds the remaining 5 frames, so the count grows from 9 to 14.
        scrollDown(a);
        waitFor(() -> frames(a) == 14);
        // A further scroll reaches the offset with no frames.
        scrollDown(a);
        // the server answered an empty offset: no further request starts
        assertEquals(View.GONE, a.findViewById(R.id.tvLOADING).getVisibility());

        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void categoryWithoutFramesShowsNoData() throws Exception {
        FrameSelecterActivity a = open("1", "Nature");
        waitFor(() -> a.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv(a).getVisibility());
        // An empty category also raises the generic error toast.
        assertEquals(a.getString(R.string.somethingerong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retryRepeatsTheStepThatHadNoNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so the test can come back online later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the activity shows a retry dialog instead of sending the
        // categories request.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Passes an empty status and no category name, yet the test still expects a 9-frame first
        // page once the retry succeeds.
        FrameSelecterActivity a = open("", null);
        Dialog categories = ShadowDialog.getLatestDialog();
        assertTrue(categories.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        categories.findViewById(R.id.llRetry).performClick();
        waitFor(() -> frames(a) == 9);

        shadowOf(cm).setActiveNetworkInfo(null);
        scrollDown(a);
        Dialog nextPage = ShadowDialog.getLatestDialog();
        // A second, separate dialog shows that the paging step asks for its own retry.
        assertNotSame(categories, nextPage);
        shadowOf(cm).setActiveNetworkInfo(online);
        nextPage.findViewById(R.id.llRetry).performClick();
        waitFor(() -> frames(a) == 14);
    }

    @Test
    public void networkFailuresOfferARetryAndLetTheNextScrollAskAgain() throws Exception {
        // Saves the live server port so it can be restored after the simulated failure.
        int up = host.port();
        // Pointing the proxy at a port nothing listens on makes the requests fail with a
        // connection error.
        FramesHost.proxyTo(FramesHost.closedPort());
        FrameSelecterActivity a = open("", null);
        // Polls because the failure, and the dialog it brings, arrive asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.llRetry) != null);
        FramesHost.proxyTo(up);
        ShadowDialog.getLatestDialog().findViewById(R.id.llRetry).performClick();
        waitFor(() -> frames(a) == 9);

        FramesHost.proxyTo(FramesHost.closedPort());
        scrollDown(a);
        // A failed page request shows the error toast rather than a retry dialog.
        waitFor(() -> a.getString(R.string.somethingerong).equals(ShadowToast.getTextOfLatestToast()));
        FramesHost.proxyTo(up);
        // Scrolling up and then down again gives the listener a new downward scroll near the end,
        // so it asks for the page again.
        rv(a).scrollBy(0, -2000);
        scrollDown(a);
        waitFor(() -> frames(a) == 14);
    }

    @Test
    public void nextPageIsAskedOnlyOnADownwardScrollNearTheEnd() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(context);
                cell.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // One-element arrays let the anonymous listener read and change state that the test
        // controls.
        boolean[] loading = {false};
        int[] asked = {0};
        PaginationListener listener = new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                asked[0]++;
            }

            @Override
            public boolean isLastPage() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return loading[0];
            }
        };
        layout(rv);
        layoutManager.scrollToPosition(23); // rows 5-7 of 10 shown: the last row is 2 rows from the end
        layout(rv);
        // Two rows from the end is not close enough, so no request is made.
        listener.onScrolled(rv, 0, 10);
        assertEquals(0, asked[0]);
        layoutManager.scrollToPosition(26); // rows 6-8 shown: one row (THRESHOLD items) left
        layout(rv);
        // An upward scroll never triggers a request, even within the threshold.
        listener.onScrolled(rv, 0, -10);
        assertEquals(0, asked[0]);
        listener.onScrolled(rv, 0, 10);
        assertEquals(1, asked[0]);
        // While a load is in progress, a downward scroll near the end asks for nothing.
        loading[0] = true;
        listener.onScrolled(rv, 0, 10);
        assertEquals(1, asked[0]);
    }

    /**
     * A fixed 300x300 box with 100px cells in 3 columns shows exactly 3 rows, so the visible
     * positions can be predicted.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 300);
    }

    /**
     * The status preference is set before setup, which runs the create, start and resume steps, so
     * the activity reads it while it starts.
     */
    private static FrameSelecterActivity open(String status, String name) {
        Preference.setSTATUS(status);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameSelecterActivity.class)
                .putExtra("name", name);
        return Robolectric.buildActivity(FrameSelecterActivity.class, intent).setup().get();
    }

    private static RecyclerView rv(FrameSelecterActivity a) {
        return a.findViewById(R.id.rv_list);
    }

    private static int frames(FrameSelecterActivity a) {
        // Returns 0 before the first reply, because until then there is no adapter.
        return rv(a).getAdapter() == null ? 0 : rv(a).getAdapter().getItemCount();
    }

    private static void scrollDown(FrameSelecterActivity a) {
        rv(a).scrollBy(0, 2000);
        // Runs the work the scroll posted to the main looper, including the listener's callbacks.
        ShadowLooper.idleMainLooper();
    }

    /** Waits as FramesHost does, then lets the main looper settle. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        FramesHost.waitFor(condition);
        // After the condition holds, five 20 ms idles let the work that follows it settle, such as
        // visibility changes and toasts.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
