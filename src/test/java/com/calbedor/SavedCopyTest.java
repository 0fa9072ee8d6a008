/*
 * Shows that HzArticleListActivity reuses a saved copy. A first visit loads zyhd.json; with
 * ContentServer stopped, a second visit still shows both rows. The failed fresh load, signalled by
 * the toast, leaves those two rows in place.
 */
package com.calbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.calbedor.activity.HzArticleListActivity;
import com.calbedor.stub.ContentServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SavedCopyTest extends AppTestBase {

	@Test
	public void nextVisitShowsTheSavedCopyFirstEvenWithTheServerDown() throws Exception {
		Intent intent = new Intent().putExtra(HzArticleListActivity.EXTRA_URL, SITE + "xxgk/zyhd.json");
		rows(content(start(HzArticleListActivity.class, intent)));
		ContentServer.stop();
		HzArticleListActivity again = start(HzArticleListActivity.class, intent);
		ListView list = rows(content(again));
		assertEquals(2, rowCount(list));
		assertTrue(shows(row(list, 0), "镇长调研农业生产"));
		waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, rowCount(list));
	}
}
