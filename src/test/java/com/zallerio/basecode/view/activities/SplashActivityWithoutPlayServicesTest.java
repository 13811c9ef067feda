/*
 * Runs without the Play services shadows that the other splash tests use, so the splash screen
 * finds no Play services. A Volley listener records every queued request to show that no feed is
 * requested while Google's dialog is up. Cancelling that dialog, or pressing back during the
 * splash delay, must finish the activity.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.android.volley.RequestQueue;
import com.zallerio.basecode.utility.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The simulated device as it is, without a Play services app: the splash screen shows Google's
 * dialog instead of fetching the feed, and cancelling the dialog leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityWithoutPlayServicesTest {

    @Test
    public void withoutPlayServicesGooglesDialogShowsAndNoFeedIsFetched() throws Exception {
        List<String> queued = new ArrayList<>();
        // The listener is attached before the launch so that any request the splash screen queues
        // gets recorded.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request.getUrl());
            }
        });
        Activity splash = AppStart.start(AppStart.launcherIntent());
        // Three seconds of idling let the splash screen's delayed steps run and bring up the
        // dialog.
        AppStart.idle(Duration.ofSeconds(3));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(queued.toString(), queued.isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.cancel();
        AppStart.idle(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashDelayLeavesBeforeGooglesDialog() throws Exception {
        Activity splash = AppStart.start(AppStart.launcherIntent());

        // Back is pressed before any idling, so the delayed steps run only after the activity is
        // finishing, and no dialog may appear.
        splash.onBackPressed();
        AppStart.idle(Duration.ofSeconds(3));

        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
