// Stand-in for Google Mobile Ads, which no registry here serves: it fetches and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

/** Loaded at once by loadAd; show closes it at once, so it is no longer loaded. */
public class InterstitialAd {
    private AdListener listener;
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
        request = null;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
