/*
 * Shows the current weather for a zip code, fetched with Retrofit, above a RecyclerView of weather
 * entries saved in a local database. onCreate reads the intent extras and binds the views through
 * getViewId, which also builds the list adapter from the database. When online, it calls
 * getCurrentData; a successful response fills the top card through setCurrentData, stamps the time
 * and saves the record under its zip code. setCurrentData also prepares the fused location client,
 * request and callback that getLocation and onRequestPermissionsResult use to turn a device
 * position into a zip code and fetch again. onActivityResult handles the GPS prompt and a zip code
 * returned by SearchZipcodeActivity.
 */
package com.zallerio.basecode.view.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.zallerio.basecode.R;
import com.zallerio.basecode.adapter.CurrentWeatherAdaptar;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.weather_card.CurrentWeatherModel;
import com.zallerio.basecode.utility.GpsUtils;
import com.zallerio.basecode.utility.RetrofitClientInstance;
import com.zallerio.basecode.utility.RetrofitGetData;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.utility.WeatherIconClass;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentWeatherActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvIcon;
    private ToggleButton toggleButton;
    private TextView tvTemperature;
    private TextView tvTittle;
    private TextView tvCondition;
    private TextView tvLocation;
    private TextView tvTime;
    private TextView btnDismiss;
    private TextView btnAllow;
    private RelativeLayout locationCardView;
    private NestedScrollView nestedScrollView;
    /**
     * headerColor is a color string that is parsed for the header and passed on to the search
     * screen. zipCode is the key for the latest fetch and for saving to the database; location
     * fixes and search results overwrite it.
     */
    private String headerColor,zipCode;
    private GpsUtils gpsUtils;
    private UtilityClass utilityClass;
    protected WeatherIconClass weatherIconClass;
    private DataBaseHandler dataBaseHandler;
    private CurrentWeatherAdaptar currentWeatherAdaptar;
    private RelativeLayout topCardView,mainHeader;
    private CurrentWeatherModel currentWeatherModel;
    private TextView tvAddLocation,btnAddLocation,tvClose;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * The location client, request and callback are created only in setCurrentData, so they exist
     * only after a response has been handled. onDestroy checks the client for null before removing
     * updates.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private double wayLatitude = 0.0, wayLongitude = 0.0;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * isGPS is written by GpsUtils callbacks and by onActivityResult. It decides whether the
     * location card shows and whether Allow does anything.
     */
    private boolean isGPS = false;
    /**
     * Mirrors the toggle state and is passed to each new adapter, so list rows use the same unit
     * as the top card.
     */
    private boolean isCelcius = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_weather);
        // If the extras are absent, getStringExtra gives null, and both null cases are handled
        // below.
        if (getIntent()!= null){
            zipCode = getIntent().getStringExtra("weather_zipcode");
            headerColor = getIntent().getStringExtra("background_color");
        }
        HomeActivity.isAppFromBG = false;
        weatherIconClass = WeatherIconClass.getWeatherIconInstance(this);
        gpsUtils = new GpsUtils(this);
        utilityClass = new UtilityClass(this);
        dataBaseHandler = new DataBaseHandler(this);
        // Must run before the header and top card are touched below, because it assigns those
        // fields.
        getViewId();

        // Color.parseColor throws on an unrecognised string. Catching it leaves the layout's
        // default background instead of crashing the screen.
        try {
            if (headerColor != null){
                mainHeader.setBackgroundColor(Color.parseColor(headerColor));
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // With no connection nothing is fetched and the top card keeps its layout visibility. With
        // a missing or empty zip code the card is hidden.
        if (utilityClass.checkInternetConnection()){
            if (zipCode!= null && !zipCode.equals("")){
                getCurrentData(zipCode);
            } else {
                topCardView.setVisibility(View.GONE);
            }
        }
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        getCurrentTime();
    }

    /**
     * Besides looking up views, this sets default text, hides the add-location label and builds
     * the adapter. setAdapterData needs nestedScrollView and recyclerView, so both are found
     * first.
     */
    private void getViewId() {
        mainHeader = findViewById(R.id.main_header_container);
        topCardView = findViewById(R.id.topCardView);
        tvAddLocation = findViewById(R.id.tvAddLocation);
        tvClose = findViewById(R.id.tvClose);
        tvAddLocation.setVisibility(View.GONE);
        btnAddLocation = findViewById(R.id.btnAddLocation);
        locationCardView = findViewById(R.id.cardView2);
        tvIcon = findViewById(R.id.tvIcon);
        toggleButton = findViewById(R.id.togleState);
        tvTemperature = findViewById(R.id.tvTemperature);
        tvTittle = findViewById(R.id.tvTittle);
        tvCondition = findViewById(R.id.tvCondition);
        tvLocation = findViewById(R.id.tvLocation);
        tvTime = findViewById(R.id.tvTime);
        btnDismiss = findViewById(R.id.btnDismiss);
        btnAllow = findViewById(R.id.btnAllow);
        recyclerView = findViewById(R.id.weatherRecyclerView);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        tvLocation.setText(getString(R.string.default_location));
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setAdapterData();
        // Nested scrolling is turned off so the list scrolls together with the outer
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        toggleButton.setOnClickListener(this);
        btnDismiss.setOnClickListener(this);
        btnAllow.setOnClickListener(this);
        btnAddLocation.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    /**
     * The request runs asynchronously, and the result arrives in one of the callbacks below. A
     * response with no body, such as an error status, gets the same hidden card and toast as a
     * network failure.
     */
    private  void getCurrentData(String zipCode){
        RetrofitGetData retrofitGetData = RetrofitClientInstance.getRetrofitInstance().create(RetrofitGetData.class);
        Call<CurrentWeatherModel> call = retrofitGetData.getCurrentWeatherData(zipCode);
        call.enqueue(new Callback<CurrentWeatherModel>() {
            @Override
            public void onResponse(Call<CurrentWeatherModel> call, Response<CurrentWeatherModel> response) {
                currentWeatherModel = response.body();
                if (currentWeatherModel != null){
                    topCardView.setVisibility(View.VISIBLE);
                    setCurrentData();
                    // The timestamp uses the device's local time as month/day/year with 24-hour
                    // hours, minutes and seconds. It is stored on the model before saving.
                    String str_date=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
                    Log.e("CURRENTDATE", str_date);
                    currentWeatherModel.setCurrentTime(str_date);
                    // setDataInDatabase keys the record on the zipCode field as it is when the
                    // response arrives, not on the argument passed to getCurrentData.
                    setDataInDatabase(currentWeatherModel);
                } else {
                    topCardView.setVisibility(View.GONE);
                    Toast.makeText(CurrentWeatherActivity.this, "Please enter a valid pincode.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CurrentWeatherModel> call, Throwable t) {
                topCardView.setVisibility(View.GONE);
                Toast.makeText(CurrentWeatherActivity.this, "Please enter a valid pincode.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Updates the row when the zip code is already stored and inserts one otherwise. Either way,
     * the model is tagged with the zip code first so the row carries its key.
     */
    private void setDataInDatabase(CurrentWeatherModel currentWeatherModel) {
        if (dataBaseHandler.isZipcodeAvailable(zipCode)){
            currentWeatherModel.setZipCode(zipCode);
            dataBaseHandler.updateCurrentWeatherData(currentWeatherModel);
        } else {
            currentWeatherModel.setZipCode(zipCode);
            dataBaseHandler.insertCurrentWeather(currentWeatherModel);
        }
    }

    /**
     * In Celsius mode the temperature is cut to an int before conversion, then rounded to 0
     * places. For example, 71.8 becomes 71, is converted, and is shown as a whole number followed
     * by a degree sign.
     */
    private void setCurrentData(){
        if (!toggleButton.isChecked()){
            tvTemperature.setText(currentWeatherModel.getCurrentTemp()+"\u00B0");
        } else {
            tvTemperature.setText(utilityClass.roundFloatValue(utilityClass
                    .convertToCelcious(Float.valueOf(currentWeatherModel
                            .getCurrentTemp().intValue())),0)+"\u00B0");
        }

        // The icon lookup and the city and condition text share one try block. A failure here is
        // logged, and the location setup that follows still runs.
        try {
            tvIcon.setText(weatherIconClass.getWeatherIconMap().get(currentWeatherModel.getIconCode()));
            tvTittle.setText(currentWeatherModel.getCity());
            tvCondition.setText(currentWeatherModel.getConditions());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The client and request are rebuilt on every successful response. They ask for high
        // accuracy with a 10 second interval and updates no faster than every 5 seconds.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        // The check below reads isGPS right after this call returns. It reflects the callback's
        // answer only if GpsUtils calls back before returning.
        gpsUtils.isGpsOn(isGPS -> this.isGPS = isGPS);
        if (isGPS){
            locationCardView.setVisibility(View.GONE);
        } else {
            locationCardView.setVisibility(View.VISIBLE);
        }
        // Each non-null fix is turned into a zip code, fetched when online, and then location
        // updates are removed. In practice the first fix ends the updates.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        wayLatitude = location.getLatitude();
                        wayLongitude = location.getLongitude();
                        zipCode = utilityClass.getZipCode(wayLatitude,wayLongitude);
                        if (utilityClass.checkInternetConnection()){
                            getCurrentData(zipCode);
                        }
                        tvLocation.setText(getString(R.string.your_location));
                        if (mFusedLocationClient != null){
                            mFusedLocationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                }
            }
        };
    }

    /**
     * If neither fine nor coarse location is granted, both are requested under code 1000, and the
     * answer arrives in onRequestPermissionsResult. Otherwise the last known location is used.
     * When there is no cached fix, updates start with locationCallback, which stops them after its
     * first fix.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null) {
                    wayLatitude = location.getLatitude();
                    wayLongitude = location.getLongitude();
                    zipCode = utilityClass.getZipCode(wayLatitude,wayLongitude);
                    if (utilityClass.checkInternetConnection()){
                        getCurrentData(zipCode);
                    }
                    tvLocation.setText(getString(R.string.your_location));
                } else {
                    mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000){
            // grantResults[0] belongs to ACCESS_FINE_LOCATION, the first permission in the request
            // array. The granted branch repeats getLocation's lookup.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                    if (location != null) {
                        wayLatitude = location.getLatitude();
                        wayLongitude = location.getLongitude();
                        zipCode = utilityClass.getZipCode(wayLatitude,wayLongitude);
                        if (utilityClass.checkInternetConnection()){
                            getCurrentData(zipCode);
                        }
                        tvLocation.setText(getString(R.string.your_location));
                    } else {
                        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    }
                });
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored. A GPS_REQUEST result marks GPS as on and hides the card.
        // Code 1002 takes the zip code chosen on the search screen, rebuilds the adapter from the
        // database and fetches weather for it.
        if (resultCode == RESULT_OK) {
            if (requestCode == GpsUtils.GPS_REQUEST){
                isGPS = true;
                locationCardView.setVisibility(View.GONE);
            } else if (requestCode == 1002){
                zipCode = data.getExtras().getString("weather_zipcode");
                setAdapterData();
                getCurrentData(zipCode);
                tvLocation.setText(getString(R.string.your_location));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Opens the search screen under code 1002 and passes the header color and the source
            // page. The chosen zip code comes back through onActivityResult.
            case R.id.btnAddLocation:
                Intent intent = new Intent(this,SearchZipcodeActivity.class);
                intent.putExtra("background_color",headerColor);
                intent.putExtra("from_page","CurrentWeather");
                startActivityForResult(intent,1002);
                break;
            case R.id.tvClose:
                finish();
                break;
            case R.id.togleState:
                // Before any response arrives, currentWeatherModel is null and the call throws.
                // The catch lets the adapter update below still switch the list's unit.
                try {
                    if (!toggleButton.isChecked()){
                        isCelcius = false;
                        tvTemperature.setText(currentWeatherModel.getCurrentTemp()+"\u00B0");
                    } else {
                        isCelcius = true;
                        tvTemperature.setText(utilityClass.roundFloatValue(utilityClass.convertToCelcious(Float
                                .valueOf(currentWeatherModel.getCurrentTemp().intValue())),0)+"\u00B0");
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // The adapter takes the new unit, and notifyDataSetChanged then redraws every row
                // with it.
                currentWeatherAdaptar.updateTemperature(isCelcius);
                currentWeatherAdaptar.notifyDataSetChanged();
                break;
            case R.id.btnDismiss:
                locationCardView.setVisibility(View.GONE);
                break;
            case R.id.btnAllow:
                // turnGPSOn reports its result through the callback, while getLocation runs right
                // away. Pressing Allow does nothing once isGPS is true.
                if(!isGPS){
                    gpsUtils.turnGPSOn(isGPS -> this.isGPS = isGPS);
                    getLocation();
                }
                break;
        }
    }

    /**
     * Scrolls back to the top and replaces the adapter with one built from the rows currently in
     * the database and the current unit. This is why a newly saved entry appears after returning
     * from search.
     */
    private void setAdapterData() {
        nestedScrollView.fullScroll(ScrollView.FOCUS_UP);
        nestedScrollView.smoothScrollTo(0,0);
        currentWeatherAdaptar = new CurrentWeatherAdaptar(this,dataBaseHandler.
                getCurrentWeatherData(),weatherIconClass,isCelcius,utilityClass);
        recyclerView.setAdapter(currentWeatherAdaptar);
    }

    /**
     * Only logs the current epoch milliseconds and does not change any state.
     */
    private void getCurrentTime() {
        Log.e("CUTTENT",String.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected void onDestroy() {
        // Removing updates stops locationCallback from fetching or touching views after the
        // activity is gone.
        if (mFusedLocationClient != null){
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }
}
