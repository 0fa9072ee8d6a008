package com.calbedor.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * An activity that shows the fragment of createFragment() in getFragmentContainerID(), once the
 * subclass has set its content view in onCreate.
 */
public class TRSFragmentActivity extends FragmentActivity {

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		Fragment fragment = savedInstanceState == null ? createFragment() : null;
		if (fragment != null)
			getSupportFragmentManager().beginTransaction().replace(getFragmentContainerID(), fragment).commit();
	}

	protected Fragment createFragment() {
		return null;
	}

	protected int getFragmentContainerID() {
		return 0;
	}
}
