/*
 * Checks that RequestVolley fetches a URL from NewsSiteServer and reports back through its
 * callback with the request's own tag and refresh flag. Both tests go through fetch, which builds
 * a fresh activity, wires a callback that collects every answer into a list, starts the request
 * and then pumps the main looper until an answer lands or 20 seconds pass. The main-feed test
 * hands the raw response text to MainFeedParser and checks the setup values, the block styles and
 * the side sections. The failure test checks that a missing page still answers once, as an error.
 */
package com.zallerio.basecode.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zallerio.basecode.model.AlertBannerModel;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.parsar.MainFeedParser;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.NewsSiteServer;

/**
 * RequestVolley against the news site's stand-in (stubs/server), reached over https by the host
 * names the app uses.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestVolleyTest {

    /** One answer given to CallbackResponse. */
    private static class Answer {
        /**
         * The four fields mirror the callback's four arguments in order, so each assertion can
         * name the one that differs.
         */
        String response;
        boolean isError;
        String tag;
        boolean isRefresh;
    }

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Runs before any test in the class; the name's guard lets several test classes call it in
        // one run without a second start.
        NewsSiteServer.startIfNotRunning();
    }

    private static Answer fetch(String url, String tag, boolean isRefresh) throws InterruptedException {
        // UtilityClass needs a Context, and an activity taken through setup gives one whose
        // lifecycle has run to resumed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Answer> answers = new ArrayList<>();
        // The lambda's parameters are named answerTag and refresh because Java does not let a
        // lambda parameter reuse the names of the enclosing method's tag and isRefresh.
        RequestVolley requestVolley = new RequestVolley((response, isError, answerTag, refresh) -> {
            Answer answer = new Answer();
            answer.response = response;
            answer.isError = isError;
            answer.tag = answerTag;
            answer.isRefresh = refresh;
            answers.add(answer);
        }, new UtilityClass(activity));
        // The request goes out on Volley's own threads, and its answer is posted to the main
        // looper, so nothing reaches the list until the loop below idles it.
        requestVolley.getDataFromServer(url, tag, isRefresh);
        // Volley answers on the main looper, which runs only when idled.
        long end = System.currentTimeMillis() + 20000;
        // The loop stops at the first answer. The 20 ms sleep gives the network threads time to
        // post, and the 20 s limit bounds a hung request.
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Because the loop stops at the first answer, this mostly fails on a timeout, when the
        // list is still empty.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void mainFeedIsFetchedAndParsed() throws Exception {
        Answer answer = fetch("https://www.citynews.example/app/index.json", "mainFeed", false);
        // The response text is the message, so a failure shows the body that came back.
        assertFalse(answer.response, answer.isError);
        assertEquals("mainFeed", answer.tag);
        assertFalse(answer.isRefresh);

        MainFeedParser parser = new MainFeedParser(new JSONObject(answer.response));
        SetUpModel setUp = parser.getSetUpModelData();
        assertEquals("assets", setUp.getBannerAdIntervalDisplay());
        assertEquals("https://www.news-site.example/weather", setUp.getWeatherPageUrl());

        // A set is used so that the order and repeats of blocks in the feed don't matter; each
        // listed style only has to appear in at least one block.
        Set<String> styles = new HashSet<>();
        for (BlocksModel block : parser.getBlockFeedList()) {
            styles.add(block.getStyle());
        }
        for (String style : new String[]{"headline", "feature", "mega", "extended_details", "headline_with_preview",
                "two_column_grid", "square", "portrait", "horizontal_slider", "notification_slider",
                "notification_topics", "player", "behavioral_recommendations", "continue_watching",
                "weather_current", "weather_hourly", "weather_week", "weather_alert", "weather_alert_slider",
                "weather_custom"}) {
            assertTrue(style, styles.contains(style));
        }

        // Only the first entry of the breaking-news and pinned lists is checked.
        assertEquals("breaking_news", parser.getNewBreakingNewsData().getBreakingNewsList().get(0).getStyle());
        assertEquals("pinned_slider", parser.getNewPinnedData().getPinnecContentList().get(0).getStyle());
        assertEquals("10001", parser.getWeatherModelData().getZipCode());
        AlertBannerModel banner = parser.getAlertBannerModelData();
        assertEquals("https://www.news-site.example/app/live_schedule.xml", banner.getFeed());
        assertEquals("https://www.news-site.example/app/topics/local.json", parser.getTopicModelList().get(0).getFeedUrl());
        // The sizes of 3 here and on the next line are fixed by the feed data NewsSiteServer
        // returns.
        assertEquals(3, parser.getMoreLinkModelList().size());
        assertEquals(3, parser.getNotificationTopicList().size());
    }

    @Test
    public void failedFetchAnswersAnErrorWithTheRequestsTagAndRefreshFlag() throws Exception {
        // The refresh flag is passed as true so the test can tell a flag copied from the request
        // apart from a default false.
        Answer answer = fetch("https://www.news-site.example/app/topics/no-such-topic.json", "topicFeed", true);
        assertTrue(answer.isError);
        assertEquals("topicFeed", answer.tag);
        assertTrue(answer.isRefresh);
        // The error answer carries text as its response, and here that text has to include "Not
        // found".
        assertTrue(answer.response, answer.response.contains("Not found"));
    }
}
