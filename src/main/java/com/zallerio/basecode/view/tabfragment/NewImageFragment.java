/*
 * Builds a standalone view that shows one image asset of a block as a single card in a vertical
 * RecyclerView. The constructor wraps the asset in a one-element list and records its index within
 * the block. getView inflates layoutId, attaches an ImageAdapter over that list, and then works
 * out topVideoViewHeight from the screen width. Each view holder sizes its image area with that
 * height. On bind the adapter applies the block's theme colors and accent bar rule, then hands the
 * card's views and the asset's block index to utilityClass. It extends nothing, so it is a plain
 * class rather than an Android Fragment.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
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
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class NewImageFragment {
    private View view;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private int layoutId;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private BlocksModel blocksModel;
    private NewAssetModel newAssetModel;
    /**
     * This stays 0 until settingVideoConfiguration runs, and also stays 0 if no WindowManager is
     * available. The view holder constructor reads it to size the image area.
     */
    private int topVideoViewHeight;
    /**
     * This is the asset's index within the block's asset list, not within imageList. The adapter
     * forwards it to utilityClass in place of its own row position.
     */
    private int imagePosition;
    private ArrayList<NewAssetModel> imageList;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private ArrayList<SavedResult> favoriteMainList;

    public NewImageFragment(NewAssetModel assetModel, int position,
                            BlocksModel blocksModel, Activity activity, int layoutId,
                            UtilityClass utilityClass, DataBaseHandler dataBaseHandler,
                            SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods,
                            ArrayList<SavedResult> favoriteMainList) {
        this.newAssetModel = assetModel;
        this.imagePosition = position;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.favoriteMainList = favoriteMainList;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The list always has exactly one element, so the adapter shows one row and its position p
        // is always 0.
        imageList = new ArrayList<>();
        imageList.add(newAssetModel);

        Log.e("IMAGE", "" + position);
    }


    /**
     * The adapter is attached before the height is computed. This still works because RecyclerView
     * creates its holders during a layout pass, which happens only after the returned view is
     * attached, by which time topVideoViewHeight is set.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        settingVideoConfiguration();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new ImageAdapter(imageList, blocksModel, activity, dataBaseHandler, imagePosition,
                setUpModel, googleAnalyticsMethods,favoriteMainList));
    }

    // Height for a 16:9 area across the screen width, less a small density-based margin
    private void settingVideoConfiguration() {
        Display display;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the height is left at its previous value, which is 0 on the
        // first call.
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            int topVideoViewWidth = screenSize.x;
            // Integer division truncates the result. For example, a 1080 px wide screen gives 1080
            // * 9 / 16 = 607.
            topVideoViewHeight = (topVideoViewWidth * 9) / 16;
            display.getSize(screenSize);
            // The value is rounded to the nearest pixel by adding 0.5 before the int cast. At
            // density 3.0 this gives 3.0 * 9.6 + 0.5 = 29.3, which becomes 29, so the 1080 px
            // example ends at 607 - 29 = 578.
            int bottomCropPx = (int) (activity.getResources().getDisplayMetrics().density * 9.6 + 0.5);
            topVideoViewHeight -= bottomCropPx;
        }
    }


    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        /**
         * A copy of the fragment's imagePosition. It is used at bind time instead of the adapter
         * position, because the adapter's single row says nothing about where the asset sits in
         * the block.
         */
        private int imagePosition;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public ImageAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity,
                            DataBaseHandler dataBaseHandler, int imagePosition, SetUpModel setUpModel,
                            GoogleAnalyticsMethods googleAnalyticsMethods,
                            ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.imagePosition = imagePosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // The theme is matched case-insensitively against card_flat_theme. The flat and
            // standard photo layouts must both provide every id the holder looks up.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_link_photo_flat, parent, false);
            } else {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_link_photo, parent, false);
            }
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int p) {
            NewAssetModel imageModel = newAssetList.get(p);
            // Both listeners capture the single image asset. They are set again on each bind so a
            // recycled holder never keeps old listeners.
            holder.favoriteIcon.setOnClickListener(view -> utilityClass.addToFavorite(view, imageModel, dataBaseHandler, activity,
                    googleAnalyticsMethods, blocksModel));
            holder.shareIcon.setOnClickListener(view -> utilityClass.Share(view, imageModel, activity));
            try {
                // Only the flat theme tints the title area with the block background. An
                // unparsable color just leaves the layout's default.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    holder.titleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The accent bar is visible only in the flat theme when accentBar equals the
                // actionEnabled string. Any exception, such as a null value, hides it.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) &&
                        blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }
            try {
                // The accent color is applied even when the bar is hidden, so it is already
                // correct if visibility changes on a later bind.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // All four views share one try block, so a bad text color on the first call sends
                // every one of them to applicationDarkTextColor together.
                holder.favoriteIcon.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                holder.shareIcon.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                holder.addToFavorite.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                holder.tvShare.setTextColor(Color.parseColor(blocksModel.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                holder.shareIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                holder.addToFavorite.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                holder.tvShare.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
            }
            // A CommonViewHolder is built fresh on each bind, carrying the image, play icon and
            // asset icon views in addition to those the headline card uses.
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            commonViewHolder.setViewHolder(holder);
            commonViewHolder.setSwipeLayout(holder.swipeLayout);
            commonViewHolder.setAssetsImage(holder.assetsImage);
            commonViewHolder.setLlLeftSwipe(holder.llLeftSwipe);
            commonViewHolder.setLlRightSwipe(holder.llRightSwipe);
            commonViewHolder.setTvFavorite(holder.addToFavorite);
            commonViewHolder.setTvShare(holder.tvShare);
            commonViewHolder.setTvSource(holder.assetsSource);
            commonViewHolder.setTvTitle(holder.assetsTitle);
            commonViewHolder.setIvFav(holder.favoriteIcon);
            commonViewHolder.setIvShare(holder.shareIcon);
            commonViewHolder.setPlayIcon(holder.assetsVideoOverLayOnTop);
            commonViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            commonViewHolder.setTvFlagText(holder.tvFlagText);
            commonViewHolder.setImgAssetsIcon(holder.imgAssetsIcon);
            // Here imagePosition is passed instead of p, because p is always 0 while the block
            // data must be read at the asset's real index.
            utilityClass.setRecyclerData(blocksModel, imagePosition, commonViewHolder, activity,
                    dataBaseHandler, setUpModel, favoriteMainList);
        }

        @Override
        public int getItemCount() {
            return newAssetList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // This adapter has only one view type, so it defers to the default value.
            return super.getItemViewType(position);
        }

        /**
         * This inner class reads the enclosing fragment's topVideoViewHeight and activity when it
         * is constructed, so holders must not be created before settingVideoConfiguration has run.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView assetsSource, assetsTitle, addToFavorite;
            public ImageView assetsImage, favoriteIcon, shareIcon, assetsVideoOverLayOnTop;
            public TextView tvShare, tvFlagText;
            public RelativeLayout videoFirstImglayout;
            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe, llRightSwipe, titleLayout;
            public ImageView ivFavTop, imgAssetsIcon;
            public CardView assetFlagContainer;
            public RelativeLayout bottomBarLayout;

            public MyViewHolder(View view) {
                super(view);
                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsSource = itemView.findViewById(R.id.assets_title);
                assetsTitle = itemView.findViewById(R.id.assets_description);
                assetsVideoOverLayOnTop = itemView.findViewById(R.id.assets__videoOverLayOnTop);
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                tvShare = itemView.findViewById(R.id.tvShare);
                titleLayout = itemView.findViewById(R.id.title);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                videoFirstImglayout = itemView.findViewById(R.id.videoFirstImglayout);
                // The image container gets full width and the computed height, while the image
                // itself gets the display width at that same height. Any failure, such as a
                // missing view, is logged and the XML sizes stay in place.
                try {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight
                    );
                    videoFirstImglayout.setLayoutParams(lp);
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                            width, topVideoViewHeight
                    );
                    assetsImage.setLayoutParams(lp2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
