package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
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
import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.interfaceCallback.SignInClickListener;
import com.zallerio.basecode.interfaceCallback.SignUpListener;
import com.zallerio.basecode.interfaceCallback.VideoClickListener;
import com.zallerio.basecode.model.AssestModel;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.MoreLinksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.SwipeDataModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.playerPresenter.FavouritePresenter;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.RequestVolley;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.SampleVideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.customView.CustomGridLayoutManager;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import java.util.ArrayList;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    public static int continueBlockPosition;
    public static MediaPlayer mediaPlayer;
    public static NewAssetModel newAssetModelPlayer;
    private final String TAG = "HomePageFragment";
    private final int INTERNET_ERROR = 0;
    private final int PLAYER_ERROR = 1;
    private final int NOTIFICATION_SLIDER = 3;
    private final Handler handler = new Handler();
    private boolean isFragmentVisible;
    private ArrayList<SavedResult> favoriteList;
    private ArrayList<SavedResult> favoriteMainList;
    private SharedPreferences sharedPref;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private View mp3DataHolder;
    private boolean isRefreshCalled;
    private boolean newsToKnowFlag = false;
    private SettingZipcodeListener settingZipcodeListener;
    private Activity activity;
    private DataBaseHandler dataBaseHandler;
    private WindowManager windowManager;
    //Ui elements
    private RelativeLayout newsToKnow;
    private TextView newsToKnowText;
    private RelativeLayout videoFirstImageLayoutParant;
    private ImageView videoFirstImg;
    private ImageView videoOverLayOnTop;
    private RelativeLayout videoViewLayout;
    private RelativeLayout pinnedVerticleVideoView;
    private RelativeLayout adViewStickyContainer;
    private LinearLayout mAdViewLayout;
    private FrameLayout floatVideoContainer;
    private FrameLayout mVideoFloatContainer;
    private Button ivScrollToTop;
    private Button btnCloseStickyAd;
    private boolean isStickyAdClose = false;
    private CountDownTimer countDownTimer;
    private DisableRecyclerView mRecyclerView;
    private DisableRecyclerView horizontalScrollView;
    private RelativeLayout bottomBarLayout;
    private CardView cvBreakingNewsVideoHolder;
    private CardView cvImageThumbnailContainer;
    private boolean flagMp3Mute = false;
    private String buildAdsUrl = "";
    private boolean isPullToRefresh = false;
    private boolean isAudioCompleted = false;
    private RelativeLayout parentTop;
    private boolean isHomePageFragment;
    private NewBreakingNewsModel newBreakingNewsModel;
    private RelativeLayout mainViewContainer;
    private TextView tvEmptyViewMsg;
    private WeatherDataModel weatherDataModel;
    private String userId;
    private View layoutView;
    private ArrayList<AssestModel> mainFeedList;
    private RelativeLayout dividerLayout;
    private FrameLayout fragmentContainer;
    //Break News Controller
    private RelativeLayout breakingNewsLayout;
    private RelativeLayout breakingNewsVideoView;
    private TextView breakingText;
    private boolean changedVideoMode = false;
    private Handler mHandlerErrorForMp3 = new Handler();
    //Managers
    private UtilityClass utility;
    private SetUpModel setUpModel;
    private LinearLayoutManager mLayoutManager;
    private CustomGridLayoutManager layoutManagerHorizontal;
    private VideoPlayerModel videoPlayerModel;
    //Curent Playing video
    private View mCurrentPlayArea;
    private VideoFragment mItemsFragment;
    private AudioManager audioManager;
    private BreakingNewsAdapter breakingNewsAdapter;
    private ViewPager breakingNewsViewPager;
    private ImageView playPauseBtn;
    private boolean mp3ResumeFlag = false;
    private String mp3URL = "";
    private float index;
    private float Top;
    private float mDensity;
    private float mMoveDeltaX;
    private float mMoveDeltaY;
    private float mOriginalHeight;
    private float mOriginalWidth;
    private int flatThemeVideoHeight;
    private int pinnedVideoHeight;
    private int pinnedVideoWidth;
    private int topVideoViewHeight;
    private float horizontalPositionOfRecyclerView = 0;
    private float horizontalOffSet = 0;
    private float verticalPositionOfRecyclerView = 0;
    private float verticalOffSet = 0;
    private boolean sleepAfterResumeMp3 = false;
    private boolean restrictOnFBShareStopMp3 = false;
    private ImageView ivSpeakerIcon;
    private ArrayList<BlocksModel> assetsFeedList;
    private ArrayList<NewAssetModel> newPinnedValidMediaList;
    private SeekBar seekBarGlobal;
    private TextView audioDuration;
    private TextView audioTotalDuration;
    private ProgressBar progressBarOnMp3;
    private ProgressBar progressBar;
    private TextView mp3Duration;
    /**
     * Duration of the current audio in milliseconds.
     */
    private int mediaFileLengthInMilliseconds; // this value contains the song duration in milliseconds. Look at getDuration() method in MediaPlayer class
    private NewPinedContentModel newPinedContentModel;
    private RelativeLayout relativeLayoutViewGroup;
    private int countMedia = 0;
    private int breakingNewsRestrictionForScroll = 0;
    private SwipeRefreshLayout pullToRefreshLayout;
    private boolean orientationStatus = false;
    private FavouritePresenter presenter;
    private String audioTitle = "";
    private String audioGuid = "";
    private ArrayList<SwipeDataModel> swipeListClosedOpen = new ArrayList<>();
    private int videoLoadingTextSize = 0;
    ImageView playPauseButton;
    private LoadingAudioUrl loadingAudioUrl;
    private int videoAdsInterval = 0;
    public int videoAdsCounter = 0;
    private int positionHolder = -1;
    private int positionHolderTopic = -1;
    //Notification
    private NotificationTopicModel notificationTopicModel;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {


        private int totalDy;

        @Override
        public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // In landscape the idle state resets nothing, in line with onScrolled, which returns
            // early in landscape.
            if (getScreenOrientation() != Configuration.ORIENTATION_LANDSCAPE) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // At rest the float container's current Y translation is stored as the new
                    // base, so the next drag moves relative to where it stopped.
                    mOriginalHeight = mVideoFloatContainer.getTranslationY();
                    totalDy = 0;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }

            // While orientationStatus is set, scroll events change nothing: no button visibility,
            // no float movement, no playback stop.
            if (orientationStatus) {
                return;
            }

            try {
                addedPositionOnRecyclerView(recyclerView);
            } catch (Exception e) {

            }
            if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
                SampleVideoPlayer.mMediaController.hide();
            }
            try {
                if (dy < 0) {
                    scrollUpDown = true;
                } else if (dy > 0) {
                    scrollUpDown = false;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            int top = 0;
            int topVideoViewHeight = 0;

            try {
                // The || binds loosest, so first-visible position 0 alone hides the scroll-to-top
                // button; position 1 hides it only when the first block's first asset is a banner
                // or native ad. An empty list or null type throws and leaves visibility as it was.
                if (assetsFeedList.get(0).getNewAssetList().get(0).getType() != null && (assetsFeedList.get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("bannerAds") || assetsFeedList.get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("nativeAds")) && (mLayoutManager.findFirstVisibleItemPosition()) == 1 || (mLayoutManager.findFirstVisibleItemPosition()) == 0) {
                    ivScrollToTop.setVisibility(View.INVISIBLE);

                    // Shows the pinned "news to know" bar only when pinned media exists and the
                    // first pinned item has a non-empty title; a null model or empty list throws
                    // and is caught below.
                    if (countMedia > 0 && (newPinedContentModel.getPinnecContentList().get(0).getTitle().length() > 0))
                        newsToKnow.setVisibility(View.VISIBLE);

                } else {
                    ivScrollToTop.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Height of the first attached child minus 7dp, rounded to pixels: at density 3.0
                // that is 7*3+0.5 = 21.5, cast to 21 px. This local shadows the field of the same
                // name, and it stays 0 when no child is attached.
                topVideoViewHeight = recyclerView.getChildAt(0).getHeight() - (int) (7 * mDensity + 0.5f);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Below position 0 the pinned bar and divider are hidden; at position 0 the top offset
            // of the first visible child is kept for the check that follows.
            if (countMedia >= 1) {
                if ((mLayoutManager.findFirstVisibleItemPosition()) == 0) {
                    View firstVisibleView = recyclerView.getChildAt(mLayoutManager.findFirstVisibleItemPosition());
                    if (firstVisibleView != null) {
                        top = firstVisibleView.getTop();
                    }

                } else {
                    newsToKnow.setVisibility(View.GONE);
                    dividerLayout.setVisibility(View.GONE);
                }


            }

            // totalDy sums dy since the last idle state; onScrollStateChanged resets it to 0, so
            // the float container moves by the distance of the current gesture only.
            totalDy = totalDy + dy;

            mMoveDeltaY = -totalDy;
            startMoveFloatContainer(false);

            // The top item counts as gone once its top edge is above the list by more than its
            // height less 7dp, e.g. top -500 with height 480 gives -20 < 0. In changed video mode
            // this tears down audio, video and the player container.
            if (changedVideoMode && ((top + topVideoViewHeight) < 0)) {
                stopPlayingMp3();
                if (mItemsFragment != null && mItemsFragment.isVideoPlaying())
                    mItemsFragment.stopVideoPlay();
                if (mCurrentPlayArea != null) {
                    mCurrentPlayArea.setVisibility(View.VISIBLE);
                }
                mItemsFragment = null;
                fragmentContainer.removeAllViews();
                mCanTriggerStop = false;
                // Unlike the null-checked call above, this dereferences mCurrentPlayArea directly
                // and throws when it is null.
                mCurrentPlayArea.setVisibility(View.VISIBLE);

                rotationOFF();


            }

            // When the breaking-news restriction is the notification slider, or a share has
            // stopped audio, scrolling never resets swiped rows or stops playback.
            if (breakingNewsRestrictionForScroll == NOTIFICATION_SLIDER)
                return;

            if (restrictOnFBShareStopMp3)
                return;

            // Reset swiped rows that have scrolled out of view
            try {
                if (swipeListClosedOpen.size() > 0) {
                    for (int i = 0; i < swipeListClosedOpen.size(); i++) {
                        int positionItem = swipeListClosedOpen.get(i).getPositionItem();
                        if (positionItem >= mLayoutManager.findFirstVisibleItemPosition() &&
                                positionItem <= mLayoutManager.findLastVisibleItemPosition()) {

                        } else {
                            if (swipeListClosedOpen.get(i).getSwipeLayout().getOffset() != 0) {
                                swipeListClosedOpen.get(i).getSwipeLayout().animateReset();
                            }
                            // Removing at i shifts the next entry into slot i, and i++ then skips
                            // it; a skipped row is only checked again on a later scroll event.
                            swipeListClosedOpen.remove(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

            // While the first item is visible and pinned media plays in changed video mode, the
            // off-screen stop below is skipped so the pinned player keeps running.
            if (newPinnedValidMediaList != null && newPinnedValidMediaList.size() > 0 && changedVideoMode && mLayoutManager.findFirstVisibleItemPosition() == 0) {

                    return;
            }
            }catch (Exception e){
                e.printStackTrace();
            }


            // mCurrentActiveVideoItem starts at -1, which is always below the first visible
            // position, so with no active item this branch runs on every scroll and stops any
            // audio.
            if (mCurrentActiveVideoItem < mLayoutManager.findFirstVisibleItemPosition() || mCurrentActiveVideoItem > mLayoutManager.findLastVisibleItemPosition()) {
                //Active item is off screen, stop playback
                stopPlayingMp3();
                rotationOFF();

                // mCanTriggerStop guards the full teardown so it runs once; it is set false here
                // and must be set true again elsewhere before another stop can happen.
                if (mCanTriggerStop && breakingNewsRestrictionForScroll != NOTIFICATION_SLIDER) {
                    stopPlayingMp3();
                    if (mItemsFragment != null && mItemsFragment.isVideoPlaying())
                        mItemsFragment.stopVideoPlay();
                    if (mCurrentPlayArea != null) {
                        mCurrentPlayArea.setVisibility(View.VISIBLE);
                    }
                    mItemsFragment = null;
                    fragmentContainer.removeAllViews();
                    mCanTriggerStop = false;
                    stopPlaybackImmediately();
                    rotationOFF();
                }


            }


        }
    };
    /**
     * Starts true so the first time an active item scrolls off screen, the full teardown runs.
     */
    private boolean mCanTriggerStop = true;
    private int playingVideoPositionInList;
    /**
     * Initial beacon value 15.
     */
    private int beacon = 15;
    public RequestVolley requestVolley;
    public String feedUrl;
    public FeedList feedList;
    private float horizontalTouchPointStart;
    private float verticalTouchPointStart;
    private float verticalTouchPointEnd;
    private float horizontalTouchPointEnd;
    private boolean gettingError = false;
    private boolean scrollUpDown;
    private int mCurrentActiveVideoItem = -1;
    private int firstVisibleItemIndex;
    private boolean flag25 = false;
    private boolean flag50 = false;
    private boolean flag75 = false;
    private int totalItemCount;
    private int visibleItemCount;


    public HomePageFragment() {


    }

    /**
     * Builds the home-page variant, which takes its feed data directly. Fields are assigned on the
     * instance instead of through arguments, so they are not restored when the system recreates
     * the fragment.
     */
    public static HomePageFragment newInstance(ArrayList<BlocksModel> assetsFeedList, SetUpModel setUpModel, NewBreakingNewsModel newBreakingNewsModel, WeatherDataModel weatherDataModel, ArrayList<AssestModel> mainFeedList, NewPinedContentModel newPinedContentModel, SettingZipcodeListener settingZipcodeListener) {
        HomePageFragment fragment = new HomePageFragment();
        fragment.newPinedContentModel = newPinedContentModel;
        fragment.assetsFeedList = assetsFeedList;
        fragment.setUpModel = setUpModel;
        fragment.isHomePageFragment = true;
        fragment.weatherDataModel = weatherDataModel;
        fragment.mainFeedList = mainFeedList;
        fragment.newBreakingNewsModel = newBreakingNewsModel;
        fragment.settingZipcodeListener = settingZipcodeListener;
        return fragment;
    }

    /**
     * Builds the non-home variant, which only keeps the feed URL from the link; the feed lists
     * stay null. A null moreLink throws here.
     */
    public static HomePageFragment newInstance(MoreLinksModel moreLink, SetUpModel setUpModel, SettingZipcodeListener settingZipcodeListener) {
        HomePageFragment fragment = new HomePageFragment();
        fragment.isHomePageFragment = false;
        fragment.feedUrl = moreLink.getFeedUrl();
        fragment.setUpModel = setUpModel;
        fragment.settingZipcodeListener = settingZipcodeListener;
        return fragment;
    }

    /**
     * Only INTERNET_ERROR messages are handled; others are ignored. When there is no connection,
     * audio is stopped and a one-button dialog with request code 111 is shown. Either way the
     * audio loading spinner is hidden.
     */
    private Handler alertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == INTERNET_ERROR) {
                try {
                    if (!utility.checkInternetConnection()) {
                        stopPlayingMp3();
                        utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, HomePageFragment.this);
                        progressBarOnMp3.setVisibility(View.GONE);
                    } else {
                        progressBarOnMp3.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
