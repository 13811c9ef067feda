package com.zallerio.basecode.view.activities;

/**
 * Groups the view, presenter and callback interfaces used by the player screen.
 */
public class PlayerActivityContract {

    public interface PlayerActivityView{

    }

    interface PlayerActivityPresenter{
        /**
         * Sends the behavioural data for a video: the user time, the video, an auth token and a
         * device id.
         */
        void setBehavioural(String userTime , String videoId , String token , String deviceID);
    }

    /**
     * Callback pair for the marker request: one method for a response and one for a failure.
     */
    public interface PlayerSetMarkerResponce {

        void onResponseMarker(String msg);

        void onFailureMarker(String msg);
    }

    public interface PlayerSetDMP{

        void onResponOnDMP(String msg);

        void onFailureOnDMP(String msg);

    }

}
