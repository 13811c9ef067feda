/*
 * Plays one asset's video in a full-screen activity, either locally through an ad-aware player
 * controller or on the receiver when a cast session is connected. onCreate reads the setup and
 * asset models from the intent, builds the header, the player views and the cast button, and
 * registers listeners. The player's prepared callback then starts three loops: a one-second
 * polling runnable, a one-second progress timer and a five-second countdown. Together they send
 * analytics quartiles and beacons, save a resume marker through the presenter and clear that
 * marker near the end. Button taps and orientation changes switch the layout between a
 * header-anchored 16:9 box, a centred full-screen box and a landscape fill. Leaving through back,
 * completion or the error dialog cancels the timers, clears the static player reference and
 * returns a refresh value to the caller.
 */
package com.zallerio.basecode.view.activities;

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
import android.view.ViewGroup;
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
 * Implements the presenter's view and callback interfaces so the presenter can report marker, DMP
 * and get-marker results back here; of those results, only the get-marker responses change
 * behaviour, by starting local playback.
 */
public class MultimediaPlayerActivity extends AppCompatActivity implements DialogButtonPressResponse, AudioManager.OnAudioFocusChangeListener, View.OnClickListener, PlayerActivityContract.PlayerActivityView, PlayerActivityContract.PlayerSetMarkerResponce, PlayerActivityContract.PlayerSetDMP, PlayerActivityContract.PlayerGetMarker {

    /**
     * Both are taken from the asset model in onCreate. videoUrl is replaced by a fixed URL when it
     * is missing or shorter than five characters.
     */
    private String videoUrl, mediaTitleVideoPlay;
    /**
     * Not read from the intent here, so onCreate turns a null value into an empty string before it
     * goes into the VideoItem and is compared in the debug logger.
     */
    private String adTagUrl;

    /**
     * Static, so onBackPressed releases it by setting it to null; onResume, the polling runnable
     * and the timer tasks all dereference it.
     */
    public static SampleVideoPlayer mVideoPlayer;
    private ImageView ivThumbnail, ivPlayIcon, ivBackImgTop, ivHomeIcon, imageViewShare;
    private RelativeLayout videoContainer, headerContainer, videoHeaderContainer, rlShareContainer;
    private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    public VideoPlayerController mVideoPlayerController;
    private VideoItem mVideoItem;
    /**
     * Pixel height of the video box in portrait and full-screen modes, computed by
     * settingVideoConfiguration as a 16:9 share of the display width; it stays 0 if that lookup
     * fails.
     */
    private int topVideoViewHeight;

    private ProgressBar progressBarVideoPlay;
    private TextView tvVideoLoadingText, tvShare;
    /**
     * Both values are in milliseconds. videoDuration also serves as a one-time gate in the
     * prepared listener, because the timers start only while it is still zero.
     */
    private long videoDuration, currentPosition;

    private UtilityClass utilityClass;
    private SharedPreferences sharedPref;
    private GoogleAnalyticsMethods googleAnalyticsMethods;

    private SetUpModel setUpModel;
    private NewAssetModel newAssetModel;

    private MediaRouteButton mediaRouteButton;
    private Button btnFullScreen, btnCloseFullScreenTop, btnVolumeControlTop, btnVolumeControl;

    /**
     * Last positive playback position in ms, refreshed by the polling runnable. Zero marks a fresh
     * start for the Play/Resume choice, and the value is reset to zero on completion and on stop.
     */
    private long videoCurrentPosition = 0;

    private PlayerPresenterImpl playerPresenter;
    private String userId;

    /**
     * Static one-second Timer that drives ProgressTimerTask; cancelTimer cancels it and sets it to
     * null.
     */
    protected static Timer UPDATE_PROGRESS_TIMER;
    /**
     * Created on the main thread in onCreate, so ProgressTimerTask uses it to move its check from
     * the Timer thread onto the UI thread.
     */
    protected Handler mHandler;
    /**
     * Runs the once-per-second polling runnable built in the prepared listener; cancelTimerTask
     * removes it.
     */
    protected Handler handler;
    /**
     * beacon is the next playback second at which a beacon event fires; it advances by
     * incrementBeacon each time that second is reached or passed.
     */
    private int beacon = 15, incrementBeacon = 15;
    /**
     * flag gates the audio-focus request in the polling runnable, firstTime makes the countdown
     * skip its first tick, and clearMarkerFlag limits the end-of-video marker clear to one call.
     */
    private boolean flag, firstTime = false, clearMarkerFlag = true;
    protected MultimediaPlayerActivity.ProgressTimerTask mProgressTimerTask;
    /**
     * Holds the seconds from the get-marker response, or zero when that value is absent or cannot
     * be parsed.
     */
    private int seekDuration = 0;
    private CountDownTimer countDownTimer;
    /**
     * Set by ProgressTimerTask in the last ten seconds, so the countdown stops saving duration
     * markers once the marker has been cleared.
     */
    private boolean stopSetMarker = false;

    private Runnable runnable;
    private boolean isVideoPlaying = true;
    /**
     * Tick period of the marker countdown, in ms.
     */
    private int TIMER_INTERVAL = 5000;
    /**
     * Put in front of the asset UUID for every Firebase user event, and passed to the share
     * dialog.
     */
    private String assetSource = "asset_feed -> assets -> ";
    /**
     * Each flag is set the first time its quartile is reached, so each quartile event goes out at
     * most once per activity instance.
     */
    private boolean flag25 = false, flag50 = false, flag75 = false;//for fire google analytic event
    /**
     * True after a pause has been reported, so repeated pause callbacks do not repeat the Google
     * Analytics pause event; the resume callback clears it.
     */
    private boolean flagPauseVideo = false;

    private AudioManager audioManager;
    /**
     * Shared by both volume buttons. onDestroy unmutes the music stream when this is false at
     * exit.
     */
    private boolean isVolumeON = true;
    /**
     * isFullScreenON decides which buttons a touch reveals and how a rotation back to portrait
     * lays out the video; isScreenPortrait keeps the bottom buttons hidden in landscape.
     */
    private boolean isFullScreenON = false, isScreenPortrait = true;
    /**
     * The cast icon drawable is kept so the cast state listener can re-tint it on every state
     * change.
     */
    private Drawable drawable = null;
    private CastStateListener castStateListener;

    //OnCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multimedia_player);

        //initialize object

        playerPresenter = new PlayerPresenterImpl(this);
        //get intent
        setUpModel = getIntent().getParcelableExtra("setUpModel");
        // Both models arrive as parcelables. If the asset model is missing, the try below leaves
        // videoUrl null, and the later length check then replaces it.
        newAssetModel = getIntent().getParcelableExtra("assestFeedList");

        handler = new Handler();

        try {
            videoUrl = newAssetModel.getResourceUrl();
            mediaTitleVideoPlay = newAssetModel.getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored sign-up id defaults to an empty string and is sent with every marker,
        // clear-marker and DMP request.
        sharedPref = MultimediaPlayerActivity.this.getSharedPreferences("signup_data", MODE_PRIVATE);
        this.userId = sharedPref.getString("signup_id", "");
        HomeActivity.isAppFromBG = false;
        Log.e("USERID", userId);

        mHandler = new Handler();

        try {
            utilityClass = new UtilityClass(this);
            googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //setting video configuration on top of the player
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

        // Enabling the Playback Controls on the Video Player
        mVideoPlayer.enablePlaybackControls();

        ivBackImgTop.setOnClickListener(this);
        ivHomeIcon.setOnClickListener(this);
        btnFullScreen.setOnClickListener(this);
        btnCloseFullScreenTop.setOnClickListener(this);
        btnVolumeControlTop.setOnClickListener(this);
        btnVolumeControl.setOnClickListener(this);
        rlShareContainer.setOnClickListener(this);

        // Every overlay control starts hidden; the prepared listener and the touch listener reveal
        // the controls for three seconds at a time.
        videoHeaderContainer.setVisibility(View.GONE);

        mediaRouteButton = findViewById(R.id.media_route_button);
        // Binds the button to the app's cast context so that it can open the route chooser.
        CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
        mediaRouteButton.setVisibility(View.GONE);

        btnVolumeControl.setVisibility(View.GONE);
        btnFullScreen.setVisibility(View.GONE);
        btnVolumeControlTop.setVisibility(View.GONE);
        btnCloseFullScreenTop.setVisibility(View.GONE);

        try {
            // The colour string comes from the setup model. Color.parseColor throws on null or
            // malformed input; that is caught here and the layout's own header colour stays.
            headerContainer.setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only the value "light", in any case, selects light icons. A null value, any other
            // value or an exception falls back to the dark text colour.
            if (setUpModel.getHeaderTextColor() != null && setUpModel.getHeaderTextColor().equalsIgnoreCase("light")) {
                changeHeaderIconColor(getResources().getColor(R.color.applicationLightTextColor));
            } else {
                changeHeaderIconColor(getResources().getColor(R.color.applicationDarkTextColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            changeHeaderIconColor(getResources().getColor(R.color.applicationDarkTextColor));
        }


        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // Uses the height computed by settingVideoConfiguration earlier in onCreate, and anchors
        // the box under the header bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, topVideoViewHeight);

        layoutParams.addRule(RelativeLayout.BELOW, R.id.headerContainer);
        videoContainer.setLayoutParams(layoutParams);

        try {
            // Uses the same parse rule as the header, but on failure it sets the app's default
            // background explicitly.
            mVideoPlayerWithAdPlayback.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.appBackgroundDefaultColor));
        }

        // Lets the sensor choose the orientation while the player is open; rotationOFF locks it
        // again when going back.
        rotationON();

        if (adTagUrl == null) {
            adTagUrl = "";
        }

        // Guards against a null or very short URL so the VideoItem and the controller never
        // receive null here.
        if (videoUrl == null || videoUrl.length() < 5) {
            videoUrl = "https://www.wrong.url.com";
        }
        progressBarVideoPlay.setVisibility(View.INVISIBLE);

        // Hides the cast button from the start when no cast device is visible; the listener below
        // keeps it in step afterwards.
        if (AppController.getCastContext().getCastState() == CastState.NO_DEVICES_AVAILABLE) {
            mediaRouteButton.setVisibility(View.INVISIBLE);
        }

        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.Theme_MediaRouter);
        // Reads the remote-indicator drawable from the media-router theme so it can be tinted with
        // the light text colour. The TypedArray is recycled once the drawable has been taken from
        // it.
        final TypedArray styledAttributes = wrapper.obtainStyledAttributes(null, R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
        drawable = styledAttributes.getDrawable(2);
        styledAttributes.recycle();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.applicationLightTextColor));
        mediaRouteButton.setRemoteIndicatorDrawable(drawable);

        // Runs on every cast state change. It re-tints and re-installs the icon, then hides the
        // button when no devices exist. On connect it shows the button and sends the asset to the
        // receiver. When devices exist but none is connected, it hides the button but keeps its
        // space.
        castStateListener = state -> {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(MultimediaPlayerActivity.this, R.color.applicationLightTextColor));
            mediaRouteButton.setRemoteIndicatorDrawable(drawable);
            if (state == CastState.NO_DEVICES_AVAILABLE) {
                mediaRouteButton.setVisibility(View.GONE);
            } else if (state == CastState.CONNECTED) {
                mediaRouteButton.setVisibility(View.VISIBLE);
                loadVideoOnChromeCast();
            } else if (state == CastState.NOT_CONNECTED) {
                mediaRouteButton.setVisibility(View.INVISIBLE);
            }
        };
        AppController.getCastContext().addCastStateListener(castStateListener);

        try {
            // Playback starts unmuted: the music stream is unmuted, and the button icon and
            // isVolumeON are reset to match.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            if (audioManager != null) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);//For Volume Check
            }
            if (btnVolumeControl != null) {
                btnVolumeControl.setBackgroundResource(R.drawable.ic_volume_up_white);
            }
            isVolumeON = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Touching the player shows the control buttons for 3 seconds
        mVideoPlayer.setOnTouchListener((v, event) -> {
            // Full-screen mode shows the top-bar buttons. Normal mode shows the bottom buttons
            // only in portrait, so a landscape touch reveals only the cast button.
            if (isFullScreenON) {
                btnVolumeControlTop.setVisibility(View.VISIBLE);
                btnCloseFullScreenTop.setVisibility(View.VISIBLE);
            } else {
                if (isScreenPortrait) {
                    btnVolumeControl.setVisibility(View.VISIBLE);
                    btnFullScreen.setVisibility(View.VISIBLE);
                }
            }

            if (AppController.getCastContext().getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                mediaRouteButton.setVisibility(View.INVISIBLE);
            } else {
                mediaRouteButton.setVisibility(View.VISIBLE);
            }

            // Each touch creates a new Handler with its own hide, so after several quick touches
            // everything disappears three seconds after the first one.
            new Handler().postDelayed(() -> {
                btnVolumeControl.setVisibility(View.GONE);
                btnFullScreen.setVisibility(View.GONE);
                mediaRouteButton.setVisibility(View.GONE);
                btnVolumeControlTop.setVisibility(View.GONE);
                btnCloseFullScreenTop.setVisibility(View.GONE);
            }, 3000);
            // While casting, each touch disables the local playback controls again.
            if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
                mVideoPlayer.disablePlaybackControls();
            }
            // Returning false leaves the touch unconsumed, so the player's own touch handling
            // still runs.
            return false;
        });

        // Fires for both ad and content preparation. Most steps check getIsAdDisplayed, so the
        // buttons, timers, analytics and polling runnable start only for content.
        mVideoPlayer.setOnPreparedListener(mp -> {
            tvVideoLoadingText.setVisibility(View.GONE);

            // Showing the Content Video on completion of Ad Video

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
                    }, 3000);//3 seconds timer to hide the control buttons
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            if (progressBarVideoPlay != null) {
                progressBarVideoPlay.setVisibility(View.INVISIBLE);
            }

            // Hiding the loader once playback has moved past the start
            mp.setOnBufferingUpdateListener((mp12, percent) -> {
                if (progressBarVideoPlay != null) {
                    // Buffering updates can arrive before playback moves, so the loader is hidden
                    // only once the position passes 100 ms.
                    if (mp12.getCurrentPosition() > 100) {
                        progressBarVideoPlay.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // Makes the ad UI container fully transparent (colour 0) so the content shows through
            // it.
            mVideoPlayerWithAdPlayback.getAdUiContainer().setBackgroundColor(0);

            if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                // videoDuration is zero only on the first content preparation in this activity.
                // The progress timer and the marker countdown therefore start once, and a later
                // preparation keeps the running ones.
                if (videoDuration == 0) {
                    videoDuration = mVideoPlayer.getDuration();
                    seekDuration = 0;
                    final int COUNT_DOWN_INTERVAL = 1000;

                    try {
                        progressBarVideoPlay.setVisibility(View.INVISIBLE);
                        UPDATE_PROGRESS_TIMER = new Timer();
                        mProgressTimerTask = new MultimediaPlayerActivity.ProgressTimerTask();
                        // The first run is immediate (delay 0), and later runs follow every
                        // COUNT_DOWN_INTERVAL ms on the Timer's own thread.
                        UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, COUNT_DOWN_INTERVAL);
                        setCountDownTimer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (videoDuration == 0) {
                    videoDuration = mVideoPlayer.getDuration();
                    currentPosition = mVideoPlayer.getCurrentPosition();
                }

                // For any content at least one second long, beacons restart at 15 s with 15 s
                // steps.
                if (videoDuration >= 1000) {
                    Log.v("minutes", "" + (((videoDuration / 1000) / 60) % 60));
                    beacon = 15;
                    incrementBeacon = 15;
                    Log.d("beacon", "" + beacon);
                }
                if (HomeActivity.homePageFragment != null) {
                    // Counts each content start on the home page fragment, whose counter lives
                    // outside this activity.
                    HomeActivity.homePageFragment.videoAdsCounter++;
                }

                try {
                    if (VideoFragment.swipeLayoutVideoFragment != null) {
                        // On the normal clip screen, swiping in the video fragment is disabled
                        // while content plays.
                        if (VideoFragment.clipPlayerScreen.equalsIgnoreCase(getResources().getString(R.string.playerScreenNormal))) {
                            VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
                        }
                    }

                    // A zero position means a fresh start and is reported as Play. A
                    // re-preparation after progress is reported as Resume.
                    if (videoCurrentPosition == 0){
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionPlay_Native), newAssetModel.getTitle(), 2, 1, 1);
                        FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Play", true);
                    }
                    else{
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionResume_Native), newAssetModel.getTitle(), 2, 5, 1);
                        FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Resume", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Polls once per second on the main thread. It requests audio focus, pauses while
                // the screen is locked and samples the duration and position. While the player is
                // playing, it also updates the swipe state and sends quartile and beacon events.
                // It then reposts itself.
                runnable = () -> {
                    try {
                        if (!flag) {
                            turnOffBackGroundMusic();
                        }
                        try {
                            // The restricted-input check is true while the keyguard is up, so
                            // playback is paused again on each second the device stays locked.
                            KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            if (myKM != null && myKM.inKeyguardRestrictedInputMode()) {
                                //it is locked
                                mVideoPlayer.pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {

                            videoDuration = mVideoPlayer.getDuration();
                            currentPosition = mVideoPlayer.getCurrentPosition();
                            // Only positive positions are kept, so a stopped player reading zero
                            // does not erase the position later used by the stop event.
                            if (currentPosition > 0) {
                                videoCurrentPosition = currentPosition;
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mVideoPlayer.isPlaying()) {
                            try {
                                if (VideoFragment.swipeLayoutVideoFragment != null) {
                                    // On the normal clip screen, swiping is disabled while the
                                    // media controller is on screen and enabled again otherwise.
                                    if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
                                        VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
                                    } else {
                                        if (VideoFragment.clipPlayerScreen.equalsIgnoreCase(getResources().getString(R.string.playerScreenNormal))) {
                                            VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
                                        }
                                    }
                                }

                                // Integer math gives the percent played:
                                // (position/10)/(duration/1000). Example: 30000 ms of 120000 ms
                                // gives 3000/120 = 25, which fires the 25% event. A duration under
                                // 1000 ms makes the divisor zero; the ArithmeticException lands in
                                // the catch and no event is sent.
                                if ((((mVideoPlayer.getCurrentPosition() / 10) / (mVideoPlayer.getDuration() / 1000))) >= 25) {
                                    if (!flag25) {
                                        flag25 = true;
                                        googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsAction25Complete_Native), newAssetModel.getTitle(), 2);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Uses the same percentage; 50% is the only quartile that also
                                // sends a Firebase event.
                                if ((((mVideoPlayer.getCurrentPosition() / 10) / (mVideoPlayer.getDuration() / 1000))) >= 50) {
                                    if (!flag50) {
                                        flag50 = true;
                                        googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsAction50Complete_Native), newAssetModel.getTitle(), 2);

                                        FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "50_complete", true);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (((((mVideoPlayer.getCurrentPosition() / 10) / (mVideoPlayer.getDuration() / 1000))) >= 75)) {
                                    if (!flag75) {
                                        flag75 = true;
                                        googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsAction75Complete_Native), newAssetModel.getTitle(), 2);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Compares whole seconds with the beacon. Example: at 15 s the
                                // beacon event carries 15 and the beacon moves to 30.
                                if ((mVideoPlayer.getCurrentPosition() / 1000) == beacon) {

                                    currentPosition = mVideoPlayer.getCurrentPosition();

                                    if (videoDuration == 0) {
                                        videoDuration = mVideoPlayer.getDuration();
                                    }

                                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionBeacon), newAssetModel.getTitle(), 2, 3, mVideoPlayer.getCurrentPosition() / 1000);
                                    beacon = beacon + incrementBeacon;

                                } else if ((mVideoPlayer.getCurrentPosition() / 1000) > beacon) {
                                    beacon = beacon + incrementBeacon;
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Turns system auto-rotate on each second. Writing a system setting needs
                        // the write-settings permission; a failure is caught by the enclosing
                        // catch.
                        Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The repost sits outside the try, so an exception in any step above still
                    // keeps the loop alive until cancelTimerTask removes it.
                    if (handler != null && runnable != null) {
                        handler.postDelayed(runnable, 1000);
                    }

                };

                // Starts the loop one second after preparation.
                if (handler != null) {
                    handler.postDelayed(runnable, 1000);
                }

            }

            try {

                // At buffering start the loader shows only if the loading text is not already on
                // screen; buffering end hides it. Returning false tells MediaPlayer the info was
                // not handled.
                mp.setOnInfoListener((mp1, what, extra) -> {
                    switch (what) {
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
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Playback callbacks turn player events into analytics, error handling and the exit on
        // completion.
        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {

            @Override
            public void onResume() {
                Log.i("Multimedia Stream = ", "Multimedia Stream onResume: ");
                try {
                    // Ad resumes are not reported. Clearing flagPauseVideo lets the next pause be
                    // reported again.
                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionResume_Native), newAssetModel.getTitle(), 2, 5, 1);
                        FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Resume", true);
                        flagPauseVideo = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPlay() {
                Log.i("Multimedia Stream = ", "Multimedia Stream onPlay: ");
            }

            @Override
            public void onPause() {
                Log.i("Multimedia Stream = ", "Multimedia Stream onPause: ");
                try {
                    if (VideoFragment.swipeLayoutVideoFragment != null) {
                        if (VideoFragment.clipPlayerScreen.equalsIgnoreCase(getResources().getString(R.string.playerScreenNormal))) {
                            VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
                        }
                    }

                    // A pause during an ad, a repeated pause, or a pause at position 0 sends no
                    // Google Analytics event.
                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed() && !flagPauseVideo) {
                        if (mVideoPlayer != null) {
                            if (mVideoPlayer.getCurrentPosition() > 0 ){
                                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionPause_Native), newAssetModel.getTitle(), 2, 4, 1);
                            }
                        }
                    }
                    // The Firebase pause event goes out on every pause callback, whatever
                    // flagPauseVideo holds.
                    FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "Pause", true);
                    flagPauseVideo = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                try {
                    if (mVideoPlayer != null) {
                        // An error during an ad, or while online, shows a dialog with function
                        // number 0, whose OK button leaves through dialogOKButtonPressed. Offline,
                        // only the loader is hidden.
                        if (mVideoPlayerWithAdPlayback.getIsAdDisplayed() || utilityClass.checkInternetConnection()) {
                            utilityClass.showDialogWithSingleButton(getString(R.string.noContentAvailable), 0, MultimediaPlayerActivity.this);
                        } else {
                            progressBarVideoPlay.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                Log.i("Multimedia Stream = ", "Multimedia Stream onCompleted: ");
                try {
                    // Completion analytics are sent only for content; an ad finishing does not
                    // count.
                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                        currentPosition = mVideoPlayer.getCurrentPosition();
                        if (videoDuration == 0) {
                            videoDuration = mVideoPlayer.getDuration();
                        }

                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionComplete), newAssetModel.getTitle(), 2, 2, 1);
                        FirebaseAnalyticClass.userEvent(assetSource + newAssetModel.getUuid(), "end", true);
                        // Reset so the onStop that follows the exit does not send a stop event
                        // with a position.
                        videoCurrentPosition = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The activity leaves when content completes, not when an ad completes.
                if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                    onBackPressed();
                }
            }
        });

        LinearLayout videoPlayerMessageContainer = new LinearLayout(this);
        // Passes IMA SDK messages to Log, and logs messages containing STARTED a second time at
        // error level.
        VideoPlayerController.Logger debugLogger = text -> {
            Log.i("TN-IMA_SDK", text);

            if (text != null && !text.equals("") && !text.contains("ALL_ADS_COMPLETED") && !text.contains("Ad Error")) {
                if (adTagUrl.equals("")) {

                } else {

                }
            }

            if (text != null && text.contains("STARTED")) {
                Log.e("TN-IMA_SDK", text);
            }

        };

        // The controller receives the ad-aware player, the loading text, the container, the ad UI
        // language string and a message container created just above.
        mVideoPlayerController = new VideoPlayerController(this, mVideoPlayerWithAdPlayback, tvVideoLoadingText, videoContainer, getString(R.string.adUiLanguage), videoPlayerMessageContainer, debugLogger);

        // Creating a new VideoItem
        mVideoItem = new VideoItem(videoUrl, mediaTitleVideoPlay, adTagUrl);

        // With a connected cast session the asset goes straight to the receiver; otherwise the
        // content and ad tag go to the local controller.
        if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
            loadVideoOnChromeCast();
        } else {
            loadVideo();
        }
    }

    /**
     * Restarts the marker countdown from scratch, cancelling any earlier one so that only a single
     * countdown ticks.
     */
    public void setCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Long.MAX_VALUE makes the countdown run with no practical end, and onFinish restarts it
        // anyway. CountDownTimer ticks once right away; that tick only sets firstTime, so the
        // first marker is saved one TIMER_INTERVAL (5 s) after the start.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, TIMER_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (firstTime && !stopSetMarker && mVideoPlayer.isPlaying()) {

                    Log.e("SECONDS", "" + (mVideoPlayer.getCurrentPosition() / 1000));
                    // Example: a position of 47500 ms saves marker second 47.
                    int seconds = mVideoPlayer.getCurrentPosition() / 1000;

                    playerPresenter.setDurationMarker(newAssetModel.getUuid(), seconds, userId);
                    // behaviourFlag sends the keyword DMP request once, on the first saved marker.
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

    /**
     * Set on the first marker tick and not reset in this class, so the DMP request goes out once
     * per activity.
     */
    boolean behaviourFlag = false;

    /**
     * Builds a behaviour query from the asset's comma-separated keywords and sends it with the
     * device id and user id. Null keywords throw at the isEmpty check, and that is caught like any
     * other failure.
     */
    private void sendDMP() {
        try {
            if (newAssetModel.getKeywords().isEmpty()) {
                return;
            }
            String sampleString = newAssetModel.getKeywords();
            String[] parts = sampleString.split(",");
            String result = "";
            for (int i = 0; i < parts.length; i++) {
                String text = "behavior[]=Keyword:" + parts[i] + "&";
                result = result + text;
            }
            // Drops the trailing '&'. Example: keywords "news,sport" become
            // behavior[]=Keyword:news&behavior[]=Keyword:sport.
            result = result.substring(0, result.length() - 1);
            Log.e("DMPRD", "" + result);
            playerPresenter.setBehavioural(utilityClass.getDeviceID(this), result, userId, "Android");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the saved resume second, with 0 when the string is missing or not an integer, then
     * starts local playback.
     */
    @Override
    public void onResponseGetMarker(GetMarkerModel getMarkerModel) {

        try {
            seekDuration = Integer.parseInt(getMarkerModel.getSeconds());
        } catch (Exception e) {
            seekDuration = 0;
            e.getMessage();
        }
        loadVideo();
    }

    /**
     * A failed marker lookup starts playback with no resume position.
     */
    @Override
    public void onFailureGetMarker(String errorMessage) {
        seekDuration = 0;
        loadVideo();
    }

    @Override
    public void onResponseMarker(String msg) {

    }

    @Override
    public void onFailureMarker(String msg) {

    }

    @Override
    public void onResponOnDMP(String msg) {

    }

    @Override
    public void onFailureOnDMP(String msg) {

    }

    /**
     * Stops the marker countdown, the progress Timer and its task, and sets each to null. Because
     * back handling can call this twice, the second call finds only nulls and does nothing.
     */
    private void cancelTimer() {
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

    /**
     * Checks once per second how much of the video remains, and clears the resume marker near the
     * end.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            // The check runs on the main thread through mHandler rather than on the Timer thread.
            mHandler.post(() -> {
                try {
                    // Example: a 125 s duration and a 116 s position leave 9 s, so the marker is
                    // cleared once and stopSetMarker ends further marker saves.
                    long durationSec = TimeUnit.MILLISECONDS.toSeconds(mVideoPlayer.getDuration());
                    long positionSec = TimeUnit.MILLISECONDS.toSeconds(mVideoPlayer.getCurrentPosition());
                    long remainingSec = durationSec - positionSec;

                    // Clear the resume marker once the last 10 seconds are reached
                    if (remainingSec <= 10 && clearMarkerFlag && mVideoPlayer.isPlaying()) {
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


    /**
     * Removes the cast listener registered in onCreate and undoes a user mute, because the mute
     * applies to the device's music stream as a whole.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        if (castStateListener != null) {
            AppController.getCastContext().removeCastStateListener(castStateListener);
        }
        if (audioManager != null && !isVolumeON) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    /**
     * Portrait restores the header layout, or the centred full-screen box when full screen is on.
     * Landscape hides the header and bottom buttons and lets the container fill the parent's
     * height on a black background.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isScreenPortrait = true;
            headerContainer.setVisibility(View.VISIBLE);
            btnFullScreen.setVisibility(View.VISIBLE);
            btnVolumeControl.setVisibility(View.VISIBLE);
            mediaRouteButton.setVisibility(View.VISIBLE);

            // Full screen overrides the header and buttons made visible just above.
            if (isFullScreenON){
                headerContainer.setVisibility(View.GONE);
                videoHeaderContainer.setVisibility(View.VISIBLE);

                btnFullScreen.setVisibility(View.GONE);
                btnVolumeControl.setVisibility(View.GONE);
                mediaRouteButton.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        topVideoViewHeight
                );

                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoContainer.setLayoutParams(params);

            }else{
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, topVideoViewHeight);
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

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            videoContainer.setLayoutParams(params);

            try {
                mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.black));
            } catch (Exception e) {
                e.printStackTrace();
                mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.black));
            }
        }

    }

    /**
     * Example: a 1080 px wide display gives (9*1080)/16 = 607 px. On failure the height stays 0.
     */
    private void settingVideoConfiguration() {
        try {
            WindowManager windowmanager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);//window service for knowing device dimensions
            if (windowmanager != null) {
                Display display = windowmanager.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                topVideoViewHeight = (9 * width) / 16;
                display.getSize(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the thumbnail and play icon that the cast path shows, hands the controller the content
     * URL and ad tag, then asks it to request ads and play.
     */
    private void loadVideo() {

        ivPlayIcon.setVisibility(View.GONE);
        ivThumbnail.setVisibility(View.GONE);
        mVideoPlayerController.setContentVideo(mVideoItem.getVideoUrl());
        mVideoPlayerController.setAdTagUrl(mVideoItem.getAdTagUrl());
        mVideoPlayerController.requestAndPlayAds();

    }

    /**
     * Shows the thumbnail and play icon over the local player, and sends the asset's resource URL
     * and title to the receiver through CastAudioVideo.
     */
    private void loadVideoOnChromeCast() {

        ivThumbnail.setVisibility(View.VISIBLE);
        ivPlayIcon.setVisibility(View.VISIBLE);

        VideoPlayerModel videoPlayerModel = new VideoPlayerModel("", newAssetModel.getResourceUrl(), newAssetModel.getTitle(), "", "false", 0, 100, 111);
        CastAudioVideo castAudioVideo = new CastAudioVideo(MultimediaPlayerActivity.this);
        castAudioVideo.playOnRemoteMediaPlayer(videoPlayerModel, "");
    }

    //dialog button callbacks
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int functionNo) {

    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int functionNo) {

    }

    /**
     * Function number 0 is the one the player error dialog uses, so its OK button leaves the
     * activity.
     */
    @Override
    public void dialogOKButtonPressed(Dialog dialog, int functionNo) {
        if (functionNo == 0) {
            onBackPressed();
        }
    }

    /**
     * Sensor orientation lets the device rotate freely; both full-screen buttons call this again.
     */
    private void rotationON() {
        try {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks to portrait and returns the caller's key_refresh value with RESULT_OK. Bundle.getInt
     * gives 0 when the extra is absent; missing extras throw and are caught, leaving no result
     * set. It then finishes, cancels the timers and releases the static player.
     */
    @Override
    public void onBackPressed() {

        rotationOFF();

        try {
            Intent intent = new Intent();
            intent.putExtra("key_refresh", getIntent().getExtras().getInt("key_refresh"));
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onBackPressed();
        cancelTimer();
        // After this, onResume and stopVideoPlay see null; stopVideoPlay then skips stopping
        // playback and returns false.
        mVideoPlayer = null;
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }


    /**
     * Resumes local playback only when the player is paused and no cast session is connected or
     * connecting. In every other case, including a player that is already playing, the local
     * controls are disabled.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoPlayer != null && !mVideoPlayer.isPlaying() && (AppController.getCastContext().getCastState() == CastState.NOT_CONNECTED || AppController.getCastContext().getCastState() == CastState.NO_DEVICES_AVAILABLE)) {
            mVideoPlayer.enablePlaybackControls();
            mVideoPlayer.resume();
        } else {
            mVideoPlayer.disablePlaybackControls();
        }
    }

    /**
     * Stopping runs before super.onStop, which ends analytics and playback whenever the activity
     * leaves the screen.
     */
    @Override
    protected void onStop() {
        stopVideoPlay();
        super.onStop();
    }


    /**
     * Cancels the polling loop and reports Stop with the last position in seconds when there was
     * progress. It then stops the player, returning true only if a player existed and stopped
     * without an exception.
     */
    public boolean stopVideoPlay() {
        cancelTimerTask();

        try {
            if (videoCurrentPosition > 0) {
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo), getString(R.string.analyticsActionStop_Native), newAssetModel.getTitle(), 2, 3, videoCurrentPosition / 1000);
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

    /**
     * Removing pending posts is the only step in this class that ends the runnable's
     * self-reposting loop.
     */
    private void cancelTimerTask() {
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Portrait is requested first, so the LOCKED request that follows holds portrait.
     */
    private void rotationOFF() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the header buttons, share, full-screen entry and exit, and the two volume toggles.
     */
    @Override
    public void onClick(View view) {
        // Back runs the same exit as the system back key; the extra cancelTimer call finds the
        // timers already null.
        if (view.getId() == R.id.ivBackImgTop) {
            onBackPressed();
            cancelTimer();
        } else if (view.getId() == R.id.ivHomeIcon) {
            setResult(ArticleDetailPage.RESULT_HOME);//setting result for home navigation back to home page from MultimediaPlayer
            finish();
        } else if (view.getId() == R.id.rlShareContainer) {
            try {
                // Opens the share sheet with the title, the video URL, the asset type and the
                // source prefix, and logs the share click first.
                ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(newAssetModel.getTitle(), videoUrl, newAssetModel.getType(), assetSource);
                FirebaseAnalyticClass.favShareClick(assetSource, "share_article_source");
                shareDialogFragment.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btnFullScreen) {
            try {
                // Full screen keeps the portrait height (topVideoViewHeight) but spans the full
                // width, centred in the parent; rotating back to portrait repeats a centred
                // layout.
                isFullScreenON = true;
                rotationON();

                headerContainer.setVisibility(View.GONE);
                videoHeaderContainer.setVisibility(View.VISIBLE);

                btnFullScreen.setVisibility(View.GONE);
                btnVolumeControl.setVisibility(View.GONE);
                mediaRouteButton.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        topVideoViewHeight
                );

                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoContainer.setLayoutParams(params);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btnVolumeControl) {
            try {
                // Muting affects the device's music stream, not just this player. isVolumeON is
                // shared with the top button, so both buttons toggle the same state.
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
            // Returns to the header-anchored layout and shows the bottom controls again.
            try {
                isFullScreenON = false;
                rotationON();

                headerContainer.setVisibility(View.VISIBLE);
                videoHeaderContainer.setVisibility(View.GONE);

                btnFullScreen.setVisibility(View.VISIBLE);
                btnVolumeControl.setVisibility(View.VISIBLE);
                mediaRouteButton.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, topVideoViewHeight);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.headerContainer);
                videoContainer.setLayoutParams(layoutParams);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered as the focus listener in turnOffBackGroundMusic; focus changes get no response
     * here.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * Requests permanent focus on the music stream so that other audio yields. The polling
     * runnable calls it every second while flag is false, and a toast appears each time focus is
     * refused.
     */
    private void turnOffBackGroundMusic() {

        try {

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int result = 0;
            if (audioManager != null) {
                result = audioManager.requestAudioFocus(MultimediaPlayerActivity.this, // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request permanent focus.
                        AudioManager.AUDIOFOCUS_GAIN);
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != result) {
                    Toast.makeText(MultimediaPlayerActivity.this, getString(R.string.offBgMusicMsg), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Tints the home, back and share icons with SRC_ATOP so their shapes keep their alpha, and
     * colours the share label to match.
     */
    private void changeHeaderIconColor(int color) {
        ivHomeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBackImgTop.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        imageViewShare.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        tvShare.setTextColor(color);
    }
}
