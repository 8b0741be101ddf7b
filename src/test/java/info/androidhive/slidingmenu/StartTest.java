/*
 * Robolectric tests of start-up and navigation, plus the helpers the other test classes import.
 * start builds MainActivity, menu presses an options item by its screen code, back calls
 * onBackPressed, and screen returns the fragment in frame_container. start, menu and back each
 * idle the main looper afterwards, because fragment transactions are committed asynchronously and
 * would not be visible yet.
 */
package info.androidhive.slidingmenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.solreren.xp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sessionmanager.Sharedpreference;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static MainActivity start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void menu(MainActivity activity, int code) {
		shadowOf(activity).clickMenuItem(code);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void back(MainActivity activity) {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the fragment currently in frame_container, or null before any commit.
	 */
	static Object screen(MainActivity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	@Test
	public void startsOnHomeWithTheCatalogueInTheSession() {
		MainActivity activity = start();
		assertTrue(screen(activity) instanceof HomeFragment);
		assertTrue(new Sharedpreference(activity).getjsonstring().contains("\"Almonds\""));
		// With the network left active, no toast is shown.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineStartToastsNoInternet() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This must be set before start, because the connectivity check runs only in onCreate.
		shadowOf(cm).setDefaultNetworkActive(false);
		MainActivity activity = start();
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertTrue(screen(activity) instanceof HomeFragment);
	}

	@Test
	public void menuOpensScreensAndBackReturnsHomeThenLeaves() {
		MainActivity activity = start();
		menu(activity, 2);
		assertTrue(screen(activity) instanceof DryFruitsFragment);
		back(activity);
		assertTrue(screen(activity) instanceof HomeFragment);
		menu(activity, 5);
		assertTrue(screen(activity) instanceof Cart);
		back(activity);
		assertTrue(screen(activity) instanceof HomeFragment);
		assertFalse(activity.isFinishing());
		// Back on Home is passed to the system, which finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeStripShowsEveryProductAndOpensItsDescription() {
		MainActivity activity = start();
		Gallery gallery = (Gallery) activity.findViewById(R.id.gallery);
		// All six products of the fruit array appear in the strip.
		assertEquals(6, gallery.getAdapter().getCount());
		View almonds = gallery.getAdapter().getView(0, null, gallery);
		assertEquals("Almonds", ((TextView) almonds.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Rs 10 off", ((TextView) almonds.findViewById(R.id.offer)).getText().toString());
		View bananas = gallery.getAdapter().getView(2, null, gallery);
		// Bananas has no offer, so its badge is hidden.
		assertEquals(View.INVISIBLE, bananas.findViewById(R.id.offer).getVisibility());
		// a row view that hid its badge shows it again when reused for Mangoes
		View mangoes = gallery.getAdapter().getView(4, gallery.getAdapter().getView(2, null, gallery), gallery);
		assertEquals(View.VISIBLE, mangoes.findViewById(R.id.offer).getVisibility());

		// Clicks the row built above directly, then idles so Description has replaced Home.
		gallery.performItemClick(bananas, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen(activity) instanceof Description);
		assertEquals("Bananas", ((TextView) activity.findViewById(R.id.name)).getText().toString());
		// Description opened from Home carries code 101, so Back returns Home.
		back(activity);
		assertTrue(screen(activity) instanceof HomeFragment);
	}
}
