// Stands in for the old Facebook SDK (a sign-in service, not rebuilt).
// The session is the access token under "access_token" in the app's preferences "facebook-session".
package com.facebook.android;

import android.content.Context;

public class SessionStore {
	public static boolean restore(Facebook session, Context context) {
		session.setAccessToken(context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE)
				.getString("access_token", null));
		return session.isSessionValid();
	}
}
