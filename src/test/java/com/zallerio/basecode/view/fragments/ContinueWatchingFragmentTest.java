/*
 * Checks ContinueWatchingFragment for a signed-in user. It signs the user in through shared
 * preferences, opens the phone home screen with the feed, builds the fragment on the feed's
 * continue_watching block and adds its view to the home activity. It then runs the main looper
 * until the list shows two rows fed by the server's markers. Finally it checks the row order, each
 * row's seek bar range and position, the block's visibility, and that a tap starts
 * ContinueVideoActivity with the tapped video.
 */
package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.Result;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.view.activities.ContinueVideoActivity;
import com.zallerio.basecode.view.activities.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubserver.NewsSiteServer;

/**
 * The feed's continue-watching block for a signed-in user: the videos the user has markers for on
 * the site, most recently watched first, each with its progress, opening the continue-video
 * screen with the video on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class ContinueWatchingFragmentTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Every test class calls this, so one NewsSiteServer serves the whole run.
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void listsTheVideosWithTheUsersMarkers() throws Exception {
        // Pat Reader of users.json: 40 s into the storm video (95 s), then 120 s into the budget one (310 s)
        AccountTestSupport.signIn("1001", "Pat Reader", "pat.reader@news-site.example");
        HomeActivity home = AccountTestSupport.openHome();
        MainFeedParser feed = AccountTestSupport.feed();
        // The card's view only exists after construction; getView hands back what the fragment
        // built for the block.
        View card = new ContinueWatchingFragment(home, AccountTestSupport.block(feed, "continue_watching"), R.layout.recommended_flat_data,
                new DataBaseHandler(home), feed.getSetUpModelData(), 0).getView();
        // The card must be in the window before the RecyclerView lays out rows; detached, its
        // child count stays at zero.
        home.addContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = card.findViewById(R.id.recycler_view);
        // waitUntil gives up quietly after 20 s, so a missing row shows up as a failure of the
        // assertions below, not as a timeout.
        AccountTestSupport.waitUntil(() -> list.getChildCount() == 2);

        assertEquals(Arrays.asList("Mayor Ortiz on the budget", "Storm footage from the lakefront"),
                AccountTestSupport.rowTexts(list, R.id.tvHorizontalTitle));
        // The seek bar's maximum is the video's length and its progress is the marker, both in
        // seconds: 120 of 310 for the first row.
        assertProgress(list.getChildAt(0), 120, 310);
        assertProgress(list.getChildAt(1), 40, 95);
        assertEquals(View.VISIBLE, card.findViewById(R.id.recommendedLayout).getVisibility());

        // Child 1 is the storm video, so the started screen must carry that asset and not the
        // first row's.
        list.getChildAt(1).findViewById(R.id.rl_main_container).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ContinueVideoActivity.class.getName(), opened.getComponent().getClassName());
        // The continue-video screen gets the tapped video as a Result under the "alertBannerModel"
        // key.
        Result video = opened.getParcelableExtra("alertBannerModel");
        assertEquals("5d8e6a40-7c1e-4e11-a001-000000000v01", video.getAssetId());
    }

    private static void assertProgress(View row, int seconds, int duration) {
        SeekBar seekBar = row.findViewById(R.id.seekBar1);
        // The maximum is set before the progress is checked, so a progress above the maximum fails
        // here instead of showing as clamped.
        assertEquals(duration, seekBar.getMax());
        assertEquals(seconds, seekBar.getProgress());
    }
}
