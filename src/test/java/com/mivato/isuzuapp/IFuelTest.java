/*
 * Covers the fuel log: the summary tab, the add screen with its calculator and odometer screens,
 * the history list and the checks that refuse bad entries. Rows are written straight into the
 * database through sql. Values typed in go through the on-screen keypad, whose buttons are found
 * by a tag equal to the character they type. Before each test, launch relaunches the app and opens
 * the same database the screens read. The last odometer reading is kept separately in SharedPref:
 * adding an entry updates it and reset clears it.
 */
package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.M_IFuel;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Fuel summary, add fuel, fuel history and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class IFuelTest {

	Application app;
	AppRun run;
	sql db;

	@Before
	public void launch() {
		app = RuntimeEnvironment.getApplication();
		run = new AppRun();
		run.launch();
		db = new sql(app, "", null, 1);
	}

	/** Saves rows (total, price per litre, litres, distance each), then taps the fuel tab. */
	private void fuel(String... r) {
		// The loop steps by four, so a number of arguments that is not a multiple of four fails on
		// the last partial row with an index error.
		for (int i = 0; i < r.length; i += 4) {
			db.insertiFuelList("1/1/2013", r[i], r[i + 1], r[i + 2], r[i + 3]);
		}
		run.click(R.id.bt_ifuel);
		run.top(IFuel.class);
	}

	private String text(int id) {
		return ((TextView) run.top().findViewById(id)).getText().toString();
	}

	private void keys(String s) {
		for (char c : s.toCharArray()) {
			// Each character needs a view tagged with it. A missing key would make findViewWithTag
			// return null and the click would throw.
			run.top().getWindow().getDecorView().findViewWithTag(String.valueOf(c)).performClick();
		}
	}

	private void touch(int id) {
		// Only an ACTION_DOWN is sent. That press is what moves entry to the touched calculator
		// row, and settle then lets any alert it raises show.
		run.top().findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		run.settle();
	}

	/**
	 * Opens the calculator from the amount field, types the total, moves to the price row and
	 * types the price. The calculator then gives the litres.
	 */
	private void cal(String amount, String price) {
		run.click(R.id.ed_amount_money);
		run.top(Cal.class);
		keys(amount);
		touch(R.id.ed_row2);
		keys(price);
		run.click(R.id.bt_done);
	}

	private void odometer(String km) {
		run.click(R.id.bt_long);
		run.top(IFuel_Long.class);
		keys(km);
		run.click(R.id.bt_done);
	}

	private String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		run.settle();
	}

	@Test
	public void summaryShowsLastLitresKmPerLitreAveragePriceAndTotal() {
		fuel("400", "10", "40", "1000", "560", "11.2", "50", "1500");
		// Worked through: the last fill is 50 litres. (1500 - 1000) km over the 40 litres of the
		// earlier fill gives 12.50. 960 baht over 90 litres gives 10.67. 400 + 560 gives the total
		// of 960.
		assertEquals("50.00 12.50 10.67 960.00", text(R.id.row_1) + " " + text(R.id.row_2) + " " + text(R.id.row_3) + " " + text(R.id.row_4));
	}

	@Test
	public void addFuelThroughCalOdometerAndDateSavesAndOpensHistory() {
		fuel();
		run.click(R.id.bt_add);
		cal("500", "25");
		run.top(IFuel_Add.class);
		// 500 at a price of 25 gives 20 litres. The amount field shows the total, ed_lite shows
		// the price and ed_sum shows the litres.
		assertEquals("500.00 25.00 20.00", text(R.id.ed_amount_money) + " " + text(R.id.ed_lite) + " " + text(R.id.ed_sum));
		odometer("12000");
		run.click(R.id.bt_date);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker's month is zero-based. The saved date writes the month one-based without
		// padding and the day padded to two digits.
		d.updateDate(2013, 0, 5);
		press(d, DialogInterface.BUTTON_POSITIVE);
		run.click(R.id.bt_done);
		run.top(IFuel_History.class);
		M_IFuel f = db.getIFuelHistory().ifuel[0];
		assertEquals("05/1/2013 500.00 25.00 20.00 12000", f.fuel_date + " " + f.total_price + " " + f.ifuel_price + " " + f.ifuel_lite + " " + f.distance);
		// Saving the entry also stores its distance as the last odometer reading.
		assertEquals("12000", new SharedPref(app).getLong());
	}

	@Test
	public void historyTotalsDeleteOneInstructionsAndReset() {
		new SharedPref(app).setLong("1800");
		fuel("200", "10", "20", "1000", "300", "10", "30", "1300", "250", "10", "25", "1800");
		run.click(R.id.bt_history);
		ListView list = run.top(IFuel_History.class).findViewById(R.id.list_his);
		assertEquals(3, list.getCount());
		// Totals worked through: 800 km from the first row to the last, over the 50 litres filled
		// before the last fill, gives 16.00. The litres are 20 + 30 + 25 and the money is 200 +
		// 300 + 250.
		assertEquals("16.00 กม./ลิตร 75.00 ลิตร 750.00 บาท", text(R.id.buttom_col1) + " " + text(R.id.buttom_col2) + " " + text(R.id.buttom_col3));
		// Row 0 holds the newest entry. After it is deleted, 300 km over 20 litres gives 15.00,
		// and the sums drop to 50 litres and 500.
		list.getChildAt(0).performLongClick();
		assertEquals(2, list.getCount());
		assertEquals("15.00 กม./ลิตร 50.00 ลิตร 500.00 บาท", text(R.id.buttom_col1) + " " + text(R.id.buttom_col2) + " " + text(R.id.buttom_col3));
		run.click(R.id.bt_instruction);
		run.top(IFuel_Instr.class);
		run.click(R.id.bt_back);
		run.click(R.id.bt_reset_data);
		// Reset asks twice, and the negative button is the one that goes ahead each time.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(list.getAdapter());
		assertNull(db.getIFuelHistory());
		assertNull(new SharedPref(app).getLong());
		run.click(R.id.bt_done);
		run.top(IFuel.class);
		assertEquals("0.00", text(R.id.row_4));
	}

	@Test
	public void singleEntryShowsDashesForKmPerLitreAndDeletingItClearsTheHistory() {
		fuel("500", "25", "20", "1000");
		// With one row there is no earlier fill to divide by, so km per litre shows dashes.
		assertEquals("20.00 --", text(R.id.row_1) + " " + text(R.id.row_2));
		run.click(R.id.bt_history);
		assertEquals("--", text(R.id.buttom_col1));
		ListView list = run.top().findViewById(R.id.list_his);
		list.getChildAt(0).performLongClick();
		assertNull(list.getAdapter());
		// After the only row is deleted the total reads zero, with the bath string joined straight
		// on and no space.
		assertEquals("0.00" + app.getString(R.string.bath), text(R.id.buttom_col3));
	}

	@Test
	public void noAmountOrOneBelowOneIsRefusedAndOneIsSaved() {
		fuel();
		run.click(R.id.bt_add);
		run.click(R.id.bt_done);
		assertEquals(app.getString(R.string.c_popup_money), alert());
		// An amount below one is refused with the money alert even when the odometer reading is
		// valid. Exactly one is accepted further down.
		cal("0.99", "0.5");
		odometer("100");
		run.click(R.id.bt_done);
		run.top(IFuel_Add.class);
		assertEquals(app.getString(R.string.c_popup_money), alert());
		assertNull(db.getIFuelHistory());
		// The odometer reading entered above is still set, so only the amount changes here.
		cal("1", "1");
		run.click(R.id.bt_done);
		run.top(IFuel_History.class);
	}

	@Test
	public void distanceNotAboveTheLastIsRefused() {
		new SharedPref(app).setLong("12000");
		// Opening a product page keeps the last distance.
		run.click(R.id.bt_product);
		run.tap(R.id.img, 0);
		run.top(Product_1.class);
		run.click(R.id.bt_back);
		fuel();
		run.click(R.id.bt_add);
		cal("500", "25");
		// A reading equal to the stored one is refused. The new reading must be strictly greater.
		odometer("12000");
		run.click(R.id.bt_done);
		assertEquals(app.getString(R.string.c_popup_long), alert());
		assertNull(db.getIFuelHistory());
		odometer("12001");
		run.click(R.id.bt_done);
		run.top(IFuel_History.class);
		assertEquals("12001", new SharedPref(app).getLong());
	}

	@Test
	public void withNoLastDistanceZeroIsRefused() {
		fuel();
		run.click(R.id.bt_add);
		cal("500", "25");
		run.click(R.id.bt_done);
		run.top(IFuel_Add.class);
		assertEquals(app.getString(R.string.c_popup_long), alert());
		// An empty odometer entry comes back to the add screen as 0.
		odometer("");
		run.click(R.id.bt_done);
		assertEquals("0", text(R.id.txt_long));
	}

	@Test
	public void calShowsAmountOverPriceToTwoDecimals() {
		run.start(new Intent(app, Cal.class));
		keys("100");
		touch(R.id.ed_row2);
		keys("3");
		touch(R.id.ed_row3);
		// 100 / 3 = 33.333..., shown to two decimals.
		assertEquals("33.33", text(R.id.ed_row3));
	}

	@Test
	public void calAlertsOnAMissingPriceOrOneAboveTheAmount() {
		run.start(new Intent(app, Cal.class));
		keys("10");
		// Asking for the result with no price raises an alert.
		touch(R.id.ed_row3);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(first.isShowing());
		touch(R.id.ed_row2);
		keys("20");
		touch(R.id.ed_row3);
		// A price of 20, above the amount of 10, raises a new alert and leaves the result empty.
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("", text(R.id.ed_row3));
	}

	@Test
	public void calStaysOpenAfterItsAlertAndADotAloneIsNoAmount() {
		fuel();
		run.click(R.id.bt_add);
		// The price is above the amount, so done raises the alert and the calculator stays on top.
		cal("10", "20");
		run.top(Cal.class);
		run.click(R.id.bt_back);
		// A dot alone is no amount, so nothing is carried back and the add screen keeps 0.00.
		cal(".", "1");
		touch(R.id.ed_row3);
		run.top(Cal.class);
		run.click(R.id.bt_back);
		assertEquals("0.00", text(R.id.ed_amount_money));
	}
}
