/*
 * A tile view that inflates its own layout and forwards setters to the inner parts: caption text,
 * an image from a resource or a downloaded URL, the inner row's orientation, the text size and the
 * background colour.
 */
package com.calbedor.fragment.service;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.hz.R;
import com.calbedor.util.ImageDownloader;

public class RectView extends LinearLayout {
	private TextView mTxt;
	private ImageView img;
	private LinearLayout linearLayout;

	public RectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaching to this view is what lets the findViewById calls below find the inflated
		// children.
		LayoutInflater.from(context).inflate(R.layout.rect_view, this, true);
		mTxt = (TextView) findViewById(R.id.rectview_text);
		img = (ImageView) findViewById(R.id.rectview_img);
		linearLayout = (LinearLayout) findViewById(R.id.rectview_linear);
	}

	public void setText(String text) {
		mTxt.setText(text);
	}

	public void setText(int resId) {
		mTxt.setText(resId);
	}

	public void setImg(int resId) {
		img.setImageResource(resId);
	}

	public void setImgUrl(String imgUrl) {
		new ImageDownloader.Builder()
				.setOptionsType(ImageDownloader.OptionsType.DEFAULT_PIC)
				.build(imgUrl, img).start();
	}

	/**
	 * @param orientation
	 *            0 <==> HORIZONTAL <br/>
	 *            1 <==> VERTICAL
	 */
	public void changeOrientation(int orientation) {
		// This changes the inner layout, not the tile itself.
		linearLayout.setOrientation(orientation);
	}

	public void setTextSize(int resId) {
		// The dimension is already converted to pixels, so it is applied in px units to avoid
		// scaling it twice.
		mTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(resId));
	}

	public void changeBackGroundColor(String color) {
		// A null or empty colour leaves the current background as it is.
		if (!TextUtils.isEmpty(color))
			setBackgroundColor(Color.parseColor(color));
	}

}
