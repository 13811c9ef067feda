package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

/**
 * Empty row from the space_line layout, used for types a list does not show; binders hide space.
 */
public class SpacerHolder extends RecyclerView.ViewHolder {
    public View space;

    public SpacerHolder(View itemView) {
        super(itemView);
        // Null if space_line has no view with the id space.
        space = itemView.findViewById(R.id.space);
    }
}
