/*
 * Holds a product id and its count as strings, both set once in the constructor and only read
 * after that.
 */
package info.androidhive.slidingmenu.adapter;

/**
 * A product id with its count.
 */
public class Products {

	private String itemid;
	private String itemcount;

	public Products(String itemid, String itemcount) {
		this.itemid = itemid;
		this.itemcount = itemcount;
	}

	public String getItemid() {
		return itemid;
	}

	public String getItemcount() {
		return itemcount;
	}
}
