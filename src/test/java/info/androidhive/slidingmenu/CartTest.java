/*
 * Robolectric tests of the Cart screen: listing added products with totals, the plus, minus and
 * delete buttons, and typed quantities, each checked against the session's cart string. cart()
 * seeds that string directly and opens the Cart by menu code 5. row() builds a fresh, unattached
 * row view, so every click acts on a newly bound row rather than the one on screen.
 */
package info.androidhive.slidingmenu;

import static info.androidhive.slidingmenu.BrowseTest.tap;
import static info.androidhive.slidingmenu.BrowseTest.text;
import static info.androidhive.slidingmenu.StartTest.back;
import static info.androidhive.slidingmenu.StartTest.menu;
import static info.androidhive.slidingmenu.StartTest.screen;
import static info.androidhive.slidingmenu.StartTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;

import com.solreren.xp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sessionmanager.Sharedpreference;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

	// the Cart with "12-1,1-1": Almonds (row 0, Rs 40) and Mangoes (row 1, Rs 45)
	static MainActivity cart() {
		MainActivity activity = start();
		new Sharedpreference(activity).setaddtocartid("12-1,1-1");
		menu(activity, 5);
		return activity;
	}

	static View row(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Idles after the click so any screen change or toast it triggers is complete before the
	 * assertions.
	 */
	static void click(MainActivity activity, int position, int id) {
		row(activity, position).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTheAddedProductsWithTotals() {
		MainActivity activity = start();
		Gallery gallery = (Gallery) activity.findViewById(R.id.gallery);
		// Adds Mangoes, Almonds and Bananas from Home, using Back each time so the gallery is
		// rebuilt before the next tap.
		tap(gallery, 4);
		activity.findViewById(R.id.addtocart).performClick();
		back(activity);
		tap((Gallery) activity.findViewById(R.id.gallery), 0);
		activity.findViewById(R.id.addtocart).performClick();
		back(activity);
		tap((Gallery) activity.findViewById(R.id.gallery), 2);
		activity.findViewById(R.id.addtocart).performClick();
		menu(activity, 5);

		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("3", text(activity, R.id.count));
		// The total of 125 is 40 + 40 + 45 at quantity one each; rows appear as Almonds, Bananas,
		// Mangoes, not in the order they were added.
		assertEquals("125", text(activity, R.id.totalamount));
		assertEquals("Almonds", text(row(activity, 0), R.id.textView1));
		assertEquals("1", text(row(activity, 0), R.id.editText1));
		assertEquals("=Rs 45", text(row(activity, 2), R.id.singletotal));
		// the Bananas row, which hid the struck price, shows it again when reused for Almonds
		View almonds = list.getAdapter().getView(0, row(activity, 1), list);
		assertEquals(View.VISIBLE, almonds.findViewById(R.id.textView4).getVisibility());

		// Tapping a row's image opens that product's page, and Back returns to the Cart.
		click(activity, 2, R.id.im);
		assertEquals("Mangoes", text(activity, R.id.name));
		back(activity);
		assertTrue(screen(activity) instanceof Cart);
		activity.findViewById(R.id.checkoutbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen(activity) instanceof Checkout);
	}

	@Test
	public void plusMinusAndDeleteRewriteTheCart() {
		MainActivity activity = cart();
		Sharedpreference ses = new Sharedpreference(activity);
		// Plus on Mangoes doubles its line to 90, and the total becomes 40 + 90 = 130.
		click(activity, 1, R.id.plus);
		assertEquals("12-2,1-1", ses.getaddtocartid());
		assertEquals("=Rs 90", text(row(activity, 1), R.id.singletotal));
		assertEquals("130", text(activity, R.id.totalamount));
		// Minus at quantity one shows a toast and writes nothing.
		click(activity, 0, R.id.minus);
		assertEquals("Count not less than one", ShadowToast.getTextOfLatestToast());
		assertEquals("12-2,1-1", ses.getaddtocartid());
		click(activity, 1, R.id.minus);
		assertEquals("12-1,1-1", ses.getaddtocartid());

		// Deleting row 0 drops Almonds' entry "1-1"; deleting the last entry stores "" and swaps
		// the list for the empty-cart message.
		click(activity, 0, R.id.delete);
		assertEquals("12-1", ses.getaddtocartid());
		assertEquals("1", text(activity, R.id.count));
		click(activity, 0, R.id.delete);
		assertEquals("", ses.getaddtocartid());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.yourcartisempty).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.listView1).getVisibility());
	}

	@Test
	public void typedQuantityUpdatesItsRowAndTheCart() {
		MainActivity activity = cart();
		Sharedpreference ses = new Sharedpreference(activity);
		View mangoes = row(activity, 1);
		((EditText) mangoes.findViewById(R.id.editText1)).setText("4");
		// Typing alone, with no button pressed, rewrites the row's total (4 x 45 = 180) and its
		// cart entry.
		assertEquals("=Rs 180", text(mangoes, R.id.singletotal));
		assertEquals("12-4,1-1", ses.getaddtocartid());

		// the row reused for Almonds writes nothing to Mangoes' entry
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		View almonds = list.getAdapter().getView(0, mangoes, list);
		assertEquals("12-4,1-1", ses.getaddtocartid());
		((EditText) almonds.findViewById(R.id.editText1)).setText("3");
		assertEquals("12-4,1-3", ses.getaddtocartid());
	}
}
