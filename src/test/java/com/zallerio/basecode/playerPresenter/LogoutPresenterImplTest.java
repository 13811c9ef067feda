/*
 * Robolectric test of the logout path on the phone home screen. A signed-in profile is saved, the
 * home screen opens, and the menu's logout row is tapped; then the test polls until the stored
 * profile is cleared and checks that the same menu item switches to Login. The Config line swaps
 * ShadowCastContext in for the Cast framework classes.
 */
package com.zallerio.basecode.playerPresenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.fragments.AccountTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.NewsSiteServer;

/**
 * Logging out from the home screen's menu: the site confirms the logout of the signed-in email and
 * the stored profile is cleared, so the menu offers Login again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class LogoutPresenterImplTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Runs once for the whole class, before any test; the call skips starting when the server
        // is already running.
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void menuLogoutClearsTheSignedInUser() throws Exception {
        // Saves a signed-in profile before the home screen opens, so the menu starts in the
        // logged-in state.
        AccountTestSupport.signIn("1001", "Pat Reader", "pat.reader@news-site.example");
        HomeActivity home = AccountTestSupport.openHome();
        TextView menuItem = home.findViewById(R.id.tv_logout);
        // Opens the side menu; the label check confirms the screen shows Logout before it is
        // tapped.
        home.findViewById(R.id.iv_hamburgur_icon).performClick();
        assertEquals(home.getString(R.string.logout), menuItem.getText().toString());

        home.findViewById(R.id.ll_logout).performClick();
        SharedPreferences profile = home.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        // The profile is cleared only after the site answers, so the test waits for signup_id to
        // go empty instead of asserting straight away.
        AccountTestSupport.waitUntil(() -> profile.getString("signup_id", "").isEmpty());

        assertEquals("", profile.getString("signup_id", ""));
        // emai_id is the stored key exactly as the app writes it. Both the id and the email must
        // be blank, and the menu item that read Logout now reads Login.
        assertEquals("", profile.getString("emai_id", ""));
        assertEquals(home.getString(R.string.login), menuItem.getText().toString());
    }
}
