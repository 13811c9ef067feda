package com.zallerio.basecode.utility;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.zallerio.basecode.interfaceCallback.CallbackResponse;

import java.nio.charset.StandardCharsets;

/**
 * Fetches a URL as text through the app's Volley queue and hands the answer to the caller's
 * CallbackResponse on the main thread, with the tag and refresh flag the request was made with.
 */
public class RequestVolley {

    private final CallbackResponse callbackResponse;

    /**
     * The callers pass their UtilityClass along; fetching needs nothing from it.
     */
    public RequestVolley(CallbackResponse callbackResponse, UtilityClass utilityClass) {
        this.callbackResponse = callbackResponse;
    }

    /**
     * GETs url. The body arrives as onNetworkResponse(body, false, tag, isRefresh); a failure as
     * onNetworkResponse(errorText, true, tag, isRefresh), where errorText is the server's error
     * body when there is one, else the Volley error. A refresh is never answered from Volley's
     * cache. The tag also names the request in the queue, so it can be cancelled by tag.
     */
    public void getDataFromServer(final String url, final String tag, final boolean isRefresh) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> callbackResponse.onNetworkResponse(response, false, tag, isRefresh),
                error -> {
                    NetworkResponse networkResponse = error.networkResponse;
                    // An empty error body counts as none, so a plain failure such as a timeout
                    // still carries Volley's own error text. The body is decoded as UTF-8 whatever
                    // charset the server declared.
                    String errorText = networkResponse != null && networkResponse.data != null && networkResponse.data.length > 0
                            ? new String(networkResponse.data, StandardCharsets.UTF_8)
                            : error.toString();
                    callbackResponse.onNetworkResponse(errorText, true, tag, isRefresh);
                });
        // With caching off, a refresh neither reads the cache nor stores its reply. A later normal
        // request can therefore still be answered from an older cached entry.
        stringRequest.setShouldCache(!isRefresh);
        AppController.getInstance().addToRequestQueue(stringRequest, tag);
    }
}
