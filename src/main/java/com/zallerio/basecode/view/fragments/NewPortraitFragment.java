/*
 * Builds one home-screen block as a standalone view: an optional title, a spacer and a
 * three-column grid of portrait asset cards. The caller constructs it with block data and helpers,
 * then calls getView, which inflates the layout and attaches the adapter. The adapter has a single
 * row type, whose layout is chosen by card theme. On each bind it sets the accent bar, then hands
 * the title, image, flag views and swipe layout to the shared utility through a CommonViewHolder,
 * together with the block and position. No ad rows or click listeners are set up here.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

/**
 * A plain helper rather than an Android Fragment subclass: it only produces a View. The inner
 * adapter reads this object's utilityClass.
 */
public class NewPortraitFragment {
    protected ProgressBar progressBar;
    protected RecyclerView recyclerView;
    private LayoutInflater layoutInflater;
    private View view;

    private Activity activity;
    private BlocksModel blocksModel;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private int layoutId;
    private TextView tvTitle, tvSpace;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private ArrayList<SavedResult> favoriteMainList;

    public NewPortraitFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.favoriteMainList = favoriteMainList;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a new view, replaces the stored one and wires it. Later steps depend on
     * this field.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);

        // A null or empty title hides the header with GONE; any other value is shown as given.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        tvSpace = view.findViewById(R.id.tvSpace);
        final ViewGroup.LayoutParams layoutParams = tvSpace.getLayoutParams();
        // The spacer always uses cardMargin, whatever the card theme. On any exception the params
        // are not re-applied, so the inflated height stays.
        try {
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            tvSpace.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Each card takes one span, so rows hold three cards. For example, seven assets fill three
        // rows, the last with one card.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);


        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter sizes itself from the block's asset list and binds rows by position in it.
        recyclerView.setAdapter(new PortraitAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList));
    }

    public class PortraitAdapter extends RecyclerView.Adapter<PortraitAdapter.MyViewHolder> {
        private ArrayList<NewAssetModel> headlineList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public PortraitAdapter(ArrayList<NewAssetModel> headlineList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
            this.headlineList = headlineList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = favoriteMainList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // A flat theme uses new_portrait_card_flat, and any other theme uses
            // new_portrait_card.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_portrait_card_flat, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_portrait_card, parent, false);

            }

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            //set bottom enable and disable
            try {
                // The accent bar shows only when the block's flag equals actionEnabled, ignoring
                // case; a failure such as a null flag hides it.
                if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);

                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }

            //set bottom accent color
            try {
                // A color string that fails to parse leaves the bar's current background.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));

            } catch (Exception e) {
                e.printStackTrace();

            }

            //set viewHolder
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            // Only title, image, flag and swipe views are supplied, so the utility gets fewer
            // views than a mega card provides.
            commonViewHolder.setViewHolder(holder);

            //set title
            commonViewHolder.setTvTitle(holder.assetsTitle);
            //set assetsImage
            commonViewHolder.setAssetsImage(holder.assetsImage);
            //set assetFlagContainer
            commonViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            //set tvFlagText
            commonViewHolder.setTvFlagText(holder.tvFlagText);
            commonViewHolder.setSwipeLayout(holder.swipeLayout);


            // The block and position are passed rather than the asset, along with the favorites
            // list.
            utilityClass.setRecyclerData(blocksModel, position, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);


        }

        @Override
        public int getItemCount() {
            // The count is the size of the list given at construction.
            return headlineList.size();
        }

        /**
         * The field initializers run after super(view), so each findViewById searches this row's
         * itemView.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView assetsImage = itemView.findViewById(R.id.ivHorizontalImage);
            public SwipeLayout swipeLayout = itemView.findViewById(R.id.swipe_layout);
            RelativeLayout bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
            private TextView assetsTitle = itemView.findViewById(R.id.tv_title);
            private CardView assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
            private TextView tvFlagText = itemView.findViewById(R.id.tvFlagText);

            public MyViewHolder(View view) {
                super(view);
            }
        }
    }
}
