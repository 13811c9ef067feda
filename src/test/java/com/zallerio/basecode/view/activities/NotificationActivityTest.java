/*
 * Opens NotificationActivity with a single topic, parsed from an inline feed and stored switched
 * off in DataBaseHandler, then clicks the first row's ToggleButton. Each test checks the stored
 * status and the topic operations FirebaseMessaging queues in its "com.google.android.gms.appid"
 * preferences. When NotificationManager reports app notifications as disabled, it also checks the
 * dialog that offers the system settings instead. Firebase is cleared and started from
 * FirebaseInitProvider before each test and cleared again afterwards, so no FirebaseApp carries
 * over from one test to the next.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.UtilityClass;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * One topic only, so the only row in the list is child 0, which is the row toggle() reads.
     */
    private static final String FEED = "{\"setup\": {\"background_color\": \"#FFFFFF\", \"header_color\": \"#1565C0\"},"
            + "\"notification_topics\": [{\"topic\": \"weather_alerts\", \"label\": \"Weather Alerts\", \"default\": \"false\"}]}";
    private static final String TOPIC = "weather_alerts";

    private Application app;
    private DataBaseHandler dataBaseHandler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dataBaseHandler = new DataBaseHandler(app);
        // utilityDialog is static and lives on across tests in the same JVM, so it is reset before
        // each one.
        UtilityClass.utilityDialog = null;
        // A device starts Firebase from its provider before the application; Robolectric starts
        // no provider by itself, and an earlier test may have left a Firebase app of its own.
        FirebaseApp.clearInstancesForTest();
        // The authority is the package name plus ".firebaseinitprovider", which is the authority
        // the provider is set up under.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * The screen as the settings page opens it, with the feed's topics stored as the home screen
     * stores them (here switched off).
     */
    private NotificationActivity open() throws Exception {
        MainFeedParser parser = new MainFeedParser(new JSONObject(FEED));
        ArrayList<NotificationTopicModel> topics = parser.getNotificationTopicList();
        // Topics are stored switched off before launch, so the screen starts from a known stored
        // state whatever "default" says.
        for (NotificationTopicModel topic : topics) {
            topic.setIsSubscribe(false);
            dataBaseHandler.saveNewTopicNotification(topic);
        }
        Intent intent = new Intent(app, NotificationActivity.class)
                .putExtra("setUpModel", parser.getSetUpModelData())
                .putParcelableArrayListExtra("notificationTopicList", topics);
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        // Runs posted work such as adapter layout, so that the list has a row to click.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static ToggleButton toggle(NotificationActivity screen) {
        RecyclerView list = screen.findViewById(R.id.notificationList);
        // getChildAt(0) needs at least one laid-out row, which open() makes sure of.
        return list.getChildAt(0).findViewById(R.id.toggle_button_notification);
    }

    /**
     * The topic operations FirebaseMessaging has queued for its subscription sync, in order.
     */
    private List<String> topicOperations() {
        String queue = FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "");
        // The queue is a comma-separated string. With an empty queue, "".split(",") yields [""],
        // and remove("") drops that entry. For example, "S!weather_alerts,U!weather_alerts" gives
        // two operations.
        List<String> operations = new ArrayList<>(Arrays.asList(queue.split(",")));
        operations.remove("");
        return operations;
    }

    @Test
    public void turningATopicOnAndOffStoresItAndChangesTheSubscription() throws Exception {
        ToggleButton toggle = toggle(open());
        assertFalse(toggle.isChecked());

        toggle.performClick();
        assertTrue(dataBaseHandler.getNotificationStatus(TOPIC));
        // The first click queues the "S!"-prefixed entry, and the second appends the "U!"-prefixed
        // one after it.
        assertEquals(Arrays.asList("S!" + TOPIC), topicOperations());

        toggle.performClick();
        assertFalse(dataBaseHandler.getNotificationStatus(TOPIC));
        assertEquals(Arrays.asList("S!" + TOPIC, "U!" + TOPIC), topicOperations());
    }

    /**
     * With notifications disabled, the click shows the row as checked but stores nothing and
     * queues nothing. The dialog's positive button then puts the row back unchecked.
     */
    @Test
    public void turningATopicOnWithTheAppsNotificationsOffOnlyOffersTheSystemSettings() throws Exception {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NotificationActivity screen = open();
        ToggleButton toggle = toggle(screen);

        toggle.performClick();
        assertTrue(toggle.isChecked());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.goToSettings), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(dataBaseHandler.getNotificationStatus(TOPIC));
        assertTrue(topicOperations().isEmpty());

        // "Not right now" puts the row back to the stored state.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again through toggle(screen) so the check reads whatever row the
        // list shows now.
        assertFalse(toggle(screen).isChecked());
    }

    /**
     * Delivers RESULT_CANCELED after turning notifications on, so the save has to come from the
     * re-checked notification state rather than from the result code. contains() is used because
     * only the subscribe entry is needed.
     */
    @Test
    public void aTopicTurnedOnIsSavedWhenTheUserTurnsNotificationsOnInTheSystemSettings() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        NotificationActivity screen = open();
        toggle(screen).performClick();

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult returns the settings intent that was started, and
        // receiveResult needs that intent to route the result back.
        Intent systemSettings = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(notifications).setNotificationsEnabled(true);
        shadowOf(screen).receiveResult(systemSettings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dataBaseHandler.getNotificationStatus(TOPIC));
        assertTrue(topicOperations().contains("S!" + TOPIC));
        assertTrue(toggle(screen).isChecked());
    }
}
