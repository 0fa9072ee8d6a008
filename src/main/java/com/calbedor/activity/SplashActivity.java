package com.calbedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calbedor.HzApplication;
import com.calbedor.types.FirstClassMenu;
import com.calbedor.wcm.LoadWCMJsonTask;

/**
 * The launcher: loads the first-class menu, then opens the home screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LoadWCMJsonTask(this) {
			@Override
			public void onDataReceived(String data, boolean fromCache) throws Exception {
				HzApplication.app().setFirstClassMenu(new FirstClassMenu(data));
				// The saved copy opens the home screen at once; the fresh menu then only replaces it.
				if (!isFinishing()) {
					startActivity(new Intent(SplashActivity.this, HzHomeActivity.class));
					finish();
				}
			}

			@Override
			public void onError(Throwable t) {
				Toast.makeText(SplashActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		}.start(HzApplication.app().getFirstClassUrl());
	}
}
