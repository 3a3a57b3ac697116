// Stand-in for Facebook Audience Network's native banner: no fill unless AdStandIn.facebookFill;
// a filled ad has placeholder texts, and a click on a registered view is reported.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

import adstub.AdStandIn;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;
    private List<View> clickableViews = List.of();

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.later(() -> {
            if (AdStandIn.facebookFill) listener.onAdLoaded(this);
            else listener.onError(this, new AdError());
        });
    }

    /**
     * These getters give fixed texts even before or without a load, where Audience Network returns
     * the loaded ad's own values.
     */
    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "Social context";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        this.clickableViews = clickableViews;
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
    }
}
