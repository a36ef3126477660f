/*
 * Acts as a hub that decides which screen is open. On its first creation in the process it
 * launches `SplashScreenlogo` for a result. After that, each result code a child activity returns
 * picks the next screen, which is also started for a result, so every screen reports back here.
 * Any unrecognised result code, or the Back key, finishes and ends the process. An entry under
 * `SavedInstance.KEY_LOAD` in the static `SavedInstance.map` records that the logo screen has been
 * launched, so recreating this activity in the same process does not show it again.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.SavedInstance;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.datahelper.isOnline;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import java.util.ArrayList;

public class Splashscreen extends Activity {

	Handler handler;
	SharedPref sharePref;
	isOnline isonline;
	final String TAG = "Splashscreen";

	/**
	 * Result codes that child activities pass to `setResult`. `onActivityResult` handles every one
	 * of them except `RESULT_HISTORY`, which falls to its final else branch.
	 */
	final static int RESULT_ISERVICE = 1000;
	final static int RESULT_IFUEL = 2000;
	final static int RESULT_HISTORY = 3000;
	final static int RESULT_DEALER = 4000;
	final static int RESULT_PRODUCT = 5000;
	final static int RESULT_MORE = 6000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		
		// Only whether an entry exists is checked; the list's contents are never read here.
		@SuppressWarnings("unchecked")
		ArrayList<String> listString = (ArrayList<String>) SavedInstance.map.get(SavedInstance.KEY_LOAD);
		
		if (listString == null) {
		
			listString = new ArrayList<String>();
			// A placeholder element; only the fact that the map holds a non-null list matters.
			listString.add("aaa");
			SavedInstance.map.put(SavedInstance.KEY_LOAD, listString);
			
			Intent myIntent = new Intent(Splashscreen.this,
					SplashScreenlogo.class);
			// Request code 0 is used for every launch, and `onActivityResult` branches on
			// `resultCode` alone.
			Splashscreen.this.startActivityForResult( myIntent, 0 );
		}

	}
	protected void onActivityResult( int requestCode, int resultCode,
			Intent data)
	{
		super.onActivityResult( requestCode, resultCode, data );

		
		// For example, when a screen's iService menu item returns 1000, the hub opens `IService`
		// and waits for its result in turn.
		if( resultCode == RESULT_ISERVICE )
		{
			Intent myIntent = new Intent(Splashscreen.this,
					IService.class);
			Splashscreen.this.startActivityForResult( myIntent, 0 );
		}
		else if (resultCode == RESULT_IFUEL)
		{
			Intent myIntent = new Intent( Splashscreen.this,
					IFuel.class);
			Splashscreen.this.startActivityForResult( myIntent, 0 );
		}
		else if( resultCode == RESULT_DEALER )
		{
			Intent myIntent = new Intent(Splashscreen.this,
					Dealers.class);
			Splashscreen.this.startActivityForResult( myIntent, 0 );
		}
		else if (resultCode == RESULT_PRODUCT )
		{
			Intent myIntent = new Intent( Splashscreen.this,
					Product.class);
			Splashscreen.this.startActivityForResult( myIntent, 0 );
		}
		else if (resultCode == RESULT_MORE )
		{
			Intent myIntent = new Intent( Splashscreen.this,
					More.class);
			Splashscreen.this.startActivityForResult( myIntent, 0 );
		}
		else
		{ 
			// Any other code, including `RESULT_CANCELED` (0) from a child closed without a
			// result, finishes the hub and ends the whole process.
			finish(); 
			System.exit(0);
		}
	}

    /**
     * Back on this screen exits the process at once; the superclass call is reached only for other
     * keys.
     */
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       //replaces the default 'Back' button action
       if(keyCode == KeyEvent.KEYCODE_BACK)   
       {
        finish(); 
        System.exit(0);
       }
    return super.onKeyDown(keyCode, event); 
    } 
}
