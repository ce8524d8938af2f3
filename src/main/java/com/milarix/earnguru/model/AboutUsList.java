package com.milarix.earnguru.model;

/**
 * The admin's ad settings: each network's unit ids and the ad type ("addmob", "facebook" or "both")
 * for banners, interstitials, rewarded and native ads, in the order SuperActivity reads them.
 */
public class AboutUsList {
    private final String fb_banner1;
    private final String fb_banner2;
    private final String fb_indusrial1;
    private final String fb_indusrial2;
    private final String fb_indusrial3;
    private final String fb_native;
    private final String fb_reward1;
    private final String fb_reward2;
    private final String banner_ad_type;
    private final String interestitial_ad_type;
    private final String reward_ad_type;
    private final String native_ad_type;
    private final String admob_banner1;
    private final String admob_banner2;
    private final String admob_indusrial1;
    private final String admob_indusrial2;
    private final String admob_indusrial3;
    private final String admob_native;
    private final String admob_reward1;
    private final String admob_reward2;

    public AboutUsList(String fb_banner1, String fb_banner2, String fb_indusrial1, String fb_indusrial2, String fb_indusrial3, String fb_native, String fb_reward1, String fb_reward2, String banner_ad_type, String interestitial_ad_type, String reward_ad_type, String native_ad_type, String admob_banner1, String admob_banner2, String admob_indusrial1, String admob_indusrial2, String admob_indusrial3, String admob_native, String admob_reward1, String admob_reward2) {
        this.fb_banner1 = fb_banner1;
        this.fb_banner2 = fb_banner2;
        this.fb_indusrial1 = fb_indusrial1;
        this.fb_indusrial2 = fb_indusrial2;
        this.fb_indusrial3 = fb_indusrial3;
        this.fb_native = fb_native;
        this.fb_reward1 = fb_reward1;
        this.fb_reward2 = fb_reward2;
        this.banner_ad_type = banner_ad_type;
        this.interestitial_ad_type = interestitial_ad_type;
        this.reward_ad_type = reward_ad_type;
        this.native_ad_type = native_ad_type;
        this.admob_banner1 = admob_banner1;
        this.admob_banner2 = admob_banner2;
        this.admob_indusrial1 = admob_indusrial1;
        this.admob_indusrial2 = admob_indusrial2;
        this.admob_indusrial3 = admob_indusrial3;
        this.admob_native = admob_native;
        this.admob_reward1 = admob_reward1;
        this.admob_reward2 = admob_reward2;
    }

    public String getFb_banner1() {
        return fb_banner1;
    }

    public String getFb_indusrial1() {
        return fb_indusrial1;
    }

    public String getFb_indusrial2() {
        return fb_indusrial2;
    }

    public String getFb_indusrial3() {
        return fb_indusrial3;
    }

    public String getFb_reward1() {
        return fb_reward1;
    }

    public String getFb_reward2() {
        return fb_reward2;
    }

    public String getBanner_ad_type() {
        return banner_ad_type;
    }

    public String getInterestitial_ad_type() {
        return interestitial_ad_type;
    }

    public String getReward_ad_type() {
        return reward_ad_type;
    }

    public String getAdmob_banner1() {
        return admob_banner1;
    }

    public String getAdmob_indusrial1() {
        return admob_indusrial1;
    }

    public String getAdmob_indusrial2() {
        return admob_indusrial2;
    }

    public String getAdmob_indusrial3() {
        return admob_indusrial3;
    }

    public String getAdmob_reward1() {
        return admob_reward1;
    }
}
