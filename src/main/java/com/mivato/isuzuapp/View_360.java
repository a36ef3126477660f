/*
 * Shows a vehicle picture that steps through a series of frames on each tap, with colour swatches
 * and, for some models, a 2-door/4-door toggle. onCreate reads a model number from SharedPref, and
 * a switch on it sets the first frame, the marked swatch and the background. The switch also calls
 * a per-model helper (vcross_2_door and the others) that sets swatch backgrounds and registers
 * this activity as listener on the swatches that apply. All listeners share three fields: color
 * holds the swatch number, flag_door the door count and pos the next frame index. A car tap passes
 * the array chosen by model, door and color to view() with pos, then increments pos; a swatch tap
 * goes through onClick and check_model to show frame 0 of the new array. Result code 5 from the
 * home button or from Accessories finishes this activity with the same code.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.SharedPref;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Serves as the click listener for the eight colour swatches, which the per-model helpers register
 * with setOnClickListener(this); the door buttons, car image, back, home and accessories buttons
 * get anonymous listeners in onCreate instead.
 */
public class View_360 extends Activity implements OnClickListener{

	/**
	 * Tag for the Log.e calls made when setContentView fails in onCreate.
	 */
	static final String TAG = "View_360";

	/**
	 * door2 and door4 act as a two-way toggle: each click swaps their backgrounds between the blue
	 * and black drawables so the blue one marks the active door count. Models 3 and 5 hide door4
	 * and model 4 hides door2 with View.GONE.
	 */
	Button door2, door4, bt_accessories;
	/**
	 * color1 to color8 are the swatches. Their background drawable shows the colour and is set by
	 * the per-model helpers, while their foreground image is either btn_choose, marking the
	 * current colour, or nothing after no_select(). img_car shows the current frame.
	 */
	ImageView color1, color2, color3, color4, color5, color6, color7, color8, img_car;
	/**
	 * mRelative, the view with id R.id.bg, gets a per-model background drawable in onCreate.
	 */
	RelativeLayout layout,mRelative;
	LayoutInflater layoutInflater;

	// V Cross 2 Door Tuscany Red
	int v_cross2_tuscany[] = { 	R.drawable.v_cross_2_tuscany_red_1,
								R.drawable.v_cross_2_tuscany_red_2,
								R.drawable.v_cross_2_tuscany_red_3, 
								R.drawable.v_cross_2_tuscany_red_4, 
								R.drawable.v_cross_2_tuscany_red_5,
								R.drawable.v_cross_2_tuscany_red_6, 
								R.drawable.v_cross_2_tuscany_red_7,
								R.drawable.v_cross_2_tuscany_red_8, 
								R.drawable.v_cross_2_tuscany_red_9,
								R.drawable.v_cross_2_tuscany_red_10, 
								R.drawable.v_cross_2_tuscany_red_11,
								R.drawable.v_cross_2_tuscany_red_12 };

	// V Cross 2 Door Arctic Silver
	int v_cross2_arctic_silver[] = {R.drawable.v_cross_2_arctic_silver_1,
									R.drawable.v_cross_2_arctic_silver_2,
									R.drawable.v_cross_2_arctic_silver_3, 
									R.drawable.v_cross_2_arctic_silver_4,
									R.drawable.v_cross_2_arctic_silver_5, 
									R.drawable.v_cross_2_arctic_silver_6,
									R.drawable.v_cross_2_arctic_silver_7,
									R.drawable.v_cross_2_arctic_silver_8,
									R.drawable.v_cross_2_arctic_silver_9,
									R.drawable.v_cross_2_arctic_silver_10,
									R.drawable.v_cross_2_arctic_silver_11,
									R.drawable.v_cross_2_arctic_silver_12 };

	// V Cross 2 Door Australian Coal Black
	int v_cross2_australian_coa_black[] = { R.drawable.v_cross_2_australian_coa_black_1,
											R.drawable.v_cross_2_australian_coa_black_2,
											R.drawable.v_cross_2_australian_coa_black_3,
											R.drawable.v_cross_2_australian_coa_black_4,
											R.drawable.v_cross_2_australian_coa_black_5,
											R.drawable.v_cross_2_australian_coa_black_6,
											R.drawable.v_cross_2_australian_coa_black_7,
											R.drawable.v_cross_2_australian_coa_black_8,
											R.drawable.v_cross_2_australian_coa_black_9,
											R.drawable.v_cross_2_australian_coa_black_10,
											R.drawable.v_cross_2_australian_coa_black_11,
											R.drawable.v_cross_2_australian_coa_black_12 };

	// V Cross 2 Door Mexican Silver
	int v_cross2_mexican_silver[] = { R.drawable.vcross2_mexican_silver_1,
										R.drawable.vcross2_mexican_silver_2,
										R.drawable.vcross2_mexican_silver_3, 
										R.drawable.vcross2_mexican_silver_4,
										R.drawable.vcross2_mexican_silver_5, 
										R.drawable.vcross2_mexican_silver_6,
										R.drawable.vcross2_mexican_silver_7, 
										R.drawable.vcross2_mexican_silver_8,
										R.drawable.vcross2_mexican_silver_9, 
										R.drawable.vcross2_mexican_silver_10,
										R.drawable.vcross2_mexican_silver_11,
										R.drawable.vcross2_mexican_silver_12 };

	// V Cross 4 Door Tuscany Red
	int v_cross4_tuscany[] = { R.drawable.v_cross_4_tuscany_red_1,
									R.drawable.v_cross_4_tuscany_red_2,
									R.drawable.v_cross_4_tuscany_red_3, 
									R.drawable.v_cross_4_tuscany_red_4,
									R.drawable.v_cross_4_tuscany_red_5, 
									R.drawable.v_cross_4_tuscany_red_6,
									R.drawable.v_cross_4_tuscany_red_7,
									R.drawable.v_cross_4_tuscany_red_8,
									R.drawable.v_cross_4_tuscany_red_9,
									R.drawable.v_cross_4_tuscany_red_10,
									R.drawable.v_cross_4_tuscany_red_11,
									R.drawable.v_cross_4_tuscany_red_12, };
	
	// V Cross 4 Door Australian Coal Black
	int v_cross_4_australian_coal_black[] = {R.drawable.v_cross_4_australian_coal_black_1,
											R.drawable.v_cross_4_australian_coal_black_2,
											R.drawable.v_cross_4_australian_coal_black_3,
											R.drawable.v_cross_4_australian_coal_black_4,
											R.drawable.v_cross_4_australian_coal_black_5,
											R.drawable.v_cross_4_australian_coal_black_6,
											R.drawable.v_cross_4_australian_coal_black_7,
											R.drawable.v_cross_4_australian_coal_black_8,
											R.drawable.v_cross_4_australian_coal_black_9,
											R.drawable.v_cross_4_australian_coal_black_10,
											R.drawable.v_cross_4_australian_coal_black_11,
											R.drawable.v_cross_4_australian_coal_black_12 };

	// V Cross 4 Door Everest White
	int v_cross_4_everest_white[] = {R.drawable.v_cross_4_everest_white_1,
									R.drawable.v_cross_4_everest_white_2,
									R.drawable.v_cross_4_everest_white_3,
									R.drawable.v_cross_4_everest_white_4,
									R.drawable.v_cross_4_everest_white_5,
									R.drawable.v_cross_4_everest_white_6,
									R.drawable.v_cross_4_everest_white_7,
									R.drawable.v_cross_4_everest_white_8,
									R.drawable.v_cross_4_everest_white_9,
									R.drawable.v_cross_4_everest_white_10,
									R.drawable.v_cross_4_everest_white_11,
									R.drawable.v_cross_4_everest_white_12 };

	// V Cross 4 Door Maxican
	int v_cross_4_mexican[] = {	R.drawable.v_cross_4_mexican_1, 
								R.drawable.v_cross_4_mexican_2,
								R.drawable.v_cross_4_mexican_3, 
								R.drawable.v_cross_4_mexican_4,
								R.drawable.v_cross_4_mexican_5, 
								R.drawable.v_cross_4_mexican_6, 
								R.drawable.v_cross_4_mexican_7, 
								R.drawable.v_cross_4_mexican_8,
								R.drawable.v_cross_4_mexican_9, 
								R.drawable.v_cross_4_mexican_10, 
								R.drawable.v_cross_4_mexican_11,
								R.drawable.v_cross_4_mexican_12 };

	// V CORSS Arctic Silver
	int v_cross_4_arctic_silver[] = { 	R.drawable.v_cross_4_arctic_silver_1,
										R.drawable.v_cross_4_arctic_silver_2,
										R.drawable.v_cross_4_arctic_silver_3,
										R.drawable.v_cross_4_arctic_silver_4, 
										R.drawable.v_cross_4_arctic_silver_5, 
										R.drawable.v_cross_4_arctic_silver_6,
										R.drawable.v_cross_4_arctic_silver_7,
										R.drawable.v_cross_4_arctic_silver_8,
										R.drawable.v_cross_4_arctic_silver_9,
										R.drawable.v_cross_4_arctic_silver_10,
										R.drawable.v_cross_4_arctic_silver_11,
										R.drawable.v_cross_4_arctic_silver_12 };

	// Hi-Lander 2 Door
	
	// Arctic Silver frames
	int hi2_arctic_silver[] = {	R.drawable.hi2_arctic_silver_1, 
								R.drawable.hi2_arctic_silver_2,
								R.drawable.hi2_arctic_silver_3, 
								R.drawable.hi2_arctic_silver_4, 
								R.drawable.hi2_arctic_silver_5,
								R.drawable.hi2_arctic_silver_6,
								R.drawable.hi2_arctic_silver_7, 
								R.drawable.hi2_arctic_silver_8,
								R.drawable.hi2_arctic_silver_9, 
								R.drawable.hi2_arctic_silver_10,
								R.drawable.hi2_arctic_silver_11,
								R.drawable.hi2_arctic_silver_12 };

	// Australian Coal Black frames
	int hi2_australian_coal_black[] = {	R.drawable.hi2_australian_coal_black_1,
										R.drawable.hi2_australian_coal_black_2,
										R.drawable.hi2_australian_coal_black_3,
										R.drawable.hi2_australian_coal_black_4, 
										R.drawable.hi2_australian_coal_black_5, 
										R.drawable.hi2_australian_coal_black_6, 
										R.drawable.hi2_australian_coal_black_7,
										R.drawable.hi2_australian_coal_black_8,
										R.drawable.hi2_australian_coal_black_9,
										R.drawable.hi2_australian_coal_black_10,
										R.drawable.hi2_australian_coal_black_11,
										R.drawable.hi2_australian_coal_black_12 };

	// Mexican Silver frames
	int hi2_mexican_silver[] = { R.drawable.hi2_mexican_silver_1, 
								 R.drawable.hi2_mexican_silver_2,
								 R.drawable.hi2_mexican_silver_3, 
								 R.drawable.hi2_mexican_silver_4, 
								 R.drawable.hi2_mexican_silver_5,
								 R.drawable.hi2_mexican_silver_6, 
								 R.drawable.hi2_mexican_silver_7, 
								 R.drawable.hi2_mexican_silver_8,
								 R.drawable.hi2_mexican_silver_9, 
								 R.drawable.hi2_mexican_silver_10,
								 R.drawable.hi2_mexican_silver_11 };


	// Savanna Gold frames
	int hi2_savanna_gold[] = {	R.drawable.hi2_savanna_gold_1,
								R.drawable.hi2_savanna_gold_2,
								R.drawable.hi2_savanna_gold_3,
								R.drawable.hi2_savanna_gold_4, 
								R.drawable.hi2_savanna_gold_5, 
								R.drawable.hi2_savanna_gold_6, 
								R.drawable.hi2_savanna_gold_7,
								R.drawable.hi2_savanna_gold_8,
								R.drawable.hi2_savanna_gold_9,
								R.drawable.hi2_savanna_gold_10,
								R.drawable.hi2_savanna_gold_11 };

	// Hi Lander 4 Door
	
	// Arctic Silver frames
	int hi4__arctic_silver[] = { R.drawable.hi4__arctic_silver_1, 
								 R.drawable.hi4__arctic_silver_2,
								 R.drawable.hi4__arctic_silver_3, 
								 R.drawable.hi4__arctic_silver_4, 
								 R.drawable.hi4__arctic_silver_5,
								 R.drawable.hi4__arctic_silver_6, 
								 R.drawable.hi4__arctic_silver_7, 
								 R.drawable.hi4__arctic_silver_8,
								 R.drawable.hi4__arctic_silver_9, 
								 R.drawable.hi4__arctic_silver_10,
								 R.drawable.hi4__arctic_silver_11 };

	// Australian Coal Black frames
	int hi4_australian_coal_black[] = {	R.drawable.hi4_australian_coal_black_1,
										R.drawable.hi4_australian_coal_black_2,
										R.drawable.hi4_australian_coal_black_3,
										R.drawable.hi4_australian_coal_black_4, 
										R.drawable.hi4_australian_coal_black_5, 
										R.drawable.hi4_australian_coal_black_6, 
										R.drawable.hi4_australian_coal_black_7,
										R.drawable.hi4_australian_coal_black_8,
										R.drawable.hi4_australian_coal_black_9,
										R.drawable.hi4_australian_coal_black_10,
										R.drawable.hi4_australian_coal_black_11,
										R.drawable.hi4_australian_coal_black_12 };

	// Everest White frames
	int hi4_everest_white[] = { R.drawable.hi4_everest_white_1, 
								R.drawable.hi4_everest_white_2,
								R.drawable.hi4_everest_white_3, 
								R.drawable.hi4_everest_white_4, 
								R.drawable.hi4_everest_white_5,
								R.drawable.hi4_everest_white_6, 
								R.drawable.hi4_everest_white_7, 
								R.drawable.hi4_everest_white_8,
								R.drawable.hi4_everest_white_9, 
								R.drawable.hi4_everest_white_10,
								R.drawable.hi4_everest_white_11,
								R.drawable.hi4_everest_white_12 };

	// Mexican Silver frames
	int hi4_mexican_silver[] = { R.drawable.hi4_mexican_silver_1, 
								 R.drawable.hi4_mexican_silver_2,
								 R.drawable.hi4_mexican_silver_3, 
								 R.drawable.hi4_mexican_silver_4, 
								 R.drawable.hi4_mexican_silver_5,
								 R.drawable.hi4_mexican_silver_6, 
								 R.drawable.hi4_mexican_silver_7, 
								 R.drawable.hi4_mexican_silver_8,
								 R.drawable.hi4_mexican_silver_9, 
								 R.drawable.hi4_mexican_silver_10,
								 R.drawable.hi4_mexican_silver_11,
								 R.drawable.hi4_mexican_silver_12 };


	// Savanna Gold frames
	int hi4_savanna_gold[] = {	R.drawable.hi4_savanna_gold_1,
								R.drawable.hi4_savanna_gold_2,
								R.drawable.hi4_savanna_gold_3,
								R.drawable.hi4_savanna_gold_4, 
								R.drawable.hi4_savanna_gold_5, 
								R.drawable.hi4_savanna_gold_6, 
								R.drawable.hi4_savanna_gold_7,
								R.drawable.hi4_savanna_gold_8,
								R.drawable.hi4_savanna_gold_9,
								R.drawable.hi4_savanna_gold_10,
								R.drawable.hi4_savanna_gold_11 ,
								R.drawable.hi4_savanna_gold_12};

	// Cab4 frames
	int cab4_arctic_silver[] = { R.drawable.cab4_arctic_silver_v };
	/**
	 * The Cab4 arrays hold one frame each; check_model shows index 0 of them and model 4 installs
	 * no tap listener on the car image, so its picture never advances.
	 */
	int cab4_mexican_silver[] = { R.drawable.cab4_mexican_silver_v };
	int cab4savanna_gold[] = { R.drawable.cab4savanna_gold };

	// Space Cab Arctic Silver frames
	int space_cab_arctic_silver[] = { 	
												R.drawable.space_cab_arctic_silver_1,
												R.drawable.space_cab_arctic_silver_2,
												R.drawable.space_cab_arctic_silver_3, 
												R.drawable.space_cab_arctic_silver_4, 
												R.drawable.space_cab_arctic_silver_5,
												R.drawable.space_cab_arctic_silver_6,
												R.drawable.space_cab_arctic_silver_7,
												R.drawable.space_cab_arctic_silver_8,
												R.drawable.space_cab_arctic_silver_9,
												R.drawable.space_cab_arctic_silver_10,
												R.drawable.space_cab_arctic_silver_11,
												R.drawable.space_cab_arctic_silver_12 };
	
	// Mexican Silver frames
	int space_cab_mexican[] = { 	R.drawable.space_cab_mexican_1, 
												R.drawable.space_cab_mexican_2,
												R.drawable.space_cab_mexican_3, 
												R.drawable.space_cab_mexican_4, 
												R.drawable.space_cab_mexican_5,
												R.drawable.space_cab_mexican_6, 
												R.drawable.space_cab_mexican_7, 
												R.drawable.space_cab_mexican_8,
												R.drawable.space_cab_mexican_9, 
												R.drawable.space_cab_mexican_10,
												R.drawable.space_cab_mexican_11,
												R.drawable.space_cab_mexican_12 };
	
	// Savanna Gold frames
	int space_cab_savanna_gold[] =	{ 
												R.drawable.space_cab_savanna_gold_1,
												R.drawable.space_cab_savanna_gold_2,
												R.drawable.space_cab_savanna_gold_3, 
												R.drawable.space_cab_savanna_gold_4, 
												R.drawable.space_cab_savanna_gold_5,
												R.drawable.space_cab_savanna_gold_6, 
												R.drawable.space_cab_savanna_gold_7, 
												R.drawable.space_cab_savanna_gold_8,
												R.drawable.space_cab_savanna_gold_9, 
												R.drawable.space_cab_savanna_gold_10,
												R.drawable.space_cab_savanna_gold_11,
												R.drawable.space_cab_savanna_gold_12 };

	// Spark frames
	
	// spark_arctic_silver
	int spark_arctic_silver[] = { 	R.drawable.spark_arctic_silver_1, 
												R.drawable.spark_arctic_silver_2, 
												R.drawable.spark_arctic_silver_3,
												R.drawable.spark_arctic_silver_4,
												R.drawable.spark_arctic_silver_5,
												R.drawable.spark_arctic_silver_6,
												R.drawable.spark_arctic_silver_7,
												R.drawable.spark_arctic_silver_8,
												R.drawable.spark_arctic_silver_9,
												R.drawable.spark_arctic_silver_10,
												R.drawable.spark_arctic_silver_11,
												R.drawable.spark_arctic_silver_12 };
	
	// spark_baltic_blue
	int spark_baltic_blue[] = { 	R.drawable.spark_baltic_blue_1, 
												R.drawable.spark_baltic_blue_2, 
												R.drawable.spark_baltic_blue_3,
												R.drawable.spark_baltic_blue_4, 
												R.drawable.spark_baltic_blue_5, 
												R.drawable.spark_baltic_blue_6, 
												R.drawable.spark_baltic_blue_7, 
												R.drawable.spark_baltic_blue_8,
												R.drawable.spark_baltic_blue_9, 
												R.drawable.spark_baltic_blue_10, 
												R.drawable.spark_baltic_blue_11 ,
												R.drawable.spark_baltic_blue_12};

	// spark_siberian_white
	int spark_siberian_white[] =	{ 
												R.drawable.spark_siberian_white_1,
												R.drawable.spark_siberian_white_2,
												R.drawable.spark_siberian_white_3, 
												R.drawable.spark_siberian_white_4, 
												R.drawable.spark_siberian_white_5,
												R.drawable.spark_siberian_white_6, 
												R.drawable.spark_siberian_white_7, 
												R.drawable.spark_siberian_white_8,
												R.drawable.spark_siberian_white_9, 
												R.drawable.spark_siberian_white_10,
												R.drawable.spark_siberian_white_11,
												R.drawable.spark_siberian_white_12 };
	
	/**
	 * Shared state for all listeners. model_id is the number read from SharedPref, with 1 to 5
	 * handled. flag_door is 2 or 4 and selects between the 2-door and 4-door arrays; it starts at
	 * 2, which models 3 and 5 rely on. pos is the index of the next frame a car tap draws. color
	 * is the swatch number, and the helpers' backgrounds fix its meaning: 1 siberian white, 2
	 * everest white, 3 baltic blue, 4 mexican silver, 5 coal black, 6 tuscany red, 7 savanna gold,
	 * 8 arctic silver.
	 */
	int model_id = 0,flag_door = 2,pos,color;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both already start at 0. The model switch below overwrites color, and for an id outside
		// 1 to 5 color stays 0, which matches no case anywhere.
		pos = 0;
		color = 0;
		// The RuntimeException catch must come before the Exception one or the code would not
		// compile. OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
		// finish() only schedules the activity to close, so onCreate carries on to the lines below
		// after any of these paths.
		try {
			setContentView(R.layout.view_360);
		} catch (RuntimeException e1) {
			finish();
			Log.e(TAG, e1.toString());
		} catch (OutOfMemoryError e) {
			finish();
			Log.e(TAG, e.toString());
		} catch (Exception e) {
			finish();
			Log.e(TAG, e.toString());
		}

		door2 = (Button) findViewById(R.id.bt_door2);
		door4 = (Button) findViewById(R.id.bt_door4);

		// The eight swatch views; which of them respond to taps depends on the model helper called
		// in the switch below.
		color1 = (ImageView) findViewById(R.id.color1);
		color2 = (ImageView) findViewById(R.id.color2);
		color3 = (ImageView) findViewById(R.id.color3);
		color4 = (ImageView) findViewById(R.id.color4);
		color5 = (ImageView) findViewById(R.id.color5);
		color6 = (ImageView) findViewById(R.id.color6);
		color7 = (ImageView) findViewById(R.id.color7);
		color8 = (ImageView) findViewById(R.id.color8);
		mRelative = (RelativeLayout) findViewById(R.id.bg);
		bt_accessories = (Button)findViewById(R.id.bt_accessories);
		
		// image of car display here 
		img_car = (ImageView) findViewById(R.id.img_car);

		// Shared Pref
		SharedPref shared = new SharedPref(this);

		// Get Model Id from sharedprference
		String id = shared.getProduct();

		// Integer.parseInt throws NumberFormatException for a null or non-numeric string, and
		// nothing here catches it, so onCreate would end there. A numeric id outside 1 to 5
		// reaches the default case instead.
		model_id = Integer.parseInt(id);
		
		// Opens Accessories for a result with request code 0. onActivityResult checks only the
		// result code, so the request code plays no part.
		bt_accessories.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(View_360.this,Accessories.class);
				startActivityForResult(intent, 0);
			}
		});

		// Each case sets the first frame, the starting color with its btn_choose mark, the
		// background, the live swatches through a helper, and the listeners that model needs. Only
		// models 1 and 2 get door toggle listeners, and every case except 4 gets a car tap
		// listener.
		switch (model_id) {
		case 1:
			// Model 1 starts on frame 0 of the 2-door tuscany red array with color 6, matching
			// flag_door's initial value of 2.
			img_car.setImageResource(v_cross2_tuscany[0]);
			color = 6;
			mRelative.setBackgroundResource(R.drawable.bg_v_cross);
			vcross_2_door();
			// after vcross_2_door(), whose no_select() would clear it
			color6.setImageResource(R.drawable.btn_choose);
			// Switching to 2 doors resets pos so the next car tap draws frame 0, but leaves color
			// and the shown frame unchanged. vcross_2_door clears every swatch mark through
			// no_select, so no swatch is marked until one is tapped. If color is 2, which the
			// 2-door switch has no case for, car taps draw nothing new until another swatch is
			// chosen.
			door2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					flag_door = 2;
					pos = 0;
					vcross_2_door();
					door2.setBackgroundResource(R.drawable.btn_2door_blue);
					door4.setBackgroundResource(R.drawable.btn_4door_black);
				}
			});
			// Mirrors the 2-door toggle with the 4-door helper. Color 2 becomes live again, and
			// with color 6 the next tap shows frame 0 of v_cross4_tuscany.
			door4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					flag_door = 4;
					pos = 0;
					vcross_4_door();
					door2.setBackgroundResource(R.drawable.btn_2door_black);
					door4.setBackgroundResource(R.drawable.btn_4door_blue);
				}
			});
			// Each tap draws the frame at pos from the array for the current door count and color,
			// then advances pos. Trace for a 12-frame array: with pos 11 the tap draws frame 11
			// and pos becomes 12. On the next tap view() sees 12 >= 12, draws frame 0 and sets pos
			// to 0, after which pos++ leaves 1.
			img_car.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(flag_door == 2)
					{
					// The 2-door colours are 4, 5, 6 and 8, the swatches vcross_2_door makes live;
					// any other value falls through and pos is not advanced.
					switch (color) {
					case 4:
						view(v_cross2_mexican_silver, pos);
						pos++;
						break;
					case 5:
						view(v_cross2_australian_coa_black, pos);
						pos++;
						break;
					case 6:
						view(v_cross2_tuscany, pos);
						pos++;
						break;
					case 8:
						view(v_cross2_arctic_silver, pos);
						pos++;
						break;
					}
					}
					else
					{
						// The 4-door set adds color 2, which vcross_4_door enables.
						switch (color) {
						case 2:
							view(v_cross_4_everest_white, pos);
							pos++;
							break;

						case 4:
							view(v_cross_4_mexican, pos);
							pos++;
							break;
						case 5:
							view(v_cross_4_australian_coal_black, pos);
							pos++;
							break;
						case 6:
							view(v_cross4_tuscany, pos);
							pos++;
							break;
						case 8:
							view(v_cross_4_arctic_silver, pos);
							pos++;
							break;
						}
					}
				}
			});
			break;

		case 2:
			// Model 2 marks color5 before calling hilander_2_door. Unlike the V Cross helpers,
			// hilander_2_door does not call no_select, so the mark survives.
			img_car.setImageResource(hi2_australian_coal_black[0]);
			color5.setImageResource(R.drawable.btn_choose);
			color = 5;
			mRelative.setBackgroundResource(R.drawable.hi_lander);
			hilander_2_door();
			// The Hi-Lander toggles follow the V Cross ones, but their helpers never call
			// no_select, so the previously marked swatch stays marked after the door count
			// changes.
			door2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					flag_door = 2;
					pos = 0;
					hilander_2_door();
					door2.setBackgroundResource(R.drawable.btn_2door_blue);
					door4.setBackgroundResource(R.drawable.btn_4door_black);
				}
			});
			door4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					flag_door = 4;
					pos = 0;
					hilander_4_door();
					door2.setBackgroundResource(R.drawable.btn_2door_black);
					door4.setBackgroundResource(R.drawable.btn_4door_blue);
				}
			});
			// Uses the same stepping as model 1. hi2_mexican_silver, hi2_savanna_gold and
			// hi4__arctic_silver hold 11 frames, so view() wraps them after index 10: pos 10 draws
			// frame 10, then pos 11 wraps to frame 0.
			img_car.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(flag_door == 2)
					{
					switch (color) {
					case 4:
						view(hi2_mexican_silver, pos);
						pos++;
						break;
					case 5:
						view(hi2_australian_coal_black, pos);
						pos++;
						break;
					case 7:
						view(hi2_savanna_gold, pos);
						pos++;
						break;
					case 8:
						view(hi2_arctic_silver, pos);
						pos++;
						break;
					}
					}
					else
					{
						switch (color) {
						case 2:
							view(hi4_everest_white, pos);
							pos++;
							break;
						case 4:
							view(hi4_mexican_silver, pos);
							pos++;
							break;
						case 5:
							view(hi4_australian_coal_black, pos);
							pos++;
							break;
						case 7:
							view(hi4_savanna_gold, pos);
							pos++;
							break;
						case 8:
							view(hi4__arctic_silver, pos);
							pos++;
							break;
						}
					}
				}
			});
			break;
		case 3:
			// Model 3 hides door4 and sets no door listeners, so flag_door keeps its initial 2 and
			// the car tap needs only the 2-door branch. Its colours are 4, 7 and 8, matching
			// spacecab.
			img_car.setImageResource(space_cab_savanna_gold[0]);
			color7.setImageResource(R.drawable.btn_choose);
			color = 7;
			mRelative.setBackgroundResource(R.drawable.spacecab);
			spacecab();
			door4.setVisibility(View.GONE);
			img_car.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(flag_door == 2)
					{
					switch (color) {
					case 4:
						view(space_cab_mexican, pos);
						pos++;
						break;
					case 7:
						view(space_cab_savanna_gold, pos);
						pos++;
						break;
					case 8:
						view(space_cab_arctic_silver, pos);
						pos++;
						break;
					}
					}
				}
			});
			break;
		case 4:
			// Model 4 sets flag_door to 4 because check_model's case 4 shows a frame only when
			// door is 4. The door buttons are set to show 4 doors as active, and door2 is then
			// hidden.
			img_car.setImageResource(cab4_arctic_silver[0]);
			color8.setImageResource(R.drawable.btn_choose);
			color = 8;
			mRelative.setBackgroundResource(R.drawable.bg_cab4);
			cab4();
			flag_door = 4;
			door2.setBackgroundResource(R.drawable.btn_2door_black);
			door4.setBackgroundResource(R.drawable.btn_4door_blue);
			door2.setVisibility(View.GONE);
			break;
		case 5:
			// Model 5 starts on baltic blue with color 3. INVISIBLE hides the accessories button
			// but keeps its space in the layout, whereas door4 is removed with GONE. flag_door
			// stays 2, as for model 3.
			img_car.setImageResource(spark_baltic_blue[0]);
			color3.setImageResource(R.drawable.btn_choose);
			color = 3;
			mRelative.setBackgroundResource(R.drawable.bg_spark);
			spark();
			bt_accessories.setVisibility(View.INVISIBLE);
			door4.setVisibility(View.GONE);
			img_car.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(flag_door == 2)
					{
					switch (color) {
					case 1:
						view(spark_siberian_white, pos);
						pos++;
						break;
					case 3:
						view(spark_baltic_blue, pos);
						pos++;
						break;
					case 8:
						view(spark_arctic_silver, pos);
						pos++;
						break;
					}
					
					}
				}
			});
			break;
		// An unhandled id leaves every swatch, both door buttons and the car image without
		// listeners, and color at 0, so only back, home and accessories respond.
		default:
			break;
		}
		
		// Back reports RESULT_CANCELED to the caller; home reports 5, the same code
		// onActivityResult forwards when Accessories returns it.
		Button bt_back = (Button)findViewById(R.id.bt_back);
		bt_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		Button bt_home = (Button) findViewById(R.id.bt_home);
		 bt_home.setOnClickListener(new OnClickListener() {
		 
		 @Override
		 public void onClick(View v) {
			 setResult(5);
			 finish();
		 }
		 });
	}

	/**
	 * Sets up the V Cross 2-door swatches. Swatches 4, 5, 6 and 8 get their colour backgrounds and
	 * this activity as listener, and color2 shows the inactive everest white drawable. Swatches 1,
	 * 2, 3 and 7 lose any listener, so taps on them never reach onClick.
	 */
	public void vcross_2_door() {

		// set Image
		color4.setBackgroundResource(R.drawable.btn_maxican);
		color5.setBackgroundResource(R.drawable.btn_australian_coal_black);
		color6.setBackgroundResource(R.drawable.btn_tuscany_red);
		color8.setBackgroundResource(R.drawable.btn_arctic_silver);
		color2.setBackgroundResource(R.drawable.btn_everest_white_noactive);

		no_select();

		// setOnClick
		color1.setOnClickListener(null);
		color2.setOnClickListener(null);
		color3.setOnClickListener(null);
		color7.setOnClickListener(null);

		color4.setOnClickListener(this);
		color5.setOnClickListener(this);
		color6.setOnClickListener(this);
		color8.setOnClickListener(this);
		
	}

	/**
	 * Works like vcross_2_door but with everest white active. color2 gets its normal background
	 * and a listener, so 2, 4, 5, 6 and 8 are live, 1, 3 and 7 are detached, and all marks are
	 * cleared.
	 */
	public void vcross_4_door() {

		// set Image
		color2.setBackgroundResource(R.drawable.btn_everest_white);
		color4.setBackgroundResource(R.drawable.btn_maxican);
		color5.setBackgroundResource(R.drawable.btn_australian_coal_black);
		color6.setBackgroundResource(R.drawable.btn_tuscany_red);
		color8.setBackgroundResource(R.drawable.btn_arctic_silver);

		no_select();

		// setOnClick
		color1.setOnClickListener(null);
		color3.setOnClickListener(null);
		color7.setOnClickListener(null);

		color2.setOnClickListener(this);
		color4.setOnClickListener(this);
		color5.setOnClickListener(this);
		color6.setOnClickListener(this);
		color8.setOnClickListener(this);

	}

	/**
	 * Sets up the Hi-Lander 2-door swatches: 4, 5, 7 and 8 are live, color2 is shown inactive, and
	 * 1, 2 and 3 are detached. Marks are left as they are, and color6 is never touched because
	 * model 2 does not use it.
	 */
	public void hilander_2_door() {

		// set Image
		color4.setBackgroundResource(R.drawable.btn_maxican);
		color5.setBackgroundResource(R.drawable.btn_australian_coal_black);
		color7.setBackgroundResource(R.drawable.btn_savanna_gold);
		color8.setBackgroundResource(R.drawable.btn_arctic_silver);
		color2.setBackgroundResource(R.drawable.btn_everest_white_noactive);

		// setOnClick
		color1.setOnClickListener(null);
		color2.setOnClickListener(null);
		color3.setOnClickListener(null);

		color4.setOnClickListener(this);
		color5.setOnClickListener(this);
		color7.setOnClickListener(this);
		color8.setOnClickListener(this);
	}

	/**
	 * Sets up the Hi-Lander 4-door swatches; 2, 4, 5, 7 and 8 end up with this activity as
	 * listener, and 1 and 3 are detached.
	 */
	public void hilander_4_door() {

		// set Image
		color2.setBackgroundResource(R.drawable.btn_everest_white);
		color4.setBackgroundResource(R.drawable.btn_maxican);
		color5.setBackgroundResource(R.drawable.btn_australian_coal_black);
		color7.setBackgroundResource(R.drawable.btn_savanna_gold);
		color8.setBackgroundResource(R.drawable.btn_arctic_silver);

		// setOnClick
		color1.setOnClickListener(null);
		color3.setOnClickListener(null);
		color5.setOnClickListener(null);

		color2.setOnClickListener(this);
		color4.setOnClickListener(this);
		color5.setOnClickListener(this);
		color7.setOnClickListener(this);
		color8.setOnClickListener(this);
	}

	/**
	 * Sets up the Space Cab swatches: 4, 7 and 8 are live and 1, 2, 3, 5 and 6 are detached,
	 * matching the colours in model 3's car tap and check_model's case 3.
	 */
	public void spacecab() {

		// set Image
		color4.setBackgroundResource(R.drawable.btn_maxican);
		color7.setBackgroundResource(R.drawable.btn_savanna_gold);
		color8.setBackgroundResource(R.drawable.btn_arctic_silver);

		// setOnClick
		color1.setOnClickListener(null);
		color3.setOnClickListener(null);
		color6.setOnClickListener(null);
		color2.setOnClickListener(null);
		color5.setOnClickListener(null);

		color4.setOnClickListener(this);
		color7.setOnClickListener(this);
		color8.setOnClickListener(this);
	}

	/**
	 * Uses the same swatch set as spacecab, 4, 7 and 8, matching check_model's Cab4 cases.
	 */
	public void cab4() {

		// set Image
		color4.setBackgroundResource(R.drawable.btn_maxican);
		color7.setBackgroundResource(R.drawable.btn_savanna_gold);
		color8.setBackgroundResource(R.drawable.btn_arctic_silver);

		// setOnClick
		color1.setOnClickListener(null);
		color3.setOnClickListener(null);
		color6.setOnClickListener(null);
		color2.setOnClickListener(null);
		color5.setOnClickListener(null);

		color4.setOnClickListener(this);
		color7.setOnClickListener(this);
		color8.setOnClickListener(this);
	}

	/**
	 * Sets up the Spark swatches: 1, 3 and 8 are live, matching the colours in model 5's car tap
	 * and check_model's case 5, and 2, 4, 5, 6 and 7 are detached.
	 */
	public void spark() {
		// set Image
		color1.setBackgroundResource(R.drawable.btn_siberian_white);
		color3.setBackgroundResource(R.drawable.btn_baltic_blue);
		color8.setBackgroundResource(R.drawable.btn_arctic_silver);

		// setOnClick
		color2.setOnClickListener(null);
		color4.setOnClickListener(null);
		color6.setOnClickListener(null);
		color7.setOnClickListener(null);
		color5.setOnClickListener(null);

		color1.setOnClickListener(this);
		color3.setOnClickListener(this);
		color8.setOnClickListener(this);
	}

	/**
	 * Draws img[_pos] on the car image. pos only ever grows by one from 0 or is set back to 0, so
	 * once it reaches the array length this check resets both the local index and the shared pos;
	 * the caller's pos++ that follows makes the next frame 1. check_model always passes 0, which
	 * every array here can hold since none is empty.
	 */
	public void view(int img[], int _pos) {

		// past the last frame, start again from the first
		if (_pos >= img.length) {
			_pos = 0;
			pos = 0;
		}

		img_car.setImageResource(img[_pos]);
	}

	/**
	 * Handles a tap on any live swatch. Each branch stores the swatch number in color, clears all
	 * marks, shows frame 0 of the matching array and then marks the tapped swatch. The mark has to
	 * come after no_select() or it would be erased.
	 */
	@Override
	public void onClick(View v) {

		if (v == color1) {
			color = 1;
			no_select();
			// pos is not reset here, so the next car tap continues from the old index in the new
			// colour's array. With pos 11 after a 12-frame colour and a switch to an 11-frame one,
			// view() sees 11 >= 11 and wraps to frame 0.
			check_model(model_id, flag_door, color);
			color1.setImageResource(R.drawable.btn_choose);
		} else if (v == color2) {
			color = 2;
			no_select();
			check_model(model_id, flag_door, color);
			color2.setImageResource(R.drawable.btn_choose);
		} else if (v == color3) {
			color = 3;
			no_select();
			check_model(model_id, flag_door, color);
			color3.setImageResource(R.drawable.btn_choose);
		} else if (v == color4) {
			color = 4;
			no_select();
			check_model(model_id, flag_door, color);
			color4.setImageResource(R.drawable.btn_choose);
		} else if (v == color5) {
			color = 5;
			no_select();
			check_model(model_id, flag_door, color);
			color5.setImageResource(R.drawable.btn_choose);
		} else if (v == color6) {
			color = 6;
			no_select();
			check_model(model_id, flag_door, color);
			color6.setImageResource(R.drawable.btn_choose);
		} else if (v == color7) {
			color = 7;
			no_select();
			check_model(model_id, flag_door, color);
			color7.setImageResource(R.drawable.btn_choose);
		} else if (v == color8) {
			color = 8;
			no_select();
			check_model(model_id, flag_door, color);
			color8.setImageResource(R.drawable.btn_choose);
		}
	}
	
	/**
	 * Maps model, door count and color to a frame array and shows its first frame. The color
	 * parameter shadows the field of the same name. Combinations with no case, such as model 3
	 * with door 4 or any colour not listed, leave the picture unchanged.
	 */
	public void check_model(int model, int door, int color) {
		switch (model) {
		case 1:
			if (door == 2) {
				switch (color) {
				case 4:
					view(v_cross2_mexican_silver, 0);
					break;
				case 5:
					view(v_cross2_australian_coa_black, 0);
					break;
				case 6:
					view(v_cross2_tuscany, 0);
					break;
				case 8:
					view(v_cross2_arctic_silver, 0);
					break;
				}
			} else {
				switch (color) {
				case 2:
					view(v_cross_4_everest_white, 0);
					break;
				case 4:
					view(v_cross_4_mexican, 0);
					break;
				case 5:
					view(v_cross_4_australian_coal_black, 0);
					break;
				case 6:
					view(v_cross4_tuscany, 0);
					break;
				case 8:
					view(v_cross_4_arctic_silver, 0);
					break;
				}
			}
			break;
		case 2:
			if (door == 2) {
				switch (color) {
				case 4:
					view(hi2_mexican_silver, 0);
					break;
				case 5:
					view(hi2_australian_coal_black, 0);
					break;
				case 7:
					view(hi2_savanna_gold, 0);
					break;
				case 8:
					view(hi2_arctic_silver, 0);
					break;
				}
			} else {
				switch (color) {
				case 2:
					view(hi4_everest_white, 0);
					break;
				case 4:
					view(hi4_mexican_silver, 0);
					break;
				case 5:
					view(hi4_australian_coal_black, 0);
					break;
				case 7:
					view(hi4_savanna_gold, 0);
					break;
				case 8:
					view(hi4__arctic_silver, 0);
					break;
				}
			}
			break;
		case 3:
			if (door == 2) {
				switch (color) {
				case 4:
					view(space_cab_mexican, 0);
					break;
				case 7:
					view(space_cab_savanna_gold, 0);
					break;
				case 8:
					view(space_cab_arctic_silver, 0);
					break;
				}
			}
			break;
		case 4:
			if (door == 4) {
				switch (color) {
				case 4:
					view(cab4_mexican_silver, 0);
					break;
				case 7:
					view(cab4savanna_gold, 0);
					break;
				case 8:
					view(cab4_arctic_silver, 0);
					break;
				}
			}
			break;
		case 5:
			if (door == 2) {
				switch (color) {
				case 1:
					view(spark_siberian_white, 0);
					break;
				case 3:
					view(spark_baltic_blue, 0);
					break;

				case 8:
					view(spark_arctic_silver, 0);
					break;
				}
			}
			break;
		}
	}

	/**
	 * Setting resource 0 removes each swatch's foreground drawable, which wipes the btn_choose
	 * mark and leaves the colour background in place.
	 */
	public void no_select() {
		color1.setImageResource(0);
		color2.setImageResource(0);
		color3.setImageResource(0);
		color4.setImageResource(0);
		color5.setImageResource(0);
		color6.setImageResource(0);
		color7.setImageResource(0);
		color8.setImageResource(0);
	}
	
	/**
	 * When Accessories returns 5, this activity also finishes with 5, passing the code one level
	 * further up. Any other result, including a cancel, keeps this screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==5)
		{
			setResult(5);
			finish();
		}
			
	}
}
