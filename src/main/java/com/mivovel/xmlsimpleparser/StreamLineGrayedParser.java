/*
 * Builds a single StreamData from three XML strings by parsing each one in turn with this handler.
 * parseXml creates the object once, and each of the three SAX passes writes into that same object.
 * So for any attribute found in more than one string, the value from the later string wins. The
 * grayed element supplies the live event id, while ps, ml and total fill the regular price, spread
 * and total fields. Errors in one pass are printed and do not stop the next pass.
 */
package com.mivovel.xmlsimpleparser;

import com.mivovel.services.StreamData;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class StreamLineGrayedParser extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	private StreamData streamData;
	private StringBuilder sb = null;

	// ===========================================================
	// Public
	// ===========================================================

	public StreamData parseXml(String xml, String xml2, String xml3) {
		/* Get a SAXParser from the SAXParserFactory. */
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		// Created once per call and shared by all three passes, which is why their results add up
		// into one object.
		streamData = new StreamData();
		/* Get the XMLReader of the SAXParser we created. */
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// Each pass gets its own reader with external entities off. The factory is reused
			// across passes.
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

		// Runs even if the first pass failed. A null xml2 raises a NullPointerException inside
		// this try, which is printed, and then the third pass still runs.
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			disableFeature(xr, "http://xml.org/sax/features/external-general-entities");
			disableFeature(xr, "http://xml.org/sax/features/external-parameter-entities");
			/* Use this handler as the XML-Reader's ContentHandler */
			xr.setContentHandler(this);
			/* Parse the xml-data from the given string. */
			xr.parse(new InputSource(new StringReader(new String(xml2.trim()))));

			/* Parsing has finished. */
		} catch (Exception e) {
			/* Print any error. */
			e.printStackTrace();
		}

		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			disableFeature(xr, "http://xml.org/sax/features/external-general-entities");
			disableFeature(xr, "http://xml.org/sax/features/external-parameter-entities");
			/* Use this handler as the XML-Reader's ContentHandler */
			xr.setContentHandler(this);
			/* Parse the xml-data from the given string. */
			xr.parse(new InputSource(new StringReader(new String(xml3.trim()))));

			/* Parsing has finished. */
		} catch (Exception e) {
			/* Print any error. */
			e.printStackTrace();
		}
		// Returned in all cases, holding whatever the successful passes set.
		return streamData;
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
		localName = localName.trim();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		sb = new StringBuilder();
		localName = localName.trim();
		// The event id comes only from a grayed element. Any other element name that is not listed
		// below is ignored.
		if (localName.equals("grayed")) {
			if (atts.getValue("event_id") != null) {
				streamData.setLiveEventId(atts.getValue("event_id"));
			}
		}

		else if (localName.equals("ps")) {
			if (atts.getValue("home_price") != null) {
				// Unlike StreamEventParserNew, prices are stored as they are, so "0" stays "0".
				streamData.setHomePsOdd(atts.getValue("home_price"));
			}
			if (atts.getValue("away_price") != null) {
				streamData.setAwayPsOdd(atts.getValue("away_price"));
			}
			if (atts.getValue("home_spread") != null) {
				// Exact matches: "-0.5" becomes "-½", "+0.5" becomes "+½" and "0.00" becomes "PK".
				// Anything else, such as "+3.5", is kept, and the raw spread is also stored.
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

		} else if (localName.equals("ml")) {
			if (atts.getValue("home_price") != null) {
				streamData.setHomeMlOdd(atts.getValue("home_price"));
			}
			if (atts.getValue("away_price") != null) {
				streamData.setAwayMlOdd(atts.getValue("away_price"));
			}
			if (atts.getValue("draw_price") != null) {
				streamData.setDrawMlOdd(atts.getValue("draw_price"));
			}
		}

		else if (localName.equals("total")) {
			if (atts.getValue("total") != null) {
				// The display keeps the sign only for the matched half-point cases. "-0.5" shows
				// as "-½", but the stored line becomes "0.5" because every minus is removed.
				// Likewise "-8.5" becomes "8.5" in both fields.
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
	}
}
