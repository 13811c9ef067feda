package com.zallerio.basecode.view.tabactivity;

/**
 * Tablet form of the article reading screen. It takes the same extras and gives the same results
 * as the phone form; only the home screen it reads the login flag from and stops audio on is the
 * tablet HomeActivity.
 */
public class ArticleDetailPage extends com.zallerio.basecode.view.activities.ArticleDetailPage {

    @Override
    protected boolean isMenuLogin() {
        return HomeActivity.isMenuLogin;
    }

    /**
     * Clears the from-background flag, then stops audio on each home fragment that is set; either
     * static may be null. Errors while stopping are printed so leaving still goes ahead.
     */
    @Override
    protected void leaveHomeScreen() {
        HomeActivity.isAppFromBG = false;
        try {
            if (HomeActivity.homePageFragment != null) {
                HomeActivity.homePageFragment.stopPlayingMp3();
            }
            if (HomeActivity.favoritePageFragment != null) {
                HomeActivity.favoritePageFragment.stopPlayingMp3();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
