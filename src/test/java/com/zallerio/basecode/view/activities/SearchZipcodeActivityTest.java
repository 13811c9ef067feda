package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zallerio.basecode.R;
import com.zallerio.basecode.utility.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The zip code search screen as the current weather screen opens it (from_page CurrentWeather):
 * it returns the zip code of the device's location, and refuses an empty zip code. The typed zip
 * code's way back is in CurrentWeatherActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SearchZipcodeActivityTest.ShadowFusedLocationProviderClient.class, SearchZipcodeActivityTest.ShadowPostalGeocoder.class},
        instrumentedPackages = "com.google.android.gms.location")
public class SearchZipcodeActivityTest {

    private SearchZipcodeActivity search;
    private LocationManager locationManager;
    private Location herald;

    @Before
    public void openSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchZipcodeActivity.class)
                .putExtra("background_color", "#1F3A5F")
                .putExtra("from_page", "CurrentWeather");
        // Opened as the current weather screen opens it, so a found zip code is returned as a
        // result.
        search = Robolectric.buildActivity(SearchZipcodeActivity.class, intent).setup().get();
        locationManager = (LocationManager) search.getSystemService(Context.LOCATION_SERVICE);
        // the device: location allowed, GPS on, and a geocoder that knows Herald Square
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        herald = new Location(LocationManager.GPS_PROVIDER);
        herald.setLatitude(40.7506);
        herald.setLongitude(-73.9880);
        herald.setTime(System.currentTimeMillis());
        // The @Resetter sets this back to null after each test.
        ShadowPostalGeocoder.postalCode = "10001";
    }

    @Test
    public void returnsTheZipCodeOfTheDevicesLocation() {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, herald);

        // the first tap makes sure GPS is on, the next one reads the location
        search.findViewById(R.id.currentLocationLayout).performClick();
        search.findViewById(R.id.currentLocationLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertReturned("10001");
    }

    @Test
    public void withNoLastLocationTheNextFixGivesTheZipCode() {
        search.findViewById(R.id.currentLocationLayout).performClick();
        search.findViewById(R.id.currentLocationLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no last known location the screen waits for a fix instead of finishing.
        assertFalse(search.isFinishing());

        // The fix reaches the screen through the fused client shadow's listener on the GPS
        // provider.
        shadowOf(locationManager).simulateLocation(herald);
        shadowOf(Looper.getMainLooper()).idle();

        assertReturned("10001");
        // the one fix was enough: no more updates are asked for
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void emptyZipCodeIsRefused() {
        ((EditText) search.findViewById(R.id.etZipCode)).setText("  ");
        // Spaces only, so the zip code counts as empty.
        search.findViewById(R.id.searchLayout).performClick();

        assertEquals("Please enter a valid zip code.", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        // Nothing is saved: the preference still reads as its default.
        assertEquals("", SharedPreferenceHelper.getSharedPreferenceString(search, "zipCode", ""));
    }

    private void assertReturned(String zipCode) {
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(zipCode, shadowOf(search).getResultIntent().getStringExtra("weather_zipcode"));
        // saved as the zip code the weather cards use
        assertEquals(zipCode, SharedPreferenceHelper.getSharedPreferenceString(search, "zipCode", ""));
    }

    /**
     * Play services' fused location client on a device that has them, where the fused provider
     * answers from the device's own location providers. The simulated device has no Play
     * services, so the real client never answers; this one gives the GPS provider's last known
     * location, and passes the provider's next fixes to a requested LocationCallback, on the
     * given looper or the caller's.
     */
    @Implements(FusedLocationProviderClient.class)
    public static class ShadowFusedLocationProviderClient {

        /**
         * Keyed by callback so removeLocationUpdates can find the platform listener that wraps it.
         */
        private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

        @Implementation
        protected Task<Location> getLastLocation() {
            // With no last known location the task still succeeds, with a null result.
            return Tasks.forResult(locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            // Fails at once on a null callback rather than registering a listener that would throw
            // on the first fix.
            if (callback == null) {
                throw new NullPointerException("Listener must not be null");
            }
            // Each platform fix is passed on as a LocationResult holding that one location.
            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            listeners.put(callback, listener);
            // A minimum distance of 0 passes every fix on; the interval is the request's. With no
            // looper given, fixes go to the calling thread's looper.
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, listener,
                    looper != null ? looper : Looper.myLooper());
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            // Removing a callback that was never registered, or was already removed, does nothing.
            LocationListener listener = listeners.remove(callback);
            if (listener != null) {
                locationManager().removeUpdates(listener);
            }
            return Tasks.forResult(null);
        }

        /**
         * Looked up on each call; it is the application's LocationManager, the same one the tests
         * drive through its shadow.
         */
        private static LocationManager locationManager() {
            return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * The device's geocoder: every place it is asked about has the postal code set here (none
     * when null).
     */
    @Implements(Geocoder.class)
    public static class ShadowPostalGeocoder {

        static String postalCode;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> addresses = new ArrayList<>();
            // A null postal code or maxResults of 0 or less gives an empty list.
            if (postalCode != null && maxResults > 0) {
                Address address = new Address(Locale.US);
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                address.setPostalCode(postalCode);
                addresses.add(address);
            }
            return addresses;
        }

        @Resetter
        public static void reset() {
            // Runs between tests, so a test that sets no postal code gets no address.
            postalCode = null;
        }
    }
}
