/*
 * Feeds StreamEventParserNew whole events XML and checks the StreamData items it returns. Each
 * event element becomes one item: the matchup score gives the provider id, score, period and
 * clock, and the line gives the live id and odds. A take_down followed by a grayed block freezes
 * the item and fills only its grayed odds.
 */
package com.mivovel.xmlsimpleparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivovel.services.StreamData;

import org.junit.Test;

import java.util.List;

/**
 * The live stream's parser on getLive.php answers: a score with its line, and a game whose lines
 * are taken down with the last ones grayed.
 */
public class StreamEventParserNewTest {

    /**
     * The event ids on the score and the line differ on purpose, so that the two ids can be told
     * apart.
     */
    private static final String SCORE_AND_LINE = "<event>"
            + "<matchup_score event_id=\"85102\" home_score=\"2\" away_score=\"1\" period=\"2nd h\" description=\"61:05\""
            + " final=\"false\" sequence=\"2\" league_id=\"201\" sport_id=\"2\"/>"
            + "<line event_id=\"95102\"><ps home_price=\"-110\" away_price=\"-105\" home_spread=\"-0.5\" away_spread=\"+0.5\"/>"
            + "<ml home_price=\"+120\" away_price=\"+250\" draw_price=\"0\"/>"
            + "<total total=\"3.5\" over_price=\"-120\" under_price=\"+100\"/></line></event>";

    /**
     * A take_down element in place of a line, then grayed odds with zero spreads.
     */
    private static final String TAKEN_DOWN = "<event>"
            + "<matchup_score event_id=\"87601\" home_score=\"1\" away_score=\"0\" period=\"1st p\" description=\"30:00\""
            + " final=\"false\" sequence=\"1\" league_id=\"601\" sport_id=\"6\"/>"
            + "<take_down event_id=\"97601\"/><grayed><ps home_price=\"+150\" away_price=\"-180\" home_spread=\"0.00\" away_spread=\"0.00\"/>"
            + "<ml home_price=\"-120\" away_price=\"+100\" draw_price=\"0\"/>"
            + "<total total=\"6.5\" over_price=\"-120\" under_price=\"+100\"/></grayed></event>";

    @Test
    public void scoreAndLineOfAnEventMakeOneItem() {
        // Each event is wrapped in an events root, as the parser expects a full answer.
        List<StreamData> events = new StreamEventParserNew().parseXml("<events>" + SCORE_AND_LINE + "</events>");
        assertEquals(1, events.size());
        StreamData d = events.get(0);
        assertEquals("85102", d.getProviderEventId());
        assertEquals("2", d.getHomeScore());
        assertEquals("1", d.getAwayScore());
        assertEquals("2nd h", d.getPeriod());
        assertEquals("61:05", d.getDescription());
        assertEquals("201", d.getLeagueId());
        // The live id comes from the line element, not from the score.
        assertEquals("95102", d.getLiveEventId());
        assertFalse(d.isFrozen());
        // Half-point spreads are shown as ½, the raw line kept for the bet.
        assertEquals("-½", d.getHomePsOutBetLine());
        assertEquals("+½", d.getAwayPSOutBetLine());
        assertEquals("-0.5", d.getHomePsBetLine());
        assertEquals("-110", d.getHomePsOdd());
        assertEquals("+250", d.getAwayMlOdd());
        // A price of 0 is no price.
        assertEquals("", d.getDrawMlOdd());
        assertEquals("3.5", d.getOverUnder());
        assertEquals("-120", d.getOverTotalOdd());
        assertEquals("+100", d.getUnderTotalOdd());
        // Grayed fields stay empty for a live line.
        assertEquals("", d.getHomePsGrayedOdd());
    }

    @Test
    public void linesTakenDownFreezeTheItemAndFillOnlyTheGrayedOdds() {
        // After an event with a line, so the grayed element must switch the parser back.
        List<StreamData> events = new StreamEventParserNew().parseXml("<events>" + SCORE_AND_LINE + TAKEN_DOWN + "</events>");
        assertEquals(2, events.size());
        StreamData d = events.get(1);
        assertEquals("87601", d.getProviderEventId());
        assertEquals("97601", d.getLiveEventId());
        // take_down marks the item frozen, and its live odds stay empty.
        assertTrue(d.isFrozen());
        assertEquals("", d.getHomePsOdd());
        assertEquals("", d.getHomeMlOdd());
        assertEquals("", d.getOverTotalOdd());
        assertEquals("+150", d.getHomePsGrayedOdd());
        // A 0.00 spread is shown as "PK".
        assertEquals("PK", d.getHomePsGrayedOutBetLine());
        assertEquals("-120", d.getHomeMlGrayedOdd());
        assertEquals("6.5", d.getOverUnderGrayed());
        assertEquals("+100", d.getUnderTotalGrayedOdd());
        // Freezing does not carry back to the earlier event.
        assertFalse(events.get(0).isFrozen());
    }
}
