/*
 * Opens the current-weather screen with the weather_zipcode extra and checks its header, which is
 * filled by an asynchronous reply from NewsSiteServer. It then adds a location through
 * SearchZipcodeActivity and checks the stored-location list and the °F/°C switch. Robolectric does
 * not pass results between activities by itself, so the test captures the started intent, builds
 * the search activity from it, and hands that activity's result back with receiveResult. waitUntil
 * idles the main looper until a condition holds or 20 s pass. A second test checks the toast shown
 * for an unknown zip code.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.NewsSiteServer;

/**
 * The current weather screen as the weather cards open it (extra weather_zipcode), filled from the
 * stand-in's weather service, with another location added through the zip code search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentWeatherActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    /**
     * Builds the activity through setup, so its lifecycle has run to resumed before the test reads
     * any view.
     */
    private static CurrentWeatherActivity open(String zipCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentWeatherActivity.class)
                .putExtra("weather_zipcode", zipCode)
                .putExtra("background_color", "#1F3A5F");
        return Robolectric.buildActivity(CurrentWeatherActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheZipCodesWeatherAndAddsALocationInTheUnitChosen() throws Exception {
        CurrentWeatherActivity weather = open("10001");
        // The header stays empty until the weather reply is posted to the main looper.
        waitUntil(() -> text(weather, R.id.tvTittle).length() > 0);
        assertEquals("New York, NY", text(weather, R.id.tvTittle));
        assertEquals("Partly cloudy", text(weather, R.id.tvCondition));
        assertEquals("41.0°", text(weather, R.id.tvTemperature));

        // add a location: the search screen returns the typed zip code
        weather.findViewById(R.id.btnAddLocation).performClick();
        // The add button starts the search screen for a result with request code 1002.
        ShadowActivity.IntentForResult started = shadowOf(weather).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        // The search activity is built from the exact intent that was started, so it sees the same
        // extras.
        SearchZipcodeActivity search = Robolectric.buildActivity(SearchZipcodeActivity.class, started.intent).setup().get();
        ((EditText) search.findViewById(R.id.etZipCode)).setText("60601");
        // Clicking the search layout finishes the activity with RESULT_OK and the typed zip code
        // under weather_zipcode.
        search.findViewById(R.id.searchLayout).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("60601", result.getStringExtra("weather_zipcode"));

        // Passing started.intent lets the shadow match this result to the pending request.
        shadowOf(weather).receiveResult(started.intent, Activity.RESULT_OK, result);
        // The header switches to the new zip code only after its weather reply arrives.
        waitUntil(() -> text(weather, R.id.tvTittle).equals("Chicago, IL"));
        assertEquals("Chicago, IL", text(weather, R.id.tvTittle));
        assertEquals(weather.getString(R.string.your_location), text(weather, R.id.tvLocation));
        // the list holds the location stored before: New York
        RecyclerView rows = weather.findViewById(R.id.weatherRecyclerView);
        // Idling lets the RecyclerView lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list holds one row, New York, the location stored before the new one; the header now
        // shows Chicago as "your location".
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("New York, NY", text(rows.getChildAt(0), R.id.tvLocation));
        assertEquals("41.0°", text(rows.getChildAt(0), R.id.tvTemperature));

        assertEquals("27.0°", text(weather, R.id.tvTemperature));

        // the screen's °F/°C switch: the header and the rows in whole degrees Celsius
        weather.findViewById(R.id.togleState).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-3°", text(weather, R.id.tvTemperature));
        assertEquals("5°", text(rows.getChildAt(0), R.id.tvTemperature));
    }

    @Test
    public void unknownZipCodeShowsTheNotFoundMessage() throws Exception {
        CurrentWeatherActivity weather = open("99999");
        // Waits for any toast, because the error reply arrives asynchronously.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter a valid pincode.", ShadowToast.getTextOfLatestToast());
        // The weather card stays hidden when the zip code is unknown.
        assertEquals(View.GONE, weather.findViewById(R.id.topCardView).getVisibility());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks inside a given view, so a row's tvLocation is not confused with the header's view of
     * the same id.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper's due tasks (the stand-in's replies among them) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Returns quietly on timeout; the assertions that follow then fail showing the current
        // values.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
