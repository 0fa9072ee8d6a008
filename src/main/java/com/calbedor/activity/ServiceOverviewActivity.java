/*
 * Screen with a back button that hosts a ServiceOverviewFragment in R.id.content. The URL extra
 * from the launching intent is handed to that fragment.
 */
package com.calbedor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.app.TRSFragmentActivity;
import com.calbedor.fragment.service.ServiceOverviewFragment;
import com.calbedor.hz.R;

public class ServiceOverviewActivity extends TRSFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_overview);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected Fragment createFragment() {
		ServiceOverviewFragment fragment = new ServiceOverviewFragment();
		Bundle bundle = new Bundle();
		// The intent extra and the fragment argument share the fragment's key. When the extra is
		// missing, a null URL is passed on.
		bundle.putString(ServiceOverviewFragment.EXTRA_URL, getIntent().getStringExtra(ServiceOverviewFragment.EXTRA_URL));
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	protected int getFragmentContainerID() {
		// Tells the base class which container holds the fragment from createFragment.
		return R.id.content;
	}
}
