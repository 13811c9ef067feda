/*
 * Shows the user's saved articles in a RecyclerView and plays their video and audio inline. When
 * the signup preferences hold a user id, each locally saved item is uploaded with addSaveList, the
 * server's saved lists are fetched by getFavList, and each list reply is merged into
 * assetsFavoriteList by saveList, which then sets a new adapter; without an id the rows come only
 * from DataBaseHandler. Tapping a video row floats a VideoFragment inside
 * mVideoFloatContainerForFavorite over that row, and the scroll listener moves the container with
 * the list and stops playback once the row leaves the screen. Audio rows share the static
 * mediaPlayer, which LoadingAudioUrl prepares off the main thread and the adapter drives through
 * its click and player callbacks.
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
import com.google.android.gms.cast.framework.CastState;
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
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;
import com.zallerio.basecode.view.tabactivity.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Serves as the click listener for the video overlay, scroll-to-top and login buttons. It receives
 * the dialog button callbacks, where typeFlow 1 means the video retry or no-content dialog. It is
 * also the view given to FavouritePresenterImpl, whose two callbacks are left empty here.
 */
public class FavoritePageFragment extends Fragment implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, DialogButtonPressResponse, FavouritePresenterImpl.FavoriteView {
    /**
     * Passed as the what code when onCompletion hands an early, offline end of audio to onError.
     */
    private final int PLAYER_ERROR = 1;          //Video player error

    private final String TAG = "Favorite";

    private FrameLayout fragmentContainer;

    private SetUpModel setUpModel;
    private ArrayList<NewAssetModel> assetsFavoriteList;
    private RelativeLayout mVideoFloatContainerForFavorite; // Video Layout
    private View mCurrentPlayArea; // video view containing the thumbnail
    /**
     * Adapter position of the row that owns the current video or audio, or -1 before anything has
     * played. onScrolled compares it with the visible range to decide when to stop playback.
     */
    private int mCurrentActiveVideoItem = -1;
    private VideoFragment mItemsFragment;

    /**
     * mOriginalHeight is the float container's Y translation that lines it up with the playing row
     * at the last scroll rest. mOriginalWidth is the matching X offset. mMoveDeltaY is the negated
     * scroll distance since that rest.
     */
    private float mOriginalHeight;
    private float mOriginalWidth;
    private float mMoveDeltaY;

    /**
     * When false, onScrolled does not tear down playback for an off-screen row. A video or audio
     * start sets it to true, and each stop sets it back to false.
     */
    private boolean mCanTriggerStop = true;

    /**
     * Read by startMoveFloatContainer and onScrolled. A value of 1 makes the next move jump into
     * place and then locks the value at 3. At 3 the container stays put and scrolling does not
     * stop the video. Any other value lets the container follow the scroll. A video click resets
     * it to 0.
     */
    private int breakingNewsRestrictionForScroll = 0;
    //0 = No Breaking News player , 1 = BN player not stopped but scrolls, 3 = BN player not stopped not scrolls

    private float mDensity;
    /**
     * Touch coordinates recorded on ACTION_DOWN and ACTION_UP by a row's touch listener, used to
     * tell a tap from a swipe.
     */
    private float horizontalTouchPointStart;
    private float horizontalTouchPointEnd;
    private float verticalTouchPointStart;
    private float verticalTouchPointEnd;
    /**
     * Height of a 16:9 frame at the screen width, less 9 dp. It is computed in
     * settingVideoConfiguration and sizes both the float container and the fixed-height rows.
     */
    private int topVideoViewHeight;
    private LinearLayoutManager mLayoutManager;
    private DisableRecyclerView mRecyclerView;
    private Button ivScrollToTop;
    private RelativeLayout layoutFavoritesEmptyMessage;
    private TextViewWithImages tvFavoritesEmptyMsg;
    private Activity activity;
    private Button btnLogin;
    private String userId;
    private SharedPreferences sharedPref;
    private FavouritePresenter presenter;
    private ArrayList<SavedResult> favoriteList;
    /**
     * True while the player is full screen in landscape; onScrolled ignores scroll events while it
     * is set.
     */
    private boolean orientationStatus;


    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Static, so every instance shares it. initiateComponent replaces it on each view creation,
     * and the adapter callbacks use whichever handler was assigned last.
     */
    private static DataBaseHandler dataBaseHandler;
    private UtilityClass utility;
    private FavoriteFeedListAdapter favoriteFeedListAdapter;
    private VideoPlayerModel videoPlayerModel;


    /**
     * Starts at 112, which the check in onClick treats the same as 0.
     */
    private int videoAdsNextCounter = 112;
    /**
     * Each flag is set once its quartile of the current audio has been reported, so
     * primarySeekBarProgressUpdater logs each quartile at most once.
     */
    private boolean flag25 = false;
    private boolean flag50 = false;
    private boolean flag75 = false;

    /**
     * False until the first start of a track has been logged as a play; later starts log a resume
     * instead. stopPlayingMp3 and onCompletion set it back to false.
     */
    private boolean mp3ResumeFlag = false;
    /**
     * Set by onResume when it reloads audio that pauseMp3 stopped while the screen was off. This
     * makes onPostExecute start playback instead of treating the load as a pause toggle.
     */
    private boolean sleepAfterResumeMp3 = false;
    /**
     * Set when a track plays to the end; stopPlayingMp3 then skips its stop analytics event.
     */
    private boolean isAudioCompleted = false;

    /**
     * One player shared by the whole class through a static field; null means no audio is loaded.
     * It is created in the adapter's click handler and cleared in stopPlayingMp3 and
     * destroyMediaPlayer.
     */
    public static MediaPlayer mediaPlayer;
    private int mediaFileLengthInMilliseconds;
    /**
     * Its pending callbacks are removed by stopPlayingMp3, onCompletion and destroyMediaPlayer.
     */
    private final Handler handler = new Handler();
    private SeekBar seekBarGlobal;
    private boolean flagMp3Mute = false;
    private ImageView playPauseBtn, ivSpeakerIcon;
    private TextView mp3Duration, audioDuration, audioTotalDuration;
    private ProgressBar progressBarOnMp3;
    private View mp3DataHolder;
    /**
     * The load currently pending or running; every new load cancels the previous one first.
     */
    private LoadingAudioUrl loadingAudioUrl;
    /**
     * Set by doInBackground when setDataSource or prepare throws. onError reads it to decide
     * whether to show the no-content dialog.
     */
    private boolean gettingError = false;
    /**
     * mp3URL is the last tapped audio URL, which onResume needs to reload after sleep. audioGuid
     * identifies the playing row, so a tap on a different row stops the current track first.
     */
    private String mp3URL = "", audioTitle = "", audioGuid = "";
    private Handler mHandlerErrorForMp3 = new Handler();
    /**
     * Rows whose swipe has begun; onScrolled closes the entries that scroll out of view and drops
     * them from the list.
     */
    private ArrayList<SwipeDataModel> swipeListClosedOpen = new ArrayList<>();
    /**
     * True for a short time after a row is dismissed. While set, the list shifting under the
     * removed row does not stop the playing video.
     */
    private boolean scrollStopForDelete = false;
    /**
     * Leaves the arguments bundle empty. The setup model is handed over through the field instead,
     * and its card theme is set to flat on that same model object before the fragment is returned.
     */
    public static FavoritePageFragment newInstance(SetUpModel setUpModel) {
        Bundle args = new Bundle();
        FavoritePageFragment fragment = new FavoritePageFragment();
        fragment.setArguments(args);
        fragment.setUpModel = setUpModel;
        setUpModel.setCardTheme("flat");
        return fragment;
    }

    /**
     * Runs the delayed offline checks that the seek listener and onError post; stopPlayingMp3
     * clears it.
     */
    private Handler seekHandler = new Handler();

    /**
     * Computes topVideoViewHeight as 9/16 of the screen width minus 9 dp rounded to pixels. For
     * example, a 1080-pixel width at density 3 gives 9720 / 16 = 607, minus (int) 27.5 = 27, so
     * 580. It must run after initiateComponent has set mDensity.
     */
    private void settingVideoConfiguration() {
        if (getActivity() != null) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point screenSize = new Point();
                display.getSize(screenSize);      // Getting Device Height and Width

                int screenWidth = screenSize.x;
                topVideoViewHeight = ((screenWidth * 9) / 16) - ((int) (9 * mDensity + 0.5f));
                display.getSize(screenSize);      // Getting Device Height and Width
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Constants.pageType = Constants.FAVORITE_PAGE;
        if (mItemsFragment == null && mediaPlayer == null) {
            onRefreshListData();
        }
        // Audio that pauseMp3 stopped while the screen was off is reloaded on the same player. A
        // blank mp3URL means no track was ever chosen, so there is nothing to resume.
        if (mediaPlayer != null && VideoFragment.sleepHomeStatusMp3) {
            if (mp3URL.equalsIgnoreCase("")) {
                return;
            }
            VideoFragment.sleepHomeStatusMp3 = false;
            sleepAfterResumeMp3 = true;
            if (loadingAudioUrl != null)
                loadingAudioUrl.cancel(true);
            // The row's views were kept as tags on the play button that mp3DataHolder holds.
            seekBarGlobal = (SeekBar) mp3DataHolder.getTag(R.string.audioSeekBar);
            // Any video is stopped first so only the audio plays, and scrolling will not trigger
            // another stop.
            mCanTriggerStop = false;
            stopPlaybackImmediately();
            if (mediaPlayer != null) {
                loadingAudioUrl = new LoadingAudioUrl(mp3URL, mediaPlayer, (TextView) mp3DataHolder.getTag(R.string.mp3SeekBar),
                        (ImageView) mp3DataHolder.getTag(R.string.mp3PlayPause));
                loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Uploads one locally saved item to the server list. When the reply reports success true, the
     * local copy is deleted from the database and the whole server list is fetched again, so each
     * uploaded item triggers its own getFavList. A null body or a failed call leaves the local
     * copy in place.
     */
    private void addSaveList(String userId, String assetsID, String assetType) {
        try {
            Retrofit getResponse = RetrofitClientInstance.getRetrofitSetMarkerInstance();

            RetrofitGetData methodRequestInterface = getResponse.create(RetrofitGetData.class);

            Call<RemoveAssets> call = methodRequestInterface.addAssets(userId, assetsID, "editorial", assetType, System.currentTimeMillis());

            call.enqueue(new Callback<RemoveAssets>() {
                @Override
                public void onResponse(Call<RemoveAssets> call, Response<RemoveAssets> response) {
                    if (response.body() == null) {
                        return;
                    }
                    Log.e("AssetsList_Add", "= " + response.body().getSuccess());
                    if (response.body().getSuccess().equals(true)) {
                        if (dataBaseHandler != null) {
                            dataBaseHandler.deleteDataItem(assetsID);
                        }
                        getFavList(userId);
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
     * Rebuilds the list for the current sign-in state. Signed in: each local item with a non-blank
     * asset type is uploaded, the server list is requested, and the rows arrive later through
     * saveList. Signed out: the login button gets the header colors and the rows come straight
     * from the database. After either path, the saved scroll position is restored and the empty
     * state is set from the database.
     */
    private void onRefreshListData() {
        try {
            assetsFavoriteList = new ArrayList<>();

            if (userId != null && (!userId.equalsIgnoreCase(""))) {
                btnLogin.setVisibility(View.INVISIBLE);
                ArrayList<NewAssetModel> assetsFavoriteListNew = new ArrayList<>();
                assetsFavoriteListNew = dataBaseHandler.getFavoriteList();
                for (int i = 0; i < assetsFavoriteListNew.size(); i++) {
                    if (assetsFavoriteListNew.get(i).getAssetType() != null && !assetsFavoriteListNew.get(i).getAssetType().equalsIgnoreCase("")) {
                        // The server call takes the plural form of the asset type.
                        String postType = utility.getPluralAssetType(assetsFavoriteListNew.get(i).getAssetType());
                        addSaveList(userId, assetsFavoriteListNew.get(i).getUuid(), postType);
                    }
                }
                getFavList(userId);
                try {
                    // A light background text color selects the light variant of the message. Any
                    // other value, or an exception, falls back to the dark one.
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
                tvFavoritesEmptyMsg.setText(activity.getString(R.string.favoritesEmptyMsg), TextView.BufferType.NORMAL);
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
                    // Color.parseColor throws for a null or malformed header color, which falls
                    // back to the default background color.
                    btnLogin.setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                    btnLogin.setBackgroundColor(ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
                }


                try {


                    assetsFavoriteList = new ArrayList<>();
                    assetsFavoriteList = dataBaseHandler.getFavoriteList();

                    callingAssetsDeedList();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // A saved position within the list size restores the saved row and offset; a larger
            // one jumps to the last row. In the signed-in branch the list is still empty here, so
            // only a saved position of 0 takes the restore path.
            if (FavoritePageFragment.verticalPositionOfRecycleView <= assetsFavoriteList.size()) {
                setVerticalRecycleViewPosition(FavoritePageFragment.this.mRecyclerView, 0);
            } else {
                setVerticalRecycleViewPosition(FavoritePageFragment.this.mRecyclerView, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The empty state follows the local database only. Signed-in users see the message without
        // the login button; signed-out users see both.
        if (!dataBaseHandler.isFavoriteDataExist()) {
            layoutFavoritesEmptyMessage.setVisibility(View.VISIBLE);
            if (userId != null && (!userId.equalsIgnoreCase(""))) {
                btnLogin.setVisibility(View.GONE);
            } else {
                btnLogin.setVisibility(View.VISIBLE);
            }
        } else {
            layoutFavoritesEmptyMessage.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
        }

    }

    /**
     * Static, so the values outlive the fragment instance while an article is open.
     * addedPositionOnRecyclerView writes both.
     */
    private static float verticalPositionOfRecycleView;
    private static float verticalOffSet;

    /**
     * posFlow 0 scrolls the saved row back to its saved top offset. For example, row 4 with offset
     * -120 puts row 4 120 pixels above the top edge, where it was before. Any other value scrolls
     * to the last row.
     */
    private void setVerticalRecycleViewPosition(RecyclerView mRecyclerView, int posFlow) {
        try {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
            if (layoutManager != null) {
                if (posFlow == 0) {
                    layoutManager.scrollToPositionWithOffset((int) verticalPositionOfRecycleView, (int) verticalOffSet);
                } else {
                    layoutManager.scrollToPositionWithOffset(assetsFavoriteList.size() - 1, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares the default display's width and height: 1 for portrait, 2 for landscape, 3 for a
     * square display, and 0 when there is no activity.
     */
    private int getScreenOrientation() {
        int orientation = 0;
        if (getActivity() != null) {
            Display getOrient = getActivity().getWindowManager().getDefaultDisplay();
            if (getOrient.getWidth() == getOrient.getHeight()) {
                orientation = 3;
            } else if (getOrient.getWidth() < getOrient.getHeight()) {
                orientation = 1;
            } else {
                orientation = 2;
            }
        }
        return orientation;
    }

    /**
     * Has no body, so the calls to it around playback changes do nothing.
     */
    private void rotationOFF() {
    }

    /**
     * Returns an empty string; onClick passes the result as the ad URL of the VideoPlayerModel.
     */
    private String buildAdsUlr() {
        return "";
    }


    /**
     * Positions the floating video container over the playing row, doing nothing if the container
     * is hidden. With withAni, the translation is cleared, the on-screen distance from the
     * container to the row's video layout is measured, and it is stored as mOriginalHeight and
     * mOriginalWidth. Without it, the offset is mMoveDeltaY plus the stored mOriginalHeight. For
     * example, a baseline of 400 after scrolling 150 pixels down gives -150 + 400 = 250.
     */
    private void startMoveFloatContainer(boolean withAni, int flowType) {
        if (mVideoFloatContainerForFavorite.getVisibility() != View.VISIBLE) {
            return;
        }

        float translateBy = 0;
        if (withAni) {
            // Translations are cleared before measuring, so getLocationOnScreen reports the
            // untranslated position and the difference is the full offset.
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(0);

            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationX(0);

            int[] videoItemLocation = new int[2];
            int[] floatContainerLocation = new int[2];

            // The play area carries its row's video layout as a tag, so mCurrentPlayArea must be
            // set before this runs with animation.
            RelativeLayout videoLayout = (RelativeLayout) mCurrentPlayArea.getTag(R.string.videoClick);
            videoLayout.getLocationOnScreen(videoItemLocation);
            mVideoFloatContainerForFavorite.getLocationOnScreen(floatContainerLocation);

            float itemYPointImage = videoItemLocation[1];
            float floatYPoint = floatContainerLocation[1];
            // Adds -0.1 dp plus half a pixel; at density 3 that is +0.2 pixels.
            translateBy = (itemYPointImage - floatYPoint) + (-0.1f * mDensity + 0.5f);
            mOriginalHeight = translateBy;

            float itemXPointImage = videoItemLocation[0];
            float floatXPoint = floatContainerLocation[0];
            mOriginalWidth = (itemXPointImage - floatXPoint);

            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationX(mOriginalWidth);

        } else {
            translateBy = mMoveDeltaY;
        }

        // Adds nothing with animation, since translateBy already holds the full offset; otherwise
        // adds the baseline.
        translateBy += (withAni ? 0 : mOriginalHeight);

        // State 1 jumps once and then locks at 3; state 3 never moves. Any other state animates
        // when flowType is 1 and jumps otherwise. Every caller in this class passes 0.
        if (breakingNewsRestrictionForScroll == 1) {
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(translateBy);
            breakingNewsRestrictionForScroll = 3;
        } else if (breakingNewsRestrictionForScroll != 3) {
            if (flowType == 1) {
                ViewAnimator.putOn(mVideoFloatContainerForFavorite).animate().translationY(translateBy);
            } else {
                ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(translateBy);
            }
        }

    }


    public FavoritePageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

        try {
            presenter = new FavouritePresenterImpl(this);
            // With no activity this line throws and the exception is caught, leaving the presenter
            // set and userId null.
            sharedPref = activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);    // Getting the user Data
            userId = sharedPref.getString("signup_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inflater.inflate(R.layout.favorite_page, container, false);
    }

    /**
     * Handles a video that ended without playing. With isChromeCast, the local player is torn
     * down. Otherwise an offline device gets a retry/cancel dialog, shown only while a
     * VideoFragment exists. An online device gets a single-button no-content dialog with typeFlow
     * 1, whose OK stops the player.
     */
    public void onCompletedVideos(boolean isChromeCast) {

        if (isChromeCast) {
            stopVideoPlayer();
        } else {

            if (!utility.checkInternetConnection()) {
                if (mItemsFragment != null) {
                    /*Internet is not Available*/
                    showDialogWithTwoButton(getString(R.string.errorInternetMessage));
                }
            } else {
                /*Resource Not Found*/
                utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 1, this);
            }
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initiateComponent(view);
        // Scrolls to the top after a delay, once the first layout has happened.
        setFirstScrollPosition();
        settingVideoConfiguration();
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
     * Fetches the ids of the user's saved lists, then requests each list separately. Each list
     * reply is handed to saveList on the main thread, so rows arrive in as many steps as there are
     * lists, in reply order.
     */
    private void getFavList(String userId) {
        try {
            Retrofit getResponse = RetrofitClientInstance.getRetrofitSetMarkerInstance();
            RetrofitGetData methodRequestInterface = getResponse.create(RetrofitGetData.class);
            Call<SavedListModal> call = methodRequestInterface.getSavedList(userId, System.currentTimeMillis());
            call.enqueue(new Callback<SavedListModal>() {
                @Override
                public void onResponse(Call<SavedListModal> call, Response<SavedListModal> response) {
                    if (response.body() == null) {
                        return;
                    }
                    Log.e("savedList", "= " + response.body().getSuccess());
                    for (int i = 0; i < response.body().getResults().size(); i++) {
                        Retrofit getResponse = RetrofitClientInstance.getRetrofitSetMarkerInstance();
                        RetrofitGetData methodRequestInterface = getResponse.create(RetrofitGetData.class);
                        Call<SavedItemModal> callGetList = methodRequestInterface.getSaveList(userId, response.body().getResults().get(i), System.currentTimeMillis());
                        callGetList.enqueue(new Callback<SavedItemModal>() {
                            @Override
                            public void onResponse(Call<SavedItemModal> call, Response<SavedItemModal> response) {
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
     * Merges one server list into assetsFavoriteList. favoriteList is replaced by this reply's
     * results. Each result whose id is not already a row becomes a new NewAssetModel, the list is
     * sorted newest first, and a new adapter is set. A reply with no results only hides the login
     * button; a null modal throws and the exception is caught.
     */
    private void saveList(SavedItemModal modal) {

        favoriteList = new ArrayList<>();
        btnLogin.setVisibility(View.INVISIBLE);
        try {

            if (modal.getResults().size() > 0) {
                for (int i = 0; i < modal.getResults().size(); i++) {
                    favoriteList.add(modal.getResults().get(i));
                }
            }
            if (favoriteList.size() > 0) {

                for (int i = 0; i < favoriteList.size(); i++) {
                    String assetTyp = favoriteList.get(i).getType().equalsIgnoreCase("video")
                            && favoriteList.get(i).getType().equalsIgnoreCase("audio")
                            && favoriteList.get(i).getType().equalsIgnoreCase("link")
                            ? favoriteList.get(i).getType() : "link_photo";
                    boolean iscontains = false;
                    // Matching ignores case, so an id that is already a row, from the database or
                    // an earlier reply, is not added a second time.
                    for (int j = 0; j < assetsFavoriteList.size(); j++) {
                        if (favoriteList.get(i).getId().equalsIgnoreCase(assetsFavoriteList.get(j).getUuid())) {
                            iscontains = true;
                            break;
                        }
                    }
                    if (!iscontains) {
                        NewAssetModel assetsModal = new NewAssetModel(favoriteList.get(i).getId(), favoriteList.get(i).getTitle(),
                                assetTyp, "", favoriteList.get(i).getUpdateTime(), "", "",
                                favoriteList.get(i).getPreviewUrl(), "", "", "", "", "", "", "", favoriteList.get(i).getType());
                        assetsFavoriteList.add(assetsModal);
                    }
                }
                try {
                    // Sorts newest first by comparing pubDate strings. An exception from the
                    // comparator, such as one from an item without a date, is caught and the merge
                    // continues.
                    Collections.sort(assetsFavoriteList, (o1, o2) -> o2.getPubDate().compareTo(o1.getPubDate()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (favoriteList.size() > 0) {
                    layoutFavoritesEmptyMessage.setVisibility(View.INVISIBLE);
                } else {
                    layoutFavoritesEmptyMessage.setVisibility(View.VISIBLE);
                }

                // Each reply builds a fresh adapter over the shared list; the adapter's
                // constructor appends a footer when one is needed.
                callingAssetsDeedList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The adapter keeps this same ArrayList rather than a copy, so its changes, including the
     * footer row, show up in assetsFavoriteList.
     */
    private void callingAssetsDeedList() {
        favoriteFeedListAdapter = new FavoriteFeedListAdapter(assetsFavoriteList);
        mRecyclerView.setAdapter(favoriteFeedListAdapter);
    }

    /**
     * For set the first scroll position
     */
    private void setFirstScrollPosition() {
        // The 500 ms delay lets the list lay out before it is scrolled.
        new Handler().postDelayed(
                () -> mRecyclerView.scrollToPosition(0), 500);

    }

    @Override
    public void onAudioFocusChange(int i) {

    }

    /**
     * For view initialization
     *
     * @param view pass the layout
     */

    private void initiateComponent(View view) {

        rotationOFF();

        if (getActivity() != null) {
            // These helpers are created only when an activity is attached.
            googleAnalyticsMethods = new GoogleAnalyticsMethods(getActivity());

            dataBaseHandler = new DataBaseHandler(getActivity());
            utility = new UtilityClass(getActivity());
        }
        ivScrollToTop = view.findViewById(R.id.ivBackToTop);
        ivScrollToTop.setTypeface(AppController.getInstance().latoRegular);
        layoutFavoritesEmptyMessage = view.findViewById(R.id.layoutFavoritesEmptyMsg);
        // mDensity must be set before settingVideoConfiguration and before every dp-to-pixel
        // conversion in this class.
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
        // The scroll listener moves the floating video with the list and stops playback for rows
        // that scroll off screen.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        ivScrollToTop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        layoutFavoritesEmptyMessage.setVisibility(View.GONE);
        RelativeLayout llMainContainer = view.findViewById(R.id.rlMainContainer);
        try {
            // A null or malformed background color falls back to the default color.
            llMainContainer.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            llMainContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
        }

        try {
            // The empty message text is light when the theme says light, and dark for any other
            // value or on an exception.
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
     * Stops the audio and then any video. When a player exists, a stop event is logged unless the
     * track had finished, the player is released and the static field cleared, the labels and
     * handlers are reset, and the pending load is cancelled. The video half runs in every case:
     * the play area is shown again, the VideoFragment is stopped and dropped, and the container is
     * emptied.
     */
    public void stopPlayingMp3() {
        if (mediaPlayer != null) {
            mp3ResumeFlag = false;
            try {
                if (!isAudioCompleted) {
                    // Sends the position in whole seconds; 95,400 ms gives 95.
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(
                            getString(R.string.analyticsCategoryAudio),
                            getString(R.string.analyticsActionStop), audioTitle,
                            2,
                            3,
                            mediaPlayer.getCurrentPosition() / 1000);
                }
                audioDuration.setVisibility(View.INVISIBLE);
                audioTotalDuration.setVisibility(View.INVISIBLE);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The player is stopped, reset and released, then cleared, so later null checks treat
            // audio as idle.
            // A player that a load is still preparing on its own thread is released by that load
            // once prepare has returned (onCancelled).
            if (loadingAudioUrl == null || loadingAudioUrl.getStatus() != AsyncTask.Status.RUNNING) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            mp3Duration.setText("");
            audioDuration.setText("");
            // Removes the pending progress and offline-check callbacks posted on these two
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

            // The cancel comes after the release decision, so a running load is still RUNNING when
            // checked and releases its own player in onCancelled.
            if (loadingAudioUrl != null)
                loadingAudioUrl.cancel(true);
        }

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
            // Turns off scroll-triggered stops until the next start sets the flag again.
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
     * Makes the current play area tappable again and stops the VideoFragment, without removing it
     * or hiding the container.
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
     * Ends the video completely. It stops playback, restores the row's thumbnail area and its
     * clicks, removes the fragment's views and hides the float container. Audio is not touched.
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

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVideoFloatContainerForFavorite == null)
            return;
        if (SampleVideoPlayer.mMediaController != null) {
            if (SampleVideoPlayer.mMediaController.isShowing()) {
                SampleVideoPlayer.mMediaController.hide();
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoFloatContainerForFavorite.getLayoutParams();
        int currentOrientation = newConfig.orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (VideoFragment.swipeLayoutVideoFragment != null)
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(true);
            // Tells the player which screen mode it is in.
            VideoFragment.clipPlayerScreen = getString(R.string.playerScreenNormal);
            orientationStatus = false;
            layoutParams.height = topVideoViewHeight;

            layoutParams.width = utility.getDeviceWidth();
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(mOriginalHeight);
            if (VideoFragment.mVideoPlayer != null) {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    // Flat cards are 18 dp taller. With a height of 580 at density 3, the video
                    // becomes 9280 / 9 = 1031 wide and 580 + 54 = 634 tall.
                    VideoFragment.mVideoPlayer.setVideoSize((16 * layoutParams.height) / 9, layoutParams.height + ((int) (18 * mDensity + 0.5f)));
                } else {
                    VideoFragment.mVideoPlayer.setVideoSize((16 * layoutParams.height) / 9, layoutParams.height);
                }

            }
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationX(mOriginalWidth);
            // Applied half a second later, after the rotation's layout pass. The width is again
            // 16/9 of the height, so 580 gives 1031.
            new Handler().postDelayed(() -> {
                RelativeLayout.LayoutParams newParams;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    newParams = new RelativeLayout.LayoutParams((16 * layoutParams.height) / 9, layoutParams.height + ((int) (18 * mDensity + 0.5f)));
                } else {
                    newParams = new RelativeLayout.LayoutParams((16 * layoutParams.height) / 9, layoutParams.height);
                }
                mVideoFloatContainerForFavorite.setLayoutParams(newParams);
                mVideoFloatContainerForFavorite.setPadding(0, 0, 0, 0);
                mRecyclerView.setEnableScroll(true);
            }, 500);

            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            HomeActivity.headerContent.setVisibility(View.VISIBLE);
        } else {
            if (VideoFragment.swipeLayoutVideoFragment != null)
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
            // A row swiped open is snapped back before going full screen, and swipes stay
            // disabled.
            if (VideoFragment.swipeLayoutVideoFragment != null && VideoFragment.swipeLayoutVideoFragment.getOffset() != 0) {
                VideoFragment.swipeLayoutVideoFragment.animateReset();
                VideoFragment.swipeLayoutVideoFragment.setSwipeEnabled(false);
            }
            VideoFragment.clipPlayerScreen = getString(R.string.playerScreenFull);
            orientationStatus = true;
            HomeActivity.headerContent.setVisibility(View.GONE);
            layoutParams.height = utility.getDeviceHeight();
            layoutParams.width = utility.getDeviceWidth();
            try {
                if (VideoFragment.mVideoPlayer != null) {

                    VideoFragment.mVideoPlayer.setVideoSize(layoutParams.width, layoutParams.height);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationX(0);
            ViewAnimator.putOn(mVideoFloatContainerForFavorite).translationY(0);

            mVideoFloatContainerForFavorite.setLayoutParams(layoutParams);
            mRecyclerView.setEnableScroll(false);

            if (getActivity() != null) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Starts the video held in videoPlayerModel, which must already be set, as onClick does.
     * Nothing happens while the host's rotation permission dialog is showing; this cast is to the
     * activities-package HomeActivity. With a connected cast session, the local player is cleared
     * through onCompletedVideos(true) and the item is sent to the receiver. Otherwise a new
     * VideoFragment for the item at the model's position replaces whatever fragmentContainer held.
     */
    public void loadingVideos() {
        if ((((com.zallerio.basecode.view.activities.HomeActivity) activity).isRotationPermissionDialogShow())) {
            return;
        }
        if (AppController.getCastContext().getCastState() == CastState.CONNECTED) {
            fragmentContainer.setVisibility(View.VISIBLE);
            onCompletedVideos(true);
            castMediaOnRemote();
        } else {
            mItemsFragment = VideoFragment.newInstance(assetsFavoriteList.get(videoPlayerModel.getVideoPosition()), videoPlayerModel, 21);
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, mItemsFragment)
                        .commit();
                fragmentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the model and the thumbnail of the same list item to the cast receiver through
     * CastAudioVideo.
     */
    public void castMediaOnRemote() {
        CastAudioVideo castAudioVideo = new CastAudioVideo(getContext());
        castAudioVideo.playOnRemoteMediaPlayer(videoPlayerModel, assetsFavoriteList.get(videoPlayerModel.getVideoPosition()).getThumbnail());
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.assets__videoOverLayOnTop) {
            if (!utility.checkInternetConnection()) {
                utility.showDialogWithSingleButton(getResources().getString(R.string.errorInternetMessage), 0, this);
                return;
            }
            NewAssetModel assestsModel = ((NewAssetModel) view.getTag());
            SwipeLayout swipe = (SwipeLayout) view.getTag(R.string.swipeClosed);
            if (swipe != null) {
                swipe.reset();
            }
            breakingNewsRestrictionForScroll = 0;
            stopPlayingMp3();
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                // Flat theme: the width is 16/9 of the frame height less 2 dp, and the height adds
                // 18 dp. At 580 and density 3 that gives 1031 - 6 = 1025 by 634.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((16 * topVideoViewHeight) / 9 - ((int) (2 * mDensity + 0.5f)), topVideoViewHeight + ((int) (18 * mDensity + 0.5f)));
                mVideoFloatContainerForFavorite.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((16 * topVideoViewHeight) / 9, topVideoViewHeight);
                mVideoFloatContainerForFavorite.setLayoutParams(layoutParams);
            }
            // The tapped area stays unclickable while its video plays; stopPlaybackImmediately and
            // stopVideoPlayer make it clickable again.
            view.setClickable(false);

            // A previous area that differs from this one is restored before the new one takes
            // over.
            if (mCurrentPlayArea != null) {
                if (mCurrentPlayArea != view) {
                    mCurrentPlayArea.setClickable(true);
                    mCurrentPlayArea.setVisibility(View.VISIBLE);
                    mCurrentPlayArea = view;
                }
            } else {
                mCurrentPlayArea = view;
            }

            mCurrentPlayArea.setVisibility(View.INVISIBLE);
            mVideoFloatContainerForFavorite.setVisibility(View.VISIBLE);

            // The overlay carries its adapter position as a tag; onScrolled compares it with the
            // visible range.
            mCurrentActiveVideoItem = (int) view.getTag(R.string.tagPosition);

            // Allows onScrolled to stop this video once its row leaves the screen.
            mCanTriggerStop = true;

            startMoveFloatContainer(true, 0);

            if (mItemsFragment != null) {

                if (mItemsFragment.isVideoPlaying()) {
                    mItemsFragment.stopVideoPlay();
                }
            }

            // The container is emptied and hidden here; loadingVideos shows it again once the new
            // VideoFragment is committed.
            fragmentContainer.removeAllViews();

            fragmentContainer.setVisibility(View.INVISIBLE);

            String vidUrl = "";
            // videoAdsNextCounter is only ever set to 0 in this class, so this branch runs on
            // every video click and vidUrl takes buildAdsUlr's result.
            if (videoAdsNextCounter == 0 || videoAdsNextCounter == 112) {
                vidUrl = buildAdsUlr();
                videoAdsNextCounter = 0;
            }



            // The flat theme adds 18 dp to the player height, matching the float container.
            if (assestsModel != null) {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    videoPlayerModel = new VideoPlayerModel(assestsModel.getUuid(), assestsModel.getResourceUrl(), assestsModel.getTitle(), vidUrl, "fromFavoritePage",
                            mCurrentActiveVideoItem, utility.getDeviceWidth(), topVideoViewHeight + ((int) (18 * mDensity + 0.5f)));
                } else {
                    videoPlayerModel = new VideoPlayerModel(assestsModel.getUuid(), assestsModel.getResourceUrl(), assestsModel.getTitle(), vidUrl, "fromFavoritePage",
                            mCurrentActiveVideoItem, utility.getDeviceWidth(), topVideoViewHeight);
                }

                loadingVideos();
                FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assestsModel.getUuid(), assestsModel.getTitle());
            }
        } else if (view.getId() == R.id.ivBackToTop) {
            mRecyclerView.smoothScrollToPosition(0);
            ivScrollToTop.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.btnLogin) {
            // Sets HomeActivity's static login flags before the sign-in page is launched.
            HomeActivity.isFromLoginSignupPage = true;
            HomeActivity.isSingleAssets = true;
            HomeActivity.isMenuLogin = false;
            String url = "https://www.newsportal.example/tncms/auth/federated/?source=zallerio&return=" + activity.getApplication().getPackageName() + "://login";
            NewAssetModel assestsModel = new NewAssetModel();
            assestsModel.setUrl(url);
            Intent intent = new Intent(activity, ArticleDetailPage.class);// New activity
            intent.putExtra("assestModel", assestsModel);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("search_location", "S");
            // Any result comes back through onActivityResult, which rebuilds the list.
            startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRefreshListData();
    }


    /**
     * Forwards a row removal to the adapter; callingAssetsDeedList must have created the adapter
     * first.
     */
    public void onItemDismiss(int position) {
        favoriteFeedListAdapter.onItemDismiss(position);
    }


    @Override
    public void onFailedResponse(String message) {

    }



    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int typeFlow) {
        dialog.dismiss();
        if (typeFlow == 1) {
            if (utility.checkInternetConnection()) {
                loadingVideos();
            } else {
                showDialogWithTwoButton(getString(R.string.errorInternetMessage));
            }
        }
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int typeFlow) {
        dialog.dismiss();
        if (typeFlow == 1) {
            stopVideoPlayer();
        }
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int typeFlow) {
        if (typeFlow == 1) {
            stopVideoPlayer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        assetsFavoriteList.clear();
    }


    /**
     * Keeps the float container in step with the list and stops media whose row scrolls out.
     * totalDy adds up dy between rest states.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        int totalDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.e(TAG, "onScrollStateChanged state:" + newState);
            // In landscape the container is full screen, so the baseline is not updated.
            if (getScreenOrientation() == 2) {
                return;
            }
            // At rest, the container's current Y becomes the new baseline and the running total
            // restarts, so the next scroll moves relative to this point.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mOriginalHeight = mVideoFloatContainerForFavorite.getTranslationY();
                totalDy = 0;
            }
        }

        @Override
        public void onScrolled(RecyclerView rec, int dx, int dy) {
            super.onScrolled(rec, dx, dy);
            // Ignored while the player is full screen in landscape.
            if (orientationStatus) {
                return;
            }
            if (SampleVideoPlayer.mMediaController != null) {
                if (SampleVideoPlayer.mMediaController.isShowing()) {
                    SampleVideoPlayer.mMediaController.hide();
                }
            }

            // The scroll-to-top button shows once the first row is off screen and more than one
            // row is laid out.
            if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                ivScrollToTop.setVisibility(View.INVISIBLE);
            } else {
                if (mLayoutManager.getChildCount() > 1) {
                    ivScrollToTop.setVisibility(View.VISIBLE);
                }
            }

            // dy is positive when content moves up, so mMoveDeltaY is the negated total. For
            // example, 150 pixels of scroll gives -150, and the container moves up by that much.
            totalDy += dy;
            mMoveDeltaY = -totalDy;
            Log.e(TAG, "onScrolled scrollY:" + -totalDy);
            startMoveFloatContainer(false, 0);
            try {
                // Open swipes on rows outside the visible range are snapped shut and removed from
                // the list.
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
            // Once the playing row is off screen, audio is stopped. When mCanTriggerStop is set
            // and the container is not locked, the video is stopped and removed as well. The whole
            // step is skipped right after a dismissal.
            if (mCurrentActiveVideoItem < mLayoutManager.findFirstVisibleItemPosition() ||
                    mCurrentActiveVideoItem > mLayoutManager.findLastVisibleItemPosition()) {
                if (scrollStopForDelete) {
                    return;
                }
                rotationOFF();
                stopPlayingMp3();
                if (mCanTriggerStop && breakingNewsRestrictionForScroll != 3) {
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
     * Runs the delayed offline check. Message 0 stops the audio and shows the internet dialog when
     * offline, and hides the audio spinner in either case. Senders pass time 0, an uptime already
     * past, so the message is handled at once.
     */
    private Handler alertHandler = new Handler() {
        @Override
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
     * Presenter callback left empty; the list is loaded through getFavList instead.
     */
    @Override
    public void onSuccessResponse(SavedItemModal response) {

    }

    /**
     * Prepares a MediaPlayer off the main thread and then toggles playback. onPreExecute shows the
     * spinner and disables the button, and doInBackground sets the source and blocks in prepare.
     * onPostExecute then either pauses a player that is already playing or starts it, logs the
     * matching event and starts the progress loop. A cancelled task runs onCancelled instead of
     * onPostExecute.
     */
    public class LoadingAudioUrl extends AsyncTask<String, Void, String> {
        private String Url;
        private MediaPlayer mediaPlayer;
        private ImageView imagePlaypause;

        /**
         * Also points the fragment's audioDuration and playPauseBtn at this row's views, which
         * stopPlayingMp3 and the progress loop update.
         */
        LoadingAudioUrl(String mp3AudioUrl, MediaPlayer mediaPlayer, TextView audioDuration, ImageView playPause) {
            this.Url = mp3AudioUrl;
            this.mediaPlayer = mediaPlayer;
            FavoritePageFragment.this.audioDuration = audioDuration;
            this.imagePlaypause = playPause;
            FavoritePageFragment.this.playPauseBtn = playPause;
        }

        @Override
        protected void onPreExecute() {
            utility.setDeviceVolume(getActivity());
            try {
                imagePlaypause.setBackgroundResource(R.drawable.pause_small);
                progressBarOnMp3.setVisibility(View.VISIBLE);
                if (playPauseBtn != null) {
                    // The play button stays disabled until onPostExecute, so taps cannot start a
                    // second load during prepare.
                    playPauseBtn.setEnabled(false);
                }
            } catch (Exception e) {

            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // Prepare the audio for playing
            try {
                // Reset before each attempt. An exception from setDataSource or prepare sets it,
                // and onPostExecute still runs afterwards.
                gettingError = false;
                mediaPlayer.setDataSource(Url);
                mediaPlayer.prepare();
            } catch (Exception ex) {
                ex.printStackTrace();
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

        @Override
        protected void onPostExecute(String result) {
            try {
                // getDuration gives milliseconds; the total label shows it through
                // milliSecondsToTimer followed by the minute suffix.
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                audioTotalDuration.setText(utility.milliSecondsToTimer(mediaFileLengthInMilliseconds) + " " + getString(R.string.audioTxtMinute));
                progressBarOnMp3.setVisibility(View.INVISIBLE);
                // A player that is already playing means this tap is a pause. After a sleep
                // resume, sleepAfterResumeMp3 forces a start instead.
                if (mediaPlayer.isPlaying() && !sleepAfterResumeMp3) {
                    mediaPlayer.pause();
                    imagePlaypause.setBackgroundResource(R.drawable.play_small);
                    /**
                     * mp3 pause click analyticsEvent
                     * */
                    try {
                        googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(
                                getString(R.string.analyticsCategoryAudio),
                                getString(R.string.analyticsActionPause), audioTitle,
                                2, 4, (float) 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mediaPlayer.start();
                    sleepAfterResumeMp3 = false;
                    // The first start of a track is reported as a play; later starts are reported
                    // as resumes.
                    if (!mp3ResumeFlag) {
                        /**
                         * mp3 play click analyticsEvent
                         * */
                        try {
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(
                                    getString(R.string.analyticsCategoryAudio),
                                    getString(R.string.analyticsActionPlay), audioTitle,
                                    2, 1, (float) 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mp3ResumeFlag = true;
                    } else {
                        /**
                         * mp3 resume click analyticsEvent
                         * */
                        try {
                            googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(
                                    getString(R.string.analyticsCategoryAudio),
                                    getString(R.string.analyticsActionResume), audioTitle,
                                    2, 5, (float) 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (playPauseBtn != null) {
                    playPauseBtn.setEnabled(true);
                }
                // Starts the once-a-second progress loop, which also checks whether the screen is
                // off.
                primarySeekBarProgressUpdater(mediaPlayer);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * FavoriteFeedListAdapter class is using for loading the media on recycler view
     */
    public class FavoriteFeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
        /**
         * The same list object as the fragment's field, so removals here change both.
         */
        private ArrayList<NewAssetModel> assetsFavoriteList;

        FavoriteFeedListAdapter(ArrayList<NewAssetModel> assetsListFavorite) {
            assetsFavoriteList = assetsListFavorite;

            // Appends a footer row when there are more than two items and the last one is not
            // already a footer. For example, 3 items become 4 rows, while 2 items stay 2. A last
            // item with a null type gets no footer.
            if (assetsListFavorite.size() > 2) {
                if (assetsListFavorite.get(assetsListFavorite.size() - 1).getType() != null && !assetsListFavorite.get(assetsListFavorite.size() - 1).getType().equalsIgnoreCase("FOOTER")) {
                    NewAssetModel assetsModal = new NewAssetModel();
                    assetsModal.setType("FOOTER");
                    assetsListFavorite.add(assetsModal);
                }

            }
        }


        /**
         * Removes a row the user unfavorited. Audio of that row and a video at that position are
         * stopped first, scrollStopForDelete is raised, and the removal is logged. Signed in, the
         * server removal is sent and the row disappears when removeSaveList's reply arrives.
         * Signed out, the database row is deleted and the item is removed at once, and the flag
         * reset is scheduled.
         */
        void onItemDismiss(int position) {
            try {
                if (assetsFavoriteList.get(position).getUuid().equalsIgnoreCase(audioGuid)) {
                    stopPlayingMp3();
                }

                // Stops the shared video player directly and hides the container.
                if (mCurrentActiveVideoItem == position && VideoFragment.mVideoPlayer != null) {
                    VideoFragment.mVideoPlayer.stopPlayback();
                    mVideoFloatContainerForFavorite.setVisibility(View.GONE);
                    rotationOFF();
                }


                try {

                    scrollStopForDelete = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite),
                            getString(R.string.analyticsActionRemove), assetsFavoriteList.get(position).getTitle());
                    FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assetsFavoriteList.get(position).getUuid(), "favorite_card_source");
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Needs a signed-in user and a non-blank asset type; the server expects the plural
                // form of the type.
                try {
                    if (userId != null && !userId.equalsIgnoreCase("")
                            && !assetsFavoriteList.get(position).getAssetType().equalsIgnoreCase("")
                            && assetsFavoriteList.get(position).getAssetType() != null) {
                        String postType = utility.getPluralAssetType((assetsFavoriteList.get(position).getAssetType()));
                        removeSaveList(position, userId, assetsFavoriteList.get(position).getUuid(), postType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (userId == null || userId.equalsIgnoreCase("")) {
                    dataBaseHandler.deleteDataItem(assetsFavoriteList.get(position).getUuid());

                    // A position past the end of the list skips the local removal.
                    if (position < assetsFavoriteList.size()) {
                        assetsFavoriteList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeRemoved(0, assetsFavoriteList.size());
                        notifyDataSetChanged();
                        if (!dataBaseHandler.isFavoriteDataExist()) {
                            layoutFavoritesEmptyMessage.setVisibility(View.VISIBLE);
                            btnLogin.setVisibility(View.VISIBLE);
                        } else {
                            layoutFavoritesEmptyMessage.setVisibility(View.GONE);
                            btnLogin.setVisibility(View.GONE);
                        }
                        // After 500 ms, a video that is still playing is realigned with its row,
                        // which may have moved, and the flag is cleared.
                        new Handler().postDelayed(() -> {

                            if (mItemsFragment != null) {
                                if (mItemsFragment.isVideoPlaying()) {
                                    startMoveFloatContainer(true, 0);
                                    scrollStopForDelete = false;
                                }
                            }
                        }, 500);

                    }

                    // Clears the flag after 500 ms even when no video plays, so scrolling can stop
                    // playback again.
                    new Handler().postDelayed(() -> {
                        scrollStopForDelete = false;
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void removeSaveList(int pos, String userId, String assetsID, String assetType) {
            try {
                Retrofit getResponse = RetrofitClientInstance.getRetrofitSetMarkerInstance();

                RetrofitGetData methodRequestInterface = getResponse.create(RetrofitGetData.class);

                Call<RemoveAssets> call = methodRequestInterface.removeAssets(userId, assetsID, "editorial", assetType, System.currentTimeMillis());

                call.enqueue(new Callback<RemoveAssets>() {
                    @Override
                    public void onResponse(Call<RemoveAssets> call, Response<RemoveAssets> response) {
                        if (response.body() != null) {
                            Log.e("AssetsList_Remove", "= " + response.body().getSuccess());
                            if (response.body().getSuccess().equals(true)) {
                                // The item is found by its id here, since the reply can arrive
                                // after other removals.
                                int idx = -1;
                                for (int i = 0; i < assetsFavoriteList.size(); i++) {
                                    if (assetsID.equalsIgnoreCase(assetsFavoriteList.get(i).getUuid())) {
                                        idx = i;
                                        break;
                                    }
                                }
                                if (idx >= 0) {
                                    assetsFavoriteList.remove(idx);
                                    notifyItemRemoved(idx);
                                    notifyItemRangeRemoved(0, assetsFavoriteList.size());
                                    notifyDataSetChanged();
                                    // A list that is empty, or holds only the footer, shows the
                                    // empty message. The login button stays hidden because the
                                    // user is signed in.
                                    if (assetsFavoriteList.size() == 0) {
                                        FavoritePageFragment.this.btnLogin.setVisibility(View.GONE);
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

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof SpacerHolder) {
                ((SpacerHolder) holder).space.setVisibility(View.GONE);
            } else if (holder instanceof FooterHolder) {
                FooterHolder viewHolder = (FooterHolder) holder;
                // Fewer than 5 rows, footer included, give a hidden zero-height area; otherwise
                // the area is 50 pixels tall.
                if (assetsFavoriteList.size() < 5) {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    viewHolder.adView.setLayoutParams(param);
                    viewHolder.adView.setVisibility(View.GONE);
                } else {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 50);

                    viewHolder.adView.setLayoutParams(param);
                    viewHolder.adView.setVisibility(View.VISIBLE);
                }
            } else if(holder instanceof HeadlineWithPreviewViewHolder) {
                HeadlineWithPreviewViewHolder headlineCardViewHolder =

                        (HeadlineWithPreviewViewHolder) holder;
                NewAssetModel asset = assetsFavoriteList.get(position);
                // For signed-in users, the asset's URL is set to the portal's article address
                // built from the uuid, which sharing then uses.
                if (!(userId == null || userId.equalsIgnoreCase(""))) {
                    asset.setUrl("https://www.newsportal.example/tncms/asset/editorial/" + asset.getUuid());
                }
                // Share closes the row's swipe after sharing.
                headlineCardViewHolder.shareIcon.setOnClickListener(view -> {
                    utility.Share(view, asset, activity);
                    if (headlineCardViewHolder.swipeLayout.getOffset() != 0) {
                        headlineCardViewHolder.swipeLayout.animateReset();
                    }
                });

                CommonViewHolder commonViewModel = new CommonViewHolder();
                commonViewModel.setViewHolder(headlineCardViewHolder);
                commonViewModel.setSwipeLayout(headlineCardViewHolder.swipeLayout);
                commonViewModel.setLlLeftSwipe(headlineCardViewHolder.llLeftSwipe);
                commonViewModel.setLlRightSwipe(headlineCardViewHolder.llRightSwipe);
                commonViewModel.setTvFavorite(headlineCardViewHolder.addToFavorite);
                commonViewModel.setTvShare(headlineCardViewHolder.tvShare);
                commonViewModel.setTvSource(headlineCardViewHolder.tvNewsSource);
                commonViewModel.setTvTitle(headlineCardViewHolder.tvTitle);
                commonViewModel.setIvFav(headlineCardViewHolder.favoriteIcon);
                commonViewModel.setIvShare(headlineCardViewHolder.shareIcon);
                commonViewModel.setAssetsImage(headlineCardViewHolder.headerImageView);
                commonViewModel.setAssetFlagContainer(headlineCardViewHolder.assetFlagContainer);
                commonViewModel.setTvFlagText(headlineCardViewHolder.tvFlagText);
                commonViewModel.setImgAssetsIcon(headlineCardViewHolder.imgAssetsIcon);
                commonViewModel.setBottomBar(headlineCardViewHolder.bottomBarLayout);
                setRecyclerData(assetsFavoriteList.get(position), position, commonViewModel);
            }

        }

        @Override
        public int getItemCount() {
            return assetsFavoriteList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (assetsFavoriteList.get(position).getType() != null && assetsFavoriteList.get(position).getType().equalsIgnoreCase("headline")) {
                return Constants.HEADLINE_ITEM;
            } else if (assetsFavoriteList.get(position).getType() != null && assetsFavoriteList.get(position).getType().equalsIgnoreCase("link_photo") && assetsFavoriteList.get(position).getThumbOrientation().equalsIgnoreCase("vertical")) {
                return Constants.FEATURE_VERTICAL_ITEM;
            } else if (assetsFavoriteList.get(position).getType() != null && assetsFavoriteList.get(position).getType().equalsIgnoreCase("link_photo") && assetsFavoriteList.get(position).getThumbOrientation().equalsIgnoreCase("square")) {
                return Constants.FEATURE_VERTICAL_SQUARE_ITEM;
            } else if (assetsFavoriteList.get(position).getType() != null && assetsFavoriteList.get(position).getType().equalsIgnoreCase("video")) {
                return Constants.VIDEO_ITEM;
            } else if (assetsFavoriteList.get(position).getType() != null && assetsFavoriteList.get(position).getType().equalsIgnoreCase("link_photo")) {
                return Constants.LINKPHOTO_ITEM;
            } else if (assetsFavoriteList.get(position).getType() != null && assetsFavoriteList.get(position).getType().equalsIgnoreCase("link")) {
                return Constants.LINK_ITEM;
            } else if (assetsFavoriteList.get(position).getType() != null && assetsFavoriteList.get(position).getType().equalsIgnoreCase("audio")) {
                return Constants.AUDIO_ITEM;
            } else if (assetsFavoriteList.get(position).getType() != null && assetsFavoriteList.get(position).getType().equalsIgnoreCase("FOOTER")) {
                return Constants.FOOTER_ITEM;
            } else {
                return 1;
            }


        }
        /**
         * Views of the shared content row: the swipe layout, share and favorite actions, flag
         * badge and preview image, each found by id once.
         */
        public class HeadlineWithPreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public TextView tvNewsSource;
            public RelativeLayout mainLayout;
            public RelativeLayout mainLayoutHolder;
            public SwipeLayout swipeLayout;
            public ImageView shareIcon;
            public RelativeLayout bottomBarLayout;
            public TextView tvShare;
            public ImageView favoriteIcon;
            public LinearLayout llLeftSwipe;
            public LinearLayout llRightSwipe;
            public ImageView ivFavTop;
            public TextView addToFavorite;
            public CardView assetFlagContainer;
            public TextView tvFlagText;
            public ImageView headerImageView, imgAssetsIcon;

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
                // The asset icon is hidden when the holder is created.
                imgAssetsIcon.setVisibility(View.GONE);
                RelativeLayout headerImageViewRR = view.findViewById(R.id.headerImageViewRR);
                // The dimension value is already in pixels, so it is only rounded, and the height
                // is 9/16 of that. For example, 405 gives 405 by 227.
                int comboWidth = (int) ((activity.getResources().getDimension(R.dimen._45sdp) + 0.5f));
                int comboHeight = (comboWidth * 9) / 16;
                try {
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(comboWidth, comboHeight);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // Placed at the top right with 10-pixel margins.
                    params2.setMargins(0, 10, 10, 0);
                    headerImageViewRR.setLayoutParams(params2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            if (viewType == Constants.VIDEO_ITEM || viewType == Constants.LINKPHOTO_ITEM || viewType == Constants.LINK_ITEM || viewType == Constants.AUDIO_ITEM || viewType == Constants.HEADLINE_ITEM || viewType == Constants.FEATURE_VERTICAL_ITEM || viewType == Constants.FEATURE_VERTICAL_SQUARE_ITEM) {
                View view;
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.headline_with_preview_flat,
                            parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.headline_with_preview_rounded,
                            parent, false);
                }
                return new HeadlineWithPreviewViewHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_line,
                        parent, false);
                return new SpacerHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_space, parent, false);
                return new FooterHolder(view);

            }

        }

        /**
         * For setting all the data on recycler view
         *
         * @param assetsModel AssetsModel list
         * @param pos         position
         * @param commonViewHolder    object of CommonViewHolder
         */
        private void setRecyclerData(final NewAssetModel assetsModel, final int pos, CommonViewHolder commonViewHolder) {
            final SwipeLayout swipeLayout = commonViewHolder.getSwipeLayout();
            final LinearLayout llLeftSwipe = commonViewHolder.getLlLeftSwipe();
            final LinearLayout llRightSwipe = commonViewHolder.getLlRightSwipe();
            final TextView tvFavorite = commonViewHolder.getTvFavorite();
            final TextView tvShare = commonViewHolder.getTvShare();
            final TextView tvSource = commonViewHolder.getTvSource();
            final TextView tvTitle = commonViewHolder.getTvTitle();
            final ImageView assetsImage = commonViewHolder.getAssetsImage();
            final ImageView ivFav = commonViewHolder.getIvFav();
            final ImageView playIcon = commonViewHolder.getPlayIcon();
            final ImageView ivShare = commonViewHolder.getIvShare();
            final RelativeLayout videoContainer = commonViewHolder.getVideoContainer();
            final CardView cvMainContainer = commonViewHolder.getCvMainContainer();
            final RecyclerView.ViewHolder viewHolder = commonViewHolder.getViewHolder();
            final RelativeLayout bottomBarLayout = commonViewHolder.getBottomBar();

            try {
                if (tvTitle != null) {
                    tvTitle.setText(assetsModel.getTitle());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // Any exception here, such as one from a null flag, is caught. The steps below
                // then set a grey background and make the bar visible in every case.
                if (assetsModel.getAccentBarEnable().equalsIgnoreCase(getString(R.string.actionEnabled))) {
                    bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                bottomBarLayout.setBackgroundColor(Color.parseColor("#cccccc"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            bottomBarLayout.setVisibility(View.VISIBLE);

            // The swipe panels and the row share the page background color.
            if (llLeftSwipe != null && llRightSwipe != null) {
                try {
                    llRightSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.favoritePageBGColor));
                    llLeftSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.favoritePageBGColor));
                    swipeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.favoritePageBGColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (commonViewHolder.getIvFavTop() != null)
                commonViewHolder.getIvFavTop().setVisibility(View.VISIBLE);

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
            // Glide shows the placeholder while loading and when the image fails to load.
            if (assetsImage != null) {
                loadImageView(activity, assetsModel.getThumbnail(), assetsImage);
            }
            try {
                String sourceAndSourceInfo = "";
                // Builds source plus divider plus age when both are present and the age text is
                // non-empty; otherwise it uses whichever part exists. An empty result hides the
                // source line.
                if (!assetsModel.getSource().isEmpty() && !assetsModel.getPubDate().isEmpty()) {
                    if (utility.getPlayedBeforeInfoRecent(assetsModel.getPubDate()).equalsIgnoreCase("")) {
                        sourceAndSourceInfo = assetsModel.getSource();
                    } else {
                        sourceAndSourceInfo = assetsModel.getSource() + activity.getString(R.string.publisherAndPubDateDivider) + utility.getPlayedBeforeInfoRecent(assetsModel.getPubDate());

                    }
                } else {
                    if (!assetsModel.getSource().isEmpty()) {
                        sourceAndSourceInfo = assetsModel.getSource();
                    } else if (!assetsModel.getPubDate().isEmpty()) {
                        sourceAndSourceInfo = utility.getPlayedBeforeInfoRecent(assetsModel.getPubDate());
                    } else {
                        sourceAndSourceInfo = "";
                    }
                }
                if (tvSource != null && !sourceAndSourceInfo.equalsIgnoreCase("")) {
                    tvSource.setText(sourceAndSourceInfo);

                } else {
                    tvSource.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Video rows get a play icon tagged with the asset, position, row height, video
            // container, card view and swipe layout. The fragment's onClick reads these tags when
            // the icon is tapped.
            if (playIcon != null) {
                if (assetsModel.getType().equalsIgnoreCase("video")) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
                try {
                    playIcon.setTag(assetsModel);
                    playIcon.setTag(R.string.tagPosition, pos);  // for video play
                    playIcon.setTag(R.string.tagPositionHeight, swipeLayout.getHeight());
                    playIcon.setTag(R.string.videoClick, videoContainer);
                    playIcon.setOnClickListener(FavoritePageFragment.this);
                    playIcon.setTag(R.string.thumbnailImage, cvMainContainer);
                    playIcon.setTag(R.string.swipeClosed, swipeLayout);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A recycled row may still be swiped open, so it is snapped closed on bind.
            if (swipeLayout != null) {
                if (swipeLayout.getOffset() != 0) {
                    swipeLayout.animateReset();
                }

                // Video and image holders on rounded cards, and feature vertical cards, get a
                // fixed video-frame height, plus 18 dp on flat cards.
                if ((viewHolder instanceof VideoHolder && !setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)))||(viewHolder instanceof ImageHolder && !setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)))
                        || (viewHolder instanceof FeatureVerticalCard)) {
                    swipeLayout.requestLayout();
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        swipeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight + ((int) (18 * mDensity + 0.5f))));
                    } else {
                        swipeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topVideoViewHeight));
                    }
                }

                // The touch listener only watches; returning false leaves the swipe handling to
                // SwipeLayout.
                swipeLayout.setOnTouchListener((v, event) -> {
                    VideoFragment.isVideoSwiped = "false";
                    if (viewHolder instanceof LinkHolder ||
                            viewHolder instanceof ImageHolder ||
                            viewHolder instanceof FeatureVerticalCard ||
                            viewHolder instanceof HeadlineViewHolder
                            || viewHolder instanceof HeadlineWithPreviewViewHolder) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                horizontalTouchPointStart = event.getX();
                                verticalTouchPointStart = event.getY();
                                break;

                            case MotionEvent.ACTION_UP:
                                horizontalTouchPointEnd = event.getX();
                                verticalTouchPointEnd = event.getY();
                                // Movement under 20 pixels in each direction counts as a tap. For
                                // example, down at (100, 200) and up at (112, 195) gives k 12 and
                                // l -5, which opens the article.
                                float k = horizontalTouchPointEnd - horizontalTouchPointStart;
                                float l = verticalTouchPointEnd - verticalTouchPointStart;
                                // a tap with little movement opens the article
                                if ((k > -20) && (k < 20) && (l > -20) && (l < 20)) {
                                    String url = "https://www.newsportal.example/tncms/asset/editorial/" + assetsModel.getUuid();
                                    HomeActivity.isSingleAssets = false;
                                    assetsModel.setUrl(url);
                                    Intent intent = new Intent(activity, com.zallerio.basecode.view.activities.ArticleDetailPage.class);// New activity
                                    intent.putExtra("assestModel", assetsModel);
                                    intent.putExtra("setUpModel", setUpModel);
                                    intent.putExtra("search_location", "S");
                                    // Saves the scroll position so onRefreshListData can return to
                                    // this row after the article closes.
                                    addedPositionOnRecyclerView(mRecyclerView);

                                    try {
                                        // For signed-in users, the opened item is written to the
                                        // local database.
                                        if (!userId.equalsIgnoreCase("") && userId != null) {
                                            dataBaseHandler.insertInToFavorite(assetsModel);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Started through the activity, so the result goes to the
                                    // activity's onActivityResult.
                                    activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
                                    FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> " + assetsModel.getUuid(), assetsModel.getTitle());
                                }

                                break;
                        }
                    }
                    return false;
                });
                swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
                    @Override
                    public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {
                        SwipeDataModel swipeDataModel = new SwipeDataModel();
                        swipeDataModel.setKey("KEY");
                        swipeDataModel.setPositionItem(pos);
                        swipeDataModel.setSwipeLayout(swipeLayout);
                        swipeListClosedOpen.add(swipeDataModel);
                        ivFav.setImageResource(R.drawable.fav_add);
                        tvFavorite.setText(R.string.remove);
                    }

                    @Override
                    public void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight) {
                        // Right swipes that reach the clamp are logged.
                        if (moveToRight) {
                            try {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionRight), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assetsFavoriteList.get(pos).getUuid(), "content_swipe");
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
                            // A sticky edge reached while moving left is logged as a left swipe.
                            if (!moveToRight) {
                                googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategorySwipe), getString(R.string.analyticsActionLeft), "");
                                FirebaseAnalyticClass.favShareClick("asset_feed -> assets -> " + assetsFavoriteList.get(pos).getUuid(), "content_swipe");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            }

            try {
                // The favorite icon on this page removes the row.
                ivFav.setOnClickListener(v -> {
                    onItemDismiss(pos);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Audio rows store their views and metadata as tags on the play button, so the click
            // handler can read them without the holder.
            if (viewHolder instanceof Mp3Holder) {

                final Mp3Holder mp3Holder = (Mp3Holder) viewHolder;

                mp3Holder.playPauseBtn.setTag(assetsModel.getResourceUrl());
                mp3Holder.playPauseBtn.setTag(R.string.audioTotalDuration, mp3Holder.audioTotalDuration);
                mp3Holder.playPauseBtn.setTag(R.string.audioProgressBar, mp3Holder.audioProgressBar);
                // This button also becomes the fragment's current play button.
                playPauseBtn = mp3Holder.playPauseBtn;
                mp3Holder.playPauseBtn.setOnClickListener(this);
                mp3Holder.playPauseBtn.setTag(R.string.mp3MediaPlayer, mediaPlayer);
                mp3Holder.playPauseBtn.setTag(R.string.mp3SeekBar, mp3Holder.audioDuration);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayPause, mp3Holder.playPauseBtn);
                mp3Holder.playPauseBtn.setTag(R.string.mp3PlayerPosition, pos);
                mp3Holder.playPauseBtn.setTag(R.string.audioSeekBar, mp3Holder.audioSeekBar);
                mp3Holder.ivSpeakerIcon.setTag(R.string.ivSpeakerIcon, mp3Holder.ivSpeakerIcon);
                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioTitle, assetsModel.getTitle());
                mp3Holder.playPauseBtn.setTag(R.string.mp3AudioGuid, assetsModel.getUuid());
                mp3Holder.playPauseBtn.setBackgroundResource(R.drawable.play_small);
                mp3Holder.audioDuration.setText("");
                mp3Holder.audioTotalDuration.setVisibility(View.INVISIBLE);
                mp3Holder.audioDuration.setVisibility(View.INVISIBLE);

            }
        }


        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.playPauseBtn) {
                stopSleepMode();
                // A different row stops the current track first. That also nulls mediaPlayer,
                // which sends the tap down the new-player path below.
                if (!audioGuid.equalsIgnoreCase(String.valueOf(view.getTag(R.string.mp3AudioGuid)))) {
                    stopPlayingMp3();
                    ivSpeakerIcon = (ImageView) view.getTag(R.string.ivSpeakerIcon);
                }
                // String.valueOf gives "null" for a missing tag, so both a blank value and "null"
                // count as no URL.
                String audioUrl = String.valueOf(view.getTag());
                mp3URL = audioUrl;
                if (audioUrl.equalsIgnoreCase("") || audioUrl.equalsIgnoreCase("null")) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 0, FavoritePageFragment.this);
                    return;
                }


                mp3DataHolder = view;
                if (loadingAudioUrl != null)
                    loadingAudioUrl.cancel(true);
                mCanTriggerStop = false;
                stopPlaybackImmediately();
                rotationOFF();
                // An existing player means the same row was tapped again, so it is reloaded on
                // that player.
                if (mediaPlayer != null) {
                    loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar),
                            (ImageView) view.getTag(R.string.mp3PlayPause));
                    loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    if (!utility.checkInternetConnection()) {
                        utility.showDialogWithSingleButton(getString(R.string.errorInternetMessage), 0, FavoritePageFragment.this);
                        return;
                    }
                    // Requests audio focus so that other music stops.
                    turnOffBackGroundMusic();
                    stopPlayingMp3();

                    // Points the fragment fields at this row's views, which the player callbacks
                    // then update.
                    seekBarGlobal = (SeekBar) view.getTag(R.string.audioSeekBar);
                    audioTotalDuration = (TextView) view.getTag(R.string.audioTotalDuration);
                    audioDuration = (TextView) view.getTag(R.string.mp3SeekBar);
                    progressBarOnMp3 = (ProgressBar) view.getTag(R.string.audioProgressBar);
                    audioGuid = String.valueOf(view.getTag(R.string.mp3AudioGuid));
                    audioTitle = String.valueOf(view.getTag(R.string.mp3AudioTitle));
                    playPauseBtn = (ImageView) view.getTag(R.string.mp3PlayPause);

                    audioDuration.setVisibility(View.INVISIBLE);
                    audioTotalDuration.setVisibility(View.INVISIBLE);
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setOnBufferingUpdateListener(this);
                    mediaPlayer.setOnErrorListener(this);

                    seekBarGlobal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (mediaPlayer != null && fromUser) {
                                mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                                // Calculating the respective time in milliseconds based on the seek bar percentage
                                int updateProgress = mediaFileLengthInMilliseconds / 100 * seekBar.getProgress();
                                // The division comes first in integers. For example, 183,500 ms /
                                // 100 = 1835, and times 40 gives 73,400 ms.
                                mediaPlayer.seekTo(updateProgress);
                                // Offline while playing: the spinner shows, and the connection is
                                // checked again 15 seconds later through alertHandler.
                                if (!utility.checkInternetConnection()) {
                                    if (mediaPlayer.isPlaying()) {
                                        progressBarOnMp3.setVisibility(View.VISIBLE);
                                        seekHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // After specified ms the following code line will execute.
                                                alertHandler.sendEmptyMessageAtTime(0, 0);
                                            }
                                        }, 15000);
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

                    mp3Duration = (TextView) view.getTag(R.string.mp3SeekBar);
                    // The play button's position tag becomes the active item, so scrolling that
                    // row away stops the audio.
                    mCurrentActiveVideoItem = (int) view.getTag(R.string.mp3PlayerPosition);
                    mCanTriggerStop = true;
                    loadingAudioUrl = new LoadingAudioUrl(audioUrl, mediaPlayer, (TextView) view.getTag(R.string.mp3SeekBar),
                            (ImageView) view.getTag(R.string.mp3PlayPause));
                    loadingAudioUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else if (id == R.id.ivSpeekerIcon) {
                String tagImageView = view.getTag().toString();
                ImageView speakerIV = (ImageView) view;
                // A speaker whose tag does not match the playing guid is ignored.
                if (!audioGuid.equalsIgnoreCase(tagImageView)) {
                    return;
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // While the track plays, taps alternate between volume 0 and 1. On a player
                    // that is not playing, a tap always unmutes.
                    if (!flagMp3Mute) {
                        flagMp3Mute = true;
                        mediaPlayer.setVolume(0, 0);

                        speakerIV.setImageResource(R.drawable.speaker_off);
                    } else {
                        speakerIV.setImageResource(R.drawable.speaker_on);
                        flagMp3Mute = false;
                        mediaPlayer.setVolume(1, 1);
                    }
                } else if (mediaPlayer != null) {
                    speakerIV.setImageResource(R.drawable.speaker_on);
                    flagMp3Mute = false;
                    mediaPlayer.setVolume(1, 1);
                }
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (percent < seekBarGlobal.getMax() && mp.isPlaying()) {
                seekBarGlobal.setSecondaryProgress(percent);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                gettingError = false;
                // Both values are compared in whole seconds; for example, 95 of 180 while offline
                // counts as a break.
                int duration = mediaPlayer.getDuration() / 1000;
                int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                if (!utility.checkInternetConnection() && currentPosition < duration) {
                    onError(mediaPlayer, PLAYER_ERROR, 1);
                    return;
                } else {
                    handler.removeCallbacksAndMessages(null);
                    googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(
                            getString(R.string.analyticsCategoryAudio),
                            getString(R.string.analyticsActionComplete), audioTitle,
                            2, 2, (float) 1);
                    isAudioCompleted = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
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

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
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

                if (gettingError) {
                    utility.showDialogWithSingleButton(getString(R.string.noContentAvailable), 0, FavoritePageFragment.this);
                }
                stopPlayingMp3();
            }
            return true;
        }
    }



    /**
     * Updates the elapsed label and the quartile analytics, then, while playing, posts itself
     * again a second later and updates the seek bar in that same step. Each call ends with
     * pauseMp3(1), which pauses playback when the screen is off.
     */
    private void primarySeekBarProgressUpdater(MediaPlayer mediaPlayer) {
        try {
            long playerCurrentPosition = mediaPlayer.getCurrentPosition();
            String currentPosition = utility.milliSecondsToTimer(playerCurrentPosition);
            Handler handler = new Handler();

            if (!audioTotalDuration.isShown() && mediaPlayer.isPlaying()) {
                audioTotalDuration.setVisibility(View.VISIBLE);
                audioDuration.setVisibility(View.VISIBLE);
            }

            audioDuration.setText(new StringBuffer(currentPosition + " " + getString(R.string.audioTxtMinute)));

            try {
                // Elapsed ms over 10, divided by the duration in seconds, is the percent played.
                // For example, 30,000 ms of 120,000 gives 3000 / 120 = 25. A track shorter than
                // one second makes the divisor zero; the exception is caught and the check is
                // skipped.
                if (((mediaPlayer.getCurrentPosition() / 10) / (mediaPlayer.getDuration() / 1000)) >= 25 && !flag25) {
                    flag25 = true;
                    Log.i("Audio===", "flag25 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio),
                            getString(R.string.analyticsAction25Complete), audioTitle,
                            2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (((mediaPlayer.getCurrentPosition() / 10) / (mediaPlayer.getDuration() / 1000)) >= 50 && !flag50) {
                    flag50 = true;
                    Log.i("Audio===", "flag50 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsAction50Complete), audioTitle, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (((mediaPlayer.getCurrentPosition() / 10) / (mediaPlayer.getDuration() / 1000)) >= 75 && !flag75) {
                    flag75 = true;
                    Log.i("Audio===", "flag75 ===== ");
                    googleAnalyticsMethods.googleAnalyticsQuartileEvents(getString(R.string.analyticsCategoryAudio),
                            getString(R.string.analyticsAction75Complete), audioTitle,
                            2);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

            if (mediaPlayer.isPlaying()) {
                Runnable notification = () -> {
                    try {
                        primarySeekBarProgressUpdater(mediaPlayer);
                        mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                        // Primary progress as a percent; for example, 45,000 of 180,000 ms gives
                        // 25.
                        seekBarGlobal.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                };
                handler.postDelayed(notification, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs the screen-off check on every tick.
        pauseMp3(1);
    }

    /**
     * moveType 0 pauses a playing track; moveType 1 pauses only when the screen is not
     * interactive. Both set VideoFragment.sleepHomeStatusMp3, which onResume uses to reload the
     * track.
     */
    public void pauseMp3(int moveType) {
        try {
            if (mediaPlayer != null && moveType == 0 && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

                playPauseBtn.setBackgroundResource(R.drawable.play_small);
                VideoFragment.sleepHomeStatusMp3 = true;
            } else if (mediaPlayer != null && moveType == 1 && !utility.isScreenInteractive(activity)) {
                mediaPlayer.pause();

                playPauseBtn.setBackgroundResource(R.drawable.play_small);
                VideoFragment.sleepHomeStatusMp3 = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyMediaPlayer();
    }

    /**
     * Releases and clears the static player and removes the callbacks on the handler field.
     */
    private void destroyMediaPlayer() {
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
     * Asks for music-stream focus with the activity as the listener, so the activity must
     * implement OnAudioFocusChangeListener. If focus is not granted, a toast tells the user. Any
     * exception, such as a failed cast, is only logged.
     */
    private void turnOffBackGroundMusic() {
        try {
            if (getActivity() != null) {
                AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // Request audio focus for playback
                if (audioManager != null) {
                    int result = audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) getActivity(),
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
                    // Gain audio focus
                    if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        // Could not gain audio focus
                        Toast.makeText(getActivity(), getString(R.string.offBgMusicMsg), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "turnOffBackGroundMusic: unable to off background music");
        }
    }

    /**
     * Sets FLAG_KEEP_SCREEN_ON on the window when audio is tapped.
     */
    private void stopSleepMode() {
        try {
            if (getActivity() != null) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the first visible row and its top edge in the static fields. If that row is not laid
     * out, getTop throws and the old values stay.
     */
    private void addedPositionOnRecyclerView(final RecyclerView rvFeed) {     //Add the Recycler View position when open the article
        try {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) rvFeed.getLayoutManager());
            if (layoutManager != null) {
                verticalPositionOfRecycleView = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition((int) verticalPositionOfRecycleView);
                verticalOffSet = view.getTop();
                Log.e("update", "position " + verticalPositionOfRecycleView + "offset " + verticalOffSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null) {
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(
                        getString(R.string.analyticsCategoryAudio),
                        getString(R.string.analyticsActionPause), audioTitle,
                        2, 4, (float) 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            try {
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(
                        getString(R.string.analyticsCategoryAudio),
                        getString(R.string.analyticsActionStop), audioTitle,
                        2, 3,
                        mediaPlayer.getCurrentPosition() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
        /**
         * Shows the placeholder while loading and on error, and caches both the original and
         * resized images on disk.
         */
        private void loadImageView(Context context, Object imageUrl, ImageView imageView) {                      //load img using Glide

        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a retry/cancel dialog with typeFlow 1, handled by dialogLeftButtonPressed and
     * dialogRightButtonPressed.
     */
    private void showDialogWithTwoButton(String msgString) {
        utility.showDialogWithTwoButton(this, getString(R.string.retry), getString(R.string.cancel), msgString, 1);
    }


}
