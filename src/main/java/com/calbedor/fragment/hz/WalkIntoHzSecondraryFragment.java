/*
 * Builds the secondary tab list from a JSON array of channels and colors the tab strip by the
 * section char in the arguments. It opens at the tab index passed as SELECTED_TAB. That index is
 * applied in onCreateView, returned from getInitPage, and applied again after the channel list
 * arrives.
 */
package com.calbedor.fragment.hz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.calbedor.activity.WalkIntoHZSecondrayActivity;
import com.calbedor.fragment.TabFragment;
import com.calbedor.hz.R;
import com.calbedor.types.Channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 汉庄的二级栏目
 *
 */
public class WalkIntoHzSecondraryFragment extends TabFragment {
	@Override
	protected List<Channel> createChannelList(String json) throws JSONException {
		JSONArray array = new JSONArray(json);// 捕获的我们要的数据
		List<Channel> channelList = new ArrayList<Channel>();
		for (int i = 0; i < array.length(); i++) {
			Channel c = new Channel(array.getJSONObject(i));

			// The URL suffix is checked first, so a channel whose URL ends in html gets type 21
			// even when its title matches the picture-list title.
			if (c.getUrl().endsWith("html")) {// 如果为html形式的，给定为21类型
				c.setType("21");
			} else if (c.getTitle().equals(getString(R.string.survey_pic))) {//如果是汉庄概况下的图片列表，给定为05类型
				c.setType("05");
			} else {
				c.setType("06");
			}
			channelList.add(c);
		}
		return channelList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		PagerSlidingTabStrip mTab = (PagerSlidingTabStrip) view
				.findViewById(R.id.tab);
		int selectedColorId;
		// '1' and '2' are the chars sent by the invest and travel circles. '0', a missing value or
		// any other char gets the survey color.
		switch (getArguments().getChar(WalkIntoHZSecondrayActivity.COLOR_TYPE, '0')) {
		case '0':
			selectedColorId=R.color.hz_survey;
			break;
		case '1':
			selectedColorId=R.color.hz_invest;
			break;
		case '2':
			selectedColorId=R.color.hz_travel;
			break;
		default:
			selectedColorId=R.color.hz_survey;
			break;
		}
		mTab.setTextColorResource(R.color.common_article_title, selectedColorId);
		getPager().setCurrentItem(
				getArguments().getInt(
						WalkIntoHZSecondrayActivity.SELECTED_TAB, 0));
		return view;
	}

	/**
	 * 由参数传递过来，跳转到哪个tab下
	 */
	@Override
	protected int getInitPage() {
		return getArguments().getInt(
				WalkIntoHZSecondrayActivity.SELECTED_TAB, 0);
	}

	/**
	 * 再次确保跳转到指定tab
	 */
	@Override
	public void onDataReceived(List<Channel> channel) {
		// The base class handles the new list first, and only then is the requested tab selected
		// again, followed by notifyChannelDataChanged.
		super.onDataReceived(channel);
		getPager().setCurrentItem(
				getArguments().getInt(
						WalkIntoHZSecondrayActivity.SELECTED_TAB, 0));
		notifyChannelDataChanged();
	}
}
