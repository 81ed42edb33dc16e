/*
 * Static wrappers over Android logging, toasts and string resources; each call takes its context
 * or tag from the caller and keeps no state.
 */
package com.melmenia.hindibiriyani.com;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Utils {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
