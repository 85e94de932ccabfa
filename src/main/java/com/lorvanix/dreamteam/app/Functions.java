/*
 * Two static helpers the screens call. One reports whether the device has a connected active
 * network. The other adds a 50-dp-high banner ad to a given layout and starts loading it, taking
 * the placement id from the ad settings saved through SharedPrefManager.
 */
package com.lorvanix.dreamteam.app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Helpers shared by the screens: the network check and the banner ads.
 */
public class Functions {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the system returns null, and the check below treats that as
        // offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Puts a banner with the saved BANNER_AD placement into the container and loads it.
     */
    public static void showBannerAd(Activity activity, LinearLayout container) {
        // The placement id is read afresh from the saved settings on each call, and the banner is
        // attached to the container before it loads.
        AdView adView = new AdView(activity, SharedPrefManager.getInstance(activity).getAdUnitDetails().getFb_banner_ad(), AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }
}
