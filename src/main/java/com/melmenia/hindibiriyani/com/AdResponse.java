/*
 * Turns the config answer's JSON array into AdItem wrappers, kept in array order. getJSONObject
 * throws when an element is not an object, so one bad element fails the whole answer.
 */
package com.melmenia.hindibiriyani.com;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The config answer: a JSON array of items.
 */
public class AdResponse {
    private final List<AdItem> items = new ArrayList<>();

    public AdResponse(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            items.add(new AdItem(array.getJSONObject(i)));
        }
    }

    public List<AdItem> getItems() {
        return items;
    }
}
