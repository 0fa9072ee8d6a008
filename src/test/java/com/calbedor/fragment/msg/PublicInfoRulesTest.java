/*
 * Checks three rules of the public-information screens against content served under SITE: which
 * channel type each channel title gets, when the department list refreshes itself on display, and
 * that a leaders row starts nothing.
 */
package com.calbedor.fragment.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.calbedor.AppTestBase;
import com.calbedor.entity.DepartmentEntity;
import com.calbedor.hz.R;
import com.calbedor.readhistory.ReadHistoryManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.junit.Test;

public class PublicInfoRulesTest extends AppTestBase {

	@Test
	public void leadersBeatDepartmentsAndFilesAndPurchaseBeatsAll() throws Exception {
		MessageOpenFragment info = host(new MessageOpenFragment(), SITE + "xxgk/index.json");
		// The five codes match the five titles in order: the department-leader title gets 11
		// rather than the department code 10, and the leader-purchase title gets 06, like the last
		// title.
		assertEquals("10 10 11 06 06", types(info.createChannelList("[{title:'部门'},"
				+ "{title:'文件'},{title:'部门领导'},{title:'领导采购'},{title:'其他'}]")));
	}

	@Test
	public void departmentsRefreshOnDisplayOnlyAfterThirtyMinutes() throws Exception {
		String url = SITE + "xxgk/departments.json";
		final DepartmentFragment departments = host(new DepartmentFragment(), url);
		final ListView list = rows(departments);
		final PullToRefreshListView view = departments.getView().findViewById(R.id.list_view);
		departments.onDataReceived(new DepartmentEntity(new JSONArray("[{title:'a'}]")));
		assertEquals(1, rowCount(list));

		// Twenty-nine minutes ago is inside the thirty-minute window, so onDisplay must not start
		// a refresh.
		ReadHistoryManager.getInstance(departments.getActivity()).setTime(url, System.currentTimeMillis() - 29 * 60 * 1000);
		departments.onDisplay();
		assertFalse("refreshed within 30 minutes", view.isRefreshing());
		// A read time of 0 is far older than thirty minutes, so onDisplay reloads, and the served
		// file is expected to give two rows in place of the one set by hand.
		ReadHistoryManager.getInstance(departments.getActivity()).setTime(url, 0);
		departments.onDisplay();
		waitFor(() -> !view.isRefreshing() && rowCount(list) == 2);
	}

	@Test
	public void leadersOpenNoJsonEntry() throws Exception {
		GovernLeadersFragment leaders = host(new GovernLeadersFragment(), SITE + "xxgk/leaders.json");
		// Index 2 is the third row.
		clickRow(rows(leaders), 2);
		assertNull(nextStarted(leaders.getActivity()));
	}
}
