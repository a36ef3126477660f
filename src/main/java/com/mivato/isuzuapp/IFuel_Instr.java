/*
 * Shows a fixed instruction screen inside the fuel section and only routes the user back out of
 * it. The back button cancels. Each menu bar button other than the fuel one finishes with a
 * section result code so the launching activity can switch sections. onActivityResult passes any
 * of those section codes from a child screen upward unchanged, so a menu choice made further down
 * the stack also unwinds through this activity.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class IFuel_Instr extends Activity implements OnClickListener {

	final static String TAG = "IFuel_Instr";
	Menubar menu;
	Button bt_Back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ifuel_instr);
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
		
		bt_Back = (Button) findViewById(R.id.bt_back);
		
		// set listener
		bt_Back.setOnClickListener(this);
		
		MenuClick();
	}
	public void MenuClick(){
		// menu bar
		menu = (Menubar)findViewById(R.id.menu_bar);
		// The fuel button is marked active because this screen belongs to the fuel section.
		menu.setBackgroudActive(menu.bt_ifuel, R.drawable.menuf_a);
		menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The empty Intent carries no extras; only the result code tells the caller which
				// section to open.
				setResult(Splashscreen.RESULT_ISERVICE, intent);
				finish();
			}
		});
		// The fuel button keeps a listener that does nothing, so tapping the current section
		// leaves this screen open instead of finishing it.
		menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// already on this section
			}
		});
		menu.Menu_onClick(menu.bt_dealers, new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(Splashscreen.RESULT_DEALER);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_product, new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(Splashscreen.RESULT_PRODUCT);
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
		if (v == bt_Back) {
			// A cancelled result lets the caller tell a plain back press apart from a section
			// switch.
			setResult(RESULT_CANCELED);
			finish();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each matched section code is passed back up and this screen closes; any other code, such
		// as a cancel from the child, leaves this screen showing.
		if (resultCode == Splashscreen.RESULT_ISERVICE) {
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
			setResult(Splashscreen.RESULT_MORE, i);
			finish();
		}
	}
}
