package com.zallerio.basecode.model.weather_card;

import com.google.gson.annotations.SerializedName;

/**
 * One hour of the hourly forecast (forecast service with type=hourly). hourIndex is the hour of
 * the day, 0 to 23, as text; the temperature is in Fahrenheit, the wind speed in mph and the
 * chance of rain in percent.
 */
public class HourlyWeatherModel {

    /**
     * Text, not a number, so it must be parsed before any arithmetic such as getAmPm.
     */
    @SerializedName("hour_index")
    private String hourIndex;

    /**
     * These numbers are boxed, so each is null when its key is missing, and unboxing it then
     * throws.
     */
    @SerializedName("temperature")
    private Integer temperature;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("precip_chance")
    private Integer precipChance;

    @SerializedName("wind_speed")
    private Integer windSpeed;

    @SerializedName("wind_direction")
    private String windDirection;

    public String getHourIndex() {
        return hourIndex;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public String getIconCode() {
        return iconCode;
    }

    public Integer getPrecipChance() {
        return precipChance;
    }

    public Integer getWindSpeed() {
        return windSpeed;
    }

    public String getWindDirection() {
        return windDirection;
    }
}
