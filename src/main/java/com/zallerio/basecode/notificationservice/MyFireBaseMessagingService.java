/*
 * Receives Firebase Cloud Messaging pushes that carry a notification part, reads the payload's
 * data map into instance fields and wraps them in a NewAssetModel. onMessageReceived resets the
 * fields, fills them from the data map, patches missing values in checkNullValue, adds UTM query
 * parameters to the link, then passes the model to handleNotification. That method records an
 * analytics event and then takes one of two paths. It either hands the model to the running app
 * through a local broadcast, or posts a system notification that opens SplashActivity with the
 * model attached. The fields are shared by these steps, so they are reset at the start of each
 * message.
 */
package com.zallerio.basecode.notificationservice;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zallerio.basecode.R;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.RelatedContentModel;
import com.zallerio.basecode.notificationutils.NotificationUtils;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.videoPlayer.VideoFragment;
import com.zallerio.basecode.view.activities.SplashActivity;
import com.zallerio.basecode.view.fragments.FavoritePageFragment;
import com.zallerio.basecode.view.fragments.HomePageFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    private String TAG = "MyFireBaseMessagingService : ";
    /**
     * Asset type sent with the model: "link" by default, switched to "link_photo" once a non-empty
     * thumbnail is read.
     */
    String notificationAssestType = "link";
    String notificationBody;
    String notificationTitle;
    String notificationLinkUrl;
    String notificationAssetId;
    String notificationPubDate;
    String notificationPublisher;
    String notificationThumbnail;
    String notificationMessageTitle;
    private GoogleAnalyticsMethods googleAnalyticsMethods;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        // The service object outlives a single message, so every field is cleared here to keep
        // values from the previous push out of this one.
        notificationBody = "";
        notificationTitle = "";
        notificationAssestType = "link";
        notificationLinkUrl = "";
        notificationAssetId = "";
        notificationPubDate = "";
        notificationPublisher = "";
        notificationThumbnail = "";
        notificationMessageTitle = "";


        // If construction throws, the field keeps its earlier value, null on the first message,
        // and the try block in handleNotification absorbs the resulting error.
        try {
            googleAnalyticsMethods = new GoogleAnalyticsMethods(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (remoteMessage == null)
            return;


        // The data map is read only when the message also has a notification part, so data-only
        // messages produce nothing; keys come from string resources, and a missing key gives null,
        // which checkNullValue repairs later.
        if (remoteMessage.getNotification() != null) {
            Map<String, String> map = remoteMessage.getData();
            notificationBody = map.get(getResources().getString(R.string.notificationBody));
            notificationTitle = map.get(getResources().getString(R.string.notificationTitle));
            notificationLinkUrl = map.get(getResources().getString(R.string.notificationLinkUrl));
            notificationAssetId = map.get(getResources().getString(R.string.notificationId));
            notificationPubDate = map.get(getResources().getString(R.string.notificationPubDate));
            notificationPublisher = map.get(getResources().getString(R.string.notificationPublisher));
            notificationMessageTitle = map.get(getResources().getString(R.string.messageTitle));
            String utmCampaign = map.get(getResources().getString(R.string.utmCampaign));


            // Campaign names longer than five characters have every "Push" replaced with "App", so
            // "Push_Morning" becomes "App_Morning"; shorter or null values are left as they are.
            if (utmCampaign != null && utmCampaign.length() > 5) {
                utmCampaign = utmCampaign.replace("Push", "App");
            }
            // If reading the thumbnail throws, it falls back to an empty string and the asset type
            // stays "link".
            try {
                notificationThumbnail = remoteMessage.getData().get(getResources().getString(R.string.notificationThumbnail));
                if (notificationThumbnail != null && notificationThumbnail.length() > 0) {
                    notificationAssestType = "link_photo";
                }
            } catch (Exception e) {
                e.printStackTrace();
                notificationThumbnail = "";
            }

            // Must run before the link check below, which calls length() on notificationLinkUrl
            // and would throw on null.
            checkNullValue(remoteMessage);

            // Links of five characters or fewer, including the empty string checkNullValue leaves
            // for a missing link, get no tracking parameters; otherwise the block is joined with
            // "&" when the link already has a query and with "?" when it does not.
            if (notificationLinkUrl.length() > 5) {

                String utmSources = "utm_source=" + getApplicationContext().getString(R.string.appName);
                if (notificationLinkUrl.contains("?")) {
                    notificationLinkUrl = notificationLinkUrl + "&" + utmSources + "&utm_medium=referral&utm_campaign=" + utmCampaign;
                } else {
                    notificationLinkUrl = notificationLinkUrl + "?" + utmSources + "&utm_medium=referral&utm_campaign=" + utmCampaign;
                }
            }

            // The model gets an empty related-content list and empty strings in the slots the push
            // does not fill.
            ArrayList<RelatedContentModel> relatedContentModelArrayList = new ArrayList<>();

            NewAssetModel assestModel = new NewAssetModel(notificationTitle, notificationAssetId, notificationAssestType, "",
                    "", notificationPubDate, notificationLinkUrl,
                    "", "",
                    notificationThumbnail, "", "", notificationBody,
                    relatedContentModelArrayList,
                    "", "");

            handleNotification(assestModel);
        }
    }

    /**
     * Decides between in-app delivery and a system notification for one received push.
     */
    private void handleNotification(NewAssetModel assestModel) {

        // The try block also covers googleAnalyticsMethods being null when its construction
        // failed.
        try {
            /*
             * this method is used to send the google analytics event for the received notification
             */
            googleAnalyticsMethods.sendAnalyticsOfPushNotification("tn_notification", "receive", assestModel.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // in the foreground with no dialog shown and nothing playing, the app handles the push itself
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())
                && (UtilityClass.utilityDialog == null || !UtilityClass.utilityDialog.isShowing())
                && (VideoFragment.mVideoPlayer == null || !VideoFragment.mVideoPlayer.isPlaying())
                && (HomePageFragment.mediaPlayer == null || !HomePageFragment.mediaPlayer.isPlaying())
                && (FavoritePageFragment.mediaPlayer == null || !FavoritePageFragment.mediaPlayer.isPlaying())) {

            // Receivers registered with LocalBroadcastManager for the "pushNotification" action
            // get the model under "assestModel" and the message title under the messageTitle
            // string key.
            Intent intent = new Intent("pushNotification");
            intent.putExtra("assestModel", assestModel);
            intent.putExtra(getString(R.string.messageTitle), notificationMessageTitle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            /*
             * this is used the generate the notification id
             */
            Random random = new Random();
            // A random id lets each push show as its own notification, since posting with an id
            // already in use replaces that notification.
            int m = random.nextInt();
            m = m + 1;
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            // A tap starts SplashActivity in a fresh task, clearing any existing task of the app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("assestModel", assestModel);
            // A unique action makes each intent differ under Intent.filterEquals, so
            // PendingIntent.getActivity with request code 0 creates a new pending intent rather
            // than reusing an earlier one that holds an older model.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            /*
             * this is used to set the pending intent when user clicks on notification
             */
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            /*
             * this is show the notification to the user
             */
            NotificationCompat.Builder mBuilder;
            String NOTIFICATION_CHANNEL_ID = "";
            // The channel is created before the builder, so the notification is posted to a
            // channel that already exists under the same id.
            NotificationUtils.createNotificationChannel(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher) // notification icon
                    .setContentTitle(notificationMessageTitle) // title for notification
                    .setContentText(assestModel.getSummary())// message for notification
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setColor(getResources().getColor(R.color.notificationBGColor))
                    .setAutoCancel(true); // clear notification after click
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(m, mBuilder.build());
        }
    }

    /**
     * Replaces null fields with empty strings so later length() calls and concatenation do not
     * throw. The body is handled differently: a null body takes the notification part's body when
     * there is one and otherwise stays null. The message title falls back to the data title only
     * when that title is non-empty; otherwise it stays null.
     */
    private void checkNullValue(RemoteMessage remoteMessage) {
        if (notificationTitle == null)
            notificationTitle = "";
        if (notificationAssestType == null)
            notificationAssestType = "";
        if (notificationAssetId == null)
            notificationAssetId = "";
        if (notificationBody == null) {
            if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
                notificationBody = remoteMessage.getNotification().getBody();
            }
        }
        if (notificationLinkUrl == null)
            notificationLinkUrl = "";
        if (notificationPubDate == null)
            notificationPubDate = "";
        if (notificationPublisher == null)
            notificationPublisher = "";
        if (notificationThumbnail == null)
            notificationThumbnail = "";

        if (notificationMessageTitle == null) {
            if (notificationTitle.length() > 0)
                notificationMessageTitle = notificationTitle;
        }
    }
}
