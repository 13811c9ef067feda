package com.zallerio.basecode.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose scrolling by touch can be switched off, for example while a video plays full
 * screen over it. While off, touches still reach the rows; only the list itself stops scrolling.
 * Scrolling from code (scrollToPosition and the like) is not affected.
 */
public class DisableRecyclerView extends RecyclerView {
    private boolean enableScroll = true;

    public DisableRecyclerView(Context context) {
        super(context);
    }

    public DisableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When off, nothing is intercepted, so a row that consumes ACTION_DOWN keeps the whole
        // gesture.
        return enableScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When off, returning false even for ACTION_DOWN lets the parent handle the gesture. If
        // switched off mid-drag, the remaining events are dropped, so no fling starts.
        return enableScroll && super.onTouchEvent(e);
    }
}
