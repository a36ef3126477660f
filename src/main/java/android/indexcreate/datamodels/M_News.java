/*
 * One news item as text fields defaulting to ""; NewsAdapter shows title and summary and appends
 * thumbnail to a fixed base address.
 */
package android.indexcreate.datamodels;

public class M_News {
	public String id = "";
	public String title = "";
	public String summary = "";
	public String detail = "";
	public String detail_iphone = "";
	public String thumbnail = "";
	public String post_time = "";
	public String view = "";
	public String pdf = "";
	
	
}
