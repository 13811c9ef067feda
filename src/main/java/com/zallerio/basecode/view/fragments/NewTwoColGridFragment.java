/*
 * Builds a standalone view that lists a block's assets in a RecyclerView: a two-column grid for
 * most counts, or a single vertical column when there is exactly one asset. getView inflates the
 * container, and initializeObject sets the optional title, the spacer height, the layout manager
 * and a GridAdapter. settingVideoConfiguration then computes a 16:9 image height that view holders
 * read when the block holds a single asset. GridAdapter picks a flat or raised card layout by
 * theme, applies the block's accent and background colors, and delegates content binding to
 * UtilityClass.setRecyclerData through CommonViewHolder.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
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

/**
 * Extends nothing, so it is not an Android Fragment; its UI comes only from getView.
 */
public class NewTwoColGridFragment {

  private View view;
  private Activity activity;
  private BlocksModel blocksModel;
  private int layoutId;
  private UtilityClass utilityClass;
  private DataBaseHandler dataBaseHandler;
  private SetUpModel setUpModel;
  private LayoutInflater layoutInflater;
  protected RecyclerView recyclerView;
  private TextView tvSpace;
  protected ProgressBar progressBar;
  private TextView tvTitle;
  private ArrayList<SavedResult> favoriteMainList;
  /**
   * Pixel height of the single-asset image: 9/16 of the display width minus a 9.6dp crop. It stays
   * 0 if no WindowManager is returned.
   */
  private int topVideoViewHeight;

  public NewTwoColGridFragment(Activity activity, BlocksModel blocksModel, int layoutId,
                               UtilityClass utilityClass, DataBaseHandler dataBaseHandler,
                               SetUpModel setUpModel, ArrayList<SavedResult> favoriteMainList) {
    this.activity = activity;
    this.blocksModel = blocksModel;
    this.layoutId = layoutId;
    this.utilityClass = utilityClass;
    this.favoriteMainList = favoriteMainList;
    this.dataBaseHandler = dataBaseHandler;
    this.setUpModel = setUpModel;
    layoutInflater =
        (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * The adapter is attached before the height is computed. View holders read topVideoViewHeight
   * when the RecyclerView creates them during its layout pass, which happens after this view is
   * returned and attached.
   */
  public View getView() {
    view = layoutInflater.inflate(layoutId, null, false);
    initializeObject();
    settingVideoConfiguration();
    return view;
  }

  void initializeObject() {
    recyclerView = view.findViewById(R.id.recycler_view);
    tvTitle = view.findViewById(R.id.tvTitle);
    // The title row shows only for a non-null, non-empty block title; otherwise it is set to GONE
    // so it takes no space.
    if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
      tvTitle.setVisibility(View.VISIBLE);
      tvTitle.setText(blocksModel.getTitle());
    } else {
      tvTitle.setVisibility(View.GONE);
    }
    // Exactly one asset gets a full-width vertical list; any other count, including zero, uses a
    // two-column grid.
    if (blocksModel.getNewAssetList().size() == 1) {
      recyclerView.setLayoutManager(
          new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    } else {
      recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
    }
    tvSpace = view.findViewById(R.id.tvSpace);
    // The spacer's height follows the theme: flatMargin for the flat theme, cardMargin for any
    // other theme.
    ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
    if (setUpModel.getCardTheme().equalsIgnoreCase(
        activity.getString(R.string.card_flat_theme))) {
      params.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
    } else {
      params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
    }
    tvSpace.setLayoutParams(params);
    // The adapter is given the block's own asset list rather than a copy, so getItemCount follows
    // that list's size.
    GridAdapter adapter = new GridAdapter(blocksModel.getNewAssetList(), blocksModel,
        activity, dataBaseHandler, setUpModel, favoriteMainList);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Derives topVideoViewHeight from the display size. For example, a 1080px-wide screen gives
   * 1080*9/16 = 607 after integer division, and at density 3 the crop is 29, so the height is 578.
   */
  private void settingVideoConfiguration() {
    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      Display display = wm.getDefaultDisplay();
      Point outPoint = new Point();
      display.getSize(outPoint);
      DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
      topVideoViewHeight = (outPoint.x * 9) / 16;
      // Converts 9.6dp to pixels, rounding half up by adding 0.5 before truncation; at density 3
      // that is (int)29.3 = 29.
      int bottomCropPx = (int) (9.6 * displayMetrics.density + 0.5);
      topVideoViewHeight = topVideoViewHeight - bottomCropPx;
      display.getSize(outPoint);
    }
  }

  public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyGridViewHolder> {

    private ArrayList<NewAssetModel> newAssetList;
    private BlocksModel blocksModel;
    private Activity activity;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private ArrayList<SavedResult> favoriteMainList;

    public GridAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel,
                       Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                       ArrayList<SavedResult> favoriteMainList) {
      this.newAssetList = newAssetList;
      this.blocksModel = blocksModel;
      this.activity = activity;
      this.dataBaseHandler = dataBaseHandler;
      this.setUpModel = setUpModel;
      this.favoriteMainList = favoriteMainList;
    }

    @Override
    public MyGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view;
      MyGridViewHolder myGridViewHolder = null;
      // Only two layouts exist: the flat grid card when the theme matches card_flat_theme,
      // ignoring case, and the raised grid card otherwise.
      if (setUpModel.getCardTheme().equalsIgnoreCase(
          activity.getString(R.string.card_flat_theme))) {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.two_coloum_flat_grid_card, parent, false);
        myGridViewHolder = new MyGridViewHolder(view);
      } else {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.two_coloum_grid_card, parent, false);
        myGridViewHolder = new MyGridViewHolder(view);
      }
      return myGridViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyGridViewHolder holder, int position) {
      // Both colors share one try block, so an accent color that fails to parse also leaves
      // textLayout without the background color.
      try {
        holder.bottomBarLayout
            .setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
        holder.textLayout.setBackgroundColor(
            Color.parseColor(blocksModel.getBackgroundColor()));
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // Same rule as the square card: the bar is visible only when the setting matches
        // actionEnabled, and an exception hides it.
        if (blocksModel.getAccentBar().equalsIgnoreCase(
            activity.getString(R.string.actionEnabled))) {
          holder.bottomBarLayout.setVisibility(View.VISIBLE);
        } else {
          holder.bottomBarLayout.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        e.printStackTrace();
        holder.bottomBarLayout.setVisibility(View.GONE);
      }
      // Only content views are collected here; unlike the square card, no favorite, share or
      // swipe-side views are set.
      CommonViewHolder commonViewHolder = new CommonViewHolder();
      commonViewHolder.setViewHolder(holder);
      commonViewHolder.setAssetsImage(holder.assetsImage);
      commonViewHolder.setTvSource(holder.assetsSource);
      commonViewHolder.setTvTitle(holder.assetsTitle);
      commonViewHolder.setAssetFlagContainer(holder.cvFlagBackground);
      commonViewHolder.setTvFlagText(holder.tvFlagText);
      commonViewHolder.setSwipeLayout(holder.swipeLayout);
      commonViewHolder.setImgAssetsIcon(holder.imgAssetsIcon);
      // Passes the adapter position with the block, so each grid cell is bound with a different
      // index.
      utilityClass.setRecyclerData(blocksModel, position, commonViewHolder,
          activity, dataBaseHandler, setUpModel, favoriteMainList);
    }

    @Override
    public int getItemCount() {
      return newAssetList.size();
    }

    /**
     * Inner class: it reads the adapter's newAssetList and activity and the outer
     * topVideoViewHeight, which is why that height must be computed before holders are created.
     */
    public class MyGridViewHolder extends RecyclerView.ViewHolder {
      public ImageView assetsImage, imgAssetsIcon;
      public TextView tvFlagText, assetsTitle, assetsSource, addToFavorite, tvShare;
      public CardView cvFlagBackground;
      public ImageView shareIcon, ivFavTop, favoriteIcon;
      public SwipeLayout swipeLayout;
      public RelativeLayout bottomBarLayout;
      public RelativeLayout relativeLayout;
      public RelativeLayout textLayout;

      public MyGridViewHolder(View view) {
        super(view);
        assetsImage = itemView.findViewById(R.id.ivHorizontalImage);
        tvFlagText = itemView.findViewById(R.id.tvFlagText);
        assetsTitle = itemView.findViewById(R.id.tvHorizontalTitle);
        bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
        assetsSource = itemView.findViewById(R.id.tvPublisherName);
        cvFlagBackground = itemView.findViewById(R.id.cvFlagBackground);
        assetsSource.setTypeface(AppController.getInstance().latoRegular);
        assetsTitle.setTypeface(AppController.getInstance().latoRegular);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        // Uses view rather than itemView; they are the same object after super(view), so all
        // lookups search the same layout.
        relativeLayout = view.findViewById(R.id.rl_main_container);
        textLayout = view.findViewById(R.id.textLayout);
        imgAssetsIcon = view.findViewById(R.id.imgAssetsIcon);
        try {
          // For a single asset the container stretches to its parent and the image is sized to the
          // full display width by topVideoViewHeight, for example 1080 by 578 pixels.
          if (newAssetList != null && newAssetList.size() == 1) {
            RelativeLayout.LayoutParams info = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(info);
            Display display = activity.getWindowManager().getDefaultDisplay();
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                display.getWidth(), topVideoViewHeight);
            assetsImage.setLayoutParams(localLayoutParams);
          }
        } catch (Exception e) {
          // Any exception while resizing, for instance a layout without rl_main_container, is
          // logged, and the holder keeps the sizes from its XML.
          e.printStackTrace();
        }
      }
    }
  }

}
