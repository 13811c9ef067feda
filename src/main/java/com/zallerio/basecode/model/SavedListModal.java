package com.zallerio.basecode.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of assetlist/get_lists: the names of the user's saved lists.
 */
public class SavedListModal {

    @SerializedName("success")
    private Boolean success;

    /**
     * Only list names come back here; the assets of a list come from get_assets.
     */
    @SerializedName("results")
    private List<String> results;

    public Boolean getSuccess() {
        return success;
    }

    public List<String> getResults() {
        return results;
    }
}
