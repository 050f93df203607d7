// Stand-in for the AppLovin SDK (an ad service, not served here): no ad network is reachable, so no ad comes.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {

    public void showAndRender(AppLovinAd ad) {
    }
}
