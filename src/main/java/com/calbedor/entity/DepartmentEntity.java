/*
 * Holds a list of department Page objects. The entity is built either empty or by parsing each
 * element of a JSON array into a Page.
 */
package com.calbedor.entity;

import com.calbedor.types.Page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 部门页实体
 * 
 * 
 */
public class DepartmentEntity implements Serializable {

	private final ArrayList<Page> dataList = new ArrayList<Page>();
	

	public DepartmentEntity() {
	}

	/**
	 * If an element fails to parse, the loop stops and keeps the pages read before it, so the list
	 * can be partial.
	 */
	public DepartmentEntity(JSONArray data) {
		try {
			for (int i = 0; i < data.length(); i++) {

				Page item = new Page(data.getJSONObject(i));
				dataList.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setDataList(List<Page> _dataList) {
		dataList.clear();
		dataList.addAll(_dataList);
	}

	public ArrayList<Page> getDataList() {
		return dataList;
	}

}
