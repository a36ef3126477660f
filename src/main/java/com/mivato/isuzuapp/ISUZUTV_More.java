/*
 * Shows a list of videos in three tabs. One tab has every video fetched from a remote service, one
 * has the videos the local data marks as downloaded, and one has the fetched videos whose ids are
 * saved as favourites. The all-videos tab loads through Update_ISUZUTV, which shows a loading
 * dialog, fetches off the UI thread, stores the result in m_Video and installs the row-tap handler
 * that starts PlayVedio. The favourites tab filters m_Video, so it lists nothing until a fetch has
 * succeeded. Menu buttons, and menu results coming back from started screens, end this screen with
 * a result code for its caller.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.DataHelper;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.Service;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datamodels.AppConfig;
import android.indexcreate.datamodels.M_Video;
import android.indexcreate.isuzumenu.ISUZUTVMoreAdapter;
import android.indexcreate.isuzumenu.ISUZUTV_Download;
import android.indexcreate.isuzumenu.Menubar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class ISUZUTV_More extends Activity {
	static final String TAG ="ISUZUTV_More";
	Button bt_back,bt_download,bt_favorit,bt_all;
	ListView list_view;
	DataHelper dg;
	/**
	 * Holds the videos from the last successful fetch, in the order the service returned them. It
	 * is empty until then, and each new fetch replaces it with a new list.
	 */
	ArrayList<M_Video> m_Video = new ArrayList<M_Video>();
	/**
	 * Rebuilt from scratch on every tap of the favourites tab, so a favourite removed elsewhere
	 * drops out on the next tap.
	 */
	ArrayList<M_Video> m_favorite = new ArrayList<M_Video>();
	/** The videos of the tab on screen, in row order, so a tapped row plays its own video. */
	ArrayList<M_Video> m_shown = new ArrayList<M_Video>();
	isOnline isonline;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
		setContentView(R.layout.isuzu_more);
		}catch(RuntimeException e){
			finish();
			Log.e(TAG, e.toString());
		}catch(OutOfMemoryError e){
			finish();
			Log.e(TAG, e.toString());
		}catch (Exception e) {
			finish();
			Log.e(TAG, e.toString());
		}
		bt_back = (Button) findViewById(R.id.bt_back);
		bt_all = (Button) findViewById(R.id.bt_all);
		bt_download = (Button) findViewById(R.id.bt_download);
		bt_favorit = (Button) findViewById(R.id.bt_farverite);
		list_view = (ListView) findViewById(R.id.list_more);
		// Supplies both the local download table and the saved favourite ids that the tabs read.
		dg =new DataHelper(getApplicationContext());
		isonline= new isOnline(ISUZUTV_More.this);
		
		bt_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		// The screen fetches on open only when a network is available; otherwise it shows an alert
		// and the list stays empty.
		if(isonline.CheckOnline()){
			new Update_ISUZUTV().execute();	
		}else{
			isonline.AlertNoNetwork(getString(R.string.e_no_network));
		}
		
		bt_all.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				bt_download.setBackgroundResource(R.drawable.btn_download_nor);
				bt_all.setBackgroundResource(R.drawable.btn_allvideo_ac);
				bt_favorit.setBackgroundResource(R.drawable.btn_favorite_nor);
				// The all-videos tab fetches again on every tap instead of reusing m_Video, so
				// each tap shows a fresh loading dialog.
				if(isonline.CheckOnline()){
					new Update_ISUZUTV().execute();	
				}else{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				}
				
			}
		});
		
		bt_download.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				bt_download.setBackgroundResource(R.drawable.btn_download_ac);
				bt_all.setBackgroundResource(R.drawable.btn_allvideo_nor);
				bt_favorit.setBackgroundResource(R.drawable.btn_favorite_nor);
				
				// A null result is treated as having no downloads, and the list is cleared.
				// Download rows use a different adapter class from the other two tabs.
				M_Video[] rs = dg.getDownloadTB();
				if(rs!=null){
					// Copying into m_shown keeps tap positions in line with the download rows,
					// because the tap handler reads m_shown.
					m_shown = new ArrayList<M_Video>(Arrays.asList(rs));
					ISUZUTV_Download adapter = new ISUZUTV_Download(ISUZUTV_More.this, rs);
					list_view.setAdapter(adapter);
				}else{
					list_view.setAdapter(null);
				}
					
			}
		});
		
		bt_favorit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				bt_download.setBackgroundResource(R.drawable.btn_download_nor);
				bt_all.setBackgroundResource(R.drawable.btn_allvideo_nor);
				bt_favorit.setBackgroundResource(R.drawable.btn_favorite_ac);
				check_Favorite();
			}
		});
		MenuClick();
	}
	
	public void MenuClick(){
		Menubar menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_more, R.drawable.more_active);
		menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_ISERVICE, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_dealers, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_DEALER, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_product, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_PRODUCT, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_more, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_MORE,intent);
				finish();
			}
		});
	}
	
	/**
	 * Walks m_Video in fetch order and compares each video with every saved id. Favourites
	 * therefore appear in fetch order, not in save order, and saved ids missing from the current
	 * fetch are left out. For example, fetched ids [a, b, c] with saved ids [c, a] give rows a, c.
	 * A null id array matches nothing.
	 */
	public void check_Favorite(){
		if(m_Video != null){
			
			String[] s = dg.getFavorite();
			m_favorite=new ArrayList<M_Video>();
			for(int i=0;i<m_Video.size();i++){
				for(int j=0;s!=null&&j<s.length;j++){
					if(m_Video.get(i).id.equals(s[j])){
						m_favorite.add(m_Video.get(i));
					}
				}
			}
			if(m_favorite.size()>0){
				m_shown = m_favorite;
				ISUZUTVMoreAdapter adapter1 = new ISUZUTVMoreAdapter(this,m_favorite);
				list_view.setAdapter(adapter1);
			}else{
				list_view.setAdapter(null);
			}
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Splashscreen.RESULT_ISERVICE) {
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		}else if(resultCode == Splashscreen.RESULT_IFUEL){
			setResult(Splashscreen.RESULT_IFUEL);
			finish();
		}else if(resultCode == Splashscreen.RESULT_DEALER){
			setResult(Splashscreen.RESULT_DEALER);
			finish();
		}else if(resultCode == Splashscreen.RESULT_PRODUCT){
			setResult(Splashscreen.RESULT_PRODUCT);
			finish();
		}else if(resultCode == Splashscreen.RESULT_MORE){
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_MORE,i);
			finish();
		}
	}
	
	
	/**
	 * Each tab tap that fetches creates a new task, and with it a new dialog, because an AsyncTask
	 * instance can run only once.
	 */
	private class Update_ISUZUTV extends AsyncTask<String, Void, M_Video[]>{
		 
		DialogCreate d = new DialogCreate(ISUZUTV_More.this);
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			d.DialogShow(getString(R.string.load));
		}
		
		@Override
		protected M_Video[] doInBackground(String... params) {
			Service ser = new Service();
			M_Video[] rs = ser.req_TV();
			return rs;
		}
		@Override
		protected void onPostExecute(final M_Video[] result) {
			super.onPostExecute(result);
			// A null result means the fetch gave nothing back. The dialog is dismissed in both
			// branches, so it never stays up after the task ends.
			if(result!=null){
				d.DialogDismiss();
				m_Video = new ArrayList<M_Video>();
				for(int i=0;i<result.length;i++){
					m_Video.add(result[i]);
				}
				// m_shown points at the same list as m_Video rather than at a copy.
				m_shown = m_Video;
				ISUZUTVMoreAdapter adapter1 = new ISUZUTVMoreAdapter(ISUZUTV_More.this,m_Video);
				list_view.setAdapter(adapter1);
				// The handler looks up m_shown at tap time, so it follows whichever tab was shown
				// last, including downloads and favourites.
				list_view.setOnItemClickListener(new OnItemClickListener(){
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						Intent intent = new Intent(ISUZUTV_More.this, PlayVedio.class);
						Bundle b = new Bundle();
						b.putString(AppConfig.FLAG_PATH, m_shown.get(position).video_file);
						b.putString(AppConfig.FLAG_CAPTION, m_shown.get(position).title);
						b.putString(AppConfig.FLAG_PIC, m_shown.get(position).thumb);
						b.putString(AppConfig.FLAG_ID,m_shown.get(position).id);
						intent.putExtras(b);
						// Started with request code 0; whatever it returns comes back through
						// onActivityResult.
						startActivityForResult(intent, 0);
					}
				});
			}else{
				d.DialogDismiss();
				d.Alert("", "");
			}
			
		}

	}
	
}
