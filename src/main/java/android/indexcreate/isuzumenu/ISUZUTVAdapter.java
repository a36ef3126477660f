/*
 * Binds a list of M_Video records to list rows, each showing the title and a thumbnail. getView
 * reuses a recycled row through a ViewHolder stored in the view's tag, inflating item_vedio only
 * when no row is offered, and hands non-empty thumb URLs to one ImageLoader created with the
 * adapter.
 */
package android.indexcreate.isuzumenu;

import android.app.Activity;
import android.indexcreate.datamodels.M_Video;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivato.isuzuapp.R;
import com.inun.ImageLoad.ImageLoader;

import java.util.ArrayList;

public class ISUZUTVAdapter extends BaseAdapter{
	Activity activity;
	ArrayList<M_Video> data;
	ImageLoader imageLoad;
	public ISUZUTVAdapter(Activity _activity,ArrayList<M_Video> _data) {
		activity = _activity;
		data = _data;
		imageLoad = new ImageLoader(_activity);
		
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position, not the M_Video; callers must look the record up in the list
		// themselves.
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
			// Inflated without a parent, so the layout params on the root of item_vedio are not
			// applied against the list.
			vi = inflator.inflate(R.layout.item_vedio, null);
			view.txt_line1 = (TextView)vi.findViewById(R.id.txt_line1);
			view.img = (ImageView)vi.findViewById(R.id.img_dis);
			
			vi.setTag(view); 
		}
		else{
			view = (ViewHolder)vi.getTag();
		}

		view.txt_line1.setText(data.get(position).title);
		
		// Null or empty thumbs skip loading and clear the recycled row's previous image.
		if (data.get(position).thumb != null && !data.get(position).thumb.equals("")) {
			
			imageLoad.DisplayImage(data.get(position).thumb, view.img);
			
		} else {
			view.img.setImageDrawable(null);
		}
		
		
		return vi;
		
	}
	
	public static class ViewHolder
	{
		public ImageView img;
		public TextView txt_line1;
	
		
	}

}
