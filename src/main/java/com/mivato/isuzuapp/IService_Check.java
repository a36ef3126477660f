/*
 * Shows a grid of ten distance buttons, each drawn from an entry of bt_km1. Tapping one opens
 * IService_Check_Detail, passing the tapped grid position as a string under AppConfig.VALUE_KM.
 * Back cancels, and menu buttons set a result code and finish. Menu codes returned from the detail
 * screen are relayed to this screen's caller in the same way. ImageAdapter maps each grid position
 * straight to the drawable at that index.
 */
package com.mivato.isuzuapp;

import android.app.Activity;
import android.content.Intent;
import android.indexcreate.datamodels.AppConfig;
import android.indexcreate.isuzumenu.Menubar;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

public class IService_Check extends Activity implements OnClickListener {
	static final String TAG = "IService_Check";
	Button bt_back;
	GridView gridView_bt_km;
	Menubar menu;
	/**
	 * The order is significant: a button's index is the position sent to the detail screen, so
	 * reordering entries changes what each button opens.
	 */
	private int[] bt_km1 = { R.drawable.km10000, R.drawable.km20000,
			R.drawable.km30000, R.drawable.km40000, R.drawable.km50000,
			R.drawable.km60000, R.drawable.km70000, R.drawable.km80000,
			R.drawable.km90000, R.drawable.km100000 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.iservice_check);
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
		bt_back = (Button) findViewById(R.id.bt_back);
		gridView_bt_km = (GridView) findViewById(R.id.gridView);
		gridView_bt_km.setAdapter(new ImageAdapter(this, bt_km1));

		bt_back.setOnClickListener(this);
		gridView_bt_km.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				Intent intent = new Intent(IService_Check.this,
						IService_Check_Detail.class);
				Bundle b = new Bundle();
				// The position is zero-based, so the first button sends "0" and the tenth sends
				// "9".
				b.putString(AppConfig.VALUE_KM, String.valueOf(pos));
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});
		MenuClick();

	}

	public void MenuClick() {
		menu = (Menubar) findViewById(R.id.menu_bar);
		menu.setBackgroudActive(menu.bt_iservice, R.drawable.i_service_active);
		// Re-applies the active background only; it does not navigate.
		menu.Menu_onClick(menu.bt_iservice, new OnClickListener() {
			public void onClick(View v) {
				menu.setBackgroudActive(menu.bt_iservice,
						R.drawable.i_service_active);
			}
		});
		menu.Menu_onClick(menu.bt_dealers, new OnClickListener() {
			public void onClick(View v) {
				// Dealers and more set a result without an Intent, so the caller receives null
				// data. The other buttons pass an empty Intent instead.
				setResult(Splashscreen.RESULT_DEALER);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_ifuel, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_IFUEL, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_product, new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Splashscreen.RESULT_PRODUCT, intent);
				finish();
			}
		});
		menu.Menu_onClick(menu.bt_more, new OnClickListener() {
			public void onClick(View v) {
				setResult(Splashscreen.RESULT_MORE);
				finish();
			}
		});
	}

	public void onClick(View v) {
		if (v == bt_back) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1000, 2000, 4000, 5000 and 6000 from the detail screen are passed up and this
		// screen finishes. Any other result code keeps it open.
		if (resultCode == Splashscreen.RESULT_IFUEL) {
			setResult(Splashscreen.RESULT_IFUEL);
			finish();
		} else if (resultCode == Splashscreen.RESULT_DEALER) {
			setResult(Splashscreen.RESULT_DEALER);
			finish();
		} else if (resultCode == Splashscreen.RESULT_PRODUCT) {
			setResult(Splashscreen.RESULT_PRODUCT);
			finish();
		} else if (resultCode == Splashscreen.RESULT_ISERVICE) {
			setResult(Splashscreen.RESULT_ISERVICE);
			finish();
		} else if (resultCode == Splashscreen.RESULT_MORE) {
			setResult(Splashscreen.RESULT_MORE);
			finish();
		}
	}

	/**
	 * Backs the grid with an array of drawable ids. getItem and getItemId both return the position
	 * itself, not the resource id.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Activity mContext;
		private int[] bt_km;

		public ImageAdapter(Activity context, int[] Ids) {
			mContext = context;
			this.bt_km = Ids;
		}

		public int getCount() {
			return bt_km.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
		 * row is first inflated.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflator;
			ViewHolder view;

			inflator = mContext.getLayoutInflater();
			if (convertView == null) {
				view = new ViewHolder();
				convertView = inflator.inflate(R.layout.item_km, null);
				view.img_km = (ImageView) convertView.findViewById(R.id.img_km);
				convertView.setTag(view);
			} else {
				view = (ViewHolder) convertView.getTag();
			}

			// The drawable is set as the background rather than the image, so it is scaled to fill
			// the whole view.
			view.img_km.setBackgroundResource(bt_km[position]);
			return convertView;
		}

		class ViewHolder {
			public ImageView img_km;
		}
	}
}
