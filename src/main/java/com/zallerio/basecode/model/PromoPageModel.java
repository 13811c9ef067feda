/*
 * Carries the sign-up promo's headline, subhead, three text-and-image pairs and detail text from
 * the set-up data to the promo screen. The constructor fills all nine strings and the getters only
 * read them. The Parcel methods write and read the strings in one fixed order. tpOne pairs with
 * tpOneImg, tpTwo with tpTwoImg and tpThree with tpThreeImg.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sign-up promo texts and images from setup.messages.signup_promo, handed to the promo screen as
 * a Parcelable extra.
 */
public class PromoPageModel implements Parcelable {

    private String headLine;
    private String subHead;
    private String tpOne;
    private String tpOneImg;
    private String tpTwo;
    private String tpTwoImg;
    private String tpThree;
    private String tpThreeImg;
    private String detail;

    /**
     * Each text comes before its image. All nine parameters are Strings, so two swapped arguments
     * still compile but put a value in the wrong field.
     */
    public PromoPageModel(String headLine, String subHead, String tpOne, String tpOneImg, String tpTwo,
                          String tpTwoImg, String tpThree, String tpThreeImg, String detail) {
        this.headLine = headLine;
        this.subHead = subHead;
        this.tpOne = tpOne;
        this.tpOneImg = tpOneImg;
        this.tpTwo = tpTwo;
        this.tpTwoImg = tpTwoImg;
        this.tpThree = tpThree;
        this.tpThreeImg = tpThreeImg;
        this.detail = detail;
    }

    public String getHeadLine() {
        return headLine;
    }

    public String getSubHead() {
        return subHead;
    }

    public String getTpOne() {
        return tpOne;
    }

    /**
     * The image paired with tpOne's text.
     */
    public String getTpOneImg() {
        return tpOneImg;
    }

    public String getTpTwo() {
        return tpTwo;
    }

    public String getTpTwoImg() {
        return tpTwoImg;
    }

    public String getTpThree() {
        return tpThree;
    }

    public String getTpThreeImg() {
        return tpThreeImg;
    }

    public String getDetail() {
        return detail;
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
        // Writes the strings in declaration order. Null strings are allowed and come back as null.
        dest.writeString(headLine);
        dest.writeString(subHead);
        dest.writeString(tpOne);
        dest.writeString(tpOneImg);
        dest.writeString(tpTwo);
        dest.writeString(tpTwoImg);
        dest.writeString(tpThree);
        dest.writeString(tpThreeImg);
        dest.writeString(detail);
    }

    /**
     * Reads the nine strings in the order writeToParcel wrote them.
     */
    protected PromoPageModel(Parcel in) {
        headLine = in.readString();
        subHead = in.readString();
        tpOne = in.readString();
        tpOneImg = in.readString();
        tpTwo = in.readString();
        tpTwoImg = in.readString();
        tpThree = in.readString();
        tpThreeImg = in.readString();
        detail = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when the promo screen reads the extra; without
     * it the object cannot be rebuilt from the Parcel.
     */
    public static final Creator<PromoPageModel> CREATOR = new Creator<PromoPageModel>() {
        @Override
        public PromoPageModel createFromParcel(Parcel in) {
            return new PromoPageModel(in);
        }

        @Override
        public PromoPageModel[] newArray(int size) {
            return new PromoPageModel[size];
        }
    };
}
