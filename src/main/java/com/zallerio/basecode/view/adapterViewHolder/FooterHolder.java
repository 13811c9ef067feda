package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

/**
 * Last row of a list, from the footer_space layout. adView is the room kept at the bottom for
 * the ad; it sits in a LinearLayout, since binders give it LinearLayout.LayoutParams.
 */
public class FooterHolder extends RecyclerView.ViewHolder {
    public View adView;

    public FooterHolder(View itemView) {
        super(itemView);
        // Null if footer_space lacks the adView id; it is kept as a plain View, so any view type
        // may carry it.
        adView = itemView.findViewById(R.id.adView);
    }
}
