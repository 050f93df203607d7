// Stand-in for the StartApp SDK (an ad service, not served here): no ad network is reachable, so no ad comes.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

/** An empty View: no banner is ever shown. */
public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
    }
}
