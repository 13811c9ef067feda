package com.zallerio.basecode.view.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as the launcher does (the manifest's MAIN/LAUNCHER activity) and follows the
 * activities it starts to the home screen, against the news site's stand-in.
 */
final class AppStart {

    private AppStart() {
    }

    /** The intent the launcher sends for this app's icon. */
    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's MAIN/LAUNCHER activity.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Creates and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. An unknown class name throws
        // ClassNotFoundException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Lets the activity's delays and network answers run until it starts another activity, and
     * returns that activity's intent (null after the timeout).
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each result is kept in next[0]
        // as it is read.
        idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * From the launched splash screen to the home screen: past the sign-up promo with its Skip,
     * whose result goes back to the splash screen, to the home activity built with the intent the
     * splash screen started.
     */
    static Activity home(Activity splash) throws Exception {
        Intent next = nextStarted(splash);
        // The promo screen does not always come. When it does, it is skipped and its result fed
        // back so the splash screen moves on.
        if (next != null && next.getComponent().getClassName().equals(PromoLoginActivity.class.getName())) {
            Activity promo = start(next);
            promo.findViewById(R.id.tvSkip).performClick();
            // The promo's result is handed to the splash screen here. Only then does the splash
            // start the next activity.
            shadowOf(splash).receiveResult(next, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
            next = nextStarted(splash);
        }
        // If nothing started within the timeout, next is null and start fails on it.
        Activity home = start(next);
        // One second of looper time lets the home screen's posted work run.
        idle(Duration.ofSeconds(1));
        return home;
    }

    /** Runs the main looper's due tasks, moving its clock on by the given time. */
    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Moves the main looper on (delays, and answers from the stand-in that arrive on it) until the
     * condition holds or 30 s of real time have passed.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round moves the looper clock 100 ms and sleeps 20 ms of real time so network
            // answers can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Texts shown on the activity's screen, with those of the first rows of its feed list, which
     * the list lays out as it is scrolled to each.
     */
    static List<String> feedTexts(Activity activity, int rows) {
        List<String> texts = new ArrayList<>();
        View screen = activity.getWindow().getDecorView();
        shownTexts(screen, texts);
        RecyclerView list = activity.findViewById(R.id.home_fragment_container).findViewById(R.id.recycler_view);
        // Stops at the requested rows or the adapter's count, whichever is smaller. A missing list
        // or adapter leaves only the screen texts.
        for (int row = 0; list != null && list.getAdapter() != null && row < Math.min(rows, list.getAdapter().getItemCount()); row++) {
            list.scrollToPosition(row);
            // Lets the list lay out the scrolled-to row before its children are read.
            idle(Duration.ofMillis(200));
            for (int child = 0; child < list.getChildCount(); child++) {
                // Rows are read without the on-screen test.
                texts(list.getChildAt(child), texts, false);
            }
        }
        return texts;
    }

    /** Texts of the text views that are shown and lie at least partly on the screen. */
    static void shownTexts(View view, List<String> texts) {
        texts(view, texts, true);
    }

    private static void texts(View view, List<String> texts, boolean onScreen) {
        // Hidden views are skipped along with their children. With onScreen, views wholly off
        // screen are skipped as well.
        if (view.getVisibility() != View.VISIBLE || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are trimmed and their newlines flattened. Empty and repeated texts are left
            // out, so each text appears once.
            String text = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            if (!text.isEmpty() && !texts.contains(text)) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts, onScreen);
            }
        }
    }
}
