/*
 * Only the grid's context is used; the grid itself is never stored, and the new ListView exists
 * only so that FixedViewInfo objects can be created.
 */
package zj.health.patient.ui;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelvofen.widget.StaggeredGridView;

/**
 * Header/footer adapter for a StaggeredGridView, the grid counterpart of HeaderFooterListAdapter.
 * FixedViewInfo is an inner class of ListView; the grid is no ListView, so a list made from the
 * grid's context creates them.
 *
 * @param <E>
 */
public class HeaderFooterStageListAdapter<E extends BaseAdapter> extends
		HeaderFooterListAdapter<E> {

	/**
	 * Create header footer adapter
	 *
	 * @param view
	 * @param adapter
	 */
	public HeaderFooterStageListAdapter(StaggeredGridView view, E adapter) {
		super(new ListView(view.getContext()), adapter);
	}
}
