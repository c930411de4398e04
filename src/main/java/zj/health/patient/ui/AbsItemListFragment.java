/*
 * Shows a paged list with a progress bar and an empty view, and receives loading results through
 * the OnLoadingDialogListener callbacks show, onLoadFinish and dismiss. onViewCreated binds the
 * views, and configureList creates items and sets the wrapped adapter on it. onActivityCreated
 * then either shows the kept items or creates the loader and asks for page one. Each page is
 * appended to that same items list, so notifying the inner adapter is all it takes to redraw.
 * listShown records whether the list or the progress bar is visible, so setListShown acts only on
 * a change.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.uitls.ViewUtils;

/**
 * List fragment that holds its items in E and loads them through a ListPagerRequestListener; the
 * list's adapter is a HeaderFooterListAdapter wrapping the adapter A made by createAdapter(List).
 * ItemListFragment and ItemListMultiTypeFragment fix A.
 */
public abstract class AbsItemListFragment<E extends List<V>, V, A extends BaseAdapter> extends
		DialogFragment implements OnLoadingDialogListener<E> {

	/**
	 * Reset to false in onDestroyView, so that setListShown(true) takes effect again on a
	 * recreated view.
	 */
	protected boolean listShown;

	private static final String FORCE_REFRESH = "forceRefresh";

	protected ListView listView;
	protected TextView emptyView;
	protected ProgressBar progressBar;

	/**
	 * Shared with the inner adapter. Pages are appended to it and a forced refresh clears it, and
	 * this class assigns it only while it is null.
	 */
	protected E items;

	/**
	 * Set in onActivityCreated only when there are no items, so it stays null when kept items were
	 * shown.
	 */
	protected ListPagerRequestListener loader;

	/**
	 * Only the forceRefresh flag counts, so a null Bundle, which refresh() passes, means a plain
	 * next-page request.
	 */
	protected static boolean isForceRefresh(Bundle args) {
		return args != null && args.getBoolean(FORCE_REFRESH, false);
	}

	private void configData() {
		if (items == null) {
			items = createListData();
		}

	}

	public ListPagerRequestListener getLoader(){
		return loader;
	}

	@Override
	public ListPagerRequestListener getRefreshTask() {
		return loader;
	}

	protected boolean isEmpty() {
		return items == null || items.isEmpty();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Items kept from before, such as after view recreation, are shown at once with no
		// request; otherwise a new loader fetches page one.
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

	@Override
	public void dismiss(Message msg) {
		// For 200, onLoadFinish has already updated the view; other codes end the loading state
		// here.
		if (msg.what != 200) {
			// A non-empty list is redrawn first so the list that reappears matches items.
			if (!items.isEmpty()) {
				notifyDataSetChanged();
			}
			setListShown(true);
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout must contain android.R.id.list, android.R.id.empty and R.id.pb_loading, which
		// onViewCreated looks up.
		View view = inflater.inflate(R.layout.layout_item_list, container, false);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the views nulled, getListAdapter, setEmpty and setEmptyText skip their work until
		// onViewCreated binds new ones.
		listShown = false;
		emptyView = null;
		progressBar = null;
		listView = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Clicks are forwarded to the overridable onListItemClick and onListItemLongClick; their
		// positions count any header rows added through HeaderFooterListAdapter.
		listView = (ListView) view.findViewById(android.R.id.list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				onListItemClick((ListView) parent, v, position, id);
			}
		});

		listView.setOnItemLongClickListener(
				new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						return onListItemLongClick((ListView) parent, view,
								position, id);
					}
				});

		progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
		emptyView = (TextView) view.findViewById(android.R.id.empty);
		// Runs after the view lookups because createAdapter() reads getListView().
		configureList(getActivity(), getListView());

	}

	protected void configureList(Activity activity, ListView listView) {
		// items must exist before createAdapter so the adapter and the fragment share the same
		// list instance.
		configData();
		listView.setAdapter(createAdapter());
	}

	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	public boolean onListItemLongClick(ListView l, View v, int position,
			long id) {
		return false;
	}

	protected abstract A createAdapter(List<V> items);

	public void forceRefresh() {
		Bundle data = new Bundle();
		data.putBoolean(FORCE_REFRESH, true);
		refresh(data);
	}

	public void refresh() {
		refresh(null);
	}

	private void refresh(final Bundle args) {
		// Both branches use loader, which onActivityCreated sets only when it found no items.
		if (isUsable()) {
			// A forced refresh clears the list and shows the progress bar before requesting page
			// one; otherwise the next page is requested.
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

	@Override
	public void onLoadFinish(E t) {
		// Adds the loaded page to the existing list rather than swapping it, since the adapter
		// keeps a reference to the same instance; a forced refresh has emptied it before page one.
		if (items != null) {
			items.addAll(t);
		}
		// showList animates only while the fragment is resumed, so a page that arrives off screen
		// appears without a fade.
		showList();
		notifyDataSetChanged();
		// Only here is the empty view attached, so it cannot appear before the first load has
		// finished.
		setEmpty();
	}

	private void setEmpty() {
		if (listView != null) {
			listView.setEmptyView(emptyView);
		}
	}

	/**
	 * The wrapper is given this ListView so that its FixedViewInfo objects belong to it.
	 */
	protected HeaderFooterListAdapter<A> createAdapter() {
		return new HeaderFooterListAdapter<A>(getListView(), createAdapter(items));
	}

	public abstract int getLoadingText();

	protected void showList() {
		setListShown(true, isResumed());
	}

	public ListView getListView() {
		return listView;
	}

	@SuppressWarnings("unchecked")
	protected HeaderFooterListAdapter<A> getListAdapter() {
		if (listView != null) {
			// Relies on configureList having set a HeaderFooterListAdapter on the list.
			return (HeaderFooterListAdapter<A>) listView
					.getAdapter();
		}
		return null;
	}

	public AbsItemListFragment<E, V, A> notifyDataSetChanged() {
		HeaderFooterListAdapter<A> root = getListAdapter();
		if (root != null) {
			// Notifying the inner adapter is enough because HeaderViewListAdapter passes observer
			// registration on to the adapter it wraps.
			root.getWrappedAdapter().notifyDataSetChanged();
		}
		return this;
	}

	protected abstract ListPagerRequestListener createLoader();

	private AbsItemListFragment<E, V, A> fadeIn(View view, boolean animate) {
		if (view != null) {
			if (animate)
				view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_in));
			else
				view.clearAnimation();
		}
		return this;
	}

	private AbsItemListFragment<E, V, A> show(View view) {
		ViewUtils.setGone(view, false);

		return this;
	}

	private AbsItemListFragment<E, V, A> hide(View view) {
		ViewUtils.setGone(view, true);

		return this;
	}

	public AbsItemListFragment<E, V, A> setListShown(boolean shown) {
		return setListShown(shown, true);
	}

	public AbsItemListFragment<E, V, A> setListShown(boolean shown,
			boolean animate) {
		// Nothing changes when the state is already as requested, or when the fragment is not
		// usable.
		if (isUsable() && shown != listShown) {
			listShown = shown;
			if (shown) {
				hide(progressBar).fadeIn(listView, animate).show(listView);
			} else {
				// Hiding the list also hides the empty view so it never appears while loading.
				hide(listView).hide(emptyView).fadeIn(progressBar, animate)
						.show(progressBar);
			}
		}
		return this;
	}

	/**
	 * Does nothing before the view exists or after it is destroyed, since emptyView is null then.
	 */
	protected AbsItemListFragment<E, V, A> setEmptyText(int resId) {
		if (emptyView != null)
			emptyView.setText(resId);
		return this;
	}

}
