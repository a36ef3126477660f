/*
 * Lists every stored fuel entry with totals below it and lets the user remove entries. getValue
 * reloads the entries through the sql helper into m_IFuel, binds them to a ListHistoryAdapter and
 * computes the price, liter and distance-per-liter totals; it runs on start and after each
 * long-press deletion. Reset asks for confirmation, deletes all history, zeroes the screen and
 * calls delLong on the helper whose getLong value IFuel_Add checks. Back and Done both return
 * RESULT_CANCELED, which makes IFuel rebuild its summary.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.M_IFuel;
import android.indexcreate.datamodels.P_IFuel;
import android.indexcreate.isuzumenu.ListHistoryAdapter;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class IFuel_History extends Activity implements android.view.View.OnClickListener {

	static final String TAG = "IFuel_History";
	Button bt_Back, bt_Done, bt_Instr, bt_Reset;
	TextView txt_buttom_col1, txt_buttom_col2, txt_buttom_col3;
	ListView listview;
	Menubar menu;
	/**
	 * Set by getValue and reused by the Reset handler, which relies on getValue having run in
	 * onCreate before any click.
	 */
	sql s;
	/**
	 * Entries in the order the store returned them; the adapter shows this same list, so a list
	 * position indexes it directly.
	 */
	ArrayList<M_IFuel> m_IFuel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ifuel_history);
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
		bt_Done = (Button) findViewById(R.id.bt_done);
		bt_Instr = (Button) findViewById(R.id.bt_instruction);
		bt_Reset = (Button) findViewById(R.id.bt_reset_data);
		listview = (ListView) findViewById(R.id.list_his);
		txt_buttom_col1 = (TextView) findViewById(R.id.buttom_col1);
		txt_buttom_col2 = (TextView) findViewById(R.id.buttom_col2);
		txt_buttom_col3 = (TextView) findViewById(R.id.buttom_col3);

		bt_Done.setOnClickListener(this);
		bt_Back.setOnClickListener(this);
		bt_Instr.setOnClickListener(this);
		bt_Reset.setOnClickListener(this);
		
		MenuClick();
		getValue();
		
		// long press deletes the entry and reloads the list
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				
				// The entry's stored id, not its position, is passed to the delete, then the list
				// and totals are rebuilt from the store.
				s = new sql(IFuel_History.this, "", null, 1);
				s.delIFuelHistory(m_IFuel.get(position).id);
				getValue();
				
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		
	}

	/**
	 * Rebuilds the list and the bottom totals. When the store returns no history, the list is
	 * emptied and the totals show 0.00, as after Reset.
	 */
	public void getValue() {

		s = new sql(this, "", null, 1);
		P_IFuel pm = s.getIFuelHistory();

		double total_sum = 0;
		double total_liter = 0;
		if (pm != null) {
			// A fresh list is built on each call, replacing the one held by the previous adapter.
			m_IFuel = new ArrayList<M_IFuel>();
			int size = pm.ifuel.length;
			for (int i = 0; i < pm.ifuel.length; i++) {
				m_IFuel.add(pm.ifuel[i]);
				total_sum = total_sum + Double.parseDouble(pm.ifuel[i].total_price);
				total_liter = total_liter + Double.parseDouble(pm.ifuel[i].ifuel_lite);
			}
			ListHistoryAdapter adapter = new ListHistoryAdapter(this, m_IFuel);
			listview.setAdapter(adapter);
			
			DecimalFormat df =new DecimalFormat ();
			df.setMinimumFractionDigits(2);
			df.setMaximumFractionDigits(2);
		
			txt_buttom_col3.setText(df.format(total_sum)+" "+getResources().getString(R.string.bath));
			txt_buttom_col2.setText(df.format(total_liter)+" "+getResources().getString(R.string.t_liter));
			// Same rule as IFuel's summary: the liters of entry 0 are left out, so distances 1500
			// and 1000 with liters 40 and 30 give 500 / 30 = 16.67 km.
			double v_liter = total_liter - Double.parseDouble(m_IFuel.get(0).ifuel_lite);
			double v_distance = Double.parseDouble(m_IFuel.get(0).distance) - Double.parseDouble(m_IFuel.get(size - 1).distance) ;
			double v_sum = v_distance / v_liter;

			// a NaN result is shown as "--"
			String temp = df.format(v_sum);
			// A single entry makes both differences 0, which yields NaN.
			if(temp.indexOf("N") >= 0){
				txt_buttom_col1.setText("--");
			}else{
				txt_buttom_col1.setText(df.format(v_sum)+" "+getResources().getString(R.string.km));
			}
			
		} else {
			listview.setAdapter(null);
			txt_buttom_col3.setText("0.00"+getResources().getString(R.string.bath));
			txt_buttom_col2.setText("0.00"+getResources().getString(R.string.t_liter));
			txt_buttom_col1.setText("0.00"+getResources().getString(R.string.km));
		}
	}

	public void MenuClick() {
		menu = (Menubar) findViewById(R.id.menu_bar);
		// Same menu wiring as in IFuel: each other tab finishes with its result code, and the fuel
		// tab does nothing.
		menu.setBackgroudActive(menu.bt_ifuel, R.drawable.menuf_a);
		
		menu.Menu_onClick(menu.bt_iservice, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_ISERVICE, intent);
				finish();
			}
		});

		menu.Menu_onClick(menu.bt_ifuel, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		menu.Menu_onClick(menu.bt_dealers, new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setResult(Splashscreen.RESULT_DEALER);
				finish();
			}
		});

		menu.Menu_onClick(menu.bt_product, new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setResult(Splashscreen.RESULT_PRODUCT);
				finish();
			}
		});

		menu.Menu_onClick(menu.bt_more, new View.OnClickListener() {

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
			// Done behaves like Back; RESULT_CANCELED makes IFuel recompute its summary.
			setResult(RESULT_CANCELED);
			finish();
		} else if (v == bt_Instr) {
			Intent i = new Intent(this, IFuel_Instr.class);
			startActivityForResult(i, 0);
		} else if (v == bt_Reset) {
			AlertDialog dialog = new AlertDialog.Builder(v.getContext()).create();
	        dialog.setMessage(getString(R.string.c_popup_confirm));
	        
	        // The positive button is labelled Cancel and only closes the dialog; the destructive
	        // action sits on the negative button.
	        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                       dialog.dismiss();
	                }
	        });
	        
	        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Reset", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	// Deletes all entries through the no-argument overload; when it reports
	                	// failure nothing else happens.
	                	Boolean rs = s.delIFuelHistory();
	                	if(rs){
	                		new DialogCreate(IFuel_History.this).Alert(getString(R.string.h_popup_finish), getString(R.string.c_popup_finish), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
									// The screen is zeroed directly rather than through getValue,
									// once the user closes the finish alert.
									listview.setAdapter(null);
									txt_buttom_col3.setText("0.00"+getResources().getString(R.string.bath));
									txt_buttom_col2.setText("0.00"+getResources().getString(R.string.t_liter));
									txt_buttom_col1.setText("0.00"+getResources().getString(R.string.km));
									
									// Dropping the saved distance means IFuel_Add compares the
									// next entry against 0, so any positive distance is accepted.
									SharedPref sharePref = new SharedPref(IFuel_History.this);
									sharePref.delLong();

								}
							});
	                	}
	                }
	        });
	        
	        dialog.show();
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only menu result codes are handled, each forwarded by finishing with the same code; any
		// other code from IFuel_Instr leaves this screen as it is.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Splashscreen.RESULT_ISERVICE) {
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		} else if (resultCode == Splashscreen.RESULT_IFUEL) {
			setResult(Splashscreen.RESULT_IFUEL);
			finish();
		} else if (resultCode == Splashscreen.RESULT_DEALER) {
			setResult(Splashscreen.RESULT_DEALER);
			finish();
		} else if (resultCode == Splashscreen.RESULT_PRODUCT) {
			setResult(Splashscreen.RESULT_PRODUCT);
			finish();
		} else if (resultCode == Splashscreen.RESULT_MORE) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_MORE, i);
			finish();
		}

	}


}
