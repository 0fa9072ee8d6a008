/*
 * Loads channel JSON from getUrl, has the subclass turn it into channels, and shows them as pager
 * pages with a tab strip. The first delivery creates the adapter and binds the pager and tabs.
 * Later deliveries, such as the fresh load after a saved copy, only replace the channels and
 * notify. mPages records each page the adapter makes, so selecting a page can call its onDisplay.
 */
package com.calbedor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.calbedor.app.FragmentFactory;
import com.calbedor.hz.R;
import com.calbedor.types.Channel;
import com.calbedor.wcm.LoadWCMJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Tabs loaded from this fragment's URL: each channel that createChannelList makes is a page of
 * the pager, made by FragmentFactory and titled by the channel.
 */
public abstract class TabFragment extends AbsUrlFragment {
	private final List<Channel> mChannels = new ArrayList<Channel>();
	/**
	 * Pages by position, filled as the FragmentPagerAdapter asks getItem for each one. A position
	 * with no page made yet gives null.
	 */
	private final SparseArray<AbsUrlFragment> mPages = new SparseArray<AbsUrlFragment>();
	private PagerSlidingTabStrip mTab;
	private ViewPager mPager;
	private FragmentPagerAdapter mAdapter;
	private View mLoadingView;

	protected abstract List<Channel> createChannelList(String json) throws JSONException;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab, container, false);
		mTab = (PagerSlidingTabStrip) view.findViewById(R.id.tab);
		mPager = (ViewPager) view.findViewById(R.id.pager);
		mLoadingView = view.findViewById(R.id.loading_view);
		// The listener goes on the tab strip, which passes the pager's page changes on to it once
		// setViewPager is called.
		mTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				displayPage(position);
			}
		});
		new LoadWCMJsonTask(getActivity()) {
			@Override
			public void onDataReceived(String data, boolean fromCache) throws Exception {
				if (getActivity() != null)
					TabFragment.this.onDataReceived(createChannelList(data));
			}

			@Override
			public void onError(Throwable t) {
				if (getActivity() != null)
					Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			protected void onStart() {
				mLoadingView.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onEnd() {
				mLoadingView.setVisibility(View.GONE);
			}
		}.start(getUrl());
		return view;
	}

	public void onDataReceived(List<Channel> channels) {
		// The channels are copied into the field that the adapter reads, so the list passed in is
		// not kept.
		mChannels.clear();
		mChannels.addAll(channels);
		if (mAdapter != null) {
			notifyChannelDataChanged();
			return;
		}
		mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				AbsUrlFragment page = FragmentFactory.createFragment(getActivity(), mChannels.get(position));
				mPages.put(position, page);
				return page;
			}

			@Override
			public int getCount() {
				return mChannels.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return mChannels.get(position).getTitle();
			}
		};
		mPager.setAdapter(mAdapter);
		mPager.setCurrentItem(getInitPage());
		mTab.setViewPager(mPager);
		// Posted because the first page has no view until the pager lays out. displayPage skips
		// pages whose view is still null.
		mPager.post(new Runnable() {
			@Override
			public void run() {
				displayPage(mPager.getCurrentItem());
			}
		});
	}

	private void displayPage(int position) {
		AbsUrlFragment page = mPages.get(position);
		// A page hears onDisplay only once it exists and has a view; otherwise nothing happens.
		if (page != null && page.getView() != null)
			page.onDisplay();
	}

	public void notifyChannelDataChanged() {
		// Both need telling: the adapter for the page count, and the strip to rebuild its tab
		// titles.
		mAdapter.notifyDataSetChanged();
		mTab.notifyDataSetChanged();
	}

	public ViewPager getPager() {
		return mPager;
	}

	/** The page that the pager opens on. */
	protected int getInitPage() {
		return 0;
	}
}
