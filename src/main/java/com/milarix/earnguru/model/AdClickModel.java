/*
 * Immutable pair of flag strings. Only interstitial has a getter, so changing the state means
 * putting a new instance into GlobalVariables.
 */
package com.milarix.earnguru.model;

/**
 * Ad click state shared through GlobalVariables: interstitial "1" while a screen-opening
 * interstitial is on its way, "0" once it has loaded or failed.
 */
public class AdClickModel {
    private final String interstitial;
    private final String reward;

    public AdClickModel(String interstitial, String reward) {
        this.interstitial = interstitial;
        this.reward = reward;
    }

    public String getInterstitial() {
        return interstitial;
    }
}
