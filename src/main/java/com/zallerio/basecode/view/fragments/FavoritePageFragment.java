/*
 * Lists the user's favorite articles, lets a row's favorite icon remove it, and plays video and
 * audio inline. onRefreshListData picks the source: with a stored signup id it uploads locally
 * saved favorites and fetches the server's saved lists, whose replies saveList merges and rebinds;
 * without one it binds the local database list. A tapped video plays in a floating container that
 * onClick places over its row and the scroll listener moves with the list, stopping playback once
 * that row leaves the screen. Audio uses the shared static mediaPlayer, prepared by
 * LoadingAudioUrl and tracked each second by primarySeekBarProgressUpdater; stopPlayingMp3 tears
 * down audio and video together.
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
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.CastAudioVideo;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.RemoveAssets;
import com.zallerio.basecode.model.SavedItemModal;
import com.zallerio.basecode.model.SavedListModal;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.SwipeDataModel;
import com.zallerio.basecode.model.VideoPlayerModel;
import com.zallerio.basecode.playerPresenter.FavouritePresenter;
import com.zallerio.basecode.playerPresenter.FavouritePresenterImpl;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;
import com.zallerio.basecode.utility.TextViewWithImages;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.utility.ViewAnimator;
import com.zallerio.basecode.videoPlayer.SampleVideoPlayer;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.FeatureVerticalCard;
import com.zallerio.basecode.view.adapterViewHolder.FooterHolder;
import com.zallerio.basecode.view.adapterViewHolder.HeadlineViewHolder;
import com.zallerio.basecode.view.adapterViewHolder.ImageHolder;
import com.zallerio.basecode.view.adapterViewHolder.LinkHolder;
import com.zallerio.basecode.view.adapterViewHolder.Mp3Holder;
import com.zallerio.basecode.view.adapterViewHolder.SpacerHolder;
import com.zallerio.basecode.view.adapterViewHolder.VideoHolder;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as click listener for the video overlay, back-to-top and login views, and as the dialog
 * callback target; request code 1 in the dialog callbacks always refers to the inline video. The
 * FavoriteView callbacks from the presenter are implemented as empty bodies, so presenter replies
 * change nothing here.
 */
public class FavoritePageFragment extends Fragment implements View.OnClickListener,
        AudioManager.OnAudioFocusChangeListener,
        DialogButtonPressResponse, FavouritePresenterImpl.FavoriteView {


    private final int PLAYER_ERROR = 1;
    private final String TAG = "Favorite";
    private DisableRecyclerView mRecyclerView;
    private RelativeLayout mVideoFloatContainerForFavorite;
    private SetUpModel setUpModel;
    private FrameLayout fragmentContainer;
    /**
     * Adapter position of the row whose video or audio is active; -1 before anything plays. The
     * scroll listener compares it with the visible range to decide when to stop playback.
     */
    private int mCurrentActiveVideoItem = -1;
    private View mCurrentPlayArea;
    /**
     * Gate for the scroll listener's teardown branch: set true when a video or new audio starts,
     * cleared after any teardown so a single scroll-out only stops playback once.
     */
    private boolean mCanTriggerStop = true;
    private VideoFragment mItemsFragment;
    /**
     * Vertical translation of the floating video container at rest. startMoveFloatContainer(true)
     * seeds it from the row's screen position and each idle scroll state refreshes it from the
     * container's current translation.
     */
    private float mOriginalHeight;
    private float mDensity;
    /**
     * Controls how startMoveFloatContainer moves the container: 1 snaps it once and switches to 3,
     * 3 freezes it and also blocks the scroll teardown, and any other value lets it follow the
     * list. onClick resets it to 0.
     */
    private int breakingNewsRestrictionForScroll = 0;
    private final Handler handler = new Handler();
    /**
     * Static, so one handler is shared by all instances; initiateComponent replaces it each time a
     * view is created, and onViewCreated reads it immediately after.
     */
    private static DataBaseHandler dataBaseHandler;
    private SeekBar seekBarGlobal;
    private ImageView ivSpeakerIcon;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private UtilityClass utility;
    /**
     * Static and public, so the player outlives a single fragment instance; null means no audio
     * session. stopPlayingMp3 and killMediaPlayer null it, and LoadingAudioUrl.onCancelled
     * compares against it to decide whether to release its own player.
     */
    public static MediaPlayer mediaPlayer;
    private float mOriginalWidth;
    /**
     * Height of the inline 16:9 video area in pixels, computed from the screen width in
     * settingVideoConfiguration and reused for row heights and the floating container size.
     */
    private int topVideoViewHeight;
    private TextView audioDuration;
    private TextView mp3Duration;
    private boolean flagMp3Mute = false;
    private boolean orientationStatus = false;
    private ImageView playPauseBtn;
    /**
     * Starts at 112; when it equals 0 or 112 at a video tap, buildAdsUlr is called and the counter
     * is set to 0, otherwise the player model gets an empty ad URL.
     */
    private int videoAdsNextCounter = 112;
    /**
     * One-shot markers so each audio quartile analytics event (25, 50, 75 percent) is sent at most
     * once.
     */
    private boolean flag25 = false, flag50 = false, flag75 = false;
    private LoadingAudioUrl loadingAudioUrl;
    /**
     * False until the first successful start of an audio load, so LoadingAudioUrl reports a play
     * event first and resume events after; stopPlayingMp3 and onCompletion clear it.
     */
    private boolean mp3ResumeFlag = false;
    /**
     * Set by onResume when restarting audio after a pause caused by the screen going off, forcing
     * LoadingAudioUrl.onPostExecute to call start even if the player reports it is playing.
     */
    private boolean sleepAfterResumeMp3 = false;
    /**
     * Set when playback reaches its natural end; while true, stopPlayingMp3 skips its stop
     * analytics event.
     */
    private boolean isAudioCompleted = false;
    private TextView audioTotalDuration;
    private int mediaFileLengthInMilliseconds;
    /**
     * Set by LoadingAudioUrl.doInBackground when setDataSource or prepare throws; onError shows
     * the no-content dialog only when it is true.
     */
    private boolean gettingError = false;
    private ProgressBar progressBarOnMp3;
    private View mp3DataHolder;
    private String mp3URL = "";
    private String audioTitle = "", audioGuid = "";
    private Handler mHandlerErrorForMp3 = new Handler();
    /**
     * Rows whose swipe layout has started opening, recorded by onBeginSwipe with their position so
     * the scroll listener can reset each one once it leaves the visible range.
     */
    private ArrayList<SwipeDataModel> swipeListClosedOpen = new ArrayList<>();
    /**
     * True for 500 ms after a removal so the layout shift does not make the scroll listener stop
     * the playing video or audio.
     */
    private boolean scrollStopForDelete = false;
    private Handler seekHandler = new Handler();
    private TextViewWithImages tvFavoritesEmptyMsg;
    private Button btnLogin;
    private FavouritePresenter presenter;
    private ArrayList<SavedResult> favoriteList;
    private SharedPreferences sharedPref;
    /**
     * Signup id read from shared preferences; an empty string (the default) means no signed-in
     * user, which switches list loading and removal to the local database.
     */
    private String userId;

    /**
     * Backing list for the adapter; the adapter holds the same list object, so rows removed or a
     * footer appended there show up here too.
     */
    private ArrayList<NewAssetModel> assetsFavoriteList;
    private LinearLayoutManager mLayoutManager;
    private float verticalTouchPointEnd;
    private float horizontalTouchPointEnd;
    private float verticalTouchPointStart;
    private float horizontalTouchPointStart;
    private Button ivScrollToTop;
    private Activity activity;
    private FavoriteFeedListAdapter favoriteFeedListAdapter;
    /**
     * Static, so the saved scroll position survives into the next instance; written by
     * addedPositionOnRecyclerView before opening an article and read by
     * setVerticalRecycleViewPosition.
     */
    private static float verticalPositionOfRecycleView, verticalOffSet;
    /**
     * Negated scroll distance since the list last went idle, read by startMoveFloatContainer to
     * shift the floating video with the rows.
     */
    private float mMoveDeltaY;
    private RelativeLayout layoutFavoritesEmptyMessage;
    private VideoPlayerModel videoPlayerModel;

    public FavoritePageFragment() {
        // Required empty public constructor
    }

    /**
     * The model is stored on the field rather than in the Bundle, and its card theme is set to
     * flat, so every layout choice below that compares against the flat theme takes the flat
     * branch.
     */
    public static FavoritePageFragment newInstance(SetUpModel setUpModels) {
        Bundle args = new Bundle();
        FavoritePageFragment fragment = new FavoritePageFragment();
        fragment.setArguments(args);
        fragment.setUpModel = setUpModels;
        fragment.setUpModel.setCardTheme("flat");
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The host must be a HomeActivity: its header weather and logo views are hidden and its
        // back and home icons shown for this page.
        if (getActivity() != null) {
            activity = getActivity();
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).llHeaderWeatherContainer.setVisibility(View.GONE);
                ((HomeActivity) getActivity()).ivHeaderLogo.setVisibility(View.GONE);
                ((HomeActivity) getActivity()).ivBackImgTop.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).ivHomeIcon.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).isFromActivity = false;
            }
        }
        // The activity field is only set when getActivity was non-null; if it is null here the
        // exception is caught and presenter, sharedPref and userId stay unset.
        try {
            presenter = new FavouritePresenterImpl(this);
            sharedPref = activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
            userId = sharedPref.getString("signup_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views are looked up later in onViewCreated through initiateComponent, not here.
        return inflater.inflate(R.layout.favorite_page, container, false);
    }

    /**
     * Depends on mDensity, so it must run after initiateComponent, as onViewCreated does.
     */
    private void settingVideoConfiguration() {
        if (getActivity() != null) {
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int deviceWidth = size.x;
                // Worked example: a 1080 px wide screen with density 3 gives 1080 * 9 / 16 = 607,
                // minus (int)(27.5) = 27, so topVideoViewHeight is 580.
                topVideoViewHeight = ((deviceWidth * 9) / 16);
                topVideoViewHeight = topVideoViewHeight - (int) (9f * mDensity + 0.5f);
                display.getSize(size);
            }
        }
    }

    @Override
    public void onResume() {
        // Marks the favorites page as current in the shared Constants before deciding what to
        // reload.
        super.onResume();
        Constants.pageType = Constants.FAVORITE_PAGE;
        // The list is rebuilt only when nothing is playing, so returning from another screen does
        // not reset a running video or audio.
        if (mItemsFragment == null && mediaPlayer == null) {
            onRefreshListData();
        }
        // sleepHomeStatusMp3 is set by pauseMp3 when audio was paused for sleep or the home
        // action; this branch restarts that audio.
        if (mediaPlayer != null && VideoFragment.sleepHomeStatusMp3) {
            // Without a remembered audio URL there is nothing to restart.
            if (mp3URL.equalsIgnoreCase("")) {
                return;
            }
            VideoFragment.sleepHomeStatusMp3 = false;
            sleepAfterResumeMp3 = true;
            if (loadingAudioUrl != null) {
                loadingAudioUrl.cancel(true);
            }
            seekBarGlobal = (SeekBar) mp3DataHolder.getTag(R.string.audioSeekBar);
            // Clearing the gate before stopPlaybackImmediately keeps the scroll listener from
            // tearing down the audio being restarted.
            mCanTriggerStop = false;
            stopPlaybackImmediately();
            if (mediaPlayer != null) {
                // Reuses the existing player and the views stored as tags on the last pressed play
                // button; with sleepAfterResumeMp3 set, onPostExecute starts playback.
                loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar),
                        (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
                loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Called with true to drop local video (as when media goes to a remote player); with false it
     * reports a playback problem through a dialog whose request code 1 leads the dialog callbacks
     * to retry or stop the video.
     */
    public void onCompletedVideos(boolean isCustomCard) {
        if (isCustomCard) {
            stopVideoPlayer();
        } else {
            if (!utility.checkInternetConnection()) {
                if (mItemsFragment != null) {
                    // Only offered when a video fragment exists; the two-button dialog's left
                    // button retries loadingVideos.
                    showDialogWithTwoButton(getString(R.string.errorInternetMessage));
                }
            } else {
                // With a connection the failure is treated as missing content, and the OK button
                // stops the video player.
                utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 1, this);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initiateComponent must come first: it creates dataBaseHandler, utility and the views
        // that the following calls use.
        initiateComponent(view);
        setFirstScrollPosition();
        settingVideoConfiguration();
        // Empty database shows the empty message with the login button; onRefreshListData later
        // refines the login button's visibility.
        if (!dataBaseHandler.isFavoriteDataExist()) {
            layoutFavoritesEmptyMessage.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        } else {
            layoutFavoritesEmptyMessage.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
        }
        try {
            googleAnalyticsMethods.googleAnalyticScreenTrack("Favorites");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-stage fetch: the first call returns saved-list ids for the user, then one item request
     * is made per id, and each item reply is passed to saveList.
     */
    private void getFavList(final String userId) {
        try {
            RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class)
                    .getSavedList(userId, System.currentTimeMillis())
                    .enqueue(new Callback<SavedListModal>() {
                        @Override
                        public void onResponse(Call<SavedListModal> call, Response<SavedListModal> response) {
                            // A reply without a body is dropped silently, leaving the list as it
                            // was.
                            if (response.body() == null) {
                                return;
                            }
                            Log.e("savedList", "= " + response.body().getSuccess());
                            // Requests run in parallel, so saveList may run several times in any
                            // order; it merges by uuid to cope with that.
                            for (int i = 0; i < response.body().getResults().size(); i++) {
                                RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class)
                                        .getSaveList(userId, response.body().getResults().get(i), System.currentTimeMillis())
                                        .enqueue(new Callback<SavedItemModal>() {
                                            @Override
                                            public void onResponse(Call<SavedItemModal> call, Response<SavedItemModal> response) {
                                                // A null body reaches saveList, where the null
                                                // access is caught inside its try block.
                                                saveList(response.body());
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

    /**
     * Uploads one locally stored favorite to the server; on success the local row is deleted so it
     * is not uploaded again, and the server list is fetched anew.
     */
    private void addSaveList(final String id, final String assetsID, String assetType) {
        try {
            RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class)
                    .addAssets(id, assetsID, "editorial", assetType, System.currentTimeMillis())
                    .enqueue(new Callback<RemoveAssets>() {
                        @Override
                        public void onResponse(Call<RemoveAssets> call, Response<RemoveAssets> response) {
                            if (response.body() == null) {
                                return;
                            }
                            Log.e("AssetsList_Add", "= " + response.body().getSuccess());
                            // Boolean.equals(true) is false when success is false; a null success
                            // value would throw here.
                            if (response.body().getSuccess().equals(true)) {
                                if (dataBaseHandler != null) {
                                    dataBaseHandler.deleteDataItem(assetsID);
                                }
                                getFavList(id);
                            }
                        }

                        @Override
                        public void onFailure(Call<RemoveAssets> call, Throwable t) {
                            Log.e("ERROR", t.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges one server reply into assetsFavoriteList, skipping ids already present, then sorts
     * and rebinds a new adapter.
     */
    private void saveList(SavedItemModal savedItemModal) {
        // Rebuilt on every reply, so favoriteList only holds the current reply while
        // assetsFavoriteList accumulates across replies.
        favoriteList = new ArrayList<>();
        // Invisible rather than gone keeps the button's space in the layout.
        btnLogin.setVisibility(View.INVISIBLE);
        String contentType;
        try {

            for (int i = 0; i < savedItemModal.getResults().size(); i++) {
                favoriteList.add(savedItemModal.getResults().get(i));
            }
            if (favoriteList.size() > 0) {
                for (int i = 0; i < favoriteList.size(); i++) {
                    // Every server item is built with content type link_photo unless the check
                    // below replaces it.
                    contentType = "link_photo";
                    if (favoriteList.get(i).getType().equalsIgnoreCase("video") && favoriteList.get(i).getType().equalsIgnoreCase("audio")
                            && favoriteList.get(i).getType().equalsIgnoreCase("link")) {
                        contentType = favoriteList.get(i).getType();
                    }
                    // Linear scan by uuid (case-insensitive) keeps the same item from being added
                    // twice when replies overlap.
                    boolean isAssetExist = false;
                    for (int j = 0; j < assetsFavoriteList.size(); j++) {
                        if (favoriteList.get(i).getId().equalsIgnoreCase(assetsFavoriteList.get(j).getUuid())) {
                            isAssetExist = true;
                            break;
                        }
                    }
                    if (!isAssetExist) {
                        // Only id, title, update time, preview URL and server type are filled; the
                        // rest are empty strings. The update time becomes the pub date used for
                        // sorting.
                        NewAssetModel model = new NewAssetModel(favoriteList.get(i).getId(), favoriteList.get(i).getTitle(),
                                contentType, "", favoriteList.get(i).getUpdateTime(), "", "",
                                favoriteList.get(i).getPreviewUrl(), "", "", "", "", "", "", "",
                                favoriteList.get(i).getType());
                        assetsFavoriteList.add(model);
                    }
                }
                try {
                    // Sorts newest first by comparing pub-date strings in reverse, so order
                    // follows string order of the stored values; a null pub date makes the
                    // comparator throw, which is caught and leaves the order unsorted.
                    Collections.sort(assetsFavoriteList, new Comparator<NewAssetModel>() {
                        public int compare(NewAssetModel s1, NewAssetModel s2) {
                            return s2.getPubDate().compareTo(s1.getPubDate());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // favoriteList is non-empty in this branch, so the empty message is hidden here.
                if (favoriteList.size() > 0) {
                    layoutFavoritesEmptyMessage.setVisibility(View.INVISIBLE);
                } else {
                    layoutFavoritesEmptyMessage.setVisibility(View.VISIBLE);
                }
                // A fresh adapter is created each time, which also appends a footer row when the
                // list has more than two items.
                callingAssetsDeedList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter, so the RecyclerView rebinds all rows from the current list.
     */
    private void callingAssetsDeedList() {
        favoriteFeedListAdapter = new FavoriteFeedListAdapter(assetsFavoriteList);
        mRecyclerView.setAdapter(favoriteFeedListAdapter);
    }

    private void setFirstScrollPosition() {
        // Delayed by 500 ms so the scroll to the top happens after the first layout.
        new Handler().postDelayed(() -> mRecyclerView.scrollToPosition(0), 500);
    }

    /**
     * Sets up views, helpers and listeners; it creates dataBaseHandler and utility only when the
     * activity is attached.
     */
    private void initiateComponent(View view) {
        // Locks the screen to portrait until a video turns rotation back on elsewhere.
        rotationOFF();
        if (getActivity() != null) {
            googleAnalyticsMethods = new GoogleAnalyticsMethods(getActivity());
            // Replaces the static handler with one bound to the current activity.
            dataBaseHandler = new DataBaseHandler(getActivity());
            utility = new UtilityClass(getActivity());
        }
        ivScrollToTop = view.findViewById(R.id.ivBackToTop);
        ivScrollToTop.setTypeface(AppController.getInstance().latoRegular);
        layoutFavoritesEmptyMessage = view.findViewById(R.id.layoutFavoritesEmptyMsg);
        // Used to convert dp offsets to pixels in all video size calculations.
        mDensity = getResources().getDisplayMetrics().density;
        mVideoFloatContainerForFavorite = view.findViewById(R.id.layout_float_video_container_favorite);
        fragmentContainer = view.findViewById(R.id.fragmentContainer);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        tvFavoritesEmptyMsg = view.findViewById(R.id.tvFavoritesEmptymsg);
        btnLogin = view.findViewById(R.id.btnLogin);
        btnLogin.setVisibility(View.GONE);
        tvFavoritesEmptyMsg.setTypeface(AppController.getInstance().latoRegular);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The scroll listener drives the floating video's position and playback teardown.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        ivScrollToTop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        layoutFavoritesEmptyMessage.setVisibility(View.GONE);
        RelativeLayout rlMainContainer = view.findViewById(R.id.rlMainContainer);
        try {
            // A missing or malformed color string throws, and the fallback color is applied
            // instead.
            rlMainContainer.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            rlMainContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
        }

        try {
            // Light text is used only when the setting is exactly "light", ignoring case; null or
            // any other value gives dark text.
            if (setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                tvFavoritesEmptyMsg.setTextColor(ContextCompat.getColor(activity, R.color.applicationLightTextColor));
            } else {
                tvFavoritesEmptyMsg.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvFavoritesEmptyMsg.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
        }

    }

    /**
     * Keeps the floating video over its row while scrolling and stops playback once the active row
     * leaves the screen.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        // Scroll distance since the last idle state.
        int totalDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.e(TAG, "onScrollStateChanged state:" + newState);

            int screenOrientation = getScreenOrientation();
            // In landscape the video is full screen, so scroll state is ignored.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) return;

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // At rest the container's current translation becomes the new base, and the
                // running total restarts from zero.
                mOriginalHeight = mVideoFloatContainerForFavorite.getTranslationY();
                totalDy = 0;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Set while a video is full screen after rotation.
            if (orientationStatus) return;

            int screenOrientation = getScreenOrientation();
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) return;

            // Hides the player controls so they do not stay behind while the video moves.
            if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
                SampleVideoPlayer.mMediaController.hide();
            }

            // Back-to-top is hidden at the first row and shown only when more than one child is
            // laid out.
            if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                ivScrollToTop.setVisibility(View.INVISIBLE);
            } else {
                if (mLayoutManager.getChildCount() > 1)
                    ivScrollToTop.setVisibility(View.VISIBLE);
            }

            // Example: with the container at rest at 300 px, scrolls of 40 and 60 give totalDy
            // 100, mMoveDeltaY -100, and the container moves to 200 px.
            totalDy += dy;
            mMoveDeltaY = -totalDy;
            Log.e(TAG, "onScrolled scrollY:" + -totalDy);
            startMoveFloatContainer(false, 0);
            try {
                // Any exception while resetting rows is caught so scrolling continues.
                if (swipeListClosedOpen.size() > 0) {
                    for (int action = 0; action < swipeListClosedOpen.size(); action++) {
                        int positionItem = swipeListClosedOpen.get(action).getPositionItem();
                        // Reset and forget swiped rows that scrolled out of view
                        if (positionItem < mLayoutManager.findFirstVisibleItemPosition() || positionItem > mLayoutManager.findLastVisibleItemPosition()) {
                            if ((swipeListClosedOpen.get(action).getSwipeLayout()).getOffset() != 0) {
                                (swipeListClosedOpen.get(action).getSwipeLayout()).animateReset();
                            }
                            swipeListClosedOpen.remove(action);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs when the active video or audio row is outside the visible range, including the
            // initial -1.
            if (mCurrentActiveVideoItem < mLayoutManager.findFirstVisibleItemPosition() ||
                    mCurrentActiveVideoItem > mLayoutManager.findLastVisibleItemPosition()) {
                // Skipped while a removal shifts rows, since positions are briefly stale.
                if (scrollStopForDelete) {
                    return;
                }
                rotationOFF();
                stopPlayingMp3();
                // With restriction 3 the container is frozen, so the video is left running.
                if (mCanTriggerStop && breakingNewsRestrictionForScroll != 3) {
                    stopPlayingMp3();
                    if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                        mItemsFragment.stopVideoPlay();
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
     * Stops audio, then always tears down any inline video; it is safe to call with no player, and
     * then only the video part runs.
     */
    public void stopPlayingMp3() {
        if (mediaPlayer != null) {
            // The next load of new audio will report a play event instead of a resume event.
            mp3ResumeFlag = false;
            try {
                // Reports the stop with the position in whole seconds, unless playback already
                // completed.
                if (!isAudioCompleted) {
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionStop), audioTitle, 2, 3, mediaPlayer.getCurrentPosition() / 1000);
                }
                audioDuration.setVisibility(View.INVISIBLE);
                audioTotalDuration.setVisibility(View.INVISIBLE);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A player that a load is still preparing on its own thread is released by that load
            // once prepare has returned (onCancelled).
            if (loadingAudioUrl == null || loadingAudioUrl.getStatus() != AsyncTask.Status.RUNNING) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            // Nulling the static field makes the next play press build a new player;
            // LoadingAudioUrl.onCancelled relies on this to know its player is orphaned.
            mediaPlayer = null;
            mp3Duration.setText("");
            audioDuration.setText("");
            // Removing all callbacks stops pending progress updates and offline checks on these
            // handlers.
            handler.removeCallbacksAndMessages(null);
            seekHandler.removeCallbacksAndMessages(null);
            try {
                seekBarGlobal.setProgress(0);
                playPauseBtn.setBackgroundResource(R.drawable.play_small);
                ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                flagMp3Mute = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cancels after the player reference is cleared, so onCancelled releases the player it
            // prepared.
            if (loadingAudioUrl != null) {
                loadingAudioUrl.cancel(true);
            }
        }
        // The video teardown mirrors the scroll listener's: the overlay is shown again, the video
        // fragment dropped and the container emptied.
        try {
            if (mCurrentPlayArea != null) {
                mCurrentPlayArea.setVisibility(View.VISIBLE);
            }
            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            if (mCurrentPlayArea != null) {
                mCurrentPlayArea.setVisibility(View.VISIBLE);
            }
            mItemsFragment = null;
            if (fragmentContainer != null) {
                fragmentContainer.removeAllViews();
            }
            mCanTriggerStop = false;
            stopPlaybackImmediately();
            if (playPauseBtn != null) {
                playPauseBtn.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the inline video without removing its fragment; the overlay becomes clickable again so
     * the row can be replayed.
     */
    public void stopPlaybackImmediately() {
        if (mCurrentPlayArea != null) {
            mCurrentPlayArea.setClickable(true);
        }
        if (mItemsFragment != null) {
            mItemsFragment.stopVideoPlay();
        }
    }

    /**
     * Full video teardown that also hides the floating container and locks rotation.
     */
    public void stopVideoPlayer() {
        rotationOFF();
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
            mVideoFloatContainerForFavorite.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Screen Rotation
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing to resize before the view exists.
        if (mVideoFloatContainerForFavorite == null) return;

        if (SampleVideoPlayer.mMediaController != null && SampleVideoPlayer.mMediaController.isShowing()) {
            SampleVideoPlayer.mMediaController.hide();
        }
        // Checks the orientation of the screen
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideoFloatContainerForFavorite.getLayoutParams();

        // Portrait restores the inline size and the translation saved in mOriginalHeight and
        // mOriginalWidth.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {/* portrait */
            if (VideoFragment.swipeLayoutVideoFragment != null) {
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
            }
            VideoFragment.clipPlayerScreen = getString(R.string.playerScreenNormal);
            orientationStatus = false;
            // lp is the container's current params object, so these sizes apply to it directly.
            lp.height = topVideoViewHeight;
            lp.width = utility.getDeviceWidth();
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(mOriginalHeight);
            if (VideoFragment.mVideoPlayer != null) {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    // Flat theme adds 18 dp under the video; for example a height of 580 px at
                    // density 3 gives a width of 580 * 16 / 9 = 1031 and a height of 580 + 54 =
                    // 634.
                    VideoFragment.mVideoPlayer.setVideoSize(lp.height * 16 / 9, (lp.height) + (int) (18f * mDensity + 0.5f));
                } else {
                    VideoFragment.mVideoPlayer.setVideoSize(lp.height * 16 / 9, lp.height);
                }
            }
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationX(mOriginalWidth);
            // Delayed by 500 ms so the new params and scroll re-enable apply after the rotation
            // settles.
            new Handler().postDelayed(() -> {
                RelativeLayout.LayoutParams lp1;

                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    lp1 = new RelativeLayout.LayoutParams(lp.height * 16 / 9, (lp.height) + (int) (18f * mDensity + 0.5f));
                } else {
                    lp1 = new RelativeLayout.LayoutParams(lp.height * 16 / 9, lp.height);
                }
                mVideoFloatContainerForFavorite.setLayoutParams(lp1);
                mVideoFloatContainerForFavorite.setPadding(0, 0, 0, 0);
                mRecyclerView.setEnableScroll(true);
            }, 500);
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            HomeActivity.headerContent.setVisibility(View.VISIBLE);
        } else {/* landscape */
            if (VideoFragment.swipeLayoutVideoFragment != null) {
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
            }
            if (VideoFragment.swipeLayoutVideoFragment != null && VideoFragment.swipeLayoutVideoFragment.getOffset() != 0) {
                VideoFragment.swipeLayoutVideoFragment.animateReset();
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
            }
            VideoFragment.clipPlayerScreen = getString(R.string.playerScreenFull);
            orientationStatus = true;
            HomeActivity.headerContent.setVisibility(View.GONE);
            // Uses the device size from the utility class rather than the container's parent size.
            lp.height = utility.getDeviceHeight();
            lp.width = utility.getDeviceWidth();
            try {
                if (VideoFragment.mVideoPlayer != null) {
                    VideoFragment.mVideoPlayer.setVideoSize(lp.width, lp.height);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationX(0f);
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(0);
            mVideoFloatContainerForFavorite.setLayoutParams(lp);
            // Scrolling stays off until portrait re-enables it.
            mRecyclerView.setEnableScroll(false);
            if (getActivity() != null) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Derives orientation from the display size rather than the configuration; returns 0 when no
     * activity is attached.
     */
    private int getScreenOrientation() {
        int orientation = 0;
        if (getActivity() != null) {
            final Display display = getActivity().getWindowManager().getDefaultDisplay();
            // Equal width and height is reported as square, which the scroll listener treats like
            // portrait.
            if (display.getWidth() == display.getHeight()) {
                // square device
                orientation = Configuration.ORIENTATION_SQUARE;
            } else {
                // rotatable device
                if (display.getWidth() < display.getHeight()) {
                    orientation = Configuration.ORIENTATION_PORTRAIT;
                } else {
                    orientation = Configuration.ORIENTATION_LANDSCAPE;
                }
            }
        }
        return orientation;
    }

    /**
     * With init true it aligns the container with the tapped row; otherwise it offsets the resting
     * position by the current scroll delta. action 1 animates the move.
     */
    private void startMoveFloatContainer(boolean init, int action) {
        // A hidden container is not moved, so scrolling without a video does nothing here.
        if (mVideoFloatContainerForFavorite.getVisibility() != View.VISIBLE) return;

        float deltaY = 0;
        float destY;

        // Translations are zeroed first so the measured screen positions are the container's
        // untranslated ones.
        if (init) {
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(0f);
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationX(0f);
            // Calculate the truth of the location.
            final int[] playAreaPosition = new int[2];
            final int[] floatBarPosition = new int[2];
            RelativeLayout relativeLayout = (RelativeLayout) mCurrentPlayArea.getTag(R.string.videoClick);
            relativeLayout.getLocationOnScreen(playAreaPosition);
            mVideoFloatContainerForFavorite.getLocationOnScreen(floatBarPosition);
            // The row's video area is the view stored under the videoClick tag of the tapped
            // overlay; the offset is the vertical gap plus (int)-free 0.5 - 0.1 dp.
            deltaY = playAreaPosition[1] - floatBarPosition[1] + (-0.1f * mDensity + 0.5f);
            mOriginalHeight = deltaY;
            mOriginalWidth = playAreaPosition[0] - floatBarPosition[0];
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationX(mOriginalWidth);
        } else {
            deltaY = mMoveDeltaY;
        }
        // Example: from a rest of 250 px after scrolling 80 px down, mMoveDeltaY is -80 and destY
        // is 170; with init the base is not added.
        destY = deltaY + (!init ? mOriginalHeight : 0);
        // Value 1 snaps once to the target and then freezes further movement by switching to 3.
        if (breakingNewsRestrictionForScroll == 1) {
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(destY);
            breakingNewsRestrictionForScroll = 3;
        } else if (breakingNewsRestrictionForScroll != 3) {
            if (action == 1) {
                ViewAnimator.putOn(mVideoFloatContainerForFavorite).animate().translationY(destY);
            } else {
                ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(destY);
            }
        }

    }

    /**
     * Plays the video selected in onClick, either remotely or in a new VideoFragment; it does
     * nothing while the rotation permission dialog is shown.
     */
    public void loadingVideos() {
        if (((HomeActivity) activity).isRotationPermissionDialogShow()) {
            return;
        }
        // When the cast context reports state 4, local playback is stopped and the media is sent
        // to the remote player instead.
        if (AppController.getCastContext().getCastState() == 4) {
            fragmentContainer.setVisibility(View.VISIBLE);
            onCompletedVideos(true);
            castMediaOnRemote();
        } else {
            // Takes the asset at the position stored in videoPlayerModel; the request code 21 is
            // passed to the fragment unchanged.
            mItemsFragment = VideoFragment.newInstance(assetsFavoriteList.get(videoPlayerModel.getVideoPosition()), videoPlayerModel, 21);
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, mItemsFragment).commit();
                fragmentContainer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Sends the selected video with its thumbnail to the remote player.
     */
    public void castMediaOnRemote() {
        CastAudioVideo castAudioVideo = new CastAudioVideo(getContext());
        castAudioVideo.playOnRemoteMediaPlayer(videoPlayerModel, assetsFavoriteList.get(videoPlayerModel.getVideoPosition()).getThumbnail());
    }

    @Override
    public void onClick(View v) {
        // Video overlay tap: requires a connection, closes the row's swipe, stops audio, then
        // sizes and places the floating container over the row before loading the video.
        if (v.getId() == R.id.assets__videoOverLayOnTop) {
            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getResources().getString(R.string.errorInternetMessage), 0, this);
                return;
            }
            NewAssetModel tag = (NewAssetModel) v.getTag();
            SwipeLayout swipeLayoutClosed = (SwipeLayout) v.getTag(R.string.swipeClosed);
            // The row's swipe layout is stored on the overlay under the swipeClosed tag.
            if (swipeLayoutClosed != null) {
                swipeLayoutClosed.reset();
            }
            breakingNewsRestrictionForScroll = 0;
            // Stopping audio first also clears any earlier video fragment.
            stopPlayingMp3();

            // Example at density 3 with height 580: flat theme gives 1031 - 6 = 1025 px wide and
            // 580 + 54 = 634 px tall.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(((topVideoViewHeight * 16) / 9) - (int) (2f * mDensity + 0.5f), topVideoViewHeight + (int) (18f * mDensity + 0.5f));
                mVideoFloatContainerForFavorite.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((topVideoViewHeight * 16) / 9, topVideoViewHeight);
                mVideoFloatContainerForFavorite.setLayoutParams(lp);
            }
            v.setClickable(false);
            // A previous overlay is re-enabled and shown again so only the playing row hides its
            // thumbnail overlay.
            if (mCurrentPlayArea != null) {
                if (mCurrentPlayArea != v) {
                    mCurrentPlayArea.setClickable(true);
                    mCurrentPlayArea.setVisibility(View.VISIBLE);
                    mCurrentPlayArea = v;
                }
            } else {
                mCurrentPlayArea = v;
            }
            // The overlay hides so the floating video appears in its place.
            v.setVisibility(View.INVISIBLE);
            mVideoFloatContainerForFavorite.setVisibility(View.VISIBLE);
            // The row position comes from the tagPosition tag set during binding.
            mCurrentActiveVideoItem = (int) v.getTag(R.string.tagPosition);
            mCanTriggerStop = true;
            // The container must be visible and the play area set before this call, since it
            // measures both.
            startMoveFloatContainer(true, 0);
            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                mItemsFragment.stopVideoPlay();
            }
            fragmentContainer.removeAllViews();
            fragmentContainer.setVisibility(View.INVISIBLE);
            String buildURL = "";
            // Only these two counter values trigger the ad URL build.
            if (videoAdsNextCounter == 0 || videoAdsNextCounter == 112) {
                buildURL = buildAdsUlr();
                videoAdsNextCounter = 0;
            }
            if (tag != null) {
                // Flat theme passes a height 18 dp larger, matching the flat container size.
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    videoPlayerModel = new VideoPlayerModel(tag.getUuid(), tag.getResourceUrl(), tag.getTitle(),
                            buildURL, "fromFavoritePage", mCurrentActiveVideoItem, utility.getDeviceWidth(), topVideoViewHeight + (int) (18f * mDensity + 0.5f));
                } else
                    videoPlayerModel = new VideoPlayerModel(tag.getUuid(), tag.getResourceUrl(), tag.getTitle(),
                            buildURL, "fromFavoritePage", mCurrentActiveVideoItem, utility.getDeviceWidth(), topVideoViewHeight);
                // Loads only when the overlay carried an asset model.
                loadingVideos();
                FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + tag.getUuid(), tag.getTitle());
            }
        } else if (v.getId() == R.id.ivBackToTop) {
            // The button hides at once instead of waiting for the scroll listener.
            mRecyclerView.smoothScrollToPosition(0);
            ivScrollToTop.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.btnLogin) {
            // Flags on HomeActivity mark this as a login started from the favorites page.
            HomeActivity.isFromLoginSignupPage = true;
            HomeActivity.isSingleAssets = true;
            HomeActivity.isMenuLogin = false;
            String url = "https://www.news-site.example/tncms/auth/federated/?source=zallerio&return=" + activity.getApplication().getPackageName() + "://login";
            NewAssetModel myAssest = new NewAssetModel();
            myAssest.setUrl(url);
            Intent articleDetail_intent = new Intent(activity, ArticleDetailPage.class);
            articleDetail_intent.putExtra("assestModel", myAssest);
            articleDetail_intent.putExtra("setUpModel", setUpModel);
            articleDetail_intent.putExtra("search_location", "S");
            // The result, whatever its code, triggers a list refresh in onActivityResult.
            startActivityForResult(articleDetail_intent, Constants.FAVORITE_PAGE_REQUEST);
        }
    }

    /**
     * Audio focus changes are not acted on.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * Any returning activity causes a full reload, since favorites or login state may have
     * changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRefreshListData();
    }

    /**
     * Forwards a removal by position to the current adapter.
     */
    public void onItemDismiss(int position) {
        favoriteFeedListAdapter.onItemDismiss(position);
    }

    /**
     * Presenter failure replies are ignored.
     */
    @Override
    public void onFailedResponse(String message) {

    }

    /**
     * Presenter success replies are ignored; list data arrives through getFavList instead.
     */
    @Override
    public void onSuccessResponse(SavedItemModal modal) {

    }

    /**
     * Prepares a MediaPlayer on the thread pool and then toggles play or pause; one instance per
     * press, and the fragment keeps the latest in loadingAudioUrl.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadingAudioUrl extends AsyncTask<String, Void, String> {
        private String Url;
        private MediaPlayer mediaPlayer;
        private ImageView imagePlaypause;

        /**
         * Besides its own fields it rebinds the fragment's audioDuration and playPauseBtn to the
         * pressed row's views.
         */
        LoadingAudioUrl(String audioUrl, MediaPlayer mediaPlayers, TextView mp3Duration, ImageView playPauseBtn) {
            this.Url = audioUrl;
            this.mediaPlayer = mediaPlayers;
            audioDuration = mp3Duration;
            this.imagePlaypause = playPauseBtn;
            FavoritePageFragment.this.playPauseBtn = playPauseBtn;

        }

        @Override
        protected void onPreExecute() {
            utility.setDeviceVolume(getActivity());
            try {
                imagePlaypause.setBackgroundResource(R.drawable.pause_small);
                progressBarOnMp3.setVisibility(View.VISIBLE);
                if (FavoritePageFragment.this.playPauseBtn != null) {
                    FavoritePageFragment.this.playPauseBtn.setEnabled(false);
                }
            } catch (Exception e) {
                // nothing to do
            }
        }

        /**
         * Runs off the main thread because prepare blocks while buffering; failures set
         * gettingError and still continue to onPostExecute.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                gettingError = false;
                mediaPlayer.setDataSource(Url);
                mediaPlayer.prepare(); // might take long! (for buffering, etc)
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
            if (mediaPlayer != FavoritePageFragment.mediaPlayer) {
                mediaPlayer.release();
            }
        }

        /**
         * Runs on the main thread after prepare; a player that is already playing is paused
         * instead, which makes each press a play/pause toggle.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL
                audioTotalDuration.setText(new StringBuffer(utility.milliSecondsToTimer(mediaFileLengthInMilliseconds) + " " + getString(R.string.audioTxtMinute)));
                progressBarOnMp3.setVisibility(View.INVISIBLE);

                // A restart after sleep starts even if the player reports playing.
                if (!mediaPlayer.isPlaying() || sleepAfterResumeMp3) {
                    mediaPlayer.start();
                    sleepAfterResumeMp3 = false;
                    // The first start after a stop counts as play, later ones as resume.
                    if (!mp3ResumeFlag) {
                        try {
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPlay), audioTitle, 2, 1, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mp3ResumeFlag = true;
                    } else {
                        try {
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionResume), audioTitle, 2, 5, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Pausing shows the play icon again.
                    mediaPlayer.pause();
                    imagePlaypause.setBackgroundResource(R.drawable.play_small);
                    try {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPause), audioTitle, 2, 4, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Re-enables the button that onPreExecute disabled.
                if (playPauseBtn != null) {
                    playPauseBtn.setEnabled(true);
                }
                // Starts the once-per-second progress loop; it only re-schedules while the player
                // is playing.
                primarySeekBarProgressUpdater(mediaPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Binds favorites to cards, removes items locally or on the server, and handles audio play,
     * mute and player callbacks.
     */
    public class FavoriteFeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

        private ArrayList<NewAssetModel> assetsFavoriteList;

        FavoriteFeedListAdapter(ArrayList<NewAssetModel> assetsList) {
            this.assetsFavoriteList = assetsList;
            // A footer row is appended when there are more than two items and the last is not
            // already a footer; for example three items become four.
            if (assetsList.size() > 2) {
                if (assetsList.get(assetsList.size() - 1).getType() != null && !assetsList.get(assetsList.size() - 1).getType().equalsIgnoreCase("FOOTER")) {
                    NewAssetModel buildDummyAssets = new NewAssetModel();
                    buildDummyAssets.setType("FOOTER");
                    assetsList.add(buildDummyAssets);
                }
            }
        }

        /**
         * Removes the row at position, stopping its audio or video first; signed-in users remove
         * on the server, others from the local database.
         */
        void onItemDismiss(final int position) {
            try {
                // Audio is stopped only if this row's uuid matches the current audio guid.
                if (assetsFavoriteList.get(position).getUuid().equalsIgnoreCase(audioGuid)) {
                    stopPlayingMp3();
                }
                // The video is stopped and its container hidden only if this row is the active
                // one.
                if (mCurrentActiveVideoItem == position) {
                    if (VideoFragment.mVideoPlayer != null) {
                        VideoFragment.mVideoPlayer.stopPlayback();
                        mVideoFloatContainerForFavorite.setVisibility(View.GONE);
                        rotationOFF();
                    }
                }
                try {
                    // Blocks scroll teardown during the removal; it is cleared 500 ms later.
                    scrollStopForDelete = true;
                    googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), getString(R.string.analyticsActionRemove), assetsFavoriteList.get(position).getTitle());
                    FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assetsFavoriteList.get(position).getUuid(), "favorite_card_source");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Server removal needs a signed-in user and a non-empty asset type, converted
                    // to its plural form.
                    if (userId != null && !userId.equalsIgnoreCase("") && !assetsFavoriteList.get(position).getAssetType().equalsIgnoreCase("") && assetsFavoriteList.get(position).getAssetType() != null)
                        removeSaveList(position, userId, assetsFavoriteList.get(position).getUuid(), utility.getPluralAssetType(assetsFavoriteList.get(position).getAssetType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without a user the removal is immediate and local.
                if (userId == null || userId.equalsIgnoreCase("")) {
                    dataBaseHandler.deleteDataItem(assetsFavoriteList.get(position).getUuid());
                    // Bounds check guards against a position that is no longer valid after earlier
                    // removals.
                    if (position < assetsFavoriteList.size()) {
                        assetsFavoriteList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeRemoved(0, assetsFavoriteList.size());
                        notifyDataSetChanged();
                        // The empty message follows the database, not the adapter list, so a lone
                        // footer row does not count.
                        if (!dataBaseHandler.isFavoriteDataExist()) {
                            layoutFavoritesEmptyMessage.setVisibility(View.VISIBLE);
                            btnLogin.setVisibility(View.VISIBLE);
                        } else {
                            layoutFavoritesEmptyMessage.setVisibility(View.GONE);
                            btnLogin.setVisibility(View.GONE);
                        }
                        // After the rows shift, the floating video is re-aligned with its row if
                        // still playing.
                        new Handler().postDelayed(() -> {
                            if (mItemsFragment != null && mItemsFragment.isVideoPlaying()) {
                                startMoveFloatContainer(true, 0);
                                scrollStopForDelete = false;
                            }
                        }, 500);
                    }
                }
                // Clears the flag in every case, including server removals.
                new Handler().postDelayed(() -> scrollStopForDelete = false, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Server removal. The row is removed locally only after the server reports success, and
         * is found by its uuid, since the reply can arrive after other removals.
         */
        public void removeSaveList(final int position, String id, final String uuid, String assetType) {
            try {
                RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class)
                        .removeAssets(id, uuid, "editorial", assetType, System.currentTimeMillis())
                        .enqueue(new Callback<RemoveAssets>() {
                            @Override
                            public void onResponse(Call<RemoveAssets> call, Response<RemoveAssets> response) {
                                if (response.body() != null) {
                                    Log.e("AssetsList_Remove", "= " + response.body().getSuccess());
                                    if (response.body().getSuccess().equals(true)) {
                                        int idx = -1;
                                        for (int i = 0; i < assetsFavoriteList.size(); i++) {
                                            if (uuid.equalsIgnoreCase(assetsFavoriteList.get(i).getUuid())) {
                                                idx = i;
                                                break;
                                            }
                                        }
                                        if (idx >= 0) {
                                            assetsFavoriteList.remove(idx);
                                            notifyItemRemoved(idx);
                                            notifyItemRangeRemoved(0, assetsFavoriteList.size());
                                            notifyDataSetChanged();
                                            // An empty list or a list holding only the footer
                                            // shows the empty message; the login button stays
                                            // hidden either way.
                                            if (assetsFavoriteList.size() == 0) {
                                                btnLogin.setVisibility(View.GONE);
                                                layoutFavoritesEmptyMessage.setVisibility(View.VISIBLE);
                                            } else {
                                                layoutFavoritesEmptyMessage.setVisibility(View.GONE);
                                                btnLogin.setVisibility(View.GONE);
                                                if (assetsFavoriteList.size() == 1 && assetsFavoriteList.get(0).getType().equalsIgnoreCase("FOOTER")) {
                                                    layoutFavoritesEmptyMessage.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<RemoveAssets> call, Throwable t) {
                                Log.e("AssetsList_Remove", "= " + t.getMessage());
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only three holder kinds are bound: spacers are hidden, footers sized, and all content
         * cards go through setRecyclerData.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SpacerHolder) {
                ((SpacerHolder) holder).space.setVisibility(View.GONE);
            } else if (holder instanceof FooterHolder) {
                // Lists under five entries collapse the footer's ad view to zero height; otherwise
                // it gets 50 px.
                if (assetsFavoriteList.size() < 5) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    ((FooterHolder) holder).adView.setLayoutParams(layoutParams);
                    ((FooterHolder) holder).adView.setVisibility(View.GONE);
                    return;
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50);
                    ((FooterHolder) holder).adView.setLayoutParams(layoutParams);
                    ((FooterHolder) holder).adView.setVisibility(View.VISIBLE);
                }
            } else if (holder instanceof HeadlineWithPreviewViewHolder) {
                HeadlineWithPreviewViewHolder headlineWithPreviewViewHolder = (HeadlineWithPreviewViewHolder) holder;
                final NewAssetModel model = assetsFavoriteList.get(position);
                // Signed-in users get an article URL built from the uuid so sharing points to that
                // asset.
                if (userId != null && !userId.equalsIgnoreCase("")) {
                    model.setUrl("https://www.news-site.example/tncms/asset/editorial/" + model.getUuid());
                }
                // Sharing also closes an open swipe.
                headlineWithPreviewViewHolder.shareIcon.setOnClickListener(v -> {
                    utility.Share(v, model, activity);
                    if (headlineWithPreviewViewHolder.swipeLayout.getOffset() != 0)
                        headlineWithPreviewViewHolder.swipeLayout.animateReset();
                });

                // Collects the card's views into a CommonViewHolder so setRecyclerData can work
                // with any card layout.
                CommonViewHolder commonViewHolder = new CommonViewHolder();
                commonViewHolder.setViewHolder(headlineWithPreviewViewHolder);
                commonViewHolder.setSwipeLayout(headlineWithPreviewViewHolder.swipeLayout);
                commonViewHolder.setLlLeftSwipe(headlineWithPreviewViewHolder.llLeftSwipe);
                commonViewHolder.setLlRightSwipe(headlineWithPreviewViewHolder.llRightSwipe);
                commonViewHolder.setTvFavorite(headlineWithPreviewViewHolder.addToFavorite);
                commonViewHolder.setTvShare(headlineWithPreviewViewHolder.tvShare);
                commonViewHolder.setTvSource(headlineWithPreviewViewHolder.tvNewsSource);
                commonViewHolder.setTvTitle(headlineWithPreviewViewHolder.tvTitle);
                commonViewHolder.setIvFav(headlineWithPreviewViewHolder.favoriteIcon);
                commonViewHolder.setIvShare(headlineWithPreviewViewHolder.shareIcon);
                commonViewHolder.setAssetsImage(headlineWithPreviewViewHolder.headerImageView);
                commonViewHolder.setAssetFlagContainer(headlineWithPreviewViewHolder.assetFlagContainer);
                commonViewHolder.setTvFlagText(headlineWithPreviewViewHolder.tvFlagText);
                commonViewHolder.setImgAssetsIcon(headlineWithPreviewViewHolder.imgAssetsIcon);
                commonViewHolder.setBottomBar(headlineWithPreviewViewHolder.bottomBarLayout);
                setRecyclerData(assetsFavoriteList.get(position), position, commonViewHolder);
            }
        }

        @Override
        public int getItemCount() {
            return assetsFavoriteList.size();
        }

        /**
         * Maps the model type to a view type; link_photo is split by thumbnail orientation first,
         * and null or unknown types map to 1, which creates a spacer.
         */
        @Override
        public int getItemViewType(int position) {
            if (assetsFavoriteList.get(position).getType() != null &&
                    assetsFavoriteList.get(position).getType().equalsIgnoreCase("headline"))
                return Constants.HEADLINE_ITEM;
            else if (assetsFavoriteList.get(position).getType() != null &&
                    assetsFavoriteList.get(position).getType().equalsIgnoreCase("link_photo") && assetsFavoriteList.get(position).getThumbOrientation().equalsIgnoreCase("vertical"))
                return Constants.FEATURE_VERTICAL_ITEM;
            else if (assetsFavoriteList.get(position).getType() != null &&
                    assetsFavoriteList.get(position).getType().equalsIgnoreCase("link_photo") && assetsFavoriteList.get(position).getThumbOrientation().equalsIgnoreCase("square"))
                return Constants.FEATURE_VERTICAL_SQUARE_ITEM;
            else if (assetsFavoriteList.get(position).getType() != null &&
                    assetsFavoriteList.get(position).getType().equalsIgnoreCase("video"))
                return Constants.VIDEO_ITEM;
            else if (assetsFavoriteList.get(position).getType() != null &&
                    assetsFavoriteList.get(position).getType().equalsIgnoreCase("link_photo"))
                return Constants.LINKPHOTO_ITEM;
            else if (assetsFavoriteList.get(position).getType() != null &&
                    assetsFavoriteList.get(position).getType().equalsIgnoreCase("link"))
                return Constants.LINK_ITEM;
            else if (assetsFavoriteList.get(position).getType() != null &&
                    assetsFavoriteList.get(position).getType().equalsIgnoreCase("audio"))
                return Constants.AUDIO_ITEM;
            else if (assetsFavoriteList.get(position).getType() != null &&
                    assetsFavoriteList.get(position).getType().equalsIgnoreCase("FOOTER"))
                return Constants.FOOTER_ITEM;
            else
                return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view1;
            RecyclerView.ViewHolder viewHolder;
            // All content view types share one card layout, chosen by card theme.
            switch (viewType) {
                case Constants.VIDEO_ITEM:
                case Constants.LINKPHOTO_ITEM:
                case Constants.LINK_ITEM:
                case Constants.AUDIO_ITEM:
                case Constants.HEADLINE_ITEM:
                case Constants.FEATURE_VERTICAL_ITEM:
                case Constants.FEATURE_VERTICAL_SQUARE_ITEM:
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.headline_with_preview_flat, parent, false);
                    } else {
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.headline_with_preview_rounded, parent, false);
                    }
                    viewHolder = new HeadlineWithPreviewViewHolder(view1);
                    break;
                // View type 1 is the fallback for unknown types.
                case 1:
                    view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_line, parent, false);
                    viewHolder = new SpacerHolder(view1);
                    break;
                // Anything else, including the footer type, uses the footer layout.
                default:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_space, parent, false);
                    viewHolder = new FooterHolder(view2);
                    break;
            }
            return viewHolder;
        }

        /**
         * Fills a card from its model and wires swipe, tap, share, removal and audio controls;
         * getters for views not set on the CommonViewHolder may return null, which the checks
         * below allow.
         */
        private void setRecyclerData(final NewAssetModel model, final int position, final CommonViewHolder commonViewHolder) {
            SwipeLayout swipeLayout;
            LinearLayout llLeftSwipe;
            LinearLayout llRightSwipe;
            ImageView assetsImage;
            ImageView ivFav;
            ImageView playIcon;
            ImageView ivShare;
            TextView tvFavorite;
            TextView tvShare;
            TextView tvSource;
            TextView tvTitle;
            RelativeLayout videoContainer;
            CardView cvMainContainer;
            RecyclerView.ViewHolder viewHolder;
            RelativeLayout bottomBar;
            swipeLayout = commonViewHolder.getSwipeLayout();
            llLeftSwipe = commonViewHolder.getLlLeftSwipe();
            llRightSwipe = commonViewHolder.getLlRightSwipe();
            assetsImage = commonViewHolder.getAssetsImage();
            ivFav = commonViewHolder.getIvFav();
            playIcon = commonViewHolder.getPlayIcon();
            ivShare = commonViewHolder.getIvShare();
            tvFavorite = commonViewHolder.getTvFavorite();
            tvShare = commonViewHolder.getTvShare();
            tvSource = commonViewHolder.getTvSource();
            tvTitle = commonViewHolder.getTvTitle();
            videoContainer = commonViewHolder.getVideoContainer();
            cvMainContainer = commonViewHolder.getCvMainContainer();
            viewHolder = commonViewHolder.getViewHolder();
            bottomBar = commonViewHolder.getBottomBar();

            if (tvTitle != null) {
                try {
                    tvTitle.setText(model.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A missing accent-bar setting throws and is caught, leaving the bar as it was.
            try {
                if (model.getAccentBarEnable().equalsIgnoreCase(getString(R.string.actionEnabled))) {
                    bottomBar.setVisibility(View.VISIBLE);
                } else {
                    bottomBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bottomBar.setBackgroundColor(Color.parseColor("#cccccc"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bar is shown regardless of the setting checked above.
            bottomBar.setVisibility(View.VISIBLE);
            if (llLeftSwipe != null && llRightSwipe != null) {
                try {
                    llRightSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.favoritePageBGColor));
                    llLeftSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.favoritePageBGColor));
                    swipeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.favoritePageBGColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (commonViewHolder.getIvFavTop() != null) {
                commonViewHolder.getIvFavTop().setVisibility(View.VISIBLE);
            }
            try {
                ivFav.setColorFilter(ContextCompat.getColor(activity, R.color.favoritePageTextColor));
                ivShare.setColorFilter(ContextCompat.getColor(activity, R.color.favoritePageTextColor));
                tvFavorite.setTextColor(ContextCompat.getColor(activity, R.color.favoritePageTextColor));
                tvShare.setTextColor(ContextCompat.getColor(activity, R.color.favoritePageTextColor));
                if (tvTitle != null) {
                    tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.favoritePageTextColor));
                }
                tvSource.setTextColor(ContextCompat.getColor(activity, R.color.favoritePageTextColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Images load through Glide with a placeholder.
            if (assetsImage != null) {
                loadImageView(activity, model.getThumbnail(), assetsImage);
            }
            try {
                // Source line: source plus divider plus relative time when both exist and the time
                // text is non-empty, else whichever one is present, else the view is hidden.
                String sourceName;
                if (!model.getSource().isEmpty() && !model.getPubDate().isEmpty() &&
                        !utility.getPlayedBeforeInfoRecent(model.getPubDate()).equalsIgnoreCase("")) {
                    sourceName = model.getSource() + activity.getString(R.string.publisherAndPubDateDivider) + utility.getPlayedBeforeInfoRecent(model.getPubDate());
                } else if (!model.getSource().isEmpty()) {
                    sourceName = model.getSource();
                } else if (!model.getPubDate().isEmpty()) {
                    sourceName = utility.getPlayedBeforeInfoRecent(model.getPubDate());
                } else {
                    sourceName = "";
                }
                if (tvSource != null && !sourceName.equalsIgnoreCase("")) {
                    tvSource.setText(sourceName);
                } else {
                    tvSource.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The play icon only shows for video items; its tags carry what onClick needs to place
            // the floating video.
            if (playIcon != null) {
                if (model.getType().equalsIgnoreCase("video")) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
                try {
                    playIcon.setTag(model);
                    playIcon.setTag(R.string.tagPosition, position);
                    playIcon.setTag(R.string.tagPositionHeight, swipeLayout.getHeight());
                    playIcon.setTag(R.string.videoClick, videoContainer);
                    playIcon.setOnClickListener(FavoritePageFragment.this);
                    playIcon.setTag(R.string.thumbnailImage, cvMainContainer);
                    playIcon.setTag(R.string.swipeClosed, swipeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Setting auto resize height
            if (swipeLayout != null) {
                // Recycled cards may arrive half swiped, so they are reset before reuse.
                if (swipeLayout.getOffset() != 0) {
                    swipeLayout.animateReset();
                }
                // Matching card types get an explicit height equal to the inline video height,
                // plus 18 dp for the flat theme.
                if ((viewHolder instanceof VideoHolder && !setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) ||
                        ((viewHolder instanceof ImageHolder) && !setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) || (viewHolder instanceof FeatureVerticalCard)) {
                    swipeLayout.requestLayout();
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        swipeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight + (int) (18f * mDensity + 0.5f)));
                    } else {
                        swipeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight));
                    }
                }

                RecyclerView.ViewHolder finalViewHolder = viewHolder;
                // Detects a tap by comparing down and up points; returning false leaves the event
                // to the swipe layout.
                swipeLayout.setOnTouchListener((v, event) -> {
                    VideoFragment.isVideoSwiped = "false";
                    if (finalViewHolder instanceof LinkHolder || finalViewHolder instanceof ImageHolder || finalViewHolder instanceof FeatureVerticalCard || finalViewHolder instanceof HeadlineViewHolder || finalViewHolder instanceof HeadlineWithPreviewViewHolder) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                horizontalTouchPointStart = event.getX();
                                verticalTouchPointStart = event.getY();
                                break;

                            case MotionEvent.ACTION_UP:
                                horizontalTouchPointEnd = event.getX();
                                verticalTouchPointEnd = event.getY();
                                float horizontalMoveDifference = horizontalTouchPointEnd - horizontalTouchPointStart;
                                float verticalMoveDifference = verticalTouchPointEnd - verticalTouchPointStart;

                                // Movement under 20 px on both axes counts as a tap; for example
                                // dx 12 and dy -5 opens the article, dx 25 does not.
                                if ((horizontalMoveDifference > -20 && horizontalMoveDifference < 20) && (verticalMoveDifference > -20 && verticalMoveDifference < 20)) {
                                    String url = "https://www.news-site.example/tncms/asset/editorial/" + model.getUuid();
                                    HomeActivity.isSingleAssets = false;
                                    model.setUrl(url);
                                    Intent articleDetail_intent = new Intent(activity, ArticleDetailPage.class);
                                    articleDetail_intent.putExtra("assestModel", model);
                                    articleDetail_intent.putExtra("setUpModel", setUpModel);
                                    articleDetail_intent.putExtra("search_location", "S");
                                    // Saves the scroll position so the list returns there after
                                    // the article closes.
                                    addedPositionOnRecyclerView(mRecyclerView);
                                    try {
                                        // Signed-in users also get the opened article stored in
                                        // the local database.
                                        if (!userId.equalsIgnoreCase("") && userId != null) {
                                            dataBaseHandler.insertInToFavorite(model);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Started from the activity, so this fragment's
                                    // onActivityResult may not receive the result.
                                    activity.startActivityForResult(articleDetail_intent, Constants.FAVORITE_PAGE_REQUEST);
                                    FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + model.getUuid(), model.getTitle());

                                }
                                break;
                        }
                    }
                    return false;
                });

                swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
                    @Override
                    public void onBeginSwipe(SwipeLayout swipeLayout, boolean left) {
                        // Records the opening row so the scroll listener can close it once it
                        // scrolls away.
                        SwipeDataModel swipeDataModel = new SwipeDataModel();
                        swipeDataModel.setKey("KEY");
                        swipeDataModel.setPositionItem(position);
                        swipeDataModel.setSwipeLayout(swipeLayout);
                        swipeListClosedOpen.add(swipeDataModel);
                        ivFav.setImageResource(R.drawable.fav_add);
                        tvFavorite.setText(R.string.remove);
                    }

                    @Override
                    public void onSwipeClampReached(SwipeLayout swipeLayout, boolean left) {
                        // Analytics fire only when the clamp is reached on the left swipe.
                        if (left) {
                            try {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionRight), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assetsFavoriteList.get(position).getUuid(), "content_swipe");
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
                    public void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToLeft) {
                        try {
                            Log.e("swipe", "onRightStickyEdge " + moveToLeft);
                            // Analytics fire only when the right sticky edge is reached without
                            // moving left.
                            if (!moveToLeft) {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionLeft), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assetsFavoriteList.get(position).getUuid(), "content_swipe");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            try {
                // The favorite icon removes the row rather than toggling it.
                ivFav.setOnClickListener(view -> onItemDismiss(position));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Audio controls carry their views, URL, title, guid and position as tags so the click
            // handler can recover them without holding the view holder.
            if (viewHolder instanceof Mp3Holder) {
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(model.getResourceUrl());
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(R.string.audioTotalDuration, ((Mp3Holder) viewHolder).audioTotalDuration);
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(R.string.audioProgressBar, ((Mp3Holder) viewHolder).audioProgressBar);
                // The fragment's play button reference follows the last bound audio row.
                playPauseBtn = ((Mp3Holder) viewHolder).playPauseBtn;
                ((Mp3Holder) viewHolder).playPauseBtn.setOnClickListener(this);
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(R.string.mp3MediaPlayer, mediaPlayer);
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(R.string.mp3SeekBar, ((Mp3Holder) viewHolder).audioDuration);
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(R.string.mp3PlayPause, ((Mp3Holder) viewHolder).playPauseBtn);
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(R.string.mp3PlayerPosition, position);
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(R.string.audioSeekBar, ((Mp3Holder) viewHolder).audioSeekBar);
                ((Mp3Holder) viewHolder).ivSpeakerIcon.setTag(R.string.ivSpeakerIcon, ((Mp3Holder) viewHolder).ivSpeakerIcon);
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(R.string.mp3AudioTitle, model.getTitle());
                ((Mp3Holder) viewHolder).playPauseBtn.setTag(R.string.mp3AudioGuid, model.getUuid());

                ((Mp3Holder) viewHolder).playPauseBtn.setBackgroundResource(R.drawable.play_small);
                ((Mp3Holder) viewHolder).audioDuration.setText("");
                ((Mp3Holder) viewHolder).audioTotalDuration.setVisibility(View.INVISIBLE);
                ((Mp3Holder) viewHolder).audioDuration.setVisibility(View.INVISIBLE);

            }

        }


        /**
         * Handles the speaker mute toggle and the audio play/pause button.
         */
        @Override
        public void onClick(final View view) {
            int id = view.getId();

            // The speaker's plain tag is read as the podcast guid.
            if (id == R.id.ivSpeekerIcon) {
                String newPodcastGuid = view.getTag().toString();
                ImageView ivSpeakerIcon = (ImageView) view;
                // Mute only applies to the audio currently loaded.
                if (!audioGuid.equalsIgnoreCase(newPodcastGuid)) {
                    // Click on other podcasts
                    return;
                }
                // Mutes only while playing; in any other state the press unmutes.
                if (mediaPlayer != null && mediaPlayer.isPlaying() && !flagMp3Mute) {
                    flagMp3Mute = true;
                    mediaPlayer.setVolume(0, 0);
                    ivSpeakerIcon.setImageResource(R.drawable.speaker_off);
                } else if (mediaPlayer != null) {
                    ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                    flagMp3Mute = false;
                    mediaPlayer.setVolume(1, 1);
                }
            } else if (id == R.id.playPauseBtn) {
                // Keeps the screen on while audio is in use.
                stopSleepMode();
                String newAudioGuid = String.valueOf(view.getTag(R.string.mp3AudioGuid));
                // A different guid stops the current audio, which nulls the player and sends the
                // code into the new-player branch.
                if (!audioGuid.equalsIgnoreCase(newAudioGuid)) {
                    // click on other Audio
                    stopPlayingMp3();
                    ivSpeakerIcon = (ImageView) view.getTag(R.string.ivSpeakerIcon);
                }
                // String.valueOf turns a missing URL tag into "null", which is caught below.
                String audioUrl = String.valueOf(view.getTag());
                mp3URL = audioUrl;

                if (audioUrl.equalsIgnoreCase("") || audioUrl.equalsIgnoreCase("null")) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 0, FavoritePageFragment.this);
                    return;
                }
                mp3DataHolder = view;
                // A pending load is cancelled before starting another.
                if (loadingAudioUrl != null) {
                    loadingAudioUrl.cancel(true);
                }
                mCanTriggerStop = false;
                stopPlaybackImmediately();
                rotationOFF();
                // An existing player means the same audio, so a new load toggles play and pause.
                if (mediaPlayer != null) {
                    // same player start, stop functionality
                    loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar),
                            (ImageView) view.getTag(R.string.mp3PlayPause));
                    loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // New Podcast handling
                    if (!utility.checkInternetConnection()) {
                        utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 0, FavoritePageFragment.this);
                        return;
                    }
                    // Requests audio focus before creating the player.
                    turnOffBackGroundMusic();
                    stopPlayingMp3();
                    seekBarGlobal = (SeekBar) view.getTag(R.string.audioSeekBar);
                    audioTotalDuration = (TextView) view.getTag(R.string.audioTotalDuration);
                    audioDuration = (TextView) view.getTag(R.string.mp3SeekBar);
                    progressBarOnMp3 = (ProgressBar) view.getTag(R.string.audioProgressBar);
                    audioGuid = String.valueOf(view.getTag(R.string.mp3AudioGuid));
                    audioTitle = String.valueOf(view.getTag(R.string.mp3AudioTitle));
                    playPauseBtn = (ImageView) view.getTag(R.string.mp3PlayPause);
                    audioDuration.setVisibility(View.INVISIBLE);
                    audioTotalDuration.setVisibility(View.INVISIBLE);
                    // The static field holds the new player so every other method sees it.
                    FavoritePageFragment.mediaPlayer = new MediaPlayer();
                    FavoritePageFragment.mediaPlayer.setOnCompletionListener(this);
                    FavoritePageFragment.mediaPlayer.setOnBufferingUpdateListener(this);
                    FavoritePageFragment.mediaPlayer.setOnErrorListener(this);

                    // User seeking jumps to a percentage of the duration and, when offline and
                    // playing, shows the spinner and checks the connection again 15 s later.
                    seekBarGlobal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (mediaPlayer != null && fromUser) {
                                mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL
                                // Example: a 200000 ms track with progress 40 seeks to 200000 /
                                // 100 * 40 = 80000 ms.
                                int currentPosition = mediaFileLengthInMilliseconds / 100 * seekBar.getProgress();
                                mediaPlayer.seekTo(currentPosition);
                                if (!utility.checkInternetConnection()) {
                                    if (mediaPlayer.isPlaying()) {
                                        progressBarOnMp3.setVisibility(View.VISIBLE);
                                        seekHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                alertHandler.sendEmptyMessageAtTime(0, 0);
                                            }
                                        }, 15000);
                                    }
                                }
                            }
                        }
                    });

                    mp3Duration = (TextView) view.getTag(R.string.mp3SeekBar);
                    // The audio row's position becomes the active item, so scrolling it away stops
                    // the audio.
                    mCurrentActiveVideoItem = (int) view.getTag(R.string.mp3PlayerPosition);
                    mCanTriggerStop = true;
                    loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar), (ImageView) view.getTag(R.string.mp3PlayPause));
                    loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }

        /**
         * Buffer percentage is shown as secondary progress only below the bar's maximum and while
         * playing.
         */
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (percent < seekBarGlobal.getMax() && mp.isPlaying()) {
                seekBarGlobal.setSecondaryProgress(percent);
            }
        }

        /**
         * End of playback; an early end without a connection is handed to onError instead of being
         * counted as completion.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                gettingError = false;
                // Example: total 300 s and position 120 s while offline goes to onError with codes
                // 1 and 1.
                int totalDuration = mediaPlayer.getDuration() / 1000;
                int currentDuration = mediaPlayer.getCurrentPosition() / 1000;
                // Stopped early without a connection: treat as a playback error
                if (!utility.checkInternetConnection() && currentDuration < totalDuration) {
                    onError(mediaPlayer, 1, 1);
                    return;
                }
                handler.removeCallbacksAndMessages(null);
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionComplete), audioTitle, 2, 2, 1);
                isAudioCompleted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The player is reset but kept, so the next press reuses it through the
            // existing-player branch.
            mediaPlayer.reset();
            mp3ResumeFlag = false;
            try {
                seekBarGlobal.setProgress(0);
                playPauseBtn.setBackgroundResource(R.drawable.play_small);
                audioDuration.setVisibility(View.INVISIBLE);
                audioTotalDuration.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returning true marks the error as handled, so MediaPlayer does not also call
         * onCompletion.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // An error while playing stops audio and shows the connection error.
            if (mp.isPlaying()) {
                stopPlayingMp3();
                utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 0, FavoritePageFragment.this);
            } else if (!mp.isPlaying() && !utility.checkInternetConnection()) {
                mHandlerErrorForMp3.removeCallbacksAndMessages(null);
                progressBarOnMp3.setVisibility(View.VISIBLE);
                mHandlerErrorForMp3 = new Handler();
                seekHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alertHandler.sendEmptyMessageAtTime(0, 0);
                    }
                }, 3000);
            } else {
                // Otherwise a failed prepare shows the no-content dialog before stopping.
                if (gettingError) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 0, FavoritePageFragment.this);
                }
                stopPlayingMp3();
            }
            return true;
        }

        /**
         * Card holder for every content type; the thumbnail box is sized in code on the right
         * edge.
         */
        public class HeadlineWithPreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle, tvNewsSource, addToFavorite, tvShare, tvFlagText;
            public SwipeLayout swipeLayout;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public ImageView headerImageView, imgAssetsIcon, favoriteIcon, shareIcon, ivFavTop;
            public RelativeLayout mainLayout, mainLayoutHolder, bottomBarLayout;
            public CardView assetFlagContainer;

            public HeadlineWithPreviewViewHolder(View view) {
                super(view);

                tvTitle = view.findViewById(R.id.tv_headline_title);
                tvNewsSource = view.findViewById(R.id.tv_news_source);
                swipeLayout = view.findViewById(R.id.swipe_layout);
                shareIcon = view.findViewById(R.id.row_share_media);
                favoriteIcon = view.findViewById(R.id.row_favorite);
                llLeftSwipe = view.findViewById(R.id.left_swipe_view);
                llRightSwipe = view.findViewById(R.id.ll_right_swipe);
                addToFavorite = view.findViewById(R.id.addToFavorite);
                tvShare = view.findViewById(R.id.tvShare);
                mainLayoutHolder = view.findViewById(R.id.llMainHolder);
                bottomBarLayout = view.findViewById(R.id.bottomBarLayout);
                tvTitle.setTypeface(AppController.getInstance().latoRegular);
                tvNewsSource.setTypeface(AppController.getInstance().latoRegular);
                ivFavTop = view.findViewById(R.id.ivFavTop);
                assetFlagContainer = view.findViewById(R.id.cvFlagBackground);
                tvFlagText = view.findViewById(R.id.tvFlagText);
                headerImageView = view.findViewById(R.id.headerImageView);
                imgAssetsIcon = view.findViewById(R.id.imgAssetsIcon);
                imgAssetsIcon.setVisibility(View.GONE);
                RelativeLayout headerImageViewRR = view.findViewById(R.id.headerImageViewRR);
                // The dimension value is already in pixels and is not scaled by density again. For
                // example, 120 px gives 120 px wide and (120 * 9) / 16 = 67 px tall.
                int pxWidth = (int) (activity.getResources().getDimension(R.dimen._45sdp) + 0.5f);
                int pxHeight = (pxWidth * 9) / 16;
                try {
                    RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(pxWidth, pxHeight);
                    relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relParams.setMargins(0, 10, 10, 0);
                    headerImageViewRR.setLayoutParams(relParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Updates the audio position views and quartile analytics, re-scheduling itself every second while playing.
     *
     * @param primaryItemsPlayer the playing MediaPlayer.
     */
    private void primarySeekBarProgressUpdater(final MediaPlayer primaryItemsPlayer) {
        try {
            long currentPosition = primaryItemsPlayer.getCurrentPosition();
            String trackPlayerDuration = utility.milliSecondsToTimer(currentPosition);
            Handler mHandler = new Handler();
            // Displaying Total Duration time

            if (!audioTotalDuration.isShown() && primaryItemsPlayer.isPlaying()) {
                audioTotalDuration.setVisibility(View.VISIBLE);
                audioDuration.setVisibility(View.VISIBLE);
            }
            audioDuration.setText(new StringBuffer(trackPlayerDuration + " " + getString(R.string.audioTxtMinute)));
            try {
                // Quartile check: position / 10 divided by duration in seconds gives whole
                // percent, for example 30000 ms of 100000 ms gives 3000 / 100 = 30, which passes
                // the 25 check.
                long audioProgressDuration = (long) primaryItemsPlayer.getCurrentPosition() / 10;
                // A track shorter than one second divides by zero, which is caught and sends no
                // event.
                if (audioProgressDuration / (primaryItemsPlayer.getDuration() / 1000) >= 25) {
                    if (!flag25) {
                        flag25 = true;
                        Log.i("Audio===", "flag25 ===== ");

                        googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction25Complete), audioTitle, 2);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                long audioProgressDuration = (long) primaryItemsPlayer.getCurrentPosition() / 10;
                if (audioProgressDuration / (primaryItemsPlayer.getDuration() / 1000) >= 50) {
                    if (!flag50) {
                        flag50 = true;
                        Log.i("Audio===", "flag50 ===== ");

                        googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction50Complete), audioTitle, 2);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                long audioProgressDuration = (long) primaryItemsPlayer.getCurrentPosition() / 10;
                if (audioProgressDuration / (primaryItemsPlayer.getDuration() / 1000) >= 75) {
                    if (!flag75) {
                        flag75 = true;
                        Log.i("Audio===", "flag75 ===== ");
                        googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction75Complete), audioTitle, 2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Re-schedules itself after one second and updates the seek bar as a percentage of the
            // duration.
            if (primaryItemsPlayer.isPlaying()) {
                Runnable notification = () -> {
                    try {
                        primarySeekBarProgressUpdater(primaryItemsPlayer);
                        mediaFileLengthInMilliseconds = primaryItemsPlayer.getDuration(); // gets the song length in milliseconds from URL
                        seekBarGlobal.setProgress((int) (((float) primaryItemsPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // Updating progress bar
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                mHandler.postDelayed(notification, 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every update, so audio pauses once the screen is no longer interactive.
        pauseMp3(1);
    }

    /**
     * action 0 pauses whenever playing; action 1 pauses only when the screen is off. Both set
     * sleepHomeStatusMp3 so onResume can restart audio.
     */
    public void pauseMp3(int action) {
        try {
            if (mediaPlayer != null && action == 0) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPauseBtn.setBackgroundResource(R.drawable.play_small);
                    VideoFragment.sleepHomeStatusMp3 = true;
                }
            } else if (mediaPlayer != null && action == 1) {
                if (!utility.isScreenInteractive(activity)) {
                    mediaPlayer.pause();
                    playPauseBtn.setBackgroundResource(R.drawable.play_small);
                    VideoFragment.sleepHomeStatusMp3 = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // set screen rotation
    private void rotationOFF() {
        // Forces portrait, then locks the current orientation.
        try {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the shared player when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        killMediaPlayer();

    }

    /**
     * Releases without stop or reset and clears the static field so no later code uses the
     * released player.
     */
    private void killMediaPlayer() {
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

    /**
     * Asks for audio focus so other music pauses; a refusal only shows a toast.
     */
    private void turnOffBackGroundMusic() {
        try {
            if (getActivity() != null) {
                AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // The host activity is cast to the focus listener; if it does not implement
                    // it, the exception is caught and logged.
                    int result = audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) getActivity(),
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        Toast.makeText(getActivity(), getString(R.string.offBgMusicMsg), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "turnOffBackGroundMusic: unable to off background music");
        }

    }

    /**
     * Sets the keep-screen-on flag on the window; nothing in this class clears it.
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
     * Message 0 re-checks the connection: offline stops audio with an error dialog, and either way
     * the spinner is hidden.
     */
    private Handler alertHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    if (!utility.checkInternetConnection()) {
                        stopPlayingMp3();
                        utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 0, FavoritePageFragment.this);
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
     * Saves the first visible row and its top offset into the static fields; an empty list throws
     * on the null view and is caught.
     */
    private void addedPositionOnRecyclerView(RecyclerView recyclerView) {
        try {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            if (layoutManager != null) {
                verticalPositionOfRecycleView = layoutManager.findFirstVisibleItemPosition();
                View v = layoutManager.findViewByPosition((int) verticalPositionOfRecycleView);
                verticalOffSet = v.getTop();
                Log.e("update", "position " + verticalPositionOfRecycleView + "offset " + verticalOffSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing the fragment only logs an analytics event; audio keeps playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null) {
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPause), audioTitle, 2, 4, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stopping logs the position in whole seconds while a player exists.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            try {
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionStop), audioTitle, 2, 3, mediaPlayer.getCurrentPosition() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads any Glide-supported resource with a placeholder for loading and errors and full disk
     * caching.
     */
    private void loadImageView(Context context, Object resource, ImageView target) {
        try {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.place_holder).error(R.drawable.place_holder).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(resource).apply(options).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-button dialog using request code 1, handled by the dialog callbacks below.
     */
    private void showDialogWithTwoButton(String msg) {
        utility.showDialogWithTwoButton(this, getString(R.string.retry), getString(R.string.cancel),
                msg, 1);
    }

    /**
     * Retry reloads the video when online, or shows the same dialog again.
     */
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
        dialog.dismiss();
        if (requestCode == 1) {
            // top video
            if (utility.checkInternetConnection()) {
                loadingVideos();
            } else {
                showDialogWithTwoButton(getString(R.string.errorInternetMessage));
            }

        }
    }


    /**
     * Cancel stops the video.
     */
    @Override
    public void dialogRightButtonPressed(Dialog dialog, int requestCode) {
        dialog.dismiss();
        if (requestCode == 1) {
            //top videos
            stopVideoPlayer();
        }
    }

    /**
     * The OK dialog stops the video only for request code 1; this callback does not dismiss it.
     */
    @Override
    public void dialogOKButtonPressed(Dialog dialog, int requestCode) {
        if (requestCode == 1) {
            stopVideoPlayer();
        }
    }

    /**
     * Clearing also empties the adapter's list, since both refer to the same object.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        assetsFavoriteList.clear();
    }

    /**
     * Returns an empty string, so the player model carries an empty ad URL.
     */
    private String buildAdsUlr() {
        return "";
    }

    /**
     * Rebuilds the list from server or local data, restores the saved scroll position and updates
     * the empty message and login button.
     */
    private void onRefreshListData() {

        try {
            // A new list means the server replies merge into an empty list.
            assetsFavoriteList = new ArrayList<>();
            // Signed in: local favorites are uploaded first, then the server list fetched; results
            // arrive asynchronously through saveList.
            if ((userId != null && !userId.equalsIgnoreCase(""))) {
                btnLogin.setVisibility(View.INVISIBLE);
                // getFavoriteList is called on each pass; only rows with an asset type are
                // uploaded.
                for (int i = 0; i < dataBaseHandler.getFavoriteList().size(); i++) {
                    if (dataBaseHandler.getFavoriteList().get(i).getAssetType() != null && !dataBaseHandler.getFavoriteList().get(i).getAssetType().equalsIgnoreCase("")) {
                        addSaveList(userId, dataBaseHandler.getFavoriteList().get(i).getUuid(), utility.getPluralAssetType(dataBaseHandler.getFavoriteList().get(i).getAssetType()));
                    }
                }
                // Fetched right away too, so the list may show before uploads finish; each
                // successful upload fetches again.
                getFavList(userId);
                try {
                    if (setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                        tvFavoritesEmptyMsg.setText(activity.getString(R.string.favoritesEmptyLoginMsgLight), TextView.BufferType.SPANNABLE);
                    } else {
                        tvFavoritesEmptyMsg.setText(activity.getString(R.string.favoritesEmptyLoginMsg), TextView.BufferType.SPANNABLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvFavoritesEmptyMsg.setText(activity.getString(R.string.favoritesEmptyLoginMsg), TextView.BufferType.SPANNABLE);
                }
            } else {
                // Signed out: the login-display setting decides between showing a styled login
                // button and showing the login hint text.
                tvFavoritesEmptyMsg.setText(activity.getString(R.string.favoritesEmptyMsg), TextView.BufferType.NORMAL);
                // The setting must be exactly "true", ignoring case; "null", empty or anything
                // else takes the hint-text branch.
                if (!setUpModel.getLoginDisplay().equalsIgnoreCase("null") && !setUpModel.getLoginDisplay().equals("")
                        && setUpModel.getLoginDisplay().equalsIgnoreCase("true")) {
                    try {
                        if (setUpModel.getHeaderTextColor() != null && setUpModel.getHeaderTextColor().equalsIgnoreCase("light")) {
                            btnLogin.setTextColor(ContextCompat.getColor(activity, R.color.applicationLightTextColor));
                        } else {
                            btnLogin.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        btnLogin.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
                    }
                    try {
                        int color = Color.parseColor(setUpModel.getHeaderColor());
                        btnLogin.setBackgroundColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                        btnLogin.setBackgroundColor(ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
                    }
                } else {
                    try {
                        if (setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                            tvFavoritesEmptyMsg.setText(activity.getString(R.string.favoritesEmptyLoginMsgLight), TextView.BufferType.SPANNABLE);
                        } else {
                            tvFavoritesEmptyMsg.setText(activity.getString(R.string.favoritesEmptyLoginMsg), TextView.BufferType.SPANNABLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvFavoritesEmptyMsg.setText(activity.getString(R.string.favoritesEmptyLoginMsg), TextView.BufferType.SPANNABLE);
                    }
                }
                try {
                    assetsFavoriteList = new ArrayList<>();
                    // The database list is bound directly, replacing the empty list.
                    assetsFavoriteList = dataBaseHandler.getFavoriteList();
                    callingAssetsDeedList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A saved position within the list is restored with its offset; a larger one scrolls
            // to the last row.
            if (verticalPositionOfRecycleView <= assetsFavoriteList.size()) {
                setVerticalRecycleViewPosition(mRecyclerView, 0);
            } else {
                setVerticalRecycleViewPosition(mRecyclerView, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty state follows the database; signed-out users without the login setting get no
        // button, while signed-in users or an enabled setting show it.
        if (!dataBaseHandler.isFavoriteDataExist()) {
            layoutFavoritesEmptyMessage.setVisibility(View.VISIBLE);
            if (setUpModel.getLoginDisplay().equalsIgnoreCase("null") || setUpModel.getLoginDisplay().equals("") || !setUpModel.getLoginDisplay().equalsIgnoreCase("true")) {
                if (userId == null || userId.equalsIgnoreCase("")) {
                    btnLogin.setVisibility(View.GONE);
                } else {
                    btnLogin.setVisibility(View.VISIBLE);
                }
            } else {
                btnLogin.setVisibility(View.VISIBLE);
            }
        } else {
            layoutFavoritesEmptyMessage.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
        }
    }

    /**
     * action 0 restores the saved position and offset; any other value scrolls to the last row.
     */
    private void setVerticalRecycleViewPosition(RecyclerView recycleView, int action) {
        try {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recycleView.getLayoutManager());
            if (layoutManager != null) {
                if (action == 0) {
                    layoutManager.scrollToPositionWithOffset((int) verticalPositionOfRecycleView, (int) verticalOffSet);

                } else {
                    layoutManager.scrollToPositionWithOffset(assetsFavoriteList.size() - 1, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
