/*
 * Downloads a database file over the network into the app's cache directory on a background thread
 * as soon as the screen is created. It then copies that cached file onto the path given by
 * DB_FILEPATH on the UI thread and reports the outcome with a toast. The background step returns
 * the marker "e" only when the whole stream was written without an exception. onPostExecute copies
 * only on that exact marker, so a failed download never touches the destination file. Both steps
 * must use the same cache file name.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.indexcreate.datahelper.DataHelper;
import android.os.AsyncTask;
import android.os.Bundle;

import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MainActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// execute() is called with no arguments; the task ignores its params and always fetches a
		// fixed address.
		new DownloadFile().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	private class DownloadFile extends AsyncTask<String, Integer, String>{

		/**
		 * Returns "e" on success and null after any exception, which is only logged; the String
		 * result is the sole signal passed to onPostExecute.
		 */
		@Override
		protected String doInBackground(String... url) {
			URL fileUrl;
			try {
				fileUrl = new URL("https://files.example/db/data11.db");
				URLConnection conexion = fileUrl.openConnection();
				conexion.connect();
				// getContentLength() is -1 when the server sends no length, so the percentage
				// below only means something when a length is reported.
				int lenghtOfFile = conexion.getContentLength();
				File output_folder = null;
				try {
					// Internal...
					output_folder = getCacheDir();
					if (!output_folder.exists()) {
						output_folder.mkdirs();
					}
				} catch(Exception ex) {
				}
				
				InputStream input = new BufferedInputStream(fileUrl.openStream());
				OutputStream output = new FileOutputStream(output_folder.getPath() + "/" +"isuzu_data11.db");
				Log.d("PATH", output_folder.getPath());

				byte data[] = new byte[1024];
				long total = 0;
				int count;
				// Progress is bytes so far times 100 over the total, e.g. 512 of 1024 bytes
				// publishes 50.
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					publishProgress((int) (total * 100 / lenghtOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();
				return "e";
			} catch (Exception e) {
				Log.e("Write File", e.toString());
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The constant comes first so a null result falls through without a
			// NullPointerException.
			if("e".equals(result)){
				try {
					new DataHelper(MainActivity.this);
					String path = android.indexcreate.datahelper.sql.DB_FILEPATH;
					OutputStream myOutput = new FileOutputStream(path);
					File output_folder = getCacheDir();
					InputStream myInputs = new FileInputStream(output_folder.getPath() + "/" +"isuzu_data11.db");
					byte[] buffer = new byte[1024];
					int length;
					// read() returns -1 at end of stream, so testing > 0 ends the loop there.
					while ((length = myInputs.read(buffer)) > 0) {
						myOutput.write(buffer, 0, length);
					}
					myOutput.flush();
					myOutput.close();
					myInputs.close();
					Toast.makeText(MainActivity.this, "Restore done successfully!", Toast.LENGTH_SHORT).show();
				} catch (FileNotFoundException e) {
					Toast.makeText(MainActivity.this, "Restore unsuccessful!5555", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				} catch (IOException e) {
					Toast.makeText(MainActivity.this, "Restore unsuccessful!", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		}
	}
}
