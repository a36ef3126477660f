/*
 * Walks the dealer tab through AppRun: opening the list, tapping rows, dialling and showing maps,
 * with each screen checked by which activity is on top. The helpers hold the shared steps. dealers
 * opens the tab. tap clicks a list row and returns the screen that settles on top. dial presses a
 * phone button and takes the dial request that AppRun recorded as leaving the app. JUnit gives
 * every test its own instance, so each test gets its own app and run fields and starts from a
 * fresh launch.
 */
package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.indexcreate.datahelper.sql;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The dealers tab, its search and its map. */
@RunWith(RobolectricTestRunner.class)
public class DealersTest {

	Application app = RuntimeEnvironment.getApplication();
	AppRun run = new AppRun();

	Activity dealers() {
		run.launch();
		run.click(R.id.bt_dealer);
		return run.top(Dealers.class);
	}

	Activity tap(AdapterView<?> list, int i) {
		// The row's view, position and id all come from i, in the form the list's item listener
		// receives.
		list.performItemClick(list.getChildAt(i), i, i);
		return run.settle();
	}

	String dial(int id) {
		run.click(id);
		// The last recorded intent is removed rather than only read, so each call checks its own
		// dial and not one left over from an earlier press.
		Intent dial = run.outside.remove(run.outside.size() - 1);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The scheme-specific part is the number without its scheme prefix, and the button's label
		// must contain it.
		return dial.getData().getSchemeSpecificPart();
	}

	@Test
	public void eachHeadOfficeRowShowsItsDetailAndDialsItsNumbers() {
		AdapterView<?> list = dealers().findViewById(R.id.listdealer);
		int[] names = { R.string.d_row1, R.string.d_row2, R.string.d_row3 };
		// The number of phone buttons shown for each row: three for the first head office and one
		// for each of the others. Any remaining buttons must be hidden.
		int[] phones = { 3, 1, 1 };
		int[] tel = { R.id.bt_dealer_tel1, R.id.bt_dealer_tel2, R.id.bt_dealer_tel3 };
		for (int i = 0; i < 3; i++) {
			Activity detail = tap(list, i);
			run.top(Dealer_Detail_Fix.class);
			assertEquals(app.getString(names[i]), ((TextView) detail.findViewById(R.id.txt_line1)).getText().toString());
			for (int t = 0; t < 3; t++) {
				Button b = detail.findViewById(tel[t]);
				// Visibility is checked for all three buttons. Only the visible ones are pressed,
				// because pressing a hidden one would record no dial.
				assertEquals(t < phones[i], b.getVisibility() == View.VISIBLE);
				if (t < phones[i]) {
					assertTrue(b.getText().toString().contains(dial(tel[t])));
				}
			}
			run.click(R.id.bt_back);
		}
		run.top(Dealers.class);
	}

	@Test
	public void searchFillsProvincesByZoneAndOpensTheDealerItsDialAndMap() {
		dealers();
		run.click(R.id.bt_search);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Spinner zone = dialog.findViewById(R.id.spZone), province = dialog.findViewById(R.id.spProvice);
		// Before a zone is chosen, the province spinner holds two entries. Choosing zone position
		// 4 narrows it to a single province.
		assertEquals(2, province.getCount());
		zone.setSelection(4);
		run.settle();
		assertEquals(1, province.getCount());
		assertEquals("ชลบุรี", province.getSelectedItem());
		dialog.findViewById(R.id.bt_done).performClick();
		Activity found = run.settle();
		run.top(Dealer_Search.class);
		tap((AdapterView<?>) found.findViewById(R.id.listdealer), 0);
		assertEquals("038110007", dial(R.id.bt_dealer_tel1));
		MapView map = run.click(R.id.bt_map).findViewById(R.id.mapView);
		run.top(Dealer_Detail_Map.class);
		// The delta of 1 allows for rounding when the dealer's coordinates are turned into
		// micro-degrees.
		assertEquals(13361100, map.getMapCenter().getLatitudeE6(), 1);
		assertEquals(100984700, map.getMapCenter().getLongitudeE6(), 1);
		assertEquals(15, map.getZoomLevel());
	}

	@Test
	public void mapMarksEveryDealerAndFollowsTheDeviceUntilLeft() {
		dealers();
		MapView map = run.click(R.id.bt_aboutme).findViewById(R.id.mapView);
		run.top(Dealer_Map.class);
		// One marker per dealer. The count is read from the same dealer table, not written in as a
		// fixed number.
		assertEquals(new sql(app, "", null, 1).getDealer().dealer.length, ((ItemizedOverlay<?>) map.getOverlays().get(0)).size());
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(13.75);
		here.setLongitude(100.5);
		ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		lm.simulateLocation(here);
		run.settle();
		// 13.75 degrees is 13750000 micro-degrees, so the map has centred on the simulated fix.
		assertEquals(13750000, map.getMapCenter().getLatitudeE6());
		assertEquals(100500000, map.getMapCenter().getLongitudeE6());
		run.click(R.id.bt_back);
		// Leaving the map must unregister every location listener it added.
		assertTrue(lm.getLocationUpdateListeners().isEmpty());
	}
}
