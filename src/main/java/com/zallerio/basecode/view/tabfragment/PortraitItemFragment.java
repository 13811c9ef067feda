/*
 * Builds the view for one content block: it inflates a block layout, shows the block title when
 * there is one, sizes a spacer, and fills a RecyclerView with one portrait card per asset of the
 * block. getView must be called first, because initializeObject reads the view that getView
 * inflates. A 66-column grid gives each asset an equal share of the row. PortraitItemAdapter binds
 * each card's title, title background color, side margins and a Glide-loaded thumbnail.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.ArrayList;

public class PortraitItemFragment {

    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private Activity activity;
    private int layoutId;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private float mDensity;
    private BlocksModel blocksModel;
    private View view;
    private TextView tvSpace;
    private LayoutInflater layoutInflater;
    private TextView tvBlockTitle;
    private int topVideoViewHeight;
    private SetUpModel setUpModel;

    /**
     * Density and the inflater are read once from the activity here, so each later getView call
     * reuses them.
     */
    public PortraitItemFragment(Activity activity, BlocksModel blocksModel, int layoutId,
                                UtilityClass utilityClass, DataBaseHandler dataBaseHandler,
                                SetUpModel setUpModel) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;

        mDensity = activity.getResources().getDisplayMetrics().density;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a new view with no parent and builds a new layout manager and adapter for
     * it, so repeated calls return independent views.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();

        return view;
    }


    /**
     * Expects view to be already inflated by getView; it looks every child up in that view.
     */
    void initializeObject() {

        recyclerView = view.findViewById(R.id.recycler_view);
        tvBlockTitle = view.findViewById(R.id.tvTitle);

        // The title shows only when it is non-null and non-empty. Otherwise it is set to GONE, so
        // it takes no space.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvBlockTitle.setVisibility(View.VISIBLE);
            tvBlockTitle.setText(blocksModel.getTitle());
        } else {
            tvBlockTitle.setVisibility(View.GONE);
        }

        tvSpace = view.findViewById(R.id.tvSpace);
        // The existing params are changed in place and then passed back to setLayoutParams, so the
        // spacer is laid out again with the new height.
        ViewGroup.LayoutParams layoutParams = tvSpace.getLayoutParams();
        // If the dimension resource is missing, the exception is caught and the spacer keeps the
        // height it had from the layout.
        try {
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)))
                layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            else
                layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        tvSpace.setLayoutParams(layoutParams);
        // The grid has 66 columns and the SpanSizeLookup shares them evenly between the items,
        // so the cards split the row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 66);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Examples: 3 assets give 66/3 = 22 columns each. 4 give 16 each, using 64 of 66.
                // With more than 66 assets the division is 0, which is raised to 1, so 66 cards
                // fit in a row. With an empty list the size is raised to 1 to avoid dividing by
                // zero.
                return Math.max(1, 66 / Math.max(1, blocksModel.getNewAssetList().size()));
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);

        // The adapter gets the same list the span lookup reads, so item count and span sizes come
        // from one source.
        RecyclerView.Adapter mAdapter = new PortraitItemAdapter(blocksModel.getNewAssetList(),
                blocksModel, activity, dataBaseHandler);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Glide shows the placeholder while loading and the same drawable if loading fails.
     * DiskCacheStrategy.ALL caches both the source and the transformed image on disk. Exceptions
     * thrown while building the request are printed and not rethrown.
     */
    private void loadImageView(Context context, String url, final ImageView iv) {
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.place_holder);
            requestOptions.error(R.drawable.place_holder);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(context).load(url).apply(requestOptions).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the block's assets to portrait_style_card items. Its margin layout depends on the
     * total list size as well as the position.
     */
    public class PortraitItemAdapter extends RecyclerView.Adapter<PortraitItemAdapter.MyViewHolder> {

        private ArrayList<NewAssetModel> assetsList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;

        public PortraitItemAdapter(ArrayList<NewAssetModel> assetsList, BlocksModel blocksModel,
                                   Activity activity, DataBaseHandler dataBaseHandler) {
            this.assetsList = assetsList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The card is inflated against the parent so its root layout params resolve, but it is
            // not attached; RecyclerView attaches it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portrait_style_card, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Any failure while binding is printed and not rethrown, so a bad asset leaves that
            // holder showing whatever it showed before.
            try {
                holder.assetsTitle.setText(assetsList.get(position).getTitle());
                // New params are made on every bind, so a recycled card does not keep margins from
                // an earlier position.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                try {
                    // If Color.parseColor cannot read the block's color string, the exception is
                    // caught and the title holder keeps its previous background.
                    holder.rlTitleHolder.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Margins are only set when the list holds exactly two or three assets. For any
                // other size, items keep zero margins.
                if (assetsList.size() == 2) {
                    // With two cards, the 25 px right margin of the first and the 25 px left
                    // margin of the second leave a 50 px gap, and the outer edges are flush.
                    if (position == 0)
                        layoutParams.setMargins(0, 0, 25, 0);
                    else if (position == 1)
                        layoutParams.setMargins(25, 0, 0, 0);
                    loadImageView(activity, assetsList.get(position).getThumbnail(), holder.assetsImage);
                } else if (assetsList.size() == 3) {
                    // With three cards, the gaps are 20 + 10 = 30 px between the first two and 10
                    // + 20 = 30 px between the last two, and the outer edges are zero.
                    if (position == 0)
                        layoutParams.setMargins(0, 0, 20, 0);
                    else if (position == 1)
                        layoutParams.setMargins(10, 0, 10, 0);
                    else if (position == 2)
                        layoutParams.setMargins(20, 0, 0, 0);
                    loadImageView(activity, assetsList.get(position).getThumbnail(), holder.assetsImage);

                } else {
                    loadImageView(activity, assetsList.get(position).getThumbnail(), holder.assetsImage);
                }
                // The margins are applied to the card container, not to the item root.
                holder.cvContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Matches the list size the span lookup divides by.
            return assetsList.size();
        }


        /**
         * Caches the card's child views once per holder, so binding does not search the item view
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private ImageView assetsImage, favoriteIcon, shareIcon;
            private TextView assetsTitle, addToFavorite, tvShare, tvFlagText;
            private LinearLayout llLeftSwipe, llRightSwipe;
            private RelativeLayout rlTitleHolder;
            private CardView cvContainer, assetFlagContainer;

            public MyViewHolder(View view) {
                super(view);

                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsTitle = itemView.findViewById(R.id.tv_title);
                cvContainer = itemView.findViewById(R.id.cvContainer);

                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe_view);
                rlTitleHolder = itemView.findViewById(R.id.rl_title);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
            }
        }
    }

}
