/*
 * Shows one web page, passed in the launching Intent, inside a themed WebView screen with a sticky
 * ad and analytics. onCreate reads the URL, title and SetUpModel extras, colors the header and
 * background, configures the WebView, and loads the URL with UtilityClass request headers, or goes
 * to showErrorDialog when offline or the URL is empty. An anonymous WebViewClient reveals the
 * content, injects a script that forwards page events to the getVideoEvent bridge, and routes load
 * errors to showErrorDialog; the dialog callbacks then retry or show inline error text. MyChrome
 * swaps the WebView for a fullscreen custom view while video plays, and onActivityResult hands a
 * picked file URI to whichever file callback is pending.
 */
package com.zallerio.basecode.view.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.customView.ObservableWebView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class MoreDetailPage extends AppCompatActivity implements View.OnClickListener, DialogButtonPressResponse {

    /**
     * Set by showErrorDialog and cleared only when a retry reloads the URL; while it is true,
     * onPageCommitVisible keeps rlMainView hidden.
     */
    public boolean isLoadingError;
    public TextView tvErrorMessage, tvNoContentMessage;
    public ObservableWebView webView;
    /**
     * Reset in onCreate and set to true only when the home icon finishes the activity with
     * RESULT_OK.
     */
    public boolean isHomeIconPressed = false;
    private final String TAG = "ArticleDetailFragment";
    /**
     * Dialog type codes passed to the UtilityClass dialogs and handed back to the dialog
     * callbacks, which use them to choose between retry and inline-error behavior.
     */
    private final int INTERNET_ERROR = 0, NO_DATA_AVAILABLE = 2;
    private ImageView ivBackImgTop, ivHomeIcon;
    /**
     * Page address from the "MorePageURL" extra, reused by the retry path; the literal strings
     * "null" and "" are both treated as no page.
     */
    private String webViewUrl;
    private UtilityClass utilityClass;
    /**
     * Message for the no-content dialog; onReceivedError builds it from the error code and text,
     * so code -2 with "host lookup failed" gives "-2 host lookup failed".
     */
    private String errorDescription;
    /**
     * Extra HTTP headers sent with the first load, with every retry and with each in-page link
     * navigation.
     */
    private HashMap<String, String> headerValue;
    private LinearLayout llErrorTextContainer;
    private CookieManager cookieManager;
    private RelativeLayout rlMainView, adViewStickyContainer;
    private FrameLayout frameLayoutVideoView;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private Button btnCloseStickyAd;
    private FrameLayout mTargetView;
    /**
     * This code and INPUT_FILE_REQUEST_CODE both equal 1, so onActivityResult tells the two file
     * flows apart by SDK level rather than by request code.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Single-URI file callback used on KitKat and lower; after one delivery it is set back to
     * null.
     */
    private ValueCallback<Uri> mUploadMessage;
    private FrameLayout mContentView;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private Uri mCapturedImageURI = null;
    private final static int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Multi-URI file callback for Lollipop and up; onActivityResult delivers to it once and then
     * clears it, so a later result cannot reach a stale callback.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Used as the file result when the picker returns RESULT_OK with no Intent data.
     */
    private String mCameraPhotoPath;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_detail_page);

        utilityClass = new UtilityClass(this);
        cookieManager = CookieManager.getInstance();
        googleAnalyticsMethods = new GoogleAnalyticsMethods(MoreDetailPage.this);
        HomeActivity.isAppFromBG = false;
        headerValue = utilityClass.getRequestHeaders();
        webViewUrl = getIntent().getStringExtra("MorePageURL");
        String MorePageTitle = getIntent().getStringExtra("MorePageTitle");
        String isFromSearchPage = getIntent().getStringExtra("isFromSearchPage");
        // Falling back to an empty SetUpModel keeps the color getters below callable; their
        // missing or unparsable values end in the catch blocks that apply default colors.
        SetUpModel setUpModel = getIntent().getParcelableExtra("setUpModel");
        if (setUpModel == null) {
            setUpModel = new SetUpModel();
        }

        // Enter animation; onBackPressed plays the matching reverse animation when the screen
        // closes.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        //stop the player if playing any mp3
        if (HomeActivity.homePageFragment != null)
            HomeActivity.homePageFragment.stopPlayingMp3();

        if (HomeActivity.favoritePageFragment != null)
            HomeActivity.favoritePageFragment.stopPlayingMp3();

        isHomeIconPressed = false;
        webView = findViewById(R.id.webView);
        rlMainView = findViewById(R.id.rlMainView);// Main content view

        RelativeLayout topLayout = findViewById(R.id.ll_top);
        frameLayoutVideoView = findViewById(R.id.targetview);
        tvErrorMessage = findViewById(R.id.tvErrorMessage);
        llErrorTextContainer = findViewById(R.id.ll_error_text_container);
        LinearLayout adViewSticky = findViewById(R.id.adViewSticky);
        adViewStickyContainer = findViewById(R.id.adViewStickyContainer);
        btnCloseStickyAd = findViewById(R.id.btnCloseStickyAd);
        tvNoContentMessage = findViewById(R.id.tv_no_content);
        RelativeLayout rlMainContainer = findViewById(R.id.rlMainContainer);
        ivBackImgTop = findViewById(R.id.ivBackImgTop);
        ivHomeIcon = findViewById(R.id.ivHomeIcon);

        ivHomeIcon.setOnClickListener(this);
        ivBackImgTop.setOnClickListener(this);
        btnCloseStickyAd.setOnClickListener(this);

        // Only the value "true", in any letter case, hides the home icon; a null or any other
        // value leaves it visible.
        if (isFromSearchPage != null && isFromSearchPage.equalsIgnoreCase("true"))
            ivHomeIcon.setVisibility(View.GONE);

        try {
            googleAnalyticsMethods.googleAnalyticScreenTrack("Link:" + MorePageTitle);
            FirebaseAnalyticClass.setScreenView(MoreDetailPage.this, MorePageTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Color.parseColor throws for a missing or malformed color string, and the catch then
            // applies the default header color.
            topLayout.setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
        } catch (Exception e) {
            e.printStackTrace();
            topLayout.setBackgroundColor(ContextCompat.getColor(MoreDetailPage.this, R.color.headerBackGroundDefaultColor));
        }

        try {
            rlMainContainer.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            rlMainContainer.setBackgroundColor(ContextCompat.getColor(MoreDetailPage.this, R.color.appBackgroundDefaultColor));

        }

        //set color for text
        try {
            // Only "light" selects light text; any other value, including null, selects dark text.
            if (setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                tvErrorMessage.setTextColor(ContextCompat.getColor(MoreDetailPage.this, R.color.applicationLightTextColor));
                tvNoContentMessage.setTextColor(ContextCompat.getColor(MoreDetailPage.this, R.color.applicationLightTextColor));
            } else {
                tvErrorMessage.setTextColor(ContextCompat.getColor(MoreDetailPage.this, R.color.applicationDarkTextColor));
                tvNoContentMessage.setTextColor(ContextCompat.getColor(MoreDetailPage.this, R.color.applicationDarkTextColor));
            }

        } catch (Exception e) {
            e.printStackTrace();
            tvErrorMessage.setTextColor(ContextCompat.getColor(MoreDetailPage.this, R.color.applicationDarkTextColor));
            tvNoContentMessage.setTextColor(ContextCompat.getColor(MoreDetailPage.this, R.color.applicationDarkTextColor));
        }

        //set Header Icon color

        try {
            if (setUpModel.getHeaderTextColor() != null && setUpModel.getHeaderTextColor().equalsIgnoreCase("light")) {
                // Both header icons are tinted together through changeHeaderIconColor.
                changeHeaderIconColor(getResources().getColor(R.color.applicationLightTextColor));
            } else {
                changeHeaderIconColor(getResources().getColor(R.color.applicationDarkTextColor));
            }

        } catch (Exception e) {
            e.printStackTrace();
            changeHeaderIconColor(getResources().getColor(R.color.applicationDarkTextColor));
        }

        //load ad network sticky
        try {
            utilityClass.loadStickyAd(setUpModel.getAssetAdUnitId(), adViewSticky, adViewStickyContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().getAllowFileAccess();
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Remote WebView debugging is turned on only for debuggable builds running API 19 or
        // higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ObservableWebView.setWebContentsDebuggingEnabled(true);
        }

        // The user agent and cookies are set before loadUrl so that the very first request already
        // carries them.
        webView.getSettings().setUserAgentString(utilityClass.getUserAgent());
        webView.setCustomCookies(webViewUrl);

        // Loads only when online and the URL is neither "null" nor empty; otherwise
        // errorDescription is set to the no-content text and showErrorDialog picks the dialog from
        // the connection state.
        if (utilityClass.checkInternetConnection() && !webViewUrl.equalsIgnoreCase("null") && !webViewUrl.equalsIgnoreCase("")) {
            webView.setWebChromeClient(new MyChrome());
            // This plain client is replaced by the anonymous WebViewClient set at the end of
            // onCreate.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(webViewUrl, headerValue);

        } else {
            errorDescription = getString(R.string.noContentAvailable);
            showErrorDialog();
        }

        // A long press on the WebView now leads to onCreateContextMenu.
        registerForContextMenu(webView);

        // bridge receiving video analytics events from the page scripts
        webView.addJavascriptInterface(new Object() {
            // Called from page script as interfaceName.getVideoEvent with a JSON string. An object
            // with "category" becomes a web-video event, e.g.
            // {"category":"video","action":"play","label":"intro","value":1} sends "video", "play
            // (in-app web view)", "intro", 1. Without "category" but with "action", it records a
            // screen view named "Link:" plus the title. An object with neither key is ignored, and
            // malformed JSON is only logged.
            @JavascriptInterface
            public void getVideoEvent(String jsonString) {
                try {
                    Log.d("webVideoanalytics", jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);

                    if (jsonObject.has("category")) {
                        String category = jsonObject.optString("category");
                        String action = jsonObject.optString("action") + " (in-app web view)";
                        String label = jsonObject.optString("label");
                        // optLong gives 0 when "value" is absent or not numeric.
                        long nonInteraction = jsonObject.optLong("value");

                        googleAnalyticsMethods.sendAnalyticsOfWebVideo(category, action, label, nonInteraction);
                    } else if (jsonObject.has("action")) {
                        jsonObject.optString("url");
                        String title = jsonObject.optString("title");

                        googleAnalyticsMethods.googleAnalyticScreenTrack("Link:" + title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, "interfaceName");

        //handle page loading events
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.d(TAG, "onLoadResource: " + url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Reveals the content once the new page is drawn, unless it is already shown or a
                // load error has been flagged.
                if (rlMainView != null && !rlMainView.isShown() && !isLoadingError)
                    rlMainView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.w(TAG, "onPageFinished: " + url);
                // Any finished page hides the inline error text, including a page that finishes
                // after a successful retry.
                tvErrorMessage.setVisibility(View.INVISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Writes cookies to persistent storage; CookieManager.flush exists only from
                    // API 21.
                    cookieManager.flush();
                }

                //ongoing analytics js
                String js = "javascript:window.zallerio_event =(function() {" +
                        "function notifyApp(event) {" +
                        "var event_data = JSON.stringify(event);" +
                        "interfaceName.getVideoEvent(event_data);" +
                        "}" +
                        "var oExistingEvents = window.zallerio_event || [];" +
                        "oExistingEvents.forEach(notifyApp);" +
                        "return {" +
                        "push: function(event) {" +
                        "notifyApp(event);" +
                        "}" +
                        "}" +
                        "})();";

                // Loading a "javascript:" URL runs the script in the current page instead of
                // navigating. The script first forwards every event already queued in the page's
                // event array to getVideoEvent, then replaces that array with an object whose push
                // forwards each new event at once.
                webView.loadUrl(js);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the content, and showErrorDialog sets isLoadingError so that
                // onPageCommitVisible will not reveal a partly failed page.
                rlMainView.setVisibility(View.INVISIBLE);
                errorDescription = errorCode + " " + description;
                showErrorDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    // Links that are not web pages (mail, phone, app schemes) open in the app
                    // that handles them.
                    if (!URLUtil.isNetworkUrl(url)) {
                        // URLUtil.isNetworkUrl accepts only http and https, so other schemes go to
                        // an ACTION_VIEW intent; if no app can take it, startActivity throws, the
                        // catch logs it, and returning true still stops the WebView from loading
                        // it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    // Web links are loaded by hand so that the user agent and custom headers go
                    // with each navigation; returning true tells the WebView not to load the URL
                    // itself.
                    view.getSettings().setUserAgentString(utilityClass.getUserAgent());
                    view.loadUrl(url, headerValue);
                    Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

    }

    /**
     * Called when fullscreen video ends; requests portrait first, then locks the orientation in
     * place.
     */
    private void rotationOFF() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the device sensor rotate the screen while a fullscreen video is showing.
     */
    private void rotationON() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds menu items only when the long-pressed item is an image or an image link, whose URL
     * getExtra returns; any other hit type leaves the menu as the superclass built it.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);


        final WebView.HitTestResult result = webView.getHitTestResult();

        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            // "Save image" queues a DownloadManager request for a valid URL; the "saved" toast
            // appears as soon as the download is queued, not when it finishes. Returning false
            // lets normal menu handling continue.
            menu.add(0, 1, 0, getString(R.string.saveImage)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    String downloadUrl = result.getExtra();

                    if (URLUtil.isValidUrl(downloadUrl)) {
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(downloadUrl));
                        // Lets the media scanner index the downloaded image so it shows up in the
                        // gallery.
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                        Toast.makeText(MoreDetailPage.this, getString(R.string.imageSaved), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MoreDetailPage.this, getString(R.string.invalidImageUrl), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            });

            // The cancel item only logs; the menu closes on its own after any selection.
            menu.add(1, 2, 1, getString(R.string.cancel)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Log.i(" = ", "onMenuItemClick: ");
                    return false;
                }
            });


        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Back first walks the WebView's history; only when no earlier page is left does it log the
     * back_button event and close with the reverse animation.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else {
            try {
                googleAnalyticsMethods.ongoingAnalyticsAddition("user_event", "action", "back_button");
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon reuses onBackPressed, so it also steps through the page history before
        // closing.
        if (id == R.id.ivBackImgTop) {
            onBackPressed();
        } else if (id == R.id.ivHomeIcon) {
            // RESULT_OK tells the launching activity that home, not back, ended this screen.
            isHomeIconPressed = true;
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.btnCloseStickyAd) {
            // Hiding the container removes both the sticky ad and its close button.
            adViewStickyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Flags the error and hides the content. When online it shows the no-content dialog with
     * errorDescription, falling back to the no-content text if that is empty; when offline it
     * shows the internet dialog and also puts the message into tvErrorMessage for later inline
     * display.
     */
    public void showErrorDialog() {
        isLoadingError = true;
        llErrorTextContainer.setVisibility(View.INVISIBLE);
        rlMainView.setVisibility(View.GONE);

        if (utilityClass.checkInternetConnection()) {
            if (errorDescription.length() < 1)
                errorDescription = getString(R.string.noContentAvailable);
            utilityClass.showDialogForNotContent(this, getString(R.string.retry), getString(R.string.cancel), errorDescription, NO_DATA_AVAILABLE);
        } else {
            String message = getString(R.string.errorInternetMessage);
            utilityClass.showDialogWithTwoButton(this, getString(R.string.retry), getString(R.string.cancel), message, INTERNET_ERROR);
            tvErrorMessage.setText(message);
        }
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int dialogType) {

    }

    /**
     * For either dialog type, reloads the saved URL and clears isLoadingError when online with a
     * usable URL; otherwise it calls showErrorDialog again, so the dialog reappears until a load
     * can start.
     */
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int dialogType) {
        dialog.dismiss();
        if (dialogType == INTERNET_ERROR || dialogType == NO_DATA_AVAILABLE) {
            if (utilityClass.checkInternetConnection() && !webViewUrl.equalsIgnoreCase("null") && !webViewUrl.equalsIgnoreCase("")) {

                webView.loadUrl(webViewUrl, headerValue);
                isLoadingError = false;
            } else {
                showErrorDialog();
            }
        }
    }

    /**
     * Shows the inline error area instead of retrying: INTERNET_ERROR shows only the error text,
     * while NO_DATA_AVAILABLE shows the error text and the no-content message.
     */
    @Override
    public void dialogRightButtonPressed(Dialog dialog, int dialogType) {
        dialog.dismiss();
        tvErrorMessage.setVisibility(View.VISIBLE);
        if (dialogType == INTERNET_ERROR) {
            llErrorTextContainer.setVisibility(View.VISIBLE);
            tvNoContentMessage.setVisibility(View.GONE);
            tvErrorMessage.setVisibility(View.VISIBLE);
        } else if (dialogType == NO_DATA_AVAILABLE) {
            llErrorTextContainer.setVisibility(View.VISIBLE);
            tvNoContentMessage.setVisibility(View.VISIBLE);
            tvErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, only the file-chooser request with a pending multi-URI callback is
            // handled here; anything else goes to the superclass.
            if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            // The callback receives a value every time, null included, so the page's file input is
            // not left waiting; it is then cleared.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Pre-Lollipop path: same idea with a single URI, using mCapturedImageURI when the
            // result Intent is null; any exception while reading the result is shown in a toast
            // and delivers null.
            if (requestCode == FILE_CHOOSER_RESULT_CODE && this.mUploadMessage != null) {

                Uri result = null;

                try {
                    if (resultCode != RESULT_OK) {

                        result = null;

                    } else {

                        // retrieve from the private variable if the intent is null
                        result = intent == null ? mCapturedImageURI : intent.getData();
                    }
                } catch (Exception e) {
                    Toast.makeText(MoreDetailPage.this, "activity :" + e,
                            Toast.LENGTH_LONG).show();
                    result = null;
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                return;
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void changeHeaderIconColor(int color) {
        // SRC_ATOP keeps each icon's shape and transparency while replacing its color.
        ivHomeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBackImgTop.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Handles fullscreen HTML video by moving the page's custom view onto the window's decor view
     * and restoring the window state afterward.
     */
    private class MyChrome extends WebChromeClient {
        /**
         * These mCustomView and mCustomViewCallback fields hide the activity fields of the same
         * names; the fullscreen logic below uses only these inner ones.
         */
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // No poster is supplied while no custom view is showing.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getResources(), (int) System.currentTimeMillis());
        }

        @Override
        public void onHideCustomView() {
            // Reverses onShowCustomView: shows the WebView again, detaches the custom view,
            // restores the saved UI flags and orientation, and tells the WebView the view is
            // hidden. rotationOFF then runs last, so the screen always ends locked in portrait
            // whatever orientation was saved.
            MoreDetailPage.this.webView.setVisibility(View.VISIBLE);
            MoreDetailPage.this.frameLayoutVideoView.setVisibility(View.GONE);
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;

            rotationOFF();
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // The visibility swap happens before the duplicate check; if a custom view is already
            // showing, this call hides it and returns without attaching the new view.
            MoreDetailPage.this.webView.setVisibility(View.GONE);
            MoreDetailPage.this.frameLayoutVideoView.setVisibility(View.VISIBLE);
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            rotationON();
            this.mCustomView = paramView;
            // The current UI flags and orientation are saved so that onHideCustomView can restore
            // them.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            // Applies a fixed set of system UI visibility flags to the decor view for the
            // fullscreen video.
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

}
