// Stand-in for the Google Maps add-on (a renderer that was part of the devices); it draws nothing.
package com.google.android.maps;

public abstract class Overlay {
}
