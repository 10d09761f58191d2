// Stand-in for Google Mobile Ads, which no registry here serves: it fetches and shows no ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
