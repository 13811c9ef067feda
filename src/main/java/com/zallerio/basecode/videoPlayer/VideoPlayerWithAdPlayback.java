package com.zallerio.basecode.videoPlayer;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.zallerio.basecode.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout around the SampleVideoPlayer (child with id videoPlayer) that plays both the content
 * and the IMA ads in that one player. It gives the IMA SDK a VideoAdPlayer and a
 * ContentProgressProvider, keeps the content position while an ad plays, and holds the container
 * the SDK draws its ad UI into, laid over the video.
 */
public class VideoPlayerWithAdPlayback extends RelativeLayout {

    private VideoPlayer mVideoPlayer;
    private ViewGroup mAdUiContainer;
    private boolean mIsAdDisplayed;
    private String mContentVideoUrl;
    private int mSavedContentVideoPosition;
    private VideoAdPlayer mVideoAdPlayer;
    private ContentProgressProvider mContentProgressProvider;
    // The ad the SDK loaded last; the ad callbacks report about it.
    private AdMediaInfo mCurrentAd;
    /**
     * Sized for the single callback the SDK usually adds.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks = new ArrayList<>(1);

    public VideoPlayerWithAdPlayback(Context context) {
        super(context);
    }

    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only once inflation has finished, so findViewById works here and
        // not in the constructors. A view built in code without inflating never runs init.
        init();
    }

    private void init() {
        mIsAdDisplayed = false;
        mSavedContentVideoPosition = 0;
        mVideoPlayer = findViewById(R.id.videoPlayer);

        mAdUiContainer = new FrameLayout(getContext());
        // Added after the layout's own children, so it is drawn over the video.
        addView(mAdUiContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mVideoAdPlayer = new VideoAdPlayer() {
            @Override
            public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
                // From here on the player's events are reported as the ad's events.
                mIsAdDisplayed = true;
                mCurrentAd = adMediaInfo;
                // The ad replaces the content in the same player. pauseContentForAdPlayback has
                // already saved the content position.
                mVideoPlayer.setVideoPath(adMediaInfo.getUrl());
                // A copy is iterated, so a callback can add or remove callbacks while being called
                // without a ConcurrentModificationException.
                for (VideoAdPlayerCallback callback : new ArrayList<>(mAdCallbacks)) {
                    callback.onLoaded(adMediaInfo);
                }
            }

            @Override
            public void playAd(AdMediaInfo adMediaInfo) {
                mIsAdDisplayed = true;
                mVideoPlayer.play();
            }

            @Override
            public void pauseAd(AdMediaInfo adMediaInfo) {
                mVideoPlayer.pause();
            }

            @Override
            public void stopAd(AdMediaInfo adMediaInfo) {
                // mIsAdDisplayed stays true until resumeContentAfterAdPlayback clears it.
                mVideoPlayer.stopPlayback();
            }

            @Override
            public void release() {
                // Only the reference to the ad is dropped. The callbacks and the player stay as
                // they are.
                mCurrentAd = null;
            }

            @Override
            public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                mAdCallbacks.add(videoAdPlayerCallback);
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                mAdCallbacks.remove(videoAdPlayerCallback);
            }

            @Override
            public VideoProgressUpdate getAdProgress() {
                // Duration is 0 while the ad is still loading, so the SDK is told the time is not
                // ready yet.
                if (!mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(), mVideoPlayer.getDuration());
            }

            /**
             * The music stream's volume as a percentage, 0 to 100.
             */
            @Override
            public int getVolume() {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager == null) {
                    return 100;
                }
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Integer percent, for example volume 7 of max 15 gives 7 * 100 / 15 = 46. A max
                // of 0 or less gives 0; with no AudioManager it is 100.
                return max <= 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
            }
        };

        mContentProgressProvider = () -> {
            // The SDK must not read the position of an ad as the content position, so none is
            // reported while an ad is displayed.
            if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(), mVideoPlayer.getDuration());
        };

        // While an ad plays, the player's events are the ad's events for the SDK.
        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onPlay() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(mAdCallbacks)) {
                        callback.onPlay(mCurrentAd);
                    }
                }
            }

            @Override
            public void onPause() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(mAdCallbacks)) {
                        callback.onPause(mCurrentAd);
                    }
                }
            }

            @Override
            public void onResume() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(mAdCallbacks)) {
                        callback.onResume(mCurrentAd);
                    }
                }
            }

            @Override
            public void onError() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(mAdCallbacks)) {
                        callback.onError(mCurrentAd);
                    }
                }
            }

            @Override
            public void onCompleted() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(mAdCallbacks)) {
                        callback.onEnded(mCurrentAd);
                    }
                } else {
                    // The content has ended: the SDK can play its post-roll ads.
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(mAdCallbacks)) {
                        callback.onContentComplete();
                    }
                }
            }
        });
    }

    /**
     * The content video to play when no ad is playing.
     */
    public void setContentVideoPath(String contentVideoUrl) {
        mContentVideoUrl = contentVideoUrl;
    }

    public void savePosition() {
        // In milliseconds. It stays 0 until the first save.
        mSavedContentVideoPosition = mVideoPlayer.getCurrentPosition();
    }

    public void restorePosition() {
        // Seeks to 0 when nothing has been saved yet.
        mVideoPlayer.seekTo(mSavedContentVideoPosition);
    }

    public void pause() {
        mVideoPlayer.pause();
    }

    public void play() {
        mVideoPlayer.play();
    }

    /**
     * Stops the content where it is, so an ad can play in the same player, and takes the media
     * controller away.
     */
    public void pauseContentForAdPlayback() {
        mVideoPlayer.disablePlaybackControls();
        // The position is read before stopPlayback, which leaves the player stopped.
        savePosition();
        mVideoPlayer.stopPlayback();
    }

    /**
     * Plays the content from where it was stopped for the ad, with the media controller back.
     * Returns false when no content video was set.
     */
    public boolean resumeContentAfterAdPlayback() {
        if (mContentVideoUrl == null || mContentVideoUrl.isEmpty()) {
            // In this case mIsAdDisplayed keeps its value and the player is left untouched.
            return false;
        }
        // Cleared before play, so the coming onPlay counts as content rather than ad.
        mIsAdDisplayed = false;
        // The path is set before the seek, so the seek applies to the content and not to the ad
        // that was loaded.
        mVideoPlayer.setVideoPath(mContentVideoUrl);
        mVideoPlayer.enablePlaybackControls();
        restorePosition();
        mVideoPlayer.play();
        return true;
    }

    /**
     * The container the IMA SDK draws the ad UI into, over the video.
     */
    public ViewGroup getAdUiContainer() {
        return mAdUiContainer;
    }

    /**
     * True while the player is showing an ad rather than the content.
     */
    public boolean getIsAdDisplayed() {
        return mIsAdDisplayed;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return mVideoAdPlayer;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }
}
