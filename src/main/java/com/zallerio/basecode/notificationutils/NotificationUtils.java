package com.zallerio.basecode.notificationutils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zallerio.basecode.R;

import java.util.List;

/**
 * Helpers for the push messaging service: whether the app is in front of the user, and the
 * notification channel its system notifications are posted on.
 */
public class NotificationUtils {

    /**
     * True unless one of this app's processes is running in the foreground. The messaging
     * service posts a system notification when this is true, and otherwise hands the push to the
     * open screens.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        // The list is null when no process of this app is running.
        if (runningProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            // Only IMPORTANCE_FOREGROUND counts. A process that is visible but not in front still
            // reads as background.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // pkgList holds every package loaded in that process, so the app is found even
                // when its process name differs from the package.
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        // The loops go on after a match; the answer only ever goes from true to
                        // false.
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    /**
     * Creates the channel with the given id, named after the app, so that notifications built for
     * it are shown from Android 8.0 (API 26) on; older versions have no channels. Creating an
     * existing channel again changes nothing.
     */
    public static void createNotificationChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_DEFAULT makes a sound but shows no heads-up pop-up.
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.appName), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
