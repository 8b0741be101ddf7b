/*
 * Shows the shopping cart. It parses the JSON string kept in the session and keeps the products
 * whose id (value 10 of each inner array) appears in the session's cart string of "id-quantity"
 * entries. It then lists those products with per-row and overall totals. That cart string is the
 * shared state that drives the screen. The plus, minus and delete handlers rewrite it and then
 * replace the screen with a new Cart, so onCreateView rebuilds rows and totals from it. The
 * quantity field's watcher also rewrites it, but in place without a reload.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solreren.xp.R;
import com.renritec.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sessionmanager.Sharedpreference;

public class Cart extends Fragment {
	/**
	 * Quantity taken from the matching cart entry while onCreateView totals each product.
	 */
	int countfull=0;
	Lazyforcart lazy;
	TextView singletotal;
	TextView count;
	int finaltotal;
 Button checkoutbutton;
	TextView finaltotaltextview;
	/**
	 * Products found in the cart, in the JSON's order; the total loop reads it and the adapter
	 * receives it as its data.
	 */
	private ArrayList<HashMap<String, String>> listmylist = new ArrayList<HashMap<String, String>>();
	ListView listView1;
	Button addtowishlist;
	TextView yourcartisempty;
	
	 View v;
     Sharedpreference ses;
	 /**
	  * Shared by getView and the row click handlers, which reassign it from data.get(position)
	  * before each use.
	  */
	 HashMap<String, String> song;
	private HashMap<String, String>  map1;
	LinearLayout buy;
	LinearLayout image;
	
	 private JSONArray ray1;
	 private JSONArray ray2;
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	       
		// main layout
	        v = inflater.inflate(R.layout.cartlayout, container, false);
	        
	        ses = new Sharedpreference(getActivity());
			// Records 5 as the current screen in the session.
			ses.setwhichclassatpresent(5);
			finaltotaltextview=(TextView) v.findViewById(R.id.totalamount);
	        count=(TextView) v.findViewById(R.id.count);
	        yourcartisempty=(TextView) v.findViewById(R.id.yourcartisempty);
	        checkoutbutton=(Button) v.findViewById(R.id.checkoutbutton);
	        listView1=(ListView) v.findViewById(R.id.listView1);
	        finaltotal=0;
	       
	        // Any exception here, such as unparsable JSON or a missing "fruit" key, is swallowed;
	        // products added before it stay in listmylist and the screen shows what was collected.
	        try{
			JSONObject o = new JSONObject(ses.getjsonstring());
			ray1 =o.getJSONArray("fruit");
			for(int i = 0; i < ray1.length(); i++){
			
				ray2 = ray1.getJSONArray(i);
				 // A new map for each inner array, keyed by index as a string: ["a","b"] becomes
				 // {"0":"a","1":"b"}. A fresh map is needed because each one added to listmylist
				 // must stay a separate object.
				 map1 = new HashMap<String, String>();
			    	for(int k = 0; k < ray2.length(); k++)
			    	{
			    		map1.put(String.valueOf(k), ray2.getString(k));
					
			    	}
		    	// The cart string holds comma-separated "id-quantity" entries such as "12-3,15-1",
		    	// and this test looks for a whole entry starting with the id.
		    	if ((","+ses.getaddtocartid()).contains(","+map1.get("10")+"-")){
			    	listmylist.add(map1);
			    	System.out.println("********************************8888888888****************");
					System.out.println("********************************8888888888****************");
					System.out.println("********************************8888888888****************");
					System.out.println("********************************8888888888****************");
			    	System.out.println("map1 is added");
			    	System.out.println(ses.getaddtocartid()+"this is ses.get to card id");
			    	System.out.println(map1.get("10"));
			    	System.out.println("********************************8888888888****************");
					System.out.println("********************************8888888888****************");
					System.out.println("********************************8888888888****************");
					System.out.println("********************************8888888888****************");
		    	}
		    	else
		    	{
		    		System.out.println("one else");
		    	}
			}
			
        }
	        catch(Exception e)
	        {
	        	
	        }
		    // Counts distinct products, not units: "12-3,15-1" shows 2.
		    count.setText(String.valueOf(listmylist.size()));
		    if (listmylist.size()>0)
		    {
		    	listView1.setVisibility(View.VISIBLE);
		    	yourcartisempty.setVisibility(View.GONE);
		    }
		    else
		    {
		    	listView1.setVisibility(View.GONE);
		    	yourcartisempty.setVisibility(View.VISIBLE);
		    	
		    }
		    // Adds quantity times unit price per product. The unit price is value 2 when value 8
		    // is "0", otherwise value 8. For entry "12-3" with value 8 "0" and value 2 "50", 150
		    // is added.
		    for (int p=0;p<listmylist.size();p++)
		    {
		    	
	        // The adapter is attached inside this loop, so with an empty list no adapter is set
	        // and only the empty-cart text shows.
	        lazy=new Lazyforcart(getActivity(),listmylist);
	        listView1.setAdapter(lazy);
			// Each entry must contain "-" followed by digits, or the index or parseInt below
			// throws.
			List<String> list = Arrays.asList(ses.getaddtocartid().split(","));
			for (int i=0;i<list.size();i++) {
				String[] jam = list.get(i).split("-");
			   	// The id part is compared case-insensitively.
			   	if(jam[0].equalsIgnoreCase(listmylist.get(p).get("10"))) {
			   		countfull = Integer.parseInt(jam[1]);
			   	}
			}
		    if (listmylist.get(p).get("8").equals("0"))

		    {
		    	finaltotal=finaltotal+(Integer.parseInt(listmylist.get(p).get("2"))*countfull);

		    }

		    else
		    {
		    	finaltotal=finaltotal+(Integer.parseInt(listmylist.get(p).get("8"))*countfull);

		    }	      
		    }
		  // Shown as a bare integer, without the "Rs" prefix the rows use.
		  finaltotaltextview.setText(String.valueOf(finaltotal));
		    
	        // Checkout replaces this fragment with Middle in frame_container and leaves the cart
	        // string as it is.
	        checkoutbutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					  Fragment fragment = new Middle();


			            FragmentManager fragmentmanager = getFragmentManager();
			            fragmentmanager.beginTransaction()
			                    .replace(R.id.frame_container, fragment).commit();

					
				}
			});
	        
	        return v;}


	 
	 // list on load lazy loading
	 
	 public class Lazyforcart extends BaseAdapter {

	        /**
	         * Row adapter over listmylist. Each row shows a product, its quantity from the cart
	         * string and its line total, and wires plus, minus, image and delete handlers that
	         * edit the cart string and reload Cart.
	         */
	        private Activity activity;
	        private ArrayList<HashMap<String, String>> data;
	        private LayoutInflater inflater=null;
	        public ImageLoader imageLoader; 
	        Sharedpreference ses;

	        /**
	         * Views of the row being bound; every getView overwrites them, so handlers rely on the
	         * captured position and data instead.
	         */
	        EditText edittextcount;
	        int totalamount;
	        ImageView plus;
	        ImageView minus;
	        ImageView im;
	        ImageView delete;
	        ArrayList<HashMap<String, String>>  mylistsearch;
	        LinearLayout buy;
	        int fivevalue=1;
	        public Lazyforcart(Activity a, ArrayList<HashMap<String, String>> d) {
	            activity = a;
	            data=d;
	            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            imageLoader=new ImageLoader(activity.getApplicationContext());

	        }

	        public int getCount() {
	            return data.size();
	        }

	        @Override
			public Object getItem(int position) {
				// Returns the position itself, not the product map.
				return position;
			}

	        @Override
			public long getItemId(int position) {
				return position;
			}

	        public View getView(final int position, View convertView, ViewGroup parent) {
	            View vi = convertView;

	            // Only the inflate and the quantity watcher depend on convertView. Every lookup and
	            // binding below runs for new and recycled rows alike, so a recycled row is fully
	            // rebound.
	            if(convertView == null)

	                vi = inflater.inflate(R.layout.newrowforcart, null);
	                TextView one = (TextView)vi.findViewById(R.id.textView1);
	                TextView two = (TextView)vi.findViewById(R.id.textView2);
	                TextView three = (TextView)vi.findViewById(R.id.textView3);
	                TextView four = (TextView)vi.findViewById(R.id.textView4);
	                edittextcount=(EditText) vi.findViewById(R.id.editText1);
	                // The watcher reads the row's product from the tag, so the tag is set before
	                // the quantity text below; a new row gets its one watcher.
	                edittextcount.setTag(data.get(position));
	                if(convertView == null)
	                	edittextcount.addTextChangedListener(new MyTextWatcher(vi));
	                singletotal=(TextView) vi.findViewById(R.id.singletotal);
	                plus=(ImageView) vi.findViewById(R.id.plus);
	                minus=(ImageView) vi.findViewById(R.id.minus);
	                im = (ImageView)vi.findViewById(R.id.im);
	                delete = (ImageView)vi.findViewById(R.id.delete);
	                buy = (LinearLayout)vi.findViewById(R.id.buy);
	                ses = new Sharedpreference(activity);
	              
	                
	                // song ends up as the row's own map from data, not a copy.
	                song = new HashMap<String, String>();
	                song = data.get(position);
	                // Stays 0 when no cart entry matches, which gives a line total of "=Rs 0".
	                int countedittext=0;
		   			List<String> list = Arrays.asList(ses.getaddtocartid().split(","));
				   	for (int i=0;i<list.size();i++) {
				   		String[] jam = list.get(i).split("-");
					   	
					   	if (jam[0].equalsIgnoreCase(song.get("10"))) {
					   		
					   		// Where a watcher is attached, this setText fires it, and it writes
					   		// the same quantity back to the cart string.
					   		edittextcount.setText(jam[1]);
					   		countedittext=Integer.parseInt(jam[1]);
					   		
					   	}
				   	}
		   	
				one.setText(song.get("1"));
	            two.setText(song.get("7"));
	            
	            // Same pricing rule as the total loop, shown per row. With value 8 "40", value 2
	            // "50" and quantity 2, the row shows "Rs 40 / " plus value 6, "Rs 50" struck
	            // through, and "=Rs 80".
	            if (song.get("8").equals("0"))
	            {
	            three.setText("Rs "+song.get("2")+" / "+song.get("6"));
	            four.setVisibility(View.INVISIBLE);
	            totalamount=totalamount+Integer.valueOf(song.get("2"));
	            singletotal.setText("=Rs "+Integer.parseInt(song.get("2"))*countedittext);
	            }
	            else
	            {
            	three.setText("Rs "+song.get("8")+" / "+song.get("6"));
            	totalamount=totalamount+Integer.valueOf(song.get("8"));
            	// Both branches set four's visibility, so a recycled row never keeps the other
            	// branch's state.
            	four.setVisibility(View.VISIBLE);
            	four.setText("Rs "+song.get("2"));
            	// ORing in the strike flag keeps any paint flags already set.
            	four.setPaintFlags(four.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            	singletotal.setText("=Rs "+Integer.parseInt(song.get("8"))*countedittext);
	            }
	            
	            String theurl="http://shop.example/client/admin/";
	            // Value 4 is appended to the fixed base URL, and ImageLoader is given that URL and
	            // the row's image view.
	            String imagepath = song.get("4");// HERE GET URL OF ANOTHER IMAGE
	            String zz  = theurl+imagepath;
                imageLoader.DisplayImage(zz, im);
	            
                // Rebuilds the cart string entry by entry, adding one to the matching quantity:
                // for id 12, "12-3,15-1" becomes "12-4,15-1".
                plus.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
			                // Re-read by the captured position because the shared song field may
			                // point at another row by now.
			                song = data.get(position);
			           
			                ArrayList<String> ss = new ArrayList<String>();
				        
				         List<String> list = Arrays.asList(ses.getaddtocartid().split(","));

			        for (int i=0;i<list.size();i++)
			        {
			        	String[] dobs = list.get(i).split("-");
			        
			        	if(dobs[0].equalsIgnoreCase(song.get("10")))
			        	{
			        		
			        		int ok=(Integer.parseInt(dobs[1]))+1;
			        		
			        		String k=dobs[0]+"-"+ok;
			        		
			        		ss.add(k);
			        
			        	}
			        
			        	else
			        	{
			        		ss.add(list.get(i));
			        
			        	}
			         
			        }
			        
		
				          // List.toString gives "[12-4, 15-1]"; stripping brackets and spaces
				          // restores "12-4,15-1". Any space inside an entry is removed too.
				          String listString = ss.toString();							
				          ses.setaddtocartid(listString.replace("[","").replace("]","").replace(" ","").trim())		;
			                
			                // A fresh Cart replaces this one, so onCreateView re-reads the updated
			                // string and recomputes every total.
			                Fragment fragment = new Cart();
				            FragmentManager fragmentManager = activity.getFragmentManager();

				            fragmentManager.beginTransaction()
				                    .replace(R.id.frame_container, fragment).commit(); 
				            
				      
					  }
				
			});
                
             
                // Decrements the matching quantity but keeps it at least 1: "12-3" becomes "12-2",
                // while "12-1" is kept unchanged and a toast is shown.
                minus.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
			                song = data.get(position);
			                
			           
			                ArrayList<String> ss = new ArrayList<String>();
			                
			        List<String>  list = Arrays.asList(ses.getaddtocartid().split(","));


			        for (int i=0;i<list.size();i++)
			        {
			        	String[] dobs = list.get(i).split("-");
			        
			        	if(dobs[0].equalsIgnoreCase(song.get("10")))
			        	{
			        		if ((Integer.parseInt(dobs[1]))-1<1)
			        		{
			        			ss.add(list.get(i));
			        			// getActivity() here is the enclosing Cart fragment's activity.
			        			Toast.makeText(getActivity(), "Count not less than one", Toast.LENGTH_LONG).show();
			        		}
			        		else
			        		{
			        		int ok=(Integer.parseInt(dobs[1]))-1;
			        		String k=dobs[0]+"-"+ok;
			        		ss.add(k);
			        		}
			        	}
				        
			        	else
			        	{
			        		ss.add(list.get(i));
			        
			        	}
			         
			        }
			        
		
				          String listString = ss.toString();							
				          ses.setaddtocartid(listString.replace("[","").replace("]","").replace(" ","").trim())		;
				          
			                Fragment fragment = new Cart();
				            FragmentManager fragmentManager = activity.getFragmentManager();

				            fragmentManager.beginTransaction()
				                    .replace(R.id.frame_container, fragment).commit(); 
				            
				      
					  }
				
			});
                
                
                
                // Stores the product id (value 10) and screen code 105 in the session, then shows
                // Description; the cart string is left untouched.
                im.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						song = data.get(position);
						ses.setid(song.get("10"));
			    		ses.setwhichclassatpresent(105);
						 Fragment fragment = new Description();
	    	             FragmentManager fragmentManager = activity.getFragmentManager();
	    	             fragmentManager.beginTransaction()
	    	             .replace(R.id.frame_container, fragment).commit(); 
						
					}
				});

                
                // Drops every entry whose id matches and keeps the rest in order; removing the
                // only entry turns "[]" into an empty cart string.
                delete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
			                song = data.get(position);

			                 ArrayList<String> ss = new ArrayList<String>();
		   			        List<String> list = Arrays.asList(ses.getaddtocartid().split(","));


			        for (int i=0;i<list.size();i++)
			        {
			        	String[] dobs = list.get(i).split("-");
			        
			        	// Matching entries add nothing to ss, which is what removes them.
			        	if(dobs[0].equalsIgnoreCase(song.get("10")))
			        	{
			        		
			        	}
			        	else
			        	{
			        		ss.add(list.get(i));

			        	}
			         
			        }
			        
		
				          String listString = ss.toString();							
				          ses.setaddtocartid(listString.replace("[","").replace("]","").replace(" ","").trim())		;
			                
			                Fragment fragment = new Cart();
				            FragmentManager fragmentManager = activity.getFragmentManager();

				            fragmentManager.beginTransaction()
				                    .replace(R.id.frame_container, fragment).commit(); 
				            
				      

	            }
		 });
	

	            return vi;
	            
	        }
	        
	 }
	 
	 

	 /**
	  * Keeps a row's cart entry in step with its quantity field. After each edit it recomputes
	  * that row's line total and rewrites the entry in the session cart string, without reloading
	  * the screen.
	  */
	 class MyTextWatcher implements TextWatcher {
         
         /**
          * The row the watcher was created for. Its EditText and line-total view are looked up
          * from it on every change.
          */
         public View view;
         public MyTextWatcher(View view){
             this.view = view;
         }
                              
         public void onTextChanged(CharSequence s, int start, int before, int count){
        
         }
                              
         public void beforeTextChanged(CharSequence s, int start, int count, int after){
        
         }
                              
         public void afterTextChanged(Editable s){
        
             //after your edittext completely updated
        
             String qtyString = s.toString().trim();
             
             // An empty or all-space field counts as 0, so clearing "7-2" stores "7-0"; non-digit
             // text makes valueOf throw.
             final int quantity = qtyString.equals("") ? 0 : Integer.valueOf(qtyString);
        
             EditText qty = (EditText)view.findViewById(R.id.editText1);
             
             // getView tags the EditText with the row's product map before setting its text, so
             // the tag matches the product currently shown.
             HashMap<String, String> mm  = (HashMap<String, String>) qty.getTag();
             
             String sss= qty.getTag().toString();  
             
             System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");    
             System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");    
             System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");    
             System.out.println("edittext value"+quantity);    
             System.out.println("may be count"+qty.getTag());    
             System.out.println("aa"+sss);    
             System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");    
             System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");    
             System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");       
             
             TextView sing=(TextView) view.findViewById(R.id.singletotal);
             
             // Same unit-price rule as getView: value 2 of "50" with quantity 4 shows "=Rs 200".
             if (mm.get("8").equals("0"))
             {
            	int multiply=Integer.valueOf(mm.get("2"))*quantity;  
            	System.out.println("multiply1"+multiply);
         	   sing.setText("=Rs "+multiply);
            	 
             }
             else
             {
            	int multiply= Integer.valueOf(mm.get("8"))*quantity; 
            	System.out.println("multiply2"+multiply);
        	   sing.setText("=Rs "+multiply);
             }
             
             
             
             ArrayList<String> ss = new ArrayList<String>();
          
	        // This ses is the fragment's Sharedpreference, because the watcher is an inner class
	        // of Cart, not of the adapter.
	        List<String>  list = Arrays.asList(ses.getaddtocartid().split(","));

	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");
	        System.out.println(ses.getaddtocartid());    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");

	        // Entries are matched exactly on field "10" of the tagged map, and only their quantity
	        // is replaced: typing 5 turns "7-2" into "7-5".
	        for(int i=0;i<list.size();i++)
	        {
	        	String[] firstsplitter = list.get(i).split("-");
	            if(firstsplitter[0].equals(mm.get("10"))){
	            	String doi = firstsplitter[0]+"-"+quantity;
	                ss.add(doi);
	            }
	            else {
	                ss.add(list.get(i));
	            }
	        }
	        
	
          // Written back without a reload, so the overall total on screen is not recomputed until
          // Cart is rebuilt.
          String listString = ss.toString();							
          ses.setaddtocartid(listString.replace("[","").replace("]","").replace(" ","").trim())		;
    	    
    	    
          System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");
	        System.out.println(ses.getaddtocartid());    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");    
	        System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");
    	    
         }
        
     }
	
}
