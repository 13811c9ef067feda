package com.zallerio.basecode.playerPresenter;

import com.zallerio.basecode.model.RecommendedModal;
import com.zallerio.basecode.model.Result;

import java.util.ArrayList;

/**
 * View and presenter of the continue-watching and recommended cards.
 */
public interface ContinueWatchingFragmentContract {

    interface FragmentView {
        /**
         * The user's recently watched videos; only called with a non-empty list.
         */
        void onSuccess(ArrayList<Result> results);

        void onFailure(String message);

        /**
         * Videos recommended for the user's audiences; the body may be null.
         */
        void onRecommendedSuccess(RecommendedModal recommendedModal);
    }

    interface FragmentPresenter {
        /**
         * The result reaches the view's onSuccess, which is only called for a non-empty list, or
         * its onFailure.
         */
        void getResumeWatching(String userId);

        /**
         * The device id is sent along with the user id.
         */
        void getRecommended(String userId, String deviceId);
    }
}
