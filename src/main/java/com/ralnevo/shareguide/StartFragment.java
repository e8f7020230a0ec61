/*
 * Start screen with three buttons that lead to WhatFragment, AndroidPhoneFragment or
 * ComputerFragment. Each button makes MainActivity's ad choice through the static adReady and then
 * replaces frame_layout's content. Unlike MainActivity.replaceFragment, these transactions set no
 * tag and add no back stack entry, so Back does not pop them.
 */
package com.ralnevo.shareguide;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

@SuppressWarnings({ "deprecation"})
public class StartFragment extends Fragment {
	Button btnRequirement;
	Button btnAndroid;
	Button btnPc;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle bundle) {
		View vw = inflater.inflate(R.layout.start_fragment, group, false);

		handler=new android.os.Handler();
		return vw;
	}
	private Handler handler;
	// Looks up the buttons through getView(), which at this point returns the view that
	// onCreateView produced.
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		btnRequirement = (Button) getView().findViewById(R.id.btn_requirement);
		btnRequirement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity activity = (MainActivity) getActivity();
				// The host must be MainActivity or this cast throws ClassCastException.
				if (MainActivity.adReady == 0) {
					activity.scheduleInterstitial();
				} else {
					activity.showStartAppAd();
					MainActivity.adReady = 0;
				}				
				// Replaces without addToBackStack, so the start screen is dropped and not kept for
				// Back.
				getFragmentManager()
						.beginTransaction()
						.setCustomAnimations(android.R.animator.fade_in,
								android.R.animator.fade_out)
						.replace(R.id.frame_layout, new WhatFragment())
						.commit();
			}
		});
		btnAndroid = (Button) getView().findViewById(R.id.btn_android);
		btnAndroid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity activity = (MainActivity) getActivity();
				// Makes the same ad choice as the requirement button before the swap.
				if (MainActivity.adReady == 0) {
					activity.scheduleInterstitial();
				} else {
					activity.showStartAppAd();
					MainActivity.adReady = 0;
				}
				getFragmentManager()
						.beginTransaction()
						.setCustomAnimations(android.R.animator.fade_in,
								android.R.animator.fade_out)
						.replace(R.id.frame_layout, new AndroidPhoneFragment())
						.commit();
			}
		});
		btnPc = (Button) getView().findViewById(R.id.btn_pc);
		btnPc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity activity = (MainActivity) getActivity();
				// Makes the same ad choice; only the target fragment differs from the other
				// buttons.
				if (MainActivity.adReady == 0) {
					activity.scheduleInterstitial();
				} else {
					activity.showStartAppAd();
					MainActivity.adReady = 0;
				}
				getFragmentManager()
						.beginTransaction()
						.setCustomAnimations(android.R.animator.fade_in,
								android.R.animator.fade_out)
						.replace(R.id.frame_layout, new ComputerFragment())
						.commit();
			}
		});
	}
}
