/*
 * Exercises the More list and the news and wallpaper screens it opens, against the stubbed feeds
 * and pictures under stubs/data. Pictures there load in the background, so loaded and AppRun.until
 * wait on a condition instead of assuming the images are ready. Requests that leave the app are
 * read from run.outside in the order they were made, so the indexes used below depend on the order
 * of the taps.
 */
package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** More and the screens of its rows: news and wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	static AppRun more() {
		AppRun run = new AppRun();
		run.launch();
		run.click(R.id.bt_more);
		run.top(More.class);
		return run;
	}

	static ImageView loaded(AppRun run, ImageView img) {
		// Blocks until the view has a drawable, which is the sign that its background load has
		// finished.
		run.until(() -> img.getDrawable() != null);
		return img;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void eachRowOpensItsScreen() {
		AppRun run = more();
		// The screens in list order. Back from each one must return to More.
		List<Class<? extends Activity>> screens = Arrays.asList(ISUZUTV.class, News.class, Wallpaper.class, Check_Share.class, Price.class);
		for (int i = 0; i < 5; i++) {
			run.tap(R.id.list_more, i);
			run.top(screens.get(i));
			run.click(R.id.bt_back);
			run.top(More.class);
		}
	}

	@Test
	public void newsListOpensDetailsThePdfViewerAndTheFacebookPage() {
		AppRun run = more();
		run.tap(R.id.list_more, 1);
		View first = run.row(R.id.list_more, 0);
		// The row's picture must finish loading before its detail is opened.
		loaded(run, (ImageView) first.findViewById(R.id.img_dis));
		run.tap(R.id.list_more, 0);
		// The detail's title repeats the first line of the tapped row.
		assertEquals(text(first, R.id.txt_line1), text(run.top(News_Detail.class).getWindow().getDecorView(), R.id.txt_title));
		// A plain news item opens inside the app and makes no outside request.
		assertTrue(run.outside.isEmpty());
		run.click(R.id.bt_back);
		run.tap(R.id.list_more, 1);
		run.top(News_Detail.class);
		// The second item links a PDF. It is handed to an outside viewer as a VIEW request that
		// wraps the file's address.
		Intent pdf = run.outside.get(0);
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("http://docs.google.com/viewer?url=http://news.example/app/files/price_list.pdf", pdf.getDataString());
		run.click(R.id.bt_back);
		run.click(R.id.bt_facebook);
		// The page button makes the second outside request, so its intent is at index 1.
		assertEquals("http://www.facebook.com/examplepage", run.outside.get(1).getDataString());
	}

	@Test
	public void wallpaperTabShowsItsPairAndDownloadSavesAJpeg() throws Exception {
		AppRun run = more();
		run.tap(R.id.list_more, 2);
		Wallpaper w = run.top(Wallpaper.class);
		loaded(run, w.img_1);
		run.click(R.id.bt_door2);
		String dir = "stubs/data/media.example/iApp/images/wallpaper/";
		// Waits until the second image is the door2_2 picture itself, compared pixel by pixel with
		// the stub file.
		run.until(() -> w.img_2.getDrawable() != null && ((BitmapDrawable) w.img_2.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(dir + "door2_2.jpg")));
		// no SD card: the app saves into its cache folder instead of /mnt/sdcard/Pictures
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		run.click(R.id.bt_download_2);
		// With no card, the file is saved in the cache folder under the same name.
		byte[] jpeg = Files.readAllBytes(new File(w.getCacheDir(), "door2_2.jpg").toPath());
		// A JPEG in the JFIF format carries the ASCII marker JFIF at byte offset 6, right after
		// the APP0 marker and its length.
		assertEquals("JFIF", new String(jpeg, 6, 4, StandardCharsets.US_ASCII));
		assertEquals(w.getString(R.string.h_popup_wall), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void wallpaperOpenedOfflineStaysOpenOnADownloadTapOnceOnline() {
		AppRun run = more();
		ConnectivityManager cm = (ConnectivityManager) run.top().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The live network info is kept so it can be put back after the screen has opened offline.
		NetworkInfo online = cm.getActiveNetworkInfo();
		ShadowConnectivityManager net = shadowOf(cm);
		net.setActiveNetworkInfo(null);
		run.tap(R.id.list_more, 2);
		net.setActiveNetworkInfo(online);
		// A download tap once the network is back must leave the wallpaper screen open.
		run.click(R.id.bt_download_1);
		run.top(Wallpaper.class);
	}
}
