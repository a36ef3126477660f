/*
 * Plays one video from its URL and offers favorite and download actions, both recorded through
 * DataHelper. The download runs on an AsyncTask that saves the video and thumbnail, then writes a
 * row with their local paths. Every menu tab and the back button finish the screen with a result
 * code, leaving the switch of section to the screen that started this one.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.DataHelper;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datamodels.AppConfig;
import android.indexcreate.isuzumenu.Menubar;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Plays one video under its caption. Favorite keeps its id; download saves the video and its
 * thumbnail as files and records them for ISUZUTV_More's download tab.
 */
public class PlayVedio extends Activity {
	final static String TAG = "PlayVedio";
	Button bt_back, bt_favorite, bt_download;
	TextView txt_caption;
	VideoView videoView;
	String path, caption, pic, id;
	DataHelper dg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.playvedio);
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
		// The extras must hold path (the video URL, both played and downloaded), pic (the
		// thumbnail URL) and id, which names the saved files and keys the favorite and download
		// rows.
		Bundle b = getIntent().getExtras();
		path = b.getString(AppConfig.FLAG_PATH);
		caption = b.getString(AppConfig.FLAG_CAPTION);
		pic = b.getString(AppConfig.FLAG_PIC);
		id = b.getString(AppConfig.FLAG_ID);
		
		bt_back = (Button) findViewById(R.id.bt_back);
		bt_favorite = (Button) findViewById(R.id.bt_favorite);
		bt_download = (Button) findViewById(R.id.bt_download);
		txt_caption = (TextView) findViewById(R.id.txt_caption);
		videoView = (VideoView) findViewById(R.id.videoView);
		dg = new DataHelper(getApplicationContext());
		
		txt_caption.setText(caption);
		// VideoView accepts a remote URI and streams it. start may come before preparation
		// finishes, and playback then begins once the video is ready.
		videoView.setVideoURI(Uri.parse(path));
		videoView.start();
		
		bt_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// RESULT_CANCELED matches none of the Splashscreen result codes, so a caller that
				// switches on them, as Price does, stays open.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		bt_favorite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// createFavorite is called before every insert. The button turns active only when
				// insertFavorite returns true, so a failed insert leaves it unchanged.
				dg.createFavorite();
				if (dg.insertFavorite(id)) {
					bt_favorite.setBackgroundResource(R.drawable.btn_favorite_ac);
				}
			}
		});
		bt_download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// execute uses AsyncTask's serial executor, so repeated taps queue downloads one
				// after another.
				new Download_Video().execute();
			}
		});
		
		MenuClick();
	}
	
	/**
	 * Marks the More tab active. Each tab finishes this screen with its own Splashscreen result
	 * code, which callers such as Price pass on up until a screen handles it.
	 */
	public void MenuClick(){
		// menu bar
		Menubar menu = (Menubar)findViewById(R.id.menu_bar);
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
	
	/**
	 * Copies a URL's body to a file in 1 KB chunks. Any network or file error is thrown to
	 * doInBackground, which catches it.
	 */
	private void save(String url, File file) throws IOException {
		InputStream input = new URL(url).openStream();
		OutputStream output = new FileOutputStream(file);
		byte data[] = new byte[1024];
		int count;
		while ((count = input.read(data)) != -1) {
			output.write(data, 0, count);
		}
		output.close();
		input.close();
	}
	
	/**
	 * Saves to a folder on the SD card when it is mounted, else to the cache folder, then records
	 * the row that ISUZUTV_More's download tab lists.
	 */
	private class Download_Video extends AsyncTask<String, Void, Boolean> {
		/**
		 * Built with the task on the main thread, because the task is created inside the click
		 * listener.
		 */
		DialogCreate d = new DialogCreate(PlayVedio.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			d.DialogShow(getString(R.string.load));
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// The files go in a fixed folder under external storage when it is mounted,
				// otherwise in the app's cache folder.
				File dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
						? new File(Environment.getExternalStorageDirectory(), "ISUZUTV") : getCacheDir();
				// The result of mkdirs is ignored, because it is also false when the folder
				// already exists.
				dir.mkdirs();
				// Files are named by the video id, so id 42 gives 42.mp4 and 42.jpg, and
				// downloading the same video again writes over both.
				File video = new File(dir, id + ".mp4");
				File thumb = new File(dir, id + ".jpg");
				// The video is saved first, then the thumbnail. If either throws, no row is
				// written, although a file already saved stays on disk.
				save(path, video);
				save(pic, thumb);
				dg.createDownloadTB();
				// The row keeps the remote path alongside the local video path, caption and
				// thumbnail path. The task reports whatever insertDownloadTB returns.
				return dg.insertDownloadTB(id, path, video.getPath(), caption, thumb.getPath());
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
			// This line is reached only after an exception.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The dialog closes in both outcomes. Only success turns the button active; a failure
			// shows no message.
			d.DialogDismiss();
			if (result) {
				bt_download.setBackgroundResource(R.drawable.btn_download_ac);
			}
		}
	}
}
