/*
 * Acts as the launch screen: after a short delay it builds a notification asset from the launch
 * intent, checks connectivity and Google Play services, downloads and parses the main feed, then
 * opens the home screen or a detail page. Control runs onCreate's delayed callback, then
 * checkGooglePlayServicesAvailable, startApp, fetchData and onNetworkResponse, then
 * showInterstitialAd, the ad callbacks, performNextAction, and finally either the promo screen
 * (answered in onActivityResult) or the home intent. The home intent, setUpModel and
 * promoPageModel are stored in fields between these steps. The isBackKeyPressed flag is checked in
 * each asynchronous step so that nothing opens after the user leaves.
 */
package com.zallerio.basecode.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.freestar.android.ads.AdRequest;
import com.freestar.android.ads.InterstitialAd;
import com.freestar.android.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.CallbackResponse;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.AlertBannerModel;
import com.zallerio.basecode.model.AssestModel;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.MoreLinksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.PromoPageModel;
import com.zallerio.basecode.model.RelatedContentModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.MyExceptionHandler;
import com.zallerio.basecode.utility.RequestVolley;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the network callback for RequestVolley, the listener for the retry/exit dialog and the
 * listener for the Freestar interstitial, so every asynchronous result returns to this activity.
 */
public class SplashActivity extends Activity implements CallbackResponse, DialogButtonPressResponse, InterstitialAdListener {
    /**
     * INTERNET_ERROR is the callback value given to the two-button dialog and matched in both
     * dialog button handlers; PROMO_LOGIN is the request code for the promo screen, matched in
     * onActivityResult.
     */
    private final int INTERNET_ERROR = 1, PROMO_LOGIN = 200;
    /**
     * MAIN_FEED is both the tag sent with the feed request and the tag onNetworkResponse accepts,
     * so the two uses must stay equal.
     */
    private final String MAIN_FEED = "mainFeed", TAG = "LoadAdd";
    private RequestVolley requestVolley;
    /**
     * Set only in onBackPressed; read by the delayed start, the feed callback, both ad-loaded
     * callbacks and performNextAction.
     */
    private boolean isBackKeyPressed = false;
    private PromoPageModel promoPageModel;
    /**
     * Holds either the parcelable asset passed in the launch intent or one built from the
     * notification string extras, and is forwarded to home as "assestModel".
     */
    private NewAssetModel notificationAssetModel = null;
    private ImageView splashImage;
    /**
     * Delay in milliseconds before setup starts; assigned once in onCreate.
     */
    private int SPLASH_TIME_OUT;
    private SetUpModel setUpModel;
    private UtilityClass utilityClass;
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private PublisherInterstitialAd mPublisherInterstitialAd;
    /**
     * The home intent built in onNetworkResponse and launched later by performNextAction or
     * onActivityResult; it stays null on the detail-page branch.
     */
    private Intent intent;

    /**
     * Asks Google Play services to update the security provider; any exception is only printed, so
     * the splash continues either way.
     */
    private void updateAndroidSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateAndroidSecurityProvider();
        // requestWindowFeature must come before setContentView, or Android throws when the content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_screen);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        splashImage = findViewById(R.id.splashImage);

        // The resource is compared with "true" ignoring case: "True" gives a 5000 ms delay, and
        // any other text, such as "yes", gives 2000 ms.
        if (getString(R.string.timerOnSplash).equalsIgnoreCase("true")) {
            SPLASH_TIME_OUT = 5000;
        } else {
            SPLASH_TIME_OUT = 2000;
        }
        // All setup runs after the delay, so utilityClass and requestVolley stay null until then;
        // code that uses them must not run before this callback. Nothing runs once back has
        // closed the splash screen.
        new Handler().postDelayed(() -> {
            if (isBackKeyPressed) {
                return;
            }

            utilityClass = new UtilityClass(SplashActivity.this);
            requestVolley = new RequestVolley(SplashActivity.this, utilityClass);
            //Get Notification Content
            notificationAssetModel = getIntent().getParcelableExtra("assestModel");
            if (notificationAssetModel == null) {
                //This method will be executed if invoked through notification
                String body = getIntent().getStringExtra(getResources().getString(R.string.notificationBody));
                String title = getIntent().getStringExtra(getResources().getString(R.string.notificationTitle));
                String link = getIntent().getStringExtra(getResources().getString(R.string.notificationLinkUrl));
                String id = getIntent().getStringExtra(getResources().getString(R.string.notificationId));
                String pubData = getIntent().getStringExtra(getResources().getString(R.string.notificationPubDate));
                getIntent().getStringExtra(getResources().getString(R.string.notificationPublisher));
                // Starts as "link" and changes to "link_photo" only when a non-empty thumbnail
                // extra is present.
                String type = "link";
                String topic = getIntent().getStringExtra(getResources().getString(R.string.utmCampaign));
                //Replacing Push with App for the utm campaign of the link
                if (topic != null && topic.length() > 5) {
                    topic = topic.replace("Push", "App");
                }
                Log.w("GTMTAG", "topic: " + topic + " ============= " + title);
                String thumUrl = "";
                try {
                    thumUrl = getIntent().getStringExtra(getResources().getString(R.string.notificationThumbnail));
                    if (thumUrl != null && thumUrl.length() > 0) {
                        type = "link_photo";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both analytics events fire only for a non-empty title, so a normal launch with
                // no extras sends neither.
                if (title != null && title.length() > 0) {
                    googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "open", title);
                    googleAnalyticsMethods.ongoingAnalyticsAddition("user_event", "app_open", "app_notification");
                }
                // A link longer than five characters gets the UTM query appended, joined with "&"
                // if it already has a "?". For example, ".../story" becomes
                // ".../story?utm_source=<appName>&utm_medium=referral&utm_campaign=<topic>".
                if (link != null && link.length() > 5) {
                    String utmLink = "utm_source=" + getApplicationContext().getString(R.string.appName) + "&utm_medium=referral&utm_campaign=" + topic;
                    if (link.contains("?")) {
                        link = link + "&" + utmLink;
                    } else {
                        link = link + "?" + utmLink;
                    }
                    Log.w("GTMTAG", "url link " + link);
                }
                ArrayList<RelatedContentModel> listRelatedContent = new ArrayList<>();
                // Built even on a plain launch, with the missing extras left null, so home always
                // receives a non-null asset model.
                notificationAssetModel = new NewAssetModel(title, id, type, "", "", pubData, link, "", "", thumUrl, "", "", body, listRelatedContent, "", "");
            } else {
                Log.d(MAIN_FEED, "onCreate: " + notificationAssetModel.getSummary());
            }
            // Offline goes straight to the retry/exit dialog; online goes to the Play services
            // check, which starts the feed load only on success.
            if (!utilityClass.checkInternetConnection()) {
                showErrorDialog();
            } else {
                checkGooglePlayServicesAvailable();
            }

            try {
                // Logs whatever string is stored under the "caught" preference key, which is empty
                // by default.
                String crashLog = SharedPreferenceHelper.getSharedPreferenceString(SplashActivity.this, "caught", "");
                Log.e("Crash Log", crashLog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, SPLASH_TIME_OUT);

    }

    /**
     * Kept in a field so onBackPressed can dismiss it if it is still showing.
     */
    private Dialog googlePlayServiceDialog;

    /**
     * On SUCCESS the app starts. A user-resolvable status shows Google's error dialog with request
     * code 3, and cancelling that dialog behaves like back. Any other status leaves the splash as
     * it is.
     */
    private void checkGooglePlayServicesAvailable() {
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
            if (status != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(status)) {
                    googlePlayServiceDialog = googleApiAvailability.getErrorDialog(this, status,
                            3);
                    googlePlayServiceDialog.show();
                    googlePlayServiceDialog.setOnCancelListener(dialog -> onBackPressed());
                }
            } else {
                startApp();
            }
        } catch (Exception e) {
            // Any exception during the check is shown as the retry/exit dialog.
            showErrorDialog();
            e.printStackTrace();
        }
    }

    /*
     * Installs the crash handler and fetches the main feed
     * */
    public void startApp() {

        try {
            Runtime.getRuntime().maxMemory();
            // Replaces the process-wide default handler for uncaught exceptions with
            // MyExceptionHandler, built from this activity and the SplashActivity class, before
            // the feed request starts.
            Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, SplashActivity.class));
            fetchData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * This method will fetch the main feed data from the server
     * */
    private void fetchData() {
        try {
            // Connectivity is checked again because the Retry button calls this method directly,
            // without going back through onCreate.
            if (utilityClass.checkInternetConnection()) {
                // The response comes back through onNetworkResponse with the MAIN_FEED tag.
                requestVolley.getDataFromServer("https://www.citynews.example/app/index.json", MAIN_FEED, false);
            } else {
                showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkResponse(String response, boolean isError, String tag, boolean isLoadmore) {
        if (isBackKeyPressed) {
            //if back key is pressed while loading the main feed the
            // stop getting the response from the server
            return;
        }

        if (tag.equalsIgnoreCase(MAIN_FEED)) {
            if (isError) {
                showErrorDialog();
            } else {
                JSONObject object = null;
                // If parsing fails, only the stack trace is printed and the parser receives null.
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MainFeedParser mainFeedParser = new MainFeedParser(object);
                setUpModel = mainFeedParser.getSetUpModelData();
                try {
                    // Loads the feed's splash ad image over the splash view; the exception from a
                    // null setUpModel is caught here as well.
                    Glide.with(this).load(setUpModel.getSplashAds()).into(splashImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NewBreakingNewsModel breakingNewsModel = mainFeedParser.getNewBreakingNewsData();
                NewPinedContentModel pinedContentModel = mainFeedParser.getNewPinnedData();
                ArrayList<MoreLinksModel> moreLinkModelList = mainFeedParser.getMoreLinkModelList();
                ArrayList<MoreLinksModel> topicModelList = mainFeedParser.getTopicModelList();
                ArrayList<NotificationTopicModel> notificationTopicList = mainFeedParser.getNotificationTopicList();
                ArrayList<BlocksModel> feedListBlock = mainFeedParser.getBlockFeedList();
                ArrayList<AssestModel> feedList = mainFeedParser.getOriginalFeedList();
                WeatherDataModel weatherDataModel = mainFeedParser.getWeatherModelData();
                promoPageModel = mainFeedParser.getPromoModel();
                try {
                    // The feed's zip code is saved only when no zip code is stored yet (empty by
                    // default), so a stored value is never overwritten.
                    String zipCode = SharedPreferenceHelper.getSharedPreferenceString(this, "zipCode", "");
                    if (zipCode.length() <= 0) {
                        SharedPreferenceHelper.setSharedPreferenceString(this, "zipCode", weatherDataModel.getZipCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AlertBannerModel alertBannerModel = mainFeedParser.getAlertBannerModelData();
                // A missing setup model or an empty block list counts as no content and shows the
                // retry/exit dialog.
                if (setUpModel == null || feedListBlock.size() <= 0) {
                    showErrorDialog();
                } else {
                    ArrayList<BlocksModel> blocksModelArrayList;
                    // The banner-ad interval mode selects the allocator: "assets", "blocks", or
                    // any other value for the plain block-list allocator. The three calls take
                    // their arguments in different orders.
                    if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("assets")) {
                        blocksModelArrayList = utilityClass.adsAllocatedonList(feedListBlock, setUpModel, breakingNewsModel, pinedContentModel);
                    } else if (setUpModel.getBannerAdIntervalDisplay().equalsIgnoreCase("blocks")) {
                        blocksModelArrayList = utilityClass.adsAllocatedOnFeedListBlock(breakingNewsModel, pinedContentModel, feedListBlock, setUpModel);
                    } else {
                        blocksModelArrayList = utilityClass.adsAllocatedOnBlockList(feedListBlock, setUpModel);
                    }
                    // For these two package names the app opens ArticleDetailPage at the setup's
                    // weather page URL instead of home. It skips the launch ad and promo flow and
                    // does not finish the splash.
                    if (getPackageName().equalsIgnoreCase("com.newssynergy.kqds") || getPackageName().equalsIgnoreCase("com.newssynergy.kvrr")) {
                        NewAssetModel assetModel = new NewAssetModel();
                        assetModel.setTitle("");
                        assetModel.setType("");
                        assetModel.setUrl(setUpModel.getWeatherPageUrl());
                        Intent intent = new Intent(this, ArticleDetailPage.class);
                        intent.putExtra("assestModel", assetModel);
                        intent.putExtra("setUpModel", setUpModel);
                        intent.putExtra("IsFromSplash", true);
                        startActivity(intent);
                    } else {

                        // Phones and tablets get different HomeActivity classes that share a
                        // simple name, which is why the tablet one is fully qualified.
                        if (!AppController.isTablet(this)) {
                            intent = new Intent(this, HomeActivity.class);
                        } else {
                            intent = new Intent(this, com.zallerio.basecode.view.tabactivity.HomeActivity.class);
                        }

                        intent.putExtra("assestModel", notificationAssetModel);//notification or assets Data
                        intent.putExtra("breakingNewModel", breakingNewsModel);//breaking news data
                        intent.putExtra("pinnedContentModel", pinedContentModel);//pinned data
                        intent.putExtra("setUpModel", setUpModel);
                        intent.putExtra("weatherModel", weatherDataModel);//weather data

                        intent.putParcelableArrayListExtra("moreLinkModelList", moreLinkModelList);
                        intent.putParcelableArrayListExtra("topicModelList", topicModelList);
                        // The ad-filled block list goes through the AppController singleton rather
                        // than the intent, unlike the other feed data.
                        AppController.getInstance().setFeed(blocksModelArrayList);

                        intent.putParcelableArrayListExtra("notificationTopicList", notificationTopicList);

                        intent.putParcelableArrayListExtra("mainFeedList", feedList);
                        intent.putExtra("alertBannerModel", alertBannerModel);

                        // Home is not started here; the ad flow ends in performNextAction, which
                        // launches the stored intent.
                        if (!isBackKeyPressed) {
                            showInterstitialAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Google publisher listener: the ad is shown once loaded unless back was pressed, and both a
     * failed load and a closed ad continue to performNextAction.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.d(TAG, "onAdLoaded: ");
            if (!isBackKeyPressed) {
                mPublisherInterstitialAd.show();
            }
        }

        @Override
        public void onAdFailedToLoad(int i) {
            performNextAction();
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when the ad is displayed.
            Log.d(TAG, "onAdOpened: ");
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "onAdClosed: ");
            performNextAction();
        }
    };

    @Override
    public void onBackPressed() {
        // super already finishes the activity; the flag set below is what stops pending callbacks
        // from opening anything afterward.
        super.onBackPressed();
        if (googlePlayServiceDialog != null) {
            if (googlePlayServiceDialog.isShowing()) {
                googlePlayServiceDialog.dismiss();
            }
        }
        isBackKeyPressed = true;
        finish();
    }

    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int value) {
        dialog.dismiss();
        if (value == INTERNET_ERROR) {
            fetchData();//retry button click
        }
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int value) {
        dialog.dismiss();
        if (value == INTERNET_ERROR) {
            finish();//exit
        }
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int callbackValue) {

    }

    /**
     * Picks the message from the current connectivity: online means the feed came back unusable,
     * so "no content"; offline means the internet message. utilityClass must already exist, so
     * this only works after the delayed start.
     */
    private void showErrorDialog() {
        String message = "";
        if (utilityClass.checkInternetConnection()) {
            message = getString(R.string.noContentAvailable);
        } else {
            message = getString(R.string.errorInternetMessage);
        }
        utilityClass.showDialogWithTwoButton(this, getString(R.string.retry), getString(R.string.exit), message, INTERNET_ERROR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the promo screen, RESULT_OK sets isPromoShow to false so the promo is skipped next
        // time, then opens home. Every result finishes the splash, so any other result closes it
        // without opening home.
        if (requestCode == PROMO_LOGIN) {
            try {
                if (resultCode == RESULT_OK) {
                    SharedPreferenceHelper.setSharedPreferenceBoolean(this, "isPromoShow", false);
                    if (intent != null)
                        startActivity(intent);
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showInterstitialAd() {
        // With no setup or no launch ad unit, the ad is skipped and the flow continues at once;
        // otherwise the isFreestarAd resource ("true", ignoring case) picks Freestar over Google.
        if (setUpModel != null && setUpModel.getLaunchAdUnit() != null) {
            if (getString(R.string.isFreestarAd).equalsIgnoreCase("true")) {
                loadFreeStarInterstitialAd();
            } else {
                mPublisherInterstitialAd = new PublisherInterstitialAd(SplashActivity.this);
                mPublisherInterstitialAd.setAdUnitId(setUpModel.getLaunchAdUnit());
                // The request is tagged with custom targeting POS = "launch-ad".
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                        .addCustomTargeting("POS", "launch-ad")
                        .build();
                mPublisherInterstitialAd.setAdListener(adListener);
                mPublisherInterstitialAd.loadAd(adRequest);
                Log.i(TAG, "showInterstitialAd: Home page");
            }
        } else {
            performNextAction();
        }
    }

    /**
     * This activity is the listener, so the result arrives in onInterstitialLoaded,
     * onInterstitialFailed or onInterstitialDismissed.
     */
    public void loadFreeStarInterstitialAd() {
        interstitialAd = new InterstitialAd(this, this);
        adRequest = new AdRequest(this);
        interstitialAd.loadAd(adRequest, setUpModel.getLaunchAdUnit());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a Freestar ad, created in loadFreeStarInterstitialAd, needs its view released.
        if (interstitialAd != null) {
            interstitialAd.destroyView();
        }
    }

    private void performNextAction() {
        // A launch ad that closes or fails after back was pressed opens nothing.
        if (isBackKeyPressed) {
            return;
        }
        // The promo screen opens when the isPromoShow preference (true by default) is set and the
        // launch action mode is "signup_promo" or "login", ignoring case; the splash stays open
        // until onActivityResult. Otherwise home opens and the splash finishes.
        if (SharedPreferenceHelper.getSharedPreferenceBoolean(this, "isPromoShow", true) && (setUpModel.getLaunchActionMode().equalsIgnoreCase("signup_promo") || setUpModel.getLaunchActionMode().equalsIgnoreCase("login"))) {
            Intent intent = new Intent(this, PromoLoginActivity.class);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("promoData", promoPageModel);
            startActivityForResult(intent, PROMO_LOGIN);
        } else {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onInterstitialLoaded(String s) {
        // Shows the Freestar interstitial once loaded, unless the user has already left.
        if (!isBackKeyPressed) {
            interstitialAd.show();
        }
    }

    @Override
    public void onInterstitialFailed(String s, int i) {
        // A failed Freestar load continues as though there were no ad.
        performNextAction();
    }

    @Override
    public void onInterstitialDismissed(String s) {
        Log.e("ADS", "cancel");
        // Closing the Freestar ad continues to the next screen.
        performNextAction();
    }

    @Override
    public void onInterstitialShown(String s) {

    }

    @Override
    public void onInterstitialClicked(String s) {

    }
}
