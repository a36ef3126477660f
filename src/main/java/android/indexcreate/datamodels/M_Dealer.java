/*
 * Plain record of one dealer; coordinates are kept as text like every other field, so a caller
 * must parse longitude and latitude before using them as numbers.
 */
package android.indexcreate.datamodels;

public class M_Dealer {
	
	public String id = "";
	public String longitude = "";
	public String latitude = "";
	public String name = "";
	public String branch = "";
	public String phone = "";
	public String address = "";
	public String zone = "";
	public String province = "";
	public String area = "";
	
}
