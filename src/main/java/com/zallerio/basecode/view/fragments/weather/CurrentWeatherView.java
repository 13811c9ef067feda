/*
 * Builds the current-weather card. getView sets up the shared card views, then asks the weather
 * service for the card's zip code without blocking and returns the card at once. When the reply
 * arrives, it is used only if the card is still present and visible. A reply with a temperature is
 * stored in currentWeatherModel and shown through a one-tile adapter. Any other reply, or a failed
 * call, hides the card. Tapping the tile opens the full current-weather screen.
 */
package com.zallerio.basecode.view.fragments.weather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.model.weather_card.CurrentWeatherModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.view.activities.CurrentWeatherActivity;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Weather card that loads the current conditions for the card's zip code and shows them in one
 * tile, with the temperature in the unit chosen in the settings. The card hides itself when there
 * is no data.
 */
public class CurrentWeatherView extends WeatherCardBaseClass {

    /**
     * Written in onResponse just before MyAdapter is attached, and read by onBindViewHolder. The
     * adapter is attached only when this model and its temperature are non-null, so binding never
     * sees them null.
     */
    private CurrentWeatherModel currentWeatherModel;

    public CurrentWeatherView(Activity activity, BlocksModel assetModel, WeatherHolder recyclerView, int layoutId, SetUpModel setUpModel, WeatherDataModel weatherDataModel, ArrayList<NotificationTopicModel> notificationTopicList, SettingZipcodeListener zipcodeListener) {
        super(activity, assetModel, recyclerView, layoutId, setUpModel, weatherDataModel, notificationTopicList, zipcodeListener);
    }

    @Override
    public View getView() {
        super.getView();
        initializeObject();

        // Asynchronous: the card is returned with its progress bar showing until the reply comes.
        Call<CurrentWeatherModel> call = getRetrofitInstance().getCurrentWeatherData(zipCode);
        call.enqueue(new Callback<CurrentWeatherModel>() {
            @Override
            public void onResponse(Call<CurrentWeatherModel> call, Response<CurrentWeatherModel> response) {
                // A reply that comes after the card was removed or hidden, for example by
                // hideView, is dropped.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    // The progress bar is cleared only on this path; a failed call just hides the
                    // card.
                    progressBar.setVisibility(View.GONE);
                    currentWeatherModel = response.body();
                    // A null body (an error reply) hides the card like a failed call.
                    if (currentWeatherModel != null && currentWeatherModel.getCurrentTemp() != null) {
                        // Each reply attaches a new adapter, which binds the model that was just
                        // stored.
                        recyclerView.setAdapter(new MyAdapter());
                    } else {
                        hideView();
                    }
                }
            }

            @Override
            public void onFailure(Call<CurrentWeatherModel> call, Throwable t) {
                // A network or parsing failure hides the card the same way an empty reply does.
                hideView();
            }
        });
        return view;
    }

    @Override
    void initializeObject() {
        super.initializeObject();
        showTitle(R.string.current_weather);
    }

    /**
     * Opens the native current weather screen for this card's zip code.
     */
    private void openCurrentWeather() {
        Intent go = new Intent(activity, CurrentWeatherActivity.class);
        // The screen receives the card's zip code and the app header colour under these two keys.
        go.putExtra("weather_zipcode", zipCode);
        go.putExtra("background_color", setUpModel.getHeaderColor());
        activity.startActivity(go);
    }

    /**
     * Single tile with the current conditions.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, because RecyclerView
            // adds the row itself.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.current_weather_card_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tvTemperature.setText(getTemperatureText(currentWeatherModel.getCurrentTemp()));
            holder.tvLocation.setText(currentWeatherModel.getCity());
            holder.tvCondition.setText(currentWeatherModel.getConditions());
            // An unknown icon code leaves the glyph empty.
            String icon = weatherIconClass.getWeatherIconMap().get(currentWeatherModel.getIconCode());
            // A code missing from the icon map gives null, so an empty string is set instead of
            // "null".
            holder.tvIcon.setText(icon != null ? icon : "");
        }

        @Override
        public int getItemCount() {
            // The card always shows exactly one tile, for position 0.
            return 1;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvIcon, tvTemperature, tvCondition, tvLocation;

            private MyViewHolder(View itemView) {
                super(itemView);
                // The container is the part that is coloured and clickable, so the whole tile
                // opens the full screen.
                RelativeLayout rlContainer = itemView.findViewById(R.id.rlContainer);
                tvIcon = itemView.findViewById(R.id.tvIcon);
                tvTemperature = itemView.findViewById(R.id.tvTemperature);
                tvCondition = itemView.findViewById(R.id.tvCondition);
                tvLocation = itemView.findViewById(R.id.tvLocation);
                // The glyphs need the weather icon font; without it the layout font is kept.
                if (AppController.getInstance() != null && AppController.getInstance().weatherIcons != null) {
                    tvIcon.setTypeface(AppController.getInstance().weatherIcons);
                }
                // A missing or malformed colour keeps the layout colours.
                try {
                    // The colour is parsed once before any setter runs, so a bad value leaves all
                    // four texts unchanged and none is half-updated.
                    int textColor = Color.parseColor(assestModel.getTextColor());
                    tvIcon.setTextColor(textColor);
                    tvTemperature.setTextColor(textColor);
                    tvCondition.setTextColor(textColor);
                    tvLocation.setTextColor(textColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is kept in its own try, so a bad text colour does not stop the background
                // colour, and a bad background does not stop the text colour.
                try {
                    rlContainer.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // zipCode is read when the tile is tapped, not when the holder is built.
                rlContainer.setOnClickListener(v -> openCurrentWeather());
            }
        }
    }
}
