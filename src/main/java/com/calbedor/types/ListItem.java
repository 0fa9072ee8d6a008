/*
 * One list row parsed from JSON: title and URL under the Constants keys, plus date, picture from
 * "pic", and color, each read with a null default. It is Serializable so it can travel in a
 * Bundle. The URL is also its read-history key.
 */
package com.calbedor.types;

import com.calbedor.constants.Constants;

import java.io.Serializable;

import net.endlessstudio.util.json.JSONObjectHelper;

import org.json.JSONObject;

/**
 * 列表项
 */
public class ListItem implements Serializable {
	private final String title;
	private final String url;
	private final String date;
	private final String imgUrl;
	private final String color;

	public ListItem(JSONObject data) {
		JSONObjectHelper json = new JSONObjectHelper(data);
		title = json.getString(Constants.TITLE_NAMES, null);
		url = json.getString(Constants.URL_NAMES, null);
		date = json.getString("date", null);
		imgUrl = json.getString("pic", null);
		color = json.getString("color", null);
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getDate() {
		return date;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getColor() {
		return color;
	}
}
