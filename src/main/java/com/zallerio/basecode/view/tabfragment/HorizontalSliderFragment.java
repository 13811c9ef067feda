/*
 * Builds a content block whose items scroll sideways as image cards with a title and publisher
 * line. getView inflates the block, initializeObject sets the title, spacer and a horizontal
 * RecyclerView with HorizontalSliderAdapter, and then settingVideoConfiguration derives
 * topVideoViewHeight from the screen width. That field is state shared with the nested view
 * holder. Holders are created when the RecyclerView lays out, after getView has returned, so they
 * read the computed value. The adapter inflates a flat or rounded card per theme, applies accent
 * bar and colors on bind, and passes the card's views to UtilityClass.setRecyclerData.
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
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

/**
 * Horizontal slide show for news
 */
public class HorizontalSliderFragment {

    private View view;
    protected RecyclerView recyclerView;
    private TextView tvBlockTitle, tvSpace;
    /**
     * The manager is kept in a field but only read while it is being attached.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * This stays 0 until settingVideoConfiguration runs, and also stays 0 when no WindowManager is
     * returned. In that case a single-item card would get zero width.
     */
    private int topVideoViewHeight;
    private UtilityClass utilityClass;
    private BlocksModel blocksModel;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    protected ProgressBar progressBar;
    private Activity activity;
    private int layoutId;
    private ArrayList<SavedResult> favoriteMainList;
    private LayoutInflater layoutInflater;


    public HorizontalSliderFragment(Activity activity, BlocksModel blocksModel, int layoutId,
                                    UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                                    ArrayList<SavedResult> favoriteMainList) {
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
     * The order matters only in that both steps finish before any holder is created. Holders read
     * topVideoViewHeight in their constructor.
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

        // The null check comes first so the emptiness checks never run on null. An empty title
        // hides the header.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvBlockTitle.setVisibility(View.VISIBLE);
            tvBlockTitle.setText(blocksModel.getTitle());
        } else
            tvBlockTitle.setVisibility(View.GONE);
        tvSpace = view.findViewById(R.id.tvSpace);
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        // getCardTheme must not be null here. The flat theme uses flatMargin and any other value
        // uses cardMargin.
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
        } else
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        tvSpace.setLayoutParams(params);
        // A horizontal, non-reversed layout makes the cards scroll left to right.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        HorizontalSliderAdapter horizontalSliderAdapter = new HorizontalSliderAdapter(blocksModel.getNewAssetList(), blocksModel,
                activity, dataBaseHandler, setUpModel, favoriteMainList);
        recyclerView.setAdapter(horizontalSliderAdapter);

    }

    /**
     * Worked example: a 1080 px wide screen at density 3 gives a height of 9720 / 16 = 607 and a
     * margin of 1821 / 4 = 455. Then 9.6 × 3 + 0.5 = 29.3, truncated to 29, so topVideoViewHeight
     * = 455 − 29 = 426 px.
     */
    private void settingVideoConfiguration() {

        // Item size in the slider according to device width
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // The width comes from the default display size in pixels, not from the RecyclerView's
            // own measured width.
            int imageWidth = size.x;
            int imageHeight = imageWidth * 9 / 16;

            int Margin_Height = imageHeight * 3 / 4;

            final float scale = activity.getResources().getDisplayMetrics().density;
            // This converts 9.6 dp to pixels, and the + 0.5f rounds to the nearest pixel before
            // the int cast.
            int pixels = (int) (9.6 * scale + 0.5f);

            topVideoViewHeight = Margin_Height - pixels;
            display.getSize(size);
        }
    }

    public class HorizontalSliderAdapter extends RecyclerView.Adapter<HorizontalSliderAdapter.MyViewHolder> {
        private ArrayList<NewAssetModel> assetsList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;
        private ArrayList<SavedResult> favoriteMainList;

        public HorizontalSliderAdapter(ArrayList<NewAssetModel> assetsList, BlocksModel blocksModel, Activity activity,
                                       DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                                       ArrayList<SavedResult> favoriteMainList) {
            this.assetsList = assetsList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
            this.favoriteMainList = favoriteMainList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;

            // The theme is checked per created holder, matching the spacer choice made in
            // initializeObject.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_flat_horizontal_slider, parent, false);
            } else
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_horizontal_slider, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

            // The bar is visible only for the flat theme with the accent bar set to actionEnabled.
            // Any exception hides it.
            try {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(
                            activity.getString(R.string.actionEnabled)))
                        myViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    else
                        myViewHolder.bottomBarLayout.setVisibility(View.GONE);
                } else
                    myViewHolder.bottomBarLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                myViewHolder.bottomBarLayout.setVisibility(View.GONE);
            }

            try {

                // The title is read from the block's asset list at index i, which is the same list
                // given to this adapter as assetsList. If parsing the text color fails, the title
                // is already set and only the colors are skipped.
                myViewHolder.tvHorizontalTitle.setText(blocksModel.getNewAssetList().get(i).getTitle());
                myViewHolder.tvHorizontalTitle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                myViewHolder.tvPublisherName.setTextColor(Color.parseColor(blocksModel.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                myViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A flat card gets the block's background color behind its text, while any other
                // theme gets the gradient_image drawable. A bad color is only logged.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    myViewHolder.rrTextLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                } else {
                    myViewHolder.rrTextLayout.setBackgroundResource(R.drawable.gradient_image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the views this card layout has are set, so no favorite or share views are given
            // to the helper here.
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            commonViewHolder.setViewHolder(myViewHolder);
            commonViewHolder.setAssetsImage(myViewHolder.imageView);
            commonViewHolder.setTvFlagText(myViewHolder.tvFlagText);
            commonViewHolder.setTvSource(myViewHolder.tvPublisherName);
            commonViewHolder.setTvTitle(myViewHolder.tvHorizontalTitle);
            commonViewHolder.setAssetFlagContainer(myViewHolder.assetFlagContainer);
            commonViewHolder.setSwipeLayout(myViewHolder.swipeLayout);
            commonViewHolder.setImgAssetsIcon(myViewHolder.imgAssetsIcon);
            utilityClass.setRecyclerData(blocksModel, i, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);
        }

        @Override
        public int getItemCount() {
            // The item count is the size of the list passed in, read live on each call.
            return assetsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvHorizontalTitle, tvPublisherName, tvFlagText;
            public ImageView imageView, imgAssetsIcon;
            public CardView assetFlagContainer;
            public SwipeLayout swipeLayout;
            RelativeLayout bottomBarLayout, rrTextLayout;
            public LinearLayout llTitle;

            /**
             * As a non-static inner class, the holder reads assetsList and topVideoViewHeight from
             * its enclosing instances at construction time.
             */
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
                RelativeLayout mainRl = view.findViewById(R.id.rl_main_container);
                try {
                    // A single item gets a fixed square size
                    if (assetsList != null && assetsList.size() == 1) {
                        RelativeLayout.LayoutParams r1 = new RelativeLayout.LayoutParams(
                                topVideoViewHeight, (ViewGroup.LayoutParams.MATCH_PARENT));
                        r1.setMargins(15, 0, 15, 0);
                        mainRl.setLayoutParams(r1);
                        RelativeLayout.LayoutParams layoutparams;
                        layoutparams = new RelativeLayout.LayoutParams(
                                topVideoViewHeight, topVideoViewHeight);
                        imageView.setLayoutParams(layoutparams);
                    }
                } catch (Exception e) {
                    // If the container or image view is missing, the size override is only logged,
                    // and the card keeps its XML dimensions.
                    e.printStackTrace();
                }
            }
        }
    }
}
