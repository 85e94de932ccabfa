/*
 * Checks that SharedPrefManager.showAd() is true only on the count equal to the saved ad-click
 * threshold, and that clear() restarts the count but keeps the saved ad units.
 */
package com.lorvanix.dreamteam.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SharedPrefManagerTest extends AppTestCase {

    @Test
    public void showAdOnlyWhenTheTapCountEqualsTheSavedAdClicks() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveAdUnitDetails(3, "banner", "interstitial");
        prefs.clear();
        prefs.updateCount();

        StringBuilder shown = new StringBuilder();
        for (int tap = 1; tap <= 4; tap++) {
            shown.append(prefs.showAd() ? 'Y' : 'n');
            prefs.updateCount();
        }
        // With a threshold of 3 and counts 1 to 4 checked before each updateCount(), only count 3
        // matches, giving n, n, Y, n.
        assertEquals("nnYn", shown.toString());

        prefs.clear();
        prefs.updateCount();
        prefs.updateCount();
        prefs.updateCount();
        assertTrue(prefs.showAd());
        assertEquals("interstitial", prefs.getAdUnitDetails().getFb_interstitial_ad());
    }
}
