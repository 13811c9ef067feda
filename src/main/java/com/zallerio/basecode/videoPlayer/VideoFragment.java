/*
 * Plays one video asset through an IMA-style ad controller inside a feed or favorites page, and
 * reports playback to analytics and to a marker and DMP presenter. onCreateView picks a layout
 * from the model's pinned value and wires the favorite, share and volume controls. initUi then
 * builds the VideoPlayerController and loads the VideoItem. Once the player is prepared, a
 * one-second Handler loop tracks position, quartiles and swipe state; on rendering start a Timer
 * watches for the last five seconds and a CountDownTimer posts duration markers every five
 * seconds. Player callbacks, the ad logger and the fragment lifecycle share isSingleAd,
 * isAdsCompleted and videoCurrentPosition to decide when to report play, pause, stop or completion
 * and when to notify the home or favorites page.
 */
package com.zallerio.basecode.videoPlayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.GetMarkerModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.view.activities.PlayerActivityContract;
import com.zallerio.basecode.playerPresenter.PlayerPresenterImpl;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.customView.SwipeLayout;
import com.zallerio.basecode.view.fragments.ShareDialogFragment;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Fragment} subclass.
 */
public class VideoFragment extends Fragment
        implements AudioManager.OnAudioFocusChangeListener, DialogButtonPressResponse, PlayerActivityContract.PlayerActivityView, PlayerActivityContract.PlayerSetMarkerResponce, PlayerActivityContract.PlayerSetDMP, PlayerActivityContract.PlayerGetMarker {
    private View rootView = null;
    private ImageView rowFavorite, rowShareMedia;
    private SharedPreferences sharedPref;
    /**
     * Static, so every instance shares one handler; each onCreateView replaces it with one bound
     * to the current activity.
     */
    private static DataBaseHandler dataBaseHandler;
    private TextView addToFavorite, tvVideoLoadingText;
    /**
     * Static and public; each inflated view overwrites it, so it refers to the player of the most
     * recently created fragment.
     */
    public static SampleVideoPlayer mVideoPlayer;
    private NewAssetModel newAssetModel;
    /**
     * Static like mVideoPlayer and only assigned when the swipe layout is inflated; with the plain
     * layout it keeps whatever an earlier instance stored.
     */
    public static SwipeLayout swipeLayoutVideoFragment;
    /**
     * Tracks the mute toggle so onPause can unmute while the fragment is hidden and onResume can
     * mute again on return.
     */
    private boolean isVolumeON = true;
    private Button volumeControl;
    private AudioManager audioManager;
    private VideoPlayerModel videoPlayerModel;
    private Activity activity;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private UtilityClass utilityClass;
    /**
     * isVideoPlaying is cleared on stop, error or completion and exposed through isVideoPlaying().
     * flagFragmentPause records that onPause happened after playback had begun, so onResume can
     * show the spinner while the stream recovers.
     */
    private boolean isVideoPlaying = true, flagFragmentPause = false;
    private Handler handler;
    /**
     * Compared with the playerScreenNormal string; swipe is only re-enabled while it matches.
     */
    public static String clipPlayerScreen = "Normal Screen";
    /**
     * True between onPause and onResume; while it is set, the one-second loop skips the
     * audio-focus request.
     */
    private boolean isPaused;
    private Runnable runnable;
    private int videoItemPosInList = 0;
    private ProgressBar progressBarVideoPlay;
    /**
     * One-shot guards so each quartile event goes out at most once per fragment; flagPauseVideo
     * stops repeated pause events and is cleared again by onPlay and onResume.
     */
    private boolean flag25 = false, flag50 = false, flag75 = false, flagPauseVideo = false;
    /**
     * Set to "true" on every touch of the player view.
     */
    public static String isVideoSwiped = "true";
    /**
     * currentPosition and videoDuration are sampled in milliseconds by the loop.
     * videoCurrentPosition keeps the last positive position, so a later prepare can tell a resume
     * from a first play and stop can report seconds watched.
     */
    private long currentPosition, videoDuration, videoCurrentPosition;
    public static boolean sleepHomeStatusMp3 = false;
    /**
     * Set by onPause when the player was still playing, so that onResume restarts it.
     */
    private boolean sleepHomeStatusVideo = false;
    /**
     * Loading-label text size passed to newInstance; a value of 15 on the home page also adds
     * bottom padding.
     */
    private int videoLoadingTextSize = 10;
    /**
     * Prefix for the asset id in Firebase events, chosen by which layout branch was inflated.
     */
    private String assetSource;
    //--------------Ima code------------------------------
    private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    private VideoPlayerController mVideoPlayerController;
    private VideoItem mVideoItem;
    /**
     * isSingleAd is set by the ad logger when the content plays without further ads, and it gates
     * completion handling in onCompleted. isAdsCompleted is set when content completes with no ad
     * showing, so that a later logger message stops the player.
     */
    private boolean isAdsCompleted, isSingleAd;
    /**
     * Static, so one timer is shared by all instances; cancelTimer from any instance cancels and
     * clears it.
     */
    private static Timer UPDATE_PROGRESS_TIMER;
    private ProgressTimerTask mProgressTimerTask;
    /**
     * Created on the main thread in onCreateView so ProgressTimerTask can move its player reads
     * off the Timer thread onto it.
     */
    private Handler mHandler;
    //------------marker----------------------------
    private PlayerPresenterImpl playerPresenter;
    /**
     * One-shot: the clear-marker request goes out once per fragment, when five seconds or fewer
     * remain.
     */
    private boolean clearMarkerFlag = true;
    /**
     * False until the countdown's first tick, which is skipped. It is never reset, so a countdown
     * restarted by a later rendering start reports on its first tick.
     */
    private boolean firstTime = false;
    private String userId;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds between duration-marker requests.
     */
    private int TIMER_INTERVAL = 5000;
    /**
     * Ensures sendDMP runs only on the first reporting tick of the countdown.
     */
    private boolean behaviourFlag = false;

    @SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Drives the one-second loop built in the prepared listener; cancelTimerTask removes its
        // pending callback to end that loop.
        handler = new Handler();
        try {
            // If the fragment is not attached, activity stays null and the preferences lookup
            // below throws, so this method relies on running after attach.
            if (getActivity() != null) {
                activity = getActivity();
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                utilityClass = new UtilityClass(getActivity());
                googleAnalyticsMethods = new GoogleAnalyticsMethods(activity);
                dataBaseHandler = new DataBaseHandler(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //-----------------------Marker & DMP instance-------------------
        playerPresenter = new PlayerPresenterImpl(this);
        //-----------------------------------------------------------------
        sharedPref = activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        userId = sharedPref.getString("signup_id", "");

        Log.e("USERID", userId);
        mHandler = new Handler();

        // "false" and "fromFavoritePage" get the layout with swipe, favorite and share controls.
        // Any other value, including null or a pinned "true", gets the plain layout and leaves
        // those view fields null, which is why the listeners below check for null.
        if (videoPlayerModel.getVideoFromPinned() != null && (videoPlayerModel.getVideoFromPinned().equalsIgnoreCase("false") || videoPlayerModel.getVideoFromPinned().equalsIgnoreCase("fromFavoritePage"))) {
            rootView = inflater.inflate(R.layout.ima_videoplayer, container, false);

            rowShareMedia = rootView.findViewById(R.id.row_share_media);
            rowFavorite = rootView.findViewById(R.id.row_favorite);
            addToFavorite = rootView.findViewById(R.id.addToFavorite);
            volumeControl = rootView.findViewById(R.id.volumeControl);
            swipeLayoutVideoFragment = rootView.findViewById(R.id.videoContainer);
            LinearLayout leftSwipeViewLayout = rootView.findViewById(R.id.left_swipe_view);

            //disable swipe if it is play from FavoriteFragment
            if (videoPlayerModel.getVideoFromPinned().equalsIgnoreCase("fromFavoritePage")) {
                // A zero width at full height collapses the left swipe panel, so on the favorites
                // page there is nothing to reveal by swiping.
                LinearLayout.LayoutParams params_left = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.FILL_PARENT);
                leftSwipeViewLayout.setLayoutParams(params_left);
            }
            assetSource = "asset_feed -> assets -> ";

        } else {
            rootView = inflater.inflate(R.layout.ima_videoplayer_without_swipe, container, false);
            assetSource = "pinned_content -> assets -> ";
        }

        //-----video player-----------------------------------------------
        if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
            SampleVideoPlayer.mMediaController.hide();
        }

        mVideoPlayer = rootView.findViewById(R.id.videoPlayer);

        progressBarVideoPlay = rootView.findViewById(R.id.progressBarVideoPlay);

        rotationON();//rotation activity on

        try {
            // Sizing is applied only while the home or favorites page exists; a model value
            // containing "true" marks a pinned video, which the player sizes differently.
            if (HomeActivity.homePageFragment != null || HomeActivity.favoritePageFragment != null) {
                //set video width and height
                int videoWidth = videoPlayerModel.getVideoWidth(), videoHeight = videoPlayerModel.getVideoHeight();

                if (videoPlayerModel.getVideoFromPinned().contains("true")) {
                    mVideoPlayer.setPinnedVideoSize(true);
                } else {
                    mVideoPlayer.setPinnedVideoSize(false);
                }
                mVideoPlayer.setVideoSize(videoWidth, videoHeight);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        //Volume on
        try {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Unmutes at start so a mute left by an earlier instance does not carry over; the
                // button then shows the matching icon.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }

            if (volumeControl != null) {
                volumeControl.setBackgroundResource(R.drawable.ic_volume_up_white);
            }
            isVolumeON = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A null ads URL becomes "", which the ad logger treats as content without ads, and the
        // volume button is hidden.
        if (videoPlayerModel.getAdsUrl() == null) {
            videoPlayerModel.setAdsUrl("");
            if (volumeControl != null) {
                volumeControl.setVisibility(View.INVISIBLE);
            }
        }

        // A null URL or one shorter than five characters, such as "abc", is swapped for a fixed
        // URL, so VideoItem always receives a non-null string.
        if (videoPlayerModel.getVideoUrl() == null || videoPlayerModel.getVideoUrl().length() < 5) {
            videoPlayerModel.setVideoUrl("https://www.wrong.url.com");
        }


        // Swipe stays off until the video is prepared; the loop and the player's onPause turn it
        // back on.
        if (swipeLayoutVideoFragment != null) {
            swipeLayoutVideoFragment.setSwipeEnabled(false);
        }

        try {
            // Sets the icon and label from the DB state, only for the layouts that have the
            // favorite row.
            if (videoPlayerModel.getVideoFromPinned().equalsIgnoreCase("false") || videoPlayerModel.getVideoFromPinned().equalsIgnoreCase("fromFavoritePage")) {
                // check Content available into DB?
                if (dataBaseHandler.isFavoriteItemExist(newAssetModel.getUuid())) {
                    rowFavorite.setImageResource(R.drawable.fav_add);
                    addToFavorite.setText(R.string.remove);
                } else {
                    rowFavorite.setImageResource(R.drawable.fav_remove);
                    addToFavorite.setText(R.string.addToFavorite);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        progressBarVideoPlay.setVisibility(View.INVISIBLE);

        // initUi must run before the listeners below because the prepared listener uses
        // tvVideoLoadingText and mVideoPlayerWithAdPlayback, which initUi looks up.
        if (rootView != null) {
            initUi();
        }

        if (rowShareMedia != null) {
            rowShareMedia.setOnClickListener(view -> {
                try {
                    ShareDialogFragment newShareFragment = ShareDialogFragment.newInstance(newAssetModel.getTitle(), newAssetModel.getResourceUrl(), newAssetModel.getType(), newAssetModel.getUuid());

                    if (getFragmentManager() != null) {
                        newShareFragment.show(getFragmentManager(), "");
                    }

                    swipeLayoutVideoFragment.animateReset();//when call dialog then swipe layout come toggle animation so to remove this use animateReset
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        if (volumeControl != null) {
            // Mutes or unmutes the whole STREAM_MUSIC stream rather than this player alone, and
            // keeps isVolumeON in step for the lifecycle methods.
            volumeControl.setOnClickListener(view -> {
                try {
                    if (isVolumeON) {
                        volumeControl.setBackgroundResource(R.drawable.ic_volume_off_white);
                        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                        isVolumeON = false;
                    } else {
                        volumeControl.setBackgroundResource(R.drawable.ic_volume_up_white);
                        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                        isVolumeON = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }


        if (rowFavorite != null) {
            rowFavorite.setOnClickListener(view -> {
                try {
                    // When the item is not in the DB, the icon and label switch to the favorite
                    // state and the add is logged. When it is stored, the favorites page removes
                    // it through onItemDismiss, while other pages delete it from the DB and switch
                    // back.
                    if (!dataBaseHandler.isFavoriteItemExist(newAssetModel.getUuid())) {
                        // add content into DB and make fav_remove to fav_add
                        rowFavorite.setImageResource(R.drawable.fav_add);
                        addToFavorite.setText(R.string.remove);
                        try {
                            googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionAdd), newAssetModel.getTitle());
                            FirebaseAnalyticClass.favShareClick(assetSource + newAssetModel.getUuid(), "favorite_card_source");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (videoPlayerModel.getVideoFromPinned().equalsIgnoreCase("fromFavoritePage") && HomeActivity.favoritePageFragment != null) {
                            HomeActivity.favoritePageFragment.onItemDismiss(videoItemPosInList);
                        } else {
                            // remove content from DB and make fav_add to fav_remove
                            dataBaseHandler.deleteDataItem("" + newAssetModel.getUuid());
                            rowFavorite.setImageResource(R.drawable.fav_remove);
                            addToFavorite.setText(R.string.addToFavorite);
                            try {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionRemove), newAssetModel.getTitle());
                                FirebaseAnalyticClass.favShareClick(assetSource + newAssetModel.getUuid(), "favorite_card_source");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    swipeLayoutVideoFragment.animateReset();//when call dialog then swipe layout come toggle animation so to remove this use animateReset
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        // Each touch shows the volume button only while the media controller is hidden, then hides
        // it after three seconds. The event is consumed only when the home page's
        // pinnedContentVideoController returns true.
        mVideoPlayer.setOnTouchListener((arg0, arg1) -> {
            isVideoSwiped = "true";
            Log.i("onPrepared", "=isVideoSwiped====== " + isVideoSwiped);
            if (volumeControl != null) {
                if (SampleVideoPlayer.mMediaController != null && !SampleVideoPlayer.mMediaController.isShowing()) {
                    volumeControl.setVisibility(View.VISIBLE);
                } else {
                    volumeControl.setVisibility(View.INVISIBLE);
                }
                new Handler().postDelayed(() -> volumeControl.setVisibility(View.INVISIBLE), 3000);
            }

            return HomeActivity.homePageFragment != null && HomeActivity.homePageFragment.pinnedContentVideoController();
        });

        // Runs on each prepare, for content and ads alike; the content-only work below is gated by
        // getIsAdDisplayed.
        mVideoPlayer.setOnPreparedListener(mediaPlayer -> {
            tvVideoLoadingText.setVisibility(View.GONE);

            if (progressBarVideoPlay != null){
                progressBarVideoPlay.setVisibility(View.INVISIBLE);
            }

            //-----------When video progress less than 100 the progress bar visible at the center because of hide Media controller
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                if (progressBarVideoPlay != null) {
                    if (mp.getCurrentPosition() > 100) {
                        progressBarVideoPlay.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // Clears the ad container background so it no longer covers the content.
            mVideoPlayerWithAdPlayback.getAdUiContainer().setBackgroundColor(0);
            if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                // Duration is captured only once per fragment; later prepares keep the first value
                // until the loop refreshes it.
                if (videoDuration == 0) {
                    videoDuration = mVideoPlayer.getDuration();
                    currentPosition = mVideoPlayer.getCurrentPosition();
                }
                if (videoDuration >= 1000) {
                    Log.v("minutes", (videoDuration / 1000 / 60) % 60 + "");
                }
                // Counts content prepares on the home page; prepares with an ad showing are not
                // counted.
                if (HomeActivity.homePageFragment != null){
                    HomeActivity.homePageFragment.videoAdsCounter++;
                }

                try {
                    if (swipeLayoutVideoFragment != null) {
                        if (clipPlayerScreen.equalsIgnoreCase(getResources().getString(R.string.playerScreenNormal))) {
                            swipeLayoutVideoFragment.setSwipeEnabled(false);
                        }
                    }

                    // A zero videoCurrentPosition means no playback has been recorded yet, so this
                    // prepare counts as a first play; otherwise it is reported as a resume.
                    if (videoCurrentPosition == 0) {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionPlay_Native), videoPlayerModel.getVideoTitle(), 2, 1, 1);
                        FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Play", true);

                    } else {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionResume_Native), videoPlayerModel.getVideoTitle(), 2, 5, 1);
                        FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Resume", true);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Main-thread loop that re-posts itself every second at its end. It requests audio
                // focus, pauses on a locked screen, samples the position and sends quartile
                // events.
                runnable = () -> {
                    try {
                        // Background music Off.
                        if (!isPaused) {
                            turnOffBackGroundMusic();
                        }

                        // pause video when the screen is locked
                        try {
                            KeyguardManager myKM = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                            if (myKM != null) {
                                // True while the lock screen is shown, so the video does not keep
                                // playing behind it.
                                if (myKM.inKeyguardRestrictedInputMode()) {
                                    mVideoPlayer.pause();
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }

                        try {
                            videoDuration = mVideoPlayer.getDuration();
                            currentPosition = mVideoPlayer.getCurrentPosition();

                            // A position of 0 is ignored so a stopped player does not erase the
                            // last real position.
                            if (currentPosition > 0) {
                                videoCurrentPosition = currentPosition;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mVideoPlayer.isPlaying()) {
                            try {
                                // While playing, swipe is off when the controller is shown and on
                                // otherwise in normal screen, so swiping does not fight the
                                // controls.
                                if (swipeLayoutVideoFragment != null) {
                                    if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
                                        swipeLayoutVideoFragment.setSwipeEnabled(false);
                                    } else if (clipPlayerScreen.equalsIgnoreCase(getResources().getString(R.string.playerScreenNormal))) {
                                        swipeLayoutVideoFragment.setSwipeEnabled(true);
                                    }
                                }

                                // Percent played is position/10 divided by the duration in whole
                                // seconds: 50000 ms into a 200000 ms clip gives 5000 / 200 = 25,
                                // so the 25% event fires. For clips under one second the divisor
                                // is 0, and the ArithmeticException is caught, so no quartile is
                                // sent.
                                if (((((mVideoPlayer.getCurrentPosition() / 10) / (mVideoPlayer.getDuration() / 1000)) >= 25)) && !flag25) {
                                    flag25 = true;
                                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsAction25Complete_Native), videoPlayerModel.getVideoTitle(), 2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Same percentage as the 25% check; the 50% point is also sent to
                                // Firebase.
                                if (((((mVideoPlayer.getCurrentPosition() / 10) / (mVideoPlayer.getDuration() / 1000)) >= 50)) && !flag50) {
                                    flag50 = true;
                                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsAction50Complete_Native), videoPlayerModel.getVideoTitle(), 2);
                                    FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "50_complete", true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (((((mVideoPlayer.getCurrentPosition() / 10) / (mVideoPlayer.getDuration() / 1000)) >= 75)) && !flag75) {
                                    flag75 = true;
                                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsAction75Complete_Native), videoPlayerModel.getVideoTitle(), 2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (!isVisible()) {
                            onDestroyView();
                        }

                        // allow to enable auto rotation after get out of player
                        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // run again every second
                    if (handler != null && runnable != null) {
                        handler.postDelayed(runnable, 1000);
                    }
                };

                // The first run happens one second after prepare.
                if (handler != null) {
                    handler.postDelayed(runnable, 1000);
                }
            }

            try {
                //Called to indicate an info or a warning.
                mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            if (tvVideoLoadingText != null && !tvVideoLoadingText.isShown()) {
                                progressBarVideoPlay.setVisibility(View.VISIBLE);
                            }
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            progressBarVideoPlay.setVisibility(View.INVISIBLE);
                            break;
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            progressBarVideoPlay.setVisibility(View.INVISIBLE);
                            // Each rendering start creates a new Timer and replaces the static
                            // reference; the task runs at once and then every second.
                            UPDATE_PROGRESS_TIMER = new Timer();
                            mProgressTimerTask = new ProgressTimerTask();
                            UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, 1000);

                            setCountDownTimer();

                            break;
                    }
                    return false;
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // On the home page the controller is hidden and made GONE so it does not flash during
            // prepare. After 800 ms it is made visible again but left hidden, so later taps can
            // show it.
            if (HomeActivity.homePageFragment != null) {
                if (SampleVideoPlayer.mMediaController != null) {
                    SampleVideoPlayer.mMediaController.hide();
                    SampleVideoPlayer.mMediaController.setVisibility(View.GONE);
                }
                new Handler().postDelayed(() -> {
                    if (SampleVideoPlayer.mMediaController != null) {
                        SampleVideoPlayer.mMediaController.setVisibility(View.VISIBLE);
                        SampleVideoPlayer.mMediaController.hide();
                    }
                }, 800);
            }
        });

        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onResume() {
                try {
                    // Resume events are counted only for content, never while an ad is displayed.
                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionResume_Native), videoPlayerModel.getVideoTitle(), 2, 5, 1);
                        FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Resume", true);
                        flagPauseVideo = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlay() {
                if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                    flagPauseVideo = false;
                }

            }

            @Override
            public void onPause() {
                // Pausing lets the user swipe away in normal screen. The analytics pause goes out
                // once until play resumes, and only for content that has started; the Firebase
                // event goes out on every pause.
                try {
                    if (swipeLayoutVideoFragment != null) {
                        if (clipPlayerScreen.equalsIgnoreCase(getResources().getString(R.string.playerScreenNormal))) {
                            swipeLayoutVideoFragment.setSwipeEnabled(true);
                        }
                    }

                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed() && !flagPauseVideo && mVideoPlayer != null && mVideoPlayer.getCurrentPosition() > 0) {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionPause_Native), videoPlayerModel.getVideoTitle(), 2, 4, 1);
                    }

                    FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Pause", true);
                    flagPauseVideo = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                try {
                    // With no ad showing and no connection, playback stops and the pages are told
                    // with false. Any other error shows a one-button dialog whose OK leads to
                    // dialogOKButtonPressed.
                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed() && !utilityClass.checkInternetConnection()) {
                        cancelTimerTask();
                        isVideoPlaying = false;
                        progressBarVideoPlay.setVisibility(View.INVISIBLE);
                        mVideoPlayer.enablePlaybackControls();

                        if (HomeActivity.homePageFragment != null){
                            HomeActivity.homePageFragment.onCompletedVideos(false);
                        }

                        if (HomeActivity.favoritePageFragment != null) {
                            HomeActivity.favoritePageFragment.onCompletedVideos(false);

                        }
                    } else {
                        utilityClass.showDialogWithSingleButton(getString(R.string.noContentAvailable), 0, VideoFragment.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                // Completion is handled only once the ad logger has marked the content as single;
                // the flag is cleared so the next completion waits for the logger again.
                if (isSingleAd) {
                    try {
                        isVideoPlaying = false;
                        isSingleAd = false;
                        cancelTimerTask();
                        progressBarVideoPlay.setVisibility(View.INVISIBLE);
                        mVideoPlayer.enablePlaybackControls();

                        if (HomeActivity.homePageFragment != null){
                            HomeActivity.homePageFragment.onCompletedVideos(true);
                        }

                        if (HomeActivity.favoritePageFragment != null) {
                            HomeActivity.favoritePageFragment.onCompletedVideos(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                            currentPosition = mVideoPlayer.getCurrentPosition();
                            if (videoDuration == 0) {
                                videoDuration = mVideoPlayer.getDuration();
                            }
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionComplete), videoPlayerModel.getVideoTitle(), 2, 2, 1);
                            FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "end", true);
                            videoCurrentPosition = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Timers are cancelled on every completion, whether it is content or ad.
                cancelTimer();

                // Completion with no ad showing marks the content done, so a later
                // ALL_ADS_COMPLETED message makes the logger call stopPlayer.
                if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                    isAdsCompleted = true;
                }
            }
        });

        return rootView;
    }

    /**
     * Runs on the Timer thread every second and posts to mHandler so player reads happen on the
     * main thread. Once five seconds or fewer remain, it clears the marker once. For a 120500 ms
     * clip at 115200 ms, 120 - 115 = 5 triggers the request.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {

            mHandler.post(() -> {
                try {
                    int duration = (int) TimeUnit.MILLISECONDS.toSeconds(mVideoPlayer.getDuration());
                    int currentDuration = (int) TimeUnit.MILLISECONDS.toSeconds(mVideoPlayer.getCurrentPosition());
                    int totalCount = (duration - currentDuration);

                    if ((totalCount <= 5) && clearMarkerFlag) {
                        clearMarkerFlag = false;
                        playerPresenter.setClearMarker(newAssetModel.getUuid(), userId);
                        Log.e("Test123", "Test");
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

            });
        }
    }

    /**
     * Removes the pending run of the one-second loop; nothing happens if none is queued.
     */
    private void cancelTimerTask() {
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Ends the session once content and ads are done. It resets isAdsCompleted, stops the loop,
     * hands controls back to the user, notifies the pages with true, and logs a completion event
     * when no ad is displayed.
     */
    private void stopPlayer() {
        try {
            isAdsCompleted = false;
            isVideoPlaying = false;
            cancelTimerTask();
            progressBarVideoPlay.setVisibility(View.INVISIBLE);
            mVideoPlayer.enablePlaybackControls();

            if (HomeActivity.homePageFragment != null){
                HomeActivity.homePageFragment.onCompletedVideos(true);
            }

            if (HomeActivity.favoritePageFragment != null) {
                HomeActivity.favoritePageFragment.onCompletedVideos(true);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                currentPosition = mVideoPlayer.getCurrentPosition();
                if (videoDuration == 0) {
                    videoDuration = mVideoPlayer.getDuration();
                }
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionComplete), videoPlayerModel.getVideoTitle(), 2, 2, 1);
                FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "end", true);
                videoCurrentPosition = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts only when initUi has built the controller; the result tells whether start was
     * called.
     */
    private boolean resumeVideoPlay() {
        try {
            if (mVideoPlayerController != null && mVideoPlayer != null) {
                mVideoPlayer.start();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops the loop and reports Stop with the seconds watched, so a last position of 45300 ms
     * sends 45; a zero position skips that event. It then stops playback and hides the ad
     * container, and returns false when there is no player view.
     */
    public boolean stopVideoPlay() {
        cancelTimerTask();
        try {
            if (videoCurrentPosition > 0) {
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionStop_Native), videoPlayerModel.getVideoTitle(), 2, 3, (videoCurrentPosition / 1000));
            }
            FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Stop", true);
            videoCurrentPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mVideoPlayer != null) {
                isVideoPlaying = false;
                mVideoPlayer.stopPlayback();
                mVideoPlayerWithAdPlayback.getAdUiContainer().setVisibility(View.INVISIBLE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    /**
     * Stores the models directly on the instance; onCreateView dereferences videoPlayerModel, so
     * every instance has to be created here.
     */
    public static VideoFragment newInstance(NewAssetModel newAssetModel, VideoPlayerModel videoPlayerModel, int videoLoadingTextSize) {
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.videoPlayerModel = videoPlayerModel;
        videoFragment.newAssetModel = newAssetModel;
        videoFragment.videoLoadingTextSize = videoLoadingTextSize;
        return videoFragment;
    }

    /**
     * Focus changes are only logged; playback does not react to losing focus.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.i("onAudioFocusChange", "=focusChange==" + focusChange);
    }

    /**
     * Unspecified orientation lets the system rotate the activity while the player is shown.
     */
    private void rotationON() {
        try {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests lasting music focus with this fragment as the listener, so other players pause; a
     * denied request shows a toast, and any exception is ignored.
     */
    private void turnOffBackGroundMusic() {
        try {
            if (getActivity() != null) {
                AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    int result = audioManager.requestAudioFocus(VideoFragment.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        Toast.makeText(getActivity(), getString(R.string.offBgMusicMsg), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Without a controller only the item is stored; with one, the content URL is set and
     * requestAndPlayAds is called.
     */
    private void loadVideo(VideoItem videoItem) {
        if (mVideoPlayerController == null) {
            mVideoItem = videoItem;
        } else {
            mVideoItem = videoItem;
            mVideoPlayerController.setContentVideo(videoItem.getVideoUrl());
            mVideoPlayerController.requestAndPlayAds();
        }
    }

    // Initialize Ima View
    private void initUi() {
        //----------Play video----------------------
        mVideoPlayerWithAdPlayback = rootView.findViewById(R.id.videoPlayerWithAdPlayback);
        // Looks up the ad playback view and loading label, then builds the controller with an ad
        // logger and loads the VideoItem made from the model's URL, title and ads URL.
        mVideoPlayerWithAdPlayback.setVisibility(View.VISIBLE);

        tvVideoLoadingText = rootView.findViewById(R.id.videoLoadingText);
        tvVideoLoadingText.setTypeface(AppController.getInstance().latoRegular);
        tvVideoLoadingText.setTextSize(videoLoadingTextSize);

        try {
            // Bottom padding of 40 applies only on the home page with text size 15.
            if (HomeActivity.homePageFragment != null && videoLoadingTextSize == 15) {
                tvVideoLoadingText.setPadding(0, 0, 0, 40);
            } else {
                tvVideoLoadingText.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View videoContainer = rootView.findViewById(R.id.videoContainer);
        LinearLayout companionLayout = new LinearLayout(getActivity());

        // Besides marking single content, the logger calls stopPlayer when content has already
        // completed, which ends the session after post-content ads finish or fail.
        VideoPlayerController.Logger mImaLogger = message -> {
            Log.i("TN-IMA_SDK", message);
            // empty message, all ads completed, ad error or no ad URL: the content plays as a single item
            if (message.equals("") || message.contains("ALL_ADS_COMPLETED") || message.contains("Ad Error") || videoPlayerModel.getAdsUrl().equals("")) {
                isSingleAd = true;

                if (isAdsCompleted) {
                    stopPlayer();
                }

                if (volumeControl != null) {
                    volumeControl.setVisibility(View.INVISIBLE);
                }
            }

            if (message.contains("STARTED")) {
                Log.e("TN-IMA_SDK", message);
            }
        };

        // The controller receives the ad container, the loading label, the layout container and an
        // empty companion layout created above.
        mVideoPlayerController = new VideoPlayerController(getActivity(), mVideoPlayerWithAdPlayback, tvVideoLoadingText, videoContainer, getString(R.string.adUiLanguage), companionLayout, mImaLogger);
        mVideoItem = new VideoItem(videoPlayerModel.getVideoUrl(), videoPlayerModel.getVideoTitle(), videoPlayerModel.getAdsUrl());
        loadVideo(mVideoItem);
    }

    @Override
    public void onPause() {

        isPaused = true;
        // A muted stream is unmuted while paused so other apps are not left silent; onResume mutes
        // it again.
        if (!isVolumeON && audioManager != null) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        if (mVideoPlayerController != null) {
            mVideoPlayerController.pause();

            // flagFragmentPause is set only when playback had already begun, so onResume does not
            // show the spinner for a video that never started.
            if (mVideoPlayer.getCurrentPosition() > 0) {
                flagFragmentPause = true;
            }

            try {
                // A pause event is sent when content is playing, or when it is buffering with the
                // spinner shown and no ad displayed.
                if ((mVideoPlayer != null && mVideoPlayer.isPlaying()) || (progressBarVideoPlay != null && progressBarVideoPlay.isShown() && !mVideoPlayerWithAdPlayback.getIsAdDisplayed())) {
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionPause_Native), videoPlayerModel.getVideoTitle(), 2, 4, 1);
                }
                FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Stop", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Remembers an interrupted playback so onResume can restart it.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            sleepHomeStatusVideo = true;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        isPaused = false;
        if (!isVolumeON && audioManager != null) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        if (mVideoPlayerController != null) {
            mVideoPlayerController.resume();

            // On return the spinner shows only when the fragment was paused mid-playback and the
            // loading text is hidden.
            if (progressBarVideoPlay != null && tvVideoLoadingText != null && !tvVideoLoadingText.isShown() && flagFragmentPause) {
                progressBarVideoPlay.setVisibility(View.VISIBLE);
            }
            flagFragmentPause = false;

            Log.v("onResume", "========" + mVideoPlayer.hideMediaController());

            // Restarts the video that was playing when the fragment was paused, then clears the
            // mark.
            if (sleepHomeStatusVideo) {
                resumeVideoPlay();
                sleepHomeStatusVideo = false;
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching stops playback and the loop; the boolean result is only logged.
        Log.i("onDetach", "========" + stopVideoPlay());
    }

    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int callback_code) {
        dialog.dismiss();
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int callback_code) {
        dialog.dismiss();
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int callback_code) {
        // OK on the error dialog stops the home page's fragment and the favorites player.
        try {
            if (HomeActivity.homePageFragment != null) {
                HomeActivity.homePageFragment.stopFragmentOnHomePage();
            }

            if (HomeActivity.favoritePageFragment != null) {
                HomeActivity.favoritePageFragment.stopVideoPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the shared progress timer when the fragment goes away.
        cancelTimer();
    }

    /**
     * Cancels and nulls the countdown, the shared Timer and its task, so the next rendering start
     * builds fresh ones.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            Log.e("COUNTER","CANCEL");
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (UPDATE_PROGRESS_TIMER != null) {
            UPDATE_PROGRESS_TIMER.cancel();
            UPDATE_PROGRESS_TIMER = null;
        }

        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
            mProgressTimerTask = null;
        }
    }

    private void setCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // A Long.MAX_VALUE length makes the countdown tick every TIMER_INTERVAL with no practical
        // end; onFinish restarts it.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, TIMER_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick is skipped. Each later tick sends the current second plus one, so
                // a position of 12345 ms sends 13.
                if (firstTime) {
                    //DMP CODE
                    Log.e("SECONDS", "" + (mVideoPlayer.getCurrentPosition() / 1000));
                    int videoSecond = (mVideoPlayer.getCurrentPosition() / 1000);
                    playerPresenter.setDurationMarker(newAssetModel.getUuid(), videoSecond + 1, userId);

                    if (!behaviourFlag) {
                        behaviourFlag = true;
                        sendDMP();
                    }
                }

                firstTime = true;
            }

            @Override
            public void onFinish() {
                countDownTimer.start();
            }
        }.start();


    }

    private void sendDMP() {
        try {
            // Nothing is sent when the asset has no keywords.
            if (newAssetModel.getKeywords().isEmpty()) {
                return;
            }

            String keywords = newAssetModel.getKeywords();
            // Keywords "sports,news" become "behavior[]=Keyword:sports&behavior[]=Keyword:news&",
            // and the last character is cut off. Parts are neither trimmed nor encoded, so a space
            // after a comma stays in the query.
            String[] splits = keywords.split(",");

            String assetKeys = "";

            //DMP CODE
            for (int i = 0; i < splits.length; i++) {
                String keywordPair = "behavior[]=Keyword:" + splits[i] + "&";
                assetKeys = assetKeys + keywordPair;

            }

            String behaviourQuery = assetKeys.substring(0, assetKeys.length() - 1);
            Log.e("DMPRD", "" + behaviourQuery);

            // Sends the device id, the query, the user id and the platform name to the presenter.
            playerPresenter.setBehavioural(utilityClass.getDeviceID(activity), behaviourQuery, userId, "Android");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Responses and failures of the presenter calls are ignored by this fragment.
     */
    @Override
    public void onResponOnDMP(String var) {

    }

    @Override
    public void onFailureOnDMP(String var) {

    }

    @Override
    public void onResponseGetMarker(GetMarkerModel markerModel) {

    }

    @Override
    public void onFailureGetMarker(String var) {

    }

    @Override
    public void onResponseMarker(String var) {

    }

    @Override
    public void onFailureMarker(String var) {

    }
}
