package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.PinnedInterface;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.view.tabadapter.MobPinnedContent;

import java.util.ArrayList;

/**
 * Builds the pinned-content row at the top of the home feed: a horizontal list of the pinned media
 * (videos and photo links) on the pinned block's colours. The cards themselves, flat or rounded by
 * card theme, come from MobPinnedContent. This is a plain helper, not an Android Fragment: the
 * caller attaches the view returned by getView().
 */
public class PinnedContentFragment {

    private Activity activity;
    private ArrayList<NewAssetModel> pinnedContentItemList;
    private PinnedInterface callback;
    /**
     * The home feed's list, handed to the adapter so its scroll position can be saved before a
     * pinned article opens.
     */
    private RecyclerView feedRecyclerView;
    private SetUpModel setUpModel;
    private NewPinedContentModel newPinedContentModel;
    private BlocksModel blocksModel;
    private int layoutId;
    private LayoutInflater layoutInflater;
    private View view;
    protected RecyclerView recyclerView;
    private TextView tvBlockTitle;
    private TextView tvSpace;

    public PinnedContentFragment(Activity activity, ArrayList<NewAssetModel> pinnedContentItemList, PinnedInterface callback,
                                 RecyclerView feedRecyclerView, SetUpModel setUpModel, NewPinedContentModel newPinedContentModel,
                                 BlocksModel blocksModel, int layoutId) {
        this.activity = activity;
        this.pinnedContentItemList = pinnedContentItemList;
        this.callback = callback;
        this.feedRecyclerView = feedRecyclerView;
        this.setUpModel = setUpModel;
        this.newPinedContentModel = newPinedContentModel;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        // The inflater is fetched once here and reused by every getView call.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Every call inflates a new view, as the other block builders do.
     */
    public View getView() {
        // Inflated with no parent, so the root's own layout parameters from the XML are not
        // applied. The caller that attaches the view supplies them.
        view = layoutInflater.inflate(layoutId, null, false);
        // This must follow the inflation. It looks up children of the new view and rebinds
        // recyclerView and the labels, so those fields always point into the latest view.
        initializeObject();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvBlockTitle = view.findViewById(R.id.tvTitle);
        // The pinned block's title is shown by the home page's "news to know" bar above the list,
        // so it is not repeated here.
        tvBlockTitle.setVisibility(View.GONE);

        tvSpace = view.findViewById(R.id.tvSpace);
        // The spacer height follows the card theme: flatMargin for the flat theme, cardMargin for
        // any other. A null card theme throws inside the try and leaves the spacer at its layout
        // height.
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        try {
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                params.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
            } else {
                params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            }
            tvSpace.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same colours as the "news to know" bar: the pinned block's background, or the default
        // pinned colour when it does not parse.
        try {
            // An unparsable or null colour string throws and falls through to the default pinned
            // background.
            view.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.pinnedContentBackgroundDefault));
        }

        // Horizontal and not reversed, so the first pinned item sits at the start edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // A new adapter is built on every getView call, so each returned view has its own.
        recyclerView.setAdapter(new MobPinnedContent(activity, pinnedContentItemList, callback, feedRecyclerView,
                setUpModel, newPinedContentModel, blocksModel));
    }
}
