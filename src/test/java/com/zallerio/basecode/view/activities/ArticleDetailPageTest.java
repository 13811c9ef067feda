/*
 * Opens ArticleDetailPage under Robolectric with assets parsed from an inline feed through
 * MainFeedParser. The tests check the shown title, the loaded URL, the position label and the
 * related-content rows. They also step through the list with next and previous, and check that a
 * mail link opens an outside app. A last test confirms that back, on a page opened from the splash
 * screen, starts the home screen.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.parsar.MainFeedParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailPageTest {

    /**
     * One headline block of three assets. Only a1 has related content, and a3 has a summary but no
     * url, which exercises the page's fallback to text.
     */
    private static final String FEED = "{"
            + "\"setup\": {\"background_color\": \"#FFFFFF\", \"banner_ad_interval_display\": \"assets\"},"
            + "\"asset_feed\": {\"blocks\": [{\"id\": \"b1\", \"title\": \"Top Stories\", \"style\": \"headline\", \"assets\": ["
            + "  {\"uuid\": \"a1\", \"title\": \"Council votes on budget\", \"type\": \"article\", \"url\": \"https://www.citynews.example/a1\","
            + "   \"related_content\": [{\"title\": \"Budget explained\", \"url\": \"https://www.citynews.example/r1\"}]},"
            + "  {\"uuid\": \"a2\", \"title\": \"Bridge reopens\", \"type\": \"article\", \"url\": \"https://www.citynews.example/a2\"},"
            + "  {\"uuid\": \"a3\", \"title\": \"Market moves indoors\", \"type\": \"article\", \"summary\": \"The market opens at the armory.\"}"
            + "]}]}}";

    private MainFeedParser parser;
    private ArrayList<NewAssetModel> blockAssets;

    @Before
    public void parseFeed() throws Exception {
        parser = new MainFeedParser(new JSONObject(FEED));
        // The detail-page list holds all three assets even if the block is cut into pieces, so
        // paging can reach each one.
        blockAssets = parser.getBlockFeedList().get(0).getNewAssetListForDetailPage();
    }

    /**
     * The list plus a guid choose the starting asset. setup() takes the activity through create,
     * start and resume before the views are read.
     */
    private ArticleDetailPage open(String guid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailPage.class);
        intent.putParcelableArrayListExtra("assestFeedList", blockAssets);
        intent.putExtra("assestGuid", guid);
        intent.putExtra("setUpModel", parser.getSetUpModelData());
        return Robolectric.buildActivity(ArticleDetailPage.class, intent).setup().get();
    }

    private static String title(ArticleDetailPage page) {
        return ((TextView) page.findViewById(R.id.tvArticleTitle)).getText().toString();
    }

    private static String loadedUrl(ArticleDetailPage page) {
        return shadowOf((WebView) page.findViewById(R.id.articleWebView)).getLastLoadedUrl();
    }

    @Test
    public void opensTheTappedAssetOfAParsedFeedWithItsPage() {
        ArticleDetailPage page = open("a1");

        assertEquals("Council votes on budget", title(page));
        assertEquals("https://www.citynews.example/a1", loadedUrl(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.articleWebView).getVisibility());
        // a1 is the first of the three assets in the list.
        assertEquals("1 of 3", ((TextView) page.findViewById(R.id.tvArticlePosition)).getText().toString());
        // the asset's related content is listed under the page
        assertEquals(View.VISIBLE, page.findViewById(R.id.llRelatedContent).getVisibility());
        assertTrue(((TextView) ((android.view.ViewGroup) page.findViewById(R.id.llRelatedRows)).getChildAt(0))
                .getText().toString().contains("Budget explained"));
    }

    @Test
    public void nextAndPreviousMoveThroughTheList() {
        ArticleDetailPage page = open("a2");
        Button previous = page.findViewById(R.id.btnArticlePrevious);
        Button next = page.findViewById(R.id.btnArticleNext);
        assertEquals("Bridge reopens", title(page));
        assertEquals("https://www.citynews.example/a2", loadedUrl(page));

        // Starting at a2, next reaches a3, the last asset, so next becomes disabled.
        next.performClick();
        assertEquals("Market moves indoors", title(page));
        assertFalse(next.isEnabled());
        // no URL: the summary is shown instead of a page
        assertEquals(View.GONE, page.findViewById(R.id.articleWebView).getVisibility());
        assertEquals("The market opens at the armory.",
                ((TextView) page.findViewById(R.id.tvArticleBody)).getText().toString());

        // Two steps back from a3 land on a1, the first asset. This disables previous and enables
        // next again.
        previous.performClick();
        previous.performClick();
        assertEquals("Council votes on budget", title(page));
        assertEquals("https://www.citynews.example/a1", loadedUrl(page));
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());
    }

    @Test
    public void aMailLinkInThePageOpensTheMailApp() {
        ArticleDetailPage page = open("a1");
        WebView webView = page.findViewById(R.id.articleWebView);

        // The page's WebViewClient claims the mail link by returning true. It starts an
        // ACTION_VIEW intent for it, and the web view keeps a1's URL.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:news@citynews.example"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:news@citynews.example", mail.getDataString());
        assertEquals("https://www.citynews.example/a1", loadedUrl(page));
    }

    @Test
    public void backFromAPageOpenedBySplashOpensTheHomeScreen() {
        // The splash path sends one asset under "assestModel" instead of a list and guid, with
        // IsFromSplash set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailPage.class);
        intent.putExtra("assestModel", blockAssets.get(0));
        intent.putExtra("setUpModel", parser.getSetUpModelData());
        intent.putExtra("IsFromSplash", true);
        ArticleDetailPage page = Robolectric.buildActivity(ArticleDetailPage.class, intent).setup().get();

        page.onBackPressed();

        // Back from this entry starts HomeActivity and finishes the page rather than only closing
        // it.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
