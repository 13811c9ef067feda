package com.zallerio.basecode.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The VideoView every player screen uses. It keeps its own playback state so that a start can be
 * told apart from a resume, and reports play, pause, resume, error and completion to the
 * PlayerCallbacks added to it. The feed can give it a fixed size (setVideoSize).
 */
public class SampleVideoPlayer extends VideoView implements VideoPlayer {

    private enum PlaybackState {
        STOPPED, PAUSED, PLAYING
    }

    /**
     * The media controller of the player whose controls were enabled last. Screens read it to hide
     * the controls, for example while the feed scrolls.
     */
    public static MediaController mMediaController;

    private MediaController mController;
    private PlaybackState mPlaybackState;
    private final List<PlayerCallback> mPlayerCallbacks = new ArrayList<>(1);

    // Size given by the screen, in pixels; 0 means the layout decides.
    private int mFixedWidth, mFixedHeight;
    private boolean mPinnedVideoSize;

    public SampleVideoPlayer(Context context) {
        super(context);
        init();
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPlaybackState = PlaybackState.STOPPED;
        mController = new MediaController(getContext());
        enablePlaybackControls();

        super.setOnCompletionListener(mediaPlayer -> {
            // Completion counts as stopped, so the next start reports onPlay rather than onResume.
            mPlaybackState = PlaybackState.STOPPED;
            // Iterates over a copy, so a callback may add callbacks while being notified.
            for (PlayerCallback callback : new ArrayList<>(mPlayerCallbacks)) {
                callback.onCompleted();
            }
        });

        // Returning true tells the MediaPlayer the error was handled, so no completion follows.
        super.setOnErrorListener((mediaPlayer, what, extra) -> {
            mPlaybackState = PlaybackState.STOPPED;
            for (PlayerCallback callback : new ArrayList<>(mPlayerCallbacks)) {
                callback.onError();
            }
            return true;
        });
    }

    /**
     * Pinned content fills exactly the size given to setVideoSize. Other players use that size as
     * the largest box and keep the video's own proportions inside it.
     */
    public void setPinnedVideoSize(boolean pinnedVideoSize) {
        mPinnedVideoSize = pinnedVideoSize;
        requestLayout();
    }

    /**
     * Sets the size of the player in pixels, for example the card it plays over.
     */
    public void setVideoSize(int width, int height) {
        mFixedWidth = width;
        mFixedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes must be positive; otherwise the parent's measure specs are used unchanged.
        if (mFixedWidth > 0 && mFixedHeight > 0) {
            if (mPinnedVideoSize) {
                // Pinned size ignores the parent's specs entirely.
                setMeasuredDimension(mFixedWidth, mFixedHeight);
                return;
            }
            // AT_MOST lets VideoView fit the video's proportions inside the box. For example, a
            // 1920 by 1080 video in a 600 by 600 box comes out about 600 by 337.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mFixedWidth, MeasureSpec.AT_MOST);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mFixedHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Hides this player's media controller. Returns true when it was showing.
     */
    public boolean hideMediaController() {
        if (mController != null && mController.isShowing()) {
            mController.hide();
            return true;
        }
        return false;
    }

    @Override
    public int getDuration() {
        // When stopped this reports 0 without asking the VideoView.
        return mPlaybackState == PlaybackState.STOPPED ? 0 : super.getDuration();
    }

    @Override
    public void play() {
        start();
    }

    /**
     * Starting from the stopped state is reported as onPlay, from the paused state as onResume.
     */
    @Override
    public void start() {
        super.start();
        // Read the old state before overwriting it, since it picks the callback. Starting while
        // already playing reports nothing.
        PlaybackState previous = mPlaybackState;
        mPlaybackState = PlaybackState.PLAYING;
        if (previous == PlaybackState.STOPPED) {
            for (PlayerCallback callback : new ArrayList<>(mPlayerCallbacks)) {
                callback.onPlay();
            }
        } else if (previous == PlaybackState.PAUSED) {
            for (PlayerCallback callback : new ArrayList<>(mPlayerCallbacks)) {
                callback.onResume();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        // The state becomes PAUSED even if nothing was playing, so a later start reports onResume.
        mPlaybackState = PlaybackState.PAUSED;
        for (PlayerCallback callback : new ArrayList<>(mPlayerCallbacks)) {
            callback.onPause();
        }
    }

    /**
     * Continues playback when the screen comes back: a paused video plays on, and a video whose
     * playback was stopped is opened again and played.
     */
    @Override
    public void resume() {
        if (mPlaybackState == PlaybackState.PAUSED) {
            start();
        } else if (mPlaybackState == PlaybackState.STOPPED) {
            // Reopens the video; the following start then reports onPlay, since the state is still
            // STOPPED.
            super.resume();
            start();
        }
    }

    @Override
    public void stopPlayback() {
        // Stopping twice does nothing. Stopping never notifies callbacks.
        if (mPlaybackState == PlaybackState.STOPPED) {
            return;
        }
        super.stopPlayback();
        mPlaybackState = PlaybackState.STOPPED;
    }

    @Override
    public void enablePlaybackControls() {
        // Every player enables its controls in init, so the static field holds the newest player's
        // controller. Disabling does not clear it.
        mMediaController = mController;
        setMediaController(mController);
    }

    @Override
    public void disablePlaybackControls() {
        setMediaController(null);
    }

    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        // There is no duplicate check; a callback added twice is called twice.
        mPlayerCallbacks.add(callback);
    }
}
