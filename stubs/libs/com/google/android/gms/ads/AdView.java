package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' AdView: an empty container that layouts can hold, taking no room. loadAd shows no ad.
 */
public class AdView extends FrameLayout {

    /**
     * Ignores the layout attributes, which the real AdView reads for ad size and unit id.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
