/*
 * Shows pictures from URLs in ImageViews. A memory cache answers at once; otherwise a pool thread
 * reads a file in the cache folder or downloads into it, and the main thread sets the bitmap only
 * if the view still wants that URL.
 */
package com.inun.ImageLoad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures from URLs off the UI thread, keeping them in memory and as files in the cache
 * folder. A view shows only the last URL given for it.
 */
public class ImageLoader {

	/**
	 * Without an overridden sizeOf, LruCache counts entries, so this holds at most 30 bitmaps and
	 * drops the least recently used first.
	 */
	LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(30);
	/**
	 * Maps each view to the last URL asked for it. Weak keys let a discarded view be collected
	 * without being removed here.
	 */
	Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Bound to the main looper, so the runnables posted below touch views on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// The URL is recorded before the cache check, so when a recycled view gets a new URL any
		// older download still running for it is ignored.
		views.put(imageView, url);
		Bitmap bm = memory.get(url);
		if (bm != null) {
			imageView.setImageBitmap(bm);
			return;
		}
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				final Bitmap bm = getBitmap(url);
				if (bm == null)
					return;
				// The bitmap is cached even if the view has moved on, so a later request for this
				// URL is answered from memory.
				memory.put(url, bm);
				handler.post(new Runnable() {
					public void run() {
						// If the view has since been given another URL, this bitmap is dropped
						// rather than shown.
						if (url.equals(views.get(imageView)))
							imageView.setImageBitmap(bm);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		// The cache file is named after the URL's hashCode. Once it exists, later calls decode it
		// without any network access.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!f.exists()) {
				// The download goes to a temp file and is renamed only after the whole body is
				// written, so a failed download never leaves a partial file under the final name.
				File tmp = File.createTempFile("img", null, cacheDir);
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				InputStream is = conn.getInputStream();
				FileOutputStream os = new FileOutputStream(tmp);
				byte[] buf = new byte[4096];
				int n;
				while ((n = is.read(buf)) != -1) {
					os.write(buf, 0, n);
				}
				os.close();
				is.close();
				conn.disconnect();
				tmp.renameTo(f);
			}
			// decodeFile returns null for data it cannot decode, and DisplayImage then leaves the
			// view unchanged.
			return BitmapFactory.decodeFile(f.getPath());
		} catch (Exception e) {
			Log.e("ImageLoader", e.toString());
			return null;
		}
	}
}
