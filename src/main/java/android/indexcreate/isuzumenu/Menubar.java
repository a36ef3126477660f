/*
 * Custom layout that inflates the bar_buttom bottom bar into itself and exposes its five buttons
 * as public fields once the constructor returns. Callers wire clicks through Menu_onClick and mark
 * the current tab with setBackgroudActive; both just forward to the given button.
 */
package android.indexcreate.isuzumenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mivato.isuzuapp.R;

public class Menubar extends RelativeLayout {

	private LayoutInflater mInflater;
	public Button bt_iservice,bt_dealers, bt_product, bt_ifuel, bt_more;
	
	public Menubar(Context context, AttributeSet attrs) {
		super(context, attrs);		 
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root and then added, so the bar's own root layout params are
		// dropped and it takes this view's default ones.
		RelativeLayout tabmenu = (RelativeLayout)mInflater.inflate(R.layout.bar_buttom, null);
		
		addView(tabmenu);
				
		bt_iservice = (Button)tabmenu.findViewById(R.id.bt_iservice);
		bt_dealers = (Button)tabmenu.findViewById(R.id.bt_dealer);
		bt_product = (Button)tabmenu.findViewById(R.id.bt_product);
		bt_ifuel = (Button)tabmenu.findViewById(R.id.bt_ifuel);
		bt_more = (Button)tabmenu.findViewById(R.id.bt_more);
		
	}
	
	public void Menu_onClick(Button _bt,OnClickListener _ac)
	{
		_bt.setOnClickListener(_ac);
	}
	
	public void setBackgroudActive(Button _mButton,int _intDrawable){
		
		_mButton.setBackgroundResource(_intDrawable);
	}

}
