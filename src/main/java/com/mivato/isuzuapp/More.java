/*
 * Shows a list of five image rows; tapping a row opens one of five screens for a result. A shared
 * bottom bar lets the user leave this screen by finishing with one of the Splashscreen section
 * codes. When a child screen returns one of those codes, this screen sets the same code and
 * finishes. In this way a tap on a deeper screen unwinds every activity started for a result along
 * the way. The order of images in the adapter must match the case numbers in the click switch.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

public class More extends Activity {
	static final String TAG = "More";
	ListView listview;
	Menubar menu;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// If inflating the layout fails, finish() only schedules the close and the code below
			// still runs.
			setContentView(R.layout.more);
		} catch (RuntimeException e) {
			finish();
			Log.e(TAG, e.toString());
		} catch (OutOfMemoryError e) {
			finish();
			Log.e(TAG, e.toString());
		} catch (Exception e) {
			finish();
			Log.e(TAG, e.toString());
		}
		listview = (ListView) findViewById(R.id.list_more);
		listview.setAdapter(new MoreListAdapter(this));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Positions follow the adapter's image array, e.g. tapping the third row (position
				// 2) shows the wallpaper image and opens Wallpaper. Every launch uses request code
				// 0; onActivityResult branches only on the result code.
				switch (position) {
					case 0:
						intent = new Intent(More.this, ISUZUTV.class);
						startActivityForResult(intent, 0);
						break;
					case 1:
						intent = new Intent(More.this, News.class);
						startActivityForResult(intent, 0);
						break;
					case 2:
						intent = new Intent(More.this, Wallpaper.class);
						startActivityForResult(intent, 0);
						break;
					case 3:
						intent = new Intent(More.this, Check_Share.class);
						startActivityForResult(intent, 0);
						break;
					case 4:
						intent = new Intent(More.this, Price.class);
						startActivityForResult(intent, 0);
						break;
				}
			}
		});
		// Called after setContentView so the menu bar view can be found.
		MenuClick();
	}

	/**
	 * Marks the "more" button as active. It then wires each of the five bar buttons to finish this
	 * screen with its own section code, leaving the caller to act on it.
	 */
	public void MenuClick() {
		Menubar menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_more, R.drawable.more_active);

		menu.Menu_onClick(menu.bt_iservice, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_ISERVICE, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_dealers, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_DEALER, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_ifuel, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_product, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_PRODUCT, intent);
				finish();
			}
		});
		// Pressing "more" while already on this screen still finishes it, handing RESULT_MORE back
		// to whoever started it.
		menu.Menu_onClick(menu.bt_more, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_MORE, intent);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Unrecognised codes, such as RESULT_CANCELED from a child's back button, leave this
		// screen open.
		if (resultCode == Splashscreen.RESULT_IFUEL) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_IFUEL, i);
			finish();
		} else if (resultCode == Splashscreen.RESULT_DEALER) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_DEALER, i);
			finish();
		} else if (resultCode == Splashscreen.RESULT_ISERVICE) {
			Intent i = new Intent();
			setResult(Splashscreen.RESULT_ISERVICE, i);
			finish();
		} else
			if (resultCode == Splashscreen.RESULT_MORE || resultCode == Splashscreen.RESULT_PRODUCT) {
			Intent i = new Intent();
			// resultCode is passed on as-is since it is one of the two codes just tested.
			setResult(resultCode, i);
			finish();
		}

	}

	/**
	 * Backs the list with a fixed array of five drawable ids; getItem and getItemId both return
	 * the position itself, not the image.
	 */
	private class MoreListAdapter extends BaseAdapter {
		int[] list;
		Activity activity;

		public MoreListAdapter(Activity a) {
			super();
			int[] image = {
					R.drawable.img_tv, 
					R.drawable.img_news, 
					R.drawable.img_wallpaper, 
					R.drawable.img_chk_share, 
					R.drawable.img_price
					};
			list= image;
			activity = a;
		}

		@Override
		public int getCount() {
			return list.length;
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
			ViewHolder view;
			LayoutInflater inflator = activity.getLayoutInflater();
			// A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null) {
				view = new ViewHolder();
				convertView = inflator.inflate(R.layout.item_more, null);
				view.img = (ImageView) convertView.findViewById(R.id.img_list_more);
				convertView.setTag(view);
			} else {
				view = (ViewHolder) convertView.getTag();
			}
			// The image is set on every call, since a recycled row may still show another
			// position's drawable.
			view.img.setImageResource(list[position]);
			return convertView;
		}

		public class ViewHolder {
			ImageView img;
		}

	}
}
