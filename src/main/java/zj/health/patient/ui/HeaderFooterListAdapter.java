/*
 * Wraps a BaseAdapter in a HeaderViewListAdapter whose header and footer lists stay reachable, so
 * views can be added after construction. addHeader and addFooter append non-selectable
 * FixedViewInfo entries to those shared lists, then notify the wrapped adapter so the ListView
 * recounts its rows. isEmpty asks only the wrapped adapter, so headers and footers never make the
 * list count as non-empty.
 */
package zj.health.patient.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ListView.FixedViewInfo;

import java.util.ArrayList;

/**
 * Utility adapter that supports adding headers and footers
 *
 * @param <E>
 */
public class HeaderFooterListAdapter<E extends BaseAdapter> extends
		HeaderViewListAdapter {

	private final ListView list;

	private final ArrayList<FixedViewInfo> headers;

	private final ArrayList<FixedViewInfo> footers;

	private final E wrapped;

	/**
	 * Create header footer adapter
	 *
	 * @param view
	 * @param adapter
	 */
	public HeaderFooterListAdapter(ListView view, E adapter) {
		this(new ArrayList<FixedViewInfo>(), new ArrayList<FixedViewInfo>(),
				view, adapter);
	}

	private HeaderFooterListAdapter(ArrayList<FixedViewInfo> headerViewInfos,
			ArrayList<FixedViewInfo> footerViewInfos, ListView view, E adapter) {
		super(headerViewInfos, footerViewInfos, adapter);

		// The same lists are held by the super class, so adding here adds there.
		headers = headerViewInfos;
		footers = footerViewInfos;
		list = view;
		wrapped = adapter;
	}

	/**
	 * Add non-selectable header view with no data
	 *
	 * @param view
	 * @return this adapter
	 */
	public HeaderFooterListAdapter<E> addHeader(View view) {
		// FixedViewInfo is an inner class of ListView, so each instance needs a list as its
		// enclosing object.
		FixedViewInfo info = list.new FixedViewInfo();
		info.view = view;
		info.data = null;
		info.isSelectable = false;

		headers.add(info);
		// HeaderViewListAdapter passes observers on to the wrapped adapter, so this notify
		// refreshes the whole list, headers included.
		wrapped.notifyDataSetChanged();
		return this;
	}

	/**
	 * Add non-selectable footer view with no data
	 *
	 * @param view
	 * @return this adapter
	 */
	public HeaderFooterListAdapter<E> addFooter(View view) {
		FixedViewInfo info = list.new FixedViewInfo();
		info.view = view;
		info.data = null;
		info.isSelectable = false;

		footers.add(info);
		wrapped.notifyDataSetChanged();
		return this;
	}

	@Override
	public boolean removeHeader(View v) {
		// Only a view that was actually present triggers a notify; removing an unknown view
		// returns false and changes nothing.
		boolean removed = super.removeHeader(v);
		if (removed)
			wrapped.notifyDataSetChanged();
		return removed;
	}

	@Override
	public boolean removeFooter(View v) {
		boolean removed = super.removeFooter(v);
		if (removed)
			wrapped.notifyDataSetChanged();
		return removed;
	}

	@Override
	public boolean isEmpty() {
		return wrapped.isEmpty();
	}

	@Override
	public E getWrappedAdapter() {
		return wrapped;
	}
}
