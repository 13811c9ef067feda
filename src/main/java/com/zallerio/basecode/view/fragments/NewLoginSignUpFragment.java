/*
 * Runs the login or sign-up flow inside a WebView and turns its result into stored profile data.
 * onCreateView builds the start URL from requestType, with a return address made of the package
 * name plus "://login", and loads it with the request headers, or shows a retry dialog when
 * offline. The WebViewClient loads site pages with those headers, saves the session cookies once
 * all three are present, and watches site and return URLs for a "code" query parameter. When a
 * code arrives it fetches the user profile with a Volley request, stores it in the "signup_data"
 * preferences, pops the back stack and tells the SignUpListener. The retry dialog and back button
 * then act on the same WebView and loadingUrl.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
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
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.interfaceCallback.SignUpListener;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.HashMap;
import java.util.Map;

public class NewLoginSignUpFragment extends Fragment implements DialogButtonPressResponse, View.OnClickListener {
    private WebView webView;
    private ProgressBar progressBar;
    private final String TAG = "PayWallFragment";
    private View view;
    private HashMap<String, String> headerValue;
    /**
     * Request code passed to the two-button dialog so dialogLeftButtonPressed can tell the retry
     * dialog apart.
     */
    private final int INTERNET_ERROR = 105;
    private int requestType;


    private CookieManager cookieManager;
    private UtilityClass utilityClass;
    private Activity activity;
    private ImageView ivBackImgPromo;

    private RelativeLayout ll_top;

    public static final int LOGIN_REQUEST = 101;
    public static final int SIGN_UP_REQUEST = 102;
    public static final int SKIP_REQUEST = 103;
    private String loadingUrl;
    private SignUpListener signUpListener;

    public NewLoginSignUpFragment() {
    }

    /**
     * Sets requestType, activity and listener on fields directly rather than through arguments, so
     * they hold only for this instance as created here.
     */
    public static NewLoginSignUpFragment newInstance(int requestType, Activity activity, SignUpListener listener) {

        NewLoginSignUpFragment fragment = new NewLoginSignUpFragment();
        fragment.requestType = requestType;
        fragment.activity = activity;
        fragment.signUpListener = listener;

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_login_sign_up, container, false);

        // Base URL whose source parameter is completed below; a requestType other than login or
        // sign-up leaves it with an empty source.
        loadingUrl = "https://www.news-site.example/tncms/auth/federated/?source=";

        initializeObject();


        if (requestType == SIGN_UP_REQUEST) {
            loadingUrl = loadingUrl + "zallerio-signup&return=" + activity.getApplication().getPackageName() + "://login";
        } else if (requestType == LOGIN_REQUEST) {
            loadingUrl = loadingUrl + "zallerio&return=" + activity.getApplication().getPackageName() + "://login";
        }


        webView.getSettings().setUserAgentString(utilityClass.getUserAgent());
        Log.d(TAG, "onCreateView: " + loadingUrl);
        if (utilityClass.checkInternetConnection()) {
            webView.loadUrl(loadingUrl, headerValue);
        } else {
            showInternetErrorDialog();
        }

        return view;
    }

    //to initialize view objects and the web view
    private void initializeObject() {
        // Created first because the headers, user agent and connectivity checks in onCreateView
        // all depend on it.
        utilityClass = new UtilityClass(activity);
        headerValue = utilityClass.getRequestHeaders();
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progress_circular);
        ll_top = view.findViewById(R.id.ll_top);
        ivBackImgPromo = view.findViewById(R.id.ivBackImgPromo);
        ivBackImgPromo.setVisibility(View.INVISIBLE);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(webViewClient);
        // Cache, history and form data are cleared before any load so a new session starts without
        // earlier pages; cookies are kept and flushed.
        webView.clearCache(true);

        webView.clearHistory();
        webView.clearFormData();

        cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }

        ivBackImgPromo.setOnClickListener(this);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Shared across navigations; codeReceived turns true once a code is seen and then stops the
     * manual reloading in shouldOverrideUrlLoading.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        boolean codeReceived = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // Cookies are saved only when all three named cookies appear in the same cookie string
            // for the finished URL; otherwise nothing is written.
            String cookies = cookieManager.getCookie(url);
            if (cookies != null && cookies.contains("tncms-dmp-id")
                    && cookies.contains("tncms-authtoken") && cookies.contains("tncms-screenname")) {
                SharedPreferenceHelper.setSharedPreferenceString(activity, "payWallCookies", cookies);
                Log.e(TAG, "onPageFinished: cookies saved");
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.getSettings().setUserAgentString(utilityClass.getUserAgent());

            Uri uri = Uri.parse(url);
            boolean siteUrl = isSiteUrl(uri);

            // Before a code arrives the client loads each URL itself, adding headers only for the
            // site's host, and then returns true so the WebView does not load it twice.
            if (!codeReceived) {
                if (siteUrl) {
                    view.loadUrl(url, headerValue);
                } else {
                    view.loadUrl(url);
                }
            }
            Log.d(TAG, "shouldOverride" + url);

            String urlCode = (siteUrl || isReturnUrl(uri)) ? uri.getQueryParameter("code") : null;
            if (urlCode != null) {
                codeReceived = true;
                Log.e("URLCODE", "code received");

                fetchSignUpData(urlCode);
                ll_top.setVisibility(View.GONE);
                activity.setResult(1001);
                return true;
            } else {
                // Without a code this returns true before any code has arrived (already loaded
                // above) and false afterwards, letting the WebView load the URL itself.
                return !codeReceived;
            }
        }

        // Matches only https with the same host ignoring case, so an http link or another
        // subdomain of the site is not treated as the site.
        private boolean isSiteUrl(Uri uri) {
            String siteHost = Uri.parse("https://www.news-site.example/").getHost();
            return "https".equalsIgnoreCase(uri.getScheme()) && siteHost != null
                    && siteHost.equalsIgnoreCase(uri.getHost());
        }

        private boolean isReturnUrl(Uri uri) {
            String scheme = activity.getApplication().getPackageName();
            return scheme.equalsIgnoreCase(uri.getScheme()) && "login".equalsIgnoreCase(uri.getHost());
        }

        private void fetchSignUpData(String urlCode) {
            // An already stored signup id is replaced by the profile of the current login.

            String signUpUrl = "https://www.news-site.example/tncms/webservice/v1/user/get/?code=" + Uri.encode(urlCode);

            // Uses getActivity for the queue, which needs the fragment to still be attached when a
            // code arrives.
            RequestQueue queue = Volley.newRequestQueue(getActivity());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    signUpUrl, null, response -> {
                try {
                    Log.e("JSONRESPONSE", response.toString());
                    SharedPreferences preferences = activity.getSharedPreferences("signup_data", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    // getString throws when a key is missing, which skips commit, the back-stack
                    // pop and the listener call, so a partial profile is never saved.
                    editor.putString("signup_id", response.getString("id"));
                    editor.putString("screen_name", response.getString("screen_name"));
                    editor.putString("emai_id", response.getString("email"));
                    // commit writes synchronously, so the listener below reads the stored profile.
                    editor.commit();

                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStackImmediate();
                    }

                    if (signUpListener != null)
                        signUpListener.OnSignUp();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> Log.e("onErrorResponse", "onErrorResponse: " + error)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    String userName = "YOUR_API_USERNAME";
                    String password = "YOUR_API_PASSWORD";
                    params.put("Authorization", "Basic " +
                            Base64.encodeToString(
                                    (userName + ":" + password)
                                            .getBytes(), Base64.NO_WRAP));
                    return params;
                }
            };

            queue.add(jsonObjectRequest);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!utilityClass.checkInternetConnection()) {
                webView = view;
                loadingUrl = failingUrl;
                showInternetErrorDialog();

            } else {
                webView.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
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
        // Cancel on the internet dialog closes the hosting activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int requestCode) {

    }

    //to show Internet error dialog
    private void showInternetErrorDialog() {
        progressBar.setVisibility(View.GONE);
        // Passes this fragment as the callback, so the button presses return to the dialog methods
        // above with INTERNET_ERROR as requestCode.
        utilityClass.showDialogWithTwoButton(NewLoginSignUpFragment.this, getString(R.string.retry), getString(R.string.cancel),
                getString(R.string.errorInternetMessage), INTERNET_ERROR);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBackImgPromo) {
            // Walks back through the WebView history first and removes the fragment only when
            // there is no page to go back to.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                removefragment();
            }
        }
    }

    private void removefragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Expects this fragment to have been added with the tag "qa_fragment"; remove is handed
        // whatever the lookup returns.
        Fragment fragment = fm.findFragmentByTag("qa_fragment");
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }
}
