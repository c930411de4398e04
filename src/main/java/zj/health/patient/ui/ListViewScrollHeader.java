/*
 * Scroll listener that shows the loading indicator and requests the next page when the user is at
 * the top of a list of at least 20 rows. The adapter is taken from the indicator, lazily if it is
 * not attached yet.
 */
package zj.health.patient.ui;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class ListViewScrollHeader implements AbsListView.OnScrollListener {

	private ListPagerRequestListener pagerRequestListener;

	private ResourceLoadingIndicator indicator;

	private BaseAdapter adapter;

	public ListViewScrollHeader(ListPagerRequestListener pagerRequestListener,
			ResourceLoadingIndicator loadingIndicator) {
		this.pagerRequestListener = pagerRequestListener;
		this.indicator = loadingIndicator;
		// The indicator may have no adapter yet; onScroll resolves it later and returns early
		// until it can.
		if (indicator.getAdapter() != null) {
			adapter = indicator.getAdapter().getWrappedAdapter();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!indicator.isShow()) {
			if (adapter == null) {
				if (indicator.getAdapter() != null) {
					adapter = indicator.getAdapter().getWrappedAdapter();
				} else {
					return;
				}
			}
			if (adapter != null && adapter.getCount() >= 20) {

				// The request goes out only when hasMore() is false and the first row is visible;
				// showing the indicator first stops later scroll events from repeating it while
				// the indicator stays shown.
				if (!pagerRequestListener.hasMore()) {
					if(view.getFirstVisiblePosition() == 0) {
						indicator.setVisible(true);
						pagerRequestListener.requestNext();
					}
				}
			}
		}
	}
}
