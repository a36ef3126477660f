/*
 * Copies the app's SQLite database file between its private data directory and a fixed folder on
 * external storage, and checks that a candidate file there opens as SQLite and holds the expected
 * table. Each entry point first requires mounted storage via SdIsPresent. restoreDb and
 * importIntoDb then run checkDbIsValid on IMPORT_FILE before using it. exportDb and restoreDb
 * share copyFile, which overwrites the destination whole, and every method reports failure as
 * false instead of throwing.
 */
package com.mivato.isuzuapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DbExportImport{

	public static final String PACKAGE_NAME = "com.example.app";
	public static final String DATABASE_NAME = "example.db";
	public static final String DATABASE_TABLE = "entryTable";
	public static final String TAG = DbExportImport.class.getName();

	/* SD card directory where the exported file should be stored. */
	protected static final File DATABASE_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "MyDirectory");

	/* The file that should be used in the process of restoring your database. */
	protected static final File IMPORT_FILE = new File(DATABASE_DIRECTORY, "MyDb.db");

	/* Path to the data directory for your database, e.g. /data/data/com.example.app/databases/example.db */
	private static final File DATA_DIRECTORY_DATABASE = new File(Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/databases/" + DATABASE_NAME);

	/* Copies the database to the SD card if external storage is present. */
	protected static boolean exportDb() {

		// Stays false unless storage is mounted and the copy completes without an IOException.
		boolean dbExported = false;

		if(SdIsPresent()) {

			File exportFile = DATA_DIRECTORY_DATABASE;
			// Same path as IMPORT_FILE, so an exported file is exactly what a later restore or
			// import reads back.
			File file = new File(DATABASE_DIRECTORY, "MyDb.db");

			if(!DATABASE_DIRECTORY.exists()) {

				DATABASE_DIRECTORY.mkdirs();
			}

			try {

				// createNewFile does nothing when the file already exists; copyFile then truncates
				// it and writes the new contents.
				file.createNewFile();
				copyFile(exportFile, file);
				dbExported = true;
			}
			catch (IOException e) {

				e.printStackTrace();
			}
		}

		return dbExported;
	}

	/**
	 * Overwrites the live database file with IMPORT_FILE. Returns true only when storage is
	 * mounted, the file passes checkDbIsValid, the file exists, and the copy raises no
	 * IOException.
	 */
	protected static boolean restoreDb() {

		boolean dbRestored = false;

		if(SdIsPresent()) {

			File backup = DATA_DIRECTORY_DATABASE;
			File file = IMPORT_FILE;

			if(checkDbIsValid(file)) {

				if(!file.exists()) {

					Log.d(TAG, "File does not exist");
				}

				else {

					try {

						backup.createNewFile();
						copyFile(file, backup);
						dbRestored = true;
					}
					catch (IOException e) {

						e.printStackTrace();
					}
				}
			}
		}

		return dbRestored;
	}

	/* Checks that the import file on the SD card has the expected table and columns */
	protected static boolean importIntoDb(Context ctx) {

		boolean feedbackImported = false;

		if(!SdIsPresent()) {

			return feedbackImported;
		}

		File file = IMPORT_FILE;

		// validate the file before importing
		if(!checkDbIsValid(file))
		{
			return feedbackImported;
		}

		try {

			// Opened read-only so the check never writes to the file on external storage.
			SQLiteDatabase sqlDb = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			Cursor cur = sqlDb.query(true, DATABASE_TABLE, null, null, null, null, null, null, null);
			
			try {
				// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
				// and the outer catch turns that into a false result.
				cur.getColumnIndexOrThrow("title");
				cur.getColumnIndexOrThrow("timestamp");
			}
			finally {
				sqlDb.close();
				cur.close();
			}

			// Reached only when both columns exist; no rows are read or copied, so true means only
			// that the file has the expected shape.
			feedbackImported = true;
		}

		catch (Exception e) {

			e.printStackTrace();
		}

		return feedbackImported;
	}
	
	// method to verify that the actual database we're trying to import is useable
	protected static boolean checkDbIsValid(File file)
	{
		boolean isDbOpenable = true;
		try {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			try {
				// Only whether the query throws matters, so the cursor is closed without reading
				// any rows.
				Cursor cur = db.query(true, DATABASE_TABLE, null, null, null, null, null, null, null);
				cur.close();
			}
			finally {
				db.close();
			}
		}
		catch (IllegalArgumentException e)
		{
			Log.d(TAG, "Database valid but not the right type");
			e.printStackTrace();
			isDbOpenable = false;
		}
		catch (SQLiteException e)
		{
			Log.d(TAG, "Database file is invalid.");
			e.printStackTrace();
			isDbOpenable = false;
		}
		catch (Exception e)
		{
			Log.d(TAG, "checkDbIsValid encountered an exception");
			e.printStackTrace();
			isDbOpenable = false;
		}
		
		return isDbOpenable;
	}


	/**
	 * Moves the whole source in one transferTo call starting at position 0. FileOutputStream
	 * truncates the destination on open, so a shorter source leaves no old bytes behind.
	 */
	private static void copyFile(File from, File to) throws IOException {

		FileChannel src = new FileInputStream(from).getChannel();
		FileChannel dst = new FileOutputStream(to).getChannel();

		try {

			src.transferTo(0, src.size(), dst);
		}

		finally {

			if (src != null) {

				src.close();
			}

			if (dst != null) {

				dst.close();
			}
		}
	}

	/* Checks to see if the SD card is present. */
	public static boolean SdIsPresent() {

		// Only MEDIA_MOUNTED counts, so a read-only mount makes every method here return false,
		// including the read-only checks.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
