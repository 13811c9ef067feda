package com.zallerio.basecode.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of editorial/search: the assets found for the keywords.
 */
public class RecommendedModal {

    @SerializedName("items")
    private List<RecommendedItem> items;

    /**
     * Null, not empty, when the reply has no "items" field.
     */
    public List<RecommendedItem> getItems() {
        return items;
    }
}
