/*
 * Lists saved service history entries and lets the user add or delete them, reading and writing
 * through the sql helper. onCreate loads every entry into m_IService and shows it through an
 * IServiceHis adapter, or shows the txt_his message when none load, and sets his_id as the id for
 * the next insert. The add button opens a dialog with a mileage spinner and a date field fed by a
 * DatePickerDialog. Saving inserts a row and reloads the list, and a long press deletes and
 * reloads the same way. The menu bar and onActivityResult end the screen with Splashscreen codes.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.indexcreate.datahelper.DialogCreate;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.M_IServiceHistory;
import android.indexcreate.datamodels.P_IServiceHistory;
import android.indexcreate.isuzumenu.IServiceHis;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class IService_History extends Activity implements OnClickListener {
    Button bt_back, bt_add;
    EditText ed_date;
    Menubar menu;
    static final String TAG = "IService_History";
    /**
     * Id passed to showDialog and matched in onCreateDialog to build the date picker.
     */
    static final int DATE_DIALOG_ID = 1;
    /**
     * Currently chosen date; it starts as today and is updated by mDateSetListener, with mMonth
     * zero-based as in Calendar.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Id for the next inserted entry: the number of loaded entries plus one, or 1 when none load;
     * with 3 entries it is 4.
     */
    int his_id;
    /**
     * Entries backing the list; it is rebuilt as a new list after each insert or delete, so
     * long-press positions index the data of the adapter set last.
     */
    ArrayList<M_IServiceHistory> m_IService;
    ListView listview;
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.iservice_history);
        } catch (RuntimeException e) {
            finish();
            Log.e(TAG, e.toString());
        } catch (OutOfMemoryError e) {
            finish();
            Log.e(TAG, e.toString());
        } catch (Exception e) {
            finish();
            Log.e(TAG, e.toString());
        }
        bt_back = (Button) findViewById(R.id.bt_back);
        bt_add = (Button) findViewById(R.id.bt_done);
        listview = (ListView) findViewById(R.id.list_his);
        bt_back.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        MenuClick();

        txt = (TextView) findViewById(R.id.txt_his);

        // Kept final so the long-press listener can reuse the same helper for deletes and reloads.
        final sql s = new sql(this, "", null, 1);
        m_IService = new ArrayList<M_IServiceHistory>();
        P_IServiceHistory iservice = s.getIServicHis();
        // A null result means no history: the message is shown, the list hidden and the next id
        // reset to 1.
        if (iservice != null) {
            his_id = iservice.hisIService.length + 1;
            for (int i = 0; i < iservice.hisIService.length; i++) {
                m_IService.add(iservice.hisIService[i]);
            }
            IServiceHis adapter = new IServiceHis(IService_History.this, m_IService);
            listview.setAdapter(adapter);
            txt.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        } else {
            txt.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            his_id = 1;
        }
        // Calendar
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Long press deletes the history entry
        listview.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
                // position indexes m_IService, which matches the current adapter; the entry's own
                // id, not its position, names the row to delete.
                boolean rs = s.delIServicHis(m_IService.get(position).id);
                if (rs) {
                    // After a delete the list is rebuilt from the database instead of removing one
                    // item, so his_id again becomes the new count plus one; deleting one of 3
                    // entries gives 3.
                    P_IServiceHistory iservice = s.getIServicHis();
                    if (iservice != null) {
                        his_id = iservice.hisIService.length + 1;
                        m_IService = new ArrayList<M_IServiceHistory>();
                        for (int i = 0; i < iservice.hisIService.length; i++) {
                            m_IService.add(iservice.hisIService[i]);
                        }
                        IServiceHis adapter = new IServiceHis(IService_History.this, m_IService);
                        listview.setAdapter(adapter);
                        txt.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    } else {
                        txt.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        his_id = 1;
                        // With the last entry gone the hidden list is left with no adapter, so it
                        // keeps no rows from the old data.
                        listview.setAdapter(null);
                    }

                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    // Calendar
    private String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        }
        // Ids other than DATE_DIALOG_ID get no dialog.
        return null;
    }

    /**
     * Writes into ed_date, which is assigned only when the add dialog opens; the picker is
     * reachable only from that dialog's date button, so the field is set by then.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            // Calendar months start at 0, hence the +1. Only the day is padded: day 5 and month
            // index 2 give "05/3/" followed by the year.
            ed_date.setText(pad(mDay) + "/" + (mMonth + 1) + "/" + mYear + "");
        }
    };

    @Override
    public void onClick(View v) {
        if (v == bt_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == bt_add) {
            // Ten labels from 10,000 to 100,000 in steps of 10,000; the selected label text itself
            // is what gets stored.
            final String[] km = { "10,000 กม.", "20,000 กม.", "30,000 กม.", "40,000 กม.", "50,000 กม."
                    , "60,000 กม.", "70,000 กม.", "80,000 กม.", "90,000 กม.", "100,000 กม." };
            // A fresh dialog and views are built on every tap, and ed_date is repointed to this
            // dialog's field so the date listener updates the visible one.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.iservice_addhis);
            final Spinner spKm = (Spinner) dialog.findViewById(R.id.spKm);
            Button btdone = (Button) dialog.findViewById(R.id.bt_done);
            Button btdate = (Button) dialog.findViewById(R.id.bt_date);
            ed_date = (EditText) dialog.findViewById(R.id.ed_date);
            // Pre-fills with the last chosen date, or today if none was picked yet.
            ed_date.setText(pad(mDay) + "/" + (mMonth + 1) + "/" + mYear + "");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, km);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spKm.setAdapter(adapter);

            btdone.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A new helper per save; the entry id is his_id as text and the second
                    // argument is passed empty.
                    sql s = new sql(IService_History.this, "", null, 1);
                    boolean rs = s.insertIServicHis(String.valueOf(his_id), "", ed_date.getText()
                            .toString(), km[spKm.getSelectedItemPosition()]);
                    // On success the dialog closes and the list and his_id are rebuilt from the
                    // database; on failure the dialog stays open and an alert is shown.
                    if (rs) {
                        dialog.dismiss();
                        P_IServiceHistory iservice = s.getIServicHis();
                        if (iservice != null) {
                            his_id = iservice.hisIService.length + 1;
                            m_IService = new ArrayList<M_IServiceHistory>();
                            for (int i = 0; i < iservice.hisIService.length; i++) {
                                m_IService.add(iservice.hisIService[i]);
                            }
                            IServiceHis adapter = new IServiceHis(IService_History.this,
                                    m_IService);
                            listview.setAdapter(adapter);
                            txt.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                        } else {
                            txt.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            his_id = 1;
                        }
                    } else {
                        new DialogCreate(IService_History.this).Alert("", "NO");
                    }
                }
            });
            btdate.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Goes through the Activity's managed dialogs so onCreateDialog supplies the
                    // picker.
                    IService_History.this.showDialog(DATE_DIALOG_ID);
                }
            });
            dialog.show();
        }
    }

    /**
     * Same menu wiring as the other iService screens: iService re-highlights itself, while
     * dealers, iFuel, product and more each end this screen with their result code for the caller
     * to act on.
     */
    public void MenuClick() {
        menu = (Menubar) findViewById(R.id.menu_bar);
        menu.setBackgroudActive(menu.bt_iservice, R.drawable.i_service_active);
        menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setBackgroudActive(menu.bt_iservice,
                        R.drawable.i_service_active);
            }
        });
        menu.Menu_onClick(menu.bt_dealers, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                setResult(Splashscreen.RESULT_DEALER, i);
                finish();
            }
        });
        menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                setResult(Splashscreen.RESULT_IFUEL, i);
                finish();
            }
        });
        menu.Menu_onClick(menu.bt_product, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                setResult(Splashscreen.RESULT_PRODUCT, i);
                finish();
            }
        });
        menu.Menu_onClick(menu.bt_more, new OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Splashscreen.RESULT_MORE);
                finish();
            }
        });
    }

    /**
     * Relays the iFuel, dealer, product and iService codes from a child screen by finishing with
     * the same code, here with no data Intent; other codes leave the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass menu navigation results back up to the caller
        if (resultCode == Splashscreen.RESULT_IFUEL) {
            setResult(Splashscreen.RESULT_IFUEL);
            finish();
        } else if (resultCode == Splashscreen.RESULT_DEALER) {
            setResult(Splashscreen.RESULT_DEALER);
            finish();
        } else if (resultCode == Splashscreen.RESULT_PRODUCT) {
            setResult(Splashscreen.RESULT_PRODUCT);
            finish();
        } else if (resultCode == Splashscreen.RESULT_ISERVICE) {
            setResult(Splashscreen.RESULT_ISERVICE);
            finish();
        }
    }

}
