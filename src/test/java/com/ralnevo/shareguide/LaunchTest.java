package com.ralnevo.shareguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: the manifest's launcher intent, then the start screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	static MainActivity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (MainActivity) Robolectric.buildActivity(start, launcher).setup().get();
	}

	@Test
	public void launcherIntentShowsStartScreen() throws Exception {
		MainActivity activity = launch();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_layout) instanceof StartFragment);
		// The support action bar writes the activity's title into the Toolbar it wraps.
		activity.getSupportActionBar().setTitle("Guide");
		assertEquals("Guide", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
	}
}
