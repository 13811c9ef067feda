/*
 * Checks WeatherCardBaseClass.getTemperatureText against the temperature unit stored through
 * DataBaseHandler, using an empty anonymous subclass so the base class can be built directly. The
 * handler and the card use the same activity's database, so each updateTemp between asserts
 * changes the card's next result.
 */
package com.zallerio.basecode.view.fragments.weather;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherCardBaseClassTest {

    private Activity activity;
    private DataBaseHandler dataBaseHandler;
    private WeatherCardBaseClass card;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dataBaseHandler = new DataBaseHandler(activity);
        BlocksModel block = new BlocksModel();
        block.setStyle("weather_current");
        card = new WeatherCardBaseClass(activity, block, null, R.layout.fragment_weather_current, null, null, null, null) {
        };
    }

    @Test
    public void temperatureIsShownInTheUnitStoredInTheSettings() {
        // Nothing stored yet: Fahrenheit, in whole degrees.
        assertEquals("72°F", card.getTemperatureText(72.4));

        // Stored 1 switches to Celsius: (72.4 − 32) × 5/9 = 22.4, shown as 22, while 0 °F gives
        // −17.8, shown as −18, so the value is rounded, not truncated.
        dataBaseHandler.updateTemp("1");
        assertEquals("22°C", card.getTemperatureText(72.4));
        assertEquals("-18°C", card.getTemperatureText(0.0));

        dataBaseHandler.updateTemp("0");
        // Stored 0 restores Fahrenheit, and 72.5 shows as 73, so halves round up.
        assertEquals("73°F", card.getTemperatureText(72.5));
    }
}
