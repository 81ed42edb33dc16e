/*
 * Builds the Downloads overlay from a listing of the folder taken once, when the view is made, so
 * a file saved while the overlay is open appears only when it is opened again.
 */
package com.melmenia.hindibiriyani.oceaninfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melmenia.hindibiriyani.com.TUBE_AD;
import com.oceaninfo.hindibiriyani.R;

import java.util.Arrays;

/**
 * Overlay listing the files saved in TUBE_AD.appDirectory.
 */
public class DownloadsFragment extends OverlayFragment {

    public DownloadsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tube_d, container, false);
        ((TextView) view.findViewById(R.id.list_title)).setText("Downloads");
        // list() is null when the folder does not exist yet
        String[] names = TUBE_AD.appDirectory.list();
        if (names == null) {
            names = new String[0];
        }
        // Uses String's natural order, so uppercase names sort before lowercase ones, e.g. "Zip"
        // before "apk".
        Arrays.sort(names);
        ListView list = view.findViewById(R.id.list_items);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));

        // The activity's back now removes this overlay, until OverlayFragment.onDestroyView
        // unhooks it.
        closeOnBack();
        return view;
    }
}
