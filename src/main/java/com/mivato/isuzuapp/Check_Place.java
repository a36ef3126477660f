/*
 * Lists the places returned by Service().getAllPlace(), which are loaded in the background. The
 * user can filter the list by name, pick a place to open Check_In, or open Check_AddLoc. m_check
 * holds the full fetched list and m_checktmp the list on screen; item clicks index into m_checktmp
 * so positions match the adapter. onActivityResult routes only on the result code: 1 reloads,
 * while 2, the menu codes and 5 close this screen with a matching result.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.Service;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datamodels.M_Check_Sheard;
import android.indexcreate.isuzumenu.Feed_PlaceAdapter;
import android.indexcreate.isuzumenu.Menubar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class Check_Place extends Activity {

	final static String TAG = "Check_Place";
	isOnline isonline;
	/**
	 * The full list from the last successful load, replaced as a whole on each reload.
	 */
	ArrayList<M_Check_Sheard> m_check = new ArrayList<M_Check_Sheard>();
	/**
	 * After a load this is the same object as m_check; after a search it is a new filtered list.
	 * The item click listener always reads from it.
	 */
	ArrayList<M_Check_Sheard> m_checktmp = new ArrayList<M_Check_Sheard>();

	ListView list_view;
	EditText ed_search;
	Button bt_checkin, bt_add, bt_cancel, bt_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.check_place);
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

		// Find View
		list_view = (ListView) findViewById(R.id.list_more);
		bt_add = (Button) findViewById(R.id.bt_add);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_search = (Button) findViewById(R.id.bt_search);
		ed_search = (EditText) findViewById(R.id.ed_search);

		isonline = new isOnline(this);

		// Offline, the alert is shown and the list stays empty until a child returns result 1 and
		// the load is retried.
		if (isonline.CheckOnline() == false) {
			isonline.AlertNoNetwork(getString(R.string.e_no_network));
		} else {
			new Update_Data().execute();
		}

		bt_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent(Check_Place.this, Check_AddLoc.class);
				// Request code 0 is not checked later; onActivityResult looks only at the result
				// code.
				startActivityForResult(i, 0);

			}
		});

		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				setResult(RESULT_CANCELED);
				finish();

			}
		});

		bt_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The filter keeps places whose name contains the typed text, case-sensitively and
				// in the original order. Empty text matches every place because indexOf("") is 0.
				// For example, "Bang" keeps "Bangkok" but not "bangna".
				m_checktmp = new ArrayList<M_Check_Sheard>();
				for (int i = 0; i < m_check.size(); i++) {
					if (m_check.get(i).name.indexOf(ed_search.getText().toString()) >= 0) {
						m_checktmp.add(m_check.get(i));
					}
				}

				// The click listener set in onPostExecute stays on the ListView and reads
				// m_checktmp, which now points to this filtered list, so a tapped position opens
				// the right place.
				list_view.setAdapter(new Feed_PlaceAdapter(Check_Place.this, m_checktmp));
			}
		});

		MenuClick();
	}

	/**
	 * Highlights the more tab. Each menu button, including the highlighted one, closes this screen
	 * with its own result code so the parent can switch sections.
	 */
	public void MenuClick() {
		// ############# Menu ################ >
		Menubar menu = (Menubar) findViewById(R.id.menu_bar);

		menu.setBackgroudActive(menu.bt_more, R.drawable.more_active);

		menu.Menu_onClick(menu.bt_iservice, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_ISERVICE, intent);
				finish();
			}
		});

		menu.Menu_onClick(menu.bt_dealers, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_DEALER, intent);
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

		menu.Menu_onClick(menu.bt_product, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_PRODUCT, intent);
				finish();
			}
		});

		menu.Menu_onClick(menu.bt_more, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_MORE, intent);
				finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 re-fetches the places, connection permitting. Result 2 comes from Check_In (a
		// post or a cancel) and is passed up so Check_Update can reload.
		if (resultCode == 1) {

			if (isonline.CheckOnline() == false) {
				isonline.AlertNoNetwork(getString(R.string.e_no_network));
			} else {
				new Update_Data().execute();
			}

		} else if (resultCode == 2) {
			setResult(2);
			finish();
		} else if (resultCode == Splashscreen.RESULT_IFUEL) {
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
		} else if (resultCode == Splashscreen.RESULT_MORE) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_MORE, i);
			finish();
		} else if (resultCode == 5) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * Fetches every place off the UI thread; the list is built on the UI thread in onPostExecute.
	 */
	private class Update_Data extends AsyncTask<String, Void, M_Check_Sheard[]> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected M_Check_Sheard[] doInBackground(String... params) {

			M_Check_Sheard[] rs = new Service().getAllPlace();
			return rs;
		}

		protected void onPostExecute(final M_Check_Sheard[] result) {
			super.onPostExecute(result);
			// A null result keeps the previous list, adapter and click listener unchanged.
			if (result == null || result.equals(""))
				return;

			m_check = new ArrayList<M_Check_Sheard>();
			for (int i = 0; i < result.length; i++) {
				m_check.add(result[i]);
			}
			// Aliasing resets any filter: after a reload the full list is shown and clicks index
			// into it, even if search text is still typed.
			m_checktmp = m_check;

			Feed_PlaceAdapter adapter = new Feed_PlaceAdapter(Check_Place.this, m_check);
			list_view.setAdapter(adapter);
			// The listener is installed only after a successful load. It passes the place's name
			// and id under the keys Check_In reads.
			list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

					Bundle b = new Bundle();
					b.putString("name_place", m_checktmp.get(position).name);
					b.putString("pid", m_checktmp.get(position).id);
					Intent intent = new Intent(Check_Place.this, Check_In.class);
					intent.putExtras(b);
					startActivityForResult(intent, 0);

				}
			});
		}
	}
}
