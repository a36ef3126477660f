/*
 * Lists videos in a grid split into two categories, loaded from a web service in the background.
 * onCreate binds the views and wires the back, more and two category tab buttons. It starts
 * Update_ISUZUTV only when isOnline reports a connection; otherwise it shows a no-network alert
 * and the grid stays empty. When loading finishes, the results are sorted into a knowledge list
 * and a TV show list, and the grid shows the knowledge list first. FLAG_MENU records which tab is
 * showing, so a tapped grid position is read from the matching list and passed to PlayVedio.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.Service;
import android.indexcreate.datahelper.isOnline;
import android.indexcreate.datamodels.AppConfig;
import android.indexcreate.datamodels.M_Video;
import android.indexcreate.isuzumenu.ISUZUTVAdapter;
import android.indexcreate.isuzumenu.Menubar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;

public class ISUZUTV extends Activity{
	final static String TAG = "ISUZUTV";
	Button bt_back;
	Button bt_more;
	Button bt_Knowledge;
	Button bt_Tvshow;

	/**
	 * 0 means the knowledge tab is showing and 1 the TV show tab; it starts at 0 to match the list
	 * shown after loading.
	 */
	int FLAG_MENU = 0;
	/**
	 * m_Video receives every loaded video. The two filter lists receive only videos whose cate_id
	 * matches their category, so a video with any other cate_id appears in neither tab.
	 */
	ArrayList<M_Video> m_Video = new ArrayList<M_Video>();
	ArrayList<M_Video> m_fillter_Knowledge = new ArrayList<M_Video>();
	ArrayList<M_Video> m_fillter_Tvshow = new ArrayList<M_Video>();
	GridView gridViewTv;
	ISUZUTVAdapter adapter;
	isOnline isonline;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.isuzutv);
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
		// Init must run before the listeners below are set, since they use the buttons it looks
		// up.
		Init();
		isonline = new isOnline(this);
		
		bt_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		bt_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ISUZUTV.this, ISUZUTV_More.class);
				// Request code 0 is not checked in onActivityResult; only the result code decides
				// what happens.
				startActivityForResult(intent, 0);
			}
		});
		bt_Knowledge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FLAG_MENU = 0;
				bt_Knowledge.setBackgroundResource(R.drawable.btn_knowleng_ac);
				bt_Tvshow.setBackgroundResource(R.drawable.btn_tvshow_nor);
				// Each tab builds a new adapter over its filtered list rather than changing the
				// current adapter. Before loading finishes, both lists are empty and the grid
				// shows nothing.
				adapter = new ISUZUTVAdapter(ISUZUTV.this, m_fillter_Knowledge);
				gridViewTv.setAdapter(adapter);
			}
		});
		bt_Tvshow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FLAG_MENU = 1;
				bt_Knowledge.setBackgroundResource(R.drawable.btn_knowleng_nor);
				bt_Tvshow.setBackgroundResource(R.drawable.btn_tvshow_ac);
				adapter = new ISUZUTVAdapter(ISUZUTV.this, m_fillter_Tvshow);
				gridViewTv.setAdapter(adapter);
			}
		});

		if (!isonline.CheckOnline()) {
			isonline.AlertNoNetwork(getString(R.string.e_no_network));
		} else {
			new Update_ISUZUTV().execute();
		}
		
		MenuClick();
	}  
	
	public void MenuClick(){
		// menu bar
		Menubar menu = (Menubar)findViewById(R.id.menu_bar);
		// This screen belongs to the "more" section, so that button is highlighted. Unlike the
		// fuel screens, tapping it still finishes with RESULT_MORE.
		menu.setBackgroudActive(menu.bt_more, R.drawable.more_active);
		menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_ISERVICE, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_dealers, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_DEALER, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_product, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_PRODUCT, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_more, new OnClickListener() {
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
		// Results from PlayVedio or ISUZUTV_More that carry a section code close this screen and
		// pass the same code up; any other result leaves it open.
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
			setResult(Splashscreen.RESULT_MORE, i);
			finish();
		}
	}
	
	private void Init() {
		bt_back = (Button) findViewById(R.id.bt_back);
		bt_more = (Button) findViewById(R.id.bt_more);
		bt_Knowledge = (Button) findViewById(R.id.bt_knowleng);
		bt_Tvshow = (Button) findViewById(R.id.bt_tvshow);
		gridViewTv = (GridView) findViewById(R.id.gridViewTb);
	}

	/**
	 * Runs the service request off the main thread, then updates the lists and grid back on it.
	 * The loading dialog is shown before the request and dismissed when it ends.
	 */
	private class Update_ISUZUTV extends AsyncTask<String, Void, M_Video[]> {
		DialogCreate d = new DialogCreate(ISUZUTV.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			d.DialogShow(getString(R.string.load));
		}

		@Override
		protected M_Video[] doInBackground(String... params) {
			Service service = new Service();
			// The returned array may be null, and onPostExecute treats null as a failed load.
			M_Video rs[] = service.req_TV();
			return rs;
		}

		@Override
		protected void onPostExecute(M_Video[] result) {
			super.onPostExecute(result);
			if (result != null) {
				d.DialogDismiss();
				// Example: if three videos arrive with cate_id knowledge, TV show, knowledge, then
				// m_Video holds all three, the knowledge list holds two and the TV show list holds
				// one, in arrival order.
				for (int i = 0; i < result.length; i++) {
					m_Video.add(result[i]);
					
					if(result[i].cate_id.equals(AppConfig.TV_TYPE_KNOWLEDGE)){
						m_fillter_Knowledge.add(result[i]);
					}else if(result[i].cate_id.equals(AppConfig.TV_TYPE_TVSHOW)){
						m_fillter_Tvshow.add(result[i]);
					}
				}
				// The grid starts on the knowledge list, matching the starting value of FLAG_MENU.
				adapter = new ISUZUTVAdapter(ISUZUTV.this, m_fillter_Knowledge);
				gridViewTv.setAdapter(adapter);
				// The item click listener is attached only after a successful load. Position
				// indexes the list chosen by FLAG_MENU, so FLAG_MENU must match the adapter
				// currently on the grid.
				gridViewTv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Intent intent = new Intent(ISUZUTV.this, PlayVedio.class);
						if(FLAG_MENU == 0){
							Bundle b = new Bundle();
							// The path, caption, thumbnail and id are passed as string extras
							// under AppConfig keys for PlayVedio to read.
							b.putString(AppConfig.FLAG_PATH, m_fillter_Knowledge.get(position).video_file);
							b.putString(AppConfig.FLAG_CAPTION, m_fillter_Knowledge.get(position).title);
							b.putString(AppConfig.FLAG_PIC, m_fillter_Knowledge.get(position).thumb);
							b.putString(AppConfig.FLAG_ID, m_fillter_Knowledge.get(position).id);
							intent.putExtras(b);
							
						}else if(FLAG_MENU == 1){
							Bundle b = new Bundle();
							b.putString(AppConfig.FLAG_PATH, m_fillter_Tvshow.get(position).video_file);
							b.putString(AppConfig.FLAG_CAPTION, m_fillter_Tvshow.get(position).title);
							b.putString(AppConfig.FLAG_PIC, m_fillter_Tvshow.get(position).thumb);
							b.putString(AppConfig.FLAG_ID, m_fillter_Tvshow.get(position).id);
							intent.putExtras(b);
						}
						startActivityForResult(intent, 0);
					}
				});
			} else {
				// On a null result the dialog is closed and an alert is shown; the lists and the
				// grid are left as they were.
				d.DialogDismiss();
				d.Alert("", "");
			}
		}
	}
}
