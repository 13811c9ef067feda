package com.zallerio.basecode.view.fragments;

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
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.customView.SwipeLayout;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener,
        VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener,
        ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {

    private SwipeRefreshLayout pullToRefreshLayout;
    private View mp3DataHolder;
    private ProgressBar progressBarOnMp3;
    public static MediaPlayer mediaPlayer;
    private ImageView playPauseBtn, ivSpeakerIcon;
    ImageView playPauseButton;
    private TextView audioDuration, mp3Duration, audioTotalDuration;
    private int mediaFileLengthInMilliseconds, mCurrentActiveVideoItem, breakingNewsRestrictionForScroll;
    private boolean flagMp3Mute, mp3ResumeFlag, gettingError, mCanTriggerStop, isAudioCompleted, restrictOnFBShareStopMp3;
    private final Handler handler = new Handler();
    private String mp3URL, audioTitle, audioGuid;
    private Handler mHandlerErrorForMp3;


    private ImageView videoOverLayOnTop;
    private Handler alertHandler;
    private LoadingAudioUrl loadingAudioUrl;


    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private DataBaseHandler dataBaseHandler;
    private UtilityClass utility;
    private NewBreakingNewsModel newBreakingNewsModel;
    private SeekBar seekBarGlobal;

    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
        private ImageView playPauseButton;

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.row_share_media) {
                AssestModel data = (AssestModel) view.getTag(R.string.listTag);
                SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
                if (swipeLayout != null) {
                    swipeLayout.animateReset();
                }
                if (data != null) {
                    FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + data.getAssestGuid(), "share_card_source");

                    ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(data.getAssestTitle(), data.getAssestUrl(), data.getAssestType(), "asset_feed -> assets -> " + data.getAssestGuid());
                    if (getFragmentManager() != null) {
                        shareDialogFragment.show(getFragmentManager(), "");
                    }
                    // This tells other code that a share dialog opened while audio may be playing.
                    // The flag is only set here.
                    restrictOnFBShareStopMp3 = true;

                }
            } else if (viewId == R.id.row_favorite) {

                NewAssetModel selectedData = (NewAssetModel) view.getTag(R.string.favoriteSelectedData);
                TextView favoriteText = (TextView) view.getTag(R.string.favoriteAddRemoveText);
                SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
                if (swipeLayout != null) {
                    swipeLayout.animateReset();
                }


                // The favourite button toggles: whether the uuid is already stored decides between
                // insert and delete, and the icon and label are flipped to match.
                if (!dataBaseHandler.isFavoriteItemExist("" + selectedData.getUuid())) {
                    dataBaseHandler.insertInToFavorite(selectedData);
                    ((ImageView) view).setImageResource(R.drawable.fav_add);
                    favoriteText.setText(R.string.remove);
                    // Analytics failures must not undo the favourite change that was already
                    // written above.
                    try {
                        googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionAdd), selectedData.getTitle());
                        FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + selectedData.getUuid(), "favorite_card_source");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dataBaseHandler.deleteDataItem("" + selectedData.getUuid());
                    ((ImageView) view).setImageResource(R.drawable.fav_remove);
                    favoriteText.setText(R.string.addToFavorite);
                    try {
                        googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionRemove), selectedData.getTitle());
                        FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + selectedData.getUuid(), "favorite_card_source");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (viewId == R.id.playPauseBtn) {

                stopSleepMode();
                // Any playing video is stopped before audio starts, so the two never play at the
                // same time.
                stopPlaybackImmediately();
                rotationOFF();
                mp3URL = String.valueOf(view.getTag());
                // String.valueOf turns a null tag into the text "null", so both an empty tag and a
                // missing tag count as no content.
                if (mp3URL.equalsIgnoreCase("") || mp3URL.equalsIgnoreCase("null")) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, HomePageFragment.this);
                    return;
                }
                // Choosing a different track stops the current one first. Choosing the same guid
                // again keeps it, so that play can resume.
                if (audioGuid != null && !audioGuid.equalsIgnoreCase(String.valueOf(view.getTag(R.string.mp3AudioGuid)))) {
                    stopPlayingMp3();
                }
                audioGuid = String.valueOf(view.getTag(R.string.mp3AudioGuid));
                mp3DataHolder = view;
                // Only one URL load may run at a time. An older load is cancelled so it cannot
                // prepare the player for a stale track.
                if (loadingAudioUrl != null) {
                    loadingAudioUrl.cancel(true);
                }
                SeekBar seekBar = (SeekBar) view.getTag(R.string.audioSeekBar);
                seekBarGlobal = seekBar;
                audioTotalDuration = (TextView) view.getTag(R.string.audioTotalDuration);
                audioTitle = String.valueOf(view.getTag(R.string.mp3AudioTitle));
                progressBarOnMp3 = (ProgressBar) view.getTag(R.string.audioProgressBar);
                mCanTriggerStop = false;
                // If a player already exists, it is reused and only a new load is started.
                // Listeners, the seek bar handler and the position tag are set only when the
                // player is first created.
                if (mediaPlayer != null) {
                    loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar),
                            (ImageView) view.getTag(R.string.mp3PlayPause));
                    loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    videoOverLayOnTop.setVisibility(View.VISIBLE);
                } else {
                    // The connection is checked only on first creation. Reusing an existing player
                    // skips this check.
                    if (!utility.checkInternetConnection()) {
                        utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, HomePageFragment.this);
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
                        // The breaking news banner depends on whether the first block's first
                        // asset is a video. Any empty list or missing model falls through to
                        // hiding it.
                        if (((NewAssetModel) ((BlocksModel) newBreakingNewsModel.getBreakingNewsList().get(0)).getNewAssetList().get(0)).getType().equalsIgnoreCase("video")) {
                            breakingNewsVisibility(true);
                        } else {
                            breakingNewsVisibility(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        breakingNewsVisibility(false);
                    }
                    // Scroll handling is restricted for a fixed count of 5 while a new player
                    // starts.
                    breakingNewsRestrictionForScroll = 5;
                    // The player is static, so it outlives this adapter and is shared by every
                    // instance of the fragment.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setOnBufferingUpdateListener(this);
                    mediaPlayer.setOnErrorListener(this);
                    seekBar.setOnSeekBarChangeListener(
                            new SeekBar.OnSeekBarChangeListener() {

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress,
                                                              boolean fromUser) {
                                    if (mediaPlayer != null && fromUser) {
                                        mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                                        // calculate the new position from the seek bar progress
                                        int pos = (mediaFileLengthInMilliseconds / 100) * seekBar.getProgress();
                                        mediaPlayer.seekTo(pos);
                                        // check internet failure and delay some more here to check.
                                        if (!utility.checkInternetConnection() &&
                                                mediaPlayer.isPlaying()) {
                                            progressBarOnMp3.setVisibility(View.VISIBLE);
                                            Handler handler = new Handler();
                                            // If the user seeks while offline and playback
                                            // continues, the alert is sent 15 s later. An uptime
                                            // of 0 means the message is delivered as soon as it is
                                            // posted.
                                            handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 15000);
                                        }
                                    }

                                }
                            });
                    mp3Duration = (TextView) view.getTag(R.string.mp3SeekBar);
                    // This tag must hold an Integer. A missing tag makes the unboxing throw.
                    mCurrentActiveVideoItem = (int) view.getTag(R.string.mp3PlayerPosition);
                    // Stopping is allowed only once the new player and its listeners are fully set
                    // up.
                    mCanTriggerStop = true;
                    loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar),
                            (ImageView) view.getTag(R.string.mp3PlayPause));
                    loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else if (viewId == R.id.ivSpeekerIcon) {
                ivSpeakerIcon = (ImageView) view.getTag(R.string.ivSpeakerIcon);
                // The mute toggle applies only while audio is playing. When the player exists but
                // is paused, tapping always restores full volume and the speaker-on icon.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    if (!flagMp3Mute) {
                        flagMp3Mute = true;
                        mediaPlayer.setVolume(0f, 0f);
                        ivSpeakerIcon.setImageResource(R.drawable.speaker_off);
                    } else {
                        if (mediaPlayer != null) {
                            ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                            flagMp3Mute = false;
                            mediaPlayer.setVolume(1f, 1f);
                        }
                    }
                } else if (mediaPlayer != null) {
                    ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                    flagMp3Mute = false;
                    mediaPlayer.setVolume(1f, 1f);
                }
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Buffering percent is drawn straight onto the seek bar as secondary progress, so this
            // assumes the bar's max is 100. A full 100 is never shown, and no updates are drawn
            // while paused.
            if (percent < seekBarGlobal.getMax() && mp.isPlaying()) {
                seekBarGlobal.setSecondaryProgress(percent);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            try {
                gettingError = false;
                // This reads the shared static player, not the callback argument, so both values
                // describe whichever player is current when completion fires.
                int totalSeconds = HomePageFragment.mediaPlayer.getDuration() / 1000;
                int currentPositionSeconds = HomePageFragment.mediaPlayer.getCurrentPosition() / 1000;
                // A completion reported before the end while offline is treated as a network drop
                // rather than a real finish. It goes through the error path and skips the reset
                // below.
                if (!utility.checkInternetConnection() && (currentPositionSeconds < totalSeconds)) {
                    onError(HomePageFragment.mediaPlayer, 1, 1);
                    return;
                }
                handler.removeCallbacksAndMessages(null);
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio),
                        getString(R.string.analyticsActionComplete), audioTitle, 2,
                        2, (float) 1.0);
                isAudioCompleted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset runs even if the analytics block above threw, so the player always returns to
            // the idle state after a real completion.
            HomePageFragment.mediaPlayer.reset();
            mp3ResumeFlag = false;
            // Any of these views may not be bound yet, so a failure here is swallowed and the
            // reset above still takes effect.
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
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            // A player that is still playing when an error arrives is stopped and reported as a
            // connection error.
            if (mediaPlayer.isPlaying()) {
                stopPlayingMp3();
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, HomePageFragment.this);
            } else if (!mediaPlayer.isPlaying() && (!utility.checkInternetConnection())) {
                // Pending checks are cleared before a new handler replaces this one. The field
                // must be non-null by the time an offline error arrives.
                mHandlerErrorForMp3.removeCallbacksAndMessages(null);
                progressBarOnMp3.setVisibility(View.VISIBLE);
                mHandlerErrorForMp3 = new Handler();
                //Handler added to check the network
                handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 3000);
            } else {
                // The "no content" dialog appears only when gettingError was set elsewhere. A
                // completion clears that flag first.
                if (gettingError) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, HomePageFragment.this);
                }
                stopPlayingMp3();
            }
            // Returning true marks the error as handled, so MediaPlayer will not call onCompletion
            // for it as well.
            return true;
        }
    }


}
