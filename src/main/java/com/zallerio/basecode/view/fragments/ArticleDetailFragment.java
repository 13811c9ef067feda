package com.zallerio.basecode.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.customView.ObservableWebView;

import java.util.HashMap;

/**
 * A web page (an info section, or the related link of a card) shown inside the home screen's
 * container. A page that asks for the location waits for the location permission: the callback
 * and origin are kept in callbackHolder and originHolder, which the home screen answers once the
 * permission request (430) or the location settings (425) come back.
 */
public class ArticleDetailFragment extends Fragment implements DialogButtonPressResponse {

    /**
     * Request code of the no-connection dialog; the OK handler only dismisses the dialog, whatever
     * code it gets.
     */
    private static final String ARG_URL = "articleUrl";
    private static final String ARG_SECONDARY = "isSecondaryPage";
    private static final int NO_CONTENT = 2;
    public static final int LOCATION_SETTINGS_REQUEST = 425;
    public static final int LOCATION_PERMISSION_REQUEST = 430;

    /**
     * False while the page stands over the home feed (the home screen then slides it in and Back
     * returns to the feed); true only for a page that is itself the main page.
     */
    public static boolean isArticlePage = false;
    /**
     * The pending location prompt of the page. It starts as a callback that does nothing, so a
     * permission result that arrives with no prompt pending is harmless.
     */
    public static GeolocationPermissions.Callback callbackHolder = (origin, allow, retain) -> {
    };
    /**
     * Origin of the pending prompt, always set together with callbackHolder.
     */
    public static String originHolder = "";

    private String url;
    private SetUpModel setUpModel;
    private UtilityClass utilityClass;
    private HashMap<String, String> headerValue;
    private ObservableWebView webView;
    private ProgressBar progressBar;
    private TextView tvError;

    /**
     * Callers pass true for a page opened over the feed (an info section, a related link), which
     * the home screen treats as a secondary page.
     */
    public static ArticleDetailFragment newInstance(String url, boolean isSecondaryPage, SetUpModel setUpModel) {
        return fill(new ArticleDetailFragment(), url, isSecondaryPage, setUpModel);
    }

    /**
     * Generic so that a subclass gets its own type back. Each call overwrites the static
     * isArticlePage, so the fragment created last decides it.
     */
    protected static <T extends ArticleDetailFragment> T fill(T fragment, String url, boolean isSecondaryPage, SetUpModel setUpModel) {
        // Set here, not when the page is shown: the home screen reads it as soon as it swaps the
        // fragment in.
        isArticlePage = !isSecondaryPage;
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_SECONDARY, isSecondaryPage);
        args.putParcelable(Constants.SETUP_MODEL, setUpModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(ARG_URL);
            setUpModel = args.getParcelable(Constants.SETUP_MODEL);
        }
        // After this setUpModel is never null, so onCreateView can call its getters without a
        // check.
        if (setUpModel == null) {
            setUpModel = new SetUpModel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UtilityClass.showSecondaryHeader(getActivity());
        View view = inflater.inflate(R.layout.article_detail_fragment, container, false);
        webView = view.findViewById(R.id.articleFragmentWebView);
        progressBar = view.findViewById(R.id.pbArticleFragmentLoading);
        tvError = view.findViewById(R.id.tvArticleFragmentError);
        utilityClass = new UtilityClass(getActivity());
        try {
            // If this throws, headerValue stays null and loadUrl falls back to loading without
            // extra headers.
            headerValue = utilityClass.getRequestHeaders();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A null or malformed colour string makes parseColor throw, which gives the default
            // background.
            view.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.appBackgroundDefaultColor));
        }
        try {
            // Compared case-insensitively; any other value, null included, gives dark text.
            tvError.setTextColor("light".equalsIgnoreCase(setUpModel.getBackGroundTextColor())
                    ? ContextCompat.getColor(view.getContext(), R.color.applicationLightTextColor)
                    : ContextCompat.getColor(view.getContext(), R.color.applicationDarkTextColor));
        } catch (Exception e) {
            tvError.setTextColor(ContextCompat.getColor(view.getContext(), R.color.applicationDarkTextColor));
        }

        // The settings and clients are in place before the first load, so the first page already
        // runs with JavaScript, geolocation and the overriding client.
        setUpWebView();
        loadPage();
        return view;
    }

    private void setUpWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Mixed content mode exists only from API 21; older versions keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                askLocation(origin, callback);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // Every navigation goes through loadUrl, so it carries the same user agent,
                // cookies and headers as the first page. Returning true cancels the WebView's own
                // load of it.
                loadUrl(newUrl);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
                // Code then description, e.g. errorCode -2 and "host lookup" show "-2 host
                // lookup".
                tvError.setText(errorCode + " " + description);
                tvError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadPage() {
        tvError.setVisibility(View.GONE);
        // A null, blank or literal "null" url shows the no-content message and never reaches the
        // WebView.
        if (url == null || url.trim().length() == 0 || url.equalsIgnoreCase("null")) {
            webView.setVisibility(View.GONE);
            tvError.setText(R.string.noContentAvailable);
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        // Offline: the message is shown both inline and in a dialog, and nothing is loaded.
        if (!utilityClass.checkInternetConnection()) {
            tvError.setText(R.string.errorInternetMessage);
            tvError.setVisibility(View.VISIBLE);
            utilityClass.showDialogWithSingleButton(getString(R.string.errorInternetMessage), NO_CONTENT, this);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        loadUrl(url);
    }

    private void loadUrl(String pageUrl) {
        try {
            // The user agent is set before every load; if reading it throws, the WebView keeps its
            // previous one.
            webView.getSettings().setUserAgentString(utilityClass.getUserAgent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cookies are set before the request so that it carries them.
        webView.setCustomCookies(pageUrl);
        if (headerValue != null) {
            webView.loadUrl(pageUrl, headerValue);
        } else {
            webView.loadUrl(pageUrl);
        }
    }

    /**
     * Granted permission with location on answers at once. Otherwise the prompt is kept and the
     * permission (430) or, with location off, the location settings (425) are asked for; the home
     * screen answers the kept prompt when they come back.
     */
    private void askLocation(String origin, GeolocationPermissions.Callback callback) {
        // Kept before the activity check, so the prompt is still held when the fragment is
        // detached. A later prompt replaces an unanswered earlier one.
        callbackHolder = callback;
        originHolder = origin;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Either fine or coarse location counts as granted.
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Location being off is checked first: the settings open even when permission is granted,
        // and permission is asked only once location is on.
        if (!isLocationOn(activity)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_SETTINGS_REQUEST);
        } else if (!granted) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        } else {
            // Allowed but not retained, so the WebView asks again on the page's next request.
            callback.invoke(origin, true, false);
        }
    }

    private static boolean isLocationOn(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        } catch (Exception e) {
            e.printStackTrace();
            // If the provider state cannot be read, location counts as on, so the permission check
            // decides.
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Stopped before the view goes, so no load keeps running for a view that is gone.
            webView.stopLoading();
        }
        super.onDestroyView();
    }

    /**
     * The no-connection dialog has one button; retrying is left to the reader reopening the page.
     */
    @Override
    public void dialogOKButtonPressed(Dialog dialog, int requestCode) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The dialogs here have one button, so the left and right answers do nothing.
     */
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int requestCode) {
    }
}
