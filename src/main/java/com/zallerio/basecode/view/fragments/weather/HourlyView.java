/*
 * Shows an hourly forecast card. getView lets the base class prepare the card, sets up the header,
 * then requests hourly data for zipCode asynchronously and returns the card at once. When the
 * response arrives, the card's RecyclerView gets one row per entry, or the card is hidden. The
 * fetched entries are kept in the list field, which MyAdapter reads for both the item count and
 * the binding. The adapter is therefore attached only after a non-empty list has been stored.
 * Header and row taps lead to a web detail page built from the current zip code, or to
 * CurrentWeatherActivity.
 */
package com.zallerio.basecode.view.fragments.weather;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.model.weather_card.HourlyWeatherModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.CurrentWeatherActivity;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HourlyView extends WeatherCardBaseClass {

    /**
     * Entries from the last response that was accepted; null until onResponse stores a body.
     */
    private List<HourlyWeatherModel> list;
    private TextView locationName;
    private LinearLayout locationLayout;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private LinearLayout llContainer;
    /**
     * Header title, also given to the detail page as its title.
     */
    private String tittle;
    private ImageView locationIcon;

    public HourlyView(Activity activity, BlocksModel assetModel, WeatherHolder recyclerView, int weatherPosition, SetUpModel setUpModel, WeatherDataModel WeatherCartModel,ArrayList<NotificationTopicModel> notificationTopicList, SettingZipcodeListener zipcodeListener) {
        super(activity, assetModel, recyclerView, weatherPosition, setUpModel, WeatherCartModel, notificationTopicList, zipcodeListener);
    }

    @Override
    public View getView() {
        super.getView();
        // initializeObject looks up widgets in view, so it has to run after the base getView.
        initializeObject();

        // The request is queued asynchronously with zipCode and the fixed arguments "hourly" and
        // "12". The spinner shows until the callback runs.
        Call<List<HourlyWeatherModel>> call = getRetrofitInstance().getHourlyWeather(zipCode, "hourly", "12");
        call.enqueue(new Callback<List<HourlyWeatherModel>>() {
            @Override
            public void onResponse(Call<List<HourlyWeatherModel>> call, Response<List<HourlyWeatherModel>> response) {
                // If view is null or not VISIBLE when the response arrives, the response is
                // dropped: list is not updated and the spinner is left as it is.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                    list = response.body();
                    // A null body, as Retrofit gives for a non-success status, or an empty list
                    // hides the card instead of showing an empty frame.
                    if (list != null && list.size() > 0) {
                        recyclerView.setAdapter(new MyAdapter());
                        // llContainer is made visible only here, once there are rows to show.
                        llContainer.setVisibility(View.VISIBLE);
                    } else {
                        hideView();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<HourlyWeatherModel>> call, Throwable t) {
                // A network or parsing failure hides both the spinner and the card.
                progressBar.setVisibility(View.GONE);
                hideView();

            }
        });
        return view;
    }

    @Override
    void initializeObject() {
        super.initializeObject();
        llContainer = view.findViewById(R.id.llContainer);
        locationIcon = view.findViewById(R.id.locationIcon);
        locationName = view.findViewById(R.id.tvCityName);
        locationName.setText(activity.getString(R.string.location));
        googleAnalyticsMethods = new GoogleAnalyticsMethods(activity);
        locationIcon.setColorFilter(activity.getResources().getColor(R.color.cardTitleColor));
        try {
            // For these two hard-coded package names, the "location" label is replaced by a
            // three-dot icon 30dp wide. This check compares the names directly, while the click
            // handler uses utilityClass.checkPackageName.
            if (activity.getPackageName().equalsIgnoreCase("com.newssynergy.kqds") || activity.getPackageName().equalsIgnoreCase("com.newssynergy.kvrr")) {
                locationName.setVisibility(View.GONE);
                locationIcon.setImageResource(R.drawable.triple_dot);
                locationIcon.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, activity.getResources().getDisplayMetrics());
                locationIcon.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the block has an empty title, both the header and tittle fall back to the
        // hourly_weather string resource.
        if (assestModel.getTitle().length() > 0) {
            tvTitle.setText(assestModel.getTitle());
            tittle = assestModel.getTitle();
        } else {
            tvTitle.setText(activity.getResources().getString(R.string.hourly_weather));
            tittle = activity.getResources().getString(R.string.hourly_weather);
        }

        locationLayout = view.findViewById(R.id.locationLayout);
        // For packages that checkPackageName accepts, a header tap opens the web detail page.
        // Otherwise it starts CurrentWeatherActivity with the zipCode field and the header colour.
        locationLayout.setOnClickListener(v -> {
            if (utilityClass.checkPackageName(activity.getPackageName())) {
                openDetailPage();
            } else {
                Intent go = new Intent(activity, CurrentWeatherActivity.class);
                go.putExtra("weather_zipcode", zipCode);
                go.putExtra("background_color", setUpModel.getHeaderColor());
                activity.startActivity(go);
            }
        });

    }

    /**
     * Reads list directly. It is created only after onResponse has stored a non-null, non-empty
     * list, which getItemCount and onBindViewHolder rely on.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.hourly_card_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // hourIndex is a string parsed to an int and formatted by getAmPm. If it is not a
            // number, the NumberFormatException skips every remaining text field for this row, but
            // the click listener below is still set.
            HourlyWeatherModel module = list.get(position);
            try {
                String hour = utilityClass.getAmPm(Integer.parseInt(module.getHourIndex()));
                holder.tvTime.setText(hour);
                holder.tvTemp.setText(String.valueOf(module.getTemperature()));
                holder.tvTitle.setText(utilityClass.toTitleCase(module.getIconCode()));
                String rainSymbol = activity.getString(R.string.umbrella_symbol);
                holder.tvRain.setText(rainSymbol);
                // A precipitation chance of 40 shows as " 40%" next to the umbrella symbol. Wind
                // reads as the wind symbol, then speed and direction separated by spaces, such as
                // "10 NW".
                holder.tvRainText.setText(" " + module.getPrecipChance() + "%");
                String wind = activity.getString(R.string.wind_symbol) + " " + module.getWindSpeed() + " " + module.getWindDirection();
                holder.tvWind.setText(wind);
                // weatherIconClass maps the icon code to a glyph. If there is no mapping, tvCloud
                // is left as it was.
                String iconCode = weatherIconClass.getWeatherIconMap().get(module.getIconCode());
                if (iconCode != null) {
                    holder.tvCloud.setText(iconCode);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Each hour row opens the web detail page whatever the package, unlike the header.
            holder.hourlyContainer.setOnClickListener(v -> openDetailPage());

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTime, tvCloud, tvTemp, tvTitle, tvRain, tvWind, tvRainText;
            private RelativeLayout hourlyContainer;


            private MyViewHolder(View view) {
                super(view);
                tvTime = view.findViewById(R.id.tvTime);
                tvCloud = view.findViewById(R.id.tvWeather);
                tvTemp = view.findViewById(R.id.tvTemp);
                tvTitle = view.findViewById(R.id.tvTitle);
                tvRain = view.findViewById(R.id.tvRainy);
                tvRainText = view.findViewById(R.id.tvRainyText);
                tvWind = view.findViewById(R.id.tvWind);
                hourlyContainer = view.findViewById(R.id.rlContainer);

            }
        }
    }

    /**
     * Appends "/?weather_zip=" and a zip code from getUpdatedZipCode to the weather page URL, so
     * zip 54321 ends the URL with "/?weather_zip=54321". If the lookup throws, the value stays
     * empty. It logs an analytics event tagged with the block style and sets the global page type
     * to INFO_PAGE. It then starts the phone or tablet ArticleDetailPage for a result under
     * FAVORITE_PAGE_REQUEST, passing a NewAssetModel with the URL and tittle.
     */
    private void openDetailPage() {
        // This local zipCode shadows the field, so only the detail page uses the refreshed value.
        String zipCode = "";
        try {
            zipCode = utilityClass.getUpdatedZipCode(activity, assestModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (activity != null) {
                String url = setUpModel.getWeatherPageUrl() + "/?weather_zip=" + zipCode;
                Constants.pageType = Constants.INFO_PAGE;
                googleAnalyticsMethods.googleAnalyticsEvents("weather", "weather_card", assestModel.getStyle());
                NewAssetModel newAssetModel = new NewAssetModel();
                newAssetModel.setUrl(url);
                newAssetModel.setTitle(tittle);
                newAssetModel.setType("");
                Intent intent ;
                if (!AppController.isTablet(activity)) {
                    intent = new Intent(activity, ArticleDetailPage.class);
                    intent.putExtra("assestModel", newAssetModel);
                    intent.putExtra("setUpModel", setUpModel);
                    activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
                } else {
                    intent = new Intent(activity, com.zallerio.basecode.view.tabactivity.ArticleDetailPage.class);
                    intent.putExtra("assestModel", newAssetModel);
                    intent.putExtra("setUpModel", setUpModel);
                    activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
