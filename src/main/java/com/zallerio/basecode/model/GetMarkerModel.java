package com.zallerio.basecode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of video/get_marker: where the user stopped watching a video, in seconds, as text.
 */
public class GetMarkerModel {

    /**
     * Kept as the reply's text, and null if the reply has no "seconds".
     */
    @SerializedName("seconds")
    private String seconds;

    public String getSeconds() {
        return seconds;
    }
}
