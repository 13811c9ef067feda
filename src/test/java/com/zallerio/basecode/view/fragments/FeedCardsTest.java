/*
 * Builds the home feed from the server's main feed twice, once for each banner display, on a phone
 * and on a tablet. Each run parses index.json with its banner settings overridden, places the ads
 * with UtilityClass and starts the home activity with the splash screen's extras. It then has the
 * feed's adapter make and bind every row, attaches the row to the window and checks the texts and
 * ad places collected from it by block style. The "assets" run also checks builders that no row
 * type reaches, swipes a headline card open to save it, and taps a slider's video and audio cards.
 * showRow, attach and detach put each built view in its own FrameLayout host in the content view
 * and remove it again; tap and swipeToSave send MotionEvents to the decor view at window
 * coordinates.
 */
package com.zallerio.basecode.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.chromecast.ShadowCastContext;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.HomeActivity;
import com.zallerio.basecode.view.adapterViewHolder.AdViewBannerAds;
import com.zallerio.basecode.view.customView.SwipeLayout;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsSiteServer;

/**
 * The home feed of the stand-in's main feed (every block style), opened as the splash screen opens
 * it: each row is made by the home page's FeedList, which hands its block to the block's builder
 * (view/fragments on a phone, view/tabfragment on a tablet). Every card shows its assets' titles,
 * banner rows hold the ad's place, and swiping a card open and tapping its favourite saves the
 * asset in the favourites table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class FeedCardsTest {

    /** The feed's own display ("assets": one row per asset, banner rows between) and "blocks" (whole blocks, banners inside). */
    private static final String[] DISPLAYS = {"assets", "blocks"};

    /**
     * The stub feed and its images come from NewsSiteServer, so it must be up before any row is
     * built.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    public void everyBlockStyleOnAPhone() throws Exception {
        // Both displays run inside one test, so the second run starts from the app state the first
        // one leaves behind, including the favourite saved by swipeToSave.
        for (String display : DISPLAYS) {
            checkFeed(HomeActivity.class, display);
        }
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void everyBlockStyleOnATablet() throws Exception {
        for (String display : DISPLAYS) {
            checkFeed(com.zallerio.basecode.view.tabactivity.HomeActivity.class, display);
        }
    }

    private void checkFeed(Class<? extends Activity> homeClass, String display) throws Exception {
        // The raw JSON is read instead of the parsed feed so the setup object can be edited before
        // MainFeedParser sees it.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data",
                NewsSiteServer.DEFAULT_DATA_DIR), "site", "app", "index.json")), StandardCharsets.UTF_8));
        // Both banner settings are overridden, so which placement runs depends only on the display
        // and not on the file.
        json.getJSONObject("setup").put("banner_ad_interval_display", display).put("banner_ad_interval", "2");
        MainFeedParser parser = new MainFeedParser(json);
        SetUpModel setUp = parser.getSetUpModelData();
        ArrayList<BlocksModel> blocks = parser.getBlockFeedList();
        // ads placed as the splash screen places them
        UtilityClass placer = new UtilityClass(Robolectric.buildActivity(Activity.class).get());
        // The two placement methods take their arguments in different orders; each returns the
        // block list with banner blocks or banner assets inserted.
        blocks = display.equals("assets")
                ? placer.adsAllocatedonList(blocks, setUp, parser.getNewBreakingNewsData(), parser.getNewPinnedData())
                : placer.adsAllocatedOnFeedListBlock(parser.getNewBreakingNewsData(), parser.getNewPinnedData(), blocks, setUp);
        // The ad-placed list is stored where the splash screen stores it, so the rows built below
        // correspond to blocks with the same indexes.
        AppController.getInstance().setFeed(blocks);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), homeClass)
                .putExtra("setUpModel", setUp)
                .putExtra("breakingNewModel", parser.getNewBreakingNewsData())
                .putExtra("pinnedContentModel", parser.getNewPinnedData())
                .putExtra("weatherModel", parser.getWeatherModelData())
                .putParcelableArrayListExtra("moreLinkModelList", parser.getMoreLinkModelList())
                .putParcelableArrayListExtra("topicModelList", parser.getTopicModelList())
                .putParcelableArrayListExtra("notificationTopicList", parser.getNotificationTopicList())
                .putParcelableArrayListExtra("mainFeedList", parser.getOriginalFeedList())
                .putExtra("alertBannerModel", parser.getAlertBannerModelData());
        // setup() takes the activity through create, start and resume, and idling then runs the
        // tasks those steps posted.
        Activity home = Robolectric.buildActivity(homeClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView feed = home.findViewById(R.id.recycler_view);
        // FeedList puts the pinned row in front of the list it was given
        assertEquals(blocks.size(), feed.getAdapter().getItemCount());
        // banners counts banner rows and banner places inside cards together, and must be positive
        // for each display. headline keeps the first headline row, slider the last
        // horizontal_slider that holds an audio asset, and both stay at -1 until one is found.
        int banners = 0;
        int headline = -1;
        int slider = -1;
        for (int position = 0; position < blocks.size(); position++) {
            BlocksModel block = blocks.get(position);
            String style = block.getStyle();
            String where = display + " row " + position + " (" + style + ")";
            // Each row is built by the adapter and attached on its own instead of being scrolled
            // to, so every position is checked whether or not it would fit on screen.
            RecyclerView.ViewHolder row = showRow(home, feed, position);
            List<String> texts = new ArrayList<>();
            List<AdViewBannerAds> ads = new ArrayList<>();
            collect(row.itemView, texts, ads);
            // The row is detached right after its texts are read so that rows do not pile up in
            // the window; the checks below only use what was collected and the holder's fields.
            detach(row.itemView);
            if (style.equals("bannerAds")) {
                // the row holds the ad's place; the Freestar stand-in has no banner to fill it (no fill)
                AdViewBannerAds ad = (AdViewBannerAds) row;
                assertNotNull(where, ad.adView);
                assertEquals(where, View.GONE, ad.adViewContainer.getVisibility());
                banners++;
            } else if (style.equals("nativeAds") || style.equals("weather_alert_slider")) {
                continue; // no row type for these in FeedList: a hidden spacer
            } else if (style.startsWith("notification_")) {
                // Notification blocks show a label for each of their topics, not asset titles.
                for (NotificationTopicModel topic : block.getNotificationTopicList()) {
                    assertTrue(where + " " + texts, texts.contains(topic.getLabel()));
                }
            } else if (style.equals("behavioral_recommendations") || style.equals("continue_watching")) {
                assertTrue(where + " " + texts, texts.contains(block.getNagMessage())); // signed out
            } else if (style.startsWith("weather_")) {
                // Weather blocks are checked by the block's own title only.
                assertTrue(where + " " + texts, texts.contains(block.getTitle()));
            } else {
                // Every other style lists assets: each asset that is not a banner must show its
                // title, and each banner asset must produce one AdViewBannerAds holder found
                // inside the card.
                int adAssets = 0;
                for (NewAssetModel asset : block.getNewAssetList()) {
                    if (asset.getType().equals("bannerAds")) {
                        adAssets++;
                    } else {
                        assertTrue(where + " " + asset.getTitle() + " in " + texts, texts.contains(asset.getTitle()));
                    }
                }
                // banner assets inside a card: a publisher banner in the place
                assertEquals(where, adAssets, ads.size());
                for (AdViewBannerAds ad : ads) {
                    assertEquals(where, View.VISIBLE, ad.adView.getVisibility());
                    // Unlike banner rows, a banner inside a card is visible and holds exactly one
                    // child, the publisher banner.
                    assertEquals(where, 1, ad.adView.getChildCount());
                    banners++;
                }
                if (headline < 0 && style.equals("headline")) {
                    headline = position;
                }
                if (style.equals("horizontal_slider") && block.getNewAssetList().stream().anyMatch(asset -> asset.getType().equals("audio"))) {
                    slider = position;
                }
            }
        }
        // Fails if a display placed no banner at all, for example when both placements leave the
        // list unchanged.
        assertTrue(display, banners > 0);

        // The interaction checks run once per test, on the "assets" run, using the positions found
        // above; a feed without a headline or audio slider makes get(-1) throw.
        if (display.equals("assets")) {
            checkUnlistedBuilders(home, homeClass, blocks, setUp);
            swipeToSave(home, feed, headline, blocks.get(headline).getNewAssetList().get(0));
            tapSliderCards(home, feed, slider, blocks.get(slider));
        }
    }

    /**
     * Taps a slider's first video card and its audio card as a finger would: the video plays in
     * the player (the tablet one on tablets), the audio opens on the article page.
     */
    private static void tapSliderCards(Activity home, RecyclerView feed, int position, BlocksModel block) {
        // The expected screens depend on the device: the tablet opens the tabactivity player and
        // article page, the phone the activities ones.
        boolean tablet = AppController.isTablet(home);
        String player = (tablet ? com.zallerio.basecode.view.tabactivity.MultimediaPlayerActivity.class
                : com.zallerio.basecode.view.activities.MultimediaPlayerActivity.class).getName();
        String article = (tablet ? com.zallerio.basecode.view.tabactivity.ArticleDetailPage.class
                : com.zallerio.basecode.view.activities.ArticleDetailPage.class).getName();
        View row = showRow(home, feed, position).itemView;
        RecyclerView slider = row.findViewById(R.id.recycler_view);
        for (String type : new String[]{"video", "audio"}) {
            int card = 0;
            // The first asset of the type is picked; its index in the block is also its adapter
            // position in the slider.
            while (!block.getNewAssetList().get(card).getType().equals(type)) {
                card++;
            }
            NewAssetModel asset = block.getNewAssetList().get(card);
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so the card is scrolled in and the looper idled before looking it up.
            slider.scrollToPosition(card);
            shadowOf(Looper.getMainLooper()).idle();
            tap(home, slider.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.swipe_layout));

            // getNextStartedActivity consumes the intent, so the audio check cannot see the
            // video's intent.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertNotNull(type, started);
            if (type.equals("video")) {
                assertEquals(player, started.getComponent().getClassName());
                // A video passes the whole NewAssetModel under "assestFeedList", while an audio
                // passes only its uuid under "assestGuid", keys as spelled here.
                assertEquals(asset.getUuid(), started.<NewAssetModel>getParcelableExtra("assestFeedList").getUuid());
            } else {
                assertEquals(article, started.getComponent().getClassName());
                assertEquals(asset.getUuid(), started.getStringExtra("assestGuid"));
            }
        }
        detach(row);
    }

    /**
     * The portrait items card (FeedList has a branch for it, but no row type leads there) and the
     * weather section's headline list, built on the feed's portrait block as FeedList's branch does.
     */
    private static void checkUnlistedBuilders(Activity home, Class<? extends Activity> homeClass, List<BlocksModel> blocks, SetUpModel setUp) {
        // Only the first portrait block is used; the null check keeps later portrait blocks from
        // replacing it.
        BlocksModel portrait = null;
        for (BlocksModel block : blocks) {
            if ("portrait".equals(block.getStyle()) && portrait == null) {
                portrait = block;
            }
        }
        UtilityClass utility = new UtilityClass(home);
        DataBaseHandler db = new DataBaseHandler(home);
        // The phone and tablet builders share a signature, so the home class alone decides which
        // package builds the card.
        View portraitItems = homeClass == HomeActivity.class
                ? new PortraitItemFragment(home, portrait, R.layout.fragment_image_data, utility, db, setUp).getView()
                : new com.zallerio.basecode.view.tabfragment.PortraitItemFragment(home, portrait, R.layout.fragment_image_data, utility, db, setUp).getView();
        // The weather headline list is given the same portrait block, so the same asset titles are
        // expected from both views.
        View weatherList = new com.zallerio.basecode.view.fragments.weather.NewFeatureFragment(home, portrait,
                R.layout.fragment_image_data, utility, db, setUp).getView();
        for (View built : new View[]{portraitItems, weatherList}) {
            List<String> texts = new ArrayList<>();
            // The view is attached before reading so that its nested lists are laid out and bound.
            collect(attach(home, built), texts, new ArrayList<>());
            detach(built);
            for (NewAssetModel asset : portrait.getNewAssetList()) {
                assertTrue(asset.getTitle() + " in " + texts, texts.contains(asset.getTitle()));
            }
        }
    }

    /** Swipes the headline card open as a finger would and taps the favourite it uncovers. */
    private static void swipeToSave(Activity home, RecyclerView feed, int position, NewAssetModel asset) {
        DataBaseHandler favourites = new DataBaseHandler(home);
        // The asset must not be a favourite yet, otherwise the checks after the tap would pass
        // without the swipe doing anything.
        assertFalse(favourites.isFavoriteItemExist(asset.getUuid()));
        View row = showRow(home, feed, position).itemView;
        SwipeLayout swipe = row.findViewById(R.id.swipe_layout);
        View decor = home.getWindow().getDecorView();
        int[] at = new int[2];
        swipe.getLocationInWindow(at);
        // The drag runs along the card's vertical middle from 80% of its width, moving 30 px left
        // each 10 ms for ten steps, 300 px in all, and lifts at startX - 300.
        float y = at[1] + swipe.getHeight() / 2f;
        float startX = at[0] + swipe.getWidth() * 0.8f;
        long down = SystemClock.uptimeMillis();
        // Events go to the decor view so they pass down through the real view hierarchy to
        // SwipeLayout, as a finger's touches would.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, startX, y, 0));
        for (int step = 1; step <= 10; step++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, startX - step * 30, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, startX - 300, y, 0));
        // 500 ms of looper time lets the swipe settle at its resting offset before it is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View favourite = swipe.findViewById(R.id.row_favorite);
        // Fully open means the card sits left by exactly the width of the right-hand panel holding
        // the favourite button.
        assertEquals(-swipe.findViewById(R.id.ll_right_swipe).getWidth(), swipe.getOffset());

        tap(home, favourite);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(favourites.isFavoriteItemExist(asset.getUuid()));
        // The new favourite must be the first entry of the favourites list, with the asset's
        // title.
        assertEquals(asset.getTitle(), favourites.getFavoriteList().get(0).getTitle());
        // After saving, the button's label changes to the remove text.
        assertEquals(home.getString(R.string.remove), ((TextView) swipe.findViewById(R.id.addToFavorite)).getText().toString());
        // The test fails if the swiped card stays open after the favourite is tapped.
        assertEquals(0, swipe.getOffset()); // the row closes after saving
    }

    /** A finger tapping the middle of the view. */
    private static void tap(Activity home, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down and up fall at the same point 50 ms apart, a short enough press that the views
        // treat it as a tap.
        long tap = SystemClock.uptimeMillis();
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, x, y, 0));
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The feed's row as the RecyclerView has FeedList make and bind it, laid out in the window. */
    private static RecyclerView.ViewHolder showRow(Activity home, RecyclerView feed, int position) {
        RecyclerView.Adapter adapter = feed.getAdapter();
        // Creating and binding through the adapter runs FeedList's own code for the row type at
        // this position, without the holder joining the feed's children.
        RecyclerView.ViewHolder row = adapter.createViewHolder(feed, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        attach(home, row.itemView);
        return row;
    }

    private static View attach(Activity home, View built) {
        // Each view gets its own FrameLayout host, which detach removes again; detach works only
        // on views placed by attach.
        FrameLayout host = new FrameLayout(home);
        host.addView(built);
        home.addContentView(host, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Idling runs the layout pass and any work the view posted, so sizes and nested list rows
        // exist when the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return built;
    }

    private static void detach(View built) {
        View host = (View) built.getParent();
        ((ViewGroup) host.getParent()).removeView(host);
    }

    /**
     * Texts of the shown views of a row and its ad places. A list inside the row is read through its
     * own adapter, so items scrolled out of a slider count too.
     */
    private static void collect(View view, List<String> texts, List<AdViewBannerAds> ads) {
        // Invisible and gone views are skipped with their whole subtree, so a banner row whose
        // container is gone contributes neither texts nor ads.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // A RecyclerView is read through its adapter and then left without walking its children,
        // so rows already shown are not counted twice.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // An item that is laid out is reused; otherwise a holder is made and bound off
                // screen so its texts count too.
                RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(i);
                if (item == null) {
                    item = adapter.createViewHolder(list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(item, i);
                }
                if (item instanceof AdViewBannerAds) {
                    ads.add((AdViewBannerAds) item);
                }
                collect(item.itemView, texts, ads);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, ads);
            }
        }
    }
}
