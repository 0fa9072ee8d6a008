/*
 * Covers the Walk-into section, which opens as section 1 of HzMainActivity. Its tabs are the
 * survey, invest and travel grid pages, and each tab is tinted in its own colour when selected.
 * The tests wait for each grid's adapter to reach its tile count, then click tiles and extra
 * circles that start WalkIntoHZSecondrayActivity with a tab index, a colour code and a JSON URL.
 * They also start that secondary screen directly to check which tab it opens on and the types of
 * its tabs.
 */
package com.calbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calbedor.activity.WalkIntoHZSecondrayActivity;
import com.calbedor.fragment.TabFragment;
import com.calbedor.fragment.WebFragment;
import com.calbedor.fragment.hz.HzInvestFragment;
import com.calbedor.fragment.hz.HzSurveyFragment;
import com.calbedor.fragment.hz.HzTravelFragment;
import com.calbedor.fragment.hz.WalkIntoHzSecondraryFragment;
import com.calbedor.fragment.news.ListFragment;
import com.calbedor.fragment.news.PicNewsFragment;
import com.calbedor.hz.R;

import org.junit.Test;

public class WalkIntoHzTest extends AppTestBase {

	/**
	 * The tab strip's first child holds one TextView per tab, so a selected tab is told apart only
	 * by its text colour.
	 */
	static int tabColor(View root, int tab) {
		ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab)).getChildAt(0);
		return ((TextView) tabs.getChildAt(tab)).getCurrentTextColor();
	}

	static int color(View view, int id) {
		// Resolves a colour resource to the packed ARGB int, for comparison with
		// getCurrentTextColor.
		return view.getResources().getColor(id);
	}

	@Test
	public void tabsBySurveyInvestTravelTitleEachSelectedInItsColour() throws Exception {
		TabFragment walk = (TabFragment) content(section(1));
		assertTrue(page(walk, 0) instanceof HzSurveyFragment);
		assertEquals(color(walk.getView(), R.color.hz_survey), tabColor(walk.getView(), 0));
		walk.getPager().setCurrentItem(2);
		assertTrue(page(walk, 1) instanceof HzInvestFragment);
		assertTrue(page(walk, 2) instanceof HzTravelFragment);
		assertEquals(color(walk.getView(), R.color.hz_travel), tabColor(walk.getView(), 2));
	}

	/** The tiles of a grid page, once loaded. */
	static GridView grid(Fragment page, int id, int tiles) throws Exception {
		final GridView grid = page.getView().findViewById(id);
		// The adapter fills only after the page loads, so the wait needs the exact tile count, not
		// a minimum.
		waitFor(() -> grid.getAdapter().getCount() == tiles);
		return grid;
	}

	@Test
	public void gridsShowTilesAndCirclesThatOpenTheSecondaryScreen() throws Exception {
		TabFragment walk = (TabFragment) content(section(1));
		// With this data, the survey grid shows 3 tiles and the invest and travel grids show 6
		// each.
		grid(page(walk, 0), R.id.hz_survey_gridview, 3);
		walk.getPager().setCurrentItem(2);
		Fragment invest = page(walk, 1);
		GridView investGrid = grid(invest, R.id.hz_invest_gridview, 6);
		// Besides its grid, the invest page shows an invest_district view, and the travel page
		// shows travel_notes.
		assertEquals(View.VISIBLE, invest.getView().findViewById(R.id.invest_district).getVisibility());
		Fragment travel = page(walk, 2);
		grid(travel, R.id.hz_travel_gridview, 6);
		assertTrue(shows(travel.getView().findViewById(R.id.travel_notes), "旅游攻略"));

		// Clicking tile 4 of the invest grid must start the secondary screen on tab 4, with colour
		// code '1' and the invest JSON URL.
		investGrid.getAdapter().getView(4, null, investGrid).performClick();
		Intent tile = nextStarted(walk.getActivity());
		assertEquals(WalkIntoHZSecondrayActivity.class.getName(), tile.getComponent().getClassName());
		assertEquals(4, tile.getIntExtra(WalkIntoHZSecondrayActivity.SELECTED_TAB, -1));
		assertEquals('1', tile.getCharExtra(WalkIntoHZSecondrayActivity.COLOR_TYPE, '?'));
		assertEquals(SITE + "hz/invest.json", tile.getStringExtra(WalkIntoHzSecondraryFragment.EXTRA_URL));

		click(invest.getView().findViewById(R.id.invest_district));
		// The extra views map to fixed tabs: invest_district to tab 7 and travel_notes to tab 6.
		assertEquals(7, nextStarted(walk.getActivity()).getIntExtra(WalkIntoHZSecondrayActivity.SELECTED_TAB, -1));
		click(travel.getView().findViewById(R.id.travel_notes));
		assertEquals(6, nextStarted(walk.getActivity()).getIntExtra(WalkIntoHZSecondrayActivity.SELECTED_TAB, -1));
	}

	@Test
	public void secondaryScreenOpensOnTheAskedTabWithWebPicAndTextTabs() throws Exception {
		WalkIntoHZSecondrayActivity secondary = start(WalkIntoHZSecondrayActivity.class, new Intent()
				.putExtra(WalkIntoHzSecondraryFragment.EXTRA_URL, SITE + "hz/survey.json")
				.putExtra(WalkIntoHZSecondrayActivity.SELECTED_TAB, 1)
				.putExtra(WalkIntoHZSecondrayActivity.COLOR_TYPE, '2'));
		TabFragment tabs = (TabFragment) content(secondary);
		assertTrue(page(tabs, 1) instanceof PicNewsFragment);
		assertEquals(1, tabs.getPager().getCurrentItem());
		// The tab types follow the survey data: a web page first, then pictures, then text.
		assertTrue(page(tabs, 0) instanceof WebFragment);
		assertTrue(page(tabs, 2) instanceof ListFragment);
		// With colour code '2', the selected tab 1 is tinted hz_travel, while the unselected tab 0
		// keeps common_article_title.
		assertEquals(color(tabs.getView(), R.color.hz_travel), tabColor(tabs.getView(), 1));
		assertEquals(color(tabs.getView(), R.color.common_article_title), tabColor(tabs.getView(), 0));
	}
}
