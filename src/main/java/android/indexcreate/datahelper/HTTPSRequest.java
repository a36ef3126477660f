/*
 * Fetches a URL's body with one blocking GET on the calling thread, so callers keep it off the UI
 * thread. Any failure is logged and turns into null, including an error status that makes
 * getInputStream throw.
 */
package android.indexcreate.datahelper;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET of a URL; the body as UTF-8 text, or null when the request fails.
 */
public class HTTPSRequest {

	public static String Request(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Both values are in milliseconds: 15 s to connect and 30 s of silence between reads.
			// Running past either throws, which ends in the null result.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			is.close();
			// The bytes are decoded only after the whole body has arrived, so a multi-byte
			// character split across two reads still decodes whole.
			return bos.toString("UTF-8");
		} catch (Exception e) {
			Log.e("HTTPSRequest", e.toString());
			return null;
		} finally {
			// This runs on success and on failure, so the connection is released in both cases.
			if (conn != null)
				conn.disconnect();
		}
	}
}
