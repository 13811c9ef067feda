package com.zallerio.basecode.interfaceCallback;

import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.utility.UtilityClass;

/**
 * Callback for a notification topic switched on while the system notifications are off, with the
 * topic and its position in the list.
 */
public interface NotificationCliclListener {
    /**
     * The position is the index, in the list the tap came from, of the topic switched on.
     */
    void notificationClicked(UtilityClass utilityClass, NotificationTopicModel notificationTopicModel, int position);
}
