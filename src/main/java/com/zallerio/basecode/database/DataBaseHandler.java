package com.zallerio.basecode.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.NotificationTopicModel;
import com.zallerio.basecode.model.weather_card.CurrentWeatherModel;

import java.util.ArrayList;

/**
 * The app's local SQLite store: saved (favorite) assets, push-notification topics with their
 * subscription state, the feed refresh interval, the temperature unit and the current weather
 * fetched per zip code.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which drops every table. All favorites, topics, settings and
     * stored weather are lost.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Changing the name starts the app on a new, empty database file.
     */
    private static final String DATABASE_NAME = "zallerioDatabase";

    // Favorites: one row per asset uuid.
    private static final String TABLE_FAVORITE = "favorite";
    private static final String KEY_ID = "id";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PUB_DATE = "pub_date";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_URL = "url";
    private static final String KEY_THUMBNAIL = "thumbnail";
    private static final String KEY_KEYWORDS = "keywords";
    private static final String KEY_FLAGS = "flags";
    private static final String KEY_THUMB_ORIENTATION = "thumb_orientation";
    private static final String KEY_RESOURCE_URL = "resource_url";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_ASSET_ICON = "asset_icon";
    private static final String KEY_ACCENT_BAR = "accent_bar";
    private static final String KEY_ASSET_TYPE = "asset_type";

    // Notification topics: one row per topic.
    private static final String TABLE_NOTIFICATION = "notification_topic";
    private static final String KEY_TOPIC = "topic";
    private static final String KEY_LABEL = "label";
    private static final String KEY_IS_SUBSCRIBE = "is_subscribe";
    private static final String KEY_IS_DEFAULT = "is_default";

    // Refresh interval in minutes: a single row.
    private static final String TABLE_REFRESH = "refresh";
    private static final String KEY_REFRESH_TIME = "refresh_time";

    // Temperature unit: a single row, "1" for Celsius and "0" for Fahrenheit.
    private static final String TABLE_TEMPERATURE = "temperature";
    private static final String KEY_TEMP_UNIT = "temp_unit";
    /**
     * Both units are stored as text. getTempData treats only an exact "1" as Celsius, so any other
     * stored value reads as Fahrenheit.
     */
    private static final String FAHRENHEIT = "0";
    private static final String CELSIUS = "1";

    // Current weather: one row per zip code, the model kept as its JSON.
    private static final String TABLE_CURRENT_WEATHER = "current_weather";
    private static final String KEY_ZIP_CODE = "zip_code";
    private static final String KEY_WEATHER_DATA = "weather_data";

    /**
     * The whole weather model is stored as Gson JSON. If a field is renamed, rows stored earlier
     * read back with that field unset.
     */
    private final Gson gson = new Gson();

    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on uuid is what lets insertInToFavorite skip an asset that is already saved.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_UUID + " TEXT UNIQUE,"
                + KEY_TITLE + " TEXT,"
                + KEY_TYPE + " TEXT,"
                + KEY_PUB_DATE + " TEXT,"
                + KEY_SOURCE + " TEXT,"
                + KEY_URL + " TEXT,"
                + KEY_THUMBNAIL + " TEXT,"
                + KEY_KEYWORDS + " TEXT,"
                + KEY_FLAGS + " TEXT,"
                + KEY_THUMB_ORIENTATION + " TEXT,"
                + KEY_RESOURCE_URL + " TEXT,"
                + KEY_SUMMARY + " TEXT,"
                + KEY_ASSET_ICON + " TEXT,"
                + KEY_ACCENT_BAR + " TEXT,"
                + KEY_ASSET_TYPE + " TEXT)");
        // The topic is UNIQUE, so each topic has one row. is_subscribe holds 1 or 0.
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_TOPIC + " TEXT UNIQUE,"
                + KEY_LABEL + " TEXT,"
                + KEY_IS_SUBSCRIBE + " INTEGER,"
                + KEY_IS_DEFAULT + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_REFRESH + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_REFRESH_TIME + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_TEMPERATURE + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_TEMP_UNIT + " TEXT)");
        // The zip code is UNIQUE. A second plain insert for a zip code already stored is rejected,
        // and the old row stays.
        db.execSQL("CREATE TABLE " + TABLE_CURRENT_WEATHER + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_ZIP_CODE + " TEXT UNIQUE,"
                + KEY_WEATHER_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped whatever the old version was. Nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REFRESH);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMPERATURE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENT_WEATHER);
        onCreate(db);
    }

    /*=====================================Favorites==========================*/

    /**
     * Saves the asset as a favorite. An asset whose uuid is already stored is left as it is, so
     * the list never holds the same asset twice. The mime type and related content are not kept.
     */
    public void insertInToFavorite(NewAssetModel model) {
        ContentValues values = new ContentValues();
        values.put(KEY_UUID, model.getUuid());
        values.put(KEY_TITLE, model.getTitle());
        values.put(KEY_TYPE, model.getType());
        values.put(KEY_PUB_DATE, model.getPubDate());
        values.put(KEY_SOURCE, model.getSource());
        values.put(KEY_URL, model.getUrl());
        values.put(KEY_THUMBNAIL, model.getThumbnail());
        values.put(KEY_KEYWORDS, model.getKeywords());
        values.put(KEY_FLAGS, model.getFlags());
        values.put(KEY_THUMB_ORIENTATION, model.getThumbOrientation());
        values.put(KEY_RESOURCE_URL, model.getResourceUrl());
        values.put(KEY_SUMMARY, model.getSummary());
        values.put(KEY_ASSET_ICON, model.getAssetIconIndividual());
        values.put(KEY_ACCENT_BAR, model.getAccentBarEnable());
        values.put(KEY_ASSET_TYPE, model.getAssetType());
        // With CONFLICT_IGNORE, a repeated uuid keeps the fields saved the first time. To store
        // newer fields, delete the favorite first.
        getWritableDatabase().insertWithOnConflict(TABLE_FAVORITE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * All favorites in the order they were saved.
     */
    public ArrayList<NewAssetModel> getFavoriteList() {
        ArrayList<NewAssetModel> list = new ArrayList<>();
        // AUTOINCREMENT ids only grow, so ordering by id gives save order. A favorite removed and
        // saved again moves to the end.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, null, null, null,
                null, null, KEY_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                // The arguments follow the constructor's order. The null fills the one slot that
                // has no column.
                list.add(new NewAssetModel(
                        getString(cursor, KEY_UUID),
                        getString(cursor, KEY_TITLE),
                        getString(cursor, KEY_TYPE),
                        null,
                        getString(cursor, KEY_PUB_DATE),
                        getString(cursor, KEY_SOURCE),
                        getString(cursor, KEY_URL),
                        getString(cursor, KEY_THUMBNAIL),
                        getString(cursor, KEY_KEYWORDS),
                        getString(cursor, KEY_FLAGS),
                        getString(cursor, KEY_THUMB_ORIENTATION),
                        getString(cursor, KEY_RESOURCE_URL),
                        getString(cursor, KEY_SUMMARY),
                        getString(cursor, KEY_ASSET_ICON),
                        getString(cursor, KEY_ACCENT_BAR),
                        getString(cursor, KEY_ASSET_TYPE)));
            }
        } finally {
            // Closing in finally frees the cursor even when a column lookup throws.
            cursor.close();
        }
        return list;
    }

    public boolean isFavoriteItemExist(String uuid) {
        return hasRow(TABLE_FAVORITE, KEY_UUID + " = ?", new String[]{uuid});
    }

    /**
     * True when at least one favorite is stored.
     */
    public boolean isFavoriteDataExist() {
        return hasRow(TABLE_FAVORITE, null, null);
    }

    public void deleteDataItem(String uuid) {
        getWritableDatabase().delete(TABLE_FAVORITE, KEY_UUID + " = ?", new String[]{uuid});
    }

    /*=====================================Notification topics==========================*/

    /**
     * Stores the topic with its label, default flag and subscription state. A topic already stored
     * has its row overwritten in place, so each topic has one row.
     */
    public void saveNewTopicNotification(NotificationTopicModel model) {
        ContentValues values = new ContentValues();
        values.put(KEY_TOPIC, model.getTopic());
        values.put(KEY_LABEL, model.getLabel());
        values.put(KEY_IS_SUBSCRIBE, model.isSubscribe() ? 1 : 0);
        values.put(KEY_IS_DEFAULT, model.getIsDefault());
        SQLiteDatabase db = getWritableDatabase();
        // Update first and insert only when no row matched. This keeps the topic's original id,
        // and so its place in getNotificationList.
        int updated = db.update(TABLE_NOTIFICATION, values, KEY_TOPIC + " = ?", new String[]{model.getTopic()});
        if (updated == 0) {
            db.insert(TABLE_NOTIFICATION, null, values);
        }
    }

    /**
     * All stored topics in the order they were first saved, with their stored subscription state.
     */
    public ArrayList<NotificationTopicModel> getNotificationList() {
        ArrayList<NotificationTopicModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_NOTIFICATION, null, null, null,
                null, null, KEY_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                // Only a stored 1 counts as subscribed.
                list.add(new NotificationTopicModel(
                        getString(cursor, KEY_TOPIC),
                        getString(cursor, KEY_LABEL),
                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_IS_SUBSCRIBE)) == 1,
                        getString(cursor, KEY_IS_DEFAULT)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Writes the model's current subscription state to its stored topic row.
     */
    public void updateNotificationStatus(NotificationTopicModel model) {
        ContentValues values = new ContentValues();
        values.put(KEY_IS_SUBSCRIBE, model.isSubscribe() ? 1 : 0);
        // A topic with no stored row is not inserted. The call then changes nothing.
        getWritableDatabase().update(TABLE_NOTIFICATION, values, KEY_TOPIC + " = ?", new String[]{model.getTopic()});
    }

    /**
     * The stored subscription state of the topic; false when the topic is not stored.
     */
    public boolean getNotificationStatus(String topic) {
        Cursor cursor = getReadableDatabase().query(TABLE_NOTIFICATION, new String[]{KEY_IS_SUBSCRIBE},
                KEY_TOPIC + " = ?", new String[]{topic}, null, null, null);
        try {
            // A topic that is not stored has no first row, which gives false.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    /**
     * True when the topic has a stored row, whatever its subscription state.
     */
    public boolean getNotificationTopicStatus(String topic) {
        return hasRow(TABLE_NOTIFICATION, KEY_TOPIC + " = ?", new String[]{topic});
    }

    public void deleteNotification(String topic) {
        getWritableDatabase().delete(TABLE_NOTIFICATION, KEY_TOPIC + " = ?", new String[]{topic});
    }

    /*=====================================Refresh interval==========================*/

    /**
     * Stores the interval (minutes) as the only refresh row, replacing any value stored before.
     */
    public void insertRefreshData(int refreshTime) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps the table at one row. Each call still gets a new id.
        db.delete(TABLE_REFRESH, null, null);
        ContentValues values = new ContentValues();
        // Kept as decimal text, e.g. 15 minutes is stored as "15". Readers must parse it back.
        values.put(KEY_REFRESH_TIME, String.valueOf(refreshTime));
        db.insert(TABLE_REFRESH, null, values);
    }

    /**
     * Changes the stored interval (minutes); stores it when no interval is stored yet.
     */
    public void updateRefresh(int refreshTime) {
        ContentValues values = new ContentValues();
        values.put(KEY_REFRESH_TIME, String.valueOf(refreshTime));
        // With no where clause this updates every row, which under the one-row rule is the single
        // stored value. When nothing is updated, a row is stored instead.
        if (getWritableDatabase().update(TABLE_REFRESH, values, null, null) == 0) {
            insertRefreshData(refreshTime);
        }
    }

    /**
     * The stored interval in minutes as text, or "" when none is stored.
     */
    public String getRefreshData() {
        Cursor cursor = getReadableDatabase().query(TABLE_REFRESH, new String[]{KEY_REFRESH_TIME},
                null, null, null, null, null);
        try {
            // A stored null is treated the same as no row: the result is "".
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    /*=====================================Temperature unit==========================*/

    /**
     * True when a temperature unit row is stored.
     */
    public boolean getTempValidator() {
        // Used to tell whether any unit was ever stored, before falling back to
        // insertTemperature's default.
        return hasRow(TABLE_TEMPERATURE, null, null);
    }

    /**
     * Stores the default unit, Fahrenheit, as the only temperature row.
     */
    public void insertTemperature() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_TEMPERATURE, null, null);
        ContentValues values = new ContentValues();
        values.put(KEY_TEMP_UNIT, FAHRENHEIT);
        db.insert(TABLE_TEMPERATURE, null, values);
    }

    /**
     * Stores the unit: "1" for Celsius, "0" for Fahrenheit.
     */
    public void updateTemp(String tempUnit) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TEMP_UNIT, tempUnit);
        // Any string is accepted here, but only "1" later reads as Celsius. Without a where clause
        // every row is updated.
        if (db.update(TABLE_TEMPERATURE, values, null, null) == 0) {
            db.insert(TABLE_TEMPERATURE, null, values);
        }
    }

    /**
     * True when the stored unit is Celsius; false for Fahrenheit or when nothing is stored.
     */
    public boolean getTempData() {
        Cursor cursor = getReadableDatabase().query(TABLE_TEMPERATURE, new String[]{KEY_TEMP_UNIT},
                null, null, null, null, null);
        try {
            // Calling equals on the constant also handles a null column value, which reads as
            // Fahrenheit.
            return cursor.moveToFirst() && CELSIUS.equals(cursor.getString(0));
        } finally {
            cursor.close();
        }
    }

    /*=====================================Current weather==========================*/

    public boolean isZipcodeAvailable(String zipCode) {
        return hasRow(TABLE_CURRENT_WEATHER, KEY_ZIP_CODE + " = ?", new String[]{zipCode});
    }

    /**
     * Stores the weather for the model's zip code.
     */
    public void insertCurrentWeather(CurrentWeatherModel model) {
        ContentValues values = new ContentValues();
        values.put(KEY_ZIP_CODE, model.getZipCode());
        // The zip code is stored in its own column as well as inside the JSON, so lookups and
        // updates can match on it.
        values.put(KEY_WEATHER_DATA, gson.toJson(model));
        // A plain insert fails on a zip code that is already stored, and the old row is kept.
        // Check isZipcodeAvailable and call updateCurrentWeatherData in that case.
        getWritableDatabase().insert(TABLE_CURRENT_WEATHER, null, values);
    }

    /**
     * Replaces the weather stored for the model's zip code.
     */
    public void updateCurrentWeatherData(CurrentWeatherModel model) {
        ContentValues values = new ContentValues();
        values.put(KEY_WEATHER_DATA, gson.toJson(model));
        // This only changes an existing row. For a zip code that is not stored, nothing is
        // written.
        getWritableDatabase().update(TABLE_CURRENT_WEATHER, values, KEY_ZIP_CODE + " = ?",
                new String[]{model.getZipCode()});
    }

    /**
     * The weather of every stored zip code, in the order the zip codes were first saved.
     */
    public ArrayList<CurrentWeatherModel> getCurrentWeatherData() {
        ArrayList<CurrentWeatherModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CURRENT_WEATHER, new String[]{KEY_WEATHER_DATA},
                null, null, null, null, KEY_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                // Each row is decoded independently. A row whose JSON no longer fits the model
                // fails the whole call.
                list.add(gson.fromJson(cursor.getString(0), CurrentWeatherModel.class));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /*=====================================Helpers==========================*/

    private boolean hasRow(String table, String selection, String[] selectionArgs) {
        // Only whether a row exists matters, so the query stops at the first match. A null
        // selection matches any row.
        Cursor cursor = getReadableDatabase().query(table, new String[]{KEY_ID}, selection, selectionArgs,
                null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static String getString(Cursor cursor, String column) {
        // An unknown column throws here instead of reading index -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
