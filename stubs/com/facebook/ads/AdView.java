// Stand-in for Facebook Audience Network's banner view: no fill unless AdStandIn.facebookFill;
// a click is reported.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.AdStandIn;

public class AdView extends FrameLayout implements Ad {
    private AbstractAdListener listener = new AbstractAdListener() {
    };

    /**
     * Placement id and size are ignored, unlike Audience Network's banner, which loads and sizes
     * by them.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setOnClickListener(v -> listener.onAdClicked(this));
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.later(() -> {
            if (AdStandIn.facebookFill) listener.onAdLoaded(this);
            else listener.onError(this, new AdError());
        });
    }
}
