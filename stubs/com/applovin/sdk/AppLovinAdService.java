// Stand-in for the AppLovin SDK (an ad service, not served here): no ad network is reachable, so no ad comes.
package com.applovin.sdk;

public class AppLovinAdService {

    /** AppLovin's error code for "no fill". */
    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_FILL);
    }
}
