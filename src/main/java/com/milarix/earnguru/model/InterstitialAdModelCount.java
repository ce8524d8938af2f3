/*
 * Immutable triple of slot flags as strings. Since there are no setters, marking a slot means
 * building a new instance with all three values.
 */
package com.milarix.earnguru.model;

/**
 * The three ad slots' flags for the rotation in Ads, "0" marking the next free slot.
 */
public class InterstitialAdModelCount {
    private final String interstitialAd1;
    private final String interstitialAd2;
    private final String interstitialAd3;

    /**
     * The arguments map in order to slots 1, 2 and 3. GlobalVariables starts all three at "0".
     */
    public InterstitialAdModelCount(String interstitialAd1, String interstitialAd2, String interstitialAd3) {
        this.interstitialAd1 = interstitialAd1;
        this.interstitialAd2 = interstitialAd2;
        this.interstitialAd3 = interstitialAd3;
    }

    public String getInterstitialAd1() {
        return interstitialAd1;
    }

    public String getInterstitialAd2() {
        return interstitialAd2;
    }

    public String getInterstitialAd3() {
        return interstitialAd3;
    }
}
