/*
 * Shows a screen of music-server buttons, runs a chain of interstitial ads from several networks,
 * and sells one in-app product that unlocks the premium server button. onCreate sets up the ad
 * SDKs, starts billing, loads the inventory and wires the three buttons, which open MusicServer3
 * or MusicServer2 only when a network is connected. The stored int PREF_PURCHASED is shared state:
 * the value 2 skips the StartApp banner, back-press ads and the Unity error fallback, and the
 * value 4, written after a purchase or inventory match, lets search_btn5 open its server. The ad
 * chain is callback driven: StartApp failure leads to Unity, Unity errors lead to AppLovin, and
 * AppLovin failure returns to StartApp.
 */
package com.miratix.free.music.downloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

import javax.annotation.Nonnull;

/**
 * The Checkout object is built in the constructor, started in onCreate and stopped in onDestroy,
 * so billing only runs while the activity exists.
 */
public class  FindServers extends AppCompatActivity{

    private AppLovinAd currentAd;
   Button search_btn1,search_btn3,search_btn5,search_btn2,search_btn4;
    /**
     * Created at field initialisation with this activity as its context, and reused by every
     * startapp_ad call.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    RelativeLayout bannerLayout;
    String locale,countryCodeValue;
    private AppLovinInterstitialAdDialog interstitialAd;
    SharedPreferences.Editor editor;
    /**
     * Final because it is assigned once in the constructor, and Checkout.forActivity needs the
     * activity instance itself.
     */
    private final ActivityCheckout mCheckout;
    private Inventory mInventory;
    /**
     * Together with COUNTER_ADS_BACK, this names the private preferences file that keeps the
     * back-press counter across launches.
     */
    private final String PREFERENCE_NAME = "preference_search_servers";
    private final String COUNTER_ADS_BACK = "ad_counter_back";
    /**
     * Counts back presses modulo 2 and is reloaded from preferences in onCreate, so the count
     * survives a restart.
     */
    private int mAdCounter_back = 0;

    /**
     * Registered with UnityAds in onCreate and removed in onDestroy, so a destroyed activity is
     * not called back.
     */
    UnityAdsListener myAdsListener = new UnityAdsListener();


    /**
     * Unity placement id used by both the load calls and DisplayInterstitialAd, so all of them
     * must refer to the same placement.
     */
    private String interstitialAdPlacement = "Interstitial";

    public FindServers() {
        mCheckout = Checkout.forActivity(this, MyApplication.get().getBilling());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarGradiant(this);
        setContentView(R.layout.search_servers);
        // The editor is kept in a field so onBackPressed can write the counter without reopening
        // the preferences.
        SharedPreferences prefs = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        mAdCounter_back = prefs.getInt(COUNTER_ADS_BACK, 0);

        // The AppLovin dialog is created here once and reused by ApplovinAd for each ad it
        // receives.
        AppLovinSdk.initializeSdk(this);
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        AppLovinPrivacySettings.setHasUserConsent(true, this);

        // The third argument to StartAppSDK.init is false only when PREF_PURCHASED is 2 and true
        // otherwise. An unset preference reads as 1 and takes the true branch.
        if (Pref.getInt(FindServers.this, "PREF_PURCHASED", 1) == 2) {
            StartAppSDK.init(FindServers.this, getResources().getString(R.string.startapp_id), false);
        } else {
            StartAppSDK.init(FindServers.this, getResources().getString(R.string.startapp_id), true);
        }
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);


        // The listener is added before initialize, so initialisation errors already reach
        // onUnityAdsError.
        UnityAds.addListener(myAdsListener);
        UnityAds.initialize(this, getResources().getString(R.string.unity_id));

        bannerLayout = findViewById(R.id.bannerAd);

        // The banner is attached to the bannerAd layout for every PREF_PURCHASED value except 2.
        if(Pref.getInt(FindServers.this, "PREF_PURCHASED", 1) != 2) {
            StartAppBannerAd(bannerLayout);
        }

        // CHECKOUT
        mCheckout.start();
        // Checkout was started on the line above. The purchase flow created here is the one that
        // getPurchaseFlow hands to the purchase request from the search_btn5 dialog.
        mCheckout.createPurchaseFlow(new PurchaseListener());
        mInventory = mCheckout.makeInventory();
        // Loads all purchases plus the product_server SKU. InventoryCallback then restores an
        // earlier purchase, so the premium button unlocks without buying again.
        mInventory.load(Inventory.Request.create()
                        .loadAllPurchases()
                        .loadSkus(ProductTypes.IN_APP, getResources().getString(R.string.product_server))
                , new InventoryCallback());

        search_btn1=findViewById(R.id.search_btn1);
        search_btn3=findViewById(R.id.search_btn3);
        search_btn5=findViewById(R.id.search_btn5);
        // Shown until InventoryCallback finds the product purchased and renames the button.
        search_btn5.setText("PREMIUM SERVER");

        // If either call throws, the caught exception is only printed. The field it was filling
        // stays null and is then sent as a null extra by the buttons.
        try{
            locale =getResources().getConfiguration().locale.getCountry();
            TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            countryCodeValue = telManager.getNetworkCountryIso();


        }catch(NullPointerException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


        // Only this button adds queryserver "noquery" and targets MusicServer3. All buttons send
        // the same countrycode and locale extras.
        search_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    Intent intent= new Intent(FindServers.this, MusicServer3.class);
                    intent.putExtra("server", "server1");
                    intent.putExtra("queryserver", "noquery");
                    intent.putExtra("countrycode",countryCodeValue);
                    intent.putExtra("locale",locale);
                    startActivity(intent);
                    overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);

                } else {
                    Toast toast = Toast.makeText(FindServers.this,
                            getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });

        // Opens MusicServer2 with server "server3" and, unlike the other two buttons, no
        // queryserver extra.
        search_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    Intent intent= new Intent(FindServers.this, MusicServer2.class);
                    intent.putExtra("server", "server3");
                    intent.putExtra("countrycode",countryCodeValue);
                    intent.putExtra("locale",locale);
                    startActivity(intent);
                    overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);

                } else {
                    Toast toast = Toast.makeText(FindServers.this,
                            getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });

        // While offline, the toast is shown and neither the server nor the purchase dialog opens.
        search_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    // Opens the server only for the value 4. Any other stored value, including the
                    // default 1 and the value 2, shows the purchase dialog instead.
                    if (Pref.getInt(FindServers.this, "PREF_PURCHASED", 1) == 4) {
                        Intent intent= new Intent(FindServers.this, MusicServer2.class);
                        intent.putExtra("server", "server5");
                        intent.putExtra("queryserver", "noquery");
                        intent.putExtra("countrycode",countryCodeValue);
                        intent.putExtra("locale",locale);
                        startActivity(intent);
                        overridePendingTransition(R.anim.start_slide_in_left, R.anim.start_slide_out_left);

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FindServers.this);

                        LayoutInflater inflater = getLayoutInflater();
                        View dialoglayout = inflater.inflate(R.layout.custom_dialog, null);
                        TextView textView = dialoglayout.findViewById(R.id.myTitle);
                        textView.setText("Mp3 Music Download");
                        builder.setCustomTitle(dialoglayout);
                        // The dialog cannot be dismissed outside its buttons. The positive button
                        // only cancels it, and the negative button starts the purchase.
                        builder.setMessage("Please Purcahse This Server To Download more Million of Free Songs!")
                                .setCancelable(false)
                                .setPositiveButton("Not Now", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton("Purcahse", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        // whenReady defers the purchase request until the billing
                                        // connection opened by mCheckout.start is ready.
                                        mCheckout.whenReady(new Checkout.EmptyListener() {
                                            @Override
                                            public void onReady(BillingRequests requests) {
                                                requests.purchase(ProductTypes.IN_APP, getResources().getString(R.string.product_server), null, mCheckout.getPurchaseFlow());
                                            }
                                        });
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    Toast toast = Toast.makeText(FindServers.this,
                            getResources().getString(R.string.internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

    }
    /**
     * Does nothing below API 21. From 21 up, it paints both the status bar and the window
     * background with snack_bar_green.
     */
    protected void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.snack_bar_green));
            window.setBackgroundDrawableResource(R.color.snack_bar_green);
        }
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null, and also when the active network is not connected.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        if (networkinfo != null && networkinfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds a StartApp banner view into the given layout. The listener callbacks are empty, so a
     * failed banner leaves the layout as it is.
     */
    public void StartAppBannerAd(RelativeLayout bannerLayout) {
        Banner startAppBanner = new Banner(this);
        bannerLayout.addView(startAppBanner);
        startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
            }

            @Override
            public void onFailedToReceiveAd(View view) {
            }

            @Override
            public void onClick(View view) {
            }

            @Override
            public void onImpression(View view) {
            }

        });
    }
    /**
     * Asks AppLovin for an interstitial and shows it as soon as it arrives. On failure it calls
     * startapp_ad, which keeps the fallback chain going.
     */
    public void ApplovinAd(){
        AppLovinSdk.getInstance( getApplicationContext() ).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                currentAd = ad;
                interstitialAd.showAndRender(currentAd);
            }

            @Override
            public void failedToReceiveAd(final int errorCode) {
                startapp_ad();
            }
        });
    }

    /**
     * First step of the fallback chain, called every second back press and after an AppLovin
     * failure.
     */
    public void startapp_ad() {
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The loaded ad is passed to StartAppAd.onBackPressed for display.
                startAppAd.onBackPressed();
            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // If Unity is already initialised, the ad is loaded at once and shown after 2000
                // ms. Otherwise the code waits 2000 ms, loads, and waits another 2000 ms before
                // showing, about 4 s in all.
                if (UnityAds.isInitialized()) {
                    UnityAds.load(interstitialAdPlacement);
                    new Handler().postDelayed(new Runnable() {
                       @Override
                        public void run() {
                           DisplayInterstitialAd();
                        }
                    }, 2000);
                }
                else{
                    // Both Runnables are posted to the same Handler, so the inner show waits for
                    // the outer load step.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            UnityAds.load(interstitialAdPlacement);
                            handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    DisplayInterstitialAd();
                                }
                            }, 2000);

                        }
                    }, 2000);
                }
            }

        });
    }
    /**
     * Shows the Unity interstitial if it is ready
     */
    private void DisplayInterstitialAd() {
        // Skips silently if the placement has not finished loading when the delay ends.
        if (UnityAds.isReady(interstitialAdPlacement)) {
            UnityAds.show(this, interstitialAdPlacement);
        }
    }

    /**
     * The Checkout is stopped and the Unity listener removed before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        mCheckout.stop();
        UnityAds.removeListener(myAdsListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: counter 0, first press stores 1. On the second press it becomes 2, which is
        // even, so it is reset to 0, startapp_ad runs and 0 is stored.
        if(Pref.getInt(FindServers.this, "PREF_PURCHASED", 1) !=2) {
            mAdCounter_back += 1;
            if (mAdCounter_back % 2 == 0) {
                mAdCounter_back = 0;
                startapp_ad();
            }
            editor.putInt(COUNTER_ADS_BACK, mAdCounter_back);
            // commit writes synchronously, so the new count is saved before the activity finishes
            // below.
            editor.commit();
        }
        // Finishing happens after the ad request is made, so the ad callbacks may arrive after the
        // screen is gone.
        super.onBackPressed();

        overridePendingTransition(R.anim.finish_left_to_right, R.anim.finish_right_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to Checkout so the purchase flow started from the dialog
        // can complete and reach PurchaseListener.
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the outcome of the purchase flow created in onCreate.
     */
    private class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onSuccess(@Nonnull Purchase result) {
            // Stores 4, which is the value search_btn5 checks before opening server5. The button
            // label is not changed here.
            Pref.setInt(FindServers.this, "PREF_PURCHASED",4);

        }

        @Override
        public void onError(int response, @Nonnull Exception e) {

        }
    }

    /**
     * Called once the inventory request from onCreate has loaded.
     */
    private class InventoryCallback implements Inventory.Callback {
        @Override
        public void onLoaded(@Nonnull Inventory.Products products) {
            final Inventory.Product product = products.get(ProductTypes.IN_APP);
            // Returns early when in-app billing is unsupported, leaving PREF_PURCHASED and the
            // button label unchanged.
            if (!product.supported) {
                // billing is not supported, user can't purchase anything
                return;
            }

            // A match on product_server stores 4 and renames the button, the same state
            // PurchaseListener sets after a new purchase.
            if (product.isPurchased(getResources().getString(R.string.product_server))) {
                Pref.setInt(FindServers.this, "PREF_PURCHASED",4);
                search_btn5.setText("MUSIC SERVER 3");
            }
        }
    }

    /**
     * Only the error callback acts. Start, ready and finish events are ignored.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId)
        {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message)
        {
            // Hands over to AppLovin when Unity reports any error, unless PREF_PURCHASED is 2, so
            // a failed Unity step continues the chain.
            if (Pref.getInt(FindServers.this, "PREF_PURCHASED", 1) != 2) {
                ApplovinAd();
            }
        }

        @Override
        public void onUnityAdsStart(String placementId)
        {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

        }
    }
}
