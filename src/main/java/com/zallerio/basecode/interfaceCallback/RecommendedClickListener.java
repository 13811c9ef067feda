package com.zallerio.basecode.interfaceCallback;

import com.zallerio.basecode.model.SetUpModel;

/**
 * Callback for a tap on a recommended item, with the app set-up and the item's id.
 */
public interface RecommendedClickListener {
    /**
     * assetId is the recommended item's id, which is the asset's uuid.
     */
    void recomendedClicked(SetUpModel setUpModel, String assetId);
}
