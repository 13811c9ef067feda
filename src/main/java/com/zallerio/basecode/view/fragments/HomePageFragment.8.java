package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.MobileAds;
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
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.SwipeDataModel;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.RequestVolley;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.adapterViewHolder.FeatureVerticalCard;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener,
        VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener, SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {
    public static MediaPlayer mediaPlayer;
    private Activity activity;
    private RelativeLayout mainViewContainer;
    private ImageView playPauseBtn;
    public RequestVolley requestVolley;
    private boolean isRefreshCalled, isPullToRefresh; // this flag has been used for check that pull to refresh is on or not
    private VideoFragment mItemsFragment;
    private ArrayList<SwipeDataModel> swipeListClosedOpen; //Used when pull to refresh is on in multiple time, hold swipe of previous request
    private RelativeLayout relativeLayoutViewGroup;
    private boolean gettingError; //This flag has been used for reset media player when media url is wrong;
    private WindowManager windowManager;
    private int mediaFileLengthInMilliseconds;
    private TextView audioDuration, audioTotalDuration;
    private LinearLayout mAdViewLayout;
    private RelativeLayout adViewStickyContainer;
    private ProgressBar progressBar, progressBarOnMp3;
    private DisableRecyclerView mRecyclerView;
    private ArrayList<SavedResult> favoriteMainList;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private boolean isFragmentVisible;
    private View layoutView;
    private LinearLayoutManager mLayoutManager;
    private NewPinedContentModel newPinedContentModel;
    private SwipeRefreshLayout pullToRefreshLayout;
    private SetUpModel setUpModel;
    private TextView tvEmptyViewMsg;
    private boolean mp3ResumeFlag;


    private UtilityClass utility;
    private ArrayList<BlocksModel> assetsFeedList;
    private float verticalPositionOfRecyclerView; //when layoutManager properly assign offSetPosition then it will use further
    private float verticalOffSet; //when layoutManager offset position change, it will change
    //Use for instantiate sleeping time for mp3 container
    private boolean sleepAfterResumeMp3;
    private int countMedia;
    private String audioTitle;

    //Use to set Vertical Position in Recycler view
    private void setVerticalRecyclerViewPosition(RecyclerView mFeedListRecyclerView, int flag) {
        try {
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
        try {
            // Only the static player field is checked; googleAnalyticsMethods or a detached
            // fragment can still throw, and the catch keeps onPause from failing.
            if (mediaPlayer != null)
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionPause), audioTitle, 2, 4, 1f);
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
                // The last argument is the current playback position in whole seconds, using
                // integer division, for example 12,500 ms gives 12.
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionStop), audioTitle, 2, 3, mediaPlayer.getCurrentPosition() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
        private ArrayList<BlocksModel> assetsData;
        private int portraitPosition = 0;
        private ImageView playPauseButton;
        private PinnedInterface callback;
        private ArrayList<NewAssetModel> pinnedContentItemList;
        private int totalDX;
        private ArrayList<SavedResult> favoriteMainList;

        private FeedList(ArrayList<BlocksModel> assetsData, ArrayList<NewAssetModel> pinnedContentItemList,
                        PinnedInterface callback, ArrayList<SavedResult> favoriteMainList) {
            this.assetsData = assetsData;
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getSize(size);
            this.callback = callback;
            this.pinnedContentItemList = pinnedContentItemList;
            this.favoriteMainList = favoriteMainList;
            // When countMedia is above 1, the first pinned item is inserted at index 0 of the
            // caller's list, so the list passed in grows by one and every original index shifts
            // down by one.
            if (countMedia > 1) {
                //use to set up pinned content here
                this.assetsData.add(0, (BlocksModel) newPinedContentModel.getPinnecContentList().get(0));
            }
            // The native ad unit and template id are joined with "~" into one string, for example
            // unit "abc" and template "12" give "abc~12".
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
            // Ids come from the item's hashCode, so two items with equal hashes share an id, and
            // an item's id changes if its hash changes after binding.
            return assetsData.get(position).hashCode();
        }



        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }


    }

    //this method is used for place progress image view according to orientation
    private void loadImageView(Context activity, Object imageUrl, ImageView imageView, RecyclerView.ViewHolder holder) {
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
        // Dark text is the default; light text is used only when the background text colour is set
        // to "light", compared without regard to case.
        if (setUpModel == null || setUpModel.getBackGroundTextColor() == null || !setUpModel.getBackGroundTextColor().equalsIgnoreCase("light"))
            tvEmptyViewMsg.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
        else
            tvEmptyViewMsg.setTextColor(ContextCompat.getColor(activity, R.color.applicationLightTextColor));

        mainViewContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tvEmptyViewMsg.setText(errorMessage); //it can be : error msg, empty msg, internet error msg
        tvEmptyViewMsg.setVisibility(View.VISIBLE);
        // Clearing the pull-to-refresh state here lets a later refresh start cleanly after an
        // error or empty result.
        isPullToRefresh = false;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setRefreshing(false);
        }
    }

    private void showDialogWithTwoButton(String message) {
        utility.showDialogWithTwoButton(this, getString(R.string.retry), getString(R.string.cancel), message, 1);
    }

    private NotificationTopicModel notificationTopicModel;

    /***
     * Interface method called when any notification clicked/
     *
     * @param result
     * @param model
     * @param requestCode
     */
    @Override
    public void notificationClicked(UtilityClass result, NotificationTopicModel model, int requestCode) {
        notificationTopicModel = model;
        utility.showDialogWithTwoButton(this, getString(R.string.goToSettings), getString(R.string.notRightNow), getString(R.string.notificationDisableUpdatedMessage), 3);
    }


    /**
     * This method will call when user tab left button on dialog box
     **/
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
        dialog.dismiss();
        // Request code 0 retries loading the feed, and 3 opens notification settings; the code
        // passed to showDialogWithTwoButton chooses which branch runs.
        if (requestCode == 0) {
            if (utility.checkInternetConnection()) {
                progressBar.setVisibility(View.VISIBLE);//show progress
                requestVolley.getDataFromServer(feedUrl, feedUrl, false);

            } else {
                progressBar.setVisibility(View.GONE);
                showErrorEmptyMessage(getString(R.string.errorInternetMessage));
            }
        } else if (requestCode == 3) {
            Intent intent = new Intent();
            // The notification settings screen is reached differently by API level: from 8.0 it
            // takes EXTRA_APP_PACKAGE, from 5.0 to 7.1 the "app_package" and "app_uid" extras, and
            // below 5.0 only the app details screen exists.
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
            // The result comes back to this fragment under request code 199.
            startActivityForResult(intent, 199);
        }
    }

    /**
     * This method will call when user tab right button on dialog box
     **/
    @Override
    public void dialogRightButtonPressed(Dialog dialog, int requestCode) {
        dialog.cancel();//cancel the dialog
        // Dismissing with code 0 leaves an empty or no-internet message depending on connectivity
        // at that moment; code 1 stops the fragment.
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
        if (requestCode == 1) {
            stopFragmentOnHomePage();
        }
    }

    private void refreshView() {
        // Nothing is refreshed while a VideoFragment exists, so pull-to-refresh state is only
        // cleared after it has been released.
        if (mItemsFragment == null) {
            mainViewContainer.setVisibility(View.VISIBLE);
            tvEmptyViewMsg.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // The feed rebuild is skipped while a video or mp3 is playing or a utility dialog is
            // open, so a refresh does not reset the list under active playback or a visible
            // dialog.
            if ((mItemsFragment == null || !mItemsFragment.isVideoPlaying()) && ((mediaPlayer == null || !mediaPlayer.isPlaying()) && (UtilityClass.utilityDialog == null || !UtilityClass.utilityDialog.isShowing()))) {
                if (getActivity() != null)
                    ((HomeActivity) getActivity()).setWeatherRightSide();
                // Views are initialised lazily, the first time a refresh runs before
                // relativeLayoutViewGroup is set.
                if (relativeLayoutViewGroup == null)
                    initiateComponent(layoutView);
                addedPositionOnRecyclerView(mRecyclerView);
                checkValidPinnedAvailable();
                setUpBreakingNews();
                setUpPinedLabel();
                setNewsToKnowHideShow();
                callingAssetsFeedList();
                if (!isPullToRefresh) {
                    // Position 0 restores the saved row index and pixel offset; position 1 jumps
                    // to the last row with no offset, used when the saved index is past the end of
                    // the list.
                    if (verticalPositionOfRecyclerView <= assetsFeedList.size())
                        setVerticalRecyclerViewPosition(mRecyclerView, 0);
                    else
                        setVerticalRecyclerViewPosition(mRecyclerView, 1);
                }
            }
            // These flags reset even when the refresh steps above were skipped, so the
            // pull-to-refresh spinner always stops once the feed container is shown.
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
            try {
                // Only the string "true", in any letter case, selects the Freestar loader; any
                // other value uses the default sticky ad loader.
                if (activity.getString(R.string.isFreestarAd).equalsIgnoreCase("true")) {
                    utility.loadFreeStarStickyAd(mAdViewLayout, adViewStickyContainer, setUpModel.getTopicAdUnitId());
                } else
                    utility.loadStickyAd(setUpModel.getTopicAdUnitId(), mAdViewLayout, adViewStickyContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("HomePageFragment", "run: Sticky Ad handler called");
        }, 10000);
    }

    private class LoadingAudioUrl extends AsyncTask<String, Void, String> {

        private String mediaUrl;
        private MediaPlayer mediaPlayer;
        private ImageView imagePlayPause;

        private LoadingAudioUrl(String url, MediaPlayer mp, TextView durationText, ImageView playPauseImageView) {
            mediaUrl = url;
            mediaPlayer = mp;
            // The constructor writes the fragment's shared audioDuration and playPauseBtn fields,
            // so the most recently created task decides which views later updates reach.
            audioDuration = durationText;
            imagePlayPause = playPauseImageView;
            playPauseBtn = playPauseImageView;
        }

        @Override
        protected void onPreExecute() {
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
                // gettingError is reset before each attempt and set only when setDataSource or
                // prepare throws, so it reflects the latest load.
                gettingError = false;
                mediaPlayer.setDataSource(mediaUrl);
                // prepare blocks until the source is ready, which is why it runs off the main
                // thread in doInBackground.
                mediaPlayer.prepare(); // might take long! (for buffering, etc)
            } catch (Exception e1) {
                e1.printStackTrace();
                gettingError = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // If prepare failed in the background, getDuration may throw here; the outer catch
                // then skips the duration text, the play state and re-enabling the button.
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL
                String timestamp = utility.milliSecondsToTimer(mediaFileLengthInMilliseconds) + " " + getString(R.string.audioTxtMinute);
                audioTotalDuration.setText(timestamp);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
                // A player that is already playing when loading finishes is paused, unless
                // sleepAfterResumeMp3 is set; otherwise playback starts and that flag is cleared,
                // so it affects one load only.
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

                    // mp3ResumeFlag separates the first start, logged as play, from later starts,
                    // logged as resume; it is set after the first play and is not cleared here.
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
                primarySeekBarProgressUpdater(mediaPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String feedUrl;

    public void castMediaOnRemote() {
    }

}
