// Stand-in for Facebook Audience Network's interstitial: no fill unless AdStandIn.facebookFill;
// a shown ad is dismissed at once.
package com.facebook.ads;

import android.content.Context;

import adstub.AdStandIn;

public class InterstitialAd implements Ad {
    private AbstractAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.later(() -> {
            loaded = AdStandIn.facebookFill;
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, new AdError());
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        AdStandIn.later(() -> listener.onInterstitialDismissed(this));
    }
}
