package com.zallerio.basecode.model;

/**
 * What the video player fragment needs to play one video: its address, title and ad tag, where it
 * was started from ("false" for the feed, "fromFavoritePage", or a value containing "true" for
 * pinned content), the list position it belongs to and the size of the player view in pixels.
 * The ad and video addresses can be replaced before playing.
 */
public class VideoPlayerModel {

    private String videoId;
    private String videoUrl;
    private String videoTitle;
    private String adsUrl;
    /**
     * Check for pinned content with contains("true"), not equals, since any value containing it
     * counts.
     */
    private String videoFromPinned;
    private int position;
    /**
     * Width and height are in pixels, as the constructor receives them.
     */
    private int videoWidth;
    private int videoHeight;

    public VideoPlayerModel(String videoId, String videoUrl, String videoTitle, String adsUrl, String videoFromPinned,
                            int position, int videoWidth, int videoHeight) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.adsUrl = adsUrl;
        this.videoFromPinned = videoFromPinned;
        this.position = position;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Only the two addresses can change; title, position and sizes stay as constructed.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public String getVideoFromPinned() {
        return videoFromPinned;
    }

    /**
     * Returns the list position given to the constructor, not a playback position.
     */
    public int getVideoPosition() {
        return position;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
