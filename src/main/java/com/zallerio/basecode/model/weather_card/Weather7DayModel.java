/*
 * Holds one day of the daily forecast as Gson fills it from the forecast service; nothing in the
 * class sets a field, so values come only from the reply and are read through the getters.
 */
package com.zallerio.basecode.model.weather_card;

import com.google.gson.annotations.SerializedName;

/**
 * One day of the daily forecast (forecast service with days=N). Temperatures are in Fahrenheit,
 * the wind speed in mph, the chance of rain and the humidity in percent; sunrise and sunset are
 * display text such as "7:05 AM".
 */
public class Weather7DayModel {

    @SerializedName("day_name")
    private String dayName;

    /**
     * The numeric fields are primitive int, so a key that is missing or null in the reply leaves
     * 0, which cannot be told apart from a real zero reading.
     */
    @SerializedName("low_temp")
    private int lowTemp;

    @SerializedName("high_temp")
    private int highTemp;

    @SerializedName("precip_chance")
    private int precipChance;

    @SerializedName("sunrise")
    private String sunrise;

    @SerializedName("sunset")
    private String sunset;

    @SerializedName("humidity")
    private int humidity;

    @SerializedName("wind_direction")
    private String windDirection;

    @SerializedName("wind_speed")
    private int windSpeed;

    @SerializedName("uv_index")
    private int uvIndex;

    @SerializedName("uv_description")
    private String uvDescription;

    @SerializedName("description")
    private String description;

    @SerializedName("icon_code")
    private String iconCode;

    public String getDayName() {
        return dayName;
    }

    /**
     * The int fits UtilityClass.getLeftPadding, which clamps it to the 0 to 120 scale: a low of -5
     * gives a 0dp margin.
     */
    public int getLowTemp() {
        return lowTemp;
    }

    public int getHighTemp() {
        return highTemp;
    }

    public int getPrecipChance() {
        return precipChance;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public String getUvDescription() {
        return uvDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getIconCode() {
        return iconCode;
    }
}
