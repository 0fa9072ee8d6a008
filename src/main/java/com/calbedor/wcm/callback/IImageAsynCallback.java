/*
 * Answer to a picture load: the drawable with its URL, or the URL that failed.
 */
package com.calbedor.wcm.callback;

import android.graphics.drawable.Drawable;

public interface IImageAsynCallback {
	void onImageLoad(Drawable drawable, String url);

	void onError(String url);
}
