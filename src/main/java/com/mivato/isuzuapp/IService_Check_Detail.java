/*
 * Shows one service checkpoint as a pair of images, picked by a numeric index the caller passes as
 * a string extra under AppConfig.VALUE_KM. onCreate inflates the layout, wires the back button and
 * the shared Menubar, then maps the index to a mileage image and a detail image. The menu buttons,
 * and four result codes coming back from child screens, end this screen with a Splashscreen result
 * code, so navigation requests travel up to whoever started it. The back button ends it with
 * RESULT_CANCELED instead.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datamodels.AppConfig;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

public class IService_Check_Detail  extends Activity implements OnClickListener {

    /**
     * Log tag used by every catch block in onCreate.
     */
    static final String TAG = "IService_Check_Detail";
    Button bt_back;
    Menubar menu;
    ImageView img_km,img_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure while inflating the layout is logged and the activity is asked to finish;
		// the error is not rethrown.
		try {
			setContentView(R.layout.iservice_checkdetail);
		} catch (RuntimeException e) {
			finish();
			Log.e(TAG, e.toString());
		} catch (OutOfMemoryError e) {
			finish();
			Log.e(TAG, e.toString());
		} catch (Exception e) {
			finish();
			Log.e(TAG, e.toString());
		}
		
		bt_back = (Button) findViewById(R.id.bt_back);
		img_km = (ImageView)findViewById(R.id.img_km);
		img_detail = (ImageView)findViewById(R.id.img_detail);
		bt_back.setOnClickListener(this);
		MenuClick();
		
		Intent recieveIntent = getIntent();
		// Precondition: the intent carries extras and the VALUE_KM string holds decimal digits;
		// for example "3" parses to 3 and selects the fourth image pair.
		int id = Integer.parseInt(recieveIntent.getExtras().getString(AppConfig.VALUE_KM));
		
		// Index n selects drawables km(n+1) and text(n+1), so 0 shows km1 with text1 and 9 shows
		// km10 with text10; a value outside 0 to 9 matches no case and leaves whatever images the
		// layout defines.
		switch (id) {
		case 0:
			// Decoding a large drawable can throw OutOfMemoryError; it is caught in each case, so
			// the screen is asked to close and the error is logged.
			try {
				img_km.setImageResource(R.drawable.km1);
				img_detail.setImageResource(R.drawable.text1);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		case 1:
			try {
				img_km.setImageResource(R.drawable.km2);
				img_detail.setImageResource(R.drawable.text2);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		case 2:
			try {
				img_km.setImageResource(R.drawable.km3);
				img_detail.setImageResource(R.drawable.text3);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		case 3:
			try {
				img_km.setImageResource(R.drawable.km4);
				img_detail.setImageResource(R.drawable.text4);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		case 4:
			try {
				img_km.setImageResource(R.drawable.km5);
				img_detail.setImageResource(R.drawable.text5);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		case 5:
			try {
				img_km.setImageResource(R.drawable.km6);
				img_detail.setImageResource(R.drawable.text6);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		case 6:
			try {
				img_km.setImageResource(R.drawable.km7);
				img_detail.setImageResource(R.drawable.text7);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		case 7:
			try {
				img_km.setImageResource(R.drawable.km8);
				img_detail.setImageResource(R.drawable.text8);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		case 8:
			try {
				img_km.setImageResource(R.drawable.km9);
				img_detail.setImageResource(R.drawable.text9);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		case 9:
			try {
				img_km.setImageResource(R.drawable.km10);
				img_detail.setImageResource(R.drawable.text10);
			} catch (OutOfMemoryError e) {
				finish();
				Log.e(TAG, e.toString());
			}
			break;
		}
		MenuClick();
	}

	/**
	 * Finds the shared Menubar, marks the iService button active and gives each menu button a
	 * listener. The iService button only re-highlights itself. Dealers, iFuel and product end the
	 * activity with their Splashscreen result code, and more ends it with RESULT_MORE, leaving the
	 * caller to open the chosen section.
	 */
	public void MenuClick() {
		menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_iservice, R.drawable.i_service_active);
		menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.setBackgroudActive(menu.bt_iservice,
						R.drawable.i_service_active);
			}
		});
		menu.Menu_onClick(menu.bt_dealers, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty Intent carries no data; only the result code tells the caller which
				// section was chosen.
				Intent i = new Intent();
				setResult(Splashscreen.RESULT_DEALER, i);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, i);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_product, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				setResult(Splashscreen.RESULT_PRODUCT, i);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_more, new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(Splashscreen.RESULT_MORE);
				finish();
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Back leaves with RESULT_CANCELED, which the caller can tell apart from the menu result
		// codes.
		if (v == bt_back) {
			setResult(RESULT_CANCELED);
			finish();
		}
		
	}
    /**
     * Relays the iFuel, dealer, product and iService codes from a child screen by finishing with
     * the same code and an empty Intent; any other code leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            
            // Pass menu navigation results back up to the caller
            if(resultCode == Splashscreen.RESULT_IFUEL ){
            	Intent i = new Intent();                                 
                setResult(Splashscreen.RESULT_IFUEL, i);
                finish();
            }else if(resultCode == Splashscreen.RESULT_DEALER){
            	Intent i = new Intent();                                 
                setResult(Splashscreen.RESULT_DEALER, i);
                finish();
            }else if(resultCode == Splashscreen.RESULT_PRODUCT){
            	Intent i = new Intent();                                 
                setResult(Splashscreen.RESULT_PRODUCT, i);
                finish();
            }else if(resultCode == Splashscreen.RESULT_ISERVICE){
            	Intent i = new Intent();                                 
                setResult(Splashscreen.RESULT_ISERVICE, i);
                finish();
            }
    }
    
	
	
}
