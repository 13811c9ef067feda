package com.zallerio.basecode.videoPlayer;

/**
 * One video a player screen plays: its address, its title and the VAST ad tag to request ads
 * with ("" for none).
 */
public class VideoItem {

    private final String mVideoUrl;
    private final String mTitle;
    private final String mAdTagUrl;

    /**
     * Ad tag "" means the video has no ads, and the controller then plays the content straight
     * away.
     */
    public VideoItem(String videoUrl, String title, String adTagUrl) {
        mVideoUrl = videoUrl;
        mTitle = title;
        mAdTagUrl = adTagUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getAdTagUrl() {
        return mAdTagUrl;
    }
}
