/*
 * Tests of NotificationUtils' background check and channel creation under Robolectric. The
 * background tests fill the ActivityManager's process list through its shadow, so the result
 * depends only on the importance given to this app's own process and not on where it sits in the
 * list. The channel test creates a channel and reads it back by the same id.
 */
package com.zallerio.basecode.notificationutils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Replaces the shadow ActivityManager's running process list with exactly the entries given.
     */
    private void setProcesses(ActivityManager.RunningAppProcessInfo... processes) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Arrays.asList(processes));
    }

    /**
     * A process whose name and single package are both packageName, with the importance given.
     */
    private static ActivityManager.RunningAppProcessInfo process(String packageName, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packageName, 1, new String[]{packageName});
        info.importance = importance;
        return info;
    }

    @Test
    public void appWithAForegroundProcessIsNotInBackground() {
        // Another app's cached process comes first, which shows the check finds this package by
        // name rather than reading the first entry.
        setProcesses(process("com.other.app", ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED),
                process(context.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND));

        assertFalse(NotificationUtils.isAppIsInBackground(context));
    }

    @Test
    public void appIsInBackgroundWhenOnlyOtherAppsAreInFront() {
        // Now the foreground entry belongs to the other app, so this app counts as in the
        // background.
        setProcesses(process(context.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED),
                process("com.other.app", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND));

        assertTrue(NotificationUtils.isAppIsInBackground(context));
    }

    @Test
    public void channelTheMessagingServiceNamesIsCreated() {
        // Creates a channel under the id given, then checks that the manager returns a channel for
        // that same id.
        NotificationUtils.createNotificationChannel(context, "");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notificationManager.getNotificationChannel(""));
    }
}
