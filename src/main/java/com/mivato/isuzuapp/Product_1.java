/*
 * Offers three views of a product, each in its own activity, plus back and home buttons. Back
 * finishes with RESULT_CANCELED; home finishes with result code 5, and onActivityResult passes 5
 * from any started view on to the caller, so home pressed in a child screen closes this one as
 * well.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

public class Product_1 extends Activity {
	 final static String TAG = "Product_1";
	 ImageView bt_ex,bt_in , bt_en;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
	 		setContentView(R.layout.product_1);
        }catch(RuntimeException e){ finish(); Log.e(TAG, e.toString()); }catch(OutOfMemoryError m){ finish(); Log.e(TAG, m.toString()); }catch(Exception w){ finish(); Log.e(TAG, w.toString()); }
        
        bt_ex = (ImageView) findViewById(R.id.img_ex);
  		bt_in = (ImageView) findViewById(R.id.img_in);
  		bt_en = (ImageView) findViewById(R.id.img_en);
  		
  		bt_ex.setOnClickListener(new OnClickListener() {
 			public void onClick(View arg0) {
 				// Exterior image opens View_360; all three children use request code 0 and are
 				// told apart only by result code.
 				Intent intent = new Intent(Product_1.this,View_360.class);
 				startActivityForResult(intent, 0);
 			}
 		});
 		
  		//Next to view Interior Page 
 		bt_in.setOnClickListener(new OnClickListener() {
 			public void onClick(View v) {
 				Intent i = new Intent(Product_1.this, Interior.class);
 				startActivityForResult(i, 0);
 			}
 		});
 		
  		bt_en.setOnClickListener(new OnClickListener() {
 			public void onClick(View v) {
 				Intent i = new Intent(Product_1.this, Engine.class);
 				startActivityForResult(i, 0);
 			}
 		});
  		
  		
  		//Button Back
 		Button bt_back = (Button) findViewById(R.id.bt_back);	
 		bt_back.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				setResult(RESULT_CANCELED);
 				finish();
 			}
 		});
 		
  		//Button Home
 		Button bt_home = (Button) findViewById(R.id.bt_home);	
 		bt_home.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				// Code 5 is the home signal that the onActivityResult below also relays.
 				setResult(5);
 				finish();
 			}
 		});
    }
	
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, including a plain back from a child, keeps this screen open.
		if(resultCode == 5){
			setResult(5);
			finish();
		}
	}
}
