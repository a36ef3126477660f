/*
 * Lets the user type two numbers on an on-screen keypad and puts row 1 divided by row 2 into row
 * 3. Touching row 1 or row 2 makes that row the keypad target held in ed_tmp and moves the marker
 * image to it. Touching row 3 runs the calculation instead. Done repeats the same checks and
 * calculation and, when they pass, returns result 2 with all three row texts in a Bundle; back
 * returns RESULT_CANCELED.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datamodels.AppConfig;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.text.DecimalFormat;

public class Cal extends Activity implements View.OnClickListener{
	
	Button bt_Cancel;
	Button bt_Save;
	
	EditText ed_row1;
	EditText ed_row2;
	EditText ed_row3;
	
	ImageView img_row1;
	ImageView img_row2;
	ImageView img_row3;
	
	EditText ed_tmp;
	
	/**
	 * Keypad button ids; button holds the matching views at the same indexes, and onClick treats
	 * any view other than cancel or done as one of these keys.
	 */
	private int[] buttonList = {
			R.id.one, R.id.two, R.id.three, 
			R.id.four, R.id.five, R.id.six, 
			R.id.seven, R.id.eight, R.id.nine, 
			R.id.zero, R.id.dot, R.id.del};
	
	DialogCreate dialogCreate;
	
	private Button[] button = new Button[buttonList.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cal);
        
        bt_Cancel = (Button) findViewById(R.id.bt_back);
        bt_Save = (Button) findViewById(R.id.bt_done);
        
        ed_row1 = (EditText) findViewById(R.id.ed_row1);
        ed_row2 = (EditText) findViewById(R.id.ed_row2);
        ed_row3 = (EditText) findViewById(R.id.ed_row3);
        
        img_row1 = (ImageView) findViewById(R.id.img_row1);
        img_row2 = (ImageView) findViewById(R.id.img_row2);
        img_row3 = (ImageView) findViewById(R.id.img_row3);
        
        dialogCreate = new DialogCreate(Cal.this);
        
        bt_Cancel.setOnClickListener(this);
        bt_Save.setOnClickListener(this);
        
        for (int i = 0; i < buttonList.length; i++) {
			button[i] = (Button) findViewById(buttonList[i]);
			button[i].setOnClickListener(this);
		}
        
      // Row 1 is the keypad target from the start, so keys pressed before any touch go there.
      setInput(ed_row1);
      
      hideDefaultKeyboard(); 
      
      ed_row1.requestFocus();
      ed_row1.setOnTouchListener(new View.OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			setInput(ed_row1);
			ed_row1.requestFocus();
			
			hideDefaultKeyboard();
			img_row1.setVisibility(View.VISIBLE);
			img_row2.setVisibility(View.INVISIBLE);
			img_row3.setVisibility(View.INVISIBLE);
			// Returning false lets the EditText still handle the touch itself, for example to
			// place the cursor.
			return false;
		}
    	  
      });
      
      ed_row2.setOnTouchListener(new View.OnTouchListener(){
          @Override
  		public boolean onTouch(View v, MotionEvent event) {
        	setInput(ed_row2);
        	ed_row2.requestFocus();
        	
          	hideDefaultKeyboard();
          	img_row1.setVisibility(View.INVISIBLE);
			img_row2.setVisibility(View.VISIBLE);
			img_row3.setVisibility(View.INVISIBLE);
			return false;
  		}
          	  
            });
      
      ed_row3.setOnTouchListener(new View.OnTouchListener(){
          @Override
  		public boolean onTouch(View v, MotionEvent event) {
          	
          	// Row 3 never becomes the keypad target; keys keep going to whichever of rows 1 and 2
          	// was touched last.
          	hideDefaultKeyboard();
          	img_row1.setVisibility(View.INVISIBLE);
			img_row2.setVisibility(View.INVISIBLE);
			img_row3.setVisibility(View.VISIBLE);
			
			// Both rows must be non-blank; otherwise only the alert is shown and row 3 keeps its
			// old text.
			if((!ed_row1.getText().toString().trim().equals("")) && (!ed_row2.getText().toString().trim().equals("")))
			{
				float money, lite;
				try {
					money = Float.parseFloat(ed_row1.getText().toString().trim());
					lite = Float.parseFloat(ed_row2.getText().toString().trim());
				} catch (NumberFormatException e) {
					// Keypad text such as "." or "1.2.3" is no number.
					dialogCreate.Alert("555", "");
					return false;
				}
				
				// A price of 0 would give Infinity or NaN.
				if(lite > money || lite == 0)
				{
					dialogCreate.Alert("555", "");
				}else{
					// A row 2 value larger than row 1 is refused as well. 100 / 40 gives 2.5,
					// shown as "2.5"; 100 / 3 shows "33.33", because the pattern keeps at most two
					// decimals and drops trailing zeros.
					double sum = money / lite;
				
					DecimalFormat df= new DecimalFormat("###.##");
					ed_row3.setText(df.format(sum));
				}
		
			}else{
				dialogCreate.Alert("555", "");
			}
          	
			return false;
  		}
          	  
            });
      
    }

	@Override
	public void onClick(View v) {
		
		if(bt_Cancel == v)
		{
			Intent i = new Intent();
			setResult(RESULT_CANCELED,i);
			finish();
		}
		else if(bt_Save == v)
		{
			
			if((!ed_row1.getText().toString().trim().equals("")) && (!ed_row2.getText().toString().trim().equals("")))
			{
				float money, lite;
				try {
					money = Float.parseFloat(ed_row1.getText().toString().trim());
					lite = Float.parseFloat(ed_row2.getText().toString().trim());
				} catch (NumberFormatException e) {
					dialogCreate.Alert("555", "");
					return;
				}
				
				// Done recalculates row 3 rather than using its text, so row 3 need never have
				// been touched; these checks mirror the row 3 touch handler.
				if(lite > money || lite == 0)
				{
					dialogCreate.Alert("555", "");
					return;
				}else{
					double sum = money / lite;
				
					DecimalFormat df= new DecimalFormat("###.##");
					ed_row3.setText(df.format(sum));
				}
		
			}else{
				dialogCreate.Alert("555", "");
				return;
			}
		
			// Reached only after row 3 was calculated from rows 1 and 2; after an alert the
			// screen stays open.
			Intent i = new Intent();
			
				Bundle b = new Bundle();
				// The extras carry the raw row texts, not the parsed values, so rows 1 and 2 go
				// out untrimmed.
				b.putString(AppConfig.FLAG_MONEY, ed_row1.getText().toString());
				b.putString(AppConfig.FLAG_LITE, ed_row2.getText().toString());
				b.putString(AppConfig.FLAG_SUM, ed_row3.getText().toString());
			i.putExtras(b);
			
			// 2 marks a completed calculation, distinct from the RESULT_CANCELED sent by back.
			setResult(2,i);
			finish();
		}
		else
		{
			// Keypad buttons carry their character (or "del") as the view tag
			String b = (String) v.getTag();
			// del drops the last character of the target, so "12.5" becomes "12.", and does
			// nothing on an empty row; any other tag is appended as it is.
			if(b.equals("del"))
			{
				CharSequence cc = ed_tmp.getText();
			
				if(cc != null && cc.length() > 0)
                 {
					ed_tmp.setText("");
					ed_tmp.append(cc.subSequence(0, cc.length()-1));
                }
			}else
			{
				ed_tmp.append(b);
			}
		}
	}
	
	public void setInput(View input)
	{
		// The cast means the view passed in must be an EditText.
		ed_tmp = (EditText) input;
	}
	
	/**
	 * Asks the window to keep the system soft keyboard hidden, so that only the keypad in the
	 * layout enters text.
	 */
	private void hideDefaultKeyboard() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
