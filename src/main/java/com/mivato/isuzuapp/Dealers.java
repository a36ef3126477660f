/*
 * Entry screen of the dealer section: a fixed list of three dealers built from string resources, a
 * button that opens Dealer_Map, and a search dialog that narrows dealers by zone and province
 * before opening Dealer_Search. The dialog's two spinners share state through the fields
 * m_province and pos: choosing a zone reloads the province list, choosing a province records its
 * index, and the done button reads both to build the "provice" extra. Every child screen is
 * started for a result, and section codes coming back are passed up by finishing with the same
 * code.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.M_Dealer;
import android.indexcreate.datamodels.P_Dealer;
import android.indexcreate.isuzumenu.ListDealerAdapter;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

public class Dealers extends Activity implements View.OnClickListener {
	static final String TAG = "Dealers";

	ListView list_view;
	Button bt_aboutme, bt_search;
	Menubar menu;
	/**
	 * Index of the chosen province, meaningful only against m_province as last rebuilt by a zone
	 * selection.
	 */
	int pos;
	ArrayList<M_Dealer> arrm_Dealer;
	/**
	 * Provinces for the selected zone, one entry per dealer row the zone query returned.
	 */
	ArrayList<String> m_province;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.dealer);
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

		list_view = (ListView) findViewById(R.id.listdealer);
		bt_aboutme = (Button) findViewById(R.id.bt_aboutme);
		bt_search = (Button) findViewById(R.id.bt_search);
		bt_aboutme.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		// Fixed dealer list
		arrm_Dealer = new ArrayList<M_Dealer>();
		// Ids "1" to "3" follow list order, which the click handler relies on by sending position
		// + 1.
		M_Dealer objm_Deler[] = new M_Dealer[3];
		objm_Deler[0] = new M_Dealer();
		objm_Deler[0].id = "1";
		objm_Deler[0].name = getResources().getString(R.string.d_row1);
		objm_Deler[0].address = getResources().getString(R.string.d_row2_1);

		arrm_Dealer.add(objm_Deler[0]);
		objm_Deler[1] = new M_Dealer();
		objm_Deler[1].id = "2";
		objm_Deler[1].name = getResources().getString(R.string.d_row2);
		objm_Deler[1].address = getResources().getString(R.string.d_row2_1);

		arrm_Dealer.add(objm_Deler[1]);
		objm_Deler[2] = new M_Dealer();
		objm_Deler[2].id = "3";
		objm_Deler[2].name = getResources().getString(R.string.d_row3);
		objm_Deler[2].address = getResources().getString(R.string.d_row3_1);
		arrm_Dealer.add(objm_Deler[2]);
		
		
		ListDealerAdapter adapter = new ListDealerAdapter(Dealers.this, arrm_Dealer);
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(Dealers.this, Dealer_Detail_Fix.class);
				Bundle b = new Bundle();
				// Position 0 sends id "1" and position 2 sends "3", matching the ids assigned
				// above; the id is derived from the position, not read from the M_Dealer.
				b.putString("id", String.valueOf(position + 1));
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});
		MenuClick();
	}

	public void MenuClick() {
		menu = (Menubar) this.findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_dealers, R.drawable.dealers_active);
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
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, intent);
				finish();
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
		// Both buttons share this listener, so the view is matched by identity.
		if (v == bt_aboutme) {
			Intent i = new Intent(Dealers.this, Dealer_Map.class);
			startActivityForResult(i, 0);
		} else if (v == bt_search) {
			// Six zones; the spinner index, 0 to 5, is what gets sent to getDealerZone.
			String[] zone = new String[] { getString(R.string.z_0), getString(R.string.z_1), getString(R.string.z_2), getString(R.string.z_3), getString(R.string.z_4), getString(R.string.z_5) };
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.layout_search);
			final Spinner spZone = (Spinner) dialog.findViewById(R.id.spZone);
			final Spinner spProvice = (Spinner) dialog.findViewById(R.id.spProvice);
			Button bt_done = (Button) dialog.findViewById(R.id.bt_done);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, zone);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spZone.setAdapter(adapter);
			// One helper instance is captured by the zone listener and reused on every zone
			// change.
			final sql s = new sql(Dealers.this, "", null, 1);

			spZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parant, View v, int position, long arg3) {
					// E.g. picking the third zone queries getDealerZone("2"), and the province
					// array gets one entry per dealer returned, so a province appears once for
					// each of its rows.
					P_Dealer p_Dealer = s.getDealerZone(String.valueOf(position));
					String[] provice = new String[p_Dealer.dealer.length];
					m_province = new ArrayList<String>();
					for (int i = 0; i < provice.length; i++) {
						provice[i] = p_Dealer.dealer[i].province;
						m_province.add(provice[i]);
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(Dealers.this, android.R.layout.simple_spinner_item, provice);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// A new adapter replaces the province choices with those of the chosen zone.
					spProvice.setAdapter(adapter);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			spProvice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					// Kept in a field because the done button's listener reads it later.
					pos = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			dialog.show();
			// Attached after show() but before control returns to the looper, so no tap can arrive
			// before the listener is in place.
			bt_done.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent intent = new Intent(Dealers.this, Dealer_Search.class);
					Bundle b = new Bundle();
					// The name is looked up in m_province by pos, so both must come from the same
					// zone selection.
					b.putString("provice", m_province.get(pos));
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				}
			});

		}
	}

	/**
	 * Relays 1000, 2000, 4000, 5000 and 6000; other codes, including 0, leave this screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Splashscreen.RESULT_IFUEL) {
			setResult(Splashscreen.RESULT_IFUEL);
			finish();
		} else if (resultCode == Splashscreen.RESULT_DEALER) {
			setResult(Splashscreen.RESULT_DEALER);
			finish();
		} else if (resultCode == Splashscreen.RESULT_ISERVICE) {
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		} else if (resultCode == Splashscreen.RESULT_PRODUCT || resultCode == Splashscreen.RESULT_MORE) {
			// Passes the received code through unchanged, which for these two codes is the same as
			// naming each one.
			setResult(resultCode);
			finish();
		}
	}
}
