/*
 * Exercises the data layer under Robolectric. Launching the main screen applies the downloaded
 * dealer database. The DbExportImport helpers run against a real SQLite file placed where the
 * device's data directory would be. The second test chains export, import, corruption, restore and
 * a removed card in that order, because each step depends on the file the step before it left.
 */
package com.mivato.isuzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The downloaded restore and DbExportImport's calls. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	@Test
	public void theDownloadedDatabaseReplacesTheAppsDealers() {
		Application app = RuntimeEnvironment.getApplication();
		AppRun run = new AppRun();
		run.launch();
		run.start(new Intent(app, MainActivity.class));
		// This is checked before the search screen opens, so no later toast can replace it.
		assertEquals("Restore done successfully!", ShadowToast.getTextOfLatestToast());
		// The search takes its province from the provice extra. The restored data must hold
		// exactly one dealer for that province.
		Dealer_Search search = (Dealer_Search) run.start(new Intent(app, Dealer_Search.class).putExtra("provice", "ภูเก็ต"));
		assertEquals(1, search.m_Dealer.size());
		assertEquals("ภูเก็ตยนต์", search.m_Dealer.get(0).name);
	}

	@Test
	public void exportCopiesTheDatabaseToTheCardAndRestoreBringsItBack() throws IOException {
		new AppRun();
		// The device's data directory, which under Robolectric would be the host's /data
		ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", RuntimeEnvironment.getTempDirectory().create("data").toFile());
		File data = new File(Environment.getDataDirectory(), "data/" + DbExportImport.PACKAGE_NAME + "/databases/" + DbExportImport.DATABASE_NAME);
		data.getParentFile().mkdirs();
		// A minimal real database is needed so that checkDbIsValid has a valid file to accept once
		// the restore is done.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(data, null);
		db.execSQL("CREATE TABLE entryTable (title TEXT, timestamp TEXT)");
		db.execSQL("INSERT INTO entryTable VALUES (?, ?)", new Object[] { "oil", "1357000000" });
		db.close();
		assertTrue(DbExportImport.exportDb());
		assertTrue(DbExportImport.importIntoDb(RuntimeEnvironment.getApplication()));

		// Overwriting the live file with plain text makes it fail validation. restoreDb must then
		// bring back the copy that exportDb made, which is why the export runs first.
		new FileWriter(data).append("not a database").close();
		assertFalse(DbExportImport.checkDbIsValid(data));
		assertTrue(DbExportImport.restoreDb());
		assertTrue(DbExportImport.checkDbIsValid(data));

		// With the card removed the export must fail. This runs last so that the earlier steps
		// still had a card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(DbExportImport.SdIsPresent());
		assertFalse(DbExportImport.exportDb());
	}
}
