/*
 * Shows the "customize your weather" card in the weather list. getView lets the base class prepare
 * the card, then fills in the title and location header. It hides the progress bar at once, since
 * nothing is loaded, and attaches an adapter with one fixed row. The header's location control and
 * the row's button choose a destination the same way. If utilityClass.checkPackageName accepts the
 * app's package, they open a web detail page through openDetailPage; otherwise they start
 * CurrentWeatherActivity with the zip code and the header colour.
 */
package com.zallerio.basecode.view.fragments.weather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.CurrentWeatherActivity;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;

import java.util.ArrayList;

public class CustomizeYourWeatherView extends WeatherCardBaseClass {
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * Title shown in the header, which openDetailPage also passes to the detail screen as its
     * title.
     */
    private String tittle;


    public CustomizeYourWeatherView(Activity activity, BlocksModel assetModel, WeatherHolder recyclerView, int weatherPosition, SetUpModel setUpModel, WeatherDataModel WeatherCartModel,ArrayList<NotificationTopicModel> notificationTopicList, SettingZipcodeListener zipcodeListener) {
        super(activity, assetModel, recyclerView, weatherPosition, setUpModel, WeatherCartModel,notificationTopicList, zipcodeListener);
    }

    @Override
    public View getView() {
        // initializeObject reads view and the header widgets, so it must run after the base
        // getView.
        super.getView();
        initializeObject();
        // This card makes no request, so the spinner is hidden here rather than in a callback.
        progressBar.setVisibility(View.GONE);
        recyclerView.setAdapter(new MyAdapter());
        return view;
    }

    @Override
    void initializeObject() {
        super.initializeObject();
        googleAnalyticsMethods = new GoogleAnalyticsMethods(activity);
        // If the block has an empty title, both the header and tittle fall back to the fixed
        // "Customize Your Weather" text.
        if (assestModel.getTitle().length() > 0) {
            tvTitle.setText(assestModel.getTitle());
            tittle = assestModel.getTitle();
        } else {
            tvTitle.setText("Customize Your Weather");
            tittle = "Customize Your Weather";
        }
        ImageView ivLocation = view.findViewById(R.id.locationIcon);
        TextView tvLocationText = view.findViewById(R.id.tvCityName);
        tvLocationText.setText(activity.getString(R.string.location));
        ivLocation.setColorFilter(activity.getResources().getColor(R.color.cardTitleColor));
        try {
            // For packages that checkPackageName accepts, the "location" label is hidden and the
            // icon becomes a three-dot button 30dp wide, for example 60px at density 2.0. Any
            // failure is logged and the default header stays.
            if (utilityClass.checkPackageName(activity.getPackageName())) {
                tvLocationText.setVisibility(View.GONE);
                ivLocation.setImageResource(R.drawable.triple_dot);
                ivLocation.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, activity.getResources().getDisplayMetrics());
                ivLocation.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout locationLayout = view.findViewById(R.id.locationLayout);
        // The same package check picks the target on tap: the web detail page, or
        // CurrentWeatherActivity, which gets the zipCode field and the header colour from
        // setUpModel.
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
     * The adapter has exactly one row and no data per position, so all setup is done in the view
     * holder's constructor.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.customize_card_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private MyViewHolder(View view) {
                super(view);
                TextView tvWeather = view.findViewById(R.id.tvCustomizeYourWeather);
                RelativeLayout rlContainer = view.findViewById(R.id.rLContainer_customize);
                ImageView ivCustomize = view.findViewById(R.id.ivCustomizeWeatherBtn);
                // The customize button uses the same click routing as the header, so both controls
                // lead to the same screen.
                ivCustomize.setOnClickListener(v -> {
                    if (utilityClass.checkPackageName(activity.getPackageName())) {
                        openDetailPage();
                    } else {
                        Intent go = new Intent(activity, CurrentWeatherActivity.class);
                        go.putExtra("weather_zipcode", zipCode);
                        go.putExtra("background_color", setUpModel.getHeaderColor());
                        activity.startActivity(go);
                    }
                });

                // Colours come from the block as colour strings. If one cannot be parsed, the
                // exception is logged and the layout's own colour stays.
                try {
                    tvWeather.setTextColor(Color.parseColor(assestModel.getTextColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    rlContainer.setBackgroundColor(Color.parseColor(assestModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Appends "/?weather_zip=" and a refreshed zip code to setUpModel's weather page URL, so zip
     * 54321 gives a URL ending in "/?weather_zip=54321". If getUpdatedZipCode throws, the query
     * value stays empty. It then logs an analytics event, sets the global page type to INFO_PAGE,
     * and starts the phone or tablet ArticleDetailPage for a result under FAVORITE_PAGE_REQUEST.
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
