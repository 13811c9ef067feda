/*
 * Builds the view for one content block whose assets are stacked vertically as video cards, audio
 * cards, banner ads or spacers. The caller constructs it with the block and shared app objects,
 * then calls getView, which inflates layoutId and runs initializeObject to set the title, the gap
 * height and the list adapter. NewFeatureAdapter picks each row's kind from the asset's fields in
 * getItemViewType and inflates a matching holder. At bind time it builds a NewVideoFragment or
 * NewAudioFragment for that single asset and places its view inside the holder's card. Ad rows are
 * filled by UtilityClass, which the inner adapter reaches through the outer instance's
 * utilityClass field.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

    protected ProgressBar progressBar;
    private UtilityClass utilityClass;
    protected RecyclerView recyclerView;
    private Activity activity;
    private BlocksModel blocksModel;
    private View view;
    private LayoutInflater layoutInflater;
    private int layoutId;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private TextView tvTitle,tvSpace;
    private HomePageFragment homePageFragment;
    private ArrayList<SavedResult> favoriteMainList;

    /**
     * Only stores its arguments and looks up the inflater; no view exists until getView runs, so
     * initializeObject depends on getView having set view first.
     */
    public MultiMediaCardFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler,
                                  SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel=setUpModel;
        this.googleAnalyticsMethods=googleAnalyticsMethods;
        this.homePageFragment=homePageFragment;
        this.favoriteMainList=favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView() {

        // The layout is inflated with no parent, so it is detached until the caller adds it; each
        // call inflates and wires a new view, so two calls give two separate views.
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
            // one asset; for example, title "News" with an empty asset list hides it. Any
            // exception thrown here is printed and leaves tvTitle's visibility as the layout set
            // it.
            if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") &&  blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0 )
            {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(blocksModel.getTitle());
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The params object is changed in place, so the new height takes effect through the view's
        // existing params.
        ViewGroup.LayoutParams layoutParams = tvSpace.getLayoutParams();

        // Either card theme gives the tvSpace gap the cardMargin dimension in pixels.
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(
                R.string.card_flat_theme))) {
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);

        }
        else{
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the block's own asset list rather than a copy made here, so
        // getItemCount reads that list's current size.
        recyclerView.setAdapter(new MultiMediaCardFragment.NewFeatureAdapter(blocksModel.getNewAssetList(), blocksModel,
                activity, dataBaseHandler,setUpModel,googleAnalyticsMethods,homePageFragment,favoriteMainList));
    }


    /**
     * Renders each asset of the block as one row; getItemViewType decides the holder class in
     * onCreateViewHolder, and onBindViewHolder then dispatches on that class.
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

        public NewFeatureAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler,
                                 SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> favoriteMainList) {
            this.featureArrayList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel=setUpModel;
            this.googleAnalyticsMethods=googleAnalyticsMethods;
            this.homePageFragment=homePageFragment;
            this.favoriteMainList=favoriteMainList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;

            // Video and audio rows share the image_type_card layout and differ only in holder
            // class.
            if (viewType == Constants.VIDEO_ITEM) {

                View rootView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_type_card, parent, false);
                viewHolder = new NewVideoHolder(rootView2);

            } else if (viewType == Constants.AUDIO_ITEM) {

                View rootView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_type_card, parent, false);
                viewHolder = new NewAudioHolder(rootView2);


            }else if (viewType == Constants.BANNERADS_ITEM) {

                View rootView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ads, parent, false);
                // A case-insensitive "manual" banner interval setting picks BlockAdViewBannerAds;
                // any other value picks AdViewBannerAds.
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual")) {
                    viewHolder = new BlockAdViewBannerAds(rootView2);
                } else {
                    viewHolder = new AdViewBannerAds(rootView2);
                }

            } else {

                // Every view type other than the three constants, including the 1 returned for
                // unmatched assets, gets the spacer layout.
                View rootView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.space_line, parent, false);
                viewHolder = new SpacerHolder(rootView2);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int final_position) {

            // The asset is read for every row, including ad and spacer rows, which do not use it.
            NewAssetModel newAssetModel = featureArrayList.get(final_position);

            if (holder instanceof BlockAdViewBannerAds) {

                // BlockAdViewBannerAds is tested before AdViewBannerAds, so a block-ad holder
                // always takes this branch; the "assets" argument and row position are passed
                // through to UtilityClass.
                utilityClass.setBlockAdView(holder, activity, final_position,
                        blocksModel,setUpModel,"assets");

            } else if (holder instanceof AdViewBannerAds) {
                // A failure while setting up the publisher ad is printed and caught, so the bind
                // finishes and the row keeps whatever it showed.
                try {
                    utilityClass.setmPublisherAdView(holder,activity,setUpModel,final_position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holder instanceof NewVideoHolder) {

                NewVideoHolder newVideoHolder = (NewVideoHolder) holder;
                // A new NewVideoFragment is built on each bind, with the row position as its
                // position and fragment_feature_data as its layout.
                NewVideoFragment newVideoFragment = new NewVideoFragment(newAssetModel ,final_position,
                        blocksModel,activity,R.layout.fragment_feature_data,utilityClass ,dataBaseHandler,setUpModel,googleAnalyticsMethods,homePageFragment, favoriteMainList);
                // Holders are recycled, so the card is cleared first; without this it would keep
                // the previous asset's view beside the new one.
                newVideoHolder.cardView.removeAllViews();
                if (newVideoFragment.getView() != null) {
                    newVideoHolder.cardView.addView(newVideoFragment.getView());
                }
            } else if (holder instanceof NewAudioHolder) {
                NewAudioHolder newAudioHolder = (NewAudioHolder) holder;
                // homePageFragment goes in NewAudioFragment's AudioClickListener slot, so
                // play-button taps on this card are reported to it.
                NewAudioFragment newAudioFragment = new NewAudioFragment(newAssetModel ,final_position,
                        blocksModel,activity,R.layout.fragment_feature_data,utilityClass,dataBaseHandler,setUpModel,googleAnalyticsMethods,homePageFragment, favoriteMainList);
                newAudioHolder.cardView.removeAllViews();
                if (newAudioFragment.getView() != null) {
                    newAudioHolder.cardView.addView(newAudioFragment.getView());
                }
            } else {
                ///set Space (Dummy view in view holder)
                ((SpacerHolder) holder).space.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return featureArrayList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Checks run in order: assetType "video", then assetType "audio", then type
            // "bannerAds", all case-insensitive. For example, assetType "Audio" gives AUDIO_ITEM,
            // assetType null with type "BANNERADS" gives BANNERADS_ITEM, and assetType "image"
            // with type null gives 1. An asset with assetType "video" and type "bannerAds" becomes
            // a video row.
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

            public MyViewHolder(View itemView1) {
                super(itemView1);
                cardView = itemView.findViewById(R.id.mainCardView);
                frameLayout = itemView.findViewById(R.id.image_container);
            }
        }
    }


}
