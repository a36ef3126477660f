/*
 * Starts the check-in flow: tapping the check-in area uses a stored social session or starts a
 * login, then requests the user's own profile ("me"). When the profile arrives, its name and id
 * are saved to SharedPref, where Check_In reads them, and Check_Update is opened. bg_checkin is
 * disabled while a login or request runs and is re-enabled by the listeners. Menu result codes are
 * passed up to the caller, and every other code goes to the SDK's authorizeCallback.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.datamodels.AppConfig;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;
import com.facebook.android.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class Check_Share extends Activity {
	static final String TAG = "Price";
	LinearLayout bg_checkin;
	Button bt_back;
	Facebook fb;
	final static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * These are the permissions requested when no valid session exists.
	 */
	private String[] mPermissions = { "user_status", "user_birthday", "user_location", "email", "publish_stream" };
	private AsyncFacebookRunner mAsyncRunner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.check_share);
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

		// Find ID
		bt_back = (Button) findViewById(R.id.bt_back);
		bg_checkin = (LinearLayout) findViewById(R.id.bg_checkin);

		bt_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		fb = new Facebook(APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(fb);
		// The saved session is restored before any tap, so a user who logged in earlier skips the
		// login dialog.
		SessionStore.restore(fb, this);
		SessionEvents.addAuthListener(new SampleAuthListener());

		bg_checkin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Blocks repeated taps until a listener re-enables the area.
				bg_checkin.setEnabled(false);
				if (fb.isSessionValid()) {
					SessionEvents.onLogoutBegin();
					mAsyncRunner.request("me", new SampleRequestListener());
				} else {
					// Without a valid session, the login flow is started and the profile request
					// is queued in the same tap.
					fb.authorize(Check_Share.this, mPermissions, new LoginDialogListener());
					mAsyncRunner.request("me", new SampleRequestListener());
				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Check_Update's back button returns 5, which matches no menu branch and so also reaches
		// authorizeCallback.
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
		} else {
			fb.authorizeCallback(requestCode, resultCode, data);
		}
	}

	/**
	 * Every login outcome re-enables the area and is reported to SessionEvents, where onCreate
	 * registered SampleAuthListener.
	 */
	private final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionEvents.onLoginSuccess();
			bg_checkin.setEnabled(true);
		}

		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
			bg_checkin.setEnabled(true);
		}

		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
			bg_checkin.setEnabled(true);
		}

		public void onCancel() {
			SessionEvents.onLoginError("Action Canceled");
			bg_checkin.setEnabled(true);
		}
	}

	private class SampleAuthListener implements SessionEvents.AuthListener {

		public void onAuthSucceed() {
			Toast.makeText(Check_Share.this, "You have logged in! ", Toast.LENGTH_SHORT).show();
			// After a successful login the profile is requested again. The area is disabled until
			// SampleRequestListener handles the response.
			mAsyncRunner.request("me", new SampleRequestListener());
			bg_checkin.setEnabled(false);
		}

		public void onAuthFail(String error) {
			Toast.makeText(Check_Share.this, "Login Failed: " + error, Toast.LENGTH_SHORT).show();
			bg_checkin.setEnabled(true);
		}
	}

	public class SampleRequestListener extends BaseRequestListener {

		/**
		 * The parsed response must contain "name" and "id". If either is missing, the
		 * JSONException is only logged and bg_checkin stays disabled.
		 */
		public void onComplete(final String response, final Object state) {
			JSONObject jsonObject;
			try {
				Log.d("Facebook-Example", "Response: " + response.toString());
				jsonObject = Util.parseJson(response);

				final String name = jsonObject.getString("name");
				final String fb_id = jsonObject.getString("id");

				// The UI change and the activity start are moved to the UI thread.
				Check_Share.this.runOnUiThread(new Runnable() {
					public void run() {

						bg_checkin.setEnabled(true);
						// Both values are saved before Check_Update opens, because Check_In reads
						// the user and social id from SharedPref rather than from an intent.
						SharedPref shared = new SharedPref(Check_Share.this);
						shared.setUser(name);
						shared.setFB_ID(fb_id);

						Intent i = new Intent(Check_Share.this, Check_Update.class);
						Bundle b2 = new Bundle();
						b2.putString(AppConfig.APPFB_ID, fb_id);
						startActivityForResult(i, 0);

					}
				});

			} catch (JSONException e) {
				Log.w("Facebook-Example", "JSON Error in response");
			} catch (FacebookError e) {
				Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
			}
		}
	}

}
