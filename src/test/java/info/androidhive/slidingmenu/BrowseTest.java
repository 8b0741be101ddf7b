/*
 * Robolectric tests of browsing: the Dry Fruits grid and list, the product page's Add to Cart, and
 * the image loader wrapper. They drive MainActivity through StartTest's start, menu, back and
 * screen helpers and read views through text and tap, which the other test classes also import.
 * Session values are checked through new Sharedpreference instances over the same file.
 */
package info.androidhive.slidingmenu;

import static info.androidhive.slidingmenu.StartTest.back;
import static info.androidhive.slidingmenu.StartTest.menu;
import static info.androidhive.slidingmenu.StartTest.screen;
import static info.androidhive.slidingmenu.StartTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreren.xp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sessionmanager.Sharedpreference;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/**
	 * Builds a fresh row view for the position, clicks it, and idles the main looper so the
	 * fragment transaction the click commits has run before the next assertion.
	 */
	static void tap(AdapterView<?> list, int row) {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dryFruitsShowsGridOrListAndOpensProducts() {
		MainActivity activity = start();
		menu(activity, 2);
		AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.grid);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// The grid is shown by default and holds the three dry fruit products.
		assertEquals(3, grid.getAdapter().getCount());
		View almonds = grid.getAdapter().getView(0, null, grid);
		assertEquals("Almonds", text(almonds, R.id.textView1));
		// Almonds sells at Rs 40 against a struck Rs 50, and the badge shows the Rs 10 difference
		// (50 - 40).
		assertEquals("Rs 40 / kg", text(almonds, R.id.textView3));
		assertEquals("Rs 50", text(almonds, R.id.textView4));
		assertTrue((((TextView) almonds.findViewById(R.id.textView4)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("Rs 10 off", text(almonds, R.id.offer));
		View cashews = grid.getAdapter().getView(1, null, grid);
		assertEquals("Rs 50 / kg", text(cashews, R.id.textView3));
		// Cashews has no old price, so the struck price and the badge are hidden as INVISIBLE, not
		// GONE.
		assertEquals(View.INVISIBLE, cashews.findViewById(R.id.textView4).getVisibility());
		assertEquals(View.INVISIBLE, cashews.findViewById(R.id.offer).getVisibility());
		// the Cashews view reused for Almonds shows the struck price and the badge again
		View reused = grid.getAdapter().getView(0, cashews, grid);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.textView4).getVisibility());
		assertEquals(View.VISIBLE, reused.findViewById(R.id.offer).getVisibility());
		// no network here: the image keeps the layout's placeholder
		assertEquals(R.drawable.viewpagerimage, shadowOf(((ImageView) almonds.findViewById(R.id.im))
				.getDrawable()).getCreatedFromResId());

		tap(grid, 1);
		assertEquals("Cashews", text(activity.findViewById(R.id.frame_container), R.id.name));
		// Back from a Description opened on this screen returns here, not Home.
		back(activity);
		assertTrue(screen(activity) instanceof DryFruitsFragment);

		// The list button hides the grid, and going Home and returning still shows the list, so
		// the choice outlives the fragment.
		activity.findViewById(R.id.listbutton).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.grid).getVisibility());
		menu(activity, 1);
		menu(activity, 2);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.listView1);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.grid).getVisibility());
		// Raisins is drawn into the recycled Cashews row, so its struck price and badge must be
		// made visible again.
		View raisins = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
		assertEquals("Raisins", text(raisins, R.id.textView1));
		assertEquals(View.VISIBLE, raisins.findViewById(R.id.textView4).getVisibility());
		assertEquals(View.VISIBLE, raisins.findViewById(R.id.offer).getVisibility());
		tap(list, 2);
		assertTrue(screen(activity) instanceof Description);
		assertEquals("Raisins", text(activity.findViewById(R.id.frame_container), R.id.name));
	}

	@Test
	public void productPageAddsToCartOnce() {
		MainActivity activity = start();
		Sharedpreference ses = new Sharedpreference(activity);
		// Bananas sits at gallery position 2 and has no offer; its cart entry is "3-1", product 3
		// with quantity 1.
		tap((Gallery) activity.findViewById(R.id.gallery), 2);
		assertEquals("Bananas", text(activity.findViewById(R.id.frame_container), R.id.name));
		assertEquals("Rs 40 / kg", text(activity.findViewById(R.id.frame_container), R.id.price));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.offerprice).getVisibility());
		activity.findViewById(R.id.addtocart).performClick();
		assertEquals("3-1", ses.getaddtocartid());
		assertEquals("Product added to cart", text(activity.findViewById(R.id.frame_container), R.id.addtocart));
		// A second tap must show a toast and leave the cart string unchanged.
		activity.findViewById(R.id.addtocart).performClick();
		assertEquals("product already added", ShadowToast.getTextOfLatestToast());
		assertEquals("3-1", ses.getaddtocartid());

		// Almonds, id 1: "3-1" holds a "1" but no entry of product 1
		back(activity);
		tap((Gallery) activity.findViewById(R.id.gallery), 0);
		View page = activity.findViewById(R.id.frame_container);
		assertEquals("Almonds", text(page, R.id.name));
		assertEquals("Rs 40 / kg", text(page, R.id.price));
		assertEquals("Rs 50", text(page, R.id.offerprice));
		assertEquals(4, ((ViewPager) page.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals("Add to Cart", text(page, R.id.addtocart));
		page.findViewById(R.id.addtocart).performClick();
		// A new entry is appended after a comma, and earlier entries keep their order.
		assertEquals("3-1,1-1", ses.getaddtocartid());
	}

	// job 9 with no network here: a drawable URI stands for a reachable image
	@Test
	public void imageLoaderShowsTheLoadedImage() throws Exception {
		MainActivity activity = start();
		ImageView im = new ImageView(activity);
		// The view starts on viewpagerimage, so a changed drawable shows that the loader replaced
		// it.
		im.setImageResource(R.drawable.viewpagerimage);
		new com.renritec.ImageLoader(activity).DisplayImage("drawable://" + R.drawable.gridcolor, im);
		// Loading is asynchronous, so this polls up to 250 times at 20 ms each, about five
		// seconds, and idles the main looper every round so the loader's posted display step can
		// run.
		for (int i = 0; i < 250 && im.getDrawable().getIntrinsicHeight() != 40; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(64, ((BitmapDrawable) im.getDrawable()).getBitmap().getWidth());
	}
}
