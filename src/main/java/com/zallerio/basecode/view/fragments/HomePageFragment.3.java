package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.zallerio.basecode.R;
import com.zallerio.basecode.adapter.BreakingNewsAdapter;
import com.zallerio.basecode.database.DataBaseHandler;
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
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.NetworkStateReceiver;
import com.zallerio.basecode.utility.RequestVolley;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import java.util.ArrayList;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener,
        VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener,
        NotificationCliclListener {

    public RequestVolley requestVolley;
    public FeedList feedList;
    private DisableRecyclerView mRecyclerView;
    private NewPinedContentModel newPinedContentModel;
    private NewBreakingNewsModel newBreakingNewsModel;
    private SetUpModel setUpModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private View mCurrentPlayArea;
    public static MediaPlayer mediaPlayer;
    private String mp3URL;
    private boolean mp3ResumeFlag;
    private boolean isAudioCompleted;
    private AudioManager audioManager;
    private VideoFragment mItemsFragment;
    private boolean mCanTriggerStop;
    private String audioTitle;
    private ImageView playPauseBtn;
    private ProgressBar progressBar;
    private ImageView ivSpeakerIcon;
    private Button ivScrollToTop;
    private TextView tvEmptyViewMsg;
    private SwipeRefreshLayout pullToRefreshLayout;
    private TextView mp3Duration;
    private TextView audioDuration;
    private TextView audioTotalDuration;
    private RelativeLayout mainViewContainer;
    private TextView newsToKnowText;
    private RelativeLayout newsToKnow;
    private RelativeLayout dividerLayout;
    private LinearLayoutManager mLayoutManager;
    private View mp3DataHolder;
    private SeekBar seekBarGlobal;
    private LoadingAudioUrl loadingAudioUrl;
    private int countMedia;
    private float verticalPositionOfRecyclerView;
    private float verticalOffSet;
    private DataBaseHandler dataBaseHandler;
    private ArrayList<SavedResult> favoriteMainList;
    private WindowManager windowManager;
    private TextView breakingText;
    private CardView cvBreakingNewsVideoHolder;
    private RelativeLayout videoFirstImageLayoutParant;
    private ImageView videoFirstImg;
    private ImageView videoOverLayOnTop;
    private float mDensity;
    private Activity activity;
    public String feedUrl;
    private ArrayList<BlocksModel> assetsFeedList;
    private ArrayList<NewAssetModel> newPinnedValidMediaList;
    private RelativeLayout parentTop;
    private RelativeLayout breakingNewsLayout;
    private ViewPager breakingNewsViewPager;
    private BreakingNewsAdapter breakingNewsAdapter;
    private CountDownTimer countDownTimer;
    private RelativeLayout breakingNewsVideoView;
    private CardView cvImageThumbnailContainer;
    private FrameLayout fragmentContainer;
    private boolean isHomePageFragment;
    private RelativeLayout pinnedVerticleVideoView;
    private ProgressBar progressBarOnMp3;
    private UtilityClass utility;
    private final Handler handler;
    private boolean isPullToRefresh;
    private boolean sleepAfterResumeMp3;
    private boolean restrictOnFBShareStopMp3;
    private int positionHolder;
    private int positionHolderTopic;
    private RecyclerView.OnScrollListener mOnScrollListener;

    public void setCountDownTimer() {
        // Any previous timer is cancelled first; otherwise two timers would both advance the pager
        // and pages would skip.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Long.MAX_VALUE makes the timer effectively endless; it ticks every 5000 ms and each tick
        // advances the breaking-news pager by one page.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 5000) {
            public void onTick(long millisUntilFinished) {
                // On the last page the pager jumps back to page 0 without animation, so the
                // carousel loops instead of stopping at the end.
                if (breakingNewsViewPager.getCurrentItem() == (breakingNewsAdapter.getCount() - 1))
                    breakingNewsViewPager.setCurrentItem(0);
                else
                    breakingNewsViewPager.setCurrentItem(breakingNewsViewPager.getCurrentItem() + 1, true);
            }

            @Override
            public void onFinish() {
                // Restarts the same timer if it ever finishes, so auto-advance continues for as
                // long as the timer is not cancelled.
                countDownTimer.start();
            }
        }.start();
    }

    private void cancelTimer() {
        Log.e("CANCEL", "CANCEl");
        // Nulling the field after cancelling lets later calls tell "no timer" apart from
        // "cancelled timer".
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void BreakingNewsClicked(NewAssetModel assetModel) {
        // Only link and link_photo assets with a non-empty URL open the article page; the literal
        // text "null" counts as no URL.
        if ((assetModel.getType().equalsIgnoreCase("link_photo") || assetModel.getType().equalsIgnoreCase("link")) &&
                !(assetModel.getUrl().equalsIgnoreCase("null")) && !(assetModel.getUrl().equalsIgnoreCase(""))) {
            Intent intent = new Intent(getActivity(), ArticleDetailPage.class);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("assestModel", assetModel);
            // The current scroll position is recorded before leaving, so the feed can be restored
            // when this screen is shown again.
            addedPositionOnRecyclerView(mRecyclerView);
                activity.startActivityForResult(intent, 1);
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assetModel.getUuid(), assetModel.getTitle());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", "" + requestCode);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHomePageFragment) {
            Constants.pageType = 0;
        } else {
            Constants.pageType = 4;
        }
        NetworkStateReceiver.isScreenOn = true;
        // Audio that was playing when the screen went to sleep is reloaded from its URL on resume,
        // because the old player state is not reused.
        if (mediaPlayer != null && VideoFragment.sleepHomeStatusMp3) {
            // An empty URL means there is nothing to reload, so the rest of onResume is skipped,
            // including the pinned-row refresh below.
            if (mp3URL.equalsIgnoreCase("")) {
                return;
            }
            sleepAfterResumeMp3 = true;
            // Any audio load still running is cancelled so it cannot race the new load started
            // below.
            if (loadingAudioUrl != null)
                loadingAudioUrl.cancel(true);

            VideoFragment.sleepHomeStatusMp3 = false;
            seekBarGlobal = (SeekBar) mp3DataHolder.getTag(R.string.audioSeekBar);
            // mCanTriggerStop is cleared before stopPlaybackImmediately is called, so this reset
            // is not reported as a user stop.
            mCanTriggerStop = false;
            stopPlaybackImmediately();
            // stopPlaybackImmediately may release the shared player, so it is checked again before
            // a new load is started.
            if (mediaPlayer != null) {
                loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar),
                        (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
                loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }
        restrictOnFBShareStopMp3 = false;
        try {
            // -1 means no position was recorded; otherwise only the rows that may have changed
            // while away are rebound.
            if (positionHolder > -1) {
                mRecyclerView.getAdapter().notifyItemChanged(positionHolder);
            }
            if (positionHolderTopic > -1) {
                mRecyclerView.getAdapter().notifyItemChanged(positionHolderTopic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: views are bound in initiateComponent before anything reads them, pinned
     * media is counted before the pinned label's visibility is decided, and the adapter is set
     * before the saved scroll position is restored.
     */
    private void setUpFragmentView(View view) {
        mainViewContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tvEmptyViewMsg.setVisibility(View.GONE);
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setWeatherRightSide();
        }
        initiateComponent(view);
        checkValidPinnedAvailable();
        setNewsToKnowHideShow();
        settingVideoConfiguration();
        setUpBreakingNews();
        setUpPinedLabel();
        callingAssetsFeedList();
        setFirstScrollPosition();
        stickyAdHandler();
    }

    private void callingAssetsFeedList() {
        // A new adapter is built on each setup, and the recycled views of the old one are cleared
        // so no holder of a different layout is reused.
        feedList = new FeedList(assetsFeedList, newPinnedValidMediaList, this, favoriteMainList);
        mRecyclerView.getRecycledViewPool().clear();
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setHasFixedSize(true);
        // Stable ids must be enabled before setAdapter; RecyclerView throws if this is changed
        // once the adapter has observers.
        feedList.setHasStableIds(true);
        mRecyclerView.setAdapter(feedList);
        pullToRefreshLayout.setRefreshing(false);
    }

    private void setFirstScrollPosition() {
        // The scroll position is restored only when HomeActivity already holds a home fragment,
        // which means a saved position is available.
        if (HomeActivity.homePageFragment != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager != null) {
                manager.scrollToPositionWithOffset((int) verticalPositionOfRecyclerView, (int) verticalOffSet);
            }
        }
    }

    private void setNewsToKnowHideShow() {
        // The "news to know" bar needs at least one pinned media item and a first pinned title
        // that is neither empty nor the literal "null".
        if (countMedia >= 1 && newPinedContentModel != null && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("") &&
                !(newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null"))) {
            newsToKnow.setVisibility(View.VISIBLE);
        } else {
            newsToKnow.setVisibility(View.GONE);
        }
    }

    private void breakingNewsVisibility(boolean isVideoPresent) {
        try {
            if (isVideoPresent) {
                cvBreakingNewsVideoHolder.setVisibility(View.VISIBLE);
                videoFirstImageLayoutParant.setVisibility(View.VISIBLE);
                videoFirstImg.setVisibility(View.VISIBLE);
                videoOverLayOnTop.setVisibility(View.VISIBLE);
            } else {
                cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                videoFirstImageLayoutParant.setVisibility(View.GONE);
                videoFirstImg.setVisibility(View.GONE);
                videoOverLayOnTop.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initiateComponent(View view) {
        // Binds every view and listener and must run before any method that touches these fields.
        rotationOFF();
        breakingNewsVideoView = (RelativeLayout) view.findViewById(R.id.breakingNewsFloatVideo);
        pinnedVerticleVideoView = (RelativeLayout) view.findViewById(R.id.pinned_verticle_list);
        infliteLayout(pinnedVerticleVideoView);
        breakingText = (TextView) view.findViewById(R.id.breaking_text);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(activity);
        dataBaseHandler = new DataBaseHandler(getActivity());
        mDensity = getResources().getDisplayMetrics().density;
        ivScrollToTop = (Button) view.findViewById(R.id.ivBackToTop);
        ivScrollToTop.setTypeface(AppController.getInstance().latoRegular);
        mRecyclerView = (DisableRecyclerView) view.findViewById(R.id.recycler_view);
        newsToKnow = (RelativeLayout) view.findViewById(R.id.news_to_know);
        dividerLayout = (RelativeLayout) view.findViewById(R.id.deviderLayout);
        newsToKnowText = (TextView) view.findViewById(R.id.news_to_know_text);
        cvBreakingNewsVideoHolder = (CardView) view.findViewById(R.id.cvBreakingNewsVideoHolder);
        videoFirstImageLayoutParant = (RelativeLayout) view.findViewById(R.id.videoFirstImglayout);
        videoFirstImg = (ImageView) view.findViewById(R.id.videoFirstImg);
        videoOverLayOnTop = (ImageView) view.findViewById(R.id.videoOverLayOnTop);
        videoOverLayOnTop.setOnClickListener(this);
        breakingNewsLayout = (RelativeLayout) view.findViewById(R.id.breaking_news_layout);
        parentTop = (RelativeLayout) view.findViewById(R.id.parenttop);
        breakingNewsViewPager = (ViewPager) view.findViewById(R.id.breakingNewsViewPager);
        pullToRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefreshLayout);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Refresh only when online and no audio or video is playing
        pullToRefreshLayout.setOnRefreshListener(() -> {
            isPullToRefresh = true;
            // Refreshing while a video or MP3 is playing would rebuild the list under the player,
            // so the gesture is cancelled and the spinner is hidden instead.
            if (utility.checkInternetConnection() && (mItemsFragment == null || !mItemsFragment.isVideoPlaying()) && (mediaPlayer == null || !mediaPlayer.isPlaying())) {
                // No request is made while the screen is off; in that case the spinner stays and
                // isPullToRefresh stays true.
                if (NetworkStateReceiver.isScreenOn) {
                    requestVolley.getDataFromServer(feedUrl, feedUrl, true);
                    // Topic feeds are tracked as a topic screen view; the main index feed is not.
                    if(!feedUrl.equalsIgnoreCase("https://www.newspaper.example/zallerio/index.json")) {
                        try {
                            googleAnalyticsMethods.googleAnalyticScreenTrack("Topic:" + HomeActivity.topicName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                isPullToRefresh = false;
                pullToRefreshLayout.setRefreshing(false);
            }
        });
        try {
            pullToRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.transparentBG));
            // The spinner color is chosen to contrast with the configured background text mode;
            // any parse failure keeps the default colors.
            if (setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                pullToRefreshLayout.setColorSchemeResources(R.color.applicationLightTextColor);
            } else {
                pullToRefreshLayout.setColorSchemeResources(R.color.applicationDarkTextColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivScrollToTop.setOnClickListener(view1 -> {
            mRecyclerView.smoothScrollToPosition(0);
            ivScrollToTop.setVisibility(View.INVISIBLE);
        });

    }

    private void setUpPinedLabel() {
        try {
            if (newPinedContentModel != null) {
                newsToKnowText.setTypeface(AppController.getInstance().latoRegular);
                try {
                    // A background color that will not parse falls back to the default pinned
                    // colors rather than leaving the bar unstyled.
                    newsToKnow.setBackgroundColor(Color.parseColor(newPinedContentModel.getPinnecContentList().get(0).getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    newsToKnow.setBackgroundColor(getResources().getColor(R.color.pinnedContentBackgroundDefault));

                }
                try {
                    newsToKnowText.setTextColor(Color.parseColor(newPinedContentModel.getPinnecContentList().get(0).getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    newsToKnowText.setTextColor(getResources().getColor(R.color.pinnedContentTextColorDefault));
                }
                if (countMedia >= 1 && newPinedContentModel != null && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase
                        ("") && !(newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null"))) {
                    newsToKnow.setVisibility(View.VISIBLE);
                    newsToKnowText.setText(newPinedContentModel.getPinnecContentList().get(0).getTitle());
                } else if (newPinedContentModel != null) {
                    newsToKnowText.setText(newPinedContentModel.getPinnecContentList().get(0).getTitle());
                    newsToKnow.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops both MP3 and inline video playback and restores the thumbnails and play buttons to
     * their idle state.
     */
    public void stopPlayingMp3() {
        if (mediaPlayer != null) {
            mp3ResumeFlag = false;
            try {
                // The stop event is reported only for audio the user interrupted; audio that
                // played to the end was already reported as complete. The position is sent in
                // whole seconds.
                if (!isAudioCompleted) {
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio),
                            getString(R.string.analyticsActionStop), audioTitle, 2, 3, (mediaPlayer.getCurrentPosition() / 1000));
                }


                audioDuration.setVisibility(View.INVISIBLE);
                audioTotalDuration.setVisibility(View.INVISIBLE);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (loadingAudioUrl != null)
                loadingAudioUrl.cancel(true);

            // Pending seek-bar updates are removed before the player is released so no callback
            // touches a released MediaPlayer.
            handler.removeCallbacksAndMessages(null);
            try {
                seekBarGlobal.setProgress(0);
                playPauseBtn.setBackgroundResource(R.drawable.play_small);
                ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                mp3Duration.setText("");
                audioDuration.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // stop, reset and release are called in that order, and the static field is nulled, so
            // other screens sharing it see that no player exists.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }
        if (mCurrentPlayArea != null) {
            mCurrentPlayArea.setVisibility(View.VISIBLE);
        }
        if (cvImageThumbnailContainer != null) {
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
        }
        mItemsFragment = null;
        mCanTriggerStop = false;
        stopPlaybackImmediately();
        try {
            fragmentContainer.removeAllViews();
            // The breaking-news video card is shown again only when the first asset of the first
            // breaking item is a video; a missing list falls through to the catch and hides the
            // card.
            if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video")) {
                breakingNewsVisibility(true);
            } else {
                breakingNewsVisibility(false);
            }
            if (playPauseBtn != null)
                playPauseBtn.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            breakingNewsVisibility(false);
        }

    }

}
