/*
 * Builds one block of the home screen as a standalone view: an optional title, a themed spacer and
 * a vertical list of large asset cards mixed with banner ad rows. The caller passes in the block
 * data and shared helpers, then calls getView, which inflates the block layout and attaches the
 * adapter. The adapter picks each row's type from the asset's type string and the card layout from
 * the card theme. It gathers each card's views into a CommonViewHolder and passes it, with the
 * block and position, to the shared utility, which fills the content. Ad rows are bound by
 * separate utility methods chosen by holder class.
 */
package com.zallerio.basecode.view.fragments;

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

/**
 * A plain helper rather than an Android Fragment subclass: it has no lifecycle and only produces a
 * View on request. The inner adapter and holder are non-static, so they read this object's
 * utilityClass field.
 */
public class NewMegaCardFragment {
    protected ProgressBar progressBar;
    private LayoutInflater layoutInflater;
    private View view;
    private ArrayList<SavedResult> favoriteMainList;
    protected RecyclerView recyclerView;

    private Activity activity;
    private BlocksModel blocksModel;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private int layoutId;
    private TextView tvTitle, tvSpace;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private HomePageFragment  homePageFragment;


    /**
     * The inflater is taken from the activity's system service here, so the activity must be
     * non-null when the object is built.
     */
    public NewMegaCardFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods,HomePageFragment homePageFragment,ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.homePageFragment = homePageFragment;
        this.favoriteMainList = favoriteMainList;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a fresh view and replaces the stored one. The null root means the root's
     * layout attributes are not applied until the caller adds it to a container.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    /**
     * Relies on getView having set view first, since every lookup goes through it.
     */
    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);


        // A null or empty title hides the header with GONE, so it takes no space. Any other title
        // is shown as given.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvSpace = view.findViewById(R.id.tvSpace);
        // The spacer's existing layout params are edited in place and then re-applied, so only the
        // height changes.
        final ViewGroup.LayoutParams layoutParams = tvSpace.getLayoutParams();

        //set margin according to card theme
        try {
            // The theme comparison ignores case: the flat theme gets flatMargin and any other
            // theme gets cardMargin.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
            } else {
                layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();

        }
        tvSpace.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the block's asset list itself, so its item count follows that list.
        recyclerView.setAdapter(new MegaCardAdaptar(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods,favoriteMainList));

    }

    /**
     * Adds ad rows to the asset list without inserting any items. Any asset whose type marks it as
     * an ad is shown as a banner at its own position.
     */
    public class MegaCardAdaptar extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public MegaCardAdaptar(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods,ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View view;
            // Ad rows share one layout. The holder class decides how onBindViewHolder fills it.
            if (viewType == Constants.BANNERADS_ITEM) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.banner_ads, viewGroup, false);
                // A display setting of "manual" (any case) selects BlockAdViewBannerAds, which is
                // bound with block context. Any other value selects AdViewBannerAds.
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual")) {
                    viewHolder = new BlockAdViewBannerAds(view);
                } else {
                    viewHolder = new AdViewBannerAds(view);
                }
            } else {
                try {
                    // A flat card theme uses mega_flat_card; any other theme uses the square card
                    // layout.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        view = LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.mega_flat_card, viewGroup, false);
                    } else {
                        view = LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.mega_card_square, viewGroup, false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    view = null;
                }
                viewHolder = new MyGridViewHolder(view);

            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // A null type counts as a normal card. For example, "BannerAds" or "bannerads" both
            // give BANNERADS_ITEM, and "video" gives MEGA_ITEM.
            if (newAssetList.get(position).getType() != null && newAssetList.get(position).getType().equalsIgnoreCase("bannerAds")) {
                return Constants.BANNERADS_ITEM;
            } else {
                return Constants.MEGA_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The branches match the three holder classes onCreateViewHolder can return.
            if (holder instanceof MyGridViewHolder) {
                final MyGridViewHolder myViewHolder = (MyGridViewHolder) holder;

                final NewAssetModel newAssetModel = newAssetList.get(position);
                // Both click listeners are set again on every bind. A recycled holder therefore
                // always acts on the asset at its current position, which the lambdas capture.
                myViewHolder.favoriteIcon.setOnClickListener(view ->
                        utilityClass.addToFavorite(view, newAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel)
                );
                myViewHolder.shareIcon.setOnClickListener(view ->
                        utilityClass.Share(view, newAssetModel, activity)
                );
                //set bottom flag enable and disable
                try {
                    // The accent bar shows only when the block's flag equals the actionEnabled
                    // string, ignoring case. Any exception, such as a null flag, hides it.
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);

                    } else {
                        myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                //set background color of flat theme
                try {
                    // Under the flat theme the text area takes the block's background color; other
                    // themes make it fully transparent. If parsing fails, the view keeps whatever
                    // color it already had.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        myViewHolder.textLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    } else {
                        myViewHolder.textLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

                //set bottom accent color
                try {
                    // The accent color is applied even when the bar is hidden, so it shows if the
                    // bar is enabled later.
                    myViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));

                } catch (Exception e) {
                    e.printStackTrace();

                }

                //set viewHolder
                CommonViewHolder commonViewHolder = new CommonViewHolder();
                // The bundle collects this layout's views, so one shared setRecyclerData can fill
                // several card designs.
                commonViewHolder.setViewHolder(myViewHolder);

                //set assetsImage
                commonViewHolder.setAssetsImage(myViewHolder.assetsImage);
                //set tvSource
                commonViewHolder.setTvSource(myViewHolder.assetsSource);
                //set title
                commonViewHolder.setTvTitle(myViewHolder.assetsTitle);
                //set assetFlagContainer
                commonViewHolder.setAssetFlagContainer(myViewHolder.cvFlagBackground);
                //set tvFlagText
                commonViewHolder.setTvFlagText(myViewHolder.tvFlagText);
                commonViewHolder.setSwipeLayout(myViewHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(myViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(myViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(myViewHolder.addToFavorite);
                commonViewHolder.setTvShare(myViewHolder.tvShare);
                commonViewHolder.setIvFav(myViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(myViewHolder.shareIcon);
                commonViewHolder.setImgAssetsIcon(myViewHolder.imgAssetsIcon);


                // Passes the block and the position rather than the asset itself, along with the
                // favorites list used when the row is filled.
                utilityClass.setRecyclerData(blocksModel, position, commonViewHolder, activity, dataBaseHandler, setUpModel,favoriteMainList);


            } else if (holder instanceof BlockAdViewBannerAds) {

                // Manual-interval ad rows are bound with the block and the "assets" tag.
                utilityClass.setBlockAdView(holder, activity, position, blocksModel, setUpModel, "assets");

            } else {

                // Any other holder here is an AdViewBannerAds.
                utilityClass.setmPublisherAdView(holder, activity, setUpModel, position);


            }

        }

        @Override
        public int getItemCount() {
            // Ad entries are part of the asset list, so they count toward this total.
            return newAssetList.size();
        }

    }


    /**
     * The field initializers run after super(view) has set itemView, so their lookups see this
     * row's layout. The holder reads the outer utilityClass for the device width.
     */
    public class MyGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFavTop;
        public ImageView assetsImage = itemView.findViewById(R.id.ivHorizontalImage);
        public TextView tvFlagText = itemView.findViewById(R.id.tvFlagText);
        public TextView assetsTitle = itemView.findViewById(R.id.tvHorizontalTitle);
        public RelativeLayout bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
        public TextView assetsSource = itemView.findViewById(R.id.tvPublisherName);
        public RelativeLayout relativeLayout, textLayout;
        public CardView cvFlagBackground = itemView.findViewById(R.id.cvFlagBackground);
        public SwipeLayout swipeLayout = itemView.findViewById(R.id.swipe_layout);
        public LinearLayout llLeftSwipe, llRightSwipe;
        public TextView addToFavorite;
        public TextView tvShare;
        public ImageView shareIcon;
        public ImageView favoriteIcon;
        public ImageView imgAssetsIcon;

        public MyGridViewHolder(View view) {
            super(view);
            // Both text views use the regular typeface held by the application singleton.
            assetsSource.setTypeface(AppController.getInstance().latoRegular);
            assetsTitle.setTypeface(AppController.getInstance().latoRegular);
            relativeLayout = view.findViewById(R.id.videoFirstImglayout);
            textLayout = view.findViewById(R.id.rrTextLayout);
            addToFavorite = itemView.findViewById(R.id.addToFavorite);
            llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
            llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);

            tvShare = itemView.findViewById(R.id.tvShare);
            shareIcon = itemView.findViewById(R.id.row_share_media);
            favoriteIcon = itemView.findViewById(R.id.row_favorite);
            imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
            // Makes the image area square to the screen width. With a width of 1080, the container
            // becomes match_parent by 1080 and the image 1080 by 1080. New params objects replace
            // the inflated ones, so any rules set in XML for these two views are dropped.
            int w = utilityClass.getDeviceWidth();

            RelativeLayout.LayoutParams LP_MM =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            w
                    );
            relativeLayout.setLayoutParams(LP_MM);
            RelativeLayout.LayoutParams LP_MM1 =
                    new RelativeLayout.LayoutParams(
                            w,
                            w
                    );
            assetsImage.setLayoutParams(LP_MM1);

        }
    }
}
