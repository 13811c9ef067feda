package com.zallerio.basecode.view.tabfragment;

import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;

import java.util.ArrayList;

/**
 * The notification settings inside the tablet HomeActivity. Same list, rules and header
 * as the phone fragment it extends.
 */
public class NotificationSettingFragment extends com.zallerio.basecode.view.fragments.NotificationSettingFragment {

    public NotificationSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Data goes in through setData, not constructor arguments, because the empty constructor above
     * has to stay. fromPage names the screen that opened it, e.g. "SettingPage".
     */
    public static NotificationSettingFragment newInstance(SetUpModel setUpModel, NewAssetModel notificationAssestModel,
                                                          ArrayList<NotificationTopicModel> notificationTopicList, String fromPage) {
        NotificationSettingFragment fragment = new NotificationSettingFragment();
        fragment.setData(setUpModel, notificationAssestModel, notificationTopicList, fromPage);
        return fragment;
    }
}
