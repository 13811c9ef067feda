/*
 * Application subclass that, when the process starts, installs MultiDex and sets up Firebase
 * Analytics, a GoogleAnalyticsMethods helper and Freestar ads. It then loads three typefaces from
 * assets and registers itself as an observer of the whole-process lifecycle. It publishes itself
 * through a static instance set in onCreate, which other code uses to reach the analytics object,
 * a lazily built Volley queue, two Google Analytics trackers, the cast context and a feed list
 * held in memory. Anything reached through getInstance needs onCreate to have run first.
 */
package com.zallerio.basecode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.freestar.android.ads.AdRequest;
import com.freestar.android.ads.FreeStarAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zallerio.basecode.R;
import com.zallerio.basecode.model.BlocksModel;

import java.util.ArrayList;

public class AppController extends MultiDexApplication implements LifecycleObserver {

    /**
     * The fonts are loaded in order inside one try block, so if an earlier file throws, the fields
     * after it stay null.
     */
    public Typeface latoRegular, latoBlack, weatherIcons;
    public static final String TAG = AppController.class.getSimpleName();
    private RequestQueue mRequestQueue;
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static AppController mInstance;

    public FirebaseAnalytics firebaseAnalytics;
    private GoogleAnalyticsMethods googleAnalyticsMethods;

    private Tracker mTrackerMaster, mTrackerClient;
    private static CastContext castContext;
    private ArrayList<BlocksModel> assestFeedList;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any class in them is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Set before any other setup so that code running later in onCreate, or afterwards, can
        // reach this object through getInstance.
        mInstance = this;

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(this);

        AdRequest adRequest = new AdRequest(this);
        FreeStarAds.enableLogging(false);
        FreeStarAds.enableTestAds(false);
        FreeStarAds.init(this, getResources().getString(R.string.free_star_ads_key), adRequest);

        try {
            this.latoRegular = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");
            this.latoBlack = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Black.ttf");
            this.weatherIcons = Typeface.createFromAsset(this.getAssets(), "fonts/weathericons-regular-webfont.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Process-wide ON_START and ON_STOP come when the app as a whole enters or leaves the
        // foreground, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        try {
            // Records the background transition with an empty label, then pushes any locally
            // queued Google Analytics hits; a failure in either step is printed and ignored.
            googleAnalyticsMethods.ongoingAnalyticsAddition(AnalyticKey.USER_EVENT_NAME, AnalyticKey.USER_EVENT_ACTION_BACKGROUND, "");
            GoogleAnalytics.getInstance(AppController.this).dispatchLocalHits();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getAssestFeedList, which returns null until setFeed is called.
     */
    public void setFeed(ArrayList<BlocksModel> assestFeedList) {
        this.assestFeedList = assestFeedList;
    }

    public ArrayList<BlocksModel> getAssestFeedList() {
        return assestFeedList;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use with the application context; this check is not synchronized.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }


    /**
     * Track for this app
     */
    synchronized public Tracker getMasterTracker() {

        // The method is synchronized, so concurrent first calls build only one tracker;
        // advertising-ID collection is switched on once, when it is created.
        if (mTrackerMaster == null) {
            mTrackerMaster = GoogleAnalytics.getInstance(this).newTracker(R.xml.master_tracker);
            mTrackerMaster.enableAdvertisingIdCollection(true);
        }
        return mTrackerMaster;
    }

    /**
     * Track for client
     */
    synchronized public Tracker getClientTracker() {

        if (mTrackerClient == null) {
            mTrackerClient = GoogleAnalytics.getInstance(this).newTracker(R.xml.client_tracker);
            mTrackerClient.enableAdvertisingIdCollection(true);
        }

        return mTrackerClient;
    }

    /**
     * Static and unsynchronized; it passes mInstance, so it should be called only after onCreate
     * has set it.
     */
    static public CastContext getCastContext() {
        if (null == castContext) {
            castContext = CastContext.getSharedInstance(mInstance);
        }
        return castContext;
    }
}
