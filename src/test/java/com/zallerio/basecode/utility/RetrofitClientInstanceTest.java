/*
 * Runs the app's Retrofit clients from RetrofitClientInstance against NewsSiteServer. The tests
 * cover three things: a saved-asset round trip, playback markers whose bodies are bare JSON
 * values, and the weather service by zip code. Every request goes through enqueue, which queues
 * the call as the app does and idles the main looper until a callback has run. It checks that the
 * answer arrived on the main thread and turns a transport failure into an AssertionError. The test
 * then reads the typed body or status code. NewsSiteServer is started once per class before any
 * request.
 */
package com.zallerio.basecode.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallerio.basecode.model.GetMarkerModel;
import com.zallerio.basecode.model.SavedItemModal;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.weather_card.CurrentWeatherModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.NewsSiteServer;

/**
 * The app's Retrofit clients and RetrofitGetData against the news site's stand-in
 * (stubs/server), over https, with callbacks on the main thread as the app gets them.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientInstanceTest {

    /** A user of the stand-in's data (users.json) and an asset of its catalog (assets.json). */
    private static final String USER_ID = "1002";
    /**
     * VIDEO_ID is used only by the marker test, and ASSET_ID only by the saved-list test.
     */
    private static final String ASSET_ID = "5d8e6a40-7c1e-4e11-a001-000000000a10";
    private static final String VIDEO_ID = "5d8e6a40-7c1e-4e11-a001-000000000v02";

    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    /**
     * Builds a new RetrofitGetData proxy from the marker client for each request. The weather test
     * uses the other client instead.
     */
    private static RetrofitGetData webService() {
        return RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
    }

    /** Enqueues the call as the app does and idles the main looper until its callback has run. */
    private static <T> Response<T> enqueue(Call<T> call) throws Exception {
        // The atomic references act as holders that the anonymous callback can set, since captured
        // locals must be effectively final.
        AtomicReference<Response<T>> response = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> r) {
                // Retrofit on Android posts callbacks to the main looper by default. This checks
                // that the app's clients keep that behavior.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                response.set(r);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                failure.set(t);
            }
        });
        long end = System.currentTimeMillis() + 20000;
        // The wait ends on either outcome, or after 20 s of real time.
        while (response.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only transport-level errors end up here. HTTP error statuses still come through
        // onResponse, and the 404 check in the weather test relies on that.
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        // Reached when neither callback ran before the time ran out.
        assertNotNull("no answer from the stand-in", response.get());
        return response.get();
    }

    /**
     * Searches by id and returns null when the id is absent, which lets the removal check use
     * assertNull.
     */
    private static SavedResult find(SavedItemModal items, String id) {
        for (SavedResult result : items.getResults()) {
            if (result.getId().equals(id)) {
                return result;
            }
        }
        return null;
    }

    @Test
    public void savedAssetIsAddedListedAndRemoved() throws Exception {
        // The same now value is passed as the last argument to every call in the test.
        long now = System.currentTimeMillis();
        // body() is null on a non-2xx reply, so a rejected add fails here with a
        // NullPointerException rather than a false.
        assertTrue(enqueue(webService().addAssets(USER_ID, ASSET_ID, "editorial", "articles", now)).body().getSuccess());

        // After the add, the saved-list index has to name the "articles" category that the asset
        // was filed under.
        assertTrue(enqueue(webService().getSavedList(USER_ID, now)).body().getResults().contains("articles"));
        SavedItemModal saved = enqueue(webService().getSaveList(USER_ID, "articles", now)).body();
        assertTrue(saved.getSuccess());
        assertEquals("Eagles win state title", find(saved, ASSET_ID).getTitle());

        // Removing twice: the first call succeeds, the item then disappears from the list, and the
        // second call reports false because nothing is left to remove.
        assertTrue(enqueue(webService().removeAssets(USER_ID, ASSET_ID, "editorial", "articles", now)).body().getSuccess());
        assertNull(find(enqueue(webService().getSaveList(USER_ID, "articles", now)).body(), ASSET_ID));
        assertFalse(enqueue(webService().removeAssets(USER_ID, ASSET_ID, "editorial", "articles", now)).body().getSuccess());
    }

    @Test
    public void bareJsonAnswersReadAsStringAndBoolean() throws Exception {
        long now = System.currentTimeMillis();
        // setMatker's body is read as the string "true" and clearMarker's as a Boolean. After
        // clearing, getMarker reports "0" seconds.
        assertEquals("true", enqueue(webService().setMatker(USER_ID, VIDEO_ID, "75", now)).body());
        GetMarkerModel marker = enqueue(webService().getMarker(USER_ID, VIDEO_ID, now)).body();
        assertEquals("75", marker.getSeconds());
        assertEquals(Boolean.TRUE, enqueue(webService().clearMarker(USER_ID, VIDEO_ID, now)).body());
        assertEquals("0", enqueue(webService().getMarker(USER_ID, VIDEO_ID, now)).body().getSeconds());
    }

    @Test
    public void weatherClientAnswersByZipCodeAndGivesNoBodyForAnUnknownOne() throws Exception {
        // The weather calls use getRetrofitInstance, not the marker client that the other tests
        // use.
        RetrofitGetData weather = RetrofitClientInstance.getRetrofitInstance().create(RetrofitGetData.class);
        CurrentWeatherModel current = enqueue(weather.getCurrentWeatherData("60601")).body();
        assertEquals("Chicago, IL", current.getCity());
        assertEquals(27, current.getCurrentTemp().intValue());
        // The expected sizes of 12 and 7 match the count arguments passed in the two calls.
        assertEquals(12, enqueue(weather.getHourlyWeather("60601", "hourly", "12")).body().size());
        assertEquals(7, enqueue(weather.get7WeatherData("60601", "7")).body().size());

        // For an unknown zip, the 404 arrives through onResponse with a null body, so enqueue
        // returns normally.
        Response<CurrentWeatherModel> unknown = enqueue(weather.getCurrentWeatherData("99999"));
        assertEquals(404, unknown.code());
        assertNull(unknown.body());
    }
}
