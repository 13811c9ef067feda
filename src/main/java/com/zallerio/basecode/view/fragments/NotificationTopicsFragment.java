package com.zallerio.basecode.view.fragments;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.NotificationCliclListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.ArrayList;

/**
 * Builds a "notification_topics" block: the block's notification topics one under another, each
 * on the notification settings row with its toggle. Toggling follows the same rules as the
 * notification slider it extends.
 */
public class NotificationTopicsFragment extends NotificationSliderFragment {

    /**
     * All arguments go unchanged to NotificationSliderFragment. This class changes only the list
     * direction and the row layout each topic is drawn with.
     */
    public NotificationTopicsFragment(NotificationCliclListener notificationCliclListener, Activity activity, BlocksModel blocksModel,
                                      int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                                      ArrayList<NotificationTopicModel> notificationTopicList) {
        super(notificationCliclListener, activity, blocksModel, layoutId, utilityClass, dataBaseHandler, setUpModel, notificationTopicList);
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // Vertical and not reversed, so topics run top to bottom in the order of
        // notificationTopicList.
        return new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
    }

    @Override
    protected int getRowLayoutId() {
        return R.layout.notification_row;
    }
}
