/*
 * Sends every analytics hit twice, once to a master tracker and once to a client tracker, both
 * fetched from the application's AppController when an instance is built. The Activity constructor
 * reaches the controller through the activity's application, and the Context constructor reaches
 * it through AppController.getInstance(). Each public method logs its arguments, builds a hit with
 * the Google Analytics HitBuilders and sends it to each tracker that is non-null. Each send has
 * its own try block, so a failure on the master tracker still lets the client hit go out. No
 * method returns a result or rethrows, and errors end as printed stack traces.
 */
package com.zallerio.basecode.utility;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zallerio.basecode.R;

public class GoogleAnalyticsMethods {
    private Context context;
    private AppController appController;
    private Tracker masterTracker;
    /**
     * Either tracker stays null when the constructor's lookup throws before assigning it, so every
     * send method checks both trackers for null before using them.
     */
    private Tracker clientTracker;
    private Activity activity;

    public GoogleAnalyticsMethods(Activity activity) {
        this.activity = activity;
        // The cast sits outside the try block, so the activity's Application must be an
        // AppController or construction itself throws ClassCastException.
        appController = (AppController) activity.getApplication();
        try {
            masterTracker = appController.getMasterTracker();
            clientTracker = appController.getClientTracker();
            // If getMasterTracker returns null, this call throws after the client tracker has
            // already been assigned. The client tracker is then kept but skips advertising-ID
            // collection, and the catch leaves the object usable.
            masterTracker.enableAdvertisingIdCollection(true);
            clientTracker.enableAdvertisingIdCollection(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //---Assign Context from here---
    public GoogleAnalyticsMethods(Context context) {
        // Instances built here leave activity null. sendShareAnalytics resolves its action text
        // through activity, so its hits go out only from instances made with the Activity
        // constructor; here the exception is caught and nothing is sent.
        this.context = context;
        appController = AppController.getInstance();
        try {
            masterTracker = appController.getMasterTracker();
            clientTracker = appController.getClientTracker();
            masterTracker.enableAdvertisingIdCollection(true);
            clientTracker.enableAdvertisingIdCollection(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tracking events for google analytic
     */
    public void googleAnalyticsEvents(String category_, String event_type, String assets_title){
        Log.d("AnalyticTrack Events", "category: "+category_ + " eventType "+ event_type + " assetsTitle "+ assets_title);
        //-------Master Track----------
        try {
            if (masterTracker != null) {
                // Maps the arguments onto the standard event fields: category, action from
                // event_type, and label from the asset title. No value, dimension or metric is
                // attached.
                masterTracker.send(new HitBuilders.EventBuilder().setCategory(category_).setAction(event_type).setLabel(assets_title).build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //------Client Track----------
        try {
            // The client send runs in its own try block, so an exception thrown by the master
            // tracker above does not stop this hit.
            if (clientTracker != null) {

                clientTracker.send(new HitBuilders.EventBuilder().setCategory(category_).setAction(event_type).setLabel(assets_title).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extends the basic event with a custom dimension and a custom metric. The dimension at index
     * customDimension repeats the asset title, and the metric at index customMetric carries the
     * duration rounded to a whole number.
     */
    public void googleAnalyticsAudioVideoEvents(String category_, String event_type,
                                                String assets_title, int customDimension,
                                                int customMetric, float duration_){
        Log.d("AnalyticTrack Video", "category: "+category_ + " eventType "+ event_type + " assetsTitle "+ assets_title +
                " customDimension "+ customDimension +"customMetric " + customMetric +" duration_ " + duration_ );
        //-------Master Track----------
        try {
            // Math.round(float) returns an int rounded half up, so 12.4 becomes 12 and 12.5
            // becomes 13. The rounding is repeated in the client block because each try block has
            // its own local.
            int duration = Math.round(duration_);
            if (masterTracker != null) {
                masterTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category_).setAction(event_type).setLabel(assets_title).setCustomDimension(customDimension,assets_title)
                        .setCustomMetric(customMetric,duration)
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //------Client Track----------
        try {
            int duration = Math.round(duration_);
            Log.e("google ", "category == " + category_ + "  eventType == " + event_type + "  customDimension == " + customDimension+"  customMetric == " + customMetric +" duration ==" +duration);

            if (clientTracker != null) {
                clientTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category_).setAction(event_type).setLabel(assets_title).setCustomDimension(customDimension,assets_title)
                        .setCustomMetric(customMetric,duration)
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same shape as the audio/video event but with no metric: only the custom dimension at index
     * customDimension, holding the asset title, is added to the hit.
     */
    public void googleAnalyticsQuartileEvents(String category_, String event_type,
                                              String assets_title, int customDimension){
        Log.d("AnalyticTrack Quartile", "category: "+category_ + " eventType "+ event_type + " assetsTitle "+ assets_title +
                " customDimension "+ customDimension);
        //-------Master Track----------
        try {

            if (masterTracker != null) {
                masterTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category_).setAction(event_type).setLabel(assets_title).setCustomDimension(customDimension,assets_title)
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //------Client Track----------
        try {
            Log.e("google ", "category == " + category_ + "  eventType == " + event_type + "  customDimension == " + customDimension);

            if (clientTracker != null) {
                clientTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category_).setAction(event_type).setLabel(assets_title).setCustomDimension(customDimension,assets_title)
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle Screen name
     * #set the name of the activity
     */
    public void googleAnalyticScreenTrack(String activity_name) {
        Log.d("AnalyticTrack", "googleAnalyticScreenTrack: " + activity_name);
        //-------Master Track----------
        try {
            if (masterTracker != null) {
                // setScreenName stores the name on the tracker itself, so it also goes with later
                // hits from that tracker until it is changed. The screen view built next adds no
                // fields of its own.
                masterTracker.setScreenName(activity_name);
                masterTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //------Client Track----------
        try {
            if (clientTracker != null) {
                clientTracker.setScreenName(activity_name);
                clientTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle share analytics
     */
    public void sendShareAnalytics(String packagename, String videoTitle) {
        Log.d("AnalyticTrack", "socialNetwork: "+ packagename + " socialTarget " +videoTitle);
        //-------Master Track----------
        try {
            if (masterTracker != null) {
                // Category is the share target's package name, action is the share_small string
                // resource resolved through activity, and label is the video title.
                masterTracker.send(new HitBuilders.EventBuilder().setCategory(packagename).setAction(activity.getString(R.string.share_small)).setLabel(videoTitle).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //------Client Track----------
        try {
            if (clientTracker != null) {
                clientTracker.send(new HitBuilders.EventBuilder().setCategory(packagename).setAction(activity.getString(R.string.share_small)).setLabel(videoTitle).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle webVideo analytics
     */
    public void sendAnalyticsOfWebVideo(String cat, String action, String label, long v) {
        Log.d("webVideoanalytics", "cat => " + cat + ", action =>" + action + ", label => " + label + ", value "+ v );
        //-------Master Track----------
        try {
            if (masterTracker != null) {
                // Unlike the plain events, this passes the caller's long v as the event value, so
                // the value reaches both trackers unchanged.
                masterTracker.send(new HitBuilders.EventBuilder().setCategory(cat).setAction(action).setLabel(label).setValue(v).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //------Client Track----------
        try {
            if (clientTracker != null) {
                clientTracker.send(new HitBuilders.EventBuilder().setCategory(cat).setAction(action).setLabel(label).setValue(v).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle push notification analytics
     */
    public void sendAnalyticsOfPushNotification(String cat, String action, String label) {
        Log.d("Push Analytics", "cat => " + cat + ", action => " + action + ", label => " + label);
        //-------Master Track----------
        try {
            if (masterTracker != null) {
                // The event value is fixed at 1 here, whatever the caller passes, so each push
                // notification hit counts once.
                masterTracker.send(new HitBuilders.EventBuilder().setCategory(cat).setAction(action).setLabel(label).setValue(1).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //------Client Track----------
        try {
            if (clientTracker != null) {
                clientTracker.send(new HitBuilders.EventBuilder().setCategory(cat).setAction(action).setLabel(label).setValue(1).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle ongoing analytics
     */
    public void ongoingAnalyticsAddition(String cat, String action, String label) {
        Log.d("Push Analytics", "cat => " + cat + ", action => " + action + ", label => " + label);
        //-------Master Track----------
        try {
            if (masterTracker != null) {
                // Sends category, action and label with no event value, the same hit as
                // googleAnalyticsEvents but logged under the push tag.
                masterTracker.send(new HitBuilders.EventBuilder().setCategory(cat).setAction(action).setLabel(label).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //------Client Track----------
        try {
            if (clientTracker != null) {
                clientTracker.send(new HitBuilders.EventBuilder().setCategory(cat).setAction(action).setLabel(label).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
