/*
 * Builds one home-page block as a standalone view: getView inflates the block layout, shows or
 * hides the title, sizes a spacer by card theme and fills a vertical list through ExtendedAdaptar.
 * That adapter turns each asset either into a banner-ad holder, filled by UtilityClass, or into an
 * extended card whose nested list of related links comes from RelatedContentAdaptar. Each card
 * holder keeps its own scroll state, which a per-bind scroll listener uses to show or hide a down
 * arrow. Card holders size their image from topVideoViewHeight, which settingVideoConfiguration
 * sets at the end of getView, so holders built before that call would see zero.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BlockAdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;
import com.zallerio.basecode.view.tabactivity.HomeActivity;

import java.util.ArrayList;

/**
 * A plain helper rather than an Android Fragment: it only holds collaborators and produces a view
 * on request, and its inner adapters and holders read its fields directly.
 */
public class NewExtendedCardFragment {

    protected   ProgressBar        progressBar;
    protected   RecyclerView       recyclerView;
    private     BlocksModel        blocksModel;
    private     int                layoutId;
    private     View               view;
    private     LayoutInflater     layoutInflater;
    private     TextView           tvTitle;
    private     TextView           tvSpace;
    private     UtilityClass       utilityClass;
    private     DataBaseHandler    dataBaseHandler;
    private     SetUpModel         setUpModel;
    private     Activity           activity;
    /**
     * Image height in pixels for card holders, a 16:9 share of the screen width minus a small
     * padding; it stays zero until settingVideoConfiguration runs.
     */
    private     int                topVideoViewHeight;
    /**
     * Passed through to UtilityClass.setRecyclerData on each card bind, alongside the database
     * handler.
     */
    private ArrayList<SavedResult> favoriteMainList;


    private     GoogleAnalyticsMethods googleAnalyticsMethods;
    private     HomePageFragment       homePageFragment;


    /**
     * Only stores the collaborators and obtains the inflater from the activity; nothing is
     * inflated until getView is called.
     */
    public NewExtendedCardFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass,DataBaseHandler dataBaseHandler, SetUpModel setUpModel,GoogleAnalyticsMethods googleAnalyticsMethods,HomePageFragment homePageFragment,ArrayList<SavedResult> favoriteMainList) {
        this.activity           = activity;
        this.blocksModel        = blocksModel;
        this.layoutId           = layoutId;
        this.utilityClass       = utilityClass;
        this.dataBaseHandler    = dataBaseHandler;
        this.setUpModel         = setUpModel;
        this.googleAnalyticsMethods=googleAnalyticsMethods;
        this.homePageFragment   =homePageFragment;
        this.favoriteMainList   =favoriteMainList;
        layoutInflater          = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a fresh view and replaces the stored one. initializeObject must run first
     * because it looks up children of that view, and settingVideoConfiguration then sets the
     * height that card holders read when they are created.
     */
    public View getView() {
        // With a null parent, the layout parameters declared on the layout's root element are not
        // applied.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        settingVideoConfiguration();
        return view;
    }

    void initializeObject() {

        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle      = view.findViewById(R.id.tvTitle);

        // The title shows only when it is non-null and non-empty; a title made only of spaces
        // still passes and is shown.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        tvSpace = view.findViewById(R.id.tvSpace);

        ViewGroup.LayoutParams layoutParams=tvSpace.getLayoutParams();

        // Flat theme uses the flatMargin dimension for the spacer height, any other theme uses
        // cardMargin; a null card theme would throw here.
        if(setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
        }
        else
        {
            layoutParams.height=activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        tvSpace.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The outer list gets the block's asset list, and the adapter shares this block's database
        // handler, setup, analytics and favorites list.
        recyclerView.setAdapter(new ExtendedAdaptar(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel,googleAnalyticsMethods,favoriteMainList));
    }

    /**
     * Outer adapter with two row kinds: banner ads and extended cards. The row kind comes from
     * each asset's type.
     */
    public class ExtendedAdaptar extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public ExtendedAdaptar(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,GoogleAnalyticsMethods googleAnalyticsMethods,ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity    = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel      = setUpModel;
            this.googleAnalyticsMethods=googleAnalyticsMethods;
            this.favoriteMainList   =favoriteMainList;

        }

        /**
         * Banner rows use BlockAdViewBannerAds when the banner interval setting is "manual" (any
         * case), otherwise AdViewBannerAds; every other row gets a flat or square card layout,
         * chosen by the card theme.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;

            if(viewType == Constants.BANNERADS_ITEM){
                View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual")) {

                    holder = new BlockAdViewBannerAds(view);

                } else {
                    holder = new AdViewBannerAds(view);

                }
            }else {
                View  view;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extended_flat_card, parent, false);

                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extended_card_square, parent, false);

                }
                holder = new MyGridViewHolder(view);
            }
            return holder;
        }
        @Override
        public int getItemViewType(int position) {
            // An asset whose type is "bannerAds" in any case becomes an ad row; a null or other
            // type falls through to a card row.
            if(newAssetList.get(position).getType() != null && newAssetList.get(position).getType().equalsIgnoreCase("bannerAds")){
                return Constants.BANNERADS_ITEM;
            }else {
                return Constants.EXTENDED_ITEM;
            }
        }

        /**
         * Binding splits by holder class: cards are filled here, BlockAdViewBannerAds goes to
         * setBlockAdView, and any other holder, which is AdViewBannerAds, goes to
         * setmPublisherAdView.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof MyGridViewHolder) {
                final MyGridViewHolder holders = (MyGridViewHolder) holder;
                final NewAssetModel newAssetModel = newAssetList.get(position);

                try {
                    // The down arrow appears only when there are more than three related items,
                    // for example four items show it and three hide it; a null list throws and the
                    // catch hides the arrow.
                    if(newAssetModel.getRelatedContentList().size() > 3) {
                        holders.rlDown.setVisibility(View.VISIBLE);
                    } else {
                        holders.rlDown.setVisibility(View.INVISIBLE);
                    }

                } catch(Exception e) {
                    holders.rlDown.setVisibility(View.INVISIBLE);
                    e.printStackTrace();
                }

                // Holders are recycled, so old listeners are removed first; otherwise listeners
                // bound to earlier assets would pile up and act on this holder.
                holders.recyclerView.clearOnScrollListeners();
                holders.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // Once scrolling stops, the arrow is hidden at the bottom, but the second
                        // check below always runs and has the final say. It shows the arrow only
                        // if the last movement was upward and there are more than three items.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                            int firstItem = holders.firstVisibleItemPosition;
                            // Bottom test from the cached values: for example, first visible 2,
                            // visible count 3 and total 5 gives 5 >= 5, so the end is reached.
                            if ((holders.visibleItemCount + firstItem) >= holders.totalItemCount) {
                                // The bottom has been reached
                                if (firstItem >= 0) {
                                    Log.e("SCROLL", "BOTTOM");
                                    holders.rlDown.setVisibility(View.INVISIBLE);
                                }
                            }

                            try {
                                if (holders.scrollUpDown && newAssetModel.getRelatedContentList().size() > 3) {
                                    Log.e("SCROLL", "UP");
                                    holders.rlDown.setVisibility(View.VISIBLE);
                                } else  {
                                    holders.rlDown.setVisibility(View.INVISIBLE);
                                }
                            } catch(Exception e) {
                                holders.rlDown.setVisibility(View.INVISIBLE);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        holders.firstVisibleItemPosition = holders.mLayoutManager.findFirstVisibleItemPosition();
                        holders.lastVisiblePosition      = holders.mLayoutManager.findLastVisibleItemPosition();
                        holders.visibleItemCount         = holders.mLayoutManager.getChildCount();
                        holders.totalItemCount           = holders.mLayoutManager.getItemCount();

                        try {
                            if (dy < 0) {

                                holders.scrollUpDown = true;

                            } else if (dy > 0) {

                                holders.scrollUpDown = false;

                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                try {
                    // The arrow is tinted with the block's text color; a missing or unparsable
                    // color falls back to the cardTitleColor resource.
                    holders.imDownArrow.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                }catch (Exception e){
                    holders.imDownArrow.setColorFilter(activity.getResources().getColor(R.color.cardTitleColor));
                }
                // The related section and its nested adapter are set only for a non-empty list;
                // otherwise both containers are removed from layout. A new adapter is built on
                // every bind.
                if (newAssetModel.getRelatedContentList() != null && newAssetModel.getRelatedContentList().size() != 0) {
                    holders.rlCoverageLayout.setVisibility(View.VISIBLE);
                    holders.rlRecyclerView.setVisibility(View.VISIBLE);
                    holders.recyclerView.setAdapter(new RelatedContentAdaptar(newAssetModel.getRelatedContentList(), blocksModel, activity, dataBaseHandler, setUpModel,googleAnalyticsMethods));
                } else {
                    holders.rlCoverageLayout.setVisibility(View.GONE);
                    holders.rlRecyclerView.setVisibility(View.GONE);
                }

                // Favorite and share taps hand the bound asset to UtilityClass, along with what it
                // needs to update storage and analytics.
                holders.favoriteIcon.setOnClickListener(view -> utilityClass.addToFavorite(view, newAssetModel, dataBaseHandler, activity,googleAnalyticsMethods,blocksModel));

                holders.shareIcon.setOnClickListener(view -> {

                    utilityClass.Share(view, newAssetModel, activity);

                });



                try {
                    // The accent bar shows only for the flat theme when the block's accentBar
                    // equals the actionEnabled string; a null value throws and the catch hides it.
                    if(setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))&&blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        holders.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        holders.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holders.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    if(setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        // Flat cards take the block background color behind the text, and other
                        // themes use a fully transparent color; if parsing fails, the background
                        // is left as it was.
                        holders.textLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    } else {
                        holders.textLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



                // setting label background line color
                try {

                    holders.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                    // Inserting "CC" after the hash adds an alpha byte to a six-digit color, for
                    // example "#1A2B3C" becomes "#CC1A2B3C", about 80% opaque. An eight-digit
                    // color would give ten digits, and parseColor throws, which the catch absorbs.
                    holders.rlCoverageLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor().replaceFirst("#", "#CC")));
                } catch (Exception e) {
                    e.printStackTrace();
                }




                // Gathers the card's views into a CommonViewHolder so setRecyclerData can fill
                // image, title, source, flag and swipe actions. That call receives the block and
                // position rather than the asset itself.
                final CommonViewHolder cvH = new CommonViewHolder();
                cvH.setViewHolder(holders);
                cvH.setAssetsImage(holders.assetsImage);
                cvH.setTvSource(holders.assetsSource);
                cvH.setTvTitle(holders.assetsTitle);
                cvH.setAssetFlagContainer(holders.cvFlagBackground);
                cvH.setTvFlagText(holders.tvFlagText);
                cvH.setSwipeLayout(holders.swipeLayout);
                cvH.setLlLeftSwipe(holders.llLeftSwipe);
                cvH.setLlRightSwipe(holders.llRightSwipe);
                cvH.setTvFavorite(holders.addToFavorite);
                cvH.setTvShare(holders.tvShare);
                cvH.setIvFav(holders.favoriteIcon);
                cvH.setIvShare(holders.shareIcon);

                utilityClass.setRecyclerData(blocksModel, position, cvH, activity, dataBaseHandler, setUpModel,favoriteMainList);

            }else if (holder instanceof BlockAdViewBannerAds
            ) {
                // The "assets" argument is passed along to setBlockAdView with the row position.
                utilityClass.setBlockAdView(holder, activity,position,blocksModel,setUpModel,"assets");
            } else {
                utilityClass.setmPublisherAdView(holder,activity,setUpModel,position);
            }
        }

        @Override
        public int getItemCount() {
            // The count is the raw asset list size, ad rows included, so positions index that list
            // directly.
            return newAssetList.size();
        }
    }

    /**
     * Inner, non-static holder: its constructor reads the enclosing activity and
     * topVideoViewHeight.
     */
    public class MyGridViewHolder extends RecyclerView.ViewHolder {

        public ImageView assetsImage;
        public TextView assetsTitle;
        public TextView assetsSource;
        public CardView cvFlagBackground;
        public TextView tvFlagText;
        public SwipeLayout swipeLayout;
        public TextView addToFavorite,tvShare;
        public ImageView favoriteIcon,shareIcon,ivFavTop;
        public RelativeLayout bottomBarLayout,rlCoverageLayout;
        public RelativeLayout relativeLayout,textLayout,rlRecyclerView,rl_main_container,rlDown;
        public LinearLayout llLeftSwipe, llRightSwipe;
        public TextView tvCoverage;
        public RecyclerView recyclerView;
        public LinearLayoutManager mLayoutManager;
        /**
         * The next four fields are written by onScrolled and read when scrolling goes idle; they
         * start at zero and false until the first scroll.
         */
        public int firstVisibleItemPosition;
        public boolean scrollUpDown;
        public int lastVisiblePosition;
        public int visibleItemCount, totalItemCount;
        public ImageView imDownArrow;


        public MyGridViewHolder(View view) {
            super(view);

            assetsImage     = itemView.findViewById(R.id.ivHorizontalImage);
            tvFlagText      = itemView.findViewById(R.id.tvFlagText);
            assetsTitle     = itemView.findViewById(R.id.tvHorizontalTitle);
            bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
            assetsSource    = itemView.findViewById(R.id.tvPublisherName);

            cvFlagBackground= itemView.findViewById(R.id.cvFlagBackground);
            swipeLayout     = itemView.findViewById(R.id.swipe_layout);

            // Title and source fonts come from the AppController singleton's latoRegular typeface.
            assetsSource.setTypeface(AppController.getInstance().latoRegular);
            assetsTitle.setTypeface(AppController.getInstance().latoRegular);



            relativeLayout  = view.findViewById(R.id.videoFirstImglayout);
            textLayout      = view.findViewById(R.id.rrTextLayout);
            addToFavorite   = itemView.findViewById(R.id.addToFavorite);
            llLeftSwipe     = itemView.findViewById(R.id.left_swipe_view);
            llRightSwipe    = itemView.findViewById(R.id.ll_right_swipe);
            tvShare         = itemView.findViewById(R.id.tvShare);
            shareIcon       = itemView.findViewById(R.id.row_share_media);
            favoriteIcon    = itemView.findViewById(R.id.row_favorite);

            rlCoverageLayout= itemView.findViewById(R.id.rlCoverageLayout);
            tvCoverage      = itemView.findViewById(R.id.tvCoverage);

            recyclerView    = itemView.findViewById(R.id.recyclerView);
            rlRecyclerView  = itemView.findViewById(R.id.rlRecyclerView);
            rl_main_container= itemView.findViewById(R.id.rl_main_container);
            rlDown          = itemView.findViewById(R.id.rlDown);
            imDownArrow     = itemView.findViewById(R.id.imDownArrow);
            // Each holder owns its layout manager, and the scroll listener queries this instance
            // for positions.
            mLayoutManager  = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);

            // Nested scrolling is turned off through both the compat helper and the view itself.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            recyclerView.setNestedScrollingEnabled( false );

            // On each move event, the nested list asks its parent not to intercept the gesture, so
            // a drag scrolls the related list instead of the outer one. Returning false leaves
            // normal handling to the nested list.
            RecyclerView.OnItemTouchListener disableParentListTouch = new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    int action = e.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            };
            recyclerView.addOnItemTouchListener(disableParentListTouch);



            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the 15 margins are raw pixels, not dp,
            // with no bottom margin.
            RelativeLayout.LayoutParams card = new RelativeLayout.LayoutParams(
                    -1, -2);

            card.setMargins(15, 15, 15, 0);

            rl_main_container.setLayoutParams(card);

            Display display = activity.getWindowManager().getDefaultDisplay();
            // The image spans the full display width at the precomputed height, so a zero height
            // results if holders are created before getView finishes.
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight);
            assetsImage.setLayoutParams(parms);

        }
    }
    /**
     * Example: a 1080 px wide screen gives 1080*9/16 = 607 after integer division; at density 3
     * the padding is (int)(28.8+0.5) = 29, so the height is 578. A null WindowManager leaves the
     * height unchanged.
     */
    private void settingVideoConfiguration() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            topVideoViewHeight = size.x * 9 / 16;

            int paddingTop = (int) (9.6 * activity.getResources().getDisplayMetrics().density + 0.5f);
            topVideoViewHeight = topVideoViewHeight-paddingTop;
            display.getSize(size);
        }
    }
    /**
     * Nested adapter listing an asset's related items as bulleted text lines, each opening an
     * article detail screen when tapped.
     */
    public class RelatedContentAdaptar extends  RecyclerView.Adapter<RelatedContentAdaptar.MyViewHolder>{

        private ArrayList<RelatedContentModel> contentList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;


        public RelatedContentAdaptar(ArrayList<RelatedContentModel> contentList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods) {
            this.contentList        = contentList;
            this.blocksModel        = blocksModel;
            this.activity           = activity;
            this.dataBaseHandler    = dataBaseHandler;
            this.setUpModel         = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;

        }

        @Override
        public RelatedContentAdaptar.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_coverage, parent, false);
            return  new RelatedContentAdaptar.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RelatedContentAdaptar.MyViewHolder holder, int position) {
            final RelatedContentModel relatedContentModel = contentList.get(position);
            try {

                // The title is the extended_bullet string, a space and the item title; a null
                // title shows as "null" through string concatenation.
                holder.tvTittle.setText(activity.getResources().getString(R.string.extended_bullet)+" "+relatedContentModel.getTitle());


            } catch(Exception e) {

                e.printStackTrace();
            }

            try {
                // An unparsable or null text color leaves the text view's default color.
                holder.tvTittle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // The cast requires the host activity to be a HomeActivity; the related item's URL and
            // setup are passed to ArticleDetailFragment.newInstance.
            holder.tvTittle.setOnClickListener(view -> {
                ((HomeActivity)activity).
                        loadFragment(ArticleDetailFragment.
                                newInstance(relatedContentModel.getUrl(),
                                        true, setUpModel));
            });

        }

        @Override
        public int getItemCount() {
            return contentList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTittle  ;
            public MyViewHolder(View view) {
                super(view);
                tvTittle       = itemView.findViewById(R.id.tvContent);
            }
        }
    }
}
