/*
 * Adds scroll-driven paging to ItemListFragment over a plain List<V>. A ResourceLoadingIndicator
 * is tied to the list adapter, the fragment listens to its own list's scrolling, and refresh()
 * runs when the user scrolls past the last item while the indicator is shown. The hasRunning flag,
 * set by show() and cleared by dismiss(), keeps a second request from starting while one is
 * running.
 */
package zj.health.patient.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

public abstract class PagedItemFragment<V> extends ItemListFragment<List<V>, V>
		implements AbsListView.OnScrollListener {

	private ResourceLoadingIndicator loadingIndicator;
	private boolean hasRunning;

	@Override
	protected void configureList(Activity activity, ListView listView) {
		super.configureList(activity, listView);

		// The indicator is created once; when the view is recreated it is attached to the new
		// adapter through setList(adapter, false).
		if (loadingIndicator != null) {
			loadingIndicator.setList(getListAdapter(), false);
		} else {
			loadingIndicator = new ResourceLoadingIndicator(activity,
					getLoadingText());
			loadingIndicator.setList(getListAdapter());

		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (isUsable()) {
			if (!isEmpty()) {
				if (loader != null) {
						if (!hasRunning) {
							// Lists of fewer than 20 items never page.
							if (items.size() < 20) {
								return;
							}
							// When hasMore() is false, the first scroll only shows the indicator;
							// once it is shown, a last visible position at or past items.size(),
							// such as 20 with 20 items, triggers refresh().
							if (!loader.hasMore()) {
								if (!loadingIndicator.isShow()) {
									loadingIndicator.setVisible(!loader.hasMore());
								} else {
									if (listView != null
											&& listView.getLastVisiblePosition() >= items
													.size()) {
										showMore();
									}
								}
							}
						}
				}
			}
		}

	}

	private void showMore() {
		refresh();
	}

	@Override
	public void show() {
		// Replaces the base show() entirely, so the progress-bar swap is skipped and only the
		// running flag is set.
		hasRunning = true;
	}

	@Override
	public void dismiss(Message msg) {
		super.dismiss(msg);
		hasRunning = false;
		// Needs both loader and loadingIndicator to be set by the time a load completes.
		loadingIndicator.setVisible(!loader.hasMore());
	}

	@Override
	public int getLoadingText() {
		return R.string.list_end_load_text;
	}
}
