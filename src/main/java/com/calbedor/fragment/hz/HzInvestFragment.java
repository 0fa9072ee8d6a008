/*
 * Loads a JSON array from the fragment's URL, shows most elements in a grid, and can split the
 * last two out into two circle views. Tapping a circle opens the secondary screen. onCreateView
 * inflates the layout, finds the views, and attaches the adapter and click listeners before it
 * starts the load, because the task callbacks use the loading view, adapter and circles. parseData
 * fills the adapter and listEnd, and bindLastTwoData reads listEnd to show or hide the circles.
 * The click handler passes the adapter's count so the secondary screen knows which tab to select.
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
 * 走进汉庄的投资
 * 
 */
public class HzInvestFragment extends AbsUrlFragment implements
		View.OnClickListener {
	private View view;
	private View mLoadingView;
	private GridView gridView;
	private WalkIntoHzAdapter mAdapter;
	private CircleView mProject;// 招商项目
	private CircleView mDistrict;// 招商园区
	/**
	 * Holds the two trailing array elements shown in the circles. It is replaced on every parse
	 * and stays empty when the array length doesn't qualify.
	 */
	List<HzgkEntity> listEnd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_hz_invest, null);
		initView();
		initSettings();
		initData();
		return view;
	}

	/**
	 * Returns null when the fragment has no activity, so initData skips loading. Each callback
	 * checks getActivity() again because the result can arrive after the fragment is detached; in
	 * that case no toast is shown and no view is updated.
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

	private void initData() {
		LoadWCMJsonTask mLoadWCMJsonTask = createLoadWcmJsonTask();
		if (mLoadWCMJsonTask != null) {
			mLoadWCMJsonTask.start(getUrl());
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
			// The last two elements are split off only when the length leaves remainder 2 after
			// division by 3. For example, 8 gives 6 grid items and 2 circles, and 2 gives an empty
			// grid and 2 circles. With 6 or 7 elements, all go to the grid and the circles are
			// hidden.
			if (jArray.length() > 0 && jArray.length() % 3 == 2) {
				for (int i = 0; i < jArray.length() - 2; i++) {
					list.add(new HzgkEntity(jArray.getJSONObject(i)));
				}
				for (int i = jArray.length() - 2; i < jArray.length(); i++) {
					listEnd.add(new HzgkEntity(jArray.getJSONObject(i)));
				}
			} else {
				for (int i = 0; i < jArray.length(); i++) {
					list.add(new HzgkEntity(jArray.getJSONObject(i)));
				}
			}
			// Runs only after both loops finish, so a JSONException on any element leaves the
			// adapter and the circles unchanged.
			mAdapter.addAll(list);
			mAdapter.notifyDataSetChanged();
			bindLastTwoData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填写最后两条数据
	 */
	private void bindLastTwoData() {
		// Requires exactly two entries: index 0 fills the project circle and index 1 fills the
		// district circle.
		if (listEnd != null && listEnd.size() == 2) {
			mProject.setText(listEnd.get(0).getTitle());
			mProject.setImgUrl(listEnd.get(0).getIcon());
			mProject.setVisibility(View.VISIBLE);

			mDistrict.setText(listEnd.get(1).getTitle());
			mDistrict.setImgUrl(listEnd.get(1).getIcon());
			mDistrict.setVisibility(View.VISIBLE);
		} else {
			mProject.setVisibility(View.GONE);

			mDistrict.setVisibility(View.GONE);
		}
	}

	private void initView() {
		mProject = (CircleView) view.findViewById(R.id.invest_project);
		mDistrict = (CircleView) view.findViewById(R.id.invest_district);
		mLoadingView = view.findViewById(R.id.loading_view);
		gridView = (GridView) view.findViewById(R.id.hz_invest_gridview);
	}

	private void initSettings() {
		mAdapter = new WalkIntoHzAdapter(getActivity(), '1',getUrl());
		gridView.setAdapter(mAdapter);
		mProject.setOnClickListener(this);
		mDistrict.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(),
				WalkIntoHZSecondrayActivity.class);
		intent.putExtra(WalkIntoHzSecondraryFragment.EXTRA_URL, getUrl());
		switch (v.getId()) {
		case R.id.invest_project://招商项目
			intent.putExtra(WalkIntoHZSecondrayActivity.COLOR_TYPE, '1');
			// The tab index equals the grid item count. With 6 grid items, the project circle
			// selects tab 6 and the district circle selects tab 7, the same indices the two
			// trailing elements had in the parsed array.
			intent.putExtra(
					WalkIntoHZSecondrayActivity.SELECTED_TAB,
					mAdapter.getCount());
			break;
		case R.id.invest_district://招商园区
			intent.putExtra(WalkIntoHZSecondrayActivity.COLOR_TYPE, '1');
			intent.putExtra(
					WalkIntoHZSecondrayActivity.SELECTED_TAB,
					mAdapter.getCount() + 1);
			break;

		default:
			break;
		}
		getActivity().startActivity(intent);
	}
}
