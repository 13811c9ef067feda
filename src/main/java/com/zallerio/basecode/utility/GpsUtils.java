package com.zallerio.basecode.utility;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;

/**
 * Checks whether GPS is on and asks the user to turn it on through the Play services location
 * settings dialog. The dialog's answer arrives in the activity's onActivityResult with
 * GPS_REQUEST (1001).
 */
public class GpsUtils {

    /**
     * Must differ from the activity's other request codes, because onActivityResult tells the
     * dialog's answer apart by this code alone.
     */
    public static final int GPS_REQUEST = 1001;

    private final Activity activity;
    private final SettingsClient settingsClient;
    private final LocationSettingsRequest locationSettingsRequest;
    private final LocationManager locationManager;

    public GpsUtils(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(activity);
        // This request only describes what the settings check should allow; no location updates
        // are ever requested here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are in milliseconds: 10 s normally and 2 s at the fastest.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(2 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Marks location as needed to go on, which changes the dialog's wording and buttons.
        builder.setAlwaysShow(true);
        locationSettingsRequest = builder.build();
    }

    /**
     * Answers at once whether the GPS provider is enabled.
     */
    public void isGpsOn(OnGpsListener onGpsListener) {
        if (onGpsListener != null) {
            onGpsListener.gpsStatus(isGpsProviderEnabled());
        }
    }

    /**
     * Answers true at once when GPS is already on. Otherwise the location settings are checked:
     * true when they are satisfied, the turn-on dialog when the user can change them (its answer
     * goes to onActivityResult), and false when they cannot be changed.
     */
    public void turnGPSOn(OnGpsListener onGpsListener) {
        // When the provider is already on, the listener is answered at once on the caller's
        // thread, with no settings round trip.
        if (isGpsProviderEnabled()) {
            if (onGpsListener != null) {
                onGpsListener.gpsStatus(true);
            }
            return;
        }
        // The listeners are bound to the activity, so they are removed when it stops, and a late
        // result does not reach onGpsListener.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(activity, locationSettingsResponse -> {
                    if (onGpsListener != null) {
                        onGpsListener.gpsStatus(true);
                    }
                })
                .addOnFailureListener(activity, e -> {
                    // A failure that is not an ApiException is treated as settings that cannot be
                    // changed.
                    int statusCode = e instanceof ApiException ? ((ApiException) e).getStatusCode()
                            : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
                    if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                            && e instanceof ResolvableApiException) {
                        // On this branch the listener is not called unless launching the dialog
                        // fails. The user's choice arrives only through onActivityResult.
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(activity, GPS_REQUEST);
                        } catch (IntentSender.SendIntentException sie) {
                            Log.i("GpsUtils", "PendingIntent unable to execute request.");
                            if (onGpsListener != null) {
                                onGpsListener.gpsStatus(false);
                            }
                        }
                    } else {
                        Log.e("GpsUtils", "Location settings are inadequate, and cannot be fixed here.");
                        if (onGpsListener != null) {
                            onGpsListener.gpsStatus(false);
                        }
                    }
                });
    }

    /**
     * getSystemService may give no manager; GPS then counts as off.
     */
    private boolean isGpsProviderEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public interface OnGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
