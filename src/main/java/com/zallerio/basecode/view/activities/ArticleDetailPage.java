package com.zallerio.basecode.view.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.AssestModel;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.RelatedContentModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.FirebaseAnalyticClass;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.customView.ObservableWebView;
import com.zallerio.basecode.view.fragments.ShareDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reading screen for one asset of a list. The asset's web page is shown in a web view, or, for an
 * asset without a URL, its summary. The reader can move to the previous and next asset of the
 * list the caller gave, save the asset to favorites, share it and open its related content.
 * <p>
 * Extras read: "assestModel" (a NewAssetModel, or a BlocksModel whose assets form the list),
 * "assestFeedList" (a list of NewAssetModel, AssestModel or BlocksModel) with "assestGuid" (the
 * uuid to start at), "block_modal" (a BlocksModel, used as the list when no other is given),
 * "setUpModel", "IsFromSplash" (back and home open the home screen), "search_location" ("S" hides
 * the home button) and "key_refresh" (handed back in the result).
 * <p>
 * Results: 557 when the home button is pressed; after a login page redirects back to the app,
 * "from_left_menu" with 557 for a login from the home screen's menu and RESULT_OK for any other;
 * otherwise RESULT_CANCELED, carrying "key_refresh" when given.
 */
public class ArticleDetailPage extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ArticleDetailPage";
    /**
     * Result code that tells the caller Home was pressed rather than Back.
     */
    public static final int RESULT_HOME = 557;
    private static final String USER_DATA_URL = "https://www.news-site.example/tncms/webservice/v1/user/get/?code=";

    protected ArrayList<NewAssetModel> assetList = new ArrayList<>();
    protected int currentPosition = 0;
    protected SetUpModel setUpModel;
    private boolean isFromSplash;
    private boolean clearHistoryOnLoad;
    private boolean isLoginRequestSent;

    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private HashMap<String, String> headerValue;
    private CookieManager cookieManager;

    private ObservableWebView webView;
    private ScrollView svArticleBody;
    private TextView tvArticleTitle, tvArticleBody, tvArticlePosition, tvArticleError;
    private TextView tvArticleBack, tvArticleHome, tvArticleShare;
    private ImageView ivArticleFavorite;
    private ProgressBar pbArticleLoading;
    private LinearLayout llRelatedContent, llRelatedRows, llArticlePaging;
    private Button btnArticlePrevious, btnArticleNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_detail_page);

        utilityClass = new UtilityClass(this);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        cookieManager = CookieManager.getInstance();
        try {
            headerValue = utilityClass.getRequestHeaders();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataBaseHandler = new DataBaseHandler(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        readExtras();
        initViews();
        applyColors();
        setUpWebView();
        leaveHomeScreen();

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        showAsset(currentPosition);
    }

    /**
     * Builds the asset list and the start position from the extras.
     */
    private void readExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        Object setUp = extras != null ? extras.get(Constants.SETUP_MODEL) : null;
        setUpModel = setUp instanceof SetUpModel ? (SetUpModel) setUp : new SetUpModel();
        isFromSplash = intent.getBooleanExtra("IsFromSplash", false);

        assetList = new ArrayList<>();
        if (extras != null) {
            Object feedList = extras.get(Constants.ASSEST_FEED_LIST);
            if (feedList instanceof List) {
                for (Object item : (List<?>) feedList) {
                    addAssets(assetList, item);
                }
            }
            if (assetList.isEmpty()) {
                addAssets(assetList, extras.get(Constants.ASSEST_MODEL));
            }
            if (assetList.isEmpty()) {
                addAssets(assetList, extras.get(Constants.BLOCK_MODAL));
            }
        }

        String guid = intent.getStringExtra(Constants.ASSEST_GUID);
        currentPosition = indexOfGuid(assetList, guid);
        // The home feed passes its old-style asset list with the uuid of an asset of a block. When
        // the uuid is not in that list, the block holding it (in the feed AppController keeps)
        // gives the list instead.
        if (currentPosition < 0 && isValid(guid)) {
            ArrayList<NewAssetModel> blockList = findBlockListOf(guid);
            if (blockList != null) {
                assetList = blockList;
                currentPosition = indexOfGuid(assetList, guid);
            }
        }
        if (currentPosition < 0) {
            currentPosition = 0;
        }
    }

    /**
     * Adds the asset(s) one extra value stands for: an asset, an old-style feed asset, or every
     * asset of a block (its full list for the detail page when it has one).
     */
    private static void addAssets(ArrayList<NewAssetModel> list, Object item) {
        if (item instanceof NewAssetModel) {
            list.add((NewAssetModel) item);
        } else if (item instanceof AssestModel) {
            AssestModel model = (AssestModel) item;
            list.add(new NewAssetModel(model.getAssestTitle(), model.getAssestGuid(), model.getAssestType(), "",
                    model.getAssestSource(), model.getAssestPubDate(), model.getAssestUrl(), model.getAssestKeyword(),
                    model.getAssetFlag(), model.getAssestThumbnail(), model.getAssetThumbOrientation(),
                    model.getAssestResourceUrl(), model.getAssestSummary(), new ArrayList<RelatedContentModel>(), "", ""));
        } else if (item instanceof BlocksModel) {
            BlocksModel block = (BlocksModel) item;
            ArrayList<NewAssetModel> blockAssets = block.getNewAssetListForDetailPage();
            if (blockAssets == null || blockAssets.isEmpty()) {
                blockAssets = block.getNewAssetList();
            }
            if (blockAssets != null) {
                for (NewAssetModel asset : blockAssets) {
                    if (asset != null) {
                        list.add(asset);
                    }
                }
            }
        }
    }

    private static int indexOfGuid(List<NewAssetModel> list, String guid) {
        if (!isValid(guid)) {
            return list.isEmpty() ? -1 : 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (guid.equals(list.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    private static ArrayList<NewAssetModel> findBlockListOf(String guid) {
        try {
            ArrayList<BlocksModel> blocks = AppController.getInstance().getAssestFeedList();
            if (blocks != null) {
                for (BlocksModel block : blocks) {
                    ArrayList<NewAssetModel> blockAssets = new ArrayList<>();
                    addAssets(blockAssets, block);
                    if (indexOfGuid(blockAssets, guid) >= 0) {
                        return blockAssets;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initViews() {
        webView = findViewById(R.id.articleWebView);
        svArticleBody = findViewById(R.id.svArticleBody);
        tvArticleTitle = findViewById(R.id.tvArticleTitle);
        tvArticleBody = findViewById(R.id.tvArticleBody);
        tvArticlePosition = findViewById(R.id.tvArticlePosition);
        tvArticleError = findViewById(R.id.tvArticleError);
        tvArticleBack = findViewById(R.id.tvArticleBack);
        tvArticleHome = findViewById(R.id.tvArticleHome);
        tvArticleShare = findViewById(R.id.tvArticleShare);
        ivArticleFavorite = findViewById(R.id.ivArticleFavorite);
        pbArticleLoading = findViewById(R.id.pbArticleLoading);
        llRelatedContent = findViewById(R.id.llRelatedContent);
        llRelatedRows = findViewById(R.id.llRelatedRows);
        llArticlePaging = findViewById(R.id.llArticlePaging);
        btnArticlePrevious = findViewById(R.id.btnArticlePrevious);
        btnArticleNext = findViewById(R.id.btnArticleNext);

        tvArticleBack.setOnClickListener(this);
        tvArticleHome.setOnClickListener(this);
        tvArticleShare.setOnClickListener(this);
        ivArticleFavorite.setOnClickListener(this);
        btnArticlePrevious.setOnClickListener(this);
        btnArticleNext.setOnClickListener(this);

        // Pages opened from search, saved items and login have nowhere further to go home to.
        if ("S".equalsIgnoreCase(getIntent().getStringExtra(Constants.ARTICLE_DETAILS_LOCATION_SEARCH))) {
            tvArticleHome.setVisibility(View.GONE);
        }
    }

    /**
     * Colours come from the setup model; a missing or malformed colour keeps the app default.
     */
    private void applyColors() {
        try {
            findViewById(R.id.rlArticleHeader).setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
        } catch (Exception e) {
            findViewById(R.id.rlArticleHeader).setBackgroundColor(ContextCompat.getColor(this, R.color.headerBackGroundDefaultColor));
        }
        try {
            findViewById(R.id.llArticleRoot).setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            findViewById(R.id.llArticleRoot).setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }
        int headerText = isLight(true)
                ? ContextCompat.getColor(this, R.color.applicationLightTextColor)
                : ContextCompat.getColor(this, R.color.applicationDarkTextColor);
        tvArticleBack.setTextColor(headerText);
        tvArticleHome.setTextColor(headerText);
        tvArticleShare.setTextColor(headerText);
        tvArticlePosition.setTextColor(headerText);
        int bodyText = isLight(false)
                ? ContextCompat.getColor(this, R.color.applicationLightTextColor)
                : ContextCompat.getColor(this, R.color.applicationDarkTextColor);
        tvArticleTitle.setTextColor(bodyText);
        tvArticleBody.setTextColor(bodyText);
        tvArticleError.setTextColor(bodyText);
        ((TextView) findViewById(R.id.tvRelatedHeader)).setTextColor(bodyText);
    }

    /**
     * Whether the setup asks for light text on the header (or on the page); a missing value means
     * dark text.
     */
    private boolean isLight(boolean header) {
        try {
            return "light".equalsIgnoreCase(header ? setUpModel.getHeaderTextColor() : setUpModel.getBackGroundTextColor());
        } catch (Exception e) {
            return false;
        }
    }

    private void setUpWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A login page hands control back through the app's own scheme with the code.
                if (url.startsWith(getPackageName() + "://login")) {
                    if (url.contains("code=") && !isLoginRequestSent) {
                        isLoginRequestSent = true;
                        fetchSignUpData(url.substring(url.indexOf("code=") + 5));
                    }
                    return true;
                }
                // Links that are not web pages (mail, phone, app schemes) open in the app that
                // handles them.
                if (!URLUtil.isNetworkUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Every other navigation is reloaded with the app's user agent and headers.
                loadPage(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbArticleLoading.setVisibility(View.GONE);
                if (clearHistoryOnLoad) {
                    // Moving to another asset starts a new history, so Back leaves the page
                    // instead of returning to the asset read before.
                    view.clearHistory();
                    clearHistoryOnLoad = false;
                }
                try {
                    String cookies = cookieManager.getCookie(url);
                    if (cookies != null && cookies.contains("tncms-dmp-id") && cookies.contains("tncms-authtoken")
                            && cookies.contains("tncms-screenname")) {
                        SharedPreferenceHelper.setSharedPreferenceString(ArticleDetailPage.this, Constants.PAYWALL_COOKIES, cookies);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                pbArticleLoading.setVisibility(View.GONE);
                tvArticleError.setText(errorCode + " " + description);
                tvArticleError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadPage(String url) {
        try {
            webView.getSettings().setUserAgentString(utilityClass.getUserAgent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setCustomCookies(url);
        if (headerValue != null) {
            webView.loadUrl(url, headerValue);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Shows the asset at position: its title, its web page or summary, the favorite state, the
     * related content and the paging controls.
     */
    protected void showAsset(int position) {
        tvArticleError.setVisibility(View.GONE);
        if (assetList.isEmpty()) {
            tvArticleTitle.setText("");
            webView.setVisibility(View.GONE);
            svArticleBody.setVisibility(View.GONE);
            llRelatedContent.setVisibility(View.GONE);
            llArticlePaging.setVisibility(View.GONE);
            ivArticleFavorite.setVisibility(View.GONE);
            tvArticleShare.setVisibility(View.GONE);
            tvArticleError.setText(R.string.noContentAvailable);
            tvArticleError.setVisibility(View.VISIBLE);
            return;
        }
        currentPosition = position;
        NewAssetModel asset = assetList.get(position);

        tvArticleTitle.setText(isValid(asset.getTitle()) ? asset.getTitle() : "");
        updatePaging();
        updateFavoriteIcon();
        tvArticleShare.setVisibility(isValid(asset.getUrl()) ? View.VISIBLE : View.GONE);
        showRelatedContent(asset.getRelatedContentList());

        if (isValid(asset.getUrl())) {
            svArticleBody.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            pbArticleLoading.setVisibility(View.VISIBLE);
            clearHistoryOnLoad = true;
            loadPage(asset.getUrl());
        } else {
            webView.stopLoading();
            webView.setVisibility(View.GONE);
            pbArticleLoading.setVisibility(View.GONE);
            svArticleBody.setVisibility(View.VISIBLE);
            svArticleBody.scrollTo(0, 0);
            if (isValid(asset.getSummary())) {
                tvArticleBody.setText(Html.fromHtml(asset.getSummary()));
            } else {
                tvArticleBody.setText(R.string.noContentAvailable);
            }
        }

        try {
            googleAnalyticsMethods.googleAnalyticScreenTrack(Constants.LINK_SCREEN + asset.getTitle());
            FirebaseAnalyticClass.clickEngageEvent(assetSource(asset), asset.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePaging() {
        int size = assetList.size();
        if (size > 1) {
            llArticlePaging.setVisibility(View.VISIBLE);
            tvArticlePosition.setText(getString(R.string.articlePosition, currentPosition + 1, size));
        } else {
            llArticlePaging.setVisibility(View.GONE);
            tvArticlePosition.setText("");
        }
        btnArticlePrevious.setEnabled(currentPosition > 0);
        btnArticleNext.setEnabled(currentPosition < size - 1);
    }

    /**
     * Only an asset with a uuid can be saved. fav_add marks a saved asset, fav_remove one not yet
     * saved, as on the feed cards.
     */
    private void updateFavoriteIcon() {
        NewAssetModel asset = assetList.get(currentPosition);
        if (dataBaseHandler == null || !isValid(asset.getUuid())) {
            ivArticleFavorite.setVisibility(View.GONE);
            return;
        }
        ivArticleFavorite.setVisibility(View.VISIBLE);
        if (dataBaseHandler.isFavoriteItemExist(asset.getUuid())) {
            ivArticleFavorite.setImageResource(R.drawable.fav_add);
        } else {
            ivArticleFavorite.setImageResource(R.drawable.fav_remove);
        }
    }

    /**
     * Saved items go to the local favorites table, the store every card uses; for a signed-in
     * reader the favorites page moves them to the server list when it refreshes.
     */
    private void toggleFavorite() {
        NewAssetModel asset = assetList.get(currentPosition);
        if (dataBaseHandler == null || !isValid(asset.getUuid())) {
            return;
        }
        String action;
        if (!dataBaseHandler.isFavoriteItemExist(asset.getUuid())) {
            dataBaseHandler.insertInToFavorite(asset);
            action = getString(R.string.analyticsActionAdd);
        } else {
            dataBaseHandler.deleteDataItem(asset.getUuid());
            action = getString(R.string.analyticsActionRemove);
        }
        updateFavoriteIcon();
        try {
            googleAnalyticsMethods.googleAnalyticsEvents(getString(R.string.analyticsCategoryFavorite), action, asset.getTitle());
            FirebaseAnalyticClass.favShareClick(assetSource(asset), "favorite_card_source");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareAsset() {
        NewAssetModel asset = assetList.get(currentPosition);
        try {
            ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(asset.getTitle(), asset.getUrl(), asset.getType(), assetSource(asset));
            FirebaseAnalyticClass.favShareClick(assetSource(asset), "share_article_source");
            shareDialogFragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per related link; a tap opens it on a new article page.
     */
    private void showRelatedContent(ArrayList<RelatedContentModel> relatedList) {
        llRelatedRows.removeAllViews();
        if (relatedList == null || relatedList.isEmpty()) {
            llRelatedContent.setVisibility(View.GONE);
            return;
        }
        int textColor = tvArticleTitle.getCurrentTextColor();
        for (final RelatedContentModel related : relatedList) {
            if (related == null || !isValid(related.getUrl())) {
                continue;
            }
            TextView row = new TextView(this);
            row.setText(getString(R.string.extended_bullet) + " " + related.getTitle());
            row.setTextColor(textColor);
            row.setPadding(0, 8, 0, 8);
            row.setOnClickListener(v -> openRelated(related));
            llRelatedRows.addView(row);
        }
        llRelatedContent.setVisibility(llRelatedRows.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void openRelated(RelatedContentModel related) {
        NewAssetModel asset = new NewAssetModel();
        asset.setTitle(related.getTitle());
        asset.setUrl(related.getUrl());
        Intent intent = new Intent(this, getClass());
        intent.putExtra(Constants.ASSEST_MODEL, asset);
        intent.putExtra(Constants.SETUP_MODEL, setUpModel);
        startActivityForResult(intent, Constants.ARTICLE_DETAIL_REQUEST);
    }

    private static String assetSource(NewAssetModel asset) {
        return "asset_feed -> assets -> " + asset.getUuid();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvArticleBack) {
            onBackPressed();
        } else if (id == R.id.tvArticleHome) {
            if (isFromSplash) {
                openHomeScreen();
            } else {
                setResult(RESULT_HOME);
                finish();
            }
        } else if (id == R.id.btnArticlePrevious) {
            if (currentPosition > 0) {
                showAsset(currentPosition - 1);
            }
        } else if (id == R.id.btnArticleNext) {
            if (currentPosition < assetList.size() - 1) {
                showAsset(currentPosition + 1);
            }
        } else if (id == R.id.ivArticleFavorite) {
            toggleFavorite();
        } else if (id == R.id.tvArticleShare) {
            shareAsset();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (isFromSplash) {
            openHomeScreen();
            return;
        }
        Intent data = new Intent();
        if (getIntent().hasExtra("key_refresh")) {
            data.putExtra("key_refresh", getIntent().getIntExtra("key_refresh", 0));
        }
        setResult(RESULT_CANCELED, data);
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Opened straight from the splash screen there is no home screen below this one, so it is
     * started here: the phone or tablet form, as the device is.
     */
    private void openHomeScreen() {
        Intent home;
        if (!AppController.isTablet(this)) {
            home = new Intent(this, HomeActivity.class);
        } else {
            home = new Intent(this, com.zallerio.basecode.view.tabactivity.HomeActivity.class);
        }
        home.putExtra(Constants.SETUP_MODEL, setUpModel);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Home pressed on a related article page goes on down to the home screen.
        if (resultCode == RESULT_HOME) {
            setResult(RESULT_HOME);
            finish();
        }
    }

    /**
     * Same user lookup as the login screen: the code from the redirect gives the user's id, name
     * and email, kept under "signup_data". The page then closes with its login result, also when
     * the lookup fails, as the login screen does.
     */
    private void fetchSignUpData(String code) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, USER_DATA_URL + code, null, response -> {
            try {
                SharedPreferences sharedPreferences = getSharedPreferences(Constants.SIGNUP_DATA, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(Constants.SIGNUP_ID, response.getString("id"));
                editor.putString("screen_name", response.getString("screen_name"));
                editor.putString(Constants.EMAIL_ID, response.getString("email"));
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finishAfterLogin();
        }, error -> {
            Log.e(TAG, "user lookup failed: " + error);
            finishAfterLogin();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                String encodeData = Base64.encodeToString("YOUR_API_KEY:YOUR_API_SECRET".getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", "Basic " + encodeData);
                return headers;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    private void finishAfterLogin() {
        Intent data = new Intent();
        data.putExtra(Constants.FROM_MENU, isMenuLogin() ? Constants.CALL_FROM_LEFT_MENU : Constants.CALL_FROM_LIST_LOGIN);
        // The home screen reads a login from its menu under result code 557 (RESULT_HOME).
        setResult(isMenuLogin() ? RESULT_HOME : Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Whether the login was started from the menu of the home screen (phone form here).
     */
    protected boolean isMenuLogin() {
        return HomeActivity.isMenuLogin;
    }

    /**
     * Stops audio playing on the home screen (phone form here), and keeps the return from this page
     * from counting as a return to the foreground.
     */
    protected void leaveHomeScreen() {
        HomeActivity.isAppFromBG = false;
        try {
            if (HomeActivity.homePageFragment != null) {
                HomeActivity.homePageFragment.stopPlayingMp3();
            }
            if (HomeActivity.favoritePageFragment != null) {
                HomeActivity.favoritePageFragment.stopPlayingMp3();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    private static boolean isValid(String value) {
        return value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("null");
    }
}
