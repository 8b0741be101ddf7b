/*
 * Returns no view and replaces itself in frame_container at once, so the checkout button lands
 * directly on the chosen screen. Only the first name is checked; the other stored fields play no
 * part.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solreren.xp.R;

import sessionmanager.Sharedpreference;

/**
 * Checkout's way in, with no view of its own: Alert when the session holds delivery details (a
 * first name), else the Checkout form.
 */
public class Middle extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Fragment fragment;
		// An unset key reads as the empty string, so a first visit goes to the form.
		if (new Sharedpreference(getActivity()).getsharedfirstname().isEmpty())
			fragment = new Checkout();
		else
			fragment = new Alert();
		getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
		return null;
	}
}
