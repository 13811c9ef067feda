/*
 * Builds a view for one content block that shows its assets as cards. A block with exactly one
 * asset gets a single full-width column, and any other count gets a two-column grid. The caller
 * constructs the class with the block, theme settings and favourites list, then calls getView.
 * getView inflates the layout, sets up the title, spacer and list, and computes a 16:9 image
 * height. The inner adapter picks a flat or raised card from the theme, colours it from the block
 * and passes its widgets to UtilityClass.setRecyclerData for content. The holder sizes its image
 * from the outer class's topVideoViewHeight, which both share.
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

public class NewTwoColGridFragment {
    private int layoutId;
    private Activity activity;
    private View view;
    private BlocksModel blocksModel;
    private LayoutInflater layoutInflater;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private ArrayList<SavedResult> favoriteMainList;
    private TextView tvSpace;
    private TextView tvTitle;
    /**
     * Card image height in pixels, set by settingVideoConfiguration and read in each
     * MyGridViewHolder constructor; it stays 0 until getView has computed it.
     */
    private int topVideoViewHeight;

    public NewTwoColGridFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.favoriteMainList = favoriteMainList;
        // Fetched once here and reused each time getView is called.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    public View getView() {

        // Inflated with no parent, so the root's layout attributes are not applied until the
        // caller attaches the view; each call builds a fresh view and replaces the stored one.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        // The holders read topVideoViewHeight when they are constructed, so this height must be
        // set before the list creates its rows.
        settingVideoConfiguration();


        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);

        // The title row is shown only for a non-null, non-empty title; otherwise GONE removes it
        // from layout so it takes no space.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("")&&blocksModel.getTitle().length()>0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(blocksModel.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Exactly one asset gives a vertical list so its card spans the width; any other count,
        // zero included, gives two columns. The holder checks the same size to choose its image
        // size, so both checks must stay in step.
        if (blocksModel.getNewAssetList().size() == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        }
        tvSpace = view.findViewById(R.id.tvSpace);
        ViewGroup.LayoutParams layoutParams = tvSpace.getLayoutParams();
        // The spacer height follows the theme, compared ignoring case: the flat theme uses
        // flatMargin, every other value uses cardMargin.
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);

        } else {
            layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);

        }

        // Reapplying the params is what makes the changed height take effect.
        tvSpace.setLayoutParams(layoutParams);
        // The adapter gets the block's own asset list, so its item count equals that list's size
        // and positions index straight into the block.
        recyclerView.setAdapter(new GridAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel, favoriteMainList));
    }

    /**
     * Height is a 16:9 share of the display width minus 9.6 dp rounded to pixels. For a 1080-pixel
     * width at density 3.0: 1080*9/16 = 607 by integer division, 9.6*3.0+0.5 = 29.3 truncates to
     * 29, giving 578. Without a window service the height stays 0.
     */
    private void settingVideoConfiguration() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point mPoint = new Point();
            display.getSize(mPoint);
            int screenWidth = mPoint.x;
            topVideoViewHeight = ((screenWidth * 9) / 16) - ((int) ((9.6 * activity.getResources().getDisplayMetrics().density) + 0.5));
            display.getSize(mPoint);

        }

    }


    /**
     * Binds each asset of the block to a card whose layout follows the theme and whose colours
     * come from the block.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyGridViewHolder> {
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private ArrayList<NewAssetModel> newAssetList;
        private SetUpModel setUpModel;

        private ArrayList<SavedResult> favoriteMainList;

        public GridAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.blocksModel = blocksModel;
            this.setUpModel = setUpModel;
            this.favoriteMainList = favoriteMainList;
        }


        @Override
        public MyGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // The flat theme inflates the flat grid card and any other theme the raised one; both
            // layouts must contain every id the holder looks up, since some are used without null
            // checks.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.two_coloum_flat_grid_card, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.two_coloum_grid_card, parent, false);

            }
            return new MyGridViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyGridViewHolder holder, final int position) {
            // Color.parseColor throws on a malformed colour string; both colours share this try,
            // so a bad accent colour also skips the background colour, and the card still binds.
            try {

                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                holder.textLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The accent bar shows only for the flat theme when the block's accent bar setting
            // equals the actionEnabled string ignoring case; if any check throws, for example on a
            // null setting, the bar is hidden.
            try {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        holder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomBarLayout.setVisibility(View.GONE);

                    }
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }

            // A new CommonViewHolder per bind gathers this card's widgets behind common setters so
            // the shared setRecyclerData can fill this card the same way as other card types.
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            commonViewHolder.setViewHolder(holder);
            commonViewHolder.setAssetsImage(holder.assetsImage);
            commonViewHolder.setTvSource(holder.assetsSource);
            commonViewHolder.setTvTitle(holder.assetsTitle);
            commonViewHolder.setAssetFlagContainer(holder.cvFlagBackground);
            commonViewHolder.setTvFlagText(holder.tvFlagText);
            commonViewHolder.setSwipeLayout(holder.swipeLayout);
            commonViewHolder.setImgAssetsIcon(holder.imgAssetsIcon);

            // Content is looked up by adapter position within the block, which lines up because
            // the adapter's list is the block's asset list.
            utilityClass.setRecyclerData(blocksModel, position, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

        }

        @Override
        public int getItemCount() {
            return newAssetList.size();
        }

        /**
         * Widgets are looked up once per created view and reused on every bind.
         */
        public class MyGridViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage;
            public TextView assetsTitle, tvShare, addToFavorite, assetsSource;
            public RelativeLayout relativeLayout;
            public RelativeLayout bottomBarLayout;
            public RelativeLayout textLayout;
            public ImageView shareIcon, favoriteIcon, ivFavTop, imgAssetsIcon;
            public CardView cvFlagBackground;
            public TextView tvFlagText;
            public SwipeLayout swipeLayout;

            public MyGridViewHolder(View view) {
                super(view);
                assetsImage = view.findViewById(R.id.ivHorizontalImage);
                tvFlagText = view.findViewById(R.id.tvFlagText);
                assetsTitle = view.findViewById(R.id.tvHorizontalTitle);
                bottomBarLayout = view.findViewById(R.id.bottomBarLayout);
                assetsSource = view.findViewById(R.id.tvPublisherName);
                cvFlagBackground = view.findViewById(R.id.cvFlagBackground);
                swipeLayout=view.findViewById(R.id.swipe_layout);

                // The typeface is shared through the app-wide AppController instance.
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                relativeLayout = view.findViewById(R.id.rl_main_container);
                textLayout = view.findViewById(R.id.textLayout);


                imgAssetsIcon = view.findViewById(R.id.imgAssetsIcon);

                try {
                    // A single asset gets a full-width container and an image as wide as the
                    // display and topVideoViewHeight tall. Grid cells get 5, 10, 5, 0 pixel
                    // margins and an image 100 pixels shorter, so the 578 example becomes 478.
                    if (newAssetList != null && newAssetList.size() == 1) {
                        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        relativeLayout.setLayoutParams(layoutParams);
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight);
                        assetsImage.setLayoutParams(imgLayoutParams);
                    } else {
                        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((RelativeLayout.LayoutParams) layoutParams).setMargins(5, 10, 5, 0);

                        relativeLayout.setLayoutParams(layoutParams);
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight -100);
                        assetsImage.setLayoutParams(imgLayoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }
}
