package com.calbedor.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.calbedor.fragment.service.RectView;

/**
 * A round tile: a RectView whose round shape is its background.
 */
public class CircleView extends RectView {

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
