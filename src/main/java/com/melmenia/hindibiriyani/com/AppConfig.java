/*
 * Holds settings as a key-to-string map. The public setters write downloaded keys, and
 * ConfigLoader.getConfig fills every downloaded key and every local setting through the
 * package-private set. The getters read that same map, and several of them share one key. A getter
 * returns null when its key was never set, as on a freshly built AppConfig; one from getConfig has
 * every getter's key set.
 */
package com.melmenia.hindibiriyani.com;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's settings: the keys downloaded by TUBE_AU and the local settings of settings.xml.
 * ConfigLoader stores them and reads them back.
 */
public class AppConfig {
    /**
     * The keys that TUBE_AU downloads; one never stored reads as empty.
     */
    public static final String[] DOWNLOADED_KEYS = {
            "id", "status", "version_code", "update_cancel", "share_app_link", "ump_test_device",
            "update_version", "update_description", "update_link", "start_status", "start_ad_type", "start_inter_id",
            "start_over", "start_count", "banner_status", "banner_ad_type", "banner_fb_id", "banner_admob_id",
            "banner_refresh", "four_status", "four_native_fb_id", "four_native_admob_id", "four_inter_fb_id", "four_inter_admob_id",
            "five_button_status", "five_native_fb_id", "five_native_id_id", "five_inter_fb", "five_inter_admob", "app_open_fb",
            "app_open_status", "app_open_ID", "app_open_session", "app_close", "rater_version", "open_ad_unit_id_exit",
            "moreapp", "ump_status", "ump_type", "result_admob_id"
    };

    /**
     * Insertion-ordered and package-visible, because ConfigLoader.saveConfig walks these entries
     * into SharedPreferences. A key set twice keeps its first position but takes the last value.
     */
    final Map<String, String> values = new LinkedHashMap<>();

    /**
     * Returns this so calls chain, e.g. new AppConfig().setId(a).setStatus(b). A null value is
     * kept as a real entry, and saveConfig passes it to putString, which removes that preference;
     * getConfig then reads the key's default again.
     */
    AppConfig set(String key, String value) {
        values.put(key, value);
        return this;
    }

    private String get(String key) {
        // There is no default here: an unset key gives null, and defaults are applied only by
        // ConfigLoader.getConfig.
        return values.get(key);
    }

    public AppConfig setId(String value) {
        return set("id", value);
    }

    public AppConfig setStatus(String value) {
        return set("status", value);
    }

    public AppConfig setVersionCode(String value) {
        return set("version_code", value);
    }

    public AppConfig setUpdateCancel(String value) {
        return set("update_cancel", value);
    }

    public AppConfig setShareAppLink(String value) {
        return set("share_app_link", value);
    }

    public AppConfig setUmpTestDevice(String value) {
        return set("ump_test_device", value);
    }

    public AppConfig setUpdateVersion(String value) {
        return set("update_version", value);
    }

    public AppConfig setUpdateDescription(String value) {
        return set("update_description", value);
    }

    public AppConfig setUpdateLink(String value) {
        return set("update_link", value);
    }

    public AppConfig setStartStatus(String value) {
        return set("start_status", value);
    }

    public AppConfig setStartAdType(String value) {
        return set("start_ad_type", value);
    }

    public AppConfig setStartInterId(String value) {
        return set("start_inter_id", value);
    }

    public AppConfig setStartOver(String value) {
        return set("start_over", value);
    }

    public AppConfig setStartCount(String value) {
        return set("start_count", value);
    }

    public AppConfig setBannerStatus(String value) {
        return set("banner_status", value);
    }

    public AppConfig setBannerAdType(String value) {
        return set("banner_ad_type", value);
    }

    public AppConfig setBannerFbId(String value) {
        return set("banner_fb_id", value);
    }

    public AppConfig setBannerAdmobId(String value) {
        return set("banner_admob_id", value);
    }

    public AppConfig setBannerRefresh(String value) {
        return set("banner_refresh", value);
    }

    public AppConfig setFourStatus(String value) {
        return set("four_status", value);
    }

    public AppConfig setFourNativeFbId(String value) {
        return set("four_native_fb_id", value);
    }

    public AppConfig setFourNativeAdmobId(String value) {
        return set("four_native_admob_id", value);
    }

    public AppConfig setFourInterFbId(String value) {
        return set("four_inter_fb_id", value);
    }

    public AppConfig setFourInterAdmobId(String value) {
        return set("four_inter_admob_id", value);
    }

    public AppConfig setFiveButtonStatus(String value) {
        return set("five_button_status", value);
    }

    public AppConfig setFiveNativeFbId(String value) {
        return set("five_native_fb_id", value);
    }

    public AppConfig setFiveNativeIdId(String value) {
        return set("five_native_id_id", value);
    }

    public AppConfig setFiveInterFb(String value) {
        return set("five_inter_fb", value);
    }

    public AppConfig setFiveInterAdmob(String value) {
        return set("five_inter_admob", value);
    }

    public AppConfig setAppOpenFb(String value) {
        return set("app_open_fb", value);
    }

    public AppConfig setAppOpenStatus(String value) {
        return set("app_open_status", value);
    }

    /**
     * Writes app_open_ID, the capitalised key that getAppOpenId here and AdItem.getAppOpenId also
     * use.
     */
    public AppConfig setAppOpenId(String value) {
        return set("app_open_ID", value);
    }

    public AppConfig setAppOpenSession(String value) {
        return set("app_open_session", value);
    }

    public AppConfig setAppClose(String value) {
        return set("app_close", value);
    }

    public AppConfig setRaterVersion(String value) {
        return set("rater_version", value);
    }

    public AppConfig setOpenAdUnitIdExit(String value) {
        return set("open_ad_unit_id_exit", value);
    }

    public AppConfig setMoreapp(String value) {
        return set("moreapp", value);
    }

    public AppConfig setUmpStatus(String value) {
        return set("ump_status", value);
    }

    public AppConfig setUmpType(String value) {
        return set("ump_type", value);
    }

    public AppConfig setResultAdmobId(String value) {
        return set("result_admob_id", value);
    }

    /**
     * The getters below are named differently from the keys they read; e.g. getBannerType returns
     * banner_ad_type.
     */
    public String getBannerType() {
        return get("banner_ad_type");
    }

    public String getFacebookBannerId() {
        return get("banner_fb_id");
    }

    /**
     * Reads the same key as getFacebookBannerId, so both always return the same value.
     */
    public String getFacebookAdId() {
        return get("banner_fb_id");
    }

    public String getAdmobBannerId() {
        return get("banner_admob_id");
    }

    public String getStartAdType() {
        return get("start_ad_type");
    }

    /**
     * Shares start_ad_type with getStartAdType.
     */
    public String getInterstitialType() {
        return get("start_ad_type");
    }

    /**
     * Reads start_inter_id, the key that setStartInterId writes.
     */
    public String getFacebookInterstitialId() {
        return get("start_inter_id");
    }

    public String getFacebookNativeId() {
        return get("four_native_fb_id");
    }

    /**
     * NativeAdLoader loads its native ads with this value.
     */
    public String getAdmobNativeId() {
        return get("four_native_admob_id");
    }

    public String getFourInterAdmobId() {
        return get("four_inter_admob_id");
    }

    /**
     * TUBE_AE loads its app-open ad with this id.
     */
    public String getAppOpenId() {
        return get("app_open_ID");
    }

    public String getUpdateLink() {
        return get("update_link");
    }

    /**
     * Same key as getUpdateLink.
     */
    public String getUpdateUrl() {
        return get("update_link");
    }

    public String getUpdateDescription() {
        return get("update_description");
    }

    public String getAppDescription() {
        return get("update_description");
    }

    /**
     * Reads update_version; getUpdateSize, getAppSize and getUpdateAppSize all return that same
     * value.
     */
    public String getUpdateSize() {
        return get("update_version");
    }

    public String getAppSize() {
        return get("update_version");
    }

    public String getUpdateAppSize() {
        return get("update_version");
    }

    /**
     * getMoreAppsUrl and getMoreAppsLink both read moreapp.
     */
    public String getMoreAppsUrl() {
        return get("moreapp");
    }

    public String getMoreAppsLink() {
        return get("moreapp");
    }

    /**
     * From here the keys are the local settings that ConfigLoader reads with their settings.xml
     * defaults. No public setter writes them, so they change only through set within the package.
     */
    public String getSplashAdType() {
        return get("splash_ad_type");
    }

    public String getStartScreen() {
        return get("start_screen");
    }

    public String getAdFreeMode() {
        return get("ad_free_mode");
    }

    public String getFullScreen() {
        return get("full_screen");
    }

    /**
     * Same key as getFullScreen.
     */
    public String getFullScreenStatus() {
        return get("full_screen");
    }

    public String getVpnCheck() {
        return get("vpn_check");
    }

    /**
     * getUpdateMode, getUpdateType and getUpdateScreen all read update_screen.
     */
    public String getUpdateMode() {
        return get("update_screen");
    }

    public String getUpdateType() {
        return get("update_screen");
    }

    public String getUpdateScreen() {
        return get("update_screen");
    }

    /**
     * Three getters share update_title.
     */
    public String getUpdateTitle() {
        return get("update_title");
    }

    public String getUpdatedAppText() {
        return get("update_title");
    }

    public String getUpdateAppName() {
        return get("update_title");
    }

    public String getBackPressStatus() {
        return get("back_press_status");
    }

    public String getBackPressType() {
        return get("back_press_type");
    }

    public String getExitScreen() {
        return get("exit_screen");
    }

    public String getHistoryAdType() {
        return get("history_ad_type");
    }

    public String getNavigationAdType() {
        return get("navigation_ad_type");
    }

    public String getShowExtraSites() {
        return get("show_extra_sites");
    }

    /**
     * getNativeAdProvider, getFacebookNativeType, getNativeAdType and getAdmobNativeType all read
     * native_ad_type.
     */
    public String getNativeAdProvider() {
        return get("native_ad_type");
    }

    public String getFacebookNativeType() {
        return get("native_ad_type");
    }

    public String getNativeAdType() {
        return get("native_ad_type");
    }

    public String getAdmobNativeType() {
        return get("native_ad_type");
    }

    public String getOneSignalAppId() {
        return get("onesignal_app_id");
    }

    public String getGlobalValue() {
        return get("global_value");
    }
}
