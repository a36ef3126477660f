// Stands in for the old Facebook SDK (a sign-in service, not rebuilt).
// authorize signs in the account named by the system properties facebook.id and facebook.name
// (e.g. -Dfacebook.id=1001 -Dfacebook.name=Somchai), later on the UI thread as the sign-in dialog
// did; with either unset it reports a FacebookError to the listener.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Facebook {
	private String accessToken = null;

	public Facebook(String appId) {
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		new Handler(activity.getMainLooper()).post(new Runnable() {
			public void run() {
				String id = System.getProperty("facebook.id");
				if (id == null || System.getProperty("facebook.name") == null) {
					listener.onFacebookError(new FacebookError("No account is set"));
					return;
				}
				accessToken = "token-" + id;
				Bundle values = new Bundle();
				values.putString("access_token", accessToken);
				listener.onComplete(values);
			}
		});
	}

	// No sign-in activity is started, so there is no result to take.
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public static interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
