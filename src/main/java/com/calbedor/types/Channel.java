/*
 * A menu or tab entry parsed from a JSON object. It holds a title and URL under the keys in
 * Constants, an optional picture, and the type code that FragmentFactory switches on. Title, URL
 * and type are read with an empty default, and the picture with null.
 */
package com.calbedor.types;

import com.calbedor.constants.Constants;

import net.endlessstudio.util.json.JSONObjectHelper;

import org.json.JSONObject;

/**
 * 栏目
 */
public class Channel {
	private String title;
	private String url;
	private String pic;
	private String type;

	public Channel() {
	}

	public Channel(JSONObject data) {
		JSONObjectHelper json = new JSONObjectHelper(data);
		setTitle(json.getString(Constants.TITLE_NAMES, ""));
		setUrl(json.getString(Constants.URL_NAMES, ""));
		setPic(json.getString("pic", null));
		setType(json.getString("type", ""));
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
