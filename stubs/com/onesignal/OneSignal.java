// Stand-in for OneSignal: keeps the settings it is given and sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static LOG_LEVEL logLevel;
    private static LOG_LEVEL visualLogLevel;
    private static Context context;
    private static String appId;
    private static boolean consent;

    public enum LOG_LEVEL { NONE, VERBOSE }

    public static void setLogLevel(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logLevel = logCat;
        visualLogLevel = visual;
    }

    public static void initWithContext(Context c) {
        context = c;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** Sets the consent flag. */
    public static void d1(boolean value) {
        consent = value;
    }
}
