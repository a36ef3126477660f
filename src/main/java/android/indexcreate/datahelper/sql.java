/*
 * Reads and writes two SQLite database files at fixed absolute paths. The file at DB_FILEPATH_1
 * holds fuel-fill records in table ifuel; the file at DB_FILEPATH holds service history, the
 * stored car model and dealer listings. Every method opens its database directly by path, does one
 * job and closes it again, so no connection lasts between calls. The files must exist first,
 * either made by createDB or copied in by importDatabase and importDatabase_1. Read methods copy
 * cursor rows into arrays of model objects inside wrapper objects, or return null when nothing is
 * found.
 */
package android.indexcreate.datahelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.indexcreate.datamodels.M_Dealer;
import android.indexcreate.datamodels.M_IFuel;
import android.indexcreate.datamodels.M_IServiceHistory;
import android.indexcreate.datamodels.M_ModelCar;
import android.indexcreate.datamodels.P_Dealer;
import android.indexcreate.datamodels.P_IFuel;
import android.indexcreate.datamodels.P_IServiceHistory;
import android.indexcreate.datamodels.P_ModelCar;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class sql extends SQLiteOpenHelper {
   /**
    * createDB passes these names to openOrCreateDatabase. The read and write methods use the
    * absolute paths below instead.
    */
   String DBNAME = "isuzu_data11";
   String DBNAME_1 = "iFuelList";
   /**
    * Each method reassigns these handles when it opens a database and closes them before a normal
    * return, so they hold no state from one call to the next.
    */
   SQLiteDatabase mydb, mydb_1;
   Context context;
   /**
    * Every history, iservice and dealers method opens this path, and importDatabase copies onto
    * it. DB_FILEPATH_1 plays the same role for ifuel and importDatabase_1.
    */
   public static String DB_FILEPATH = "/data/data/com.mivato.isuzuapp/databases/" + "isuzu_data11" + ".db";
   public static String DB_FILEPATH_1 = "/data/data/com.mivato.isuzuapp/databases/iFuelList.db";


   /**
    * Passes its arguments to SQLiteOpenHelper and keeps the context, which createDB needs for
    * openOrCreateDatabase.
    */
   public sql(Context context, String name, SQLiteDatabase.CursorFactory factory,
              int version) {
      super(context, name, factory, version);
      this.context = context;
   }

   /**
    * Creates no tables. The other methods rely on the ifuel, history, iservice and dealers tables
    * already being present in the files they open.
    */
   @Override
   public void onCreate(SQLiteDatabase db) {

   }

   /**
    * No migration runs when the version changes.
    */
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

   }

   /**
    * Opens each named database in private mode, creating it if it is absent, and closes it at
    * once. Returns false if any open or close throws; if the first one fails, the second is never
    * tried.
    */
   public Boolean createDB() {
      try {
         mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
         mydb.close();
         mydb_1 = context.openOrCreateDatabase(DBNAME_1, Context.MODE_PRIVATE, null);
         mydb_1.close();
      } catch (Exception e) {
         return false;
      }
      return true;
   }

   /**
    * Overwrites the file at DB_FILEPATH with a raw byte copy of dbPath. If dbPath does not exist
    * it returns false and changes nothing. The FileOutputStream truncates the target before
    * copying, and stream errors reach the caller as IOException.
    */
   public boolean importDatabase(String dbPath) throws IOException {
      File newDb = new File(dbPath);
      File oldDb = new File(DB_FILEPATH);
      if (newDb.exists()) {
         copyFile(new FileInputStream(newDb), new FileOutputStream(oldDb));
         return true;
      }
      return false;
   }

   /**
    * Same copy as importDatabase, except the target is DB_FILEPATH_1.
    */
   public boolean importDatabase_1(String dbPath) throws IOException {
      File newDb = new File(dbPath);
      File oldDb = new File(DB_FILEPATH_1);
      if (newDb.exists()) {
         copyFile(new FileInputStream(newDb), new FileOutputStream(oldDb));
         return true;
      }
      return false;
   }

   /**
    * Copies from offset 0 for the full size of the source channel with one transferTo call. The
    * nested finally blocks close the source first, and the inner finally still closes the target
    * if closing the source throws. Closing a channel got from a stream also closes that stream.
    */
   public static void copyFile(FileInputStream fromFile, FileOutputStream toFile) throws IOException {
      FileChannel fromChannel = null;
      FileChannel toChannel = null;
      try {
         fromChannel = fromFile.getChannel();
         toChannel = toFile.getChannel();
         fromChannel.transferTo(0, fromChannel.size(), toChannel);
      } finally {
         try {
            if (fromChannel != null) {
               fromChannel.close();
            }
         } finally {
            if (toChannel != null) {
               toChannel.close();
            }
         }
      }
   }

   /**
    * Appends one row to ifuel. Each argument is bound as text through String.valueOf, so a null
    * argument is stored as the text null, not SQL NULL. Returns false and logs on any failure.
    */
   public Boolean insertiFuelList(String date, String totalprice, String fuel_price, String fuel_litre, String distance) {
      try {
         // NO_LOCALIZED_COLLATORS opens the file without setting up the LOCALIZED collator, so no
         // locale metadata table is needed.
         mydb_1 = SQLiteDatabase.openDatabase(DB_FILEPATH_1, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
         String strsql = "insert into ifuel (fuel_date, total_price, fuel_price, fuel_litre, distance) values(?, ?, ?, ?, ?)";
         mydb_1.execSQL(strsql, new Object[]{String.valueOf(date), String.valueOf(totalprice), String.valueOf(fuel_price), String.valueOf(fuel_litre), String.valueOf(distance)});
         mydb_1.close();
      } catch (Exception e) {
         Log.e("insertiFuelList", e.toString());
         return false;
      }
      return true;
   }

   /**
    * Returns every ifuel row with the highest id first, wrapped in a P_IFuel whose array length
    * equals the row count. Returns null when the table is empty or reading a row throws. An open
    * or query failure is not caught and reaches the caller.
    */
   public P_IFuel getIFuelHistory() {
      P_IFuel p;
      int rowcount;
      mydb_1 = SQLiteDatabase.openDatabase(DB_FILEPATH_1, null, SQLiteDatabase.OPEN_READWRITE);
      String[] columns = {"id", "total_price", "fuel_price", "fuel_litre", "distance", "fuel_date"};
      String KEYNAME = "id";
      Cursor allrows = mydb_1.query("ifuel", columns, null, null, null, null, KEYNAME + " DESC");
      rowcount = allrows.getCount();
      if (rowcount > 0) {
         try {
            p = new P_IFuel();
            p.ifuel = new M_IFuel[rowcount];
            int current_row;
            if (allrows.moveToFirst()) {
               do {
                  // getPosition counts from 0 in cursor order, so cursor row k goes to ifuel[k].
                  // For example, with three rows the highest id lands at index 0 and the lowest at
                  // index 2.
                  current_row = allrows.getPosition();
                  p.ifuel[current_row] = new M_IFuel();
                  p.ifuel[current_row].id = allrows.getString(allrows.getColumnIndex("id"));
                  p.ifuel[current_row].total_price = allrows.getString(allrows.getColumnIndex("total_price"));
                  p.ifuel[current_row].ifuel_price = allrows.getString(allrows.getColumnIndex("fuel_price"));
                  p.ifuel[current_row].ifuel_lite = allrows.getString(allrows.getColumnIndex("fuel_litre"));
                  p.ifuel[current_row].distance = allrows.getString(allrows.getColumnIndex("distance"));
                  p.ifuel[current_row].fuel_date = allrows.getString(allrows.getColumnIndex("fuel_date"));
               } while (allrows.moveToNext());
               allrows.close();
               mydb_1.close();
               return p;
            }
         } catch (Exception ex) {
            Log.e("ifuel", ex.toString());
            try {
               mydb_1.close();
            } catch (Exception ex2) {

            }
         }
      }
      // Reached when the table is empty, when moveToFirst fails, or after a caught read error; in
      // each case the caller gets null.
      allrows.close();
      mydb_1.close();
      return null;
   }

   /**
    * Removes every ifuel row. The overload below removes only the row whose id matches its
    * argument.
    */
   public Boolean delIFuelHistory() {
      try {
         mydb_1 = SQLiteDatabase.openDatabase(DB_FILEPATH_1, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
         String strsql = "delete from ifuel";
         mydb_1.execSQL(strsql);
         mydb_1.close();
      } catch (Exception e) {
         Log.e("insertiFuelList", e.toString());
         return false;
      }
      return true;
   }

   public Boolean delIFuelHistory(String id) {
      try {
         mydb_1 = SQLiteDatabase.openDatabase(DB_FILEPATH_1, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
         String strsql = "delete from ifuel where id = ?";
         mydb_1.execSQL(strsql, new Object[]{String.valueOf(id)});
         mydb_1.close();
      } catch (Exception e) {
         Log.e("insertiFuelList", e.toString());
         return false;
      }
      return true;
   }

   /**
    * Gives the new history row an id one more than the id of the first row from getIServicHis,
    * which sorts by id descending. If the table is empty, the id is 0. For example, stored ids 0,
    * 1 and 4 give a new id of 5. A stored id that is not numeric makes parseInt throw, and the
    * method returns false.
    */
   public Boolean insertIServicHis(String id, String name, String date, String distance) {
      int his_Id = 0;
      try {
         P_IServiceHistory rs = getIServicHis();
         if (rs != null) {
            his_Id = Integer.parseInt(rs.hisIService[0].id) + 1;
         }
         mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
         // The computed id is joined into the SQL text as an int, while name, date and distance
         // are bound parameters.
         String strsql = "insert into history( history_name, history_date, history_distance,id) values" + " (?, ?, ?," + his_Id + ") ";
         mydb.execSQL(strsql, new Object[]{String.valueOf(name), String.valueOf(date), String.valueOf(distance)});
         mydb.close();
      } catch (Exception e) {
         Log.e("insertiFuelList", e.toString());
         return false;
      }
      return true;
   }

   /**
    * Deletes the history row with the given id. On failure it closes whatever handle mydb holds,
    * logs the error and returns false.
    */
   public Boolean delIServicHis(String id) {
      try {
         mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
         String strsql = "delete from history where id = ? ";
         mydb.execSQL(strsql, new Object[]{String.valueOf(id)});
         mydb.close();
      } catch (Exception e) {
         if (mydb != null) {
            mydb.close();
         }
         Log.e("insertiFuelList", e.toString());
         return false;
      }
      return true;
   }

   /**
    * Empties the history table.
    */
   public Boolean delIServicHis() {
      try {
         mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
         String strsql = "delete from history";
         mydb.execSQL(strsql);
         mydb.close();
      } catch (Exception e) {
         Log.e("insertiFuelList", e.toString());
         return false;
      }
      return true;
   }

   /**
    * Empties the iservice table, where insertIService keeps the stored car model.
    */
   public Boolean delIService() {
      try {
         mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
         String strsql = "delete from iservice";
         mydb.execSQL(strsql);
         mydb.close();
      } catch (Exception e) {
         Log.e("insertiFuelList", e.toString());
         return false;
      }
      return true;
   }

   /**
    * Returns all history rows with the highest id at index 0, which is the value insertIServicHis
    * builds its next id on. Returns null when the table is empty or reading a row throws.
    */
   public P_IServiceHistory getIServicHis() {
      P_IServiceHistory p;
      int rowcount;
      mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
      String[] columns = {"id", "history_date", "history_distance", "history_name"};
      String KEYNAME = "id";
      Cursor allrows = mydb.query("history", columns, null, null, null, null, KEYNAME + " DESC");
      rowcount = allrows.getCount();
      if (rowcount > 0) {
         try {
            p = new P_IServiceHistory();
            p.hisIService = new M_IServiceHistory[rowcount];
            int current_row;
            if (allrows.moveToFirst()) {
               do {
                  current_row = allrows.getPosition();
                  p.hisIService[current_row] = new M_IServiceHistory();
                  p.hisIService[current_row].id = allrows.getString(allrows.getColumnIndex("id"));
                  p.hisIService[current_row].history_date = allrows.getString(allrows.getColumnIndex("history_date"));
                  p.hisIService[current_row].history_distance = allrows.getString(allrows.getColumnIndex("history_distance"));
                  p.hisIService[current_row].history_name = allrows.getString(allrows.getColumnIndex("history_name"));
               } while (allrows.moveToNext());
               allrows.close();
               mydb.close();
               return p;
            }
         } catch (Exception ex) {
            Log.e("ifuel", ex.toString());
            try {
               mydb.close();
            } catch (Exception ex2) {

            }
         }
      }
      allrows.close();
      mydb.close();
      return null;
   }

   /**
    * Reads every iservice row into a P_ModelCar in the order SQLite returns them, with no ORDER
    * BY. Returns null when the table is empty or reading a row throws.
    */
   public P_ModelCar getIService() {
      P_ModelCar p;
      int rowcount;
      mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE);
      String[] columns = {"id", "model_id", "model_name", "model_number", "model_color", "model_type", "model_select"};
      Cursor allrows = mydb.query("iservice", columns, null, null, null, null, null);
      rowcount = allrows.getCount();
      if (rowcount > 0) {
         try {
            p = new P_ModelCar();
            p.modelCar = new M_ModelCar[rowcount];
            int current_row;
            if (allrows.moveToFirst()) {
               do {
                  current_row = allrows.getPosition();
                  p.modelCar[current_row] = new M_ModelCar();
                  p.modelCar[current_row].id = allrows.getString(allrows.getColumnIndex("id"));
                  p.modelCar[current_row].mode_color = allrows.getString(allrows.getColumnIndex("model_color"));
                  p.modelCar[current_row].model_id = allrows.getString(allrows.getColumnIndex("model_id"));
                  p.modelCar[current_row].name = allrows.getString(allrows.getColumnIndex("model_name"));
                  p.modelCar[current_row].mode_select = allrows.getString(allrows.getColumnIndex("model_select"));
                  p.modelCar[current_row].model_number = allrows.getString(allrows.getColumnIndex("model_number"));
               } while (allrows.moveToNext());
               allrows.close();
               mydb.close();
               return p;
            }
         } catch (Exception ex) {
            Log.e("ifuel", ex.toString());
            try {
               mydb.close();
            } catch (Exception ex2) {

            }
         }
      }
      allrows.close();
      mydb.close();
      return null;
   }

   /**
    * Replaces the stored model by deleting all iservice rows and then inserting one. After success
    * the table holds exactly this row. The two statements do not run in a transaction, so if the
    * insert throws, the table is left empty and false is returned.
    */
   public Boolean insertIService(String model_id, String model_name, String model_number, String model_color, String model_type, String model_select) {
      try {
         mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
         String strdel = "delete from iservice";
         mydb.execSQL(strdel);
         String strsql = "insert into iservice (model_id, model_name, model_number, model_color, model_type, model_select) values(?, ?, ?, ?, ?, ?)";
         mydb.execSQL(strsql, new Object[]{String.valueOf(model_id), String.valueOf(model_name), String.valueOf(model_number), String.valueOf(model_color), String.valueOf(model_type), String.valueOf(model_select)});
         mydb.close();
      } catch (Exception e) {
         Log.e("insertIService", e.toString());
         return false;
      }
      return true;
   }

   /**
    * Returns every dealers row with all ten columns, in the order SQLite returns them. Returns
    * null when the table is empty or reading a row throws.
    */
   public P_Dealer getDealer() {
      P_Dealer p;
      int rowcount;
      mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE);
      String[] columns = {"id", "longitude", "latitude", "name", "branch", "phone", "address", "zone", "province", "area"};
      Cursor allrows = mydb.query("dealers", columns, null, null, null, null, null);
      rowcount = allrows.getCount();
      if (rowcount > 0) {
         try {
            p = new P_Dealer();
            p.dealer = new M_Dealer[rowcount];
            int current_row;
            if (allrows.moveToFirst()) {
               do {
                  current_row = allrows.getPosition();
                  p.dealer[current_row] = new M_Dealer();
                  p.dealer[current_row].id = allrows.getString(allrows.getColumnIndex("id"));
                  p.dealer[current_row].name = allrows.getString(allrows.getColumnIndex("name"));
                  p.dealer[current_row].longitude = allrows.getString(allrows.getColumnIndex("longitude"));
                  p.dealer[current_row].latitude = allrows.getString(allrows.getColumnIndex("latitude"));
                  p.dealer[current_row].branch = allrows.getString(allrows.getColumnIndex("branch"));
                  p.dealer[current_row].phone = allrows.getString(allrows.getColumnIndex("phone"));
                  p.dealer[current_row].address = allrows.getString(allrows.getColumnIndex("address"));
                  p.dealer[current_row].zone = allrows.getString(allrows.getColumnIndex("zone"));
                  p.dealer[current_row].province = allrows.getString(allrows.getColumnIndex("province"));
                  p.dealer[current_row].area = allrows.getString(allrows.getColumnIndex("area"));
               } while (allrows.moveToNext());
               allrows.close();
               mydb.close();
               return p;
            }
         } catch (Exception ex) {
            Log.e("ifuel", ex.toString());
            try {
               mydb.close();
            } catch (Exception ex2) {

            }
         }
      }
      allrows.close();
      mydb.close();
      return null;
   }

   /**
    * Returns the distinct province values of the dealers in the given zone. The leading true makes
    * the query DISTINCT, so a zone with five dealers spread over two provinces yields two entries.
    * Each entry is an M_Dealer with only province set.
    */
   public P_Dealer getDealerZone(String zone) {
      P_Dealer p;
      int rowcount;
      mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE);
      Cursor allrows = mydb.query(true, "dealers", new String[]{"province"}, "zone=?", new String[]{String.valueOf(zone)}, null, null, null, null);
      rowcount = allrows.getCount();
      if (rowcount > 0) {
         try {
            p = new P_Dealer();
            p.dealer = new M_Dealer[rowcount];
            int current_row;
            if (allrows.moveToFirst()) {
               do {
                  current_row = allrows.getPosition();
                  p.dealer[current_row] = new M_Dealer();
                  p.dealer[current_row].province = allrows.getString(allrows.getColumnIndex("province"));

               } while (allrows.moveToNext());
               allrows.close();
               mydb.close();
               return p;
            }
         } catch (Exception ex) {
            Log.e("getDealerZone", ex.toString());
            try {
               mydb.close();
            } catch (Exception ex2) {

            }
         }
      }
      allrows.close();
      mydb.close();
      return null;
   }

   /**
    * Returns the full rows of dealers whose province equals the argument, sorted by name
    * ascending. Returns null when no row matches or reading a row throws.
    */
   public P_Dealer getDealerZone_Provice(String province) {
      P_Dealer p;
      int rowcount;
      mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE);
      String[] columns = {"id", "longitude", "latitude", "name", "branch", "phone", "address", "zone", "province", "area"};
      String KEYNAME = "name";
      Cursor allrows = mydb.query("dealers", columns, "province=?", new String[]{String.valueOf(province)}, null, null, KEYNAME + " ASC");
      rowcount = allrows.getCount();
      if (rowcount > 0) {
         try {
            p = new P_Dealer();
            p.dealer = new M_Dealer[rowcount];
            int current_row;
            if (allrows.moveToFirst()) {
               do {
                  current_row = allrows.getPosition();
                  p.dealer[current_row] = new M_Dealer();
                  p.dealer[current_row].id = allrows.getString(allrows.getColumnIndex("id"));
                  p.dealer[current_row].name = allrows.getString(allrows.getColumnIndex("name"));
                  p.dealer[current_row].longitude = allrows.getString(allrows.getColumnIndex("longitude"));
                  p.dealer[current_row].latitude = allrows.getString(allrows.getColumnIndex("latitude"));
                  p.dealer[current_row].branch = allrows.getString(allrows.getColumnIndex("branch"));
                  p.dealer[current_row].phone = allrows.getString(allrows.getColumnIndex("phone"));
                  p.dealer[current_row].address = allrows.getString(allrows.getColumnIndex("address"));
                  p.dealer[current_row].zone = allrows.getString(allrows.getColumnIndex("zone"));
                  p.dealer[current_row].province = allrows.getString(allrows.getColumnIndex("province"));
                  p.dealer[current_row].area = allrows.getString(allrows.getColumnIndex("area"));
               } while (allrows.moveToNext());
               allrows.close();
               mydb.close();
               return p;
            }
         } catch (Exception ex) {
            Log.e("getDealerZone", ex.toString());
            try {
               mydb.close();
            } catch (Exception ex2) {

            }
         }
      }
      allrows.close();
      mydb.close();
      return null;
   }


   /**
    * Looks up dealers by id and returns one array entry per matching row. Returns null when no row
    * matches or reading a row throws.
    */
   public P_Dealer getDealer_Id(String id) {
      P_Dealer p;
      int rowcount;
      mydb = SQLiteDatabase.openDatabase(DB_FILEPATH, null, SQLiteDatabase.OPEN_READWRITE);
      String[] columns = {"id", "longitude", "latitude", "name", "branch", "phone", "address", "zone", "province", "area"};
      Cursor allrows = mydb.query("dealers", columns, "id=?", new String[]{String.valueOf(id)}, null, null, null);
      rowcount = allrows.getCount();
      if (rowcount > 0) {
         try {
            p = new P_Dealer();
            p.dealer = new M_Dealer[rowcount];
            int current_row;
            if (allrows.moveToFirst()) {
               do {
                  current_row = allrows.getPosition();
                  p.dealer[current_row] = new M_Dealer();
                  p.dealer[current_row].id = allrows.getString(allrows.getColumnIndex("id"));
                  p.dealer[current_row].name = allrows.getString(allrows.getColumnIndex("name"));
                  p.dealer[current_row].longitude = allrows.getString(allrows.getColumnIndex("longitude"));
                  p.dealer[current_row].latitude = allrows.getString(allrows.getColumnIndex("latitude"));
                  p.dealer[current_row].branch = allrows.getString(allrows.getColumnIndex("branch"));
                  p.dealer[current_row].phone = allrows.getString(allrows.getColumnIndex("phone"));
                  p.dealer[current_row].address = allrows.getString(allrows.getColumnIndex("address"));
                  p.dealer[current_row].zone = allrows.getString(allrows.getColumnIndex("zone"));
                  p.dealer[current_row].province = allrows.getString(allrows.getColumnIndex("province"));
                  p.dealer[current_row].area = allrows.getString(allrows.getColumnIndex("area"));
               } while (allrows.moveToNext());
               allrows.close();
               mydb.close();
               return p;
            }
         } catch (Exception ex) {
            Log.e("getDealerZone", ex.toString());
            try {
               mydb.close();
            } catch (Exception ex2) {

            }
         }
      }
      allrows.close();
      mydb.close();
      return null;
   }

}
