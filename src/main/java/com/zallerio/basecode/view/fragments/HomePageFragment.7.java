package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.customView.SwipeLayout;
import java.util.Objects;

public class HomePageFragment extends Fragment implements View.OnClickListener,
        PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse,
        AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    public static NewAssetModel newAssetModelPlayer;
    public static MediaPlayer mediaPlayer;
    private final Handler handler = new Handler();
    private UtilityClass utility;
    private Activity activity;
    private boolean flag25 = false, flag50 = false, flag75 = false;
    private float mDensity;
    private ImageView videoFirstImg, playPauseBtn;
    private RelativeLayout videoViewLayout, breakingNewsVideoView, pinnedVerticleVideoView;
    private DisableRecyclerView mRecyclerView, horizontalScrollView;
    private SwipeRefreshLayout pullToRefreshLayout;
    private FrameLayout mVideoFloatContainer, fragmentContainer;
    private VideoFragment mItemsFragment;
    private int mCurrentActiveVideoItem, videoLoadingTextSize, topVideoViewHeight;
    private boolean mCanTriggerStop, changedVideoMode;
    private int breakingNewsRestrictionForScroll, flatThemeVideoHeight;
    private View mCurrentPlayArea;
    private CardView cvImageThumbnailContainer;
    private VideoPlayerModel videoPlayerModel;
    private AudioManager audioManager;
    private SetUpModel setUpModel;
    private String buildAdsUrl;
    private int positionHolder, positionHolderTopic;


    /**
     * Plays a feed video in the floating player over the tapped card. Order matters: earlier
     * playback and audio are stopped before the connectivity check, so with no connection nothing
     * keeps playing and only the dialog shows.
     */
    private void playVideos(NewAssetModel newAssetModel, View playableView) {

        SwipeLayout swipeLayout = (SwipeLayout) playableView.getTag(R.string.swipeClosed);
        if (swipeLayout != null) {
            swipeLayout.reset();
        }

        // The flat card theme adds 20dp of height for the player, rounded to pixels with +0.5f. At
        // density 2.0 that is (int) 40.5 = 40 px; other themes add nothing.
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            flatThemeVideoHeight = (int) (mDensity * 20 + 0.5f);
        } else {
            flatThemeVideoHeight = 0;
        }
        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);
        // Clears any breaking-news player and resets the pinned vertical area so only one player
        // area is active.
        infliteLayout(pinnedVerticleVideoView);
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setRefreshing(false);
        }

        // Shows the thumbnail hidden by the previous play. It is reassigned to the new card's
        // thumbnail at the end of this method, so the next play can restore it.
        if (cvImageThumbnailContainer != null) {
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
        }

        stopPlayingMp3();

        // Returns before any layout or player state changes, so a failed check leaves the current
        // play area unchanged.
        if (!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        breakingNewsRestrictionForScroll = 0;
        videoLoadingTextSize = 21;
        videoFirstImg.setVisibility(View.VISIBLE);
        changedVideoMode = false;
        // The player is 16:9 at topVideoViewHeight. At a height of 180 px the width is 180 * 16 /
        // 9 = 320 px, with integer division truncating any remainder.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        mVideoFloatContainer.setLayoutParams(layoutParams);

        // The card being played is made unclickable and hidden so the floating container shows in
        // its place. A previously active card is made clickable and visible again before it is
        // replaced.
        playableView.setClickable(false);

        if (mCurrentPlayArea != null) {
            if (mCurrentPlayArea != playableView) {
                mCurrentPlayArea.setClickable(true);
                mCurrentPlayArea.setVisibility(View.VISIBLE);
                mCurrentPlayArea = playableView;
            }
        } else
            mCurrentPlayArea = playableView;

        playableView.setVisibility(View.INVISIBLE);


        mVideoFloatContainer.setVisibility(View.VISIBLE);
        // The card's position tag must hold an Integer. A missing tag fails on unboxing here,
        // after the card has already been hidden.
        mCurrentActiveVideoItem = (int) playableView.getTag(R.string.tagPosition);

        // Set before the container moves so the move and scroll handling may stop this video.
        mCanTriggerStop = true;


        startMoveFloatContainer(true);

        // Only one video plays at a time, so a running player fragment is stopped before the
        // container is reused.
        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }


        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);

        //getting ads tag information
        if (newAssetModel != null) {
            try {

                // Ad URL failures are only logged, and buildAdsUrl then keeps whatever value it
                // had from an earlier play.
                buildAdsUrl = videoAdUrl(newAssetModel.getKeywords());

            } catch (Exception e) {

                e.printStackTrace();

            }
        }


        RelativeLayout.LayoutParams layoutParamsFragmentContainer = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        fragmentContainer.setLayoutParams(layoutParamsFragmentContainer);


        FrameLayout.LayoutParams layoutParamsVideoLayout = new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        videoViewLayout.setLayoutParams(layoutParamsVideoLayout);
        if (newAssetModel != null) {
            // Width and height are read from the container's current measured size. They can still
            // reflect the previous layout, because the new layout params are applied in this same
            // pass.
            videoPlayerModel = new VideoPlayerModel(newAssetModel.getUuid(), newAssetModel.getResourceUrl(), newAssetModel.getTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            newAssetModelPlayer = newAssetModel;
            loadingVideosFromList(newAssetModel);
        }

        cvImageThumbnailContainer = (CardView) playableView.getTag(R.string.thumbnailImage);

        // The analytics event is sent only when an asset was given, even though the player area
        // was still moved and shown.
        if (newAssetModel != null)
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + newAssetModel.getUuid(), newAssetModel.getTitle());
    }

    /**
     * Same flow as playVideos, but the pinned player is 270 px narrower and 36 px shorter than the
     * 16:9 size, with no flat-theme extra. At a height of 180 px it is 50 x 144.
     */
    private void playPinnedVideos(NewAssetModel newAssetModel, View playableView) {
        SwipeLayout swipeLayout = (SwipeLayout) playableView.getTag(R.string.swipeClosed);
        if (swipeLayout != null) {
            swipeLayout.reset();
        }

        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);
        infliteLayout(pinnedVerticleVideoView);
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setRefreshing(false);
        }

        if (cvImageThumbnailContainer != null) {
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
        }

        stopPlayingMp3();

        if (!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        breakingNewsRestrictionForScroll = 0;
        videoLoadingTextSize = 21;
        videoFirstImg.setVisibility(View.VISIBLE);
        changedVideoMode = false;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9 - 270, topVideoViewHeight - 36);
        mVideoFloatContainer.setLayoutParams(layoutParams);

        playableView.setClickable(false);

        if (mCurrentPlayArea != null) {
            if (mCurrentPlayArea != playableView) {
                mCurrentPlayArea.setClickable(true);
                mCurrentPlayArea.setVisibility(View.VISIBLE);
                mCurrentPlayArea = playableView;
            }
        } else
            mCurrentPlayArea = playableView;

        playableView.setVisibility(View.INVISIBLE);


        mVideoFloatContainer.setVisibility(View.VISIBLE);
        mCurrentActiveVideoItem = (int) playableView.getTag(R.string.tagPosition);

        mCanTriggerStop = true;


        startMoveFloatContainer(true);

        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }


        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);

        //getting ads tag information
        if (newAssetModel != null) {
            try {

                buildAdsUrl = videoAdUrl(newAssetModel.getKeywords());

            } catch (Exception e) {

                e.printStackTrace();

            }
        }

        RelativeLayout.LayoutParams layoutParamsFragmentContainer = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9 - 270, topVideoViewHeight - 36);
        fragmentContainer.setLayoutParams(layoutParamsFragmentContainer);


        FrameLayout.LayoutParams layoutParamsVideoLayout = new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9 - 270, topVideoViewHeight - 36);
        videoViewLayout.setLayoutParams(layoutParamsVideoLayout);
        if (newAssetModel != null) {
            videoPlayerModel = new VideoPlayerModel(newAssetModel.getUuid(), newAssetModel.getResourceUrl(), newAssetModel.getTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            newAssetModelPlayer = newAssetModel;
            loadingVideosFromList(newAssetModel);
        }

        cvImageThumbnailContainer = (CardView) playableView.getTag(R.string.thumbnailImage);

        if (newAssetModel != null)
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + newAssetModel.getUuid(), newAssetModel.getTitle());
    }

    @Override
    public void signInClicked(int quizSize) {


        // Added on top of the home container and pushed to the back stack, so back returns to the
        // feed. Nothing is shown when the fragment manager is absent.
        NewLoginSignUpFragment loginSignUpFragment = NewLoginSignUpFragment.newInstance(quizSize, activity, this);

        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.home_fragment_container, loginSignUpFragment, "qa_fragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }

    }

    @Override
    public void recomendedClicked(SetUpModel setUpModel, String cUrl) {

        // The given value is appended to a fixed editorial asset path to form the article URL.
        cUrl = "https://www.news-site.example/tncms/asset/editorial/" + cUrl;
        HomeActivity.isFromLoginSignupPage = false;
        HomeActivity.isSingleAssets = false;

        NewAssetModel newAssetModel = new NewAssetModel();
        newAssetModel.setUrl(cUrl);

        Intent intent = new Intent(getActivity(), ArticleDetailPage.class);
        intent.putExtra("assestModel", newAssetModel);
        intent.putExtra("setUpModel", setUpModel);
        intent.putExtra("search_location", "S");

        // Request code 5333 identifies this return in the activity result handling.
        startActivityForResult(intent, 5333);
    }

    @Override
    public void OnSignUp() {
        Log.e("SIGNUP", "SIGNUP");
        // Reloads the feed after sign-up so content tied to the signed-in state refreshes.
        callingAssetsFeedList();
    }

    @Override
    public void OnContinueVideoFinished(int position) {
        try {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the saved rows. -1 means no row is saved, and onDestroy resets both holders to -1.
     */
    public void onRefresh() {

        try {
            if (positionHolder > -1)
                Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(positionHolder);

            if (positionHolderTopic > -1)
                Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(positionHolderTopic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void stopSleepMode() {
        try {
            if (getActivity() != null) {
                // Keeps the screen on while media plays.
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates the audio time label and sends analytics. While playing, it reschedules itself every
     * 1000 ms through handler. At the end it always calls pauseMp3(1).
     */
    private void primarySeekBarProgressUpdater(MediaPlayer mediaPlayer) {
        try {
            if (!audioTotalDuration.isShown() && mediaPlayer.isPlaying()) {
                audioTotalDuration.setVisibility(View.VISIBLE);
                audioDuration.setVisibility(View.VISIBLE);
            }
            audioDuration.setText(utility.milliSecondsToTimer(mediaPlayer.getCurrentPosition()) + " " + getString(R.string.audioTxtMinute));


            try {

                // (pos / 10) / (duration / 1000) gives percent played in whole numbers. For 30000
                // ms played of 120000 ms, 3000 / 120 = 25. A duration under 1000 ms divides by
                // zero, which is caught here. Each flag makes its quartile event fire only once.
                if (((mediaPlayer.getCurrentPosition() / 10) / (mediaPlayer.getDuration() / 1000)) >= 25 && !flag25) {
                    flag25 = true;
                    Log.i("Audio===", "flag25 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction25Complete), audioTitle, 2);
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

            try {

                if (((mediaPlayer.getCurrentPosition() / 10) / (mediaPlayer.getDuration() / 1000)) >= 50 && !flag50) {
                    flag50 = true;
                    Log.i("Audio===", "flag50 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction50Complete), audioTitle, 2);
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }
            try {

                if (((mediaPlayer.getCurrentPosition() / 10) / (mediaPlayer.getDuration() / 1000)) >= 75 && !flag75) {
                    flag75 = true;
                    Log.i("Audio===", "flag75 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction75Complete), audioTitle, 2);
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

            try {

                // A beacon event fires when the played whole second equals beacon, then beacon
                // advances by 15. If playback has already passed it, beacon advances without an
                // event, catching up 15 s per tick.
                if ((mediaPlayer.getCurrentPosition() / 1000) == beacon) {
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionBeacon), audioTitle, 2, 3, (mediaPlayer.getCurrentPosition() / 1000));
                    Log.i("increment Beacon", beacon + " beacon ");
                    beacon += 15;
                } else if ((mediaPlayer.getCurrentPosition() / 1000) > beacon) {
                    beacon += 15;
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

            if (mediaPlayer.isPlaying()) {
                Runnable notification = () -> {
                    try {
                        primarySeekBarProgressUpdater(mediaPlayer);
                        mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                        seekBarGlobal.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                // The next update runs 1 s later. Pending runs are cleared in killMediaPlayer
                // through removeCallbacksAndMessages.
                handler.postDelayed(notification, 1000);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        pauseMp3(1);
    }


    /**
     * value 0 pauses only a playing player. value 1 pauses whenever sleep mode status is off,
     * whether or not the player is playing. Both paths show the play icon and set the shared sleep
     * flag.
     */
    public void pauseMp3(int value) {
        try {

            if (mediaPlayer != null && value == 0 && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseBtn.setBackgroundResource(R.drawable.play_small);  //set button to stop from play
                VideoFragment.sleepHomeStatusMp3 = true;
            } else if (mediaPlayer != null && value == 1 && !utility.getSleepModeStatus(activity)) {
                mediaPlayer.pause();
                playPauseBtn.setBackgroundResource(R.drawable.play_small);  //set button to stop from play
                VideoFragment.sleepHomeStatusMp3 = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rotationOFF() {
        try {
            if (getActivity() != null) {
                // Portrait is requested first, so the following lock holds the portrait
                // orientation.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        // The player is released after super.onDestroy. Queued progress updates are removed first
        // so they never touch a released player.
        killMediaPlayer();

        try {

            if (mRecyclerView != null) {
                // Clearing the pool drops cached row views held by this fragment's recycler.
                mRecyclerView.getRecycledViewPool().clear();
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        positionHolder = -1;
        positionHolderTopic = -1;

    }

    private void killMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                // Removes every callback on this handler, not only the audio updater.
                handler.removeCallbacksAndMessages(null);
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int mediaFileLengthInMilliseconds;

    private SeekBar seekBarGlobal;
    private TextView audioDuration, audioTotalDuration;

    private String audioTitle;
    private void turnOffBackGroundMusic() {
        {
            try {
                // Requests full music focus. When it is not granted, the user is told to turn off
                // other audio, and playback is not blocked here.
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {

                    Toast.makeText(getActivity(), getString(R.string.offBgMusicMsg), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private int beacon;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Saves the first visible row and its top offset so scrolling can later be restored with
     * scrollToPositionWithOffset. The offset keeps the previous value when that row's view is not
     * found.
     */
    public void addedPositionOnRecyclerView(RecyclerView recyclerView) {

        try {

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                verticalPositionOfRecyclerView = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition((int) verticalPositionOfRecyclerView);
                if(view!=null){
                    verticalOffSet = view.getTop();
                }
            }

        } catch (Exception e) {
        }
    }
    /**
     * Horizontal counterpart that saves the first visible item and its left edge.
     */
    public void addedPositionOnRecyclerViewHorizontal() {
        try {
            if (horizontalScrollView != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
                if (layoutManager != null) {
                    horizontalPositionOfRecyclerView = layoutManager.findFirstVisibleItemPosition();
                    View view = layoutManager.findViewByPosition((int) horizontalPositionOfRecyclerView);
                    if (view != null) {
                        horizontalOffSet = view.getLeft();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the saved horizontal position and offset. Both are stored as float and truncated to
     * int.
     */
    private void setPositionOnRecyclerViewHorizontal() {
        try {
            if (horizontalScrollView != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset((int) horizontalPositionOfRecyclerView, (int) horizontalOffSet);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float horizontalPositionOfRecyclerView, horizontalOffSet, verticalPositionOfRecyclerView, verticalOffSet;


}
