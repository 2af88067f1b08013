/*
 * Serves a local HTTP API on the loopback interface whose JSON answers are built per request from
 * data files in a directory and from the decoded query, form or JSON body parameters and headers.
 * Each request goes through handle, which first honours a one-shot delay or a set fault for the
 * path, then serves generated PNG, MP4, APK or HTML bytes for /files/ paths, and otherwise
 * dispatches on the path in answer and wraps results in a code/message/data envelope. Before
 * sending, absolutize rewrites every string starting with /files/ into a URL on this server's
 * base. The stats list and the fault and delay maps are shared between request threads and callers
 * through concurrent collections. start publishes the base URL as a system property, so it must
 * run before the app reads that property, and close clears it again.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the launcher's content server (the hosts in app/config/url/ApiConfig, which can't
 * be had). Listens on 127.0.0.1 (free port), computes every answer from the JSON files in
 * stubs/server/data and the request (query, paging, posted versions and city ids), serves the
 * placeholder images, videos, pages and APKs its answers name under /files/, and records the stat
 * posts. Request values arrive Base64 encoded (app.sysinfo.StringCodec) and are decoded here.
 */
public final class ContentServer implements Closeable {

    /** The system property app/config/url/ApiConfig reads. */
    public static final String BASE_PROPERTY = "launcher.api.base";

    private final HttpServer http;
    private final File dataDir;
    private final String base;
    private final List<Map<String, String>> stats = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> faults = new ConcurrentHashMap<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();

    private ContentServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts on a free loopback port and points the app's API and stat bases at it. */
    public static ContentServer start(File dataDir) throws IOException {
        ContentServer server = new ContentServer(dataDir);
        System.setProperty(BASE_PROPERTY, server.base);
        return server;
    }

    public static ContentServer start() throws IOException {
        return start(new File("stubs/server/data"));
    }

    public String getBaseUrl() {
        return base;
    }

    /** The stat posts received so far, as decoded parameters. */
    public List<Map<String, String>> getStats() {
        return stats;
    }

    /** Test hook: answer this path with the given HTTP status (200 means an empty 200 body). */
    public void setFault(String path, int status) {
        faults.put(normalize(path), status);
    }

    /** Test hook: answer the next request for this path ms milliseconds late (the others don't wait). */
    public void setDelay(String path, long ms) {
        delays.put(normalize(path), ms);
    }

    @Override
    public void close() {
        System.clearProperty(BASE_PROPERTY);
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/data"));
        System.out.println("content server at " + server.getBaseUrl());
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            Integer fault = faults.get(path);
            Long delay = delays.remove(path);
            if (delay != null) {
                new Thread(() -> {
                    try {
                        Thread.sleep(delay);
                        handle(exchange);
                    } catch (Exception e) {
                        exchange.close();
                    }
                }).start();
            } else if (fault != null) {
                send(exchange, fault, "application/json", new byte[0]);
            } else if (path.startsWith("/files/")) {
                byte[] file = file(path);
                send(exchange, file == null ? 404 : 200, contentType(path), file == null ? new byte[0] : file);
            } else {
                Map<String, String> params = params(exchange);
                JsonElement answer = answer(path, params, headers(exchange));
                if (answer == null) {
                    send(exchange, 404, "application/json", new byte[0]);
                } else {
                    absolutize(answer);
                    send(exchange, 200, "application/json;charset=utf-8",
                            answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String path, Map<String, String> p, Map<String, String> h) throws IOException {
        switch (path) {
            case "/v1/app/checkupdate":
                return p.containsKey("packs") ? ok(updatedPackages(p.get("packs"))) : ok(versionUpdate(h));
            case "/v1/core/downappid":
                return appDownload("appid", p.get("appid"));
            case "/v1/core/downapp":
                return appDownload("packname", p.get("package"));
            case "/v1/core/config":
                return ok(config());
            case "/v1/home/recommend":
                return ok(recommendRows());
            case "/v1/home/recommendlist":
                return recommendList(intOf(p.get("nav_id"), 0), intOf(p.get("page"), 1));
            case "/v1/home/getcartad":
                return ok(ads());
            case "/v1/apprcmd/rlist":
                return ok(recommendedApps());
            case "/v1/launch/selfupdate":
                return ok(selfUpdate(h));
            case "/v2/weather/getcity":
                return ok(cityTree());
            case "/v2/city/search":
                return ok(citySearch(p.get("q")));
            case "/v2/weather/info":
                // the weather settings ask without a type for the city tree; the weather card
                // posts type and city ids
                return p.containsKey("type") ? weather(p.get("cityIds"), p.get("lang")) : ok(cityTree());
            case "/v2/wall/init":
                return ok(read("wallpapers.json").getAsJsonArray("categories"));
            case "/v1/wall/wallcate":
                return wallpaperPage("static", intOf(p.get("catid"), 0), intOf(p.get("page"), 1));
            case "/v1/wall/video":
                return wallpaperPage("video", intOf(p.get("catid"), 0), intOf(p.get("page"), 1));
            case "/v1/wall/combination":
                return combinationPage(intOf(p.get("catid"), 0), intOf(p.get("page"), 1));
            case "/v1/protocol/userprocheckver":
                return read("protocols.json").get("user");
            case "/v1/protocol/privacyprocheckver":
                return read("protocols.json").get("privacy");
            case "/stat":
                stats.add(p);
                return ok(null);
            default:
                return null;
        }
    }

    // ---- apps and updates ----

    private JsonArray apps() throws IOException {
        return JsonParser.parseString(text("apps.json")).getAsJsonArray();
    }

    /** Packages of "pkg|versionCode|pkg,..." whose catalog version is newer than the posted one. */
    private JsonObject updatedPackages(String packs) throws IOException {
        JsonArray items = new JsonArray();
        for (String entry : packs.split(",")) {
            String[] parts = entry.split("\\|");
            if (parts.length < 2) {
                continue;
            }
            JsonObject app = find(apps(), "packname", parts[0].trim());
            if (app != null && app.get("appcode").getAsInt() > intOf(parts[1].trim(), Integer.MAX_VALUE)) {
                items.add(parts[0].trim());
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    private JsonElement appDownload(String key, String value) throws IOException {
        JsonObject app = value == null ? null : find(apps(), key, value);
        if (app == null) {
            return error(404, "no app " + value);
        }
        JsonObject info = app.deepCopy();
        String pkg = app.get("packname").getAsString();
        byte[] apk = apk(pkg);
        info.addProperty("appico", "/files/icon/" + pkg + ".png");
        info.addProperty("downurl", "/files/apk/" + pkg + ".apk");
        info.addProperty("reurl", "/files/apk/" + pkg + ".apk");
        info.addProperty("content_length", apk.length);
        info.addProperty("appsize", String.format(Locale.US, "%.1fKB", apk.length / 1024f));
        info.addProperty("md5v", md5(apk));
        return ok(info);
    }

    private JsonArray recommendedApps() throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement e : apps()) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("recommend").getAsBoolean()) {
                JsonObject item = new JsonObject();
                String pkg = app.get("packname").getAsString();
                item.add("aid", app.get("appid"));
                item.add("name", app.get("apptitle"));
                item.addProperty("packagename", pkg);
                item.addProperty("icon", "/files/icon/" + pkg + ".png");
                item.addProperty("headerImage", "/files/banner/" + pkg + ".png");
                item.addProperty("apk_url", "/files/apk/" + pkg + ".apk");
                item.add("uptime", app.get("uptime"));
                list.add(item);
            }
        }
        return list;
    }

    /** The launcher's latest release; forced when the posted version is below force_below. */
    private JsonObject selfUpdate(Map<String, String> h) throws IOException {
        JsonObject release = read("launcher.json");
        String pkg = release.get("packname").getAsString();
        byte[] apk = apk(pkg);
        JsonObject info = new JsonObject();
        for (String key : new String[] {"id", "vcode", "vname", "update_des", "update_mdl", "title", "packname"}) {
            info.add(key, release.get(key));
        }
        info.addProperty("isforce", intOf(h.get("vcode"), 0) < release.get("force_below").getAsInt() ? 1 : 0);
        info.addProperty("downurl", "/files/apk/" + pkg + ".apk");
        info.addProperty("reurl1", "/files/apk/" + pkg + ".apk");
        info.addProperty("content_length", apk.length);
        info.addProperty("md5v", md5(apk));
        info.addProperty("icon", "/files/icon/" + pkg + ".png");
        info.addProperty("size", String.format(Locale.US, "%.1fKB", apk.length / 1024f));
        return info;
    }

    private JsonObject versionUpdate(Map<String, String> h) throws IOException {
        JsonObject release = read("launcher.json");
        int posted = intOf(h.get("vcode"), 0);
        int latest = release.get("vcode").getAsInt();
        JsonObject info = new JsonObject();
        info.add("id", release.get("id"));
        info.addProperty("versionCode", latest);
        info.add("versionName", release.get("vname"));
        info.addProperty("enable", latest > posted ? 1 : 0);
        info.addProperty("updateType", latest <= posted ? 0 : posted < release.get("force_below").getAsInt() ? 2 : 1);
        info.add("detailInfo", release.get("update_des"));
        info.add("createTime", release.get("createTime"));
        info.add("updateTime", release.get("updateTime"));
        info.addProperty("updateUrl", "/files/apk/" + release.get("packname").getAsString() + ".apk");
        return info;
    }

    // ---- home ----

    private JsonObject config() throws IOException {
        JsonObject home = read("home.json").getAsJsonObject("config");
        JsonArray backgrounds = new JsonArray();
        for (JsonElement id : home.getAsJsonArray("backgrounds")) {
            JsonObject bg = new JsonObject();
            bg.add("id", id);
            bg.addProperty("img", "/files/bg/" + id + ".png");
            bg.addProperty("img_thumbnail", "/files/bg/" + id + "_s.png");
            backgrounds.add(bg);
        }
        JsonObject data = new JsonObject();
        data.add("is_showrec", home.get("is_showrec"));
        data.add("bg_list", backgrounds);
        return data;
    }

    private JsonObject content(JsonObject item, JsonObject row, int col) {
        JsonObject info = item.deepCopy();
        int id = item.get("id").getAsInt();
        info.addProperty("row_id", row.get("id").getAsInt());
        info.addProperty("col_id", col);
        info.addProperty("icon", "/files/content/" + id + ".png");
        return info;
    }

    /** Every row with its first page of items. */
    private JsonObject recommendRows() throws IOException {
        JsonObject home = read("home.json");
        int limit = home.get("page_limit").getAsInt();
        JsonArray rows = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            JsonArray items = row.getAsJsonArray("items");
            JsonObject out = new JsonObject();
            out.add("id", row.get("id"));
            out.add("name", row.get("name"));
            out.add("type", row.get("type"));
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(limit, items.size()); i++) {
                first.add(content(items.get(i).getAsJsonObject(), row, i));
            }
            out.add("items", first);
            out.add("pageBeanInfo", page(items.size(), limit));
            rows.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("page", page(rows.size(), rows.size()));
        data.add("list", rows);
        return data;
    }

    private JsonElement recommendList(int navId, int page) throws IOException {
        JsonObject home = read("home.json");
        int limit = home.get("page_limit").getAsInt();
        JsonObject row = find(home.getAsJsonArray("rows"), "id", String.valueOf(navId));
        if (row == null) {
            return error(404, "no row " + navId);
        }
        JsonArray items = row.getAsJsonArray("items");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < Math.min(page * limit, items.size()); i++) {
            list.add(content(items.get(i).getAsJsonObject(), row, i));
        }
        JsonObject data = new JsonObject();
        data.add("page", page(items.size(), limit));
        data.add("list", list);
        return ok(data);
    }

    /** Ads still running now that have views left. */
    private JsonObject ads() throws IOException {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonElement e : read("home.json").getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("endTime").getAsLong() > now
                    && ad.get("already_look_num").getAsInt() < ad.get("look_num").getAsInt()) {
                JsonObject out = ad.deepCopy();
                out.addProperty("material_link", "/files/ad/" + ad.get("id").getAsInt() + ".png");
                list.add(out);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("nowTime", now);
        return data;
    }

    private static JsonObject page(int total, int limit) {
        JsonObject page = new JsonObject();
        page.addProperty("total", total);
        page.addProperty("limit", limit);
        return page;
    }

    // ---- cities and weather ----

    private JsonArray cities() throws IOException {
        return read("cities.json").getAsJsonArray("cities");
    }

    /** country > region > city (its districts joined by "|"). */
    private JsonArray cityTree() throws IOException {
        Map<String, Map<String, JsonArray>> tree = new LinkedHashMap<>();
        for (JsonElement e : cities()) {
            JsonObject city = e.getAsJsonObject();
            JsonObject lv3 = new JsonObject();
            lv3.add("n", city.get("name"));
            lv3.add("c", city.get("districts"));
            tree.computeIfAbsent(city.get("country").getAsString(), k -> new LinkedHashMap<>())
                    .computeIfAbsent(city.get("region").getAsString(), k -> new JsonArray()).add(lv3);
        }
        JsonArray lv1s = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> country : tree.entrySet()) {
            JsonArray lv2s = new JsonArray();
            for (Map.Entry<String, JsonArray> region : country.getValue().entrySet()) {
                JsonObject lv2 = new JsonObject();
                lv2.addProperty("n", region.getKey());
                lv2.add("b", region.getValue());
                lv2s.add(lv2);
            }
            JsonObject lv1 = new JsonObject();
            lv1.addProperty("n", country.getKey());
            lv1.add("a", lv2s);
            lv1s.add(lv1);
        }
        return lv1s;
    }

    /** Cities whose name, region or country contains the query, ignoring case. */
    private JsonObject citySearch(String q) throws IOException {
        String query = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        JsonArray areas = new JsonArray();
        for (JsonElement e : cities()) {
            JsonObject city = e.getAsJsonObject();
            String text = (city.get("name").getAsString() + "|" + city.get("region").getAsString() + "|"
                    + city.get("country").getAsString()).toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && text.contains(query)) {
                JsonObject area = new JsonObject();
                for (String key : new String[] {"id", "country", "name", "region", "iso2"}) {
                    area.add(key, city.get(key));
                }
                area.addProperty("name_num", city.get("name").getAsString() + " (" + city.get("id").getAsString() + ")");
                areas.add(area);
            }
        }
        JsonObject data = new JsonObject();
        data.add("areas", areas);
        return data;
    }

    /** Weather of the first posted city id that is known; no id (auto location) gives the default city. */
    private JsonElement weather(String cityIds, String lang) throws IOException {
        JsonObject file = read("cities.json");
        JsonObject city = null;
        List<String> ids = new ArrayList<>();
        if (cityIds != null && !cityIds.trim().isEmpty()) {
            Collections.addAll(ids, cityIds.split("[,|]"));
        } else {
            ids.add(file.get("default_city").getAsString());
        }
        for (String id : ids) {
            city = city != null ? city : find(file.getAsJsonArray("cities"), "id", id.trim());
        }
        if (city == null) {
            return error(404, "unknown city " + cityIds);
        }
        String language = lang != null && file.getAsJsonObject("lang").has(lang) ? lang : "en";
        ZoneId zone = ZoneId.of(city.get("timezone").getAsString());
        ZonedDateTime now = ZonedDateTime.now(zone);
        JsonObject cityInfo = new JsonObject();
        cityInfo.add("city_en", city.get("name"));
        cityInfo.add("country_code", city.get("iso2"));
        cityInfo.add("country_en", city.get("country"));
        cityInfo.addProperty("lang", language);
        cityInfo.add("lat", city.get("lat"));
        cityInfo.add("lon", city.get("lon"));
        JsonArray daily = new JsonArray();
        for (int day = 0; day < 5; day++) {
            daily.add(weatherInfo(city, now.toLocalDate().plusDays(day), day, 0));
        }
        JsonArray hourly = new JsonArray();
        for (int hour = 1; hour <= 6; hour++) {
            ZonedDateTime at = now.plusHours(hour * 3);
            hourly.add(weatherInfo(city, at.toLocalDate(), 0, at.getHour()));
        }
        JsonObject data = new JsonObject();
        data.add("cityinfo", cityInfo);
        data.add("current", weatherInfo(city, now.toLocalDate(), 0, now.getHour()));
        data.add("lang", file.getAsJsonObject("lang").get(language));
        data.add("hourly", hourly);
        data.add("daily", daily);
        data.addProperty("timezone", zone.getId());
        data.addProperty("timezone_offset", String.valueOf(now.getOffset().getTotalSeconds()));
        return ok(data);
    }

    /** One day (or hour, when hour > 0) of a city: its weather list cycles, temperatures swing by range. */
    private static JsonObject weatherInfo(JsonObject city, LocalDate date, int day, int hour) {
        JsonArray kinds = city.getAsJsonArray("weather");
        String kind = kinds.get(day % kinds.size()).getAsString();
        int base = city.get("temp").getAsInt() + (day % 3) - 1;
        int range = city.get("range").getAsInt();
        int temp = hour > 0 ? base + (int) Math.round(range / 2.0 * Math.sin((hour - 9) * Math.PI / 12)) : base;
        int humidity = "Rain".equals(kind) ? 85 : "Snow".equals(kind) ? 75 : "Clouds".equals(kind) ? 60 : 40;
        String icon = kind.toLowerCase(Locale.ROOT);
        JsonObject info = new JsonObject();
        info.addProperty("weather", kind);
        String iconImage = "/files/weather/" + icon + ".png";
        info.addProperty("icon", iconImage);
        info.addProperty("iconimg", iconImage);
        info.addProperty("bgimg", "/files/weather/bg_" + icon + ".png");
        info.addProperty("cardimg", "/files/weather/card_" + icon + ".png");
        info.addProperty("date", date.format(DateTimeFormatter.ofPattern("EEE,MMM d", Locale.ENGLISH)));
        info.addProperty("temp", String.valueOf(temp));
        info.addProperty("temp_max", String.valueOf(base + range / 2));
        info.addProperty("temp_min", String.valueOf(base - range / 2));
        info.addProperty("temp_f", String.valueOf(temp * 9 / 5 + 32));
        info.addProperty("temp_max_f", String.valueOf((base + range / 2) * 9 / 5 + 32));
        info.addProperty("temp_min_f", String.valueOf((base - range / 2) * 9 / 5 + 32));
        info.addProperty("humidity", humidity + "%");
        info.addProperty("visibility", ("Clear".equals(kind) ? 10 : 6) + "km");
        info.addProperty("wind", (2 + day) + "m/s");
        return info;
    }

    // ---- wallpapers ----

    /** One page of a static or video category; catid 0 or less (none chosen yet) means the first category. */
    private JsonElement wallpaperPage(String kind, int catId, int page) throws IOException {
        JsonObject file = read("wallpapers.json");
        JsonArray cates = file.getAsJsonArray(kind);
        JsonObject cate = catId <= 0 ? cates.get(0).getAsJsonObject() : find(cates, "id", String.valueOf(catId));
        if (cate == null) {
            return error(404, "no category " + catId);
        }
        int size = file.get("page_size").getAsInt();
        int id = cate.get("id").getAsInt();
        JsonArray names = cate.getAsJsonArray("items");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(page * size, names.size()); i++) {
            list.add(wallpaper(kind, id, id * 100 + i + 1, names.get(i).getAsString()));
        }
        JsonArray cateList = new JsonArray();
        for (JsonElement e : cates) {
            JsonObject info = new JsonObject();
            info.add("id", e.getAsJsonObject().get("id"));
            info.add("catname", e.getAsJsonObject().get("cateName"));
            cateList.add(info);
        }
        JsonObject data = new JsonObject();
        data.addProperty("catid", id);
        data.add("cate_list", cateList);
        data.add("list", list);
        data.addProperty("total", names.size());
        data.addProperty("page", page);
        data.addProperty("pageNum", (names.size() + size - 1) / size);
        return ok(data);
    }

    private JsonObject wallpaper(String kind, int cateId, int id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("cateid", cateId);
        item.addProperty("ids", String.valueOf(id));
        item.addProperty("name", name);
        item.addProperty("img", base + "/files/wall/" + id + ".png");
        item.addProperty("img_thumbnail", base + "/files/wall/" + id + "_s.png");
        if ("video".equals(kind)) {
            byte[] video = mp4();
            item.addProperty("video", base + "/files/video/" + id + ".mp4");
            item.addProperty("md5", md5(video));
            item.addProperty("content_length", video.length);
            item.addProperty("size", video.length + "B");
        }
        return item;
    }

    /** One page of combination sets; each set lists its images. */
    private JsonElement combinationPage(int catId, int page) throws IOException {
        JsonObject file = read("wallpapers.json");
        JsonArray cates = file.getAsJsonArray("combination");
        JsonObject cate = catId <= 0 ? cates.get(0).getAsJsonObject() : find(cates, "id", String.valueOf(catId));
        if (cate == null) {
            return error(404, "no category " + catId);
        }
        int size = file.get("page_size").getAsInt();
        int cateId = cate.get("id").getAsInt();
        JsonArray sets = cate.getAsJsonArray("sets");
        JsonArray list = new JsonArray();
        for (int s = (page - 1) * size; s >= 0 && s < Math.min(page * size, sets.size()); s++) {
            JsonArray names = sets.get(s).getAsJsonArray();
            JsonArray images = new JsonArray();
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                JsonObject image = wallpaper("static", cateId, (cateId * 10 + s + 1) * 100 + i + 1, names.get(i).getAsString());
                images.add(image);
                ids.append(ids.length() > 0 ? "," : "").append(image.get("id").getAsInt());
            }
            JsonObject set = new JsonObject();
            set.addProperty("id", cateId * 100 + s + 1);
            set.addProperty("cateid", cateId);
            set.add("pic", images.get(0).getAsJsonObject().get("img"));
            set.add("pic_thumbnail", images.get(0).getAsJsonObject().get("img_thumbnail"));
            set.addProperty("img_num", names.size());
            set.addProperty("ids", ids.toString());
            set.add("img", images);
            list.add(set);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", sets.size());
        data.addProperty("page", page);
        data.addProperty("pageNum", (sets.size() + size - 1) / size);
        return ok(data);
    }

    // ---- files ----

    private byte[] file(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) {
            return png(path);
        } else if (name.endsWith(".mp4")) {
            return mp4();
        } else if (name.endsWith(".apk")) {
            return apk(name.substring(0, name.length() - 4));
        } else if (name.endsWith(".html")) {
            return ("<html><body><h1>" + name.substring(0, name.length() - 5) + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    /** A 32x18 image in a colour taken from its path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0xFFFFFF).getRGB();
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 18; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Placeholder video: an MP4 file-type box and an empty media box (no playable track). */
    private static byte[] mp4() {
        return new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm',
                0, 0, 0, 8, 'm', 'd', 'a', 't'};
    }

    /** Placeholder APK: a zip naming its package, and 256 KB of stored filler so a download takes a while. */
    private static byte[] apk(String pkg) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("package.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(pkg.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            ZipEntry filler = new ZipEntry("assets/filler.bin");
            filler.setTime(0);
            zip.setLevel(Deflater.NO_COMPRESSION);
            zip.putNextEntry(filler);
            zip.write(new byte[256 * 1024]);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---- helpers ----

    private static String normalize(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(text(name)).getAsJsonObject();
    }

    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement field = e.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("message", "ok");
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }

    private static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    private static int intOf(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Turns the "/files/..." paths of an answer into URLs on this server. */
    private void absolutize(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (isFilePath(e.getValue())) {
                    e.setValue(new JsonPrimitive(base + e.getValue().getAsString()));
                } else {
                    absolutize(e.getValue());
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isFilePath(array.get(i))) {
                    array.set(i, new JsonPrimitive(base + array.get(i).getAsString()));
                } else {
                    absolutize(array.get(i));
                }
            }
        }
    }

    private static boolean isFilePath(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/");
    }

    /** Query and body parameters (JSON or form), each value decoded. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (body.length > 0 && type.contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                    .getAsJsonObject().entrySet()) {
                params.put(e.getKey(), decode(e.getValue().getAsString()));
            }
        } else if (body.length > 0 && type.contains("form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, decode(value));
        }
    }

    private static Map<String, String> headers(HttpExchange exchange) {
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey(), decode(e.getValue().get(0)));
        }
        return headers;
    }

    /** Undoes the app's value encoding (UTF-8 in Base64); other values pass unchanged. */
    static String decode(String value) {
        try {
            byte[] bytes = Base64.getDecoder().decode(value);
            if (Base64.getEncoder().encodeToString(bytes).equals(value)) {
                return new String(bytes, StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            // not encoded
        }
        return value;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html;charset=utf-8";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.getResponseHeaders().set("Content-Type", type);
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        // an APK arrives in 32 KB pieces 50 ms apart, as over a network, so its download shows progress
        int piece = type.endsWith("package-archive") ? 32 * 1024 : Math.max(body.length, 1);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; !head && i < body.length; i += piece) {
                out.write(body, i, Math.min(piece, body.length - i));
                out.flush();
                if (i + piece < body.length) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }
}
