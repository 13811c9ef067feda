/*
 * Builds a view holding a single asset, shown as one square card with favourite and share actions
 * in a vertical RecyclerView. The constructor wraps the given asset in a one-element list, so the
 * adapter has exactly one item. The card's place within the block travels separately as
 * cardPosition. getView inflates the layout and attaches LinkAdapter, then computes
 * topVideoViewHeight from the screen width. The inner adapter and holder read utilityClass and
 * topVideoViewHeight from the enclosing instance. The holder sizes both card and image to that
 * height when RecyclerView creates it during layout, after the view is attached.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class NewSquareCardFragment {
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private UtilityClass utilityClass;
    private View view;
    private Activity activity;
    private TextView tvTitle;
    private BlocksModel blocksModel;
    /**
     * topVideoViewHeight stays 0 if the window manager lookup returns null, and holders then get
     * cards and images 0 pixels high.
     */
    private int layoutId, topVideoViewHeight;
    private ArrayList<NewAssetModel> linkDataList;
    private NewAssetModel newAssetModel;
    /**
     * Index of this card within the block, bound in place of the adapter position.
     */
    private int cardPosition;
    private ArrayList<SavedResult> favoriteMainList;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private LayoutInflater layoutInflater;


    public NewSquareCardFragment(NewAssetModel newAssetModel, int cardPosition, Activity activity, BlocksModel blocksModel, int layoutId,
                                 UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                                 GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
        this.newAssetModel = newAssetModel;
        this.cardPosition = cardPosition;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.favoriteMainList = favoriteMainList;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With this one-element list, getItemCount returns 1 and the only position ever bound is
        // 0.
        this.linkDataList = new ArrayList<>();
        this.linkDataList.add(newAssetModel);

        Log.e("VERICCAL", "" + cardPosition);
    }

    public View getView() {
        // Each call inflates a new view, with no parent, and replaces the view field before its
        // children are looked up.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        settingVideoConfiguration();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        // With a single item, the vertical LinearLayoutManager just shows the one card at full
        // width.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new LinkAdapter(linkDataList, blocksModel, activity, dataBaseHandler, cardPosition, setUpModel, googleAnalyticsMethods, favoriteMainList));

    }

    private void settingVideoConfiguration() {
        // 16:9 height for the screen width, minus a small density-based margin
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // For a 1080-pixel-wide screen: 9 * 1080 / 16 = 607 after integer truncation.
            topVideoViewHeight = 9 * width / 16;
            // At density 3.0 the margin is (int) (28.8 + 0.5) = 29 pixels, giving 578.
            topVideoViewHeight = topVideoViewHeight - (int) (9.6 * activity.getResources().getDisplayMetrics().density + 0.5);
            display.getSize(size);
        }
    }

    /**
     * Holds a copy of cardPosition equal to the enclosing one and binds with it rather than with
     * the position RecyclerView supplies.
     */
    public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.MySquareCardViewHolder> {
        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private int cardPosition;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public LinkAdapter(ArrayList<NewAssetModel> newAssetModelList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, int cardPosition,
                           SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetModelList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.cardPosition = cardPosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;
        }

        @Override
        public MySquareCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView;
            // Flat theme selects the flat square layout; any other theme value selects the
            // standard one. The holder looks up the same ids in both.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feature_vertical_sqaure_flat, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feature_vertical_sqaure, parent, false);
            }
            return new MySquareCardViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MySquareCardViewHolder holder, final int position) {

            // The only item is the constructor's asset. The listeners are reassigned on every bind
            // so a recycled holder acts on the asset just bound.
            final NewAssetModel newAssetModel = newAssetList.get(position);
            // A favourite tap passes the tapped view, asset, database handler, analytics helper
            // and block to utilityClass.addToFavorite. A share tap passes view, asset and activity
            // to Share.
            holder.favoriteIcon.setOnClickListener(view -> utilityClass.addToFavorite(view, newAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel));

            holder.shareIcon.setOnClickListener(view -> utilityClass.Share(view, newAssetModel, activity));

            try {
                // Accent bar shows only for the flat theme with accentBar equal to actionEnabled.
                // Any exception, such as a null theme or flag, hides it.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) && blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }

            try {
                // An unparseable accent color is logged and the bar keeps its previous background.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the portrait grid, this also wraps the swipe panes, the favourite and share
            // labels and icons, the source text and the asset icon.
            CommonViewHolder viewHolder = new CommonViewHolder();
            viewHolder.setViewHolder(holder);
            viewHolder.setSwipeLayout(holder.swipeLayout);
            viewHolder.setLlLeftSwipe(holder.llLeftSwipe);
            viewHolder.setLlRightSwipe(holder.llRightSwipe);
            viewHolder.setTvFavorite(holder.addToFavorite);
            viewHolder.setTvShare(holder.tvShare);
            viewHolder.setTvSource(holder.assetsSource);
            viewHolder.setTvTitle(holder.assetsTitle);
            viewHolder.setIvFav(holder.favoriteIcon);
            viewHolder.setIvShare(holder.shareIcon);
            viewHolder.setAssetsImage(holder.assetsImage);
            viewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            viewHolder.setTvFlagText(holder.tvFlagText);
            viewHolder.setImgAssetsIcon(holder.imgAssetsIcon);
            // Passes cardPosition, not position, because position is always 0 in this one-item
            // list.
            utilityClass.setRecyclerData(blocksModel, cardPosition, viewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);
        }

        @Override
        public int getItemCount() {
            // Always 1 here, since the list is built with a single asset.
            return newAssetList.size();
        }

        /**
         * Finds every card view and fixes the card and image heights once, when the holder is
         * created.
         */
        public class MySquareCardViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage, shareIcon, favoriteIcon, ivFavTop, imgAssetsIcon;
            public TextView assetsSource, addToFavorite, assetsTitle, tvFlagText, tvShare;
            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public RelativeLayout bottomBarLayout;
            public CardView assetFlagContainer;

            public MySquareCardViewHolder(View itemView) {
                super(itemView);
                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsSource = itemView.findViewById(R.id.asset_source);
                // Source and title share the latoRegular typeface held by the AppController
                // singleton.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle = itemView.findViewById(R.id.asset_title);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                RelativeLayout cvContainer = itemView.findViewById(R.id.rl_main_container);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                tvShare = itemView.findViewById(R.id.tvShare);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);

                try {
                    // New RelativeLayout params replace the XML ones, rules included. The
                    // container and image both get topVideoViewHeight as a fixed pixel height,
                    // e.g. 578 for a 1080-pixel-wide screen at density 3.0, so the card height
                    // follows the screen width. The container also gets a 10-pixel top margin.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                    params.setMargins(0, 10, 0, 0);
                    cvContainer.setLayoutParams(params);

                    activity.getWindowManager().getDefaultDisplay();
                    RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                    assetsImage.setLayoutParams(paramsImage);
                } catch (Exception e) {
                    // If a looked-up view is null, the exception is logged and the XML sizes stay
                    // in effect.
                    e.printStackTrace();
                }
            }
        }
    }

}
