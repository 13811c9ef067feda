/*
 * Sends a logout request for a user over Retrofit and reports the outcome to a LogOutView.
 */
package com.zallerio.basecode.playerPresenter;

import android.util.Log;

import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutPresenterImpl implements LogoutPresenter {
    private LogOutView logOutView;

    public LogoutPresenterImpl(LogOutView logOutView) {
        this.logOutView = logOutView;
    }

    @Override
    public void logoutData(String userId) {
        try {
            RetrofitGetData getMarker = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);

            // Any HTTP reply, error status included, goes to onSuccessResponse; Retrofit gives
            // body() as null for an error status, so the view may receive null.
            getMarker.getLogOut(userId).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.e("Logout", "= "+response.body());
                    logOutView.onSuccessResponse(response.body());

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Only network or conversion failures reach onFailedResponse.
                    Log.e("ERROR", t.getMessage());
                    logOutView.onFailedResponse(t.getMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions while creating or enqueuing the call are printed, and the view is not
            // told.
            e.printStackTrace();
        }
    }

    public interface LogOutView {
        void onSuccessResponse(String string);

        void onFailedResponse(String message);
    }
}
