package com.melmenia.hindibiriyani.com;

import android.app.Application;

import com.melmenia.hindibiriyani.oceaninfo.TUBE_SCDS;

import java.io.File;

/**
 * The application: holds the download folder and the close listener of the main screen's
 * overlays.
 */
public class TUBE_AD extends Application {
    public static File appDirectory;
    private static TUBE_AD instance;
    private TUBE_SCDS.CloseListener closeListener;

    public static TUBE_AD getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appDirectory = new File(getExternalFilesDir(null), "Downloads");
    }

    public TUBE_SCDS.CloseListener getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(TUBE_SCDS.CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
