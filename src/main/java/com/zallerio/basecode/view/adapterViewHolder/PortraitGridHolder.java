/*
 * Holds a row whose only bound child is a nested RecyclerView found by the id recycler_view.
 * Nothing here gives it a layout manager or an adapter.
 */
package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

public class PortraitGridHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public PortraitGridHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recycler_view);
    }
}
