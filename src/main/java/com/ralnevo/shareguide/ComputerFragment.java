/*
 * Shows a fixed screen. onCreateView inflates computer_fragment with attachToRoot false, and the
 * FragmentManager places the returned view into the container.
 */
package com.ralnevo.shareguide;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("deprecation")
public class ComputerFragment extends Fragment {
	public ComputerFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle bundle) {
		View vw = inflater.inflate(R.layout.computer_fragment, group, false);
		return vw;
	}

}
