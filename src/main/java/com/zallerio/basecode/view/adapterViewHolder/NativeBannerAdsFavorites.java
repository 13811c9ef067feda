/*
 * Wraps an item view without looking up any children, so any binding works on itemView directly.
 */
package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NativeBannerAdsFavorites extends RecyclerView.ViewHolder {

    public NativeBannerAdsFavorites(View itemView) {
        super(itemView);
    }
}
