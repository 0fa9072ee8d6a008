package com.calbedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.activity.HzMainActivity;
import com.calbedor.activity.SplashActivity;
import com.calbedor.fragment.AbsUrlFragment;
import com.calbedor.fragment.TabFragment;
import com.calbedor.hz.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calbedor.stub.ContentServer;
import com.calbedor.types.Channel;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the content server stand-in and drives the app as its user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final String SITE = "http://203.0.113.10/mobile/";

	@Before
	public void startServer() throws Exception {
		ContentServer.start();
	}

	/** Runs the main looper until the condition holds, as the app's loads answer on it. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page at position of a tabbed fragment's pager, once it shows. */
	public static Fragment page(final TabFragment tabs, final int position) throws Exception {
		final String tag = "android:switcher:" + R.id.pager + ":" + position;
		waitFor(() -> tabs.getChildFragmentManager().findFragmentByTag(tag) != null);
		return tabs.getChildFragmentManager().findFragmentByTag(tag);
	}

	/** The list of a list fragment, once it has rows. */
	public static ListView rows(Fragment list) throws Exception {
		final ListView view = ((PullToRefreshListView) list.getView().findViewById(R.id.list_view)).getRefreshableView();
		waitFor(() -> rowCount(view) > 0);
		return view;
	}

	public static void clickRow(ListView list, int row) {
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	/** Shows fragment, with url in its arguments, on a screen of its own. */
	public static <T extends Fragment> T host(T fragment, String url) {
		Bundle arguments = new Bundle();
		arguments.putString(AbsUrlFragment.EXTRA_URL, url);
		fragment.setArguments(arguments);
		FragmentActivity activity = start(FragmentActivity.class, null);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	public static Fragment content(FragmentActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** Launches the app and opens the section of the home screen's tile number tab. */
	public static HzMainActivity section(int tab) throws Exception {
		launch();
		return start(HzMainActivity.class, new Intent().putExtra(HzMainActivity.TAB, tab));
	}

	public static int rowCount(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	public static View row(ListView list, int row) {
		return list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
	}

	/** The types of the channels, in order. */
	public static String types(List<Channel> channels) {
		StringBuilder types = new StringBuilder();
		for (Channel channel : channels)
			types.append(channel.getType()).append(' ');
		return types.toString().trim();
	}

	/** Whether a TextView under root shows text. */
	public static boolean shows(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return true;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
			if (shows(((ViewGroup) root).getChildAt(i), text))
				return true;
		return false;
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		return controller.get();
	}

	/** Starts the launcher and waits for the home screen it opens. */
	public static Intent launch() throws Exception {
		final SplashActivity splash = start(SplashActivity.class, null);
		waitFor(() -> splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
