package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push-notification topic. isDefault keeps the feed's "default" value as a string ("true" or
 * "false"); isSubscribe is the user's current subscription state, changed by the screens.
 */
public class NotificationTopicModel implements Parcelable {

    private String topic;
    private String label;
    private boolean isSubscribe;
    /**
     * A string, not a boolean: compare it with "true", since a non-null check would also pass
     * "false".
     */
    private String isDefault;

    public NotificationTopicModel(String topic, String label, boolean isSubscribe, String isDefault) {
        this.topic = topic;
        this.label = label;
        this.isSubscribe = isSubscribe;
        this.isDefault = isDefault;
    }

    public String getTopic() {
        return topic;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Replaces the label returned by getLabel.
     */
    public void setNotificationLabel(String label) {
        this.label = label;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    /**
     * The topic key has no setter; only the subscription state and the label can change.
     */
    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getIsDefault() {
        return isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topic);
        dest.writeString(label);
        // Written as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (isSubscribe ? 1 : 0));
        dest.writeString(isDefault);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; the boolean travels as one byte.
     */
    protected NotificationTopicModel(Parcel in) {
        topic = in.readString();
        label = in.readString();
        isSubscribe = in.readByte() != 0;
        isDefault = in.readString();
    }

    /**
     * Android finds this by the name CREATOR; it rebuilds topics with their current isSubscribe.
     */
    public static final Creator<NotificationTopicModel> CREATOR = new Creator<NotificationTopicModel>() {
        @Override
        public NotificationTopicModel createFromParcel(Parcel in) {
            return new NotificationTopicModel(in);
        }

        @Override
        public NotificationTopicModel[] newArray(int size) {
            return new NotificationTopicModel[size];
        }
    };
}
