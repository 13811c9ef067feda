package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.NotificationCliclListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.ArrayList;

/**
 * Builds a "notification_slider" block: the block's notification topics as a horizontal row, each
 * with an on/off toggle. The toggle shows the status stored in the database; switching it stores
 * the new status and subscribes to or unsubscribes from the FCM topic. Switching a topic on while
 * the app's notifications are off only hands the topic to the listener, which offers the system
 * settings. This is a plain helper, not an Android Fragment: the caller attaches the view returned
 * by getView(). NotificationTopicsFragment shows the same topics as a vertical list.
 */
public class NotificationSliderFragment {

    private NotificationCliclListener notificationCliclListener;
    protected Activity activity;
    private BlocksModel blocksModel;
    private int layoutId;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    /**
     * The app's topic list (the one the notification settings show); its entries are kept in step
     * with the toggles of this block.
     */
    private ArrayList<NotificationTopicModel> notificationTopicList;
    private LayoutInflater layoutInflater;
    private View view;
    protected RecyclerView recyclerView;
    private TextView tvBlockTitle;
    private TextView tvSpace;

    public NotificationSliderFragment(NotificationCliclListener notificationCliclListener, Activity activity, BlocksModel blocksModel,
                                      int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                                      ArrayList<NotificationTopicModel> notificationTopicList) {
        this.notificationCliclListener = notificationCliclListener;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.notificationTopicList = notificationTopicList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Every call inflates a new view, as the other block builders do.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvBlockTitle = view.findViewById(R.id.tvTitle);
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && !blocksModel.getTitle().equalsIgnoreCase("null")) {
            tvBlockTitle.setVisibility(View.VISIBLE);
            tvBlockTitle.setText(blocksModel.getTitle());
        } else {
            tvBlockTitle.setVisibility(View.GONE);
        }

        tvSpace = view.findViewById(R.id.tvSpace);
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        try {
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                params.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
            } else {
                params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            }
            tvSpace.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<NotificationTopicModel> blockTopics = blocksModel.getNotificationTopicList();
        if (blockTopics == null) {
            blockTopics = new ArrayList<>();
        }
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new NotificationTopicAdapter(blockTopics));
    }

    /**
     * The slider lays its topics out side by side.
     */
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
    }

    /**
     * Row layout of one topic; it must hold notification_label, toggle_button_notification and
     * rl_notification_row.
     */
    protected int getRowLayoutId() {
        return R.layout.notification_slider_row;
    }

    /**
     * The block's text colour, else light or dark text after the app's background text setting.
     */
    private int getLabelColor() {
        try {
            return Color.parseColor(blocksModel.getTextColor());
        } catch (Exception e) {
            if (setUpModel != null && setUpModel.getBackGroundTextColor() != null
                    && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                return ContextCompat.getColor(activity, R.color.applicationLightTextColor);
            }
            return ContextCompat.getColor(activity, R.color.applicationDarkTextColor);
        }
    }

    /**
     * Stores a topic's new status: the topic's row is updated when it is stored, otherwise the
     * topic is saved; the app's entry for the same topic takes the same status.
     */
    private void saveStatus(NotificationTopicModel notificationModel, boolean isSubscribe) {
        notificationModel.setIsSubscribe(isSubscribe);
        if (dataBaseHandler.getNotificationTopicStatus(notificationModel.getTopic())) {
            dataBaseHandler.updateNotificationStatus(notificationModel);
        } else {
            dataBaseHandler.saveNewTopicNotification(notificationModel);
        }
        if (notificationTopicList != null) {
            for (NotificationTopicModel appTopic : notificationTopicList) {
                if (appTopic.getTopic() != null && appTopic.getTopic().equalsIgnoreCase(notificationModel.getTopic())) {
                    appTopic.setIsSubscribe(isSubscribe);
                }
            }
        }
    }

    private class NotificationTopicAdapter extends RecyclerView.Adapter<NotificationTopicAdapter.MyViewHolder> {
        private ArrayList<NotificationTopicModel> topicList;

        NotificationTopicAdapter(ArrayList<NotificationTopicModel> topicList) {
            this.topicList = topicList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getRowLayoutId(), parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onViewRecycled(@NonNull MyViewHolder holder) {
            // setChecked in the next bind must not fire the previous topic's listener.
            holder.toggleButton.setOnCheckedChangeListener(null);
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            final NotificationTopicModel notificationModel = topicList.get(position);
            holder.notificationLabel.setText(notificationModel.getLabel());

            // The stored status drives the toggle; it is set before the listener, so binding is
            // not a user change.
            holder.toggleButton.setOnCheckedChangeListener(null);
            holder.toggleButton.setChecked(dataBaseHandler.getNotificationStatus(notificationModel.getTopic()));

            holder.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // With the app's notifications off only the settings prompt is offered;
                    // nothing is stored, so the row is bound again to show the stored status.
                    if (!utilityClass.isNotificationsEnabled()) {
                        notificationCliclListener.notificationClicked(utilityClass, notificationModel, position);
                        notifyItemChanged(position);
                    } else {
                        try {
                            saveStatus(notificationModel, true);
                            FirebaseMessaging.getInstance().subscribeToTopic(notificationModel.getTopic());
                            Log.i("NotificationStatus", "SubsCribeTopic: " + notificationModel.getTopic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        saveStatus(notificationModel, false);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationModel.getTopic());
                        Log.i("NotificationStatus", "UnSubsCribeTopic: " + notificationModel.getTopic());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            try {
                holder.rlNotificationRow.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return topicList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView notificationLabel;
            private ToggleButton toggleButton;
            private View rlNotificationRow;

            MyViewHolder(View itemView) {
                super(itemView);
                notificationLabel = itemView.findViewById(R.id.notification_label);
                toggleButton = itemView.findViewById(R.id.toggle_button_notification);
                rlNotificationRow = itemView.findViewById(R.id.rl_notification_row);
                notificationLabel.setTextColor(getLabelColor());
            }
        }
    }
}
