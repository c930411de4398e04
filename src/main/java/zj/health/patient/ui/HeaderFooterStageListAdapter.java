package zj.health.patient.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ListView.FixedViewInfo;

import com.pelvofen.widget.StaggeredGridView;

import java.util.ArrayList;

/**
 * Header/footer adapter for a StaggeredGridView, the grid counterpart of HeaderFooterListAdapter.
 *
 * @param <E>
 */
public class HeaderFooterStageListAdapter<E extends BaseAdapter> extends
		HeaderViewListAdapter {

	/**
	 * FixedViewInfo is an inner class of ListView; the grid is no ListView, so a list made from
	 * the grid's context creates them.
	 */
	private final ListView infoFactory;

	private final ArrayList<FixedViewInfo> headers;

	private final ArrayList<FixedViewInfo> footers;

	private final E wrapped;

	/**
	 * Create header footer adapter
	 *
	 * @param view
	 * @param adapter
	 */
	public HeaderFooterStageListAdapter(StaggeredGridView view, E adapter) {
		this(new ArrayList<FixedViewInfo>(), new ArrayList<FixedViewInfo>(),
				view, adapter);
	}

	private HeaderFooterStageListAdapter(
			ArrayList<FixedViewInfo> headerViewInfos,
			ArrayList<FixedViewInfo> footerViewInfos, StaggeredGridView view,
			E adapter) {
		super(headerViewInfos, footerViewInfos, adapter);

		headers = headerViewInfos;
		footers = footerViewInfos;
		infoFactory = new ListView(view.getContext());
		wrapped = adapter;
	}

	/**
	 * Add non-selectable header view with no data
	 *
	 * @param view
	 * @return this adapter
	 */
	public HeaderFooterStageListAdapter<E> addHeader(View view) {
		FixedViewInfo info = infoFactory.new FixedViewInfo();
		info.view = view;
		info.data = null;
		info.isSelectable = false;

		headers.add(info);
		wrapped.notifyDataSetChanged();
		return this;
	}

	/**
	 * Add non-selectable footer view with no data
	 *
	 * @param view
	 * @return this adapter
	 */
	public HeaderFooterStageListAdapter<E> addFooter(View view) {
		FixedViewInfo info = infoFactory.new FixedViewInfo();
		info.view = view;
		info.data = null;
		info.isSelectable = false;

		footers.add(info);
		wrapped.notifyDataSetChanged();
		return this;
	}

	@Override
	public boolean removeHeader(View v) {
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
