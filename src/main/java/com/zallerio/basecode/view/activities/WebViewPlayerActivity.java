/*
 * Shows a web page or video in a WebView, using the URL and setup model passed in the launch
 * intent. It colors the background and header from the setup model, falling back to defaults, and
 * stops any audio playing in the home fragments. MyChrome supports HTML5 fullscreen video by
 * attaching the page's custom view to the window's decor view. Rotation follows the sensor while
 * that view is shown, and the screen returns to portrait when it is hidden or when back is
 * pressed.
 */
package com.zallerio.basecode.view.activities;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zallerio.basecode.R;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.HashMap;

public class WebViewPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    private SetUpModel setUpModel;
    FrameLayout mTargetView, mContentView;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    private HashMap<String, String> headerValue;
    private String webViewUrl;
    private ImageView ivBackImgTop, ivHomeIcon;
    private RelativeLayout rlMainContainer, rlShareContainer;
    private TextView tvShare;
    private ImageView imageViewFavorite, imageViewShare;
    private UtilityClass utilityClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_player);
        imageViewShare = findViewById(R.id.imageViewShare);
        rlMainContainer = findViewById(R.id.rlMainContainer);
        imageViewFavorite = findViewById(R.id.imageViewFavorite);
        ivBackImgTop = findViewById(R.id.ivBackImgTop);
        rlShareContainer = findViewById(R.id.rlShareContainer);
        ivHomeIcon = findViewById(R.id.ivHomeIcon);
        tvShare = findViewById(R.id.tvShare);
        ivHomeIcon.setOnClickListener(this);
        ivBackImgTop.setOnClickListener(this);
        rlShareContainer.setOnClickListener(this);
        imageViewFavorite.setOnClickListener(this);
        RelativeLayout ivHeader = findViewById(R.id.ll_top);

        webViewUrl = getIntent().getStringExtra("assetsUrl");
        setUpModel = getIntent().getParcelableExtra("setUpModel");
        utilityClass = new UtilityClass(this);
        headerValue = utilityClass.getRequestHeaders();

        // Color.parseColor accepts values such as "#FF0000"; an unparsable string or a null setup
        // model throws, and the default color is used instead.
        try {
            rlMainContainer.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        }catch (Exception e){
            e.printStackTrace();
            rlMainContainer.setBackgroundColor(ContextCompat.getColor(this,R.color.appBackgroundDefaultColor));
        }
        try {
            ivHeader.setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
        }catch (Exception e){
            e.printStackTrace();
            ivHeader.setBackgroundColor(ContextCompat.getColor(this,R.color.headerBackGroundDefaultColor));
        }

        // The static fragment references in HomeActivity are checked for null, and any mp3 they
        // play is stopped so it does not overlap the page's media.
        if (HomeActivity.homePageFragment!=null){
            HomeActivity.homePageFragment.stopPlayingMp3();
        }
        if (HomeActivity.favoritePageFragment!=null){
            HomeActivity.favoritePageFragment.stopPlayingMp3();
        }

        WebView browser = findViewById(R.id.webview);
        // The custom chrome client is needed for fullscreen video; the plain WebViewClient keeps
        // link navigation inside this WebView instead of opening a browser.
        browser.setWebChromeClient(new MyChrome());
        browser.getSettings().setJavaScriptEnabled(true);

        browser.setWebViewClient(new WebViewClient());
        browser.getSettings().setAllowFileAccess(false);
        browser.getSettings().setAppCacheEnabled(true);
        // The mixed-content setting only exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            browser.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setDefaultTextEncodingName("utf-8");
        browser.getSettings().setBuiltInZoomControls(true);
        browser.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        browser.getSettings().setUserAgentString(utilityClass.getUserAgent());
        browser.loadUrl(webViewUrl);

        mContentView = findViewById(R.id.main_content);
        mTargetView = findViewById(R.id.targetview);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Keeps its own custom view, callback and saved window state, so fullscreen state lives only
     * in this client.
     */
    private class MyChrome extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {
        }

        public Bitmap getDefaultVideoPoster() {
            // A poster is decoded only while a custom view is attached; otherwise null is
            // returned.
            if (this.mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(WebViewPlayerActivity.this.getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Reverses onShowCustomView: removes the view, restores the saved UI flags and
         * orientation, tells WebView the view is hidden, then locks portrait through rotationOFF,
         * which runs last and so overrides the restored orientation.
         */
        public void onHideCustomView() {
            ((FrameLayout) WebViewPlayerActivity.this.getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            WebViewPlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            WebViewPlayerActivity.this.setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
            rotationOFF();
        }

        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while a view is attached hides the current one and ignores the
            // new one.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            rotationON();
            this.mCustomView = paramView;
            // The current UI flags and orientation are saved before they change, so
            // onHideCustomView can restore them.
            this.mOriginalSystemUiVisibility = WebViewPlayerActivity.this.getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = WebViewPlayerActivity.this.getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) WebViewPlayerActivity.this.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            WebViewPlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    private void rotationOFF() {
        try {
            // Forces portrait first, then SCREEN_ORIENTATION_LOCKED holds the current orientation,
            // which is then portrait.
            WebViewPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WebViewPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rotationON() {
        try {
            // Lets the sensor rotate the screen while fullscreen video is shown.
            WebViewPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with back also returns the screen to portrait.
        rotationOFF();
    }
}
