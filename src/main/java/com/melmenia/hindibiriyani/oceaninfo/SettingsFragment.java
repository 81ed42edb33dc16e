/*
 * Builds the settings overlay, which shows the download folder's absolute path and offers a button
 * that empties the page history kept by TUBE_S.
 */
package com.melmenia.hindibiriyani.oceaninfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melmenia.hindibiriyani.com.TUBE_AD;
import com.oceaninfo.hindibiriyani.R;

/**
 * Overlay showing where downloads are saved, with a button that clears the history.
 */
public class SettingsFragment extends OverlayFragment {

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tube_e, container, false);
        ((TextView) view.findViewById(R.id.settings_folder)).setText(TUBE_AD.appDirectory.getAbsolutePath());
        view.findViewById(R.id.settings_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the history key; a TUBE_S screen that is already open keeps its
                // list, which it loaded in onCreate.
                TUBE_S.clear(getActivity());
                Toast.makeText(getActivity(), "History cleared", Toast.LENGTH_SHORT).show();
            }
        });

        // As in the other overlays, back removes this fragment until its view is destroyed.
        closeOnBack();
        return view;
    }
}
