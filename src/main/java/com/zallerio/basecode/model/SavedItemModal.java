package com.zallerio.basecode.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of assetlist/get_assets: the assets saved in one list.
 */
public class SavedItemModal {

    /**
     * A boxed Boolean: null when the reply leaves out "success", so unboxing it directly would
     * throw.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("results")
    private List<SavedResult> results;

    public Boolean getSuccess() {
        return success;
    }

    public List<SavedResult> getResults() {
        return results;
    }
}
