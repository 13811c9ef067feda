package com.zallerio.basecode.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.interfaceCallback.SignoutResponse;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.RelatedContentModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.ScheduleModal;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Shared helper of the screens: connectivity, the app dialogs, feed ad placement, ad loading,
 * device sizes, date and time text, zip code, share, favourites and a few weather figures. One
 * instance is made per screen with its activity, which every instance method uses as its context.
 * <p>
 * Ad placement. SplashActivity and HomePageFragment pick one routine by the setup's
 * banner_ad_interval_display, right after MainFeedParser has built the block list (the parser
 * already split list-style blocks into one block per asset when the display is "assets"):
 * <ul>
 * <li>"assets", adsAllocatedonList: a banner row (a block of style "bannerAds") after every
 * banner_ad_interval rows of the list.</li>
 * <li>"blocks", adsAllocatedOnFeedListBlock: inside every block whose card lists its assets with
 * ad rows (headline, headline_with_preview, mega, extended_details, feature, player), a banner
 * asset (type "bannerAds") after every banner_ad_interval assets of that block.</li>
 * <li>any other value, adsAllocatedOnBlockList: a banner row after every banner_ad_interval blocks;
 * with "manual" nothing is added, the feed places its own ad blocks (blocks without a style, shown
 * by FeedList as block ads).</li>
 * </ul>
 * An ad is never put after the last row or asset, and an interval that is missing, not a number
 * or below 1 adds no banners. Except for "manual", native rows (a block of style "nativeAds") are
 * also put at the 1-based row numbers listed in native_ad_positions ("3,8": the 3rd and the 8th
 * row of the returned list) when the native ad unit and template id are both set; a number past
 * the end of the list is skipped. Every ad block and ad asset carries one asset whose type equals
 * its style, which is how the lists and HomePageFragment tell ad rows apart.
 */
public class UtilityClass {

    private static final String TAG = "UtilityClass";

    /** Style of a feed ad row and type of its asset; FeedList and the block cards draw it as a banner. */
    private static final String BANNER_ADS = "bannerAds";
    /** Style of a native ad row and type of its asset. */
    private static final String NATIVE_ADS = "nativeAds";

    /**
     * Block styles whose card shows its assets as a list that draws "bannerAds" assets as ad rows
     * (NewHeadlineFragment, HeadlineWithPreviewFragment, NewMegaCardFragment,
     * NewExtendedCardFragment, NewFeatureFragment, MultiMediaCardFragment).
     */
    private static final String[] STYLES_WITH_AD_ROWS = {Constants.HEADLINE, Constants.HEADLINEPREVIEWITEM,
            Constants.MEGA_CARD, Constants.EXTENDED_CARD, Constants.FEATURE_VERTICAL, Constants.MULTI_MEDIA_PLAYER};

    /** Packages for which the weather cards open the weather web page instead of the weather screen. */
    private static final String[] WEATHER_PAGE_PACKAGES = {"com.newssynergy.kqds", "com.newssynergy.kvrr"};

    /**
     * Accepted date texts, tried in order; the whole text must match. Offsets are normalised first
     * ("Z" to "+0000", "+05:30" to "+0530"). Texts without an offset are read in the device's zone.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ssZ",
            "yyyy-MM-dd HH:mm:ss",
            "EEE, dd MMM yyyy HH:mm:ss Z",
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "dd MMM yyyy HH:mm:ss Z",
            "MM/dd/yyyy HH:mm:ss",
            "yyyy-MM-dd"
    };

    /**
     * Temperature scale of the 7-day bars, in degrees; one degree is one dp of bar margin, so a day
     * from 40 to 70 gets 40dp on the left and 50dp on the right.
     */
    private static final int TEMPERATURE_SCALE_MIN = 0;
    /**
     * clampTemperature keeps every day inside the scale, so neither bar margin is ever negative.
     */
    private static final int TEMPERATURE_SCALE_MAX = 120;

    /**
     * The dialog shown last by any instance; other code checks isShowing() to hold back its own
     * pop-ups (pushed notifications, feed refresh) while it is up.
     */
    public static Dialog utilityDialog;

    private final Activity activity;
    /**
     * Made on first use by analytics(), for the rows' favourite click listeners.
     */
    private GoogleAnalyticsMethods googleAnalyticsMethods;

    public UtilityClass(Activity activity) {
        this.activity = activity;
    }

    // ---------------------------------------------------------------------------------------
    // Connectivity
    // ---------------------------------------------------------------------------------------

    /**
     * True when the active network is connected (or connecting).
     */
    public boolean checkInternetConnection() {
        // Any exception, such as the one thrown when the network-state permission is missing,
        // counts as no connection.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting also counts, so a request made right away may
            // still fail.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Dialogs
    // ---------------------------------------------------------------------------------------

    /**
     * Message with an OK button, answered through dialogOKButtonPressed with the request code.
     */
    public void showDialogWithSingleButton(String message, int requestCode, DialogButtonPressResponse callback) {
        showOneButtonDialog(null, message, requestCode, callback);
    }

    /**
     * Message with two buttons: the left one answers through dialogLeftButtonPressed, the right one
     * through dialogRightButtonPressed, each with the request code.
     */
    public void showDialogWithTwoButton(DialogButtonPressResponse callback, String leftButtonText, String rightButtonText,
                                        String message, int requestCode) {
        showTwoButtonDialog(null, callback, leftButtonText, rightButtonText, message, requestCode);
    }

    /**
     * The "no content" form of the two-button dialog (retry / cancel), answered the same way.
     */
    public void showDialogForNotContent(DialogButtonPressResponse callback, String leftButtonText, String rightButtonText,
                                        String message, int requestCode) {
        showTwoButtonDialog(null, callback, leftButtonText, rightButtonText, message, requestCode);
    }

    /**
     * Login or logout message. The dialog is shown with an OK button and handed with that button
     * and the key to callback.signOut, which decides when it closes and what follows.
     */
    public void showDialogWithOutleButton(String message, SignoutResponse callback, String key) {
        // Nothing is shown from a finishing activity, and signOut is then not called either.
        if (!canShowDialog()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.ok), null)
                .create();
        // show() must come before getButton: the button exists only once the dialog is shown.
        // signOut can then set the button's own click listener to keep the dialog open, since the
        // null listener here still lets a tap dismiss it.
        dialog.show();
        // Replaces the dialog held before without dismissing it.
        utilityDialog = dialog;
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (callback != null) {
            callback.signOut(dialog, key, positiveButton);
        }
    }

    /**
     * A push received while the app is open: the title (the app name when empty) over the asset's
     * title. The left button ("Open") answers through dialogLeftButtonPressed, the right one
     * (cancel) through dialogRightButtonPressed.
     */
    public void showNotificationDialog(NewAssetModel assetModel, DialogButtonPressResponse callback, int requestCode, String title) {
        // A title of "null" also counts as empty here (see isEmptyText).
        String dialogTitle = isEmptyText(title) ? activity.getString(R.string.appName) : title;
        String message = assetModel != null && !isEmptyText(assetModel.getTitle()) ? assetModel.getTitle() : "";
        showTwoButtonDialog(dialogTitle, callback, activity.getString(R.string.utilityNotificationOpen),
                activity.getString(R.string.cancel), message, requestCode);
    }

    /**
     * Weather alert bulletin under the alert block's title (the "Weather Alert" text when the block
     * has none), with an OK button answered through dialogOKButtonPressed.
     */
    public void showWeatherDialogWithSingleButton(String message, int requestCode, DialogButtonPressResponse callback, BlocksModel blocksModel) {
        String title = blocksModel != null && !isEmptyText(blocksModel.getTitle())
                ? blocksModel.getTitle() : activity.getString(R.string.weatherAlert);
        showOneButtonDialog(title, message, requestCode, callback);
    }

    private void showOneButtonDialog(String title, String message, final int requestCode, final DialogButtonPressResponse callback) {
        if (!canShowDialog()) {
            return;
        }
        // Not cancelable, so back and outside taps cannot close it without the callback hearing of
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        final AlertDialog dialog = builder.create();
        // The buttons are set on the created dialog so that the lambda can hand the dialog itself
        // to the callback. The dialog still dismisses itself after the listener runs.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok), (d, which) -> {
            if (callback != null) {
                callback.dialogOKButtonPressed(dialog, requestCode);
            }
        });
        dialog.show();
        utilityDialog = dialog;
    }

    /**
     * The left text sits on the left (the negative slot of an AlertDialog), the right text on the
     * right.
     */
    private void showTwoButtonDialog(String title, final DialogButtonPressResponse callback, String leftButtonText,
                                     String rightButtonText, String message, final int requestCode) {
        if (!canShowDialog()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        final AlertDialog dialog = builder.create();
        // In a right-to-left layout the two buttons swap sides on screen, while each callback
        // stays tied to its text.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, leftButtonText, (d, which) -> {
            if (callback != null) {
                callback.dialogLeftButtonPressed(dialog, requestCode);
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, rightButtonText, (d, which) -> {
            if (callback != null) {
                callback.dialogRightButtonPressed(dialog, requestCode);
            }
        });
        dialog.show();
        utilityDialog = dialog;
    }

    /**
     * A finishing activity has no window left to show a dialog in.
     */
    private boolean canShowDialog() {
        return activity != null && !activity.isFinishing();
    }

    // ---------------------------------------------------------------------------------------
    // Feed ad placement (see the class comment)
    // ---------------------------------------------------------------------------------------

    /**
     * Display "assets": a banner row after every banner_ad_interval rows, and native rows at
     * native_ad_positions. The breaking news and pinned content are not part of the list (the
     * home page shows them above it) and get no ads.
     */
    public ArrayList<BlocksModel> adsAllocatedonList(ArrayList<BlocksModel> feedList, SetUpModel setUpModel,
                                                     NewBreakingNewsModel breakingNewsModel, NewPinedContentModel pinedContentModel) {
        // Banners go in first and natives after them, so the native positions count the banner
        // rows too.
        ArrayList<BlocksModel> result = insertBannerRows(feedList, setUpModel);
        insertNativeRows(result, setUpModel);
        return result;
    }

    /**
     * Display "blocks": a banner asset after every banner_ad_interval assets inside each block of
     * a style that shows ad rows; the block gets a new asset list, so the list kept for the detail
     * page holds no ads. Native rows go between blocks at native_ad_positions. Breaking news and
     * pinned content keep their assets as they are (their views have no ad rows).
     */
    public ArrayList<BlocksModel> adsAllocatedOnFeedListBlock(NewBreakingNewsModel breakingNewsModel, NewPinedContentModel pinedContentModel,
                                                              ArrayList<BlocksModel> feedList, SetUpModel setUpModel) {
        ArrayList<BlocksModel> result = new ArrayList<>();
        if (feedList == null) {
            return result;
        }
        int interval = bannerInterval(setUpModel);
        for (BlocksModel block : feedList) {
            // A block of any other style, or one with a null asset list, is passed on untouched.
            if (interval > 0 && hasAdRows(block) && block.getNewAssetList() != null) {
                ArrayList<NewAssetModel> assets = block.getNewAssetList();
                ArrayList<NewAssetModel> withAds = new ArrayList<>();
                for (int i = 0; i < assets.size(); i++) {
                    withAds.add(assets.get(i));
                    // Interval 2 with assets a to e gives a, b, ad, c, d, ad, e. With only a to d,
                    // no ad follows d.
                    if ((i + 1) % interval == 0 && i < assets.size() - 1) {
                        withAds.add(adAsset(BANNER_ADS));
                    }
                }
                // The block is changed in place, so the blocks in the caller's feedList also hold
                // the asset lists with ads.
                block.setNewAssetList(withAds);
            }
            result.add(block);
        }
        // Native positions count blocks here, not assets.
        insertNativeRows(result, setUpModel);
        return result;
    }

    /**
     * Any other display: a banner row after every banner_ad_interval blocks and native rows at
     * native_ad_positions; "manual" keeps the feed's own ad placement and adds nothing.
     */
    public ArrayList<BlocksModel> adsAllocatedOnBlockList(ArrayList<BlocksModel> feedList, SetUpModel setUpModel) {
        // Compared without case, so "Manual" also turns insertion off. A copy is returned, so the
        // caller's list is never the one returned.
        if (setUpModel != null && "manual".equalsIgnoreCase(setUpModel.getBannerAdIntervalDisplay())) {
            return feedList == null ? new ArrayList<>() : new ArrayList<>(feedList);
        }
        ArrayList<BlocksModel> result = insertBannerRows(feedList, setUpModel);
        insertNativeRows(result, setUpModel);
        return result;
    }

    private ArrayList<BlocksModel> insertBannerRows(ArrayList<BlocksModel> feedList, SetUpModel setUpModel) {
        ArrayList<BlocksModel> result = new ArrayList<>();
        if (feedList == null) {
            return result;
        }
        int interval = bannerInterval(setUpModel);
        for (int i = 0; i < feedList.size(); i++) {
            result.add(feedList.get(i));
            // i < size - 1 keeps a banner off the end. With 7 rows and interval 3 the list is rows
            // 1-3, ad, rows 4-6, ad, row 7; with 6 rows no ad follows row 6.
            if (interval > 0 && (i + 1) % interval == 0 && i < feedList.size() - 1) {
                // interval > 0 means setUpModel is not null here, because bannerInterval gives 0
                // for a null setup.
                result.add(adBlock(BANNER_ADS, setUpModel.getBannerAdUnit()));
            }
        }
        return result;
    }

    /**
     * Puts a native row at each listed 1-based row number, lowest first, so every number is the
     * row's place in the final list.
     */
    private void insertNativeRows(ArrayList<BlocksModel> list, SetUpModel setUpModel) {
        // All four settings must be present; a missing unit or template id adds no native rows at
        // all.
        if (setUpModel == null || isEmptyText(setUpModel.getNativeAdUnit()) || isEmptyText(setUpModel.getNativeAdTemplateId())
                || isEmptyText(setUpModel.getNativeAdPosition())) {
            return;
        }
        List<Integer> positions = new ArrayList<>();
        // Entries are trimmed. Zero, negative, repeated and non-numeric entries are dropped, so "
        // 3,x,3,0,8" gives 3 and 8.
        for (String part : setUpModel.getNativeAdPosition().split(",")) {
            try {
                int position = Integer.parseInt(part.trim());
                if (position > 0 && !positions.contains(position)) {
                    positions.add(position);
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "native ad position is not a number: " + part);
            }
        }
        // Going lowest first means a later insert never shifts an earlier native, so each number
        // ends up as that native's place in the final list.
        Collections.sort(positions);
        for (int position : positions) {
            // The list grows with each native. Rows a to e with "3,6" give a, b, N, c, d, N, e:
            // the row at a listed place is pushed after the native. A position past the current
            // size ends the loop, since every later one is larger.
            if (position > list.size()) {
                break;
            }
            list.add(position - 1, adBlock(NATIVE_ADS, setUpModel.getNativeAdUnit()));
        }
    }

    /**
     * The setup's banner interval as a number; 0 when missing, not a number or below 1.
     */
    private static int bannerInterval(SetUpModel setUpModel) {
        try {
            if (setUpModel == null) {
                return 0;
            }
            // A null interval text throws here and is caught, giving 0 like any other unreadable
            // value.
            int interval = Integer.parseInt(setUpModel.getBannerAdInterval().trim());
            return Math.max(interval, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean hasAdRows(BlocksModel block) {
        for (String style : STYLES_WITH_AD_ROWS) {
            // A block with a null style matches no style.
            if (style.equalsIgnoreCase(block.getStyle())) {
                return true;
            }
        }
        return false;
    }

    private static BlocksModel adBlock(String style, String adUnit) {
        ArrayList<NewAssetModel> assets = new ArrayList<>();
        assets.add(adAsset(style));
        // A null ad unit is stored as an empty string.
        BlocksModel block = new BlocksModel("", "", style, "", "", "", "", "", assets, "", "", "", "", "",
                new ArrayList<NotificationTopicModel>(), "", "", "", adUnit == null ? "" : adUnit, null);
        // An empty, non-null detail list, so opening an ad block's row pages through nothing
        // rather than through the ad asset.
        block.setNewAssetListForDetailPage(new ArrayList<NewAssetModel>());
        return block;
    }

    private static NewAssetModel adAsset(String type) {
        // The type is passed in two places. openArticle drops assets of the banner and native
        // types when it builds the pages.
        return new NewAssetModel("", "", type, "", "", "", "", "", "", "", "", "", "",
                new ArrayList<RelatedContentModel>(), "", type);
    }

    // ---------------------------------------------------------------------------------------
    // Ad loading
    // ---------------------------------------------------------------------------------------

    /**
     * Banner row that sits between feed rows or list assets: the setup's banner ad unit.
     */
    public void setmPublisherAdView(RecyclerView.ViewHolder holder, Activity activity, SetUpModel setUpModel, int position) {
        // A null setup gives no unit, and the row is hidden.
        String adUnit = setUpModel != null ? setUpModel.getBannerAdUnit() : null;
        loadBanner(activity, bannerView(holder), bannerContainer(holder), adUnit, null, position);
    }

    /**
     * Banner row whose block names the ad: the block's ad unit with its "pos" as the POS targeting.
     * For "block_modal" the block is the ad row itself (a feed block without a style); for
     * "assets" it is the block whose asset list holds the ad row.
     */
    public void setBlockAdView(RecyclerView.ViewHolder holder, Activity activity, int position, BlocksModel blocksModel,
                               SetUpModel setUpModel, String from) {
        String adUnit = blocksModel != null ? blocksModel.getAdsUnit() : null;
        String pos = null;
        try {
            pos = blocksModel != null ? blocksModel.getAdsPos() : null;
        } catch (Exception e) {
            // getAdsPos throws on a block built without a pos; the ad then goes without targeting.
            Log.w(TAG, "block ad without pos (" + from + ")");
        }
        loadBanner(activity, bannerView(holder), bannerContainer(holder), adUnit, pos, position);
    }

    /**
     * Freestar banner row. The Freestar SDK of this build (stubs/java, a stand-in with no ads) has
     * no banner, so the row is handled as a no-fill: it collapses.
     */
    public void setFreeStarAdView(AdViewBannerAds holder, int position, SetUpModel setUpModel) {
        if (holder == null) {
            return;
        }
        Log.i(TAG, "No Freestar banner for row " + position);
        hideAdSlot(holder.adView, holder.adViewContainer);
    }

    /**
     * Sticky banner at the foot of a screen; the container shows once an ad has loaded and hides
     * when there is no unit or no ad.
     */
    public void loadStickyAd(String adUnitId, LinearLayout adViewSticky, RelativeLayout adViewStickyContainer) {
        // The position only tags the view and labels the failure log. It is -1 here because the
        // sticky banner is not a list row.
        loadBanner(activity, adViewSticky, adViewStickyContainer, adUnitId, null, -1);
    }

    /**
     * Freestar sticky banner; as with setFreeStarAdView the stand-in SDK has no banner, so the
     * sticky container stays hidden.
     */
    public void loadFreeStarStickyAd(LinearLayout adViewSticky, RelativeLayout adViewStickyContainer, String placement) {
        Log.i(TAG, "No Freestar sticky banner for " + placement);
        hideAdSlot(adViewSticky, adViewStickyContainer);
    }

    /**
     * Native ad row. adUnitId is the native ad unit joined to the template id with "/"; the part
     * before the last "/" is the unit. The loaded ad (headline over a media view of the given
     * height) goes into the place holder; with no unit or no ad both views are hidden.
     */
    public void loadNativeAd(final LinearLayout adView, final FrameLayout placeHolder, final Activity activity, final int height, String adUnitId) {
        String unit = adUnitId;
        // lastIndexOf > 0: text with no "/", or with only a leading one, is used whole.
        // "/net/native/tid" gives "/net/native".
        if (unit != null && unit.lastIndexOf('/') > 0) {
            unit = unit.substring(0, unit.lastIndexOf('/'));
        }
        if (isEmptyText(unit) || activity == null) {
            hideAdSlot(placeHolder, adView);
            return;
        }
        try {
            AdLoader adLoader = new AdLoader.Builder(activity, unit)
                    .forUnifiedNativeAd(nativeAd -> {
                        UnifiedNativeAdView nativeAdView = new UnifiedNativeAdView(activity);
                        LinearLayout content = new LinearLayout(activity);
                        content.setOrientation(LinearLayout.VERTICAL);
                        MediaView mediaView = new MediaView(activity);
                        // A height of 0 or less lets the media view wrap its content.
                        content.addView(mediaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
                        TextView headline = new TextView(activity);
                        headline.setText(nativeAd.getHeadline());
                        content.addView(headline);
                        nativeAdView.addView(content);
                        nativeAdView.setMediaView(mediaView);
                        nativeAdView.setHeadlineView(headline);
                        // setNativeAd comes after the media and headline views are registered, so
                        // the ad is bound to those views.
                        nativeAdView.setNativeAd(nativeAd);
                        if (placeHolder != null) {
                            // An earlier ad in the place holder is removed first, so a rebound row
                            // shows only one ad.
                            placeHolder.removeAllViews();
                            placeHolder.addView(nativeAdView);
                            placeHolder.setVisibility(View.VISIBLE);
                        }
                        if (adView != null) {
                            adView.setVisibility(View.VISIBLE);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed load sets both views to GONE, so the empty slot takes no
                            // space.
                            hideAdSlot(placeHolder, adView);
                        }
                    })
                    .build();
            // Unlike loadBanner, every call requests a new ad, even when the place holder already
            // shows one.
            adLoader.loadAd(new PublisherAdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
            // An error while building the loader hides the slot, as a no-fill does.
            hideAdSlot(placeHolder, adView);
        }
    }

    private static ViewGroup bannerView(RecyclerView.ViewHolder holder) {
        // Ad holders give their own ad view. For any other holder the whole row is used, and
        // loadBanner replaces its children.
        if (holder instanceof AdViewBannerAds) {
            return ((AdViewBannerAds) holder).adView;
        }
        if (holder != null && holder.itemView instanceof ViewGroup) {
            return (ViewGroup) holder.itemView;
        }
        return null;
    }

    private static View bannerContainer(RecyclerView.ViewHolder holder) {
        // Without an ad view container, the row itself is shown and hidden.
        if (holder instanceof AdViewBannerAds && ((AdViewBannerAds) holder).adViewContainer != null) {
            return ((AdViewBannerAds) holder).adViewContainer;
        }
        return holder != null ? holder.itemView : null;
    }

    /**
     * Puts a publisher banner for the unit into adHolder. A holder that already shows the same
     * unit keeps its banner, so rebinding a row does not request a new ad.
     */
    private void loadBanner(Context context, ViewGroup adHolder, final View container, String adUnit, String pos, int position) {
        if (adHolder == null) {
            return;
        }
        if (isEmptyText(adUnit) || context == null) {
            hideAdSlot(adHolder, container);
            return;
        }
        // Trimmed before the comparison, so " unit" and "unit" count as the same ad.
        adUnit = adUnit.trim();
        // Only the first child is checked, because that is where this method always puts the
        // banner.
        if (adHolder.getChildCount() > 0 && adHolder.getChildAt(0) instanceof PublisherAdView
                && adUnit.equals(((PublisherAdView) adHolder.getChildAt(0)).getAdUnitId())) {
            return;
        }
        try {
            PublisherAdView publisherAdView = new PublisherAdView(context);
            publisherAdView.setAdUnitId(adUnit);
            // Either size may fill the slot: a 320x50 banner or a 300x250 medium rectangle.
            publisherAdView.setAdSizes(AdSize.BANNER, AdSize.MEDIUM_RECTANGLE);
            // The row position is kept on the ad view as an Integer tag.
            publisherAdView.setTag(position);
            // Any other child, including a banner for a different unit, is removed.
            adHolder.removeAllViews();
            adHolder.addView(publisherAdView);
            publisherAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shown only once an ad loads; until then the holder keeps whatever visibility
                    // it had.
                    adHolder.setVisibility(View.VISIBLE);
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i(TAG, "banner " + position + " failed: " + errorCode);
                    hideAdSlot(adHolder, container);
                }
            });
            PublisherAdRequest.Builder request = new PublisherAdRequest.Builder();
            if (!isEmptyText(pos)) {
                // The block's pos is sent as the "POS" targeting key. An empty or "null" pos sends
                // no targeting.
                request.addCustomTargeting("POS", pos);
            }
            publisherAdView.loadAd(request.build());
        } catch (Exception e) {
            e.printStackTrace();
            hideAdSlot(adHolder, container);
        }
    }

    private static void hideAdSlot(View adView, View container) {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Device sizes
    // ---------------------------------------------------------------------------------------

    /**
     * Screen width in pixels for the current orientation, used as the pinned media width.
     */
    public static int getDeviceWidthForPinnedContaint(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point size = new Point();
            // getSize may leave out the navigation bar. A width of 0 falls back to the display
            // metrics.
            windowManager.getDefaultDisplay().getSize(size);
            if (size.x > 0) {
                return size.x;
            }
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen width in pixels for the current orientation. */
    public int getDeviceWidth() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels for the current orientation. */
    public int getDeviceHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** Pixels to dp, rounded: 120px at density 3 gives 40. */
    public int pxToDp(int px) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }

    /** Height of a 16:9 image as wide as the screen. */
    public int getAssetImageHeight() {
        // Integer math rounds down: a width of 1080 gives 607 (1080 * 9 / 16 = 607.5).
        return getDeviceWidth() * 9 / 16;
    }

    /** Shows a list row again at its full width and natural height. */
    public void showRecyclerIem(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(params);
        }
    }

    /** Opens a view by growing it from no height to its measured height. */
    public void expand(final View view) {
        // The view is measured at its parent's width so that its height matches how it will wrap.
        // Before the parent is laid out, its width is 0 and the screen width is used instead.
        int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        view.measure(View.MeasureSpec.makeMeasureSpec(width > 0 ? width : getDeviceWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets WRAP_CONTENT, so the view can still follow its content
                // afterwards instead of staying at the measured height.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(animationDuration(targetHeight, view));
        view.startAnimation(animation);
    }

    /** Closes a view by shrinking it to no height, then hides it. */
    public void collapse(final View view) {
        // Uses the last measured height, so a view that was never measured collapses from 0 in 1
        // ms.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The height goes back to WRAP_CONTENT while the view is GONE, so a later
                    // expand measures its natural size.
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(animationDuration(initialHeight, view));
        view.startAnimation(animation);
    }

    /** One millisecond per dp of height, as in the usual expand/collapse animation. */
    private static long animationDuration(int heightPx, View view) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        // 300px at density 3 is 100dp, so 100 ms. The duration is never below 1 ms.
        return Math.max(1, (long) (heightPx / density));
    }

    // ---------------------------------------------------------------------------------------
    // Dates and times
    // ---------------------------------------------------------------------------------------

    /**
     * How long ago the date was: "Just now" under a minute (or for a date ahead of the clock),
     * "N minute(s) ago" under an hour, "N hour(s) ago" under a day, "N day(s) ago" under a week,
     * and the date itself ("Mar 5, 2020") after that. A date that is empty, "null" or not
     * readable gives "", which callers use to leave it out.
     */
    public String getPlayedBeforeInfoRecent(String pubDate) {
        Date date = parseDate(pubDate);
        if (date == null) {
            return "";
        }
        // A date ahead of the clock gives a negative diff, which falls into "Just now".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < TimeUnit.MINUTES.toMillis(1)) {
            return activity.getString(R.string.utilityJustNow);
        }
        if (diff < TimeUnit.HOURS.toMillis(1)) {
            // Counts are cut down, not rounded: 119 seconds gives 1 minute, and 36 hours gives 1
            // day.
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(diff);
            return activity.getString(R.string.utilityTimeAgo, minutes,
                    activity.getString(minutes == 1 ? R.string.minute : R.string.minutes));
        }
        if (diff < TimeUnit.DAYS.toMillis(1)) {
            int hours = (int) TimeUnit.MILLISECONDS.toHours(diff);
            return activity.getString(R.string.utilityTimeAgo, hours,
                    activity.getString(hours == 1 ? R.string.utilityHour : R.string.utilityHours));
        }
        if (diff < TimeUnit.DAYS.toMillis(7)) {
            int days = (int) TimeUnit.MILLISECONDS.toDays(diff);
            return activity.getString(R.string.utilityTimeAgo, days,
                    activity.getString(days == 1 ? R.string.utilityDay : R.string.utilityDays));
        }
        // From 7 days on, the date is written in the device's zone and language.
        return new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Date of a search hit ("Mar 5, 2020"); "" when the time is missing or not readable.
     */
    public String getSearchDate(String updateTime) {
        Date date = parseDate(updateTime);
        return date == null ? "" : new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Index of the first schedule entry on air now (begin at or before now, end after now), or -1
     * when none is; entries with unreadable times are skipped.
     */
    public int indexOfOnAirEntry(ArrayList<ScheduleModal> scheduleList) {
        if (scheduleList == null) {
            return -1;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < scheduleList.size(); i++) {
            Date begin = parseDate(scheduleList.get(i).getBegin());
            Date end = parseDate(scheduleList.get(i).getEnd());
            // Begin counts and end does not, so an entry ending at 10:00 and one starting at 10:00
            // never both match.
            if (begin != null && end != null && begin.getTime() <= now && now < end.getTime()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Play time as "m:ss", or "h:mm:ss" from one hour up: 65000 gives "1:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        // A negative time counts as 0, and leftover milliseconds are dropped: 3723000 gives
        // "1:02:03".
        long totalSeconds = Math.max(0, milliseconds) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Hour of the day (0-23) as a 12-hour label: 0 gives "12 AM", 13 gives "1 PM".
     */
    public String getAmPm(int hourIndex) {
        // The double modulo brings any int into 0-23: 25 gives 1 and -1 gives 23.
        int hour = ((hourIndex % 24) + 24) % 24;
        int twelveHour = hour % 12 == 0 ? 12 : hour % 12;
        return twelveHour + (hour < 12 ? " AM" : " PM");
    }

    /**
     * Reads the date texts the feeds send (see DATE_PATTERNS) or a number of seconds (or, with 12
     * digits or more, milliseconds) since 1970; null when none fits.
     */
    static Date parseDate(String text) {
        if (isEmptyText(text)) {
            return null;
        }
        String value = text.trim();
        // All digits: up to 11 digits are read as seconds, and 12 or more as milliseconds, so 10
        // digits are seconds and 13 are milliseconds. Too many digits for a long fail parseLong
        // and give null.
        if (value.matches("\\d+")) {
            try {
                long number = Long.parseLong(value);
                return new Date(value.length() >= 12 ? number : number * 1000);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // A Z after a digit becomes "+0000": "2020-03-05T10:00:00Z" turns into
        // "2020-03-05T10:00:00+0000", which Z in the patterns reads.
        if (value.matches(".*\\d[Zz]")) {
            value = value.substring(0, value.length() - 1) + "+0000";
        } else if (value.matches(".*\\d[+-]\\d\\d:\\d\\d")) {
            // Keeps everything up to the hours of the offset and appends the minutes, so "+05:30"
            // becomes "+0530".
            value = value.substring(0, value.length() - 3) + value.substring(value.length() - 2);
        }
        for (String pattern : DATE_PATTERNS) {
            // A new format for each try, since SimpleDateFormat cannot be shared between threads
            // without locking. Locale.US lets English month and day names parse on any device.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict reading: an out-of-range field such as month 13 fails instead of rolling over
            // into the next year.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            // The whole text must be used, so a pattern that matches only the start, such as
            // "yyyy-MM-dd" on a text with a time, is not accepted.
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Text
    // ---------------------------------------------------------------------------------------

    /**
     * Each word with a capital first letter and the rest lower case; underscores count as spaces:
     * "partly_CLOUDY" gives "Partly Cloudy".
     */
    public String toTitleCase(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Runs of spaces become one and the ends are trimmed: "  a__b " gives "A B".
        for (String word : text.replace('_', ' ').trim().split("\\s+")) {
            // Splitting an empty or all-space text gives one empty word, which is skipped.
            if (word.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // Casing follows the device locale, so on a Turkish device "i" becomes a dotted
            // capital.
            builder.append(word.substring(0, 1).toUpperCase(Locale.getDefault()))
                    .append(word.substring(1).toLowerCase(Locale.getDefault()));
        }
        return builder.toString();
    }

    /**
     * Name of the server list an asset type is saved in: the plural of the type ("video" to
     * "videos", "story" to "stories", "box" to "boxes"); "" for no type.
     */
    public String getPluralAssetType(String assetType) {
        if (isEmptyText(assetType)) {
            return "";
        }
        String type = assetType.trim();
        String lower = type.toLowerCase(Locale.US);
        // A y after a consonant becomes "ies" ("story" to "stories"). After a vowel it just takes
        // an s ("day" to "days"). The case of the rest of the word is kept.
        if (lower.endsWith("y") && lower.length() > 1 && "aeiou".indexOf(lower.charAt(lower.length() - 2)) < 0) {
            return type.substring(0, type.length() - 1) + "ies";
        }
        // The endings are checked without case, but the suffix added is always lower case: "BOX"
        // gives "BOXes".
        if (lower.endsWith("s") || lower.endsWith("x") || lower.endsWith("ch") || lower.endsWith("sh")) {
            return type + "es";
        }
        return type + "s";
    }

    /**
     * The breaking news headline: the block title in the first typeface, size and colour, a space,
     * then the asset title in the second. Sizes are in dp; a colour is "#RRGGBB" or a colour int
     * written in decimal.
     */
    public CharSequence getModifiedStringBreakingNews(Typeface titleTypeface, Typeface textTypeface, int titleSize, int textSize,
                                                      String title, String titleColor, String textColor, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!isEmptyText(title)) {
            // Only the title is trimmed; the text keeps its spacing.
            appendStyled(builder, title.trim(), titleTypeface, titleSize, titleColor);
            // The separating space carries no spans.
            builder.append(" ");
        }
        if (!isEmptyText(text)) {
            appendStyled(builder, text, textTypeface, textSize, textColor);
        }
        return builder;
    }

    private static void appendStyled(SpannableStringBuilder builder, String part, Typeface typeface, int sizeDp, String color) {
        int start = builder.length();
        builder.append(part);
        int end = builder.length();
        if (typeface != null) {
            builder.setSpan(new TypefaceSpanCompat(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A size of 0 or less leaves the TextView's own size.
        if (sizeDp > 0) {
            // true makes the size dp, so it scales with screen density but not with the user's
            // font scale.
            builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Integer parsedColor = parseColor(color);
        if (parsedColor != null) {
            builder.setSpan(new ForegroundColorSpan(parsedColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static Integer parseColor(String color) {
        if (isEmptyText(color)) {
            return null;
        }
        try {
            String value = color.trim();
            if (value.matches("-?\\d+")) {
                // Read through a long so that an ARGB value above Integer.MAX_VALUE wraps to the
                // int colour: 4294901760 and -65536 both give opaque red.
                return (int) Long.parseLong(value);
            }
            // Color.parseColor takes "#RRGGBB", "#AARRGGBB" and a few colour names. Anything else
            // throws, which gives null.
            return Color.parseColor(value);
        } catch (Exception e) {
            return null;
        }
    }

    /** TypefaceSpan(Typeface) exists only from API 28. */
    private static class TypefaceSpanCompat extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpanCompat(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // The typeface is set for measuring too, so widths and line heights use the same
            // typeface that is drawn.
            paint.setTypeface(typeface);
        }
    }

    private static boolean isEmptyText(String text) {
        // The text "null", in any case and with spaces around it, counts as empty, so a "null"
        // written into a field is treated as missing.
        return text == null || text.trim().isEmpty() || text.trim().equalsIgnoreCase("null");
    }

    // ---------------------------------------------------------------------------------------
    // Weather
    // ---------------------------------------------------------------------------------------

    /** Fahrenheit to Celsius. */
    public float convertToCelcious(float fahrenheit) {
        // 212 gives 100 and 50 gives 10.
        return (fahrenheit - 32f) * 5f / 9f;
    }

    /** The value rounded half up to the given decimals, as text: 21.5f with 0 gives "22". */
    public String roundFloatValue(float value, int decimalPlaces) {
        // Float.toString goes first so that the float's shortest decimal is rounded. 2.675f gives
        // 2.68 at 2 places, where new BigDecimal(2.675f) would give 2.67.
        return new BigDecimal(Float.toString(value)).setScale(decimalPlaces, RoundingMode.HALF_UP).toPlainString();
    }

    /** Left margin of a day's temperature bar, in pixels: the low's place on the 0-120 degree scale. */
    public int getLeftPadding(int lowTemperature) {
        // At density 2, a low of 40 gives 80px, and a low of -5 is clamped to 0 and gives 0.
        return dpToPx(clampTemperature(lowTemperature) - TEMPERATURE_SCALE_MIN);
    }

    /** Right margin of a day's temperature bar, in pixels: the distance of the high from the scale's top. */
    public int getRightPadding(int highTemperature) {
        // At density 2, a high of 70 gives 100px (50dp), and a high above 120 gives 0.
        return dpToPx(TEMPERATURE_SCALE_MAX - clampTemperature(highTemperature));
    }

    private static int clampTemperature(int temperature) {
        return Math.max(TEMPERATURE_SCALE_MIN, Math.min(TEMPERATURE_SCALE_MAX, temperature));
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for the non-negative values
        // passed here.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True for the apps whose weather cards open the weather web page.
     */
    public boolean checkPackageName(String packageName) {
        for (String name : WEATHER_PAGE_PACKAGES) {
            // Compared without case; a null name matches nothing.
            if (name.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zip code of a weather card: the one the user saved ("zipCode" preference) wins over the
     * block's own.
     */
    public String getUpdatedZipCode(Activity activity, BlocksModel blocksModel) {
        String zipCode = SharedPreferenceHelper.getSharedPreferenceString(activity, Constants.ZIP_CODE, "");
        // Any non-empty saved text wins, spaces included. An empty one falls through to the
        // block's zip, then to "".
        if (zipCode != null && zipCode.length() > 0) {
            return zipCode;
        }
        return blocksModel != null && blocksModel.getZipCode() != null ? blocksModel.getZipCode() : "";
    }

    /**
     * Postal code at a location, from the platform geocoder; "" when there is none.
     */
    public String getZipCode(double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            // getFromLocation blocks while it looks up the address and may use the network. Only
            // one address is asked for. A lookup that throws gives "".
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getPostalCode() != null) {
                return addresses.get(0).getPostalCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // ---------------------------------------------------------------------------------------
    // Device and app
    // ---------------------------------------------------------------------------------------

    /** True when the app may post notifications. */
    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /** Same as isNotificationEnabled. */
    public boolean isNotificationsEnabled() {
        return isNotificationEnabled();
    }

    /** The installed version code; 0 when it cannot be read. */
    public int getAppVersionCode() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The device's ANDROID_ID, sent with behaviour and recommendation calls. */
    public String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // From Android 8.0 on, ANDROID_ID differs per app signing key and per user, and it changes
        // after a factory reset.
        return id == null ? "" : id;
    }

    /** Extra headers of the app's web page loads: the app's package as X-Requested-With. */
    public HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Requested-With", activity.getPackageName());
        return headers;
    }

    /** The web view's default user agent followed by the app's name and version ("BasecodeNews/1.0"). */
    public String getUserAgent() {
        String agent;
        try {
            // This can throw when no web view provider is present; the JVM's http.agent property
            // is used then.
            agent = WebSettings.getDefaultUserAgent(activity);
        } catch (Exception e) {
            agent = System.getProperty("http.agent", "");
        }
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spaces are removed from the app name so that it forms one token. If the version cannot
        // be read, the token ends in "/".
        return agent + " " + activity.getString(R.string.appName).replace(" ", "") + "/" + version;
    }

    /**
     * True while the screen is on (interactive); callers pause the audio when it is off.
     */
    public boolean isScreenInteractive(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }

    /**
     * A page shown over the feed: the home screen's header (either form) gives way to the back and
     * home icons.
     */
    public static void showSecondaryHeader(Activity activity) {
        // The phone and tablet home screens are separate classes with the same header fields, so
        // each is cast on its own. Any other activity is left as it is.
        if (activity instanceof com.zallerio.basecode.view.activities.HomeActivity) {
            com.zallerio.basecode.view.activities.HomeActivity homeActivity = (com.zallerio.basecode.view.activities.HomeActivity) activity;
            homeActivity.llHeaderWeatherContainer.setVisibility(View.GONE);
            homeActivity.ivHeaderLogo.setVisibility(View.GONE);
            homeActivity.ivBackImgTop.setVisibility(View.VISIBLE);
            homeActivity.ivHomeIcon.setVisibility(View.VISIBLE);
            homeActivity.isFromActivity = false;
        } else if (activity instanceof com.zallerio.basecode.view.tabactivity.HomeActivity) {
            com.zallerio.basecode.view.tabactivity.HomeActivity homeActivity = (com.zallerio.basecode.view.tabactivity.HomeActivity) activity;
            homeActivity.llHeaderWeatherContainer.setVisibility(View.GONE);
            homeActivity.ivHeaderLogo.setVisibility(View.GONE);
            homeActivity.ivBackImgTop.setVisibility(View.VISIBLE);
            homeActivity.ivHomeIcon.setVisibility(View.VISIBLE);
            homeActivity.isFromActivity = false;
        }
    }

    /** Lets the volume keys set the media volume while the screen plays audio or video. */
    public void setDeviceVolume(Activity activity) {
        if (activity != null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Opening, sharing, analytics
    // ---------------------------------------------------------------------------------------

    /** Opens the url in a custom tab (in the browser when no custom tab provider is there). */
    public void openCustomTab(String url, Activity activity) {
        if (isEmptyText(url) || activity == null) {
            return;
        }
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    .setShowTitle(true)
                    .build();
            // Trimmed, since Uri.parse keeps surrounding spaces as part of the URL.
            customTabsIntent.launchUrl(activity, Uri.parse(url.trim()));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; with no app to open the url, it is just
            // logged.
            Log.e(TAG, "No app opens " + url);
        }
    }

    /** Drawer section or topic tap, sent as a hamburger navigation action labelled with its name. */
    public void sendSectionOrTopicAnalytics(GoogleAnalyticsMethods googleAnalyticsMethods, String name) {
        if (googleAnalyticsMethods != null) {
            googleAnalyticsMethods.ongoingAnalyticsAddition(AnalyticKey.USER_ACTION_NAME, AnalyticKey.USER_HAMBURGER_ACTION, name);
        }
    }

    /**
     * Shares the asset's title and link through the system chooser. A swiped-open row (the
     * view's swipeClosed tag) closes first.
     */
    public void Share(View view, NewAssetModel asset, Activity activity) {
        // The swipe closes even when there is nothing to share.
        closeSwipe(view);
        if (asset == null || activity == null) {
            return;
        }
        String title = asset.getTitle() == null ? "" : asset.getTitle();
        String url = isEmptyText(asset.getUrl()) ? "" : asset.getUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The link goes on its own line under the title. Without a link, only the title is sent.
        intent.putExtra(Intent.EXTRA_TEXT, url.isEmpty() ? title : title + "\n" + url);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_small)));
            // The share is counted once the chooser opens, whether or not a target is then picked.
            FirebaseAnalyticClass.favShareClick(AnalyticKey.ASSET_FEED_ASSET + asset.getUuid(), AnalyticKey.SHARE_CARD);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No app to share with");
        }
    }

    /**
     * Favourite button: adds the asset to the saved items, or removes it when it is saved already,
     * and flips the icon (and the label in the view's favoriteAddRemoveText tag) to match.
     */
    public void addToFavorite(View view, NewAssetModel asset, DataBaseHandler dataBaseHandler, Activity activity,
                              GoogleAnalyticsMethods googleAnalyticsMethods, BlocksModel blocksModel) {
        closeSwipe(view);
        if (asset == null || dataBaseHandler == null) {
            return;
        }
        TextView label = view != null && view.getTag(R.string.favoriteAddRemoveText) instanceof TextView
                ? (TextView) view.getTag(R.string.favoriteAddRemoveText) : null;
        boolean added;
        // The uuid is turned into text, so a null uuid is looked up and stored as "null".
        if (!dataBaseHandler.isFavoriteItemExist("" + asset.getUuid())) {
            dataBaseHandler.insertInToFavorite(asset);
            added = true;
        } else {
            dataBaseHandler.deleteDataItem("" + asset.getUuid());
            added = false;
        }
        // A view that is not an ImageView keeps its image; only the label changes.
        showFavoriteState(view instanceof ImageView ? (ImageView) view : null, label, added);
        try {
            if (googleAnalyticsMethods != null && activity != null) {
                googleAnalyticsMethods.googleAnalyticsEvents(activity.getString(R.string.analyticsCategoryFavorite),
                        activity.getString(added ? R.string.analyticsActionAdd : R.string.analyticsActionRemove), asset.getTitle());
            }
            // A failure in analytics is printed and does not undo the change to the saved items.
            FirebaseAnalyticClass.favShareClick(AnalyticKey.ASSET_FEED_ASSET + asset.getUuid(), AnalyticKey.FAVORITE_CARD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showFavoriteState(ImageView icon, TextView label, boolean isFavorite) {
        if (icon != null) {
            // The icon shows the current state (fav_add when saved), and the label shows the
            // action a tap will take (remove when saved).
            icon.setImageResource(isFavorite ? R.drawable.fav_add : R.drawable.fav_remove);
        }
        if (label != null) {
            label.setText(isFavorite ? R.string.remove : R.string.addToFavorite);
        }
    }

    private static void closeSwipe(View view) {
        if (view != null && view.getTag(R.string.swipeClosed) instanceof SwipeLayout) {
            ((SwipeLayout) view.getTag(R.string.swipeClosed)).animateReset();
        }
    }

    /**
     * Fills a card row with the asset at index position of the block's asset list: title, source
     * and age, image, play icon, flag badge, type icon, block colours, favourite state, and the
     * favourite, share and open-article actions. Views the row does not have are left out.
     */
    public void setRecyclerData(final BlocksModel blocksModel, final int position, CommonViewHolder holder, final Activity activity,
                                final DataBaseHandler dataBaseHandler, final SetUpModel setUpModel, ArrayList<SavedResult> favoriteMainList) {
        // A missing list or an out-of-range position returns without touching the row, which keeps
        // whatever an earlier bind set.
        if (blocksModel == null || blocksModel.getNewAssetList() == null || position < 0
                || position >= blocksModel.getNewAssetList().size() || holder == null) {
            return;
        }
        final NewAssetModel asset = blocksModel.getNewAssetList().get(position);
        final SwipeLayout swipeLayout = holder.getSwipeLayout();
        ImageView favoriteIcon = holder.getIvFav();
        ImageView shareIcon = holder.getIvShare();
        TextView favoriteText = holder.getTvFavorite();
        TextView shareText = holder.getTvShare();
        TextView tvTitle = holder.getTvTitle();
        TextView tvSource = holder.getTvSource();

        if (tvTitle != null) {
            tvTitle.setText(asset.getTitle());
        }

        if (tvSource != null) {
            // An unreadable date gives "", so only the source shows.
            String age = getPlayedBeforeInfoRecent(asset.getPubDate());
            String source = isEmptyText(asset.getSource()) ? "" : asset.getSource();
            String text;
            // With both parts the text is source, divider, then age. With one part it is that part
            // alone, and with neither the view is hidden.
            if (!source.isEmpty() && !age.isEmpty()) {
                text = source + activity.getString(R.string.publisherAndPubDateDivider) + age;
            } else {
                text = source.isEmpty() ? age : source;
            }
            tvSource.setText(text);
            tvSource.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        }

        // Block colours: swipe panels on the background colour, texts and icons in the text colour.
        try {
            // Color.parseColor throws on null or malformed text; the panels then keep their
            // previous colour.
            int background = Color.parseColor(blocksModel.getBackgroundColor());
            if (holder.getLlLeftSwipe() != null) {
                holder.getLlLeftSwipe().setBackgroundColor(background);
            }
            if (holder.getLlRightSwipe() != null) {
                holder.getLlRightSwipe().setBackgroundColor(background);
            }
        } catch (Exception e) {
            Log.d(TAG, "block without background colour");
        }
        int textColor;
        try {
            textColor = Color.parseColor(blocksModel.getTextColor());
        } catch (Exception e) {
            // A missing or malformed text colour falls back to the app's dark text colour.
            textColor = ContextCompat.getColor(activity, R.color.applicationDarkTextColor);
        }
        for (TextView textView : new TextView[]{tvTitle, tvSource, favoriteText, shareText}) {
            if (textView != null) {
                textView.setTextColor(textColor);
            }
        }
        for (ImageView icon : new ImageView[]{favoriteIcon, shareIcon}) {
            if (icon != null) {
                icon.setColorFilter(textColor);
            }
        }

        if (holder.getAssetsImage() != null) {
            // Vertical thumbnails get the vertical place holder, and any other orientation gets
            // the wide one.
            int placeHolder = "vertical".equalsIgnoreCase(asset.getThumbOrientation())
                    ? R.drawable.default_image_vertical : R.drawable.place_holder;
            try {
                // A null model shows the error image, which is the place holder here. It also
                // clears any image the recycled view had before.
                Glide.with(activity).load(isEmptyText(asset.getThumbnail()) ? null : asset.getThumbnail())
                        .apply(new RequestOptions().placeholder(placeHolder).error(placeHolder))
                        .into(holder.getAssetsImage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean isVideo = Constants.VIDEO.equalsIgnoreCase(asset.getType());
        boolean isAudio = Constants.AUDIO.equalsIgnoreCase(asset.getType());
        if (holder.getPlayIcon() != null) {
            holder.getPlayIcon().setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }

        // Type icon, when the block or the asset turns icons on.
        ImageView typeIcon = holder.getImgAssetsIcon();
        if (typeIcon != null) {
            // Icons show when either the block-wide setting or the asset's own setting equals the
            // assetIconBlock text, and then only for video or audio.
            boolean iconsOn = activity.getString(R.string.assetIconBlock).equalsIgnoreCase(blocksModel.getAssetIconBlock())
                    || activity.getString(R.string.assetIconBlock).equalsIgnoreCase(asset.getAssetIconIndividual());
            if (iconsOn && (isVideo || isAudio)) {
                typeIcon.setImageResource(isVideo ? R.drawable.play_small : R.drawable.speaker_on);
                typeIcon.setVisibility(View.VISIBLE);
            } else {
                typeIcon.setVisibility(View.GONE);
            }
        }

        // Flag badge: Breaking in its colour; Alert, Weather Alert and Hot in the alert colour.
        CardView flagContainer = holder.getAssetFlagContainer();
        TextView flagText = holder.getTvFlagText();
        if (flagContainer != null && flagText != null) {
            String flag = asset.getFlags();
            if (isEmptyText(flag)) {
                flagContainer.setVisibility(View.GONE);
            } else {
                flagContainer.setVisibility(View.VISIBLE);
                flagText.setText(flag);
                // Flags are compared without case against the app's strings. Any other flag text
                // is shown without changing the badge colour.
                if (flag.equalsIgnoreCase(activity.getString(R.string.breakingFlag))) {
                    flagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagBreaking));
                } else if (flag.equalsIgnoreCase(activity.getString(R.string.alert))
                        || flag.equalsIgnoreCase(activity.getString(R.string.weatherAlert))
                        || flag.equalsIgnoreCase(activity.getString(R.string.hot))) {
                    flagContainer.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.flagAlert));
                }
            }
        }

        // Favourite state: saved on this device or in the user's server lists.
        boolean isFavorite = dataBaseHandler != null && dataBaseHandler.isFavoriteItemExist("" + asset.getUuid());
        // The local database is checked first. The server list is searched only when the asset is
        // not saved locally, matching its uuid to the saved id without case.
        if (!isFavorite && favoriteMainList != null) {
            for (SavedResult savedResult : favoriteMainList) {
                if (savedResult != null && asset.getUuid() != null && asset.getUuid().equalsIgnoreCase(savedResult.getId())) {
                    isFavorite = true;
                    break;
                }
            }
        }
        showFavoriteState(favoriteIcon, favoriteText, isFavorite);
        if (favoriteIcon != null) {
            // These tags hand the label and the swipe layout to addToFavorite and closeSwipe,
            // which look them up by the same resource ids.
            favoriteIcon.setTag(R.string.favoriteAddRemoveText, favoriteText);
            favoriteIcon.setTag(R.string.swipeClosed, swipeLayout);
            // analytics() runs at click time, so the tracker is made only on the first favourite
            // tap.
            favoriteIcon.setOnClickListener(v -> addToFavorite(v, asset, dataBaseHandler, activity, analytics(), blocksModel));
        }
        if (shareIcon != null) {
            shareIcon.setTag(R.string.swipeClosed, swipeLayout);
            shareIcon.setOnClickListener(v -> Share(v, asset, activity));
        }

        // Opening the asset: a tap on the row plays a video and opens anything else on the article
        // page. Video and audio rows whose layout has its own play control (the video container,
        // the audio play button) are started by that control. SwipeLayout takes the whole gesture
        // and never clicks, so on a swipe row a touch that ends within 20 pixels of where it began
        // counts as the tap; the listener returns false so the row can still be swiped.
        if (swipeLayout != null && swipeLayout.getOffset() != 0) {
            // A row recycled while swiped open is closed, so the new asset does not show with its
            // panels out.
            swipeLayout.animateReset();
        }
        View row = holder.getViewHolder() != null ? holder.getViewHolder().itemView : null;
        // Looked up by id in the row's layout: rows with a video container or a play button start
        // playback through that control.
        boolean ownPlayControl = row != null
                && (row.findViewById(R.id.videoContainer) != null || row.findViewById(R.id.playPauseBtn) != null);
        if ((!isVideo && !isAudio) || !ownPlayControl) {
            final Runnable open = isVideo ? () -> openPlayer(activity, asset, setUpModel)
                    : () -> openArticle(activity, blocksModel, asset, setUpModel);
            if (swipeLayout != null) {
                // Kept across the listener's calls, so the DOWN position is still there for the UP
                // that follows.
                final float[] down = new float[2];
                swipeLayout.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        down[0] = event.getX();
                        down[1] = event.getY();
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            && Math.abs(event.getX() - down[0]) < 20 && Math.abs(event.getY() - down[1]) < 20
                            && swipeLayout.getOffset() == 0) {
                        // Under 20 pixels on both axes with the row closed counts as a tap; a
                        // longer move is a swipe and opens nothing.
                        open.run();
                    }
                    // Returning false leaves the event to SwipeLayout, so the same touch can also
                    // start a swipe.
                    return false;
                });
            } else if (row != null) {
                row.setOnClickListener(v -> open.run());
            }
        } else if (swipeLayout != null) {
            // Clears a tap listener left from an earlier bind of this recycled row.
            swipeLayout.setOnTouchListener(null);
        } else if (row != null) {
            row.setOnClickListener(null);
        }
    }

    /**
     * Plays the video asset in the player (the tablet one on tablets), as the feed's video cards
     * do; the player's result comes back with request code 557.
     */
    private void openPlayer(Activity activity, NewAssetModel asset, SetUpModel setUpModel) {
        Intent intent = AppController.isTablet(activity)
                ? new Intent(activity, com.zallerio.basecode.view.tabactivity.MultimediaPlayerActivity.class)
                : new Intent(activity, com.zallerio.basecode.view.activities.MultimediaPlayerActivity.class);
        // These extra keys must match the ones the player activity reads.
        intent.putExtra("setUpModel", setUpModel);
        intent.putExtra("assestFeedList", asset);
        activity.startActivityForResult(intent, 557);
    }

    /**
     * Opens the article page (the tablet one on tablets) on the asset, with the block's assets to
     * page through.
     */
    private void openArticle(Activity activity, BlocksModel blocksModel, NewAssetModel asset, SetUpModel setUpModel) {
        ArrayList<NewAssetModel> pages = new ArrayList<>();
        // The detail list gets no ads from adsAllocatedOnFeedListBlock, but the fallback list may
        // hold them, so ad assets are filtered out either way.
        ArrayList<NewAssetModel> source = blocksModel.getNewAssetListForDetailPage() != null
                ? blocksModel.getNewAssetListForDetailPage() : blocksModel.getNewAssetList();
        for (NewAssetModel model : source) {
            if (!BANNER_ADS.equalsIgnoreCase(model.getType()) && !NATIVE_ADS.equalsIgnoreCase(model.getType())) {
                pages.add(model);
            }
        }
        Intent intent = AppController.isTablet(activity)
                ? new Intent(activity, com.zallerio.basecode.view.tabactivity.ArticleDetailPage.class)
                : new Intent(activity, com.zallerio.basecode.view.activities.ArticleDetailPage.class);
        intent.putExtra("block_modal", blocksModel);
        // The page to open is named by its uuid, not by its index in the list.
        intent.putParcelableArrayListExtra("assestFeedList", pages);
        intent.putExtra("assestGuid", asset.getUuid());
        intent.putExtra("setUpModel", setUpModel);
        // Request code 1 is how the caller's onActivityResult tells the article page's result
        // apart.
        activity.startActivityForResult(intent, 1);
        FirebaseAnalyticClass.clickEngageEvent(AnalyticKey.ASSET_FEED_ASSET + asset.getUuid(), asset.getTitle());
    }

    private GoogleAnalyticsMethods analytics() {
        // Made once per instance, on first use.
        if (googleAnalyticsMethods == null) {
            googleAnalyticsMethods = new GoogleAnalyticsMethods(activity);
        }
        return googleAnalyticsMethods;
    }
}
