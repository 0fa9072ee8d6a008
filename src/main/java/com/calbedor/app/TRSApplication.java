package com.calbedor.app;

import android.app.Application;

import com.calbedor.types.FirstClassMenu;

/**
 * The application frame: where the app's data comes from, and the first-class menu that the
 * launcher loads from getFirstClassUrl().
 */
public abstract class TRSApplication extends Application {
	public enum SourceType {
		JSON
	}

	private FirstClassMenu mFirstClassMenu;

	public abstract String getApplicationConfigUrl();

	public abstract SourceType getSourceType();

	public abstract String getFirstClassUrl();

	public FirstClassMenu getFirstClassMenu() {
		return mFirstClassMenu;
	}

	public void setFirstClassMenu(FirstClassMenu firstClassMenu) {
		mFirstClassMenu = firstClassMenu;
	}
}
