/*
 * Shows a dealer's location on a Google Maps MapView. It loads the dealer by the "id" extra from
 * the local database and turns every entry that has both coordinates into a marker in a
 * MyItemizeOverlay. The map is centred and zoomed on the last marker placed, and the overlay is
 * added only when at least one marker was created. The menu bar and onActivityResult return
 * navigation choices to the caller as Splashscreen result codes and finish; the back button
 * returns RESULT_CANCELED.
 */
package com.mivato.isuzuapp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.P_Dealer;
import android.indexcreate.isuzumenu.Menubar;
import android.inun.map.MyItemizeOverlay;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class Dealer_Detail_Map extends MapActivity {

	MapView mapview;
	List<Overlay> MapOverlays;
	Drawable draw;
	MyItemizeOverlay itemizedOverlay;
	Button bt_back;
	ImageView img_dealer;
	Menubar menu;

	String id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_map);

		bt_back = (Button) findViewById(R.id.bt_back);
		img_dealer = (ImageView) findViewById(R.id.img_title);
		img_dealer.setImageResource(R.drawable.text_dealer_search);

		Intent get = getIntent();
		// Must run before drawMap, which reads id to look up the dealer.
		id = get.getExtras().getString("id");

		drawMap();
		MenuClick();

		bt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setResult(RESULT_CANCELED);
				finish();
			}
		});

	}

	private void drawMap() {
		mapview = (MapView) findViewById(R.id.mapView);
		mapview.setBuiltInZoomControls(true);

		// The list is cleared first and then kept as a reference, so MapOverlays is the map's live
		// overlay list and adding to it shows markers on the map.
		mapview.getOverlays().clear();
		MapOverlays = mapview.getOverlays();

		sql objsql = new sql(Dealer_Detail_Map.this, "", null, 1);
		// May return null; the markers below are only built inside the null check.
		P_Dealer dealer = objsql.getDealer_Id(id);

		draw = getResources().getDrawable(R.drawable.mark);
		// The overlay receives the dealer object and the map view at construction, before any item
		// is added, and is built even when dealer is null.
		itemizedOverlay = new MyItemizeOverlay(draw, mapview, dealer,
				Dealer_Detail_Map.this);
		// Records whether any marker was added, so an empty overlay is never attached to the map.
		Boolean isOverlay = false;

		if (dealer != null) {

			for (int i = 0; i < dealer.dealer.length; i++) {
				if (dealer.dealer[i].latitude != null
						&& dealer.dealer[i].longitude != null) {
					// Example: latitude "13.75" becomes 13.75 × 1E6 = 13750000 microdegrees, and
					// the int cast drops anything finer than one microdegree. A string
					// Double.valueOf cannot parse throws into the empty catch, which skips only
					// that entry.
					try {
						// GeoPoint takes coordinates in microdegrees
						GeoPoint point = new GeoPoint((int) (Double
								.valueOf(dealer.dealer[i].latitude) * 1E6),
								(int) (Double
										.valueOf(dealer.dealer[i].longitude) * 1E6));
						OverlayItem overlayitem = new OverlayItem(point,
								dealer.dealer[i].name, dealer.dealer[i].address);

						itemizedOverlay.addOverlay(overlayitem);
						isOverlay = true;

						// Runs for every located entry, so the map ends up centred on the last
						// one, at zoom level 15.
						MapController mc = mapview.getController();
						mc.animateTo(point);
						mc.setZoom(15);

					} catch (Exception e) {

					}
				}
			}

			if (isOverlay) {

				MapOverlays.add(itemizedOverlay);
			}

		}

	}

	@Override
	protected boolean isRouteDisplayed() {

		return false;
	}

	/**
	 * Marks the dealers tab as active. Every other tab sets its Splashscreen result code and
	 * finishes this map screen. The caller, Dealer_Detail, relays that code further up. Tapping
	 * the dealers tab does nothing.
	 */
	public void MenuClick() {

		menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_dealers, R.drawable.dealers_active);

		menu.Menu_onClick(menu.bt_iservice, new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Intent intent = new Intent();
				// Only this tab attaches an empty Intent as result data; the other tabs pass a
				// code alone.
				Dealer_Detail_Map.this.setResult(Splashscreen.RESULT_ISERVICE, intent);
				Dealer_Detail_Map.this.finish();

			}
		});

		menu.Menu_onClick(menu.bt_ifuel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Dealer_Detail_Map.this.setResult(Splashscreen.RESULT_IFUEL);
				Dealer_Detail_Map.this.finish();

			}
		});

		menu.Menu_onClick(menu.bt_dealers, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		menu.Menu_onClick(menu.bt_product, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Dealer_Detail_Map.this.setResult(Splashscreen.RESULT_PRODUCT);
				Dealer_Detail_Map.this.finish();
				

			}
		});

		menu.Menu_onClick(menu.bt_more, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Dealer_Detail_Map.this.setResult(Splashscreen.RESULT_MORE);
				Dealer_Detail_Map.this.finish();

			}
		});

	}

	/**
	 * Relays a recognised Splashscreen code from any activity started here to this screen's caller
	 * and finishes; other codes, including RESULT_CANCELED, leave the map open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Splashscreen.RESULT_IFUEL) {

			Dealer_Detail_Map.this.setResult(Splashscreen.RESULT_IFUEL);
			finish();

		} else if (resultCode == Splashscreen.RESULT_DEALER) {

			Dealer_Detail_Map.this.setResult(Splashscreen.RESULT_DEALER);
			finish();

		} else if (resultCode == Splashscreen.RESULT_ISERVICE) {

			Dealer_Detail_Map.this.setResult(Splashscreen.RESULT_ISERVICE);
			Dealer_Detail_Map.this.finish();
		} else if (resultCode == Splashscreen.RESULT_PRODUCT) {

			Dealer_Detail_Map.this.setResult(Splashscreen.RESULT_PRODUCT);
			Dealer_Detail_Map.this.finish();

		} else if (resultCode == Splashscreen.RESULT_MORE) {

			final Intent i = new Intent();

			Dealer_Detail_Map.this.setResult(Splashscreen.RESULT_MORE, i);
			Dealer_Detail_Map.this.finish();

		}

	}

}
