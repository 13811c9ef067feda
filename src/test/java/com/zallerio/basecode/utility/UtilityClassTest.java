/*
 * Tests UtilityClass's placement of banner and native ads into feed lists, its time-ago, timer and
 * hour labels, and its one- and two-button dialogs. The feed helper builds a three-block feed JSON
 * with the setup values a test chooses and parses it with MainFeedParser. It leaves the parser and
 * SetUpModel in fields, which the ad methods take as arguments, so feed must run before those
 * fields are read. The rows helper flattens a result into one string per row, so a whole placement
 * can be compared in a single assertEquals. Each test gets a new UtilityClass over a freshly
 * set-up activity.
 */
package com.zallerio.basecode.utility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.parsar.MainFeedParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilityClassTest {

    /**
     * parser and setUp are filled only by feed, so they hold the values of the most recent feed
     * call.
     */
    private UtilityClass utility;
    private MainFeedParser parser;
    private SetUpModel setUp;

    @Before
    public void setUp() {
        utility = new UtilityClass(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Feed of a headline (3 assets), a mega card (2 assets) and a weather card (no assets). */
    private ArrayList<BlocksModel> feed(String display, String interval, String nativePositions) throws Exception {
        // The three values are spliced into the JSON unescaped, so they must not contain quotes.
        // The block with id b3 has no assets key.
        String json = "{\"setup\": {\"banner_ad_unit\": \"/1/banner\", \"banner_ad_interval\": \"" + interval + "\","
                + " \"banner_ad_interval_display\": \"" + display + "\", \"native_ad_unit\": \"/1/native\","
                + " \"native_ad_template_id\": \"99\", \"native_ad_positions\": \"" + nativePositions + "\"},"
                + " \"asset_feed\": {\"blocks\": ["
                + "{\"id\": \"b1\", \"style\": \"headline\", \"assets\": [{\"uuid\": \"h1\"}, {\"uuid\": \"h2\"}, {\"uuid\": \"h3\"}]},"
                + "{\"id\": \"b2\", \"style\": \"mega\", \"assets\": [{\"uuid\": \"m1\"}, {\"uuid\": \"m2\"}]},"
                + "{\"id\": \"b3\", \"style\": \"weather_current\"}]}}";
        parser = new MainFeedParser(new JSONObject(json));
        setUp = parser.getSetUpModelData();
        return parser.getBlockFeedList();
    }

    /** A row as its style for ad rows, else as the uuids of its assets. */
    private static List<String> rows(List<BlocksModel> blocks) {
        List<String> rows = new ArrayList<>();
        for (BlocksModel block : blocks) {
            // Ad rows are recognized by block style and labelled with the type of their first
            // asset, for example "bannerAds:bannerAds".
            if (block.getStyle().equals("bannerAds") || block.getStyle().equals("nativeAds")) {
                rows.add(block.getStyle() + ":" + block.getNewAssetList().get(0).getType());
            } else {
                // A block with no assets, such as the weather card, gives an empty string.
                rows.add(uuids(block.getNewAssetList()));
            }
        }
        return rows;
    }

    private static String uuids(List<NewAssetModel> assets) {
        StringBuilder ids = new StringBuilder();
        for (NewAssetModel asset : assets) {
            // A banner asset placed inside a block shows as AD instead of a uuid. Commas go only
            // between entries.
            ids.append(ids.length() > 0 ? "," : "").append(asset.getType().equals("bannerAds") ? "AD" : asset.getUuid());
        }
        return ids.toString();
    }

    @Test
    public void assetsDisplayPutsBannerAfterEveryIntervalRowsAndNativesAtTheirRowNumbers() throws Exception {
        ArrayList<BlocksModel> blocks = feed("assets", "2", "1, 4");

        // The breaking-news and pinned data come from the same parsed feed.
        List<BlocksModel> result = utility.adsAllocatedonList(blocks, setUp, parser.getNewBreakingNewsData(), parser.getNewPinnedData());

        // Rows h1 h2 h3 m1 m2 weather: a banner after the 2nd and 4th, none after the last; then
        // natives at rows 1 and 4 of the result.
        assertEquals(Arrays.asList("nativeAds:nativeAds", "h1", "h2", "nativeAds:nativeAds", "bannerAds:bannerAds",
                "h3", "m1", "bannerAds:bannerAds", "m2", ""), rows(result));
        // Index 4 is the first banner: it came after h2, and the native inserted at row 4 moved it
        // one place down. Its unit is the setup's banner_ad_unit.
        assertEquals("/1/banner", result.get(4).getAdsUnit());
    }

    @Test
    public void blocksDisplayPutsBannerAssetsInsideListBlocksOnly() throws Exception {
        // With the "blocks" display, interval 2 and no native positions, ads are added as assets
        // inside blocks, not as rows of their own.
        ArrayList<BlocksModel> blocks = feed("blocks", "2", "");

        List<BlocksModel> result = utility.adsAllocatedOnFeedListBlock(parser.getNewBreakingNewsData(), parser.getNewPinnedData(), blocks, setUp);

        // Only the headline block, with three assets, gets an AD, placed after its second asset.
        // The two-asset mega block and the empty weather block get none.
        assertEquals(Arrays.asList("h1,h2,AD,h3", "m1,m2", ""), rows(result));
        // The detail page still pages through the block's own assets only.
        assertEquals("h1,h2,h3", uuids(result.get(0).getNewAssetListForDetailPage()));
    }

    @Test
    public void otherDisplaysPutBannerAfterEveryIntervalBlocksExceptManual() throws Exception {
        // With interval 1 and an empty display, a banner row follows each block except the last.
        ArrayList<BlocksModel> blocks = feed("", "1", "");
        assertEquals(Arrays.asList("h1,h2,h3", "bannerAds:bannerAds", "m1,m2", "bannerAds:bannerAds", ""),
                rows(utility.adsAllocatedOnBlockList(blocks, setUp)));

        // The "manual" display adds no banner rows even with interval 1, and the native position
        // "2" adds nothing either.
        blocks = feed("manual", "1", "2");
        assertEquals(Arrays.asList("h1,h2,h3", "m1,m2", ""), rows(utility.adsAllocatedOnBlockList(blocks, setUp)));
    }

    @Test
    public void zeroOrNonNumericIntervalAddsNoBanner() throws Exception {
        // An interval of "0" leaves the three blocks alone.
        ArrayList<BlocksModel> blocks = feed("", "0", "");
        assertEquals(3, utility.adsAllocatedOnBlockList(blocks, setUp).size());
        blocks = feed("assets", "x", "");
        // A non-numeric interval with the "assets" display gives 6 rows: one per asset (h1, h2,
        // h3, m1, m2) plus the weather block. It also accepts null breaking-news and pinned data.
        assertEquals(6, utility.adsAllocatedonList(blocks, setUp, null, null).size());
    }

    @Test
    public void timeAgoTextByAge() {
        long now = System.currentTimeMillis();
        // The first three ages are passed as Unix seconds and the hour and day ages as
        // milliseconds, and both forms are expected to be read. For example, 65 s gives "1 minute
        // ago".
        assertEquals("Just now", utility.getPlayedBeforeInfoRecent(String.valueOf((now - 30_000) / 1000)));
        assertEquals("1 minute ago", utility.getPlayedBeforeInfoRecent(String.valueOf((now - 65_000) / 1000)));
        assertEquals("5 minutes ago", utility.getPlayedBeforeInfoRecent(String.valueOf((now - 5 * 60_000 - 5_000) / 1000)));
        assertEquals("3 hours ago", utility.getPlayedBeforeInfoRecent(String.valueOf(now - 3 * 3_600_000L - 5_000)));
        assertEquals("2 days ago", utility.getPlayedBeforeInfoRecent(String.valueOf(now - 2 * 86_400_000L - 5_000)));
        // Older times are accepted as ISO-8601 with Z or an offset, or in the RFC 1123 form, and
        // shown as a month, day and year. Noon times keep the calendar day under most zone
        // conversions.
        assertEquals("Mar 5, 2020", utility.getPlayedBeforeInfoRecent("2020-03-05T12:00:00Z"));
        assertEquals("Mar 5, 2020", utility.getPlayedBeforeInfoRecent("2020-03-05T12:00:00+01:00"));
        assertEquals("Mar 5, 2020", utility.getPlayedBeforeInfoRecent("Thu, 05 Mar 2020 12:00:00 -0500"));
        // The literal text "null" and unparseable text both give an empty label.
        assertEquals("", utility.getPlayedBeforeInfoRecent("null"));
        assertEquals("", utility.getPlayedBeforeInfoRecent("yesterday"));
    }

    @Test
    public void playTimeAndHourLabels() {
        // 65 000 ms is 1:05, with two-digit seconds. 3 661 000 ms is 1 h, 1 min and 1 s, giving
        // 1:01:01 with the hour shown.
        assertEquals("1:05", utility.milliSecondsToTimer(65_000));
        assertEquals("1:01:01", utility.milliSecondsToTimer(3_661_000));
        // Hours 0, 12 and 13 become 12 AM, 12 PM and 1 PM.
        assertEquals("12 AM", utility.getAmPm(0));
        assertEquals("12 PM", utility.getAmPm(12));
        assertEquals("1 PM", utility.getAmPm(13));
    }

    @Test
    public void twoButtonDialogAnswersLeftAndRightWithTheRequestCode() {
        final List<String> answers = new ArrayList<>();
        // Records the button that was pressed and the request code passed to the dialog, so the
        // order of answers can be compared at the end.
        DialogButtonPressResponse callback = new DialogButtonPressResponse() {
            @Override
            public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
                answers.add("left " + requestCode);
            }

            @Override
            public void dialogRightButtonPressed(Dialog dialog, int requestCode) {
                answers.add("right " + requestCode);
            }

            @Override
            public void dialogOKButtonPressed(Dialog dialog, int requestCode) {
                answers.add("ok " + requestCode);
            }
        };

        // The left text "Retry" is expected on BUTTON_NEGATIVE, so a left press is a
        // negative-button click.
        utility.showDialogWithTwoButton(callback, "Retry", "Exit", "No connection", 7);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs any click handling that was posted before the next dialog replaces this one
        // as the latest.
        ShadowLooper.idleMainLooper();

        // The right button is the positive one and answers through dialogRightButtonPressed with
        // code 8.
        utility.showDialogWithTwoButton(callback, "Retry", "Exit", "No connection", 8);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The single button is BUTTON_POSITIVE and answers through dialogOKButtonPressed.
        utility.showDialogWithSingleButton("Done", 9, callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("left 7", "right 8", "ok 9"), answers);
        // utilityDialog is static, so its value after these dialogs is shared by every
        // UtilityClass instance.
        assertEquals(true, UtilityClass.utilityDialog != null);
    }
}
