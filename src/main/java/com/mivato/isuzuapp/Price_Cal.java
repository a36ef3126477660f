/*
 * Computes a monthly instalment for one car model passed in by the starting intent, and offers
 * sharing a screenshot of the result and refreshing the price from a web service. The two spinners
 * store the chosen down-payment percentage and term in fields that the calculate button reads; a
 * percentage of zero means the user types the down payment instead. Interest is flat: the yearly
 * rate applies to the financed amount for each whole year of the term. The menu buttons and
 * onActivityResult end this screen with a result code for the caller to act on.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.Service;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datamodels.AppConfig;
import android.indexcreate.datamodels.P_ModelCar;
import android.indexcreate.isuzumenu.Menubar;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

public class Price_Cal extends Activity {
	
	final static String TAG = "Price_Cal";
	
	/**
	 * Filled from the intent extras in onCreate; model_price stays the basis of every calculation,
	 * even after the price field is refreshed.
	 */
	String model_id= "";
	String model_name= "";
	String model_price= "";
	/**
	 * Drawable resource id, parsed from a string extra and shown in img_dis.
	 */
	int ImageResource = 0;
	EditText txt_model_name,ed_interest,ed_price ,ed_moneydown ,ed_bymonth;
	Spinner spMoney,spMonth;
	Button bt_cal,bt_sendEmail ,bt_update_price;
	ImageView img_dis;
	 isOnline isonline;
	
	//Select Money
	final String []money_down = {"ระบุเอง","15%","20%","25%","30%","35%","40%"};
	final String []month = {"24","36","48","60","72","84"};
	/**
	 * Down-payment percentage from spMoney, 0 when the user types the amount; the calculate button
	 * checks for 0 to decide whether a typed amount is required.
	 */
	int intmoney_down = 0;
	/**
	 * Term in months from spMonth; it is the divisor for the monthly amount and, divided by 12,
	 * the number of years charged interest.
	 */
	int intmonth_down = 0;
	/**
	 * Down payment of the last calculation, held without grouping.
	 */
	Double sumDown = 0.00;
	double money_down_1 = 0.00;
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
	 		setContentView(R.layout.price_cal);
        }catch(RuntimeException e){ finish(); Log.e(TAG, e.toString()); }catch(OutOfMemoryError m){ finish(); Log.e(TAG, m.toString()); }catch(Exception w){ finish(); Log.e(TAG, w.toString()); }
        //Get Value Intent 
        Intent get = getIntent();
        // Each of these extras must be present; the price must parse as a double and the image
        // extra as an int, or onCreate throws.
        model_id = get.getExtras().getString(AppConfig.FLAG_MODEL_ID);
        model_name = get.getExtras().getString(AppConfig.FLAG_MODEL_NAME);
        model_price = get.getExtras().getString(AppConfig.FLAG_MODEL_PRICE);
        ImageResource = Integer.parseInt(get.getExtras().getString(AppConfig.FLAG_MODEL_IMAGE));
        
        //Declare view
        txt_model_name = (EditText) findViewById(R.id.txt_model);
        ed_interest = (EditText) findViewById(R.id.ed_interest);
        spMoney = (Spinner) findViewById(R.id.spmoney);
        spMonth = (Spinner) findViewById(R.id.spmonth);
        ed_price = (EditText) findViewById(R.id.ed_price);
        ed_moneydown = (EditText) findViewById(R.id.ed_moneydown);
        ed_bymonth = (EditText) findViewById(R.id.ed_bymonth);
        bt_cal = (Button) findViewById(R.id.bt_cal);
        img_dis	= (ImageView) findViewById(R.id.img_dis);
        bt_sendEmail = (Button) findViewById(R.id.bt_sendemail);
        bt_update_price = (Button) findViewById(R.id.bt_updateprice);
        //Set View
       txt_model_name.setText(model_name);
       isonline = new isOnline(Price_Cal.this);
       DecimalFormat df = new DecimalFormat();
       df.setMinimumFractionDigits(0);
       df.setMaximumFractionDigits(0);
       // Shows the price as a whole number with the locale's grouping, for example 500000.0 as
       // 500,000 in a locale that groups with commas.
       ed_price.setText(df.format(Double.parseDouble(model_price)));
       img_dis.setImageResource(ImageResource);
       
       // Init Money Down
       final ArrayAdapter<String> adapter_money = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,money_down);
       adapter_money.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       spMoney.setAdapter(adapter_money);
       
       // Init Month Down
       ArrayAdapter<String> adapter_month = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,month);
       adapter_month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       spMonth.setAdapter(adapter_month);
       
       spMoney.setOnItemSelectedListener(new OnItemSelectedListener() {
			// For position 0, setFocusableInTouchMode(true) also makes the field focusable again,
			// undoing setFocusable(false) from an earlier percentage choice.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The first entry lets the user type the down payment and drops the percentage;
				// every other entry is a percentage.
				if(position == 0 ){ intmoney_down = 0; ed_moneydown.setFocusableInTouchMode(true); }
				else{
					// For "25%" the split gives {"25"}, so intmoney_down becomes 25. Clearing and
					// unfocusing the field keeps it for output only, since the calculate button
					// writes the computed amount there.
					String []money_down1 = money_down[position].split("%");
					intmoney_down =  Integer.parseInt(money_down1[0]);
					ed_moneydown.setText("");
					ed_moneydown.setFocusable(false);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
       
       spMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Every entry is a multiple of 12, so the later intmonth_down/12 integer division
				// gives an exact count of years.
				intmonth_down = Integer.parseInt(month[position]);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
       
       bt_cal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Requires an interest rate, and a typed down payment when no percentage is
				// chosen; both alerts can appear together when both are missing.
				if(ed_interest.getText().toString().equals("") || (ed_moneydown.getText().toString().equals("") && intmoney_down == 0 )){
					DialogCreate dialog = new DialogCreate(Price_Cal.this);
					if(ed_interest.getText().toString().equals(""))dialog.Alert(getString(R.string.h_popup_warning), getString(R.string.c_popup_ins));
					if(intmoney_down == 0){
						if(ed_moneydown.getText().toString().equals(""))dialog.Alert(getString(R.string.h_popup_warning), getString(R.string.c_popup_moneydown));
					}
					
				}else{
					// Whole numbers with grouping, like the price field; DecimalFormat rounds half
					// to even by default.
					DecimalFormat df = new DecimalFormat();
					df.setMinimumFractionDigits(0);
					df.setMaximumFractionDigits(0);
					double up_money ,n ,dowm;   
					
					// Position 0 is the typed-amount entry, the same case as intmoney_down being
					// 0.
					if(spMoney.getSelectedItemPosition() == 0){  //Select Not Money_select
						// The field may hold an amount this screen wrote with grouping, such as "100,000".
						sumDown = Double.parseDouble(ed_moneydown.getText().toString().replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), ""));
						// Financed amount: price minus down payment.
						double temp_price = Double.parseDouble(model_price) - sumDown;
						// Example: price 500,000, typed down payment 100,000, rate 3, term 48
						// gives 0.03 × 400,000 × 4 = 48,000 interest; the total 448,000 over 48
						// months is 9,333.33, shown as 9,333.
						up_money = ((Double.parseDouble(ed_interest.getText().toString())/100.0))*temp_price*(intmonth_down/12);
					    dowm = temp_price+up_money;
					    n	 = dowm/intmonth_down;
					    
					    
					    //Set to Text View
					    ed_bymonth.setText(df.format(n));
						// Writes the typed amount back with grouping, which is why the parse above
						// strips grouping separators on a later press.
						ed_moneydown.setText(df.format(sumDown));
					    
					}else{  //Select Money Selected Item 
						// With 20% of 500,000 this gives 100,000; the rest of the calculation
						// matches the typed-amount branch.
						sumDown = Double.parseDouble(model_price)*intmoney_down/100;
						double temp_price = Double.parseDouble(model_price) - sumDown;
						up_money = ((Double.parseDouble(ed_interest.getText().toString())/100.0))*temp_price*(intmonth_down/12);
					    dowm = temp_price+up_money;
					    n	 = dowm/intmonth_down;
					    
					    //Set to Text View
					    ed_bymonth.setText(df.format(n));
						ed_moneydown.setText(df.format(sumDown));
						money_down_1 = sumDown;
					}
				}
			}
		});
       
        //Capture EmailIntent
        bt_sendEmail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				captureScreen();
			}
		});
        
        //Back
		Button bt_back = (Button) findViewById(R.id.bt_back);	
		bt_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Back reports RESULT_CANCELED rather than one of the menu result codes.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		bt_update_price.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a network only the alert is shown; otherwise Update_Data fetches prices
				// in the background.
				if(!isonline.CheckOnline())isonline.AlertNoNetwork(getString(R.string.e_no_network));
				else new Update_Data().execute();
				
			}
		});
		
		//Menu Click
		MenuClick();
        
    }//onCreate()

    
	//Capture
	private void captureScreen() {
		// Draws the root layout into an ARGB_8888 bitmap at its current size, so the view must
		// already be laid out; a zero width or height would make createBitmap throw.
		RelativeLayout rootView = (RelativeLayout) findViewById(R.id.main);
		File root 	 = Environment.getExternalStorageDirectory();
		// Fixed name in the external storage root, so each share overwrites the previous
		// screenshot.
		File imgFile = new  File(root,"androidlife.jpg");
		
		Bitmap b = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		rootView.draw(c);
		FileOutputStream fos = null;	
		try {
			fos = new FileOutputStream(imgFile);
			if (fos != null) {
				// JPEG at quality 90; on success the stream is closed here.
				b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.close();
			}
		}catch(Exception e) {
			Log.e(TAG,e.toString());
			e.printStackTrace();
			// Nothing is shared when the screenshot could not be written.
			try { if (fos != null) fos.close(); } catch (Exception w) { }
			return;
		}

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// An empty recipient list leaves the address for the user to fill in.
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
		 emailIntent .setType("text/plain");
		 emailIntent .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		 // This second setType replaces text/plain, so the intent goes out as image/jpeg.
		 emailIntent.setType("image/jpeg");
		 emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + imgFile.getAbsolutePath()));
		  Intent intent = Intent.createChooser(emailIntent, "Chooser ..");
		  // Any result returns through onActivityResult with request code 0.
		  startActivityForResult(intent, 0);
	}
	
	//Click Menubar
		public void MenuClick(){
			Menubar menu = (Menubar) findViewById(R.id.menu_bar);
			// Marks the more button active; each menu button below then finishes this screen with
			// its own Splashscreen result code.
			menu.setBackgroudActive(menu.bt_more , R.drawable.more_active);
			//iService Click
			menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_ISERVICE, intent);
					finish();
				}
			});
			
			//iDealers Click
			menu.Menu_onClick(menu.bt_dealers, new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_DEALER, intent);
					finish();
				}
			});
			
			//iFule Click
			menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_IFUEL, intent);
					finish();
				}
			});
			
			//iProducts Click
			menu.Menu_onClick(menu.bt_product, new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_PRODUCT, intent);
					finish();
				}
			});
			
			//iMore Click
			menu.Menu_onClick(menu.bt_more, new OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent();
					setResult(Splashscreen.RESULT_MORE,i);
					finish();
				}
			});
		}
		
		//Start Activity Return
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Passes a menu result from a started activity on to this screen's caller and closes,
			// so a menu choice made further down also closes this screen; any other code leaves it
			// open.
			if(resultCode == Splashscreen.RESULT_ISERVICE){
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
				setResult(Splashscreen.RESULT_MORE,i);
				finish();
			}
		}
		
		
		//AsyncTask Update data
		private class Update_Data extends AsyncTask<String, Void,P_ModelCar>{
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected P_ModelCar doInBackground(String... arg0) {
				// Runs on a background thread and returns whatever Service.req_Price gives;
				// onPostExecute treats null as nothing to show.
				P_ModelCar rs = new Service().req_Price();
				return rs;
			}

			@Override
			protected void onPostExecute(P_ModelCar result) {
				super.onPostExecute(result);
				// A null result shows nothing; otherwise the entry whose id matches model_id
				// replaces the price text, and the alert appears even when no id matched.
				if(result!=null && !result.equals("")){
					for(int i = 0; i < result.modelCar.length; i++){
						if(result.modelCar[i].id.equals(model_id)){
							DecimalFormat df = new DecimalFormat();
							df.setMinimumFractionDigits(0);
							df.setMaximumFractionDigits(0);
							// Only the display changes; model_price keeps the value from the
							// intent, so calculations still use it.
							ed_price.setText(df.format(Double.parseDouble(result.modelCar[i].price)));
						}
					}
					DialogCreate dialog = new DialogCreate(Price_Cal.this);
					dialog.Alert(getString(R.string.h_popup_price),getString(R.string.c_popup_price));	
				}
			}
		}
	
	
}//Class Price_Cal
