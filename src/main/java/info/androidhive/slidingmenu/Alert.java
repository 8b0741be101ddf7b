/*
 * Shows the user's saved profile details, read from Sharedpreference, with two buttons that swap
 * the fragment in frame_container. onCreateView inflates the alert layout and records 7 through
 * setwhichclassatpresent. It then fills name, address, city, country, mobile and email from the
 * stored values and attaches the click handlers. Proceed shows a toast and opens HomeFragment, and
 * edit opens Checkout.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solreren.xp.R;

import sessionmanager.Sharedpreference;

public class Alert extends Fragment{
	View v;
	String emailPattern = null;
	Sharedpreference ses;
	TextView efirstname;
	TextView elastname;
	TextView eaddress;
	TextView ecity;
	TextView ecountry;
	TextView emobileno;
	TextView eemail;
	TextView epassword;
	TextView tfirstname;
	TextView tlastname;
	TextView taddress;
	TextView tcity;
	TextView tcountry;
	TextView tmobileno;
	TextView temail;
	TextView tpassword;
	Button buttonproceed;
	Button buttonedit;
	TextView firstname;
	TextView address;
	TextView city;
	TextView country;
	TextView mobileno ;
	TextView email;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		v = inflater.inflate(R.layout.alert,
                container, false);
		
		ses=new  Sharedpreference(getActivity());
        // The value 7 is stored each time the view is built, not just once per fragment.
        ses.setwhichclassatpresent(7);
        
        firstname =(TextView) v.findViewById(R.id.textView9);
    	address = (TextView) v.findViewById(R.id.textView10);
    	city = (TextView) v.findViewById(R.id.textView11);
    	country = (TextView) v.findViewById(R.id.textView12);
    	mobileno = (TextView) v.findViewById(R.id.textView13);
    	email= (TextView) v.findViewById(R.id.textView14);
    	buttonproceed=(Button) v.findViewById(R.id.buttonproceed);
    	buttonedit=(Button) v.findViewById(R.id.buttonedit);
 
        // First and last names are joined with one space. Calling toString on a getter that
        // returns null throws a NullPointerException here.
        firstname.setText(ses.getsharedfirstname().toString()+" "+ses.getsharedlastname().toString());
        address.setText(ses.getsharedaddress().toString());
        city.setText(ses.getsharedcity().toString());
        country.setText(ses.getsharedcountry().toString());
        mobileno.setText(ses.getsharedmobileno().toString());
        email.setText(ses.getsharedemail().toString());
        
        buttonproceed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The toast runs before the swap to HomeFragment. Without addToBackStack, pressing
				// back does not bring this screen back.
				Toast.makeText(getActivity(),"Under Construction", Toast.LENGTH_LONG).show();
				Fragment fragment = new HomeFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
				}
        });
        buttonedit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Replaces this screen with Checkout in the same container, also without a back
				// stack entry.
				Fragment fragment = new Checkout();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
				}
         });
      
        return v;
	}
}
