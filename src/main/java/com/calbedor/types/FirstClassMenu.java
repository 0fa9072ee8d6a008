/*
 * Parses a JSON array into channels in array order. A malformed array, or an element that is not
 * an object, throws JSONException. getChannelList returns the live list.
 */
package com.calbedor.types;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 第一级分类菜单
 */
public class FirstClassMenu {
	private final ArrayList<Channel> channelList = new ArrayList<Channel>();

	public FirstClassMenu(String json) throws JSONException {
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++)
			channelList.add(new Channel(array.getJSONObject(i)));
	}

	public ArrayList<Channel> getChannelList() {
		return channelList;
	}
}
