package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.indexcreate.datahelper.SharedPref;
import android.indexcreate.datahelper.sql;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The README's start: the launcher activity on a new install, then a second start; and a start with no card. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartImportsBothDatabasesAndALaterStartSkipsIt() {
		Application app = RuntimeEnvironment.getApplication();
		AppRun run = new AppRun();
		run.launch();
		run.top(IService.class);
		assertTrue(new SharedPref(app).getPref_ImportDB());
		sql db = new sql(app, "", null, 1);
		System.out.println("imported: " + db.getDealer().dealer.length + " dealers into " + sql.DB_FILEPATH + ", fuel list into " + sql.DB_FILEPATH_1);
		assertTrue(db.insertiFuelList("1/1/2013", "1000", "40", "25", "500"));

		System.out.println("-- second start");
		run.launch();
		run.top(IService.class);
		assertEquals("500", db.getIFuelHistory().ifuel[0].distance);
	}

	@Test
	public void aStartWithoutACardImportsFromTheCacheFolder() {
		Application app = RuntimeEnvironment.getApplication();
		AppRun run = new AppRun();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		run.launch();
		run.top(IService.class);
		assertTrue(new SharedPref(app).getPref_ImportDB());
		assertTrue(new sql(app, "", null, 1).getDealer().dealer.length > 0);
	}
}
