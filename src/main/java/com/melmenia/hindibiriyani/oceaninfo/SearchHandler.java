package com.melmenia.hindibiriyani.oceaninfo;

import android.net.Uri;
import android.util.Patterns;
import android.widget.EditText;

/**
 * Turns the search bar's text into a URL and loads it in the browser: an address as it is
 * ("https://" added when it has no scheme), anything else as a web search.
 */
public class SearchHandler {

    private final EditText searchBar;
    private final TUBE_SCDS activity;

    public SearchHandler(EditText searchBar, TUBE_SCDS activity) {
        this.searchBar = searchBar;
        this.activity = activity;
    }

    public void search() {
        String text = searchBar.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        String url;
        if (text.matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            url = text;
        } else if (Patterns.WEB_URL.matcher(text).matches()) {
            url = "https://" + text;
        } else {
            url = "https://www.google.com/search?q=" + Uri.encode(text);
        }
        activity.getBookmarkFragment().loadUrl(url);
    }
}
