/*
 * Stores app flags and strings in one private SharedPreferences file, named by the value of
 * prefImportDB. Each stored value has its own set, get and del methods, all sharing mPref. Writes
 * use commit, which finishes before returning, and every Boolean result is true whatever commit
 * reports. Getters fall back to false for flags and to null for strings when a key was never set
 * or has been deleted.
 */
package android.indexcreate.datahelper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    Context context;
    /**
     * Opened once in the constructor and reused by every accessor.
     */
    SharedPreferences mPref;
    /**
     * Used both as the preferences file name and as the key of the import flag inside that file.
     */
    public static String prefImportDB = "DB";
    /**
     * setLong and getLong store the value under this key as a String, not as a long.
     */
    public static String prefLong = "prefLong";
    public static String prefProduct = "prefProduct";
    public static String prefSplash = "prefSplash";
    public static String prefFB = "prefFB";
    public static String prefUser = "prefUser";

    public SharedPref(Context _context) {
        this.context = _context;
        mPref = _context.getSharedPreferences(prefImportDB, Context.MODE_PRIVATE);
    }

    public Boolean setPref_ImportDB(Boolean value) {
        SharedPreferences.Editor editor = mPref.edit();
        // The put replaces any earlier value under the same key.
        editor.putBoolean(prefImportDB, value);
        editor.commit();
        return true;
    }

    public Boolean getPref_ImportDB() {
        Boolean valueImport = mPref.getBoolean(prefImportDB, false);
        return valueImport;
    }

    public Boolean del_Pref_ImportDB() {
        // The result does not depend on this check; true is returned either way.
        if (mPref != null) {
            SharedPreferences.Editor edit = mPref.edit();
            edit.remove(prefImportDB);
            edit.commit();
        }
        return true;
    }

    public Boolean setLong(String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(prefLong, value);
        editor.commit();
        return true;
    }

    public String getLong() {
        // null means the value was never set or was removed by delLong.
        String value = mPref.getString(prefLong, null);
        return value;
    }

    public Boolean delLong() {
        if (mPref != null) {
            SharedPreferences.Editor edit = mPref.edit();
            edit.remove(prefLong);
            edit.commit();
        }
        return true;
    }

    public Boolean setProduct(String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(prefProduct, value);
        editor.commit();
        return true;
    }

    public String getProduct() {
        String value = mPref.getString(prefProduct, null);
        return value;
    }

    public Boolean delProduct() {
        if (mPref != null) {
            SharedPreferences.Editor edit = mPref.edit();
            edit.remove(prefProduct);
            edit.commit();
        }
        return true;
    }

    public Boolean setSplash(Boolean value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(prefSplash, value);
        editor.commit();
        return true;
    }

    public Boolean getSplash() {
        Boolean value = mPref.getBoolean(prefSplash, false);
        return value;
    }

    public Boolean delSplash() {
        if (mPref != null) {
            SharedPreferences.Editor edit = mPref.edit();
            edit.remove(prefSplash);
            edit.commit();
        }
        return true;
    }

    public Boolean setFB_ID(String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(prefFB, value);
        editor.commit();
        return true;
    }

    public String getFB_ID() {
        // Returns null until setFB_ID has stored a value, so callers must handle a missing id.
        String value = mPref.getString(prefFB, null);
        return value;
    }

    public Boolean delFB_ID() {
        if (mPref != null) {
            SharedPreferences.Editor edit = mPref.edit();
            edit.remove(prefFB);
            edit.commit();
        }
        return true;
    }

    public Boolean setUser(String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(prefUser, value);
        editor.commit();
        return true;
    }

    public String getUser() {
        String value = mPref.getString(prefUser, null);
        return value;
    }

    public Boolean delUser() {
        if (mPref != null) {
            SharedPreferences.Editor edit = mPref.edit();
            edit.remove(prefUser);
            edit.commit();
        }
        return true;
    }
}
