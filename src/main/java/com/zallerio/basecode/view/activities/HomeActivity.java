/*
 * Hosts the app's main screen: a header with logo and weather, a slide-in drawer menu, a live
 * alert banner, a weather-alert slider, and one fragment container. That container swaps between
 * the home feed, topic feeds, favorites, search, settings, notification and info pages. Launch
 * data arrives as intent extras and is applied by startApplication before the first home fragment
 * is committed. Later navigation runs through onClick, the drawer adapters' callbacks and
 * loadFragment, while onBackPressed unwinds to a settings page or home, tracked by loadedFragment
 * and previousFragment. A Handler re-fetches the home feed on a stored interval, and dialog
 * callbacks keep push topic subscriptions in step with the database and shared preferences.
 */
package com.zallerio.basecode.view.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zallerio.basecode.R;
import com.zallerio.basecode.adapter.InfoSectionAdapter;
import com.zallerio.basecode.adapter.SliderAdapter;
import com.zallerio.basecode.adapter.TopicListAdapter;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.interfaceCallback.SignUpListener;
import com.zallerio.basecode.interfaceCallback.SignoutResponse;
import com.zallerio.basecode.interfaceCallback.WeatherClickListener;
import com.zallerio.basecode.model.AlertBannerModel;
import com.zallerio.basecode.model.AssestModel;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.BreakingNewsModel;
import com.zallerio.basecode.model.InfoSectionModel;
import com.zallerio.basecode.model.MoreLinksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.ScheduleModal;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.model.weather_card.AlertDataModel;
import com.zallerio.basecode.playerPresenter.LogoutPresenter;
import com.zallerio.basecode.playerPresenter.LogoutPresenterImpl;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.NetworkStateReceiver;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.customView.CustomFrameLayout;
import com.zallerio.basecode.view.fragments.ArticleDetailFragment;
import com.zallerio.basecode.view.fragments.FavoritePageFragment;
import com.zallerio.basecode.view.fragments.HomePageFragment;
import com.zallerio.basecode.view.fragments.LiveAlertFragment;
import com.zallerio.basecode.view.fragments.NotificationSettingFragment;
import com.zallerio.basecode.view.fragments.SearchResultPage;
import com.zallerio.basecode.view.fragments.SettingPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, TopicListAdapter.MoreTopicClickListener,
        SignUpListener, InfoSectionAdapter.infoSectionClickListener, DialogButtonPressResponse, WeatherClickListener,
        LogoutPresenterImpl.LogOutView, SignoutResponse, SettingZipcodeListener {

    /**
     * Action codes handed to the dialog helper and returned to dialogLeftButtonPressed and
     * dialogRightButtonPressed, so each press can be matched to the dialog that raised it.
     * PERMISSION_REQUEST and NOTIFICATION_DISABLE_FROM_SETTING are also compared against request
     * codes in onActivityResult, so their values must not collide with the other request codes
     * checked there.
     */
    private final int NOTIFICATION_DIALOG_ON_OFF = 1;
    private final int NOTIFICATION_RECEIVE_DIALOG = 2;
    private final int PERMISSION_REQUEST = 3;
    private final int NOTIFICATION_DISABLE_FROM_SETTING = 4;
    private final int NOTIFICATION_TOPIC_UNSUBSCRIBE = 5;
    private final int NOTIFICATION_TOPIC_DISABLE = 6;
    private final String TAG = "HomeActivity";

    /**
     * Title of the last topic chosen in the drawer. onActivityResult reports it as the tracked
     * screen name when pageType is TOPICS_PAGE.
     */
    public static String topicName;
    public static boolean isFromLoginSignupPage = false;
    public static boolean isMenuLogin = false;
    public static boolean isSingleAssets = false;
    public static boolean isVolumeAlreadyMute = false;
    public static boolean isLiveScheduleAvailable = false, isLiveStreaming = false;
    /**
     * Static references to the current home and favorites fragments. stopMedia, onPause, onStop,
     * onBackPressed and fetchDataFromServer reach playback and refresh through them. Every
     * navigation that rebuilds the home page replaces homePageFragment and sets
     * favoritePageFragment to null.
     */
    public static HomePageFragment homePageFragment;
    public static RelativeLayout headerContent;
    public static FavoritePageFragment favoritePageFragment;
    private static RelativeLayout drawerLayout;
    /**
     * Set in onPause and cleared in onDestroy. onResume logs an app_foreground event only when it
     * is true, so the first resume after creation logs nothing.
     */
    public static boolean isAppFromBG = false;
    /**
     * Index-to-topic map rebuilt by upDateNotificationList from the server topic list; its values
     * are searched to find stored topics the server no longer offers.
     */
    private HashMap<Integer, String> topicDB = null;
    /**
     * Refresh interval. onCreate replaces it with the stored minute count converted to
     * milliseconds, and onStart only schedules refreshes when the result is above this 59000
     * starting value.
     */
    private long refreshTime = 59000;
    /**
     * Alternates on each onStart. The first onStart after creation only flips it to false; the
     * next one flips it back and resets the device volume. The pattern then repeats, so the volume
     * reset happens on every second onStart.
     */
    private boolean isOnCreateCalled = true;
    private boolean isDrawerOpen = false;
    private Animation animLeft, animRight;
    private ImageView hamburgerIcon;
    public ImageView ivHeaderLogo, ivHomeIcon, ivBackImgTop;
    private RelativeLayout headerContainer;
    public TextView tvWeatherIcon, tvHeaderTemperature, tvTempUnit;
    public LinearLayout llHeaderWeatherContainer;
    private CustomFrameLayout frameLayout;
    public ArrayList<BlocksModel> assestFeedList;
    public ArrayList<AssestModel> mainFeedList;
    public ArrayList<NotificationTopicModel> notificationTopicList;
    public ArrayList<ScheduleModal> scheduleModalList;
    public ArrayList<MoreLinksModel> topicsModelList;
    public ArrayList<MoreLinksModel> moreLinksModelList;
    public ArrayList<InfoSectionModel> infoSectionList;
    private RecyclerView topicRecyclerView, moreRecyclerView;
    private RecyclerView infoRecyclerView;
    public SetUpModel setUpModel;
    public WeatherDataModel weatherDataModels;
    public NewPinedContentModel newPinedContentModel;
    public NewBreakingNewsModel newBreakingNewsModel;
    public BreakingNewsModel breakingNewsModel;
    private TabLayout tabLayout;
    private NestedScrollView nestedScrollView;
    private EditText editTextSearch;
    private TextView tvRightShadow, tvHome, tvInfoName, tvSendFeedBack;
    private NewAssetModel notificationAssestModel;
    private TextView tvSettings, tvFavorites, tvNotification, tvTopicName, tvMoreName;
    private Handler mHandler;
    private Runnable mRunnable;
    private SharedPreferences preferences;
    private String userId, emailId;
    private UtilityClass utilityClass;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    public DataBaseHandler dataBaseHandler;
    private Drawable drawable = null;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * loadedFragment is the page last handed to loadFragment or restored by onBackPressed.
     * previousFragment keeps a settings or notification page that was showing when another page
     * was loaded, so onBackPressed can return to a settings page.
     */
    private Fragment loadedFragment;
    private Fragment previousFragment;
    private final String DEFAULT_TOPIC = "breaking";
    public boolean isFromActivity = false;
    private InterstitialAd mInterstitialAd;
    private LinearLayout llSendFeedbackMenu, llInfoSectionContainer, llTopicsSectionContainer, llMoreSectionContainer;
    private LinearLayout llLoginMenu;
    private TextView tvLogout;
    /**
     * True when no signup id is stored. The drawer's last item then reads Login and starts the
     * sign-in flow instead of calling the logout presenter.
     */
    private boolean logoutUser = false;
    private LogoutPresenter logoutPresenter;
    public AlertBannerModel alertBannerModel;
    private LinearLayout mainWeatherContainer;

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private FrameLayout flLiveBannerContainer;
    /**
     * Last weather-alert list returned by getAlertAPIData. Orientation changes and onBackPressed
     * show the alert slider only when this list is non-empty.
     */
    private List<AlertDataModel> list;
    private ViewPager viewPager;
    private String weatherPageUrl;
    private FragmentManager fragmentManager;
    private LiveAlertFragment liveAlertFragment;
    /**
     * Touch-down and touch-up positions on the fragment container, used to tell a tap from a drag
     * while the drawer is open.
     */
    private float x1, x2, y1, y2;

    public HomeActivity() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for configuration changes the activity handles itself. Landscape
        // closes an open drawer and hides the live banner and the alert slider. Portrait shows the
        // banner again but restores the slider only when alerts were loaded, so an empty slider
        // never appears.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isDrawerOpen) {
                openCloseDrawer();
            }
            flLiveBannerContainer.setVisibility(View.GONE);
            try {
                if (mainWeatherContainer != null && list != null && list.size() > 0) {
                    mainWeatherContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            flLiveBannerContainer.setVisibility(View.VISIBLE);

            try {
                if (mainWeatherContainer != null && list != null && list.size() > 0) {
                    mainWeatherContainer.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // fragmentManager, utilityClass and the Handler must exist before startApplication below,
        // which binds views, commits the first home fragment and may open dialogs.
        fragmentManager = getSupportFragmentManager();
        utilityClass = new UtilityClass(this);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        mHandler = new Handler();

        // Signup id and email come from the signup_data preferences. onClick re-reads them
        // whenever the drawer opens, and onSuccessResponse blanks both after a successful logout.
        preferences = getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        userId = preferences.getString("signup_id", "");
        emailId = preferences.getString("emai_id", "");

        // dataBaseHandler is needed by startApplication, since loadDrawerNavigationData syncs
        // notification topics against the database.
        dataBaseHandler = new DataBaseHandler(this);
        logoutPresenter = new LogoutPresenterImpl(this);
        networkStateReceiver = new NetworkStateReceiver();
        startApplication();

        try {
            // The receiver is registered for screen on and off broadcasts. The refresh runnable in
            // onStart checks NetworkStateReceiver.isScreenOn before fetching, and onBackPressed
            // unregisters the receiver when the activity exits.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(networkStateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Local broadcast receiver for push messages while the activity is in the foreground,
        // registered in onResume and removed in onPause. It stores the incoming asset in
        // notificationAssestModel before checking the action, so the NOTIFICATION_RECEIVE_DIALOG
        // buttons act on the newest message.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notificationAssestModel = intent.getParcelableExtra("assestModel");
                String title = intent.getStringExtra(getString(R.string.messageTitle));

                if (intent.getAction() != null && intent.getAction().equals("pushNotification")) {
                    utilityClass.showNotificationDialog(notificationAssestModel, HomeActivity.this, NOTIFICATION_RECEIVE_DIALOG, title);
                }
            }
        };


        try {
            // The stored value is a minute count. A stored "5" becomes 5 * 60 * 1000 = 300000 ms.
            // A stored "0" leaves refreshTime at 0, so the default resource value is written to
            // the database and this run uses 10 minutes (600000 ms). A parse failure leaves the
            // value as it was before the failing step.
            if (dataBaseHandler.getRefreshData().length() > 0) {
                refreshTime = Integer.parseInt(dataBaseHandler.getRefreshData());
            }
            if (refreshTime > 0) {
                refreshTime = refreshTime * 60 * 1000;
            }
            if (refreshTime <= 0) {
                dataBaseHandler.insertRefreshData(Integer.parseInt(getString(R.string.defaultRefreshTime)));
                refreshTime = 10 * 60 * 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On first launch the notification opt-in dialog is shown. The saved version code is
        // recorded and the notification dialog counter is reset. The flag stays true until the
        // user answers the dialog in dialogLeftButtonPressed or dialogRightButtonPressed.
        if (SharedPreferenceHelper.getSharedPreferenceBoolean(this, "isApplicationFirstLaunch", true)) {
            showNotificationOnOffDialog();
            try {
                SharedPreferenceHelper.setSharedPreferenceInt(this, "savedVersionCode", utilityClass.getAppVersionCode());
                SharedPreferenceHelper.setSharedPreferenceInt(this, "notificationDialogCount", 0);
                if (!SharedPreferenceHelper.getSharedPreferenceBoolean(this, "isApplicationFirstLaunch", false) && !utilityClass.isNotificationEnabled()) {
                    utilityClass.showDialogWithTwoButton(this, getString(R.string.allow), getString(R.string.cancel), getString(R.string.notificationDisableMessage), NOTIFICATION_DISABLE_FROM_SETTING);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Analytics calls are wrapped separately so a failure in tracking never stops the
            // activity from finishing onCreate.
            googleAnalyticsMethods.googleAnalyticScreenTrack("Home");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            googleAnalyticsMethods.ongoingAnalyticsAddition("user_event", "app_open", "app_launch");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests weather alerts for one zip code through Retrofit. On Android, Retrofit runs the
     * callback on the main thread, so the views can be changed directly. A non-empty body shows
     * the slider and binds it to this block's alerts, while an empty or null body, or a network
     * failure, hides it. When several alert blocks exist, each response overwrites list and the
     * adapter, so the last response to arrive is the one shown.
     */
    private void getAlertAPIData(String zipCode, final BlocksModel blocksModel) {
        RetrofitGetData retrofitGetData;
        retrofitGetData = RetrofitClientInstance.getRetrofitInstance().create(RetrofitGetData.class);
        Call<List<AlertDataModel>> call = retrofitGetData.getAlertWeatherData(zipCode);
        call.enqueue(new Callback<List<AlertDataModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<AlertDataModel>> call, @NonNull Response<List<AlertDataModel>> response) {
                list = response.body();
                try {
                    if (mainWeatherContainer != null && list != null && list.size() > 0) {
                        mainWeatherContainer.setVisibility(View.VISIBLE);
                        viewPagerSetUp(list, blocksModel);
                    } else {
                        if (mainWeatherContainer != null) {
                            mainWeatherContainer.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<AlertDataModel>> call, @NonNull Throwable t) {
                if (mainWeatherContainer != null) {
                    mainWeatherContainer.setVisibility(View.GONE);
                }
                Log.e("onFailure", "onFailure");
            }
        });
    }

    /**
     * Binds the alert list to the ViewPager and links the TabLayout as its page indicator. The
     * container background takes the block's colour; an unparsable colour string throws inside the
     * try, leaving the earlier background.
     */
    private void viewPagerSetUp(List<AlertDataModel> alertDataModelList, BlocksModel blocksModel) {
        SliderAdapter sliderAdapter = new SliderAdapter(HomeActivity.this, alertDataModelList, utilityClass, blocksModel, this);
        viewPager.setAdapter(sliderAdapter);
        try {
            if (mainWeatherContainer != null) {
                mainWeatherContainer.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout.setupWithViewPager(viewPager, true);
    }

    @Override
    protected void onStart() {
        // Runs after onCreate and again whenever the activity returns from the stopped state.
        // onStop removes the refresh callback, so a fresh runnable is built and posted here each
        // time.
        super.onStart();
        if (isOnCreateCalled) {
            isOnCreateCalled = false;
        } else {
            isOnCreateCalled = true;
            isVolumeAlreadyMute = false;
            utilityClass.setDeviceVolume(this);
        }
        // to refresh the home page on particular intervals.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The runnable reschedules itself only while the screen is on. If it fires
                    // with the screen off, the chain ends until the next onStart posts it again.
                    if (NetworkStateReceiver.isScreenOn) {
                        fetchDataFromServer();
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, refreshTime);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // With a stored interval of 1 minute, refreshTime is 60000 ms, which passes this check and
        // is scheduled. removeCallbacks first makes sure only one refresh chain is pending.
        if (refreshTime > 59000) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, refreshTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i(TAG, "onResume: called");
        // isAppFromBG is set by onPause, so this event fires only on resumes that follow a pause.
        if (isAppFromBG) {
            try {
                googleAnalyticsMethods.ongoingAnalyticsAddition("user_event", "app_foreground", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Paired with the unregister in onPause, so push dialogs are only raised while this screen
        // is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
    }

    private void startApplication() {
        // The order matters. setUpData fills the models that the next steps read,
        // initiateComponent binds the views that loadDrawerNavigationData and fontSet style, and
        // the live banner uses alertBannerModel and setUpModel loaded first.
        setUpData();
        initiateComponent();
        loadDrawerNavigationData();
        fontSet();
        loadLiveAlertFragment(alertBannerModel);

        // The first home page is committed directly, not through loadFragment, so it appears
        // without the 350 ms delay, the media stop and the back-stack pop that loadFragment
        // performs.
        homePageFragment = HomePageFragment.newInstance(assestFeedList, setUpModel, newBreakingNewsModel, weatherDataModels, mainFeedList, newPinedContentModel, HomeActivity.this);
        fragmentManager.beginTransaction().replace(R.id.home_fragment_container, homePageFragment).commit();
        Constants.pageType = Constants.HOME_PAGE;

        // Open the asset passed in from a push notification.
        try {
            // A notification asset is opened only when its summary is non-empty and its URL is
            // longer than one character and not the text "null". A uuid longer than one character
            // opens ArticleDetailPage; otherwise the URL goes to a custom tab.
            if (notificationAssestModel != null && notificationAssestModel.getSummary() != null && notificationAssestModel.getSummary().length() > 0 && notificationAssestModel.getUrl() != null && notificationAssestModel.getUrl().length() > 1 && !notificationAssestModel.getUrl().equalsIgnoreCase("null")) {
                if (notificationAssestModel.getUuid() != null && notificationAssestModel.getUuid().length() > 1) {
                    Intent intent = new Intent(HomeActivity.this, ArticleDetailPage.class);
                    intent.putExtra("assestModel", notificationAssestModel);
                    intent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(intent, Constants.ARTICLE_DETAIL_REQUEST);
                } else {
                    utilityClass.openCustomTab(notificationAssestModel.getUrl(), HomeActivity.this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the header weather widget. The icon arrives as an HTML hex entity and is drawn as one
     * glyph of the weather icon font. For example, "&#xf00d;" becomes "f00d", which parses to
     * 0xF00D and is then cast to a single char.
     */
    public void setWeatherRightSide() {
        try {
            weatherPageUrl = setUpModel.getWeatherPageUrl();
            // A temperature setting row is inserted when the validator reports none, before
            // getTempData is read below. getTempData false shows the Fahrenheit value with °F, and
            // true shows Celsius with °C.
            if (!dataBaseHandler.getTempValidator()) {
                dataBaseHandler.insertTemperature();
            }
            if (weatherDataModels != null) {
                String imageRemove = weatherDataModels.getImageUri().replaceAll("&#x", "").replaceAll(";", "").replaceAll("\f", "f");

                long imageValue = Long.parseLong(imageRemove, 16);
                char c = (char) imageValue;
                tvWeatherIcon.setText(String.valueOf(c));
                // An empty Celsius value hides only the temperature text; the icon glyph set above
                // stays visible.
                if (!weatherDataModels.getCurrentTempC().equalsIgnoreCase("")) {
                    if (!dataBaseHandler.getTempData()) {
                        tvHeaderTemperature.setText(String.valueOf(weatherDataModels.getCurrentTempF()));
                        tvTempUnit.setText("°F");
                    } else {
                        tvHeaderTemperature.setText(String.valueOf(weatherDataModels.getCurrentTempC()));
                        tvTempUnit.setText("°C");
                    }
                } else {
                    tvHeaderTemperature.setVisibility(View.INVISIBLE);
                }

                try {
                    // The header weather widget is shown only when a weather page URL is
                    // configured, since tapping it opens that URL in onClick.
                    if (setUpModel.getWeatherPageUrl() != null && setUpModel.getWeatherPageUrl().length() > 0 && !setUpModel.getWeatherPageUrl().equalsIgnoreCase("null")) {
                        llHeaderWeatherContainer.setVisibility(View.VISIBLE);
                    } else {
                        llHeaderWeatherContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                llHeaderWeatherContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // To stop all media playing.
    public void stopMedia() {

        // Each fragment has its own try block, so an exception from the home page, or from a
        // favorites page that was never created, does not keep the other from being told to stop
        // playback.
        try {
            if (homePageFragment != null) {
                homePageFragment.stopFragmentOnHomePage();
                homePageFragment.stopPlayingMp3();
                homePageFragment.stopPlaybackImmediately();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            favoritePageFragment.stopVideoPlayer();
            favoritePageFragment.stopPlayingMp3();
            favoritePageFragment.stopPlaybackImmediately();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpData() {
        // Every model except the block feed comes from the launching intent's extras; the block
        // feed is read from the AppController singleton. Any extra may be absent and leave its
        // field null, and the notification asset is normally null unless the launch came from a
        // push.
        setUpModel = getIntent().getParcelableExtra("setUpModel");
        moreLinksModelList = getIntent().getParcelableArrayListExtra("moreLinkModelList");
        topicsModelList = getIntent().getParcelableArrayListExtra("topicModelList");
        newPinedContentModel = getIntent().getParcelableExtra("pinnedContentModel");
        assestFeedList = AppController.getInstance().getAssestFeedList();
        mainFeedList = getIntent().getParcelableArrayListExtra("mainFeedList");
        newBreakingNewsModel = getIntent().getParcelableExtra("breakingNewModel");
        weatherDataModels = getIntent().getParcelableExtra("weatherModel");

        notificationAssestModel = getIntent().getParcelableExtra("assestModel");
        notificationTopicList = getIntent().getParcelableArrayListExtra("notificationTopicList");
        alertBannerModel = getIntent().getParcelableExtra("alertBannerModel");

    }

    private void fontSet() {
        // Must run after initiateComponent has found these views. The weather icon font is what
        // turns the single char from setWeatherRightSide into a weather glyph.
        tvWeatherIcon.setTypeface(AppController.getInstance().weatherIcons);
        tvHeaderTemperature.setTypeface(AppController.getInstance().latoRegular);
    }

    private void initiateComponent() {

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        mainWeatherContainer = findViewById(R.id.mainWeatherContainer);

        headerContainer = findViewById(R.id.main_header_container);
        hamburgerIcon = findViewById(R.id.iv_hamburgur_icon);

        tvWeatherIcon = findViewById(R.id.btnWeitherIcon);
        tvHeaderTemperature = findViewById(R.id.tvHeaderTemprature);
        tvTempUnit = findViewById(R.id.tvTempUnit);
        llHeaderWeatherContainer = findViewById(R.id.header_weather_container);

        headerContent = findViewById(R.id.top_bar);
        ivHeaderLogo = findViewById(R.id.ivHeaderLogo);
        nestedScrollView = findViewById(R.id.drawer_nested_scroll_view);
        tvRightShadow = findViewById(R.id.tv_right_shadow);

        flLiveBannerContainer = findViewById(R.id.live_banner_container);
        ivHomeIcon = findViewById(R.id.ivHomeIcon);
        ivBackImgTop = findViewById(R.id.ivBackImgTop);

        frameLayout = findViewById(R.id.home_fragment_container);
        drawerLayout = findViewById(R.id.drawer_layout);
        // setDrawerWidth needs nestedScrollView and tvRightShadow, which are both found above this
        // call.
        setDrawerWidth();

        topicRecyclerView = findViewById(R.id.topic_list_recycler);
        moreRecyclerView = findViewById(R.id.more_list_recycler);
        infoRecyclerView = findViewById(R.id.info_recycler);
        LinearLayout ll_latest = findViewById(R.id.ll_latest);
        LinearLayout ll_favorites = findViewById(R.id.ll_favorites);
        LinearLayout ll_notification = findViewById(R.id.ll_notification);
        LinearLayout ll_settings = findViewById(R.id.ll_settings);
        // DRAWER MENU ITEM.
        llLoginMenu = findViewById(R.id.ll_logout);
        RelativeLayout rlSearch = findViewById(R.id.rlSearch);
        tvLogout = findViewById(R.id.tv_logout);
        editTextSearch = findViewById(R.id.editTextSearch);
        llSendFeedbackMenu = findViewById(R.id.ll_send_feedback);
        llInfoSectionContainer = findViewById(R.id.info_section_container);
        llTopicsSectionContainer = findViewById(R.id.topic_section_container);
        llMoreSectionContainer = findViewById(R.id.more_section_container);
        tvTopicName = findViewById(R.id.tv_topic_name);
        tvMoreName = findViewById(R.id.tv_more_name);
        tvInfoName = findViewById(R.id.tv_info);


        headerContainer.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        ivHeaderLogo.setOnClickListener(this);
        hamburgerIcon.setOnClickListener(this);
        ll_latest.setOnClickListener(this);
        ll_favorites.setOnClickListener(this);
        ll_notification.setOnClickListener(this);
        ll_settings.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        llLoginMenu.setOnClickListener(this);
        llSendFeedbackMenu.setOnClickListener(this);
        llHeaderWeatherContainer.setOnClickListener(this);
        ivHomeIcon.setOnClickListener(this);
        ivBackImgTop.setOnClickListener(this);

        tvHome = findViewById(R.id.tv_home);
        tvFavorites = findViewById(R.id.tv_favorites);
        tvNotification = findViewById(R.id.tv_notification);
        tvSettings = findViewById(R.id.tv_settings);
        tvSendFeedBack = findViewById(R.id.tv_send_feedback);

        animLeft = AnimationUtils.loadAnimation(this, R.anim.trans_left_out);
        animRight = AnimationUtils.loadAnimation(this, R.anim.trans_right_in);

        // Taps on the content area close an open drawer. Down and up positions are compared, and a
        // move under 20 px on both axes counts as a tap.
        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        y1 = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        x2 = event.getX();
                        y2 = event.getY();
                        float diffX = x2 - x1;
                        float diffY = y2 - y1;

                        // Example: down at (100, 200) and up at (110, 215) gives diffX 10 and
                        // diffY 15, both inside ±20, so an open drawer closes. An up at (100, 230)
                        // gives diffY 30 and is treated as a scroll.
                        if (diffX > -20 && diffX < 20 && diffY > -20 && diffY < 20 && isDrawerOpen) {
                            openCloseDrawer();
                        }

                        break;
                }

                // Returning false lets the container's own click and child touch handling continue
                // after this check.
                return false;
            }
        });

        setIconVisible();

        try {
            // Each block styled weather_alert_slider with a non-empty zip code starts its own
            // alert request. A block with a null style or zip code throws and ends the loop for
            // the remaining blocks.
            for (int i = 0; i < assestFeedList.size(); i++) {
                if (assestFeedList.get(i).getStyle().equalsIgnoreCase("weather_alert_slider") && !assestFeedList.get(i).getZipCode().isEmpty()) {
                    getAlertAPIData(assestFeedList.get(i).getZipCode(), assestFeedList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadDrawerNavigationData() {
        // Menu text uses the light colour only when getMenuTextColor is "light", ignoring case;
        // any other value, including null, picks the dark colour. The header colours and hamburger
        // image follow the same rule from getHeaderTextColor.
        if (setUpModel.getMenuTextColor() != null && setUpModel.getMenuTextColor().equalsIgnoreCase("light")) {
            tvHome.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
            tvFavorites.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
            tvNotification.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
            tvSendFeedBack.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
            tvSettings.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
            tvLogout.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
        } else {
            tvHome.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationDarkTextColor));
            tvFavorites.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationDarkTextColor));
            tvNotification.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationDarkTextColor));
            tvSendFeedBack.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationDarkTextColor));
            tvSettings.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationDarkTextColor));
            tvLogout.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationDarkTextColor));
        }
        // Header Text Color
        if (setUpModel.getHeaderTextColor() != null && setUpModel.getHeaderTextColor().equalsIgnoreCase("light")) {
            tvTempUnit.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
            tvHeaderTemperature.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
            tvWeatherIcon.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
            tvWeatherIcon.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationLightTextColor));
            hamburgerIcon.setImageResource(R.drawable.hamburger_icon);
            ivHomeIcon.setColorFilter(getResources().getColor(R.color.applicationLightTextColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
            ivBackImgTop.setColorFilter(getResources().getColor(R.color.applicationLightTextColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            tvTempUnit.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationDarkTextColor));
            tvHeaderTemperature.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationDarkTextColor));
            tvWeatherIcon.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.applicationDarkTextColor));
            hamburgerIcon.setImageResource(R.drawable.hamburger_icon_gray);
            ivHomeIcon.setColorFilter(getResources().getColor(R.color.applicationDarkTextColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
            ivBackImgTop.setColorFilter(getResources().getColor(R.color.applicationDarkTextColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        // The topic sync runs only after the first-launch opt-in dialog has been answered, because
        // that answer writes the first topic rows and the allowNotification flag that
        // upDateNotificationList reads.
        if (!SharedPreferenceHelper.getSharedPreferenceBoolean(this, "isApplicationFirstLaunch", true)) {
            upDateNotificationList();
        }

        try {
            // Color.parseColor throws on a malformed or missing colour, and the catch then applies
            // the default header colour; the menu background below works the same way.
            headerContainer.setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
        } catch (Exception e) {
            e.printStackTrace();
            headerContainer.setBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.headerBackGroundDefaultColor));
        }

        try {
            nestedScrollView.setBackgroundColor(Color.parseColor(setUpModel.getMenuColor()));
        } catch (Exception e) {
            e.printStackTrace();
            nestedScrollView.setBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.menuBackgroundDefaultColor));
        }

        //load all the topics
        try {
            // The topics section is shown only with at least one topic. Nested scrolling is turned
            // off so the list scrolls as part of the drawer's NestedScrollView. The extra true
            // argument is what sets this adapter apart from the more-links adapter below.
            if (topicsModelList != null && topicsModelList.size() > 0) {
                tvTopicName.setText(setUpModel.getMenuLabelTopics());
                llTopicsSectionContainer.setVisibility(View.VISIBLE);
                topicRecyclerView.setNestedScrollingEnabled(false);
                topicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                topicRecyclerView.setAdapter(new TopicListAdapter(this, topicsModelList, true, this, setUpModel));
            } else {
                llTopicsSectionContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // load all the more links
        try {
            if (moreLinksModelList != null && moreLinksModelList.size() > 0) {
                tvMoreName.setText(setUpModel.getMenuLabelMoreLinks());
                llMoreSectionContainer.setVisibility(View.VISIBLE);
                moreRecyclerView.setNestedScrollingEnabled(false);
                moreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                moreRecyclerView.setAdapter(new TopicListAdapter(this, moreLinksModelList, this, setUpModel));
            } else {
                llMoreSectionContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The login item is shown only when getLoginDisplay is "true", ignoring case. Empty,
            // "null" and a null value, which throws into the catch, all hide it.
            if (!setUpModel.getLoginDisplay().equalsIgnoreCase("null") && !setUpModel.getLoginDisplay().equals("")) {
                if (setUpModel.getLoginDisplay().equalsIgnoreCase("true")) {
                    llLoginMenu.setVisibility(View.VISIBLE);
                } else {
                    llLoginMenu.setVisibility(View.GONE);
                }
            } else {
                llLoginMenu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            llLoginMenu.setVisibility(View.GONE);
            e.printStackTrace();
        }

        try {
            // The info section is rebuilt from setUpModel each time and laid out as a horizontal
            // list; it is hidden when none of About, Privacy or Terms is fully configured.
            tvInfoName.setText(setUpModel.getMenuLabelInfo());
            prepareInfoSectionData();
            if (infoSectionList.size() > 0) {
                infoRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                infoRecyclerView.setAdapter(new InfoSectionAdapter(infoSectionList, this, this, setUpModel));
                llInfoSectionContainer.setVisibility(View.VISIBLE);
            } else {
                llInfoSectionContainer.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Feedback is offered only when a submit-feedback address is set and is not the text
        // "null"; onClick sends it as a mailto intent.
        if (setUpModel != null && !setUpModel.getSubmitFeedbackEmail().equalsIgnoreCase("") && !setUpModel.getSubmitFeedbackEmail().equalsIgnoreCase("null")) {
            llSendFeedbackMenu.setVisibility(View.VISIBLE);
        } else {
            llSendFeedbackMenu.setVisibility(View.GONE);
        }

        try {
            // A configured label colour is applied to all three section titles. Empty, "null" or
            // an unparsable value falls back to the sectionNameText resource colour.
            if (setUpModel != null && !setUpModel.getMenuLabelColor().equalsIgnoreCase("null") && !setUpModel.getMenuLabelColor().equalsIgnoreCase("")) {
                tvTopicName.setTextColor(Color.parseColor(setUpModel.getMenuLabelColor()));
                tvMoreName.setTextColor(Color.parseColor(setUpModel.getMenuLabelColor()));
                tvInfoName.setTextColor(Color.parseColor(setUpModel.getMenuLabelColor()));
            } else {
                tvTopicName.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.sectionNameText));
                tvMoreName.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.sectionNameText));
                tvInfoName.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.sectionNameText));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvTopicName.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.sectionNameText));
            tvMoreName.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.sectionNameText));
            tvInfoName.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.sectionNameText));
        }
    }

    private void prepareInfoSectionData() {
        // Entries are added in the order About, Privacy, Terms. Each one needs both its label and
        // its URL to be non-blank after trimming and not the text "null". For example, a privacy
        // label with a URL of "null" is skipped, leaving two entries.
        infoSectionList = new ArrayList<>();
        if (setUpModel != null && !setUpModel.getAboutText().trim().equalsIgnoreCase("") && !setUpModel.getAboutText().trim().equalsIgnoreCase("null") && !setUpModel.getAboutUrl().trim().equalsIgnoreCase("") && !setUpModel.getAboutUrl().trim().equalsIgnoreCase("null")) {
            infoSectionList.add(new InfoSectionModel(setUpModel.getAboutText(), setUpModel.getAboutUrl()));
        }
        if (setUpModel != null && !setUpModel.getPrivacyText().trim().equalsIgnoreCase("") && !setUpModel.getPrivacyText().trim().equalsIgnoreCase("null") && !setUpModel.getPrivacyUrl().trim().equalsIgnoreCase("") && !setUpModel.getPrivacyUrl().trim().equalsIgnoreCase("null")) {
            infoSectionList.add(new InfoSectionModel(setUpModel.getPrivacyText(), setUpModel.getPrivacyUrl()));
        }
        if (setUpModel != null && !setUpModel.getTermText().trim().equalsIgnoreCase("") && !setUpModel.getTermText().trim().equalsIgnoreCase("null") && !setUpModel.getTermsUrl().trim().equalsIgnoreCase("") && !setUpModel.getTermsUrl().trim().equalsIgnoreCase("null")) {
            infoSectionList.add(new InfoSectionModel(setUpModel.getTermText(), setUpModel.getTermsUrl()));
        }
    }

    @Override
    public void onClick(View v) {
        // Every click resets the home page's continue-playback position and clears the live-stream
        // player reference before the specific case runs, so the drawer or header taps also drop
        // those shared statics.
        Fragment fragment = fragmentManager.findFragmentById(R.id.home_fragment_container);
        HomePageFragment.continueBlockPosition = 0;
        if (LiveStreamVideoActivity.mVideoPlayer != null) {
            LiveStreamVideoActivity.mVideoPlayer = null;
        }
        switch (v.getId()) {
            case R.id.iv_hamburgur_icon:
                // The stored ids are re-read on each drawer open, so a login or logout done on
                // another screen is reflected in the Login/Logout label and in logoutUser.
                emailId = preferences.getString("emai_id", "");
                userId = preferences.getString("signup_id", "");

                if (userId.equalsIgnoreCase("")) {
                    tvLogout.setText(getString(R.string.login));
                    logoutUser = true;
                } else {
                    tvLogout.setText(getString(R.string.logout));
                    logoutUser = false;
                }

                openCloseDrawer();
                break;

            case R.id.header_weather_container:
                // The weather header opens the configured weather page in ArticleDetailPage as an
                // untitled asset, after hiding the banner and closing the drawer.
                flLiveBannerContainer.setVisibility(View.GONE);

                if (isDrawerOpen) {
                    openCloseDrawer();
                }
                Constants.pageType = Constants.INFO_PAGE;
                googleAnalyticsMethods.googleAnalyticsEvents("weather", "weather_icon", "");

                NewAssetModel assetModel = new NewAssetModel();
                assetModel.setTitle("");
                assetModel.setType("");
                assetModel.setUrl(weatherPageUrl);
                Intent intent2 = new Intent(this, ArticleDetailPage.class);
                intent2.putExtra("assestModel", assetModel);
                intent2.putExtra("setUpModel", setUpModel);
                startActivityForResult(intent2, Constants.ARTICLE_DETAIL_SECTION_REQUEST);
                FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> ", "");
                break;

            case R.id.ivBackImgTop:
                Log.e("FROMPAGE", "" + isFromActivity);

                // isFromActivity decides whether the top back arrow behaves like the system back
                // button or toggles the drawer.
                if (isFromActivity) {
                    onBackPressed();
                } else {
                    openCloseDrawer();
                }
                break;

            case R.id.ivHeaderLogo:
            case R.id.ll_latest:
                flLiveBannerContainer.setVisibility(View.VISIBLE);
                // The logo and the Latest item rebuild the home page from scratch. The whole back
                // stack is popped, and an empty block list is passed in place of the launch feed.
                // The favorites fragment reference is cleared so stopMedia and onBackPressed stop
                // using it. ivHomeIcon below and refreshPage run the same steps.
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Constants.pageType = Constants.HOME_PAGE;
                assestFeedList = new ArrayList<>();
                favoritePageFragment = null;
                homePageFragment = HomePageFragment.newInstance(assestFeedList, setUpModel, newBreakingNewsModel, weatherDataModels, mainFeedList, newPinedContentModel, this);
                this.loadFragment(homePageFragment);
                try {
                    googleAnalyticsMethods.googleAnalyticScreenTrack("Home");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ivHomeIcon:
                flLiveBannerContainer.setVisibility(View.VISIBLE);
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Constants.pageType = Constants.HOME_PAGE;
                assestFeedList = new ArrayList<>();
                favoritePageFragment = null;
                homePageFragment = HomePageFragment.newInstance(assestFeedList, setUpModel, newBreakingNewsModel, weatherDataModels, mainFeedList, newPinedContentModel, this);
                this.loadFragment(homePageFragment);
                try {
                    googleAnalyticsMethods.googleAnalyticScreenTrack("Home");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_favorites:
                flLiveBannerContainer.setVisibility(View.GONE);

                // Tapping the page already shown only closes the drawer; otherwise a new favorites
                // fragment is created and loaded. The notification and settings cases follow the
                // same pattern.
                if (fragment instanceof FavoritePageFragment) {
                    if (isDrawerOpen) {
                        openCloseDrawer();
                    }
                } else {
                    Constants.pageType = Constants.FAVORITE_PAGE;
                    favoritePageFragment = FavoritePageFragment.newInstance(setUpModel);
                    loadFragment(favoritePageFragment);
                }
                break;

            case R.id.ll_notification:
                flLiveBannerContainer.setVisibility(View.GONE);
                Constants.pageType = Constants.NOTIFICATION_PAGE;
                if (fragment instanceof NotificationSettingFragment) {
                    if (isDrawerOpen) {
                        openCloseDrawer();
                    }
                } else {
                    Fragment notificationFragment = NotificationSettingFragment.newInstance(setUpModel, notificationAssestModel, notificationTopicList, "HomePage");
                    this.loadFragment(notificationFragment);
                }
                break;
            case R.id.ll_settings:
                flLiveBannerContainer.setVisibility(View.GONE);
                Constants.pageType = Constants.SETTINGS_PAGE;
                if (fragment instanceof SettingPageFragment) {
                    if (isDrawerOpen) {
                        openCloseDrawer();
                    }
                } else {
                    // Media is stopped before the settings page is built; loadFragment stops it
                    // again when the swap starts.
                    stopMedia();
                    Fragment setting = SettingPageFragment.newInstance(setUpModel, notificationAssestModel, weatherDataModels, notificationTopicList, this);
                    this.loadFragment(setting);
                }
                break;

            case R.id.ll_logout:
                flLiveBannerContainer.setVisibility(View.GONE);

                if (isDrawerOpen) {
                    openCloseDrawer();
                }

                // When logged out, the item opens a sign-in web page in ArticleDetailPage, with a
                // return parameter built from the app's package name. The static flags tell other
                // screens that a menu login is in progress. The result comes back through
                // onActivityResult.
                if (logoutUser) {
                    isFromLoginSignupPage = true;
                    isMenuLogin = true;
                    isSingleAssets = true;

                    String signupUrl = "https://www.newspaper.example/tncms/auth/federated/?source=zallerio&return=" + getApplication().getPackageName() + "://login";

                    NewAssetModel assetModel1 = new NewAssetModel();
                    assetModel1.setUrl(signupUrl);
                    Intent intent1 = new Intent(this, ArticleDetailPage.class);
                    intent1.putExtra("assestModel", assetModel1);
                    intent1.putExtra("setUpModel", setUpModel);
                    intent1.putExtra("search_location", "S");
                    startActivityForResult(intent1, Constants.FAVORITE_PAGE_REQUEST);

                    try {
                        utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, getString(R.string.login));
                        googleAnalyticsMethods.googleAnalyticsEvents("user_action", "wall", "Login Display");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // When logged in, the stored email is sent to the logout presenter, which
                    // answers through onSuccessResponse or onFailedResponse. With an empty email
                    // no request is made.
                    if (!emailId.equalsIgnoreCase("") && emailId != null) {
                        logoutPresenter.logoutData(emailId);
                    }
                    try {
                        utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, getString(R.string.logout));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rlSearch:
                flLiveBannerContainer.setVisibility(View.GONE);
                // The current search text is passed to the results page, and the box is cleared
                // right after so the next search starts empty.
                loadFragment(SearchResultPage.newInstance(editTextSearch.getText().toString(), setUpModel));
                editTextSearch.setText("");
                break;

            case R.id.main_header_container:
                if (isDrawerOpen) {
                    openCloseDrawer();
                }
                break;

            case R.id.ll_send_feedback:
                flLiveBannerContainer.setVisibility(View.GONE);
                if (isDrawerOpen) {
                    openCloseDrawer();
                }

                // The feedback mail targets the configured address, with a subject made of the app
                // name and a suffix string. The chooser's title is the address itself.
                String submitFeedBackEmail = setUpModel.getSubmitFeedbackEmail();
                Intent intent3 = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", submitFeedBackEmail, null));
                intent3.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appName) + getString(R.string.subjectAppFeedbackSufix));
                startActivity(Intent.createChooser(intent3, submitFeedBackEmail));

                try {
                    utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, getString(R.string.send_feedback));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    public void setIconVisible() {
        // Restores the default header state: logo shown, back arrow and home icon hidden.
        ivHeaderLogo.setVisibility(View.VISIBLE);
        ivBackImgTop.setVisibility(View.GONE);
        ivHomeIcon.setVisibility(View.GONE);
    }

    public void loadFragment(final Fragment loadedFragment) {
        // loadedFragment is updated at once, even though the swap is delayed, so onBackPressed and
        // dispatchTouchEvent already see the new page.
        this.loadedFragment = loadedFragment;

        if (isDrawerOpen) {
            openCloseDrawer();
        }

        final Fragment fragment = fragmentManager.findFragmentById(R.id.home_fragment_container);
        // When the page being replaced is a notification or settings page, it is kept in
        // previousFragment so onBackPressed can return to a settings page.
        if ((fragment != null && fragment instanceof NotificationSettingFragment) || fragment instanceof SettingPageFragment) {
            previousFragment = fragment;
        }

        if (previousFragment != null) {
            Log.e("FRAGMENT_NAME", previousFragment.getClass().getSimpleName() + "");
        }

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All playback is stopped before the swap so audio or video from the outgoing page does
        // not keep running.
        stopMedia();

        if (loadedFragment != null) {
            // The 350 ms delay matches the drawer close animation in openCloseDrawer, so the new
            // page arrives after the drawer has gone. The transaction is created now but committed
            // inside the delayed block.
            new Handler().postDelayed(() -> {
                // secondary pages slide in and hide the weather alert slider.
                if ((loadedFragment instanceof NotificationSettingFragment) || (loadedFragment instanceof SettingPageFragment) || (loadedFragment instanceof SearchResultPage) || (loadedFragment instanceof FavoritePageFragment) || (loadedFragment instanceof ArticleDetailFragment) && (!ArticleDetailFragment.isArticlePage)) {
                    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
                    if (fragment != null) {
                        fragmentManager.beginTransaction().setCustomAnimations(0, R.anim.trans_right_out).remove(loadedFragment).commit();
                    }
                    mainWeatherContainer.setVisibility(View.GONE);
                }
                // The back stack is cleared before the replace, so a page loaded here never leaves
                // an older page to pop back to; back navigation is handled by onBackPressed using
                // loadedFragment instead.
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction.replace(R.id.home_fragment_container, loadedFragment);
                transaction.commit();
            }, 350);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only tells the home and favorites fragments that their videos have
        // completed; no page changes and the activity stays open.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (homePageFragment != null) {
                homePageFragment.onCompletedVideos(true);
            }
            if (favoritePageFragment != null) {
                favoritePageFragment.onCompletedVideos(true);
            }
        } else {
            // In portrait, an open drawer closes first. Then a secondary page is slid out and
            // removed, and the user returns to the remembered settings page if there is one,
            // otherwise to the home fragment.
            if (isDrawerOpen) {
                openCloseDrawer();
            } else if (loadedFragment instanceof SettingPageFragment || loadedFragment instanceof NotificationSettingFragment || (loadedFragment instanceof FavoritePageFragment) || (loadedFragment instanceof ArticleDetailFragment) && (!ArticleDetailFragment.isArticlePage) || loadedFragment instanceof SearchResultPage) {
                fragmentManager.beginTransaction().setCustomAnimations(0, R.anim.trans_right_out).remove(loadedFragment).commit();
                if ((previousFragment != null) && (previousFragment).getClass().getSimpleName().equalsIgnoreCase("SettingPageFragment")) {
                    loadedFragment = previousFragment;
                    if (loadedFragment != null) {
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.trans_right_in, 0).replace(R.id.home_fragment_container, previousFragment).commit();
                        previousFragment = null;
                    }
                } else {
                    if (homePageFragment != null) {
                        loadedFragment = homePageFragment;
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.trans_right_in, 0).replace(R.id.home_fragment_container, homePageFragment).commit();
                        setIconVisible();
                        try {
                            if (list != null && list.size() > 0) {
                                // The alert slider comes back with the home page only when alerts
                                // were loaded, matching the rule in onConfigurationChanged.
                                mainWeatherContainer.setVisibility(View.VISIBLE);
                            } else {
                                mainWeatherContainer.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        flLiveBannerContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Leaving the home page itself resets the static login and single-asset flags and
                // the continue position, and unregisters the screen receiver registered in
                // onCreate, before the activity finishes.
                isFromLoginSignupPage = false;
                isSingleAssets = false;
                unregisterReceiver(networkStateReceiver);
                HomePageFragment.continueBlockPosition = 0;
                finish();
                super.onBackPressed();
            }
        }
    }

    public void getSignUpCall() {
        // Removes the page last loaded and shows the existing home fragment again with the live
        // banner, without rebuilding the home page.
        fragmentManager.beginTransaction().setCustomAnimations(0, R.anim.trans_right_out).remove(loadedFragment).commit();
        if (homePageFragment != null) {
            loadedFragment = homePageFragment;
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.trans_right_in, 0).replace(R.id.home_fragment_container, homePageFragment).commit();
            flLiveBannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the app went to the background so the next onResume logs a foreground event.
        // The push receiver is removed here because onResume registers it again.
        isAppFromBG = true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        if (homePageFragment != null) {
            homePageFragment.pauseMp3(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the refresh chain while the activity is not visible; onStart posts a new one.
        mHandler.removeCallbacks(mRunnable);
        try {
            if (favoritePageFragment != null) {
                favoritePageFragment.pauseMp3(0);
            }
            if (homePageFragment != null) {
                homePageFragment.pauseMp3(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Reset here so a later instance does not treat its first resume as a return from the
        // background.
        isAppFromBG = false;
        super.onDestroy();
    }

    public void openCloseDrawer() {
        // Closing hides the drawer and shadow at once and plays the slide-out animation; the
        // content container's child state is changed 350 ms later, after the animation. Opening
        // hides any visible video controller, enables the child state at once, and shows the
        // right-hand shadow after 350 ms.
        if (isDrawerOpen) {
            tvRightShadow.setVisibility(View.GONE);
            drawerLayout.setVisibility(View.GONE);
            drawerLayout.startAnimation(animLeft);
            isDrawerOpen = false;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameLayout.setChildEnable(false);
                }
            }, 350);
        } else {
            if (VideoFragment.mVideoPlayer != null) {
                VideoFragment.mVideoPlayer.hideMediaController();
            }
            drawerLayout.setVisibility(View.VISIBLE);
            drawerLayout.startAnimation(animRight);
            isDrawerOpen = true;

            frameLayout.setChildEnable(true);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvRightShadow.setVisibility(View.VISIBLE);
                }
            }, 350);
        }
    }

    @Override
    public void moreOrTopicListClicked(int position, boolean isLabel) {
        if (isDrawerOpen) {
            openCloseDrawer();
        }
        isSingleAssets = false;
        HomePageFragment.continueBlockPosition = 0;
        if (!isLabel) {
            Constants.pageType = Constants.MORE_PAGE;
            // Only items whose web-view flag is "true" and whose display is index or asset reach
            // the ArticleDetailPage path; the external check below applies to every other item.
            if (moreLinksModelList.get(position).getWebKitView().equalsIgnoreCase("true") && (moreLinksModelList.get(position).getWebKitViewDisplay().equalsIgnoreCase("index") || moreLinksModelList.get(position).getWebKitViewDisplay().equalsIgnoreCase("asset"))) {
                if (moreLinksModelList.get(position).getWebKitViewDisplay().equalsIgnoreCase("index")) {
                    isSingleAssets = true;
                    NewAssetModel assetModel = new NewAssetModel();
                    assetModel.setTitle(moreLinksModelList.get(position).getTitle());
                    assetModel.setUrl(moreLinksModelList.get(position).getFeedUrl());
                    Intent intent = new Intent(this, ArticleDetailPage.class);
                    intent.putExtra("assestModel", assetModel);
                    intent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(intent, Constants.ARTICLE_DETAIL_SECTION_REQUEST);
                } else if (moreLinksModelList.get(position).getWebKitViewDisplay().equalsIgnoreCase("asset")) {
                    Fragment fragmentPresent = fragmentManager.findFragmentById(R.id.home_fragment_container);
                    // For an asset item shown while another page is in the container, back is
                    // pressed first so the detail page returns to the home page.
                    if (fragmentPresent != null && !(fragmentPresent instanceof HomePageFragment)) {
                        onBackPressed();
                    }
                    NewAssetModel assetModel = new NewAssetModel();
                    assetModel.setTitle(moreLinksModelList.get(position).getTitle());
                    assetModel.setUrl(moreLinksModelList.get(position).getFeedUrl());
                    Intent intent = new Intent(this, ArticleDetailPage.class);
                    intent.putExtra("assestModel", assetModel);
                    intent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(intent, Constants.ARTICLE_DETAIL_SECTION_REQUEST);
                }
            } else if (moreLinksModelList.get(position).getWebKitViewDisplay().equalsIgnoreCase("external")) {
                Uri uri = Uri.parse(moreLinksModelList.get(position).getFeedUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                try {
                    utilityClass.openCustomTab(moreLinksModelList.get(position).getFeedUrl(), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (isDrawerOpen) {
                openCloseDrawer();
            }
            try {
                utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, moreLinksModelList.get(position).getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Topic items clear the back stack and hide the header weather widget before routing,
            // so the topic page starts clean.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Constants.pageType = Constants.TOPICS_PAGE;
            llHeaderWeatherContainer.setVisibility(View.GONE);
            if (topicsModelList.get(position).getWebKitView().equalsIgnoreCase("true") && (topicsModelList.get(position).getWebKitViewDisplay().equalsIgnoreCase("index") || topicsModelList.get(position).getWebKitViewDisplay().equalsIgnoreCase("asset"))) {
                if (topicsModelList.get(position).getWebKitViewDisplay().equalsIgnoreCase("index")) {
                    isSingleAssets = true;
                    NewAssetModel assetModel = new NewAssetModel();
                    assetModel.setTitle(topicsModelList.get(position).getTitle());
                    assetModel.setUrl(topicsModelList.get(position).getFeedUrl());
                    Intent intent = new Intent(this, ArticleDetailPage.class);
                    intent.putExtra("assestModel", assetModel);
                    intent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(intent, Constants.ARTICLE_DETAIL_SECTION_REQUEST);
                } else if (topicsModelList.get(position).getWebKitViewDisplay().equalsIgnoreCase("asset")) {
                    Fragment fragmentNow = fragmentManager.findFragmentById(R.id.home_fragment_container);
                    if (fragmentNow != null && !(fragmentNow instanceof HomePageFragment)) {
                        onBackPressed();
                    }
                    NewAssetModel assetModel = new NewAssetModel();
                    assetModel.setTitle(topicsModelList.get(position).getTitle());
                    assetModel.setUrl(topicsModelList.get(position).getFeedUrl());
                    Intent intent = new Intent(this, ArticleDetailPage.class);
                    intent.putExtra("assestModel", assetModel);
                    intent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(intent, Constants.ARTICLE_DETAIL_SECTION_REQUEST);
                }
            } else {
                flLiveBannerContainer.setVisibility(View.GONE);
                // A plain topic becomes a new home-page fragment built for that topic. It replaces
                // the static homePageFragment, so the timed refresh and media controls now target
                // the topic feed.
                homePageFragment = HomePageFragment.newInstance(topicsModelList.get(position), setUpModel, this);
                this.loadFragment(homePageFragment);
            }

            try {
                utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, topicsModelList.get(position).getTitle());
                // Stored so onActivityResult can report the topic as the screen name after a
                // detail page returns.
                topicName = topicsModelList.get(position).getTitle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void infoSectionClicked(int position) {
        // Info links open inside the fragment container as an ArticleDetailFragment, not as a
        // separate activity, so back returns through onBackPressed.
        Constants.pageType = Constants.INFO_PAGE;
        this.loadFragment(ArticleDetailFragment.newInstance(infoSectionList.get(position).getSectionUrl(), true, setUpModel));
        flLiveBannerContainer.setVisibility(View.GONE);
        try {
            utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, infoSectionList.get(position).getSectionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchDataFromServer() {
        // Reloads the feed of whichever fragment homePageFragment currently points to, including a
        // topic feed, and only when a connection is available.
        if (utilityClass.checkInternetConnection()) {
            if (homePageFragment != null) {
                homePageFragment.requestVolley.getDataFromServer(homePageFragment.feedUrl, homePageFragment.feedUrl, true);
            }
        }
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int action) {

    }

    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int action) {
        dialog.dismiss();

        if (action == NOTIFICATION_DIALOG_ON_OFF) {
            // Accepting the opt-in clears the first-launch flag and allows notifications. Each
            // topic's preference key is set true, but only topics marked default ("true") are
            // subscribed; the others are stored unsubscribed. Every topic is saved to the database
            // either way.
            SharedPreferenceHelper.setSharedPreferenceBoolean(HomeActivity.this, "isApplicationFirstLaunch", false);
            SharedPreferenceHelper.setSharedPreferenceBoolean(HomeActivity.this, "allowNotification", true);

            for (int i = 0; i < notificationTopicList.size(); i++) {
                SharedPreferenceHelper.setSharedPreferenceBoolean(this, notificationTopicList.get(i).getTopic(), true);

                try {
                    if (notificationTopicList.get(i).getIsDefault().equalsIgnoreCase("true")) {
                        FirebaseMessaging.getInstance().subscribeToTopic(notificationTopicList.get(i).getTopic());
                        notificationTopicList.get(i).setIsSubscribe(true);
                        googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_in", "at_launch", notificationTopicList.get(i).getLabel());
                    } else {
                        notificationTopicList.get(i).setIsSubscribe(false);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopicList.get(i).getTopic());
                    }

                    dataBaseHandler.saveNewTopicNotification(notificationTopicList.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                homePageFragment.onRefresh();
            }


        } else if (action == NOTIFICATION_RECEIVE_DIALOG) {
            // Opens the pushed asset the same way startApplication does: a uuid longer than one
            // character opens ArticleDetailPage, otherwise the URL goes to a custom tab. The open
            // is then recorded in analytics.
            if (notificationAssestModel.getUuid() != null && notificationAssestModel.getUuid().length() > 1) {
                Intent intent = new Intent(HomeActivity.this, ArticleDetailPage.class);
                intent.putExtra("assestModel", notificationAssestModel);
                intent.putExtra("setUpModel", setUpModel);
                startActivityForResult(intent, Constants.ARTICLE_DETAIL_REQUEST);
            } else {
                utilityClass.openCustomTab(notificationAssestModel.getUrl(), HomeActivity.this);
            }
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "open", notificationAssestModel.getTitle());

        } else if (action == PERMISSION_REQUEST) {
            // ACTION_MANAGE_WRITE_SETTINGS exists from API 23, so on older versions nothing is
            // started. The result returns to onActivityResult under PERMISSION_REQUEST, which
            // resumes video playback.
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            }
            if (intent != null) {
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, PERMISSION_REQUEST);
            }
        } else if (action == NOTIFICATION_DISABLE_FROM_SETTING) {
            // Opens this app's system details screen so the user can turn notifications on.
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(i, 1);
        } else if (action == NOTIFICATION_TOPIC_DISABLE) {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(i, 9);
        } else if (action == NOTIFICATION_TOPIC_UNSUBSCRIBE) {
            // Re-subscribes every stored topic that is currently off.
            subscribedAllNotificationTopic();
        }
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int action) {
        dialog.dismiss();
        // Declining the opt-in still clears the first-launch flag but stores allowNotification
        // false. Every topic is saved as unsubscribed and removed from messaging, and an opt-out
        // event is logged for each.
        if (action == NOTIFICATION_DIALOG_ON_OFF) {
            SharedPreferenceHelper.setSharedPreferenceBoolean(HomeActivity.this, "isApplicationFirstLaunch", false);
            SharedPreferenceHelper.setSharedPreferenceBoolean(HomeActivity.this, "allowNotification", false);
            for (int i = 0; i < notificationTopicList.size(); i++) {
                SharedPreferenceHelper.setSharedPreferenceBoolean(this, notificationTopicList.get(i).getTopic(), true);
                try {
                    notificationTopicList.get(i).setIsSubscribe(false);
                    dataBaseHandler.saveNewTopicNotification(notificationTopicList.get(i));
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopicList.get(i).getTopic());
                    googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_out", "at_launch", notificationTopicList.get(i).getLabel());
                    Log.i("NotificationStatus", "UnSubsCribeTopic: " + notificationTopicList.get(i).getTopic());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (action == PERMISSION_REQUEST) {
            // Declining the write-settings request still resumes the pending video.
            playVideoAfterSettingPermission();
        } else if (action == NOTIFICATION_RECEIVE_DIALOG) {
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "dismiss", notificationAssestModel.getTitle());
        }
    }

    private void subscribedAllNotificationTopic() {
        // Reloads topics from the database, then, for each one marked off, marks it on, updates
        // its row, subscribes it and sets its preference key true. Topics already on are left
        // alone, and one failing topic does not stop the rest.
        notificationTopicList = dataBaseHandler.getNotificationList();
        try {
            for (int i = 0; i < notificationTopicList.size(); i++) {
                try {
                    if (!notificationTopicList.get(i).isSubscribe()) {
                        notificationTopicList.get(i).setIsSubscribe(true);
                        dataBaseHandler.updateNotificationStatus(notificationTopicList.get(i));
                        FirebaseMessaging.getInstance().subscribeToTopic(notificationTopicList.get(i).getTopic());
                        SharedPreferenceHelper.setSharedPreferenceBoolean(this, notificationTopicList.get(i).getTopic(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // hide the keyboard when touch on screen.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only a touch-down outside the focused EditText counts. getGlobalVisibleRect and
        // getRawX/getRawY both use screen coordinates, so the bounds test compares like with like.
        // The event is always passed on afterwards.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            View view = getCurrentFocus();
            try {
                if (view instanceof EditText) {
                    Rect outRect = new Rect();
                    view.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                        view.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        // When the settings page is showing, its manual-entry box is refilled
                        // through setTextInEditBox and the cursor is moved to the end of the text.
                        if (loadedFragment != null && loadedFragment instanceof SettingPageFragment) {
                            SettingPageFragment settingPageFragment = (SettingPageFragment) loadedFragment;
                            if (settingPageFragment.editTextManually != null) {
                                settingPageFragment.setTextInEditBox();
                                settingPageFragment.editTextManually.setSelection(settingPageFragment.editTextManually.getText().toString().length());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    private void showNotificationOnOffDialog() {
        // Checks the first-launch flag again, so the opt-in dialog is never shown after it has
        // been answered.
        if (SharedPreferenceHelper.getSharedPreferenceBoolean(HomeActivity.this, "isApplicationFirstLaunch", true)) {
            utilityClass.showDialogWithTwoButton(HomeActivity.this, getString(R.string.yes), getString(R.string.no), getString(R.string.notificationMessage), NOTIFICATION_DIALOG_ON_OFF);
        }
    }

    /**
     * Merges the server topic list with the stored rows. Stored topics keep their saved state but
     * take the server's label. New topics are added and subscribed. Stored topics the server no
     * longer lists are unsubscribed, and the table is then rewritten from the merged list.
     * Example: server [breaking, sports], stored [breaking, weather] gives final [stored breaking,
     * new sports], with sports subscribed and weather unsubscribed.
     */
    public void upDateNotificationStatus() {
        ArrayList<NotificationTopicModel> notificationListDB = dataBaseHandler.getNotificationList();
        ArrayList<NotificationTopicModel> finalNotificationList = new ArrayList<>();
        int storedTopicFound = 0, mergedTopicFound = 0;

        for (int i = 0; i < notificationTopicList.size(); i++) {
            storedTopicFound = 0;
            for (int j = 0; j < notificationListDB.size(); j++) {
                if (notificationTopicList.get(i).getTopic().equalsIgnoreCase(notificationListDB.get(j).getTopic())) {
                    storedTopicFound = 1;
                    notificationListDB.get(j).setNotificationLabel(notificationTopicList.get(i).getLabel());
                    finalNotificationList.add(notificationListDB.get(j));
                }
            }
            if (storedTopicFound != 1) {
                finalNotificationList.add(notificationTopicList.get(i));
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic(finalNotificationList.get(i).getTopic());
                    Log.i("NotificationStatus", "subsCribeTopic: " + finalNotificationList.get(i).getTopic());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        for (int i = 0; i < notificationListDB.size(); i++) {
            mergedTopicFound = 0;
            for (int j = 0; j < finalNotificationList.size(); j++) {
                if (notificationListDB.get(i).getTopic().equalsIgnoreCase(finalNotificationList.get(j).getTopic())) {
                    mergedTopicFound = 1;
                }
            }

            if (mergedTopicFound != 1) {
                try {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationListDB.get(i).getTopic());
                    Log.i("NotificationStatus", "UnsubsCribeTopic: " + notificationListDB.get(i).getTopic());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every stored row is deleted, kept or not, because the loop below saves the complete
            // merged list back.
            dataBaseHandler.deleteNotification(notificationListDB.get(i).getTopic());
        }

        for (int i = 0; i < finalNotificationList.size(); i++) {
            dataBaseHandler.saveNewTopicNotification(finalNotificationList.get(i));
        }

    }


    /**
     * Deletes and unsubscribes stored topics the server no longer lists. Server topics with no
     * stored status are saved as unsubscribed. Topics with a stored status follow their saved
     * on/off value, but only while allowNotification is true.
     */
    public void upDateNotificationList() {
        try {
            ArrayList<NotificationTopicModel> notificationListDB = dataBaseHandler.getNotificationList();
            topicDB = new HashMap<>();

            for (int i = 0; i < notificationTopicList.size(); i++) {
                topicDB.put(i, notificationTopicList.get(i).getTopic());
            }
            for (int j = 0; j < notificationListDB.size(); j++) {
                if (!topicDB.containsValue(notificationListDB.get(j).getTopic())) {
                    dataBaseHandler.deleteNotification(notificationListDB.get(j).getTopic());
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationListDB.get(j).getTopic());
                }
            }

            for (int j = 0; j < notificationTopicList.size(); j++) {
                if (!dataBaseHandler.getNotificationTopicStatus(notificationTopicList.get(j).getTopic())) {
                    notificationTopicList.get(j).setIsSubscribe(false);
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopicList.get(j).getTopic());
                    dataBaseHandler.saveNewTopicNotification(notificationTopicList.get(j));
                } else {
                    try {
                        // Sync each topic's subscription with its saved status.
                        if (SharedPreferenceHelper.getSharedPreferenceBoolean(HomeActivity.this, "allowNotification", false)) {
                            try {
                                if (dataBaseHandler.getNotificationStatus(notificationTopicList.get(j).getTopic())) {
                                    notificationTopicList.get(j).setIsSubscribe(true);
                                    FirebaseMessaging.getInstance().subscribeToTopic(notificationTopicList.get(j).getTopic());
                                    dataBaseHandler.updateNotificationStatus(notificationTopicList.get(j));
                                } else {
                                    notificationTopicList.get(j).setIsSubscribe(false);
                                    FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopicList.get(j).getTopic());
                                    dataBaseHandler.updateNotificationStatus(notificationTopicList.get(j));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // When notifications are not allowed, the method ends at the first
                            // topic that already has a stored status, so topics after it in the
                            // list are not processed in this call.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDrawerWidth() {
        // getRealSize includes system bars. NoSuchMethodError falls back to getSize on platforms
        // that lack it.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        try {
            display.getRealSize(size);
        } catch (NoSuchMethodError err) {
            display.getSize(size);
        }
        int width = size.x;

        RelativeLayout.LayoutParams layoutParams = null;
        // Tablets give the drawer half the screen width, and phones 3.1/4 of it. For example, a
        // 1080 px wide phone gets 1080 * 3.1 / 4 = 837 px, and a 1600 px tablet gets 800 px.
        if (getResources().getBoolean(R.bool.isTablet)) {
            layoutParams = new RelativeLayout.LayoutParams(width / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams((int) (width * 3.1 / 4), RelativeLayout.LayoutParams.MATCH_PARENT);
        }


        layoutParams.addRule(RelativeLayout.BELOW);
        nestedScrollView.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The shadow view fills the area to the right of the drawer, covering the visible part of
        // the content while the drawer is open.
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.drawer_nested_scroll_view);
        tvRightShadow.setLayoutParams(layoutParams2);
    }

    public boolean isRotationPermissionDialogShow() {
        // Returns true only when the write-settings dialog was actually shown. That happens on API
        // 23 and later, when the app cannot write system settings, and at most once because
        // isDialogDisplay is stored false right after. The answer arrives in the dialog callbacks
        // under PERMISSION_REQUEST.
        boolean isDialogShow = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                if (SharedPreferenceHelper.getSharedPreferenceBoolean(this, "isDialogDisplay", true)) {
                    utilityClass.showDialogWithTwoButton(HomeActivity.this, getString(R.string.ok), getString(R.string.cancel), getString(R.string.rotation_permission_msg), PERMISSION_REQUEST);
                    isDialogShow = true;
                    SharedPreferenceHelper.setSharedPreferenceBoolean(this, "isDialogDisplay", false);
                }
            }
        }

        return isDialogShow;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For every request code and result, the callback stored by ArticleDetailFragment is
        // invoked with its stored origin and the arguments true and false.
        ArticleDetailFragment.callbackHolder.invoke(ArticleDetailFragment.originHolder, true, false);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After returning from location settings, location permission is requested only when both
        // fine and coarse are missing; otherwise the article page's stored callback is invoked
        // directly.
        if (requestCode == ArticleDetailFragment.LOCATION_SETTINGS_REQUEST) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,}, ArticleDetailFragment.LOCATION_PERMISSION_REQUEST);
            } else {
                ArticleDetailFragment.callbackHolder.invoke(ArticleDetailFragment.originHolder, true, false);
            }
        }

        // Screen tracking follows the page type current when the result arrives: Home for the home
        // page, or "Topic:" plus the stored topic title.
        if (Constants.pageType == Constants.HOME_PAGE) {
            try {
                googleAnalyticsMethods.googleAnalyticScreenTrack("Home");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (Constants.pageType == Constants.TOPICS_PAGE) {
            try {
                googleAnalyticsMethods.googleAnalyticScreenTrack("Topic:" + topicName);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        try {
            // This request code carries an int under key_refresh that is passed to the home
            // fragment, and the method returns early so the checks below do not run.
            if (requestCode == 420) {
                try {
                    if (homePageFragment != null) {
                        homePageFragment.OnContinueVideoFinished(data.getExtras().getInt("key_refresh"));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (requestCode == 5571) {
                // This request code refreshes the header weather. When the result's isSearchClick
                // extra is "true", the home page is rebuilt as well.
                setWeatherRightSide();
                if(data.getStringExtra("isSearchClick").equalsIgnoreCase("true")){
                    refreshPage();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (requestCode == PERMISSION_REQUEST) {
                playVideoAfterSettingPermission();
            } else if (requestCode == NOTIFICATION_DISABLE_FROM_SETTING) {
                if (utilityClass.isNotificationEnabled()) {
                    subscribedAllNotificationTopic();
                }
            } else {
                // Java precedence groups this as (article request with RESULT_OK) or (any request
                // returning RESULT_HOME). Either way the stored login_id is set to "false" before
                // the home page is rebuilt.
                if (requestCode == Constants.ARTICLE_DETAIL_REQUEST && resultCode == RESULT_OK || resultCode == ArticleDetailPage.RESULT_HOME) {
                    try {
                        SharedPreferences SignupData = getSharedPreferences("signup_data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = SignupData.edit();
                        editor.putString("login_id", "false");
                        editor.commit();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A result flagged login_from_hamburger_menu shows the login message
                        // dialog instead, keyed by the isCustomLogin string resource. Its
                        // dismissal reaches signOut, which rebuilds the home page, so the method
                        // returns here.
                        if (data.getExtras().getString("from_left_menu").equalsIgnoreCase("login_from_hamburger_menu")) {
                            if (getString(R.string.isCustomLogin).equalsIgnoreCase("true")) {
                                utilityClass.showDialogWithOutleButton(getString(R.string.loginMessage), this, "Login");
                            } else {
                                utilityClass.showDialogWithOutleButton(getString(R.string.loginMessage), this, "otherLogin");
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    flLiveBannerContainer.setVisibility(View.VISIBLE);
                    fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Constants.pageType = Constants.HOME_PAGE;
                    assestFeedList = new ArrayList<>();
                    favoritePageFragment = null;
                    homePageFragment = HomePageFragment.newInstance(assestFeedList, setUpModel, newBreakingNewsModel, weatherDataModels, mainFeedList, newPinedContentModel, this);
                    this.loadFragment(homePageFragment);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playVideoAfterSettingPermission() {
        // Resumes video on whichever of the two list fragments is currently in the container; the
        // home page replays its stored player asset.
        Fragment fragment = fragmentManager.findFragmentById(R.id.home_fragment_container);
        if (fragment instanceof HomePageFragment) {
            ((HomePageFragment) fragment).loadingVideos(HomePageFragment.newAssetModelPlayer);
        } else if (fragment instanceof FavoritePageFragment) {
            ((FavoritePageFragment) fragment).loadingVideos();
        }
    }

    /**
     * Shows the interstitial as soon as it finishes loading. The other callbacks only log.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            Log.d(TAG, "onAdLoaded: ");
            mInterstitialAd.show();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d(TAG, "onAdFailedToLoad: ");
            // Code to be executed when an ad request fails.
        }

        @Override
        public void onAdOpened() {

            Log.d(TAG, "onAdOpened: ");
            // Code to be executed when the ad is displayed.
        }

        @Override
        public void onAdLeftApplication() {
            // Code to be executed when the user has left the app.
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "onAdClosed: ");
            // Code to be executed when when the interstitial ad is closed.
        }
    };

    private void showInterstitialAd() {
        // Create an ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(setUpModel.getLaunchAdUnit());

        // Create ad request.
        try {
            mInterstitialAd.setAdListener(adListener);
            AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadLiveAlertFragment(AlertBannerModel alertBannerModel) {
        // With a banner model, the live banner fragment is placed in its container and the
        // container is shown; a null model hides the container.
        try {
            if (alertBannerModel != null) {
                flLiveBannerContainer.setVisibility(View.VISIBLE);
                liveAlertFragment = LiveAlertFragment.newInstance(alertBannerModel, this, setUpModel,utilityClass);
                fragmentManager.beginTransaction().replace(R.id.live_banner_container, liveAlertFragment).commit();
            } else {
                flLiveBannerContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void weatherClickResponse(AlertDataModel alertDataList, BlocksModel blocksModel) {
        utilityClass.showWeatherDialogWithSingleButton(alertDataList.getBulletin(), 111, this, blocksModel);
    }

    @Override
    public void OnSignUp() {
        tvLogout.setText(getString(R.string.logout));
        logoutUser = false;
        refreshPage();
    }

    private void refreshPage() {
        // Rebuilds the home page as the logo and Home taps do. The back stack is popped, an empty
        // block list is passed, favorites are cleared, and the result goes through loadFragment,
        // so it appears after the 350 ms delay.
        try {
            flLiveBannerContainer.setVisibility(View.VISIBLE);
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Constants.pageType = Constants.HOME_PAGE;
            assestFeedList = new ArrayList<>();
            favoritePageFragment = null;
            homePageFragment = HomePageFragment.newInstance(assestFeedList, setUpModel, newBreakingNewsModel, weatherDataModels, mainFeedList, newPinedContentModel, this);
            this.loadFragment(homePageFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessResponse(String response) {
        try {
            if (response.equalsIgnoreCase("true")) {
                utilityClass.showDialogWithOutleButton(getString(R.string.logout_message), this, "Logout");
                tvLogout.setText(getString(R.string.login));
                logoutUser = true;
                CookieManager.getInstance().removeAllCookie();
                SharedPreferences SignupData = getSharedPreferences("signup_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = SignupData.edit();
                editor.putString("signup_id", "");
                editor.putString("emai_id", "");
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailedResponse(String response) {
        tvLogout.setText(getString(R.string.login));
        logoutUser = true;
    }


    @Override
    public void signOut(final Dialog dialog, String key, Button positiveButton) {
        final boolean[] isClicked = {false};
        positiveButton.setOnClickListener(view -> {
                    isClicked[0] = true;
                    dialog.dismiss();
                    refreshPage();
                }
        );
        dialog.setOnCancelListener(dialog1 -> {
                    isClicked[0] = true;
                dialog.dismiss();
                refreshPage();
                }
        );
        if(key.equalsIgnoreCase("Login")) {
            new Handler().postDelayed(() -> {
                if (!isClicked[0]){
                dialog.dismiss();
                refreshPage();}
            }, 10000);
        }else {
            new Handler().postDelayed(() -> {
                if (!isClicked[0]){
                    dialog.dismiss();
                    refreshPage();}
            }, 5000);
        }
    }

    @Override
    public void settingZipcode() {
        setIconVisible();
        setWeatherRightSide();
        if(weatherDataModels != null && weatherDataModels.getConfigDisplay().equalsIgnoreCase("true"))onBackPressed();
    }
}
