/*
 * Shows blocking progress and simple OK alerts on the given activity. One ProgressDialog is built
 * in the constructor and reused, so settings from one DialogShow call carry into the next, while
 * each Alert builds a fresh dialog.
 */
package android.indexcreate.datahelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class DialogCreate {

    Activity activity;
    ProgressDialog dialog;

    public DialogCreate(Activity act) {
        this.activity = act;
        this.dialog = new ProgressDialog(activity);
    }

    public void DialogShow(String title, String desc) {
        dialog.setTitle(title);
        dialog.setMessage(desc);
        // Non-cancelable stays in force for later single-argument shows too, because the same
        // dialog object is reused.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void DialogShow(String desc) {
        dialog.setMessage(desc);
        dialog.show();
    }

    public void DialogDismiss() {
        // The isShowing check makes a call with nothing on screen have no effect.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    public void Alert(String h_text, String text) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(h_text);
        alert.setMessage(text);
        // A null listener still closes the alert when OK is tapped.
        alert.setNegativeButton("OK", null);
        alert.show();

    }

    public void Alert(String h_text, String text, DialogInterface.OnClickListener listerner) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(h_text);
        alert.setMessage(text);
        alert.setNegativeButton("OK", listerner);
        alert.show();

    }

    public void Alert(String text, DialogInterface.OnClickListener listerner) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage(text);
        alert.setNegativeButton("OK", listerner);
        alert.show();

    }

}
