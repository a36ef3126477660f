/*
 * Holds app-wide constants in static fields: most strings carry their own name as their value and
 * serve as lookup keys, the two TV type codes are the strings "1" and "2", and RESULT_LONG is an
 * int. Only FB_ID is final; every other field is a mutable static, so a write anywhere is seen by
 * all readers.
 */
package android.indexcreate.datamodels;

public class AppConfig {
	
	public static final String FB_ID = "FB_ID";	
	public static String APPFB_ID = "YOUR_FACEBOOK_APP_ID";
	public static String VALUE_KM = "VALUE_KM";
	public static String FLAG_MONEY = "FLAG_MONEY";
	public static String FLAG_LITE = "FLAG_LITE";
	public static String FLAG_SUM = "FLAG_SUM";	
	public static String FLAG_LONG = "FLAG_LONG";
	public static String FLAG_PATH = "FLAG_PATH";	
	public static int RESULT_LONG = 100000;
	public static String FLAG_NEWS = "FLAG_NEWS";
	public static String TYPE_VCROSS = "TYPE_VCROSS";
	public static String TYPE_DOOR2 = "TYPE_DOOR2";
	public static String TYPE_DOOR4 = "TYPE_DOOR4";
	public static String TYPE_SPART = "TYPE_SPART";
	
	public static String TV_TYPE_KNOWLEDGE = "1";
	public static String TV_TYPE_TVSHOW = "2";
	
	public static String FLAG_MODEL_ID = "FLAG_MODEL_ID";
	public static String FLAG_MODEL_NAME = "FLAG_MODEL_NAME";
	public static String FLAG_MODEL_PRICE= "FLAG_MODEL_PRICE";
	public static String FLAG_MODEL_IMAGE = "FLAG_MODEL_IMAGE";
	
	public static String FLAG_CAPTION = "FLAG_CAPTION";
	public static String FLAG_PIC = "FLAG_PIC";
	public static String FLAG_ID = "FLAG_ID";
	
	
	
}
