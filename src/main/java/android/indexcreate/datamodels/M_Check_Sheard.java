/*
 * A plain holder that keeps a place's fields as text, coordinates included, so callers parse
 * latitude and longitude themselves.
 */
package android.indexcreate.datamodels;

/**
 * A check-in place as Service.getAllPlace reads it. Every field defaults to "".
 */
public class M_Check_Sheard {
	public String id = "";
	public String name = "";
	public String latitude = "";
	public String longitude = "";
	public String create_date = "";
	public String modify_date = "";
	public String description = "";
	
}
