/*
 * Adapts DocumentListFragment to picture news: it uses PicNewsAdapter, maps every page index to
 * the same URL, and opens HzArticleActivity for tapped items and topics.
 */
package com.calbedor.fragment.news;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.calbedor.activity.HzArticleActivity;
import com.calbedor.adapter.AbsListAdapter;
import com.calbedor.adapter.PicNewsAdapter;
import com.calbedor.fragment.DocumentListFragment;
import com.calbedor.types.ListItem;
import com.calbedor.types.Topic;

public class PicNewsFragment extends DocumentListFragment {

    @Override
    protected String getRequestUrl(int requestIndex) {
        Log.e("PicNewsFragment", "url:" + this.getUrl());
        return this.getUrl();
    }

    @Override
    protected AbsListAdapter createAdapter() {
        return new PicNewsAdapter(getActivity());
    }

    @Override
    protected void onItemClick(ListItem item) {
        // Items open for any non-empty URL that does not end in "json", so URLs with other endings
        // open too.
        if (!TextUtils.isEmpty(item.getUrl()) && !item.getUrl().endsWith("json")) {
            Intent intent = new Intent(getActivity(), HzArticleActivity.class);
            intent.putExtra(HzArticleActivity.EXTRA_URL, item.getUrl());
            startActivity(intent);
        }
    }

    @Override
    protected void onTopicClick(Topic topic) {
        // Topics follow a stricter rule than items: only URLs ending in "html" open; anything else
        // is ignored.
        if (!TextUtils.isEmpty(topic.getUrl()) && topic.getUrl().endsWith("html")) {
            Intent intent = new Intent(getActivity(), HzArticleActivity.class);
            intent.putExtra(HzArticleActivity.EXTRA_URL, topic.getUrl());
            startActivity(intent);
        }

    }
}
