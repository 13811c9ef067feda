/*
 * Builds a standalone view that shows one asset as a square card. The constructor wraps the given
 * asset in a one-element list, and getView inflates the container layout and attaches a vertical
 * RecyclerView whose LinkAdapter renders that list. The adapter picks a flat or raised item layout
 * from the setup theme, sends favorite and share taps to the outer UtilityClass, and styles the
 * accent bar from the block. It then hands the bound views to UtilityClass.setRecyclerData through
 * a CommonViewHolder. The constructor prepares the inflater and list that getView depends on.
 */
package com.zallerio.basecode.view.fragments;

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

/**
 * Extends nothing, so it is not an Android Fragment; callers get its UI only by calling getView.
 */
public class NewSquareCardFragment {

  private View view;
  private NewAssetModel newAssetModel;
  private int cardPosition;
  private Activity activity;
  private BlocksModel blocksModel;
  private int layoutId;
  private UtilityClass utilityClass;
  private DataBaseHandler dataBaseHandler;
  private SetUpModel setUpModel;
  private GoogleAnalyticsMethods googleAnalyticsMethods;
  private LayoutInflater layoutInflater;
  /**
   * Filled only in the constructor with the single asset passed in, so the adapter built over it
   * reports exactly one item.
   */
  private ArrayList<NewAssetModel> linkDataList;
  protected RecyclerView recyclerView;
  protected ProgressBar progressBar;
  private TextView tvTitle;
  private ArrayList<SavedResult> favoriteMainList;

  public NewSquareCardFragment(NewAssetModel newAssetModel, int cardPosition,
                               Activity activity, BlocksModel blocksModel, int layoutId,
                               UtilityClass utilityClass, DataBaseHandler dataBaseHandler,
                               SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods,
                               ArrayList<SavedResult> favoriteMainList) {
    this.newAssetModel = newAssetModel;
    this.cardPosition = cardPosition;
    this.activity = activity;
    this.blocksModel = blocksModel;
    this.layoutId = layoutId;
    this.utilityClass = utilityClass;
    this.favoriteMainList = favoriteMainList;
    this.dataBaseHandler = dataBaseHandler;
    this.setUpModel = setUpModel;
    this.googleAnalyticsMethods = googleAnalyticsMethods;
    // Fetched once from the activity so getView can inflate later without a parent; the activity
    // is dereferenced here and so cannot be null.
    layoutInflater =
        (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    linkDataList = new ArrayList();
    linkDataList.add(newAssetModel);
    // Logs the card's position in the enclosing list at error level each time an instance is
    // built.
    Log.e("VERICCAL", cardPosition + "");
  }

  /**
   * Inflates a fresh copy of layoutId on every call with a null root, so the root's XML layout
   * params take effect only once the caller adds it to a container. The view is stored before
   * initializeObject runs because that method searches inside it for the RecyclerView.
   */
  public View getView() {
    view = layoutInflater.inflate(layoutId, null, false);
    initializeObject();
    return view;
  }

  /**
   * Runs only after view is set. It builds a new LinkAdapter on each call, so every view returned
   * by getView has its own adapter over the same one-item list.
   */
  void initializeObject() {
    recyclerView = view.findViewById(R.id.recycler_view);
    RecyclerView.LayoutManager layoutManager =
        new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    LinkAdapter adapter = new LinkAdapter(linkDataList, blocksModel, activity,
        dataBaseHandler, cardPosition, setUpModel, googleAnalyticsMethods, favoriteMainList);
    recyclerView.setAdapter(adapter);
  }

  /**
   * This is an inner, non-static class, so besides its constructor arguments it reads the outer
   * instance's utilityClass for click handling and data binding.
   */
  public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.MySquareCardViewHolder> {

    private ArrayList<NewAssetModel> newAssetList;
    private BlocksModel blocksModel;
    private Activity activity;
    private DataBaseHandler dataBaseHandler;
    private int cardPosition;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private ArrayList<SavedResult> favoriteMainList;

    public LinkAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel,
                       Activity activity, DataBaseHandler dataBaseHandler, int cardPosition,
                       SetUpModel setUpModel, GoogleAnalyticsMethods googleAnalyticsMethods,
                       ArrayList<SavedResult> favoriteMainList) {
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
    public MySquareCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view;
      // The item layout is the flat variant only when the theme string equals card_flat_theme,
      // ignoring case; any other value gets the raised square layout.
      if (setUpModel.getCardTheme().equalsIgnoreCase(
          activity.getString(R.string.card_flat_theme))) {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.feature_vertical_sqaure_flat, parent, false);
      } else {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.feature_vertical_sqaure, parent, false);
      }
      return new MySquareCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MySquareCardViewHolder holder, final int position) {
      // The click lambdas capture the asset for this position. Because they are reassigned on
      // every bind, a recycled holder always acts on its current asset.
      final NewAssetModel model = newAssetList.get(position);
      holder.favoriteIcon.setOnClickListener(v -> {
        utilityClass
            .addToFavorite(v, model, dataBaseHandler, activity,
                googleAnalyticsMethods, blocksModel);
      });
      holder.shareIcon.setOnClickListener(v -> {
        utilityClass.Share(v, model, activity);
      });
      try {
        // The accent bar is visible only when the block's setting matches the actionEnabled
        // string, ignoring case. Any exception while reading it, such as a null setting, is logged
        // and hides the bar.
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
      try {
        // Color.parseColor throws on a string it cannot read; that is logged, and the bar keeps
        // its existing background.
        holder.bottomBarLayout
            .setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Gathers this holder's views into a CommonViewHolder, the same shape the grid adapter uses,
      // so UtilityClass.setRecyclerData can fill both kinds of card.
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
      commonViewHolder.setAssetsImage(holder.assetsImage);
      commonViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
      commonViewHolder.setTvFlagText(holder.tvFlagText);
      commonViewHolder.setImgAssetsIcon(holder.imgAssetsIcon);
      // The index passed is the constructor's cardPosition, not the adapter position, which is
      // always 0 for this one-item list.
      utilityClass.setRecyclerData(blocksModel, cardPosition, commonViewHolder,
          activity, dataBaseHandler, setUpModel, favoriteMainList);
    }

    @Override
    public int getItemCount() {
      return newAssetList.size();
    }

    /**
     * Looks up its views once, when the RecyclerView creates it, so binding only assigns data and
     * listeners.
     */
    public class MySquareCardViewHolder extends RecyclerView.ViewHolder {
      public ImageView assetsImage, imgAssetsIcon;
      public TextView assetsSource, addToFavorite, assetsTitle, tvFlagText, tvShare;
      public SwipeLayout swipeLayout;
      public ImageView shareIcon, ivFavTop, favoriteIcon;
      public LinearLayout llLeftSwipe, llRightSwipe;
      public RelativeLayout bottomBarLayout;
      public CardView assetFlagContainer;

      public MySquareCardViewHolder(View view) {
        super(view);
        assetsImage = itemView.findViewById(R.id.assets_image);
        assetsSource = itemView.findViewById(R.id.asset_source);
        addToFavorite = itemView.findViewById(R.id.addToFavorite);
        assetsTitle = itemView.findViewById(R.id.asset_title);
        llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
        tvShare = itemView.findViewById(R.id.tvShare);
        // Typefaces are set once per holder at creation, so recycled rows keep them without being
        // set again on bind.
        assetsSource.setTypeface(AppController.getInstance().latoRegular);
        assetsTitle.setTypeface(AppController.getInstance().latoRegular);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        shareIcon = itemView.findViewById(R.id.row_share_media);
        favoriteIcon = itemView.findViewById(R.id.row_favorite);
        ivFavTop = itemView.findViewById(R.id.ivFavTop);
        imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
        bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
        assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText = itemView.findViewById(R.id.tvFlagText);
      }

    }
  }

}
