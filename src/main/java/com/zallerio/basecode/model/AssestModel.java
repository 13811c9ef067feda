/*
 * Carries one content item's strings, such as title, guid, type, urls, summary and color and style
 * hints, and passes them through an Android Parcel. The fifteen-argument constructor fills every
 * field except favoritesStatus and zipCode, which only their setters set, and the no-argument
 * constructor leaves every field null. Most getters return the raw field, but getAssestType turns
 * null into an empty string. writeToParcel and the Parcel constructor handle all seventeen fields
 * in one shared order, and CREATOR links them.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssestModel implements Parcelable {

    private String assestTitle;
    private String assestGuid;
    private String assestType;
    private String assestSource;
    private String assestPubDate;
    private String assestUrl;
    private String assestKeyword;
    private String assestThumbnail;
    private String assestResourceUrl;
    private String assestSummary;
    /**
     * Not a constructor argument; only setFavoritesStatus or a Parcel fills it.
     */
    private String favoritesStatus;
    private String style;
    private String bgColor;
    private String textColor;
    private String assetThumbOrientation;
    private String assetFlag;

    public String getAssetThumbOrientation() {
        return assetThumbOrientation;
    }

    public void setAssetThumbOrientation(String assetThumbOrientation) {
        this.assetThumbOrientation = assetThumbOrientation;
    }

    /**
     * Arguments map to fields in the same positional order; favoritesStatus and zipCode stay null
     * after this constructor until their setters run.
     */
    public AssestModel(String assestTitle, String assestGuid, String assestType, String assestSource, String assestPubDate, String assestUrl, String assestKeyword,
                       String assestThumbnail, String assestResourceUrl, String assestSummary
            , String style, String bgColor, String textColor, String assetThumbOrientation,String assetFlag) {
        this.assestTitle = assestTitle;
        this.assestGuid = assestGuid;
        this.assestType = assestType;
        this.assestSource = assestSource;
        this.assestPubDate = assestPubDate;
        this.assestUrl = assestUrl;
        this.assestKeyword = assestKeyword;
        this.assestThumbnail = assestThumbnail;
        this.assestResourceUrl = assestResourceUrl;
        this.assestSummary = assestSummary;
        this.style = style;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.assetThumbOrientation=assetThumbOrientation;
        this.assetFlag=assetFlag;


    }

    public String getAssetFlag() {
        return assetFlag;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Not taken by either constructor; it is set through setZipCode and carried as the last string
     * in the Parcel.
     */
    private String zipCode;

    public AssestModel() {
    }

    public String getAssestTitle() {
        return assestTitle;
    }

    public String getAssestGuid() {
        return assestGuid;
    }

    /**
     * Callers get "" rather than null, so a string comparison on the result cannot throw; the
     * field itself stays null, and writeToParcel writes that null.
     */
    public String getAssestType() {
        return assestType == null ? "" : assestType;
    }

    public void setAssestType(String assestType) {
        this.assestType = assestType;
    }

    public String getAssestSource() {
        return assestSource;
    }

    public String getAssestPubDate() {
        return assestPubDate;
    }

    public String getAssestUrl() {
        return assestUrl;
    }

    public String getAssestKeyword() {
        return assestKeyword;
    }

    public String getAssestThumbnail() {
        return assestThumbnail;
    }

    public String getAssestResourceUrl() {
        return assestResourceUrl;
    }

    public String getAssestSummary() {
        return assestSummary;
    }

    public String getFavoritesStatus() {
        return favoritesStatus;
    }

    public void setFavoritesStatus(String favoritesStatus) {
        this.favoritesStatus = favoritesStatus;
    }

    /**
     * Writes the same field as setAssestType, so the two setters are interchangeable.
     */
    public void setType(String type) {
        this.assestType = type;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getStyle() {
        return style;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen fields, ending with assetFlag and zipCode; favoritesStatus sits between
     * assestSummary and style here even though the constructor does not take it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(assestTitle);
        dest.writeString(assestGuid);
        dest.writeString(assestType);
        dest.writeString(assestSource);
        dest.writeString(assestPubDate);
        dest.writeString(assestUrl);
        dest.writeString(assestKeyword);
        dest.writeString(assestThumbnail);
        dest.writeString(assestResourceUrl);
        dest.writeString(assestSummary);
        dest.writeString(favoritesStatus);
        dest.writeString(style);
        dest.writeString(bgColor);
        dest.writeString(textColor);
        dest.writeString(assetThumbOrientation);
        dest.writeString(assetFlag);
        dest.writeString(zipCode);

    }

    /**
     * Reads back in the exact order writeToParcel used; for example, an extra read inserted before
     * favoritesStatus would push every later value, from style through zipCode, one field along.
     */
    protected AssestModel(Parcel in) {
        assestTitle = in.readString();
        assestGuid = in.readString();
        assestType = in.readString();
        assestSource = in.readString();
        assestPubDate = in.readString();
        assestUrl = in.readString();
        assestKeyword = in.readString();
        assestThumbnail = in.readString();
        assestResourceUrl = in.readString();
        assestSummary = in.readString();
        favoritesStatus = in.readString();
        style = in.readString();
        bgColor = in.readString();
        textColor = in.readString();
        assetThumbOrientation = in.readString();
        assetFlag = in.readString();
        zipCode = in.readString();
    }

    public static final Creator<AssestModel> CREATOR = new Creator<AssestModel>() {
        @Override
        public AssestModel createFromParcel(Parcel in) {
            return new AssestModel(in);
        }

        @Override
        public AssestModel[] newArray(int size) {
            return new AssestModel[size];
        }
    };
}
