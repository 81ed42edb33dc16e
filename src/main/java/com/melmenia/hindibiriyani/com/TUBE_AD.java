/*
 * Application subclass that sets a static instance and a download folder in onCreate and registers
 * itself for its own activity callbacks. Of those callbacks, only onActivityResumed acts: it
 * records the activity, and TUBE_AE shows its ad over that activity. The close listener is a plain
 * slot that others set and read. getInstance and appDirectory stay null until onCreate has run.
 */
package com.melmenia.hindibiriyani.com;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.melmenia.hindibiriyani.oceaninfo.TUBE_SCDS;

import java.io.File;

/**
 * The application: holds the download folder, the close listener of the main screen's overlays
 * and the screen on top (the one resumed last).
 */
public class TUBE_AD extends Application implements Application.ActivityLifecycleCallbacks {
    public static File appDirectory;
    private static TUBE_AD instance;
    private TUBE_SCDS.CloseListener closeListener;
    private Activity currentActivity;

    public static TUBE_AD getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appDirectory = new File(getExternalFilesDir(null), "Downloads");
        registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public TUBE_SCDS.CloseListener getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(TUBE_SCDS.CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Never cleared on pause or destroy, so this keeps the last resumed activity until another
        // one resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
