/*
 * Plain record of one car model; every field, price included, is a String starting as "", so the
 * caller must parse any number.
 */
package android.indexcreate.datamodels;

public class M_ModelCar {
	public String id = "";
	public String model_id = "";
	public String name = "";
	public String s_name = "";
	public String s_door = "";
	public String price = "";
	public String create_date = "" ;
	public String modify_date = "";
	
	public String mode_color = "";
	public String mode_select = "";
	public String model_number = "";
	
}
