/*
 * A settings Fragment that edits the weather temperature unit, the refresh interval in minutes and
 * the zip code, and opens the notification settings. newInstance hands the models to setData,
 * which keeps them only in fields (the arguments Bundle stays empty). onCreateView creates the
 * DataBaseHandler and then calls initializeObject, which reads the stored unit, zip code and
 * interval and then attaches the listeners. The interval is kept both in fetchNewDataAfter and in
 * the database: the three fixed rows, the manual row and every edit of the manual box write it
 * through updateRefresh, and showRefreshTime maps the stored value back to a ticked row.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.HomeActivity;

import java.util.ArrayList;

/**
 * The settings page inside HomeActivity (opened from the drawer): the same page and rules as
 * SettingPageActivity, on its layout, with the home screen's header. The temperature unit and
 * the refresh interval are stored in the database at once; a searched zip code is saved and
 * reported to the SettingZipcodeListener (HomeActivity refreshes its weather header). Notification
 * settings open as NotificationSettingFragment. The tablet page (view.tabfragment) extends this
 * class.
 */
public class SettingPageFragment extends Fragment implements View.OnClickListener {

    /**
     * These protected fields are filled only by setData, so the tablet subclass can read them.
     */
    protected SetUpModel setUpValues;
    protected NewAssetModel notificationAssestModel;
    protected WeatherDataModel weatherDataModel;
    protected ArrayList<NotificationTopicModel> notificationTopicList;
    protected SettingZipcodeListener settingZipcodeListener;

    public EditText editTextManually, editTextZipCode;
    private Activity activity;
    private View view;
    private ImageView imageView15min, imageView30min, imageViewHourly, checkboxManually;
    private TextView manuallyText, tvTempChange;
    /**
     * Interval in minutes as last parsed or chosen; showRefreshTime replaces the initial 10 when
     * the view is built.
     */
    private int fetchNewDataAfter = 10;
    private DataBaseHandler dataBaseHandler;
    /**
     * Labels that share one text colour and typeface; changeTextViewColor loops over this list, so
     * it must be filled first.
     */
    private ArrayList<TextView> tvList;
    private GoogleAnalyticsMethods googleAnalyticsMethods;

    public SettingPageFragment() {
        // Required empty public constructor
    }

    public static SettingPageFragment newInstance(SetUpModel setUpModel, NewAssetModel notificationAssestModel, WeatherDataModel weatherDataModel,
                                                  ArrayList<NotificationTopicModel> notificationTopicList, SettingZipcodeListener settingZipcodeListener) {
        SettingPageFragment fragment = new SettingPageFragment();
        fragment.setData(setUpModel, notificationAssestModel, weatherDataModel, notificationTopicList, settingZipcodeListener);
        return fragment;
    }

    protected void setData(SetUpModel setUpModel, NewAssetModel notificationAssestModel, WeatherDataModel weatherDataModel,
                           ArrayList<NotificationTopicModel> notificationTopicList, SettingZipcodeListener settingZipcodeListener) {
        // The Bundle stays empty; the models are passed through the fields below rather than as
        // arguments.
        setArguments(new Bundle());
        this.setUpValues = setUpModel;
        this.notificationAssestModel = notificationAssestModel;
        this.weatherDataModel = weatherDataModel;
        this.notificationTopicList = notificationTopicList;
        this.settingZipcodeListener = settingZipcodeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.setting_page_layout, container, false);
        // The activity and the DataBaseHandler must exist before initializeObject, which uses both
        // for colours, preferences and stored settings.
        activity = getActivity();
        UtilityClass.showSecondaryHeader(activity);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(activity);
        try {
            googleAnalyticsMethods.googleAnalyticScreenTrack("Settings");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataBaseHandler = new DataBaseHandler(activity);
        initializeObject();
        return view;
    }

    /**
     * Shows the notification settings in place of this page; HomeActivity remembers this page, so
     * Back comes here again.
     */
    protected void openNotificationSetting() {
        // The notification page opens only when the host is HomeActivity; on any other host the
        // tap does nothing.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).loadFragment(NotificationSettingFragment.newInstance(setUpValues,
                    notificationAssestModel, notificationTopicList, "SettingPage"));
        }
    }

    private void initializeObject() {
        View settingPageLayout = view.findViewById(R.id.rrSettingPage);
        // The page's own header is the activity's here.
        view.findViewById(R.id.ll_top).setVisibility(View.GONE);
        ToggleButton btnToggleTempChange = view.findViewById(R.id.toggalTempChange);
        TextView tvNotificationSettings = view.findViewById(R.id.tvNotificationSettings);
        TextView tvCustomizeYourWeather = view.findViewById(R.id.tvCustomizeYourWeather);
        TextView tvZipCode = view.findViewById(R.id.tvZipCode);
        TextView tvTemprature = view.findViewById(R.id.tvTemprature);
        TextView tvFetchNewData = view.findViewById(R.id.tvFetchNewData);
        view.findViewById(R.id.rlSearch).setOnClickListener(this);
        manuallyText = view.findViewById(R.id.manualy_text);
        tvTempChange = view.findViewById(R.id.tvTempChange);
        imageView15min = view.findViewById(R.id.checkbox15min);
        imageView30min = view.findViewById(R.id.checkbox30min);
        imageViewHourly = view.findViewById(R.id.checkboxHourly);
        checkboxManually = view.findViewById(R.id.checkboxManualy);
        View rrZipCode = view.findViewById(R.id.rrZipCode);
        View rrToggle = view.findViewById(R.id.rrToggle);
        View llCustomizeYourWeather = view.findViewById(R.id.llCustomizeYourWeather);
        View temperatureUnitLayout = view.findViewById(R.id.temperatureUnitLayout);
        TextView tvEvery15 = view.findViewById(R.id.tvEvery15);
        TextView tvEvery30 = view.findViewById(R.id.tvEvery30);
        TextView tvHourly = view.findViewById(R.id.tvHourly);
        TextView tvManualy = view.findViewById(R.id.tvManualy);
        editTextManually = view.findViewById(R.id.editTextManually);
        editTextZipCode = view.findViewById(R.id.editTextZipCode);

        // Weather rows show only when configDisplay is "true"; a missing model, "null", any other
        // value or an exception hides all four.
        int weatherVisibility = View.GONE;
        // For example, configDisplay "TRUE" shows the weather rows, while "false", "null" or a
        // null value (the call then throws) keeps them hidden.
        try {
            if (weatherDataModel != null && !weatherDataModel.getConfigDisplay().equalsIgnoreCase("null")
                    && weatherDataModel.getConfigDisplay().equalsIgnoreCase("true")) {
                weatherVisibility = View.VISIBLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        llCustomizeYourWeather.setVisibility(weatherVisibility);
        rrZipCode.setVisibility(weatherVisibility);
        temperatureUnitLayout.setVisibility(weatherVisibility);
        rrToggle.setVisibility(weatherVisibility);

        try {
            settingPageLayout.setBackgroundColor(Color.parseColor(setUpValues.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            settingPageLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
        }
        try {
            // Pre-fills the zip code saved by a previous search.
            String zipCodeString = SharedPreferenceHelper.getSharedPreferenceString(activity, "zipCode", "");
            // An empty saved value leaves the field blank.
            if (zipCodeString.length() > 0) {
                editTextZipCode.setText(zipCodeString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View notificationSettingsLayout = view.findViewById(R.id.notificationSettings_layout);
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
        // Runs after tvList and editTextManually are set, since it colours both.
        changeTextViewColor();
        for (TextView textView : tvList) {
            textView.setTypeface(AppController.getInstance().latoRegular);
        }
        editTextManually.setTypeface(AppController.getInstance().latoRegular);
        View mainContainerLayout = view.findViewById(R.id.rlMainContainer);
        // The box is not focusable at first, so the keyboard does not open when the page loads;
        // the touch listener below makes it focusable again.
        editTextManually.setFocusable(false);
        try {
            mainContainerLayout.setBackgroundColor(Color.parseColor(setUpValues.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            mainContainerLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
        }
        // Returning false leaves the event to the box's default editor-action handling; the unit
        // label is refreshed for every action, not only Done.
        editTextManually.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setTextInEditBox();
            }
            displayMinuteText();
            return false;
        });
        // Returning false lets the touch reach the box itself, so the cursor is still placed.
        editTextManually.setOnTouchListener((v, event) -> {
            editTextManually.requestFocus();
            editTextManually.setFocusable(true);
            editTextManually.setFocusableInTouchMode(true);
            editTextManually.setCursorVisible(true);
            return false;
        });

        // The stored unit is applied before the listener is set, so opening the page writes
        // nothing. True means Celsius.
        if (dataBaseHandler.getTempData()) {
            btnToggleTempChange.setChecked(true);
            tvTempChange.setText(getString(R.string.celsius));
        } else {
            btnToggleTempChange.setChecked(false);
            tvTempChange.setText(getString(R.string.fahrenheit));
        }
        btnToggleTempChange.setOnCheckedChangeListener((buttonView, isChecked) -> changeTemperature(isChecked));

        // Runs before the TextWatcher is added, so the setText inside showRefreshTime does not
        // store the interval through the watcher.
        showRefreshTime();

        view.findViewById(R.id.layoutEvery15).setOnClickListener(this);
        view.findViewById(R.id.layoutEvery30).setOnClickListener(this);
        view.findViewById(R.id.layoutHourly).setOnClickListener(this);
        view.findViewById(R.id.layoutManually).setOnClickListener(this);

        editTextManually.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text picks "minute" or "minutes" from its value; an empty box shows
                // "minute".
                if (s != null && s.length() > 0) {
                    displayMinuteText();
                } else {
                    manuallyText.setText(getString(R.string.minute));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is stored; an empty box stores the default and 0 is never stored.
                try {
                    // For example "45" stores 45, "" stores the default, "0" stores nothing, and
                    // text that is not a number or is too large for an int reaches the catch,
                    // which stores the default.
                    if (editTextManually.getText().toString().length() > 0) {
                        fetchNewDataAfter = Integer.parseInt(editTextManually.getText().toString());
                    } else {
                        fetchNewDataAfter = Integer.parseInt(getString(R.string.defaultRefreshTime));
                    }
                    if (fetchNewDataAfter > 0) {
                        dataBaseHandler.updateRefresh(fetchNewDataAfter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dataBaseHandler.updateRefresh(Integer.parseInt(getString(R.string.defaultRefreshTime)));
                }
            }
        });
        notificationSettingsLayout.setOnClickListener(v -> openNotificationSetting());
    }

    /**
     * Ticks the stored refresh interval: 15, 10 or 60 minutes have their own row, anything else is
     * shown in the manual box. A stored "0" is replaced by the default.
     */
    private void showRefreshTime() {
        try {
            String refreshTime = dataBaseHandler.getRefreshData();
            // Logs the stored value at error level on every page open.
            Log.e("==== ", "refreshData==from dataBaseHandler==== " + refreshTime);
            // A stored value that is not a number goes straight to the catch and leaves every row
            // as the layout has it.
            fetchNewDataAfter = Integer.parseInt(refreshTime);
            // A value of zero or below goes through insertRefreshData, a positive one through
            // updateRefresh; both write the value that was just read.
            if (fetchNewDataAfter <= 0) {
                dataBaseHandler.insertRefreshData(fetchNewDataAfter);
            } else {
                dataBaseHandler.updateRefresh(fetchNewDataAfter);
            }
            editTextManually.setText(refreshTime);
            editTextManually.setSelection(editTextManually.getText().toString().length());
            if (refreshTime.equalsIgnoreCase("0")) {
                refreshTime = getString(R.string.defaultRefreshTime);
                fetchNewDataAfter = Integer.parseInt(refreshTime);
                dataBaseHandler.insertRefreshData(fetchNewDataAfter);
            }
            // The match is on the stored text: "15", "10" and "60" tick their rows, while "45" or
            // "015" shows the manual row with its box.
            if (refreshTime.equalsIgnoreCase("15")) {
                showOnly(imageView15min);
            } else if (refreshTime.equalsIgnoreCase("10")) {
                showOnly(imageView30min);
            } else if (refreshTime.equalsIgnoreCase("60")) {
                showOnly(imageViewHourly);
            } else {
                editTextManually.setVisibility(View.VISIBLE);
                checkboxManually.setVisibility(View.VISIBLE);
                manuallyText.setVisibility(View.VISIBLE);
                checkboxManually.setImageResource(R.drawable.checkbox_checked);
            }
            // Only "1" gets the singular label; every other value gets "minutes".
            if (refreshTime.equalsIgnoreCase("1")) {
                manuallyText.setText(R.string.minute);
            } else {
                manuallyText.setText(R.string.minutes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks one fixed interval row and hides the manual entry.
     */
    private void showOnly(ImageView checkbox) {
        // Used only by showRefreshTime while the page is built; it neither hides the other fixed
        // checkboxes nor the manual box.
        checkbox.setVisibility(View.VISIBLE);
        checkbox.setImageResource(R.drawable.checkbox_checked);
        checkboxManually.setVisibility(View.INVISIBLE);
        manuallyText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records in the shared static state that the settings page is current each time it
        // resumes.
        Constants.pageType = Constants.SETTINGS_PAGE;
    }

    /**
     * Stores the unit: "1" for Celsius, "0" for Fahrenheit.
     */
    private void changeTemperature(boolean isChecked) {
        // The label and the stored value change together; the toggle listener calls this only for
        // changes after the initial state is set.
        if (isChecked) {
            tvTempChange.setText(getString(R.string.celsius));
            dataBaseHandler.updateTemp("1");
        } else {
            tvTempChange.setText(getString(R.string.fahrenheit));
            dataBaseHandler.updateTemp("0");
        }
    }

    /**
     * Selects one fixed refresh interval (in minutes) and stores it.
     */
    private void selectFixedInterval(int minutes, ImageView checkbox) {
        // For example, tapping the hourly row sets 60, shows only the hourly tick, hides the
        // manual controls and stores 60.
        fetchNewDataAfter = minutes;
        imageView15min.setVisibility(checkbox == imageView15min ? View.VISIBLE : View.INVISIBLE);
        imageView30min.setVisibility(checkbox == imageView30min ? View.VISIBLE : View.INVISIBLE);
        imageViewHourly.setVisibility(checkbox == imageViewHourly ? View.VISIBLE : View.INVISIBLE);
        editTextManually.setVisibility(View.INVISIBLE);
        checkboxManually.setVisibility(View.INVISIBLE);
        manuallyText.setVisibility(View.INVISIBLE);
        dataBaseHandler.updateRefresh(fetchNewDataAfter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layoutEvery15) {
            selectFixedInterval(15, imageView15min);
        } else if (id == R.id.layoutEvery30) {
            // This row stores 10 minutes, the value showRefreshTime maps back to it.
            selectFixedInterval(10, imageView30min);
        } else if (id == R.id.layoutHourly) {
            selectFixedInterval(60, imageViewHourly);
        } else if (id == R.id.layoutManually) {
            // The manual row hides the fixed ticks, shows the manual controls and reloads the
            // stored interval into the box.
            imageView15min.setVisibility(View.INVISIBLE);
            imageView30min.setVisibility(View.INVISIBLE);
            imageViewHourly.setVisibility(View.INVISIBLE);
            checkboxManually.setVisibility(View.VISIBLE);
            editTextManually.setVisibility(View.VISIBLE);
            manuallyText.setVisibility(View.VISIBLE);
            try {
                String refreshTime = dataBaseHandler.getRefreshData();
                fetchNewDataAfter = Integer.parseInt(refreshTime);
                if (fetchNewDataAfter <= 0) {
                    dataBaseHandler.insertRefreshData(fetchNewDataAfter);
                } else {
                    dataBaseHandler.updateRefresh(fetchNewDataAfter);
                }
                // This setText runs the TextWatcher, which stores the value again through
                // updateRefresh.
                editTextManually.setText(refreshTime);
                editTextManually.setSelection(editTextManually.getText().toString().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.rlSearch) {
            // Empty input does nothing; a zip code is saved, made the app's zip code and reported
            // to the home screen.
            String zipCode = editTextZipCode.getText().toString();
            // An empty zip code leaves the preference, Constants.userZipCode and the listener
            // untouched.
            if (zipCode.length() > 0) {
                try {
                    SharedPreferenceHelper.setSharedPreferenceString(activity, "zipCode", zipCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The app-wide zip code is set even when saving the preference fails.
                Constants.userZipCode = zipCode;
                if (settingZipcodeListener != null) {
                    settingZipcodeListener.settingZipcode();
                }
            }
        }
    }

    /**
     * Strips leading zeros: "0010" becomes "10" and "000" becomes "".
     */
    private String checkZero(String s) {
        while (s.length() > 0 && s.charAt(0) == '0') {
            s = s.substring(1);
        }
        return s;
    }

    /**
     * "minutes" for values above 1, "minute" otherwise; text that is not a number leaves the label.
     */
    private void displayMinuteText() {
        try {
            // "5" shows "minutes"; "1", "0" or a negative number shows "minute"; an empty box
            // throws NumberFormatException and the label stays as it is.
            if (Integer.parseInt(editTextManually.getText().toString()) > 1) {
                manuallyText.setText(getString(R.string.minutes));
            } else {
                manuallyText.setText(getString(R.string.minute));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the manual box loses focus (HomeActivity on a touch outside it, or Done): keeps
     * the typed value without leading zeros, or puts back the stored interval (the default when
     * none is stored) when the box is empty or all zeros.
     */
    public void setTextInEditBox() {
        try {
            // Nothing happens before the view has been created.
            if (editTextManually != null) {
                String refreshTime = dataBaseHandler.getRefreshData();
                String typed = editTextManually.getText() != null ? editTextManually.getText().toString() : "";
                // For example "007" becomes "7", while "0", "000" or an empty box shows the stored
                // interval; this setText also runs the TextWatcher, which stores the shown value.
                if (!typed.equals("0") && typed.length() > 0 && !checkZero(typed).equalsIgnoreCase("")) {
                    editTextManually.setText(checkZero(typed));
                } else if (refreshTime.length() > 0) {
                    editTextManually.setText(refreshTime);
                } else {
                    editTextManually.setText(getResources().getString(R.string.defaultRefreshTime));
                }
                editTextManually.setSelected(false);
                editTextManually.setCursorVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here stores the default interval.
            dataBaseHandler.updateRefresh(Integer.parseInt(getString(R.string.defaultRefreshTime)));
        }
    }

    /**
     * Light or dark text, following the configured background text colour.
     */
    private void changeTextViewColor() {
        try {
            int color;
            // A null setup model or any value other than "light" gives dark text; a null
            // getBackGroundTextColor() throws and is caught, so the labels keep their layout
            // colour.
            if (setUpValues != null && setUpValues.getBackGroundTextColor().equalsIgnoreCase("light")) {
                color = ContextCompat.getColor(activity, R.color.applicationLightTextColor);
            } else {
                color = ContextCompat.getColor(activity, R.color.applicationDarkTextColor);
            }
            editTextManually.setTextColor(color);
            for (TextView textView : tvList) {
                textView.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
