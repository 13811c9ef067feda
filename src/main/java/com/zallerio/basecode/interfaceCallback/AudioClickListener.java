package com.zallerio.basecode.interfaceCallback;

import android.view.View;

import com.zallerio.basecode.model.NewAssetModel;

/**
 * Callback for a play or pause tap on an audio card, with the asset and the card's view.
 */
public interface AudioClickListener {
    /**
     * One method serves both play and pause. The view identifies which card was tapped.
     */
    void getAudioResponse(NewAssetModel newAssetModel, View view);
}
