/*
 * Small wrapper over the private preferences file "share_data"; every call opens it through the
 * given context.
 */
package com.meltevia.layagame.modulebase.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return getSP(context).contains(key);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSP(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Anything but a Boolean is stored as text, so 5 reads back as "5" and null as "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, but contains sees the new key at once.
        editor.apply();
    }
}
