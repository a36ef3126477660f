/*
 * Collects a number through an on-screen keypad and returns it to the caller, within the fuel
 * section. onCreate wires the twelve keypad buttons, the back and done buttons and the menu bar.
 * It then points the keypad at the first row, hides the system keyboard and fills the second row
 * from SharedPref. Keypad taps edit whichever field ed_tmp holds. Done returns the first row's
 * text under AppConfig.FLAG_LONG with result AppConfig.RESULT_LONG, while menu buttons and
 * forwarded child results finish with a section code instead.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.datamodels.AppConfig;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class IFuel_Long extends Activity implements OnClickListener {
	final static String TAG = "IFuel_Long";
	EditText ed_row1;
	EditText ed_row2;
	/**
	 * The field the keypad writes into. setInput sets it and onClick reads it, so it must be set
	 * before any key is tapped.
	 */
	EditText ed_tmp;
	Button bt_Back;
	Button bt_Done;
	Menubar menu;
	SharedPref sharePref;
	
	/**
	 * Keypad button ids are kept in one array so a single loop can look them up and attach this
	 * activity as their listener; button holds the matching views at the same index.
	 */
	private int[] buttonList = new int[] { R.id.one, R.id.two, R.id.three,
			R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine,
			R.id.zero, R.id.dot, R.id.del };
	private Button[] button = new Button[buttonList.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ifuel_long);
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

		for (int i = 0; i < buttonList.length; i++) {
			button[i] = (Button) findViewById(buttonList[i]);
			button[i].setOnClickListener(this);
		}

		bt_Back = (Button) findViewById(R.id.bt_back);
		bt_Done = (Button) findViewById(R.id.bt_done);
		ed_row1 = (EditText) findViewById(R.id.ed_row1);
		ed_row2 = (EditText) findViewById(R.id.ed_row2);
		sharePref = new SharedPref(this);
		// set listener
		bt_Done.setOnClickListener(this);
		bt_Back.setOnClickListener(this);
		
		MenuClick();

		// Only the first row receives keypad input; the second row is filled from stored data.
		setInput(ed_row1);
		// The keypad replaces the soft keyboard, so the soft keyboard is kept hidden when the
		// window gets focus.
		hideDefaultKeyboard();
		ed_row1.requestFocus();

		// A null stored value falls back to an empty second row.
		String valueLong = sharePref.getLong();
		if (valueLong != null) {
			ed_row2.setText(valueLong);
		} else {
			ed_row2.setText("");
		}
	}

	public void setInput(View input) {
		ed_tmp = (EditText) input;
	}

	private void hideDefaultKeyboard() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	public void MenuClick(){
		// menu bar
		menu = (Menubar)findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_ifuel, R.drawable.menuf_a);
		menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_ISERVICE, intent);
				finish();
			}
		});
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
		if (bt_Back == v) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (bt_Done == v) {
			Bundle b = new Bundle();
			// Only the first row's text is returned; the second row, shown from SharedPref, is not
			// sent back.
			b.putString(AppConfig.FLAG_LONG, ed_row1.getText().toString());
			Intent i = new Intent();
			i.putExtras(b);
			setResult(AppConfig.RESULT_LONG, i);
			finish();

		} else {
			// Keypad keys are told apart by their view tag rather than their id. "del" removes the
			// last character, "." is ignored, and any other tag is appended as typed text.
			String b = (String) v.getTag();
			if (b.equals("del")) {
				CharSequence cc = ed_tmp.getText();
		        if (cc != null && cc.length() > 0) {
		        	// Deletes by clearing the field and appending the old text without its last
		        	// character, so "123" becomes "12". An empty field is left unchanged.
		        	ed_tmp.setText("");
		        	ed_tmp.append(cc.subSequence(0, cc.length()-1));
		        }
			} else if (b.equals(".")) {
				// decimal point is ignored
			} else {
				ed_tmp.append(b);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Uses the same forwarding rule as the menu: a matched section code closes this screen
		// with that code, and any other result from a child is ignored.
		if (resultCode == Splashscreen.RESULT_IFUEL) {
			setResult(Splashscreen.RESULT_IFUEL);
			finish();
		}else if(resultCode == Splashscreen.RESULT_DEALER){
			setResult(Splashscreen.RESULT_DEALER);
			finish();
		}else if(resultCode == Splashscreen.RESULT_PRODUCT){
			setResult(Splashscreen.RESULT_PRODUCT);
			finish();
		}else if(resultCode == Splashscreen.RESULT_ISERVICE){
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		}else if(resultCode == Splashscreen.RESULT_MORE){
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_MORE, i);
			finish();
		}
	}
}
