/*
 * Loads a JSON array from the fragment's URL and shows every element as a grid item through an
 * adapter created with type '0'. onCreateView builds the view and the adapter first, then posts
 * loadData to a Handler so the request starts after onCreateView has returned. The task callbacks
 * show the loading view during the request, then either parse the result into the adapter or show
 * a toast on failure.
 */
package com.calbedor.fragment.hz;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.calbedor.adapter.WalkIntoHzAdapter;
import com.calbedor.entity.HzgkEntity;
import com.calbedor.fragment.AbsUrlFragment;
import com.calbedor.hz.R;
import com.calbedor.wcm.LoadWCMJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 走进汉庄——汉庄概况
 *
 */
public class HzSurveyFragment extends AbsUrlFragment {
	private GridView mGridview;
	private WalkIntoHzAdapter mAdapter;
	private View mLoadingView;
	private boolean mIsloaded = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_hz_survey,
				null);
		mGridview = (GridView) view.findViewById(R.id.hz_survey_gridview);
		mLoadingView = view.findViewById(R.id.loading_view);

		mAdapter = new WalkIntoHzAdapter(getActivity(), '0',getUrl());
		mGridview.setAdapter(mAdapter);
		// new Handler() binds to the looper of the calling thread, which is the main thread here,
		// so loadData runs on a later pass of its message loop.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				loadData();

			}
		});
		return view;
	}

	/**
	 * Returns null when no activity is attached, and loadData then starts nothing. The callbacks
	 * recheck getActivity() because they can fire after the fragment is detached.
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
	 * 加载数据
	 */
	private void loadData() {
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
		try {
			JSONArray jArray = new JSONArray(_result);
			// Every element goes to the grid. Nothing reaches the adapter until every element has
			// parsed, so a JSONException adds no items.
			for (int i = 0; i < jArray.length(); i++) {
				list.add(new HzgkEntity(jArray.getJSONObject(i)));
			}
			mAdapter.addAll(list);
			mAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
