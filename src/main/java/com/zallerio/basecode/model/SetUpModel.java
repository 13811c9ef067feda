/*
 * Holds 41 string settings and carries them between Android components as a Parcelable. An
 * instance comes from the all-argument constructor, from the empty constructor plus the few
 * setters, or from a Parcel through CREATOR. Most getters return a field as stored. Seven getters
 * return a trimmed copy, and getBannerAdInterval rewrites "0" to the empty string. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SetUpModel implements Parcelable {

    /**
     * Every field is a String. Only splashAds, loginDisplay, bannerAdIntervalDisplay and cardTheme
     * have setters, so the other fields can only be filled by the constructors or from a Parcel.
     */
    private String deals;
    private String weatherBug;
    private String weatherButton;
    private String bannerAdUnit;
    private String bannerAdInterval;
    private String nativeAdUnit;
    private String nativeAdTemplateId;
    private String videoAdUnit;
    private String videoAdInterval;
    private String videoAdCustomKey;
    private String weatherPageUrl;
    private String aboutText;
    private String aboutUrl;
    private String submitFeedbackEmail;
    private String privacyUrl;
    private String termsUrl;
    private String nativeAdPosition;
    private String backgroundColor;
    private String menuColor;
    private String menuLabelColor;
    private String menuLabelTopics;
    private String menuLabelMoreLinks;
    private String menuLabelInfo;
    private String headerColor;
    private String headerTextColor;
    private String menuTextColor;
    private String backGroundTextColor;
    private String interstitialAdUnit;
    private String interstitialAdInterval;
    private String privacyText;
    private String termText;
    private String topicAdUnitId;
    private String assetAdUnitId;
    private String launchAdUnit;
    private String launchActionMode;
    private String accentColor;
    private String accentColorText;
    private String cardTheme;
    private String loginDisplay;
    private String bannerAdIntervalDisplay;
    private String splashAds;

    /**
     * The setters assign the value as given, with no trimming or null check. Trimming happens in
     * some getters instead, and none of these four fields is trimmed there.
     */
    public String getSplashAds() {
        return splashAds;
    }

    public void setSplashAds(String splashAds) {
        this.splashAds = splashAds;
    }

    public String getLoginDisplay() {
        return loginDisplay;
    }

    public void setLoginDisplay(String loginDisplay) {
        this.loginDisplay = loginDisplay;
    }


    public String getBannerAdIntervalDisplay() {
        return bannerAdIntervalDisplay;
    }

    public void setBannerAdIntervalDisplay(String bannerAdIntervalDisplay) {
        this.bannerAdIntervalDisplay = bannerAdIntervalDisplay;
    }

    public void setCardTheme(String cardTheme) {
        this.cardTheme = cardTheme;
    }

    /**
     * Leaves every field null. Afterwards only the four fields with setters can be filled in, so
     * any getter that calls trim or equalsIgnoreCase on an unset field throws
     * NullPointerException.
     */
    public SetUpModel() {
    }

    /**
     * Positional arguments, all Strings, so the compiler cannot catch two of them being swapped.
     * The parameter order differs from the field and Parcel order: menuLabelInfo comes after
     * assetAdUnitId here but after menuLabelMoreLinks in the Parcel, so callers must follow this
     * signature rather than the field list.
     */
    public SetUpModel(String deals, String weatherBug, String weatherButton,
                      String bannerAdUnit, String bannerAdInterval, String nativeAdUnit,
                      String nativeAdTemplateId, String videoAdUnit,
                      String videoAdInterval, String videoAdCustomKey,
                      String weatherPageUrl, String aboutText, String aboutUrl,
                      String submitFeedbackEmail, String privacyUrl,
                      String termsUrl, String nativeAdPosition,
                      String backgroundColor, String menuColor, String menuLabelColor, String menuLabelTopics,
                      String menuLabelMoreLinks, String headerColor, String headerTextColor,
                      String menuTextColor, String backGroundTextColor, String interstitialAdUnit,
                      String interstitialAdInterval, String privacyText,
                      String termText, String topicAdUnitId, String assetAdUnitId, String menuLabelInfo,
                      String launchAdUnit, String launchActionMode, String accentColor,
                      String accentColorText, String cardTheme, String loginDisplay,
                      String bannerAdIntervalDisplay, String splashAds) {
        this.deals = deals;
        this.weatherBug = weatherBug;
        this.weatherButton = weatherButton;
        this.bannerAdUnit = bannerAdUnit;
        this.bannerAdInterval = bannerAdInterval;
        this.nativeAdUnit = nativeAdUnit;
        this.nativeAdTemplateId = nativeAdTemplateId;
        this.videoAdUnit = videoAdUnit;
        this.videoAdInterval = videoAdInterval;
        this.videoAdCustomKey = videoAdCustomKey;
        this.weatherPageUrl = weatherPageUrl;
        this.aboutText = aboutText;
        this.aboutUrl = aboutUrl;
        this.submitFeedbackEmail = submitFeedbackEmail;
        this.privacyUrl = privacyUrl;
        this.termsUrl = termsUrl;
        this.nativeAdPosition = nativeAdPosition;
        this.backgroundColor = backgroundColor;
        this.menuColor = menuColor;
        this.menuLabelColor = menuLabelColor;
        this.menuLabelTopics = menuLabelTopics;
        this.menuLabelMoreLinks = menuLabelMoreLinks;
        // Assigned by name, so the parameter's different position in the signature does not affect
        // the stored value.
        this.menuLabelInfo = menuLabelInfo;
        this.headerColor = headerColor;
        this.headerTextColor = headerTextColor;
        this.menuTextColor = menuTextColor;
        this.backGroundTextColor = backGroundTextColor;
        this.interstitialAdUnit = interstitialAdUnit;
        this.interstitialAdInterval = interstitialAdInterval;
        this.privacyText = privacyText;
        this.termText = termText;
        this.topicAdUnitId = topicAdUnitId;
        this.assetAdUnitId = assetAdUnitId;
        this.launchAdUnit = launchAdUnit;
        this.launchActionMode = launchActionMode;
        this.accentColor = accentColor;
        this.accentColorText = accentColorText;
        this.cardTheme = cardTheme;
        this.loginDisplay = loginDisplay;
        this.bannerAdIntervalDisplay = bannerAdIntervalDisplay;
        this.splashAds = splashAds;
    }

    public String getDeals() {
        return deals;
    }

    public String getWeatherBug() {
        return weatherBug;
    }

    public String getWeatherButton() {
        return weatherButton;
    }

    public String getBannerAdUnit() {
        return bannerAdUnit;
    }

    /**
     * Exactly "0" is turned into the empty string. Any other value, such as "00", " 0" or "30", is
     * returned unchanged.
     */
    public String getBannerAdInterval() {
        // equalsIgnoreCase makes no difference for a digit. The call is made on the field itself,
        // so a null bannerAdInterval throws NullPointerException here.
        if (bannerAdInterval.equalsIgnoreCase("0")) {
            // The field itself is overwritten, not just the returned value. After the first call,
            // "0" is gone for good, and a later writeToParcel writes "" instead of "0".
            bannerAdInterval = "";
        }
        return bannerAdInterval;
    }

    public String getNativeAdUnit() {
        return nativeAdUnit;
    }

    public String getNativeAdTemplateId() {
        return nativeAdTemplateId;
    }

    public String getVideoAdUnit() {
        return videoAdUnit;
    }

    public String getVideoAdInterval() {
        return videoAdInterval;
    }

    public String getVideoAdCustomKey() {
        return videoAdCustomKey;
    }

    public String getWeatherPageUrl() {
        return weatherPageUrl;
    }

    public String getAboutText() {
        return aboutText;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public String getSubmitFeedbackEmail() {
        return submitFeedbackEmail;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getNativeAdPosition() {
        return nativeAdPosition;
    }

    public String getBackgroundColor() {
        // Returns a trimmed copy and leaves the stored field as it was. For example, a stored " x
        // " comes back as "x" but is still written to a Parcel with its spaces. The same applies
        // to the other trimming getters, and each throws NullPointerException if its field is
        // null.
        return backgroundColor.trim();
    }

    public String getMenuColor() {
        return menuColor.trim();
    }

    public String getMenuLabelColor() {
        return menuLabelColor.trim();
    }

    public String getMenuLabelTopics() {
        return menuLabelTopics;
    }

    public String getMenuLabelMoreLinks() {
        return menuLabelMoreLinks;
    }

    public String getMenuLabelInfo() {
        return menuLabelInfo;
    }

    public String getHeaderColor() {
        return headerColor.trim();
    }

    public String getHeaderTextColor() {
        return headerTextColor.trim();
    }

    public String getMenuTextColor() {
        return menuTextColor.trim();
    }

    public String getBackGroundTextColor() {
        return backGroundTextColor.trim();
    }

    public String getInterstitialAdUnit() {
        return interstitialAdUnit;
    }

    public String getInterstitialAdInterval() {
        return interstitialAdInterval;
    }

    public String getPrivacyText() {
        return privacyText;
    }

    public String getTermText() {
        return termText;
    }

    public String getTopicAdUnitId() {
        return topicAdUnitId;
    }

    public String getAssetAdUnitId() {
        return assetAdUnitId;
    }

    public String getLaunchAdUnit() {
        return launchAdUnit;
    }

    public String getLaunchActionMode() {
        return launchActionMode;
    }

    public String getAccentColor() {
        return accentColor.trim();
    }

    public String getAccentColorText() {
        return accentColorText.trim();
    }

    public String getCardTheme() {
        return cardTheme;
    }

    /**
     * Returning 0 reports that the Parcel holds no special objects such as file descriptors. Only
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 41 fields in one fixed order that the Parcel constructor must match exactly.
        // writeString also accepts null, so unset fields survive the round trip as null. Adding a
        // field means adding it at the same position in both methods.
        dest.writeString(this.deals);
        dest.writeString(this.weatherBug);
        dest.writeString(this.weatherButton);
        dest.writeString(this.bannerAdUnit);
        // The raw field is written. If getBannerAdInterval has already run on a "0", the empty
        // string goes out instead.
        dest.writeString(this.bannerAdInterval);
        dest.writeString(this.nativeAdUnit);
        dest.writeString(this.nativeAdTemplateId);
        dest.writeString(this.videoAdUnit);
        dest.writeString(this.videoAdInterval);
        dest.writeString(this.videoAdCustomKey);
        dest.writeString(this.weatherPageUrl);
        dest.writeString(this.aboutText);
        dest.writeString(this.aboutUrl);
        dest.writeString(this.submitFeedbackEmail);
        dest.writeString(this.privacyUrl);
        dest.writeString(this.termsUrl);
        dest.writeString(this.nativeAdPosition);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.menuColor);
        dest.writeString(this.menuLabelColor);
        dest.writeString(this.menuLabelTopics);
        dest.writeString(this.menuLabelMoreLinks);
        dest.writeString(this.menuLabelInfo);
        dest.writeString(this.headerColor);
        dest.writeString(this.headerTextColor);
        dest.writeString(this.menuTextColor);
        dest.writeString(this.backGroundTextColor);
        dest.writeString(this.interstitialAdUnit);
        dest.writeString(this.interstitialAdInterval);
        dest.writeString(this.privacyText);
        dest.writeString(this.termText);
        dest.writeString(this.topicAdUnitId);
        dest.writeString(this.assetAdUnitId);
        dest.writeString(this.launchAdUnit);
        dest.writeString(this.launchActionMode);
        dest.writeString(this.accentColor);
        dest.writeString(this.accentColorText);
        dest.writeString(this.cardTheme);
        dest.writeString(this.loginDisplay);
        dest.writeString(this.bannerAdIntervalDisplay);
        dest.writeString(this.splashAds);
    }

    /**
     * Reads the values back in the same sequence writeToParcel wrote them. Any mismatch in order
     * or count would silently shift the values into the wrong fields, because every entry is a
     * String. The constructor is protected, so outside code goes through CREATOR.
     */
    protected SetUpModel(Parcel in) {
        this.deals = in.readString();
        this.weatherBug = in.readString();
        this.weatherButton = in.readString();
        this.bannerAdUnit = in.readString();
        this.bannerAdInterval = in.readString();
        this.nativeAdUnit = in.readString();
        this.nativeAdTemplateId = in.readString();
        this.videoAdUnit = in.readString();
        this.videoAdInterval = in.readString();
        this.videoAdCustomKey = in.readString();
        this.weatherPageUrl = in.readString();
        this.aboutText = in.readString();
        this.aboutUrl = in.readString();
        this.submitFeedbackEmail = in.readString();
        this.privacyUrl = in.readString();
        this.termsUrl = in.readString();
        this.nativeAdPosition = in.readString();
        this.backgroundColor = in.readString();
        this.menuColor = in.readString();
        this.menuLabelColor = in.readString();
        this.menuLabelTopics = in.readString();
        this.menuLabelMoreLinks = in.readString();
        this.menuLabelInfo = in.readString();
        this.headerColor = in.readString();
        this.headerTextColor = in.readString();
        this.menuTextColor = in.readString();
        this.backGroundTextColor = in.readString();
        this.interstitialAdUnit = in.readString();
        this.interstitialAdInterval = in.readString();
        this.privacyText = in.readString();
        this.termText = in.readString();
        this.topicAdUnitId = in.readString();
        this.assetAdUnitId = in.readString();
        this.launchAdUnit = in.readString();
        this.launchActionMode = in.readString();
        this.accentColor = in.readString();
        this.accentColorText = in.readString();

        // These four are the fields that also have setters. They sit last in both the write and
        // read sequences, so their positions must stay aligned there too.
        this.cardTheme = in.readString();
        this.loginDisplay = in.readString();
        this.bannerAdIntervalDisplay = in.readString();
        this.splashAds = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild a SetUpModel from a
     * Parcel, so it must keep this name and stay public static final.
     */
    public static final Creator<SetUpModel> CREATOR = new Creator<SetUpModel>() {
        @Override
        public SetUpModel createFromParcel(Parcel source) {
            return new SetUpModel(source);
        }

        @Override
        public SetUpModel[] newArray(int size) {
            // Only allocates the array. Each slot starts as null, to be filled by the framework.
            return new SetUpModel[size];
        }
    };
}
