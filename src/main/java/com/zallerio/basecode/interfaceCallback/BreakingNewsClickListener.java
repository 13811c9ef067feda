package com.zallerio.basecode.interfaceCallback;

import com.zallerio.basecode.model.NewAssetModel;

/**
 * Callback for a tap on a breaking news item.
 */
public interface BreakingNewsClickListener {
    /**
     * Receives the tapped item's asset itself, not its list position.
     */
    void BreakingNewsClicked(NewAssetModel newAssetModel);
}
