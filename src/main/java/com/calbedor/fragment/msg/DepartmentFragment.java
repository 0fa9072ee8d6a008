/*
 * Loads a JSON array from the fragment's URL, wraps it in a DepartmentEntity and shows it in a
 * pull-to-refresh list through DepartmentAdapter; tapping a row opens HzArticleListActivity with
 * the matching entry. onCreateView wires the list and posts a first load. Each load then runs
 * loadData, onLoadStart and the RemoteDataService request, followed by onLoadEnd and parseData,
 * which hands the entity to onDataReceived. The fields mHasRefresh, mHasMore and data carry state
 * between loads: after a pull-down, each later result replaces the list, and after any successful
 * result, pull-up only shows a toast. onDisplay starts a refresh when the recorded time for the
 * URL is more than 30 minutes old.
 */
package com.calbedor.fragment.msg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.etsy.android.grid.ExtendableListView;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calbedor.activity.HzArticleListActivity;
import com.calbedor.adapter.DepartmentAdapter;
import com.calbedor.entity.DepartmentEntity;
import com.calbedor.fragment.AbsUrlFragment;
import com.calbedor.hz.R;
import com.calbedor.readhistory.ReadHistoryManager;
import com.calbedor.wcm.RemoteDataService;
import com.calbedor.wcm.callback.BaseDataAsynCallback;

import net.endlessstudio.util.Util;

import org.json.JSONArray;
import org.json.JSONException;

public class DepartmentFragment extends AbsUrlFragment implements AdapterView.OnItemClickListener {

    /**
     * Sentinel page index one below the first page, so mCurrentIndex + 1 gives 0.
     */
    public static final int INIT_PAGE = -1;
    /**
     * 1000 * 60 * 30 = 1,800,000 ms; onDisplay compares the time since the last recorded refresh
     * against this.
     */
    public static final long AUTO_REFRESH_DURATION = 1000 * 60 * 30;//30分钟
    private DepartmentAdapter mAdapter;
    private PullToRefreshAdapterViewBase mListView;
    private View mRefreshableView;
    private boolean mIsRefresh;
    private int mCurrentIndex = INIT_PAGE;
    /**
     * Set to false by every successful parse, because onDataReceived computes it from a constant
     * false.
     */
    private boolean mHasMore = true;
    /**
     * Set by the first pull-down or auto refresh and never cleared here, so from then on
     * onDataReceived empties the adapter before adding results.
     */
    private boolean mHasRefresh;
    private View mLoadingView;
    /**
     * Most recent parsed entity; onItemClick indexes into its list, so it has to match what the
     * adapter shows.
     */
    private DepartmentEntity data;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.fragment_hz_department, null);

        // The view ids come from com.calbedor.mobile.R while the layout comes from
        // com.calbedor.hz.R; both must name views in the same inflated layout.
        mListView = (PullToRefreshAdapterViewBase) view.findViewById(com.calbedor.mobile.R.id.list_view);
        mLoadingView = view.findViewById(com.calbedor.mobile.R.id.loading_view);
        mRefreshableView = mListView.getRefreshableView();

        // Only list-style refreshable views are supported; any other type logs an error, and the
        // fragment returns no view and sets no listeners.
        if (mRefreshableView instanceof ListView || mRefreshableView instanceof ExtendableListView) {
            ((AbsListView) mRefreshableView).setSelector(new ColorDrawable(Color.TRANSPARENT));

            // Both hooks return true here, so the list uses BOTH; if both returned false, no mode
            // would be set and the widget would keep its default.
            if (canRefresh() && canLoadMore()) {
                mListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else if (canRefresh() && !canLoadMore()) {
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else if (!canRefresh() && canLoadMore()) {
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
            mListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener() {
                @Override
                public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                    // Only pull-down gestures update the label; a recorded time of 0 means no time
                    // is stored and is shown as "-".
                    if ((state == PullToRefreshBase.State.PULL_TO_REFRESH || state == PullToRefreshBase.State.REFRESHING) && direction == PullToRefreshBase.Mode.PULL_FROM_START) {
                        long lastRefreshTime = ReadHistoryManager.getInstance(getActivity()).getTime(getRequestUrl(0));

                        String lastRefreshTimeInfo = lastRefreshTime == 0 ? "-" : Util.getRefreshDisplayTime(lastRefreshTime);
                        mListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(lastRefreshTimeInfo + "更新");
                    }
                }
            });
            mAdapter = this.createAdapter();
            mListView.setAdapter(mAdapter);

            mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadData(true);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Because mHasMore is false after any successful load, pull-up normally just
                    // shows a toast; the onRefreshComplete delayed by 300 ms hides the footer
                    // spinner that the gesture started.
                    if (mHasMore) {
                        loadData(false);
                    } else {
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 300);

                    }
                }
            });
            mListView.setOnItemClickListener(this);
            // Posting defers the first load until after onCreateView has returned; it passes
            // false, and with an empty adapter loadData still requests index 0.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    loadData(false);
                }
            });
            return view;
        } else {
            Log.e("DepartmentFragment", "ExpandableListView or ExpandablePinterest needed");
            return null;
        }
    }


    /**
     * The full-screen loading view appears only for loads that the pull widget did not start, and
     * only while the list is empty, so a refresh never hides rows that are already shown.
     */
    protected void onLoadStart() {
        if (!mListView.isRefreshing()) {
            if (!hasContent()) {
                showLoading();
            }
        }
    }

    public boolean hasContent() {
        return mAdapter.getCount() > 0;
    }

    /**
     * The 700 ms delay keeps the refresh header visible briefly before it collapses.
     */
    protected void onLoadEnd() {
        this.hideLoading();
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, 700);
    }


    /**
     * requestIndex is ignored, so every page maps to the same URL.
     */
    private String getRequestUrl(int requestIndex) {
        return getUrl();
    }

    /**
     * Returns at once when detached from its activity. Example: the first load with an empty
     * adapter resets mCurrentIndex to -1 and requests index 0; a later pull-up with rows present
     * and mCurrentIndex 0 requests index 1, which getRequestUrl still turns into the same URL.
     */
    private void loadData(boolean needRefresh) {
    	if ( getActivity() == null ) return;
        mIsRefresh = needRefresh;
        if (needRefresh)
            mHasRefresh = true;

        if (needRefresh || mAdapter.getCount() == 0)
            mCurrentIndex = INIT_PAGE;

        int requestIndex = needRefresh || mAdapter.getCount() == 0 ? 0 : mCurrentIndex + 1;

        final String requestUrl = getRequestUrl(requestIndex);
        onLoadStart();
        RemoteDataService rd = new RemoteDataService(getActivity());
        // On error, only the loading UI ends and a toast shows; the list and data are untouched.
        rd.loadJSON(requestUrl, new BaseDataAsynCallback() {
            @Override
            public void onError(String url) {
                onLoadEnd();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataLoad(String _result) {
                DepartmentFragment.this.onLoadEnd();
                Log.e("DepartmentFragment", "_result:" + _result);
                parseData(_result);
            }

        });
    }

    private void parseData(String result) {
        // On a JSON error the list and data keep their previous contents, and the failure is shown.
        try {
            JSONArray array = new JSONArray(result);
            data = new DepartmentEntity(array);
            onDataReceived(data);
        } catch (JSONException e) {
            e.printStackTrace();
            if (getActivity() != null)
                Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Clearing depends on mHasRefresh, not on whether this load was a refresh, so before the first
     * refresh, results are appended to whatever the adapter already holds.
     */
    protected void onDataReceived(DepartmentEntity data) {
        if (mHasRefresh) {
            mAdapter.clear();
        }
        // more is constant, so after each result mHasMore is false and mCurrentIndex is 0.
        boolean more = false;
        mCurrentIndex = 0;
        mHasMore = more && canLoadMore();
        mAdapter.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    private DepartmentAdapter createAdapter() {
        return new DepartmentAdapter(getActivity());
    }

    /**
     * canRefresh, canLoadMore and autoRefresh all return true here, which fixes the pull mode to
     * BOTH and enables the 30-minute check in onDisplay.
     */
    public boolean canRefresh() {
        return true;
    }

    public boolean canLoadMore() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes the data list; ids outside its bounds, such as
        // negative ones, open nothing.
        int realPosition = (int) id;
        if ( realPosition >= 0 && realPosition < data.getDataList().size() ) {
            Intent intent = new Intent(getActivity(), HzArticleListActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(HzArticleListActivity.EXTRA_DEPARTMENT_ENTITY, data.getDataList().get(realPosition));
            intent.putExtras(mBundle);
            getActivity().startActivity(intent);
        }
    }


    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }


    @Override
    public void onDisplay() {
        super.onDisplay();
        System.out.println("fragment on display");
        if (autoRefresh()) {
            // A stored time of 0 makes the elapsed time far exceed the limit, so displaying the
            // fragment then triggers a refresh.
            long lastRefreshTime = ReadHistoryManager.getInstance(getActivity()).getTime(getRequestUrl(0));

            if ( (System.currentTimeMillis() - lastRefreshTime) > AUTO_REFRESH_DURATION ) {
                // setRefreshing only shows the indicator; it calls no refresh listener.
                this.getListView().setRefreshing(true);
                // Passing true sets mHasRefresh, so this result replaces the list instead of being
                // appended.
                loadData(true);
            }
        }
    }

    public PullToRefreshAdapterViewBase getListView() {
        return mListView;
    }

    public boolean autoRefresh() {
        return true;
    }

}
