/*
 * Stand-in for com.facebook.ads.InterstitialAdActivity (see Ad): the app only takes its name.
 */
package com.facebook.ads;

public class InterstitialAdActivity {
}
