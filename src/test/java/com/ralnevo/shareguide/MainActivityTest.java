/*
 * Robolectric tests that drive MainActivity through its start-screen buttons, drawer items,
 * options menu and back key. They check which fragment fills frame_layout and how many back-stack
 * entries exist. The ad tests read and set the static MainActivity.adReady and count the log lines
 * written by the stub ad classes. Each test starts from the launcher intent in launch(). passTime
 * then runs the main looper so that fragment transactions, drawer slides and posted ad loads
 * finish before the asserts.
 */
package com.ralnevo.shareguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private DrawerLayout drawer;

	@Before
	public void launch() throws Exception {
		activity = LaunchTest.launch();
		drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
	}

	/** Lets time pass, drawing the drawer so that its slide moves on. */
	private void passTime(int millis) {
		// Steps in 10 ms ticks, so passTime(1000) runs 100 ticks and passTime(10) runs one.
		// computeScroll before each idle advances the drawer's slide animation.
		for (int t = 0; t < millis; t += 10) {
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	private Fragment shown() {
		return activity.getFragmentManager().findFragmentById(R.id.frame_layout);
	}

	private int backStack() {
		return activity.getFragmentManager().getBackStackEntryCount();
	}

	private void selectDrawerItem(int id) {
		// Opens the drawer without animation so the item is picked from an open drawer. Closing it
		// is animated, hence the 1000 ms wait.
		drawer.openDrawer(GravityCompat.START, false);
		((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
		passTime(1000);
	}

	private int logged(String tag, String message) {
		int count = 0;
		// Counts only exact message matches under the tag, so the same message logged twice gives
		// 2.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(message))
				count++;
		return count;
	}

	@Test
	public void startButtonsOpenPagesWithoutBackStackEntry() throws Exception {
		int[] buttons = { R.id.btn_requirement, R.id.btn_android, R.id.btn_pc };
		Class<?>[] pages = { WhatFragment.class, AndroidPhoneFragment.class, ComputerFragment.class };
		for (int i = 0; i < buttons.length; i++) {
			// Relaunches on each pass because a click replaces the start screen, and the next
			// button lives only there.
			launch();
			activity.findViewById(buttons[i]).performClick();
			passTime(10);
			assertTrue(pages[i].isInstance(shown()));
			// Pages opened by buttons must add no back-stack entry.
			assertEquals(0, backStack());
		}
	}

	@Test
	public void drawerItemsOpenPagesWithBackStackEntryAndCloseDrawer() {
		int[] items = { R.id.nav_requirement, R.id.nav_android, R.id.nav_pc, R.id.nav_start };
		Class<?>[] pages = { WhatFragment.class, AndroidPhoneFragment.class, ComputerFragment.class,
				StartFragment.class };
		for (int i = 0; i < items.length; i++) {
			selectDrawerItem(items[i]);
			assertTrue(pages[i].isInstance(shown()));
			// Each drawer pick adds one entry, so after the fourth pick (nav_start) the count is
			// 4.
			assertEquals(i + 1, backStack());
			assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		}
	}

	@Test
	public void recreatedActivityKeepsItsPageAndAddsNoStartScreen() {
		// Built straight from the class rather than by launch(), so the controller is kept for
		// recreate().
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		selectDrawerItem(R.id.nav_pc);
		// Rotation: the restored fragments come back, and no start screen is laid over them.
		activity = controller.recreate().get();
		assertTrue(shown() instanceof ComputerFragment);
		// A single child shows that no second fragment was added on top of the restored one.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.frame_layout)).getChildCount());
	}

	@Test
	public void settingsOpensStartScreenWithBackStackEntry() {
		Fragment start = shown();
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
		passTime(10);
		assertTrue(shown() instanceof StartFragment && shown() != start);
		// The settings transaction is recorded under the name "StartFragment".
		assertEquals("StartFragment", activity.getFragmentManager().getBackStackEntryAt(0).getName());
		// Any other item goes to the superclass, which handles none here.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.nav_pc)));
	}

	@Test
	public void backClosesOpenDrawerElseFinishes() {
		Fragment start = shown();
		drawer.openDrawer(GravityCompat.START, false);
		activity.onBackPressed();
		passTime(1000);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		// The first back press only closes the drawer, so the same start fragment stays and the
		// activity keeps running.
		assertSame(start, shown());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void guidePagesShowTheirText() {
		int[] items = { R.id.nav_requirement, R.id.nav_android, R.id.nav_pc };
		int[] texts = { R.string.what_you_need_text, R.string.android_phone_text, R.string.computer_text };
		for (int i = 0; i < items.length; i++) {
			selectDrawerItem(items[i]);
			// Expects the page text to be the second child of the fragment's root view.
			TextView text = (TextView) ((ViewGroup) shown().getView()).getChildAt(1);
			assertEquals(activity.getString(texts[i]), text.getText().toString());
		}
	}

	@Test
	public void loadedInterstitialSetsAdReadySoNextNavigationShowsStartAppAd() throws Exception {
		// Expects the interstitial load posted during setup to have finished while launching,
		// which leaves adReady at 1.
		assertEquals(1, MainActivity.adReady);
		activity.findViewById(R.id.btn_pc).performClick();
		passTime(10);
		assertEquals(1, logged("StartApp", "ad shown"));
		// With adReady at 1, navigation shows the StartApp ad instead of the interstitial and
		// resets the flag to 0.
		assertEquals(0, logged("InterstitialAd", "interstitial shown"));
		assertEquals(0, MainActivity.adReady);
	}

	@Test
	public void adReadyZeroShowsLoadedInterstitialAndLoadsTheNext() {
		// Setting 0 forces the interstitial path.
		MainActivity.adReady = 0;
		selectDrawerItem(R.id.nav_android);
		assertEquals(1, logged("InterstitialAd", "interstitial shown"));
		assertEquals(0, logged("StartApp", "ad shown"));
		// The stub closes the shown ad at once. The next load posted then completes within
		// passTime and brings adReady back to 1.
		assertEquals(1, MainActivity.adReady);
	}

	@Test
	public void scheduledInterstitialThatHasNotLoadedShowsNothing() {
		MainActivity.adReady = 0;
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		// The first show closes the ad; the second runs before the next load finishes.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		passTime(10);
		// The second show returns early because the stub stays unloaded until its posted load
		// runs, so only one line is logged.
		assertEquals(1, logged("InterstitialAd", "interstitial shown"));
	}
}
