/*
 * Drives MultimediaPlayerActivity and ContinueVideoActivity against a running NewsSiteServer.
 * Assets come from the home feed read from disk, and each test is signed in as USER_ID through the
 * "signup_data" preferences. Resume markers are read back from the server through
 * PlayerPresenterImpl, with MarkerReader as the callback. Playback goes through ShadowVideoView:
 * playFrom sets the duration and position and then fires the prepared listener, and the main
 * looper is advanced so the player's timed tasks run. Saving and reading markers is asynchronous,
 * so waitForMarker and waitUntil poll for up to 20 seconds, then hand back whatever they last saw
 * and leave the assert to fail.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.gson.Gson;
import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.GetMarkerModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.Result;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.playerPresenter.PlayerPresenterImpl;
import com.zallerio.basecode.videoPlayer.SampleVideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoPlayerWithAdPlayback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.NewsSiteServer;

/**
 * A video of the home feed in the player: it plays, its resume marker is saved on the news site's
 * stand-in every 5 seconds and the continue-video screen resumes it there; near the end the marker
 * is cleared. Robolectric's VideoView stands in for playback: the test sets the position and
 * duration and reports "prepared" as the media player would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class MultimediaPlayerActivityTest {

    /** A user of the stand-in (users.json) with no markers of its own. */
    private static final String USER_ID = "1002";
    /**
     * Asset UUIDs that must appear in a block of the feed file; feedAsset throws AssertionError
     * for any UUID it cannot find.
     */
    private static final String BUDGET_VIDEO = "5d8e6a40-7c1e-4e11-a001-000000000v03";
    private static final String STORM_VIDEO = "5d8e6a40-7c1e-4e11-a001-000000000v01";

    /**
     * Runs once per class, and startIfNotRunning lets this class reuse a server that another test
     * class already started.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Before
    public void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the id is stored before the activity is built. The
        // markers checked below are looked up for USER_ID, so the player must save them under this
        // id.
        context.getSharedPreferences("signup_data", Context.MODE_PRIVATE).edit().putString("signup_id", USER_ID).commit();
    }

    /**
     * Traces a 310 s video held at 30 s. Idling 6 s of looper time covers one 5-second save, so
     * the server's marker becomes "30" (30_000 ms / 1000). The Result built below mirrors that
     * same entry, with seconds 30 and duration 310.
     */
    @Test
    public void feedVideoPlaysSavesItsMarkerAndContinuesFromIt() throws Exception {
        NewAssetModel video = feedAsset(BUDGET_VIDEO);
        ActivityController<MultimediaPlayerActivity> player = open(video);
        SampleVideoPlayer videoPlayer = MultimediaPlayerActivity.mVideoPlayer;
        assertEquals(video.getResourceUrl(), shadowOf(videoPlayer).getVideoPath());
        assertTrue(videoPlayer.isPlaying());

        playFrom(videoPlayer, 310_000, 30_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("30", waitForMarker(BUDGET_VIDEO, "30"));
        player.pause().stop().destroy();

        Result recent = new Gson().fromJson("{\"asset_id\": \"" + BUDGET_VIDEO + "\", \"asset_title\": \"" + video.getTitle()
                + "\", \"resource_url\": \"" + video.getResourceUrl() + "\", \"seconds\": 30, \"duration\": 310}", Result.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContinueVideoActivity.class)
                .putExtra("alertBannerModel", recent).putExtra("key_refresh", 4);
        ActivityController<ContinueVideoActivity> continued = Robolectric.buildActivity(ContinueVideoActivity.class, intent).setup();
        SampleVideoPlayer resumed = continued.get().findViewById(R.id.videoPlayer);
        ShadowVideoView resumedVideo = shadowOf(resumed);
        // The resumed player sets its video path only after its own looper work, so the path is
        // polled rather than read straight away.
        waitUntil(() -> resumedVideo.getVideoPath() != null);
        assertEquals(video.getResourceUrl(), resumedVideo.getVideoPath());

        // Once the 310_000 ms duration is set, firing the prepared listener makes the player seek
        // to the 30 s marker, which is 30_000 ms.
        resumedVideo.setDuration(310_000);
        resumedVideo.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(30_000, resumed.getCurrentPosition());
        continued.pause().stop().destroy();

        // leaves the stand-in's user without markers, as it was
        MarkerReader reader = new MarkerReader();
        // Clearing the marker afterwards returns USER_ID's server state to "0", so later runs do
        // not start with a stale marker for this asset.
        new PlayerPresenterImpl(reader).setClearMarker(BUDGET_VIDEO, USER_ID);
        assertEquals("0", waitForMarker(BUDGET_VIDEO, "0"));
    }

    /**
     * Uses a 95 s video with a marker saved at 30 s. Seeking to 90_000 ms puts playback 5 s before
     * the end, and while waitForMarker polls it idles the main looper, which lets the player's
     * progress task clear the marker to "0".
     */
    @Test
    public void markerIsClearedInTheLastSeconds() throws Exception {
        ActivityController<MultimediaPlayerActivity> player = open(feedAsset(STORM_VIDEO));
        SampleVideoPlayer videoPlayer = MultimediaPlayerActivity.mVideoPlayer;
        playFrom(videoPlayer, 95_000, 30_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("30", waitForMarker(STORM_VIDEO, "30"));

        // 5 seconds before the end; the player's progress task checks once a second
        videoPlayer.seekTo(90_000);
        assertEquals("0", waitForMarker(STORM_VIDEO, "0"));
        player.pause().stop().destroy();
    }

    /**
     * While loadAd has an ad in place, completion of the view must not close the player. Once
     * resumeContentAfterAdPlayback returns true, the same completion callback finishes the
     * activity.
     */
    @Test
    public void theVideoPlaysAfterItsAdAndThePlayerClosesWhenTheVideoEnds() throws Exception {
        ActivityController<MultimediaPlayerActivity> player = open(feedAsset(STORM_VIDEO));
        VideoPlayerWithAdPlayback playback = player.get().findViewById(R.id.videoPlayerWithAdPlayback);
        ShadowVideoView video = shadowOf(MultimediaPlayerActivity.mVideoPlayer);

        playback.getVideoAdPlayer().loadAd(new AdMediaInfo("https://www.news-site.example/ads/preroll.mp4"), null);
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertFalse(player.get().isFinishing());

        assertTrue(playback.resumeContentAfterAdPlayback());
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
    }

    /**
     * Re-reads and re-parses the file on every call, so each caller gets model objects of its own.
     */
    private static MainFeedParser homeFeed() throws Exception {
        String feed = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", NewsSiteServer.DEFAULT_DATA_DIR),
                "site", "app", "index.json")), StandardCharsets.UTF_8);
        return new MainFeedParser(new JSONObject(feed));
    }

    /** The asset of the stand-in's home feed, as the app's parser reads it. */
    private static NewAssetModel feedAsset(String uuid) throws Exception {
        // Searches every block's assets in order and returns the first one whose UUID matches.
        for (BlocksModel block : homeFeed().getBlockFeedList()) {
            for (NewAssetModel asset : block.getNewAssetList()) {
                if (uuid.equals(asset.getUuid())) {
                    return asset;
                }
            }
        }
        throw new AssertionError("no asset " + uuid + " in the feed");
    }

    /** The player as the feed opens it for the asset. */
    private static ActivityController<MultimediaPlayerActivity> open(NewAssetModel asset) throws Exception {
        // The extra keys, including "assestFeedList", have to match the names
        // MultimediaPlayerActivity reads, spelled exactly as they are here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultimediaPlayerActivity.class)
                .putExtra("setUpModel", homeFeed().getSetUpModelData())
                .putExtra("assestFeedList", asset);
        return Robolectric.buildActivity(MultimediaPlayerActivity.class, intent).setup();
    }

    /** The content is prepared with the given length and playback stands at the given position. */
    private static void playFrom(SampleVideoPlayer videoPlayer, int durationMs, int positionMs) {
        ShadowVideoView video = shadowOf(videoPlayer);
        // The duration and position are set before onPrepared so that the player's prepare
        // handling sees both values.
        video.setDuration(durationMs);
        videoPlayer.seekTo(positionMs);
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    /** Reads the user's marker from the stand-in, as the app does, until it is the expected one. */
    private static String waitForMarker(String assetId, String expected) throws InterruptedException {
        String seconds;
        // Each round makes a fresh MarkerReader and a fresh request, because one reader answers
        // only once. A failed read leaves seconds null, which keeps the loop going. The 100 ms
        // sleep spaces out the requests, and after 20 s the last value is returned as it stands.
        long end = System.currentTimeMillis() + 20000;
        do {
            MarkerReader reader = new MarkerReader();
            new PlayerPresenterImpl(reader).getMarker(assetId, USER_ID);
            waitUntil(() -> reader.answered);
            seconds = reader.seconds;
            Thread.sleep(100);
        } while (!expected.equals(seconds) && System.currentTimeMillis() < end);
        return seconds;
    }

    /** Runs the main looper's due tasks (network callbacks, timer posts) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // idle() runs only the tasks that are already due on the main looper, where the network
        // callbacks arrive. The 20 ms sleep gives background work time to post its results.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * One object serves as every callback interface PlayerPresenterImpl is given here. Only the
     * get-marker callbacks record anything.
     */
    private static class MarkerReader implements PlayerActivityContract.PlayerActivityView, PlayerActivityContract.PlayerSetMarkerResponce,
            PlayerActivityContract.PlayerSetDMP, PlayerActivityContract.PlayerGetMarker {
        /**
         * volatile makes a callback's writes visible to the polling loop whichever thread the
         * callback runs on.
         */
        volatile boolean answered;
        volatile String seconds;

        @Override
        public void onResponseGetMarker(GetMarkerModel getMarkerModel) {
            seconds = getMarkerModel.getSeconds();
            answered = true;
        }

        @Override
        public void onFailureGetMarker(String msg) {
            // A failure ends the wait but leaves seconds as it was, so waitForMarker sends the
            // request again.
            answered = true;
        }

        @Override
        public void onResponseMarker(String msg) {
        }

        @Override
        public void onFailureMarker(String msg) {
        }

        @Override
        public void onResponOnDMP(String msg) {
        }

        @Override
        public void onFailureOnDMP(String msg) {
        }
    }
}
