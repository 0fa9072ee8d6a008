/*
 * Adapts DocumentListFragment to a news list that uses ImportantNewsAdapter and the fragment_list
 * layout, and opens HzArticleActivity for HTML items.
 */
package com.calbedor.fragment.news;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.calbedor.activity.HzArticleActivity;
import com.calbedor.adapter.AbsListAdapter;
import com.calbedor.adapter.ImportantNewsAdapter;
import com.calbedor.fragment.DocumentListFragment;
import com.calbedor.hz.R;
import com.calbedor.types.ListItem;

public class ListFragment extends DocumentListFragment {
    @Override
    protected String getRequestUrl(int requestIndex) {
        // Logs the URL on each request; requestIndex is ignored, so every page maps to the same
        // URL.
        Log.e("ListFragment", "url:" + this.getUrl());
        return this.getUrl();
    }

    @Override
    protected AbsListAdapter createAdapter() {
        return new ImportantNewsAdapter(getActivity());
    }

    @Override
    protected void onItemClick(ListItem item) {
        // Only non-empty URLs ending in "html" open an article; any other tapped item does
        // nothing.
        if (!TextUtils.isEmpty(item.getUrl()) && item.getUrl().endsWith("html")) {
            Intent intent = new Intent(getActivity(), HzArticleActivity.class);
            intent.putExtra(HzArticleActivity.EXTRA_URL, item.getUrl());
            startActivity(intent);
        }
    }

    /**
     * Layout used in place of the DocumentListFragment default.
     */
    @Override
    protected int getViewID() {
        return R.layout.fragment_list;
    }

}
