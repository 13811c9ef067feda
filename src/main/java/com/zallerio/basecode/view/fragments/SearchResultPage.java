/*
 * A Fragment that runs one keyword search against an HTTP JSON webservice and shows the hits in a
 * RecyclerView coloured from the SetUpModel. newInstance puts the keyword and the SetUpModel into
 * the arguments Bundle, onCreate reads them back with defaults, and onCreateView builds and
 * colours the views, records the screen in analytics and calls search(). search() checks the
 * keyword, the connection and the URL encoding, shows the progress bar and queues a Volley GET
 * with a Basic Authorization header. Both Volley callbacks check isAdded() before touching views.
 * onDestroyView stops the queue that search() created.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zallerio.basecode.R;
import com.zallerio.basecode.adapter.SearchResultAdapter;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.search.SearchResponseModel;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Search page of the home screen (phone and tablet). It asks the editorial search webservice for
 * the keyword and lists the hits with SearchResultAdapter, whose tap opens the article. An empty
 * keyword, a reply without hits or a failed request shows the empty message.
 */
public class SearchResultPage extends Fragment implements DialogButtonPressResponse {

    private static final String TAG = "SearchResultPage";
    private static final String ARG_KEYWORD = "searchKeyword";
    /**
     * The keyword is appended URL-encoded.
     */
    static final String SEARCH_URL = "https://www.newssite.example/tncms/webservice/v1/editorial/search/?k=";
    /**
     * Request code sent with the no-internet dialog; dialogOKButtonPressed dismisses the dialog
     * whatever the code.
     */
    private static final int NO_INTERNET = 111;

    private String keyword;
    private SetUpModel setUpModel;
    private Activity activity;
    private UtilityClass utilityClass;
    /**
     * Created inside search() and kept only so onDestroyView can stop it; it stays null when
     * search() returns before sending.
     */
    private RequestQueue requestQueue;

    private RecyclerView rvSearchResults;
    private TextView tvSearchEmpty;
    private ProgressBar pbSearch;

    /**
     * Both values go through the arguments Bundle, so onCreate can read them again when the system
     * recreates the fragment.
     */
    public static SearchResultPage newInstance(String keyword, SetUpModel setUpModel) {
        SearchResultPage fragment = new SearchResultPage();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        args.putParcelable(Constants.SETUP_MODEL, setUpModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString(ARG_KEYWORD);
            setUpModel = args.getParcelable(Constants.SETUP_MODEL);
        }
        // A missing keyword becomes "" so the trim() calls in onCreateView and search() cannot
        // fail; search() then shows the empty message.
        if (keyword == null) {
            keyword = "";
        }
        // With a new empty model, colour values that do not parse fall back to the default colours
        // through the catch blocks below.
        if (setUpModel == null) {
            setUpModel = new SetUpModel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        UtilityClass.showSecondaryHeader(activity);
        View view = inflater.inflate(R.layout.search_result_page, container, false);
        rvSearchResults = view.findViewById(R.id.rvSearchResults);
        tvSearchEmpty = view.findViewById(R.id.tvSearchEmpty);
        pbSearch = view.findViewById(R.id.pbSearch);
        TextView tvSearchHeading = view.findViewById(R.id.tvSearchHeading);
        rvSearchResults.setLayoutManager(new LinearLayoutManager(activity));
        tvSearchHeading.setText(getString(R.string.searchResultsFor, keyword.trim()));

        try {
            view.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
        }
        int textColor;
        try {
            // Only "light" selects the light text colour; any other value, null included, selects
            // the dark search colour, because "light".equalsIgnoreCase(null) returns false.
            textColor = "light".equalsIgnoreCase(setUpModel.getBackGroundTextColor())
                    ? ContextCompat.getColor(activity, R.color.applicationLightTextColor)
                    : ContextCompat.getColor(activity, R.color.applicationDarkTextColorSearch);
        } catch (Exception e) {
            textColor = ContextCompat.getColor(activity, R.color.applicationDarkTextColorSearch);
        }
        tvSearchHeading.setTextColor(textColor);
        tvSearchEmpty.setTextColor(textColor);

        // Must exist before search() runs, which uses it for the connectivity check and the
        // dialog.
        utilityClass = new UtilityClass(activity);
        try {
            new GoogleAnalyticsMethods(activity).googleAnalyticScreenTrack(Constants.SEARCH_SCREEN_NEW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every onCreateView, so coming back to this page from the back stack sends the
        // request again.
        search();
        return view;
    }

    private void search() {
        // The checks run in order: blank keyword, then no connection (which also shows a dialog),
        // then encoding failure; each shows the empty message and sends nothing.
        if (keyword.trim().length() == 0) {
            showEmpty();
            return;
        }
        if (!utilityClass.checkInternetConnection()) {
            showEmpty();
            utilityClass.showDialogWithSingleButton(getString(R.string.errorInternetMessage), NO_INTERNET, this);
            return;
        }
        String url;
        try {
            // The trimmed keyword is form-encoded, so " city hall " is sent as k=city+hall.
            url = SEARCH_URL + URLEncoder.encode(keyword.trim(), "UTF-8");
        } catch (Exception e) {
            showEmpty();
            return;
        }
        pbSearch.setVisibility(View.VISIBLE);
        tvSearchEmpty.setVisibility(View.GONE);
        // The request body is null, so this is a plain GET.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // The reply can arrive after the fragment has left its activity; the views and the
            // activity would then no longer be valid.
            if (!isAdded()) {
                return;
            }
            pbSearch.setVisibility(View.GONE);
            SearchResponseModel searchResponse = null;
            try {
                searchResponse = new Gson().fromJson(response.toString(), SearchResponseModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A reply that Gson cannot parse leaves searchResponse null and shows the empty
            // message, as a reply with no items does.
            if (searchResponse == null || searchResponse.getItems().isEmpty()) {
                showEmpty();
            } else {
                tvSearchEmpty.setVisibility(View.GONE);
                rvSearchResults.setVisibility(View.VISIBLE);
                rvSearchResults.setAdapter(new SearchResultAdapter(searchResponse, activity, setUpModel));
            }
        }, error -> {
            // The failure is logged even when the fragment has gone; views change only while it is
            // added.
            Log.e(TAG, "search failed: " + error);
            if (isAdded()) {
                pbSearch.setVisibility(View.GONE);
                showEmpty();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Same Basic credentials as the article lookup of SearchResultAdapter.
                HashMap<String, String> params = new HashMap<>();
                // Key and secret are joined by a colon and Base64-encoded with NO_WRAP, because a
                // Basic Authorization header value must stay on one line.
                String creds = String.format("%s:%s", "YOUR_API_KEY", "YOUR_API_SECRET");
                params.put("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP));
                return params;
            }
        };
        requestQueue = Volley.newRequestQueue(activity);
        requestQueue.add(request);
    }

    private void showEmpty() {
        pbSearch.setVisibility(View.GONE);
        rvSearchResults.setVisibility(View.GONE);
        tvSearchEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Stopping the queue halts dispatch of requests still waiting when the view goes away.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int requestCode) {
        // Closes the no-internet dialog; nothing else happens on OK.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The page shows only a single-button dialog, so the left and right buttons never reach these
     * methods.
     */
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int requestCode) {
    }
}
