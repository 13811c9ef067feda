/*
 * Runs the settings screen, where the user picks how often weather data refreshes, switches
 * between Celsius and Fahrenheit, enters a zip code and opens notification settings. onCreate
 * reads the setup, asset, topic-list and weather models from the launching intent. It colors the
 * views from the setup model and restores the temperature flag and refresh interval from
 * DataBaseHandler. The option clicks and the manual-entry text watcher write the chosen interval
 * back through DataBaseHandler, while the zip code goes to shared preferences and back to the
 * caller through setResult. A local broadcast receiver, registered in onResume and unregistered in
 * onPause, shows a push-notification dialog whose buttons report back through the
 * DialogButtonPressResponse callbacks.
 */
package com.zallerio.basecode.view.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.ArrayList;

/**
 * Serves as the click listener for the back arrow, the four refresh-option rows and the search
 * row, and as the callback target for the notification dialog that UtilityClass shows.
 */
public class SettingPageActivity extends AppCompatActivity implements View.OnClickListener,
        DialogButtonPressResponse {
    private RelativeLayout headerContainer;
    private RelativeLayout rlSearch, settingPageLayout;
    private RelativeLayout rrZipCode, rrToggle;
    private ImageView ivBackImgTop, imageView15min, imageView30min, imageViewHourly, checkboxManually;
    private TextView manuallyText, tvTempChange;
    public EditText editTextManually, editTextZipCode;
    /**
     * Refresh interval in minutes, 10 until the stored value is parsed in onCreate; the click
     * handlers and the text watcher write it to the database only when it is greater than zero.
     */
    private int fetchNewDataAfter = 10;
    private DataBaseHandler dataBaseHandler;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Passed unchanged to NotificationActivity when the notification settings row is tapped.
     */
    private ArrayList<NotificationTopicModel> notificationTopicList;
    /**
     * Collects the labels so changeTextViewColor can recolor them in one loop; it must be filled
     * before that method runs.
     */
    private ArrayList<TextView> tvList;
    /**
     * Starts as the intent extra and is replaced by each received broadcast, so the dialog
     * callbacks always act on the most recent notification.
     */
    private NewAssetModel notificationAssestModel;
    private SetUpModel setUpValues;
    private LinearLayout llCustomizeYourWeather, temperatureUnitLayout;
    /**
     * Dialog id passed to showNotificationDialog and compared in the button callbacks to recognise
     * the notification dialog.
     */
    private final int NOTIFICATION_RECEIVE_DIALOG = 2;
    private UtilityClass utilityClass;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private WeatherDataModel weatherDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_page_layout);
        utilityClass = new UtilityClass(this);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        HomeActivity.isAppFromBG = false;
        try {
            // Wrapped so a failing analytics call cannot stop the screen from being built.
            googleAnalyticsMethods.googleAnalyticScreenTrack("Settings");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any of these extras may be absent and leave its field null; the try blocks below catch
        // the resulting exceptions and fall back to defaults or hidden sections.
        setUpValues = getIntent().getParcelableExtra("setUpModel");
        notificationAssestModel = getIntent().getParcelableExtra("assestModel");
        notificationTopicList = getIntent().getParcelableArrayListExtra("notificationTopicList");
        weatherDataModel = getIntent().getParcelableExtra("weatherModel");
        dataBaseHandler = new DataBaseHandler(this);
        headerContainer = findViewById(R.id.ll_top);
        ivBackImgTop = findViewById(R.id.ivBackImgTop);
        settingPageLayout = findViewById(R.id.rrSettingPage);
        ivBackImgTop.setOnClickListener(this);
        ToggleButton btnToggleTempChange = findViewById(R.id.toggalTempChange);
        TextView tvNotificationSettings = findViewById(R.id.tvNotificationSettings);
        TextView tvCustomizeYourWeather = findViewById(R.id.tvCustomizeYourWeather);
        TextView tvZipCode = findViewById(R.id.tvZipCode);
        TextView tvTemprature = findViewById(R.id.tvTemprature);
        TextView tvFetchNewData = findViewById(R.id.tvFetchNewData);
        rlSearch = findViewById(R.id.rlSearch);
        rlSearch.setOnClickListener(this);
        manuallyText = findViewById(R.id.manualy_text);
        tvTempChange = findViewById(R.id.tvTempChange);
        imageView15min = findViewById(R.id.checkbox15min);
        imageView30min = findViewById(R.id.checkbox30min);
        imageViewHourly = findViewById(R.id.checkboxHourly);
        checkboxManually = findViewById(R.id.checkboxManualy);
        rrZipCode = findViewById(R.id.rrZipCode);
        rrToggle = findViewById(R.id.rrToggle);
        llCustomizeYourWeather = findViewById(R.id.llCustomizeYourWeather);
        temperatureUnitLayout = findViewById(R.id.temperatureUnitLayout);
        TextView tvEvery15 = findViewById(R.id.tvEvery15);
        TextView tvEvery30 = findViewById(R.id.tvEvery30);
        TextView tvHourly = findViewById(R.id.tvHourly);
        TextView tvManualy = findViewById(R.id.tvManualy);
        editTextManually = findViewById(R.id.editTextManually);
        editTextZipCode = findViewById(R.id.editTextZipCode);
        try {
            // The weather-customization, zip code, temperature-unit and toggle sections are shown
            // only when configDisplay equals "true" ignoring case; a null model, the literal
            // string "null", any other value or a thrown exception hides all four.
            if (weatherDataModel != null && !weatherDataModel.getConfigDisplay().equalsIgnoreCase("null")) {
                if (weatherDataModel.getConfigDisplay().equalsIgnoreCase("true")) {
                    llCustomizeYourWeather.setVisibility(View.VISIBLE);
                    rrZipCode.setVisibility(View.VISIBLE);
                    temperatureUnitLayout.setVisibility(View.VISIBLE);
                    rrToggle.setVisibility(View.VISIBLE);
                } else {
                    llCustomizeYourWeather.setVisibility(View.GONE);
                    rrZipCode.setVisibility(View.GONE);
                    temperatureUnitLayout.setVisibility(View.GONE);
                    rrToggle.setVisibility(View.GONE);
                }
            } else {
                llCustomizeYourWeather.setVisibility(View.GONE);
                rrZipCode.setVisibility(View.GONE);
                temperatureUnitLayout.setVisibility(View.GONE);
                rrToggle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            llCustomizeYourWeather.setVisibility(View.GONE);
            rrZipCode.setVisibility(View.GONE);
            temperatureUnitLayout.setVisibility(View.GONE);
            rrToggle.setVisibility(View.GONE);
        }
        try {
            // parseColor throws on a malformed color string, and a null setUpValues throws too;
            // either way the header falls back to the default background color.
            headerContainer.setBackgroundColor(android.graphics.Color.parseColor(setUpValues.getHeaderColor()));
        } catch (Exception e) {
            e.printStackTrace();
            headerContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }
        try {
            settingPageLayout.setBackgroundColor(android.graphics.Color.parseColor(setUpValues.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            settingPageLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }
        try {
            // Restores a previously searched zip code; an empty stored value leaves the field as
            // the layout defines it.
            String zipCodeString = SharedPreferenceHelper.getSharedPreferenceString(this, "zipCode", "");
            if (zipCodeString.length() > 0) {
                editTextZipCode.setText(zipCodeString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout notificationSettingsLayout = findViewById(R.id.notificationSettings_layout);
        tvList = new ArrayList<>();
        tvList.add(tvNotificationSettings);
        tvList.add(tvCustomizeYourWeather);
        tvList.add(tvZipCode);
        tvList.add(tvTemprature);
        tvList.add(tvFetchNewData);
        tvList.add(manuallyText);
        tvList.add(tvTempChange);
        tvList.add(tvEvery15);
        tvList.add(tvEvery30);
        tvList.add(tvHourly);
        tvList.add(tvManualy);
        // Runs only after tvList is complete, because it recolors exactly the labels in that list.
        changeTextViewColor();
        tvNotificationSettings.setTypeface(AppController.getInstance().latoRegular);
        tvCustomizeYourWeather.setTypeface(AppController.getInstance().latoRegular);
        tvZipCode.setTypeface(AppController.getInstance().latoRegular);
        tvTemprature.setTypeface(AppController.getInstance().latoRegular);
        tvFetchNewData.setTypeface(AppController.getInstance().latoRegular);
        RelativeLayout mainContainerLayout = findViewById(R.id.rlMainContainer);
        // The manual field starts non-focusable so it does not take focus when the screen opens;
        // the touch listener below makes it focusable on the first tap.
        editTextManually.setFocusable(false);
        try {
            mainContainerLayout.setBackgroundColor(android.graphics.Color.parseColor(setUpValues.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            mainContainerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }
        // On Done, setTextInEditBox normalizes the typed value, and every editor action then
        // refreshes the minute/minutes label; returning false leaves the action unconsumed so the
        // default handling still runs.
        editTextManually.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setTextInEditBox();
            }
            displayMinuteText();
            return false;
        });
        // Returning false lets the EditText process the touch itself once it has been made
        // focusable.
        editTextManually.setOnTouchListener((v, event) -> {
            editTextManually.requestFocus();
            editTextManually.setFocusable(true);
            editTextManually.setFocusableInTouchMode(true);
            editTextManually.setCursorVisible(true);
            return false;
        });
        //set working of change temperature toggle button.
        btnToggleTempChange.setOnCheckedChangeListener((buttonView, isChecked) -> changeTemperature(isChecked));
        //if temperature is 1 means its celsius and if temperature is 0 means its fahrenheit
        if (dataBaseHandler.getTempData()) {
            // setChecked fires the listener above only when it changes the toggle's state, and in
            // that case changeTemperature writes the same flag back to the database.
            btnToggleTempChange.setChecked(true);
            tvTempChange.setText(getString(R.string.celsius));
        } else {
            tvTempChange.setText(getString(R.string.fahrenheit));
            btnToggleTempChange.setChecked(false);
        }
        try {
            // The interval is stored as a string; a non-numeric value makes parseInt throw, which
            // skips the rest of this restore and leaves every check mark as the layout defines it.
            String refreshTiem = dataBaseHandler.getRefreshData();
            Log.e("==== ", "refreshData==from dataBaseHandler==== " + refreshTiem);
            fetchNewDataAfter = Integer.parseInt(refreshTiem);
            // Non-positive values go through insertRefreshData and positive ones through
            // updateRefresh.
            if (fetchNewDataAfter <= 0) {
                dataBaseHandler.insertRefreshData(fetchNewDataAfter);
            } else {
                dataBaseHandler.updateRefresh(fetchNewDataAfter);
            }
            // The manual text watcher is attached further down, so this setText does not trigger
            // its database write.
            editTextManually.setText(refreshTiem);
            int position = editTextManually.getText().toString().length();
            editTextManually.setSelection(position);
            // A stored "0" is replaced by the defaultRefreshTime resource for the matching below
            // and saved again, while the edit box keeps the "0" set above.
            if (refreshTiem.equalsIgnoreCase("0")) {
                refreshTiem = getString(R.string.defaultRefreshTime);
                fetchNewDataAfter = Integer.parseInt(refreshTiem);
                dataBaseHandler.insertRefreshData(fetchNewDataAfter);
            }
            // Example: "15" checks the first row, "10" checks the second row (the value the
            // layoutEvery30 click stores), "60" checks the hourly row, and any other value such as
            // "25" shows the manual checkbox, field and unit label.
            if (refreshTiem.equalsIgnoreCase("15")) {
                imageView15min.setVisibility(View.VISIBLE);
                imageView15min.setImageResource(R.drawable.checkbox_checked);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
            } else if (refreshTiem.equalsIgnoreCase("10")) {
                imageView30min.setVisibility(View.VISIBLE);
                imageView30min.setImageResource(R.drawable.checkbox_checked);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
            } else if (refreshTiem.equalsIgnoreCase("60")) {
                imageViewHourly.setVisibility(View.VISIBLE);
                imageViewHourly.setImageResource(R.drawable.checkbox_checked);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
            } else {
                editTextManually.setVisibility(View.VISIBLE);
                checkboxManually.setVisibility(View.VISIBLE);
                manuallyText.setVisibility(View.VISIBLE);
                checkboxManually.setImageResource(R.drawable.checkbox_checked);
            }
            // The singular unit is used only when the stored string is exactly "1".
            if (refreshTiem.equalsIgnoreCase("1")) {
                manuallyText.setText(R.string.minute);
            } else {
                manuallyText.setText(R.string.minutes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout every15Min = findViewById(R.id.layoutEvery15);
        LinearLayout every30Min = findViewById(R.id.layoutEvery30);
        LinearLayout hourly = findViewById(R.id.layoutHourly);
        LinearLayout manualy = findViewById(R.id.layoutManually);
        tvTempChange.setTypeface(AppController.getInstance().latoRegular);
        tvEvery15.setTypeface(AppController.getInstance().latoRegular);
        tvEvery30.setTypeface(AppController.getInstance().latoRegular);
        tvHourly.setTypeface(AppController.getInstance().latoRegular);
        tvManualy.setTypeface(AppController.getInstance().latoRegular);
        manuallyText.setTypeface(AppController.getInstance().latoRegular);
        editTextManually.setTypeface(AppController.getInstance().latoRegular);
        every15Min.setOnClickListener(this);
        every30Min.setOnClickListener(this);
        hourly.setOnClickListener(this);
        manualy.setOnClickListener(this);
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The model is replaced before the action is checked, so even a broadcast with a
                // different action changes what the dialog buttons later open.
                notificationAssestModel = intent.getParcelableExtra("assestModel");
                String message = intent.getStringExtra(getString(R.string.messageTitle));
                if (intent.getAction() != null && intent.getAction().equals("pushNotification")) {
                    utilityClass.showNotificationDialog(notificationAssestModel, SettingPageActivity.this,
                            NOTIFICATION_RECEIVE_DIALOG, message);
                }
            }
        };
        editTextManually.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text re-evaluates singular versus plural; an empty field shows the
                // singular unit.
                if (s != null && s.length() > 0) {
                    displayMinuteText();
                } else {
                    manuallyText.setText(getString(R.string.minute));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //after every digit change in edit text, store in database.
                try {
                    // An empty field falls back to defaultRefreshTime; typed text such as "0"
                    // parses to 0 and is not stored, while non-numeric or overflowing text such as
                    // "99999999999" throws and stores the default instead.
                    if (editTextManually.getText().toString().length() > 0) {
                        fetchNewDataAfter = Integer.parseInt(editTextManually.getText().toString());
                    } else {
                        String defaultRefreshTime = getString(R.string.defaultRefreshTime);
                        fetchNewDataAfter = Integer.parseInt(defaultRefreshTime);
                    }
                    if (fetchNewDataAfter > 0) {
                        dataBaseHandler.updateRefresh(fetchNewDataAfter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String defaultRefreshTime = getString(R.string.defaultRefreshTime);
                    dataBaseHandler.updateRefresh(Integer.parseInt(defaultRefreshTime));
                }
            }
        });
        editTextZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("TAG", "afterTextChanged: under development");
            }
        });
        // Forwards the same asset, topic-list and setup models this screen received.
        notificationSettingsLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, NotificationActivity.class);
            intent.putExtra("assestModel", notificationAssestModel);
            intent.putExtra("notificationTopicList", notificationTopicList);
            intent.putExtra("setUpModel", setUpValues);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so shared code can tell that the settings page is in front.
        Constants.pageType = Constants.SETTINGS_PAGE;
        // registering the receiver for new notification
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so notification broadcasts show a dialog only
        // while this screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-right animation to the close started by super.onBackPressed.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    /**
     * change temperature in celsius or fahrenheit
     *
     * @param isChecked is true, if user pressed change temperature button otherwise false
     */
    private void changeTemperature(boolean isChecked) {
        //if the button for changing temperature is 'ON'
        if (isChecked) {
            //temperature changes into celcius
            tvTempChange.setText(getString(R.string.celsius));
            //save value in database
            dataBaseHandler.updateTemp("1");
        } else {//if the button for changing temperature is 'OFF'
            //temperature changes into fahrenheit and save value in database
            tvTempChange.setText(getString(R.string.fahrenheit));
            dataBaseHandler.updateTemp("0");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivBackImgTop:
                // Routed through onBackPressed so the back arrow gets the same closing animation
                // as the system back key.
                SettingPageActivity.this.onBackPressed();
                break;
            //after click on 15 minute, update refresh time in database and change UI
            case R.id.layoutEvery15:
                // Each preset row shows only its own check mark, hides the manual checkbox, field
                // and label, and stores its value; the positive-value guard matches the rule used
                // by the text watcher.
                fetchNewDataAfter = 15;
                imageView15min.setVisibility(View.VISIBLE);
                imageView30min.setVisibility(View.INVISIBLE);
                imageViewHourly.setVisibility(View.INVISIBLE);
                editTextManually.setVisibility(View.INVISIBLE);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
                if (fetchNewDataAfter > 0) {
                    dataBaseHandler.updateRefresh(fetchNewDataAfter);
                }
                break;
            //after click on the second option (10 minutes), update refresh time in database and change UI
            case R.id.layoutEvery30:
                // The second row stores 10, the value the "10" branch in onCreate maps back to
                // this row's check mark.
                fetchNewDataAfter = 10;
                imageView15min.setVisibility(View.INVISIBLE);
                imageView30min.setVisibility(View.VISIBLE);
                imageViewHourly.setVisibility(View.INVISIBLE);
                editTextManually.setVisibility(View.INVISIBLE);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
                if (fetchNewDataAfter > 0) {//refresh time should be greater than 0
                    dataBaseHandler.updateRefresh(fetchNewDataAfter);
                }
                break;
            //after click on 60 minute, update refresh time in database and change UI
            case R.id.layoutHourly:
                fetchNewDataAfter = 60;
                imageView15min.setVisibility(View.INVISIBLE);
                imageView30min.setVisibility(View.INVISIBLE);
                imageViewHourly.setVisibility(View.VISIBLE);
                editTextManually.setVisibility(View.INVISIBLE);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
                if (fetchNewDataAfter > 0) {//refresh time should be greater than 0
                    dataBaseHandler.updateRefresh(fetchNewDataAfter);
                }
                break;
            //after click on Manually, change UI and set saved refresh time in database
            case R.id.layoutManually:
                // Choosing the manual row does not take a new value; it reloads the stored
                // interval into the field.
                imageView15min.setVisibility(View.INVISIBLE);
                imageView30min.setVisibility(View.INVISIBLE);
                imageViewHourly.setVisibility(View.INVISIBLE);
                checkboxManually.setVisibility(View.VISIBLE);
                editTextManually.setVisibility(View.VISIBLE);
                manuallyText.setVisibility(View.VISIBLE);
                try {
                    String refreshTiem = dataBaseHandler.getRefreshData();
                    fetchNewDataAfter = Integer.parseInt(refreshTiem);
                    if (fetchNewDataAfter <= 0) {
                        dataBaseHandler.insertRefreshData(fetchNewDataAfter);
                    } else {
                        dataBaseHandler.updateRefresh(fetchNewDataAfter);
                    }
                    // Unlike the setText in onCreate, this one runs after the text watcher is
                    // attached, so the watcher parses the value and stores it again when positive.
                    editTextManually.setText(refreshTiem);
                    int position = editTextManually.getText().toString().length();
                    editTextManually.setSelection(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rlSearch:
                // An empty zip code is neither saved nor returned, and the screen stays open.
                String zipCode = editTextZipCode.getText().toString();
                if (zipCode.length() > 0) {
                    try {
                        SharedPreferenceHelper.setSharedPreferenceString(this, "zipCode", zipCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (zipCode.length() > 0) {
                    // Also kept in the shared Constants field so other screens can read the
                    // searched zip code.
                    Constants.userZipCode = zipCode;
                    try {
                        Intent returnIntent = new Intent();
                        // The isSearchClick extra mirrors configDisplay as the string "true" or
                        // "false" for the calling activity, which receives it with RESULT_OK as
                        // this screen closes.
                        if (weatherDataModel.getConfigDisplay().equalsIgnoreCase("true")) {
                            returnIntent.putExtra("isSearchClick", "true");
                        } else {
                            returnIntent.putExtra("isSearchClick", "false");
                        }
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * if edit text has much more zero then it will return value which is not a zero if any.
     *
     * @return is edit text string value
     */
    private String checkZero(String s) {
        // Strips leading zeros one at a time: "007" becomes "7" and "000" becomes the empty
        // string.
        while (s.length() > 0 && s.charAt(0) == '0') {
            s = s.substring(1, s.length());
        }
        return s;
    }

    /**
     * display the minute as plural or singular minute according to the editable number value
     */
    private void displayMinuteText() {
        try {
            // Integer.valueOf throws on empty or non-numeric text, which is caught; otherwise "12"
            // shows minutes, while "1" or "0" show minute.
            if (editTextManually.getText() != null || editTextManually.getText().toString().length() > 0) {
                if (Integer.valueOf(editTextManually.getText().toString()) > 1) {
                    manuallyText.setText(getString(R.string.minutes));
                } else {
                    manuallyText.setText(getString(R.string.minute));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * if edit text value is zero or it is empty.
     */
    public void setTextInEditBox() {
        // Keeps the typed value without leading zeros, so "0030" becomes "30"; "0", an empty field
        // or all zeros is replaced by the stored interval or, if that is empty, by
        // defaultRefreshTime. Each setText here runs the text watcher, which stores the resulting
        // value when positive.
        String refreshTiem = "0";
        try {
            if (editTextManually != null) {
                refreshTiem = dataBaseHandler.getRefreshData();
                if (editTextManually.getText() != null &&
                        !editTextManually.getText().toString().equals("0") && editTextManually.getText().toString().length() > 0 &&
                        !(checkZero(editTextManually.getText().toString()).equalsIgnoreCase(""))) {
                    editTextManually.setText(checkZero(editTextManually.getText().toString()));
                } else {
                    if (refreshTiem.length() > 0) {
                        editTextManually.setText(refreshTiem);
                    } else {
                        editTextManually.setText(getResources().getString(R.string.defaultRefreshTime));
                    }
                }
                // Hides the cursor once the entry is confirmed; the touch listener shows it again
                // on the next tap.
                editTextManually.setSelected(false);
                editTextManually.setCursorVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or rewriting the field stores the default interval.
            String defaultRefreshTime = getString(R.string.defaultRefreshTime);
            dataBaseHandler.updateRefresh(Integer.parseInt(defaultRefreshTime));
        }
    }

    /**
     * change the text view text color according to the configured background text color.
     */
    private void changeTextViewColor() {
        try {
            // "light" in any letter case selects the light text color; a null setup model or any
            // other value selects the dark one, and an exception from the getter leaves the
            // layout's colors unchanged.
            if (setUpValues != null && setUpValues.getBackGroundTextColor().equalsIgnoreCase("light")) {
                editTextManually.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
                for (int index = 0; index < tvList.size(); index++) {
                    tvList.get(index).setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
                }
            } else {
                editTextManually.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
                for (int index = 0; index < tvList.size(); index++) {
                    tvList.get(index).setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * method for performing call back on Button clicked
     *
     * @param alertDialog is the current dialog
     * @param which       is the dialog id
     */
    @Override
    public void dialogLeftButtonPressed(Dialog alertDialog, int which) {
        // Every dialog is dismissed first, whatever its id.
        alertDialog.dismiss();
        if (which == NOTIFICATION_RECEIVE_DIALOG) {
            try {
                // A uuid longer than one character opens ArticleDetailPage and finishes this
                // screen; otherwise the notification URL is opened with ACTION_VIEW. The "open"
                // analytics event is sent after either branch, even when starting the activity
                // threw.
                if (notificationAssestModel.getUuid() != null &&
                        notificationAssestModel.getUuid().length() > 1) {
                    Intent intent = new Intent(this, ArticleDetailPage.class);
                    intent.putExtra("assestModel", notificationAssestModel);
                    intent.putExtra("setUpModel", setUpValues);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notificationAssestModel.getUrl())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "open", notificationAssestModel.getTitle());
        }
    }

    @Override
    public void dialogRightButtonPressed(Dialog alertDialog, int which) {
        alertDialog.dismiss();
        if (which == NOTIFICATION_RECEIVE_DIALOG) {
            // Records that the user dismissed the notification without opening it.
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "dismiss", notificationAssestModel.getTitle());
        }
    }

    @Override
    public void dialogOKButtonPressed(Dialog alertDialog, int which) {
        // The OK button only closes the dialog and records no analytics.
        alertDialog.dismiss();
    }

}
