package com.calbedor.wcm;

import android.content.Context;

import com.calbedor.wcm.callback.BaseDataAsynCallback;

import java.io.IOException;

/**
 * Loads the JSON of a URL: onStart, then the saved copy of an earlier load, if any, to
 * onDataReceived(data, true), then the fresh load to onDataReceived(data, false) or the failure
 * to onError, then onEnd.
 */
public abstract class LoadWCMJsonTask {
	private final RemoteDataService mRemoteDataService;

	public LoadWCMJsonTask(Context context) {
		mRemoteDataService = new RemoteDataService(context);
	}

	public abstract void onDataReceived(String data, boolean fromCache) throws Exception;

	public abstract void onError(Throwable t);

	protected void onStart() {
	}

	protected void onEnd() {
	}

	public void start(String url) {
		onStart();
		String saved = mRemoteDataService.getSaved(url);
		if (saved != null)
			deliver(saved, true);
		mRemoteDataService.loadJSON(url, new BaseDataAsynCallback() {
			@Override
			public void onDataLoad(String result) {
				deliver(result, false);
				onEnd();
			}

			@Override
			public void onError(String url) {
				LoadWCMJsonTask.this.onError(new IOException("could not load " + url));
				onEnd();
			}
		});
	}

	private void deliver(String data, boolean fromCache) {
		try {
			onDataReceived(data, fromCache);
		} catch (Exception e) {
			onError(e);
		}
	}
}
