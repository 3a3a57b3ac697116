// Stand-in for AppLovin's banner view: no fill unless AdStandIn.appLovinFill; a click is reported.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

import adstub.AdStandIn;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinAd ad = new AppLovinAd() {
    };
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdClickListener clickListener;

    /**
     * The size is ignored, unlike AppLovin's view, which takes its banner dimensions from it.
     */
    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        setOnClickListener(v -> clickListener.adClicked(ad));
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void loadNextAd() {
        AdStandIn.later(() -> {
            if (AdStandIn.appLovinFill) loadListener.adReceived(ad);
            else loadListener.failedToReceiveAd(204);
        });
    }
}
