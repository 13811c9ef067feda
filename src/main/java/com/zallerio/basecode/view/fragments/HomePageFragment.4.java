package com.zallerio.basecode.view.fragments;

import android.annotation.SuppressLint;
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
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import java.util.ArrayList;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
  private boolean changedVideoMode;
  private boolean mCanTriggerStop;
  private ArrayList<NewAssetModel> newPinnedValidMediaList;
  private float index;
  private float Top;
  private boolean orientationStatus;
  private int videoLoadingTextSize;
  private UtilityClass utility;
  private Activity activity;
  private FrameLayout fragmentContainer;
  private View mCurrentPlayArea;
  private DisableRecyclerView mRecyclerView;
  private VideoFragment mItemsFragment;
  private int countMedia;
  private FrameLayout mVideoFloatContainer;
  private float mDensity;
  private float mOriginalWidth;
  private float mOriginalHeight;
  private FrameLayout floatVideoContainer;
  private RelativeLayout adViewStickyContainer;
  private int topVideoViewHeight;
  private boolean newsToKnowFlag, isStickyAdClose;
  private DisableRecyclerView horizontalScrollView;
  private RelativeLayout newsToKnow;
  private RelativeLayout videoViewLayout, parentTop;
  private Button ivScrollToTop;
  private RelativeLayout relativeLayoutViewGroup;
  private CardView cvImageThumbnailContainer;
  private NewPinedContentModel newPinedContentModel;
  private NewBreakingNewsModel newBreakingNewsModel;
  private int pinnedVideoHeight, pinnedVideoWidth;
  private int flatThemeVideoHeight;
  private int breakingNewsRestrictionForScroll;
  private String buildAdsUrl;
  private VideoPlayerModel videoPlayerModel;
  private int playingVideoPositionInList;
  private ArrayList<BlocksModel> assetsFeedList;
  private boolean isRefreshCalled;
  private SetUpModel setUpModel;

  /**
   * check Valid Pinned Available
   */
  private boolean checkValidPinnedAvailable() {
    try {
      // The configured background colour must be a string that Color.parseColor accepts. A parse
      // error or a missing value falls back to the default app colour, and only while the fragment
      // is attached.
      relativeLayoutViewGroup.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
    } catch (Exception e) {
      e.printStackTrace();
      if (getActivity() != null) {
        relativeLayoutViewGroup.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.appBackgroundDefaultColor));
      }
    }

    // Reset before every scan so countMedia and the list describe only this call;
    // onConfigurationChanged later reads countMedia to decide whether the news-to-know bar may
    // reappear.
    countMedia = 0;
    newPinnedValidMediaList = new ArrayList<>();
    try {

      for (int i = 0; i <= newPinedContentModel.getPinnecContentList().size(); i++) {

        if (newPinedContentModel != null && newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().size() > 0) {

          for (int y = 0; y < newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().size(); y++) {

            //check video or link ok
            if (newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().get(y).getType().equalsIgnoreCase("video") || newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().get(y).getType().equalsIgnoreCase("link_photo")) {
              countMedia++;
              newPinnedValidMediaList.add(newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().get(y));
            }
          }

          //only the first block with assets is checked
          return countMedia >= 1;

        }

      }


    } catch (Exception e) {
      e.printStackTrace();
    }

    //is one video or link available in content media
    return countMedia >= 1;
  }

  /**
   * Stop Video playback immediately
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

  @Override
  public void onCompletedVideos(boolean isReplay) {

    // A replay request tears the player down right away instead of offering a retry.
    if (isReplay) {
      stopFragmentOnHomePage();
    } else if (!utility.checkInternetConnection()) {
      if (breakingNewsRestrictionForScroll != 3) {

        // With no connection, the retry dialog appears only if pinned media exists, a player
        // fragment is alive and the last playing position is still inside the feed list.
        if (checkValidPinnedAvailable() && mItemsFragment != null && assetsFeedList.size() > playingVideoPositionInList) {
          showDialogWithTwoButton(getString(R.string.errorInternetMessage));
        }
      } else {
        try {
          // The ad URL is rebuilt from the first breaking-news asset's keywords. A failure is only
          // logged, so buildAdsUrl keeps its previous value.
          buildAdsUrl = videoAdUrl(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getKeywords());
        } catch (Exception e) {
          e.printStackTrace();
        }

        // An empty URL or the literal text "null" counts as no breaking-news video, and then no
        // retry dialog is shown.
        if (mItemsFragment != null && !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("") && !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("null")) {
          showDialogWithTwoButton(getString(R.string.errorInternetMessage));
        }
      }
    } else {
      utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 1, HomePageFragment.this);
    }

  }

  /**
   * stop the video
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
      // The fragment reference is dropped after stopVideoPlay so later calls such as
      // stopPlaybackImmediately skip the player.
      mItemsFragment = null;
      fragmentContainer.removeAllViews();
      mCanTriggerStop = false;
      mVideoFloatContainer.setVisibility(View.INVISIBLE);

      cvImageThumbnailContainer.setVisibility(View.VISIBLE);

      try {
        // Breaking news is shown only when its first asset is a video; any lookup failure hides
        // it.
        if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video")) {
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

    // Rotation lock and refresh run in their own try block so that a failure while tearing down
    // the views above still lets them happen.
    try {
      rotationOFF();
      // A refresh requested while a video was playing is applied only once playback stops.
      if (isRefreshCalled) {
        refreshView();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Screen Rotation
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Nothing to resize before infliteLayout has created the float container.
    if (mVideoFloatContainer == null) {
      return;
    }

    // The media controller is hidden before resizing so it is not left placed for the old size.
    if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
      SampleVideoPlayer.mMediaController.hide();
    }

    RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mVideoFloatContainer.getLayoutParams();
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

      if (VideoFragment.swipeLayoutVideoFragment != null) {
        VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
      }


      VideoFragment.clipPlayerScreen = getString(R.string.playerScreenNormal);
      if (countMedia >= 1) {
        // newsToKnowFlag holds whether the bar was visible when the screen went landscape, so it
        // is restored only if it was shown before.
        if (newsToKnowFlag) {
          // A title that is empty or the literal "null" means the pinned block has no heading, and
          // the bar stays hidden.
          if (newPinedContentModel != null && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("") && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null")) {
            newsToKnow.setVisibility(View.VISIBLE);
          }
        }
      }

      if (!isStickyAdClose) {
        adViewStickyContainer.setVisibility(View.VISIBLE);
      }

      handleBreakingNewsRotation();


      // In changed video mode the size of the pinned card is computed again after a 200 ms delay,
      // once the portrait layout has settled, because the device width is read inside that delayed
      // block.
      if (changedVideoMode) {

        // change layout height and width for change mode
        mediaLayoutParams.height = pinnedVideoHeight;
        mediaLayoutParams.width = pinnedVideoWidth;

        new Handler().postDelayed(() -> {
          orientationStatus = false;
          int height = (int) activity.getResources().getDimension(R.dimen.pinnedBarHight);
          int pxConversion = utility.pxToDp(height);
          int width;
          int width1;
          int height1;

          try {

            if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
              width1 = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
              // Example for the flat theme: width1 = 1080 and density 3 give 1080*9/16 = 607
              // (integer division), plus pxConversion/2, plus (int)(98*3+0.5) = 294.
              height1 = ((width1 * 9) / 16) + (pxConversion / 2) + (int) (98 * mDensity + 0.5f);
            } else {
              // Card themes widen the container by 30 dp and add only 15 dp below the 16:9 video
              // area.
              width1 = (UtilityClass.getDeviceWidthForPinnedContaint(getActivity())) + (int) (30 * mDensity + 0.5f);
              height1 = ((width1 * 9) / 16) + (pxConversion / 2) + (int) (15 * mDensity + 0.5f);

            }

          } catch (Exception e) {
            e.printStackTrace();
            width1 = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
            width1 = (width1) + (int) (98 * mDensity + 0.5f);
            height1 = ((width1 * 9) / 16) + (pxConversion / 2) + (int) (15 * mDensity + 0.5f);
          }
          FrameLayout.LayoutParams cersSeParams = new FrameLayout.LayoutParams(width1, height1);
          videoViewLayout.setLayoutParams(cersSeParams);


          // Stored so later calls use the newly measured pinned size.
          pinnedVideoHeight = height1;
          pinnedVideoWidth = width1;
          width = width1;
          // The inner player container keeps a 16:9 frame plus half the pinned bar, without the
          // theme padding that height1 has.
          height = ((width * 9) / 16) + (pxConversion / 2);
          RelativeLayout.LayoutParams MediaLayoutParams = new RelativeLayout.LayoutParams(width, height);

          if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
            MediaLayoutParams.setMargins(0, (int) (65.1 * mDensity + 0.5), 0, 0);
          } else {
            MediaLayoutParams.setMargins(0, (int) (25.1 * mDensity + 0.5), 0, 0);
          }
          fragmentContainer.setLayoutParams(MediaLayoutParams);


          RelativeLayout.LayoutParams SetLayoutParams = new RelativeLayout.LayoutParams(width1, height1);
          mVideoFloatContainer.setLayoutParams(SetLayoutParams);
          mVideoFloatContainer.setPadding(0, 0, 0, 0);

          // Uses mediaLayoutParams.width, which was set to the old pinnedVideoWidth before the
          // delay, not the newly computed width1.
          if (VideoFragment.mVideoPlayer != null)
            VideoFragment.mVideoPlayer.setVideoSize(mediaLayoutParams.width, mediaLayoutParams.width * 9 / 16);

        }, 200);


        ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
        ViewAnimator.putOn(mVideoFloatContainer).translationY(mOriginalHeight);
        mVideoFloatContainer.setPadding(0, 0, 0, 0);

        Log.e("AREA_TEXT", "Width " + mOriginalWidth + "Height =" + mOriginalHeight);
      } else {
        // Example: topVideoViewHeight = 360 gives a width of 360*16/9 = 640. flatThemeVideoHeight
        // is added only to the height.
        RelativeLayout.LayoutParams fragmentContainerParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        fragmentContainer.setLayoutParams(fragmentContainerParams);

        orientationStatus = false;
        mediaLayoutParams.height = topVideoViewHeight;
        mediaLayoutParams.width = topVideoViewHeight * 16 / 9;
        ViewAnimator.putOn(mVideoFloatContainer).translationY(mOriginalHeight);

        //call layout update
        if (VideoFragment.mVideoPlayer != null) {
          VideoFragment.mVideoPlayer.setVideoSize(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        }

        //change in size when view rotate

        FrameLayout.LayoutParams cersSeParams = new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        videoViewLayout.setLayoutParams(cersSeParams);

      }

      // The horizontal list scroll is restored after 500 ms so it runs after the 200 ms resize.
      // Vertical scrolling, turned off in landscape, is turned back on here.
      new Handler().postDelayed(() -> {
        //now move recycherview on old position
        if (horizontalScrollView != null) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
          if (layoutManager != null) {
            // index and Top were saved when the screen went landscape. Top is the left edge of the
            // first visible item, used as the offset.
            layoutManager.scrollToPositionWithOffset((int) index, (int) Top);  // here is second param offset
          }
        }
        mRecyclerView.setEnableScroll(true);
      }, 500);

      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      HomeActivity.headerContent.setVisibility(View.VISIBLE);

      // This replaces any size given to the float container above in this branch; in changed mode
      // the delayed block sets it again to the pinned size.
      RelativeLayout.LayoutParams SetLayoutParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
      mVideoFloatContainer.setLayoutParams(SetLayoutParams);
      ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
    } else {

      // Landscape means fullscreen playback. Sticky ad, feed scrolling and the scroll-to-top
      // button are turned off while it lasts.
      adViewStickyContainer.setVisibility(View.GONE);
      mRecyclerView.setEnableScroll(false);
      ivScrollToTop.setVisibility(View.INVISIBLE);

      if (VideoFragment.swipeLayoutVideoFragment != null) {
        VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
      }

      // A swiped-away player is animated back to offset 0 before swiping is locked, so fullscreen
      // does not start from a shifted position.
      if (VideoFragment.swipeLayoutVideoFragment != null && VideoFragment.swipeLayoutVideoFragment.getOffset() != 0) {
        VideoFragment.swipeLayoutVideoFragment.animateReset();
        VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
      }


      VideoFragment.clipPlayerScreen = getString(R.string.playerScreenFull);
      orientationStatus = true;
      try {
        // Recorded before the bar is hidden, so portrait can restore it; if the view cannot be
        // read, the bar will not come back.
        newsToKnowFlag = newsToKnow.isShown();
      } catch (Exception e) {
        newsToKnowFlag = false;
        e.printStackTrace();
      }

      // Hidden after 100 ms so the hide takes effect after the layout changes for the new
      // orientation.
      new Handler().postDelayed(() -> {
        //news to know  view GONE code when full screen
        newsToKnow.setVisibility(View.GONE);

      }, 100);

      HomeActivity.headerContent.setVisibility(View.GONE);
      parentTop.setVisibility(View.GONE);
      // The device size is used for the fullscreen video; the same params are applied to the
      // container in the non-changed branch.
      mediaLayoutParams.height = utility.getDeviceHeight();
      mediaLayoutParams.width = utility.getDeviceWidth();

      if (changedVideoMode) {
        try {
          mVideoFloatContainer.setForeground(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));

          RelativeLayout.LayoutParams fragmentContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          fragmentContainer.setLayoutParams(fragmentContainerParams);

          FrameLayout.LayoutParams cersSeParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          videoViewLayout.setLayoutParams(cersSeParams);

          if (VideoFragment.mVideoPlayer != null)
            VideoFragment.mVideoPlayer.setVideoSize(mediaLayoutParams.width, mediaLayoutParams.height);


          // Save current scroll position to restore it after returning to portrait
          if (horizontalScrollView != null) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
            if (mLayoutManager != null) {
              // Saved here and read again by the portrait branch; if no child view is found, Top
              // keeps its older value.
              index = mLayoutManager.findFirstVisibleItemPosition();
              View v = mLayoutManager.findViewByPosition((int) index);
              if (v != null) {
                Top = v.getLeft();
              }
            }
          }


          RelativeLayout.LayoutParams SetLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          mVideoFloatContainer.setLayoutParams(SetLayoutParams);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Translation is reset so the fullscreen container is not shifted by the offsets used in
        // portrait.
        ViewAnimator.putOn(mVideoFloatContainer).translationX(0);
        ViewAnimator.putOn(mVideoFloatContainer).translationY(0);
      } else {
        mVideoFloatContainer.setForeground(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));

        RelativeLayout.LayoutParams fragmentContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fragmentContainerParams.setMargins(0, 0, 0, 0);
        fragmentContainer.setLayoutParams(fragmentContainerParams);


        FrameLayout.LayoutParams cersSeParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoViewLayout.setLayoutParams(cersSeParams);

        if (VideoFragment.mVideoPlayer != null)
          VideoFragment.mVideoPlayer.setVideoSize(mediaLayoutParams.width, mediaLayoutParams.height);

        mVideoFloatContainer.setPadding(0, 0, 0, 0);
        ViewAnimator.putOn(mVideoFloatContainer).translationY(0);
        ViewAnimator.putOn(mVideoFloatContainer).translationX(0);
        mVideoFloatContainer.setLayoutParams(mediaLayoutParams);

      }
      mRecyclerView.setEnableScroll(false);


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
   * loading videos from list
   */
  public void loadingVideosFromList(NewAssetModel newAssetModel) {
    // No playback starts while the rotation permission dialog is showing. The cast activity
    // assumes the activity is a HomeActivity.
    if (((HomeActivity) activity).isRotationPermissionDialogShow())
      return;
    playingVideoPositionInList = videoPlayerModel.getVideoPosition();
    utility.setDeviceVolume(getActivity());
    // While a cast session is connected, local playback is torn down through
    // onCompletedVideos(true) and the media goes to the remote device.
    if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
      fragmentContainer.setVisibility(View.VISIBLE);
      onCompletedVideos(true);
      castMediaOnRemote();
    } else {
      // Any earlier player in fragmentContainer is swapped out; the transaction is skipped when
      // the fragment is not attached to a manager.
      mItemsFragment = VideoFragment.newInstance(newAssetModel, videoPlayerModel, videoLoadingTextSize);
      if (getFragmentManager() != null)
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, mItemsFragment).commit();
      fragmentContainer.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Loading videos on home page
   */
  public void loadingVideos(NewAssetModel newAssetModel) {
    if (((HomeActivity) activity).isRotationPermissionDialogShow())
      return;
    playingVideoPositionInList = videoPlayerModel.getVideoPosition();
    utility.setDeviceVolume(getActivity());
    if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
      fragmentContainer.setVisibility(View.VISIBLE);
      onCompletedVideos(true);
      castMediaOnRemote();
    } else {
      mItemsFragment = VideoFragment.newInstance(newAssetModel, videoPlayerModel, videoLoadingTextSize);
      if (getFragmentManager() != null)
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, mItemsFragment).commit();
      fragmentContainer.setVisibility(View.VISIBLE);
    }

  }

  /**
   * int float layout
   */
  private void infliteLayout(RelativeLayout layout) {

    // Old children are removed first so repeated calls do not stack float layouts. The field
    // references are switched to the new inflated views.
    layout.removeAllViews();
    @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.layout_float_video, null);
    mVideoFloatContainer = view.findViewById(R.id.layout_float_video_container);
    floatVideoContainer = view.findViewById(R.id.mainContainer);
    fragmentContainer = view.findViewById(R.id.fragmentContainer);
    videoViewLayout = view.findViewById(R.id.videoViewLayout);
    layout.addView(view);
    layout.setVisibility(View.VISIBLE);
  }

}
