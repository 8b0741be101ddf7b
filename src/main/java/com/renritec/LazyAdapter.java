/*
 * Binds each map in a list of string maps to a grid cell inflated from gridsingle, showing a name,
 * a price line, an optional amount-off badge and a remotely loaded image. The constructor keeps
 * the activity and the list and builds an ImageLoader and the shared inflater. The list view then
 * calls getCount and getView for each position, and getView reads the row map by the string keys
 * "0" to "9". It also checks whether the row's "0" value is among the cart ids kept by
 * Sharedpreference, but only prints the outcome.
 */
package com.renritec;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Paint;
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

public class LazyAdapter extends BaseAdapter {

	
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so all instances share one inflater, and each new adapter replaces it with one from
	 * its own activity.
	 */
	private static LayoutInflater inflater=null;
	LinearLayout touch;
	public ImageLoader imageLoader; 
	Fragment fragment;
	LinearLayout buy;
	ArrayList<HashMap<String, String>> mylistsearch;
	HashMap<String, String> song;
	Sharedpreference ses;
	public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		
		data=d;
		inflater = (LayoutInflater)activity.
		        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		// The list is kept by reference, so rows the caller adds to it are counted here too.
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, boxed, not the row map.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		
		// A recycled cell is reused as is, so every view set below must be set in both branches of
		// each condition, or values from an earlier row stay visible.
		if(convertView==null)
			
            vi = inflater.inflate(R.layout.gridsingle, null);
		ArrayList<HashMap<String, String>> mylistsearch=new ArrayList<HashMap<String, String>>();
		
		TextView one = (TextView)vi.findViewById(R.id.textView1);
		TextView two = (TextView)vi.findViewById(R.id.textView2);
		TextView three = (TextView)vi.findViewById(R.id.textView3);
		TextView four = (TextView)vi.findViewById(R.id.textView4);
		TextView offer = (TextView)vi.findViewById(R.id.offer);
		touch=(LinearLayout) vi.findViewById(R.id.touch);
		ImageView im = (ImageView) vi.findViewById(R.id.im);
		ses=new  Sharedpreference(activity);
		
		song = new HashMap<String, String>();
		
		song = data.get(position);
		one.setText(song.get("1"));
		two.setText((song.get("7")));	
		// A "8" value of "0" means a single price: for "2"="120" and "6"="kg" this shows "Rs 120 /
		// kg" and hides four. A missing "8" key throws a NullPointerException.
		if(song.get("8").equals("0"))
		{
			three.setText("Rs "+song.get("2")+" / "+song.get("6"));
			four.setVisibility(View.INVISIBLE);
		}
		else
			{
				
					// discounted price shown, original price struck through
					three.setText("Rs "+song.get("8")+" / "+song.get("6"));
					four.setVisibility(View.VISIBLE);
					four.setText("Rs "+song.get("2"));
					// The strike flag is ORed in and never cleared, but the single-price branch
					// hides four, so the flag left on a recycled cell is not seen.
					four.setPaintFlags(four.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
		
		// For "9"="20" the badge reads "Rs 20 off". A missing key throws a NullPointerException.
		if(song.get("9").isEmpty())
		{
			offer.setVisibility(View.INVISIBLE);
		}
		else
		{
			offer.setVisibility(View.VISIBLE);
			offer.setText("Rs "+song.get("9")+" off");
		}
		 String imageUrl = "http://solreren.example/client/admin/"+song.get("4");	
		 imageLoader.DisplayImage(imageUrl, im);
		 System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		 System.out.println(ses.getaddtocartid());
		 System.out.println("addtocartidssssss"+ses.getaddtocartid());
		  // Both branches only print, so the cell looks the same whether or not the row's id is
		  // among the saved cart ids.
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
