/*
 * Runs a start screen whose banners, native ads, update prompt, full-screen mode and start-button
 * ad all follow string settings read once in onCreate from ConfigLoader. onCreate wires the
 * buttons and then, in order, applies full screen, shows the update dialog, loads banners and
 * loads native ads. Pressing Start shows the configured interstitial and opens TUBE_SCDS once it
 * closes, fails or is skipped. onResume requests the Admob native ads again, and onDestroy
 * releases the Facebook ad objects kept in fields. The settings field must be set before any other
 * method runs, since each of them reads it.
 */
package com.melmenia.hindibiriyani.com;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.oceaninfo.hindibiriyani.R;

public class TUBE_AT extends AppCompatActivity {

    //Ad Variable

    public NativeAd nativeAd;
    private final String logTag = "NativeAdActivity";
    private ConfigLoader prefs;
    /**
     * Loaded in onCreate before anything else reads it; every method here dereferences it without
     * a null check.
     */
    private AppConfig settings;

    ImageView moreAppButton;
    ImageView startButton;

    // Update Var
    ProgressDialog updateDialog;

    private InterstitialAd interstitialAd;
    AdView facebookBannerAd;
    LinearLayout facebookBannerContainer;
    LinearLayout nativeAdContainer;


    /**
     * Show start ad, then open next screen
     */
    private void showStartAd() {
        // The three values are distinct, so at most one branch runs; any other value makes the
        // Start button do nothing. This path does not clear the task, so this screen stays below
        // TUBE_SCDS, unlike the two ad paths.
        if (settings.getStartAdType().equalsIgnoreCase("NO")) {
            startActivity(new Intent(getApplicationContext(), TUBE_SCDS.class));
        }
        if (settings.getStartAdType().equalsIgnoreCase("Admob")) {
            // Navigation happens only in onComplete, so the next screen opens only once AdManager
            // reports the ad as closed.
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    Intent i = new Intent(getApplicationContext(), TUBE_SCDS.class);
                    // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so
                    // back from TUBE_SCDS cannot return here.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });
        }
        if (settings.getStartAdType().equalsIgnoreCase("Facebook")) {
            loadFacebookInterstitial();
        }
    }

    /**
     * Native ad load
     */
    private void loadNativeAds() {
        // The provider and the ad type are one setting, so at most one branch runs.
        if (settings.getNativeAdProvider().equalsIgnoreCase("Facebook")) {
            loadFacebookNativeAd();
        }

        if(settings.getNativeAdType().equalsIgnoreCase("Admob_Nativ_Full")){
            new NativeAdLoader().loadFullNativeAd(this, null);
        }

        if (settings.getNativeAdType().equalsIgnoreCase("Admob_Nativ")) {
            new NativeAdLoader().loadNativeAd(this, null);
        }
    }

    /**
     * Call Facebook interstitial ad
     */
    private void loadFacebookInterstitial() {
        // The field is kept so that a Start pressed again releases the earlier interstitial, and
        // onDestroy the last one created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The placement id comes from the stored config; loading starts only when Start is
        // pressed.
        interstitialAd = new InterstitialAd(this, settings.getFacebookInterstitialId());
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Navigation waits for the user to close the ad, with the same task-clearing flags
                // as the Admob path.
                Intent i = new Intent(getApplicationContext(), TUBE_SCDS.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load also opens the next screen, so Start still leads on when no ad is
                // available.
                Intent i = new Intent(getApplicationContext(), TUBE_SCDS.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads, so the wait between pressing Start and the ad is the
                // load time.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // load the interstitial ad.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Call Facebook Native ad
     */
    private void loadFacebookNativeAd() {
        // A new object is made on each call; only the last one is held for onDestroy.
        nativeAd = new NativeAd(this, settings.getFacebookNativeId());


        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // NativeAdView.render builds the SDK's template view for the loaded ad.
                View adView = NativeAdView.render(TUBE_AT.this, nativeAd);
                int dp = 350; // Set the desired height in DP
                float density = getResources().getDisplayMetrics().density;
                // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. density 2.75
                // gives 962.5 + 0.5 = 963 px.
                int heightInPixels = (int) (dp * density+0.5f); // Convert DP to pixels
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, heightInPixels);
                // The view is added only after the load succeeds, with full width and the fixed
                // height computed above.
                nativeAdContainer.addView(adView, layoutParams);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Call Update Dialog
     */
    private void showUpdateDialog() {
        try {
            // Any other update type shows no dialog at all.
            if (settings.getUpdateType().equalsIgnoreCase("Update_Second")) {
                updateDialog = new ProgressDialog(this);
                // show() comes before setContentView because the dialog installs its own layout
                // when first shown, which would replace a layout set earlier.
                updateDialog.show();
                updateDialog.setContentView(R.layout.tube_w);
                // A transparent window background lets the custom layout's own shape show instead
                // of the default dialog frame.
                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                updateDialog.setIndeterminate(true);
                // With both cancel routes off, the only way out of the dialog is one of the three
                // controls below.
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);

                ImageView playButton = updateDialog.findViewById(R.id.playbuttonsgoo);
                TextView updateTitle = updateDialog.findViewById(R.id.UpdatedApp);
                TextView appSize = updateDialog.findViewById(R.id.AppSize);
                TextView description = updateDialog.findViewById(R.id.AppDescription);

                // These setText calls throw if the layout lacks one of these ids; the outer catch
                // then logs it and leaves the dialog shown.
                updateTitle.setText(settings.getUpdateTitle());
                description.setText(settings.getUpdateDescription());
                appSize.setText(settings.getUpdateSize());

                Button btn_yes = updateDialog.findViewById(R.id.btn_yes);
                TextView btn_no = updateDialog.findViewById(R.id.btn_no);
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getUpdateLink())));
                            // finishAffinity closes this activity and those below it in the task,
                            // but runs only if the link opened; when no app handles it, the
                            // exception is logged and the dialog stays up.
                            finishAffinity();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // This control does the same as btn_yes: it opens the update link and closes the
                // task.
                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getUpdateLink())));
                            finishAffinity();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The play image is a third way to open the same update link.
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getUpdateLink())));
                            finishAffinity();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call Admob Banner
     */
    public void loadAdmobBanner() {
        com.google.android.gms.ads.AdSize bannerAdSize = com.google.android.gms.ads.AdSize.BANNER;
        // The standard and large banners use the same id setting and the same container.
        String bannerAdUnitId = settings.getAdmobBannerId();
        // The view with this id must be a RelativeLayout; a different layout type throws
        // ClassCastException.
        RelativeLayout adMobBanner = findViewById(R.id.adMob_banner_2);

        // The Admob view is created in code and attached to the layout's container before its
        // request is sent.
        BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(bannerAdSize);
        adView.setAdUnitId(bannerAdUnitId);
        adMobBanner.addView(adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adView.loadAd(adRequest.build());

        // Each callback only calls super, so load results change nothing on screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * Call Admob Banner
     */
    public void loadAdmobLargeBanner() {
        // LARGE_BANNER is 320x100 dp, against 320x50 for BANNER.
        com.google.android.gms.ads.AdSize bannerAdSize = com.google.android.gms.ads.AdSize.LARGE_BANNER;
        String bannerAdUnitId = settings.getAdmobBannerId();
        RelativeLayout adMobBanner = findViewById(R.id.adMob_banner_2);

        BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(bannerAdSize);
        adView.setAdUnitId(bannerAdUnitId);
        adMobBanner.addView(adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adView.loadAd(adRequest.build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });

    }

    /**
     * Banner Call
     */
    public void loadBanners() {
        // Values are distinct strings, so at most one loader runs; an unknown banner type loads no
        // banner.
        if (settings.getBannerType().equalsIgnoreCase("Facebook")) {
            loadFacebookBanner50();
        }
        if (settings.getBannerType().equalsIgnoreCase("Facebook_90")) {
            loadFacebookBanner90();
        }
        if (settings.getBannerType().equalsIgnoreCase("Admob")) {
            loadAdmobBanner();
        }
        if (settings.getBannerType().equalsIgnoreCase("Admob_90")) {
            loadAdmobLargeBanner();
        }
        if (settings.getBannerType().equalsIgnoreCase("Admob_Banner_Nativ")) {
            // The Admob banner-style native is handled by BannerAdLoader, with this activity as
            // context.
            new BannerAdLoader().loadBannerNativeAd(this, null);
        }
    }

    /**
     * Facebook Banner 50 Method
     */
    public void loadFacebookBanner50() {
        // The field is overwritten on each call; onDestroy destroys only the view it holds then.
        facebookBannerAd = new AdView(this, settings.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
        facebookBannerContainer = findViewById(R.id.facebook_banner_2);
        facebookBannerContainer.addView(facebookBannerAd);
        facebookBannerAd.loadAd();
        // The container is made visible only once an ad view has been attached.
        facebookBannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Facebook Banner 90 Method
     */
    public void loadFacebookBanner90() {
        facebookBannerAd = new AdView(this, settings.getFacebookBannerId(), AdSize.BANNER_HEIGHT_90);
        facebookBannerContainer = findViewById(R.id.facebook_banner_2);
        facebookBannerContainer.addView(facebookBannerAd);
        facebookBannerAd.loadAd();
        facebookBannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hide FullScreen
     */
    @SuppressLint("NewApi")
    public void hideSystemUi() {

        try {

            // Full screen applies only when the setting is exactly "YES" in any letter case.
            if (settings.getFullScreenStatus().equalsIgnoreCase("YES")) {
                // API 12 to 18 get plain hidden navigation, which comes back on the first touch;
                // API 19 and up add IMMERSIVE_STICKY, so bars shown by a swipe hide again by
                // themselves. API 11 and below are left unchanged.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    View v = this.getWindow().getDecorView();
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //for new api versions.
                    View decorView = getWindow().getDecorView();
                    int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }

        } catch (Exception e) {
            // Catches a null setting among others, leaving the system bars as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super is never called, so back never closes this screen; it only opens TUBE_AS when
            // status is "NO" and type is 1, 2 or 3, and does nothing otherwise.
            if (settings.getBackPressStatus().equalsIgnoreCase("NO")) {
                if (settings.getBackPressType().equalsIgnoreCase("1")) {
                    // All three types start the same screen on top, leaving this one in the back
                    // stack.
                    startActivity(new Intent(getApplicationContext(), TUBE_AS.class));
                }
                if (settings.getBackPressType().equalsIgnoreCase("2")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_AS.class));
                }
                if (settings.getBackPressType().equalsIgnoreCase("3")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_AS.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tube_u);

        //Get All data
        prefs = new ConfigLoader(this);
        settings = prefs.getConfig();
        //Admob Nativ
        new NativeAdLoader().initialize(this);
        //Admob Banner Nativ
        new BannerAdLoader().initialize(this);
        //Admob Banner & Interstitial
        AdManager.getInstance().initialize(this);

        AudienceNetworkAds.initialize(this);

        // Looked up before loadNativeAds so the Facebook onAdLoaded callback has a container to
        // add to.
        nativeAdContainer = findViewById(R.id.facebook_native_2);

        startButton = findViewById(R.id.Start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartAd();
            }
        });

        moreAppButton = findViewById(R.id.moreapp_2);
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any failure, such as no app for the link or a null link, is caught and
                    // logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getMoreAppsLink())));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });

        // Runs after the settings and views above are ready; the update dialog then opens over the
        // ads that start loading next.
        hideSystemUi();
        showUpdateDialog();
        loadBanners();
        loadNativeAds();
    }

    @Override
    protected void onDestroy() {
        if (facebookBannerAd != null) {
            // The Facebook ads are destroyed before super.onDestroy so their resources go with
            // this activity.
            facebookBannerAd.destroy();
        }

        // The Admob views are not released here, only these three fields.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first display these Admob requests follow
        // those made by loadNativeAds and loadBanners; they are made again each time the screen
        // returns.
        if(settings.getNativeAdProvider().equalsIgnoreCase("Admob_Nativ_Full")){
            new NativeAdLoader().loadFullNativeAd(this,null);
        }
        if(settings.getNativeAdProvider().equalsIgnoreCase("Admob_Nativ")){
            new NativeAdLoader().loadNativeAd(this,null);
        }
        if(settings.getBannerType().equalsIgnoreCase("Admob_Banner_Nativ")){
            new BannerAdLoader().loadBannerNativeAd(this,null);
        }
    }
}
