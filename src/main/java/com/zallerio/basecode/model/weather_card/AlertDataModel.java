package com.zallerio.basecode.model.weather_card;

import com.google.gson.annotations.SerializedName;

/**
 * One weather alert for a zip code, from the weather alerts service: a headline, when it starts
 * and the full bulletin text.
 */
public class AlertDataModel {

    @SerializedName("headline")
    private String headline;

    /**
     * Kept as text just as the service sends it; nothing here parses it. It is null when the key
     * is missing.
     */
    @SerializedName("start_time")
    private String startTime;

    @SerializedName("bulletin")
    private String bulletin;

    public String getHeadline() {
        return headline;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getBulletin() {
        return bulletin;
    }
}
