/*
 * Wraps one private SharedPreferences file named "session" behind per-key getters and setters, so
 * any number of instances built by different screens share the same state. Every setter commits
 * synchronously before it returns, so a value written by one screen is visible at once to the next
 * screen's fresh instance.
 */
package sessionmanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session: every screen's state, kept in one SharedPreferences file. Strings default to ""
 * and ints to 0.
 */
public class Sharedpreference {

	private SharedPreferences pref;

	public Sharedpreference(Context context) {
		pref = context.getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	private String get(String key) {
		// Absent keys read as the empty string, which Middle treats as no delivery details and
		// which makes HomeFragment's JSON parse fail.
		return pref.getString(key, "");
	}

	private void set(String key, String value) {
		pref.edit().putString(key, value).commit();
	}

	// cart entries "id-quantity", comma-separated
	public String getaddtocartid() { return get("addtocartid"); }
	/**
	 * Example: "3-1,1-1" holds product 3 and then product 1, one of each; an emptied cart is
	 * stored as "".
	 */
	public void setaddtocartid(String value) { set("addtocartid", value); }

	// the catalogue's JSON text
	public String getjsonstring() { return get("jsonstring"); }
	public void setjsonstring(String value) { set("jsonstring", value); }

	// the product that Description shows
	public String getid() { return get("id"); }
	public void setid(String value) { set("id", value); }

	public String getsharedfirstname() { return get("sharedfirstname"); }
	public void setsharedfirstname(String value) { set("sharedfirstname", value); }
	public String getsharedlastname() { return get("sharedlastname"); }
	public void setsharedlastname(String value) { set("sharedlastname", value); }
	public String getsharedaddress() { return get("sharedaddress"); }
	public void setsharedaddress(String value) { set("sharedaddress", value); }
	public String getsharedcity() { return get("sharedcity"); }
	public void setsharedcity(String value) { set("sharedcity", value); }
	public String getsharedcountry() { return get("sharedcountry"); }
	public void setsharedcountry(String value) { set("sharedcountry", value); }
	public String getsharedmobileno() { return get("sharedmobileno"); }
	public void setsharedmobileno(String value) { set("sharedmobileno", value); }
	public String getsharedemail() { return get("sharedemail"); }
	public void setsharedemail(String value) { set("sharedemail", value); }

	// the screen code that Back reads
	public int getwhichclassatpresent() { return pref.getInt("whichclassatpresent", 0); }
	/**
	 * Reads 0 when unset, and Back treats 0 like any other non-Home code below 100 by showing
	 * Home.
	 */
	public void setwhichclassatpresent(int value) { pref.edit().putInt("whichclassatpresent", value).commit(); }

	// 0 grid, 1 list
	public int getgridorlist() { return pref.getInt("gridorlist", 0); }
	public void setgridorlist(int value) { pref.edit().putInt("gridorlist", value).commit(); }
}
