/*
 * Builds MoreDetailPage with a page URL and a title in its intent, then calls the web view's
 * clients directly through Robolectric shadows. One test checks that a mailto link goes to another
 * app while a web link loads in place. The other checks that a full-screen video sets the
 * immersive system-UI flags and that closing it restores the flags read beforehand.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zallerio.basecode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A "more" link's page, as the drawer opens it: the site's page in a web view, whose links and
 * full-screen videos the page itself handles.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreDetailPageTest {

    private static final String PAGE = "https://www.citynews.example/contact";

    private static MoreDetailPage open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreDetailPage.class)
                .putExtra("MorePageURL", PAGE)
                .putExtra("MorePageTitle", "Contact us");
        // setup() takes the activity through create, start and resume, so the web view has loaded
        // its first URL before any test looks at it.
        return Robolectric.buildActivity(MoreDetailPage.class, intent).setup().get();
    }

    @Test
    public void aMailLinkOpensTheMailAppAndTheWebLinkLoadsInThePage() {
        MoreDetailPage page = open();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        // A true result means the page consumed the mailto link; the VIEW intent it started and
        // the unchanged last-loaded URL show that the web view did not load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:news@citynews.example"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:news@citynews.example", mail.getDataString());
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        // The return value is not checked for a web link; what matters is that the view ends up
        // loading it.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.citynews.example/staff");
        assertEquals("https://www.citynews.example/staff", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aFullScreenVideoHidesTheSystemBarsUntilItCloses() {
        MoreDetailPage page = open();
        WebView webView = page.findViewById(R.id.webView);
        View decor = page.getWindow().getDecorView();
        // The flags in place before the video are kept so the test can check that closing it
        // restores them exactly.
        int before = decor.getSystemUiVisibility();

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // A plain view serves as the video and an empty callback as its close handler, since only
        // the flags are checked.
        chrome.onShowCustomView(new View(page), () -> { });
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE, decor.getSystemUiVisibility());

        chrome.onHideCustomView();
        assertEquals(before, decor.getSystemUiVisibility());
    }
}
