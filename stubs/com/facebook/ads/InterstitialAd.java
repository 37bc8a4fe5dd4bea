/*
 * Stand-in for com.facebook.ads.InterstitialAd (see Ad): loadAd tells the listener that there is
 * no ad, and show shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad to show"));
        }
    }

    public void show() {
    }
}
