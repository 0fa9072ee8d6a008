/*
 * Holds the adapter's ListItem rows in its own list and leaves row views to subclasses, which
 * inflate the layout that getViewID names. Item IDs are the row positions.
 */
package com.calbedor.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.calbedor.types.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of ListItem rows, each inflated from getViewID().
 */
public abstract class AbsListAdapter extends BaseAdapter {
	private final Context mContext;
	/**
	 * setItems clears this list and refills it, so later changes to the caller's list do not reach
	 * the rows.
	 */
	private final List<ListItem> mItems = new ArrayList<ListItem>();

	public AbsListAdapter(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public abstract int getViewID();

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public ListItem getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Replaces the rows; the caller calls notifyDataSetChanged. */
	public void setItems(List<ListItem> items) {
		mItems.clear();
		mItems.addAll(items);
	}
}
