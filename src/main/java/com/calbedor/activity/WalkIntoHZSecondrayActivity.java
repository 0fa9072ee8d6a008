/*
 * Screen with a back button that hosts a WalkIntoHzSecondraryFragment in R.id.content. The
 * selected tab, color type and URL are copied from the launching intent into the fragment's
 * arguments.
 */
package com.calbedor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.app.TRSFragmentActivity;
import com.calbedor.fragment.hz.WalkIntoHzSecondraryFragment;
import com.calbedor.hz.R;

public class WalkIntoHZSecondrayActivity extends TRSFragmentActivity {
	/**
	 * These keys name both the incoming intent extras and the fragment arguments, so callers and
	 * the fragment must use the same constants.
	 */
	public static final String SELECTED_TAB = "WalkIntoHZSecondrayActivity_TAB";
	public static final String COLOR_TYPE = "color_type";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walkinto_secondrary);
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
		WalkIntoHzSecondraryFragment fragment = new WalkIntoHzSecondraryFragment();
		Bundle bundle = new Bundle();
		// A missing tab extra becomes 0 and a missing color type becomes the character '0'.
		bundle.putInt(SELECTED_TAB,
				getIntent().getIntExtra(SELECTED_TAB, 0));
		bundle.putChar(COLOR_TYPE, getIntent().getCharExtra(COLOR_TYPE, '0'));
		// The URL key belongs to the fragment, and a missing URL is passed on as null.
		bundle.putString(WalkIntoHzSecondraryFragment.EXTRA_URL,getIntent().getStringExtra(WalkIntoHzSecondraryFragment.EXTRA_URL));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getFragmentContainerID() {
		return R.id.content;
	}
}
