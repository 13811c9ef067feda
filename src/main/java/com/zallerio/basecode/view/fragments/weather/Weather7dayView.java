package com.zallerio.basecode.view.fragments.weather;

import android.app.Activity;
import android.view.View;

import com.zallerio.basecode.R;
import com.zallerio.basecode.adapter.Weather7DatAdapter;
import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.model.weather_card.Weather7DayModel;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Weather card that loads the seven-day forecast for the card's zip code and lists it through
 * Weather7DatAdapter (a header row and one row per day). The card hides itself when fewer than
 * seven days come back.
 */
public class Weather7dayView extends WeatherCardBaseClass {

    /**
     * Weather7DatAdapter always shows seven day rows.
     */
    private static final int DAYS = 7;

    public Weather7dayView(Activity activity, BlocksModel assetModel, WeatherHolder recyclerView, int layoutId, SetUpModel setUpModel, WeatherDataModel weatherDataModel, ArrayList<NotificationTopicModel> notificationTopicList, SettingZipcodeListener zipcodeListener) {
        super(activity, assetModel, recyclerView, layoutId, setUpModel, weatherDataModel, notificationTopicList, zipcodeListener);
    }

    @Override
    public View getView() {
        super.getView();
        // The card view must exist before its views are looked up.
        initializeObject();

        // The day count goes to the endpoint as the text "7".
        Call<List<Weather7DayModel>> call = getRetrofitInstance().get7WeatherData(zipCode, String.valueOf(DAYS));
        call.enqueue(new Callback<List<Weather7DayModel>>() {
            @Override
            public void onResponse(Call<List<Weather7DayModel>> call, Response<List<Weather7DayModel>> response) {
                // A late reply for a card that is gone or hidden is ignored.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                    List<Weather7DayModel> list = response.body();
                    // The adapter reads seven days whatever the list holds, so a shorter list
                    // hides the card instead.
                    if (list != null && list.size() >= DAYS) {
                        recyclerView.setAdapter(new Weather7DatAdapter(activity, list, assestModel, setUpModel));
                    } else {
                        hideView();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Weather7DayModel>> call, Throwable t) {
                hideView();
            }
        });
        return view;
    }

    @Override
    void initializeObject() {
        super.initializeObject();
        showTitle(R.string.weather_7day);
    }
}
