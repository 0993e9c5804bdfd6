// Stand-in backend for tests and starts: a small HTTP server in place of the app's real backend.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * The stand-in for the app's backend, for tests and starts: the JDK's own HTTP server on
 * 127.0.0.1, answering the paths the app calls (the feed files under app_data/ and the services
 * under services/) from its sports data and from what it has been sent (users, wagers, streak
 * picks, kept in memory while it runs).
 * <p>
 * Use: {@code BackendServer server = BackendServer.start(0);} (0 picks a free port), then
 * {@code System.setProperty("backend.url", server.url());} so the app's SbConstants.host sends its
 * calls here, and {@code server.stop()} at the end. Or run {@code main [port]}, which prints the url.
 * <p>
 * The sports data file is read from the file system: the path in the system property
 * "backend.data" if set, else stubs/data/sports.txt under the working directory (the project's
 * root, where Maven and its tests run) or under one of its parent directories.
 */
public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-backend");
        t.setDaemon(true);
        return t;
    });
    private final SportsData data;
    private final Store store;
    private final String url;
    /** Paths whose requests fail on purpose (see setFailure): path to HTTP status, 0 = drop. */
    private final Map<String, Integer> failures = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendServer(HttpServer http, SportsData data) {
        this.http = http;
        this.data = data;
        this.store = new Store(data);
        this.url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on 127.0.0.1 at port (0 for a free one). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, new SportsData(dataFile(), System.currentTimeMillis()));
        http.createContext("/", server::handle);
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    private static Path dataFile() throws IOException {
        String property = System.getProperty("backend.data");
        if (property != null) return Paths.get(property);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path file = dir.resolve("stubs/data/sports.txt");
            if (Files.exists(file)) return file;
        }
        throw new IOException("stubs/data/sports.txt not found from " + Paths.get("").toAbsolutePath() + "; set -Dbackend.data");
    }

    /** The server's address with a trailing slash, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return url;
    }

    /**
     * Makes every request for path fail, for tests of the app's failure paths: with an HTTP status,
     * or with status 0 by closing the connection before any answer (an I/O failure). A null status
     * answers it normally again.
     */
    public void setFailure(String path, Integer status) {
        if (status == null) failures.remove(path);
        else failures.put(path, status);
    }

    /**
     * Changes one "setting" of the data file while the server runs (e.g. app_maintenance, app_state,
     * version_protect_droid), for tests of the states the app answers with a dialog. Returns the
     * value it replaces, to put back afterwards.
     */
    public String setSetting(String key, String value) {
        synchronized (store) {
            return data.settings.put(key, value);
        }
    }

    /**
     * Adds a game, given as a "game|..." line of the data file (its start relative to now), for
     * tests that need a game of their own, e.g. one to end with endGame. The games are read
     * unlocked while requests are answered, so add them before the app starts calling.
     */
    public void addGame(String line) {
        data.addGame(line.split("\\|", -1), System.currentTimeMillis());
    }

    /**
     * Ends a game now with its final score (it counts as finished from now on), for tests that
     * need the wagers on it settled.
     */
    public void endGame(String eventId) {
        SportsData.Game g = data.games.get(eventId);
        long now = System.currentTimeMillis();
        g.start = Math.min(g.start, now - 1);
        g.lengthMillis = now - g.start;
    }

    /**
     * Starts an upcoming game now (it counts as live from now on, for its length), for tests that
     * need a game that started after wagers were taken on it.
     */
    public void startGame(String eventId) {
        SportsData.Game g = data.games.get(eventId);
        g.start = Math.min(g.start, System.currentTimeMillis() - 1);
    }

    /**
     * Moves one odd of a game (by bet type id and bet value) to a new price, as a bookmaker would,
     * for tests of the odds the app refreshes; the feed and the odds file answer with it from now on.
     */
    public void setOdd(String eventId, String betTypeId, String betValue, String betOdd) {
        synchronized (store) {
            data.games.get(eventId).odd(betTypeId, betValue).betOdd = betOdd;
        }
    }

    /**
     * Moves a game on by some minutes (its clock, and with it its score, period and live lines), as
     * time does, for tests of the live updates.
     */
    public void moveOn(String eventId, int minutes) {
        synchronized (store) {
            data.games.get(eventId).start -= minutes * 60_000L;
        }
    }

    /**
     * Takes a live game's lines down (true) or puts them up again (false), as a bookmaker does
     * while something happens in play, for tests of frozen games: getLive.php then answers
     * take_down with the last lines grayed, and place_bet.php refuses live bets on it.
     */
    public void takeDown(String eventId, boolean down) {
        synchronized (store) {
            data.games.get(eventId).takenDown = down;
        }
    }

    /**
     * What the server holds of one user, for tests: token, udid, push_enabled, advert, screen_stats,
     * online, last_ping and each setting as "settings.&lt;key&gt;"; null for an unknown id.
     */
    public Map<String, String> userState(String id) {
        Store.User u = store.user(id);
        if (u == null) return null;
        Map<String, String> state = new LinkedHashMap<>();
        synchronized (store) {
            state.put("token", u.token);
            state.put("udid", u.udid);
            state.put("push_enabled", u.pushEnabled);
            state.put("advert", u.advert);
            state.put("screen_stats", u.screenStats);
            state.put("online", u.online);
            state.put("last_ping", u.lastPing);
            for (Map.Entry<String, String> e : u.settings.entrySet()) state.put("settings." + e.getKey(), e.getValue());
        }
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    // ---- routing ----------------------------------------------------------------------------

    /** One answer: status, content type, body. */
    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer xml(String s) {
            return new Answer(200, "application/xml; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Answer text(String s) {
            return new Answer(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Answer error(int status, String s) {
            return new Answer(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
            form.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            Integer failure = failures.get(path);
            if (failure != null && failure == 0) {
                exchange.close();
                return;
            }
            // A failed .gz answer is still gzip, as the app's gzip client reads every body so.
            answer = failure == null ? route(path, form)
                    : new Answer(failure, "text/plain", path.endsWith(".gz") ? gzip("").body : new byte[0]);
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private Answer route(String path, Map<String, String> f) throws IOException {
        long now = System.currentTimeMillis();
        String lang = f.getOrDefault("lang", "en").toLowerCase();
        Map<String, String> terms = data.terms(lang);
        if (path.matches("app_data/main_data_[A-Za-z]+\\.(gz|xml)")) {
            String code = path.substring("app_data/main_data_".length(), path.lastIndexOf('.')).toLowerCase();
            if (!data.languages.containsKey(code)) return Answer.error(404, "no main data for " + code);
            String xml = data.mainXml(code, url, now);
            return path.endsWith(".gz") ? gzip(xml) : Answer.xml(xml);
        }
        if (path.matches("app_data/odds/[^/]+\\.xml")) {
            SportsData.Game g = data.games.get(path.substring("app_data/odds/".length(), path.length() - 4));
            return g == null ? Answer.error(404, "no such game") : Answer.xml(data.oddsXml(g, now));
        }
        if (path.equals("app_data/esports.xml")) return Answer.xml(data.esportsXml(now));
        if (path.equals("app_data/stats/stats_overall.gz")) return gzip(store.overallStatsXml());
        if (path.matches("app_data/widget/widget_data_[^/]+\\.xml")) {
            String market = path.substring("app_data/widget/widget_data_".length(), path.length() - 4);
            return market.equals(data.setting("market")) ? Answer.xml(data.widgetXml(lang, now)) : Answer.error(404, "no such market");
        }
        if (path.startsWith("img/")) return image(path);
        if (path.startsWith("web/") && path.endsWith(".zip")) return zippedPage(path.substring(4, path.length() - 4), f);
        if (path.matches("web/(terms|privacy)/[a-z]+")) {
            // The terms or privacy page in the language its last part names, titled as the app's link.
            String code = path.substring(path.lastIndexOf('/') + 1);
            if (!data.languages.containsKey(code)) return Answer.error(404, "no page in " + code);
            return page(data.terms(code).get(path.startsWith("web/terms/") ? "terms_cond_1" : "terms_cond_3"), f);
        }
        if (path.startsWith("web/")) return page(path.substring(4).replace(".html", ""), f);
        switch (path) {
            case "services/add_user.php": {
                Store.User[] users = store.addUser(f);
                return Answer.xml(store.addUserXml(users[0], users[1], url));
            }
            case "services/user_account.php": return account(f, terms);
            case "services/user_login.php": return login(f, terms);
            case "services/user_common.php": return common(f, terms);
            case "services/place_bet.php": return Answer.text(store.placeBet(f.getOrDefault("xml", ""), terms));
            case "services/place_bet_streak.php": {
                String refused = store.placeStreak(f.getOrDefault("xml", ""), terms);
                return refused == null ? Answer.text("OK") : Answer.error(409, refused);
            }
            case "services/getLive.php": return Answer.xml(data.liveXml(Arrays.asList(f.getOrDefault("ev", "").split(",")), now));
            case "services/sponsor.php": {
                Store.User u = store.user(f.get("user_id"));
                return Answer.text(u == null ? terms.get("something_is_wrong")
                        : "OK\n" + Xml.enc(url + "web/sponsor.html?user_id=" + u.id));
            }
            default: return Answer.error(404, "unknown path " + path);
        }
    }

    /** user_account.php: action 1 registers (answers "OK\n<text>" or the refusal), action 2 recovers
     * (sets a new password and, having no mail to send, puts it in the answer). */
    private Answer account(Map<String, String> f, Map<String, String> terms) {
        switch (f.getOrDefault("action", "")) {
            case "1": {
                String refused = store.register(f, terms);
                return Answer.text(refused != null ? refused : "OK\nYour account is ready. Log in with your e-mail and password.");
            }
            case "2": {
                String password = store.recover(f.get("email"));
                return Answer.text(password == null ? "There is no account with this e-mail."
                        : "OK\nA new password was sent to your e-mail. (" + password + ")");
            }
            default: return Answer.error(400, "unknown action");
        }
    }

    /** user_login.php: action 1 e-mail and password, action 2 Facebook; answers "OK\n<user id>". */
    private Answer login(Map<String, String> f, Map<String, String> terms) {
        switch (f.getOrDefault("action", "")) {
            case "1": {
                Store.User u = store.login(f.get("email"), f.getOrDefault("pass", ""));
                return Answer.text(u == null ? terms.get("err_wrong_emailpass") : "OK\n" + u.id);
            }
            case "2": {
                if (f.getOrDefault("loginu", "").isEmpty()) return Answer.text(terms.get("something_is_wrong"));
                return Answer.text("OK\n" + store.facebookLogin(f).id);
            }
            default: return Answer.error(400, "unknown action");
        }
    }

    /** user_common.php: the field p picks the call. */
    private Answer common(Map<String, String> f, Map<String, String> terms) {
        String p = f.getOrDefault("p", "");
        if (p.equals("token")) {
            Store.User device = null;
            for (Store.User u : store.allUsers()) if (u.deviceId.equals(f.getOrDefault("device_id", ""))) device = u;
            if (device == null) return Answer.error(404, "unknown device");
            device.token = f.getOrDefault("token", "");
            device.pushEnabled = f.getOrDefault("push_enabled", "0");
            return Answer.text("OK");
        }
        if (p.equals("score")) {
            SportsData.Game g = data.games.get(f.getOrDefault("event_id", ""));
            return g == null ? Answer.error(404, "no such game") : Answer.xml(scoreXml(g));
        }
        if (p.equals("screenstat")) {
            // Lines "app|user id|page|yyyyMMddHH|count", each kept by the user it names.
            int kept = 0;
            for (String line : f.getOrDefault("val", "").split("\n")) {
                String[] fields = line.trim().split("\\|");
                Store.User u = fields.length == 5 ? store.user(fields[1]) : null;
                if (u == null) continue;
                u.screenStats += line.trim() + "\n";
                kept++;
            }
            return Answer.text("OK\n" + kept);
        }
        Store.User u = store.user(f.getOrDefault("user_id", ""));
        if (u == null) return Answer.error(404, "unknown user");
        switch (p) {
            case "connectUser":
            case "disconnectUser":
            case "ping":
                u.lastRun = SportsData.date(System.currentTimeMillis());
                if (p.equals("ping")) u.lastPing = u.lastRun;
                else u.online = p.equals("connectUser") ? "1" : "0";
                return Answer.text("OK");
            case "advert":
                u.advert = f.getOrDefault("advert", "") + "|" + f.getOrDefault("af_site", "");
                return Answer.text("OK");
            case "settings":
                return store.saveSettings(u, f.getOrDefault("xml", ""), f.get("lang")) ? Answer.text("OK") : Answer.error(400, "bad settings");
            case "dismissMsg":
                store.markResultsRead(u);
                return Answer.text("OK");
            case "history":
                return Answer.xml(store.historyXml(u, Integer.parseInt(f.getOrDefault("start", "0"))));
            case "streakHistory":
                return Answer.xml(store.streakHistoryXml(u));
            case "mystats":
                return Answer.xml(store.myStatsXml(u));
            default:
                return Answer.error(400, "unknown p " + p);
        }
    }

    /** p=score (HistoryEvent): a game's score, final once it has finished. */
    private String scoreXml(SportsData.Game g) {
        long now = System.currentTimeMillis();
        int[] s = g.score(now);
        String type = g.state(now) == 2 ? "final" : g.state(now) == 1 ? "live" : "scheduled";
        return new Xml().open("HistoryEvent").open("event")
                .empty("score", "type", type, "home_score", String.valueOf(s[0]), "away_score", String.valueOf(s[1]))
                .close("event").close("HistoryEvent").toString();
    }

    private static Answer gzip(String xml) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        return new Answer(200, "application/octet-stream", bytes.toByteArray());
    }

    /** The web pages the data links to: a titled page with what it was asked for. */
    private Answer page(String name, Map<String, String> f) {
        String title = name.replace('_', ' ');
        title = title.isEmpty() ? "" : Character.toUpperCase(title.charAt(0)) + title.substring(1);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Xml.esc(title) + "</title></head><body><h1>"
                + Xml.esc(title) + "</h1><p>Stand-in page of the test backend.</p>"
                + (f.containsKey("user_id") ? "<p>User " + Xml.esc(f.get("user_id")) + "</p>" : "") + "</body></html>";
        return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A zipped web page (e.g. web/marchmadness.zip): one entry, &lt;name&gt;.html, the page itself. */
    private Answer zippedPage(String name, Map<String, String> f) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name + ".html"));
            zip.write(page(name, f).body);
            zip.closeEntry();
        }
        return new Answer(200, "application/zip", bytes.toByteArray());
    }

    /** Images the data links to (icons, banners): a plain PNG in a colour taken from the name. */
    private static Answer image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Answer(200, "image/png", out.toByteArray());
    }
}
