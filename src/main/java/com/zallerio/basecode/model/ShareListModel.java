/*
 * Pairs a display name with a Drawable. Both are set once in the constructor and exposed only
 * through getters, since there are no setters.
 */
package com.zallerio.basecode.model;

import android.graphics.drawable.Drawable;

public class ShareListModel {
    private String shareName;
    private Drawable shareImage;

    public ShareListModel(String shareName, Drawable shareImage) {
        this.shareName = shareName;
        this.shareImage = shareImage;
    }

    public String getShareName() {
        return shareName;
    }

    public Drawable getShareImage() {
        return shareImage;
    }
}
