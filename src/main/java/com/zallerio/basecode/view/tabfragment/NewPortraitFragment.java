/*
 * Builds a view that shows a block's assets as portrait cards in a three-column grid; this is a
 * plain class, not an Android Fragment. getView inflates the layout. initializeObject then fills
 * the title and spacer and attaches PortraitAdapter. Last, settingVideoConfiguration stores a
 * height derived from the screen width. PortraitAdapter and its holder are inner classes, so they
 * read the enclosing instance's utilityClass and topVideoViewHeight directly. Holders size their
 * images from that height when RecyclerView creates them during layout, which happens after the
 * returned view is attached, so by then the value is set.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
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
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class NewPortraitFragment {
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private UtilityClass utilityClass;
    private View view;
    private Activity activity;
    private TextView tvTitle, tvSpace;
    private BlocksModel blocksModel;
    private int layoutId;
    private ArrayList<SavedResult> favoriteMainList;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    /**
     * Pixel height computed by settingVideoConfiguration and read by each MyViewHolder; it stays 0
     * if the window manager lookup returns null.
     */
    private int topVideoViewHeight;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private LayoutInflater layoutInflater;

    public NewPortraitFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass,
                               DataBaseHandler dataBaseHandler, SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods,
                               ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.favoriteMainList = favoriteMainList;
        // The inflater is fetched once here, so getView can be called more than once; each call
        // inflates a fresh view and replaces the view field.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public View getView() {
        // With a null root, the layout_ attributes on the layout's root element are not turned
        // into layout params; the caller supplies them by adding the returned view to a parent.
        view = layoutInflater.inflate(layoutId, null, false);
        // initializeObject must run after inflation because it looks up children of the view just
        // created; settingVideoConfiguration needs only the activity.
        initializeObject();
        settingVideoConfiguration();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);
        // The title row is shown only when the title is non-null and non-empty; otherwise it is
        // set GONE so it takes no space.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvSpace = view.findViewById(R.id.tvSpace);
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        // The spacer's height is forced to the cardMargin dimension in pixels. If this throws, for
        // instance on null layout params from the line above, the error is logged and the spacer
        // keeps its XML height.
        try {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            tvSpace.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Three cells per row, each a third of the RecyclerView's width; cell height comes from
        // the holder's own params.
        GridLayoutManager verticalLayoutManager
                = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(verticalLayoutManager);
        // The adapter's item list is the block's asset list, and each bound position is handed
        // with blocksModel to setRecyclerData.
        recyclerView.setAdapter(new PortraitAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList));
    }

    private void settingVideoConfiguration() {
        // 16:9 height for the screen width, minus a small density-based margin
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // Multiplying before dividing keeps integer precision: for a 1080-pixel-wide screen, 9
            // * 1080 / 16 = 9720 / 16 = 607 after truncation.
            topVideoViewHeight = 9 * width / 16;
            // Subtracts 9.6 dp converted to pixels, rounded by adding 0.5 before the int cast; at
            // density 3.0 that is (int) 29.3 = 29, so 607 - 29 = 578.
            topVideoViewHeight = topVideoViewHeight - (int) (9.6 * activity.getResources().getDisplayMetrics().density + 0.5);
            display.getSize(size);
        }
    }

    /**
     * Keeps its own references to the objects passed in, but takes utilityClass and
     * topVideoViewHeight from the enclosing instance.
     */
    public class PortraitAdapter extends RecyclerView.Adapter<PortraitAdapter.MyViewHolder> {
        private ArrayList<NewAssetModel> headlineList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        private ArrayList<SavedResult> favoriteMainList;

        public PortraitAdapter(ArrayList<NewAssetModel> headlineArrayList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler,
                               SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods, ArrayList<SavedResult> favoriteMainList) {
            this.headlineList = headlineArrayList;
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
            // The theme string picks the card layout for each created holder: the flat layout when
            // it matches card_flat_theme ignoring case, the standard card otherwise. MyViewHolder
            // looks up the same ids in either one.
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
            try {
                // The accent bar appears only for the flat theme when the block's accentBar value
                // equals actionEnabled. Any exception, such as equalsIgnoreCase on a null value,
                // hides it. Both branches set visibility because recycled holders keep their state
                // from earlier binds.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) && blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }

            try {
                // Color.parseColor throws on an unrecognized color string; the error is logged and
                // the bar keeps whatever background it already had.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the title, image, flag and swipe views are wrapped here; they go to
            // setRecyclerData with the block, this position and the favourites list.
            CommonViewHolder viewHolder = new CommonViewHolder();
            viewHolder.setViewHolder(holder);
            viewHolder.setTvTitle(holder.assetsTitle);

            viewHolder.setAssetsImage(holder.assetsImage);
            viewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            viewHolder.setTvFlagText(holder.tvFlagText);
            viewHolder.setSwipeLayout(holder.swipeLayout);


            utilityClass.setRecyclerData(blocksModel, position, viewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);
        }

        @Override
        public int getItemCount() {
            // One grid cell per entry in the list given at construction.
            return headlineList.size();
        }

        /**
         * Looks up the card views and overrides their layout params once, when the holder is
         * created, not on each bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView assetsImage;
            private RelativeLayout bottomBarLayout;
            private TextView assetsTitle, tvFlagText;
            private CardView assetFlagContainer;
            private RelativeLayout cvContainer;
            public SwipeLayout swipeLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                assetsImage = itemView.findViewById(R.id.ivHorizontalImage);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                assetsTitle = itemView.findViewById(R.id.tv_title);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                cvContainer = itemView.findViewById(R.id.rl_main_container);
                try {
                    // New RelativeLayout params replace the XML ones, including any RelativeLayout
                    // rules. The container fills the width, wraps its height and gets a top margin
                    // of 10 raw pixels, not dp.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 10, 0, 0);
                    cvContainer.setLayoutParams(params);
                    // Image height is topVideoViewHeight minus 100 pixels, e.g. 578 - 100 = 478.
                    // If a looked-up view is null, the exception is logged and the remaining XML
                    // sizes stay in place.
                    RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, topVideoViewHeight - 100);
                    assetsImage.setLayoutParams(paramsImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
