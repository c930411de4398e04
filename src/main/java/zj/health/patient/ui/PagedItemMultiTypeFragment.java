/*
 * Scroll-driven paging for ItemListMultiTypeFragment over lists of TypeModel items. configureList
 * attaches a ResourceLoadingIndicator to the adapter, and onActivityCreated registers the fragment
 * as its own list's scroll listener. onScroll calls refresh() once the end of a list of at least
 * 20 items is reached with the indicator showing. show() sets hasRunning and dismiss() clears it,
 * so requests cannot overlap.
 */
package zj.health.patient.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.model.TypeModel;

public abstract class PagedItemMultiTypeFragment<V extends TypeModel>
		extends ItemListMultiTypeFragment<List<V>, V> implements
		AbsListView.OnScrollListener {

	private ResourceLoadingIndicator loadingIndicator;
	private boolean hasRunning;

	@Override
	protected void configureList(Activity activity, ListView listView) {
		super.configureList(activity, listView);

		// Reuses the existing indicator after view recreation and only rebinds it to the new
		// adapter.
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
							// Paging is skipped while the list holds fewer than 20 items.
							if (items.size() < 20) {
								return;
							}
							// With hasMore() false, a scroll first reveals the indicator; later
							// scrolls that reach position items.size() or beyond, where the
							// indicator row sits, request the next page.
							if (!loader.hasMore()) {
								if (!loadingIndicator.isShow()) {
									loadingIndicator
											.setVisible(!loader.hasMore());
								} else {
									if (listView != null
											&& listView
													.getLastVisiblePosition() >= items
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
		// Does not call the base show(), so the list stays visible while the next page loads.
		hasRunning = true;
	}

	@Override
	public void dismiss(Message msg) {
		super.dismiss(msg);
		hasRunning = false;
		// After each load the indicator is shown when hasMore() is false and hidden otherwise.
		loadingIndicator.setVisible(!loader.hasMore());
	}

	@Override
	public int getLoadingText() {
		return R.string.list_end_load_text;
	}
}
