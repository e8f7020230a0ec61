/*
 * Shows a fixed screen. onCreateView inflates android_phone_fragment without attaching it to the
 * container, because the FragmentManager adds the returned view itself.
 */
package com.ralnevo.shareguide;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("deprecation")
public class AndroidPhoneFragment extends Fragment {

	public AndroidPhoneFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle bundle) {
		View vw = inflater.inflate(R.layout.android_phone_fragment, group,
				false);

		return vw;
	}
}
