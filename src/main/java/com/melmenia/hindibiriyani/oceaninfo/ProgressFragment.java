package com.melmenia.hindibiriyani.oceaninfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oceaninfo.hindibiriyani.R;

/**
 * Overlay listing the browser's downloads still running with their progress, refreshed every
 * 500 ms while it is resumed.
 */
public class ProgressFragment extends OverlayFragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayAdapter<String> adapter;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            adapter.clear();
            for (BookmarkFragment.Download download : BookmarkFragment.downloads) {
                // The length is -1 when the server does not send it
                adapter.add(download.length > 0
                        ? download.name + "  " + download.read * 100 / download.length + "%"
                        : download.name + "  " + download.read + " bytes");
            }
            handler.postDelayed(this, 500);
        }
    };

    public ProgressFragment() {
    }

    /**
     * The downloads list is static in BookmarkFragment, so nothing is kept from the activity.
     */
    public ProgressFragment(TUBE_SCDS activity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tube_d, container, false);
        ((TextView) view.findViewById(R.id.list_title)).setText("Progress");
        ListView list = view.findViewById(R.id.list_items);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);

        closeOnBack();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(refresh);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }
}
