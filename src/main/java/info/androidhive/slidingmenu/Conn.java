/*
 * Reports whether the device has any connected network, using the context given at construction.
 */
package info.androidhive.slidingmenu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Conn {

	private Context _context;
 
    public Conn(Context context) {
        this._context = context;
    }
	
	
	
	/**
	 * Checking for all possible internet providers
	 * **/
	
	public boolean isConnectingToInternet(){
		// Returns true at the first network in CONNECTED state; a missing service or network list
		// gives false.
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		
		return false;
	
	}
	
	
	}
