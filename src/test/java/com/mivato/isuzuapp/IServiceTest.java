/*
 * Checks the car section: the tab bar reached from nested screens, the my-car summary built from
 * the saved car and its service history, the editor that saves and reloads the car, the service
 * history list and the service-check grid. Rows are written straight through sql and read back to
 * confirm what the screens saved. Images are compared by the resource id their drawable was
 * created from, not by pixels.
 */
package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.indexcreate.datahelper.sql;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tab bar, my car, editing it, its service history and the service check. */
@RunWith(RobolectricTestRunner.class)
public class IServiceTest {
	AppRun run = new AppRun();
	sql db = new sql(RuntimeEnvironment.getApplication(), "", null, 1);

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int image(Activity a, int id) {
		// Robolectric's drawable shadow keeps the resource id a drawable was loaded from, which
		// lets images be compared by id.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aTabOnAChildScreenOpensItsSection() {
		run.launch();
		run.click(R.id.bt_edit);
		run.click(R.id.bt_product);
		run.top(Product.class);
		run.click(R.id.bt_dealer);
		run.top(Dealers.class);
		run.tap(R.id.listdealer, 0);
		run.top(Dealer_Detail_Fix.class);
		run.click(R.id.bt_more);
		run.top(More.class);
		// Row 4 of More leads to the prices. The product tab from there still opens the product
		// section.
		run.tap(R.id.list_more, 4);
		run.top(Price.class);
		run.click(R.id.bt_product);
		run.top(Product.class);

		run.launch();
		run.click(R.id.check_data);
		run.tap(R.id.gridView, 2);
		run.click(R.id.bt_more);
		run.top(More.class);
		// After the check grid, a check detail and the More tab, only two activities may remain on
		// the stack. The tab must not leave the check screens piled beneath More.
		assertEquals(2, run.stack.size());
	}

	@Test
	public void myCarShowsTheSavedCarAndTheLastService() {
		run.launch();
		db.insertIService("4", "Hi-Lander 4 Door 2.5 Z", "1กข-2345", "7", "", "6");
		// Two history rows are saved. The one inserted last is the one shown as the last service.
		db.insertIServicHis("", "", "1/2/2013", "10,000 กม.");
		db.insertIServicHis("", "", "5/8/2013", "20,000 กม.");
		Activity a = run.launch();
		assertEquals("Hi-Lander 4 Door 2.5 Z", text(a, R.id.txt_name));
		assertEquals("1กข-2345", text(a, R.id.txt_number));
		// The stored colour and model values choose both the colour swatch and the banner image.
		assertEquals(R.drawable.s_savanna_gold, image(a, R.id.img_color));
		assertEquals(R.drawable.hi4_savanna_gold, image(a, R.id.banner));
		assertEquals("5/8/2013", text(a, R.id.txt_date_last));
		assertEquals("20,000 กม.", text(a, R.id.txt_check_last));
	}

	@Test
	public void editMyCarSavesTheChoiceAndRestoresIt() {
		run.launch();
		Activity a = run.click(R.id.bt_edit);
		((Spinner) a.findViewById(R.id.spSelect_Model)).setSelection(6);
		run.settle();
		// The chosen model does not offer this colour, so its button takes no clicks.
		assertFalse(a.findViewById(R.id.bg_tuscany_red_nor).hasOnClickListeners());
		run.click(R.id.bg_savanna_gold_nor);
		((TextView) a.findViewById(R.id.ed_number)).setText("1กข");
		((TextView) a.findViewById(R.id.ed_number1)).setText("2345");
		a = run.click(R.id.bt_done);
		assertEquals("Hi-Lander 4 Door 2.5 Z", text(run.top(IService.class), R.id.txt_name));
		// The two plate fields are saved joined by a hyphen.
		assertEquals("1กข-2345", text(a, R.id.txt_number));
		assertEquals(R.drawable.s_savanna_gold, image(a, R.id.img_color));

		a = run.click(R.id.bt_edit);
		// Reopening the editor reads the saved car back: the model position, both plate parts
		// split at the hyphen, and the chosen colour's highlight.
		assertEquals(6, ((Spinner) a.findViewById(R.id.spSelect_Model)).getSelectedItemPosition());
		assertEquals("1กข", text(a, R.id.ed_number));
		assertEquals("2345", text(a, R.id.ed_number1));
		assertNotNull(a.findViewById(R.id.bg_savanna_gold_nor).getBackground());
		((TextView) a.findViewById(R.id.ed_number)).setText("2กข");
		run.click(R.id.bt_done);
		// Saving again with only the plate changed keeps the colour chosen before.
		assertEquals("7", db.getIService().modelCar[0].mode_color);
	}

	@Test
	public void serviceHistoryAddsAnEntryAndALongPressDeletesIt() {
		run.launch();
		run.click(R.id.bt_edit);
		Activity a = run.click(R.id.box_last);
		run.top(IService_History.class);
		run.click(R.id.bt_done);
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.bt_date).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month position 2 is stored as month 3, with the day padded to two digits.
		date.getDatePicker().updateDate(2013, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run.settle();
		((Spinner) add.findViewById(R.id.spKm)).setSelection(2);
		add.findViewById(R.id.bt_done).performClick();
		ListView list = (ListView) a.findViewById(R.id.list_his);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("05/3/2013", db.getIServicHis().hisIService[0].history_date);
		assertEquals("30,000 กม.", db.getIServicHis().hisIService[0].history_distance);

		// The long-press listener is called directly with a null view. Deleting the only entry
		// leaves no history rows and brings up the empty message.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertNull(db.getIServicHis());
		assertEquals(View.VISIBLE, a.findViewById(R.id.txt_his).getVisibility());
	}

	@Test
	public void serviceCheckOpensTheTappedIntervalsPictures() {
		run.launch();
		Activity a = run.click(R.id.check_data);
		assertEquals(10, ((AdapterView<?>) a.findViewById(R.id.gridView)).getCount());
		a = run.tap(R.id.gridView, 2);
		run.top(IService_Check_Detail.class);
		// Grid position 2 opens the third interval's pair of images.
		assertEquals(R.drawable.km3, image(a, R.id.img_km));
		assertEquals(R.drawable.text3, image(a, R.id.img_detail));
	}

	@Test
	public void aNumberSavedWithoutItsSecondPartRestoresTheFirst() {
		run.launch();
		// A plate saved with nothing after its hyphen.
		db.insertIService("1", "V Cross 4 Door 2.5 Z", "12-", "1", "", "0");
		Activity a = run.click(R.id.bt_edit);
		// Splitting keeps the first part and leaves the second field empty.
		assertEquals("12", text(a, R.id.ed_number));
		assertEquals("", text(a, R.id.ed_number1));
	}
}
