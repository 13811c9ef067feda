package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One asset of a feed block. Passed between screens as a Parcelable ("assestModel",
 * "assestFeedList") and inside BlocksModel's Parcel as a typed list.
 */
public class NewAssetModel implements Parcelable {

    private String title;
    private String uuid;
    private String type;
    private String mimeType;
    private String source;
    private String pubDate;
    private String url;
    private String keywords;
    private String flags;
    private String thumbnail;
    private String thumbOrientation;
    private String resourceUrl;
    private String summary;
    /**
     * Only the feed constructor sets this; after the other constructors getRelatedContentList
     * returns null.
     */
    private ArrayList<RelatedContentModel> relatedContentList;
    private String assetIconIndividual;
    private String assetType;
    /**
     * Only the saved-item constructor sets this, and it has no setter; otherwise it stays null.
     */
    private String accentBarEnable;

    /**
     * Every field stays null until a setter assigns it.
     */
    public NewAssetModel() {
    }

    /**
     * Used by the feed parser and for notification assets. accentBarEnable is not a parameter
     * here and stays null.
     */
    public NewAssetModel(String title, String uuid, String type, String mimeType, String source, String pubDate,
                         String url, String keywords, String flags, String thumbnail, String thumbOrientation,
                         String resourceUrl, String summary, ArrayList<RelatedContentModel> relatedContentList,
                         String assetIconIndividual, String assetType) {
        // The list is stored as given, so later changes the caller makes to it show up in this
        // asset.
        this.title = title;
        this.uuid = uuid;
        this.type = type;
        this.mimeType = mimeType;
        this.source = source;
        this.pubDate = pubDate;
        this.url = url;
        this.keywords = keywords;
        this.flags = flags;
        this.thumbnail = thumbnail;
        this.thumbOrientation = thumbOrientation;
        this.resourceUrl = resourceUrl;
        this.summary = summary;
        this.relatedContentList = relatedContentList;
        this.assetIconIndividual = assetIconIndividual;
        this.assetType = assetType;
    }

    /**
     * Used for saved (favorite) items. Note the order differs from the constructor above: uuid
     * comes first and title second, and pubDate and thumbnail sit in their own slots.
     * relatedContentList is not a parameter here and stays null.
     */
    public NewAssetModel(String uuid, String title, String type, String mimeType, String pubDate, String source,
                         String url, String thumbnail, String keywords, String flags, String thumbOrientation,
                         String resourceUrl, String summary, String assetIconIndividual, String accentBarEnable,
                         String assetType) {
        // All sixteen parameters are Strings, so arguments in feed order compile here and land in
        // the wrong fields.
        this.uuid = uuid;
        this.title = title;
        this.type = type;
        this.mimeType = mimeType;
        this.pubDate = pubDate;
        this.source = source;
        this.url = url;
        this.thumbnail = thumbnail;
        this.keywords = keywords;
        this.flags = flags;
        this.thumbOrientation = thumbOrientation;
        this.resourceUrl = resourceUrl;
        this.summary = summary;
        this.assetIconIndividual = assetIconIndividual;
        this.accentBarEnable = accentBarEnable;
        this.assetType = assetType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only title, type and url have setters; every other field is fixed once constructed.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    /**
     * pubDate stays the feed's string; it is not parsed as a date here.
     */
    public String getPubDate() {
        return pubDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * The feed's "flags" value.
     */
    public String getFlags() {
        return flags;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbOrientation() {
        return thumbOrientation;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns the stored list itself, so a caller's changes reach this asset and its next Parcel.
     */
    public ArrayList<RelatedContentModel> getRelatedContentList() {
        return relatedContentList;
    }

    /**
     * The asset's own "asset_icon" value, as opposed to the block's (BlocksModel.getAssetIconBlock).
     */
    public String getAssetIconIndividual() {
        return assetIconIndividual;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getAccentBarEnable() {
        return accentBarEnable;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(uuid);
        dest.writeString(type);
        dest.writeString(mimeType);
        dest.writeString(source);
        dest.writeString(pubDate);
        dest.writeString(url);
        dest.writeString(keywords);
        // this.flags names the String field; plain flags would be the method's int parameter,
        // which shadows it.
        dest.writeString(this.flags);
        dest.writeString(thumbnail);
        dest.writeString(thumbOrientation);
        dest.writeString(resourceUrl);
        dest.writeString(summary);
        // Read back with RelatedContentModel.CREATOR; a null list comes back as null.
        dest.writeTypedList(relatedContentList);
        dest.writeString(assetIconIndividual);
        dest.writeString(assetType);
        dest.writeString(accentBarEnable);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A field added on one side must be
     * added at the same position on the other.
     */
    protected NewAssetModel(Parcel in) {
        title = in.readString();
        uuid = in.readString();
        type = in.readString();
        mimeType = in.readString();
        source = in.readString();
        pubDate = in.readString();
        url = in.readString();
        keywords = in.readString();
        flags = in.readString();
        thumbnail = in.readString();
        thumbOrientation = in.readString();
        resourceUrl = in.readString();
        summary = in.readString();
        // The typed list sits between summary and assetIconIndividual on both sides; moving it
        // shifts every later read.
        relatedContentList = in.createTypedArrayList(RelatedContentModel.CREATOR);
        assetIconIndividual = in.readString();
        assetType = in.readString();
        // Read last, as it is written last; a Parcel from writeToParcel always holds all seventeen
        // values.
        accentBarEnable = in.readString();
    }

    /**
     * Android finds this by the name CREATOR when reading the extras and BlocksModel's typed list.
     */
    public static final Creator<NewAssetModel> CREATOR = new Creator<NewAssetModel>() {
        @Override
        public NewAssetModel createFromParcel(Parcel in) {
            return new NewAssetModel(in);
        }

        @Override
        public NewAssetModel[] newArray(int size) {
            return new NewAssetModel[size];
        }
    };
}
