/*
 * Abstract fragment that shows the list items E in a pull-to-refresh list and fills it through a
 * loader. onViewCreated finds the views, wires clicks and pulls, and calls configureList, which
 * creates items once and builds the adapter from the subclass's createAdapter(List).
 * onActivityCreated either shows items that already exist or builds a loader with createLoader and
 * requests the first page. The loader reports back through OnLoadingDialogListener: show() swaps
 * in the progress bar, onLoadFinish refills items and updates the adapter, and dismiss ends the
 * pull refresh. listShown and pullRefresh carry view state between these callbacks.
 */
package zj.health.patient.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.uitls.ViewUtils;

public abstract class ItemListRefreshFragment<E extends List<V>, V> extends
		DialogFragment implements OnLoadingDialogListener<E> {

	/**
	 * Whether the list, rather than the progress bar, is on screen; setListShown acts only when
	 * this changes, and onDestroyView resets it so a new view starts hidden.
	 */
	protected boolean listShown;

	/**
	 * True while a pull-triggered request is running; it blocks another requestIndex until
	 * loadComplete clears it.
	 */
	protected boolean pullRefresh;

	private static final String FORCE_REFRESH = "forceRefresh";

	protected PullToRefreshListView listView;
	protected TextView emptyView;
	protected ProgressBar progressBar;

	protected E items;

	protected ListPagerRequestListener loader;

	protected static boolean isForceRefresh(Bundle args) {
		return args != null && args.getBoolean(FORCE_REFRESH, false);
	}

	/**
	 * Items are created only once, so they survive view recreation and the new adapter gets the
	 * same list instance.
	 */
	private void configData() {
		if (items == null) {
			items = createListData();
		}

	}

	public ListPagerRequestListener getLoader(){
		return loader;
	}
	
	protected boolean isEmpty() {
		return items == null || items.isEmpty();
	}

	/**
	 * With items already loaded, the list is shown without animation and no request is made;
	 * otherwise a new loader is built and the first page is requested.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!isEmpty()) {
			setListShown(true, false);
		} else {
			loader = createLoader();
			loader.requestIndex();
		}
	}
	
	@Override
	public void show() {
		setListShown(false);
	}

	/**
	 * When msg.what is 200, only the pull refresh is ended; for any other code the adapter is
	 * updated if there are items and the list is revealed.
	 */
	@Override
	public void dismiss(Message msg) {
		loadComplete();
		if (msg.what != 200) {
			if (!items.isEmpty()) {
				notifyDataSetChanged();
			}
			setListShown(true);
		}
	}

	/**
	 * Clearing pullRefresh lets the next pull start a request; nothing happens once the view is
	 * gone.
	 */
	protected void loadComplete() {
		if (listView != null) {
			pullRefresh = false;
			listView.onRefreshComplete();
		}
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.layout_fragment_refresh, container, false);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the view references nulled, the null checks in loadComplete, setEmpty,
		// getListAdapter and the empty-text setters skip their work after the view is destroyed.
		listShown = false;
		emptyView = null;
		progressBar = null;
		listView = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				onListItemClick((ListView) parent, v, position, id);
			}
		});

		listView.getRefreshableView().setOnItemLongClickListener(
				new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						return onListItemLongClick((ListView) parent, view,
								position, id);
					}
				});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Repeated pulls during a running request are ignored.
				if (!pullRefresh) {
					pullRefresh = true;
					loader.requestIndex();
				}
			}
		});

		progressBar = (ProgressBar) view.findViewById(R.id.pull_loading);
		emptyView = (TextView) view.findViewById(android.R.id.empty);
		// getListView() needs listView, assigned above, to be set already.
		configureList(getActivity(), getListView());

	}

	protected void configureList(Activity activity, ListView listView) {
		configData();
		listView.setAdapter(createAdapter());
	}

	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	public boolean onListItemLongClick(ListView l, View v, int position,
			long id) {
		return false;
	}

	protected abstract FactoryAdapter<V> createAdapter(List<V> items);

	public void forceRefresh() {
		Bundle data = new Bundle();
		data.putBoolean(FORCE_REFRESH, true);
		refresh(data);
	}

	public void refresh() {
		refresh(null);
	}

	/**
	 * A forced refresh clears items, updates the adapter, shows the progress bar and restarts from
	 * the first page; a plain refresh asks the loader for the next page.
	 */
	private void refresh(final Bundle args) {
		if (isUsable()) {
			if (isForceRefresh(args)) {
				items.clear();
				notifyDataSetChanged();
				setListShown(false);
				loader.requestIndex();
			} else {
				loader.requestNext();
			}
		}
	}

	protected abstract E createListData();

	@SuppressWarnings("unchecked")
	@Override
	public void onLoadFinish(E t) {
		// Copies into the existing items instance rather than replacing it, so the list passed to
		// createAdapter stays the one that changes; if items is null the result is dropped.
		if (items != null) {
			items.clear();
			items.addAll(t);
		}
		showList();
		notifyDataSetChanged();
		setEmpty();
	}

	/**
	 * The empty view is attached only after a load finishes, so the empty text cannot appear
	 * before the first result.
	 */
	private void setEmpty() {
		if (listView != null) {
			listView.setEmptyView(emptyView);
		}
	}

	protected FactoryAdapter<V> createAdapter() {
		FactoryAdapter<V> adapter = createAdapter(items);
		return adapter;

	}

	public abstract int getLoadingText();

	protected void showList() {
		setListShown(true, isResumed());
	}

	public ListView getListView() {
		return listView.getRefreshableView();
	}

	/**
	 * The cast expects the refreshable list's adapter to be a HeaderViewListAdapter wrapping a
	 * FactoryAdapter; it returns null once the view is destroyed.
	 */
	protected FactoryAdapter<V> getListAdapter() {
		FactoryAdapter<V> adapter;
		if (listView != null) {
			ListAdapter listAdapter = listView.getRefreshableView().getAdapter();
			adapter = (FactoryAdapter<V>) ((HeaderViewListAdapter) listAdapter)
					.getWrappedAdapter();

		} else {
			adapter = null;
		}
		return adapter;
	}

	public ItemListRefreshFragment<E, V> notifyDataSetChanged() {
		FactoryAdapter<V> root = getListAdapter();
		if (root != null) {
			root.notifyDataSetChanged();
		}
		return this;
	}

	protected ItemListRefreshFragment<E, V> setListAdapter(ListAdapter adapter) {
		if (listView != null) {
			listView.setAdapter(adapter);
		}
		return this;
	}

	protected abstract ListPagerRequestListener createLoader();

	private ItemListRefreshFragment<E, V> fadeIn(View view, boolean animate) {
		if (view != null) {
			if (animate)
				view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_in));
			else
				view.clearAnimation();
		}
		return this;
	}

	private ItemListRefreshFragment<E, V> show(View view) {
		ViewUtils.setGone(view, false);

		return this;
	}

	private ItemListRefreshFragment<E, V> hide(View view) {
		ViewUtils.setGone(view, true);

		return this;
	}

	public ItemListRefreshFragment<E, V> setListShown(boolean shown) {
		return setListShown(shown, true);
	}

	public ItemListRefreshFragment<E, V> setListShown(boolean shown,
			boolean animate) {
		// No effect when the state is unchanged or the fragment is not usable; showing hides the
		// progress bar and fades in the list, and hiding hides the list and empty view and fades
		// in the progress bar.
		if (isUsable() && shown != listShown) {
			listShown = shown;
			if (shown) {
				if (!items.isEmpty()) {
					hide(progressBar).fadeIn(listView, animate).show(listView);
				} else {
					hide(progressBar).fadeIn(listView, animate).show(listView);
				}
			} else {
				hide(listView).hide(emptyView).fadeIn(progressBar, animate)
						.show(progressBar);
			}
		}
		return this;
	}

	/**
	 * Ignored until the view exists, and again after it is destroyed.
	 */
	protected ItemListRefreshFragment<E, V> setEmptyText(String message) {

		if (emptyView != null)
			emptyView.setText(message);
		return this;
	}

	protected ItemListRefreshFragment<E, V> setEmptyText(int resId) {
		if (emptyView != null)
			emptyView.setText(resId);
		return this;
	}

}
