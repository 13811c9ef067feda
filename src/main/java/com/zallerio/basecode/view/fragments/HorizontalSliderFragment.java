/*
 * Builds the view for one content block as a titled, horizontally scrolling strip of asset cards.
 * getView inflates the block layout, wires the title, the theme-dependent spacer and the adapter,
 * and then computes a 16:9 height from the screen width. The adapter has a single card type whose
 * layout, accent bar and text background follow the card theme and the block's colors. Titles,
 * images and flags are filled by UtilityClass.setRecyclerData through a CommonViewHolder. When the
 * block has exactly one asset, each holder stretches its card and sizes the image to the full
 * display width and the computed height.
 */
package com.zallerio.basecode.view.fragments;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class HorizontalSliderFragment {

    private ArrayList<SavedResult> favoriteMainList;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private int layoutId;
    private View view;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private BlocksModel blocksModel;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvBlockTitle;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private TextView tvSpace;
    /**
     * Computed by settingVideoConfiguration and read by every holder constructor in the
     * single-asset case; it stays 0 until that method has set it.
     */
    private int topVideoViewHeight;

    /**
     * Only stores the collaborators and fetches the inflater; inflation waits for getView.
     */
    public HorizontalSliderFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass,
                                    DataBaseHandler dataBaseHandler, SetUpModel setUpModel, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.favoriteMainList = favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    /**
     * The height is computed after the adapter is attached. Holders are created when the
     * RecyclerView lays out, not inside setAdapter, so topVideoViewHeight is set before any holder
     * constructor reads it.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);

        initializeObject();
        settingVideoConfiguration();
        return view;
    }

    void initializeObject() {

        recyclerView = view.findViewById(R.id.recycler_view);
        tvBlockTitle = view.findViewById(R.id.tvTitle);
        // Same title rule as the headline block: a null or empty title hides the title view
        // entirely.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") &&
                blocksModel.getTitle().length() > 0) {

            tvBlockTitle.setVisibility(View.VISIBLE);
            tvBlockTitle.setText(blocksModel.getTitle());
        } else {
            tvBlockTitle.setVisibility(View.GONE);
        }

        // The spacer uses flatMargin for the flat theme and cardMargin for any other theme value.
        tvSpace = view.findViewById(R.id.tvSpace);
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
        } else {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        tvSpace.setLayoutParams(params);

        // The list scrolls horizontally in normal order; the layout manager is also kept in a
        // field.
        linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        HorizontalSliderAdapter horizontalSliderAdapter = new HorizontalSliderAdapter(blocksModel.getNewAssetList(), blocksModel,
                activity, dataBaseHandler, setUpModel, favoriteMainList);
        recyclerView.setAdapter(horizontalSliderAdapter);
    }


    /**
     * Has a single view type; every card uses the flat or the regular slider layout, chosen by the
     * card theme.
     */
    public class HorizontalSliderAdapter extends RecyclerView.Adapter<HorizontalSliderAdapter.MyViewHolder> {

        private ArrayList<NewAssetModel> assetsList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private ArrayList<SavedResult> favoriteMainList;


        public HorizontalSliderAdapter(ArrayList<NewAssetModel> assetsList, BlocksModel blocksModel, Activity activity,
                                       DataBaseHandler dataBaseHandler, SetUpModel setUpModel, ArrayList<SavedResult> favoriteMainList) {
            this.assetsList = assetsList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.favoriteMainList = favoriteMainList;

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // Both layouts must supply every id MyViewHolder looks up, and rl_main_container
            // matters most, since the single-asset sizing uses it.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_flat_horizontal_slider, parent, false);

            } else {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_horizontal_slider, parent, false);

            }
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            // The accent bar is visible only when the block setting equals actionEnabled ignoring
            // case; any exception hides it.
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

            // The title is read from blocksModel.getNewAssetList(), which initializeObject also
            // passed in as assetsList, so it matches getItemCount. Because the title is set first,
            // a bad text color string still leaves the title in place; only both colors stay
            // unchanged.
            try {
                holder.tvHorizontalTitle.setText(blocksModel.getNewAssetList().get(position).getTitle());
                holder.tvHorizontalTitle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                holder.tvPublisherName.setTextColor(Color.parseColor(blocksModel.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flat theme paints the block's background color behind the text. Other themes use
            // the gradient drawable and ignore that color.
            try {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    holder.rrTextLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                } else {
                    holder.rrTextLayout.setBackgroundResource(R.drawable.gradient_image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only image, flag, source, title, swipe layout and icon are registered here; no
            // favorite or share views are set, unlike the headline rows.
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            commonViewHolder.setViewHolder(holder);
            commonViewHolder.setAssetsImage(holder.imageView);
            commonViewHolder.setTvFlagText(holder.tvFlagText);
            commonViewHolder.setTvSource(holder.tvPublisherName);
            commonViewHolder.setTvTitle(holder.tvHorizontalTitle);
            commonViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            commonViewHolder.setSwipeLayout(holder.swipeLayout);
            commonViewHolder.setImgAssetsIcon(holder.imgAssetsIcon);
            utilityClass.setRecyclerData(blocksModel, position, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);
        }

        @Override
        public int getItemCount() {
            return assetsList.size();
        }

        /**
         * Looks up the card's views once and applies the single-asset sizing at construction, so
         * that sizing is not redone on bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvHorizontalTitle, tvPublisherName, tvFlagText;
            public ImageView imageView,imgAssetsIcon;
            public CardView assetFlagContainer;
            public SwipeLayout swipeLayout;
            RelativeLayout bottomBarLayout, rrTextLayout;
            public LinearLayout llTitle;

            public MyViewHolder(View view) {
                super(view);

                tvHorizontalTitle = view.findViewById(R.id.tvHorizontalTitle);
                tvPublisherName = view.findViewById(R.id.tvPublisherName);
                imageView = view.findViewById(R.id.ivHorizontalImage);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                rrTextLayout = itemView.findViewById(R.id.rrTextLayout);
                llTitle = itemView.findViewById(R.id.llTitle);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);

                tvHorizontalTitle.setTypeface(AppController.getInstance().latoRegular);

                RelativeLayout mainContainer = view.findViewById(R.id.rl_main_container);

                // With exactly one asset, the card fills its parent with 15 raw-pixel side
                // margins, and the image takes the full display width by topVideoViewHeight. With
                // any other count, the inflated sizes are kept, and failures here are caught and
                // logged.
                try {
                    if (assetsList != null && assetsList.size() == 1) {
                        RelativeLayout.LayoutParams mainContainerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        mainContainerParam.setMargins(15, 0, 15, 0);
                        mainContainer.setLayoutParams(mainContainerParam);

                        Display display = activity.getWindowManager().getDefaultDisplay();
                        RelativeLayout.LayoutParams imageParam;
                        imageParam = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight);
                        imageView.setLayoutParams(imageParam);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets topVideoViewHeight to 16:9 of the screen width, minus a density-scaled crop; if no
     * WindowManager is returned, the height stays 0. For example, a 1080 px width at density 2
     * gives 1080*9/16 = 607 (9720/16 truncated), minus a crop of 19, which is 588.
     */
    private void settingVideoConfiguration() {

        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Descarta los 10dip para recorte en la parte baja
            float density = activity.getResources().getDisplayMetrics().density;

            // The crop is 9.6 dp rounded to the nearest pixel: density 2 gives 19.7, which
            // truncates to 19, and density 3 gives 29.3, which truncates to 29.
            int bottomCropPx = (int) ((9.6 * density) + 0.5f);
            // Calcula la altura del video
            topVideoViewHeight = (size.x * 9 / 16) - bottomCropPx;

            display.getSize(size);

        }
    }


}
