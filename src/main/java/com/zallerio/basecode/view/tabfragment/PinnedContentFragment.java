/*
 * The pinned-content row of the tablet home feed, built wholly by the phone builder it extends.
 * The subclass only forwards its constructor arguments, so items, the callback, the feed list and
 * the layout are all handled by the parent class.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.interfaceCallback.PinnedInterface;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.SetUpModel;

import java.util.ArrayList;

/**
 * The pinned-content row of the tablet home feed; same row as the phone builder it extends.
 */
public class PinnedContentFragment extends com.zallerio.basecode.view.fragments.PinnedContentFragment {

    /**
     * All eight arguments reach the parent in the order given here, with no checks or defaults
     * added, so a null item list, callback or feed list arrives there unchanged.
     */
    public PinnedContentFragment(Activity activity, ArrayList<NewAssetModel> pinnedContentItemList, PinnedInterface callback,
                                 RecyclerView feedRecyclerView, SetUpModel setUpModel, NewPinedContentModel newPinedContentModel,
                                 BlocksModel blocksModel, int layoutId) {
        super(activity, pinnedContentItemList, callback, feedRecyclerView, setUpModel, newPinedContentModel, blocksModel, layoutId);
    }
}
