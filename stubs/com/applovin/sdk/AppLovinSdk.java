// Stand-in for AppLovin's SDK instance.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    /**
     * The context is ignored in this stub, unlike AppLovin, which initializes its SDK from it.
     */
    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }
}
