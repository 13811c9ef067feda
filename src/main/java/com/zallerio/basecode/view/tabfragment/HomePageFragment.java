package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.SharedPreferences;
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

import androidx.cardview.widget.CardView;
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
import com.zallerio.basecode.view.tabadapter.BreakingNewsAdapter;
import java.util.ArrayList;

/**
 * this is the main class of the HomePage
 */
public class HomePageFragment extends Fragment implements View.OnClickListener,
        PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse,
        DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener
        , MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner
        , BreakingNewsClickListener, NotificationCliclListener {
    private final String TAG = "HomePageFragment";
    public String feedUrl;
    public FeedList feedList;
    private SwipeRefreshLayout pullToRefreshLayout;
    private DisableRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FrameLayout fragmentContainer;
    private FrameLayout floatVideoContainer;
    private RelativeLayout relativeLayoutViewGroup;
    private FrameLayout mVideoFloatContainer;
    private Activity activity;
    private View layoutView;
    private ArrayList<SavedResult> favoriteList;
    private ArrayList<BlocksModel> assetsFeedList;
    private UtilityClass utility;
    private DataBaseHandler dataBaseHandler;
    private NewBreakingNewsModel newBreakingNewsModel;
    private BreakingNewsAdapter breakingNewsAdapter;
    private ViewPager breakingNewsViewPager;
    public RequestVolley requestVolley;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private RelativeLayout breakingNewsVideoView;
    private TextView breakingText;
    private RelativeLayout breakingNewsLayout;
    private RelativeLayout mainViewContainer;
    private Button ivScrollToTop;
    private SetUpModel setUpModel;
    private RelativeLayout newsToKnow;
    private TextView newsToKnowText;
    private int firstVisibleItemIndex;
    private int pinnedVideoHeight;
    private int pinnedVideoWidth;
    private RelativeLayout pinnedVerticleVideoView;
    private ImageView videoFirstImg;
    private ImageView videoOverLayOnTop;
    private DisableRecyclerView horizontalScrollView;
    private CustomGridLayoutManager layoutManagerHorizontal;
    private int topVideoViewHeight;
    private boolean isFragmentVisible;
    private CardView cvBreakingNewsVideoHolder;
    private VideoPlayerModel videoPlayerModel;

    private RelativeLayout videoFirstImageLayoutParant;
    private TextView tvEmptyViewMsg;
    private float Top;
    private RelativeLayout parentTop;
    private float horizontalTouchPointStart;
    private float horizontalTouchPointEnd;
    private float verticalTouchPointEnd;
    private float verticalTouchPointStart;

    private boolean isRefreshCalled;
    private boolean isHomePageFragment;
    private boolean isPullToRefresh = false;
    private RelativeLayout videoViewLayout;
    private int totalItemCount;
    private int visibleItemCount;
    private boolean scrollUpDown;


    private SharedPreferences sharedPref;


    private FavouritePresenter presenter;
    private RelativeLayout bottomBarLayout, dividerLayout;
    private float mMoveDeltaX;
    private int flatThemeVideoHeight;
    private int playingVideoPositionInList;

    private WindowManager windowManager;
    private float mDensity, mMoveDeltaY;

    private VideoFragment mItemsFragment;


    private final int INTERNET_ERROR = 0;
    private final int PLAYER_ERROR = 1;
    private final int NOTIFICATION_SLIDER = 3;
    private float mOriginalWidth;
    private float mOriginalHeight;
    /**
     * -1 means no list item currently owns playback.
     */
    private int mCurrentActiveVideoItem = -1;
    private View mCurrentPlayArea;
    /**
     * -1 means no position is held.
     */
    private int positionHolder = -1;
    /**
     * -1 means no topic position is held.
     */
    private int positionHolderTopic = -1;

    /**
     * Cleared after one off-screen stop so the teardown is not repeated for the same item.
     */
    private boolean mCanTriggerStop = true;
    public static int continueBlockPosition;

    private boolean changedVideoMode = false;
    private NewPinedContentModel newPinedContentModel;
    /**
     * When this equals NOTIFICATION_SLIDER (3), scroll-driven resets and stops are suppressed.
     */
    private int breakingNewsRestrictionForScroll = 0;
    private String userId;
    private int countMedia = 0;
    private boolean newsToKnowFlag = false;
    private final Handler handler = new Handler();


    private ArrayList<NewAssetModel> newPinnedValidMediaList;
    private NotificationTopicModel notificationTopicModel;


    private ProgressBar progressBar;
    private ProgressBar progressBarOnMp3;
    private SeekBar seekBarGlobal;
    private Button btnCloseStickyAd;
    private ImageView ivSpeakerIcon;
    private TextView audioDuration, audioTotalDuration, mp3Duration;
    private int mediaFileLengthInMilliseconds; // this value contains the song duration in milliseconds. Look at getDuration() method in MediaPlayer class
    /**
     * Static, so one player instance is shared by every instance of this fragment.
     */
    public static MediaPlayer mediaPlayer;
    private boolean flagMp3Mute = false;
    private boolean gettingError = false;
    private int notificationPosition;
    private AudioManager audioManager;

    private boolean orientationStatus = false;
    private String buildAdsUrl = "";

    private ArrayList<SavedResult> favoriteMainList;
    private ImageView playPauseBtn;
    ImageView playPauseButton;
    private View mp3DataHolder;


    private boolean isStickyAdClose = false;
    private RelativeLayout adViewStickyContainer;
    private LinearLayout mAdViewLayout;
    private CardView cvImageThumbnailContainer;
    private int videoLoadingTextSize = 0;
    private int videoAdsInterval = 0;
    public int videoAdsCounter = 0;


    /**
     * Static, so the asset being played is shared across fragment instances.
     */
    public static NewAssetModel newAssetModelPlayer;
    private CountDownTimer countDownTimer;
    private LoadingAudioUrl loadingAudioUrl;
    private Handler mHandlerErrorForMp3 = new Handler();

    private SettingZipcodeListener settingZipcodeListener;

    /**
     * Builds the home tab from preloaded feed, setup, weather, pinned and breaking-news data. Sets
     * isHomePageFragment to true.
     */
    public static HomePageFragment newInstance(ArrayList<BlocksModel> assetsFeedList, SetUpModel setUpModel,
                                               NewBreakingNewsModel newBreakingNewsModel, WeatherDataModel weatherDataModel, ArrayList<AssestModel> assestModel, NewPinedContentModel newPinedContentModel, SettingZipcodeListener settingZipcodeListener) {

        HomePageFragment fragment = new HomePageFragment();
        fragment.newPinedContentModel = newPinedContentModel;
        fragment.assetsFeedList = assetsFeedList;
        fragment.setUpModel = setUpModel;
        fragment.isHomePageFragment = true;
        fragment.weatherDataModel = weatherDataModel;
        fragment.mainFeedList = assestModel;
        fragment.newBreakingNewsModel = newBreakingNewsModel;
        fragment.settingZipcodeListener = settingZipcodeListener;
        return fragment;
    }

    /**
     * Builds a secondary tab that loads its feed from the link's feed URL. None of the home-only
     * models are set, so code using them must tolerate null.
     */
    public static HomePageFragment newInstance(MoreLinksModel moreLinks, SetUpModel setUpModel, SettingZipcodeListener settingZipcodeListener) {
        HomePageFragment fragment = new HomePageFragment();
        fragment.isHomePageFragment = false;
        fragment.feedUrl = moreLinks.getFeedUrl();
        fragment.setUpModel = setUpModel;
        fragment.settingZipcodeListener = settingZipcodeListener;

        return fragment;
    }


    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int totalDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Orientation value 2 is treated as landscape. Scroll tracking only runs in the other
            // orientation, and onScrolled returns early on the same check.
            if (getScreenOrientation() != 2) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling goes idle, the float container's current translation is
                    // stored and the scroll accumulator is zeroed. The next drag then measures
                    // from 0 again.
                    mOriginalHeight = mVideoFloatContainer.getTranslationY();
                    totalDy = 0;
                }

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView,
                               int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (getScreenOrientation() == 2) {
                return;
            }

            if (orientationStatus) {
                return;
            }

            // Failures while recording the list position are swallowed, so they never break scroll
            // handling.
            try {
                addedPositionOnRecyclerView(recyclerView);
            } catch (Exception e) {

            }


            // Any shown player controller is hidden while the list scrolls.
            if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing())
                SampleVideoPlayer.mMediaController.hide();
            try {
                // dy equal to 0 leaves scrollUpDown at its previous value.
                if (dy < 0) {
                    scrollUpDown = true;
                } else if (dy > 0) {
                    scrollUpDown = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // with an ad as first block, the second row still counts as the top of the list
                if (assetsFeedList.get(0).getNewAssetList().get(0).getType() != null
                        && (assetsFeedList.get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("bannerAds") || assetsFeedList.get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("nativeAds"))
                        && mLayoutManager.findFirstVisibleItemPosition() == 1
                        || mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    ivScrollToTop.setVisibility(View.INVISIBLE);

                    // The "news to know" bar is shown at the top only when pinned media exists and
                    // the first pinned item has a non-empty title. A null model or empty list
                    // throws and is caught below.
                    if (countMedia > 0 && newPinedContentModel.getPinnecContentList().get(0).getTitle().length() > 0) {
                        newsToKnow.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivScrollToTop.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            int marginHeight;
            try {

                // Bottom margin of the first child: its height less 7dp rounded to pixels. With
                // mDensity 3.0 that is 7 * 3 + 0.5 = 21.5, cast to 21, so a 600px child gives 579.
                // If there is no child the value falls back to 0.
                marginHeight = recyclerView.getChildAt(0).getHeight() - (int) (7 * mDensity + 0.5f);
            } catch (Exception e) {
                e.printStackTrace();
                marginHeight = 0;
            }

            int firstVisiableChildView = 0;

            // countMedia counts pinned media. Without it, the first child's top offset stays 0 for
            // the stop check further down.
            if (countMedia >= 1) {


                if (mLayoutManager.findFirstVisibleItemPosition() == 0) {

                    // getChildAt takes an index among attached children, not an adapter position.
                    // It is used only when the first visible position is 0, so both mean the same
                    // row.
                    View firstChild = recyclerView.getChildAt(mLayoutManager.findFirstVisibleItemPosition());
                    if (firstChild != null)
                        firstVisiableChildView = firstChild.getTop();


                } else {
                    newsToKnow.setVisibility(View.GONE);
                    dividerLayout.setVisibility(View.GONE);
                }

            }


            // totalDy sums every dy since the last idle state and is reset to 0 when scrolling
            // stops. mMoveDeltaY is its negation, so the float container moves against the scroll
            // direction.
            totalDy += dy;
            mMoveDeltaY = -totalDy;
            startMoveFloatContainer(false);

            // Stops any audio or floating video once the first row's bottom, minus the 7dp margin,
            // has scrolled above the list top. Here changedVideoMode means playback is tied to the
            // pinned top item, not to mCurrentActiveVideoItem.
            if (changedVideoMode && firstVisiableChildView + marginHeight < 0) {
                stopPlayingMp3();
                if (mItemsFragment != null) {
                    if (mItemsFragment.isVideoPlaying()) {
                        mItemsFragment.stopVideoPlay();
                    }
                }
                if (mCurrentPlayArea != null) {
                    mCurrentPlayArea.setVisibility(View.VISIBLE);
                }

                mItemsFragment = null;
                fragmentContainer.removeAllViews();
                mCanTriggerStop = false;
                mCurrentPlayArea.setVisibility(View.VISIBLE);
                rotationOFF();
            }

            // While the notification slider restriction is active, the swipe reset and the video
            // visibility checks below are skipped.
            if (breakingNewsRestrictionForScroll == NOTIFICATION_SLIDER) {
                return;

            }


            // While this flag is set, scrolling does not reset swiped rows or stop playback.
            if (restrictOnFBShareStopMp3) {
                return;
            }

            // reset swiped rows that scrolled out of view
            try {
                if (swipeListClosedOpen.size() > 0) {
                    for (int i = 0; i < swipeListClosedOpen.size(); i++) {

                        int position = swipeListClosedOpen.get(i).getPositionItem();

                        // A swiped row counts as off screen when its adapter position lies outside
                        // the first to last visible range. An open row is animated back to offset
                        // 0 before it leaves the tracking list.
                        if (position < mLayoutManager.findFirstVisibleItemPosition() || position > mLayoutManager.findLastVisibleItemPosition()) {

                            if (swipeListClosedOpen.get(i).getSwipeLayout().getOffset() != 0) {
                                swipeListClosedOpen.get(i).getSwipeLayout().animateReset();
                            }
                            // Removing inside an index loop shifts the next element into slot i,
                            // and i++ then skips it. That entry is checked again on a later scroll
                            // event.
                            swipeListClosedOpen.remove(i);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            //video visibility check on scroll

            try {
                // While the pinned media plays in the top item and that item is still the first
                // visible row, the off-screen stop check below is skipped.
                if (newPinnedValidMediaList != null && newPinnedValidMediaList.size() > 0 && changedVideoMode && mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // mCurrentActiveVideoItem starts at -1. That is always below the first visible
            // position, so this branch runs whenever nothing is marked active.
            if (mCurrentActiveVideoItem < mLayoutManager.findFirstVisibleItemPosition() || mCurrentActiveVideoItem > mLayoutManager.findLastVisibleItemPosition()) {

                stopPlayingMp3();
                rotationOFF();


                // mCanTriggerStop is cleared after the teardown, so the full stop runs once per
                // activation rather than on every scroll event while the item stays off screen.
                if (mCanTriggerStop && breakingNewsRestrictionForScroll != NOTIFICATION_SLIDER) {
                    stopPlayingMp3();
                    if (mItemsFragment != null) {
                        if (mItemsFragment.isVideoPlaying()) {
                            mItemsFragment.stopVideoPlay();
                        }
                    }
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
     * Handles only INTERNET_ERROR messages. If there is no connection, audio is stopped and a
     * single-button dialog with request code 111 is shown. The mp3 progress bar is hidden in both
     * cases.
     */
    private Handler alertHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == INTERNET_ERROR) {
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


    private ArrayList<AssestModel> mainFeedList;
    private WeatherDataModel weatherDataModel;


    // Media Player
    private float index;
    private boolean mp3ResumeFlag = false;
    private boolean isAudioCompleted = false;
    /**
     * Each flag marks that its progress mark has already been logged, so each mark is logged once
     * per play.
     */
    private boolean flag25, flag50, flag75;                     // To Log the percentage of audio play.
    private int beacon = 15;
    private float verticalPositionOfRecyclerView = 0;
    private float verticalOffSet = 0;
    private float horizontalPositionOfRecyclerView = 0;
    private float horizontalOffSet = 0;
    private boolean sleepAfterResumeMp3 = false;
    private String mp3URL = "";
    private String audioTitle = "";
    private String audioGuid = "";
    /**
     * Rows currently swiped open, with their adapter positions. The scroll listener resets and
     * drops them once they leave the visible range.
     */
    private ArrayList<SwipeDataModel> swipeListClosedOpen = new ArrayList<>();
    private boolean restrictOnFBShareStopMp3 = false;
}
