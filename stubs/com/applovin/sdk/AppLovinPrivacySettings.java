// Stand-in for the AppLovin SDK (an ad service, not served here): no ad network is reachable, so no ad comes.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
