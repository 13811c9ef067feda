package com.zallerio.basecode.view.activities;

import com.zallerio.basecode.model.GetMarkerModel;

/**
 * Groups the view, presenter and callback interfaces used by the player screen.
 */
public class PlayerActivityContract {

    public interface PlayerActivityView{

    }

    public interface PlayerActivityPresenter{
        /**
         * Sends the behavioural data for a video: the device id, the behaviour query (key=value
         * pairs joined by "&"), the user id and the device type.
         */
        void setBehavioural(String deviceId , String behaviourQuery , String userId , String deviceType);

        /**
         * Saves how far the user has watched a video, in seconds (the resume marker).
         */
        void setDurationMarker(String videoId, long seconds, String userId);

        /**
         * Clears the resume marker of a video, once it has been watched to the end.
         */
        void setClearMarker(String videoId, String userId);

        /**
         * Reads the resume marker of a video; the answer goes to PlayerGetMarker.
         */
        void getMarker(String videoId, String userId);
    }

    /**
     * Callback pair for the marker request: one method for a response and one for a failure.
     */
    public interface PlayerSetMarkerResponce {

        void onResponseMarker(String msg);

        void onFailureMarker(String msg);
    }

    /**
     * Callback pair for reading a resume marker: the marker read, or the reason it could not be.
     */
    public interface PlayerGetMarker {

        void onResponseGetMarker(GetMarkerModel getMarkerModel);

        void onFailureGetMarker(String msg);
    }

    public interface PlayerSetDMP{

        void onResponOnDMP(String msg);

        void onFailureOnDMP(String msg);

    }

}
