// Stand-in backend for tests and starts: the users, balances, wagers, streaks and notifications it holds.
package stubs.backend;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Everything the server learns while it runs, in memory: users (device users and registered
 * accounts share one id space), their balance, settings, wagers, streak picks and notifications.
 * Wagers and picks are settled from the games' final scores once the games have finished.
 */
final class Store {

    /** A device user (guest) or a registered account. */
    static final class User {
        String id, deviceId = "", udid = "", email = "", pass = "", firstName = "", lastName = "", facebookId = "";
        String token = "", pushEnabled = "0", advert = "", screenStats = "", registerDate = "", firstRun, lastRun;
        /** "1" between connectUser and disconnectUser; the time of the last ping. */
        String online = "0", lastPing = "";
        double balance;
        int runs, logins;
        final Map<String, String> settings = new LinkedHashMap<>();
        final List<Wager> wagers = new ArrayList<>();
        final List<Pick> picks = new ArrayList<>();
        final List<String[]> notifications = new ArrayList<>();
        int streakId = 1;

        String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    /** One selection of a wager or streak pick. */
    static final class Selection {
        String eventId, betTypeId, teamId, betOdd, betLine, betValue, live;
    }

    /**
     * A straight, parlay or teaser wager. result: 0 pending, 1 won, 2 lost, 3 push. usOdds: the user
     * showed US odds when placing it, so its odds are rounded as the app rounds them (see appOdds).
     */
    static final class Wager {
        String id, time, teaserOdd = "", teaserPoints = "", result = "0";
        double amount, win;
        boolean reported, usOdds = true;
        final List<Selection> bets = new ArrayList<>();
    }

    /** A winning streak pick. status: 0 pending, 1 won, 2 lost, 3 push; prize: won with it, "0" for none. */
    static final class Pick {
        Selection bet;
        int streakId, count;
        String date, status = "0", prize = "0";
    }

    /** The streak contest's prizes by wins in a row (the app's dial shows them at these positions). */
    private static final Map<Integer, String> STREAK_PRIZES = Map.of(5, "2000", 9, "5000", 13, "10000", 17, "25000", 21, "100000");

    private final SportsData data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private int nextId = 1001;

    Store(SportsData data) {
        this.data = data;
    }

    // ---- users ------------------------------------------------------------------------------

    synchronized User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u != null) settle(u, System.currentTimeMillis());
        return u;
    }

    private User newUser(double balance) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.balance = balance;
        u.firstRun = SportsData.date(System.currentTimeMillis());
        users.put(u.id, u);
        return u;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /**
     * add_user.php: finds the device user by user_d, else by device_id, else makes a new guest with
     * the starting balance. Returns {device user, active user}: the registered account named by
     * user_r when there is one, else the device user.
     */
    synchronized User[] addUser(Map<String, String> f) {
        User device = users.get(f.getOrDefault("user_d", ""));
        String deviceId = f.getOrDefault("device_id", "");
        if (device == null && !deviceId.isEmpty() && !deviceId.equals("0"))
            for (User u : users.values()) if (u.deviceId.equals(deviceId) && u.email.isEmpty()) device = u;
        if (device == null) {
            device = newUser(Double.parseDouble(data.setting("guest_balance")));
            device.deviceId = deviceId.isEmpty() || deviceId.equals("0") ? "D" + device.id : deviceId;
            device.settings.put("lang", f.getOrDefault("lang", "en"));
        }
        device.udid = f.getOrDefault("udid", device.udid);
        User active = users.getOrDefault(f.getOrDefault("user_r", "0"), device);
        active.runs++;
        active.lastRun = SportsData.date(System.currentTimeMillis());
        settle(active, System.currentTimeMillis());
        return new User[]{device, active};
    }

    /** user_account.php action 1: registers an e-mail; returns null or the error text. */
    synchronized String register(Map<String, String> f, Map<String, String> terms) {
        String email = f.getOrDefault("email", "").trim(), pass = f.getOrDefault("pass", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Please enter a valid e-mail address.";
        if (pass.length() < 6) return terms.get("register_short_pass");
        if (f.getOrDefault("firstname", "").isBlank() || f.getOrDefault("lastname", "").isBlank()) return terms.get("err_mandatory");
        if (byEmail(email) != null) return "This e-mail is already registered.";
        User u = newUser(Double.parseDouble(data.setting("register_bonus")));
        u.email = email;
        u.pass = pass;
        u.firstName = f.get("firstname").trim();
        u.lastName = f.get("lastname").trim();
        u.registerDate = SportsData.date(System.currentTimeMillis());
        u.deviceId = f.getOrDefault("device_id", "");
        User device = users.get(f.getOrDefault("user_d", ""));
        if (device != null) u.settings.putAll(device.settings);
        notify(u, "1", "Welcome", "Your account is ready: " + data.setting("currency") + data.setting("register_bonus") + " were added to your wallet.");
        return null;
    }

    /** user_login.php action 1: the account id, or null when the e-mail or password is wrong. */
    synchronized User login(String email, String pass) {
        User u = byEmail(email == null ? "" : email);
        if (u == null || !u.pass.equals(pass)) return null;
        u.logins++;
        return u;
    }

    /** user_login.php action 2: finds or makes the account of a Facebook profile. */
    synchronized User facebookLogin(Map<String, String> f) {
        String fbId = f.getOrDefault("loginu", "");
        for (User u : users.values())
            if (!u.facebookId.isEmpty() && u.facebookId.equals(fbId)) {
                u.logins++;
                return u;
            }
        User u = byEmail(f.getOrDefault("email", ""));
        if (u == null) {
            u = newUser(Double.parseDouble(data.setting("register_bonus")));
            u.email = f.getOrDefault("email", "");
            u.firstName = f.getOrDefault("firstname", "");
            u.lastName = f.getOrDefault("lastname", "");
            u.registerDate = SportsData.date(System.currentTimeMillis());
        }
        u.facebookId = fbId;
        u.logins++;
        return u;
    }

    /** user_account.php action 2: sets a new password for a known e-mail; null when unknown. */
    synchronized String recover(String email) {
        User u = byEmail(email == null ? "" : email);
        if (u == null) return null;
        u.pass = "pw" + Integer.toString((int) (Math.random() * 1_000_000), 36);
        return u.pass;
    }

    synchronized void notify(User u, String type, String title, String text) {
        u.notifications.add(new String[]{String.valueOf(nextId++), type, title, text});
    }

    /** Stores the settings of the "settings" call (userSettings XML); returns false if unreadable. */
    synchronized boolean saveSettings(User u, String xml, String lang) {
        try {
            Element s = (Element) parse(xml).getElementsByTagName("userSettings").item(0);
            NodeList list = s.getChildNodes();
            for (int i = 0; i < list.getLength(); i++)
                if (list.item(i) instanceof Element) u.settings.put(list.item(i).getNodeName(), list.item(i).getTextContent());
        } catch (Exception e) {
            if (lang == null) return false;
        }
        if (lang != null && !lang.isEmpty()) u.settings.put("lang", lang);
        return true;
    }

    // ---- wagers -----------------------------------------------------------------------------

    static Element parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    private static String child(Element e, String name) {
        NodeList l = e.getElementsByTagName(name);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    private static List<Selection> selections(Element root) {
        List<Selection> list = new ArrayList<>();
        NodeList bets = root.getElementsByTagName("bet");
        for (int i = 0; i < bets.getLength(); i++) {
            Element b = (Element) bets.item(i);
            Selection s = new Selection();
            s.eventId = b.getAttribute("EventID");
            s.betTypeId = b.getAttribute("bet_type_id");
            s.teamId = b.getAttribute("team_id");
            s.betOdd = b.getAttribute("bet_odd");
            s.betLine = b.getAttribute("bet_line");
            s.betValue = b.getAttribute("bet_value");
            s.live = b.getAttribute("isLiveBet");
            list.add(s);
        }
        return list;
    }

    /**
     * place_bet.php: checks the wager XML against the user's balance and the odds held, stores it
     * and takes the stake. Answers "OK", "WARNING id,id" for games that have already started, or
     * the text of the refusal.
     */
    synchronized String placeBet(String xml, Map<String, String> terms) {
        Element root;
        try {
            root = parse(xml);
        } catch (Exception e) {
            return terms.get("something_is_wrong");
        }
        User u = user(child(root, "user_id"));
        if (u == null) return terms.get("something_is_wrong");
        double amount;
        try {
            amount = Double.parseDouble(child(root, "amount").replace(",", "."));
        } catch (NumberFormatException e) {
            return terms.get("amountEmpty");
        }
        if (amount <= 0) return terms.get("amountEmpty");
        if (amount > u.balance + 1e-9) return terms.get("amountBiggerWallet");
        List<Selection> bets = selections(root);
        if (bets.isEmpty()) return terms.get("something_is_wrong");
        if (bets.size() > Integer.parseInt(data.setting("parlay_limit"))) return terms.get("parlay_limit_txt");
        String teaserOdd = child(root, "teaser_odd"), teaserPoints = child(root, "teaser_points");
        long now = System.currentTimeMillis();
        List<String> started = new ArrayList<>();
        List<String> events = new ArrayList<>();
        for (Selection s : bets) {
            SportsData.Game g = data.games.get(s.eventId);
            if (g == null) return terms.get("something_is_wrong");
            if (events.contains(s.eventId) && bets.size() > 1) return terms.get("bet_already_exists");
            events.add(s.eventId);
            int state = g.state(now);
            if (state == 2 || state == 1 && !(s.live.equals("1") && g.liveBetting)) {
                started.add(s.eventId);
                continue;
            }
            // A live bet is taken at the live line of now, and not while the lines are taken down.
            if (state == 1 && g.takenDown) return terms.get("frozen_bet");
            SportsData.Odd held = state == 1 ? data.liveOdd(g, s.betTypeId, s.betValue, now) : g.odd(s.betTypeId, s.betValue);
            if (held == null) return terms.get("game_no_odds");
            if (Double.parseDouble(held.betOdd) == 0) return terms.get("bet_odd_zero");
            // A price is refused only when the one held now pays the bettor less; it is taken at the
            // price asked when the held one is as good or better (the app keeps a price that rose).
            boolean worse = teaserOdd.isEmpty() && !sameNumber(held.betOdd, s.betOdd) && (s.betOdd.isEmpty() || decimal(held.betOdd) < decimal(s.betOdd));
            if (worse || !sameNumber(held.betLine, s.betLine)) {
                // The refusal names the selection and what moved: its line, else its odd.
                boolean line = !sameNumber(held.betLine, s.betLine);
                String name = !held.outValue.isEmpty() ? terms.getOrDefault(held.outValue, held.outValue)
                        : data.teams.get(s.betValue.equals("2") ? g.away : g.home).name;
                return terms.get("some_odd_changed") + " " + name + ": " + (line ? s.betLine : s.betOdd) + " "
                        + terms.get("to_txt") + " " + (line ? held.betLine : held.betOdd);
            }
        }
        if (!started.isEmpty()) return "WARNING " + String.join(",", started);
        if (!teaserOdd.isEmpty()) {
            String sport = data.games.get(bets.get(0).eventId).sportId;
            boolean offered = false;
            for (String[] t : data.teasers)
                offered |= t[0].equals(sport) && Integer.parseInt(t[1]) == bets.size() && sameNumber(t[2], teaserPoints) && sameNumber(t[3], teaserOdd);
            if (!offered) return terms.get("some_odd_changed");
            for (Selection s : bets)
                if (!data.games.get(s.eventId).sportId.equals(sport) || s.betTypeId.equals("1")) return terms.get("err_teaser4");
        }
        Wager w = new Wager();
        w.id = String.valueOf(nextId++);
        w.time = SportsData.date(now);
        w.amount = amount;
        w.teaserOdd = teaserOdd;
        w.teaserPoints = teaserPoints;
        w.usOdds = u.settings.getOrDefault("odd_type", "1").equals("1");
        w.bets.addAll(bets);
        for (Selection s : bets)
            if (s.betOdd.isEmpty()) s.betOdd = data.games.get(s.eventId).odd(s.betTypeId, s.betValue).betOdd;
        u.wagers.add(w);
        u.balance -= amount;
        return "OK";
    }

    private static boolean sameNumber(String a, String b) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) return (a == null || a.isEmpty()) == (b == null || b.isEmpty());
        try {
            return Math.abs(Double.parseDouble(a.replace("½", ".5")) - Double.parseDouble(b.replace("½", ".5"))) < 1e-6;
        } catch (NumberFormatException e) {
            return a.equals(b);
        }
    }

    /**
     * place_bet_streak.php: adds a pick to the user's current streak; null when accepted. As the app
     * offers them, picks are a point spread or total of an upcoming game of a streak league that starts
     * within eight days (by its date), at the line held, one pending pick at a time.
     */
    synchronized String placeStreak(String xml, Map<String, String> terms) {
        Element root;
        try {
            root = parse(xml);
        } catch (Exception e) {
            return terms.get("something_is_wrong");
        }
        User u = user(child(root, "user_id"));
        List<Selection> bets = selections(root);
        if (u == null || bets.size() != 1) return terms.get("something_is_wrong");
        Selection s = bets.get(0);
        SportsData.Game g = data.games.get(s.eventId);
        if (g == null) return terms.get("something_is_wrong");
        long now = System.currentTimeMillis();
        if (g.state(now) != 0) return terms.get("game_already_progress");
        if (!data.leagues.get(g.leagueId).flag || !(s.betTypeId.equals("3") || s.betTypeId.equals("7"))
                || SportsData.date(g.start).substring(0, 10).compareTo(SportsData.date(now + 8 * 86_400_000L).substring(0, 10)) > 0)
            return terms.get("no_leagues_streak");
        SportsData.Odd held = g.odd(s.betTypeId, s.betValue);
        if (held == null || !sameNumber(held.betLine, s.betLine)) return terms.get("some_odd_changed");
        for (Pick p : u.picks)
            if (p.streakId == u.streakId && p.status.equals("0")) return terms.get("bet_already_exists");
        s.betOdd = held.betOdd;
        Pick p = new Pick();
        p.bet = s;
        p.streakId = u.streakId;
        p.count = (int) u.picks.stream().filter(x -> x.streakId == u.streakId).count() + 1;
        p.date = SportsData.date(System.currentTimeMillis());
        u.picks.add(p);
        return null;
    }

    // ---- settling ---------------------------------------------------------------------------

    /** 1 won, 2 lost, 3 push, 0 not finished; points move a spread or total in the bettor's favour. */
    private int outcome(Selection s, double points, long now) {
        SportsData.Game g = data.games.get(s.eventId);
        if (g == null || g.state(now) != 2) return 0;
        int[] sc = g.score(now);
        double diff;
        double line = s.betLine.isEmpty() ? 0 : Double.parseDouble(s.betLine.replace("½", ".5"));
        switch (s.betTypeId) {
            case "1":
                diff = s.betValue.equals("3") ? (sc[0] == sc[1] ? 1 : -1) : s.betValue.equals("1") ? sc[0] - sc[1] : sc[1] - sc[0];
                break;
            case "3":
                diff = (s.betValue.equals("1") ? sc[0] - sc[1] : sc[1] - sc[0]) + line + points;
                break;
            default:
                diff = (s.betValue.equals("1") ? sc[0] + sc[1] - line : line - sc[0] - sc[1]) + points;
        }
        return diff > 0 ? 1 : diff < 0 ? 2 : 3;
    }

    static double decimal(String usOdd) {
        double o = Double.parseDouble(usOdd);
        return o > 0 ? o / 100 + 1 : 100 / Math.abs(o) + 1;
    }

    /** Settles the user's wagers and streak picks whose games have all finished. */
    private void settle(User u, long now) {
        for (Wager w : u.wagers) {
            if (!w.result.equals("0")) continue;
            double points = w.teaserPoints.isEmpty() ? 0 : Double.parseDouble(w.teaserPoints);
            List<Selection> won = new ArrayList<>();
            boolean open = false, lost = false, anyWon = false;
            for (Selection s : w.bets) {
                int o = outcome(s, points, now);
                open |= o == 0;
                lost |= o == 2;
                anyWon |= o == 1;
                if (o == 1) won.add(s);
            }
            if (open) continue;
            if (lost) {
                w.result = "2";
            } else if (!anyWon) {
                w.result = "3";
                w.win = w.amount;
            } else {
                w.result = "1";
                w.win = Math.round((float) w.amount * appOdds(won, w.teaserOdd, w.usOdds) * 100) / 100.0;
            }
            u.balance += w.win;
            notify(u, "2", "Wager settled", "Your wager of " + data.setting("currency") + money(w.amount) + " is "
                    + (w.result.equals("1") ? "won: " + data.setting("currency") + money(w.win) : w.result.equals("2") ? "lost." : "a push."));
        }
        for (Pick p : u.picks) {
            if (!p.status.equals("0")) continue;
            int o = outcome(p.bet, 0, now);
            if (o == 0) continue;
            p.status = String.valueOf(o);
            if (o == 1 && p.streakId == u.streakId) p.prize = STREAK_PRIZES.getOrDefault(streakCount(u), "0");
            if (o == 2 && p.streakId == u.streakId) u.streakId++;
        }
    }

    // ---- answers ------------------------------------------------------------------------------

    /** A wager as a "parlay" element with its "myBet" selections (Parlay, Bets), each with the line it was taken at. */
    void parlay(Xml x, Wager w) {
        x.open("parlay", "ID", w.id, "amount", money(w.amount), "bet_win", money(w.result.equals("0") ? toWin(w) : w.win),
                "bet_result", w.result, "time", w.time, "teaser_odd", w.teaserOdd, "teaser_points", w.teaserPoints);
        for (Selection s : w.bets) {
            SportsData.Game g = data.games.get(s.eventId);
            SportsData.Odd o = g.odd(s.betTypeId, s.betValue);
            String club = o != null && !o.outValue.isEmpty() ? o.outValue : data.teams.get(s.betValue.equals("2") ? g.away : g.home).shortName;
            x.empty("myBet", "EventID", g.id, "StartDate", SportsData.date(g.start), "SportID", g.sportId, "LeagueID", g.leagueId,
                    "bet_type_id", s.betTypeId, "event_desc", data.teams.get(g.home).name + " vs " + data.teams.get(g.away).name,
                    "bet_value", s.betValue, "bet_odd", s.betOdd, "bet_line", s.betLine,
                    "type_lang_line", s.betLine, "type_lang_value", club,
                    "home_id", g.home, "away_id", g.away, "team_name", club, "team_id", s.teamId);
        }
        x.close("parlay");
    }

    /** What a pending wager pays if it wins, as the app shows it when placing it. */
    double toWin(Wager w) {
        return (float) w.amount * appOdds(w.bets, w.teaserOdd, w.usOdds);
    }

    /**
     * A wager's odds as the app computes its payout (BetAddFragment, PlaceBetDialogFragment,
     * PredefiendBetValue): each leg's decimal odd to five places, multiplied as floats, or the
     * teaser's odd alone; with US odds shown, rounded to cents from 2 up (SbUtil.roundMoney).
     */
    static float appOdds(List<Selection> legs, String teaserOdd, boolean usOdds) {
        float odds = 1;
        if (!teaserOdd.isEmpty()) odds = Float.parseFloat(String.format(Locale.US, "%.5f", decimal(teaserOdd)));
        else for (Selection s : legs) odds *= Float.parseFloat(String.format(Locale.US, "%.5f", decimal(s.betOdd)));
        return usOdds && odds >= 2 ? Math.round(odds * 100) / 100f : odds;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /**
     * A streak pick as an element of the given name, in the form its reader shows it: for Streak
     * ("sBet", PendingPicksAdapter) type_lang_value is "" for a team's pick (team_name shown) or the
     * over/under term key, and type_lang_line the line shown; StreakHistoryBet ("streakBets",
     * HistoryStreakAdapter) has no type_lang_value and takes type_lang_line as the line when it holds
     * a digit, else as the over/under term key shown after team_name.
     */
    void pick(Xml x, String element, Pick p) {
        SportsData.Game g = data.games.get(p.bet.eventId);
        SportsData.Odd o = g.odd(p.bet.betTypeId, p.bet.betValue);
        int[] sc = g.state(System.currentTimeMillis()) == 2 ? g.score(System.currentTimeMillis()) : null;
        String outValue = o == null ? "" : o.outValue, line = o == null ? p.bet.betLine : o.outBetLine;
        String team = outValue.isEmpty() ? data.teams.get(p.bet.betValue.equals("2") ? g.away : g.home).name : "";
        boolean history = element.equals("streakBets");
        List<String> attributes = new ArrayList<>(List.of("streak_count", String.valueOf(p.count), "bet_date", p.date,
                "bet_calculated", p.status.equals("0") ? "0" : "1", "prize_win", p.prize, "bet_status", p.status, "event_id", g.id,
                "league_id", g.leagueId, "bet_type_id", p.bet.betTypeId, "bet_value", p.bet.betValue, "bet_line", p.bet.betLine,
                "type_lang_line", history && !outValue.isEmpty() ? outValue : line));
        if (!history) attributes.addAll(List.of("type_lang_value", outValue));
        attributes.addAll(List.of("home_id", g.home, "away_id", g.away, "team_name", team, "team_id", p.bet.teamId,
                "home_score", sc == null ? "" : String.valueOf(sc[0]), "away_score", sc == null ? "" : String.valueOf(sc[1])));
        x.empty(element, attributes.toArray(new String[0]));
    }

    /** Won picks in a row of the current streak. */
    int streakCount(User u) {
        return (int) u.picks.stream().filter(p -> p.streakId == u.streakId && p.status.equals("1")).count();
    }

    synchronized List<User> allUsers() {
        return new ArrayList<>(users.values());
    }
    /** add_user.php's answer (UserAddServ): header, user info, settings, pending wagers, news, the home's sponsor cards. */
    synchronized String addUserXml(User device, User active, String base) {
        Xml x = new Xml().open("meritum").open("header")
                .text("app_maintenance", data.setting("app_maintenance")).text("url_google", Xml.enc(base + "web/market.html"))
                .text("url_streaming", Xml.enc(base + "web/stream.html")).text("port_streaming", "0")
                .text("appState", data.setting("app_state")).text("appStateGeo", data.setting("app_state_geo"))
                .open("sponsorWebView").open("webViewButtons", "sponsor_id", "1")
                .empty("footerButtons", "name", "home", "icon_url", Xml.enc(base + "img/sponsor_home.png"), "icon_url_ts", "1",
                        "button_text", "Home", "button_url", Xml.enc(base + "web/sponsor.html"))
                .close("webViewButtons").close("sponsorWebView")
                .text("sponsor_enabled", "1")
                .open("sponsorInfo").text("sponsor_id", "1").text("sponsor_name", "Demo Sponsor")
                .text("placement_home", "1").text("placement_game_details", "1")
                .text("sponsor_banner_small", Xml.enc(base + "img/sponsor_small.png")).text("sponsor_banner_small_ts", "1")
                .text("sponsor_banner_large", Xml.enc(base + "img/sponsor_large.png")).text("sponsor_banner_large_ts", "1")
                .text("sponsor_icon", Xml.enc(base + "img/sponsor_icon.png")).text("sponsor_icon_ts", "1")
                .text("integration_type", "1").text("sponsor_url", Xml.enc(base + "services/sponsor.php"))
                .text("advertise_desc", "Play for real money with our sponsor").text("advertise_desc_active", "1")
                .text("welcome_screen", "0").text("welcome_screen_url", Xml.enc(base + "img/sponsor_welcome.png"))
                .text("welcome_screen_ts", "1")
                .text("sponsor_banner_stream", Xml.enc(base + "img/sponsor_stream.png")).text("sponsor_banner_stream_ts", "1")
                .close("sponsorInfo")
                .text("sponsor_active_droid", "1").text("sponsor_webview_droid", "1").text("deposit_restriction_droid", "0")
                .text("sponsor_guest_droid", "1").text("sponsor_after_run_droid", "0").text("guest_after_run_droid", "0")
                .text("sponsor_fromdate_droid", "").text("sponsor_popup", "0").text("sponsor_popup_count", "0")
                .open("sponsorIntegration").open("integration").text("sponsor_id", "2").text("sponsor_name", "Demo Casino")
                .text("sponsor_icon", Xml.enc(base + "img/sponsor2_icon.png")).text("sponsor_icon_ts", "1")
                .text("sponsor_url", base + "services/sponsor.php").text("integration_type", "1")
                .text("balance", "0").text("new_user", "1").close("integration")
                // A partner without the sponsor call (integration type 2): the app opens its page as given.
                .open("integration").text("sponsor_id", "3").text("sponsor_name", "Demo Poker")
                .text("sponsor_icon", Xml.enc(base + "img/sponsor3_icon.png")).text("sponsor_icon_ts", "1")
                .text("sponsor_url", base + "web/poker.html").text("integration_type", "2")
                .text("balance", "0").text("new_user", "1").close("integration").close("sponsorIntegration")
                // The second sponsor, offered in the real-money dialogs once the user has opened a sponsor.
                .text("second_sponsor_count", "1")
                .open("secondSponsor").text("sponsor_id", "4").text("sponsor_name", "Demo Bets")
                .text("sponsor_icon", base + "img/sponsor4_icon.png").text("sponsor_icon_ts", "1")
                .text("integration_type", "1").text("sponsor_url", base + "services/sponsor.php").close("secondSponsor")
                .close("header");
        x.open("userInfo").text("response", "1".equals(data.setting("app_maintenance")) ? "maintenance" : "OK").text("device_id", device.deviceId).text("user_d", device.id)
                .text("country", data.setting("country")).text("marketID", data.setting("market"))
                .text("country_currency", data.setting("currency")).text("huge_parlay", "1").text("free_hot_picks", "1")
                .text("racebook_sportsbook", "1".equals(data.setting("racebook")) ? "1" : "0").text("racebook_menu", "1".equals(data.setting("racebook_menu")) ? "1" : "0")
                .text("appVersionProtect", "0").text("appVersionProtectDroid", data.setting("version_protect_droid"))
                .text("vprotect_active_droid", "0".equals(data.setting("version_protect_droid")) ? "0" : "1")
                .text("wallet_amount", money(active.balance)).text("special_bonus", "0").text("first_run", active.firstRun)
                .text("have_token", device.token.isEmpty() ? "0" : "1").text("last_run", active.lastRun)
                .text("run_count", active.runs).text("register_date", active.registerDate).text("userName", active.name())
                .text("loginNumber", active.logins).text("force_register", "0").close("userInfo");
        x.open("userSettings");
        Map<String, String> defaults = new LinkedHashMap<>(Map.of("start_push", "1", "end_push", "1", "bet_slider", "0",
                "confirm_bet", "1", "team_order", "1", "odd_type", "1", "daily_bonus", "0", "show_inactive", "0", "win_type", "0"));
        defaults.put("lang", device.settings.getOrDefault("lang", "en"));
        defaults.putAll(active.settings);
        for (String key : new String[]{"start_push", "end_push", "bet_slider", "confirm_bet", "team_order", "odd_type",
                "daily_bonus", "show_inactive", "lang", "win_type"})
            x.text(key, defaults.get(key));
        x.open("languages");
        for (Map.Entry<String, String> l : data.languages.entrySet()) x.empty("supportLang", "langID", l.getKey(), "langName", l.getValue());
        x.close("languages").close("userSettings");
        x.open("userBets");
        for (Wager w : active.wagers) if (w.result.equals("0")) parlay(x, w);
        x.close("userBets").open("dailyWin");
        for (Wager w : active.wagers)
            if (!w.result.equals("0") && !w.reported) {
                x.empty("parlay", "parlay_id", w.id, "bet_result", w.result, "bet_amount", money(w.amount), "bet_win", money(w.win));
            }
        x.close("dailyWin");
        // history_count: the streaks the history lists; streak_position: wins in a row now (the dial).
        x.open("streakBets", "history_count", String.valueOf(streaksSettled(active)), "current_streak_id", String.valueOf(active.streakId),
                "streak_count", String.valueOf(active.picks.stream().filter(p -> p.streakId == active.streakId).count()),
                "streak_position", String.valueOf(streakCount(active)));
        for (Pick p : active.picks) if (p.streakId == active.streakId) pick(x, "sBet", p);
        x.close("streakBets").open("userNotification");
        // The dialogs (type 2, the wager results) carry the sponsor's Real Money button.
        for (String[] n : active.notifications)
            x.empty("notification", "ID", n[0], "type", n[1], "dismissable", "1", "title", n[2], "icon", base + "img/notification.png",
                    "sponsor", n[1].equals("2") ? "1" : "0", "text", n[3]);
        x.close("userNotification");
        x.open("homeNotificationSponsor").text("active", "1").text("title", "Demo Sponsor")
                .text("text", "Play for real money with our sponsor.").text("icon", base + "img/sponsor_icon.png")
                .text("icon_ts", "1").text("target_url", Xml.enc(base + "web/sponsor.html")).text("open_webview", "1")
                .close("homeNotificationSponsor");
        x.open("welcomeSponsorNotif").text("active", "1").text("title", "Welcome from Demo Sponsor")
                .text("text", "New here? Play for real money with our sponsor.").text("icon", base + "img/sponsor_icon.png")
                .text("icon_ts", "1").text("target_url", Xml.enc(base + "web/sponsor_welcome.html")).text("open_webview", "1")
                .close("welcomeSponsorNotif");
        return x.close("meritum").toString();
    }

    /** dismissMsg: the user has seen the results of the settled wagers; dailyWin lists them no more. */
    synchronized void markResultsRead(User u) {
        for (Wager w : u.wagers) if (!w.result.equals("0")) w.reported = true;
    }

    /** The streaks that have a settled pick (those p=streakHistory lists). */
    private int streaksSettled(User u) {
        return (int) u.picks.stream().filter(p -> !p.status.equals("0")).mapToInt(p -> p.streakId).distinct().count();
    }

    /** p=history (HistoryBets): the user's settled wagers, newest first, 20 from start. */
    synchronized String historyXml(User u, int start) {
        List<Wager> settled = new ArrayList<>();
        for (Wager w : u.wagers) if (!w.result.equals("0")) settled.add(0, w);
        Xml x = new Xml().open("meritum").open("userBets");
        for (int i = start; i < Math.min(settled.size(), start + 20); i++) parlay(x, settled.get(i));
        return x.close("userBets").close("meritum").toString();
    }

    /** p=streakHistory (HistoryStreaks): the user's streaks, oldest first, with their settled picks. */
    synchronized String streakHistoryXml(User u) {
        Xml x = new Xml().open("meritum").open("userStreks");
        for (int id = 1; id <= u.streakId; id++) {
            final int sid = id;
            List<Pick> picks = new ArrayList<>();
            for (Pick p : u.picks) if (p.streakId == sid && !p.status.equals("0")) picks.add(p);
            if (picks.isEmpty()) continue;
            long won = picks.stream().filter(p -> p.status.equals("1")).count();
            x.open("streakInfo", "current_streak_id", String.valueOf(sid), "streak_count", String.valueOf(won),
                    "current_count", String.valueOf(picks.size()));
            for (Pick p : picks) pick(x, "streakBets", p);
            x.close("streakInfo");
        }
        return x.close("userStreks").close("meritum").toString();
    }

    /** p=mystats (WinningsAndWeeklyUserStats): best and last wins, weekly money, the country's sports. */
    synchronized String myStatsXml(User u) {
        List<Wager> settled = new ArrayList<>();
        for (Wager w : u.wagers) if (!w.result.equals("0")) settled.add(w);
        Xml x = new Xml().open("userStats").open("bestWins");
        settled.stream().filter(w -> w.result.equals("1")).sorted((a, b) -> Double.compare(b.win, a.win)).limit(5).forEach(w -> parlay(x, w));
        x.close("bestWins").open("lastBets");
        for (int i = settled.size() - 1; i >= Math.max(0, settled.size() - 5); i--) parlay(x, settled.get(i));
        x.close("lastBets").open("weeklyInfo");
        // One weekinfo per calendar week (from Monday, UTC) in which the user placed wagers, newest
        // first; a week ends with the balance now less what the wagers of later weeks moved.
        Map<String, List<Wager>> weeks = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (Wager w : u.wagers) {
            java.time.LocalDate day = java.time.LocalDate.parse(w.time.substring(0, 10));
            weeks.computeIfAbsent(day.minusDays(day.getDayOfWeek().getValue() - 1).toString(), k -> new ArrayList<>()).add(w);
        }
        double wallet = u.balance;
        for (Map.Entry<String, List<Wager>> week : weeks.entrySet()) {
            double amount = 0, won = 0, lost = 0, back = 0, flow = 0;
            int cWon = 0, cLost = 0, cBack = 0;
            for (Wager w : week.getValue()) {
                amount += w.amount;
                flow += w.win - w.amount;
                if (w.result.equals("1")) { cWon++; won += w.win; }
                if (w.result.equals("2")) { cLost++; lost += w.amount; }
                if (w.result.equals("3")) { cBack++; back += w.amount; }
            }
            x.empty("weekinfo", "week", week.getKey(), "BetAmount", money(amount), "BetWin", money(won),
                    "BetLost", money(lost), "BetReturn", money(back), "CountBet", String.valueOf(week.getValue().size()),
                    "CountWin", String.valueOf(cWon), "CountLost", String.valueOf(cLost), "CountReturn", String.valueOf(cBack),
                    "WalletStart", money(wallet - flow), "WalletEnd", money(wallet));
            wallet -= flow;
        }
        x.close("weeklyInfo").open("countryStats").empty("Country", "name", data.setting("country")).open("CountrySports");
        for (Map.Entry<String, Integer> e : betsBy(s -> data.games.get(s.eventId).sportId, 30).entrySet())
            x.empty("Sport", "SportID", e.getKey(), "BetNumber", String.valueOf(e.getValue()));
        return x.close("CountrySports").close("countryStats").close("userStats").toString();
    }

    private static long parseDate(String date) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return f.parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Selections of all users' wagers of the last days, counted by a key. */
    private Map<String, Integer> betsBy(java.util.function.Function<Selection, String> key, int days) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        long from = System.currentTimeMillis() - days * 86_400_000L;
        for (User u : users.values())
            for (Wager w : u.wagers)
                if (parseDate(w.time) >= from)
                    for (Selection s : w.bets) counts.merge(key.apply(s), 1, Integer::sum);
        return counts;
    }

    /** app_data/stats/stats_overall.gz (OverallStats): games per sport and what everyone bets on. */
    synchronized String overallStatsXml() {
        long now = System.currentTimeMillis();
        String[] names = {"1", "7", "30"};
        Xml x = new Xml().open("meritum").open("EventsNumber");
        for (String days : names) {
            x.open("EventsPer" + days);
            Map<String, Integer> events = new LinkedHashMap<>();
            for (SportsData.Game g : data.games.values())
                if (Math.abs(g.start - now) <= Long.parseLong(days) * 86_400_000L) events.merge(g.sportId, 1, Integer::sum);
            for (Map.Entry<String, Integer> e : events.entrySet())
                x.empty("Events", "SportID", e.getKey(), "EventNumber", String.valueOf(e.getValue()));
            x.close("EventsPer" + days);
        }
        x.close("EventsNumber").open("Popularity");
        String[][] kinds = {{"PopularitySports", "PopularSports", "SportID"}, {"PopularityLeagues", "PopularityLeagues", "LeagueID"},
                {"PopularityBetTypes", "PopularBetTypes", "BetTypeID"}};
        for (String[] kind : kinds) {
            x.open(kind[0]);
            for (String days : names) {
                x.open("Popularity" + days);
                Map<String, Integer> counts = betsBy(s -> kind[2].equals("SportID") ? data.games.get(s.eventId).sportId
                        : kind[2].equals("LeagueID") ? data.games.get(s.eventId).leagueId : s.betTypeId, Integer.parseInt(days));
                for (Map.Entry<String, Integer> e : counts.entrySet())
                    x.empty(kind[1], kind[2], e.getKey(), "Value", String.valueOf(e.getValue()));
                x.close("Popularity" + days);
            }
            x.close(kind[0]);
        }
        return x.close("Popularity").close("meritum").toString();
    }
}
