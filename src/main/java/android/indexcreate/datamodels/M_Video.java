/*
 * One video entry; the TV adapters show title and read thumb as an image URL or, in
 * ISUZUTV_Download, as a local file path.
 */
package android.indexcreate.datamodels;

public class M_Video {
	
	public String id = "";
	public String title = "";
	public String cate_id = "";
	public String video_file = "";
	public String thumb = "";
	public String code = "";
	public String create_date = "";
	public String modify_date = "";
	
	
}
