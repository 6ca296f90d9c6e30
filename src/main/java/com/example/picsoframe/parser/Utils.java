/*
 * Static helpers shared across the app: a network check, a folder scan that collects image paths
 * into a shared static list, int and boolean preferences kept in one private preferences file
 * named after the package, and banner ads. showBanner loads an AdMob banner and, when that banner
 * fails, its listener calls showFBBanner to load a Facebook Audience Network banner into the same
 * container. All state is static, so the lists, the share bitmap and URL, the flag and the last
 * AdMob view are shared by every caller in the process.
 */
package com.example.picsoframe.parser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.picsoframe.R;
import com.example.picsoframe.model.Package_data_List;
import com.example.picsoframe.model.Trend_List;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class Utils {

    /**
     * Static lists created once at class load and shared by every screen that reads or fills them.
     */
    public static ArrayList<Trend_List> splashtrending_data = new ArrayList<>();
    public static ArrayList<Package_data_List> splashpackagelist_data = new ArrayList<>();
    static AdView adView;


    /**
     * Ends with "id=", so a package name must follow it to make a Play Store listing link.
     */
    public static String pkgForShare = "https://play.google.com/store/apps/details?id=";

    public static String Edit_Folder_name =  "SilverFox Photo Collage";

    public static Bitmap bmpForShare;
    public static String urlForShareImage="";


    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network (for example in airplane mode) getActiveNetworkInfo returns null and the result is
     * false.
     */
    public static Boolean CheckNet(Context context){
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return (activeNetwork!=null && activeNetwork.isConnected());
    }


    /************************* Load image paths from a folder ***************************/
    public static ArrayList<String> IMAGEALLARY=new ArrayList<String>();
    /**
     * Scans only the direct children of dir, from the last array entry back to the first, and
     * appends matches to IMAGEALLARY without clearing it, so a second scan of the same folder adds
     * every path again.
     */
    public static void listAllImages(File dir) {
        File[] list = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read; that case only
        // prints a message and adds nothing.
        if (list != null) {
            for (int i = list.length - 1; i >= 0; i--) {
                String imgpath = list[i].toString();
                File f = new File(imgpath);
                Log.d(f.length() + "", f.length() + "");
                // Files of 1024 bytes or less are skipped; an 800-byte file is logged and not
                // added, while a 2000-byte "a.png" is added.
                if (f.length() > 1024) {


                    // The check is a case-sensitive substring test on the whole path, so
                    // "photo.JPG" is skipped and "a.jpg.bak" is kept.
                    if (f.toString().contains(".jpg")|| f.toString().contains(".png")|| f.toString().contains(".jpeg") ) {
                        IMAGEALLARY.add(imgpath);
                    }

                } else {
                    Log.i("Invalid Image", "Delete Image");
                }

                System.out.println(imgpath);
            }
        }
        else {
            System.out.println("Empty Folder");
        }
    }


    /**
     * apply() stores the value in memory at once and writes the file in the background, so a
     * getPref right after setPref already sees the new value.
     */
    public static void setPref(Context context, String pref, int id) {
        SharedPreferences pre = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(pref, id);
        editor.apply();
    }

    public static int getPref(Context context, String pref) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        // A key that was never set reads as 1, not 0.
        return prefs.getInt(pref, 1);
    }


    public static void setBoolPref(Context context, String pref, boolean id) {
        SharedPreferences pre = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(pref, id);
        editor.apply();
    }

    public static boolean getBoolPref(Context context, String pref) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        // A key that was never set reads as false.
        return prefs.getBoolean(pref, false);
    }


    /**
     * Builds a standard-size AdMob banner with the unit id from R.string.bannerid and adds it to
     * banner; the view is kept in the static adView, so each call replaces the view that the
     * listener's onAdLoaded checks.
     */
    public static void showBanner(final LinearLayout banner, final Activity activity) {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.bannerid));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            private void showToast(String message) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoaded() {
                // Only a view that is GONE is changed; a view that is INVISIBLE stays hidden.
                if (adView.getVisibility() == View.GONE) {
                    adView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The fallback adds the Facebook view to the same container beside the AdMob view,
                // which stays in the layout.
                showFBBanner(banner, activity);
                Log.e("Ad failed to load with error code %d.", String.valueOf(errorCode));
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {

            }
        });
        // The load runs in the background, so the view is added to banner right away and fills in
        // once the ad arrives.
        adView.loadAd(adRequest);
        banner.addView(adView);
    }

    com.facebook.ads.AdView bannerAdView;

    public static void showFBBanner(LinearLayout banner, Activity activity) {
        // The is_tablet resource picks a 90-dp-high banner on tablets and a 50-dp-high one
        // otherwise.
        boolean xlarge = activity.getResources().getBoolean(R.bool.is_tablet);

        final com.facebook.ads.AdView bannerAdView;
        if (xlarge) {

            bannerAdView = new com.facebook.ads.AdView(activity, activity.getString(R.string.banner_fb), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
        } else {

            bannerAdView = new com.facebook.ads.AdView(activity, activity.getString(R.string.banner_fb), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        }
        banner.addView(bannerAdView);
        bannerAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Comparing the callback's ad with this call's own view means only this banner's
                // events are logged.
                if (ad == bannerAdView) Log.e("Ad failed to load: ", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == bannerAdView) Log.e("Ad  load: ", ad.getPlacementId());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading starts only after the listener is set, so no load or error callback arrives
        // before it.
        bannerAdView.loadAd();

    }

    public static boolean dialog=true;

}
