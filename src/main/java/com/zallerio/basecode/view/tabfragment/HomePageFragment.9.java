package com.zallerio.basecode.view.tabfragment;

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
import com.zallerio.basecode.view.tabactivity.HomeActivity;
import java.util.ArrayList;

/**
 * Home tab fragment. It implements the click, media-player, audio-focus and dialog callbacks
 * itself, so the card fragments built in FeedList can take HomePageFragment.this as their
 * listener.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener,
        VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener,
        ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    private Activity activity;
    private ArrayList<SavedResult> favoriteMainList;
    private DataBaseHandler dataBaseHandler;
    private UtilityClass utility;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private NewPinedContentModel newPinedContentModel;
    private RelativeLayout bottomBarLayout;
    private SetUpModel setUpModel;
    private DisableRecyclerView mRecyclerView;
    private int topVideoViewHeight;
    private SettingZipcodeListener settingZipcodeListener;
    private WeatherDataModel weatherDataModel;
    /**
     * Static, so the value is shared by every instance of this fragment. Each bind of a
     * ContinueWatchingViewHolder overwrites it, so it holds the adapter position of the
     * continue-watching block bound most recently.
     */
    public static int continueBlockPosition;
    /**
     * Set each time a NotificationTopicsViewHolder is bound, so it keeps the adapter position of
     * that block after the bind returns.
     */
    private int positionHolderTopic;
    /**
     * Set each time a NotificationSliderHolder is bound, so it keeps the adapter position of that
     * block after the bind returns.
     */
    private int positionHolder;


    /**
     * Adapter for the home feed. Each block in assetsData is drawn by the holder type that matches
     * it, and most types build a card fragment and place its root view inside the holder's
     * container.
     */
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
        private ArrayList<SavedResult> favoriteMainList;
        private ArrayList<BlocksModel> assetsData;
        private ArrayList<NewAssetModel> pinnedContentItemList;
        private PinnedInterface callback;

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // Spacer rows are bound as collapsed: the space view is set to GONE on every bind, so
            // recycled spacers never show.
            if (holder instanceof SpacerHolder) {
                SpacerHolder spacerHolder = (SpacerHolder) holder;
                spacerHolder.space.setVisibility(View.GONE);
            } else if (holder instanceof FooterHolder) {

                Log.i("HomePageFragment", "onBindViewHolder: == ");

            } else if (holder instanceof NativeBannerAds) {
                final NativeBannerAds nativeBannerAds = (NativeBannerAds) holder;
                // When the ad unit or template id is empty, or is the literal text "null", the ad
                // views are hidden. The load below still runs whenever setUpModel is non-null, so
                // hiding the views does not stop the request.
                if (setUpModel != null && (setUpModel.getNativeAdUnit().equalsIgnoreCase("") || setUpModel.getNativeAdUnit().equalsIgnoreCase("null") ||
                        setUpModel.getNativeAdTemplateId().equalsIgnoreCase("null") || setUpModel.getNativeAdTemplateId().equalsIgnoreCase(""))) {
                    nativeBannerAds.fl_adPlaceHolder.setVisibility(View.GONE);
                    nativeBannerAds.adView.setVisibility(View.GONE);
                }
                if (setUpModel != null) {
                    // The ad unit path is the unit and the template id joined by a slash. For
                    // example, unit "a" and template "b" give "a/b".
                    String nativeAdUnitId = setUpModel.getNativeAdUnit() + "/" + setUpModel.getNativeAdTemplateId();
                    utility.loadNativeAd(nativeBannerAds.adView, nativeBannerAds.fl_adPlaceHolder, activity, topVideoViewHeight, nativeAdUnitId);
                }

            } else if (holder instanceof BlockAdViewBannerAds) {
                // Here position indexes assetsData directly, so every row in this adapter must
                // line up with its entry in assetsData.
                final BlocksModel assestModel = assetsData.get(position);
                BlockAdViewBannerAds blockAdViewBannerAds = (BlockAdViewBannerAds) holder;

                utility.setBlockAdView(blockAdViewBannerAds, activity, position, assestModel, setUpModel, "block_modal");


            } else if (holder instanceof AdViewBannerAds) {
                final AdViewBannerAds adViewBannerAds = (AdViewBannerAds) holder;

                // A string resource picks the ad provider at build time. The text "true", in any
                // case, selects the Freestar banner, and any other value uses the publisher ad
                // view.
                if (activity.getString(R.string.isFreestarAd).equalsIgnoreCase("true")) {
                    utility.setFreeStarAdView(adViewBannerAds, position, setUpModel);

                } else {
                    utility.setmPublisherAdView(adViewBannerAds, activity, setUpModel, position);
                }

            } else if (holder instanceof PinnedContentViewHolder) {
                // Pinned rows are looked up in the pinned-content list, not in assetsData, so for
                // this holder the adapter position must be valid in getPinnecContentList().
                BlocksModel assestModel = newPinedContentModel.getPinnecContentList().get(position);
                PinnedContentViewHolder holder1 = (PinnedContentViewHolder) holder;
                // A new PinnedContentFragment is built on every bind. Its view is attached only if
                // getView() returns non-null, and any exception from swapping the view is caught
                // and logged.
                PinnedContentFragment pinnedContentFragment = new PinnedContentFragment(activity, pinnedContentItemList, callback, mRecyclerView, setUpModel, newPinedContentModel, assestModel, R.layout.horizontal_card_data);
                try {
                    if (pinnedContentFragment.getView() != null) {
                        // The container is cleared before the new card view is added. Without
                        // this, a recycled holder would keep the previous block's card and stack
                        // the new one below it.
                        holder1.cardViewHolder.removeAllViews();
                        holder1.cardViewHolder.addView(pinnedContentFragment.getView());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holder instanceof MyImageViewHolder) {
                MyImageViewHolder myImageViewHolder = (MyImageViewHolder) holder;
                BlocksModel assestModel = assetsData.get(position);

                // This stays null when the block has no assets. The favorite and share listeners
                // then receive null, and they run on tap, not during the bind.
                NewAssetModel newAssetModel = null;
                if (assestModel.getNewAssetList() != null && assestModel.getNewAssetList().size() > 0) {
                    newAssetModel = assestModel.getNewAssetList().get(0);
                }

                //Setting Title
                if (assestModel.getTitle() != null && !assestModel.getTitle().equalsIgnoreCase("") && !assestModel.getTitle().equalsIgnoreCase("null")) {
                    myImageViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    myImageViewHolder.tvTitle.setText(assestModel.getTitle());
                }

                // This is an effectively final copy, so the click lambdas can capture it.
                final NewAssetModel finalNewAssetModel = newAssetModel;
                myImageViewHolder.favoriteIcon.setOnClickListener(v -> {
                    utility.addToFavorite(v, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, assestModel);

                });

                myImageViewHolder.shareIcon.setOnClickListener(v -> {
                    utility.Share(v, finalNewAssetModel, activity);

                });
                try {
                    // The flat theme paints the title strip with the block's background color. If
                    // the color is missing or invalid, the exception is logged and the background
                    // is left unchanged.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        myImageViewHolder.titleLayout.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //Accent bar is shown only when enabled, and is painted with the accent color

                try {
                    // If the accent-bar flag is null, getAccentBar() throws, and the catch then
                    // hides the bar, as it does when the flag is not enabled.
                    if (assestModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myImageViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myImageViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myImageViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    // The accent color is applied even when the bar is hidden. A null or
                    // unparsable color is logged, and the bar keeps its previous color.
                    myImageViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(assestModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //Setting icon and text color
                try {
                    myImageViewHolder.favoriteIcon.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                    myImageViewHolder.shareIcon.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                    myImageViewHolder.addToFavorite.setTextColor(Color.parseColor(assestModel.getTextColor()));
                    myImageViewHolder.tvShare.setTextColor(Color.parseColor(assestModel.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    myImageViewHolder.favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.shareIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.addToFavorite.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.tvShare.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
                // This wraps the holder's views so setRecyclerData can fill any card layout in the
                // same way. Views left unset here stay unset, for example a link card has no image
                // or play icon.
                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(myImageViewHolder);
                commonViewHolder.setSwipeLayout(myImageViewHolder.swipeLayout);
                commonViewHolder.setAssetsImage(myImageViewHolder.assetsImage);
                commonViewHolder.setLlLeftSwipe(myImageViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(myImageViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(myImageViewHolder.addToFavorite);
                commonViewHolder.setTvShare(myImageViewHolder.tvShare);
                commonViewHolder.setTvSource(myImageViewHolder.assetsSource);
                commonViewHolder.setTvTitle(myImageViewHolder.assetsTitle);
                commonViewHolder.setIvFav(myImageViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(myImageViewHolder.shareIcon);
                commonViewHolder.setPlayIcon(myImageViewHolder.assetsVideoOverLayOnTop);
                commonViewHolder.setAssetFlagContainer(myImageViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(myImageViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(myImageViewHolder.imgAssetsIcon);
                // The second argument 0 is passed for every static card type, while the video
                // branch passes the real adapter position.
                utility.setRecyclerData(assestModel, 0, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

            } else if (holder instanceof MyLinkViewHolder) {
                MyLinkViewHolder myLinkViewHolder = (MyLinkViewHolder) holder;
                BlocksModel assestModel = assetsData.get(position);

                // This stays null when the block has no assets. The favorite and share listeners
                // then receive null.
                NewAssetModel newAssetModel = null;
                if (assestModel.getNewAssetList() != null && assestModel.getNewAssetList().size() > 0) {
                    newAssetModel = assestModel.getNewAssetList().get(0);
                }

                //Setting Title
                if (assestModel.getTitle() != null && !assestModel.getTitle().equalsIgnoreCase("") && !assestModel.getTitle().equalsIgnoreCase("null")) {
                    myLinkViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    myLinkViewHolder.tvTitle.setText(assestModel.getTitle());
                }


                final NewAssetModel finalNewAssetModel = newAssetModel;
                myLinkViewHolder.favoriteIcon.setOnClickListener(v -> {

                    utility.addToFavorite(v, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, assestModel);
                });

                myLinkViewHolder.shareIcon.setOnClickListener(v -> {

                    utility.Share(v, finalNewAssetModel, activity);
                });
                //Accent bar is shown only when enabled, and is painted with the accent color
                try {
                    if (assestModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myLinkViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myLinkViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myLinkViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    myLinkViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(assestModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(myLinkViewHolder);
                commonViewHolder.setSwipeLayout(myLinkViewHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(myLinkViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(myLinkViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(myLinkViewHolder.addToFavorite);
                commonViewHolder.setTvShare(myLinkViewHolder.tvShare);
                commonViewHolder.setTvSource(myLinkViewHolder.assetsSource);
                commonViewHolder.setTvTitle(myLinkViewHolder.assetsTitle);
                commonViewHolder.setIvFav(myLinkViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(myLinkViewHolder.shareIcon);
                commonViewHolder.setAssetFlagContainer(myLinkViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(myLinkViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(myLinkViewHolder.imgAssetsIcon);
                // Unlike the null-checked lookup above, this reads the first asset directly. A
                // block with a null or empty asset list throws here, and nothing catches it.
                myLinkViewHolder.assetsSummary.setText(assestModel.getNewAssetList().get(0).getSummary());
                try {
                    // An invalid or missing text color leaves the summary in its current color.
                    // There is no fallback color here.
                    myLinkViewHolder.assetsSummary.setTextColor(Color.parseColor(assestModel.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                utility.setRecyclerData(assestModel, 0, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

            } else if (holder instanceof MySquareCardViewHolder) {
                MySquareCardViewHolder mySquareCardViewHolder = (MySquareCardViewHolder) holder;
                BlocksModel assestModel = assetsData.get(position);

                // This stays null when the block has no assets. The favorite and share listeners
                // then receive null.
                NewAssetModel newAssetModel = null;
                if (assestModel.getNewAssetList() != null && assestModel.getNewAssetList().size() > 0) {
                    newAssetModel = assestModel.getNewAssetList().get(0);
                }

                //Setting Title to image card view
                if (assestModel.getTitle() != null && !assestModel.getTitle().equalsIgnoreCase("") && !assestModel.getTitle().equalsIgnoreCase("null")) {
                    mySquareCardViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    mySquareCardViewHolder.tvTitle.setText(assestModel.getTitle());
                }


                final NewAssetModel finalNewAssetModel = newAssetModel;
                mySquareCardViewHolder.favoriteIcon.setOnClickListener(v -> {
                    utility.addToFavorite(v, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, assestModel);

                });

                mySquareCardViewHolder.shareIcon.setOnClickListener(v -> {
                    utility.Share(v, finalNewAssetModel, activity);

                });
                //Accent bar is shown only when enabled, and is painted with the accent color
                try {
                    if (assestModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        mySquareCardViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        mySquareCardViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mySquareCardViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    mySquareCardViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(assestModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(mySquareCardViewHolder);
                commonViewHolder.setSwipeLayout(mySquareCardViewHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(mySquareCardViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(mySquareCardViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(mySquareCardViewHolder.addToFavorite);
                commonViewHolder.setTvShare(mySquareCardViewHolder.tvShare);
                commonViewHolder.setTvSource(mySquareCardViewHolder.assetsSource);
                commonViewHolder.setTvTitle(mySquareCardViewHolder.assetsTitle);
                commonViewHolder.setIvFav(mySquareCardViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(mySquareCardViewHolder.shareIcon);
                commonViewHolder.setAssetsImage(mySquareCardViewHolder.assetsImage);
                commonViewHolder.setAssetFlagContainer(mySquareCardViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(mySquareCardViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(mySquareCardViewHolder.imgAssetsIcon);
                utility.setRecyclerData(assestModel, 0, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);


            } else if (holder instanceof FeatureVerticalViewHolder) {
                FeatureVerticalViewHolder featureVerticalViewHolder = (FeatureVerticalViewHolder) holder;
                BlocksModel assestModel = assetsData.get(position);

                // This stays null when the block has no assets. The favorite and share listeners
                // then receive null.
                NewAssetModel newAssetModel = null;
                if (assestModel.getNewAssetList() != null && assestModel.getNewAssetList().size() > 0) {
                    newAssetModel = assestModel.getNewAssetList().get(0);
                }

                //Setting Title to image card view
                if (assestModel.getTitle() != null && !assestModel.getTitle().equalsIgnoreCase("") && !assestModel.getTitle().equalsIgnoreCase("null")) {
                    featureVerticalViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    featureVerticalViewHolder.tvTitle.setText(assestModel.getTitle());
                }


                final NewAssetModel finalNewAssetModel = newAssetModel;
                featureVerticalViewHolder.favoriteIcon.setOnClickListener(v -> {
                    utility.addToFavorite(v, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, assestModel);

                });

                featureVerticalViewHolder.shareIcon.setOnClickListener(v -> {
                    utility.Share(v, finalNewAssetModel, activity);

                });
                //Accent bar is shown only when enabled, and is painted with the accent color
                try {
                    if (assestModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        featureVerticalViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        featureVerticalViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    featureVerticalViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    featureVerticalViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(assestModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(featureVerticalViewHolder);
                commonViewHolder.setSwipeLayout(featureVerticalViewHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(featureVerticalViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(featureVerticalViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(featureVerticalViewHolder.addToFavorite);
                commonViewHolder.setTvShare(featureVerticalViewHolder.tvShare);
                commonViewHolder.setTvSource(featureVerticalViewHolder.assetsSource);
                commonViewHolder.setTvTitle(featureVerticalViewHolder.assetsTitle);
                commonViewHolder.setIvFav(featureVerticalViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(featureVerticalViewHolder.shareIcon);
                commonViewHolder.setAssetsImage(featureVerticalViewHolder.assetsImage);
                commonViewHolder.setAssetFlagContainer(featureVerticalViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(featureVerticalViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(featureVerticalViewHolder.imgAssetsIcon);
                utility.setRecyclerData(assestModel, 0, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);


            } else if (holder instanceof VideoHolder) {
                // Video cards also register the main container, the play overlay and the video
                // container, so playback can run inside the card.
                VideoHolder videoViewHolder = (VideoHolder) holder;

                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(videoViewHolder);
                commonViewHolder.setSwipeLayout(videoViewHolder.swipeLayout);
                commonViewHolder.setAssetsImage(videoViewHolder.assetsImage);
                commonViewHolder.setLlLeftSwipe(videoViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(videoViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(videoViewHolder.addToFavorite);
                commonViewHolder.setTvShare(videoViewHolder.tvShare);
                commonViewHolder.setTvSource(videoViewHolder.assetSource);
                commonViewHolder.setTvTitle(videoViewHolder.assetsTitle);
                commonViewHolder.setIvFav(videoViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(videoViewHolder.shareIcon);
                commonViewHolder.setCvMainContainer(videoViewHolder.cvMainHolder);
                commonViewHolder.setPlayIcon(videoViewHolder.assetsVideoOverLayOnTop);
                commonViewHolder.setVideoContainer(videoViewHolder.videoContainer);
                commonViewHolder.setAssetFlagContainer(videoViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(videoViewHolder.tvFlagText);
                // This calls the enclosing setRecyclerData, not utility.setRecyclerData, and
                // passes the real adapter position rather than 0.
                setRecyclerData(assetsData.get(position), position, commonViewHolder);


            } else if (holder instanceof NewHeadlineViewHolder) {
                NewHeadlineViewHolder headlineViewHolder = (NewHeadlineViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                // A new fragment-like card is built on every bind and is not cached. Its view
                // replaces the container's contents only when getView() is non-null; otherwise the
                // old contents stay.
                NewHeadlineFragment headlineFragment = new NewHeadlineFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (headlineFragment.getView() != null) {
                    headlineViewHolder.cardViewHolder.removeAllViews();
                    headlineViewHolder.cardViewHolder.addView(headlineFragment.getView());
                }


            } else if (holder instanceof NewTwoColGridViewHolder) {
                NewTwoColGridViewHolder twoColGridViewHolder = (NewTwoColGridViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                NewTwoColGridFragment twoColGridFragment = new NewTwoColGridFragment(activity, assestModel, R.layout.fragment_two_grid_column, utility, dataBaseHandler, setUpModel, favoriteMainList);
                if (twoColGridFragment.getView() != null) {
                    twoColGridViewHolder.cardViewHolder.removeAllViews();
                    twoColGridViewHolder.cardViewHolder.addView(twoColGridFragment.getView());
                }

            } else if (holder instanceof NewExtendedViewHolder) {
                NewExtendedViewHolder newExtendedViewHolder = (NewExtendedViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                // These card types also receive HomePageFragment.this, so their clicks come back
                // to this fragment's callback methods.
                NewExtendedCardFragment extendedCardFragment = new NewExtendedCardFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (extendedCardFragment.getView() != null) {
                    newExtendedViewHolder.cardViewHolder.removeAllViews();
                    newExtendedViewHolder.cardViewHolder.addView(extendedCardFragment.getView());
                }


            } else if (holder instanceof HeadlineWithPreviewHolder) {
                HeadlineWithPreviewHolder headlineWithPreviewHolder = (HeadlineWithPreviewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                HeadlineWithPreviewFragment headlineWithPreviewFragment = new HeadlineWithPreviewFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (headlineWithPreviewFragment.getView() != null) {
                    headlineWithPreviewHolder.cardViewHolder.removeAllViews();
                    headlineWithPreviewHolder.cardViewHolder.addView(headlineWithPreviewFragment.getView());
                }

            } else if (holder instanceof NewMegaCardViewHolder) {
                NewMegaCardViewHolder megaCardViewHolder = (NewMegaCardViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                NewMegaCardFragment megaCardFragment = new NewMegaCardFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (megaCardFragment.getView() != null) {
                    megaCardViewHolder.cardViewHolder.removeAllViews();
                    megaCardViewHolder.cardViewHolder.addView(megaCardFragment.getView());
                }

            } else if (holder instanceof NewFeatureVerticalViewHolder) {
                NewFeatureVerticalViewHolder featureVerticalViewHolder = (NewFeatureVerticalViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                NewFeatureFragment featureFragment = new NewFeatureFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (featureFragment.getView() != null) {
                    featureVerticalViewHolder.cardViewHolder.removeAllViews();
                    featureVerticalViewHolder.cardViewHolder.addView(featureFragment.getView());
                }

            } else if (holder instanceof MultiMediaCardHolder) {
                MultiMediaCardHolder multiMediaCardHolder = (MultiMediaCardHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                MultiMediaCardFragment multiMediaCardFragment = new MultiMediaCardFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (multiMediaCardFragment.getView() != null) {
                    multiMediaCardHolder.cardViewHolder.removeAllViews();
                    multiMediaCardHolder.cardViewHolder.addView(multiMediaCardFragment.getView());
                }

            } else if (holder instanceof NewPortraitViewHolder) {
                NewPortraitViewHolder newPortraitViewHolder = (NewPortraitViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                NewPortraitFragment portraitFragment = new NewPortraitFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (portraitFragment.getView() != null) {
                    newPortraitViewHolder.cardViewHolder.removeAllViews();
                    newPortraitViewHolder.cardViewHolder.addView(portraitFragment.getView());
                }


            } else if (holder instanceof SquareViewHolder) {
                SquareViewHolder squareViewHolder = (SquareViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                SquareFragment squareFragment = new SquareFragment(activity, assestModel, R.layout.fragment_image_data_square, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (squareFragment.getView() != null) {
                    squareViewHolder.cardViewHolder.removeAllViews();
                    squareViewHolder.cardViewHolder.addView(squareFragment.getView());
                }


            } else if (holder instanceof HorizontalSliderHolder) {
                HorizontalSliderHolder horizontalSliderHolder = (HorizontalSliderHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                HorizontalSliderFragment sliderFragment = new HorizontalSliderFragment(activity, assestModel, R.layout.horizontal_card_data, utility, dataBaseHandler, setUpModel, favoriteMainList);
                if (sliderFragment.getView() != null) {
                    horizontalSliderHolder.cardViewHolder.removeAllViews();
                    horizontalSliderHolder.cardViewHolder.addView(sliderFragment.getView());
                }


            } else if (holder instanceof RecommendedViewHolder) {
                RecommendedViewHolder recommendedViewHolder = (RecommendedViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);
                RecommendedFragment recommendedFragment;

                // The flat card theme picks the flat layout. Both layouts pass this fragment
                // twice, for the two listener parameters.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                    recommendedFragment = new RecommendedFragment(activity, assestModel, R.layout.recommended_flat_data, utility, dataBaseHandler, setUpModel, HomePageFragment.this, HomePageFragment.this, favoriteMainList);
                } else {
                    recommendedFragment = new RecommendedFragment(activity, assestModel, R.layout.recommended_data, utility, dataBaseHandler, setUpModel, HomePageFragment.this, HomePageFragment.this, favoriteMainList);
                }


                if (recommendedFragment.getView() != null) {
                    recommendedViewHolder.cardView.removeAllViews();
                    recommendedViewHolder.cardView.addView(recommendedFragment.getView());
                }


            } else if (holder instanceof BreakingNewsViewHolder) {
                BreakingNewsViewHolder breakingNewsViewHolder = (BreakingNewsViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);
                BreakingNewsFragment breakingNewsFragment;
                // The card theme chooses between the flat and the normal breaking-news layout.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                    breakingNewsFragment = new BreakingNewsFragment(activity, assestModel, R.layout.fragment_news_flat_data, utility, setUpModel, favoriteMainList);
                } else {
                    breakingNewsFragment = new BreakingNewsFragment(activity, assestModel, R.layout.fragment_news_data, utility, setUpModel , favoriteMainList);
                }

                if (breakingNewsFragment.getView() != null) {
                    breakingNewsViewHolder.cardView.removeAllViews();
                    breakingNewsViewHolder.cardView.addView(breakingNewsFragment.getView());
                }

            } else if (holder instanceof ContinueWatchingViewHolder) {
                ContinueWatchingViewHolder continueWatchingViewHolder = (ContinueWatchingViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);
                // The static continueBlockPosition is updated before the card is built, so it
                // already holds this position by the time the fragment is created.
                continueBlockPosition = position;
                ContinueWatchingFragment continueFragment;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                    continueFragment = new ContinueWatchingFragment(activity, assestModel, R.layout.recommended_flat_data, dataBaseHandler, setUpModel, position);
                } else {
                    continueFragment = new ContinueWatchingFragment(activity, assestModel, R.layout.recommended_data, dataBaseHandler, setUpModel, position);
                }


                if (continueFragment.getView() != null) {
                    continueWatchingViewHolder.cardView.removeAllViews();
                    continueWatchingViewHolder.cardView.addView(continueFragment.getView());
                }


            } else if (holder instanceof NotificationSliderHolder) {
                // The position is saved before the card is built, so it stays available to later
                // callbacks through this fragment.
                positionHolder = position;
                NotificationSliderHolder notificationSliderHolder = (NotificationSliderHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                // The cast requires the hosting activity to be a HomeActivity, or a
                // ClassCastException is thrown. The topic list is read from that activity.
                NotificationSliderFragment notificationSliderFragment = new NotificationSliderFragment(HomePageFragment.this, activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, ((HomeActivity) activity).notificationTopicList);
                if (notificationSliderFragment.getView() != null) {
                    // Only clearing the container is guarded by try/catch. The addView after it is
                    // not guarded.
                    try {
                        notificationSliderHolder.cardViewHolder.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notificationSliderHolder.cardViewHolder.addView(notificationSliderFragment.getView());
                }

            } else if (holder instanceof NotificationTopicsViewHolder) {
                positionHolderTopic = position;
                NotificationTopicsViewHolder notificationTopicsViewHolder = (NotificationTopicsViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                // The cast requires the hosting activity to be a HomeActivity. The topic list is
                // shared with the slider card above.
                NotificationTopicsFragment notificationTopicsFragment = new NotificationTopicsFragment(HomePageFragment.this, activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, ((HomeActivity) activity).notificationTopicList);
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
                final BlocksModel assestModel = assetsData.get(position);


                PortraitItemFragment itemFragment = new PortraitItemFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel);
                if (itemFragment.getView() != null) {
                    // There is no removeAllViews here, unlike the other card types. Binding a
                    // recycled PortraitItemsHolder adds another card view to the container.
                    portraitItemsHolder.cardView.addView(itemFragment.getView());
                }


            } else if (holder instanceof WeatherHolder) {
                WeatherHolder weatherHolder = (WeatherHolder) holder;
                // The holder is made visible before the style is checked, so even a block with an
                // unknown style shows an empty card.
                utility.showRecyclerIem(holder);
                final BlocksModel assestModel = assetsData.get(position);
                WeatherCardBaseClass weatherCardBaseClass = null;
                // The style string picks the weather card class and its layout. It is compared
                // without regard to case, a null style throws, and an unmatched style leaves
                // weatherCardBaseClass null, so nothing is attached.
                if (assestModel.getStyle().equalsIgnoreCase("weather_hourly")) {
                    weatherCardBaseClass = new HourlyView(activity, assestModel, weatherHolder, R.layout.fragment_hourly, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (assestModel.getStyle().equalsIgnoreCase("weather_week")) {
                    weatherCardBaseClass = new Weather7dayView(activity, assestModel, weatherHolder, R.layout.fragment_weather7_days, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (assestModel.getStyle().equalsIgnoreCase("weather_current")) {
                    weatherCardBaseClass = new CurrentWeatherView(activity, assestModel, weatherHolder, R.layout.fragment_weather_current, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (assestModel.getStyle().equalsIgnoreCase("weather_custom")) {
                    weatherCardBaseClass = new CustomizeYourWeatherView(activity, assestModel, weatherHolder, R.layout.fragment_customize_weather, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);

                } else if (assestModel.getStyle().equalsIgnoreCase("weather_alert")) {
                    weatherCardBaseClass = new AlertWeatherView(activity, assestModel, weatherHolder, R.layout.fragment_weather_alert, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                }

                // The container is cleared only when a card was built and has a view. Otherwise a
                // recycled holder keeps its previous weather card.
                if (weatherCardBaseClass != null) {
                    if (weatherCardBaseClass.getView() != null) {
                        weatherHolder.cardViewHolder.removeAllViews();
                        weatherHolder.cardViewHolder.addView(weatherCardBaseClass.getView());
                    }
                }


            }
        }
    }
}
