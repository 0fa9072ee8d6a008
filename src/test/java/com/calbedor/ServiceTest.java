/*
 * Walks the service chain. A ServiceFragment tile starts ServiceOverviewActivity with a JSON URL,
 * and a row there starts HzGoverDetailActivity with isService set. The detail page routes article
 * links and passes images from its JavaScript bridge to ShowWebImageActivity.
 */
package com.calbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calbedor.activity.HzArticleActivity;
import com.calbedor.activity.HzGoverDetailActivity;
import com.calbedor.activity.ServiceOverviewActivity;
import com.calbedor.app.ShowWebImageActivity;
import com.calbedor.fragment.service.RectView;
import com.calbedor.fragment.service.ServiceFragment;
import com.calbedor.fragment.service.ServiceOverviewFragment;
import com.calbedor.hz.R;

import org.junit.Test;

public class ServiceTest extends AppTestBase {

	@Test
	public void tilesOpenServiceListsWhoseServicesOpenResizedPagesAndTheirPictures() throws Exception {
		ServiceFragment services = (ServiceFragment) content(section(3));
		final RectView tile = services.getView().findViewById(R.id.service_linear13);
		waitFor(() -> shows(tile, "办事指南"));
		// Tile 13 must be painted with a solid ColorDrawable of #2C3E50.
		assertEquals(Color.parseColor("#2C3E50"), ((ColorDrawable) tile.getBackground()).getColor());

		click(tile);
		Intent overview = nextStarted(services.getActivity());
		assertEquals(SITE + "service/s1.json", overview.getStringExtra(ServiceOverviewFragment.EXTRA_URL));
		ServiceOverviewActivity activity = start(ServiceOverviewActivity.class, overview);
		ListView list = rows(content(activity));
		clickRow(list, 1);
		Intent service = nextStarted(activity);
		assertTrue(service.getBooleanExtra("isService", false));

		HzGoverDetailActivity detail = start(HzGoverDetailActivity.class, service);
		WebView web = detail.findViewById(R.id.article_detail_webview);
		String url = SITE + "service/guide.html";
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		// After the page finishes, the last loaded URL must contain the WebView's current width as
		// maxWidth; a 480-pixel view, for example, gives var maxWidth = 480;.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("var maxWidth = " + web.getWidth() + ";"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SITE + "news/a1.html");
		assertEquals(HzArticleActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

		((HzGoverDetailActivity.JavascriptInterface) shadowOf(web).getJavascriptInterface("resize_image"))
				.openImage(SITE + "img/wide.png");
		waitFor(() -> true);
		// The openImage call on the resize_image bridge object, made as the page's script would
		// make it, is what produces the intent started here.
		ShowWebImageActivity image = start(ShowWebImageActivity.class, nextStarted(detail));
		final ImageView picture = image.findViewById(R.id.image);
		// The viewer downloads the picture, and the test waits until the bitmap has its full width
		// of 1200 pixels.
		waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 1200);
	}
}
