/*
 * Loads a JSON array from the fragment's URL and shows its elements in a grid, possibly splitting
 * the last one out into a single circle view. Tapping the circle opens the secondary screen.
 * parseData fills the adapter and listEnd, and bindLastData reads listEnd to show or hide the
 * circle. A tap passes the URL, color type '2', and the adapter count as the tab to select.
 */
package com.calbedor.fragment.hz;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.calbedor.activity.WalkIntoHZSecondrayActivity;
import com.calbedor.adapter.WalkIntoHzAdapter;
import com.calbedor.entity.HzgkEntity;
import com.calbedor.fragment.AbsUrlFragment;
import com.calbedor.hz.R;
import com.calbedor.ui.CircleView;
import com.calbedor.wcm.LoadWCMJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 走进汉庄——汉庄的旅游
 *
 */
public class HzTravelFragment extends AbsUrlFragment implements
		View.OnClickListener {
	private View mLoadingView;
	private View view;
	private CircleView mNotes;// 旅游攻略
	private GridView gridView;
	private WalkIntoHzAdapter adapter;
	/**
	 * Holds the trailing element shown in the circle. It is reset on every parse and stays empty
	 * unless the array length qualifies.
	 */
	private ArrayList<HzgkEntity> listEnd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_hz_travel, null);
		// initView must run before initSettings, which attaches the listener and adapter to the
		// found views. initData runs last because its callbacks use both.
		initView();
		initSettings();
		initData();
		return view;
	}

	private void initData() {
		LoadWCMJsonTask mLoadWCMJsonTask = createLoadWcmJsonTask();
		if (mLoadWCMJsonTask != null) {
			mLoadWCMJsonTask.start(getUrl());
		}
	}

	/**
	 * Returns null when no activity is attached, so initData skips the load. Every callback
	 * rechecks getActivity() because it may run after the fragment is detached, and then nothing
	 * is shown or updated.
	 */
	private LoadWCMJsonTask createLoadWcmJsonTask() {
		if (getActivity() != null) {
			return new LoadWCMJsonTask(getActivity()) {

				@Override
				public void onDataReceived(String result, boolean isCache)
						throws Exception {
					if (getActivity() != null) {
						parseData(result);
					}
				}

				@Override
				public void onError(Throwable t) {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT)
								.show();
					}

				}

				@Override
				protected void onStart() {
					super.onStart();
					if (getActivity() != null) {
						mLoadingView.setVisibility(View.VISIBLE);
					}
				}

				@Override
				protected void onEnd() {
					super.onEnd();
					if (getActivity() != null) {
						mLoadingView.setVisibility(View.GONE);
					}
				}

			};
		} else {
			return null;
		}
	}

	/**
	 * 解析数据源传过来的json
	 */
	private void parseData(String _result) {
		List<HzgkEntity> list = new ArrayList<HzgkEntity>();
		listEnd = new ArrayList<HzgkEntity>();
		try {
			JSONArray jArray = new JSONArray(_result);
			// The last element is split off only when the length mod 3 is 1. For example, 4 gives
			// 3 grid items and 1 circle, and 1 gives an empty grid and the circle. With 3 or 5
			// elements, all go to the grid and the circle is hidden.
			if (jArray.length() > 0 && jArray.length() % 3 == 1) {
				for (int i = 0; i < jArray.length() - 1; i++) {
					list.add(new HzgkEntity(jArray.getJSONObject(i)));
				}
				for (int i = jArray.length() - 1; i < jArray.length(); i++) {
					listEnd.add(new HzgkEntity(jArray.getJSONObject(i)));
				}
			} else {
				for (int i = 0; i < jArray.length(); i++) {
					list.add(new HzgkEntity(jArray.getJSONObject(i)));
				}
			}
			// Runs only after the loops finish, so a JSONException on any element leaves the
			// adapter and the circle unchanged.
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			bindLastData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填写最后一条数据
	 */
	private void bindLastData() {
		// Requires exactly one entry; with any other count the circle is hidden.
		if (listEnd != null && listEnd.size() == 1) {
			mNotes.setText(listEnd.get(0).getTitle());
			mNotes.setImgUrl(listEnd.get(0).getIcon());
			mNotes.setVisibility(View.VISIBLE);
		} else {
			mNotes.setVisibility(View.GONE);
		}
	}

	private void initView() {
		mNotes = (CircleView) view.findViewById(R.id.travel_notes);
		gridView = (GridView) view.findViewById(R.id.hz_travel_gridview);
		mLoadingView = view.findViewById(R.id.loading_view);
	}

	private void initSettings() {
		mNotes.setOnClickListener(this);
		adapter = new WalkIntoHzAdapter(getActivity(), '2',getUrl());
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(),
				WalkIntoHZSecondrayActivity.class);
		switch (v.getId()) {
		case R.id.travel_notes:
			intent.putExtra(WalkIntoHzSecondraryFragment.EXTRA_URL, getUrl());
			intent.putExtra(WalkIntoHZSecondrayActivity.COLOR_TYPE, '2');
			// The tab index equals the grid item count. With 3 grid items the tab index is 3, the
			// index the trailing element had in the parsed array.
			intent.putExtra(
					WalkIntoHZSecondrayActivity.SELECTED_TAB,
					adapter.getCount());
			break;
		default:
			break;
		}
		getActivity().startActivity(intent);
	}
}
