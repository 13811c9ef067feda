package com.zallerio.basecode.view.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Row that slides its content sideways to reveal a view behind either edge.
 * <p>
 * Children are told apart by android:layout_gravity: a child with left (or start) gravity is the
 * left view, shown when the content is dragged to the right; a child with right (or end) gravity
 * is the right view, shown when the content is dragged to the left; any other child is the
 * content. The side views move with the content, attached to its edges, so at rest they lie
 * outside the row and are clipped.
 * <p>
 * On release the row opens fully when the side view is at least half shown, otherwise it closes.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Swipe events. moveToRight is the direction the content was moving when the event fired.
     */
    public interface OnSwipeListener {
        /** A drag has started. */
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        /** A side view has become fully shown. */
        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        /** The content has crossed the middle of the left view. */
        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        /** The content has crossed the middle of the right view. */
        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private static final long ANIMATION_DURATION = 200;

    private View leftView;
    private View rightView;
    private View centerView;

    /** Content shift in px: positive shows the left view, negative the right view. */
    private int offset;
    private boolean swipeEnabled = true;
    private OnSwipeListener onSwipeListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * X of the last event already applied to offset; each move adds only the change since then.
     */
    private float lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Turns dragging on or off. A row that is open stays open; only new drags are affected.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        if (!swipeEnabled) {
            // A drag in progress stops where it is, with no settle, so the row may stay partly
            // open.
            dragging = false;
        }
    }

    /**
     * Current shift of the content in px: 0 when closed, positive while the left view shows,
     * negative while the right view shows.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * True while a side view is at least partly shown.
     */
    public boolean swipeVisible() {
        return offset != 0;
    }

    /**
     * Closes the row at once.
     */
    public void reset() {
        cancelAnimation();
        dragging = false;
        moveTo(0);
    }

    /**
     * Closes the row with a short slide.
     */
    public void animateReset() {
        dragging = false;
        animateTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findChildren();
        // Side widths can change between layouts. Example: a row open at 300 whose left view is
        // now 200 px moves to 200, or to 0 if that view is GONE.
        offset = clamp(offset);
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                // Down is never taken, so children still get taps; the gesture is only claimed
                // from a later move.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true hands the rest of the gesture to onTouchEvent, and the child that
                // had it gets ACTION_CANCEL.
                return dragging || startDrag(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                // Claim the gesture so the rest of it (and the row's touch listener) comes here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDrag(ev)) {
                    // Below the slop, or blocked towards this side: the gesture is held, nothing
                    // moves, and startDrag is tried again on the next move.
                    return true;
                }
                float x = ev.getX();
                // Adds only the change since the last event, so pushing past a side doesn't build
                // up. Example: clamped at 200, the finger goes 50 px further; 10 px back gives
                // 190.
                moveTo(offset + Math.round(x - lastX));
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a real drag settles; a tap leaves an open row open.
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a drag when the finger has moved past the touch slop, more sideways than up or down,
     * towards a side that can still move.
     */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Example with an 8 px slop: dx 10, dy 12 counts as vertical and stays with the parent; dx
        // 10, dy 4 may start a drag.
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        findChildren();
        boolean moveToRight = dx > 0;
        // Blocked only at the clamp for that direction. With no left view (width 0), a move right
        // from closed never drags, so the parent keeps the gesture.
        boolean canMove = moveToRight ? offset < widthOf(leftView) : offset > -widthOf(rightView);
        if (!canMove) {
            return false;
        }
        cancelAnimation();
        dragging = true;
        lastX = ev.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (onSwipeListener != null) {
            onSwipeListener.onBeginSwipe(this, moveToRight);
        }
        return true;
    }

    /** Opens the side view that is at least half shown, or closes the row. */
    private void settle() {
        int leftWidth = widthOf(leftView);
        int rightWidth = widthOf(rightView);
        int target = 0;
        // Example: left view 200 px; a release at 100 opens to 200, and one at 99 closes to 0.
        if (offset > 0 && offset * 2 >= leftWidth) {
            target = leftWidth;
        } else if (offset < 0 && -offset * 2 >= rightWidth) {
            target = -rightWidth;
        }
        animateTo(target);
    }

    private void animateTo(int target) {
        cancelAnimation();
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        // Each frame goes through moveTo, so a slide reports the same edge events as a drag.
        animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Moves the content to the given shift (kept within the side views' widths) and reports the
     * edges crossed on the way.
     */
    private void moveTo(int newOffset) {
        findChildren();
        newOffset = clamp(newOffset);
        int oldOffset = offset;
        if (newOffset == oldOffset) {
            return;
        }
        offset = newOffset;
        applyOffset();

        if (onSwipeListener == null) {
            return;
        }
        boolean moveToRight = newOffset > oldOffset;
        int leftWidth = widthOf(leftView);
        int rightWidth = widthOf(rightView);
        if (leftWidth > 0) {
            // Example: width 201 gives an edge of 100; going from 90 to 110, or back, fires once.
            int stickyEdge = leftWidth / 2;
            if ((oldOffset < stickyEdge) != (newOffset < stickyEdge)) {
                onSwipeListener.onLeftStickyEdge(this, moveToRight);
            }
            if (newOffset == leftWidth) {
                // Fires once per arrival: further pushes clamp to the same value and return early
                // above.
                onSwipeListener.onSwipeClampReached(this, true);
            }
        }
        if (rightWidth > 0) {
            int stickyEdge = -rightWidth / 2;
            if ((oldOffset > stickyEdge) != (newOffset > stickyEdge)) {
                onSwipeListener.onRightStickyEdge(this, moveToRight);
            }
            if (newOffset == -rightWidth) {
                onSwipeListener.onSwipeClampReached(this, false);
            }
        }
    }

    private int clamp(int value) {
        int max = widthOf(leftView);
        int min = -widthOf(rightView);
        // Widths are never negative, so min <= max. With no side views both are 0 and the content
        // stays at 0.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Places the children for the current shift: the content moves by offset, and each side view
     * sits against the content's edge.
     */
    private void applyOffset() {
        if (centerView != null) {
            centerView.setTranslationX(offset);
        }
        if (leftView != null) {
            // Laid out at the left edge by its gravity; move it to end where the content begins.
            leftView.setTranslationX(offset - leftView.getWidth());
        }
        if (rightView != null) {
            // Laid out at the right edge by its gravity; move it to start where the content ends.
            rightView.setTranslationX(offset + rightView.getWidth());
        }
    }

    private void findChildren() {
        leftView = null;
        rightView = null;
        centerView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            // Start and end resolve against the layout direction, so start gravity gives the right
            // view in right-to-left layouts.
            int horizontal = gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                    : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            // With two children on one side, the later one wins.
            if (horizontal == Gravity.LEFT) {
                leftView = child;
            } else if (horizontal == Gravity.RIGHT) {
                rightView = child;
            } else {
                centerView = child;
            }
        }
    }

    private static int widthOf(View view) {
        // A GONE side view counts as width 0, so its side can't open; an INVISIBLE one keeps its
        // width.
        return view == null || view.getVisibility() == GONE ? 0 : view.getWidth();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A slide still running jumps to its end, so a row leaving the screen is never left half
        // open.
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.end();
        }
        super.onDetachedFromWindow();
    }
}
