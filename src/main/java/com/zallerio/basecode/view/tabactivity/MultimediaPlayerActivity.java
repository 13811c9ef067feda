/*
 * Plays one video asset inside the app with ads, or sends it to a Cast receiver when a Cast
 * session is connected. onCreate reads the setup and asset models from the intent and sizes the
 * player to 16:9 of the screen width. It then wires the touch, prepare, info and player callbacks,
 * and either loads the video locally or casts it. Once main content is prepared, three loops run:
 * a one-second Handler loop sends quartile and beacon analytics, a five-second CountDownTimer
 * sends duration markers through the presenter, and a Timer task sends a clear marker near the
 * end. onStop, onBackPressed and onDestroy cancel these loops; the player view and the progress
 * Timer are static and shared.
 */
package com.zallerio.basecode.view.tabactivity;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.CastAudioVideo;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.GetMarkerModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.view.activities.PlayerActivityContract;
import com.zallerio.basecode.playerPresenter.PlayerPresenterImpl;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.SampleVideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.videoPlayer.VideoItem;
import com.zallerio.basecode.videoPlayer.VideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoPlayerController;
import com.zallerio.basecode.videoPlayer.VideoPlayerWithAdPlayback;
import com.zallerio.basecode.view.fragments.ShareDialogFragment;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * This activity is used to show video player.
 */
public class MultimediaPlayerActivity extends AppCompatActivity implements DialogButtonPressResponse, AudioManager.OnAudioFocusChangeListener, View.OnClickListener, PlayerActivityContract.PlayerActivityView, PlayerActivityContract.PlayerSetMarkerResponce, PlayerActivityContract.PlayerSetDMP, PlayerActivityContract.PlayerGetMarker {
    /**
     * Static, so other classes and the timer task reach the same player view; onBackPressed sets
     * it to null, and stopVideoPlay and the pause callback check it for null before use.
     */
    public static SampleVideoPlayer mVideoPlayer;
    /**
     * Static java.util.Timer whose task runs off the main thread every second; cancelTimer cancels
     * and clears it, so calling cancelTimer again does nothing.
     */
    protected static Timer UPDATE_PROGRESS_TIMER;
    /**
     * Created in onCreate on the main thread, so ProgressTimerTask posts its player checks here to
     * run them on the UI thread rather than the Timer thread.
     */
    protected Handler mHandler;
    protected ProgressTimerTask mProgressTimerTask;
    /**
     * Built at the end of onCreate; loadVideo gives it the content URL and ad tag, so it must
     * exist before a marker response calls loadVideo.
     */
    public VideoPlayerController mVideoPlayerController;
    /**
     * Remote-indicator icon read from the media router theme; the cast state listener re-tints and
     * re-applies it on every state change.
     */
    private Drawable drawable = null;
    /**
     * Registered with the shared cast context in onCreate and removed in onDestroy, so cast events
     * stop reaching this activity once it is destroyed.
     */
    private CastStateListener castStateListener;
    /*Action bar Controller*/
    private RelativeLayout headerContainer, videoHeaderContainer;
    private ImageView ivBackImgTop, ivHomeIcon, imageViewShare, ivPlayIcon;
    private TextView tvShare;
    private RelativeLayout rlShareContainer;
    private UtilityClass utilityClass;
    /*Video Player Controller*/
    private String adTagUrl;
    private SetUpModel setUpModel;
    private NewAssetModel newAssetModel;
    private MediaRouteButton mediaRouteButton;
    /**
     * Player height in pixels, set to 9/16 of the screen width by settingVideoConfiguration; every
     * layout change reuses it, so it stays 0 if that computation fails.
     */
    private int topVideoViewHeight;
    /**
     * While this is false, the playback loop requests audio focus on every tick.
     */
    private boolean flag;
    private String mediaTitleVideoPlay;
    private SharedPreferences sharedPref;
    /**
     * Latest raw player position in milliseconds, written by the playback loop and the callbacks.
     */
    private long currentPosition;
    private String userId;
    private ImageView ivThumbnail;
    /**
     * Last position above zero seen by the playback loop. Zero means a fresh start: it picks Play
     * over Resume when the video is prepared and it skips the Stop event. onCompleted and
     * stopVideoPlay reset it to zero.
     */
    private long videoCurrentPosition;
    /**
     * One-second playback loop built in the prepared listener; it reposts itself through handler
     * until cancelTimerTask removes it.
     */
    private Runnable runnable;
    protected Handler handler;
    private String videoUrl;
    private VideoItem mVideoItem;
    private ProgressBar progressBarVideoPlay;
    private TextView tvVideoLoadingText;
    private RelativeLayout videoContainer;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Cached duration in milliseconds; the prepared listener starts the progress timers only while
     * this is still 0, so they normally start once, on the first main-content prepare.
     */
    private long videoDuration;
    private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    private AudioManager audioManager;
    private Button btnVolumeControl, btnFullScreen;
    /**
     * isVolumeON is shared by both volume buttons and read by onDestroy, which unmutes the music
     * stream when it is false; isFullScreenON chooses which pair of controls a touch reveals.
     */
    private boolean isVolumeON = true, isFullScreenON = false;
    private Button btnCloseFullScreenTop, btnVolumeControlTop;
    /**
     * Updated by onConfigurationChanged; a touch shows the bottom controls only in portrait and
     * only when not in full screen.
     */
    private boolean isScreenPortrait = true;

    private PlayerPresenterImpl playerPresenter;
    /**
     * Next playback second at which a beacon event is due; incrementBeacon is the step added after
     * each beacon, or when playback has already passed the due second.
     */
    private int beacon = 15;
    private int incrementBeacon = 15;
    /**
     * Periodic marker timer; onFinish restarts it, but with Long.MAX_VALUE as its length it in
     * practice runs until cancelTimer stops it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Stays false until the first tick, so the tick a CountDownTimer fires right at start sends
     * nothing.
     */
    private boolean firstTime = false;
    /**
     * clearMarkerFlag makes the clear-marker call go out only once; stopSetMarker, set at the same
     * moment, stops any further duration markers.
     */
    private boolean clearMarkerFlag = true;
    /**
     * Seconds parsed from a get-marker response, or 0 when the value is missing or cannot be
     * parsed.
     */
    private int seekDuration = 0;
    private boolean stopSetMarker = false;
    private boolean isVideoPlaying = true;

    /**
     * Marker interval in milliseconds: a duration marker goes out at most every 5 seconds.
     */
    private int TIMER_INTERVAL = 5000;


    /**
     * Prefix joined with the asset uuid to form the source string of each Firebase event.
     */
    private String assetSource = "asset_feed -> assets -> ";
    /**
     * Each quartile flag is set once its event is sent, so each quartile fires once per activity
     * instance even if the user seeks back.
     */
    private boolean flag25;
    private boolean flag50;
    private boolean flag75;
    /**
     * True after a pause was reported and false after a resume, so repeated pause callbacks
     * produce a single Google Analytics pause event.
     */
    private boolean flagPauseVideo;
    /**
     * Makes sendDMP run only once, on the first marker tick.
     */
    boolean behaviourFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the 16:9 height is computed before the layout params use it, and
        // views are bound before colors and listeners are applied. The controller and VideoItem
        // are built last, so loadVideo can use them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multimedia_player);

        flag25 = false;
        flag50 = false;
        flag75 = false;

        flagPauseVideo = false;

        // The presenter receives this activity as its view, so marker and DMP results come back
        // through the interface callbacks near the end of the class.
        playerPresenter = new PlayerPresenterImpl(MultimediaPlayerActivity.this);

        // Both models are Parcelable extras; a missing asset model makes the try below throw,
        // which leaves videoUrl null for the fallback check further down.
        setUpModel = getIntent().getParcelableExtra("setUpModel");
        newAssetModel = getIntent().getParcelableExtra("assestFeedList");

        handler = new Handler();
        try {
            videoUrl = newAssetModel.getResourceUrl();
            mediaTitleVideoPlay = newAssetModel.getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // User id from the private preferences file; it is an empty string when no sign-up id is
        // stored, and it is sent with every marker and DMP call.
        sharedPref = getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        userId = sharedPref.getString("signup_id", "");
        // Clears the home screen's background flag when the player opens.
        HomeActivity.isAppFromBG = false;
        Log.e("USERID",userId);

        mHandler = new Handler();

        try {
            utilityClass = new UtilityClass(this);
            googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the layout params further down, which use the height computed here.
        settingVideoConfiguration();
        ivThumbnail = findViewById(R.id.ivThumbnail);
        ivPlayIcon = findViewById(R.id.ivPlayIcon);
        ivBackImgTop = findViewById(R.id.ivBackImgTop);
        ivHomeIcon = findViewById(R.id.ivHomeIcon);
        imageViewShare = findViewById(R.id.imageViewShare);
        mVideoPlayer = findViewById(R.id.videoPlayer);
        progressBarVideoPlay = findViewById(R.id.progressBarVideoPlay);
        videoContainer = findViewById(R.id.videoContainer);
        headerContainer = findViewById(R.id.headerContainer);
        videoHeaderContainer = findViewById(R.id.videoHeaderContainer);
        rlShareContainer = findViewById(R.id.rlShareContainer);
        mVideoPlayerWithAdPlayback = findViewById(R.id.videoPlayerWithAdPlayback);
        mVideoPlayerWithAdPlayback.setVisibility(View.VISIBLE);
        tvVideoLoadingText = findViewById(R.id.videoLoadingText);
        tvShare = findViewById(R.id.tvShare);
        btnFullScreen = findViewById(R.id.btnFullScreen);
        btnCloseFullScreenTop = findViewById(R.id.btnCloseFullScreenTop);
        btnVolumeControlTop = findViewById(R.id.btnVolumeControlTop);
        btnVolumeControl = findViewById(R.id.btnVolumeControl);
        tvVideoLoadingText.setTypeface(AppController.getInstance().latoRegular);
        mVideoPlayer.enablePlaybackControls();
        ivBackImgTop.setOnClickListener(this);
        ivHomeIcon.setOnClickListener(this);
        btnFullScreen.setOnClickListener(this);
        btnCloseFullScreenTop.setOnClickListener(this);
        btnVolumeControlTop.setOnClickListener(this);
        btnVolumeControl.setOnClickListener(this);
        rlShareContainer.setOnClickListener(this);
        // The full-screen header with its top controls stays hidden until the full-screen button
        // is pressed.
        videoHeaderContainer.setVisibility(View.GONE);

        mediaRouteButton = findViewById(R.id.media_route_button);
        // Links the route button to the Cast framework so that tapping it opens the device
        // chooser.
        CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);

        // All overlay controls start hidden; the prepared listener and touches reveal them for
        // three seconds.
        mediaRouteButton.setVisibility(View.GONE);
        btnVolumeControl.setVisibility(View.GONE);
        btnFullScreen.setVisibility(View.GONE);
        btnVolumeControlTop.setVisibility(View.GONE);
        btnCloseFullScreenTop.setVisibility(View.GONE);
        try {
            // A missing or malformed color string makes parseColor throw, which leaves the
            // layout's default header background.
            headerContainer.setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The value "light", in any letter case, picks light icons; any other value or null
            // picks dark, and an exception also falls back to dark.
            if (setUpModel.getHeaderTextColor() != null && setUpModel.getHeaderTextColor().equalsIgnoreCase("light")) {
                changeHeaderIconColor(getResources().getColor(R.color.applicationLightTextColor));
            } else {
                changeHeaderIconColor(getResources().getColor(R.color.applicationDarkTextColor));
            }

        } catch (Exception e) {
            e.printStackTrace();
            changeHeaderIconColor(getResources().getColor(R.color.applicationDarkTextColor));
        }

        // Slide-in animation on entry; onBackPressed uses the matching slide-out pair.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        getWindowManager().getDefaultDisplay();
        // The player box takes the full width and the 16:9 height, placed under the app header.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.headerContainer);
        videoContainer.setLayoutParams(layoutParams);

        try {
            // Falls back to the default app background when the setup color is missing or cannot
            // be parsed.
            mVideoPlayerWithAdPlayback.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.appBackgroundDefaultColor));
        }

        // Lets the sensor choose the orientation, so rotating the device leads to
        // onConfigurationChanged.
        rotationON();

        // A null ad tag becomes an empty string, so the logger's equals call and VideoItem both
        // get a non-null value.
        if (adTagUrl == null) {
            adTagUrl = "";
        }

        // A null URL, or one under 5 characters, is replaced with a fixed URL, so the controller
        // never receives null.
        if (videoUrl == null || videoUrl.length() < 5) {
            videoUrl = "https://www.wrong.url.com";
        }

        progressBarVideoPlay.setVisibility(View.INVISIBLE);

        if (AppController.getCastContext().getCastState() == CastState.NO_DEVICES_AVAILABLE) {
            // INVISIBLE keeps the button's space in the layout while no Cast device is on the
            // network.
            mediaRouteButton.setVisibility(View.INVISIBLE);
        }

        // Load media controller icon from the media router theme
        Context castContext = new ContextThemeWrapper(this, R.style.Theme_MediaRouter);

        // Reads the drawable at index 2 of the MediaRouteButton styleable under the media router
        // theme, then recycles the array, as TypedArray requires, before the drawable is used.
        TypedArray typedArray = castContext.obtainStyledAttributes(null, R.styleable.MediaRouteButton,
                R.attr.mediaRouteButtonStyle, 0);
        drawable = typedArray.getDrawable(2);
        typedArray.recycle();
        // Tinted with the light text color before it is installed as the route button's remote
        // indicator.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.applicationLightTextColor));
        mediaRouteButton.setRemoteIndicatorDrawable(drawable);

        // The icon is re-tinted on every cast state change; a new connection hands the current
        // asset to the receiver straight away.
        castStateListener = newState -> {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.applicationLightTextColor));
            mediaRouteButton.setRemoteIndicatorDrawable(drawable);
            if (newState == CastState.NO_DEVICES_AVAILABLE) {
                mediaRouteButton.setVisibility(View.GONE);
            } else if (newState == CastState.CONNECTED) {
                mediaRouteButton.setVisibility(View.VISIBLE);
                loadVideoOnChromeCast();
            } else if (newState == CastState.NOT_CONNECTED) {
                mediaRouteButton.setVisibility(View.INVISIBLE);
            }
        };
        AppController.getCastContext().addCastStateListener(castStateListener);

        try {
            // Makes the music stream start unmuted, so the volume icon and isVolumeON match the
            // real stream state.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }

            if (btnVolumeControl != null) {
                btnVolumeControl.setBackgroundResource(R.drawable.ic_volume_up_white);
            }
            isVolumeON = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each touch shows the top pair of controls in full screen, or the bottom pair in
        // portrait, plus the route button when devices exist, then posts a hide for three seconds
        // later. Earlier hides are never cancelled, so repeated taps can hide the controls sooner
        // than three seconds after the last tap.
        mVideoPlayer.setOnTouchListener((v, event) -> {
            if (isFullScreenON) {
                btnVolumeControlTop.setVisibility(View.VISIBLE);
                btnCloseFullScreenTop.setVisibility(View.VISIBLE);
            } else if (isScreenPortrait) {
                btnVolumeControl.setVisibility(View.VISIBLE);
                btnFullScreen.setVisibility(View.VISIBLE);
            }

            if(AppController.getCastContext().getCastState() == CastState.NO_DEVICES_AVAILABLE){
                mediaRouteButton.setVisibility(View.INVISIBLE);
            }else{
                mediaRouteButton.setVisibility(View.VISIBLE);
            }

            new Handler().postDelayed(() -> {
                btnVolumeControl.setVisibility(View.GONE);
                btnFullScreen.setVisibility(View.GONE);
                mediaRouteButton.setVisibility(View.GONE);
                btnVolumeControlTop.setVisibility(View.GONE);
                btnCloseFullScreenTop.setVisibility(View.GONE);
            },3000);


            // While casting, local playback controls are turned off so touches cannot drive the
            // local player.
            if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
                mVideoPlayer.disablePlaybackControls();
            }
            // Returning false lets the player view handle the touch as well.
            return false;
        });

        // Runs on every prepare of the player. It starts playback, and for main content only it
        // shows the controls briefly, starts the analytics and marker loops and reports Play or
        // Resume.
        mVideoPlayer.setOnPreparedListener(mediaPlayer -> {
            tvVideoLoadingText.setVisibility(View.GONE);
            mVideoPlayer.start();
            // Playback controls and overlay buttons are enabled and shown only when no ad is on
            // screen.
            if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                mVideoPlayer.enablePlaybackControls();

                mediaRouteButton.setVisibility(View.VISIBLE);
                btnVolumeControl.setVisibility(View.VISIBLE);
                btnFullScreen.setVisibility(View.VISIBLE);
                btnVolumeControlTop.setVisibility(View.VISIBLE);
                btnCloseFullScreenTop.setVisibility(View.VISIBLE);

                try {
                    new Handler().postDelayed(() -> {
                        btnVolumeControl.setVisibility(View.GONE);
                        btnFullScreen.setVisibility(View.GONE);
                        mediaRouteButton.setVisibility(View.GONE);
                        btnVolumeControlTop.setVisibility(View.GONE);
                        btnCloseFullScreenTop.setVisibility(View.GONE);
                    },3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            /*When loading is done than hide the progress bar*/
            if (progressBarVideoPlay != null) {
                progressBarVideoPlay.setVisibility(View.INVISIBLE);
            }

            /*Hide the progress bar once playback has moved past the start while buffering*/
            mediaPlayer.setOnBufferingUpdateListener((mediaPlayer1, i) -> {

                if (progressBarVideoPlay != null) {
                    // A position above 100 ms means playback has begun, so the spinner is hidden.
                    if (mediaPlayer1.getCurrentPosition() > 100) {
                        progressBarVideoPlay.setVisibility(View.INVISIBLE);
                    }
                }

            });
            // Color 0 is fully transparent ARGB, so the ad UI container does not cover the video.
            mVideoPlayerWithAdPlayback.getAdUiContainer().setBackgroundColor(0);
            if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                // Runs only while no duration is cached: it caches the duration and starts the
                // one-second progress timer and the marker timer.
                if (videoDuration == 0) {
                    videoDuration = mVideoPlayer.getDuration();
                    try {
                        seekDuration = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        seekDuration = 0;
                    }


                    try {
                        progressBarVideoPlay.setVisibility(View.INVISIBLE);

                        UPDATE_PROGRESS_TIMER = new Timer();
                        mProgressTimerTask = new ProgressTimerTask();
                        // First run right away, then every 1000 ms.
                        UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, 1000);
                        setCountDownTimer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reads the duration and position again when the first read still returned 0.
                if (videoDuration == 0) {
                    videoDuration = mVideoPlayer.getDuration();
                    currentPosition = mVideoPlayer.getCurrentPosition();
                }

                // For content at least one second long, beacons restart at 15 seconds with
                // 15-second steps. The log shows minutes within the hour: 3,725,000 ms gives 3725
                // s, then 62 minutes, and 62 % 60 = 2.
                if (videoDuration >= 1000) {
                    Log.v("minutes", "" + (videoDuration / 1000 / 60) % 60);
                    incrementBeacon = 15;
                    beacon = 15;
                    Log.d("beacon", "" + beacon);
                }


                // Counts each main-content prepare in the home fragment's counter.
                if (HomeActivity.homePageFragment != null) {
                    HomeActivity.homePageFragment.videoAdsCounter++;
                }


                try {
                    // In the normal player screen, swiping of the video fragment's swipe layout is
                    // turned off while the video plays.
                    if (VideoFragment.swipeLayoutVideoFragment != null) {
                        if (VideoFragment.clipPlayerScreen.equalsIgnoreCase(getResources().getString(R.string.playerScreenNormal))) {
                            VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
                        }
                    }

                    // A last position of zero means a fresh start and sends Play; a prepare after
                    // playback had moved on sends Resume.
                    if (videoCurrentPosition == 0) {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionPlay_Native), newAssetModel.getTitle(), 2, 1, 1f);
                        FirebaseAnalyticClass.userEvent(assetSource+newAssetModel.getUuid(), "Play", true);
                    } else {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionResume_Native), newAssetModel.getTitle(), 2, 5, 1f);
                        FirebaseAnalyticClass.userEvent(assetSource+newAssetModel.getUuid(), "Resume", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // One-second loop on the main thread. It requests audio focus, pauses under a
                // locked screen and records the position. While the video plays, it also toggles
                // swiping and sends quartile and beacon events, then reposts itself.
                runnable = () -> {
                    try {
                        if (!flag) {
                            turnOffBackGroundMusic();
                        }
                        try {
                            KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            // Pauses when the lock screen restricts input, so the video does not
                            // keep playing behind it.
                            if (myKM != null && myKM.inKeyguardRestrictedInputMode()) {
                                mVideoPlayer.pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        try {
                            videoDuration = mVideoPlayer.getDuration();
                            currentPosition = mVideoPlayer.getCurrentPosition();

                            // Zero positions are ignored, so a reset player does not wipe the last
                            // real position that the Stop event uses.
                            if (currentPosition > 0) {
                                videoCurrentPosition = currentPosition;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mVideoPlayer.isPlaying()) {

                            try {
                                if (VideoFragment.swipeLayoutVideoFragment != null) {
                                    // While the media controller is visible, swiping is blocked so
                                    // gestures reach the controls; once it hides, swiping comes
                                    // back in the normal screen.
                                    if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
                                        VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
                                    } else {
                                        if (VideoFragment.clipPlayerScreen.equalsIgnoreCase(getResources().getString(R.string.playerScreenNormal))) {
                                            VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
                                        }
                                    }
                                }

                                // Integer math gives the percent played: position/10 divided by
                                // duration in seconds. For example, 50,000 ms of 200,000 ms gives
                                // 5000/200 = 25. A duration under 1000 ms makes the divisor 0,
                                // which throws ArithmeticException; the catch absorbs it, so no
                                // quartile is sent.
                                if ((mVideoPlayer.getCurrentPosition() / 10) / (mVideoPlayer.getDuration() / 1000) >= 25 && !flag25) {
                                    flag25 = true;
                                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsAction25Complete_Native), newAssetModel.getTitle(), 2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                // Same percent check at 50; this quartile also sends a Firebase
                                // event.
                                if ((mVideoPlayer.getCurrentPosition() / 10) / (mVideoPlayer.getDuration() / 1000) >= 50 && !flag50) {
                                    flag50 = true;
                                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsAction50Complete_Native), newAssetModel.getTitle(), 2);
                                    FirebaseAnalyticClass.userEvent(assetSource+newAssetModel.getUuid(), "50_complete", true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Same percent check at 75, reported to Google Analytics only.
                                if ((mVideoPlayer.getCurrentPosition() / 10) / (mVideoPlayer.getDuration() / 1000) >= 75 && !flag75) {
                                    flag75 = true;
                                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsAction75Complete_Native), newAssetModel.getTitle(), 2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Sends a beacon when the whole-second position equals the due
                                // second, then moves the due second on. If playback has already
                                // passed it, through a seek or a missed tick, the due second only
                                // steps forward. With beacon 30, a seek to 47 s moves it to 45,
                                // the next tick moves it to 60, and the event fires at 60 s.
                                if (((mVideoPlayer.getCurrentPosition() / 1000)) == beacon) {

                                    currentPosition = mVideoPlayer.getCurrentPosition();
                                    if (videoDuration == 0) {
                                        videoDuration = mVideoPlayer.getDuration();
                                    }

                                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionBeacon), newAssetModel.getTitle(), 2, 3, ((mVideoPlayer.getCurrentPosition() / 1000)));
                                    beacon += incrementBeacon;
                                } else if ((mVideoPlayer.getCurrentPosition() / 1000) > beacon) {
                                    beacon += incrementBeacon;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Writes the system auto-rotate setting on every tick; without the
                        // write-settings permission this throws SecurityException, which the
                        // surrounding catch absorbs.
                        Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Reposting from inside the runnable keeps the loop alive; cancelTimerTask
                    // ends it by removing the pending post.
                    if (handler != null && runnable != null) {
                        handler.postDelayed(runnable, 1000);
                    }
                };

                if (handler != null) {
                    handler.postDelayed(runnable, 1000);
                }

            }

            try {
                // Shows the spinner when buffering starts, unless the loading text is already on
                // screen, and hides it when buffering ends; returning false marks the event as not
                // handled.
                mediaPlayer.setOnInfoListener((mediaPlayer1, i, i1) -> {
                    switch (i) {
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            if (tvVideoLoadingText != null) {
                                if (!tvVideoLoadingText.isShown()) {
                                    progressBarVideoPlay.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            progressBarVideoPlay.setVisibility(View.INVISIBLE);
                            break;
                    }
                    return false;
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        // These callbacks turn play state into analytics and navigation; ads are kept out by
        // checking getIsAdDisplayed.
        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onResume() {
                Log.i("Multimedia Stream = ","Multimedia Stream onResume: ");
                try {
                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                        // Reports Resume to both analytics services and clears the pause flag, so
                        // the next pause is reported.
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionResume_Native), newAssetModel.getTitle(), 2, 5, 1f);
                        FirebaseAnalyticClass.userEvent(assetSource+newAssetModel.getUuid(), "Resume", true);
                        flagPauseVideo = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlay() {
                Log.i("Multimedia Stream = ","Multimedia Stream onPlay: ");
            }

            @Override
            public void onPause() {
                Log.i("Multimedia Stream = ","Multimedia Stream onPause: ");
                try {
                    // Pausing gives swiping back in the normal player screen.
                    if (VideoFragment.swipeLayoutVideoFragment != null) {
                        if (VideoFragment.clipPlayerScreen.equalsIgnoreCase(getResources().getString(R.string.playerScreenNormal))) {
                            VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
                        }
                    }

                    // The Google Analytics pause goes out only for main content, once per pause
                    // through flagPauseVideo, and only after playback has begun; the Firebase
                    // pause below goes out on every callback.
                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed() && !flagPauseVideo && mVideoPlayer != null) {
                        if (mVideoPlayer.getCurrentPosition() > 0) {
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionPause_Native), newAssetModel.getTitle(), 2, 4, 1f);
                        }
                    }
                    FirebaseAnalyticClass.userEvent(assetSource+newAssetModel.getUuid(), "Pause", true);
                    flagPauseVideo = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                try {
                    if (mVideoPlayer != null) {
                        // An error while offline and outside an ad only hides the spinner. Any
                        // other error shows a single-button dialog with id 0, and pressing OK on
                        // it leaves the player through dialogOKButtonPressed.
                        if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed() && !utilityClass.checkInternetConnection()) {
                            progressBarVideoPlay.setVisibility(View.INVISIBLE);
                        } else {
                            utilityClass.showDialogWithSingleButton(getString(R.string.noContentAvailable), 0, MultimediaPlayerActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                Log.i("Multimedia Stream = ","Multimedia Stream onCompleted: ");
                try {
                    // Reports completion and zeroes the last position, so stopVideoPlay skips its
                    // Stop event afterwards.
                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                        currentPosition = mVideoPlayer.getCurrentPosition();
                        if (videoDuration == 0) {
                            videoDuration = mVideoPlayer.getDuration();
                        }
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionComplete), newAssetModel.getTitle(), 2, 2, 1f);
                        FirebaseAnalyticClass.userEvent(assetSource+newAssetModel.getUuid(), "end", true);
                        videoCurrentPosition = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The end of main content closes the player; the end of an ad does not.
                if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                    onBackPressed();
                }
            }
        });

        // Video player controller
        LinearLayout adUiContainer = new LinearLayout(this);

        // Logs IMA SDK events to logcat
        VideoPlayerController.Logger logger = message -> {
            // Every SDK message goes to logcat at info level; messages containing STARTED are
            // logged again at error level.
            Log.i("TN-IMA_SDK", message);
            if (message != null && !message.equals("") && !message.contains("ALL_ADS_COMPLETED") && !message.contains("Ad Error")) {
                if (adTagUrl.equals("")) {
                } else {
                }
            }

            if (message != null && message.contains("STARTED")) {
                Log.e("TN-IMA_SDK", message);
            }
        };

        // The controller receives the ad-aware player, the loading text, the container, the ad UI
        // language string and a fresh ad UI layout; loadVideo supplies the content and ad tag
        // later.
        mVideoPlayerController = new VideoPlayerController(
                this,
                mVideoPlayerWithAdPlayback,
                tvVideoLoadingText,
                videoContainer,
                getString(R.string.adUiLanguage),
                adUiContainer,
                logger);

        // The item carries the URL after the fallback check and the non-null ad tag.
        mVideoItem = new VideoItem(
                videoUrl,
                mediaTitleVideoPlay, // title
                adTagUrl
        );
        // With a live Cast session the asset goes straight to the receiver; otherwise local
        // playback with ads starts.
        if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
            loadVideoOnChromeCast();
        } else {
            loadVideo();
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one runs. The timer ticks every TIMER_INTERVAL
     * ms, and its first tick is skipped. Later ticks send the whole-second position as a duration
     * marker while the video plays, until the clear marker has been sent.
     */
    public void setCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, TIMER_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (firstTime && !stopSetMarker && mVideoPlayer.isPlaying()) {
                    Log.e("SECONDS", mVideoPlayer.getCurrentPosition() / 1000 + "");

                    // For example, 12,800 ms gives 12 seconds.
                    int seconds = mVideoPlayer.getCurrentPosition() / 1000;

                    playerPresenter.setDurationMarker(newAssetModel.getUuid(), seconds, userId);
                    // The first marker sent also triggers the one-time behavioural call.
                    if(!behaviourFlag){
                        behaviourFlag = true;
                        sendDMP();
                   }

                }
                firstTime = true;
            }

            @Override
            public void onFinish() {
                // Restarting on finish keeps the timer periodic if the maximum-length countdown
                // ever ends.
                countDownTimer.start();
            }
        }.start();
    }

    /**
     * Turns the asset's comma-separated keywords into repeated behavior[] parameters and sends
     * them with the device id and user id. For "news,sport" the query is
     * behavior[]=Keyword:news&behavior[]=Keyword:sport. Empty keywords send nothing, and null
     * keywords throw inside the try, which the catch absorbs.
     */
    private void sendDMP() {
        try {
            if (newAssetModel.getKeywords().isEmpty()) {
                return;
            }
            String keywords = newAssetModel.getKeywords();
            String tags = "";
            String behaviourQuery;
            String[] array = keywords.split(",");
            for (int n = 0; n < array.length; n++) {
                tags = tags + ("behavior[]=" + "Keyword:" + array[n] + "&");
            }
            // Drops the trailing ampersand added after the last keyword.
            behaviourQuery = tags.substring(0, tags.length() - 1);
            Log.e("DMPRD", behaviourQuery + "");
            playerPresenter.setBehavioural(utilityClass.getDeviceID(this), behaviourQuery, userId, "Android");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseGetMarker(GetMarkerModel getMarkerModel) {
        try {
            // Parses the saved second from the marker response and falls back to 0 when it is
            // missing or not numeric; local playback starts either way.
            seekDuration = Integer.parseInt(getMarkerModel.getSeconds());
        } catch (Exception ex) {
            seekDuration = 0;
            ex.getMessage();
        }
        loadVideo();
    }

    @Override
    public void onFailureGetMarker(String error) {
        // A failed marker lookup starts from 0 and still loads the video.
        seekDuration = 0;
        loadVideo();
    }

    private void cancelTimer() {
        // Stops the marker countdown, the progress Timer and its task, and nulls each one so later
        // calls do nothing; back, the back icon and onDestroy all call this.
        if (countDownTimer != null) {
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

    @Override
    protected void onDestroy() {
        // Unregisters the cast listener and stops the timers. Muting acts on the whole system
        // music stream, so the stream is unmuted if the user left it muted here.
        super.onDestroy();
        if (castStateListener != null) {
            AppController.getCastContext().removeCastStateListener(castStateListener);
            castStateListener = null;
        }
        cancelTimer();
        if (audioManager != null && !isVolumeON) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    /*When user rotated screen than new configuration will be set */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when the activity handles orientation changes itself. Portrait restores the
        // header and the 16:9 box, centered when in full screen. Landscape hides the header and
        // controls and fills the screen on a black background.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isScreenPortrait = true;
            headerContainer.setVisibility(View.VISIBLE);
            btnFullScreen.setVisibility(View.VISIBLE);
            btnVolumeControl.setVisibility(View.VISIBLE);
            mediaRouteButton.setVisibility(View.VISIBLE);

            // In full screen the app header is swapped for the video header, and the box is
            // centered instead of placed under the header.
            if (isFullScreenON) {
                headerContainer.setVisibility(View.GONE);
                videoHeaderContainer.setVisibility(View.VISIBLE);
                btnFullScreen.setVisibility(View.GONE);
                btnVolumeControl.setVisibility(View.GONE);
                mediaRouteButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoContainer.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.headerContainer);
                videoContainer.setLayoutParams(layoutParams);
            }

            try {
                mVideoPlayerWithAdPlayback.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
            } catch (Exception e) {
                e.printStackTrace();
                mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.appBackgroundDefaultColor));
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isScreenPortrait = false;
            headerContainer.setVisibility(View.GONE);
            btnFullScreen.setVisibility(View.GONE);
            btnVolumeControl.setVisibility(View.GONE);
            mediaRouteButton.setVisibility(View.GONE);
            // Landscape gives the player the whole window.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(layoutParams);
            try {
                mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.black));
            } catch (Exception e) {
                e.printStackTrace();
                mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.black));
            }


        }
    }

    /*Calculate Dimension of video player for 16:9 ratio. Make view responsive */
    private void settingVideoConfiguration() {
        try {
            // Uses the default display size; if anything fails, the height stays 0.
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // For example, a screen 1080 px wide gives 1080 * 9 / 16 = 607 px after integer
                // division.
                topVideoViewHeight = point.x * 9 / 16;// 16:9 ratio
                display.getSize(point);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadVideo() {
        // Hides the thumbnail and play icon shown during casting, then passes the content URL and
        // ad tag to the controller and asks it to request ads and play.
        ivPlayIcon.setVisibility(View.GONE);
        ivThumbnail.setVisibility(View.GONE);
        mVideoPlayerController.setContentVideo(mVideoItem.getVideoUrl());
        mVideoPlayerController.setAdTagUrl(mVideoItem.getAdTagUrl());
        mVideoPlayerController.requestAndPlayAds();
    }

    private void loadVideoOnChromeCast() {
        // Shows the thumbnail and play icon in place of the local video, and sends the asset's URL
        // and title to the Cast receiver through CastAudioVideo; the other constructor values are
        // fixed.
        ivThumbnail.setVisibility(View.VISIBLE);
        ivPlayIcon.setVisibility(View.VISIBLE);
        VideoPlayerModel videoPlayerModel = new VideoPlayerModel("", newAssetModel.getResourceUrl(), newAssetModel.getTitle(), "", "false", 0, 100, 111);
        CastAudioVideo castAudioVideo = new CastAudioVideo(this);
        castAudioVideo.playOnRemoteMediaPlayer(videoPlayerModel, "");
    }

    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int buttonId) {

    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int buttonId) {

    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int buttonId) {

        // Button id 0 is the one the no-content dialog in onError uses, so OK there leaves the
        // player.
        if (buttonId == 0) {
            onBackPressed();

        }
    }

    /*Enable Screen rotation */
    private void rotationON() {
        try {
            // Sensor orientation lets the device choose portrait or landscape from how it is held.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rotationOFF() {
    }

    /*When user pressed back button than video is stopped and back to home page*/
    @Override
    public void onBackPressed() {
        rotationOFF();


        // Returns the key_refresh extra to the caller; when the intent has no extras, getExtras
        // returns null, the resulting exception is caught and no result is set.
        try {
            Intent intent = new Intent();
            intent.putExtra("key_refresh", getIntent().getExtras().getInt("key_refresh"));
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();

        // After the default back handling, the timers stop, the static player reference is cleared
        // and the activity finishes with a slide-out animation.
        cancelTimer();
        mVideoPlayer = null;
        finish();

        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);//slide out

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Local playback resumes only if the player exists, is not already playing, and no Cast
        // session is connected or connecting; otherwise local controls are disabled.
        if (mVideoPlayer != null && !mVideoPlayer.isPlaying() && (AppController.getCastContext().getCastState() == CastState.NOT_CONNECTED
                || AppController.getCastContext().getCastState() == CastState.NO_DEVICES_AVAILABLE)) {
            mVideoPlayer.enablePlaybackControls();
            mVideoPlayer.resume();
        } else {
            mVideoPlayer.disablePlaybackControls();
        }
    }

    @Override
    protected void onStop() {
        // Stops playback and the loop whenever the activity leaves the screen.
        stopVideoPlay();
        super.onStop();
    }

    /*Stop the video, send the stop analytics and hide the ad container */
    public boolean stopVideoPlay() {
        // The one-second loop is stopped before reporting, so it cannot change the position
        // afterwards.
        cancelTimerTask();
        try {
            if (videoCurrentPosition > 0) {
                // The Stop event carries the last position in seconds, so 95,400 ms gives 95; it
                // is skipped when nothing was played and after completion.
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionStop_Native), newAssetModel.getTitle(), 2, 3, (videoCurrentPosition / 1000));
            }
            FirebaseAnalyticClass.userEvent(assetSource+newAssetModel.getUuid(), "Stop", true);
            videoCurrentPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Returns true only when a player existed and playback was stopped; the ad container
            // is hidden as well.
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

    private void cancelTimerTask() {
        try {
            // Removes pending posts of the current loop runnable; a null handler throws, and the
            // catch absorbs it.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity is passed as the listener when requesting focus; focus changes themselves are
     * ignored.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBackImgTop) {
            // The back icon behaves like the system back button.
            onBackPressed();
            cancelTimer();
        } else if (view.getId() == R.id.ivHomeIcon) {
            // Home finishes with ArticleDetailPage's home result code instead of RESULT_OK.
            setResult(ArticleDetailPage.RESULT_HOME);
            finish();
        } else if (view.getId() == R.id.rlShareContainer) {
            try {
                // Shares the title, the URL after the fallback check, the asset type and the
                // source prefix.
                ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(newAssetModel.getTitle(), videoUrl, newAssetModel.getType(), this.assetSource);
                FirebaseAnalyticClass.favShareClick(assetSource, "share_article_source");
                shareDialogFragment.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btnFullScreen) {
            try {
                // Full screen keeps the 16:9 height but centers the box and swaps the headers;
                // rotation stays sensor-driven.
                isFullScreenON = true;
                rotationON();
                headerContainer.setVisibility(View.GONE);
                videoHeaderContainer.setVisibility(View.VISIBLE);
                btnFullScreen.setVisibility(View.GONE);
                btnVolumeControl.setVisibility(View.GONE);
                mediaRouteButton.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btnVolumeControl) {
            try {
                // Mutes or unmutes the whole music stream and swaps this button's icon; the top
                // volume button shares isVolumeON but updates only its own icon.
                if (isVolumeON) {
                    btnVolumeControl.setBackgroundResource(R.drawable.ic_volume_off_white);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    isVolumeON = false;
                } else {
                    btnVolumeControl.setBackgroundResource(R.drawable.ic_volume_up_white);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    isVolumeON = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btnVolumeControlTop) {
            try {
                if (isVolumeON) {
                    btnVolumeControlTop.setBackgroundResource(R.drawable.ic_volume_off_white);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    isVolumeON = false;
                } else {
                    btnVolumeControlTop.setBackgroundResource(R.drawable.ic_volume_up_white);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    isVolumeON = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btnCloseFullScreenTop) {
            try {
                // Leaving full screen restores the header and bottom controls and puts the box
                // back under the header.
                isFullScreenON = false;
                rotationON();
                headerContainer.setVisibility(View.VISIBLE);
                videoHeaderContainer.setVisibility(View.GONE);
                btnFullScreen.setVisibility(View.VISIBLE);
                btnVolumeControl.setVisibility(View.VISIBLE);
                mediaRouteButton.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, topVideoViewHeight);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.headerContainer);
                videoContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void turnOffBackGroundMusic() {

        try {
            AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (manager != null) {
                // Requests full audio focus on the music stream, so other apps holding focus lose
                // it; if focus is not granted, a short toast from the offBgMusicMsg string is
                // shown, and any exception is ignored.
                int result = manager.requestAudioFocus(MultimediaPlayerActivity.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != result) {
                    Toast.makeText(MultimediaPlayerActivity.this, getString(R.string.offBgMusicMsg), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {

        }

    }

    private void changeHeaderIconColor(int color) {
        // Applies one tint to the header's home, back and share icons and to the share label; the
        // views must be bound before this is called.
        ivHomeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBackImgTop.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        imageViewShare.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        tvShare.setTextColor(color);
    }

    /**
     * Marker and DMP results need no handling in this activity.
     */
    @Override
    public void onFailureMarker(String error) {

    }

    @Override
    public void onResponseMarker(String responseSuccess) {

    }

    @Override
    public void onResponOnDMP(String responseSuccess) {

    }

    @Override
    public void onFailureOnDMP(String error) {

    }

    /**
     * Timer task that hops to the main thread every second. When 10 or fewer whole seconds remain
     * during playback, it sends the clear-marker call once and stops duration markers. A 120 s
     * video at 110.5 s gives 120 - 110 = 10, which triggers it.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            // Posting to mHandler moves player access off the Timer thread.
            mHandler.post(() -> {
                try {
                    if (((int) TimeUnit.MILLISECONDS.toSeconds(mVideoPlayer.getDuration()) - (int) TimeUnit.MILLISECONDS.toSeconds(mVideoPlayer.getCurrentPosition())) <= 10
                            && clearMarkerFlag && mVideoPlayer.isPlaying()) {
                        stopSetMarker = true;
                        clearMarkerFlag = false;
                        playerPresenter.setClearMarker(newAssetModel.getUuid(), userId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

}
