/*
 * Hosts SearchResultPage in a bare FragmentActivity and checks a keyword search against
 * NewsSiteServer's assets.json. The expected hits are computed independently, by a substring match
 * over lowercased title, summary and keywords. The first test waits until either the adapter is
 * set or the empty message shows, then lays the list out tall enough to bind every row. It
 * compares the titles as sets and taps the first row to check the started activity. The second
 * test uses a blank keyword, does not start the server, and expects the empty message.
 */
package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.view.activities.ArticleDetailPage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.NewsSiteServer;

@RunWith(RobolectricTestRunner.class)
public class SearchResultPageTest {

    /**
     * Lowercase, because matchingTitles lowercases the asset text but not the term.
     */
    private static final String KEYWORD = "bridge";

    private FragmentActivity host(SearchResultPage page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() is non-null as soon as host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    /** Runs the main looper until the condition holds (the network replies arrive there). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 15 s budget. Each round idles the looper, checks the condition, then sleeps 50 ms, so
        // there are at most about 300 checks before the AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling comes before the check so that replies already queued are delivered first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Titles of the stand-in's assets whose title, summary or keywords hold the term. */
    private static List<String> matchingTitles(String term) throws Exception {
        // The path is relative to the test's working directory.
        JSONArray assets = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/assets.json")),
                StandardCharsets.UTF_8)).getJSONArray("assets");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < assets.length(); i++) {
            JSONObject asset = assets.getJSONObject(i);
            // A missing field contributes an empty string through optString. The fields are joined
            // with spaces so a term can't match across a boundary, such as a title ending in bri
            // followed by a summary starting with dge.
            String text = (asset.optString("title") + " " + asset.optString("summary") + " " + asset.optString("keywords"))
                    .toLowerCase(Locale.ROOT);
            if (text.contains(term)) {
                titles.add(asset.optString("title"));
            }
        }
        return titles;
    }

    @Test
    public void keywordSearchListsOnlyTheMatchingHitsAndATapOpensTheArticle() throws Exception {
        NewsSiteServer.startIfNotRunning();
        List<String> expected = matchingTitles(KEYWORD);
        // Guards against a vacuous pass, where an empty expected list would equal an empty result.
        assertFalse(expected.isEmpty());

        SearchResultPage page = SearchResultPage.newInstance(KEYWORD, new SetUpModel());
        FragmentActivity activity = host(page);
        RecyclerView list = page.getView().findViewById(R.id.rvSearchResults);
        // Either outcome ends the wait, so a wrongly empty result fails on assertNotNull instead
        // of timing out.
        waitFor(() -> list.getAdapter() != null || page.getView().findViewById(R.id.tvSearchEmpty).getVisibility() == View.VISIBLE);
        assertNotNull(list.getAdapter());
        assertEquals(expected.size(), list.getAdapter().getItemCount());

        // Measuring at 1080 by 20000 px lets the RecyclerView bind enough rows to show every hit
        // at once. A short height would bind only the first few rows, and the set comparison would
        // fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        // Compared as sets, because the check is on which titles appear, not their order.
        assertEquals(new HashSet<>(expected), shown);

        // The title is read before the click so it can be compared with the model handed to the
        // article page.
        String tappedTitle = ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        list.getChildAt(0).findViewById(R.id.llMainHolder).performClick();
        ShadowActivity shadowActivity = shadowOf(activity);
        // The activity is started for a result, possibly after asynchronous work, so it is polled
        // for rather than read at once.
        waitFor(() -> shadowActivity.peekNextStartedActivityForResult() != null);
        Intent started = shadowActivity.getNextStartedActivityForResult().intent;
        assertEquals(ArticleDetailPage.class.getName(), started.getComponent().getClassName());
        NewAssetModel article = started.getParcelableExtra("assestModel");
        assertEquals(tappedTitle, article.getTitle());
        assertTrue(article.getUrl().startsWith("https://www.news-site.example/tncms/asset/editorial/"));
    }

    @Test
    public void emptySearchShowsTheEmptyMessage() {
        // A whitespace-only keyword, which the page is expected to treat as empty.
        SearchResultPage page = SearchResultPage.newInstance("  ", new SetUpModel());
        host(page);

        TextView empty = page.getView().findViewById(R.id.tvSearchEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No results found.", empty.getText().toString());
        // The list is hidden, not just left empty.
        assertEquals(View.GONE, page.getView().findViewById(R.id.rvSearchResults).getVisibility());
    }
}
