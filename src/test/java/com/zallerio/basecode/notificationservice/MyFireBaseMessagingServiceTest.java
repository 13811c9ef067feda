/*
 * Robolectric tests of how MyFireBaseMessagingService handles one push in three cases: the app in
 * the background, NotificationActivity open, and a push with no notification part. Each test
 * builds the message with push(), hands it to a freshly created service through deliver(), and
 * then drains the main looper so queued work has run before the asserts. The background case goes
 * to the system tray, the open-screen case to an alert dialog, and the data-only case produces
 * neither.
 */
package com.zallerio.basecode.notificationservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.zallerio.basecode.R;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.activities.NotificationActivity;
import com.zallerio.basecode.view.activities.SplashActivity;
import com.zallerio.basecode.view.fragments.FavoritePageFragment;
import com.zallerio.basecode.view.fragments.HomePageFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFireBaseMessagingServiceTest {

    /**
     * The link sent in each push; the background test expects it back with tracking parameters
     * added.
     */
    private static final String LINK = "https://www.citynews.example/news/storm";

    private Application app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service leaves a push to the system tray while a dialog is up or media plays; these
        // statics may still hold what an earlier test in this JVM left.
        UtilityClass.utilityDialog = null;
        VideoFragment.mVideoPlayer = null;
        HomePageFragment.mediaPlayer = null;
        FavoritePageFragment.mediaPlayer = null;
    }

    /**
     * A push as FCM hands it over: the data keys the service reads, and "gcm.n.e" set when the
     * message has a notification part.
     */
    private static RemoteMessage push(boolean withNotificationPart) {
        // RemoteMessage.Builder needs a destination; no test reads it back. Only the data keys
        // added below matter.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("000000000000@gcm.googleapis.com")
                .addData("notification_title", "Storm closes the bridge")
                .addData("notification_body", "The river bridge is shut until Monday.")
                .addData("notification_link_url", LINK)
                .addData("message_title", "Breaking News")
                .addData("utm_campaign", "News_Push");
        // push(false) leaves this key out, which gives the data-only message that the last test
        // expects to be ignored.
        if (withNotificationPart) {
            builder.addData("gcm.n.e", "1");
        }
        return builder.build();
    }

    private void deliver(RemoteMessage message) {
        // A new service for each delivery, taken through create() so its setup has run before
        // onMessageReceived is called.
        Robolectric.buildService(MyFireBaseMessagingService.class).create().get().onMessageReceived(message);
        // Runs whatever the delivery queued on the main looper, so its effects are in place when
        // the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushWithTheAppInTheBackgroundPostsANotificationThatOpensTheSplashScreen() {
        // The app's own process is the only entry and is marked cached, so the service finds the
        // app in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        deliver(push(true));

        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // The tray title comes from message_title and the text from notification_body;
        // notification_title is used for the asset instead.
        assertEquals("Breaking News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The river bridge is shut until Monday.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel the notification names must be registered with the manager.
        assertNotNull(notificationManager.getNotificationChannel(notification.getChannelId()));

        // Tapping the notification opens SplashActivity, carrying the asset in the assestModel
        // extra.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        NewAssetModel asset = opens.getParcelableExtra("assestModel");
        assertEquals("Storm closes the bridge", asset.getTitle());
        // The link gains utm_source set to the app name, with fixed medium and campaign values.
        // The push's own utm_campaign, News_Push, does not appear: the URL ends in
        // utm_campaign=News_App.
        assertEquals(LINK + "?utm_source=" + app.getString(R.string.appName) + "&utm_medium=referral&utm_campaign=News_App",
                asset.getUrl());
    }

    @Test
    public void pushWithTheAppInFrontIsShownOnTheOpenScreen() throws Exception {
        // NotificationActivity needs a setup model and a topic list in its intent; a minimal setup
        // JSON parsed by MainFeedParser supplies the model. setup() brings the activity to the
        // resumed state before the push arrives.
        Intent intent = new Intent(app, NotificationActivity.class)
                .putExtra("setUpModel", new MainFeedParser(new JSONObject("{\"setup\": {}, \"notification_topics\": []}")).getSetUpModelData())
                .putParcelableArrayListExtra("notificationTopicList", new ArrayList<>());
        Robolectric.buildActivity(NotificationActivity.class, intent).setup();

        deliver(push(true));

        // With a screen open, the push becomes a dialog titled from message_title, with
        // notification_title as its message, and nothing is posted to the tray.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Breaking News", shadowOf(dialog).getTitle().toString());
        assertEquals("Storm closes the bridge", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void dataOnlyPushIsDropped() {
        List<Intent> broadcasts = new ArrayList<>();
        // Catches the local pushNotification broadcast, so the test can show that a data-only push
        // sends none.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("pushNotification"));

        deliver(push(false));

        // No broadcast and no notification: the data-only push has no visible effect.
        assertTrue(broadcasts.isEmpty());
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}
