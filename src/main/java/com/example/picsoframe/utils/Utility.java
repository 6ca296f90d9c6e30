/*
 * Static helpers shared across the app's activities: two blocking loaders, a weighted string
 * length, the app version, a random numeric name, a connectivity check, activity launching, toasts
 * and query-string building. The two loaders keep their dialogs in static fields, so each show
 * call must be matched by its own dismiss call, and that dismiss acts only on the dialog most
 * recently created by that show method. The static lists are shared by every class in the process
 * for as long as it runs.
 */
package com.example.picsoframe.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.Toast;

import com.example.picsoframe.R;
import com.example.picsoframe.model.Package_data_List;
import com.example.picsoframe.model.Trend_List;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class Utility {

    /**
     * Replaced on each showSavingPhotoDialog call, so dismissSavingPhotoDialog reaches only the
     * newest dialog.
     */
    private static ProgressDialog progressDialog;
    public static int screenWidth, screenHeight;
    public static Dialog alertDialog;
    public static ArrayList<Trend_List> trending_data = new ArrayList<>();
    public static ArrayList<Package_data_List> package_data_lists = new ArrayList<>();
    public static Boolean textflag=false;

    public static void showSavingPhotoDialog(Activity fromActivity) {
        progressDialog = new ProgressDialog(fromActivity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setTitle("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * The null check lets this run safely before any dialog has been shown.
     */
    public static void dismissSavingPhotoDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /*********************
     * calculate the length of a string, counting ASCII characters as half
     *********************************************/
    public static long calculateLength(CharSequence chars) {
        double result = 0.0d;

        for (int i = 0; i < chars.length(); i++) {
            //Get the character at i position
            char ch = chars.charAt(i);
            // Characters 1 to 126 count as half and everything else as one, including 0 and 127.
            // For example, "ab" plus one CJK character gives 0.5 + 0.5 + 1 = 2.0.
            result += ch > 0 && ch < 127 ? 0.5 : 1.0;

        }

        // Math.round rounds halves up, so "abc" (1.5) returns 2 and an empty sequence returns 0.
        return Math.round(result);
    }

    public static String getVersionInfo(final Activity fromActivity) {
        // Stays empty when the package lookup fails, so callers get "" rather than null.
        String version = "";
        try {
            PackageInfo pInfo = fromActivity.getPackageManager().getPackageInfo(fromActivity.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void showCustomLoader(final Activity activity) {
        // Returns early while a loader is already showing, so repeated calls don't stack dialogs.
        // A loader that has been dismissed is simply replaced.
        if (Utility.alertDialog != null) {
            if (Utility.alertDialog.isShowing())
                return;
        }
        Utility.alertDialog = new Dialog(activity);
        // Back presses and outside taps can't close it; only dismissCustomLoader can.
        Utility.alertDialog.setCancelable(false);
        Utility.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utility.alertDialog.setContentView(R.layout.loader_only);
        // A transparent window lets only the loader layout show, without the default dialog frame.
        Utility.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Utility.alertDialog.show();
    }

    public static void dismissCustomLoader() {
        if (Utility.alertDialog != null && Utility.alertDialog.isShowing()) {
            // Any exception thrown by dismiss is printed and swallowed, so the caller carries on.
            try {
                Utility.alertDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getRandomName() {
        // nextInt(99990) yields 0..99989, so the result is 10..99999, two to five digits. Values
        // can repeat between calls.
        int num = new Random().nextInt(99990) + 10;
        return String.valueOf(num);
    }

    public static boolean isConnected(Activity fromActivity) {
        ConnectivityManager connMgr = (ConnectivityManager) fromActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static void launchActivity(Activity fromActivity, Class className) {
        Intent intent = new Intent(fromActivity, className);
        fromActivity.startActivity(intent);
    }

    public static void launchActivityWithClearStack(Activity fromActivity, Class className) {
        Intent intent = new Intent(fromActivity, className);
        // Together these flags clear the existing task so the target becomes its root, and Back
        // won't return to earlier activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        fromActivity.startActivity(intent);
    }

    public static void showToast(Activity fromActivity, String messgae) {
        Toast.makeText(fromActivity, messgae, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds "?k1=v1&k2=v2" in the map's iteration order and returns "" for an empty map. A null
     * key or value throws on toString.
     */
    public static String urlEncodeUTF8(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Adds "&" before every pair except the first.
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s",
                    urlEncodeUTF8(entry.getKey().toString()),
                    urlEncodeUTF8(entry.getValue().toString())
            ));
        }
        // The "?" is added only when at least one pair was written.
        if (sb.length() > 0) {
            sb.insert(0,"?");
        }
        return sb.toString();
    }

    private static String urlEncodeUTF8(String s) {
        try {
            // URLEncoder turns spaces into "+" and percent-encodes reserved characters.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this unchecked wrapper keeps the checked
            // exception out of callers' signatures.
            throw new UnsupportedOperationException(e);
        }
    }

}
