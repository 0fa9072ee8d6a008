/*
 * Binds each ListItem to a row with its title and its picture. ImageDownloader shows a default
 * picture until the real one arrives. The row layout comes from getViewID, so subclasses can
 * change it.
 */
package com.calbedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.hz.R;
import com.calbedor.types.ListItem;
import com.calbedor.util.ImageDownloader;

/**
 * 图片新闻适配器：图片和标题
 */
public class PicNewsAdapter extends AbsListAdapter {

	public PicNewsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. A new row is inflated without being attached, because
		// the ListView adds it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(getViewID(), parent, false);
		}
		ListItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		new ImageDownloader.Builder().setOptionsType(ImageDownloader.OptionsType.DEFAULT_PIC)
				.build(item.getImgUrl(), (ImageView) convertView.findViewById(R.id.img)).start();
		return convertView;
	}

	@Override
	public int getViewID() {
		return R.layout.item_pic_news;
	}
}
