/*
 * Drives the check-in screens end to end through AppRun: sign-in steered by system properties the
 * test sets, the check-in feed, adding a place from a simulated location fix, searching places and
 * posting a check-in.
 */
package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.indexcreate.datahelper.SharedPref;
import android.inun.map.MyItemizeOverlay;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** Sign in from More, the places, a new place and a check-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

	@Test
	public void signInFailsWithoutAnAccountThenStoresItAndOpensTheFeedWhosePlacesLeadToProduct() {
		AppRun run = new AppRun();
		run.launch();
		run.click(R.id.bt_more);
		// From the launcher, row index 3 of the More list opens Check_Share.
		run.tap(R.id.list_more, 3);
		run.top(Check_Share.class);
		// With the account id property cleared, the sign-in tap fails with only a toast and the
		// screen stays put.
		System.clearProperty("facebook.id");
		run.click(R.id.bg_checkin);
		assertEquals("Login Failed: No account is set", ShadowToast.getTextOfLatestToast());

		System.setProperty("facebook.id", "1001");
		System.setProperty("facebook.name", "Somchai");
		// With an id and name set, the same tap must open Check_Update. until waits because the
		// screen may appear only after background work.
		run.click(R.id.bg_checkin);
		run.until(() -> run.top() instanceof Check_Update);
		// The signed-in name and id must have been stored in SharedPref.
		SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
		assertEquals("Somchai", pref.getUser());
		assertEquals("1001", pref.getFB_ID());
		Check_Update feed = run.top(Check_Update.class);
		// The feed's last row must show the expected place on its "at" line; row waits until the
		// adapter holds that many rows.
		assertEquals("ดอยสุเทพ", MoreTest.text(run.row(R.id.list_more, feed.list_view.getCount() - 1), R.id.txt_at));
		// The check-in button leads on, and the Product tab from there must end on Product, so the
		// tab result travels back down the chain.
		run.click(R.id.bt_checkin);
		run.click(R.id.bt_product);
		run.top(Product.class);
	}

	@Test
	public void aPlaceAddedHereOnceLocatedIsListedAndACheckInAtASearchedPlaceShowsInTheFeed() {
		Application app = RuntimeEnvironment.getApplication();
		AppRun run = new AppRun();
		run.launch();
		// The user is written straight into SharedPref, so the feed opens without the sign-in
		// step.
		new SharedPref(app).setUser("Somchai");
		new SharedPref(app).setFB_ID("1001");
		run.start(new Intent(app, Check_Update.class));
		run.click(R.id.bt_checkin);
		run.click(R.id.bt_add);
		// The first bt_add opens Check_AddLoc. The second, made before any location is known, must
		// keep that screen open with the failed dialog.
		run.click(R.id.bt_add);
		run.top(Check_AddLoc.class);
		assertEquals(app.getString(R.string.failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(13.75);
		here.setLongitude(100.5);
		ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		// Simulates a fix at latitude 13.75 and longitude 100.5 for the screen's location
		// listener.
		lm.simulateLocation(here);
		// nanoTime makes the name unique, so the first listed place can only be the one added
		// here.
		String name = "ลานจอด " + System.nanoTime();
		MapView map = (MapView) run.settle().findViewById(R.id.mapView);
		// The first overlay must hold a marker at the fix; 100.5 degrees in microdegrees is
		// 100500000.
		assertEquals(100500000, ((MyItemizeOverlay) map.getOverlays().get(0)).getItem(0).getPoint().getLongitudeE6());
		((EditText) run.top().findViewById(R.id.ed_name)).setText(name);
		run.click(R.id.bt_add);
		Check_Place place = run.top(Check_Place.class);
		// Leaving the add screen must have removed its location listener.
		assertTrue(lm.getLocationUpdateListeners().isEmpty());
		assertEquals(name, place.m_check.get(0).name);
		// The latitude is stored as microdegree text: 13.75 × 1,000,000 = 13750000, checked within
		// 0.5.
		assertEquals(13750000, Double.parseDouble(place.m_check.get(0).latitude), 0.5);

		place.ed_search.setText("สุเทพ");
		run.click(R.id.bt_search);
		// The search text must narrow the list to exactly one place.
		assertEquals(1, place.list_view.getCount());
		run.tap(R.id.list_more, 0);
		Check_In in = run.top(Check_In.class);
		assertEquals("ดอยสุเทพ", in.txt_name.getText().toString());
		String message = "แวะพัก " + System.nanoTime();
		in.ed_message.setText(message);
		run.click(R.id.bt_post);
		run.top(Check_Update.class);
		// The new post must come first in the feed, at row 0, showing both the message and the
		// place.
		assertEquals(message, MoreTest.text(run.row(R.id.list_more, 0), R.id.txt_line2));
		assertEquals("ดอยสุเทพ", MoreTest.text(run.row(R.id.list_more, 0), R.id.txt_at));
	}
}
