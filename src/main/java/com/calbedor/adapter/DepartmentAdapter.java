/*
 * Shows one title row for each department Page held in a DepartmentEntity. The adapter starts
 * empty and callers fill it through addAll and empty it through clear. Neither method notifies the
 * list view, so the list only shows the change once notifyDataSetChanged is called.
 */
package com.calbedor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.entity.DepartmentEntity;
import com.calbedor.hz.R;
import com.calbedor.types.Page;
import com.calbedor.util.StringUtil;

/**
 * 部门页适配器
 * 
 */
public class DepartmentAdapter extends BaseAdapter {

	private DepartmentEntity data = new DepartmentEntity();
	private final Context mContext;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public DepartmentAdapter(Context context) {
		// Fails at construction on a null context rather than later, when getView inflates rows.
		if (context == null)
			throw new NullPointerException();
		mContext = context;
	}

	@Override
	public int getCount() {
		return data.getDataList().size();
	}

	@Override
	public Page getItem(int position) {
		return data.getDataList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView != null ? convertView : LayoutInflater.from(
				mContext).inflate(getViewID(), parent, false);
		Page item = getItem(position);

		TextView titleUI = (TextView) view.findViewById(R.id.title);
		// A row whose department title is empty has its title view set to GONE, so the view takes
		// no height.
		boolean hasTitle = !StringUtil.isEmpty(item.getHz_department_title());
		if (titleUI != null) {
			titleUI.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
			if (hasTitle) {
				Log.e("DepartmentAdapter", "title:"+item.getHz_department_title());
				titleUI.setText(item.getHz_department_title());
			}
		}
		return view;
	}

	public int getViewID() {
		return R.layout.item_department;
	}

	public void clear() {
		data.getDataList().clear();
	}

	/**
	 * Replaces rather than appends, because DepartmentEntity.setDataList clears its list before
	 * copying the given one in.
	 */
	public void addAll(DepartmentEntity departmentEntity) {
		data.setDataList(departmentEntity.getDataList());
	}

}
