/*
 * Shows one news item whose fields arrive as string extras from News, filling its title, view
 * count and date text views. When a pdf path is present, it builds a viewer address from it and
 * hands that to another app through ACTION_VIEW. Back returns RESULT_CANCELED. The bottom bar and
 * onActivityResult pass section codes up the chain the same way as in the other screens.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datamodels.M_News;
import android.indexcreate.isuzumenu.Menubar;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class News_Detail extends Activity {
	static final String TAG = "News";
	TextView txt_title, txt_view, txt_date;
	WebView webview;
	Button bt_back;
	Button bt_facebook;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.news_detail);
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
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_view = (TextView) findViewById(R.id.txt_view);
		txt_date = (TextView) findViewById(R.id.txt_date);
		bt_back = (Button) findViewById(R.id.bt_back);

		// The intent must carry extras, as News always supplies; getExtras() is dereferenced with
		// no null check.
		Intent get = getIntent();

		// A missing key leaves the matching field null; setText then shows empty text for title
		// and date.
		M_News m_news = new M_News();
		m_news.id = get.getExtras().getString("id");
		m_news.title = get.getExtras().getString("title");
		m_news.summary = get.getExtras().getString("summary");
		m_news.pdf = get.getExtras().getString("pdf");
		m_news.view = get.getExtras().getString("view");
		m_news.post_time = get.getExtras().getString("post_time");

		// form here to update text view wwith your data this is the GET//

		txt_title.setText(m_news.title);
		// For example a view value of "12" is shown as "View 12".
		txt_view.setText("View " + m_news.view);
		txt_date.setText(m_news.post_time);
		webview = (WebView) findViewById(R.id.webView);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setPluginsEnabled(true);
		// Both null and empty pdf values skip the external viewer, so the item is shown only in
		// this screen.
		if (m_news.pdf!=null && !m_news.pdf.equals("")) {
			// The pdf value is appended directly to the base path with no separator added.
			String strpath = "http://news.example/app/files"+ m_news.pdf;
			// This launches a separate activity on top of this one while this screen is still
			// being set up.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.google.com/viewer?url="+strpath)));
		}
		
		bt_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// RESULT_CANCELED matches none of the section codes that News checks, so the list
				// stays open.
				setResult(RESULT_CANCELED);
				finish();
			}

		});

		bt_facebook = (Button) findViewById(R.id.bt_facebook);
		bt_facebook.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) 
			{
				String path = "http://www.facebook.com/examplepage";
				Uri uriUrl = Uri.parse(path);
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
				startActivity(launchBrowser);
			}
		});
		MenuClick();
	}

	public void MenuClick() {
		Menubar menu = (Menubar) findViewById(R.id.menu_bar);
		// "more" is marked active here as well, since this screen is reached from the More
		// section.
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
	 * Only RESULT_MORE is returned with an empty Intent and the rest with none; News reads only
	 * the code, so the difference has no effect there.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Splashscreen.RESULT_ISERVICE) {
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		} else if (resultCode == Splashscreen.RESULT_IFUEL) {
			setResult(Splashscreen.RESULT_IFUEL);
			finish();
		} else if (resultCode == Splashscreen.RESULT_DEALER) {
			setResult(Splashscreen.RESULT_DEALER);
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
