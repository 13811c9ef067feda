package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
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
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.SavedItemModal;
import com.zallerio.basecode.model.SavedListModal;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.RequestVolley;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.utility.ViewAnimator;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.customView.CustomGridLayoutManager;
import com.zallerio.basecode.view.tabadapter.BreakingNewsAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Home tab screen. When isHomePageFragment is set it loads the fixed home feed and can reuse an
 * already filled assetsFeedList; otherwise it fetches whatever feedUrl was assigned before the
 * view is created.
 */
public class HomePageFragment extends Fragment implements
        View.OnClickListener, PinnedInterface, AudioManager.OnAudioFocusChangeListener, CallbackResponse,
        DialogButtonPressResponse, AudioClickListener, VideoClickListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SignInClickListener,
        RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {

    public String feedUrl;

    public RequestVolley requestVolley;

    private RelativeLayout bottomBarLayout;

    private RelativeLayout mainViewContainer;
    private RelativeLayout relativeLayoutViewGroup;
    private ProgressBar progressBar;
    private TextView tvEmptyViewMsg;
    private boolean isStickyAdClose;
    private ArrayList<BlocksModel> assetsFeedList;

    private float mMoveDeltaX = 0.0f;
    private float mMoveDeltaY = 0.0f;

    private float mOriginalWidth = 0.0f;
    private float mOriginalHeight = 0.0f;
    private LinearLayout mAdViewLayout;
    private FrameLayout mVideoFloatContainer;
    private RelativeLayout adViewStickyContainer;
    private View mCurrentPlayArea;
    private int mCurrentActiveVideoItem;
    private View layoutView;
    private boolean changedVideoMode;
    private float mDensity;
    private SharedPreferences sharedPref;
    private String userId;
    private ArrayList<SavedResult> favoriteList;
    private ArrayList<SavedResult> favoriteMainList;
    private Button btnCloseStickyAd;
    private CustomGridLayoutManager layoutManagerHorizontal;
    private SetUpModel setUpModel;
    private RelativeLayout parentTop;
    private ViewPager breakingNewsViewPager;
    private BreakingNewsAdapter breakingNewsAdapter;
    private NewBreakingNewsModel newBreakingNewsModel;
    private int topVideoViewHeight;
    private RelativeLayout videoFirstImageLayoutParant;
    private RelativeLayout breakingNewsLayout;
    private ImageView videoFirstImg;
    private CardView cvBreakingNewsVideoHolder;
    private int breakingNewsRestrictionForScroll = 0;
    private Activity activity;
    private UtilityClass utility;

    public int videoAdsCounter;
    private int videoAdsInterval;
    private boolean isHomePageFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // utility and activity are set only while attached. Code further down uses both without
        // null checks.
        if (getActivity() != null) {
            utility = new UtilityClass(getActivity());
            activity = getActivity();
        }

        requestVolley = new RequestVolley(HomePageFragment.this, utility);
        layoutView = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        mainViewContainer = layoutView.findViewById(R.id.main_view_container);
        progressBar = layoutView.findViewById(R.id.progressBar);
        tvEmptyViewMsg = layoutView.findViewById(R.id.tv_error);
        tvEmptyViewMsg.setTypeface(AppController.getInstance().latoRegular);

        relativeLayoutViewGroup = layoutView.findViewById(R.id.rl_view_group);
        mAdViewLayout = (LinearLayout) layoutView.findViewById(R.id.adViewSticky);
        adViewStickyContainer = (RelativeLayout) layoutView.findViewById(R.id.adViewStickyContainer);
        btnCloseStickyAd = layoutView.findViewById(R.id.btnCloseStickyAd);
        bottomBarLayout = layoutView.findViewById(R.id.bottomBarLayout);
        btnCloseStickyAd.setOnClickListener(this);
        favoriteMainList = new ArrayList<>();
        // A stored signup id means a signed-in user, so that user's saved items are fetched in the
        // background.
        sharedPref = activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        userId = sharedPref.getString("signup_id", "");
        if (userId != null && !userId.equalsIgnoreCase("")) {
            favoriteMainList = new ArrayList<>();
            getFavList(userId);
        }


        // A missing setup model or a bad background colour both end up in the catch, which uses
        // the default background colour.
        try {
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
        if (isHomePageFragment) {
            // Constants.pageType is global, so the value set here (0 for home, 4 otherwise) is
            // seen by other code.
            Constants.pageType = 0;
            feedUrl = "https://www.feed.example/app/index.json";
            videoAdsCounter = 0;
            // Feed data already present is reused without a network call. Only then is the video
            // ad interval read, and a bad value becomes 0.
            if (assetsFeedList != null && assetsFeedList.size() > 0) {
                try {
                    videoAdsInterval = Integer.parseInt(setUpModel.getVideoAdInterval());
                } catch (Exception e) {
                    e.printStackTrace();
                    videoAdsInterval = 0;
                }
                setUpFragmentView(layoutView);
            } else {
                if (utility.checkInternetConnection()) {
                    progressBar.setVisibility(View.VISIBLE);
                    requestVolley.getDataFromServer(feedUrl, feedUrl, false);
                } else {
                    showErrorEmptyMessage(getString(R.string.errorInternetMessage));
                }

            }
        } else {
            Constants.pageType = 4;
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

            // The timestamp makes each request unique.
            Call<SavedListModal> call = retrofitSetMarkerData.getSavedList(userId, System.currentTimeMillis());

            call.enqueue(new retrofit2.Callback<SavedListModal>() {
                @Override
                public void onResponse(Call<SavedListModal> call, Response<SavedListModal> response) {
                    Log.e("savedList", "= " + response.body().getSuccess());
                    // One extra request is made for each saved-list entry. Results arrive in any
                    // order and each one is appended to favoriteMainList, so the order is not kept
                    // and nothing is de-duplicated.
                    for (int x = 0; x < response.body().getResults().size(); x++) {
                        Retrofit setRetrofit1 = RetrofitClientInstance.getRetrofitSetMarkerInstance();
                        RetrofitGetData retrofit1SetMarkerData = setRetrofit1.create(RetrofitGetData.class);
                        Call<SavedItemModal> call1 = retrofit1SetMarkerData.getSaveList(userId, response.body().getResults().get(x), System.currentTimeMillis());
                        call1.enqueue(new retrofit2.Callback<SavedItemModal>() {
                            @Override
                            public void onResponse(Call<SavedItemModal> call, Response<SavedItemModal> response) {
                                // Items are kept only when the server reports success. A null body
                                // or null success flag would throw inside the callback.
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
        // favoriteList holds just this response and is then appended to the combined
        // favoriteMainList. An empty or failing result adds nothing.
        favoriteList = new ArrayList<>();
        try {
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

            // Width scaled to 16:9 minus about 9.6dp, rounded. Example: width 1080 at density 3.0
            // gives 1080*9/16 = 607, minus (int)(28.8+0.5) = 29, so 578.
            virtualHeight = (point.x * 9 / 16) - (int) ((9.6 * mDensity) + 0.5);
            display.getSize(point);
            topVideoViewHeight = virtualHeight;
        }
    }

    //VIDEO RELATED COMMON METHODS
    private String videoAdUrl(String category) {
        String information;
        if (setUpModel != null) {
            // An empty ad unit, or the literal text "null" from setup data, turns video ads off.
            // The result is then "", which callers get in every no-ad case.
            if (setUpModel.getVideoAdUnit().equalsIgnoreCase("") || setUpModel.getVideoAdUnit().equalsIgnoreCase("null")) {
                return "";
            }
        } else {
            return "";
        }
        if (category != null) {
            // Categories marked "noad" or "no_ad", in any case, never get a video ad. A null
            // category is treated the same way.
            if (category.equalsIgnoreCase("noad") || category.equalsIgnoreCase("no_ad")) {
                return "";
            }
        } else {
            return "";
        }
        // A counter above zero that has not reached the interval means no ad this time. Only a
        // counter of 0 or one equal to videoAdsInterval produces a URL, and producing one resets
        // the counter to 0.
        if (videoAdsCounter > 0 && videoAdsInterval != videoAdsCounter) {
            return "";
        }
        information = "";
        try {
            videoAdsCounter = 0;
            if (setUpModel.getVideoAdCustomKey() != null && setUpModel.getVideoAdCustomKey().length() > 1 && !setUpModel.getVideoAdCustomKey().equalsIgnoreCase("null")) {
                // The custom key and category are joined with an encoded "=" (%3D). The encoded
                // category has "+" removed, so spaces in it vanish instead of becoming separators.
                // The correlator is left empty.
                information = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&iu=" + setUpModel.getVideoAdUnit() + "&cust_params=" + setUpModel.getVideoAdCustomKey() + "%3D" + URLEncoder.encode(category.trim(), "UTF-8").replace("+", "") + "&correlator=";
            } else {
                information = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&iu=" + setUpModel.getVideoAdUnit() + "&correlator=";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("Ads URL", "" + information);
        return information;
    }

    /*  ************************************    ******************************** VIDEO SCROLLING STICKY LISTENER  ****************   **********************************  */
    private void startMoveFloatContainerHorizontal() {
        // The do/while(false) holds a single pass. The returns act as early exits.
        do {
            if (mVideoFloatContainer.getVisibility() != View.VISIBLE) {
                return;
            }

            if (!changedVideoMode) {
                return;
            }

            // Horizontal follow is skipped only in landscape. getScreenOrientation returns 2 for
            // that, and 0 when there is no activity.
            if (getScreenOrientation() != 2) {
                ViewAnimator.putOn(mVideoFloatContainer).translationX(mMoveDeltaX);
            }
        } while (false);
    }

    public boolean pinnedContentVideoController() {
        try {
            if (changedVideoMode) {
                // In the new mode, content counts as pinned once the active video item is no
                // longer fully visible. Otherwise it counts as pinned when the video fragment's
                // swipe layout is showing. Any exception, such as a missing layout manager,
                // reports false.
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

    private int getScreenOrientation() {
        int orientation = 0;
        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            // Equal width and height reports 3 (square). 0 is returned when the fragment is not
            // attached.
            orientation = (width == height ? 3 : (width < height ? 1 : 2)); // 1 is Portrait and 2 is LandScape
        }
        return orientation;
    }

    private void startMoveFloatContainer(boolean changedVideMode) {
        do {
            if (mVideoFloatContainer.getVisibility() != View.VISIBLE) {
                return;
            }
            // When entering the new mode, the container is first reset to no translation. That way
            // getLocationOnScreen measures its untranslated position, and the offsets come out as
            // the distance from the container to the play area.
            if (changedVideMode) {
                ViewAnimator.putOn(mVideoFloatContainer).translationY(0);
                ViewAnimator.putOn(mVideoFloatContainer).translationX(0);
                int[] currentLcoation = new int[2];
                int[] moveToLocationSticky = new int[2];
                // The play area keeps its video RelativeLayout under the R.string.videoClick tag.
                // A missing tag makes this call throw.
                RelativeLayout videoRelativeLayoutView = (RelativeLayout) mCurrentPlayArea.getTag(R.string.videoClick);
                videoRelativeLayoutView.getLocationOnScreen(currentLcoation);
                mVideoFloatContainer.getLocationOnScreen(moveToLocationSticky);
                // Here changedVideoMode is the field, while changedVideMode is the parameter. The
                // two choose different vertical nudges (-0.1dp against -0.5dp, plus 0.5 for
                // rounding).
                if (!changedVideoMode) {
                    if (breakingNewsRestrictionForScroll == 0) {
                        mOriginalHeight = currentLcoation[1] - moveToLocationSticky[1]
                                + (-0.1f * mDensity + 0.5f);
                        ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                    } else {
                        mOriginalHeight = currentLcoation[1] - moveToLocationSticky[1] + (-0.1f * mDensity + 0.5f);
                    }
                    mOriginalWidth = currentLcoation[0] - moveToLocationSticky[0];
                    ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                } else {

                    mOriginalHeight = currentLcoation[1] - moveToLocationSticky[1]
                            + (-0.5f * mDensity + 0.5f);
                    mOriginalWidth = currentLcoation[0] - moveToLocationSticky[0];
                    ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                }
            }
            float moveTo = mOriginalHeight;
            // Scroll delta is added only for plain scroll updates. A mode change places the
            // container exactly over the play area.
            if (!changedVideMode) {
                moveTo += mMoveDeltaY;
            }
            // breakingNewsRestrictionForScroll acts as a small state. 1 applies the vertical move
            // once and then becomes 3. At 3 vertical moves stop, so the floating player keeps its
            // place while breaking news takes the top. Any other value moves on every call.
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

    private void setUpBreakingNews() {
        try {
            do {
                // Only breaking news whose first asset is a link, link_photo or video is shown.
                // Any other type, or a null asset list or type, hides all three breaking-news
                // containers. An empty breaking-news list throws and reaches the outer catch,
                // which hides them too.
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
                    // An unparsable or missing colour falls back to the default breaking-news
                    // background, but only while a context exists.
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
                    // The accent bar shows only when the value matches the actionEnabled string. A
                    // null value lands in the catch and hides it.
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

                // The adapter is set before the timer starts, so the rotation timer has pages to
                // work with.
                breakingNewsViewPager.setAdapter(breakingNewsAdapter);

                setCountDownTimer();
                if (!newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link")) {
                    if (!newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")) {
                        // && binds tighter than ||. A non-empty, non-"null" URL alone is enough to
                        // show the thumbnail, even when the asset is not a video.
                        if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video") && !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail().equalsIgnoreCase("") &&
                                !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail().equalsIgnoreCase("null") || !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("null") &&
                                !newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getUrl().equalsIgnoreCase("")) {
                            //Load video asset thumbnail
                            try {
                                videoFirstImg.requestLayout();
                                // The thumbnail is a further 7.5dp shorter than the top video
                                // area. Example: 578 at density 3.0 minus (int)(22.5+0.5) = 23
                                // gives 555.
                                int virtualHeight = topVideoViewHeight - (int) ((7.5 * mDensity) + 0.5);
                                videoFirstImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                        virtualHeight));
                                loadImageView(getActivity(), newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail(),
                                        videoFirstImg, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-video assets drop the video holder, and the breaking-news strip
                            // itself becomes clickable, handled in onClick.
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
}
