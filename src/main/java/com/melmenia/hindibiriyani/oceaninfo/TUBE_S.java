/*
 * Stores the browser's history as one JSON array string under a single SharedPreferences key.
 * record reads the whole list, moves the URL to the front and writes it back; load parses it;
 * clear drops the key. The activity shows a snapshot loaded in onCreate and opens a tapped URL by
 * starting TUBE_SCDS with that URL as the intent data.
 */
package com.melmenia.hindibiriyani.oceaninfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.oceaninfo.hindibiriyani.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * History: the pages the browser opened, newest first. A tap opens the page in TUBE_SCDS. The
 * history itself is a JSON array of URLs in SharedPreferences.
 */
public class TUBE_S extends AppCompatActivity {

    private static final String PREFS = "history";
    private static final String KEY = "pages";

    /**
     * Puts the URL first; an earlier visit of the same URL is dropped.
     */
    public static void record(Context context, String url) {
        List<String> pages = load(context);
        // Drops the first equal entry, so [b, a] recorded with a becomes [a, b].
        pages.remove(url);
        pages.add(0, url);
        // apply returns before the write reaches disk, but later reads in this process already see
        // the new list.
        prefs(context).edit().putString(KEY, new JSONArray(pages).toString()).apply();
    }

    /** Newest first. */
    public static List<String> load(Context context) {
        List<String> pages = new ArrayList<>();
        try {
            // A missing key, as after clear, reads as an empty array and so gives an empty list.
            JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                pages.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pages;
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tube_h);
        final List<String> pages = load(this);
        ListView list = findViewById(R.id.history_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pages));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pages is the same list the adapter shows, so position picks the tapped row's
                // URL.
                startActivity(new Intent(TUBE_S.this, TUBE_SCDS.class).setData(Uri.parse(pages.get(position))));
            }
        });
    }
}
