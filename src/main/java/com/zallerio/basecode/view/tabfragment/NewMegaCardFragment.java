/*
 * Builds a block view that lists the block's assets as large image cards, optionally titled and
 * interleaved with banner-ad rows. getView inflates the caller's layout; initializeObject then
 * sets the title, the spacer height and the adapter, and settingVideoConfiguration computes
 * topVideoViewHeight from the screen width. MegaCardAdaptar chooses a banner-ad or card row from
 * each asset's type and inflates the layout matching that type and the card theme. On bind it
 * dispatches by holder class either to card wiring or to UtilityClass ad setup. MyGridViewHolder
 * and the adapter are inner classes that share the enclosing activity, utilityClass and
 * topVideoViewHeight.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BlockAdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class NewMegaCardFragment {
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private Activity activity;
    private BlocksModel blocksModel;
    private View view;
    private SetUpModel setUpModel;
    /**
     * topVideoViewHeight is 0 until settingVideoConfiguration runs and is read by every
     * MyGridViewHolder constructor to size the image area. layoutId is the outer layout, which
     * must contain recycler_view, tvTitle and tvSpace.
     */
    private int topVideoViewHeight, layoutId;
    private LayoutInflater layoutInflater;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private HomePageFragment homePageFragment;
    private TextView tvTitle, tvSpace;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private ArrayList<SavedResult> savedResultArrayList;

    public NewMegaCardFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> savedResultArrayList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.homePageFragment = homePageFragment;
        this.savedResultArrayList = savedResultArrayList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        // This runs after the adapter is set but still before any card holder exists. Holders are
        // created during the RecyclerView's layout pass, which cannot happen while the returned
        // view is not yet attached.
        settingVideoConfiguration();
        return view;
    }

    void initializeObject() {

        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);
        // The title is shown only when it is non-null and non-empty; otherwise GONE removes
        // tvTitle from layout so it takes no space.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvSpace = view.findViewById(R.id.tvSpace);
        // The spacer gets the flat-theme margin or the card margin as its height, matching block
        // spacing to the card style. On NotFoundException the height from the XML stays.
        ViewGroup.LayoutParams lp = tvSpace.getLayoutParams();
        try {
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getResources().getString(R.string.card_flat_theme))) {
                lp.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
            } else {
                lp.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Reassigning the edited params requests a new layout; changing height on the params
        // object alone would not.
        tvSpace.setLayoutParams(lp);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter is given the block's own asset list, so the positions used in binding index
        // blocksModel's list directly.
        recyclerView.setAdapter(new MegaCardAdaptar(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods, savedResultArrayList));

    }

    // Image height: 9/16 of the screen width, less a small density-scaled margin
    private void settingVideoConfiguration() {

        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, topVideoViewHeight stays 0 and every card image area is
        // created with zero height.
        if (null != windowManager) {
            Display display = windowManager.getDefaultDisplay();
            int screenWidth;
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            // Integer division truncates, and the margin is rounded to the nearest pixel. Example:
            // a 1080 px wide screen at density 3.0 gives 9720/16 = 607 and a margin of (int)(28.8
            // + 0.5) = 29, so topVideoViewHeight = 578.
            int videoHeight = (screenWidth * 9) / 16;
            topVideoViewHeight = videoHeight - (int) ((activity.getResources().getDisplayMetrics().density * 9.6) + .5f);

            display.getSize(size);
        }
    }

    public class MegaCardAdaptar extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> savedResultArrayList;

        public MegaCardAdaptar(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> savedResultArrayList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.savedResultArrayList = savedResultArrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View view;
            // Banner-ad rows share one layout. The setup's interval mode, compared
            // case-insensitively with "manual", picks BlockAdViewBannerAds or AdViewBannerAds, and
            // that class later decides which ad setup onBindViewHolder calls.
            if (viewType == Constants.BANNERADS_ITEM) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ads, parent, false);
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual")) {
                    viewHolder = new BlockAdViewBannerAds(view);
                } else {
                    viewHolder = new AdViewBannerAds(view);
                }
            } else {
                // Card rows use mega_flat_card for the flat theme and mega_card_square for any
                // other theme value.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getResources().getString(R.string.card_flat_theme))) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.mega_flat_card, parent, false);

                } else {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.mega_card_square, parent, false);

                }
                viewHolder = new MyGridViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position defaults to a card row. Only an asset whose type equals "bannerAds",
            // ignoring case, becomes an ad row, and a null type stays a card.
            int returnType = Constants.MEGA_ITEM;
            if (newAssetList.get(position).getType() != null && newAssetList.get(position).getType().equalsIgnoreCase("bannerAds")) {
                returnType = Constants.BANNERADS_ITEM;
            }
            return returnType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch is by holder class, so it follows onCreateViewHolder's choice. Card holders
            // are fully wired here, BlockAdViewBannerAds goes to setBlockAdView with the block,
            // and the remaining holder, AdViewBannerAds, goes to setmPublisherAdView.
            if (holder instanceof MyGridViewHolder) {
                final NewAssetModel newAssetModel = newAssetList.get(position);
                MyGridViewHolder megaCardHolder = (MyGridViewHolder) holder;

                // Listeners are replaced on every bind and capture this asset, so recycled holders
                // act on the current item.
                megaCardHolder.favoriteIcon.setOnClickListener(view -> utilityClass.addToFavorite(view, newAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel));

                megaCardHolder.shareIcon.setOnClickListener(view -> utilityClass.Share(view, newAssetModel, activity));

                try {
                    // The accent bar is visible only for the flat theme with the block's accent
                    // bar enabled. Null settings throw inside the try, and the catch hides the
                    // bar.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getResources().getString(R.string.card_flat_theme)) && blocksModel.getAccentBar().equalsIgnoreCase(activity.getResources().getString(R.string.actionEnabled))) {
                        megaCardHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        megaCardHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    megaCardHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    // In the flat theme the text panel takes the block background colour; other
                    // themes get a fully transparent panel so whatever lies beneath shows through.
                    // A malformed colour string throws, and the catch leaves the panel's previous
                    // background.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getResources().getString(R.string.card_flat_theme))) {
                        megaCardHolder.textLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    } else {
                        megaCardHolder.textLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Color.parseColor throws on an invalid accent colour, and the bar then keeps
                    // its current background.
                    megaCardHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The card's views are collected into a CommonViewHolder and passed to
                // setRecyclerData with the adapter position. That position indexes the same block
                // list that also holds the ad entries.
                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(megaCardHolder);
                commonViewHolder.setAssetsImage(megaCardHolder.assetsImage);
                commonViewHolder.setTvSource(megaCardHolder.assetsSource);
                commonViewHolder.setTvTitle(megaCardHolder.assetsTitle);
                commonViewHolder.setAssetFlagContainer(megaCardHolder.cvFlagBackground);
                commonViewHolder.setTvFlagText(megaCardHolder.tvFlagText);
                commonViewHolder.setSwipeLayout(megaCardHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(megaCardHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(megaCardHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(megaCardHolder.addToFavorite);
                commonViewHolder.setTvShare(megaCardHolder.tvShare);
                commonViewHolder.setIvFav(megaCardHolder.favoriteIcon);
                commonViewHolder.setIvShare(megaCardHolder.shareIcon);
                commonViewHolder.setImgAssetsIcon(megaCardHolder.imgAssetsIcon);
                utilityClass.setRecyclerData(blocksModel, position, commonViewHolder, activity, dataBaseHandler, setUpModel, savedResultArrayList);
            } else if (holder instanceof BlockAdViewBannerAds) {
                utilityClass.setBlockAdView(holder, activity, position, blocksModel, setUpModel, "assets");
            } else {
                utilityClass.setmPublisherAdView(holder, activity, setUpModel, position);
            }
        }

        @Override
        public int getItemCount() {
            return newAssetList.size();
        }


    }

    /**
     * Declared on the fragment rather than the adapter, so its constructor can read
     * topVideoViewHeight and activity from the enclosing instance. The sizes are fixed when the
     * holder is created and are not updated on bind.
     */
    public class MyGridViewHolder extends RecyclerView.ViewHolder {
        public TextView assetsSource, assetsTitle, tvShare, addToFavorite, tvFlagText;
        public ImageView assetsImage, imgAssetsIcon;
        public ImageView shareIcon, favoriteIcon;
        public androidx.cardview.widget.CardView cvFlagBackground;
        public RelativeLayout bottomBarLayout, textLayout;
        public ImageView ivFavTop;
        public RelativeLayout relativeLayout;
        public SwipeLayout swipeLayout;
        public LinearLayout llLeftSwipe, llRightSwipe;

        public MyGridViewHolder(final View view) {
            super(view);
            assetsImage = itemView.findViewById(R.id.ivHorizontalImage);
            tvFlagText = itemView.findViewById(R.id.tvFlagText);
            assetsTitle = itemView.findViewById(R.id.tvHorizontalTitle);
            bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
            assetsSource = itemView.findViewById(R.id.tvPublisherName);
            assetsSource.setTypeface(AppController.getInstance().latoRegular);
            assetsTitle.setTypeface(AppController.getInstance().latoRegular);

            relativeLayout = view.findViewById(R.id.videoFirstImglayout);
            textLayout = view.findViewById(R.id.rrTextLayout);

            addToFavorite = itemView.findViewById(R.id.addToFavorite);
            llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
            llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
            tvShare = itemView.findViewById(R.id.tvShare);
            cvFlagBackground = (androidx.cardview.widget.CardView) itemView.findViewById(R.id.cvFlagBackground);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);

            shareIcon = itemView.findViewById(R.id.row_share_media);
            favoriteIcon = itemView.findViewById(R.id.row_favorite);
            imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);

            // The image container spans the parent's width with height topVideoViewHeight and a
            // 15-pixel top margin. setMargins takes raw pixels, so the gap is not density-scaled.
            RelativeLayout.LayoutParams videoFirstImgLayout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight);
            videoFirstImgLayout.setMargins(0, 15, 0, 0);
            relativeLayout.setLayoutParams(videoFirstImgLayout);

            // The image itself is sized to the full display width in pixels and the same height,
            // giving 1080 × 578 on the screen traced in settingVideoConfiguration.
            Display mDisplay = activity.getWindowManager().getDefaultDisplay();
            RelativeLayout.LayoutParams videolayoutParams = new RelativeLayout.LayoutParams(mDisplay.getWidth(),
                    topVideoViewHeight);
            assetsImage.setLayoutParams(videolayoutParams);
        }

    }

}
