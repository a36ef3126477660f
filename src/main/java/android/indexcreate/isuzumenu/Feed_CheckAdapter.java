/*
 * Feeds the check-in feed list from a fixed array, one three-line row per entry. Cells are
 * recycled through a ViewHolder kept in the view's tag, so lookups happen once per inflated cell.
 */
package android.indexcreate.isuzumenu;

import android.app.Activity;
import android.indexcreate.datamodels.M_Check_In;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivato.isuzuapp.R;

/**
 * The check-in feed: who checked in, at which place, and the message posted.
 */
public class Feed_CheckAdapter extends BaseAdapter {
	
	Activity activity;
	/**
	 * The row count is this array's length, so the adapter shows exactly the entries it was built
	 * with.
	 */
	M_Check_In[] data;
	public Feed_CheckAdapter(Activity a,M_Check_In[] data){
		activity = a;
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		LayoutInflater inflator =activity.getLayoutInflater();
		ViewHolder view;		
		
		// With no recycled cell, the layout is inflated and its three TextViews are cached in the
		// tag. A recycled cell reuses the ones it already has.
		if(convertView==null){
			view = new ViewHolder();
			vi = inflator.inflate(R.layout.item_check, null);
			view.txt_line1 = (TextView)vi.findViewById(R.id.txt_line1);
			view.txt_at = (TextView)vi.findViewById(R.id.txt_at);
			view.txt_line2 = (TextView)vi.findViewById(R.id.txt_line2);
			
			vi.setTag(view); 
		}
		else{
			view = (ViewHolder)vi.getTag();
		}
		
		// The name goes on the first line, the place name (pname) on the "at" line and the posted
		// message below. The check-in tests read txt_at and txt_line2 back from these rows.
		view.txt_line1.setText(data[position].name);
		view.txt_at.setText(data[position].pname);
		view.txt_line2.setText(data[position].message);
		return vi;
	}
	
	public static class ViewHolder
	{
		public TextView txt_line1;
		public TextView txt_at;
		public TextView txt_line2;
	}

}
