/*
 * Exercises StartButtonActivity through its home buttons. Each button fills the one shared
 * RecyclerView asynchronously, and the tests check the rows and what a row tap does: opening match
 * or news details, copying contest codes, posting a code through the add-code sheet, or expanding
 * tip and FAQ cards. The activity is rebuilt before every test, but the SharedPrefManager
 * singleton is not, so tests that tap rows set its ad threshold first.
 */
package com.lorvanix.dreamteam.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvanix.dreamteam.app.activities.GameDetailActivity;
import com.lorvanix.dreamteam.app.activities.NewsActivity;
import com.lorvanix.dreamteam.app.activities.StartButtonActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartButtonActivityTest extends AppTestCase {

    private StartButtonActivity home;
    /**
     * The one RecyclerView that every home button fills with its own list.
     */
    private RecyclerView list;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(StartButtonActivity.class).setup().get();
        list = home.findViewById(R.id.recyclerView);
    }

    private View showList(int buttonId) throws InterruptedException {
        home.findViewById(buttonId).performClick();
        // Both conditions are needed because the adapter can be set before any row is laid out,
        // and a row must exist before row(0) can read it.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return row(0);
    }

    private View row(int position) throws InterruptedException {
        // RecyclerView only binds rows near the visible window, so the row is scrolled into view
        // and polled for until its view holder exists.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A first tap opens the match directly; with the next tap COUNT reaches AD_CLICKS, and the match opens after the interstitial fails. */
    private void assertMatchListOpensDetail(int buttonId, String versus, String gameID, String gameCode) throws Exception {
        SharedPrefManager prefs = SharedPrefManager.getInstance(home);
        // Threshold 2, then clear() and one updateCount() leave the count at 1. Tap 1 sees 1 ≠ 2
        // and opens the match at once, while tap 2 sees 2 = 2 and goes through the interstitial.
        prefs.saveAdUnitDetails(2, "banner", "interstitial");
        prefs.clear();
        prefs.updateCount();

        View first = showList(buttonId);
        assertEquals(versus, text(first, R.id.txtVS));
        assertEquals(View.GONE, home.findViewById(R.id.progress).getVisibility());

        for (int tap = 1; tap <= 2; tap++) {
            first.findViewById(R.id.linearLayout).performClick();
            if (tap == 2) {
                // On tap 2 the detail is not started synchronously, so an empty queue here proves
                // the ad path was taken.
                assertNull(shadowOf(home).peekNextStartedActivity());
                // Advancing the paused main looper's clock by two seconds runs the callbacks
                // scheduled within that time, including the one that opens the match.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            Intent detail = shadowOf(home).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(gameID, detail.getStringExtra("gameID"));
            assertEquals(gameCode, detail.getStringExtra("gameCode"));
            assertTrue(detail.hasExtra("gameDescription") && detail.hasExtra("gameTeam"));
        }
        // With the count restarted after the ad, it no longer equals the threshold of 2.
        assertFalse("the ad restarts the count", prefs.showAd());
    }

    @Test
    public void cricketListOpensTheMatch() throws Exception {
        assertMatchListOpensDetail(R.id.cricket, "Mumbai vs Chennai", "1", "MI-CSK-01");
    }

    @Test
    public void footballListOpensTheMatch() throws Exception {
        assertMatchListOpensDetail(R.id.football, "Arsenal vs Chelsea", "4", "ARS-CHE-04");
    }

    @Test
    public void newsListOpensTheItem() throws Exception {
        // A threshold of 99 keeps the single tap below it, so the news item opens without an
        // interstitial.
        SharedPrefManager.getInstance(home).saveAdUnitDetails(99, "banner", "interstitial");
        View first = showList(R.id.news);
        assertEquals("Mumbai name their squad", text(first, R.id.desc));

        first.findViewById(R.id.linearLayout).performClick();
        Intent item = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), item.getComponent().getClassName());
        // The expected link is the app-URL string resource followed by the item's image path.
        assertEquals(home.getString(R.string.concat_app_url) + "/img/green.png", item.getStringExtra("imageLink"));
        assertEquals("Mumbai name their squad", item.getStringExtra("longDescription"));
    }

    @Test
    public void contestCodeCopyPutsTheRowsCodeOnTheClipboard() throws Exception {
        showList(R.id.contest_codes);
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());

        // The second row's button is used, so the clipboard must hold that row's code and not the
        // first row's.
        row(1).findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DT-1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedContestCodeReachesTheServerAndTheList() throws Exception {
        // A timestamped code differs on every run, so the row found later is the one this run
        // added.
        String code = "T" + System.nanoTime();
        View sheet = openAddCodeSheet();
        int[] fields = {R.id.application_name, R.id.contest_code, R.id.entry_fees, R.id.winning_amount, R.id.total_team, R.id.total_winners};
        String[] values = {"Test App", code, "15", "900", "40", "12"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) sheet.findViewById(fields[i])).setText(values[i]);
        }
        sheet.findViewById(R.id.submit_btn).performClick();
        waitUntil(() -> sheetFragment() == null);
        assertEquals("Contest code added", ShadowToast.getTextOfLatestToast());

        showList(R.id.contest_codes);
        View added = row(list.getAdapter().getItemCount() - 1);
        assertEquals(code, text(added, R.id.contest_code));
        // The entry fee typed as 15 is shown with a rupee prefix.
        assertEquals("₹15", text(added, R.id.entry_fees));

        // Reopening the sheet checks that its close button dismisses it without a submit.
        openAddCodeSheet().findViewById(R.id.close).performClick();
        waitUntil(() -> sheetFragment() == null);
        assertNull(sheetFragment());
    }

    private View openAddCodeSheet() throws InterruptedException {
        home.findViewById(R.id.add_code).performClick();
        waitUntil(() -> sheetFragment() != null);
        return sheetFragment().getView();
    }

    private DialogFragment sheetFragment() {
        // Returns null when no fragment is added under the add_contest_code tag, which the waits
        // above rely on to detect that the sheet has closed.
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("add_contest_code");
    }

    private void assertCardToggles(int buttonId, String firstTitle) throws Exception {
        View card = showList(buttonId);
        assertEquals(firstTitle, text(card, R.id.qus));
        View answer = card.findViewById(R.id.ans);
        // Answers start collapsed, and taps on the card itself toggle them.
        assertEquals(View.GONE, answer.getVisibility());
        card.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        View second = row(1);
        second.performClick();
        assertEquals("each card opens on its own first tap", View.VISIBLE, second.findViewById(R.id.ans).getVisibility());
        // A second tap on the first card collapses it again, even after another card was opened.
        card.performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void tipCardShowsAndHidesItsText() throws Exception {
        assertCardToggles(R.id.tips, "Introduction");
    }

    @Test
    public void faqCardShowsAndHidesItsAnswer() throws Exception {
        assertCardToggles(R.id.faq, home.getResources().getStringArray(R.array.faq_questions)[0]);
    }
}
