/*
 * Holds one menu entry's title, feed address, web view settings and icon, and carries it between
 * Android components as a Parcelable. The public constructor sets all five strings and the getters
 * only read them. A Parcel stores values by position, not by name, so writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A "more_links" or "topics" menu entry. webKitView and webKitViewDisplay hold the feed's strings
 * (for example "true" and "index"/"asset"/"external").
 */
public class MoreLinksModel implements Parcelable {

    private String title;
    private String feedUrl;
    private String webKitView;
    private String webKitViewDisplay;
    private String iconLink;

    public MoreLinksModel(String title, String feedUrl, String webKitView, String webKitViewDisplay, String iconLink) {
        this.title = title;
        this.feedUrl = feedUrl;
        this.webKitView = webKitView;
        this.webKitViewDisplay = webKitViewDisplay;
        this.iconLink = iconLink;
    }

    public String getTitle() {
        return title;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public String getWebKitView() {
        return webKitView;
    }

    public String getWebKitViewDisplay() {
        return webKitViewDisplay;
    }

    public String getIconLink() {
        return iconLink;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so any of the five fields may be null and is read back as
        // null.
        dest.writeString(title);
        dest.writeString(feedUrl);
        dest.writeString(webKitView);
        dest.writeString(webKitViewDisplay);
        dest.writeString(iconLink);
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them.
     */
    protected MoreLinksModel(Parcel in) {
        title = in.readString();
        feedUrl = in.readString();
        webKitView = in.readString();
        webKitViewDisplay = in.readString();
        iconLink = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<MoreLinksModel> CREATOR = new Creator<MoreLinksModel>() {
        @Override
        public MoreLinksModel createFromParcel(Parcel in) {
            return new MoreLinksModel(in);
        }

        @Override
        public MoreLinksModel[] newArray(int size) {
            return new MoreLinksModel[size];
        }
    };
}
