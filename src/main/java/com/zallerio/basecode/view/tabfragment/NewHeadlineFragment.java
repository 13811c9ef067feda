/*
 * Builds a standalone view for one content block whose assets appear as headline cards mixed with
 * banner ad rows. The caller constructs it with the block, shared helpers and the favorites list,
 * then calls getView. getView inflates layoutId and attaches a vertical RecyclerView backed by a
 * HeadlineAdapter over the block's asset list. The adapter picks a row type from each asset's type
 * string and inflates a flat card, a standard card or an ad layout. On bind it applies the block's
 * colors and accent bar rule, then hands the row's views to utilityClass to fill in the content.
 * It extends nothing, so it is a plain class rather than an Android Fragment.
 */
package com.zallerio.basecode.view.tabfragment;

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

public class NewHeadlineFragment {
    private View view;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private BlocksModel blocksModel;
    private int layoutId;
    private TextView tvTitle, tvSpace;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * The constructor stores this reference and passes it on to the adapter, so every row reads
     * the same list object the caller supplied.
     */
    private ArrayList<SavedResult> favoriteMainList;


    /**
     * The activity must be non-null, because the inflater is fetched from it right away and the
     * adapter also uses it for resources, colors and ads.
     */
    public NewHeadlineFragment(Activity activity, BlocksModel blocksModel, int layoutId,
                               UtilityClass utilityClass, DataBaseHandler dataBaseHandler,
                               SetUpModel setUpModel,GoogleAnalyticsMethods googleAnalyticsMethods,
                               ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.favoriteMainList = favoriteMainList;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Each call inflates a new view and builds a new adapter. The inflate has no parent, so the
     * container that receives the returned view supplies its layout params.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    /**
     * This relies on getView having just assigned view. Calling it on its own before getView would
     * dereference a null view.
     */
    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSpace = view.findViewById(R.id.tvSpace);

        // The title is shown only when it is non-null and non-empty, and is otherwise collapsed
        // with GONE so it takes no space.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = tvSpace.getLayoutParams();
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        } else {
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        tvSpace.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the block's own asset list, not a copy, so row indices here match the
        // indices utilityClass.setRecyclerData uses with blocksModel.
        recyclerView.setAdapter(new HeadlineAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel,
                googleAnalyticsMethods,favoriteMainList));
    }

    /**
     * This is a non-static inner class that holds the headline card's views. The same ids are
     * looked up in both the flat and the standard card layouts, so both must define them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvNewsSource, addToFavorite, tvShare;
        public ImageView favoriteIcon, shareIcon, ivFavTop;
        public CardView assetFlagContainer;
        public TextView tvFlagText;
        public RelativeLayout bottomBarLayout, mainLayoutContainer;
        public LinearLayout llLeftSwipe, llRightSwipe, mainLayoutHolder;
        public SwipeLayout swipeLayout;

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
            // The Lato typeface comes from the AppController singleton, which must already exist
            // when the first holder is created.
            tvTitle.setTypeface(AppController.getInstance().latoRegular);
            tvNewsSource.setTypeface(AppController.getInstance().latoRegular);
            ivFavTop = itemView.findViewById(R.id.ivFavTop);
            assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
            tvFlagText = itemView.findViewById(R.id.tvFlagText);
            bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
            mainLayoutContainer = itemView.findViewById(R.id.mainLayoutContainer);
        }
    }

    /**
     * Its fields shadow the fragment's fields of the same names, but utilityClass is still read
     * from the enclosing NewHeadlineFragment instance.
     */
    public class HeadlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<NewAssetModel> headlineList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public HeadlineAdapter(ArrayList<NewAssetModel> headlineList, BlocksModel blocksModel, Activity activity,
                               DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                               GoogleAnalyticsMethods googleAnalyticsMethods,
                                     ArrayList<SavedResult> favoriteMainList) {
            this.headlineList = headlineList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;
        }

        // 3 marks a banner ad row, 9 a headline row
        @Override
        public int getItemViewType(int position) {
            // The comparison ignores case, so "BannerAds" also counts as an ad row. An asset with
            // a null type throws a NullPointerException here.
            if (headlineList.get(position).getType().equalsIgnoreCase("bannerAds"))
                return Constants.BANNERADS_ITEM;
            else
                return Constants.HEADLINE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == Constants.BANNERADS_ITEM) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ads, parent, false);
                // The holder class records the ad mode. A "manual" interval yields
                // BlockAdViewBannerAds and any other value yields AdViewBannerAds.
                // onBindViewHolder later tells the two ad kinds apart by this class alone.
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual")) {
                    viewHolder = new BlockAdViewBannerAds(v);
                }
                else {
                    viewHolder = new AdViewBannerAds(v);
                }
            } else {
                View v;
                // The card theme is matched case-insensitively against the card_flat_theme string
                // resource. Any other theme value falls through to the standard headline_card
                // layout.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.headline_card_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.headline_card, parent, false);
                }
                viewHolder = new MyViewHolder(v);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
            // The holder type chosen in onCreateViewHolder decides the branch: headline cards,
            // block-managed ads, and anything else, which here can only be AdViewBannerAds.
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                final NewAssetModel assetObject = headlineList.get(p);
                // This overwrites the asset's type with the block's style. getItemViewType reads
                // the same field, so later calls for this position compare the style value against
                // "bannerAds" instead of the original type.
                assetObject.setType(blocksModel.getStyle());
                // Recycled holders are rebound, so both listeners are reset on every bind. Each
                // lambda captures this position's asset, which keeps taps from acting on a
                // previous row's asset.
                myViewHolder.favoriteIcon.setOnClickListener(view -> utilityClass.addToFavorite(view, assetObject, dataBaseHandler,
                        activity, googleAnalyticsMethods, blocksModel));
                myViewHolder.shareIcon.setOnClickListener(view -> utilityClass.Share(view, assetObject, activity));
                try {
                    // If the accent color is null or not a format Color.parseColor accepts, the
                    // exception is only logged and the bar keeps its layout color.
                    myViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // An unparsable background color falls back to appBackgroundDefaultColor, so a
                    // recycled row never keeps another block's color.
                    myViewHolder.mainLayoutContainer.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    myViewHolder.mainLayoutContainer.setBackgroundColor(
                            ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
                }
                try {
                    // The accent bar is visible only in the flat theme when accentBar equals the
                    // actionEnabled string. A null theme or accentBar throws, and the catch hides
                    // the bar.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) &&
                    blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                // A new CommonViewHolder is built on every bind to gather this layout's views
                // under common setters. The shared setRecyclerData call can then work on them
                // without knowing which card layout was inflated.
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
                commonViewHolder.setAssetFlagContainer(myViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(myViewHolder.tvFlagText);
                // Position p is passed straight through, because headlineList is the block's own
                // asset list and both indices point at the same asset.
                utilityClass.setRecyclerData(blocksModel, p, commonViewHolder, activity, dataBaseHandler, setUpModel,
                        favoriteMainList);
            } else if (holder instanceof BlockAdViewBannerAds) {
                // Manual ad rows receive the block and the literal "assets" label, while the other
                // ad path below gets only the setup and position.
                utilityClass.setBlockAdView(holder, activity, p, blocksModel, setUpModel, "assets");
            } else {
                utilityClass.setmPublisherAdView(holder, activity, setUpModel, p);
            }
        }

        @Override
        public int getItemCount() {
            // The row count includes ad entries, since they sit in the same list as the headlines.
            return headlineList.size();
        }
    }
}
