package com.calbedor.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.calbedor.hz.R;
import com.calbedor.wcm.RemoteDataService;
import com.calbedor.wcm.callback.IImageAsynCallback;

/**
 * Shows a picture from a URL in an ImageView. With OptionsType.DEFAULT_PIC a default picture
 * shows until the picture arrives, and stays if it fails.
 */
public class ImageDownloader {
	public enum OptionsType {
		NONE, DEFAULT_PIC
	}

	private final OptionsType mOptionsType;
	private final String mUrl;
	private final ImageView mImageView;

	private ImageDownloader(OptionsType optionsType, String url, ImageView imageView) {
		mOptionsType = optionsType;
		mUrl = url;
		mImageView = imageView;
	}

	public void start() {
		if (mOptionsType == OptionsType.DEFAULT_PIC)
			mImageView.setImageResource(R.drawable.default_pic);
		// A recycled row may be bound to another URL before this picture arrives.
		mImageView.setTag(mUrl);
		if (StringUtil.isEmpty(mUrl))
			return;
		new RemoteDataService(mImageView.getContext()).loadImage(mUrl, new IImageAsynCallback() {
			@Override
			public void onImageLoad(Drawable drawable, String url) {
				if (url.equals(mImageView.getTag()))
					mImageView.setImageDrawable(drawable);
			}

			@Override
			public void onError(String url) {
			}
		});
	}

	public static class Builder {
		private OptionsType mOptionsType = OptionsType.NONE;

		public Builder setOptionsType(OptionsType optionsType) {
			mOptionsType = optionsType;
			return this;
		}

		public ImageDownloader build(String url, ImageView imageView) {
			return new ImageDownloader(mOptionsType, url, imageView);
		}
	}
}
