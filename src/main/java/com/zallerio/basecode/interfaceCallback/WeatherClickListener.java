package com.zallerio.basecode.interfaceCallback;

import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.weather_card.AlertDataModel;

/**
 * Callback for a tap on a weather alert, with the alert and the weather block it belongs to.
 */
public interface WeatherClickListener {
    /**
     * blocksModel is the weather block that holds the tapped alert.
     */
    void weatherClickResponse(AlertDataModel alertDataModel, BlocksModel blocksModel);
}
