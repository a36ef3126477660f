/*
 * Shows one dealer loaded from the local database by the "id" extra: its name and address on two
 * text lines, a button that opens the dialer with the dealer's phone number, and a map button that
 * starts Dealer_Detail_Map with the same id. The bottom menu and onActivityResult both pass a
 * navigation choice back to the caller as a Splashscreen result code and then finish. A choice
 * made on the map screen therefore travels back up through this one. The back button returns
 * RESULT_CANCELED.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.P_Dealer;
import android.indexcreate.isuzumenu.Menubar;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Dealer_Detail extends Activity {

	Button bt_back;
	Button bt_map;
	TextView txt_line1;
	TextView txt_line2;
	Button bt_dealer_tel_1;

	Menubar menu;

	String id;

	static final String TAG = "Dealers";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// If inflating fails, finish() is requested but onCreate keeps running; the finish only
		// takes effect after onCreate returns.
		try {
			setContentView(R.layout.dealer_detail);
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

		// Must come after setContentView, because MenuClick looks up R.id.menu_bar in the inflated
		// layout.
		MenuClick();

		txt_line1 = (TextView) findViewById(R.id.txt_line1);
		txt_line2 = (TextView) findViewById(R.id.txt_line2);

		bt_back = (Button) findViewById(R.id.bt_back);
		bt_map = (Button) findViewById(R.id.bt_map);
		bt_dealer_tel_1 = (Button) findViewById(R.id.bt_dealer_tel1);

		bt_map.setVisibility(View.VISIBLE);

		Intent get = getIntent();

		// The caller must supply an "id" string in the intent's extras; the same id is forwarded
		// to the map screen.
		id = get.getExtras().getString("id");

		sql s = new sql(this, "", null, 1);

		// Declared final so the dial listener can capture it. Only the first entry,
		// dealer.dealer[0], is used for the text and the phone number.
		final P_Dealer dealer = s.getDealer_Id(id);

		txt_line1.setText(dealer.dealer[0].name);
		txt_line2.setText(dealer.dealer[0].address);

		bt_dealer_tel_1.setVisibility(View.VISIBLE);
		// The label puts a fixed prefix before the phone number, while the dial intent below uses
		// the bare number.
		bt_dealer_tel_1.setText("โทร : " + dealer.dealer[0].phone);
		bt_dealer_tel_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// ACTION_DIAL opens the dialer with the number filled in; the user still places
				// the call.
				Intent intent = new Intent(
						android.content.Intent.ACTION_DIAL, Uri.parse("tel:"
								+ dealer.dealer[0].phone));
				startActivity(intent);

			}
		});

		bt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setResult(RESULT_CANCELED);
				finish();

			}

		});

		bt_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Dealer_Detail.this,
						Dealer_Detail_Map.class);
				Bundle b = new Bundle();

				b.putString("id", id);
				intent.putExtras(b);
				// Request code 0 is never checked; onActivityResult acts on resultCode alone.
				startActivityForResult(intent, 0);

			}
		});

	}

	/**
	 * Marks the dealers tab as active and wires each other tab to set a Splashscreen result code
	 * and finish, which hands navigation to the calling activity. Tapping the dealers tab, which
	 * is already highlighted, does nothing.
	 */
	public void MenuClick() {

		menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_dealers, R.drawable.dealers_active);
		menu.Menu_onClick(menu.bt_iservice, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Intent intent = new Intent();
				// Only this tab attaches an empty Intent as result data; the other tabs pass a
				// code alone.
				Dealer_Detail.this.setResult(Splashscreen.RESULT_ISERVICE, intent);
				Dealer_Detail.this.finish();

			}
		});

		menu.Menu_onClick(menu.bt_ifuel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Dealer_Detail.this.setResult(Splashscreen.RESULT_IFUEL);
				Dealer_Detail.this.finish();

			}
		});

		menu.Menu_onClick(menu.bt_dealers, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		menu.Menu_onClick(menu.bt_product, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Dealer_Detail.this.setResult(Splashscreen.RESULT_PRODUCT);
				Dealer_Detail.this.finish();
				

			}
		});

		menu.Menu_onClick(menu.bt_more, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Dealer_Detail.this.setResult(Splashscreen.RESULT_MORE);
				Dealer_Detail.this.finish();
			}
		});

	}

	/**
	 * Passes a recognised navigation code from the map screen on to this screen's own caller and
	 * finishes, so a menu choice made two screens deep unwinds the whole stack. RESULT_CANCELED
	 * and any other code leave this screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Splashscreen.RESULT_IFUEL) {

			Dealer_Detail.this.setResult(Splashscreen.RESULT_IFUEL);
			finish();

		} else if (resultCode == Splashscreen.RESULT_DEALER) {

			Dealer_Detail.this.setResult(Splashscreen.RESULT_DEALER);
			finish();

		} else if (resultCode == Splashscreen.RESULT_ISERVICE) {

			Dealer_Detail.this.setResult(Splashscreen.RESULT_ISERVICE);
			Dealer_Detail.this.finish();
		} else if (resultCode == Splashscreen.RESULT_PRODUCT) {

			Dealer_Detail.this.setResult(Splashscreen.RESULT_PRODUCT);
			Dealer_Detail.this.finish();

		} else if (resultCode == Splashscreen.RESULT_MORE) {

			final Intent i = new Intent();

			Dealer_Detail.this.setResult(Splashscreen.RESULT_MORE, i);
			Dealer_Detail.this.finish();

		}

	}

}
