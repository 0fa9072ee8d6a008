/*
 * Fills a fixed grid of thirteen tiles from a JSON array and opens an overview screen for the
 * tapped tile. onCreateView inflates the layout, gathers the tiles in order into views, then
 * starts a LoadWCMJsonTask on getUrl(). The task shows the loading view while it runs, and each
 * data delivery goes through parseData and then bindData. views and list run in parallel by index,
 * so tile i shows item i, and a click on tile i sends item i's URL.
 */
package com.calbedor.fragment.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calbedor.activity.ServiceOverviewActivity;
import com.calbedor.fragment.AbsUrlFragment;
import com.calbedor.hz.R;
import com.calbedor.types.ListItem;
import com.calbedor.wcm.LoadWCMJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ServiceFragment extends AbsUrlFragment implements View.OnClickListener {

	/**
	 * The root is set in onCreateView before initViews, which looks up every tile from it.
	 */
	private View view;
	private RectView rectView;
	private String URL = "raw://layout_service";
	private List<RectView> views;
	private List<ListItem> list;
	private View mLoadingView;

	public ServiceFragment() {
		views = new ArrayList<RectView>();
		list = new ArrayList<ListItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_service, null);
		mLoadingView = view.findViewById(R.id.loading_view);
		// The tiles are gathered before the load starts, because bindData indexes into views.
		initViews();
		initData();
		return view;
	}
	
	private void initData(){
		LoadWCMJsonTask task = createLoadWcmJsonTask();
		// With no activity there is no task, so nothing loads and the tiles stay empty.
		if(task != null) {
			task.start(getUrl());
		}
	}

	private LoadWCMJsonTask createLoadWcmJsonTask() {
		// Every callback checks getActivity() again, since the fragment may be detached by the
		// time the load reports back.
		return getActivity() == null ? null : new LoadWCMJsonTask(getActivity()) {
			@Override
			public void onDataReceived(String data, boolean fromCache) throws Exception {
				if(getActivity() != null)
					parseData(data);
			}

			@Override
			public void onError(Throwable error) {
				if(getActivity() != null)
					Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			protected void onStart() {
				super.onStart();
				if(getActivity() != null)
					mLoadingView.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onEnd() {
				super.onEnd();
				if(getActivity() != null)
					mLoadingView.setVisibility(View.GONE);
			}
		};
	}

	private void parseData(String result) {
		// Each delivery, cached or fresh, replaces the items once all of it has parsed, instead of
		// appending to them.
		List<ListItem> parsed = new ArrayList<ListItem>();
		try {
			JSONArray dataArray = new JSONArray(result);
			for (int i = 0; i < dataArray.length(); i++) {
				// A non-object element throws JSONException, which drops the whole array rather
				// than just that entry.
				ListItem listItem = new ListItem(dataArray.getJSONObject(i));
				parsed.add(listItem);
			}
			list = parsed;
			bindData();
		} catch (JSONException e) {
			// Bad JSON is only logged; the items and tiles keep what they had.
			e.printStackTrace();
		}
	}

	private void bindData() {
		// Binding needs exactly as many items as tiles; with, say, 12 items no tile changes,
		// although list already holds those 12.
		if (list.size() != 13) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			ListItem item = list.get(i);
			RectView tile = views.get(i);
			tile.setImgUrl(item.getImgUrl());
			tile.setText(item.getTitle());
			tile.setOnClickListener(this);
			// the first, second, third and fifth tiles keep their layout orientation
			if (i == 0 || i == 1 || i == 2 || i == 4) {
				;
			} else {
				// Every other tile is switched to a horizontal inner layout; orientation value 0
				// is HORIZONTAL.
				tile.changeOrientation(LinearLayout.HORIZONTAL);
			}
			// An item without a colour keeps the tile's current background.
			tile.changeBackGroundColor(item.getColor());
		}

	}

	private void initViews() {

		// The order of adds sets the index mapping: views.get(0) is service_linear01 and
		// views.get(12) is service_linear13. A recreated view replaces the old tiles.
		views.clear();
		rectView = (RectView) view.findViewById(R.id.service_linear01);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear02);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear03);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear04);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear05);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear06);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear07);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear08);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear09);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear10);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear11);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear12);
		views.add(rectView);
		rectView = (RectView) view.findViewById(R.id.service_linear13);
		views.add(rectView);

	}
	@Override
	public void onClick(View v) {
		// Clicks that arrive after the fragment has detached do nothing.
		if(getActivity() != null) {
			Intent intent = new Intent(getActivity(), ServiceOverviewActivity.class);
			// Each id service_linearNN reads the item at index NN-1; for example, service_linear06
			// uses list.get(5).
			switch (v.getId()) {
			case R.id.service_linear01:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(0).getUrl());
				break;
			case R.id.service_linear04:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(3).getUrl());
				break;
			case R.id.service_linear02:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(1).getUrl());
				break;
			case R.id.service_linear03:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(2).getUrl());
				break;
			case R.id.service_linear05:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(4).getUrl());
				break;
			case R.id.service_linear06:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(5).getUrl());
				
				break;
			case R.id.service_linear08:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(7).getUrl());
				break;
			case R.id.service_linear10:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(9).getUrl());
				break;
			case R.id.service_linear12:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(11).getUrl());
				break;
			case R.id.service_linear07:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(6).getUrl());
				break;
			case R.id.service_linear09:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(8).getUrl());
				break;
			case R.id.service_linear11:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(10).getUrl());
				break;
			case R.id.service_linear13:
				intent.putExtra(ServiceOverviewFragment.EXTRA_URL, list.get(12).getUrl());
				break;

			default:
				break;
			}
			// This is reached for every id, including the default case, where the intent carries
			// no URL extra.
			getActivity().startActivity(intent);
		}
	}
}
