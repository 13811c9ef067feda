/*
 * Reads the home feed JSON from disk, takes its alert banner through MainFeedParser, and launches
 * LiveStreamVideoActivity the way the feed would. It then checks that the activity's static
 * mVideoPlayer was given the banner's URL and is playing.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.model.AlertBannerModel;
import com.zallerio.basecode.parsar.MainFeedParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.NewsSiteServer;

/**
 * The live banner of the stand-in's home feed opens the live stream player, which plays the
 * banner's stream (Robolectric's VideoView stands in for playback).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class LiveStreamVideoActivityTest {

    @Test
    public void liveBannerPlaysItsStream() throws Exception {
        // The "stubserver.data" system property overrides NewsSiteServer.DEFAULT_DATA_DIR, and the
        // file is read from <dir>/site/app/index.json.
        String feed = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", NewsSiteServer.DEFAULT_DATA_DIR),
                "site", "app", "index.json")), StandardCharsets.UTF_8);
        MainFeedParser parser = new MainFeedParser(new JSONObject(feed));
        AlertBannerModel banner = parser.getAlertBannerModelData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamVideoActivity.class)
                .putExtra("setUpModel", parser.getSetUpModelData())
                .putExtra("alertBannerModel", banner);

        // setup() takes the activity through create, start and resume, so the player has been
        // handed its URL before the asserts run.
        Robolectric.buildActivity(LiveStreamVideoActivity.class, intent).setup();

        // Pinning the expected URL keeps the next assert honest: if the banner URL and the video
        // path were both null, they would still compare equal.
        assertEquals("https://www.news-site.example/app/media/live.m3u8", banner.getUrl());
        // mVideoPlayer is static, so it is read from the class rather than from the controller's
        // activity instance.
        assertEquals(banner.getUrl(), shadowOf(LiveStreamVideoActivity.mVideoPlayer).getVideoPath());
        assertTrue(LiveStreamVideoActivity.mVideoPlayer.isPlaying());
    }
}
