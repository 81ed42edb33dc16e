/*
 * Hosts a browser screen built around BookmarkFragment, with a search bar, a row of site shortcut
 * icons and a bottom navigation bar, and routes most navigation through an optional interstitial
 * ad. onCreate reads an AppConfig from ConfigLoader before anything else, and the later choices
 * (banner kind, native ad, full screen, update prompt, exit screen, whether a tap waits for
 * AdManager's interstitial) compare its string fields case-insensitively. Fragments tagged "BM",
 * "Downloads", "Progress" and "Settings" share one FragmentManager. The show methods pause and
 * hide the browser before adding a fragment into main_content, and showHome and onBackPressed
 * bring it back. A URI that launched the activity is held until onStart and loaded once.
 */
package com.melmenia.hindibiriyani.oceaninfo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melmenia.hindibiriyani.com.AdManager;
import com.melmenia.hindibiriyani.com.AppConfig;
import com.melmenia.hindibiriyani.com.ConfigLoader;
import com.melmenia.hindibiriyani.com.TUBE_AD;
import com.melmenia.hindibiriyani.com.TUBE_AS;
import com.melmenia.hindibiriyani.com.TUBE_AT;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oceaninfo.hindibiriyani.R;

/**
 * Serves as the click handler for the cancel, search, home and settings buttons and as the
 * editor-action handler for the search bar; initSearchViews registers it for both.
 */
public class TUBE_SCDS extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Looked up by tag "BM" so a recreated activity reuses the existing instance; otherwise it is
     * created and added without a container. Most navigation methods call into it, so onCreate
     * must set it before any listener or onStart can run.
     */
    private BookmarkFragment bookmarkFragment;
    private FragmentManager fragmentManager;
    private BottomNavigationView bottomNavigation;
    private RelativeLayout toolbarLayout;
    /**
     * Set from outside through setPermissionCallback; onRequestPermissionsResult hands every
     * result on to it.
     */
    private ActivityCompat.OnRequestPermissionsResultCallback permissionCallback;
    private ImageView searchCancel;
    private EditText searchBar;
    /**
     * Data URI of the launching intent, cleared after onStart loads it so that later starts do not
     * load it again.
     */
    private Uri intentData;
    AdView facebookAdView;
    LinearLayout facebookBannerLayout;
    private final String screenTag = "Screen_Therd";
    TextView vliveText;
    /**
     * Read once in onCreate; each check in this class compares one of its string getters with
     * equalsIgnoreCase, so "admob" and "Admob" behave the same.
     */
    private AppConfig appConfig;
    private ConfigLoader configLoader;
    TextView instagramText;
    /**
     * Built only by showUpdateDialog, and only when the config names this screen for the update
     * prompt.
     */
    ProgressDialog updateDialog;

    /**
     * Inflates the full native layout tube_t, fills it from the loaded ad and replaces whatever
     * the admob_nativ_main frame held, so a second loaded ad swaps out the first instead of
     * stacking below it.
     */
    private void showNativeAd(NativeAd nativeAd) {
        FrameLayout frameLayout = findViewById(R.id.admob_nativ_main);
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.tube_t, null);
        populateNativeAdView(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Same flow as showNativeAd, but uses the smaller tube_jj layout and the
     * admob_nativbanner_main frame, filled by populateNativeBannerAdView.
     */
    private void showNativeBannerAd(NativeAd nativeAd) {
        FrameLayout frameLayout = findViewById(R.id.admob_nativbanner_main);
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.tube_jj, null);
        populateNativeBannerAdView(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Registers each asset view of the inflated layout with the NativeAdView, writes the headline,
     * body and call-to-action texts, then toggles the optional assets one by one. The view ids
     * looked up here must exist in whatever layout the caller inflates, or the casts and
     * setVisibility calls below fail.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon is GONE so the layout closes its space, unlike the optional assets below,
        // which become INVISIBLE and keep their space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Comes last, after every asset view is registered and filled, so the ad is attached to
        // the finished layout.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Same binding as populateNativeAdView for the banner layout, which registers no price or
     * store views; only icon, star rating and advertiser are optional here.
     */
    public static void populateNativeBannerAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Finds the toolbar controls and registers this activity as their listener; onClick then tells
     * them apart by view id. Runs at the end of onCreate, after setContentView has inflated the
     * views.
     */
    private void initSearchViews() {
        searchCancel = findViewById(R.id.btn_search_cancel);
        searchCancel.setOnClickListener(this);

        ImageView searchButton = findViewById(R.id.btn_search);
        searchBar = findViewById(R.id.et_search_bar);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button shows only when the text holds a non-whitespace character: "
                // " trims to length 0 and hides it, while " a" trims to "a" and shows it.
                searchCancel.setVisibility(s.toString().trim().length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        searchBar.addTextChangedListener(textWatcher);
        searchBar.setOnEditorActionListener(this);
        searchButton.setOnClickListener(this);

        ImageView home = findViewById(R.id.btn_home);
        home.setOnClickListener(this);

        ImageView settings = findViewById(R.id.btn_settings);
        settings.setOnClickListener(this);

    }

    /**
     * Adds SettingsFragment over main_content only when no fragment tagged "Settings" is present,
     * so a repeated tap does not stack a second copy. The browser is paused and hidden and the
     * bottom bar hidden first; onBackPressed brings both back.
     */
    private void showSettings() {
        Fragment info = fragmentManager.findFragmentByTag("Settings");
        if (info == null) {
            bookmarkFragment.pauseBrowser();
            bookmarkFragment.hideBrowser();
            bottomNavigation.setVisibility(View.GONE);
            fragmentManager.beginTransaction().add(R.id.main_content, new SettingsFragment(), "Settings").commit();
        }
    }

    // "NO" opens the target directly, "Admob" opens it after the interstitial ad
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            // Each handled item returns true so the bar marks it selected, even for an ad type
            // string that matches neither "NO" nor "Admob", where neither branch runs; unknown ids
            // return false and stay unselected.
            switch (item.getItemId()) {

                // History and Progreess read the history ad type, while downloads and home read
                // the navigation ad type, so the two groups can be switched separately.
                case R.id.History:
                    if (appConfig.getHistoryAdType().equalsIgnoreCase("NO")) {
                        Intent intent = new Intent(TUBE_SCDS.this, TUBE_S.class);
                        startActivity(intent);
                    }

                    if (appConfig.getHistoryAdType().equalsIgnoreCase("Admob")) {

                        // The activity start sits in onComplete, so it waits until AdManager
                        // reports that the interstitial has finished.
                        AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                Intent intent = new Intent(TUBE_SCDS.this, TUBE_S.class);
                                startActivity(intent);
                            }
                        });
                    }
                    return true;

                case R.id.navigation_downloads:
                    if (appConfig.getNavigationAdType().equalsIgnoreCase("NO")) {
                        showDownloadsFragment();

                    }
                    if (appConfig.getNavigationAdType().equalsIgnoreCase("Admob")) {
                        AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                showDownloadsFragment();
                            }
                        });
                    }
                    return true;

                case R.id.navigation_home:
                    if (appConfig.getNavigationAdType().equalsIgnoreCase("NO")) {
                        showHome();
                    }
                    if (appConfig.getNavigationAdType().equalsIgnoreCase("Admob")) {
                        AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                showHome();
                            }
                        });
                    }


                    return true;

                case R.id.Progreess:

                    if (appConfig.getHistoryAdType().equalsIgnoreCase("NO")) {
                        showProgressFragment();

                    }

                    if (appConfig.getHistoryAdType().equalsIgnoreCase("Admob")) {
                        AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                showProgressFragment();
                            }
                        });
                    }

                    return true;

                default:
                    return false;
            }

        }
    };

    /**
     * Requests a native ad only when the native ad type is "Admob"; any other value leaves the
     * admob_nativ_main frame as the layout defines it.
     */
    private void loadAdmobNativeAdIfEnabled() {
        if (appConfig.getNativeAdType().equalsIgnoreCase("Admob")) {
            loadAdmobNativeAd();
        }

    }

    /**
     * Each open method below follows one pattern: with navigation ad type "NO" it loads a fixed
     * site address into bookmarkFragment at once, with "Admob" it loads it from the interstitial's
     * onComplete, and with any other value it does nothing. Only the address differs between them.
     */
    private void openDailymotion() {
        if (appConfig.getNavigationAdType().equalsIgnoreCase("NO")) {
            bookmarkFragment.loadUrl("https://www.dailymotion.com/");
        }
        if (appConfig.getNavigationAdType().equalsIgnoreCase("Admob")) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    bookmarkFragment.loadUrl("https://www.dailymotion.com/");
                }
            });
        }
    }

    private void openFacebook() {
        if (appConfig.getNavigationAdType().equalsIgnoreCase("NO")) {
            bookmarkFragment.loadUrl("https://www.facebook.com/");
        }
        if (appConfig.getNavigationAdType().equalsIgnoreCase("Admob")) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    bookmarkFragment.loadUrl("https://www.facebook.com/");
                }
            });
        }
    }

    /**
     * Reached only from the instagram icon, which onCreate shows only when the extra-sites setting
     * is "YES"; openVlive is gated the same way.
     */
    private void openInstagram() {
        if (appConfig.getNavigationAdType().equalsIgnoreCase("NO")) {
            bookmarkFragment.loadUrl("https://www.instagram.com/");
        }
        if (appConfig.getNavigationAdType().equalsIgnoreCase("Admob")) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    bookmarkFragment.loadUrl("https://www.instagram.com/");
                }
            });
        }
    }

    private void openTwitter() {
        if (appConfig.getNavigationAdType().equalsIgnoreCase("NO")) {
            bookmarkFragment.loadUrl("https://www.twitter.com/");
        }
        if (appConfig.getNavigationAdType().equalsIgnoreCase("Admob")) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    bookmarkFragment.loadUrl("https://www.twitter.com/");
                }
            });
        }
    }

    private void openVk() {
        if (appConfig.getNavigationAdType().equalsIgnoreCase("NO")) {
            bookmarkFragment.loadUrl("https://m.vk.com");
        }
        if (appConfig.getNavigationAdType().equalsIgnoreCase("Admob")) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    bookmarkFragment.loadUrl("https://m.vk.com");
                }
            });
        }
    }

    private void openVine() {
        if (appConfig.getNavigationAdType().equalsIgnoreCase("NO")) {
            bookmarkFragment.loadUrl("https://vine.co");
        }
        if (appConfig.getNavigationAdType().equalsIgnoreCase("Admob")) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    bookmarkFragment.loadUrl("https://vine.co");
                }
            });
        }
    }

    private void openVlive() {
        if (appConfig.getNavigationAdType().equalsIgnoreCase("NO")) {
            bookmarkFragment.loadUrl("https://m.vlive.tv");
        }
        if (appConfig.getNavigationAdType().equalsIgnoreCase("Admob")) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    bookmarkFragment.loadUrl("https://m.vlive.tv");
                }
            });
        }
    }

    /**
     * Shows the update prompt only when the update screen setting equals "Update_Therd", filling
     * the name, size and description from AppConfig. The dialog cannot be dismissed by back or by
     * outside taps. Any exception, such as a null setting, is caught and printed so onCreate goes
     * on with the rest of its setup.
     */
    private void showUpdateDialog() {
        try {
            if (appConfig.getUpdateScreen().equalsIgnoreCase("Update_Therd")) {
                updateDialog = new ProgressDialog(this);
                // show() comes before setContentView because ProgressDialog sets its own content
                // in onCreate, which runs on the first show; set the other way round, tube_w would
                // be replaced and the lookups below would find nothing.
                updateDialog.show();
                updateDialog.setContentView(R.layout.tube_w);
                // A transparent window background lets the layout's own shape show without the
                // default dialog frame.
                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                updateDialog.setIndeterminate(true);
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);

                final ImageView appImage = updateDialog.findViewById(R.id.playbuttonsgoo);
                TextView UpdatedApp = updateDialog.findViewById(R.id.UpdatedApp);
                TextView AppSize = updateDialog.findViewById(R.id.AppSize);
                TextView AppDescription = updateDialog.findViewById(R.id.AppDescription);


                UpdatedApp.setText(appConfig.getUpdateAppName());
                AppDescription.setText(appConfig.getUpdateDescription());
                AppSize.setText(appConfig.getUpdateAppSize());

                Button yesButton = updateDialog.findViewById(R.id.btn_yes);
                TextView NoMelmeNia = updateDialog.findViewById(R.id.btn_no);

                // Every control of the dialog opens the update link
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getUpdateUrl())));
                            // Runs only if startActivity succeeded; when no app can handle the URL
                            // the exception is printed and the dialog stays open.
                            finishAffinity();
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }

                    }
                });

                NoMelmeNia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getUpdateUrl())));
                            finishAffinity();
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                });


                appImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getUpdateUrl())));
                            finishAffinity();
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no "Downloads" fragment is present, so showHome and showProgressFragment
     * can call it without checking first.
     */
    private void removeDownloadsFragment() {
        Fragment downloads = fragmentManager.findFragmentByTag("Downloads");
        if (downloads != null) {
            fragmentManager.beginTransaction().remove(downloads).commit();
        }
    }

    private void removeProgressFragment() {
        Fragment progress = fragmentManager.findFragmentByTag("Progress");
        if (progress != null) {
            fragmentManager.beginTransaction().remove(progress).commit();
        }
    }

    /**
     * Resumes and shows the browser, then removes the Downloads and Progress fragments; a Settings
     * fragment and the bottom bar's visibility are left as they are.
     */
    public void showHome() {
        bookmarkFragment.resumeBrowser();
        bookmarkFragment.showBrowser();
        removeDownloadsFragment();
        removeProgressFragment();
    }

    /**
     * Stores the listener in the TUBE_AD singleton, where onBackPressed reads it back.
     */
    public void setAdCloseListener(CloseListener closeListener) {
        TUBE_AD.getInstance().setCloseListener(closeListener);
    }

    public void setPermissionCallback(ActivityCompat.OnRequestPermissionsResultCallback callback) {
        this.permissionCallback = callback;
    }

    /**
     * Creates a standard-size Google Mobile Ads banner with the configured banner id and adds it
     * to adMob_banner_main before loading. The listener only calls the super methods, so a failed
     * load leaves the container with an empty view and no other reaction.
     */
    public void loadAdmobBanner() {
        String ADMOB_ID = appConfig.getAdmobBannerId();
        final RelativeLayout adMobBanner = findViewById(R.id.adMob_banner_main);
        final com.google.android.gms.ads.BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(ADMOB_ID);
        adMobBanner.addView(adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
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

    /**
     * Same as loadAdmobBanner but with LARGE_BANNER size; both use the same id and the same
     * container, and loadBannerAd calls at most one of them.
     */
    public void loadAdmobLargeBanner() {
        String ADMOB_ID = appConfig.getAdmobBannerId();
        final RelativeLayout adMobBanner = findViewById(R.id.adMob_banner_main);
        final com.google.android.gms.ads.BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        adView.setAdUnitId(ADMOB_ID);
        adMobBanner.addView(adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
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

    /**
     * Builds an AdLoader for the configured native id and passes each loaded ad to showNativeAd.
     * The failure callback is empty, so on failure the frame keeps whatever it showed before.
     */
    public void loadAdmobNativeAd() {
        String ADMOB_ID = appConfig.getAdmobNativeId();
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, ADMOB_ID);
        builder.forNativeAd(nativeAd -> showNativeAd(nativeAd));
        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {

            }
        }).build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    }

    /**
     * Same flow and the same native id as loadAdmobNativeAd, but renders into the banner frame
     * through showNativeBannerAd.
     */
    public void loadAdmobNativeBanner() {
        String ADMOB_ID = appConfig.getAdmobNativeId();
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, ADMOB_ID);
        builder.forNativeAd(nativeAd -> showNativeBannerAd(nativeAd));
        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {

            }
        }).build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Runs at most one banner loader, since the banner type can match only one of the six compared
     * values; "NO" and any unknown value load nothing. An ad-free mode other than "NO" skips
     * banners entirely, and a null setting throws inside the try and is printed.
     */
    public void loadBannerAd() {
        try {
            if (appConfig.getAdFreeMode().equalsIgnoreCase("NO")) {
                if (appConfig.getBannerType().equalsIgnoreCase("NO")) {
                }
                if (appConfig.getBannerType().equalsIgnoreCase("Facebook")) {
                    loadFacebookBanner();
                }
                if (appConfig.getBannerType().equalsIgnoreCase("Facebook_90")) {
                    loadFacebookLargeBanner();
                }
                if (appConfig.getBannerType().equalsIgnoreCase("Admob")) {
                    loadAdmobBanner();
                }
                if (appConfig.getBannerType().equalsIgnoreCase("Admob_90")) {
                    loadAdmobLargeBanner();
                }
                if (appConfig.getBannerType().equalsIgnoreCase("Admob_Banner_Nativ")) {
                    loadAdmobNativeBanner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a Facebook ads banner 50dp high with the configured id, adds it to
     * facebook_banner_main and makes that layout visible; the fields keep both views.
     */
    public void loadFacebookBanner() {
        facebookAdView = new AdView(this, appConfig.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
        facebookBannerLayout = findViewById(R.id.facebook_banner_main);
        facebookBannerLayout.addView(facebookAdView);
        facebookAdView.loadAd();
        facebookBannerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * The 90dp variant of loadFacebookBanner, chosen by the "Facebook_90" banner type, using the
     * same id and container.
     */
    public void loadFacebookLargeBanner() {
        facebookAdView = new AdView(this, appConfig.getFacebookBannerId(), AdSize.BANNER_HEIGHT_90);
        facebookBannerLayout = findViewById(R.id.facebook_banner_main);
        facebookBannerLayout.addView(facebookAdView);
        facebookAdView.loadAd();
        facebookBannerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Dispatches by view id among the four controls that initSearchViews registers. Search builds
     * a new SearchHandler from the search bar and this activity on every tap, and home clears the
     * bar before bookmarkFragment.goHome.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_cancel:
                searchBar.getText().clear();
                break;
            case R.id.btn_search:
                new SearchHandler(searchBar, this).search();
                break;
            case R.id.btn_home:
                searchBar.getText().clear();
                getBookmarkFragment().goHome();
                break;
            case R.id.btn_settings:
                showSettings();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the full-screen setting is "YES". API levels 12 to 18 hide the navigation
     * bar, which returns on the next touch; KitKat and later add IMMERSIVE_STICKY, so an edge
     * swipe shows the bars only for a moment. Levels up to HONEYCOMB are left unchanged.
     */
    public void applyImmersiveMode() {
        try {
            if (appConfig.getFullScreen().equalsIgnoreCase("YES")) {
                int currentApiVersion = android.os.Build.VERSION.SDK_INT;
                if (currentApiVersion > Build.VERSION_CODES.HONEYCOMB && currentApiVersion < Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: setContentView comes first so the findViewById calls resolve, and appConfig
     * is loaded before the update prompt, immersive mode, banner and native ad setup, which all
     * read it.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tube_b);
        configLoader = new ConfigLoader(this);
        appConfig = configLoader.getConfig();
        showUpdateDialog();
        applyImmersiveMode();
        loadBannerAd();
        loadAdmobNativeAdIfEnabled();
        // Called once here, before any navigation tap can reach showInterstitial.
        AdManager.getInstance().loadInterstitial(this);
        // setStatusBarColor exists only from Lollipop on, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The launching URI is only stored here. onStart loads it once, after onCreate has set
        // bookmarkFragment.
        intentData = getIntent().getData();
        fragmentManager = getSupportFragmentManager();
        // Looking up the fragment by its tag before creating one keeps a recreated activity from
        // adding a second browser fragment.
        bookmarkFragment = (BookmarkFragment) getSupportFragmentManager().findFragmentByTag("BM");
        if (bookmarkFragment == null) {
            bookmarkFragment = new BookmarkFragment(this);
            fragmentManager.beginTransaction().add(bookmarkFragment, "BM").commit();
        }
        bottomNavigation = findViewById(R.id.nav_view);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        ImageView instagram = findViewById(R.id.instagram_btn);
        ImageView facebook = findViewById(R.id.fb_btn);
        ImageView twitter = findViewById(R.id.twitter_btn);
        ImageView dailymotion = findViewById(R.id.dailymotion);
        ImageView vk = findViewById(R.id.vk);
        ImageView vline = findViewById(R.id.vline);
        ImageView vlive = findViewById(R.id.vlive);
        vliveText = findViewById(R.id.dggjghg);
        instagramText = findViewById(R.id.instatxtt);
        // The instagram and vlive shortcuts and their labels all follow the extra-sites setting;
        // any value other than "YES" hides them.
        if (appConfig.getShowExtraSites().equalsIgnoreCase("YES")) {
            instagram.setVisibility(View.VISIBLE);
            instagramText.setVisibility(View.VISIBLE);
        } else {
            instagram.setVisibility(View.GONE);
            instagramText.setVisibility(View.GONE);
        }
        if (appConfig.getShowExtraSites().equalsIgnoreCase("YES")) {
            vlive.setVisibility(View.VISIBLE);
            vliveText.setVisibility(View.VISIBLE);
        } else {
            vlive.setVisibility(View.GONE);
            vliveText.setVisibility(View.GONE);
        }
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstagram();
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebook();
            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTwitter();
            }
        });
        dailymotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDailymotion();
            }
        });
        vk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVk();
            }
        });
        vline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVine();
            }
        });
        vlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVlive();
            }
        });

        toolbarLayout = findViewById(R.id.toolbar);
        initSearchViews();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            // Only the keyboard's Go action starts a search; other actions such as Done or Search
            // fall through without one.
            new SearchHandler(searchBar, this).search();
        }

        return false;
    }

    /**
     * Passes every result on to the callback set through setPermissionCallback, after the super
     * call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs on every start, but intentData is cleared after its first load, so coming back to the
     * activity does not reload the launching URI.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (intentData != null) {
            bookmarkFragment.loadUrl(intentData.toString());
            intentData = null;
        }
    }

    /**
     * Downloads and Progress exclude each other: the other one is removed first, then Downloads is
     * added over main_content only if it is not already present, with the browser paused and
     * hidden. Unlike showSettings, it leaves the bottom bar visible so the user can switch tabs.
     */
    public void showDownloadsFragment() {
        removeProgressFragment();
        Fragment info = fragmentManager.findFragmentByTag("Downloads");
        if (info == null) {
            bookmarkFragment.pauseBrowser();
            bookmarkFragment.hideBrowser();

            fragmentManager.beginTransaction().add(R.id.main_content, new DownloadsFragment(), "Downloads").commit();
        }
    }

    /**
     * Mirror of showDownloadsFragment for the "Progress" tag; ProgressFragment receives this
     * activity in its constructor.
     */
    public void showProgressFragment() {
        removeDownloadsFragment();
        Fragment progress = fragmentManager.findFragmentByTag("Progress");
        if (progress == null) {
            bookmarkFragment.pauseBrowser();
            bookmarkFragment.hideBrowser();

            fragmentManager.beginTransaction().add(R.id.main_content, new ProgressFragment(this), "Progress").commit();
        }
    }

    public BookmarkFragment getBookmarkFragment() {
        return bookmarkFragment;
    }

    /**
     * Callback stored in TUBE_AD by setAdCloseListener and called by onBackPressed.
     */
    public interface CloseListener {
        public void onClose();
    }

    /**
     * Back works in three layers. With Downloads or Progress present, it calls the close listener,
     * shows the browser and selects the home item, which goes through navigationListener's home
     * case. With Settings present, it resumes and shows the browser and bar. Otherwise it calls
     * the close listener if one is set, or else, when ad-free mode is "NO", opens the exit screen
     * chosen by the exit screen setting. super.onBackPressed is never called, so back never
     * finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        Fragment info = fragmentManager.findFragmentByTag("Downloads");
        Fragment progress = fragmentManager.findFragmentByTag("Progress");

        if (info != null || progress != null) {
            TUBE_AD.getInstance().getCloseListener().onClose();
            bookmarkFragment.showBrowser();
            bottomNavigation.setVisibility(View.VISIBLE);
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        } else {
            Fragment settings = fragmentManager.findFragmentByTag("Settings");
            if (settings != null) {
                TUBE_AD.getInstance().getCloseListener().onClose();
                bookmarkFragment.resumeBrowser();
                bookmarkFragment.showBrowser();
                bottomNavigation.setVisibility(View.VISIBLE);
            } else {
                if (TUBE_AD.getInstance().getCloseListener() != null) {
                    TUBE_AD.getInstance().getCloseListener().onClose();
                } else {
                    try {
                        if (appConfig.getAdFreeMode().equalsIgnoreCase("NO")) {
                            if (appConfig.getExitScreen().equalsIgnoreCase("1")) {
                                // Exit screen "1" starts TUBE_AS and "2" starts TUBE_AT; any other
                                // value starts nothing and the user stays on this screen.
                                startActivity(new Intent(getApplicationContext(), TUBE_AS.class));
                            }
                            if (appConfig.getExitScreen().equalsIgnoreCase("2")) {
                                startActivity(new Intent(getApplicationContext(), TUBE_AT.class));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
