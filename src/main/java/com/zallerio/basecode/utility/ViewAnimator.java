package com.zallerio.basecode.utility;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Moves a view, used for the floating video container. ViewAnimator.putOn(view).translationY(y)
 * moves it at once; putOn(view).animate().translationY(y) slides it there.
 */
public class ViewAnimator {

    private final View view;

    public ViewAnimator(View view) {
        this.view = view;
    }

    /**
     * Each call makes a new wrapper that holds only the view.
     */
    public static ViewAnimator putOn(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator translationX(float translation) {
        // A null view is skipped, so a chain of calls still returns and nothing moves.
        if (view != null) {
            view.setTranslationX(translation);
        }
        return this;
    }

    public ViewAnimator translationY(float translation) {
        if (view != null) {
            view.setTranslationY(translation);
        }
        return this;
    }

    /**
     * The view's property animator; the animation set on it starts on its own.
     */
    public ViewPropertyAnimator animate() {
        return view.animate();
    }
}
