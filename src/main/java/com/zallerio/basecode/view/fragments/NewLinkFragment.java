/*
 * Shows one link asset as a single-row vertical list inside a freshly inflated layout, without
 * being an Android Fragment itself. The constructor wraps the given NewAssetModel in a one-element
 * list and keeps the shared models, database handler and analytics helper. getView inflates the
 * layout and calls initializeObject, which attaches a LinearLayoutManager and a LinkAdapter built
 * from those values. The adapter picks a card layout from the card theme, wires the favorite and
 * share taps, applies the accent bar and text colors, and then passes the row's views in a
 * CommonViewHolder to UtilityClass.setRecyclerData to fill them for linkPosition.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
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
    private NewAssetModel newAssetModel;
    /**
     * Always holds exactly the one asset passed to the constructor, so the adapter's getItemCount
     * is 1.
     */
    private ArrayList<NewAssetModel> linkDataList;
    /**
     * Index into blocksModel's asset list; the adapter uses it for the summary text and for
     * setRecyclerData, not the bound position.
     */
    private int linkPosition;
    private Activity activity;
    private BlocksModel blocksModel;
    private SetUpModel setUpModel;
    private UtilityClass utilityClass;
    private TextView tvTitle;
    private DataBaseHandler dataBaseHandler;
    private View view;
    private int layoutId;
    private ArrayList<SavedResult> favoriteMainList;
    private LayoutInflater layoutInflater;
    private GoogleAnalyticsMethods googleAnalyticsMethods;

    public NewLinkFragment(NewAssetModel newAssetModel, int linkPosition, Activity activity, BlocksModel blocksModel,
                           int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                           GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
        this.newAssetModel = newAssetModel;
        this.linkPosition = linkPosition;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.favoriteMainList = favoriteMainList;
        // The inflater comes from the activity's system service, so getView inflates with the
        // activity's context and theme.
        layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        linkDataList = new ArrayList<>();
        linkDataList.add(newAssetModel);
        Log.e("LINK",""+linkPosition);
    }


    /**
     * Each call inflates a new view, replaces the view field and builds a new adapter, so callers
     * should keep the returned view rather than calling this again for the same screen.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    /**
     * Needs view to be set first, since it looks up recycler_view inside it; getView makes that
     * order hold.
     */
    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives linkDataList, so it always shows one row; it is an inner class and
        // also reads the outer utilityClass field.
        LinkAdapter adapter = new LinkAdapter(linkDataList, blocksModel, activity, dataBaseHandler, linkPosition,
                setUpModel, googleAnalyticsMethods, favoriteMainList);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Binds the single link asset to a card row; the card's data comes from blocksModel at
     * linkPosition through UtilityClass.
     */
    public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.MyViewHolder> {

        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private int linkPosition;
        private SetUpModel setUpModel;
        private ArrayList<SavedResult> favoriteMainList;
        private GoogleAnalyticsMethods googleAnalyticsMethods;

        public LinkAdapter(ArrayList<NewAssetModel> listArrayList, BlocksModel blocksModel, Activity activity,
                           DataBaseHandler dataBaseHandler, int linkPosition, SetUpModel setUpModel,
                           GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = listArrayList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.linkPosition = linkPosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;
        }

        @Override
        public LinkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;

            // A case-insensitive match with the card_flat_theme string selects link_card_flat; any
            // other theme value falls back to link_card. Both layouts need the ids looked up in
            // MyViewHolder.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.link_card_flat, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.link_card, parent, false);
            }
            return new LinkAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(LinkAdapter.MyViewHolder holder, final int position) {

            final NewAssetModel newAssetModel = newAssetList.get(position);

            // The listeners capture this row's asset, so a tap on the favorite or share icon acts
            // on the model at this adapter position.
            holder.favoriteIcon.setOnClickListener(v -> utilityClass.addToFavorite(v, newAssetModel,
                    dataBaseHandler, activity, googleAnalyticsMethods, blocksModel));

            holder.shareIcon.setOnClickListener(v ->
                    utilityClass.Share(v, newAssetModel, activity));

            // The bar is shown only when the accent bar value matches actionEnabled ignoring case;
            // any exception while checking, such as a missing value, hides it.
            try {
                if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }

            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB"; an unparsable value
            // throws, which is caught here and leaves the bar's background unchanged.
            try {
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Gathers this row's views into one holder so setRecyclerData can fill them without
            // knowing this adapter's view holder type.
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

            // The summary is read from blocksModel's asset list at linkPosition, not from
            // newAssetModel bound above.
            holder.assetsSummary.setText(blocksModel.getNewAssetList().get(linkPosition).getSummary());

            try {
                holder.assetsSummary.setTextColor(Color.parseColor(blocksModel.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the listeners and colors are set, and fills title, source, icons, flag
            // and favorite state for linkPosition, checking against favoriteMainList.
            utilityClass.setRecyclerData(blocksModel, linkPosition, commonViewHolder, activity, dataBaseHandler,
                    setUpModel, favoriteMainList);

        }

        @Override
        public int getItemCount() {
            return newAssetList.size();
        }

        /**
         * Finds the row's views once per inflated card; itemView is the view passed to super, so
         * lookups stay inside that card.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout bar;
            public TextView assetsSource, assetsTitle, assetsSummary, addToFavorite, tvShare;
            public ImageView shareIcon, favoriteIcon;
            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public ImageView ivFavTop, imgAssetsIcon;
            public CardView assetFlagContainer;
            public RelativeLayout bottomBarLayout;
            public TextView tvFlagText;

            public MyViewHolder(View view) {
                super(view);
                bar = itemView.findViewById(R.id.bar);
                assetsSource = itemView.findViewById(R.id.asset_source);
                assetsTitle = itemView.findViewById(R.id.assets_title);
                assetsSummary = itemView.findViewById(R.id.assets_summary);

                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);


                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                tvShare = itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);

                // Sets the typeface right after lookup, so asset_source, assets_title and
                // assets_summary must exist in both card layouts or these calls fail on null.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetsSummary.setTypeface(AppController.getInstance().latoRegular);


                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);

            }
        }


    }

}
