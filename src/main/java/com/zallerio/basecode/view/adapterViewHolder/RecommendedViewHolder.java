package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

/**
 * Feed row for a behavioural recommendations block. The card's own view is built elsewhere and
 * swapped into cardView on each bind.
 */
public class RecommendedViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout cardView;

    /**
     * Throws ClassCastException if mainCardView is not a RelativeLayout; cardView is null if the
     * row has no such id.
     */
    public RecommendedViewHolder(View itemView) {
        super(itemView);
        // Same container id as PinnedContentHolder, found in the common_card_holder row layout.
        cardView = itemView.findViewById(R.id.mainCardView);
    }
}
