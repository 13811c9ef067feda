/*
 * Drives the home screen's sign-in through the login page's WebViewClient, then checks what lands
 * in the signup_data preferences and whether the fragment tagged qa_fragment is still attached.
 * Each test opens a fresh HomeActivity through AccountTestSupport and calls signInClicked on the
 * static HomeActivity.homePageFragment. It then idles the main looper so the login fragment and
 * its WebView exist, and feeds URLs straight to shouldOverrideUrlLoading. The profile lookup
 * against NewsSiteServer finishes asynchronously, so the success cases poll with
 * AccountTestSupport.waitUntil before asserting.
 */
package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.view.activities.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsSiteServer;

/**
 * Signing in over the home feed: the home page's sign-in opens the site's login page over the feed;
 * when the page sends the browser to the app's return address with a code, the stand-in's profile
 * for that code is stored and the login page closes. The page can't load here, so the test hands
 * its WebViewClient the addresses as the browser would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class NewLoginSignUpFragmentTest {

    /** Pat Reader of the stand-in's users.json. */
    private static final String CODE = "pat-7f3a9c";

    /**
     * Runs once before any test, because the profile lookup for the code is answered by this
     * server.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void returnAddressWithCodeSignsInAndClosesTheLoginPage() throws Exception {
        HomeActivity home = AccountTestSupport.openHome();
        WebView loginPage = openLoginPage(home);

        // The client must return true for the return address, so the WebView does not load it
        // itself. The profile is then fetched in the background, so the next lines poll until
        // signup_id is non-empty.
        assertTrue(client(loginPage).shouldOverrideUrlLoading(loginPage, returnAddress() + "?code=" + CODE));
        SharedPreferences profile = home.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        AccountTestSupport.waitUntil(() -> !profile.getString("signup_id", "").isEmpty());

        assertEquals("1001", profile.getString("signup_id", ""));
        assertEquals("Pat Reader", profile.getString("screen_name", ""));
        assertEquals("pat.reader@news-site.example", profile.getString("emai_id", ""));
        // Checked after the wait, since the login page is expected to close only once the sign-in
        // has completed.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("qa_fragment"));
    }

    @Test
    public void aNewSignInReplacesTheProfileStoredBefore() throws Exception {
        HomeActivity home = AccountTestSupport.openHome();
        WebView loginPage = openLoginPage(home);
        SharedPreferences profile = home.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        // commit, unlike apply, writes synchronously, so id 1002 is stored before the sign-in
        // starts. The wait below then ends only once the new sign-in has overwritten it with 1001.
        profile.edit().putString("signup_id", "1002").commit();

        client(loginPage).shouldOverrideUrlLoading(loginPage, returnAddress() + "?code=" + CODE);
        AccountTestSupport.waitUntil(() -> profile.getString("signup_id", "").equals("1001"));

        assertEquals("1001", profile.getString("signup_id", ""));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("qa_fragment"));
    }

    @Test
    public void codeOnlyCountsOnTheReturnAddressOrTheSite() throws Exception {
        HomeActivity home = AccountTestSupport.openHome();
        WebView loginPage = openLoginPage(home);

        // Both URLs are still consumed (true), but neither may store a profile. The first is the
        // return address without a code; the next carries a code on a foreign host.
        assertTrue(client(loginPage).shouldOverrideUrlLoading(loginPage, returnAddress() + "?error=cancelled"));
        assertTrue(client(loginPage).shouldOverrideUrlLoading(loginPage, "https://www.wrong.url.com/login?code=" + CODE));
        // There is no value change to poll for, so the test sleeps a fixed 500 ms and drains the
        // main looper before the negative asserts, giving any stray reply time to land.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", home.getSharedPreferences("signup_data", Context.MODE_PRIVATE).getString("signup_id", ""));
        // The login fragment must still be attached, since no sign-in finished.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("qa_fragment"));
    }

    private static String returnAddress() {
        return RuntimeEnvironment.getApplication().getPackageName() + "://login";
    }

    /** The home page's sign-in, and the login page's browser it opens. */
    private static WebView openLoginPage(HomeActivity home) {
        // Idling runs whatever the click queued on the main looper, so the fragment and its
        // WebView can be found by the lookup below.
        HomeActivity.homePageFragment.signInClicked(NewLoginSignUpFragment.LOGIN_REQUEST);
        shadowOf(Looper.getMainLooper()).idle();
        WebView loginPage = home.getSupportFragmentManager().findFragmentByTag("qa_fragment").getView().findViewById(R.id.webView);
        // The loaded login URL must end with the app's return address, which the later callbacks
        // are matched against.
        assertEquals("https://www.news-site.example/tncms/auth/federated/?source=zallerio&return=" + returnAddress(),
                shadowOf(loginPage).getLastLoadedUrl());
        return loginPage;
    }

    private static WebViewClient client(WebView webView) {
        // Robolectric's shadow keeps the client the fragment installed, so the tests can call its
        // callbacks directly.
        return shadowOf(webView).getWebViewClient();
    }
}
