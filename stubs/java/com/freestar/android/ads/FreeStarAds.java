// Stand-in for the Freestar ads SDK, which no registry here serves: it keeps its settings and serves no ads.
package com.freestar.android.ads;

import android.content.Context;

public final class FreeStarAds {

    private static boolean logging;
    private static boolean testAds;
    private static String appKey;

    private FreeStarAds() {
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static void enableTestAds(boolean enable) {
        testAds = enable;
    }

    public static void init(Context context, String key, AdRequest adRequest) {
        appKey = key;
    }
}
