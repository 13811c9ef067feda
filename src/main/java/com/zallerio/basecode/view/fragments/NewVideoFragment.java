/*
 * Builds a standalone view for one video asset. getView inflates the supplied layout, finds its
 * RecyclerView and attaches a VideoAdapter over a list that holds only the asset given to the
 * constructor. The adapter picks a flat or default card layout from the setup model's card theme
 * and applies the block's colours and accent bar. It wires the favourite and share icons through
 * the shared UtilityClass and hands the holder's views to setRecyclerData, which fills them from
 * the block at videoPosition. Tapping the video container opens MultimediaPlayerActivity for a
 * result.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.Log;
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
import com.zallerio.basecode.interfaceCallback.VideoClickListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.MultimediaPlayerActivity;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

/**
 * Builds the view for a single video asset, shown in a one-item list.
 */
public class NewVideoFragment {
    private Activity activity;
    private int layoutId;
    private NewAssetModel newAssetModel;
    private BlocksModel blocksModel;
    private View view;
    private LayoutInflater layoutInflater;
    protected RecyclerView recyclerView;
    /**
     * Always holds exactly the one asset added in the constructor, so the adapter shows a single
     * row.
     */
    private ArrayList<NewAssetModel> videoList;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    protected ProgressBar progressBar;
    /**
     * Index into blocksModel.getNewAssetList(). The adapter uses it, not its own row position,
     * both to fill the row and to pick the asset sent to the player.
     */
    private int videoPosition;
    private UtilityClass utilityClass;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private VideoClickListener videoClickListener;
    private ArrayList<SavedResult> favoriteMainList;

    /**
     * Only stores its arguments and prepares the inflater and the one-item list. No view exists
     * until getView is called, and the activity must be non-null because the inflater is fetched
     * from it here.
     */
    public NewVideoFragment(NewAssetModel newAssetModel, int videoPosition, BlocksModel blocksModel, Activity activity, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, VideoClickListener videoClickListener, ArrayList<SavedResult> favoriteMainList) {
        this.newAssetModel = newAssetModel;
        this.videoPosition = videoPosition;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler= dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.videoClickListener = videoClickListener;
        this.favoriteMainList = favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        videoList = new ArrayList<>();
        videoList.add(newAssetModel);
        Log.e("VEDIO", "" + videoPosition);
    }

    /**
     * Each call inflates a fresh layout with no parent, so the root's layout parameters are not
     * applied until the caller adds it to a container. It replaces the stored view and builds a
     * new adapter through initializeObject, which depends on view already being set.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    /**
     * The inflated layout must contain R.id.recycler_view, or setLayoutManager fails. A vertical
     * linear manager with one item renders as a plain card.
     */
    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new VideoAdapter(videoList, blocksModel, activity, dataBaseHandler, videoPosition, setUpModel,googleAnalyticsMethods, videoClickListener, favoriteMainList));
    }


    /**
     * An inner class, not static, so it reaches the outer utilityClass directly. Its other fields
     * repeat the values the outer object passes in.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyVideoViewHolder> {
        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private int videoPosition;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        VideoClickListener videoClickListener;
        private ArrayList<SavedResult> favoriteMainList;

        public VideoAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity,
                            DataBaseHandler dataBaseHandler, int videoPosition, SetUpModel setUpModel,
                            GoogleAnalyticsMethods googleAnalyticsMethods, VideoClickListener videoClickListener,
                            ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.videoPosition = videoPosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.videoClickListener = videoClickListener;
            this.favoriteMainList = favoriteMainList;
        }

        @Override
        public MyVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // The card theme must be non-null here, since it is compared without a guard. For
            // example, a theme equal to the card_flat_theme string inflates new_link_photo_flat,
            // and any other value inflates new_video_link_photo.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_link_photo_flat, parent, false);

            } else {

                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_video_link_photo, parent, false);
            }

            return new MyVideoViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(MyVideoViewHolder holder, int position) {

            // Favourite and share act on this list item, while the displayed content comes from
            // setRecyclerData below.
            final NewAssetModel newAssetModel = newAssetList.get(position);

            // Listeners are set on every bind, so a recycled holder always acts on the current
            // asset.
            holder.favoriteIcon.setOnClickListener(v -> utilityClass.addToFavorite(v, newAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel));
            holder.shareIcon.setOnClickListener(v -> utilityClass.Share(v, newAssetModel, activity));

            // Only the flat theme gets a block background colour. A malformed or missing colour
            // string throws, the exception is printed, and the title keeps its inflated
            // background.
            try {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {

                    holder.titleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bar is shown only when the accent bar setting equals the actionEnabled string.
            // If getAccentBar returns null, the exception is caught and the visibility stays as
            // inflated.
            try {
                if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The accent colour is applied whether the bar is visible or gone, in its own try so a
            // bad colour does not undo the visibility step.
            try {
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A tap opens the player only when a listener was supplied. The listener object itself
            // is not called here.
            holder.videoContainer.setOnClickListener(v -> {
                if (videoClickListener != null) {
                    Intent in = new Intent(activity, MultimediaPlayerActivity.class);
                    in.putExtra("setUpModel", setUpModel);
                    // Takes the asset from the block's list at videoPosition, so that index must
                    // be in range. The element must also implement Parcelable, or the cast throws.
                    in.putExtra("assestFeedList", (Parcelable) blocksModel.getNewAssetList().get(videoPosition));
                    // The player's result is delivered to the activity's onActivityResult under
                    // request code 557.
                    activity.startActivityForResult(in, 557);

                }
            });
            // Collects the holder's views into the shared view-holder shape that setRecyclerData
            // fills, so this adapter reuses the common row-binding logic.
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


            // Text, image, favourite state and flag are filled from blocksModel at videoPosition,
            // together with the favourite list, not from the asset at position.
            utilityClass.setRecyclerData(blocksModel, videoPosition, commonViewHolder, activity, dataBaseHandler, setUpModel,favoriteMainList);

        }

        @Override
        public int getItemCount() {
            // One for the list built by the outer class.
            return newAssetList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The default is 0, so every row shares one view type and onCreateViewHolder ignores
            // viewType.
            return super.getItemViewType(position);
        }


        /**
         * Both card layouts must define every id looked up here. For example, a missing
         * imgAssetsIcon or assets_title view makes the constructor throw on the calls that follow.
         */
        public class MyVideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage, ivFavTop, shareIcon, favoriteIcon;
            public TextView assetSource, addToFavorite, assetsTitle, tvShare, tvFlagText;
            public ImageView assetsVideoOverLayOnTop;
            public CardView cvMainHolder, assetFlagContainer;
            public SwipeLayout swipeLayout;
            public RelativeLayout bottomBarLayout;
            public LinearLayout titleLayout;
            public ImageView imgAssetsIcon;
            public RelativeLayout videoContainer, headlineContainer;
            public LinearLayout llLeftSwipe, llRightSwipe;


            public MyVideoViewHolder(View itemView) {
                super(itemView);
                assetsImage = itemView.findViewById(R.id.assets_image);
                // The source text view is the assets_title view, and the title text view is the
                // assets_description view.
                assetSource = itemView.findViewById(R.id.assets_title);
                assetsVideoOverLayOnTop = itemView.findViewById(R.id.assets__videoOverLayOnTop);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                assetsTitle = itemView.findViewById(R.id.assets_description);
                cvMainHolder = itemView.findViewById(R.id.mainCardView);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                tvShare = itemView.findViewById(R.id.tvShare);
                videoContainer = itemView.findViewById(R.id.videoContainer);
                headlineContainer = itemView.findViewById(R.id.headlineContainer);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                // The asset icon is always hidden in this row.
                imgAssetsIcon.setVisibility(View.GONE);

                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                // Both text views take the app-wide latoRegular typeface from the AppController
                // singleton, which must already be initialised.
                assetSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                titleLayout = itemView.findViewById(R.id.title);


            }
        }
    }
}
