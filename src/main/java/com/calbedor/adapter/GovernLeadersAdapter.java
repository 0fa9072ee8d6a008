/*
 * Shows leaders as PicNewsAdapter does, with photo and name, but inflates each row from the
 * item_govern_leader layout.
 */
package com.calbedor.adapter;

import android.content.Context;

import com.calbedor.hz.R;

/**
 * 领导信息适配器：照片和姓名
 */
public class GovernLeadersAdapter extends PicNewsAdapter {

	public GovernLeadersAdapter(Context context) {
		super(context);
	}

	@Override
	public int getViewID() {
		return R.layout.item_govern_leader;
	}
}
