/*
 * Shows wallpaper previews for four model buttons and lets the user save the selected image as a
 * JPEG. When online, `Update_Wallpaper` fetches the wallpaper list from `Service` off the UI
 * thread and fills `m_wallpaper`, which stays null until then. `flag_menu` holds the selected
 * model, 0 to 3. That model owns list entries `2*flag_menu` and `2*flag_menu+1`: the first is
 * shown in `img_1` and saved by download button 1, the second in `img_2` and saved by download
 * button 2. Menu-bar taps and `onActivityResult` set one of the `Splashscreen` result codes and
 * finish, so the hub that started this chain opens the chosen screen.
 */
package com.mivato.isuzuapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.Service;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datamodels.M_Wallpaper;
import android.indexcreate.isuzumenu.Menubar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.inun.ImageLoad.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class Wallpaper extends Activity implements View.OnClickListener {

	/**
	 * Set by `Download_Wallpaper` on its background thread and compressed to a file there.
	 */
	Bitmap bmp;
	static final String TAG = "Wallpaper";
	// base address the wallpaper image paths are appended to
	static final String URL_LIST = "http://media.example/iApp/images";
	Button bt_back, bt_vcross, bt_door2, bt_door4, bt_spark, bt_download_1, bt_download_2;
	ArrayList<M_Wallpaper> m_wallpaper = null;
	ImageView img_1, img_2;
	ImageLoader imageLoader ;
	isOnline isonline;
	/**
	 * Selected model, 0 to 3. For example, 2 means preview and download entries 4 and 5.
	 */
	int flag_menu = 0;
	File cacheDir = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Failures inflating the layout, including `OutOfMemoryError`, are logged and the activity
		// is asked to finish.
		try {
			setContentView(R.layout.wallpaper);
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
		
		bt_back = (Button) findViewById(R.id.bt_back);
		bt_vcross = (Button) findViewById(R.id.bt_vcross);
		bt_door2 = (Button) findViewById(R.id.bt_door2);
		bt_door4 = (Button) findViewById(R.id.bt_door4);
		bt_spark = (Button) findViewById(R.id.bt_spark);
		
		
		bt_download_1 =  (Button) findViewById(R.id.bt_download_1);
		bt_download_2 =  (Button) findViewById(R.id.bt_download_2);
		 
		img_1 = (ImageView) findViewById(R.id.img_1);
		img_2 = (ImageView) findViewById(R.id.img_2);
		
		// Back returns `RESULT_CANCELED` to whoever started this screen.
		bt_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		
		bt_door2.setOnClickListener(this);
		bt_door4.setOnClickListener(this);
		bt_vcross.setOnClickListener(this);
		bt_spark.setOnClickListener(this);
		bt_download_1.setOnClickListener(this);
		bt_download_2.setOnClickListener(this);
		
		// The loader is created before the network check, so the model buttons can call it
		// whenever the list is present.
		imageLoader = new ImageLoader(this);
		isonline = new isOnline(this);
		// When offline, the list is never fetched and m_wallpaper stays null, so the model buttons
		// only change their highlight and the download buttons do nothing.
		if(!isonline.CheckOnline())
		{
			isonline.AlertNoNetwork(getString(R.string.e_no_network));
		}
		else
		{
	 		 new Update_Wallpaper().execute();
		}
		// The menu bar is wired whether or not the network is available.
		MenuClick();
	}
	/**
	 * Resets all four model buttons to their inactive drawable. Each selection branch calls this
	 * first and then sets one active drawable, so only the chosen button shows as active.
	 */
	private void menu_normal()
	{
		bt_door2.setBackgroundResource(R.drawable.bt_c_2);
		bt_door4.setBackgroundResource(R.drawable.bt_c_3);
		bt_vcross.setBackgroundResource(R.drawable.bt_c_1);
		bt_spark.setBackgroundResource(R.drawable.bt_c_4);
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Each model button sets its `flag_menu` value and previews its pair; `bt_vcross` shows
		// entries 0 and 1. Each URL is `URL_LIST` with the entry's `img` appended directly, with
		// no separator added.
		if(v == bt_vcross)
		{
			menu_normal();
			bt_vcross.setBackgroundResource(R.drawable.bt_c_1_ac);
			flag_menu = 0;
			if(m_wallpaper != null)
			{
				String url_1 = URL_LIST + m_wallpaper.get(0).img;
				String url_2 = URL_LIST + m_wallpaper.get(1).img;
				
				
				imageLoader.DisplayImage(url_1, img_1);
				imageLoader.DisplayImage(url_2, img_2);
			}
		}
		else if(v == bt_door2)
		{
			menu_normal();
			flag_menu = 1;
			bt_door2.setBackgroundResource(R.drawable.bt_c_2_ac);
			
			if(m_wallpaper != null)
			{
				String url_1 = URL_LIST + m_wallpaper.get(2).img;
				String url_2 = URL_LIST + m_wallpaper.get(3).img;
				
				imageLoader.DisplayImage(url_1, img_1);
				imageLoader.DisplayImage(url_2, img_2);
			}
		}
		else if(v == bt_door4)
		{
			menu_normal();
			flag_menu = 2;
			bt_door4.setBackgroundResource(R.drawable.bt_c_3_ac);
			
			if(m_wallpaper != null)
			{
				String url_1 = URL_LIST + m_wallpaper.get(4).img;
				String url_2 = URL_LIST + m_wallpaper.get(5).img;
				
				imageLoader.DisplayImage(url_1, img_1);
				imageLoader.DisplayImage(url_2, img_2);
			}
		}
		else if(v == bt_spark)
		{
			menu_normal();
			flag_menu = 3;
			bt_spark.setBackgroundResource(R.drawable.bt_c_4_ac);
			
			if(m_wallpaper != null)
			{
				String url_1 = URL_LIST + m_wallpaper.get(6).img;
				String url_2 = URL_LIST + m_wallpaper.get(7).img;
				
				imageLoader.DisplayImage(url_1, img_1);
				imageLoader.DisplayImage(url_2, img_2);
			}
		}
		else if (v == bt_download_1 && m_wallpaper != null)
		{
			switch (flag_menu) {
			case 0:
				
				if(!isonline.CheckOnline())
				{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				}
				else
				{
					
					String  url = URL_LIST + m_wallpaper.get(0).img;
					 new Download_Wallpaper(url,m_wallpaper.get(0).title).execute();
				}
				break;
			case 1:
				if(!isonline.CheckOnline())
				{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				}
				else
				{
					
					 String url = URL_LIST + m_wallpaper.get(2).img;
					 new Download_Wallpaper(url, m_wallpaper.get(2).title).execute();
				}
				break;
			case 2:
				if(!isonline.CheckOnline())
				{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				}
				else
				{
				   
					String url = URL_LIST + m_wallpaper.get(4).img;
					 new Download_Wallpaper(url,m_wallpaper.get(4).title).execute();
				}
				break;
			case 3:
				if(!isonline.CheckOnline())
				{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				}
				else
				{
				    String url = URL_LIST + m_wallpaper.get(6).img;
					new Download_Wallpaper(url, m_wallpaper.get(6).title).execute();
				}
				break;
				
			default:
				break;
			}
		}
		else if (v == bt_download_2 && m_wallpaper != null)
		{
			switch (flag_menu) {
			case 0:
				if(!isonline.CheckOnline())
				{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				}
				else
				{
				   
					 String url = URL_LIST + m_wallpaper.get(1).img;
				    new Download_Wallpaper(url,m_wallpaper.get(1).title).execute();
				}
				break;
			case 1:
				if(!isonline.CheckOnline())
				{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				}
				else
				{
				    String  url = URL_LIST + m_wallpaper.get(3).img;
					new Download_Wallpaper(url,m_wallpaper.get(3).title).execute();
				}
				break;
			case 2:
				if(!isonline.CheckOnline())
				{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				}
				else
				{
				   
					String url = URL_LIST + m_wallpaper.get(5).img;
				  new Download_Wallpaper(url,m_wallpaper.get(5).title).execute();
				}
				break;
			case 3:
				if(!isonline.CheckOnline())
				{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				}
				else
				{
				   
					String url = URL_LIST + m_wallpaper.get(7).img;
				 new Download_Wallpaper(url,m_wallpaper.get(7).title).execute();
				}
				break;
			default:
				break;
			}
		}
		
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			cacheDir = new File(
					Environment.DIRECTORY_PICTURES,
					"WallpaperISUZU");

		} else
			cacheDir = getCacheDir();
	}
	
	
	/**
	 * Returns null when an `IOException` is thrown or when decoding produces no bitmap.
	 */
	private Bitmap LoadImage(String URL, BitmapFactory.Options options) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = OpenHttpConnection(URL);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e1) {
		}
		return bitmap;
	}
	
	
	/**
	 * Returns a stream only for an HTTP 200 response and null for any other status. Exceptions
	 * after `openConnection`, including a failed cast for a non-HTTP URL, are swallowed and also
	 * give null.
	 */
	private InputStream OpenHttpConnection(String strURL) throws IOException {
		InputStream inputStream = null;
		URL url = new URL(strURL);
		URLConnection conn = url.openConnection();

		try {
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.connect();

			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = httpConn.getInputStream();
			}
		} catch (Exception ex) {
		}
		return inputStream;
	}
	
	
	/**
	 * Marks the More button active, then gives each menu item a result code and finishes the
	 * activity, leaving the hub to open the matching screen.
	 */
	public void MenuClick() {
		Menubar menu;
		menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_more, R.drawable.more_active);
		menu.Menu_onClick(menu.bt_iservice, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(Splashscreen.RESULT_ISERVICE, data);
				finish();

			}
		});
		menu.Menu_onClick(menu.bt_dealers, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(Splashscreen.RESULT_DEALER, data);
				finish();

			}
		});
		menu.Menu_onClick(menu.bt_ifuel, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, data);
				finish();

			}
		});

		menu.Menu_onClick(menu.bt_product, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(Splashscreen.RESULT_PRODUCT, data);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_more, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(Splashscreen.RESULT_MORE, data);
				finish();
			}
		});
	}
	
	/**
	 * Passes the five navigation codes up unchanged by setting the same code and finishing. Any
	 * other code leaves this screen open.
	 */
	protected void onActivityResult( int requestCode, int resultCode,
			Intent data)
	{
		super.onActivityResult( requestCode, resultCode, data );

		if( resultCode == Splashscreen.RESULT_ISERVICE )
		{
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		}
		else if (resultCode == Splashscreen.RESULT_IFUEL )
		{ 
			setResult(Splashscreen.RESULT_IFUEL);
			finish();
		}
		else if( resultCode == Splashscreen.RESULT_DEALER )
		{
			setResult(Splashscreen.RESULT_DEALER);
			finish();
		}
		else if (resultCode == Splashscreen.RESULT_PRODUCT )
		{ 
			setResult(Splashscreen.RESULT_PRODUCT);
			finish();
		}
		else if (resultCode == Splashscreen.RESULT_MORE )
		{
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_MORE, i);
			finish();
		}
	}

	
	
	/**
	 * Shows a loading dialog, downloads the image at `url` again, and saves it as `<title>.jpg` in
	 * the pictures folder, or in the cache directory when external storage is not mounted.
	 */
	private class Download_Wallpaper extends
	AsyncTask<String, Integer, String> {
		String url = "";
		String name_file = "";
		DialogCreate d = new DialogCreate(Wallpaper.this);

		public Download_Wallpaper(String url, String name) {
			this.url = url;
			this.name_file = name;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			d.DialogShow(getString(R.string.load));

		}

		@SuppressLint("NewApi")
		@Override
		protected String doInBackground(String... params) {
			try {
				File cacheDir = null;
				// An unreachable host throws from `connect`; the outer catch logs it and the task
				// returns null.
				URL url = new URL(this.url);
				URLConnection conexion = url.openConnection();
				conexion.connect();
				int lenghtOfFile = conexion.getContentLength();

				try {

					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {

						cacheDir = new File(
								"/mnt/sdcard/Pictures/");

					} else
						cacheDir = getCacheDir();
					
					if (!cacheDir.exists())
						cacheDir.mkdirs();
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}

				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				// `inSampleSize` 1 decodes the image at full resolution, with no downscaling.
				bmOptions.inSampleSize = 1;

				bmp = LoadImage(this.url,
						bmOptions);

				File file = new File(cacheDir.getPath() + "/" + name_file
						+ ".jpg");
				// `name_file` comes from the fetched list, so the resolved path must stay inside
				// `cacheDir`. A title "a" gives `cacheDir/a.jpg` and passes; a title containing
				// `../` that resolves outside the folder is rejected.
				if (!file.getCanonicalPath().startsWith(
						cacheDir.getCanonicalPath() + File.separator)) {
					Log.e(TAG, "Invalid file name: " + name_file);
					return null;
				}

				if (bmp == null)
					return null;
				OutputStream myOutput = new FileOutputStream(file);

				// Saved as JPEG at quality 90, whatever format the server sent.
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, myOutput);

				myOutput.flush();
				myOutput.close();
				return "success";

			} catch (Exception e) {
				Log.e("Write File", e.toString());
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On success the saved-wallpaper alert is shown and the loading dialog dismissed. On
			// failure the dialog is only dismissed, with no message.
			if (result != null && result.equals("success")) {

				d.Alert(getString(R.string.h_popup_wall),getString(R.string.c_popup_wall));
				d.DialogDismiss();

			} else {

				d.DialogDismiss();
			}
		}
	}
	
	private class Update_Wallpaper extends AsyncTask<String, Void, M_Wallpaper[]> {
		DialogCreate d = new DialogCreate(Wallpaper.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			d.DialogShow(getString(R.string.load));

		}

		@Override
		protected M_Wallpaper[] doInBackground(String... params) {
			// The network request runs off the UI thread, and a null array signals failure.
			M_Wallpaper[] m_wall = new Service().req_Wallpaper();
			return m_wall;
		}

		@Override
		protected void onPostExecute(M_Wallpaper[] result) {
			super.onPostExecute(result);
			if(result != null)
			{
				d.DialogDismiss();
				// The list is rebuilt from the returned array, then the screen selects the first
				// model exactly as a `bt_vcross` tap would. The buttons read indexes 0 through 7,
				// so the screen expects eight entries.
				m_wallpaper = new ArrayList<M_Wallpaper>();
				for (int i = 0; i < result.length; i++) {
					m_wallpaper.add(result[i]);
				}
				
				menu_normal();
				bt_vcross.setBackgroundResource(R.drawable.bt_c_1_ac);
				flag_menu = 0;
				
				if(m_wallpaper != null)
				{
					String url_1 = URL_LIST + m_wallpaper.get(0).img;
					String url_2 = URL_LIST + m_wallpaper.get(1).img;					
					
					imageLoader.DisplayImage(url_1, img_1);
					imageLoader.DisplayImage(url_2, img_2);

					
				}
			}
			else
			{
				d.DialogDismiss();   
				// On failure the loading dialog is replaced by an alert with an empty title and
				// message.
				d.Alert("", "");
			}
		}

	}
}
