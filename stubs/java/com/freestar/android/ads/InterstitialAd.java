// Stand-in for the Freestar ads SDK, which no registry here serves: it has no ad to load, so every
// load reports failure to its listener on the main thread, as a real no-fill would.
package com.freestar.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    /** The error code a load reports when there is no ad to show. */
    public static final int ERROR_NO_FILL = 3;

    private final InterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAd(Context context, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest, final String placement) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onInterstitialFailed(placement, ERROR_NO_FILL);
                }
            }
        });
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void show() {
    }

    public void destroyView() {
        destroyed = true;
    }
}
