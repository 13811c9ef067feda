/*
 * Builds the home screen with the extras the splash screen passes, parsed from the server's data
 * file, after placing the feed's blocks on AppController. It then builds the podcast's
 * NewAudioFragment against HomeActivity.homePageFragment, taps its button and watches the static
 * HomePageFragment.mediaPlayer. The system property set before each test makes Robolectric's
 * MediaPlayer handle invalid states as a device does, and it is cleared after each test so that
 * other classes keep the default. The final step stops the player during a load and checks that it
 * is released only after the load ends.
 */
package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.NewsSiteServer;

/**
 * The podcast card of the stand-in's home feed, on the home page: its button plays the mp3 in the
 * home page's media player and pauses it on the next tap. Robolectric's MediaPlayer stands in for
 * playback; like a device's, it refuses a new data source while playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class HomePageFragmentAudioTest {

    /**
     * The uuid of the podcast asset searched for across all blocks.
     */
    private static final String PODCAST = "5d8e6a40-7c1e-4e11-a001-000000000p01";
    /**
     * Robolectric reads this property to decide how its MediaPlayer treats calls made in an
     * invalid state.
     */
    private static final String INVALID_STATE_BEHAVIOR = "robolectric.shadowMediaPlayer.invalidStateBehavior";

    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Before
    public void mediaPlayerActsAsOnADevice() {
        // EMULATE has the shadow report invalid-state calls as a device would instead of throwing.
        System.setProperty(INVALID_STATE_BEHAVIOR, "EMULATE");
    }

    @After
    public void restoreMediaPlayer() {
        System.clearProperty(INVALID_STATE_BEHAVIOR);
    }

    @Test
    public void audioCardPlaysAndPausesOnItsButton() throws Exception {
        String feed = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", NewsSiteServer.DEFAULT_DATA_DIR),
                "site", "app", "index.json")), StandardCharsets.UTF_8);
        MainFeedParser parser = new MainFeedParser(new JSONObject(feed));
        SetUpModel setUp = parser.getSetUpModelData();
        ArrayList<BlocksModel> blocks = parser.getBlockFeedList();

        // the home screen as the splash screen opens it
        AppController.getInstance().setFeed(blocks);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("setUpModel", setUp)
                .putExtra("breakingNewModel", parser.getNewBreakingNewsData())
                .putExtra("pinnedContentModel", parser.getNewPinnedData())
                .putExtra("weatherModel", parser.getWeatherModelData())
                .putParcelableArrayListExtra("moreLinkModelList", parser.getMoreLinkModelList())
                .putParcelableArrayListExtra("topicModelList", parser.getTopicModelList())
                .putParcelableArrayListExtra("notificationTopicList", parser.getNotificationTopicList())
                .putParcelableArrayListExtra("mainFeedList", parser.getOriginalFeedList())
                .putExtra("alertBannerModel", parser.getAlertBannerModelData());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        // the podcast's card, built as the feed's multimedia block builds it, answered by the home page
        BlocksModel podcastBlock = null;
        NewAssetModel podcast = null;
        int position = 0;
        // Scans every block's asset list and skips a null list; if the uuid appears more than once
        // the last match wins, and if none matches the podcast stays null.
        for (BlocksModel block : blocks) {
            for (int i = 0; block.getNewAssetList() != null && i < block.getNewAssetList().size(); i++) {
                if (PODCAST.equals(block.getNewAssetList().get(i).getUuid())) {
                    podcastBlock = block;
                    podcast = block.getNewAssetList().get(i);
                    position = i;
                }
            }
        }
        View card = new NewAudioFragment(podcast, position, podcastBlock, home, R.layout.fragment_feature_data, new UtilityClass(home),
                new DataBaseHandler(home), setUp, new GoogleAnalyticsMethods(home), HomeActivity.homePageFragment, new ArrayList<>()).getView();
        home.addContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A short idle lets the added card lay out before its button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View playPause = card.findViewById(R.id.playPauseBtn);
        // Registers a duration of 600,000 ms with no preparation delay for the podcast's URL,
        // because the shadow player needs media info for a data source before it can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(podcast.getResourceUrl()), new ShadowMediaPlayer.MediaInfo(600_000, 0));

        playPause.performClick();
        // The player is a static on HomePageFragment and may still be null until the first tap's
        // load creates it.
        waitUntil(() -> HomePageFragment.mediaPlayer != null && HomePageFragment.mediaPlayer.isPlaying());
        assertTrue(HomePageFragment.mediaPlayer.isPlaying());

        playPause.performClick();
        waitUntil(() -> !HomePageFragment.mediaPlayer.isPlaying());
        assertFalse(HomePageFragment.mediaPlayer.isPlaying());
        HomeActivity.homePageFragment.stopPlayingMp3();

        // stopped while the stream loads: the player is left to the load, which may still be
        // preparing it on its own thread, and released when the load ends
        playPause.performClick();
        // The player is captured right after the tap, while the load still holds it, so its state
        // can be followed after the stop.
        MediaPlayer loading = HomePageFragment.mediaPlayer;
        HomeActivity.homePageFragment.stopPlayingMp3();
        // Right after the stop, the player must not be released yet.
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(loading).getState());
        waitUntil(() -> shadowOf(loading).getState() == ShadowMediaPlayer.State.END);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loading).getState());
    }

    /** Runs the main looper's due tasks (the load's result among them) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds of wall time without failing by itself; the assertion after
        // each wait reports the failure.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping between looper runs gives the load's own thread time to progress.
            Thread.sleep(20);
        }
    }
}
