/*
 * Wraps one JSON object of the config answer and exposes each key as a String getter, all of them
 * going through get. AdResponse builds one per array element. The getters read the JSONObject
 * given to the constructor on each call, so nothing is cached and a change to that object shows in
 * later reads.
 */
package com.melmenia.hindibiriyani.com;

import org.json.JSONObject;

/**
 * One item of the config answer; each getter reads the key of the same name, null when absent.
 */
public class AdItem {
    /**
     * The object every getter reads from; it is stored as given, without checks.
     */
    private final JSONObject json;

    public AdItem(JSONObject json) {
        this.json = json;
    }

    private String get(String key) {
        // isNull is true both for a missing key and for an explicit JSON null, so both give Java
        // null. Any other value comes back as text through optString, so a number or boolean turns
        // into its string form, e.g. 5 gives "5" and true gives "true".
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * success is read from the answer but is not one of AppConfig.DOWNLOADED_KEYS, so it is not
     * among the keys that TUBE_AU downloads.
     */
    public String getSuccess() {
        return get("success");
    }

    public String getId() {
        return get("id");
    }

    public String getStatus() {
        return get("status");
    }

    public String getVersionCode() {
        return get("version_code");
    }

    public String getUpdateCancel() {
        return get("update_cancel");
    }

    public String getShareAppLink() {
        return get("share_app_link");
    }

    public String getUmpTestDevice() {
        return get("ump_test_device");
    }

    public String getUpdateVersion() {
        return get("update_version");
    }

    public String getUpdateDescription() {
        return get("update_description");
    }

    public String getUpdateLink() {
        return get("update_link");
    }

    public String getStartStatus() {
        return get("start_status");
    }

    public String getStartAdType() {
        return get("start_ad_type");
    }

    public String getStartInterId() {
        return get("start_inter_id");
    }

    public String getStartOver() {
        return get("start_over");
    }

    public String getStartCount() {
        return get("start_count");
    }

    public String getBannerStatus() {
        return get("banner_status");
    }

    public String getBannerAdType() {
        return get("banner_ad_type");
    }

    public String getBannerFbId() {
        return get("banner_fb_id");
    }

    public String getBannerAdmobId() {
        return get("banner_admob_id");
    }

    public String getBannerRefresh() {
        return get("banner_refresh");
    }

    public String getFourStatus() {
        return get("four_status");
    }

    public String getFourNativeFbId() {
        return get("four_native_fb_id");
    }

    public String getFourNativeAdmobId() {
        return get("four_native_admob_id");
    }

    public String getFourInterFbId() {
        return get("four_inter_fb_id");
    }

    public String getFourInterAdmobId() {
        return get("four_inter_admob_id");
    }

    public String getFiveButtonStatus() {
        return get("five_button_status");
    }

    public String getFiveNativeFbId() {
        return get("five_native_fb_id");
    }

    public String getFiveNativeIdId() {
        return get("five_native_id_id");
    }

    public String getFiveInterFb() {
        return get("five_inter_fb");
    }

    public String getFiveInterAdmob() {
        return get("five_inter_admob");
    }

    public String getAppOpenFb() {
        return get("app_open_fb");
    }

    public String getAppOpenStatus() {
        return get("app_open_status");
    }

    public String getAppOpenId() {
        // The key is app_open_ID, with capitals, unlike every other key here; JSON keys are case
        // sensitive, so an answer that sends app_open_id reads as null.
        return get("app_open_ID");
    }

    public String getAppOpenSession() {
        return get("app_open_session");
    }

    public String getAppClose() {
        return get("app_close");
    }

    public String getRaterVersion() {
        return get("rater_version");
    }

    public String getOpenAdUnitIdExit() {
        return get("open_ad_unit_id_exit");
    }

    public String getMoreapp() {
        return get("moreapp");
    }

    public String getUmpStatus() {
        return get("ump_status");
    }

    public String getUmpType() {
        return get("ump_type");
    }

    public String getResultAdmobId() {
        return get("result_admob_id");
    }
}
