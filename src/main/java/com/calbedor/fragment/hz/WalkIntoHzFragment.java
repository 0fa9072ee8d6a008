/*
 * Builds the top-level tab list from a JSON array of channels and colors the tab strip per
 * section. createChannelList gives each channel a type string by matching its title against three
 * string resources. onCreateView lets the base class build the view, then marks the strip as this
 * section's and sets one selected color per tab.
 */
package com.calbedor.fragment.hz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.calbedor.fragment.TabFragment;
import com.calbedor.hz.R;
import com.calbedor.types.Channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 汉庄的介绍
 *
 */
public class WalkIntoHzFragment extends TabFragment {
	@Override
	protected List<Channel> createChannelList(String json) throws JSONException {
		JSONArray array = new JSONArray(json);// 捕获的我们要的数据
		List<Channel> channelList = new ArrayList<Channel>();
		for (int i = 0; i < array.length(); i++) {
			Channel c = new Channel(array.getJSONObject(i));
			// Titles are compared exactly. A title that matches none of the three resources falls
			// back to type 07, the same type as the survey title.
			if (c.getTitle().equals(getString(R.string.survey))) {// 按标题确定类型为07、08、09，其他的都按07处理
				c.setType("07");
			} else if (c.getTitle().equals(getString(R.string.invest))) {
				c.setType("08");
			} else if (c.getTitle().equals(getString(R.string.travel))) {
				c.setType("09");
			} else {
				c.setType("07");
			}
			channelList.add(c);
		}
		return channelList;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		PagerSlidingTabStrip mTab = (PagerSlidingTabStrip) view.findViewById(R.id.tab);
		mTab.setIsWalkIntoHZ(true);//设置其为汉庄独有
		mTab.setTabTextColor_selected(R.color.hz_survey, R.color.hz_invest,R.color.hz_travel);
		return view;
	}
}
