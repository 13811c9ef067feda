package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.view.activities.PromoLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsSiteServer;

/**
 * Signing in from the promo screen the splash screen opens: the site's login page hands the app's
 * return address a code, and the profile the stand-in gives for that code is stored. The login
 * page can't load here, so the test hands the page's WebViewClient the return address as the
 * browser would.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSignUpFragmentTest {

    /** Pat Reader of the stand-in's users.json. */
    private static final String CODE = "pat-7f3a9c";

    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void returnAddressWithCodeSignsInWithTheSitesProfile() throws Exception {
        PromoLoginActivity promo = openPromoLogin();

        // The return address is the app's package name used as the scheme, then "://login", with
        // the code as a query parameter.
        returnTo(promo, RuntimeEnvironment.getApplication().getPackageName() + "://login?code=" + CODE);
        // The profile reply comes back over the network, so idling the looper once is not enough.
        // The test waits until the promo screen finishes, which happens only after the profile is
        // stored.
        AccountTestSupport.waitUntil(promo::isFinishing);

        SharedPreferences profile = promo.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        assertEquals("1001", profile.getString("signup_id", ""));
        assertEquals("Pat Reader", profile.getString("screen_name", ""));
        assertEquals("pat.reader@news-site.example", profile.getString("emai_id", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(promo).getResultCode());
    }

    @Test
    public void returnAddressWithoutCodeSignsNobodyIn() throws Exception {
        PromoLoginActivity promo = openPromoLogin();

        returnTo(promo, RuntimeEnvironment.getApplication().getPackageName() + "://login?error=cancelled");
        // With no code there is nothing to wait for. One idle runs whatever the client posted, and
        // the checks below then find nothing stored and the screen still open.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", promo.getSharedPreferences("signup_data", Context.MODE_PRIVATE).getString("signup_id", ""));
        assertFalse(promo.isFinishing());
    }

    /** The promo screen with the splash screen's extras from the stand-in's feed, its Login tapped. */
    private static PromoLoginActivity openPromoLogin() throws Exception {
        MainFeedParser parser = AccountTestSupport.feed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoLoginActivity.class)
                .putExtra("setUpModel", parser.getSetUpModelData())
                .putExtra("promoData", parser.getPromoModel());
        PromoLoginActivity promo = Robolectric.buildActivity(PromoLoginActivity.class, intent).setup().get();
        // Tapping Login loads the site's login page into the webView. The idle lets that load run
        // before returnTo reads it.
        promo.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return promo;
    }

    /** The login page's browser following a link to url. */
    private static void returnTo(Activity activity, String url) {
        WebView webView = activity.findViewById(R.id.webView);
        // This proves the login page was really opened. Otherwise the client handed the return
        // address could belong to some other page.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://www.news-site.example/tncms/auth/federated/?source=zallerio&return="));
        // Calling the client directly takes the place of the browser following the link.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }
}
