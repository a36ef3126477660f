/*
 * Lists the dealers of one province and opens a dealer's detail screen when a row is tapped.
 * onCreate reads the province from the "provice" extra, asks the sql helper for matching dealers,
 * copies them into m_Dealer for ListDealerAdapter, and wires the back button and the bottom menu.
 * Section codes returned by the detail screen or picked in the menu are passed back by finishing
 * with that code, so navigation unwinds to the screen that started this one.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.M_Dealer;
import android.indexcreate.datamodels.P_Dealer;
import android.indexcreate.isuzumenu.ListDealerAdapter;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class Dealer_Search extends Activity {
	static final String TAG = "Dealer_Search";

	ListView listView;
	Button bt_back;
	Menubar menu;
	ArrayList<M_Dealer> m_Dealer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.deler_list);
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

		listView = (ListView) findViewById(R.id.listdealer);
		bt_back = (Button) findViewById(R.id.bt_back);
		Intent get = getIntent();
		// Requires a "provice" extra, which Dealers fills from the province chosen in its search
		// dialog.
		String provice = get.getExtras().getString("provice");
		sql objsql = new sql(this, "", null, 1);
		P_Dealer p_Dealer = objsql.getDealerZone_Provice(provice);
		m_Dealer = new ArrayList<M_Dealer>();
		// The array is copied in query order, so list position pos in the click handler maps
		// straight to m_Dealer.get(pos).
		for (int i = 0; i < p_Dealer.dealer.length; i++) {
			M_Dealer obj = p_Dealer.dealer[i];
			m_Dealer.add(obj);
		}
		ListDealerAdapter adapter = new ListDealerAdapter(Dealer_Search.this, m_Dealer);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				Intent intent = new Intent(Dealer_Search.this,
						Dealer_Detail.class);
				Bundle b = new Bundle();
				// Only the dealer's id travels in the "id" extra; request code 0 is never checked,
				// since onActivityResult looks only at the result code.
				b.putString("id", m_Dealer.get(pos).id);
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});
		bt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// RESULT_CANCELED is not a section code, so Dealers stays open when this screen
				// closes.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		MenuClick();
	}

	public void MenuClick() {
		// Dealer tab is highlighted and inert; every other tab finishes with its section code for
		// the caller to act on.
		menu = (Menubar) this.findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_dealers,
				R.drawable.dealers_active);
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
				setResult(Splashscreen.RESULT_IFUEL);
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
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Relays a section code from Dealer_Detail up one level; any other code keeps this list
		// open.
		if (resultCode == Splashscreen.RESULT_IFUEL) {
			setResult(Splashscreen.RESULT_IFUEL);
			finish();
		} else if (resultCode == Splashscreen.RESULT_DEALER) {
			setResult(Splashscreen.RESULT_DEALER);
			finish();
		} else if (resultCode == Splashscreen.RESULT_ISERVICE) {
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		} else if (resultCode == Splashscreen.RESULT_PRODUCT) {
			setResult(Splashscreen.RESULT_PRODUCT);
			finish();
		} else if (resultCode == Splashscreen.RESULT_MORE) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_MORE, i);
			finish();
		}
	}
}
