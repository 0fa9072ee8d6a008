/*
 * Shows one article page in a WebView, with a back button and a progress bar. onCreate reads the
 * URL from the launching intent, configures the WebView through initWebviewSettings, and then
 * loads the URL only if it starts with "http". The WebViewClient and WebChromeClient both drive
 * the same progress bar. Link taps are routed through OverrideUrlLoading and the scale is set
 * through initWebViewScale, so subclasses can override both.
 */
package com.calbedor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calbedor.app.TRSFragmentActivity;
import com.calbedor.hz.R;

public class HzArticleActivity extends TRSFragmentActivity{
	/**
	 * Intent extra key for the page URL. The same key is used by other activities when they launch
	 * this one.
	 */
	public static String EXTRA_URL = "aticledetailurl";
	public static String EXTRA_GOVERN_DETAIL = "gonverndetail";
	private String URL ;

	private WebView mWebView;
	private int webviewContentWidth  = 0;
	private boolean isGovernDetail = false;
	private ProgressBar mLoadingView;
	
	String TestUrl = "http://203.0.113.10/mobile/xxgk_6123/szzc_6141/wjj/zyhd/index.json";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		ImageView img = (ImageView) findViewById(R.id.back);
		img.setVisibility(View.VISIBLE);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mLoadingView = (ProgressBar) findViewById(R.id.progress);
		mWebView = (WebView) findViewById(R.id.article_detail_webview);
		
		Intent intent = getIntent();
		// URL stays null when the intent has no extras, and the load check below then skips
		// loading.
		if ( intent != null && intent.getExtras() != null ){
			URL = intent.getExtras().getString(EXTRA_URL);
			isGovernDetail = intent.getBooleanExtra(EXTRA_GOVERN_DETAIL,false);
		}
		
		initWebviewSettings();
		
		// A missing URL, an empty one, or one not starting with "http" leaves the WebView blank.
		if ( !TextUtils.isEmpty(URL) && URL.startsWith("http")){
			mWebView.loadUrl(URL);
		}
	}
	
	private void initWebviewSettings() {
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after delegating keeps every navigation under
				// OverrideUrlLoading's control. The base version simply reloads the URL in this
				// same view.
				OverrideUrlLoading(view, url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mLoadingView.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mLoadingView.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {

				// Below 100 the bar is shown with the current value. At 100 it is hidden, which
				// matches what onPageFinished does.
				if (newProgress < 100) {
					mLoadingView.setVisibility(View.VISIBLE);
					mLoadingView.setProgress(newProgress);

				} else {
					mLoadingView.setProgress(newProgress);
					mLoadingView.setVisibility(View.GONE);
				}

				super.onProgressChanged(view, newProgress);
			}
		});

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");

		mWebView.getSettings().setAppCacheEnabled(true);// 设置缓存自动打开
		// Devices older than FROYO use the older boolean plugin switch; newer devices set the
		// plugin state instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ){
			mWebView.getSettings().setPluginsEnabled(true);//2.1设置 插件是否可以打开
		}else{
			mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// This runs after the WebViewClient is set, so a subclass override that installs its own
		// client replaces the one above.
		initWebViewScale(mWebView);

		// HTML5设置数据存储
		mWebView.getSettings().setDomStorageEnabled(true);

	}

	//	根据不同的情况设置Webview的缩放的比例
	protected void initWebViewScale(WebView mWebView) {
		// Overview mode with a wide viewport fits the page to the screen width, and SINGLE_COLUMN
		// reflows text to that width.
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		//	优先使用屏幕窄的一列
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	protected void OverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history and closes the activity only when there is nothing
		// left to go back to.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

}
