// Stand-in backend for tests and starts: the sports data it serves and the feed documents built from it.
package stubs.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The sports data file (stubs/data/sports.txt, its format is described at its top) read into memory,
 * and the XML documents the app reads from it: the main feed, one game's odds, the live stream, the
 * esports statuses, the overall statistics and the widget file. Games are dated from the clock at
 * load time, so they stay upcoming; their state (upcoming, live, finished) follows the clock.
 */
final class SportsData {

    /** A sport, league, team or bet type: id, owner id (sport), name, and a few extras. */
    static final class Item {
        String id, sport = "", name, shortName = "", featured = "";
        boolean flag;
        final Map<String, String> names = new LinkedHashMap<>();

        String name(String lang) {
            return names.getOrDefault(lang, name);
        }
    }

    /** One selection a game offers. */
    static final class Odd {
        String betTypeId, teamId, betOdd, betLine, outValue, outBetLine, betValue;
    }

    /** A game: its teams, start, length, odds and final score. */
    static final class Game {
        String id, leagueId, sportId, home, away, finalScore;
        long start, lengthMillis;
        boolean featured, liveBetting;
        /** True while its live lines are taken down (the game is frozen for live betting). */
        boolean takenDown;
        final List<Odd> odds = new ArrayList<>();

        /** 0 upcoming, 1 live, 2 finished. */
        int state(long now) {
            return now < start ? 0 : now < start + lengthMillis ? 1 : 2;
        }

        /** Score now: none before the start, growing towards the final score while live. */
        int[] score(long now) {
            String[] f = finalScore.split("-");
            int h = Integer.parseInt(f[0].trim()), a = Integer.parseInt(f[1].trim());
            if (state(now) == 2) return new int[]{h, a};
            if (state(now) == 0) return new int[]{0, 0};
            double part = (now - start) / (double) lengthMillis;
            return new int[]{(int) (h * part), (int) (a * part)};
        }

        String liveEventId() {
            return liveBetting ? "9" + id : "0";
        }

        Odd odd(String betTypeId, String betValue) {
            for (Odd o : odds) if (o.betTypeId.equals(betTypeId) && o.betValue.equals(betValue)) return o;
            return null;
        }
    }

    final Map<String, String> settings = new LinkedHashMap<>();
    final Map<String, String> languages = new LinkedHashMap<>();
    final Map<String, Item> sports = new LinkedHashMap<>();
    final Map<String, Item> leagues = new LinkedHashMap<>();
    final Map<String, Item> teams = new LinkedHashMap<>();
    final Map<String, Item> betTypes = new LinkedHashMap<>();
    final Map<String, Game> games = new LinkedHashMap<>();
    final List<String[]> teasers = new ArrayList<>();
    final Map<String, String> liveTerms = new LinkedHashMap<>();
    final Map<String, Map<String, String>> terms = new LinkedHashMap<>();

    /** Reads the data file; game starts are taken relative to now. */
    SportsData(Path file, long now) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "setting": settings.put(f[1], f[2]); break;
                case "lang": languages.put(f[1], f[2]); break;
                case "sport": item(sports, f[1], "", f[2]).flag = f[3].equals("1"); break;
                case "league": {
                    Item l = item(leagues, f[1], f[2], f[3]);
                    l.featured = f[4];
                    l.flag = f[5].equals("1");
                    break;
                }
                case "team": item(teams, f[1], f[2], f[3]).shortName = f[4]; break;
                case "bettype": item(betTypes, f[1], "", f[2]); break;
                case "teaser": teasers.add(new String[]{f[1], f[2], f[3], f[4]}); break;
                case "liveterm": liveTerms.put(f[1], f[2]); break;
                case "game": addGame(f, now); break;
                default:
                    if (f[0].startsWith("term")) {
                        String lang = f[0].contains(".") ? f[0].substring(5) : "en";
                        terms.computeIfAbsent(lang, k -> new LinkedHashMap<>()).put(f[1], f[2]);
                    } else if (f[0].startsWith("name.")) {
                        String[] kind = f[1].split(":");
                        Map<String, Item> map = kind[0].equals("sport") ? sports : kind[0].equals("league") ? leagues : betTypes;
                        map.get(kind[1]).names.put(f[0].substring(5), f[2]);
                    }
            }
        }
    }

    private static Item item(Map<String, Item> map, String id, String sport, String name) {
        Item i = new Item();
        i.id = id;
        i.sport = sport;
        i.name = name;
        map.put(id, i);
        return i;
    }

    private static final Pattern OFFSET = Pattern.compile("(\\d+)([dhm])");

    void addGame(String[] f, long now) {
        Game g = new Game();
        g.id = f[1];
        g.leagueId = f[2];
        g.sportId = leagues.get(f[2]).sport;
        g.home = f[3];
        g.away = f[4];
        long offset = 0;
        Matcher m = OFFSET.matcher(f[5]);
        while (m.find()) {
            long n = Long.parseLong(m.group(1));
            offset += n * (m.group(2).equals("d") ? 86_400_000L : m.group(2).equals("h") ? 3_600_000L : 60_000L);
        }
        // Whole minutes, so the dates the feed shows stay the same between requests.
        g.start = (now / 60_000L) * 60_000L + (f[5].startsWith("-") ? -offset : offset);
        g.lengthMillis = Long.parseLong(f[6]) * 60_000L;
        for (String market : f[7].trim().split("\\s+")) {
            if (market.isEmpty()) continue;
            String[] kv = market.split("=");
            String[] v = kv[1].split(",");
            switch (kv[0]) {
                case "ml":
                    g.odds.add(odd("1", g.home, v[0], "", "", "", "1"));
                    g.odds.add(odd("1", g.away, v[1], "", "", "", "2"));
                    if (v.length > 2) g.odds.add(odd("1", "0", v[2], "", "bettype_draw", "", "3"));
                    break;
                case "ps":
                    String home = v[0], away = negate(v[0]);
                    g.odds.add(odd("3", g.home, v[1], home, "", home, "1"));
                    g.odds.add(odd("3", g.away, v[2], away, "", away, "2"));
                    break;
                case "tot":
                    // Over on the home team's side and under on the away team's (the streak rows place them by team).
                    g.odds.add(odd("7", g.home, v[1], v[0], "bettype_over", v[0], "1"));
                    g.odds.add(odd("7", g.away, v[2], v[0], "bettype_under", v[0], "2"));
                    break;
                default:
                    throw new IllegalArgumentException("unknown market " + market + " of game " + g.id);
            }
        }
        g.finalScore = f[8];
        g.featured = f[9].contains("featured");
        g.liveBetting = f[9].contains("live");
        games.put(g.id, g);
    }

    /** "-3.5" gives "+3.5", "+2.5" gives "-2.5", "0" stays "0". */
    private static String negate(String line) {
        if (line.equals("0")) return line;
        return line.startsWith("-") ? "+" + line.substring(1) : "-" + (line.startsWith("+") ? line.substring(1) : line);
    }

    private static Odd odd(String type, String team, String betOdd, String line, String outValue, String outLine, String value) {
        Odd o = new Odd();
        o.betTypeId = type;
        o.teamId = team;
        o.betOdd = betOdd;
        o.betLine = line;
        o.outValue = outValue;
        o.outBetLine = outLine;
        o.betValue = value;
        return o;
    }

    String setting(String key) {
        return settings.get(key);
    }

    /** The app's texts in one language: English, with that language's own texts over it. */
    Map<String, String> terms(String lang) {
        Map<String, String> t = new LinkedHashMap<>(terms.get("en"));
        t.putAll(terms.getOrDefault(lang, Map.of()));
        return t;
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    // ---- documents ---------------------------------------------------------------------------

    /** The MainGameData document (MainXml) in one language; links point at base. */
    String mainXml(String lang, String base, long now) {
        Xml x = new Xml().open("MainGameData").open("Header");
        Game hotPick = firstUpcoming(now, "1"), hugeParlay = firstUpcoming(now, "2");
        // March Madness (home row, More row, notice and bracket dialog) is on when the data says so.
        String march = "1".equals(setting("march_madness")) ? "1" : "0";
        x.text("RegisterBonus", setting("register_bonus"))
                .text("externalLinkTimeout", "15")
                .text("ParlayLimit", setting("parlay_limit"))
                .text("live_bet_popup", "1")
                .text("streak_contest", "1")
                .text("facebook_login", "1")
                .text("url_huge_parlay", Xml.enc(base + "web/huge_parlay.html"))
                .text("url_free_hot_picks", Xml.enc(base + "web/free_hot_picks.html"))
                .text("racebook_url", Xml.enc(base + "web/racebook.html"))
                .text("event_free_hot_picks", hotPick == null ? "0" : hotPick.id)
                .text("event_huge_parlay", hugeParlay == null ? "0" : hugeParlay.id)
                .text("url_faq", Xml.enc(base + "web/faq.html"))
                .text("url_tutorial", Xml.enc(base + "web/tutorial.html"))
                // The app puts the language code after these: web/terms/en, web/privacy/es.
                .text("app_terms", Xml.enc(base + "web/terms/"))
                .text("app_privacy", Xml.enc(base + "web/privacy/"))
                .text("featured_limit", setting("featured_limit"))
                .empty("winningStreak", "streak_contest_url", Xml.enc(base + "img/streak_contest.png"),
                        "streak_contest_ts", "1", "streak_pic_width", "600", "streak_pic_height", "300")
                .text("eSportsMain", setting("esports_main"))
                .text("streaming_banner", "0")
                .empty("MarchMadness_new", "Status", march, "HomeActive", march, "MenuActive", march,
                        "ImageURL", base + "img/march_madness.png", "ImageTS", "1",
                        "TargetURL", base + "web/march_madness.html", "OpenWebView", "0")
                .empty("MarchMadness", "Status", march, "MarchTitle", "March Madness", "MarchText", "Bracket contest",
                        "MarchURL", Xml.enc(base + "web/marchmadness.zip"), "sportID", "1", "zipDate", "1")
                .close("Header");
        x.open("AllSports");
        for (Item s : sports.values())
            x.empty("SportInfo", "SportID", s.id, "SportURL", base + "img/sport_" + s.id + ".png", "SportIconTime", "1",
                    "Status", "1", "haveTeaser", s.flag ? "1" : "0", "ChangeOrder", "0");
        x.close("AllSports").open("oddsWorthBetting");
        for (Item l : leagues.values())
            if (!l.featured.isEmpty())
                x.empty("leagueInfo", "league_id", l.id, "odds_woth_url", Xml.enc(base + "web/league_" + l.id + ".html"),
                        "odds_woth_banner", Xml.enc(base + "img/league_" + l.id + ".png"), "odds_woth_banner_ts", "1");
        x.close("oddsWorthBetting").open("streakLeagues");
        int order = 1;
        for (Item l : leagues.values()) if (l.flag) x.empty("leagueInfo", "league_id", l.id, "league_order", String.valueOf(order++));
        x.close("streakLeagues").open("AllActiveGames");
        for (Game g : games.values()) if (g.state(now) < 2) game(x, g, base, now);
        x.close("AllActiveGames");
        x.open("marketsData").open("marketInfo", "market_id", setting("market"), "short_names", setting("country")).open("marketEvents");
        int position = 1;
        for (Game g : games.values())
            if (g.featured && g.state(now) < 2) x.empty("mEvent", "event_id", g.id, "position", String.valueOf(position++));
        x.close("marketEvents").open("marketLeagues");
        for (Item l : leagues.values())
            if (!l.featured.isEmpty()) x.empty("mLeague", "league_id", l.id, "league_type", "1", "position", l.featured);
        x.close("marketLeagues").close("marketInfo").close("marketsData");
        x.open("commingUp");
        games.values().stream().filter(g -> g.state(now) == 0).sorted((a, b) -> Long.compare(a.start, b.start)).limit(5)
                .forEach(g -> x.empty("nextGames", "EventID", g.id));
        x.close("commingUp");
        languageData(x, lang, base);
        return x.close("MainGameData").toString();
    }

    private Game firstUpcoming(long now, String sportId) {
        return games.values().stream().filter(g -> g.state(now) == 0 && g.sportId.equals(sportId))
                .min((a, b) -> Long.compare(a.start, b.start)).orElse(null);
    }

    /** One Game of the feed; an esports game (sport 11) carries the address of its stream page. */
    private void game(Xml x, Game g, String base, long now) {
        int state = g.state(now);
        x.open("Game").text("EventID", g.id).text("SportID", g.sportId).text("OriginalLeague", g.leagueId)
                .text("LeagueID", g.leagueId).text("LeagueType", "1").text("StartDate", date(g.start))
                .text("LiveEventID", g.liveEventId()).text("EventType", "1").text("Status", String.valueOf(state))
                .text("GameDesc", "");
        x.open("Participants")
                .empty("Team", "TeamID", g.home, "TeamStatus", "1", "ExtraInfo1", "", "ExtraInfo2", "")
                .empty("Team", "TeamID", g.away, "TeamStatus", "2", "ExtraInfo1", "", "ExtraInfo2", "")
                .close("Participants");
        x.text("ProviderEventID", "8" + g.id);
        odds(x, g);
        x.text("streamingURL", g.sportId.equals("11") ? base + "web/stream_" + g.id + ".html" : "").text("streamingLength", String.valueOf(g.lengthMillis / 1000)).close("Game");
    }

    /** The Odds element, left out when the game has none (the list inside it is required). */
    private static void odds(Xml x, Game g) {
        if (g.odds.isEmpty()) return;
        x.open("Odds");
        for (Odd o : g.odds)
            x.empty("Odd", "bet_type_id", o.betTypeId, "team_id", o.teamId, "bet_odd", o.betOdd, "bet_line", o.betLine,
                    "out_value", o.outValue, "out_bet_line", o.outBetLine, "bet_value", o.betValue);
        x.close("Odds");
    }

    private void languageData(Xml x, String lang, String base) {
        x.open("languageData").open("Sports");
        for (Item s : sports.values()) x.empty("Sport", "SportID", s.id, "SportName", s.name(lang), "Status", "1");
        x.close("Sports").open("Leagues");
        for (Item l : leagues.values())
            x.empty("League", "LeagueID", l.id, "LeagueType", "1", "SportID", l.sport, "LeagueName", l.name(lang),
                    "ExtraInfo", "", "Status", "1", "esportBannerURL", base + "img/league_" + l.id + ".png", "esportBannerTS", "1",
                    "esports_changeorder", "0", "league_flag", base + "img/flag_" + l.id + ".png", "league_flagTS", "1");
        x.close("Leagues").open("betTypes");
        for (Item s : sports.values()) {
            x.open("BetTypeSport", "SportID", s.id);
            for (Item b : betTypes.values()) x.empty("BetType", "TypeID", b.id, "TypeName", b.name(lang));
            x.close("BetTypeSport");
        }
        x.close("betTypes").open("Teams");
        for (Item t : teams.values())
            x.empty("Team", "teamID", t.id, "sportID", t.sport, "teamName", t.name, "shortName", t.shortName);
        x.close("Teams").open("Teasers");
        for (String[] t : teasers) x.empty("Teaser", "sport_id", t[0], "teams", t[1], "points", t[2], "odd", t[3]);
        x.close("Teasers").open("liveTerms");
        for (Map.Entry<String, String> e : liveTerms.entrySet()) x.empty("Term", "term_from", e.getKey(), "term_to", e.getValue());
        x.close("liveTerms").open("appLangTerms");
        for (Map.Entry<String, String> e : terms(lang).entrySet()) x.empty("appTerm", "term_id", e.getKey(), "term_name", e.getValue());
        x.close("appLangTerms").close("languageData");
    }

    /** app_data/odds/<id>.xml (OddsUpdate): the odds the game holds now; none once it has finished. */
    String oddsXml(Game g, long now) {
        Xml x = new Xml().open("OddsUpdate");
        if (g.state(now) < 2) odds(x, g);
        return x.close("OddsUpdate").toString();
    }

    /**
     * getLive.php: for each asked game that has started, its score (matchup_score, keyed by the
     * provider event id) and, while live betting runs, its lines (line, keyed by the live event id),
     * or, while they are taken down, take_down with the last lines grayed.
     */
    String liveXml(List<String> eventIds, long now) {
        Xml x = new Xml().open("events");
        for (String id : eventIds) {
            Game g = games.get(id.trim());
            if (g == null || g.state(now) == 0) continue;
            int[] s = g.score(now);
            boolean finished = g.state(now) == 2;
            long seconds = (Math.min(now, g.start + g.lengthMillis) - g.start) / 1000L;
            // The description is the game clock ("26:40"), which the app shows as the minute.
            String clock = seconds / 60 + ":" + String.format("%02d", seconds % 60);
            x.open("event").empty("matchup_score", "event_id", "8" + g.id, "home_score", String.valueOf(s[0]),
                    "away_score", String.valueOf(s[1]), "home_rot", g.home, "away_rot", g.away, "possession", "",
                    "winner", finished ? (s[0] > s[1] ? g.home : s[1] > s[0] ? g.away : "0") : "",
                    "sequence", String.valueOf(periodIndex(g, now) + 1), "period", finished ? "final" : period(g, now),
                    "description", finished ? "final" : clock, "final", finished ? "true" : "false",
                    "time", String.valueOf(seconds / 60), "message_timestamp", date(now),
                    "league_id", g.leagueId, "sport_id", g.sportId);
            if (g.liveBetting && !finished) {
                if (g.takenDown) x.empty("take_down", "event_id", g.liveEventId()).open("grayed");
                else x.open("line", "event_id", g.liveEventId());
                Odd ps1 = liveOdd(g, "3", "1", now), ps2 = liveOdd(g, "3", "2", now), ml1 = liveOdd(g, "1", "1", now),
                        ml2 = liveOdd(g, "1", "2", now), ml3 = liveOdd(g, "1", "3", now), over = liveOdd(g, "7", "1", now),
                        under = liveOdd(g, "7", "2", now);
                if (ps1 != null)
                    x.empty("ps", "home_price", ps1.betOdd, "away_price", ps2.betOdd, "home_spread", ps1.betLine, "away_spread", ps2.betLine);
                if (ml1 != null)
                    x.empty("ml", "home_price", ml1.betOdd, "away_price", ml2.betOdd, "draw_price", ml3 == null ? "0" : ml3.betOdd);
                if (over != null)
                    x.empty("total", "total", over.betLine, "over_price", over.betOdd, "under_price", under.betOdd);
                x.close(g.takenDown ? "grayed" : "line");
            }
            x.close("event");
        }
        return x.close("events").toString();
    }

    /**
     * The odd a live game offers now for a bet type and value: its prices are the ones held (setOdd
     * moves them), its lines move on with the game: the spread by the lead (a home side 3 up at -4.5
     * is -7.5 for the whole game), the total by the points scored plus the held total's share of the
     * minutes left, always on a half point.
     */
    Odd liveOdd(Game g, String betTypeId, String betValue, long now) {
        Odd held = g.odd(betTypeId, betValue);
        if (held == null || betTypeId.equals("1")) return held;
        int[] s = g.score(now);
        Odd o = odd(held.betTypeId, held.teamId, held.betOdd, held.betLine, held.outValue, held.outBetLine, held.betValue);
        if (betTypeId.equals("3")) {
            double home = Double.parseDouble(g.odd("3", "1").betLine) - (s[0] - s[1]);
            o.betLine = signed(betValue.equals("1") ? home : -home);
        } else {
            long minutes = Math.max(0, Math.min(g.lengthMillis, now - g.start)) / 60_000L, length = g.lengthMillis / 60_000L;
            double total = s[0] + s[1] + Double.parseDouble(held.betLine) * (length - minutes) / Math.max(1, length);
            o.betLine = String.valueOf(Math.floor(total) + 0.5);
        }
        o.outBetLine = o.betLine;
        return o;
    }

    /** A spread as the data writes it: "+7.5", "-3", "0". */
    private static String signed(double line) {
        String text = line == Math.rint(line) ? String.valueOf((long) Math.abs(line)) : String.valueOf(Math.abs(line));
        return line > 0 ? "+" + text : line < 0 ? "-" + text : "0";
    }

    /** The period text of a live game (a key of the live terms): quarters, halves or periods. */
    private String period(Game g, long now) {
        int i = periodIndex(g, now);
        switch (g.sportId) {
            case "2": case "4": return new String[]{"1st q", "2nd q", "3nd q", "4th q"}[i];
            case "6": return i == 0 ? "1st h" : "2nd h";
            case "1": return new String[]{"1st p", "2nd p", "3nd p"}[i];
            default: return "set";
        }
    }

    /** Which period a live game is in, from 0: of four quarters, two halves, three periods or one set. */
    private static int periodIndex(Game g, long now) {
        int periods = g.sportId.equals("2") || g.sportId.equals("4") ? 4 : g.sportId.equals("6") ? 2 : g.sportId.equals("1") ? 3 : 1;
        double part = Math.max(0, Math.min(now - g.start, g.lengthMillis - 1)) / (double) g.lengthMillis;
        return Math.min(periods - 1, (int) (part * periods));
    }

    /** app_data/esports.xml: the state of every esports game (event id to status). */
    String esportsXml(long now) {
        Xml x = new Xml().open("Esports").open("eGames");
        for (Game g : games.values())
            if (g.sportId.equals("11")) x.empty("eGame", "event_id", g.id, "status", String.valueOf(g.state(now)));
        return x.close("eGames").close("Esports").toString();
    }

    /** app_data/widget/widget_data_<market>.xml (WidgetData): the app's texts and the featured games not yet started. */
    String widgetXml(String lang, long now) {
        Xml x = new Xml().open("WidgetData").open("appLangTerms");
        for (Map.Entry<String, String> e : terms(lang).entrySet()) x.empty("appTerm", "term_id", e.getKey(), "term_name", e.getValue());
        x.close("appLangTerms");
        games.values().stream().filter(g -> g.featured && g.state(now) == 0 && !g.odds.isEmpty()).sorted((a, b) -> Long.compare(a.start, b.start))
                .limit(10).forEach(g -> x.empty("Game", "sport_id", g.sportId, "league_name", leagues.get(g.leagueId).name(lang),
                        "home_team", teams.get(g.home).name, "away_team", teams.get(g.away).name, "start_date", date(g.start)));
        return x.close("WidgetData").toString();
    }
}
