/*
 * Runs each test twice through the parameterized Robolectric runner, once with default qualifiers
 * and once with sw600dp, so both the phone and the tablet home screens are covered. A class-level
 * hook starts NewsSiteServer once. Before each test, openHome applies the qualifiers and reaches
 * the home activity from a launcher intent through AppStart. The tests drive the screen with
 * clicks, synthetic touch events and Robolectric shadows, then compare feed URLs, visibilities,
 * started intents and dialog messages. Two helpers rebuild a shown fragment the way the system
 * restores one, and a third reads the feed URL from either HomePageFragment class.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.model.AlertBannerModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.utility.AppController;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.NewsSiteServer;

/**
 * The home screen the app opens on a phone and on a tablet, reached from the launcher against the
 * stand-in: its drawer's topics, pull-to-refresh and the breaking news.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowCastContext.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.cast.framework"})
public class HomeActivityTest {

    // The URL that the first drawer topic's page is expected to load, compared with the feedUrl
    // field of the fragment in the home container.
    private static final String LOCAL_FEED_URL = "https://www.news-site.example/app/topics/local.json";

    // The name pattern puts the device label, phone or tablet, into each test's name; the second
    // element of each row is the qualifier string passed to the constructor.
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> devices() {
        // An empty qualifier string means the default configuration, and openHome skips
        // setQualifiers for it.
        return Arrays.asList(new Object[]{"phone", ""}, new Object[]{"tablet", "sw600dp"});
    }

    private final String qualifiers;
    // The home activity reached in openHome; JUnit builds a new instance of the class for every
    // test, so each test gets its own.
    private Activity home;

    // The device label only feeds the test name and is not stored.
    public HomeActivityTest(String device, String qualifiers) {
        this.qualifiers = qualifiers;
    }

    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Before
    public void openHome() throws Exception {
        // Qualifiers must be set before the activity starts, so that the screens it launches
        // inflate the matching resources.
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        // Every test begins from the home screen that the launcher intent leads to.
        home = AppStart.home(AppStart.start(AppStart.launcherIntent()));
    }

    @Test
    public void aDrawerTopicOpensItsFeed() throws Exception {
        // The drawer needs a short idle after the click before its visibility can be checked.
        home.findViewById(R.id.iv_hamburgur_icon).performClick();
        AppStart.idle(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawer_layout).getVisibility());
        RecyclerView topics = home.findViewById(R.id.topic_list_recycler);
        // The first row of the topic list is expected to be the Local topic, as the feed text
        // check below confirms.
        View local = topics.getChildAt(0);
        assertTrue(AppStart.feedTexts(home, 0).contains("Local"));

        local.findViewById(R.id.row_container).performClick();
        // Clicking the row loads the topic's feed; the test goes on only once a story from that
        // feed appears among the gathered texts.
        AppStart.idleUntil(() -> AppStart.feedTexts(home, 3).contains("Library extends weekend hours"));

        // After the topic is chosen, the container's fragment must carry the local feed's URL and
        // the drawer must be gone.
        Fragment page = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        assertEquals(LOCAL_FEED_URL, feedUrl(page));
        assertEquals(View.GONE, home.findViewById(R.id.drawer_layout).getVisibility());
        List<String> texts = AppStart.feedTexts(home, 3);
        assertTrue(texts.toString(), texts.contains("Main Street bridge reopens after repairs"));
        assertTrue(texts.toString(), texts.contains("Library extends weekend hours"));
    }

    @Test
    public void pullToRefreshFetchesTheFeedAgain() throws Exception {
        // The list is synchronized because Volley calls the listener from its dispatcher threads,
        // not only from the main thread.
        List<String> fetched = Collections.synchronizedList(new ArrayList<>());
        RequestQueue.RequestEventListener listener = (Request<?> request, int event) -> {
            // Only network dispatches are recorded, so a request answered from Volley's cache
            // without going to the network does not count as fetched.
            if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_STARTED) {
                fetched.add(request.getUrl());
            }
        };
        AppController.getInstance().getRequestQueue().addRequestEventListener(listener);
        SwipeRefreshLayout pull = home.findViewById(R.id.pullToRefreshLayout);
        // The home feed URL is read before the pull so that the later fetch can be matched against
        // it.
        String homeFeed = feedUrl(((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.home_fragment_container));

        // The pull is made, the spinner's move into place gets a second to run, and then the
        // move's end is reported by hand, because the refresh starts only at that point.
        pullDown(pull);
        AppStart.idle(Duration.ofSeconds(1));
        spinnerInPlace(pull);
        // The test goes on once the home feed has been dispatched and the spinner has stopped
        // refreshing.
        AppStart.idleUntil(() -> fetched.contains(homeFeed) && !pull.isRefreshing());
        // The request queue belongs to the app-wide AppController, so the listener is removed to
        // keep later tests from adding to this list.
        AppController.getInstance().getRequestQueue().removeRequestEventListener(listener);

        assertTrue(fetched.toString(), fetched.contains(homeFeed));
        assertFalse(pull.isRefreshing());
        assertTrue(AppStart.feedTexts(home, 3).contains("Top Stories"));
    }

    @Test
    public void aBreakingNewsTapOpensTheArticle() throws Exception {
        ViewPager breaking = home.findViewById(R.id.breakingNewsViewPager);
        // Taps the card that sits under the pager's current item.
        breaking.getChildAt(breaking.getCurrentItem()).findViewById(R.id.linearLayout).performClick();

        // The click only records the started intent; the test reads it from the shadow and
        // launches the article itself.
        Intent article = shadowOf(home).getNextStartedActivity();
        NewAssetModel asset = article.getParcelableExtra("assestModel");
        assertEquals("City council passes 2027 budget", asset.getTitle());
        Activity page = AppStart.start(article);
        // The article page must load exactly the asset's URL into its web view.
        assertEquals(asset.getUrl(), shadowOf((WebView) page.findViewById(R.id.articleWebView)).getLastLoadedUrl());
    }

    @Test
    public void aDrawerSignInShowsTheLoggedInMessage() throws Exception {
        home.findViewById(R.id.iv_hamburgur_icon).performClick();
        AppStart.idle(Duration.ofMillis(500));
        // The drawer's ll_logout row starts the login activity, whose intent the test then
        // launches itself.
        home.findViewById(R.id.ll_logout).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        Activity page = AppStart.start(login);

        // the site's login page hands the app's return address a code (Pat Reader of the stand-in)
        WebView webView = page.findViewById(R.id.articleWebView);
        // Simulates the login page redirecting to the app's own scheme with a code, so the page's
        // WebViewClient is the one that handles it.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, home.getPackageName() + "://login?code=pat-7f3a9c");
        // The login activity is expected to finish by itself once it has taken the code.
        AppStart.idleUntil(page::isFinishing);
        // Results are not passed between activities automatically here, so the page's result code
        // and intent are handed to the home activity by hand, and that is what brings up the
        // dialog.
        shadowOf(home).receiveResult(login, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        assertEquals(home.getString(R.string.loginMessage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theLiveBannerWorksWhenTheSystemRecreatesIt() throws Exception {
        // The banner fragment is rebuilt from its class name and arguments alone, so anything it
        // needs has to come through those arguments.
        Fragment restored = recreated(R.id.live_banner_container);
        TextView description = restored.requireView().findViewById(R.id.tvLiveMainDescription);
        // The description fills in after the rebuild, so the test waits until it has text.
        AppStart.idleUntil(() -> description.length() > 0);

        // The restored banner must show the same text that the home intent carried.
        assertEquals(((AlertBannerModel) home.getIntent().getParcelableExtra("alertBannerModel")).getText(), description.getText().toString());
        // Closing the restored banner is exercised as well; the test passes as long as the click
        // does not throw.
        restored.requireView().findViewById(R.id.rrCloseBtn).performClick();
    }

    @Test
    public void theNotificationSettingsListTheirTopicsWhenTheSystemRecreatesThem() throws Exception {
        home.findViewById(R.id.iv_hamburgur_icon).performClick();
        AppStart.idle(Duration.ofMillis(500));
        // The notification settings are opened into the home container so that they are what gets
        // recreated.
        home.findViewById(R.id.ll_notification).performClick();
        AppStart.idle(Duration.ofMillis(500));

        Fragment restored = recreated(R.id.home_fragment_container);
        AppStart.idle(Duration.ofMillis(500));

        // The intent's topic list is the reference: the restored list must have one row per topic
        // and show the first topic's label first.
        ArrayList<NotificationTopicModel> topics = home.getIntent().getParcelableArrayListExtra("notificationTopicList");
        RecyclerView list = restored.requireView().findViewById(R.id.notificationList);
        assertEquals(topics.size(), list.getAdapter().getItemCount());
        assertEquals(topics.get(0).getLabel(), ((TextView) list.getChildAt(0).findViewById(R.id.notification_label)).getText().toString());
    }

    /**
     * As the system restores the fragment shown in the container: a new instance of its class,
     * given its arguments, in its place.
     */
    private Fragment recreated(int container) {
        FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(container);
        // The FragmentFactory builds the instance by class name through its no-argument
        // constructor, as happens on a system restore.
        Fragment restored = fragments.getFragmentFactory().instantiate(home.getClassLoader(), shown.getClass().getName());
        // Only the arguments carry over; any other state on the shown fragment is lost, as in a
        // real restore.
        restored.setArguments(shown.getArguments());
        // commitNow runs the replace synchronously, so the restored fragment's view exists when
        // the method returns.
        fragments.beginTransaction().replace(container, restored).commitNow();
        return restored;
    }

    /** A finger pulling the top of the list down by half the screen. */
    private static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The touch starts 20 pixels from the top of the view.
        float y = 20;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each 16 ms and 40 pixels after the last, take the finger from y=20 to y=420
        // over 160 ms.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 40, 0));
        }
        // The release comes 176 ms after the down, one frame after the last move, at the same y of
        // 420.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 176, MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    /**
     * Tells the pulled spinner its move into place has ended, which starts the refresh. On a
     * device the drawing pass does this when the move's last frame is drawn; Robolectric runs the
     * move (the idle above) but draws no frames, so it never tells the view.
     */
    private static void spinnerInPlace(SwipeRefreshLayout pull) throws Exception {
        // onAnimationEnd is protected on View, so it is looked up on View and made accessible
        // through reflection.
        Method animationEnded = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnded.setAccessible(true);
        // Every ImageView child is told, because the spinner is found by its type rather than by
        // an id.
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof ImageView) {
                animationEnded.invoke(pull.getChildAt(i));
            }
        }
    }

    private static String feedUrl(Fragment page) {
        // The phone and tablet homes use different HomePageFragment classes that both have a
        // feedUrl field; any other fragment type makes the cast below throw.
        if (page instanceof com.zallerio.basecode.view.fragments.HomePageFragment) {
            return ((com.zallerio.basecode.view.fragments.HomePageFragment) page).feedUrl;
        }
        return ((com.zallerio.basecode.view.tabfragment.HomePageFragment) page).feedUrl;
    }
}
