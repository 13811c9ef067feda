/*
 * Shows a single image asset as one card inside a vertical RecyclerView. The constructor wraps the
 * given NewAssetModel in a one-element list. getView inflates layoutId, attaches an ImageAdapter
 * over that list and then computes topVideoViewHeight, a 16:9 height derived from the screen
 * width. Under the flat theme, the adapter's view holder uses that height to size the image area.
 * Binding wires the favourite and share taps to UtilityClass, applies block colours with
 * fallbacks, and passes the widgets in a CommonViewHolder to setRecyclerData together with the
 * stored imagePosition.
 */
package com.zallerio.basecode.view.fragments;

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

public class NewImageFragment{

    private View view;
    private LayoutInflater layoutInflater;
    /**
     * The one asset this block shows. It is also the only element of imageList.
     */
    private NewAssetModel newAssetModel;
    private Activity activity;
    private BlocksModel blocksModel;
    /**
     * topVideoViewHeight stays 0 until settingVideoConfiguration runs with a non-null
     * WindowManager.
     */
    private int layoutId,topVideoViewHeight;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    protected RecyclerView recyclerView;
    private ArrayList<NewAssetModel> imageList;
    protected ProgressBar progressBar;
    /**
     * This index is given by the caller and forwarded unchanged to setRecyclerData in place of the
     * adapter position.
     */
    private int imagePosition;
    private ArrayList<SavedResult> favoriteMainList;


    public NewImageFragment(NewAssetModel newAssetModel, int imagePosition, BlocksModel blocksModel,
                            Activity activity, int layoutId, UtilityClass utilityClass,
                            DataBaseHandler dataBaseHandler, SetUpModel setUpModel,GoogleAnalyticsMethods googleAnalyticsMethods,ArrayList<SavedResult> favoriteMainList) {

        this.newAssetModel = newAssetModel;
        this.imagePosition = imagePosition;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.favoriteMainList=favoriteMainList;
        this.googleAnalyticsMethods=googleAnalyticsMethods;


        layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because the list holds exactly one element, getItemCount is 1 and adapter position 0 is
        // always newAssetModel.
        imageList=new ArrayList<>();
        imageList.add(newAssetModel);
        // This writes imagePosition at error level under the tag IMAGE each time the block is
        // constructed.
        Log.e("IMAGE",""+imagePosition);

    }

    /**
     * The adapter is set before the height is computed. The holders read topVideoViewHeight in
     * their constructor, which RecyclerView calls during a later layout pass, so the value must be
     * ready by the time this method returns.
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
        // imagePosition is passed separately because binding uses it instead of the adapter's own
        // position.
        recyclerView.setAdapter(new ImageAdapter(imageList, blocksModel, activity, dataBaseHandler, imagePosition, setUpModel,googleAnalyticsMethods,favoriteMainList));


    }

    /**
     * <p>DynamicSettingVideo player height according ratio 16:9</p>
     * For card Theme
     */
    private void settingVideoConfiguration() {

        // If the service lookup returns null, topVideoViewHeight stays 0 and a flat-theme image
        // area gets zero height.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        if (windowManager != null) {

            Display screenDisplay = windowManager.getDefaultDisplay();
            Point screenSize = new Point();
            screenDisplay.getSize(screenSize);
            int widthOfVideo = screenSize.x;
            // Only For view Type Flat
            topVideoViewHeight = ((widthOfVideo * 9) / 16) - (int) (activity.getResources().getDisplayMetrics().density * 9.6 + 0.5);

            screenDisplay.getSize(screenSize);
        }


    }

    /**
     * Binds the single image card. There is one view type, and the layout is chosen by the card
     * theme.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
        private ArrayList<NewAssetModel> newAssetList;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private BlocksModel blocksModel;
        private int imagePosition;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;



        public ImageAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel,
                            Activity activity, DataBaseHandler dataBaseHandler, int imagePosition, SetUpModel setUpModel,GoogleAnalyticsMethods googleAnalyticsMethods,ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.imagePosition = imagePosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods=googleAnalyticsMethods;
            this.favoriteMainList=favoriteMainList;

        }

        /**
         * The flat theme inflates new_link_photo_flat and every other theme inflates
         * new_link_photo. The holder constructor applies the computed height only in the flat
         * case.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            MyViewHolder viewHolder;
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_link_photo_flat, parent, false);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_link_photo, parent, false);

            }
            viewHolder = new MyViewHolder(v);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {


            // Here position is always 0, so this is the asset given to the outer constructor.
            final NewAssetModel newAssetModel = newAssetList.get(position);


            // The listeners capture this bind's model, so they act on the asset currently shown.
            holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    utilityClass.addToFavorite(v, newAssetModel, dataBaseHandler, activity,googleAnalyticsMethods,blocksModel);

                }
            });

            holder.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utilityClass.Share(v, newAssetModel, activity);

                }
            });




            // The title strip takes the block background only under the flat theme. If the value
            // is null or cannot be parsed, the strip keeps its inflated colour.
            try {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    holder.titleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The bar is shown only when getAccentBar() matches actionEnabled, ignoring case.
                // A null value is caught and hides the bar.
                if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }
            try {
                // If the accent colour cannot be parsed, the bar keeps the colour it had from
                // inflation or from its last bind.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // One text colour tints all four action widgets. If parsing fails at any step, the
                // catch resets all four to applicationDarkTextColor, including any that were
                // already tinted.
                holder.favoriteIcon.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                holder.shareIcon.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                holder.addToFavorite.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                holder.tvShare.setTextColor(Color.parseColor(blocksModel.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.favoriteIcon.setColorFilter(ContextCompat.getColor(activity,R.color.applicationDarkTextColor));
                holder.shareIcon.setColorFilter(ContextCompat.getColor(activity,R.color.applicationDarkTextColor));
                holder.addToFavorite.setTextColor(ContextCompat.getColor(activity,R.color.applicationDarkTextColor));
                holder.tvShare.setTextColor(ContextCompat.getColor(activity,R.color.applicationDarkTextColor));
            }



            /** New DynamicView **/
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            // Compared with headline cards, this also passes the image, the play overlay icon and
            // the asset icon for setRecyclerData to fill.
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
            // The stored imagePosition is passed, not the adapter position, because the adapter
            // position is always 0 in this one-item list.
            utilityClass.setRecyclerData(blocksModel, imagePosition, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

        }

        @Override
        public int getItemCount() {
            // This is always 1, since the list is built from a single asset in the outer
            // constructor.
            return newAssetList.size();
        }

        /**
         * Looks up the card's widgets once. Under the flat theme it also resizes the image area to
         * the height the outer class computed.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView assetsImage,assetsVideoOverLayOnTop,ivFavTop,imgAssetsIcon;
            public TextView assetsSource,assetsTitle,addToFavorite,tvFlagText,tvShare;
            public SwipeLayout swipeLayout;
            public ImageView shareIcon,favoriteIcon;
            public RelativeLayout videoFirstImglayout,bottomBarLayout;
            public LinearLayout llLeftSwipe, llRightSwipe, titleLayout;
            public CardView assetFlagContainer;

            public MyViewHolder(View itemView) {
                super(itemView);
                assetsImage = itemView.findViewById(R.id.assets_image);
                // assetsSource is found by the assets_title id and assetsTitle by
                // assets_description. setRecyclerData receives them as the source and title views
                // respectively.
                assetsSource = itemView.findViewById(R.id.assets_title);

                assetsTitle = itemView.findViewById(R.id.assets_description);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);

                // Both text views use the shared regular typeface from AppController, applied once
                // here rather than on every bind.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);


                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);

                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);


                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                tvShare=itemView.findViewById(R.id.tvShare);
                assetsVideoOverLayOnTop=itemView.findViewById(R.id.assets__videoOverLayOnTop);
                ivFavTop=itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon=itemView.findViewById(R.id.imgAssetsIcon);
                assetFlagContainer=itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText=itemView.findViewById(R.id.tvFlagText);
                bottomBarLayout=itemView.findViewById(R.id.bottomBarLayout);
                videoFirstImglayout=itemView.findViewById(R.id.videoFirstImglayout);

                titleLayout=itemView.findViewById(R.id.title);

                // Any failure in this block is printed, and the views keep their inflated sizes.
                // The layout params are replaced entirely, so any margins or rules set in the XML
                // for these two views are dropped.
                try {
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        // The image container fills the width and takes topVideoViewHeight as its
                        // height, for example 578 pixels on a 1080-pixel-wide screen at density
                        // 3.0.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                topVideoViewHeight);

                        videoFirstImglayout.setLayoutParams(params);

                        Display display = activity.getWindowManager().getDefaultDisplay();

                        // This uses the same display width that settingVideoConfiguration used, so
                        // the image view matches the width the 16:9 height was computed from.
                        int width = display.getWidth();
                        RelativeLayout.LayoutParams paramsImageView = new RelativeLayout.LayoutParams(
                                width,
                                topVideoViewHeight);
                        assetsImage.setLayoutParams(paramsImageView);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
