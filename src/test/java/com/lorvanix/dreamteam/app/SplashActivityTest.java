/*
 * Launches SplashActivity under Robolectric in three network situations and checks where each
 * launch ends. A normal start must fetch the ad settings, store them in SharedPrefManager with the
 * tap counter restarted, then open StartButtonActivity and finish. A failing ad-settings request
 * must toast the error and finish without opening anything. With no connection, a dialog must
 * appear whose OK button finishes the splash.
 */
package com.lorvanix.dreamteam.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lorvanix.dreamteam.app.activities.SplashActivity;
import com.lorvanix.dreamteam.app.api.RetrofitClient;
import com.lorvanix.dreamteam.app.api.RetrofitClientAdUnit;
import com.lorvanix.dreamteam.app.activities.StartButtonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import retrofit2.Retrofit;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void launchResetsTheCounterSavesTheAdSettingsAndOpensTheHomeScreen() throws Exception {
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        // A threshold of 1 and two extra counts leave stale values in place, so the assertions
        // below only pass if the splash overwrites both.
        prefs.saveAdUnitDetails(1, null, null);
        prefs.updateCount();
        prefs.updateCount();

        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ad settings arrive asynchronously, so the test polls until the splash has queued its
        // next activity instead of checking right after setup.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartButtonActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // stubs/data.json: an interstitial every 3 taps; the counter starts again at 1
        assertEquals(3, prefs.getAdUnitDetails().getCount());
        assertEquals("IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID", prefs.getAdUnitDetails().getFb_banner_ad());
        assertFalse(prefs.showAd());
        prefs.updateCount();
        prefs.updateCount();
        assertTrue(prefs.showAd());
    }

    @Test
    public void anErrorStatusForTheAdSettingsIsShownAndTheLaunchEnds() throws Exception {
        // The RetrofitClientAdUnit singleton keeps its Retrofit in the private field declared on
        // RetrofitClient, so reflection swaps it for a copy whose only change is the base URL.
        Field field = RetrofitClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(RetrofitClientAdUnit.getInstance());
        // stubs/server.py answers 404 for a path that it does not serve
        field.set(RetrofitClientAdUnit.getInstance(), retrofit.newBuilder().baseUrl("http://localhost:8765/missing/").build());
        try {
            final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Finishing is the signal that the failed response has been handled.
            waitUntil(splash::isFinishing);
            assertTrue(splash.isFinishing());
            assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // Restoring the original Retrofit keeps the shared singleton on the served path for
            // the tests that run after this one.
            field.set(RetrofitClientAdUnit.getInstance(), retrofit);
        }
    }

    @Test
    public void offlineLaunchShowsTheDialogAndOkFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the activity is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click queued on the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
