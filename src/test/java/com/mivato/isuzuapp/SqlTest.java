package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.sqlite.SQLiteDatabase;
import android.indexcreate.datahelper.sql;
import android.indexcreate.datamodels.M_Dealer;
import android.indexcreate.datamodels.M_IServiceHistory;
import android.indexcreate.datamodels.P_ModelCar;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** sql's rules, on the bundled databases as the first start imports them. */
@RunWith(RobolectricTestRunner.class)
public class SqlTest {
	sql db = new sql(RuntimeEnvironment.getApplication(), "", null, 1);

	@Before
	public void imported() {
		new AppRun().launch();
	}

	@Test
	public void historyIsNewestFirstAndANewIdIsOneAboveTheHighest() {
		for (String d : new String[] {"1/1/2013", "2/1/2013", "3/1/2013"}) {
			db.insertIServicHis("", "", d, "");
		}
		db.delIServicHis("0");
		db.delIServicHis("1");
		db.insertIServicHis("", "", "4/1/2013", "");
		M_IServiceHistory[] h = db.getIServicHis().hisIService;
		assertEquals("3", h[0].id);
		assertEquals("4/1/2013", h[0].history_date);
		assertEquals("3/1/2013", h[1].history_date);
	}

	@Test
	public void deletingHistoryWithoutItsDatabaseFails() {
		sql.DB_FILEPATH = RuntimeEnvironment.getApplication().getDatabasePath("none.db").getPath();
		assertFalse(db.delIServicHis("1"));
	}

	@Test
	public void fuelIsNewestFirst() {
		db.insertiFuelList("1/1/2013", "1000", "40", "25", "500");
		db.insertiFuelList("2/1/2013", "800", "40", "20", "900");
		assertEquals("900", db.getIFuelHistory().ifuel[0].distance);
	}

	@Test
	public void iserviceKeepsOnlyTheLastSavedCar() {
		db.insertIService("1", "V Cross 4 Door 2.5 Z", "1-1", "1", "", "0");
		db.insertIService("2", "Spark 2.5 B", "2-2", "4", "", "22");
		P_ModelCar m = db.getIService();
		assertEquals(1, m.modelCar.length);
		assertEquals("Spark 2.5 B", m.modelCar[0].name);
	}

	@Test
	public void aZoneGivesEachOfItsProvincesOnce() {
		M_Dealer[] d = db.getDealerZone("0").dealer;
		assertEquals(2, d.length);
		assertEquals(new HashSet<>(Arrays.asList("กรุงเทพมหานคร", "นนทบุรี")), new HashSet<>(Arrays.asList(d[0].province, d[1].province)));
	}

	@Test
	public void aProvinceGivesItsDealersByName() {
		SQLiteDatabase w = SQLiteDatabase.openDatabase(sql.DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE);
		w.execSQL("insert into dealers (id, name, zone, province) values (9, ?, '0', ?)", new Object[] {"กรุงเทพยนต์", "กรุงเทพมหานคร"});
		w.close();
		M_Dealer[] d = db.getDealerZone_Provice("กรุงเทพมหานคร").dealer;
		assertEquals(3, d.length);
		assertEquals("กรุงเทพยนต์", d[0].name);
		assertEquals("สยามทรัค ลาดพร้าว", d[2].name);
	}
}
