// Stand-in for the StartApp SDK (an ad service, not served here): no ad network is reachable, so no ad comes.
package com.startapp.sdk.adsbase;

public class Ad {
}
