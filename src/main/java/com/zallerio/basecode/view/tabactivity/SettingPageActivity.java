/*
 * Settings screen for the data refresh interval, the temperature unit, the weather zip code and
 * the way into notification settings. onCreate reads the setup, asset, topic-list and weather
 * extras from the starting Intent, applies their colors, loads the stored temperature flag and
 * refresh interval from DataBaseHandler, and wires the listeners. After that, row clicks, the
 * toggle and the text watchers write each change back through the handler. A local broadcast
 * receiver is live only between onResume and onPause; it shows a notification dialog whose buttons
 * come back through the DialogButtonPressResponse callbacks. Tapping search saves the zip code and
 * returns RESULT_OK with an "isSearchClick" flag.
 */
package com.zallerio.basecode.view.tabactivity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.NotificationActivity;

import java.util.ArrayList;

/**
 * onClick serves the back arrow, the search area and the four interval rows. The dialog callbacks
 * handle the notification dialog that utilityClass opens with reason code
 * NOTIFICATION_RECEIVE_DIALOG.
 */
public class SettingPageActivity extends AppCompatActivity implements View.OnClickListener, DialogButtonPressResponse {

    /**
     * Comes from the "setUpModel" extra and can be null when that extra is absent. That is why
     * each color read is wrapped in try/catch and changeTextViewColor checks for null first.
     */
    private SetUpModel setUpValues;
    /**
     * Starts as the "assestModel" extra and is replaced on every broadcast the receiver gets, so
     * the dialog callbacks always act on the most recently received model.
     */
    private NewAssetModel notificationAssestModel;

    private RelativeLayout headerContainer;
    private RelativeLayout settingPageLayout;
    private DataBaseHandler dataBaseHandler;

    private LinearLayout temperatureUnitLayout, llCustomizeYourWeather;
    private ImageView ivBackImgTop, imageView15min, imageView30min, imageViewHourly, checkboxManually;

    /**
     * Refresh interval in minutes for the current choice. The default of 10 only survives if
     * reading the stored value in onCreate throws before reassignment.
     */
    private int fetchNewDataAfter = 10;
    private UtilityClass utilityClass;
    public EditText editTextManually, editTextZipCode;
    private TextView manuallyText,tvTempChange;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so notifications
     * reach this screen only while it is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private ArrayList<NotificationTopicModel> notificationTopicList;
    /**
     * Reason code passed to showNotificationDialog and compared in each dialog callback, so that
     * only this dialog triggers navigation or analytics.
     */
    private final int NOTIFICATION_RECEIVE_DIALOG = 2;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private WeatherDataModel weatherDataModel;
    /**
     * Labels recolored together by changeTextViewColor; the list must be filled before that method
     * runs.
     */
    private ArrayList<TextView> tvList;
    private RelativeLayout rrZipCode, rrToggle, rlSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_page_layout);
        utilityClass = new UtilityClass(this);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(SettingPageActivity.this);
        HomeActivity.isAppFromBG = false;
        try {
            // Kept in its own try so that an analytics failure cannot stop the rest of the screen
            // setup.
            googleAnalyticsMethods.googleAnalyticScreenTrack("Settings");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each of these extras may be null; later code guards them with null checks or try/catch.
        setUpValues = getIntent().getParcelableExtra("setUpModel");
        notificationAssestModel = getIntent().getParcelableExtra("assestModel");
        notificationTopicList = getIntent().getParcelableArrayListExtra("notificationTopicList");
        weatherDataModel = getIntent().getParcelableExtra("weatherModel");
        dataBaseHandler = new DataBaseHandler(SettingPageActivity.this);

        ToggleButton toggalTempChange = findViewById(R.id.toggalTempChange);
        headerContainer = findViewById(R.id.ll_top);
        settingPageLayout = findViewById(R.id.rrSettingPage);

        ivBackImgTop = findViewById(R.id.ivBackImgTop);
        ivBackImgTop.setOnClickListener(this);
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
        rrToggle  = findViewById(R.id.rrToggle);
        llCustomizeYourWeather = findViewById(R.id.llCustomizeYourWeather);
        temperatureUnitLayout = findViewById(R.id.temperatureUnitLayout);
        TextView tvEvery15 = findViewById(R.id.tvEvery15);
        TextView tvEvery30 = findViewById(R.id.tvEvery30);
        TextView tvHourly = findViewById(R.id.tvHourly);
        TextView tvManualy = findViewById(R.id.tvManualy);
        editTextManually = findViewById(R.id.editTextManually);
        editTextZipCode = findViewById(R.id.editTextZipCode);

        try {
            // The weather section is shown only when configDisplay equals "true", ignoring case. A
            // null model, the literal "null", any other value, or an exception (a null
            // configDisplay throws on equalsIgnoreCase) all hide the same four views.
            if(weatherDataModel != null && !weatherDataModel.getConfigDisplay().equalsIgnoreCase("null")) {
                if(weatherDataModel.getConfigDisplay().equalsIgnoreCase("true")) {
                    llCustomizeYourWeather.setVisibility(LinearLayout.VISIBLE);
                    rrZipCode.setVisibility(View.VISIBLE);
                    temperatureUnitLayout.setVisibility(View.VISIBLE);
                    rrToggle.setVisibility(View.VISIBLE);
                } else {
                    llCustomizeYourWeather.setVisibility(LinearLayout.GONE);
                    rrZipCode.setVisibility(View.GONE);
                    temperatureUnitLayout.setVisibility(View.GONE);
                    rrToggle.setVisibility(View.GONE);
                }
            }
            else {
                llCustomizeYourWeather.setVisibility(LinearLayout.GONE);
                rrZipCode.setVisibility(View.GONE);
                temperatureUnitLayout.setVisibility(View.GONE);
                rrToggle.setVisibility(View.GONE);
            }

        }
        catch(Exception e){
            e.printStackTrace();
            llCustomizeYourWeather.setVisibility(LinearLayout.GONE);
            rrZipCode.setVisibility(View.GONE);
            temperatureUnitLayout.setVisibility(View.GONE);
            rrToggle.setVisibility(View.GONE);
        }


        //header Color Set
        try {
            // Color.parseColor throws on a malformed string, and a null setUpValues throws as
            // well; either way the header falls back to the default color.
            headerContainer.setBackgroundColor(Color.parseColor(setUpValues.getHeaderColor()));
        } catch (Exception e) {
            e.printStackTrace();
            headerContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }
        //theme back ground color set
        try {
            settingPageLayout.setBackgroundColor(Color.parseColor(setUpValues.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            settingPageLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }

        try {
            // Reads the zip code saved under "zipCode" by the search click. The empty default
            // leaves the field blank.
            String zipcode = SharedPreferenceHelper.getSharedPreferenceString(this, "zipCode", "");
            if(zipcode.length() > 0)
                editTextZipCode.setText(zipcode);
        }
        catch(Exception e){
            e.printStackTrace();
        }

        final LinearLayout notificationSettingsLayout = findViewById(R.id.notificationSettings_layout);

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

        // Must stay after the tvList additions above, otherwise the loop would recolor fewer
        // labels.
        changeTextViewColor();

        tvNotificationSettings.setTypeface(AppController.getInstance().latoRegular);
        tvCustomizeYourWeather.setTypeface(AppController.getInstance().latoRegular);
        tvZipCode.setTypeface(AppController.getInstance().latoRegular);
        tvTemprature.setTypeface(AppController.getInstance().latoRegular);
        tvFetchNewData.setTypeface(AppController.getInstance().latoRegular);

        RelativeLayout mainContainer = findViewById(R.id.rlMainContainer);
        // The box starts unfocusable, and the touch listener below switches focus on. This way the
        // keyboard only appears after the user actually touches the field.
        editTextManually.setFocusable(false);
        //theme back ground color set
        try {
            mainContainer.setBackgroundColor(Color.parseColor(setUpValues.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            mainContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }


        // On the Done action the text is normalized first (leading zeros, empty or zero input),
        // then the minute/minutes label is refreshed. Returning false leaves the event unconsumed,
        // so the default Done handling still runs.
        editTextManually.setOnEditorActionListener((v, actionId, event) -> {
            // When an action is triggered call this method
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setTextInEditBox();
            }

            displayMinuteText();
            return false;
        });

        // Returning false passes the touch on to the EditText itself, so it still places the
        // cursor after focus is enabled here.
        editTextManually.setOnTouchListener((v, event) -> {
            //request a foucs
            editTextManually.requestFocus();
            editTextManually.setFocusable(true);
            editTextManually.setFocusableInTouchMode(true);
            editTextManually.setCursorVisible(true);

            return false;
        });

        // The listener is attached before the stored state is applied below. setChecked(true) on
        // the initially unchecked toggle therefore fires changeTemperature and writes "1" again;
        // setChecked(false) changes nothing and fires nothing.
        toggalTempChange.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeTemperature(isChecked);
        });


        // True pairs with Celsius, matching changeTemperature, which writes "1" when checked.
        if (dataBaseHandler.getTempData()) {

            toggalTempChange.setChecked(true);
            tvTempChange.setText(getString(R.string.celsius));
        } else {
            tvTempChange.setText(getString(R.string.fahrenheit));
            toggalTempChange.setChecked(false);
        }

        try {

            // The stored interval arrives as a string. parseInt throws on empty or non-numeric
            // text, and the catch below then leaves the checkboxes as the layout defines them.
            String dataFetchTime = dataBaseHandler.getRefreshData();

            Log.e("==== ", "refreshData==from dataBaseHandler==== " + dataFetchTime);
            fetchNewDataAfter = Integer.parseInt(dataFetchTime);
            // Non-positive values go through insertRefreshData, positive ones through
            // updateRefresh.
            if (fetchNewDataAfter <= 0)
                dataBaseHandler.insertRefreshData(fetchNewDataAfter);
            else
                dataBaseHandler.updateRefresh(fetchNewDataAfter);
            // Set before the TextWatcher is attached at the end of onCreate, so this initial load
            // does not run afterTextChanged.
            editTextManually.setText(dataFetchTime);
            int pos = editTextManually.getText().toString().length();
            editTextManually.setSelection(pos);
            // The substitution comes after the edit box was filled, so a stored "0" changes the
            // checkbox choice and the stored value, but the box still shows "0".
            if (dataFetchTime.equalsIgnoreCase("0")) {
                dataFetchTime = getString(R.string.defaultRefreshTime);
                fetchNewDataAfter = Integer.parseInt(dataFetchTime);
                dataBaseHandler.insertRefreshData(fetchNewDataAfter);
            }
            // Exact string matches pick a preset row. "10" checks the imageView30min row, which is
            // the same value the layoutEvery30 click stores. Anything else, for example "45",
            // checks the manual row and shows "45" in the box.
            if (dataFetchTime.equalsIgnoreCase("15")) {
                imageView15min.setVisibility(View.VISIBLE);
                imageView15min.setImageResource(R.drawable.checkbox_checked);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
            } else if (dataFetchTime.equalsIgnoreCase("10")) {
                imageView30min.setVisibility(View.VISIBLE);
                imageView30min.setImageResource(R.drawable.checkbox_checked);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
            } else if (dataFetchTime.equalsIgnoreCase("60")) {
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

            // Singular only for the exact string "1". Later edits go through displayMinuteText,
            // which compares the parsed number instead.
            if (dataFetchTime.equalsIgnoreCase("1")) {
                manuallyText.setText(R.string.minute);
            } else {
                manuallyText.setText(R.string.minutes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout layoutEvery15 = findViewById(R.id.layoutEvery15);
        LinearLayout layoutEvery30 = findViewById(R.id.layoutEvery30);
        LinearLayout layoutHourly = findViewById(R.id.layoutHourly);
        LinearLayout layoutManually = findViewById(R.id.layoutManually);

        tvTempChange.setTypeface(AppController.getInstance().latoRegular);
        tvEvery15.setTypeface(AppController.getInstance().latoRegular);
        tvEvery30.setTypeface(AppController.getInstance().latoRegular);
        tvHourly.setTypeface(AppController.getInstance().latoRegular);
        tvManualy.setTypeface(AppController.getInstance().latoRegular);
        manuallyText.setTypeface(AppController.getInstance().latoRegular);
        editTextManually.setTypeface(AppController.getInstance().latoRegular);

        layoutEvery15.setOnClickListener(this);
        layoutEvery30.setOnClickListener(this);
        layoutHourly.setOnClickListener(this);
        layoutManually.setOnClickListener(this);

        // The extra model is read before the action is checked, so any broadcast delivered here
        // replaces notificationAssestModel. The title comes from the extra whose key is the
        // messageTitle string resource.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                notificationAssestModel = intent.getParcelableExtra("assestModel");
                String  title = intent.getStringExtra(SettingPageActivity.this.getString(R.string.messageTitle));
                // checking for type intent filter
                if (intent.getAction() != null && intent.getAction().equals("pushNotification")) {
                    utilityClass.showNotificationDialog(notificationAssestModel, SettingPageActivity.this, NOTIFICATION_RECEIVE_DIALOG, title);
                }
            }
        };

        // Drives the manual interval. Each change updates the label. Empty text falls back to the
        // defaultRefreshTime resource, and only values above zero reach updateRefresh, so typing
        // "0" stores nothing. Text that does not parse, such as a number beyond int range, makes
        // the catch store the default instead. Example: typing "5" sets fetchNewDataAfter to 5 and
        // calls updateRefresh(5).
        editTextManually.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A null or empty sequence shows the singular label; any other text is left to
                // displayMinuteText to decide.
                if (s != null && s.length() > 0) {
                    displayMinuteText();
                } else {
                    manuallyText.setText(SettingPageActivity.this.getString(R.string.minute));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {

                    if (editTextManually.getText().toString().length() > 0) {
                        fetchNewDataAfter = Integer.parseInt(editTextManually.getText().toString());
                    } else {
                        fetchNewDataAfter = Integer.parseInt(SettingPageActivity.this.getString(R.string.defaultRefreshTime));
                    }
                    if (fetchNewDataAfter > 0) {
                        dataBaseHandler.updateRefresh(fetchNewDataAfter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dataBaseHandler.updateRefresh(Integer.parseInt(SettingPageActivity.this.getString(R.string.defaultRefreshTime)));
                }

            }
        });
        // Only logs each change; the zip code is saved solely by the rlSearch click.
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
        // Passes the same asset model, topic list and setup model on to NotificationActivity.
        notificationSettingsLayout.setOnClickListener(v -> {
            Intent intent = new Intent(SettingPageActivity.this, NotificationActivity.class);
            intent.putExtra("assestModel", notificationAssestModel);
            intent.putExtra("notificationTopicList", notificationTopicList);
            intent.putExtra("setUpModel", setUpValues);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so Constants.pageType reads SETTINGS_PAGE whenever this
        // screen is back in front.
        Constants.pageType = Constants.SETTINGS_PAGE;
        // registering the receiver for new notification
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that was never
        // registered would throw.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed so it applies to this exit.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    /**
     * Writes "1" for Celsius (checked) and "0" for Fahrenheit, and updates the label to match.
     */
    private void changeTemperature(boolean isChecked) {
        if (isChecked) {
            tvTempChange.setText(getString(R.string.celsius));
            dataBaseHandler.updateTemp("1");
        } else {
            tvTempChange.setText(getString(R.string.fahrenheit));
            dataBaseHandler.updateTemp("0");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivBackImgTop:
                this.onBackPressed();
                break;
            case R.id.layoutEvery15:
                // Each preset row shows only its own checkbox and hides the manual box. Since the
                // assigned constants are positive, the > 0 check always passes.
                fetchNewDataAfter = 15;
                imageView15min.setVisibility(View.VISIBLE);
                imageView30min.setVisibility(View.INVISIBLE);
                imageViewHourly.setVisibility(View.INVISIBLE);
                editTextManually.setVisibility(View.INVISIBLE);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
                if (fetchNewDataAfter > 0)
                    dataBaseHandler.updateRefresh(fetchNewDataAfter);
                break;
            case R.id.layoutEvery30:
                // The Every30 row stores 10 minutes, which is the value onCreate maps back to this
                // row.
                fetchNewDataAfter = 10;
                imageView15min.setVisibility(View.INVISIBLE);
                imageView30min.setVisibility(View.VISIBLE);
                imageViewHourly.setVisibility(View.INVISIBLE);
                editTextManually.setVisibility(View.INVISIBLE);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
                if (fetchNewDataAfter > 0)
                    dataBaseHandler.updateRefresh(fetchNewDataAfter);
                break;
            case R.id.layoutHourly:
                fetchNewDataAfter = 60;
                imageView15min.setVisibility(View.INVISIBLE);
                imageView30min.setVisibility(View.INVISIBLE);
                imageViewHourly.setVisibility(View.VISIBLE);
                editTextManually.setVisibility(View.INVISIBLE);
                checkboxManually.setVisibility(View.INVISIBLE);
                manuallyText.setVisibility(View.INVISIBLE);
                if (fetchNewDataAfter > 0) {
                    dataBaseHandler.updateRefresh(fetchNewDataAfter);
                }
                break;
            // Switches to manual mode and reloads the stored interval into the box. Because the
            // TextWatcher is attached by now, setText runs afterTextChanged, which parses the
            // value and writes it through updateRefresh again.
            case R.id.layoutManually:
                imageView15min.setVisibility(View.INVISIBLE);
                imageView30min.setVisibility(View.INVISIBLE);
                imageViewHourly.setVisibility(View.INVISIBLE);
                checkboxManually.setVisibility(View.VISIBLE);
                editTextManually.setVisibility(View.VISIBLE);
                manuallyText.setVisibility(View.VISIBLE);
                try {
                    String dataFetchTime = dataBaseHandler.getRefreshData();

                    fetchNewDataAfter = Integer.parseInt(dataFetchTime);
                    if (fetchNewDataAfter <= 0)
                        dataBaseHandler.insertRefreshData(fetchNewDataAfter);
                    else
                        dataBaseHandler.updateRefresh(fetchNewDataAfter);
                    editTextManually.setText(dataFetchTime);
                    int pos = editTextManually.getText().toString().length();
                    editTextManually.setSelection(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.rlSearch:
                        // An empty zip code does nothing and the screen stays open. A non-empty
                        // one is saved to preferences and Constants.userZipCode before the result
                        // is built. If building the result throws (for example with a null
                        // weatherDataModel), the screen stays open, but both values are already
                        // set.
                        String customizeZipcode = editTextZipCode.getText().toString();
                        if(customizeZipcode.length() >0){
                            try{
                                SharedPreferenceHelper.setSharedPreferenceString(this, "zipCode", customizeZipcode);
                            }
                            catch(Exception e){
                                e.printStackTrace();
                            }

                        }
                        if(customizeZipcode.length() > 0){
                            Constants.userZipCode = customizeZipcode;

                            try {
                                // Prepare data intent
                                Intent data = new Intent();

// Activity finished ok, return the data

                                if(weatherDataModel.getConfigDisplay().equalsIgnoreCase("true")) {
                                    data.putExtra("isSearchClick", "true");
                                }else{
                                    data.putExtra("isSearchClick", "false");
                                }
                                setResult(RESULT_OK, data);
                                finish();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                break;

            default:
                break;
        }

    }

    /**
     * Strips every leading '0' character. For example "007" becomes "7", and "000" becomes the
     * empty string.
     */
    private String checkZero(String zero) {
        while (zero.length() > 0 && zero.charAt(0) == '0') {
            zero = zero.substring(1, zero.length());
        }
        return zero;
    }

    private void displayMinuteText() {
        try {

            if (editTextManually.getText() == null && editTextManually.getText().toString().length() <= 0)
                return;

            // Integer.valueOf throws NumberFormatException on empty or non-numeric text, which the
            // catch swallows, leaving the label unchanged. Values of 0 or 1 get "minute", and
            // anything above 1 gets "minutes".
            Integer value = Integer.valueOf(editTextManually.getText().toString());
            if (value > 1) {
                manuallyText.setText(getString(R.string.minutes));
            } else {
                manuallyText.setText(getString(R.string.minute));
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Normalizes the manual box when Done is pressed. Null text, "0", empty text or all zeros are
     * replaced by the stored interval, or by defaultRefreshTime when the stored string is empty.
     * Other text loses its leading zeros, so "0030" becomes "30". Each setText runs the
     * TextWatcher, which passes the final number on to updateRefresh.
     */
    public void setTextInEditBox() {
        try {
            if (editTextManually != null) {
                String dataFetchTime = dataBaseHandler.getRefreshData();

                if (editTextManually.getText() == null || editTextManually.getText().toString().equals("0") || editTextManually.getText().toString().length() <= 0 || checkZero(editTextManually.getText().toString()).equalsIgnoreCase("")) {
                    if (dataFetchTime.length() > 0) {
                        editTextManually.setText(dataFetchTime);
                    } else {
                        editTextManually.setText(getResources().getString(R.string.defaultRefreshTime));
                    }
                } else {
                    editTextManually.setText(checkZero(editTextManually.getText().toString()));
                }

                editTextManually.setSelected(false);
                editTextManually.setCursorVisible(false);

            }


        } catch (Exception e) {
            e.printStackTrace();
            // If anything above throws, the default interval is written so that a usable value is
            // still stored.
            dataBaseHandler.updateRefresh(Integer.parseInt(SettingPageActivity.this.getString(R.string.defaultRefreshTime)));
        }
    }


    /**
     * Uses the light text color only when the setup says "light", ignoring case; a null setup or
     * any other value keeps the dark color. The chosen color goes to the manual box and to every
     * label in tvList.
     */
    private void changeTextViewColor() {
        try {
            int color = R.color.applicationDarkTextColor;
            if (setUpValues != null) {
                if (setUpValues.getBackGroundTextColor().equalsIgnoreCase("light"))
                    color = R.color.applicationLightTextColor;
            }
            editTextManually.setTextColor(ContextCompat.getColor(this, color));
            for (int i = 0; i < tvList.size(); i++) {
                tvList.get(i).setTextColor(ContextCompat.getColor(this, color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the notification dialog, a uuid longer than one character opens ArticleDetailPage and
     * finishes this screen; otherwise the asset's URL is opened with ACTION_VIEW. The "open"
     * analytics event is sent after the try block, so it is sent whichever branch ran.
     */
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int resonCode) {
        dialog.dismiss();

        if (resonCode == NOTIFICATION_RECEIVE_DIALOG) {
            try {
                if ((notificationAssestModel.getUuid() != null) && (notificationAssestModel.getUuid().length() > 1)) {
                    Intent intent = new Intent(this, ArticleDetailPage.class);
                    intent.putExtra("assestModel", notificationAssestModel);
                    intent.putExtra("setUpModel", setUpValues);
                    startActivity(intent);
                    finish();
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationAssestModel.getUrl()));
                    startActivity(browserIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "open", notificationAssestModel.getTitle());

        }

    }

    /**
     * The right button only dismisses the dialog; for the notification dialog it also records a
     * "dismiss" analytics event with the asset title.
     */
    @Override
    public void dialogRightButtonPressed(Dialog dialog, int resonCode) {
        dialog.dismiss();
        if (resonCode == NOTIFICATION_RECEIVE_DIALOG) {
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "dismiss", notificationAssestModel.getTitle());
        }
    }

    /**
     * The OK button needs no follow-up here, so closing the dialog is all that happens.
     */
    @Override
    public void dialogOKButtonPressed(Dialog dialog, int resonCode) {
        dialog.dismiss();
    }

}
