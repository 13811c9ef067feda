package com.zallerio.basecode.model.weather_card;

import com.google.gson.annotations.SerializedName;

/**
 * Current conditions for a zip code, from the weather current service. The temperature is in
 * Fahrenheit. The app stamps the zip code it asked for and the time it fetched the data on the
 * model before storing it (the database keeps the model as Gson JSON).
 */
public class CurrentWeatherModel {

    @SerializedName("zip_code")
    private String zipCode;

    @SerializedName("city")
    private String city;

    @SerializedName("conditions")
    private String conditions;

    /**
     * Boxed, so a reply without "current_temp" leaves it null rather than 0; unboxing it then
     * throws.
     */
    @SerializedName("current_temp")
    private Double currentTemp;

    @SerializedName("icon_code")
    private String iconCode;

    /**
     * Serialized under "current_time", so the fetch time stamped by setCurrentTime survives the
     * Gson round trip through the database.
     */
    @SerializedName("current_time")
    private String currentTime;

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Overwrites whatever zip the reply carried.
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getConditions() {
        return conditions;
    }

    public Double getCurrentTemp() {
        return currentTemp;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
