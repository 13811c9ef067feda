package com.zallerio.basecode.playerPresenter;

/**
 * Logs a user out; the result goes to the LogoutPresenterImpl.LogOutView given to the presenter.
 */
public interface LogoutPresenter {
    /**
     * userId is the id of the signed-in user who is being logged out.
     */
    void logoutData(String userId);
}
