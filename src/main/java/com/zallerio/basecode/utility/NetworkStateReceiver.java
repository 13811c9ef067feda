package com.zallerio.basecode.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by HomeActivity for the screen off and screen on broadcasts. It keeps the screen
 * state in isScreenOn, which the periodic feed refresh reads to skip fetching while the screen is
 * off.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    // The screen is on when the app starts; HomePageFragment.onResume also sets it back to true.
    public static boolean isScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action leaves isScreenOn as it was.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Any other action reaching the receiver changes nothing.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            isScreenOn = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            isScreenOn = true;
        }
    }
}
