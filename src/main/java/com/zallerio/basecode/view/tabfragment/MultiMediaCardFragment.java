/*
 * Builds one home-page block as a plain view rather than an Android Fragment. getView inflates the
 * given layout, shows the block title and fills a vertical RecyclerView with NewFeatureAdapter.
 * The adapter maps each NewAssetModel in the block's list to a view type and creates a matching
 * holder. On bind, it fills video and audio cards with views built by NewVideoFragment and
 * NewAudioFragment, fills banner ads through utilityClass, and hides anything else. All
 * collaborators, including the shared favorites list, are passed in and handed down unchanged.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BlockAdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.NewAudioHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewVideoHolder;
import com.zallerio.basecode.view.adapterViewHolder.SpacerHolder;

import java.util.ArrayList;

public class MultiMediaCardFragment {
    private Activity activity;
    private View view;
    private LayoutInflater layoutInflater;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private BlocksModel blocksModel;
    private int layoutId;
    private TextView tvTitle;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private TextView tvSpace;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private HomePageFragment homePageFragment;

    private ArrayList<SavedResult> favoriteMainList;


    public MultiMediaCardFragment(Activity activity, BlocksModel blocksModel, int layoutID, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutID;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.homePageFragment = homePageFragment;


        this.favoriteMainList = favoriteMainList;

        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a fresh view with no parent on every call and rebinds all fields to it, so callers
     * should keep the returned view rather than call this again.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();

        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSpace = view.findViewById(R.id.tvSpace);
        try {
            // The title shows only when it is non-null and non-empty and the block has at least
            // one asset. The try block keeps a failure here from stopping the list setup below.
            if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && (blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(blocksModel.getTitle());
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spacer's height is taken from the cardMargin dimension by changing its layout params
        // in place.
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        } else {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The adapter receives the block's asset list itself, so adapter positions are indexes
        // into that list.
        NewFeatureAdapter newFeatureAdapter = new NewFeatureAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods, homePageFragment, favoriteMainList);
        recyclerView.setAdapter(newFeatureAdapter);
    }


    /**
     * An inner, non-static adapter. Besides its own fields, it uses the outer class's utilityClass
     * for ad binding and for the cards it builds.
     */
    public class NewFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<NewAssetModel> featureArrayList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;

        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private HomePageFragment homePageFragment;
        private ArrayList<SavedResult> favoriteMainList;


        public NewFeatureAdapter(ArrayList<NewAssetModel> assetModelList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> favoriteMainList) {
            this.featureArrayList = assetModelList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.homePageFragment = homePageFragment;
            this.favoriteMainList = favoriteMainList;

        }



        /**
         * The viewType values come from getItemViewType. Video and audio share the image_type_card
         * layout and differ only in holder class.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;

            // view types: 5 video, 8 audio, 3 banner ad, anything else spacer
            if (viewType == Constants.VIDEO_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                holder = new NewVideoHolder(v);
            } else if (viewType == Constants.AUDIO_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                holder = new NewAudioHolder(v);
            } else if (viewType == Constants.BANNERADS_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                // For banner ads the holder kind follows the setup. A "manual" interval display,
                // in any letter case, gets BlockAdViewBannerAds, and any other value gets
                // AdViewBannerAds.
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual"))
                    holder = new BlockAdViewBannerAds(v);
                else
                    holder = new AdViewBannerAds(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_line, parent, false);
                holder = new SpacerHolder(v);
            }


            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Fetched for every view type, though only video and audio cards use it.
            NewAssetModel assets = featureArrayList.get(position);

            // BlockAdViewBannerAds is tested first, so a holder of that class always takes the
            // block-ad path.
            if (holder instanceof BlockAdViewBannerAds) {
                utilityClass.setBlockAdView(holder, activity, position, blocksModel, setUpModel, "assets");
            } else if (holder instanceof AdViewBannerAds) {
                // A failure while loading a publisher ad is logged and leaves the slot as
                // inflated.
                try {
                    utilityClass.setmPublisherAdView(holder, activity, setUpModel, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holder instanceof NewVideoHolder) {
                NewVideoHolder newVideoHolder = (NewVideoHolder) holder;
                // A new NewVideoFragment is built on every bind and receives the asset and its
                // position.
                NewVideoFragment mainAdapter = new NewVideoFragment(assets, position, blocksModel, activity, R.layout.fragment_feature_data, utilityClass, dataBaseHandler, setUpModel ,googleAnalyticsMethods, homePageFragment, favoriteMainList);

                if (mainAdapter.getView() != null) {
                    // Clearing the card first stops a recycled holder from showing a previous
                    // item's content next to the new one.
                    newVideoHolder.cardView.removeAllViews();
                    newVideoHolder.cardView.addView(mainAdapter.getView());
                }
            } else if (holder instanceof NewAudioHolder) {
                NewAudioHolder newAudioHolder = (NewAudioHolder) holder;
                NewAudioFragment mainAdapter = new NewAudioFragment(assets, position, blocksModel, activity, R.layout.fragment_feature_data, utilityClass, dataBaseHandler, setUpModel, googleAnalyticsMethods, homePageFragment, favoriteMainList);

                if (mainAdapter.getView() != null) {
                    newAudioHolder.cardView.removeAllViews();
                    newAudioHolder.cardView.addView(mainAdapter.getView());
                }

            } else {
                // Any other holder is a SpacerHolder with its space hidden, so unknown items take
                // up no room. This cast relies on the final branch of onCreateViewHolder.
                SpacerHolder spacerHolder = (SpacerHolder) holder;
                spacerHolder.space.setVisibility(View.GONE);

            }


        }

        @Override
        public int getItemCount() {
            return featureArrayList.size();
        }


        @Override
        public int getItemViewType(int position) {
            // Checks run in order: assetType video, then assetType audio, then type bannerAds, so
            // an item whose assetType is video shows as video whatever its type. All other items,
            // including ones with null fields, get 1. onCreateViewHolder turns 1 into a spacer as
            // long as it matches none of the three constants.
            if (featureArrayList.get(position).getAssetType() != null && featureArrayList.get(position).getAssetType().equalsIgnoreCase("video")) {
                return Constants.VIDEO_ITEM;
            } else if (featureArrayList.get(position).getAssetType() != null && featureArrayList.get(position).getAssetType().equalsIgnoreCase("audio")) {
                return Constants.AUDIO_ITEM;
            } else if (featureArrayList.get(position).getType() != null && featureArrayList.get(position).getType().equalsIgnoreCase("bannerAds")) {
                return Constants.BANNERADS_ITEM;
            } else {
                return 1;
            }
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            public CardView cardView;

            public FrameLayout frameLayout;

            /**
             * Finds the card and the image container in the item view by id.
             */
            public MyViewHolder(View view) {
                super(view);
                cardView = itemView.findViewById(R.id.mainCardView);
                frameLayout = itemView.findViewById(R.id.image_container);

            }
        }


    }


}
