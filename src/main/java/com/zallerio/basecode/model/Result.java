package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One video the user has started, from video/get_recent_markers: the video's id, title, picture
 * and stream address, and how far they got (seconds) out of the whole length (duration), both in
 * seconds. It travels to the continue-video screen in an
 * Intent, so it is Parcelable; the fields are written and read in one fixed order.
 */
public class Result implements Parcelable {

    @SerializedName("asset_id")
    private String assetId;

    @SerializedName("asset_title")
    private String assetTitle;

    @SerializedName("preview_url")
    private String previewUrl;

    @SerializedName("resource_url")
    private String resourceUrl;

    /**
     * Integer rather than int, so a missing "seconds" or "duration" stays null instead of becoming
     * 0.
     */
    @SerializedName("seconds")
    private Integer seconds;

    /**
     * Both are in seconds: seconds 90 with a duration of 360 means a quarter of the video was
     * watched.
     */
    @SerializedName("duration")
    private Integer duration;

    public String getAssetId() {
        return assetId;
    }

    public String getAssetTitle() {
        return assetTitle;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public Integer getDuration() {
        return duration;
    }

    protected Result(Parcel in) {
        assetId = in.readString();
        assetTitle = in.readString();
        previewUrl = in.readString();
        resourceUrl = in.readString();
        // readValue returns Object; the cast holds because writeToParcel wrote these with
        // writeValue, which also carries null.
        seconds = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor above reads in this order, four strings and then two values, so
        // both must match.
        dest.writeString(assetId);
        dest.writeString(assetTitle);
        dest.writeString(previewUrl);
        dest.writeString(resourceUrl);
        dest.writeValue(seconds);
        dest.writeValue(duration);
    }
}
