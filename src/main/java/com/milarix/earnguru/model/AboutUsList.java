/*
 * Immutable bundle of ad settings: unit ids for two networks, kept under the fb_ and admob_
 * prefixes, and one type string per ad format that picks the network. Everything is set once
 * through a twenty-argument constructor and read back through getters. GlobalVariables holds the
 * instance that screens read.
 */
package com.milarix.earnguru.model;

/**
 * The admin's ad settings: each network's unit ids and the ad type ("addmob", "facebook" or "both")
 * for banners, interstitials, rewarded and native ads, in the order SuperActivity reads them.
 */
public class AboutUsList {
    /**
     * The fb_ ids come first: two banners, three interstitials, native, then two rewarded.
     */
    private final String fb_banner1;
    private final String fb_banner2;
    private final String fb_interstitial1;
    private final String fb_interstitial2;
    private final String fb_interstitial3;
    private final String fb_native;
    private final String fb_reward1;
    private final String fb_reward2;
    /**
     * The four type fields sit between the two id groups, in the order banner, interstitial,
     * reward, native.
     */
    private final String banner_ad_type;
    private final String interstitial_ad_type;
    private final String reward_ad_type;
    private final String native_ad_type;
    /**
     * The admob_ ids follow the same order as the fb_ ones.
     */
    private final String admob_banner1;
    private final String admob_banner2;
    private final String admob_interstitial1;
    private final String admob_interstitial2;
    private final String admob_interstitial3;
    private final String admob_native;
    private final String admob_reward1;
    private final String admob_reward2;

    /**
     * All twenty parameters are Strings, so only position keeps them apart: fb_ ids, then the four
     * types, then admob_ ids. Swapping two still compiles and quietly pairs the wrong unit with a
     * slot.
     */
    public AboutUsList(String fb_banner1, String fb_banner2, String fb_interstitial1, String fb_interstitial2, String fb_interstitial3, String fb_native, String fb_reward1, String fb_reward2, String banner_ad_type, String interstitial_ad_type, String reward_ad_type, String native_ad_type, String admob_banner1, String admob_banner2, String admob_interstitial1, String admob_interstitial2, String admob_interstitial3, String admob_native, String admob_reward1, String admob_reward2) {
        this.fb_banner1 = fb_banner1;
        this.fb_banner2 = fb_banner2;
        this.fb_interstitial1 = fb_interstitial1;
        this.fb_interstitial2 = fb_interstitial2;
        this.fb_interstitial3 = fb_interstitial3;
        this.fb_native = fb_native;
        this.fb_reward1 = fb_reward1;
        this.fb_reward2 = fb_reward2;
        this.banner_ad_type = banner_ad_type;
        this.interstitial_ad_type = interstitial_ad_type;
        this.reward_ad_type = reward_ad_type;
        this.native_ad_type = native_ad_type;
        this.admob_banner1 = admob_banner1;
        this.admob_banner2 = admob_banner2;
        this.admob_interstitial1 = admob_interstitial1;
        this.admob_interstitial2 = admob_interstitial2;
        this.admob_interstitial3 = admob_interstitial3;
        this.admob_native = admob_native;
        this.admob_reward1 = admob_reward1;
        this.admob_reward2 = admob_reward2;
    }

    public String getFb_banner1() {
        return fb_banner1;
    }

    public String getFb_interstitial1() {
        return fb_interstitial1;
    }

    public String getFb_interstitial2() {
        return fb_interstitial2;
    }

    public String getFb_interstitial3() {
        return fb_interstitial3;
    }

    public String getFb_reward1() {
        return fb_reward1;
    }

    public String getFb_reward2() {
        return fb_reward2;
    }

    /**
     * The type getters return the raw string unchanged, so any comparison against the type values
     * must match their spelling and case exactly.
     */
    public String getBanner_ad_type() {
        return banner_ad_type;
    }

    public String getInterstitial_ad_type() {
        return interstitial_ad_type;
    }

    public String getReward_ad_type() {
        return reward_ad_type;
    }

    /**
     * Every getter returns the stored value as given to the constructor, with no default or check.
     */
    public String getAdmob_banner1() {
        return admob_banner1;
    }

    public String getAdmob_interstitial1() {
        return admob_interstitial1;
    }

    public String getAdmob_interstitial2() {
        return admob_interstitial2;
    }

    public String getAdmob_interstitial3() {
        return admob_interstitial3;
    }

    public String getAdmob_reward1() {
        return admob_reward1;
    }
}
