/*
 * Builds a titled two-column grid of asset cards from one BlocksModel and returns it as a plain
 * View rather than as an Android Fragment. The caller constructs SquareFragment and then calls
 * getView(), which inflates the layout, binds the title, spacing and RecyclerView, and computes
 * the card height. GridAdapter is a non-static inner class, so each card shares the outer
 * utilityClass and topVideoViewHeight. The adapter picks the flat or raised card layout, applies
 * block colours, and hands each cell to UtilityClass.setRecyclerData for its content.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class SquareFragment {

    private Activity activity;
    private LayoutInflater layoutInflater;
    private BlocksModel blocksModel;
    protected RecyclerView recyclerView;
    private View view;
    private TextView tvTitle;
    private UtilityClass utilityClass;
    protected ProgressBar progressBar;
    private TextView tvSpace;
    private DataBaseHandler dataBaseHandler;
    private int layoutId;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Passed unchanged to GridAdapter and then to setRecyclerData on every bind; this class never
     * reads it.
     */
    private ArrayList<SavedResult> favoriteMainList;
    /**
     * Pixel height given to every card's container and image; stays 0 if no WindowManager is
     * available.
     */
    private int topVideoViewHeight;


    /**
     * Only stores the collaborators and obtains an inflater; no view exists until getView() is
     * called.
     */
    public SquareFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> localDBResultList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.favoriteMainList = localDBResultList;

        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a fresh view and rebuilds the adapter, replacing the previous view
     * reference.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);

        initializeObject();
        // Runs after the adapter is attached; the value is only read when MyGridViewHolder
        // instances are constructed.
        settingVideoConfiguration();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);

        // A null or empty title collapses the header with GONE, so it takes no space in the
        // layout.
        if (blocksModel.getTitle() == null || blocksModel.getTitle().equals("")) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        }

        tvSpace = view.findViewById(R.id.tvSpace);

        // The spacer height depends on the card theme: flat cards use flatMargin and other themes
        // use cardMargin.
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        try {
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                params.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
            } else {
                params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        tvSpace.setLayoutParams(params);

        // The grid has two columns, so each card is roughly half the screen wide.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(new GridAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList));
    }

    private void settingVideoConfiguration() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = 0;
        int height = 0;
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            // Converts 9.6 dp to pixels, rounded to nearest; for example, density 3.0 gives
            // (int)(28.8 + 0.5) = 29.
            int bottomCropPx = (int) (activity.getResources().getDisplayMetrics().density * 9.6 + 0.5f);
            // Uses a 16:9 ratio of the full display width minus the crop. For example, 1080 px
            // wide gives (int)607.5 = 607, and 607 - 29 = 578.
            height = ((int) (width * (9.0 / 16.0))) - bottomCropPx;
            topVideoViewHeight = height;
            display.getSize(size);
        }
    }

    /**
     * Adapts the block's asset list to grid cells; the item count comes from newAssetList while
     * the cell content is resolved from blocksModel and the position.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyGridViewHolder> {
        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public GridAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> localDBResultList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.favoriteMainList = localDBResultList;
        }

        @Override
        public MyGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View listItem;
            // The same theme test as the spacer chooses between the flat and raised card layouts;
            // both layouts must contain the ids that MyGridViewHolder looks up.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.square_flat_card_fragment, viewGroup, false);
            } else {
                listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.square_card_fragment, viewGroup, false);
            }

            return new MyGridViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(MyGridViewHolder holder, int i) {
            try {
                // The accent bar is shown only for a flat theme with the block's accent bar
                // enabled. Any exception here, for example a null accent setting, hides the bar.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) && blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);

            }
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                try {
                    // Flat cards use the block background colour exactly as given, and any parse
                    // failure leaves the layout's own background.
                    holder.textLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // Inserts alpha 0x33 (51/255, about 20% opacity) after the hash; "#FF0000"
                    // becomes "#33FF0000". A colour that already has eight hex digits becomes ten
                    // digits, Color.parseColor throws, and the background stays unchanged.
                    holder.textLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor().replaceFirst("#", "#33")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // The accent colour is applied even when the bar is hidden, so a later bind that
                // shows the bar already has the right colour.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new wrapper on each bind groups the cell's views so the shared setRecyclerData can
            // fill image, title, flag and swipe behaviour the same way as other block types.
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            commonViewHolder.setViewHolder(holder);
            commonViewHolder.setAssetsImage(holder.assetsImage);
            commonViewHolder.setTvTitle(holder.assetsTitle);
            commonViewHolder.setAssetFlagContainer(holder.cvFlagBackground);
            commonViewHolder.setTvFlagText(holder.tvFlagText);
            commonViewHolder.setSwipeLayout(holder.swipe_layout);

            // utilityClass belongs to the enclosing SquareFragment; position i indexes the block's
            // assets inside setRecyclerData.
            utilityClass.setRecyclerData(blocksModel, i, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);


        }

        @Override
        public int getItemCount() {
            // Sizes the grid from the list captured at construction, which initializeObject takes
            // from blocksModel.getNewAssetList().
            return newAssetList.size();
        }

        public class MyGridViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage;
            public TextView assetsTitle;
            public CardView cvFlagBackground;
            public TextView tvFlagText;
            public RelativeLayout textLayout;
            public RelativeLayout bottomBarLayout;
            public RelativeLayout rrTextLayout;
            public TextView addToFavorite;
            public TextView tvShare;
            public SwipeLayout swipe_layout;
            public RelativeLayout rl_main_container;

            public MyGridViewHolder(View view) {
                super(view);
                // Title and image ids are looked up without null checks, so both card layouts must
                // define them or the typeface call below fails.
                assetsImage = itemView.findViewById(R.id.ivHorizontalImage);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                assetsTitle = itemView.findViewById(R.id.tvHorizontalTitle);
                cvFlagBackground = itemView.findViewById(R.id.cvFlagBackground);

                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                textLayout = view.findViewById(R.id.rrTextLayout);
                bottomBarLayout = view.findViewById(R.id.bottomBarLayout);
                swipe_layout = view.findViewById(R.id.swipe_layout);
                rl_main_container = view.findViewById(R.id.rl_main_container);

                // Forces the container and image to the computed 16:9 height; if any lookup above
                // returned null, the exception is logged and the XML sizes remain.
                try {
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight);

                    // The top margin is 10 raw pixels, not dp, so it appears smaller on denser
                    // screens.
                    p.setMargins(0, 10, 0, 0);
                    rl_main_container.setLayoutParams(p);

                    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    // Height is set after construction because the WRAP_CONTENT passed above only
                    // fills the width and height slots of the new params.
                    p1.height = topVideoViewHeight;
                    assetsImage.setLayoutParams(p1);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

}
