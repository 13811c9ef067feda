/*
 * Presenter for a continue-watching screen that loads two lists over Retrofit and reports them to
 * the FragmentView passed in at construction. getResumeWatching asks for the user's recent videos
 * and delivers a non-empty result list through onSuccess. getRecommended first fetches the user's
 * audience segments and turns them into a comma-separated keyword string. Only then does it
 * request recommended videos for those keywords, passing the body to onRecommendedSuccess. HTTP
 * errors, network errors, empty data and exceptions while setting up a call all end in onFailure
 * with a message.
 */
package com.zallerio.basecode.playerPresenter;

import android.util.Log;

import com.zallerio.basecode.model.GetAudiencesModel;
import com.zallerio.basecode.model.GetRecentModel;
import com.zallerio.basecode.model.RecommendedModal;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountinueWatchingPresenterImpl implements ContinueWatchingFragmentContract.FragmentPresenter {

    /**
     * Receives every result and error; the callbacks fire once the enqueued calls complete.
     */
    private ContinueWatchingFragmentContract.FragmentView fragmentView;

    public CountinueWatchingPresenterImpl(ContinueWatchingFragmentContract.FragmentView fragmentView) {
        this.fragmentView = fragmentView;
    }

    @Override
    public void getResumeWatching(String userId) {
        try {
            RetrofitGetData retrofitGetData = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
            // The request sends "0" and the current time in milliseconds along with the user id.
            retrofitGetData.getRecentVideos(userId, "0", System.currentTimeMillis()).enqueue(new Callback<GetRecentModel>() {
                @Override
                public void onResponse(Call<GetRecentModel> call, Response<GetRecentModel> response) {
                    // Success needs a 2xx status, a body and at least one result; an empty list
                    // reports onFailure with the list's text form, and a missing body reports the
                    // HTTP status message.
                    if (response.isSuccessful() && response.body()!= null && response.body().getResults().size() > 0) {
                        fragmentView.onSuccess(response.body().getResults());
                    } else {
                        fragmentView.onFailure(response.body() != null ? response.body().getResults().toString() : response.message());
                    }
                }

                @Override
                public void onFailure(Call<GetRecentModel> call, Throwable t) {
                    t.printStackTrace();
                    fragmentView.onFailure(t.getMessage());
                }
            });
        } catch (Exception e) {
            // Errors thrown while creating the service or enqueuing the call are reported at once,
            // on the calling thread.
            fragmentView.onFailure(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void getRecommended(String userId, String deviceId) {
        try {
            RetrofitGetData retrofitGetData = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
            retrofitGetData.getRecommendedKeyWord(userId, deviceId, "callavia", "GAID", System.currentTimeMillis()).enqueue(new Callback<GetAudiencesModel>() {
                @Override
                public void onResponse(Call<GetAudiencesModel> call, Response<GetAudiencesModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getAudience().size() > 0) {
                            String appKey = "";
                            // Each audience other than "all", in any letter case, adds a comma and
                            // its abbreviation with every "keyword:" removed; for "all",
                            // "keyword:sports" and "keyword:local" this builds ",sports,local".
                            for (int i = 0; i < response.body().getAudience().size(); i++) {
                                if (!response.body().getAudience().get(i).getAbbr().equalsIgnoreCase("all")) {
                                    appKey += "," + response.body().getAudience().get(i).getAbbr().replace("keyword:", "");
                                }
                            }
                            // If every audience was "all", there are no keywords and the second
                            // request is never made.
                            if (appKey.isEmpty()) {
                                fragmentView.onFailure(response.message());
                            } else {
                                // Dropping the leading comma turns ",sports,local" into
                                // "sports,local" before it is sent to the recommended-videos call.
                                appKey = appKey.substring(1);
                                Log.e("APPKEY", appKey);
                                RetrofitGetData retrofitGetData = RetrofitClientInstance.getRetrofitSetMarkerInstance().create(RetrofitGetData.class);
                                retrofitGetData.getRecommendedVideos(appKey, 1).enqueue(new Callback<RecommendedModal>() {
                                    @Override
                                    public void onResponse(Call<RecommendedModal> call, Response<RecommendedModal> response) {
                                        // On a 2xx status the body is handed to the view as it is.
                                        if (response.isSuccessful()) {
                                            fragmentView.onRecommendedSuccess(response.body());
                                        } else {
                                            fragmentView.onFailure(response.message());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RecommendedModal> call, Throwable t) {
                                        t.printStackTrace();
                                        fragmentView.onFailure(t.getMessage());
                                    }
                                });
                            }
                        } else {
                            // A missing body or an empty audience list reports the HTTP status
                            // message.
                            fragmentView.onFailure(response.message());
                        }
                    } else {
                        fragmentView.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<GetAudiencesModel> call, Throwable t) {
                    t.printStackTrace();
                    fragmentView.onFailure(t.getMessage());
                }
            });
        } catch (Exception e) {
            fragmentView.onFailure(e.getMessage());
            e.printStackTrace();
        }
    }
}
