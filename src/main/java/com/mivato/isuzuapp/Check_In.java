/*
 * Lets the user post a check-in for one place. It takes the place name and id from the launching
 * intent and the user's name and social id from SharedPref, then shows the user's small profile
 * picture. On Post, a background task sends all of these with the typed message as a UTF-8 form
 * post. A successful post closes the screen with result 2, and Cancel returns the same code, so
 * the caller handles both the same way. Menu result codes that reach onActivityResult are returned
 * unchanged before the screen closes.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.datahelper.isOnline;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.inun.ImageLoad.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Check_In extends Activity {

	final static String TAG = "Check_In";
	isOnline isonline;

	/**
	 * pid comes from the intent; fb_id and name come from SharedPref. All three stay empty strings
	 * until onCreate fills them, and all three are sent as form fields by Update_Check_In.
	 */
	String pid = "", fb_id = "", name = "";
	TextView txt_name;
	EditText ed_message;
	ImageView img;
	ImageLoader imageLoader;
	Button bt_post;
	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A layout failure is logged and finish() is requested, but finish() does not end
		// onCreate, so the view lookups below still run.
		try {
			setContentView(R.layout.check_in);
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

		// Find Def
		txt_name = (TextView) findViewById(R.id.txt_at);
		ed_message = (EditText) findViewById(R.id.ed_message);
		bt_post = (Button) findViewById(R.id.bt_post);
		img = (ImageView) findViewById(R.id.img_dis);

		isonline = new isOnline(this);
		imageLoader = new ImageLoader(this);

		// Check_Place's list click puts "name_place" and "pid" here. The name is shown in txt_name
		// and is later posted from that TextView as txtPlace.
		Intent get = getIntent();
		Log.i(TAG, get.getExtras().getString("name_place"));
		txt_name.setText(get.getExtras().getString("name_place"));

		pid = get.getExtras().getString("pid");

		SharedPref sharedpref = new SharedPref(this);
		fb_id = sharedpref.getFB_ID();
		name = sharedpref.getUser();

		// The picture URL is built from the stored social id by getUrl_FB_Image.
		imageLoader.DisplayImage(getUrl_FB_Image(fb_id), img);

		webview = (WebView) findViewById(R.id.webView);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setAllowFileAccess(true);
		webview.getSettings().setPluginsEnabled(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setAppCacheEnabled(true);

		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);

		// The connection is checked only at tap time; offline shows an alert and sends nothing.
		// Each tap starts its own task, so two taps send two posts.
		bt_post.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isonline.CheckOnline() == false) {
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
				} else {
					new Update_Check_In().execute();
				}
			}
		});

		Button bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This is the same code a successful post returns, so the caller cannot tell a
				// cancel from a check-in.
				setResult(2);
				finish();
			}
		});

	}

	/**
	 * The id is placed verbatim as a path segment ahead of a request for the small picture, with
	 * no encoding, so an empty id gives a path with an empty segment.
	 */
	public String getUrl_FB_Image(String userid) {
		String src = "http://graph.facebook.com/" + userid + "/picture?type=small";
		return src;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Splashscreen.RESULT_IFUEL) {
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
		}
	}

	/**
	 * Runs the post off the UI thread and reports a null result for any failure, so onPostExecute
	 * can decide between closing and alerting.
	 */
	private class Update_Check_In extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String strcmd = "https://www.dealer-app.example/iApp/app/new_feed/save_checkin.php", strrs = null;
			HttpClient httpclient = new DefaultHttpClient();
			// https goes through the platform's SSLSocketFactory, registered in the SocketFactory form it implements.
			httpclient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			HttpPost httppost = new HttpPost(strcmd);

			try {
				// The form fields are name, fbId, pId, txtPlace and txtMessage, url-encoded as
				// UTF-8. An empty message is sent as an empty field.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("name", name));
				nameValuePairs.add(new BasicNameValuePair("fbId", fb_id));
				nameValuePairs.add(new BasicNameValuePair("pId", pid));
				nameValuePairs.add(new BasicNameValuePair("txtPlace", txt_name.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("txtMessage", ed_message.getText().toString()));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

				HttpResponse response = httpclient.execute(httppost);
				// Any status below 400 counts as success and its body is read. For example, 200 or
				// 302 gives a non-null body, while 404 or 500 leaves strrs null.
				if (response.getStatusLine().getStatusCode() < 400)
					strrs = EntityUtils.toString(response.getEntity());
			} catch (Exception e) {
			}
			// Each task builds its own client, so its connection manager is shut down here on both
			// the success and failure paths.
			httpclient.getConnectionManager().shutdown();
			// A failure while posting or reading, or an error status from the server, returns null.
			return strrs;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A failed post keeps the screen open with the message, so the user can try again.
			if (result == null) {
				new DialogCreate(Check_In.this).Alert(getString(R.string.h_popup_warning), getString(R.string.failed));
				return;
			}
			// Any non-null body, including an empty string, counts as success; the body's content
			// is never inspected.
			setResult(2);
			finish();
		}
	}

}
