/*
 * Shows the notification topics passed in the intent, each row with a toggle that subscribes or
 * unsubscribes the topic in Firebase Messaging and saves the status in the local database. When a
 * toggle is turned on while the app's notifications are disabled at system level, the row's model
 * and position are remembered and a two-button dialog offers the system notification settings. On
 * return from settings (request code 198) the topic is subscribed if notifications are now
 * enabled, and the row is re-bound either way. While the screen is resumed, a local broadcast
 * receiver turns each "pushNotification" broadcast into a dialog whose buttons open the pushed
 * asset or record a dismissal.
 */
package com.zallerio.basecode.view.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.zallerio.basecode.view.customView.DisableRecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener, DialogButtonPressResponse, NotificationCliclListener {
    /**
     * Dialog type codes passed to the UtilityClass dialogs and handed back to the dialog button
     * callbacks, which use them to tell the incoming-push dialog from the go-to-settings dialog.
     */
    private final int NOTIFICATION_RECEIVE_DIALOG = 2;
    private final int NOTIFICATION_SLIDER = 3;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so push dialogs
     * appear only while this screen is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private SetUpModel setUpModel;
    /**
     * Backs the adapter: rows are indexed by position into this list, and subscription flags are
     * set on its elements.
     */
    private ArrayList<NotificationTopicModel> notificationTopicList;
    private DisableRecyclerView mRecyclerView;
    private DataBaseHandler dataBaseHandler;
    private NewAssetModel newAssetModel;
    private ImageView ivBackImgTop;
    private UtilityClass utilityClass;
    /**
     * Row saved by notificationClicked for the trip to system settings; onActivityResult
     * subscribes this topic and re-binds this position.
     */
    private NotificationTopicModel notificationModel;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    private RelativeLayout headerContainer, settingPageLayout;
    private TextView tvNotificationHeading;
    private int notificationPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_setting_page);
        utilityClass = new UtilityClass(this);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        HomeActivity.isAppFromBG = false;
        // These keys, spelled as written, must match the ones the starting activity uses; the same
        // "assestModel" key is read from push broadcasts and passed on to ArticleDetailPage.
        setUpModel = getIntent().getParcelableExtra("setUpModel");
        newAssetModel = getIntent().getParcelableExtra("assestModel");
        notificationTopicList = getIntent().getParcelableArrayListExtra("notificationTopicList");
        // Must run after setUpModel is read, since it colours the heading from it, and before the
        // adapter is attached, since it looks up mRecyclerView.
        initializeObject();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the listener, so a toggle switched on while notifications are
        // disabled comes back to notificationClicked.
        NotificationListAdapter mAdapter = new NotificationListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        try {
            /*For Google Analytics*/
            googleAnalyticsMethods.googleAnalyticScreenTrack("Notifications");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception here, such as a colour string that Color.parseColor cannot parse, falls
        // back to the default app background colour.
        try {
            headerContainer.setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
        } catch (Exception e) {
            e.printStackTrace();
            headerContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }

        /*Theme CSs code*/
        try {
            settingPageLayout.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            settingPageLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Replaces the field with the broadcast's asset before the dialog is shown, so the
                // dialog buttons act on the most recent push.
                newAssetModel = intent.getParcelableExtra("assestModel");
                String message = intent.getStringExtra(getString(R.string.messageTitle));
                // The action is null-checked before it is compared; only "pushNotification" shows
                // the dialog, which is also the only action the filter in onResume admits.
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("pushNotification")) {
                        utilityClass.showNotificationDialog(newAssetModel, NotificationActivity.this, NOTIFICATION_RECEIVE_DIALOG, message);
                    }
                }
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    /**
     * Looks up the views, wires the back arrow, and chooses the heading text colour: light when
     * getBackGroundTextColor is "light" in any case, dark otherwise, and also dark if reading the
     * setting throws.
     */
    private void initializeObject() {
        dataBaseHandler = new DataBaseHandler(this);
        mRecyclerView = findViewById(R.id.notificationList);
        tvNotificationHeading = findViewById(R.id.notification_label);
        headerContainer = findViewById(R.id.ll_top);
        settingPageLayout = findViewById(R.id.rrSettingPage);
        ivBackImgTop = findViewById(R.id.ivBackImgTop);
        ivBackImgTop.setOnClickListener(this);

        try {
            if (setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                tvNotificationHeading.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
            } else {
                tvNotificationHeading.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            }
        } catch (Exception e) {
            tvNotificationHeading.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBackImgTop) {
            // Goes through onBackPressed so that the slide-right exit animation is applied here as
            // well.
            onBackPressed();
        }
    }


    /*Override method for click on back bar button*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the activity starts finishing, so the transition applies to this exit.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /*Left button click response from dialog class*/
    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int type) {
        dialog.dismiss();
        if (type == NOTIFICATION_RECEIVE_DIALOG) {
            try {
                // An asset whose uuid has two or more characters opens in ArticleDetailPage and
                // closes this screen; a null uuid, or one of length 1 such as "a", falls through
                // to opening the asset URL in an external viewer. The "open" analytics event is
                // sent after the try, even if the launch failed.
                if (newAssetModel.getUuid() != null && (newAssetModel.getUuid().length() > 1)) {
                    Intent articleIntent = new Intent(this, ArticleDetailPage.class);
                    articleIntent.putExtra("assestModel", newAssetModel);
                    articleIntent.putExtra("setUpModel", setUpModel);
                    startActivity(articleIntent);
                    finish();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newAssetModel.getUrl()));
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            /*For Google Analytics*/
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "open", newAssetModel.getTitle());
        } else if (type == NOTIFICATION_SLIDER) {
            // The settings intent is built per API level, because the action and extras that name
            // the app differ between versions.
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //for Android 8.0 (API level 26) and Above
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //for Android 5.0 (API level 21) and Above
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // Before API 26 the package name and uid are passed under plain string keys
                // instead of the Settings constants.
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                //for before Android 5.0 (API level 21)
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
            }
            // onActivityResult saves the topic if notifications are now enabled and re-binds the
            // row on return.
            startActivityForResult(intent, 198);
        }
    }

    /*Right button click response from dialog class*/
    @Override
    public void dialogRightButtonPressed(Dialog dialog, int type) {
        dialog.dismiss();
        if (type == NOTIFICATION_RECEIVE_DIALOG) {
            /*For Google Analytics*/
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "dismiss", newAssetModel.getTitle());
        } else if (type == NOTIFICATION_SLIDER) {
            refresh(notificationPosition);
        }
    }

    /**
     * notifyItemChanged makes the adapter run onBindViewHolder again for that row; if no adapter
     * is attached, requireNonNull throws and the exception is only logged.
     */
    private void refresh(int pos) {
        try {
            Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 198 is the request code used when the settings screen was opened in
        // dialogLeftButtonPressed.
        if (requestCode == 198) {
            // notificationModel is null until a row has gone through notificationClicked. The
            // topic is subscribed only if the user actually enabled notifications, and the row is
            // refreshed in every case so the toggle shows the stored status.
            if (notificationModel != null && utilityClass.isNotificationsEnabled()) {
                // This is the same object held in notificationTopicList, because the adapter
                // passes the list element itself, so the list stays in step with the database.
                notificationModel.setIsSubscribe(true);
                dataBaseHandler.updateNotificationStatus(notificationModel);
                FirebaseMessaging.getInstance().subscribeToTopic(notificationModel.getTopic());
            }
            refresh(notificationPosition);
        }
    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int type) {
        dialog.dismiss();
    }

    @Override
    public void notificationClicked(UtilityClass utilityClass, NotificationTopicModel notificationModel, int position) {
        this.notificationModel = notificationModel;
        notificationPosition = position;
        utilityClass.showDialogWithTwoButton(this, getString(R.string.goToSettings), getString(R.string.notRightNow), getString(R.string.notificationDisableUpdatedMessage), NOTIFICATION_SLIDER);
    }

    /**
     * Binds each topic to a row whose toggle reflects the subscription status stored in the
     * database and writes changes back to it.
     */
    private class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {
        private NotificationCliclListener notificationCliclListener;

        public NotificationListAdapter(NotificationCliclListener listener) {
            this.notificationCliclListener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(NotificationActivity.this).inflate(R.layout.notification_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onViewRecycled(MyViewHolder holder) {
            // The listener is removed on recycle, so setChecked in the next onBindViewHolder does
            // not call the listener of the row this holder showed before.
            holder.toggleButton.setOnCheckedChangeListener(null);
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final NotificationTopicModel notificationModel = notificationTopicList.get(position);
            holder.notificationLabel.setText(notificationModel.getLabel());

            // The checked state comes from the database, not from the model's own subscribe flag.
            if (dataBaseHandler.getNotificationStatus(notificationModel.getTopic())) {
                holder.toggleButton.setChecked(true);
            } else {
                holder.toggleButton.setChecked(false);
            }

            // Each bind of a topic stored as subscribed subscribes it in Firebase again and writes
            // true to shared preferences under the topic name; only true is written here.
            if (dataBaseHandler.getNotificationStatus(notificationModel.getTopic())) {
                FirebaseMessaging.getInstance().subscribeToTopic(notificationModel.getTopic());
                SharedPreferenceHelper.setSharedPreferenceBoolean(NotificationActivity.this, notificationModel.getTopic(), true);
            }

            // The listener is attached after setChecked, so the bind itself does not trigger a
            // subscribe or unsubscribe on a holder without a listener.
            holder.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // With system notifications off, nothing is saved and the toggle stays on
                    // until the dialog's outcome leads to refresh, which restores the stored
                    // state.
                    if (!utilityClass.isNotificationsEnabled()) {
                        notificationCliclListener.notificationClicked(utilityClass, notificationModel, position);
                    } else {
                        try {
                            // Flags the list element, which is the same object as
                            // notificationModel, and then saves that model to the database.
                            notificationTopicList.get(position).setIsSubscribe(true);
                            dataBaseHandler.updateNotificationStatus(notificationModel);
                            FirebaseMessaging.getInstance().subscribeToTopic(notificationModel.getTopic());
                            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_in", "from_settings", notificationModel.getLabel());
                            Log.i("NotificationStatus", "SubsCribeTopic: " + notificationTopicList.get(position).getTopic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // Turning a toggle off needs no permission check: the topic is
                        // unsubscribed and saved as false immediately.
                        notificationTopicList.get(position).setIsSubscribe(false);
                        dataBaseHandler.updateNotificationStatus(notificationModel);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationModel.getTopic());
                        googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_out", "from_settings", notificationModel.getLabel());
                        Log.i("NotificationStatus", "UnSubsCribeTopic: " + notificationTopicList.get(position).getTopic());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Rows alternate colours by position: odd positions such as 1 or 3 get "#2d2d37", and
            // even positions, including 0, get black.
            if (position > 0 && position % 2 != 0) {
                try {
                    holder.rlNotificationRow.setBackgroundColor(Color.parseColor("#2d2d37"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.rlNotificationRow.setBackgroundColor(Color.parseColor("#000000"));
            }

        }

        @Override
        public int getItemCount() {
            return notificationTopicList.size();
        }

        /**
         * The label colour is chosen once, when the holder is created, from setUpModel, using the
         * same "light" rule as the heading.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView notificationLabel;
            private ToggleButton toggleButton;
            private LinearLayout rlNotificationRow;

            MyViewHolder(View view) {
                super(view);
                notificationLabel = view.findViewById(R.id.notification_label);
                toggleButton = view.findViewById(R.id.toggle_button_notification);
                rlNotificationRow = view.findViewById(R.id.rl_notification_row);
                if (setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                    notificationLabel.setTextColor(ContextCompat.getColor(NotificationActivity.this, R.color.applicationLightTextColor));
                } else {
                    notificationLabel.setTextColor(ContextCompat.getColor(NotificationActivity.this, R.color.applicationDarkTextColor));
                }
            }
        }
    }
}
