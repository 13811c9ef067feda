package com.zallerio.basecode.view.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.parsar.MainFeedParser;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.view.activities.HomeActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.NewsSiteServer;

/**
 * What the account tests share: the stand-in's feed as the splash screen parses it, the home
 * screen opened with it, a signed-in user as sign-in stores one, and waiting for the stand-in.
 */
public final class AccountTestSupport {

    /**
     * Static helpers only; never instantiated.
     */
    private AccountTestSupport() {
    }

    /** The stand-in's main feed (stubs/server/data/site/app/index.json), parsed by the app. */
    public static MainFeedParser feed() throws Exception {
        // -Dstubserver.data picks another data directory; without it the server's default is read,
        // the same file the server serves.
        String feed = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", NewsSiteServer.DEFAULT_DATA_DIR),
                "site", "app", "index.json")), StandardCharsets.UTF_8);
        return new MainFeedParser(new JSONObject(feed));
    }

    /** Stores the profile as sign-in does (signup_data: signup_id, screen_name, emai_id). */
    public static void signIn(String id, String screenName, String email) {
        // The key names must match what the app reads, spelling included. commit writes
        // synchronously, so the profile is stored before the test goes on.
        RuntimeEnvironment.getApplication().getSharedPreferences("signup_data", Context.MODE_PRIVATE).edit()
                .putString("signup_id", id).putString("screen_name", screenName).putString("emai_id", email).commit();
    }

    /** The phone home screen with the splash screen's extras from the stand-in's feed. */
    public static HomeActivity openHome() throws Exception {
        return openHome(HomeActivity.class);
    }

    /** The phone or tablet home screen (the splash screen picks by AppController.isTablet). */
    public static <T extends Activity> T openHome(Class<T> homeClass) throws Exception {
        MainFeedParser parser = feed();
        // Set before the activity is built, so the block list is on the AppController when the
        // home screen is created.
        AppController.getInstance().setFeed(parser.getBlockFeedList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), homeClass)
                .putExtra("setUpModel", parser.getSetUpModelData())
                .putExtra("breakingNewModel", parser.getNewBreakingNewsData())
                .putExtra("pinnedContentModel", parser.getNewPinnedData())
                .putExtra("weatherModel", parser.getWeatherModelData())
                .putParcelableArrayListExtra("moreLinkModelList", parser.getMoreLinkModelList())
                .putParcelableArrayListExtra("topicModelList", parser.getTopicModelList())
                .putParcelableArrayListExtra("notificationTopicList", parser.getNotificationTopicList())
                .putParcelableArrayListExtra("mainFeedList", parser.getOriginalFeedList())
                .putExtra("alertBannerModel", parser.getAlertBannerModelData());
        // setup() takes the activity through create, start and resume.
        T home = Robolectric.buildActivity(homeClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Runs the main looper's due tasks (the stand-in's answers among them) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A 20 second limit. On timeout this returns without failing, so the caller's own
        // assertion reports what is missing.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The real sleep lets answers from other threads arrive between idles.
            Thread.sleep(20);
        }
    }

    /** The texts of the views with this id in the rows the list shows. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only attached rows count: items scrolled off or not yet laid out are missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(textId);
            if (text instanceof TextView) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    /** The texts of the views with this id in every item of the list's adapter, shown or not. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<String> itemTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for each item, apart from the list, so every item
            // is read whether shown or not. A view type without a view of that id throws
            // NullPointerException.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The feed's block of this style. */
    public static BlocksModel block(MainFeedParser feed, String style) {
        for (BlocksModel block : feed.getBlockFeedList()) {
            if (style.equals(block.getStyle())) {
                return block;
            }
        }
        // Fails the test rather than returning null; when several blocks share the style, the
        // first one is returned.
        throw new AssertionError("no " + style + " block in the feed");
    }
}
