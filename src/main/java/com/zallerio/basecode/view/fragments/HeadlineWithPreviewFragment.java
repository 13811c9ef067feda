/*
 * Builds the view for one content block: a title, a spacer and a vertical RecyclerView listing the
 * block's assets, with banner-ad rows mixed among the headline rows. The constructor only stores
 * its collaborators, and nothing is inflated until getView runs, which then wires the adapter
 * through initializeObject. HeadlineAdapter picks a row kind from each asset's type and binds
 * headline rows through a CommonViewHolder that UtilityClass fills. Ad rows are handed to
 * UtilityClass ad helpers. The row holder sizes its preview image to a 16:9 box and sets its
 * typefaces once, when it is created.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BlockAdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class HeadlineWithPreviewFragment {

    private Activity activity;
    private LayoutInflater layoutInflater;
    private int layoutId;
    private View view;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private BlocksModel blocksModel;
    private TextView tvTitle, tvSpace;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Shared favorites list, passed unchanged to setRecyclerData for every headline row bound.
     */
    private ArrayList<SavedResult> favoriteMainList;

    /**
     * The inflater is fetched once here from the activity's system service; no view exists until
     * getView is called.
     */
    public HeadlineWithPreviewFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass,
                                       DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods,
                                       ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.favoriteMainList = favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    /**
     * Each call inflates a new tree with no parent, so the caller must attach it, and it replaces
     * the stored view and adapter. initializeObject has to run after the inflate because every
     * lookup it does goes through this view.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    void initializeObject() {

        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);

        // The title row is shown only for a non-null, non-empty title; a null or "" title sets it
        // to GONE, so it takes no space.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("")
                && blocksModel.getTitle().length() > 0) {

            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());

        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // The spacer's height follows the card theme: a case-insensitive match with the flat-theme
        // string resource uses flatMargin, and any other theme value uses cardMargin.
        tvSpace = view.findViewById(R.id.tvSpace);
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
        } else {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        tvSpace.setLayoutParams(params);

        // The adapter receives the block's own asset list, so row count, view types and the
        // positions given to setRecyclerData all index that same list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        HeadlineAdapter adapter = new HeadlineAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Serves two row kinds, headline previews and banner ads. Its fields mirror the outer class,
     * but utilityClass is read from the enclosing instance.
     */
    public class HeadlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<NewAssetModel> headlineList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public HeadlineAdapter(ArrayList<NewAssetModel> asset, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
            this.headlineList = asset;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Banner rows all use banner_ads, but the holder class depends on the banner interval
            // setting. "manual" gives BlockAdViewBannerAds and anything else gives
            // AdViewBannerAds. onBindViewHolder tests this class to choose how the ad is filled,
            // so the two checks must stay in step.
            if (viewType == Constants.BANNERADS_ITEM) {
                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ads, parent, false);
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual")) {
                    viewHolder = new BlockAdViewBannerAds(v1);
                } else {
                    viewHolder = new AdViewBannerAds(v1);
                }
            } else {
                View v1;
                // Headline rows use the flat or rounded layout by the same theme test as the
                // spacer; both layouts must contain every id that MyViewHolder looks up.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v1 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.headline_with_preview_flat, parent, false);

                } else {
                    v1 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.headline_with_preview_rounded, parent, false);

                }

                viewHolder = new MyViewHolder(v1);
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // A row is a banner only when its type equals "bannerAds" ignoring case, so
            // "BANNERADS" counts as a banner. A null type or any other value gives a headline
            // preview row.
            if (headlineList.get(position).getType() != null && headlineList.get(position).getType().equalsIgnoreCase("bannerAds")) {
                return Constants.BANNERADS_ITEM;
            } else {
                return Constants.HEADLINE_PREVIEW_ITEM;
            }
        }


        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

            // Binding dispatches on the holder's class rather than calling getItemViewType again.
            if (holder instanceof MyViewHolder) {

                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                final NewAssetModel newAssetModel = headlineList.get(position);
                // The listeners are replaced on every bind and capture this position's asset, so a
                // recycled holder acts on the item it now shows.
                myViewHolder.favoriteIcon.setOnClickListener(view -> {
                    utilityClass.addToFavorite(view, newAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                });

                // Color.parseColor throws IllegalArgumentException on an unparseable string. The
                // exception is caught, so the holder keeps whatever background it had before,
                // possibly one set for an earlier item.
                try {
                    myViewHolder.mainLayoutHolder.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                myViewHolder.shareIcon.setOnClickListener(view -> {
                    utilityClass.Share(view, newAssetModel, activity);
                });

                // The accent bar shows only when the block's setting equals the actionEnabled
                // string ignoring case. Any exception while checking hides the bar, so it defaults
                // to GONE.
                try {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    myViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The row's views are bundled so setRecyclerData, also used by
                // HorizontalSliderFragment, can fill title, source, image, flag and favorite state
                // from the block and position. This method never sets those texts itself.
                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(myViewHolder);
                commonViewHolder.setSwipeLayout(myViewHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(myViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(myViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(myViewHolder.addToFavorite);
                commonViewHolder.setTvShare(myViewHolder.tvShare);
                commonViewHolder.setTvSource(myViewHolder.tvNewsSource);
                commonViewHolder.setTvTitle(myViewHolder.tvTitle);
                commonViewHolder.setIvFav(myViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(myViewHolder.shareIcon);
                commonViewHolder.setAssetsImage(myViewHolder.headerImageView);
                commonViewHolder.setAssetFlagContainer(myViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(myViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(myViewHolder.imgAssetsIcon);
                utilityClass.setRecyclerData(blocksModel, position, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);
            } else {
                // Block ad holders are filled with the "assets" kind and the block data. All other
                // ad holders go through the publisher ad helper with only the setup and position.
                if (holder instanceof BlockAdViewBannerAds) {
                    utilityClass.setBlockAdView(holder, activity, position, blocksModel, setUpModel, "assets");
                } else {
                    utilityClass.setmPublisherAdView(holder, activity, setUpModel, position);
                }
            }
        }

        @Override
        public int getItemCount() {
            return headlineList.size();
        }
    }

    /**
     * This holder is an inner class of the outer class, not of the adapter, and reads the outer
     * activity for its dimension. All view lookups happen once per holder, not on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llLeftSwipe, llRightSwipe;
        public RelativeLayout mainLayout, mainLayoutHolder, bottomBarLayout;
        public TextView tvTitle, addToFavorite, tvShare, tvNewsSource, tvFlagText;
        public ImageView shareIcon, favoriteIcon, ivFavTop, headerImageView, imgAssetsIcon;
        public SwipeLayout swipeLayout;
        public CardView assetFlagContainer;

        public MyViewHolder(View view) {
            super(view);

            tvTitle = itemView.findViewById(R.id.tv_headline_title);
            tvNewsSource = itemView.findViewById(R.id.tv_news_source);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            shareIcon = itemView.findViewById(R.id.row_share_media);
            favoriteIcon = itemView.findViewById(R.id.row_favorite);
            llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
            llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
            addToFavorite = itemView.findViewById(R.id.addToFavorite);
            tvShare = itemView.findViewById(R.id.tvShare);
            mainLayoutHolder = itemView.findViewById(R.id.llMainHolder);
            bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
            ivFavTop = itemView.findViewById(R.id.ivFavTop);
            assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
            tvFlagText = itemView.findViewById(R.id.tvFlagText);
            headerImageView = itemView.findViewById(R.id.headerImageView);
            imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);

            // The typeface comes from the AppController singleton and is set at creation time
            // only, since binding never changes it.
            tvTitle.setTypeface(AppController.getInstance().latoRegular);
            tvNewsSource.setTypeface(AppController.getInstance().latoRegular);

            // The preview box width is the dimension rounded to the nearest pixel, and its height
            // is 9/16 of that width using integer division. For example, 89.6 px gives 90 and
            // 90*9/16 = 810/16 = 50. It is pinned to the parent's right with 10 raw-pixel top and
            // right margins.
            RelativeLayout rrImageView = itemView.findViewById(R.id.headerImageViewRR);
            int width;
            float previewWidthPx = activity.getResources().getDimension(R.dimen._45sdp);
            width = (int) (previewWidthPx + 0.5f);
            int height = (width * 9) / 16;
            // If the inflated layout lacks headerImageViewRR, the NullPointerException is caught
            // and the container keeps its size from the layout.
            try {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, 10, 10, 0);
                rrImageView.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
