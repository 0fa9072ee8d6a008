/*
 * Follows the path from the home screen into the sections. The third home tile starts
 * HzMainActivity with TAB 2, which shows MessageOpenFragment, and the bottom bar has one radio
 * button per first-class menu channel. Clicking the fourth button switches to ServiceFragment.
 * After one channel is removed from the app's menu, a new HzMainActivity shows three buttons even
 * when asked for TAB 3.
 */
package com.calbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calbedor.activity.HzHomeActivity;
import com.calbedor.activity.HzMainActivity;
import com.calbedor.fragment.msg.MessageOpenFragment;
import com.calbedor.fragment.service.ServiceFragment;
import com.calbedor.hz.R;

import org.junit.Test;

public class SectionsTest extends AppTestBase {

	@Test
	public void homeTileOpensItsSectionAndBottomButtonsSwitchSections() throws Exception {
		HzHomeActivity home = start(HzHomeActivity.class, launch());
		click(home.findViewById(R.id.home_linear03));
		Intent intent = nextStarted(home);
		assertEquals(2, intent.getIntExtra(HzMainActivity.TAB, -1));

		HzMainActivity main = start(HzMainActivity.class, intent);
		assertTrue(content(main) instanceof MessageOpenFragment);
		RadioGroup bar = main.findViewById(R.id.bottom_layout);
		assertEquals(4, bar.getChildCount());
		final RadioButton service = (RadioButton) bar.getChildAt(3);
		assertEquals("便民服务", service.getText().toString());
		// The button's top icon, drawable index 1, loads asynchronously, so the test waits for it
		// before clicking.
		waitFor(() -> service.getCompoundDrawables()[1] != null);

		click(service);
		assertTrue(content(main) instanceof ServiceFragment);

		HzApplication.app().getFirstClassMenu().getChannelList().remove(3);
		main = start(HzMainActivity.class, intent.putExtra(HzMainActivity.TAB, 3));
		assertEquals(3, ((RadioGroup) main.findViewById(R.id.bottom_layout)).getChildCount());
	}
}
