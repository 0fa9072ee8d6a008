/*
 * Keeps a static reference to the running application once onCreate has run. It tells the base
 * class to read its first category list as JSON from a fixed address, and it supplies no
 * application config URL.
 */
package com.calbedor;

import com.calbedor.app.TRSApplication;

public class HzApplication extends TRSApplication {
	private static HzApplication sInstance;
	
	public static HzApplication app(){
		// Returns null until onCreate has stored the instance.
		return sInstance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}

	@Override
	public String getApplicationConfigUrl() {
		return null;
	}

	 private String firstClassUrl = "http://203.0.113.10/mobile/index.json"; // 获取应用第一个分类列表
	@Override
	public SourceType getSourceType() {
		return SourceType.JSON;
	}

	@Override
	public String getFirstClassUrl() {
		return firstClassUrl;
	}
}
