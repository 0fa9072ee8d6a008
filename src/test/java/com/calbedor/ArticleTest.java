/*
 * Drives HzArticleActivity through one page load: it starts the screen with an article URL and
 * checks the WebView was asked for that URL. It then feeds the WebView's chrome client a progress
 * update and its view client a page finish to watch the progress bar, and finally presses back.
 */
package com.calbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calbedor.activity.HzArticleActivity;
import com.calbedor.hz.R;

import org.junit.Test;

public class ArticleTest extends AppTestBase {

	@Test
	public void articleLoadsItsUrlWithProgressAndGoesBack() throws Exception {
		String url = SITE + "news/a1.html";
		HzArticleActivity article = start(HzArticleActivity.class,
				new Intent().putExtra(HzArticleActivity.EXTRA_URL, url));
		WebView web = article.findViewById(R.id.article_detail_webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		ProgressBar progress = article.findViewById(R.id.progress);
		// The value 40 goes straight to onProgressChanged, so the bar must be visible and hold
		// exactly that value.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(40, progress.getProgress());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, progress.getVisibility());

		click(article.findViewById(R.id.back));
		assertTrue(article.isFinishing());
	}
}
