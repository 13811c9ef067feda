package com.zallerio.basecode.videoPlayer;

/**
 * What the ad-aware player (VideoPlayerWithAdPlayback) needs from the view that shows the video,
 * whether it plays content or an ad, and the callbacks through which that view reports playback.
 */
public interface VideoPlayer {

    /**
     * Playback events of the player. Each screen adds its own callback for analytics and UI.
     */
    interface PlayerCallback {
        /**
         * Playback started from the stopped state.
         */
        void onPlay();

        void onPause();

        /**
         * Playback started again after a pause.
         */
        void onResume();

        /**
         * While an ad is displayed, VideoPlayerWithAdPlayback reports this to the SDK as an error
         * of the ad.
         */
        void onError();

        /**
         * The video played to its end.
         */
        void onCompleted();
    }

    void play();

    void pause();

    /**
     * In milliseconds, the same unit as getDuration and seekTo.
     */
    int getCurrentPosition();

    /**
     * Length of the loaded video in milliseconds, 0 while stopped.
     */
    int getDuration();

    void seekTo(int positionMs);

    void stopPlayback();

    void setVideoPath(String videoUrl);

    /**
     * Lets the user control playback with the media controller.
     */
    void enablePlaybackControls();

    /**
     * Takes the media controller away, for example while an ad plays.
     */
    void disablePlaybackControls();

    /**
     * Every added callback gets every event; callbacks cannot be removed.
     */
    void addPlayerCallback(PlayerCallback callback);
}
