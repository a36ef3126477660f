// Stands in for the old Facebook SDK (a sign-in service, not rebuilt).
// request("me") answers, on a background thread, {"id","name"} of the account of the system
// properties facebook.id and facebook.name, or an "error" object without a session or account.
package com.facebook.android;

import org.json.JSONObject;

public class AsyncFacebookRunner {
	private final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	public void request(final String graphPath, final RequestListener listener) {
		final String token = fb.getAccessToken();
		new Thread() {
			@Override
			public void run() {
				String id = System.getProperty("facebook.id");
				String name = System.getProperty("facebook.name");
				String response;
				if (token == null || id == null || name == null || !"me".equals(graphPath)) {
					response = "{\"error\":{\"type\":\"OAuthException\",\"message\":\"An active access token must be used\"}}";
				} else {
					response = "{\"id\":" + JSONObject.quote(id) + ",\"name\":" + JSONObject.quote(name) + "}";
				}
				listener.onComplete(response, null);
			}
		}.start();
	}

	public static interface RequestListener {
		public void onComplete(String response, Object state);
	}
}
