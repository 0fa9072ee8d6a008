package com.calbedor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.calbedor.activity.HzHomeActivity;
import com.calbedor.hz.R;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command runs the app as a phone would, against the content
 * server stand-in, prints the home screen's tile titles and saves it as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTestBase {

	@Test
	public void run() throws Exception {
		HzHomeActivity home = start(HzHomeActivity.class, launch());
		int[] tiles = { R.id.home_linear01, R.id.home_linear02, R.id.home_linear03, R.id.home_linear04 };
		for (int tile : tiles)
			System.out.println("tile: " + ((TextView) home.findViewById(tile).findViewById(R.id.rectview_text)).getText());
		save(home.getWindow().getDecorView(), "target/home.png");
	}

	public static void save(View view, String path) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + path);
	}
}
