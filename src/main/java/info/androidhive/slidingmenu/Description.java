/*
 * Builds a product detail screen from the JSON string kept in the Sharedpreference session. It
 * parses the "fruit" array of rows and picks the row whose field "10" equals the session id. That
 * row fills the name and price views, sets the cart button label and gives the first pager image
 * URL. The inner ImagePagerAdapter then shows that image and three fixed ones through the shared
 * ImageLoader and the display options. The add-to-cart button edits the session's comma-separated
 * "id-qty" cart string. The loader and options must be set up before the adapter is attached,
 * since instantiateItem reads both.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solreren.xp.R;
import com.renritec.LazyAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import info.androidhive.slidingmenu.adapter.Products;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sessionmanager.Sharedpreference;

@SuppressWarnings("deprecation")
public class Description extends Fragment{

	View v;
    private JSONArray ray2;
    private JSONArray ray1;
	private ArrayList<HashMap<String, String>> listmylist=new ArrayList<HashMap<String, String>>();
	LazyAdapter lazy;
	/**
	 * Reassigned for every parsed row, so once the loop ends it holds the last row, not
	 * necessarily the matching one; the click listener reads it only for logging.
	 */
	private HashMap<String, String> map1;
	TextView name,price,description,offer;
	Button addtocart;
	Button addtowishlist;
	/**
	 * Stays null when no row matches or parsing throws, and that null then becomes the first pager
	 * URL.
	 */
	String imageUrl;
	public ImageLoader imageLoader;
	Sharedpreference ses;

	PageIndicator mIndicator;

	
	 ViewPager pager;
   

    DisplayImageOptions options;

	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		v=inflater.inflate(R.layout.description, container,false);
		
		ses=new Sharedpreference(getActivity());
		
		 name=(TextView)v.findViewById(R.id.name);
		 offer=(TextView)v.findViewById(R.id.offerprice);
		 price=(TextView)v.findViewById(R.id.price);
		 description=(TextView)v.findViewById(R.id.description);
		 addtocart=(Button)v.findViewById(R.id.addtocart);
		 System.out.println("try starts");
		 
		 imageLoader=ImageLoader.getInstance();
	     // The singleton loader is initialised here because ImagePagerAdapter.instantiateItem
	     // calls displayImage on it.
	     imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		try{
			
			//assigning JSONObject
			 JSONObject js = new JSONObject(ses.getjsonstring());
			 
			 System.out.println("ses.getjso"+ses.getjsonstring());
		     //assigning main json array name
			 ray1 = js.getJSONArray("fruit");
	       
			 //assigning to hashmap
				
			 for (int i = 0; i < ray1.length(); i++) {
		        	
		        	// Each element of "fruit" is itself an array; its values are stored under
		        	// their index as string keys, so "10" is the eleventh value and "4" the fifth.
		        	ray2 = ray1.getJSONArray(i);
		            map1 = new HashMap<String, String>();
		           
		        	for (int j = 0; j < ray2.length(); j++) {
		        		map1.put(String.valueOf(j),ray2.getString(j));
		        	}
		        	
		        	  // only the product selected in the session is shown
		        	  if(map1.get("10").equals(ses.getid().toString()))
		        	  {
		        		  listmylist.add(map1);
		        		  
		                   name.setText(map1.get("1"));
		        		  
                           // Only a first value: one of the two branches below always overwrites
                           // it.
                           price.setText(map1.get("5"));
		        		  
		        		  // Field 8 equal to "0" means no offer: the price shows field 2 with
		        		  // field 6 as the unit, e.g. "120" and "kg" give "Rs 120 / kg", and the
		        		  // offer view is hidden but keeps its space.
		        		  if(map1.get("8").equals("0"))
			              {
		        			  price.setText("Rs "+map1.get("2")+" / "+map1.get("6"));
		        			  offer.setVisibility(View.INVISIBLE);
			              }//if offer price is zero 
			              else
			              {
			            	  // With an offer, field 8 becomes the shown price and field 2 is
			            	  // shown struck through; OR-ing the flag keeps the view's other paint
			            	  // flags.
			            	  price.setText("Rs "+map1.get("8")+" / "+map1.get("6"));
			            	  offer.setText("Rs "+map1.get("2"));
			            	  offer.setPaintFlags(offer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			            	  
			              }//offer price is not zero
		        			  imageUrl="http://images.example/client/admin/"+map1.get("4");
		        		  
		        		  
		        		  System.out.println("addtocartidsss$$$$$$$$$$$$$$$$$$sss"+ses.getaddtocartid());
		        		  
		        		  // The cart string is comma-separated "id-qty" entries, so this looks for
		        		  // a whole entry starting with the id.
		        		  if(!(","+ses.getaddtocartid()).contains(","+ses.getid().toString()+"-"))
		        		  {
		        			  // With cart "12-1,5-2", id 2 looks for ",2-" in ",12-1,5-2" and
		        			  // finds nothing, while id 5 finds ",5-"; the leading comma lets the
		        			  // first entry match too.
		        			  System.out.println("iffffffffffffffffff");
		        			  addtocart.setText("Add to Cart");
		        		  }
		        		  else
		        		  {
		        			  System.out.println("elseeeeeeeeeeeee");
			        		  addtocart.setText("Product added to cart");
		        			  
		        		  }
		        	  }
		     }
		  }
		  catch (Exception e)
		  {
		  }
		
		// Fixes the pager at four pages: the product image first, then three constant images.
		final String[] imageUrls = new String[]{imageUrl,"http://images.example/client/admin/testmenu/cf9076249568bada9ee72f259dfdd423bg-img2.jpg",
				"http://images.example/client/admin/testmenu/84731157c08e6f56e4bf3ff84cc818deGorgeous-Mix-Fresh-Fruits.jpg",
				"http://images.example/client/admin/testmenu/8d92945f506ffd2e4effc88c5df4bf6bbanner-talk-to-us.jpg"};


        
	    // Display options for the pager images
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.viewpagerimage)
                .showImageOnFail(R.drawable.viewpagerimage)
                .showImageOnLoading(R.drawable.viewpagerimage)
                .cacheInMemory(true).resetViewBeforeLoading(true)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        pager = (ViewPager) v.findViewById(R.id.pager);       
        pager.setAdapter(new ImagePagerAdapter(imageUrls));
        // Starts on the product image.
        pager.setCurrentItem(0);

        // The indicator draws one dot per pager page and follows its position, so it is bound only
        // after the adapter is set.
        mIndicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
        mIndicator.setViewPager(pager);

		
		
		  // Create a new ArrayList
        ArrayList<Products> productList = new ArrayList<Products>();

        // Create Products
        Products product = new Products("A001", "Small Chair");
        productList.add(product); // Add product to the list

        product = new Products("A002", "Medium Chair");
        productList.add(product); // Add product to the list

        product = new Products("A003", "Large Chair");
        productList.add(product); // Add product to the list

        product = new Products("B001", "Small Table");
        productList.add(product); // Add product to the list

        System.out.println("productlist"+productList.toString());
        
        // Drops the second entry, "A002", so the loop below prints three products.
        productList.remove(1);
        
        // Get list values
        for (int product1 = 0; product1 < productList.size(); product1 ++) {
              System.out.println(productList.get(product1).getItemcount());
              System.out.println(productList.get(product1).getItemid());
        }

		// Reads the cart string fresh from the session on every click and takes one of three
		// paths: empty cart, product absent, or product already present.
		addtocart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shadows the listmylist field; it holds the new cart string to be saved.
				String listmylist;
				
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("this is onclick starts");
				System.out.println("song of zero value"+ map1.get("0"));
				
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				 
				System.out.println("addtocartidssssss"+ses.getaddtocartid());
				
				///if the session is not empty
				if(!ses.getaddtocartid().equals(""))
				{
					System.out.println("global if");
					ArrayList<String> ss=new ArrayList<String>();
					
					
					// Arrays.asList returns a fixed-size list, so the entries are copied into ss
					// before the new one is appended.
					List<String> list=Arrays.asList(ses.getaddtocartid().split(","));
					
				       System.out.println("listttttttttttt"+list);
					
					
					if(!(","+ses.getaddtocartid()).contains(","+ses.getid().toString()+"-"))
					{
						System.out.println("local else");
						for(int i=0;i<list.size();i++)
						{
						   ss.add(list.get(i));
						 }
						// A new product always enters with quantity 1.
						ss.add(ses.getid().toString()+"-1");
						
						 // ArrayList.toString gives "[12-1, 5-1]"; the brackets and spaces are
						 // stripped below to store "12-1,5-1".
						 listmylist = ss.toString();
						 ses.setaddtocartid(listmylist.replace("[","").replace("]","").replace(" ", "").trim());
						
						 addtocart.setText("Product added to cart");
						
                          
					}
					
					
					else
					{
						System.out.println("local if");
						System.out.println("This is the place");
						// An existing entry is left as it is; its quantity is not raised.
						Toast.makeText(getActivity(),"product already added", Toast.LENGTH_SHORT).show();
					}
				}
				
				///if the session is empty
				else
				{
					System.out.println("global else");
					// With an empty cart the whole string is just this product's entry, e.g.
					// "5-1".
					listmylist =ses.getid().toString()+"-1";
					ses.setaddtocartid(listmylist.replace(" ", "").trim());
					
					 addtocart.setText("Product added to cart");
					
				}
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("this is onclick ends"+map1);
				
				System.out.println("addtocartidssssss"+ses.getaddtocartid());
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				
				}
			});
		
		return v;
	}

	/**
	 * Supplies one page per URL, each an inflated layout holding an image and a loading spinner.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

        private String[] images;
        private LayoutInflater inflater;

        ImagePagerAdapter(String[] images) {
            this.images = images;
            // Needs the fragment to be attached to an activity; it is built inside onCreateView,
            // where that holds.
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view added in instantiateItem once the pager drops it.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching so that it can be added at index 0 below; the returned
            // layout is the page's key object.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // The spinner shows while the image loads and hides on success or failure; on failure
            // the options show the placeholder drawable instead.
            imageLoader.displayImage(images[position], imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    spinner.setVisibility(View.GONE);
                }
            });

            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the page view itself as its key.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Nothing is saved, so the adapter restores no state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
