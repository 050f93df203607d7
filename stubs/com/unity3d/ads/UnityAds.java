// Stand-in for the Unity Ads SDK (an ad service, not served here): no ad network is reachable, so no ad comes.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /** Initialization fails: the listeners hear of it and the SDK stays uninitialized. */
    public static void initialize(Activity activity, String gameId) {
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no ad network reachable");
        }
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void load(String placementId) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
