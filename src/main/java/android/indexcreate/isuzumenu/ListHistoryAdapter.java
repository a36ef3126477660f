/*
 * Shows fuel records as three-column rows: date with distance, litres, and total price. Each bind
 * reuses the ViewHolder in the row tag and formats the three numeric strings through a
 * DecimalFormat fixed at two decimals, adding unit strings from resources.
 */
package android.indexcreate.isuzumenu;

import android.app.Activity;
import android.indexcreate.datamodels.M_IFuel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivato.isuzuapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ListHistoryAdapter extends BaseAdapter {
	
	Activity activity;
	ArrayList<M_IFuel> data;
	int lang;
	public ListHistoryAdapter(Activity a,ArrayList<M_IFuel> data){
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
		
		if(convertView==null){
			view = new ViewHolder();
			vi = inflator.inflate(R.layout.list_history, null);
			view.col1 = (TextView)vi.findViewById(R.id.txt_col1);
			view.col2 = (TextView)vi.findViewById(R.id.txt_col2);
			view.col3 = (TextView)vi.findViewById(R.id.txt_col3);
			
			vi.setTag(view); 
		}
		else{
			view = (ViewHolder)vi.getTag();
		}
		
		// Built per bind from the default locale, so grouping and decimal separators follow the
		// device; for example "1234.5" becomes "1,234.50" where the comma groups.
		DecimalFormat df = new DecimalFormat();
    	df.setMinimumFractionDigits(2);
    	df.setMaximumFractionDigits(2);
		
		// distance, ifuel_lite and total_price must hold numbers; Double.parseDouble throws
		// NumberFormatException on the default "" and NullPointerException on null. The km unit
		// follows the number with no space, unlike the other two columns.
		view.col1.setText(data.get(position).fuel_date+"\n"+df.format(Double.parseDouble(data.get(position).distance))+activity.getString(R.string.t_km));		
		view.col2.setText(df.format(Double.parseDouble(data.get(position).ifuel_lite))+" "+activity.getString(R.string.t_liter));
		view.col3.setText(df.format(Double.parseDouble(data.get(position).total_price))+" "+activity.getString(R.string.bath));
		return vi;
	}
	
	public static class ViewHolder
	{
		public TextView col1;
		public TextView col2;
		public TextView col3;
	
		
	}

}
