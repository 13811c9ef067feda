/*
 * Callback contract whose one method delivers a NewAssetModel, a View and a source string
 * together.
 */
package com.zallerio.basecode.interfaceCallback;

import android.view.View;

import com.zallerio.basecode.model.NewAssetModel;

public interface VideoClickListener {
    void getVideoResponse(NewAssetModel newAssetModel, View v,String from);
}
