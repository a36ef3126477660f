/*
 * Two callbacks feed one shared set of fields. MyLocationListener, registered with both the
 * network and GPS providers, redraws a single marker on each fix and stores the position in lat
 * and log. The add button copies the name and description into fields and starts Add_Location,
 * which reads all four strings on a background thread and posts them as a form. The add button
 * needs a network and at least one fix first, and onDestroy removes the location updates.
 */
package com.mivato.isuzuapp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.isOnline;
import android.inun.map.MyItemizeOverlay;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Marks the current position on a map and posts it to a server with a name and description. Closes
 * with result 1 once the post succeeds.
 */
public class Check_AddLoc extends MapActivity {

	static final String TAG = "Check_AddLoc";
	
	EditText ed_Name;
	EditText ed_Description;

	Button bt_add;

	MapView mapview;
	List<Overlay> MapOverlays;
	Drawable draw;
	MyItemizeOverlay itemizedOverlay;
	
	/**
	 * Form values read by Add_Location; lat and log hold the last fix as text, and "" means no fix
	 * has arrived yet.
	 */
	String name 		= "";
	String description 	= "";
	String lat 			= "";
	String log 			= "";
	
	isOnline isonline;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			setContentView(R.layout.add_loc);
		}
		catch(RuntimeException e)
		{
			finish();
			Log.e(TAG, e.toString());
		}
		catch(OutOfMemoryError e)
		{
			finish();
			Log.e(TAG, e.toString());
		}
		catch(Exception e)
		{
			finish();
			Log.e(TAG, e.toString());
		}
		
		ed_Name 	= (EditText) findViewById(R.id.ed_name);
		ed_Description 	= (EditText) findViewById(R.id.ed_description);
		bt_add 	= (Button) findViewById(R.id.bt_add);
		
		isonline 	= new isOnline(Check_AddLoc.this);
		
		lm 			= (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener 	= new MyLocationListener();

        // Both providers report to one listener, asked for fixes about every 10 seconds and after
        // 1 metre of movement; whichever fix arrives last replaces the stored position.
        lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,10000, 1, locationListener);
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER,10000, 1, locationListener);
        
        bt_add.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The network check comes first, so without a connection the missing-fix warning
				// is never shown.
				if(!isonline.CheckOnline())
    			{
					isonline.AlertNoNetwork(getString(R.string.e_no_network));
    			}else if(lat.equals(""))
    			{
    				// lat and log stay "" until the first location fix; a tap before it posts nothing.
    				new DialogCreate(Check_AddLoc.this).Alert(getString(R.string.h_popup_warning), getString(R.string.failed));
    			}else
    			{
    				// The texts are copied here, before the task starts, so the background thread
    				// reads these fields rather than the views.
    				name 		= ed_Name.getText().toString();
    				description = ed_Description.getText().toString();
    				
    				Add_Location task = new Add_Location();
    				task.execute();
    			}
			}
        });
        
        Button bt_back = (Button) findViewById(R.id.bt_back);
		bt_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}			
		});
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the updates from both providers; lm and locationListener are set in onCreate.
		lm.removeUpdates(locationListener);
	}
	
	//Location
    private LocationManager lm;
	private LocationListener locationListener;
	
	private class MyLocationListener implements LocationListener {

        public void onLocationChanged(Location loc){
            if(loc != null){
                
            	mapview = (MapView)findViewById (R.id.mapView);
            	mapview.setBuiltInZoomControls(true);
            	// Each fix clears the map's overlays and builds a new overlay, so only the latest
            	// position is marked.
            	mapview.getOverlays().clear();
            	MapOverlays = mapview.getOverlays();
            	draw = Check_AddLoc.this.getResources().getDrawable(R.drawable.markgreen);
            	itemizedOverlay = new MyItemizeOverlay(draw, mapview, null,Check_AddLoc.this);
            	
            	Boolean isOverlay = false;
            	GeoPoint  point;
				if(loc != null)
				{
					// GeoPoint takes whole microdegrees: latitude 13.75 becomes 13750000, and the
					// cast drops any fraction.
					point = new GeoPoint((int) (loc.getLatitude() * 1E6), (int) (loc.getLongitude() * 1E6));
					OverlayItem overlayitem = new OverlayItem(point, "", "");
					itemizedOverlay.addOverlay(overlayitem);
					
					isOverlay = true;
					
					MapController mc = mapview.getController();
					mc.animateTo(point);
					mc.setZoom(15);
				}	
				
				if(isOverlay)
				{
					MapOverlays.add(itemizedOverlay);
				}
				
				// The posted text is the double's string form, not the int above: 13.75 gives
				// "1.375E7" and 5.5 gives "5500000.0", since Java writes values of ten million or
				// more in exponent form.
				lat = String.valueOf(loc.getLatitude() * 1E6);
				log = String.valueOf(loc.getLongitude() * 1E6);
				
            }
        }
        public void onProviderDisabled(String provider){
        }
        public void onProviderEnabled(String provider){
        }
        public void onStatusChanged(String provider, int status, Bundle extras){
        }
   }
	
	
	private class Add_Location extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			String strcmd = "https://www.places.example/iApp/app/new_feed/save_plac.php";
			String strrs = null;
			HttpClient httpclient = new DefaultHttpClient();
			// https goes through the platform's SSLSocketFactory, registered in the SocketFactory form it implements.
			httpclient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			HttpPost httppost = new HttpPost(strcmd);
			
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("name", name));
				nameValuePairs.add(new BasicNameValuePair("description", description));
				nameValuePairs.add(new BasicNameValuePair("latitude", lat));
				nameValuePairs.add(new BasicNameValuePair("longitude", log));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8));
				
				HttpResponse response = httpclient.execute(httppost);
				// Any status below 400 counts as success whatever the body says; the body is read
				// as text and becomes the result.
				if (response.getStatusLine().getStatusCode() < 400)
					strrs = EntityUtils.toString(response.getEntity());
			} catch (Exception e) {
			}
			// The connection manager is shut down on both the success and the failure path,
			// because the catch above swallows every exception.
			httpclient.getConnectionManager().shutdown();
			// A failure while posting or reading, or an error status from the server, returns null.
			return strrs;

		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// A failed post keeps the screen open with its input, so the user can try again.
			if(result == null)
			{
				new DialogCreate(Check_AddLoc.this).Alert(getString(R.string.h_popup_warning), getString(R.string.failed));
				return;
			}
			// 1 tells the caller that a place was saved; the response text itself is not used.
			setResult(1);
			finish();
		}
		
			
	}
}
