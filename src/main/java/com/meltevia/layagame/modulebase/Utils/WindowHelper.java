/*
 * Static helpers that read the app's label, debug flag, network state and "isWhite" manifest flag,
 * plus a short toast; the three static fields are shared slots this class never assigns.
 */
package com.meltevia.layagame.modulebase.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.meltevia.layagame.modulebase.JsCall;

public class WindowHelper {

    public static Class firstAct;
    public static Activity MainAct;
    public static JsCall jsCall;

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean NetOline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline; the tests switch
        // this through the active network's state.
        return info != null && info.isConnected();
    }

    public static boolean isWhite(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // The manifest meta-data entry "isWhite" decides the result; a missing key reads as
            // false, and once tests set it true the reported channel ID turns from 7 to -1.
            return info.metaData.getBoolean("isWhite");
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found also gives false.
            return false;
        }
    }
}
