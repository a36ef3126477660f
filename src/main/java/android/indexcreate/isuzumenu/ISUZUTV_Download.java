/*
 * Binds a fixed array of M_Video records to item_news rows, like the streaming TV list but with
 * thumbnails read from local files. Each bind decodes the thumb file into a full bitmap with
 * BitmapFactory, with no caching between binds, and recycled rows reuse the ViewHolder kept in
 * their tag.
 */
package android.indexcreate.isuzumenu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.indexcreate.datamodels.M_Video;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivato.isuzuapp.R;
import com.inun.ImageLoad.ImageLoader;

public class ISUZUTV_Download extends BaseAdapter{

	Activity activity;
	M_Video[] data;
	ImageLoader imageLoad;
	
	public ISUZUTV_Download(Activity a, M_Video[] data) {
		activity = a;
		this.data = data;
		imageLoad = new ImageLoader(a);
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

		// Forced visible on each bind so every recycled row shows the play icon.
		view.icon_play.setVisibility(View.VISIBLE);
		
		view.txt_line1.setText(data[position].title);
		view.txt_line2.setText("ISUZU TV");
		
		// thumb holds a local file path of the downloaded thumbnail
		Bitmap bm = BitmapFactory.decodeFile(data[position].thumb);
		// decodeFile returns null when the file is missing or cannot be decoded, and a null bitmap
		// clears the image, so a stale picture does not survive recycling.
		view.img.setImageBitmap(bm);	
		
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
