/*
 * Lists the car lines in a plain text list; a tap opens Price_Detail for that line and waits for
 * its result. A result naming a menu tab, from Price_Detail or from this screen's own menu bar,
 * finishes this screen with the same code, so the choice travels back down the chain of screens to
 * the one that handles it.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

/**
 * Car lines for the price screens; row n opens Price_Detail with model_car "n+1".
 */
public class Price extends Activity {
	
	final static String TAG = "Price";
	// Order follows Price_Detail's model_car codes "1".."5".
	final String []model = {"V Cross","Spark","Space Cab","Hi-Lander","Cab4"};
	ListView listview;
	Button bt_back;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
	 		setContentView(R.layout.price);
        }catch(RuntimeException e){ finish(); Log.e(TAG, e.toString()); }catch(OutOfMemoryError m){ finish(); Log.e(TAG, m.toString()); }catch(Exception w){ finish(); Log.e(TAG, w.toString()); }
        listview = (ListView) findViewById(R.id.list_more);
        bt_back = (Button) findViewById(R.id.bt_back);
        // simple_list_item_1 shows each string in one TextView, so a row's position is its index
        // in model.
        listview.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,model));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(Price.this,Price_Detail.class);
				Bundle b = new Bundle();
				// The code is 1-based and sent as a string: the first row sends "1" and the fifth
				// sends "5".
				b.putString(AppConfig.FLAG_LITE, String.valueOf(position+1));
				i.putExtras(b);
				// The request code 0 is never checked on return; only the result code matters.
				startActivityForResult(i, 0);
			}
		});
        
		bt_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// RESULT_CANCELED matches none of the tab codes, so the screen that opened this
				// list keeps its place.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		MenuClick();
    }
    
	//Click Menubar
		public void MenuClick(){
			// Marks More active, since the price screens are reached from More, and gives each tab
			// a listener that ends this screen with that tab's code.
			Menubar menu = (Menubar) findViewById(R.id.menu_bar);
			menu.setBackgroudActive(menu.bt_more , R.drawable.more_active);
			//iService Click
			menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_ISERVICE, intent);
					finish();
				}
			});
			
			//iDealers Click
			menu.Menu_onClick(menu.bt_dealers, new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_DEALER, intent);
					finish();
				}
			});
			
			//iFule Click
			menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_IFUEL, intent);
					finish();
				}
			});
			
			//iProducts Click
			menu.Menu_onClick(menu.bt_product, new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_PRODUCT, intent);
					finish();
				}
			});
			
			//iMore Click
			menu.Menu_onClick(menu.bt_more, new OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent();
					setResult(Splashscreen.RESULT_MORE,i);
					finish();
				}
			});
		}
		
		//Start Activity Return
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// A tab code from the screen above is passed on and this screen finishes as well. Any
			// other code, such as RESULT_CANCELED, leaves the list open.
			if(resultCode == Splashscreen.RESULT_ISERVICE){
				setResult(Splashscreen.RESULT_ISERVICE);
				finish();
			}else if(resultCode == Splashscreen.RESULT_IFUEL){
				setResult(Splashscreen.RESULT_IFUEL);
				finish();
			}else if(resultCode == Splashscreen.RESULT_DEALER){
				setResult(Splashscreen.RESULT_DEALER);
				finish();
			}else if(resultCode == Splashscreen.RESULT_PRODUCT){
				setResult(Splashscreen.RESULT_PRODUCT);
				finish();
			}else if(resultCode == Splashscreen.RESULT_MORE){
				// Only the More case passes an empty Intent; the others pass none, so the caller
				// sees null data for them.
				Intent i = new Intent();
				setResult(Splashscreen.RESULT_MORE,i);
				finish();
			}
		}
}
