package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

/**
 * Native ad row, built from the native_ad_main layout: adView is the ad's box and
 * fl_adPlaceHolder the frame the loaded native ad view goes into.
 */
public class NativeBannerAds extends RecyclerView.ViewHolder {
    public LinearLayout adView;
    public FrameLayout fl_adPlaceHolder;

    public NativeBannerAds(View itemView) {
        super(itemView);
        adView = itemView.findViewById(R.id.adView);
        // The layout id is all lowercase (fl_adplaceholder) while the field is fl_adPlaceHolder;
        // follow the layout's spelling when renaming.
        fl_adPlaceHolder = itemView.findViewById(R.id.fl_adplaceholder);
    }
}
