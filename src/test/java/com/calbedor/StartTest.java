/*
 * Checks app start. launch() yields an intent for HzHomeActivity, whose fourth tile is titled from
 * the menu. With ContentServer stopped, SplashActivity shows the failure toast and starts no other
 * screen.
 */
package com.calbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.calbedor.activity.HzHomeActivity;
import com.calbedor.activity.SplashActivity;
import com.calbedor.stub.ContentServer;
import com.calbedor.hz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensHomeWithFourTilesTitledFromMenu() throws Exception {
		Intent home = launch();
		assertEquals(HzHomeActivity.class.getName(), home.getComponent().getClassName());
		HzHomeActivity activity = start(HzHomeActivity.class, home);
		TextView title = activity.findViewById(R.id.home_linear04).findViewById(R.id.rectview_text);
		assertEquals("便民服务", title.getText().toString());
	}

	@Test
	public void serverDownShowsTheToastAndStaysOnTheLauncher() throws Exception {
		ContentServer.stop();
		// The splash screen is started with a null intent.
		SplashActivity splash = start(SplashActivity.class, null);
		waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted(splash));
	}
}
