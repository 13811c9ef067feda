/*
 * Builds the view for one content block that lists its items vertically, each row a headline with
 * a small preview image, with banner ad rows mixed in. The constructor stores the activity, the
 * block data and shared helpers, and getView inflates the block layout before initializeObject
 * fills in the title and spacer and attaches a vertical RecyclerView driven by HeadlineAdapter.
 * The adapter picks a row type from each item's type field and inflates either a banner ad layout
 * or a flat or rounded headline layout. When it binds a headline row, it wires the favorite and
 * share clicks, applies the block colors and accent bar, then bundles the row's views in a
 * CommonViewHolder for UtilityClass.setRecyclerData along with the position. MyViewHolder looks up
 * the row views and gives the preview image container a 16:9 size.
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

/**
 * Extends nothing, so it has no lifecycle of its own: a caller constructs it and then calls
 * getView to obtain the inflated block.
 */
public class HeadlineWithPreviewFragment {

    private View view;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private Activity activity;
    private BlocksModel blocksModel;
    private TextView tvTitle, tvSpace;
    private int layoutId;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Not read here; it is passed on to the adapter, which hands it to setRecyclerData for each
     * bound row.
     */
    private ArrayList<SavedResult> favoriteMainList;
    private LayoutInflater layoutInflater;

    public HeadlineWithPreviewFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass,
                                       DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                                       GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.favoriteMainList = favoriteMainList;
        // The inflater is fetched once from the activity, so a null activity fails here rather
        // than later in getView.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a fresh view, replaces the view field and builds a new adapter, so
     * earlier returned views keep their own adapter. With a null root, the layout's own root
     * layout params are not resolved against any parent.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);
        // The null test must come first so the emptiness checks never run on null. A null or empty
        // title hides the header, and any other text, such as "Top stories", is shown.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        } else
            tvTitle.setVisibility(View.GONE);
        tvSpace = view.findViewById(R.id.tvSpace);
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        // getCardTheme must not return null, because equalsIgnoreCase is called on it. The flat
        // theme uses the flatMargin spacer height, and every other theme value uses cardMargin.
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
        } else
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        tvSpace.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The adapter receives the block's own asset list, so the row count follows that list's
        // size, and positions index into it.
        final HeadlineAdapter adapter = new HeadlineAdapter(blocksModel.getNewAssetList(), blocksModel, activity,
                dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
        recyclerView.setAdapter(adapter);
    }


    //Headline adapter
    public class HeadlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<NewAssetModel> headlineList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public HeadlineAdapter(ArrayList<NewAssetModel> headlineList, BlocksModel blocksModel, Activity activity,
                               DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods,
                               ArrayList<SavedResult> favoriteMainList) {
            this.headlineList = headlineList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;
        }

        @Override
        public int getItemViewType(int position) {
            // A type of "bannerAds" in any letter case yields an ad row. A null or any other type
            // yields a headline row.
            if (headlineList.get(position).getType() != null && headlineList.get(position).getType().equalsIgnoreCase("bannerAds")) {
                return Constants.BANNERADS_ITEM;
            } else
                return Constants.HEADLINE_PREVIEW_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;

            if (viewType == Constants.BANNERADS_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                // getBannerAdIntervalDisplay must not be null. The value "manual" selects
                // BlockAdViewBannerAds, and anything else selects AdViewBannerAds, which the bind
                // step then routes to different UtilityClass methods.
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual"))
                    viewHolder = new BlockAdViewBannerAds(view);
                else
                    viewHolder = new AdViewBannerAds(view);

            } else {

                View itemView = null;
                // This repeats the theme test used for the spacer, so a block's rows and its
                // spacer always follow the same theme.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.headline_with_preview_flat, parent, false);
                } else
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.headline_with_preview_rounded, parent, false);

                viewHolder = new MyViewHolder(itemView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

            // Dispatch goes by holder class, not by view type. BlockAdViewBannerAds is tested
            // before the final else, so every other non-headline holder goes to
            // setmPublisherAdView.
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                final NewAssetModel headlineWithPreviewModel = headlineList.get(pos);
                // Listeners are set again on every bind, so a recycled holder captures the item at
                // its current position instead of the one it showed before.
                myViewHolder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        utilityClass.addToFavorite(view, headlineWithPreviewModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                    }
                });
                // A missing or unparseable background color is only logged, so a recycled row
                // keeps whatever background it had.
                try {
                    myViewHolder.mainLayoutHolder.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                myViewHolder.shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        utilityClass.Share(view, headlineWithPreviewModel, activity);
                    }
                });
                // The accent bar shows only when the theme is flat and the block's accent bar
                // value matches actionEnabled. Any exception, such as a null accent bar value,
                // hides it.
                try {
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled)))
                            myViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                        else
                            myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    } else
                        myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    // The accent color is applied even when the bar is hidden, so the bar has the
                    // right color if a later bind makes it visible.
                    myViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new bundle is created per bind, gathering this layout's views under common
                // setters so one shared helper can fill rows from different block layouts.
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
                // The helper receives the block and the position rather than the item itself, so
                // it can read the item from the block's asset list.
                utilityClass.setRecyclerData(blocksModel, pos, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

            } else if (holder instanceof BlockAdViewBannerAds) {
                // Manual-interval ad rows get the block and the "assets" tag in addition to the
                // position.
                utilityClass.setBlockAdView(holder, activity, pos, blocksModel, setUpModel, "assets");
            } else {
                utilityClass.setmPublisherAdView(holder, activity, setUpModel, pos);
            }
        }

        @Override
        public int getItemCount() {
            // The count is read live from the list, so changes to the block's asset list show only
            // after the adapter is notified.
            return headlineList.size();
        }


    }

    //ViewHolder for recyclerview item
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvNewsSource, addToFavorite, tvShare, tvFlagText;
        public ImageView shareIcon, favoriteIcon, headerImageView, imgAssetsIcon, ivFavTop;
        public SwipeLayout swipeLayout;
        public RelativeLayout bottomBarLayout, mainLayout, mainLayoutHolder;
        public LinearLayout llLeftSwipe, llRightSwipe;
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
            // Both text views get the shared Lato typeface from the application singleton at
            // creation, not on each bind.
            tvTitle.setTypeface(AppController.getInstance().latoRegular);
            tvNewsSource.setTypeface(AppController.getInstance().latoRegular);
            ivFavTop = itemView.findViewById(R.id.ivFavTop);

            assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
            tvFlagText = itemView.findViewById(R.id.tvFlagText);
            headerImageView = itemView.findViewById(R.id.headerImageView);
            imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);

            RelativeLayout headerImageViewRR = itemView.findViewById(R.id.headerImageViewRR);

            // getDimension already returns pixels, so it is used without scaling by density. The
            // +0.5f rounds to the nearest pixel.
            int imageWidth = (int) (activity.getResources().getDimension(R.dimen._45sdp) + 0.5f);
            // Integer arithmetic truncates the height, e.g. a width of 100 px gives 900 / 16 = 56
            // px.
            int imageHeight = imageWidth * 9 / 16;


            //Modify layout params of the header image container (16:9)
            try {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // These margins are raw pixels, not scaled by density, unlike the width above.
                layoutParams.setMargins(0, 10, 10, 0);
                headerImageViewRR.setLayoutParams(layoutParams);
            } catch (Exception e) {
                // If headerImageViewRR is absent from the inflated layout, the failure is only
                // logged, and the container keeps the size set in XML.
                e.printStackTrace();

            }

        }

    }

}
