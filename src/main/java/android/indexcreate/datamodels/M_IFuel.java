/*
 * One fuel entry as text fields defaulting to ""; ListHistoryAdapter parses distance, ifuel_lite
 * and total_price as doubles.
 */
package android.indexcreate.datamodels;

public class M_IFuel {
	public String id = "";
	public String total_price = "";
	public String ifuel_price = "";
	public String ifuel_lite = "";
	public String distance = "";
	public String fuel_date = "";
	
}
