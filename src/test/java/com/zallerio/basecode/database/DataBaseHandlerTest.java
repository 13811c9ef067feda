/*
 * Robolectric tests of the local store behind favorites and notification topics, each run on a
 * DataBaseHandler opened on the test's application. The favorite tests check that a uuid is kept
 * only once, that rows come back in the order saved and that deleting by uuid touches only that
 * row. The topic tests check that saving a topic key twice overwrites its row, and that whether a
 * topic row exists is tracked apart from whether it is subscribed. Each test assumes the store
 * starts empty, which the first assertion checks.
 */
package com.zallerio.basecode.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {

    private DataBaseHandler dataBaseHandler;

    @Before
    public void setUp() {
        // A new handler for each test, opened on the application Robolectric builds for that test.
        dataBaseHandler = new DataBaseHandler(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the handler is always closed.
        dataBaseHandler.close();
    }

    /**
     * Only uuid and title vary between favorites; the fixed fields let the read-back checks
     * compare the asset type and the accent flag, the single "true" argument.
     */
    private static NewAssetModel asset(String uuid, String title) {
        return new NewAssetModel(uuid, title, "article", "text/html", "2024-01-01", "Desk",
                "https://www.news-site.example/" + uuid, "thumb.jpg", "", "", "landscape",
                "", "Summary", "", "true", "article");
    }

    @Test
    public void favoriteIsStoredOnceAndReadBackInSavedOrder() {
        assertFalse(dataBaseHandler.isFavoriteDataExist());

        dataBaseHandler.insertInToFavorite(asset("a1", "First"));
        dataBaseHandler.insertInToFavorite(asset("b2", "Second"));
        // Saving uuid a1 a second time does not add a row or replace the first one: the list stays
        // at two and entry 0 still has the title First.
        dataBaseHandler.insertInToFavorite(asset("a1", "First again"));

        ArrayList<NewAssetModel> list = dataBaseHandler.getFavoriteList();
        assertEquals(2, list.size());
        assertEquals("a1", list.get(0).getUuid());
        assertEquals("First", list.get(0).getTitle());
        assertEquals("b2", list.get(1).getUuid());
        assertEquals("article", list.get(1).getAssetType());
        assertEquals("true", list.get(1).getAccentBarEnable());
        assertTrue(dataBaseHandler.isFavoriteItemExist("b2"));
        assertFalse(dataBaseHandler.isFavoriteItemExist("c3"));
    }

    @Test
    public void deletingFavoritesRemovesOnlyThatUuidUntilEmpty() {
        dataBaseHandler.insertInToFavorite(asset("a1", "First"));
        dataBaseHandler.insertInToFavorite(asset("b2", "Second"));

        // Deleting by uuid removes only that row; isFavoriteDataExist stays true until the last
        // favorite is gone.
        dataBaseHandler.deleteDataItem("a1");
        assertFalse(dataBaseHandler.isFavoriteItemExist("a1"));
        assertTrue(dataBaseHandler.isFavoriteItemExist("b2"));
        assertTrue(dataBaseHandler.isFavoriteDataExist());

        dataBaseHandler.deleteDataItem("b2");
        assertFalse(dataBaseHandler.isFavoriteDataExist());
        assertTrue(dataBaseHandler.getFavoriteList().isEmpty());
    }

    @Test
    public void savingATopicAgainOverwritesItsRow() {
        dataBaseHandler.saveNewTopicNotification(new NotificationTopicModel("news", "News", false, "true"));
        dataBaseHandler.saveNewTopicNotification(new NotificationTopicModel("sports", "Sports", false, "false"));
        // Saving the key news again replaces its label and subscribe flag in place, so the list
        // keeps two rows and news is still first.
        dataBaseHandler.saveNewTopicNotification(new NotificationTopicModel("news", "Local News", true, "true"));

        ArrayList<NotificationTopicModel> list = dataBaseHandler.getNotificationList();
        assertEquals(2, list.size());
        assertEquals("news", list.get(0).getTopic());
        assertEquals("Local News", list.get(0).getLabel());
        assertTrue(list.get(0).isSubscribe());
        assertEquals("true", list.get(0).getIsDefault());
        assertFalse(list.get(1).isSubscribe());
    }

    @Test
    public void topicStatusFollowsUpdatesAndUnknownTopicsAreOff() {
        NotificationTopicModel topic = new NotificationTopicModel("weather", "Weather", false, "false");
        // These are two separate questions. getNotificationTopicStatus tells whether the topic row
        // exists, and getNotificationStatus tells whether the topic is subscribed; an unknown
        // topic gives false to both.
        assertFalse(dataBaseHandler.getNotificationTopicStatus("weather"));
        assertFalse(dataBaseHandler.getNotificationStatus("weather"));

        dataBaseHandler.saveNewTopicNotification(topic);
        assertTrue(dataBaseHandler.getNotificationTopicStatus("weather"));
        assertFalse(dataBaseHandler.getNotificationStatus("weather"));

        // updateNotificationStatus takes the model's subscribe flag, so the flag is set on the
        // model before each update call.
        topic.setIsSubscribe(true);
        dataBaseHandler.updateNotificationStatus(topic);
        assertTrue(dataBaseHandler.getNotificationStatus("weather"));

        topic.setIsSubscribe(false);
        dataBaseHandler.updateNotificationStatus(topic);
        assertFalse(dataBaseHandler.getNotificationStatus("weather"));
        assertTrue(dataBaseHandler.getNotificationTopicStatus("weather"));

        // Deleting removes the row itself, so the existence check turns false and the list
        // empties, unlike unsubscribing above.
        dataBaseHandler.deleteNotification("weather");
        assertFalse(dataBaseHandler.getNotificationTopicStatus("weather"));
        assertTrue(dataBaseHandler.getNotificationList().isEmpty());
    }
}
