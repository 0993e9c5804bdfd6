/*
 * Builds a column of bar charts of betting statistics, each with a five-slot legend showing names
 * and percentages. onCreateView reads shared objects from the MyApplication store and calls
 * callOverallStats, which first draws the country chart from local data and then fetches overall
 * statistics with Retrofit. prepareData fills in display names from mainXml, sorts most lists in
 * descending order, and passes each day, week and month list to a create*Chart method. Each of
 * those keeps the top four entries plus an aggregated Other entry, or pads the list to five, and
 * computes percentage strings. A builder then inflates chart_row, colours the bars from the shared
 * colors table and appends the row to mainLayout.
 */
package com.allazo.fragments.statisticfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.settings.MyApplication;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.CountryStats;
import com.mivovel.services.EventsStats;
import com.mivovel.services.MainXml;
import com.mivovel.services.OverallStats;
import com.mivovel.services.PopularBetTypes;
import com.mivovel.services.PopularLeagues;
import com.mivovel.services.PopularSports;
import com.mivovel.services.SortedData;
import com.mivovel.services.SportStats;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PieChartFragment extends Fragment {

    /**
     * Container that receives every inflated chart row. ButterKnife fills it in onCreateView, and
     * it must be bound before callOverallStats runs, because that method clears it and then adds
     * rows to it.
     */
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Language data read from the MyApplication store; it supplies sport, league and bet-type
     * names by id. When it is null, addCountryStats draws nothing and prepareData skips all
     * naming, although the charts from the response are still built.
     */
    private MainXml mainXml;
    /**
     * Country statistics taken from the store when the view is created. Its sport list is named,
     * sorted, truncated or padded in place by addCountryStats, so the object held in the store
     * under countryStats changes as well.
     */
    private CountryStats countryStats;
    /**
     * Set to true by callOverallStats right after its own addCountryStats call. From then on
     * addCountryStats returns at once, so later calls on this instance add no further country
     * chart.
     */
    private boolean alreadyCountryExists = false;

    /**
     * Object stored under mainObject; here it is only used to reach appTerms.
     */
    SortedData sortedData;
    /**
     * Localized texts keyed by names such as stats_event_day. It is null when no mainObject was
     * stored. In that case the twelve period chart titles become empty strings, the country title
     * falls back to English, and the legend's aggregated slot shows the literal Other.
     */
    LinkedHashMap<String, String> appTerms;
    /**
     * Root view of this fragment, kept from onCreateView. Each chart builder declares a local
     * variable with the same name that hides this field, so those methods work on their own
     * inflated row and never on this root.
     */
    View view;
    /**
     * Context taken from the inflated root view. onResume uses it to report statistics, and every
     * chart builder uses it to inflate rows and resolve colour resources, so it is assigned before
     * callOverallStats draws the first chart.
     */
    Context context;

    /**
     * Inflates the layout, binds mainLayout, reads the shared objects and starts drawing. The
     * country chart is built synchronously inside this call, while the period charts follow later,
     * when the network response arrives.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_pie_chart, container, false);
        // Binding must come before callOverallStats, which calls removeAllViews and addView on
        // mainLayout.
        ButterKnife.bind(this, view);
        context = view.getContext();
        // The store returns Object and each value is cast to the expected type. A value of another
        // type stored under the same key would throw ClassCastException here, while a missing key
        // yields null and is tolerated further on.
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        countryStats = (CountryStats) MyApplication.getInstance().get("countryStats");
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        // Without a mainObject entry appTerms stays null, and the title expressions in prepareData
        // then produce empty strings.
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }
        // Runs before the colors table below is filled. The table is only read inside the
        // bar-colour callbacks, which GraphView invokes when it draws a series, so the values are
        // in place by the time they are read.
        callOverallStats();


        // Each row of colors is an RGB triple for one bar position. Rows 0 to 4 match the x values
        // 0 to 4 that the builders give their bars. A sixth position would have no row, which is
        // why every list is brought to exactly five entries before it is charted.
        colors[0][0] = 2;
        colors[0][1] = 46;
        colors[0][2] = 86;

        colors[1][0] = 109;
        colors[1][1] = 109;
        colors[1][2] = 109;

        colors[2][0] = 152;
        colors[2][1] = 152;
        colors[2][2] = 152;

        colors[3][0] = 192;
        colors[3][1] = 192;
        colors[3][2] = 192;

        colors[4][0] = 5;
        colors[4][1] = 87;
        colors[4][2] = 189;

        // This registers the fragment under "pieChartFragment" so other code can reach it, for
        // example to hand over country stats later through addCountryStats. onStop clears the
        // entry again and onStart sets it back.
        MyApplication.getInstance().set("pieChartFragment", this);
        return view;
    }

    /**
     * Runs after onCreateView on the first start as well, so on that start the entry is written
     * twice with the same instance.
     */
    @Override
    public void onStart() {
        super.onStart();
        MyApplication.getInstance().set("pieChartFragment", this);
    }

    /**
     * Reports a statistics event through SbUtil each time the fragment resumes. The value from
     * getUserR is sent unless it equals the string "0", in which case the value from getUserD is
     * sent instead; the other two arguments are fixed literals.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "7002");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "7002");
        }
    }


    /**
     * Code that fetches the pieChartFragment entry while this fragment is stopped gets null and
     * must check for it before calling addCountryStats.
     */
    @Override
    public void onStop() {
        super.onStop();
        MyApplication.getInstance().set("pieChartFragment", null);
    }

    /**
     * Builds the country chart from a CountryStats object. It names each sport from mainXml, sorts
     * the entries by bet count in descending order, computes percentage strings, reduces or pads
     * the list to five entries and hands it to createBarChartCountry. The list is changed in
     * place. Nothing happens when mainXml or the argument is null, or once alreadyCountryExists is
     * true.
     */
    public void addCountryStats(final CountryStats new_countryStats) {
        if (!alreadyCountryExists && mainXml != null && new_countryStats != null) {

            // Name lookup: for each language sport, the first country entry with an equal sportId
            // takes its name, and the break stops the inner scan there. Later entries with a
            // duplicate id keep their old name. A null sport list skips naming only.
            if (new_countryStats.getCountrySports().getSportStats() != null) {
                for (int i = 0; i < mainXml.getLanguageData().getSports().getSports().size(); i++) {
                    for (int u = 0; u < new_countryStats.getCountrySports().getSportStats().size(); u++) {
                        if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(new_countryStats.getCountrySports().getSportStats().get(u).getSportId())) {
                            new_countryStats.getCountrySports().getSportStats().get(u).setSportName(mainXml.getLanguageData().getSports().getSports().get(i).getSportName());
                            break;
                        }
                    }
                }
            }

            // The comparator arguments are swapped so that larger bet counts come first; for
            // example, counts 3, 9, 5 become 9, 5, 3. The four entries kept below are therefore
            // the four largest.
            Collections.sort(new_countryStats.getCountrySports().getSportStats(), new Comparator<SportStats>() {
                @Override
                public int compare(SportStats leagues, SportStats t1) {
                    return Integer.compare(t1.getBetNUmber(), leagues.getBetNUmber());
                }
            });

            // The total covers every entry and is taken before any entry is removed, so the
            // percentages of the kept four and of Other together come to about 100.
            int sumofcountrysport = 0;
            for (int j = 0; j < new_countryStats.getCountrySports().getSportStats().size(); j++) {
                sumofcountrysport = sumofcountrysport + new_countryStats.getCountrySports().getSportStats().get(j).getBetNUmber();
            }
            // With more than four sports, the first four keep their own bars and every later one
            // is folded into one Other entry, which gives exactly five bars. For example, counts
            // 40, 30, 15, 10, 3, 2 (sum 100) give 40.00, 30.00, 15.00 and 10.00, plus Other at
            // 5.00.
            if (new_countryStats.getCountrySports().getSportStats().size() > 4) {
                int tempAggregation = 0;
                for (int u = 0; u < new_countryStats.getCountrySports().getSportStats().size(); u++) {

                    if (u > 3) {
                        // Only indices 4 and up are summed into tempAggregation; these entries get
                        // no percentage of their own, because they are removed next.
                        tempAggregation = tempAggregation + new_countryStats.getCountrySports().getSportStats().get(u).getBetNUmber();
                    } else {
                        // The count is cast to float before dividing so that the division does not
                        // truncate to zero. String.format with %.2f uses the default locale, so
                        // the decimal separator can be a comma on some devices.
                        float percent = (float) new_countryStats.getCountrySports().getSportStats().get(u).getBetNUmber() / sumofcountrysport * 100;
                        new_countryStats.getCountrySports().getSportStats().get(u).setPercentageofSport(String.format("%.2f", percent));
                    }
                }
                if (new_countryStats.getCountrySports().getSportStats().size() > 4) {
                    // Removing at index u and then stepping u back keeps u at index 4, so entries
                    // are removed one by one until only the first four remain. With exactly five
                    // entries, the fifth is removed and comes back as Other with the same count.
                    for (int u = 0; u < new_countryStats.getCountrySports().getSportStats().size(); u++) {
                        if (u > 3) {
                            new_countryStats.getCountrySports().getSportStats().remove(u);
                            u--;
                        }
                    }

                    // The aggregated entry gets the literal name Other. createBarChartCountry
                    // recognises that name in legend slot 4 and shows the localized
                    // stats_piechart_other text there when appTerms is present.
                    SportStats sportStats = new SportStats();

                    sportStats.setSportName("Other");
                    sportStats.setBetNUmber(tempAggregation);

                    // Share of everything beyond the top four, based on the same total as the
                    // first four; 5 out of 100 gives 5.00.
                    float lastPercentage = ((float) tempAggregation / sumofcountrysport) * 100;


                    sportStats.setPercentageofSport(String.format("%.2f", lastPercentage));

                    // Appended last, so the aggregated entry always lands at index 4 and takes the
                    // fifth colour and legend slot.
                    new_countryStats.getCountrySports().getSportStats().add(sportStats);
                }

                createBarChartCountry(new_countryStats.getCountrySports().getSportStats());
            } else {
                // With four or fewer sports, every entry gets its own percentage and the list is
                // then padded to five entries.
                for (int u = 0; u < new_countryStats.getCountrySports().getSportStats().size(); u++) {
                    float percent = (float) new_countryStats.getCountrySports().getSportStats().get(u).getBetNUmber() / sumofcountrysport * 100;
                    new_countryStats.getCountrySports().getSportStats().get(u).setPercentageofSport(String.format("%.2f", percent));
                }

                // Padding entries have a count of 0 and the name added_value. The builder draws
                // them as zero-height bars and does not switch their legend rows to visible. The
                // loop runs six times but adds only while the size is under five: two entries
                // become five with three padding entries, and an empty list becomes five padding
                // entries.
                if (new_countryStats.getCountrySports().getSportStats().size() < 5) {

                    for (int i = 0; i < 6; i++) {
                        if (new_countryStats.getCountrySports().getSportStats().size() < 5) {
                            SportStats sportStats = new SportStats();
                            sportStats.setBetNUmber(0);
                            sportStats.setSportName("added_value");
                            new_countryStats.getCountrySports().getSportStats().add(sportStats);
                        }
                    }
                }

                // By now the list always holds five entries, which keeps the bar x values within
                // the rows of colors.
                createBarChartCountry(new_countryStats.getCountrySports().getSportStats());
            }
        }
    }


    /**
     * Clears earlier charts, draws the country chart from the stored countryStats, and then
     * requests the overall statistics. The period charts are built only when that request
     * succeeds.
     */
    private void callOverallStats() {
        // Removes any rows already in mainLayout, so charts are not appended twice if this runs
        // again on the same layout.
        mainLayout.removeAllViews();

        // Runs synchronously before the network call, so the country chart becomes the first row.
        // The flag is raised only afterwards, so this call itself is not blocked by it.
        addCountryStats(countryStats);
        alreadyCountryExists = true;


        // Asynchronous fetch. On Android, Retrofit delivers these callbacks on the main thread,
        // which is what lets prepareData inflate and add views directly.
        ApiUtil.getStatsOVerallService().getData("app_data/stats/stats_overall.gz").enqueue(new Callback<OverallStats>() {
            @Override
            public void onResponse(@NonNull Call<OverallStats> call, @NonNull Response<OverallStats> response) {
                // Responses with a non-2xx status are ignored, leaving only the country chart on
                // screen.
                if (response.isSuccessful()) {
                    prepareData(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<OverallStats> call,@NonNull Throwable t) {
                // A network failure is only printed; no chart or message is added for it.
                t.printStackTrace();
            }
        });
    }

    /**
     * Bar and legend colours, indexed by bar position. Filled in onCreateView and read by the
     * colour callback of every builder.
     */
    private int[][] colors = new int[5][3];

    /**
     * Fills names into the response and into the stored countryStats from mainXml. It then sorts
     * the league, bet-type and event lists in descending order and makes twelve chart calls in a
     * fixed order: events, sports, leagues and bet types, each for day, week and month. The
     * response object is changed in place.
     */
    private void prepareData(final OverallStats overallStats) {
        //fill sport name

        if (mainXml != null) {
            // Names are filled only when mainXml lists at least one sport info. Otherwise every
            // entry keeps whatever name it already had, and the charts are still built below.
            if (mainXml.getAllSports().getSportInfos().size() > 0) {
                // Each language sport is matched against the country list and all six period
                // lists. In each list, only the first entry with a matching sportId is named,
                // because of the break.
                for (int i = 0; i < mainXml.getLanguageData().getSports().getSports().size(); i++) {
                    // The country chart was already drawn from countryStats in callOverallStats,
                    // so names written here do not reach that chart's legend text.
                    if (countryStats != null) {
                        for (int u = 0; u < countryStats.getCountrySports().getSportStats().size(); u++) {
                            if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(countryStats.getCountrySports().getSportStats().get(u).getSportId())) {
                                countryStats.getCountrySports().getSportStats().get(u).setSportName(mainXml.getLanguageData().getSports().getSports().get(i).getSportName());
                                break;
                            }
                        }
                    }
                    // A null list for a period is skipped here, and the matching create*Chart call
                    // later skips it as well.
                    if (overallStats.getEventsNumber().getEventsPer1().getEventsStats() != null) {
                        for (int u = 0; u < overallStats.getEventsNumber().getEventsPer1().getEventsStats().size(); u++) {
                            if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(overallStats.getEventsNumber().getEventsPer1().getEventsStats().get(u).getSportId())) {
                                overallStats.getEventsNumber().getEventsPer1().getEventsStats().get(u).setSportName(mainXml.getLanguageData().getSports().getSports().get(i).getSportName());
                                break;
                            }
                        }
                    }
                    if (overallStats.getEventsNumber().getEventsPer7().getEventsStats() != null) {
                        for (int u = 0; u < overallStats.getEventsNumber().getEventsPer7().getEventsStats().size(); u++) {
                            if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(overallStats.getEventsNumber().getEventsPer7().getEventsStats().get(u).getSportId())) {
                                overallStats.getEventsNumber().getEventsPer7().getEventsStats().get(u).setSportName(mainXml.getLanguageData().getSports().getSports().get(i).getSportName());
                                break;
                            }
                        }
                    }
                    if (overallStats.getEventsNumber().getEventsPer30().getEventsStats() != null) {
                        for (int u = 0; u < overallStats.getEventsNumber().getEventsPer30().getEventsStats().size(); u++) {
                            if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(overallStats.getEventsNumber().getEventsPer30().getEventsStats().get(u).getSportId())) {
                                overallStats.getEventsNumber().getEventsPer30().getEventsStats().get(u).setSportName(mainXml.getLanguageData().getSports().getSports().get(i).getSportName());
                                break;
                            }
                        }
                    }
                    // Popular sports get their names here but, unlike leagues, bet types and
                    // events, their lists are not sorted below. Their top four therefore follow
                    // the order of the response.
                    if (overallStats.getPopularity().getPopularitySports().getPopularity1().getPopularSports() != null) {
                        for (int u = 0; u < overallStats.getPopularity().getPopularitySports().getPopularity1().getPopularSports().size(); u++) {
                            if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(overallStats.getPopularity().getPopularitySports().getPopularity1().getPopularSports().get(u).getSportId())) {
                                overallStats.getPopularity().getPopularitySports().getPopularity1().getPopularSports().get(u).setSportName(mainXml.getLanguageData().getSports().getSports().get(i).getSportName());
                                break;
                            }
                        }
                    }
                    if (overallStats.getPopularity().getPopularitySports().getPopularity7().getPopularSports() != null) {
                        for (int u = 0; u < overallStats.getPopularity().getPopularitySports().getPopularity7().getPopularSports().size(); u++) {
                            if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(overallStats.getPopularity().getPopularitySports().getPopularity7().getPopularSports().get(u).getSportId())) {
                                overallStats.getPopularity().getPopularitySports().getPopularity7().getPopularSports().get(u).setSportName(mainXml.getLanguageData().getSports().getSports().get(i).getSportName());
                                break;
                            }
                        }
                    }
                    if (overallStats.getPopularity().getPopularitySports().getPopularity30().getPopularSports() != null) {
                        for (int u = 0; u < overallStats.getPopularity().getPopularitySports().getPopularity30().getPopularSports().size(); u++) {
                            if (mainXml.getLanguageData().getSports().getSports().get(i).getSportId().equals(overallStats.getPopularity().getPopularitySports().getPopularity30().getPopularSports().get(u).getSportId())) {
                                overallStats.getPopularity().getPopularitySports().getPopularity30().getPopularSports().get(u).setSportName(mainXml.getLanguageData().getSports().getSports().get(i).getSportName());
                                break;
                            }
                        }
                    }

                }


                // Each bet-type name comes from the first bet-type group whose getSportID equals
                // "2". The name is looked up in that group's getBetTypes() by the entry's bet type
                // id. If no group matches, or the group list is null or empty, the names stay
                // unset.
                if (overallStats.getPopularity().getPopularityBetTypes().getPopularity1().getPopularBetTypes() != null) {
                    for (int i = 0; i < overallStats.getPopularity().getPopularityBetTypes().getPopularity1().getPopularBetTypes().size(); i++) {
                        if (mainXml.getLanguageData().getBetTypes().getBetTypeSports() != null && mainXml.getLanguageData().getBetTypes().getBetTypeSports().size() > 0) {
                            for (int j = 0; j < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); j++) {
                                if (mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getSportID().equals("2")) {
                                    overallStats.getPopularity().getPopularityBetTypes().getPopularity1().getPopularBetTypes().get(i).setBetTypeName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getBetTypes().get(overallStats.getPopularity().getPopularityBetTypes().getPopularity1().getPopularBetTypes().get(i).getBetTypeId()));
                                    break;
                                }
                            }
                        }
                    }
                }
                if (overallStats.getPopularity().getPopularityBetTypes().getPopularity7().getPopularBetTypes() != null) {
                    for (int i = 0; i < overallStats.getPopularity().getPopularityBetTypes().getPopularity7().getPopularBetTypes().size(); i++) {
                        if (mainXml.getLanguageData().getBetTypes().getBetTypeSports() != null && mainXml.getLanguageData().getBetTypes().getBetTypeSports().size() > 0) {
                            for (int j = 0; j < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); j++) {
                                if (mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getSportID().equals("2")) {
                                    overallStats.getPopularity().getPopularityBetTypes().getPopularity7().getPopularBetTypes().get(i).setBetTypeName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getBetTypes().get(overallStats.getPopularity().getPopularityBetTypes().getPopularity7().getPopularBetTypes().get(i).getBetTypeId()));
                                    break;
                                }
                            }
                        }
                    }
                }
                if (overallStats.getPopularity().getPopularityBetTypes().getPopularity30().getPopularBetTypes() != null) {
                    for (int i = 0; i < overallStats.getPopularity().getPopularityBetTypes().getPopularity30().getPopularBetTypes().size(); i++) {
                        if (mainXml.getLanguageData().getBetTypes().getBetTypeSports() != null && mainXml.getLanguageData().getBetTypes().getBetTypeSports().size() > 0) {
                            for (int j = 0; j < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); j++) {
                                if (mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getSportID().equals("2")) {
                                    overallStats.getPopularity().getPopularityBetTypes().getPopularity30().getPopularBetTypes().get(i).setBetTypeName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getBetTypes().get(overallStats.getPopularity().getPopularityBetTypes().getPopularity30().getPopularBetTypes().get(i).getBetTypeId()));
                                    break;
                                }
                            }
                        }
                    }
                }

                // League names: for each language league, the first entry with an equal leagueId
                // in each period list takes its name.
                for (int i = 0; i < mainXml.getLanguageData().getLeagues().getLeagues().size(); i++) {
                    if (overallStats.getPopularity().getPopularityLeagues().getPopularity1().getPopularLeagues() != null) {
                        for (int u = 0; u < overallStats.getPopularity().getPopularityLeagues().getPopularity1().getPopularLeagues().size(); u++) {
                            if (mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueId().equals(overallStats.getPopularity().getPopularityLeagues().getPopularity1().getPopularLeagues().get(u).getLeagueId())) {
                                overallStats.getPopularity().getPopularityLeagues().getPopularity1().getPopularLeagues().get(u).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueName());
                                break;
                            }
                        }
                    }
                    if (overallStats.getPopularity().getPopularityLeagues().getPopularity7().getPopularLeagues() != null) {
                        for (int u = 0; u < overallStats.getPopularity().getPopularityLeagues().getPopularity7().getPopularLeagues().size(); u++) {
                            if (mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueId().equals(overallStats.getPopularity().getPopularityLeagues().getPopularity7().getPopularLeagues().get(u).getLeagueId())) {
                                overallStats.getPopularity().getPopularityLeagues().getPopularity7().getPopularLeagues().get(u).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueName());
                                break;
                            }
                        }
                    }
                    if (overallStats.getPopularity().getPopularityLeagues().getPopularity30().getPopularLeagues() != null) {
                        for (int u = 0; u < overallStats.getPopularity().getPopularityLeagues().getPopularity30().getPopularLeagues().size(); u++) {
                            if (mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueId().equals(overallStats.getPopularity().getPopularityLeagues().getPopularity30().getPopularLeagues().get(u).getLeagueId())) {
                                overallStats.getPopularity().getPopularityLeagues().getPopularity30().getPopularLeagues().get(u).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(i).getLeagueName());
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Descending sort by value, using the same swapped-argument pattern as addCountryStats. It
        // decides which four leagues keep their own bar and which are folded into Other.
        if (overallStats.getPopularity().getPopularityLeagues().getPopularity1().getPopularLeagues() != null) {
            Collections.sort(overallStats.getPopularity().getPopularityLeagues().getPopularity1().getPopularLeagues(), new Comparator<PopularLeagues>() {
                @Override
                public int compare(PopularLeagues leagues, PopularLeagues t1) {
                    return Integer.compare(t1.getValue(), leagues.getValue());
                }
            });
        }
        if (overallStats.getPopularity().getPopularityLeagues().getPopularity7().getPopularLeagues() != null) {
            Collections.sort(overallStats.getPopularity().getPopularityLeagues().getPopularity7().getPopularLeagues(), new Comparator<PopularLeagues>() {
                @Override
                public int compare(PopularLeagues leagues, PopularLeagues t1) {
                    return Integer.compare(t1.getValue(), leagues.getValue());
                }
            });
        }
        if (overallStats.getPopularity().getPopularityLeagues().getPopularity30().getPopularLeagues() != null) {
            Collections.sort(overallStats.getPopularity().getPopularityLeagues().getPopularity30().getPopularLeagues(), new Comparator<PopularLeagues>() {
                @Override
                public int compare(PopularLeagues leagues, PopularLeagues t1) {
                    return Integer.compare(t1.getValue(), leagues.getValue());
                }
            });
        }


        // Bet types are sorted in descending order by value for the same reason; the largest four
        // keep their own bars.
        if (overallStats.getPopularity().getPopularityBetTypes().getPopularity1().getPopularBetTypes() != null) {
            Collections.sort(overallStats.getPopularity().getPopularityBetTypes().getPopularity1().getPopularBetTypes(), new Comparator<PopularBetTypes>() {
                @Override
                public int compare(PopularBetTypes leagues, PopularBetTypes t1) {
                    return Integer.compare(t1.getValue(), leagues.getValue());
                }
            });
        }
        if (overallStats.getPopularity().getPopularityBetTypes().getPopularity7().getPopularBetTypes() != null) {
            Collections.sort(overallStats.getPopularity().getPopularityBetTypes().getPopularity7().getPopularBetTypes(), new Comparator<PopularBetTypes>() {
                @Override
                public int compare(PopularBetTypes leagues, PopularBetTypes t1) {
                    return Integer.compare(t1.getValue(), leagues.getValue());
                }
            });
        }
        if (overallStats.getPopularity().getPopularityBetTypes().getPopularity30().getPopularBetTypes() != null) {
            Collections.sort(overallStats.getPopularity().getPopularityBetTypes().getPopularity30().getPopularBetTypes(), new Comparator<PopularBetTypes>() {
                @Override
                public int compare(PopularBetTypes leagues, PopularBetTypes t1) {
                    return Integer.compare(t1.getValue(), leagues.getValue());
                }
            });
        }


        // Event lists are sorted in descending order by event count before being charted.
        if (overallStats.getEventsNumber().getEventsPer1().getEventsStats() != null) {
            Collections.sort(overallStats.getEventsNumber().getEventsPer1().getEventsStats(), new Comparator<EventsStats>() {
                @Override
                public int compare(EventsStats leagues, EventsStats t1) {
                    return Integer.compare(t1.getEventsNumber(), leagues.getEventsNumber());
                }
            });
        }
        if (overallStats.getEventsNumber().getEventsPer7().getEventsStats() != null) {
            Collections.sort(overallStats.getEventsNumber().getEventsPer7().getEventsStats(), new Comparator<EventsStats>() {
                @Override
                public int compare(EventsStats leagues, EventsStats t1) {
                    return Integer.compare(t1.getEventsNumber(), leagues.getEventsNumber());
                }
            });
        }
        if (overallStats.getEventsNumber().getEventsPer30().getEventsStats() != null) {
            Collections.sort(overallStats.getEventsNumber().getEventsPer30().getEventsStats(), new Comparator<EventsStats>() {
                @Override
                public int compare(EventsStats leagues, EventsStats t1) {
                    return Integer.compare(t1.getEventsNumber(), leagues.getEventsNumber());
                }
            });
        }


        // Title choice: with no appTerms the title is empty; with appTerms but no key it is the
        // English default; otherwise it is the localized text.
        createEventChart(overallStats.getEventsNumber().getEventsPer1().getEventsStats(), appTerms != null ? appTerms.get("stats_event_day") != null ? appTerms.get("stats_event_day") : "Events Per Day" : "");


        createEventChart(overallStats.getEventsNumber().getEventsPer7().getEventsStats(), appTerms != null ? appTerms.get("stats_event_week") != null ? appTerms.get("stats_event_week") : "Events Per Week" : "");


        createEventChart(overallStats.getEventsNumber().getEventsPer30().getEventsStats(), appTerms != null ? appTerms.get("stats_event_month") != null ? appTerms.get("stats_event_month") : "Events Per Month" : "");


        // The sports charts follow the three event charts because each builder appends its row to
        // the end of mainLayout, so the call order is the on-screen order below the country chart.
        createPopularitySportChart(overallStats.getPopularity().getPopularitySports().getPopularity1().getPopularSports(), appTerms != null ? appTerms.get("stats_sport_day") != null ? appTerms.get("stats_sport_day") : "Popular Sports Per Day" : "");
        createPopularitySportChart(overallStats.getPopularity().getPopularitySports().getPopularity7().getPopularSports(), appTerms != null ? appTerms.get("stats_sport_week") != null ? appTerms.get("stats_sport_week") : "Popular Sports Per Week" : "");
        createPopularitySportChart(overallStats.getPopularity().getPopularitySports().getPopularity30().getPopularSports(), appTerms != null ? appTerms.get("stats_sport_month") != null ? appTerms.get("stats_sport_month") : "Popular Sports Per Month" : "");


        // League charts come after the sports charts; each list was sorted above, so its bars run
        // from largest to smallest.
        createPopularLeaguesChart(overallStats.getPopularity().getPopularityLeagues().getPopularity1().getPopularLeagues(), appTerms != null ? appTerms.get("stats_league_day") != null ? appTerms.get("stats_league_day") : "Popular Leagues Per Day" : "");
        createPopularLeaguesChart(overallStats.getPopularity().getPopularityLeagues().getPopularity7().getPopularLeagues(), appTerms != null ? appTerms.get("stats_league_week") != null ? appTerms.get("stats_league_week") : "Popular Leagues Per Week" : "");
        createPopularLeaguesChart(overallStats.getPopularity().getPopularityLeagues().getPopularity30().getPopularLeagues(), appTerms != null ? appTerms.get("stats_league_month") != null ? appTerms.get("stats_league_month") : "Popular Leagues Per Month" : "");


        // Bet-type charts come last, after the leagues, in the same day, week, month order.
        createBetTyoeChart(overallStats.getPopularity().getPopularityBetTypes().getPopularity1().getPopularBetTypes(), appTerms != null ? appTerms.get("stats_bettype_day") != null ? appTerms.get("stats_bettype_day") : "Popular Bet Types Per Day" : "");
        createBetTyoeChart(overallStats.getPopularity().getPopularityBetTypes().getPopularity7().getPopularBetTypes(), appTerms != null ? appTerms.get("stats_bettype_week") != null ? appTerms.get("stats_bettype_week") : "Popular Bet Types Per Week" : "");
        createBetTyoeChart(overallStats.getPopularity().getPopularityBetTypes().getPopularity30().getPopularBetTypes(), appTerms != null ? appTerms.get("stats_bettype_month") != null ? appTerms.get("stats_bettype_month") : "Popular Bet Types Per Month" : "");


    }

    /**
     * Applies the same reduction as addCountryStats to a league list. Percentages come from the
     * total of all values; with more than four entries the top four are kept plus Other, otherwise
     * the list is padded with added_value entries to five. A null list draws nothing.
     */
    private void createPopularLeaguesChart(ArrayList<PopularLeagues> popularLeagues, String text) {
        if (popularLeagues != null) {
            int sumofcountrysport = 0;
            for (int j = 0; j < popularLeagues.size(); j++) {
                sumofcountrysport = sumofcountrysport + popularLeagues.get(j).getValue();
            }
            // Example: values 20, 10, 5, 5, 5, 5 (sum 50) keep 40.00, 20.00, 10.00 and 10.00, and
            // Other gets value 10 at 20.00.
            if (popularLeagues.size() > 4) {
                int tempAggregation = 0;
                for (int u = 0; u < popularLeagues.size(); u++) {

                    if (u > 3) {
                        tempAggregation = tempAggregation + popularLeagues.get(u).getValue();
                    } else {
                        float percent = (float) popularLeagues.get(u).getValue() / sumofcountrysport * 100;
                        popularLeagues.get(u).setLeaguePercentage(String.format("%.2f", percent));
                    }
                }
                if (popularLeagues.size() > 4) {
                    // Repeated removal at index 4 until four entries remain, as in
                    // addCountryStats.
                    for (int u = 0; u < popularLeagues.size(); u++) {
                        if (u > 3) {
                            popularLeagues.remove(u);
                            u--;
                        }
                    }

                    // The aggregated league entry is named Other and placed at index 4 by the add
                    // below.
                    PopularLeagues sportStats = new PopularLeagues();

                    sportStats.setLeagueName("Other");
                    sportStats.setValue(tempAggregation);

                    float lastPercentage = ((float) tempAggregation / sumofcountrysport) * 100;


                    sportStats.setLeaguePercentage(String.format("%.2f", lastPercentage));

                    popularLeagues.add(sportStats);
                }

                createBarChartPopularLeague(popularLeagues, text);
            } else {
                for (int u = 0; u < popularLeagues.size(); u++) {
                    float percent = (float) popularLeagues.get(u).getValue() / sumofcountrysport * 100;
                    popularLeagues.get(u).setLeaguePercentage(String.format("%.2f", percent));
                }

                // Padding to five keeps the series' x range at 0 to 4, matching the five rows of
                // colors and the fixed viewport in createBarChartPopularLeague.
                if (popularLeagues.size() < 5) {

                    for (int i = 0; i < 6; i++) {
                        if (popularLeagues.size() < 5) {
                            PopularLeagues sportStats = new PopularLeagues();
                            sportStats.setValue(0);
                            sportStats.setLeagueName("added_value");
                            popularLeagues.add(sportStats);
                        }
                    }
                }

                createBarChartPopularLeague(popularLeagues, text);
            }
        }
    }

    /**
     * Inflates one chart_row and fills up to five legend slots with a name and a percentage. It
     * builds a bar series with one bar per entry at x equal to the list index, then appends the
     * row to mainLayout. Nothing is added when the list is null or empty.
     */
    private void createBarChartPopularLeague(ArrayList<PopularLeagues> popularLeagues, String chartName) {
        // Inflated without a parent, so the row receives default layout parameters from
        // mainLayout.addView at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.chart_row, null);
        GraphView graph = view.findViewById(R.id.graph);
        graph.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_white_transparent));
        RelativeLayout linearLayout0 = view.findViewById(R.id.linear0);
        RelativeLayout linearLayout1 = view.findViewById(R.id.linear1);
        RelativeLayout linearLayout2 = view.findViewById(R.id.linear2);
        RelativeLayout linearLayout3 = view.findViewById(R.id.linear3);
        RelativeLayout linearLayout4 = view.findViewById(R.id.linear4);
        TextView legend_txt0 = view.findViewById(R.id.legend_txt0);
        TextView legend_txt1 = view.findViewById(R.id.legend_txt1);
        TextView legend_txt2 = view.findViewById(R.id.legend_txt2);
        TextView legend_txt3 = view.findViewById(R.id.legend_txt3);
        TextView legend_txt4 = view.findViewById(R.id.legend_txt4);
        TextView legend_txt0_number = view.findViewById(R.id.legend_txt0_number);
        TextView legend_txt1_number = view.findViewById(R.id.legend_txt1_number);
        TextView legend_txt2_number = view.findViewById(R.id.legend_txt2_number);
        TextView legend_txt3_number = view.findViewById(R.id.legend_txt3_number);
        TextView legend_txt4_number = view.findViewById(R.id.legend_txt4_number);
        View legendcolor0 = view.findViewById(R.id.legend_color0);
        View legendcolor1 = view.findViewById(R.id.legend_color1);
        View legendcolor2 = view.findViewById(R.id.legend_color2);
        View legendcolor3 = view.findViewById(R.id.legend_color3);
        View legendcolor4 = view.findViewById(R.id.legend_color4);


        // Stays empty for a null or empty list; the length check below uses that to skip the whole
        // chart.
        DataPoint[] dataPoints = new DataPoint[0];
        if (popularLeagues != null && popularLeagues.size() > 0) {
            dataPoints = new DataPoint[popularLeagues.size()];


            for (int u = 0; u < popularLeagues.size(); u++) {
                // Bar height is the raw value, not the percentage, so padding entries give
                // zero-height bars.
                dataPoints[u] = new DataPoint(u, popularLeagues.get(u).getValue());
                if (u == 0) {
                    legend_txt0.setText(popularLeagues.get(u).getLeagueName());
                    legend_txt0_number.setText(popularLeagues.get(u).getLeaguePercentage() + "%");
                } else if (u == 1) {
                    legend_txt1.setText(popularLeagues.get(u).getLeagueName());
                    legend_txt1_number.setText(popularLeagues.get(u).getLeaguePercentage() + "%");
                } else if (u == 2) {
                    legend_txt2.setText(popularLeagues.get(u).getLeagueName());
                    legend_txt2_number.setText(popularLeagues.get(u).getLeaguePercentage() + "%");
                } else if (u == 3) {
                    legend_txt3.setText(popularLeagues.get(u).getLeagueName());
                    legend_txt3_number.setText(popularLeagues.get(u).getLeaguePercentage() + "%");
                } else if (u == 4) {
                    // Only slot 4 can hold the aggregated entry, because the reduction always
                    // places it last. With appTerms present, the stats_piechart_other value is
                    // shown as it is, without the English fallback that chart titles use.
                    if (popularLeagues.get(u).getLeagueName().equals("Other")) {
                        legend_txt4.setText(appTerms != null ? appTerms.get("stats_piechart_other") : "Other");
                        legend_txt4_number.setText(popularLeagues.get(u).getLeaguePercentage() + "%");

                    } else {
                        legend_txt4.setText(popularLeagues.get(u).getLeagueName());
                        legend_txt4_number.setText(popularLeagues.get(u).getLeaguePercentage() + "%");
                    }
                }
            }
        }


        if (dataPoints.length > 0) {
            TextView headerText = view.findViewById(R.id.header_text);
            headerText.setText(chartName);
            // The x values are the list indices 0, 1, 2 and so on, which are ascending as
            // GraphView requires of a series.
            BarGraphSeries<DataPoint> series = new BarGraphSeries<>(dataPoints);
            try {
                // The callback also paints the matching legend swatch, so swatch colours appear
                // only once GraphView asks for bar colours. data.getX() is cast to an array index,
                // which stays in range because the x values run from 0 to 4.
                series.setValueDependentColor(new ValueDependentColor<DataPoint>() {      //colour each bar and its legend swatch by position
                    @Override public int get(DataPoint data) {
                        if(data.getX() == 0){
                            legendcolor0.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 1){
                            legendcolor1.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 2){
                            legendcolor2.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 3){
                            legendcolor3.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 4){
                            legendcolor4.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }
                        return Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] );
                    }
                });
                // Legend rows are only ever switched on here. Each row whose entry is not an
                // added_value padding entry becomes visible, so a list with two real entries shows
                // two rows.
                for (int i = 0; i < popularLeagues.size(); i++) {
                    if (!popularLeagues.get(i).getLeagueName().equals("added_value")) {
                        if (i == 0) {
                            linearLayout0.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            linearLayout1.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            linearLayout2.setVisibility(View.VISIBLE);
                        } else if (i == 3) {
                            linearLayout3.setVisibility(View.VISIBLE);
                        } else if (i == 4) {
                            linearLayout4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }catch (Exception e){
                // Any exception from the colour setup or the visibility loop is printed, and the
                // chart is still added below with whatever legend state was reached.
                e.printStackTrace();
            }
            // A spacing of 10 leaves a gap between neighbouring bars, and animation grows them
            // when first drawn.
            series.setSpacing(10);
            series.setAnimated(true);
            graph.addSeries(series);
            // Grid lines and both axis labels are hidden; the legend rows carry the names and
            // percentages instead.
            graph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.NONE);
            graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
            graph.getGridLabelRenderer().setVerticalLabelsVisible(false);
            // Fixing the x bounds at 0 through 4 makes the five bars fill the chart width whatever
            // their values are.
            graph.getViewport().setMinX(0);
            graph.getViewport().setMaxX(4);
            graph.getViewport().setXAxisBoundsManual(true);
            // Height is a quarter of the stored screenHeight, which must be stored as an Integer
            // for the cast; 1920 gives 480. Without that entry a fixed height of 500 pixels is
            // used.
            if (MyApplication.getInstance().get("screenHeight") != null) {
                graph.getLayoutParams().height = (int) MyApplication.getInstance().get("screenHeight") / 4;
            } else {
                graph.getLayoutParams().height = 500;
            }
            mainLayout.addView(view);

        }
    }

    /**
     * Applies the same reduction as createPopularLeaguesChart to popularity sports. Because
     * prepareData does not sort these lists, the four kept entries are the first four in response
     * order, not necessarily the largest.
     */
    private void createPopularitySportChart(ArrayList<PopularSports> popularSports, String text) {
        if (popularSports != null) {
            int sumofcountrysport = 0;
            for (int j = 0; j < popularSports.size(); j++) {
                sumofcountrysport = sumofcountrysport + popularSports.get(j).getValue();
            }
            // Example: six entries 12, 8, 6, 2, 1, 1 (sum 30) keep 40.00, 26.67, 20.00 and 6.67,
            // and Other gets value 2 at 6.67.
            if (popularSports.size() > 4) {
                int tempAggregation = 0;
                for (int u = 0; u < popularSports.size(); u++) {

                    if (u > 3) {
                        tempAggregation = tempAggregation + popularSports.get(u).getValue();
                    } else {
                        float percent = (float) popularSports.get(u).getValue() / sumofcountrysport * 100;
                        popularSports.get(u).setSportPercentage(String.format("%.2f", percent));
                    }
                }
                if (popularSports.size() > 4) {
                    // Index 4 is removed repeatedly until only four sports remain.
                    for (int u = 0; u < popularSports.size(); u++) {
                        if (u > 3) {
                            popularSports.remove(u);
                            u--;
                        }
                    }

                    // The Other entry is appended last so it always takes bar position 4.
                    PopularSports sportStats = new PopularSports();

                    sportStats.setSportName("Other");
                    sportStats.setValue(tempAggregation);

                    float lastPercentage = ((float) tempAggregation / sumofcountrysport) * 100;


                    sportStats.setSportPercentage(String.format("%.2f", lastPercentage));

                    popularSports.add(sportStats);
                }

                createBarChartPopularSport(popularSports, text);
            } else {
                for (int u = 0; u < popularSports.size(); u++) {
                    float percent = (float) popularSports.get(u).getValue() / sumofcountrysport * 100;
                    popularSports.get(u).setSportPercentage(String.format("%.2f", percent));
                }

                if (popularSports.size() < 5) {

                    // A list with one entry of value 7 gets 100.00 and four added_value entries
                    // with value 0.
                    for (int i = 0; i < 6; i++) {
                        if (popularSports.size() < 5) {
                            PopularSports sportStats = new PopularSports();
                            sportStats.setValue(0);
                            sportStats.setSportName("added_value");
                            popularSports.add(sportStats);
                        }
                    }
                }

                createBarChartPopularSport(popularSports, text);
            }
        }
    }

    /**
     * Builder for popular-sport rows. It is laid out like createBarChartPopularLeague but reads
     * sport names and sport percentages.
     */
    private void createBarChartPopularSport(ArrayList<PopularSports> popularSports, String chartName) {
        View view = LayoutInflater.from(context).inflate(R.layout.chart_row, null);
        GraphView graph = view.findViewById(R.id.graph);
        graph.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_white_transparent));
        RelativeLayout linearLayout0 = view.findViewById(R.id.linear0);
        RelativeLayout linearLayout1 = view.findViewById(R.id.linear1);
        RelativeLayout linearLayout2 = view.findViewById(R.id.linear2);
        RelativeLayout linearLayout3 = view.findViewById(R.id.linear3);
        RelativeLayout linearLayout4 = view.findViewById(R.id.linear4);
        TextView legend_txt0 = view.findViewById(R.id.legend_txt0);
        TextView legend_txt1 = view.findViewById(R.id.legend_txt1);
        TextView legend_txt2 = view.findViewById(R.id.legend_txt2);
        TextView legend_txt3 = view.findViewById(R.id.legend_txt3);
        TextView legend_txt4 = view.findViewById(R.id.legend_txt4);
        TextView legend_txt0_number = view.findViewById(R.id.legend_txt0_number);
        TextView legend_txt1_number = view.findViewById(R.id.legend_txt1_number);
        TextView legend_txt2_number = view.findViewById(R.id.legend_txt2_number);
        TextView legend_txt3_number = view.findViewById(R.id.legend_txt3_number);
        TextView legend_txt4_number = view.findViewById(R.id.legend_txt4_number);
        View legendcolor0 = view.findViewById(R.id.legend_color0);
        View legendcolor1 = view.findViewById(R.id.legend_color1);
        View legendcolor2 = view.findViewById(R.id.legend_color2);
        View legendcolor3 = view.findViewById(R.id.legend_color3);
        View legendcolor4 = view.findViewById(R.id.legend_color4);


        DataPoint[] dataPoints = new DataPoint[0];
        if (popularSports != null && popularSports.size() > 0) {
            dataPoints = new DataPoint[popularSports.size()];


            // Slot u of the legend takes entry u. Entries past index 4 would have no slot, but the
            // reduction caps every list at five.
            for (int u = 0; u < popularSports.size(); u++) {
                dataPoints[u] = new DataPoint(u, popularSports.get(u).getValue());
                if (u == 0) {
                    legend_txt0.setText(popularSports.get(u).getSportName());
                    legend_txt0_number.setText(popularSports.get(u).getSportPercentage() + "%");
                } else if (u == 1) {
                    legend_txt1.setText(popularSports.get(u).getSportName());
                    legend_txt1_number.setText(popularSports.get(u).getSportPercentage() + "%");
                } else if (u == 2) {
                    legend_txt2.setText(popularSports.get(u).getSportName());
                    legend_txt2_number.setText(popularSports.get(u).getSportPercentage() + "%");
                } else if (u == 3) {
                    legend_txt3.setText(popularSports.get(u).getSportName());
                    legend_txt3_number.setText(popularSports.get(u).getSportPercentage() + "%");
                } else if (u == 4) {
                    // Matches the literal name Other given to the aggregated entry and swaps in
                    // the localized label.
                    if (popularSports.get(u).getSportName().equals("Other")) {
                        legend_txt4.setText(appTerms != null ? appTerms.get("stats_piechart_other") : "Other");
                        legend_txt4_number.setText(popularSports.get(u).getSportPercentage() + "%");

                    } else {
                        legend_txt4.setText(popularSports.get(u).getSportName());
                        legend_txt4_number.setText(popularSports.get(u).getSportPercentage() + "%");
                    }
                }
            }
        }


        if (dataPoints.length > 0) {
            TextView headerText = view.findViewById(R.id.header_text);
            headerText.setText(chartName);
            BarGraphSeries<DataPoint> series = new BarGraphSeries<>(dataPoints);
            try {
                // Row (int) x of colors is used for both the bar and the swatch, so bar and legend
                // colours always match by position.
                series.setValueDependentColor(new ValueDependentColor<DataPoint>() {      //colour each bar and its legend swatch by position
                    @Override public int get(DataPoint data) {
                        if(data.getX() == 0){
                            legendcolor0.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 1){
                            legendcolor1.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 2){
                            legendcolor2.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 3){
                            legendcolor3.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 4){
                            legendcolor4.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }
                        return Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] );
                    }
                });
                // Only non-padding entries get a visible legend row.
                for (int i = 0; i < popularSports.size(); i++) {
                    if (!popularSports.get(i).getSportName().equals("added_value")) {
                        if (i == 0) {
                            linearLayout0.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            linearLayout1.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            linearLayout2.setVisibility(View.VISIBLE);
                        } else if (i == 3) {
                            linearLayout3.setVisibility(View.VISIBLE);
                        } else if (i == 4) {
                            linearLayout4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }catch (Exception e){
                // Errors in the colour or legend setup are printed, and the chart row is still
                // added.
                e.printStackTrace();
            }
            series.setSpacing(10);
            series.setAnimated(true);
            graph.addSeries(series);
            graph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.NONE);
            graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
            graph.getGridLabelRenderer().setVerticalLabelsVisible(false);
            // The fixed x range of 0 to 4 matches the five entries the reduction produces.
            graph.getViewport().setMinX(0);
            graph.getViewport().setMaxX(4);
            graph.getViewport().setXAxisBoundsManual(true);
            // A quarter of the stored screen height, or 500 pixels when none is stored.
            if (MyApplication.getInstance().get("screenHeight") != null) {
                graph.getLayoutParams().height = (int) MyApplication.getInstance().get("screenHeight") / 4;
            } else {
                graph.getLayoutParams().height = 500;
            }
            mainLayout.addView(view);

        }
    }

    /**
     * Bet-type version of the reduction. The lists arrive sorted by value from prepareData, so the
     * four kept entries are the four most popular.
     */
    private void createBetTyoeChart(ArrayList<PopularBetTypes> popularBetTypes, String text) {
        if (popularBetTypes != null) {
            int sumofcountrysport = 0;
            for (int j = 0; j < popularBetTypes.size(); j++) {
                sumofcountrysport = sumofcountrysport + popularBetTypes.get(j).getValue();
            }
            // Exactly five entries still take this branch: the fifth is removed and re-added as
            // Other with its own value. For example, 9, 7, 4, 3, 2 (sum 25) shows 36.00, 28.00,
            // 16.00 and 12.00, with Other at 8.00.
            if (popularBetTypes.size() > 4) {
                int tempAggregation = 0;
                for (int u = 0; u < popularBetTypes.size(); u++) {

                    if (u > 3) {
                        tempAggregation = tempAggregation + popularBetTypes.get(u).getValue();
                    } else {
                        float percent = (float) popularBetTypes.get(u).getValue() / sumofcountrysport * 100;
                        popularBetTypes.get(u).setBetTypePercentage(String.format("%.2f", percent));
                    }
                }
                if (popularBetTypes.size() > 4) {
                    for (int u = 0; u < popularBetTypes.size(); u++) {
                        // Entries from index 4 on are removed until four are left.
                        if (u > 3) {
                            popularBetTypes.remove(u);
                            u--;
                        }
                    }

                    PopularBetTypes sportStats = new PopularBetTypes();

                    sportStats.setBetTypeName("Other");
                    sportStats.setValue(tempAggregation);

                    // Share of the bet types beyond the top four, based on the same total as the
                    // kept ones.
                    float lastPercentage = ((float) tempAggregation / sumofcountrysport) * 100;


                    sportStats.setBetTypePercentage(String.format("%.2f", lastPercentage));

                    popularBetTypes.add(sportStats);
                }

                createBarChartBetTypes(popularBetTypes, text);
            } else {
                for (int u = 0; u < popularBetTypes.size(); u++) {
                    float percent = (float) popularBetTypes.get(u).getValue() / sumofcountrysport * 100;
                    popularBetTypes.get(u).setBetTypePercentage(String.format("%.2f", percent));
                }

                // Padding to five with added_value entries of value 0, so the bar positions match
                // the five colour rows.
                if (popularBetTypes.size() < 5) {

                    for (int i = 0; i < 6; i++) {
                        if (popularBetTypes.size() < 5) {
                            PopularBetTypes sportStats = new PopularBetTypes();
                            sportStats.setValue(0);
                            sportStats.setBetTypeName("added_value");
                            popularBetTypes.add(sportStats);
                        }
                    }
                }

                createBarChartBetTypes(popularBetTypes, text);
            }
        }
    }

    /**
     * Builder for bet-type rows, with the same legend, colouring, fixed viewport and height rules
     * as the league builder.
     */
    private void createBarChartBetTypes(ArrayList<PopularBetTypes> popularBetTypes, String chartName) {
        View view = LayoutInflater.from(context).inflate(R.layout.chart_row, null);
        GraphView graph = view.findViewById(R.id.graph);
        graph.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_white_transparent));
        RelativeLayout linearLayout0 = view.findViewById(R.id.linear0);
        RelativeLayout linearLayout1 = view.findViewById(R.id.linear1);
        RelativeLayout linearLayout2 = view.findViewById(R.id.linear2);
        RelativeLayout linearLayout3 = view.findViewById(R.id.linear3);
        RelativeLayout linearLayout4 = view.findViewById(R.id.linear4);
        TextView legend_txt0 = view.findViewById(R.id.legend_txt0);
        TextView legend_txt1 = view.findViewById(R.id.legend_txt1);
        TextView legend_txt2 = view.findViewById(R.id.legend_txt2);
        TextView legend_txt3 = view.findViewById(R.id.legend_txt3);
        TextView legend_txt4 = view.findViewById(R.id.legend_txt4);
        TextView legend_txt0_number = view.findViewById(R.id.legend_txt0_number);
        TextView legend_txt1_number = view.findViewById(R.id.legend_txt1_number);
        TextView legend_txt2_number = view.findViewById(R.id.legend_txt2_number);
        TextView legend_txt3_number = view.findViewById(R.id.legend_txt3_number);
        TextView legend_txt4_number = view.findViewById(R.id.legend_txt4_number);
        View legendcolor0 = view.findViewById(R.id.legend_color0);
        View legendcolor1 = view.findViewById(R.id.legend_color1);
        View legendcolor2 = view.findViewById(R.id.legend_color2);
        View legendcolor3 = view.findViewById(R.id.legend_color3);
        View legendcolor4 = view.findViewById(R.id.legend_color4);


        DataPoint[] dataPoints = new DataPoint[0];
        if (popularBetTypes != null && popularBetTypes.size() > 0) {
            dataPoints = new DataPoint[popularBetTypes.size()];


            for (int u = 0; u < popularBetTypes.size(); u++) {
                dataPoints[u] = new DataPoint(u, popularBetTypes.get(u).getValue());
                if (u == 0) {
                    legend_txt0.setText(popularBetTypes.get(u).getBetTypeName());
                    legend_txt0_number.setText(popularBetTypes.get(u).getBetTypePercentage() + "%");
                } else if (u == 1) {
                    legend_txt1.setText(popularBetTypes.get(u).getBetTypeName());
                    legend_txt1_number.setText(popularBetTypes.get(u).getBetTypePercentage() + "%");
                } else if (u == 2) {
                    legend_txt2.setText(popularBetTypes.get(u).getBetTypeName());
                    legend_txt2_number.setText(popularBetTypes.get(u).getBetTypePercentage() + "%");
                } else if (u == 3) {
                    legend_txt3.setText(popularBetTypes.get(u).getBetTypeName());
                    legend_txt3_number.setText(popularBetTypes.get(u).getBetTypePercentage() + "%");
                } else if (u == 4) {
                    // Putting the constant first means this comparison does not throw when the
                    // bet-type name was never filled in prepareData.
                    if ("Other".equals(popularBetTypes.get(u).getBetTypeName())) {
                        legend_txt4.setText(appTerms != null ? appTerms.get("stats_piechart_other") : "Other");
                        legend_txt4_number.setText(popularBetTypes.get(u).getBetTypePercentage() + "%");

                    } else {
                        legend_txt4.setText(popularBetTypes.get(u).getBetTypeName());
                        legend_txt4_number.setText(popularBetTypes.get(u).getBetTypePercentage() + "%");
                    }
                }
            }
        }


        if (dataPoints.length > 0) {
            TextView headerText = view.findViewById(R.id.header_text);
            headerText.setText(chartName);
            BarGraphSeries<DataPoint> series = new BarGraphSeries<>(dataPoints);
            try {
                series.setValueDependentColor(new ValueDependentColor<DataPoint>() {      //colour each bar and its legend swatch by position
                    @Override public int get(DataPoint data) {
                        if(data.getX() == 0){
                            legendcolor0.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 1){
                            legendcolor1.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 2){
                            legendcolor2.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 3){
                            legendcolor3.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 4){
                            legendcolor4.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }
                        return Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] );
                    }
                });
                // Legend rows are made visible for each entry that is not a padding entry.
                for (int i = 0; i < popularBetTypes.size(); i++) {
                    if (!popularBetTypes.get(i).getBetTypeName().equals("added_value")) {
                        if (i == 0) {
                            linearLayout0.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            linearLayout1.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            linearLayout2.setVisibility(View.VISIBLE);
                        } else if (i == 3) {
                            linearLayout3.setVisibility(View.VISIBLE);
                        } else if (i == 4) {
                            linearLayout4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }catch (Exception e){
                // Exceptions here are printed, and the row is still appended with the series.
                e.printStackTrace();
            }
            series.setSpacing(10);
            series.setAnimated(true);
            graph.addSeries(series);
            graph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.NONE);
            graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
            graph.getGridLabelRenderer().setVerticalLabelsVisible(false);
            graph.getViewport().setMinX(0);
            graph.getViewport().setMaxX(4);
            graph.getViewport().setXAxisBoundsManual(true);
            if (MyApplication.getInstance().get("screenHeight") != null) {
                // Height taken from the stored screenHeight divided by four, with a 500-pixel
                // fallback.
                graph.getLayoutParams().height = (int) MyApplication.getInstance().get("screenHeight") / 4;
            } else {
                graph.getLayoutParams().height = 500;
            }
            mainLayout.addView(view);

        }
    }

    /**
     * Event-count version of the reduction. It uses getEventsNumber as the value and stores each
     * percentage through setPercentageofSport.
     */
    private void createEventChart(ArrayList<EventsStats> eventsStats, String chartName) {
        if (eventsStats != null) {
            int sumofcountrysport = 0;
            for (int j = 0; j < eventsStats.size(); j++) {
                sumofcountrysport = sumofcountrysport + eventsStats.get(j).getEventsNumber();
            }
            // Example: counts sorted to 50, 10, 10, 10, 10, 10 (sum 100) keep 50.00, 10.00, 10.00
            // and 10.00, and Other gets 20 at 20.00.
            if (eventsStats.size() > 4) {
                int tempAggregation = 0;
                for (int u = 0; u < eventsStats.size(); u++) {

                    if (u > 3) {
                        tempAggregation = tempAggregation + eventsStats.get(u).getEventsNumber();
                    } else {
                        float percent = (float) eventsStats.get(u).getEventsNumber() / sumofcountrysport * 100;
                        eventsStats.get(u).setPercentageofSport(String.format("%.2f", percent));
                    }
                }
                if (eventsStats.size() > 4) {
                    // Removal at index 4 is repeated until four entries are left.
                    for (int u = 0; u < eventsStats.size(); u++) {
                        if (u > 3) {
                            eventsStats.remove(u);
                            u--;
                        }
                    }

                    EventsStats sportStats = new EventsStats();

                    sportStats.setSportName("Other");
                    sportStats.setEventsNumber(tempAggregation);

                    float lastPercentage = ((float) tempAggregation / sumofcountrysport) * 100;


                    sportStats.setPercentageofSport(String.format("%.2f", lastPercentage));

                    eventsStats.add(sportStats);
                }

                createBarChartEvents(eventsStats, chartName);
            } else {
                for (int u = 0; u < eventsStats.size(); u++) {
                    float percent = (float) eventsStats.get(u).getEventsNumber() / sumofcountrysport * 100;
                    eventsStats.get(u).setPercentageofSport(String.format("%.2f", percent));
                }

                // Padding entries carry the name added_value so the builder can leave their legend
                // rows hidden.
                if (eventsStats.size() < 5) {

                    for (int i = 0; i < 6; i++) {
                        if (eventsStats.size() < 5) {
                            EventsStats eventsStats1 = new EventsStats();
                            eventsStats1.setEventsNumber(0);
                            eventsStats1.setSportName("added_value");
                            eventsStats.add(eventsStats1);
                        }
                    }
                }

                createBarChartEvents(eventsStats, chartName);
            }
        }
    }

    /**
     * Builder for event rows. Unlike the league, sport and bet-type builders, it does not fix the
     * viewport's x bounds, and it adds the series after the grid-label settings.
     */
    private void createBarChartEvents(ArrayList<EventsStats> eventsStats, String chartName) {
        View view = LayoutInflater.from(context).inflate(R.layout.chart_row, null);
        GraphView graph = view.findViewById(R.id.graph);
        graph.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_white_transparent));
        RelativeLayout linearLayout0 = view.findViewById(R.id.linear0);
        RelativeLayout linearLayout1 = view.findViewById(R.id.linear1);
        RelativeLayout linearLayout2 = view.findViewById(R.id.linear2);
        RelativeLayout linearLayout3 = view.findViewById(R.id.linear3);
        RelativeLayout linearLayout4 = view.findViewById(R.id.linear4);
        TextView legend_txt0 = view.findViewById(R.id.legend_txt0);
        TextView legend_txt1 = view.findViewById(R.id.legend_txt1);
        TextView legend_txt2 = view.findViewById(R.id.legend_txt2);
        TextView legend_txt3 = view.findViewById(R.id.legend_txt3);
        TextView legend_txt4 = view.findViewById(R.id.legend_txt4);
        TextView legend_txt0_number = view.findViewById(R.id.legend_txt0_number);
        TextView legend_txt1_number = view.findViewById(R.id.legend_txt1_number);
        TextView legend_txt2_number = view.findViewById(R.id.legend_txt2_number);
        TextView legend_txt3_number = view.findViewById(R.id.legend_txt3_number);
        TextView legend_txt4_number = view.findViewById(R.id.legend_txt4_number);
        View legendcolor0 = view.findViewById(R.id.legend_color0);
        View legendcolor1 = view.findViewById(R.id.legend_color1);
        View legendcolor2 = view.findViewById(R.id.legend_color2);
        View legendcolor3 = view.findViewById(R.id.legend_color3);
        View legendcolor4 = view.findViewById(R.id.legend_color4);


        DataPoint[] dataPoints = new DataPoint[0];
        if (eventsStats != null && eventsStats.size() > 0) {
            dataPoints = new DataPoint[eventsStats.size()];


            for (int u = 0; u < eventsStats.size(); u++) {
                dataPoints[u] = new DataPoint(u, eventsStats.get(u).getEventsNumber());
                if (u == 0) {
                    legend_txt0.setText(eventsStats.get(u).getSportName());
                    legend_txt0_number.setText(eventsStats.get(u).getPercentageofSport() + "%");
                } else if (u == 1) {
                    legend_txt1.setText(eventsStats.get(u).getSportName());
                    legend_txt1_number.setText(eventsStats.get(u).getPercentageofSport() + "%");
                } else if (u == 2) {
                    legend_txt2.setText(eventsStats.get(u).getSportName());
                    legend_txt2_number.setText(eventsStats.get(u).getPercentageofSport() + "%");
                } else if (u == 3) {
                    legend_txt3.setText(eventsStats.get(u).getSportName());
                    legend_txt3_number.setText(eventsStats.get(u).getPercentageofSport() + "%");
                } else if (u == 4) {
                    // The aggregated event entry at slot 4 is shown with the localized Other label
                    // when appTerms exists.
                    if (eventsStats.get(u).getSportName().equals("Other")) {
                        legend_txt4.setText(appTerms != null ? appTerms.get("stats_piechart_other") : "Other");
                        legend_txt4_number.setText(eventsStats.get(u).getPercentageofSport() + "%");

                    } else {
                        legend_txt4.setText(eventsStats.get(u).getSportName());
                        legend_txt4_number.setText(eventsStats.get(u).getPercentageofSport() + "%");
                    }
                }
            }
        }


        if (dataPoints.length > 0) {
            TextView headerText = view.findViewById(R.id.header_text);
            headerText.setText(chartName);
            BarGraphSeries<DataPoint> series = new BarGraphSeries<>(dataPoints);
            try {
                // Positional colouring: bar x picks the colors row, and the swatch of the same
                // slot is painted with it.
                series.setValueDependentColor(new ValueDependentColor<DataPoint>() {      //colour each bar and its legend swatch by position
                    @Override public int get(DataPoint data) {
                        if(data.getX() == 0){
                            legendcolor0.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 1){
                            legendcolor1.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 2){
                            legendcolor2.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 3){
                            legendcolor3.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 4){
                            legendcolor4.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }
                        return Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] );
                    }
                });
                // Rows become visible only for real entries, never for added_value padding.
                for (int i = 0; i < eventsStats.size(); i++) {
                    if (!eventsStats.get(i).getSportName().equals("added_value")) {
                        if (i == 0) {
                            linearLayout0.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            linearLayout1.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            linearLayout2.setVisibility(View.VISIBLE);
                        } else if (i == 3) {
                            linearLayout3.setVisibility(View.VISIBLE);
                        } else if (i == 4) {
                            linearLayout4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            series.setSpacing(10);
            series.setAnimated(true);
            graph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.NONE);
            graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
            graph.getGridLabelRenderer().setVerticalLabelsVisible(false);
            // The x range is not fixed here, so GraphView derives it from the data points
            // themselves.
            graph.addSeries(series);
            // The height rule is the same as in the other builders: a quarter of screenHeight, or
            // 500 pixels.
            if (MyApplication.getInstance().get("screenHeight") != null) {
                graph.getLayoutParams().height = (int) MyApplication.getInstance().get("screenHeight") / 4;
            } else {
                graph.getLayoutParams().height = 500;
            }
            mainLayout.addView(view);

        }
    }


    /**
     * Builder for the country chart, with the same legend and colouring as the others. Its title
     * comes from stats_yourcountry_sports, with an English fallback even when appTerms is null,
     * and its row is inserted at the top of mainLayout.
     */
    private void createBarChartCountry(final ArrayList<SportStats> sportStatsArray) {
        View view = LayoutInflater.from(context).inflate(R.layout.chart_row, null);
        GraphView graph = view.findViewById(R.id.graph);
        graph.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_white_transparent));
        RelativeLayout linearLayout0 = view.findViewById(R.id.linear0);
        RelativeLayout linearLayout1 = view.findViewById(R.id.linear1);
        RelativeLayout linearLayout2 = view.findViewById(R.id.linear2);
        RelativeLayout linearLayout3 = view.findViewById(R.id.linear3);
        RelativeLayout linearLayout4 = view.findViewById(R.id.linear4);
        TextView legend_txt0 = view.findViewById(R.id.legend_txt0);
        TextView legend_txt1 = view.findViewById(R.id.legend_txt1);
        TextView legend_txt2 = view.findViewById(R.id.legend_txt2);
        TextView legend_txt3 = view.findViewById(R.id.legend_txt3);
        TextView legend_txt4 = view.findViewById(R.id.legend_txt4);
        View legendcolor0 = view.findViewById(R.id.legend_color0);
        View legendcolor1 = view.findViewById(R.id.legend_color1);
        View legendcolor2 = view.findViewById(R.id.legend_color2);
        View legendcolor3 = view.findViewById(R.id.legend_color3);
        View legendcolor4 = view.findViewById(R.id.legend_color4);
        TextView legend_txt0_number = view.findViewById(R.id.legend_txt0_number);
        TextView legend_txt1_number = view.findViewById(R.id.legend_txt1_number);
        TextView legend_txt2_number = view.findViewById(R.id.legend_txt2_number);
        TextView legend_txt3_number = view.findViewById(R.id.legend_txt3_number);
        TextView legend_txt4_number = view.findViewById(R.id.legend_txt4_number);

        DataPoint[] dataPoints = new DataPoint[0];
        if (sportStatsArray != null && sportStatsArray.size() > 0) {
            dataPoints = new DataPoint[sportStatsArray.size()];


            for (int u = 0; u < sportStatsArray.size(); u++) {
                // Bar height is the bet count, and padding entries give zero-height bars.
                dataPoints[u] = new DataPoint(u, sportStatsArray.get(u).getBetNUmber());
                if (u == 0) {
                    legend_txt0.setText(sportStatsArray.get(u).getSportName());
                    legend_txt0_number.setText(sportStatsArray.get(u).getPercentageofSport() + "%");
                } else if (u == 1) {
                    legend_txt1.setText(sportStatsArray.get(u).getSportName());
                    legend_txt1_number.setText(sportStatsArray.get(u).getPercentageofSport() + "%");
                } else if (u == 2) {
                    legend_txt2.setText(sportStatsArray.get(u).getSportName());
                    legend_txt2_number.setText(sportStatsArray.get(u).getPercentageofSport() + "%");
                } else if (u == 3) {
                    legend_txt3.setText(sportStatsArray.get(u).getSportName());
                    legend_txt3_number.setText(sportStatsArray.get(u).getPercentageofSport() + "%");
                } else if (u == 4) {
                    // The Other entry from addCountryStats sits at slot 4 and gets the localized
                    // label here.
                    if (sportStatsArray.get(u).getSportName().equals("Other")) {
                        legend_txt4.setText(appTerms != null ? appTerms.get("stats_piechart_other") : "Other");
                        legend_txt4_number.setText(sportStatsArray.get(u).getPercentageofSport() + "%");

                    } else {
                        legend_txt4.setText(sportStatsArray.get(u).getSportName());
                        legend_txt4_number.setText(sportStatsArray.get(u).getPercentageofSport() + "%");
                    }
                }
            }
        }


        if (dataPoints.length > 0) {
            TextView headerText = view.findViewById(R.id.header_text);
            // Unlike the period titles, this title falls back to English both when appTerms is
            // null and when the key is missing.
            headerText.setText(appTerms != null ? appTerms.get("stats_yourcountry_sports") != null ? appTerms.get("stats_yourcountry_sports") : "Popular Sports In Your Country" : "Popular Sports In Your Country");
            BarGraphSeries<DataPoint> series = new BarGraphSeries<>(dataPoints);
            try {


                // The colour callback paints the five legend swatches with the same colors rows as
                // the bars.
                series.setValueDependentColor(new ValueDependentColor<DataPoint>() {      //colour each bar and its legend swatch by position
                    @Override public int get(DataPoint data) {
                        if(data.getX() == 0){
                            legendcolor0.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 1){
                            legendcolor1.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 2){
                            legendcolor2.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 3){
                            legendcolor3.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }else if(data.getX() == 4){
                            legendcolor4.setBackgroundColor(Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] ));
                        }
                        return Color.rgb(colors[(int) data.getX()][0], colors[(int) data.getX()][1] , colors[(int) data.getX()][2] );
                    }
                });



                // Legend rows are shown only for real sports, not for added_value padding.
                for (int i = 0; i < sportStatsArray.size(); i++) {
                    if (!sportStatsArray.get(i).getSportName().equals("added_value")) {
                        if (i == 0) {
                            linearLayout0.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            linearLayout1.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            linearLayout2.setVisibility(View.VISIBLE);
                        } else if (i == 3) {
                            linearLayout3.setVisibility(View.VISIBLE);
                        } else if (i == 4) {
                            linearLayout4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            series.setSpacing(10);
            series.setAnimated(true);
            // The x bounds are left automatic here, as in the event builder.
            graph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.NONE);
            graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
            graph.getGridLabelRenderer().setVerticalLabelsVisible(false);
            graph.addSeries(series);
            if (MyApplication.getInstance().get("screenHeight") != null) {
                graph.getLayoutParams().height = (int) MyApplication.getInstance().get("screenHeight") / 4;
            } else {
                graph.getLayoutParams().height = 500;
            }
            // Index 0 places this row above every row added so far, so the country chart stays
            // first in mainLayout.
            mainLayout.addView(view, 0);

        }
    }
}
