package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stands in for the app's backend API, which is not available here: a small HTTP server on
 * 127.0.0.1 that answers every call BusinessManager makes, computed from the JSON files of the data
 * directory. Every route is mounted under both /api/ and /mobile/. Absolute URLs in the data are
 * written as "http://{host}/..." and get this server's address when it answers. Quotes and chart
 * series are derived from each security's stored base price by a fixed formula, so they stay
 * deterministic for the data's "asOf" time.
 */
public class BackendServer {
    private static final long MIN = 60_000L, DAY = 86_400_000L;
    private static final String[] MONTHS = {"يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"};
    private static final Map<String, JsonElement> DB = new HashMap<>();
    private static HttpServer server;
    private static String host;
    private static long asOf;

    /**
     * Loads the data and binds 127.0.0.1 on the port from "backend.port" (default 8765). A second
     * call does nothing. All threads are daemons, so the server never keeps the JVM alive.
     */
    public static synchronized void start() {
        if (server != null) return;
        try {
            Path dir = Path.of(System.getProperty("backend.data", "stubs/backend/data"));
            try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
                for (Path f : files)
                    DB.put(f.getFileName().toString().replace(".json", ""), new Gson().fromJson(Files.readString(f), JsonElement.class));
            }
            asOf = Instant.parse(DB.get("securities").getAsJsonObject().get("asOf").getAsString()).toEpochMilli();
            int port = Integer.getInteger("backend.port", 8765);
            host = "127.0.0.1:" + port;
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", x -> handle(x, dir));
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // The server's dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread t = new Thread(s::start);
            t.setDaemon(true);
            t.start();
            t.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    /** Starts the server and keeps running, for manual use. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange x, Path dir) throws IOException {
        String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8", body = null;
        byte[] bytes = null;
        int code = 200;
        try {
            String[] p = path.substring(1).split("/");
            if (p.length == 2 && p[0].equals("embed") && !articles(Map.of("videoId", p[1])).isEmpty()) {
                type = "text/html; charset=utf-8";
                body = "<html><body><input name=\"HiddenmyhHlsLink\" type=\"hidden\" id=\"HiddenmyhHlsLink\" class=\"HiddenmyhHlsLink\" value=\"http://{host}/media/" + p[1] + "/index.m3u8\"></body></html>";
            } else if (p.length == 2 && p[0].equals("images") && Files.isRegularFile(dir.resolve("images").resolve(Path.of(p[1]).getFileName()))) {
                type = "image/png";
                bytes = Files.readAllBytes(dir.resolve("images").resolve(Path.of(p[1]).getFileName()));
            } else if (p.length > 1 && (p[0].equals("api") || p[0].equals("mobile"))) {
                JsonElement data = route(java.util.Arrays.copyOfRange(p, 1, p.length), query(x.getRequestURI().getRawQuery()));
                if (data != null) {
                    JsonObject env = obj("success", true, "code", 200, "message", "");
                    env.add("data", data);
                    body = env.toString();
                }
            }
            if (body == null && bytes == null) {
                code = 404;
                body = "{\"success\":false,\"code\":404,\"message\":\"not found\",\"data\":null}";
            }
        } catch (RuntimeException e) {
            code = 500;
            body = "{\"success\":false,\"code\":500,\"message\":" + new Gson().toJson(String.valueOf(e)) + ",\"data\":null}";
        }
        if (bytes == null) bytes = body.replace("http://{host}", "http://" + host).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(bytes);
        }
    }

    /** Decodes a raw query string; a bare flag such as "getPageStyle" gets the value "". */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return q;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Answers one API path (segments after the base); null means 404. */
    private static JsonElement route(String[] s, Map<String, String> q) {
        int n = s.length;
        String a = s[0], b = n > 1 ? s[1] : "", c = n > 2 ? s[2] : "";
        switch (n + ":" + a) {
            case "1:articles":
            case "1:videos":
                return items(cards(articles(q)), q);
            case "2:articles":
                if (b.equals("infographics")) {
                    q.put("typeName", "infographic");
                    return page(cards(articles(q)), q);
                }
                if (b.equals("latestArticlesWithSecurities")) {
                    q.put("withSecurities", "");
                    JsonArray r = new JsonArray();
                    for (JsonElement e : page(list(articles(q)), q)) {
                        JsonObject card = card(e.getAsJsonObject());
                        card.add("securities", secs(e.getAsJsonObject().getAsJsonArray("securityIds")));
                        r.add(card);
                    }
                    return r;
                }
                JsonObject art = find("articles", "id", b);
                if (art == null) return null;
                JsonObject d = card(art);
                for (String k : new String[]{"writer", "newsSource", "bullets", "content"}) d.add(k, art.get(k));
                return d;
            case "3:articles":
                art = find("articles", "id", b);
                return art == null || !c.equals("securities") ? null : secs(art.getAsJsonArray("securityIds"));
            case "1:sections":
                return obj("items", DB.get("sections"));
            case "2:sections":
                if (!b.equals("videos")) return null;
                JsonArray groups = new JsonArray();
                q.put("type", "2");
                for (JsonElement e : DB.get("sections").getAsJsonArray()) {
                    q.put("section", e.getAsJsonObject().get("id").getAsString());
                    JsonArray videos = page(cards(articles(q)), q);
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.add("videos", videos);
                    if (!videos.isEmpty()) groups.add(g);
                }
                return groups;
            case "3:sections":
                if (find("sections", "id", b) == null || !c.equals("articles")) return null;
                q.put("section", b);
                return items(cards(articles(q)), q);
            case "2:pages":
            case "3:pages":
                JsonObject pg = find("pages", "slug", b);
                if (pg == null) pg = find("pages", "pageId", b);
                if (pg == null) return null;
                if (n == 3) {
                    if (!c.equals("articles")) return null;
                    q.putAll(query(pg.get("query").getAsString()));
                    return items(cards(articles(q)), q);
                }
                JsonObject style = obj("pageId", pg.get("pageId"), "pageName", pg.get("pageName"));
                JsonArray styles = new JsonArray();
                for (JsonElement e : pg.getAsJsonArray("styles")) {
                    JsonObject st = e.getAsJsonObject().deepCopy();
                    st.remove("query");
                    styles.add(st);
                }
                style.add("styles", styles);
                return style;
            case "3:components":
                pg = find("pages", "pageId", c);
                if (pg == null) return null;
                for (JsonElement e : pg.getAsJsonArray("styles")) {
                    JsonObject st = e.getAsJsonObject();
                    if (st.get("componentId").getAsString().equals(id(b))) {
                        Map<String, String> cq = query(st.get("query").getAsString());
                        cq.put("published", "1");
                        return obj("id", st.get("componentId"), "name", st.get("componentName"), "articles", page(cards(articles(cq)), cq));
                    }
                }
                return null;
            case "1:search":
                String text = q.getOrDefault("q", "");
                if (text.matches(".*%[0-9A-Fa-f]{2}.*")) text = dec(text);
                String t = text.toLowerCase();
                int max = "1".equals(q.get("quickSearch")) ? 10 : 50;
                Map<String, String> sq = new HashMap<>(Map.of("published", "1", "q", t, "limit", "" + max));
                JsonArray found = new JsonArray();
                for (JsonObject sec : select("securities", o -> !o.get("typeName").getAsString().equals("Sector") && (str(o, "displayName") + "\n" + str(o, "name") + "\n" + str(o, "code")).toLowerCase().contains(t)))
                    if (found.size() < max) found.add(sec(sec, false));
                return obj("news", page(cards(articles(sq)), sq), "securities", found);
            case "1:config":
                return DB.get("config");
            case "1:menuItems":
                return menu(DB.get("menu").getAsJsonArray(), "1".equals(q.get("active")));
            case "2:stocks":
            case "3:stocks":
            case "4:stocks":
            case "5:stocks":
                return stocks(java.util.Arrays.copyOfRange(s, 1, n), q);
            default:
                return null;
        }
    }

    /** The routes under stocks/. */
    private static JsonElement stocks(String[] s, Map<String, String> q) {
        int n = s.length;
        String a = s[0], b = n > 1 ? s[1] : "", c = n > 2 ? s[2] : "";
        if (a.equals("industryGroups") && n == 1) {
            List<JsonObject> gs = select("groups", g -> (!q.containsKey("type") || g.get("type").getAsString().equals(id(q.get("type"))))
                    && (!"1".equals(q.get("isMobHome")) || g.get("isMobHome").getAsInt() == 1));
            sort(gs, q.getOrDefault("orderBy", "type"), "desc".equals(q.get("order")));
            JsonArray r = new JsonArray();
            for (JsonObject g : gs) r.add(obj("id", g.get("id"), "name", g.get("name"), "type", g.get("type")));
            return obj("items", r);
        }
        if ((a.equals("industryGroups") || a.equals("industrySubgroups")) && n == 3 && c.equals("allData")) {
            JsonObject g = id(b).equals("0") ? obj("id", 0, "name", "", "type", 0, "securityIds", new JsonArray()) : find("groups", "id", b);
            return g == null ? null : obj("id", g.get("id"), "name", g.get("name"), "displayName", g.get("name"), "type", g.get("type"), "securities", secs(g.getAsJsonArray("securityIds")));
        }
        if (a.equals("regions")) {
            if (n == 1) {
                JsonArray r = new JsonArray();
                for (JsonElement e : DB.get("regions").getAsJsonArray()) r.add(obj("id", e.getAsJsonObject().get("id"), "displayName", e.getAsJsonObject().get("displayName")));
                return obj("items", r);
            }
            JsonObject r = find("regions", "id", b);
            return r == null || n != 3 || !c.equals("securities") ? null : secs(r.getAsJsonArray("securityIds"));
        }
        if (!a.equals("securities") || n < 2) return null;
        if (n == 3 && b.equals("ticker") && c.equals("mobile")) {
            JsonArray r = new JsonArray();
            for (JsonObject o : select("securities", o -> str(o, "inTicker").equals("1"))) r.add(flat(o));
            return r;
        }
        if (n == 4 && b.equals("chartData")) {
            JsonObject o = find("securities", "code", c);
            double[][] pts = o == null ? null : series(o, s[3]);
            if (pts == null) return null;
            JsonArray r = new JsonArray();
            for (double[] pt : pts) {
                JsonArray xy = new JsonArray();
                xy.add((long) pt[0]);
                xy.add(pt[1]);
                r.add(xy);
            }
            return obj("price", r);
        }
        if (n == 2 && b.equals("listCurrenciesSecuritiesNonCrossed")) return DB.get("currencies");
        if (n == 2 && b.equals("listCurrenciesSecuritiesByCountries")) {
            JsonObject cur = find("currencies", "countryCode", q.getOrDefault("countryCode", ""));
            JsonArray r = new JsonArray();
            if (cur != null)
                for (JsonObject o : select("securities", o -> str(o, "typeName").equals("Currency") && str(o, "code").contains(str(cur, "code")))) r.add(flat(o));
            return obj("securities", r);
        }
        JsonObject o = security(b);
        if (o == null) return null;
        if (n == 3 && c.equals("children")) {
            JsonArray r = new JsonArray();
            for (JsonElement e : page(list(children(o, "1".equals(q.get("active")))), q)) {
                JsonObject row = sec(e.getAsJsonObject(), false);
                if ("children".equals(q.get("includes"))) {
                    JsonArray kids = new JsonArray();
                    for (JsonObject k : children(e.getAsJsonObject(), "1".equals(q.get("active")))) kids.add(sec(k, false));
                    row.add("children", kids);
                }
                r.add(row);
            }
            return r;
        }
        if (n != 2) return null;
        JsonObject d = sec(o, true);
        d.add("disclaimer", obj("description", DB.get("securities").getAsJsonObject().get("disclaimer")));
        for (String k : new String[]{"description", "address", "boardMembers", "execOfficers"}) d.add(k, o.get(k));
        for (String k : new String[]{"companyPhone", "companyWebsite"}) d.getAsJsonObject("apiData").add(k, o.get(k));
        return d;
    }

    // ---- articles ----

    /** Stored articles that pass the filters of q, ordered by orderBy/order (default newest first). */
    private static List<JsonObject> articles(Map<String, String> q) {
        List<JsonObject> r = select("articles", o -> (!"1".equals(q.get("published")) || o.get("published").getAsBoolean())
                && (!("2".equals(q.get("type")) || "1".equals(q.get("videoStyle"))) || o.get("type").getAsInt() == 2)
                && has(o, "securityIds", q.get("securities[]")) && has(o, "tagIds", q.get("tags[]")) && has(o, "sectionIds", q.get("section"))
                && (!q.containsKey("videoId") || id(q.get("videoId")).equals(str(o, "videoId")))
                && (!q.containsKey("typeName") || q.get("typeName").equals(str(o, "typeName")))
                && (!q.containsKey("withSecurities") || !o.getAsJsonArray("securityIds").isEmpty())
                && (!q.containsKey("q") || str(o, "title").toLowerCase().contains(q.get("q"))));
        sort(r, q.getOrDefault("orderBy", "publishedAt"), !"asc".equals(q.get("order")));
        return r;
    }

    /** The article card every list sends; ids of sections and related articles are expanded. */
    private static JsonObject card(JsonObject a) {
        int id = a.get("id").getAsInt();
        boolean video = a.get("type").getAsInt() == 2;
        String at = a.get("publishedAt").getAsString(), img = "http://{host}/images/" + a.get("image").getAsString() + ".png";
        ZonedDateTime t = ZonedDateTime.parse(at);
        String shown = t.getDayOfMonth() + " " + MONTHS[t.getMonthValue() - 1] + " " + t.getYear() + String.format(Locale.US, ", %02d:%02d", t.getHour(), t.getMinute());
        JsonObject o = obj("id", id, "title", a.get("title"), "subtitle", a.get("subtitle"), "description", a.get("description"),
                "typeName", a.get("typeName"), "type", a.get("type"), "isVideoType", video, "publishedAt", at, "createdAt", at,
                "updatedAt", shown, "publishedAtFormatted", shown, "shortUrl", "http://{host}/a/" + id,
                "articleSluggableUrl", obj("name", "article", "params", obj("id", id, "title", "article-" + id)),
                "mainImage", obj("imagesUrls", obj("full", img, "thumb", img, "lowOriginal", img), "description", a.get("title"), "photographerName", a.get("photographer")));
        if (video)
            o.add("mainVideo", obj("id", a.get("videoId"), "title", a.get("title"), "videoEmbeddedUrl", "http://{host}/embed/" + a.get("videoId").getAsString(), "thumbnailUrl", img));
        JsonArray sections = new JsonArray(), related = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("sectionIds")) sections.add(find("sections", "id", e.getAsString()));
        for (JsonElement e : a.getAsJsonArray("relatedIds")) {
            JsonObject r = find("articles", "id", e.getAsString());
            if (r != null) related.add(obj("id", r.get("id"), "title", r.get("title")));
        }
        o.add("sections", sections);
        o.add("relatedArticles", related);
        return o;
    }

    private static JsonArray cards(List<JsonObject> l) {
        JsonArray r = new JsonArray();
        for (JsonObject o : l) r.add(card(o));
        return r;
    }

    /** The page/limit slice of l (page is 1-based); past the end it is empty. */
    private static JsonArray page(JsonArray l, Map<String, String> q) {
        int limit = Integer.parseInt(id(q.getOrDefault("limit", "" + l.size()))), from = (Math.max(1, Integer.parseInt(id(q.getOrDefault("page", "1")))) - 1) * limit;
        JsonArray r = new JsonArray();
        for (int i = from; i < Math.min(l.size(), from + limit); i++) r.add(l.get(i));
        return r;
    }

    /** A paged list: the page's items with page, limit and the total count. */
    private static JsonObject items(JsonArray all, Map<String, String> q) {
        return obj("items", page(all, q), "page", q.getOrDefault("page", "1"), "limit", q.getOrDefault("limit", "" + all.size()), "total", all.size());
    }

    /** The menu tree, without the nodes flagged inactive when activeOnly is set. */
    private static JsonArray menu(JsonArray nodes, boolean activeOnly) {
        JsonArray r = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (activeOnly && o.has("active") && !o.get("active").getAsBoolean()) continue;
            o.add("children", menu(o.getAsJsonArray("children"), activeOnly));
            r.add(o);
        }
        return r;
    }

    // ---- securities ----

    /** Looks a security up by id, then code, then slug. */
    private static JsonObject security(String key) {
        JsonObject o = find("securities", "id", key);
        if (o == null) o = find("securities", "code", key);
        return o != null ? o : find("securities", "slug", key);
    }

    private static List<JsonObject> children(JsonObject parent, boolean activeOnly) {
        return select("securities", o -> str(o, "parent").equals(str(parent, "id")) && !(activeOnly && o.has("active") && !o.get("active").getAsBoolean()));
    }

    private static JsonArray secs(JsonArray ids) {
        JsonArray r = new JsonArray();
        for (JsonElement e : ids) r.add(sec(find("securities", "id", e.getAsString()), false));
        return r;
    }

    /** A security row with its quote block; full adds the market's movers lists. */
    private static JsonObject sec(JsonObject s, boolean full) {
        JsonObject o = obj("id", s.get("id"), "code", s.get("code"), "displayName", s.get("displayName"), "name", s.get("displayName"),
                "typeName", s.get("typeName"), "type", s.get("type"), "slug", s.get("slug"), "inTicker", s.get("inTicker"));
        if (s.has("labelName")) o.add("labelName", s.get("labelName"));
        o.add("apiData", quote(s, full));
        return o;
    }

    /** A flat row: the security's fields with its quote fields beside them (ticker, currency lists). */
    private static JsonObject flat(JsonObject s) {
        JsonObject o = sec(s, false);
        for (Map.Entry<String, JsonElement> e : o.remove("apiData").getAsJsonObject().entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** The price of s at time t: its stored base price moved by three waves seeded by its code. */
    private static double price(JsonObject s, long t) {
        double d = t / (double) DAY, h = str(s, "code").hashCode() % 97, v = s.has("vol") ? s.get("vol").getAsDouble() : 1;
        double w = 0.06 * Math.sin(d * 2 * Math.PI / 365 + h) + 0.02 * Math.sin(d * 2 * Math.PI / 29 + h / 2) + 0.004 * Math.sin(d * 2 * Math.PI / 0.4 + h / 3);
        return Math.round(s.get("price").getAsDouble() * (1 + v * w) * 10000) / 10000.0;
    }

    /** Ascending [epochMillis, price] points ending at asOf; null for an unknown period. */
    private static double[][] series(JsonObject s, String period) {
        long step;
        int n;
        switch (period) {
            case "day": step = 5 * MIN; n = 61; break;
            case "month": step = DAY; n = 22; break;
            case "year": step = 7 * DAY; n = 53; break;
            case "5years": step = 30 * DAY; n = 61; break;
            default: return null;
        }
        double[][] r = new double[n][];
        for (int i = 0; i < n; i++) r[i] = new double[]{asOf - (n - 1 - i) * step, price(s, asOf - (n - 1 - i) * step)};
        return r;
    }

    private static double[] range(JsonObject s, String period) {
        double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
        for (double[] p : series(s, period)) {
            lo = Math.min(lo, p[1]);
            hi = Math.max(hi, p[1]);
        }
        return new double[]{lo, hi};
    }

    private static long volume(JsonObject s) {
        return 100_000L + Math.abs(str(s, "code").hashCode()) % 9_000_000;
    }

    /** The apiData quote block of s, computed from its price series. */
    private static JsonObject quote(JsonObject s, boolean full) {
        String typeName = str(s, "typeName");
        double last = price(s, asOf), prev = price(s, asOf - DAY), change = last - prev;
        int dec = typeName.equals("Currency") ? 4 : 2;
        ZonedDateTime now = Instant.ofEpochMilli(asOf).atZone(ZoneOffset.UTC);
        String st = status(change), upd = fmt("%1$tH:%1$tM %1$td/%1$tm", now);
        double[] today = range(s, "day"), year = range(s, "year");
        JsonObject o = obj("currency", s.get("currency"), "lastPrice", price(last, dec, st), "openPrice", price(price(s, asOf - 300 * MIN), dec, st),
                "lastDayClosePrice", price(prev, dec, st), "lowPriceToday", price(today[0], dec, st), "highPriceToday", price(today[1], dec, st),
                "lowPriceFiftyTwoWeeks", price(year[0], dec, st), "highPriceFiftyTwoWeeks", price(year[1], dec, st),
                "netChangeOneDay", change(change, ""), "percentChangeOneDay", change(pct(last, prev), "%"),
                "percentChangeOneMonth", change(pct(last, price(s, asOf - 30 * DAY)), "%"),
                "percentageChangeYearToDate", change(pct(last, price(s, now.withDayOfYear(1).toInstant().toEpochMilli())), "%"),
                "currentOneYearReturn", change(pct(last, price(s, asOf - 365 * DAY)), "%"),
                "lastUpdated", obj("formatted", upd, "formattedMob", upd, "original", Instant.ofEpochMilli(asOf).toString()),
                "lastUpdatedAtFormatted", "آخر تحديث " + fmt("%1$tH:%1$tM %1$td/%1$tm/%1$tY", now) + " بتوقيت غرينيتش");
        if (typeName.equals("Company")) {
            double eps = s.get("eps").getAsDouble(), shares = s.get("shares").getAsDouble(), div = s.get("dividend").getAsDouble();
            long vol = volume(s);
            o.add("volume", big(vol));
            o.add("volumeAverageThirtyDays", big(vol * 9 / 10));
            o.add("priceEarningsRatio", plain(last / eps, 2, ""));
            o.add("earningsPerShareTwelveMonths", plain(eps, 2, ""));
            o.add("priceToBookRatio", plain(s.get("pb").getAsDouble(), 2, ""));
            o.add("currentMarketCapital", plain(last * shares, 0, ""));
            o.add("noOfShares", plain(shares, 0, ""));
            o.add("dividendDistribution", plain(div, 2, ""));
            o.add("dividendIncome", plain(div / last * 100, 2, "%"));
            o.add("expectedEarningsReportDate", s.get("reportDate"));
            o.add("expectedEarningsReportPeriod", s.get("reportPeriod"));
        } else if (typeName.equals("Market")) {
            List<JsonObject> companies = new ArrayList<>();
            for (JsonObject sector : children(s, true)) companies.addAll(children(sector, true));
            double cap = 0, earnings = 0, value = 0, vol = 0;
            for (JsonObject c : companies) {
                double p = price(c, asOf), sh = c.get("shares").getAsDouble();
                cap += p * sh;
                earnings += c.get("eps").getAsDouble() * sh;
                vol += volume(c);
                value += volume(c) * p;
            }
            o.add("marketTotalValue", big(value));
            o.add("marketTotalVolume", big(vol));
            o.add("currentMarketCapital", plain(cap, 0, ""));
            o.add("priceEarningsRatio", plain(earnings == 0 ? 0 : cap / earnings, 2, ""));
            if (full) {
                o.add("movers", top(companies, c -> (double) volume(c)));
                o.add("bestPerformers", top(companies, c -> pct(price(c, asOf), price(c, asOf - DAY))));
                o.add("worstPerformers", top(companies, c -> -pct(price(c, asOf), price(c, asOf - DAY))));
            }
        } else if (typeName.equals("Bond")) {
            double y = s.get("yld").getAsDouble(), base = s.get("price").getAsDouble(), yNow = y * base / last;
            o.add("coupon", obj("formatted", fmt("%.2f%%", s.get("coupon").getAsDouble())));
            o.add("yieldConventionMid", obj("formatted", obj("max", fmt("%.3f", yNow), "min", fmt("%.3f", yNow), "status", status(-change))));
            String[] keys = {"yieldNetChangeOneDay", "yieldNetChangeOneMonth", "yieldNetChangeOneYear"};
            long[] back = {DAY, 30 * DAY, 365 * DAY};
            for (int i = 0; i < 3; i++) {
                double dy = yNow - y * base / price(s, asOf - back[i]);
                o.add(keys[i], obj("formatted", obj("max", fmt("%+.3f", dy), "min", fmt("%+.3f", dy), "status", status(dy))));
            }
        }
        return o;
    }

    /** The five companies with the highest key, as security rows. */
    private static JsonArray top(List<JsonObject> l, java.util.function.ToDoubleFunction<JsonObject> key) {
        List<JsonObject> sorted = new ArrayList<>(l);
        sorted.sort(Comparator.comparingDouble(key).reversed());
        JsonArray r = new JsonArray();
        for (JsonObject o : sorted.subList(0, Math.min(5, sorted.size()))) r.add(sec(o, false));
        return r;
    }

    private static double pct(double now, double then) {
        return (now - then) / then * 100;
    }

    private static String status(double v) {
        return v > 0 ? "up" : v < 0 ? "down" : "fixed";
    }

    /** A price holder: max is plain, min has thousands separators, both with dec decimals. */
    private static JsonObject price(double v, int dec, String st) {
        return quote(v, fmt("%." + dec + "f", v), fmt("%,." + dec + "f", v), st);
    }

    /** A signed change holder with an optional "%" suffix. */
    private static JsonObject change(double v, String suffix) {
        String t = fmt("%+.2f", v) + suffix;
        return quote(v, t, t, status(v));
    }

    /** A figure holder (ratios, counts): status is always "fixed". */
    private static JsonObject plain(double v, int dec, String suffix) {
        return quote(v, fmt("%." + dec + "f", v) + suffix, fmt("%,." + dec + "f", v) + suffix, "fixed");
    }

    private static JsonObject quote(double v, String max, String min, String st) {
        return obj("value", fmt("%.4f", v), "formatted", obj("max", max, "min", min, "status", st));
    }

    /** A large amount with a short text such as "1.25B". */
    private static JsonObject big(double v) {
        String t = v >= 1e9 ? fmt("%.2fB", v / 1e9) : v >= 1e6 ? fmt("%.2fM", v / 1e6) : v >= 1e3 ? fmt("%.2fK", v / 1e3) : fmt("%.0f", v);
        return obj("formatted", t, "value", fmt("%.0f", v));
    }

    // ---- store helpers ----

    private static JsonArray store(String name) {
        JsonElement e = DB.get(name);
        return e.isJsonObject() ? e.getAsJsonObject().getAsJsonArray("items") : e.getAsJsonArray();
    }

    private static List<JsonObject> select(String name, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : store(name)) if (p.test(e.getAsJsonObject())) r.add(e.getAsJsonObject());
        return r;
    }

    /** The first record whose field equals key (ids compared as "123" even if sent as "123.0"). */
    private static JsonObject find(String name, String field, String key) {
        List<JsonObject> r = select(name, o -> str(o, field).equalsIgnoreCase(id(key)));
        return r.isEmpty() ? null : r.get(0);
    }

    /** True when no id is asked for, or the array field holds it. */
    private static boolean has(JsonObject o, String field, String key) {
        if (key == null) return true;
        for (JsonElement e : o.getAsJsonArray(field)) if (e.getAsString().equals(id(key))) return true;
        return false;
    }

    private static void sort(List<JsonObject> l, String by, boolean desc) {
        Comparator<JsonObject> c = (x, y) -> x.has(by) && x.get(by).getAsJsonPrimitive().isNumber()
                ? Double.compare(x.get(by).getAsDouble(), y.get(by).getAsDouble()) : str(x, by).compareTo(str(y, by));
        l.sort(desc ? c.reversed() : c);
    }

    private static JsonArray list(List<JsonObject> l) {
        JsonArray r = new JsonArray();
        l.forEach(r::add);
        return r;
    }

    /** "123.0" becomes "123"; anything else is kept. */
    private static String id(String s) {
        return s.matches("-?\\d+\\.0+") ? s.substring(0, s.indexOf('.')) : s;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String fmt(String f, Object v) {
        return String.format(Locale.US, f, v);
    }

    /** A JSON object from key/value pairs; values may be JsonElements, strings, numbers or booleans. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }
}
