/*
 * Edits the locally saved record: a model picked from a spinner, a two-part number and one of
 * eight colour swatches, which Done writes through the local sql helper. onCreate wires the views,
 * disables every swatch and, when online, starts Update_Model to fetch the model list in the
 * background. Its onPostExecute fills the spinner, restores the saved spinner position, number and
 * colour, and only then installs the selection listener. Picking a model calls setModelColor,
 * which re-enables just the swatches listed for that id, and tapping a swatch stores its number in
 * myColor. model_id, model_name, model_select and myColor are the shared state Done saves. Menu
 * buttons and results from the history screen close this screen with a result code for its caller.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.Service;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.M_ModelCar;
import android.indexcreate.datamodels.P_IServiceHistory;
import android.indexcreate.datamodels.P_ModelCar;
import android.indexcreate.isuzumenu.Menubar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IService_Edit extends Activity implements View.OnClickListener {
	static final String TAG="IService_Check_Detail";
	isOnline isonline;
	/**
	 * Declared in the order of their myColor numbers 1 to 8. onClick assigns these numbers and the
	 * loader's switch reads them back, so the three places must keep the same mapping.
	 */
	ImageView bg_tuscany_red_nor,bg_mexican_silve_nor,bg_australian_coal_black_nor,bg_baltic_blue_nor,bg_arctic_silver_nor,bg_siberian_white_nor,bg_savanna_gold_nor,bg_everst_pearl_white_nor;
	LinearLayout box_last;
	TextView txt_date_last;
	
	EditText ed_number,ed_number1;
	static final int DATE_DIALOG_ID = 1;
	/**
	 * Date the picker opens on. mMonth is zero-based, as Calendar and DatePicker both use it.
	 */
	private int mYear,mMonth, mDay;

	Button bt_back, bt_done;
	Spinner sp_Model;
	/**
	 * Filled by the spinner listener and read by Done. model_select is the spinner position as
	 * text. All three stay empty until the model list has loaded and an item is selected.
	 */
	String model_id="" , model_name="" ,model_select="";
	String strDate_Last = "";
	Menubar menu;
	/**
	 * 0 means no swatch chosen. Values 1 to 8 follow the field order above.
	 */
	int myColor;
	ArrayList<M_ModelCar> m_ModelCar = new ArrayList<M_ModelCar>();
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		try {
			// Any failure to inflate the layout, including running out of memory, requests
			// finish() and logs the error. finish() only asks for the close, so the rest of
			// onCreate still runs.
			setContentView(R.layout.iservice_edit);
		} catch (RuntimeException e) {
			finish();
			Log.e(TAG,e.toString());
		} catch (OutOfMemoryError e) {
			finish();
			Log.e(TAG,e.toString());
		} catch (Exception e) {
			finish();
			Log.e(TAG,e.toString());
		}
		
		bg_tuscany_red_nor = (ImageView)findViewById(R.id.bg_tuscany_red_nor);
		bg_mexican_silve_nor = (ImageView)findViewById(R.id.bg_mexican_silve_nor);
		bg_australian_coal_black_nor = (ImageView)findViewById(R.id.bg_australian_coal_black_nor);
		bg_baltic_blue_nor = (ImageView)findViewById(R.id.bg_baltic_blue_nor);
		bg_arctic_silver_nor = (ImageView)findViewById(R.id.bg_arctic_silver_nor);
		bg_siberian_white_nor = (ImageView)findViewById(R.id.bg_siberian_white_nor);
		bg_savanna_gold_nor = (ImageView)findViewById(R.id.bg_savanna_gold_nor);
		bg_everst_pearl_white_nor = (ImageView)findViewById(R.id.bg_everst_pearl_white_nor);
		box_last = (LinearLayout)findViewById(R.id.box_last);
		ed_number = (EditText)findViewById(R.id.ed_number);
		ed_number1 = (EditText)findViewById(R.id.ed_number1);
		txt_date_last = (TextView)findViewById(R.id.date_last);
		sp_Model = (Spinner)findViewById(R.id.spSelect_Model);
		// Used below to decide whether the model list can be fetched at all.
		isonline = new isOnline(IService_Edit.this);
		
		
		bt_back = (Button)findViewById(R.id.bt_back);
		bt_done = (Button)findViewById(R.id.bt_done);

		// These registrations are cleared again by normal() a few lines down. Only setModelColor
		// gives swatches a listener back.
		bg_tuscany_red_nor.setOnClickListener(this);
		bg_mexican_silve_nor.setOnClickListener(this);
		bg_everst_pearl_white_nor.setOnClickListener(this);
		bg_australian_coal_black_nor.setOnClickListener(this);
		bg_baltic_blue_nor.setOnClickListener(this);
		bg_arctic_silver_nor.setOnClickListener(this);
		bg_siberian_white_nor.setOnClickListener(this);
		bg_savanna_gold_nor.setOnClickListener(this);
		
		bt_back.setOnClickListener(this);
		bt_done.setOnClickListener(this);
		txt_date_last.setOnClickListener(this);
		box_last.setOnClickListener(this);
		// Needs the menu_bar view from the inflated layout.
		MenuClick();
		// Runs after the listeners above, so every swatch starts with its plain image and cannot
		// be tapped until a model has been applied.
		normal();

		// Seeds the picker's starting date with today.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		
		// When offline, only the alert is shown. The spinner gets no adapter, no swatch becomes
		// tappable, and the model fields keep their empty starting values.
		if (!isonline.CheckOnline()) {
			isonline.AlertNoNetwork("No");
		}else{
			//โหลดข้อมูลรถจากเว็บไซต์
			new Update_Model().execute();
		}
		
		// Runs whether or not the network is available, since it reads only local data.
		getIservicHis();
	}
	
	/**
	 * Shows the date of the first entry the local helper returns, hisIService[0], in the date
	 * text. If there is no history it shows an empty string. onActivityResult calls it again after
	 * the history screen is cancelled.
	 */
	public void getIservicHis(){
		sql s = new sql(IService_Edit.this, "", null, 1);
		P_IServiceHistory iservice = s.getIServicHis();
		if(iservice!=null){
			txt_date_last.setText(iservice.hisIService[0].history_date);
		}else{
			txt_date_last.setText("");
		}
	}

	/**
	 * Reset step shared by onCreate and setModelColor. It puts all eight plain images back and
	 * removes every swatch listener, so a later model leaves none of the previous model's swatches
	 * tappable.
	 */
	public void normal(){
		bg_tuscany_red_nor.setImageResource(R.drawable.bg_tuscany_red_nor);  		
		bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_nor);
		bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everst_pearl_white_nor); 
		bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_nor); 
		bg_baltic_blue_nor.setImageResource(R.drawable.bg_baltic_blue_nor); 
		bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_nor); 
		bg_siberian_white_nor.setImageResource(R.drawable.bg_siberian_white_nor); 
		bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_nor); 
		
		bg_tuscany_red_nor.setOnClickListener(null);
		bg_mexican_silve_nor.setOnClickListener(null);
		bg_everst_pearl_white_nor.setOnClickListener(null);
		bg_australian_coal_black_nor.setOnClickListener(null);
		bg_baltic_blue_nor.setOnClickListener(null);
		bg_arctic_silver_nor.setOnClickListener(null);
		bg_siberian_white_nor.setOnClickListener(null);
		bg_savanna_gold_nor.setOnClickListener(null);
	}
	
	/**
	 * Swaps all eight swatches to their active images but leaves click listeners as they are, so
	 * unlike setModelColor it makes no swatch tappable.
	 */
	public void active(){
		bg_tuscany_red_nor.setImageResource(R.drawable.bg_btn_tuscany_red_ac);  		
		bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
		bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
		bg_baltic_blue_nor.setImageResource(R.drawable.bg_baltic_blue_ac); 
		bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
		bg_siberian_white_nor.setImageResource(R.drawable.bg_siberian_white_ac); 
		bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
		bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everest_pearl_white_ac);
		
	}

	/**
	 * Starts from normal(), then gives the active image and this listener to the swatches listed
	 * for the given id. Any id outside 1 to 25 leaves every swatch plain and untappable. Border
	 * backgrounds and myColor are not changed here, so an earlier selection keeps its border.
	 */
	public void setModelColor(int _id){
		normal();
		switch(_id){
		// Ids 1 to 3 enable five swatches: tuscany red, mexican silver, australian coal black,
		// arctic silver and everest pearl white.
		case 1:
			bg_tuscany_red_nor.setImageResource(R.drawable.bg_btn_tuscany_red_ac);  		
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everest_pearl_white_ac); 

			bg_tuscany_red_nor.setOnClickListener(this);
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_everst_pearl_white_nor.setOnClickListener(this);
			break;
		case 2:
			bg_tuscany_red_nor.setImageResource(R.drawable.bg_btn_tuscany_red_ac);  		
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everest_pearl_white_ac); 
			
			bg_tuscany_red_nor.setOnClickListener(this);
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_everst_pearl_white_nor.setOnClickListener(this);
			break;
		case 3:
			bg_tuscany_red_nor.setImageResource(R.drawable.bg_btn_tuscany_red_ac);  		
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everest_pearl_white_ac); 
			
			bg_tuscany_red_nor.setOnClickListener(this);
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_everst_pearl_white_nor.setOnClickListener(this);
			break;
		// Ids 4 and 5 enable the same set as 1 to 3, except everest pearl white.
		case 4:
			bg_tuscany_red_nor.setImageResource(R.drawable.bg_btn_tuscany_red_ac);  		
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			
			bg_tuscany_red_nor.setOnClickListener(this);
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			break;
		case 5:
			bg_tuscany_red_nor.setImageResource(R.drawable.bg_btn_tuscany_red_ac);  		
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			
			bg_tuscany_red_nor.setOnClickListener(this);
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			break;
		// Ids 6 to 10 enable mexican silver, australian coal black, arctic silver, savanna gold
		// and everest pearl white.
		case 6:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everest_pearl_white_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			bg_everst_pearl_white_nor.setOnClickListener(this);
			break;
		case 7:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everest_pearl_white_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			bg_everst_pearl_white_nor.setOnClickListener(this);
			break;
		case 8:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everest_pearl_white_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			bg_everst_pearl_white_nor.setOnClickListener(this);
			break;
		case 9:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everest_pearl_white_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			bg_everst_pearl_white_nor.setOnClickListener(this);
			break;
		case 10:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			bg_everst_pearl_white_nor.setImageResource(R.drawable.bg_everest_pearl_white_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			bg_everst_pearl_white_nor.setOnClickListener(this);
			break;
		// Ids 11 to 16 enable the set of 6 to 10, except everest pearl white.
		case 11:

			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 12:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 13:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 14:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 15:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 16:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_australian_coal_black_nor.setImageResource(R.drawable.bg_australian_coal_black_ac); 
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_australian_coal_black_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		// Ids 17 to 22 enable only mexican silver, arctic silver and savanna gold.
		case 17:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 18:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 19:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 20:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 21:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		case 22:
			bg_mexican_silve_nor.setImageResource(R.drawable.bg_mexican_silve_ac);
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_savanna_gold_nor.setImageResource(R.drawable.bg_savanna_gold_ac); 
			
			bg_mexican_silve_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_savanna_gold_nor.setOnClickListener(this);
			break;
		// Ids 23 to 25 enable the only set that includes baltic blue and siberian white, alongside
		// arctic silver.
		case 23:
			bg_baltic_blue_nor.setImageResource(R.drawable.bg_baltic_blue_ac);
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_siberian_white_nor.setImageResource(R.drawable.bg_siberian_white_ac); 
			
			bg_baltic_blue_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_siberian_white_nor.setOnClickListener(this);
			break;
		case 24:
			bg_baltic_blue_nor.setImageResource(R.drawable.bg_baltic_blue_ac);
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_siberian_white_nor.setImageResource(R.drawable.bg_siberian_white_ac); 
			
			bg_baltic_blue_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_siberian_white_nor.setOnClickListener(this);
			break;
		case 25:
			bg_baltic_blue_nor.setImageResource(R.drawable.bg_baltic_blue_ac);
			bg_arctic_silver_nor.setImageResource(R.drawable.bg_arctic_silver_ac); 
			bg_siberian_white_nor.setImageResource(R.drawable.bg_siberian_white_ac); 
			
			bg_baltic_blue_nor.setOnClickListener(this);
			bg_arctic_silver_nor.setOnClickListener(this);
			bg_siberian_white_nor.setOnClickListener(this);
			break;
		}
		
	}
	
	 /**
	  * Left-pads to two digits, so 5 becomes "05" and 12 stays "12".
	  */
	 private String pad(int c) {
			return (c >= 10 ) ? String.valueOf(c) : "0" + String.valueOf(c);
	   }
			
	 /**
	  * Called when a date is confirmed in the dialog built by onCreateDialog.
	  */
	 private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Keeping the picked date means the next dialog reopens on it, not on today.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// monthOfYear is zero-based, hence the +1. Only the day keeps two digits: day 5 with
			// month index 2 gives "05/3/" followed by the year.
			txt_date_last.setText(new StringBuilder()
					.append(pad(mDay)).append("/").append(mMonth + 1).append("/")
					.append(mYear).append(""));					
			
			// Mirrors exactly what the text view shows.
			strDate_Last = txt_date_last.getText().toString();
		}
	};
	
	/**
	 * Builds the date picker for DATE_DIALOG_ID, seeded with the last stored date. For any other
	 * id it returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			break;
		}
		return dialog;
	} 
	
	 /**
	  * Wires the shared bottom menu. Except for the iService button, each tab closes this screen
	  * with that tab's result code, so the caller can switch screens.
	  */
	 public void MenuClick(){
	 	menu = (Menubar)findViewById(R.id.menu_bar);
	 	// Marks iService as the current tab as soon as the screen opens.
	 	menu.setBackgroudActive(menu.bt_iservice, R.drawable.i_service_active);
	 	menu.Menu_onClick(menu.bt_iservice, new View.OnClickListener() {	
	 		public void onClick(View v) {
	 			// Tapping the current tab only re-marks it and keeps the screen open.
	 			menu.setBackgroudActive(menu.bt_iservice, R.drawable.i_service_active);
	 		}
	 	});		

	 	menu.Menu_onClick(menu.bt_dealers, new View.OnClickListener() {	
	 		public void onClick(View v) {
	 			setResult(Splashscreen.RESULT_DEALER);
	 			finish();
	 		}
	 	});	

	 	menu.Menu_onClick(menu.bt_ifuel, new View.OnClickListener() {	
	 		public void onClick(View v) {
	 			// The result Intent carries no extras. Only the result code matters to the caller.
	 			Intent intent = new Intent();
	 			setResult(Splashscreen.RESULT_IFUEL, intent);
	 			finish();
	 		}
	 	});

	 	menu.Menu_onClick(menu.bt_product, new View.OnClickListener() {	
	 		public void onClick(View v) {
	 			Intent intent = new Intent();
	 			setResult(Splashscreen.RESULT_PRODUCT, intent);
	 			finish();
	 		}
	 	});

	 	menu.Menu_onClick(menu.bt_more, new View.OnClickListener() {	
	 		public void onClick(View v) {
	 			setResult(Splashscreen.RESULT_MORE);
	 			finish();
	 		}
	 	});
	 }
	 
	 /**
	  * Marks a swatch as chosen by drawing a border behind it.
	  */
	 public void ImageViewSelect(ImageView img){
			img.setBackgroundResource(R.drawable.border);
		}
		/**
		 * Resource 0 removes the background, so this clears the border from all eight swatches.
		 */
		public void ImageViewNoSelect(){
			bg_tuscany_red_nor.setBackgroundResource(0);
			bg_mexican_silve_nor.setBackgroundResource(0);
			bg_australian_coal_black_nor.setBackgroundResource(0);
			bg_baltic_blue_nor.setBackgroundResource(0);
			bg_arctic_silver_nor.setBackgroundResource(0);
			bg_siberian_white_nor.setBackgroundResource(0);
			bg_savanna_gold_nor.setBackgroundResource(0);
			bg_everst_pearl_white_nor.setBackgroundResource(0);
		}

	@Override
	public void onClick(View v) {
		// Each swatch branch first clears every border and then marks the tapped one, so at most
		// one swatch shows as chosen.
		if(v==bg_tuscany_red_nor){
			myColor = 1;
			ImageViewNoSelect();
			ImageViewSelect(bg_tuscany_red_nor);
		}else if(v==bg_mexican_silve_nor){
			myColor = 2;
			ImageViewNoSelect();
			ImageViewSelect(bg_mexican_silve_nor);
		}else if(v==bg_australian_coal_black_nor){
			myColor = 3;
			ImageViewNoSelect();
			ImageViewSelect(bg_australian_coal_black_nor);
		}else if(v==bg_baltic_blue_nor){
			myColor = 4;
			ImageViewNoSelect();
			ImageViewSelect(bg_baltic_blue_nor);
		}else if(v==bg_arctic_silver_nor){
			myColor = 5;
			ImageViewNoSelect();
			ImageViewSelect(bg_arctic_silver_nor);
		}else if(v==bg_siberian_white_nor){
			myColor = 6;
			ImageViewNoSelect();
			ImageViewSelect(bg_siberian_white_nor);
		}else if(v==bg_savanna_gold_nor){
			myColor = 7;
			ImageViewNoSelect();
			ImageViewSelect(bg_savanna_gold_nor);
		}else if(v==bg_everst_pearl_white_nor){
			myColor = 8;
			ImageViewNoSelect();
			ImageViewSelect(bg_everst_pearl_white_nor);
		}else if(v==bt_back){
			// Back returns the same code, 1, as a successful save.
			setResult(1);
			finish();
		}else if(v==bt_done){

			// Only the first number field must be filled. The second may be empty.
			if(!ed_number.getText().toString().equals("")){

				sql s = new sql(IService_Edit.this, "", null, 1);
				// The two parts are joined with "-": "AB" and "1234" give "AB-1234", and an empty
				// second field gives "AB-". The loader splits on this dash.
				String number = ed_number.getText().toString()+"-"+ed_number1.getText().toString();
				// myColor is the saved colour, or 0 until a swatch is tapped when none was saved.
				// "0" is what the loader's switch treats as no selection.
				boolean rs = s.insertIService(model_id, model_name, number, String.valueOf(myColor),"",model_select);
				// If the insert reports false, the screen stays open and shows nothing.
				if(rs){
					setResult(1);
					finish();
				}

			}

		}else if(v==box_last){
			//ไปหน้าประวัติ
			Intent i = new Intent(IService_Edit.this, IService_History.class);
			// Opens the history screen. Its result comes back in onActivityResult, which does not
			// check the request code 0.
			startActivityForResult(i, 0);
		}
		
	}
	
	//เพิ่มข้อมูลลง hashmap
		public Map<String,String> addData(String id,String name,String f) {
			// Builds one spinner row. The adapter reads "name" and "id" from it, while "flag" is
			// always passed in empty here.
			Map<String,String> mapList = new HashMap<String,String>();			
			mapList.put("id",id);
			mapList.put("flag", f);
			mapList.put("name",name);
			return mapList;
		}
		
	//ทำงานหลังรับค่าจาก activity อื่น
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Any result code not listed below is ignored and the screen stays open.
			super.onActivityResult(requestCode, resultCode, data);

			// These result codes are passed on to this screen's caller and close it. 2000, 4000,
			// 5000 and 6000 are the same codes the menu buttons here return, so a menu tap on the
			// history screen unwinds through this one as well.
			if(resultCode==Splashscreen.RESULT_IFUEL){
				setResult(Splashscreen.RESULT_IFUEL);
				finish();
			}else if(resultCode==Splashscreen.RESULT_DEALER){
				setResult(Splashscreen.RESULT_DEALER);
				finish();
			}else if(resultCode==Splashscreen.RESULT_PRODUCT){
				setResult(Splashscreen.RESULT_PRODUCT);
				finish();
			}else if(resultCode==Splashscreen.RESULT_ISERVICE){
				setResult(Splashscreen.RESULT_ISERVICE);
				finish();
			}else if(resultCode==Splashscreen.RESULT_MORE){
				setResult(Splashscreen.RESULT_MORE);
				finish();
			}else if(resultCode==RESULT_CANCELED){
				// Coming back by cancelling, for example with the back key, refreshes the date in
				// case the history changed.
				getIservicHis();
			}

		}

		/**
		 * Fetches the model list off the main thread. It then fills the spinner and restores the
		 * saved selection on the main thread in onPostExecute.
		 */
		private class Update_Model extends AsyncTask<String, Void, P_ModelCar>{
			/**
			 * Progress dialog, shown in onPreExecute and dismissed on both branches of
			 * onPostExecute.
			 */
			private DialogCreate d = new DialogCreate(IService_Edit.this);
			private List<Map<String, String>> dataModel;
			
			public Update_Model(){
				dataModel = new ArrayList<Map<String, String>>();
			}
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				d.DialogShow("Loading...");
			}
			@Override
			protected P_ModelCar doInBackground(String... params) {
				// Network call on the background thread. A null result means the request failed.
				P_ModelCar rs = new Service().req_ModelCar();
				return rs;
			}
			@Override
			protected void onPostExecute(final P_ModelCar result) {
				super.onPostExecute(result);
				// On failure the spinner stays empty and no saved data is restored.
				if(result==null){
					d.DialogDismiss();
					d.Alert(getString(R.string.h_popup_emty), getString(R.string.failed));
				}else{
					d.DialogDismiss();
					// A result without a model array shows nothing further, and no selection
					// listener is installed.
					if(result.modelCar!=null){
						String[] from = {"name", "id"};
						// With a single target view, SimpleAdapter binds only the first key, so
						// each row shows the name.
						int[] to = {android.R.id.text1};
						// Rows are added in array order, so a spinner position is also an index
						// into result.modelCar. The listener below relies on this.
						for(int i=0; i<result.modelCar.length; i++){
							dataModel.add(addData(result.modelCar[i].id, result.modelCar[i].name,""));		
						}
					    // Instantiating an adapter to store each items
						// R.layout.text_spinner defines the layout of each item
						SimpleAdapter adapterModel = new SimpleAdapter(IService_Edit.this, dataModel, R.layout.text_spinner, from, to);
						sp_Model.setAdapter(adapterModel);
						adapterModel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// Restore runs only after the adapter is set, so setSelection has items to
						// choose from.
						sql s = new sql(IService_Edit.this, "", null, 1);
						P_ModelCar modelcar = s.getIService();
						if(modelcar!=null){
							String model_color = modelcar.modelCar[0].mode_color;
							String model_select_1 = modelcar.modelCar[0].mode_select;
							String model_number = modelcar.modelCar[0].model_number;
							// The saved value is the spinner position stored by the listener
							// below. It is passed both to setModelColor and to setSelection.
							setModelColor(Integer.parseInt(model_select_1));
							sp_Model.setSelection(Integer.parseInt(model_select_1));
							if(!model_number.equals("")){
								// "AB-1234" splits into "AB" and "1234".
								String[] num = model_number.split("-");
								if(num!=null){
									ed_number.setText(num[0]);
									// the second part is missing when it was saved empty
									if(num.length>1){
										ed_number1.setText(num[1]);
									}
								}
							}
							
							// The saved colour is both marked and kept in myColor, so saving
							// without tapping a swatch stores it again.
							myColor = Integer.parseInt(model_color);
							// Same 1 to 8 mapping as onClick. Any other value, including 0, marks
							// no swatch.
							switch(Integer.parseInt( model_color)) {
				            case 1:
				                ImageViewSelect(bg_tuscany_red_nor);
				                break;
				            case 2:
				            	ImageViewSelect(bg_mexican_silve_nor);
				                break;
				            case 3:
				            	ImageViewSelect(bg_australian_coal_black_nor);
				                break;
				            case 4:
				            	ImageViewSelect(bg_baltic_blue_nor);
				                break;
				            case 5:
				            	ImageViewSelect(bg_arctic_silver_nor);
				                break;
				            case 6:
				            	ImageViewSelect(bg_siberian_white_nor);
				                break;
				            case 7:
				            	ImageViewSelect(bg_savanna_gold_nor);
				                break;
				            case 8:
				            	ImageViewSelect(bg_everst_pearl_white_nor);
				                break;
				            default:
							
				            	break;
							}
						}
						// Installed after the restore above, so user choices from here on update
						// the fields Done saves.
						sp_Model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					        public void onItemSelected(AdapterView<?> parent, View v, int position, long arg3) {
					        	Map<String, String> o=(Map<String, String>) parent.getItemAtPosition(position);
					        	// The row's "id" selects the swatch set, while model_id and
					        	// model_name come from the same position in the fetched array. For
					        	// example, position 2 saves model_select "2" and
					        	// modelCar[2].model_id.
					        	int id = Integer.parseInt(o.get("id"));
					        	model_id = result.modelCar[position].model_id;
					        	model_name = result.modelCar[position].name;
					        	model_select = String.valueOf(position);
					        	setModelColor(id);
					        }
					        public void onNothingSelected(AdapterView<?> arg0) {
					        	
					        }
					      });
					}

				}
			}
			
		}//end class
}
