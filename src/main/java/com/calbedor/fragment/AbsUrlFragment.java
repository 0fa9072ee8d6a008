package com.calbedor.fragment;

import android.support.v4.app.Fragment;

/**
 * A fragment that shows the content at the URL of its arguments.
 */
public abstract class AbsUrlFragment extends Fragment {
	public static final String EXTRA_URL = "url";

	public String getUrl() {
		return getArguments() == null ? null : getArguments().getString(EXTRA_URL);
	}

	/** Called when this fragment becomes the page shown. */
	public void onDisplay() {
	}
}
