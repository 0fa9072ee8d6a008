/*
 * Home screen with four tiles. Each tile takes its title from the application's first-level
 * channel list and gets a fixed icon and orientation. Tapping a tile opens HzMainActivity on the
 * matching tab.
 */
package com.calbedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calbedor.HzApplication;
import com.calbedor.app.TRSFragmentActivity;
import com.calbedor.fragment.service.RectView;
import com.calbedor.hz.R;
import com.calbedor.types.Channel;

import java.util.ArrayList;
import java.util.List;

public class HzHomeActivity extends TRSFragmentActivity implements View.OnClickListener {

	private RectView rectView;
	private List<RectView> rectViews = new ArrayList<RectView>();
	private ArrayList<Channel> channelList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);
		initViews();
		initData();
	}

	/**
	 * Tiles are added in id order 01 to 04, and initData relies on that order to pair each index
	 * with a channel.
	 */
	private void initViews() {
		rectView = (RectView) findViewById(R.id.home_linear01);
		rectView.setTextSize(R.dimen.home_text_size);
		rectView.setOnClickListener(this);
		rectViews.add(rectView);

		rectView = (RectView) findViewById(R.id.home_linear02);
		rectView.setTextSize(R.dimen.home_text_size);
		rectView.setOnClickListener(this);
		rectViews.add(rectView);
		
		rectView = (RectView) findViewById(R.id.home_linear03);
		rectView.setTextSize(R.dimen.home_text_size);
		rectView.setOnClickListener(this);
		rectViews.add(rectView);
		
		rectView = (RectView) findViewById(R.id.home_linear04);
		rectView.setTextSize(R.dimen.home_text_size);
		rectView.setOnClickListener(this);
		rectViews.add(rectView);
		
	}

	private void initData() {
		// Depends on HzApplication.app() having run onCreate and on the menu having been loaded
		// already.
		channelList = HzApplication.app().getFirstClassMenu().getChannelList();
		// Tiles are filled only when there are exactly four channels; any other count leaves them
		// unset.
		if ( channelList.size() == 4 ){
			for (int i = 0; i < channelList.size(); i++) {
				switch (i) {
				case 0:
					// The first two tiles stack vertically and the last two lie horizontally.
					rectViews.get(i).setImg(R.drawable.xz_news);
					rectViews.get(i).changeOrientation(LinearLayout.VERTICAL);
					break;

				case 1:
					rectViews.get(i).setImg(R.drawable.xz_intro);
					rectViews.get(i).changeOrientation(LinearLayout.VERTICAL);
					break;
				case 2:
					rectViews.get(i).setImg(R.drawable.xz_xxgk);
					rectViews.get(i).changeOrientation(LinearLayout.HORIZONTAL);
					break;
				case 3:
					rectViews.get(i).setImg(R.drawable.xz_service);
					rectViews.get(i).changeOrientation(LinearLayout.HORIZONTAL);
					break;
				}
				rectViews.get(i).setText(channelList.get(i).getTitle());
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(HzHomeActivity.this, HzMainActivity.class);
		switch (v.getId()) {
		case R.id.home_linear01:
			intent.putExtra(HzMainActivity.TAB, 0);
			break;
		case R.id.home_linear02:
			intent.putExtra(HzMainActivity.TAB, 1);
			break;
		case R.id.home_linear03:
			intent.putExtra(HzMainActivity.TAB, 2);
			break;
		case R.id.home_linear04:
			intent.putExtra(HzMainActivity.TAB, 3);
			break;
		// A view with none of the four ids adds no TAB extra, and HzMainActivity then falls back
		// to tab 0.
		default:
			break;
		}
		startActivity(intent);
	}

}
