// Stand-in for the comic API server the app talks to: answers every path of the wire contract on loopback,
// built from one data file (stubs/data/comics.json), keeping follows, likes and reading records in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request other than a path under /img/ is parsed from its query string and then its form
 * body into one map, so body values override query values of the same name. The request is
 * answered by path under the instance lock and wrapped as JSON, either with code 1 and data or
 * with a Fail's code and message. Any /img/ path gets the same grey 60 by 80 PNG. Follows (newest
 * first), likes, read chapters and each book's last-opened chapter live only in this object's
 * memory, shared by all callers and lost when it stops.
 */
public class StubServer {
    public static final String DEFAULT_DATA = "stubs/data/comics.json";
    /** Books per home section and per recommendation, the batch size the sections ask for. */
    public static final int SECTION_SIZE = 6;

    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> books = new ArrayList<>();
    private final LinkedList<String> follows = new LinkedList<>();
    private final Set<String> liked = new HashSet<>();
    private final Set<String> read = new HashSet<>();
    private final Map<String, String> records = new HashMap<>();
    private final byte[] png;

    /** An answer with a code other than 1. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts on loopback; port 0 takes a free port, a null dataFile the default one. */
    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, dataFile == null ? DEFAULT_DATA : dataFile);
    }

    private StubServer(int port, String dataFile) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("books")) {
            books.add(e.getAsJsonObject());
        }
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0xDDDDDD));
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** java stubserver.StubServer [port] [dataFile]; or system properties stub.port and stub.data. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8090"));
        StubServer s = start(port, args.length > 1 ? args[1] : System.getProperty("stub.data", DEFAULT_DATA));
        System.out.println("Stub comic API server on " + s.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(ex, "image/png", png);
            return;
        }
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        JsonObject reply = new JsonObject();
        try {
            JsonElement d;
            synchronized (this) {
                d = answer(path, p);
            }
            reply.addProperty("code", 1);
            reply.addProperty("message", "ok");
            reply.add("data", d);
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("message", f.getMessage());
        }
        send(ex, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "/api/cartoon/index":
                return home();
            case "/api/cartoon/header":
                return header();
            case "/api/cartoon/list":
                return list(p);
            case "/api/cartoon/follow_list":
                List<JsonObject> followed = new ArrayList<>();
                for (String id : follows) {
                    followed.add(book(id));
                }
                return resultList(followed);
            case "/api/cartoon/recommend":
                return resultList(page(section(opt(p, "type")), 1, SECTION_SIZE));
            case "/api/cartoon/details":
                return details(book(p.get("book_id")));
            case "/api/cartoon/chapter":
                return chapter(book(p.get("book_id")), opt(p, "chapter_id"));
            case "/api/cartoon/follow":
                JsonObject b = book(p.get("book_id"));
                follows.remove(str(b, "id"));
                follows.addFirst(str(b, "id"));
                return result(b);
            case "/api/cartoon/like":
                JsonObject liking = book(p.get("book_id"));
                liked.add(str(liking, "id"));
                return result(liking);
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    /** Home rows from the data's "home" templates: banners, and each section's first batch. */
    private JsonObject home() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("home")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if ("4".equals(str(row, "item_category"))) {
                row.add("banners", data.get("banners"));
            } else if (row.has("type")) {
                row.add("list", items(page(section(str(row, "type")), 1, SECTION_SIZE)));
            }
            rows.add(row);
        }
        JsonObject banners = new JsonObject();
        banners.addProperty("item_category", "4");
        banners.add("banners", data.get("banners"));
        JsonObject out = new JsonObject();
        out.add("book_list", rows);
        out.add("banners", banners);
        out.add("ad_item_config", data.get("ad_item_config"));
        return out;
    }

    private JsonObject header() {
        JsonObject h = data.getAsJsonObject("header");
        List<JsonObject> flow = new ArrayList<>();
        for (JsonElement id : h.getAsJsonArray("books")) {
            flow.add(book(id.getAsString()));
        }
        JsonObject out = new JsonObject();
        out.add("banners", items(flow));
        out.add("message", h.get("message"));
        out.add("type", h.get("tabs"));
        return out;
    }

    /** Books of a section (type) or all, of one category, newest ("1") or popular ("2") first, one page. */
    private JsonObject list(Map<String, String> p) {
        String type = opt(p, "type");
        final String category = opt(p, "category");
        List<JsonObject> found = type.isEmpty() ? new ArrayList<>(books) : section(type);
        if (!category.isEmpty()) {
            found.removeIf(b -> !category.equals(str(b, "category")));
        }
        String dataType = opt(p, "data_type");
        if ("1".equals(dataType) || "2".equals(dataType)) {
            sort(found, "1".equals(dataType) ? "new" : "hot");
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", String.valueOf(found.size()));
        out.add("list", items(page(found, num(p.get("page"), 1), num(p.get("page_size"), 18))));
        out.add("ad_item_config", data.get("ad_item_config"));
        return out;
    }

    /** A home section's books: those of its categorys (all if none), in its sort order. */
    private List<JsonObject> section(String type) {
        for (JsonElement e : data.getAsJsonArray("home")) {
            JsonObject sec = e.getAsJsonObject();
            if (type.equals(str(sec, "type"))) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject b : books) {
                    if (!sec.has("categorys") || sec.getAsJsonArray("categorys").contains(b.get("category"))) {
                        found.add(b);
                    }
                }
                sort(found, str(sec, "sort"));
                return found;
            }
        }
        throw new Fail(404, "栏目不存在");
    }

    private JsonObject details(JsonObject b) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "title", "cover", "intro", "status", "addtime", "hot", "view_num", "free_num"}) {
            d.add(k, b.get(k));
        }
        JsonArray categories = new JsonArray();
        for (String name : (str(b, "category") + " " + str(b, "tags")).split("\\s+")) {
            JsonObject c = new JsonObject();
            c.addProperty("name", name);
            if (!categories.contains(c)) {
                categories.add(c);
            }
        }
        d.add("category", categories);
        JsonArray chapters = chapterList(b);
        d.add("last_volume", chapters.get(chapters.size() - 1).getAsJsonObject().get("chapter_name"));
        d.addProperty("record_id", records.containsKey(str(b, "id")) ? records.get(str(b, "id")) : "");
        d.add("chapters", chapters);
        d.add("comment", b.get("comment"));
        for (Map.Entry<String, JsonElement> e : result(b).entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        return d;
    }

    /** One chapter's pages (and an ad space) with its neighbours; it becomes the book's reading record. */
    private JsonObject chapter(JsonObject b, String chapterId) {
        JsonArray chapters = b.getAsJsonArray("chapters");
        String id = str(b, "id");
        if (chapterId.isEmpty()) {
            chapterId = records.containsKey(id) ? records.get(id) : str(chapters.get(0).getAsJsonObject(), "id");
        }
        int i = 0;
        while (i < chapters.size() && !chapterId.equals(str(chapters.get(i).getAsJsonObject(), "id"))) {
            i++;
        }
        if (i == chapters.size()) {
            throw new Fail(404, "章节不存在");
        }
        records.put(id, chapterId);
        read.add(chapterId);
        JsonObject ch = chapters.get(i).getAsJsonObject();
        JsonObject next = i + 1 < chapters.size() ? chapters.get(i + 1).getAsJsonObject() : null;
        JsonArray pages = new JsonArray();
        JsonObject size = data.getAsJsonObject("page");
        for (int n = 1; n <= ch.get("pages").getAsInt(); n++) {
            JsonObject img = new JsonObject();
            img.addProperty("img_path", "/img/page_" + chapterId + "_" + n + ".png");
            img.add("width", size.get("width"));
            img.add("height", size.get("height"));
            pages.add(img);
        }
        if (data.has("chapter_ad_config")) {
            JsonObject ad = new JsonObject();
            ad.add("ad_config", data.get("chapter_ad_config"));
            pages.add(ad);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", chapterId);
        out.addProperty("book_id", id);
        out.add("chapter_name", ch.get("chapter_name"));
        out.addProperty("last_chapter_id", i > 0 ? str(chapters.get(i - 1).getAsJsonObject(), "id") : "");
        out.addProperty("next_chapter_id", next != null ? str(next, "id") : "");
        out.addProperty("next_chapter_name", next != null ? str(next, "chapter_name") : "");
        out.add("list", pages);
        out.add("chapters", chapterList(b));
        return out;
    }

    /** The book's chapters; the first free_num are free, those opened are read. */
    private JsonArray chapterList(JsonObject b) {
        JsonArray out = new JsonArray();
        JsonArray chapters = b.getAsJsonArray("chapters");
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject c = chapters.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("chapter_name", c.get("chapter_name"));
            o.add("addtime", c.get("addtime"));
            o.add("chaptercover", b.get("cover"));
            o.addProperty("free", i < num(str(b, "free_num"), 0) ? "1" : "0");
            o.addProperty("is_read", read.contains(str(c, "id")) ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    /** Follow and like state of a book; a like adds one to its up_num. */
    private JsonObject result(JsonObject b) {
        String id = str(b, "id");
        JsonObject r = new JsonObject();
        r.addProperty("follow", follows.contains(id) ? "1" : "0");
        r.addProperty("user_up", liked.contains(id) ? "1" : "0");
        r.addProperty("up_num", String.valueOf(num(str(b, "up_num"), 0) + (liked.contains(id) ? 1 : 0)));
        return r;
    }

    private JsonObject book(String id) {
        for (JsonObject b : books) {
            if (str(b, "id").equals(id)) {
                return b;
            }
        }
        throw new Fail(404, "漫画不存在");
    }

    private static JsonArray items(List<JsonObject> found) {
        JsonArray out = new JsonArray();
        for (JsonObject b : found) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"id", "title", "cover", "intro", "tags", "category", "jump_url"}) {
                if (b.has(k)) {
                    item.add(k, b.get(k));
                }
            }
            out.add(item);
        }
        return out;
    }

    private static JsonObject resultList(List<JsonObject> found) {
        JsonObject out = new JsonObject();
        out.add("list", items(found));
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? Collections.<JsonObject>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** "hot": most popular first; "new": newest first; anything else keeps the data's order. */
    private static void sort(List<JsonObject> found, String by) {
        if ("hot".equals(by)) {
            found.sort(Comparator.comparingInt((JsonObject b) -> num(str(b, "hot"), 0)).reversed());
        } else if ("new".equals(by)) {
            found.sort(Comparator.comparing((JsonObject b) -> str(b, "addtime")).reversed());
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A parameter, with "0" meaning none. */
    private static String opt(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || "0".equals(v) ? "" : v;
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
