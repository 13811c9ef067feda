package com.zallerio.basecode.view.tabfragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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
import com.zallerio.basecode.interfaceCallback.SignInClickListener;
import com.zallerio.basecode.interfaceCallback.SignUpListener;
import com.zallerio.basecode.interfaceCallback.VideoClickListener;
import com.zallerio.basecode.model.AssestModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.customView.SwipeLayout;
import com.zallerio.basecode.view.fragments.ShareDialogFragment;

public class HomePageFragment extends Fragment implements View.OnClickListener,
        PinnedInterface, AudioManager.OnAudioFocusChangeListener,
        CallbackResponse, DialogButtonPressResponse, AudioClickListener,
        VideoClickListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        SignInClickListener, RecommendedClickListener, SignUpListener,
        ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    public static MediaPlayer mediaPlayer;
    private final Handler handler = new Handler();
    private UtilityClass utility;
    private SwipeRefreshLayout pullToRefreshLayout;
    private Handler mHandlerErrorForMp3;
    private int mediaFileLengthInMilliseconds;
    private View mp3DataHolder;
    private SeekBar seekBarGlobal;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private TextView audioDuration, audioTotalDuration;
    private ImageView videoOverLayOnTop;
    private TextView mp3Duration;
    private ProgressBar progressBarOnMp3;
    private LoadingAudioUrl loadingAudioUrl;
    private String mp3URL, audioTitle, audioGuid;
    private ImageView playPauseBtn;
    private NewBreakingNewsModel newBreakingNewsModel;
    private int breakingNewsRestrictionForScroll;
    private boolean flagMp3Mute, mCanTriggerStop, isAudioCompleted, gettingError, restrictOnFBShareStopMp3, mp3ResumeFlag;
    private int mCurrentActiveVideoItem;
    private DataBaseHandler dataBaseHandler;
    private ImageView ivSpeakerIcon;
    private Handler alertHandler;
    ImageView playPauseButton;

    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
        private ImageView playPauseButton;

        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                gettingError = false;
                int totalDuration = mediaPlayer.getDuration() / 1000;
                int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                // Playback ended early while offline: handle it as an error
                if (!utility.checkInternetConnection() && (currentPosition < totalDuration)) {
                    // This routes to the offline branch of onError, so the user sees a delayed
                    // connection alert instead of the track being marked complete.
                    onError(mediaPlayer, 1, 1);
                    return;
                }
                handler.removeCallbacksAndMessages(null);

                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionComplete), audioTitle, 2, 2, 1.0f);
                isAudioCompleted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reset runs even if the analytics block threw, so the shared player is always
            // returned to the idle state after completion. Any later playback must set a data
            // source again.
            mediaPlayer.reset();
            mp3ResumeFlag = false;
            try {
                seekBarGlobal.setProgress(0);
                playPauseButton.setBackgroundResource(R.drawable.play_small);
                videoOverLayOnTop.setVisibility(View.VISIBLE);
                audioDuration.setVisibility(View.INVISIBLE);
                audioTotalDuration.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
            // The seek bar max is used as the buffering scale, so percent is only shown while it
            // is below max and the player is playing. When the buffer reaches 100 on a bar of max
            // 100, the last secondary-progress value stays where it was.
            if ((percent < seekBarGlobal.getMax()) && mediaplayer.isPlaying()) {
                seekBarGlobal.setSecondaryProgress(percent);
            }
        }

        @Override
        public boolean onError(final MediaPlayer mp, final int what, final int extra) {
            // Returning true below marks the error as handled, so MediaPlayer does not also call
            // onCompletion for this failure.
            if (mp.isPlaying()) {
                stopPlayingMp3();

                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage)
                        , 111, HomePageFragment.this);
            } else if (!mp.isPlaying() && !utility.checkInternetConnection()) {
                // The old error handler's pending messages are removed before it is replaced.
                // Otherwise callbacks queued on it would still run after the swap.
                mHandlerErrorForMp3.removeCallbacksAndMessages(null);
                progressBarOnMp3.setVisibility(View.VISIBLE);
                mHandlerErrorForMp3 = new Handler();
                // Before the alert is raised there is a 3 second grace period, during which the
                // spinner stays visible. The alert goes through alertHandler with an uptime of 0,
                // which is already in the past, so it is delivered right after the delay.
                handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 3000);
            } else {
                // The "no content" dialog is shown only when gettingError is set. Completion
                // clears this flag, so a player stopped after a normal finish closes without a
                // dialog.
                if (gettingError) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable)
                            , 111, HomePageFragment.this);
                }
                stopPlayingMp3();
            }

            return true;
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.row_share_media:
                    AssestModel assetModel = (AssestModel) view.getTag(R.string.listTag);
                    SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
                    if (swipeLayout != null) {
                        swipeLayout.animateReset();
                    }

                    if (assetModel != null) {
                        FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assetModel.getAssestGuid(), "share_card_source");
                        ShareDialogFragment fragment = ShareDialogFragment.newInstance(assetModel.getAssestTitle(), assetModel.getAssestUrl(), assetModel.getAssestType(), "asset_feed -> assets -> " + assetModel.getAssestGuid());
                        if (getFragmentManager() != null) {
                            fragment.show(getFragmentManager(), "");
                        }
                        //To prevent mp3 from stop
                        restrictOnFBShareStopMp3 = true;
                    }
                    break;

                case R.id.row_favorite:
                    // The row must carry both the model and the label view as tags. A missing
                    // favorite tag throws here, because item is not null-checked.
                    NewAssetModel item = (NewAssetModel) view.getTag(R.string.favoriteSelectedData);
                    TextView favoriteText = (TextView) view.getTag(R.string.favoriteAddRemoveText);
                    SwipeLayout swipeLayoutfav = (SwipeLayout) view.getTag(R.string.swipeClosed);
                    if (swipeLayoutfav != null) {
                        swipeLayoutfav.animateReset();
                    }
                    // The favourite state switches on whether the uuid already exists in the
                    // database. The icon and the label text are updated to show the new state
                    // after the insert or delete.
                    if ((!dataBaseHandler.isFavoriteItemExist("" + item.getUuid()))) {
                        dataBaseHandler.insertInToFavorite(item);
                        ((ImageView) view).setImageResource(R.drawable.fav_add);
                        favoriteText.setText(R.string.remove);
                        try {
                            googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionAdd), item.getTitle());
                            FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + item.getUuid(), "favorite_card_source");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dataBaseHandler.deleteDataItem("" + item.getUuid());
                        ((ImageView) view).setImageResource(R.drawable.fav_remove);
                        favoriteText.setText(R.string.addToFavorite);
                        try {
                            googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionRemove), item.getTitle());
                            FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + item.getUuid(), "favorite_card_source");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case R.id.playPauseBtn:
                    stopSleepMode();
                    stopPlaybackImmediately();
                    rotationOFF();
                    // String.valueOf turns a null tag into "null", so the check below treats a
                    // missing tag the same as an empty URL.
                    final String audioUrl = String.valueOf(view.getTag());
                    mp3URL = audioUrl;
                    if (audioUrl.equalsIgnoreCase("") || audioUrl.equalsIgnoreCase("null")) {
                        utility.showDialogWithSingleButton(getString(R.string.noContentAvailable)
                                , 111, HomePageFragment.this);
                        return;
                    }
                    // A different track was chosen, so the current one is stopped before its views
                    // are replaced by the new row's views.
                    if (audioGuid != null && !audioGuid.equalsIgnoreCase(String.valueOf(view.getTag(R.string.mp3AudioGuid)))) {
                        stopPlayingMp3();
                    }

                    audioGuid = String.valueOf(view.getTag(R.string.mp3AudioGuid));
                    mp3DataHolder = view;

                    // An earlier URL load that is still running is cancelled, so it cannot prepare
                    // the player after the user has moved to another item.
                    if (loadingAudioUrl != null) {
                        loadingAudioUrl.cancel(true);
                    }
                    SeekBar activeSeekBar = (SeekBar) view.getTag(R.string.audioSeekBar);
                    seekBarGlobal = activeSeekBar;
                    audioTotalDuration = (TextView) view.getTag(R.string.audioTotalDuration);
                    audioTitle = String.valueOf(view.getTag(R.string.mp3AudioTitle));
                    progressBarOnMp3 = (ProgressBar) view.getTag(R.string.audioProgressBar);
                    mCanTriggerStop = false;
                    // When a player already exists, it is reused and only a new load is started.
                    // Its listeners and the seek bar listener were attached when it was first
                    // created.
                    if (mediaPlayer != null) {
                        loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar), (ImageView) view.getTag(R.string.mp3PlayPause));
                        loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        videoOverLayOnTop.setVisibility(View.VISIBLE);
                    } else {

                        // The connection is checked only when a new player is about to be created.
                        // Reusing an existing player skips this check.
                        if (!utility.checkInternetConnection()) {
                            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage)
                                    , 111, HomePageFragment.this);
                            return;
                        }
                        if (progressBarOnMp3 != null) {
                            progressBarOnMp3.setVisibility(View.INVISIBLE);
                        }
                        turnOffBackGroundMusic();

                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.setRefreshing(false);
                        }
                        stopPlayingMp3();

                        try {
                            // If the first breaking news asset is a video, the breaking news area
                            // keeps its video state. A missing list or entry throws and falls back
                            // to false.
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

                        // While audio plays, this value keeps breaking news from reacting to
                        // scroll.
                        breakingNewsRestrictionForScroll = 5;

                        // The listeners are this adapter, not the fragment, so completion and
                        // error events come to the methods above.
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setOnCompletionListener(this);
                        mediaPlayer.setOnBufferingUpdateListener(this);
                        mediaPlayer.setOnErrorListener(this);
                        activeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Only user drags seek the player. Programmatic progress updates
                                // during playback would otherwise seek back into the stream again
                                // and again.
                                if ((mediaPlayer != null) &&
                                        fromUser
                                ) {
                                    mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                                    // Seek position is a percentage of the duration, and the
                                    // division happens before the multiply, so up to 99 ms is
                                    // dropped per percent step. For example, with a duration of
                                    // 187,450 ms and progress 40: (187450 / 100) * 40 = 1874 * 40
                                    // = 74,960 ms.
                                    int newPosition = (mediaFileLengthInMilliseconds / 100) * seekBar.getProgress();
                                    mediaPlayer.seekTo(newPosition);
                                    // Seeking while offline and playing can stall on unbuffered
                                    // data. The spinner is shown and an alert is raised after 15
                                    // seconds.
                                    if (!utility.checkInternetConnection()) {
                                        if (mediaPlayer.isPlaying()) {
                                            progressBarOnMp3.setVisibility(View.VISIBLE);
                                            Handler handler = new Handler();
                                            handler.postDelayed(() -> {
                                                alertHandler.sendEmptyMessageAtTime(0, 0);
                                            }, 15000);
                                        }
                                    }
                                }
                            }
                        });
                        mp3Duration = (TextView) view.getTag(R.string.mp3SeekBar);
                        mCurrentActiveVideoItem = (int) view.getTag(R.string.mp3PlayerPosition);
                        // Stop may only be triggered once a fresh player is fully wired. It was
                        // cleared above so that the reuse path does not allow it.
                        mCanTriggerStop = true;
                        loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar), (ImageView) view.getTag(R.string.mp3PlayPause));
                        loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }
                    break;

                case R.id.ivSpeekerIcon:
                    ivSpeakerIcon = (ImageView) view.getTag(R.string.ivSpeakerIcon);
                    // Mute only applies while audio is playing and not already muted. Any other
                    // tap with a player present turns the volume back up to full.
                    if ((mediaPlayer != null) && mediaPlayer.isPlaying() && !flagMp3Mute) {
                        flagMp3Mute = true;
                        mediaPlayer.setVolume(0, 0);
                        ivSpeakerIcon.setImageResource(R.drawable.speaker_off);
                    } else if (mediaPlayer != null) {
                        ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                        flagMp3Mute = false;
                        mediaPlayer.setVolume(1, 1);
                    }
                    break;

            }
        }

    }
}
