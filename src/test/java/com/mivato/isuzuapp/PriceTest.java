/*
 * Checks the price screens: choosing a line and trim in Price_Detail, and the loan sums, price
 * refresh and screenshot mail in Price_Cal. The instalment is flat-rate: the price less the down
 * payment, plus that amount times the yearly rate times the years, divided by the months and shown
 * without decimals with thousands separators. The cal helper opens Price_Cal directly with the
 * extras Price_Detail would pass, so the sums can be tested without walking the lists first.
 */
package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.indexcreate.datamodels.AppConfig;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Prices and the loan, with the rules of Price_Detail and Price_Cal, on the rows of stubs/data/submodels.json. */
@RunWith(RobolectricTestRunner.class)
public class PriceTest {

	@Test
	public void aFourDoorTrimFromMoreGivesAnInstalmentARefreshedPriceAndAScreenshot() {
		AppRun run = new AppRun();
		run.launch();
		run.click(R.id.bt_more);
		run.tap(R.id.list_more, 4);
		run.tap(R.id.list_more, 0);
		run.click(R.id.bt_door4);
		run.click(R.id.modelZ);
		((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spModel)).setSelection(1);
		run.settle();
		run.click(R.id.bt_next);
		Price_Cal cal = run.top(Price_Cal.class);
		assertEquals("V Cross 4 Door 3.0 Z", cal.txt_model_name.getText().toString());
		cal.ed_interest.setText("3");
		cal.spMoney.setSelection(1);
		run.settle();
		run.click(R.id.bt_cal);
		assertFalse(cal.ed_bymonth.getText().toString().isEmpty());

		cal.ed_price.setText("");
		run.click(R.id.bt_updateprice);
		// With the price field emptied, the refresh fills it from the stub price list and raises
		// an alert.
		assertEquals("959,000", cal.ed_price.getText().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		run.click(R.id.bt_sendemail);
		// The send request is wrapped: the mail intent sits in EXTRA_INTENT, and its stream must
		// point to a screenshot file with content.
		Intent send = run.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
	}

	static Price_Cal cal(AppRun run, String price) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Price_Cal.class);
		i.putExtra(AppConfig.FLAG_MODEL_ID, "1").putExtra(AppConfig.FLAG_MODEL_NAME, "V Cross 4 Door 2.5 Z");
		// The image extra is a drawable resource id passed as text.
		i.putExtra(AppConfig.FLAG_MODEL_PRICE, price).putExtra(AppConfig.FLAG_MODEL_IMAGE, String.valueOf(R.drawable.price_4door_vcross));
		return (Price_Cal) run.start(i);
	}

	@Test
	public void aPercentageDownPaymentGivesTheFlatRateInstalment() {
		AppRun run = new AppRun();
		Price_Cal cal = cal(run, "500000");
		// Position 2 of the down-payment spinner gives 100,000 on a price of 500,000, which is
		// 20%.
		cal.spMoney.setSelection(2);
		cal.spMonth.setSelection(1);
		cal.ed_interest.setText("3");
		run.settle();
		run.click(R.id.bt_cal);
		// 400000 financed + 3% x 3 years = 436000 over 36 months
		assertEquals("100,000", cal.ed_moneydown.getText().toString());
		// 436000 / 36 = 12111.11, shown without decimals.
		assertEquals("12,111", cal.ed_bymonth.getText().toString());
	}

	@Test
	public void aTypedDownPaymentGivesTheFlatRateInstalment() {
		AppRun run = new AppRun();
		Price_Cal cal = cal(run, "899000");
		cal.ed_moneydown.setText("99000");
		cal.spMonth.setSelection(3);
		cal.ed_interest.setText("2.5");
		run.settle();
		run.click(R.id.bt_cal);
		// 800000 financed + 2.5% x 5 years = 900000 over 60 months
		assertEquals("15,000", cal.ed_bymonth.getText().toString());
		// A second calculation reads back the formatted 99,000 and still gives the same down
		// payment and instalment.
		run.click(R.id.bt_cal);
		assertEquals("99,000 15,000", cal.ed_moneydown.getText() + " " + cal.ed_bymonth.getText());
		cal.spMoney.setSelection(1);
		run.settle();
		// Switching back to the typed choice makes the field editable again. Calculating straight
		// away then raises the down-payment alert.
		cal.spMoney.setSelection(0);
		run.settle();
		assertTrue(cal.ed_moneydown.isFocusableInTouchMode());
		run.click(R.id.bt_cal);
		assertEquals(cal.getString(R.string.c_popup_moneydown), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void doorsSplitTheRowsAndEachTrimTakesItsOwnRow() {
		AppRun run = new AppRun();
		Price_Detail detail = (Price_Detail) run.start(new Intent(RuntimeEnvironment.getApplication(), Price_Detail.class).putExtra(AppConfig.FLAG_LITE, "4"));
		// Which trim buttons are enabled depends on the FLAG_LITE value.
		assertFalse(detail.model_b.isEnabled() || detail.model_s.isEnabled());
		assertTrue(detail.model_l.isEnabled() && detail.model_z.isEnabled() && detail.model_z_p.isEnabled());
		run.click(R.id.modelL);
		// The same trim button gives a different model id once the four-door choice is made.
		assertEquals("11", detail.model_id);
		run.click(R.id.bt_door4);
		run.click(R.id.modelL);
		assertEquals("6", detail.model_id);

		detail = (Price_Detail) run.start(new Intent(RuntimeEnvironment.getApplication(), Price_Detail.class).putExtra(AppConfig.FLAG_LITE, "5"));
		// FLAG_LITE 5 starts with a single door type, which bt_doorlonly shows.
		assertEquals(View.VISIBLE, detail.bt_doorlonly.getVisibility());
		assertFalse(detail.model_b.isEnabled() || detail.model_z.isEnabled());
		run.click(R.id.modelS);
		assertEquals("20", detail.model_id);
		detail.model_car = "4"; // the price list now holds both door types for this line
		run.click(R.id.bt_updateprice);
		// After the refresh the single-door marker is hidden, and the four-door L trim gives the
		// same id as on the FLAG_LITE 4 screen.
		assertEquals(View.GONE, detail.bt_doorlonly.getVisibility());
		run.click(R.id.bt_door4);
		run.click(R.id.modelL);
		assertEquals("6", detail.model_id);
	}
}
