package android.inun.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.indexcreate.datamodels.P_Dealer;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.mivato.isuzuapp.Dealer_Detail;

import java.util.ArrayList;

/**
 * Markers of a map. A tap on a marker opens Dealer_Detail for the dealer with that name and
 * address, for a result the map screen relays; with no dealers (null) a tap does nothing.
 */
public class MyItemizeOverlay extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	P_Dealer dealer;
	Context context;

	public MyItemizeOverlay(Drawable defaultMarker, MapView mapview, P_Dealer dealer, Context context) {
		super(boundCenterBottom(defaultMarker));
		this.dealer = dealer;
		this.context = context;
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}

	@Override
	protected boolean onTap(int index) {
		OverlayItem item = mOverlays.get(index);
		if (dealer != null) {
			for (int i = 0; i < dealer.dealer.length; i++) {
				if (TextUtils.equals(item.getTitle(), dealer.dealer[i].name)
						&& TextUtils.equals(item.getSnippet(), dealer.dealer[i].address)) {
					Intent intent = new Intent(context, Dealer_Detail.class);
					Bundle b = new Bundle();
					b.putString("id", dealer.dealer[i].id);
					intent.putExtras(b);
					((Activity) context).startActivityForResult(intent, 0);
					return true;
				}
			}
		}
		return false;
	}
}
