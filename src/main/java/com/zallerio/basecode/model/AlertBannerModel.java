/*
 * Holds eleven display strings, set once through the constructor and read only through getters,
 * and lets Android copy them across a Parcel. The strings fall into three groups of similar shape:
 * a main background, color and text beside a feed and url, then a label group and an inactive
 * group. writeToParcel flattens the fields in a fixed order, and CREATOR feeds the Parcel back
 * into the protected constructor, which must read in that same order because Parcel strings carry
 * no names.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertBannerModel implements Parcelable {

    private String feed;
    private String url;
    private String background;
    private String color;
    private String text;

    private String labelBackground;
    private String labelColor;
    private String labelText;

    private String inActiveBackground;
    private String inActiveColor;
    private String inActiveText;

    public String getFeed() {
        return feed;
    }

    public String getUrl() {
        return url;
    }

    public String getBackground() {
        return background;
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public String getLabelBackground() {
        return labelBackground;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getInActiveBackground() {
        return inActiveBackground;
    }

    public String getInActiveColor() {
        return inActiveColor;
    }

    public String getInActiveText() {
        return inActiveText;
    }

    /**
     * Takes the eleven values by position and stores each one as given, nulls included; with so
     * many adjacent String parameters, a swapped argument still compiles.
     */
    public AlertBannerModel(String feed, String url, String background, String color, String text, String labelBackground, String labelColor, String labelText, String inActiveBackground, String inActiveColor, String inActiveText) {
        this.feed = feed;
        this.url = url;
        this.background = background;
        this.color = color;
        this.text = text;
        this.labelBackground = labelBackground;
        this.labelColor = labelColor;
        this.labelText = labelText;
        this.inActiveBackground = inActiveBackground;
        this.inActiveColor = inActiveColor;
        this.inActiveText = inActiveText;
    }

    public static final Creator<AlertBannerModel> CREATOR = new Creator<AlertBannerModel>() {
        @Override
        public AlertBannerModel createFromParcel(Parcel in) {
            return new AlertBannerModel(in);
        }

        @Override
        public AlertBannerModel[] newArray(int size) {
            return new AlertBannerModel[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field may be null; writeString records null and readString gives null back, so nulls
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feed);
        dest.writeString(url);
        dest.writeString(background);
        dest.writeString(color);
        dest.writeString(text);
        dest.writeString(labelBackground);
        dest.writeString(labelColor);
        dest.writeString(labelText);
        dest.writeString(inActiveBackground);
        dest.writeString(inActiveColor);
        dest.writeString(inActiveText);

    }

    /**
     * Reads in exactly the order writeToParcel wrote; a new field has to be added at the same
     * position in both, or every later value shifts into the wrong field.
     */
    protected AlertBannerModel(Parcel in) {
        feed = in.readString();
        url = in.readString();
        background = in.readString();
        color = in.readString();
        text = in.readString();

        labelBackground = in.readString();
        labelColor = in.readString();
        labelText = in.readString();

        inActiveBackground = in.readString();
        inActiveColor = in.readString();
        inActiveText = in.readString();
    }

}
