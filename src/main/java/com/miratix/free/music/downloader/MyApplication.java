/*
 * Keeps the one Application object in a static field as the system constructs it, together with a
 * Billing instance built from it, so any code can reach both through get() and getBilling().
 */
package com.miratix.free.music.downloader;

import android.app.Application;

import org.solovyev.android.checkout.Billing;

public class MyApplication extends Application {

    private static MyApplication sInstance;

    /**
     * Built during field initialization, so the Billing object already holds this application as
     * its context before the constructor body runs.
     */
    private final Billing mBilling = new Billing(this, new Billing.DefaultConfiguration() {
        @Override
        public String getPublicKey() {
            // Placeholder: the Play licence key is the publisher's, so no purchase verifies here
            return "PUBLISHER_PLAY_LICENCE_KEY";
        }
    });

    public MyApplication() {
        // get() returns null until the system has constructed the application.
        sInstance = this;
    }

    public static MyApplication get() {
        return sInstance;
    }

    public Billing getBilling() {
        return mBilling;
    }
}
