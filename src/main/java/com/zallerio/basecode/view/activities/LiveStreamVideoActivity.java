/*
 * Plays a live stream from an alert banner in a full-screen activity, or sends it to a Chromecast
 * receiver when a cast session is already connected. onCreate reads the setup and banner models
 * from the intent, sizes the player area to 16:9 of the screen width, and wires the player's
 * prepared, buffering, info and error callbacks to a progress spinner and analytics. It then
 * builds a VideoPlayerController that plays the content through the ad playback wrapper. While the
 * screen is open, rotation follows the sensor, and onConfigurationChanged switches between a
 * headered 16:9 layout and a full-height black layout. Leaving by back logs a stop event, clears
 * the shared player reference, requests portrait and finishes.
 */
package com.zallerio.basecode.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.framework.CastState;
import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.CastAudioVideo;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.AlertBannerModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.SampleVideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoItem;
import com.zallerio.basecode.videoPlayer.VideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoPlayerController;
import com.zallerio.basecode.videoPlayer.VideoPlayerWithAdPlayback;
import com.zallerio.basecode.view.fragments.ShareDialogFragment;

/**
 * Serves as the dialog callback, where caller 0 is the playback error dialog, as the click handler
 * for the header buttons, and as an audio focus listener with an empty body.
 */
public class LiveStreamVideoActivity extends AppCompatActivity implements DialogButtonPressResponse, AudioManager.OnAudioFocusChangeListener, View.OnClickListener {
    /**
     * This reference is static and public, so it is shared across instances. onBackPressed sets it
     * to null, and onResume only resumes playback while it is non-null.
     */
    public static SampleVideoPlayer mVideoPlayer;
    private ImageView ivBackImgTop, imageViewShare;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Zero means the duration has not been read yet. It is filled once, from the first prepared
     * callback that runs while no ad is displayed.
     */
    private long videoDuration;
    private SetUpModel setUpModel;
    /**
     * Portrait height of the player area in pixels, set by settingVideoConfiguration. It stays 0
     * if the display lookup fails or throws.
     */
    private int topVideoViewHeight;
    private UtilityClass utilityClass;
    private RelativeLayout videoContainer, headerContainer;
    private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    private ImageView ivPlayIcon;
    TextView tvVideoLoadingText;
    private VideoItem mVideoItem;
    ProgressBar progressBarVideoPlay;
    private ImageView ivThumbnail;
    /**
     * Source label passed to both the share dialog and the share analytics event.
     */
    private String assetSource = "asset_feed -> assets -> ";
    private RelativeLayout rlShareContainer;
    private TextView tvShare;
    private ImageView ivHomeIcon;
    public VideoPlayerController mVideoPlayerController;
    /**
     * The code here only ever sets this to the empty string, in onCreate's null check, so content
     * is requested with an empty ad tag.
     */
    private String adTagUrl;
    private AlertBannerModel alertBannerModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream_video);

        // Neither extra is null-checked. alertBannerModel.getUrl() is called outside any try
        // later, so the intent must carry an alertBannerModel.
        setUpModel = getIntent().getParcelableExtra("setUpModel");
        alertBannerModel = getIntent().getParcelableExtra("alertBannerModel");

        HomeActivity.isAppFromBG = false;
        try {
            utilityClass = new UtilityClass(LiveStreamVideoActivity.this);
            googleAnalyticsMethods = new GoogleAnalyticsMethods(LiveStreamVideoActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //* set configuration for video player view *//*
        settingVideoConfiguration();

        //* initialize the objects *//*
        ivThumbnail = findViewById(R.id.ivThumbnail);
        ivPlayIcon = findViewById(R.id.ivPlayIcon);
        ivBackImgTop = findViewById(R.id.ivBackImgTop);
        imageViewShare = findViewById(R.id.imageViewShare);

        mVideoPlayer = findViewById(R.id.videoPlayer);
        progressBarVideoPlay = findViewById(R.id.progressBarVideoPlay);
        videoContainer = findViewById(R.id.videoContainer);
        headerContainer = findViewById(R.id.headerContainer);
        mVideoPlayerWithAdPlayback = findViewById(R.id.videoPlayerWithAdPlayback);
        mVideoPlayerWithAdPlayback.setVisibility(View.VISIBLE);
        tvVideoLoadingText = findViewById(R.id.videoLoadingText);
        tvVideoLoadingText.setTypeface(AppController.getInstance().latoRegular);

        rlShareContainer = findViewById(R.id.rlShareContainer);
        ivHomeIcon = findViewById(R.id.ivHomeIcon);
        tvShare = findViewById(R.id.tvShare);

        // Controls are disabled here and again in the prepared listener, after the media is ready.
        mVideoPlayer.disablePlaybackControls();

        ivBackImgTop.setOnClickListener(this);
        rlShareContainer.setOnClickListener(this);
        ivHomeIcon.setOnClickListener(this);
        // Slide-in animation that pairs with the trans_right animations used when leaving in
        // onBackPressed.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        // A null setUpModel throws inside this try, and the catch falls back to dark icons, the
        // same as a missing or non-"light" header colour.
        try {
            // Set header icon color from the setup configuration
            if (setUpModel.getHeaderTextColor() != null && setUpModel.getHeaderTextColor().equalsIgnoreCase("light")) {
                //set icons color to light
                changeHeaderIconColor(getResources().getColor(R.color.applicationLightTextColor));
            } else {
                //set icons color to dark
                changeHeaderIconColor(getResources().getColor(R.color.applicationDarkTextColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            //set icons color to dark
            changeHeaderIconColor(getResources().getColor(R.color.applicationDarkTextColor));
        }

        // Width wraps content and height is the 16:9 value, with the area placed below the header.
        // On a 1080-pixel-wide screen the area is 607 pixels tall.
        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, topVideoViewHeight);
        rel_btn.addRule(RelativeLayout.BELOW, R.id.headerContainer);
        videoContainer.setLayoutParams(rel_btn);

        // parseColor throws on a null or malformed colour string, and a null setUpModel throws
        // too. Either case falls back to the default background colour.
        try {
            mVideoPlayerWithAdPlayback.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.appBackgroundDefaultColor));
        }

        // The label text is reused as the caption, as the analytics label and as the share title.
        String url = alertBannerModel.getUrl();
        String caption = alertBannerModel.getLabelText();

        // Rotation follows the sensor while this screen is open. onBackPressed switches it back to
        // portrait.
        rotationON();
        if (adTagUrl == null) {
            adTagUrl = "";
        }

        // A null URL, or one shorter than five characters, is replaced with a fixed fallback
        // address before the VideoItem is built.
        if (url == null || url.length() < 5) {
            url = "https://www.wrong.url.com";
        }

        // The spinner starts hidden. Only a MEDIA_INFO_BUFFERING_START event, handled below, can
        // make it visible.
        progressBarVideoPlay.setVisibility(View.INVISIBLE);
        // Runs once the media is prepared. It hides the loading text, hides the spinner and
        // attaches the buffering and info listeners to that MediaPlayer.
        mVideoPlayer.setOnPreparedListener(mp -> {
                    tvVideoLoadingText.setVisibility(View.GONE);
                    mVideoPlayer.disablePlaybackControls();
                    if (progressBarVideoPlay != null) {
                        progressBarVideoPlay.setVisibility(View.INVISIBLE);
                    }
                    // Buffering updates hide the spinner once playback has passed 100 ms.
                    mp.setOnBufferingUpdateListener((mediaPlayer, percent) -> {
                        if (progressBarVideoPlay != null && mediaPlayer.getCurrentPosition() > 100) {
                            progressBarVideoPlay.setVisibility(View.INVISIBLE);
                        }
                    });

                    // Makes the ad UI container transparent so the content video shows through it.
                    mVideoPlayerWithAdPlayback.getAdUiContainer().setBackgroundColor(Color.TRANSPARENT);
                    // The duration read and the Play analytics are skipped while an ad is on
                    // screen, so they apply only to content preparation.
                    if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                        if (videoDuration == 0) {
                            videoDuration = mVideoPlayer.getDuration();
                        }

                        try {
                            // Analytics failures are caught and printed, so a reporting error
                            // cannot stop playback setup.
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo),
                                    getString(R.string.analyticsActionPlay_Native), alertBannerModel.getLabelText(), 2, 1, 1.0f);
                            FirebaseAnalyticClass.userEvent("", "Play", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // BUFFERING_START shows the spinner only while the loading text is not on
                        // screen, so the two never show together. BUFFERING_END and
                        // VIDEO_RENDERING_START hide it. Returning false leaves the event
                        // unhandled for other listeners.
                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                switch (what) {
                                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                        progressBarVideoPlay.setVisibility(View.INVISIBLE);
                                        break;
                                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                        if (tvVideoLoadingText != null && !tvVideoLoadingText.isShown()) {
                                            progressBarVideoPlay.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                        progressBarVideoPlay.setVisibility(View.INVISIBLE);
                                        break;
                                }
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );

        // Of these callbacks, only onError and onCompleted act; the others just log.
        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onResume() {
                Log.i("Live Stream = ", "Live Stream onResume: ");
            }

            @Override
            public void onPlay() {
                Log.i("Live Stream = ", "Live Stream onPlay: ");
            }

            @Override
            public void onPause() {
                Log.i("Live Stream = ", "Live Stream onPause: ");

            }

            @Override
            public void onError() {
                try {
                    if (mVideoPlayer != null) {
                        // With an ad displayed or the device online, an error dialog with caller 0
                        // is shown, and its OK button closes the screen through
                        // dialogOKButtonPressed. When offline with no ad, only the spinner is
                        // hidden.
                        if (mVideoPlayerWithAdPlayback.getIsAdDisplayed() || utilityClass.checkInternetConnection()) {
                            utilityClass.showDialogWithSingleButton(getString(R.string.noContentAvailable), 0, LiveStreamVideoActivity.this);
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
                Log.i("Live Stream = ", "Live Stream onCompleted: ");
                // When the stream ends, the screen closes through the back path, which also logs
                // the Stop event.
                onBackPressed();
            }
        });

        LinearLayout toastLayout = new LinearLayout(LiveStreamVideoActivity.this);
        // Forwards every IMA SDK message to logcat, and repeats messages containing STARTED at
        // error level.
        VideoPlayerController.Logger logger = new VideoPlayerController.Logger() {
            @Override
            public void log(String logMessage) {
                Log.i("TN-IMA_SDK", logMessage);
                if (logMessage != null && !logMessage.equals("") && !logMessage.contains("ALL_ADS_COMPLETED") && !logMessage.contains("Ad Error")) {
                    if (adTagUrl.equals("")) {
                    }
                }

                if (logMessage != null && logMessage.contains("STARTED")) {
                    Log.e("TN-IMA_SDK", logMessage);
                }

            }
        };
        // Built after the player listeners are attached. The controller receives the ad playback
        // wrapper, the loading text and the video container it lays out.
        mVideoPlayerController = new VideoPlayerController(LiveStreamVideoActivity.this, mVideoPlayerWithAdPlayback, tvVideoLoadingText,
                videoContainer, getString(R.string.adUiLanguage), toastLayout, logger);

        mVideoItem = new VideoItem(url, caption, adTagUrl);
        // With a connected cast session, the content goes to the receiver and the local player is
        // never given a URL. Otherwise the content and the ad request start locally.
        if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
            loadVideoOnChromecast();

        } else {
            loadVideo();

        }
    }

    //* ConfigurationChanged event call and here receive the device rotation from landscape->portrait & portrait->landscape  *//*
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the header, the 16:9 height and the configured background. Landscape
        // hides the header and lets the container fill the parent on black.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            headerContainer.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, topVideoViewHeight);
            rel_btn.addRule(RelativeLayout.BELOW, R.id.headerContainer);
            videoContainer.setLayoutParams(rel_btn);
            try {
                mVideoPlayerWithAdPlayback.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
            } catch (Exception e) {
                e.printStackTrace();
                mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.appBackgroundDefaultColor));
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            headerContainer.setVisibility(View.GONE);

            RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rel_btn.addRule(RelativeLayout.BELOW, R.id.headerContainer);
            videoContainer.setLayoutParams(rel_btn);
            try {
                mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.black));
            } catch (Exception e) {
                e.printStackTrace();
                mVideoPlayerWithAdPlayback.setBackgroundColor(getResources().getColor(R.color.black));
            }
        }
    }

    //* Here compute the 16:9 height of the video player view from the screen width *//*
    private void settingVideoConfiguration() {
        try {
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();

                Point size = new Point();
                display.getSize(size);
                // Integer arithmetic truncates the result: for a 1080-pixel width, 1080 * 9 =
                // 9720, and 9720 / 16 = 607.
                topVideoViewHeight = size.x * 9 / 16;
                display.getSize(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //* load video content and ads *//*
    private void loadVideo() {
        // The content URL and the ad tag are set before requestAndPlayAds, which starts the ad
        // request and then the content.
        ivPlayIcon.setVisibility(View.GONE);
        ivThumbnail.setVisibility(View.GONE);
        mVideoPlayerController.setContentVideo(mVideoItem.getVideoUrl());
        mVideoPlayerController.setAdTagUrl(mVideoItem.getAdTagUrl());
        mVideoPlayerController.requestAndPlayAds();
    }

    private void loadVideoOnChromecast() {
        ivThumbnail.setVisibility(View.VISIBLE);
        ivPlayIcon.setVisibility(View.VISIBLE);
        // The model is built from the banner's own URL and label, not from mVideoItem, so the
        // short-URL fallback from onCreate does not apply on the cast path. The thumbnail and play
        // icon stay visible because nothing plays locally.
        VideoPlayerModel videoPlayerModel = new VideoPlayerModel("", alertBannerModel.getUrl(), alertBannerModel.getLabelText(), "", "false", 0, 100, 111);
        CastAudioVideo castAudioVideo = new CastAudioVideo(LiveStreamVideoActivity.this);
        castAudioVideo.playOnRemoteMediaPlayer(videoPlayerModel, "");
    }

    //This method restricts the devices orientation
    private void rotationOFF() {
        try {
            // Portrait is requested first, then the orientation is locked.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //close the screen when the error dialog is confirmed
    @Override
    public void dialogOKButtonPressed(Dialog dialog, int caller) {
        // Only caller 0, the playback error dialog, closes the screen.
        if (caller == 0) {
            onBackPressed();
        }
    }

    //This method lets the orientation follow the device sensor
    private void rotationON() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        //Setting the orientation to Portrait when the screen goes back
        rotationOFF();
        // The Stop event's position is in milliseconds, divided by 1000 in integer division, so
        // 125400 ms is reported as 125.
        super.onBackPressed();

        if (mVideoPlayer != null) {
            try {
                int currentPosition = mVideoPlayer.getCurrentPosition();
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryVideo),
                        getString(R.string.analyticsActionStop_Native), alertBannerModel.getLabelText(), 2, 3, currentPosition / 1000);
                FirebaseAnalyticClass.userEvent("", "Stop", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared after the stop analytics, so a later onResume will not restart playback.
        mVideoPlayer = null;
        LiveStreamVideoActivity.this.finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes a paused player when the activity returns to the foreground. This is skipped
        // once onBackPressed has cleared the reference.
        if (mVideoPlayer != null && !mVideoPlayer.isPlaying()) {
            mVideoPlayer.play();
        }
    }

    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int caller) {

    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int caller) {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    @Override
    public void onClick(View view) {
        //*********** back button *****
        if (view.getId() == R.id.ivBackImgTop) {
            onBackPressed();
        } else if (view.getId() == R.id.rlShareContainer) {
            try {
                // The share dialog gets the banner label, the banner URL, the "video" type and the
                // source label, and the share click is logged before the dialog is shown.
                ShareDialogFragment shareDialog = ShareDialogFragment.newInstance(alertBannerModel.getLabelText()
                        , alertBannerModel.getUrl(), "video", assetSource);

                FirebaseAnalyticClass.favShareClick(assetSource, "share_article_source");
                shareDialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ivHomeIcon) {
            // Home sets RESULT_HOME and finishes directly. Unlike back, it does not log Stop,
            // request portrait or clear the static player.
            setResult(ArticleDetailPage.RESULT_HOME);
            finish();
        }
    }

    //* change the Home,Back,Share icon and share text color using color filter *//*
    private void changeHeaderIconColor(int color) {
        // SRC_ATOP tints only the drawn pixels of each icon, and the same colour is applied to the
        // share text so the header stays uniform.
        ivHomeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBackImgTop.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        imageViewShare.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        tvShare.setTextColor(color);
    }
}
