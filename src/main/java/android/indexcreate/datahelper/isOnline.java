/*
 * Reports whether the device has a usable network connection and shows a one-button alert dialog
 * with a given message, both using the Activity passed to the constructor.
 */
package android.indexcreate.datahelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class isOnline {
   Activity activity;

   public isOnline(Activity activity) {
      this.activity = activity;
   }

   /**
    * Returns true when an active network exists and is connected or still connecting; if there is
    * no active network at all, the result is false.
    */
   public Boolean CheckOnline() {
      ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo netInfo = cm.getActiveNetworkInfo();
      if (netInfo != null && netInfo.isConnectedOrConnecting()) {
         return true;
      }
      return false;
   }

   public void AlertNoNetwork(String alert) {
      AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
      alertbox.setMessage(alert);
      alertbox.setNeutralButton("OK", null);
      alertbox.show();
   }

}
