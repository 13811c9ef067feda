package com.zallerio.basecode.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame holding the page content beside the side drawer. While setChildEnable(true) is in force
 * (the drawer is open) the frame keeps every touch for itself, so a tap on the content reaches the
 * frame's own touch listener, which closes the drawer, instead of the views inside. With
 * setChildEnable(false), the default, touches pass to the children as usual.
 */
public class CustomFrameLayout extends FrameLayout {
    private boolean childEnable;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildEnable(boolean childEnable) {
        this.childEnable = childEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on ACTION_DOWN keeps the whole gesture from the children. If switched on
        // mid-gesture, the child that had it gets ACTION_CANCEL and the rest comes to this frame.
        return childEnable || super.onInterceptTouchEvent(ev);
    }
}
