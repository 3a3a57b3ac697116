// Stand-in for AppLovin's ad size.
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER
}
