/*
 * Pins the rules the Walk-into fragments use to turn JSON into tabs and tiles. It feeds literal
 * arrays to createChannelList and compares the resulting channel types. It also hosts the grid
 * pages on each other's data to get uneven tile counts.
 */
package com.calbedor.fragment.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.calbedor.AppTestBase;
import com.calbedor.hz.R;

import org.junit.Test;

public class WalkIntoHzRulesTest extends AppTestBase {

	@Test
	public void walkTabsMatchTitlesExactlyElseSurvey() throws Exception {
		WalkIntoHzFragment walk = host(new WalkIntoHzFragment(), SITE + "hz/index.json");
		// Titles must match exactly: 汉庄旅游 gives 09 and 汉庄投资 gives 08, while 汉庄概况 with a trailing
		// space and an unknown title both fall back to 07.
		assertEquals("09 08 07 07", types(walk.createChannelList(
				"[{title:'汉庄旅游'},{title:'汉庄投资'},{title:'汉庄概况 '},{title:'其他'}]")));
	}

	@Test
	public void secondaryTabsAreHtmlFirstThenSurveyPicturesElseText() throws Exception {
		WalkIntoHzSecondraryFragment tabs = host(new WalkIntoHzSecondraryFragment(), SITE + "hz/survey.json");
		// A link ending in .html or .shtml is type 21 whatever its title. A JSON link titled 图说汉庄
		// gives 05, and any other JSON link gives 06.
		assertEquals("21 21 05 06", types(tabs.createChannelList("[{title:'图说汉庄',url:'a.html'},"
				+ "{title:'x',url:'a.shtml'},{title:'图说汉庄',url:'a.json'},{title:'x',url:'a.json'}]")));
	}

	@Test
	public void tailsSplitOnlyByTheirRemainders() throws Exception {
		// The invest page fed travel data gets 7 tiles and must hide invest_project; the travel
		// page fed invest data gets 8 tiles and must hide travel_notes.
		final HzInvestFragment invest = host(new HzInvestFragment(), SITE + "hz/travel.json");
		waitFor(() -> ((GridView) invest.getView().findViewById(R.id.hz_invest_gridview)).getAdapter().getCount() == 7);
		assertEquals(View.GONE, invest.getView().findViewById(R.id.invest_project).getVisibility());
		final HzTravelFragment travel = host(new HzTravelFragment(), SITE + "hz/invest.json");
		waitFor(() -> ((GridView) travel.getView().findViewById(R.id.hz_travel_gridview)).getAdapter().getCount() == 8);
		assertEquals(View.GONE, travel.getView().findViewById(R.id.travel_notes).getVisibility());
	}

	@Test
	public void tilesWithoutAnIconShowTheirTitles() throws Exception {
		final HzSurveyFragment survey = host(new HzSurveyFragment(), SITE + "hz/index.json");
		GridView grid = survey.getView().findViewById(R.id.hz_survey_gridview);
		waitFor(() -> grid.getAdapter().getCount() == 3);
		// The first survey tile has no icon in this data, so its view must show the title text
		// instead.
		assertTrue(shows(grid.getAdapter().getView(0, null, grid), "汉庄概况"));
	}
}
