/*
 * Shows dealers as markers on a Google map and keeps the map centred on the device's current
 * position. onCreate registers one listener with both the network and GPS providers, builds the
 * markers through drawMap and wires the bottom menu, and onDestroy unregisters that listener.
 * Dealer rows come from the sql helper, and each row whose coordinates parse becomes an
 * OverlayItem in a single MyItemizeOverlay. Menu taps and results from screens opened from here
 * end this activity with a section code, so the screen that started it can switch section.
 */
package com.mivato.isuzuapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.P_Dealer;
import android.indexcreate.isuzumenu.Menubar;
import android.inun.map.MyItemizeOverlay;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class Dealer_Map extends MapActivity {

	/**
	 * Marker image shared by every dealer item in itemizedOverlay.
	 */
	Drawable draw;
	// List overlay
	List<Overlay> MapOverlays;
	// Custom ItemizeOverlay
	MyItemizeOverlay itemizedOverlay;
	// Back button
	Button bt_back;
	
	static final String TAG = "Dealer_Map";
	MapView mapview;
	Menubar menu;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Load layout
		setContentView(R.layout.dealer_map);

		// Initial My Location
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Get location each 10 second and each 1 meter move
		locationListener = new MyLocationListener();
		// Both providers feed the same listener, so fixes from either recentre the map and the
		// single removeUpdates call in onDestroy stops both.
		lm.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER,
				10000,
				1,
				locationListener);
		lm.requestLocationUpdates(
				LocationManager.GPS_PROVIDER,
				10000,
				1,
				locationListener);

		// Location callbacks are delivered on this thread's looper, so none can reach mapview
		// before drawMap has assigned it and onCreate has returned.
		drawMap();
		MenuClick();
	
		//Back
		bt_back = (Button) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dealers, which starts this screen, relays only section codes, so a cancelled
				// result leaves it open.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	private LocationListener locationListener;
	private LocationManager lm;


	private void drawMap() {
		// Load map view
		mapview = (MapView) findViewById(R.id.mapView);
		mapview.setBuiltInZoomControls(true);
		// Get overlay list
		mapview.getOverlays().clear();
		MapOverlays = mapview.getOverlays();
		sql objsql = new sql(this, "", null, 1);
		// getDealer may return null, in which case no marker or overlay is added.
		P_Dealer dealer = objsql.getDealer();
		draw = getResources().getDrawable(R.drawable.mark);
		itemizedOverlay = new
				MyItemizeOverlay(draw, mapview, dealer, Dealer_Map.this);
		Boolean isOverlay = false;
		if (dealer != null) {
			for (int i = 0; i < dealer.dealer.length; i++) {
				if (dealer.dealer[i].latitude != null && dealer.dealer[i].longitude != null) {
					try {
						// Coordinates are decimal-degree strings scaled to integer microdegrees,
						// e.g. "13.75" becomes 13750000; a string Double.valueOf cannot parse
						// throws and drops into the catch below.
						GeoPoint point = new GeoPoint((int) (Double.valueOf(dealer.dealer[i].latitude) * 1E6),
								(int) (Double.valueOf(dealer.dealer[i].longitude) * 1E6));
						// Create overlay marker
						OverlayItem overlayitem = new OverlayItem(point, dealer.dealer[i].name,
								dealer.dealer[i].address);
						itemizedOverlay.addOverlay(overlayitem);
						isOverlay = true;
					} catch (Exception e) {
						// Dealers with unparsable coordinates are skipped
					}
				}
			}
			// The overlay is attached only if at least one dealer produced a marker, so a table
			// with no usable coordinates leaves the map without it.
			if (isOverlay) {
				MapOverlays.add(itemizedOverlay);
			}
		}


	}


	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn on this map, which MapActivity requires each subclass to report.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// One call covers both provider registrations; without it the listener keeps receiving
		// fixes after the screen closes.
		lm.removeUpdates(locationListener);
	}

	private class MyLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location loc) {
			if (loc != null) {
				GeoPoint point = new GeoPoint((int) (loc.getLatitude() * 1E6),
						(int) (loc.getLongitude() * 1E6));
				MapController mc = mapview.getController();
				mc.animateTo(point);
				// Every fix recentres and resets zoom to level 15, so the view follows the device
				// instead of staying where the user panned.
				mc.setZoom(15);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status,
				Bundle extras) {

		}

	}

	public void MenuClick() {
		menu = (Menubar) this.findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_dealers,
				R.drawable.dealers_active);
		menu.Menu_onClick(menu.bt_iservice,
				new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent();
						// Each other tab finishes with its own code; the starting screen's
						// onActivityResult decides where to go next.
						setResult(Splashscreen.RESULT_ISERVICE, intent);
						finish();
					}
				});
		menu.Menu_onClick(menu.bt_ifuel,
				new View.OnClickListener() {

					public void onClick(View v) {
						setResult(Splashscreen.RESULT_IFUEL);
						finish();
					}
				});
		menu.Menu_onClick(menu.bt_dealers,
				new View.OnClickListener() {

					// Already in the dealer section, so the dealer tab does nothing.
					public void onClick(View v) {

					}
				});
		menu.Menu_onClick(menu.bt_product,
				new View.OnClickListener() {

					public void onClick(View v) {
						setResult(Splashscreen.RESULT_PRODUCT);
						finish();
					}
				});
		menu.Menu_onClick(menu.bt_more,
				new View.OnClickListener() {

					public void onClick(View v) {
						setResult(Splashscreen.RESULT_MORE);
						finish();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes a section code returned by any screen started from here up one more level; other
		// codes, such as RESULT_CANCELED, keep the map open.
		if (resultCode == Splashscreen.RESULT_IFUEL) {
			setResult(Splashscreen.RESULT_IFUEL);
			finish();
		} else if (resultCode == Splashscreen.RESULT_DEALER) {
			setResult(Splashscreen.RESULT_DEALER);
			finish();
		} else if (resultCode == Splashscreen.RESULT_ISERVICE) {
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		} else if (resultCode == Splashscreen.RESULT_PRODUCT) {
			setResult(Splashscreen.RESULT_PRODUCT);
			finish();
		} else if (resultCode == Splashscreen.RESULT_MORE) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_MORE, i);
			finish();
		}
	}
}
