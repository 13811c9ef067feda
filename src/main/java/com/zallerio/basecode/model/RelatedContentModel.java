package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One related-content link of an asset: a title and its URL. It travels inside NewAssetModel's
 * Parcel as a typed list.
 */
public class RelatedContentModel implements Parcelable {

    private String title;
    private String url;

    /**
     * Either value may be null; writeString and readString carry a null through unchanged.
     */
    public RelatedContentModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title before url; the Parcel constructor reads in that order, so changing one side swaps
        // both values.
        dest.writeString(title);
        dest.writeString(url);
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them.
     */
    protected RelatedContentModel(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    /**
     * NewAssetModel reads its related-content list with this creator.
     */
    public static final Creator<RelatedContentModel> CREATOR = new Creator<RelatedContentModel>() {
        @Override
        public RelatedContentModel createFromParcel(Parcel in) {
            return new RelatedContentModel(in);
        }

        @Override
        public RelatedContentModel[] newArray(int size) {
            return new RelatedContentModel[size];
        }
    };
}
