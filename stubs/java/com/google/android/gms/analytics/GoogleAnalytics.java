// Stand-in for Google Analytics (play-services-analytics), which no registry here serves: it hands
// out trackers and dispatches their queued hits, sending nothing anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final List<Tracker> trackers = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured by the given xml resource. */
    public synchronized Tracker newTracker(int configResId) {
        // Unlike the library, which configures the tracker from this xml resource, this stub never
        // reads it and only keeps the id.
        Tracker tracker = new Tracker(configResId);
        trackers.add(tracker);
        return tracker;
    }

    public synchronized void dispatchLocalHits() {
        for (Tracker tracker : trackers) {
            tracker.dispatch();
        }
    }
}
