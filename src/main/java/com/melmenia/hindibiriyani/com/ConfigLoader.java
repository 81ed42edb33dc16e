/*
 * Keeps the settings in the private SharedPreferences file CONFIG. saveConfig writes each entry of
 * an AppConfig, and getConfig builds a fresh AppConfig from every downloaded key and every local
 * setting. execute runs one HTTP POST on a new thread and delivers the outcome through the
 * request's listeners on the main looper, so that looper must run for them to be called. Nothing
 * here stores a download; a listener has to call saveConfig.
 */
package com.melmenia.hindibiriyani.com;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.oceaninfo.hindibiriyani.R;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stores the settings in SharedPreferences, reads them back with their defaults, and runs the
 * config download.
 */
public class ConfigLoader {
    /**
     * The local settings; the key of each is its name in settings.xml, which holds its default.
     */
    private static final int[] SETTINGS = {
            R.string.splash_ad_type, R.string.start_screen, R.string.ad_free_mode,
            R.string.full_screen, R.string.vpn_check, R.string.update_screen, R.string.update_title,
            R.string.back_press_status, R.string.back_press_type, R.string.exit_screen,
            R.string.history_ad_type, R.string.navigation_ad_type, R.string.show_extra_sites,
            R.string.native_ad_type, R.string.onesignal_app_id, R.string.global_value
    };
    private final Context context;
    private final SharedPreferences preferences;

    public ConfigLoader(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
    }

    public void saveConfig(AppConfig config) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : config.values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getConfig right after already sees the new values.
        editor.apply();
    }

    public AppConfig getConfig() {
        AppConfig config = new AppConfig();
        for (String key : AppConfig.DOWNLOADED_KEYS) {
            // A downloaded key that was never saved reads as an empty string, never null, so these
            // getters return "" before the first download.
            config.set(key, preferences.getString(key, ""));
        }
        Resources resources = context.getResources();
        for (int id : SETTINGS) {
            // The resource's entry name is used as the preference key, e.g. splash_ad_type for
            // R.string.splash_ad_type, so a value saved under that name overrides the resource
            // default.
            String key = resources.getResourceEntryName(id);
            config.set(key, preferences.getString(key, resources.getString(id)));
        }
        return config;
    }

    /**
     * Posts the request's body as JSON off the main thread, then hands the answer to the main
     * thread: onSuccess (null for an empty body) or onError, then onComplete.
     */
    public void execute(ConfigRequest request) {
        Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, so concurrent requests run in parallel and may answer
        // in any order.
        new Thread(() -> {
            String body;
            try {
                body = post(request.url, request.body);
            } catch (Exception e) {
                // The text is built on the worker thread, and onComplete follows onError in the
                // same main-thread task.
                String message = String.valueOf(e);
                main.post(() -> {
                    request.listener.onError(message);
                    request.completeListener.onComplete();
                });
                return;
            }
            main.post(() -> {
                try {
                    // An empty body gives onSuccess(null). A body that is not a JSON array, or
                    // that holds a non-object element, goes to onError instead. onComplete runs in
                    // both cases.
                    request.listener.onSuccess(body.isEmpty() ? null : new AdResponse(new JSONArray(body)));
                } catch (org.json.JSONException e) {
                    request.listener.onError(String.valueOf(e));
                }
                request.completeListener.onComplete();
            });
        }).start();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and each read may wait 15000 ms. A timeout throws, and execute reports it
            // through onError.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Integer division keeps only the status class: 200 to 299 give 2 and pass, while e.g.
            // 404 gives 4 and throws.
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(answer);
            }
            // trim removes surrounding whitespace, so a body of only blanks or newlines counts as
            // empty in execute.
            return answer.toString(StandardCharsets.UTF_8.name()).trim();
        } finally {
            // Runs even when the status check or a stream throws.
            connection.disconnect();
        }
    }
}
