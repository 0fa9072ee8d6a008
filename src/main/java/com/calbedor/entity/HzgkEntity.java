/*
 * Holds the title, color, icon name and URL of one tile on the top-level page, read from a JSON
 * object or set field by field.
 */
package com.calbedor.entity;

import com.calbedor.constants.Constants;

import net.endlessstudio.util.json.JSONObjectHelper;

import org.json.JSONObject;

/**
 * 走进岱山一级页区域实体
 * 
 * 
 */
public class HzgkEntity {

	private String title;
	private String color;
	private String icon;
	private String url;

	public HzgkEntity() {
	}

	/**
	 * Each field is read with null as the fallback argument. WalkIntoHzAdapter checks icon for
	 * null before resolving it as a drawable.
	 */
	public HzgkEntity(JSONObject data) {
		JSONObjectHelper jsonObject = new JSONObjectHelper(data);
		setTitle(jsonObject.getString(Constants.TITLE_NAMES, null));
		setColor(jsonObject.getString("color", null));
		setIcon(jsonObject.getString("icon", null));
		setUrl(jsonObject.getString(Constants.URL_NAMES, null));
	}

	public String getTitle() {
		return title;
	}

	public String getColor() {
		return color;
	}

	public String getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String _title) {
		this.title = _title;
	}

	public void setColor(String _color) {
		this.color = _color;
	}

	public void setIcon(String _icon) {
		this.icon = _icon;
	}

	public void setUrl(String _url) {
		this.url = _url;
	}

}
