/*
 * Shows the user's check-ins from Service().req_getCheckIn(), loaded in the background when the
 * screen opens and again whenever a child returns result 2 or 5. The check-in button opens
 * Check_Place, and the back button returns 5 to the caller. Menu buttons, and menu codes coming
 * back from children, close this screen with the same code so the choice reaches the top screen.
 * For example, a successful post in Check_In returns 2, Check_Place passes the 2 up, and this list
 * reloads to show the new check-in.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.Service;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datamodels.M_Check_In;
import android.indexcreate.isuzumenu.Feed_CheckAdapter;
import android.indexcreate.isuzumenu.Menubar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class Check_Update extends Activity {

	final static String TAG = "Check_Update";
	isOnline isonline;

	ListView list_view;
	Button bt_checkin, bt_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.check_update);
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
		bt_checkin = (Button) findViewById(R.id.bt_checkin);
		// Check_Place is started for a result so that a finished check-in can trigger a reload
		// here.
		bt_checkin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Check_Update.this, Check_Place.class);
				startActivityForResult(i, 0);
			}
		});

		isonline = new isOnline(this);

		// Offline, an alert is shown and the list stays empty until a later reload succeeds.
		if (isonline.CheckOnline() == false) {
			isonline.AlertNoNetwork(getString(R.string.e_no_network));
		} else {
			new Update_Data().execute();
		}

		bt_back = (Button) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Code 5 tells the caller this screen was left with the back button.
				setResult(5);
				finish();
			}
		});

		MenuClick();
	}

	public void MenuClick() {
		// ############# Menu ################ >
		Menubar menu = (Menubar) findViewById(R.id.menu_bar);

		// The more tab is highlighted; each menu button closes this screen with its own result
		// code.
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
		if (resultCode == 2) {
			// isonline is rebuilt before the check; the code-5 branch below reuses the existing
			// instance.
			isonline = new isOnline(this);
			if (isonline.CheckOnline() == false) {
				isonline.AlertNoNetwork(getString(R.string.e_no_network));
			} else {
				new Update_Data().execute();
			}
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
		} else if (resultCode == Splashscreen.RESULT_PRODUCT) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_PRODUCT, i);
			finish();
		} else if (resultCode == Splashscreen.RESULT_MORE) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_MORE, i);
			finish();
		} else if (resultCode == 5) {
			if (isonline.CheckOnline() == false) {
				isonline.AlertNoNetwork(getString(R.string.e_no_network));
			} else {
				new Update_Data().execute();
			}
		}
	}

	/**
	 * Fetches the check-ins off the UI thread and hands the array straight to a new adapter on the
	 * UI thread.
	 */
	private class Update_Data extends AsyncTask<String, Void, M_Check_In[]> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected M_Check_In[] doInBackground(String... params) {

			M_Check_In[] rs = new Service().req_getCheckIn();
			return rs;
		}

		protected void onPostExecute(final M_Check_In[] result) {
			super.onPostExecute(result);

			// A null result keeps whatever list was shown before.
			if (result == null || result.equals(""))
				return;

			Feed_CheckAdapter adapter = new Feed_CheckAdapter(Check_Update.this, result);
			list_view.setAdapter(adapter);
		}
	}
}
