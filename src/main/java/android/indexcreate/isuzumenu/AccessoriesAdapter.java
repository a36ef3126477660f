/*
 * Fills a list or grid with one image per drawable resource id in the given list. Each cell keeps
 * a ViewHolder in its tag, so findViewById runs only when the cell is first inflated and never
 * when it is recycled.
 */
package android.indexcreate.isuzumenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivato.isuzuapp.R;

import java.util.ArrayList;

/**
 * Accessory thumbnails, one drawable id per cell.
 */
public class AccessoriesAdapter extends BaseAdapter {
	
	Activity activity;
	/**
	 * This is the caller's own list, held by reference, so the row count follows it once
	 * notifyDataSetChanged is called.
	 */
	ArrayList<Integer> data;
	public AccessoriesAdapter(Activity a,ArrayList<Integer> data){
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
		
		// A null convertView means there is no cell to recycle, so one is inflated and its
		// ImageView cached in the tag. Otherwise the tag set here earlier is read back.
		if(convertView==null){
			view = new ViewHolder();
			vi = inflator.inflate(R.layout.item_accessories, null);
			view.img = (ImageView)vi.findViewById(R.id.img);
			
			vi.setTag(view); 
		}
		else{
			view = (ViewHolder)vi.getTag();
		}
		
		// The list element is used directly as a drawable resource id.
		view.img.setImageResource(data.get(position));
		return vi;
	}
	
	public static class ViewHolder
	{
		public ImageView img;
	}

}
