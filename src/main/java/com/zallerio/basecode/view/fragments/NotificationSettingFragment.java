package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.interfaceCallback.NotificationCliclListener;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.SharedPreferenceHelper;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The notification settings inside HomeActivity, opened from the drawer or from the settings
 * page: the same list and rules as NotificationActivity, on its layout, with the home screen's
 * header. Each topic has a toggle whose state is stored in the database and mirrored as an FCM
 * topic subscription. Pushes that arrive meanwhile are shown by HomeActivity. The tablet page
 * (view.tabfragment) extends this class.
 */
public class NotificationSettingFragment extends Fragment implements DialogButtonPressResponse, NotificationCliclListener {

    /**
     * Dialog code of the "go to settings" prompt shown when a topic is switched on while the app's
     * notifications are off.
     */
    private final int NOTIFICATION_SLIDER = 3;

    protected SetUpModel setUpModel;
    protected NewAssetModel notificationAssestModel;
    protected ArrayList<NotificationTopicModel> notificationTopicList;
    /**
     * The page that opened this one ("HomePage" for the drawer, "SettingPage" for the settings
     * page); HomeActivity itself brings Back to the settings page when that was the one left.
     */
    protected String fromPage;

    private Activity activity;
    private View view;
    private RecyclerView mRecyclerView;
    private DataBaseHandler dataBaseHandler;
    private UtilityClass utilityClass;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private int notificationPosition;

    public NotificationSettingFragment() {
        // Required empty public constructor
    }

    public static NotificationSettingFragment newInstance(SetUpModel setUpModel, NewAssetModel notificationAssestModel,
                                                          ArrayList<NotificationTopicModel> notificationTopicList, String fromPage) {
        NotificationSettingFragment fragment = new NotificationSettingFragment();
        fragment.setData(setUpModel, notificationAssestModel, notificationTopicList, fromPage);
        return fragment;
    }

    protected void setData(SetUpModel setUpModel, NewAssetModel notificationAssestModel,
                           ArrayList<NotificationTopicModel> notificationTopicList, String fromPage) {
        // The set-up and the topics are kept in the arguments too, for a fragment the system
        // recreates.
        Bundle arguments = new Bundle();
        arguments.putParcelable("setUpModel", setUpModel);
        arguments.putParcelableArrayList("notificationTopicList", notificationTopicList);
        setArguments(arguments);
        this.setUpModel = setUpModel;
        this.notificationAssestModel = notificationAssestModel;
        this.notificationTopicList = notificationTopicList;
        this.fromPage = fromPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.notification_setting_page, container, false);
        if (notificationTopicList == null) {
            setUpModel = getArguments().getParcelable("setUpModel");
            notificationTopicList = getArguments().getParcelableArrayList("notificationTopicList");
        }
        activity = getActivity();
        UtilityClass.showSecondaryHeader(activity);
        utilityClass = new UtilityClass(activity);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(activity);
        dataBaseHandler = new DataBaseHandler(activity);
        initializeObject();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(new NotificationListAdapter(this));
        try {
            googleAnalyticsMethods.googleAnalyticScreenTrack("Notifications");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initializeObject() {
        mRecyclerView = view.findViewById(R.id.notificationList);
        TextView tvNotificationHeading = view.findViewById(R.id.notification_label);
        View settingPageLayout = view.findViewById(R.id.rrSettingPage);
        // The page's own header is the activity's here.
        view.findViewById(R.id.ll_top).setVisibility(View.GONE);
        try {
            settingPageLayout.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            settingPageLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.appBackgroundDefaultColor));
        }
        tvNotificationHeading.setTextColor(getLabelColor());
    }

    /**
     * Light text for a "light" background text setting, dark otherwise (also with no set-up).
     */
    private int getLabelColor() {
        if (setUpModel != null && setUpModel.getBackGroundTextColor() != null
                && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
            return ContextCompat.getColor(activity, R.color.applicationLightTextColor);
        }
        return ContextCompat.getColor(activity, R.color.applicationDarkTextColor);
    }

    @Override
    public void notificationClicked(UtilityClass utilityClass, NotificationTopicModel notificationModel, int position) {
        notificationPosition = position;
        utilityClass.showDialogWithTwoButton(this, getString(R.string.goToSettings), getString(R.string.notRightNow),
                getString(R.string.notificationDisableUpdatedMessage), NOTIFICATION_SLIDER);
    }

    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
        dialog.dismiss();
        if (requestCode == NOTIFICATION_SLIDER) {
            // Opens the system's notification settings of this app, by API level as the
            // notification screen does.
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            refresh(notificationPosition);
            startActivity(intent);
        }
    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int requestCode) {
        dialog.dismiss();
        if (requestCode == NOTIFICATION_SLIDER) {
            // "Not right now" re-binds the row, so its toggle shows the stored state again.
            refresh(notificationPosition);
        }
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int requestCode) {
        dialog.dismiss();
    }

    private void refresh(int position) {
        try {
            Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {
        private NotificationCliclListener notificationCliclListener;

        NotificationListAdapter(NotificationCliclListener listener) {
            this.notificationCliclListener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.notification_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onViewRecycled(MyViewHolder holder) {
            // setChecked in the next bind must not fire the previous row's listener.
            holder.toggleButton.setOnCheckedChangeListener(null);
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final NotificationTopicModel notificationModel = notificationTopicList.get(position);
            holder.notificationLabel.setText(notificationModel.getLabel());
            // The stored status drives the toggle; it is set before the listener, so binding is
            // not a user change.
            holder.toggleButton.setOnCheckedChangeListener(null);
            boolean isSubscribed = dataBaseHandler.getNotificationStatus(notificationModel.getTopic());
            holder.toggleButton.setChecked(isSubscribed);
            // An enabled topic is subscribed again on every bind, keeping FCM in step with the
            // database.
            if (isSubscribed) {
                FirebaseMessaging.getInstance().subscribeToTopic(notificationModel.getTopic());
                SharedPreferenceHelper.setSharedPreferenceBoolean(activity, notificationModel.getTopic(), true);
            }

            holder.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // With the app's notifications off only the settings prompt is shown; nothing
                    // is stored.
                    if (!utilityClass.isNotificationsEnabled()) {
                        notificationCliclListener.notificationClicked(utilityClass, notificationModel, position);
                    } else {
                        try {
                            notificationTopicList.get(position).setIsSubscribe(true);
                            dataBaseHandler.updateNotificationStatus(notificationModel);
                            FirebaseMessaging.getInstance().subscribeToTopic(notificationModel.getTopic());
                            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_in", "from_settings", notificationModel.getLabel());
                            Log.i("NotificationStatus", "SubsCribeTopic: " + notificationModel.getTopic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        notificationTopicList.get(position).setIsSubscribe(false);
                        dataBaseHandler.updateNotificationStatus(notificationModel);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationModel.getTopic());
                        googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_out", "from_settings", notificationModel.getLabel());
                        Log.i("NotificationStatus", "UnSubsCribeTopic: " + notificationModel.getTopic());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Even rows black, odd rows the lighter stripe.
            if (position % 2 != 0) {
                holder.rlNotificationRow.setBackgroundColor(Color.parseColor("#2d2d37"));
            } else {
                holder.rlNotificationRow.setBackgroundColor(Color.parseColor("#000000"));
            }
        }

        @Override
        public int getItemCount() {
            return notificationTopicList.size();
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
