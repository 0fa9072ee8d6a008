/*
 * Answer to a JSON load: the body on success, otherwise the URL that failed.
 */
package com.calbedor.wcm.callback;

public interface BaseDataAsynCallback {
	void onDataLoad(String result);

	void onError(String url);
}
