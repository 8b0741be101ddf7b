/*
 * Shows the "Dry Fruits" rows from the session JSON as either a grid or a list. The mode is kept
 * in the session as 0 for grid and 1 for list, so it carries over between screens. Rows of the
 * "fruit" array become maps keyed by index, and those whose field "5" matches the category are
 * kept. Two buttons switch the mode, each only when the other mode is active. Tapping an item
 * stores its field "10" as the session id and replaces the frame container with Description, which
 * finds its product by that id.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solreren.xp.R;
import com.renritec.LazyAdapter;
import com.renritec.LazyAdapterforlist;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sessionmanager.Sharedpreference;

public class DryFruitsFragment extends Fragment {
	View v;
	LinearLayout image;
	 LinearLayout buy;
	 LazyAdapter lazy;
	 LazyAdapterforlist lazyforlist;
	 GridView grid;
	 Sharedpreference ses;
	 Button addtowishlist;
	 ListView listview1;
	 ImageButton gridbutton,listbutton;
	private HashMap<String, String> map1;
    private JSONArray ray2;
    private JSONArray ray1;
	private ArrayList<HashMap<String, String>> listmylist=new ArrayList<HashMap<String, String>>();
	@Override
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {
		
		v=inflater.inflate(R.layout.tempforgridandlistview, container,false);
		
		listview1=(ListView)v.findViewById(R.id.listView1);
		gridbutton=(ImageButton)v.findViewById(R.id.gridbutton);
		listbutton=(ImageButton)v.findViewById(R.id.listbutton);
		
		gridbutton.setImageResource(R.drawable.gridcolor);
		listbutton.setImageResource(R.drawable.list);
		
		
		
		grid=(GridView)v.findViewById(R.id.grid);
		 ses=new Sharedpreference(getActivity());
		 // Records screen code 2 in the session; an item tap changes it to 102 before opening the
		 // details.
		 ses.setwhichclassatpresent(2);
			
		 
			try{
				
				 JSONObject js = new JSONObject(ses.getjsonstring());
				 
				 System.out.println("ses.getjso"+ses.getjsonstring());
			     //assigning main json array name
				 ray1 = js.getJSONArray("fruit");
				 
				 System.out.println("ray11111111122222222222222"+ray1);
		       
				 //assigning to hashmap
					
				 for (int i = 0; i < ray1.length(); i++) {
			        	
			        	ray2 = ray1.getJSONArray(i);
			            map1 = new HashMap<String, String>();
			           
			        	for (int j = 0; j < ray2.length(); j++) {
			        		map1.put(String.valueOf(j),ray2.getString(j));
			        	}
			        	
			        	  // Case is ignored, so "dry fruits" also matches. A row with fewer than
			        	  // six values gives null here, and the exception that follows ends
			        	  // parsing, leaving only the rows matched before it.
			        	  if(map1.get("5").equalsIgnoreCase("Dry Fruits"))
			        	  {
			        		  
			        		  //listmylist to show grid or list
			        		  listmylist.add(map1);
			        	  }
			     }
			 
				 System.out.println("listmylisttttttttttttttttttttttttt"+listmylist);
			  }
			  catch (Exception e)
			  {
			  }
		 
		 
		 
		 // Mode 0 means grid; any other value is treated as list. Because the setup sits inside a
		 // loop over listmylist, an empty list sets no adapter and leaves both views as the layout
		 // defines them.
		 if(ses.getgridorlist()==0)
         {
             
             for(int i=0;i<listmylist.size();i++)
             {
                 lazy=new LazyAdapter(getActivity(),listmylist);
                 grid.setAdapter(lazy);
                 gridbutton.setImageResource(R.drawable.gridcolor);
         		listbutton.setImageResource(R.drawable.list);
                 ses.setgridorlist(0);
                 grid.setVisibility(View.VISIBLE);
                 listview1.setVisibility(View.GONE);
             }

         }
         else
         {
             for(int i=0;i<listmylist.size();i++)
             {
                 lazyforlist=new LazyAdapterforlist(getActivity(),listmylist);
                 listview1.setAdapter(lazyforlist);

                 ses.setgridorlist(1);
                 gridbutton.setImageResource(R.drawable.grid);
         		listbutton.setImageResource(R.drawable.listcolor);
                 grid.setVisibility(View.GONE);
                 listview1.setVisibility(View.VISIBLE);
             }

         }
		
		 gridbutton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // Acts only in list mode, so a tap while already in grid mode does nothing.
                 if(ses.getgridorlist()==1)
                 {

                     
                     for(int i=0;i<listmylist.size();i++)
                     {
                          lazy=new LazyAdapter(getActivity(),listmylist);
                         grid.setAdapter(lazy);
                        
                     }
                     ses.setgridorlist(0);
                     gridbutton.setImageResource(R.drawable.gridcolor);
             		listbutton.setImageResource(R.drawable.list);
                     grid.setVisibility(View.VISIBLE);

                     listview1.setVisibility(View.GONE);
                     ses.setgridorlist(0);
                 }
             }
         });
		 
		 
		 listbutton.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {

                 // Acts only in grid mode.
                 if(ses.getgridorlist()==0)
                 {


                     for(int i=0;i<listmylist.size();i++)
                     {
                    	 lazyforlist=new LazyAdapterforlist(getActivity(),listmylist);
                         listview1.setAdapter(lazyforlist);
                     }
                     ses.setgridorlist(1);

                     gridbutton.setImageResource(R.drawable.grid);
             		listbutton.setImageResource(R.drawable.listcolor);
                     grid.setVisibility(View.GONE);

                     listview1.setVisibility(View.VISIBLE);
                 }
             }
	 });

	 
		
		 grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// The position indexes listmylist, since both adapters are built from that
					// same list; field "10" becomes the id that Description matches.
					ses.setid(listmylist.get(arg2).get("10"));
					ses.setwhichclassatpresent(102);
				    Fragment fragment = new Description();
				    FragmentManager fragmentManager = getFragmentManager();
					// Replaces the current fragment without adding the transaction to the back
					// stack.
					fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
				}
			});	
		 
		 
		 
		 listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
					ses.setid(listmylist.get(arg2).get("10"));
					ses.setwhichclassatpresent(102);
				    Fragment fragment = new Description();
				    FragmentManager fragmentManager = getFragmentManager();
					fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
				}

				
		 });
		 
		return v;
	}

}
