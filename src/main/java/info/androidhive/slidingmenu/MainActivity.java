/*
 * Hosts every screen in one container and routes between them by integer screen codes, which the
 * fragments record in the session and onBackPressed reads back. onCreate reloads the raw catalogue
 * into the session on every launch, before any fragment parses it, and shows a toast when Conn
 * reports no connection.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.solreren.xp.R;

import java.io.InputStream;
import java.util.Scanner;

import sessionmanager.Sharedpreference;

/**
 * The launcher activity: stores the catalogue in the session and swaps each screen into
 * frame_container. Menu item ids are the screen codes: Home 1, Dry Fruits 2, Cart 5.
 */
public class MainActivity extends Activity {
	Sharedpreference ses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ses = new Sharedpreference(this);

		InputStream in = getResources().openRawResource(R.raw.catalogue);
		// The \\A delimiter matches only the start of the input, so next() returns the whole
		// resource as one token; an empty resource would make next() throw.
		ses.setjsonstring(new Scanner(in, "UTF-8").useDelimiter("\\A").next());

		if (!new Conn(this).isConnectingToInternet())
			Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();

		// After recreation the fragment manager restores the fragment that was shown, so Home is
		// added only on first creation.
		if (savedInstanceState == null)
			displayView(1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, Menu.NONE, "Home");
		menu.add(Menu.NONE, 2, Menu.NONE, "Dry Fruits");
		menu.add(Menu.NONE, 5, Menu.NONE, "Cart");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		displayView(item.getItemId());
		return true;
	}

	// Back returns to the screen that opened the current one: a code over 100 is a Description
	// opened from screen (code - 100). Home leaves the app, and every other screen goes Home.
	@Override
	public void onBackPressed() {
		int code = ses.getwhichclassatpresent();
		if (code == 1)
			super.onBackPressed();
		else if (code > 100)
			displayView(code - 100);
		else
			displayView(1);
	}

	void displayView(int code) {
		Fragment fragment;
		if (code == 2)
			fragment = new DryFruitsFragment();
		else if (code == 5)
			fragment = new Cart();
		else
			fragment = new HomeFragment();
		// replace() adds no back stack entry, so the system back stack stays empty and the session
		// codes decide all Back navigation; displayView itself never sets a code.
		getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
	}
}
