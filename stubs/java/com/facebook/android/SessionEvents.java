// Stands in for the old Facebook SDK (a sign-in service, not rebuilt).
package com.facebook.android;

import java.util.LinkedList;

public class SessionEvents {
	private static final LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthFail(error);
		}
	}

	// No logout listener is ever added, so there is no one to tell.
	public static void onLogoutBegin() {
	}

	public static interface AuthListener {
		public void onAuthSucceed();

		public void onAuthFail(String error);
	}
}
