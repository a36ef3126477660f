/*
 * Static string-keyed map shared across the whole process; KEY_LOAD is one key.
 */
package android.indexcreate.datahelper;

import java.util.HashMap;

public class SavedInstance {
    public static final String KEY_LOAD = "KEY_LOAD";

    public static HashMap<String, Object> map = new HashMap<>();
}
