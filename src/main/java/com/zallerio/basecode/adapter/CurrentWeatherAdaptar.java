/*
 * Shows one row per saved CurrentWeatherModel. Each holder caches its row's text views once, and
 * binding fills them from the model at that position. The unit is held in isCelcius, so
 * updateTemperature only takes effect on rows that are bound again. The list is read by reference
 * on every bind and count, so the caller's changes show once the adapter is notified.
 */
package com.zallerio.basecode.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.model.weather_card.CurrentWeatherModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.utility.WeatherIconClass;

import java.util.List;

/**
 * Lists the current weather saved for each looked-up location (city, glyph, conditions and
 * temperature). The temperature follows the unit toggle of the current weather screen, which
 * calls updateTemperature and then notifyDataSetChanged.
 */
public class CurrentWeatherAdaptar extends RecyclerView.Adapter<CurrentWeatherAdaptar.MyViewHolder> {

    private Activity activity;
    private List<CurrentWeatherModel> list;
    private WeatherIconClass weatherIconClass;
    private boolean isCelcius;
    private UtilityClass utilityClass;

    public CurrentWeatherAdaptar(Activity activity, List<CurrentWeatherModel> list, WeatherIconClass weatherIconClass, boolean isCelcius, UtilityClass utilityClass) {
        this.activity = activity;
        // Kept as given, not copied: rows follow whatever the caller later adds to or removes from
        // this list.
        this.list = list;
        this.weatherIconClass = weatherIconClass;
        this.isCelcius = isCelcius;
        this.utilityClass = utilityClass;
    }

    /**
     * Sets the unit the rows show; the caller refreshes the list afterwards.
     */
    public void updateTemperature(boolean isCelcius) {
        this.isCelcius = isCelcius;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.current_weather_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CurrentWeatherModel model = list.get(position);
        holder.tvLocation.setText(model.getCity());
        holder.tvCondition.setText(model.getConditions());
        String icon = weatherIconClass.getWeatherIconMap().get(model.getIconCode());
        // An icon code missing from the map clears the glyph, so a recycled row never keeps the
        // previous row's icon.
        holder.tvIcon.setText(icon != null ? icon : "");
        try {
            // Same rule as the screen's header: stored Fahrenheit as it is, or Celsius rounded to
            // whole degrees.
            if (!isCelcius) {
                holder.tvTemperature.setText(model.getCurrentTemp() + "\u00B0");
            } else {
                // intValue drops the fraction before converting, so a stored 71.9 is converted as
                // 71, then rounded to zero decimals.
                holder.tvTemperature.setText(utilityClass.roundFloatValue(utilityClass
                        .convertToCelcious(Float.valueOf(model.getCurrentTemp().intValue())), 0) + "\u00B0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure blanks the text so a recycled row does not show another location's
            // temperature.
            holder.tvTemperature.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIcon, tvTemperature, tvCondition, tvLocation;

        MyViewHolder(View view) {
            super(view);
            tvIcon = view.findViewById(R.id.tvIcon);
            tvTemperature = view.findViewById(R.id.tvTemperature);
            tvCondition = view.findViewById(R.id.tvCondition);
            tvLocation = view.findViewById(R.id.tvLocation);
            // Without the loaded icon font the glyph is drawn in the default typeface.
            if (AppController.getInstance() != null && AppController.getInstance().weatherIcons != null) {
                tvIcon.setTypeface(AppController.getInstance().weatherIcons);
            }
        }
    }
}
