/*
 * Builds a RecommendedFragment by hand for the feed's behavioral_recommendations block, attaches
 * its view to a live HomeActivity, and checks both the list filled from NewsSiteServer and the
 * intent a tap starts. A signed-in profile is stored before the fragment is made, because the
 * results depend on that user. Rows appear only after a network reply, so the test polls the
 * RecyclerView's child count before reading titles.
 */
package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.NewsSiteServer;

/**
 * The feed's recommended block for a signed-in user: the site's editorial search for the keywords
 * of the user's audiences, newest first; a tap opens the asset's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class RecommendedFragmentTest {

    /**
     * The search that the block issues is answered by this server, so it must be up before the
     * test.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void listsTheSearchResultsForTheUsersAudienceKeywords() throws Exception {
        // Pat Reader of users.json watched videos with the keywords sports and council
        AccountTestSupport.signIn("1001", "Pat Reader", "pat.reader@news-site.example");
        // HomeActivity.homePageFragment is read only after the home screen is open; the
        // constructor takes it in two parameter positions.
        HomeActivity home = AccountTestSupport.openHome();
        MainFeedParser feed = AccountTestSupport.feed();
        View card = new RecommendedFragment(home, AccountTestSupport.block(feed, "behavioral_recommendations"),
                R.layout.recommended_flat_data, new UtilityClass(home), new DataBaseHandler(home), feed.getSetUpModelData(),
                HomeActivity.homePageFragment, HomeActivity.homePageFragment, new ArrayList<>()).getView();
        // The card has to be in the window so the RecyclerView lays out and creates the children
        // the wait below counts.
        home.addContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = card.findViewById(R.id.recycler_view);
        AccountTestSupport.waitUntil(() -> list.getChildCount() > 0);

        // Exactly these seven titles in this order, so both the set of hits and their sort are
        // pinned.
        assertEquals(Arrays.asList("Replay: Thursday council meeting", "City council passes 2027 budget", "Mayor Ortiz on the budget",
                "Marathon route announced", "Sports Talk: title game recap", "Highlights: Eagles 28, Hawks 21", "Eagles win state title"),
                AccountTestSupport.itemTexts(list, R.id.tvHorizontalTitle));
        // The block's container must be shown once results exist.
        assertEquals(View.VISIBLE, card.findViewById(R.id.recommendedLayout).getVisibility());

        // Tapping the first row's container must start ArticleDetailPage with that row's asset
        // model under the extra key assestModel, spelled as the code uses it.
        list.getChildAt(0).findViewById(R.id.rl_main_container).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleDetailPage.class.getName(), opened.getComponent().getClassName());
        NewAssetModel page = opened.getParcelableExtra("assestModel");
        assertEquals("https://www.news-site.example/tncms/asset/editorial/5d8e6a40-7c1e-4e11-a001-000000000a07", page.getUrl());
    }
}
