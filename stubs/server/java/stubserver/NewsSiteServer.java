/*
 * A stand-in for the news site's server, for tests and local runs only: one small HTTPS server on
 * 127.0.0.1:443 that answers, for every host name the app calls (www.news-site.example,
 * www.citynews.example, www.publisher.example, ...), the paths the app calls. The JVM is pointed
 * at it by settings only (-Djdk.net.hosts.file and -Djavax.net.ssl.trustStore, both made by
 * build/stub-server-certs.sh). Its data is in stubs/server/data; saved lists, video markers and
 * watched keywords change with the calls and are kept in memory only.
 *
 * Start it by hand (after the build has made the key store):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar \
 *        stubs/server/java/stubserver/NewsSiteServer.java [dataDir] [keyStore]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class NewsSiteServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 443;
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";
    public static final String DEFAULT_KEY_STORE = "target/stub-server/keystore.p12";
    /** Password of the throwaway self-signed key store that build/stub-server-certs.sh makes. */
    public static final String KEY_STORE_PASSWORD = "stubserver";

    /**
     * SITE plus EDITORIAL_PAGE plus a uuid is the page URL that summary hands out, and handle
     * serves that same path prefix as an HTML page, so links in search results lead back to this
     * server.
     */
    private static final String SITE = "https://www.news-site.example";
    /**
     * Paths under WEB_SERVICE go to webService with the prefix and the surrounding slashes
     * stripped, e.g. /tncms/webservice/v1/user/get/ becomes the endpoint user/get.
     */
    private static final String WEB_SERVICE = "/tncms/webservice/v1/";
    private static final String EDITORIAL_PAGE = "/tncms/asset/editorial/";
    private static final String FEDERATED_LOGIN = "/tncms/auth/federated";
    /**
     * Page length of video/get_recent_markers: offset 10 gives the 11th to 20th most recent
     * markers.
     */
    private static final int RECENT_PAGE_SIZE = 10;

    /**
     * Root for readJson, the weather files and the static files; every data path is resolved
     * against it.
     */
    private final Path dataDir;
    /**
     * HTML escaping is off, so characters such as < and & in titles reach the app as they are and
     * not as unicode escapes.
     */
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Every asset of the site by uuid, from assets.json. */
    private final Map<String, JsonObject> assets = new LinkedHashMap<>();
    /** The accounts from users.json. */
    private final List<JsonObject> users = new ArrayList<>();

    // State changed by the calls, guarded by this.
    /** user id -> list name -> asset uuids, in the order they were added. */
    private final Map<String, Map<String, List<String>>> savedLists = new LinkedHashMap<>();
    /** user id -> asset uuid -> seconds watched, least recently set first. */
    private final Map<String, LinkedHashMap<String, Integer>> markers = new LinkedHashMap<>();
    /** user id -> keywords of the videos they watched, from the DMP behaviour posts. */
    private final Map<String, Set<String>> watchedKeywords = new LinkedHashMap<>();

    /**
     * Parses every asset and user once. Each user's saved lists, markers and keywords are copied
     * into the mutable maps keyed by user id, so later calls change those copies and not the
     * parsed users.json objects. A user without a saved, markers or keywords member, or an asset
     * without a uuid, makes construction fail.
     */
    public NewsSiteServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        for (JsonElement asset : readJson("assets.json").getAsJsonArray("assets")) {
            // A later asset with the same uuid replaces an earlier one but keeps the earlier one's
            // place in the map's order.
            assets.put(asset.getAsJsonObject().get("uuid").getAsString(), asset.getAsJsonObject());
        }
        for (JsonElement element : readJson("users.json").getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            users.add(user);
            String id = user.get("id").getAsString();
            Map<String, List<String>> lists = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> list : user.getAsJsonObject("saved").entrySet()) {
                List<String> ids = new ArrayList<>();
                list.getValue().getAsJsonArray().forEach(uuid -> ids.add(uuid.getAsString()));
                lists.put(list.getKey(), ids);
            }
            savedLists.put(id, lists);
            LinkedHashMap<String, Integer> userMarkers = new LinkedHashMap<>();
            // Markers go in file order, which recentMarkers reads as oldest first.
            for (Map.Entry<String, JsonElement> marker : user.getAsJsonObject("markers").entrySet()) {
                userMarkers.put(marker.getKey(), marker.getValue().getAsInt());
            }
            markers.put(id, userMarkers);
            Set<String> keywords = new LinkedHashSet<>();
            user.getAsJsonArray("keywords").forEach(keyword -> keywords.add(keyword.getAsString()));
            watchedKeywords.put(id, keywords);
        }
    }

    public static void main(String[] args) throws Exception {
        // Arguments win over the system properties, which win over the defaults; with one
        // argument, the key store still comes from stubserver.keystore or the default.
        Path data = Paths.get(args.length > 0 ? args[0] : System.getProperty("stubserver.data", DEFAULT_DATA_DIR));
        Path keyStore = Paths.get(args.length > 1 ? args[1] : System.getProperty("stubserver.keystore", DEFAULT_KEY_STORE));
        // start does not block, and the server's own threads keep the process running after main
        // returns.
        new NewsSiteServer(data).start(keyStore);
        System.out.println("News site stand-in serving " + data.toAbsolutePath() + " on https://" + HOST + ":" + PORT);
    }

    /**
     * For tests: makes sure a stand-in is serving on 127.0.0.1:443. When nothing listens there
     * yet, it starts one in a child JVM (on this JVM's class path, with the data and key store
     * named by the system properties stubserver.data and stubserver.keystore, defaults
     * stubs/server/data and target/stub-server/keystore.p12; its output goes to server.log beside
     * the key store) and stops it when this JVM exits. A child JVM keeps the stand-in's TLS clear
     * of the security providers a Robolectric test installs in its own JVM. A stand-in already
     * serving (started earlier, or from the command line) is used as it is.
     */
    public static synchronized void startIfNotRunning() throws IOException, InterruptedException {
        if (isServing()) {
            return;
        }
        Path data = Paths.get(System.getProperty("stubserver.data", DEFAULT_DATA_DIR)).toAbsolutePath();
        Path keyStore = Paths.get(System.getProperty("stubserver.keystore", DEFAULT_KEY_STORE)).toAbsolutePath();
        // The child's output and error streams both go to this file, replacing any earlier log,
        // and its text is put into the exception when startup fails.
        Path log = keyStore.resolveSibling("server.log");
        // The child runs main with the data folder and key store as arguments, so it uses the
        // parent's resolved absolute paths rather than its own properties.
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), NewsSiteServer.class.getName(), data.toString(), keyStore.toString())
                .redirectErrorStream(true)
                .redirectOutput(log.toFile())
                .start();
        // Without this hook the child would keep holding the port after this JVM ends, and the
        // next run would reuse it, state and all, because isServing would see it.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls every 100 ms for up to 30 seconds; a child that exits early, for instance because
        // the key store is missing, fails at once instead of after the timeout.
        long end = System.currentTimeMillis() + 30000;
        while (!isServing()) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                process.destroy();
                throw new IOException("The news site stand-in did not start; see " + log + ":\n"
                        + new String(Files.readAllBytes(log), StandardCharsets.UTF_8));
            }
            Thread.sleep(100);
        }
    }

    private static boolean isServing() {
        // A plain TCP connect with a one-second timeout and no TLS handshake; any IOException,
        // refusal included, reads as not serving.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(HOST, PORT), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Listens on 127.0.0.1:443 with the key store's certificate, until the process ends.
     */
    public void start(Path keyStorePath) throws IOException {
        // Only key managers are set; the null trust managers and random source take the JDK
        // defaults, and the key store password also unlocks the key.
        SSLContext sslContext;
        try (InputStream in = Files.newInputStream(keyStorePath)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers.getKeyManagers(), null, null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Can't load the key store " + keyStorePath + ": " + e, e);
        }
        // Backlog 0 asks for the system default; binding fails with an IOException when the port
        // is already taken.
        HttpsServer https = HttpsServer.create(new InetSocketAddress(HOST, PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        // A cached pool runs exchanges on separate threads at once, which is why the handlers that
        // read or change the per-user maps are synchronized.
        https.setExecutor(Executors.newCachedThreadPool());
        // One context at "/" catches every path, and handle does all the routing itself.
        https.createContext("/", this::handle);
        https.start();
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange exchange) throws IOException {
        // The order matters: web-service paths are checked before the GET-only rule because two
        // endpoints take POST; anything else must be GET and is then matched as an editorial page,
        // the sign-in page, the weather page, a generated PNG and, last, a static file.
        try {
            // The request body is drained and dropped; the POST endpoints take their values from
            // the query string only.
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            // The raw query is split before each part is decoded in parseQuery, so an encoded & or
            // = inside a value does not split it.
            Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.startsWith(WEB_SERVICE)) {
                webService(exchange, method, trimSlashes(path.substring(WEB_SERVICE.length())), query);
            } else if (!method.equals("GET")) {
                sendJson(exchange, 405, error("Use GET for " + path));
            } else if (path.startsWith(EDITORIAL_PAGE)) {
                articlePage(exchange, trimSlashes(path.substring(EDITORIAL_PAGE.length())));
            } else if (trimSlashes(path).equals(trimSlashes(FEDERATED_LOGIN))) {
                signInPage(exchange, first(query, "return"));
            } else if (trimSlashes(path).equals("weather")) {
                weatherPage(exchange, first(query, "weather_zip"));
            } else if (path.startsWith("/app/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholderImage(path));
            } else {
                // /zallerio/index.json is answered with the file app/index.json under the site
                // folder.
                staticFile(exchange, path.equals("/zallerio/index.json") ? "/app/index.json" : path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, error(String.valueOf(e)));
        } finally {
            // Closing ends the exchange, and every path through handle reaches it.
            exchange.close();
        }
    }

    private void webService(HttpExchange exchange, String method, String endpoint, Map<String, List<String>> q) throws IOException {
        // Only video/set_marker and dmp/behavior take POST and every other endpoint takes GET; the
        // method is checked before the endpoint is looked up, so an unknown endpoint called with
        // POST gets 405, not 404.
        String expectedMethod = endpoint.equals("video/set_marker") || endpoint.equals("dmp/behavior") ? "POST" : "GET";
        if (!method.equals(expectedMethod)) {
            sendJson(exchange, 405, error("Use " + expectedMethod + " for " + endpoint));
            return;
        }
        switch (endpoint) {
            case "user/get":
                userByCode(exchange, first(q, "code"));
                break;
            case "user/logout":
                // Logout answers true when some user has that email, compared case-insensitively,
                // and changes no state.
                sendJson(exchange, 200, new JsonPrimitive(findUser("email", first(q, "email")) != null));
                break;
            case "editorial/get":
                editorialGet(exchange, first(q, "id"));
                break;
            case "editorial/search":
                // Only the exact string 1 turns on exact keyword matching.
                sendJson(exchange, 200, search(first(q, "k"), "1".equals(first(q, "exact_keyword"))));
                break;
            case "assetlist/get_lists":
                sendJson(exchange, 200, getLists(first(q, "user")));
                break;
            case "assetlist/get_assets":
                sendJson(exchange, 200, getAssets(first(q, "user"), first(q, "list")));
                break;
            case "assetlist/add_asset":
                // success wraps the boolean in an object with a single success member.
                sendJson(exchange, 200, success(addAsset(first(q, "user"), first(q, "list"), first(q, "asset"))));
                break;
            case "assetlist/remove_asset":
                sendJson(exchange, 200, success(removeAsset(first(q, "user"), first(q, "list"), first(q, "asset"))));
                break;
            case "video/set_marker":
                // set_marker and clear_marker answer with a bare JSON true or false, not with a
                // success object.
                sendJson(exchange, 200, new JsonPrimitive(setMarker(first(q, "user_id"), first(q, "asset_id"), first(q, "seconds"))));
                break;
            case "video/get_marker":
                sendJson(exchange, 200, getMarker(first(q, "user_id"), first(q, "asset_id")));
                break;
            case "video/clear_marker":
                sendJson(exchange, 200, new JsonPrimitive(clearMarker(first(q, "user_id"), first(q, "asset_id"))));
                break;
            case "video/get_recent_markers":
                sendJson(exchange, 200, recentMarkers(first(q, "user_id"), first(q, "offset")));
                break;
            case "dmp/behavior":
                // Every behavior[] value is passed in the order given, since a request may repeat
                // the key.
                sendJson(exchange, 200, new JsonPrimitive(recordBehavior(first(q, "user_id"), q.get("behavior[]"))));
                break;
            case "dmp/audiences":
                sendJson(exchange, 200, audiences(first(q, "user_id")));
                break;
            case "weather/current":
            case "weather/alerts":
            case "weather/forecast":
                // The suffix current, alerts or forecast picks the branch in weather.
                weather(exchange, endpoint.substring("weather/".length()), q);
                break;
            default:
                sendJson(exchange, 404, error("No such web service: " + endpoint));
        }
    }

    // ------------------------------------------------------------------ users

    private JsonObject findUser(String field, String value) {
        // A null value matches nobody; the comparison ignores case, and when several users match,
        // the first in file order wins.
        if (value == null) {
            return null;
        }
        for (JsonObject user : users) {
            if (user.get(field).getAsString().equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }

    private void userByCode(HttpExchange exchange, String code) throws IOException {
        // The code is what the sign-in page appends to the return address; this exchanges it for a
        // profile holding only the id, screen name and email.
        JsonObject user = findUser("code", code);
        if (user == null) {
            sendJson(exchange, 404, error("Unknown sign-in code"));
            return;
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("id", user.get("id").getAsString());
        profile.addProperty("screen_name", user.get("screen_name").getAsString());
        profile.addProperty("email", user.get("email").getAsString());
        sendJson(exchange, 200, profile);
    }

    /** The site's sign-in page, reduced to one link per account back to the app's return address. */
    private void signInPage(HttpExchange exchange, String returnUrl) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title></head><body><h1>Sign in</h1>");
        if (returnUrl == null) {
            html.append("<p>No return address was given.</p>");
        } else {
            for (JsonObject user : users) {
                // Appends with & when the return address already has a query, e.g. return?a=1
                // becomes return?a=1&code=c; the whole link is then HTML-escaped for the
                // attribute, and the browser turns &amp; back into &.
                String link = returnUrl + (returnUrl.contains("?") ? "&" : "?") + "code=" + URLEncoder.encode(user.get("code").getAsString(), "UTF-8");
                html.append("<p><a href=\"").append(escape(link)).append("\">Sign in as ")
                        .append(escape(user.get("screen_name").getAsString())).append("</a></p>");
            }
        }
        send(exchange, 200, "text/html; charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ editorial

    private static String pageUrl(String uuid) {
        return SITE + EDITORIAL_PAGE + uuid;
    }

    private static String str(JsonObject object, String field) {
        // Missing or JSON-null fields read as empty text, so summaries and pages get a string even
        // for sparse assets.
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void editorialGet(HttpExchange exchange, String id) throws IOException {
        // A missing id parameter gets the same 404 as an unknown id.
        JsonObject asset = id == null ? null : assets.get(id);
        if (asset == null) {
            sendJson(exchange, 404, error("No asset with id " + id));
            return;
        }
        sendJson(exchange, 200, summary(asset));
    }

    private JsonObject summary(JsonObject asset) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(asset, "uuid"));
        item.addProperty("title", str(asset, "title"));
        item.addProperty("type", str(asset, "type"));
        item.addProperty("url", pageUrl(str(asset, "uuid")));
        item.addProperty("preview_url", str(asset, "thumbnail"));
        item.addProperty("summary", str(asset, "summary"));
        // keywords stays the asset's raw comma-separated string, as stored.
        item.addProperty("keywords", str(asset, "keywords"));
        item.addProperty("pub_date", str(asset, "pub_date"));
        return item;
    }

    private static List<String> keywordsOf(JsonObject asset) {
        List<String> keywords = new ArrayList<>();
        // Blank pieces are dropped, so "Crime, ,Police" gives [crime, police].
        for (String keyword : str(asset, "keywords").split(",")) {
            if (!keyword.trim().isEmpty()) {
                keywords.add(keyword.trim().toLowerCase(Locale.ROOT));
            }
        }
        return keywords;
    }

    /**
     * k holds comma-separated terms. With exact_keyword=1 an asset matches when one of its
     * keywords equals a term; otherwise when a term occurs in its title, summary or keywords.
     * Newest first.
     */
    private JsonObject search(String k, boolean exactKeyword) {
        // A null or all-blank k leaves no terms, so nothing matches and total is 0.
        List<String> terms = new ArrayList<>();
        if (k != null) {
            for (String term : k.split(",")) {
                if (!term.trim().isEmpty()) {
                    terms.add(term.trim().toLowerCase(Locale.ROOT));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject asset : assets.values()) {
            List<String> keywords = keywordsOf(asset);
            // Substring match on the joined lowercase text: the term lice matches an asset with
            // the keyword police unless exact matching is on.
            String text = (str(asset, "title") + " " + str(asset, "summary") + " " + str(asset, "keywords")).toLowerCase(Locale.ROOT);
            for (String term : terms) {
                if (exactKeyword ? keywords.contains(term) : text.contains(term)) {
                    found.add(asset);
                    // Stops one asset from being added once for each term it matches.
                    break;
                }
            }
        }
        // pub_date is compared as text, newest first, so the order follows the dates only while
        // they share one fixed-width format such as yyyy-MM-dd; ties keep file order because the
        // sort is stable.
        found.sort((a, b) -> str(b, "pub_date").compareTo(str(a, "pub_date")));
        JsonArray items = new JsonArray();
        found.forEach(asset -> items.add(summary(asset)));
        JsonObject result = new JsonObject();
        // total is the number of items returned; there is no paging.
        result.addProperty("total", found.size());
        result.add("items", items);
        return result;
    }

    private void articlePage(HttpExchange exchange, String uuid) throws IOException {
        // The uuid is the rest of the path with slashes trimmed, so a trailing slash still finds
        // the asset.
        JsonObject asset = assets.get(uuid);
        if (asset == null) {
            send(exchange, 404, "text/html; charset=UTF-8", "<!DOCTYPE html><html><body><h1>Not found</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Every asset field is escaped, so the body shows as plain text, not as markup.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(str(asset, "title")) + "</title></head><body>"
                + "<h1>" + escape(str(asset, "title")) + "</h1>"
                + "<p><em>" + escape(str(asset, "source")) + ", " + escape(str(asset, "pub_date")) + "</em></p>"
                + "<img src=\"" + escape(str(asset, "thumbnail")) + "\" alt=\"\">"
                + "<p>" + escape(str(asset, "body")) + "</p></body></html>";
        send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ saved lists

    private synchronized JsonObject getLists(String user) {
        // An unknown user gives success false with an empty results array, not an error status.
        Map<String, List<String>> lists = savedLists.get(user);
        JsonObject result = success(lists != null);
        JsonArray names = new JsonArray();
        if (lists != null) {
            lists.keySet().forEach(names::add);
        }
        result.add("results", names);
        return result;
    }

    private synchronized JsonObject getAssets(String user, String listName) {
        Map<String, List<String>> lists = savedLists.get(user);
        // A user without that list also gives success false; list names are case-sensitive.
        List<String> ids = lists == null || listName == null ? null : lists.get(listName);
        JsonObject result = success(ids != null);
        JsonArray items = new JsonArray();
        if (ids != null) {
            for (String id : ids) {
                JsonObject asset = assets.get(id);
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("title", str(asset, "title"));
                item.addProperty("type", str(asset, "type"));
                // update_time carries the asset's publication date; the time an asset was saved is
                // not recorded.
                item.addProperty("update_time", str(asset, "pub_date"));
                item.addProperty("preview_url", str(asset, "thumbnail"));
                items.add(item);
            }
        }
        result.add("results", items);
        return result;
    }

    /** Adds a known asset to a known user's list, making the list if needed; adding twice keeps one. */
    private synchronized boolean addAsset(String user, String listName, String assetId) {
        Map<String, List<String>> lists = savedLists.get(user);
        // Empty list names and assets not in assets.json are refused, and an unknown user cannot
        // gain lists here.
        if (lists == null || listName == null || listName.isEmpty() || assetId == null || !assets.containsKey(assetId)) {
            return false;
        }
        // A new list is made on its first add and comes after the existing names in get_lists
        // order.
        List<String> ids = lists.computeIfAbsent(listName, name -> new ArrayList<>());
        if (!ids.contains(assetId)) {
            ids.add(assetId);
        }
        return true;
    }

    private synchronized boolean removeAsset(String user, String listName, String assetId) {
        Map<String, List<String>> lists = savedLists.get(user);
        List<String> ids = lists == null || listName == null ? null : lists.get(listName);
        // The list stays when its last asset is removed, so get_lists still names it.
        return ids != null && ids.remove(assetId);
    }

    // ------------------------------------------------------------------ video markers

    private synchronized boolean setMarker(String user, String assetId, String seconds) {
        // An unknown user, an unknown asset or seconds that are not an integer (e.g. 12.5) give
        // false and leave the markers unchanged; negative values are stored as given.
        LinkedHashMap<String, Integer> userMarkers = markers.get(user);
        if (userMarkers == null || assetId == null || !assets.containsKey(assetId)) {
            return false;
        }
        int value;
        try {
            value = Integer.parseInt(seconds);
        } catch (NumberFormatException e) {
            return false;
        }
        // Removing first moves the asset to the end of insertion order, making it the most recent;
        // a plain put on an existing key would keep its old place.
        userMarkers.remove(assetId);
        userMarkers.put(assetId, value);
        return true;
    }

    /** The marker's seconds as text; "0" when the user has none for the video. */
    private synchronized JsonObject getMarker(String user, String assetId) {
        LinkedHashMap<String, Integer> userMarkers = markers.get(user);
        Integer seconds = userMarkers == null ? null : userMarkers.get(assetId);
        JsonObject result = new JsonObject();
        result.addProperty("asset_id", assetId);
        result.addProperty("seconds", String.valueOf(seconds == null ? 0 : seconds));
        return result;
    }

    private synchronized boolean clearMarker(String user, String assetId) {
        LinkedHashMap<String, Integer> userMarkers = markers.get(user);
        return userMarkers != null && userMarkers.remove(assetId) != null;
    }

    /** The user's markers, most recently set first, RECENT_PAGE_SIZE from offset. */
    private synchronized JsonObject recentMarkers(String user, String offsetText) {
        int offset;
        try {
            // Negative offsets become 0, and text that is not a number falls back to 0.
            offset = offsetText == null ? 0 : Math.max(0, Integer.parseInt(offsetText));
        } catch (NumberFormatException e) {
            offset = 0;
        }
        List<Map.Entry<String, Integer>> recent = new ArrayList<>();
        LinkedHashMap<String, Integer> userMarkers = markers.get(user);
        if (userMarkers != null) {
            recent.addAll(userMarkers.entrySet());
            // Reversing the insertion order gives newest first, since setMarker re-inserts on
            // every set.
            Collections.reverse(recent);
        }
        JsonArray results = new JsonArray();
        // With 25 markers, offset 20 gives the 21st to 25th newest, and an offset past the end
        // gives an empty results array.
        for (int i = offset; i < recent.size() && i < offset + RECENT_PAGE_SIZE; i++) {
            JsonObject asset = assets.get(recent.get(i).getKey());
            JsonObject item = new JsonObject();
            item.addProperty("asset_id", recent.get(i).getKey());
            item.addProperty("asset_title", str(asset, "title"));
            item.addProperty("preview_url", str(asset, "thumbnail"));
            item.addProperty("resource_url", str(asset, "resource_url"));
            item.addProperty("seconds", recent.get(i).getValue());
            // duration is 0 for assets without one.
            item.addProperty("duration", asset.has("duration") ? asset.get("duration").getAsInt() : 0);
            results.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("results", results);
        return result;
    }

    // ------------------------------------------------------------------ DMP

    /** Records "Keyword:x" behaviours of a user (any id, signed in or not). */
    private synchronized boolean recordBehavior(String user, List<String> behaviors) {
        // No user check here: any non-empty id gets a keyword set, made on its first post.
        if (user == null || user.isEmpty() || behaviors == null) {
            return false;
        }
        Set<String> keywords = watchedKeywords.computeIfAbsent(user, id -> new LinkedHashSet<>());
        for (String behavior : behaviors) {
            // Only entries of the form prefix:value, with the prefix keyword in any case, count:
            // "Keyword: Storms " adds storms. Other behaviours and empty values are skipped, yet
            // the call still returns true.
            int colon = behavior.indexOf(':');
            if (colon > 0 && behavior.substring(0, colon).equalsIgnoreCase("keyword") && !behavior.substring(colon + 1).trim().isEmpty()) {
                keywords.add(behavior.substring(colon + 1).trim().toLowerCase(Locale.ROOT));
            }
        }
        return true;
    }

    /** Everyone is in "all"; a user is also in "keyword:x" for each keyword x they watched. */
    private synchronized JsonObject audiences(String user) {
        JsonArray audience = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("abbr", "all");
        audience.add(all);
        // Keywords come from users.json and later behaviour posts, in first-seen order without
        // duplicates; an unknown or null user gets only all.
        for (String keyword : watchedKeywords.getOrDefault(user, Collections.emptySet())) {
            JsonObject entry = new JsonObject();
            entry.addProperty("abbr", "keyword:" + keyword);
            audience.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("audience", audience);
        return result;
    }

    // ------------------------------------------------------------------ weather

    private JsonObject weatherFor(String zipCode) throws IOException {
        // Only exactly five ASCII digits pass, which also keeps the value from naming a path
        // outside the weather folder.
        if (zipCode == null || !zipCode.matches("[0-9]{5}")) {
            return null;
        }
        Path file = dataDir.resolve("weather").resolve(zipCode + ".json");
        // readJson takes a path relative to dataDir, so the resolved file is turned back into one;
        // the file is read afresh on each call, so edits to the result never carry over to the
        // next request.
        return Files.isRegularFile(file) ? readJson(dataDir.relativize(file).toString()) : null;
    }

    /**
     * current: the conditions object; alerts: the list (maybe empty); forecast: with type=hourly
     * the first `period` hours, otherwise the first `days` days. An unknown zip code is a 404.
     */
    private void weather(HttpExchange exchange, String kind, Map<String, List<String>> q) throws IOException {
        String zipCode = first(q, "zipcode");
        JsonObject data = weatherFor(zipCode);
        if (data == null) {
            sendJson(exchange, 404, error("No weather for zip code " + zipCode));
            return;
        }
        if (kind.equals("current")) {
            JsonObject current = data.getAsJsonObject("current");
            // zip_code is added to the freshly read object just before it is sent.
            current.addProperty("zip_code", zipCode);
            sendJson(exchange, 200, current);
        } else if (kind.equals("alerts")) {
            // alerts goes out as a bare array.
            sendJson(exchange, 200, data.getAsJsonArray("alerts"));
        } else if ("hourly".equalsIgnoreCase(first(q, "type"))) {
            sendJson(exchange, 200, firstOf(data.getAsJsonArray("hourly"), first(q, "period")));
        } else {
            sendJson(exchange, 200, firstOf(data.getAsJsonArray("daily"), first(q, "days")));
        }
    }

    private static JsonArray firstOf(JsonArray all, String countText) {
        int count;
        try {
            // A missing or non-numeric count gives every entry, and zero or a negative count gives
            // an empty array; days=3 over seven days gives the first three.
            count = countText == null ? all.size() : Integer.parseInt(countText);
        } catch (NumberFormatException e) {
            count = all.size();
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < all.size() && i < count; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The page setup.weather_page_url names: current conditions for ?weather_zip=. */
    private void weatherPage(HttpExchange exchange, String zipCode) throws IOException {
        JsonObject data = weatherFor(zipCode);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Weather</title></head><body><h1>Weather</h1>");
        if (data == null) {
            html.append("<p>Add ?weather_zip= with a zip code we cover.</p>");
        } else {
            JsonObject current = data.getAsJsonObject("current");
            html.append("<h2>").append(escape(str(current, "city"))).append("</h2><p>")
                    .append(escape(str(current, "conditions"))).append(", ").append(current.get("current_temp").getAsDouble()).append("&deg;F</p>");
            for (JsonElement day : data.getAsJsonArray("daily")) {
                JsonObject d = day.getAsJsonObject();
                html.append("<p>").append(escape(str(d, "day_name"))).append(": ").append(escape(str(d, "description")))
                        .append(" High ").append(str(d, "high_temp")).append(", low ").append(str(d, "low_temp")).append(".</p>");
            }
        }
        send(exchange, 200, "text/html; charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ files and images

    /** Files under data/site, by URL path; "/about" also finds about.html. */
    private void staticFile(HttpExchange exchange, String path) throws IOException {
        // The plain path and the .html fallback are both checked to stay under root after
        // normalizing, so a path whose .. segments leave the site folder gets 404.
        Path root = dataDir.resolve("site").toAbsolutePath().normalize();
        Path file = root.resolve(trimSlashes(path)).normalize();
        // The .html fallback is tried only when the plain path lies inside root but is not a
        // regular file: /about finds about.html, and a folder path also falls back.
        if (file.startsWith(root) && !Files.isRegularFile(file)) {
            file = root.resolve(trimSlashes(path) + ".html").normalize();
        }
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            sendJson(exchange, 404, error("Not found: " + path));
            return;
        }
        String name = file.getFileName().toString();
        // Only the file's extension sets the type: .json and .xml get their own, and everything
        // else is sent as HTML.
        String type = name.endsWith(".json") ? "application/json; charset=UTF-8"
                : name.endsWith(".xml") ? "application/xml; charset=UTF-8"
                : "text/html; charset=UTF-8";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    /** Thumbnails and icons: a plain 160x90 picture whose colour follows the file name. */
    private static byte[] placeholderImage(String path) throws IOException {
        // Headless mode is set before any AWT use, so drawing the image needs no display.
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the low 16 bits of the path's hash, so the same path always gives the
        // same colour; saturation and brightness are fixed.
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is written to memory so its length is known before the headers go out.
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject readJson(String relativePath) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(relativePath), StandardCharsets.UTF_8)) {
            // The top level of each data file must be a JSON object; an array there throws.
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        // Repeated keys keep every value in order, which behavior[] relies on; a key without =
        // gets an empty value.
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = decode(equals < 0 ? pair : pair.substring(0, equals));
            String value = equals < 0 ? "" : decode(pair.substring(equals + 1));
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String decode(String text) {
        try {
            // URLDecoder turns + into a space; a malformed percent escape makes it throw, and the
            // text is then kept undecoded.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        // Missing keys give null, which the handlers treat as absent; of repeated values only the
        // first is used.
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String trimSlashes(String path) {
        String trimmed = path;
        // Strips every leading and trailing slash, so //a/b// becomes a/b while inner slashes
        // stay.
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    private static String escape(String text) {
        // & is replaced first so the entities the other replacements make are not escaped twice;
        // single quotes are left as they are, so the output is meant for text or double-quoted
        // attributes.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject success(boolean success) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        return result;
    }

    private static JsonObject error(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("error", message);
        return result;
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        // -1 tells the server there is no body, whereas a length of 0 would mean a chunked body of
        // unknown length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        // Closing the body stream completes the response.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
