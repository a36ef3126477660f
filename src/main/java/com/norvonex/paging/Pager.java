/*
 * Lays pages side by side in one LinearLayout inside a HorizontalScrollView, with each page
 * stretched to the pager's width at measure time. Scrolling updates the current page and notifies
 * listeners. Releasing a drag snaps to that page, and a fling moves by at most one page.
 */
package com.norvonex.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Horizontal pages, each as wide as the pager; a scroll or fling settles on a whole page.
 * The current page is the one nearest to the scroll position.
 */
public class Pager extends HorizontalScrollView {

	LinearLayout pages;
	ArrayList<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
	int currentPage = 0;
	boolean flinging;

	public Pager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		pages = new LinearLayout(context);
		// A HorizontalScrollView takes exactly one child, so all pages live in this row.
		addView(pages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void addPage(View page) {
		// getWidth is 0 before the first layout. onMeasure resets every page to the pager's width,
		// so pages added early still end up full width.
		pages.addView(page, new LinearLayout.LayoutParams(getWidth(), LayoutParams.MATCH_PARENT));
		for (OnPageChangeListener l : listeners)
			l.onPageCountChange(this);
	}

	public void removeAllPages() {
		pages.removeAllViews();
		// Returning to the first page lets onScrollChanged reset currentPage to 0 if it was
		// elsewhere.
		scrollTo(0, 0);
		for (OnPageChangeListener l : listeners)
			l.onPageCountChange(this);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		// Page widths are forced to the measured width before the superclass measures, so each
		// page stays one pager wide even after a size change.
		for (int i = 0; i < pages.getChildCount(); i++)
			pages.getChildAt(i).getLayoutParams().width = w;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int w = getWidth();
		// This rounds to the nearest page: with w 400, l 250 gives (250+200)/400 = 1, while l 190
		// gives 0. The guard covers w 0, before the first layout.
		int page = w > 0 ? (l + w / 2) / w : 0;
		if (page != currentPage) {
			currentPage = page;
			// Listeners hear only when the rounded page changes, during drags too, not on every
			// pixel scrolled.
			for (OnPageChangeListener listener : listeners)
				listener.onPageChange(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Cleared before the superclass handles the event. If that call flings, fling sets the
		// flag again and the snap below is skipped, so it cannot cut the fling's scroll short.
		flinging = false;
		boolean rs = super.onTouchEvent(ev);
		// A release without a fling snaps to the page onScrollChanged last settled on.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging)
			smoothScrollTo(currentPage * getWidth(), 0);
		return rs;
	}

	@Override
	public void fling(int velocityX) {
		flinging = true;
		int w = getWidth();
		// getScrollX()/w is the page whose left edge is at or before the view, and a positive
		// velocity (toward later pages) adds one. With w 400 and scrollX 500, a positive velocity
		// goes to 800, otherwise to 400.
		smoothScrollTo((getScrollX() / w + (velocityX > 0 ? 1 : 0)) * w, 0);
	}
}
