/*
 * One wallpaper entry, with every field a String that starts as "".
 */
package android.indexcreate.datamodels;

public class M_Wallpaper {
	public String id = "";
	public String title = "";
	public String img = "";
	public String cate_id = "";
	public String post_time = "";
	public String download = "";
	
	
}
