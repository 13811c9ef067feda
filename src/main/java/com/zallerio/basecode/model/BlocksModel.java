/*
 * Describes one content block: display strings such as title, style and colors, nag and ad
 * settings, a list of NewAssetModel items, a list of NotificationTopicModel items and an AdsModal.
 * The long constructor fills most fields at once and setters change them later; getAdsPos and
 * getTextColor replace missing values on read and store the replacement. writeToParcel and the
 * Parcel constructor move a subset of the fields in one shared order, and CREATOR ties them
 * together so Android can rebuild the block on the receiving side.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BlocksModel implements Parcelable {

    private String id;
    private String title;
    private String style;
    private String backgroundColor;
    private String textColor;
    private String accentBar;
    private String accentColor;
    private String accentColorText;
    private String zipCode;
    private String titleNote;
    private String nagIconLoggedIn;
    private String nagMessageLoggedIn;
    private String adsPos;
    private String adsUnit;
    private String assetIconBlock;

    private String nagIcon;
    private String nagMessage;
    /**
     * Null until the constructor or setNewAssetList supplies a list; the getter returns this same
     * list object, so changes made through it show up here.
     */
    private ArrayList<NewAssetModel> newAssetList = null;
    /**
     * Set only through its setter and not written to the Parcel, so a rebuilt block has null here.
     */
    private ArrayList<NewAssetModel> newAssetListForDetailPage = null;
    private ArrayList<NotificationTopicModel> notificationTopicList = null;
    private AdsModal adsModal;

    public boolean isCounter() {
        return counter;
    }

    public void setCounter(boolean counter) {
        this.counter = counter;
    }

    /**
     * Defaults to false, changes only through setCounter and does not cross a Parcel.
     */
    private boolean counter = false;

    public BlocksModel() {
    }

    /**
     * Only the long constructor sets adsModal; a block built with the no-argument constructor or
     * rebuilt from a Parcel returns null here.
     */
    public AdsModal getAdsModal() {
        return adsModal;
    }

    /**
     * Fills in "floating-banner-ad" when the stored value is empty or the text "null", and stores
     * that default for later calls. A real null, for example from the no-argument constructor,
     * gets the same default.
     */
    public String getAdsPos() {
        if (adsPos == null || adsPos.equalsIgnoreCase("") || adsPos.equalsIgnoreCase("null") ){
            adsPos="floating-banner-ad";
        }
        return adsPos;
    }

    public void setAdsPos(String adsPos) {
        this.adsPos = adsPos;
    }

    public String getAdsUnit() {
        return adsUnit;
    }

    public void setAdsUnit(String adsUnit) {
        this.adsUnit = adsUnit;
    }

    /**
     * Stores each argument as given, list references included, without copying; the parameter
     * order differs from field order, with newAssetList coming before zipCode and adsModal last.
     */
    public BlocksModel(String id,
                       String title,
                       String style,
                       String backgroundColor,
                       String textColor,
                       String accentBar,
                       String accentColor,
                       String accentColorText,
                       ArrayList<NewAssetModel> newAssetList,
                       String zipCode,
                       String titleNote,
                       String assetIconBlock,
                       String nagIcon,
                       String nagMessage,
                       ArrayList<NotificationTopicModel> notificationTopicList, String nagIconLoggedIn, String nagMessageLoggedIn, String adsPos, String adsUnit, AdsModal adsModal) {
        this.id = id;
        this.title = title;
        this.style = style;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.accentBar = accentBar;
        this.accentColor = accentColor;
        this.accentColorText = accentColorText;
        this.newAssetList = newAssetList;
        this.zipCode = zipCode;
        this.titleNote = titleNote;
        this.assetIconBlock = assetIconBlock;
        this.nagIcon = nagIcon;
        this.nagMessage = nagMessage;
        this.notificationTopicList = notificationTopicList;
        this.nagIconLoggedIn = nagIconLoggedIn;
        this.nagMessageLoggedIn = nagMessageLoggedIn;
        this.adsPos = adsPos;
        this.adsUnit = adsUnit;
        this.adsModal = adsModal;
    }

    public String getNagIconLoggedIn() {
        return nagIconLoggedIn;
    }

    public String getNagMessageLoggedIn() {
        return nagMessageLoggedIn;
    }

    public ArrayList<NotificationTopicModel> getNotificationTopicList() {
        return notificationTopicList;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public ArrayList<NewAssetModel> getNewAssetListForDetailPage() {
        return newAssetListForDetailPage;
    }

    public void setNewAssetListForDetailPage(ArrayList<NewAssetModel> newAssetListForDetailPage) {
        this.newAssetListForDetailPage = newAssetListForDetailPage;
    }

    public ArrayList<NewAssetModel> getNewAssetList() {
        return newAssetList;
    }

    public void setNewAssetList(ArrayList<NewAssetModel> newAssetList) {
        this.newAssetList = newAssetList;
    }

    public String getNagIcon() {
        return nagIcon;
    }

    public void setNagIcon(String nagIcon) {
        this.nagIcon = nagIcon;
    }

    public String getNagMessage() {
        return nagMessage;
    }

    public void setNagMessage(String nagMessage) {
        this.nagMessage = nagMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTitleNote() {
        return titleNote;
    }

    public String getTextColor() {
        // A null color becomes "" and is stored, so later calls and writeToParcel both see the
        // empty string; a non-null value is returned unchanged.
        if (textColor == null) {
            textColor = "";
        }
        return textColor;
    }

    public String getAssetIconBlock() {
        return assetIconBlock;
    }

    public void setAssetIconBlock(String assetIconBlock) {
        this.assetIconBlock = assetIconBlock;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getAccentBar() {
        return accentBar;
    }

    public void setAccentBar(String accentBar) {
        this.accentBar = accentBar;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public String getAccentColorText() {
        return accentColorText;
    }

    public void setAccentColorText(String accentColorText) {
        this.accentColorText = accentColorText;
    }

    public static final Creator<BlocksModel> CREATOR = new Creator<BlocksModel>() {
        @Override
        public BlocksModel createFromParcel(Parcel in) {
            return new BlocksModel(in);
        }

        @Override
        public BlocksModel[] newArray(int size) {
            return new BlocksModel[size];
        }
    };

    /**
     * Writes sixteen values: ten strings, the two typed lists, then four strings. assetIconBlock,
     * nagIcon, nagMessage, newAssetListForDetailPage, adsModal and counter are not written. adsPos
     * is written raw, so a stored "null" text travels as is unless getAdsPos ran earlier and
     * replaced it with the default.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(style);
        dest.writeString(backgroundColor);
        dest.writeString(textColor);
        dest.writeString(accentBar);
        dest.writeString(accentColor);
        dest.writeString(accentColorText);
        dest.writeString(zipCode);
        dest.writeString(titleNote);
        // writeTypedList marks a null list with -1, which createTypedArrayList on the reading side
        // turns back into null rather than an empty list.
        dest.writeTypedList(newAssetList);
        dest.writeTypedList(notificationTopicList);
        dest.writeString(nagIconLoggedIn);
        dest.writeString(nagMessageLoggedIn);
        dest.writeString(adsPos);
        dest.writeString(adsUnit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the same order as writeToParcel; the fields it does not read keep their
     * declared defaults, which are null, or false for counter.
     */
    protected BlocksModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        style = in.readString();
        backgroundColor = in.readString();
        textColor = in.readString();
        accentBar = in.readString();
        accentColor = in.readString();
        accentColorText = in.readString();
        zipCode = in.readString();
        titleNote = in.readString();
        // Elements are rebuilt with NewAssetModel.CREATOR and then NotificationTopicModel.CREATOR,
        // matching the two writeTypedList calls.
        newAssetList = in.createTypedArrayList(NewAssetModel.CREATOR);
        notificationTopicList = in.createTypedArrayList(NotificationTopicModel.CREATOR);
        nagIconLoggedIn = in.readString();
        nagMessageLoggedIn = in.readString();
        adsPos = in.readString();
        adsUnit = in.readString();
    }
}
