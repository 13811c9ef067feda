/*
 * Keeps the main container and the image frame of a pinned item, looked up once by id so binding
 * can fill them.
 */
package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

public class PinnedContentHolder extends RecyclerView.ViewHolder {
    /**
     * The view with id mainCardView must be a RelativeLayout in this layout, since the generic
     * findViewById result is cast to the field type.
     */
    public RelativeLayout cardViewHolder;
    public FrameLayout frameLayout;

    public PinnedContentHolder(View itemView) {
        super(itemView);
        cardViewHolder = itemView.findViewById(R.id.mainCardView);
        frameLayout = itemView.findViewById(R.id.image_container);
    }
}
