/*
 * Collects one fuel entry and saves it. The money, liter and sum fields are filled when a child
 * returns result code 2, the date comes from a DatePickerDialog, and the distance label is set
 * when a child returns AppConfig.RESULT_LONG. Done checks the amount and that the distance is
 * higher than the one kept in SharedPref, then inserts the entry through the sql helper, stores
 * the new distance and returns code 3; Back returns RESULT_CANCELED. Menu result codes coming back
 * from child screens are passed on by finishing with the same code.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.AppConfig;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

public class IFuel_Add extends Activity implements android.view.View.OnClickListener{
	static final String TAG = "IFuel_Add";
	static final int DATE_DIALOG_ID = 1;
	EditText ed_amount_money,ed_lite,ed_sum;
	Button bt_Back,bt_Done,bt_date;
	Menubar menu;
	RelativeLayout bt_long;
	TextView txt_date ,txt_long;
	
	/**
	 * Currently chosen date; mMonth is 0-based, as Calendar and DatePicker use it, so every label
	 * adds 1.
	 */
	private int mYear;
    private int mMonth;
    private int mDay;
    
    /**
     * Gives the distance of the last saved entry, read on start and compared against on Done.
     */
    SharedPref sharePref;
    
    DialogCreate dialog;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.add_ifuel);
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
		
		bt_Back  				= (Button) findViewById(R.id.bt_back);  
		bt_Done  				= (Button) findViewById(R.id.bt_done);
		ed_amount_money  		= (EditText) findViewById(R.id.ed_amount_money);
		ed_lite  				= (EditText) findViewById(R.id.ed_lite);
		ed_sum  				= (EditText) findViewById(R.id.ed_sum);
		bt_date 				= (Button) findViewById(R.id.bt_date); 
		txt_date 				= (TextView) findViewById(R.id.txt_date); 
		txt_long				= (TextView) findViewById(R.id.txt_long); 
		bt_long					= (RelativeLayout) findViewById(R.id.bt_long);
		
		dialog = new DialogCreate(this);
		
		// Taps on the amount field open the Cal screen rather than being used for typing.
		ed_amount_money.setOnClickListener(this);
		bt_Done.setOnClickListener(this);
		bt_Back.setOnClickListener(this);
		bt_date.setOnClickListener(this);
		bt_long.setOnClickListener(this);
		
		MenuClick();
		
		// Asks the input method to hide the soft keyboard; HIDE_IMPLICIT_ONLY hides it only when
		// the user did not explicitly open it.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ed_amount_money.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
		
		//TODAY
		Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // The date is shown as day/month/year. pad() keeps the day at two digits but not the
        // month, so 5 March 2024 shows as 05/3/2024.
        txt_date.setText(new StringBuilder().append(pad(mDay)).append("/").append(mMonth + 1).append("/").append(mYear).append("")); // Month is 0 based so add 1
		
        //LONG
        sharePref			= new SharedPref(this);
        // The saved distance seeds the label, or "0" when getLong gives null; the label text is
        // what Done validates and saves.
        String valueLong 	 = sharePref.getLong();
        if(valueLong != null){
        	txt_long.setText(valueLong) ;
        }else{
        	txt_long.setText("0");
        }
	}
	
	
		public void MenuClick(){
			menu = (Menubar) findViewById(R.id.menu_bar);
			menu.setBackgroudActive(menu.bt_ifuel, R.drawable.menuf_a);
			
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
		
	
	/**
	 * pad(7) gives "07" and pad(12) gives "12".
	 */
	private String pad(int c) {
        if (c >= 10)
           return String.valueOf(c);
        else
           return "0" + String.valueOf(c);
    }
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
	            switch (id) {
	            case DATE_DIALOG_ID:
	                  dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	                  break;
	            }

		return dialog;
		
	}
	@Override
	public void onClick(View v) {

		if(bt_Back == v){
			setResult(RESULT_CANCELED);
			finish();
		}else if(bt_Done == v){
			
			// Amounts under 1, such as 0.50 or 0.00, are refused with a warning and nothing is
			// saved.
			if(Float.parseFloat(ed_amount_money.getText().toString()) < 1){
				dialog.Alert(getString(R.string.h_popup_warning),getString(R.string.c_popup_money));
			}else{
				//ตรวจสอบตัวเลข ระหว่างระยะล่าสุ โหมลเก่าและ ตัวใหม่
				
				if(sharePref.getLong() != null){
					float valuenews 	= Float.parseFloat(txt_long.getText().toString());
					float valueold  	= Float.parseFloat(sharePref.getLong());
					if(valueold >= valuenews){
						dialog.Alert(getString(R.string.h_popup_warning),getString(R.string.c_popup_long));
						return ;
					}
				}else{
					float valuenews 	= Float.parseFloat(txt_long.getText().toString());
					float valueold  	= 0;
					if(valueold >= valuenews){
						dialog.Alert(getString(R.string.h_popup_warning),getString(R.string.c_popup_long));
						return ;
					}
				}
				
				
				// Date, amount, liters, sum and distance are stored as the text shown on screen.
				sql s = new sql(this,"",null,1);
	    		boolean rs = s.insertiFuelList(txt_date.getText().toString(),
	    				ed_amount_money.getText().toString(),
	    				ed_lite.getText().toString(),
	    				ed_sum.getText().toString(),
	    				txt_long.getText().toString());
	    		
	    		// Only after a successful insert does the distance become the new reference, and
	    		// code 3 tells IFuel to open the history list.
	    		if(rs){
	    			
	    			sharePref.setLong(txt_long.getText().toString());
	    			Intent i = new Intent();
					setResult(3,i);
					finish();
	    		}else{
	    			dialog.Alert("", "NO");
	    			
	    		}
			}

		}else if(ed_amount_money == v){
			// onActivityResult fills the amount, liter and sum fields when this returns result
			// code 2.
			Intent i = new Intent(this,Cal.class);
			startActivityForResult(i,0);
		}else if(v ==  bt_date){
			showDialog(DATE_DIALOG_ID);
		}else if(v == bt_long){
			Intent i = new Intent(this,IFuel_Long.class);
			startActivityForResult(i,0);
			
		}
		
	}
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {
		
	
		@Override
		public void onDateSet(DatePicker view, int year, 
				int monthOfYear, int dayOfMonth) {
				// The picked date replaces the stored fields and the label is rewritten in the
				// same day/month/year form as in onCreate.
				mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                
                //TODAY
        		txt_date.setText(new StringBuilder().append(pad(mDay)).append("/").append(mMonth + 1).append("/").append(mYear).append("")); // Month is 0 based so add 1
		}
		};
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
		    // Menu result codes from a child are forwarded by finishing with the same code.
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
		    }else if(resultCode == 2){
		    	String money = data.getExtras().getString(AppConfig.FLAG_MONEY);
		    	String lite  = data.getExtras().getString(AppConfig.FLAG_LITE);
		    	String sum 	 = data.getExtras().getString(AppConfig.FLAG_SUM);
		    	
		    	// Values without a decimal point get ".00" appended: "500" becomes "500.00", while
		    	// "12.5" is kept as it is.
		    	if(money.indexOf(".") >=0 ){
		    		ed_amount_money.setText(money);
		    	}else{
		    		ed_amount_money.setText(money+".00");
		    	}
		    	
		    	if(lite.indexOf(".") >=0 ){
		    		ed_lite.setText(lite);
		    	}else{
		    		ed_lite.setText(lite+".00");
		    	}
		    	
		    	if(sum.indexOf(".") >=0 ){
		    		ed_sum.setText(sum);
		    	}else{
		    		ed_sum.setText(sum+".00");
		    	}
		    	
		    }else if(resultCode == AppConfig.RESULT_LONG){
		    	// The distance chosen on IFuel_Long replaces the label text; an empty one leaves it
		    	// as it was. It is checked against the saved distance only when Done is pressed.
		    	String d = data.getExtras().getString(AppConfig.FLAG_LONG);
		    	
		    	if(!d.equals("")) txt_long.setText(d);
		    	
		    }else if(resultCode == Splashscreen.RESULT_MORE){
		    	Intent i = new Intent();
				setResult(Splashscreen.RESULT_MORE, i);
		    	finish();
		    }
		}

}
