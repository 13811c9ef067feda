/*
 * Pairs three block display strings with a single AssestModel and sends them through an Android
 * Parcel, writing the strings first and the nested model last, which is the order the Parcel
 * constructor reads them in.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BreakingNewsModel implements Parcelable {
    private String blockTitle;
    private String blockColor;
    private String backgroundColor;

    public AssestModel getAssestModel() {
        return assestModel;
    }

    private AssestModel assestModel;

    /**
     * Keeps the given AssestModel reference without copying it.
     */
    public BreakingNewsModel(String blockTitle, String blockColor,
                             String backgroundColor, AssestModel assestModel) {
        this.blockTitle = blockTitle;
        this.blockColor = blockColor;
        this.backgroundColor = backgroundColor;
        this.assestModel = assestModel;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(blockTitle);
        dest.writeString(blockColor);
        dest.writeString(backgroundColor);
        // writeParcelable records the nested object's class name before its fields, and writes a
        // null marker when assestModel is null.
        dest.writeParcelable(assestModel, flags);

    }

    protected BreakingNewsModel(Parcel in) {
        blockTitle = in.readString();
        blockColor = in.readString();
        backgroundColor = in.readString();
        // AssestModel's class loader lets readParcelable resolve the recorded class name; a null
        // marker yields null here.
        assestModel = in.readParcelable(AssestModel.class.getClassLoader());
    }

    public static final Creator<BreakingNewsModel> CREATOR = new Creator<BreakingNewsModel>() {
        @Override
        public BreakingNewsModel createFromParcel(Parcel in) {
            return new BreakingNewsModel(in);
        }

        @Override
        public BreakingNewsModel[] newArray(int size) {
            return new BreakingNewsModel[size];
        }
    };

}
