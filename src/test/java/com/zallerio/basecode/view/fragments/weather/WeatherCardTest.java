/*
 * Opens HomeActivity the way the splash screen does, from the feed file NewsSiteServer serves,
 * then finds each weather card on the home feed by its title and waits for the weather replies to
 * fill it. card() scrolls the home RecyclerView in 50 px steps and looks inside each
 * WeatherHolder's container for a card whose tvTitle matches, because off-screen blocks are not
 * bound. Weather data arrives asynchronously on the main looper, so every read is preceded by
 * waitUntil. The tests that change the unit or the zip code write the setting before openHome, so
 * the cards read the new value when they load.
 */
package com.zallerio.basecode.view.fragments.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.NewsSiteServer;

/**
 * The weather cards of the stand-in's home feed (blocks weather_current, weather_hourly,
 * weather_week and weather_alert, zip code 10001), as the home page's feed builds them, filled
 * from the stand-in's weather service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class WeatherCardTest {

    /**
     * The feed's weather blocks query this server's weather service, so it must run before any
     * test.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void cardsShowTheWeatherOfTheBlocksZipCode() throws Exception {
        openHome();

        View current = card("Weather Now");
        RecyclerView currentList = current.findViewById(R.id.recycler_view);
        // The current card's inner list fills only after the reply, so its first child appears
        // only then.
        waitUntil(() -> currentList.getChildCount() > 0);
        assertEquals("41°F", text(currentList.getChildAt(0), R.id.tvTemperature));
        assertEquals("New York, NY", text(currentList.getChildAt(0), R.id.tvLocation));
        assertEquals("Partly cloudy", text(currentList.getChildAt(0), R.id.tvCondition));

        View hourly = card("Next 12 Hours");
        RecyclerView hours = hourly.findViewById(R.id.recycler_view);
        waitUntil(() -> hours.getChildCount() > 0);
        // Twelve hourly rows. The first is 6 AM at 38 with a 10% rain chance, and the rain text
        // keeps its leading space.
        assertEquals(12, hours.getAdapter().getItemCount());
        assertEquals("6 AM", text(hours.getChildAt(0), R.id.tvTime));
        assertEquals("38", text(hours.getChildAt(0), R.id.tvTemp));
        assertEquals(" 10%", text(hours.getChildAt(0), R.id.tvRainyText));

        View week = card("7-Day Forecast");
        RecyclerView days = week.findViewById(R.id.recycler_view);
        // Waits for at least two children because index 1 is read; the week list has 8 items, and
        // the asserted day sits at position 1.
        waitUntil(() -> days.getAdapter() != null && days.getChildCount() > 1);
        assertEquals(8, days.getAdapter().getItemCount());
        assertEquals("SAT", text(days.getChildAt(1), R.id.dayName));
        assertEquals("43°", text(days.getChildAt(1), R.id.tvListHigh));
        assertEquals("33°", text(days.getChildAt(1), R.id.tvListLow));

        View alerts = card("Weather Alerts");
        ViewPager pager = alerts.findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Two alerts in the pager, and the page at index 0 shows the first.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Winter Weather Advisory until 6 PM Sunday", text(pager.getChildAt(0), R.id.asset_title));
    }

    @Test
    public void currentTemperatureFollowsTheUnitChosenInTheSettings() throws Exception {
        // Written before openHome so the card reads Celsius on its first bind: 41 °F becomes (41 −
        // 32) × 5/9 = 5 °C.
        new DataBaseHandler(RuntimeEnvironment.getApplication()).updateTemp("1");
        openHome();

        RecyclerView currentList = card("Weather Now").findViewById(R.id.recycler_view);
        waitUntil(() -> currentList.getChildCount() > 0);
        assertEquals("5°C", text(currentList.getChildAt(0), R.id.tvTemperature));
    }

    @Test
    public void unknownZipCodeHidesTheCards() throws Exception {
        // the zip code saved from the settings wins over the blocks' 10001
        SharedPreferenceHelper.setSharedPreferenceString(RuntimeEnvironment.getApplication(), "zipCode", "99999");
        openHome();

        View current = card("Weather Now");
        // waitUntil returns silently on timeout, so the assertion after each wait is what fails if
        // the card never hides.
        waitUntil(() -> current.getVisibility() == View.GONE);
        assertEquals(View.GONE, current.getVisibility());
        View week = card("7-Day Forecast");
        waitUntil(() -> week.getVisibility() == View.GONE);
        assertEquals(View.GONE, week.getVisibility());
    }

    /** The home screen as the splash screen opens it, with the stand-in's feed. */
    private static void openHome() throws Exception {
        // The system property stubserver.data overrides the data directory, falling back to the
        // server's default; the feed is site/app/index.json inside it.
        String feed = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", NewsSiteServer.DEFAULT_DATA_DIR),
                "site", "app", "index.json")), StandardCharsets.UTF_8);
        MainFeedParser parser = new MainFeedParser(new JSONObject(feed));
        // The block list is also set on the AppController singleton before the activity is built.
        AppController.getInstance().setFeed(parser.getBlockFeedList());
        // Every model the activity reads from its intent is parsed from the same feed, so the
        // blocks and their setup agree.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("setUpModel", parser.getSetUpModelData())
                .putExtra("breakingNewModel", parser.getNewBreakingNewsData())
                .putExtra("pinnedContentModel", parser.getNewPinnedData())
                .putExtra("weatherModel", parser.getWeatherModelData())
                .putParcelableArrayListExtra("moreLinkModelList", parser.getMoreLinkModelList())
                .putParcelableArrayListExtra("topicModelList", parser.getTopicModelList())
                .putParcelableArrayListExtra("notificationTopicList", parser.getNotificationTopicList())
                .putParcelableArrayListExtra("mainFeedList", parser.getOriginalFeedList())
                .putExtra("alertBannerModel", parser.getAlertBannerModelData());
        Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /** The weather card of the block with this title, scrolled into view on the home feed. */
    private static View card(String blockTitle) {
        RecyclerView feed = HomeActivity.homePageFragment.getView().findViewById(R.id.recycler_view);
        // The search starts from the top each time, so a card above the current scroll position is
        // still found.
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // At most 1000 steps of 50 px, about 50,000 px, and the search stops early once the list
        // cannot scroll further down.
        for (int step = 0; step < 1000; step++) {
            for (int c = 0; c < feed.getChildCount(); c++) {
                RecyclerView.ViewHolder holder = feed.getChildViewHolder(feed.getChildAt(c));
                // Holders with an empty container are skipped. The card is the container's first
                // child, and its tvTitle carries the block title.
                if (holder instanceof WeatherHolder && ((WeatherHolder) holder).cardViewHolder.getChildCount() > 0) {
                    View card = ((WeatherHolder) holder).cardViewHolder.getChildAt(0);
                    if (blockTitle.equals(text(card, R.id.tvTitle))) {
                        return card;
                    }
                }
            }
            if (!feed.canScrollVertically(1)) {
                break;
            }
            feed.scrollBy(0, 50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached only when the list ends, or the step budget runs out, without a match.
        throw new AssertionError("No weather card " + blockTitle + " on the home feed");
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // A missing view fails here as an assertion, not as a NullPointerException.
        assertNotNull(view);
        return view.getText().toString();
    }

    /** Runs the main looper's due tasks (the stand-in's replies among them) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A 20 s budget, after which the method returns without throwing.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before idling, so a condition that already holds costs no
        // looper pass.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
