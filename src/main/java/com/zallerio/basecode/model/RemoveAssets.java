package com.zallerio.basecode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of assetlist/add_asset and assetlist/remove_asset: whether the list was changed.
 */
public class RemoveAssets {

    /**
     * A Boolean, not a boolean: null when the reply has no "success" field.
     */
    @SerializedName("success")
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
