/*
 * Wraps the list of breaking-news blocks so the whole list can be passed as one Parcelable. The
 * list is written as a typed list and rebuilt into a new ArrayList through BlocksModel.CREATOR.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The breaking-news blocks of the feed.
 */
public class NewBreakingNewsModel implements Parcelable {

    private ArrayList<BlocksModel> breakingNewsList;

    public NewBreakingNewsModel(ArrayList<BlocksModel> breakingNewsList) {
        this.breakingNewsList = breakingNewsList;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this object.
     */
    public ArrayList<BlocksModel> getBreakingNewsList() {
        return breakingNewsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BlocksModel parcels only part of its state; see BlocksModel.
        dest.writeTypedList(breakingNewsList);
    }

    protected NewBreakingNewsModel(Parcel in) {
        // When a null list was written, createTypedArrayList returns null, so getBreakingNewsList
        // can return null after unparcelling.
        breakingNewsList = in.createTypedArrayList(BlocksModel.CREATOR);
    }

    public static final Creator<NewBreakingNewsModel> CREATOR = new Creator<NewBreakingNewsModel>() {
        @Override
        public NewBreakingNewsModel createFromParcel(Parcel in) {
            return new NewBreakingNewsModel(in);
        }

        @Override
        public NewBreakingNewsModel[] newArray(int size) {
            return new NewBreakingNewsModel[size];
        }
    };
}
