package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.AudioClickListener;
import com.zallerio.basecode.interfaceCallback.BreakingNewsClickListener;
import com.zallerio.basecode.interfaceCallback.CallbackResponse;
import com.zallerio.basecode.interfaceCallback.ContinueVideoFinishedListner;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.interfaceCallback.NotificationCliclListener;
import com.zallerio.basecode.interfaceCallback.PinnedInterface;
import com.zallerio.basecode.interfaceCallback.RecommendedClickListener;
import com.zallerio.basecode.interfaceCallback.SignInClickListener;
import com.zallerio.basecode.interfaceCallback.SignUpListener;
import com.zallerio.basecode.interfaceCallback.VideoClickListener;
import com.zallerio.basecode.model.AssestModel;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.customView.SwipeLayout;
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;

/**
 * Hosts the home feed and a single floating video player that is moved between the breaking-news
 * slot and the pinned-content slot. Only one of the two slots holds the inflated player at a time;
 * the other is emptied and hidden.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener,
        ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {

    private Activity activity;
    private DisableRecyclerView mRecyclerView;
    private RelativeLayout pinnedVerticleVideoView, videoFirstImageLayoutParant, breakingNewsVideoView, videoViewLayout;
    private RelativeLayout adViewStickyContainer;
    private int pinnedVideoHeight, pinnedVideoWidth;
    // Video Player
    private FrameLayout mVideoFloatContainer, floatVideoContainer, fragmentContainer;
    private int topVideoViewHeight;//Top Row video view height
    private VideoFragment mItemsFragment;
    /**
     * Static, so the asset being played outlives this fragment instance and is shared with any
     * code that reads it.
     */
    public static NewAssetModel newAssetModelPlayer;
    private ImageView videoFirstImg;
    private SwipeRefreshLayout pullToRefreshLayout;
    private boolean changedVideoMode, isStickyAdClose;
    private int videoLoadingTextSize;
    private float mDensity;
    private CardView cvBreakingNewsVideoHolder, cvImageThumbnailContainer;
    private int mCurrentActiveVideoItem;
    private boolean mCanTriggerStop;
    private VideoPlayerModel videoPlayerModel;
    private View mCurrentPlayArea;
    private UtilityClass utility;
    private int breakingNewsRestrictionForScroll;
    private SetUpModel setUpModel;
    private NewPinedContentModel newPinedContentModel;
    private String buildAdsUrl;
    private NewBreakingNewsModel newBreakingNewsModel;

    @Override
    public void onClick(View view) {
        // Feed asset tap. The player is re-inflated into the pinned slot and the breaking-news
        // slot is cleared, so only one copy of the player views exists.
        if (view.getId() == R.id.assets__videoOverLayOnTop) {
            SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
            if (swipeLayout != null) {
                swipeLayout.reset();
            }
            breakingNewsVideoView.removeAllViews();
            breakingNewsVideoView.setVisibility(View.GONE);
            infliteLayout(pinnedVerticleVideoView);
            if (pullToRefreshLayout != null)
                pullToRefreshLayout.setRefreshing(false);
            if (cvImageThumbnailContainer != null) {
                cvImageThumbnailContainer.setVisibility(View.VISIBLE);
            }
            // Any audio clip is stopped before the connectivity check, so audio ends even when the
            // video cannot start.
            stopPlayingMp3();
            AssestModel assetModel = (AssestModel) view.getTag();

            // With no connection the tap only shows a dialog. The player has already been
            // re-inflated and reset above, so the earlier state is not restored.
            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
                return;
            }
            breakingNewsRestrictionForScroll = 0;
            videoLoadingTextSize = 21;
            videoFirstImg.setVisibility(View.VISIBLE);
            changedVideoMode = false;
            // The player is sized to 16:9 from the top row height. For example, a height of 360
            // gives a width of 640, using integer division.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            mVideoFloatContainer.setLayoutParams(layoutParams);
            // The tapped overlay is made unclickable and hidden while its video plays. The
            // previously active overlay is restored so that only one overlay is ever disabled.
            view.setClickable(false);
            if (mCurrentPlayArea != null) {
                if (mCurrentPlayArea != view) {
                    mCurrentPlayArea.setClickable(true);
                    mCurrentPlayArea.setVisibility(View.VISIBLE);
                    mCurrentPlayArea = view;
                }
            } else {
                mCurrentPlayArea = view;
            }
            view.setVisibility(View.INVISIBLE);
            mVideoFloatContainer.setVisibility(View.VISIBLE);

            // The position tag must be set on every overlay; a missing tag makes this unboxing
            // throw a NullPointerException.
            mCurrentActiveVideoItem = (Integer) view.getTag(R.string.tagPosition);
            mCanTriggerStop = true;
            startMoveFloatContainer(true);
            // The running video is stopped before its container is emptied, so playback does not
            // continue detached from any view.
            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            fragmentContainer.removeAllViews();
            fragmentContainer.setVisibility(View.INVISIBLE);
            // A failure while building the ad URL is swallowed, and the previous buildAdsUrl value
            // is kept and reused.
            try {
                if (assetModel != null) {
                    buildAdsUrl = videoAdUrl(assetModel.getAssestKeyword());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            layoutParams =
                    new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            fragmentContainer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            videoViewLayout.setLayoutParams(params);
            if (assetModel != null) {
                videoPlayerModel = new VideoPlayerModel(assetModel.getAssestGuid(), assetModel.getAssestResourceUrl()
                        , assetModel.getAssestTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem
                        , mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            }
            // The thumbnail remembered here is the one made visible again on the next tap in this
            // branch.
            cvImageThumbnailContainer = (CardView) view.getTag(R.string.thumbnailImage);
            if (assetModel != null)
                FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assetModel.getAssestGuid(), assetModel.getAssestTitle());
        } else if (view.getId() == R.id.videoOverLayOnTop) {//For breaking News
            pinnedVerticleVideoView.removeAllViews();
            pinnedVerticleVideoView.setVisibility(View.GONE);
            infliteLayout(breakingNewsVideoView);
            floatVideoContainer.setBackgroundColor(getResources().getColor(android.R.color.white));
            if (pullToRefreshLayout != null)
                pullToRefreshLayout.setRefreshing(false);
            stopPlayingMp3();

            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
                return;
            }

            videoLoadingTextSize = 21;
            changedVideoMode = false;

            // A value of 1 marks breaking-news playback, and every other branch resets it to 0.
            // Its effect on scrolling is decided outside these methods.
            breakingNewsRestrictionForScroll = 1;
            videoFirstImg.setVisibility(View.INVISIBLE);
            cvBreakingNewsVideoHolder.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            mVideoFloatContainer.setLayoutParams(layoutParams);
            view.setClickable(false);
            if (mCurrentPlayArea != null) {
                if (mCurrentPlayArea != view) {
                    mCurrentPlayArea.setClickable(true);
                    mCurrentPlayArea.setVisibility(View.VISIBLE);
                    mCurrentPlayArea = view;
                }
            } else {
                mCurrentPlayArea = view;
            }
            view.setVisibility(View.INVISIBLE);

            mCurrentActiveVideoItem = 1;
            mCanTriggerStop = true;
            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            fragmentContainer.removeAllViews();
            fragmentContainer.setVisibility(View.INVISIBLE);
            mVideoFloatContainer.setVisibility(View.VISIBLE);
            try {
                if (newBreakingNewsModel != null) {
                    // Only the first asset of the first breaking-news entry is ever played. An
                    // empty list throws here, and the exception is caught.
                    buildAdsUrl = videoAdUrl(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getKeywords());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set first image
            mCurrentPlayArea.setTag(R.string.videoClick, videoFirstImageLayoutParant);
            layoutParams =
                    new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            fragmentContainer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            videoViewLayout.setLayoutParams(params);
            cvImageThumbnailContainer = cvBreakingNewsVideoHolder;
            if (newBreakingNewsModel != null) {
                // This block is not guarded. An empty breaking-news or asset list throws out of
                // onClick.
                videoPlayerModel = new VideoPlayerModel(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUuid()
                        , newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getResourceUrl()
                        , newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getTitle()
                        , buildAdsUrl, "true", 0, topVideoViewHeight * 16 / 9, topVideoViewHeight);
                newAssetModelPlayer = newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0);

                loadingVideos(newAssetModelPlayer);
            }

            startMoveFloatContainer(true);
        } else if (view.getId() == R.id.breaking_news_layout) {
            if ((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")
                    || newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link")) &&
                    !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("null") &&
                    !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("")) {
                Intent i = new Intent(getActivity(), ArticleDetailPage.class);
                i.putExtra("setUpModel", setUpModel);
                i.putExtra("assestModel", (Parcelable) newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0));
                // The feed scroll position is recorded before the detail page opens, presumably so
                // it can be restored when that result comes back.
                addedPositionOnRecyclerView(mRecyclerView);
                activity.startActivityForResult(i, 1);
                FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUuid(), newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getTitle());
            }
        } else if (view.getId() == R.id.btnCloseStickyAd) {
            // The flag records that the sticky ad was closed by the user and not merely hidden.
            isStickyAdClose = true;
            adViewStickyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnItemPinned(View view, int position, ImageView imageView) {
        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);
        infliteLayout(pinnedVerticleVideoView);
        floatVideoContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
        if (pullToRefreshLayout != null)
            pullToRefreshLayout.setRefreshing(false);
        NewAssetModel assetModel = (NewAssetModel) imageView.getTag();

        if (!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        try {
            changedVideoMode = true;
            stopPlayingMp3();
            videoLoadingTextSize = 25;
            videoFirstImg.setVisibility(View.VISIBLE);

            breakingNewsRestrictionForScroll = 0;
            if (getActivity() != null) {
                // The pinned bar dimension in pixels is converted to dp and then mixed with pixel
                // widths. Half of it is added to the video height.
                int actionBarHeight = (int) getActivity().getResources().getDimension(R.dimen.pinnedBarHight);
                actionBarHeight = utility.pxToDp(actionBarHeight);
                int width, height;
                try {
                    if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                        // The height is the 16:9 video height plus half the bar plus a fixed 110dp
                        // for the flat theme, or 108dp otherwise. For example, with a width of
                        // 1080, a bar value of 56 and a density of 3: 607 + 28 + 330 = 965.
                        height = ((((width * 9 / 16) + (actionBarHeight / 2)) + ((int) (110 * mDensity + 0.5f))));
                    } else {
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                        height = ((((width * 9 / 16) + (actionBarHeight / 2)) + ((int) (108 * mDensity + 0.5f))));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity()) + ((int) (110 * mDensity + 0.5f));
                    height = (((width * 9 / 16) + (actionBarHeight / 2)) + ((int) (108 * mDensity + 0.5f)));
                }
                FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(width, height);//For show appropriate height for pinnedvideo
                videoViewLayout.setLayoutParams(lParams);
                // The full pinned container size is saved. The fragment container below is only
                // the 16:9 video plus half the bar, offset from the top by a theme-dependent
                // margin.
                pinnedVideoHeight = height;
                pinnedVideoWidth = width;
                height = (actionBarHeight / 2) + ((width * 9) / 16);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
                    params.setMargins(0, (int) (70.1 * mDensity + 0.5f), 0, 0);
                } else {
                    params.setMargins(0, (int) (65.1 * mDensity + 0.5f), 0, 0);
                }
                fragmentContainer.setLayoutParams(params);
                params = new RelativeLayout.LayoutParams(width, pinnedVideoHeight);
                mVideoFloatContainer.setLayoutParams(params);
                mVideoFloatContainer.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.setClickable(false);
        if (mCurrentPlayArea != null) {
            if (mCurrentPlayArea != view) {
                mCurrentPlayArea.setClickable(true);
                mCurrentPlayArea.setVisibility(View.VISIBLE);
                mCurrentPlayArea = view;
            }
        } else {
            mCurrentPlayArea = view;
        }
        view.setVisibility(View.INVISIBLE);
        mVideoFloatContainer.setVisibility(View.VISIBLE);

        mCurrentActiveVideoItem = position;
        mCanTriggerStop = true;

        startMoveFloatContainer(true);
        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }
        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);
        try {
            if (assetModel != null) {
                buildAdsUrl = videoAdUrl(assetModel.getKeywords());
                videoPlayerModel = new VideoPlayerModel(assetModel.getUuid(), assetModel.getResourceUrl(), assetModel.getTitle()
                        , buildAdsUrl, "true", mCurrentActiveVideoItem, pinnedVideoWidth, pinnedVideoWidth * 9 / 16);

                // The played asset is looked up by position in the first pinned list, not taken
                // from the tapped image's tag. The two must stay in the same order.
                newAssetModelPlayer = newPinedContentModel.getPinnecContentList().get(0).getNewAssetList().get(mCurrentActiveVideoItem);
                loadingVideos(newAssetModelPlayer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every call inflates a fresh player view and rebinds all four container fields. Earlier
     * references become stale, so callers must use the fields only after this runs.
     */
    private void infliteLayout(RelativeLayout relativeParentLayout) {
        relativeParentLayout.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.layout_float_video, null);
        mVideoFloatContainer = (FrameLayout) view.findViewById(R.id.layout_float_video_container);
        floatVideoContainer = (FrameLayout) view.findViewById(R.id.mainContainer);
        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragmentContainer);
        videoViewLayout = (RelativeLayout) view.findViewById(R.id.videoViewLayout);
        relativeParentLayout.addView(view);
        relativeParentLayout.setVisibility(View.VISIBLE);
    }
}
