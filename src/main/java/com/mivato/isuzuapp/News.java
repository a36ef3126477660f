/*
 * Shows a list of news items fetched from a service, with a back button, a link button and the
 * shared bottom bar. onCreate checks connectivity first and starts Update_News only when online.
 * Update_News shows a loading dialog and calls req_News() off the UI thread. It then fills the
 * list and makes each tap open News_Detail with that item's fields as string extras. Section codes
 * from the bar or from News_Detail are passed up by setting the same code and finishing.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.Service;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datamodels.M_News;
import android.indexcreate.isuzumenu.Menubar;
import android.indexcreate.isuzumenu.NewsAdapter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class News extends Activity{
	static final String TAG = "News";
	ListView listview;
	Button bt_back;
	isOnline isonline;
	Button bt_facebook;
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try
		{
			setContentView(R.layout.news);
		}
		catch(RuntimeException e)
		{
			finish();
			Log.e(TAG, e.toString());	
		}
		catch(OutOfMemoryError e)
		{
			finish();
			Log.e(TAG, e.toString());
		}
		catch(Exception e)
		{
			finish();
			Log.e(TAG, e.toString());
		}
		listview = (ListView) findViewById(R.id.list_more);
		bt_back = (Button) findViewById(R.id.bt_back);
		bt_facebook = (Button) findViewById(R.id.bt_facebook);
		bt_back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) {
				// RESULT_CANCELED is not a section code, so the screen that opened this one stays
				// open.
				setResult(RESULT_CANCELED);
				finish();
			}
			
		});
		
		//CHECK NET
		isonline = new isOnline(this);
		// When offline only the alert is shown and the list stays empty; no fetch is attempted.
		if (!isonline.CheckOnline()) {
			new DialogCreate(this).Alert("", getString(R.string.e_no_network));
		} else {
			new Update_News().execute();
		}

		bt_facebook = (Button) findViewById(R.id.bt_facebook);
		bt_facebook.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				// The page is opened through an ACTION_VIEW intent, so another app that handles
				// web addresses shows it.
				String path = "http://www.facebook.com/examplepage";
				Uri uriUrl = Uri.parse(path);
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
				startActivity(launchBrowser);
			}
		});
		MenuClick();
	}
	
	
	public void MenuClick(){
		 Menubar menu = (Menubar)findViewById(R.id.menu_bar);
		 menu.setBackgroudActive(menu.bt_more, R.drawable.more_active);
		 
		 menu.Menu_onClick(menu.bt_iservice, new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_ISERVICE, intent);
					finish();
				}
			});
		 menu.Menu_onClick(menu.bt_dealers, new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_DEALER, intent);
					finish();
				}
			});
		 menu.Menu_onClick(menu.bt_ifuel, new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_IFUEL, intent);
					finish();
				}
			});
		 menu.Menu_onClick(menu.bt_product, new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_PRODUCT, intent);
					finish();
				}
			});
		 menu.Menu_onClick(menu.bt_more, new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					setResult(Splashscreen.RESULT_MORE, intent);
					finish();
				}
			});
	}
	/**
	 * Forwards each section code with no Intent, so a bar tap on News_Detail also closes this
	 * screen.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode==Splashscreen.RESULT_ISERVICE){
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		}
		else if(resultCode==Splashscreen.RESULT_IFUEL){
			setResult(Splashscreen.RESULT_IFUEL);
    		finish();
		}
		else if(resultCode==Splashscreen.RESULT_DEALER){
    		setResult(Splashscreen.RESULT_DEALER);
			finish();
		}
		else if(resultCode==Splashscreen.RESULT_PRODUCT){
    		setResult(Splashscreen.RESULT_PRODUCT);
			finish();
		}
		else if(resultCode==Splashscreen.RESULT_MORE){
    		setResult(Splashscreen.RESULT_MORE);
			finish();
		}
	}
	
	
	private class Update_News extends AsyncTask<String, Void, M_News[]>{
		/**
		 * The dialog object is created with the task, on the UI thread in onCreate, and is reused
		 * for both the loading spinner and the failure alert.
		 */
		DialogCreate d = new DialogCreate(News.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			d.DialogShow(getString(R.string.load));
		}
		@Override
		protected M_News[] doInBackground(String... params) {
			// Runs on a worker thread; a null return selects the failure branch in onPostExecute.
			M_News[] news = new Service().req_News();
			return news;
		}
		@Override
		protected void onPostExecute(M_News[] result) {
			if (result != null){
				d.DialogDismiss();
				// The array is copied into a final list so the click listener below can still read
				// it after this method returns.
				final ArrayList<M_News> m_data = new ArrayList<M_News>();
				for (int i=0;i<result.length;i++) {
					m_data.add(result[i]);
				}
				NewsAdapter adapter = new NewsAdapter(News.this, m_data);
				listview.setAdapter(adapter);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> a, View v, int pos,
							long id) {
						// pos is used directly as an index into m_data, the same list given to the
						// adapter.
						M_News n = m_data.get(pos);
						// Every extra is read back by News_Detail with getString, so each field
						// passed here must be a String.
						startActivityForResult(new Intent(News.this, News_Detail.class).putExtra("id", n.id).putExtra("title", n.title).putExtra("summary", n.summary)
								.putExtra("pdf", n.pdf).putExtra("view", n.view).putExtra("post_time", n.post_time), 0);
					}
				});
			}else{
				// The loading dialog is dismissed on both paths before anything else is shown.
				d.DialogDismiss();
				// On failure the list keeps no adapter, so the screen shows no items.
				d.Alert("", "");
			}
		}
		
	}
}
