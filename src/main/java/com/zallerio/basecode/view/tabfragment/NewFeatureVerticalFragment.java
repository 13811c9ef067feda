/*
 * Builds the view for a single asset shown as a vertical feature card. The constructor wraps the
 * asset in a one-element list; getView inflates the layout, attaches a FeatureVerticalAdapter over
 * that list, then computes topVideoViewHeight from the screen width, which each FeatureViewHolder
 * reads as the height of its image area. Binding wires favorite and share taps to UtilityClass,
 * shows the accent bar only for the flat theme, and passes the row's views to
 * UtilityClass.setRecyclerData through a CommonViewHolder, keyed by the card's position in the
 * outer list.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
    private View view;
    private NewAssetModel newAssetModel;
    private int cardPosition;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private BlocksModel blocksModel;
    private int layoutId;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    // set height of top video view
    private int topVideoViewHeight;
    protected RecyclerView recyclerView;
    /**
     * Holds exactly the one asset given to the constructor, so the inner list always has a single
     * row.
     */
    private ArrayList<NewAssetModel> linkDataList;
    private ArrayList<SavedResult> favoriteMainList;
    private TextView tvTitle;
    protected ProgressBar progressBar;

    /**
     * cardPosition is the asset's index in the enclosing block list; it is stored here and
     * forwarded to the adapter for binding.
     */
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
        layoutInflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        linkDataList = new ArrayList<>();
        linkDataList.add(newAssetModel);

        Log.e("VERICCAL",""+cardPosition);
    }

    public View getView(){
        // Order matters only in that the holder constructor reads topVideoViewHeight, so the
        // height must be computed before the RecyclerView lays out and creates its row.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        settingVideoConfiguration();

        return view;
    }
    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Receives cardPosition so that binding can address this card within the block rather than
        // the inner list.
        recyclerView.setAdapter(new FeatureVerticalAdapter(linkDataList, blocksModel, activity, dataBaseHandler,cardPosition,setUpModel,googleAnalyticsMethods,favoriteMainList));
    }

    // set Dynamic height of video inside the card according to device width
    private void settingVideoConfiguration() {
        // Without a WindowManager the height is not recomputed and keeps its previous value.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point deviceDisplay = new Point();
            display.getSize(deviceDisplay);
            int screenWidth = deviceDisplay.x;

            //get the height of video viewer for 16x9  video size screenWidth/16*9
            int width = screenWidth;
            // Integer division truncates; a 1080 px wide screen gives 1080 * 9 / 16 = 607.
            topVideoViewHeight = (width * 9) / 16;
            Resources resources = activity.getResources();
            final float scale = resources.getDisplayMetrics().density;
            //converting dp into pixels
            double dps = 9.6;
            // Converts 9.6 dp to pixels with rounding; at density 3.0 this is (int)(28.8 + 0.5) =
            // 29 px.
            int pixels = (int) (dps * scale + 0.5f);

            // Final height is the 16:9 height minus that inset; for the 1080 px, density 3.0
            // example, 607 - 29 = 578 px.
            topVideoViewHeight = ((width * 9) / 16) - pixels;
            display.getSize(deviceDisplay);
        }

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
        @Override
        public FeatureVerticalAdapter.FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The card theme must be non-null; the flat theme uses the flat card layout, every
            // other theme the standard one.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_vertical_card_flat,parent,false);
            }
            else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_vertical_card,parent,false);
            }
            return new FeatureVerticalAdapter.FeatureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FeatureVerticalAdapter.FeatureViewHolder holder, int position) {
            final NewAssetModel newAssetModel=  newAssetList.get(position);
            // Both lambdas capture this row's asset, so taps act on the asset bound here.
            holder.favoriteIcon.setOnClickListener(view -> utilityClass.addToFavorite(view,newAssetModel,dataBaseHandler,activity,googleAnalyticsMethods,blocksModel));
            holder.shareIcon.setOnClickListener(view -> utilityClass.Share(view,newAssetModel,activity));

            try {
                // The accent bar shows only when the theme is flat and the block's accent bar
                // value equals the enabled string, ignoring case; a null accent bar value throws
                // and the catch hides the bar.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) && blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))){
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                }
                else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }
            /*Setting color for Accent Bar*/
            try {
                // A null or unparsable accent color throws; the error is printed and the bar keeps
                // its current background.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // A new CommonViewHolder is built per bind to pass this holder's views to the shared
            // UtilityClass binding code.
            final CommonViewHolder commonViewHolder = new CommonViewHolder();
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
            // Passes cardPosition from the outer list, not the local position, which is always 0
            // here.
            utilityClass.setRecyclerData(blocksModel, cardPosition,commonViewHolder,activity,dataBaseHandler,setUpModel,favoriteMainList);
        }

        @Override
        public int getItemCount() {
            // Always 1 in this class, since the list is built with a single asset.
            return newAssetList.size();
        }
        public class FeatureViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage,favoriteIcon,imgAssetsIcon,shareIcon,ivFavTop;
            public TextView assetsSource, addToFavorite,assetsTitle,tvShare,tvFlagText;
            public LinearLayout llLeftSwipe,llRightSwipe,mainRelativeLayout;
            public RelativeLayout bottomBarLayout;
            public SwipeLayout swipeLayout;
            public CardView assetFlagContainer;
            public FeatureViewHolder(final View itemView) {
                super(itemView);
                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsSource = itemView.findViewById(R.id.asset_source);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                assetsTitle = itemView.findViewById(R.id.asset_title);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                tvShare = itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);

                mainRelativeLayout = itemView.findViewById(R.id.mainRelativeLayout);
                // Fonts come from the AppController singleton, so it must be initialised before
                // any holder is created.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);


               // width*9/16 is used to calculate the height for a 16:9 video
                try{
                    // Replaces the row's layout params: full width, height topVideoViewHeight,
                    // aligned right, with margins of 10 raw pixels on the top and right. If
                    // mainRelativeLayout is missing, the exception is printed and the inflated
                    // params remain.
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                    lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp2.setMargins(0,10,10,0);
                    mainRelativeLayout.setLayoutParams(lp2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
