package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zallerio.basecode.R;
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
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.tabactivity.HomeActivity;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**---------------------------------------------------------------------------
 * Class
 * HomePage Fragment
 * Array(BlockFeedModel)
 * @extends  Fragment, For main feed design
 ----------------------------------------------------------------------------*/

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener,
        CallbackResponse, DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener,
        RecommendedClickListener, SignUpListener,
        ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    /**
     * Member Variable
     */
    private ArrayList<AssestModel> mainFeedList;
    private NewBreakingNewsModel newBreakingNewsModel;
    private View layoutView;
    private SetUpModel setUpModel;
    private ArrayList<BlocksModel> assetsFeedList;
    public static MediaPlayer mediaPlayer;
    private Activity activity;
    private boolean isFragmentVisible;
    private SeekBar seekBarGlobal;
    private TextView audioDuration, mp3Duration, audioTotalDuration;
    private View mp3DataHolder;
    ImageView playPauseButton;
    private ImageView videoOverLayOnTop;
    private int mediaFileLengthInMilliseconds;
    public String feedUrl;
    private LoadingAudioUrl loadingAudioUrl;
    private NewPinedContentModel newPinedContentModel;
    private int mCurrentActiveVideoItem;
    private boolean mCanTriggerStop;
    private UtilityClass utility;
    private SwipeRefreshLayout pullToRefreshLayout;
    private int breakingNewsRestrictionForScroll;
    private boolean isHomePageFragment;
    private final Handler handler = new Handler();
    private boolean isRefreshCalled;
    private ProgressBar progressBarOnMp3;
    private WeatherDataModel weatherDataModel;
    private String audioTitle, audioGuid;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private int videoAdsInterval;
    public int videoAdsCounter;
    private boolean gettingError;
    private Handler mHandlerErrorForMp3, alertHandler;
    private boolean isPullToRefresh;
    private boolean isAudioCompleted;
    private boolean mp3ResumeFlag;

    @Override
    public void onNetworkResponse(String response, boolean isError, String Url, boolean isRefreshing) {
        // Responses for any other URL are ignored, so several requests can share this callback;
        // the URL match ignores case.
        if (Url != null && Url.equalsIgnoreCase(feedUrl)) {
            JSONObject mainFeedJsonRootObject = null;
            // There are two paths here: the first load (isRefreshing false) and a pull-to-refresh
            // reload, which re-renders through refreshView() instead of building the view again.
            if (!isRefreshing) {
                if (!isError) {
                    //parse response,here
                    try {
                        // A missing or non-numeric interval falls back to 0. The counter below
                        // restarts at 0 on every fresh load, so ad spacing is counted from the top
                        // of the new feed.
                        videoAdsInterval = Integer.parseInt(setUpModel.getVideoAdInterval());
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                        videoAdsInterval = 0;
                    }
                    videoAdsCounter = 0;
                    try {
                        // If the body is not valid JSON, the parser still runs, but on a null root
                        // object.
                        mainFeedJsonRootObject = new JSONObject(response);
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                    MainFeedParser mainFeedParser = new MainFeedParser(mainFeedJsonRootObject);
                    /*
                     * get Breaking News,SetUpModel,Pinned Data etc from here.
                     * */
                    newBreakingNewsModel = mainFeedParser.getNewBreakingNewsData();
                    setUpModel = mainFeedParser.getSetUpModelData();
                    newPinedContentModel = mainFeedParser.getNewPinnedData();
                    assetsFeedList = mainFeedParser.getBlockFeedList();
                    mainFeedList = mainFeedParser.getOriginalFeedList();
                    weatherDataModel = mainFeedParser.getWeatherModelData();

                    /*
                     * set ads on list
                     * */
                    if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")) {
                        assetsFeedList = utility.adsAllocatedonList(assetsFeedList, setUpModel, newBreakingNewsModel, newPinedContentModel);
                    } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("blocks")) {
                        assetsFeedList = utility.adsAllocatedOnFeedListBlock(newBreakingNewsModel, newPinedContentModel, assetsFeedList, setUpModel);
                    } else {
                        assetsFeedList = utility.adsAllocatedOnBlockList(assetsFeedList, setUpModel);
                    }

                    if (isFragmentVisible) {
                        if (setUpModel == null) {
                            showErrorEmptyMessage(getString(R.string.noContentAvailable));
                            return;
                        }
                    }
                    ((HomeActivity) activity).newBreakingNewsModel = newBreakingNewsModel;
                    ((HomeActivity) activity).weatherDataModels = weatherDataModel;
                    ((HomeActivity) activity).newPinedContentModel = newPinedContentModel;
                    ((HomeActivity) activity).setUpModel = setUpModel;
                    ((HomeActivity) activity).assestFeedList = assetsFeedList;
                    ((HomeActivity) activity).mainFeedList = mainFeedList;
                    ((HomeActivity) activity).topicsModelList = mainFeedParser.getTopicModelList();
                    ((HomeActivity) activity).moreLinksModelList = mainFeedParser.getMoreLinkModelList();
                    ((HomeActivity) activity).alertBannerModel = mainFeedParser.getAlertBannerModelData();
                    // The notification topic list is published only when this instance is the home
                    // page, so other tabs leave the activity's list alone.
                    if (isHomePageFragment) {
                        ((HomeActivity) activity).notificationTopicList = mainFeedParser.getNotificationTopicList();
                    }
                    ((HomeActivity) activity).loadDrawerNavigationData();
                    ((HomeActivity) activity).setIconVisible();
                    ((HomeActivity) activity).loadLiveAlertFragment(mainFeedParser.getAlertBannerModelData());

                    // Content is rendered only while the fragment is visible. The models above are
                    // still stored, so later use sees the latest feed.
                    if (isFragmentVisible) {
                        if (assetsFeedList != null && assetsFeedList.size() > 0) {
                            setUpFragmentView(layoutView);
                        } else {
                            showErrorEmptyMessage(getString(R.string.noContentAvailable));
                        }
                    }
                } else {
                    if (isFragmentVisible) {
                        showErrorEmptyMessage(getString(R.string.noContentAvailable));
                    }
                }
            } else {//----if requested call with pull to refresh then this block will work-----------
                if (!isError) {
                    try {
                        // Unlike the first-load path, only JSONException is caught here.
                        mainFeedJsonRootObject = new JSONObject(response);
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    // This marks that a refresh has replaced the feed data.
                    isRefreshCalled = true;
                    //parse response,here
                    MainFeedParser mainFeedParser = new MainFeedParser(mainFeedJsonRootObject);
                    newBreakingNewsModel = mainFeedParser.getNewBreakingNewsData();
                    newPinedContentModel = mainFeedParser.getNewPinnedData();
                    setUpModel = mainFeedParser.getSetUpModelData();
                    assetsFeedList = mainFeedParser.getBlockFeedList();
                    weatherDataModel = mainFeedParser.getWeatherModelData();
                    mainFeedList = mainFeedParser.getOriginalFeedList();
                    /*
                     * set ads on list
                     * */
                    if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")) {
                        assetsFeedList = utility.adsAllocatedonList(assetsFeedList, setUpModel, newBreakingNewsModel, newPinedContentModel);
                    } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("blocks")) {
                        assetsFeedList = utility.adsAllocatedOnFeedListBlock(newBreakingNewsModel, newPinedContentModel, assetsFeedList, setUpModel);
                    } else {
                        assetsFeedList = utility.adsAllocatedOnBlockList(assetsFeedList, setUpModel);
                    }

                    if (isFragmentVisible) {
                        if (setUpModel == null) {
                            showErrorEmptyMessage(getString(R.string.noContentAvailable));
                            return;
                        }
                    }
                    ((HomeActivity) activity).newBreakingNewsModel = newBreakingNewsModel;
                    ((HomeActivity) activity).weatherDataModels = weatherDataModel;
                    ((HomeActivity) activity).newPinedContentModel = newPinedContentModel;
                    ((HomeActivity) activity).setUpModel = setUpModel;
                    ((HomeActivity) activity).assestFeedList = assetsFeedList;
                    ((HomeActivity) activity).mainFeedList = mainFeedList;
                    ((HomeActivity) activity).topicsModelList = mainFeedParser.getTopicModelList();
                    ((HomeActivity) activity).moreLinksModelList = mainFeedParser.getMoreLinkModelList();
                    ((HomeActivity) activity).alertBannerModel = mainFeedParser.getAlertBannerModelData();
                    if (isHomePageFragment) {
                        ((HomeActivity) activity).notificationTopicList = mainFeedParser.getNotificationTopicList();
                    }
                    ((HomeActivity) activity).loadDrawerNavigationData();
                    ((HomeActivity) activity).setIconVisible();

                    // On refresh, the live-alert fragment is reloaded only when the list has items
                    // and the fragment is visible. The first-load path reloads it unconditionally.
                    if (isFragmentVisible) {
                        if (assetsFeedList.size() > 0) {
                            refreshView();
                            ((HomeActivity) activity).loadLiveAlertFragment(mainFeedParser.getAlertBannerModelData());
                        } else {
                            showErrorEmptyMessage(getString(R.string.noContentAvailable));
                        }
                    }
                } else {
                    // A failed refresh only stops the spinner and clears the flag. The previously
                    // shown feed and models stay in place.
                    isPullToRefresh = false;
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.setRefreshing(false);
                    }
                }
            }
        }
    }

    @Override
    public void getAudioResponse(NewAssetModel newAssetModel, View view) {
        // Audio taps reuse the common player entry point with the asset's resource URL.
        videoPlaer(newAssetModel.getResourceUrl(), view);
    }

    /*-----------------video and audio play
     * method
     * --------*/
    public void videoPlaer(String videoUrl, final View mp3HolderView) {
        // Other playback is stopped before the URL is checked, so even an empty URL ends whatever
        // was playing.
        stopSleepMode();
        stopPlaybackImmediately();
        rotationOFF();
        // The literal text "null" is treated like an empty URL, since it can arrive as a string
        // from the feed.
        if (videoUrl.equalsIgnoreCase("") || videoUrl.equalsIgnoreCase("null")) {
            utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, this);
            return;
        }
        // Tapping a different audio item, compared by guid tag, stops the current one first.
        // Tapping the same item does not. A missing tag becomes the string "null" through
        // String.valueOf.
        if (audioGuid != null && !audioGuid.equalsIgnoreCase(String.valueOf(mp3HolderView.getTag(R.string.mp3AudioGuid)))) {
            stopPlayingMp3();
        }
        audioGuid = String.valueOf(mp3HolderView.getTag(R.string.mp3AudioGuid));
        mp3DataHolder = mp3HolderView;
        // Any audio load still in flight is cancelled, so an older URL cannot start after a newer
        // tap.
        if (loadingAudioUrl != null) {
            loadingAudioUrl.cancel(true);
        }
        seekBarGlobal = (SeekBar) mp3DataHolder.getTag(R.string.audioSeekBar);
        audioTotalDuration = (TextView) mp3DataHolder.getTag(R.string.audioTotalDuration);
        playPauseButton = (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause);
        audioTitle = String.valueOf(mp3DataHolder.getTag(R.string.mp3AudioTitle));
        progressBarOnMp3 = (ProgressBar) mp3DataHolder.getTag(R.string.audioProgressBar);
        mCanTriggerStop = false;
        /**
         * if mp3 already playing then
         */

        if (mediaPlayer != null) {
            loadingAudioUrl = new LoadingAudioUrl(videoUrl, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar), (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
            loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            videoOverLayOnTop.setVisibility(View.VISIBLE);
        } else {
            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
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
                // Any missing breaking-news entry or asset lands in the catch and hides the
                // breaking-news area.
                if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video")) {
                    breakingNewsVisibility(true);
                } else {
                    breakingNewsVisibility(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                breakingNewsVisibility(false);
            }
            breakingNewsRestrictionForScroll = 5;
            // All listeners are registered before LoadingAudioUrl starts preparing, so completion,
            // buffering and error events are not missed.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            SeekBar seekBarLocal = (SeekBar) mp3DataHolder.getTag(R.string.audioSeekBar);
            seekBarLocal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    if (mediaPlayer != null) {
                        if (fromUser) {
                            mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                            // The seek bar position is treated as a percentage of the duration,
                            // with integer division first. For example, 245,050 ms / 100 = 2450,
                            // then × 40 = 98,000 ms, so the last 50 ms are lost.
                            int changeValue = (mediaFileLengthInMilliseconds / 100) * seekBar.getProgress();
                            mediaPlayer.seekTo(changeValue);
                            // When a user seeks while offline and audio is playing, the spinner is
                            // shown and the alert handler is signalled after 15 seconds.
                            if (!utility.checkInternetConnection()) {
                                if (mediaPlayer.isPlaying()) {
                                    progressBarOnMp3.setVisibility(View.VISIBLE);
                                    new Handler().postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 15000);
                                }
                            }
                        }
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            mp3Duration = (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar);
            // This tag must hold an Integer. A null tag throws on unboxing.
            mCurrentActiveVideoItem = (Integer) (mp3DataHolder.getTag(R.string.mp3PlayerPosition));
            // The stop trigger is enabled only after the holder's views and position are wired. It
            // stays false on the reuse path above.
            mCanTriggerStop = true;
            // param[0] - url
            // param[1] - media player
            // param[2] - time duration
            // param[3] - play pause bar
            loadingAudioUrl = new LoadingAudioUrl(videoUrl, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar), (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
            loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int i) {
        // Secondary (buffered) progress is updated only while playing and while the value is still
        // below the bar's maximum.
        if (i < seekBarGlobal.getMax() && mp.isPlaying()) {
            seekBarGlobal.setSecondaryProgress(i);
        }
    }

    /*------------------------Method to call when mp3 completed---------------------------------------*/
    @Override
    public void onCompletion(MediaPlayer mPlayer) {
        try {
            gettingError = false;

            // Both times are compared in whole seconds. For example, a duration of 125,900 ms and
            // a position of 125,100 ms both give 125, so this counts as a normal finish.
            int totalDuration = mPlayer.getDuration() / 1000;
            int currentPosition = mPlayer.getCurrentPosition() / 1000;

            // finishing early while offline means the stream broke, not that the audio ended
            if (!utility.checkInternetConnection()) {
                if (currentPosition < totalDuration) {
                    onError(mPlayer, 1, 1);
                    return;
                }
            }

            // This clears every pending callback on the shared handler, not only those posted by
            // the audio path.
            handler.removeCallbacksAndMessages(null);
            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionComplete), audioTitle, 2, 2, 1.0f);
            isAudioCompleted = true;

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        // reset() returns the player to its idle state. It runs after the duration and position
        // have been read above, and also runs when the offline early-finish branch did not return.
        mPlayer.reset();
        mp3ResumeFlag = false;

        try {
            // The UI reset is in its own try block, so a missing view here does not skip the reset
            // of the player above.
            seekBarGlobal.setProgress(0);
            playPauseButton.setBackgroundResource(R.drawable.play_small);
            videoOverLayOnTop.setVisibility(View.VISIBLE);
            audioDuration.setVisibility(View.INVISIBLE);
            audioTotalDuration.setVisibility(View.INVISIBLE);

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // A player that is still playing is stopped, and the user sees the connection message.
        if (mp.isPlaying()) {
            stopPlayingMp3();
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
        } else if (!mp.isPlaying() && !utility.checkInternetConnection()) {
            mHandlerErrorForMp3.removeCallbacksAndMessages(null);
            progressBarOnMp3.setVisibility(View.VISIBLE);
            mHandlerErrorForMp3 = new Handler();
            handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 3000);
        } else {
            // gettingError is cleared on every completion, so the no-content dialog appears only
            // when the flag was set elsewhere.
            if (gettingError) {
                utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, this);
            }
            stopPlayingMp3();

        }
        // Returning true tells MediaPlayer the error was handled, so it does not call onCompletion
        // afterwards.
        return true;
    }

    /*--------------------interface to get video click response--------------*/
    @Override
    public void getVideoResponse(NewAssetModel newAssetModel, View VideoPlayerHolder, String fromLayout) {

        Log.e("Video", "Video");
        // Only the "fromPinned" source uses the pinned-content player. Every other source goes to
        // the general video player.
        if (fromLayout.equalsIgnoreCase("fromPinned")) {
            playPinnedVideos(newAssetModel, VideoPlayerHolder);
        } else {
            playVideos(newAssetModel, VideoPlayerHolder);
        }
    }

}
