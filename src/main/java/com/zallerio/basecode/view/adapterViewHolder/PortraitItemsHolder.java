/*
 * Keeps the card and image frame of one portrait item, looked up once by id for binding.
 */
package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

public class PortraitItemsHolder extends RecyclerView.ViewHolder {
   /**
    * Here mainCardView must be a CardView, because the generic lookup result is cast to this field
    * type.
    */
   public CardView cardView;
   public FrameLayout frameLayout;

    public PortraitItemsHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.mainCardView);
        frameLayout = itemView.findViewById(R.id.image_container);
    }
}
