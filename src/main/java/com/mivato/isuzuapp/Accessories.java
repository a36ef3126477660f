/*
 * Shows the accessory images for one product, picked by a number read from SharedPref, on a
 * landscape screen with a large image above a Pager of grid pages. onCreate reads that number,
 * shows the first detail image and passes one pair of parallel drawable arrays to drawAccessories.
 * drawAccessories fills pages of up to six thumbnails from the first array. Tapping a thumbnail
 * shows the entry at the same index of the second array, found through pageNo, which the pager's
 * listener keeps current. Back returns RESULT_CANCELED, home returns 5, and a 5 coming back from a
 * child screen closes this one too.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.isuzumenu.AccessoriesAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvonex.paging.OnPageChangeListener;
import com.norvonex.paging.Pager;

import java.util.ArrayList;

public class Accessories extends Activity {
	
	ImageView img_view;
	GridView img_slide;	
	private Pager scroller;
	LayoutInflater layoutInflater;	
	/**
	 * Each pair of arrays below is parallel: index i of the thumbnail array and index i of the
	 * detail array show the same accessory, so both arrays of a pair must keep equal length and
	 * order.
	 */
	int[] cab4 = {R.drawable.r_1_cab4,R.drawable.r_2_cab4,R.drawable.r_3_cab4,R.drawable.r_4_cab4,R.drawable.r_5_cab4,R.drawable.r_6_cab4,R.drawable.r_7_cab4,R.drawable.r_8_cab4,R.drawable.r_9_cab4,R.drawable.r_10_cab4,R.drawable.r_11_cab4};
	int[] cab4_detail = {R.drawable.l_1_cab4,R.drawable.l_2_cab4,R.drawable.l_3_cab4,R.drawable.l_4_cab4,R.drawable.l_5_cab4,R.drawable.l_6_cab4,R.drawable.l_7_cab4,R.drawable.l_8_cab4,R.drawable.l_9_cab4,R.drawable.l_10_cab4,R.drawable.l_11_cab4};
	
	int[] hilander_left = {R.drawable.l_1_hilander,R.drawable.l_2_hilander,R.drawable.l_3_hilander,R.drawable.l_4_hilander,R.drawable.l_5_hilander,R.drawable.l_6_hilander,R.drawable.l_7_hilander,R.drawable.l_8_hilander,R.drawable.l_9_hilander,R.drawable.l_10_hilander,R.drawable.l_11_hilander};
	int[] hilander_right = {R.drawable.r_1_hilander,R.drawable.r_2_hilander,R.drawable.r_3_hilander,R.drawable.r_4_hilander,R.drawable.r_5_hilander,R.drawable.r_6_hilander,R.drawable.r_7_hilander,R.drawable.r_8_hilander,R.drawable.r_9_hilander,R.drawable.r_10_hilander,R.drawable.r_11_hilander};
	
	int[] spacecab_left = {R.drawable.l_1_spacecab,R.drawable.l_2_spacecab,R.drawable.l_3_spacecab,R.drawable.l_4_spacecab,R.drawable.l_5_spacecab,R.drawable.l_6_spacecab,R.drawable.l_7_spacecab,R.drawable.l_8_spacecab,R.drawable.l_9_spacecab,R.drawable.l_10_spacecab,R.drawable.l_11_spacecab};
	int[] spacecab_right = {R.drawable.r_1_spacecab,R.drawable.r_2_spacecab,R.drawable.r_3_spacecab,R.drawable.r_4_spacecab,R.drawable.r_5_spacecab,R.drawable.r_6_spacecab,R.drawable.r_7_spacecab,R.drawable.r_8_spacecab,R.drawable.r_9_spacecab,R.drawable.r_10_spacecab,R.drawable.r_11_spacecab};
	
	int[] v_cross_left = {R.drawable.l_1_v_cross,R.drawable.l_2_v_cross,R.drawable.l_3_v_cross,R.drawable.l_4_v_cross,R.drawable.l_5_v_cross,R.drawable.l_6_v_cross,R.drawable.l_7_v_cross,R.drawable.l_8_v_cross,R.drawable.l_9_v_cross,R.drawable.l_10_v_cross,R.drawable.l_11_v_cross,R.drawable.l_12_v_cross,R.drawable.l_13_v_cross};
	int[] v_cross_right = {R.drawable.r_1_v_cross,R.drawable.r_2_v_cross,R.drawable.r_3_v_cross,R.drawable.r_4_v_cross,R.drawable.r_5_v_cross,R.drawable.r_6_v_cross,R.drawable.r_7_v_cross,R.drawable.r_8_v_cross,R.drawable.r_9_v_cross,R.drawable.r_10_v_cross,R.drawable.r_11_v_cross,R.drawable.r_12_v_cross,R.drawable.r_13_v_cross};
	static final String TAG = "Product";
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setContentView(R.layout.accessories);	
		}
		catch(RuntimeException e)
		{
			finish();
			Log.e(TAG, e.toString());
		}
		catch(OutOfMemoryError e)
		{
			finish();
			Log.e(TAG, e.toString());
		}
		catch(Exception e)
		{
			finish();
			Log.e(TAG, e.toString());
		}
		
		img_view = (ImageView) findViewById(R.id.img_view);
		scroller = (Pager) findViewById (R.id.scrollView);
		layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		SharedPref shared = new SharedPref(Accessories.this);
		String id = shared.getProduct();
		
		// The number picks the array pair; a value outside 1 to 4 leaves the large image and the
		// pager empty, and a string that is not a decimal integer makes parseInt throw.
		switch(Integer.parseInt(id))
		{
			case 1:
				img_view.setImageResource(v_cross_left[0]);
				drawAccessories(v_cross_right,v_cross_left);
				break;
			case 2:
				img_view.setImageResource(hilander_left[0]);
				drawAccessories(hilander_right,hilander_left);
				break;
			case 3:
				img_view.setImageResource(spacecab_left[0]);
				drawAccessories(spacecab_right,spacecab_left);
				break;
			case 4:
				img_view.setImageResource(cab4_detail[0]);
				drawAccessories(cab4,cab4_detail);
				break;
		}
		
		Button bt_back = (Button) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
			
		});
		
		Button bt_home = (Button) findViewById(R.id.bt_home);
		bt_home.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// 5 is also the code that onActivityResult below treats as a request to close.
				setResult(5);
				finish();
			}
			
		});
		
	}
	/**
	 * Index of the pager's current page, written by the page change listener and read by every
	 * thumbnail click listener to turn a position within a page into an index in the whole array.
	 */
	int pageNo = 0;
	private void drawAccessories(final int[] data_right,final int[] data_left)
	{
		int x = 0;
		
		int amountOfpage = 6;
		int size = data_right.length;
		int page =1;
		
		// tmp holds the same whole quotient, so the test always passes and one page is added: with
		// 11 images, 11 / 6 is 1 and page becomes 2 (6 and 5 thumbnails); with 13 it becomes 3 (6,
		// 6 and 1); with 6 or fewer, one page holds them all.
		if(size > amountOfpage)
		{
			page = size / amountOfpage;
			float tmp = size / amountOfpage;
			
			if(tmp >= page)
			{
				page += 1; 
			}
		}else{
			amountOfpage = size;
		}
		for(int i=0; i < page; i++)
		{
			View pageView = layoutInflater.inflate(R.layout.layout_3, null);
			img_slide = (GridView) pageView.findViewById(R.id.img);
			
			ArrayList<Integer> data = new ArrayList<Integer>();
			
			// x runs across all pages, so each page starts where the previous one stopped, and the
			// check stops the last page at the end of the array.
			for(int j=0; j < amountOfpage ; j++)
			{
				if(x < data_right.length)
				{
					data.add(data_right[x]);
					x += 1;
				}
			}
			
			AccessoriesAdapter adapter 	= new AccessoriesAdapter(this, data);
			img_slide.setAdapter(adapter);
			scroller.addPage(pageView);
			
			img_slide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
					// Pages hold six thumbnails each, so page 1, position 2 maps to 1 * 6 + 2 = 8;
					// when everything fits on one page, pageNo stays 0 and the position is used as
					// is.
					int pos = 0;
					if(pageNo != 0)
					{
						pos = pageNo * 6;
					}								
					img_view.setImageResource(data_left[(pos + position)]);
				}
			});
			
		}
		
		scroller.addOnPageChangeListener(new OnPageChangeListener() {

			public void onPageCountChange(Pager pager) {
			
			}
			public void onPageChange(Pager pager) {
				pageNo = pager.getCurrentPage();
				
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// A child that closed with 5 closes this screen too, but this screen's caller receives
		// RESULT_CANCELED rather than 5.
		if(resultCode == 5)
		{
			setResult(RESULT_CANCELED);
			finish();
		}
		
	}
}
