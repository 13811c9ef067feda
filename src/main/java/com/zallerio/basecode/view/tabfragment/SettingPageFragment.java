package com.zallerio.basecode.view.tabfragment;

import com.zallerio.basecode.interfaceCallback.SettingZipcodeListener;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.view.tabactivity.HomeActivity;

import java.util.ArrayList;

/**
 * The settings page inside the tablet HomeActivity. Same page and rules as the phone fragment it
 * extends; only the notification settings page it opens is the tablet one.
 */
public class SettingPageFragment extends com.zallerio.basecode.view.fragments.SettingPageFragment {

    public SettingPageFragment() {
        // Required empty public constructor
    }

    /**
     * Fills the fragment through setData so the empty constructor stays the only one.
     */
    public static SettingPageFragment newInstance(SetUpModel setUpModel, NewAssetModel notificationAssestModel, WeatherDataModel weatherDataModel,
                                                  ArrayList<NotificationTopicModel> notificationTopicList, SettingZipcodeListener settingZipcodeListener) {
        SettingPageFragment fragment = new SettingPageFragment();
        fragment.setData(setUpModel, notificationAssestModel, weatherDataModel, notificationTopicList, settingZipcodeListener);
        return fragment;
    }


    /**
     * Overrides the phone target so the tablet notification page opens. When detached or hosted by
     * another activity, getActivity is null or another type and nothing opens. "SettingPage" tells
     * that page who opened it.
     */
    @Override
    protected void openNotificationSetting() {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).loadFragment(NotificationSettingFragment.newInstance(setUpValues,
                    notificationAssestModel, notificationTopicList, "SettingPage"));
        }
    }
}
