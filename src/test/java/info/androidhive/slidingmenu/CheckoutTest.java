/*
 * Robolectric tests of checkout: the seven-field delivery form, its validation dialogs, and how
 * Middle chooses between the form and the Alert summary once details are saved. checkout() starts
 * from CartTest's seeded cart and presses its checkout button. proceed fills the fields in FIELDS
 * order and presses the proceed button.
 */
package info.androidhive.slidingmenu;

import static info.androidhive.slidingmenu.BrowseTest.text;
import static info.androidhive.slidingmenu.CartTest.cart;
import static info.androidhive.slidingmenu.StartTest.menu;
import static info.androidhive.slidingmenu.StartTest.screen;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.solreren.xp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sessionmanager.Sharedpreference;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
	/**
	 * The order is first name, last name, address, city, country, mobile and email, as the Alert
	 * assertions map them back.
	 */
	static final int[] FIELDS = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4,
			R.id.editText5, R.id.editText6, R.id.editText7};

	// the Cart's Checkout, through Middle
	static MainActivity checkout() {
		MainActivity activity = cart();
		activity.findViewById(R.id.checkoutbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Only the first FIELDS.length values are typed, so any extra array elements are ignored.
	 */
	static void proceed(MainActivity activity, String... values) {
		for (int i = 0; i < FIELDS.length; i++)
			((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
		activity.findViewById(R.id.proceedbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static final String[] GOOD = {"Asha", "Rao", "4 Lake Road", "Pune", "India", "9876543210", "Asha.Rao@Mail2.example.in"};

	@Test
	public void goodDetailsAreStoredAndShownInAlert() {
		MainActivity activity = checkout();
		// Nothing is saved yet, so Middle shows the form.
		assertTrue(screen(activity) instanceof Checkout);
		proceed(activity, GOOD);
		assertTrue(screen(activity) instanceof Alert);
		assertEquals("Asha Rao", text(activity, R.id.textView9));
		assertEquals("4 Lake Road", text(activity, R.id.textView10));
		assertEquals("Pune", text(activity, R.id.textView11));
		assertEquals("India", text(activity, R.id.textView12));
		assertEquals("9876543210", text(activity, R.id.textView13));
		assertEquals("Asha.Rao@Mail2.example.in", text(activity, R.id.textView14));
		Sharedpreference ses = new Sharedpreference(activity);
		assertEquals("Rao", ses.getsharedlastname());
		assertEquals("Asha.Rao@Mail2.example.in", ses.getsharedemail());
	}

	@Test
	public void eachInvalidFormShowsItsDialogAndStoresNothing() {
		MainActivity activity = checkout();
		// Each case breaks one rule: a whitespace-only address counts as empty, a 5-digit mobile
		// fails the 10-digit rule, and "a@b" fails the email check. The eighth element is the
		// expected dialog message, which proceed never types.
		String[][] cases = {
				{"Asha", "Rao", "  ", "Pune", "India", "9876543210", "asha@mail.in", "Fields could not be empty"},
				{"Asha", "Rao", "4 Lake Road", "Pune", "India", "98765", "asha@mail.in", "mobile number should be 10 digits"},
				{"Asha", "Rao", "4 Lake Road", "Pune", "India", "9876543210", "a@b", "You have to indicate a valid email"}};
		for (String[] c : cases) {
			proceed(activity, c);
			assertEquals(c[7], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			assertTrue(screen(activity) instanceof Checkout);
			// A rejected form stores nothing, so the first name stays at the empty default.
			assertEquals("", new Sharedpreference(activity).getsharedfirstname());
		}
	}

	@Test
	public void middleGoesToAlertOnceDetailsAreStored() {
		MainActivity activity = checkout();
		proceed(activity, GOOD);
		// With a first name saved, Middle now sends checkout to Alert instead of the form.
		menu(activity, 5);
		activity.findViewById(R.id.checkoutbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen(activity) instanceof Alert);

		// Edit reopens the form, prefilled from the session.
		activity.findViewById(R.id.buttonedit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Asha", text(activity, R.id.editText1));
		// leaving the form and coming back keeps the details
		menu(activity, 1);
		menu(activity, 5);
		activity.findViewById(R.id.checkoutbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen(activity) instanceof Alert);
		assertEquals("Asha Rao", text(activity, R.id.textView9));
		activity.findViewById(R.id.buttonedit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Asha.Rao@Mail2.example.in", text(activity, R.id.editText7));

		// Proceeding again saves the details and returns to Alert, whose proceed button shows a
		// toast and goes Home.
		proceed(activity, GOOD);
		activity.findViewById(R.id.buttonproceed).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Under Construction", ShadowToast.getTextOfLatestToast());
		assertTrue(screen(activity) instanceof HomeFragment);
	}
}
