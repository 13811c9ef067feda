package com.zallerio.basecode.interfaceCallback;

import android.view.View;
import android.widget.ImageView;

/**
 * Callback for a tap on a pinned item: the item's view, its position and its image view.
 */
public interface PinnedInterface {
    /**
     * imageView is the pinned item's own image, passed along with its view and position.
     */
    void setOnItemPinned(View view, int position, ImageView imageView);
}
