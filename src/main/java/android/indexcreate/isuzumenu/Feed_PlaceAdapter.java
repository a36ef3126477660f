/*
 * Shows the places a check-in can be made at, one two-line row per place held in the given list.
 * Cells are recycled through a ViewHolder in the view's tag.
 */
package android.indexcreate.isuzumenu;

import android.app.Activity;
import android.indexcreate.datamodels.M_Check_Sheard;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivato.isuzuapp.R;

import java.util.ArrayList;

/**
 * Lists check-in places by name with the description below.
 */
public class Feed_PlaceAdapter extends BaseAdapter {
	
	Activity activity;
	/**
	 * This is the caller's list held by reference, so a search that refills it is shown after
	 * notifyDataSetChanged.
	 */
	ArrayList<M_Check_Sheard> data;
	public Feed_PlaceAdapter(Activity a,ArrayList<M_Check_Sheard> data){
		activity = a;
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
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
		
		// With no recycled cell, item_line is inflated and both TextViews are cached. Otherwise
		// the cached holder from the tag is reused.
		if(convertView==null){
			view = new ViewHolder();
			vi = inflator.inflate(R.layout.item_line, null);
			view.txt_line1 = (TextView)vi.findViewById(R.id.txt_line1);
			view.txt_line2 = (TextView)vi.findViewById(R.id.txt_line2);
			
			vi.setTag(view); 
		}
		else{
			view = (ViewHolder)vi.getTag();
		}
		
		// Both fields default to "", so a place read without a description shows an empty second
		// line rather than failing.
		view.txt_line1.setText(data.get(position).name);
		view.txt_line2.setText(data.get(position).description);
		return vi;
	}
	
	public static class ViewHolder
	{
		public TextView txt_line1;
		public TextView txt_line2;
	}

}
