/*
 * A feature link shown above a list: title and URL under the Constants keys, and a picture from
 * "pic", each read with a null default. DocumentListFragment shows each one as a header row.
 */
package com.calbedor.types;

import com.calbedor.constants.Constants;

import java.io.Serializable;

import net.endlessstudio.util.json.JSONObjectHelper;

import org.json.JSONObject;

/**
 * 列表上方的专题
 */
public class Topic implements Serializable {
	private final String title;
	private final String url;
	private final String imgUrl;

	public Topic(JSONObject data) {
		JSONObjectHelper json = new JSONObjectHelper(data);
		title = json.getString(Constants.TITLE_NAMES, null);
		url = json.getString(Constants.URL_NAMES, null);
		imgUrl = json.getString("pic", null);
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
