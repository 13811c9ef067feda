package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.AudioClickListener;
import com.zallerio.basecode.interfaceCallback.BreakingNewsClickListener;
import com.zallerio.basecode.interfaceCallback.CallbackResponse;
import com.zallerio.basecode.interfaceCallback.ContinueVideoFinishedListner;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.interfaceCallback.NotificationCliclListener;
import com.zallerio.basecode.interfaceCallback.PinnedInterface;
import com.zallerio.basecode.interfaceCallback.RecommendedClickListener;
import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.interfaceCallback.SignInClickListener;
import com.zallerio.basecode.interfaceCallback.SignUpListener;
import com.zallerio.basecode.interfaceCallback.VideoClickListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BlockAdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BreakingNewsViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.ContinueWatchingViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.FooterHolder;
import com.zallerio.basecode.view.adapterViewHolder.HeadlineWithPreviewHolder;
import com.zallerio.basecode.view.adapterViewHolder.HorizontalSliderHolder;
import com.zallerio.basecode.view.adapterViewHolder.MultiMediaCardHolder;
import com.zallerio.basecode.view.adapterViewHolder.NativeBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.NewExtendedViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewFeatureVerticalViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewHeadlineViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewLinkHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewMegaCardViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewPortraitViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewTwoColGridViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NotificationSliderHolder;
import com.zallerio.basecode.view.adapterViewHolder.NotificationTopicsViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.PinnedContentViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.PortraitItemsHolder;
import com.zallerio.basecode.view.adapterViewHolder.RecommendedViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.SpacerHolder;
import com.zallerio.basecode.view.adapterViewHolder.SquareViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.VideoHolder;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.fragments.weather.AlertWeatherView;
import com.zallerio.basecode.view.fragments.weather.CurrentWeatherView;
import com.zallerio.basecode.view.fragments.weather.CustomizeYourWeatherView;
import com.zallerio.basecode.view.fragments.weather.HourlyView;
import com.zallerio.basecode.view.fragments.weather.Weather7dayView;
import com.zallerio.basecode.view.fragments.weather.WeatherCardBaseClass;
import java.util.ArrayList;

/**
 * Home feed screen. It owns the shared state that every feed row reads while binding: setup,
 * favourites, database handle, weather data and the recycler. It also serves as the callback
 * target for pinned content, audio, video, sign-in, recommendations and notification rows.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener,
        CallbackResponse, DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {

    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private UtilityClass utility;
    private Activity activity;
    /**
     * These record the adapter positions of the most recently bound notification slider row and
     * notification topics row. Each is overwritten on every bind of that row type, so each holds
     * the last position bound, not a fixed index.
     */
    private int positionHolder, positionHolderTopic;
    private ArrayList<SavedResult> favoriteMainList;
    private DataBaseHandler dataBaseHandler;
    private DisableRecyclerView mRecyclerView;
    private NewPinedContentModel newPinedContentModel;
    private SetUpModel setUpModel;
    private RelativeLayout bottomBarLayout;
    private SettingZipcodeListener settingZipcodeListener;
    private WeatherDataModel weatherDataModel;
    /**
     * This height is passed to native ad loading on every native ad bind.
     */
    private int topVideoViewHeight;

    /**
     * Static, so it is shared by every instance of this fragment. It holds the position of the
     * last bound continue-watching row, and a later bind of that row type overwrites it.
     */
    public static int continueBlockPosition;

    /**
     * Adapter for the home feed. It chooses binding logic from the runtime type of each holder.
     * Most rows take their BlocksModel from assetsData at the same position, so assetsData must
     * line up one-to-one with the adapter positions.
     */
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
        private ArrayList<SavedResult> favoriteMainList;
        private ArrayList<NewAssetModel> pinnedContentItemList;
        private PinnedInterface callback;
        private ArrayList<BlocksModel> assetsData;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof SpacerHolder) {
                SpacerHolder spacerHolder = (SpacerHolder) holder;
                spacerHolder.space.setVisibility(View.GONE);
            } else if (holder instanceof FooterHolder) {
                Log.i("HomePageFragment", "onBindViewHolder: == ");
            } else if ((holder instanceof NativeBannerAds)) {
                NativeBannerAds nativeBannerAds = (NativeBannerAds) holder;
                if (setUpModel != null) {
                    // The literal text "null" and the empty string both count as "no value" for
                    // the ad unit and the template id. If either is missing, the placeholder and
                    // ad view are hidden. This check calls the getters directly, so a real null
                    // from either getter throws instead of hiding the ad.
                    if (setUpModel.getNativeAdUnit().equalsIgnoreCase("") || setUpModel.getNativeAdUnit().equalsIgnoreCase("null") || setUpModel.getNativeAdTemplateId().equalsIgnoreCase("null") || setUpModel.getNativeAdTemplateId().equalsIgnoreCase("")) {
                        nativeBannerAds.fl_adPlaceHolder.setVisibility(View.GONE);
                        nativeBannerAds.adView.setVisibility(View.GONE);
                    }
                }
                if (setUpModel != null) {
                    // The ad unit and template id are joined with a slash. For example, unit "X"
                    // and template "Y" give "X/Y". This runs whenever setUpModel is non-null,
                    // including after the hide branch above.
                    String adUnitId = setUpModel.getNativeAdUnit() + "/" + setUpModel.getNativeAdTemplateId();
                    utility.loadNativeAd(nativeBannerAds.adView, nativeBannerAds.fl_adPlaceHolder, activity, topVideoViewHeight, adUnitId);
                }
            } else if (holder instanceof BlockAdViewBannerAds) {
                // Block ads take their block from assetsData at the same position. The position is
                // also passed on to the ad setup call.
                BlocksModel blocksModel = assetsData.get(position);
                BlockAdViewBannerAds blockAdViewBannerAds = (BlockAdViewBannerAds) holder;
                utility.setBlockAdView(blockAdViewBannerAds, activity, position, blocksModel, setUpModel, "block_modal");
            } else if (holder instanceof AdViewBannerAds) {
                AdViewBannerAds adViewBannerAds = (AdViewBannerAds) holder;
                // The ad provider is chosen by a string resource compared case-insensitively with
                // "true". Any other value uses the publisher ad view path.
                if (activity.getString(R.string.isFreestarAd).equalsIgnoreCase("true")) {
                    utility.setFreeStarAdView(adViewBannerAds, position, setUpModel);
                } else {
                    utility.setmPublisherAdView(adViewBannerAds, activity, setUpModel, position);
                }
            } else if (holder instanceof PinnedContentViewHolder) {
                // Pinned rows index into the pinned content list of newPinedContentModel, not into
                // assetsData. The adapter position must therefore be valid for that list too.
                BlocksModel blocksModel = newPinedContentModel.getPinnecContentList().get(position);
                PinnedContentViewHolder pinnedContentViewHolder = (PinnedContentViewHolder) holder;
                // A new PinnedContentFragment is built on every bind, even when the holder is
                // recycled, so binding cost grows with scrolling.
                PinnedContentFragment pinnedContentFragment = new PinnedContentFragment(activity, pinnedContentItemList, callback, mRecyclerView, setUpModel, newPinedContentModel, blocksModel, R.layout.horizontal_card_data);
                // The container is cleared and refilled only when the new fragment produced a
                // view. With no view, the holder keeps whatever it showed before.
                if (pinnedContentFragment.getView() != null) {
                    pinnedContentViewHolder.cardViewHolder.removeAllViews();
                    pinnedContentViewHolder.cardViewHolder.addView(pinnedContentFragment.getView());
                }
            } else if (holder instanceof MyImageViewHolder) {
                MyImageViewHolder myImageViewHolder = (MyImageViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewAssetModel newAssetModel = null;
                // Only the first asset of the block drives the favourite and share actions. A null
                // or empty asset list leaves newAssetModel null, and that null is what the click
                // handlers receive.
                if (blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0) {
                    newAssetModel = blocksModel.getNewAssetList().get(0);
                }
                // The title row is shown only for a non-null title that is neither empty nor the
                // literal text "null". Otherwise its visibility is left as it already was.
                if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && !blocksModel.getTitle().equalsIgnoreCase("null")) {
                    myImageViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    myImageViewHolder.tvTitle.setText(blocksModel.getTitle());
                }
                // This is an effectively final copy of newAssetModel, so the lambdas below can
                // capture it. Java lambdas cannot capture a local that is reassigned.
                NewAssetModel finalNewAssetModel1 = newAssetModel;
                myImageViewHolder.favoriteIcon.setOnClickListener(view -> {
                    utility.addToFavorite(view, finalNewAssetModel1, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                });

                myImageViewHolder.shareIcon.setOnClickListener(view -> {
                    utility.Share(view, finalNewAssetModel1, activity);
                });
                // The background colour is applied only under the flat card theme.
                // Color.parseColor throws on null or on text it cannot parse, and the catch then
                // leaves the previous background in place.
                try {
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        myImageViewHolder.titleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The accent bar is visible only when the block's value equals the enabled
                    // string, ignoring case. A null value throws inside the try and lands in the
                    // catch.
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myImageViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myImageViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the accent bar value is null or the comparison fails, the bar is hidden
                    // rather than left in its recycled state.
                    myImageViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    // The accent colour is parsed separately, so a bad colour does not undo the
                    // visibility decision made above.
                    myImageViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // All four text and icon tints share one parse attempt. If any parse throws,
                    // all four fall back to the app's dark text colour, so the row never ends up
                    // partly tinted.
                    myImageViewHolder.favoriteIcon.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                    myImageViewHolder.shareIcon.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                    myImageViewHolder.addToFavorite.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                    myImageViewHolder.tvShare.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    myImageViewHolder.favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.shareIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.addToFavorite.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.tvShare.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
                // CommonViewHolder bundles this holder's views, so the shared setRecyclerData can
                // bind image, link, square and feature rows the same way. A view that is not set
                // here is simply not available to the shared binder.
                CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(myImageViewHolder);
                holder1.setSwipeLayout(myImageViewHolder.swipeLayout);
                holder1.setAssetsImage(myImageViewHolder.assetsImage);
                holder1.setLlLeftSwipe(myImageViewHolder.llLeftSwipe);
                holder1.setLlRightSwipe(myImageViewHolder.llRightSwipe);
                holder1.setTvFavorite(myImageViewHolder.addToFavorite);
                holder1.setTvShare(myImageViewHolder.tvShare);
                holder1.setTvSource(myImageViewHolder.assetsSource);
                holder1.setTvTitle(myImageViewHolder.assetsTitle);
                holder1.setIvFav(myImageViewHolder.favoriteIcon);
                holder1.setIvShare(myImageViewHolder.shareIcon);
                holder1.setPlayIcon(myImageViewHolder.assetsVideoOverLayOnTop);
                holder1.setAssetFlagContainer(myImageViewHolder.assetFlagContainer);
                holder1.setTvFlagText(myImageViewHolder.tvFlagText);
                holder1.setImgAssetsIcon(myImageViewHolder.imgAssetsIcon);
                // The index 0 matches the first-asset choice above, so the shared binder works on
                // the same asset as favourite and share.
                utility.setRecyclerData(blocksModel, 0, holder1, activity,
                        dataBaseHandler, setUpModel, favoriteMainList);

            } else if (holder instanceof MyLinkViewHolder) {
                MyLinkViewHolder myLinkViewHolder = (MyLinkViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewAssetModel newAssetModel = null;
                if (blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0) {
                    newAssetModel = blocksModel.getNewAssetList().get(0);
                }
                if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && !blocksModel.getTitle().equalsIgnoreCase("null")) {
                    myLinkViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    myLinkViewHolder.tvTitle.setText(blocksModel.getTitle());
                }
                // This is an effectively final copy for the lambdas, as in the image row.
                NewAssetModel finalNewAssetModel = newAssetModel;
                myLinkViewHolder.favoriteIcon.setOnClickListener(view -> {
                    utility.addToFavorite(view, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                });

                myLinkViewHolder.shareIcon.setOnClickListener(view -> {
                    utility.Share(view, finalNewAssetModel, activity);
                });


                try {
                    // Same accent-bar rule as the image row: visible only on a match with the
                    // enabled string, and hidden on null.
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myLinkViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myLinkViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myLinkViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    myLinkViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Link rows set no asset image or play icon on the shared holder, unlike image
                // rows.
                CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(myLinkViewHolder);
                holder1.setSwipeLayout(myLinkViewHolder.swipeLayout);
                holder1.setLlLeftSwipe(myLinkViewHolder.llLeftSwipe);
                holder1.setLlRightSwipe(myLinkViewHolder.llRightSwipe);
                holder1.setTvFavorite(myLinkViewHolder.addToFavorite);
                holder1.setTvShare(myLinkViewHolder.tvShare);
                holder1.setTvSource(myLinkViewHolder.assetsSource);
                holder1.setTvTitle(myLinkViewHolder.assetsTitle);
                holder1.setIvFav(myLinkViewHolder.favoriteIcon);
                holder1.setIvShare(myLinkViewHolder.shareIcon);
                holder1.setAssetFlagContainer(myLinkViewHolder.assetFlagContainer);
                holder1.setTvFlagText(myLinkViewHolder.tvFlagText);
                holder1.setImgAssetsIcon(myLinkViewHolder.imgAssetsIcon);

                // The summary text is written only when a first asset exists. Otherwise the
                // recycled view keeps its previous text.
                if (newAssetModel != null) {
                    myLinkViewHolder.assetsSummary.setText(newAssetModel.getSummary());
                }
                try {
                    // The summary tint is parsed separately from the icon tints. A bad colour
                    // leaves the current tint with no fallback.
                    myLinkViewHolder.assetsSummary.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                utility.setRecyclerData(blocksModel, 0, holder1, activity,
                        dataBaseHandler, setUpModel, favoriteMainList);
            } else if (holder instanceof MySquareCardViewHolder) {
                MySquareCardViewHolder mySquareCardViewHolder = (MySquareCardViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewAssetModel newAssetModel = null;
                if (blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0) {
                    newAssetModel = blocksModel.getNewAssetList().get(0);
                }
                if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && !blocksModel.getTitle().equalsIgnoreCase("null")) {
                    mySquareCardViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    mySquareCardViewHolder.tvTitle.setText(blocksModel.getTitle());
                }
                // This is an effectively final copy for the click lambdas.
                NewAssetModel finalNewAssetModel2 = newAssetModel;
                mySquareCardViewHolder.favoriteIcon.setOnClickListener(view -> {
                    utility.addToFavorite(view, finalNewAssetModel2, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                });

                mySquareCardViewHolder.shareIcon.setOnClickListener(view -> {
                    utility.Share(view, finalNewAssetModel2, activity);
                });

                try {
                    // Same accent-bar rule: visible only on a match, and hidden on null.
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        mySquareCardViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        mySquareCardViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mySquareCardViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    mySquareCardViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Square rows do register the asset image with the shared binder, unlike link
                // rows.
                CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(mySquareCardViewHolder);
                holder1.setSwipeLayout(mySquareCardViewHolder.swipeLayout);
                holder1.setLlLeftSwipe(mySquareCardViewHolder.llLeftSwipe);
                holder1.setLlRightSwipe(mySquareCardViewHolder.llRightSwipe);
                holder1.setTvFavorite(mySquareCardViewHolder.addToFavorite);
                holder1.setTvShare(mySquareCardViewHolder.tvShare);
                holder1.setTvSource(mySquareCardViewHolder.assetsSource);
                holder1.setTvTitle(mySquareCardViewHolder.assetsTitle);
                holder1.setIvFav(mySquareCardViewHolder.favoriteIcon);
                holder1.setIvShare(mySquareCardViewHolder.shareIcon);
                holder1.setAssetsImage(mySquareCardViewHolder.assetsImage);
                holder1.setAssetFlagContainer(mySquareCardViewHolder.assetFlagContainer);
                holder1.setTvFlagText(mySquareCardViewHolder.tvFlagText);
                holder1.setImgAssetsIcon(mySquareCardViewHolder.imgAssetsIcon);
                utility.setRecyclerData(blocksModel, 0, holder1, activity,
                        dataBaseHandler, setUpModel, favoriteMainList);
            } else if (holder instanceof FeatureVerticalViewHolder) {
                FeatureVerticalViewHolder featureVerticalViewHolder = (FeatureVerticalViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewAssetModel newAssetModel = null;
                if (blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0) {
                    newAssetModel = blocksModel.getNewAssetList().get(0);
                }
                if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && !blocksModel.getTitle().equalsIgnoreCase("null")) {
                    featureVerticalViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    featureVerticalViewHolder.tvTitle.setText(blocksModel.getTitle());
                }
                // This is an effectively final copy for the click lambdas.
                NewAssetModel finalNewAssetModel3 = newAssetModel;
                featureVerticalViewHolder.favoriteIcon.setOnClickListener(view -> {
                    utility.addToFavorite(view, finalNewAssetModel3, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                });

                featureVerticalViewHolder.shareIcon.setOnClickListener(view -> {
                    utility.Share(view, finalNewAssetModel3, activity);
                });

                try {
                    // Same accent-bar rule: visible only on a match, and hidden on null.
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        featureVerticalViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        featureVerticalViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    featureVerticalViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    featureVerticalViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(featureVerticalViewHolder);
                holder1.setSwipeLayout(featureVerticalViewHolder.swipeLayout);
                holder1.setLlLeftSwipe(featureVerticalViewHolder.llLeftSwipe);
                holder1.setLlRightSwipe(featureVerticalViewHolder.llRightSwipe);
                holder1.setTvFavorite(featureVerticalViewHolder.addToFavorite);
                holder1.setTvShare(featureVerticalViewHolder.tvShare);
                holder1.setTvSource(featureVerticalViewHolder.assetsSource);
                holder1.setTvTitle(featureVerticalViewHolder.assetsTitle);
                holder1.setIvFav(featureVerticalViewHolder.favoriteIcon);
                holder1.setIvShare(featureVerticalViewHolder.shareIcon);
                holder1.setAssetsImage(featureVerticalViewHolder.assetsImage);
                holder1.setAssetFlagContainer(featureVerticalViewHolder.assetFlagContainer);
                holder1.setTvFlagText(featureVerticalViewHolder.tvFlagText);
                holder1.setImgAssetsIcon(featureVerticalViewHolder.imgAssetsIcon);
                utility.setRecyclerData(blocksModel, 0, holder1, activity,
                        dataBaseHandler, setUpModel, favoriteMainList);

            } else if (holder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                // Video rows register the card container, video container and play icon as well.
                // The binding goes through the outer fragment's setRecyclerData, not the
                // utility's, and it gets the real adapter position instead of index 0.
                final CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(videoHolder);
                holder1.setSwipeLayout(videoHolder.swipeLayout);
                holder1.setAssetsImage(videoHolder.assetsImage);
                holder1.setLlLeftSwipe(videoHolder.llLeftSwipe);
                holder1.setLlRightSwipe(videoHolder.llRightSwipe);
                holder1.setTvFavorite(videoHolder.addToFavorite);
                holder1.setTvShare(videoHolder.tvShare);
                holder1.setTvSource(videoHolder.assetSource);
                holder1.setTvTitle(videoHolder.assetsTitle);
                holder1.setIvFav(videoHolder.favoriteIcon);
                holder1.setIvShare(videoHolder.shareIcon);
                holder1.setCvMainContainer(videoHolder.cvMainHolder);
                holder1.setPlayIcon(videoHolder.assetsVideoOverLayOnTop);
                holder1.setVideoContainer(videoHolder.videoContainer);
                holder1.setAssetFlagContainer(videoHolder.assetFlagContainer);
                holder1.setTvFlagText(videoHolder.tvFlagText);
                setRecyclerData(assetsData.get(position), position, holder1);

            } else if (holder instanceof NewHeadlineViewHolder) {
                NewHeadlineViewHolder headline = (NewHeadlineViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                // Each card type builds a new fragment object per bind and swaps its view into the
                // holder's container. The same rule applies to the card types below: the container
                // changes only when the new view is non-null.
                NewHeadlineFragment newHeadlineFragment = new NewHeadlineFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (newHeadlineFragment.getView() != null) {
                    headline.cardViewHolder.removeAllViews();
                    headline.cardViewHolder.addView(newHeadlineFragment.getView());
                }
            } else if (holder instanceof NewLinkHolder) {
                // link holders are not bound here
            } else if (holder instanceof NewTwoColGridViewHolder) {
                NewTwoColGridViewHolder newTwoColGridViewHolder = (NewTwoColGridViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                // The two-column grid uses its own layout resource. Unlike the headline card, it
                // is not given the analytics helper.
                NewTwoColGridFragment newTwoColGridFragment = new NewTwoColGridFragment(activity, blocksModel, R.layout.fragment_two_grid_column, utility, dataBaseHandler, setUpModel, favoriteMainList);
                if (newTwoColGridFragment.getView() != null) {
                    newTwoColGridViewHolder.cardViewHolder.removeAllViews();
                    newTwoColGridViewHolder.cardViewHolder.addView(newTwoColGridFragment.getView());
                }
            } else if (holder instanceof NewExtendedViewHolder) {
                NewExtendedViewHolder newExtendedViewHolder = (NewExtendedViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                // Extended, mega, feature and multimedia cards also receive this fragment as a
                // callback target.
                NewExtendedCardFragment newExtendedCardFragment = new NewExtendedCardFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (newExtendedCardFragment.getView() != null) {
                    newExtendedViewHolder.cardViewHolder.removeAllViews();
                    newExtendedViewHolder.cardViewHolder.addView(newExtendedCardFragment.getView());
                }
            } else if (holder instanceof HeadlineWithPreviewHolder) {
                HeadlineWithPreviewHolder headlineWithPreviewHolder = (HeadlineWithPreviewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                HeadlineWithPreviewFragment headlineWithPreviewFragment = new HeadlineWithPreviewFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (headlineWithPreviewFragment.getView() != null) {
                    headlineWithPreviewHolder.cardViewHolder.removeAllViews();
                    headlineWithPreviewHolder.cardViewHolder.addView(headlineWithPreviewFragment.getView());
                }
            } else if (holder instanceof NewMegaCardViewHolder) {
                NewMegaCardViewHolder megaCardViewHolder = (NewMegaCardViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewMegaCardFragment megaCardFragment = new NewMegaCardFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (megaCardFragment.getView() != null) {
                    megaCardViewHolder.cardViewHolder.removeAllViews();
                    megaCardViewHolder.cardViewHolder.addView(megaCardFragment.getView());
                }
            } else if (holder instanceof NewFeatureVerticalViewHolder) {
                NewFeatureVerticalViewHolder featureVerticalViewHolder = (NewFeatureVerticalViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewFeatureFragment featureFragment = new NewFeatureFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (featureFragment.getView() != null) {
                    featureVerticalViewHolder.cardViewHolder.removeAllViews();
                    featureVerticalViewHolder.cardViewHolder.addView(featureFragment.getView());
                }
            } else if (holder instanceof NewPortraitViewHolder) {
                NewPortraitViewHolder portraitViewHolder = (NewPortraitViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewPortraitFragment portraitFragment = new NewPortraitFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (portraitFragment.getView() != null) {
                    portraitViewHolder.cardViewHolder.removeAllViews();
                    portraitViewHolder.cardViewHolder.addView(portraitFragment.getView());
                }
            } else if (holder instanceof SquareViewHolder) {
                SquareViewHolder squareViewHolder = (SquareViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                SquareFragment squareFragment = new SquareFragment(activity, blocksModel, R.layout.fragment_image_data_square, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (squareFragment.getView() != null) {
                    squareViewHolder.cardViewHolder.removeAllViews();
                    squareViewHolder.cardViewHolder.addView(squareFragment.getView());
                }
            } else if (holder instanceof HorizontalSliderHolder) {
                HorizontalSliderHolder horizontalSliderHolder = (HorizontalSliderHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                HorizontalSliderFragment horizontalSliderFragment = new HorizontalSliderFragment(activity, blocksModel, R.layout.horizontal_card_data, utility, dataBaseHandler, setUpModel, favoriteMainList);
                if (horizontalSliderFragment.getView() != null) {
                    horizontalSliderHolder.cardViewHolder.removeAllViews();
                    horizontalSliderHolder.cardViewHolder.addView(horizontalSliderFragment.getView());
                }
            } else if (holder instanceof RecommendedViewHolder) {
                RecommendedViewHolder recommendedViewHolder = (RecommendedViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                RecommendedFragment recommendedFragment = null;
                // Under the flat card theme the recommended row uses the flat layout, and the
                // regular layout otherwise. setUpModel is not null-checked here, unlike in the
                // native ad branch.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    recommendedFragment = new RecommendedFragment(activity, blocksModel, R.layout.recommended_flat_data, utility, dataBaseHandler, setUpModel, HomePageFragment.this, HomePageFragment.this, favoriteMainList);
                } else {
                    recommendedFragment = new RecommendedFragment(activity, blocksModel, R.layout.recommended_data, utility, dataBaseHandler, setUpModel, HomePageFragment.this, HomePageFragment.this, favoriteMainList);
                }
                if (recommendedFragment.getView() != null) {
                    recommendedViewHolder.cardView.removeAllViews();
                    recommendedViewHolder.cardView.addView(recommendedFragment.getView());
                }
            } else if (holder instanceof BreakingNewsViewHolder) {
                BreakingNewsViewHolder recommendedViewHolder = (BreakingNewsViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                BreakingNewsFragment recommendedFragment = null;
                // Breaking news picks its flat or regular layout by the same card-theme
                // comparison.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    recommendedFragment = new BreakingNewsFragment(activity, blocksModel, R.layout.fragment_news_flat_data, utility, setUpModel, favoriteMainList);
                } else {
                    recommendedFragment = new BreakingNewsFragment(activity, blocksModel, R.layout.fragment_news_data, utility, setUpModel, favoriteMainList);
                }
                if (recommendedFragment.getView() != null) {
                    recommendedViewHolder.cardView.removeAllViews();
                    recommendedViewHolder.cardView.addView(recommendedFragment.getView());
                }
            } else if (holder instanceof ContinueWatchingViewHolder) {
                ContinueWatchingViewHolder recommendedViewHolder = (ContinueWatchingViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                // This records the position before the fragment is built, so it is updated even if
                // the fragment yields no view.
                continueBlockPosition = position;
                ContinueWatchingFragment recommendedFragment = null;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    // Continue-watching reuses the recommended layouts and is also given its own
                    // adapter position.
                    recommendedFragment = new ContinueWatchingFragment(activity, blocksModel, R.layout.recommended_flat_data, dataBaseHandler, setUpModel, position);
                } else {
                    recommendedFragment = new ContinueWatchingFragment(activity, blocksModel, R.layout.recommended_data, dataBaseHandler, setUpModel, position);
                }
                if (recommendedFragment.getView() != null) {
                    recommendedViewHolder.cardView.removeAllViews();
                    recommendedViewHolder.cardView.addView(recommendedFragment.getView());
                }
            } else if (holder instanceof NotificationSliderHolder) {
                // The position is stored before binding, so it reflects this bind even when the
                // fragment yields no view.
                positionHolder = position;
                NotificationSliderHolder notificationSliderHolder = (NotificationSliderHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                // The activity is cast to HomeActivity to read its notification topic list. This
                // fragment must be hosted by HomeActivity, or the cast throws ClassCastException.
                NotificationSliderFragment notificationFragment = new NotificationSliderFragment(HomePageFragment.this, activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, ((HomeActivity) activity).notificationTopicList);
                if (notificationFragment.getView() != null) {
                    // Any failure while clearing the container is swallowed, and the new view is
                    // still added afterwards.
                    try {
                        notificationSliderHolder.cardViewHolder.removeAllViews();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    notificationSliderHolder.cardViewHolder.addView(notificationFragment.getView());
                }
            } else if (holder instanceof NotificationTopicsViewHolder) {
                // The topics row position is recorded the same way as positionHolder for the
                // slider.
                positionHolderTopic = position;
                NotificationTopicsViewHolder notificationTopicsViewHolder = (NotificationTopicsViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                // This also depends on the activity being a HomeActivity.
                NotificationTopicsFragment notificationTopicsFragment = new NotificationTopicsFragment(HomePageFragment.this, activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, ((HomeActivity) activity).notificationTopicList);
                if (notificationTopicsFragment.getView() != null) {
                    try {
                        notificationTopicsViewHolder.cardViewHolder.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    notificationTopicsViewHolder.cardViewHolder.addView(notificationTopicsFragment.getView());
                }
            } else if (holder instanceof PortraitItemsHolder) {
                PortraitItemsHolder portraitItemsHolder = (PortraitItemsHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                PortraitItemFragment portraitItemFragment = new PortraitItemFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel);
                if (portraitItemFragment.getView() != null) {
                    // This branch adds the new view without clearing the container first, unlike
                    // the other card branches.
                    portraitItemsHolder.cardView.addView(portraitItemFragment.getView());
                }
            } else if (holder instanceof MultiMediaCardHolder) {
                MultiMediaCardHolder multiMediaCardHolder = (MultiMediaCardHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                MultiMediaCardFragment multiMediaCardFragment = new MultiMediaCardFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this,favoriteMainList);
                if (multiMediaCardFragment.getView() != null) {
                    multiMediaCardHolder.cardViewHolder.removeAllViews();
                    multiMediaCardHolder.cardViewHolder.addView(multiMediaCardFragment.getView());
                }
            } else if (holder instanceof WeatherHolder) {
                WeatherHolder holder1 = (WeatherHolder) holder;
                // The weather row is made visible before its style is checked, so it stays shown
                // even when no view class matches.
                utility.showRecyclerIem(holder);
                BlocksModel blocksModel = assetsData.get(position);
                WeatherCardBaseClass baseClass = null;
                // Styles are matched case-insensitively against five fixed names. Any other style,
                // or no match, leaves baseClass null and the container untouched. A null style
                // throws here.
                if (blocksModel.getStyle().equalsIgnoreCase("weather_hourly")) {
                    baseClass = new HourlyView(activity, blocksModel, holder1, R.layout.fragment_hourly, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (blocksModel.getStyle().equalsIgnoreCase("weather_week")) {
                    baseClass = new Weather7dayView(activity, blocksModel, holder1, R.layout.fragment_weather7_days, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (blocksModel.getStyle().equalsIgnoreCase("weather_current")) {
                    baseClass = new CurrentWeatherView(activity, blocksModel, holder1, R.layout.fragment_weather_current, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (blocksModel.getStyle().equalsIgnoreCase("weather_custom")) {
                    baseClass = new CustomizeYourWeatherView(activity, blocksModel, holder1, R.layout.fragment_customize_weather, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (blocksModel.getStyle().equalsIgnoreCase("weather_alert")) {
                    baseClass = new AlertWeatherView(activity, blocksModel, holder1, R.layout.fragment_weather_alert, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                }
                // The container is replaced only when a style matched and its view was created.
                if (baseClass != null) {
                    if (baseClass.getView() != null) {
                        holder1.cardViewHolder.removeAllViews();
                        holder1.cardViewHolder.addView(baseClass.getView());
                    }
                }
            }
        }

    }
}
