package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.PromoLoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginSignUpFragment extends Fragment implements DialogButtonPressResponse, View.OnClickListener {
    private final String TAG = "PayWallFragment";
    /**
     * Request code given to the two-button dialog, so its callbacks can tell the offline prompt
     * apart.
     */
    private final int INTERNET_ERROR = 105;
    private View view;
    private WebView webView;
    private int requestType;
    private PromoLoginActivity activity;
    private CookieManager cookieManager;
    private ProgressBar progressBar;
    public static final int LOGIN_REQUEST = 101;
    public static final int SIGN_UP_REQUEST = 102;
    private UtilityClass utilityClass;
    private HashMap<String, String> headerValue;
    private ImageView ivBackImgPromo;
    /**
     * URL loaded first and by Retry; onReceivedError replaces it with the URL that failed.
     */
    private String loadingUrl;

    public static LoginSignUpFragment newInstance(int requestType) {
        LoginSignUpFragment fragment = new LoginSignUpFragment();
        fragment.requestType = requestType;
        Bundle args = new Bundle();
        args.putInt("requestType", requestType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login_sign_up, container, false);
        loadingUrl = "https://www.news-site.example/tncms/auth/federated/?source=";
        if (getArguments() != null)
            requestType = getArguments().getInt("requestType", requestType);
        if (getActivity() != null)
            activity = (PromoLoginActivity) getActivity();
        initializeObject();
        if (requestType == SIGN_UP_REQUEST) {
            loadingUrl = loadingUrl + "zallerio-signup&return=" + activity.getApplication().getPackageName() + "://login";
        } else if (requestType == LOGIN_REQUEST) {
            loadingUrl = loadingUrl + "zallerio&return=" + activity.getApplication().getPackageName() + "://login";
        }
        webView.getSettings().setUserAgentString(utilityClass.getUserAgent());
        Log.d(TAG, "onCreateView: " + loadingUrl);
        // When offline, no page is loaded until Retry succeeds in dialogLeftButtonPressed.
        if (utilityClass.checkInternetConnection()) {
            webView.loadUrl(loadingUrl, headerValue);
        } else {
            showInternetErrorDialog();
        }
        return view;
    }

    private void initializeObject() {
        // activity is set before this call, and UtilityClass is built from it.
        utilityClass = new UtilityClass(activity);
        headerValue = utilityClass.getRequestHeaders();
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progress_circular);
        ivBackImgPromo = view.findViewById(R.id.ivBackImgPromo);
        ivBackImgPromo.setVisibility(View.INVISIBLE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        // Clearing history at start means canGoBack in onClick is false until the user moves
        // within this flow, so the first Back press leaves the fragment.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();

        cookieManager = CookieManager.getInstance();
        // flush writes the in-memory cookies to storage; it is only available from API 21, so
        // older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.flush();

        ivBackImgPromo.setOnClickListener(this);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
        // Retries only for the offline prompt and shows the dialog again while there is still no
        // connection.
        if (requestCode == INTERNET_ERROR) {
            if (utilityClass.checkInternetConnection()) {
                webView.getSettings().setUserAgentString(utilityClass.getUserAgent());
                webView.loadUrl(loadingUrl, headerValue);
            } else {
                showInternetErrorDialog();
            }
        }
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int requestCode) {
        // Finishes the host activity for any request code.
        activity.finish();
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int requestCode) {

    }

    private void showInternetErrorDialog() {
        progressBar.setVisibility(View.GONE);
        utilityClass.showDialogWithTwoButton(this, getString(R.string.retry),
                getString(R.string.cancel), getString(R.string.errorInternetMessage),
                INTERNET_ERROR);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBackImgPromo) {
            // Back moves through WebView history first and only then asks the host to pop this
            // fragment.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                activity.popUpFragment();
            }

        }
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // The cookie string is saved only when the three cookie names are all present.
            String cookies = cookieManager.getCookie(url);
            if (cookies != null) {
                if (cookies.contains("tncms-dmp-id") && cookies.contains("tncms-authtoken") && cookies.contains("tncms-screenname")) {
                    SharedPreferenceHelper.setSharedPreferenceString(activity, "payWallCookies", cookies);
                    Log.e(TAG, "onPageFinished: paywall cookies saved");
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverride" + url);
            if (url.startsWith(activity.getApplication().getPackageName() + "://login") && url.contains("code=")) {
                String mCode = getCode(url);
                fetchSignUpData(mCode);
                return true;
            }
            // Every other URL is loaded with the same user agent and headers as the first page,
            // which a plain load would not send.
            view.getSettings().setUserAgentString(utilityClass.getUserAgent());
            view.loadUrl(url, headerValue);
            // Returning true keeps the WebView from loading the URL a second time.
            return true;
        }

        private String getCode(String url) {
            // Everything after the first "code=" is returned, so "code=abc&state=x" yields
            // "abc&state=x".
            return url.substring(url.indexOf("code=") + 5);
        }

        private void fetchSignUpData(String code) {
            String url = "https://www.news-site.example/tncms/webservice/v1/user/get/?code=" + code;
            // A new Volley queue is built on each call and tied to the current activity.
            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.GET, url, null, response -> {
                        try {
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
                            final SharedPreferences.Editor editor = sharedPreferences.edit();
                            // A missing id, screen_name or email makes getString throw. The
                            // exception is only logged, and the activity stays open without a
                            // result.
                            editor.putString("signup_id", response.getString("id"));
                            editor.putString("screen_name", response.getString("screen_name"));
                            editor.putString("emai_id", response.getString("email"));
                            editor.commit();

                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }, error -> {
                        // A failed user lookup also finishes with RESULT_OK, so the splash screen
                        // goes on to the home page signed out instead of closing the app.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }) {

                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // Basic auth header made by Base64-encoding the fixed key:secret string, with
                    // NO_WRAP so no line break ends up in the header value.
                    String encodeData = Base64.encodeToString("YOUR_API_KEY:YOUR_API_SECRET".getBytes(), Base64.NO_WRAP);
                    headers.put("Authorization", "Basic " + encodeData);
                    return headers;
                }
            };
            requestQueue.add(jsonObjectRequest);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Offline, the failing URL becomes loadingUrl so Retry reloads that page. Online, the
            // WebView is hidden and no dialog is shown.
            if (!utilityClass.checkInternetConnection()) {
                webView = view;
                loadingUrl = failingUrl;
                showInternetErrorDialog();
            } else {
                webView.setVisibility(View.GONE);
            }
        }
    };

}
