/*
 * Builds a MainXml tree from an XML document held in a StringBuffer, using a SAX handler. parseXml
 * sets up a namespace-aware reader with this object as both the content handler and the entity
 * resolver, runs the parse and returns the result. startElement builds objects from attributes and
 * resets the text buffer, characters collects element text, and endElement copies that text into
 * the current Game and attaches finished groups. The fields game, betTypeSport, participiants and
 * odds hold work in progress between callbacks, so BetType, Team and Odd elements must sit inside
 * their parent elements.
 */
package com.allazo;

import com.mivovel.services.BetTypeSport;
import com.mivovel.services.Game;
import com.mivovel.services.League;
import com.mivovel.services.MainXml;
import com.mivovel.services.Odd;
import com.mivovel.services.Odds;
import com.mivovel.services.Participiant;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.services.Sport;
import com.mivovel.services.SportInfo;
import com.mivovel.services.Team;

import java.io.StringReader;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseXml extends DefaultHandler {
	/**
	 * Holds the text seen since the most recent start tag; it is null until the first element
	 * opens, and characters ignores text while it is null.
	 */
	StringBuilder sb = null;
	/**
	 * Each of these holds the object whose element is currently open and is replaced when a new
	 * element of the same kind starts.
	 */
	Game game;
	MainXml mainXml;
	BetTypeSport betTypeSport;
	Participiant participiants;
	Odds odds;
	/**
	 * Set by Participants and cleared at its end tag, so Team elements are read as game
	 * participants only inside Participants.
	 */
	boolean insideGame = false;

	/**
	 * Fills a new MainXml on each call. Any exception is printed, and whatever was filled before
	 * it is still returned.
	 */
	public MainXml parseXml(StringBuffer stringBuffer){
		mainXml = new MainXml();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The handler matches on localName, which a parser fills only when namespace aware.
		factory.setNamespaceAware(true);
		SAXParser parser;
		try {
			parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			reader.setContentHandler(this);
			reader.setEntityResolver(this);
			// The whole buffer is copied into a String and parsed from memory.
			InputSource source = new InputSource(new StringReader(new String(stringBuffer)));
			reader.parse(source);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return mainXml;
	}

	// External entities are never loaded; they resolve to empty content.
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		return new InputSource(new StringReader(""));
	}

	/**
	 * SAX may split one text run across several calls, so the characters are appended rather than
	 * assigned.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String temp;
		if (sb != null) {
			for (int i = start; i < start + length; i++) {
				sb.append(ch[i]);
			}
			temp = sb.toString();
			temp = temp.trim();
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Because the buffer is reset here, endElement sees only the text after the last start
		// tag. This suits leaf elements such as EventID.
		sb = new StringBuilder();
		if (localName.equals("Sport")){       
			Sport sport = new Sport();
			if (attributes.getValue("SportID") != null)
				sport.setSportId(attributes.getValue("SportID"));
			if (attributes.getValue("SportName") != null)
				sport.setSportName(attributes.getValue("SportName"));
			// A Sport is added only when Status is present; without it, the object is built and
			// dropped. The same rule holds for League (Status), Team (shortName), participant Team
			// (TeamStatus) and SportInfo (Status).
			if (attributes.getValue("Status") != null){
				sport.setStatus(attributes.getValue("Status"));
				mainXml.getLanguageData().getSports().getSports().add(sport);
			}
		}else if (localName.equals("League")){
			League league = new League();
			if (attributes.getValue("LeagueID") != null)
				league.setLeagueId(attributes.getValue("LeagueID"));
			if (attributes.getValue("LeagueType") != null)
				league.setLeagueType(attributes.getValue("LeagueType"));
			if (attributes.getValue("SportID") != null)
				league.setSportId(attributes.getValue("SportID"));
			if (attributes.getValue("LeagueName") != null)
				league.setLeagueName(attributes.getValue("LeagueName"));
			if (attributes.getValue("extraInfo") != null)
				league.setExtraInfo(attributes.getValue("extraInfo"));
			if (attributes.getValue("Status") != null){
				league.setStatus(attributes.getValue("Status"));
				mainXml.getLanguageData().getLeagues().getLeagues().add(league);
			}
		}else if (localName.equals("Team") && insideGame == false){
			Team team = new Team();
			// If attribute is absent, getValue returns null.
			if (attributes.getValue("teamID") != null)
				team.setTeamId(attributes.getValue("teamID"));
			if (attributes.getValue("sportID") != null)
				team.setSportId(attributes.getValue("sportID"));
			if (attributes.getValue("teamName") != null)
				team.setTeamName(attributes.getValue("teamName"));
			if (attributes.getValue("shortName") != null){
				team.setShortName(attributes.getValue("shortName"));
				mainXml.getLanguageData().getTeams().getTeamArrayList().add(team);
			}
		}else if (localName.equals("BetTypeSport")){
			betTypeSport = new BetTypeSport();
			if (attributes.getValue("SportID") != null)
				betTypeSport.setSportID(attributes.getValue("SportID"));
		}else if (localName.equals("BetType")){
			// Requires an enclosing BetTypeSport whose object is still in betTypeSport. A missing
			// TypeName is stored as an empty string, so TypeID="1" on its own maps "1" to "".
			if (attributes.getValue("TypeID") != null){
				betTypeSport.getBetTypes().put(attributes.getValue("TypeID"),
						(attributes.getValue("TypeName")!=null) ? attributes.getValue("TypeName"):"");			
			}
		}else if (localName.equals("Game")){
			game = new Game();
		}else if (localName.equals("Participants")){
			insideGame = true;
			participiants = new Participiant();
		}else if (localName.equals("Team") && insideGame == true){
			ParticipiantGame participiant = new ParticipiantGame();
			if (attributes.getValue("TeamID") != null)
				participiant.setTeamId(attributes.getValue("TeamID"));
			if (attributes.getValue("TeamStatus") != null){
				participiant.setTeamStatus(attributes.getValue("TeamStatus"));
				participiants.getParticipiants().add(participiant);
			}			
		}else if (localName.equals("Odds")){
			odds = new Odds();
		}else if (localName.equals("Odd")){
			Odd odd = new Odd();
			if (attributes.getValue("bet_type_id") != null)
				odd.setBetTypeId(attributes.getValue("bet_type_id"));
			if (attributes.getValue("team_id") != null)
				odd.setTeamId(attributes.getValue("team_id"));
			if (attributes.getValue("bet_odd") != null)
				odd.setBetOdd(attributes.getValue("bet_odd"));
			if (attributes.getValue("bet_line") != null)
				odd.setBetLine(attributes.getValue("bet_line"));
			if (attributes.getValue("out_value") != null)
				odd.setOutValue(attributes.getValue("out_value"));
			if (attributes.getValue("out_bet_line") != null)
				odd.setOutBetLine(attributes.getValue("out_bet_line"));
			if (attributes.getValue("bet_value") != null)
				odd.setBetValue(attributes.getValue("bet_value"));
			// Every Odd is added, whatever attributes it carries, to the Odds object opened most
			// recently.
			odds.getOdds().add(odd);
		}else if (localName.equals("appTerm")){
			// The app texts, which MainActivity keeps as "appTerms" for the odds screen.
			if (mainXml.getLanguageData().getAllTerms().getAppTerms() == null)
				mainXml.getLanguageData().getAllTerms().setAppTerms(new LinkedHashMap<String, String>());
			// The LinkedHashMap keeps terms in document order. A repeated term_id replaces the
			// text but keeps its first position.
			mainXml.getLanguageData().getAllTerms().getAppTerms().put(attributes.getValue("term_id"), attributes.getValue("term_name"));
		}else if (localName.equals("SportInfo")){
			SportInfo sportInfo = new SportInfo();
			if (attributes.getValue("SportID") != null)
				sportInfo.setSportId(attributes.getValue("SportID"));
			if (attributes.getValue("SportURL") != null)
				sportInfo.setSportUrl(attributes.getValue("SportURL"));
			if (attributes.getValue("SportIconTime") != null)
				sportInfo.setIconTimeStamp(attributes.getValue("SportIconTime"));
			if (attributes.getValue("ChangeOrder") != null)
				sportInfo.setChangeOrder(attributes.getValue("ChangeOrder"));
			if (attributes.getValue("Status") != null){
				sportInfo.setStatus(attributes.getValue("Status"));
				mainXml.getAllSports().getSportInfos().add(sportInfo);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A BetTypeSport is added only when it closes, after its BetType children have filled its
		// map.
		if (localName.equals("BetTypeSport")){
			mainXml.getLanguageData().getBetTypes().getBetTypeSports().add(betTypeSport);			
		}else if (localName.equals("EventID")){
			// The leaf text is trimmed, so <EventID> 42 </EventID> gives "42". These setters
			// assume a Game element is open.
			game.setEventId(sb.toString().trim());
		}else if (localName.equals("SportID")){
			game.setSportId(sb.toString().trim());
		}else if (localName.equals("OriginalLeague")){
			game.setOriginalLeague(sb.toString().trim());
		}else if (localName.equals("LeagueID")){
			game.setLeagueId(sb.toString().trim());
		}else if (localName.equals("LeagueType")){
			game.setLeagueType(sb.toString().trim());
		}else if (localName.equals("StartDate")){
			game.setStartDate(sb.toString().trim());
		}else if (localName.equals("EventType")){
			game.setEventType(sb.toString().trim());
		}else if (localName.equals("Status")){
			game.setStatus(sb.toString().trim());
		}else if (localName.equals("Participants")){
			// Clearing the flag means later Team elements are read as language-data teams again.
			insideGame = false;
			game.setParticipiants(participiants);
		}else if (localName.equals("Game")){
			// A Game joins the list only at its end tag, after its fields, participants and odds
			// have been set.
			mainXml.getAllActiveGames().getGames().add(game);
		}else if (localName.equals("Odds")){
			game.setOdds(odds);
		}else if (localName.equals("eSportsMain")){
			// Stores the trimmed text of eSportsMain in the header.
			mainXml.getHeader().seteSportsMain(sb.toString().trim());
		}
	}
}
