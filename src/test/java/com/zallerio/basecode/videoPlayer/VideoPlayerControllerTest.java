/*
 * Checks that VideoPlayerController starts the content video on the layout's SampleVideoPlayer: at
 * once when no ad tag is set, and only after an ad error when one is. setUp inflates
 * activity_continue_video, builds the controller from its views with log::add as the message sink,
 * and sets the content URL before a test requests ads. The error test builds the IMA SDK's error
 * event by hand, because the SDK's WebView gives no answer under Robolectric.
 */
package com.zallerio.basecode.videoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.zallerio.basecode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The content plays when the IMA SDK cannot deliver the ads. Under Robolectric the SDK's WebView
 * never answers an ad request, so the SDK's error event is handed to the controller as the SDK
 * would hand it over.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerControllerTest {

    /**
     * The same URL is expected back as the player's video path once content plays.
     */
    private static final String CONTENT_URL = "https://www.news-site.example/app/media/5d8e6a40-7c1e-4e11-a001-000000000v03.mp4";

    private SampleVideoPlayer player;
    private VideoPlayerController controller;
    /**
     * Collects every message the controller passes to the sink given as its last constructor
     * argument.
     */
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_continue_video);
        player = activity.findViewById(R.id.videoPlayer);
        VideoPlayerWithAdPlayback adPlayback = activity.findViewById(R.id.videoPlayerWithAdPlayback);
        // The views are looked up by id in the inflated layout, so renaming those ids in the
        // layout would hand the controller nulls.
        controller = new VideoPlayerController(activity, adPlayback, activity.findViewById(R.id.videoLoadingText),
                activity.findViewById(R.id.videoContainer), "en", new LinearLayout(activity), log::add);
        // Set before any ad request, so both paths have content to fall back on.
        controller.setContentVideo(CONTENT_URL);
    }

    @Test
    public void withoutAnAdTagTheContentPlaysAtOnce() {
        // With no ad tag set, this call goes straight to the content.
        controller.requestAndPlayAds();

        assertEquals(CONTENT_URL, shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
        // On this path, the first message logged is an empty string.
        assertEquals("", log.get(0));
    }

    @Test
    public void whenTheAdsFailTheContentPlays() {
        controller.setAdTagUrl("https://www.news-site.example/ads/preroll.xml");
        controller.requestAndPlayAds();
        // With an ad tag set, nothing plays while the ad request is pending.
        assertNull(shadowOf(player).getVideoPath());
        assertFalse(player.isPlaying());

        // A LOAD error with code VAST_LOAD_TIMEOUT. Its message is expected in the log after the
        // prefix "Ad Error: ".
        AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_LOAD_TIMEOUT, "VAST timeout");
        // The event implements both interface methods, and the user request context is null.
        controller.onAdError(new AdErrorEvent() {
            @Override
            public AdError getError() {
                return error;
            }

            @Override
            public Object getUserRequestContext() {
                return null;
            }
        });

        assertEquals(CONTENT_URL, shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
        // Only the last log entry is checked, because the ad request may log messages before the
        // error arrives.
        assertEquals("Ad Error: VAST timeout", log.get(log.size() - 1));
    }
}
