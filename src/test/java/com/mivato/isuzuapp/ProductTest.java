package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.indexcreate.datahelper.SharedPref;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The product pages, the 360 view, interior, engine and accessories. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	Application app = RuntimeEnvironment.getApplication();
	AppRun run = new AppRun();

	static int pic(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	int shows(int id) {
		return pic(((ImageView) run.top().findViewById(id)).getDrawable());
	}

	ViewGroup pages() {
		return (ViewGroup) ((ViewGroup) run.top().findViewById(R.id.scrollView)).getChildAt(0);
	}

	ViewGroup page(int i) {
		View pager = run.top().findViewById(R.id.scrollView);
		pager.scrollTo(i * pager.getWidth(), 0);
		run.settle();
		return (ViewGroup) pages().getChildAt(i);
	}

	void tap(ViewGroup page, int i) {
		AdapterView<?> grid = page.findViewById(R.id.img);
		grid.performItemClick(grid.getChildAt(i), i, i);
		run.settle();
	}

	Activity start(String product, Class<?> screen) {
		new SharedPref(app).setProduct(product);
		return run.start(new Intent(app, screen));
	}

	void car(int taps) {
		for (int i = 0; i < taps; i++) {
			run.click(R.id.img_car);
		}
	}

	@Test
	public void fivePagesAndAPageOpensItsModelIn360InteriorAndEngine() {
		run.launch();
		run.click(R.id.bt_product);
		run.top(Product.class);
		assertEquals(5, pages().getChildCount());
		tap(page(2), 0);
		run.top(Product_1.class);
		assertEquals("3", new SharedPref(app).getProduct());
		run.click(R.id.img_ex);
		assertEquals(R.drawable.space_cab_savanna_gold_1, shows(R.id.img_car));
		run.click(R.id.bt_back);
		assertEquals(R.drawable.spacecab_1, pic(run.click(R.id.img_in).findViewById(R.id.bg).getBackground()));
		run.click(R.id.bt_back);
		run.click(R.id.img_en);
		assertEquals(R.drawable.en_5, shows(R.id.img));
	}

	@Test
	public void tapsTurnTheCarAndDoorsAndSwatchesPickItsFrames() {
		start("1", View_360.class);
		car(2);
		assertEquals(R.drawable.v_cross_2_tuscany_red_2, shows(R.id.img_car));
		run.click(R.id.bt_door4);
		run.click(R.id.color2);
		assertEquals(R.drawable.v_cross_4_everest_white_1, shows(R.id.img_car));
		car(3);
		assertEquals(R.drawable.v_cross_4_everest_white_3, shows(R.id.img_car));
		run.click(R.id.bt_accessories);
		run.top(Accessories.class);
		start("4", View_360.class);
		assertEquals(R.drawable.cab4_arctic_silver_v, shows(R.id.img_car));
	}

	@Test
	public void interiorEngineAndAccessoriesShowTheModelsPictures() {
		start("2", Product_1.class);
		Activity interior = run.click(R.id.img_in);
		assertEquals(R.drawable.hi_2door_1, pic(interior.findViewById(R.id.bg).getBackground()));
		run.click(R.id.door4);
		assertEquals(R.drawable.hi_4door_1, pic(interior.findViewById(R.id.bg).getBackground()));
		run.click(R.id.bt_back);
		run.click(R.id.img_en);
		assertEquals(R.drawable.hi2_4door, shows(R.id.img));
		run.click(R.id.bt_back);
		run.click(R.id.img_ex);
		run.click(R.id.bt_accessories);
		assertEquals(R.drawable.l_1_hilander, shows(R.id.img_view));
		tap(page(0), 3);
		assertEquals(R.drawable.l_4_hilander, shows(R.id.img_view));
	}

	@Test
	public void theInteriorsOfProductsFourAndFiveShowTwoColouredPagesEach() {
		Set<Integer> colours = new HashSet<>();
		for (String product : new String[] { "4", "5" }) {
			start(product, Interior.class);
			colours.add(((ColorDrawable) pages().getChildAt(0).getBackground()).getColor());
			colours.add(((ColorDrawable) pages().getChildAt(1).getBackground()).getColor());
		}
		assertEquals(4, colours.size());
	}

	@Test
	public void theCarWrapsFromItsLastFrameToItsFirst() {
		start("1", View_360.class);
		car(12);
		assertEquals(R.drawable.v_cross_2_tuscany_red_12, shows(R.id.img_car));
		car(1);
		assertEquals(R.drawable.v_cross_2_tuscany_red_1, shows(R.id.img_car));
		car(1);
		assertEquals(R.drawable.v_cross_2_tuscany_red_2, shows(R.id.img_car));
	}

	@Test
	public void accessoriesComeInPagesOfSix() {
		start("1", Accessories.class);
		ViewGroup pages = pages();
		assertEquals(3, pages.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(i < 2 ? 6 : 1, ((AdapterView<?>) pages.getChildAt(i).findViewById(R.id.img)).getCount());
		}
		tap(page(2), 0);
		assertEquals(R.drawable.l_13_v_cross, shows(R.id.img_view));
	}
}
