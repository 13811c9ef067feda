/*
 * Lets the user pick a zip code by typing it, by choosing a stored weather entry (whose callback
 * fills the text field), or from the device location. The location path needs GPS on: the first
 * tap only asks GpsUtils to turn it on, and a later tap checks the runtime permission. It then
 * uses the fused provider's last location, or requests high-accuracy updates and takes the first
 * fix, and UtilityClass turns the coordinates into a zip code. Every chosen code goes through
 * setZipCode, which saves it under "zipCode" and then either opens CurrentWeatherActivity or
 * returns the code to the caller.
 */
package com.zallerio.basecode.view.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.zallerio.basecode.R;
import com.zallerio.basecode.adapter.ZipCodeAdaptar;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.ZipCodeClickListener;
import com.zallerio.basecode.utility.GpsUtils;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;

public class SearchZipcodeActivity extends AppCompatActivity implements View.OnClickListener, ZipCodeClickListener {

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Used only when no last location exists; the callback stops updates after the first fix.
     */
    private LocationRequest locationRequest;
    private double wayLatitude = 0.0, wayLongitude = 0.0;
    private ImageView backIcon;
    private RelativeLayout searchLayout,currentLocationLayout, mainHeader;
    /**
     * Starts false on each launch and becomes true through the GpsUtils callback or
     * onActivityResult, so the first tap on current location only tries to turn GPS on.
     */
    private boolean isGPS = false;
    private GpsUtils gpsUtils;
    private EditText etZipCode;
    private DataBaseHandler dataBaseHandler;
    private UtilityClass utilityClass;
    private TextView tvClose;
    /**
     * headerColor is read from the intent, used for the header, and passed on to
     * CurrentWeatherActivity.
     */
    private String zipCode, headerColor;
    private RecyclerView zipRecyclerView;
    private ZipCodeAdaptar zipCodeAdaptar;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * "Setting" in any case makes setZipCode forward to the weather screen; any other value
     * returns the zip code as a result.
     */
    private String fromPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_zipcode);
        if(getIntent() != null) {
            headerColor = getIntent().getStringExtra("background_color");
            fromPage=getIntent().getStringExtra("from_page");
            Log.e("FROMPAGE",fromPage);
        }
        HomeActivity.isAppFromBG = false;
        gpsUtils = new GpsUtils(this);
        utilityClass = new UtilityClass(this);
        dataBaseHandler = new DataBaseHandler(this);
        // Must come after headerColor is read, because the header is coloured inside it.
        getViewId();
    }

    private void getViewId() {
        mainHeader = findViewById(R.id.main_header_container);
        searchLayout = findViewById(R.id.searchLayout);
        currentLocationLayout = findViewById(R.id.currentLocationLayout);
        etZipCode = findViewById(R.id.etZipCode);
        backIcon = findViewById(R.id.backIcon);
        tvClose = findViewById(R.id.tvClose);
        backIcon.setVisibility(View.VISIBLE);
        tvClose.setVisibility(View.GONE);
        zipRecyclerView = findViewById(R.id.zipRecyclerView);

        // A null or unparseable header colour makes parseColor throw; the exception is logged and
        // the layout's own colour stays.
        try {
            mainHeader.setBackgroundColor(Color.parseColor(headerColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*Set Click Listener*/
        searchLayout.setOnClickListener(this);
        currentLocationLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        /*Initialize object for Fetching location*/
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // High accuracy with a 10 s interval and a 5 s fastest interval; only the first result is
        // used.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000); // 10 seconds
        locationRequest.setFastestInterval(5 * 1000); // 5 seconds
        // With no last location, the first fix of the requested updates gives the zip code.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null && locationResult.getLastLocation() != null) {
                    // Updates are removed before the zip code is set, so a later fix cannot call
                    // setZipCode again after the activity has finished.
                    mFusedLocationClient.removeLocationUpdates(locationCallback);
                    setZipCode(utilityClass.getZipCode(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude()));
                }
            }
        };

        zipRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(SearchZipcodeActivity.this);
        zipRecyclerView.setLayoutManager(layoutManager);
        zipRecyclerView.setItemAnimator(new DefaultItemAnimator());

        /*Set Adapter in recyclerview*/
        zipCodeAdaptar = new ZipCodeAdaptar(this, dataBaseHandler.getCurrentWeatherData(), this);
        zipRecyclerView.setAdapter(zipCodeAdaptar);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backIcon) {
            finish();
        } else if (id == R.id.searchLayout) {
            // Only the length is checked after trimming: "1234" is rejected, while " 12345 "
            // becomes "12345" and is accepted, and any characters pass.
            String zipCode = etZipCode.getText().toString().trim();
            if(zipCode == null || zipCode.length() < 5) {
                Toast.makeText(SearchZipcodeActivity.this, "Please enter a valid zip code.", Toast.LENGTH_SHORT).show();
            } else  {
                setZipCode(zipCode);
            }
        } else if (id == R.id.currentLocationLayout) {
            // isGPS is only set by callbacks, so the user taps again after GPS is turned on to
            // start the location fetch.
            if(!isGPS) {
                gpsUtils.turnGPSOn(isGPSEnable -> {
                    // turn on GPS
                    isGPS = isGPSEnable;
                });
            } else {
                getLocation();
            }
        }
    }

    /*=====================================Fetching latitude and longitude==========================*/
    private void getLocation() {
        // Permission is requested only when neither location permission is granted; either one is
        // enough to go on. Request code 1000 is handled in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 1000);
        } else {
            // Registering the listener with the activity ties it to this activity's lifecycle.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(SearchZipcodeActivity.this, location -> {
                if (location != null) {
                    wayLatitude = location.getLatitude();
                    wayLongitude = location.getLongitude();
                    zipCode = utilityClass.getZipCode(wayLatitude, wayLongitude);
                    setZipCode(zipCode);
                } else {
                    // Nothing is returned straight away when the last location is null; the
                    // callback returns the zip code of the first fix.
                    mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                }
            });
        }
    }


    /**
     * A failure to save the preference is only logged, and navigation still happens; both branches
     * finish this screen.
     */
    private void setZipCode(String zipCode) {
        try {
            SharedPreferenceHelper.setSharedPreferenceString(this, "zipCode", zipCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(fromPage.equalsIgnoreCase("Setting")){
            Intent intent = new Intent(this, CurrentWeatherActivity.class);
            intent.putExtra("background_color", headerColor);
            intent.putExtra("weather_zipcode", zipCode);
            startActivity(intent);
            finish();
        }else {
            // The caller reads the code from the "weather_zipcode" extra of a RESULT_OK result.
            Intent intent = new Intent();
            intent.putExtra("weather_zipcode", zipCode);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }

    }

    /*this method is used for getting for request permission response*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After permission is granted the zip code is set from the last location, or
                    // from the first fix when there is none.
                    mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                        if (location != null) {
                            wayLatitude = location.getLatitude();
                            wayLongitude = location.getLongitude();
                            zipCode = utilityClass.getZipCode(wayLatitude, wayLongitude);
                            setZipCode(zipCode);
                        } else {
                            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                        }
                    });
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /*this method receives the result of the GPS enable request*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GPS_REQUEST is the request code GpsUtils uses for its enable prompt; a cancelled prompt
        // leaves isGPS false.
        if (resultCode == Activity.RESULT_OK && requestCode == GpsUtils.GPS_REQUEST) {
            // GPS was turned on
            isGPS = true;
        }
    }

    @Override
    public void getZipCode(String zipCode) {
        Log.e("ZIPCODEDD",zipCode);
        etZipCode.setText(zipCode.trim());
    }

    @Override
    protected void onDestroy() {
        // Stops any pending location updates if the screen is left before a fix arrives.
        mFusedLocationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }
}
