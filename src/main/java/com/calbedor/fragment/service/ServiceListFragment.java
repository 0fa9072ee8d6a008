/*
 * A document list that requests its own configured URL, shows items through ImportantNewsAdapter
 * and opens a detail screen with the tapped item's URL.
 */
package com.calbedor.fragment.service;

import android.content.Intent;
import android.util.Log;

import com.calbedor.activity.HzGoverDetailActivity;
import com.calbedor.adapter.AbsListAdapter;
import com.calbedor.adapter.ImportantNewsAdapter;
import com.calbedor.fragment.DocumentListFragment;
import com.calbedor.hz.R;
import com.calbedor.types.ListItem;

public class ServiceListFragment extends DocumentListFragment {

	@Override
	protected String getRequestUrl(int action) {
		// The action argument is not used, so every action requests the same URL.
		Log.e("ListFragment", "url:" + getUrl());
		
		return getUrl();
	}

	@Override
	protected AbsListAdapter createAdapter() {
		return new ImportantNewsAdapter(getActivity());
	}

	@Override
	protected void onItemClick(ListItem item) {
		Intent intent = new Intent(getActivity(),
				HzGoverDetailActivity.class);
		intent.putExtra(HzGoverDetailActivity.EXTRA_URL, item.getUrl());
		// This flag tells the detail screen that it was opened from a service list.
		intent.putExtra("isService", true);
		startActivity(intent);
	}

	@Override
	protected int getViewID() {
		return R.layout.fragment_list;
	}

}
