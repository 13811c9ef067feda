package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

/**
 * Feed row for a player (audio and video) block. The card's own view is built elsewhere and swapped
 * into cardViewHolder on each bind.
 */
public class MultiMediaCardHolder extends RecyclerView.ViewHolder {
    public RelativeLayout cardViewHolder;

    /**
     * Throws ClassCastException if mainCardView is not a RelativeLayout; the field is null if the
     * row has no such id.
     */
    public MultiMediaCardHolder(View itemView) {
        super(itemView);
        // Same container id as PinnedContentHolder, found in the common_card_holder row layout.
        cardViewHolder = itemView.findViewById(R.id.mainCardView);
    }
}
