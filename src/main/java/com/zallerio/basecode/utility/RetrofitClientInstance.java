package com.zallerio.basecode.utility;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The two Retrofit clients of the app, made once and shared. RetrofitGetData's relative paths
 * resolve against the client's base URL: the weather paths (current/, alerts/, forecast/) against
 * the weather service, every other path (assetlist/, video/, dmp/, editorial/, user/) against the
 * site's web service. Calls made with a full @Url (the DMP behaviour post) go where that URL says.
 */
public class RetrofitClientInstance {

    /**
     * Both base URLs end in "/", which Retrofit requires; a relative path then resolves under
     * them.
     */
    private static final String WEATHER_BASE_URL = "https://www.news-site.example/tncms/webservice/v1/weather/";
    private static final String WEB_SERVICE_BASE_URL = "https://www.publisher.example/tncms/webservice/v1/";

    /**
     * Each client is built on first use and kept for the process. The synchronized getters make
     * sure only one of each is ever built.
     */
    private static Retrofit retrofit;
    private static Retrofit retrofitSetMarker;

    /**
     * Client of the weather service.
     */
    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = build(WEATHER_BASE_URL);
        }
        return retrofit;
    }

    /**
     * Client of the site's web service: saved lists, video markers, DMP, search and logout.
     */
    public static synchronized Retrofit getRetrofitSetMarkerInstance() {
        if (retrofitSetMarker == null) {
            retrofitSetMarker = build(WEB_SERVICE_BASE_URL);
        }
        return retrofitSetMarker;
    }

    /**
     * Replies are read with a lenient Gson, so the Call<String> and Call<Boolean> endpoints take a
     * bare JSON value such as true. Callbacks are posted to the main thread, where the callers
     * touch their views (Retrofit does this by itself only when it detects the Dalvik VM).
     */
    private static Retrofit build(String baseUrl) {
        // Every callback posts through a handler on the same main looper, so callbacks run in the
        // order they were delivered.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }
}
