// Stand-in for the AppLovin SDK (an ad service, not served here): no ad network is reachable, so no ad comes.
package com.applovin.sdk;

public interface AppLovinAd {
}
