/*
 * Runs the home or topic feed screen. The feed JSON is fetched through RequestVolley, parsed in
 * onNetworkResponse, pushed to HomeActivity, and shown in a RecyclerView. Its FeedList adapter
 * picks a holder type for each block, and for most types attaches the root view of a card
 * fragment. Above the list sit a breaking-news ViewPager, rotated by a CountDownTimer, and a
 * pinned-content label. One floating video container is inflated into either the breaking-news
 * slot or the pinned slot and moved over the card that is playing; it follows scrolling and is
 * resized on orientation changes. Audio rows share the static mediaPlayer, which LoadingAudioUrl
 * prepares on the thread pool and primarySeekBarProgressUpdater polls once a second.
 * stopPlayingMp3 is the common teardown for both audio and inline video, and set-up must run
 * initiateComponent before the sizing, header and adapter steps that read its fields.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.zallerio.basecode.view.fragments.BreakingNewsFragment;
import com.zallerio.basecode.view.fragments.NewLoginSignUpFragment;
import com.zallerio.basecode.view.fragments.ShareDialogFragment;
import com.zallerio.basecode.view.fragments.weather.AlertWeatherView;
import com.zallerio.basecode.view.fragments.weather.CurrentWeatherView;
import com.zallerio.basecode.view.fragments.weather.CustomizeYourWeatherView;
import com.zallerio.basecode.view.fragments.weather.HourlyView;
import com.zallerio.basecode.view.fragments.weather.Weather7dayView;
import com.zallerio.basecode.view.fragments.weather.WeatherCardBaseClass;
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;
import com.zallerio.basecode.view.tabactivity.HomeActivity;
import com.zallerio.basecode.view.tabadapter.BreakingNewsAdapter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**---------------------------------------------------------------------------
 * Class
 * HomePage Fragment
 * Array(BlockFeedModel)
 * @extends  Fragment, For main feed design
 ----------------------------------------------------------------------------*/

/**
 * this is the main class of the HomePage
 *
 * Home tab screen. When isHomePageFragment is set it loads the fixed home feed and can reuse an
 * already filled assetsFeedList; otherwise it fetches whatever feedUrl was assigned before the
 * view is created.
 *
 * Home and topic feed screen. It hosts the feed list, the rotating breaking news pager and the
 * pinned label, and owns the shared static audio player and the inline video fragment. Audio,
 * video and pull-to-refresh are kept from running over each other.
 *
 * Hosts the home feed and a single floating video player that is moved between the breaking-news
 * slot and the pinned-content slot. Only one of the two slots holds the inflated player at a time;
 * the other is emptied and hidden.
 *
 * The HomePageFragment class create the first tab
 * contains the view related to the video and audio and refresh of the
 * recommendation
 *
 * Home tab fragment. It implements the click, media-player, audio-focus and dialog callbacks
 * itself, so the card fragments built in FeedList can take HomePageFragment.this as their
 * listener.
 *
 * Home feed screen; it handles its own clicks, audio focus changes, media player buffering,
 * completion and error events, and the feed, sign-in, sign-up and notification callbacks.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener,
        PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse,
        DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener
        , MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner
        , BreakingNewsClickListener, NotificationCliclListener {
    /**
     * Member Variable
     */
    private final String TAG = "HomePageFragment";
    /**
     * Address fetched by onCreateView, pull-to-refresh and the retry dialog. onNetworkResponse
     * ignores any response whose Url is not equal to it (case-insensitive), so reassigning it
     * while a request is in flight drops that request's result.
     */
    public String feedUrl;
    /**
     * Replaced, never updated in place, by callingAssetsFeedList each time the feed is set up,
     * refreshed or the user signs up. Code that keeps an older reference keeps a detached adapter.
     */
    public FeedList feedList;
    /**
     * Null until initiateComponent runs, which is why the play, refresh and error paths check it
     * before calling setRefreshing.
     */
    private SwipeRefreshLayout pullToRefreshLayout;
    /**
     * Custom list whose scrolling can be toggled with setEnableScroll; onConfigurationChanged
     * re-enables it on both orientation branches.
     */
    private DisableRecyclerView mRecyclerView;
    /**
     * Its first and last visible positions drive the scroll-to-top button, the pinned label and
     * the stop-on-scroll-out rule in mOnScrollListener. addedPositionOnRecyclerView reads the
     * layout manager of the view it is given rather than this field.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the VideoFragment's view. It is looked up inside the layout that infliteLayout
     * inflates, so it points at a new view each time the player moves between the breaking-news
     * and pinned slots.
     */
    private FrameLayout fragmentContainer;
    /**
     * Background of the float layout: set to white when breaking news plays and to black when a
     * pinned item plays.
     */
    private FrameLayout floatVideoContainer;
    /**
     * Root view group whose background comes from setUpModel; refreshView calls initiateComponent
     * only while this is null.
     */
    private RelativeLayout relativeLayoutViewGroup;
    // Video Player
    private FrameLayout mVideoFloatContainer;
    /**
     * Captured in onCreateView only when the fragment is attached; most later code dereferences it
     * without checking.
     */
    private Activity activity;
    //layouts Object
    private View layoutView;
    /**
     * Temporary buffer filled by saveList from one response before its items are appended to
     * favoriteMainList.
     */
    private ArrayList<SavedResult> favoriteList;
    /**
     * Feed blocks after ad allocation. FeedList keeps this same list object and, when countMedia
     * is above 1, inserts the first pinned block at index 0 of it.
     */
    private ArrayList<BlocksModel> assetsFeedList;
    //Class Object
    private UtilityClass utility;
    /**
     * Local favourites store, queried when rows are bound and written by the favourite toggle in
     * FeedList.onClick.
     */
    private DataBaseHandler dataBaseHandler;
    /**
     * Breaking news data. Every read here uses entry 0 of getBreakingNewsList and asset 0 of that
     * entry.
     */
    private NewBreakingNewsModel newBreakingNewsModel;
    /**
     * Pages for the breaking-news pager, rebuilt each time setUpBreakingNews runs.
     */
    private BreakingNewsAdapter breakingNewsAdapter;
    /**
     * Advanced one page per timer tick by the CountDownTimer created in setCountDownTimer.
     */
    private ViewPager breakingNewsViewPager;
    //for calling APIs
    public RequestVolley requestVolley;
    /**
     * Created in initiateComponent. Analytics calls made before that throw, and the surrounding
     * try blocks swallow the error.
     */
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Breaking-news slot for the float layout; emptied and hidden whenever a feed or pinned video
     * takes the player.
     */
    private RelativeLayout breakingNewsVideoView;
    private TextView breakingText;
    /**
     * Breaking-news bar; made clickable only for link and link_photo stories, which onClick opens
     * in ArticleDetailPage.
     */
    private RelativeLayout breakingNewsLayout;
    private RelativeLayout mainViewContainer;
    /**
     * Shown once the first visible row is past the top of the list; tapping it smooth-scrolls to
     * position 0.
     */
    private Button ivScrollToTop;
    /**
     * Configuration model, replaced by each successful parse. Theme, ad units, colours and the
     * ad-allocation mode are all read from it.
     */
    private SetUpModel setUpModel;
    /**
     * Pinned-content label. It is shown only when countMedia is at least 1 and the first pinned
     * entry has a title that is neither empty nor the text "null".
     */
    private RelativeLayout newsToKnow;
    /**
     * Text of the pinned label, coloured from the first pinned entry with resource colours as
     * fallback.
     */
    private TextView newsToKnowText;
    private int firstVisibleItemIndex;
    /**
     * Pinned player height chosen by setOnItemPinned; a pinned player returning to portrait is
     * given this height again.
     */
    private int pinnedVideoHeight;
    /**
     * Pinned player width chosen by setOnItemPinned, restored together with pinnedVideoHeight.
     */
    private int pinnedVideoWidth;
    /**
     * Pinned slot for the float layout. initiateComponent inflates the player here first, so it is
     * the default slot.
     */
    private RelativeLayout pinnedVerticleVideoView;
    /**
     * Breaking-news thumbnail, sized by setUpBreakingNews to topVideoViewHeight minus 7.5 dp.
     */
    private ImageView videoFirstImg;
    /**
     * Play overlay on the breaking-news thumbnail; its click starts the breaking-news video in
     * onClick.
     */
    private ImageView videoOverLayOnTop;
    private DisableRecyclerView horizontalScrollView;
    private CustomGridLayoutManager layoutManagerHorizontal;
    /**
     * Height in pixels used for the top media area of flat-theme image cards; holders read it when
     * they are built, so it must be set before the feed adapter creates holders.
     */
    //Top Row video view height
    private int topVideoViewHeight;
    //boolean Value
    private boolean isFragmentVisible;
    /**
     * Card around the breaking-news thumbnail. While that video plays it becomes
     * cvImageThumbnailContainer, so stop paths can show it again.
     */
    private CardView cvBreakingNewsVideoHolder;
    /**
     * Playback request built just before loadingVideos or loadingVideosFromList runs; both read
     * its video position, so it must be set first.
     */
    private VideoPlayerModel videoPlayerModel;

    /**
     * Layout tagged onto the breaking-news play area as R.string.videoClick, which gives
     * startMoveFloatContainer the thumbnail's screen position to align with.
     */
    private RelativeLayout videoFirstImageLayoutParant;
    /**
     * Message shown in place of the list for "no content" and "no internet" states.
     */
    private TextView tvEmptyViewMsg;
    /**
     * Left offset of the first visible item of horizontalScrollView, saved when entering landscape
     * and scrolled back to 500 ms after returning to portrait.
     */
    private float Top;
    /**
     * Container of the breaking-news area; hidden when the first breaking asset is not a usable
     * type and while a video plays in landscape.
     */
    private RelativeLayout parentTop;
    /**
     * Touch-down X of the swipe touch listener; compared with the touch-up X to tell a tap from a
     * swipe.
     */
    private float horizontalTouchPointStart;
    /**
     * Touch-up X for the same tap test.
     */
    private float horizontalTouchPointEnd;
    /**
     * Touch-up Y for the same tap test.
     */
    private float verticalTouchPointEnd;
    /**
     * Touch-down Y for the same tap test.
     */
    private float verticalTouchPointStart;

    /**
     * Set when a pull-to-refresh response has been parsed. refreshView clears it, and
     * stopFragmentOnHomePage calls refreshView while it is still set, so a refresh held back
     * during video playback is applied once the video stops.
     */
    private boolean isRefreshCalled;
    /**
     * Chosen by the factory used: true gives the fixed home feed, false gives the topic feed in
     * feedUrl.
     */
    private boolean isHomePageFragment;
    /**
     * Set when a pull-to-refresh starts. While it is true, refreshView does not restore the saved
     * scroll position, so a pulled list stays at its new top.
     */
    private boolean isPullToRefresh = false;
    /**
     * Frame inside the float layout that holds the player; sized together with fragmentContainer
     * on every play and orientation change.
     */
    private RelativeLayout videoViewLayout;
    private int totalItemCount;
    private int visibleItemCount;
    /**
     * Set by onScrolled: true after an upward scroll step (negative dy), false after a downward
     * one.
     */
    private boolean scrollUpDown;


    /**
     * "signup_data" preferences; a non-empty "signup_id" makes onCreateView load the saved-items
     * list.
     */
    private SharedPreferences sharedPref;


    private FavouritePresenter presenter;
    /**
     * Accent bar under the breaking news and the divider next to the pinned label.
     */
    private RelativeLayout bottomBarLayout, dividerLayout;
    /**
     * Horizontal offset applied by startMoveFloatContainerHorizontal, which only moves a visible
     * pinned player outside landscape.
     */
    private float mMoveDeltaX;
    /**
     * Extra height added under the player in the flat card theme: 20 dp rounded, so 60 px at
     * density 3 and 0 in other themes.
     */
    private int flatThemeVideoHeight;
    /**
     * Position of the video being loaded, copied from videoPlayerModel; onCompletedVideos compares
     * it with the feed size.
     */
    private int playingVideoPositionInList;

    /**
     * Window manager obtained in initiateComponent and again in the FeedList constructor.
     */
    private WindowManager windowManager;
    /**
     * mDensity turns dp values into pixels and is set in initiateComponent; mMoveDeltaY is the
     * negated scroll distance since the list last came to rest.
     */
    private float mDensity, mMoveDeltaY;

    /**
     * Current VideoFragment. Null means no inline video, and every stop path nulls it and empties
     * fragmentContainer. refreshView does nothing while it is non-null.
     */
    private VideoFragment mItemsFragment;


    /**
     * message.what handled by alertHandler.
     */
    private final int INTERNET_ERROR = 0;
    private final int PLAYER_ERROR = 1;
    /**
     * Value 3 has two uses: it is the dialog type for the notification-settings dialog, and it is
     * compared with breakingNewsRestrictionForScroll, where 3 freezes the float container.
     */
    private final int NOTIFICATION_SLIDER = 3;
    /**
     * Horizontal offset between the float container and its target, measured by
     * startMoveFloatContainer(true) and re-applied on orientation changes.
     */
    private float mOriginalWidth;
    /**
     * Vertical base translation of the float container: measured on play and updated whenever
     * scrolling comes to rest.
     */
    private float mOriginalHeight;
    /**
     * Adapter position (or pinned index) of the playing item. -1 matches no visible position, and
     * the breaking-news player uses 1.
     */
    private int mCurrentActiveVideoItem = -1;
    /**
     * View that was tapped to play. It is hidden and made unclickable while its media plays and
     * shown again by the stop paths; its R.string.videoClick tag is the layout the float container
     * aligns to.
     */
    private View mCurrentPlayArea;
    /**
     * -1 means no position is held.
     * Set each time a NotificationSliderHolder is bound, so it keeps the adapter position of that
     * block after the bind returns.
     */
    private int positionHolder = -1;
    /**
     * -1 means no topic position is held.
     * Set each time a NotificationTopicsViewHolder is bound, so it keeps the adapter position of
     * that block after the bind returns.
     */
    private int positionHolderTopic = -1;

    /**
     * While true, scrolling the active item out of view tears playback down. Each teardown clears
     * it, so the teardown runs once per play.
     */
    private boolean mCanTriggerStop = true;
    /**
     * Static adapter position of the last bound continue-watching block, readable from outside
     * this fragment.
     */
    public static int continueBlockPosition;

    /**
     * True only while a pinned item plays (set by setOnItemPinned). Feed and breaking-news players
     * set it false. It changes the alignment offsets, scroll-out rules and orientation sizing.
     */
    private boolean changedVideoMode = false;
    /**
     * Pinned content. Only its first entry supplies the label, the colours and the assets that
     * pinned playback indexes into.
     */
    private NewPinedContentModel newPinedContentModel;
    /**
     * Small state value for the float container: 0 for feed and pinned players, 1 when breaking
     * news starts, 3 after startMoveFloatContainer's first move, which stops further vertical
     * moves and scroll-time stops, and 5 once audio starts.
     */
    private int breakingNewsRestrictionForScroll = 0;
    /**
     * Signed-in user id read from preferences; an empty value skips loading favourites.
     */
    private String userId;
    /**
     * Count of video and link_photo assets found by checkValidPinnedAvailable. 1 or more allows
     * the pinned label; more than 1 makes FeedList put a pinned block at position 0.
     */
    private int countMedia = 0;
    /**
     * Pinned-label visibility saved when entering landscape, so portrait can show the label again
     * only if it was showing before.
     */
    private boolean newsToKnowFlag = false;
    /**
     * Carries the once-a-second progress updater and the delayed offline check. stopPlayingMp3,
     * onCompletion and killMediaPlayer clear all of its pending work.
     */
    private final Handler handler = new Handler();


    /**
     * Pinned video and link_photo assets collected by checkValidPinnedAvailable and handed to
     * FeedList for the pinned row.
     */
    private ArrayList<NewAssetModel> newPinnedValidMediaList;
    /**
     * Topic model from the last notification click, kept while the settings dialog is open.
     */
    private NotificationTopicModel notificationTopicModel;


    /**
     * Full-screen spinner shown while the feed is fetched.
     */
    private ProgressBar progressBar;
    /**
     * Spinner of the audio row now playing, taken from that row's tags.
     */
    private ProgressBar progressBarOnMp3;
    /**
     * Seek bar of the audio row now playing; progress and buffering updates write to it.
     */
    private SeekBar seekBarGlobal;
    /**
     * Close button of the sticky ad; handled in onClick.
     */
    private Button btnCloseStickyAd;
    /**
     * Speaker icon of the last row whose mute button was tapped; stopPlayingMp3 resets it to the
     * unmuted image.
     */
    private ImageView ivSpeakerIcon;
    //TextView for audio duration
    private TextView audioDuration, audioTotalDuration, mp3Duration;
    //int value
    private int mediaFileLengthInMilliseconds; // this value contains the song duration in milliseconds. Look at getDuration() method in MediaPlayer class
    /**
     * Single shared audio player, static so it outlives this fragment instance. Null means no
     * audio is loaded; stopPlayingMp3 and killMediaPlayer set it back to null.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Mute state toggled by the speaker button; muting sets the player volume to 0 and unmuting
     * sets it to 1.
     */
    private boolean flagMp3Mute = false;
    /**
     * Set when setDataSource or prepare throws in doInBackground. onError shows the "no content"
     * dialog only when it is true.
     */
    private boolean gettingError = false;
    /**
     * Adapter position of the last notification click.
     */
    private int notificationPosition;
    /**
     * Used by turnOffBackGroundMusic to request audio focus before a new track starts.
     */
    private AudioManager audioManager;

    /**
     * True while in landscape; onScrolled returns at once so the full-screen player is not moved.
     */
    private boolean orientationStatus = false;
    /**
     * Ad tag URL from videoAdUrl for the next video; an empty string means no ad.
     */
    private String buildAdsUrl = "";

    /**
     * Saved items from the server, shared by reference with FeedList and the card fragments. Items
     * are appended as responses arrive, and rows bound after that see them.
     */
    private ArrayList<SavedResult> favoriteMainList;
    /**
     * Play button of the loading row; LoadingAudioUrl sets it and disables it until loading ends.
     */
    private ImageView playPauseBtn;
    ImageView playPauseButton;
    /**
     * Play button of the row now playing. Its tags hold the seek bar, duration views, title and
     * guid for that row.
     */
    private View mp3DataHolder;


    /**
     * Set when the user closes the sticky ad, so returning to portrait does not show it again.
     */
    private boolean isStickyAdClose = false;
    private RelativeLayout adViewStickyContainer;
    private LinearLayout mAdViewLayout;
    private CardView cvImageThumbnailContainer;
    /**
     * Text size handed to VideoFragment: 21 for feed and breaking-news videos, 25 for pinned ones.
     */
    private int videoLoadingTextSize = 0;
    /**
     * Parsed from setUpModel's video ad interval, 0 when parsing fails.
     */
    private int videoAdsInterval = 0;
    /**
     * videoAdUrl builds an ad URL only while this is 0 or equals videoAdsInterval, and resets it
     * to 0 when it does.
     */
    public int videoAdsCounter = 0;


    /**
     * Static, so the asset being played is shared across fragment instances.
     * Static, so the asset being played outlives this fragment instance and is shared with any
     * code that reads it.
     */
    public static NewAssetModel newAssetModelPlayer;
    /**
     * Timer that rotates the breaking-news pager; setCountDownTimer replaces it and cancelTimer
     * clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Current audio load task. Starting another load cancels it first.
     */
    private LoadingAudioUrl loadingAudioUrl;
    /**
     * Replaced each time onError sees the player stop while offline.
     */
    private Handler mHandlerErrorForMp3 = new Handler();

    /**
     * Passed on to every weather card the adapter builds.
     */
    private SettingZipcodeListener settingZipcodeListener;

    /**
     * Home-tab factory. The lists and models are stored by reference, so onCreateView can show
     * assetsFeedList without a new request when it is non-empty.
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
     * Topic factory: only the feed address and configuration are stored; the feed itself is
     * fetched when the view is created.
     */
    public static HomePageFragment newInstance(MoreLinksModel moreLinks, SetUpModel setUpModel, SettingZipcodeListener settingZipcodeListener) {
        HomePageFragment fragment = new HomePageFragment();
        fragment.isHomePageFragment = false;
        fragment.feedUrl = moreLinks.getFeedUrl();
        fragment.setUpModel = setUpModel;
        fragment.settingZipcodeListener = settingZipcodeListener;

        return fragment;
    }


    /**
     * Scroll listener that keeps the float container over its card, toggles the scroll-to-top
     * button and pinned label, closes swiped rows that left the screen and stops playback whose
     * item scrolled away.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        // Scroll distance summed since the list last came to rest.
        private int totalDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // getScreenOrientation returns 2 for landscape; the resting base is only captured in
            // portrait.
            if (getScreenOrientation() != 2) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // At rest, the current translation becomes the new base and the sum restarts.
                    // Example: resting at 400, a 150 px upward scroll gives totalDy 150,
                    // mMoveDeltaY -150 and a move to 250; when the list stops, 250 is the base.
                    mOriginalHeight = mVideoFloatContainer.getTranslationY();
                    totalDy = 0;
                }

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView,
                               int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // In landscape the player fills the screen, so nothing here applies.
            if (getScreenOrientation() == 2) {
                return;
            }

            // Also skipped while the flag set by onConfigurationChanged is still on.
            if (orientationStatus) {
                return;
            }

            try {
                // Saves the first visible row and its offset on every scroll step, so returning
                // from a detail page can restore them.
                addedPositionOnRecyclerView(recyclerView);
            } catch (Exception e) {

            }


            // The video's controller bar would stay on screen while the list moves, so it is
            // hidden.
            if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing())
                SampleVideoPlayer.mMediaController.hide();
            try {
                if (dy < 0) {
                    scrollUpDown = true;
                } else if (dy > 0) {
                    scrollUpDown = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The condition groups as (first block is an ad AND first visible row is 1) OR (first
            // visible row is 0), because && binds tighter than ||.
            try {
                // with an ad as first block, the second row still counts as the top of the list
                if (assetsFeedList.get(0).getNewAssetList().get(0).getType() != null
                        && (assetsFeedList.get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("bannerAds") || assetsFeedList.get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("nativeAds"))
                        && mLayoutManager.findFirstVisibleItemPosition() == 1
                        || mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    ivScrollToTop.setVisibility(View.INVISIBLE);

                    // At the top, the pinned label reappears only when pinned media was counted
                    // and the first entry has a title.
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

                // Scroll budget: the first child's height minus 7 dp. Example: a 600 px child at
                // density 3 gives 7*3+0.5 = 21.5, truncated to 21, so 579.
                marginHeight = recyclerView.getChildAt(0).getHeight() - (int) (7 * mDensity + 0.5f);
            } catch (Exception e) {
                e.printStackTrace();
                marginHeight = 0;
            }

            int firstVisiableChildView = 0;

            // With pinned media, the first child's top is only read while row 0 is first;
            // otherwise the label and divider are hidden.
            if (countMedia >= 1) {


                if (mLayoutManager.findFirstVisibleItemPosition() == 0) {

                    View firstChild = recyclerView.getChildAt(mLayoutManager.findFirstVisibleItemPosition());
                    if (firstChild != null)
                        firstVisiableChildView = firstChild.getTop();


                } else {
                    newsToKnow.setVisibility(View.GONE);
                    dividerLayout.setVisibility(View.GONE);
                }

            }


            // mMoveDeltaY is the negated running sum, so scrolling content up moves the container
            // up with it.
            totalDy += dy;
            mMoveDeltaY = -totalDy;
            startMoveFloatContainer(false);

            // A pinned player whose row scrolled up by more than its height minus 7 dp is stopped.
            // Its play area is shown again and the fragment container is emptied.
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

            // Frozen state (3): the steps below, including swiped-row cleanup and the scroll-out
            // stop, are skipped.
            if (breakingNewsRestrictionForScroll == NOTIFICATION_SLIDER) {
                return;

            }


            // While the share dialog is open, nothing below runs, so scrolling does not stop
            // audio.
            if (shareDialogOpened) {
                return;
            }

            // reset swiped rows that scrolled out of view
            try {
                // Rows that were swiped open and are now outside the visible range are animated
                // closed and dropped from the tracking list.
                if (swipeListClosedOpen.size() > 0) {
                    for (int i = 0; i < swipeListClosedOpen.size(); i++) {

                        int position = swipeListClosedOpen.get(i).getPositionItem();

                        if (position < mLayoutManager.findFirstVisibleItemPosition() || position > mLayoutManager.findLastVisibleItemPosition()) {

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


            //video visibility check on scroll

            try {
                // A pinned player stays untouched while the pinned row is still first on screen.
                if (newPinnedValidMediaList != null && newPinnedValidMediaList.size() > 0 && changedVideoMode && mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The active item has left the visible range. Audio stops first; video is torn down
            // only while mCanTriggerStop is set and the state is not frozen.
            if (mCurrentActiveVideoItem < mLayoutManager.findFirstVisibleItemPosition() || mCurrentActiveVideoItem > mLayoutManager.findLastVisibleItemPosition()) {

                stopPlayingMp3();
                rotationOFF();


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
     * Delivers the delayed offline check: if the connection is still down, audio stops and the
     * internet dialog is shown; the row spinner is hidden either way. The messages are sent with a
     * past uptime, so they are handled at once.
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


    /**
     * Parsed original feed, handed to ArticleDetailPage together with a guid when a row is tapped.
     */
    private ArrayList<AssestModel> mainFeedList;
    /**
     * Weather data handed to every weather card.
     */
    private WeatherDataModel weatherDataModel;


    // Media Player
    private float index;
    /**
     * False until the first start of a track. The first start logs "play" and sets it; later
     * starts log "resume". Stopping or completing clears it.
     */
    private boolean mp3ResumeFlag = false;
    /**
     * Once set by a completion, stopPlayingMp3 no longer logs a stop event.
     */
    private boolean isAudioCompleted = false;
    private boolean flag25, flag50, flag75;                     // To Log the percentage of audio play.
    /**
     * Next whole second at which a beacon event is logged; it moves forward in 15-second steps.
     */
    private int beacon = 15;
    /**
     * First visible row saved by addedPositionOnRecyclerView and restored after rebuilds and on
     * return from detail pages.
     */
    private float verticalPositionOfRecyclerView = 0;
    /**
     * Top offset in pixels of that saved row.
     */
    private float verticalOffSet = 0;
    /**
     * First visible index of the horizontal list, saved by addedPositionOnRecyclerViewHorizontal.
     */
    private float horizontalPositionOfRecyclerView = 0;
    /**
     * Left offset of that saved horizontal item.
     */
    private float horizontalOffSet = 0;
    /**
     * Set by onResume before reloading a track paused by screen-off, so onPostExecute starts the
     * player rather than pausing it.
     */
    private boolean sleepAfterResumeMp3 = false;
    /**
     * URL of the last track started from an adapter row; onResume reloads it after a screen-off
     * pause, and an empty value skips that.
     */
    private String mp3URL = "";
    //String value
    private String audioTitle = "";
    /**
     * Guid of the current track. A tap on a row with a different guid tears the current player
     * down first.
     */
    private String audioGuid = "";
    /**
     * Rows that began a swipe. Rows are appended when a swipe begins and removed once they scroll
     * out of view.
     */
    private ArrayList<SwipeDataModel> swipeListClosedOpen = new ArrayList<>();
    /**
     * Set when a share dialog opens and cleared in onResume.
     */
    private boolean shareDialogOpened = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // utility and activity are only set while attached. The lines below use both without
        // checks, so this method needs an attached fragment.
        if (getActivity() != null) {
            utility = new UtilityClass(getActivity());
            activity = getActivity();
        }

        // The request helper calls back into onNetworkResponse on this fragment.
        requestVolley = new RequestVolley(HomePageFragment.this, utility);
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
        favoriteMainList = new ArrayList<>();
        sharedPref = activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        userId = sharedPref.getString("signup_id", "");
        // Favourites are fetched only for a signed-in user; otherwise favoriteMainList stays
        // empty.
        if (userId != null && !userId.equalsIgnoreCase("")) {
            favoriteMainList = new ArrayList<>();
            getFavList(userId);
        }


        try {
            // A "light" background-text setting selects the light text colour. An unparsable
            // background colour falls back to the default background.
            if (setUpModel.getBackGroundTextColor()!= null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                tvEmptyViewMsg.setTextColor(ContextCompat.getColor(getActivity(), R.color.applicationLightTextColor));
            } else {
                tvEmptyViewMsg.setTextColor(ContextCompat.getColor(getActivity(), R.color.applicationDarkTextColor));

            }
            relativeLayoutViewGroup.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            relativeLayoutViewGroup.setBackgroundColor((ContextCompat.getColor(getActivity(), R.color.appBackgroundDefaultColor)));
        }

        isStickyAdClose = false;
        // Home tab: the fixed home feed address is used, and a list passed to the factory is shown
        // without a request; otherwise the feed is fetched.
        if (isHomePageFragment) {
            Constants.pageType = Constants.HOME_PAGE;
            feedUrl = "https://www.feed.example/app/index.json";
            videoAdsCounter = 0;
            if (assetsFeedList != null && assetsFeedList.size() > 0) {
                try {
                    // A missing or non-numeric interval becomes 0.
                    videoAdsInterval = Integer.parseInt(setUpModel.getVideoAdInterval());
                } catch (Exception e) {
                    e.printStackTrace();
                    videoAdsInterval = 0;
                }
                setUpFragmentView(layoutView);
            } else {
                // Offline at start shows the internet message instead of the list.
                if (utility.checkInternetConnection()) {
                    progressBar.setVisibility(View.VISIBLE);
                    requestVolley.getDataFromServer(feedUrl, feedUrl, false);
                } else {
                    showErrorEmptyMessage(getString(R.string.errorInternetMessage));
                }

            }
        } else {
            // Topic tab: the feed is always fetched, since the factory stored no blocks.
            Constants.pageType = Constants.TOPICS_PAGE;
            if (utility.checkInternetConnection()) {
                progressBar.setVisibility(View.VISIBLE);
                requestVolley.getDataFromServer(feedUrl, feedUrl, false);
            } else {
                showErrorEmptyMessage(getString(R.string.errorInternetMessage));
            }
        }
        return layoutView;
    }

    /*
     * Load favorite list
     * */
    private void getFavList(String userId) {
        try {
            Retrofit setRetrofit = RetrofitClientInstance.getRetrofitSetMarkerInstance();
            final RetrofitGetData retrofitSetMarkerData = setRetrofit.create(RetrofitGetData.class);

            Call<SavedListModal> call = retrofitSetMarkerData.getSavedList(userId, System.currentTimeMillis());

            call.enqueue(new retrofit2.Callback<SavedListModal>() {
                @Override
                public void onResponse(Call<SavedListModal> call, Response<SavedListModal> response) {
                    // A failed or empty saved-list response ends the load without touching
                    // favoriteMainList.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    Log.e("savedList", "= " + response.body().getSuccess());
                    // One item request per entry. A response body with a null results list would
                    // throw here.
                    for (int x = 0; x < response.body().getResults().size(); x++) {
                        Retrofit setRetrofit1 = RetrofitClientInstance.getRetrofitSetMarkerInstance();
                        RetrofitGetData retrofit1SetMarkerData = setRetrofit1.create(RetrofitGetData.class);
                        Call<SavedItemModal> call1 = retrofit1SetMarkerData.getSaveList(userId, response.body().getResults().get(x), System.currentTimeMillis());
                        call1.enqueue(new retrofit2.Callback<SavedItemModal>() {
                            @Override
                            public void onResponse(Call<SavedItemModal> call, Response<SavedItemModal> response) {
                                // Only responses whose success value equals true are added.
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

                @Override
                public void onFailure(Call<SavedListModal> call, Throwable t) {
                    Log.e("ERROR", t.getMessage());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * add data in list
     * */
    private void saveList(SavedItemModal body) {
        favoriteList = new ArrayList<>();
        try {
            // A null results list throws, is caught, and leaves favoriteList empty, so nothing is
            // appended.
            if (body.getResults().size() > 0) {

                for (int x = 0; x < body.getResults().size(); x++) {
                    favoriteList.add(body.getResults().get(x));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        if (favoriteList.size() > 0) {
            for (int x = 0; x < favoriteList.size(); x++) {
                favoriteMainList.add(favoriteList.get(x));
            }

        }

    }

    /**
     * Sets the top video view height to the 16:9 height of the screen width,
     * minus a small density-based margin.
     */
    private void settingVideoConfiguration() {
        int virtualHeight;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            virtualHeight = (point.x * 9 / 16) - (int) ((9.6 * mDensity) + 0.5);
            display.getSize(point);
            topVideoViewHeight = virtualHeight;
        }
    }

    //VIDEO RELATED COMMON METHODS
    private String videoAdUrl(String category) {
        String information;
        if (setUpModel != null) {
            if (setUpModel.getVideoAdUnit().equalsIgnoreCase("") || setUpModel.getVideoAdUnit().equalsIgnoreCase("null")) {
                return "";
            }
        } else {
            return "";
        }
        if (category != null) {
            if (category.equalsIgnoreCase("noad") || category.equalsIgnoreCase("no_ad")) {
                return "";
            }
        } else {
            return "";
        }
        // Example: interval 3, counter 2 returns ""; a counter of 0 or 3 builds the URL and resets
        // the counter to 0.
        if (videoAdsCounter > 0 && videoAdsInterval != videoAdsCounter) {
            return "";
        }
        information = "";
        try {
            videoAdsCounter = 0;
            // With a custom key, the keyword is sent as key=value, where %3D is the
            // percent-encoding of "=". URLEncoder turns spaces into "+", which are then removed,
            // so "local news" becomes "localnews".
            if (setUpModel.getVideoAdCustomKey() != null && setUpModel.getVideoAdCustomKey().length() > 1 && !setUpModel.getVideoAdCustomKey().equalsIgnoreCase("null")) {
                information = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&iu=" + setUpModel.getVideoAdUnit() + "&cust_params=" + setUpModel.getVideoAdCustomKey() + "%3D" + URLEncoder.encode(category.trim(), "UTF-8").replace("+", "") + "&correlator=";
            } else {
                information = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&iu=" + setUpModel.getVideoAdUnit() + "&correlator=";
            }
        } catch (Exception e) {
            // An encoding failure is caught and the method returns "", so the video plays without
            // an ad.
            e.printStackTrace();
        }
        Log.e("Ads URL", "" + information);
        return information;
    }

    /*  ************************************    ******************************** VIDEO SCROLLING STICKY LISTENER  ****************   **********************************  */
    private void startMoveFloatContainerHorizontal() {
        do {
            if (mVideoFloatContainer.getVisibility() != View.VISIBLE) {
                return;
            }

            if (!changedVideoMode) {
                return;
            }

            if (getScreenOrientation() != 2) {
                ViewAnimator.putOn(mVideoFloatContainer).translationX(mMoveDeltaX);
            }
        } while (false);
    }

    /**
     * In pinned mode, returns true when the active item is outside the fully visible range of
     * layoutManagerHorizontal. Otherwise it returns true when VideoFragment's swipe layout reports
     * itself visible. Exceptions, such as a missing layout manager, give false.
     */
    public boolean pinnedContentVideoController() {
        try {
            if (changedVideoMode) {
                if (mCurrentActiveVideoItem < layoutManagerHorizontal.findFirstCompletelyVisibleItemPosition() ||
                        mCurrentActiveVideoItem > layoutManagerHorizontal.findLastCompletelyVisibleItemPosition()) {
                    return true;
                }
            } else {
                if (VideoFragment.swipeLayoutVideoFragment != null) {

                    if (VideoFragment.swipeLayoutVideoFragment.swipeVisible()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares the display's width and height: equal gives 3, narrower gives 1, wider gives 2.
     * Returns 0 when detached.
     */
    private int getScreenOrientation() {
        int orientation = 0;
        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            orientation = (width == height ? 3 : (width < height ? 1 : 2)); // 1 is Portrait and 2 is LandScape
        }
        return orientation;
    }

    /**
     * The parameter (changedVideMode) asks for a re-measure, while the field changedVideoMode
     * marks pinned mode; the two are different. A re-measure clears the translation, takes the
     * screen offset between the target layout and the container as the new base, and then applies
     * base plus scroll delta.
     */
    private void startMoveFloatContainer(boolean changedVideMode) {
        do {
            if (mVideoFloatContainer.getVisibility() != View.VISIBLE) {
                return;
            }
            if (changedVideMode) {
                ViewAnimator.putOn(mVideoFloatContainer).translationY(0);
                ViewAnimator.putOn(mVideoFloatContainer).translationX(0);
                int[] currentLcoation = new int[2];
                int[] moveToLocationSticky = new int[2];
                // The play area must carry a RelativeLayout under R.string.videoClick: feed rows
                // get their video container from setRecyclerData, and breaking news gets its
                // thumbnail layout in onClick.
                RelativeLayout videoRelativeLayoutView = (RelativeLayout) mCurrentPlayArea.getTag(R.string.videoClick);
                videoRelativeLayoutView.getLocationOnScreen(currentLcoation);
                mVideoFloatContainer.getLocationOnScreen(moveToLocationSticky);
                if (!changedVideoMode) {
                    if (breakingNewsRestrictionForScroll == 0) {
                        // Feed or breaking-news mode adds -0.1 dp + 0.5 px. Example: target at y
                        // 820 and container at y 300 at density 3 gives 520 + 0.2 = 520.2.
                        mOriginalHeight = currentLcoation[1] - moveToLocationSticky[1]
                                + (-0.1f * mDensity + 0.5f);
                        ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                    } else {
                        mOriginalHeight = currentLcoation[1] - moveToLocationSticky[1] + (-0.1f * mDensity + 0.5f);
                    }
                    mOriginalWidth = currentLcoation[0] - moveToLocationSticky[0];
                    ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                } else {

                    // Pinned mode adds -0.5 dp + 0.5 px instead, so at density 3 the same
                    // positions give 520 - 1.0 = 519.
                    mOriginalHeight = currentLcoation[1] - moveToLocationSticky[1]
                            + (-0.5f * mDensity + 0.5f);
                    mOriginalWidth = currentLcoation[0] - moveToLocationSticky[0];
                    ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                }
            }
            float moveTo = mOriginalHeight;
            // A re-measure ignores the scroll delta, because the base already reflects the current
            // position.
            if (!changedVideMode) {
                moveTo += mMoveDeltaY;
            }
            // State 1 (breaking news just started) gets one vertical move and then becomes 3. In
            // state 3 the vertical position is left as it is.
            if (breakingNewsRestrictionForScroll == 1) {
                ViewAnimator.putOn(mVideoFloatContainer).translationY(moveTo);
                breakingNewsRestrictionForScroll = 3;
            } else if (breakingNewsRestrictionForScroll == 3) {
            } else {
                ViewAnimator.putOn(mVideoFloatContainer).translationY(moveTo);
            }
            Log.e("AREA_TEXT", "Width " + mOriginalWidth + "Height =" + mOriginalHeight);
        } while (false);
    }

    /*  ************************************    ******************************** END **************************************       ******************************* */

    private void handleBreakingNewsRotation() {
        setUpBreakingNews();
    }

    /**
     * Shows the breaking-news area only when asset 0 of entry 0 is a link, link_photo or video.
     * Then it colours the bar, builds the pager adapter, sets the accent bar and starts rotation.
     * Video stories also get a thumbnail; link stories make the whole bar clickable. Any exception
     * hides the area.
     */
    private void setUpBreakingNews() {
        try {
            do {
                if (newBreakingNewsModel != null && newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList() != null &&
                        newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType() != null &&
                        (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link") ||
                                newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo") ||
                                newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video"))) {
                } else {
                    cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                    videoFirstImageLayoutParant.setVisibility(View.GONE);
                    parentTop.setVisibility(View.GONE);
                    break;
                }
                videoFirstImageLayoutParant.setVisibility(View.VISIBLE);
                parentTop.setVisibility(View.VISIBLE);
                try {
                    // An unparsable background colour falls back to the default breaking-news
                    // colour, and only while a context is available.
                    breakingNewsLayout.setBackgroundColor(Color.parseColor(newBreakingNewsModel.getBreakingNewsList().get(0).getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getContext() != null) {
                        breakingNewsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.breakingNewBackgroundDefault));
                    }
                }
                breakingNewsAdapter = new BreakingNewsAdapter(activity, newBreakingNewsModel.getBreakingNewsList().get(0),
                        utility, newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList(), this);
                try {
                    // The accent bar shows only when its value matches the "enabled" string
                    // resource; a missing value hides it.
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

                // The timer starts before the type checks below, so link stories rotate too.
                setCountDownTimer();
                if (!newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link")) {
                    if (!newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")) {
                        // Grouping is (video AND thumbnail set) OR (URL set), because && binds
                        // tighter than ||, so any asset with a URL reaches the thumbnail branch.
                        if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video") && !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail().equalsIgnoreCase("") &&
                                !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail().equalsIgnoreCase("null") || !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("null") &&
                                !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("")) {
                            //Load video asset thumbnail
                            try {
                                videoFirstImg.requestLayout();
                                // The thumbnail is 7.5 dp shorter than the top video height.
                                // Example: 578 px at density 3 gives 578 - 23 = 555.
                                int virtualHeight = topVideoViewHeight - (int) ((7.5 * mDensity) + 0.5);
                                videoFirstImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                        virtualHeight));
                                loadImageView(getActivity(), newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail(),
                                        videoFirstImg, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                videoFirstImageLayoutParant.setVisibility(View.GONE);
                                cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                                // Link stories hide the video holder and make the bar clickable,
                                // and onClick then opens the article.
                                breakingNewsLayout.setOnClickListener(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    } else {
                        try {
                            videoFirstImageLayoutParant.setVisibility(View.GONE);
                            cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                            breakingNewsLayout.setOnClickListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                } else {
                    try {
                        videoFirstImageLayoutParant.setVisibility(View.GONE);
                        cvBreakingNewsVideoHolder.setVisibility(View.GONE);
                        breakingNewsLayout.setOnClickListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
            cvBreakingNewsVideoHolder.setVisibility(View.GONE);
            videoFirstImageLayoutParant.setVisibility(View.GONE);
            parentTop.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels any running timer before starting a new one, so only one timer advances the pager.
     * With Long.MAX_VALUE as the length, it effectively ticks every 5 s until cancelled.
     */
    public void setCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Rotates the breaking news pager every 5 seconds, wrapping back to the first page
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 5000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example with three pages: 0 → 1 → 2 → 0, the last page wrapping back to the
                // first.
                if (breakingNewsViewPager.getCurrentItem() == breakingNewsAdapter.getCount() - 1) {
                    breakingNewsViewPager.setCurrentItem(0);
                } else {
                    breakingNewsViewPager.setCurrentItem(breakingNewsViewPager.getCurrentItem() + 1, true);
                }
            }

            @Override
            public void onFinish() {
                // If the timer ever finishes, it restarts itself.
                countDownTimer.start();
            }

        }.start();
    }

    /**
     * Stops the rotation for good; onDestroy calls it so the timer no longer drives the pager
     * after the fragment is destroyed.
     */
    private void cancelTimer() {
        Log.e("CANCEL", "CANCEl");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Order matters: initiateComponent finds the views and sets mDensity; the pinned count decides
     * the label and the adapter's pinned row; the video height must exist before the breaking-news
     * thumbnail and the adapter's holders are sized.
     */
    private void setUpFragmentView(View view) {
        mainViewContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tvEmptyViewMsg.setVisibility(View.GONE);
        // The host is cast to HomeActivity; a different host activity would throw here.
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
     * Builds a fresh adapter from the current lists. The recycled pool is cleared so holders sized
     * for an earlier theme or height are not reused, and stable IDs come from getItemId.
     */
    private void callingAssetsFeedList() {
        feedList = new FeedList(assetsFeedList, newPinnedValidMediaList, this, favoriteMainList);
        mRecyclerView.getRecycledViewPool().clear();
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setHasFixedSize(true);
        feedList.setHasStableIds(true);
        mRecyclerView.setAdapter(feedList);
        // Binding a new adapter also ends any pull-to-refresh spinner.
        pullToRefreshLayout.setRefreshing(false);
    }
    /**
     * Restores the saved first row and its offset, but only when HomeActivity's static
     * homePageFragment is set.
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
     * The label shows only with counted pinned media and a usable title; an empty or "null" title
     * hides it.
     */
    private void setNewsToKnowHideShow() {
        if (countMedia >= 1 && newPinedContentModel != null && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("") && !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null")) {
            newsToKnow.setVisibility(View.VISIBLE);
        } else {
            newsToKnow.setVisibility(View.GONE);
        }
    }
    /**
     * Shows or hides the breaking-news thumbnail, its card and its play overlay together.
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

    /**
     * Finds the views, puts the float player in the pinned slot, reads density and system
     * services, and wires the list, pull-to-refresh and scroll-to-top. refreshView can call it
     * again, so the scroll listener is removed before it is added to avoid duplicates.
     */
    private void initiateComponent(View view) {
        rotationOFF();
        breakingNewsVideoView = view.findViewById(R.id.breakingNewsFloatVideo);
        pinnedVerticleVideoView = view.findViewById(R.id.pinned_verticle_list);
        infliteLayout(pinnedVerticleVideoView);

        breakingText = view.findViewById(R.id.breaking_text);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        googleAnalyticsMethods = new GoogleAnalyticsMethods(getActivity());
        dataBaseHandler = new DataBaseHandler(getActivity());

        // mDensity converts every dp offset in this class; methods that run before this line
        // compute with 0.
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
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Removing first keeps one listener attached even when this method runs more than once.
        mRecyclerView.removeOnScrollListener(mOnScrollListener);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // Pull-to-refresh is refused while a video or audio track is playing, and nothing is
        // fetched while offline. A refresh otherwise needs NetworkStateReceiver.isScreenOn to be
        // set.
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
                        // A topic screen view is logged for any feedUrl other than the fixed
                        // address compared here.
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
            // The spinner colour follows the background-text setting; a missing setting leaves it
            // as it was.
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

    /**
     * Styles and fills the pinned label from the first pinned entry, falling back to resource
     * colours. With no usable title or media it is kept INVISIBLE, so it still takes up its space.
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
                        newsToKnow.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops audio: logs a stop unless the track had completed, cancels the load, drops pending
     * progress ticks, resets the row controls and releases the player. It then also tears down
     * inline video, which makes it the general stop for all playback.
     */
    public void stopPlayingMp3() {
        if (mediaPlayer != null) {
            mp3ResumeFlag = false;
            try {
                if (!isAudioCompleted) {
                    // Logs the current position in whole seconds.
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionStop), audioTitle, 2, 3, mediaPlayer.getCurrentPosition() / 1000);
                }
                audioDuration.setVisibility(View.INVISIBLE);
                audioTotalDuration.setVisibility(View.INVISIBLE);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (loadingAudioUrl != null) {
                loadingAudioUrl.cancel(true);
            }
            // Removes the once-a-second updater so it does not touch the player being released.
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
            // later check sees a released player. A player that a load is still preparing on its
            // own thread is released by that load once prepare has returned (onCancelled).
            if (loadingAudioUrl == null || loadingAudioUrl.getStatus() != AsyncTask.Status.RUNNING) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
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
            // After playback stops, the breaking-news thumbnail comes back only when that story is
            // a video.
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

    /**
     * Pager click: link and link_photo stories with a URL open in ArticleDetailPage. The scroll
     * position is saved first so it can be restored on return.
     */
    @Override
    public void BreakingNewsClicked(NewAssetModel newAsset) {
        if ((newAsset.getType().equalsIgnoreCase("link_photo") || newAsset.getType().equalsIgnoreCase("link")) && !newAsset.getUrl().equalsIgnoreCase("null") && !newAsset.getUrl().equalsIgnoreCase("")) {
            Intent intent = new Intent(getActivity(), ArticleDetailPage.class);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("assestModel", newAsset);
            addedPositionOnRecyclerView(mRecyclerView);
            activity.startActivityForResult(intent, 1);
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + newAsset.getUuid(), newAsset.getTitle());
        }
    }

    /**
     * Restores the page type, reloads a track that screen-off had paused, and rebinds the
     * notification rows so they show any setting changed while the user was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isHomePageFragment) {
            Constants.pageType = Constants.HOME_PAGE;
        } else {
            Constants.pageType = Constants.TOPICS_PAGE;
        }

        NetworkStateReceiver.isScreenOn = true;
        // sleepHomeStatusMp3 is set by pauseMp3 when audio paused itself. An empty mp3URL, for a
        // track started through playAudio, returns here and also skips the notification rebind
        // below.
        if (mediaPlayer != null && VideoFragment.sleepHomeStatusMp3) {
            if (mp3URL.equalsIgnoreCase("")) {
                return;
            }
            sleepAfterResumeMp3 = true;

            if (loadingAudioUrl != null) {
                loadingAudioUrl.cancel(true);
            }
            VideoFragment.sleepHomeStatusMp3 = false;
            seekBarGlobal = (SeekBar) mp3DataHolder.getTag(R.string.audioSeekBar);
            mCanTriggerStop = false;
            stopPlaybackImmediately();
            if (mediaPlayer != null) {
                // Loads the same URL again on the same player; with sleepAfterResumeMp3 set,
                // onPostExecute starts it.
                loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar), (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
                loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        shareDialogOpened = false;
        try {
            // -1 means that block type was never bound, so there is nothing to refresh.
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
     * Resets the background, then counts the video and link_photo assets of the first pinned entry
     * that has any assets and collects them. Counting stops at that entry. Example: assets [video,
     * link, link_photo] give countMedia 2 and return true. A null model throws, is caught, and
     * returns false with the count at 0.
     */
    private boolean checkValidPinnedAvailable() {
        try {
            relativeLayoutViewGroup.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null)
                relativeLayoutViewGroup.setBackgroundColor(
                        ContextCompat.getColor(getActivity(), R.color.appBackgroundDefaultColor));
        }
        countMedia = 0;
        newPinnedValidMediaList = new ArrayList<>();
        try {

            for (int i = 0; i <= newPinedContentModel.getPinnecContentList().size(); i++) {
                if (newPinedContentModel != null && newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().size() > 0) {
                    for (int j = 0; j < newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().size(); j++) {
                        if (newPinedContentModel.getPinnecContentList().get(i).getNewAssetList()
                                .get(j).getType().equalsIgnoreCase("video") ||
                                newPinedContentModel.getPinnecContentList().get(i).getNewAssetList().get(j)
                                        .getType().equalsIgnoreCase("link_photo")) {
                            countMedia++;
                            newPinnedValidMediaList.add(newPinedContentModel.getPinnecContentList().get(i).getNewAssetList()
                                    .get(j));
                        }
                    }
                    if (countMedia >= 1)
                        return true;
                    else
                        return false;
                } else
                    continue;
            }
            return countMedia >= 1;
        } catch (Exception e) {
            e.printStackTrace();
            return countMedia >= 1;
        }

    }

    /**
     * Shows the tapped play area as clickable again, hides the float container and stops the
     * VideoFragment. Unlike stopPlayingMp3, it keeps mItemsFragment and the container's contents.
     */
    public void stopPlaybackImmediately() {
        if (mCurrentPlayArea != null) {
            mCurrentPlayArea.setClickable(true);
            mVideoFloatContainer.setVisibility(View.GONE);
        }
        if (mItemsFragment != null) {
            mItemsFragment.stopVideoPlay();
        }
    }

    /**
     * Called when a video ends or fails. A finished video is torn down. Offline, a retry dialog
     * appears when the failed player was the breaking-news or a pinned one. Online without
     * completion, a "no content" dialog of type 1 appears, and pressing its button tears the
     * player down.
     */
    public void onCompletedVideos(boolean isCompleted) {
        if (isCompleted) {
            stopFragmentOnHomePage();
        } else if (!utility.checkInternetConnection()) {
            // State 3 is the breaking-news player; its ad URL is rebuilt before the retry dialog
            // is offered.
            if (breakingNewsRestrictionForScroll != 3) {
                if (checkValidPinnedAvailable() && mItemsFragment != null
                        && assetsFeedList.size() > playingVideoPositionInList) {
                    showDialogWithTwoButton(getString(R.string.errorInternetMessage));
                }
            } else {
                try {
                    buildAdsUrl = videoAdUrl(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList()
                            .get(0).getKeywords());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mItemsFragment != null &&
                        !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl()
                                .equalsIgnoreCase("") &&
                        !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl()
                                .equalsIgnoreCase("null")) {
                    showDialogWithTwoButton(getString(R.string.errorInternetMessage));
                }
            }
        } else {
            utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 1, this);
        }
    }

    /**
     * Tears down inline video and restores the play area, thumbnail and breaking-news visibility.
     * A refresh that arrived during playback is applied here, since refreshView does nothing while
     * mItemsFragment exists.
     */
    public void stopFragmentOnHomePage() {
        try {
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

            // INVISIBLE rather than GONE, so the container keeps its size.
            mVideoFloatContainer.setVisibility(View.INVISIBLE);
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
            try {
                if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType()
                        .equalsIgnoreCase("video")) {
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
            if (isRefreshCalled)
                refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-lays out the float player for the new orientation. Portrait restores the label, sticky
     * ad, breaking news and the pinned or feed sizes; landscape hides them and stretches the
     * player to full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVideoFloatContainer == null)
            return;
        if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
            SampleVideoPlayer.mMediaController.hide();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoFloatContainer.getLayoutParams();
        // refreshView only rebuilds the list when no VideoFragment exists, so a playing video is
        // not interrupted.
        refreshView();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(VideoFragment.swipeLayoutVideoFragment != null)
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
            VideoFragment.clipPlayerScreen = getString(R.string.playerScreenNormal);
            // The label returns only if it was showing when landscape began.
            if(countMedia>=1 && newsToKnowFlag &&
                    newPinedContentModel != null &&
                    !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("") &&
                    !newPinedContentModel.getPinnecContentList().get(0).getTitle().equalsIgnoreCase("null")) {
                newsToKnow.setVisibility(View.VISIBLE);
            }
            if (!isStickyAdClose)
                adViewStickyContainer.setVisibility(View.VISIBLE);
            handleBreakingNewsRotation();
            // Pinned player back in portrait: its saved size is restored now, and the exact size
            // is recomputed 200 ms later, when orientationStatus is also cleared.
            if (changedVideoMode) {

                params.height = pinnedVideoHeight;
                params.width = pinnedVideoWidth;

                new Handler().postDelayed(() -> {
                    orientationStatus = false;
                    int barHeight = (utility.pxToDp((int) activity.getResources().getDimension(R.dimen.pinnedBarHight)));
                    int width = 0;
                    int height = 0;
                    try {
                        if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
                            width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                            // Example for a flat theme at 1080 px width, density 3 and a 20 px
                            // bar: 1080*9/16 = 607, plus 10, plus (int)(110*3+0.5) = 330, gives
                            // 947.
                            height = (width * 9 / 16) + barHeight / 2 + (int) (110 * mDensity + 0.5f);
                        } else {
                            width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                            height = (width * 9 / 16) + barHeight / 2 + (int) (108 * mDensity + 0.5f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity()) + (int) (110 * mDensity + 0.5f);
                        height = (width * 9 / 16) + barHeight / 2 + (int) (108 * mDensity + 0.5f);
                    }
                    FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width, height);
                    videoViewLayout.setLayoutParams(parms);
                    pinnedVideoHeight = height;
                    pinnedVideoWidth = width;
                    // The fragment container holds only the 16:9 video plus half the bar, 617 px
                    // in the same example, placed 70.1 dp (flat) or 65.1 dp down.
                    int height1 = (width * 9 / 16) + barHeight / 2;
                    RelativeLayout.LayoutParams parm1 = new RelativeLayout.LayoutParams(width, height1);
                    if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme)))
                        parm1.setMargins(0, (int) ((70.1 * mDensity) + 0.5), 0, 0);
                    else
                        parm1.setMargins(0, (int) ((65.1 * mDensity) + 0.5), 0, 0);
                    fragmentContainer.setLayoutParams(parm1);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    mVideoFloatContainer.setLayoutParams(layoutParams);
                    mVideoFloatContainer.setPadding(0, 0, 0, 0);
                    if (VideoFragment.mVideoPlayer != null)
                        VideoFragment.mVideoPlayer.setVideoSize(params.width, (params.width * 9) / 16);
                }, 200);
                ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                ViewAnimator.putOn(mVideoFloatContainer).translationY(mOriginalHeight);
                mVideoFloatContainer.setPadding(0, 0, 0, 0);
                Log.e("AREA_TEXT", "Width " + mOriginalWidth + "Height =" + mOriginalHeight);
            } else {
                // Feed player: width is height*16/9 and height gets the flat-theme extra. Example:
                // 578 gives 9248/9 = 1027 px wide.
                RelativeLayout.LayoutParams relativeParms = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
                fragmentContainer.setLayoutParams(relativeParms);
                orientationStatus = false;
                params.height = topVideoViewHeight ;
                params.width = topVideoViewHeight * 16 / 9;
                ViewAnimator.putOn(mVideoFloatContainer).translationY(mOriginalHeight);
                if (VideoFragment.mVideoPlayer != null)
                    VideoFragment.mVideoPlayer.setVideoSize(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);

                FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
                videoViewLayout.setLayoutParams(frameParam);
            }
            // After 500 ms, when the new layout has settled, the horizontal list returns to its
            // saved item and offset and scrolling is enabled.
            new Handler().postDelayed(() -> {
                if (horizontalScrollView != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
                    if (layoutManager != null)
                        layoutManager.scrollToPositionWithOffset((int) index, (int) Top);
                }
                mRecyclerView.setEnableScroll(true);
            }, 500);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            HomeActivity.headerContent.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams floatParams = new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight + flatThemeVideoHeight);
            mVideoFloatContainer.setLayoutParams(floatParams);
            ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
        } else {

            // Landscape: the sticky ad is hidden, the swipe gesture on the player is reset and
            // disabled, and the pinned label is hidden after 100 ms.
            adViewStickyContainer.setVisibility(View.GONE);
            mRecyclerView.setEnableScroll(true);
            ivScrollToTop.setVisibility(View.VISIBLE);
            if (VideoFragment.swipeLayoutVideoFragment != null)
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
            if(VideoFragment.swipeLayoutVideoFragment != null && VideoFragment.swipeLayoutVideoFragment.getOffset()!=0){
                VideoFragment.swipeLayoutVideoFragment.animateReset();
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
            }
            VideoFragment.clipPlayerScreen = getString(R.string.playerScreenFull);
            orientationStatus = true;
            try {
                // Saves whether the label was visible for the return to portrait; failures count
                // as hidden.
                newsToKnowFlag = newsToKnow.isShown();
            } catch (Exception e) {
                newsToKnowFlag = false;
                e.printStackTrace();
            }
            new Handler().postDelayed(() -> newsToKnow.setVisibility(View.GONE), 100);
            HomeActivity.headerContent.setVisibility(View.VISIBLE);

            try {
                if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().size() > 0) {
                    parentTop.setVisibility(View.VISIBLE);
                } else {
                    parentTop.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                parentTop.setVisibility(View.GONE);
            }
            // While a video plays in landscape, the breaking-news area is hidden.
            if(mItemsFragment!=null && mItemsFragment.isVideoPlaying()) {
                parentTop.setVisibility(View.GONE);
            }
            // Full-screen size from the device dimensions; it is applied to the container in the
            // non-pinned branch and passed to the video player in both.
            params.height = utility.getDeviceHeight();
            params.width = utility.getDeviceWidth();
            if (changedVideoMode) {
                RelativeLayout.LayoutParams relParms;
                try {
                    mVideoFloatContainer.setForeground(new ColorDrawable(ContextCompat.getColor(
                            activity, android.R.color.transparent)));
                    relParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    fragmentContainer.setLayoutParams(relParms);
                    FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    videoViewLayout.setLayoutParams(frameParam);
                    if (VideoFragment.mVideoPlayer != null)
                        VideoFragment.mVideoPlayer.setVideoSize(params.width, params.height);
                    // Pinned landscape saves the horizontal list's first item and offset so
                    // portrait can restore them.
                    if (horizontalScrollView != null) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();
                        if (layoutManager != null) {
                            index = layoutManager.findFirstVisibleItemPosition();
                            View currentFocus = layoutManager.findViewByPosition((int)index);
                            if(currentFocus != null)
                                Top = currentFocus.getLeft();
                        }
                    }
                    RelativeLayout.LayoutParams relParmNew = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    mVideoFloatContainer.setLayoutParams(relParmNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ViewAnimator.putOn(mVideoFloatContainer).translationX(0f);
                ViewAnimator.putOn(mVideoFloatContainer).translationY(0f);
            } else {
                mVideoFloatContainer.setForeground(new ColorDrawable(ContextCompat.getColor(
                        activity, android.R.color.transparent)));
                RelativeLayout.LayoutParams relParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                relParms.setMargins(0, 0, 0, 0);
                fragmentContainer.setLayoutParams(relParms);
                FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                videoViewLayout.setLayoutParams(frameParam);
                if (VideoFragment.mVideoPlayer != null)
                    VideoFragment.mVideoPlayer.setVideoSize(params.width, params.height);
                mVideoFloatContainer.setPadding(0, 0, 0, 0);
                ViewAnimator.putOn(mVideoFloatContainer).translationY(0f);
                ViewAnimator.putOn(mVideoFloatContainer).translationX(0f);
                mVideoFloatContainer.setLayoutParams(params);
            }
            mRecyclerView.setEnableScroll(true);
            try {
                if (getActivity() != null) {
                    // Full-screen flag in landscape; the portrait branch clears it again.
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Function to load video from list
     *
     * @param newAssetModel
     */
    public void loadingVideosFromList(NewAssetModel newAssetModel) {
        if(((HomeActivity)activity).isRotationPermissionDialogShow()) {
            return;
        }
        playingVideoPositionInList = videoPlayerModel.getVideoPosition();

        utility.setDeviceVolume(getActivity());
        if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
            fragmentContainer.setVisibility(View.VISIBLE);
            onCompletedVideos(true);
            castMediaOnRemote();
        } else {
            mItemsFragment = VideoFragment.newInstance(newAssetModel, videoPlayerModel, videoLoadingTextSize);
            if (getFragmentManager() != null){
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentContainer, mItemsFragment).commit();
            }
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Function to load Video
     *
     * @param newAssetModel
     */
    public void loadingVideos(NewAssetModel newAssetModel) {
        if(((HomeActivity)activity).isRotationPermissionDialogShow()) {
            return;
        }
        playingVideoPositionInList = videoPlayerModel.getVideoPosition();
        utility.setDeviceVolume(getActivity());
        if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
            fragmentContainer.setVisibility(View.VISIBLE);
            onCompletedVideos(true);
            castMediaOnRemote();
        } else {
            mItemsFragment = VideoFragment.newInstance(newAssetModel, videoPlayerModel, videoLoadingTextSize);
            if (getFragmentManager() != null){
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentContainer, mItemsFragment).commit();
            }
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the feed play overlay, the breaking-news overlay, the breaking-news bar and the
     * sticky-ad close button.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.assets__videoOverLayOnTop) {
            SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
            if (swipeLayout != null) {
                swipeLayout.reset();
            }
            // The player moves to the pinned slot, so infliteLayout rebinds the container fields
            // before they are sized below.
            breakingNewsVideoView.removeAllViews();
            breakingNewsVideoView.setVisibility(View.GONE);
            infliteLayout(pinnedVerticleVideoView);
            if (pullToRefreshLayout != null)
                pullToRefreshLayout.setRefreshing(false);
            if (cvImageThumbnailContainer != null) {
                cvImageThumbnailContainer.setVisibility(View.VISIBLE);
            }
            // Any audio or inline video stops before the new play area is claimed, even when
            // offline.
            stopPlayingMp3();
            AssestModel assetModel = (AssestModel) view.getTag();

            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
                return;
            }
            breakingNewsRestrictionForScroll = 0;
            videoLoadingTextSize = 21;
            videoFirstImg.setVisibility(View.VISIBLE);
            changedVideoMode = false;
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            mVideoFloatContainer.setLayoutParams(layoutParams);
            // The previous play area is made visible and clickable again before the new one is
            // hidden and recorded.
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

            // The position tag must be an Integer; a missing tag throws when it is unboxed.
            mCurrentActiveVideoItem = (Integer) view.getTag(R.string.tagPosition);
            mCanTriggerStop = true;
            startMoveFloatContainer(true);
            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            fragmentContainer.removeAllViews();
            fragmentContainer.setVisibility(View.INVISIBLE);
            try {
                if (assetModel != null) {
                    buildAdsUrl = videoAdUrl(assetModel.getAssestKeyword());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            layoutParams =
                    new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            fragmentContainer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            videoViewLayout.setLayoutParams(params);
            if (assetModel != null) {
                videoPlayerModel = new VideoPlayerModel(assetModel.getAssestGuid(), assetModel.getAssestResourceUrl()
                        , assetModel.getAssestTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem
                        , mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            }
            cvImageThumbnailContainer = (CardView) view.getTag(R.string.thumbnailImage);
            if (assetModel != null)
                FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assetModel.getAssestGuid(), assetModel.getAssestTitle());
        } else if (view.getId() == R.id.videoOverLayOnTop) {//For breaking News
            pinnedVerticleVideoView.removeAllViews();
            pinnedVerticleVideoView.setVisibility(View.GONE);
            infliteLayout(breakingNewsVideoView);
            floatVideoContainer.setBackgroundColor(getResources().getColor(android.R.color.white));
            if (pullToRefreshLayout != null)
                pullToRefreshLayout.setRefreshing(false);
            stopPlayingMp3();

            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
                return;
            }

            videoLoadingTextSize = 21;
            changedVideoMode = false;

            breakingNewsRestrictionForScroll = 1;
            videoFirstImg.setVisibility(View.INVISIBLE);
            cvBreakingNewsVideoHolder.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            mVideoFloatContainer.setLayoutParams(layoutParams);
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

            // The breaking-news player uses item 1 for the scroll-out check.
            mCurrentActiveVideoItem = 1;
            mCanTriggerStop = true;
            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            fragmentContainer.removeAllViews();
            fragmentContainer.setVisibility(View.INVISIBLE);
            mVideoFloatContainer.setVisibility(View.VISIBLE);
            try {
                if (newBreakingNewsModel != null) {
                    buildAdsUrl = videoAdUrl(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getKeywords());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set first image
            mCurrentPlayArea.setTag(R.string.videoClick, videoFirstImageLayoutParant);
            layoutParams =
                    new RelativeLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            fragmentContainer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(topVideoViewHeight * 16 / 9, topVideoViewHeight);
            videoViewLayout.setLayoutParams(params);
            // The breaking-news card becomes the thumbnail that the stop paths show again.
            cvImageThumbnailContainer = cvBreakingNewsVideoHolder;
            if (newBreakingNewsModel != null) {
                videoPlayerModel = new VideoPlayerModel(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUuid()
                        , newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getResourceUrl()
                        , newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getTitle()
                        , buildAdsUrl, "true", 0, topVideoViewHeight * 16 / 9, topVideoViewHeight);
                newAssetModelPlayer = newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0);

                loadingVideos(newAssetModelPlayer);
            }

            // The container is aligned after the video has been requested; it stays hidden until
            // this point.
            startMoveFloatContainer(true);
        } else if (view.getId() == R.id.breaking_news_layout) {
            if ((newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")
                    || newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link")) &&
                    !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("null") &&
                    !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("")) {
                Intent i = new Intent(getActivity(), ArticleDetailPage.class);
                i.putExtra("setUpModel", setUpModel);
                i.putExtra("assestModel", (Parcelable) newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0));
                addedPositionOnRecyclerView(mRecyclerView);
                activity.startActivityForResult(i, 1);
                FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUuid(), newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getTitle());
            }
        } else if (view.getId() == R.id.btnCloseStickyAd) {
            // Remembered so returning to portrait does not show the ad again.
            isStickyAdClose = true;
            adViewStickyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Pinned item tapped: the player moves to the pinned slot on black, changedVideoMode is set,
     * and the player is sized from the device width and theme. Asset position of the first pinned
     * entry is then loaded. Offline, the internet dialog is shown and nothing changes.
     */
    @Override
    public void setOnItemPinned(View view, int position, ImageView imageView) {
        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);
        infliteLayout(pinnedVerticleVideoView);
        floatVideoContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
        if (pullToRefreshLayout != null)
            pullToRefreshLayout.setRefreshing(false);
        NewAssetModel assetModel = (NewAssetModel) imageView.getTag();

        if (!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        try {
            changedVideoMode = true;
            stopPlayingMp3();
            videoLoadingTextSize = 25;
            videoFirstImg.setVisibility(View.VISIBLE);

            breakingNewsRestrictionForScroll = 0;
            if (getActivity() != null) {
                int actionBarHeight = (int) getActivity().getResources().getDimension(R.dimen.pinnedBarHight);
                // pxToDp turns the bar dimension into the value used in the height sums below.
                actionBarHeight = utility.pxToDp(actionBarHeight);
                int width, height;
                try {
                    if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                        height = ((((width * 9 / 16) + (actionBarHeight / 2)) + ((int) (110 * mDensity + 0.5f))));
                    } else {
                        width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity());
                        height = ((((width * 9 / 16) + (actionBarHeight / 2)) + ((int) (108 * mDensity + 0.5f))));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    width = UtilityClass.getDeviceWidthForPinnedContaint(getActivity()) + ((int) (110 * mDensity + 0.5f));
                    height = (((width * 9 / 16) + (actionBarHeight / 2)) + ((int) (108 * mDensity + 0.5f)));
                }
                FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(width, height);//For show appropriate height for pinnedvideo
                videoViewLayout.setLayoutParams(lParams);
                pinnedVideoHeight = height;
                pinnedVideoWidth = width;
                // The container is 16:9 of the width plus half the bar. Example: 1080 px and a 20
                // px bar give 607 + 10 = 617.
                height = (actionBarHeight / 2) + ((width * 9) / 16);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                if (setUpModel.getCardTheme().equalsIgnoreCase(getString(R.string.card_flat_theme))) {
                    params.setMargins(0, (int) (70.1 * mDensity + 0.5f), 0, 0);
                } else {
                    params.setMargins(0, (int) (65.1 * mDensity + 0.5f), 0, 0);
                }
                fragmentContainer.setLayoutParams(params);
                params = new RelativeLayout.LayoutParams(width, pinnedVideoHeight);
                mVideoFloatContainer.setLayoutParams(params);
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

        mCurrentActiveVideoItem = position;
        mCanTriggerStop = true;

        startMoveFloatContainer(true);
        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }
        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);
        try {
            if (assetModel != null) {
                buildAdsUrl = videoAdUrl(assetModel.getKeywords());
                videoPlayerModel = new VideoPlayerModel(assetModel.getUuid(), assetModel.getResourceUrl(), assetModel.getTitle()
                        , buildAdsUrl, "true", mCurrentActiveVideoItem, pinnedVideoWidth, pinnedVideoWidth * 9 / 16);

                // Uses position as the index into the first pinned entry's asset list, which is
                // the same list FeedList's pinned row was built from.
                newAssetModelPlayer = newPinedContentModel.getPinnecContentList().get(0).getNewAssetList().get(mCurrentActiveVideoItem);
                loadingVideos(newAssetModelPlayer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empties the given slot, inflates a new float layout into it, rebinds the four container
     * fields to the new views and shows the slot. Callers empty and hide the other slot, so only
     * one holds the player.
     */
    private void infliteLayout(RelativeLayout relativeParentLayout) {
        relativeParentLayout.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.layout_float_video, null);
        mVideoFloatContainer = view.findViewById(R.id.layout_float_video_container);
        floatVideoContainer = view.findViewById(R.id.mainContainer);
        fragmentContainer = view.findViewById(R.id.fragmentContainer);
        videoViewLayout = view.findViewById(R.id.videoViewLayout);
        relativeParentLayout.addView(view);
        relativeParentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles feed responses for feedUrl only. The first load and the refresh branch both parse
     * the feed, allocate ads and push every model to HomeActivity. The first load then builds the
     * screen, while a refresh calls refreshView. Screen updates happen only between onStart and
     * onStop.
     */
    @Override
    public void onNetworkResponse(String response, boolean isError, String Url, boolean isRefreshing) {
        if (Url != null && Url.equalsIgnoreCase(feedUrl)) {
            JSONObject mainFeedJsonRootObject = null;
            if (!isRefreshing) {
                if (!isError) {
                    //parse response,here
                    try {
                        videoAdsInterval = Integer.parseInt(setUpModel.getVideoAdInterval());
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                        videoAdsInterval = 0;
                    }
                    videoAdsCounter = 0;
                    try {
                        // A body that is not JSON leaves the root null, and the parser is handed
                        // null.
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
                    if (setUpModel != null) {
                        // Ad mode "assets" places ads among assets, "blocks" places them among
                        // blocks, and any other value uses the block-list allocation.
                        // getItemViewType reads the same mode.
                        if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")) {
                            assetsFeedList = utility.adsAllocatedonList(assetsFeedList, setUpModel, newBreakingNewsModel, newPinedContentModel);
                        } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("blocks")) {
                            assetsFeedList = utility.adsAllocatedOnFeedListBlock(newBreakingNewsModel, newPinedContentModel, assetsFeedList, setUpModel);
                        } else {
                            assetsFeedList = utility.adsAllocatedOnBlockList(assetsFeedList, setUpModel);
                        }
                    }

                    // A feed without a configuration block shows "no content" instead of the list.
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
                    // Notification topics are taken only from the home feed.
                    if (isHomePageFragment) {
                        ((HomeActivity) activity).notificationTopicList = mainFeedParser.getNotificationTopicList();
                    }
                    ((HomeActivity) activity).loadDrawerNavigationData();
                    ((HomeActivity) activity).setIconVisible();
                    ((HomeActivity) activity).loadLiveAlertFragment(mainFeedParser.getAlertBannerModelData());

                    // The screen is built only when there are blocks; an empty feed shows "no
                    // content".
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
                        mainFeedJsonRootObject = new JSONObject(response);
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    // Set before parsing, so stopFragmentOnHomePage knows a refresh is waiting.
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

                    if (isFragmentVisible) {
                        if (assetsFeedList.size() > 0) {
                            // Rebuilds the list, unless a VideoFragment is active, and then
                            // reloads the alert banner.
                            refreshView();
                            ((HomeActivity) activity).loadLiveAlertFragment(mainFeedParser.getAlertBannerModelData());
                        } else {
                            showErrorEmptyMessage(getString(R.string.noContentAvailable));
                        }
                    }
                } else {
                    // A failed refresh just stops the spinner and keeps the current list.
                    isPullToRefresh = false;
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.setRefreshing(false);
                    }
                }
            }
        }
    }

    /**
     * Audio callback from the card fragments; plays the asset's resource URL using the tags on the
     * tapped view.
     */
    @Override
    public void getAudioResponse(NewAssetModel newAssetModel, View view) {
        playAudio(newAssetModel.getResourceUrl(), view);
    }

    /*-----------------audio play
     * method
     * --------*/
    public void playAudio(String audioUrl, final View playPauseView) {
        stopSleepMode();
        stopPlaybackImmediately();
        rotationOFF();
        if (audioUrl.equalsIgnoreCase("") || audioUrl.equalsIgnoreCase("null")) {
            utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, this);
            return;
        }
        // A different guid stops and releases the current player, which sets mediaPlayer to null,
        // so the branch below creates a fresh player.
        if (audioGuid != null && !audioGuid.equalsIgnoreCase(String.valueOf(playPauseView.getTag(R.string.mp3AudioGuid)))) {
            stopPlayingMp3();
        }
        audioGuid = String.valueOf(playPauseView.getTag(R.string.mp3AudioGuid));
        mp3DataHolder = playPauseView;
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
            // Same track again: onPostExecute pauses a playing player and starts a paused one, so
            // taps alternate between pause and resume.
            loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar), (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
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
            // Audio focus is requested so other apps' music gets a focus-loss event before this
            // track starts.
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
            // State 5 marks audio as the active media.
            breakingNewsRestrictionForScroll = 5;
            mediaPlayer = new MediaPlayer();
            // The fragment's own completion, buffering and error callbacks handle tracks started
            // here.
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            SeekBar seekBarLocal = (SeekBar) mp3DataHolder.getTag(R.string.audioSeekBar);
            seekBarLocal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    if (mediaPlayer != null) {
                        if (fromUser) {
                            mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                            // Seek target: one hundredth of the duration times the seek bar
                            // progress. Example: 240050 ms / 100 = 2400, and progress 30 gives
                            // 72000 ms.
                            int changeValue = (mediaFileLengthInMilliseconds / 100) * seekBar.getProgress();
                            mediaPlayer.seekTo(changeValue);
                            // Seeking while offline shows the row spinner and checks the
                            // connection again 15 s later through alertHandler.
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
            // Stores this row's position so mOnScrollListener stops the audio when the row scrolls
            // out of view.
            mCurrentActiveVideoItem = (Integer) (mp3DataHolder.getTag(R.string.mp3PlayerPosition));
            mCanTriggerStop = true;
            // param[0] - url
            // param[1] - media player
            // param[2] - time duration
            // param[3] - play pause bar
            loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar), (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
            loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Buffering percent goes into the seek bar's secondary progress while playing, but only while
     * it is below the bar's maximum.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int i) {
        if (i < seekBarGlobal.getMax() && mp.isPlaying()) {
            seekBarGlobal.setSecondaryProgress(i);
        }
    }

    /*------------------------Method to call when mp3 completed---------------------------------------*/
    @Override
    public void onCompletion(MediaPlayer mPlayer) {
        try {
            gettingError = false;

            int totalDuration = mPlayer.getDuration() / 1000;
            int currentPosition = mPlayer.getCurrentPosition() / 1000;

            // finishing early while offline means the stream broke, not that the audio ended
            if (!utility.checkInternetConnection()) {
                // Example: total 240 s, position 130 s, offline: onError(1, 1) runs and the track
                // is not marked complete.
                if (currentPosition < totalDuration) {
                    onError(mPlayer, 1, 1);
                    return;
                }
            }

            handler.removeCallbacksAndMessages(null);
            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionComplete), audioTitle, 2, 2, 1.0f);
            isAudioCompleted = true;

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        // reset returns the player to the idle state, so the next load on the same object can set
        // a data source again; mediaPlayer stays non-null.
        mPlayer.reset();
        mp3ResumeFlag = false;

        try {
            seekBarGlobal.setProgress(0);
            playPauseButton.setBackgroundResource(R.drawable.play_small);
            videoOverLayOnTop.setVisibility(View.VISIBLE);
            audioDuration.setVisibility(View.INVISIBLE);
            audioTotalDuration.setVisibility(View.INVISIBLE);

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

    }

    /**
     * Three cases. Playing: stop and show the internet dialog. Stopped and offline: show the
     * spinner and check again in 3 s. Otherwise: stop, and show "no content" when the load itself
     * failed. Returning true means MediaPlayer does not also call the completion listener.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp.isPlaying()) {
            stopPlayingMp3();
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
        } else if (!mp.isPlaying() && !utility.checkInternetConnection()) {
            // The pending check runs on handler, so a stopPlayingMp3 within those 3 s cancels it.
            mHandlerErrorForMp3.removeCallbacksAndMessages(null);
            progressBarOnMp3.setVisibility(View.VISIBLE);
            mHandlerErrorForMp3 = new Handler();
            handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 3000);
        } else {
            if (gettingError) {
                utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 111, this);
            }
            stopPlayingMp3();

        }
        return true;
    }

    /*--------------------interface to get video click response--------------*/
    @Override
    public void getVideoResponse(NewAssetModel newAssetModel, View VideoPlayerHolder, String fromLayout) {

        Log.e("Video", "Video");
        if (fromLayout.equalsIgnoreCase("fromPinned")) {
            playPinnedVideos(newAssetModel, VideoPlayerHolder);
        } else {
            playVideos(newAssetModel, VideoPlayerHolder);
        }
    }

    //region Video methods
    private void playVideos(NewAssetModel videoModel, final View playAreaView) {
        SwipeLayout swipeLayout = (SwipeLayout) playAreaView.getTag(R.string.swipeClosed);
        if (swipeLayout != null)
            swipeLayout.reset();

        // Flat theme adds (int)(20*density+0.5) under the video: 60 px at density 3, 0 in other
        // themes.
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            flatThemeVideoHeight = (int) (20 * mDensity + 0.5f);
        } else {
            flatThemeVideoHeight = 0;
        }

        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);

        infliteLayout(pinnedVerticleVideoView);

        if (pullToRefreshLayout != null)
            pullToRefreshLayout.setRefreshing(false);

        if (cvImageThumbnailContainer != null) {
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
        }

        // stopPlayingMp3 also clears mItemsFragment and empties the container, so later checks
        // start from no active video.
        stopPlayingMp3();
        if(!utility.checkInternetConnection()){
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage),111,this);
            return;
        }
        breakingNewsRestrictionForScroll = 0;
        videoLoadingTextSize = 21;
        videoFirstImg.setVisibility(View.VISIBLE);
        changedVideoMode = false;
        RelativeLayout.LayoutParams pinLayoutParam = new RelativeLayout.LayoutParams((topVideoViewHeight * 16) / 9, topVideoViewHeight + flatThemeVideoHeight);
        mVideoFloatContainer.setLayoutParams(pinLayoutParam);
        playAreaView.setClickable(false);
        if (mCurrentPlayArea != null && mCurrentPlayArea != playAreaView) {
            mCurrentPlayArea.setClickable(true);
            mCurrentPlayArea.setVisibility(View.VISIBLE);
            mCurrentPlayArea = playAreaView;
        } else {
            mCurrentPlayArea = playAreaView;
        }
        playAreaView.setVisibility(View.INVISIBLE);
        mVideoFloatContainer.setVisibility(View.VISIBLE);
        // The position tag must hold an Integer for the cast to succeed.
        mCurrentActiveVideoItem = (int) playAreaView.getTag(R.string.tagPosition);
        mCanTriggerStop = true;
        startMoveFloatContainer(true);
        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }

        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);
        if(videoModel != null) {
            try {
                buildAdsUrl = videoAdUrl(videoModel.getKeywords());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((topVideoViewHeight * 16) / 9, topVideoViewHeight + flatThemeVideoHeight);
        fragmentContainer.setLayoutParams(param);
        FrameLayout.LayoutParams videoLayoutParam = new FrameLayout.LayoutParams((topVideoViewHeight * 16) / 9, topVideoViewHeight + flatThemeVideoHeight);
        videoViewLayout.setLayoutParams(videoLayoutParam);
        if(videoModel != null) {
            // The player model takes the container's current measured size; the layout params
            // above are not applied until the next layout pass.
            videoPlayerModel = new VideoPlayerModel(videoModel.getUuid(), videoModel.getResourceUrl(), videoModel.getTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            newAssetModelPlayer = videoModel;
            loadingVideosFromList(videoModel);
        }
        cvImageThumbnailContainer = (CardView) playAreaView.getTag(R.string.thumbnailImage);

        if(videoModel != null) {
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + videoModel.getUuid(), videoModel.getTitle());
        }
    }
    /**
     * Same steps as playVideos, but the container is reduced by fixed pixel amounts. Example: 1027
     * × 578 becomes 757 × 542.
     */
    private void playPinnedVideos(NewAssetModel videoModel, final View playAreaView) {
        SwipeLayout swipeLayout = (SwipeLayout) playAreaView.getTag(R.string.swipeClosed);
        if (swipeLayout != null)
            swipeLayout.reset();

        breakingNewsVideoView.removeAllViews();
        breakingNewsVideoView.setVisibility(View.GONE);

        infliteLayout(pinnedVerticleVideoView);

        if (pullToRefreshLayout != null)
            pullToRefreshLayout.setRefreshing(false);

        if(cvImageThumbnailContainer != null) {
            cvImageThumbnailContainer.setVisibility(View.VISIBLE);
        }

        stopPlayingMp3();
        if(!utility.checkInternetConnection()) {
            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 111, this);
            return;
        }
        breakingNewsRestrictionForScroll = 0;
        videoLoadingTextSize = 21;
        videoFirstImg.setVisibility(View.VISIBLE);
        changedVideoMode = false;
        RelativeLayout.LayoutParams pinLayoutParam = new RelativeLayout.LayoutParams(((topVideoViewHeight * 16) / 9 - 270), topVideoViewHeight - 36);
        mVideoFloatContainer.setLayoutParams(pinLayoutParam);
        playAreaView.setClickable(false);
        if (mCurrentPlayArea != null && mCurrentPlayArea != playAreaView) {
            mCurrentPlayArea.setClickable(true);
            mCurrentPlayArea.setVisibility(View.VISIBLE);
            mCurrentPlayArea = playAreaView;
        } else {
            mCurrentPlayArea = playAreaView;
        }
        playAreaView.setVisibility(View.INVISIBLE);
        mVideoFloatContainer.setVisibility(View.VISIBLE);
        mCurrentActiveVideoItem = (int) playAreaView.getTag(R.string.tagPosition);
        mCanTriggerStop = true;
        startMoveFloatContainer(true);
        if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
            mItemsFragment.stopVideoPlay();
        }

        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.INVISIBLE);
        if(videoModel != null) {
            try {
                buildAdsUrl = videoAdUrl(videoModel.getKeywords());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(((topVideoViewHeight * 16) / 9 - 270), topVideoViewHeight - 36);
        fragmentContainer.setLayoutParams(param);
        FrameLayout.LayoutParams videoLayoutParam = new FrameLayout.LayoutParams(((topVideoViewHeight * 16) / 9 - 270), topVideoViewHeight - 36);
        videoViewLayout.setLayoutParams(videoLayoutParam);
        if(videoModel != null) {
            videoPlayerModel = new VideoPlayerModel(videoModel.getUuid(), videoModel.getResourceUrl(), videoModel.getTitle(), buildAdsUrl, "false", mCurrentActiveVideoItem, mVideoFloatContainer.getWidth(), mVideoFloatContainer.getHeight());
            newAssetModelPlayer = videoModel;
            loadingVideosFromList(videoModel);
        }
        cvImageThumbnailContainer = (CardView) playAreaView.getTag(R.string.thumbnailImage);

        if(videoModel != null) {
            FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + videoModel.getUuid(), videoModel.getTitle());
        }
    }
    //endregion

    @Override
    public void signInClicked(int trigger) {
        NewLoginSignUpFragment newLoginSignUpFragment = NewLoginSignUpFragment.newInstance(trigger, activity, this);
        if(getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.home_fragment_container, newLoginSignUpFragment, "qa_fragment");
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    public void recomendedClicked(SetUpModel url, String assetId) {
        String recommendedURL = "https://www.newspaper.example/tncms/asset/editorial/"+assetId;
        HomeActivity.isFromLoginSignupPage = false;
        HomeActivity.isSingleAssets = false;
        NewAssetModel assetModel = new NewAssetModel();
        assetModel.setUrl(recommendedURL);
        Intent intentDetail = new Intent(getActivity(), ArticleDetailPage.class);
        intentDetail.putExtra("assestModel", assetModel);
        intentDetail.putExtra("setUpModel", url);
        intentDetail.putExtra("search_location", "S");
        startActivityForResult(intentDetail, Constants.FAVORITE_PAGE_REQUEST);
    }

    @Override
    public void OnSignUp() {
        Log.e("SIGNUP", "SIGNUP");
        callingAssetsFeedList();
    }

    @Override
    public void OnContinueVideoFinished(int pos) {
        try {
            if(mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyItemChanged(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the notification slider and topic blocks, if either has been bound.
     */
    public void onRefresh() {
        try {
            if (positionHolder > -1) {
                Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(positionHolder);
            }
            if (positionHolderTopic > -1) {
                Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(positionHolderTopic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets FLAG_KEEP_SCREEN_ON when audio starts, so the screen does not time out during playback.
     */
    private void stopSleepMode() {
        try {
            if (getActivity() != null) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress tick. It shows the time labels once playing, updates elapsed time, logs the
     * 25/50/75 % marks and 15-second beacons, and schedules itself 1 s later while playing. Each
     * tick ends with pauseMp3(1), which pauses the track when the screen is no longer interactive.
     */
    private void primarySeekBarProgressUpdater(MediaPlayer mediaPlayer) {
        try {
            if(!audioTotalDuration.isShown()){
                if(mediaPlayer.isPlaying()){
                    audioTotalDuration.setVisibility(View.VISIBLE);
                    audioDuration.setVisibility(View.VISIBLE);
                }
            }
            String duration = utility.milliSecondsToTimer(mediaPlayer.getCurrentPosition()) + " " + getString(R.string.audioTxtMinute);
            audioDuration.setText(duration);
            try {
                // currentPosition/10/(duration/1000) is the percent played. Example: duration 200
                // s, position 50000 ms: 5000/200 = 25, so the 25 % event fires once. A duration
                // under one second divides by zero, and the catch skips the check.
                if (mediaPlayer.getCurrentPosition() / 10 / (mediaPlayer.getDuration() / 1000) >= 25 && !flag25) {
                    flag25 = true;
                    Log.i("Audio===", "flag25 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction25Complete), audioTitle, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mediaPlayer.getCurrentPosition() / 10 / (mediaPlayer.getDuration() / 1000) >= 50 && !flag50) {
                    flag50 = true;
                    Log.i("Audio===", "flag50 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction50Complete), audioTitle, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mediaPlayer.getCurrentPosition() / 10 / (mediaPlayer.getDuration() / 1000) >= 75 && !flag75) {
                    flag75 = true;
                    Log.i("Audio===", "flag75 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction75Complete), audioTitle, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Logs when the elapsed second equals beacon and then moves it on by 15. When
                // playback is already past it, for example after a seek, beacon advances 15 per
                // tick without logging. From 30 at 70 s it goes 45, 60, 75 and logs at 75 s.
                if (mediaPlayer.getCurrentPosition() / 1000 == beacon) {
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionBeacon), audioTitle, 2, 3, mediaPlayer.getCurrentPosition() / 1000);
                    Log.i("increment Beacon",beacon+" beacon ");
                    beacon+=15;

                } else if (mediaPlayer.getCurrentPosition() / 1000 > beacon) {
                    beacon+=15;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mediaPlayer.isPlaying()) {
                // The tick reschedules itself before updating the seek bar, so a failed update
                // does not stop the chain.
                Runnable notification = () -> {
                    try {
                        primarySeekBarProgressUpdater(mediaPlayer);
                        mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                        float progressValue = (mediaPlayer.getCurrentPosition() / (float) mediaFileLengthInMilliseconds) * 100;
                        seekBarGlobal.setProgress((int) progressValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                handler.postDelayed(notification, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pauseMp3(1);
    }

    /**
     * Trigger 0 pauses a playing track. Trigger 1 pauses only when the screen is not interactive.
     * Both set VideoFragment.sleepHomeStatusMp3, so onResume reloads and restarts the track.
     */
    public void pauseMp3(int trigger) {
        try {
            if(mediaPlayer != null && trigger == 0 && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseBtn.setBackgroundResource(R.drawable.play_small);
                VideoFragment.sleepHomeStatusMp3 = true;
            } else if (mediaPlayer != null && trigger == 1 && !(utility.isScreenInteractive(activity))) {
                mediaPlayer.pause();
                playPauseBtn.setBackgroundResource(R.drawable.play_small);
                VideoFragment.sleepHomeStatusMp3 = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the pager timer, releases the audio player and clears the list's recycled holders.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        killMediaPlayer();
        try {
            if (mRecyclerView != null) {
                mRecyclerView.getRecycledViewPool().clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void killMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                // Pending updater ticks must be dropped before release. Otherwise they would call
                // into a released player. The static mediaPlayer field is cleared after
                // release.
                handler.removeCallbacksAndMessages(null);
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests full audio focus for music with this fragment as the listener; a refusal only shows
     * a toast, and playback goes ahead.
     */
    private void turnOffBackGroundMusic() {
        try {
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != result) {
                // could not get audio focus.
                Toast.makeText(getActivity(), getString(R.string.offBgMusicMsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the first visible row index and its top offset for later restore. Any failure is
     * ignored and keeps the previous values.
     */
    public void addedPositionOnRecyclerView(final RecyclerView recyclerViewRef) {
        try{
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerViewRef.getLayoutManager();

            if(mLayoutManager != null) {
                verticalPositionOfRecyclerView = mLayoutManager.findFirstVisibleItemPosition();
                View v = mLayoutManager.findViewByPosition((int)verticalPositionOfRecyclerView);
                if(v != null) {
                    verticalOffSet = v.getTop();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Saves the horizontal list's first visible item and its left offset; does nothing while that
     * list is unset.
     */
    public void addedPositionOnRecyclerViewHorizontal(){
        try{
            if(horizontalScrollView != null) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();

                if(mLayoutManager != null) {
                    horizontalPositionOfRecyclerView = mLayoutManager.findFirstVisibleItemPosition();
                    View v = mLayoutManager.findViewByPosition((int)horizontalPositionOfRecyclerView);
                    if(v != null) {
                        horizontalOffSet = v.getLeft();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls the horizontal list back to the saved item and offset.
     */
    private void setPositionOnRecyclerViewHorizontal() {
        try{
            if(horizontalScrollView != null) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) horizontalScrollView.getLayoutManager();

                if(mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset((int) horizontalPositionOfRecyclerView, (int) horizontalOffSet);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Trigger 0 restores the saved row and offset; any other trigger jumps to the last block.
     * Example: saved row 40 in a list of 30 scrolls to row 29.
     */
    private void setVerticalRecyclerViewPosition(RecyclerView recyclerViewRef, int trigger) {
        try{
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerViewRef.getLayoutManager();

            if(mLayoutManager != null) {
                if (trigger == 0) {
                    mLayoutManager.scrollToPositionWithOffset((int) verticalPositionOfRecyclerView, (int) verticalOffSet);
                } else {
                    mLayoutManager.scrollToPositionWithOffset(assetsFeedList.size() - 1, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an audio pause event whenever a player exists, even if it is not playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null) {
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPause), audioTitle, 2, 4, 1.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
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
     * Loads an image with Glide, using a vertical placeholder for FeatureVerticalCard holders, the
     * same image for errors, and disk caching of all variants.
     */
    private void loadImageView(Context context, Object imgUrl, final ImageView imageView, RecyclerView.ViewHolder viewHolder) {
        int placeHolder = R.drawable.place_holder;
        try {
            if (viewHolder instanceof FeatureVerticalCard) {
                placeHolder = R.drawable.default_image_vertical;
            }
            RequestOptions requestOptions = new RequestOptions().placeholder(placeHolder).error(placeHolder).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(imgUrl).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method for the empty view message when retrieving the data
     */
    private void showErrorEmptyMessage(String errorMsg) {
        //check for the setUpModel
        if (setUpModel != null && setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
            tvEmptyViewMsg.setTextColor(ContextCompat.getColor(activity, R.color.applicationLightTextColor));
        } else {
            tvEmptyViewMsg.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
        }
        // Hides the list and both spinners and shows the message in the theme's text colour. It
        // also ends any pull-to-refresh.
        mainViewContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tvEmptyViewMsg.setText(errorMsg);
        tvEmptyViewMsg.setVisibility(View.VISIBLE);
        isPullToRefresh = false;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The method for the dialog with two button to ask for the try again
     */
    private void showDialogWithTwoButton(String errorMsg) {
        // Two-button dialog of type 1: the right button calls stopFragmentOnHomePage, while the
        // left button only dismisses, since dialogLeftButtonPressed acts on types 0 and
        // NOTIFICATION_SLIDER.
        utility.showDialogWithTwoButton(this, getString(R.string.retry), getString(R.string.cancel), errorMsg, 1);
    }

    @Override
    public void notificationClicked(UtilityClass utilityClass, NotificationTopicModel notificationTopicModel, int clickedPositionOnRecyclerView) {
        this.notificationTopicModel = notificationTopicModel;
        this.notificationPosition = clickedPositionOnRecyclerView;
        utility.showDialogWithTwoButton(this, getString(R.string.goToSettings), getString(R.string.notRightNow),
                getString(R.string.notificationDisableUpdatedMessage), NOTIFICATION_SLIDER);
    }


    /**
     * Rebinds one adapter position; with no adapter attached, nothing happens.
     */
    private void refreshNotification(int position) {
        try {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        Log.e("requestCode", "" + requestCode);
    }

    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int typeOfDialog) {
        dialog.dismiss();
        if (typeOfDialog == 0) {
            if (utility.checkInternetConnection()) {
                progressBar.setVisibility(View.VISIBLE);
                requestVolley.getDataFromServer(feedUrl, feedUrl, false);
            } else {
                progressBar.setVisibility(View.GONE);
                showErrorEmptyMessage(getString(R.string.errorInternetMessage));
            }
        } else if (typeOfDialog == NOTIFICATION_SLIDER) {
            Intent intent = new Intent();
            // Android 8.0 and later take the package in the "android.provider.extra.APP_PACKAGE"
            // extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getActivity().getPackageName());
                intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            } else {
                // Older versions open the app's details screen instead.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            }
            startActivityForResult(intent, 199);
        }
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int typeOfDialog) {
        dialog.cancel();
        if (typeOfDialog == 0) {
            if (utility.checkInternetConnection()) {
                tvEmptyViewMsg.setText(getString(R.string.noContentAvailable));
            } else {
                tvEmptyViewMsg.setText(getString(R.string.errorInternetMessage));
            }
            progressBar.setVisibility(View.GONE);
            tvEmptyViewMsg.setVisibility(View.VISIBLE);
        } else if (typeOfDialog == 1) {
            stopFragmentOnHomePage();
        } else if (typeOfDialog == NOTIFICATION_SLIDER) {
            refreshNotification(positionHolderTopic);
        }
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int typeOfDialog) {
        if (typeOfDialog == 1) {
            stopFragmentOnHomePage();
        }
    }

    /**
     * Rebuilds the screen from the current models, but only when no VideoFragment exists, no video
     * or audio is playing and no utility dialog is showing. The rebuild saves and restores the
     * scroll position unless the rebuild came from pull-to-refresh. Otherwise it only clears the
     * refresh flags.
     */
    private void refreshView() {
        if (mItemsFragment == null) {
            //display the mainViewContainer and hide the tvEmptyViewMsg and progressBar
            mainViewContainer.setVisibility(View.VISIBLE);
            tvEmptyViewMsg.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if ((mItemsFragment == null || !(mItemsFragment.isVideoPlaying()))
                    && (mediaPlayer == null || !(mediaPlayer.isPlaying()))
                    && (UtilityClass.utilityDialog == null || !UtilityClass.utilityDialog.isShowing())) {
                // check for the null object for the activity and then show the weather button in tool bar
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).setWeatherRightSide();
                }
                // initialise the views if they are not set up yet
                if (relativeLayoutViewGroup == null) {
                    initiateComponent(layoutView);
                }
                // Saves the position before the adapter is replaced, since the new adapter starts
                // at the top.
                addedPositionOnRecyclerView(mRecyclerView);
                checkValidPinnedAvailable();
                setUpBreakingNews();
                setUpPinedLabel();
                setNewsToKnowHideShow();
                callingAssetsFeedList();
                if (!isPullToRefresh) {
                    // A saved row within range is restored with its offset; one beyond the new
                    // list jumps to the last block.
                    if (verticalPositionOfRecyclerView <= assetsFeedList.size()) {
                        setVerticalRecyclerViewPosition(mRecyclerView, 0);
                    } else {
                        setVerticalRecyclerViewPosition(mRecyclerView, 1);
                    }
                }
            }
            isPullToRefresh = false;
            pullToRefreshLayout.setRefreshing(false);
            isRefreshCalled = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isFragmentVisible = true;

        /**
         * This condition is to check the open and close of the item
         */
        if (mLayoutManager != null && swipeListClosedOpen.size() > 0) {
            for (int i = 0; i < swipeListClosedOpen.size(); i++) {
                if (swipeListClosedOpen.get(i).getSwipeLayout().getOffset() != 0) {
                    swipeListClosedOpen.get(i).getSwipeLayout().animateReset();
                }
            }
        }
    }

    /**
     * Loads the sticky ad after Constants.AD_LOAD_TIME. A string resource chooses between two ad
     * loaders, and both use the topic ad unit from setUpModel.
     */
    private void stickyAdHandler() {
        new Handler().postDelayed(() -> {
            try {
                // Handler code that will be executed after 10 seconds
                if (activity.getString(R.string.isFreestarAd).equalsIgnoreCase("true")) {
                    utility.loadFreeStarStickyAd(mAdViewLayout, adViewStickyContainer, setUpModel.getTopicAdUnitId());
                } else {
                    utility.loadStickyAd(setUpModel.getTopicAdUnitId(), mAdViewLayout, adViewStickyContainer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("HomePageFragment", "run: Sticky Ad handler called");
        }, Constants.AD_LOAD_TIME);
    }

    private void rotationOFF() {

    }

    public void castMediaOnRemote() {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    /**
     * The class LoadingAudioUrl is to handle the async task with argument of mp3 url
     */
    private class LoadingAudioUrl extends AsyncTask<String, Void, String> {

        private String mediaUrl;
        /**
         * Player captured at creation; it can differ from the static field after a stop, which
         * onCancelled checks.
         */
        private MediaPlayer mediaPlayer;
        private ImageView imagePlayPause;

        /**
         * Points the fragment's elapsed-time label and play button at this row before the load
         * starts.
         */
        private LoadingAudioUrl(String audioUrl, MediaPlayer mediaPlayer, TextView audioTrackDuration,
                                ImageView imagePlayPause) {
            this.mediaUrl = audioUrl;
            this.mediaPlayer = mediaPlayer;
            HomePageFragment.this.audioDuration = audioTrackDuration;
            this.imagePlayPause = imagePlayPause;
            HomePageFragment.this.playPauseBtn = imagePlayPause;
        }

        @Override
        protected void onPreExecute() {
            utility.setDeviceVolume(getActivity());
            try {
                imagePlayPause.setBackgroundResource(R.drawable.pause_small);
                if (!mediaPlayer.isPlaying()) {
                    progressBarOnMp3.setVisibility(View.VISIBLE);
                }
                // The play button is disabled until loading ends, so a second tap cannot start an
                // overlapping load.
                if (playPauseBtn != null) playPauseBtn.setEnabled(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // prepare blocks until the stream is ready, which is why it runs off the main
                // thread. Any failure sets gettingError.
                gettingError = false;
                mediaPlayer.setDataSource(mediaUrl);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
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
        protected void onPostExecute(String result) {
            try {
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL
                String time = utility.milliSecondsToTimer(mediaFileLengthInMilliseconds) + " " + getString(R.string.audioTxtMinute);
                audioTotalDuration.setText(time);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
                // Not playing, or resuming after screen-off: start. Playing: pause. Repeated taps
                // on the same row therefore alternate between pause and resume.
                if (!mediaPlayer.isPlaying() || sleepAfterResumeMp3) {
                    mediaPlayer.start();
                    sleepAfterResumeMp3 = false;
                    if (!mp3ResumeFlag) {
                        Log.i("google", "PLAY");
                        try {
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPlay), audioTitle, 2, 1, 1.0F);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mp3ResumeFlag = true;
                    } else {
                        Log.i("google", "RESUME");
                        try {
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionResume), audioTitle, 2, 5, 1.0F);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.i("google", "PAUSE");
                    mediaPlayer.pause();
                    imagePlayPause.setBackgroundResource(R.drawable.play_small);
                    try {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPause), audioTitle, 2, 4, 1.0F);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (playPauseBtn != null) playPauseBtn.setEnabled(true);
                // Starts the once-a-second progress updates for this player.
                primarySeekBarProgressUpdater(mediaPlayer);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Adapter for the home feed. It keeps its own references to the feed, pinned and favourite
     * lists, so any change it makes to them is also seen by whoever passed them in.
     *
     * Adapter for the home feed. Each block in assetsData is drawn by the holder type that matches
     * it, and most types build a card fragment and place its root view inside the holder's
     * container.
     */
    // Adapter that picks the view type for each feed block and builds the matching view holder.
    // Feed adapter; its view holders bind the feed item layouts and apply fonts and card-theme sizing.
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

        private int portraitPosition = 0;
        private int totalDX;
        //For Audio
        private ImageView playPauseButton;
        //Getting Asset Data
        private ArrayList<BlocksModel> assetsData;
        /**
         * Pinned-item listener handed to the pinned row; the fragment passes itself.
         */
        private PinnedInterface callback;
        /**
         * Valid pinned media list, shared by reference with the fragment.
         */
        private ArrayList<NewAssetModel> pinnedContentItemList;

        /**
         * Favourites list shared by reference with the fragment, so favourites fetched later show
         * up in rows bound afterwards.
         */
        private ArrayList<SavedResult> favoriteMainList;


        private FeedList(ArrayList<BlocksModel> assetsData, ArrayList<NewAssetModel> pinnedContentItemList, PinnedInterface callback,
                         ArrayList<SavedResult> favoriteMainList) {
            this.assetsData = assetsData;
            windowManager = (WindowManager) HomePageFragment.this.activity.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getSize(size);
            this.callback = callback;
            this.pinnedContentItemList = pinnedContentItemList;
            this.favoriteMainList = favoriteMainList;
            // With more than one pinned media item, the first pinned entry is inserted at index 0
            // of the passed feed list itself, unless that list already holds it, and every
            // position after 0 moves down by one.
            if (countMedia > 1 && !this.assetsData.contains(newPinedContentModel.getPinnecContentList().get(0)))
                this.assetsData.add(0, newPinedContentModel.getPinnecContentList().get(0));

            // The Mobile Ads SDK is initialised with the native ad unit and template id joined by
            // "~".
            String applicationId = setUpModel.getNativeAdUnit() + "~" + setUpModel.getNativeAdTemplateId();
            MobileAds.initialize(activity, applicationId);
        }


        @Override
        public long getItemId(int position) {
            return assetsData.get(position).hashCode();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                     List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof SpacerHolder) {
                SpacerHolder spacerHolder = (SpacerHolder) holder;
                // Type 1 rows (spacers) hide their space.
                spacerHolder.space.setVisibility(View.GONE);
            } else if (holder instanceof FooterHolder) {

                Log.i("HomePageFragment", "onBindViewHolder: == ");

            } else if (holder instanceof NativeBannerAds) {
                final NativeBannerAds nativeBannerAds = (NativeBannerAds) holder;
                // Missing native ad unit or template hides the ad views; the load is still
                // requested below with unit and template joined by "/".
                if (setUpModel != null && (setUpModel.getNativeAdUnit().equalsIgnoreCase("") || setUpModel.getNativeAdUnit().equalsIgnoreCase("null") ||
                        setUpModel.getNativeAdTemplateId().equalsIgnoreCase("null") || setUpModel.getNativeAdTemplateId().equalsIgnoreCase(""))) {
                    nativeBannerAds.fl_adPlaceHolder.setVisibility(View.GONE);
                    nativeBannerAds.adView.setVisibility(View.GONE);
                }
                if (setUpModel != null) {
                    String nativeAdUnitId = setUpModel.getNativeAdUnit() + "/" + setUpModel.getNativeAdTemplateId();
                    utility.loadNativeAd(nativeBannerAds.adView, nativeBannerAds.fl_adPlaceHolder, activity, topVideoViewHeight, nativeAdUnitId);
                }

            } else if (holder instanceof BlockAdViewBannerAds) {
                final BlocksModel assestModel = assetsData.get(position);
                BlockAdViewBannerAds blockAdViewBannerAds = (BlockAdViewBannerAds) holder;

                utility.setBlockAdView(blockAdViewBannerAds, activity, position, assestModel, setUpModel, "block_modal");


            } else if (holder instanceof AdViewBannerAds) {
                final AdViewBannerAds adViewBannerAds = (AdViewBannerAds) holder;

                if (activity.getString(R.string.isFreestarAd).equalsIgnoreCase("true")) {
                    // A string resource selects which banner loader fills the row.
                    utility.setFreeStarAdView(adViewBannerAds, position, setUpModel);

                } else {
                    utility.setmPublisherAdView(adViewBannerAds, activity, setUpModel, position);
                }

            } else if (holder instanceof PinnedContentHolder) {
                // Type 2 is only returned for position 0, so this reads the first pinned entry.
                BlocksModel assestModel = newPinedContentModel.getPinnecContentList().get(position);
                PinnedContentHolder holder1 = (PinnedContentHolder) holder;
                PinnedContentFragment pinnedContentFragment = new PinnedContentFragment(activity, pinnedContentItemList, callback, mRecyclerView, setUpModel, newPinedContentModel, assestModel, R.layout.horizontal_card_data);
                try {
                    if (pinnedContentFragment.getView() != null) {
                        holder1.cardViewHolder.removeAllViews();
                        holder1.cardViewHolder.addView(pinnedContentFragment.getView());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holder instanceof MyImageViewHolder) {
                MyImageViewHolder myImageViewHolder = (MyImageViewHolder) holder;
                BlocksModel assestModel = assetsData.get(position);

                NewAssetModel newAssetModel = null;
                // Asset rows are bound from asset 0 of the block; a block without assets leaves
                // the favourite and share actions with a null asset.
                if (assestModel.getNewAssetList() != null && assestModel.getNewAssetList().size() > 0) {
                    newAssetModel = assestModel.getNewAssetList().get(0);
                }

                //Setting Title
                if (assestModel.getTitle() != null && !assestModel.getTitle().equalsIgnoreCase("") && !assestModel.getTitle().equalsIgnoreCase("null")) {
                    myImageViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    myImageViewHolder.tvTitle.setText(assestModel.getTitle());
                }

                final NewAssetModel finalNewAssetModel = newAssetModel;
                myImageViewHolder.favoriteIcon.setOnClickListener(v -> {
                    utility.addToFavorite(v, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, assestModel);

                });

                myImageViewHolder.shareIcon.setOnClickListener(v -> {
                    utility.Share(v, finalNewAssetModel, activity);

                });
                try {
                    // Only the flat theme paints the title strip with the block's background
                    // colour.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        myImageViewHolder.titleLayout.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //Accent bar is shown only when enabled, and is painted with the accent color

                try {
                    if (assestModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myImageViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myImageViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myImageViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    myImageViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(assestModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //Setting icon and text color
                try {
                    // Icons and labels use the block's text colour, falling back to the dark text
                    // colour when it cannot be parsed.
                    myImageViewHolder.favoriteIcon.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                    myImageViewHolder.shareIcon.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                    myImageViewHolder.addToFavorite.setTextColor(Color.parseColor(assestModel.getTextColor()));
                    myImageViewHolder.tvShare.setTextColor(Color.parseColor(assestModel.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    myImageViewHolder.favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.shareIcon.setColorFilter(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.addToFavorite.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    myImageViewHolder.tvShare.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
                // The row's views are gathered into one CommonViewHolder so a single UtilityClass
                // routine can bind every asset-style row.
                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(myImageViewHolder);
                commonViewHolder.setSwipeLayout(myImageViewHolder.swipeLayout);
                commonViewHolder.setAssetsImage(myImageViewHolder.assetsImage);
                commonViewHolder.setLlLeftSwipe(myImageViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(myImageViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(myImageViewHolder.addToFavorite);
                commonViewHolder.setTvShare(myImageViewHolder.tvShare);
                commonViewHolder.setTvSource(myImageViewHolder.assetsSource);
                commonViewHolder.setTvTitle(myImageViewHolder.assetsTitle);
                commonViewHolder.setIvFav(myImageViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(myImageViewHolder.shareIcon);
                commonViewHolder.setPlayIcon(myImageViewHolder.assetsVideoOverLayOnTop);
                commonViewHolder.setAssetFlagContainer(myImageViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(myImageViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(myImageViewHolder.imgAssetsIcon);
                utility.setRecyclerData(assestModel, 0, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

            } else if (holder instanceof MyLinkViewHolder) {
                MyLinkViewHolder myLinkViewHolder = (MyLinkViewHolder) holder;
                BlocksModel assestModel = assetsData.get(position);

                NewAssetModel newAssetModel = null;
                if (assestModel.getNewAssetList() != null && assestModel.getNewAssetList().size() > 0) {
                    newAssetModel = assestModel.getNewAssetList().get(0);
                }

                //Setting Title
                if (assestModel.getTitle() != null && !assestModel.getTitle().equalsIgnoreCase("") && !assestModel.getTitle().equalsIgnoreCase("null")) {
                    myLinkViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    myLinkViewHolder.tvTitle.setText(assestModel.getTitle());
                }


                final NewAssetModel finalNewAssetModel = newAssetModel;
                myLinkViewHolder.favoriteIcon.setOnClickListener(v -> {

                    utility.addToFavorite(v, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, assestModel);
                });

                myLinkViewHolder.shareIcon.setOnClickListener(v -> {

                    utility.Share(v, finalNewAssetModel, activity);
                });
                //Accent bar is shown only when enabled, and is painted with the accent color
                try {
                    if (assestModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        myLinkViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        myLinkViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myLinkViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    myLinkViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(assestModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(myLinkViewHolder);
                commonViewHolder.setSwipeLayout(myLinkViewHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(myLinkViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(myLinkViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(myLinkViewHolder.addToFavorite);
                commonViewHolder.setTvShare(myLinkViewHolder.tvShare);
                commonViewHolder.setTvSource(myLinkViewHolder.assetsSource);
                commonViewHolder.setTvTitle(myLinkViewHolder.assetsTitle);
                commonViewHolder.setIvFav(myLinkViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(myLinkViewHolder.shareIcon);
                commonViewHolder.setAssetFlagContainer(myLinkViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(myLinkViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(myLinkViewHolder.imgAssetsIcon);
                // The summary is read from asset 0 without checks, so a link block needs at least
                // one asset.
                myLinkViewHolder.assetsSummary.setText(assestModel.getNewAssetList().get(0).getSummary());
                try {
                    myLinkViewHolder.assetsSummary.setTextColor(Color.parseColor(assestModel.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                utility.setRecyclerData(assestModel, 0, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

            } else if (holder instanceof MySquareCardViewHolder) {
                MySquareCardViewHolder mySquareCardViewHolder = (MySquareCardViewHolder) holder;
                BlocksModel assestModel = assetsData.get(position);

                NewAssetModel newAssetModel = null;
                if (assestModel.getNewAssetList() != null && assestModel.getNewAssetList().size() > 0) {
                    newAssetModel = assestModel.getNewAssetList().get(0);
                }

                //Setting Title to image card view
                if (assestModel.getTitle() != null && !assestModel.getTitle().equalsIgnoreCase("") && !assestModel.getTitle().equalsIgnoreCase("null")) {
                    mySquareCardViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    mySquareCardViewHolder.tvTitle.setText(assestModel.getTitle());
                }


                final NewAssetModel finalNewAssetModel = newAssetModel;
                mySquareCardViewHolder.favoriteIcon.setOnClickListener(v -> {
                    utility.addToFavorite(v, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, assestModel);

                });

                mySquareCardViewHolder.shareIcon.setOnClickListener(v -> {
                    utility.Share(v, finalNewAssetModel, activity);

                });
                //Accent bar is shown only when enabled, and is painted with the accent color
                try {
                    if (assestModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        mySquareCardViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        mySquareCardViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mySquareCardViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    mySquareCardViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(assestModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(mySquareCardViewHolder);
                commonViewHolder.setSwipeLayout(mySquareCardViewHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(mySquareCardViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(mySquareCardViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(mySquareCardViewHolder.addToFavorite);
                commonViewHolder.setTvShare(mySquareCardViewHolder.tvShare);
                commonViewHolder.setTvSource(mySquareCardViewHolder.assetsSource);
                commonViewHolder.setTvTitle(mySquareCardViewHolder.assetsTitle);
                commonViewHolder.setIvFav(mySquareCardViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(mySquareCardViewHolder.shareIcon);
                commonViewHolder.setAssetsImage(mySquareCardViewHolder.assetsImage);
                commonViewHolder.setAssetFlagContainer(mySquareCardViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(mySquareCardViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(mySquareCardViewHolder.imgAssetsIcon);
                utility.setRecyclerData(assestModel, 0, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);


            } else if (holder instanceof FeatureVerticalViewHolder) {
                FeatureVerticalViewHolder featureVerticalViewHolder = (FeatureVerticalViewHolder) holder;
                BlocksModel assestModel = assetsData.get(position);

                NewAssetModel newAssetModel = null;
                if (assestModel.getNewAssetList() != null && assestModel.getNewAssetList().size() > 0) {
                    newAssetModel = assestModel.getNewAssetList().get(0);
                }

                //Setting Title to image card view
                if (assestModel.getTitle() != null && !assestModel.getTitle().equalsIgnoreCase("") && !assestModel.getTitle().equalsIgnoreCase("null")) {
                    featureVerticalViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    featureVerticalViewHolder.tvTitle.setText(assestModel.getTitle());
                }


                final NewAssetModel finalNewAssetModel = newAssetModel;
                featureVerticalViewHolder.favoriteIcon.setOnClickListener(v -> {
                    utility.addToFavorite(v, finalNewAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, assestModel);

                });

                featureVerticalViewHolder.shareIcon.setOnClickListener(v -> {
                    utility.Share(v, finalNewAssetModel, activity);

                });
                //Accent bar is shown only when enabled, and is painted with the accent color
                try {
                    if (assestModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        featureVerticalViewHolder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        featureVerticalViewHolder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    featureVerticalViewHolder.bottomBarLayout.setVisibility(View.GONE);
                }
                try {
                    featureVerticalViewHolder.bottomBarLayout.setBackgroundColor(Color.parseColor(assestModel.getAccentColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(featureVerticalViewHolder);
                commonViewHolder.setSwipeLayout(featureVerticalViewHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(featureVerticalViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(featureVerticalViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(featureVerticalViewHolder.addToFavorite);
                commonViewHolder.setTvShare(featureVerticalViewHolder.tvShare);
                commonViewHolder.setTvSource(featureVerticalViewHolder.assetsSource);
                commonViewHolder.setTvTitle(featureVerticalViewHolder.assetsTitle);
                commonViewHolder.setIvFav(featureVerticalViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(featureVerticalViewHolder.shareIcon);
                commonViewHolder.setAssetsImage(featureVerticalViewHolder.assetsImage);
                commonViewHolder.setAssetFlagContainer(featureVerticalViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(featureVerticalViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(featureVerticalViewHolder.imgAssetsIcon);
                utility.setRecyclerData(assestModel, 0, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);


            } else if (holder instanceof VideoHolder) {
                // Passes the adapter position, which setRecyclerData also uses as the index into
                // this block's asset list.
                VideoHolder videoViewHolder = (VideoHolder) holder;

                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(videoViewHolder);
                commonViewHolder.setSwipeLayout(videoViewHolder.swipeLayout);
                commonViewHolder.setAssetsImage(videoViewHolder.assetsImage);
                commonViewHolder.setLlLeftSwipe(videoViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(videoViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(videoViewHolder.addToFavorite);
                commonViewHolder.setTvShare(videoViewHolder.tvShare);
                commonViewHolder.setTvSource(videoViewHolder.assetSource);
                commonViewHolder.setTvTitle(videoViewHolder.assetsTitle);
                commonViewHolder.setIvFav(videoViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(videoViewHolder.shareIcon);
                commonViewHolder.setCvMainContainer(videoViewHolder.cvMainHolder);
                commonViewHolder.setPlayIcon(videoViewHolder.assetsVideoOverLayOnTop);
                commonViewHolder.setVideoContainer(videoViewHolder.videoContainer);
                commonViewHolder.setAssetFlagContainer(videoViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(videoViewHolder.tvFlagText);
                setRecyclerData(assetsData.get(position), position, commonViewHolder);


            } else if (holder instanceof NewHeadlineViewHolder) {
                NewHeadlineViewHolder headlineViewHolder = (NewHeadlineViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                // The headline card is rebuilt on every bind, and its view replaces whatever the
                // recycled container held.
                NewHeadlineFragment headlineFragment = new NewHeadlineFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (headlineFragment.getView() != null) {
                    headlineViewHolder.cardViewHolder.removeAllViews();
                    headlineViewHolder.cardViewHolder.addView(headlineFragment.getView());
                }


            } else if (holder instanceof NewTwoColGridViewHolder) {
                NewTwoColGridViewHolder twoColGridViewHolder = (NewTwoColGridViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                NewTwoColGridFragment twoColGridFragment = new NewTwoColGridFragment(activity, assestModel, R.layout.fragment_two_grid_column, utility, dataBaseHandler, setUpModel, favoriteMainList);
                if (twoColGridFragment.getView() != null) {
                    twoColGridViewHolder.cardViewHolder.removeAllViews();
                    twoColGridViewHolder.cardViewHolder.addView(twoColGridFragment.getView());
                }

            } else if (holder instanceof NewExtendedViewHolder) {
                NewExtendedViewHolder newExtendedViewHolder = (NewExtendedViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                // Extended, mega, feature and multimedia cards receive this fragment, through
                // which they can reach its click and media callbacks.
                NewExtendedCardFragment extendedCardFragment = new NewExtendedCardFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (extendedCardFragment.getView() != null) {
                    newExtendedViewHolder.cardViewHolder.removeAllViews();
                    newExtendedViewHolder.cardViewHolder.addView(extendedCardFragment.getView());
                }


            } else if (holder instanceof HeadlineWithPreviewHolder) {
                HeadlineWithPreviewHolder headlineWithPreviewHolder = (HeadlineWithPreviewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                HeadlineWithPreviewFragment headlineWithPreviewFragment = new HeadlineWithPreviewFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (headlineWithPreviewFragment.getView() != null) {
                    headlineWithPreviewHolder.cardViewHolder.removeAllViews();
                    headlineWithPreviewHolder.cardViewHolder.addView(headlineWithPreviewFragment.getView());
                }

            } else if (holder instanceof NewMegaCardViewHolder) {
                NewMegaCardViewHolder megaCardViewHolder = (NewMegaCardViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                NewMegaCardFragment megaCardFragment = new NewMegaCardFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (megaCardFragment.getView() != null) {
                    megaCardViewHolder.cardViewHolder.removeAllViews();
                    megaCardViewHolder.cardViewHolder.addView(megaCardFragment.getView());
                }

            } else if (holder instanceof NewFeatureVerticalViewHolder) {
                NewFeatureVerticalViewHolder featureVerticalViewHolder = (NewFeatureVerticalViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                NewFeatureFragment featureFragment = new NewFeatureFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (featureFragment.getView() != null) {
                    featureVerticalViewHolder.cardViewHolder.removeAllViews();
                    featureVerticalViewHolder.cardViewHolder.addView(featureFragment.getView());
                }

            } else if (holder instanceof MultiMediaCardHolder) {
                MultiMediaCardHolder multiMediaCardHolder = (MultiMediaCardHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                MultiMediaCardFragment multiMediaCardFragment = new MultiMediaCardFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, HomePageFragment.this, favoriteMainList);
                if (multiMediaCardFragment.getView() != null) {
                    multiMediaCardHolder.cardViewHolder.removeAllViews();
                    multiMediaCardHolder.cardViewHolder.addView(multiMediaCardFragment.getView());
                }

            } else if (holder instanceof NewPortraitViewHolder) {
                NewPortraitViewHolder newPortraitViewHolder = (NewPortraitViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                NewPortraitFragment portraitFragment = new NewPortraitFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (portraitFragment.getView() != null) {
                    newPortraitViewHolder.cardViewHolder.removeAllViews();
                    newPortraitViewHolder.cardViewHolder.addView(portraitFragment.getView());
                }


            } else if (holder instanceof SquareViewHolder) {
                SquareViewHolder squareViewHolder = (SquareViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                SquareFragment squareFragment = new SquareFragment(activity, assestModel, R.layout.fragment_image_data_square, utility, dataBaseHandler, setUpModel, googleAnalyticsMethods, favoriteMainList);
                if (squareFragment.getView() != null) {
                    squareViewHolder.cardViewHolder.removeAllViews();
                    squareViewHolder.cardViewHolder.addView(squareFragment.getView());
                }


            } else if (holder instanceof HorizontalSliderHolder) {
                HorizontalSliderHolder horizontalSliderHolder = (HorizontalSliderHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                HorizontalSliderFragment sliderFragment = new HorizontalSliderFragment(activity, assestModel, R.layout.horizontal_card_data, utility, dataBaseHandler, setUpModel, favoriteMainList);
                if (sliderFragment.getView() != null) {
                    horizontalSliderHolder.cardViewHolder.removeAllViews();
                    horizontalSliderHolder.cardViewHolder.addView(sliderFragment.getView());
                }


            } else if (holder instanceof RecommendedViewHolder) {
                RecommendedViewHolder recommendedViewHolder = (RecommendedViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);
                RecommendedFragment recommendedFragment;

                // The flat theme chooses the flat recommended layout; this fragment is passed
                // twice, once for each callback the card takes.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                    recommendedFragment = new RecommendedFragment(activity, assestModel, R.layout.recommended_flat_data, utility, dataBaseHandler, setUpModel, HomePageFragment.this, HomePageFragment.this, favoriteMainList);
                } else {
                    recommendedFragment = new RecommendedFragment(activity, assestModel, R.layout.recommended_data, utility, dataBaseHandler, setUpModel, HomePageFragment.this, HomePageFragment.this, favoriteMainList);
                }


                if (recommendedFragment.getView() != null) {
                    recommendedViewHolder.cardView.removeAllViews();
                    recommendedViewHolder.cardView.addView(recommendedFragment.getView());
                }


            } else if (holder instanceof BreakingNewsViewHolder) {
                BreakingNewsViewHolder breakingNewsViewHolder = (BreakingNewsViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);
                BreakingNewsFragment breakingNewsFragment;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                    breakingNewsFragment = new BreakingNewsFragment(activity, assestModel, R.layout.fragment_news_flat_data, utility, setUpModel, favoriteMainList);
                } else {
                    breakingNewsFragment = new BreakingNewsFragment(activity, assestModel, R.layout.fragment_news_data, utility, setUpModel , favoriteMainList);
                }

                if (breakingNewsFragment.getView() != null) {
                    breakingNewsViewHolder.cardView.removeAllViews();
                    breakingNewsViewHolder.cardView.addView(breakingNewsFragment.getView());
                }

            } else if (holder instanceof ContinueWatchingViewHolder) {
                ContinueWatchingViewHolder continueWatchingViewHolder = (ContinueWatchingViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);
                // Records where the continue-watching block sits, for code outside this adapter.
                continueBlockPosition = position;
                ContinueWatchingFragment continueFragment;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                    continueFragment = new ContinueWatchingFragment(activity, assestModel, R.layout.recommended_flat_data, dataBaseHandler, setUpModel, position);
                } else {
                    continueFragment = new ContinueWatchingFragment(activity, assestModel, R.layout.recommended_data, dataBaseHandler, setUpModel, position);
                }


                if (continueFragment.getView() != null) {
                    continueWatchingViewHolder.cardView.removeAllViews();
                    continueWatchingViewHolder.cardView.addView(continueFragment.getView());
                }


            } else if (holder instanceof NotificationSliderHolder) {
                // Remembered so onResume, onRefresh and the settings dialog can rebind this block.
                positionHolder = position;
                NotificationSliderHolder notificationSliderHolder = (NotificationSliderHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                // Notification cards read the topic list that HomeActivity received from the home
                // feed.
                NotificationSliderFragment notificationSliderFragment = new NotificationSliderFragment(HomePageFragment.this, activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, ((HomeActivity) activity).notificationTopicList);
                if (notificationSliderFragment.getView() != null) {
                    try {
                        notificationSliderHolder.cardViewHolder.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notificationSliderHolder.cardViewHolder.addView(notificationSliderFragment.getView());
                }

            } else if (holder instanceof NotificationTopicsViewHolder) {
                positionHolderTopic = position;
                NotificationTopicsViewHolder notificationTopicsViewHolder = (NotificationTopicsViewHolder) holder;
                final BlocksModel assestModel = assetsData.get(position);


                NotificationTopicsFragment notificationTopicsFragment = new NotificationTopicsFragment(HomePageFragment.this, activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel, ((HomeActivity) activity).notificationTopicList);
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
                final BlocksModel assestModel = assetsData.get(position);


                PortraitItemFragment itemFragment = new PortraitItemFragment(activity, assestModel, R.layout.fragment_image_data, utility, dataBaseHandler, setUpModel);
                if (itemFragment.getView() != null) {
                    // The container is cleared first, like for the other card types, so a
                    // recycled PortraitItemsHolder shows only the current card view.
                    portraitItemsHolder.cardView.removeAllViews();
                    portraitItemsHolder.cardView.addView(itemFragment.getView());
                }


            } else if (holder instanceof WeatherHolder) {
                WeatherHolder weatherHolder = (WeatherHolder) holder;
                // The weather style picks the card view; an unknown style leaves the container as
                // it was.
                utility.showRecyclerIem(holder);
                final BlocksModel assestModel = assetsData.get(position);
                WeatherCardBaseClass weatherCardBaseClass = null;
                if (assestModel.getStyle().equalsIgnoreCase("weather_hourly")) {
                    weatherCardBaseClass = new HourlyView(activity, assestModel, weatherHolder, R.layout.fragment_hourly, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (assestModel.getStyle().equalsIgnoreCase("weather_week")) {
                    weatherCardBaseClass = new Weather7dayView(activity, assestModel, weatherHolder, R.layout.fragment_weather7_days, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (assestModel.getStyle().equalsIgnoreCase("weather_current")) {
                    weatherCardBaseClass = new CurrentWeatherView(activity, assestModel, weatherHolder, R.layout.fragment_weather_current, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                } else if (assestModel.getStyle().equalsIgnoreCase("weather_custom")) {
                    weatherCardBaseClass = new CustomizeYourWeatherView(activity, assestModel, weatherHolder, R.layout.fragment_customize_weather, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);

                } else if (assestModel.getStyle().equalsIgnoreCase("weather_alert")) {
                    weatherCardBaseClass = new AlertWeatherView(activity, assestModel, weatherHolder, R.layout.fragment_weather_alert, setUpModel, weatherDataModel,
                            ((HomeActivity) activity).notificationTopicList, settingZipcodeListener);
                }

                if (weatherCardBaseClass != null) {
                    if (weatherCardBaseClass.getView() != null) {
                        weatherHolder.cardViewHolder.removeAllViews();
                        weatherHolder.cardViewHolder.addView(weatherCardBaseClass.getView());
                    }
                }


            }
        }

        @Override
        public int getItemCount() {
            return assetsData.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0 && countMedia > 1) {
                Log.e(" ", countMedia + "");
                return 2;
            } else if (assetsData.get(position).getStyle() != null &&
                    (assetsData.get(position).getStyle().equalsIgnoreCase("weather_week")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_hourly")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_week")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_current")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_custom")
                            || assetsData.get(position).getStyle().equalsIgnoreCase("weather_alert")))
                return Constants.WEATHER_ITEM;
            else if (assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("headline")) {
                return Constants.HEADLINE_ITEM;
            } else if (!setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature")) {
                return Constants.FEATURE_VERTICAL_ITEM;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0 && assetsData.get(position).getNewAssetList().get(0).getType() != null && (assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo") || assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("thirdparty_video")) && (assetsData.get(position).getNewAssetList().get(0).getThumbOrientation() == null || (!assetsData.get(position).getNewAssetList().get(0).getThumbOrientation().equalsIgnoreCase("square") && !assetsData.get(position).getNewAssetList().get(0).getThumbOrientation().equalsIgnoreCase("vertical")))) {
                return Constants.LINKPHOTO_ITEM;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature") && assetsData.get(position).getNewAssetList().size() > 0 && assetsData.get(position).getNewAssetList().get(0).getType() != null && assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("link")) {
                return Constants.LINK_ITEM;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0 && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature") &&
                    assetsData.get(position).getNewAssetList().get(0).getThumbOrientation() != null && assetsData.get(position).getNewAssetList().get(0).getThumbOrientation().equalsIgnoreCase("square")
                    && assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")) {
                return Constants.FEATURE_VERTICAL_SQUARE_ITEM;
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && assetsData.get(position).getNewAssetList() != null && assetsData.get(position).getNewAssetList().size() > 0 && assetsData.get(position).getStyle() != null &&
                    assetsData.get(position).getStyle().equalsIgnoreCase("feature") &&
                    assetsData.get(position).getNewAssetList().get(0).getThumbOrientation() != null && assetsData.get(position).getNewAssetList().get(0).getThumbOrientation().equalsIgnoreCase("vertical")
                    && assetsData.get(position).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")) {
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
                // Manual ad mode turns unstyled blocks into block banners.
                return Constants.BLOCK_BANNERS_ITEM;
            } else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 2) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new PinnedContentHolder(v);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == Constants.LINKPHOTO_ITEM) {
                View v;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_link_photo_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_link_photo, parent, false);
                }
                viewHolder = new MyImageViewHolder(v);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == Constants.LINK_ITEM) {
                View v;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_link_card_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_link_card, parent, false);
                }
                viewHolder = new MyLinkViewHolder(v);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == Constants.FEATURE_VERTICAL_SQUARE_ITEM) {
                View v;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_feature_vertical_sqaure_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_feature_vertical_sqaure, parent, false);
                }
                viewHolder = new MySquareCardViewHolder(v);
            } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == Constants.ASSET_FEATURE_VERTICAL_ITEM) {
                View v;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_feature_vertical_card_flat, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_vertical_card, parent, false);
                }
                viewHolder = new FeatureVerticalViewHolder(v);
            } else if (viewType == Constants.BLOCK_BANNERS_ITEM) {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                viewHolder = new BlockAdViewBannerAds(v1);
            } else if (viewType == Constants.BANNERADS_ITEM) {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
                viewHolder = new AdViewBannerAds(v1);
            } else if (viewType == Constants.NATIVEADS_ITEM) {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_main, parent, false);
                viewHolder = new NativeBannerAds(v1);
            } else if (viewType == 1) {
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_line, parent, false);
                viewHolder = new SpacerHolder(v2);
            } else if (viewType == Constants.WEATHER_ITEM) {
                View weatherView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_card_holder, parent, false);
                viewHolder = new WeatherHolder(weatherView);
            } else if (viewType == Constants.HEADLINE_ITEM) {
                View headlineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewHeadlineViewHolder(headlineView);
            } else if (!setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets") && viewType == Constants.FEATURE_VERTICAL_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewFeatureVerticalViewHolder(myView);
            } else if (viewType == Constants.HORIZONTAL_SLIDER) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new HorizontalSliderHolder(myView);
            } else if (viewType == Constants.NOTIFICATION_SLIDER) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NotificationSliderHolder(myView);
            } else if (viewType == Constants.TWO_COLGRID) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewTwoColGridViewHolder(myView);
            } else if (viewType == Constants.PORTRAIT_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder_portarit, parent, false);
                viewHolder = new NewPortraitViewHolder(myView);
            } else if (viewType == Constants.MEGA_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewMegaCardViewHolder(myView);
            } else if (viewType == Constants.NOTIFICATION_TOPICS_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NotificationTopicsViewHolder(myView);
            } else if (viewType == Constants.EXTENDED_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new NewExtendedViewHolder(myView);
            } else if (viewType == Constants.HEADLINE_PREVIEW_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new HeadlineWithPreviewHolder(myView);
            } else if (viewType == Constants.SQUARE_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new SquareViewHolder(myView);
            } else if (viewType == Constants.RECOMMENDED_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new RecommendedViewHolder(myView);
            } else if (viewType == Constants.CONTINUE_WATCHING_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new ContinueWatchingViewHolder(myView);
            } else if (viewType == Constants.BREAKING_NEWS_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new BreakingNewsViewHolder(myView);
            } else if (viewType == Constants.MULTIMEDIA_CARD_ITEM) {
                View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_card_holder, parent, false);
                viewHolder = new MultiMediaCardHolder(myView);
            } else {
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_space, parent, false);
                viewHolder = new FooterHolder(headerView);
            }

            return viewHolder;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                gettingError = false;
                int totalDuration = mediaPlayer.getDuration() / 1000;
                int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                // Playback ended early while offline: handle it as an error
                if (!utility.checkInternetConnection() && (currentPosition < totalDuration)) {
                    onError(mediaPlayer, 1, 1);
                    return;
                }
                handler.removeCallbacksAndMessages(null);

                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionComplete), audioTitle, 2, 2, 1.0f);
                isAudioCompleted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // reset keeps the player object for the next load on it.
            mediaPlayer.reset();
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
        public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
            if ((percent < seekBarGlobal.getMax()) && mediaplayer.isPlaying()) {
                seekBarGlobal.setSecondaryProgress(percent);
            }
        }

        @Override
        public boolean onError(final MediaPlayer mp, final int what, final int extra) {
            if (mp.isPlaying()) {
                stopPlayingMp3();

                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage)
                        , 111, HomePageFragment.this);
            } else if (!mp.isPlaying() && !utility.checkInternetConnection()) {
                mHandlerErrorForMp3.removeCallbacksAndMessages(null);
                progressBarOnMp3.setVisibility(View.VISIBLE);
                mHandlerErrorForMp3 = new Handler();
                handler.postDelayed(() -> alertHandler.sendEmptyMessageAtTime(0, 0), 3000);
            } else {
                if (gettingError) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable)
                            , 111, HomePageFragment.this);
                }
                stopPlayingMp3();
            }

            return true;
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.row_share_media:
                    AssestModel assetModel = (AssestModel) view.getTag(R.string.listTag);
                    SwipeLayout swipeLayout = (SwipeLayout) view.getTag(R.string.swipeClosed);
                    if (swipeLayout != null) {
                        swipeLayout.animateReset();
                    }

                    if (assetModel != null) {
                        FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assetModel.getAssestGuid(), "share_card_source");
                        // Opens the share dialog, and shareDialogOpened keeps scrolling from
                        // stopping audio while it is open.
                        ShareDialogFragment fragment = ShareDialogFragment.newInstance(assetModel.getAssestTitle(), assetModel.getAssestUrl(), assetModel.getAssestType(), "asset_feed -> assets -> " + assetModel.getAssestGuid());
                        if (getFragmentManager() != null) {
                            fragment.show(getFragmentManager(), "");
                        }
                        //To prevent mp3 from stop
                        shareDialogOpened = true;
                    }
                    break;

                case R.id.row_favorite:
                    NewAssetModel item = (NewAssetModel) view.getTag(R.string.favoriteSelectedData);
                    TextView favoriteText = (TextView) view.getTag(R.string.favoriteAddRemoveText);
                    SwipeLayout swipeLayoutfav = (SwipeLayout) view.getTag(R.string.swipeClosed);
                    if (swipeLayoutfav != null) {
                        swipeLayoutfav.animateReset();
                    }
                    // Toggles the favourite: an item not in the local store is inserted and shown
                    // as added; otherwise it is deleted and shown as removable.
                    if ((!dataBaseHandler.isFavoriteItemExist("" + item.getUuid()))) {
                        dataBaseHandler.insertInToFavorite(item);
                        ((ImageView) view).setImageResource(R.drawable.fav_add);
                        favoriteText.setText(R.string.remove);
                        try {
                            googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionAdd), item.getTitle());
                            FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + item.getUuid(), "favorite_card_source");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dataBaseHandler.deleteDataItem("" + item.getUuid());
                        ((ImageView) view).setImageResource(R.drawable.fav_remove);
                        favoriteText.setText(R.string.addToFavorite);
                        try {
                            googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionRemove), item.getTitle());
                            FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + item.getUuid(), "favorite_card_source");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case R.id.playPauseBtn:
                    stopSleepMode();
                    stopPlaybackImmediately();
                    rotationOFF();
                    final String audioUrl = String.valueOf(view.getTag());
                    // Remembered so onResume can reload this track after a screen-off pause.
                    mp3URL = audioUrl;
                    if (audioUrl.equalsIgnoreCase("") || audioUrl.equalsIgnoreCase("null")) {
                        utility.showDialogWithSingleButton(getString(R.string.noContentAvailable)
                                , 111, HomePageFragment.this);
                        return;
                    }
                    // A different track stops and releases the current player first, so the
                    // fresh-player branch below runs.
                    if (audioGuid != null && !audioGuid.equalsIgnoreCase(String.valueOf(view.getTag(R.string.mp3AudioGuid)))) {
                        stopPlayingMp3();
                    }

                    audioGuid = String.valueOf(view.getTag(R.string.mp3AudioGuid));
                    mp3DataHolder = view;

                    if (loadingAudioUrl != null) {
                        loadingAudioUrl.cancel(true);
                    }
                    SeekBar activeSeekBar = (SeekBar) view.getTag(R.string.audioSeekBar);
                    seekBarGlobal = activeSeekBar;
                    audioTotalDuration = (TextView) view.getTag(R.string.audioTotalDuration);
                    audioTitle = String.valueOf(view.getTag(R.string.mp3AudioTitle));
                    progressBarOnMp3 = (ProgressBar) view.getTag(R.string.audioProgressBar);
                    mCanTriggerStop = false;
                    if (mediaPlayer != null) {
                        // Same track on a live player: onPostExecute toggles between pause and
                        // resume.
                        loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar), (ImageView) view.getTag(R.string.mp3PlayPause));
                        loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        videoOverLayOnTop.setVisibility(View.VISIBLE);
                    } else {

                        if (!utility.checkInternetConnection()) {
                            utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage)
                                    , 111, HomePageFragment.this);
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
                            if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType()
                                    .equalsIgnoreCase("video")) {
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
                        // This adapter's completion, buffering and error callbacks handle tracks
                        // started here.
                        mediaPlayer.setOnCompletionListener(this);
                        mediaPlayer.setOnBufferingUpdateListener(this);
                        mediaPlayer.setOnErrorListener(this);
                        activeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                if ((mediaPlayer != null) &&
                                        fromUser
                                ) {
                                    mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                                    // Same seek formula as playAudio. Example: duration 240050 ms
                                    // and progress 30 give 72000 ms.
                                    int newPosition = (mediaFileLengthInMilliseconds / 100) * seekBar.getProgress();
                                    mediaPlayer.seekTo(newPosition);
                                    if (!utility.checkInternetConnection()) {
                                        if (mediaPlayer.isPlaying()) {
                                            progressBarOnMp3.setVisibility(View.VISIBLE);
                                            Handler handler = new Handler();
                                            handler.postDelayed(() -> {
                                                alertHandler.sendEmptyMessageAtTime(0, 0);
                                            }, 15000);
                                        }
                                    }
                                }
                            }
                        });
                        mp3Duration = (TextView) view.getTag(R.string.mp3SeekBar);
                        mCurrentActiveVideoItem = (int) view.getTag(R.string.mp3PlayerPosition);
                        mCanTriggerStop = true;
                        loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar), (ImageView) view.getTag(R.string.mp3PlayPause));
                        loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }
                    break;

                case R.id.ivSpeekerIcon:
                    ivSpeakerIcon = (ImageView) view.getTag(R.string.ivSpeakerIcon);
                    // Mutes only a playing, unmuted track. Any other tap with a player present
                    // unmutes.
                    if ((mediaPlayer != null) && mediaPlayer.isPlaying() && !flagMp3Mute) {
                        flagMp3Mute = true;
                        mediaPlayer.setVolume(0, 0);
                        ivSpeakerIcon.setImageResource(R.drawable.speaker_off);
                    } else if (mediaPlayer != null) {
                        ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                        flagMp3Mute = false;
                        mediaPlayer.setVolume(1, 1);
                    }
                    break;

            }
        }

        //set data to the view holder
        public void setRecyclerData(BlocksModel assestModel, int position, CommonViewHolder commonViewHolder) {
            SwipeLayout swipeLayout = commonViewHolder.getSwipeLayout();
            LinearLayout llLeftSwipe = commonViewHolder.getLlLeftSwipe();
            LinearLayout llRightSwipe = commonViewHolder.getLlRightSwipe();
            ImageView assetsImage = commonViewHolder.getAssetsImage();
            ImageView ivFavourite = commonViewHolder.getIvFav();
            ImageView playIcon = commonViewHolder.getPlayIcon();
            ImageView ivShare = commonViewHolder.getIvShare();
            TextView tvFavText = commonViewHolder.getTvFavorite();
            TextView tvShareText = commonViewHolder.getTvShare();
            TextView tvSource = commonViewHolder.getTvSource();
            TextView tvTitle = commonViewHolder.getTvTitle();
            RelativeLayout videoContainer = commonViewHolder.getVideoContainer();
            CardView cvMainContainer = commonViewHolder.getCvMainContainer();
            CardView assetFlagContainer = commonViewHolder.getAssetFlagContainer();
            TextView tvFlagText = commonViewHolder.getTvFlagText();
            RecyclerView.ViewHolder viewHolder = commonViewHolder.getViewHolder();


            if (tvTitle != null) {
                tvTitle.setText(assestModel.getNewAssetList().get(position).getTitle());
            }

            if (llLeftSwipe != null && llRightSwipe != null) {
                try {
                    // Both swipe panels and the row take the block's background colour.
                    llRightSwipe.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    llLeftSwipe.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                    swipeLayout.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                ivFavourite.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                ivShare.setColorFilter(Color.parseColor(assestModel.getTextColor()));
                tvFavText.setTextColor(Color.parseColor(assestModel.getTextColor()));
                tvShareText.setTextColor(Color.parseColor(assestModel.getTextColor()));
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor(assestModel.getTextColor()));
                }
                if (tvSource != null) {
                    tvSource.setTextColor(Color.parseColor(assestModel.getTextColor()));
                }
               
            } catch (Exception e) {
                e.printStackTrace();
                tvFavText.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                tvShareText.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                if (tvTitle != null) {
                    tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
                if (tvSource != null) {
                    tvSource.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                }
              
            }
            if (assetsImage != null) {
                loadImageView(activity, assestModel.getNewAssetList().get(position).getThumbnail(), assetsImage, viewHolder);
            }

            try {
                String assetSource;

                // Source line: "source + divider + relative time" when a source exists, otherwise
                // only the time; an empty result hides it.
                if (assestModel.getNewAssetList().get(position).getSource() != null && assestModel.getNewAssetList().get(position).getSource().length() > 0 && !assestModel.getNewAssetList().get(position).getSource().equalsIgnoreCase("null")) {
                    assetSource = assestModel.getNewAssetList().get(position).getSource() + getString(R.string.publisherAndPubDateDivider) + utility.getPlayedBeforeInfoRecent(assestModel.getNewAssetList().get(position).getPubDate());
                } else {
                    assetSource = utility.getPlayedBeforeInfoRecent(assestModel.getNewAssetList().get(position).getPubDate());
                }
                if (tvSource != null && !assetSource.equalsIgnoreCase("")) {
                    tvSource.setText(assetSource);
                } else {
                    tvSource.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (playIcon != null) {
                if (assestModel.getNewAssetList().get(position).getType().equalsIgnoreCase("video")) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
                // The play icon carries everything onClick needs: the block, its position, the row
                // height, the container the float player aligns to, the thumbnail card and the
                // swipe layout.
                try {
                    playIcon.setTag(assestModel);
                    playIcon.setTag(R.string.tagPosition, position);
                    playIcon.setTag(R.string.tagPositionHeight, swipeLayout.getHeight());
                    playIcon.setTag(R.string.videoClick, videoContainer);
                    playIcon.setOnClickListener(HomePageFragment.this);
                    playIcon.setTag(R.string.thumbnailImage, cvMainContainer);
                    playIcon.setTag(R.string.swipeClosed, swipeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A flag shows as a badge, with its own colour for breaking and for alert,
            // weather-alert or hot flags.
            if (assetFlagContainer != null && tvFlagText != null && assestModel.getNewAssetList().get(position).getFlags().length() > 0) {
                String flagText = assestModel.getNewAssetList().get(position).getFlags();
                assetFlagContainer.setVisibility(View.VISIBLE);
                tvFlagText.setText(flagText);
                if (flagText.equalsIgnoreCase(getString(R.string.breakingFlag))) {
                    assetFlagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagBreaking));
                }
                else if (flagText.equalsIgnoreCase(getString(R.string.alert)) || flagText.equalsIgnoreCase(getString(R.string.weatherAlert)) || flagText.equalsIgnoreCase(getString(R.string.hot))) {
                    assetFlagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagAlert));
                }
            }

            //swipe controller
            if (swipeLayout != null) {
                //if swipe layout is opened then close it
                if (swipeLayout.getOffset() != 0) {
                    // A recycled row may still be swiped open from its earlier item, so it is
                    // closed.
                    swipeLayout.animateReset();
                }
                if (viewHolder instanceof VideoHolder || viewHolder instanceof ImageHolder || viewHolder instanceof FeatureVerticalCard || viewHolder instanceof PortraitGridHolder) {
                    swipeLayout.requestLayout();
                    // Image and video rows are forced to topVideoViewHeight.
                    swipeLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topVideoViewHeight));
                }

                //a tap (small finger movement) opens the article detail page; video and mp3 rows ignore touches
                swipeLayout.setOnTouchListener((view, motionEvent) -> {
                    VideoFragment.isVideoSwiped = "false";
                    if (viewHolder instanceof VideoHolder || viewHolder instanceof Mp3Holder) {
                        //Disabling the view for video and mp3
                    } else {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                horizontalTouchPointStart = motionEvent.getX();
                                verticalTouchPointStart = motionEvent.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                horizontalTouchPointEnd = motionEvent.getX();
                                verticalTouchPointEnd = motionEvent.getY();
                                float horizontalPointDifference = horizontalTouchPointEnd - horizontalTouchPointStart;
                                float verticalPointDifference = verticalTouchPointEnd - verticalTouchPointStart;
                                int clickValueDifference = 20;
                                // A touch that moved less than 20 px on both axes counts as a tap.
                                // Example: down (100, 200), up (112, 195) gives dx 12 and dy -5,
                                // so the article opens.
                                if (horizontalPointDifference > -clickValueDifference && horizontalPointDifference < clickValueDifference && verticalPointDifference > -clickValueDifference && verticalPointDifference < clickValueDifference) {
                                    Intent i = new Intent(activity, ArticleDetailPage.class);

                                    // Portrait grid rows send their block; other rows send the
                                    // whole feed and this asset's guid, so the detail page can
                                    // page through the feed.
                                    if (viewHolder instanceof PortraitGridHolder) {
                                        i.putExtra("assestModel", assestModel);
                                    } else {
                                        i.putExtra("assestFeedList", mainFeedList);
                                        i.putExtra("assestGuid", assestModel.getNewAssetList().get(position).getUuid());
                                    }
                                    i.putExtra("setUpModel", setUpModel);
                                    addedPositionOnRecyclerView(mRecyclerView);
                                    activity.startActivityForResult(i, 1);

                                    FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assestModel.getNewAssetList().get(position).getUuid(), assestModel.getNewAssetList().get(position).getTitle());
                                }
                                break;
                        }
                    }
                    // Returning false leaves the touch to SwipeLayout, so swiping still works.
                    return false;
                });
                swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
                    @Override
                    public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {

                        /// Use to show closed and opened swipe layout.
                        SwipeDataModel swipeDataModel = new SwipeDataModel();
                        swipeDataModel.setKey("KEY");
                        swipeDataModel.setPositionItem(position);
                        swipeDataModel.setSwipeLayout(swipeLayout);
                        // Every swipe start appends a record, so a row swiped twice is listed
                        // twice.
                        swipeListClosedOpen.add(swipeDataModel);
                        // To check record is already in local database.
                        if (dataBaseHandler.isFavoriteItemExist(assestModel.getNewAssetList().get(position).getUuid())) {
                            ivFavourite.setImageResource(R.drawable.fav_add);
                            tvFavText.setText(R.string.remove);
                        } else {
                            ivFavourite.setImageResource(R.drawable.fav_remove);
                            tvFavText.setText(R.string.addToFavorite);
                        }
                    }

                    @Override
                    public void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight) {
                        try {
                            if (moveToRight) {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionRight), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assestModel.getNewAssetList().get(position).getUuid(), "content_swipe");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assestModel.getNewAssetList().get(position).getUuid(), "content_swipe");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            try {
                // The share and favourite icons carry the block and swipe layout for
                // FeedList.onClick.
                ivShare.setTag(assestModel.getNewAssetList().get(position).getSummary());
                ivFavourite.setTag(R.string.favoriteSelectedData, assestModel);
                ivFavourite.setTag(R.string.favoriteAddRemoveText, tvFavText);
                ivShare.setOnClickListener(this);
                ivFavourite.setOnClickListener(this);
                ivFavourite.setTag(R.string.listTag, assestModel);
                ivFavourite.setTag(R.string.swipeClosed, swipeLayout);
                ivShare.setTag(R.string.swipeClosed, swipeLayout);
                ivShare.setTag(R.string.listTag, assestModel);

                if (dataBaseHandler.isFavoriteItemExist(assestModel.getNewAssetList().get(position).getUuid())) {
                    ivFavourite.setImageResource(R.drawable.fav_add);
                } else {
                    ivFavourite.setImageResource(R.drawable.fav_remove);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (viewHolder instanceof Mp3Holder) {
                Mp3Holder mp3Holder = (Mp3Holder) viewHolder;
                //set tag
                mp3Holder.playPauseBtn.setTag(assestModel.getNewAssetList().get(position).getResourceUrl());
                mp3Holder.playPauseBtn.setTag(R.string.audioTotalDuration, mp3Holder.audioTotalDuration);
                mp3Holder.playPauseBtn.setTag(R.string.audioProgressBar, mp3Holder.audioProgressBar);
                // Sets FeedList's own playPauseButton, which its onCompletion resets, to the last
                // bound audio row.
                playPauseButton = mp3Holder.playPauseBtn;

                //set listener
                mp3Holder.playPauseBtn.setOnClickListener(this);
                mp3Holder.ivSpeakerIcon.setOnClickListener(this);

                //tag for player and audio
                mp3Holder.playPauseBtn.setTag(R.string.mp3MediaPlayer, mediaPlayer);
                mp3Holder.playPauseBtn.setTag(R.string.mp3SeekBar, mp3Holder.audioDuration);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayPause, mp3Holder.playPauseBtn);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayerPosition, position);
                mp3Holder.playPauseBtn.setTag(R.string.audioSeekBar, mp3Holder.audioSeekBar);
                mp3Holder.ivSpeakerIcon.setTag(R.string.ivSpeakerIcon, mp3Holder.ivSpeakerIcon);


                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioTitle, assestModel.getNewAssetList().get(position).getTitle());

                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioGuid, assestModel.getNewAssetList().get(position).getUuid());
                // The row is reset to its idle look whenever it is bound.
                mp3Holder.playPauseBtn.setBackgroundResource(R.drawable.play_small);
                mp3Holder.audioDuration.setText("");
                mp3Holder.audioTotalDuration.setVisibility(View.INVISIBLE);
                mp3Holder.audioDuration.setVisibility(View.INVISIBLE);

            }


        }

        /**
         * Holder for vertical feature asset rows; applies the regular font to source and title.
         */
        public class FeatureVerticalViewHolder extends RecyclerView.ViewHolder {

            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public ImageView assetsImage, favoriteIcon, ivFavTop, imgAssetsIcon, shareIcon;
            public RelativeLayout bottomBarLayout;
            public CardView assetFlagContainer;
            public TextView tvFlagText;

            public TextView assetsSource, addToFavorite, tvShare, assetsTitle, tvTitle;

            public FeatureVerticalViewHolder(View itemView) {
                super(itemView);
                assetsSource = itemView.findViewById(R.id.asset_source);
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle = itemView.findViewById(R.id.asset_title);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetsImage = itemView.findViewById(R.id.assets_image);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                tvShare = itemView.findViewById(R.id.tvShare);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
            }
        }

        /**
         * Holder for link asset rows, including the summary text; views are found through
         * itemView, which super set to rowView.
         */
        public class MyLinkViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout bar;
            public TextView assetsSource;
            public TextView assetsTitle;
            public TextView assetsSummary;
            public TextView tvTitle;
            public ImageView shareIcon;
            public ImageView favoriteIcon;
            public TextView addToFavorite;
            public TextView tvShare;
            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe;
            public LinearLayout llRightSwipe;

            public ImageView ivFavTop;
            public ImageView imgAssetsIcon;

            public CardView assetFlagContainer;
            public TextView tvFlagText;
            public RelativeLayout bottomBarLayout;

            public MyLinkViewHolder(View rowView) {
                super(rowView);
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

                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetsSummary.setTypeface(AppController.getInstance().latoRegular);

                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                imgAssetsIcon = itemView.findViewById(R.id.imgAssetsIcon);

                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);

                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);


            }
        }


        /**
         * Holder for square feature asset rows.
         */
        public class MySquareCardViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage;
            public TextView assetsSource;
            public TextView tvTitle;
            public TextView addToFavorite;
            public TextView assetsTitle;
            public LinearLayout llLeftSwipe;
            public LinearLayout llRightSwipe;
            public TextView tvShare;
            public ImageView shareIcon;
            public ImageView favoriteIcon;
            public SwipeLayout swipeLayout;
            public ImageView ivFavTop;
            public ImageView imgAssetsIcon;

            public CardView assetFlagContainer;
            public TextView tvFlagText;
            public RelativeLayout bottomBarLayout;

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
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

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
         * Holder for photo asset rows. assetsSource is bound to the assets_title view and
         * assetsTitle to assets_description.
         */
        public class MyImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView assetsImage, assetsVideoOverLayOnTop;
            public TextView assetsSource;
            public TextView tvTitle;
            public TextView addToFavorite;
            public TextView assetsTitle;
            public LinearLayout llLeftSwipe;
            public LinearLayout llRightSwipe;
            public TextView tvShare;
            public ImageView shareIcon;
            public ImageView favoriteIcon;
            public SwipeLayout swipeLayout;
            public ImageView ivFavTop;
            public ImageView imgAssetsIcon;

            public CardView assetFlagContainer;
            public TextView tvFlagText;
            public RelativeLayout bottomBarLayout;
            public RelativeLayout videoFirstImglayout;
            public LinearLayout titleLayout;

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
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);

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


                try {

                    // Flat theme sizes the media area to topVideoViewHeight and the image to the
                    // full display width, so that height must be set before holders are created.
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                                .LayoutParams.MATCH_PARENT, topVideoViewHeight);
                        videoFirstImglayout.setLayoutParams(layoutParams);

                        Display display = activity.getWindowManager().getDefaultDisplay();
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(display
                                .getWidth(), topVideoViewHeight);
                        assetsImage.setLayoutParams(layoutParams1);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }



    }
}
