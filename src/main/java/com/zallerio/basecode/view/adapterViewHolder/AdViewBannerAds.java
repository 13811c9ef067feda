package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

/**
 * Banner ad row, built from the banner_ads layout. adView is where the banner is put and
 * adViewContainer is the row around it, the same pair as the sticky ad (adViewSticky inside
 * adViewStickyContainer). Both stay visible, keeping the ad's place, until an ad call hides them.
 */
public class AdViewBannerAds extends RecyclerView.ViewHolder {
    public RelativeLayout adViewContainer;
    public LinearLayout adView;

    public AdViewBannerAds(View itemView) {
        super(itemView);
        // findViewById gives null for an id the inflated row lacks, so banner_ads must define both
        // adViewContainer and adView.
        adViewContainer = itemView.findViewById(R.id.adViewContainer);
        adView = itemView.findViewById(R.id.adView);
    }
}
