/*
 * Follows one saved asset from a card's favourite button to the signed-in user's saved list on the
 * site and back out. It saves the link through a NewLinkFragment card, which stores it in the
 * local favourites table. It then opens the favourites page, waits until the page lists the title,
 * and checks that the site's "links" list holds the asset and that the local table no longer does.
 * Tapping the row's remove button must then drop the title from the page. savedOnSite confirms
 * that removal by reading the site's list directly through the marker Retrofit client.
 */
package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SavedItemModal;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.NewsSiteServer;

/**
 * Saved items of a signed-in user: an asset saved with a card's favourite button is sent to the
 * user's saved lists on the site when the saved page opens and is listed there; its remove button
 * takes it off the site's list and the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class FavoritePageFragmentTest {

    /** Sam Viewer of the stand-in's users.json, and a link of the feed no other test saves. */
    private static final String USER_ID = "1002";
    /**
     * Rows are found by their shown text, so LINK_TITLE must be the title the feed gives this
     * asset.
     */
    private static final String LINK = "5d8e6a40-7c1e-4e11-a001-000000000a04";
    private static final String LINK_TITLE = "Election results: live tracker";

    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void savedAssetIsListedAndItsRemoveTakesItOut() throws Exception {
        AccountTestSupport.signIn(USER_ID, "Sam Viewer", "sam.viewer@news-site.example");
        HomeActivity home = AccountTestSupport.openHome();
        // The asset has to be in the local table before the page opens, because opening the page
        // is what sends it to the site.
        saveWithCardButton(home, LINK);

        home.findViewById(R.id.ll_favorites).performClick();
        // Advances the main looper's clock by 400 ms so that work posted with a delay while the
        // page opens has run before the fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // favoritePageFragment is a static field of HomeActivity that is only set once the
        // favourites page has been opened by the click above.
        RecyclerView list = HomeActivity.favoritePageFragment.getView().findViewById(R.id.recycler_view);
        // waitUntil returns silently after 20 s, so this assertion is what reports a title that
        // never appeared.
        AccountTestSupport.waitUntil(() -> AccountTestSupport.rowTexts(list, R.id.tv_headline_title).contains(LINK_TITLE));
        assertTrue(AccountTestSupport.rowTexts(list, R.id.tv_headline_title).contains(LINK_TITLE));
        assertTrue(savedOnSite("links", LINK));
        // Once the page has sent the asset to the site, the local favourites table no longer holds
        // it.
        assertFalse(new DataBaseHandler(home).isFavoriteItemExist(LINK));

        // rowTexts walks the list's children in order, adding one text per child that has the
        // title view, so this index picks the child showing the title.
        int row = AccountTestSupport.rowTexts(list, R.id.tv_headline_title).indexOf(LINK_TITLE);
        list.getChildAt(row).findViewById(R.id.row_favorite).performClick();
        // The removal reaches the site asynchronously; the looper is run until the title leaves
        // the page.
        AccountTestSupport.waitUntil(() -> !AccountTestSupport.rowTexts(list, R.id.tv_headline_title).contains(LINK_TITLE));
        assertFalse(AccountTestSupport.rowTexts(list, R.id.tv_headline_title).contains(LINK_TITLE));
        // A fresh request to the site confirms that the remove button took the asset off the
        // user's "links" list as well.
        assertFalse(savedOnSite("links", LINK));
    }

    /** The favourite button of the asset's card, built as the feed's feature block builds it. */
    private static void saveWithCardButton(HomeActivity home, String uuid) throws Exception {
        // The feed is parsed again so that the card gets the same block, asset and position the
        // feed itself would give it.
        MainFeedParser parser = AccountTestSupport.feed();
        for (BlocksModel block : parser.getBlockFeedList()) {
            // Blocks without assets return a null list; the guard skips them instead of failing.
            for (int i = 0; block.getNewAssetList() != null && i < block.getNewAssetList().size(); i++) {
                NewAssetModel asset = block.getNewAssetList().get(i);
                if (uuid.equals(asset.getUuid())) {
                    // The card is built with the asset's index in its block and the feature
                    // layout, as the feature block builds its cards.
                    View card = new NewLinkFragment(asset, i, home, block, R.layout.fragment_feature_data, new UtilityClass(home),
                            new DataBaseHandler(home), parser.getSetUpModelData(), new GoogleAnalyticsMethods(home), new ArrayList<>()).getView();
                    home.addContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Lets work posted while the card was built run, so the favourite button is
                    // wired before it is clicked.
                    shadowOf(Looper.getMainLooper()).idle();
                    card.findViewById(R.id.row_favorite).performClick();
                    ((ViewGroup) card.getParent()).removeView(card);
                    // Confirms the click stored the asset locally, the precondition for the page
                    // to send it to the site.
                    assertTrue(new DataBaseHandler(home).isFavoriteItemExist(uuid));
                    return;
                }
            }
        }
        // Reached only when no block of the feed holds an asset with this uuid.
        throw new AssertionError("not in the feed: " + uuid);
    }

    private static boolean savedOnSite(String listName, String uuid) throws Exception {
        // execute() runs the request synchronously on the test thread, so the answer reflects the
        // site's state at this moment.
        SavedItemModal saved = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class)
                .getSaveList(USER_ID, listName, System.currentTimeMillis()).execute().body();
        for (SavedResult item : saved.getResults()) {
            // Saved entries are matched by their id against the asset's uuid.
            if (item.getId().equals(uuid)) {
                return true;
            }
        }
        return false;
    }
}
