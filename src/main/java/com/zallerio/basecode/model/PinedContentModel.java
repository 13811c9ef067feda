/*
 * Groups three block display strings with a list of AssestModel items and carries them through an
 * Android Parcel; the strings go first and the list last, and the Parcel constructor reads them
 * back in that order.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PinedContentModel implements Parcelable {
    private String blockTitle;
    private String blockColor;
    private String backgroundColor;
    private ArrayList<AssestModel> assestModelsList;

    public PinedContentModel(String blockTitle, String blockColor,
                             String backgroundColor,
                             ArrayList<AssestModel> assestModelsList) {
        this.blockTitle = blockTitle;
        this.blockColor = blockColor;
        this.backgroundColor = backgroundColor;
        this.assestModelsList = assestModelsList;
    }

    public String getBlockTitle() {
        return blockTitle;
    }

    public String getBlockColor() {
        return blockColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns the stored list itself, the same object given to the constructor.
     */
    public ArrayList<AssestModel> getAssestModelsList() {
        return assestModelsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(blockTitle);
        dest.writeString(blockColor);
        dest.writeString(backgroundColor);
        // The list is written as a count followed by each item's own fields, with no class names;
        // a null list is marked by -1.
        dest.writeTypedList(assestModelsList);

    }

    protected PinedContentModel(Parcel in) {
        blockTitle = in.readString();
        blockColor = in.readString();
        backgroundColor = in.readString();
        // AssestModel.CREATOR rebuilds each item; a -1 count gives back null rather than an empty
        // list.
        assestModelsList = in.createTypedArrayList(AssestModel.CREATOR);
    }

    public static final Creator<PinedContentModel> CREATOR = new Creator<PinedContentModel>() {
        @Override
        public PinedContentModel createFromParcel(Parcel in) {
            return new PinedContentModel(in);
        }

        @Override
        public PinedContentModel[] newArray(int size) {
            return new PinedContentModel[size];
        }
    };

}
