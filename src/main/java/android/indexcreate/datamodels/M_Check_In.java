/*
 * Plain record of one check-in; every field is a String initialised to "", so an unset field reads
 * as empty, never null.
 */
package android.indexcreate.datamodels;

public class M_Check_In {
	public String id = "";
	public String uid = "";	
	public String pid = "";
	public String pname = "";
	public String name = "";
	public String message = "";
	public String create_date = "";
	public String modify_date = "";
	
}
