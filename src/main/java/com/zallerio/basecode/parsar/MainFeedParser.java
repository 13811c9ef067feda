/*
 * Turns one feed JSON object, passed to the constructor, into the app's model objects. Each public
 * getter reads one top-level section and builds models through the private parse helpers; the
 * sections are setup, notification_topics, pinned_content, breaking_news, topics, more_links,
 * asset_feed, weather and alert_banner. Every public getter catches and prints exceptions, so it
 * returns null, an empty list or whatever was built before the failure. getSetUpModelData also
 * stores banner_ad_interval_display in a field that parseAndGetBlockModel reads, so it must run
 * before the block getters for that setting to shape their blocks. getAssestFeedList also replaces
 * the shared Constants.portraitData list.
 */
package com.zallerio.basecode.parsar;

import android.util.Log;

import com.zallerio.basecode.model.AdsModal;
import com.zallerio.basecode.model.AlertBannerModel;
import com.zallerio.basecode.model.AssestModel;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.BreakingNewsModel;
import com.zallerio.basecode.model.MoreLinksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NewBreakingNewsModel;
import com.zallerio.basecode.model.NewPinedContentModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.PinedContentModel;
import com.zallerio.basecode.model.PromoPageModel;
import com.zallerio.basecode.model.RelatedContentModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.WeatherDataModel;
import com.zallerio.basecode.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state except the feed and the block-splitting mode, so one instance can serve any
 * number of getter calls on the same feed; only getSetUpModelData changes that mode.
 */
public class MainFeedParser {

    /**
     * Read by every getter and never reassigned after construction; several getters check it for
     * null, but getPromoModel and getBreakingNewsData reach it through their catch blocks when it
     * is null.
     */
    private JSONObject mainJsonFeed;

    /**
     * Block-splitting mode read by parseAndGetBlockModel: the value "assets" (compared ignoring
     * case) makes feature, portrait, grid and similar styles split into several blocks, and any
     * other value keeps each feed block whole. parseSetUpData overwrites it from the setup
     * section.
     */
    private String bannerAdDisplay = "assets";

    /**
     * Constructor of MainFeedParser class to initialise the main json.
     */
    public MainFeedParser(JSONObject mainJsonFeed) {
        // The object is kept as given; getters read it on demand, so it must not be mutated
        // between calls if the results are meant to agree.
        this.mainJsonFeed = mainJsonFeed;
    }

    /**
     * Method to return SetUpModel from the json.
     */
    public SetUpModel getSetUpModelData() {
        // Stays null when the feed is null, has fewer than two top-level keys, or has no setup
        // key.
        SetUpModel setUpModel = null;
        // Parsing errors inside parseSetUpData are caught there, so this catch mainly covers
        // failures while reaching the setup object itself.
        try {
            /* Checking value of jsonParser and length to movetoo further */
            if (mainJsonFeed != null && mainJsonFeed.length() > 1) {
                /* Now check for json Element which want to be parse */
                if (mainJsonFeed.has("setup")) {
                    // optJSONObject gives null when setup is not an object; parseSetUpData then
                    // fails inside its own try and still returns a SetUpModel whose fields are all
                    // empty strings.
                    JSONObject setUpObject = mainJsonFeed.optJSONObject("setup");
                    // Besides building the model, this call stores the setup's
                    // banner_ad_interval_display in the bannerAdDisplay field, which changes how
                    // later block getters split blocks.
                    setUpModel = parseSetUpData(setUpObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return setUpModel;
    }

    /**
     * PromoPageModel contains the sign-up promo details from the setup messages.
     */
    public PromoPageModel getPromoModel() {
        // All nine fields start empty, so the method always returns a PromoPageModel, even when
        // the setup, messages or signup_promo level is absent.
        String headLine = "";
        String subHead = "";
        String tpOne = "";
        String tpOneImg = "";
        String tpTwo = "";
        String tpTwoImg = "";
        String tpThree = "";
        String tpThreeImg = "";
        String detail = "";
        try {
            // When mainJsonFeed is null or setup lacks a messages object, the chained calls throw
            // and the catch below leaves every field empty.
            if (mainJsonFeed.has("setup")) {
                JSONObject obj1 = mainJsonFeed.optJSONObject("setup");
                // Reads setup.messages.signup_promo in one chain; optJSONObject yields null for a
                // missing messages object, so the next call throws and all fields keep their empty
                // defaults.
                JSONObject obj = obj1.optJSONObject("messages").optJSONObject("signup_promo");
                // A messages object without signup_promo ends here with an empty promo rather than
                // an exception.
                if (obj != null) {
                    headLine = obj.optString("headline");
                    subHead = obj.optString("subhead");
                    tpOne = obj.optString("tp_one");
                    tpOneImg = obj.optString("tp_one_img");
                    tpTwo = obj.optString("tp_two");
                    tpTwoImg = obj.optString("tp_two_img");
                    tpThree = obj.optString("tp_three");
                    tpThreeImg = obj.optString("tp_three_img");
                    detail = obj.optString("detail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built outside the try so that a partly read promo still comes back, with each field set
        // before the failure filled in.
        return new PromoPageModel(headLine, subHead, tpOne, tpOneImg, tpTwo, tpTwoImg, tpThree, tpThreeImg, detail);
    }

    /**
     * Method to return Notification Topic List.
     */
    public ArrayList<NotificationTopicModel> getNotificationTopicList() {
        // Returned empty when the feed is null or has no notification_topics array.
        ArrayList<NotificationTopicModel> topicList = new ArrayList<>();
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null && mainJsonFeed.has("notification_topics")) {
                /* Now check for json Element which want to be parse */
                JSONArray notificationArray = mainJsonFeed.optJSONArray("notification_topics");
                // optJSONArray gives null when notification_topics is not an array; the length
                // call then throws and the catch returns an empty list.
                for (int i = 0; i < notificationArray.length(); i++) {
                    JSONObject notificationObject = notificationArray.optJSONObject(i);
                    // A null array entry makes the parser throw and ends the whole loop through
                    // the outer catch, keeping only the topics added so far.
                    NotificationTopicModel topicModel = parseNotificationTopicModel(notificationObject);

                    /* A later entry with the same topic replaces the earlier one */
                    for (int j = 0; j < topicList.size(); j++) {
                        // The list never holds two topics that match ignoring case, because each
                        // new topic first removes its one match. A single removal per new topic is
                        // therefore enough, even though the loop does not step back after
                        // removing.
                        if (topicModel.getTopic().equalsIgnoreCase(topicList.get(j).getTopic())) {
                            // Removing and then appending moves the replaced topic to the end. For
                            // example, topics a, B, A give the list B, A, with the third entry's
                            // label and default.
                            topicList.remove(j);
                        }
                    }
                    // Appended after the scan, so the list keeps the order of each topic's last
                    // occurrence in the array.
                    topicList.add(topicModel);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topicList;
    }

    /**
     * Method to return PinedContentModel.
     */
    public PinedContentModel getPinedContentData() {
        // Stays null unless the feed has more than one top-level key and a pinned_content key; a
        // feed holding only pinned_content therefore yields null.
        PinedContentModel pinedContentModel = null;
        try {
            /* Checking value of jsonParser and length to movetoo further */
            if (mainJsonFeed != null && mainJsonFeed.length() > 1) {
                /* Now check for json Element which want to be parse */
                if (mainJsonFeed.has("pinned_content")) {
                    JSONObject pinContentObject = mainJsonFeed.optJSONObject("pinned_content");
                    // getData reads block_title, block_color, background_color and a flat assets
                    // array. The blocks array used by getPinnedContentList is ignored here.
                    pinedContentModel = getData(pinContentObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinedContentModel;
    }

    /**
     * Method to return BreakingNewsModel.
     */
    public BreakingNewsModel getBreakingNewsData() {
        // Stays null when breaking_news is absent. It also stays null when breaking_news is not an
        // object, because the has call below then throws.
        BreakingNewsModel breakingNewsModel = null;

        try {
            /* Now check for json Element which want to be parse */
            if (mainJsonFeed.has("breaking_news")) {
                // The same object supplies both the block fields and the single asset, so the
                // asset_* keys are read from the breaking_news object itself.
                JSONObject breakingNewsObject = mainJsonFeed.optJSONObject("breaking_news");

                // Each of the three fields defaults to an empty string when its key is absent; a
                // JSON null value comes back as the text null.
                String blockTitle = breakingNewsObject.has("block_title") ? breakingNewsObject.optString("block_title") : "";
                String blockColor = breakingNewsObject.has("block_color") ? breakingNewsObject.optString("block_color") : "";
                String backgroundColor = breakingNewsObject.has("background_color") ? breakingNewsObject.optString("background_color") : "";
                // parseAndGetAssestModel fixes up the protocol on the asset's URLs and normalises
                // the asset type, so the breaking item follows the same type rules as feed assets.
                AssestModel assestModel = parseAndGetAssestModel(breakingNewsObject);
                breakingNewsModel = new BreakingNewsModel(blockTitle, blockColor, backgroundColor, assestModel);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return breakingNewsModel;
    }

    /**
     * Method to return Topic Model List.
     */
    public ArrayList<MoreLinksModel> getTopicModelList() {
        // topics entries share their parsing with more_links; only the source array differs.
        ArrayList<MoreLinksModel> moreLinkModelList = new ArrayList<>();
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null && mainJsonFeed.has("topics")) {
                /* Now check for json Element which want to be parse */
                JSONArray topicsArray = mainJsonFeed.optJSONArray("topics");
                for (int i = 0; i < topicsArray.length(); i++) {
                    JSONObject moreLinkObject = topicsArray.optJSONObject(i);
                    // Returns null for an entry without a non-blank title and URL, and for a null
                    // entry, because the exception inside parseMoreLinkData is caught there.
                    MoreLinksModel moreLinksModel = parseMoreLinkData(moreLinkObject);
                    // Entries that fail the checks are dropped, so the list may be shorter than
                    // the topics array.
                    if (moreLinksModel != null) {
                        moreLinkModelList.add(moreLinksModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moreLinkModelList;
    }

    /**
     * Method to return more Link Model List.
     */
    public ArrayList<MoreLinksModel> getMoreLinkModelList() {
        // Parsed the same way as getTopicModelList, but from the more_links array.
        ArrayList<MoreLinksModel> moreLinkModelList = new ArrayList<>();
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null && mainJsonFeed.has("more_links")) {
                /* Now check for json Element which want to be parse */
                JSONArray moreLinksArray = mainJsonFeed.optJSONArray("more_links");
                for (int i = 0; i < moreLinksArray.length(); i++) {
                    JSONObject moreLinkObject = moreLinksArray.optJSONObject(i);
                    // Invalid entries come back as null and are skipped below, so a broken entry
                    // does not stop the loop.
                    MoreLinksModel moreLinksModel = parseMoreLinkData(moreLinkObject);
                    if (moreLinksModel != null) {
                        moreLinkModelList.add(moreLinksModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moreLinkModelList;
    }

    /**
     * Method to return pinned content block List.
     */
    public ArrayList<BlocksModel> getPinnedContentList() {
        // Uses the same block parsing as getNewPinnedData, but keeps horizontal_slider as it is
        // and returns a bare list.
        ArrayList<BlocksModel> pinnedContentList = new ArrayList<>();
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null && mainJsonFeed.has("pinned_content")) {
                /* Now check for json Element which want to be parse */
                JSONObject blockFeedObject = mainJsonFeed.optJSONObject("pinned_content");
                // A pinned_content without a blocks array leaves the list empty rather than null.
                if (blockFeedObject != null && blockFeedObject.has("blocks")) {
                    JSONArray assetsArray = blockFeedObject.optJSONArray("blocks");
                    for (int i = 0; i < assetsArray.length(); i++) {
                        JSONObject assestObject = assetsArray.optJSONObject(i);
                        // Passing true turns off the per-asset splitting of feature-type and
                        // portrait blocks. It also keeps audio assets in feature blocks, while
                        // two_column_grid blocks are still cut into pairs.
                        BlocksModel blocksModel = parseAndGetBlockModel(assestObject, true, pinnedContentList, "pinned_content");
                        if (blocksModel != null) {
                            pinnedContentList.add(blocksModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinnedContentList;
    }

    /**
     * Method to return BlocksModel List.
     */
    public ArrayList<BlocksModel> getBlockFeedList() {
        // Main home feed: each entry of asset_feed.blocks becomes one block, or several when
        // bannerAdDisplay is "assets" and the style splits.
        ArrayList<BlocksModel> blocksModelFeedList = new ArrayList<>();
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null && mainJsonFeed.has("asset_feed")) {
                /* Now check for json Element which want to be parse */
                JSONObject blockFeedObject = mainJsonFeed.optJSONObject("asset_feed");
                if (blockFeedObject != null && blockFeedObject.has("blocks")) {
                    JSONArray assetsArray = blockFeedObject.optJSONArray("blocks");
                    for (int i = 0; i < assetsArray.length(); i++) {
                        JSONObject assestObject = assetsArray.optJSONObject(i);
                        // The method may append split blocks straight into blocksModelFeedList and
                        // return null, so the list's order follows the feed order whether it
                        // returns a block or appends them.
                        BlocksModel blocksModel = parseAndGetBlockModel(assestObject, false, blocksModelFeedList, "asset_feed");
                        if (blocksModel != null) {
                            blocksModelFeedList.add(blocksModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blocksModelFeedList;
    }

    /**
     * Parses one block. Returns the block, or null when the block's assets were
     * split into several blocks that were already added to listOfAssist.
     */
    private BlocksModel parseAndGetBlockModel(JSONObject assestObject, boolean pinnedType, ArrayList<BlocksModel> listOfAssist, String from) {
        // Every field starts as an empty string so that a missing key, or an exception part-way
        // through the try block, still produces a block with defined values.
        String id = "";
        String type = "";
        String blockTitle = "";
        String blockMargin = "";
        String textColor = "";
        String accentBar = "";
        String accentColor = "";
        String accentColorText = "";
        String topTip = "";
        String headLineType = "";
        String weatherGraphic = "";
        String nagMessage = "";
        String nagIcon = "";
        String nagIconLoggedIn = "";
        String nagMessageLoggedIn = "";
        AdsModal adsModal = null;
        String pos = "";
        String unit = "";
        ArrayList<NotificationTopicModel> topicArrayList = new ArrayList<>();
        try {
            // Each key is read only when present; a JSON null value is returned by Android's
            // org.json as the text null, which the checks below clear for title_note and the nag
            // messages.
            id = assestObject.has("id") ? assestObject.optString("id") : "";
            blockTitle = assestObject.has("title") ? assestObject.optString("title") : "";
            type = assestObject.has("style") ? assestObject.optString("style") : "";
            // The background_color key is stored in the variable named blockMargin and passed in
            // that position to BlocksModel.
            blockMargin = assestObject.has("background_color") ? assestObject.optString("background_color") : "";
            textColor = assestObject.has("text_color") ? assestObject.optString("text_color") : "";
            accentBar = assestObject.has("accent_bar") ? assestObject.optString("accent_bar") : "";
            accentColor = assestObject.has("accent_color") ? assestObject.optString("accent_color") : "";
            accentColorText = assestObject.has("accent_color_text") ? assestObject.optString("accent_color_text") : "";
            // The zip_code key is stored in the variable named topTip.
            topTip = assestObject.has("zip_code") ? assestObject.optString("zip_code") : "";
            headLineType = assestObject.has("title_note") ? assestObject.optString("title_note") : "";
            // A JSON null title_note would otherwise be shown as the literal word null.
            if(headLineType.equalsIgnoreCase("null")){
                headLineType = "";
            }
            weatherGraphic = assestObject.has("asset_icon") ? assestObject.optString("asset_icon") : "";
            nagMessage = assestObject.has("nag_message") ? assestObject.optString("nag_message") : "";
            nagIcon = assestObject.has("nag_icon") ? assestObject.optString("nag_icon") : "";
            nagIconLoggedIn = assestObject.has("nag_icon_logged_in") ? assestObject.optString("nag_icon_logged_in") : "";
            nagMessageLoggedIn = assestObject.has("nag_message_logged_in") ? assestObject.optString("nag_message_logged_in") : "";
            pos = assestObject.has("pos") ? assestObject.optString("pos") : "";
            unit = assestObject.has("unit") ? assestObject.optString("unit") : "";
            // Same null-text clean-up as for title_note, applied to both nag messages.
            if(nagMessageLoggedIn.equalsIgnoreCase("null")){
                nagMessageLoggedIn = "";
            }
            if (nagMessage.equalsIgnoreCase("null")) {
                nagMessage = "";
            }

            // getJSONObject throws when ad_unit is not an object; the catch then also skips the
            // notification topics below, so such a block has no ad model and no topics.
            if (assestObject.has("ad_unit")) {
                // The ad model is shared by every block this call creates, split or not.
                JSONObject adsObject = assestObject.getJSONObject("ad_unit");
                adsModal = getAdsModal(adsObject);
            }

            // When assestObject is null, the first has call above has already thrown, so the
            // method goes on with empty fields and type "". That empty type falls into the
            // single-block branch, so a null entry yields an empty block instead of nothing.
            if (assestObject != null) {
                if (assestObject.has("notification_topics")) {
                    JSONArray topicArray = assestObject.optJSONArray("notification_topics");
                    for (int j = 0; j < topicArray.length(); j++) {
                        JSONObject topicObject = topicArray.optJSONObject(j);
                        NotificationTopicModel topicModel = parseNotificationTopicModel(topicObject);
                        topicArrayList.add(topicModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Forcing the style to breaking_news keeps breaking-news blocks out of every splitting
        // branch below, since that style is matched by none of them.
        if (from.equalsIgnoreCase("breaking_news")) {
            type = "breaking_news";
        }
        // Every asset that passes the filter lands here in feed order; each split block gets a
        // slice of this list plus the whole list for the detail page.
        ArrayList<NewAssetModel> assetModelList = new ArrayList<>();
        if (assestObject != null && assestObject.has("assets")) {
            JSONArray assetsArray = assestObject.optJSONArray("assets");
            for (int i = 0; i < assetsArray.length(); i++) {
                JSONObject assetJson = assetsArray.optJSONObject(i);
                NewAssetModel newAssetModel = parseAndGetAssetsModel(assetJson);
                try {
                    // In feature blocks, video assets are always dropped and audio assets are
                    // dropped unless the block is pinned. Blocks of any other style keep every
                    // asset.
                    if ((!type.equalsIgnoreCase("feature") || !newAssetModel.getType().equalsIgnoreCase("video"))
                            && (!type.equalsIgnoreCase("feature") || !newAssetModel.getType().equalsIgnoreCase("audio") || pinnedType)) {
                        assetModelList.add(newAssetModel);
                    } else {
                        // Only logs; the asset is simply not added.
                        Log.i(" Video", "parseAndGetBlockModel: skip feature vedio item");
                    }
                } catch (Exception e) {
                    // If the type check throws, the asset is still kept rather than lost.
                    e.printStackTrace();
                    assetModelList.add(newAssetModel);
                }
            }
        }


        // Only the "assets" mode splits blocks. With any other mode the final else returns each
        // block whole, whatever its style.
        if (bannerAdDisplay.equalsIgnoreCase("assets")) {
            Log.i("TAG getData===", "parseAndGetAssetsModel data ");

            // Feature, mega, extended_details, headline_with_preview, headline and player blocks
            // outside pinned content become one block per asset. For 3 assets this appends 3
            // blocks and returns null.
            if ((type.equals("feature") || type.equals("mega") || type.equals("extended_details") || type.equals("headline_with_preview") || type.equals("headline") || type.equals("player")) && !pinnedType) {
                // Blocks are appended directly to the caller's list, which is why the method
                // returns null afterwards and the caller must skip null.
                for (int index = 0; index < assetModelList.size(); index++) {
                    ArrayList<NewAssetModel> assetsModelList = new ArrayList<>();
                    assetsModelList.add(assetModelList.get(index));
                    // Only the first block of a split group keeps the title; blockTitle stays
                    // empty for all later blocks because the variable itself is cleared.
                    if (index > 0) {
                        blockTitle = "";
                    }
                    BlocksModel blocksModel = new BlocksModel(id, blockTitle, type, blockMargin, textColor, accentBar, accentColor, accentColorText, assetsModelList, topTip, headLineType, weatherGraphic, nagIcon, nagMessage, topicArrayList, nagIconLoggedIn, nagMessageLoggedIn, pos, unit, adsModal);
                    // Each piece still carries the full filtered list, so a detail page can page
                    // through every asset of the original block.
                    blocksModel.setNewAssetListForDetailPage(assetModelList);
                    listOfAssist.add(blocksModel);
                }
            } else if (!(type.equals("two_column_grid") || (type.equals("square") && !pinnedType))) {
                // Everything except non-pinned portrait is returned as one block holding all its
                // assets; the caller appends it.
                if (!type.equals("portrait") || pinnedType) {

                    // One block with all filtered assets; this is also the path for styles the
                    // code does not know.
                    BlocksModel blocksModel_main = new BlocksModel(id, blockTitle, type, blockMargin, textColor, accentBar, accentColor, accentColorText, assetModelList, topTip, headLineType, weatherGraphic, nagIcon, nagMessage, topicArrayList, nagIconLoggedIn, nagMessageLoggedIn, pos, unit, adsModal);
                    blocksModel_main.setNewAssetListForDetailPage(assetModelList);
                    return blocksModel_main;

                } else {
                    // Non-pinned portrait blocks are cut into groups of three. With 7 assets, i
                    // runs 0, 3, 6, giving groups [0,1,2], [3,4,5] and [6].
                    for (int i = 0; i < assetModelList.size(); i++) {
                        ArrayList<NewAssetModel> assetsModelList = new ArrayList<>();
                        assetsModelList.add(assetModelList.get(i));
                        // get(i + 1) and get(i + 2) throw IndexOutOfBoundsException past the end;
                        // catching each one separately lets the last group hold one or two assets.
                        try {
                            assetsModelList.add(assetModelList.get(i + 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            assetsModelList.add(assetModelList.get(i + 2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only the first group shows the block title.
                        if (i > 0) {
                            blockTitle = "";
                        }
                        BlocksModel blocksModel = new BlocksModel(id, blockTitle, type, blockMargin, textColor, accentBar, accentColor, accentColorText, assetsModelList, topTip, headLineType, weatherGraphic, nagIcon, nagMessage, topicArrayList, nagIconLoggedIn, nagMessageLoggedIn, pos, unit, adsModal);
                        blocksModel.setNewAssetListForDetailPage(assetModelList);
                        // The counter flag marks the first piece of the split block; later pieces
                        // leave it at the model's default.
                        if (i == 0) {
                            blocksModel.setCounter(true);
                        }
                        // Together with the loop's own i++, this moves i forward by three, to the
                        // start of the next group.
                        i = i + 2;
                        listOfAssist.add(blocksModel);
                    }

                }


            } else {
                // two_column_grid blocks, and square blocks outside pinned content, are cut into
                // pairs. With 5 assets, i runs 0, 2, 4, giving [0,1], [2,3] and [4].
                for (int i = 0; i < assetModelList.size(); i++) {
                    ArrayList<NewAssetModel> assetsModelList = new ArrayList<>();
                    assetsModelList.add(assetModelList.get(i));

                    // The last pair holds a single asset when the count is odd, because get(i + 1)
                    // then throws and the catch keeps going.
                    try {
                        assetsModelList.add(assetModelList.get(i + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (i > 0) {
                        blockTitle = "";
                    }
                    BlocksModel blocksModel = new BlocksModel(id, blockTitle, type, blockMargin, textColor, accentBar, accentColor, accentColorText, assetsModelList, topTip, headLineType, weatherGraphic, nagIcon, nagMessage, topicArrayList, nagIconLoggedIn, nagMessageLoggedIn, pos, unit, adsModal);
                    blocksModel.setNewAssetListForDetailPage(assetModelList);
                    if (i == 0) {
                        blocksModel.setCounter(true);
                    }
                    // Together with the loop's i++, this steps i by two so that each pair starts
                    // after the previous one.
                    i = i + 1;
                    listOfAssist.add(blocksModel);
                }
            }
        } else {
            // Non-"assets" mode: every block comes back whole, and the caller adds it.
            Log.i("TAG getData===", "parseAndGetBlockModel data ");
            BlocksModel blocksModel_main = new BlocksModel(id, blockTitle, type, blockMargin, textColor, accentBar, accentColor, accentColorText, assetModelList, topTip, headLineType, weatherGraphic, nagIcon, nagMessage, topicArrayList, nagIconLoggedIn, nagMessageLoggedIn, pos, unit, adsModal);
            blocksModel_main.setNewAssetListForDetailPage(assetModelList);
            return blocksModel_main;
        }

        // Reached only after a splitting branch has appended its pieces to listOfAssist; callers
        // treat null as already added. A block with no assets in a splitting style appends nothing
        // and so disappears.
        return null;
    }

    /**
     * Each of interval, pos and unit defaults to an empty string when absent.
     */
    private AdsModal getAdsModal(JSONObject adsObject) {
        String interval = "";
        String pos = "";
        String unit = "";
        try {
            interval = adsObject.has("interval") ? adsObject.optString("interval") : "";
            pos = adsObject.has("pos") ? adsObject.optString("pos") : "";
            unit = adsObject.has("unit") ? adsObject.optString("unit") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AdsModal(interval, pos, unit);
    }

    /**
     * Builds the asset model used inside blocks from unprefixed keys (title, uuid, type);
     * AssestModel assets use asset_-prefixed keys instead.
     */
    private NewAssetModel parseAndGetAssetsModel(JSONObject assetsJson) {
        String assetType = "";
        String type = "";
        String guid = "";
        String title = "";
        String mime_type = "";
        String source = "";
        String pubDate = "";
        String url = "";
        String keyWords = "";
        String thumbnail = "";
        String assetThumbOrientation = "";
        String resourceUrl = "";
        String assetsummary = "";
        String author = "";
        String assetFlag = "";
        ArrayList<RelatedContentModel> relatedContentModels = new ArrayList<>();
        try {
            title = assetsJson.has("title") ? assetsJson.optString("title") : "";
            guid = assetsJson.has("uuid") ? assetsJson.optString("uuid") : "";
            type = assetsJson.has("type") ? assetsJson.optString("type") : "";
            mime_type = assetsJson.has("mime_type") ? assetsJson.optString("mime_type") : "";
            source = assetsJson.has("source") ? assetsJson.optString("source") : "";
            pubDate = assetsJson.has("pubDate") ? assetsJson.optString("pubDate") : "";
            url = assetsJson.has("url") ? assetsJson.optString("url") : "";
            keyWords = assetsJson.has("keywords") ? assetsJson.optString("keywords") : "";
            // The flags key is stored in the variable author and passed in the author position.
            author = assetsJson.has("flags") ? assetsJson.optString("flags") : "";
            thumbnail = assetsJson.has("thumbnail") ? assetsJson.optString("thumbnail") : "";
            assetThumbOrientation = assetsJson.has("thumb_orientation") ? assetsJson.optString("thumb_orientation") : "";
            resourceUrl = assetsJson.has("resource_url") ? assetsJson.optString("resource_url") : "";
            assetsummary = assetsJson.has("summary") ? assetsJson.optString("summary") : "";
            assetFlag = assetsJson.has("asset_icon") ? assetsJson.optString("asset_icon") : "";
            assetType = assetsJson.has("asset_type") ? assetsJson.optString("asset_type") : "";
            Log.i("individual ", "parseAndGetAssetsModel: " + assetFlag);

            // related_content entries are parsed in order. A null entry makes getRelatedContent
            // throw, which ends the loop through the catch, keeping the entries already added.
            if (assetsJson != null && assetsJson.has("related_content")) {
                JSONArray relatedContentArray = assetsJson.optJSONArray("related_content");
                for (int i = 0; i < relatedContentArray.length(); i++) {
                    JSONObject json = relatedContentArray.optJSONObject(i);
                    RelatedContentModel relatedContentModel = getRelatedContent(json);
                    relatedContentModels.add(relatedContentModel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built outside the try, so an exception still returns an asset with the fields read so
        // far and the others empty.
        return new NewAssetModel(title, guid, type, mime_type, source, pubDate, url, keyWords, author, thumbnail, assetThumbOrientation, resourceUrl, assetsummary, relatedContentModels, assetFlag, assetType);
    }

    /**
     * title and url default to empty strings; the URL is not passed through checkProtocol, unlike
     * the asset URLs.
     */
    private RelatedContentModel getRelatedContent(JSONObject json) {
        String title = json.has("title") ? json.optString("title") : "";
        String url = json.has("url") ? json.optString("url") : "";
        return new RelatedContentModel(title, url);
    }

    /**
     * Method to return the asset feed List; consecutive portrait assets are grouped
     * into Constants.portraitData and represented by a single portrait placeholder.
     */
    public ArrayList<AssestModel> getAssestFeedList() {
        // Receives the asset_feed.assets entries in order, except that each run of portrait assets
        // is replaced by one placeholder.
        ArrayList<AssestModel> assestList = new ArrayList<>();
        AssestModel assestModel;

        // True while a portrait group is open and not yet flushed to Constants.portraitData.
        boolean isPortraitList = false;
        // Group under construction; replaced by a fresh list whenever a new group opens, so groups
        // already stored are never changed.
        ArrayList<AssestModel> portraitLis = new ArrayList<>();
        // Cleared on every call, before parsing, so the shared list reflects only this feed, even
        // when the feed has no assets.
        Constants.portraitData = new ArrayList<>();
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null && mainJsonFeed.has("asset_feed")) {
                /* Now check for json Element which want to be parse */
                JSONObject assestObject = mainJsonFeed.optJSONObject("asset_feed");
                if (assestObject != null && assestObject.has("assets")) {
                    JSONArray assetsArray = assestObject.optJSONArray("assets");
                    for (int i = 0; i < assetsArray.length(); i++) {
                        JSONObject assestObject2 = assetsArray.optJSONObject(i);
                        // parseAndGetAssestModel may rename the style of a square or vertical
                        // asset without a thumbnail to abc, so such an asset is not grouped as
                        // portrait.
                        assestModel = parseAndGetAssestModel(assestObject2);
                        // For styles P, P, X, P, P, P, P the output is placeholder, X,
                        // placeholder, placeholder, and portraitData holds [P,P], [P,P,P] and [P].
                        // Each placeholder lines up by order with one portraitData entry.
                        if (assestModel.getStyle().equals("portrait")) {
                            if (!isPortraitList) {
                                portraitLis = new ArrayList<>();
                                isPortraitList = true;
                            }
                            portraitLis.add(assestModel);
                            // Flushes a group when it reaches three portraits, or when this
                            // portrait is the array's last element. The && binds tighter than ||,
                            // so the size check only qualifies the last-element case.
                            if (portraitLis.size() == 3 || i == assetsArray.length() - 1 && portraitLis.size() > 0) {
                                // The placeholder added below carries only the portrait style; the
                                // real assets are found through its position among the
                                // portraitData groups.
                                Constants.portraitData.add(portraitLis);
                                isPortraitList = false;
                                AssestModel assestModel1 = new AssestModel();
                                assestModel1.setStyle("portrait");
                                assestList.add(assestModel1);
                                continue;
                            }
                        } else {
                            // A non-portrait asset first closes any open portrait group, so the
                            // placeholder precedes it and order is kept. isPortraitList is false
                            // after a full group was flushed, which prevents flushing it twice.
                            if (portraitLis.size() > 0 && isPortraitList) {
                                Constants.portraitData.add(portraitLis);
                                isPortraitList = false;
                                AssestModel assestModel1 = new AssestModel();
                                assestModel1.setStyle("portrait");
                                assestList.add(assestModel1);
                            }
                            // Non-portrait assets pass through as parsed.
                            assestList.add(assestModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return assestList;
    }

    /**
     * Method to return the asset feed List as received.
     */
    public ArrayList<AssestModel> getOriginalFeedList() {
        // Parses the same array as getAssestFeedList, without portrait grouping and without
        // touching Constants.portraitData.
        ArrayList<AssestModel> assestList = new ArrayList<>();

        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null && mainJsonFeed.has("asset_feed")) {
                /* Now check for json Element which want to be parse */
                JSONObject assestObject = mainJsonFeed.optJSONObject("asset_feed");
                if (assestObject != null && assestObject.has("assets")) {
                    JSONArray assetsArray = assestObject.optJSONArray("assets");
                    // A non-array assets value gives null here and leaves the list empty instead
                    // of throwing.
                    if (assetsArray != null)
                        for (int i = 0; i < assetsArray.length(); i++) {
                            JSONObject assestObject2 = assetsArray.optJSONObject(i);
                            AssestModel assestModel = parseAndGetAssestModel(assestObject2);
                            assestList.add(assestModel);
                        }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return assestList;
    }

    /**
     * Method to return MoreLinksModel.
     */
    private MoreLinksModel parseMoreLinkData(JSONObject moreLinkObject) {
        // Returns null for any entry that lacks a non-blank title or URL, or that throws, so
        // callers can drop it.
        try {
            String title = moreLinkObject.has("title") ? moreLinkObject.optString("title") : "";
            String feed_url = "";
            String webView = "";
            String webViewDisplay = "";
            String icon = "";
            // feed_url is read first, then replaced by url when that key also exists, so url wins
            // when both are present.
            if (moreLinkObject.has("feed_url")) {
                feed_url = moreLinkObject.optString("feed_url");
                feed_url = checkProtocol(feed_url);
            }
            // Both keys go through checkProtocol, which returns an empty string for empty input;
            // so feed_url is never null, only possibly blank.
            if (moreLinkObject.has("url")) {
                feed_url = moreLinkObject.optString("url");
                feed_url = checkProtocol(feed_url);
            }
            if (moreLinkObject.has("webkit_view")) {
                webView = moreLinkObject.optString("webkit_view");
            }

            if (moreLinkObject.has("webkit_view_display")) {
                webViewDisplay = moreLinkObject.optString("webkit_view_display");
            }
            if (moreLinkObject.has("icon")) {
                icon = moreLinkObject.optString("icon");
            }
            // Title and URL are trimmed only for this check; the stored values keep any
            // surrounding spaces.
            if (feed_url != null && feed_url.trim().length() > 0 && title.trim().length() > 0) {
                return new MoreLinksModel(title, feed_url, webView, webViewDisplay, icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the feed is null or has no weather key, otherwise always a model, with
     * empty fields on errors.
     */
    public WeatherDataModel getWeatherModelData() {
        WeatherDataModel weatherDataModel = null;
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null) {
                /* Now check for json Element which want to be parse */
                if (mainJsonFeed.has("weather")) {
                    JSONObject weatherObject = mainJsonFeed.optJSONObject("weather");
                    weatherDataModel = parseWeatherData(weatherObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherDataModel;
    }

    /**
     * Method to return WeatherDataModel.
     */
    private WeatherDataModel parseWeatherData(JSONObject weatherObject) {
        // All six fields default to empty strings; a weather value that is not an object makes the
        // first has call throw, leaving every field empty.
        String zip_code = "";
        String imageUri = "";
        String current_temp_celcius = "";
        String current_temp_fr = "";
        String imageText = "";
        String configDisplay = "";
        try {
            zip_code = weatherObject.has("zipcode") ? weatherObject.optString("zipcode") : "";
            current_temp_fr = weatherObject.has("current_temp_f") ? weatherObject.optString("current_temp_f") : "";
            current_temp_celcius = weatherObject.has("current_temp_c") ? weatherObject.optString("current_temp_c") : "";
            imageText = weatherObject.has("image_text") ? weatherObject.optString("image_text") : "";
            imageUri = weatherObject.has("image_uri") ? weatherObject.optString("image_uri") : "";
            configDisplay = weatherObject.has("config_display") ? weatherObject.optString("config_display") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new WeatherDataModel(zip_code, current_temp_fr, current_temp_celcius, imageText, imageUri, configDisplay);
    }

    /**
     * Method to return SetUpModel from SetUp Json object.
     */
    private SetUpModel parseSetUpData(JSONObject setUpObject) {
        // Every setup field defaults to an empty string, except bannerAdDisplay, which starts from
        // the field. A setup that throws part-way therefore still yields a model, with the fields
        // read before the failure filled in.
        String disclaimerText = "";
        String submitEmail = "";
        String privacyUrl = "";
        String privacyText = "";
        String termsUrl = "";
        String termsText = "";
        String bannerAdUnit = "";
        String bannerAdInterval = "";
        String nativeAdUnit = "";
        String nativeAdTemplateId = "";
        String videoAdUnit = "";
        String videoAdInterval = "";
        String videoAdCustomKey = "";

        String weatherPageUrl = "";
        String weatherBug = "";
        String weatherButton = "";
        String aboutUrl = "";
        String aboutText = "";

        // This local shadows the field. It starts from the field's value, so a setup without the
        // key keeps "assets", and is copied to the field below.
        String bannerAdDisplay = this.bannerAdDisplay;
        String menuLabelTopics = "";
        String menuLabelMoreLinks = "";
        String menuLabelInfo = "";
        String headerColor = "";
        String headerTextColor = "";
        String menuTextColor = "";
        String textColor = "";
        String interstitialAdInterval = "";
        String interstitialAdUnit = "";
        String topicAdUnit = "";
        String assetAdUnit = "";

        String launchAdUnit = "";
        String loginDisplay = "";
        String signInAction = "";
        String accentColor = "";
        String accentColorTextColor = "";
        String displayAsBar = "";
        String splashAd = "";
        String nativeAdPositions = "";
        String backgroundColor = "";
        String menuColor = "";
        String menuLabelColor = "";

        try {
            // The deals key is stored in the variable disclaimerText.
            disclaimerText = setUpObject.has("deals") ? setUpObject.optString("deals") : "";
            aboutText = setUpObject.has("about_text") ? setUpObject.optString("about_text") : "";
            submitEmail = setUpObject.has("submit_feedback_email") ? setUpObject.optString("submit_feedback_email") : "";
            // privacy_url and about_url pass through checkProtocol only when present; terms_url is
            // stored unchanged.
            privacyUrl = setUpObject.has("privacy_url") ? checkProtocol(setUpObject.optString("privacy_url")) : "";
            privacyText = setUpObject.has("privacy_text") ? setUpObject.optString("privacy_text") : "";
            termsUrl = setUpObject.has("terms_url") ? setUpObject.optString("terms_url") : "";
            termsText = setUpObject.has("terms_text") ? setUpObject.optString("terms_text") : "";
            // Ad unit identifiers from banner_ad_unit, interstitial_ad.unit and
            // sticky_ad.topic_ad_unit are trimmed; the other ad values are kept unchanged.
            bannerAdUnit = setUpObject.has("banner_ad_unit") ? setUpObject.optString("banner_ad_unit").trim() : "";
            bannerAdInterval = setUpObject.has("banner_ad_interval") ? setUpObject.optString("banner_ad_interval") : "";
            nativeAdUnit = setUpObject.has("native_ad_unit") ? setUpObject.optString("native_ad_unit") : "";
            nativeAdTemplateId = setUpObject.has("native_ad_template_id") ? setUpObject.optString("native_ad_template_id") : "";
            videoAdUnit = setUpObject.has("video_ad_unit") ? setUpObject.optString("video_ad_unit") : "";
            videoAdInterval = setUpObject.has("video_ad_interval") ? setUpObject.optString("video_ad_interval") : "";
            videoAdCustomKey = setUpObject.has("video_ad_custom_key") ? setUpObject.optString("video_ad_custom_key") : "";
            weatherBug = setUpObject.has("weather_bug") ? setUpObject.optString("weather_bug") : "";
            weatherButton = setUpObject.has("weather_button") ? setUpObject.optString("weather_button") : "";
            weatherPageUrl = setUpObject.has("weather_page_url") ? setUpObject.optString("weather_page_url") : "";
            // Runs even when the key is absent; checkProtocol turns the empty string back into an
            // empty string.
            weatherPageUrl = checkProtocol(weatherPageUrl);
            aboutUrl = setUpObject.has("about_url") ? checkProtocol(setUpObject.optString("about_url")) : "";
            nativeAdPositions = setUpObject.has("native_ad_positions") ? setUpObject.optString("native_ad_positions") : "";
            backgroundColor = setUpObject.has("background_color") ? setUpObject.optString("background_color") : "";
            menuColor = setUpObject.has("menu_color") ? setUpObject.optString("menu_color") : "";
            menuLabelColor = setUpObject.has("menu_label_color") ? setUpObject.optString("menu_label_color") : "";
            // The isNull check stops a JSON null label from arriving as the text null, which
            // optString would return on Android.
            menuLabelTopics = setUpObject.has("menu_label_topics") && !setUpObject.isNull("menu_label_topics") ? setUpObject.optString("menu_label_topics") : "";
            menuLabelMoreLinks = setUpObject.has("menu_label_more_links") && !setUpObject.isNull("menu_label_more_links") ? setUpObject.optString("menu_label_more_links") : "";
            menuLabelInfo = setUpObject.has("menu_label_info") && !setUpObject.isNull("menu_label_info") ? setUpObject.optString("menu_label_info") : "";
            headerColor = setUpObject.has("header_color") ? setUpObject.optString("header_color") : "";
            headerTextColor = setUpObject.has("header_text_color") ? setUpObject.optString("header_text_color") : "";
            menuTextColor = setUpObject.has("menu_text_color") ? setUpObject.optString("menu_text_color") : "";
            textColor = setUpObject.has("text_color") ? setUpObject.optString("text_color") : "";

            // optJSONObject gives null when interstitial_ad is not an object; the has call then
            // throws, and every value read below, including the display mode, keeps its earlier
            // value.
            if (setUpObject.has("interstitial_ad")) {
                JSONObject interstitialAdObj = setUpObject.optJSONObject("interstitial_ad");
                interstitialAdUnit = interstitialAdObj.has("unit") ? interstitialAdObj.optString("unit").trim() : "";
                interstitialAdInterval = interstitialAdObj.has("interval") ? interstitialAdObj.optString("interval") : "";
            }
            if (setUpObject.has("sticky_ad")) {
                JSONObject stickyAdObj = setUpObject.optJSONObject("sticky_ad");
                topicAdUnit = stickyAdObj.has("topic_ad_unit") ? stickyAdObj.optString("topic_ad_unit").trim() : "";
                assetAdUnit = stickyAdObj.has("asset_ad_unit") ? stickyAdObj.optString("asset_ad_unit") : "";
            }
            if (setUpObject.has("launch_ad_unit")) {
                launchAdUnit = setUpObject.optString("launch_ad_unit");
            }
            if (setUpObject.has("theme")) {
                displayAsBar = setUpObject.optString("theme");
            }
            if (setUpObject.has("login_display")) {
                loginDisplay = setUpObject.optString("login_display");
            }
            // An absent key keeps the field's current value, "assets" unless an earlier setup call
            // changed it; the line after this block copies the result into the field.
            if (setUpObject.has("banner_ad_interval_display")) {
                bannerAdDisplay = setUpObject.optString("banner_ad_interval_display");
            }
            /* Decides how blocks are split when parsed afterwards */
            this.bannerAdDisplay = bannerAdDisplay;
            // These three are read without a presence check; optString gives an empty string for a
            // missing key.
            signInAction = setUpObject.optString("launch_action");
            accentColor = setUpObject.optString("accent_color");
            accentColorTextColor = setUpObject.optString("accent_color_text");
            // Replaces any theme value read above, so the model's display-as-bar value is flat for
            // every setup that gets this far.
            displayAsBar = "flat";
            // splash_ad keeps its empty default when absent.
            splashAd = setUpObject.has("splash_ad") ? setUpObject.optString("splash_ad") : splashAd;
            displayAsBar = "flat";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SetUpModel(disclaimerText, weatherBug, weatherButton, bannerAdUnit, bannerAdInterval, nativeAdUnit, nativeAdTemplateId, videoAdUnit, videoAdInterval, videoAdCustomKey, weatherPageUrl, aboutText, aboutUrl, submitEmail, privacyUrl, termsUrl, nativeAdPositions, backgroundColor, menuColor, menuLabelColor, menuLabelTopics, menuLabelMoreLinks, headerColor, headerTextColor, menuTextColor, textColor, interstitialAdUnit, interstitialAdInterval, privacyText, termsText, topicAdUnit, assetAdUnit, menuLabelInfo, launchAdUnit, signInAction, accentColor, accentColorTextColor, displayAsBar, loginDisplay, bannerAdDisplay, splashAd);
    }

    /**
     * Builds the AssestModel used by asset_feed, pinned content and breaking news from
     * asset_-prefixed keys. It then normalises the type and style after construction.
     */
    private AssestModel parseAndGetAssestModel(JSONObject assestsObject) {
        String title = "";
        String guid = "";
        // link_photo is the fallback type both for a missing asset_type and, below, for any type
        // other than audio, video or link.
        String assestType = "link_photo";
        String source = "";
        String pubDate = "";
        String url = "";
        String keyWords = "";
        String thumbnail = "";
        String assestThumbOrientation = "";
        String assestResourceurl = "";
        String assestSummery = "";
        String style = "";
        String assetBgColor = "";
        String assetTextColor = "";
        String assetFlag ="";
        String assetZipCode ="";
        try {
            title = assestsObject.has("asset_title") ? assestsObject.optString("asset_title") : "";
            guid = assestsObject.has("asset_guid") ? assestsObject.optString("asset_guid") : "";
            // The value read here feeds the checks below; the model's type may be changed
            // afterwards, while this local keeps the raw value.
            assestType = assestsObject.has("asset_type") ? assestsObject.optString("asset_type") : "link_photo";
            source = assestsObject.has("asset_source") ? assestsObject.optString("asset_source") : "";
            pubDate = assestsObject.has("asset_pubDate") ? assestsObject.optString("asset_pubDate") : "";
            url = assestsObject.has("asset_url") ? assestsObject.optString("asset_url") : "";
            url = checkProtocol(url);
            keyWords = assestsObject.has("asset_keywords") ? assestsObject.optString("asset_keywords") : "";
            thumbnail = assestsObject.has("asset_thumbnail") ? assestsObject.optString("asset_thumbnail") : "";
            thumbnail = checkProtocol(thumbnail);
            assestResourceurl = assestsObject.has("asset_resource_url") ? assestsObject.optString("asset_resource_url") : "";
            assestResourceurl = checkProtocol(assestResourceurl);
            assestSummery = assestsObject.has("asset_summary") ? assestsObject.optString("asset_summary") : "";
            style = assestsObject.has("style") ? assestsObject.optString("style") : "";
            assetBgColor = assestsObject.has("background_color") ? assestsObject.optString("background_color") : "";
            assetTextColor = assestsObject.has("text_color") ? assestsObject.optString("text_color") : "";
            // Read without a presence check; optString gives an empty string for a missing key, so
            // the orientation check below never sees null.
            assestThumbOrientation = assestsObject.optString("asset_thumb_orientation");
            assetFlag =  assestsObject.optString("asset_flags");
            // Weather styles take their title from block_title and their zip code from zip_code
            // instead of the asset fields.
            if(style.equalsIgnoreCase("weather_hourly") || style.equalsIgnoreCase("weather_week") || style.equalsIgnoreCase("weather_current") ||
                    style.equalsIgnoreCase("weather_custom") || style.equalsIgnoreCase("weather_alert") ){
                title = assestsObject.optString("block_title");
                assetZipCode = assestsObject.optString("zip_code");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AssestModel assestModel11 = new AssestModel(title, guid, assestType, source, pubDate, url, keyWords, thumbnail, assestResourceurl, assestSummery, style,
                assetBgColor, assetTextColor, assestThumbOrientation, assetFlag);
        assestModel11.setAssetThumbOrientation(assestThumbOrientation);
        assestModel11.setZipCode(assetZipCode);
        // A video whose resource URL has fewer than five characters, an empty one included, is
        // shown as link_photo.
        if (assestType.equalsIgnoreCase("video") && (assestResourceurl == null || assestResourceurl.length() < 5)) {
            assestModel11.setAssestType("link_photo");
        }
        // Any type other than audio, video or link, including an absent one or link_photo itself,
        // becomes link_photo.
        if (!assestType.equalsIgnoreCase("audio") && !assestType.equalsIgnoreCase("video") && !assestType.equalsIgnoreCase("link")) {
            assestModel11.setAssestType("link_photo");
        }

        // A square or vertical thumbnail orientation with an empty thumbnail, or one holding the
        // text null, switches the asset to style abc and type link. Because this check runs last,
        // it overrides both type rules above.
        if ((assestThumbOrientation.equalsIgnoreCase("square") || assestThumbOrientation.equalsIgnoreCase("vertical")) && (thumbnail.length() == 0 || (thumbnail.equalsIgnoreCase("null")))) {
            assestModel11.setStyle("abc");
            assestModel11.setAssestType("link");
        }
        return assestModel11;
    }

    /**
     * Always returns a model; its list is empty when breaking_news is absent or has no blocks
     * array.
     */
    public NewBreakingNewsModel getNewBreakingNewsData() {
        ArrayList<BlocksModel> listOfAssist = new ArrayList<>();
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null && mainJsonFeed.has("breaking_news")) {
                /* Now check for json Element which want to be parse */
                JSONObject blockFeedObject = mainJsonFeed.optJSONObject("breaking_news");
                if (blockFeedObject != null && blockFeedObject.has("blocks")) {
                    JSONArray assetsArray = blockFeedObject.optJSONArray("blocks");
                    for (int i = 0; i < assetsArray.length(); i++) {
                        JSONObject assestObject = assetsArray.optJSONObject(i);
                        // The breaking_news origin forces the style to breaking_news, so each
                        // block comes back whole and is added here, never split.
                        BlocksModel blocksModel = parseAndGetBlockModel(assestObject, false, listOfAssist, "breaking_news");
                        if (blocksModel != null) {
                            listOfAssist.add(blocksModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NewBreakingNewsModel(listOfAssist);
    }

    /**
     * Same block parsing as getPinnedContentList, wrapped in a NewPinedContentModel, with one
     * style renamed.
     */
    public NewPinedContentModel getNewPinnedData() {
        ArrayList<BlocksModel> pinnedContentList = new ArrayList<>();
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null && mainJsonFeed.has("pinned_content")) {
                /* Now check for json Element which want to be parse */
                JSONObject blockFeedObject = mainJsonFeed.optJSONObject("pinned_content");
                if (blockFeedObject != null && blockFeedObject.has("blocks")) {
                    JSONArray assetsArray = blockFeedObject.optJSONArray("blocks");
                    for (int i = 0; i < assetsArray.length(); i++) {
                        JSONObject assestObject = assetsArray.optJSONObject(i);
                        BlocksModel blocksModel = parseAndGetBlockModel(assestObject, true, pinnedContentList, "pinned_content");
                        if (blocksModel != null) {
                            // Pinned blocks never take a splitting branch unless their style is
                            // two_column_grid, so every horizontal_slider block returns here and
                            // is renamed to pinned_slider.
                            if (blocksModel.getStyle().equalsIgnoreCase("horizontal_slider")) {
                                blocksModel.setStyle("pinned_slider");
                            }
                            pinnedContentList.add(blocksModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NewPinedContentModel(pinnedContentList);
    }

    /**
     * Method to return Data from json
     */
    private PinedContentModel getData(JSONObject jObj) {
        // A null jObj makes the first has call throw; both catches then keep the empty defaults,
        // and the model is still returned.
        String blockTitle = "";

        ArrayList<AssestModel> mainAssestList = new ArrayList<>();

        try {
            if (jObj.has("block_title")) {
                blockTitle = jObj.optString("block_title");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String blockColor = "";
        String backgroundColor = "";
        try {
            if (jObj.has("block_color")) {
                blockColor = jObj.optString("block_color");
            }
            if (jObj.has("background_color")) {
                backgroundColor = jObj.optString("background_color");
            }

            // Each asset passes through parseAndGetAssestModel, so pinned assets follow the same
            // type normalisation. A null entry ends the loop through the catch, keeping the assets
            // already read.
            if (jObj.has("assets")) {
                JSONArray asset = jObj.optJSONArray("assets");
                for (int i = 0; i < asset.length(); i++) {
                    JSONObject jsonObject = asset.optJSONObject(i);
                    AssestModel assestModel = parseAndGetAssestModel(jsonObject);
                    mainAssestList.add(assestModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new PinedContentModel(blockTitle, blockColor, backgroundColor, mainAssestList);
    }


    /**
     * The caller must not pass null: the has call here would throw, and that exception ends the
     * caller's loop.
     */
    private NotificationTopicModel parseNotificationTopicModel(JSONObject notificationObject) {
        String obj_topic = notificationObject.has("topic") ? notificationObject.optString("topic") : "";
        String obj_label = notificationObject.has("label") ? notificationObject.optString("label") : "";
        // A missing default key gives the text false, so the model always receives a value rather
        // than an empty string.
        String obj_def = notificationObject.has("default") ? notificationObject.optString("default") : "false";
        // The third argument is always true, whatever the JSON holds.
        return new NotificationTopicModel(obj_topic, obj_label, true, obj_def);
    }

    /**
     * Method to return AlertBannerModel.
     */
    public AlertBannerModel getAlertBannerModelData() {
        // Returns null when the feed is null or has no alert_banner key, and otherwise always a
        // model.
        AlertBannerModel alertBannerModel = null;
        try {
            /* Checking value of jsonParser */
            if (mainJsonFeed != null) {
                /* Now check for json Element which want to be parse */
                if (mainJsonFeed.has("alert_banner")) {
                    JSONObject alertBannerObject = mainJsonFeed.optJSONObject("alert_banner");
                    alertBannerModel = parseAlertBannerModelData(alertBannerObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertBannerModel;
    }

    /**
     * Method to return AlertBannerModel from json Element.
     */
    private AlertBannerModel parseAlertBannerModelData(JSONObject alertBannerObject) {
        // Eleven string fields for the banner's normal, label and inactive states, each defaulting
        // to an empty string when its key is absent.
        String feed = "";
        String url = "";
        String background = "";
        String color = "";
        String text = "";
        String label_background = "";
        String label_color = "";
        String label_text = "";
        String inactive_background = "";
        String inactive_color = "";
        String inactive_text = "";
        try {

            feed = alertBannerObject.has("feed") ? alertBannerObject.optString("feed") : "";
            url = alertBannerObject.has("url") ? alertBannerObject.optString("url") : "";
            background = alertBannerObject.has("background") ? alertBannerObject.optString("background") : "";
            color = alertBannerObject.has("color") ? alertBannerObject.optString("color") : "";
            text = alertBannerObject.has("text") ? alertBannerObject.optString("text") : "";
            label_background = alertBannerObject.has("label_background") ? alertBannerObject.optString("label_background") : "";
            label_color = alertBannerObject.has("label_color") ? alertBannerObject.optString("label_color") : "";
            label_text = alertBannerObject.has("label_text") ? alertBannerObject.optString("label_text") : "";
            inactive_background = alertBannerObject.has("inactive_background") ? alertBannerObject.optString("inactive_background") : "";
            inactive_color = alertBannerObject.has("inactive_color") ? alertBannerObject.optString("inactive_color") : "";
            inactive_text = alertBannerObject.has("inactive_text") ? alertBannerObject.optString("inactive_text") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AlertBannerModel(feed, url, background, color, text, label_background, label_color, label_text, inactive_background, inactive_color, inactive_text);
    }

    /**
     * Makes a URL absolute with http when it has no scheme. Empty or null input gives an empty
     * string; the text null and any value starting with http, https included, come back unchanged.
     */
    private String checkProtocol(String str) {
        if (str != null && str.length() > 0) {
            // The checks run in a fixed order: the // and :// prefixes are tested before / and :/,
            // so each form gets exactly one repair.
            if (!str.equalsIgnoreCase("null") && !str.startsWith("http")) {
                if (str.startsWith("//")) {
                    str = "http:" + str;
                } else if (str.startsWith("://")) {
                    str = "http" + str;
                } else if (str.startsWith("/")) {
                    str = "http:/" + str;
                } else if (str.startsWith(":/")) {
                    str = "http://" + str.substring(2);
                } else {
                    str = "http://" + str;
                }
            }
            return str;
        } else {
            // A null or empty input becomes an empty string, so callers never receive null from
            // this method.
            return "";
        }
    }

}
