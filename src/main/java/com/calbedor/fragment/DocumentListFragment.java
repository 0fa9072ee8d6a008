/*
 * Subclasses supply the adapter, the request URL and the click handling. The fragment loads JSON
 * through LoadWCMJsonTask, parses it into a Page, and fills the adapter with its items and a
 * header of topic rows. If a saved copy exists, it shows first and the fresh load then replaces
 * it. A clicked item is marked read before it is passed to onItemClick.
 */
package com.calbedor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calbedor.adapter.AbsListAdapter;
import com.calbedor.hz.R;
import com.calbedor.readhistory.ReadHistoryManager;
import com.calbedor.types.ListItem;
import com.calbedor.types.Page;
import com.calbedor.types.Topic;
import com.calbedor.util.ImageDownloader;
import com.calbedor.wcm.LoadWCMJsonTask;

import org.json.JSONObject;

/**
 * A pull-to-refresh list of the Page at getRequestUrl(0): its topics above its items. Pulling
 * down loads it again.
 */
public abstract class DocumentListFragment extends AbsUrlFragment {
	private AbsListAdapter mAdapter;
	private PullToRefreshListView mListView;
	/**
	 * Vertical container added as the list's header. It holds one row per topic and is rebuilt on
	 * each load.
	 */
	private LinearLayout mTopics;
	private View mLoadingView;

	protected abstract AbsListAdapter createAdapter();

	protected abstract String getRequestUrl(int requestIndex);

	protected abstract void onItemClick(ListItem item);

	protected void onTopicClick(Topic topic) {
	}

	protected int getViewID() {
		return R.layout.fragment_hz_department;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getViewID(), container, false);
		mListView = (PullToRefreshListView) view.findViewById(com.calbedor.mobile.R.id.list_view);
		mLoadingView = view.findViewById(com.calbedor.mobile.R.id.loading_view);
		mTopics = new LinearLayout(getActivity());
		mTopics.setOrientation(LinearLayout.VERTICAL);
		// The header is added before setAdapter, because older ListView versions refuse
		// addHeaderView once an adapter is set.
		mListView.getRefreshableView().addHeaderView(mTopics);
		mAdapter = createAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions include header rows, so the item is fetched through the parent. Header
				// rows give no ListItem and are skipped by the instanceof check.
				Object item = parent.getItemAtPosition(position);
				if (item instanceof ListItem) {
					ReadHistoryManager.getInstance(getActivity()).setRead((ListItem) item);
					DocumentListFragment.this.onItemClick((ListItem) item);
				}
			}
		});
		loadData();
		return view;
	}

	private void loadData() {
		new LoadWCMJsonTask(getActivity()) {
			@Override
			public void onDataReceived(String data, boolean fromCache) throws Exception {
				// Parsing comes first, so a malformed reply throws here and reaches onError
				// through the task. The activity check then stops a detached fragment from
				// touching its views.
				Page page = new Page(new JSONObject(data));
				if (getActivity() == null)
					return;
				// setItems does not notify, so the list redraws only after this call.
				mAdapter.setItems(page.getDataList());
				mAdapter.notifyDataSetChanged();
				showTopics(page);
			}

			@Override
			public void onError(Throwable t) {
				if (getActivity() != null)
					Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			protected void onStart() {
				// The full-screen loading view shows only for a first load, not during a pull.
				if (!mListView.isRefreshing() && mAdapter.getCount() == 0)
					mLoadingView.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onEnd() {
				// Runs only after the fresh load or its failure, not after the saved copy, so the
				// pull indicator stays until the network answers.
				mLoadingView.setVisibility(View.GONE);
				mListView.onRefreshComplete();
			}
		}.start(getRequestUrl(0));
	}

	private void showTopics(Page page) {
		// Old topic views are removed, so each delivery, whether saved or fresh, shows the topics
		// only once.
		mTopics.removeAllViews();
		for (final Topic topic : page.getTopics()) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_pic_news, mTopics, false);
			((TextView) view.findViewById(R.id.title)).setText(topic.getTitle());
			new ImageDownloader.Builder().setOptionsType(ImageDownloader.OptionsType.DEFAULT_PIC)
					.build(topic.getImgUrl(), (ImageView) view.findViewById(R.id.img)).start();
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTopicClick(topic);
				}
			});
			mTopics.addView(view);
		}
	}
}
