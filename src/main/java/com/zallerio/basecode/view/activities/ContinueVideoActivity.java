package com.zallerio.basecode.view.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.GetMarkerModel;
import com.zallerio.basecode.model.Result;
import com.zallerio.basecode.playerPresenter.PlayerPresenterImpl;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.SampleVideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoPlayerController;
import com.zallerio.basecode.videoPlayer.VideoPlayerWithAdPlayback;

/**
 * Plays a video of the continue-watching list (the Result in the "alertBannerModel" extra) from
 * where the user stopped: it reads the video's resume marker, plays the video from there, saves
 * the marker again every 5 seconds of playback and clears it in the last 10 seconds. On leaving,
 * the "key_refresh" extra goes back to the caller so the list's block is refreshed.
 */
public class ContinueVideoActivity extends AppCompatActivity implements DialogButtonPressResponse,
        PlayerActivityContract.PlayerActivityView, PlayerActivityContract.PlayerSetMarkerResponce,
        PlayerActivityContract.PlayerSetDMP, PlayerActivityContract.PlayerGetMarker {

    /**
     * Counted in ticks of content playback, not in video position: the marker is saved on every
     * 5th tick.
     */
    private static final int MARKER_INTERVAL_SECONDS = 5;
    /**
     * Seconds before the end in which the marker is cleared instead of saved. With a 600 s video
     * this starts at position 590 s.
     */
    private static final int CLEAR_MARKER_SECONDS = 10;

    private Result result;
    private String userId;
    private PlayerPresenterImpl playerPresenter;
    private UtilityClass utilityClass;

    private SampleVideoPlayer mVideoPlayer;
    private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    private VideoPlayerController mVideoPlayerController;
    private TextView tvVideoLoadingText;
    private ProgressBar progressBarVideoPlay;

    private final Handler handler = new Handler();
    // Marker in seconds to jump to when the content is first prepared; 0 plays from the start.
    private int resumeSeconds;
    /**
     * Once markerCleared is set, no further marker is saved, even if the user seeks back.
     * videoLoaded keeps onPause and onResume away from the controller until a video has been set.
     */
    private boolean videoLoaded, markerCleared;
    /**
     * Only advances while the content plays, so seeks and pauses do not move the 5-second rhythm.
     */
    private int playedSeconds;

    /**
     * Once a second while the content plays: every 5 seconds of playback the marker is saved, and
     * in the last 10 seconds it is cleared once, after which no marker is saved any more.
     */
    private final Runnable markerTick = new Runnable() {
        @Override
        public void run() {
            if (mVideoPlayer.isPlaying() && !mVideoPlayerWithAdPlayback.getIsAdDisplayed() && !markerCleared) {
                // Whole seconds. For example, 600500 ms gives 600.
                int duration = mVideoPlayer.getDuration() / 1000;
                int position = mVideoPlayer.getCurrentPosition() / 1000;
                // The duration > 0 check stops an unknown duration (0 or below) from clearing the
                // marker at the very start, since 0 - position would already be <= 10.
                if (duration > 0 && duration - position <= CLEAR_MARKER_SECONDS) {
                    markerCleared = true;
                    playerPresenter.setClearMarker(result.getAssetId(), userId);
                } else if (++playedSeconds % MARKER_INTERVAL_SECONDS == 0) {
                    playerPresenter.setDurationMarker(result.getAssetId(), position, userId);
                }
            }
            // The tick always reposts itself, during ads and pauses too. Only onDestroy stops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_video);

        // The caller must pass the Result, because every later step reads it.
        result = getIntent().getParcelableExtra("alertBannerModel");
        userId = getSharedPreferences("signup_data", MODE_PRIVATE).getString("signup_id", "");
        utilityClass = new UtilityClass(this);
        playerPresenter = new PlayerPresenterImpl(this);
        setTitle(result.getAssetTitle());

        mVideoPlayer = findViewById(R.id.videoPlayer);
        mVideoPlayerWithAdPlayback = findViewById(R.id.videoPlayerWithAdPlayback);
        tvVideoLoadingText = findViewById(R.id.videoLoadingText);
        progressBarVideoPlay = findViewById(R.id.progressBarVideoPlay);
        View videoContainer = findViewById(R.id.videoContainer);

        mVideoPlayer.setOnPreparedListener(mediaPlayer -> {
            tvVideoLoadingText.setVisibility(View.GONE);
            progressBarVideoPlay.setVisibility(View.INVISIBLE);
            // An ad's prepare neither seeks nor starts the tick.
            if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                // Only the first prepare of the content jumps to the marker.
                if (resumeSeconds > 0) {
                    mVideoPlayer.seekTo(resumeSeconds * 1000);
                    resumeSeconds = 0;
                }
                // This drops any earlier tick chain before starting one. Otherwise a second
                // prepare would run two chains and double the counting.
                handler.removeCallbacks(markerTick);
                handler.postDelayed(markerTick, 1000);
            }
        });

        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onPlay() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onError() {
                progressBarVideoPlay.setVisibility(View.INVISIBLE);
                // The OK button of this dialog leaves the screen (dialogOKButtonPressed). Its
                // callback code 0 is not read.
                utilityClass.showDialogWithSingleButton(getString(R.string.noContentAvailable), 0, ContinueVideoActivity.this);
            }

            @Override
            public void onCompleted() {
                // The end of an ad must not close the screen; only the end of the content does.
                if (!mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
                    onBackPressed();
                }
            }
        });

        mVideoPlayerController = new VideoPlayerController(this, mVideoPlayerWithAdPlayback, tvVideoLoadingText, videoContainer,
                getString(R.string.adUiLanguage), new LinearLayout(this), message -> Log.i("TN-IMA_SDK", message));

        // The video loads once the marker is known (onResponseGetMarker / onFailureGetMarker).
        playerPresenter.getMarker(result.getAssetId(), userId);
    }

    private void loadVideo() {
        String videoUrl = result.getResourceUrl();
        // A missing or very short address is replaced, so the player fails through its error path.
        if (videoUrl == null || videoUrl.length() < 5) {
            videoUrl = "https://www.wrong.url.com";
        }
        videoLoaded = true;
        // The content is set before ads are requested.
        mVideoPlayerController.setContentVideo(videoUrl);
        mVideoPlayerController.requestAndPlayAds();
    }

    @Override
    public void onResponseGetMarker(GetMarkerModel getMarkerModel) {
        try {
            // A marker that parses to 0 or a negative number also plays from the start, since the
            // seek needs resumeSeconds > 0.
            resumeSeconds = Integer.parseInt(getMarkerModel.getSeconds());
        } catch (Exception e) {
            // No marker (or not a number): play from the start.
            resumeSeconds = 0;
        }
        loadVideo();
    }

    @Override
    public void onFailureGetMarker(String msg) {
        resumeSeconds = 0;
        loadVideo();
    }

    @Override
    protected void onPause() {
        if (videoLoaded) {
            mVideoPlayerController.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoLoaded) {
            mVideoPlayerController.resume();
        }
    }

    /**
     * Goes back with the caller's "key_refresh" value, so the continue-watching block is redrawn
     * with the new progress.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Passes the caller's own value back unchanged, or 0 if the caller sent none.
        intent.putExtra("key_refresh", getIntent().getIntExtra("key_refresh", 0));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removing the tick stops marker calls after the screen is gone.
        handler.removeCallbacks(markerTick);
        mVideoPlayer.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int callback_code) {
        dialog.dismiss();
        // Leaving after the error dialog still returns RESULT_OK with "key_refresh".
        onBackPressed();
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
}
