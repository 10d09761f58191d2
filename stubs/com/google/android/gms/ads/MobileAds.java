// Stand-in for Google Mobile Ads, which no registry here serves: it fetches and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * The library starts its SDK here; this stub does nothing.
     */
    public static void initialize(Context context, String appId) {
    }
}
