// Stand-in for AppLovin's interstitial: show() loads it; no fill unless AdStandIn.appLovinFill,
// and a filled ad is displayed and hidden at once.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

import adstub.AdStandIn;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void show() {
        AppLovinAd ad = new AppLovinAd() {
        };
        AdStandIn.later(() -> {
            if (!AdStandIn.appLovinFill) {
                loadListener.failedToReceiveAd(204);
                return;
            }
            loadListener.adReceived(ad);
            displayListener.adDisplayed(ad);
            displayListener.adHidden(ad);
        });
    }
}
