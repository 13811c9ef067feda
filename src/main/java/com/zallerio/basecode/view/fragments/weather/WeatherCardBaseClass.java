package com.zallerio.basecode.view.fragments.weather;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.utility.WeatherIconClass;
import com.zallerio.basecode.view.adapterViewHolder.WeatherHolder;

import java.util.ArrayList;

/**
 * Plain view builder shared by the weather cards of the home feed, not an Android Fragment. It
 * inflates the card layout given by the caller, finds the views every card has (title, progress bar
 * and list) and works out the zip code the card shows. Subclasses fetch their data and fill the
 * list.
 */
public abstract class WeatherCardBaseClass {

    protected Activity activity;
    protected BlocksModel assestModel;
    protected WeatherHolder weatherHolder;
    protected SetUpModel setUpModel;
    protected WeatherDataModel weatherDataModel;
    protected ArrayList<NotificationTopicModel> notificationTopicList;
    protected SettingZipcodeListener zipcodeListener;
    protected UtilityClass utilityClass;
    protected WeatherIconClass weatherIconClass;
    protected DataBaseHandler dataBaseHandler;
    protected String zipCode;

    /**
     * Null until the first getView. Callbacks and hideView check for null.
     */
    protected View view;
    protected TextView tvTitle;
    protected ProgressBar progressBar;
    protected RecyclerView recyclerView;

    private final int layoutId;
    private final LayoutInflater layoutInflater;

    /**
     * @param layoutId the card layout to inflate, e.g. R.layout.fragment_hourly
     */
    public WeatherCardBaseClass(Activity activity, BlocksModel assestModel, WeatherHolder weatherHolder, int layoutId,
                                SetUpModel setUpModel, WeatherDataModel weatherDataModel,
                                ArrayList<NotificationTopicModel> notificationTopicList, SettingZipcodeListener zipcodeListener) {
        this.activity = activity;
        this.assestModel = assestModel;
        this.weatherHolder = weatherHolder;
        this.layoutId = layoutId;
        this.setUpModel = setUpModel;
        this.weatherDataModel = weatherDataModel;
        this.notificationTopicList = notificationTopicList;
        this.zipcodeListener = zipcodeListener;
        // The inflater and the helpers below all come from the activity passed in, so one must be
        // given.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        utilityClass = new UtilityClass(activity);
        weatherIconClass = WeatherIconClass.getWeatherIconInstance(activity);
        dataBaseHandler = new DataBaseHandler(activity);
        // A zip code saved from the settings or search page wins over the block's own zip code.
        zipCode = utilityClass.getUpdatedZipCode(activity, assestModel);
    }

    /**
     * Inflates the card once; later calls return the same view, so the caller may ask for it more
     * than once. Subclasses call this first and then initializeObject.
     */
    public View getView() {
        if (view == null) {
            // Inflated with no parent; the holder's container gives it its layout params.
            view = layoutInflater.inflate(layoutId, null, false);
        }
        return view;
    }

    /**
     * Finds the views shared by all weather cards. The list scrolls sideways for the hourly card
     * and downwards for the others; a card without a list (the alert pager) skips that part.
     */
    void initializeObject() {
        // Lookups give null for views a layout lacks. Only the progress bar and the list are
        // checked; tvTitle is used unchecked by showTitle.
        tvTitle = view.findViewById(R.id.tvTitle);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recycler_view);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            // The style is matched without case. A null style gives a vertical list.
            int orientation = "weather_hourly".equalsIgnoreCase(assestModel.getStyle()) ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
            // The home feed scrolls the card, not the list inside it.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * The block's title, or the card's own heading when the block has none.
     */
    void showTitle(int defaultTitle) {
        // Only a null or empty title falls back to the default; a title of spaces is shown as it
        // is.
        if (assestModel.getTitle() != null && assestModel.getTitle().length() > 0) {
            tvTitle.setText(assestModel.getTitle());
        } else {
            tvTitle.setText(activity.getString(defaultTitle));
        }
    }

    /**
     * Hides the whole card, for example when the request failed or returned nothing. Callbacks
     * check the card's visibility, so a hidden card ignores late responses.
     */
    void hideView() {
        // Safe to call before initializeObject or getView, since both views are null-checked.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Weather endpoints (current/, alerts/, forecast/) on the weather client.
     */
    RetrofitGetData getRetrofitInstance() {
        // A new service proxy is created on every call.
        return RetrofitClientInstance.getRetrofitInstance().create(RetrofitGetData.class);
    }

    /**
     * True when the user chose Celsius in the settings; the stored unit is Fahrenheit otherwise.
     */
    boolean isCelsius() {
        try {
            // A read error counts as Fahrenheit.
            return dataBaseHandler.getTempData();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The weather service sends Fahrenheit. Shows it in whole degrees, or converted to Celsius the
     * way the current weather screen does (the whole Fahrenheit degrees, rounded), followed by the
     * unit: 72.4 gives "72°F" or "22°C".
     */
    String getTemperatureText(Number fahrenheit) {
        // The value must not be null, since it is read through intValue or floatValue. The Celsius
        // branch truncates first, so 72.9 shows "73°F" but converts from 72 and shows "22°C".
        if (isCelsius()) {
            return utilityClass.roundFloatValue(utilityClass.convertToCelcious(Float.valueOf(fahrenheit.intValue())), 0)
                    + activity.getString(R.string.celsius);
        }
        return utilityClass.roundFloatValue(fahrenheit.floatValue(), 0) + activity.getString(R.string.fahrenheit);
    }
}
