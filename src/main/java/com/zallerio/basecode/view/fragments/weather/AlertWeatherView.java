package com.zallerio.basecode.view.fragments.weather;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zallerio.basecode.R;
import com.zallerio.basecode.adapter.SliderAdapter;
import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.interfaceCallback.WeatherClickListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.model.weather_card.AlertDataModel;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Weather card that loads the weather alerts for the card's zip code and pages through them with
 * SliderAdapter, one alert per page with dots below. Tapping an alert goes to the hosting
 * activity when it listens for weather clicks (HomeActivity shows the bulletin). The card hides
 * itself when there is no alert.
 */
public class AlertWeatherView extends WeatherCardBaseClass {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    public AlertWeatherView(Activity activity, BlocksModel assetModel, WeatherHolder recyclerView, int layoutId, SetUpModel setUpModel, WeatherDataModel weatherDataModel, ArrayList<NotificationTopicModel> notificationTopicList, SettingZipcodeListener zipcodeListener) {
        super(activity, assetModel, recyclerView, layoutId, setUpModel, weatherDataModel, notificationTopicList, zipcodeListener);
    }

    @Override
    public View getView() {
        // The base view must exist before initializeObject looks up the pager and tabs.
        super.getView();
        initializeObject();

        Call<List<AlertDataModel>> call = getRetrofitInstance().getAlertWeatherData(zipCode);
        call.enqueue(new Callback<List<AlertDataModel>>() {
            @Override
            public void onResponse(Call<List<AlertDataModel>> call, Response<List<AlertDataModel>> response) {
                // A late reply for a card that is gone or hidden is ignored, because hideView sets
                // the card to GONE.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                    List<AlertDataModel> list = response.body();
                    if (list != null && list.size() > 0) {
                        // Activities that do not listen for weather clicks get a null listener,
                        // and the alerts are then shown without a tap action.
                        WeatherClickListener clickListener = activity instanceof WeatherClickListener ? (WeatherClickListener) activity : null;
                        viewPager.setAdapter(new SliderAdapter(activity, list, utilityClass, assestModel, clickListener));
                        // Each page becomes one dot. Auto refresh keeps the dots in step if the
                        // adapter's pages change.
                        tabLayout.setupWithViewPager(viewPager, true);
                    } else {
                        hideView();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AlertDataModel>> call, Throwable t) {
                // A failed request hides the whole card. The progress bar is hidden as well.
                hideView();
            }
        });
        return view;
    }

    @Override
    void initializeObject() {
        super.initializeObject();
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
        showTitle(R.string.weatherAlert);
        // The pager takes the block's background colour, as the alert slider of the home screen
        // does; a missing or malformed colour keeps the layout's.
        try {
            viewPager.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
