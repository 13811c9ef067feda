// Stand-in for the Freestar ads SDK, which no registry here serves: the interstitial's callbacks.
package com.freestar.android.ads;

public interface InterstitialAdListener {

    void onInterstitialLoaded(String placement);

    void onInterstitialFailed(String placement, int errorCode);

    void onInterstitialShown(String placement);

    void onInterstitialClicked(String placement);

    void onInterstitialDismissed(String placement);
}
