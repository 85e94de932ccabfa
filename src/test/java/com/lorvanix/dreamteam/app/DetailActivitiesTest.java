/*
 * Robolectric tests of the two detail screens, run against stubs/server.py through AppTestCase.
 * The first builds GameDetailActivity from hand-made extras. It checks that only game 1's banner
 * names are shown among all those fetched, and that a holder rebound to another game's position is
 * hidden. The second follows a user: it taps News on the home screen, waits for the real answer
 * and taps the first row. It then builds NewsActivity from the intent that tap started and checks
 * its texts, its two banner containers and its back view.
 */
package com.lorvanix.dreamteam.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvanix.dreamteam.app.activities.GameDetailActivity;
import com.lorvanix.dreamteam.app.activities.NewsActivity;
import com.lorvanix.dreamteam.app.activities.StartButtonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class DetailActivitiesTest extends AppTestCase {

    @Test
    public void gameDetailShowsItsTextsAndOnlyThisGamesBanners() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("gameDescription", "Seam early").putExtra("gameTeam", "Captain: A").putExtra("gameID", "1").putExtra("gameCode", "MI-CSK-01");
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        assertEquals("Captain: A", ((TextView) detail.findViewById(R.id.gameTeam)).getText().toString());

        final RecyclerView banners = detail.findViewById(R.id.recyclerView);
        // Waits for at least three bound rows, so rows of another game are among them and not only
        // this game's two.
        waitUntil(() -> banners.getChildCount() >= 3);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            TextView name = banners.getChildAt(i).findViewById(R.id.textView);
            // Rows of other games are laid out but hidden, so only shown names count.
            if (name.isShown()) {
                shown.add(name.getText().toString());
            }
        }
        // Exactly game 1's two banner names, in the order the server sends them.
        assertEquals(List.of("Mumbai Dream Team", "Chennai Dream Team"), shown);

        // a row recycled from this game's banner to another game's shows no banner
        RecyclerView.Adapter adapter = banners.getAdapter();
        // Binds directly, outside the list, to test reuse: position 0 is one of game 1's banners
        // and position 2 belongs to another game.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(banners, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 2);
        // Both the layout and the name must be set back to GONE, so a reused holder keeps nothing
        // from its earlier bind.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.textView).getVisibility());
    }

    @Test
    public void newsDetailShowsTheTappedRowsTextsAndBanners() throws Exception {
        // Saved first so showBannerAd finds ad settings when NewsActivity adds its banners.
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).saveAdUnitDetails(99, "banner", "interstitial");
        StartButtonActivity home = Robolectric.buildActivity(StartButtonActivity.class).setup().get();
        final RecyclerView list = home.findViewById(R.id.recyclerView);
        home.findViewById(R.id.news).performClick();
        waitUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // Tapping the row's linearLayout starts NewsActivity. The intent is read back from the
        // home screen's shadow.
        row.findViewById(R.id.linearLayout).performClick();

        // Robolectric doesn't launch started activities, so the recorded intent, with the row's
        // extras, is used to build NewsActivity here.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Two seconds of Looper time let the new screen's posted work run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(((TextView) row.findViewById(R.id.mainDesc)).getText(), ((TextView) news.findViewById(R.id.longDescription)).getText());
        assertEquals(((TextView) row.findViewById(R.id.desc)).getText(), ((TextView) news.findViewById(R.id.shortDescription)).getText());
        // One child in each container means each got exactly one banner.
        assertEquals(1, ((LinearLayout) news.findViewById(R.id.bannerAdView)).getChildCount());
        assertEquals(1, ((ViewGroup) news.findViewById(R.id.bannerAdView2)).getChildCount());

        assertFalse(news.isFinishing());
        // Tapping the back view must finish the activity.
        news.findViewById(R.id.back).performClick();
        assertTrue(news.isFinishing());
    }
}
