/*
 * Shows the user's saved car: its number, its name, a colour swatch, a banner picture, and the
 * date and distance of the latest service entry. All of these are read from a local sql store in
 * get_MyCar. The banner is chosen from the model id, the colour code and whether the name contains
 * "4 Door". The edit button and the check panel open IService_Edit and IService_Check for a
 * result. A result code of 1 reloads the car, while menu codes are passed on to this screen's
 * caller and end the screen.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.P_IServiceHistory;
import android.indexcreate.datamodels.P_ModelCar;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IService extends Activity implements OnClickListener {
	static final String TAG = "IService";
	Button bt_edit;
	ImageView img_color, img_banner;
	LinearLayout img_CheckData;
	TextView txt_date_last, txt_check_last, txt_name, txt_number;
	Menubar menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.iservice);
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
		bt_edit = (Button) findViewById(R.id.bt_edit);
		img_CheckData = (LinearLayout) findViewById(R.id.check_data);
		txt_check_last = (TextView) findViewById(R.id.txt_check_last);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_number = (TextView) findViewById(R.id.txt_number);
		txt_date_last = (TextView) findViewById(R.id.txt_date_last);
		img_color = (ImageView) findViewById(R.id.img_color);
		img_banner = (ImageView) findViewById(R.id.banner);

		bt_edit.setOnClickListener(this);
		img_CheckData.setOnClickListener(this);
		MenuClick();
		get_MyCar();
	}

	public void get_MyCar() {
		sql s = new sql(IService.this, "", null, 1);
		// A null result means no car is saved, and every view keeps its layout default. Only the
		// first entry, modelCar[0], is ever shown.
		P_ModelCar modelcar = s.getIService();
		if (modelcar != null) {
			String model_id = modelcar.modelCar[0].model_id;
			String model_color = modelcar.modelCar[0].mode_color;
			String mode_select = modelcar.modelCar[0].mode_select;
			String model_number = modelcar.modelCar[0].model_number;
			String model_name = modelcar.modelCar[0].name;

			txt_number.setText(model_number);
			txt_name.setText(model_name);

			// Colour codes 1 to 8 each map to one swatch; any other number leaves the swatch
			// unchanged. A non-numeric code makes parseInt throw NumberFormatException.
			switch (Integer.parseInt(model_color)) {
			case 1:
				img_color.setImageResource(R.drawable.s_tuscany_red);
				break;
			case 2:
				img_color.setImageResource(R.drawable.s_mexican_silver);
				break;
			case 3:
				img_color.setImageResource(R.drawable.s_australian_coal_black);
				break;
			case 4:
				img_color.setImageResource(R.drawable.s_baltic_blue);
				break;
			case 5:
				img_color.setImageResource(R.drawable.s_arctic_silver);
				break;
			case 6:
				img_color.setImageResource(R.drawable.s_siberian_white);
				break;
			case 7:
				img_color.setImageResource(R.drawable.s_savanna_gold);
				break;
			case 8:
				img_color.setImageResource(R.drawable.s_everest_pearl_white);
				break;
			}

			// latest service history entry
			P_IServiceHistory iservice = s.getIServicHis();
			// Only entry [0] is shown. With no history, both texts are cleared, so values from an
			// earlier reload do not linger.
			if (iservice != null) {
				txt_date_last.setText(iservice.hisIService[0].history_date);
				txt_check_last
						.setText(iservice.hisIService[0].history_distance);
			} else {
				txt_date_last.setText("");
				txt_check_last.setText("");
			}

			// for banner
			int color = Integer.parseInt(model_color);
			// A name containing "4 Door" anywhere (the match is case-sensitive) counts as four
			// doors; every other name counts as two.
			int value = model_name.indexOf("4 Door");
			int door;
			if (value >= 0) {
				door = 4;
			} else {
				door = 2;
			}
			// Models 1 and 4 pick their banner by door count and colour, while models 2, 3 and 5
			// go by colour alone. For example, model 1 with a "4 Door" name and colour 5 gets
			// v_cross_4_arctic_silver. A combination with no branch leaves the banner as it was.
			switch (Integer.parseInt(model_id)) {
			case 1:
				if (door == 2) {
					if (color == 5) {
						img_banner
								.setImageResource(R.drawable.v_cross_2_arctic_silver);
					} else if (color == 3) {
						img_banner
								.setImageResource(R.drawable.v_cross_2_australian_coal_black);
					} else if (color == 2) {
						img_banner
								.setImageResource(R.drawable.v_cross_2_maxican_silver);
					} else if (color == 1) {
						img_banner
								.setImageResource(R.drawable.v_cross_2_tuscany_red);
					}
				} else {
					if (color == 5) {
						img_banner
								.setImageResource(R.drawable.v_cross_4_arctic_silver);
					} else if (color == 3) {
						img_banner
								.setImageResource(R.drawable.v_cross_4_australian_coal_black);
					} else if (color == 2) {
						img_banner
								.setImageResource(R.drawable.v_cross_4_maxican_silver);
					} else if (color == 1) {
						img_banner
								.setImageResource(R.drawable.v_cross_4_tuscany_red);
					} else if (color == 8) {
						img_banner
								.setImageResource(R.drawable.v_cross_4_everest_white);
					}
				}
				break;
			case 2:
				if (color == 4)
					img_banner.setImageResource(R.drawable.spark_baltic_blue);
				else if (color == 5)
					img_banner.setImageResource(R.drawable.spark_arctic_silver);
				else if (color == 6)
					img_banner
							.setImageResource(R.drawable.spark_siberian_white);
				break;
			case 3:
				if (color == 2)
					img_banner
							.setImageResource(R.drawable.space_cab_maxican_silver);
				else if (color == 5)
					img_banner
							.setImageResource(R.drawable.space_cab_arctic_silver);
				else if (color == 7)
					img_banner
							.setImageResource(R.drawable.space_cab_sawanna_gold);
				break;
			case 4:
				if (door == 2) {
					if (color == 2)
						img_banner.setImageResource(R.drawable.hi2_maxican_silver);
					else if (color == 5)
						img_banner.setImageResource(R.drawable.hi2_arctic_silver);
					else if (color == 7)
						img_banner.setImageResource(R.drawable.hi2_savanna_gold);
					else if (color == 3)
						img_banner.setImageResource(R.drawable.hi2_australian_coal_black);
				} else {
					if (color == 2)
						img_banner.setImageResource(R.drawable.hi4_mexican_silver);
					else if (color == 5)
						img_banner.setImageResource(R.drawable.hi4_arctic_silver);
					else if (color == 7)
						img_banner.setImageResource(R.drawable.hi4_savanna_gold);
					else if (color == 3)
						img_banner.setImageResource(R.drawable.hi4_australian_coal_black);
					else if (color == 8)
						img_banner.setImageResource(R.drawable.hi4_everest_white);
				}
				break;
			case 5:
				if (color == 2)
					img_banner.setImageResource(R.drawable.cab4_mexican_silver);
				else if (color == 5)
					img_banner.setImageResource(R.drawable.cab4_arctic_silver);
				else if (color == 7)
					img_banner.setImageResource(R.drawable.cab4_savanna_gold);
				break;
			}

		}
	}

	public void MenuClick() {
		menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_iservice, R.drawable.i_service_active);
		menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
			// Tapping this section's own button does nothing, since the screen is already showing
			// it.
			public void onClick(View v) {
			}
		});
		menu.Menu_onClick(menu.bt_dealers, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_DEALER, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_product, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_PRODUCT, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_more, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_MORE, intent);
				finish();
			}
		});
	}

	/**
	 * Both screens start with request code 0, so their outcomes are told apart only by result code
	 * in onActivityResult.
	 */
	public void onClick(View v) {
		if (v == bt_edit) {
			Intent i = new Intent(this, IService_Edit.class);
			startActivityForResult(i, 0);
		} else if (v == img_CheckData) {
			Intent i = new Intent(this, IService_Check.class);
			startActivityForResult(i, 0);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Splashscreen.RESULT_IFUEL) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_IFUEL, i);
			finish();
		} else if (resultCode == Splashscreen.RESULT_DEALER) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_DEALER, i);
			finish();
		} else if (resultCode == Splashscreen.RESULT_ISERVICE) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_ISERVICE, i);
			finish();
		} else if (resultCode == Splashscreen.RESULT_MORE || resultCode == Splashscreen.RESULT_PRODUCT) {
			Intent i = new Intent();
			setResult(resultCode, i);
			finish();
		}
		else if(resultCode == 1){
			get_MyCar();
		}
	}

}
