package com.melmenia.hindibiriyani.oceaninfo;

import androidx.fragment.app.Fragment;

/**
 * An overlay over the browser in main_content: while it is open, back removes it.
 */
abstract class OverlayFragment extends Fragment {

    /**
     * Called when the overlay's view is made.
     */
    void closeOnBack() {
        ((TUBE_SCDS) getActivity()).setAdCloseListener(new TUBE_SCDS.CloseListener() {
            @Override
            public void onClose() {
                ((TUBE_SCDS) getActivity()).getSupportFragmentManager().beginTransaction()
                        .remove(OverlayFragment.this).commit();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((TUBE_SCDS) getActivity()).setAdCloseListener(null);
    }
}
