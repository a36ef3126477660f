/*
 * Shows one product image chosen by the product id saved in SharedPref, with a back button that
 * closes the screen as cancelled. Ids "1" to "5" each pick a drawable, and any other id leaves the
 * layout's own image in place.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.indexcreate.datahelper.SharedPref;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class Engine extends Activity {
	static final String TAG = "Product_1";
	ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.layout_2);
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
		img = (ImageView) findViewById(R.id.img);

		SharedPref shared = new SharedPref(Engine.this);
		String id = shared.getProduct();
		// The id is compared as an exact string, so a saved value such as "04" matches no branch.
		if (id.equals("4")) {
			img.setImageResource(R.drawable.en_cab4);
		} else if (id.equals("5")) {
			img.setImageResource(R.drawable.spark);
		} else if (id.equals("1")) {
			img.setImageResource(R.drawable.v_cross2_4door);
		} else if (id.equals("2")) {
			img.setImageResource(R.drawable.hi2_4door);
		} else if (id.equals("3")) {
			img.setImageResource(R.drawable.en_5);
		}

		Button bt_back = (Button) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing with RESULT_CANCELED returns no section code to the caller.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
