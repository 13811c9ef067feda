/*
 * Builds a view that shows one video asset as a single card in a vertical list. The constructor
 * wraps the given asset in a one-item list and keeps its index within the block. getView inflates
 * the layout, attaches the adapter and computes the 16:9 height that the holder uses for the video
 * image. Binding sends favourite and share taps to UtilityClass and colours the card from the
 * block. A tap on the video area starts MultimediaPlayerActivity for a result. Card content is
 * filled through UtilityClass.setRecyclerData using the stored block index rather than the adapter
 * position.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Parcelable;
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
import com.zallerio.basecode.interfaceCallback.VideoClickListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;
import com.zallerio.basecode.view.tabactivity.MultimediaPlayerActivity;

import java.util.ArrayList;

public class NewVideoFragment {
    private int layoutId;
    private Activity activity;
    private View view;
    private BlocksModel blocksModel;
    private LayoutInflater layoutInflater;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private NewAssetModel newAssetModel;
    /**
     * Index of this video in the block's asset list. It drives both content binding and the asset
     * sent to the player, apart from the adapter position, which is always 0 here.
     */
    private int videoPosition;
    private ArrayList<NewAssetModel> videoList;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private ArrayList<SavedResult> favoriteMainList;
    /**
     * Its methods are not called here; a null listener turns off the tap that opens the player.
     */
    private VideoClickListener videoClickListener;
    /**
     * Image height in pixels, set in settingVideoConfiguration and read in each MyVideoViewHolder
     * constructor; it is 0 until getView runs.
     */
    private int topVideoViewHeight;

    public NewVideoFragment(NewAssetModel newAssetModel, int videoPosition, BlocksModel blocksModel, Activity activity
            , int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel
            , GoogleAnalyticsMethods googleAnalyticsMethods, VideoClickListener videoClickListener
            , ArrayList<SavedResult> favoriteMainList) {
        this.newAssetModel = newAssetModel;
        this.videoPosition = videoPosition;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.videoClickListener = videoClickListener;
        this.favoriteMainList = favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The adapter holds this list and nothing else adds to it, so it always shows exactly one
        // card.
        videoList = new ArrayList<>();
        videoList.add(newAssetModel);
        Log.e("VEDIO", "" + videoPosition);
    }


    public View getView() {

        // Inflated without a parent, so root layout attributes apply only once the caller attaches
        // it; each call replaces the stored view.
        view = layoutInflater.inflate(layoutId, null, false);

        initializeObject();

        // Holders read topVideoViewHeight at construction, so this must run before the list
        // creates its row.
        settingVideoConfiguration();


        return view;
    }

    /**
     * For a 720-pixel width at density 2.0: 720*9/16 = 405, 9.6*2.0+0.5 = 19.7 truncates to 19,
     * giving 386 pixels. Without a window service the height stays 0.
     */
    private void settingVideoConfiguration() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point mPoint = new Point();
            display.getSize(mPoint);
            int screenWidth = mPoint.x;
            topVideoViewHeight = ((screenWidth * 9) / 16) - ((int) ((9.6 * activity.getResources().getDisplayMetrics().density) + 0.5));
            display.getSize(mPoint);

        }


    }


    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        // A plain vertical list is enough because it never holds more than one card.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new VideoAdapter(videoList, blocksModel, activity, dataBaseHandler, videoPosition, setUpModel, googleAnalyticsMethods, videoClickListener, favoriteMainList));
    }

    /**
     * Binds the single video card: tap handlers, theme colours, the player launch and shared
     * content filling.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyVideoViewHolder> {
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private ArrayList<NewAssetModel> newAssetList;
        private int videoPosition;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        VideoClickListener videoClickListener;
        private ArrayList<SavedResult> favoriteMainList;

        public VideoAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel
                , Activity activity, DataBaseHandler dataBaseHandler, int videoPosition
                , SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods
                , VideoClickListener videoClickListener, ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.blocksModel = blocksModel;
            this.videoPosition = videoPosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.videoClickListener = videoClickListener;
            this.favoriteMainList = favoriteMainList;
        }


        @Override
        public MyVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // The flat theme inflates the flat video card and any other theme the standard one;
            // both must contain every id the holder looks up.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_link_photo_flat, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_video_link_photo, parent, false);

            }
            return new MyVideoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyVideoViewHolder holder, final int position) {
            // With one item, position is always 0, so this is the constructor's asset; the tap
            // handlers below capture it.
            final NewAssetModel aSuperModel = newAssetList.get(position);
            // Favourite and share taps pass this asset, with the block and analytics helper for
            // favourites, to UtilityClass, which does the work.
            holder.favoriteIcon.setOnClickListener(v -> {
                utilityClass.addToFavorite(v, aSuperModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
            });

            holder.shareIcon.setOnClickListener(v -> {

                utilityClass.Share(v, aSuperModel, activity);

            });
            try {
                // Only the flat theme gets the block's background colour on the title area; a bad
                // colour string is caught and the layout's default stays.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    holder.titleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bar shows only for the flat theme with the block's accent bar setting equal to
            // actionEnabled ignoring case; unlike the grid card, if a check throws the visibility
            // is left as the layout set it.
            try {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        holder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomBarLayout.setVisibility(View.GONE);

                    }
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The accent colour is applied whatever the theme, in its own try so a bad value
                // cannot disturb the visibility set above.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The player opens only when a listener was supplied. It receives the setup model and
            // the block asset at videoPosition as extras. The asset is cast to Parcelable, so
            // NewAssetModel must implement it or the cast throws. The result returns to the host
            // activity with request code 557.
            holder.videoContainer.setOnClickListener(v -> {
                if (videoClickListener != null) {
                    Intent intent = new Intent(activity, MultimediaPlayerActivity.class);
                    intent.putExtra("setUpModel", setUpModel);
                    intent.putExtra("assestFeedList", (Parcelable) blocksModel.getNewAssetList().get(videoPosition));
                    activity.startActivityForResult(intent,
                            557);
                }
            });


            // Maps more widgets than the grid card, including swipe panels, favourite and share
            // controls, the play icon and the video container, so the shared binder can drive them
            // all.
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            commonViewHolder.setViewHolder(holder);
            commonViewHolder.setSwipeLayout(holder.swipeLayout);
            commonViewHolder.setAssetsImage(holder.assetsImage);
            commonViewHolder.setLlLeftSwipe(holder.llLeftSwipe);
            commonViewHolder.setLlRightSwipe(holder.llRightSwipe);
            commonViewHolder.setTvFavorite(holder.addToFavorite);
            commonViewHolder.setTvShare(holder.tvShare);
            commonViewHolder.setTvSource(holder.assetSource);
            commonViewHolder.setTvTitle(holder.assetsTitle);
            commonViewHolder.setIvFav(holder.favoriteIcon);
            commonViewHolder.setIvShare(holder.shareIcon);
            commonViewHolder.setCvMainContainer(holder.cvMainHolder);
            commonViewHolder.setPlayIcon(holder.assetsVideoOverLayOnTop);
            commonViewHolder.setVideoContainer(holder.videoContainer);
            commonViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            commonViewHolder.setTvFlagText(holder.tvFlagText);

            // Uses videoPosition rather than position so the content shown matches the asset sent
            // to the player.
            utilityClass.setRecyclerData(blocksModel, videoPosition, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);


        }

        @Override
        public int getItemCount() {
            // Always 1, since the list is built around a single asset.
            return newAssetList.size();

        }

        public class MyVideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage, imgAssetsIcon;
            public TextView assetsTitle, assetSource;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public CardView cvMainHolder;
            public SwipeLayout swipeLayout;
            public RelativeLayout videoContainer, headlineContainer;
            public LinearLayout titleLayout;
            public ImageView shareIcon, ivFavTop, favoriteIcon, assetsVideoOverLayOnTop;
            public TextView addToFavorite, tvShare;
            public RelativeLayout videoFirstImglayout;
            public CardView assetFlagContainer;
            public TextView tvFlagText;
            public RelativeLayout bottomBarLayout;


            public MyVideoViewHolder(View view) {
                super(view);

                // Reads through itemView, which the super constructor has just set to the passed
                // view.
                assetsImage = itemView.findViewById(R.id.assets_image);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                // The asset-type icon is hidden when the card is created.
                imgAssetsIcon.setVisibility(View.GONE);
                assetsVideoOverLayOnTop = itemView.findViewById(R.id.assets__videoOverLayOnTop);
                assetsTitle = itemView.findViewById(R.id.assets_description);
                cvMainHolder = itemView.findViewById(R.id.mainCardView);
                assetSource = itemView.findViewById(R.id.assets_title);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                tvShare = itemView.findViewById(R.id.tvShare);
                videoContainer = itemView.findViewById(R.id.videoContainer);
                headlineContainer = itemView.findViewById(R.id.headlineContainer);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);

                assetSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                titleLayout = itemView.findViewById(R.id.title);
                videoFirstImglayout = itemView.findViewById(R.id.videoFirstImglayout);

                // The image container takes full width at the 16:9 height, and the image is
                // display-wide at that height; any failure is logged and the layout's own sizes
                // remain.
                try {
                    ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                    videoFirstImglayout.setLayoutParams(layoutParams);
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight);
                    assetsImage.setLayoutParams(imgLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

        /**
         * Returns the default type, so every row shares one view type and onCreateViewHolder does
         * not need viewType.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
