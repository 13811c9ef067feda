/*
 * Renders one asset as a single vertical-style card. The constructor wraps the asset in a
 * one-element list, and getView inflates the given layout and attaches a FeatureVerticalAdapter to
 * its recycler_view. The adapter inflates a flat or regular card depending on the setup's card
 * theme. On bind it wires the favorite and share icons to UtilityClass and sets the accent bar's
 * visibility and colour from the block. It then passes the holder's views to
 * UtilityClass.setRecyclerData through a CommonViewHolder, which fills the card's content.
 * NewFeatureFragment's adapter creates a new instance on each bind of a vertical link_photo row.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class NewFeatureVerticalFragment {

    protected RecyclerView recyclerView;

    protected ProgressBar progressBar;

    private BlocksModel blocksModel;

    private View view;

    private Activity activity;

    private UtilityClass utilityClass;

    private DataBaseHandler dataBaseHandler;

    private GoogleAnalyticsMethods googleAnalyticsMethods;

    private LayoutInflater layoutInflater;

    private TextView tvTitle;

    private SetUpModel setUpModel;

    private int layoutId;

    private NewAssetModel newAssetModel;

    private ArrayList<SavedResult> favoriteMainList;

    /**
     * Position of this card in the parent block's list. It is passed to setRecyclerData instead of
     * the inner adapter position, which is always 0 here.
     */
    private int cardPosition;

    /**
     * Holds only newAssetModel, added in the constructor, so the inner list always has exactly one
     * row.
     */
    private ArrayList<NewAssetModel> linkDataList;

    public NewFeatureVerticalFragment(NewAssetModel newAssetModel, int cardPosition, Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
        this.newAssetModel = newAssetModel;
        this.cardPosition = cardPosition;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.favoriteMainList = favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The card shows only its own asset
        linkDataList = new ArrayList<>();
        linkDataList.add(newAssetModel);
        Log.e("VERICCAL", cardPosition+"");
    }

    /**
     * Each call inflates a new view and builds a new adapter over the same one-asset list.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        FeatureVerticalAdapter mAdapter = new FeatureVerticalAdapter(linkDataList, blocksModel, activity, dataBaseHandler, cardPosition, setUpModel, googleAnalyticsMethods, favoriteMainList);
        recyclerView.setAdapter(mAdapter);
    }

    public class FeatureVerticalAdapter extends RecyclerView.Adapter<FeatureVerticalAdapter.FeatureViewHolder> {
        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private int cardPosition;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public FeatureVerticalAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, int cardPosition, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.cardPosition = cardPosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;
        }

        @NonNull
        @Override
        public FeatureVerticalAdapter.FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            if(setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)))
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_vertical_card_flat, parent, false);
            else
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_vertical_card, parent, false);
            return new FeatureViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FeatureViewHolder holder, int position) {
            final NewAssetModel assetsModel = newAssetList.get(position);
            // Listeners are set on every bind and capture this bind's asset, so a reused holder
            // always acts on the current asset.
            holder.favoriteIcon.setOnClickListener(v -> utilityClass.addToFavorite(v, assetsModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel));
            holder.shareIcon.setOnClickListener(v -> utilityClass.Share(v, assetsModel, activity));
            try{
                // The accent bar shows only when the block's value matches the actionEnabled
                // string without case. Any failure, such as a null value, hides the bar.
                if(blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))){
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }

            }catch (Exception e){
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }
            try{
                // A missing or unparseable colour throws, and the exception is only logged, so the
                // bar keeps the layout's own background.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            }catch (Exception e){
                e.printStackTrace();

            }
            // Gathers this holder's views so UtilityClass can fill them through one shared method.
            // ivFavTop is not passed on.
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            commonViewHolder.setViewHolder(holder);
            commonViewHolder.setSwipeLayout(holder.swipeLayout);
            commonViewHolder.setLlLeftSwipe(holder.llLeftSwipe);
            commonViewHolder.setLlRightSwipe(holder.llRightSwipe);
            commonViewHolder.setTvFavorite(holder.addToFavorite);
            commonViewHolder.setTvShare(holder.tvShare);
            commonViewHolder.setTvSource(holder.assetsSource);
            commonViewHolder.setTvTitle(holder.assetsTitle);
            commonViewHolder.setIvFav(holder.favoriteIcon);
            commonViewHolder.setIvShare(holder.shareIcon);
            commonViewHolder.setAssetsImage(holder.assetsImage);
            commonViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            commonViewHolder.setTvFlagText(holder.tvFlagText);
            commonViewHolder.setImgAssetsIcon(holder.imgAssetsIcon);

            // Receives the card's position in the parent list and the block, not the single asset
            // bound here.
            utilityClass.setRecyclerData(blocksModel, cardPosition, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

        }

        @Override
        public int getItemCount() {
            // Always 1, since the list is the one-element linkDataList built in the constructor.
            return newAssetList.size();
        }

        /**
         * Looks up all card views by id. Both the flat and the regular card layouts must provide
         * asset_source and asset_title, because setTypeface is called on them without a null
         * check.
         */
        public class FeatureViewHolder extends RecyclerView.ViewHolder {
        public TextView assetsSource,addToFavorite,tvShare;
        public TextView assetsTitle;
        public ImageView assetsImage,shareIcon,favoriteIcon,imgAssetsIcon,ivFavTop;
        public SwipeLayout swipeLayout;
        public LinearLayout llLeftSwipe,llRightSwipe;
        public RelativeLayout bottomBarLayout;
        public CardView assetFlagContainer;
        public TextView tvFlagText;

            public FeatureViewHolder(View itemView) {
                super(itemView);

                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsSource =  itemView.findViewById(R.id.asset_source);
                addToFavorite =  itemView.findViewById(R.id.addToFavorite);
                assetsTitle =  itemView.findViewById(R.id.asset_title);
                llLeftSwipe =  itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe =  itemView.findViewById(R.id.ll_right_swipe);
                tvShare =  itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                assetFlagContainer =itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);


                // Both text views use the regular Lato face held by AppController's shared
                // instance.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

            }
        }
    }
}
