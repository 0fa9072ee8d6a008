/*
 * Main tabbed screen that builds one bottom-bar radio button per first-level channel, up to four.
 * Each button loads its channel's fragment into R.id.content through FragmentFactory. onCreate
 * calls addTabBtn before the first fragment is created, so the channel types set there are already
 * in place when the tab from the intent is shown.
 */
package com.calbedor.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calbedor.HzApplication;
import com.calbedor.app.FragmentFactory;
import com.calbedor.app.TRSFragmentActivity;
import com.calbedor.hz.R;
import com.calbedor.types.Channel;
import com.calbedor.util.Tool;
import com.calbedor.wcm.RemoteDataService;
import com.calbedor.wcm.callback.IImageAsynCallback;

import java.util.ArrayList;

public class HzMainActivity extends TRSFragmentActivity {
	public static final String TAB = "tab";
	private ArrayList<Channel> channelList ;
	private RadioGroup mBottomBar ;
	private Context mContext = this;
	private int tab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hz_main);
		channelList = HzApplication.app().getFirstClassMenu().getChannelList();
		mBottomBar = (RadioGroup) findViewById(R.id.bottom_layout);

		// The tab index comes from the intent and defaults to 0.
		tab = getIntent().getIntExtra(TAB, 0);
		addTabBtn();
		// The initial tab is shown only if it lies inside a list of one to four channels. An
		// out-of-range tab leaves nothing checked and the container empty.
		if ( channelList != null && channelList.size() > 0 && channelList.size() <= 4 && tab < channelList.size()){
			// Works because addTabBtn adds the buttons in channel order, so child index equals tab
			// index.
			mBottomBar.check(mBottomBar.getChildAt(tab).getId());
			FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().replace(
					R.id.content,
					FragmentFactory.createFragment(mContext, channelList.get(tab))).commit();
		}
	}


	private void addTabBtn() {
		// With more than four channels no buttons are added.
		if (channelList.size() <= 4) {
			for (int i = 0; i < channelList.size(); i++) {
				final RadioButton btn = (RadioButton) LayoutInflater.from(
						mContext).inflate(R.layout.radiobutton, null);
				downloadIcon(channelList.get(i).getPic(),btn);
				btn.setText(channelList.get(i).getTitle());
				WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				// Each button gets an equal share of the display width. For example, 1080 pixels
				// across 4 channels gives 270 per button.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / channelList.size(	),
						LinearLayout.LayoutParams.MATCH_PARENT);
				btn.setLayoutParams(params);
				mBottomBar.addView(btn);
				final int finalI = i;
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentManager fm = getSupportFragmentManager();
						// finalI fixes the index captured for this button. The channel is looked
						// up only at click time, so it carries the type set just below.
						fm.beginTransaction().replace(R.id.content, FragmentFactory.createFragment(mContext, channelList.get(finalI)))
									.commit();
					}
				});
				// Types are assigned by position: "01", "04", "02", then "03" for the rest. This
				// changes the shared channel objects held by the application menu.
				if (i == 0) {
					channelList.get(i).setType("01"); 
				} else if (i == 1) {
					channelList.get(i).setType("04");
				} else if (i == 2) {
					channelList.get(i).setType("02");
				} else{
					channelList.get(i).setType("03");
				}
			}
		}
	}
	
	private void downloadIcon(String URL,final RadioButton btn){
		RemoteDataService rd = new RemoteDataService(this) ;
		rd.loadImage(URL, new IImageAsynCallback() {
			
			@Override
			public void onImageLoad(Drawable drawable, String url) {
				// Icons are scaled to a 30-by-30 dp box above the text; on error the button stays
				// without an icon.
				drawable.setBounds(0, 0, Tool.dip2px(HzMainActivity.this, 30),Tool.dip2px(HzMainActivity.this, 30));
				btn.setCompoundDrawables(null, drawable, null, null);
			}

			@Override
			public void onError(String url) {
				
			}
		});
	}

}
