package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The pinned-content blocks of the feed. The getter name (getPinnecContentList) is the one its
 * callers use.
 */
public class NewPinedContentModel implements Parcelable {

    private ArrayList<BlocksModel> pinnecContentList;

    /**
     * Stores the caller's list itself; adding or removing blocks there also changes this model.
     */
    public NewPinedContentModel(ArrayList<BlocksModel> pinnecContentList) {
        this.pinnecContentList = pinnecContentList;
    }

    public ArrayList<BlocksModel> getPinnecContentList() {
        return pinnecContentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BlocksModel parcels only part of its state; see BlocksModel.
        dest.writeTypedList(pinnecContentList);
    }

    protected NewPinedContentModel(Parcel in) {
        // Reads with BlocksModel.CREATOR; a list written as null comes back as null, not empty.
        pinnecContentList = in.createTypedArrayList(BlocksModel.CREATOR);
    }

    public static final Creator<NewPinedContentModel> CREATOR = new Creator<NewPinedContentModel>() {
        @Override
        public NewPinedContentModel createFromParcel(Parcel in) {
            return new NewPinedContentModel(in);
        }

        @Override
        public NewPinedContentModel[] newArray(int size) {
            return new NewPinedContentModel[size];
        }
    };
}
