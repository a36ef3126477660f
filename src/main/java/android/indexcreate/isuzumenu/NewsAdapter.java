/*
 * Binds M_News records to item_news rows showing title, summary and a thumbnail. Rows are recycled
 * through a ViewHolder kept in the view tag, and a non-empty thumbnail is treated as a path
 * appended to a fixed base address before going to the adapter's ImageLoader.
 */
package android.indexcreate.isuzumenu;

import android.app.Activity;
import android.indexcreate.datamodels.M_News;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivato.isuzuapp.R;
import com.inun.ImageLoad.ImageLoader;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
	
	Activity activity;
	ArrayList<M_News> data;
	ImageLoader imageLoad;
	int lang;
	public NewsAdapter(Activity a,ArrayList<M_News> data){
		activity = a;
		this.data = data;
		imageLoad = new ImageLoader(a);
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
			vi = inflator.inflate(R.layout.item_news, null);
			view.txt_line1 = (TextView)vi.findViewById(R.id.txt_line1);
			view.txt_line2 = (TextView)vi.findViewById(R.id.txt_line2);
			view.img = (ImageView)vi.findViewById(R.id.img_dis);
			
			vi.setTag(view); 
		}
		else{
			view = (ViewHolder)vi.getTag();
		}
		
		

		view.txt_line1.setText(data.get(position).title);
		view.txt_line2.setText(data.get(position).summary);
		
		// Null or empty thumbnails clear the image so a recycled row drops the earlier item's
		// picture.
		if (data.get(position).thumbnail != null && !data.get(position).thumbnail.equals("")) {
			
			// Plain concatenation: a thumbnail like "/img/a.jpg" is appended to the base as is, so
			// stored values must carry their own leading slash.
			String path ="http://media.example/iApp/app"+data.get(position).thumbnail;
			imageLoad.DisplayImage(path, view.img);
			
		} else {
			view.img.setImageDrawable(null);
		}
		
		
		return vi;
	}
	
	public static class ViewHolder
	{
		public ImageView img;
		public TextView txt_line1;
		public TextView txt_line2;		
	}

}
