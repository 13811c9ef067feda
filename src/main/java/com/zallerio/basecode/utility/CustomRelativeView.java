/*
 * RelativeLayout whose height is always set from its own measured width, whatever height its
 * parent offers.
 */
package com.zallerio.basecode.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeView extends RelativeLayout {

    public CustomRelativeView(Context context) {
        super(context);
    }

    public CustomRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // keep a 16:9 aspect ratio based on the measured width
        int height = Math.round(width * 0.5625f);
        setMeasuredDimension(width, height);
    }
}
