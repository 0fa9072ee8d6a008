/*
 * Binds news items, supplied through the AbsListAdapter base class, to rows that show a title and
 * a date. Each text view is hidden when its value is empty. Views that are missing from the layout
 * are skipped.
 */
package com.calbedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.hz.R;
import com.calbedor.readhistory.ReadHistoryManager;
import com.calbedor.types.ListItem;
import com.calbedor.util.StringUtil;

/**
 * 重要新闻适配器
 * 
 * 
 */
public class ImportantNewsAdapter extends AbsListAdapter {

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public ImportantNewsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the list has no recycled row to hand back. The layout comes from
		// getViewID, so the row type is set in one place.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					getViewID(), parent, false);
		}
		final ListItem item = getItem(position);

		ReadHistoryManager.getInstance(getContext()).hasRead(item);

		TextView titleUI = (TextView) convertView.findViewById(R.id.title);
		TextView dateUI = (TextView) convertView.findViewById(R.id.date);

		// When a value exists, its view is set back to VISIBLE. A recycled row that was hidden for
		// one item therefore shows again for the next.
		boolean hasTitle = !StringUtil.isEmpty(item.getTitle());
		boolean hasDate = !StringUtil.isEmpty(item.getDate());
		
		if (titleUI != null) {
			titleUI.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
			if (hasTitle) {

				titleUI.setText(item.getTitle());
			}
		}

		if (dateUI != null) {
			dateUI.setVisibility(hasDate ? View.VISIBLE : View.GONE);
			if (hasDate) {

				dateUI.setText(item.getDate());
			}
		}

		return convertView;
	}

	/*
	 * @see com.calbedor.adapter.AbsListAdapter#getViewID()
	 */
	@Override
	public int getViewID() {
		return R.layout.item_important_news;
	}

}
