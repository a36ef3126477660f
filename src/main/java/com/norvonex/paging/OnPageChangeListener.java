/*
 * Callback base class with two no-op methods; subclasses override the ones they need.
 */
package com.norvonex.paging;

public class OnPageChangeListener {
    public void onPageChange(Pager pager) {}
    public void onPageCountChange(Pager pager) {}
}
