/*
 * Downloads run on a shared pool of four threads, and every result is posted back to the main
 * looper, so callbacks may touch views. loadJSON decodes the body as UTF-8 and saves it to a cache
 * file named after the URL. It then records the time with ReadHistoryManager before calling back,
 * and getSaved reads that file. loadImage decodes the bytes into a Bitmap and reports an error
 * when the download or the decoding yields nothing.
 */
package com.calbedor.wcm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.calbedor.readhistory.ReadHistoryManager;
import com.calbedor.wcm.callback.BaseDataAsynCallback;
import com.calbedor.wcm.callback.IImageAsynCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads JSON and pictures from the content server off the main thread and answers on it. Each
 * JSON load is saved, with its time, for LoadWCMJsonTask and the "last updated" labels.
 */
public class RemoteDataService {
	/**
	 * Static, so every instance shares the four threads. Extra requests wait in a queue.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Context mContext;

	public RemoteDataService(Context context) {
		// The application context is kept so that pending loads do not hold an activity.
		mContext = context.getApplicationContext();
	}

	public void loadJSON(final String url, final BaseDataAsynCallback callback) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final String result = new String(download(url), "utf-8");
					// The cache file is saved before the callback, so a failure to write it sends
					// onError even though the download succeeded.
					save(url, result);
					ReadHistoryManager.getInstance(mContext).setTime(url, System.currentTimeMillis());
					post(new Runnable() {
						@Override
						public void run() {
							callback.onDataLoad(result);
						}
					});
				} catch (IOException e) {
					post(new Runnable() {
						@Override
						public void run() {
							callback.onError(url);
						}
					});
				}
			}
		});
	}

	public void loadImage(final String url, final IImageAsynCallback callback) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					byte[] data = download(url);
					// decodeByteArray returns null for bytes that are not an image, and that
					// reaches onError like a failed download.
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (IOException e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				post(new Runnable() {
					@Override
					public void run() {
						if (result == null)
							callback.onError(url);
						else
							callback.onImageLoad(new BitmapDrawable(mContext.getResources(), result), url);
					}
				});
			}
		});
	}

	/** The copy of url that the last load saved, or null. */
	public String getSaved(String url) {
		// A missing or unreadable file gives null, which LoadWCMJsonTask takes as having no saved
		// copy.
		try (InputStream in = new FileInputStream(savedFile(url))) {
			return new String(readAll(in), "utf-8");
		} catch (IOException e) {
			return null;
		}
	}

	private void save(String url, String result) throws IOException {
		try (OutputStream out = new FileOutputStream(savedFile(url))) {
			out.write(result.getBytes("utf-8"));
		}
	}

	private File savedFile(String url) {
		try {
			return new File(mContext.getCacheDir(), URLEncoder.encode(url, "utf-8"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] download(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// Any final status other than 200 fails the load.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException(url + ": HTTP " + connection.getResponseCode());
			try (InputStream in = connection.getInputStream()) {
				return readAll(in);
			}
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Copies 8 KB at a time until read reports the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private void post(Runnable runnable) {
		mHandler.post(runnable);
	}
}
