/*
 * Builds the view for a single link asset within a block. The constructor wraps the given asset in
 * a one-element list, and getView inflates the caller's layout and attaches a vertical
 * RecyclerView driven by LinkAdapter. LinkAdapter picks the flat or standard link card from the
 * setup's card theme, wires the favorite and share icons to UtilityClass, and sets the summary and
 * accent bar. It then hands the row's views to utilityClass.setRecyclerData with linkPosition. The
 * class does not extend Fragment: callers construct it and take the result of getView, and the
 * inner adapter reads utilityClass from the enclosing instance.
 */
package com.zallerio.basecode.view.tabfragment;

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

public class NewLinkFragment implements View.OnClickListener {

    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private SetUpModel setUpModel;
    private View view;
    private LayoutInflater layoutInflater;
    private UtilityClass utilityClass;
    /**
     * Holds exactly the constructor's asset, so the adapter built from it shows one row.
     */
    private ArrayList<NewAssetModel> linkDataList;
    private Activity activity;
    private BlocksModel blocksModel;
    /**
     * layoutId is the outer layout inflated by getView and must contain R.id.recycler_view.
     * linkPosition is the index of this link inside blocksModel's asset list and is used for
     * binding instead of the adapter position.
     */
    private int layoutId, linkPosition;
    private NewAssetModel newAssetModel;
    private DataBaseHandler dataBaseHandler;
    private TextView tvTitle;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private ArrayList<SavedResult> savedResultArrayList;

    public NewLinkFragment(NewAssetModel newAssetModel, int linkPosition, Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> savedResultArrayList) {
        this.newAssetModel = newAssetModel;
        this.linkPosition = linkPosition;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.savedResultArrayList = savedResultArrayList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Wrapping the single asset in a list lets the generic RecyclerView adapter render it, so
        // getItemCount returns 1.
        linkDataList = new ArrayList<>();
        linkDataList.add(newAssetModel);
        Log.e("LINK", "" + linkPosition);
    }

    public View getView() {
        // Inflated with no parent, so the caller must add the returned view itself. Each call
        // inflates a fresh tree and builds a new adapter, replacing the stored view.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Besides the one-element list, the adapter also gets the block model and linkPosition,
        // because the summary and the rest of the row are read from the block at linkPosition.
        recyclerView.setAdapter(new LinkAdapter(linkDataList, blocksModel, activity, dataBaseHandler, linkPosition, setUpModel, googleAnalyticsMethods, savedResultArrayList));

    }

    @Override
    public void onClick(View view) {

    }

    public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.MyViewHolder> {

        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private int linkPosition;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> savedResultArrayList;

        public LinkAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, int linkPosition, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> savedResultArrayList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.linkPosition = linkPosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.savedResultArrayList = savedResultArrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The card theme is compared case-insensitively with the flat-theme string resource,
            // and any other value falls to the standard link_card layout. Inflating against parent
            // without attaching lets RecyclerView supply the layout params.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.link_card_flat, parent, false);

            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.link_card, parent, false);

            }

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final NewAssetModel newAssetModel = newAssetList.get(position);

            // Listeners are set on every bind and capture the bound asset, so a recycled holder
            // acts on the current item rather than the one it was created for.
            holder.favoriteIcon.setOnClickListener(view1 -> utilityClass.addToFavorite(view1, newAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel));

            holder.shareIcon.setOnClickListener(view1 -> utilityClass.Share(view1, newAssetModel, activity));

            try {
                // The accent bar shows only when the flat theme is active and the block's
                // accent-bar setting matches the enabled string. A null theme or accent-bar value
                // throws inside the try, and the catch hides the bar.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getResources().getString(R.string.card_flat_theme)) && blocksModel.getAccentBar().equalsIgnoreCase(activity.getResources().getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }

            try {
                // Color.parseColor throws on a missing or malformed colour string; the catch
                // leaves the bar's existing background in place.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The holder's views are gathered into a CommonViewHolder so
            // utilityClass.setRecyclerData can fill them without knowing this layout's holder
            // type.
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
            commonViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            commonViewHolder.setTvFlagText(holder.tvFlagText);
            commonViewHolder.setImgAssetsIcon(holder.imgAssetsIcon);
            // The summary comes from the block's list at linkPosition, not from newAssetList,
            // whose only position is 0. linkPosition must be a valid index there, or get throws
            // IndexOutOfBoundsException.
            holder.assetsSummary.setText(blocksModel.getNewAssetList().get(linkPosition).getSummary());
            try{
                holder.assetsSummary.setTextColor(Color.parseColor(blocksModel.getTextColor()));
            }catch (Exception e){
                e.printStackTrace();
            }
            // linkPosition rather than position is passed, so the row is filled from the block
            // entry this fragment was created for.
            utilityClass.setRecyclerData(blocksModel, linkPosition, commonViewHolder, activity, dataBaseHandler, setUpModel, savedResultArrayList);

        }

        @Override
        public int getItemCount() {
            // When built by initializeObject this list has one element, so the RecyclerView shows
            // a single row.
            return newAssetList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout bar;
            public TextView assetsSource, assetsTitle, assetsSummary, tvShare, addToFavorite, tvFlagText;
            public ImageView ivFavTop, imgAssetsIcon;
            public ImageView shareIcon, favoriteIcon;
            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public CardView assetFlagContainer;
            public RelativeLayout bottomBarLayout;

            /**
             * Views are looked up once per holder and reused across binds. The three text views
             * get the regular typeface from the AppController singleton here, so binding does not
             * reapply it.
             */
            public MyViewHolder(View view) {
                super(view);
                bar = itemView.findViewById(R.id.bar);

                assetsSource = itemView.findViewById(R.id.asset_source);
                assetsSource.setTypeface(AppController.getInstance().latoRegular);

                assetsTitle = itemView.findViewById(R.id.assets_title);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

                assetsSummary = itemView.findViewById(R.id.assets_summary);
                assetsSummary.setTypeface(AppController.getInstance().latoRegular);

                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                tvShare = itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);

            }
        }
    }
}
