/*
 * Adapts DocumentListFragment to a leaders list: it supplies a GovernLeadersAdapter, maps every
 * page index to the same URL, and opens HzGoverDetailActivity for tapped items.
 */
package com.calbedor.fragment.msg;

import android.content.Intent;
import android.text.TextUtils;

import com.calbedor.activity.HzGoverDetailActivity;
import com.calbedor.adapter.AbsListAdapter;
import com.calbedor.adapter.GovernLeadersAdapter;
import com.calbedor.fragment.DocumentListFragment;
import com.calbedor.types.ListItem;

public class GovernLeadersFragment extends DocumentListFragment {

    @Override
    protected AbsListAdapter createAdapter() {
        return new GovernLeadersAdapter(getActivity());
    }

    @Override
    protected String getRequestUrl(int requestIndex) {
        return this.getUrl();
    }

    @Override
    protected void onItemClick(ListItem item) {
        // Empty URLs and URLs ending in "json" open nothing; any other URL is passed on together
        // with the govern-detail flag set to true.
        if ( !TextUtils.isEmpty(item.getUrl())  && !item.getUrl().endsWith("json") ) {
            Intent intent = new Intent(getActivity(), HzGoverDetailActivity.class);
            intent.putExtra(HzGoverDetailActivity.EXTRA_URL, item.getUrl());
            intent.putExtra(HzGoverDetailActivity.EXTRA_GOVERN_DETAIL, true);
            startActivity(intent);
        }
    }
}
