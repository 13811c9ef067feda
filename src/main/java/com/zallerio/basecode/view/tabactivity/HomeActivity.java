/*
 * Runs the main screen: a container that shows the home feed or one page opened from the drawer, a
 * header with logo and weather, a slide-in navigation drawer, a live alert banner and a weather
 * alert slider. Launch data arrives as Parcelable intent extras, plus a block list held by the
 * AppController singleton. It is read once through startApplication in onCreate and handed to
 * every HomePageFragment this class builds. Drawer entries, header taps and adapter callbacks
 * either swap a fragment in through loadFragment or start ArticleDetailPage for a URL.
 * onBackPressed and several result callbacks put the home fragment back. While the activity is
 * started and the screen is on, a handler reloads the feed on a timer, and the push topic
 * subscriptions kept in DataBaseHandler, shared preferences and Firebase Messaging are reconciled
 * with the topic list from the intent.
 */
package com.zallerio.basecode.view.tabactivity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.PorterDuff;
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
import com.zallerio.basecode.view.fragments.SearchResultPage;
import com.zallerio.basecode.view.tabfragment.ArticleDetailFragment;
import com.zallerio.basecode.view.tabfragment.FavoritePageFragment;
import com.zallerio.basecode.view.tabfragment.HomePageFragment;
import com.zallerio.basecode.view.tabfragment.LiveAlertFragment;
import com.zallerio.basecode.view.tabfragment.NotificationSettingFragment;
import com.zallerio.basecode.view.tabfragment.SettingPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements several callback interfaces, so adapters, dialogs, the logout presenter and the
 * settings page call straight back into this activity; each arrives in the matching override
 * further down.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener,
        TopicListAdapter.MoreTopicClickListener, SignUpListener,
        InfoSectionAdapter.infoSectionClickListener, DialogButtonPressResponse,
        WeatherClickListener, LogoutPresenterImpl.LogOutView, SignoutResponse, SettingZipcodeListener {

    /**
     * Header icons; setIconVisible shows only the logo and hides the other two, and being public
     * they can also be toggled from outside this class.
     */
    public ImageView ivHeaderLogo, ivHomeIcon, ivBackImgTop;
    /**
     * Holds the LiveAlertFragment; it is hidden when a drawer page, search or the weather page is
     * opened and shown again whenever the home fragment is put back.
     */
    private FrameLayout flLiveBannerContainer;
    private ImageView hamburgerIcon;
    private RelativeLayout headerContainer;
    /**
     * Static, so it points at the drawer view of the most recently created instance;
     * openCloseDrawer toggles its visibility with the slide animations.
     */
    private static RelativeLayout drawerLayout;
    /**
     * Static top bar view assigned in initiateComponent, reachable from other classes without a
     * reference to this activity.
     */
    public static RelativeLayout headerContent;
    private CustomFrameLayout frameLayout;
    private LinearLayout llSendFeedbackMenu, llInfoSectionContainer, llTopicsSectionContainer, llMoreSectionContainer,
            llLoginMenu, mainWeatherContainer;
    public LinearLayout llHeaderWeatherContainer;
    private RecyclerView topicRecyclerView, moreRecyclerView, infoRecyclerView;
    public TextView tvWeatherIcon;
    public TextView tvHeaderTemperature;
    public ArrayList<BlocksModel> assestFeedList;
    public ArrayList<AssestModel> mainFeedList;
    public ArrayList<MoreLinksModel> moreLinksModelList, topicsModelList;
    public SetUpModel setUpModel;
    public NewPinedContentModel newPinedContentModel;
    public ArrayList<ScheduleModal> scheduleModalList;
    public BreakingNewsModel breakingNewsModel;
    public NewBreakingNewsModel newBreakingNewsModel;
    private EditText editTextSearch;
    public TextView tvTempUnit;
    public WeatherDataModel weatherDataModels;
    /**
     * Dialog type codes passed to the UtilityClass dialogs and handed back in
     * dialogLeftButtonPressed and dialogRightButtonPressed to pick the action; PERMISSION_REQUEST
     * and NOTIFICATION_DISABLE_FROM_SETTING are also compared with the request code in
     * onActivityResult.
     */
    private final int NOTIFICATION_DIALOG_ON_OFF = 1;
    private final int NOTIFICATION_RECEIVE_DIALOG = 2;
    private final int PERMISSION_REQUEST = 3;
    private final int NOTIFICATION_DISABLE_FROM_SETTING = 4;
    private final int NOTIFICATION_TOPIC_UNSUBSCRIBE = 5;
    private final int NOTIFICATION_TOPIC_DISABLE = 6;
    /**
     * Static flags about live schedule and live streaming state; this class only declares them
     * with false as the start value.
     */
    public static boolean isLiveScheduleAvailable = false, isLiveStreaming = false;
    public DataBaseHandler dataBaseHandler;
    private TextView tvRightShadow;
    private NestedScrollView nestedScrollView;
    private final String TAG = "HomeActivity";
    private UtilityClass utilityClass;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    public AlertBannerModel alertBannerModel;
    private String weatherPageUrl;
    private FragmentManager fragmentManager;
    private TextView tvSendFeedBack, tvLogout, tvHome, tvFavorites, tvNotification,
            tvSettings, tvTopicName, tvMoreName, tvInfoName;
    /**
     * Coordinates of the last ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2) on the fragment
     * container, used by its touch listener to tell a tap from a swipe.
     */
    private float x1, x2, y1, y2;

    private Animation animLeft, animRight;
    /**
     * Alerts from the last alert response; a non-empty list is what makes the weather slider
     * container visible again on rotation and when back returns to the home feed.
     */
    private List<AlertDataModel> list;
    private SharedPreferences preferences;
    /**
     * Settings or notification settings fragment that loadFragment saw being replaced;
     * onBackPressed returns to it when its class is SettingPageFragment and then clears it.
     */
    private Fragment previousFragment;
    /**
     * Fragment last passed to loadFragment or restored by back navigation; onBackPressed,
     * getSignUpCall and dispatchTouchEvent decide what to do from its type.
     */
    private Fragment loadedFragment;

    /**
     * Title of the last topic opened from the drawer; onActivityResult sends it as the "Topic:"
     * screen name while pageType is TOPICS_PAGE.
     */
    public static String topicName;

    /**
     * Index-to-topic map rebuilt by upDateNotificationList; only its values are searched, so the
     * keys carry no meaning beyond the list position.
     */
    private HashMap<Integer, String> topicDB = null;
    /**
     * Feed refresh interval in milliseconds once onCreate converts the stored minutes; onStart
     * schedules refreshes only when it is above 59000.
     */
    private long refreshTime = 59000;
    /**
     * Handler on the main thread and the runnable it repeats for the feed refresh; the runnable is
     * rebuilt in every onStart and removed in onStop.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Flips on every onStart; it starts true so the first onStart after onCreate skips the device
     * volume reset and the next one runs it.
     */
    private boolean isOnCreateCalled = true;
    /**
     * True while the drawer is shown; openCloseDrawer is the only place that flips it, and it
     * flips before the 350 ms follow-up work finishes.
     */
    private boolean isDrawerOpen = false;
    /**
     * Article from a push notification, taken from the launch intent or from a local
     * pushNotification broadcast; startApplication and the notification dialog buttons open it.
     */
    private NewAssetModel notificationAssestModel;
    /**
     * Local receiver for pushNotification broadcasts; registered in onResume and unregistered in
     * onPause, so it only hears broadcasts sent while this activity is resumed.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Registered in onCreate for screen on and off; its static isScreenOn decides whether the
     * refresh runnable keeps rescheduling itself.
     */
    private NetworkStateReceiver networkStateReceiver;
    public ArrayList<NotificationTopicModel> notificationTopicList;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    public ArrayList<InfoSectionModel> infoSectionList;
    private Drawable drawable = null;
    private final String DEFAULT_TOPIC = "breaking";
    /**
     * Set to true when login is started from the drawer; this class never sets it back to false.
     */
    public static boolean isMenuLogin = false;
    private String userId, emailId;
    /**
     * Static reference to the home or topic feed fragment last built here; stopMedia, the refresh
     * runnable, onPause, onStop and the opt-in dialog all act on whatever it holds.
     */
    public static HomePageFragment homePageFragment;
    private LiveAlertFragment liveAlertFragment;
    private LogoutPresenter logoutPresenter;
    /**
     * Set when a login page is opened from the drawer and cleared when back finishes the activity.
     */
    public static boolean isFromLoginSignupPage = false;
    /**
     * When true, the top back icon acts as the back button; otherwise it toggles the drawer. This
     * class only reads it; being public, other code can set it.
     */
    public boolean isFromActivity = false;
    /**
     * True when no signup id is stored, so the drawer's login/logout entry opens the login page;
     * false means the entry logs out the stored email.
     */
    private boolean logoutUser = false;
    private InterstitialAd mInterstitialAd;
    /**
     * Static flag set when a single page is opened in ArticleDetailPage from the drawer or an
     * index link, and cleared on every drawer link tap and when back finishes the activity.
     */
    public static boolean isSingleAssets = false;
    /**
     * Set in onPause and cleared in onDestroy; onResume sends the app_foreground event only while
     * it is set, so the first resume after creation sends none.
     */
    public static boolean isAppFromBG = false;
    /**
     * Static reference to the favorites page; it is set to null each time the home feed is
     * rebuilt, so the pause and back paths that check it skip it afterwards.
     */
    public static FavoritePageFragment favoritePageFragment;
    /**
     * Reset to false in onStart just before the device volume is set again.
     */
    public static boolean isVolumeAlreadyMute = false;

    /**
     * Called on orientation changes only when the manifest routes them to the activity. Landscape
     * first closes an open drawer; both orientations then show the live banner and show the
     * weather slider again when alerts were loaded.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isDrawerOpen) {
                openCloseDrawer();
            }
            flLiveBannerContainer.setVisibility(View.VISIBLE);
            try {
                if (mainWeatherContainer != null && list != null && list.size() > 0) {
                    mainWeatherContainer.setVisibility(View.VISIBLE);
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

    /**
     * Order matters here: preferences, the database, the presenter and the screen receiver are
     * created before startApplication, which binds the views and commits the first home fragment;
     * the refresh interval and the first-launch dialog follow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        utilityClass = new UtilityClass(this);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        mHandler = new Handler();
        Log.e("TABLET", "TABLET");

        // Sign-in state lives in the signup_data preferences; an empty signup id means no one is
        // signed in, and these keys must match the ones cleared in onSuccessResponse.
        preferences = getSharedPreferences("signup_data", 0);
        userId = preferences.getString("signup_id", "");
        emailId = preferences.getString("emai_id", "");

        dataBaseHandler = new DataBaseHandler(HomeActivity.this);
        logoutPresenter = new LogoutPresenterImpl(this);

        // Receiver for screen on/off events, used by the periodic feed refresh
        networkStateReceiver = new NetworkStateReceiver();

        startApplication();

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(networkStateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //This broadcast for push notification
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The extra replaces notificationAssestModel before the action is checked, so the
                // dialog buttons always act on the latest broadcast article.
                notificationAssestModel = intent.getParcelableExtra("assestModel");
                String title = intent.getStringExtra(getString(R.string.messageTitle));
                if (intent.getAction() != null) {

                    if (intent.getAction().equals("pushNotification")) {

                        utilityClass.showNotificationDialog(notificationAssestModel, HomeActivity.this,
                                NOTIFICATION_RECEIVE_DIALOG, title);

                    }
                }
            }
        };

        try {
            // Stored values are minutes: a stored "15" gives 15 * 60000 = 900000 ms. A value of 0
            // or less stores the default resource value and uses 10 * 60000 = 600000 ms. A
            // non-numeric value throws in parseInt, the multiply is skipped and 59000 stays, which
            // onStart treats as no refresh.
            if (dataBaseHandler.getRefreshData().length() > 0) {
                refreshTime = Integer.parseInt(dataBaseHandler.getRefreshData());
            }
            if (refreshTime > 0) {
                refreshTime = refreshTime * 60000;
            }

            if (refreshTime <= 0) {
                dataBaseHandler.insertRefreshData(Integer.parseInt(getString(R.string.defaultRefreshTime)));
                refreshTime = 10 * 60000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The opt-in dialog appears on every creation until one of its buttons clears
        // isApplicationFirstLaunch in the dialog callbacks.
        if (SharedPreferenceHelper.getSharedPreferenceBoolean(this,
                "isApplicationFirstLaunch", true)) {
            showNotificationOnOffDialog();
            try {
                // Records the current version code and resets the stored notification dialog count
                // to 0 along with the first opt-in dialog.
                SharedPreferenceHelper.setSharedPreferenceInt(this,
                        "savedVersionCode", utilityClass.getAppVersionCode());
                SharedPreferenceHelper.setSharedPreferenceInt(this,
                        "notificationDialogCount", 0);


                if (!SharedPreferenceHelper.getSharedPreferenceBoolean(this,
                        "isApplicationFirstLaunch", false)) {
                    //If notifications are disabled on the device, offer to open the app settings
                    if (!utilityClass.isNotificationEnabled()) {
                        utilityClass.showDialogWithTwoButton(this, getString(R.string.allow),
                                getString(R.string.cancel),
                                getString(R.string.notificationDisableMessage), NOTIFICATION_DISABLE_FROM_SETTING);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The screen view and the app_open event are sent on each creation of this activity;
        // failures are only logged.
        try {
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
     * Requests weather alerts for one zip code and fills the slider from the response; Retrofit's
     * enqueue calls back on the main thread on Android, so the views can be touched directly. A
     * null or empty body and any failure hide the slider container. Each weather_alert_slider
     * block starts its own request, so the last response to arrive decides both the shared list
     * and the slider content.
     */
    private void getAlertAPIData(String zipCode, final BlocksModel blocksModel) {

        RetrofitGetData apiService = RetrofitClientInstance.getRetrofitInstance().create(RetrofitGetData.class);
        Call<List<AlertDataModel>> call = apiService.getAlertWeatherData(zipCode);
        call.enqueue(new Callback<List<AlertDataModel>>() {
            @Override
            public void onResponse(Call<List<AlertDataModel>> call, Response<List<AlertDataModel>> response) {

                // The shared list is overwritten even with a null body, so later visibility checks
                // in onConfigurationChanged and onBackPressed then see no alerts.
                list = response.body();
                try {
                    if (mainWeatherContainer != null && list != null && list.size() > 0) {
                        mainWeatherContainer.setVisibility(View.VISIBLE);
                        viewPagerSetUp(list, blocksModel);
                    } else if (mainWeatherContainer != null) {
                        mainWeatherContainer.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void onFailure(Call<List<AlertDataModel>> call, Throwable t) {
                if (mainWeatherContainer != null) {
                    mainWeatherContainer.setVisibility(View.GONE);
                }
                Log.e("onFailure", "onFailure");
            }
        });
    }

    /**
     * Creates one slider page per alert and ties the tab indicator to the pager, passing true so
     * the tabs refresh when the adapter changes. The block's background color string goes through
     * Color.parseColor; a bad or null value throws, is logged and the previous background stays.
     */
    private void viewPagerSetUp(List<AlertDataModel> list, BlocksModel blocksModel) {

        SliderAdapter sliderAdapter = new SliderAdapter(HomeActivity.this, list, utilityClass,
                blocksModel, HomeActivity.this);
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


    /**
     * Re-arms the periodic refresh each time the activity becomes visible; onStop removes it
     * again, so no refresh runs while the activity is stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isOnCreateCalled) {
            isOnCreateCalled = false;
        } else {
            isOnCreateCalled = true;
            // Runs only on alternate starts, resetting the mute flag before UtilityClass sets the
            // device volume.
            isVolumeAlreadyMute=false;
            utilityClass.setDeviceVolume(HomeActivity.this);
        }

        // The runnable reloads the feed and reposts itself only while the screen is on; if it
        // fires with the screen off, the chain stops until the next onStart.
        mRunnable = () -> {
            try {
                if (NetworkStateReceiver.isScreenOn) {
                    fetchDataFromServer();

                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, refreshTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // Only intervals above 59000 ms start the chain, so a value left at 59000 after a failed
        // parse in onCreate never schedules a refresh.
        if (refreshTime > 59000) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, refreshTime);
        }
    }


    /**
     * Sends app_foreground only when returning from the background, then registers the push
     * receiver; pushes broadcast while paused get no dialog here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("HomeActivity", "onResume: called");
        if(isAppFromBG){
            try {
                googleAnalyticsMethods.ongoingAnalyticsAddition("user_event", "app_foreground","");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
       LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
    }

    /**
     * Order matters: intent data must be read before views are bound, and views must exist before
     * the drawer, fonts and banner are set up and before the home fragment is committed. A launch
     * article with a non-empty summary and a URL longer than one character other than "null" is
     * opened at once: in ArticleDetailPage when its uuid is longer than one character, otherwise
     * in a custom tab.
     */
    private void startApplication() {
        setUpData();
        initiateComponent();

        loadDrawerNavigationData();
        fontSet();
        loadLiveAlertFragment(alertBannerModel);

        homePageFragment = HomePageFragment.newInstance(assestFeedList,
                setUpModel, newBreakingNewsModel, weatherDataModels,
                mainFeedList, newPinedContentModel, this);

        fragmentManager.
                beginTransaction().
                replace(R.id.home_fragment_container, homePageFragment).
                commit();


        // Marks the home page so onActivityResult sends the Home screen view when a launched page
        // returns.
        Constants.pageType = Constants.HOME_PAGE;
        try {
            if (notificationAssestModel != null) {

                if (notificationAssestModel.getSummary() != null && notificationAssestModel.getSummary().length() > 0
                        && notificationAssestModel.getUrl() != null && notificationAssestModel.getUrl().length() > 1 &&
                        !notificationAssestModel.getUrl().equalsIgnoreCase("null")) {
                    if (notificationAssestModel.getUuid() != null && notificationAssestModel.getUuid().length() > 1) {
                        Intent newAssetActivityIntent = new Intent(HomeActivity.this, ArticleDetailPage.class);
                        newAssetActivityIntent.putExtra("assestModel", notificationAssestModel);
                        newAssetActivityIntent.putExtra("setUpModel", setUpModel);
                        startActivityForResult(newAssetActivityIntent, Constants.ARTICLE_DETAIL_REQUEST);
                    } else {
                        utilityClass.openCustomTab(notificationAssestModel.getUrl(), HomeActivity.this);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header weather widget from weatherDataModels and hides the widget when there is no
     * weather data or no usable weather page URL. The stored flag from getTempData picks the unit:
     * false shows the Fahrenheit value with °F, true the Celsius value with °C, and an empty
     * Celsius value hides the number. Any exception, such as an icon string that is not hex, is
     * logged and stops the method part way.
     */
    public void setWeatherRightSide() {
        try {
            // Saved first, because the weather header click in onClick opens this URL.
            weatherPageUrl = setUpModel.getWeatherPageUrl();

            // When getTempValidator returns false, insertTemperature runs before getTempData is
            // read below.
            if (!dataBaseHandler.getTempValidator()) {
                dataBaseHandler.insertTemperature();
            }

            if (weatherDataModels != null) {

                // The icon arrives as an HTML hex character reference. "&#x" and ";" are stripped,
                // and any form-feed character is turned back into the letter f, so only hex digits
                // remain. For example, "&#xABCD;" becomes "ABCD".
                String c = weatherDataModels.getImageUri().replaceAll("&#x", "").
                        replaceAll(";", "").replaceAll("\f", "f");
                // Parse the character
                long l = Long.parseLong(c, 16);
                // Format it to String
                c = String.valueOf((char) l);
                // The code decoded above is narrowed to a single 16-bit char, so "ABCD" becomes
                // char 43981, and a value above FFFF would keep only its low 16 bits. The glyph
                // only shows as an icon in the weatherIcons typeface set in fontSet.
                tvWeatherIcon.setText(c);

                if (!weatherDataModels.getCurrentTempC().equalsIgnoreCase("")) {
                    if (!dataBaseHandler.getTempData()) {
                        tvHeaderTemperature.setText(String.valueOf(weatherDataModels.getCurrentTempF()));
                        tvTempUnit.setText("\u00b0F");
                    } else {
                        tvHeaderTemperature.setText(String.valueOf(weatherDataModels.getCurrentTempC()));
                        tvTempUnit.setText("\u00b0C");
                    }
                } else {
                    // INVISIBLE keeps the number's space in the header, unlike GONE.
                    tvHeaderTemperature.setVisibility(View.INVISIBLE);
                }

                try {
                    // The widget shows only when the weather page URL is non-empty and not the
                    // literal "null"; a null URL fails the first check and hides it.
                    if (setUpModel.getWeatherPageUrl() != null && setUpModel.getWeatherPageUrl().length() > 0
                            && !setUpModel.getWeatherPageUrl().equalsIgnoreCase("null")) {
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

    /**
     * Stops audio and video in both the home and favorites fragments before another page replaces
     * them. Each fragment has its own try, so a failure in one does not skip the other; when
     * favoritePageFragment is null, the exception is caught and logged.
     */
    public void stopMedia() {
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

    //set up data passed in the launching intent
    private void setUpData() {

        // All launch data comes from intent extras except the block list, which is read from the
        // AppController singleton. A missing extra leaves its field null, and later code such as
        // loadDrawerNavigationData relies on setUpModel being present.
        setUpModel = getIntent().getParcelableExtra("setUpModel");

        moreLinksModelList = getIntent().getParcelableArrayListExtra("moreLinkModelList");

        topicsModelList = getIntent().getParcelableArrayListExtra("topicModelList");

        newPinedContentModel = getIntent().getParcelableExtra("pinnedContentModel");

        AppController appController = AppController.getInstance();
        assestFeedList = appController.getAssestFeedList();

        mainFeedList = getIntent().getParcelableArrayListExtra("mainFeedList");

        newBreakingNewsModel = getIntent().getParcelableExtra("breakingNewModel");

        weatherDataModels = getIntent().getParcelableExtra("weatherModel");
        notificationAssestModel = getIntent().getParcelableExtra("assestModel");
        notificationTopicList = getIntent().getParcelableArrayListExtra("notificationTopicList");

        alertBannerModel = getIntent().getParcelableExtra("alertBannerModel");
    }

    //font set on the text fields
    private void fontSet() {
        // Both typefaces are preloaded on AppController and shared across screens.
        AppController appController = AppController.getInstance();
        tvWeatherIcon.setTypeface(appController.weatherIcons);
        tvHeaderTemperature.setTypeface(appController.latoRegular);
    }


    //initiate component from the xml
    private void initiateComponent() {

        // Must run before anything that touches these views. Besides binding and wiring click
        // listeners, it sizes the drawer and starts one weather alert request for each
        // weather_alert_slider block with a non-empty zip code.
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        mainWeatherContainer = findViewById(R.id.mainWeatherContainer);

        //Header
        headerContainer = findViewById(R.id.main_header_container);

        hamburgerIcon = findViewById(R.id.iv_hamburgur_icon);
        tvWeatherIcon = findViewById(R.id.btnWeitherIcon);
        tvHeaderTemperature = findViewById(R.id.tvHeaderTemprature);
        tvTempUnit = findViewById(R.id.tvTempUnit);
        llHeaderWeatherContainer = findViewById(R.id.header_weather_container);
        headerContent = findViewById(R.id.top_bar);
        ivHeaderLogo = findViewById(R.id.ivHeaderLogo);

        //Drawer Layout conponent
        nestedScrollView = findViewById(R.id.drawer_nested_scroll_view);
        tvRightShadow = findViewById(R.id.tv_right_shadow);
        flLiveBannerContainer = findViewById(R.id.live_banner_container);
        ivHomeIcon = findViewById(R.id.ivHomeIcon);
        ivBackImgTop = findViewById(R.id.ivBackImgTop);
        //binding the views
        frameLayout = findViewById(R.id.home_fragment_container);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer width depends on the screen size, so it is set in code; nestedScrollView is
        // already bound at this point, as setDrawerWidth needs.
        setDrawerWidth();
        topicRecyclerView = findViewById(R.id.topic_list_recycler);
        moreRecyclerView = findViewById(R.id.more_list_recycler);
        infoRecyclerView = findViewById(R.id.info_recycler);
        final LinearLayout llLatest = findViewById(R.id.ll_latest);
        final LinearLayout llfavorites = findViewById(R.id.ll_favorites);
        final LinearLayout llNotification = findViewById(R.id.ll_notification);
        final LinearLayout llSettings = findViewById(R.id.ll_settings);
        llLoginMenu = findViewById(R.id.ll_logout);
        final RelativeLayout rlSearch = findViewById(R.id.rlSearch);
        tvLogout = findViewById(R.id.tv_logout);
        editTextSearch = findViewById(R.id.editTextSearch);

        llSendFeedbackMenu = findViewById(R.id.ll_send_feedback);
        llInfoSectionContainer = findViewById(R.id.info_section_container);
        llTopicsSectionContainer = findViewById(R.id.topic_section_container);
        llMoreSectionContainer = findViewById(R.id.more_section_container);
        tvTopicName = findViewById(R.id.tv_topic_name);
        tvMoreName = findViewById(R.id.tv_more_name);
        tvInfoName = findViewById(R.id.tv_info);

        //set click listener on components
        headerContainer.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        ivHeaderLogo.setOnClickListener(this);
        hamburgerIcon.setOnClickListener(this);
        llLatest.setOnClickListener(this);
        llfavorites.setOnClickListener(this);
        llNotification.setOnClickListener(this);
        llSettings.setOnClickListener(this);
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

        // animLeft slides the drawer out when closing and animRight slides it in when opening;
        // both are used by openCloseDrawer.
        animLeft = AnimationUtils.loadAnimation(this, R.anim.trans_left_out);
        animRight = AnimationUtils.loadAnimation(this, R.anim.trans_right_in);

        //a tap on the fragment closes the menu drawer

        frameLayout.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    x1 = event.getX();
                    y1 = event.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    x2 = event.getX();
                    y2 = event.getY();

                    float deltaX = x2 - x1, deltaY = y2 - y1;

                    // A move under 20 px on both axes counts as a tap: down at (100, 200) and up
                    // at (110, 195) gives deltas 10 and -5 and closes an open drawer, while a 30
                    // px horizontal drag leaves it open.
                    if (deltaX > -20 && deltaX < 20 && deltaY > -20 && deltaY < 20) {
                        if (isDrawerOpen) {
                            openCloseDrawer();
                        }
                    }
                    break;
                }
            }
            // Returning false leaves the event unconsumed, so the container's own touch handling
            // still runs.
            return false;
        });
        // Starts with only the logo showing in the header.
        setIconVisible();


        try {
            // A null block list, or a block whose style or zip code is null, throws and ends the
            // loop in the catch, so later blocks get no alert request.
            for (int i = 0; i < assestFeedList.size(); i++) {
                if (assestFeedList.get(i).getStyle().equalsIgnoreCase("weather_alert_slider") && !assestFeedList.get(i).getZipCode().isEmpty()) {
                    getAlertAPIData(assestFeedList.get(i).getZipCode(), assestFeedList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //set up all the nav menu data from the API in drawer menu
    public void loadDrawerNavigationData() {
        // Styles and fills the drawer from setUpModel. A menu or header text color of "light", in
        // any case, picks the light resources and anything else, null included, picks the dark
        // ones. Header, menu and section label colors fall back to resource defaults when parsing
        // fails, and the topics, more links, login, info and feedback sections are each hidden
        // when they have nothing to show.
        if (setUpModel.getMenuTextColor() != null && setUpModel.getMenuTextColor().
                equalsIgnoreCase("light")) {
            tvHome.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
            tvFavorites.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
            tvNotification.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
            tvSendFeedBack.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
            tvSettings.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));

            tvLogout.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
        } else {
            tvHome.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            tvFavorites.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            tvNotification.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            tvSendFeedBack.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            tvSettings.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            tvLogout.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
        }
        // A light header also switches the hamburger to its light drawable and tints the home and
        // back icons with the same color through SRC_ATOP.
        if (setUpModel.getHeaderTextColor() != null && setUpModel.getHeaderTextColor().
                equalsIgnoreCase("light")) {
            tvTempUnit.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
            tvHeaderTemperature.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
            tvWeatherIcon.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
            hamburgerIcon.setImageResource(R.drawable.hamburger_icon);
            ivHomeIcon.setColorFilter(getResources().getColor(R.color.applicationLightTextColor), PorterDuff.Mode.SRC_ATOP);
            ivBackImgTop.setColorFilter(getResources().getColor(R.color.applicationLightTextColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            tvTempUnit.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            tvHeaderTemperature.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            tvWeatherIcon.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            hamburgerIcon.setImageResource(R.drawable.hamburger_icon_gray);
            ivHomeIcon.setColorFilter(getResources().getColor(R.color.applicationDarkTextColor), PorterDuff.Mode.SRC_ATOP);
            ivBackImgTop.setColorFilter(getResources().getColor(R.color.applicationDarkTextColor), PorterDuff.Mode.SRC_ATOP);
        }

        // After the first launch, stored topic subscriptions are reconciled with the intent's
        // topic list; on the first launch the opt-in dialog buttons set them up instead.
        if (!SharedPreferenceHelper.getSharedPreferenceBoolean(this,
                "isApplicationFirstLaunch", true)) {
            upDateNotificationList();
        }


        //adding menu and header colors
        try {
            // Color.parseColor throws on a null or malformed string, so the catch applies the
            // default header color.
            headerContainer.setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
        } catch (Exception e) {
            e.printStackTrace();
            headerContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.headerBackGroundDefaultColor));
        }
        try {
            nestedScrollView.setBackgroundColor(Color.parseColor(setUpModel.getMenuColor()));
        } catch (Exception e) {
            e.printStackTrace();
            nestedScrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.menuBackgroundDefaultColor));
        }

        try {
            // Topics use the constructor with the extra true argument; taps in both lists come
            // back through moreOrTopicListClicked with the isTopic flag telling them apart.
            if (topicsModelList != null && topicsModelList.size() > 0) {
                tvTopicName.setText(setUpModel.getMenuLabelTopics());
                llTopicsSectionContainer.setVisibility(View.VISIBLE);

                // Nested scrolling is turned off so the list scrolls along with the drawer's
                // NestedScrollView instead of on its own.
                topicRecyclerView.setNestedScrollingEnabled(false);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                topicRecyclerView.setLayoutManager(layoutManager);
                TopicListAdapter topicAdapter = new TopicListAdapter(this, topicsModelList,
                        true, this, setUpModel);
                topicRecyclerView.setAdapter(topicAdapter);
            } else {
                llTopicsSectionContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (moreLinksModelList != null && moreLinksModelList.size() > 0) {
                tvMoreName.setText(setUpModel.getMenuLabelMoreLinks());
                llMoreSectionContainer.setVisibility(View.VISIBLE);

                moreRecyclerView.setNestedScrollingEnabled(false);
                RecyclerView.LayoutManager layoutManageMore = new LinearLayoutManager(this);
                moreRecyclerView.setLayoutManager(layoutManageMore);
                TopicListAdapter moreAdapter = new TopicListAdapter(this,
                        moreLinksModelList, this, setUpModel);
                moreRecyclerView.setAdapter(moreAdapter);
            } else {
                llMoreSectionContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The login entry shows only when the value equals "true" ignoring case; a null value
            // throws and the catch hides the entry.
            if (!setUpModel.getLoginDisplay().equalsIgnoreCase("null") && !setUpModel.getLoginDisplay().equals("") &&
                    setUpModel.getLoginDisplay().equalsIgnoreCase("true")) {
                llLoginMenu.setVisibility(View.VISIBLE);
            } else {
                llLoginMenu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            llLoginMenu.setVisibility(View.GONE);
            e.printStackTrace();
        }

        try {
            tvInfoName.setText(setUpModel.getMenuLabelInfo());
            // The info list is rebuilt from setUpModel each time and laid out horizontally; with
            // no entries the whole section is hidden.
            prepareInfoSectionData();
            if (infoSectionList.size() > 0) {
                RecyclerView.LayoutManager infoLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                infoRecyclerView.setLayoutManager(infoLayoutManager);
                InfoSectionAdapter infoSectionAdapter = new InfoSectionAdapter(infoSectionList, this, this, setUpModel);
                infoRecyclerView.setAdapter(infoSectionAdapter);
                llInfoSectionContainer.setVisibility(View.VISIBLE);
            } else {
                llInfoSectionContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The feedback entry shows only when the address is neither empty nor the literal "null".
        if (setUpModel != null && (!setUpModel.getSubmitFeedbackEmail().equalsIgnoreCase(""))
                && (!setUpModel.getSubmitFeedbackEmail().equalsIgnoreCase("null"))) {
            llSendFeedbackMenu.setVisibility(View.VISIBLE);
        } else {
            llSendFeedbackMenu.setVisibility(View.GONE);
        }

        try {
            // The same label color is applied to all three section titles; "null", an empty value
            // or a parse failure all fall back to the sectionNameText resource.
            if (setUpModel != null && (!setUpModel.getMenuLabelColor().equalsIgnoreCase("null") &&
                    (!setUpModel.getMenuLabelColor().equalsIgnoreCase("")))) {
                tvTopicName.setTextColor(Color.parseColor(setUpModel.getMenuLabelColor()));
                tvMoreName.setTextColor(Color.parseColor(setUpModel.getMenuLabelColor()));
                tvInfoName.setTextColor(Color.parseColor(setUpModel.getMenuLabelColor()));
            } else {
                tvTopicName.setTextColor(ContextCompat.getColor(this, R.color.sectionNameText));
                tvMoreName.setTextColor(ContextCompat.getColor(this, R.color.sectionNameText));
                tvInfoName.setTextColor(ContextCompat.getColor(this, R.color.sectionNameText));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvTopicName.setTextColor(ContextCompat.getColor(this, R.color.sectionNameText));
            tvMoreName.setTextColor(ContextCompat.getColor(this, R.color.sectionNameText));
            tvInfoName.setTextColor(ContextCompat.getColor(this, R.color.sectionNameText));
        }
    }

    //Adding information section data
    private void prepareInfoSectionData() {
        // Adds up to three entries, in the order about, privacy, terms, each only when both its
        // text and URL are non-blank after trimming and not "null" in any case. For example, a
        // blank privacy URL drops only the privacy entry. A null text or URL throws, and the
        // caller's catch leaves the info section as it was.
        infoSectionList = new ArrayList<>();
        if (setUpModel != null && !(setUpModel.getAboutText().trim().equalsIgnoreCase(""))
                && !(setUpModel.getAboutText().trim().equalsIgnoreCase("null"))
                && !(setUpModel.getAboutUrl().trim().equalsIgnoreCase(""))
                && !(setUpModel.getAboutUrl().trim().equalsIgnoreCase("null"))) {
            infoSectionList.add(new InfoSectionModel(setUpModel.getAboutText(), setUpModel.getAboutUrl()));
        }

        if (setUpModel != null && !(setUpModel.getPrivacyText().trim().equalsIgnoreCase(""))
                && !(setUpModel.getPrivacyText().trim().equalsIgnoreCase("null"))
                && !(setUpModel.getPrivacyUrl().trim().equalsIgnoreCase(""))
                && !(setUpModel.getPrivacyUrl().trim().equalsIgnoreCase("null"))) {
            infoSectionList.add(new InfoSectionModel(setUpModel.getPrivacyText(), setUpModel.getPrivacyUrl()));
        }

        if (setUpModel != null && !(setUpModel.getTermText().trim().equalsIgnoreCase(""))
                && !(setUpModel.getTermText().trim().equalsIgnoreCase("null"))
                && !(setUpModel.getTermsUrl().trim().equalsIgnoreCase(""))
                && !(setUpModel.getTermsUrl().trim().equalsIgnoreCase("null"))) {
            infoSectionList.add(new InfoSectionModel(setUpModel.getTermText(), setUpModel.getTermsUrl()));
        }
    }

    /**
     * Every click first resets the home page's continue position and drops the static
     * LiveStreamVideoActivity player reference, then acts on the view id.
     */
    @Override
    public void onClick(View v) {

        // Read before anything changes, so the favorites, notification and settings entries can
        // just close the drawer when that page is already showing.
        final Fragment fragment = fragmentManager.findFragmentById(R.id.home_fragment_container);
        HomePageFragment.continueBlockPosition = 0;
        if (com.zallerio.basecode.view.activities.LiveStreamVideoActivity.mVideoPlayer != null) {
            com.zallerio.basecode.view.activities.LiveStreamVideoActivity.mVideoPlayer = null;
        }
        switch (v.getId()) {
            // Opens the weather page URL saved by setWeatherRightSide in ArticleDetailPage with an
            // empty title and type, hiding the banner and marking the info page.
            case R.id.header_weather_container: {
                flLiveBannerContainer.setVisibility(View.GONE);
                if (isDrawerOpen) {
                    openCloseDrawer();
                }
                Constants.pageType = Constants.INFO_PAGE;
                googleAnalyticsMethods.googleAnalyticsEvents("weather", "weather_icon", "");
                NewAssetModel model = new NewAssetModel();
                model.setUrl(weatherPageUrl);
                model.setTitle("");
                model.setType("");
                Intent newAssetActivityIntent = new Intent(this, ArticleDetailPage.class);
                newAssetActivityIntent.putExtra("assestModel", model);
                newAssetActivityIntent.putExtra("setUpModel", setUpModel);
                startActivityForResult(newAssetActivityIntent, Constants.ARTICLE_DETAIL_SECTION_REQUEST);
                FirebaseAnalyticClass.clickEngageEvent("asset_feed -> assets -> ", "");
                break;
            }
            case R.id.main_header_container: {
                if (isDrawerOpen) {
                    openCloseDrawer();
                }
                break;
            }
            case R.id.ivBackImgTop: {
                Log.e("FROMPAGE", isFromActivity + "");
                // The top back icon doubles as the drawer toggle unless isFromActivity is set.
                if (isFromActivity) {
                    onBackPressed();
                } else {
                    openCloseDrawer();
                }
                break;
            }
            case R.id.iv_hamburgur_icon: {
                // Signup state is reread each time the drawer is opened, so the login/logout label
                // follows changes made by other screens; an empty id means login.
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
            }
            case R.id.ll_latest: {
                // Home: clears the back stack, drops the favorites reference and builds a new home
                // fragment with an empty block list; the logo, home icon, refreshPage and
                // onActivityResult repeat the same steps.
                flLiveBannerContainer.setVisibility(View.VISIBLE);
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Constants.pageType = Constants.HOME_PAGE;
                favoritePageFragment = null;
                assestFeedList = new ArrayList<>();

                homePageFragment = HomePageFragment.newInstance(assestFeedList, setUpModel,
                        newBreakingNewsModel, weatherDataModels, mainFeedList, newPinedContentModel, this);

                loadFragment(homePageFragment);
                try {
                    googleAnalyticsMethods.googleAnalyticScreenTrack("Home");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.ivHomeIcon:
            // The home icon and the header logo share the home entry's behaviour.
            case R.id.ivHeaderLogo: {
                flLiveBannerContainer.setVisibility(View.VISIBLE);
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Constants.pageType = Constants.HOME_PAGE;
                favoritePageFragment = null;
                assestFeedList = new ArrayList<>();

                homePageFragment = HomePageFragment.newInstance(assestFeedList, setUpModel,
                        newBreakingNewsModel, weatherDataModels, mainFeedList, newPinedContentModel, this);

                loadFragment(homePageFragment);

                try {
                    googleAnalyticsMethods.googleAnalyticScreenTrack("Home");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.rlSearch: {
                flLiveBannerContainer.setVisibility(View.GONE);
                // The search text is read before the box is cleared; an empty box still loads
                // SearchResultPage with an empty query.
                loadFragment(SearchResultPage.newInstance(editTextSearch.getText().toString(), setUpModel));
                editTextSearch.setText("");
                break;
            }

            case R.id.ll_favorites: {
                flLiveBannerContainer.setVisibility(View.GONE);

                // Tapping favorites while favorites is already showing only closes the drawer.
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
            }
            case R.id.ll_notification: {
                flLiveBannerContainer.setVisibility(View.GONE);

                // pageType is set even when the page is already showing and only the drawer
                // closes.
                Constants.pageType = Constants.NOTIFICATION_PAGE;
                if (fragment instanceof NotificationSettingFragment) {
                    if (isDrawerOpen) {
                        openCloseDrawer();
                    }
                } else {
                    loadFragment(NotificationSettingFragment.newInstance(setUpModel, notificationAssestModel,
                            notificationTopicList, "HomePage"));
                }
                break;
            }
            case R.id.ll_settings: {
                flLiveBannerContainer.setVisibility(View.GONE);

                Constants.pageType = Constants.SETTINGS_PAGE;
                if (fragment instanceof SettingPageFragment) {
                    if (isDrawerOpen) {
                        openCloseDrawer();
                    }
                } else {
                    // Media is stopped here as well as inside loadFragment, before the settings
                    // page receives this activity as its listener.
                    stopMedia();
                    loadFragment(SettingPageFragment.newInstance(setUpModel, notificationAssestModel,
                            weatherDataModels, notificationTopicList, HomeActivity.this));
                }
                break;
            }
            case R.id.ll_logout: {
                flLiveBannerContainer.setVisibility(View.GONE);
                if (isDrawerOpen) {
                    openCloseDrawer();
                }

                if (logoutUser) {
                    isFromLoginSignupPage = true;
                    isMenuLogin = true;
                    isSingleAssets = true;
                    String loginUrl = "https://www.news-site.example/tncms/auth/federated/?source=zallerio&return=" + getApplication().getPackageName() + "://login";
                    NewAssetModel model = new NewAssetModel();
                    model.setUrl(loginUrl);
                    Intent newAssetActivityIntent = new Intent(this, ArticleDetailPage.class);
                    newAssetActivityIntent.putExtra("assestModel", model);
                    newAssetActivityIntent.putExtra("setUpModel", setUpModel);
                    newAssetActivityIntent.putExtra("search_location", "S");
                    startActivityForResult(newAssetActivityIntent, Constants.FAVORITE_PAGE_REQUEST);
                    try{
                        utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, getString(R.string.login));
                        googleAnalyticsMethods.googleAnalyticsEvents("user_action", "wall", "Login Display");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    // With a signed-in user, the stored email goes to the logout presenter, whose
                    // answer arrives in onSuccessResponse or onFailedResponse.
                    if (!emailId.equalsIgnoreCase("") && emailId != null) {
                        logoutPresenter.logoutData(emailId);
                    }
                    try{
                        utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, getString(R.string.logout));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }


                break;
            }
            case R.id.ll_send_feedback: {
                flLiveBannerContainer.setVisibility(View.GONE);
                if (isDrawerOpen) {
                    openCloseDrawer();
                }
                // Builds a mailto intent for the configured address with the app name plus a
                // suffix as subject; the chooser is titled with the address.
                String sendEmailAddress = setUpModel.getSubmitFeedbackEmail();

                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", sendEmailAddress, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appName) +
                        getString(R.string.subjectAppFeedbackSufix));
                startActivity(Intent.createChooser(intent, sendEmailAddress));
                try{
                    utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, getString(R.string.send_feedback));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            }

        }
    }

    /**
     * Header state of the home feed: logo shown, back and home icons hidden.
     */
    public void setIconVisible() {
        ivHeaderLogo.setVisibility(View.VISIBLE);
        ivBackImgTop.setVisibility(View.GONE);
        ivHomeIcon.setVisibility(View.GONE);
    }

    //load fragments choosen from the navigation bar
    public void loadFragment(final Fragment fragment) {

        // Swaps the page in the main container. The drawer is closed and media stopped at once,
        // but the commit runs 350 ms later in a posted runnable, the same delay openCloseDrawer
        // uses for its follow-up steps. A null fragment only closes the drawer and stops media.
        loadedFragment = fragment;
        if (isDrawerOpen) {
            openCloseDrawer();
        }
        final Fragment currentFragment = fragmentManager.findFragmentById(R.id.home_fragment_container);
        if (currentFragment != null) {
            // A settings or notification settings page being replaced is remembered, so back from
            // the next page can return to settings.
            if (currentFragment instanceof NotificationSettingFragment || currentFragment instanceof SettingPageFragment) {
                previousFragment = currentFragment;
            }
        }

        if (previousFragment != null) {
            Log.e("FRAGMENT_NAME", "" + previousFragment.getClass().getSimpleName());
        }

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        stopMedia();

        if (fragment != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Drawer pages get a slide-in animation and hide the weather slider. Since &&
                    // binds tighter than ||, the isArticlePage check applies only to
                    // ArticleDetailFragment.
                    if (fragment instanceof NotificationSettingFragment ||
                            fragment instanceof SettingPageFragment ||
                            fragment instanceof SearchResultPage ||
                            fragment instanceof FavoritePageFragment ||
                            fragment instanceof ArticleDetailFragment && !ArticleDetailFragment.isArticlePage) {
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
                        if (currentFragment != null) {
                            fragmentManager.beginTransaction()
                                    .setCustomAnimations(0, R.anim.trans_right_out)
                                    .remove(fragment)
                                    .commit();
                        }

                        mainWeatherContainer.setVisibility(View.GONE);

                    }
                    // The back stack is emptied and nothing here is added to it, so the container
                    // always holds one page and back is decided by onBackPressed rather than by
                    // the fragment manager.
                    fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);


                    fragmentTransaction.replace(R.id.home_fragment_container, fragment);
                    fragmentTransaction.commit();


                }
            }, 350);

        }
    }

    /**
     * In landscape, back only calls onCompletedVideos(true) on the home and favorites fragments
     * and never leaves the page. In portrait it closes an open drawer first; on the home or a
     * topic feed it finishes the activity; on a drawer page, search or a non-article
     * ArticleDetailFragment it removes that page and restores the settings page it came from, or
     * else the home fragment.
     */
    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (homePageFragment != null) {
                homePageFragment.onCompletedVideos(true);
            }
            if (favoritePageFragment != null) {
                favoritePageFragment.onCompletedVideos(true);

            }
        } else {
            if (isDrawerOpen) {
                openCloseDrawer();
            } else if (!(loadedFragment instanceof SettingPageFragment) &&
                    !(loadedFragment instanceof NotificationSettingFragment) && !(loadedFragment instanceof FavoritePageFragment)
                    && !(loadedFragment instanceof ArticleDetailFragment && !ArticleDetailFragment.isArticlePage) &&
                    !(loadedFragment instanceof SearchResultPage)) {

                isFromLoginSignupPage = false;
                isSingleAssets = false;
                // The screen receiver registered in onCreate is unregistered before the activity
                // finishes through this path.
                unregisterReceiver(networkStateReceiver);
                HomePageFragment.continueBlockPosition = 0;
                finish();
                super.onBackPressed();

            } else {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(0, R.anim.trans_right_out)
                        .remove(loadedFragment)
                        .commit();

                // The class name check means only a remembered SettingPageFragment is restored; a
                // remembered notification settings page falls through to the home fragment.
                if (previousFragment != null &&
                        previousFragment.getClass().getSimpleName().
                                equalsIgnoreCase("SettingPageFragment")) {
                    loadedFragment = previousFragment;
                    if (loadedFragment != null) {

                        fragmentManager.
                                beginTransaction().
                                setCustomAnimations(R.anim.trans_right_in, 0).
                                replace(R.id.home_fragment_container, previousFragment).
                                commit();
                        // Cleared so the next back from settings goes to the home fragment.
                        previousFragment = null;
                    }
                } else if (homePageFragment != null) {
                    loadedFragment = homePageFragment;
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.trans_right_in, 0)
                            .replace(R.id.home_fragment_container, homePageFragment)
                            .commit();
                    setIconVisible();
                    try {
                        // The weather slider comes back only when the last alert response had
                        // entries.
                        if (list != null && list.size() > 0) {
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
        }
    }


    /**
     * Removes the current page and puts the home fragment back with the same animations as
     * onBackPressed; unlike onBackPressed it does not reset the header icons or the weather
     * slider.
     */
    public void getSignUpCall() {
        fragmentManager.beginTransaction()
                .setCustomAnimations(0, R.anim.trans_right_out)
                .remove(loadedFragment)
                .commit();


        if (homePageFragment != null) {
            loadedFragment = homePageFragment;
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.trans_right_in, 0)
                    .replace(R.id.home_fragment_container, homePageFragment)
                    .commit();
            flLiveBannerContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Marks the app as backgrounded for the foreground event in onResume, stops listening for push
     * broadcasts and pauses home page audio.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isAppFromBG = true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        if (homePageFragment != null) {
            homePageFragment.pauseMp3(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the refresh chain started in onStart so no feed reload runs while the activity is
        // not visible.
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
        // Cleared so a later fresh creation does not report a foreground return.
        isAppFromBG = false;
        super.onDestroy();
    }


    //open close drawer from the left side
    public void openCloseDrawer() {

        // Closing hides the drawer and shadow at once and calls setChildEnable(false) 350 ms
        // later; opening hides the video controls of any VideoFragment player, shows the drawer,
        // calls setChildEnable(true) at once and shows the shadow 350 ms later. The flag flips
        // immediately, so a second call within those 350 ms already sees the new state.
        if (isDrawerOpen) {
            tvRightShadow.setVisibility(View.GONE);
            drawerLayout.setVisibility(View.GONE);
            drawerLayout.startAnimation(animLeft);
            isDrawerOpen = false;
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameLayout.setChildEnable(false);
                }
            }, 350);
        } else {
            if (VideoFragment.mVideoPlayer != null){
                VideoFragment.mVideoPlayer.hideMediaController();
            }
            drawerLayout.setVisibility(View.VISIBLE);
            drawerLayout.startAnimation(animRight);
            isDrawerOpen = true;
            frameLayout.setChildEnable(true);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvRightShadow.setVisibility(View.VISIBLE);
                }
            }, 350);
        }
    }

    /**
     * Handles a tap on a drawer link: listNumber indexes moreLinksModelList when isTopic is false
     * and topicsModelList when it is true. A webkit view of "true" with display "index" or "asset"
     * opens ArticleDetailPage. Any other more link with display "external" goes to another app
     * through ACTION_VIEW, and the rest open in a custom tab; any other topic loads a topic
     * HomePageFragment. For example, webkit "true" with display "external" skips the first branch
     * and opens externally.
     */
    @Override
    public void moreOrTopicListClicked(int listNumber, boolean isTopic) {

        if (isDrawerOpen) {
            openCloseDrawer();
        }

        isSingleAssets = false;
        HomePageFragment.continueBlockPosition = 0;
        if (!isTopic) {
            Constants.pageType = Constants.MORE_PAGE;

            if (moreLinksModelList.get(listNumber).getWebKitView().
                    equalsIgnoreCase("true") &&
                    (moreLinksModelList.get(listNumber).getWebKitViewDisplay().
                            equalsIgnoreCase("index") ||
                            moreLinksModelList.get(listNumber).getWebKitViewDisplay().
                                    equalsIgnoreCase("asset"))) {

                if (moreLinksModelList.get(listNumber).getWebKitViewDisplay().equalsIgnoreCase("index")) {
                    // An index link marks the page as a single asset before ArticleDetailPage
                    // opens it.
                    isSingleAssets = true;
                    NewAssetModel model = new NewAssetModel();
                    model.setTitle((moreLinksModelList.get(listNumber).getTitle()));
                    model.setUrl(moreLinksModelList.get(listNumber).getFeedUrl());
                    Intent newAssetActivityIntent = new Intent(this, ArticleDetailPage.class);
                    newAssetActivityIntent.putExtra("assestModel", model);
                    newAssetActivityIntent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(newAssetActivityIntent, Constants.ARTICLE_DETAIL_SECTION_REQUEST);

                } else if (moreLinksModelList.get(listNumber).getWebKitViewDisplay().equalsIgnoreCase("asset")) {
                    Fragment fragmentHome = fragmentManager.findFragmentById(R.id.home_fragment_container);
                    if (fragmentHome != null) {
                        if (!(fragmentHome instanceof HomePageFragment)) {
                            // When a drawer page is showing, back removes it first, so the link
                            // opens over the home feed or over the settings page it came from.
                            onBackPressed();
                        }
                    }
                    NewAssetModel model = new NewAssetModel();
                    model.setTitle((moreLinksModelList.get(listNumber).getTitle()));
                    model.setUrl(moreLinksModelList.get(listNumber).getFeedUrl());
                    Intent newAssetActivityIntent = new Intent(this, ArticleDetailPage.class);
                    newAssetActivityIntent.putExtra("assestModel", model);
                    newAssetActivityIntent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(newAssetActivityIntent, Constants.ARTICLE_DETAIL_SECTION_REQUEST);
                }

            } else if (moreLinksModelList.get(listNumber).getWebKitViewDisplay().equalsIgnoreCase("external")) {
                Uri webpage = Uri.parse(moreLinksModelList.get(listNumber).getFeedUrl());
                Intent webbyIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webbyIntent);
            } else {
                try {
                    utilityClass.openCustomTab(moreLinksModelList.get(listNumber).getFeedUrl(), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isDrawerOpen) {
                openCloseDrawer();
            }

            try {
                // The link title is sent as the section event for both the external and in-app
                // cases.
                utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, moreLinksModelList.get(listNumber).getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // Topics always start from an empty back stack and hide the header weather widget.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Constants.pageType = Constants.TOPICS_PAGE;
            llHeaderWeatherContainer.setVisibility(View.GONE);
            if (topicsModelList.get(listNumber).getWebKitView().
                    equalsIgnoreCase("true") &&
                    (topicsModelList.get(listNumber).getWebKitViewDisplay().
                            equalsIgnoreCase("index") ||
                            topicsModelList.get(listNumber).getWebKitViewDisplay().
                                    equalsIgnoreCase("asset"))) {

                if (topicsModelList.get(listNumber).getWebKitViewDisplay().equalsIgnoreCase("index")) {
                    isSingleAssets = true;
                    NewAssetModel model = new NewAssetModel();
                    model.setTitle((topicsModelList.get(listNumber).getTitle()));
                    model.setUrl(topicsModelList.get(listNumber).getFeedUrl());
                    Intent newAssetActivityIntent = new Intent(this, ArticleDetailPage.class);
                    newAssetActivityIntent.putExtra("assestModel", model);
                    newAssetActivityIntent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(newAssetActivityIntent, Constants.ARTICLE_DETAIL_SECTION_REQUEST);

                } else if (topicsModelList.get(listNumber).getWebKitViewDisplay().equalsIgnoreCase("asset")) {
                    Fragment fragmentHome = fragmentManager.findFragmentById(R.id.home_fragment_container);
                    if (fragmentHome != null) {
                        if (!(fragmentHome instanceof HomePageFragment)) {
                            onBackPressed();
                        }
                    }
                    NewAssetModel model = new NewAssetModel();
                    model.setTitle((topicsModelList.get(listNumber).getTitle()));
                    model.setUrl(topicsModelList.get(listNumber).getFeedUrl());
                    Intent newAssetActivityIntent = new Intent(this, ArticleDetailPage.class);
                    newAssetActivityIntent.putExtra("assestModel", model);
                    newAssetActivityIntent.putExtra("setUpModel", setUpModel);
                    startActivityForResult(newAssetActivityIntent, Constants.ARTICLE_DETAIL_SECTION_REQUEST);
                }

            } else {
                flLiveBannerContainer.setVisibility(View.GONE);
                // The topic feed replaces the static homePageFragment, so refreshes, media calls
                // and the opt-in dialog then act on the topic feed.
                homePageFragment = HomePageFragment.newInstance(topicsModelList.get(listNumber), setUpModel, this);
                loadFragment(homePageFragment);
            }

            try {
                utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, topicsModelList.get(listNumber).getTitle());
                // topicName is set after the analytics call, so if that call throws, the previous
                // topic name stays for screen tracking.
                topicName = topicsModelList.get(listNumber).getTitle();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * position indexes infoSectionList as built by prepareInfoSectionData; the page loads in an
     * ArticleDetailFragment created with true, and the banner is hidden.
     */
    @Override
    public void infoSectionClicked(int position) {
        Constants.pageType = Constants.INFO_PAGE;
        loadFragment(ArticleDetailFragment.newInstance(infoSectionList.get(position).
                getSectionUrl(), true, setUpModel));
        flLiveBannerContainer.setVisibility(View.GONE);
        try {
            utilityClass.sendSectionOrTopicAnalytics(googleAnalyticsMethods, infoSectionList.get(position).getSectionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the current home or topic feed with its own feed URL, passing it twice and true, and
     * only when a connection is available.
     */
    public void fetchDataFromServer() {
        if (utilityClass.checkInternetConnection()) {
            if (homePageFragment != null) {
                homePageFragment.requestVolley.getDataFromServer(homePageFragment.feedUrl, homePageFragment.feedUrl, true);
            }
        }
    }

    /**
     * The left button carries the positive label of each dialog, and the dialog type picks the
     * action. For the launch opt-in, every topic gets a true preference flag, default topics are
     * subscribed and others unsubscribed, each topic is saved to the database, and the home feed
     * is refreshed. A pushed article opens in ArticleDetailPage when its uuid is longer than one
     * character, otherwise in a custom tab.
     */
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int dialogType) {
        dialog.dismiss();
        if (dialogType == NOTIFICATION_DIALOG_ON_OFF) {
            SharedPreferenceHelper.setSharedPreferenceBoolean(this,
                    "isApplicationFirstLaunch", false);
            SharedPreferenceHelper.setSharedPreferenceBoolean(this,
                    "allowNotification", true);
            for (int i = 0; i < notificationTopicList.size(); i++) {
                SharedPreferenceHelper.setSharedPreferenceBoolean(this,
                        notificationTopicList.get(i).getTopic(), true);

                try {
                    if (notificationTopicList.get(i).getIsDefault().equalsIgnoreCase("true")) {
                        FirebaseMessaging.getInstance().subscribeToTopic(notificationTopicList.get(i).getTopic());
                        notificationTopicList.get(i).setIsSubscribe(true);
                        googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_in", "at_launch",
                                notificationTopicList.get(i).getLabel());
                    } else {
                        notificationTopicList.get(i).setIsSubscribe(false);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopicList.get(i).getTopic());
                    }
                    dataBaseHandler.saveNewTopicNotification(notificationTopicList.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The refresh sits inside the loop, so it runs once for each topic and not at all
                // for an empty topic list.
                homePageFragment.onRefresh();
            }
        } else if (dialogType == NOTIFICATION_RECEIVE_DIALOG) {
            if (notificationAssestModel.getUuid() != null && notificationAssestModel.getUuid().length() > 1) {
                Intent newAssetActivityIntent = new Intent(HomeActivity.this, ArticleDetailPage.class);
                newAssetActivityIntent.putExtra("assestModel", notificationAssestModel);
                newAssetActivityIntent.putExtra("setUpModel", setUpModel);
                startActivityForResult(newAssetActivityIntent, Constants.ARTICLE_DETAIL_REQUEST);
            } else {
                utilityClass.openCustomTab(notificationAssestModel.getUrl(), HomeActivity.this);
            }
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "open",
                    notificationAssestModel.getTitle());
        } else if (dialogType == PERMISSION_REQUEST) {
            Intent intent = null;
            // Write settings permission only exists on API 23 and up; below that, pressing the
            // button does nothing more.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            }
            if (intent != null) {
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, PERMISSION_REQUEST);
            }
        } else if (dialogType == NOTIFICATION_DISABLE_FROM_SETTING) {

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            // Opens this app's system details page; the result comes back under request code 1.
            startActivityForResult(intent, 1);

        } else if (dialogType == NOTIFICATION_TOPIC_DISABLE) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            // Same details page for disabled topic notifications, returned under request code 9.
            startActivityForResult(intent, 9);
        } else if (dialogType == NOTIFICATION_TOPIC_UNSUBSCRIBE) {
            // Resubscribes every stored topic that is currently unsubscribed.
            subscribedAllNotificationTopic();
        }
    }

    /**
     * The right button is the negative choice. Declining the launch opt-in still writes true
     * preference flags for every topic, but marks each unsubscribed in the database, drops it from
     * Firebase and logs the opt-out. Declining the permission dialog plays the pending video
     * anyway, and dismissing a push dialog sends only the dismiss event.
     */
    @Override
    public void dialogRightButtonPressed(Dialog dialog, int dialogType) {
        dialog.dismiss();
        if (dialogType == NOTIFICATION_DIALOG_ON_OFF) {
            SharedPreferenceHelper.setSharedPreferenceBoolean(this,
                    "isApplicationFirstLaunch", false);
            SharedPreferenceHelper.setSharedPreferenceBoolean(this,
                    "allowNotification", false);
            for (int i = 0; i < notificationTopicList.size(); i++) {
                SharedPreferenceHelper.setSharedPreferenceBoolean(this,
                        notificationTopicList.get(i).getTopic(), true);

                try {
                    notificationTopicList.get(i).setIsSubscribe(false);
                    dataBaseHandler.saveNewTopicNotification(notificationTopicList.get(i));
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopicList.get(i).getTopic());
                    googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_out", "at_launch",
                            notificationTopicList.get(i).getLabel());
                    Log.i("NotificationStatus", "UnSubsCribeTopic: " + notificationTopicList.get(i).getTopic());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (dialogType == PERMISSION_REQUEST) {
            playVideoAfterSettingPermission();
        } else if (dialogType == NOTIFICATION_RECEIVE_DIALOG) {
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "dismiss",
                    notificationAssestModel.getTitle());
        }
    }

    /**
     * Replaces notificationTopicList with the stored list, then subscribes each topic not yet
     * subscribed, updating its database row and setting its preference flag. A failure on one
     * topic is logged and the loop moves on.
     */
    private void subscribedAllNotificationTopic() {
        notificationTopicList = dataBaseHandler.getNotificationList();
        try {
            for (int i = 0; i < notificationTopicList.size(); i++) {
                try {
                    if (!notificationTopicList.get(i).isSubscribe()) {
                        notificationTopicList.get(i).setIsSubscribe(true);
                        dataBaseHandler.updateNotificationStatus(notificationTopicList.get(i));
                        FirebaseMessaging.getInstance().subscribeToTopic(notificationTopicList.get(i).getTopic());
                        SharedPreferenceHelper.setSharedPreferenceBoolean(HomeActivity.this, notificationTopicList.get(i).getTopic(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each press outside a focused EditText, focus is cleared and the keyboard hidden before
     * the touch is dispatched as usual. When the settings page is loaded, its manual entry box is
     * refilled through setTextInEditBox and the cursor moved to the end of the text.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            try {
                if (v instanceof EditText) {
                    Rect outRect = new Rect();
                    v.getGlobalVisibleRect(outRect);
                    // Raw screen coordinates are used because getGlobalVisibleRect returns the
                    // view's bounds in window coordinates, not relative to the view.
                    if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        v.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        if (loadedFragment != null) {
                            if (loadedFragment instanceof SettingPageFragment) {
                                SettingPageFragment fragmentTemp = (SettingPageFragment) loadedFragment;
                                if (fragmentTemp.editTextManually != null) {
                                    fragmentTemp.setTextInEditBox();
                                    fragmentTemp.editTextManually
                                            .setSelection(fragmentTemp.editTextManually
                                                    .getText().toString().length());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shown only while isApplicationFirstLaunch is still true; the answer arrives in the dialog
     * button callbacks with NOTIFICATION_DIALOG_ON_OFF.
     */
    private void showNotificationOnOffDialog() {
        if (SharedPreferenceHelper.getSharedPreferenceBoolean(this,
                "isApplicationFirstLaunch", true)) {
            utilityClass.showDialogWithTwoButton(this, getString(R.string.yes), getString(R.string.no),
                    getString(R.string.notificationMessage), NOTIFICATION_DIALOG_ON_OFF);

        }
    }

    /**
     * Merges the intent topic list with the stored one by topic name, ignoring case. A matching
     * stored row keeps its saved state and takes the new label; a topic not stored yet is
     * subscribed. Stored topics absent from the intent list are unsubscribed, then every stored
     * row is deleted and the merged list saved. For example, intent [a, b] and stored [b, c]
     * subscribe a, unsubscribe c and leave rows a, b.
     */
    public void upDateNotificationStatus() {
        ArrayList<NotificationTopicModel> listDatabase = dataBaseHandler.getNotificationList();
        ArrayList<NotificationTopicModel> listLast = new ArrayList<>();
        int checkTopic;
        for (int i = 0; i < notificationTopicList.size(); i++) {
            checkTopic = 0;
            for (int j = 0; j < listDatabase.size(); j++) {
                if (notificationTopicList.get(i).getTopic().equalsIgnoreCase(listDatabase.get(j).getTopic())) {
                    checkTopic = 1;
                    listDatabase.get(j).setNotificationLabel(notificationTopicList.get(i).getLabel());
                    listLast.add(listDatabase.get(j));
                }
            }
            if (checkTopic == 0) {
                listLast.add(notificationTopicList.get(i));
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic(listLast.get(i).getTopic());
                    Log.i("NotificationStatus", "subsCribeTopic: " + listLast.get(i).getTopic());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < listDatabase.size(); i++) {
            checkTopic = 0;
            for (int j = 0; j < listLast.size(); j++) {
                if (listDatabase.get(i).getTopic().equalsIgnoreCase(listLast.get(j).getTopic())) {
                    checkTopic = 1;
                }
            }
            if (checkTopic == 0) {
                try {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(listDatabase.get(i).getTopic());
                    Log.i("NotificationStatus", "UnsubsCribeTopic: " + listDatabase.get(i).getTopic());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dataBaseHandler.deleteNotification(listDatabase.get(i).getTopic());
        }
        for (int i = 0; i < listLast.size(); i++) {
            dataBaseHandler.saveNewTopicNotification(listLast.get(i));
        }

    }

    /**
     * Reconciles subscriptions with the intent topic list. Stored topics whose exact name, case
     * included, is absent from the list are deleted and unsubscribed. Then each listed topic whose
     * stored topic status is false is saved as unsubscribed; otherwise, when allowNotification is
     * true, its Firebase subscription follows its stored notification status. For example, intent
     * [a, b] and stored [a, x] remove and unsubscribe x.
     */
    public void upDateNotificationList() {
        try {
            ArrayList<NotificationTopicModel> listDatabase = dataBaseHandler.getNotificationList();

            topicDB = new HashMap<Integer, String>();
            for (int i = 0; i < notificationTopicList.size(); i++) {
                topicDB.put(i, notificationTopicList.get(i).getTopic());
            }

            for (int i = 0; i < listDatabase.size(); i++) {
                if (!topicDB.containsValue(listDatabase.get(i).getTopic())) {
                    dataBaseHandler.deleteNotification(listDatabase.get(i).getTopic());
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(listDatabase.get(i).getTopic());
                }
            }

            for (int i = 0; i < notificationTopicList.size(); i++) {
                if (!dataBaseHandler.getNotificationTopicStatus(notificationTopicList.get(i).getTopic())) {
                    notificationTopicList.get(i).setIsSubscribe(false);
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopicList.get(i).getTopic());
                    dataBaseHandler.saveNewTopicNotification(notificationTopicList.get(i));
                } else {
                    if (SharedPreferenceHelper.getSharedPreferenceBoolean(HomeActivity.this, "allowNotification"
                            , false)) {
                        try {
                            if (dataBaseHandler.getNotificationStatus(notificationTopicList.get(i).getTopic())) {
                                notificationTopicList.get(i).setIsSubscribe(true);
                                FirebaseMessaging.getInstance().subscribeToTopic(notificationTopicList.get(i).getTopic());
                                dataBaseHandler.updateNotificationStatus(notificationTopicList.get(i));
                            } else {
                                notificationTopicList.get(i).setIsSubscribe(false);
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopicList.get(i).getTopic());
                                dataBaseHandler.updateNotificationStatus(notificationTopicList.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With notifications not allowed, the loop stops at the first topic
                        // reaching this branch, so later topics in the list are not visited.
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sizes the drawer to half the screen width on tablets and to 3.1/4 of it on phones: a 1000 px
     * screen gives 500 or 775 px. getRealSize includes the system bars; getSize is the fallback
     * when getRealSize is missing. The shadow view then fills the space to the right of the
     * drawer.
     */
    public void setDrawerWidth() {

        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        try {
            display.getRealSize(size);
        } catch (NoSuchMethodError err) {
            display.getSize(size);
        }
        int screenWidth = size.x;

        RelativeLayout.LayoutParams layoutParams;
        if (getResources().getBoolean(R.bool.isTablet)) {
            layoutParams = new RelativeLayout.LayoutParams((screenWidth / 2), RecyclerView.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams((int) ((screenWidth * 3.1) / 4), RecyclerView.LayoutParams.MATCH_PARENT);
        }

        layoutParams.addRule(RelativeLayout.BELOW);
        nestedScrollView.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.drawer_nested_scroll_view);
        tvRightShadow.setLayoutParams(lp);

    }

    /**
     * On API 23 and up, when this app cannot write system settings, shows the rotation permission
     * dialog only once ever, since isDialogDisplay is cleared after the first showing. Returns
     * true only when this call showed the dialog.
     */
    public boolean isRotationPermissionDialogShow() {
        boolean isPermissionDialogDiplay = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {

                if (SharedPreferenceHelper.getSharedPreferenceBoolean(this,
                        "isDialogDisplay", true)) {
                    utilityClass.showDialogWithTwoButton(this,
                            getString(R.string.ok), getString(R.string.cancel),
                            getString(R.string.rotation_permission_msg), PERMISSION_REQUEST);
                    SharedPreferenceHelper.setSharedPreferenceBoolean(this,
                            "isDialogDisplay", false);
                    isPermissionDialogDiplay = true;
                }
            }
        }
        return isPermissionDialogDiplay;
    }

    /**
     * The single-button dialog callback needs no action in this activity.
     */
    @Override
    public void dialogOKButtonPressed(Dialog dialog, int dialogType) {

    }

    /**
     * Any permission result, for any request code and whether granted or not, invokes
     * ArticleDetailFragment's held callback with its held origin, true and false.
     */
    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        ArticleDetailFragment.callbackHolder.invoke(ArticleDetailFragment.originHolder, true, false);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Handles results from several launched screens, and more than one block can run for one
     * result: location settings, screen tracking by pageType, the 420 continue-video result, the
     * 5571 weather result, then permission, notification settings and article results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ArticleDetailFragment.LOCATION_SETTINGS_REQUEST) {

            // When neither location permission is granted after the settings screen, both are
            // requested and the answer arrives in onRequestPermissionsResult; otherwise the held
            // callback is invoked right away.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                            .PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, ArticleDetailFragment.LOCATION_PERMISSION_REQUEST);


            } else {
                ArticleDetailFragment.callbackHolder.invoke(ArticleDetailFragment.originHolder, true, false);
            }


        }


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
            // The 420 result returns early; missing extras throw and are logged, so the checks
            // below still run.
            if (requestCode == 420) {
                if (homePageFragment != null) {
                    int value = data.getExtras().getInt("key_refresh");
                    homePageFragment.OnContinueVideoFinished(value);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Refreshes the header weather; when the isSearchClick extra equals "true" ignoring
            // case, the home feed is rebuilt. A missing extra throws and is logged.
            if (requestCode == 5571) {
                setWeatherRightSide();
                String isSearchClick = data.getStringExtra("isSearchClick");
                if (isSearchClick.equalsIgnoreCase("true")) {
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

            } else if (requestCode == Constants.ARTICLE_DETAIL_REQUEST && resultCode == RESULT_OK
                    || resultCode == ArticleDetailPage.RESULT_HOME) {
                // Because && binds tighter than ||, this branch runs for ARTICLE_DETAIL_REQUEST
                // with RESULT_OK, or for RESULT_HOME from any request: FAVORITE_PAGE_REQUEST
                // returning RESULT_HOME also gets here.
                try {
                    SharedPreferences prefs1 = getSharedPreferences("signup_data", 0);
                    SharedPreferences.Editor editor = prefs1.edit();
                    // login_id is written as "false" every time this branch runs.
                    editor.putString("login_id", "false");
                    editor.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A from_left_menu extra equal to login_from_hamburger_menu shows the login
                    // message and returns; the isCustomLogin resource picks the "Login" or
                    // "otherLogin" dialog type. Without that extra the exception is logged and the
                    // home feed is rebuilt below.
                    if (data.getExtras().getString("from_left_menu").equalsIgnoreCase("login_from_hamburger_menu")) {
                        if (getString(R.string.isCustomLogin).equalsIgnoreCase("true")) {
                            utilityClass.showDialogWithOutleButton(getString(R.string.loginMessage), HomeActivity.this, "Login");
                        } else {
                            utilityClass.showDialogWithOutleButton(getString(R.string.loginMessage), HomeActivity.this, "otherLogin");
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                flLiveBannerContainer.setVisibility(View.VISIBLE);
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Constants.pageType = Constants.HOME_PAGE;
                favoritePageFragment = null;
                assestFeedList = new ArrayList<>();

                homePageFragment = HomePageFragment.newInstance(assestFeedList, setUpModel,
                        newBreakingNewsModel, weatherDataModels, mainFeedList, newPinedContentModel, this);

                loadFragment(homePageFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Resumes the pending video on whichever home or favorites fragment sits in the container,
     * using HomePageFragment's static newAssetModelPlayer for the home page; any other page is
     * left alone.
     */
    private void playVideoAfterSettingPermission() {
        Fragment fragmentHome = fragmentManager.findFragmentById(R.id.home_fragment_container);
        if (fragmentHome != null) {
            if (fragmentHome instanceof HomePageFragment) {
                HomePageFragment homePageFragment = (HomePageFragment) fragmentHome;
                homePageFragment.loadingVideos(HomePageFragment.newAssetModelPlayer);
            } else if (fragmentHome instanceof FavoritePageFragment) {
                FavoritePageFragment fragment = (FavoritePageFragment) fragmentHome;
                fragment.loadingVideos();
            }
        }
    }

    /**
     * Builds an interstitial for the launch ad unit from setUpModel and starts loading it;
     * adListener shows the ad as soon as it loads, and load errors from the request build are
     * logged.
     */
    private void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(HomeActivity.this);
        mInterstitialAd.setAdUnitId(setUpModel.getLaunchAdUnit());
        try {
            mInterstitialAd.setAdListener(adListener);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onAdLoaded acts, showing the ad immediately; the other callbacks just log.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.d(TAG, "onAdLoaded: ");
            // Code to be executed when an ad finishes loading.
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

    /**
     * A null banner model hides the banner container; otherwise a LiveAlertFragment replaces
     * whatever the container held.
     */
    public void loadLiveAlertFragment(AlertBannerModel alertBannerModel) {
        try {
            if (alertBannerModel != null) {
                flLiveBannerContainer.setVisibility(View.VISIBLE);
                liveAlertFragment = LiveAlertFragment.newInstance(alertBannerModel, this, setUpModel, utilityClass);
                fragmentManager.beginTransaction().replace(R.id.live_banner_container, liveAlertFragment).commit();
            } else {
                flLiveBannerContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a slider alert is tapped; shows its bulletin in a one-button dialog with type
     * 111, along with the block the alert came from.
     */
    @Override
    public void weatherClickResponse(AlertDataModel alertModel, BlocksModel associatedWeatherModel) {
        utilityClass.showWeatherDialogWithSingleButton(alertModel.getBulletin(), 111, this, associatedWeatherModel);
    }

    /**
     * After a sign-up or login, the drawer entry switches to logout and the home feed is rebuilt
     * so it reflects the signed-in state.
     */
    @Override
    public void OnSignUp() {

        tvLogout.setText(getString(R.string.logout));
        logoutUser = false;
        refreshPage();
    }

    /**
     * Rebuilds the home feed the same way as the home drawer entry; any exception is logged and
     * the current page stays.
     */
    private void refreshPage() {
        try {
            flLiveBannerContainer.setVisibility(View.VISIBLE);
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Constants.pageType = Constants.HOME_PAGE;
            favoritePageFragment = null;
            assestFeedList = new ArrayList<>();

            homePageFragment = HomePageFragment.newInstance(assestFeedList, setUpModel,
                    newBreakingNewsModel, weatherDataModels, mainFeedList, newPinedContentModel, this);

            loadFragment(homePageFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a response equal to "true", in any case, counts as logged out: the message dialog is
     * shown, the entry switches to login, webview cookies are removed and the stored signup id and
     * email are emptied. Any other response changes nothing.
     */
    @Override
    public void onSuccessResponse(String logoutResponse) {
        try {
            if (logoutResponse.equalsIgnoreCase("true")) {

                utilityClass.showDialogWithOutleButton(getString(R.string.logout_message), HomeActivity.this, "Logout");

                tvLogout.setText(getString(R.string.login));
                logoutUser = true;
                //removing all cookies that are in webview
                CookieManager.getInstance().removeAllCookie();
                SharedPreferences prefs = getSharedPreferences("signup_data", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("signup_id", "");
                editor.putString("emai_id", "");
                editor.commit();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure the entry shows login, but the stored signup id is kept, so the next drawer open
     * rereads it and shows logout again.
     */
    @Override
    public void onFailedResponse(String errorFailedResponse) {
        tvLogout.setText(getString(R.string.login));
        logoutUser = true;
    }

    /**
     * The button, a cancel or a timeout each dismiss the dialog and rebuild the home feed; the
     * one-element array gives the lambdas a flag they can all change, and the timer acts only when
     * neither of the others came first. A "Login" type waits 10000 ms and any other type 5000 ms.
     */
    @Override
    public void signOut(Dialog dialog, String type, Button button) {
        final boolean[] isClick = {false};
        button.setOnClickListener(v -> {
            isClick[0] = true;
            dialog.dismiss();
            refreshPage();
        });
        dialog.setOnCancelListener(dialog1 -> {
            isClick[0] = true;
            dialog.dismiss();
            refreshPage();
        });
        if (type.equalsIgnoreCase("Login")) {
            new Handler().postDelayed(() -> {
                if (!isClick[0]) {
                    dialog.dismiss();
                    refreshPage();
                }
            }, 10000);
        } else {
            new Handler().postDelayed(() -> {
                if (!isClick[0]) {
                    dialog.dismiss();
                    refreshPage();
                }
            }, 5000);
        }
    }

    /**
     * After a zip code change, the header icons and weather are refreshed; when the weather config
     * display value is "true", onBackPressed runs, which in portrait removes the current drawer
     * page.
     */
    @Override
    public void settingZipcode() {
        setIconVisible();
        setWeatherRightSide();
        if (weatherDataModels != null && weatherDataModels.getConfigDisplay().equalsIgnoreCase("true")){
            onBackPressed();
        }

    }

}
