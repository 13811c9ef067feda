package com.zallerio.basecode.view.tabfragment;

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
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.zallerio.basecode.view.adapterViewHolder.FeatureVerticalCard;
import com.zallerio.basecode.view.customView.DisableRecyclerView;
import com.zallerio.basecode.view.tabactivity.HomeActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * The HomePageFragment class create the first tab
 * contains the view related to the video and audio and refresh of the
 * recommendation
 *
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, PinnedInterface,
        AudioManager.OnAudioFocusChangeListener, CallbackResponse, DialogButtonPressResponse, AudioClickListener,
        VideoClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SignInClickListener, RecommendedClickListener,
        SignUpListener, ContinueVideoFinishedListner, BreakingNewsClickListener, NotificationCliclListener {


    public String feedUrl;
    public static MediaPlayer mediaPlayer;
    private ArrayList<BlocksModel> assetsFeedList;
    //layouts Object
    private View layoutView;
    private RelativeLayout relativeLayoutViewGroup;
    private RelativeLayout mainViewContainer;
    private TextView tvEmptyViewMsg;
    private ProgressBar progressBar;
    private SwipeRefreshLayout pullToRefreshLayout;
    private LinearLayoutManager mLayoutManager;


    private SetUpModel setUpModel;

    private Activity activity;
    private WindowManager windowManager;

    //for calling APIs
    public RequestVolley requestVolley;

    //boolean Value
    private boolean isFragmentVisible;
    private boolean isPullToRefresh;
    private boolean gettingError;
    private boolean mp3ResumeFlag;
    private boolean sleepAfterResumeMp3;
    private boolean isRefreshCalled;
    private NewPinedContentModel newPinedContentModel;
    private ArrayList<SwipeDataModel> swipeListClosedOpen;
    private ArrayList<SavedResult> favoriteMainList;
    //int value
    private int mediaFileLengthInMilliseconds;
    private int countMedia;
    private int notificationPosition;
    private int positionHolderTopic;

    private float verticalPositionOfRecyclerView;


    //String value
    private String audioTitle;
    private NotificationTopicModel notificationTopicModel;
    //Class Object
    private UtilityClass utility;


    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private LinearLayout mAdViewLayout;
    private VideoFragment mItemsFragment;
    private TextView audioTotalDuration;
    //TextView for audio duration
    private TextView audioDuration;
    private ImageView playPauseBtn;
    private ProgressBar progressBarOnMp3;
    private RelativeLayout adViewStickyContainer;
    private DisableRecyclerView mRecyclerView;

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null) {
                // The pause event is sent only if a player exists, whether or not it is actually
                // playing.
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
                // The position is sent in whole seconds using integer division. For example, 65432
                // ms is sent as 65.
                googleAnalyticsMethods.googleAnalyticsAudioVideoEvents(getString(R.string.analyticsCategoryAudio), getString(R.string.analyticsActionStop), audioTitle, 2, 3, mediaPlayer.getCurrentPosition() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadImageView(Context context, Object imgUrl, final ImageView imageView, RecyclerView.ViewHolder viewHolder) {
        int placeHolder = R.drawable.place_holder;
        try {
            // Vertical feature cards get their own placeholder. It is also used as the error
            // image, so a failed load never leaves the view blank.
            if (viewHolder instanceof FeatureVerticalCard) {
                placeHolder = R.drawable.default_image_vertical;
            }
            // DiskCacheStrategy.ALL keeps both the source and the resized images on disk for
            // reuse.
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
        // The list and spinner are hidden and any pull-to-refresh state is cleared, so the message
        // stands alone.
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
        // Type 1 ties this dialog's buttons to stopFragmentOnHomePage in the handlers below.
        utility.showDialogWithTwoButton(this, getString(R.string.retry), getString(R.string.cancel), errorMsg, 1);
    }

    @Override
    public void notificationClicked(UtilityClass utilityClass, NotificationTopicModel notificationTopicModel, int clickedPositionOnRecyclerView) {
        // The topic and clicked row are kept so the dialog handlers can act on them after the user
        // answers.
        this.notificationTopicModel = notificationTopicModel;
        this.notificationPosition = clickedPositionOnRecyclerView;
        utility.showDialogWithTwoButton(this, getString(R.string.goToSettings), getString(R.string.notRightNow),
                getString(R.string.notificationDisableUpdatedMessage), 3);
    }


    private void refreshNotification(int position) {
        try {
            // Only the one row is redrawn. Nothing happens before an adapter is attached.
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
        // Dialog type codes are shared with the other handlers. 0 retries the feed request, 1 is
        // the retry/cancel dialog from showDialogWithTwoButton, and 3 is the notification settings
        // prompt.
        if (typeOfDialog == 0) {
            if (utility.checkInternetConnection()) {
                progressBar.setVisibility(View.VISIBLE);
                // The feed URL is passed as both request arguments, with false as the third flag.
                requestVolley.getDataFromServer(feedUrl, feedUrl, false);
            } else {
                progressBar.setVisibility(View.GONE);
                // Without a connection no request is made, and the empty-view message takes the
                // place of the list.
                showErrorEmptyMessage(getString(R.string.errorInternetMessage));
            }
        } else if (typeOfDialog == 3) {
            Intent intent = new Intent();
            // Android O and later take the package under the standard extra key. Lollipop to N use
            // the older app_package and app_uid extras. Anything older falls back to the app
            // details screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getActivity().getPackageName());
                intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            }
            // Request code 199 marks the settings screen. onActivityResult only logs the code, so
            // nothing is reloaded on return.
            startActivityForResult(intent, 199);
        }
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int typeOfDialog) {
        dialog.cancel();
        // After cancelling, the message depends on connectivity. With a connection it reads "no
        // content", and without one it reads the internet error.
        if (typeOfDialog == 0) {
            if (utility.checkInternetConnection()) {
                tvEmptyViewMsg.setText(getString(R.string.noContentAvailable));
            } else {
                tvEmptyViewMsg.setText(getString(R.string.errorInternetMessage));
            }
            progressBar.setVisibility(View.GONE);
            tvEmptyViewMsg.setVisibility(View.VISIBLE);
        } else if (typeOfDialog == 1) {
            // For type 1, both the cancel and OK buttons stop the home page content. The left
            // button does nothing for this type.
            stopFragmentOnHomePage();
        } else if (typeOfDialog == 3) {
            refreshNotification(positionHolderTopic);
        }
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int typeOfDialog) {
        if (typeOfDialog == 1) {
            stopFragmentOnHomePage();
        }
    }

    private void refreshView() {
        if (mItemsFragment == null) {
            //display the mainViewContainer and hide the tvEmptyViewMsg and progressBar
            mainViewContainer.setVisibility(View.VISIBLE);
            tvEmptyViewMsg.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // The feed is rebuilt only when no video is playing, no MP3 is playing and no shared
            // utility dialog is showing. Otherwise just the container visibility changes, so
            // playback and open dialogs are not disturbed.
            if ((mItemsFragment == null || !(mItemsFragment.isVideoPlaying()))
                    && (mediaPlayer == null || !(mediaPlayer.isPlaying()))
                    && (UtilityClass.utilityDialog == null || !UtilityClass.utilityDialog.isShowing())) {
                // check for the null object for the activity and then show the weather button in tool bar
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).setWeatherRightSide();
                }
                // initialise the views if they are not set up yet
                if (relativeLayoutViewGroup == null) {
                    // A null relativeLayoutViewGroup means the views were never bound, so they are
                    // bound before the steps below use them.
                    initiateComponent(layoutView);
                }
                // These steps run in a fixed order. Positions and pinned content are worked out
                // first, then the labels, and the feed list is built last.
                addedPositionOnRecyclerView(mRecyclerView);
                checkValidPinnedAvailable();
                setUpBreakingNews();
                setUpPinedLabel();
                setNewsToKnowHideShow();
                callingAssetsFeedList();
                if (!isPullToRefresh) {
                    // The saved scroll value is compared against the feed size. At or below the
                    // item count the list goes back to position 0, otherwise it is set to position
                    // 1. A pull-to-refresh skips this so the list stays where the user left it.
                    if (verticalPositionOfRecyclerView <= assetsFeedList.size()) {
                        setVerticalRecyclerViewPosition(mRecyclerView, 0);
                    } else {
                        setVerticalRecyclerViewPosition(mRecyclerView, 1);
                    }
                }
            }
            // The refresh flags and the spinner are cleared even when the rebuild was skipped, so
            // the swipe indicator never stays on.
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

    private void stickyAdHandler() {
        // The sticky ad loads 10 seconds after this call, on the thread that created the Handler.
        // The isFreestarAd string resource picks which loader is used.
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
        }, 10000); // this is 10000 milliseconds.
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
        private MediaPlayer mediaPlayer;
        private ImageView imagePlayPause;

        private LoadingAudioUrl(String audioUrl, MediaPlayer mediaPlayer, TextView audioTrackDuration,
                                ImageView imagePlayPause) {
            this.mediaUrl = audioUrl;
            this.mediaPlayer = mediaPlayer;
            // The constructor also writes the fragment's audioDuration and playPauseBtn. The
            // latest task therefore decides which views the fragment-level code updates.
            HomePageFragment.this.audioDuration = audioTrackDuration;
            this.imagePlayPause = imagePlayPause;
            HomePageFragment.this.playPauseBtn = imagePlayPause;
        }

        @Override
        protected void onPreExecute() {
            utility.setDeviceVolume(getActivity());
            try {
                imagePlayPause.setBackgroundResource(R.drawable.pause_small);
                // The spinner is shown only when nothing is playing yet. Resuming an already
                // prepared track shows no spinner.
                if (!mediaPlayer.isPlaying()) {
                    progressBarOnMp3.setVisibility(View.VISIBLE);
                }
                // The button stays disabled while the source is being prepared, so a second tap
                // cannot start another load on the same player. onPostExecute enables it again.
                if (playPauseBtn != null) playPauseBtn.setEnabled(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The flag is cleared at the start of every load. After a failed setDataSource or
                // prepare it stays true until the next attempt.
                gettingError = false;
                mediaPlayer.setDataSource(mediaUrl);
                // prepare() blocks until the stream is ready, which is why it runs in
                // doInBackground and not on the UI thread.
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                gettingError = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // getDuration returns milliseconds. For example, 185000 ms is handed to
                // milliSecondsToTimer and shown with the minute suffix.
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL
                String time = utility.milliSecondsToTimer(mediaFileLengthInMilliseconds) + " " + getString(R.string.audioTxtMinute);
                audioTotalDuration.setText(time);
                progressBarOnMp3.setVisibility(View.INVISIBLE);
                // The player starts when it is not playing, or when a resume after sleep was
                // requested. The first start is logged as PLAY. Later starts are logged as RESUME
                // because mp3ResumeFlag stays true. If the player is already playing, this toggles
                // it to pause.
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
                // The progress updater starts after every load, whether playback started or
                // paused.
                primarySeekBarProgressUpdater(mediaPlayer);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Adapter for the home feed. It keeps its own references to the feed, pinned and favourite
     * lists, so any change it makes to them is also seen by whoever passed them in.
     */
    public class FeedList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

        private int portraitPosition = 0;
        private int totalDX;
        //For Audio
        private ImageView playPauseButton;
        //Getting Asset Data
        private ArrayList<BlocksModel> assetsData;
        private PinnedInterface callback;
        private ArrayList<NewAssetModel> pinnedContentItemList;

        private ArrayList<SavedResult> favoriteMainList;


        private FeedList(ArrayList<BlocksModel> assetsData, ArrayList<NewAssetModel> pinnedContentItemList, PinnedInterface callback,
                         ArrayList<SavedResult> favoriteMainList) {
            this.assetsData = assetsData;
            // The display size is read into a local Point and then dropped. Only windowManager is
            // kept on the fragment.
            windowManager = (WindowManager) HomePageFragment.this.activity.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getSize(size);
            this.callback = callback;
            this.pinnedContentItemList = pinnedContentItemList;
            this.favoriteMainList = favoriteMainList;
            // With more than one pinned media item, the first pinned entry is inserted at index 0
            // of the passed feed list itself. Every adapter built over the same list adds another
            // copy, and every position after 0 moves down by one.
            if (countMedia > 1)
                this.assetsData.add(0, (BlocksModel) newPinedContentModel.getPinnecContentList().get(0));

            // The id passed to MobileAds is the native ad unit and the template id joined by "~".
            // Both come from setUpModel, so it must be loaded before the adapter is built.
            String applicationId = setUpModel.getNativeAdUnit() + "~" + setUpModel.getNativeAdTemplateId();
            MobileAds.initialize(activity, applicationId);
        }


        @Override
        public long getItemId(int position) {
            // Item ids come from the model's hashCode, so two equal models in the list would
            // report the same id.
            return assetsData.get(position).hashCode();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                     List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }



    }
}
