/*
 * Starts the app from its launcher intent with Play services and Cast shadowed and NewsSiteServer
 * running, then checks where the splash screen leads. Expected texts are read from the server's
 * data file, so the home-screen assertions follow whatever that file holds. The offline tests
 * remove the active network through the ConnectivityManager shadow and put it back before
 * retrying. One test seeds Volley's cache with an HTML page under the main feed URL. Dialogs are
 * found through ShadowAlertDialog and read through their message view.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.android.volley.Cache;
import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.utility.AppController;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubserver.NewsSiteServer;

/**
 * The app's start: the launcher's splash screen fetches the stand-in's main feed and opens the
 * home screen of the device's form, or offers a retry when it cannot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowCastContext.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.cast.framework"})
public class SplashActivityTest {

    // This must equal the URL the splash screen requests, or the cache entry seeded below is never
    // read.
    private static final String MAIN_FEED_URL = "https://www.citynews.example/app/index.json";

    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void launcherOpensThePhoneHomeWithTheFeedsBlocks() throws Exception {
        Activity home = AppStart.home(AppStart.start(AppStart.launcherIntent()));

        // The phone and tablet homes are different classes with the same simple name; the default
        // configuration must open the one in this package.
        assertEquals(HomeActivity.class, home.getClass());
        assertShowsTheStandInsFeed(home);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheLauncherOpensTheTabletHome() throws Exception {
        Activity home = AppStart.home(AppStart.start(AppStart.launcherIntent()));

        // The sw600dp qualifier on this test makes the launcher lead to the tabletactivity home.
        assertEquals(com.zallerio.basecode.view.tabactivity.HomeActivity.class, home.getClass());
        assertShowsTheStandInsFeed(home);
    }

    @Test
    public void withoutAConnectionTheRetryDialogShowsAndRetryGoesOn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that it can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = AppStart.start(AppStart.launcherIntent());
        // Six seconds of idling let the splash screen's delayed steps run while it is offline.
        AppStart.idle(Duration.ofSeconds(6));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.errorInternetMessage), message(dialog));
        // No screen may open while the device is offline.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The negative button is the retry, and with the network back it must lead on to the phone
        // home.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(HomeActivity.class, AppStart.home(splash).getClass());
    }

    @Test
    public void backWhileTheLaunchAdLoadsOpensNoOtherScreen() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // offline through the splash delay, so the feed below is the only one that arrives
        SplashActivity splash = AppStart.start(AppStart.launcherIntent());
        AppStart.idle(Duration.ofSeconds(6));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // the feed arrives, the launch ad starts loading, and back is pressed before it answers
        splash.onNetworkResponse(standInsFeed(), false, "mainFeed", false);
        // Back is pressed before any idling, so any answer from the ad can arrive only after the
        // activity is finishing.
        splash.onBackPressed();
        AppStart.idle(Duration.ofSeconds(1));

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFeedThatIsNotJsonShowsTheNoContentDialog() throws Exception {
        // A page in place of the feed (a captive portal's, say), as Volley holds it for the feed's URL.
        Cache.Entry page = new Cache.Entry();
        page.data = "<html><body>Sign in to the network</body></html>".getBytes(StandardCharsets.UTF_8);
        // A ttl and a softTtl of Long.MAX_VALUE keep the entry fresh, so Volley serves it from
        // cache without refreshing it from the network.
        page.ttl = page.softTtl = Long.MAX_VALUE;
        page.responseHeaders = Collections.singletonMap("Content-Type", "text/html; charset=utf-8");
        AppController.getInstance().getRequestQueue().getCache().put(MAIN_FEED_URL, page);

        Activity splash = AppStart.start(AppStart.launcherIntent());
        // The test goes on once any alert dialog exists.
        AppStart.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.noContentAvailable), message(dialog));
        // The dialog offers a retry on its negative button, and the splash screen stays open with
        // no next screen.
        assertEquals(splash.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    /** The stand-in's main feed, as the splash screen fetches it. */
    private static String standInsFeed() throws Exception {
        // Reads site/app/index.json under the data directory, taken from the stubserver.data
        // system property or the server's default, so the assertions follow that file rather than
        // fixed strings.
        return new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", NewsSiteServer.DEFAULT_DATA_DIR),
                "site", "app", "index.json")), StandardCharsets.UTF_8);
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The live banner, the breaking news and the first block of the stand-in's feed, with its
     * first story, are on the home screen.
     */
    private static void assertShowsTheStandInsFeed(Activity home) throws Exception {
        // Takes the first block of asset_feed and of breaking_news; an empty blocks array makes
        // getJSONObject(0) throw a JSONException and fail the test.
        JSONObject feed = new JSONObject(standInsFeed());
        JSONObject firstBlock = feed.getJSONObject("asset_feed").getJSONArray("blocks").getJSONObject(0);
        JSONObject breaking = feed.getJSONObject("breaking_news").getJSONArray("blocks").getJSONObject(0);

        List<String> texts = AppStart.feedTexts(home, 3);
        assertTrue(texts.toString(), texts.contains(feed.getJSONObject("alert_banner").getString("text")));
        String breakingTitle = breaking.getJSONArray("assets").getJSONObject(0).getString("title");
        // The breaking headline is matched by its ending because the card shows it after the
        // block's title in the same text.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(breakingTitle)));
        assertTrue(texts.toString(), texts.contains(firstBlock.getString("title")));
        assertTrue(texts.toString(), texts.contains(firstBlock.getJSONArray("assets").getJSONObject(0).getString("title")));
    }
}
