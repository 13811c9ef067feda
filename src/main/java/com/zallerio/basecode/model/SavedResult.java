/*
 * Gson fills the five fields from the JSON keys named in @SerializedName, and the getters return
 * them unchanged. A key missing from the reply leaves its field null.
 */
package com.zallerio.basecode.model;

import com.google.gson.annotations.SerializedName;

/**
 * One saved asset of a user's list, as the asset-list web service returns it.
 */
public class SavedResult {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * Kept as the service's text; nothing here parses it as a date.
     */
    @SerializedName("update_time")
    private String updateTime;

    @SerializedName("preview_url")
    private String previewUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
