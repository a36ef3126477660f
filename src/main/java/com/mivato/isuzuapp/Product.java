/*
 * Shows five product pictures in a landscape horizontal pager and opens the detail screen for the
 * page on view. Each page holds a GridView backed by a SlideAdapter for one drawable; tapping it,
 * or the test button, stores the current page number, counting from 1, through SharedPref and
 * starts Product_1. The page field is kept current by a page-change listener, so clicks read the
 * page on screen rather than the page a listener was created for. The bottom buttons and
 * onActivityResult finish this screen with result codes for the caller to route.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.isuzumenu.SlideAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.norvonex.paging.OnPageChangeListener;
import com.norvonex.paging.Pager;

public class Product extends Activity {
	
	final static String TAG = "Product";
	//Declare View
	LayoutInflater layoutInflater;
	private Pager scroller;
	Button bt_test;
	GridView img_slide ;
	public Button bt_iservice , bt_dealers,bt_product,bt_ifuel,bt_more;
	RelativeLayout bg;
	
	/**
	 * Zero-based index of the page on screen, updated by the pager listener.
	 */
	int page = 0; 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so these calls keep this order.
        try{
	        // Requesting To Turn Off Title Bar
	 		requestWindowFeature(Window.FEATURE_NO_TITLE);
	 		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        setContentView(R.layout.product);
        }catch(RuntimeException e){ finish(); Log.e(TAG, e.toString()); }catch(OutOfMemoryError m){ finish(); Log.e(TAG, m.toString()); }catch(Exception w){ finish(); Log.e(TAG, w.toString()); }
        //Declare View
        bg = (RelativeLayout) findViewById(R.id.bg);
        scroller = (Pager) findViewById(R.id.scrollView); 
        bt_test = (Button) findViewById(R.id.test);
        bt_iservice 	= (Button) findViewById(R.id.bt_iservice);
        bt_dealers 		= (Button) findViewById(R.id.bt_dealer);
        bt_product 		= (Button) findViewById(R.id.bt_product);
        bt_ifuel 		= (Button) findViewById(R.id.bt_ifuel);
        bt_more 		= (Button) findViewById(R.id.bt_more);
        
		
		//Set View
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The order of this array is the pager order, so the first picture becomes product 1.
		int []pic = new int[]{R.drawable.sh_3_vcross,R.drawable.sh_4_hirander,R.drawable.sh_5_spacecab,R.drawable.sh_1_cab4,R.drawable.sh_2_spark};
		// The bound 5 matches the length of pic.
		for(int index=0;	index < 5; index++){
			// Each page is a fresh inflation of layout_1 with its own adapter; after the loop
			// img_slide refers to the last page's grid only.
			View pageView = layoutInflater.inflate(R.layout.layout_1, null);
			img_slide = (GridView) pageView.findViewById(R.id.img);
			final SlideAdapter adapter = new SlideAdapter(this,pic[index]);
			img_slide.setAdapter(adapter);
			scroller.addPage(pageView);
			img_slide.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					SharedPref shared  = new SharedPref(Product.this);
					// Uses page, not the loop index, so the stored number follows the page on
					// screen: tapping on the third page stores "3".
					shared.setProduct(String.valueOf(page+1));
					Intent i = new Intent(Product.this, Product_1.class);
					startActivityForResult(i, 0);
				}
			});
		}
		
		scroller.addOnPageChangeListener(new OnPageChangeListener() {
			public void onPageCountChange(Pager scroller) {
				// Both callbacks copy the current page, so page stays right after swipes and after
				// pages are added.
				page = scroller.getCurrentPage();
			}
			public void onPageChange(Pager scroller) {
				page = scroller.getCurrentPage();
			}
		});

		
		//Test 
		bt_test.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPref shared  = new SharedPref(Product.this);
				shared.setProduct(String.valueOf(page+1));
				Intent i = new Intent(Product.this, Product_1.class);
				startActivityForResult(i, 0);
			}
		});
		
		bt_iservice.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setResult(Splashscreen.RESULT_ISERVICE);
				finish();
			}
		});
		
		bt_ifuel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, intent);
				finish();
			}
		});
		
		// The handler does nothing, so tapping the product button keeps this screen.
		bt_product.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

			}
		});
		
		bt_dealers.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setResult(Splashscreen.RESULT_DEALER);
				finish();
			}
		});
		
		bt_more.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setResult(Splashscreen.RESULT_MORE);
				finish();
			}
		});
		
		
		
	
    }
    
  //Start Activity Return
  	@Override
  	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  		super.onActivityResult(requestCode, resultCode, data);
  		// Passes a menu result from Product_1 on to this screen's caller and closes; any other
  		// code keeps the pager open.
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
  			Intent i = new Intent();
  			setResult(Splashscreen.RESULT_MORE,i);
  			finish();
  		}
  	}
}
