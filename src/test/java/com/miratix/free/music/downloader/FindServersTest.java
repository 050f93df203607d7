/*
 * Robolectric tests that drive the FindServers screen and check what it starts and shows: opening
 * it, clicking server buttons, reading back the started intents, the banner, the purchase dialog,
 * the offline toast and the back-press ad counter. Tests share state through the default
 * preference PREF_PURCHASED, read with 1 as the default: with 2 the banner and the AppLovin
 * request disappear, and with 4 the premium button opens its server. A subclass counts AppLovin
 * requests. The helpers always drain the main looper after acting, so posted work has run before
 * anything is asserted.
 */
package com.miratix.free.music.downloader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindServersTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** FindServers that counts the AppLovin interstitials it asks for. */
    public static class Watched extends FindServers {
        /**
         * The override never calls super, so counting replaces the real AppLovin request.
         */
        int applovinAds;

        @Override
        public void ApplovinAd() {
            applovinAds++;
        }
    }

    /**
     * Runs create, start and resume through setup(), then drains the looper so work posted during
     * startup has run.
     */
    private FindServers open() {
        FindServers screen = Robolectric.buildActivity(FindServers.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Returns the next activity the screen started after the click, or null if it started none.
     */
    private Intent click(FindServers screen, int button) {
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The counter lives in FindServers' own preferences file, not the default one; -1 means it was
     * never written.
     */
    private int backCounter() {
        return app.getSharedPreferences("preference_search_servers", Context.MODE_PRIVATE).getInt("ad_counter_back", -1);
    }

    @Test
    public void opensUnpaidWithPremiumButtonAndBanner() {
        FindServers screen = open();
        assertEquals("PREMIUM SERVER", ((Button) screen.findViewById(R.id.search_btn5)).getText().toString());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.bannerAd)).getChildCount());
        // Opening alone stores no purchase: the value is unset or still 1.
        assertEquals(1, Pref.getInt(app, "PREF_PURCHASED", 1));
    }

    @Test
    public void noBannerNorUnityFallBackWhenAdsArePaidFor() {
        // Unpaid, setup makes exactly one AppLovin request, the fallback the test name refers to.
        assertEquals(1, Robolectric.buildActivity(Watched.class).setup().get().applovinAds);
        // With 2 stored, the next screen gets no banner child and makes no AppLovin request.
        Pref.setInt(app, "PREF_PURCHASED", 2);
        assertEquals(0, ((ViewGroup) open().findViewById(R.id.bannerAd)).getChildCount());
        assertEquals(0, Robolectric.buildActivity(Watched.class).setup().get().applovinAds);
    }

    @Test
    public void musicServersOpenWithTheirExtras() {
        FindServers screen = open();
        Intent server1 = click(screen, R.id.search_btn1);
        assertEquals(MusicServer3.class.getName(), server1.getComponent().getClassName());
        assertEquals("server1", server1.getStringExtra("server"));
        assertEquals("noquery", server1.getStringExtra("queryserver"));
        // Only the presence of these two extras is checked, not their values.
        assertTrue(server1.hasExtra("countrycode") && server1.hasExtra("locale"));
        // The third button opens MusicServer2 with server3, so buttons and activity classes don't
        // pair one to one.
        Intent server2 = click(screen, R.id.search_btn3);
        assertEquals(MusicServer2.class.getName(), server2.getComponent().getClassName());
        assertEquals("server3", server2.getStringExtra("server"));
    }

    @Test
    public void premiumServerAsksForPurchaseUntilBought() {
        FindServers screen = open();
        // Unpaid, the premium button starts nothing and shows a dialog whose title sits in the
        // custom myTitle view.
        assertNull(click(screen, R.id.search_btn5));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Mp3 Music Download", ((TextView) dialog.findViewById(R.id.myTitle)).getText().toString());
        // Pressing the negative button leaves PREF_PURCHASED at 1, so cancelling records no
        // purchase.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Pref.getInt(app, "PREF_PURCHASED", 1));

        // Setting 4 on the already open screen is enough, so the click reads the preference at the
        // time it happens.
        Pref.setInt(app, "PREF_PURCHASED", 4);
        Intent premium = click(screen, R.id.search_btn5);
        assertEquals(MusicServer2.class.getName(), premium.getComponent().getClassName());
        assertEquals("server5", premium.getStringExtra("server"));
    }

    @Test
    public void offlineShowsToastAndStartsNothing() {
        FindServers screen = open();
        // With no active network, the click starts nothing and shows the R.string.internet toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(screen, R.id.search_btn1));
        assertEquals(app.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksForAnAdEverySecondPressUntilAdsArePaidFor() {
        FindServers first = open();
        // Counter trace: unwritten (-1), first press stores 1 and finishes the screen, second
        // press on a new screen stores 0, so every second press asks for an ad.
        first.onBackPressed();
        assertEquals(1, backCounter());
        assertTrue(first.isFinishing());
        open().onBackPressed();
        assertEquals(0, backCounter());

        // Once ads are paid for, a press leaves the counter at 0.
        Pref.setInt(app, "PREF_PURCHASED", 2);
        open().onBackPressed();
        assertEquals(0, backCounter());
    }

    @Test
    public void leftScreenNoLongerHearsUnityAds() {
        // The failing initialize reaches only registered listeners, so the count staying at 1 from
        // setup shows that destroy removed this screen's listener.
        Watched left = Robolectric.buildActivity(Watched.class).setup().destroy().get();
        UnityAds.initialize(left, app.getString(R.string.unity_id));
        assertEquals(1, left.applovinAds);
    }
}
