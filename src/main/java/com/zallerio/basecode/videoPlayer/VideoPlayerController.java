package com.zallerio.basecode.videoPlayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.ArrayList;

/**
 * Plays a content video with the IMA ads of an ad tag in a VideoPlayerWithAdPlayback. With no ad
 * tag the content plays at once; when the ads cannot be loaded or played (AdErrorEvent) the
 * content plays instead. What happens is reported to the Logger: "Event: TYPE" for each ad event
 * (TYPE as in AdEvent.AdEventType, e.g. STARTED, ALL_ADS_COMPLETED), "Ad Error: message" for an ad
 * error, and an empty message when there is no ad tag and the content plays alone.
 */
public class VideoPlayerController implements AdErrorEvent.AdErrorListener {

    /**
     * Receives the controller's log messages.
     */
    public interface Logger {
        void log(String logMessage);
    }

    private final Context mContext;
    private final VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    // Shown while the content or an ad is loading; the screens hide it once the player is prepared.
    private final View mLoadingView;
    // Tapping it pauses and resumes an ad, since the media controller is off during ads.
    private final View mPlayPauseToggle;
    private final String mLanguage;
    private final ViewGroup mCompanionViewGroup;
    private final Logger mLog;

    // Made on the first ad request, so a video without ads never starts the IMA SDK.
    private AdDisplayContainer mAdDisplayContainer;
    private AdsLoader mAdsLoader;
    private AdsManager mAdsManager;
    private String mCurrentAdTagUrl;
    // Whether the ad on screen is playing (false while the user has paused it).
    private boolean mIsAdPlaying;

    /**
     * loadingView, playPauseToggle and log may be null; each use checks for it.
     */
    public VideoPlayerController(Context context, VideoPlayerWithAdPlayback videoPlayerWithAdPlayback, View loadingView,
                                 View playPauseToggle, String language, ViewGroup companionViewGroup, Logger log) {
        mContext = context;
        mVideoPlayerWithAdPlayback = videoPlayerWithAdPlayback;
        mLoadingView = loadingView;
        mPlayPauseToggle = playPauseToggle;
        mLanguage = language;
        mCompanionViewGroup = companionViewGroup;
        mLog = log;
    }

    /**
     * With no Logger the message is dropped.
     */
    private void log(String message) {
        if (mLog != null) {
            mLog.log(message);
        }
    }

    /**
     * The content video to play, before or between the ads.
     */
    public void setContentVideo(String videoPath) {
        mVideoPlayerWithAdPlayback.setContentVideoPath(videoPath);
    }

    /**
     * The VAST ad tag to request ads with; null or "" plays the content without ads.
     */
    public void setAdTagUrl(String adTagUrl) {
        mCurrentAdTagUrl = adTagUrl;
    }

    /**
     * Requests the ads of the ad tag; the SDK then plays them around the content. Without an ad
     * tag the content plays right away.
     */
    public void requestAndPlayAds() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        // The empty log message marks content played without ads. resumeContent also clears any ad
        // tap handling left on the toggle.
        if (mCurrentAdTagUrl == null || mCurrentAdTagUrl.isEmpty()) {
            log("");
            resumeContent();
            return;
        }

        // A new request replaces the ads of the previous video.
        if (mAdsManager != null) {
            mAdsManager.destroy();
            mAdsManager = null;
        }
        // Must run before the companion slots are set below, because the first call is what
        // creates mAdDisplayContainer.
        AdsLoader adsLoader = getAdsLoader();

        CompanionAdSlot companionAdSlot = ImaSdkFactory.getInstance().createCompanionAdSlot();
        companionAdSlot.setContainer(mCompanionViewGroup);
        // The SDK shows a companion in this slot only when it matches this size.
        companionAdSlot.setSize(728, 90);
        ArrayList<CompanionAdSlot> companionAdSlots = new ArrayList<>();
        companionAdSlots.add(companionAdSlot);
        // Each request sets the slots again, so the container holds only this one slot.
        mAdDisplayContainer.setCompanionSlots(companionAdSlots);

        AdsRequest request = ImaSdkFactory.getInstance().createAdsRequest();
        request.setAdTagUrl(mCurrentAdTagUrl);
        // With the content position the SDK can start mid-roll ads at their times in the content.
        request.setContentProgressProvider(mVideoPlayerWithAdPlayback.getContentProgressProvider());
        // The answer comes later: to the loaded listener added in getAdsLoader, or to onAdError.
        adsLoader.requestAds(request);
    }

    /**
     * Made once and reused for every request. Its listeners are added only here, so each load or
     * error is handled once.
     */
    private AdsLoader getAdsLoader() {
        if (mAdsLoader == null) {
            ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
            ImaSdkSettings imaSdkSettings = sdkFactory.createImaSdkSettings();
            imaSdkSettings.setLanguage(mLanguage);
            // The container ties the SDK to this one player view: its ad UI layer and its
            // VideoAdPlayer.
            mAdDisplayContainer = ImaSdkFactory.createAdDisplayContainer(mVideoPlayerWithAdPlayback.getAdUiContainer(),
                    mVideoPlayerWithAdPlayback.getVideoAdPlayer());
            mAdsLoader = sdkFactory.createAdsLoader(mContext, imaSdkSettings, mAdDisplayContainer);
            mAdsLoader.addAdErrorListener(this);
            mAdsLoader.addAdsLoadedListener(adsManagerLoadedEvent -> {
                // Each load replaces the manager. requestAndPlayAds destroys the previous manager
                // before it sends a new request.
                mAdsManager = adsManagerLoadedEvent.getAdsManager();
                mAdsManager.addAdErrorListener(this);
                mAdsManager.addAdEventListener(this::onAdEvent);
                // After init the manager sends LOADED, and onAdEvent starts it then.
                mAdsManager.init();
            });
        }
        return mAdsLoader;
    }

    private void onAdEvent(AdEvent adEvent) {
        // Every event is logged before it is handled, including the ones the switch ignores.
        log("Event: " + adEvent.getType());
        switch (adEvent.getType()) {
            case LOADED:
                // Single ads wait for start(); ad rules playlists start by themselves.
                if (mAdsManager != null) {
                    mAdsManager.start();
                }
                break;
            case CONTENT_PAUSE_REQUESTED:
                // The content stops here with its position saved, so the ad can take over the same
                // player.
                pauseContent();
                break;
            case CONTENT_RESUME_REQUESTED:
                resumeContent();
                break;
            case PAUSED:
                // PAUSED and RESUMED keep the flag in step, so the next tap on the toggle does the
                // opposite.
                mIsAdPlaying = false;
                break;
            case RESUMED:
                mIsAdPlaying = true;
                break;
            case ALL_ADS_COMPLETED:
                // With the manager gone, pause() and resume() act on the content player again.
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The ads could not be loaded or played: the content plays without them.
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        log("Ad Error: " + adErrorEvent.getError().getMessage());
        // If no content video was set, nothing plays after the error.
        resumeContent();
    }

    private void pauseContent() {
        mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
        // The ad is taken to start right after the content pauses, so the first tap pauses it.
        mIsAdPlaying = true;
        setPlayPauseOnAdTouch();
    }

    private void resumeContent() {
        mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
        mIsAdPlaying = false;
        if (mPlayPauseToggle != null) {
            // Taps during the content no longer pause or resume ads.
            mPlayPauseToggle.setOnTouchListener(null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setPlayPauseOnAdTouch() {
        if (mPlayPauseToggle == null) {
            return;
        }
        // The AdsManager is paused and resumed, not the player, because the SDK may play the ad in
        // a player of its own.
        mPlayPauseToggle.setOnTouchListener((view, event) -> {
            // Only the press toggles, so one tap toggles once. Other actions, and taps with no
            // manager, pass on to the view.
            if (event.getAction() != MotionEvent.ACTION_DOWN || mAdsManager == null) {
                return false;
            }
            if (mIsAdPlaying) {
                // mIsAdPlaying changes only when the PAUSED or RESUMED event comes back.
                mAdsManager.pause();
            } else {
                mAdsManager.resume();
            }
            return true;
        });
    }

    /**
     * Pauses the video, e.g. when the screen goes to the background. For the content its position
     * is kept; an ad is paused through the SDK.
     */
    public void pause() {
        // The SDK pauses an ad; the content is paused in the player.
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
            mAdsManager.pause();
        } else {
            // The position is saved before pausing, and resume() seeks back to it.
            mVideoPlayerWithAdPlayback.savePosition();
            mVideoPlayerWithAdPlayback.pause();
        }
    }

    /**
     * Plays on after pause(): the content from the position it kept, an ad through the SDK.
     */
    public void resume() {
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
            mAdsManager.resume();
        } else {
            mVideoPlayerWithAdPlayback.restorePosition();
            mVideoPlayerWithAdPlayback.play();
        }
    }
}
