/*
 * An adapter of exactly one cell that shows the single drawable it was built with, using the same
 * ViewHolder recycling as the list adapters.
 */
package android.indexcreate.isuzumenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivato.isuzuapp.R;

/**
 * One cell holding the picture of a product page.
 */
public class SlideAdapter extends BaseAdapter {
	
	Activity activity;
	int pic;
	public SlideAdapter(Activity a,int pic){
		activity = a;
		this.pic = pic;
	}
	
	@Override
	public int getCount() {
		// The count is fixed at 1, so position is always 0 and the picture never depends on it.
		return 1;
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
		
		// The ImageView is looked up once per inflated cell and reused through the tag afterwards.
		if(convertView==null){
			view = new ViewHolder();
			vi = inflator.inflate(R.layout.item_slide, null);
			view.img = (ImageView)vi.findViewById(R.id.img);
			
			vi.setTag(view); 
		}
		else{
			view = (ViewHolder)vi.getTag();
		}
		
		// The drawable id given to the constructor is shown as is.
		view.img.setImageResource(pic);
		return vi;
	}
	
	public static class ViewHolder
	{
		public ImageView img;
	}

}
