/*
 * Builds one home-page block: a titled vertical list of asset cards, with banner ads mixed in,
 * from a BlocksModel. The view is built only when getView is called, which inflates the layout and
 * wires the outer list to ExtendedAdaptar. Each card may hold its own inner list of related links,
 * handled by RelatedContentAdaptar, plus a down arrow that shows or hides from scroll state kept
 * on the MyGridViewHolder. Card content, favorites, sharing and ad binding are passed to the
 * shared UtilityClass. The theme string from SetUpModel selects the flat or the square card layout
 * and margins throughout.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.RelatedContentModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BlockAdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class NewExtendedCardFragment {

    /**
     * Holds the root from the latest getView call; initializeObject reads its children, so it must
     * be set first.
     */
    private View view;
    private BlocksModel blocksModel;
    private Activity activity;
    private int layoutId;
    private UtilityClass utilityClass;
    private LayoutInflater layoutInflater;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    /**
     * tvSpace is a spacer whose height is set from the card theme instead of showing text.
     */
    private TextView tvTitle, tvSpace;
    protected ProgressBar progressBar;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private HomePageFragment homePageFragment;
    protected RecyclerView recyclerView;
    /**
     * Passed unchanged to ExtendedAdaptar and on to UtilityClass.setRecyclerData on each card
     * bind.
     */
    private ArrayList<SavedResult> favoriteMainList;


    /**
     * Only stores the collaborators and gets an inflater from the activity; no view exists until
     * getView runs.
     */
    public NewExtendedCardFragment(Activity activity, BlocksModel blocksModel, int layoutId,
                                   UtilityClass utilityClass, DataBaseHandler dataBaseHandler,
                                   SetUpModel setUpModel,
                                   GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.homePageFragment = homePageFragment;
        this.favoriteMainList = favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView() {
        // Each call inflates a new root with no parent and a new adapter, so calling twice gives
        // two separate block views. With a null root, the layout params on the XML root are not
        // applied.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    /**
     * Requires view to be set by getView, since every lookup here goes through it.
     */
    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);

        // A null or empty title hides the header with GONE so it takes no space; any other title
        // is shown as given.
        if (blocksModel.getTitle() == null || blocksModel.getTitle().equalsIgnoreCase("") || blocksModel.getTitle().length() <= 0) {

            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        }
        tvSpace = view.findViewById(R.id.tvSpace);
        ViewGroup.LayoutParams layoutParams = tvSpace.getLayoutParams();
        // The flat theme uses the flatMargin height for the spacer and every other theme uses
        // cardMargin. Matching ignores case.
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);

        } else {
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        tvSpace.setLayoutParams(layoutParams);

        // The outer list is vertical; its items are one card or one banner ad per entry of the
        // block's asset list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new ExtendedAdaptar(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList));
    }

    /**
     * Lists a card's related links, one bullet line each. A new instance is made on every card
     * bind, for that card's related list only.
     */
    public class RelatedContentAdaptar extends RecyclerView.Adapter<RelatedContentAdaptar.MyViewHolder> {
        /**
         * These fields shadow the outer class fields of the same names, so this adapter uses what
         * it was constructed with.
         */
        private ArrayList<RelatedContentModel> contentList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;


        public RelatedContentAdaptar(ArrayList<RelatedContentModel> contentList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods) {
            this.contentList = contentList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
        }

        @NonNull
        @Override
        public RelatedContentAdaptar.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_coverage, parent, false);
            return new MyViewHolder(view);

        }


        @Override
        public void onBindViewHolder(@NonNull final RelatedContentAdaptar.MyViewHolder holders, final int position) {
            final RelatedContentModel relatedContentModel = contentList.get(position);

            try {
                // The line reads as the extended_bullet string, a space, then the title. A failure
                // here is only logged, so the row may keep text from an earlier bind.
                holders.tvTittle.setText(activity.getResources().getString(R.string.extended_bullet) + " " + relatedContentModel.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Color.parseColor throws on a null or malformed color; the exception is logged
                // and the current text color stays.
                holders.tvTittle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The click casts the activity to HomeActivity, so this adapter works only inside that
            // activity. It opens the article detail for the link's URL.
            holders.tvTittle.setOnClickListener(view -> {
                ((HomeActivity) activity).loadFragment(ArticleDetailFragment.newInstance(relatedContentModel.getUrl(), true, setUpModel));
            });

        }


        @Override
        public int getItemCount() {
            return contentList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTittle;


            public MyViewHolder(View itemView) {
                super(itemView);
                tvTittle = itemView.findViewById(R.id.tvContent);
            }
        }

    }

    /**
     * Binds the block's asset list; entries typed as banner ads get ad holders and all others get
     * card holders.
     */
    public class ExtendedAdaptar extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public ExtendedAdaptar(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // 3 is the banner ad view type
            if (viewType == Constants.BANNERADS_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                // A "manual" banner interval setting (any case) picks BlockAdViewBannerAds; any
                // other value picks AdViewBannerAds. onBindViewHolder checks this same class to
                // pick the ad binding.
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual"))
                    viewHolder = new BlockAdViewBannerAds(view);
                else
                    viewHolder = new AdViewBannerAds(view);

            } else {
                View view;
                // Flat theme cards use extended_flat_card and all other themes use
                // extended_card_square; both must hold every view MyGridViewHolder looks up.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)))
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extended_flat_card, parent, false);
                else
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extended_card_square, parent, false);

                viewHolder = new MyGridViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // A null type, or any type other than "bannerAds" in any case, gives EXTENDED_ITEM.
            if (newAssetList.get(position).getType() != null && newAssetList.get(position).getType().equalsIgnoreCase("bannerAds")) {
                return Constants.BANNERADS_ITEM;
            }
            return Constants.EXTENDED_ITEM;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
            // The holder's class picks the binding: cards are filled here, manual-interval ads go
            // to setBlockAdView, and every other holder is taken as a publisher ad.
            if (viewHolder instanceof MyGridViewHolder) {
                final MyGridViewHolder holders = (MyGridViewHolder) viewHolder;
                final NewAssetModel newAssetModel = newAssetList.get(position);
                try {
                    // The arrow shows only when a card has more than 3 related links, e.g. 5 links
                    // show it and 3 hide it. A null list throws here, and the catch hides the
                    // arrow.
                    if (newAssetModel.getRelatedContentList().size() > 3) {
                        holders.rlDown.setVisibility(View.VISIBLE);
                    } else {
                        holders.rlDown.setVisibility(View.INVISIBLE);
                    }


                } catch (Exception e) {
                    holders.rlDown.setVisibility(View.INVISIBLE);
                    e.printStackTrace();
                }
                // Holders are recycled, so listeners from earlier binds are cleared before a new
                // one is added. The listener captures the newAssetModel of this bind and judges
                // the arrow against that item's related list.
                holders.recyclerView.clearOnScrollListeners();
                holders.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only the settle to idle is judged, using values onScrolled stored on the
                        // holder during the motion.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                            //is RecyclerView is scrolled to bottom
                            if ((holders.visibleItemCount + holders.firstVisibleItemPosition >= holders.totalItemCount)
                                    && (holders.firstVisibleItemPosition >= 0)) {
                                Log.e("SCROLL", "BOTTOM");
                                holders.rlDown.setVisibility(View.INVISIBLE);
                            }

                            //is RecyclerView is scrolled to up
                            try {
                                // This check runs after the bottom check and sets the final state.
                                // The arrow ends up visible only when the last motion was upward
                                // and the card has more than 3 links; a downward settle hides it.
                                if (holders.scrollUpDown && newAssetModel.getRelatedContentList().size() > 3) {
                                    Log.e("SCROLL", "UP");
                                    holders.rlDown.setVisibility(View.VISIBLE);
                                } else {
                                    holders.rlDown.setVisibility(View.INVISIBLE);
                                }
                            } catch (Exception e) {
                                holders.rlDown.setVisibility(View.INVISIBLE);
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // The holder fields are read later by onScrollStateChanged. They persist
                        // on a recycled holder until the next scroll on the new item updates them.
                        holders.firstVisibleItemPosition = holders.mLayoutManager.findFirstVisibleItemPosition();
                        holders.lastVisiblePosition = holders.mLayoutManager.findLastVisibleItemPosition();
                        holders.visibleItemCount = holders.mLayoutManager.getChildCount();
                        holders.totalItemCount = holders.mLayoutManager.getItemCount();

                        try {
                            // A dy of 0 leaves the direction from the previous scroll unchanged.
                            if (dy < 0) { //check for scroll up
                                holders.scrollUpDown = true;
                            } else if (dy > 0) { //check for scroll down
                                holders.scrollUpDown = false;
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                });
                try {
                    // The arrow is tinted with the block's text color; if that fails to parse, the
                    // cardTitleColor resource is used.
                    holders.imDownArrow.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                } catch (Exception e) {
                    holders.imDownArrow.setColorFilter(activity.getResources().getColor(R.color.cardTitleColor));
                }
                // A null related list is handled like an empty one, so it does not fail the
                // whole bind.
                if (newAssetModel.getRelatedContentList() != null && newAssetModel.getRelatedContentList().size() != 0) {

                    holders.rlCoverageLayout.setVisibility(View.VISIBLE);
                    holders.rlRecyclerView.setVisibility(View.VISIBLE);
                    // A new inner adapter is made for each bind, so the inner list always shows
                    // this card's links.
                    holders.recyclerView.setAdapter(new RelatedContentAdaptar(newAssetModel.getRelatedContentList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods));
                } else {

                    holders.rlCoverageLayout.setVisibility(View.GONE);
                    holders.rlRecyclerView.setVisibility(View.GONE);
                }
                // Both listeners are replaced on each bind, so taps act on the asset bound last.
                holders.favoriteIcon.setOnClickListener(view -> utilityClass.addToFavorite(view, newAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel));
                holders.shareIcon.setOnClickListener(view -> utilityClass.Share(view, newAssetModel, activity));

                //For visibility of accentBar
                try {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        holders.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        holders.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holders.bottomBarLayout.setVisibility(View.GONE);
                }
                //For background color of the text layout
                try {
                    // Only the flat theme paints the text area with the block's background color;
                    // other themes make it fully transparent so the card shows through.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {

                        holders.textLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    } else {

                        holders.textLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The bottom bar gets the accent color as given.
                    holders.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                    // Adding CC after the hash turns a 6-digit color into an ARGB one with alpha
                    // CC, about 80 percent opaque, e.g. #1A73E8 becomes #CC1A73E8. An 8-digit
                    // accent becomes a string parseColor rejects; the catch then leaves the
                    // coverage background unchanged while the bar color has already been set.
                    holders.rlCoverageLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor().replaceFirst("#", "#CC")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Packs this card's views into a shared holder so UtilityClass can fill title,
                // source, image, flag and swipe actions. setRecyclerData gets the block and
                // position, not the asset, so it looks the item up itself.
                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(holders);
                commonViewHolder.setAssetsImage(holders.assetsImage);
                commonViewHolder.setTvSource(holders.assetsSource);
                commonViewHolder.setTvTitle(holders.assetsTitle);
                commonViewHolder.setAssetFlagContainer(holders.cvFlagBackground);
                commonViewHolder.setTvFlagText(holders.tvFlagText);
                commonViewHolder.setSwipeLayout(holders.swipeLayout);
                commonViewHolder.setLlLeftSwipe(holders.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(holders.llRightSwipe);
                commonViewHolder.setTvFavorite(holders.addToFavorite);
                commonViewHolder.setTvShare(holders.tvShare);
                commonViewHolder.setIvFav(holders.favoriteIcon);
                commonViewHolder.setIvShare(holders.shareIcon);
                utilityClass.setRecyclerData(blocksModel, position, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

            } else if (viewHolder instanceof BlockAdViewBannerAds) {
                // The "assets" argument is passed with the block and position to the block-level
                // ad binder.
                utilityClass.setBlockAdView(viewHolder, activity, position, blocksModel, setUpModel, "assets");
            } else {
                utilityClass.setmPublisherAdView(viewHolder, activity, setUpModel, position);
            }

        }

        @Override
        public int getItemCount() {
            return newAssetList.size();
        }

    }

    /**
     * Inner class, so it reads the enclosing instance's activity and utilityClass while being
     * built.
     */
    public class MyGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView assetsImage, ivFavTop;
        public RelativeLayout relativeLayout;
        public RelativeLayout textLayout;
        public TextView tvFlagText;
        public CardView cvFlagBackground;
        public SwipeLayout swipeLayout;
        public TextView assetsSource, addToFavorite;
        public TextView assetsTitle, tvShare;
        public LinearLayout llLeftSwipe, llRightSwipe;
        public RelativeLayout bottomBarLayout, rlCoverageLayout, rlDown, rlRecyclerView;
        public TextView tvCoverage;
        public RecyclerView recyclerView;
        /**
         * Each holder owns its inner list's layout manager, which the scroll listener queries for
         * positions and counts.
         */
        public LinearLayoutManager mLayoutManager;
        /**
         * These five fields are written only by the scroll listener attached in onBindViewHolder,
         * and they carry scroll state from onScrolled to onScrollStateChanged.
         */
        public int totalItemCount;
        public int lastVisiblePosition;
        public int visibleItemCount;
        /**
         * True after an upward scroll and false after a downward one; it starts false, so the
         * arrow stays hidden after a settle until an upward scroll happens.
         */
        public boolean scrollUpDown = false;
        public int firstVisibleItemPosition;
        public ImageView shareIcon;
        public ImageView favoriteIcon;
        public ImageView imDownArrow;


        public MyGridViewHolder(View itemView) {
            super(itemView);
            assetsImage = itemView.findViewById(R.id.ivHorizontalImage);
            tvFlagText = itemView.findViewById(R.id.tvFlagText);
            assetsSource = itemView.findViewById(R.id.tvPublisherName);
            assetsTitle = itemView.findViewById(R.id.tvHorizontalTitle);
            // Both source and title use the app-wide latoRegular typeface from AppController, set
            // once per holder, not per bind.
            assetsSource.setTypeface(AppController.getInstance().latoRegular);
            assetsTitle.setTypeface(AppController.getInstance().latoRegular);
            bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
            relativeLayout = itemView.findViewById(R.id.videoFirstImglayout);
            textLayout = itemView.findViewById(R.id.rrTextLayout);
            addToFavorite = itemView.findViewById(R.id.addToFavorite);
            cvFlagBackground = itemView.findViewById(R.id.cvFlagBackground);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            tvShare = itemView.findViewById(R.id.tvShare);
            llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
            llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
            shareIcon = itemView.findViewById(R.id.row_share_media);
            favoriteIcon = itemView.findViewById(R.id.row_favorite);
            rlCoverageLayout = itemView.findViewById(R.id.rlCoverageLayout);
            tvCoverage = itemView.findViewById(R.id.tvCoverage);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            rlRecyclerView = itemView.findViewById(R.id.rlRecyclerView);
            rlDown = itemView.findViewById(R.id.rlDown);
            imDownArrow = itemView.findViewById(R.id.imDownArrow);
            // The inner list is vertical, and this manager is kept on the holder for the scroll
            // listener.
            mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            // Nested scrolling is turned off through both ViewCompat and the view itself, so the
            // inner list does not hand scroll distance to the outer list.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            recyclerView.setNestedScrollingEnabled(false);
            // On each move event the inner list asks its parent not to intercept, so a drag that
            // starts inside the links stays with the inner list. Returning false keeps normal
            // RecyclerView touch handling.
            RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_MOVE) {
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }


            };
            recyclerView.addOnItemTouchListener(onItemTouchListener);

            // The image block is sized from the device width, so the card image is square whatever
            // the layout sets.
            int width = utilityClass.getDeviceWidth();

            // The image container fills the width and is as tall as the device is wide, e.g. 1080
            // px wide gives a 1080 px tall container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width);
            relativeLayout.setLayoutParams(params);

            // The image itself is width by width, so at 1080 px it is 1080 by 1080.
            RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(width, width);
            assetsImage.setLayoutParams(paramsImage);
        }
    }
}
