package com.zallerio.basecode.utility;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

/**
 * Maps a weather icon code (a condition name from the weather service, such as "sunny",
 * "partly-cloudy" or "Thunderstorms") to the glyph shown in the weather icon font. Codes are
 * matched ignoring case, spaces, hyphens and underscores; an unknown code maps to null.
 */
public class WeatherIconClass {

    private static final String SUN = "\u2600";          // ☀
    private static final String MOON = "\u263E";         // ☾
    private static final String CLOUD = "\u2601";        // ☁
    private static final String RAIN = "\u2614";         // ☔
    private static final String THUNDERSTORM = "\u2608"; // ☈
    private static final String SNOW = "\u2744";         // ❄
    private static final String FLURRIES = "\u2745";     // ❅
    private static final String SLEET = "\u2746";        // ❆
    private static final String FOG = "\u2261";          // ≡
    private static final String WIND = "\u224B";         // ≋

    private static WeatherIconClass weatherIconClass;
    /**
     * Only put, get and containsKey normalize the key; other map methods see the stored lower-case
     * keys as they are.
     */
    private final HashMap<String, String> weatherIconMap = new IconMap();

    private WeatherIconClass() {
        put(SUN, "sunny", "clear", "fair", "hot", "mostly sunny", "mostly clear", "clear day");
        put(MOON, "clear night", "night clear", "nt clear", "nt sunny", "mostly clear night");
        put(CLOUD, "cloudy", "partly cloudy", "partly sunny", "mostly cloudy", "overcast", "clouds",
                "partly cloudy day", "partly cloudy night");
        put(RAIN, "rain", "showers", "drizzle", "light rain", "heavy rain", "chance rain",
                "scattered showers", "chance of rain", "rain showers");
        put(THUNDERSTORM, "thunderstorms", "thunderstorm", "tstorms", "chance tstorms",
                "scattered thunderstorms", "chance of thunderstorms", "thunder", "lightning");
        put(SNOW, "snow", "light snow", "heavy snow", "snow showers", "chance snow", "blizzard");
        put(FLURRIES, "flurries", "chance flurries", "snow flurries");
        put(SLEET, "sleet", "chance sleet", "freezing rain", "freezing drizzle", "ice", "hail",
                "wintry mix", "rain and snow", "rain snow");
        put(FOG, "fog", "foggy", "haze", "hazy", "mist", "smoke", "dust");
        put(WIND, "wind", "windy", "breezy");
    }

    /**
     * The map is built once, on first use; synchronized keeps two threads from each building one.
     */
    public static synchronized WeatherIconClass getWeatherIconInstance(Context context) {
        if (weatherIconClass == null) {
            weatherIconClass = new WeatherIconClass();
        }
        return weatherIconClass;
    }

    /**
     * Icon code to glyph; get(code) returns null for an unknown or null code.
     */
    public HashMap<String, String> getWeatherIconMap() {
        return weatherIconMap;
    }

    /**
     * A code listed under two glyphs ends up with the one put last in the constructor.
     */
    private void put(String glyph, String... codes) {
        for (String code : codes) {
            weatherIconMap.put(code, glyph);
        }
    }

    /**
     * Keys are stored and looked up in one form: lower case letters only, so "Partly Cloudy",
     * "partly-cloudy", "partly_cloudy" and "partlycloudy" are the same key.
     */
    private static class IconMap extends HashMap<String, String> {

        @Override
        public String put(String key, String value) {
            // Keys are normalized on the way in, so two codes that normalize alike share one
            // entry, and the later put wins.
            return super.put(normalize(key), value);
        }

        @Override
        public String get(Object key) {
            // A null key returns null instead of reaching normalize. Any other key is matched by
            // its toString.
            return key == null ? null : super.get(normalize(key.toString()));
        }

        @Override
        public boolean containsKey(Object key) {
            return key != null && super.containsKey(normalize(key.toString()));
        }

        private static String normalize(String key) {
            // Locale.US keeps lower-casing independent of the device language. Anything outside a
            // to z is then dropped, including digits and accents. For example, "Partly-Cloudy
            // Night" becomes "partlycloudynight".
            return key.toLowerCase(Locale.US).replaceAll("[^a-z]", "");
        }
    }
}
