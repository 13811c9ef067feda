package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.gms.cast.framework.CastState;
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
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.utility.ViewAnimator;
import com.zallerio.basecode.videoPlayer.SampleVideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.tabactivity.HomeActivity;
import java.util.ArrayList;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse,
        AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener,
        SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    private float Top;
    private Activity activity;
    private RelativeLayout adViewStickyContainer;
    private ArrayList<BlocksModel> assetsFeedList;
    private int breakingNewsRestrictionForScroll;

    private boolean mCanTriggerStop;

    private VideoPlayerModel videoPlayerModel;

    private boolean changedVideoMode;

    private boolean newsToKnowFlag;

    private int countMedia = 0;

    private boolean isStickyAdClose;

    private CardView cvImageThumbnailContainer;

    private ArrayList<NewAssetModel> newPinnedValidMediaList;

    private int videoLoadingTextSize;
    private int topVideoViewHeight;

    private int pinnedVideoHeight, pinnedVideoWidth;

    private int flatThemeVideoHeight;

    private boolean isRefreshCalled;
    private float mDensity;
    private boolean orientationStatus;
    private String buildAdsUrl;
    private FrameLayout fragmentContainer;
    private DisableRecyclerView horizontalScrollView;
    private float index;
    private Button ivScrollToTop;
    private View mCurrentPlayArea;
    private VideoFragment mItemsFragment;
    private float mOriginalHeight;
    private float mOriginalWidth;
    private DisableRecyclerView mRecyclerView;
    private FrameLayout mVideoFloatContainer;
    private NewBreakingNewsModel newBreakingNewsModel;
    private NewPinedContentModel newPinedContentModel;
    private RelativeLayout newsToKnow;
    private RelativeLayout parentTop;
    private int playingVideoPositionInList;
    private RelativeLayout relativeLayoutViewGroup;
    private SetUpModel setUpModel;
    private UtilityClass utility;
    private RelativeLayout videoViewLayout;


    /**
     * Paints the pinned area background, then rebuilds newPinnedValidMediaList and countMedia from
     * the pinned content. It returns whether at least one playable pinned item was found. Callers
     * rely on countMedia being reset here, since onConfigurationChanged reads it later.
     */
    private boolean checkValidPinnedAvailable() {
        try {
            relativeLayoutViewGroup.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null)
                relativeLayoutViewGroup.setBackgroundColor(
                        ContextCompat.getColor(getActivity(), R.color.appBackgroundDefaultColor));
        }
        countMedia = 0;
        newPinnedValidMediaList = new ArrayList<>();
        try {

            for (int i = 0; i <= newPinedContentModel.getPinnecContentList().size(); i++) {
                if (newPinedContentModel != null && newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().size() > 0) {
                    for (int j = 0; j < newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().size(); j++) {
                        if (newPinedContentModel.getPinnecContentList().get(i).getNewAssetList()
                                .get(j).getType().equalsIgnoreCase("video") ||
                                newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().get(j)
                                        .getType().equalsIgnoreCase("link_photo")) {
                            countMedia++;
                            newPinnedValidMediaList.add(newPinedContentModel.getPinnecContentList().get(i).getNewAssetList()
                                    .get(j));
                        }
                    }
                    // Returns as soon as the first pinned group with a non-empty asset list has
                    // been scanned, so later groups are never counted. The result is true only if
                    // that group held at least one "video" or "link_photo" asset.
                    if (countMedia >= 1)
                        return true;
                    else
                        return false;
                } else
                    continue;
            }
            return countMedia >= 1;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during the scan, such as a null model or null type, still yields the
            // count gathered so far rather than failing the caller.
            return countMedia >= 1;
        }

    }

    /**
     * Stops playback and hides the float container without removing the player fragment, unlike
     * stopFragmentOnHomePage.
     */
    public void stopPlaybackImmediately() {
        if (mCurrentPlayArea != null) {
            mCurrentPlayArea.setClickable(true);
            mVideoFloatContainer.setVisibility(View.GONE);
        }
        if (mItemsFragment != null) {
            mItemsFragment.stopVideoPlay();
        }
    }

    /**
     * Called when playback finishes or fails. A completed video tears the player down. A failure
     * while offline offers a retry dialog only if there is still something to play. A failure
     * while online shows a no-content message.
     */
    public void onCompletedVideos(boolean isCompleted) {
        if (isCompleted) {
            stopFragmentOnHomePage();
        } else if (!utility.checkInternetConnection()) {
            // breakingNewsRestrictionForScroll equal to 3 means the player is showing breaking
            // news. In that case the dialog depends on the breaking news asset URL rather than on
            // the pinned list.
            if (breakingNewsRestrictionForScroll != 3) {
                if (checkValidPinnedAvailable() && mItemsFragment != null
                        && assetsFeedList.size() > playingVideoPositionInList) {
                    showDialogWithTwoButton(getString(R.string.errorInternetMessage));
                }
            } else {
                try {
                    // The ad URL is rebuilt from the breaking news keywords before any retry. A
                    // failure leaves the previous buildAdsUrl in place.
                    buildAdsUrl = videoAdUrl(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()
                            .get(0).getKeywords());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty URL or the literal string "null" counts as no playable breaking news,
                // so no retry dialog is shown.
                if (mItemsFragment != null &&
                        !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl()
                                .equalsIgnoreCase("") &&
                        !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl()
                                .equalsIgnoreCase("null")) {
                    showDialogWithTwoButton(getString(R.string.errorInternetMessage));
                }
            }
        } else {
            utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 1, this);
        }
    }

    /**
     * Stops and detaches the player and shows the thumbnail again. Breaking news is shown only if
     * its first asset is a video. Each part is wrapped so a failure in one still lets rotation be
     * switched off and a pending refresh run.
     */
    public void stopFragmentOnHomePage() {
        try {
            if (mItemsFragment != null) {
                mItemsFragment.stopVideoPlay();
            }
            if (mCurrentPlayArea != null) {
                mCurrentPlayArea.setVisibility(View.VISIBLE);
                mCurrentPlayArea.setClickable(true);
            }
            // The reference is cleared before the container views are removed, so later checks
            // treat the player as gone.
            mItemsFragment = null;
            fragmentContainer.removeAllViews();
            mCanTriggerStop = false;

            mVideoFloatContainer.setVisibility(View.INVISIBLE);
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
            try {
                if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType()
                        .equalsIgnoreCase("video")) {
                    breakingNewsVisibility(true);
                } else {
                    breakingNewsVisibility(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                breakingNewsVisibility(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            rotationOFF();
            if (isRefreshCalled)
                refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing has been laid out yet, so rotation handling is skipped.
        if (mVideoFloatContainer == null)
            return;
        // Hides the media controller before resizing so it is not left anchored at the old
        // position.
        if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
            SampleVideoPlayer.mMediaController.hide();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoFloatContainer.getLayoutParams();
        refreshView();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(VideoFragment.swipeLayoutVideoFragment != null)
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
            VideoFragment.clipPlayerScreen = getString(R.string.playerScreenNormal);
            // The banner is restored only when pinned media exists, it was visible before
            // rotation, and the first pinned group has a real title. Both "" and the literal
            // "null" count as no title.
            if(countMedia>=1 && newsToKnowFlag &&
                    newPinedContentModel != null &&
                    !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("") &&
                    !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null")) {
                newsToKnow.setVisibility(View.VISIBLE);
            }
            if (!isStickyAdClose)
                adViewStickyContainer.setVisibility(View.VISIBLE);
            handleBreakingNewsRotation();
            if (changedVideoMode) {

                params.height = pinnedVideoHeight;
                params.width = pinnedVideoWidth;

                // Runs 200 ms after the rotation back to portrait, so the device width used here
                // reflects the new orientation. The sizes computed here are stored in
                // pinnedVideoHeight and pinnedVideoWidth for the next rotation.
                new Handler().postDelayed(() -> {
                    orientationStatus = false;
                    int barHeight = (utility.pxToDp((int) activity.getResources().getDimension(R.dimen.pinnedBarHight)));
                    int width = 0;
                    int height = 0;
                    try {
                        if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
                            width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                            // The height is a 16:9 video area plus half the pinned bar plus a
                            // fixed density-scaled strip. For example, width 1080, density 3 and
                            // barHeight 40 give 607 + 20 + 330 = 957. Integer division truncates
                            // the 9/16 part (607.5 becomes 607). The flat theme strip is 110dp,
                            // the others 108dp.
                            height = (width * 9 / 16) + barHeight / 2 + (int) (110 * mDensity + 0.5f);
                        } else {
                            width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                            height = (width * 9 / 16) + barHeight / 2 + (int) (108 * mDensity + 0.5f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // In the fallback path the 110dp strip is added to the width as well, so
                        // the height derived from that width also grows.
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity()) + (int) (110 * mDensity + 0.5f);
                        height = (width * 9 / 16) + barHeight / 2 + (int) (108 * mDensity + 0.5f);
                    }
                    FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width, height);
                    videoViewLayout.setLayoutParams(parms);
                    pinnedVideoHeight = height;
                    pinnedVideoWidth = width;
                    // The fragment container holds only the 16:9 video plus half the bar. The
                    // extra strip belongs to the outer layouts.
                    int height1 = (width * 9 / 16) + barHeight / 2;
                    RelativeLayout.LayoutParams parm1 = new RelativeLayout.LayoutParams(width, height1);
                    if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme)))
                        parm1.setMargins(0, (int) ((70.1 * mDensity) + 0.5), 0, 0);
                    else
                        parm1.setMargins(0, (int) ((65.1 * mDensity) + 0.5), 0, 0);
                    fragmentContainer.setLayoutParams(parm1);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    mVideoFloatContainer.setLayoutParams(layoutParams);
                    mVideoFloatContainer.setPadding(0, 0, 0, 0);
                    if (VideoFragment.mVideoPlayer != null)
                        VideoFragment.mVideoPlayer.setVideoSize(params.width, (params.width * 9) / 16);
                }, 200);
                ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                ViewAnimator.putOn(mVideoFloatContainer).translationY(mOriginalHeight);
                mVideoFloatContainer.setPadding(0, 0, 0, 0);
                Log.e("AREA_TEXT", "Width " + mOriginalWidth + "Height =" + mOriginalHeight);
            } else {
                // The non-pinned player is sized from its height. For example, topVideoViewHeight
                // 405 gives a width of 405 * 16 / 9 = 720. The flat theme's extra height is added
                // to the container only.
                RelativeLayout.LayoutParams relativeParms = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
                fragmentContainer.setLayoutParams(relativeParms);
                orientationStatus = false;
                params.height = topVideoViewHeight ;
                params.width = topVideoViewHeight * 16 / 9;
                ViewAnimator.putOn(mVideoFloatContainer).translationY(mOriginalHeight);
                if (VideoFragment.mVideoPlayer != null)
                    VideoFragment.mVideoPlayer.setVideoSize(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);

                FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
                videoViewLayout.setLayoutParams(frameParam);
            }
            // Restores the horizontal list to the first visible item and pixel offset saved on
            // entering landscape. The 500 ms delay lets the portrait layout settle first.
            new Handler().postDelayed(() -> {
                if (horizontalScrollView != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
                    if (layoutManager != null)
                        layoutManager.scrollToPositionWithOffset((int) index, (int) Top);
                }
                mRecyclerView.setEnableScroll(true);
            }, 500);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            HomeActivity.headerContent.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams floatParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
            mVideoFloatContainer.setLayoutParams(floatParams);
            ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
        } else {

            adViewStickyContainer.setVisibility(View.GONE);
            mRecyclerView.setEnableScroll(true);
            ivScrollToTop.setVisibility(View.VISIBLE);
            if (VideoFragment.swipeLayoutVideoFragment != null)
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
            if(VideoFragment.swipeLayoutVideoFragment != null && VideoFragment.swipeLayoutVideoFragment.getOffset()!=0){
                VideoFragment.swipeLayoutVideoFragment.animateReset();
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
            }
            VideoFragment.clipPlayerScreen = getString(R.string.playerScreenFull);
            orientationStatus = true;
            // Remembers whether the news-to-know banner was visible before it is hidden, so the
            // portrait branch shows it again only if it was.
            try {
                newsToKnowFlag = newsToKnow.isShown();
            } catch (Exception e) {
                newsToKnowFlag = false;
                e.printStackTrace();
            }
            new Handler().postDelayed(() -> newsToKnow.setVisibility(View.GONE), 100);
            HomeActivity.headerContent.setVisibility(View.VISIBLE);

            try {
                if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().size() > 0) {
                    parentTop.setVisibility(View.VISIBLE);
                } else {
                    parentTop.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                parentTop.setVisibility(View.GONE);
            }
            // A playing video hides the breaking news header in landscape, whatever the breaking
            // news content is.
            if(mItemsFragment!=null && mItemsFragment.isVideoPlaying()) {
                parentTop.setVisibility(View.GONE);
            }
            // In landscape the float container is resized to the full device size and its
            // translation is cleared so the player fills the screen.
            params.height = utility.getDeviceHeight();
            params.width = utility.getDeviceWidth();
            if (changedVideoMode) {
                RelativeLayout.LayoutParams relParms;
                try {
                    mVideoFloatContainer.setForeground(new ColorDrawable(ContextCompat.getColor(
                            activity, android.R.color.transparent)));
                    relParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    fragmentContainer.setLayoutParams(relParms);
                    FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    videoViewLayout.setLayoutParams(frameParam);
                    if (VideoFragment.mVideoPlayer != null)
                        VideoFragment.mVideoPlayer.setVideoSize(params.width, params.height);
                    if (horizontalScrollView != null) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
                        if (layoutManager != null) {
                            // Saves the horizontal list position and the left edge of its first
                            // visible child, so portrait can scroll back to the same spot.
                            index = layoutManager.findFirstVisibleItemPosition();
                            View currentFocus = layoutManager.findViewByPosition((int)index);
                            if(currentFocus != null)
                                Top = currentFocus.getLeft();
                        }
                    }
                    RelativeLayout.LayoutParams relParmNew = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    mVideoFloatContainer.setLayoutParams(relParmNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ViewAnimator.putOn(mVideoFloatContainer).translationX(0f);
                ViewAnimator.putOn(mVideoFloatContainer).translationY(0f);
            } else {
                mVideoFloatContainer.setForeground(new ColorDrawable(ContextCompat.getColor(
                        activity, android.R.color.transparent)));
                RelativeLayout.LayoutParams relParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                relParms.setMargins(0, 0, 0, 0);
                fragmentContainer.setLayoutParams(relParms);
                FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                videoViewLayout.setLayoutParams(frameParam);
                if (VideoFragment.mVideoPlayer != null)
                    VideoFragment.mVideoPlayer.setVideoSize(params.width, params.height);
                mVideoFloatContainer.setPadding(0, 0, 0, 0);
                ViewAnimator.putOn(mVideoFloatContainer).translationY(0f);
                ViewAnimator.putOn(mVideoFloatContainer).translationX(0f);
                mVideoFloatContainer.setLayoutParams(params);
            }
            mRecyclerView.setEnableScroll(true);
            try {
                if (getActivity() != null) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Function to load video from list
     *
     * @param newAssetModel
     */
    public void loadingVideosFromList(NewAssetModel newAssetModel) {
        // No video is started while the rotation permission dialog is open.
        if(((HomeActivity)activity).isRotationPermissionDialogShow()) {
            return;
        }
        playingVideoPositionInList = videoPlayerModel.getVideoPosition();

        utility.setDeviceVolume(getActivity());
        // While a cast session is connected, the local player is torn down and the media is sent
        // to the remote device instead.
        if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
            fragmentContainer.setVisibility(View.VISIBLE);
            onCompletedVideos(true);
            castMediaOnRemote();
        } else {
            // Each call creates a new player fragment that replaces whatever is in
            // fragmentContainer. The commit is skipped if the fragment has no manager, but the
            // container is still made visible.
            mItemsFragment = VideoFragment.newInstance(newAssetModel, videoPlayerModel, videoLoadingTextSize);
            if (getFragmentManager() != null){
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentContainer, mItemsFragment).commit();
            }
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Function to load Video
     *
     * @param newAssetModel
     */
    public void loadingVideos(NewAssetModel newAssetModel) {
        // Same flow as loadingVideosFromList: nothing happens while the rotation permission dialog
        // is open, and casting takes priority over local playback.
        if(((HomeActivity)activity).isRotationPermissionDialogShow()) {
            return;
        }
        playingVideoPositionInList = videoPlayerModel.getVideoPosition();
        utility.setDeviceVolume(getActivity());
        // A connected cast session stops local playback and hands the media to the remote device.
        if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
            fragmentContainer.setVisibility(View.VISIBLE);
            onCompletedVideos(true);
            castMediaOnRemote();
        } else {
            mItemsFragment = VideoFragment.newInstance(newAssetModel, videoPlayerModel, videoLoadingTextSize);
            if (getFragmentManager() != null){
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentContainer, mItemsFragment).commit();
            }
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }
}
