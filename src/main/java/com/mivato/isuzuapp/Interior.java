/*
 * Shows interior views for the product id stored in SharedPref, either as swipeable pages in a
 * Pager or as a background image on the root layout. Ids "4" and "5" each load two layout pages
 * and hide the door buttons. Id "1" loads three image pages and lets the 2-door and 4-door buttons
 * swap the page set, while "2" swaps the root background between two images. Id "3" shows one
 * fixed background, and any other id adds nothing. The back button ends the screen with
 * RESULT_CANCELED.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Context;
import android.indexcreate.datahelper.SharedPref;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvonex.paging.OnPageChangeListener;
import com.norvonex.paging.Pager;

public class Interior extends Activity {

	static final String TAG = "Interior";

	/**
	 * Pager holding the inflated pages; the door handlers for product "1" empty and refill it.
	 */
	private Pager scroller;
	LayoutInflater layoutInflater;
	RelativeLayout layout;
	Button door2, door4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.interior);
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
		layout = (RelativeLayout) findViewById(R.id.bg);
		door2 = (Button) findViewById(R.id.door2);
		door4 = (Button) findViewById(R.id.door4);
		
		scroller = (Pager) findViewById(R.id.scrollView);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The selected product decides which interior pages are shown
		SharedPref shared = new SharedPref(this);
		// Precondition: getProduct returns a non-null id, since it is compared with equals below.
		String id = shared.getProduct();

		Button bt_back = (Button) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		if (id.equals("4")) {
			int[] pic = { R.layout.cab4_1, R.layout.cab4_2 };
			for (int i = 0; i < 2; i++) {

				// Each page is inflated without a parent and is attached only through addPage.
				final View pageView = layoutInflater.inflate(pic[i], null);

				scroller.addPage(pageView);
			}
			// Both callbacks are empty, so paging for this product triggers nothing else.
			scroller.addOnPageChangeListener(new OnPageChangeListener() {

				@Override
				public void onPageCountChange(Pager scroller) {
				}

				@Override
				public void onPageChange(Pager scroller) {
				}
			});
			door2.setVisibility(View.INVISIBLE);
			door4.setVisibility(View.INVISIBLE);
		} else if (id.equals("5")) {
			scroller = (Pager) findViewById(R.id.scrollView);
			layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int[] pic = { R.layout.spark_1, R.layout.spark_2 };
			for (int i = 0; i < 2; i++) {

				final View pageView = layoutInflater.inflate(pic[i], null);

				scroller.addPage(pageView);
			}
			door2.setVisibility(View.INVISIBLE);
			door4.setVisibility(View.INVISIBLE);
		} else if (id.equals("1")) {
			// For this product the door buttons start visible and the 2-door picture set is loaded
			// first.
			door2.setVisibility(View.VISIBLE);
			door4.setVisibility(View.VISIBLE);
			
			int[] pic = { R.drawable.in_2_door_1, R.drawable.in_2_door_2,
					R.drawable.in_2_door_3 };
			for (int i = 0; i < 3; i++) {

				// Each page is a layout_2 view whose img shows one picture, so three pictures give
				// three pages.
				final View pageView = layoutInflater.inflate(R.layout.layout_2,
						null);
				ImageView img = (ImageView) pageView.findViewById(R.id.img);
				img.setImageResource(pic[i]);

				scroller.addPage(pageView);
			}
			// Choosing 2 doors highlights that button, greys out the other, clears all pages and
			// adds the three 2-door pictures again.
			door2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					door2.setBackgroundResource(R.drawable.door_blue_02);
					door4.setBackgroundResource(R.drawable.door4_silver_02);
					// Clearing first keeps the pager at three pages instead of appending a second
					// set.
					scroller.removeAllPages();
					scroller = (Pager) findViewById(R.id.scrollView);
					layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					int[] pic = { R.drawable.in_2_door_1,
							R.drawable.in_2_door_2, R.drawable.in_2_door_3 };
					for (int i = 0; i < 3; i++) {

						final View pageView = layoutInflater.inflate(
								R.layout.layout_2, null);
						ImageView img = (ImageView) pageView
								.findViewById(R.id.img);
						Button bt_back = (Button) findViewById(R.id.bt_back);

						// The back button stays on screen with the 2-door set, as with the 4-door.
						bt_back.setVisibility(View.VISIBLE);

						img.setImageResource(pic[i]);

						scroller.addPage(pageView);
					}
				}
			});
			// Mirrors the 2-door handler with the 4-door pictures and the opposite highlight.
			door4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					door4.setBackgroundResource(R.drawable.door4_blue_02);
					door2.setBackgroundResource(R.drawable.door_silver_02);
					scroller.removeAllPages();
					scroller = (Pager) findViewById(R.id.scrollView);
					layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					int[] pic = { R.drawable.in_4_door_1,
							R.drawable.in_4_door_2, R.drawable.in_4_door_3 };
					for (int i = 0; i < 3; i++) {

						final View pageView = layoutInflater.inflate(
								R.layout.layout_2, null);
						ImageView img = (ImageView) pageView
								.findViewById(R.id.img);
						img.setImageResource(pic[i]);

						scroller.addPage(pageView);
					}
				}
			});
			// Door buttons are only shown on the first page
			scroller.addOnPageChangeListener(new OnPageChangeListener() {

				@Override
				public void onPageCountChange(Pager scroller) {
				}

				@Override
				public void onPageChange(Pager scroller) {
					// Page 0 is the first page; on any other page both door buttons are hidden.
					if (scroller.getCurrentPage() == 0) {
						door2.setVisibility(View.VISIBLE);
						door4.setVisibility(View.VISIBLE);
					} else {
						door2.setVisibility(View.INVISIBLE);
						door4.setVisibility(View.INVISIBLE);
					}
				}
			});
		} else if (id.equals("2")) {
			// No pages are added for this product; the two door buttons change the root background
			// instead, starting with the 2-door image.
			layout.setBackgroundResource(R.drawable.hi_2door_1);
			door2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					layout.setBackgroundResource(R.drawable.hi_2door_1);	
					door2.setBackgroundResource(R.drawable.door_blue_02);
					door4.setBackgroundResource(R.drawable.door4_silver_02);
					
				}
			});
			door4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					layout.setBackgroundResource(R.drawable.hi_4door_1);	
					door4.setBackgroundResource(R.drawable.door4_blue_02);
					door2.setBackgroundResource(R.drawable.door_silver_02);
					
				}
			});
			
		} else if (id.equals("3")) {
			// One fixed background and no door choice.
			door2.setVisibility(View.INVISIBLE);
			door4.setVisibility(View.INVISIBLE);
			layout.setBackgroundResource(R.drawable.spacecab_1);
		}
	}

}
