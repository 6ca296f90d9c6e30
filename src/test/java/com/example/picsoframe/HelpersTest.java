package com.example.picsoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.LinearLayout;

import com.example.picsoframe.parser.Utils;
import com.example.picsoframe.poiphoto.DateUtil;
import com.example.picsoframe.poiphoto.PhotoManager;
import com.example.picsoframe.poiphoto.datatype.Photo;
import com.example.picsoframe.utils.Utility;
import com.example.picsoframe.view.TypeFaceProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The rules of Utility, Utils (with the banner fallback), PhotoManager, DateUtil and TypeFaceProvider. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void calculateLengthCountsPrintableAsciiAsHalfAndRoundsUp() {
        assertEquals(0, Utility.calculateLength(""));
        assertEquals(1, Utility.calculateLength("a"));
        assertEquals(2, Utility.calculateLength("abc"));
        assertEquals(2, Utility.calculateLength("ab中"));
        assertEquals(2, Utility.calculateLength("\u0000\u007f"));
    }

    @Test
    public void urlEncodeUTF8JoinsEncodedPairsAfterAQuestionMark() {
        Map<String, String> map = new LinkedHashMap<>();
        assertEquals("", Utility.urlEncodeUTF8(map));
        map.put("a", "1");
        map.put("b c", "x y&é=");
        assertEquals("?a=1&b+c=x+y%26%C3%A9%3D", Utility.urlEncodeUTF8(map));
    }

    @Test
    public void getRandomNameIsANumberFrom10To99999() {
        for (int i = 0; i < 2000; i++) {
            String name = Utility.getRandomName();
            int n = Integer.parseInt(name);
            assertTrue(name, n >= 10 && n <= 99999 && name.equals(String.valueOf(n)));
        }
    }

    @Test
    public void listAllImagesAddsImagesOver1KbInReverseListingOrder() throws IOException {
        File dir = tmp.newFolder("creations");
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg", "d.txt", "e.JPG", "f.gif"}) write(new File(dir, name), 1025);
        write(new File(dir, "small.jpg"), 1024);
        List<String> expected = new ArrayList<>();
        File[] listed = dir.listFiles();
        for (int i = listed.length - 1; i >= 0; i--) {
            if (listed[i].getName().matches("[abc]\\..*")) expected.add(listed[i].toString());
        }
        Utils.IMAGEALLARY.clear();
        Utils.listAllImages(dir);
        assertEquals(expected, Utils.IMAGEALLARY);
        Utils.listAllImages(new File(dir, "missing"));
        assertEquals(expected, Utils.IMAGEALLARY);
    }

    @Test
    public void prefsDefaultToOneAndFalseUntilSet() {
        assertEquals(1, Utils.getPref(context, "count"));
        assertFalse(Utils.getBoolPref(context, "flag"));
        Utils.setPref(context, "count", 0);
        Utils.setBoolPref(context, "flag", true);
        assertEquals(0, Utils.getPref(context, "count"));
        assertTrue(Utils.getBoolPref(context, "flag"));
    }

    @Test
    public void showBannerAddsTheSecondBannerWhenTheFirstFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout banner = new LinearLayout(activity);
        Utils.showBanner(banner, activity);
        ShadowLooper.idleMainLooper();
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void photoManagerMakesOneAlbumPerBucketAndListsPhotosNewestFirst() {
        Robolectric.setupContentProvider(MediaStoreImages.class, "media");
        PhotoManager manager = new PhotoManager(context);
        assertEquals(2, manager.getAlbum().size());
        assertEquals(2, manager.getAlbum().size());
        List<String> paths = new ArrayList<>();
        for (Photo photo : manager.getAllPhoto()) paths.add(photo.getPath());
        assertEquals("[/c/new.jpg, /s/mid.jpg, /c/old.jpg]", paths.toString());
        assertEquals(2, manager.getPhoto("1").size());
    }

    @Test
    public void formatDateWritesYearMonthDayInTheDeviceZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+09:00"));
        try {
            assertEquals("2021年03月05日", DateUtil.formatDate(1614899000000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void typeFaceProviderLoadsEachListedFontOnce() {
        for (String font : context.getResources().getStringArray(R.array.fonts_array)) {
            Typeface typeface = TypeFaceProvider.getTypeFace(context, font);
            assertNotNull(typeface);
            assertSame(typeface, TypeFaceProvider.getTypeFace(context, font));
        }
    }

    private static void write(File file, int size) throws IOException {
        Files.write(file.toPath(), new byte[size]);
    }

    /** The host's media store: image rows in SQLite, queried as the caller asks. */
    public static class MediaStoreImages extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (bucket_id TEXT, bucket_display_name TEXT, _data TEXT, date_added INTEGER, date_modified INTEGER)");
            for (Object[] row : new Object[][]{{"1", "Camera", "/c/old.jpg", 10, 100}, {"2", "Shots", "/s/mid.jpg", 20, 200}, {"1", "Camera", "/c/new.jpg", 30, 300}}) {
                db.execSQL("INSERT INTO images VALUES (?, ?, ?, ?, ?)", row);
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
