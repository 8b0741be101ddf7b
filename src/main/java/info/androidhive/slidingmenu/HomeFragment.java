/*
 * Builds the Home screen by parsing the catalogue JSON from the session into one string map per
 * product and feeding those maps to a horizontal Gallery. On a tap it stores the product's id and
 * screen code 101, then swaps Description into frame_container. Setting code 1 on creation is what
 * lets MainActivity's Back handler leave the app from this screen.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.solreren.xp.R;
import com.renritec.LazyAdapterforhorizontal;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sessionmanager.Sharedpreference;

/**
 * Shows every product of the session's "fruit" JSON in a horizontal strip; a tap opens its
 * Description.
 */
@SuppressWarnings("deprecation")
public class HomeFragment extends Fragment {
	View v;
	Gallery gallery;
	Sharedpreference ses;
	private ArrayList<HashMap<String, String>> listmylist = new ArrayList<HashMap<String, String>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.home, container, false);
		gallery = (Gallery) v.findViewById(R.id.gallery);
		ses = new Sharedpreference(getActivity());
		ses.setwhichclassatpresent(1);

		// Cells are keyed by their index as a string, as DryFruitsFragment reads them.
		try {
			// Any parse failure is swallowed, including the empty string an unset session returns,
			// and the strip keeps whatever rows were added before it.
			JSONArray ray1 = new JSONObject(ses.getjsonstring()).getJSONArray("fruit");
			for (int i = 0; i < ray1.length(); i++) {
				JSONArray ray2 = ray1.getJSONArray(i);
				HashMap<String, String> map1 = new HashMap<String, String>();
				for (int j = 0; j < ray2.length(); j++)
					map1.put(String.valueOf(j), ray2.getString(j));
				listmylist.add(map1);
			}
		} catch (Exception e) {
		}
		gallery.setAdapter(new LazyAdapterforhorizontal(getActivity(), listmylist));

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Cell "10" of the tapped row is the id that Description reads, and code 101 makes
				// Back return Home (101 - 100 = 1).
				ses.setid(listmylist.get(arg2).get("10"));
				ses.setwhichclassatpresent(101);
				getFragmentManager().beginTransaction().replace(R.id.frame_container, new Description()).commit();
			}
		});
		return v;
	}
}
