// Stand-in for Google Mobile Ads, which no registry here serves: it fetches and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The band where the banner goes; the layout gives its size and colour. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library requests a banner here; this stub requests nothing.
     */
    public void loadAd(AdRequest request) {
    }
}
