package com.calbedor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.calbedor.activity.HzHomeActivity;
import com.calbedor.hz.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensHomeWithFourTilesTitledFromMenu() throws Exception {
		Intent home = launch();
		assertEquals(HzHomeActivity.class.getName(), home.getComponent().getClassName());
		HzHomeActivity activity = start(HzHomeActivity.class, home);
		TextView title = activity.findViewById(R.id.home_linear04).findViewById(R.id.rectview_text);
		assertEquals("便民服务", title.getText().toString());
	}
}
