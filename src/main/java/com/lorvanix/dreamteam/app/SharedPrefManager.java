/*
 * Keeps the ad settings and a tap counter in one private preferences file, and decides when an
 * interstitial is due. The splash screen resets the counter and saves the server's ad settings.
 * List taps then call showAd and updateCount, and clear restarts the cycle after an ad.
 */
package com.lorvanix.dreamteam.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorvanix.dreamteam.app.models.AdUnit;

public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "DREAM_TEAM_APP";

    private static SharedPrefManager mInstance;
    private Context mCtx;

    private SharedPrefManager(Context context) {
        mCtx = context.getApplicationContext();
    }

    /**
     * The application context of the first call is kept for every later call, so no activity is
     * held. The method is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public void saveAdUnitDetails(int count, String fb_banner_ad, String fb_interstitial_ad) {
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("AD_CLICKS", count);
        editor.putString("BANNER_AD", fb_banner_ad);
        editor.putString("INTERSTITIAL_AD", fb_interstitial_ad);
        editor.apply();
    }

    public AdUnit getAdUnitDetails() {
        SharedPreferences preferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // An unsaved click count reads as 1 and unsaved ad ids read as null.
        return new AdUnit(preferences.getInt("AD_CLICKS", 1), preferences.getString("BANNER_AD", null), preferences.getString("INTERSTITIAL_AD", null));
    }

    public void updateCount() {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Read-modify-write of COUNT. apply updates the in-memory values at once, so a following
        // showAd already sees the new count.
        editor.putInt("COUNT", prefs.getInt("COUNT", 0) + 1);
        editor.apply();
    }

    public boolean showAd() {
        SharedPreferences prefs = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // Returns true only on exact equality. With AD_CLICKS 3, the splash sets COUNT to 1, so
        // taps see 1, 2, then 3 and the third tap shows an ad. After clear and updateCount the
        // count is 1 again, which gives an ad on every third tap.
        return prefs.getInt("COUNT", 0) == getAdUnitDetails().getCount();
    }

    public void clear() {
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        // Only COUNT is reset, and the saved ad settings stay.
        editor.putInt("COUNT", 0);
        editor.apply();
    }
}
