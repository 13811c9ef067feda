/*
 * Builds one block of a list screen: an optional title, a spacer and a vertical RecyclerView of
 * headline cards with banner ads mixed in. The constructor only stores its inputs and obtains a
 * LayoutInflater. getView inflates layoutId, and initializeObject then fills the title, sizes the
 * spacer and attaches a HeadlineAdapter over blocksModel's asset list. The adapter chooses a view
 * type for each item from its type string and builds either a MyViewHolder card or one of two ad
 * holders. For cards, it bundles the widgets into a CommonViewHolder and has
 * UtilityClass.setRecyclerData fill them, while block colours and the accent bar come from
 * blocksModel.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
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
 * The fields are shared with the inner adapter, which reads utilityClass from this outer instance
 * rather than holding its own copy.
 */
public class NewHeadlineFragment {
    private Activity activity;
    private View view;
    private UtilityClass utilityClass;
    private BlocksModel blocksModel;
    private int layoutId;
    private LayoutInflater layoutInflater;
    private DataBaseHandler dataBaseHandler;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private TextView tvSpace,tvTitle;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * The constructor stores the caller's list reference, so the adapter and setRecyclerData work
     * on the same list the caller holds.
     */
    private ArrayList<SavedResult> favoriteMainList;


    public NewHeadlineFragment(Activity activity, BlocksModel blocksModel,
                               int layoutId, UtilityClass utilityClass,
                               DataBaseHandler dataBaseHandler, SetUpModel setUpModel,GoogleAnalyticsMethods googleAnalyticsMethods,final ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods=googleAnalyticsMethods;
        this.favoriteMainList=favoriteMainList;


        // getView depends on this inflater, which is obtained once from the activity's system
        // service.
        layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a new tree with no parent and without attaching it, so the caller must
     * add the returned view to its container. The view field is overwritten, so initializeObject
     * always binds to the most recent inflation.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();

        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle=view.findViewById(R.id.tvTitle);
        tvSpace=view.findViewById(R.id.tvSpace);

        // The title is shown only when it is non-null and non-empty. A title made only of spaces,
        // such as " ", passes these checks and is shown as is.
        if(blocksModel.getTitle()!=null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length()>0){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        }
        else {
            tvTitle.setVisibility(View.GONE);
        }


        // The spacer's height is set to the cardMargin dimension converted to pixels.
        // getCardTheme() must not be null, because equalsIgnoreCase is called on it.
        final ViewGroup.LayoutParams lp = tvSpace.getLayoutParams();

        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            lp.height =  activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        } else {
            lp.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        tvSpace.setLayoutParams(lp);




        // The list is vertical and not reversed. The adapter holds blocksModel's own asset list,
        // so any change to that list must be followed by a notify call on the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new HeadlineAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler,setUpModel,googleAnalyticsMethods,favoriteMainList));



    }

    /**
     * Mixes headline cards and banner ads in one list. getItemViewType picks the type of each row,
     * onCreateViewHolder inflates the matching layout, and onBindViewHolder routes each holder to
     * the UtilityClass method that fills it.
     */
    public class HeadlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<NewAssetModel> headlineList;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private BlocksModel blocksModel;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public HeadlineAdapter(ArrayList<NewAssetModel> headlineList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,GoogleAnalyticsMethods googleAnalyticsMethods,ArrayList<SavedResult> favoriteMainList) {
            this.headlineList = headlineList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods=googleAnalyticsMethods;
            this.favoriteMainList=favoriteMainList;
        }

        /**
         * getItemViewType only ever returns HEADLINE_ITEM or BANNERADS_ITEM, so the null starting
         * value is never returned in practice.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View v;

            // 9: headline card, 3: banner ad
            if (viewType == Constants.HEADLINE_ITEM) {
                // The flat theme uses headline_card_flat and every other theme uses headline_card.
                // Both layouts must contain all the ids that MyViewHolder looks up.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.headline_card_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.headline_card, parent, false);
                }

                viewHolder = new MyViewHolder(v);
            } else if (viewType == Constants.BANNERADS_ITEM) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                // The comparison ignores case, so "Manual" also selects BlockAdViewBannerAds.
                // Which holder class is created here decides whether onBindViewHolder calls
                // setBlockAdView or setmPublisherAdView.
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual")) {
                    viewHolder = new BlockAdViewBannerAds(v);
                } else {
                    viewHolder = new AdViewBannerAds(v);
                }


            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The item is fetched for every row type, but only the headline branch uses it.
            final NewAssetModel newAssetModel = headlineList.get(position);

            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // This stamps the block's style onto the item as its type before the shared
                // helpers run. getItemViewType compares this same field with "bannerAds".
                newAssetModel.setType(blocksModel.getStyle());

                // Listeners are reattached on every bind and capture this position's model, so a
                // recycled holder acts on the item it currently shows.
                myViewHolder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        utilityClass.addToFavorite(v, newAssetModel, dataBaseHandler, activity,googleAnalyticsMethods,blocksModel);
                    }
                });
                myViewHolder.shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        utilityClass.Share(v, newAssetModel, activity);
                    }
                });


                // If the accent colour is null or cannot be parsed, the bar keeps the colour it
                // had from inflation or from its last bind. parseColor accepts values such as
                // "#FF0000" or "#80FF0000".
                try {
                    myViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Unlike the accent bar, the background falls back to
                    // appBackgroundDefaultColor when getBackgroundColor() cannot be parsed.
                    myViewHolder.mainLayoutContainer.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    myViewHolder.mainLayoutContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
                }

                try {
                    // The bar is shown only when getAccentBar() matches the actionEnabled string,
                    // ignoring case. A null value throws inside the try, and the catch hides the
                    // bar.
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                // A new CommonViewHolder is built on each bind so the widgets reach
                // setRecyclerData through the same container the image adapter uses.
                // setRecyclerData receives the position rather than the model object.
                CommonViewHolder commonViewHolder=new CommonViewHolder();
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
                commonViewHolder.setAssetFlagContainer(myViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(myViewHolder.tvFlagText);
                utilityClass.setRecyclerData(blocksModel,position, commonViewHolder, activity, dataBaseHandler,setUpModel,favoriteMainList);

            } else if (holder instanceof BlockAdViewBannerAds) {
                // The "assets" argument is passed to setBlockAdView together with the block and
                // the position.
                utilityClass.setBlockAdView(holder, activity, position, blocksModel, setUpModel,"assets");
            } else {
                // Any holder that is neither a card nor a BlockAdViewBannerAds is an
                // AdViewBannerAds, created when the ad interval is not "manual".
                utilityClass.setmPublisherAdView(holder, activity, setUpModel, position);
            }
        }

        /**
         * An item whose type is "bannerAds", in any letter case, becomes an ad row, and every
         * other item becomes a headline card. A null type throws a NullPointerException here.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType = Constants.HEADLINE_ITEM;
            if (headlineList.get(position).getType().equalsIgnoreCase("bannerAds")) {
                viewType = Constants.BANNERADS_ITEM;

            } else {
                viewType = Constants.HEADLINE_ITEM;

            }
            return viewType;
        }

        /**
         * Ads are entries in the same list, so the count includes them.
         */
        @Override
        public int getItemCount() {
            return headlineList.size();
        }


    }

    /**
     * Each lookup runs once per holder, not on every bind. The fonts come from the shared
     * AppController instance.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvNewsSource,addToFavorite,tvFlagText;
        public ImageView shareIcon,favoriteIcon,ivFavTop;
        public LinearLayout llLeftSwipe, llRightSwipe;
        public SwipeLayout swipeLayout;
        public RelativeLayout mainLayoutContainer;
        public LinearLayout mainLayoutHolder;
        public CardView assetFlagContainer;
        public TextView tvShare;
        public RelativeLayout bottomBarLayout;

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

            tvTitle.setTypeface(AppController.getInstance().latoRegular);
            tvNewsSource.setTypeface(AppController.getInstance().latoRegular);
            ivFavTop=itemView.findViewById(R.id.ivFavTop);
            assetFlagContainer=itemView.findViewById(R.id.cvFlagBackground);
            tvFlagText=itemView.findViewById(R.id.tvFlagText);
            bottomBarLayout=itemView.findViewById(R.id.bottomBarLayout);
            mainLayoutContainer=itemView.findViewById(R.id.mainLayoutContainer);

        }

    }

}
