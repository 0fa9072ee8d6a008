/*
 * Backs a list of titled rows for one department page. The constructor takes the rows from a Page,
 * getView binds each row's title, and tapping a row opens HzArticleActivity with that row's URL.
 * The adapter keeps only the list it receives at construction and offers no way to change it
 * later.
 */
package com.calbedor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.activity.HzArticleActivity;
import com.calbedor.hz.R;
import com.calbedor.types.ListItem;
import com.calbedor.types.Page;
import com.calbedor.util.StringUtil;

/**
 * 部门二级页适配器
 * 
 */
public class DeparmentSecondraryAdapter extends BaseAdapter {

	private Page data = new Page();
	private Context mContext;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param departmentEntity
	 *            部门页数据
	 */
	public DeparmentSecondraryAdapter(Context context,
			Page departmentEntity) {
		mContext = context;
		data.getDataList().clear();
		data.setDataList(departmentEntity.getDataList());
	}

	@Override
	public int getCount() {
		return data.getDataList().size();
	}

	@Override
	public Object getItem(int position) {
		return data.getDataList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as it is. A new row is inflated with attachToRoot false, so the
		// list view, not the inflater, adds it to the parent.
		View view = convertView != null ? convertView : LayoutInflater.from(
				mContext).inflate(R.layout.item_department, parent, false);
		final ListItem item = (ListItem) getItem(position);

		TextView titleUI = (TextView) view.findViewById(R.id.title);
		boolean hasTitle = !StringUtil.isEmpty(item.getTitle());
		if (titleUI != null) {
			titleUI.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
			if (hasTitle) {
				titleUI.setText(item.getTitle());
				titleUI.setMaxLines(2);
			}
		}
		// The listener is replaced on every bind, so a recycled row opens the URL of the item it
		// now shows, not the one it showed before.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, HzArticleActivity.class);
				intent.putExtra(HzArticleActivity.EXTRA_URL, item.getUrl());
				mContext.startActivity(intent);
			}
		});
		return view;
	}

}
