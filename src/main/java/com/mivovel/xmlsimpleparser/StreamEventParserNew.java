/*
 * Turns an XML feed of events into a list of StreamData objects in one SAX pass. parseXml makes a
 * fresh list, sets up a namespace-aware reader with external entities switched off, and hands
 * parsing to this handler. startElement starts a StreamData at each event or matchup_score element
 * and fills it from later take_down, line, ps, ml and total elements. endElement adds the current
 * object to the list at each closing event tag. The shared parsingLine flag chooses between the
 * regular and the grayed setters for ps, ml and total. Any parse error is printed, and the list
 * built up to that point is returned.
 */
package com.mivovel.xmlsimpleparser;

import com.mivovel.services.StreamData;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class StreamEventParserNew extends DefaultHandler {
	// ===========================================================
	// Fields
	// ===========================================================
	/* True after a "line" element, false again after a "grayed" element. */
	private boolean parsingLine;
	/**
	 * The object being filled right now. startElement replaces it and endElement adds it to
	 * streamEvents, so it only has meaning between those callbacks.
	 */
	private StreamData streamData;
	/**
	 * Result list. parseXml creates a new one on each call, so separate calls never share results.
	 */
	private ArrayList<StreamData> streamEvents;
	private StringBuilder sb = null;

	// ===========================================================
	// Public
	// ===========================================================

	public ArrayList<StreamData> parseXml(String xml) {
		/* Get a SAXParser from the SAXParserFactory. */
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// With namespace awareness on, the SAX reader fills localName without any prefix. The
		// element checks in startElement and endElement compare only that local part.
		spf.setNamespaceAware(true);
		streamEvents = new ArrayList<StreamData>();
		/* Get the XMLReader of the SAXParser we created. */
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// Stops the reader from loading content for external entities that the input declares.
			// disableFeature ignores readers that do not support the feature.
			disableFeature(xr, "http://xml.org/sax/features/external-general-entities");
			disableFeature(xr, "http://xml.org/sax/features/external-parameter-entities");
			/* Use this handler as the XML-Reader's ContentHandler */
			xr.setContentHandler(this);
			/* Parse the xml-data from the given string. */
			xr.parse(new InputSource(new StringReader(new String(xml.trim()))));

			/* Parsing has finished. */
		} catch (Exception e) {
			/* Print any error. */
			e.printStackTrace();
		}
		// Also reached after a caught exception. In that case the list holds only the events whose
		// closing tag had been reached before the error.
		return streamEvents;
	}

	/* Turns a parser feature off, ignoring parsers that do not support it. */
	private static void disableFeature(XMLReader xr, String feature) {
		try {
			xr.setFeature(feature, false);
		} catch (SAXException e) {
			// feature not supported by this parser
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (sb != null) {
			for (int i = start; i < start + length; i++)
				sb.append(ch[i]);
			sb.toString().trim();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Events are matched by local name only, so a prefixed event tag also counts.
		localName = localName.trim();

		if (localName.equals("event")) {
			// Adds the same object reference that startElement last created. If two event end tags
			// arrive with no new event or matchup_score start between them, one object is added
			// twice.
			streamEvents.add(streamData);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// A new buffer for character data is started at every element start.
		sb = new StringBuilder();
		localName = localName.trim();

		// The if/else chain tests names in order and takes the first match, so at most one branch
		// runs for each element.
		if (localName.equals("event")) {
			streamData = new StreamData();
		} else if (localName.equals("matchup_score")) {
			// A matchup_score replaces the object started at event, so any fields set since then
			// are lost. Only attributes that are present are copied, and unset fields keep their
			// StreamData defaults.
			streamData = new StreamData();
			if (atts.getValue("event_id") != null) {
				streamData.setProviderEventId(atts.getValue("event_id"));
			}
			if (atts.getValue("away_rot") != null) {
				streamData.setAwayRot(atts.getValue("away_rot"));
			}
			if (atts.getValue("away_score") != null) {
				streamData.setAwayScore(atts.getValue("away_score"));
			}
			if (atts.getValue("home_rot") != null) {
				streamData.setHomeRot(atts.getValue("home_rot"));
			}
			if (atts.getValue("home_score") != null) {
				streamData.setHomeScore(atts.getValue("home_score"));
			}
			if (atts.getValue("possession") != null) {
				streamData.setPossession(atts.getValue("possession"));
			}
			if (atts.getValue("winner") != null) {
				streamData.setWinner(atts.getValue("winner"));
			}
			if (atts.getValue("sequence") != null) {
				streamData.setSequence(atts.getValue("sequence"));
			}
			if (atts.getValue("period") != null) {
				streamData.setPeriod(atts.getValue("period"));
			}
			if (atts.getValue("description") != null) {
				streamData.setDescription(atts.getValue("description"));
			}
			if (atts.getValue("final") != null) {
				streamData.setFinal1(atts.getValue("final"));
			}
			if (atts.getValue("time") != null) {
				streamData.setTime(atts.getValue("time"));
			}
			if (atts.getValue("message_timestamp") != null) {
				streamData.setMsgTimeStamp(atts.getValue("message_timestamp"));
			}
			if (atts.getValue("league_id") != null) {
				streamData.setLeagueId(atts.getValue("league_id"));
			}
			if (atts.getValue("sport_id") != null) {
				streamData.setSportId(atts.getValue("sport_id"));
			}
		}

		else if (localName.equals("take_down")) {
			// A take_down with no event_id leaves the object unchanged and does not set it frozen.
			if (atts.getValue("event_id") != null) {
				streamData.setLiveEventId(atts.getValue("event_id"));
				streamData.setFrozen(true);
			}
		} else if (localName.equals("line")) {
			if (atts.getValue("event_id") != null) {
				streamData.setLiveEventId(atts.getValue("event_id"));
			}
			// From here on, ps, ml and total elements fill the regular fields until a grayed
			// element clears the flag.
			parsingLine = true;
		}

		else if (localName.equals("ps") && parsingLine == true) {
			if (atts.getValue("home_price") != null) {
				// A price of exactly "0" is stored as an empty string. Any other text, such as
				// "-110", is stored unchanged.
				if (atts.getValue("home_price").equals("0")) {
					streamData.setHomePsOdd("");
				} else {
					streamData.setHomePsOdd(atts.getValue("home_price"));
				}
			}
			if (atts.getValue("away_price") != null) {
				if (atts.getValue("away_price").equals("0")) {
					streamData.setAwayPsOdd("");
				} else {
					streamData.setAwayPsOdd(atts.getValue("away_price"));
				}
			}
			if (atts.getValue("home_spread") != null) {
				// The display value uses exact string matches: "-0.5" becomes "-½", "+0.5" becomes
				// "+½" and "0.00" becomes "PK". Other text, such as "-0.50" or "-1.5", passes
				// through unchanged.
				if (atts.getValue("home_spread").equals("-0.5")) {
					streamData.setHomePsOutBetLine("-½");
				} else if (atts.getValue("home_spread").equals("+0.5")) {
					streamData.setHomePsOutBetLine("+½");
				} else if (atts.getValue("home_spread").equals("0.00")) {
					streamData.setHomePsOutBetLine("PK");
				} else {
					streamData.setHomePsOutBetLine(atts
							.getValue("home_spread"));
				}
				// The raw spread is stored in all cases, next to the display form chosen above.
				streamData.setHomePsBetLine(atts.getValue("home_spread"));
			}
			if (atts.getValue("away_spread") != null) {
				if (atts.getValue("away_spread").equals("-0.5")) {
					streamData.setAwayPSOutBetLine("-½");
				} else if (atts.getValue("away_spread").equals("+0.5")) {
					streamData.setAwayPSOutBetLine("+½");
				} else if (atts.getValue("away_spread").equals("0.00")) {
					streamData.setAwayPSOutBetLine("PK");
				} else {
					streamData.setAwayPSOutBetLine(atts
							.getValue("away_spread"));
				}
				streamData.setAwayPsBetLine(atts.getValue("away_spread"));
			}

		} else if (localName.equals("ml") && parsingLine == true) {
			if (atts.getValue("home_price") != null) {
				if (atts.getValue("home_price").equals("0")) {
					streamData.setHomeMlOdd("");
				} else {
					streamData.setHomeMlOdd(atts.getValue("home_price"));
				}
			}
			if (atts.getValue("away_price") != null) {
				if (atts.getValue("away_price").equals("0")) {
					streamData.setAwayMlOdd("");
				} else {
					streamData.setAwayMlOdd(atts.getValue("away_price"));
				}
			}
			if (atts.getValue("draw_price") != null) {
				if (atts.getValue("draw_price").equals("0")) {
					streamData.setDrawMlOdd("");
				} else {
					streamData.setDrawMlOdd(atts.getValue("draw_price"));
				}
			}
		}

		else if (localName.equals("total") && parsingLine == true) {
			if (atts.getValue("total") != null) {
				// Half-point totals keep their sign in the display value. For example, "-0.5"
				// shows as "-½", while "-210.5" shows as "210.5" once every minus sign is removed.
				if (atts.getValue("total").equals("-0.5")) {
					streamData.setOverUnder("-½");
				} else if (atts.getValue("total").equals("+0.5")) {
					streamData.setOverUnder("+½");
				} else if (atts.getValue("total").equals("0.00")) {
					streamData.setOverUnder("PK");
				} else {
					streamData.setOverUnder(atts.getValue("total").replace(
							"-", ""));
				}
				// The stored line always has minus signs removed, even when the display value is
				// "-½". So "-0.5" is stored as "0.5".
				streamData.setTotalBetLine(atts.getValue("total").replace("-",
						""));
			}
			if (atts.getValue("over_price") != null) {
				streamData.setOverTotalOdd(atts.getValue("over_price"));
			}
			if (atts.getValue("under_price") != null) {
				streamData.setUnderTotalOdd(atts.getValue("under_price"));
			}
		} 
		else if (localName.equals("grayed")) {
			// From here on, ps, ml and total elements go to the grayed fields, until another line
			// element sets the flag again.
			parsingLine = false;
		}
		
		else if (localName.equals("ps") && parsingLine == false) {
			if (atts.getValue("home_price") != null) {
				if (atts.getValue("home_price").equals("0")) {
					// Same rule as the regular price: "0" becomes an empty string.
					streamData.setHomePsGrayedOdd("");
				} else {
					streamData.setHomePsGrayedOdd(atts.getValue("home_price"));
				}
			}
			if (atts.getValue("away_price") != null) {
				if (atts.getValue("away_price").equals("0")) {
					streamData.setAwayPsGrayedOdd("");
				} else {
					streamData.setAwayPsGrayedOdd(atts.getValue("away_price"));
				}
			}
			if (atts.getValue("home_spread") != null) {
				// Same mapping to "-½", "+½" and "PK" as the regular spread, but it writes the
				// grayed display and raw fields.
				if (atts.getValue("home_spread").equals("-0.5")) {
					streamData.setHomePsGrayedOutBetLine("-½");
				} else if (atts.getValue("home_spread").equals("+0.5")) {
					streamData.setHomePsGrayedOutBetLine("+½");
				} else if (atts.getValue("home_spread").equals("0.00")) {
					streamData.setHomePsGrayedOutBetLine("PK");
				} else {
					streamData.setHomePsGrayedOutBetLine(atts.getValue("home_spread"));
				}
				streamData.setHomePsGrayedBetLine(atts.getValue("home_spread"));
			}
			if (atts.getValue("away_spread") != null) {
				if (atts.getValue("away_spread").equals("-0.5")) {
					streamData.setAwayPSGrayedOutBetLine("-½");
				} else if (atts.getValue("away_spread").equals("+0.5")) {
					streamData.setAwayPSGrayedOutBetLine("+½");
				} else if (atts.getValue("away_spread").equals("0.00")) {
					streamData.setAwayPSGrayedOutBetLine("PK");
				} else {
					streamData.setAwayPSGrayedOutBetLine(atts.getValue("away_spread"));
				}
				streamData.setAwayPsGrayedBetLine(atts.getValue("away_spread"));
			}	
		}
		
		else if (localName.equals("ml") && parsingLine == false) {
			if (atts.getValue("home_price") != null) {
				if (atts.getValue("home_price").equals("0")) {
					streamData.setHomeMlGrayedOdd("");
				} else {
					streamData.setHomeMlGrayedOdd(atts.getValue("home_price"));
				}
			}
			if (atts.getValue("away_price") != null) {
				if (atts.getValue("away_price").equals("0")) {
					streamData.setAwayMlGrayedOdd("");
				} else {
					streamData.setAwayMlGrayedOdd(atts.getValue("away_price"));
				}
			}
			if (atts.getValue("draw_price") != null) {
				if (atts.getValue("draw_price").equals("0")) {
					streamData.setDrawMlGrayedOdd("");
				} else {
					streamData.setDrawMlGrayedOdd(atts.getValue("draw_price"));
				}
			}
		}
		
		else if (localName.equals("total") && parsingLine == false) {
			if (atts.getValue("total") != null) {
				// Same total handling as the regular branch: the display keeps the sign only for
				// the half-point cases, and the stored grayed line has every minus removed.
				if (atts.getValue("total").equals("-0.5")) {
					streamData.setOverUnderGrayed("-½");
				} else if (atts.getValue("total").equals("+0.5")) {
					streamData.setOverUnderGrayed("+½");
				} else if (atts.getValue("total").equals("0.00")) {
					streamData.setOverUnderGrayed("PK");
				} else {
					streamData.setOverUnderGrayed(atts.getValue("total").replace(
							"-", ""));
				}
				streamData.setTotalBetLineGrayed(atts.getValue("total").replace("-",
						""));
			}
			if (atts.getValue("over_price") != null) {
				streamData.setOverTotalGrayedOdd(atts.getValue("over_price"));
			}
			if (atts.getValue("under_price") != null) {
				streamData.setUnderTotalGrayedOdd(atts.getValue("under_price"));
			}
		}
		

	}
}
