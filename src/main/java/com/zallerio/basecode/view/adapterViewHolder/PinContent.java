/*
 * Holds a row with a horizontal list of pinned items and left and right arrow images. The
 * constructor finds the container first and then the list inside it, and looks up the arrows from
 * the whole item view.
 */
package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.view.customView.DisableRecyclerView;

public class PinContent extends RecyclerView.ViewHolder {
    public DisableRecyclerView recyclerViewPinned;
    public RelativeLayout pinnedContent;
    public ImageView leftArrow,rightArrow;

    public PinContent(View itemView) {
        super(itemView);
        pinnedContent = itemView.findViewById(R.id.relative_layout);
        // Looked up inside pinnedContent, not itemView, so horizantal_recycleview must be a
        // descendant of relative_layout. If relative_layout is missing, this line throws
        // NullPointerException.
        recyclerViewPinned = pinnedContent.findViewById(R.id.horizantal_recycleview);
        leftArrow =itemView.findViewById(R.id.left_arrow);
        rightArrow = itemView.findViewById(R.id.right_arrow);

    }
}
