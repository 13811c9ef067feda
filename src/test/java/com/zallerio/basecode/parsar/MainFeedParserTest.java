/*
 * Checks MainFeedParser under Robolectric against a bundled JSON feed, section by section. The
 * tests cover the getter for each part of the feed and how content blocks are cut into pieces by
 * asset style. The cutting depends on the setup's banner_ad_interval_display value. They also
 * check that missing or mistyped sections give empty or null results, and that a malformed
 * document fails before any parser exists. In every test that looks at blocks, the setup is read
 * before the block list is requested.
 */
package com.zallerio.basecode.parsar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.MoreLinksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainFeedParserTest {

    /**
     * Reads the resource again on each call, so a test that edits the setup object changes only
     * its own copy and leaves the other tests' feed untouched.
     */
    private static JSONObject feed() throws Exception {
        try (InputStream in = MainFeedParserTest.class.getResourceAsStream("/feeds/main_feed.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Collects the uuids of a block's assets in order, so a split block's pieces can be compared
     * as plain lists.
     */
    private static List<String> uuids(BlocksModel block) {
        List<String> ids = new ArrayList<>();
        for (NewAssetModel asset : block.getNewAssetList()) {
            ids.add(asset.getUuid());
        }
        return ids;
    }

    @Test
    public void parsesEverySectionOfTheFeed() throws Exception {
        MainFeedParser parser = new MainFeedParser(feed());

        SetUpModel setUp = parser.getSetUpModelData();
        assertEquals("http://www.citynews.example/privacy", setUp.getPrivacyUrl());
        assertEquals("/123/banner", setUp.getBannerAdUnit());
        assertEquals("signup_promo", setUp.getLaunchActionMode());
        assertEquals("", setUp.getMenuLabelTopics());

        ArrayList<BlocksModel> blocks = parser.getBlockFeedList();
        BlocksModel first = blocks.get(0);
        assertEquals("Top Stories", first.getTitle());
        assertEquals("", first.getTitleNote());
        NewAssetModel asset = first.getNewAssetList().get(0);
        assertEquals("Council votes on budget", asset.getTitle());
        assertEquals("Breaking", asset.getFlags());
        assertEquals("Budget explained", asset.getRelatedContentList().get(0).getTitle());
        // The first block is cut into the pieces [a1] and [a2], yet its detail-page list still
        // holds both assets. The detail pages therefore page through the whole original block, not
        // just one piece.
        assertEquals(2, first.getNewAssetListForDetailPage().size());

        // The first breaking-news block holds n1 and n2 in feed order.
        assertEquals(List.of("n1", "n2"), uuids(parser.getNewBreakingNewsData().getBreakingNewsList().get(0)));
        ArrayList<BlocksModel> pinned = parser.getNewPinnedData().getPinnecContentList();
        assertEquals("pinned_slider", pinned.get(0).getStyle());

        WeatherDataModel weather = parser.getWeatherModelData();
        assertEquals("10001", weather.getZipCode());
        assertEquals("68", weather.getCurrentTempF());
        assertEquals("20", weather.getCurrentTempC());

        ArrayList<MoreLinksModel> topics = parser.getTopicModelList();
        assertEquals(1, topics.size());
        assertEquals("http://www.citynews.example/app/local.json", topics.get(0).getFeedUrl());
        assertEquals("https://www.citynews.example/contact", parser.getMoreLinkModelList().get(0).getFeedUrl());

        ArrayList<NotificationTopicModel> notificationTopics = parser.getNotificationTopicList();
        assertEquals(2, notificationTopics.size());
        assertEquals("sports", notificationTopics.get(0).getTopic());
        assertEquals("Local again", notificationTopics.get(1).getLabel());
        assertEquals("false", notificationTopics.get(0).getIsDefault());
        // The last block carries its own notification topic list. This is separate from the
        // app-wide list checked just above.
        assertEquals("sports", blocks.get(blocks.size() - 1).getNotificationTopicList().get(0).getTopic());
    }

    @Test
    public void splitsBlocksByStyleWhenAdsGoBetweenAssets() throws Exception {
        MainFeedParser parser = new MainFeedParser(feed());
        parser.getSetUpModelData();
        ArrayList<BlocksModel> blocks = parser.getBlockFeedList();

        List<List<String>> groups = new ArrayList<>();
        for (BlocksModel block : blocks) {
            groups.add(uuids(block));
        }
        // Eight pieces come from the feed's blocks. The grid's g1 g2 g3 become two and one, and
        // the portrait block's p1 to p4 become three and one. The headline pair a1, a2 is cut into
        // single assets, while f1 and s1 s2 stay whole.
        assertEquals(List.of(List.of("a1"), List.of("a2"), List.of("g1", "g2"), List.of("g3"), List.of("f1"),
                List.of("p1", "p2", "p3"), List.of("p4"), List.of("s1", "s2")), groups);
        // Only the first piece of a split block keeps the title; grid and portrait mark their first.
        assertEquals("", blocks.get(1).getTitle());
        // Index 2 is the grid's first piece, and index 3 is its remainder.
        assertTrue(blocks.get(2).isCounter());
        assertFalse(blocks.get(3).isCounter());
        // Index 5 is the portrait block's first piece.
        assertTrue(blocks.get(5).isCounter());
        // The [p4] remainder still pages through all four portrait assets, p1 to p4.
        assertEquals(4, blocks.get(6).getNewAssetListForDetailPage().size());

        // Pinned blocks stay whole, and a pinned feature keeps its audio but not its video.
        ArrayList<BlocksModel> pinned = parser.getNewPinnedData().getPinnecContentList();
        // The second pinned block ends up with x3 alone.
        assertEquals(List.of("x3"), uuids(pinned.get(1)));

        // A setup without the display key splits the same way.
        JSONObject json = feed();
        // Removing the key makes the setup report "assets", and the block count stays the same.
        // Leaving the key out therefore splits exactly as the "assets" mode does.
        json.getJSONObject("setup").remove("banner_ad_interval_display");
        MainFeedParser withoutKey = new MainFeedParser(json);
        assertEquals("assets", withoutKey.getSetUpModelData().getBannerAdIntervalDisplay());
        assertEquals(blocks.size(), withoutKey.getBlockFeedList().size());
    }

    @Test
    public void keepsBlocksWholeForAnotherAdDisplayMode() throws Exception {
        JSONObject json = feed();
        // With "blocks", nothing is cut. The eight pieces fold back into five blocks: a1 a2, g1 to
        // g3, f1, p1 to p4, and s1 s2.
        json.getJSONObject("setup").put("banner_ad_interval_display", "blocks");
        MainFeedParser parser = new MainFeedParser(json);
        parser.getSetUpModelData();

        ArrayList<BlocksModel> blocks = parser.getBlockFeedList();
        assertEquals(5, blocks.size());
        assertEquals(List.of("g1", "g2", "g3"), uuids(blocks.get(1)));
    }

    @Test
    public void missingOrMistypedSectionsGiveEmptyResults() throws Exception {
        // Here weather is a string and topics is a number, so neither matches the shape the parser
        // reads. Setup and several other sections are missing entirely.
        MainFeedParser parser = new MainFeedParser(new JSONObject("{\"weather\": \"none\", \"topics\": 3}"));

        assertNull(parser.getSetUpModelData());
        assertEquals("", parser.getWeatherModelData().getZipCode());
        // The legacy pinned getter gives null, while getNewPinnedData, tested below, returns an
        // object with an empty list.
        assertNull(parser.getPinedContentData());
        assertTrue(parser.getBlockFeedList().isEmpty());
        assertTrue(parser.getTopicModelList().isEmpty());
        assertTrue(parser.getNotificationTopicList().isEmpty());
        assertTrue(parser.getNewBreakingNewsData().getBreakingNewsList().isEmpty());
        assertNull(parser.getAlertBannerModelData());

        // A null feed is accepted and behaves like an empty one.
        MainFeedParser noFeed = new MainFeedParser(null);
        assertNull(noFeed.getSetUpModelData());
        assertTrue(noFeed.getNewPinnedData().getPinnecContentList().isEmpty());
        assertTrue(noFeed.getMoreLinkModelList().isEmpty());
    }

    @Test(expected = JSONException.class)
    public void malformedFeedIsRefusedBeforeParsing() throws Exception {
        // The truncated text makes the JSONObject constructor throw, so the parser is never
        // constructed.
        new MainFeedParser(new JSONObject("{\"setup\": {"));
    }
}
