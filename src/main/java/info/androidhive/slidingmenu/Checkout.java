/*
 * Shows a details form prefilled from the session and validates it when proceed is pressed. When
 * the form passes, it saves the details back to the session and replaces the screen with the Alert
 * fragment. The click handler copies the seven field texts into string fields, and checkemptyornot
 * then reads them, so that copy must happen before the check runs. The first failed check shows a
 * centred dialog and leaves the form as it is.
 */
package info.androidhive.slidingmenu;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solreren.xp.R;

import sessionmanager.Sharedpreference;

public class Checkout extends Fragment {
	TextView tfirstname;
	TextView tlastname;
	TextView taddress;
	TextView tcity;
	TextView tcountry;
	TextView tmobileno;
	TextView temail;
	TextView tpassword;
	/**
	 * Snapshot of the seven edit fields, copied on each proceed click just before checkemptyornot
	 * reads them; they are null before the first click.
	 */
	String firstname;
	String lastname;
	String address;
	String city;
	String country;
	String mobileno;
	String email;
	String emailPattern;
	
	// fields for the details entered by users
	TextView efirstname;
	TextView elastname;
	TextView eaddress;
	TextView ecity;
	TextView ecountry;
	TextView emobileno;
	TextView eemail;
	TextView epassword;
	Button proceedbutton;
	
	 View v;
     Sharedpreference ses;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		//main layout
		v = inflater.inflate(R.layout.checkoutpage, container, false);
		ses = new Sharedpreference(getActivity());
		// Records 6 as the current screen in the session, as Cart records 5.
		ses.setwhichclassatpresent(6);
		
		// initialisation of textview Edittext & button
		
		proceedbutton=(Button) v.findViewById(R.id.proceedbutton);
		
		tfirstname=(TextView) v.findViewById(R.id.textView1);
		tlastname=(TextView) v.findViewById(R.id.textView2);
		taddress=(TextView) v.findViewById(R.id.textView3);
		tcity=(TextView) v.findViewById(R.id.textView4);
		tcountry=(TextView) v.findViewById(R.id.textView5);
		tmobileno=(TextView) v.findViewById(R.id.textView6);
		temail=(TextView) v.findViewById(R.id.textView7);
		
		efirstname=(EditText) v.findViewById(R.id.editText1);
		elastname=(EditText) v.findViewById(R.id.editText2);
		eaddress=(EditText) v.findViewById(R.id.editText3);
		ecity=(EditText) v.findViewById(R.id.editText4);
		ecountry=(EditText) v.findViewById(R.id.editText5);
		emobileno=(EditText) v.findViewById(R.id.editText6);
		eemail=(EditText) v.findViewById(R.id.editText7);
		
		//For Email Validation
		 emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.+[a-zA-Z]+";
		
     // shared preferences to store data in mobile local storage
		
		efirstname.setText(ses.getsharedfirstname().toString());
		// Together with the line above, these prefill the form from the session values that the
		// success branch saves, so a later visit shows the last accepted details.
		elastname.setText(ses.getsharedlastname().toString());
		eaddress.setText(ses.getsharedaddress().toString());
		ecity.setText(ses.getsharedcity().toString());
		ecountry.setText(ses.getsharedcountry().toString());
		emobileno.setText(ses.getsharedmobileno().toString());
		eemail.setText(ses.getsharedemail().toString());
		
		
		//on proceed button click
		proceedbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			
				// Getting User details in Variables
				
				 	firstname = efirstname.getText().toString();
				 	lastname = elastname.getText().toString();
				 	address = eaddress.getText().toString();
				 	city = ecity.getText().toString();
				 	country = ecountry.getText().toString();
				 	mobileno = emobileno.getText().toString();
				 	email = eemail.getText().toString();
				 	
				 	// function defined for further functionality 
				 	
				 	checkemptyornot();
				
			}

		});
	
		return v;
	}
	
	
	
	//on block defined for checking the credentials &all set data to shared
	public void checkemptyornot() {
		
		// when fields are empty
		
		if (firstname.isEmpty() | lastname.isEmpty() | address.replace(" ","").isEmpty() | city.isEmpty() | country.isEmpty() | mobileno.isEmpty() | email.isEmpty()) {

	        // The checks run in order: empty fields, mobile length, then email format, and only
	        // the first failure shows a dialog. The single "|" evaluates every isEmpty call, and
	        // an address made only of spaces counts as empty.
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

	        // set dialog message
	    
	        alertDialogBuilder.setTitle("Wrong Credentials");
	        alertDialogBuilder
	                .setMessage("Fields could not be empty")
	                .setPositiveButton("OK",null);


	        AlertDialog alertDialog = alertDialogBuilder.show();

	        // The message view is looked up on the dialog that show() returned, once its layout
	        // exists, and then centred.
	        TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
	        messageText.setGravity(Gravity.CENTER);
	        alertDialog.show();
			}
		
		else if (mobileno.length() < 10 ){
			
			// when mobile number field length is less than 10 digits
			

	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

	        // set dialog message
	    
	        alertDialogBuilder.setTitle("Wrong Credentials");
	        // Reached when every field is filled but the mobile number has fewer than 10
	        // characters. Only length is tested, so any text of 10 or more characters passes.
	        alertDialogBuilder
	                .setMessage("mobile number should be 10 digits")
	                .setPositiveButton("OK",null);


	        AlertDialog alertDialog = alertDialogBuilder.show();

	        TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
	        messageText.setGravity(Gravity.CENTER);
	        alertDialog.show();
		}
		
		// validation for mail address
		
		else if (!email.matches(emailPattern)){
			

	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

	        // set dialog message
	    
	        alertDialogBuilder.setTitle("Invalid Email");
	        alertDialogBuilder
	                .setMessage("You have to indicate a valid email")
	                .setPositiveButton("OK", null);


	        AlertDialog alertDialog = alertDialogBuilder.show();

	        TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
	        messageText.setGravity(Gravity.CENTER);
	        alertDialog.show();
			
		}
		
		// when details are correct
		
		        else {

		        	// All checks passed: the seven values go to the session, which also prefills
		        	// this form next time, and then Alert replaces the container.
		        	ses.setsharedfirstname(firstname);
		    		ses.setsharedlastname(lastname);
		    		ses.setsharedaddress(address);
		    		ses.setsharedcity(city);
		    		ses.setsharedcountry(country);
		    		ses.setsharedmobileno(mobileno);
		    		ses.setsharedemail(email);
		    
		    		Fragment fragment = new Alert();


		                    FragmentManager fragmentManager = getFragmentManager();

		                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
		                                    	}
		    	}
			}
// class end
