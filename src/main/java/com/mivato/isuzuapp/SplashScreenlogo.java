/*
 * Copies two SQLite files bundled as app assets into a storage folder and imports them through the
 * `sql` helper, then hands control back to the calling activity with
 * `Splashscreen.RESULT_ISERVICE`. The first-run work is a chain of two background tasks. The first
 * task copies and imports one file, and only if that import returns true does its `onPostExecute`
 * start the second task. The second task marks the import as done in `SharedPref`. Each task keeps
 * its own `cacheDir` field, set on the background thread in `doInBackground` and read again in
 * `onPostExecute` on the UI thread. When the preference already says the import ran, the activity
 * only waits two seconds and returns.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datahelper.sql;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashScreenlogo extends Activity {

	Handler handler;
	SharedPref sharePref;
	isOnline isonline;
	final String TAG = "Splashscreen";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		sharePref = new SharedPref(this);
		isonline = new isOnline(this);
		// The stored flag picks the branch: false means the databases have not been imported yet,
		// so the copy-and-import chain runs instead of the timed return.
		Boolean imported = sharePref.getPref_ImportDB();
		
		if(!imported)
		{
			new DownloadFile_isuzu_data11().execute();
		}
		else
		{
			
			handler = new Handler();
			// After 2000 ms the result code is set and the activity finishes, so the caller's
			// `onActivityResult` receives 1000 and opens the next screen.
			handler.postDelayed(new Runnable() {

				public void run() {
					setResult(Splashscreen.RESULT_ISERVICE);
					finish();
				}
			}, 2000);
		}
		
	}
	private class DownloadFile_isuzu_data11 extends AsyncTask<String, Integer, String> {
		/**
		 * Written in `doInBackground` and read in `onPostExecute`; `AsyncTask` runs the second
		 * only after the first has returned, so the path built there matches the folder written
		 * to.
		 */
		File cacheDir = null;
		@Override
		protected String doInBackground(String... url) {
			try {
				// Uses a fixed folder under the external storage root when it is mounted, and
				// otherwise the app's private cache directory; the folder is created if missing.
				// An exception here is swallowed, so a failed setup only shows up when the copy
				// below throws and returns null.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					cacheDir = new File(Environment.getExternalStorageDirectory(), "ISUZU1");
				} else {
					cacheDir = getCacheDir(); 
				}
				if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
			} catch (Exception e) {
			}

			try {
				InputStream iStream = null;
				OutputStream oStream = null;

				iStream = getAssets().open("isuzu_data11.sqlite");
				oStream = new FileOutputStream(cacheDir.getPath() + "/" + "isuzu_data11.sqlite");
				Log.d("PATH", cacheDir.getPath());
				// Copies in 1024-byte chunks, and `count` is the number of bytes actually read, so
				// the last partial chunk is written at its real length; a 2500-byte asset is
				// written as 1024, 1024 and 452 bytes.
				byte data[] = new byte[1024];
				int count;

				while ((count = iStream.read(data)) != -1) {
					oStream.write(data, 0, count);
				}

				oStream.flush();
				oStream.close();
				iStream.close();
				// "success" is the only non-null result, and `onPostExecute` tests for exactly
				// this string.
				return "success";

			} catch (Exception e) {
				Log.e("Write File", e.toString());
			}

			return null;

		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result!= null && result.equals("success"))
			{
				// Rebuilds the same path the asset was written to, so the helper imports the fresh
				// copy.
				String path = cacheDir.getPath() + "/isuzu_data11.sqlite";
				sql objsql = new sql(SplashScreenlogo.this, "", null, 1);
				try {

					// `createDB` runs before `importDatabase`; an `IOException` from either is
					// only printed, and the chain stops there.
					objsql.createDB();
					Boolean b_value = objsql.importDatabase(path);

					if (b_value) {
						// The second copy starts only after the first import reports true.
						new DownloadFile_iFuelList().execute();
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}

	}
	
	private class DownloadFile_iFuelList extends AsyncTask<String, Integer, String> {
		File cacheDir = null;
		@Override
		protected String doInBackground(String... url) {
			try {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					cacheDir = new File(Environment.getExternalStorageDirectory(), "ISUZU1");
				} else {
					cacheDir = getCacheDir(); 
				}
				if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}

			try {
				InputStream iStream = null;
				OutputStream oStream = null;

				iStream = getAssets().open("iFuelList.sqlite");
				oStream = new FileOutputStream(cacheDir.getPath() + "/" + "iFuelList.sqlite");
				Log.d("PATH", cacheDir.getPath());
				byte data[] = new byte[1024];
				int count;

				while ((count = iStream.read(data)) != -1) {
					oStream.write(data, 0, count);
				}

				oStream.flush();
				oStream.close();
				iStream.close();
				return "success";

			} catch (Exception e) {
				Log.e("Write File", e.toString());
			}

			return null;

		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result!= null && result.equals("success"))
			{
				sql objsql = new sql(SplashScreenlogo.this, "", null, 1);
				// These three deletions run before the second import, so they take effect even if
				// `importDatabase_1` then returns false or throws.
				objsql.delIFuelHistory();
				objsql.delIServicHis();
				objsql.delIService();
				
				String path = cacheDir.getPath() + "/iFuelList.sqlite";
				
				
				try {
					// The second file goes through `importDatabase_1` rather than
					// `importDatabase`, and `createDB` is not called again here.
					Boolean b_value = objsql.importDatabase_1(path);
					if(b_value)
					{
						// Reached only after both imports return true. If any step fails, this
						// activity stays open with no result set and setPref_ImportDB is not called.
						sharePref.setPref_ImportDB(true);
						setResult(Splashscreen.RESULT_ISERVICE);
						finish();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}	
			
		}

	}

}
