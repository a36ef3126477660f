/*
 * Keeps favorite ids and downloaded-item records in a private SQLite database, and reads a user
 * value from a TOKEN table. Every method opens the database by name, runs one statement or query,
 * and closes it again, so no connection stays open between calls. createFavorite and
 * createDownloadTB must run before the matching insert or get calls, since those expect their
 * table to exist. Write methods report failure as false and readers as null, because every
 * exception is caught inside the method.
 */
package android.indexcreate.datahelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.indexcreate.datamodels.M_Video;
import android.util.Log;

public class DataHelper {
    /**
     * Holds whichever connection was opened most recently; each method reassigns it and closes it
     * before returning.
     */
    SQLiteDatabase mydb;
    /**
     * Name of the private database file every method opens; the favorite and download tables both
     * live in it.
     */
    String DBNAME = "history";
    Context context;

    public DataHelper(Context _context) {
        this.context = _context;
    }

    /**
     * Call before insertFavorite or getFavorite; IF NOT EXISTS makes repeat calls do nothing while
     * still returning true.
     */
    public Boolean createFavorite() {
        try {
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            mydb.execSQL("CREATE TABLE IF NOT EXISTS favorite (ID TEXT PRIMARY KEY);");
            mydb.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public Boolean insertFavorite(String id) {
        try {
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // The id is a bound argument, not spliced into the SQL text; since ID is the primary
            // key, inserting an id already present throws and the method returns false.
            mydb.execSQL("INSERT INTO favorite (ID) VALUES(?)", new Object[]{id});
            mydb.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public Boolean deleteFavorite() {
        try {
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Removes every row but keeps the table, so later inserts work without calling
            // createFavorite again.
            mydb.execSQL("DELETE FROM favorite");
            mydb.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public String[] getFavorite() {
        try {
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery(
                    "SELECT * FROM favorite", null);

            String[] favorites = null;

            int rowcount = allrows.getCount();

            Log.i("count", String.valueOf(rowcount));

            favorites = new String[rowcount];

            if (rowcount > 0 && allrows.moveToFirst()) {
                do {
                    int current_row = allrows.getPosition();

                    // The row count sized the array and getPosition indexes it, so three rows fill
                    // slots 0, 1 and 2 in query order.
                    favorites[current_row] = allrows.getString(allrows.getColumnIndex("ID"));

                } while (allrows.moveToNext());

            } else {
                // A query with no rows yields null rather than an empty array, so callers must
                // check for null.
                favorites = null;
            }

            allrows.close();
            mydb.close();

            return favorites;
        } catch (Exception e) {
            Log.e(this.getClass().getName(), e.toString());
            mydb.close();
        }
        return null;
    }

    /**
     * Call before insertDownloadTB or getDownloadTB; repeat calls leave an existing table
     * untouched.
     */
    public Boolean createDownloadTB() {
        try {
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            mydb.execSQL("CREATE TABLE IF NOT EXISTS download (ID TEXT PRIMARY KEY, LINK TEXT , PATH TEXT , TITLE TEXT , THUMB TEXT);");
            mydb.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public Boolean insertDownloadTB(String id, String link, String path, String title, String THUMB) {
        try {
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // All five values are bound; ID is the primary key, so recording the same item twice
            // throws and returns false.
            mydb.execSQL("INSERT INTO download(ID, LINK, PATH, TITLE , THUMB) VALUES(?, ?, ?, ?, ?)", new Object[]{id, link, path, title, THUMB});
            mydb.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public M_Video[] getDownloadTB() {
        try {
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery(
                    "SELECT * FROM download", null);

            int rowcount = allrows.getCount();
            if (rowcount > 0) {
                M_Video[] list = new M_Video[rowcount];
                if (allrows.moveToFirst()) {
                    do {
                        int current_row = allrows.getPosition();
                        // Only TITLE, PATH and THUMB are copied, with PATH going into video_file;
                        // ID and LINK stay in the table unread.
                        list[current_row] = new M_Video();
                        list[current_row].title = allrows.getString(allrows.getColumnIndex("TITLE"));
                        list[current_row].video_file = allrows.getString(allrows.getColumnIndex("PATH"));
                        list[current_row].thumb = allrows.getString(allrows.getColumnIndex("THUMB"));
                    } while (allrows.moveToNext());

                    allrows.close();
                    mydb.close();
                    return list;
                }
            }

            allrows.close();
            mydb.close();
            return null;
        } catch (Exception e) {
            Log.e(this.getClass().getName(), e.toString());
            mydb.close();
        }
        return null;
    }

    public String get_USER() {
        try {
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery(
                    "SELECT * FROM TOKEN", null);

            String user = null;

            int rowcount = allrows.getCount();

            if (rowcount > 0 && allrows.moveToFirst()) {
                do {
                    // Each row overwrites user, so rows holding "a" then "b" give "b".
                    user = allrows.getString(allrows.getColumnIndex("USER"));

                } while (allrows.moveToNext());

            } else {
                user = null;
            }

            allrows.close();
            mydb.close();

            return user;
        } catch (Exception e) {
            // Any failure, such as the TOKEN table not existing yet, ends here and returns null
            // without logging.
            mydb.close();
        }
        return null;
    }
}
