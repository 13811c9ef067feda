package com.zallerio.basecode.view.fragments;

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
import com.zallerio.basecode.view.activities.HomeActivity;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {


    ImageView playPauseButton;
    private View layoutView, mp3DataHolder;
    public String feedUrl;
    private Activity activity;
    private SwipeRefreshLayout pullToRefreshLayout;
    private SetUpModel setUpModel;
    private NewBreakingNewsModel newBreakingNewsModel;
    private ArrayList<BlocksModel> assetsFeedList;
    private UtilityClass utility;
    private WeatherDataModel weatherDataModel;
    private boolean isFragmentVisible, isRefreshCalled;
    private LoadingAudioUrl loadingAudioUrl;
    private SeekBar seekBarGlobal;
    private TextView audioDuration, audioTotalDuration;
    private ProgressBar progressBarOnMp3;
    private ImageView videoOverLayOnTop;
    private int mediaFileLengthInMilliseconds;
    private NewPinedContentModel newPinedContentModel;
    private int mCurrentActiveVideoItem;
    private boolean mCanTriggerStop;
    private int breakingNewsRestrictionForScroll;
    private final Handler handler = new Handler();
    private boolean gettingError;
    private Handler mHandlerErrorForMp3;
    private boolean isHomePageFragment;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private boolean isPullToRefresh;
    private boolean isAudioCompleted;
    private boolean mp3ResumeFlag;
    private String audioTitle, audioGuid;
    private TextView mp3Duration;
    public static MediaPlayer mediaPlayer;
    private int videoAdsInterval;
    public int videoAdsCounter;
    private ArrayList<AssestModel> mainFeedList;
    private Handler alertHandler;


    @Override
    public void onNetworkResponse(String result, boolean error, String type, boolean isRefresh) {
        // Responses are matched to this fragment by comparing the request type with feedUrl,
        // ignoring case. Responses for any other URL are ignored.
        if (type != null && type.equalsIgnoreCase(feedUrl)) {
            if (!isRefresh) {
                if (!error) {

                    try {
                        // A missing or non-numeric interval from the previous setup model becomes
                        // 0. The counter is reset on every full load, so ad spacing restarts from
                        // the top of the feed.
                        videoAdsInterval = Integer.parseInt(setUpModel.getVideoAdInterval());
                    } catch (Exception e) {
                        e.printStackTrace();
                        videoAdsInterval = 0;
                    }

                    videoAdsCounter = 0;

                    // If the result is not valid JSON, a null object is passed on to the parser.
                    JSONObject childObject = null;
                    try {
                        childObject = new JSONObject(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MainFeedParser mainFeedParser = new MainFeedParser(childObject);
                    newBreakingNewsModel = mainFeedParser.getNewBreakingNewsData();
                    setUpModel = mainFeedParser.getSetUpModelData();
                    newPinedContentModel = mainFeedParser.getNewPinnedData();
                    assetsFeedList = mainFeedParser.getBlockFeedList();
                    mainFeedList = mainFeedParser.getOriginalFeedList();
                    weatherDataModel = mainFeedParser.getWeatherModelData();

                    // The banner ad display mode picks the allocation strategy. "assets" and
                    // "blocks" are compared ignoring case, and any other value, including an empty
                    // one, falls through to the block-list allocation. This dereferences
                    // setUpModel before the null check below.
                    if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")) {
                        assetsFeedList = utility.adsAllocatedonList(assetsFeedList, setUpModel, newBreakingNewsModel, newPinedContentModel);
                    } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("blocks")) {
                        assetsFeedList = utility.adsAllocatedOnFeedListBlock(newBreakingNewsModel, newPinedContentModel, assetsFeedList, setUpModel);
                    } else {
                        assetsFeedList = utility.adsAllocatedOnBlockList(assetsFeedList, setUpModel);
                    }


                    // The null check only returns while the fragment is visible. When it is
                    // hidden, execution continues and the activity fields are still assigned.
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
                    // The notification topic list is only pushed to the activity from the home
                    // page instance, so other instances of this fragment leave the activity's list
                    // unchanged.
                    if (isHomePageFragment)
                        ((HomeActivity) activity).notificationTopicList = mainFeedParser.getNotificationTopicList();
                    ((HomeActivity) activity).loadDrawerNavigationData();
                    ((HomeActivity) activity).setIconVisible();
                    ((HomeActivity) activity).loadLiveAlertFragment(mainFeedParser.getAlertBannerModelData());

                    // An empty or null block list after ad allocation shows the no-content message
                    // instead of building the view.
                    if (isFragmentVisible ) {
                        if (assetsFeedList != null && assetsFeedList.size() > 0) {
                            setUpFragmentView(layoutView);
                        } else {
                            showErrorEmptyMessage(getString(R.string.noContentAvailable));
                        }
                    }


                } else {
                    if (isFragmentVisible ) {
                        showErrorEmptyMessage(getString(R.string.noContentAvailable));
                    }
                }
            } else {
                // The refresh path parses the same way as the initial load but does not recompute
                // the video ad interval or counter. It also sets isRefreshCalled and calls
                // refreshView instead of setUpFragmentView.
                if (!error) {

                    JSONObject childObject = null;
                    try {
                        childObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    isRefreshCalled = true;


                    MainFeedParser mainFeedParser = new MainFeedParser(childObject);
                    newBreakingNewsModel = mainFeedParser.getNewBreakingNewsData();
                    newPinedContentModel = mainFeedParser.getNewPinnedData();
                    setUpModel = mainFeedParser.getSetUpModelData();
                    assetsFeedList = mainFeedParser.getBlockFeedList();
                    weatherDataModel = mainFeedParser.getWeatherModelData();
                    mainFeedList = mainFeedParser.getOriginalFeedList();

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
                    if (isHomePageFragment)
                        ((HomeActivity) activity).notificationTopicList = mainFeedParser.getNotificationTopicList();
                    ((HomeActivity) activity).loadDrawerNavigationData();
                    ((HomeActivity) activity).setIconVisible();



                    if (isFragmentVisible) {
                        // Unlike the initial load, this branch calls size() without a null check,
                        // so it relies on the parser returning a list. The live alert fragment is
                        // only reloaded here when the list has content.
                        if (assetsFeedList.size() > 0) {
                            refreshView();
                            ((HomeActivity) activity).loadLiveAlertFragment(mainFeedParser.getAlertBannerModelData());
                        } else {
                            showErrorEmptyMessage(getString(R.string.noContentAvailable));
                        }
                    }

                } else {
                    // On a failed refresh, only the pull-to-refresh spinner is cleared. The models
                    // from the previous successful load stay in place.
                    isPullToRefresh = false;
                    if (pullToRefreshLayout != null)
                        pullToRefreshLayout.setRefreshing(false);

                }
            }
        }
    }


    @Override
    public void getAudioResponse(NewAssetModel newAssetModel, View view) {
        videoPlaer(newAssetModel.getResourceUrl(), view);
    }

    public void videoPlaer(String streamUrl, View TempView) {

        stopSleepMode();
        stopPlaybackImmediately();
        rotationOFF();



        // The literal text "null" is treated the same as an empty URL, so a stringified null from
        // the feed never reaches the player.
        if (streamUrl.equalsIgnoreCase("") || streamUrl.equalsIgnoreCase("null")) {
            utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, HomePageFragment.this);
            return;
        }


        // Tapping a different item, identified by its GUID tag, stops the current track first.
        // Re-tapping the same item keeps its state.
        if (audioGuid != null && !audioGuid.equalsIgnoreCase(String.valueOf(TempView.getTag(R.string.mp3AudioGuid)))) {
            stopPlayingMp3();

        }
        audioGuid = String.valueOf(TempView.getTag(R.string.mp3AudioGuid));
        mp3DataHolder = TempView;

        // Any audio preparation still in flight is cancelled, so only the most recent request
        // prepares the shared player.
        if (loadingAudioUrl != null)
            loadingAudioUrl.cancel(true);

        seekBarGlobal = (SeekBar) TempView.getTag(R.string.audioSeekBar);
        audioTotalDuration = (TextView) TempView.getTag(R.string.audioTotalDuration);
        playPauseButton = (ImageView) TempView.getTag(R.string.mp3PlayPause);
        audioTitle = String.valueOf(TempView.getTag(R.string.mp3AudioTitle));
        progressBarOnMp3 = (ProgressBar) TempView.getTag(R.string.audioProgressBar);
        mCanTriggerStop = false;

        // When a player already exists, it is reused for the new stream and the listeners and seek
        // bar are left as they were. Only the first play creates a player and wires them up.
        if (mediaPlayer != null) {

            loadingAudioUrl = new LoadingAudioUrl(streamUrl, mediaPlayer, (TextView) TempView.getTag(R.string.mp3SeekBar), (ImageView) TempView.getTag(R.string.mp3PlayPause));
            loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            videoOverLayOnTop.setVisibility(View.VISIBLE);
        } else {
            // The connectivity check only applies when a new player is about to be created.
            if (!utility.checkInternetConnection()) {


                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, HomePageFragment.this);
                return;
            }
            if (progressBarOnMp3 != null)
                progressBarOnMp3.setVisibility(View.INVISIBLE);

            turnOffBackGroundMusic();

            if (pullToRefreshLayout != null)
                pullToRefreshLayout.setRefreshing(false);

            stopPlayingMp3();


            try {
                if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video")) {
                    breakingNewsVisibility(true);
                } else {
                    breakingNewsVisibility(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                breakingNewsVisibility(false);
            }
            // This suppresses breaking-news scroll handling while audio starts. The value 5 is
            // read elsewhere.
            breakingNewsRestrictionForScroll = 5;


            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnCompletionListener(HomePageFragment.this);
            mediaPlayer.setOnBufferingUpdateListener(HomePageFragment.this);
            mediaPlayer.setOnErrorListener(HomePageFragment.this);

            seekBarGlobal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mediaPlayer != null) {
                        if (fromUser) {
                            mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                            // Integer arithmetic divides first, so the seek target is (duration /
                            // 100) * progress, which treats the seek bar as 0..100 percent.
                            // Example: 215,000 ms / 100 = 2150, and progress 40 gives 86,000 ms.
                            // Up to 99 ms of precision is dropped per step.
                            int currentPosition = mediaFileLengthInMilliseconds / 100 * seekBar.getProgress();
                            mediaPlayer.seekTo(currentPosition);
                            if (!utility.checkInternetConnection()) {

                                if (mediaPlayer.isPlaying()) {
                                    progressBarOnMp3.setVisibility(View.VISIBLE);
                                    new Handler().postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 15000);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });


            mp3Duration = (TextView) TempView.getTag(R.string.mp3SeekBar);
            // The cast assumes the view always carries an Integer position tag. A missing tag
            // would throw a NullPointerException when unboxed.
            mCurrentActiveVideoItem = (Integer) TempView.getTag(R.string.mp3PlayerPosition);
            // This is set to true only after the player and its views are fully bound for a fresh
            // player.
            mCanTriggerStop = true;

            loadingAudioUrl = new LoadingAudioUrl(streamUrl, mediaPlayer, (TextView) TempView.getTag(R.string.mp3SeekBar), (ImageView) TempView.getTag(R.string.mp3PlayPause));
            loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int i) {

        // Buffer percentage is shown only while playing and when below the seek bar maximum, so a
        // full buffer at 100 never replaces the last shown value.
        if (i < seekBarGlobal.getMax() && mp.isPlaying()) {
            seekBarGlobal.setSecondaryProgress(i);
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            gettingError = false;
            // Both values are truncated to whole seconds before they are compared, so a stop
            // within the last second of the track counts as a normal finish.
            int disureation = mp.getDuration() / 1000;
            int currentPostion = mp.getCurrentPosition() / 1000;
            // Offline with the position short of the duration means the stream ran dry rather than
            // reaching the end. The event is routed to onError and the return skips both the
            // completion analytics and the reset below.
            if (!utility.checkInternetConnection()) {
                if (currentPostion < disureation) {
                    onError(mp, 1, 1);
                    return;
                }
            }
            handler.removeCallbacksAndMessages(null);
            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionComplete), audioTitle, 2, 2, 1.0f);
            isAudioCompleted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This reset runs even if the analytics block above threw, so the player is always
        // returned to its idle state once playback has completed.
        mp.reset();
        mp3ResumeFlag = false;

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
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        if (mp.isPlaying()) {

            stopPlayingMp3();
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, HomePageFragment.this);

        } else if (!mp.isPlaying()) {
            // When offline and not playing, the error is treated as a stall. The spinner is shown
            // and an alert is posted after 3 seconds, with no immediate dialog.
            if (!utility.checkInternetConnection()) {
                mHandlerErrorForMp3.removeCallbacksAndMessages(null);
                progressBarOnMp3.setVisibility(View.VISIBLE);
                mHandlerErrorForMp3 = new Handler();
                handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 3000);
            } else {

                // The no-content dialog is shown only if an earlier error set gettingError.
                // onCompletion clears it.
                if (gettingError)
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, HomePageFragment.this);

                stopPlayingMp3();
            }
        }
        return true;
    }


    @Override
    public void getVideoResponse(NewAssetModel newAssetModel, View view, String whichFrom) {
        Log.e("Video","Video");
        // Pinned content is routed by the literal "fromPinned", compared ignoring case. Every
        // other source goes to the regular video flow.
        if (whichFrom.equalsIgnoreCase("fromPinned"))
            playPinnedVideos(newAssetModel, view);
        else
            playVideos(newAssetModel, view);
    }

}
