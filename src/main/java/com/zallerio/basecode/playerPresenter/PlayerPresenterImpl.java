/*
 * Presenter for the video player that sends and reads playback data over Retrofit. It records how
 * far a user has watched a video, reads that position back, clears stored markers and sends
 * behaviour events to a behaviour endpoint. The one view object is cast at construction to three
 * callback interfaces. Each request reports to the interface that matches it, and clearing markers
 * reports to none.
 */
package com.zallerio.basecode.playerPresenter;

import android.util.Log;

import com.zallerio.basecode.model.GetMarkerModel;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;
import com.zallerio.basecode.view.activities.PlayerActivityContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerPresenterImpl implements PlayerActivityContract.PlayerActivityPresenter {

    private static final String TAG = "PlayerPresenterImpl";
    private PlayerActivityContract.PlayerSetMarkerResponce playerSetMarkerResponce;
    private PlayerActivityContract.PlayerSetDMP playerSetDMP;
    private PlayerActivityContract.PlayerGetMarker playerGetMarker;

    /**
     * The view must also implement PlayerSetMarkerResponce, PlayerSetDMP and PlayerGetMarker, or
     * these casts throw ClassCastException when the presenter is built.
     */
    public PlayerPresenterImpl(PlayerActivityContract.PlayerActivityView view) {
        this.view = view;
        playerSetMarkerResponce = (PlayerActivityContract.PlayerSetMarkerResponce) view;
        playerSetDMP = (PlayerActivityContract.PlayerSetDMP) view;
        playerGetMarker = (PlayerActivityContract.PlayerGetMarker) view;

    }

    private PlayerActivityContract.PlayerActivityView view;


    @Override
    public void setDurationMarker(String videoId, long seconds, String userId) {
        try {
            RetrofitGetData getMarker = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);

            // The position is sent as text, so 125 seconds becomes "125", together with the
            // current time in milliseconds.
            getMarker.setMatker(userId, videoId, seconds + "", System.currentTimeMillis())
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // A 2xx reply passes its body on; any other status reports the HTTP
                            // message.
                            if (response.isSuccessful()) {
                                playerSetMarkerResponce.onResponseMarker(response.body());
                            } else {
                                playerSetMarkerResponce.onFailureMarker(response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            t.printStackTrace();
                            playerSetMarkerResponce.onFailureMarker(t.getMessage());
                        }
                    });
        } catch (Exception e) {
            playerSetMarkerResponce.onFailureMarker(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void setBehavioural(String deviceId, String behaviourQuery, String userId, String deviceType) {
        try {
            // The full request URL is built here and handed to setDMP, with behaviourQuery
            // inserted as ready-made query text and a fixed device_type value.
            String url = "https://www.publisher.example/tncms/webservice/v1/dmp/behavior/?user_id=" + userId + "&app_id=" + deviceId + "&device_type=GAID&" + behaviourQuery + "&timestamp=" + System.currentTimeMillis();
            // Only spaces are escaped, so a query "title=Top News" becomes "title=Top%20News";
            // other reserved characters pass through unchanged.
            url = url.replace(" ", "%20");
            RetrofitGetData postData = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
            postData.setDMP(url).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        playerSetDMP.onResponOnDMP(response.body());
                    } else {
                        playerSetDMP.onFailureOnDMP(response.message());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    playerSetDMP.onFailureOnDMP(t.getMessage());
                }
            });
        } catch (Exception e) {
            playerSetDMP.onFailureOnDMP(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void setClearMarker(String clearCode, String userId) {
        try {
            RetrofitGetData clearMarker = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
            // The outcome is not reported to the view: a success is logged with empty text and a
            // failure is only printed.
            clearMarker.clearMarker(userId, clearCode, System.currentTimeMillis()).enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    if (response.isSuccessful()) {
                        Log.e("", "");
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMarker(String videoId, String userId) {
        try {
            RetrofitGetData getMarker = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
            getMarker.getMarker(userId, videoId, System.currentTimeMillis()).enqueue(new Callback<GetMarkerModel>() {
                @Override
                public void onResponse(Call<GetMarkerModel> call, Response<GetMarkerModel> response) {
                    if (response.isSuccessful()) {
                        playerGetMarker.onResponseGetMarker(response.body());
                    } else {
                        playerGetMarker.onFailureGetMarker(response.message());
                    }
                }

                @Override
                public void onFailure(Call<GetMarkerModel> call, Throwable t) {
                    // Network failures reach onFailureGetMarker, the same callback a non-2xx
                    // status uses.
                    playerGetMarker.onFailureGetMarker(t.getMessage());
                }
            });
        } catch (Exception e) {
            // Unlike setDurationMarker and setBehavioural, an exception while setting up this call
            // is only printed, and the view gets no callback.
            e.printStackTrace();
        }
    }
}
