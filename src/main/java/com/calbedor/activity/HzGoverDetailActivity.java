/*
 * Subclass of the article screen that sets a width-based initial zoom and routes tapped links to
 * other screens. With the "isService" extra it also installs a client that injects a resize script
 * after each page load. That script can call back into openImage to open a tapped image in
 * ShowWebImageActivity.
 */
package com.calbedor.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbedor.app.ShowWebImageActivity;

import java.io.IOException;

import net.endlessstudio.util.Util;

public class HzGoverDetailActivity extends HzArticleActivity{

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void initWebViewScale(WebView mWebView) {
		// The scale percent comes from the display width: over 1200 gives 215, over 800 gives 160,
		// over 480 gives 100, and anything else gives 70. A 1080-pixel display, for example, gets
		// 160.
		int scaleValue = 70;
		int viewWidth = getWindowManager().getDefaultDisplay().getWidth();
		if(viewWidth > 1200){
			scaleValue = 215;
		}else if(viewWidth > 800){
			scaleValue = 160;
		}else if(viewWidth > 480){
			scaleValue = 100;
		}
		
		mWebView.setInitialScale(scaleValue);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		
		if(getIntent().getBooleanExtra("isService", false)){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// The bridge is exposed to page scripts as "resize_image", and only on
				// JELLY_BEAN_MR1 or later.
				mWebView.addJavascriptInterface(new JavascriptInterface(this), "resize_image");
			}
			// This replaces the client set by the parent, so the parent's page start and finish
			// handlers stop toggling the progress bar; only the chrome client still updates it.
			mWebView.setWebViewClient(new WebViewClient() {
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					OverrideUrlLoading(view, url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					try {
						// Reads the raw resource as UTF-8 and formats the current view width into
						// it as a JavaScript string, then runs it through a "javascript:" URL. A
						// read failure is only logged.
						String js = String.format(Util.getString(HzGoverDetailActivity.this, "raw://resize_image", "utf-8"), view.getWidth());
						view.loadUrl("javascript:"+js);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
			});
		}
	}
	
	public class JavascriptInterface {
		private Context context;
		public JavascriptInterface(Context context){
			this.context = context;
		}

		@android.webkit.JavascriptInterface
		public void openImage(final String img) {
			System.out.println(img);
			// The activity start is posted to a Handler rather than run directly inside the script
			// callback.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent();
					intent.putExtra("image", img);
					intent.setClass(context, ShowWebImageActivity.class);
					context.startActivity(intent);
				}
			});
			System.out.println(img);
		}
	}
	@Override
	protected void OverrideUrlLoading(WebView view, String url) {
		// URLs ending in "json" open the list screen and URLs without "index" open a new article
		// screen; only the rest load in place. For example, ".../index.html" stays in this view
		// and ".../t123.html" opens a new article.
		if ( url.endsWith("json")){
			Intent intent = new Intent(HzGoverDetailActivity.this,HzArticleListActivity.class);
			Log.e("HzGoverDetailActivity", "url:"+url);
			intent.putExtra(HzArticleListActivity.EXTRA_URL, url);
			startActivity(intent);
		}else if ( !url.contains("index")){
			Intent intent = new Intent(HzGoverDetailActivity.this,HzArticleActivity.class);
			Log.e("HzGoverDetailActivity", "url:"+url);
			intent.putExtra(HzArticleActivity.EXTRA_URL, url);
			startActivity(intent);
		}else{
			view.loadUrl(url);
		}
	}
	
}
