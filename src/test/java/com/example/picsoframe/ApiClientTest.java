/*
 * Runs every ApiInterface call end to end through ApiClient against the FramesHost rule and checks
 * the lists that come back. Each returned logo is then requested under its image folder and must
 * answer 200. The pages helper follows the server's offset chain for the paged lists. The logos
 * helper also checks each blend and sticker image in both the full-size and thumb folders. A raw
 * request with no credentials shows that the base URL refuses unauthenticated calls.
 */
package com.example.picsoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.picsoframe.Retrofit.ApiClient;
import com.example.picsoframe.Retrofit.ApiInterface;
import com.example.picsoframe.model.Category_data;
import com.example.picsoframe.model.Frame_data;
import com.example.picsoframe.model.MyPojo;
import com.example.picsoframe.model.Package_data_List;
import com.example.picsoframe.model.Trend_List;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

/** Each ApiInterface call through ApiClient against the frames-server stand-in, reached as proxy. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Image root that each test appends a folder to: Category/, Frames/, Frames//thumb/, Bland/,
     * Smiley/ or Version/.
     */
    private static final String IMAGES = "http://images.example/frame/images/";
    /**
     * Started once for the whole class, so both tests share one server.
     */
    @ClassRule
    public static final FramesHost host = new FramesHost();

    @Test
    public void everyCallAnswersTheDataAndItsImagesLoad() throws IOException {
        // Built from ApiClient's own Retrofit instance, so these calls carry whatever client setup
        // ApiClient applies.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        List<String> logos = new ArrayList<>();
        // execute() runs synchronously on the test thread; body() is used without a null check, so
        // a failed call fails the test with an exception.
        for (Category_data c : api.Category_list().execute().body().getCategory_data()) {
            logos.add(c.getId() + " " + c.getName());
            assertEquals(200, status(IMAGES + "Category/" + c.getLogo()));
        }
        assertEquals("[1 Birthday, 2 Love, 3 Nature]", logos.toString());

        // Category "1" spans two pages: the first request uses offset "0" and the second uses the
        // offset the first answer returned.
        List<MyPojo> pages = pages(offset -> api.framesList("1", offset));
        assertEquals(2, pages.size());
        logos.clear();
        for (MyPojo page : pages) for (Frame_data f : page.getFrame_data()) logos.add(f.getLogo());
        assertEquals(14, logos.size());
        for (String logo : logos) {
            // The thumbnail URL keeps the doubled slash, so the host must answer that exact path.
            assertEquals(200, status(IMAGES + "Frames//thumb/" + logo));
            assertEquals(200, status(IMAGES + "Frames/" + logo));
        }
        // A category without frames answers no frame list: the selector's "no data" path.
        assertNull(pages(offset -> api.framesList("3", offset)).get(0).getFrame_data());

        // Each of these lists spans three pages, as the logos helper asserts, and holds thirteen
        // logos in total.
        assertEquals(13, logos(pages(api::blendList), "Bland/").size());
        assertEquals(13, logos(pages(api::smileyList), "Smiley/").size());

        List<Trend_List> trending = api.trendingframeList().execute().body().getTrend_list();
        assertEquals("Love", trending.get(1).getName());
        for (Trend_List t : trending) assertEquals(200, status(IMAGES + "Category/" + t.getLogo_main()));
        List<Package_data_List> packages = api.banner_list().execute().body().getPackage_data();
        assertEquals(3, packages.size());
        for (Package_data_List p : packages) assertEquals(200, status(IMAGES + "Version/" + p.getLogo()));

        // Only the HTTP status is checked for these two calls; their bodies are not read.
        assertTrue(api.version().execute().isSuccessful());
        assertTrue(api.DahBoardAlertList().execute().isSuccessful());
    }

    @Test
    public void callWithoutBasicAuthIsRefused() throws IOException {
        // A plain HttpURLConnection sends no Authorization header, unlike the ApiClient calls
        // above, which succeed.
        assertEquals(401, status(BuildConfig.BASE_URL + "Category_list/postdata/format/json"));
    }

    /** Follows the offsets from "0" until the server answers an empty one. */
    private static List<MyPojo> pages(Function<String, Call<MyPojo>> call) throws IOException {
        List<MyPojo> pages = new ArrayList<>();
        // The offset starts at "0", and each next offset comes from the last page received; the
        // loop stops on "". For example, category "1" gives "0", then a non-empty offset, then "",
        // so there are two pages. A null offset would throw a NullPointerException here.
        for (String offset = "0"; !offset.isEmpty(); offset = pages.get(pages.size() - 1).getOffset()) {
            pages.add(call.apply(offset).execute().body());
        }
        return pages;
    }

    /** The blend and sticker file names, each checked in folder and folder/thumb as the editor loads them. */
    private static List<String> logos(List<MyPojo> pages, String folder) throws IOException {
        // Both blend and sticker paging must take exactly three requests.
        assertEquals(3, pages.size());
        List<String> logos = new ArrayList<>();
        for (MyPojo page : pages) for (Category_data c : page.getCategory_data()) {
            logos.add(c.getLogo());
            assertEquals(200, status(IMAGES + folder + c.getLogo()));
            assertEquals(200, status(IMAGES + folder + "thumb/" + c.getLogo()));
        }
        return logos;
    }

    private static int status(String url) throws IOException {
        // openConnection does not send anything; getResponseCode performs the request, and the
        // finally block releases the connection even when it throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
