/*
 * Checks rules that cut across screens. These cover FragmentFactory's table from channel type to
 * fragment class, when ServiceFragment binds its tiles, and that pages removed while their request
 * is pending do not crash. They also cover how HzGoverDetailActivity routes links and the order in
 * which LoadWCMJsonTask reports a saved copy and a fresh load. Several tests stop ContentServer
 * and either answer requests from their own socket or restart the server on a temporary site set
 * through the stub.site property.
 */
package com.calbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.calbedor.activity.HzArticleActivity;
import com.calbedor.activity.HzArticleListActivity;
import com.calbedor.activity.HzGoverDetailActivity;
import com.calbedor.app.FragmentFactory;
import com.calbedor.fragment.AbsUrlFragment;
import com.calbedor.fragment.hz.HzInvestFragment;
import com.calbedor.fragment.hz.HzSurveyFragment;
import com.calbedor.fragment.hz.HzTravelFragment;
import com.calbedor.fragment.msg.DepartmentFragment;
import com.calbedor.fragment.service.ServiceFragment;
import com.calbedor.hz.R;
import com.calbedor.stub.ContentServer;
import com.calbedor.types.Channel;
import com.calbedor.wcm.LoadWCMJsonTask;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RulesTest extends AppTestBase {

	@Test
	public void fragmentFactoryMakesEachTypeWithTheChannelUrl() {
		// The two arrays are parallel, so types[i] must produce the class named fragments[i]; for
		// example, type 05 gives news.PicNewsFragment and type 21 gives WebFragment.
		String[] types = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "21" };
		String[] fragments = { "news.NewsCenterFragment", "msg.MessageOpenFragment", "service.ServiceFragment",
				"hz.WalkIntoHzFragment", "news.PicNewsFragment", "news.ListFragment", "hz.HzSurveyFragment",
				"hz.HzInvestFragment", "hz.HzTravelFragment", "msg.DepartmentFragment", "msg.GovernLeadersFragment",
				"WebFragment" };
		for (int i = 0; i < types.length; i++) {
			Channel channel = new Channel();
			channel.setType(types[i]);
			// Each channel gets its own URL, u0 to u11, so the check below proves that each
			// fragment receives its channel's URL.
			channel.setUrl("u" + i);
			AbsUrlFragment fragment = FragmentFactory.createFragment(RuntimeEnvironment.getApplication(), channel);
			assertEquals("com.calbedor.fragment." + fragments[i], fragment.getClass().getName());
			assertEquals("u" + i, fragment.getUrl());
		}
	}

	@Test
	public void servicesBindNoTileUnlessThereAreThirteen() throws Exception {
		// ServiceFragment is fed the survey page's data, which by the test's name is not thirteen
		// tiles, so the first tile must have no click listener once the loading view is gone.
		final ServiceFragment services = host(new ServiceFragment(), SITE + "hz/survey.json");
		waitFor(() -> services.getView().findViewById(R.id.loading_view).getVisibility() == View.GONE);
		assertFalse(services.getView().findViewById(R.id.service_linear01).hasOnClickListeners());
	}

	@Test
	public void servicesFillTheirNewTilesWhenTheirViewComesBack() throws Exception {
		final ServiceFragment services = host(new ServiceFragment(), SITE + "service/index.json");
		waitFor(() -> shows(services.getView().findViewById(R.id.service_linear13), "办事指南"));
		// Detaching and then attaching the fragment destroys its view and builds a new one while
		// the fragment itself stays, so the second wait checks that the new tile views are filled
		// again.
		services.getFragmentManager().beginTransaction().detach(services).commit();
		services.getFragmentManager().executePendingTransactions();
		services.getFragmentManager().beginTransaction().attach(services).commit();
		services.getFragmentManager().executePendingTransactions();
		waitFor(() -> shows(services.getView().findViewById(R.id.service_linear13), "办事指南"));
	}

	@Test
	public void pagesLeftBeforeTheirLoadFailsDoNotCrash() throws Exception {
		Fragment[] pages = { new HzSurveyFragment(), new HzInvestFragment(), new HzTravelFragment(),
				new DepartmentFragment(), new ServiceFragment() };
		// In place of the content server: one that takes each request and drops it once the page is gone.
		ContentServer.stop();
		// The socket listens on the port named by the http.proxyPort property, on loopback only,
		// and its 10-second accept timeout ends the test if no request ever arrives.
		try (ServerSocket server = new ServerSocket(Integer.getInteger("http.proxyPort"), 50, InetAddress.getLoopbackAddress())) {
			server.setSoTimeout(10000);
			for (Fragment page : pages) {
				FragmentManager manager = host(page, SITE + "none.json").getFragmentManager();
				// Idling the main looper lets the page start its load before accept waits for the
				// request.
				shadowOf(Looper.getMainLooper()).idle();
				Socket request = server.accept();
				// The page is removed while its request is still open, so the failure arrives
				// after the fragment has left its manager.
				manager.beginTransaction().remove(page).commit();
				manager.executePendingTransactions();
				request.close();
				server.accept().close(); // the one retry that HttpURLConnection makes of a dropped request
				// The 500 ms wait gives the late failure callback time to run against the removed
				// page.
				final long end = System.currentTimeMillis() + 500;
				waitFor(() -> System.currentTimeMillis() > end);
			}
		}
	}

	@Test
	public void detailLinksOpenListsOrArticlesOrLoadInPlace() throws Exception {
		HzGoverDetailActivity detail = start(HzGoverDetailActivity.class,
				new Intent().putExtra(HzArticleActivity.EXTRA_URL, SITE + "xxgk/leader.html"));
		WebView web = detail.findViewById(R.id.article_detail_webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.shouldOverrideUrlLoading(web, SITE + "news/tpxw.json");
		assertEquals(HzArticleListActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
		client.shouldOverrideUrlLoading(web, SITE + "news/a1.html");
		assertEquals(SITE + "news/a1.html", nextStarted(detail).getStringExtra(HzArticleActivity.EXTRA_URL));
		client.shouldOverrideUrlLoading(web, SITE + "xxgk/index.html");
		assertNull(nextStarted(detail));
		assertEquals(SITE + "xxgk/index.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void savedCopyComesBeforeTheFreshLoadAndBadJsonKeepsTheList() throws Exception {
		File site = Files.createTempDirectory("site").toFile();
		File page = new File(site, "mobile/zyhd.json");
		page.getParentFile().mkdir();
		// The saved page holds one item titled 'a', written with unquoted keys and single quotes.
		Files.write(page.toPath(), "{datas:[{title:'a'}]}".getBytes());
		ContentServer.stop();
		// The property is set before ContentServer.start, so the restarted server serves the
		// temporary directory.
		System.setProperty("stub.site", site.getPath());
		try {
			ContentServer.start();
			final List<String> calls = new ArrayList<String>();
			// There are two visits. The first has no saved copy and reports fresh, end; the second
			// reports saved, fresh, end, which together give the expected list.
			for (int visit = 0; visit < 2; visit++) {
				new LoadWCMJsonTask(RuntimeEnvironment.getApplication()) {
					@Override
					public void onDataReceived(String data, boolean fromCache) {
						calls.add(fromCache ? "saved" : "fresh");
					}

					@Override
					public void onError(Throwable t) {
					}

					@Override
					protected void onEnd() {
						calls.add("end");
					}
				}.start(SITE + "zyhd.json");
				// The wait counts end calls, so each visit's task finishes before the next visit
				// starts; ends is a final copy so the lambda can use it.
				final int ends = visit + 1;
				waitFor(() -> Collections.frequency(calls, "end") == ends);
			}
			assertEquals("[fresh, end, saved, fresh, end]", calls.toString());

			// With the file now unreadable as JSON, the list screen must keep its one saved row
			// while the fresh load fails with the toast.
			Files.write(page.toPath(), "not json".getBytes());
			HzArticleListActivity list = start(HzArticleListActivity.class,
					new Intent().putExtra(HzArticleListActivity.EXTRA_URL, SITE + "zyhd.json"));
			ListView rows = rows(content(list));
			waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(1, rowCount(rows));
		} finally {
			ContentServer.stop();
			System.clearProperty("stub.site");
		}
	}
}
