/*
 * Three mutable static references hold app-wide ad state. Since the models have no setters, a
 * change means assigning a new object, and the values last only as long as the process.
 */
package com.milarix.earnguru.model;

/**
 * Ad state shared by every screen. The starting values let each screen open before
 * SuperActivity has loaded the admin data: no ad type is set, so no ad is chosen.
 */
public class GlobalVariables {
    public static AdClickModel adClickModel = new AdClickModel("0", "0");
    public static InterstitialAdModelCount interstitialAdModelCount = new InterstitialAdModelCount("0", "0", "0");
    public static AboutUsList aboutUsList = new AboutUsList("", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "");
}
