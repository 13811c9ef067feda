package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.zallerio.basecode.adapter.BreakingNewsAdapter;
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

import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener,
        VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener,
        NotificationCliclListener {

    public String feedUrl;
    public RequestVolley requestVolley;
    public int videoAdsCounter;
    private String userId;
    private LinearLayout mAdViewLayout;
    private SetUpModel setUpModel;
    private ProgressBar progressBar;
    private UtilityClass utility;
    private TextView tvEmptyViewMsg;
    private View layoutView;
    private boolean isHomePageFragment;
    private Activity activity;

    private boolean isStickyAdClose;
    private Button btnCloseStickyAd;
    private RelativeLayout adViewStickyContainer;
    private RelativeLayout mainViewContainer;
    private FrameLayout mVideoFloatContainer;
    private View mCurrentPlayArea;
    private float mDensity;
    private float mMoveDeltaX;
    private float mMoveDeltaY;
    private float mOriginalHeight;
    private float mOriginalWidth;
    private int mCurrentActiveVideoItem;
    private int topVideoViewHeight, breakingNewsRestrictionForScroll, videoAdsInterval;
    private boolean changedVideoMode;
    private ImageView videoFirstImg;
    private RelativeLayout relativeLayoutViewGroup, videoFirstImageLayoutParant, parentTop, breakingNewsLayout;
    private RelativeLayout bottomBarLayout;
    private ViewPager breakingNewsViewPager;
    private CustomGridLayoutManager layoutManagerHorizontal;
    private BreakingNewsAdapter breakingNewsAdapter;
    private NewBreakingNewsModel newBreakingNewsModel;
    private CardView cvBreakingNewsVideoHolder;
    private ArrayList<BlocksModel> assetsFeedList;
    private ArrayList<SavedResult> favoriteList, favoriteMainList;
    private SharedPreferences sharedPref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        sharedPref = activity.getSharedPreferences(
                "signup_data", Context.MODE_PRIVATE);
        userId = sharedPref.getString("signup_id", "");
        // Favorites are fetched only when a non-empty signup id is stored.
        if (!(userId == null) && !(userId.equalsIgnoreCase(""))) {
            favoriteMainList = new ArrayList<>();
            getFavList(userId);
        }
        // If setUpModel is null or its background color does not parse, the catch applies the
        // default background.
        try {

            // A "light" background text setting selects the light text color. Anything else,
            // including null, selects the dark one.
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
        isStickyAdClose = false;
        // To differentiate Home and other Category Sections are fragment is call
        if (isHomePageFragment) {
            // Page type 0 marks the home feed, and 4 marks other category feeds.
            Constants.pageType = 0;
            feedUrl = "https://www.news-site.example/app/index.json";
            videoAdsCounter = 0;
            // Checking assets list are null or not
            if (!(assetsFeedList == null) && assetsFeedList.size() > 0) {
                try {
                    // An unparsable or missing interval leaves video ads at an interval of 0.
                    videoAdsInterval = Integer.parseInt(setUpModel.getVideoAdInterval());
                } catch (Exception e) {
                    e.printStackTrace();
                    videoAdsInterval = 0;
                }
                setUpFragmentView(layoutView);
            } else {
                // Checking internet connections
                if (utility.checkInternetConnection()) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The progress bar stays visible until the server response handler hides it.
                    requestVolley.getDataFromServer(feedUrl, feedUrl, false);
                } else {
                    // Display message if internet connection is not available
                    showErrorEmptyMessage(getString(R.string.errorInternetMessage));
                }
            }
        } else {
            Constants.pageType = 4;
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
            RetrofitGetData apiService = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
            Call<SavedListModal> call = apiService.getSavedList(
                    userId, System.currentTimeMillis());
            call.enqueue(new retrofit2.Callback<SavedListModal>() {
                @Override
                public void onResponse(Call<SavedListModal> call, Response<SavedListModal> resp_sendData) {
                    {
                        Log.e("savedList", "= " + resp_sendData.body().getSuccess());
                        // One save-list request is sent for each result returned by the first
                        // call. Their replies arrive in any order.
                        for (int i = 0; i < resp_sendData.body().getResults().size(); i++) {
                            RetrofitGetData apiService =
                                    RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
                            Call<SavedItemModal> callLoad =
                                    apiService.getSaveList(
                                            userId, resp_sendData.body().getResults().get(i), System.currentTimeMillis());
                            callLoad.enqueue(new retrofit2.Callback<SavedItemModal>() {
                                @Override
                                public void onResponse(Call<SavedItemModal> call, Response<SavedItemModal> response) {
                                    // Only replies whose success flag is true are merged into the
                                    // main list.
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
        // This list is rebuilt for every reply, while favoriteMainList keeps growing across
        // replies.
        favoriteList = new ArrayList<>();
        try {
            // A null result list is caught here, so nothing is added for that reply.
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
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The top video height is a 16:9 frame at full screen width minus a 9.6dp margin
            // rounded to pixels. For example, width 1080 at density 3 gives 1080*9/16 = 607, minus
            // (int)(28.8+0.5) = 29, so 578.
            topVideoViewHeight = size.x * 9 / 16 - ((int) (9.6 * mDensity + 0.5));
            display.getSize(size);
        }
    }


    // Video Ads Url
    private String videoAdUrl(String zoneTagCms) {
        String url = "";
        // The ad unit must be non-empty and not the text "null", and a zone tag of "noad" or
        // "no_ad" (any case) suppresses ads. If any check fails, the empty string is returned.
        if (!(setUpModel == null) && !setUpModel.getVideoAdUnit().equalsIgnoreCase("") && !setUpModel.getVideoAdUnit().equalsIgnoreCase("null")
                && !(zoneTagCms == null) && !zoneTagCms.equalsIgnoreCase("noad") && !zoneTagCms.equalsIgnoreCase("no_ad")) {
            // An ad URL is built only when the counter is 0 or has reached the interval; otherwise
            // the empty string is returned. If the interval parsed as 0, only a counter of 0 ever
            // yields an ad.
            if (videoAdsCounter > 0 && (!(videoAdsInterval == videoAdsCounter)))
                return url;
            try {
                // Resetting here restarts the count toward the next ad after each ad URL is
                // issued.
                videoAdsCounter = 0;
                if (!(setUpModel.getVideoAdCustomKey() == null) && setUpModel.getVideoAdCustomKey().length() > 1 && !setUpModel.getVideoAdCustomKey().equalsIgnoreCase("null")) {
                    // %3D is the encoded "=" joining the custom key to the zone tag. The tag is
                    // URL-encoded and its "+" characters, which is how spaces come out, are
                    // removed. The correlator is left empty at the end.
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
        if (mVideoFloatContainer.getVisibility() != View.VISIBLE)
            return;

        // Horizontal moves apply only in changed video mode and never in landscape.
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
            if (changedVideoMode) {
                // A pinned video is reported while the active item lies outside the completely
                // visible item range.
                if (mCurrentActiveVideoItem < layoutManagerHorizontal.findFirstCompletelyVisibleItemPosition() || mCurrentActiveVideoItem > layoutManagerHorizontal.findLastCompletelyVisibleItemPosition()) {
                    return true;
                }
            } else {
                // Outside changed mode, a visible swipe layout on the video fragment counts as
                // pinned.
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
        if (getActivity() != null) {
            Display getOrient = getActivity().getWindowManager().getDefaultDisplay();
            int orientation = Configuration.ORIENTATION_UNDEFINED;
            // Orientation is inferred from the display width and height. Equal sides count as
            // square.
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

        if (mVideoFloatContainer.getVisibility() != View.VISIBLE)
            return;

        float offsetY1 = 0f, offsetX1 = 0f;
        if (isMoveOrigin) {
            // The container is sent back to zero translation before its screen position is read,
            // so the measured differences are taken from its resting place.
            ViewAnimator.putOn(mVideoFloatContainer).translationY(offsetY1);
            ViewAnimator.putOn(mVideoFloatContainer).translationX(offsetX1);
            int PlayingAreaLocation[] = new int[2];
            int VideoContainer[] = new int[2];

            // The play area view must carry a RelativeLayout tag under videoClick, or the cast or
            // the location read fails.
            RelativeLayout tagLayout = (RelativeLayout) mCurrentPlayArea.getTag(R.string.videoClick);
            tagLayout.getLocationOnScreen(PlayingAreaLocation);
            mVideoFloatContainer.getLocationOnScreen(VideoContainer);

            if (!changedVideoMode) {

                if (breakingNewsRestrictionForScroll == 0) {
                    // This is a small density-scaled nudge. At density 3 it is -0.3+0.5 = 0.2px.
                    offsetY1 = PlayingAreaLocation[1] - VideoContainer[1] + (mDensity * -0.1f + 0.5f);
                    mOriginalHeight = offsetY1;
                    ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);
                } else {
                    offsetY1 = PlayingAreaLocation[1] - VideoContainer[1] + (mDensity * -0.1f + 0.5f);
                    mOriginalHeight = offsetY1;
                }
                offsetX1 = PlayingAreaLocation[0] - VideoContainer[0];
                // The horizontal offset is stored so later horizontal moves can return to the play
                // area.
                mOriginalWidth = offsetX1;
                ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);

            } else {

                // In changed video mode the nudge is larger. At density 3 it is -1.5+0.5 = -1px.
                offsetY1 = PlayingAreaLocation[1] - VideoContainer[1] + (mDensity * -0.5f + 0.5f);
                mOriginalHeight = offsetY1;
                offsetX1 = PlayingAreaLocation[0] - VideoContainer[0];
                mOriginalWidth = offsetX1;
                ViewAnimator.putOn(mVideoFloatContainer).translationX(mOriginalWidth);

            }
        }
        // For a scroll move, the offset is the scroll delta added to the stored origin height. For
        // an origin move, it is the freshly measured offset.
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

        // A rotation simply rebuilds the breaking news view from the current model.
        setUpBreakingNews();
    }


    // To set up breaking news
    private void setUpBreakingNews() {
        // Setting up breaking news if details are present
        try {
            // Only the first breaking news entry and its first asset decide what is shown.
            if (!(newBreakingNewsModel == null) && !(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList() == null)) {
                // Only link, link_photo and video types show the breaking news area. Any other
                // type hides it.
                if (!(newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType() == null) && (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link")
                        || newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link_photo")
                        || newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("video"))) {
                    videoFirstImageLayoutParant.setVisibility(View.VISIBLE);
                    parentTop.setVisibility(View.VISIBLE);
                    // Setting Background Color
                    try {
                        // An unparsable color falls back to the default color, but only while the
                        // fragment still has a context.
                        breakingNewsLayout.setBackgroundColor(Color.parseColor(newBreakingNewsModel.getBreakingNewsList().get(0).getBackgroundColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(getContext() != null)
                        breakingNewsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.breakingNewBackgroundDefault));
                    }
                    breakingNewsAdapter = new BreakingNewsAdapter(activity, newBreakingNewsModel.getBreakingNewsList().get(0), utility, newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList(), this);
                    try {
                        // The accent bar is shown only when its flag equals the enabled string. A
                        // null flag hides it.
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
                    // The timer starts after the adapter is attached to the pager.
                    setCountDownTimer();
                    if (newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getType().equalsIgnoreCase("link"))
                    {
                        try {
                            // Link-type items hide the video holder and make the whole breaking
                            // news layout clickable.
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
                        try {
                            videoFirstImg.requestLayout();
                            // This trims a further 7.5dp from the video height for the thumbnail.
                            // At density 3 that is (int)(22.5+0.5) = 23, so 578 becomes 555.
                            int marginvideoHeight = topVideoViewHeight - ((int) (7.5 * mDensity + 0.5));
                            videoFirstImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, marginvideoHeight));
                            loadImageView(getActivity(), newBreakingNewsModel.getBreakingNewsList().get(0).getNewAssetList().get(0).getThumbnail(), videoFirstImg, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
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

}
