/*
 * Loads a price list from a web service, keeps the rows whose model_id equals the model value
 * passed in the starting intent, and splits them into a two-door list and a four-door list.
 * Choosing a door type regroups that list by variant code (B, S, L, Z, Z-P), enables only the
 * check boxes that have rows, and sets the picture. Ticking a box selects its single row directly,
 * or opens a spinner dialog when the variant has several rows. The next button passes the selected
 * id, name, price and picture to Price_Cal, while menu buttons and section result codes from
 * Price_Cal close this screen with a Splashscreen result code. Load_Data must fill the door lists
 * before the door buttons and boxes have rows to work on.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.Service;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datamodels.AppConfig;
import android.indexcreate.datamodels.M_ModelCar;
import android.indexcreate.datamodels.P_ModelCar;
import android.indexcreate.isuzumenu.Menubar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Price_Detail extends Activity{
	static final String TAG="Price_Detail";
	/**
	 * Variant codes compared with each row's s_name to decide which check box and which count list
	 * the row belongs to.
	 */
	static final String B="B";
	static final String S="S";
	static final String L="L";
	static final String Z="Z";
	static final String Z_P="Z-P";
		
	Button 		bt_back,bt_door2,bt_door4,bt_doorlonly,bt_next,bt_update_price;
	CheckBox 	model_b,model_l,model_s,model_z,model_z_p;
	ImageView	img_dis;
	/**
	 * Set from the AppConfig.FLAG_LITE extra in onCreate; service rows are kept only when their
	 * model_id equals it, and getdoor2/getdoor4 choose the picture by comparing it with "1" to
	 * "5".
	 */
	String 		model_car="";							// Model Car
	/**
	 * Rows for this model after filtering; Load_Data appends to it, while Update_Data starts from
	 * a new list.
	 */
	ArrayList<M_ModelCar> m_model=new ArrayList<M_ModelCar>();
	/**
	 * Filled from m_model by s_door value "2" or "4"; a row with any other s_door value lands in
	 * neither list.
	 */
	ArrayList<M_ModelCar> door2=new ArrayList<M_ModelCar>();
	ArrayList<M_ModelCar> door4=new ArrayList<M_ModelCar>();
	int 		FLAG_MENU=0;							// 0=2 doors,1=4 doors
	isOnline 	isonline;
	
	/**
	 * The current door list grouped by variant code; getdoor2 and getdoor4 replace all five with
	 * new lists on every call, so they reflect the last door type chosen.
	 */
	ArrayList<M_ModelCar> countB=new ArrayList<M_ModelCar>();
	ArrayList<M_ModelCar> countS=new ArrayList<M_ModelCar>();
	ArrayList<M_ModelCar> countL=new ArrayList<M_ModelCar>();
	ArrayList<M_ModelCar> countZ=new ArrayList<M_ModelCar>();
	ArrayList<M_ModelCar> countZ_P=new ArrayList<M_ModelCar>();
	/**
	 * The current selection, written either by a box click (single row) or by the spinner in
	 * popupShow; bt_next sends these only while isSelect is true.
	 */
	String model_name="";
	String model_id="";
	String model_price="";
	/**
	 * Drawable id of the picture shown, set by getdoor2/getdoor4 and passed on as a string extra;
	 * it stays 0 when model_car matches none of "1" to "5".
	 */
	int ImageResource=0;
	Boolean isSelect=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// If inflating the layout fails, the activity is finished and the error logged;
		// OutOfMemoryError gets its own catch because it is an Error, not an Exception.
		try{
			setContentView(R.layout.price_detail);
		}
		catch (RuntimeException e) {
			finish();
			Log.e(TAG, e.toString());
		}
		catch (OutOfMemoryError e) {
			finish();
			Log.e(TAG, e.toString());
		}
		catch (Exception e) {
			finish();
			Log.e(TAG, e.toString());
		}
		
		bt_back 	= (Button)this.findViewById(R.id.bt_back);
		model_b 	= (CheckBox)this.findViewById(R.id.modelB);
		model_s  	= (CheckBox)this.findViewById(R.id.modelS);
		model_l  	= (CheckBox)this.findViewById(R.id.modelL);
		model_z     = (CheckBox)this.findViewById(R.id.modelZ);
		model_z_p   = (CheckBox)this.findViewById(R.id.modelZ_P);
		bt_door2 	= (Button)this.findViewById(R.id.bt_door2);
		bt_door4 	= (Button)this.findViewById(R.id.bt_door4);
		bt_doorlonly= (Button)this.findViewById(R.id.bt_dooronly);
		img_dis 	= (ImageView)this.findViewById(R.id.img_dis);
		bt_next 	= (Button)this.findViewById(R.id.bt_next);
		bt_update_price = (Button)this.findViewById(R.id.bt_updateprice);
		
		// Each box handler first unticks every box and clears isSelect, then ticks itself. With
		// more than one row for the variant the choice goes to the spinner dialog, otherwise the
		// only row becomes the selection. Example: countB with two rows opens popupShow listing
		// both, and with one row its id, name and price are copied at once.
		model_b.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				check_false();
				model_b.setChecked(true);
				isSelect=true;
				
				if(FLAG_MENU==0) {
					if(countB.size()>1) {
						popupShow(countB);
					} else {
						model_id=countB.get(0).id;
						model_name=countB.get(0).name;
						model_price=countB.get(0).price;
					}
				} else { 
					if(countB.size()>1) {
						popupShow(countB);
					} else{
						model_id=countB.get(0).id;
						model_name=countB.get(0).name;
						model_price=countB.get(0).price;
					}
				}
			}
		});
		
		// Same pattern as the B box, over countS.
		model_s.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check_false();
				model_s.setChecked(true);
				isSelect=true;
				if(FLAG_MENU==0) {
					if(countS.size()>1) {
						popupShow(countS);
					}else {
						model_id=countS.get(0).id;
						model_name=countS.get(0).name;
						model_price=countS.get(0).price;
					}
				} else{
					if(countS.size()>1) {
						popupShow(countS);
					}else {
						model_id=countS.get(0).id;
						model_name=countS.get(0).name;
						model_price=countS.get(0).price;
					}
				}
			}
		});
		
		// Same pattern as the B box, over countL.
		model_l.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				check_false();
				model_l.setChecked(true);
				isSelect=true;
				if(FLAG_MENU==0) {
					if(countL.size()>1) {
						popupShow(countL);
					}else{
						model_id=countL.get(0).id;
						model_name=countL.get(0).name;
						model_price=countL.get(0).price;
					}
				} else {
					if(countL.size()>1) {
						popupShow(countL);
					}else {
						model_id=countL.get(0).id;
						model_name=countL.get(0).name;
						model_price=countL.get(0).price;
					}
				}
			}
		});
		
		// Same pattern as the B box, over countZ.
		model_z.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				check_false();
				isSelect=true;
				model_z.setChecked(true);
				if(FLAG_MENU==0) {
					if(countZ.size()>1) {
						popupShow(countZ);
					} else{
						model_id=countZ.get(0).id;
						model_name=countZ.get(0).name;
						model_price=countZ.get(0).price;
					}
				} else {
					if(countZ.size()>1) {
						popupShow(countZ);
					}else {
						model_id=countZ.get(0).id;
						model_name=countZ.get(0).name;
						model_price=countZ.get(0).price;
					}
				}
			}
		});
		
		// Same pattern as the B box, over countZ_P.
		model_z_p.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check_false();
				model_z_p.setChecked(true);
				isSelect=true;
				if(FLAG_MENU==0) {
					if(countZ_P.size()>1) {
						popupShow(countZ_P);
					} else {
						model_id=countZ_P.get(0).id;
						model_name=countZ_P.get(0).name;
						model_price=countZ_P.get(0).price;
					}
				} else {
					if(countZ_P.size()>1) {
						popupShow(countZ_P);
					}else {
						model_id=countZ_P.get(0).id;
						model_name=countZ_P.get(0).name;
						model_price=countZ_P.get(0).price;
					}
				}
			}
		});
				
		// Every box is disabled and unticked before getdoor2 re-enables the variants present among
		// two-door rows, so a selection made under the four-door list cannot be carried over.
		bt_door2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_MENU=0;
				
				bt_door4.setBackgroundResource(R.drawable.btn_4door_nor);
				bt_door2.setBackgroundResource(R.drawable.btn_2door_ac);
				
				set_disable();
				check_false();
				
				getdoor2();
			}
		});
		
		// Four-door counterpart of the handler above: reset the boxes, then getdoor4 enables the
		// variants found in door4.
		bt_door4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_MENU=1;
				
				bt_door4.setBackgroundResource(R.drawable.btn_4door_ac);
				bt_door2.setBackgroundResource(R.drawable.btn_2door_nor);
				
				set_disable();
				check_false();
				
				getdoor4();
				
			}
		});
		
		//....with Network ....//
		isonline = new isOnline(this);
		bt_back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		// getExtras() is read directly, so the caller must start this screen with the FLAG_LITE
		// extra.
		Intent get=getIntent();
		model_car = get.getExtras().getString(AppConfig.FLAG_LITE);
		
		// Without a network the load is skipped, so door2 and door4 stay empty until
		// bt_update_price runs Update_Data.
		if(!isonline.CheckOnline()){
			isonline.AlertNoNetwork(getString(R.string.e_no_network));
		}else{
			//.....Call Service to Server...
			new Load_Data().execute();
		}
		
		bt_update_price.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Update_Data refetches the price list, rebuilds the door and variant lists, and
				// shows a notice dialog when it gets a result.
				new Update_Data().execute();
				
			}
		});
		
		bt_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Nothing happens until a box has been ticked; check_false clears the flag on
				// every box click, door switch and update.
				if (isSelect) {
					
					Intent i = new Intent(Price_Detail.this,Price_Cal.class);

					Bundle b = new Bundle();
					b.putString(AppConfig.FLAG_MODEL_ID, model_id);
					b.putString(AppConfig.FLAG_MODEL_NAME, model_name);
					b.putString(AppConfig.FLAG_MODEL_PRICE, model_price);
					b.putString(AppConfig.FLAG_MODEL_IMAGE,String.valueOf(ImageResource));

					i.putExtras(b);

					// The result code Price_Cal returns is handled in onActivityResult.
					startActivityForResult(i, 0);
				}
			}
		});
		
		MenuClick();
	}
	/**
	 * Unticks all five boxes and clears isSelect; called before a box ticks itself, on each door
	 * switch and before an update.
	 */
	public void check_false() {
		isSelect=false;
		model_b.setChecked(false);
		model_s.setChecked(false);
		model_l.setChecked(false);
		model_z.setChecked(false);
		model_z_p.setChecked(false);
	}
	/**
	 * Disables all five boxes. getdoor2/getdoor4 then enable only those with matching rows.
	 */
	public void set_disable() {
		model_b.setEnabled(false);
		model_s.setEnabled(false);
		model_l.setEnabled(false);
		model_z.setEnabled(false);
		model_z_p.setEnabled(false);
	}
	/**
	 * Shows the four-door picture for model_car, enables the box of every variant found among
	 * door4 rows, then regroups door4 into the count lists. Boxes are only enabled here, never
	 * disabled; clearing earlier ones is set_disable's job. Example: door4 rows with s_name S, S
	 * and Z enable the S and Z boxes, leaving countS with two rows and countZ with one.
	 */
	public void getdoor4(){
		
		// Only "1" and "4" get a different picture per door type; "2", "3" and "5" show the same
		// drawable as in getdoor2.
		if(model_car.equals("1")) {
			ImageResource=R.drawable.price_4door_vcross;
			img_dis.setImageResource(R.drawable.price_4door_vcross);
		} else if(model_car.equals("2")) {
			ImageResource=R.drawable.price_spark;
			img_dis.setImageResource(R.drawable.price_spark);
		} else if(model_car.equals("3")) {
			ImageResource=R.drawable.price_spacecab;
			img_dis.setImageResource(R.drawable.price_spacecab);
		} else if(model_car.equals("4")) {
			ImageResource=R.drawable.price_4door_hi;
			img_dis.setImageResource(R.drawable.price_4door_hi);
		} else if(model_car.equals("5")) {
			ImageResource=R.drawable.price_cab4;
			img_dis.setImageResource(R.drawable.price_cab4);
			
		}
		
		if(door4.size()>0){
			for(int i=0;i<door4.size();i++){
				String model=door4.get(i).s_name;
				if(model.equals(B)){
					model_b.setEnabled(true);
				}else if(model.equals(S)){
					model_s.setEnabled(true);
				}else if(model.equals(L)){
					model_l.setEnabled(true);
				}else if(model.equals(Z)){
					model_z.setEnabled(true);
				}else if(model.equals(Z_P)){
					model_z_p.setEnabled(true);
				}
			}
		}
		
			// The count lists are replaced rather than cleared, so a dialog already opened by
			// popupShow keeps the list it was given.
			countB =new ArrayList<M_ModelCar>();
			countS =new ArrayList<M_ModelCar>();
			countL =new ArrayList<M_ModelCar>();
			countZ =new ArrayList<M_ModelCar>();
			countZ_P =new ArrayList<M_ModelCar>();

			for(int i=0;i<door4.size();i++){
				
				if(door4.get(i).s_name.equals(B)){				
					countB.add(door4.get(i));
				
				}else if(door4.get(i).s_name.equals(S)) {			
					countS.add(door4.get(i));
				
				} else if(door4.get(i).s_name.equals(L)) {		
					countL.add(door4.get(i));
				
				} else if(door4.get(i).s_name.equals(Z)) {
					countZ.add(door4.get(i));
				
				} else if(door4.get(i).s_name.equals(Z_P)) {
					countZ_P.add(door4.get(i));
					
				}
			}
			
	}
	/**
	 * Opens an untitled dialog whose spinner lists the names of the given rows. Picking an entry
	 * copies that row's id, name and price into the selection fields, so the last spinner choice
	 * is what bt_next sends.
	 */
	public void popupShow(ArrayList<M_ModelCar> data) {
		final ArrayList<M_ModelCar> data_p=data;
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.spinner);
		
		Spinner spinner;
		spinner = (Spinner)dialog.findViewById(R.id.spModel);
		
		// Only the first key, "name", has a target view in the to array, so each spinner entry
		// shows just the row name.
		String[] from = {"name","id"};
		int[] to = {android.R.id.text1};
		
		List<Map<String,String>> dataModel = new ArrayList<Map<String,String>>();
		for(int i=0;i<data.size();i++){
			// The flag value is always empty here; only id and name come from the row.
			dataModel.add(addData(data.get(i).id,data.get(i).name,""));
    	}
		
		SimpleAdapter adapter = new SimpleAdapter(this,dataModel, R.layout.text_spinner,from,to);
		spinner.setAdapter(adapter);
		adapter.setDropDownViewResource(R.layout.text_spinner);
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,View view, int position, long id){
				int itemId = Integer.parseInt(((Map<String,String>)parent.getItemAtPosition(position)).get("id"));
    						
				// The spinner position indexes data_p directly because dataModel was built from it
				// one entry per row, in the same order.
				model_id=data_p.get(position).id;
				model_name=data_p.get(position).name;
				model_price=data_p.get(position).price;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		dialog.show();
		
	}
	/**
	 * Two-door counterpart of getdoor4. It also sets the door button backgrounds itself, so the
	 * two-door button is highlighted even when the call comes from Load_Data or Update_Data rather
	 * than a button click. A single row takes the else branch, which enables its one box.
	 */
	public void getdoor2() {
		bt_door4.setBackgroundResource(R.drawable.btn_4door_nor);
		bt_door2.setBackgroundResource(R.drawable.btn_2door_ac);
		
		if(model_car.equals("1")) {
			ImageResource=R.drawable.price_2door_vcross;
			img_dis.setImageResource(R.drawable.price_2door_vcross);
		} else if(model_car.equals("2")) {
			ImageResource=R.drawable.price_spark;
			img_dis.setImageResource(R.drawable.price_spark);
		} else if(model_car.equals("3")) {
			ImageResource=R.drawable.price_spacecab;
			img_dis.setImageResource(R.drawable.price_spacecab);
		} else if(model_car.equals("4")) {
			ImageResource=R.drawable.price_2door_hi;
			img_dis.setImageResource(R.drawable.price_2door_hi);
		} else if(model_car.equals("5")) {
			ImageResource=R.drawable.price_cab4;
			img_dis.setImageResource(R.drawable.price_cab4);
			
		}
		
		if (door2.size() > 0) {
			if(door2.size()>1) {
				for (int i = 0; i < door2.size(); i++) {
					String model = door2.get(i).s_name;
					if (model.equals(B)) {
						model_b.setEnabled(true);
					} else if (model.equals(S)) {
						model_s.setEnabled(true);
					} else if (model.equals(L)) {
						model_l.setEnabled(true);
					} else if (model.equals(Z)) {
						model_z.setEnabled(true);
					} else if (model.equals(Z_P)) {
						model_z_p.setEnabled(true);
					}
				}
			}else {
				String model = door2.get(0).s_name;
				if (model.equals(B)) {
					model_b.setEnabled(true);
				} else if (model.equals(S)) {
					model_s.setEnabled(true);
				} else if (model.equals(L)) {
					model_l.setEnabled(true);
				} else if (model.equals(Z)) {
					model_z.setEnabled(true);
				} else if (model.equals(Z_P)) {
					model_z_p.setEnabled(true);
				}
			}
		}
		
		// Regrouping works as in getdoor4; rows whose s_name is none of the five codes go into no
		// list, so no box can select them.
		countB =new ArrayList<M_ModelCar>();
		countS =new ArrayList<M_ModelCar>();
		countL =new ArrayList<M_ModelCar>();
		countZ =new ArrayList<M_ModelCar>();
		countZ_P =new ArrayList<M_ModelCar>();
		
		for(int i=0;i<door2.size();i++){
			if(door2.get(i).s_name.equals(B)){
				countB.add(door2.get(i));
			}else if(door2.get(i).s_name.equals(S)) {
				countS.add(door2.get(i));
			}else if(door2.get(i).s_name.equals(L)) {
				countL.add(door2.get(i));
			}else if(door2.get(i).s_name.equals(Z)) {
				countZ.add(door2.get(i));
			}else if(door2.get(i).s_name.equals(Z_P)) {
				countZ_P.add(door2.get(i));
			}
		}
	}

	/**
	 * Builds one spinner entry; the "name" and "id" keys match the from array in popupShow.
	 */
	public Map<String,String> addData(String id, String name,String flag){   
	 	Map<String,String> mapList = new HashMap<String,String>();
        mapList.put("id", id);
        mapList.put("flag", flag);
        mapList.put("name", name);      
        return mapList;     
	}
	
	/**
	 * Marks the more button as active and makes each menu button finish this screen with its own
	 * Splashscreen result code, so the section switch is done by the activity that started this
	 * one.
	 */
	public void MenuClick() {
		Menubar menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_more, R.drawable.more_active);
		
		menu.Menu_onClick(menu.bt_iservice, new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				setResult(Splashscreen.RESULT_ISERVICE, i);
				finish();
				
			}
		});
		
		menu.Menu_onClick(menu.bt_dealers, new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				setResult(Splashscreen.RESULT_DEALER, i);
				finish();
				
			}
		});
		
		menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, intent);
				finish();
			}
		});
		
		menu.Menu_onClick(menu.bt_product, new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				setResult(Splashscreen.RESULT_PRODUCT, i);
				finish();
				
			}
		});
		
		menu.Menu_onClick(menu.bt_more, new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				setResult(Splashscreen.RESULT_MORE, i);
				finish();
			}
		});
		
	}
	
	/**
	 * Section result codes coming back from Price_Cal are passed up unchanged and this screen
	 * closes too; any other code leaves it open on the current selection.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
			if(resultCode==Splashscreen.RESULT_ISERVICE){
				setResult(Splashscreen.RESULT_ISERVICE);
				finish();
			}else if(resultCode==Splashscreen.RESULT_IFUEL) {
				setResult(Splashscreen.RESULT_IFUEL);
				finish();
			}else if(resultCode==Splashscreen.RESULT_DEALER) {
				setResult(Splashscreen.RESULT_DEALER);
				finish();
			}else if(resultCode==Splashscreen.RESULT_PRODUCT) {
				setResult(Splashscreen.RESULT_PRODUCT);
				finish();
			} else if(resultCode==Splashscreen.RESULT_MORE) {
				Intent i=new Intent();
				setResult(Splashscreen.RESULT_MORE,i);
				finish();
			}
	}
	
	//-------------------------Inner Class---------------------//
	private class Load_Data extends AsyncTask<String, Void, P_ModelCar>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs the price request off the UI thread; onPostExecute then filters and fills the views
		 * on the UI thread.
		 */
		@Override
		protected P_ModelCar doInBackground(String... params) {
			P_ModelCar rs = new Service().req_Price();
			return rs;
		}
		
		@Override
		protected void onPostExecute(P_ModelCar result) {
			super.onPostExecute(result);
			
			// Rows are appended to the lists as they stand; Update_Data is the path that starts
			// from new lists.
			if(result!=null && !result.equals("")){
				for(int i=0;i<result.modelCar.length;i++){
					
					if(result.modelCar[i].model_id.equals(model_car)){
						m_model.add(result.modelCar[i]);
					}
				}
					// If one door type has no rows, the toggle pair is hidden and a single fixed
					// button shows the remaining type, with FLAG_MENU set to match; with both
					// present the two-door list is shown first. Example: three rows all with
					// s_door "4" give door_2 = 0, so getdoor4 runs and the btn_4door1 button
					// appears. With no matching rows at all door_2 is also 0, so the four-door
					// branch runs on empty lists.
					int door_2=0;
					int door_4=0;
					for(int i=0;i<m_model.size();i++){
						if(m_model.get(i).s_door.equals("2")){
							door2.add(m_model.get(i));
							door_2++;
						}else if(m_model.get(i).s_door.equals("4")){
							door4.add(m_model.get(i));
							door_4++;
						}
					}
					if (door_2==0) {
						getdoor4();
						FLAG_MENU=1;
						bt_door2.setVisibility(View.GONE);
						bt_door4.setVisibility(View.GONE);
						bt_doorlonly.setVisibility(View.VISIBLE);
						bt_doorlonly.setBackgroundResource(R.drawable.btn_4door1);
					}else if (door_4==0) {
						getdoor2();
						FLAG_MENU=0;
						bt_door2.setVisibility(View.GONE);
						bt_door4.setVisibility(View.GONE);
						bt_doorlonly.setVisibility(View.VISIBLE);
						bt_doorlonly.setBackgroundResource(R.drawable.btn_2door1);
					} else {
						getdoor2();
					}
			}
		
		}
	}
	
	/**
	 * Refetches prices and rebuilds the same state as Load_Data from fresh lists, then tells the
	 * user with a dialog.
	 */
	private class Update_Data extends AsyncTask<String, Void, P_ModelCar>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the request, so no box can be ticked against lists that
			// are about to be replaced.
			set_disable();
			check_false();
		}

		@Override
		protected P_ModelCar doInBackground(String... params) {
			P_ModelCar rs = new Service().req_Price();
			return rs;
		}
		
		@Override
		protected void onPostExecute(P_ModelCar result) {
			super.onPostExecute(result);
			
			if(result!=null && !result.equals("")){
				// New lists here drop every row from the previous load before the filtered rows
				// are added again.
				door2=new ArrayList<M_ModelCar>();
				door4=new ArrayList<M_ModelCar>();
				
				m_model=new ArrayList<M_ModelCar>();
				for(int i=0;i<result.modelCar.length;i++){
					
					if(result.modelCar[i].model_id.equals(model_car)){						
						m_model.add(result.modelCar[i]);
					}
				}
					int door_2=0;
					int door_4=0;
					for(int i=0;i<m_model.size();i++){
						if(m_model.get(i).s_door.equals("2")){
							door2.add(m_model.get(i));
							door_2++;
						}else if(m_model.get(i).s_door.equals("4")){
							door4.add(m_model.get(i));
							door_4++;
						}
					}
					if (door_2==0) {
						getdoor4();
						FLAG_MENU=1;
						bt_door2.setVisibility(View.GONE);
						bt_door4.setVisibility(View.GONE);
						bt_doorlonly.setVisibility(View.VISIBLE);
						bt_doorlonly.setBackgroundResource(R.drawable.btn_4door1);
					}else if (door_4==0) {
						getdoor2();
						FLAG_MENU=0;
						bt_door2.setVisibility(View.GONE);
						bt_door4.setVisibility(View.GONE);
						bt_doorlonly.setVisibility(View.VISIBLE);
						bt_doorlonly.setBackgroundResource(R.drawable.btn_2door1);
					} else {
						// Both door types again: the toggle pair replaces a single fixed button
						// that an earlier load may have left.
						getdoor2();
						bt_door2.setVisibility(View.VISIBLE);
						bt_door4.setVisibility(View.VISIBLE);
						bt_doorlonly.setVisibility(View.GONE);
					}
					
					// The notice is shown only when the service returned a result; on null nothing
					// is rebuilt and no dialog appears.
					new DialogCreate(Price_Detail.this).
						Alert(getString(R.string.h_popup_price), 
								getString(R.string.c_popup_price));
					
			}		
		}	
	}
}
