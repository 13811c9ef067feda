/*
 * Overrides nothing, so layout and scrolling behave exactly as in GridLayoutManager; each
 * constructor passes its arguments unchanged to the matching library constructor.
 */
package com.zallerio.basecode.view.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager under the app's own name; the feed reads its visible item range.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Gives a vertical, non-reversed grid with spanCount columns.
     */
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Used when a layout file names this manager; span count and orientation are read from the XML
     * attributes.
     */
    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
