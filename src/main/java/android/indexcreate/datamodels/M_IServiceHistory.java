/*
 * One service-history entry, with every field a String that starts as "".
 */
package android.indexcreate.datamodels;

public class M_IServiceHistory {
	public String history_name = "";
	public String history_date = "";
	public String history_distance = "";
	public String id = "";
	
}
