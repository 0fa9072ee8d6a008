/*
 * One list page parsed from a JSON object: an optional title, the items of its "datas" array and
 * the topics of its "topics" array, each kept in order. DocumentListFragment reads both lists.
 */
package com.calbedor.types;

import com.calbedor.constants.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.endlessstudio.util.json.JSONObjectHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一页列表：标题、列表项和专题
 */
public class Page implements Serializable {
	private String hz_department_title;
	private final ArrayList<ListItem> dataList = new ArrayList<ListItem>();
	private final ArrayList<Topic> topics = new ArrayList<Topic>();

	public Page() {
	}

	public Page(JSONObject data) throws JSONException {
		hz_department_title = new JSONObjectHelper(data).getString(Constants.TITLE_NAMES, null);
		JSONArray datas = data.optJSONArray("datas");
		// A missing or non-array "datas" leaves the list empty, because optJSONArray then returns
		// null. An element that is not an object throws JSONException out of the constructor.
		for (int i = 0; datas != null && i < datas.length(); i++)
			dataList.add(new ListItem(datas.getJSONObject(i)));
		JSONArray topicArray = data.optJSONArray("topics");
		for (int i = 0; topicArray != null && i < topicArray.length(); i++)
			topics.add(new Topic(topicArray.getJSONObject(i)));
	}

	public String getHz_department_title() {
		return hz_department_title;
	}

	/** Returns the live list. */
	public ArrayList<ListItem> getDataList() {
		return dataList;
	}

	/** Clears first, as DepartmentEntity.setDataList does. */
	public void setDataList(List<ListItem> _dataList) {
		// Replaces the items rather than appending, so a repeated call with the same list leaves
		// one copy of each item.
		dataList.clear();
		dataList.addAll(_dataList);
	}

	public ArrayList<Topic> getTopics() {
		return topics;
	}
}
