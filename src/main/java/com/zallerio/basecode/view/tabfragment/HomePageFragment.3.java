package com.zallerio.basecode.view.tabfragment;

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
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;
import com.zallerio.basecode.view.tabactivity.HomeActivity;
import com.zallerio.basecode.view.tabadapter.BreakingNewsAdapter;
import java.util.ArrayList;

/**
 * Home and topic feed screen. It hosts the feed list, the rotating breaking news pager and the
 * pinned label, and owns the shared static audio player and the inline video fragment. Audio,
 * video and pull-to-refresh are kept from running over each other.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse,
        DialogButtonPressResponse, AudioClickListener, VideoClickListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SignInClickListener,
        RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {

    public RequestVolley requestVolley;
    private Activity activity;
    private SetUpModel setUpModel;
    private NewBreakingNewsModel newBreakingNewsModel;
    private NewPinedContentModel newPinedContentModel;
    public static MediaPlayer mediaPlayer;

    private RelativeLayout dividerLayout, mainViewContainer;

    private ImageView videoFirstImg;

    private TextView tvEmptyViewMsg, breakingText, newsToKnowText;
    private ProgressBar progressBar;

    private ArrayList<BlocksModel> assetsFeedList;
    private ArrayList<SavedResult> favoriteMainList;
    private ArrayList<NewAssetModel> newPinnedValidMediaList;

    private BreakingNewsAdapter breakingNewsAdapter;

    private RelativeLayout breakingNewsVideoView;
    private ImageView ivSpeakerIcon;

    private ImageView playPauseBtn, videoOverLayOnTop;
    private TextView mp3Duration, audioDuration, audioTotalDuration;
    private View mp3DataHolder;
    private RelativeLayout pinnedVerticleVideoView;

    private AudioManager audioManager;
    public String feedUrl;
    private WindowManager windowManager;
    private FrameLayout fragmentContainer;

    private VideoFragment mItemsFragment;
    private boolean mCanTriggerStop;
    private View mCurrentPlayArea;
    public FeedList feedList;
    private CountDownTimer countDownTimer;

    private DataBaseHandler dataBaseHandler;

    private LinearLayoutManager mLayoutManager;
    private int positionHolder, positionHolderTopic;
    private DisableRecyclerView mRecyclerView;
    private UtilityClass utility;
    private float mDensity;
    private boolean isHomePageFragment;

    private SwipeRefreshLayout pullToRefreshLayout;

    private RelativeLayout breakingNewsLayout;
    private CardView cvBreakingNewsVideoHolder;
    private RelativeLayout videoFirstImageLayoutParant, parentTop;
    private RelativeLayout newsToKnow;
    private Button ivScrollToTop;
    private ViewPager breakingNewsViewPager;
    private final Handler handler;
    private RecyclerView.OnScrollListener mOnScrollListener;

    public void setCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Rotates the breaking news pager every 5 seconds, wrapping back to the first page
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 5000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // On the last page, jump back to page 0 without animation. Otherwise advance one
                // page with animation, for example 2 -> 3 of 4 pages, then 3 -> 0.
                if (breakingNewsViewPager.getCurrentItem() == breakingNewsAdapter.getCount() - 1) {
                    breakingNewsViewPager.setCurrentItem(0);
                } else {
                    breakingNewsViewPager.setCurrentItem(breakingNewsViewPager.getCurrentItem() + 1, true);
                }
            }

            @Override
            public void onFinish() {
                // Restarts the same timer so the rotation would continue even if the duration ran
                // out.
                countDownTimer.start();
            }

        }.start();
    }

    /**
     * Nulling the field as well as cancelling means setCountDownTimer() always builds a fresh
     * timer afterwards.
     */
    private void cancelTimer() {
        Log.e("CANCEL", "CANCEl");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Order matters. initiateComponent() binds the views that the later setup steps write to. The
     * adapter is attached before the saved scroll position is restored, so the restore has items
     * to land on.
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

    /**
     * A new adapter is built on every call. The recycled view pool is cleared so holders made for
     * the previous adapter are not handed to this one. Up to 20 off-screen rows are kept bound,
     * and stable ids let the list keep rows steady across data changes.
     */
    private void callingAssetsFeedList() {
        feedList = new FeedList(assetsFeedList, newPinnedValidMediaList, this, favoriteMainList);
        mRecyclerView.getRecycledViewPool().clear();
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setHasFixedSize(true);
        feedList.setHasStableIds(true);
        mRecyclerView.setAdapter(feedList);
        // Ends the spinner started by pull-to-refresh once the new list is in place.
        pullToRefreshLayout.setRefreshing(false);
    }
    /**
     * Restores the row and pixel offset saved in verticalPositionOfRecyclerView and
     * verticalOffSet. The restore is skipped when HomeActivity holds no home fragment.
     */
    private void setFirstScrollPosition() {
        if (HomeActivity.homePageFragment != null) {
            LinearLayoutManager llManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (llManager != null) {
                llManager.scrollToPositionWithOffset((int) verticalPositionOfRecyclerView, (int) verticalOffSet);
            }
        }
    }
    /**
     * The pinned label shows only when at least one pinned media item is valid and the first
     * pinned title is neither blank nor the literal text "null" (any case).
     */
    private void setNewsToKnowHideShow() {
        if (countMedia >= 1 && newPinedContentModel != null && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("") && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null")) {
            newsToKnow.setVisibility(View.VISIBLE);
        } else {
            newsToKnow.setVisibility(View.GONE);
        }
    }
    /**
     * The card, image frame, thumbnail and overlay are always shown or hidden together, so the
     * floating breaking-news video area never appears half drawn.
     */
    private void breakingNewsVisibility(boolean showVideoPlayer) {
        try {
            if (showVideoPlayer) {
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
        rotationOFF();
        breakingNewsVideoView = view.findViewById(R.id.breakingNewsFloatVideo);
        pinnedVerticleVideoView = view.findViewById(R.id.pinned_verticle_list);
        // The pinned vertical list is inflated before the other lookups, as soon as its container
        // is found.
        infliteLayout(pinnedVerticleVideoView);

        breakingText = view.findViewById(R.id.breaking_text);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        googleAnalyticsMethods = new GoogleAnalyticsMethods(getActivity());
        dataBaseHandler = new DataBaseHandler(getActivity());

        mDensity = getResources().getDisplayMetrics().density;

        ivScrollToTop = view.findViewById(R.id.ivBackToTop);
        ivScrollToTop.setTypeface(AppController.getInstance().latoRegular);

        mRecyclerView = view.findViewById(R.id.recycler_view);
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

        pullToRefreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // A refresh is refused, and the spinner stopped at once, when there is no connection or
        // when inline video or audio is playing, so reloading the feed never cuts off playback.
        // With the screen off, nothing is requested here and the spinner is left running.
        pullToRefreshLayout.setOnRefreshListener(() -> {

            isPullToRefresh = true;
            if (utility.checkInternetConnection()) {
                if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                    isPullToRefresh = false;
                    pullToRefreshLayout.setRefreshing(false);
                } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    isPullToRefresh = false;
                    pullToRefreshLayout.setRefreshing(false);
                } else {
                    if (NetworkStateReceiver.isScreenOn) {
                        requestVolley.getDataFromServer(feedUrl, feedUrl, true);
                        // Only feeds other than the default index feed are tracked as topic
                        // screens, labelled with the current topic name.
                        if (!feedUrl.equalsIgnoreCase("https://www.newsfeed.example/zallerio/index.json")) {
                            try {
                                googleAnalyticsMethods.googleAnalyticScreenTrack("Topic:" + HomeActivity.topicName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
            // The spinner colour follows the configured text theme. Any value other than "light"
            // gets the dark colour.
            if (setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                pullToRefreshLayout.setColorSchemeResources(R.color.applicationLightTextColor);
            } else {
                pullToRefreshLayout.setColorSchemeResources(R.color.applicationDarkTextColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The button hides itself once tapped. The scroll listener is what can show it again.
        ivScrollToTop.setOnClickListener(view1 -> {
            mRecyclerView.smoothScrollToPosition(0);
            ivScrollToTop.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Colours come from the first pinned item. When a colour string is missing or cannot be
     * parsed, the default pinned colours are used instead.
     */
    private void setUpPinedLabel() {
        try {
            if (newPinedContentModel != null) {
                newsToKnowText.setTypeface(AppController.getInstance().latoRegular);
                try {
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

                if (countMedia >= 1 && newPinedContentModel != null && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("") && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null")) {
                    newsToKnow.setVisibility(View.VISIBLE);
                    newsToKnowText.setText(newPinedContentModel.getPinnecContentList().get(0).getTitle());
                } else {
                    if (newPinedContentModel != null) {
                        newsToKnowText.setText(newPinedContentModel.getPinnecContentList().get(0).getTitle());
                        // INVISIBLE rather than GONE keeps the label's space in the layout, while
                        // setNewsToKnowHideShow() uses GONE.
                        newsToKnow.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tears down all playback: it reports the stop, resets the audio controls, releases the shared
     * player and then stops any inline video. Afterwards mediaPlayer is null, and the next play
     * has to create a new player.
     */
    public void stopPlayingMp3() {
        if (mediaPlayer != null) {
            mp3ResumeFlag = false;
            try {
                // A stop event is sent only for audio that did not play to the end. The position
                // is sent in whole seconds, so 90500 ms is sent as 90.
                if (!isAudioCompleted) {
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionStop), audioTitle, 2, 3, mediaPlayer.getCurrentPosition() / 1000);
                }
                audioDuration.setVisibility(View.INVISIBLE);
                audioTotalDuration.setVisibility(View.INVISIBLE);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any pending URL load is cancelled so it cannot start the player after it has been
            // released.
            if (loadingAudioUrl != null) {
                loadingAudioUrl.cancel(true);
            }
            // Removes every queued progress update so none touches the controls or the player
            // after release.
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

            // The player is stopped, reset and released in that order, then set to null so no
            // later check sees a released player.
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
        // With the fragment reference gone and mCanTriggerStop cleared, scroll callbacks do not
        // try to stop playback a second time.
        mItemsFragment = null;
        mCanTriggerStop = false;
        stopPlaybackImmediately();
        try {
            fragmentContainer.removeAllViews();
            // The floating breaking-news video area comes back only when the first breaking item's
            // first asset is a video. Any failure while checking leaves it hidden.
            if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video")) {
                breakingNewsVisibility(true);
            } else {
                breakingNewsVisibility(false);
            }
            if (playPauseBtn != null) {
                playPauseBtn.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            breakingNewsVisibility(false);
        }

    }

    @Override
    public void BreakingNewsClicked(NewAssetModel newAsset) {
        // Only link and link_photo assets with a usable URL open the article page. The list
        // position is recorded first so it can be restored on return, and request code 1 routes
        // the result back through the activity.
        if ((newAsset.getType().equalsIgnoreCase("link_photo") || newAsset.getType().equalsIgnoreCase("link")) && !newAsset.getUrl().equalsIgnoreCase("null") && !newAsset.getUrl().equalsIgnoreCase("")) {
            Intent intent = new Intent(getActivity(), ArticleDetailPage.class);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("assestModel", newAsset);
            addedPositionOnRecyclerView(mRecyclerView);
            activity.startActivityForResult(intent, 1);
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + newAsset.getUuid(), newAsset.getTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Constants.pageType is set to 0 for the home feed and to 4 for a topic feed.
        if (isHomePageFragment) {
            Constants.pageType = 0;
        } else {
            Constants.pageType = 4;
        }

        NetworkStateReceiver.isScreenOn = true;
        // Resumes audio that was paused when the screen slept. If no audio URL was stored, nothing
        // resumes and the row refresh below is skipped as well.
        if (mediaPlayer != null && VideoFragment.sleepHomeStatusMp3) {
            if (mp3URL.equalsIgnoreCase("")) {
                return;
            }
            sleepAfterResumeMp3 = true;

            if (loadingAudioUrl != null) {
                loadingAudioUrl.cancel(true);
            }
            // The flag is cleared before reloading so a later resume does not start the audio a
            // second time.
            VideoFragment.sleepHomeStatusMp3 = false;
            seekBarGlobal = (SeekBar) mp3DataHolder.getTag(R.string.audioSeekBar);
            mCanTriggerStop = false;
            stopPlaybackImmediately();
            if (mediaPlayer != null) {
                // The seek bar, time label and play button are read back from the tags on the
                // audio row, so the reload drives the same controls the user last saw.
                loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar), (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
                loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        restrictOnFBShareStopMp3 = false;
        try {
            // Rebinds the rows whose state may have changed on another screen. A value of -1 means
            // there is no such row.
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

    private boolean mp3ResumeFlag, sleepAfterResumeMp3, restrictOnFBShareStopMp3;
    private CardView cvImageThumbnailContainer;

    private SeekBar seekBarGlobal;
    private String mp3URL;
    private LoadingAudioUrl loadingAudioUrl;
    private boolean isPullToRefresh;
    private String audioTitle;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private ProgressBar progressBarOnMp3;

    private boolean isAudioCompleted;
    private float verticalPositionOfRecyclerView, verticalOffSet;
    private int countMedia;

}
