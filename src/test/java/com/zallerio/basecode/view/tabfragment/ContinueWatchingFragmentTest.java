/*
 * Runs with the sw600dp qualifier so the tablet HomeActivity is used. It builds a
 * ContinueWatchingFragment for the continue_watching block by hand and attaches its view. It then
 * checks the two rows and their seek bars once the server's reply arrives. The profile is stored
 * before the fragment is made, since the rows depend on that user's markers.
 */
package com.zallerio.basecode.view.tabfragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.view.fragments.AccountTestSupport;
import com.zallerio.basecode.view.tabactivity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubserver.NewsSiteServer;

/**
 * The tablet feed's continue-watching block for a signed-in user: the videos with the user's
 * markers on the site, each with a progress bar at its marker out of the video's length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp", shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class ContinueWatchingFragmentTest {

    /**
     * The markers and video lengths come from this server.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void listsTheVideosWithTheUsersMarkersAndTheirProgress() throws Exception {
        // Pat Reader of users.json: 40 s into the storm video (95 s), then 120 s into the budget one (310 s)
        AccountTestSupport.signIn("1001", "Pat Reader", "pat.reader@news-site.example");
        HomeActivity home = AccountTestSupport.openHome(HomeActivity.class);
        // Guards that the qualifier took effect, since the block belongs to the tablet feed.
        assertEquals(true, AppController.isTablet(home));
        MainFeedParser feed = AccountTestSupport.feed();
        View card = new ContinueWatchingFragment(home, AccountTestSupport.block(feed, "continue_watching"), R.layout.recommended_flat_data,
                new DataBaseHandler(home), feed.getSetUpModelData(), 0).getView();
        home.addContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = card.findViewById(R.id.recycler_view);
        // Waits for exactly two rows, the number of videos with markers for this user.
        AccountTestSupport.waitUntil(() -> list.getChildCount() == 2);

        // The budget video, marked last, comes first, so the rows are expected with the newest
        // marker first.
        assertEquals(Arrays.asList("Mayor Ortiz on the budget", "Storm footage from the lakefront"),
                AccountTestSupport.rowTexts(list, R.id.tvHorizontalTitle));
        SeekBar budget = list.getChildAt(0).findViewById(R.id.seekBar1);
        // Each seek bar's max is the video length in seconds and its progress is the marker: 120
        // of 310 here, 40 of 95 below.
        assertEquals(310, budget.getMax());
        assertEquals(120, budget.getProgress());
        SeekBar storm = list.getChildAt(1).findViewById(R.id.seekBar1);
        assertEquals(95, storm.getMax());
        assertEquals(40, storm.getProgress());
    }
}
