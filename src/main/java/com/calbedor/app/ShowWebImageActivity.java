/*
 * Full-screen viewer for one picture. The back button closes it, and the picture named by the
 * "image" extra loads into the image view with a default picture while it loads. No fragment is
 * added, because createFragment is not overridden.
 */
package com.calbedor.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.hz.R;
import com.calbedor.util.ImageDownloader;

/**
 * Shows the picture of a web page whose URL comes in the extra "image".
 */
public class ShowWebImageActivity extends TRSFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_web_image);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		new ImageDownloader.Builder().setOptionsType(ImageDownloader.OptionsType.DEFAULT_PIC)
				.build(getIntent().getStringExtra("image"), (ImageView) findViewById(R.id.image)).start();
	}
}
