/*
 * Fills a grid of round tiles for one top-level section. Each tile shows an entity's title and
 * icon on a background chosen from the constructor's type, and tapping any tile opens
 * WalkIntoHZSecondrayActivity. Every tile shares the section URL and type, so the tapped position
 * is the only value that differs between tiles; it is passed as the tab to select.
 */
package com.calbedor.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calbedor.activity.WalkIntoHZSecondrayActivity;
import com.calbedor.entity.HzgkEntity;
import com.calbedor.fragment.hz.WalkIntoHzSecondraryFragment;
import com.calbedor.hz.R;
import com.calbedor.ui.CircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 走进岱山一级页(滚动图区域)适配器
 * 
 * 
 */
public class WalkIntoHzAdapter extends BaseAdapter {

	private final ArrayList<HzgkEntity> mListItems = new ArrayList<HzgkEntity>();
	private final Context mContext;
	/**
	 * Drawable resource id of the tile background, set once from type in the constructor.
	 */
	private int bgColorID;
	private String URL;// 用于传递给WalkIntoHZSecondrayActivity
	private char type;// 用于传递给WalkIntoHZSecondrayActivity

	/**
	 * 构造
	 * 
	 * @param context
	 *            上下文
	 * @param _type
	 *            _type表示的是砖块的背景颜色
	 * @param _url
	 *            二级页的栏目树url
	 */
	public WalkIntoHzAdapter(Context context, char _type, String _url) {

		if (context == null)
			throw new NullPointerException();
		mContext = context;
		type = _type;
		// Maps '0', '1' and '2' to three tile backgrounds. Any other character falls back to the
		// same background as '0'.
		switch (type) {
		case '0':
			bgColorID = R.drawable.bg_hzgk_circle;
			break;
		case '1':
			bgColorID = R.drawable.bg_hztz_circle;
			break;
		case '2':
			bgColorID = R.drawable.bg_hzly_circle;
			break;
		default:
			bgColorID = R.drawable.bg_hzgk_circle;
			break;
		}

		URL = _url;
	}

	/**
	 * 添加单个滚动项
	 * 
	 * @param _entity
	 *            单个滚动项实体
	 */
	public void add(HzgkEntity _entity) {
		// Appends one tile, while addAll replaces every tile. Neither method notifies the view, so
		// the caller does that after changing the list.
		mListItems.add(_entity);
	}

	/**
	 * 添加滚动项
	 * 
	 * @param result
	 *            滚动项列表
	 */
	public void addAll(List<HzgkEntity> result) {
		mListItems.clear();
		mListItems.addAll(result);
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Reuses a recycled tile when one is given. Otherwise item_zjhz is inflated without
		// attaching it to the parent.
		final View view = convertView != null ? convertView : LayoutInflater
				.from(mContext).inflate(R.layout.item_zjhz, parent, false);

		final HzgkEntity item = mListItems.get(position);
		
		CircleView mCircleView = (CircleView) view
				.findViewById(R.id.circleview);

		// The icon string must equal a drawable resource name. The id is 0 when there is no icon
		// or no such drawable.
		int resID = item.getIcon() == null ? 0 : mContext.getResources().getIdentifier(item.getIcon(), "drawable",
				mContext.getPackageName());
		Log.e("WalkIntoHzAdapter", "icon:"+item.getIcon()+" resId:"+resID);
		mCircleView.setText(item.getTitle());
		mCircleView.setImg(resID);
		mCircleView.setImgUrl(item.getIcon());
		mCircleView.setBackgroundResource(bgColorID);

		// For example, tapping the third tile sends position 2 as SELECTED_TAB along with the
		// adapter's URL and type, so the second-level page opens on that tab.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						WalkIntoHZSecondrayActivity.class);
				intent.putExtra(WalkIntoHzSecondraryFragment.EXTRA_URL,
						URL);
				intent.putExtra(WalkIntoHZSecondrayActivity.COLOR_TYPE, type);
				intent.putExtra(WalkIntoHZSecondrayActivity.SELECTED_TAB,
						position);
				mContext.startActivity(intent);
			}
		});

		return view;
	}
}
