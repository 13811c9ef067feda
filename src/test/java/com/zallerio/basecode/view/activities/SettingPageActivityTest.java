/*
 * Opens SettingPageActivity from an inline feed whose weather has config_display "true", which
 * makes the temperature-unit layout visible. Clicking the unit toggle shows "°C" and sets
 * DataBaseHandler.getTempData to true. A newly opened screen reads that stored value and starts
 * checked.
 */
package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.parsar.MainFeedParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingPageActivityTest {

    /**
     * The "true" in config_display is what the visibility check at the start of the test depends
     * on.
     */
    private static final String FEED = "{\"setup\": {\"background_color\": \"#FFFFFF\", \"header_color\": \"#1565C0\"},"
            + "\"weather\": {\"zipcode\": \"10001\", \"current_temp_f\": \"72\", \"current_temp_c\": \"22\","
            + " \"image_uri\": \"&#xf00d;\", \"config_display\": \"true\"}}";

    /**
     * The settings page as the home screen opens it, with the feed's set-up and weather.
     */
    private static SettingPageActivity open() throws Exception {
        // Every call parses afresh, so the reopened screen gets new extras, and any carried-over
        // unit can come only from the database.
        MainFeedParser parser = new MainFeedParser(new JSONObject(FEED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPageActivity.class)
                .putExtra("setUpModel", parser.getSetUpModelData())
                .putExtra("weatherModel", parser.getWeatherModelData())
                .putParcelableArrayListExtra("notificationTopicList", parser.getNotificationTopicList());
        return Robolectric.buildActivity(SettingPageActivity.class, intent).setup().get();
    }

    @Test
    public void celsiusChosenInTheSettingsIsKeptAndReadByTheWeatherCode() throws Exception {
        SettingPageActivity settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.temperatureUnitLayout).getVisibility());
        ToggleButton unit = settings.findViewById(R.id.toggalTempChange);
        // Starts unchecked, meaning Fahrenheit, since nothing has been stored yet in this test.
        assertFalse(unit.isChecked());

        unit.performClick();
        assertEquals("°C", ((TextView) settings.findViewById(R.id.tvTempChange)).getText().toString());
        // Finishing the first screen before reopening shows that the unit outlives that activity
        // instance.
        settings.finish();

        // The weather header and cards read the unit from the database.
        assertTrue(new DataBaseHandler(RuntimeEnvironment.getApplication()).getTempData());
        SettingPageActivity reopened = open();
        // Both the checked state and the "°C" label come from the stored value, because the intent
        // carries nothing about the unit.
        assertTrue(((ToggleButton) reopened.findViewById(R.id.toggalTempChange)).isChecked());
        assertEquals("°C", ((TextView) reopened.findViewById(R.id.tvTempChange)).getText().toString());
    }
}
