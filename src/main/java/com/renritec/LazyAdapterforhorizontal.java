/*
 * Binds each map in a list of string maps to a cell inflated from gridsingleforhorizontal, showing
 * only a name, an optional amount-off badge and an image. The constructor stores the activity and
 * the list and builds an ImageLoader and the shared inflater. getView then reads the row map by
 * string keys and looks up the row's "0" value in the cart ids from Sharedpreference, only
 * printing the outcome.
 */
package com.renritec;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solreren.xp.R;

import java.util.ArrayList;
import java.util.HashMap;

import sessionmanager.Sharedpreference;

public class LazyAdapterforhorizontal extends BaseAdapter {

	
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static and shared by all instances; each constructor replaces it with one from its own
	 * activity.
	 */
	private static LayoutInflater inflater=null;
	LinearLayout touch;
	public ImageLoader imageLoader;
 
	Fragment fragment;
	LinearLayout buy;
	ArrayList<HashMap<String, String>> mylistsearch;
	HashMap<String, String> song;
	Sharedpreference ses;
	public LazyAdapterforhorizontal(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		
		data=d;
		inflater = (LayoutInflater)activity.
		        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// The boxed position, not the row map, is handed back.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		
		// Recycled cells skip inflation, so the badge visibility must be set on every call, as
		// done below, to clear an earlier row's state.
		if(convertView==null)
			
            vi = inflater.inflate(R.layout.gridsingleforhorizontal, null);
		ArrayList<HashMap<String, String>> mylistsearch=new ArrayList<HashMap<String, String>>();
		
		TextView one = (TextView)vi.findViewById(R.id.textView1);
		TextView offer = (TextView)vi.findViewById(R.id.offer);
		touch=(LinearLayout) vi.findViewById(R.id.touch);
		ImageView im = (ImageView) vi.findViewById(R.id.im);
		ses=new  Sharedpreference(activity);
		
		song = new HashMap<String, String>();
		
		song = data.get(position);
		one.setText(song.get("1"));
		
		// An empty "9" hides the badge; for "9"="15" it reads "Rs 15 off". A missing key throws a
		// NullPointerException.
		if(song.get("9").isEmpty())
		{
			offer.setVisibility(View.INVISIBLE);
		}
		else
		{
			offer.setVisibility(View.VISIBLE);
			offer.setText("Rs "+song.get("9")+" off");
		}
		 // The image address is a fixed base followed by the row's "4" value, and ImageLoader
		 // fetches the image and places it into im.
		 String imageUrl = "http://solreren.example/client/admin/"+song.get("4");	
		 imageLoader.DisplayImage(imageUrl, im);
		 System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		 System.out.println(ses.getaddtocartid());
		 System.out.println("addtocartidssssss"+ses.getaddtocartid());
		  // Both branches only print, so the row's presence among the saved cart ids does not
		  // change the cell.
		  if(!ses.getaddtocartid().contains(song.get("0")))
		  {
			  System.out.println("iffffffffffffffffff");
		  }
		  else
		  {
				System.out.println("elseeeeeeeeeeeee");
			
		  }
		 
		return vi;
	}
}
