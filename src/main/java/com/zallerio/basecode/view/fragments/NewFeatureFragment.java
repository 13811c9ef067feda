/*
 * Builds one home-page block as a vertical list of asset cards. getView inflates the given layout,
 * sets the title and spacer, and attaches a NewFeatureAdapter over the block's asset list. The
 * adapter picks a view type for each asset from its type and thumb orientation and creates a
 * matching holder. On bind it builds a per-row helper (NewImageFragment, NewLinkFragment,
 * NewVideoFragment, NewSquareCardFragment or NewFeatureVerticalFragment) and puts that helper's
 * view inside the holder's card. Banner-ad rows are filled by UtilityClass instead. The activity,
 * database handler, setup model, analytics helper and favorites list given here are passed down to
 * the row helpers.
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
import com.zallerio.basecode.view.adapterViewHolder.NewFeatureSquareHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewFeatureVerticalHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewImageHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewLinkHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewVideoHolder;
import com.zallerio.basecode.view.adapterViewHolder.SpacerHolder;

import java.util.ArrayList;

/**
 * A plain object, not an Android Fragment: nothing is built until getView is called, and each call
 * rebuilds the whole block.
 */
public class NewFeatureFragment {

    protected RecyclerView recyclerView;

    protected ProgressBar progressBar;

    private BlocksModel blocksModel;

    private View view;

    private Activity activity;

    private UtilityClass utilityClass;

    private DataBaseHandler dataBaseHandler;

    private GoogleAnalyticsMethods googleAnalyticsMethods;

    private LayoutInflater layoutInflater;

    private TextView tvTitle,tvSpace;

    private SetUpModel setUpModel;

    /**
     * Layout resource inflated by getView. initializeObject looks up recycler_view, tvTitle and
     * tvSpace in it and uses tvSpace and the list without null checks, so the layout must contain
     * them.
     */
    private int layoutId;

    /**
     * The same list reference is handed to the adapter and on to each row helper, so every row
     * works against one shared favorites list.
     */
    private ArrayList<SavedResult> favoriteMainList;

    private HomePageFragment homePageFragment;

    public NewFeatureFragment(Activity activity, BlocksModel blocksModel, int layoutId,
                              UtilityClass utilityClass, DataBaseHandler dataBaseHandler,
                              SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.homePageFragment = homePageFragment;
        this.favoriteMainList = favoriteMainList;

        // The inflater is fetched once from the activity, so later getView calls can reuse it.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a fresh view and replaces the stored one, then builds a new adapter for
     * it. The null parent means the caller must attach the returned view itself.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    /**
     * Needs view to be set, so it runs only from getView, right after inflation.
     */
    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSpace = view.findViewById(R.id.tvSpace);
        try {
            // The title shows only when it is non-empty and the block has at least one asset. For
            // example, title "Top" with an empty asset list hides the title. The try catches
            // failures from the getters, such as a null blocksModel, and then leaves the title as
            // inflated.
            if(blocksModel.getTitle()!=null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getNewAssetList()!=null && blocksModel.getNewAssetList().size()>0){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(blocksModel.getTitle());
            }else{
                tvTitle.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The spacer's existing layout params object is changed in place, before the new view has
        // been laid out. getCardTheme must not return null, or the comparison throws.
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        if(setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }else{
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.VERTICAL,false));
        // The asset list is passed as is. If it is null, getItemCount returns 0 and no row is
        // created or bound.
        NewFeatureAdapter mAdapter = new NewFeatureAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods, homePageFragment, favoriteMainList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Inner class: it reads utilityClass from the enclosing object, since it has no field of its
     * own for it.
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

        public NewFeatureAdapter(ArrayList<NewAssetModel> featureArrayList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> favoriteMainList) {
            this.featureArrayList = featureArrayList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.homePageFragment = homePageFragment;
            this.favoriteMainList = favoriteMainList;
        }

        /**
         * Every non-ad type inflates the same image_type_card layout, and only the holder class
         * differs. onBindViewHolder later uses that class to choose the row helper. Any view type
         * not matched here, including the fallback 1 from getItemViewType, gets a SpacerHolder.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder mainGroup = null;
            if(viewType == Constants.LINKPHOTO_ITEM){
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                mainGroup = new NewImageHolder(itemView);
            }else if(viewType == Constants.LINK_ITEM){
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                mainGroup = new NewLinkHolder(itemView);
            }else if(viewType == Constants.VIDEO_ITEM){
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                mainGroup = new NewVideoHolder(itemView);
            }else if(viewType == Constants.FEATURE_VERTICAL_SQUARE_ITEM){
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                mainGroup = new NewFeatureSquareHolder(itemView);
            }else if(viewType == Constants.FEATURE_VERTICAL_ITEM){
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                mainGroup = new NewFeatureVerticalHolder(itemView);
            }else if(viewType == Constants.BANNERADS_ITEM){
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                // The ad holder depends on the setup's banner interval mode. "manual", compared
                // without case, selects the block-ad holder, and any other value selects the
                // publisher-ad holder. A null mode would throw.
                if(setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual")) {
                    mainGroup = new BlockAdViewBannerAds(itemView);
                }else {
                    mainGroup = new AdViewBannerAds(itemView);
                }
            }else{
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_line, parent, false);
                mainGroup = new SpacerHolder(itemView);
            }
            return mainGroup;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Row content is added with addView on every bind. Children from an earlier bind are
            // removed first, so a recycled holder shows only the current row.
            NewAssetModel assetModel = featureArrayList.get(position);
            // Ad rows are filled by UtilityClass using the row position. The asset fetched above
            // is not used for them.
            if(holder instanceof BlockAdViewBannerAds){
                utilityClass.setBlockAdView(holder,activity,position,blocksModel,setUpModel, "assets");
            }else if(holder instanceof AdViewBannerAds){
                utilityClass.setmPublisherAdView(holder,activity,setUpModel,position);
            }else if(holder instanceof NewImageHolder){
                NewImageHolder vhItem = (NewImageHolder) holder;
                vhItem.cardView.removeAllViews();
                // Each bind creates a new helper for the current asset and position. The helper
                // inflates fragment_feature_data and places the result in the holder's card.
                NewImageFragment newImageFragment = new NewImageFragment(assetModel, position, blocksModel, activity, R.layout.fragment_feature_data, utilityClass, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if(newImageFragment.getView() != null)
                    vhItem.cardView.addView(newImageFragment.getView());
            }else if(holder instanceof NewLinkHolder){
                NewLinkHolder vhItem = (NewLinkHolder) holder;
                vhItem.cardView.removeAllViews();
                NewLinkFragment newLinkFragment = new NewLinkFragment(assetModel, position, activity, blocksModel, R.layout.fragment_feature_data, utilityClass, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if(newLinkFragment.getView() != null)
                    vhItem.cardView.addView(newLinkFragment.getView());
            }else if(holder instanceof NewVideoHolder){
                NewVideoHolder vhItem = (NewVideoHolder) holder;
                vhItem.cardView.removeAllViews();
                // Only the video helper also receives homePageFragment.
                NewVideoFragment newVideoFragment = new NewVideoFragment(assetModel, position, blocksModel, activity, R.layout.fragment_feature_data, utilityClass, dataBaseHandler, setUpModel, googleAnalyticsMethods, homePageFragment, favoriteMainList);
                if(newVideoFragment.getView() != null)
                    vhItem.cardView.addView(newVideoFragment.getView());
            }else if(holder instanceof NewFeatureSquareHolder){
                NewFeatureSquareHolder vhItem = (NewFeatureSquareHolder) holder;
                vhItem.cardView.removeAllViews();
                NewSquareCardFragment newSquareHolder = new NewSquareCardFragment(assetModel, position, activity, blocksModel, R.layout.fragment_feature_data, utilityClass, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if(newSquareHolder.getView() != null)
                    vhItem.cardView.addView(newSquareHolder.getView());
            }else if(holder instanceof NewFeatureVerticalHolder){
                NewFeatureVerticalHolder vhItem = (NewFeatureVerticalHolder) holder;
                vhItem.cardView.removeAllViews();
                NewFeatureVerticalFragment newSquareHolder = new NewFeatureVerticalFragment(assetModel, position, activity, blocksModel, R.layout.fragment_feature_data, utilityClass, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if(newSquareHolder.getView() != null)
                    vhItem.cardView.addView(newSquareHolder.getView());
            }else{
                // The remaining holders come from onCreateViewHolder's spacer branch, so the cast
                // holds. The spacer line is hidden.
                SpacerHolder copyrightHolder = (SpacerHolder) holder;
                copyrightHolder.space.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, which keeps getItemViewType and onBindViewHolder
            // from ever indexing into it.
            return featureArrayList == null ? 0 : featureArrayList.size();
        }

        /**
         * The checks run in order and the first match wins. Type "bannerAds" gives a banner
         * whatever the orientation. "link_photo" with "vertical" gives FEATURE_VERTICAL_ITEM, and
         * with "square" gives FEATURE_VERTICAL_SQUARE_ITEM. "link_photo" with a null or other
         * orientation gives LINKPHOTO_ITEM. "thirdparty_video" with "square" fails all checks and
         * falls through to 1.
         */
        @Override
        public int getItemViewType(int position) {
            if(featureArrayList.get(position).getType()!=null && featureArrayList.get(position).getType().equalsIgnoreCase("bannerAds")){
                return Constants.BANNERADS_ITEM;
            }else if(featureArrayList.get(position).getThumbOrientation()!=null && featureArrayList.get(position).getThumbOrientation().equalsIgnoreCase("vertical") && "link_photo".equalsIgnoreCase(featureArrayList.get(position).getType())){
                return Constants.FEATURE_VERTICAL_ITEM;
            }else if(featureArrayList.get(position).getThumbOrientation()!=null && featureArrayList.get(position).getThumbOrientation().equalsIgnoreCase("square") && "link_photo".equalsIgnoreCase(featureArrayList.get(position).getType())){
                return Constants.FEATURE_VERTICAL_SQUARE_ITEM;
            }else if(featureArrayList.get(position).getType()!=null && (featureArrayList.get(position).getType().equalsIgnoreCase("link_photo") ||featureArrayList.get(position).getType().equalsIgnoreCase("thirdparty_video"))
                    && !"square".equalsIgnoreCase(featureArrayList.get(position).getThumbOrientation()) && !"vertical".equalsIgnoreCase(featureArrayList.get(position).getThumbOrientation())){
                return Constants.LINKPHOTO_ITEM;
            }else if(featureArrayList.get(position).getType()!=null && featureArrayList.get(position).getType().equalsIgnoreCase("link")){
                return Constants.LINK_ITEM;
            }else if(featureArrayList.get(position).getType()!=null && featureArrayList.get(position).getType().equalsIgnoreCase("video")) {
                return Constants.VIDEO_ITEM;
            }else{
                // Fallback for a null or unknown type. onCreateViewHolder turns it into a
                // SpacerHolder unless it equals one of the Constants values checked there.
                return 1;
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;

            public FrameLayout frameLayout;

            public MyViewHolder(View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.mainCardView);
                frameLayout = itemView.findViewById(R.id.image_container);
            }
        }
    }
}
