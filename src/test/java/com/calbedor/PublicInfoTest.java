/*
 * Exercises the public-information section, which opens as section 2 of HzMainActivity; its tab
 * pager picks department, leader and text-list pages. The tests pull the department list with
 * synthetic touches and steer refreshes through the read time stored in ReadHistoryManager. They
 * follow rows into HzArticleListActivity and HzGoverDetailActivity, and check that
 * HzArticleListActivity chooses a picture or text list from its URL. ViewPager builds only the
 * pages near the current one, so the tests switch pages before reading the later tabs.
 */
package com.calbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.activity.HzArticleActivity;
import com.calbedor.activity.HzArticleListActivity;
import com.calbedor.activity.HzGoverDetailActivity;
import com.calbedor.fragment.TabFragment;
import com.calbedor.fragment.msg.DepartmentFragment;
import com.calbedor.fragment.msg.GovernLeadersFragment;
import com.calbedor.fragment.news.ListFragment;
import com.calbedor.fragment.news.PicNewsFragment;
import com.calbedor.hz.R;
import com.calbedor.readhistory.ReadHistoryManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PublicInfoTest extends AppTestBase {

	/** Drags a list by hand: down from its top, or up from its bottom, and lets go. */
	static void pull(View view, boolean down) {
		// The start and end points are fractions of the view's height. A pull down runs from 10%
		// to 90% of the height, so a 1000-pixel view gives 100 to 900, and a pull up runs the
		// other way. Every event shares one timestamp, and only the y position changes.
		float from = view.getHeight() * (down ? 0.1f : 0.9f), to = view.getHeight() * (down ? 0.9f : 0.1f);
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, from, 0));
		// The drag is split into ten equal MOVE steps, 80 pixels each in the 1000-pixel example,
		// and the last step lands exactly on the end point.
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, to, 0));
	}

	@Test
	public void tabsTakeTheirTypesFromTheirTitles() throws Exception {
		TabFragment info = (TabFragment) content(section(2));
		assertTrue(page(info, 0) instanceof DepartmentFragment);
		// Moving the pager to the last page makes it build pages 1 to 3, so page() can find them.
		info.getPager().setCurrentItem(3);
		assertTrue(page(info, 1) instanceof GovernLeadersFragment);
		assertTrue(page(info, 2) instanceof DepartmentFragment);
		assertTrue(page(info, 3) instanceof ListFragment);
	}

	@Test
	public void departmentsPullRefreshOnDisplayAndOpenTheirPages() throws Exception {
		Fragment departments = page((TabFragment) content(section(2)), 0);
		final ListView list = rows(departments);
		final PullToRefreshListView view = departments.getView().findViewById(R.id.list_view);
		// Showing the department page starts a refresh by itself, so the list is read only after
		// that refresh ends.
		waitFor(() -> !view.isRefreshing());
		assertTrue(shows(row(list, 1), "财政局"));

		pull(view, true);
		TextView label = view.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_sub_text);
		// After a pull down, the header's sub-text must be made of digits, colons, spaces and
		// hyphens, end in a digit, and be followed by 更新.
		assertTrue(label.getText().toString().matches("[0-9: -]*[0-9]更新"));
		waitFor(() -> !view.isRefreshing());
		pull(view, false);
		// A pull up asks for more rows; the test expects this toast text instead of new rows.
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
		waitFor(() -> !view.isRefreshing());

		String url = SITE + "xxgk/departments.json";
		// The stored read time of the department URL is pushed back 31 minutes (1,860,000 ms), and
		// the test expects this to make onDisplay start a new refresh.
		ReadHistoryManager.getInstance(departments.getActivity()).setTime(url, System.currentTimeMillis() - 31 * 60 * 1000);
		((DepartmentFragment) departments).onDisplay();
		assertTrue(view.isRefreshing());

		clickRow(list, 1);
		HzArticleListActivity pages = start(HzArticleListActivity.class, nextStarted(departments.getActivity()));
		ListView entries = content(pages).getView().findViewById(R.id.list_view);
		entries.getAdapter().getView(0, null, entries).performClick();
		assertEquals(SITE + "news/a2.html", nextStarted(pages).getStringExtra(HzArticleActivity.EXTRA_URL));
	}

	@Test
	public void leadersShowPhotosAndOpenTheDetailWhoseJsonLinksOpenLists() throws Exception {
		TabFragment info = (TabFragment) content(section(2));
		ListView list = rows(page(info, 1));
		final ImageView photo = row(list, 0).findViewById(R.id.img);
		// Leader photos download asynchronously, so the test waits until the bitmap is 72 pixels
		// wide.
		waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 72);

		clickRow(list, 0);
		Intent intent = nextStarted(info.getActivity());
		// The leader row's intent must carry EXTRA_GOVERN_DETAIL set to true; that same intent
		// then starts the detail screen.
		assertTrue(intent.getBooleanExtra(HzGoverDetailActivity.EXTRA_GOVERN_DETAIL, false));
		HzGoverDetailActivity detail = start(HzGoverDetailActivity.class, intent);
		WebView web = detail.findViewById(R.id.article_detail_webview);
		assertEquals(SITE + "xxgk/leader.html", shadowOf(web).getLastLoadedUrl());
		// Calling shouldOverrideUrlLoading directly acts as a tap on a JSON link inside the page,
		// which must start a list screen for that URL.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SITE + "xxgk/zyhd.json");
		Intent lists = nextStarted(detail);
		assertEquals(HzArticleListActivity.class.getName(), lists.getComponent().getClassName());
		assertEquals(SITE + "xxgk/zyhd.json", lists.getStringExtra(HzArticleListActivity.EXTRA_URL));
	}

	@Test
	public void articleListScreenShowsPictureOrTextListByUrl() throws Exception {
		// The URL alone decides the content: tpxw.json gives a picture list of 3 rows and
		// zyhd.json gives a text list of 2 rows.
		HzArticleListActivity pictures = start(HzArticleListActivity.class,
				new Intent().putExtra(HzArticleListActivity.EXTRA_URL, SITE + "news/tpxw.json"));
		assertTrue(content(pictures) instanceof PicNewsFragment);
		assertEquals(3, rowCount(rows(content(pictures))));
		HzArticleListActivity texts = start(HzArticleListActivity.class,
				new Intent().putExtra(HzArticleListActivity.EXTRA_URL, SITE + "xxgk/zyhd.json"));
		assertTrue(content(texts) instanceof ListFragment);
		assertEquals(2, rowCount(rows(content(texts))));
	}
}
