/*
 * Shows a list screen for a URL, or a department's secondary menu, inside R.id.content. The URL
 * becomes a Channel that FragmentFactory turns into a fragment. A Page passed as an extra with a
 * non-empty data list is shown in a DepartmentSecondaryFragment instead.
 */
package com.calbedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.app.FragmentFactory;
import com.calbedor.app.TRSFragmentActivity;
import com.calbedor.fragment.msg.DepartmentSecondaryFragment;
import com.calbedor.hz.R;
import com.calbedor.types.Channel;
import com.calbedor.types.Page;

public class HzArticleListActivity extends TRSFragmentActivity {
	public static String EXTRA_URL = "aticlelisturl";
	public static String EXTRA_DEPARTMENT_ENTITY = "departmententity";
	private String URL = "";
	private Page entity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_list);
		ImageView img = (ImageView) findViewById(R.id.back);
		img.setVisibility(View.VISIBLE);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Intent intent = getIntent();
		if ( intent != null && intent.getExtras() != null ){
			URL = intent.getExtras().getString(EXTRA_URL);
			// entity is null when the extra is absent. A Page whose getDataList returned null
			// would throw at the size check below.
			entity = (Page) intent.getExtras().get(EXTRA_DEPARTMENT_ENTITY); //二级菜单数据
		}
		if ( !TextUtils.isEmpty(URL)){
			Channel channel = new Channel();
			// The type defaults to "05" and becomes "06" when the URL contains "zyhd" or "fgbmdt".
			// For example, a URL ending in "/zyhd/index.json" gets "06".
			channel.setType("05");
			if ( URL.contains("zyhd") || URL.contains("fgbmdt")){
				channel.setType("06");
			}
			channel.setUrl(URL);
			FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().replace(R.id.content,FragmentFactory.createFragment(this, channel)).commit();
		}
		
		// When both extras are present, both transactions are committed in order, and this second
		// replace leaves the department fragment in the container.
		if ( entity != null && entity.getDataList().size() > 0 ){
			DepartmentSecondaryFragment fragment = new DepartmentSecondaryFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable(DepartmentSecondaryFragment.EXTRA_DATA , entity);
			fragment.setArguments(bundle);
			FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().replace(R.id.content,fragment).commit();
		}
	}
	
	
}
