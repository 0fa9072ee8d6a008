// Stand-in for com.astuetz.PagerSlidingTabStrip: the app's own variant of that widget, which no
// registry serves (it has the walk-into-HZ colours and a selected text colour). Only what the app
// calls: a scrollable row of tab titles tied to a ViewPager.
package com.astuetz;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {
	private final LinearLayout mTabs;
	private ViewPager mPager;
	private ViewPager.OnPageChangeListener mDelegate;
	private int mTextColor = Color.DKGRAY;
	private int mSelectedTextColor = Color.BLUE;
	private boolean mIsWalkIntoHZ;
	private int[] mWalkIntoHZColors = new int[0];

	/**
	 * This stub reads no styled attributes from attrs and draws no indicator or underline, unlike
	 * the published library.
	 */
	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mTabs = new LinearLayout(context);
		addView(mTabs);
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabColors();
				scrollToCurrentTab();
				// Only onPageSelected reaches the delegate; the published library also forwards
				// onPageScrolled and onPageScrollStateChanged.
				if (mDelegate != null)
					mDelegate.onPageSelected(position);
			}
		});
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mDelegate = listener;
	}

	public void notifyDataSetChanged() {
		mTabs.removeAllViews();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		// There is no check that the pager has an adapter; the published library's setViewPager
		// throws IllegalStateException for a pager without one.
		for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(mPager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		updateTabColors();
		post(new Runnable() {
			@Override
			public void run() {
				scrollToCurrentTab();
			}
		});
	}

	private void scrollToCurrentTab() {
		View tab = mTabs.getChildAt(mPager.getCurrentItem());
		if (tab != null)
			scrollTo(tab.getLeft(), 0);
	}

	/** The colours of a title, as colour resources: not selected, and selected. */
	public void setTextColorResource(int resId, int selectedResId) {
		mTextColor = getResources().getColor(resId);
		mSelectedTextColor = getResources().getColor(selectedResId);
		updateTabColors();
	}

	public void setIsWalkIntoHZ(boolean isWalkIntoHZ) {
		mIsWalkIntoHZ = isWalkIntoHZ;
		updateTabColors();
	}

	/** With setIsWalkIntoHZ(true), tab i takes the i-th of these colour resources when selected. */
	public void setTabTextColor_selected(int... resIds) {
		mWalkIntoHZColors = new int[resIds.length];
		for (int i = 0; i < resIds.length; i++)
			mWalkIntoHZColors[i] = getResources().getColor(resIds[i]);
		updateTabColors();
	}

	private void updateTabColors() {
		for (int i = 0; mPager != null && i < mTabs.getChildCount(); i++) {
			int selected = mIsWalkIntoHZ && i < mWalkIntoHZColors.length ? mWalkIntoHZColors[i] : mSelectedTextColor;
			((TextView) mTabs.getChildAt(i)).setTextColor(i == mPager.getCurrentItem() ? selected : mTextColor);
		}
	}
}
