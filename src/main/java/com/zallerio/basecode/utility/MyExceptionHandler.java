package com.zallerio.basecode.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Installed by SplashActivity as the default uncaught exception handler. A crash is logged, its
 * stack trace is saved under Constants.EXCEPTION_NAME (SplashActivity logs it on the next start),
 * and the app is started again from the given activity in a new process.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    // The preference file SharedPreferenceHelper uses.
    private static final String PREF_FILE = "zalleRio";

    private final Context context;
    private final Class<?> activityClass;

    public MyExceptionHandler(Context context, Class<?> activityClass) {
        // The application context outlives the crashed activity, so it can still start the new
        // one.
        this.context = context.getApplicationContext();
        this.activityClass = activityClass;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        System.err.println(stackTrace);
        try {
            // commit, not apply: the process is killed right after, before a background write.
            context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit()
                    .putString(Constants.EXCEPTION_NAME, stackTrace.toString()).commit();

            Intent intent = new Intent(context, activityClass);
            // NEW_TASK is required to start from a non-activity context. CLEAR_TASK drops the
            // crashed task's activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure while saving or restarting is only printed, so the process is still
            // killed.
            e.printStackTrace();
        }
        Process.killProcess(Process.myPid());
        // Reached only if killProcess returns. The nonzero status marks the exit as abnormal.
        System.exit(10);
    }
}
