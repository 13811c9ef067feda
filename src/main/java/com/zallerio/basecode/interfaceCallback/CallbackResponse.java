package com.zallerio.basecode.interfaceCallback;

/**
 * Answer of a network request made through RequestVolley: the response body (or the error text),
 * whether it failed, the tag the request was made with, and whether it was a refresh.
 */
public interface CallbackResponse {
    /**
     * tag lets one callback tell apart several requests sent through it.
     */
    void onNetworkResponse(String response, boolean isError, String tag, boolean isRefresh);
}
