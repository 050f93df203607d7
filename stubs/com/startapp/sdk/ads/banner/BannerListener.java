// Stand-in for the StartApp SDK (an ad service, not served here): no ad network is reachable, so no ad comes.
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {

    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);

    void onImpression(View view);
}
