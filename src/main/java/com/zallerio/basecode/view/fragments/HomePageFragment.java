/*
 * Drives a scrolling news feed screen. It either takes home data that is already parsed or
 * downloads a feed URL, parses it and passes the result to the hosting HomeActivity. The inner
 * FeedList adapter maps each block to a row type and builds its card view. The fragment owns one
 * floating video container, which it lays over the tapped thumbnail, moves with scroll offsets and
 * resizes on rotation, and one static MediaPlayer for audio rows, loaded through the
 * LoadingAudioUrl task. setUpFragmentView must run only after data is present, and its steps read
 * values that earlier steps compute, such as mDensity, countMedia and topVideoViewHeight. Scroll
 * callbacks, dialog buttons and media callbacks all read and write the same playback fields to
 * decide when playback stops.
 */
package com.zallerio.basecode.view.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.cast.framework.CastState;
import com.zallerio.basecode.R;
import com.zallerio.basecode.view.tabadapter.BreakingNewsAdapter;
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
import com.zallerio.basecode.model.SavedItemModal;
import com.zallerio.basecode.model.SavedListModal;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.SwipeDataModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.playerPresenter.FavouritePresenter;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.NetworkStateReceiver;
import com.zallerio.basecode.utility.RequestVolley;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.utility.ViewAnimator;
import com.zallerio.basecode.videoPlayer.SampleVideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BlockAdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.BreakingNewsViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.ContinueWatchingViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.FeatureVerticalCard;
import com.zallerio.basecode.view.adapterViewHolder.FooterHolder;
import com.zallerio.basecode.view.adapterViewHolder.HeadlineWithPreviewHolder;
import com.zallerio.basecode.view.adapterViewHolder.HorizontalSliderHolder;
import com.zallerio.basecode.view.adapterViewHolder.ImageHolder;
import com.zallerio.basecode.view.adapterViewHolder.Mp3Holder;
import com.zallerio.basecode.view.adapterViewHolder.MultiMediaCardHolder;
import com.zallerio.basecode.view.adapterViewHolder.NativeBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.NewExtendedViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewFeatureVerticalViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewHeadlineViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewLinkHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewMegaCardViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewPortraitViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NewTwoColGridViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.NotificationSliderHolder;
import com.zallerio.basecode.view.adapterViewHolder.NotificationTopicsViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.PinnedContentHolder;
import com.zallerio.basecode.view.adapterViewHolder.PortraitGridHolder;
import com.zallerio.basecode.view.adapterViewHolder.PortraitItemsHolder;
import com.zallerio.basecode.view.adapterViewHolder.RecommendedViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.SpacerHolder;
import com.zallerio.basecode.view.adapterViewHolder.SquareViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.VideoHolder;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;
import com.zallerio.basecode.view.customView.CustomGridLayoutManager;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.customView.SwipeLayout;
import com.zallerio.basecode.view.fragments.weather.AlertWeatherView;
import com.zallerio.basecode.view.fragments.weather.CurrentWeatherView;
import com.zallerio.basecode.view.fragments.weather.CustomizeYourWeatherView;
import com.zallerio.basecode.view.fragments.weather.HourlyView;
import com.zallerio.basecode.view.fragments.weather.Weather7dayView;
import com.zallerio.basecode.view.fragments.weather.WeatherCardBaseClass;
import com.zallerio.basecode.view.tabfragment.SquareFragment;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements many listener interfaces so that card fragments, dialogs, the Volley request helper
 * and the MediaPlayer all call back into this one object. Every one of those callbacks reads and
 * writes the playback fields declared below, so a change to one handler usually has to be checked
 * against the others.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    /**
     * Written while a continue-watching row is bound, with that row's adapter position. It is
     * static, so every instance of the fragment shares one value and the last bind wins.
     */
    public static int continueBlockPosition;
    /**
     * The single audio player, shared by every instance and readable from other classes; null
     * means no audio player exists. It is created in playAudio or in the adapter's play button
     * handler and released by stopPlayingMp3 or killMediaPlayer, which also set it back to null.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Asset of the video most recently handed to loadingVideos or loadingVideosFromList. It is
     * static so other screens can read what is playing.
     */
    public static NewAssetModel newAssetModelPlayer;
    private final String TAG = "HomePageFragment";
    /**
     * Value 0, the only message code alertHandler reacts to. The delayed connectivity checks send
     * it through sendEmptyMessageAtTime with what 0.
     */
    private final int INTERNET_ERROR = 0;
    private final int PLAYER_ERROR = 1;
    /**
     * Value 3. It is the dialog request code for the notification settings prompt. Because it
     * equals 3, the scroll listener also compares breakingNewsRestrictionForScroll with it, and 3
     * is the state set once a breaking news video has been placed.
     */
    private final int NOTIFICATION_SLIDER = 3;
    /**
     * Runs the once-a-second audio progress loop and the delayed offline check after a player
     * error. stopPlayingMp3, both onCompletion handlers and killMediaPlayer clear all of its
     * callbacks, and clearing them ends that loop.
     */
    private final Handler handler = new Handler();
    /**
     * True between onStart and onStop. Feed responses only rebuild the view or show the empty
     * message while this is true.
     */
    private boolean isFragmentVisible;
    /**
     * Scratch list that each saveList call replaces with the items of one reply.
     */
    private ArrayList<SavedResult> favoriteList;
    /**
     * Gathers saved items from every per-list reply. The same list object is handed to FeedList
     * and the card fragments, so items that arrive later are seen by rows bound after that,
     * without a notify.
     */
    private ArrayList<SavedResult> favoriteMainList;
    private SharedPreferences sharedPref;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Play button view of the audio row that was last started. Its tags give the seek bar,
     * duration text and play icon when onResume reloads audio paused by the screen turning off.
     */
    private View mp3DataHolder;
    /**
     * Set when a pull-to-refresh reply has been parsed and cleared by refreshView once the reply
     * is applied. stopFragmentOnHomePage checks it to apply a refresh that was held back while a
     * video was open.
     */
    private boolean isRefreshCalled;
    /**
     * Records whether the pinned label was on screen when the device turned to landscape, so
     * portrait handling can show it again.
     */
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
    /**
     * Set when the user closes the sticky ad. It keeps the ad hidden when the device returns to
     * portrait.
     */
    private boolean isStickyAdClose = false;
    /**
     * Auto-advance timer for the breaking news pager. setCountDownTimer replaces it and
     * cancelTimer stops it from onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Main feed list. The DisableRecyclerView type lets rotation turn scrolling off in landscape
     * and back on in portrait.
     */
    private DisableRecyclerView mRecyclerView;
    /**
     * Horizontal list whose first visible item and left offset are saved before full screen and
     * restored after, and only when this field is non-null.
     */
    private DisableRecyclerView horizontalScrollView;
    private RelativeLayout bottomBarLayout;
    /**
     * Card that holds the breaking news video thumbnail. It is hidden while that video plays, and
     * breakingNewsVisibility shows it again.
     */
    private CardView cvBreakingNewsVideoHolder;
    /**
     * Card of the thumbnail the floating player now covers. It is made visible again when playback
     * stops or another item starts.
     */
    private CardView cvImageThumbnailContainer;
    /**
     * Mute state toggled by the speaker icon; while true the player volume is 0 on both channels.
     */
    private boolean flagMp3Mute = false;
    /**
     * Ad tag URL returned by videoAdUrl for the next video; an empty string means no ad is
     * requested.
     */
    private String buildAdsUrl = "";
    // this flag has been used for check that pull to refresh is on or not
    private boolean isPullToRefresh = false;
    /**
     * Set by onCompletion when a track plays to its end. While it is true, stopPlayingMp3 skips
     * its stop analytics event.
     */
    private boolean isAudioCompleted = false;
    private RelativeLayout parentTop;
    /**
     * Chosen by the newInstance overload: true for the home feed with data parsed in advance,
     * false for a topic feed that always downloads.
     */
    private boolean isHomePageFragment;
    private NewBreakingNewsModel newBreakingNewsModel;
    private RelativeLayout mainViewContainer;
    private TextView tvEmptyViewMsg;
    private WeatherDataModel weatherDataModel;
    private String userId;
    private View layoutView;
    private ArrayList<AssestModel> mainFeedList;
    private RelativeLayout dividerLayout;
    /**
     * Holds the VideoFragment inside the floating layout. infliteLayout reassigns it every time
     * the float layout is inflated again.
     */
    private FrameLayout fragmentContainer;
    //Break News Controller
    private RelativeLayout breakingNewsLayout;
    /**
     * One of the two hosts for the float layout, used for the breaking news video. List and pinned
     * videos use pinnedVerticleVideoView instead.
     */
    private RelativeLayout breakingNewsVideoView;
    private TextView breakingText;
    /**
     * True only while a pinned-content video plays, set by setOnItemPinned. It is false for list,
     * pinned-vertical and breaking news videos. Sizing, rotation and scroll handling all branch on
     * it.
     */
    private boolean changedVideoMode = false;
    private Handler mHandlerErrorForMp3 = new Handler();
    //Managers
    private UtilityClass utility;
    private SetUpModel setUpModel;
    private LinearLayoutManager mLayoutManager;
    /**
     * Read by pinnedContentVideoController to find the completely visible range of the horizontal
     * pinned list.
     */
    private CustomGridLayoutManager layoutManagerHorizontal;
    /**
     * Parameters for the next VideoFragment. It must be built before loadingVideos or
     * loadingVideosFromList runs, because both read its position first.
     */
    private VideoPlayerModel videoPlayerModel;
    //Curent Playing video
    private View mCurrentPlayArea;
    /**
     * The VideoFragment now placed in fragmentContainer, or null when no video is open.
     * refreshView applies new data only while this is null.
     */
    private VideoFragment mItemsFragment;
    private AudioManager audioManager;
    private BreakingNewsAdapter breakingNewsAdapter;
    private ViewPager breakingNewsViewPager;
    /**
     * Play/pause button of the audio being loaded. The LoadingAudioUrl constructor sets it, the
     * task disables it while loading and enables it again afterward.
     */
    private ImageView playPauseBtn;
    /**
     * False until a track first starts. After that a start is logged as a resume rather than a
     * play. stopPlayingMp3 and onCompletion reset it.
     */
    private boolean mp3ResumeFlag = false;
    /**
     * Audio URL taken from the adapter's play button. onResume needs it to be non-empty before it
     * can reload audio that was paused by the screen turning off.
     */
    private String mp3URL = "";
    /**
     * index and Top hold the first visible position of the horizontal list and its left edge. They
     * are saved when landscape opens in pinned mode and applied 500 ms after the return to
     * portrait.
     */
    private float index;
    private float Top;
    /**
     * Display density, set in initiateComponent. Values in dp are turned into pixels as (int)(dp *
     * mDensity + 0.5), so at density 3 a 7 dp margin becomes 21 px.
     */
    private float mDensity;
    /**
     * Offsets added to the stored origin when the floating container follows scrolling.
     * mMoveDeltaY is the negative of the total scroll since the list last went idle.
     */
    private float mMoveDeltaX;
    private float mMoveDeltaY;
    /**
     * Translation that puts the floating container over the play area, computed by
     * startMoveFloatContainer(true). The scroll listener also copies the current translation into
     * mOriginalHeight each time scrolling stops.
     */
    private float mOriginalHeight;
    private float mOriginalWidth;
    /**
     * Extra height added to list video sizes by playVideos and by portrait rotation: 20 dp under
     * the flat card theme, 0 otherwise. At density 3 it is 60 px.
     */
    private int flatThemeVideoHeight;
    /**
     * Size of the pinned-mode player, computed in setOnItemPinned and again after a rotation back
     * to portrait.
     */
    private int pinnedVideoHeight;
    private int pinnedVideoWidth;
    /**
     * Height of a full-width 16:9 video less about 9.6 dp, set by settingVideoConfiguration. Most
     * video and card sizes in this class start from it.
     */
    private int topVideoViewHeight;
    /**
     * Saved position and left offset of the horizontal list, written by
     * addedPositionOnRecyclerViewHorizontal and applied by setPositionOnRecyclerViewHorizontal.
     */
    private float horizontalPositionOfRecyclerView = 0;
    private float horizontalOffSet = 0;
    //when layoutManager properly assign offSetPosition then it will use further
    private float verticalPositionOfRecyclerView = 0;
    //when layoutManager offset position change, it will change
    private float verticalOffSet = 0;
    //Use for instantiate sleeping time for mp3 container
    private boolean sleepAfterResumeMp3 = false;
    /**
     * True from the moment the share dialog opens until onResume. While it is true, the scroll
     * listener returns before it resets swiped rows or stops playback.
     */
    private boolean shareDialogOpened = false;
    private ImageView ivSpeakerIcon;
    /**
     * Blocks the adapter shows, after ads have been placed among them. FeedList keeps the same
     * list object and may insert the pinned block at index 0 of it.
     */
    private ArrayList<BlocksModel> assetsFeedList;
    /**
     * Video and link_photo assets of the first pinned block that has any assets.
     * checkValidPinnedAvailable rebuilds it on every call.
     */
    private ArrayList<NewAssetModel> newPinnedValidMediaList;
    /**
     * Seek bar of the audio row in use, taken from the play button's tags.
     */
    private SeekBar seekBarGlobal;
    private TextView audioDuration;
    private TextView audioTotalDuration;
    private ProgressBar progressBarOnMp3;
    private ProgressBar progressBar;
    private TextView mp3Duration;
    private int mediaFileLengthInMilliseconds; // this value contains the song duration in milliseconds. Look at getDuration() method in MediaPlayer class
    private NewPinedContentModel newPinedContentModel;
    private RelativeLayout relativeLayoutViewGroup;
    /**
     * Number of entries in newPinnedValidMediaList. At 1 or more the pinned label may show. Above
     * 1 the adapter adds a pinned row at position 0.
     */
    private int countMedia = 0;
    /**
     * Small state code used by scrolling and by placing the player: 0 for list, pinned and
     * pinned-vertical videos, 1 just after a breaking news video is tapped, 3 once the container
     * has been placed for it, and 5 when audio starts. At 3 the container stops following the
     * list, and the scroll listener stops early.
     */
    private int breakingNewsRestrictionForScroll = 0;
    private SwipeRefreshLayout pullToRefreshLayout;
    /**
     * True while the screen is in landscape. The scroll listener ignores its events until portrait
     * handling clears the flag.
     */
    private boolean orientationStatus = false;
    private FavouritePresenter presenter;
    /**
     * Title and id of the current audio. A tap on a row with a different id stops the current
     * audio before the new one loads.
     */
    private String audioTitle = "";
    private String audioGuid = "";
    //Used when pull to refresh is on in multiple time, hold swipe of previous request
    private ArrayList<SwipeDataModel> swipeListClosedOpen = new ArrayList<>();
    /**
     * Text size handed to VideoFragment: 21 for list and breaking news videos, 15 for pinned
     * content.
     */
    private int videoLoadingTextSize = 0;
    ImageView playPauseButton;
    /**
     * The most recent audio load task. It is cancelled before each new load and by stopPlayingMp3.
     */
    private LoadingAudioUrl loadingAudioUrl;
    /**
     * videoAdsInterval is parsed from setup and falls back to 0 on bad input. videoAdUrl reads
     * videoAdsCounter and builds no ad URL while the counter is above 0 and differs from the
     * interval.
     */
    private int videoAdsInterval = 0;
    public int videoAdsCounter = 0;
    /**
     * Adapter positions of the notification slider and the topics row, saved while binding.
     * onResume and onRefresh rebind those rows, and onDestroy sets both back to -1 so nothing is
     * rebound.
     */
    private int positionHolder = -1;
    private int positionHolderTopic = -1;
    //Notification
    private NotificationTopicModel notificationTopicModel;
    /**
     * Keeps the floating player lined up with the list while it scrolls and stops playback when
     * the playing row leaves the screen. It also switches the back-to-top button and the pinned
     * label on and off and closes swiped rows that have scrolled away.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {


        // Vertical scroll added up since the list last went idle.
        private int totalDy;

        @Override
        public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
            // When scrolling stops in portrait, the container's current translation becomes its
            // new origin and the running total goes back to 0, so the next scroll moves it from
            // where it now is.
            super.onScrollStateChanged(recyclerView, newState);

            if (getScreenOrientation() != Configuration.ORIENTATION_LANDSCAPE) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    mOriginalHeight = mVideoFloatContainer.getTranslationY();
                    totalDy = 0;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Steps run in order: save the position, hide controls, show or hide the buttons, move
            // the player, then decide whether playback has to stop.
            super.onScrolled(recyclerView, dx, dy);

            // In landscape the player fills the screen, so it must not move with the list.
            if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }

            // orientationStatus stays true until portrait handling runs, so scroll events caused
            // by the rotation layout are ignored.
            if (orientationStatus) {
                return;
            }

            try {
                // Records the first visible row and its top edge so the position can be put back
                // after the adapter is rebuilt or an article screen returns.
                addedPositionOnRecyclerView(recyclerView);
            } catch (Exception e) {

            }
            // Hides any visible player controls during scrolling.
            if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
                SampleVideoPlayer.mMediaController.hide();
            }
            try {
                // scrollUpDown becomes true for upward scrolling (negative dy) and false for
                // downward; a dy of 0 leaves it unchanged.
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
                // Because && binds tighter than ||, the button hides when row 0 is first visible,
                // or when the first block's first asset is a banner or native ad and row 1 is
                // first visible. An exception, such as one from an empty list, changes nothing.
                if (assetsFeedList.get(0).getNewAssetList().get(0).getType() != null && (assetsFeedList.get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("bannerAds") || assetsFeedList.get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("nativeAds")) && (mLayoutManager.findFirstVisibleItemPosition()) == 1 || (mLayoutManager.findFirstVisibleItemPosition()) == 0) {
                    ivScrollToTop.setVisibility(View.INVISIBLE);

                    // The pinned label shows again at the top only when there is pinned media and
                    // its first title is not empty.
                    if (countMedia > 0 && (newPinedContentModel.getPinnecContentList().get(0).getTitle().length() > 0))
                        newsToKnow.setVisibility(View.VISIBLE);

                } else {
                    ivScrollToTop.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Height of the top child less 7 dp. This local hides the field of the same name,
                // and below it is added to the child's top to see whether the pinned row has left
                // the screen.
                topVideoViewHeight = recyclerView.getChildAt(0).getHeight() - (int) (7 * mDensity + 0.5f);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // With pinned media, the top of row 0 is recorded while it is first visible. Once it
            // is not, the pinned label and its divider are hidden.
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

            // Example: scrolls of 40 px and then 80 px down give totalDy 120 and mMoveDeltaY -120,
            // so startMoveFloatContainer moves the container to mOriginalHeight - 120.
            totalDy = totalDy + dy;

            mMoveDeltaY = -totalDy;
            startMoveFloatContainer(false);

            // In pinned mode a top plus height below 0 means the pinned row has gone off screen.
            // Audio and video stop, the play area shows again and the orientation is locked to
            // portrait.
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
                mCurrentPlayArea.setVisibility(View.VISIBLE);

                rotationOFF();


            }

            // State 3 is set for a breaking news video, which plays outside the list. The row
            // checks below do not apply to it, so its video keeps playing while the list scrolls.
            if (breakingNewsRestrictionForScroll == NOTIFICATION_SLIDER)
                return;

            // While the share dialog is open, rows and playback are left alone.
            if (shareDialogOpened)
                return;

            // Reset swiped rows that have scrolled out of view
            try {
                // Entries whose row is outside the visible range are animated closed and dropped.
                // Rows still on screen stay open.
                if (swipeListClosedOpen.size() > 0) {
                    for (int i = 0; i < swipeListClosedOpen.size(); i++) {
                        int positionItem = swipeListClosedOpen.get(i).getPositionItem();
                        if (positionItem >= mLayoutManager.findFirstVisibleItemPosition() &&
                                positionItem <= mLayoutManager.findLastVisibleItemPosition()) {

                        } else {
                            if (swipeListClosedOpen.get(i).getSwipeLayout().getOffset() != 0) {
                                swipeListClosedOpen.get(i).getSwipeLayout().animateReset();
                            }
                            swipeListClosedOpen.remove(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

            // A pinned video keeps playing while row 0, which holds it, is still first visible.
            if (newPinnedValidMediaList != null && newPinnedValidMediaList.size() > 0 && changedVideoMode && mLayoutManager.findFirstVisibleItemPosition() == 0) {

                    return;
            }
            }catch (Exception e){
                e.printStackTrace();
            }


            // Example: active item 4 while rows 6 to 10 show is off screen, so audio stops. Video
            // is torn down only when mCanTriggerStop allows it.
            if (mCurrentActiveVideoItem < mLayoutManager.findFirstVisibleItemPosition() || mCurrentActiveVideoItem > mLayoutManager.findLastVisibleItemPosition()) {
                //Active item is off screen, stop playback
                stopPlayingMp3();
                rotationOFF();

                // mCanTriggerStop is true from a play tap until playback is torn down, so this
                // block runs once per playback.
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
    private boolean mCanTriggerStop = true;
    private int playingVideoPositionInList;
    private int beacon = 15;
    public RequestVolley requestVolley;
    public String feedUrl;
    public FeedList feedList;
    private float horizontalTouchPointStart;
    private float verticalTouchPointStart;
    private float verticalTouchPointEnd;
    private float horizontalTouchPointEnd;
    //This flag has been used for reset media player when media url is wrong;
    private boolean gettingError = false;
    private boolean scrollUpDown;
    private int mCurrentActiveVideoItem = -1;
    private int firstVisibleItemIndex;
    private boolean flag25 = false;
    private boolean flag50 = false;
    private boolean flag75 = false;
    private int totalItemCount;
    private int visibleItemCount;


    /**
     * No-argument constructor. Data arrives only through the newInstance methods, which write
     * fields directly instead of using an arguments bundle.
     */
    public HomePageFragment() {


    }

    public static HomePageFragment newInstance(ArrayList<BlocksModel> assetsFeedList, SetUpModel setUpModel, NewBreakingNewsModel newBreakingNewsModel, WeatherDataModel weatherDataModel, ArrayList<AssestModel> mainFeedList, NewPinedContentModel newPinedContentModel, SettingZipcodeListener settingZipcodeListener) {
        // Home feed with data parsed in advance. onCreateView builds the view at once when
        // assetsFeedList is not empty and downloads the feed otherwise.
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

    public static HomePageFragment newInstance(MoreLinksModel moreLink, SetUpModel setUpModel, SettingZipcodeListener settingZipcodeListener) {
        // Topic feed: only the feed URL and setup are kept, so onCreateView always downloads, or
        // shows the offline message when there is no connection.
        HomePageFragment fragment = new HomePageFragment();
        fragment.isHomePageFragment = false;
        fragment.feedUrl = moreLink.getFeedUrl();
        fragment.setUpModel = setUpModel;
        fragment.settingZipcodeListener = settingZipcodeListener;
        return fragment;
    }

    private Handler alertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Handles the delayed checks posted after a seek or a player error. When offline it
            // stops audio and shows the internet dialog with code 111, which no dialog handler
            // here acts on. In both cases the loading spinner is hidden.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the screen, starts the saved-items fetch for a signed-in user and applies setup
        // colors. Then it either builds the feed from preloaded data or requests the feed, whose
        // answer arrives in onNetworkResponse.
        if (getActivity() != null) {
            utility = new UtilityClass(getActivity());
            activity = getActivity();
        }

        // Initializing Volley Object
        requestVolley = new RequestVolley(this, utility);

        // Reference to the widgets
        layoutView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        mainViewContainer = layoutView.findViewById(R.id.main_view_container);
        progressBar = layoutView.findViewById(R.id.progressBar);
        tvEmptyViewMsg = layoutView.findViewById(R.id.tv_error);
        tvEmptyViewMsg.setTypeface(AppController.getInstance().latoRegular);
        relativeLayoutViewGroup = layoutView.findViewById(R.id.rl_view_group);
        mAdViewLayout = layoutView.findViewById(R.id.adViewSticky);
        adViewStickyContainer = layoutView.findViewById(R.id.adViewStickyContainer);
        btnCloseStickyAd = layoutView.findViewById(R.id.btnCloseStickyAd);
        bottomBarLayout = layoutView.findViewById(R.id.bottomBarLayout);

        btnCloseStickyAd.setOnClickListener(this);


//Call Saved List Api Response
        favoriteMainList = new ArrayList<>();
        // A stored sign-up id that is not empty marks a signed-in user, and only then are saved
        // items fetched.
        sharedPref = activity.getSharedPreferences(
                "signup_data", Context.MODE_PRIVATE);
        userId = sharedPref.getString("signup_id", "");
        if (!(userId == null) && !(userId.equalsIgnoreCase(""))) {
            favoriteMainList = new ArrayList<>();
            getFavList(userId);
        }
        try {

            // Light or dark text follows the setup's background text color. A missing or
            // unreadable background color falls to the catch, which uses the default app color.
            if (setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {

                tvEmptyViewMsg.setTextColor(ContextCompat.getColor(getActivity(), R.color.applicationLightTextColor));
            } else {
                tvEmptyViewMsg.setTextColor(ContextCompat.getColor(getActivity(), R.color.applicationDarkTextColor));
            }
            relativeLayoutViewGroup.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            relativeLayoutViewGroup.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.appBackgroundDefaultColor));
        }
        // A new view starts with the sticky ad allowed again.
        isStickyAdClose = false;
        // To differentiate Home and other Category Sections are fragment is call
        if (isHomePageFragment) {
            Constants.pageType = Constants.HOME_PAGE;
            // The home feed always uses this fixed URL. Topic feeds use the URL from their
            // more-link instead.
            feedUrl = "https://www.news-site.example/app/index.json";
            videoAdsCounter = 0;
            // Checking assets list are null or not
            if (!(assetsFeedList == null) && assetsFeedList.size() > 0) {
                try {
                    // An interval that is not a number, or is missing, leaves videoAdsInterval at
                    // 0.
                    videoAdsInterval = Integer.parseInt(setUpModel.getVideoAdInterval());
                } catch (Exception e) {
                    e.printStackTrace();
                    videoAdsInterval = 0;
                }
                // Preloaded data skips the network and builds everything now.
                setUpFragmentView(layoutView);
            } else {
                // Checking internet connections
                if (utility.checkInternetConnection()) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The third argument, false, marks a first load, which the non-refresh branch
                    // of onNetworkResponse handles.
                    requestVolley.getDataFromServer(feedUrl, feedUrl, false);
                } else {
                    // Display message if internet connection is not available
                    showErrorEmptyMessage(getString(R.string.errorInternetMessage));
                }
            }
        } else {
            Constants.pageType = Constants.TOPICS_PAGE;
            // Checking internet connections
            if (utility.checkInternetConnection()) {
                progressBar.setVisibility(View.VISIBLE);
                requestVolley.getDataFromServer(feedUrl, feedUrl, false);
            } else {
                // Display message if internet connection is not available
                showErrorEmptyMessage(getString(R.string.errorInternetMessage));
            }
        }
        return layoutView;
    }

    // Get List of Saved item and call save list api
    private void getFavList(final String userId) {
        try {
            // Two-step fetch. The first call returns the ids of the user's saved lists, then one
            // call per id fetches that list's items, and saveList appends each successful reply.
            // The current time in milliseconds goes with every request. Replies may come back in
            // any order.
            RetrofitGetData apiService = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
            Call<SavedListModal> call = apiService.getSavedList(
                    userId, System.currentTimeMillis());
            call.enqueue(new retrofit2.Callback<SavedListModal>() {
                @Override
                public void onResponse(Call<SavedListModal> call, Response<SavedListModal> resp_sendData) {
                    {
                        // An empty body from the first step ends the chain with no item requests.
                        if (resp_sendData.body() == null) {
                            return;
                        }
                        Log.e("savedList", "= " + resp_sendData.body().getSuccess());
                        for (int i = 0; i < resp_sendData.body().getResults().size(); i++) {
                            RetrofitGetData apiService =
                                    RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
                            Call<SavedItemModal> callLoad =
                                    apiService.getSaveList(
                                            userId, resp_sendData.body().getResults().get(i), System.currentTimeMillis());
                            callLoad.enqueue(new retrofit2.Callback<SavedItemModal>() {
                                @Override
                                public void onResponse(Call<SavedItemModal> call, Response<SavedItemModal> response) {
                                    // Only replies flagged as successful are stored; failures in
                                    // either step are only logged.
                                    if (response.body().getSuccess().equals(true)) {
                                        saveList(response.body());
                                    }

                                }

                                @Override
                                public void onFailure(Call<SavedItemModal> call, Throwable t) {
                                    Log.e("ERROR", t.getMessage());
                                }
                            });
                        }
                    }

                }

                @Override
                public void onFailure(Call<SavedListModal> call, Throwable t) {
                    Log.e("ERROR", t.getMessage());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //List Of All Saved item
    private void saveList(SavedItemModal bodyLoad) {
        // Copies the reply's items into a new favoriteList and then appends them to
        // favoriteMainList. Nothing is de-duplicated, so an item found in two lists appears twice.
        // A null result list lands in the catch and adds nothing.
        favoriteList = new ArrayList<>();
        try {
            if (bodyLoad.getResults().size() > 0) {
                for (int j = 0; j < bodyLoad.getResults().size(); j++) {
                    favoriteList.add(bodyLoad.getResults().get(j));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (favoriteList.size() > 0) {
            for (int i = 0; i < favoriteList.size(); i++) {
                favoriteMainList.add(favoriteList.get(i));
            }
        }
    }

    // Video configuration to set playing area
    private void settingVideoConfiguration() {
        // Needs mDensity, so it runs after initiateComponent.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Example: a display 1080 px wide at density 3 gives 1080*9/16 = 607, less
            // (int)(9.6*3+0.5) = 29, so topVideoViewHeight is 578.
            topVideoViewHeight = size.x * 9 / 16 - ((int) (9.6 * mDensity + 0.5));
            display.getSize(size);
        }
    }

    // Video Ads Url
    private String videoAdUrl(String zoneTagCms) {
        String url = "";
        // Returns an empty string, meaning no ad, when setup or its ad unit is missing or "null",
        // or when the zone tag is null or one of the no-ad markers. Otherwise the counter gate
        // below applies.
        if (!(setUpModel == null) && !setUpModel.getVideoAdUnit().equalsIgnoreCase("") && !setUpModel.getVideoAdUnit().equalsIgnoreCase("null")
                && !(zoneTagCms == null) && !zoneTagCms.equalsIgnoreCase("noad") && !zoneTagCms.equalsIgnoreCase("no_ad")) {
            // Example with interval 3: a counter of 0 or 3 builds a URL, and a counter of 1 or 2
            // returns empty.
            if (videoAdsCounter > 0 && (!(videoAdsInterval == videoAdsCounter)))
                return url;
            try {
                // The counter goes back to 0 whenever a URL is built.
                videoAdsCounter = 0;
                if (!(setUpModel.getVideoAdCustomKey() == null) && setUpModel.getVideoAdCustomKey().length() > 1 && !setUpModel.getVideoAdCustomKey().equalsIgnoreCase("null")) {
                    // The custom key and the URL-encoded zone tag are joined by an encoded equals
                    // sign. Plus signs are removed after encoding, so spaces in the tag vanish
                    // rather than becoming +. This form is used only when the custom key is longer
                    // than one character and not "null".
                    url = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&iu=" + setUpModel.getVideoAdUnit() + "&cust_params=" + setUpModel.getVideoAdCustomKey() + "%3D" + URLEncoder.encode(zoneTagCms.trim(), "UTF-8").replace("+", "") + "&correlator=";
                } else {
                    url = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&iu=" + setUpModel.getVideoAdUnit() + "&correlator=";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("Ads URL", "" + url);
        }
        return url;
    }

    /**
     * Moves the floating video container horizontally
     */
    private void startMoveFloatContainerHorizontal() {
        // Moves the container sideways by mMoveDeltaX only while it is visible, a pinned video
        // plays and the screen is not in landscape.
        if (mVideoFloatContainer.getVisibility() != View.VISIBLE)
            return;

        if (!changedVideoMode) {
            return;
        }

        if (getScreenOrientation() != Configuration.ORIENTATION_LANDSCAPE) {
            ViewAnimator.putOn(mVideoFloatContainer).translationX(mMoveDeltaX);
        }
    }

    // Pinned video layout controller
    public boolean pinnedContentVideoController() {

        try {
            // Reports whether the playing video is out of view. In pinned mode that means its
            // index is outside the completely visible range of the horizontal layout manager;
            // otherwise it means the video fragment's swipe layout is swiped open. Any exception
            // counts as false.
            if (changedVideoMode) {
                if (mCurrentActiveVideoItem < layoutManagerHorizontal.findFirstCompletelyVisibleItemPosition() || mCurrentActiveVideoItem > layoutManagerHorizontal.findLastCompletelyVisibleItemPosition()) {
                    return true;
                }
            } else {
                if (VideoFragment.swipeLayoutVideoFragment != null && VideoFragment.swipeLayoutVideoFragment.swipeVisible()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private int getScreenOrientation() {
        // Worked out from display size, not from the configuration: equal sides give
        // ORIENTATION_SQUARE, a taller display portrait and a wider one landscape. When detached
        // it returns 0, which is ORIENTATION_UNDEFINED.
        if (getActivity() != null) {
            Display getOrient = getActivity().getWindowManager().getDefaultDisplay();
            int orientation = Configuration.ORIENTATION_UNDEFINED;
            if (getOrient.getWidth() == getOrient.getHeight()) {
                orientation = Configuration.ORIENTATION_SQUARE;
            } else {
                if (getOrient.getWidth() < getOrient.getHeight()) {
                    orientation = Configuration.ORIENTATION_PORTRAIT;
                } else {
                    orientation = Configuration.ORIENTATION_LANDSCAPE;
                }
            }
            return orientation;
        } else return 0;

    }

    /**
     * @param isMoveOrigin true to place the container over the current play area
     */

    private void startMoveFloatContainer(boolean isMoveOrigin) {

        // Nothing moves while the container is hidden.
        if (mVideoFloatContainer.getVisibility() != View.VISIBLE)
            return;

        float offsetY1 = 0f, offsetX1 = 0f;
        // Origin mode clears the translation, then measures where the play area and the container
        // sit on screen. Their difference is the translation that lays the player over the play
        // area, and it is saved as the new origin.
        if (isMoveOrigin) {
            ViewAnimator.putOn(mVideoFloatContainer).translationY(offsetY1);
            ViewAnimator.putOn(mVideoFloatContainer).translationX(offsetX1);
            int PlayingAreaLocation[] = new int[2];
            int VideoContainer[] = new int[2];

            // Callers must set the R.string.videoClick tag on mCurrentPlayArea before calling with
            // true. The breaking news click sets it just before its call.
            RelativeLayout tagLayout = (RelativeLayout) mCurrentPlayArea.getTag(R.string.videoClick);
            tagLayout.getLocationOnScreen(PlayingAreaLocation);
            mVideoFloatContainer.getLocationOnScreen(VideoContainer);

            // The vertical offset is nudged by 0.5 - 0.1*density px for list and pinned-vertical
            // videos and by 0.5 - 0.5*density px in pinned mode. At density 3 that is 0.2 px
            // against -1.0 px.
            if (!changedVideoMode) {

                if (breakingNewsRestrictionForScroll == 0) {
                    offsetY1 = PlayingAreaLocation[1] - VideoContainer[1] + (mDensity * -0.1f + 0.5f);
                    mOriginalHeight = offsetY1;
                    ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                } else {
                    offsetY1 = PlayingAreaLocation[1] - VideoContainer[1] + (mDensity * -0.1f + 0.5f);
                    mOriginalHeight = offsetY1;
                }
                // The horizontal offset lines up the left edges, and the container is translated
                // by it.
                offsetX1 = PlayingAreaLocation[0] - VideoContainer[0];
                mOriginalWidth = offsetX1;
                ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);

            } else {

                offsetY1 = PlayingAreaLocation[1] - VideoContainer[1] + (mDensity * -0.5f + 0.5f);
                mOriginalHeight = offsetY1;
                offsetX1 = PlayingAreaLocation[0] - VideoContainer[0];
                mOriginalWidth = offsetX1;
                ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);

            }
        }
        // Follow mode uses mMoveDeltaY plus mOriginalHeight; origin mode uses the measured offset
        // alone.
        float offsetY = (!isMoveOrigin) ? mMoveDeltaY : offsetY1;
        offsetY += (!isMoveOrigin) ? mOriginalHeight : 0;
        //For break news video
        if (breakingNewsRestrictionForScroll == 1) {
            ViewAnimator.putOn(mVideoFloatContainer).translationY(offsetY);
            breakingNewsRestrictionForScroll = 3;
        } else if (breakingNewsRestrictionForScroll == 3) {

        } else {
            ViewAnimator.putOn(mVideoFloatContainer).translationY(offsetY);

        }
        Log.e("AREA_TEXT", "Width " + mOriginalWidth + "Height =" + mOriginalHeight);
    }

    // To handle device rotation for changing current position for breaking news
    private void handleBreakingNewsRotation() {

        // A return to portrait rebuilds the breaking news banner, which shows it again after
        // landscape hid parentTop.
        setUpBreakingNews();
    }

    // To set up breaking news
    private void setUpBreakingNews() {
        // Setting up breaking news if details are present
        try {
            // Shows the banner only when the first asset of the first breaking news entry is a
            // link, link_photo or video. Any exception, such as from an empty list, hides the
            // banner, the video image and the video card.
            if (!(newBreakingNewsModel == null) && !(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList() == null)) {
                if (!(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType() == null) && (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link")
                        || newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")
                        || newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video"))) {
                    videoFirstImageLayoutParant.setVisibility(View.VISIBLE);
                    parentTop.setVisibility(View.VISIBLE);
                    // Setting Background Color
                    try {
                        // The background color comes from the feed; a missing or unreadable value
                        // falls back to a default color when a context exists.
                        breakingNewsLayout.setBackgroundColor(Color.parseColor(newBreakingNewsModel.getBreakingNewsList().get(0).getBackgroundColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(getContext() != null)
                        breakingNewsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.breakingNewBackgroundDefault));
                    }
                    // Creates a new pager adapter on every call. The auto-advance timer is
                    // restarted after the adapter is attached.
                    breakingNewsAdapter = new BreakingNewsAdapter(activity, newBreakingNewsModel.getBreakingNewsList().get(0), utility, newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList(), this);
                    try {
                        // The accent bar shows only when the feed's flag equals the enabled action
                        // string; an error hides it.
                        if (newBreakingNewsModel.getBreakingNewsList().get(0).getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                            bottomBarLayout.setVisibility(View.VISIBLE);
                        } else {
                            bottomBarLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bottomBarLayout.setVisibility(View.GONE);
                    }

                    try {
                        bottomBarLayout.setBackgroundColor(Color.parseColor(newBreakingNewsModel.getBreakingNewsList().get(0).getAccentColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    breakingNewsViewPager.setAdapter(breakingNewsAdapter);
                    setCountDownTimer();
                    // Link types have no video. The image area and video card are hidden, and the
                    // whole banner becomes clickable; onClick handles the tap.
                    if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link"))
                    {
                        try {
                            videoFirstImageLayoutParant.setVisibility(View.GONE);
                            cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                            breakingNewsLayout.setOnClickListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")) {
                        try {
                            videoFirstImageLayoutParant.setVisibility(View.GONE);
                            cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                            breakingNewsLayout.setOnClickListener(this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Assigning Thumbnail of assets into first image view
                    else if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video") && !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail().equalsIgnoreCase("")
                            && !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail().equalsIgnoreCase("null") || !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("null") && !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("")) {
                        // Only video reaches this branch. Since && binds tighter than ||, it
                        // passes when the thumbnail is set and not "null", or when the URL is set
                        // and not "null".
                        try {
                            videoFirstImg.requestLayout();
                            // The image is 7.5 dp shorter than topVideoViewHeight. Example: 578 at
                            // density 3 gives 578 - 23 = 555 px.
                            int marginvideoHeight = topVideoViewHeight - ((int) (7.5 * mDensity + 0.5));
                            videoFirstImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, marginvideoHeight));
                            loadImageView(getActivity(), newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail(), videoFirstImg, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // A video with neither a thumbnail nor a URL becomes a plain clickable
                            // banner, like the link types.
                            videoFirstImageLayoutParant.setVisibility(View.GONE);
                            cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                            breakingNewsLayout.setOnClickListener(this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                    videoFirstImageLayoutParant.setVisibility(View.GONE);
                    parentTop.setVisibility(View.GONE);
                }
            } else {
                cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                videoFirstImageLayoutParant.setVisibility(View.GONE);
                parentTop.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cvBreakingNewsVideoHolder.setVisibility(View.GONE);
            videoFirstImageLayoutParant.setVisibility(View.GONE);
            parentTop.setVisibility(View.GONE);
        }

    }

    public void setCountDownTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // A length of Long.MAX_VALUE makes the timer run without end. Each 5 s tick moves the
        // pager one page on, and onFinish would start it again.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 5000) {
            public void onTick(long millisUntilFinished) {
                // Wraps from the last page to the first. Example with 3 pages: 0, 1, 2, 0, and so
                // on.
                if (breakingNewsViewPager.getCurrentItem() == (breakingNewsAdapter.getCount() - 1))
                    breakingNewsViewPager.setCurrentItem(0);
                else
                    breakingNewsViewPager.setCurrentItem(breakingNewsViewPager.getCurrentItem() + 1, true);
            }

            @Override
            public void onFinish() {
                countDownTimer.start();
            }
        }.start();
    }

    private void cancelTimer() {
        // Called from onDestroy so the pager stops advancing after the view is gone.
        Log.e("CANCEL", "CANCEl");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void BreakingNewsClicked(NewAssetModel assetModel) {
        // A tap on a pager page opens the article screen only for link and link_photo assets whose
        // URL is neither empty nor "null"; other taps are ignored.
        if ((assetModel.getType().equalsIgnoreCase("link_photo") || assetModel.getType().equalsIgnoreCase("link")) &&
                !(assetModel.getUrl().equalsIgnoreCase("null")) && !(assetModel.getUrl().equalsIgnoreCase(""))) {
            Intent intent = new Intent(getActivity(), ArticleDetailPage.class);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("assestModel", assetModel);
            // The list position is saved first, so setFirstScrollPosition or refreshView can
            // return the user to the same place.
            addedPositionOnRecyclerView(mRecyclerView);
                // Started from the activity, so the result goes to the activity; this fragment's
                // onActivityResult only logs.
                activity.startActivityForResult(intent, 1);
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assetModel.getUuid(), assetModel.getTitle());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of screens started from this fragment are only logged here.
        Log.e("requestCode", "" + requestCode);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets the global page type again, so other screens see home or topics
        // correctly.
        if (isHomePageFragment) {
            Constants.pageType = Constants.HOME_PAGE;
        } else {
            Constants.pageType = Constants.TOPICS_PAGE;
        }
        NetworkStateReceiver.isScreenOn = true;
        // Audio paused by pauseMp3, whether by the user or by the screen turning off, is reloaded
        // here. sleepAfterResumeMp3 makes the load start playback instead of treating it as a
        // pause tap.
        if (mediaPlayer != null && VideoFragment.sleepHomeStatusMp3) {
            // Without the stored audio URL there is nothing to reload.
            if (mp3URL.equalsIgnoreCase("")) {
                return;
            }
            sleepAfterResumeMp3 = true;
            if (loadingAudioUrl != null)
                loadingAudioUrl.cancel(true);

            VideoFragment.sleepHomeStatusMp3 = false;
            seekBarGlobal = (SeekBar) mp3DataHolder.getTag(R.string.audioSeekBar);
            // mCanTriggerStop is cleared so stopPlaybackImmediately does not end the audio through
            // the scroll logic.
            mCanTriggerStop = false;
            stopPlaybackImmediately();
            if (mediaPlayer != null) {
                loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar),
                        (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
                loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }
        shareDialogOpened = false;
        try {
            // Rebinds the notification slider and topics rows when they have been bound, so both
            // rows are built again.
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

    private void setUpFragmentView(View view) {
        // Order matters: views and density first, then the pinned media count, the label, the
        // video size, the breaking news banner (which needs topVideoViewHeight), the adapter
        // (which needs countMedia and newPinnedValidMediaList), the saved scroll position and
        // finally the delayed sticky ad.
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
        // Builds a new adapter each time, so a refresh or a sign-up replaces every row. The
        // recycled view pool is cleared first so holders made by the old adapter are not reused.
        // Stable ids come from each block's hashCode.
        feedList = new FeedList(assetsFeedList, newPinnedValidMediaList, this, favoriteMainList);
        mRecyclerView.getRecycledViewPool().clear();
        // Keeps up to 20 rows that are off screen still bound, so scrolling back does not rebuild
        // their card fragments.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setHasFixedSize(true);
        feedList.setHasStableIds(true);
        mRecyclerView.setAdapter(feedList);
        pullToRefreshLayout.setRefreshing(false);
    }

    private void setFirstScrollPosition() {
        // Runs only while HomeActivity holds a home fragment. It restores the saved first row and
        // offset, both of which are 0 before any scrolling.
        if (HomeActivity.homePageFragment != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager != null) {
                manager.scrollToPositionWithOffset((int) verticalPositionOfRecyclerView, (int) verticalOffSet);
            }
        }
    }

    private void setNewsToKnowHideShow() {
        // Shows the pinned label when there is at least one pinned video or link_photo and the
        // first pinned block's title is neither empty nor "null"; a null model hides it.
        if (countMedia >= 1 && newPinedContentModel != null && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("") &&
                !(newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null"))) {
            newsToKnow.setVisibility(View.VISIBLE);
        } else {
            newsToKnow.setVisibility(View.GONE);
        }
    }

    private void breakingNewsVisibility(boolean isVideoPresent) {
        // true shows the breaking news video card, image and overlay; false hides all four.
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
        // Locks portrait first, then inflates the float layout into the pinned host, so
        // mVideoFloatContainer, fragmentContainer and videoViewLayout exist before anything sizes
        // them.
        rotationOFF();
        breakingNewsVideoView = view.findViewById(R.id.breakingNewsFloatVideo);
        pinnedVerticleVideoView = view.findViewById(R.id.pinned_verticle_list);
        infliteLayout(pinnedVerticleVideoView);
        breakingText = view.findViewById(R.id.breaking_text);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(activity);
        dataBaseHandler = new DataBaseHandler(getActivity());
        mDensity = getResources().getDisplayMetrics().density;
        ivScrollToTop = view.findViewById(R.id.ivBackToTop);
        ivScrollToTop.setTypeface(AppController.getInstance().latoRegular);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        newsToKnow = view.findViewById(R.id.news_to_know);
        dividerLayout = view.findViewById(R.id.deviderLayout);
        newsToKnowText = view.findViewById(R.id.news_to_know_text);
        cvBreakingNewsVideoHolder = view.findViewById(R.id.cvBreakingNewsVideoHolder);
        videoFirstImageLayoutParant = view.findViewById(R.id.videoFirstImglayout);
        videoFirstImg = view.findViewById(R.id.videoFirstImg);
        videoOverLayOnTop = view.findViewById(R.id.videoOverLayOnTop);
        videoOverLayOnTop.setOnClickListener(this);
        breakingNewsLayout = view.findViewById(R.id.breaking_news_layout);
        parentTop = view.findViewById(R.id.parenttop);
        breakingNewsViewPager = view.findViewById(R.id.breakingNewsViewPager);
        pullToRefreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        mLayoutManager = new LinearLayoutManager(getContext());
        // The scroll listener is attached here, so it exists only once initiateComponent has run.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Refresh only when online and no audio or video is playing
        pullToRefreshLayout.setOnRefreshListener(() -> {
            // The flag is set first, so the refreshView that follows this reply skips restoring
            // the old scroll position.
            isPullToRefresh = true;
            // A refresh runs only when there is a connection and neither video nor audio is
            // playing.
            if (utility.checkInternetConnection() && (mItemsFragment == null || !mItemsFragment.isVideoPlaying()) && (mediaPlayer == null || !mediaPlayer.isPlaying())) {
                if (NetworkStateReceiver.isScreenOn) {
                    // true marks a refresh, which the refresh branch of onNetworkResponse handles.
                    requestVolley.getDataFromServer(feedUrl, feedUrl, true);
                    // Topic screen tracking runs for every feed except the single URL compared
                    // here.
                    if(!feedUrl.equalsIgnoreCase("https://www.newspaper.example/zallerio/index.json")) {
                        try {
                            googleAnalyticsMethods.googleAnalyticScreenTrack("Topic:" + HomeActivity.topicName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Offline or while media plays, the gesture is dropped and the spinner stopped.
                isPullToRefresh = false;
                pullToRefreshLayout.setRefreshing(false);
            }
        });
        try {
            pullToRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.transparentBG));
            // Spinner color follows the light or dark text setting; a missing setting leaves the
            // default.
            if (setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                pullToRefreshLayout.setColorSchemeResources(R.color.applicationLightTextColor);
            } else {
                pullToRefreshLayout.setColorSchemeResources(R.color.applicationDarkTextColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivScrollToTop.setOnClickListener(view1 -> {
            // Scrolls smoothly to the top; the button stays hidden until the scroll listener shows
            // it again.
            mRecyclerView.smoothScrollToPosition(0);
            ivScrollToTop.setVisibility(View.INVISIBLE);
        });

    }

    private void setUpPinedLabel() {
        // Colors the pinned label from the first pinned block, with default colors as fallbacks,
        // and sets its text. The label shows when pinned media and a title qualify; otherwise it
        // is INVISIBLE, which still takes up its space.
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

    public void stopPlayingMp3() {
        // Stops all media. It stops the audio player and logs a stop event unless the track
        // completed, ends its progress loop and clears its UI. Then it closes any open video and
        // restores thumbnails and the breaking news image according to the banner's type.
        if (mediaPlayer != null) {
            mp3ResumeFlag = false;
            try {
                if (!isAudioCompleted) {
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio),
                            getString(R.string.analyticsActionStop), audioTitle, 2, 3, (mediaPlayer.getCurrentPosition() / 1000));
                }


                // The audio widgets may still be null before any audio has started; the catch
                // covers that.
                audioDuration.setVisibility(View.INVISIBLE);
                audioTotalDuration.setVisibility(View.INVISIBLE);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (loadingAudioUrl != null)
                loadingAudioUrl.cancel(true);

            // Removing every callback ends the once-a-second progress loop posted by
            // primarySeekBarProgressUpdater, and any pending offline check with it.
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
            // other screens sharing it see that no player exists. A player that a load is still
            // preparing on its own thread is released by that load once prepare has returned
            // (onCancelled).
            if (loadingAudioUrl == null || loadingAudioUrl.getStatus() != AsyncTask.Status.RUNNING) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }

        // Even with no audio player, the video state is reset and mCanTriggerStop cleared.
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
            // The breaking news thumbnail shows again only when the banner holds a video. A
            // missing model lands in the catch, which hides it.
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

  /**
   * check Valid Pinned Available
   */
  private boolean checkValidPinnedAvailable() {
    try {
      // Also applies the setup background color again, with the default color as fallback.
      relativeLayoutViewGroup.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
    } catch (Exception e) {
      e.printStackTrace();
      if (getActivity() != null) {
        relativeLayoutViewGroup.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.appBackgroundDefaultColor));
      }
    }

    // Resets the count and the list, then counts the video and link_photo assets of the first
    // pinned block that has any assets. It returns true when at least one is found; a null model
    // lands in the catch and returns false.
    countMedia = 0;
    newPinnedValidMediaList = new ArrayList<>();
    try {

      for (int i = 0; i <= newPinedContentModel.getPinnecContentList().size(); i++) {

        if (newPinedContentModel != null && newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().size() > 0) {

          for (int y = 0; y < newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().size(); y++) {

            //check video or link ok
            if (newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().get(y).getType().equalsIgnoreCase("video") || newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().get(y).getType().equalsIgnoreCase("link_photo")) {
              countMedia++;
              newPinnedValidMediaList.add(newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().get(y));
            }
          }

          //only the first block with assets is checked
          return countMedia >= 1;

        }

      }


    } catch (Exception e) {
      e.printStackTrace();
    }

    //is one video or link available in content media
    return countMedia >= 1;
  }

  /**
   * Stop Video playback immediately
   */
  public void stopPlaybackImmediately() {

    // Hides the floating container and makes the play area clickable again only when a play area
    // exists. The video fragment is stopped but stays referenced.
    if (mCurrentPlayArea != null) {
      mCurrentPlayArea.setClickable(true);
      mVideoFloatContainer.setVisibility(View.GONE);
    }

    if (mItemsFragment != null) {
      mItemsFragment.stopVideoPlay();
    }
  }

  public void onCompletedVideos(boolean isReplay) {

    // With isReplay true it just closes the player. Offline, it shows a retry/cancel dialog with
    // code 1, for pinned or list video when the breaking news state is not 3, or for the breaking
    // news video when that has a URL. Online, it shows a single-button no-content dialog with code
    // 1, whose OK closes the player.
    if (isReplay) {
      stopFragmentOnHomePage();
    } else if (!utility.checkInternetConnection()) {
      if (breakingNewsRestrictionForScroll != 3) {

        // For list and pinned videos the dialog also needs pinned media, an open video and a saved
        // position inside the feed.
        if (checkValidPinnedAvailable() && mItemsFragment != null && assetsFeedList.size() > playingVideoPositionInList) {
          showDialogWithTwoButton(getString(R.string.errorInternetMessage));
        }
      } else {
        try {
          // The ad URL is built again for the breaking news asset before the dialog appears.
          buildAdsUrl = videoAdUrl(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getKeywords());
        } catch (Exception e) {
          e.printStackTrace();
        }

        if (mItemsFragment != null && !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("") && !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("null")) {
          showDialogWithTwoButton(getString(R.string.errorInternetMessage));
        }
      }
    } else {
      utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 1, HomePageFragment.this);
    }

  }

  /**
   * stop the video
   */
  public void stopFragmentOnHomePage() {

    try {
      // Closes the video player and shows the thumbnail again. If cvImageThumbnailContainer is
      // null the outer catch skips the breaking news restore, but the refresh step below still
      // runs.
      if (mItemsFragment != null) {
        mItemsFragment.stopVideoPlay();
      }
      if (mCurrentPlayArea != null) {
        mCurrentPlayArea.setVisibility(View.VISIBLE);
        mCurrentPlayArea.setClickable(true);
      }
      mItemsFragment = null;
      fragmentContainer.removeAllViews();
      mCanTriggerStop = false;
      // INVISIBLE here keeps the container's space, unlike stopPlaybackImmediately, which uses
      // GONE.
      mVideoFloatContainer.setVisibility(View.INVISIBLE);

      cvImageThumbnailContainer.setVisibility(View.VISIBLE);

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


    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      rotationOFF();
      // A refresh that arrived while the video was open is applied now; refreshView does nothing
      // while mItemsFragment is set, and it has just been set to null.
      if (isRefreshCalled) {
        refreshView();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Screen Rotation
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // On rotation, portrait brings back list sizes, the header and the banner. Landscape makes the
    // container fill the screen, hides the header, banner, sticky ad and label, and locks list
    // scrolling.
    super.onConfigurationChanged(newConfig);

    // Nothing to resize before the view has been built.
    if (mVideoFloatContainer == null) {
      return;
    }

    if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
      SampleVideoPlayer.mMediaController.hide();
    }

    RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mVideoFloatContainer.getLayoutParams();
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

      // Portrait allows swiping the video away again; landscape turns it off.
      if (VideoFragment.swipeLayoutVideoFragment != null) {
        VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
      }


      // Set to the normal player screen string; landscape sets the full one.
      VideoFragment.clipPlayerScreen = getString(R.string.playerScreenNormal);
      // The pinned label returns only if it was on screen when landscape started and its title
      // qualifies.
      if (countMedia >= 1) {
        if (newsToKnowFlag) {
          if (newPinedContentModel != null && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("") && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null")) {
            newsToKnow.setVisibility(View.VISIBLE);
          }
        }
      }

      if (!isStickyAdClose) {
        adViewStickyContainer.setVisibility(View.VISIBLE);
      }

      handleBreakingNewsRotation();


      // Pinned mode puts back the stored pinned size now and works out fresh sizes below.
      if (changedVideoMode) {

        // change layout height and width for change mode
        mediaLayoutParams.height = pinnedVideoHeight;
        mediaLayoutParams.width = pinnedVideoWidth;

        // Sizes are worked out again 200 ms later, after the rotated layout, using the same
        // formulas as setOnItemPinned. Example with the flat theme, width 1080, density 3 and the
        // pinned bar converted to 40: height 607 + 20 + 294 = 921.
        new Handler().postDelayed(() -> {
          orientationStatus = false;
          int height = (int) activity.getResources().getDimension(R.dimen.pinnedBarHight);
          int pxConversion = utility.pxToDp(height);
          int width;
          int width1;
          int height1;

          try {

            if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
              width1 = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
              height1 = ((width1 * 9) / 16) + (pxConversion / 2) + (int) (98 * mDensity + 0.5f);
            } else {
              // The other card themes widen the player by 30 dp and add 15 dp of height instead of
              // 98 dp.
              width1 = (UtilityClass.getDeviceWidthForPinnedContaint(getActivity())) + (int) (30 * mDensity + 0.5f);
              height1 = ((width1 * 9) / 16) + (pxConversion / 2) + (int) (15 * mDensity + 0.5f);

            }

          } catch (Exception e) {
            // When setup is unreadable, the width gains 98 dp and the height 15 dp.
            e.printStackTrace();
            width1 = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
            width1 = (width1) + (int) (98 * mDensity + 0.5f);
            height1 = ((width1 * 9) / 16) + (pxConversion / 2) + (int) (15 * mDensity + 0.5f);
          }
          FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(width1, height1);
          videoViewLayout.setLayoutParams(videoLayoutParams);


          pinnedVideoHeight = height1;
          pinnedVideoWidth = width1;
          width = width1;
          // The video area itself is 16:9 of the width plus half the bar, without the extra card
          // height.
          height = ((width * 9) / 16) + (pxConversion / 2);
          RelativeLayout.LayoutParams MediaLayoutParams = new RelativeLayout.LayoutParams(width, height);

          if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
            // Top margin is 65.1 dp under the flat theme and 25.1 dp otherwise.
            MediaLayoutParams.setMargins(0, (int) (65.1 * mDensity + 0.5), 0, 0);
          } else {
            MediaLayoutParams.setMargins(0, (int) (25.1 * mDensity + 0.5), 0, 0);
          }
          fragmentContainer.setLayoutParams(MediaLayoutParams);


          RelativeLayout.LayoutParams SetLayoutParams = new RelativeLayout.LayoutParams(width1, height1);
          mVideoFloatContainer.setLayoutParams(SetLayoutParams);
          mVideoFloatContainer.setPadding(0, 0, 0, 0);

          // The video size uses mediaLayoutParams.width, which was set to the stored pinned width
          // before this runnable runs.
          if (VideoFragment.mVideoPlayer != null)
            VideoFragment.mVideoPlayer.setVideoSize(mediaLayoutParams.width, mediaLayoutParams.width * 9 / 16);

        }, 200);


        ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
        ViewAnimator.putOn(mVideoFloatContainer).translationY(mOriginalHeight);
        mVideoFloatContainer.setPadding(0, 0, 0, 0);

        Log.e("AREA_TEXT", "Width " + mOriginalWidth + "Height =" + mOriginalHeight);
      } else {
        // Non-pinned video goes back to a 16:9 size from topVideoViewHeight. Example: 578 under
        // the flat theme gives 1027 x 638 (578*16/9 and 578 + 60).
        RelativeLayout.LayoutParams fragmentContainerParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        fragmentContainer.setLayoutParams(fragmentContainerParams);

        orientationStatus = false;
        mediaLayoutParams.height = topVideoViewHeight;
        mediaLayoutParams.width = topVideoViewHeight * 16 / 9;
        ViewAnimator.putOn(mVideoFloatContainer).translationY(mOriginalHeight);

        //call layout update
        if (VideoFragment.mVideoPlayer != null) {
          VideoFragment.mVideoPlayer.setVideoSize(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        }

        //change in size when view rotate

        FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        videoViewLayout.setLayoutParams(videoLayoutParams);

      }

      // After 500 ms the horizontal list returns to its saved item and left offset, and vertical
      // scrolling is turned on again.
      new Handler().postDelayed(() -> {
        //now move recycherview on old position
        if (horizontalScrollView != null) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
          if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset((int) index, (int) Top);  // here is second param offset
          }
        }
        mRecyclerView.setEnableScroll(true);
      }, 500);

      // Leaves full screen and shows the activity header again.
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      HomeActivity.headerContent.setVisibility(View.VISIBLE);

      RelativeLayout.LayoutParams SetLayoutParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
      mVideoFloatContainer.setLayoutParams(SetLayoutParams);
      ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
    } else {

      // Landscape: the sticky ad, the back-to-top button and list scrolling are turned off.
      adViewStickyContainer.setVisibility(View.GONE);
      mRecyclerView.setEnableScroll(false);
      ivScrollToTop.setVisibility(View.INVISIBLE);

      if (VideoFragment.swipeLayoutVideoFragment != null) {
        VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
      }

      // A swiped-open player is animated back first.
      if (VideoFragment.swipeLayoutVideoFragment != null && VideoFragment.swipeLayoutVideoFragment.getOffset() != 0) {
        VideoFragment.swipeLayoutVideoFragment.animateReset();
        VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
      }


      VideoFragment.clipPlayerScreen = getString(R.string.playerScreenFull);
      orientationStatus = true;
      try {
        // Remembers whether the pinned label was on screen, for the return to portrait.
        newsToKnowFlag = newsToKnow.isShown();
      } catch (Exception e) {
        newsToKnowFlag = false;
        e.printStackTrace();
      }

      new Handler().postDelayed(() -> {
        //news to know  view GONE code when full screen
        newsToKnow.setVisibility(View.GONE);

      }, 100);

      HomeActivity.headerContent.setVisibility(View.GONE);
      parentTop.setVisibility(View.GONE);
      // The container takes the full device size.
      mediaLayoutParams.height = utility.getDeviceHeight();
      mediaLayoutParams.width = utility.getDeviceWidth();

      if (changedVideoMode) {
        try {
          mVideoFloatContainer.setForeground(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));

          RelativeLayout.LayoutParams fragmentContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          fragmentContainer.setLayoutParams(fragmentContainerParams);

          FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          videoViewLayout.setLayoutParams(videoLayoutParams);

          if (VideoFragment.mVideoPlayer != null)
            VideoFragment.mVideoPlayer.setVideoSize(mediaLayoutParams.width, mediaLayoutParams.height);


          // Save current scroll position to restore it after returning to portrait
          if (horizontalScrollView != null) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
            if (mLayoutManager != null) {
              index = mLayoutManager.findFirstVisibleItemPosition();
              View v = mLayoutManager.findViewByPosition((int) index);
              if (v != null) {
                Top = v.getLeft();
              }
            }
          }


          RelativeLayout.LayoutParams SetLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          mVideoFloatContainer.setLayoutParams(SetLayoutParams);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Translation is cleared so the full-screen container starts at the top left.
        ViewAnimator.putOn(mVideoFloatContainer).translationX(0);
        ViewAnimator.putOn(mVideoFloatContainer).translationY(0);
      } else {
        mVideoFloatContainer.setForeground(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));

        RelativeLayout.LayoutParams fragmentContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fragmentContainerParams.setMargins(0, 0, 0, 0);
        fragmentContainer.setLayoutParams(fragmentContainerParams);


        FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoViewLayout.setLayoutParams(videoLayoutParams);

        if (VideoFragment.mVideoPlayer != null)
          VideoFragment.mVideoPlayer.setVideoSize(mediaLayoutParams.width, mediaLayoutParams.height);

        mVideoFloatContainer.setPadding(0, 0, 0, 0);
        ViewAnimator.putOn(mVideoFloatContainer).translationY(0);
        ViewAnimator.putOn(mVideoFloatContainer).translationX(0);
        // Non-pinned video: the container takes mediaLayoutParams, now sized to the device.
        mVideoFloatContainer.setLayoutParams(mediaLayoutParams);

      }
      mRecyclerView.setEnableScroll(false);


      try {
        if (getActivity() != null) {
          // Hides the status bar while in landscape.
          getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }

    }

  }

  /**
   * loading videos from list
   */
  public void loadingVideosFromList(NewAssetModel newAssetModel) {
    // Puts the video in fragmentContainer. It returns at once while HomeActivity shows its
    // rotation permission dialog. videoPlayerModel must be set before the call. With a cast
    // session connected, the local player closes through onCompletedVideos(true) and
    // castMediaOnRemote is called instead.
    if (((HomeActivity) activity).isRotationPermissionDialogShow())
      return;
    playingVideoPositionInList = videoPlayerModel.getVideoPosition();
    utility.setDeviceVolume(getActivity());
    if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
      fragmentContainer.setVisibility(View.VISIBLE);
      onCompletedVideos(true);
      castMediaOnRemote();
    } else {
      // replace puts the new VideoFragment in place of any earlier one in fragmentContainer, and
      // the commit runs asynchronously.
      mItemsFragment = VideoFragment.newInstance(newAssetModel, videoPlayerModel, videoLoadingTextSize);
      if (getFragmentManager() != null)
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, mItemsFragment).commit();
      fragmentContainer.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Loading videos on home page
   */
  public void loadingVideos(NewAssetModel newAssetModel) {
    // Same steps as loadingVideosFromList. The breaking news and pinned handlers call this one.
    if (((HomeActivity) activity).isRotationPermissionDialogShow())
      return;
    playingVideoPositionInList = videoPlayerModel.getVideoPosition();
    utility.setDeviceVolume(getActivity());
    if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
      fragmentContainer.setVisibility(View.VISIBLE);
      onCompletedVideos(true);
      castMediaOnRemote();
    } else {
      mItemsFragment = VideoFragment.newInstance(newAssetModel, videoPlayerModel, videoLoadingTextSize);
      if (getFragmentManager() != null)
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, mItemsFragment).commit();
      fragmentContainer.setVisibility(View.VISIBLE);
    }

  }

  /**
   * int float layout
   */
  private void infliteLayout(RelativeLayout layout) {

    // Clears the given host and inflates a new float layout into it, binding mVideoFloatContainer,
    // floatVideoContainer, fragmentContainer and videoViewLayout again. This is how the player
    // moves between the pinned host and the breaking news host.
    layout.removeAllViews();
    @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.layout_float_video, null);
    mVideoFloatContainer = view.findViewById(R.id.layout_float_video_container);
    floatVideoContainer = view.findViewById(R.id.mainContainer);
    fragmentContainer = view.findViewById(R.id.fragmentContainer);
    videoViewLayout = view.findViewById(R.id.videoViewLayout);
    layout.addView(view);
    layout.setVisibility(View.VISIBLE);
  }

    @Override
    public void onClick(View view) {
        // Four click sources share this handler: a list video overlay, the breaking news video
        // overlay, the breaking news banner and the sticky ad close button.
        if (view.getId() == R.id.assets__videoOverLayOnTop) {
            // List video overlay: its tags, set in setRecyclerData, carry the row's swipe layout,
            // position, thumbnail card and play area.
            SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
            if (null != swipeLayout) {
                swipeLayout.reset();
            }
            breakingNewsVideoView.removeAllViews();
            breakingNewsVideoView.setVisibility(View.GONE);
            infliteLayout(pinnedVerticleVideoView);
            if (null != pullToRefreshLayout)
                pullToRefreshLayout.setRefreshing(false);
            if (null != cvImageThumbnailContainer)
                cvImageThumbnailContainer.setVisibility(View.VISIBLE);
            stopPlayingMp3();
            AssestModel assestModel = (AssestModel) view.getTag();
            // The offline check comes after audio has stopped, so an offline tap still ends
            // current audio.
            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
                return;
            }
            breakingNewsRestrictionForScroll = 0;
            videoLoadingTextSize = 21;
            videoFirstImg.setVisibility(View.VISIBLE);
            changedVideoMode = false;
            // 16:9 player from topVideoViewHeight, for example 1027 x 578 when that height is 578.
            RelativeLayout.LayoutParams videoContainerParms = new RelativeLayout.LayoutParams(16*topVideoViewHeight/9,topVideoViewHeight);
            mVideoFloatContainer.setLayoutParams(videoContainerParms);
            view.setClickable(false);
            // Switching items makes the old area clickable and visible again. The new area is
            // hidden, so only the floating player shows over it.
            if (mCurrentPlayArea != null) {
                if (mCurrentPlayArea != view) {
                    mCurrentPlayArea.setClickable(true);
                    mCurrentPlayArea.setVisibility(View.VISIBLE);
                    mCurrentPlayArea = view;
                }
            } else {
                mCurrentPlayArea = view;
            }
            view.setVisibility(View.INVISIBLE);
            mVideoFloatContainer.setVisibility(View.VISIBLE);
            mCurrentActiveVideoItem = (int) view.getTag(R.string.tagPosition);
            mCanTriggerStop = true;
            // The container is placed over the new area before the old video is removed.
            startMoveFloatContainer(true);
            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            fragmentContainer.removeAllViews();
            fragmentContainer.setVisibility(View.INVISIBLE);

            if (assestModel != null) {
                try {
                    buildAdsUrl = videoAdUrl(assestModel.getAssestKeyword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(16*topVideoViewHeight/9 ,topVideoViewHeight);
            fragmentContainer.setLayoutParams(lp1);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(16*topVideoViewHeight/9, topVideoViewHeight);
            videoViewLayout.setLayoutParams(lp2);

            if (assestModel != null) {
                videoPlayerModel = new VideoPlayerModel(assestModel.getAssestGuid(),
                        assestModel.getAssestResourceUrl(), assestModel.getAssestTitle(), buildAdsUrl, "false",
                        mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            }
            cvImageThumbnailContainer = (CardView) view.getTag(R.string.thumbnailImage);
            if(null != assestModel)
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> "+assestModel.getAssestGuid(),
                    assestModel.getAssestTitle());
        } else if (view.getId() == R.id.videoOverLayOnTop) {

            // Breaking news video: the float layout moves to the breaking news host with a white
            // background.
            pinnedVerticleVideoView.removeAllViews();
            pinnedVerticleVideoView.setVisibility(View.GONE);
            infliteLayout(breakingNewsVideoView);
            floatVideoContainer.setBackgroundColor(getResources().getColor(android.R.color.white));
            if (null != pullToRefreshLayout)
                pullToRefreshLayout.setRefreshing(false);
            stopPlayingMp3();
            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
                return;
            }
            videoLoadingTextSize = 21;
            changedVideoMode = false;
            // State 1 makes startMoveFloatContainer place the container once and then hold it in
            // place.
            breakingNewsRestrictionForScroll = 1;
            videoFirstImg.setVisibility(View.INVISIBLE);
            cvBreakingNewsVideoHolder.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams videoContainerParms = new RelativeLayout.LayoutParams(16*topVideoViewHeight/9,topVideoViewHeight);
            mVideoFloatContainer.setLayoutParams(videoContainerParms);
            view.setClickable(false);
            if (mCurrentPlayArea != null) {
                if (mCurrentPlayArea != view) {
                    mCurrentPlayArea.setClickable(true);
                    mCurrentPlayArea.setVisibility(View.VISIBLE);
                    mCurrentPlayArea = view;
                }
            } else {
                mCurrentPlayArea = view;
            }
            view.setVisibility(View.INVISIBLE);
            // Active item 1. In state 3 the scroll listener returns before its visibility check,
            // so this index never stops the video as rows scroll.
            mCurrentActiveVideoItem = 1;
            mCanTriggerStop = true;

            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            fragmentContainer.removeAllViews();
            fragmentContainer.setVisibility(View.INVISIBLE);
            mVideoFloatContainer.setVisibility(View.VISIBLE);
            try {
                if (null != newBreakingNewsModel) {
                    buildAdsUrl = videoAdUrl(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getKeywords());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The image layout is tagged as the anchor for placing the player before
            // startMoveFloatContainer(true) reads that tag.
            view.setTag(R.string.videoClick, videoFirstImageLayoutParant);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(16*topVideoViewHeight/9, topVideoViewHeight);
            fragmentContainer.setLayoutParams(lp1);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(16*topVideoViewHeight/9, topVideoViewHeight);
            videoViewLayout.setLayoutParams(lp2);
            cvImageThumbnailContainer = cvBreakingNewsVideoHolder;
            if (null != newBreakingNewsModel)
            {
                // The player model is sized from topVideoViewHeight rather than from the
                // container's measured size.
                videoPlayerModel = new VideoPlayerModel(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUuid(),
                        newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getResourceUrl(),
                        newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getTitle(), buildAdsUrl, "true",
                        0, 16*topVideoViewHeight/9, topVideoViewHeight);
                newAssetModelPlayer = newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0);
                loadingVideos(newAssetModelPlayer);
            }

            // Placed last, after the tag is set; this call moves breakingNewsRestrictionForScroll
            // from 1 to 3.
            startMoveFloatContainer(true);

        }
        else if (view.getId() == R.id.breaking_news_layout)
        {
                // Banner tap: only link and link_photo with a real URL open the article screen.
                if((((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()).get(0)).getType()).equalsIgnoreCase("link_photo") ||
                (((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()).get(0)).getType()).equalsIgnoreCase("link"))
                {
                    if (!((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()).get(0)).getUrl().equalsIgnoreCase("null") &&
                            !((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()).get(0)).getUrl().equalsIgnoreCase(""))
                    {
                        Intent intent = new Intent(getActivity(),ArticleDetailPage.class);
                        intent.putExtra("setUpModel",setUpModel);
                        intent.putExtra("assestModel",(Parcelable) newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0));
                        addedPositionOnRecyclerView(mRecyclerView);
                        activity.startActivityForResult(intent, 1);
                        FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> "+newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUuid(), newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getTitle());
                    }
                }
        }
        else if(view.getId() == R.id.btnCloseStickyAd)
        {
            // Hides the sticky ad for the rest of this view; portrait rotation checks
            // isStickyAdClose.
            adViewStickyContainer.setVisibility(View.GONE);
            isStickyAdClose = true;
        }
    }

    @Override
    public void setOnItemPinned(View view, int position, ImageView imageView) {
        // Pinned content tap: moves the float layout to the pinned host with a black background
        // and switches to pinned mode (changedVideoMode true, text size 15).
        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);
        infliteLayout(pinnedVerticleVideoView);
        floatVideoContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
        if (null != pullToRefreshLayout)
            pullToRefreshLayout.setRefreshing(false);
        // The tapped image's tag is only checked for null. The asset that plays comes from the
        // first pinned block at index position.
        NewAssetModel newAssetModel = (NewAssetModel) imageView.getTag();
        if (!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        try {
            changedVideoMode = true;
            stopPlayingMp3();
            videoLoadingTextSize = 15;
            videoFirstImg.setVisibility(View.VISIBLE);
            breakingNewsRestrictionForScroll = 0;
            if (getActivity() != null) {
                // Pinned bar height, converted with pxToDp, adds half its value to each height
                // below.
                int pinnedBarHeight = utility.pxToDp((int) getActivity().getResources().getDimension(R.dimen.pinnedBarHight));
                int width;
                int height;
                try {
                    if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                        // Example with the flat theme, width 1080, density 3 and bar 40: height
                        // 607 + 20 + 294 = 921.
                        height = width * 9 / 16 + pinnedBarHeight / 2 + (int) (mDensity * 98 + 0.5f);
                    } else {
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity()) + (int) (mDensity * 30 + 0.5f);
                        height = width * 9 / 16 + pinnedBarHeight / 2 + (int) (mDensity * 15 + 0.5f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When setup is unreadable, the width gains 98 dp and the height 15 dp.
                    width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity())+ (int) (mDensity * 98 + 0.5f);
                    height = width * 9 / 16 + pinnedBarHeight / 2 + (int) (mDensity * 15 + 0.5f);
                }
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(width, height);
                videoViewLayout.setLayoutParams(lp2);
                pinnedVideoHeight = height;
                pinnedVideoWidth = width;

                // The video area is 16:9 of the width plus half the bar: 607 + 20 = 627 in the
                // example above.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width, width * 9 / 16 + pinnedBarHeight / 2);
                if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme)))
                    lp1.setMargins(0, (int) (mDensity * 65.1 + 0.5), 0, 0);
                else
                    lp1.setMargins(0, (int) (mDensity * 25.1 + 0.5), 0, 0);
                fragmentContainer.setLayoutParams(lp1);

                RelativeLayout.LayoutParams videoContainerParms = new RelativeLayout.LayoutParams(width, height);
                mVideoFloatContainer.setLayoutParams(videoContainerParms);
                mVideoFloatContainer.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setClickable(false);
        if (mCurrentPlayArea != null) {
            if (mCurrentPlayArea != view) {
                mCurrentPlayArea.setClickable(true);
                mCurrentPlayArea.setVisibility(View.VISIBLE);
                mCurrentPlayArea = view;
            }
        } else {
            mCurrentPlayArea = view;
        }
        view.setVisibility(View.INVISIBLE);
        mVideoFloatContainer.setVisibility(View.VISIBLE);
        // The scroll listener returns early while row 0 is first visible in pinned mode, so this
        // position matters only after scrolling past it.
        mCurrentActiveVideoItem = position;
        mCanTriggerStop = true;

        startMoveFloatContainer(true);
        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }
        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);

        if (newAssetModel != null) {
            try {
                buildAdsUrl = videoAdUrl(newAssetModel.getKeywords());
                // Player height is 16:9 of the pinned width, without the bar or card extras.
                videoPlayerModel = new VideoPlayerModel(newAssetModel.getUuid(), newAssetModel.getResourceUrl(), newAssetModel.getTitle(),
                        buildAdsUrl, "true", mCurrentActiveVideoItem, pinnedVideoWidth, pinnedVideoWidth * 9 / 16);
                newAssetModelPlayer = newPinedContentModel.getPinnecContentList().get(0).getNewAssetList().get(mCurrentActiveVideoItem);
                loadingVideos(newAssetModelPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onNetworkResponse(String result, boolean error, String type, boolean isRefresh) {
        // Handles replies for this fragment's feedUrl only. A first load parses, places ads,
        // passes the data to HomeActivity and builds the view if visible. A refresh does the same,
        // but hands off to refreshView, which waits while a video is open.
        if (type != null && type.equalsIgnoreCase(feedUrl)) {
            if (!isRefresh) {
                if (!error) {

                    try {
                        // Ad interval and counter are set again for the new data; bad input gives
                        // 0.
                        videoAdsInterval = Integer.parseInt(setUpModel.getVideoAdInterval());
                    } catch (Exception e) {
                        e.printStackTrace();
                        videoAdsInterval = 0;
                    }

                    videoAdsCounter = 0;

                    // A parse failure leaves childObject null, and that null is passed on to the
                    // parser.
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
                    // one, falls through to the block-list allocation. No allocation is done
                    // when setUpModel is null.
                    if (setUpModel != null && setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")) {
                        // Allocation by display mode: "assets" and "blocks" are compared ignoring
                        // case, and any other value goes to the block-list allocation.
                        assetsFeedList = utility.adsAllocatedonList(assetsFeedList, setUpModel, newBreakingNewsModel, newPinedContentModel);
                    } else if (setUpModel != null && setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("blocks")) {
                        assetsFeedList = utility.adsAllocatedOnFeedListBlock(newBreakingNewsModel, newPinedContentModel, assetsFeedList, setUpModel);
                    } else if (setUpModel != null) {
                        assetsFeedList = utility.adsAllocatedOnBlockList(assetsFeedList, setUpModel);
                    }


                    // With the fragment visible, a missing setup shows the no-content message and
                    // stops. While not visible, processing carries on into the activity updates.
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
                    // Notification topics are taken over only by the home feed.
                    if (isHomePageFragment)
                        ((HomeActivity) activity).notificationTopicList = mainFeedParser.getNotificationTopicList();
                    ((HomeActivity) activity).loadDrawerNavigationData();
                    ((HomeActivity) activity).setIconVisible();
                    ((HomeActivity) activity).loadLiveAlertFragment(mainFeedParser.getAlertBannerModelData());

                    // The view is built only while visible and with at least one block.
                    if (isFragmentVisible ) {
                        if (assetsFeedList != null && assetsFeedList.size() > 0) {
                            setUpFragmentView(layoutView);
                        } else {
                            showErrorEmptyMessage(getString(R.string.noContentAvailable));
                        }
                    }


                } else {
                    // A failed first load shows no-content only when visible.
                    if (isFragmentVisible ) {
                        showErrorEmptyMessage(getString(R.string.noContentAvailable));
                    }
                }
            } else {
                if (!error) {

                    JSONObject childObject = null;
                    try {
                        childObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Set before refreshView runs, so a refresh held back by an open video is
                    // remembered.
                    isRefreshCalled = true;


                    MainFeedParser mainFeedParser = new MainFeedParser(childObject);
                    newBreakingNewsModel = mainFeedParser.getNewBreakingNewsData();
                    newPinedContentModel = mainFeedParser.getNewPinnedData();
                    setUpModel = mainFeedParser.getSetUpModelData();
                    assetsFeedList = mainFeedParser.getBlockFeedList();
                    weatherDataModel = mainFeedParser.getWeatherModelData();
                    mainFeedList = mainFeedParser.getOriginalFeedList();

                    // The same allocation choice as the first load.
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



                    // A refresh is applied only with content, and the live alert loads only after
                    // it.
                    if (isFragmentVisible) {
                        if (assetsFeedList.size() > 0) {
                            refreshView();
                            ((HomeActivity) activity).loadLiveAlertFragment(mainFeedParser.getAlertBannerModelData());
                        } else {
                            showErrorEmptyMessage(getString(R.string.noContentAvailable));
                        }
                    }

                } else {
                    // A failed refresh only stops the spinner; the old content stays.
                    isPullToRefresh = false;
                    if (pullToRefreshLayout != null)
                        pullToRefreshLayout.setRefreshing(false);

                }
            }
        }
    }

    @Override
    public void getAudioResponse(NewAssetModel newAssetModel, View view) {
        // Card fragments send audio taps here with the asset and the play view that carries the
        // tags.
        playAudio(newAssetModel.getResourceUrl(), view);
    }

    public void playAudio(String audioUrl, View playPauseView) {

        // Starts or toggles audio for a row whose play view carries the tags set by
        // setRecyclerData. First it keeps the screen on, hides any floating video and locks the
        // orientation.
        stopSleepMode();
        stopPlaybackImmediately();
        rotationOFF();



        // An empty or "null" URL shows the no-content dialog and starts nothing.
        if (audioUrl.equalsIgnoreCase("") || audioUrl.equalsIgnoreCase("null")) {
            utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, HomePageFragment.this);
            return;
        }


        // A different audio id stops the current track before the new one loads.
        if (audioGuid != null && !audioGuid.equalsIgnoreCase(String.valueOf(playPauseView.getTag(R.string.mp3AudioGuid)))) {
            stopPlayingMp3();

        }
        audioGuid = String.valueOf(playPauseView.getTag(R.string.mp3AudioGuid));
        mp3DataHolder = playPauseView;

        if (loadingAudioUrl != null)
            loadingAudioUrl.cancel(true);

        seekBarGlobal = (SeekBar) playPauseView.getTag(R.string.audioSeekBar);
        audioTotalDuration = (TextView) playPauseView.getTag(R.string.audioTotalDuration);
        playPauseButton = (ImageView) playPauseView.getTag(R.string.mp3PlayPause);
        audioTitle = String.valueOf(playPauseView.getTag(R.string.mp3AudioTitle));
        progressBarOnMp3 = (ProgressBar) playPauseView.getTag(R.string.audioProgressBar);
        mCanTriggerStop = false;

        // An existing player gets a new load on the same instance. onPostExecute pauses it when it
        // is already playing, which is how a second tap pauses.
        if (mediaPlayer != null) {

            loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) playPauseView.getTag(R.string.mp3SeekBar), (ImageView) playPauseView.getTag(R.string.mp3PlayPause));
            loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            videoOverLayOnTop.setVisibility(View.VISIBLE);
        } else {
            if (!utility.checkInternetConnection()) {


                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, HomePageFragment.this);
                return;
            }
            if (progressBarOnMp3 != null)
                progressBarOnMp3.setVisibility(View.INVISIBLE);

            // Requests audio focus before playback; when it is not granted only a toast appears.
            turnOffBackGroundMusic();

            if (pullToRefreshLayout != null)
                pullToRefreshLayout.setRefreshing(false);

            // Clears anything left from an earlier track before the new player is created.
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
            // State 5 marks audio playing; it is not 1 or 3, so the container moves normally.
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
                            // Example: a 180000 ms track at progress 40 seeks to 180000/100*40 =
                            // 72000 ms.
                            int currentPosition = mediaFileLengthInMilliseconds / 100 * seekBar.getProgress();
                            mediaPlayer.seekTo(currentPosition);
                            if (!utility.checkInternetConnection()) {

                                if (mediaPlayer.isPlaying()) {
                                    progressBarOnMp3.setVisibility(View.VISIBLE);
                                    // Offline while playing: the spinner shows, and 15 s later
                                    // alertHandler runs its connectivity check.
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


            mp3Duration = (TextView) playPauseView.getTag(R.string.mp3SeekBar);
            // The row position lets the scroll listener stop the audio when that row leaves the
            // screen.
            mCurrentActiveVideoItem = (Integer) playPauseView.getTag(R.string.mp3PlayerPosition);
            mCanTriggerStop = true;

            loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) playPauseView.getTag(R.string.mp3SeekBar), (ImageView) playPauseView.getTag(R.string.mp3PlayPause));
            loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int i) {

        // The buffered percent goes to the secondary progress while it is below the bar's maximum
        // and the player is playing.
        if (i < seekBarGlobal.getMax() && mp.isPlaying()) {
            seekBarGlobal.setSecondaryProgress(i);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A completion while offline before the end counts as a network error. Example: stopping
        // at 150 s of a 200 s track offline calls onError instead of logging completion.
        try {
            gettingError = false;
            int disureation = mp.getDuration() / 1000;
            int currentPostion = mp.getCurrentPosition() / 1000;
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
        // reset returns the player to idle. The field stays set, so the next tap loads on this
        // instance.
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

        // Returning true tells MediaPlayer the error is handled, so it does not also call
        // onCompletion.
        if (mp.isPlaying()) {

            stopPlayingMp3();
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, HomePageFragment.this);

        } else if (!mp.isPlaying()) {
            // Offline and not playing: the spinner shows, and 3 s later alertHandler decides
            // whether to stop.
            if (!utility.checkInternetConnection()) {
                mHandlerErrorForMp3.removeCallbacksAndMessages(null);
                progressBarOnMp3.setVisibility(View.VISIBLE);
                mHandlerErrorForMp3 = new Handler();
                handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 3000);
            } else {

                // gettingError is set by a failed prepare in LoadingAudioUrl, so only load
                // failures show no-content.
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
        // Pinned-vertical cards send "fromPinned"; every other source plays as a list video.
        if (whichFrom.equalsIgnoreCase("fromPinned"))
            playPinnedVideos(newAssetModel, view);
        else
            playVideos(newAssetModel, view);
    }

    private void playVideos(NewAssetModel newAssetModel, View playableView) {

        // List video: closes the swiped row, moves the float layout to the pinned host, stops
        // audio, then lays the player over the tapped row and loads the video.
        SwipeLayout swipeLayout = (SwipeLayout) playableView.getTag(R.string.swipeClosed);
        if (swipeLayout != null) {
            swipeLayout.reset();
        }

        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            // The flat theme adds 20 dp of height, 60 px at density 3.
            flatThemeVideoHeight = (int) (mDensity * 20 + 0.5f);
        } else {
            flatThemeVideoHeight = 0;
        }
        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);
        infliteLayout(pinnedVerticleVideoView);
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setRefreshing(false);
        }

        if (cvImageThumbnailContainer != null) {
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
        }

        stopPlayingMp3();

        // The offline check comes after audio has stopped, so an offline tap still ends current
        // audio.
        if (!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        breakingNewsRestrictionForScroll = 0;
        videoLoadingTextSize = 21;
        videoFirstImg.setVisibility(View.VISIBLE);
        changedVideoMode = false;
        // Example: topVideoViewHeight 578 under the flat theme gives 1027 x 638.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        mVideoFloatContainer.setLayoutParams(layoutParams);

        playableView.setClickable(false);

        if (mCurrentPlayArea != null) {
            if (mCurrentPlayArea != playableView) {
                mCurrentPlayArea.setClickable(true);
                mCurrentPlayArea.setVisibility(View.VISIBLE);
                mCurrentPlayArea = playableView;
            }
        } else
            mCurrentPlayArea = playableView;

        playableView.setVisibility(View.INVISIBLE);


        mVideoFloatContainer.setVisibility(View.VISIBLE);
        mCurrentActiveVideoItem = (int) playableView.getTag(R.string.tagPosition);

        mCanTriggerStop = true;


        // The container is placed over the new play area before the old video is removed.
        startMoveFloatContainer(true);

        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }


        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);

        //getting ads tag information
        if (newAssetModel != null) {
            try {

                buildAdsUrl = videoAdUrl(newAssetModel.getKeywords());

            } catch (Exception e) {

                e.printStackTrace();

            }
        }


        RelativeLayout.LayoutParams layoutParamsFragmentContainer = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        fragmentContainer.setLayoutParams(layoutParamsFragmentContainer);


        FrameLayout.LayoutParams layoutParamsVideoLayout = new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
        videoViewLayout.setLayoutParams(layoutParamsVideoLayout);
        if (newAssetModel != null) {
            // The player model takes the container's current measured width and height.
            videoPlayerModel = new VideoPlayerModel(newAssetModel.getUuid(), newAssetModel.getResourceUrl(), newAssetModel.getTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            newAssetModelPlayer = newAssetModel;
            loadingVideosFromList(newAssetModel);
        }

        cvImageThumbnailContainer = (CardView) playableView.getTag(R.string.thumbnailImage);

        if (newAssetModel != null)
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + newAssetModel.getUuid(), newAssetModel.getTitle());
    }

    private void playPinnedVideos(NewAssetModel newAssetModel, View playableView) {
        // Same steps as playVideos, at a smaller size: 270 px narrower and 36 px shorter, with no
        // flat-theme extra. Example: 1027 x 578 becomes 757 x 542.
        SwipeLayout swipeLayout = (SwipeLayout) playableView.getTag(R.string.swipeClosed);
        if (swipeLayout != null) {
            swipeLayout.reset();
        }

        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);
        infliteLayout(pinnedVerticleVideoView);
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setRefreshing(false);
        }

        if (cvImageThumbnailContainer != null) {
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
        }

        stopPlayingMp3();

        if (!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        breakingNewsRestrictionForScroll = 0;
        videoLoadingTextSize = 21;
        videoFirstImg.setVisibility(View.VISIBLE);
        changedVideoMode = false;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9 - 270, topVideoViewHeight - 36);
        mVideoFloatContainer.setLayoutParams(layoutParams);

        playableView.setClickable(false);

        if (mCurrentPlayArea != null) {
            if (mCurrentPlayArea != playableView) {
                mCurrentPlayArea.setClickable(true);
                mCurrentPlayArea.setVisibility(View.VISIBLE);
                mCurrentPlayArea = playableView;
            }
        } else
            mCurrentPlayArea = playableView;

        playableView.setVisibility(View.INVISIBLE);


        mVideoFloatContainer.setVisibility(View.VISIBLE);
        mCurrentActiveVideoItem = (int) playableView.getTag(R.string.tagPosition);

        mCanTriggerStop = true;


        startMoveFloatContainer(true);

        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }


        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);

        //getting ads tag information
        if (newAssetModel != null) {
            try {

                buildAdsUrl = videoAdUrl(newAssetModel.getKeywords());

            } catch (Exception e) {

                e.printStackTrace();

            }
        }

        RelativeLayout.LayoutParams layoutParamsFragmentContainer = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9 - 270, topVideoViewHeight - 36);
        fragmentContainer.setLayoutParams(layoutParamsFragmentContainer);


        FrameLayout.LayoutParams layoutParamsVideoLayout = new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9 - 270, topVideoViewHeight - 36);
        videoViewLayout.setLayoutParams(layoutParamsVideoLayout);
        if (newAssetModel != null) {
            videoPlayerModel = new VideoPlayerModel(newAssetModel.getUuid(), newAssetModel.getResourceUrl(), newAssetModel.getTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            newAssetModelPlayer = newAssetModel;
            loadingVideosFromList(newAssetModel);
        }

        cvImageThumbnailContainer = (CardView) playableView.getTag(R.string.thumbnailImage);

        if (newAssetModel != null)
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + newAssetModel.getUuid(), newAssetModel.getTitle());
    }

    @Override
    public void signInClicked(int quizSize) {


        // Adds the sign-in screen over the home container and puts it on the back stack, so Back
        // returns here.
        NewLoginSignUpFragment loginSignUpFragment = NewLoginSignUpFragment.newInstance(quizSize, activity, this);

        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.home_fragment_container, loginSignUpFragment, "qa_fragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }

    }

    @Override
    public void recomendedClicked(SetUpModel setUpModel, String cUrl) {

        // The id is added to a fixed base path to form the article URL. The result comes back to
        // this fragment under FAVORITE_PAGE_REQUEST.
        cUrl = "https://www.news-site.example/tncms/asset/editorial/" + cUrl;
        HomeActivity.isFromLoginSignupPage = false;
        HomeActivity.isSingleAssets = false;

        NewAssetModel newAssetModel = new NewAssetModel();
        newAssetModel.setUrl(cUrl);

        Intent intent = new Intent(getActivity(), ArticleDetailPage.class);
        intent.putExtra("assestModel", newAssetModel);
        intent.putExtra("setUpModel", setUpModel);
        intent.putExtra("search_location", "S");

        startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
    }

    @Override
    public void OnSignUp() {
        Log.e("SIGNUP", "SIGNUP");
        // After sign-up the adapter is rebuilt so every row binds again.
        callingAssetsFeedList();
    }

    @Override
    public void OnContinueVideoFinished(int position) {
        try {
            if (mRecyclerView.getAdapter() != null) {
                // Rebinds only the row at the reported position.
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRefresh() {

        // Same rebind as in onResume, for the notification slider and topics rows.
        try {
            if (positionHolder > -1)
                Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(positionHolder);

            if (positionHolderTopic > -1)
                Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(positionHolderTopic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopSleepMode() {
        // Sets FLAG_KEEP_SCREEN_ON on the activity window when audio starts.
        try {
            if (getActivity() != null) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void primarySeekBarProgressUpdater(MediaPlayer mediaPlayer) {
        try {
            // Runs about once a second while audio plays. It shows the elapsed time, sends
            // quartile and 15-second beacon analytics, schedules itself again, and finally asks
            // pauseMp3 to pause if the screen is no longer interactive.
            if (!audioTotalDuration.isShown() && mediaPlayer.isPlaying()) {
                audioTotalDuration.setVisibility(View.VISIBLE);
                audioDuration.setVisibility(View.VISIBLE);
            }
            audioDuration.setText(utility.milliSecondsToTimer(mediaPlayer.getCurrentPosition()) + " " + getString(R.string.audioTxtMinute));


            try {

                // Percent played equals (position in ms / 10) / (duration in s). Example: 30000 ms
                // of a 120000 ms track gives 3000/120 = 25, which sends the 25% event once. A
                // track shorter than one second divides by zero and the catch skips it.
                if (((mediaPlayer.getCurrentPosition() / 10) / (mediaPlayer.getDuration() / 1000)) >= 25 && !flag25) {
                    flag25 = true;
                    Log.i("Audio===", "flag25 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction25Complete), audioTitle, 2);
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

            try {

                if (((mediaPlayer.getCurrentPosition() / 10) / (mediaPlayer.getDuration() / 1000)) >= 50 && !flag50) {
                    flag50 = true;
                    Log.i("Audio===", "flag50 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction50Complete), audioTitle, 2);
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }
            try {

                if (((mediaPlayer.getCurrentPosition() / 10) / (mediaPlayer.getDuration() / 1000)) >= 75 && !flag75) {
                    flag75 = true;
                    Log.i("Audio===", "flag75 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction75Complete), audioTitle, 2);
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

            try {

                // A beacon goes out when the elapsed second equals beacon, which then moves up by
                // 15. After a seek past it, beacon moves up by 15 per tick until it passes the
                // current second, and no event is sent for the skipped marks.
                if ((mediaPlayer.getCurrentPosition() / 1000) == beacon) {
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionBeacon), audioTitle, 2, 3, (mediaPlayer.getCurrentPosition() / 1000));
                    Log.i("increment Beacon", beacon + " beacon ");
                    beacon += 15;
                } else if ((mediaPlayer.getCurrentPosition() / 1000) > beacon) {
                    beacon += 15;
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

            if (mediaPlayer.isPlaying()) {
                // Each run posts the next one after 1000 ms and updates the seek bar as percent of
                // the duration; removing the handler's callbacks ends the loop.
                Runnable notification = () -> {
                    try {
                        primarySeekBarProgressUpdater(mediaPlayer);
                        mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                        seekBarGlobal.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                handler.postDelayed(notification, 1000);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checked on every tick, so turning the screen off pauses within about a second.
        pauseMp3(1);
    }

    public void pauseMp3(int value) {
        try {

            // 0 pauses a playing player. 1 pauses only when the screen is not interactive. Either
            // way sleepHomeStatusMp3 is set, so onResume reloads and resumes.
            if (mediaPlayer != null && value == 0 && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseBtn.setBackgroundResource(R.drawable.play_small);  //set button to stop from play
                VideoFragment.sleepHomeStatusMp3 = true;
            } else if (mediaPlayer != null && value == 1 && !utility.isScreenInteractive(activity)) {
                mediaPlayer.pause();
                playPauseBtn.setBackgroundResource(R.drawable.play_small);  //set button to stop from play
                VideoFragment.sleepHomeStatusMp3 = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rotationOFF() {
        try {
            if (getActivity() != null) {
                // Requests portrait, then SCREEN_ORIENTATION_LOCKED, which keeps the current
                // orientation, now portrait, until another request changes it.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Releases the shared player and stops the banner timer before the recycled rows are
        // dropped.
        killMediaPlayer();
        cancelTimer();

        try {

            if (mRecyclerView != null) {
                mRecyclerView.getRecycledViewPool().clear();
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        // With both set to -1, onResume and onRefresh rebind nothing.
        positionHolder = -1;
        positionHolderTopic = -1;

    }

    private void killMediaPlayer() {
        // Releases the shared player without stop or reset and clears the progress callbacks;
        // onDestroy runs it.
        if (mediaPlayer != null) {
            try {
                handler.removeCallbacksAndMessages(null);
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
    }

    private void turnOffBackGroundMusic() {
        {
            try {
                // Requests lasting audio focus for the music stream with this fragment as
                // listener. When it is not granted only a toast shows and playback still goes on.
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {

                    Toast.makeText(getActivity(), getString(R.string.offBgMusicMsg), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addedPositionOnRecyclerView(RecyclerView recyclerView) {

        try {

            // Saves the first visible position and its top offset; exceptions are ignored.
            // Example: row 5 with its top at -120 px is restored with
            // scrollToPositionWithOffset(5, -120).
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                verticalPositionOfRecyclerView = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition((int) verticalPositionOfRecyclerView);
                if(view!=null){
                    verticalOffSet = view.getTop();
                }
            }

        } catch (Exception e) {
        }
    }

    public void addedPositionOnRecyclerViewHorizontal() {
        try {
            if (horizontalScrollView != null) {
                // Horizontal form of the same save, using the first visible item's left edge.
                LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
                if (layoutManager != null) {
                    horizontalPositionOfRecyclerView = layoutManager.findFirstVisibleItemPosition();
                    View view = layoutManager.findViewByPosition((int) horizontalPositionOfRecyclerView);
                    if (view != null) {
                        horizontalOffSet = view.getLeft();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPositionOnRecyclerViewHorizontal() {
        try {
            if (horizontalScrollView != null) {
                // Puts back the saved horizontal position and offset when that list exists.
                LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset((int) horizontalPositionOfRecyclerView, (int) horizontalOffSet);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Use to set Vertical Position in Recycler view
    private void setVerticalRecyclerViewPosition(RecyclerView mFeedListRecyclerView, int flag) {
        try {
            // flag 0 puts back the saved row and offset; any other flag scrolls to the last block
            // at offset 0.
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mFeedListRecyclerView.getLayoutManager());
            if (layoutManager != null) {
                if (flag == 0)
                    layoutManager.scrollToPositionWithOffset((int) verticalPositionOfRecyclerView, (int) verticalOffSet);
                else
                    layoutManager.scrollToPositionWithOffset(assetsFeedList.size() - 1, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs an audio pause event while a player exists.
        try {
            if (mediaPlayer != null)
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPause), audioTitle, 2, 4, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here feed replies no longer touch the view. A player that exists logs a stop event
        // at its current second.
        isFragmentVisible = false;
        if (mediaPlayer != null) {
            try {
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionStop), audioTitle, 2, 3, mediaPlayer.getCurrentPosition() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Feed adapter: picks the row type for each block and builds the matching view holder.
     */
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
        /**
         * Rows shown by the adapter; this is the caller's list itself, not a copy.
         */
        private ArrayList<BlocksModel> assetsData;
        private int portraitPosition = 0;
        /**
         * Play button of the last bound audio row, used by FeedList.onCompletion. It hides the
         * fragment's field of the same name.
         */
        private ImageView playPauseButton;
        private PinnedInterface callback;
        private ArrayList<NewAssetModel> pinnedContentItemList;
        private int totalDX;
        private ArrayList<SavedResult> favoriteMainList;

        private FeedList(ArrayList<BlocksModel> assetsData, ArrayList<NewAssetModel> pinnedContentItemList,
                        PinnedInterface callback, ArrayList<SavedResult> favoriteMainList) {
            // The pinned insert below changes the fragment's assetsFeedList too, since both refer
            // to one list.
            this.assetsData = assetsData;
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getSize(size);
            this.callback = callback;
            this.pinnedContentItemList = pinnedContentItemList;
            this.favoriteMainList = favoriteMainList;
            // When countMedia is above 1 and the list does not already start with it, the first
            // pinned item is inserted at index 0 of the caller's list, so the list passed in grows
            // by one and every original index shifts down by one.
            if (countMedia > 1 && (this.assetsData.isEmpty() || this.assetsData.get(0) != newPinedContentModel.getPinnecContentList().get(0))) {
                //use to set up pinned content here
                this.assetsData.add(0, newPinedContentModel.getPinnecContentList().get(0));
            }
            // Passes the native ad unit and template id, joined by "~", to MobileAds.initialize.
            String adUnitWithId = setUpModel.getNativeAdUnit() + "~" + setUpModel.getNativeAdTemplateId();
            MobileAds.initialize(activity, adUnitWithId);
        }

        /**
         * Returns a unique id for the item, using the hashcode of the item at the given position.
         *
         * @param position used to get position of the item in the recyclerView
         * @return the id of an item.
         */
        @Override
        public long getItemId(int position) {
            return assetsData.get(position).hashCode();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // The payload form hands off to super, which calls the two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Works by holder class. Most card types build a new card fragment on every bind and
            // swap its view into the holder's container.
            if (holder instanceof SpacerHolder) {
                SpacerHolder spacerHolder = (SpacerHolder) holder;
                spacerHolder.space.setVisibility(View.GONE);
            } else if (holder instanceof FooterHolder) {
                Log.i("HomePageFragment", "onBindViewHolder: == ");
            } else if ((holder instanceof NativeBannerAds)) {
                NativeBannerAds nativeBannerAds = (NativeBannerAds) holder;
                if (setUpModel != null) {
                    // Native ads are hidden when the unit or template is empty or "null"; the load
                    // below still runs with setup present.
                    if (setUpModel.getNativeAdUnit().equalsIgnoreCase("") || setUpModel.getNativeAdUnit().equalsIgnoreCase("null") || setUpModel.getNativeAdTemplateId().equalsIgnoreCase("null") || setUpModel.getNativeAdTemplateId().equalsIgnoreCase("")) {
                        nativeBannerAds.fl_adPlaceHolder.setVisibility(View.GONE);
                        nativeBannerAds.adView.setVisibility(View.GONE);
                    }
                }
                if (setUpModel != null) {
                    String adUnitId = setUpModel.getNativeAdUnit() + "/" + setUpModel.getNativeAdTemplateId();
                    utility.loadNativeAd(nativeBannerAds.adView, nativeBannerAds.fl_adPlaceHolder, activity, topVideoViewHeight, adUnitId);
                }
            } else if (holder instanceof BlockAdViewBannerAds) {
                BlocksModel blocksModel = assetsData.get(position);
                BlockAdViewBannerAds blockAdViewBannerAds = (BlockAdViewBannerAds) holder;
                utility.setBlockAdView(blockAdViewBannerAds, activity, position, blocksModel, setUpModel, "block_modal");
            } else if (holder instanceof AdViewBannerAds) {
                AdViewBannerAds adViewBannerAds = (AdViewBannerAds) holder;
                if (activity.getString(R.string.isFreestarAd).equalsIgnoreCase("true")) {
                    utility.setFreeStarAdView(adViewBannerAds, position, setUpModel);
                } else {
                    utility.setmPublisherAdView(adViewBannerAds, activity, setUpModel, position);
                }
            } else if (holder instanceof PinnedContentHolder) {
                // Only position 0 gets this holder (see getItemViewType), so this reads the first
                // pinned block.
                BlocksModel blocksModel = newPinedContentModel.getPinnecContentList().get(position);
                PinnedContentHolder pinnedContentViewHolder = (PinnedContentHolder) holder;
                PinnedContentFragment pinnedContentFragment = new PinnedContentFragment(activity, pinnedContentItemList, callback, mRecyclerView, setUpModel, newPinedContentModel, blocksModel, R.layout.horizontal_card_data);
                if (pinnedContentFragment.getView() != null) {
                    pinnedContentViewHolder.cardViewHolder.removeAllViews();
                    pinnedContentViewHolder.cardViewHolder.addView(pinnedContentFragment.getView());
                }
            } else if (holder instanceof MyImageViewHolder) {
                MyImageViewHolder myImageViewHolder = (MyImageViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewAssetModel newAssetModel = null;
                // Card rows show the block's first asset; favorite and share act on it.
                if (blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0) {
                    newAssetModel = blocksModel.getNewAssetList().get(0);
                }
                if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && !blocksModel.getTitle().equalsIgnoreCase("null")) {
                    myImageViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    myImageViewHolder.tvTitle.setText(blocksModel.getTitle());
                }
                NewAssetModel finalNewAssetModel1 = newAssetModel;
                myImageViewHolder.favoriteIcon.setOnClickListener(view -> {
                    utility.addToFavorite(view, finalNewAssetModel1, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                });

                myImageViewHolder.shareIcon.setOnClickListener(view -> {
                    utility.Share(view, finalNewAssetModel1, activity);
                });
                try {
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        myImageViewHolder.titleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myImageViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myImageViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myImageViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    myImageViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    myImageViewHolder.favoriteIcon.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                    myImageViewHolder.shareIcon.setColorFilter(Color.parseColor(blocksModel.getTextColor()));
                    myImageViewHolder.addToFavorite.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                    myImageViewHolder.tvShare.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    myImageViewHolder.favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.shareIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.addToFavorite.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.tvShare.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
                // CommonViewHolder gathers the row's views so utility.setRecyclerData can bind any
                // card layout; asset index 0 is used.
                CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(myImageViewHolder);
                holder1.setSwipeLayout(myImageViewHolder.swipeLayout);
                holder1.setAssetsImage(myImageViewHolder.assetsImage);
                holder1.setLlLeftSwipe(myImageViewHolder.llLeftSwipe);
                holder1.setLlRightSwipe(myImageViewHolder.llRightSwipe);
                holder1.setTvFavorite(myImageViewHolder.addToFavorite);
                holder1.setTvShare(myImageViewHolder.tvShare);
                holder1.setTvSource(myImageViewHolder.assetsSource);
                holder1.setTvTitle(myImageViewHolder.assetsTitle);
                holder1.setIvFav(myImageViewHolder.favoriteIcon);
                holder1.setIvShare(myImageViewHolder.shareIcon);
                holder1.setPlayIcon(myImageViewHolder.assetsVideoOverLayOnTop);
                holder1.setAssetFlagContainer(myImageViewHolder.assetFlagContainer);
                holder1.setTvFlagText(myImageViewHolder.tvFlagText);
                holder1.setImgAssetsIcon(myImageViewHolder.imgAssetsIcon);
                utility.setRecyclerData(blocksModel, 0, holder1, activity,
                        dataBaseHandler, setUpModel, favoriteMainList);

            } else if (holder instanceof MyLinkViewHolder) {
                MyLinkViewHolder myLinkViewHolder = (MyLinkViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewAssetModel newAssetModel = null;
                if (blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0) {
                    newAssetModel = blocksModel.getNewAssetList().get(0);
                }
                if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && !blocksModel.getTitle().equalsIgnoreCase("null")) {
                    myLinkViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    myLinkViewHolder.tvTitle.setText(blocksModel.getTitle());
                }
                NewAssetModel finalNewAssetModel = newAssetModel;
                myLinkViewHolder.favoriteIcon.setOnClickListener(view -> {
                    utility.addToFavorite(view, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                });

                myLinkViewHolder.shareIcon.setOnClickListener(view -> {
                    utility.Share(view, finalNewAssetModel, activity);
                });


                try {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myLinkViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myLinkViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myLinkViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    myLinkViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(myLinkViewHolder);
                holder1.setSwipeLayout(myLinkViewHolder.swipeLayout);
                holder1.setLlLeftSwipe(myLinkViewHolder.llLeftSwipe);
                holder1.setLlRightSwipe(myLinkViewHolder.llRightSwipe);
                holder1.setTvFavorite(myLinkViewHolder.addToFavorite);
                holder1.setTvShare(myLinkViewHolder.tvShare);
                holder1.setTvSource(myLinkViewHolder.assetsSource);
                holder1.setTvTitle(myLinkViewHolder.assetsTitle);
                holder1.setIvFav(myLinkViewHolder.favoriteIcon);
                holder1.setIvShare(myLinkViewHolder.shareIcon);
                holder1.setAssetFlagContainer(myLinkViewHolder.assetFlagContainer);
                holder1.setTvFlagText(myLinkViewHolder.tvFlagText);
                holder1.setImgAssetsIcon(myLinkViewHolder.imgAssetsIcon);

                if (newAssetModel != null) {
                    myLinkViewHolder.assetsSummary.setText(newAssetModel.getSummary());
                }
                try {
                    myLinkViewHolder.assetsSummary.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                utility.setRecyclerData(blocksModel, 0, holder1, activity,
                        dataBaseHandler, setUpModel, favoriteMainList);
            } else if (holder instanceof MySquareCardViewHolder) {
                MySquareCardViewHolder mySquareCardViewHolder = (MySquareCardViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewAssetModel newAssetModel = null;
                if (blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0) {
                    newAssetModel = blocksModel.getNewAssetList().get(0);
                }
                if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && !blocksModel.getTitle().equalsIgnoreCase("null")) {
                    mySquareCardViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    mySquareCardViewHolder.tvTitle.setText(blocksModel.getTitle());
                }
                NewAssetModel finalNewAssetModel2 = newAssetModel;
                mySquareCardViewHolder.favoriteIcon.setOnClickListener(view -> {
                    utility.addToFavorite(view, finalNewAssetModel2, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                });

                mySquareCardViewHolder.shareIcon.setOnClickListener(view -> {
                    utility.Share(view, finalNewAssetModel2, activity);
                });

                try {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        mySquareCardViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        mySquareCardViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mySquareCardViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    mySquareCardViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(mySquareCardViewHolder);
                holder1.setSwipeLayout(mySquareCardViewHolder.swipeLayout);
                holder1.setLlLeftSwipe(mySquareCardViewHolder.llLeftSwipe);
                holder1.setLlRightSwipe(mySquareCardViewHolder.llRightSwipe);
                holder1.setTvFavorite(mySquareCardViewHolder.addToFavorite);
                holder1.setTvShare(mySquareCardViewHolder.tvShare);
                holder1.setTvSource(mySquareCardViewHolder.assetsSource);
                holder1.setTvTitle(mySquareCardViewHolder.assetsTitle);
                holder1.setIvFav(mySquareCardViewHolder.favoriteIcon);
                holder1.setIvShare(mySquareCardViewHolder.shareIcon);
                holder1.setAssetsImage(mySquareCardViewHolder.assetsImage);
                holder1.setAssetFlagContainer(mySquareCardViewHolder.assetFlagContainer);
                holder1.setTvFlagText(mySquareCardViewHolder.tvFlagText);
                holder1.setImgAssetsIcon(mySquareCardViewHolder.imgAssetsIcon);
                utility.setRecyclerData(blocksModel, 0, holder1, activity,
                        dataBaseHandler, setUpModel, favoriteMainList);
            } else if (holder instanceof FeatureVerticalViewHolder) {
                FeatureVerticalViewHolder featureVerticalViewHolder = (FeatureVerticalViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewAssetModel newAssetModel = null;
                if (blocksModel.getNewAssetList() != null && blocksModel.getNewAssetList().size() > 0) {
                    newAssetModel = blocksModel.getNewAssetList().get(0);
                }
                if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && !blocksModel.getTitle().equalsIgnoreCase("null")) {
                    featureVerticalViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    featureVerticalViewHolder.tvTitle.setText(blocksModel.getTitle());
                }
                NewAssetModel finalNewAssetModel3 = newAssetModel;
                featureVerticalViewHolder.favoriteIcon.setOnClickListener(view -> {
                    utility.addToFavorite(view, finalNewAssetModel3, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel);
                });

                featureVerticalViewHolder.shareIcon.setOnClickListener(view -> {
                    utility.Share(view, finalNewAssetModel3, activity);
                });

                try {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        featureVerticalViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        featureVerticalViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    featureVerticalViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }

                try {
                    featureVerticalViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(featureVerticalViewHolder);
                holder1.setSwipeLayout(featureVerticalViewHolder.swipeLayout);
                holder1.setLlLeftSwipe(featureVerticalViewHolder.llLeftSwipe);
                holder1.setLlRightSwipe(featureVerticalViewHolder.llRightSwipe);
                holder1.setTvFavorite(featureVerticalViewHolder.addToFavorite);
                holder1.setTvShare(featureVerticalViewHolder.tvShare);
                holder1.setTvSource(featureVerticalViewHolder.assetsSource);
                holder1.setTvTitle(featureVerticalViewHolder.assetsTitle);
                holder1.setIvFav(featureVerticalViewHolder.favoriteIcon);
                holder1.setIvShare(featureVerticalViewHolder.shareIcon);
                holder1.setAssetsImage(featureVerticalViewHolder.assetsImage);
                holder1.setAssetFlagContainer(featureVerticalViewHolder.assetFlagContainer);
                holder1.setTvFlagText(featureVerticalViewHolder.tvFlagText);
                holder1.setImgAssetsIcon(featureVerticalViewHolder.imgAssetsIcon);
                utility.setRecyclerData(blocksModel, 0, holder1, activity,
                        dataBaseHandler, setUpModel, favoriteMainList);

            } else if (holder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                final CommonViewHolder holder1 = new CommonViewHolder();
                holder1.setViewHolder(videoHolder);
                holder1.setSwipeLayout(videoHolder.swipeLayout);
                holder1.setAssetsImage(videoHolder.assetsImage);
                holder1.setLlLeftSwipe(videoHolder.llLeftSwipe);
                holder1.setLlRightSwipe(videoHolder.llRightSwipe);
                holder1.setTvFavorite(videoHolder.addToFavorite);
                holder1.setTvShare(videoHolder.tvShare);
                holder1.setTvSource(videoHolder.assetSource);
                holder1.setTvTitle(videoHolder.assetsTitle);
                holder1.setIvFav(videoHolder.favoriteIcon);
                holder1.setIvShare(videoHolder.shareIcon);
                holder1.setCvMainContainer(videoHolder.cvMainHolder);
                holder1.setPlayIcon(videoHolder.assetsVideoOverLayOnTop);
                holder1.setVideoContainer(videoHolder.videoContainer);
                holder1.setAssetFlagContainer(videoHolder.assetFlagContainer);
                holder1.setTvFlagText(videoHolder.tvFlagText);
                // Video rows use this adapter's setRecyclerData, with the adapter position as the
                // asset index.
                setRecyclerData(assetsData.get(position), position, holder1);

            } else if (holder instanceof NewHeadlineViewHolder) {
                NewHeadlineViewHolder headline = (NewHeadlineViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewHeadlineFragment newHeadlineFragment = new NewHeadlineFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (newHeadlineFragment.getView() != null) {
                    headline.cardViewHolder.removeAllViews();
                    headline.cardViewHolder.addView(newHeadlineFragment.getView());
                }
            } else if (holder instanceof NewLinkHolder) {
                // link holders are not bound here
            } else if (holder instanceof NewTwoColGridViewHolder) {
                NewTwoColGridViewHolder newTwoColGridViewHolder = (NewTwoColGridViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewTwoColGridFragment newTwoColGridFragment = new NewTwoColGridFragment(activity, blocksModel, R.layout.fragment_two_grid_column, utility, dataBaseHandler, setUpModel, favoriteMainList);
                if (newTwoColGridFragment.getView() != null) {
                    newTwoColGridViewHolder.cardViewHolder.removeAllViews();
                    newTwoColGridViewHolder.cardViewHolder.addView(newTwoColGridFragment.getView());
                }
            } else if (holder instanceof NewExtendedViewHolder) {
                NewExtendedViewHolder newExtendedViewHolder = (NewExtendedViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewExtendedCardFragment newExtendedCardFragment = new NewExtendedCardFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (newExtendedCardFragment.getView() != null) {
                    newExtendedViewHolder.cardViewHolder.removeAllViews();
                    newExtendedViewHolder.cardViewHolder.addView(newExtendedCardFragment.getView());
                }
            } else if (holder instanceof HeadlineWithPreviewHolder) {
                HeadlineWithPreviewHolder headlineWithPreviewHolder = (HeadlineWithPreviewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                HeadlineWithPreviewFragment headlineWithPreviewFragment = new HeadlineWithPreviewFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (headlineWithPreviewFragment.getView() != null) {
                    headlineWithPreviewHolder.cardViewHolder.removeAllViews();
                    headlineWithPreviewHolder.cardViewHolder.addView(headlineWithPreviewFragment.getView());
                }
            } else if (holder instanceof NewMegaCardViewHolder) {
                NewMegaCardViewHolder megaCardViewHolder = (NewMegaCardViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewMegaCardFragment megaCardFragment = new NewMegaCardFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (megaCardFragment.getView() != null) {
                    megaCardViewHolder.cardViewHolder.removeAllViews();
                    megaCardViewHolder.cardViewHolder.addView(megaCardFragment.getView());
                }
            } else if (holder instanceof NewFeatureVerticalViewHolder) {
                NewFeatureVerticalViewHolder featureVerticalViewHolder = (NewFeatureVerticalViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewFeatureFragment featureFragment = new NewFeatureFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (featureFragment.getView() != null) {
                    featureVerticalViewHolder.cardViewHolder.removeAllViews();
                    featureVerticalViewHolder.cardViewHolder.addView(featureFragment.getView());
                }
            } else if (holder instanceof NewPortraitViewHolder) {
                NewPortraitViewHolder portraitViewHolder = (NewPortraitViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NewPortraitFragment portraitFragment = new NewPortraitFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (portraitFragment.getView() != null) {
                    portraitViewHolder.cardViewHolder.removeAllViews();
                    portraitViewHolder.cardViewHolder.addView(portraitFragment.getView());
                }
            } else if (holder instanceof SquareViewHolder) {
                SquareViewHolder squareViewHolder = (SquareViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                SquareFragment squareFragment = new SquareFragment(activity, blocksModel, R.layout.fragment_image_data_square, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (squareFragment.getView() != null) {
                    squareViewHolder.cardViewHolder.removeAllViews();
                    squareViewHolder.cardViewHolder.addView(squareFragment.getView());
                }
            } else if (holder instanceof HorizontalSliderHolder) {
                HorizontalSliderHolder horizontalSliderHolder = (HorizontalSliderHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                HorizontalSliderFragment horizontalSliderFragment = new HorizontalSliderFragment(activity, blocksModel, R.layout.horizontal_card_data, utility, dataBaseHandler, setUpModel, favoriteMainList);
                if (horizontalSliderFragment.getView() != null) {
                    horizontalSliderHolder.cardViewHolder.removeAllViews();
                    horizontalSliderHolder.cardViewHolder.addView(horizontalSliderFragment.getView());
                }
            } else if (holder instanceof RecommendedViewHolder) {
                RecommendedViewHolder recommendedViewHolder = (RecommendedViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                RecommendedFragment recommendedFragment = null;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    recommendedFragment = new RecommendedFragment(activity, blocksModel, R.layout.recommended_flat_data, utility, dataBaseHandler, setUpModel, HomePageFragment.this, HomePageFragment.this, favoriteMainList);
                } else {
                    recommendedFragment = new RecommendedFragment(activity, blocksModel, R.layout.recommended_data, utility, dataBaseHandler, setUpModel, HomePageFragment.this, HomePageFragment.this, favoriteMainList);
                }
                if (recommendedFragment.getView() != null) {
                    recommendedViewHolder.cardView.removeAllViews();
                    recommendedViewHolder.cardView.addView(recommendedFragment.getView());
                }
            } else if (holder instanceof BreakingNewsViewHolder) {
                BreakingNewsViewHolder recommendedViewHolder = (BreakingNewsViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                BreakingNewsFragment recommendedFragment = null;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    recommendedFragment = new BreakingNewsFragment(activity, blocksModel, R.layout.fragment_news_flat_data, utility, setUpModel, favoriteMainList);
                } else {
                    recommendedFragment = new BreakingNewsFragment(activity, blocksModel, R.layout.fragment_news_data, utility, setUpModel, favoriteMainList);
                }
                if (recommendedFragment.getView() != null) {
                    recommendedViewHolder.cardView.removeAllViews();
                    recommendedViewHolder.cardView.addView(recommendedFragment.getView());
                }
            } else if (holder instanceof ContinueWatchingViewHolder) {
                ContinueWatchingViewHolder recommendedViewHolder = (ContinueWatchingViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                // Saves this row's position in the static field for other screens.
                continueBlockPosition = position;
                ContinueWatchingFragment recommendedFragment = null;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    recommendedFragment = new ContinueWatchingFragment(activity, blocksModel, R.layout.recommended_flat_data, dataBaseHandler, setUpModel, position);
                } else {
                    recommendedFragment = new ContinueWatchingFragment(activity, blocksModel, R.layout.recommended_data, dataBaseHandler, setUpModel, position);
                }
                if (recommendedFragment.getView() != null) {
                    recommendedViewHolder.cardView.removeAllViews();
                    recommendedViewHolder.cardView.addView(recommendedFragment.getView());
                }
            } else if (holder instanceof NotificationSliderHolder) {
                // The saved position lets onResume rebind this row later.
                positionHolder = position;
                NotificationSliderHolder notificationSliderHolder = (NotificationSliderHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NotificationSliderFragment notificationFragment = new NotificationSliderFragment(HomePageFragment.this, activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, ((HomeActivity) activity).notificationTopicList);
                if (notificationFragment.getView() != null) {
                    try {
                        notificationSliderHolder.cardViewHolder.removeAllViews();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    notificationSliderHolder.cardViewHolder.addView(notificationFragment.getView());
                }
            } else if (holder instanceof NotificationTopicsViewHolder) {
                positionHolderTopic = position;
                NotificationTopicsViewHolder notificationTopicsViewHolder = (NotificationTopicsViewHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                NotificationTopicsFragment notificationTopicsFragment = new NotificationTopicsFragment(HomePageFragment.this, activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, ((HomeActivity) activity).notificationTopicList);
                if (notificationTopicsFragment.getView() != null) {
                    try {
                        notificationTopicsViewHolder.cardViewHolder.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    notificationTopicsViewHolder.cardViewHolder.addView(notificationTopicsFragment.getView());
                }
            } else if (holder instanceof PortraitItemsHolder) {
                PortraitItemsHolder portraitItemsHolder = (PortraitItemsHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                PortraitItemFragment portraitItemFragment = new PortraitItemFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel);
                if (portraitItemFragment.getView() != null) {
                    // The container is cleared first, like in the other card branches.
                    portraitItemsHolder.cardView.removeAllViews();
                    portraitItemsHolder.cardView.addView(portraitItemFragment.getView());
                }
            } else if (holder instanceof MultiMediaCardHolder) {
                MultiMediaCardHolder multiMediaCardHolder = (MultiMediaCardHolder) holder;
                BlocksModel blocksModel = assetsData.get(position);
                MultiMediaCardFragment multiMediaCardFragment = new MultiMediaCardFragment(activity, blocksModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this,favoriteMainList);
                if (multiMediaCardFragment.getView() != null) {
                    multiMediaCardHolder.cardViewHolder.removeAllViews();
                    multiMediaCardHolder.cardViewHolder.addView(multiMediaCardFragment.getView());
                }
            } else if (holder instanceof WeatherHolder) {
                WeatherHolder holder1 = (WeatherHolder) holder;
                utility.showRecyclerIem(holder);
                BlocksModel blocksModel = assetsData.get(position);
                WeatherCardBaseClass baseClass = null;
                // The weather style picks the view class; any other style leaves baseClass null,
                // and the row stays empty.
                if (blocksModel.getStyle().equalsIgnoreCase("weather_hourly")) {
                    baseClass = new HourlyView(activity, blocksModel, holder1, R.layout.fragment_hourly, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (blocksModel.getStyle().equalsIgnoreCase("weather_week")) {
                    baseClass = new Weather7dayView(activity, blocksModel, holder1, R.layout.fragment_weather7_days, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (blocksModel.getStyle().equalsIgnoreCase("weather_current")) {
                    baseClass = new CurrentWeatherView(activity, blocksModel, holder1, R.layout.fragment_weather_current, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (blocksModel.getStyle().equalsIgnoreCase("weather_custom")) {
                    baseClass = new CustomizeYourWeatherView(activity, blocksModel, holder1, R.layout.fragment_customize_weather, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (blocksModel.getStyle().equalsIgnoreCase("weather_alert")) {
                    baseClass = new AlertWeatherView(activity, blocksModel, holder1, R.layout.fragment_weather_alert, setUpModel, weatherDataModel, ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                }
                if (baseClass != null) {
                    if (baseClass.getView() != null) {
                        holder1.cardViewHolder.removeAllViews();
                        holder1.cardViewHolder.addView(baseClass.getView());
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Row count equals the block count, including any pinned block inserted at 0.
            return assetsData.size();
        }

        @Override
        public int getItemViewType(int position) {

            // The first test that matches wins. Position 0 is the pinned row whenever countMedia
            // is above 1, matching the block the constructor inserted there.
            if (position == 0 && countMedia > 1) {
                Log.e(" ", "" + countMedia);
                return 2;
            }
            if (assetsData.get(position).getStyle() != null && (assetsData.get(position).getStyle().equalsIgnoreCase("weather_week")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_hourly")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_week")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_current")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_custom")
                    || assetsData.get(position).getStyle().equalsIgnoreCase("weather_alert"))) {
                return Constants.WEATHER_ITEM;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("headline")) {

                return Constants.HEADLINE_ITEM;

            } else if (!setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature"))) {

                return Constants.FEATURE_VERTICAL_ITEM;

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature"))
                    && (assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0)
                    && assetsData.get(position).getNewAssetList().get(0).getType() != null && (
                    assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")
                            || assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("thirdparty_video")
            )
                    && (assetsData.get(position).getNewAssetList().get(0).getThumbOrientation() == null || (!assetsData.get(position).getNewAssetList().get(0).getThumbOrientation().equalsIgnoreCase("square") && !assetsData.get(position).getNewAssetList().get(0).getThumbOrientation().equalsIgnoreCase("vertical")))) {

                // Example in assets mode: a feature block whose first asset is link_photo with no
                // thumb orientation lands here. With orientation square it fails this test and
                // matches the square test below. A video asset matches none of these and goes on
                // to the style tests.
                return Constants.LINKPHOTO_ITEM;

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature")
                    && assetsData.get(position).getNewAssetList().size() > 0 && assetsData.get(position).getNewAssetList().get(0).getType() != null && assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("link")) {

                // Plain link assets in assets mode.
                return Constants.LINK_ITEM;

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0
                    && assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature")
                    && assetsData.get(position).getNewAssetList().get(0).getThumbOrientation() != null && assetsData.get(position).getNewAssetList().get(0).getThumbOrientation().equalsIgnoreCase("square")
                    && assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")) {
                // Square link_photo in assets mode.
                return Constants.FEATURE_VERTICAL_SQUARE_ITEM;

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0
                    && assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("feature")
                    && assetsData.get(position).getNewAssetList().get(0).getThumbOrientation() != null && assetsData.get(position).getNewAssetList().get(0).getThumbOrientation().equalsIgnoreCase("vertical")
                    && assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")) {
                // Vertical link_photo in assets mode.
                return Constants.ASSET_FEATURE_VERTICAL_ITEM;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("horizontal_slider")) {
                return Constants.HORIZONTAL_SLIDER;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("notification_slider")) {
                return Constants.NOTIFICATION_SLIDER;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("two_column_grid")) {
                return Constants.TWO_COLGRID;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("portrait")) {
                return Constants.PORTRAIT_ITEM;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("mega")) {
                return Constants.MEGA_ITEM;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("extended_details")) {
                return Constants.EXTENDED_ITEM;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("notification_topics")) {
                return Constants.NOTIFICATION_TOPICS_ITEM;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("headline_with_preview")) {
                return Constants.HEADLINE_PREVIEW_ITEM;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("square")) {
                return Constants.SQUARE_ITEM;

            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("bannerAds")) {
                return Constants.BANNERADS_ITEM;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("behavioral_recommendations")) {
                return Constants.RECOMMENDED_ITEM;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("continue_watching")) {
                return Constants.CONTINUE_WATCHING_ITEM;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("breaking_news") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0) {
                return Constants.BREAKING_NEWS_ITEM;
            } else if (assetsData.get(position).getStyle() != null && assetsData.get(position).getStyle().equalsIgnoreCase("player")) {
                return Constants.MULTIMEDIA_CARD_ITEM;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("manual") && assetsData.get(position).getStyle() != null && (assetsData.get(position).getStyle().equalsIgnoreCase("") || assetsData.get(position).getStyle().equalsIgnoreCase("null"))) {
                // In manual mode, blocks with an empty or "null" style are ad slots.
                return Constants.BLOCK_BANNERS_ITEM;
            } else {
                // Anything unmatched becomes a spacer row (type 1).
                return 1;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each type from getItemViewType maps to a layout and a holder. The four asset card
            // types are created only in assets mode, repeating the checks that produced them, and
            // the card theme picks flat or regular layouts. Any unmatched type gets a footer
            // holder.
            RecyclerView.ViewHolder holder;

            if (viewType == 2) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new PinnedContentHolder(view);

            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && viewType == Constants.LINKPHOTO_ITEM) {
                View view = setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) ?
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_link_photo_flat, parent, false) :
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_link_photo, parent, false);
                holder = new MyImageViewHolder(view);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && viewType == Constants.LINK_ITEM) {
                View view = setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) ?
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_link_card_flat, parent, false) :
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_link_card, parent, false);
                holder = new MyLinkViewHolder(view);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == Constants.FEATURE_VERTICAL_SQUARE_ITEM) {
                View view = setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) ?
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_feature_vertical_sqaure_flat, parent, false) :
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_feature_vertical_sqaure, parent, false);
                holder = new MySquareCardViewHolder(view);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == Constants.ASSET_FEATURE_VERTICAL_ITEM) {
                View view = setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) ?
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.asset_feature_vertical_card_flat, parent, false) :
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.feature_vertical_card, parent, false);
                holder = new FeatureVerticalViewHolder(view);
            } else if (viewType == Constants.BANNERADS_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                holder = new AdViewBannerAds(view);
            } else if (viewType == Constants.BLOCK_BANNERS_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                holder = new BlockAdViewBannerAds(view);
            } else if (viewType == Constants.NATIVEADS_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_main, parent, false);
                holder = new NativeBannerAds(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_line, parent, false);
                holder = new SpacerHolder(view);
            } else if (viewType == Constants.WEATHER_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_card_holder, parent, false);
                holder = new WeatherHolder(view);

            } else if (viewType == Constants.HEADLINE_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewHeadlineViewHolder(view);

            } else if (!setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")
                    && viewType == Constants.FEATURE_VERTICAL_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewFeatureVerticalViewHolder(view);
            } else if (viewType == Constants.HORIZONTAL_SLIDER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new HorizontalSliderHolder(view);

            } else if (viewType == Constants.NOTIFICATION_SLIDER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NotificationSliderHolder(view);

            } else if (viewType == Constants.TWO_COLGRID) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewTwoColGridViewHolder(view);

            } else if (viewType == Constants.PORTRAIT_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewPortraitViewHolder(view);

            } else if (viewType == Constants.MEGA_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewMegaCardViewHolder(view);

            } else if (viewType == Constants.NOTIFICATION_TOPICS_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NotificationTopicsViewHolder(view);

            } else if (viewType == Constants.EXTENDED_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new NewExtendedViewHolder(view);

            } else if (viewType == Constants.HEADLINE_PREVIEW_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new HeadlineWithPreviewHolder(view);

            } else if (viewType == Constants.SQUARE_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new SquareViewHolder(view);

            } else if (viewType == Constants.RECOMMENDED_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new RecommendedViewHolder(view);

            } else if (viewType == Constants.CONTINUE_WATCHING_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new ContinueWatchingViewHolder(view);

            } else if (viewType == Constants.BREAKING_NEWS_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new BreakingNewsViewHolder(view);

            } else if (viewType == Constants.MULTIMEDIA_CARD_ITEM) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                holder = new MultiMediaCardHolder(view);

            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_space, parent, false);
                holder = new FooterHolder(view);
            }
            return holder;
        }

        @Override
        public void onClick(View view) {
            // Handles share, favorite, audio play and speaker taps from rows bound in
            // setRecyclerData; each reads what it needs from the view's tags.
            int viewId = view.getId();
            // Share closes the swiped row and opens the share dialog. shareDialogOpened stops
            // scrolling from resetting rows until onResume.
            if (viewId == R.id.row_share_media) {
                AssestModel data = (AssestModel) view.getTag(R.string.listTag);
                SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
                if (swipeLayout != null) {
                    swipeLayout.animateReset();
                }
                if (data != null) {
                    FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + data.getAssestGuid(), "share_card_source");

                    ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(data.getAssestTitle(), data.getAssestUrl(), data.getAssestType(), "asset_feed -> assets -> " + data.getAssestGuid());
                    if (getFragmentManager() != null) {
                        shareDialogFragment.show(getFragmentManager(), "");
                    }
                    shareDialogOpened = true;

                }
            } else if (viewId == R.id.row_favorite) {

                // Adds or removes the item in the local favorites table by uuid and flips the icon
                // and label. The two analytics calls share one catch, apart from the database
                // change.
                NewAssetModel selectedData = (NewAssetModel) view.getTag(R.string.favoriteSelectedData);
                TextView favoriteText = (TextView) view.getTag(R.string.favoriteAddRemoveText);
                SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
                if (swipeLayout != null) {
                    swipeLayout.animateReset();
                }


                if (!dataBaseHandler.isFavoriteItemExist("" + selectedData.getUuid())) {
                    dataBaseHandler.insertInToFavorite(selectedData);
                    ((ImageView) view).setImageResource(R.drawable.fav_add);
                    favoriteText.setText(R.string.remove);
                    try {
                        googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionAdd), selectedData.getTitle());
                        FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + selectedData.getUuid(), "favorite_card_source");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dataBaseHandler.deleteDataItem("" + selectedData.getUuid());
                    ((ImageView) view).setImageResource(R.drawable.fav_remove);
                    favoriteText.setText(R.string.addToFavorite);
                    try {
                        googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionRemove), selectedData.getTitle());
                        FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + selectedData.getUuid(), "favorite_card_source");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (viewId == R.id.playPauseBtn) {

                // Same flow as playAudio, but the URL comes from the button's plain tag and this
                // adapter is the media listener.
                stopSleepMode();
                stopPlaybackImmediately();
                rotationOFF();
                mp3URL = String.valueOf(view.getTag());
                if (mp3URL.equalsIgnoreCase("") || mp3URL.equalsIgnoreCase("null")) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, HomePageFragment.this);
                    return;
                }
                if (audioGuid != null && !audioGuid.equalsIgnoreCase(String.valueOf(view.getTag(R.string.mp3AudioGuid)))) {
                    stopPlayingMp3();
                }
                audioGuid = String.valueOf(view.getTag(R.string.mp3AudioGuid));
                mp3DataHolder = view;
                if (loadingAudioUrl != null) {
                    loadingAudioUrl.cancel(true);
                }
                SeekBar seekBar = (SeekBar) view.getTag(R.string.audioSeekBar);
                seekBarGlobal = seekBar;
                audioTotalDuration = (TextView) view.getTag(R.string.audioTotalDuration);
                audioTitle = String.valueOf(view.getTag(R.string.mp3AudioTitle));
                progressBarOnMp3 = (ProgressBar) view.getTag(R.string.audioProgressBar);
                mCanTriggerStop = false;
                // An existing player gets a new load. onPostExecute pauses a playing player, so a
                // second tap pauses.
                if (mediaPlayer != null) {
                    loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar),
                            (ImageView) view.getTag(R.string.mp3PlayPause));
                    loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    videoOverLayOnTop.setVisibility(View.VISIBLE);
                } else {
                    if (!utility.checkInternetConnection()) {
                        utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, HomePageFragment.this);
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
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setOnBufferingUpdateListener(this);
                    mediaPlayer.setOnErrorListener(this);
                    seekBar.setOnSeekBarChangeListener(
                            new SeekBar.OnSeekBarChangeListener() {

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress,
                                                              boolean fromUser) {
                                    if (mediaPlayer != null && fromUser) {
                                        // Seek position equals duration/100 times progress; for
                                        // example 200000 ms at 25 gives 50000 ms.
                                        mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                                        // calculate the new position from the seek bar progress
                                        int pos = (mediaFileLengthInMilliseconds / 100) * seekBar.getProgress();
                                        mediaPlayer.seekTo(pos);
                                        // check internet failure and delay some more here to check.
                                        if (!utility.checkInternetConnection() &&
                                                mediaPlayer.isPlaying()) {
                                            progressBarOnMp3.setVisibility(View.VISIBLE);
                                            Handler handler = new Handler();
                                            // Offline while playing: 15 s later alertHandler
                                            // checks the connection.
                                            handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 15000);
                                        }
                                    }

                                }
                            });
                    mp3Duration = (TextView) view.getTag(R.string.mp3SeekBar);
                    // The row position lets the scroll listener stop audio once the row leaves the
                    // screen.
                    mCurrentActiveVideoItem = (int) view.getTag(R.string.mp3PlayerPosition);
                    mCanTriggerStop = true;
                    loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar),
                            (ImageView) view.getTag(R.string.mp3PlayPause));
                    loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else if (viewId == R.id.ivSpeekerIcon) {
                // While playing, each tap switches mute on or off. When not playing, a tap sets
                // full volume and unmuted.
                ivSpeakerIcon = (ImageView) view.getTag(R.string.ivSpeakerIcon);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    if (!flagMp3Mute) {
                        flagMp3Mute = true;
                        mediaPlayer.setVolume(0f, 0f);
                        ivSpeakerIcon.setImageResource(R.drawable.speaker_off);
                    } else {
                        if (mediaPlayer != null) {
                            ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                            flagMp3Mute = false;
                            mediaPlayer.setVolume(1f, 1f);
                        }
                    }
                } else if (mediaPlayer != null) {
                    ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                    flagMp3Mute = false;
                    mediaPlayer.setVolume(1f, 1f);
                }
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Same as the fragment's buffering handler; the buffered percent goes to the shared
            // seek bar.
            if (percent < seekBarGlobal.getMax() && mp.isPlaying()) {
                seekBarGlobal.setSecondaryProgress(percent);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Same as the fragment's onCompletion, but it reads the shared static player rather
            // than the argument and resets the button of the last bound audio row.
            try {
                gettingError = false;
                int totalSeconds = HomePageFragment.mediaPlayer.getDuration() / 1000;
                int currentPositionSeconds = HomePageFragment.mediaPlayer.getCurrentPosition() / 1000;
                if (!utility.checkInternetConnection() && (currentPositionSeconds < totalSeconds)) {
                    onError(HomePageFragment.mediaPlayer, 1, 1);
                    return;
                }
                handler.removeCallbacksAndMessages(null);
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio),
                        getString(R.string.analyticsActionComplete), audioTitle, 2,
                        2, (float) 1.0);
                isAudioCompleted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            HomePageFragment.mediaPlayer.reset();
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
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            if (mediaPlayer.isPlaying()) {
                stopPlayingMp3();
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, HomePageFragment.this);
            } else if (!mediaPlayer.isPlaying() && (!utility.checkInternetConnection())) {
                mHandlerErrorForMp3.removeCallbacksAndMessages(null);
                progressBarOnMp3.setVisibility(View.VISIBLE);
                mHandlerErrorForMp3 = new Handler();
                //Handler added to check the network
                handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 3000);
            } else {
                if (gettingError) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, HomePageFragment.this);
                }
                stopPlayingMp3();
            }
            return true;
        }

        public void setRecyclerData(final BlocksModel assestModel, final int finalI, final CommonViewHolder holder) {
            // Binds one asset, at index finalI of the block, into the views gathered in
            // CommonViewHolder. Any of those views may be absent for a layout, which is why most
            // are null-checked. It also attaches the tags that onClick, playAudio and the
            // fragment's onClick read later.
            SwipeLayout swipeLayout = holder.getSwipeLayout();
            LinearLayout llLeftSwipeView = holder.getLlLeftSwipe();
            LinearLayout llRightSwipeView = holder.getLlRightSwipe();
            ImageView imgAssetIcon = holder.getAssetsImage();
            ImageView share = holder.getIvShare();
            ImageView fav = holder.getIvFav();
            ImageView playIcon = holder.getPlayIcon();
            TextView tvShare = holder.getTvShare();
            TextView tvFav = holder.getTvFavorite();
            TextView tvSource = holder.getTvSource();
            TextView tvTitle = holder.getTvTitle();
            RelativeLayout rlVideoContainer = holder.getVideoContainer();
            CardView svMainContainer = holder.getCvMainContainer();
            CardView cvFlagContainer = holder.getAssetFlagContainer();
            TextView tvFlag = holder.getTvFlagText();
            final RecyclerView.ViewHolder viewHolder = holder.getViewHolder();

            if (tvTitle != null) {
                tvTitle.setText(assestModel.getNewAssetList().get(finalI).getTitle());
            }

            if (llLeftSwipeView != null && llRightSwipeView != null) {
                // Swipe panels and the row take the block's background color; an unreadable color
                // leaves them unchanged.
                try {
                    llRightSwipeView.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    llLeftSwipeView.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    swipeLayout.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // Text and icons take the block's text color, and the dark app color is the
                // fallback for text.
                fav.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                share.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                tvFav.setTextColor(Color.parseColor(assestModel.getTextColor()));
                tvShare.setTextColor(Color.parseColor(assestModel.getTextColor()));
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor(assestModel.getTextColor()));
                }

                if (tvSource != null) {
                    tvSource.setTextColor(Color.parseColor(assestModel.getTextColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvFav.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                tvShare.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));

                if (tvTitle != null) {
                    tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }

                if (tvSource != null) {
                    tvSource.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
            }

            if (imgAssetIcon != null) {
                // The thumbnail loads through loadImageView, which picks a vertical placeholder
                // for FeatureVerticalCard holders.
                loadImageView(activity, assestModel.getNewAssetList().get(finalI).getThumbnail(), imgAssetIcon, viewHolder);
            }

            try {
                String sourceAndPubDate = "";
                // With a usable source the line reads source, divider, then relative publish time;
                // otherwise only the relative time appears.
                if (assestModel.getNewAssetList().get(finalI).getSource() != null &&
                        assestModel.getNewAssetList().get(finalI).getSource().length() > 0
                        && !assestModel.getNewAssetList().get(finalI).getSource().equalsIgnoreCase("null")) {
                    sourceAndPubDate = assestModel.getNewAssetList().get(finalI).getSource()
                            + getString(R.string.publisherAndPubDateDivider)
                            + utility.getPlayedBeforeInfoRecent(assestModel.getNewAssetList().get(finalI).getPubDate());
                } else {
                    sourceAndPubDate = utility.getPlayedBeforeInfoRecent(assestModel.getNewAssetList().get(finalI).getPubDate());
                }
                if (tvSource != null && !sourceAndPubDate.equalsIgnoreCase("")) {
                    tvSource.setText(sourceAndPubDate);
                } else {
                    tvSource.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (playIcon != null) {
                // Only video assets show the play overlay; the tags below are set either way.
                if (assestModel.getNewAssetList().get(finalI).getType().equalsIgnoreCase("video")) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
                try {
                    // The overlay carries the block, index, row height, video container, thumbnail
                    // card and swipe layout; the fragment's onClick uses them to place and size
                    // the player.
                    playIcon.setTag(assestModel);
                    playIcon.setTag(R.string.tagPosition, finalI);
                    playIcon.setTag(R.string.tagPositionHeight, swipeLayout.getHeight());
                    playIcon.setTag(R.string.videoClick, rlVideoContainer);
                    playIcon.setOnClickListener(HomePageFragment.this);
                    playIcon.setTag(R.string.thumbnailImage, svMainContainer);
                    playIcon.setTag(R.string.swipeClosed, swipeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A non-empty flag shows a badge. Breaking and alert-type flags get their own colors;
            // other flags keep the card's color.
            if (cvFlagContainer != null && tvFlag != null && assestModel.getNewAssetList().get(finalI).getFlags().length() > 0) {
                String flags = (assestModel.getNewAssetList().get(finalI)).getFlags();
                cvFlagContainer.setVisibility(View.VISIBLE);
                tvFlag.setText(flags);

                if (flags.equalsIgnoreCase(getString(R.string.breakingFlag))) {
                    cvFlagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagBreaking));
                } else if (flags.equalsIgnoreCase(getString(R.string.alert))
                        || flags.equalsIgnoreCase(getString(R.string.weatherAlert))
                        || flags.equalsIgnoreCase(getString(R.string.hot))) {
                    cvFlagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagAlert));
                }
            }

            if (swipeLayout != null) {
                // A reused row may still be swiped open, so it is animated shut.
                if (swipeLayout.getOffset() != 0) {
                    swipeLayout.animateReset();
                }

                // These holder types get a swipe row exactly topVideoViewHeight tall, matching the
                // player size.
                if (viewHolder instanceof VideoHolder || viewHolder instanceof ImageHolder
                        || viewHolder instanceof FeatureVerticalCard
                        || viewHolder instanceof PortraitGridHolder) {
                    swipeLayout.requestLayout();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                    swipeLayout.setLayoutParams(params);
                }

                // A touch that barely moves counts as a tap and opens the article.
                swipeLayout.setOnTouchListener((v, event) -> {
                    VideoFragment.isVideoSwiped = "false";
                    // Video and audio rows return false at once, so their own controls handle
                    // touches.
                    if (viewHolder instanceof VideoHolder || viewHolder instanceof Mp3Holder) {
                        return false;
                    } else {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                horizontalTouchPointStart = event.getX();
                                verticalTouchPointStart = event.getY();
                                break;
                            case MotionEvent.ACTION_UP:

                                horizontalTouchPointEnd = event.getX();
                                verticalTouchPointEnd = event.getY();

                                float horizontalDifference = horizontalTouchPointEnd - horizontalTouchPointStart;
                                float verticalDifference = verticalTouchPointEnd - verticalTouchPointStart;

                                // Example: down at (100, 200) and up at (110, 195) differ by 10
                                // and -5, both inside ±20, so the article opens; a 25 px drag does
                                // not.
                                if (horizontalDifference > -20 && horizontalDifference < 20 && verticalDifference > -20 && verticalDifference < 20) {
                                    Intent mIntent = new Intent(activity, ArticleDetailPage.class);
                                    // Portrait grid rows pass their block; others pass the whole
                                    // feed and the asset uuid.
                                    if (viewHolder instanceof PortraitGridHolder) {
                                        mIntent.putExtra("assestModel", assestModel);
                                    } else {
                                        mIntent.putExtra("assestFeedList", mainFeedList);
                                        mIntent.putExtra("assestGuid", assestModel.getNewAssetList().get(finalI).getUuid());
                                    }
                                    mIntent.putExtra("setUpModel", setUpModel);
                                    addedPositionOnRecyclerView(mRecyclerView);
                                    activity.startActivityForResult(mIntent, 1);
                                    FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assestModel.getNewAssetList().get(finalI).getUuid(), assestModel.getNewAssetList().get(finalI).getTitle());
                                }
                                break;
                        }
                        // Returning false leaves the event to the swipe layout, so swiping still
                        // works.
                        return false;
                    }

                });

                swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {

                    @Override
                    public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {
                        // Each swipe that starts is recorded with its row index, so the scroll
                        // listener and onStart can close it later. The same row can be recorded
                        // more than once.
                        SwipeDataModel swipeData = new SwipeDataModel();
                        swipeData.setKey("KEY");
                        swipeData.setPositionItem(finalI);
                        swipeData.setSwipeLayout(swipeLayout);
                        swipeListClosedOpen.add(swipeData);

                        // The favorite label is read from the database as the swipe opens, so it
                        // matches the stored state.
                        if (dataBaseHandler.isFavoriteItemExist(assestModel.getNewAssetList().get(finalI).getUuid())) {
                            fav.setImageResource(R.drawable.fav_add);
                            tvFav.setText(R.string.remove);
                        } else {
                            fav.setImageResource(R.drawable.fav_remove);
                            tvFav.setText(R.string.addToFavorite);
                        }
                    }

                    @Override
                    public void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight) {
                        // Reaching the right clamp logs a swipe; the left edge logs only when
                        // moving left.
                        if (moveToRight) {
                            try {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionRight), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assestModel.getNewAssetList().get(finalI).getUuid(), "content_swipe");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {
                        Log.e("swipe", "onLeftStickyEdge " + moveToRight);
                    }

                    @Override
                    public void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {
                        try {
                            Log.e("swipe", "onRightStickyEdge " + moveToRight);
                            if (!moveToRight) {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionLeft), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assestModel.getNewAssetList().get(finalI).getUuid(), "content_swipe");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


            try {
                // Share and favorite buttons carry the block, the label view and the swipe layout
                // for this adapter's onClick.
                share.setTag(assestModel.getNewAssetList().get(finalI).getSummary());
                fav.setTag(R.string.favoriteSelectedData, assestModel);
                fav.setTag(R.string.favoriteAddRemoveText, tvFav);
                share.setOnClickListener(this);
                fav.setOnClickListener(this);
                fav.setTag(R.string.listTag, assestModel);
                fav.setTag(R.string.swipeClosed, swipeLayout);
                share.setTag(R.string.swipeClosed, swipeLayout);
                share.setTag(R.string.listTag, assestModel);
                if (dataBaseHandler.isFavoriteItemExist(assestModel.getNewAssetList().get(finalI).getUuid())) {
                    fav.setImageResource(R.drawable.fav_add);
                } else {
                    fav.setImageResource(R.drawable.fav_remove);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These tags are what playAudio and the adapter's play handler read: URL, seek bar,
            // duration texts, spinner, position, title and id.
            if (viewHolder instanceof Mp3Holder) {
                Mp3Holder mp3Holder = (Mp3Holder) viewHolder;
                mp3Holder.playPauseBtn.setTag(assestModel.getNewAssetList().get(finalI).getResourceUrl());
                mp3Holder.playPauseBtn.setTag(R.string.audioTotalDuration, mp3Holder.audioTotalDuration);
                mp3Holder.playPauseBtn.setTag(R.string.audioProgressBar, mp3Holder.audioProgressBar);
                playPauseButton = mp3Holder.playPauseBtn;
                mp3Holder.playPauseBtn.setOnClickListener(this);
                mp3Holder.ivSpeakerIcon.setOnClickListener(this);
                mp3Holder.playPauseBtn.setTag(R.string.mp3MediaPlayer, mediaPlayer);
                mp3Holder.playPauseBtn.setTag(R.string.mp3SeekBar, mp3Holder.audioDuration);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayPause, mp3Holder.playPauseBtn);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayerPosition, finalI);
                mp3Holder.playPauseBtn.setTag(R.string.audioSeekBar, mp3Holder.audioSeekBar);
                mp3Holder.ivSpeakerIcon.setTag(R.string.ivSpeakerIcon, mp3Holder.ivSpeakerIcon);

                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioTitle, assestModel.getNewAssetList().get(finalI).getTitle());
                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioGuid, assestModel.getNewAssetList().get(finalI).getUuid());

                // Each bind shows the idle look: play icon, empty elapsed time and hidden
                // durations.
                mp3Holder.playPauseBtn.setBackgroundResource(R.drawable.play_small);
                mp3Holder.audioDuration.setText("");
                mp3Holder.audioTotalDuration.setVisibility(View.INVISIBLE);
                mp3Holder.audioDuration.setVisibility(View.INVISIBLE);

            }
        }

        /**
         * Views of the vertical feature card layouts; the regular font is set on source and title.
         */
        public class FeatureVerticalViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage;
            public TextView assetsSource;
            public TextView assetsTitle;
            public RelativeLayout bottomBarLayout;
            public TextView tvShare;
            public TextView addToFavorite;
            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe;
            public LinearLayout llRightSwipe;
            public ImageView shareIcon;
            public ImageView favoriteIcon;
            public TextView tvTitle;
            public ImageView ivFavTop;
            public ImageView imgAssetsIcon;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public FeatureVerticalViewHolder(View itemView) {
                super(itemView);
                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsSource = itemView.findViewById(R.id.asset_source);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle = itemView.findViewById(R.id.asset_title);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                tvShare = itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
            }
        }

        /**
         * Views of the link card layouts; the regular font is set on source, title and summary.
         */
        public class MyLinkViewHolder extends RecyclerView.ViewHolder {
            public TextView assetsSource, assetsTitle, assetsSummary, tvTitle, addToFavorite, tvShare;
            public ImageView shareIcon, favoriteIcon, imgAssetsIcon, ivFavTop;
            public RelativeLayout bar, bottomBarLayout;
            public SwipeLayout swipeLayout;

            public LinearLayout llLeftSwipe, llRightSwipe;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public MyLinkViewHolder(View itemView) {
                super(itemView);
                bar = itemView.findViewById(R.id.bar);
                assetsSource = itemView.findViewById(R.id.asset_source);
                assetsTitle = itemView.findViewById(R.id.assets_title);
                assetsSummary = itemView.findViewById(R.id.assets_summary);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                tvShare = itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);

                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);

                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetsSummary.setTypeface(AppController.getInstance().latoRegular);
            }
        }

        /**
         * Views of the link_photo card layouts. assetsSource holds the assets_title view, and
         * assetsTitle holds the assets_description view.
         */
        public class MyImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView assetsImage, shareIcon, favoriteIcon,imgAssetsIcon,ivFavTop;
            public TextView assetsSource, assetsTitle, addToFavorite, tvShare, tvTitle;
            public ImageView assetsVideoOverLayOnTop;
            public SwipeLayout swipeLayout;
            public RelativeLayout bottomBarLayout, videoFirstImglayout;
            public LinearLayout llLeftSwipe, llRightSwipe, titleLayout;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public MyImageViewHolder(View itemView) {
                super(itemView);

                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsSource = itemView.findViewById(R.id.assets_title);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                assetsVideoOverLayOnTop = itemView.findViewById(R.id.assets__videoOverLayOnTop);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                assetsTitle = itemView.findViewById(R.id.assets_description);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                tvShare = itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                videoFirstImglayout = itemView.findViewById(R.id.videoFirstImglayout);
                titleLayout = itemView.findViewById(R.id.title);


                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

                try {
                    // Flat theme: the image spans the full display width at the top video height.
                    if(HomePageFragment.this.setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                    // The image area is topVideoViewHeight tall, and the image takes the full
                    // display width.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight);
                    videoFirstImglayout.setLayoutParams(params);
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight);
                        assetsImage.setLayoutParams(params1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        /**
         * Views of the square feature card layouts; the regular font is set on source and title.
         */
        public class MySquareCardViewHolder extends RecyclerView.ViewHolder {

            public ImageView assetsImage, shareIcon, favoriteIcon,imgAssetsIcon,ivFavTop;
            public TextView assetsSource, assetsTitle, addToFavorite, tvShare, tvTitle;
            public SwipeLayout swipeLayout;
            public RelativeLayout bottomBarLayout;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public MySquareCardViewHolder(View itemView) {
                super(itemView);

                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsSource = itemView.findViewById(R.id.asset_source);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                assetsTitle = itemView.findViewById(R.id.asset_title);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                tvShare = itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);

                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

            }
        }
    }

    //this method is used for place progress image view according to orientation
    private void loadImageView(Context activity, Object imageUrl, ImageView imageView, RecyclerView.ViewHolder holder) {
        // Loads any source Glide accepts, with a placeholder that also shows on error.
        // FeatureVerticalCard holders get the vertical default and all others the general one.
        // DiskCacheStrategy.ALL caches both the original and the resized image.
        int errorImage = R.drawable.place_holder;
        try {
            //If it's a featured vertical "imageFeatureVerticalFrame" imageVIew then place the default image accordingly
            if (holder instanceof FeatureVerticalCard) {
                errorImage = R.drawable.default_image_vertical;
            }
            RequestOptions options = new RequestOptions().placeholder(errorImage)
                    .error(errorImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity).load(imageUrl).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    //this method shows the given message in place of the content
    private void showErrorEmptyMessage(String errorMessage) {
        // Dark text unless setup says light, including when setup is missing.
        if (setUpModel == null || setUpModel.getBackGroundTextColor() == null || !setUpModel.getBackGroundTextColor().equalsIgnoreCase("light"))
            tvEmptyViewMsg.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
        else
            tvEmptyViewMsg.setTextColor(ContextCompat.getColor(activity, R.color.applicationLightTextColor));

        mainViewContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tvEmptyViewMsg.setText(errorMessage); //it can be : error msg, empty msg, internet error msg
        tvEmptyViewMsg.setVisibility(View.VISIBLE);
        // Any refresh in progress ends, since the content is replaced by the message.
        isPullToRefresh = false;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setRefreshing(false);
        }
    }

    private void showDialogWithTwoButton(String message) {
        // Code 1: the right button, and the OK button, close the video through
        // stopFragmentOnHomePage.
        utility.showDialogWithTwoButton(this, getString(R.string.retry), getString(R.string.cancel), message, 1);
    }

    /***
     * Interface method called when any notification clicked/
     *
     * @param result
     * @param model
     * @param requestCode
     */
    @Override
    public void notificationClicked(UtilityClass result, NotificationTopicModel model, int requestCode) {
        // Keeps the tapped topic and asks whether to open notification settings; the left button
        // handles code 3.
        notificationTopicModel = model;
        utility.showDialogWithTwoButton(this, getString(R.string.goToSettings), getString(R.string.notRightNow), getString(R.string.notificationDisableUpdatedMessage), NOTIFICATION_SLIDER);
    }

    /**
     * This method will call when user tab left button on dialog box
     **/
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
        // Code 0 retries the feed download, or shows the offline message when there is no
        // connection. Code 3 opens the system notification settings for this app, with the extras
        // each Android version expects.
        dialog.dismiss();
        if (requestCode == 0) {
            if (utility.checkInternetConnection()) {
                progressBar.setVisibility(View.VISIBLE);//show progress
                requestVolley.getDataFromServer(feedUrl, feedUrl, false);

            } else {
                progressBar.setVisibility(View.GONE);
                showErrorEmptyMessage(getString(R.string.errorInternetMessage));
            }
        } else if (requestCode == NOTIFICATION_SLIDER) {
            Intent intent = new Intent();
            // Android 8.0 and later take the package name through EXTRA_APP_PACKAGE; 5.0 to 7.1
            // take package and uid extras; older versions open the app details screen.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //for Android 8.0 and above
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                //for Android5.0 - Android7.1
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getActivity().getPackageName());
                intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            } else {
                //for Android below 5.0
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            }
            // Started under request code 199, which onActivityResult only logs.
            startActivityForResult(intent, 199);
        }
    }

    /**
     * This method will call when user tab right button on dialog box
     **/
    @Override
    public void dialogRightButtonPressed(Dialog dialog, int requestCode) {
        // Code 0 shows no-content or the offline text according to the connection; code 1 closes
        // the video.
        dialog.cancel();//cancel the dialog
        if (requestCode == 0) {
            if (utility.checkInternetConnection()) {
                tvEmptyViewMsg.setText(getString(R.string.noContentAvailable));
            } else {
                tvEmptyViewMsg.setText(getString(R.string.errorInternetMessage));
            }
            progressBar.setVisibility(View.GONE);
            tvEmptyViewMsg.setVisibility(View.VISIBLE);
        } else if (requestCode == 1)
            stopFragmentOnHomePage();
    }

    /**
     * this is the method which will call when user press ok button on dialog box
     *
     * @param dialog
     * @param requestCode
     */
    @Override
    public void dialogOKButtonPressed(Dialog dialog, int requestCode) {
        // Code 1 closes the video; other codes, such as 111, only let the dialog close.
        if (requestCode == 1) {
            stopFragmentOnHomePage();
        }
    }

    private void refreshView() {
        // Applies new feed data only when no video fragment is open. Otherwise it does nothing,
        // and isRefreshCalled stays set for stopFragmentOnHomePage.
        if (mItemsFragment == null) {
            mainViewContainer.setVisibility(View.VISIBLE);
            tvEmptyViewMsg.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // It also waits while audio plays or a utility dialog shows; then only the refresh
            // flags and spinner are reset below.
            if ((mItemsFragment == null || !mItemsFragment.isVideoPlaying()) && ((mediaPlayer == null || !mediaPlayer.isPlaying()) && (UtilityClass.utilityDialog == null || !UtilityClass.utilityDialog.isShowing()))) {
                if (getActivity() != null)
                    ((HomeActivity) getActivity()).setWeatherRightSide();
                if (relativeLayoutViewGroup == null)
                    initiateComponent(layoutView);
                // The position is saved before the adapter is replaced, so it can be put back
                // afterward.
                addedPositionOnRecyclerView(mRecyclerView);
                checkValidPinnedAvailable();
                setUpBreakingNews();
                setUpPinedLabel();
                setNewsToKnowHideShow();
                callingAssetsFeedList();
                // After a pull-to-refresh no position is put back. Otherwise, a saved row beyond
                // the new list goes to the last block. Example: saved row 40 with 30 blocks
                // scrolls to row 29.
                if (!isPullToRefresh) {
                    if (verticalPositionOfRecyclerView <= assetsFeedList.size())
                        setVerticalRecyclerViewPosition(mRecyclerView, 0);
                    else
                        setVerticalRecyclerViewPosition(mRecyclerView, 1);
                }
            }
            isPullToRefresh = false;
            pullToRefreshLayout.setRefreshing(false);
            isRefreshCalled = false;
        }
    }

    /*this method is called when the fragment becomes visible to the user
     */
    @Override
    public void onStart() {
        super.onStart();

        // Marks the fragment visible, then closes every recorded swiped row that is still open.
        isFragmentVisible = true;
        //closing all swipe layout and cleaning on back from support fragments
        if (mLayoutManager != null)
            if (swipeListClosedOpen.size() > 0)

                for (int i = 0; i < swipeListClosedOpen.size(); i++)
                    if (swipeListClosedOpen.get(i).getSwipeLayout().getOffset() != 0)
                        swipeListClosedOpen.get(i).getSwipeLayout().animateReset();


    }

    /*
    This method is used to load the sticky ad
     */
    private void stickyAdHandler() {
        // Note: Handler().postDelayed() is used so that to run the runnable after some delayed time.
        new Handler().postDelayed(() -> {
            // Loads the sticky ad after Constants.AD_LOAD_TIME; a string resource flag picks which
            // ad loader utility uses. Errors are printed and the ad stays unloaded.
            try {
                if (activity.getString(R.string.isFreestarAd).equalsIgnoreCase("true")) {
                    utility.loadFreeStarStickyAd(mAdViewLayout, adViewStickyContainer, setUpModel.getTopicAdUnitId());
                } else
                    utility.loadStickyAd(setUpModel.getTopicAdUnitId(), mAdViewLayout, adViewStickyContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("HomePageFragment", "run: Sticky Ad handler called");
        }, Constants.AD_LOAD_TIME);
    }

    /**
     * Prepares audio off the main thread. onPreExecute shows loading on the UI thread,
     * doInBackground sets the source and blocks in prepare, and onPostExecute starts or pauses
     * playback. When the task is cancelled, onCancelled runs instead of onPostExecute.
     */
    private class LoadingAudioUrl extends AsyncTask<String, Void, String> {

        private String mediaUrl;
        private MediaPlayer mediaPlayer;
        private ImageView imagePlayPause;

        /**
         * The constructor also writes the fragment's audioDuration and playPauseBtn, so those
         * fields point at this row's views even if the task is cancelled later.
         */
        private LoadingAudioUrl(String url, MediaPlayer mp, TextView durationText, ImageView playPauseImageView) {
            mediaUrl = url;
            mediaPlayer = mp;
            audioDuration = durationText;
            imagePlayPause = playPauseImageView;
            playPauseBtn = playPauseImageView;
        }

        @Override
        protected void onPreExecute() {
            // Sets the device volume, shows the pause icon, shows the spinner unless audio is
            // already playing, and disables the button until loading ends.
            utility.setDeviceVolume(getActivity());
            try {
                imagePlayPause.setBackgroundResource(R.drawable.pause_small);
                if (!mediaPlayer.isPlaying()) {
                    progressBarOnMp3.setVisibility(View.VISIBLE);
                }

                //  disabling the play/pause button while the audio is loading
                if (playPauseBtn != null) {
                    playPauseBtn.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // gettingError is cleared at the start and set when the source or prepare fails;
                // onError reads it to choose the no-content dialog.
                gettingError = false;
                mediaPlayer.setDataSource(mediaUrl);
                mediaPlayer.prepare(); // might take long! (for buffering, etc)
            } catch (Exception e1) {
                e1.printStackTrace();
                gettingError = true;
            }
            return null;
        }

        @Override
        protected void onCancelled(String result) {
            // stopPlayingMp3 left this player to be released here; a load cancelled for a new
            // load on the same player leaves it.
            if (mediaPlayer != HomePageFragment.mediaPlayer) {
                mediaPlayer.release();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // The total duration text is set from the prepared length.
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL
                String timestamp = utility.milliSecondsToTimer(mediaFileLengthInMilliseconds) + " " + getString(R.string.audioTxtMinute);
                audioTotalDuration.setText(timestamp);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
                // A second tap on a playing item runs a load on the same player. Because it is
                // already playing and this is not a resume after sleep, this branch pauses it.
                if (mediaPlayer.isPlaying() && !sleepAfterResumeMp3) {
                    // action as pause
                    Log.i("google", "PAUSE");
                    mediaPlayer.pause();
                    imagePlayPause.setBackgroundResource(R.drawable.play_small);
                    try {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPause), audioTitle, 2, 4, 1f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mediaPlayer.start();
                    sleepAfterResumeMp3 = false;

                    // The first start of a track logs play; later starts log resume, until
                    // stopPlayingMp3 or onCompletion clears mp3ResumeFlag.
                    if (!mp3ResumeFlag) {
                        // action as play
                        Log.i("google", "PLAY");
                        try {
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPlay), audioTitle, 2, 1, 1f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mp3ResumeFlag = true;
                    } else {
                        // action as resume
                        Log.i("google", "RESUME");
                        try {
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionResume), audioTitle, 2, 5, 1f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                if (playPauseBtn != null) {
                    playPauseBtn.setEnabled(true);
                }
                // Starts the once-a-second progress loop; it keeps rescheduling itself while the
                // player plays.
                primarySeekBarProgressUpdater(mediaPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void castMediaOnRemote() {
    }

}
