/*
 * Declares the Retrofit calls the app makes for logout, saved asset lists, playback markers,
 * audience keywords, recommendations and weather data. Retrofit turns each method into an HTTP
 * request. Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface, and each @Query argument becomes a URL query parameter. Each method returns a Call
 * that does nothing until the caller executes or enqueues it. Bodies are converted to the model
 * types, String or Boolean by the converters registered on that instance.
 */
package com.zallerio.basecode.utility;

import com.zallerio.basecode.model.CategoryItems;
import com.zallerio.basecode.model.GetAudiencesModel;
import com.zallerio.basecode.model.GetMarkerModel;
import com.zallerio.basecode.model.GetRecentModel;
import com.zallerio.basecode.model.RecommendedModal;
import com.zallerio.basecode.model.RemoveAssets;
import com.zallerio.basecode.model.SavedItemModal;
import com.zallerio.basecode.model.SavedListModal;
import com.zallerio.basecode.model.weather_card.AlertDataModel;
import com.zallerio.basecode.model.weather_card.CurrentWeatherModel;
import com.zallerio.basecode.model.weather_card.HourlyWeatherModel;
import com.zallerio.basecode.model.weather_card.Weather7DayModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitGetData {

    @GET("user/logout/")
    Call<String> getLogOut(@Query("email") String email);

    @POST
    Call<String> setDMP(@Url String url);

    @GET
    Call<CategoryItems> getResumeWatchingVideos(@Url String url, @Query("timestamp") long timestamp);

    @GET("assetlist/get_lists/")
    Call<SavedListModal> getSavedList(@Query("user") String userEmail, @Query("timestamp") long timestamp);

    @GET("assetlist/get_assets/")
    Call<SavedItemModal> getSaveList(@Query("user") String userEmail, @Query("list") String listName, @Query("timestamp") long timestamp);

    /**
     * Adding and removing an asset are both GET requests with identical parameters and the same
     * RemoveAssets response, so only the path decides which change the server makes.
     */
    @GET("assetlist/add_asset/")
    Call<RemoveAssets> addAssets(@Query("user") String userEmail, @Query("asset") String assetID, @Query("app") String app, @Query("list") String listName, @Query("timestamp") long timestamp);

    @GET("assetlist/remove_asset/")
    Call<RemoveAssets> removeAssets(@Query("user") String userEmail, @Query("asset") String assetID, @Query("app") String app, @Query("list") String listName, @Query("timestamp") long timestamp);

    @GET("alerts/")
    Call<List<AlertDataModel>> getAlertWeatherData(@Query("zipcode") String zipcode);

    @GET("current/")
    Call<CurrentWeatherModel> getCurrentWeatherData(@Query("zipcode") String zipcode);

    @GET("forecast/")
    Call<List<HourlyWeatherModel>> getHourlyWeather(@Query("zipcode") String zipcode, @Query("type") String type, @Query("period") String period);

    /**
     * This shares the forecast/ path with getHourlyWeather and differs only in its queries. Its
     * period argument is sent under the name days, so a period of "7" produces days=7.
     */
    @GET("forecast/")
    Call<List<Weather7DayModel>> get7WeatherData(@Query("zipcode") String zipcode, @Query("days") String period);

    @GET("dmp/audiences/")
    Call<GetAudiencesModel> getRecommendedKeyWord(@Query("user_id") String client_id, @Query("app_id") String app_id,
                                                  @Query("mode") String mode, @Query("device_type") String dvc_type,
                                                  @Query("timestamp") long timestamp);

    @GET("editorial/search/")
    Call<RecommendedModal> getRecommendedVideos(@Query("k") String keyword, @Query("exact_keyword") int status);

    @GET("video/get_recent_markers/")
    Call<GetRecentModel> getRecentVideos(@Query("user_id") String userID, @Query("offset") String offset,
                                         @Query("timestamp") long timestamp);

    /**
     * A POST that carries all its data as query parameters and sends no request body.
     */
    @POST("video/set_marker/")
    Call<String> setMatker(@Query("user_id") String userId, @Query("asset_id") String asset_id, @Query("seconds") String seconds,
                           @Query("timestamp") long timestamp);

    @GET("video/get_marker/")
    Call<GetMarkerModel> getMarker(@Query("user_id") String userId, @Query("asset_id") String asset_id,
                                   @Query("timestamp") long timestamp);

    /**
     * Clearing a marker is a GET whose body is converted to a Boolean, while setting one is a POST
     * returning a String.
     */
    @GET("video/clear_marker/")
    Call<Boolean> clearMarker(@Query("user_id") String userId, @Query("asset_id") String asset_id,
                              @Query("timestamp") long timestamp);
}
