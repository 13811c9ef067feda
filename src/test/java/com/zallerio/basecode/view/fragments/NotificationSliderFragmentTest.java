/*
 * Robolectric test of the notification slider block taken from the stub feed and built the way the
 * home page builds it. The test turns the app's notifications off through the shadow notification
 * manager, then switches on a topic that starts off. It checks that a dialog offers the settings,
 * that no on status is stored for the topic and that its toggle ends unchecked.
 */
package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.NewsSiteServer;

/**
 * The feed's notification slider block, built as the home page builds it: a toggle per topic
 * that shows the topic's stored status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class NotificationSliderFragmentTest {

    /**
     * Runs once before this class's tests, so the stub server is up before openHome and feed are
     * called.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void aTopicSwitchedOnWithTheAppsNotificationsOffStaysOffAndTheSettingsAreOffered() throws Exception {
        HomeActivity home = AccountTestSupport.openHome();
        MainFeedParser feed = AccountTestSupport.feed();
        BlocksModel block = AccountTestSupport.block(feed, "notification_slider");
        // App-wide notifications are turned off before the slider is built, so the click below
        // meets the case where the system denies them.
        shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // This handler instance is given to the fragment and read again at the end, so the final
        // status check sees what the fragment stored.
        DataBaseHandler dataBaseHandler = new DataBaseHandler(home);
        View slider = new NotificationSliderFragment(HomeActivity.homePageFragment, home, block, R.layout.fragment_image_data,
                new UtilityClass(home), dataBaseHandler, feed.getSetUpModelData(), home.notificationTopicList).getView();
        // Attaching the slider to the activity lets the RecyclerView lay out its rows; without
        // that, getChildAt below would find no row.
        home.addContentView(slider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs the pending main-looper work, including layout, before any row is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView topics = slider.findViewById(R.id.recycler_view);
        // the block's second topic is off by default
        String topic = block.getNotificationTopicList().get(1).getTopic();
        // Row index 1 matches topic index 1 only while the rows keep the block's order and none is
        // recycled away.
        ToggleButton toggle = topics.getChildAt(1).findViewById(R.id.toggle_button_notification);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        // Lets the click's handling, including showing the dialog, finish before asserting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(home.getString(R.string.goToSettings),
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(dataBaseHandler.getNotificationStatus(topic));
        // The toggle is looked up again from the row, so the check reads the view's state after
        // the click.
        assertFalse(((ToggleButton) topics.getChildAt(1).findViewById(R.id.toggle_button_notification)).isChecked());
    }
}
