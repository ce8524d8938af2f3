// Stand-in for the ads consent library's form (not served here): the type only.
package com.google.ads.consent;

/**
 * Empty here, while the real ConsentForm has a builder, load and show.
 */
public class ConsentForm {
}
