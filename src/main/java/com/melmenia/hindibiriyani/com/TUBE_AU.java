/*
 * Runs a splash screen that checks connectivity, requests storage, camera and audio permissions,
 * and downloads the ad config before moving on to TUBE_AS. Without a connection a non-cancelable
 * Retry dialog repeats the check; with one, the config download starts after the permission answer
 * or, when nothing needs asking, 2.5 s later. The download stores either the returned fields or
 * empty strings, then initOneSignal starts push and ad SDKs and calls showAdThenNext 6 s later.
 * showAdThenNext shows an app-open ad, an Admob interstitial or nothing, and then opens TUBE_AS.
 * The settings field is static and is reloaded after each successful download.
 */
package com.melmenia.hindibiriyani.com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.oceaninfo.hindibiriyani.R;
import com.onesignal.OneSignal;

import java.util.ArrayList;

public class TUBE_AU extends AppCompatActivity {
    private Handler handler;
    private ConfigLoader prefs;
    /**
     * Static, so it is shared by every instance and outlives the activity; onCreate and a
     * successful download both reassign it.
     */
    private static AppConfig settings;
    private Runnable permissionCheckTask;
    /**
     * Delay in milliseconds before the scheduled config download.
     */
    private long delayMillis = 2500;

    /**
     * Reused across responses and cleared before each fill.
     */
    private ArrayList<AdItem> responseItems = new ArrayList<>();
    TUBE_AD application;
    TUBE_AE openAdHelper;


    final String adPlacement = "Interstitial_Android";

    /**
     * Permission Request
     */
    private void requestPermissionsAndStart() {
        // Set from the stored config before the download and set again after a successful one.
        Constants.globalValue = settings.getGlobalValue();
        Log.d("fdxgcxgfdg", ":" + settings.getGlobalValue());
        // Below API M permissions are granted at install, so the download is scheduled as when
        // all five are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_DENIED ||
                    checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED)) {
            // The same request code is matched in onRequestPermissionsResult, which continues the
            // flow.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO}, Constants.RequestCode.PERMISSION);
        } else {
            // The no-argument Handler binds to the calling thread's looper, the main thread here.
            handler = new Handler();
            permissionCheckTask = new Runnable() {
                @Override
                public void run() {

                    // Checked when the task fires; with no active network then, the download and
                    // every later step are skipped.
                    if (isNetworkAvailable()) {
                        downloadAdConfig();
                    }
                }
            };
            handler.postDelayed(permissionCheckTask, delayMillis);
        }
    }

    /**
     * Check Internet By Using Network Call
     */

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only requires an active network to exist, while checkInternetConnection also requires it
        // to be connected.
        return activeNetworkInfo != null;
    }

    /**
     * OneSignal Init
     */
    private void initOneSignal() {
        // Logs at verbose level and shows no visual log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(settings.getOneSignalAppId());
        OneSignal.d1(true);
        //Admob Nativ
        new NativeAdLoader().initialize(this);
        //Admob Banner Nativ
        new BannerAdLoader().initialize(this);
        //Admob Banner & Interstitial
        AdManager.getInstance().initialize(this);

        Handler handler = new Handler(Looper.getMainLooper());
        // showAdThenNext runs 6 s later on the main thread, whichever path led here.
        handler.postDelayed(new Runnable() {
            public void run() {
                showAdThenNext();
            }
        }, 6000);
    }

    /**
     * Load Config
     */
    private void downloadAdConfig() {
        Log.e("DIR==>", TUBE_AD.appDirectory + "");
        // mkdir creates only the last directory level, and its result is not checked.
        if (!TUBE_AD.appDirectory.exists()) {
            Log.e("DIR==>", "CREATE");
            TUBE_AD.appDirectory.mkdir();
        } else {
            Log.e("DIR==>", "exists");
        }
        //rest url
        ConfigRequest jsonObjReq = new ConfigRequest(
                Constants.Api.ADID, buildConfigJson(), new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // A null response goes on with the stored config, as a failed request does.
                if (response == null) {
                    initOneSignal();
                    return;
                }
                responseItems.clear();
                AdResponse adResponse = (AdResponse) response;
                responseItems.addAll(adResponse.getItems());
                // Expects at least one item; an empty list throws here and initOneSignal is never
                // reached.
                AdItem adItems = responseItems.get(0);
                // Case-sensitive: only the exact string "true" counts as success.
                boolean success = adItems.getSuccess().equals("true");
                String id = adItems.getId();
                String status = adItems.getStatus();
                String version_code = adItems.getVersionCode();
                String update_cancel = adItems.getUpdateCancel();
                String share_app_link = adItems.getShareAppLink();
                String ump_test_device = adItems.getUmpTestDevice();
                String update_version = adItems.getUpdateVersion();
                String update_description = adItems.getUpdateDescription();
                String update_link = adItems.getUpdateLink();
                String start_status = adItems.getStartStatus();
                String start_ad_type = adItems.getStartAdType();
                String start_inter_id = adItems.getStartInterId();
                String start_over = adItems.getStartOver();
                String start_count = adItems.getStartCount();
                String banner_status = adItems.getBannerStatus();
                String banner_ad_type = adItems.getBannerAdType();
                String banner_fb_id = adItems.getBannerFbId();
                String banner_admob_id = adItems.getBannerAdmobId();
                String banner_refresh = adItems.getBannerRefresh();
                String four_status = adItems.getFourStatus();
                String four_native_fb_id = adItems.getFourNativeFbId();
                String four_native_admob_id = adItems.getFourNativeAdmobId();
                String four_inter_fb_id = adItems.getFourInterFbId();
                String four_inter_admob_id = adItems.getFourInterAdmobId();
                String five_button_status = adItems.getFiveButtonStatus();
                String five_native_fb_id = adItems.getFiveNativeFbId();
                String five_native_id_id = adItems.getFiveNativeIdId();
                String five_inter_fb = adItems.getFiveInterFb();
                String five_inter_admob = adItems.getFiveInterAdmob();
                String app_open_fb = adItems.getAppOpenFb();
                String app_open_status = adItems.getAppOpenStatus();
                String app_open_ID = adItems.getAppOpenId();
                String app_open_session = adItems.getAppOpenSession();
                String app_close = adItems.getAppClose();
                String rater_version = adItems.getRaterVersion();
                String open_ad_unit_id_exit = adItems.getOpenAdUnitIdExit();
                String moreapp = adItems.getMoreapp();
                String ump_status = adItems.getUmpStatus();
                String ump_type = adItems.getUmpType();
                String result_admob_id = adItems.getResultAdmobId();
                if (success == true) {
                    // The whole stored config is replaced with a new AppConfig built from the
                    // first item's fields.
                    prefs.saveConfig(new AppConfig()
                            .setId(id)
                            .setStatus(status)
                            .setVersionCode(version_code)
                            .setUpdateCancel(update_cancel)
                            .setShareAppLink(share_app_link)
                            .setUmpTestDevice(ump_test_device)
                            .setUpdateDescription(update_description)
                            .setUpdateVersion(update_version)
                            .setUpdateLink(update_link)
                            .setStartStatus(start_status)
                            .setStartAdType(start_ad_type)
                            .setStartInterId(start_inter_id)
                            .setStartOver(start_over)
                            .setStartCount(start_count)
                            .setBannerStatus(banner_status)
                            .setBannerAdType(banner_ad_type)
                            .setBannerFbId(banner_fb_id)
                            .setBannerAdmobId(banner_admob_id)
                            .setBannerRefresh(banner_refresh)
                            .setFourStatus(four_status)
                            .setFourNativeFbId(four_native_fb_id)
                            .setFourNativeAdmobId(four_native_admob_id)
                            .setFourInterFbId(four_inter_fb_id)
                            .setFourInterAdmobId(four_inter_admob_id)
                            .setFiveButtonStatus(five_button_status)
                            .setFiveNativeFbId(five_native_fb_id)
                            .setFiveNativeIdId(five_native_id_id)
                            .setFiveInterFb(five_inter_fb)
                            .setFiveInterAdmob(five_inter_admob)
                            .setAppOpenFb(app_open_fb)
                            .setAppOpenStatus(app_open_status)
                            .setAppOpenId(app_open_ID)
                            .setAppOpenSession(app_open_session)
                            .setAppClose(app_close)
                            .setRaterVersion(rater_version)
                            .setOpenAdUnitIdExit(open_ad_unit_id_exit)
                            .setMoreapp(moreapp)
                            .setUmpStatus(ump_status)
                            .setUmpType(ump_type)
                            .setResultAdmobId(result_admob_id));

                    // Reread so the static settings match what was just saved.
                    settings = prefs.getConfig();
                    Constants.globalValue = settings.getGlobalValue();
                } else {
                    // On failure every listed field is stored as an empty string, overwriting the
                    // values saved earlier.
                    prefs.saveConfig(new AppConfig()
                            .setId("")
                            .setStatus("")
                            .setVersionCode("")
                            .setUpdateCancel("")
                            .setShareAppLink("")
                            .setUmpTestDevice("")
                            .setUpdateVersion("")
                            .setUpdateDescription("")
                            .setUpdateLink("")
                            .setStartStatus("")
                            .setStartAdType("")
                            .setStartInterId("")
                            .setStartOver("")
                            .setStartCount("")
                            .setBannerStatus("")
                            .setBannerAdType("")
                            .setBannerFbId("")
                            .setBannerAdmobId("")
                            .setBannerRefresh("")
                            .setFourStatus("")
                            .setFourNativeFbId("")
                            .setFourNativeAdmobId("")
                            .setFourInterFbId("")
                            .setFourInterAdmobId("")
                            .setFiveButtonStatus("")
                            .setFiveNativeFbId("")
                            .setFiveNativeIdId("")
                            .setFiveInterFb("")
                            .setFiveInterAdmob("")
                            .setAppOpenFb("")
                            .setAppOpenStatus("")
                            .setAppOpenId("")
                            .setAppOpenSession("")
                            .setAppClose("")
                            .setRaterVersion("")
                            .setOpenAdUnitIdExit("")
                            .setMoreapp("")
                            .setUmpStatus("")
                            .setUmpType("")
                            .setResultAdmobId(""));
                }

                // Both branches continue to the same step, so the flow advances whatever the
                // response says.
                initOneSignal();

            }

            @Override
            public void onError(String error) {
                // Logged, then the app goes on with the config stored at onCreate.
                Log.e("error", error);
                initOneSignal();
            }
        }, new RequestCompleteListener() {
            @Override
            public void onComplete() {

            }
        }
        );
        // The request is handed to prefs.execute, which sends it.
        prefs.execute(jsonObjReq);
    }

    /**
     * Hide FullScreent
     */
    @SuppressLint("NewApi")
    public void hideSystemUi() {

        // Same version split as the start screen, but applied unconditionally, with no full-screen
        // setting check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Config Param Passivesion
     */

    public String buildConfigJson() {
        // accumulate on a new key acts like put, giving a body such as
        // {"functionality":"ad_id","article_id":"<package name>"}.
        org.json.JSONObject jsonobject = new org.json.JSONObject();
        try {
            jsonobject.accumulate("functionality", "ad_id");
            jsonobject.accumulate("article_id", getPackageName());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        String json = jsonobject.toString();
        Utils.log("JSON", json);
        return json;
    }

    /**
     * Check Internet Connection
     */
    public Boolean checkInternetConnection() {
        // Get Connectivity Manager
        final ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // Requires a connected network, not just an active one.
        if (networkInfo != null && networkInfo.isConnected()) {
            requestPermissionsAndStart();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(TUBE_AU.this);
            builder.setTitle("Internet Connection Failed");
            builder.setCancelable(false);
            builder.setMessage("Please Check Your Internet connection ")
                    .setPositiveButton("Retry",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Retry runs the whole check again; because the dialog cannot
                                    // be cancelled, Retry is the only way forward while offline.
                                    TUBE_AU.this.checkInternetConnection();
                                }
                            });
            builder.show();
        }
        // The only return statement returns false, so the result says nothing about the
        // connection.
        return false;
    }

    public void showAdThenNext() {


        // The values are distinct, so at most one branch runs; an unknown splash type leaves the
        // user on this screen.
        if (settings.getSplashAdType().equalsIgnoreCase("NO")) {
            openMainActivity();
        }

        if (settings.getSplashAdType().equalsIgnoreCase("Open")) {
            // TUBE_AE gets the application object from onCreate and calls back when the ad
            // finishes.
            openAdHelper = new TUBE_AE(application, new TUBE_AE.OnAdCompleteListener() {
                @Override
                public void onAdComplete() {
                    openMainActivity();
                }
            });
            openAdHelper.loadAd();

            // Checked right after loadAd; if the ad is not ready yet, one more check runs 2 s
            // later.
            if (openAdHelper.isAdAvailable()) {
                // isShowingAd is set to true before showAd and to false when the ad is skipped.
                openAdHelper.isShowingAd = true;
                openAdHelper.showAd();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (openAdHelper.isAdAvailable()) {
                            openAdHelper.isShowingAd = true;
                            openAdHelper.showAd();
                        } else {
                            openAdHelper.isShowingAd = false;
                            // After the second failed check the main screen opens without an ad.
                            openMainActivity();
                        }
                    }
                }, 2000);
            }


        }

        if (settings.getSplashAdType().equalsIgnoreCase("Admob")) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    // Opened only from onComplete; unlike the start screen, no flags clear the
                    // task, so this splash stays below TUBE_AS.
                    Intent i = new Intent(getApplicationContext(), TUBE_AS.class);
                    startActivity(i);
                }
            });
        }
    }

    public void openMainActivity() {
        // This activity is not finished, so it remains in the back stack.
        Intent i = new Intent(getApplicationContext(), TUBE_AS.class);
        startActivity(i);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tube_v);
        //Get Ad Value
        application = TUBE_AD.getInstance();
        //Get All data
        prefs = new ConfigLoader(this);
        // Must be set before checkInternetConnection, since requestPermissionsAndStart reads it
        // straight away.
        settings = prefs.getConfig();
        checkInternetConnection();
        hideSystemUi();
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored.
        if (requestCode == Constants.RequestCode.PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only a storage denial stops the flow, and only below API 33: from 33 on these
                // storage permissions are never granted. Denied camera or audio permissions still
                // lead to the download.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                        (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                        (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED))) {
                    // Shows a toast and stops, leaving the user on the splash screen.
                    Utils.showToast(this, Utils.getString(this, R.string.external_storage_permission), Toast.LENGTH_SHORT);
                    return;
                }
            }
            // Unlike the no-prompt path, this download starts at once, with no 2.5 s delay and no
            // network check.
            downloadAdConfig();
        }
    }
}
