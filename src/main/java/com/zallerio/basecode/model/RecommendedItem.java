package com.zallerio.basecode.model;

import com.google.gson.annotations.SerializedName;

/**
 * One asset found by editorial/search. The id is the asset's uuid.
 */
public class RecommendedItem {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("preview_url")
    private String previewUrl;

    /**
     * This id is the asset's uuid, so it can be matched against NewAssetModel.getUuid.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
