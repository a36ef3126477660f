// Stand-in for the Google Maps add-on (a renderer that was part of the devices); it draws nothing.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
