package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

/**
 * Row of a feature block for a link asset. The card body is built by its builder and added to
 * cardView on each bind.
 */
public class NewLinkHolder extends RecyclerView.ViewHolder {
    public CardView cardView;

    /**
     * If mainCardView in the inflated row is not a CardView, this assignment throws
     * ClassCastException.
     */
    public NewLinkHolder(View itemView) {
        super(itemView);
        // The image_type_card row's card, the same id the builders' own MyViewHolder reads.
        cardView = itemView.findViewById(R.id.mainCardView);
    }
}
