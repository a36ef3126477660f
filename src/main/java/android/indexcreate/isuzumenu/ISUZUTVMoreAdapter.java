/*
 * Binds M_Video records to item_news rows with a play icon, the video title, a fixed label on the
 * second line and a thumbnail. Recycled rows keep their ViewHolder in the view tag, so
 * findViewById runs only when a row is first inflated. Non-empty thumb values go to one shared
 * ImageLoader; empty or null ones clear the image so a recycled row does not show the previous
 * video's picture.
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

public class ISUZUTVMoreAdapter extends BaseAdapter{
	Activity activity;
	ArrayList<M_Video> data;
	ImageLoader imageLoad;
	public ISUZUTVMoreAdapter(Activity _activity,ArrayList<M_Video> _data) {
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
		
		// Yields the position itself rather than the record.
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
			vi = inflator.inflate(R.layout.item_news, null);
			view.txt_line1 = (TextView)vi.findViewById(R.id.txt_line1);
			view.txt_line2 = (TextView)vi.findViewById(R.id.txt_line2);
			view.img = (ImageView)vi.findViewById(R.id.img_dis);
			view.icon_play = (ImageView)vi.findViewById(R.id.icon_play);
			
			
			vi.setTag(view); 
		}
		else{
			view = (ViewHolder)vi.getTag();
		}

		// Made visible on every bind, so a recycled row always shows the play icon whatever the
		// layout's default.
		view.icon_play.setVisibility(View.VISIBLE);
		
		view.txt_line1.setText(data.get(position).title);
		view.txt_line2.setText("ISUZU TV");
		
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
		public ImageView icon_play;
		public TextView txt_line1;
		public TextView txt_line2;
	
		
	}

}
