/*
 * Singleton over two private preference files keyed by URL. One stores the millisecond time of
 * each URL's last fresh load, and the other marks opened items as read. RemoteDataService writes
 * the times, and the list fragment marks items when they are clicked.
 */
package com.calbedor.readhistory;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.types.ListItem;

/**
 * Keeps, in SharedPreferences, when each URL last loaded fresh and which items were opened.
 */
public class ReadHistoryManager {
	private static ReadHistoryManager sInstance;
	private final Context mContext;
	private final SharedPreferences mTimes;
	private final SharedPreferences mRead;

	private ReadHistoryManager(Context context) {
		mContext = context;
		mTimes = context.getSharedPreferences("load_time", Context.MODE_PRIVATE);
		mRead = context.getSharedPreferences("read_history", Context.MODE_PRIVATE);
	}

	public static synchronized ReadHistoryManager getInstance(Context context) {
		// A new instance is made whenever the application context differs from the one held, so
		// the singleton holds no activity.
		if (sInstance == null || sInstance.mContext != context.getApplicationContext())
			sInstance = new ReadHistoryManager(context.getApplicationContext());
		return sInstance;
	}

	/** When url last loaded fresh, 0 for never. */
	public long getTime(String url) {
		return mTimes.getLong(url, 0);
	}

	public void setTime(String url, long time) {
		mTimes.edit().putLong(url, time).commit();
	}

	public boolean hasRead(ListItem item) {
		// An item without a URL never counts as read, and setRead ignores it, because the URL is
		// the key.
		return item.getUrl() != null && mRead.getBoolean(item.getUrl(), false);
	}

	public void setRead(ListItem item) {
		if (item.getUrl() != null)
			mRead.edit().putBoolean(item.getUrl(), true).commit();
	}
}
