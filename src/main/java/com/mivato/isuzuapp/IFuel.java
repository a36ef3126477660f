/*
 * Shows a summary of the stored fuel log and routes navigation from it. getValue reads every entry
 * through the sql helper, totals price and liters, and fills four rows: liters of entry 0,
 * distance per liter, price per liter and total spent. The Add and History buttons start IFuel_Add
 * and IFuel_History for a result. onActivityResult passes menu result codes up by finishing with
 * the same code, opens History on code 3 and recomputes the summary on RESULT_CANCELED.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.M_IFuel;
import android.indexcreate.datamodels.P_IFuel;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class IFuel extends Activity implements android.view.View.OnClickListener{
	
	static final String TAG = "IFuel";
	Button bt_Add;
	Button bt_history;
	TextView txt_row_1,txt_row_2,txt_row_3,txt_row_4;
	Menubar menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ifuel);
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
		
		
		bt_Add  		= (Button) findViewById(R.id.bt_add);
		bt_history  	= (Button) findViewById(R.id.bt_history);
		txt_row_1 		= (TextView) findViewById(R.id.row_1);
		txt_row_2 		= (TextView) findViewById(R.id.row_2);
		txt_row_3 		= (TextView) findViewById(R.id.row_3);
		txt_row_4 		= (TextView) findViewById(R.id.row_4);
		
		
		
		bt_Add.setOnClickListener(this);
		bt_history.setOnClickListener(this);
		
		MenuClick();
		getValue();
	}
	
	/**
	 * Recomputes the summary from the store on each call, so it runs from onCreate and again
	 * whenever a child returns RESULT_CANCELED. A non-null result is read as holding at least one
	 * entry, since index 0 and size - 1 are used.
	 */
	public void getValue(){
		
		sql s 			= new sql(this,"",null,1);
		P_IFuel	pm		= s.getIFuelHistory();
		ArrayList<M_IFuel> m_IFuel;
		
		double total_sum    = 0;
		double total_liter  = 0;
		
		if (pm != null){
			m_IFuel  = new ArrayList<M_IFuel>();
			int size = pm.ifuel.length;
			for(int i = 0 ; i < pm.ifuel.length ; i++){
				m_IFuel.add(pm.ifuel[i]);
				total_sum = total_sum + Double.parseDouble(pm.ifuel[i].total_price);
				total_liter = total_liter + Double.parseDouble(pm.ifuel[i].ifuel_lite);
			}
			
			DecimalFormat df =new DecimalFormat ();
			df.setMinimumFractionDigits(2);
			df.setMaximumFractionDigits(2);
			
			// Liters of entry 0 are left out of the divisor, so the distance between the last
			// entry and entry 0 is divided by the fuel of the other entries. With distances 1500
			// and 1000 and liters 40 and 30, v_liter is 70 - 40 = 30 and v_distance is 500, giving
			// 16.67.
			double v_liter = total_liter - Double.parseDouble(m_IFuel.get(0).ifuel_lite);
			double v_liter_last = Double.parseDouble(m_IFuel.get(0).ifuel_lite);
			double v_distance = Double.parseDouble(m_IFuel.get(0).distance) - Double.parseDouble(m_IFuel.get(size - 1).distance) ;
			double v_sum = v_distance / v_liter;
			
			// Overall price per liter: spending 2000 and 1500 over 70 liters gives 50.00.
			double v_average = total_sum / total_liter ;
		
			txt_row_1.setText(df.format(v_liter_last));
		
			// a NaN result is shown as "--"
			String temp = df.format(v_sum);
			// With a single entry both the distance and the liter differences are 0, so 0 / 0
			// yields NaN and this branch is taken.
			if(temp.indexOf("N") >= 0){
				txt_row_2.setText("--");
			}else{
				txt_row_2.setText(df.format(v_sum));
			}
			
			txt_row_3.setText(df.format(v_average));
			txt_row_4.setText(df.format(total_sum));
		}else{
			txt_row_1.setText("0.00");
			txt_row_2.setText("0.00");
			txt_row_3.setText("0.00");
			txt_row_4.setText("0.00");
		}
		
	}
	
	
	public void MenuClick(){
		menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_ifuel, R.drawable.menuf_a);
		// Each tab other than bt_ifuel ends this activity with its own result code, so the
		// activity that started this one can switch sections.
		menu.Menu_onClick(menu.bt_iservice, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_ISERVICE,intent);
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
		if(v ==  bt_Add){
			Intent intent = new Intent(this,IFuel_Add.class);
    		startActivityForResult(intent, 0);
		}else if(v == bt_history){
			Intent intent = new Intent(this,IFuel_History.class);
    		startActivityForResult(intent, 0);
		} 
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Menu result codes from a child are passed on unchanged by finishing with the same code,
	    // so a tab tapped deep in the stack unwinds each activity in turn.
	    if(resultCode == Splashscreen.RESULT_ISERVICE){
	    	setResult(Splashscreen.RESULT_ISERVICE);
	    	finish();
	    }
	    else if(resultCode == Splashscreen.RESULT_IFUEL){
	    	setResult(Splashscreen.RESULT_IFUEL);
	    	finish();
	    }
	    else if(resultCode == Splashscreen.RESULT_DEALER){
	    	setResult(Splashscreen.RESULT_DEALER);
	    	finish();
	    }
	    else if(resultCode == Splashscreen.RESULT_PRODUCT){
	    	setResult(Splashscreen.RESULT_PRODUCT);
	    	finish();
	    }
	    else if(resultCode == Splashscreen.RESULT_MORE){
	    	Intent i = new Intent();
			setResult(Splashscreen.RESULT_MORE, i);
	    	finish();
	    }
	    else if(resultCode == 3){
	    	Intent intent = new Intent(this,IFuel_History.class);
    		startActivityForResult(intent, 0);
	    }
	    else if(resultCode == RESULT_CANCELED){
	    	getValue();
	    }
	}
	
}
