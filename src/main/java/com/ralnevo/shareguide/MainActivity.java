/*
 * Hosts a navigation drawer and a frame_layout container whose content fragment is swapped by
 * drawer items, the settings menu item and StartFragment's buttons. Before each of these swaps the
 * code makes an ad choice from the static adReady flag: at 0 it posts a delayed interstitial show,
 * and at 1 it shows a StartAppAd and clears the flag. The interstitial's listener sets the flag on
 * load and starts a new load after close. onCreate must run first, because it builds
 * interstitialAd, adHandler and showAdRunnable, which scheduleInterstitial needs.
 */
package com.ralnevo.shareguide;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Begun once in onCreate and committed by addFragment, which runs only without saved state. A
	 * transaction can be committed only once, so it cannot be reused.
	 */
	FragmentTransaction transaction;

	/**
	 * Works only through the transaction field, so onCreate must begin that transaction before
	 * calling this. It uses add rather than replace because the container is still empty.
	 */
	protected void addFragment(int containerViewId, Fragment fragment,
			String fragmentTag) {
		transaction
				.add(containerViewId, fragment, fragmentTag)
				.disallowAddToBackStack().commit();
	}

	/**
	 * Builds a fresh transaction on every call, fades between screens and records the swap under
	 * backStateName. Example: Start, then Android, then PC leaves two entries, and pressing Back
	 * twice returns to the first StartFragment.
	 */
	protected void replaceFragment(int containerViewId, Fragment fragment,
			String fragmentTag, String backStateName) {
		getFragmentManager()
				.beginTransaction()
				.setCustomAnimations(android.R.animator.fade_in,
						android.R.animator.fade_out)
				.replace(containerViewId, fragment, fragmentTag)
				.addToBackStack(backStateName).commit();
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		// All four branches make the same ad choice and differ only in the fragment they show;
		// each fragment's tag also serves as its back stack name.
		if (id == R.id.nav_start) {
			// Trace after a load: the first navigation shows the StartAppAd and resets the flag,
			// the second shows the already loaded interstitial, and closing it starts a reload
			// whose onAdLoaded sets the flag back to 1.
			if (adReady == 0) {
				scheduleInterstitial();
			} else {
				showStartAppAd();
				adReady = 0;
			}
			replaceFragment(R.id.frame_layout, new StartFragment(),
					"StartFragment", "StartFragment");
		} else if (id == R.id.nav_requirement) {
			if (adReady == 0) {
				scheduleInterstitial();
			} else {
				showStartAppAd();
				adReady = 0;
			}
			replaceFragment(R.id.frame_layout, new WhatFragment(),
					"WhatFragment", "WhatFragment");
		} else if (id == R.id.nav_android) {
			if (adReady == 0) {
				scheduleInterstitial();
			} else {
				showStartAppAd();
				adReady = 0;
			}
			replaceFragment(R.id.frame_layout, new AndroidPhoneFragment(),
					"AndroidPhoneFragment", "AndroidPhoneFragment");
		} else if (id == R.id.nav_pc) {
			if (adReady == 0) {
				scheduleInterstitial();
			} else {
				showStartAppAd();
				adReady = 0;
			}
			replaceFragment(R.id.frame_layout, new ComputerFragment(),
					"ComputerFragment", "ComputerFragment");
		}

		// The drawer closes after every item, including ids that match no branch, and returning
		// true marks the item as handled.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);
		// adReady is static, so it would otherwise keep the value left by an earlier instance of
		// the activity; it is reset here on every creation.
		adReady=0;

		transaction = getFragmentManager().beginTransaction();

		// This fragment can't be added to back stack. Saved state already restores the fragments.
		if (savedInstanceState == null)
			addFragment(R.id.frame_layout, new StartFragment(), "StartFragment");

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle ties the toolbar's drawer icon to the drawer. syncState runs after the
		// listener is added so that the icon matches the drawer's current open or closed state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		drawer.addDrawerListener(toggle);
		toggle.syncState();
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

		navigationView.setNavigationItemSelectedListener(this);

		// ads

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(adUnitId);
		// The runnable is posted to the main looper, so it already runs on the UI thread, and
		// runOnUiThread then executes its body at once.
		adHandler = new Handler(Looper.getMainLooper());
		showAdRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Shows only when interstitialAd.isLoaded() is true. Otherwise the scheduled
						// call does nothing and is not retried.
						if (interstitialAd.isLoaded())
							interstitialAd.show();
					}

				});

			}

		};
		// The first interstitial load starts here; calls to scheduleInterstitial made before it
		// finishes see isLoaded false and show nothing.
		loadAd();
		// onAdClosed() starts another load; onAdLoaded() sets adReady to 1, which sends the next
		// navigation to showStartAppAd.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadAd();
			}

			@Override
			public void onAdLoaded() {
				adReady = 1;
			}
		});

		mainHandler = new Handler();
	}

	private Handler mainHandler;

	@Override
	protected void onDestroy() {
		// Destroys the banner before the activity is torn down, so its resources are released
		// along with it.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// While the start drawer is open, Back is consumed by closeDrawer instead of
		// popping the back stack or finishing.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {

			super.onBackPressed();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The result is true only for action_settings; every other id is decided by the
		// superclass.
		boolean retVal = true;

		int id = item.getItemId();

		// Makes the same ad choice as the drawer and returns to StartFragment, pushing a back
		// stack entry just as a drawer navigation does.
		if (id == R.id.action_settings) {
			if (adReady == 0) {
				scheduleInterstitial();
			} else {
				showStartAppAd();
				adReady = 0;
			}
			replaceFragment(R.id.frame_layout, new StartFragment(),
					"StartFragment", "StartFragment");
		} else {
			retVal = super.onOptionsItemSelected(item);
		}
		return retVal;
	}

	/**
	 * Shared with StartFragment. Only 0 and 1 are ever written: onAdLoaded writes 1, and whichever
	 * navigation next shows the StartAppAd writes 0.
	 */
	public static int adReady = 0;
	private String adUnitId = "YOUR_AD_UNIT_ID";
	private InterstitialAd interstitialAd;
	private Handler adHandler;
	private Runnable showAdRunnable;
	AdView adView;

	/**
	 * Builds a new request for every load; it runs at startup and after each interstitial closes.
	 */
	void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Posts rather than calls, so the isLoaded check runs after the current click handler returns.
	 * It relies on onCreate having created adHandler and showAdRunnable.
	 */
	public void scheduleInterstitial() {

		adHandler.postDelayed(showAdRunnable, 1);

	}

	/**
	 * Shows the StartAppAd with this activity as its context; callers reset adReady themselves
	 * afterwards.
	 */
	public void showStartAppAd() {
			StartAppAd.showAd(this);
	}
}
