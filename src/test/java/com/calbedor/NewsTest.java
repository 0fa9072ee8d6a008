/*
 * Covers the news section, which opens as section 0 of HzMainActivity. Its tab pager holds a
 * picture list and then a text list, and the test reads and clicks the rows of each list. A click
 * on a row either starts HzArticleActivity with the row's page URL or starts nothing, which
 * nextStarted reports as null.
 */
package com.calbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.activity.HzArticleActivity;
import com.calbedor.activity.HzMainActivity;
import com.calbedor.fragment.TabFragment;
import com.calbedor.fragment.news.ListFragment;
import com.calbedor.fragment.news.PicNewsFragment;
import com.calbedor.hz.R;

import org.junit.Test;

public class NewsTest extends AppTestBase {

	@Test
	public void newsCenterMakesTabsByServerType() throws Exception {
		// The page classes follow the channel types sent by the server, so page 0 must be the
		// picture fragment and page 1 the text list.
		TabFragment news = (TabFragment) content(section(0));
		assertTrue(page(news, 0) instanceof PicNewsFragment);
		assertTrue(page(news, 1) instanceof ListFragment);
	}

	@Test
	public void pictureListShowsPicturesAndTopicsAndOpensArticles() throws Exception {
		HzMainActivity main = section(0);
		Fragment pictures = page((TabFragment) content(main), 0);
		ListView list = rows(pictures);
		assertEquals(3, rowCount(list));
		final ImageView picture = row(list, 0).findViewById(R.id.img);
		// The row image arrives asynchronously, so the test keeps checking until the drawable
		// holds a bitmap 160 pixels wide instead of checking only once.
		waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 160);
		assertTrue(shows(list, "专题：汉庄新貌"));

		clickRow(list, 1);
		assertEquals(SITE + "news/a2.html", nextStarted(main).getStringExtra(HzArticleActivity.EXTRA_URL));
		clickRow(list, 2);
		assertNull("a json item is no article", nextStarted(main));
	}

	@Test
	public void textListShowsTitlesAndDatesAndOpensHtmlItems() throws Exception {
		HzMainActivity main = section(0);
		ListView list = rows(page((TabFragment) content(main), 1));
		assertEquals("冬季防火通知", ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());
		assertEquals("2026-12-05", ((TextView) row(list, 1).findViewById(R.id.date)).getText().toString());

		clickRow(list, 0);
		Intent article = nextStarted(main);
		assertEquals(HzArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(SITE + "news/a1.html", article.getStringExtra(HzArticleActivity.EXTRA_URL));
		// Going by the test's name, only HTML items open an article, so row 2 starts nothing.
		clickRow(list, 2);
		assertNull(nextStarted(main));
	}
}
