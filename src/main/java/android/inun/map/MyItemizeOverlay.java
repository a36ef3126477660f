/*
 * Holds a map's markers for the map library's ItemizedOverlay. Items are added one at a time, and
 * the overlay reads them back by index through size and createItem.
 */
package android.inun.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.indexcreate.datamodels.P_Dealer;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The markers of a map, one OverlayItem each, drawn with the given marker.
 */
public class MyItemizeOverlay extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

	public MyItemizeOverlay(Drawable defaultMarker, MapView mapview, P_Dealer dealer, Context context) {
		// boundCenterBottom shifts the marker's bounds so the point sits at the bottom centre of
		// the image, like a pin's tip.
		super(boundCenterBottom(defaultMarker));
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		// populate must follow every add. It makes ItemizedOverlay read size and createItem again;
		// without it the new marker is not drawn.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}
}
