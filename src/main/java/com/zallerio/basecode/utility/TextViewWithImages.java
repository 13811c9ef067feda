package com.zallerio.basecode.utility;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that shows drawables inside its text: every "[img src=name/]" in the text is drawn
 * as the drawable resource of that name, for example "Tap [img src=fav_add/] to save".
 */
public class TextViewWithImages extends AppCompatTextView {

    /**
     * The name may hold only letters, digits and underscores. The lazy match stops at the first
     * "/]", and a tag with any other character, such as a space, stays as text.
     */
    private static final Pattern IMAGE_TAG = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E");

    public TextViewWithImages(Context context) {
        super(context);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithImages(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * TextView calls setText from its own constructor too, so this override must not depend on
     * fields of this class.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(null, type);
            return;
        }
        // A new Spannable copy, so the caller's text is never changed.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        if (addImages(getContext(), spannable)) {
            // SPANNABLE is forced because a plain buffer would drop the image spans.
            super.setText(spannable, BufferType.SPANNABLE);
        } else {
            // Text without an image keeps the caller's buffer type.
            super.setText(text, type);
        }
    }

    /**
     * Puts an ImageSpan over each image tag whose name is a drawable of the app; returns whether
     * any was put. Tags naming no drawable stay as text.
     */
    private static boolean addImages(Context context, Spannable spannable) {
        boolean hasChanges = false;
        Matcher matcher = IMAGE_TAG.matcher(spannable);
        while (matcher.find()) {
            // getIdentifier returns 0 for an unknown name, and the lookup by name runs for every
            // tag on every setText.
            int id = context.getResources().getIdentifier(matcher.group(1), "drawable", context.getPackageName());
            if (id != 0) {
                // An image span left on this tag by an earlier setText is replaced, not stacked.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    spannable.removeSpan(span);
                }
                spannable.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasChanges = true;
            }
        }
        return hasChanges;
    }
}
