package com.calbedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calbedor.activity.SplashActivity;
import com.calbedor.stub.ContentServer;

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
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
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
