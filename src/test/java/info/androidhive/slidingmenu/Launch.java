/*
 * Runs the app interactively on Robolectric. main passes an offline flag through a system property
 * and hands this class to JUnit, whose Robolectric runner builds the Android environment before
 * run executes. run launches MainActivity, then reads one command per line, applies it and prints
 * the screen through show, which uses print for the view tree. The toasts and dialog fields
 * persist across commands so each toast and dialog is reported once.
 */
package info.androidhive.slidingmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreren.xp.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here: Robolectric is its Android. Launches MainActivity from the launcher
 * intent, prints the screen, then takes commands from standard input (see README).
 * Not a test: surefire's default includes leave it out; `mvn test-compile exec:java` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	MainActivity activity;
	int toasts;
	AlertDialog dialog;

	public static void main(String[] args) {
		// A system property carries the flag because JUnit creates the class itself and passes it
		// no arguments.
		System.setProperty("launch.offline", String.valueOf(args.length > 0 && args[0].equals("offline")));
		Result result = JUnitCore.runClasses(Launch.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// Exits with status 1 when any failure was recorded, including an exception escaping run.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		if (Boolean.getBoolean("launch.offline"))
			shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.solreren.xp");
		// setup() drives the activity through creation to resume, so Home has been requested
		// before the first show.
		activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		show();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// End of input or "quit" ends the loop; each line is trimmed and split on single spaces.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			String[] w = line.trim().split(" ");
			try {
				if (w[0].equals("menu"))
					shadowOf(activity).clickMenuItem(Integer.parseInt(w[1]));
				else if (w[0].equals("back"))
					activity.onBackPressed();
				else if (w[0].equals("tap")) {
					AdapterView<?> list = list(activity.findViewById(R.id.frame_container));
					int row = Integer.parseInt(w[1]);
					// Like the tests, this taps a freshly built row of the first visible list on
					// the screen.
					list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
				} else if (w[0].equals("click"))
					find(w[1]).performClick();
				else if (w[0].equals("type"))
					((EditText) find(w[1])).setText(line.trim().substring(5 + w[1].length()).trim());
				else
					System.out.println("commands: menu 1|2|5, back, tap ROW, click ID[:ROW], type ID[:ROW] TEXT, quit");
			} catch (Exception e) {
				System.out.println("! " + e);
			}
			show();
			if (activity.isFinishing())
				break;
		}
	}

	// the view named ID in the screen, or ID:ROW in row ROW of its list
	View find(String target) {
		String[] idrow = target.split(":");
		View root = activity.findViewById(R.id.frame_container);
		if (idrow.length > 1) {
			AdapterView<?> list = list(root);
			// The row is a new view from the adapter, not the one on screen, so only its own
			// listeners matter.
			root = list.getAdapter().getView(Integer.parseInt(idrow[1]), null, list);
		}
		return root.findViewById(activity.getResources().getIdentifier(idrow[0], "id", "com.solreren.xp"));
	}

	/**
	 * Searches depth-first and returns the first visible AdapterView; hidden lists are skipped,
	 * and an AdapterView's own children are never searched.
	 */
	static AdapterView<?> list(View v) {
		if (v instanceof AdapterView && v.getVisibility() == View.VISIBLE)
			return (AdapterView<?>) v;
		if (v instanceof ViewGroup && !(v instanceof AdapterView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				AdapterView<?> found = list(((ViewGroup) v).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	void show() {
		// Idling first lets transactions and posted work from the last command finish before
		// anything is printed.
		shadowOf(Looper.getMainLooper()).idle();
		if (activity.isFinishing()) {
			System.out.println("== the app has closed");
			return;
		}
		Object screen = activity.getFragmentManager().findFragmentById(R.id.frame_container);
		System.out.println("== " + screen.getClass().getSimpleName());
		StringBuilder out = new StringBuilder();
		print(activity.findViewById(R.id.frame_container), out);
		System.out.println(out.toString().trim());
		// Comparing against the stored count prints each new toast exactly once.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		if (latest != null && latest != dialog && latest.isShowing()) {
			dialog = latest;
			System.out.println("dialog: " + shadowOf(latest).getTitle() + ": " + shadowOf(latest).getMessage());
			latest.dismiss();
		}
	}

	// visible texts, [buttons], (image buttons) and ID=[fields]; a list's rows one a line
	void print(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		String id = null;
		// Only ids whose top byte is 0x7f, the app package's resource ids, get names; framework
		// ids are left null.
		if (v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f)
			id = activity.getResources().getResourceEntryName(v.getId());
		// EditText and Button both extend TextView, so they must be tested before the plain
		// TextView case.
		if (v instanceof EditText)
			out.append(id).append("=[").append(((EditText) v).getText()).append("] ");
		else if (v instanceof Button)
			out.append("[").append(((Button) v).getText()).append("] ");
		else if (v instanceof TextView && ((TextView) v).length() > 0) {
			boolean struck = (((TextView) v).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
			out.append(struck ? "~" : "").append(((TextView) v).getText()).append(struck ? "~ " : " ");
		} else if (v instanceof ImageView && v.hasOnClickListeners()) {
			// A non-positive id means no source resource is recorded, and it is printed as
			// "image".
			int image = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
			out.append("(").append(id).append(": ")
					.append(image > 0 ? activity.getResources().getResourceEntryName(image) : "image").append(") ");
		}
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) v;
			// Rows are printed from fresh adapter views, one per line, and the list's attached
			// children are not walked.
			for (int i = 0; i < list.getCount(); i++) {
				out.append("\n  ").append(i).append(": ");
				print(list.getAdapter().getView(i, null, list), out);
			}
			out.append("\n");
		} else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), out);
	}
}
