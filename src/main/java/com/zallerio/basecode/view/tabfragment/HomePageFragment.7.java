package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Intent;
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
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.customView.SwipeLayout;
import com.zallerio.basecode.view.fragments.NewLoginSignUpFragment;
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;
import com.zallerio.basecode.view.tabactivity.HomeActivity;
import java.util.ArrayList;
import java.util.Objects;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    public static MediaPlayer mediaPlayer;
    public static NewAssetModel newAssetModelPlayer;
    private AudioManager audioManager;
    private SeekBar seekBarGlobal;
    private RelativeLayout videoViewLayout;
    private int mediaFileLengthInMilliseconds;
    private final Handler handler = new Handler();
    private ImageView playPauseBtn;
    private Activity activity;
    private DisableRecyclerView mRecyclerView, horizontalScrollView;
    private VideoFragment mItemsFragment;
    private FrameLayout fragmentContainer;
    private FrameLayout mVideoFloatContainer;
    private RelativeLayout pinnedVerticleVideoView;

    private boolean mCanTriggerStop;
    private float mDensity;
    private int positionHolder;
    private int positionHolderTopic;
    private int flatThemeVideoHeight;
    private RelativeLayout breakingNewsVideoView;
    private int breakingNewsRestrictionForScroll;
    private String audioTitle;
    private int videoLoadingTextSize;
    private TextView audioDuration;
    private TextView audioTotalDuration;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private boolean flag25, flag50, flag75;
    private int beacon;
    private VideoPlayerModel videoPlayerModel;
    private String buildAdsUrl;
    private boolean changedVideoMode;
    private View mCurrentPlayArea;
    private CardView cvImageThumbnailContainer;
    private SwipeRefreshLayout pullToRefreshLayout;
    private float verticalPositionOfRecyclerView;
    private float verticalOffSet, horizontalPositionOfRecyclerView, horizontalOffSet;
    private ImageView videoFirstImg;
    private int mCurrentActiveVideoItem;

    //region Video methods
    private UtilityClass utility;
    private int topVideoViewHeight;
    private void playVideos(NewAssetModel videoModel, final View playAreaView) {
        SwipeLayout swipeLayout = (SwipeLayout) playAreaView.getTag(R.string.swipeClosed);
        if (swipeLayout != null)
            swipeLayout.reset();

        // The flat card theme adds 20dp (rounded to pixels) to the video height. For example, at
        // density 2.0 that is 40 px. Other themes add nothing.
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            flatThemeVideoHeight = (int) (20 * mDensity + 0.5f);
        } else {
            flatThemeVideoHeight = 0;
        }

        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);

        infliteLayout(pinnedVerticleVideoView);

        if (pullToRefreshLayout != null)
            pullToRefreshLayout.setRefreshing(false);

        if (cvImageThumbnailContainer != null) {
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
        }

        // Audio stops before the connectivity check. So tapping a video while offline still ends
        // mp3 playback, even though no video starts.
        stopPlayingMp3();
        if(!utility.checkInternetConnection()){
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage),111,this);
            return;
        }
        breakingNewsRestrictionForScroll = 0;
        videoLoadingTextSize = 21;
        videoFirstImg.setVisibility(View.VISIBLE);
        changedVideoMode = false;
        // The width is 16:9 of the base height only. The flat-theme extra goes to height alone, so
        // the container is slightly taller than 16:9.
        RelativeLayout.LayoutParams pinLayoutParam = new RelativeLayout.LayoutParams((topVideoViewHeight * 16) / 9, topVideoViewHeight + flatThemeVideoHeight);
        mVideoFloatContainer.setLayoutParams(pinLayoutParam);
        playAreaView.setClickable(false);
        // This restores the previously hidden play area before taking the new one, so only one
        // list item is hidden and unclickable at a time.
        if (mCurrentPlayArea != null && mCurrentPlayArea != playAreaView) {
            mCurrentPlayArea.setClickable(true);
            mCurrentPlayArea.setVisibility(View.VISIBLE);
            mCurrentPlayArea = playAreaView;
        } else {
            mCurrentPlayArea = playAreaView;
        }
        playAreaView.setVisibility(View.INVISIBLE);
        mVideoFloatContainer.setVisibility(View.VISIBLE);
        // The play area view must carry an Integer tag under R.string.tagPosition. If the tag is
        // null, unboxing throws.
        mCurrentActiveVideoItem = (int) playAreaView.getTag(R.string.tagPosition);
        mCanTriggerStop = true;
        startMoveFloatContainer(true);
        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }

        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);
        if(videoModel != null) {
            try {
                buildAdsUrl = videoAdUrl(videoModel.getKeywords());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((topVideoViewHeight * 16) / 9, topVideoViewHeight + flatThemeVideoHeight);
        fragmentContainer.setLayoutParams(param);
        FrameLayout.LayoutParams videoLayoutParam = new FrameLayout.LayoutParams((topVideoViewHeight * 16) / 9, topVideoViewHeight + flatThemeVideoHeight);
        videoViewLayout.setLayoutParams(videoLayoutParam);
        if(videoModel != null) {
            // The float container's width and height are read here, before layout applies the new
            // params. They can therefore still reflect the previous size.
            videoPlayerModel = new VideoPlayerModel(videoModel.getUuid(), videoModel.getResourceUrl(), videoModel.getTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            newAssetModelPlayer = videoModel;
            loadingVideosFromList(videoModel);
        }
        // The thumbnail of this play area is kept so the next play call can show it again.
        cvImageThumbnailContainer = (CardView) playAreaView.getTag(R.string.thumbnailImage);

        if(videoModel != null) {
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + videoModel.getUuid(), videoModel.getTitle());
        }
    }
    /**
     * This is the same sequence as playVideos, except for the smaller pinned container size.
     */
    private void playPinnedVideos(NewAssetModel videoModel, final View playAreaView) {
        SwipeLayout swipeLayout = (SwipeLayout) playAreaView.getTag(R.string.swipeClosed);
        if (swipeLayout != null)
            swipeLayout.reset();

        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);

        infliteLayout(pinnedVerticleVideoView);

        if (pullToRefreshLayout != null)
            pullToRefreshLayout.setRefreshing(false);

        if(cvImageThumbnailContainer != null) {
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
        }

        stopPlayingMp3();
        if(!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        breakingNewsRestrictionForScroll = 0;
        videoLoadingTextSize = 21;
        videoFirstImg.setVisibility(View.VISIBLE);
        changedVideoMode = false;
        // The pinned layout is the 16:9 width minus 270 px by the base height minus 36 px. These
        // are fixed pixel values, not dp, and the flat-theme height is ignored. For example, a
        // height of 360 gives 640 - 270 = 370 by 324.
        RelativeLayout.LayoutParams pinLayoutParam = new RelativeLayout.LayoutParams(((topVideoViewHeight * 16) / 9 - 270), topVideoViewHeight - 36);
        mVideoFloatContainer.setLayoutParams(pinLayoutParam);
        playAreaView.setClickable(false);
        if (mCurrentPlayArea != null && mCurrentPlayArea != playAreaView) {
            mCurrentPlayArea.setClickable(true);
            mCurrentPlayArea.setVisibility(View.VISIBLE);
            mCurrentPlayArea = playAreaView;
        } else {
            mCurrentPlayArea = playAreaView;
        }
        playAreaView.setVisibility(View.INVISIBLE);
        mVideoFloatContainer.setVisibility(View.VISIBLE);
        mCurrentActiveVideoItem = (int) playAreaView.getTag(R.string.tagPosition);
        mCanTriggerStop = true;
        startMoveFloatContainer(true);
        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }

        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);
        if(videoModel != null) {
            try {
                buildAdsUrl = videoAdUrl(videoModel.getKeywords());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(((topVideoViewHeight * 16) / 9 - 270), topVideoViewHeight - 36);
        fragmentContainer.setLayoutParams(param);
        FrameLayout.LayoutParams videoLayoutParam = new FrameLayout.LayoutParams(((topVideoViewHeight * 16) / 9 - 270), topVideoViewHeight - 36);
        videoViewLayout.setLayoutParams(videoLayoutParam);
        if(videoModel != null) {
            videoPlayerModel = new VideoPlayerModel(videoModel.getUuid(), videoModel.getResourceUrl(), videoModel.getTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            newAssetModelPlayer = videoModel;
            loadingVideosFromList(videoModel);
        }
        cvImageThumbnailContainer = (CardView) playAreaView.getTag(R.string.thumbnailImage);

        if(videoModel != null) {
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + videoModel.getUuid(), videoModel.getTitle());
        }
    }
    //endregion

    @Override
    public void signInClicked(int trigger) {
        NewLoginSignUpFragment newLoginSignUpFragment = NewLoginSignUpFragment.newInstance(trigger, activity, this);
        if(getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // The login/sign-up fragment is added over the home container and placed on the back
            // stack, so back removes it.
            ft.add(R.id.home_fragment_container, newLoginSignUpFragment, "qa_fragment");
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    public void recomendedClicked(SetUpModel url, String assetId) {
        // The detail page gets a model that carries only the asset URL built from assetId.
        String recommendedURL = "https://www.newspaper.example/tncms/asset/editorial/"+assetId;
        HomeActivity.isFromLoginSignupPage = false;
        HomeActivity.isSingleAssets = false;
        NewAssetModel assetModel = new NewAssetModel();
        assetModel.setUrl(recommendedURL);
        Intent intentDetail = new Intent(getActivity(), ArticleDetailPage.class);
        intentDetail.putExtra("assestModel", assetModel);
        intentDetail.putExtra("setUpModel", url);
        intentDetail.putExtra("search_location", "S");
        // The result comes back under request code 5333.
        startActivityForResult(intentDetail, 5333);
    }

    @Override
    public void OnSignUp() {
        Log.e("SIGNUP", "SIGNUP");
        callingAssetsFeedList();
    }

    @Override
    public void OnContinueVideoFinished(int pos) {
        try {
            if(mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyItemChanged(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRefresh() {
        try {
            // Negative holders mean no tracked item, so nothing is refreshed.
            if (positionHolder > -1) {
                Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(positionHolder);
            }
            if (positionHolderTopic > -1) {
                Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(positionHolderTopic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void stopSleepMode() {
        try {
            if (getActivity() != null) {
                // This keeps the screen on while media plays. The flag stays set until something
                // clears it.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SetUpModel setUpModel;

    private void primarySeekBarProgressUpdater(MediaPlayer mediaPlayer) {
        try {
            if(!audioTotalDuration.isShown()){
                if(mediaPlayer.isPlaying()){
                    audioTotalDuration.setVisibility(View.VISIBLE);
                    audioDuration.setVisibility(View.VISIBLE);
                }
            }
            String duration = utility.milliSecondsToTimer(mediaPlayer.getCurrentPosition()) + " " + getString(R.string.audioTxtMinute);
            audioDuration.setText(duration);
            try {
                // Percent played is position / 10 / (duration / 1000). For a 200000 ms track at
                // 50000 ms that gives 50000 / 10 / 200 = 25, which fires the 25% event. All three
                // terms are integer division, so a track shorter than one second makes the divisor
                // zero and throws; the catch then skips this milestone.
                if (mediaPlayer.getCurrentPosition() / 10 / (mediaPlayer.getDuration() / 1000) >= 25 && !flag25) {
                    // Each flag allows its quartile event only once per play. Whatever starts a
                    // new track has to clear flag25, flag50 and flag75 again.
                    flag25 = true;
                    Log.i("Audio===", "flag25 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction25Complete), audioTitle, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mediaPlayer.getCurrentPosition() / 10 / (mediaPlayer.getDuration() / 1000) >= 50 && !flag50) {
                    flag50 = true;
                    Log.i("Audio===", "flag50 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction50Complete), audioTitle, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mediaPlayer.getCurrentPosition() / 10 / (mediaPlayer.getDuration() / 1000) >= 75 && !flag75) {
                    flag75 = true;
                    Log.i("Audio===", "flag75 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction75Complete), audioTitle, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Beacon events fire when the whole second equals beacon, then beacon moves on by
                // 15 (0, 15, 30, ...). If an update tick skips past that second, the else branch
                // moves beacon on without sending, so that beacon is lost rather than sent late.
                if (mediaPlayer.getCurrentPosition() / 1000 == beacon) {
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionBeacon), audioTitle, 2, 3, mediaPlayer.getCurrentPosition() / 1000);
                    Log.i("increment Beacon",beacon+" beacon ");
                    beacon+=15;

                } else if (mediaPlayer.getCurrentPosition() / 1000 > beacon) {
                    beacon+=15;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The updater schedules itself again every 1000 ms for as long as the player is
            // playing. That makes the seek bar and duration text a one-second polling loop.
            // killMediaPlayer stops it by removing all handler callbacks.
            if (mediaPlayer.isPlaying()) {
                Runnable notification = () -> {
                    try {
                        primarySeekBarProgressUpdater(mediaPlayer);
                        mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                        // Progress is a 0 to 100 percentage. For example, 30000 ms of 120000 ms
                        // gives 25.
                        float progressValue = (mediaPlayer.getCurrentPosition() / (float) mediaFileLengthInMilliseconds) * 100;
                        seekBarGlobal.setProgress((int) progressValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                handler.postDelayed(notification, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs on every updater call, including each scheduled tick. With trigger 1 it pauses
        // the player whenever sleep mode status is off.
        pauseMp3(1);
    }

    /**
     * Trigger 0 pauses only if audio is currently playing. Trigger 1 pauses regardless of playing
     * state, but only when sleep mode status is off. Any other trigger value does nothing.
     */
    public void pauseMp3(int trigger) {
        try {
            if(mediaPlayer != null && trigger == 0 && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseBtn.setBackgroundResource(R.drawable.play_small);
                // This marks mp3 playback as paused from the home screen, for VideoFragment to
                // read.
                VideoFragment.sleepHomeStatusMp3 = true;
            } else if (mediaPlayer != null && trigger == 1 && !(utility.getSleepModeStatus(activity))) {
                mediaPlayer.pause();
                playPauseBtn.setBackgroundResource(R.drawable.play_small);
                VideoFragment.sleepHomeStatusMp3 = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        killMediaPlayer();
        try {
            if (mRecyclerView != null) {
                mRecyclerView.getRecycledViewPool().clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void killMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                // Pending updater ticks must be dropped before release. Otherwise they would call
                // into a released player. The static mediaPlayer field keeps its reference after
                // release.
                handler.removeCallbacksAndMessages(null);
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void turnOffBackGroundMusic() {
        try {
            // This requests permanent music focus so other apps' background audio stops. If focus
            // is refused, only a toast is shown and playback continues.
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != result) {
                // could not get audio focus.
                Toast.makeText(getActivity(), getString(R.string.offBgMusicMsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addedPositionOnRecyclerView(final RecyclerView recyclerViewRef) {
        try{
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerViewRef.getLayoutManager();

            if(mLayoutManager != null) {
                // The first visible position and that child's top offset are saved so
                // setVerticalRecyclerViewPosition with trigger 0 can restore the same scroll.
                verticalPositionOfRecyclerView = mLayoutManager.findFirstVisibleItemPosition();
                View v = mLayoutManager.findViewByPosition((int)verticalPositionOfRecyclerView);
                if(v != null) {
                    verticalOffSet = v.getTop();
                }
            }
        } catch (Exception e) {
        }
    }

    public void addedPositionOnRecyclerViewHorizontal(){
        try{
            if(horizontalScrollView != null) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();

                if(mLayoutManager != null) {
                    // This is the horizontal counterpart, using the left edge of the first visible
                    // child as the offset.
                    horizontalPositionOfRecyclerView = mLayoutManager.findFirstVisibleItemPosition();
                    View v = mLayoutManager.findViewByPosition((int)horizontalPositionOfRecyclerView);
                    if(v != null) {
                        horizontalOffSet = v.getLeft();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPositionOnRecyclerViewHorizontal() {
        try{
            if(horizontalScrollView != null) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();

                if(mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset((int) horizontalPositionOfRecyclerView, (int) horizontalOffSet);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<BlocksModel> assetsFeedList;
    private void setVerticalRecyclerViewPosition(RecyclerView recyclerViewRef, int trigger) {
        try{
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerViewRef.getLayoutManager();

            if(mLayoutManager != null) {
                if (trigger == 0) {
                    mLayoutManager.scrollToPositionWithOffset((int) verticalPositionOfRecyclerView, (int) verticalOffSet);
                } else {
                    // Any trigger other than 0 jumps to the last feed item. A null assetsFeedList
                    // throws here and is caught. An empty list gives position -1.
                    mLayoutManager.scrollToPositionWithOffset(assetsFeedList.size() - 1, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
