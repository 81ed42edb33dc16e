/*
 * Start screen that loads an AppConfig through ConfigLoader in onCreate and lets its string
 * settings decide everything else: which ad SDKs start, which banner and native ads go into the
 * layout, whether the update or VPN dialog appears, and which activity the Go button opens.
 * onCreate must read the config before any other step, because most later steps read appConfig.
 * Leaving the screen either starts the target activity directly or waits for an interstitial
 * callback, from AdManager or a Facebook InterstitialAd, before starting it. The Facebook ad
 * objects are kept in fields so onDestroy can release them.
 */
package com.melmenia.hindibiriyani.com;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenia.hindibiriyani.oceaninfo.TUBE_SCDS;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.oceaninfo.hindibiriyani.R;
import com.onesignal.OneSignal;

public class TUBE_AS extends AppCompatActivity {

    /**
     * Public and static, so it is shared by every instance and can be set from other classes; here
     * it is only read and cleared in onBackPressed, where a true value swallows one back press.
     */
    public static boolean IS_WAITING_FOR_EXIT = false;
    /**
     * adContainer receives the rendered Facebook native ad; bannerContainer is looked up only when
     * a Facebook banner type is configured.
     */
    LinearLayout adContainer, bannerContainer;
    AdView facebookAdview;
    ImageView Go, moreapp;
    /**
     * Shared by the update dialog and the VPN dialog; when both are shown, it ends up holding the
     * VPN dialog, because checkVPN runs after showUpdateDialog in onCreate.
     */
    ProgressDialog mProgressDialog;
    /**
     * Set by loadFacebookNativeAd, read inside its listener to render the ad, and destroyed in
     * onDestroy.
     */
    public NativeAd nativeAd;

    /**
     * Replaced on each Facebook interstitial path of openNextScreen.
     */
    private InterstitialAd interstitialAd;
    private ConfigLoader configLoader;
    private AppConfig appConfig;
    private final String TAG = "NativeAdActivity";

    /**
     * Needs appConfig already loaded, since setAppId reads the OneSignal id from it. The two
     * loaders and AdManager are initialized here so that the later load calls in loadBanners,
     * initAds and openNextScreen find them ready. The first setLogLevel argument sets logcat
     * output to verbose and the second turns off on-screen alerts.
     */
    private void initSDKs() {
      new NativeAdLoader().initialize(this);
     new BannerAdLoader().initialize(this);
        AdManager.getInstance().initialize(this);
        AudienceNetworkAds.initialize(this);
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(appConfig.getOneSignalAppId());
        OneSignal.d1(true);
    }

    /**
     * Must run before initAds, because the Facebook native listener adds its view to adContainer.
     */
    private void initNativeAdContainer() {
        adContainer = findViewById(R.id.facebook_native_1);
    }

    /**
     * The Facebook check reads a different setting from the AdMob checks, so a Facebook native ad
     * and an AdMob native ad can both be requested. The two AdMob values compare the same string,
     * so at most one of them matches.
     */
    private void initAds() {
        if (appConfig.getFacebookNativeType().equalsIgnoreCase("Facebook")) {
            loadFacebookNativeAd();

        }

        if (appConfig.getAdmobNativeType().equalsIgnoreCase("Admob_Nativ_Full")) {
            new NativeAdLoader().loadFullNativeAd(this, null);

        }

        if (appConfig.getAdmobNativeType().equalsIgnoreCase("Admob_Nativ")) {
            new NativeAdLoader().loadNativeAd(this, null);
        }
    }

    /**
     * On API levels above 11 and below 19, only the navigation bar is hidden; from 19 on,
     * IMMERSIVE_STICKY is added so the bars reappear briefly after a swipe and hide again. At 11
     * or below nothing changes. Any exception, such as a null setting reaching equalsIgnoreCase,
     * is printed and the window stays as it is.
     */
    public void stateFullScreenMode() {
        try {
            if (appConfig.getFullScreen().equalsIgnoreCase("YES")) {
                int sdkint = android.os.Build.VERSION.SDK_INT;
                if (sdkint > Build.VERSION_CODES.HONEYCOMB && sdkint < Build.VERSION_CODES.KITKAT) {
                    View v = getWindow().getDecorView();
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (sdkint >= Build.VERSION_CODES.KITKAT) {
                    View v = getWindow().getDecorView();
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Go routes through openNextScreen. An exception from the more-apps click, such as no app able
     * to handle the URL, is printed and nothing else happens.
     */
    private void initUI() {
        Go = findViewById(R.id.Go);
        Go.setOnClickListener(v -> openNextScreen());
        moreapp = findViewById(R.id.moreapp_1);
        moreapp.setOnClickListener(v -> {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getMoreAppsUrl()));
                startActivity(i);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // OPENS THE CONFIGURED START SCREEN, WITH AN INTERSTITIAL FIRST IF ENABLED
    public void openNextScreen() {

        // Start screen "1" targets TUBE_SCDS and "2" targets TUBE_AT; any other value makes the Go
        // button do nothing. Any ad-free value other than "NO" starts the target with no ad, and
        // with ad-free "NO", an interstitial type that is not "NO", "Admob" or "Facebook" also
        // starts nothing. Example: start "2", ad-free "no", interstitial "facebook" calls
        // loadInterstitialToSecondHome, and TUBE_AT starts when the ad is dismissed or fails.
        if (appConfig.getStartScreen().equalsIgnoreCase("1")) {
            if (appConfig.getAdFreeMode().equalsIgnoreCase("NO")) {
                if (appConfig.getInterstitialType().equalsIgnoreCase("NO")) {
                    Intent i = new Intent(getApplicationContext(), TUBE_SCDS.class);
                    startActivity(i);

                }

                if (appConfig.getInterstitialType().equalsIgnoreCase("Admob")) {
                    // The target starts only when AdManager invokes onComplete.
                    AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent i = new Intent(getApplicationContext(), TUBE_SCDS.class);
                            startActivity(i);
                        }
                    });

                }

                if (appConfig.getInterstitialType().equalsIgnoreCase("Facebook")) {
                    // Unlike the direct paths, the Facebook path starts the target from its
                    // listener with NEW_TASK and CLEAR_TASK, which removes this activity from the
                    // task.
                    loadInterstitialToHome();

                }

            } else {
                Intent i = new Intent(getApplicationContext(), TUBE_SCDS.class);
                startActivity(i);
            }
        }


        // Checked separately from the "1" block, but since both compare the same setting, at most
        // one block runs.
        if (appConfig.getStartScreen().equalsIgnoreCase("2")) {
            if (appConfig.getAdFreeMode().equalsIgnoreCase("NO")) {

                if (appConfig.getInterstitialType().equalsIgnoreCase("NO")) {
                    Intent i = new Intent(getApplicationContext(), TUBE_AT.class);
                    startActivity(i);

                }

                if (appConfig.getInterstitialType().equalsIgnoreCase("Admob")) {
                    AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent i = new Intent(getApplicationContext(), TUBE_AT.class);
                            startActivity(i);
                        }
                    });


                }


                if (appConfig.getInterstitialType().equalsIgnoreCase("Facebook")) {
                    loadInterstitialToSecondHome();

                }
            } else {
                Intent i = new Intent(getApplicationContext(), TUBE_AT.class);
                startActivity(i);
            }
        }
    }

    /**
     * Each check compares the same setting against a different value, so at most one banner loads.
     * The Facebook types go into facebook_banner_1 and the AdMob types into adMob_banner_1.
     */
    public void loadBanners() {
        if (appConfig.getBannerType().equalsIgnoreCase("Facebook")) {
            loadFacebookBanner50();
        }
        if (appConfig.getBannerType().equalsIgnoreCase("Facebook_90")) {
            loadFacebookBanner90();
        }
        if (appConfig.getBannerType().equalsIgnoreCase("Admob")) {
          loadAdmobBanner();
        }

        if (appConfig.getBannerType().equalsIgnoreCase("Admob_90")) {
            loadAdmobLargeBanner();
        }

        if (appConfig.getBannerType().equalsIgnoreCase("Admob_Banner_Nativ")) {
            new BannerAdLoader().loadBannerNativeAd(this, null);
        }
    }


    /**
     * super is never called, so back never closes this screen. It opens TUBE_AR instead, unless
     * the static flag is set, in which case the press only clears the flag.
     */
    @Override
    public void onBackPressed() {
        if (!IS_WAITING_FOR_EXIT) {
            Intent i = new Intent(TUBE_AS.this, TUBE_AR.class);
            startActivity(i);
        } else {
            IS_WAITING_FOR_EXIT = false;
        }

    }

    @Override
    protected void onDestroy() {
        // Each field is null unless the config picked a Facebook banner, interstitial or native
        // ad, so all three are checked. Only the most recently created instance of each is
        // released here.
        if(facebookAdview != null) facebookAdview.destroy();
        if(interstitialAd != null) interstitialAd.destroy();
        if(nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById, and the config must be loaded before
        // initSDKs and the other steps that read it. checkAppRunning can start TUBE_AP on top of
        // this screen after its own setup is done.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tube_s);
        configLoader = new ConfigLoader(this);
        appConfig = configLoader.getConfig();
        initSDKs();
        initNativeAdContainer();
        initUI();

        // check if update is available or not
        showUpdateDialog();
        // check fullscreen is enable or not
        stateFullScreenMode();
      loadBanners();
        initAds();
        // check if app opened at first time
        checkAppRunning();
        checkVPN();

    }


    @Override
    protected void onResume() {
        // onResume also follows onCreate, so on the first show these AdMob loads run once from
        // initAds or loadBanners and again here; each later return to the screen runs them again.
        // Facebook banners and native ads are not reloaded here.
        super.onResume();
        if (appConfig.getAdmobNativeType().equalsIgnoreCase("Admob_Nativ_Full")) {
            new NativeAdLoader().loadFullNativeAd(this, null);

        }

        if (appConfig.getAdmobNativeType().equalsIgnoreCase("Admob_Nativ")) {
            new NativeAdLoader().loadNativeAd(this, null);
        }

        if (appConfig.getBannerType().equalsIgnoreCase("Admob_Banner_Nativ")) {
            new BannerAdLoader().loadBannerNativeAd(this, null);
        }


    }


    // ================================= ADS SDKS =================================

    // FACEBOOK NATIVE ADS
    private void loadFacebookNativeAd() {

        // Each call makes a new NativeAd and replaces the field. The listener reads the field, not
        // its ad argument, when rendering.
        nativeAd = new NativeAd(this, appConfig.getFacebookAdId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // onError is empty, so on a failed load the container keeps whatever it already
                // held.
                View adView = NativeAdView.render(TUBE_AS.this, nativeAd);

                float scale = getResources().getDisplayMetrics().density;

                // Convert the default layout parameters so that they take into account the
                // device's screen density.
                int heightPixels = (int) (350 * scale + 0.5f);
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, heightPixels);

                // Add the Ad view into the ad container.
                adContainer.addView(adView, layoutParams);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        // The listener goes in through the load config; loadAd returns at once and the callbacks
        // arrive later.
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        nativeAd.loadAd(loadAdConfig);
    }

    // FACEBOOK BANNER ADS 50
    public void loadFacebookBanner50() {
        // Each call adds another AdView to the container; loadBanners calls it once per onCreate.
        // The container is made visible as soon as the request is sent, before any ad arrives.
        facebookAdview = new AdView(this, appConfig.getFacebookAdId(), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        bannerContainer = findViewById(R.id.facebook_banner_1);
        // Add the ad view to your activity layout
        bannerContainer.addView(facebookAdview);
        // Request an ad
        facebookAdview.loadAd();
        bannerContainer.setVisibility(View.VISIBLE);
    }

    // FACEBOOK BANNER ADS 90
    public void loadFacebookBanner90() {
        // Same as the 50 banner except for the 90-pixel-high size, sharing the same container and
        // field.
        facebookAdview = new AdView(this, appConfig.getFacebookAdId(), AdSize.BANNER_HEIGHT_90);
        // Find the Ad Container
        bannerContainer = findViewById(R.id.facebook_banner_1);
        // Add the ad view to your activity layout
        bannerContainer.addView(facebookAdview);
        // Request an ad
        facebookAdview.loadAd();
        bannerContainer.setVisibility(View.VISIBLE);
    }

    // FACEBOOK 2ND INTERSTITIAL ADS
    private void loadInterstitialToSecondHome() {
        // A Go pressed again replaces the interstitial, so the earlier one is released first.
        if(interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(this, appConfig.getFacebookInterstitialId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // When the ad fails, the target still starts, so a Go press always leads
                // somewhere.
                Intent myIntent = new Intent(getApplicationContext(), TUBE_AT.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads, so the delay between the tap and the target equals
                // the ad's load time.
                interstitialAd.show(); // display the ads
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // With the application context, NEW_TASK and CLEAR_TASK start TUBE_AT as the root
                // of a fresh task, clearing this activity and anything under it.
                Intent myIntent = new Intent(getApplicationContext(), TUBE_AT.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    // FACEBOOK FIRST INTERSTITIAL ADS
    private void loadInterstitialToHome() {
        // A Go pressed again replaces the interstitial, so the earlier one is released first.
        if(interstitialAd != null) interstitialAd.destroy();
        // Same flow as loadInterstitialToSecondHome, except that both the error and dismiss
        // callbacks start TUBE_SCDS instead of TUBE_AT.
        interstitialAd = new InterstitialAd(this,  appConfig.getFacebookInterstitialId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Intent myIntent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show(); // display the ads
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Intent myIntent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    // ADMOB BANNER ADS
    public void loadAdmobBanner() {
        // BANNER is the standard 320x50 dp size. The listener is set after loadAd is called, and
        // each override only calls super, so load results change nothing on screen.
        String admobBanner = appConfig.getAdmobBannerId();
        final RelativeLayout container = findViewById(R.id.adMob_banner_1);
        final com.google.android.gms.ads.BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(admobBanner);
        container.addView(adView);
        final com.google.android.gms.ads.AdRequest adsRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adsRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    // ADMOB BANNER ADS FOR THE Admob_90 SETTING
    public void loadAdmobLargeBanner() {
        // Uses the same AdMob banner id and container as loadAdmobBanner, but LARGE_BANNER, which
        // is 320x100 dp.
        String admobBanner = appConfig.getAdmobBannerId();
        final RelativeLayout container = findViewById(R.id.adMob_banner_1);
        final com.google.android.gms.ads.BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        adView.setAdUnitId(admobBanner);
        container.addView(adView);
        final com.google.android.gms.ads.AdRequest adsRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adsRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {


            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }


    // ================================= LOGIC =================================


    // CHECK IF APP IS FIRST RUN
    public void checkAppRunning() {
        // A missing key reads as true, so a fresh install opens TUBE_AP. This class only reads the
        // flag and never writes it.
        SharedPreferences preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
        if (isFirstRun) {
            Intent intent = new Intent(this, TUBE_AP.class);
            startActivity(intent);
        }
    }

    // SHOW DIALOG IF CHECK UPDATE IS ENABLE
    private void showUpdateDialog() {
        try {
            // Only the value "Update_First", ignoring case, shows the dialog; any exception,
            // including a null setting, is printed and no dialog appears.
            if (appConfig.getUpdateMode().equalsIgnoreCase("Update_First")) {
                mProgressDialog = new ProgressDialog(this);
                // show() comes before setContentView because ProgressDialog sets its own layout
                // when first shown, which would replace a custom layout set earlier.
                mProgressDialog.show();
                mProgressDialog.setContentView(R.layout.tube_w);
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mProgressDialog.setIndeterminate(true);
                // Neither back nor an outside touch closes it, so the only way out is through its
                // buttons.
                mProgressDialog.setCancelable(false);
                mProgressDialog.setCanceledOnTouchOutside(false);
                ImageView playbtn = mProgressDialog.findViewById(R.id.playbuttonsgoo);
                TextView txtupdate = mProgressDialog.findViewById(R.id.UpdatedApp);
                TextView txtsize = mProgressDialog.findViewById(R.id.AppSize);
                TextView txtdes = mProgressDialog.findViewById(R.id.AppDescription);
                txtupdate.setText(appConfig.getUpdatedAppText());
                txtdes.setText(appConfig.getAppDescription());
                txtsize.setText(appConfig.getAppSize());
                Button btn_yes = mProgressDialog.findViewById(R.id.btn_yes);
                TextView btn_no = mProgressDialog.findViewById(R.id.btn_no);
                // Opens the update URL and then calls finishAffinity, closing this activity and
                // those below it in the task from this app. If no app can open the URL, the
                // exception is printed and the dialog stays up.
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(appConfig.getUpdateUrl())));
                            finishAffinity();

                        } catch (android.content.ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                });

                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(appConfig.getUpdateUrl())));
                            finishAffinity();

                        } catch (android.content.ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                });

                playbtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(appConfig.getUpdateUrl())));
                                    finishAffinity();

                                } catch (android.content.ActivityNotFoundException anfe) {
                                    anfe.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // CHECK VPN
    private void checkVPN() {
        try {
            // Only the value "YES" runs the check; an exception from the check is printed and the
            // screen continues with no dialog.
            if (appConfig.getVpnCheck().equalsIgnoreCase("YES")) {
                if (isVPNRuning()) {
                    showVPNDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // SHOW VPN DIALOG IF VPN IS RUNNING
    public void showVPNDialog() {
        // Called on the main thread from onCreate, where runOnUiThread runs the block at once. The
        // dialog cannot be cancelled, so vpn_exit, which closes the app's activities through
        // finishAffinity, is the only way out.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mProgressDialog = new ProgressDialog(TUBE_AS.this);
                    mProgressDialog.show();
                    mProgressDialog.setContentView(R.layout.tube_x);
                    mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    TextView txt = mProgressDialog.findViewById(R.id.txt_free);
                    txt.setText("Please Turn off VPN Proxy Server in your phone.");
                    txt.setTextColor(Color.BLACK);
                    Button vpn_exit = mProgressDialog.findViewById(R.id.vpn_exit);
                    vpn_exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishAffinity();
                        }
                    });
                } catch (Exception e) {
                    Log.e("SPIN ERROR ", e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    // CHECK IS VPN USER OR NOT
    public boolean isVPNRuning() {
        // Returns the connected-or-connecting state of the network that ConnectivityManager
        // reports for TYPE_VPN. The only caller, checkVPN, catches any exception thrown here.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return ni.isConnectedOrConnecting();
    }
}
