// Stand-in for the Google Maps add-on (a renderer that was part of the devices); it draws nothing.
package com.google.android.maps;

public class MapController {
	private final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	public void animateTo(GeoPoint point) {
		map.center = point;
	}

	public int setZoom(int zoomLevel) {
		return map.zoom = zoomLevel;
	}
}
