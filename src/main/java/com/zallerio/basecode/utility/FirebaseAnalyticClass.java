/*
 * Static helpers that build a Bundle from AnalyticKey constants and pass it, with an event name,
 * to sentFirebaseEvent, which logs it and forwards it to the application's FirebaseAnalytics
 * object. userEvent and favShareClick send user_event, shareEvent sends share and clickEngageEvent
 * sends media_event. setScreenView sets the current screen instead of logging an event.
 */
package com.zallerio.basecode.utility;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalyticClass {

    private static final String TAG = "FirebaseAnalyticsss";

    /***
     * Create Firebase event
     *
     * @param event_name-Name of Event
     * @param parameter-Parameter of Event
     */
    private static void sentFirebaseEvent(String event_name, Bundle parameter) {
        // Logs before the null check, so an event is printed even when it is not sent.
        Log.i(TAG, "event_name => " + event_name + "  &&&  parameter => " + parameter.toString());
        // Drops the event without any notice when the application object or its analytics field is
        // not set yet.
        if (AppController.getInstance() != null && AppController.getInstance().firebaseAnalytics != null) {
            AppController.getInstance().firebaseAnalytics.logEvent(event_name, parameter);
        }
    }

    public static void userEvent(String assetGuid, String label, boolean isNativeVideo) {
        String action;

        if (isNativeVideo) {
            //action = 'native_video_' + label
            action = AnalyticKey.NATIVE_VIDEO + label;
        } else {
            action = AnalyticKey.WEB_VIDEO + label;
        }

        Bundle parameter = new Bundle();
        // For example, a native video with label "Play" gives "native_video_Play", which is stored
        // as "native_video_play".
        parameter.putString(AnalyticKey.ACTION, action.toLowerCase());
        parameter.putString(AnalyticKey.ASSET_GUID, assetGuid);
        sentFirebaseEvent(AnalyticKey.USER_EVENT, parameter);
    }

    public static void shareEvent(String contentType, String itemId) {
        Bundle parameter = new Bundle();
        parameter.putString(AnalyticKey.CONTENT_TYPE, contentType);
        parameter.putString(AnalyticKey.ITEM_ID, itemId);

        sentFirebaseEvent(AnalyticKey.SHARE, parameter);
    }

    public static void favShareClick(String assetGuid, String category) {

        Bundle parameter = new Bundle();
        parameter.putString(AnalyticKey.ASSET_GUID, assetGuid);
        // The category value is stored under the action key.
        parameter.putString(AnalyticKey.ACTION, category);
        sentFirebaseEvent(AnalyticKey.USER_EVENT, parameter);
    }

    public static void clickEngageEvent(String assetGuid, String title) {

        Bundle parameter = new Bundle();
        // Guid and title are joined by one space into a single asset_guid value; a null title
        // becomes the text "null".
        parameter.putString(AnalyticKey.ASSET_GUID, assetGuid + " " + title);
        sentFirebaseEvent(AnalyticKey.MEDIA_EVENT, parameter);
    }

    public static void setScreenView(Activity activity, String screenName) {
        // Reads the instance directly, with no null check, so it relies on onCreate having run.
        AppController.getInstance().firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }
}
