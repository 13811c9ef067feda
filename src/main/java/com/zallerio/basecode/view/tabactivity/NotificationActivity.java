/*
 * Shows a settings screen that lists notification topics, each with a toggle whose state comes
 * from the local database and controls the Firebase topic subscription. The topic list, setup
 * colors and asset arrive as intent extras in onCreate. The inner adapter binds each row and sends
 * toggles back to this activity through the NotificationCliclListener callback. When a topic is
 * switched on while the system blocks the app's notifications, the row's position is stored and a
 * two-button dialog offers the system settings; either answer ends with that row being rebound.
 * While the screen is resumed, a local pushNotification broadcast opens a dialog for the incoming
 * asset, and its buttons open or dismiss it.
 */
package com.zallerio.basecode.view.tabactivity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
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

/**
 * Acts as the click handler for the back arrow, the button callback for both dialogs it opens, and
 * the listener the adapter calls when a toggle needs the system settings.
 */
public class NotificationActivity extends AppCompatActivity implements View.OnClickListener, DialogButtonPressResponse, NotificationCliclListener {

    private SetUpModel setUpModel;
    /**
     * Replaced by each received push broadcast, so the receive-dialog buttons always act on the
     * most recent asset, not the one passed in at launch.
     */
    private NewAssetModel newAssetModel;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private DataBaseHandler dataBaseHandler;

    private ImageView ivBackImgTop;
    private TextView tvNotificationHeading;
    private DisableRecyclerView mRecyclerView;
    private ArrayList<NotificationTopicModel> notificationTopicList;
    private UtilityClass utilityClass;
    private RelativeLayout headerContainer, settingPageLayout;
    private GoogleAnalyticsMethods googleAnalyticsMethods;

    /**
     * Request codes passed to the dialog helpers; the button callbacks compare against them to
     * tell the push dialog from the settings prompt.
     */
    private final int NOTIFICATION_RECEIVE_DIALOG = 2;
    private final int NOTIFICATION_SLIDER = 3;

    /**
     * Row whose toggle started the settings prompt; set in notificationClicked and rebound by
     * refresh once the prompt is answered or the settings screen returns.
     */
    private int notificationPosition;
    private NotificationTopicModel notificationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_setting_page);
        /****** ***************Object Initialisation*************************/
        utilityClass = new UtilityClass(this);
        googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        HomeActivity.isAppFromBG = false;
        // These extras may be absent; the color lookups below are wrapped so a missing setup model
        // or an unparsable color falls back to the default color.
        setUpModel = getIntent().getParcelableExtra("setUpModel");
        newAssetModel = getIntent().getParcelableExtra("assestModel");
        notificationTopicList = getIntent().getParcelableArrayListExtra("notificationTopicList");
        // Must run before the adapter is set, because it looks up mRecyclerView and the header
        // views that the following lines use.
        initializeObject();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new NotificationListAdapter(this));

        try {
            googleAnalyticsMethods.googleAnalyticScreenTrack("Notifications");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            headerContainer.setBackgroundColor(Color.parseColor(setUpModel.getHeaderColor()));
        } catch (Exception e) {
            e.printStackTrace();
            headerContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }
        try {
            settingPageLayout.setBackgroundColor(Color.parseColor(setUpModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
            settingPageLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackgroundDefaultColor));
        }

        // Built once here but only attached between onResume and onPause, so push dialogs appear
        // only while this screen is in the foreground.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                newAssetModel = intent.getParcelableExtra("assestModel");
                String messageTitle = intent.getStringExtra(getString(R.string.messageTitle));
                // Checks for a null action first, because calling equals on a missing action would
                // throw.
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("pushNotification")) {
                        utilityClass.showNotificationDialog(newAssetModel, NotificationActivity.this, NOTIFICATION_RECEIVE_DIALOG, messageTitle);
                    }
                }
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause so the receiver is never left attached after the
        // screen loses focus.
        LocalBroadcastManager.getInstance(this).registerReceiver((mRegistrationBroadcastReceiver),
                new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    private void initializeObject() {
        dataBaseHandler = new DataBaseHandler(this);
        mRecyclerView = findViewById(R.id.notificationList);
        tvNotificationHeading = findViewById(R.id.notification_label);
        headerContainer = findViewById(R.id.ll_top);
        settingPageLayout = findViewById(R.id.rrSettingPage);
        ivBackImgTop = findViewById(R.id.ivBackImgTop);
        ivBackImgTop.setOnClickListener(this);
        // A light setting, compared without regard to case, gives the light text color; any other
        // value, a null value or an exception gives the dark color.
        try {
            if (setUpModel.getBackGroundTextColor() != null) {
                if (setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                    tvNotificationHeading.setTextColor(ContextCompat.getColor(this, R.color.applicationLightTextColor));
                } else {
                    tvNotificationHeading.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
                }
            } else {
                tvNotificationHeading.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            }
        } catch (Exception e) {
            tvNotificationHeading.setTextColor(ContextCompat.getColor(this, R.color.applicationDarkTextColor));
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBackImgTop) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The slide animation is applied after the activity has finished, so it replaces the
        // default exit transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }


    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {
        dialog.dismiss();
        // Opens the pushed asset: a uuid longer than one character (for example "ab") opens
        // ArticleDetailPage and closes this screen, while a uuid like "a" or a null uuid opens the
        // asset URL in an external viewer.
        if (requestCode == NOTIFICATION_RECEIVE_DIALOG) {
            try {
                if (newAssetModel.getUuid() != null && newAssetModel.getUuid().length() > 1) {
                    Intent intent = new Intent(this, ArticleDetailPage.class);
                    intent.putExtra("assestModel", newAssetModel);
                    intent.putExtra("setUpModel", setUpModel);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newAssetModel.getUrl())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sits outside the try, so the open event is still reported when launching the article
            // or URL throws.
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "open", newAssetModel.getTitle());
        } else if (requestCode == NOTIFICATION_SLIDER) {
            Intent intent = new Intent();
            // API 26 and above use the official per-app notification settings action. API 21 to 25
            // use the same action string with the app_package and app_uid extras. Older versions
            // open the general app details screen.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else if (Build.VERSION.SDK_INT >= 21) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
            }
            // Returning from settings rebinds the row in onActivityResult, so its toggle shows
            // the stored status again.
            startActivityForResult(intent, 198);
        }

    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int requestCode) {
        dialog.dismiss();
        // Dismissing the push dialog only records analytics; no navigation happens.
        if (requestCode == NOTIFICATION_RECEIVE_DIALOG) {
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "dismiss", newAssetModel.getTitle());
        } else if (requestCode == NOTIFICATION_SLIDER) {
            // The user declined, and the database was never updated, so rebinding resets the
            // toggle that was just switched on back to its stored off state.
            refresh(notificationPosition);
        }

    }

    private void refresh(int position) {
        try {
            // notifyItemChanged triggers onBindViewHolder for that row, which reads the status
            // from the database again; a missing adapter throws from requireNonNull and is caught
            // here.
            Objects.requireNonNull(mRecyclerView.getAdapter()).notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", "" + requestCode);
        // 198 is the request code used when the system notification settings were opened from the
        // slider dialog.
        if (requestCode == 198) {
            refresh(notificationPosition);
        }
    }


    @Override
    public void dialogOKButtonPressed(Dialog dialog, int requestCode) {
        dialog.dismiss();
    }

    @Override
    public void notificationClicked(UtilityClass utilityClass, NotificationTopicModel notificationModel, int position) {
        this.notificationModel = notificationModel;
        this.notificationPosition = position;
        utilityClass.showDialogWithTwoButton(this, getString(R.string.goToSettings), getString(R.string.notRightNow), getString(R.string.notificationDisableUpdatedMessage), NOTIFICATION_SLIDER);
    }

    /**
     * Rows come straight from notificationTopicList, so the list must be set before the adapter
     * lays out any rows.
     */
    private class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {
        private NotificationCliclListener notificationCliclListener;

        public NotificationListAdapter(NotificationCliclListener notificationCliclListener) {
            this.notificationCliclListener = notificationCliclListener;

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(NotificationActivity.this)
                    .inflate(R.layout.notification_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onViewRecycled(@NonNull MyViewHolder holder) {
            // Clearing the listener on recycle stops the setChecked calls in the next bind from
            // firing the toggle listener of the row this holder last showed.
            holder.toggleButton.setOnCheckedChangeListener(null);
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // This is the same object stored in the list, so the setIsSubscribe calls below change
            // model before it is passed to updateNotificationStatus.
            final NotificationTopicModel model = notificationTopicList.get(position);
            holder.notificationLabel.setText(model.getLabel());

            if (dataBaseHandler.getNotificationStatus(model.getTopic())) {
                holder.toggleButton.setChecked(true);
            } else {
                holder.toggleButton.setChecked(false);
            }

            // Every bind of an enabled row subscribes to the topic again and writes a
            // shared-preference flag keyed by the topic name.
            if (dataBaseHandler.getNotificationStatus(model.getTopic())) {
                FirebaseMessaging.getInstance().subscribeToTopic(model.getTopic());
                SharedPreferenceHelper.setSharedPreferenceBoolean(NotificationActivity.this, model.getTopic(), true);
            }


            // The listener is attached only after the stored state has been applied, so the
            // initial setChecked above does not run it.
            holder.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    // If system-level notifications are off, nothing is saved and the activity is
                    // asked to show the settings prompt; the toggle stays visually on until the
                    // row is rebound.
                    if (!utilityClass.isNotificationsEnabled()) {
                        notificationCliclListener.notificationClicked(utilityClass, model, position);
                    } else {
                        try {
                            // Order matters: the flag is set on the list item first, then the item
                            // is saved to the database, then the topic subscription is changed.
                            notificationTopicList.get(position).setIsSubscribe(true);
                            dataBaseHandler.updateNotificationStatus(model);
                            FirebaseMessaging.getInstance().subscribeToTopic(model.getTopic());
                            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_in", "from_settings", model.getLabel());
                            Log.i("NotificationStatus", "SubsCribeTopic: " + notificationTopicList.get(position).getTopic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        notificationTopicList.get(position).setIsSubscribe(false);
                        dataBaseHandler.updateNotificationStatus(model);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(model.getTopic());
                        googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification_opt_out", "from_settings", model.getLabel());
                        Log.i("NotificationStatus", "UnSubsCribeTopic: " + notificationTopicList.get(position).getTopic());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // Gives alternate rows different backgrounds: position 1 and 3 are odd and get the
            // first color, while positions 0 and 2 fall through to the second.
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
            // Throws if the topicList extra was missing, because the list would then be null.
            return notificationTopicList.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView notificationLabel;
            private ToggleButton toggleButton;
            private LinearLayout rlNotificationRow;


            MyViewHolder(View view) {
                super(view);
                notificationLabel = view.findViewById(R.id.notification_label);
                toggleButton = view.findViewById(R.id.toggle_button_notification);
                rlNotificationRow = view.findViewById(R.id.rl_notification_row);

                // Same light or dark rule as the heading in initializeObject, applied once per
                // holder when it is created rather than on each bind.
                if (setUpModel.getBackGroundTextColor() != null) {
                    if (setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                        notificationLabel.setTextColor(ContextCompat.getColor(NotificationActivity.this, R.color.applicationLightTextColor));
                    } else {
                        notificationLabel.setTextColor(ContextCompat.getColor(NotificationActivity.this, R.color.applicationDarkTextColor));
                    }
                } else {
                    notificationLabel.setTextColor(ContextCompat.getColor(NotificationActivity.this, R.color.applicationDarkTextColor));
                }
            }
        }


    }
}
