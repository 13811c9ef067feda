package com.zallerio.basecode.view.tabfragment;

import android.view.View;

import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.view.tabactivity.HomeActivity;

import java.util.ArrayList;

/**
 * The notification settings inside the tablet HomeActivity. Same list and rules as the phone
 * fragment it extends; only the host's header is the tablet one.
 */
public class NotificationSettingFragment extends com.zallerio.basecode.view.fragments.NotificationSettingFragment {

    public NotificationSettingFragment() {
        // Required empty public constructor
    }

    public static NotificationSettingFragment newInstance(SetUpModel setUpModel, NewAssetModel notificationAssestModel,
                                                          ArrayList<NotificationTopicModel> notificationTopicList, String fromPage) {
        NotificationSettingFragment fragment = new NotificationSettingFragment();
        fragment.setData(setUpModel, notificationAssestModel, notificationTopicList, fromPage);
        return fragment;
    }

    @Override
    protected void setUpHeader() {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.llHeaderWeatherContainer.setVisibility(View.GONE);
            homeActivity.ivHeaderLogo.setVisibility(View.GONE);
            homeActivity.ivBackImgTop.setVisibility(View.VISIBLE);
            homeActivity.ivHomeIcon.setVisibility(View.VISIBLE);
            homeActivity.isFromActivity = false;
        }
    }
}
