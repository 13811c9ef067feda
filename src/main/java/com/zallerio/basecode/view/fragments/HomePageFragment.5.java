package com.zallerio.basecode.view.fragments;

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
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.customView.SwipeLayout;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse,
        DialogButtonPressResponse , AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
        , SignInClickListener, RecommendedClickListener, SignUpListener , ContinueVideoFinishedListner,
        BreakingNewsClickListener, NotificationCliclListener{
    public static  NewAssetModel newAssetModelPlayer;
    private View mCurrentPlayArea;
    private FrameLayout mVideoFloatContainer, fragmentContainer,floatVideoContainer;
    private int pinnedVideoHeight, pinnedVideoWidth,topVideoViewHeight;
    private int mCurrentActiveVideoItem;
    private VideoFragment mItemsFragment;
    private boolean mCanTriggerStop;
    private RelativeLayout videoFirstImageLayoutParant;
    private DisableRecyclerView mRecyclerView;
    private SwipeRefreshLayout pullToRefreshLayout;
    private ImageView videoFirstImg;
    private UtilityClass utility;
    private RelativeLayout pinnedVerticleVideoView, videoViewLayout, breakingNewsVideoView;
    private CardView cvImageThumbnailContainer, cvBreakingNewsVideoHolder;
    private boolean changedVideoMode;
    private int breakingNewsRestrictionForScroll, videoLoadingTextSize;
    private float mDensity;
    private VideoPlayerModel videoPlayerModel;
    private NewBreakingNewsModel newBreakingNewsModel;
    private NewPinedContentModel newPinedContentModel;
    private String buildAdsUrl;
    private boolean isStickyAdClose;
    private RelativeLayout adViewStickyContainer;
    private Activity activity;
    private SetUpModel setUpModel;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.assets__videoOverLayOnTop) {
            SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
            if (null != swipeLayout) {
                swipeLayout.reset();
            }
            breakingNewsVideoView.removeAllViews();
            breakingNewsVideoView.setVisibility(View.GONE);
            infliteLayout(pinnedVerticleVideoView);
            if (null != pullToRefreshLayout)
                pullToRefreshLayout.setRefreshing(false);
            if (null != cvImageThumbnailContainer)
                cvImageThumbnailContainer.setVisibility(View.VISIBLE);
            // Audio is stopped before the connectivity check. An offline tap therefore still
            // silences playback, even though no video starts.
            stopPlayingMp3();
            AssestModel assestModel = (AssestModel) view.getTag();
            // When offline, the dialog is shown and the method returns before any play-area or
            // container state is touched. The previous video item remains the active one.
            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
                return;
            }
            breakingNewsRestrictionForScroll = 0;
            videoLoadingTextSize = 21;
            videoFirstImg.setVisibility(View.VISIBLE);
            changedVideoMode = false;
            // Width is derived from height at a 16:9 ratio using integer math, so the result is
            // truncated: a 360 px height gives 16*360/9 = 640 px, while 200 px gives 3200/9 = 355
            // px.
            RelativeLayout.LayoutParams videoContainerParms = new RelativeLayout.LayoutParams(16*topVideoViewHeight/9,topVideoViewHeight);
            mVideoFloatContainer.setLayoutParams(videoContainerParms);
            view.setClickable(false);
            // Only one play area is hidden at a time. A previously tapped area is made clickable
            // and visible again before the new one takes its place. Tapping the same view twice
            // leaves mCurrentPlayArea unchanged.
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
            // The asset row stores its adapter position under tagPosition. The cast unboxes that
            // tag, so a row without it makes this throw.
            mCurrentActiveVideoItem = (int) view.getTag(R.string.tagPosition);
            mCanTriggerStop = true;
            startMoveFloatContainer(true);
            // Any video already playing in the current VideoFragment is stopped before the
            // fragment container is cleared for the next one.
            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            fragmentContainer.removeAllViews();
            fragmentContainer.setVisibility(View.INVISIBLE);

            // The ad URL is built only when the tag holds an asset. If keyword lookup throws,
            // buildAdsUrl keeps whatever value the previous click left in it.
            if (assestModel != null) {
                try {
                    buildAdsUrl = videoAdUrl(assestModel.getAssestKeyword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(16*topVideoViewHeight/9 ,topVideoViewHeight);
            fragmentContainer.setLayoutParams(lp1);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(16*topVideoViewHeight/9, topVideoViewHeight);
            videoViewLayout.setLayoutParams(lp2);

            if (assestModel != null) {
                videoPlayerModel = new VideoPlayerModel(assestModel.getAssestGuid(),
                        assestModel.getAssestResourceUrl(), assestModel.getAssestTitle(), buildAdsUrl, "false",
                        mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            }
            // The thumbnail card is re-read from the tapped view. If a later click does not set
            // this tag, the value from that click replaces the card shown at the start of this
            // branch.
            cvImageThumbnailContainer = (CardView) view.getTag(R.string.thumbnailImage);
            if(null != assestModel)
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> "+assestModel.getAssestGuid(),
                    assestModel.getAssestTitle());
        } else if (view.getId() == R.id.videoOverLayOnTop) {

            // The breaking-news video path tears down the pinned video view and inflates its own
            // layout. The pinned path does the reverse, so only one of the two is ever populated.
            pinnedVerticleVideoView.removeAllViews();
            pinnedVerticleVideoView.setVisibility(View.GONE);
            infliteLayout(breakingNewsVideoView);
            floatVideoContainer.setBackgroundColor(getResources().getColor(android.R.color.white));
            if (null != pullToRefreshLayout)
                pullToRefreshLayout.setRefreshing(false);
            stopPlayingMp3();
            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
                return;
            }
            videoLoadingTextSize = 21;
            changedVideoMode = false;
            // A value of 1 marks breaking-news playback for scroll handling; the asset and pinned
            // paths reset it to 0.
            breakingNewsRestrictionForScroll = 1;
            videoFirstImg.setVisibility(View.INVISIBLE);
            cvBreakingNewsVideoHolder.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams videoContainerParms = new RelativeLayout.LayoutParams(16*topVideoViewHeight/9,topVideoViewHeight);
            mVideoFloatContainer.setLayoutParams(videoContainerParms);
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
            // Breaking-news playback always uses item 1 as the active marker, but the player model
            // below receives position 0.
            mCurrentActiveVideoItem = 1;
            mCanTriggerStop = true;

            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            fragmentContainer.removeAllViews();
            fragmentContainer.setVisibility(View.INVISIBLE);
            mVideoFloatContainer.setVisibility(View.VISIBLE);
            try {
                // Only the first asset of the first breaking-news entry is used. An empty list
                // throws here and is swallowed, but the same get(0) chain below is not guarded and
                // will throw.
                if (null != newBreakingNewsModel) {
                    buildAdsUrl = videoAdUrl(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getKeywords());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setTag(R.string.videoClick, videoFirstImageLayoutParant);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(16*topVideoViewHeight/9, topVideoViewHeight);
            fragmentContainer.setLayoutParams(lp1);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(16*topVideoViewHeight/9, topVideoViewHeight);
            videoViewLayout.setLayoutParams(lp2);
            cvImageThumbnailContainer = cvBreakingNewsVideoHolder;
            if (null != newBreakingNewsModel)
            {
                // Here the player size is the computed 16:9 box rather than the container's
                // current measured size, which the asset path uses instead.
                videoPlayerModel = new VideoPlayerModel(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUuid(),
                        newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getResourceUrl(),
                        newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getTitle(), buildAdsUrl, "true",
                        0, 16*topVideoViewHeight/9, topVideoViewHeight);
                newAssetModelPlayer = newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0);
                loadingVideos(newAssetModelPlayer);
            }

            startMoveFloatContainer(true);

        }
        else if (view.getId() == R.id.breaking_news_layout)
        {
                // Only "link_photo" and "link" assets open the article page, and the type match is
                // case-insensitive. This branch assumes newBreakingNewsModel and its first entries
                // are present.
                if((((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()).get(0)).getType()).equalsIgnoreCase("link_photo") ||
                (((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()).get(0)).getType()).equalsIgnoreCase("link"))
                {
                    // A URL that is empty or the literal text "null" is treated as having no link,
                    // so nothing opens.
                    if (!((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()).get(0)).getUrl().equalsIgnoreCase("null") &&
                            !((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()).get(0)).getUrl().equalsIgnoreCase(""))
                    {
                        Intent intent = new Intent(getActivity(),ArticleDetailPage.class);
                        intent.putExtra("setUpModel",setUpModel);
                        intent.putExtra("assestModel",(Parcelable) newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0));
                        // The recycler position is recorded before the article activity starts, so
                        // the list can be restored when the result comes back.
                        addedPositionOnRecyclerView(mRecyclerView);
                        activity.startActivityForResult(intent, 1);
                        FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> "+newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUuid(), newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getTitle());
                    }
                }
        }
        else if(view.getId() == R.id.btnCloseStickyAd)
        {
            adViewStickyContainer.setVisibility(View.GONE);
            // The flag records that the user dismissed the sticky ad, separately from the
            // container's visibility.
            isStickyAdClose = true;
        }
    }

    /**
     * Called when a pinned item is tapped. The player is sized to the pinned card instead of the
     * 16:9 top area, and the mode flags are set for pinned playback.
     */
    @Override
    public void setOnItemPinned(View view, int position, ImageView imageView) {
        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);
        infliteLayout(pinnedVerticleVideoView);
        floatVideoContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
        if (null != pullToRefreshLayout)
            pullToRefreshLayout.setRefreshing(false);
        NewAssetModel newAssetModel = (NewAssetModel) imageView.getTag();
        if (!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        try {
            changedVideoMode = true;
            stopPlayingMp3();
            videoLoadingTextSize = 15;
            videoFirstImg.setVisibility(View.VISIBLE);
            breakingNewsRestrictionForScroll = 0;
            if (getActivity() != null) {
                // The pinned bar height is converted through pxToDp, and half of that value is
                // added into the player height.
                int pinnedBarHeight = utility.pxToDp((int) getActivity().getResources().getDimension(R.dimen.pinnedBarHight));
                int width;
                int height;
                try {
                    // The flat card theme uses the device pinned width as it is and adds 98 dp of
                    // extra height. Other themes widen the player by 30 dp and add 15 dp. The
                    // +0.5f rounds the dp-to-px product to the nearest pixel.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                        height = width * 9 / 16 + pinnedBarHeight / 2 + (int) (mDensity * 98 + 0.5f);
                    } else {
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity()) + (int) (mDensity * 30 + 0.5f);
                        height = width * 9 / 16 + pinnedBarHeight / 2 + (int) (mDensity * 15 + 0.5f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity())+ (int) (mDensity * 98 + 0.5f);
                    height = width * 9 / 16 + pinnedBarHeight / 2 + (int) (mDensity * 15 + 0.5f);
                }
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(width, height);
                videoViewLayout.setLayoutParams(lp2);
                pinnedVideoHeight = height;
                pinnedVideoWidth = width;

                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width, width * 9 / 16 + pinnedBarHeight / 2);
                // The top margin depends on the theme: about 65 dp for the flat theme and 25 dp
                // otherwise. If this lookup throws, the outer catch skips the remaining layout
                // steps.
                if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme)))
                    lp1.setMargins(0, (int) (mDensity * 65.1 + 0.5), 0, 0);
                else
                    lp1.setMargins(0, (int) (mDensity * 25.1 + 0.5), 0, 0);
                fragmentContainer.setLayoutParams(lp1);

                RelativeLayout.LayoutParams videoContainerParms = new RelativeLayout.LayoutParams(width, height);
                mVideoFloatContainer.setLayoutParams(videoContainerParms);
                mVideoFloatContainer.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This block runs even when the sizing above failed, so the play-area swap and playback
        // still go ahead with the old layout params.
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

        if (newAssetModel != null) {
            try {
                buildAdsUrl = videoAdUrl(newAssetModel.getKeywords());
                // The player height is derived from the width at 16:9, not from pinnedVideoHeight,
                // so the extra bar and margin height is left out.
                videoPlayerModel = new VideoPlayerModel(newAssetModel.getUuid(), newAssetModel.getResourceUrl(), newAssetModel.getTitle(),
                        buildAdsUrl, "true", mCurrentActiveVideoItem, pinnedVideoWidth, pinnedVideoWidth * 9 / 16);
                // The tapped position indexes directly into the first pinned entry's asset list.
                // An out-of-range index or a null model is caught, and loadingVideos is then
                // skipped.
                newAssetModelPlayer = newPinedContentModel.getPinnecContentList().get(0).getNewAssetList().get(mCurrentActiveVideoItem);
                loadingVideos(newAssetModelPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

}
