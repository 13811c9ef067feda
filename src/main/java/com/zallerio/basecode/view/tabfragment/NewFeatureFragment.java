/*
 * Builds the view for one block (a BlocksModel) whose assets are stacked in a vertical list; it is
 * a plain class that inflates layouts, not an Android Fragment. getView inflates the given layout,
 * shows the block title only when there is something to title, sizes the spacer, and attaches a
 * NewFeatureAdapter over the block's asset list. The adapter picks a row type per asset from its
 * type and thumbnail orientation and creates a matching holder. On bind, ad rows are handed to
 * UtilityClass, and card rows get a fresh helper (NewImageFragment, NewLinkFragment,
 * NewSquareCardFragment or NewFeatureVerticalFragment) whose inflated view replaces the holder
 * card's contents. The same DataBaseHandler, SetUpModel, analytics object and favorites list are
 * passed down unchanged to every helper.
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
import com.zallerio.basecode.view.adapterViewHolder.NewFeatureSquareHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewFeatureVerticalHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewImageHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewLinkHolder;
import com.zallerio.basecode.view.adapterViewHolder.SpacerHolder;

import java.util.ArrayList;

public class NewFeatureFragment {
    private View view;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private BlocksModel blocksModel;
    private int layoutId;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private HomePageFragment homePageFragment;
    protected ProgressBar progressBar;
    protected RecyclerView recyclerView;
    /**
     * Shared favorites list; the same reference goes to the adapter and from there to every
     * per-card helper, so all cards in the block read one list.
     */
    private ArrayList<SavedResult> favoriteMainList;
    private TextView tvTitle,tvSpace;

    /**
     * Only stores collaborators and fetches the inflater from the activity; no view is built until
     * getView is called.
     */
    public NewFeatureFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.homePageFragment = homePageFragment;
        this.favoriteMainList = favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(){
        // Inflates with a null parent, so each call returns a new, unattached tree with its own
        // adapter; callers keep the returned view rather than calling again.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();

        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSpace = view.findViewById(R.id.tvSpace);
/* Title Logic*/
        try {
            // A title is shown only when it is non-null, not empty and the block has at least one
            // asset; for example title "Top" with an empty or null asset list leaves the title
            // GONE. Any exception here, such as a missing tvTitle view, is printed and the title
            // keeps its inflated visibility.
            if(blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("")
                    && blocksModel.getNewAssetList() != null
                    && blocksModel.getNewAssetList().size() > 0){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(blocksModel.getTitle());
            }
            else {
                tvTitle.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // cardMargin set between two cards
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        // The card theme must be non-null, since this check has no try/catch. Both branches apply
        // the cardMargin dimension, so the spacer height is the same for either theme.
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        else {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The asset list may be null; getItemCount turns that into zero rows.
        recyclerView.setAdapter(new NewFeatureAdapter(blocksModel.getNewAssetList(),blocksModel,activity,dataBaseHandler,setUpModel,googleAnalyticsMethods,homePageFragment,favoriteMainList));
    }
    /**
     * Inner (non-static) class: binding uses the enclosing object's utilityClass, which is not
     * among the constructor arguments.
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

        public NewFeatureAdapter(ArrayList<NewAssetModel> featureArrayList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, HomePageFragment homePageFragment, ArrayList<SavedResult> favoriteMainList ) {
            this.featureArrayList = featureArrayList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.homePageFragment = homePageFragment;
            this.favoriteMainList = favoriteMainList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View view;
            // The four card types all use image_type_card as a host; the actual card content comes
            // from a helper view added into the holder's cardView at bind time.
            if (viewType == Constants.LINKPHOTO_ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                viewHolder = new NewImageHolder(view);
            }
            else if (viewType == Constants.LINK_ITEM){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                viewHolder = new NewLinkHolder(view);
            }
            else if (viewType == Constants.FEATURE_VERTICAL_SQUARE_ITEM){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                viewHolder = new NewFeatureSquareHolder(view);
            }
            else if (viewType == Constants.FEATURE_VERTICAL_ITEM){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_type_card, parent, false);
                viewHolder = new NewFeatureVerticalHolder(view);
            }
            // For AD
            else if (viewType == Constants.BANNERADS_ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                // The interval mode must be non-null; "manual" in any letter case selects the
                // block-placed ad holder, any other value the publisher ad holder.
                if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual")){
                    viewHolder = new BlockAdViewBannerAds(view);
                }else {
                    viewHolder = new AdViewBannerAds(view);
                }
            }
            else {
                // Any other type value, including the fallback 1 from getItemViewType, gets a
                // spacer row.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_line, parent, false);
                viewHolder = new SpacerHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Read before dispatch, so ad rows also index the asset list; ad entries are
            // themselves items in featureArrayList and take up a position.
            final NewAssetModel newAssetModel = featureArrayList.get(position);

            if (holder instanceof BlockAdViewBannerAds) {
                // The block ad holder is tested first; it receives the block and the "assets" tag
                // alongside the row position.
                utilityClass.setBlockAdView(holder, activity, position, blocksModel, setUpModel,"assets");

            }
            else if (holder instanceof AdViewBannerAds) {
                utilityClass.setmPublisherAdView(holder, activity, setUpModel, position);
            }
            else if (holder instanceof NewImageHolder){
                NewImageHolder newImageHolder =(NewImageHolder)holder;
                // A new helper is built on every bind and not cached, so each rebind inflates the
                // card again.
                NewImageFragment newImageFragment = new NewImageFragment(newAssetModel,position,blocksModel, activity, R.layout.fragment_feature_data , utilityClass, dataBaseHandler, setUpModel, googleAnalyticsMethods,favoriteMainList);
                newImageHolder.cardView.removeAllViews();
                // getView inflates a new tree on each call, so the null check and the addView
                // below each inflate one; only the second is attached.
                if (newImageFragment.getView() != null){
                    // A new child is added on every bind; views added in earlier binds were
                    // removed above.
                    newImageHolder.cardView.addView(newImageFragment.getView());
                }

            }
            else if (holder instanceof NewLinkHolder){
                NewLinkHolder newLinkHolder =(NewLinkHolder)holder;
                NewLinkFragment newLinkFragment = new NewLinkFragment(newAssetModel,position,activity,blocksModel,R.layout.fragment_feature_data,utilityClass,dataBaseHandler,setUpModel,googleAnalyticsMethods,favoriteMainList);
                newLinkHolder.cardView.removeAllViews();
                if (newLinkFragment.getView() != null){
                    newLinkHolder.cardView.addView(newLinkFragment.getView());
                }
            }
            else if (holder instanceof NewFeatureSquareHolder){
                NewFeatureSquareHolder newFeatureSquareHolder =(NewFeatureSquareHolder)holder;
                NewSquareCardFragment newCardFragment = new NewSquareCardFragment(newAssetModel,position,activity,blocksModel,R.layout.fragment_feature_data,utilityClass,dataBaseHandler,setUpModel,googleAnalyticsMethods,favoriteMainList);
                newFeatureSquareHolder.cardView.removeAllViews();
                if (newCardFragment.getView() != null){
                    newFeatureSquareHolder.cardView.addView(newCardFragment.getView());
                }
            }
            else if (holder instanceof NewFeatureVerticalHolder){
                NewFeatureVerticalHolder newFeatureVerticalHolder =(NewFeatureVerticalHolder)holder;
                NewFeatureVerticalFragment newFeatureVerticalFragment = new NewFeatureVerticalFragment(newAssetModel,position,activity,blocksModel,R.layout.fragment_feature_data,utilityClass,dataBaseHandler,setUpModel,googleAnalyticsMethods,favoriteMainList);
                newFeatureVerticalHolder.cardView.removeAllViews();
                if (newFeatureVerticalFragment.getView() != null){
                    newFeatureVerticalHolder.cardView.addView(newFeatureVerticalFragment.getView());
                }
            }
            else {
                // Only spacer holders reach this branch, given the holders created in
                // onCreateViewHolder; their space view is hidden.
                SpacerHolder spacerHolder = (SpacerHolder)holder;
                spacerHolder.space.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A block with no asset list shows no rows; the title check above also tolerates
            // null.
            return featureArrayList == null ? 0 : featureArrayList.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Type and orientation are compared without regard to case. Examples: type "bannerAds"
            // is an ad whatever its orientation; "link_photo" with orientation "vertical" is a
            // vertical feature card; "link_photo" with "square" is a square card.
            if (featureArrayList.get(position).getType() != null && featureArrayList.get(position).getType().equalsIgnoreCase("bannerAds")){
                return Constants.BANNERADS_ITEM;
            }
            else if (featureArrayList.get(position).getThumbOrientation() != null && featureArrayList.get(position).getThumbOrientation().equalsIgnoreCase("vertical") && "link_photo".equalsIgnoreCase(featureArrayList.get(position).getType())) {
                return Constants.FEATURE_VERTICAL_ITEM;
            }
            else if (featureArrayList.get(position).getThumbOrientation() != null && featureArrayList.get(position).getThumbOrientation().equalsIgnoreCase("square") && "link_photo".equalsIgnoreCase(featureArrayList.get(position).getType())) {
                return Constants.FEATURE_VERTICAL_SQUARE_ITEM;
            }
            else if (featureArrayList.get(position).getType() != null && (featureArrayList.get(position).getType().equalsIgnoreCase("link_photo") || featureArrayList.get(position).getType().equalsIgnoreCase("thirdparty_video")) && !"square".equalsIgnoreCase(featureArrayList.get(position).getThumbOrientation()) && !"vertical".equalsIgnoreCase(featureArrayList.get(position).getThumbOrientation())){
                return Constants.LINKPHOTO_ITEM;
            }
            else if (featureArrayList.get(position).getType() != null && featureArrayList.get(position).getType().equalsIgnoreCase("link")) {
                return Constants.LINK_ITEM;
            }
            else if (featureArrayList.get(position).getType() != null && featureArrayList.get(position).getType().equalsIgnoreCase("video")) {
                return Constants.VIDEO_ITEM;
            }
            else if (featureArrayList.get(position).getType() != null && featureArrayList.get(position).getType().equalsIgnoreCase("audio")) {
                return Constants.AUDIO_ITEM;
            }

            // Used for a null type and for any unrecognised type; onCreateViewHolder maps it to a
            // spacer unless it equals one of the constants checked there.
            return 1;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public FrameLayout frameLayout;
            public MyViewHolder(View view) {
                super(view);
                cardView = view.findViewById(R.id.mainCardView);
                frameLayout = view.findViewById(R.id.image_container);
            }
        }
    }
}
