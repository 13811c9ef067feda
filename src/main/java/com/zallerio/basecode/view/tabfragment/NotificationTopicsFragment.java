/*
 * The notification topics block of the tablet home feed, built wholly by the phone builder it
 * extends. The only code added here is a constructor that hands each argument on as received, so
 * the list behaves on the tablet exactly as the parent class makes it.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;

import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.NotificationCliclListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.ArrayList;

/**
 * The notification topics block of the tablet home feed; same list as the phone builder it extends.
 */
public class NotificationTopicsFragment extends com.zallerio.basecode.view.fragments.NotificationTopicsFragment {

    /**
     * Same parameter list and order as the parent constructor; nothing is checked or defaulted, so
     * any null or odd value the caller gives goes through to the parent untouched.
     */
    public NotificationTopicsFragment(NotificationCliclListener notificationCliclListener, Activity activity, BlocksModel blocksModel,
                                      int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                                      ArrayList<NotificationTopicModel> notificationTopicList) {
        super(notificationCliclListener, activity, blocksModel, layoutId, utilityClass, dataBaseHandler, setUpModel, notificationTopicList);
    }
}
