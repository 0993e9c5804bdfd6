/*
 * Turns a Wager into an XML bet slip and posts it to the bet service. The constructor picks the
 * builder from typeBet: "1" straight, "2" multiple, "3" teaser. Any other value sends nothing and
 * calls no listener. Each builder puts the stake and a user id (UserR unless it is "0", otherwise
 * UserD) in parlayInfo, then calls sendDataToServer. The listener gets the raw response body on
 * success, or errorTerm on any failure.
 */
package com.mivovel.main;

import android.content.Context;

import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBet {
    private Context context;
    private String typeBet;
    private Wager wager;
    private AsyncResponse asyncResponse;
    /**
     * Passed to the listener in place of a server reply whenever the request or reading its body
     * fails.
     */
    private String errorTerm;

    /**
     * The tag pieces are joined by plain concatenation. Values go in exactly as the getters return
     * them.
     */
    private String meritumStart = "<meritum>";
    private String meritumEnd = "</meritum>";
    private String parlayInfoStart = "<parlayInfo>";
    private String parlayInfoEnd = "</parlayInfo>";
    private String amountStart = "<amount>";
    private String amountEnd = "</amount>";
    private String userIdStart = "<user_id>";
    private String userIdEnd = "</user_id>";
    private String parlayBetStart = "<parlayBet>";
    private String parlayBetEnd = "</parlayBet>";

    /**
     * betStart ends in a space. Each attribute name carries its "=", and the builders wrap values
     * in single quotes.
     */
    private String betStart = "<bet ";
    private String eventId = "EventID=";
    private String eventType = "EventType=";
    private String betTypeId = "bet_type_id=";
    private String teamId = "team_id=";
    private String betOdd = "bet_odd=";
    private String betLine = "bet_line=";
    private String betValue = "bet_value=";
    private String isLiveBet = "isLiveBet=";
    private String endAtribute = "/>";

    private String teaserOddStart = "<teaser_odd>";
    private String teaserOddEnd = "</teaser_odd>";
    private String teaserPointsStart = "<teaser_points>";
    private String teaserPointsEnd = "</teaser_points>";

    public UserBet(Context context, Wager wager, String typeBet, AsyncResponse asyncResponse, String errorTerm) {
        this.context = context;
        this.wager = wager;
        this.asyncResponse = asyncResponse;
        this.errorTerm = errorTerm;
        // Building the XML and sending it both start from the constructor, so creating the object
        // places the bet.
        if (typeBet.equals("1")) {
            prepareStraightXml();
        }
        else if (typeBet.equals("2")){
            prepareMultipleXml();
        }
        else if (typeBet.equals("3")) {
            prepareTaserXml();
        }
    }

    private void prepareTaserXml() {
        // Only the teaser slip adds teaser_odd and teaser_points inside parlayInfo, for example
        // "<parlayInfo><amount>10</amount><user_id>42</user_id><teaser_odd>…".
        String firstPart = meritumStart + parlayInfoStart + amountStart + wager.getMoneyBet() + amountEnd + userIdStart + (!SbSettings.getUserR(context).equals("0") ? SbSettings.getUserR(context) : SbSettings.getUserD(context)) + userIdEnd + teaserOddStart + wager.getTeaserOdd() + teaserOddEnd + teaserPointsStart + wager.getTeaserPoints() + teaserPointsEnd + parlayInfoEnd + parlayBetStart;
        String middlePart = "";
        for (int i = 0; i < wager.getAllBets().size(); i ++) {
            // Teaser bet elements carry only EventID, bet_type_id, team_id, bet_line and
            // bet_value, giving for example <bet EventID='5' bet_type_id='1' team_id='7'
            // bet_line='2.5' bet_value='1'/>.
            middlePart = middlePart + betStart + eventId + "'" + wager.getAllBets().get(i).getEventId() + "' " + betTypeId + "'" + wager.getAllBets().get(i).getSelectedBetTypeId() + "' " +  teamId + "'" + wager.getAllBets().get(i).getSelectedClubId() + "' " + betLine + "'" + wager.getAllBets().get(i).getSelectedBetLine() + "' " + betValue + "'" + wager.getAllBets().get(i).getSelectedBetValue() + "'" + endAtribute;
        }
        String lastPart = parlayBetEnd + meritumEnd;
        String xml = firstPart + middlePart + lastPart;
        sendDataToServer(xml.trim());
    }

    private void prepareMultipleXml() {
        String firstPart = meritumStart + parlayInfoStart + amountStart + wager.getMoneyBet() + amountEnd + userIdStart + (!SbSettings.getUserR(context).equals("0") ? SbSettings.getUserR(context) : SbSettings.getUserD(context)) + userIdEnd + parlayInfoEnd + parlayBetStart;
        String middlePart = "";
        for (int i = 0; i < wager.getAllBets().size(); i ++) {
            // Multiple bet elements also carry EventType, bet_odd and isLiveBet, with a space
            // before the closing "/>".
            middlePart = middlePart + betStart + eventId + "'" + wager.getAllBets().get(i).getEventId() + "' " + eventType + "'" + wager.getAllBets().get(i).getEventType() + "' " + betTypeId + "'" + wager.getAllBets().get(i).getSelectedBetTypeId() + "' " +  teamId + "'" + wager.getAllBets().get(i).getSelectedClubId() + "' " + betOdd + "'" + wager.getAllBets().get(i).getSelectedBetOdd() + "' " + betLine + "'" + wager.getAllBets().get(i).getSelectedBetLine() + "' " + betValue + "'" + wager.getAllBets().get(i).getSelectedBetValue() + "' " + isLiveBet + "'" + wager.getAllBets().get(i).getLiveOddFlag() + "' " + endAtribute;
        }
        String lastPart = parlayBetEnd + meritumEnd;
        String xml = firstPart + middlePart + lastPart;
        sendDataToServer(xml.trim());
    }

    private void prepareStraightXml() {
        // Uses only the first Game of the wager. The list must hold at least one bet, or get(0)
        // throws.
        String xml = meritumStart + parlayInfoStart + amountStart + wager.getMoneyBet() + amountEnd + userIdStart + (!SbSettings.getUserR(context).equals("0") ? SbSettings.getUserR(context) : SbSettings.getUserD(context)) + userIdEnd + parlayInfoEnd + parlayBetStart + betStart + eventId + "'" + wager.getAllBets().get(0).getEventId() + "' " + eventType + "'" + wager.getAllBets().get(0).getEventType() + "' " + betTypeId + "'" + wager.getAllBets().get(0).getSelectedBetTypeId() + "' " +  teamId + "'" + wager.getAllBets().get(0).getSelectedClubId() + "' " + betOdd + "'" + wager.getAllBets().get(0).getSelectedBetOdd() + "' " + betLine + "'" + wager.getAllBets().get(0).getSelectedBetLine() + "' " + betValue + "'" + wager.getAllBets().get(0).getSelectedBetValue() + "' " + isLiveBet + "'" + wager.getAllBets().get(0).getLiveOddFlag() + "' " + endAtribute + parlayBetEnd + meritumEnd;
        sendDataToServer(xml.trim());
    }

    /**
     * Posts the API key, the stored language and the XML as one form map.
     */
    private void sendDataToServer(String xml) {
        HashMap<String, String> userData = new HashMap<String, String>();
        userData.put("key", "YOUR_USER_BET_KEY");
        userData.put("lang", SbSettings.getLanguage(context));
        userData.put("xml", xml);
        ApiUtil.getUserBetService().getPost(userData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body once. If that throws, the listener gets
                        // errorTerm.
                        String result = response.body().string();
                        handleResponse(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        asyncResponse.delegate(errorTerm);
                    }
                }
                else {
                    asyncResponse.delegate(errorTerm);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                asyncResponse.delegate(errorTerm);
            }
        });
    }

    /**
     * Passes the server text through unparsed, so the listener must interpret it.
     */
    private void handleResponse(String result) {
        if (asyncResponse != null) {
            asyncResponse.delegate(result);
        }
    }
}
