/*
 * Loads a user's saved items in two stages over Retrofit and hands them to a FavoriteView.
 * getFavoriteData first requests the saved list, then sends one more request per entry in its
 * results. Each reply reaches the view separately through onSuccessResponse, in whatever order the
 * calls finish.
 */
package com.zallerio.basecode.playerPresenter;

import android.util.Log;

import com.zallerio.basecode.model.SavedItemModal;
import com.zallerio.basecode.model.SavedListModal;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouritePresenterImpl implements FavouritePresenter {
    /**
     * Gets one callback per saved item, not one for the whole list.
     */
    private FavoriteView favoriteView;

    public FavouritePresenterImpl(FavoriteView favoriteView) {
        this.favoriteView = favoriteView;
    }

    @Override
    public void getFavoriteData(String userId) {
        try {
            RetrofitGetData getMarker = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);

            getMarker.getSavedList(userId, System.currentTimeMillis()).enqueue(new Callback<SavedListModal>() {
                @Override
                public void onResponse(Call<SavedListModal> call, Response<SavedListModal> response) {
                    // The body is used only when the request succeeded and returned one.
                    if (!response.isSuccessful() || response.body() == null) {
                        Log.e("savedList", "code = " + response.code());
                        return;
                    }
                    Log.e("savedList", "= "+response.body().getSuccess());
                    // A list of n entries starts n concurrent requests; an empty results list
                    // starts none, and the view hears nothing.
                    for(int i=0; i<response.body().getResults().size(); i++) {
                        RetrofitGetData taskServies = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);

                        taskServies.getSaveList(userId, response.body().getResults().get(i), System.currentTimeMillis())
                                .enqueue(new Callback<SavedItemModal>() {
                                    @Override
                                    public void onResponse(Call<SavedItemModal> call, Response<SavedItemModal> response) {
                                        // Any HTTP reply reaches onSuccessResponse; Retrofit gives
                                        // body() as null for an error status.
                                        favoriteView.onSuccessResponse(response.body());
                                    }

                                    @Override
                                    public void onFailure(Call<SavedItemModal> call, Throwable t) {
                                        Log.e("ERROR", t.getMessage());
                                        // A failed item call reaches onFailedResponse, while the
                                        // other items still arrive on their own.
                                        favoriteView.onFailedResponse(t.getMessage());
                                    }
                                });
                    }
                }

                // A failure of the list request is only logged, and the view gets no callback.
                @Override
                public void onFailure(Call<SavedListModal> call, Throwable t) {
                    Log.e("ERROR", t.getMessage());
                }
            });
        } catch (Exception e) {
            // Errors while creating or enqueuing the first call are printed only.
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the screen that shows saved items.
     */
    public interface FavoriteView {
        void onSuccessResponse(SavedItemModal results);

        void onFailedResponse(String message);
    }
}
