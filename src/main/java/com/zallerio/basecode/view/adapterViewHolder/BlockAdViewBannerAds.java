package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;

/**
 * Banner ad row for the "manual" ad interval, where the block decides the ad. Same views as
 * AdViewBannerAds; only the class differs, so binders must test for this type before
 * AdViewBannerAds.
 */
public class BlockAdViewBannerAds extends AdViewBannerAds {

    /**
     * Adds no views of its own; only its type marks the row as a manual-interval ad.
     */
    public BlockAdViewBannerAds(View itemView) {
        super(itemView);
    }
}
