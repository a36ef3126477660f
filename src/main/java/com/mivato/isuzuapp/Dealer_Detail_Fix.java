/*
 * Shows one of three fixed dealer entries, chosen by the "id" extra ("1", "2" or "3"). The texts
 * come from string resources and the phone numbers from literals, with no database lookup. Up to
 * three buttons each open the dialer with the number held in the matching number_ field, which the
 * chosen onCreate branch sets along with the label. It reuses the dealer_detail layout. Its menu
 * and onActivityResult pass navigation back to the caller as Splashscreen result codes and then
 * finish.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.isuzumenu.Menubar;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Dealer_Detail_Fix extends Activity {

	Button bt_back;
	TextView txt_line_1;
	TextView txt_line_2;
	Button bt_dealer_1;
	Button bt_dealer_2;
	Button bt_dealer_3;
	static final String TAG = "Dealer_Search";
	Menubar menu;
	/**
	 * The listeners read these fields at click time, so each holds whatever the id branch
	 * assigned; a field the branch never sets stays empty.
	 */
	String number_1 = "";
	String number_2 = "";
	String number_3 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failed inflation only requests finish(); onCreate keeps running afterward.
		try {
			setContentView(R.layout.dealer_detail);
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

		bt_dealer_1 = (Button) findViewById(R.id.bt_dealer_tel1);
		bt_dealer_2 = (Button) findViewById(R.id.bt_dealer_tel2);
		bt_dealer_3 = (Button) findViewById(R.id.bt_dealer_tel3);
		bt_back = (Button) findViewById(R.id.bt_back);

		txt_line_1 = (TextView) findViewById(R.id.txt_line1);
		txt_line_2 = (TextView) findViewById(R.id.txt_line2);

		Intent get = getIntent();

		String id = get.getExtras().getString("id");

		// id must be non-null. Any value other than "1", "2" or "3" leaves the text lines and
		// number fields unset, while the listeners are still attached.
		if (id.equals("1")) {

			bt_dealer_1.setVisibility(View.VISIBLE);
			bt_dealer_2.setVisibility(View.VISIBLE);
			bt_dealer_3.setVisibility(View.VISIBLE);

			// The visible label and the dialed number are kept separately, so changing a phone
			// number means editing both the label and the matching number_ field.
			bt_dealer_1.setText("โทร : 0-2000-0001-10");
			bt_dealer_2.setText("โทร : 0-2000-0002-20");
			// This label spans two lines through "\n", but number_3 holds only the number part.
			bt_dealer_3.setText("Example Hotline 0-2000-0003 \n บริการสอบถามข้อมูลอัตโนมัติ");
			txt_line_1.setText(R.string.d_detail1);
			txt_line_2.setText(R.string.d_detail1_1);

			number_1 = "0-2000-0001-10";
			number_2 = "0-2000-0002-20";
			number_3 = "0-2000-0003";

		} else if (id.equals("2")) {

			bt_dealer_1.setVisibility(View.VISIBLE);
			bt_dealer_1.setText("โทร : 0-2000-0004-10");
			txt_line_1.setText(R.string.d_detail2);
			txt_line_2.setText(R.string.d_detail2_1);
			// For ids "2" and "3", only bt_dealer_1 is made visible; the other buttons keep the
			// visibility set in the layout.
			number_1 = "0-2000-0004-10";

		} else if (id.equals("3")) {

			bt_dealer_1.setVisibility(View.VISIBLE);
			bt_dealer_1.setText("โทร : 0-2000-0005-90");
			txt_line_1.setText(R.string.d_detail3);
			txt_line_2.setText(R.string.d_detail3_1);
			number_1 = "0-2000-0005-90";
		}

		bt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setResult(RESULT_CANCELED);
				finish();

			}

		});

		bt_dealer_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// number_1 is read when the button is clicked, not when the listener is attached,
				// so it always uses the value the id branch assigned.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + number_1));
				startActivity(intent);
			}
		});

		bt_dealer_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + number_2));
				startActivity(intent);
			}
		});

		bt_dealer_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + number_3));
				startActivity(intent);
			}
		});

		// Depends only on the inflated layout, not on the listeners above, so its place in
		// onCreate does not matter.
		MenuClick();

	}

	/**
	 * Marks the dealers tab as active. Every other tab sets its Splashscreen result code and
	 * finishes, leaving navigation to the caller. Tapping the highlighted dealers tab does
	 * nothing.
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
				Dealer_Detail_Fix.this.setResult(Splashscreen.RESULT_ISERVICE, intent);
				Dealer_Detail_Fix.this.finish();

			}
		});

		menu.Menu_onClick(menu.bt_ifuel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Dealer_Detail_Fix.this.setResult(Splashscreen.RESULT_IFUEL);
				Dealer_Detail_Fix.this.finish();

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

				Dealer_Detail_Fix.this.setResult(Splashscreen.RESULT_PRODUCT);
				Dealer_Detail_Fix.this.finish();
				

			}
		});

		menu.Menu_onClick(menu.bt_more, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Dealer_Detail_Fix.this.setResult(Splashscreen.RESULT_MORE);
				Dealer_Detail_Fix.this.finish();
			}
		});

	}

	/**
	 * If an activity started from here returns a recognised Splashscreen code, the same code is
	 * passed on to this screen's caller and this screen finishes. Other codes leave it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Splashscreen.RESULT_IFUEL) {

			Dealer_Detail_Fix.this.setResult(Splashscreen.RESULT_IFUEL);
			finish();

		} else if (resultCode == Splashscreen.RESULT_DEALER) {

			Dealer_Detail_Fix.this.setResult(Splashscreen.RESULT_DEALER);
			finish();

		} else if (resultCode == Splashscreen.RESULT_ISERVICE) {

			Dealer_Detail_Fix.this.setResult(Splashscreen.RESULT_ISERVICE);
			Dealer_Detail_Fix.this.finish();
		} else if (resultCode == Splashscreen.RESULT_PRODUCT) {

			Dealer_Detail_Fix.this.setResult(Splashscreen.RESULT_PRODUCT);
			Dealer_Detail_Fix.this.finish();

		} else if (resultCode == Splashscreen.RESULT_MORE) {

			final Intent i = new Intent();

			Dealer_Detail_Fix.this.setResult(Splashscreen.RESULT_MORE, i);
			Dealer_Detail_Fix.this.finish();

		}

	}

}
