package zj.health.patient.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

/** @brief Loading indicator which shows a static text message. */
public class ResourceStageLoadingIndicator {
	private final TextView textView;
	private final View view;

	private HeaderFooterStageListAdapter<?> adapter;
	private boolean showing;
	private boolean foot;

	/**
	 * Create indicator
	 *
	 * @param context
	 * @param loadingResId
	 */
	public ResourceStageLoadingIndicator(final Context context, final int loadingResId) {
		// Same layout as ResourceLoadingIndicator; only the adapter type differs.
		this.view = LayoutInflater.from(context).inflate(R.layout.list_view_foot, null);
		this.textView = (TextView) view.findViewById(R.id.list_foot_loading_text);
		this.textView.setText(loadingResId);
	}

	/**
	 * Set list
	 *
	 * @param adapter
	 * @return this indicator
	 */
	public ResourceStageLoadingIndicator setList(final HeaderFooterStageListAdapter<?> adapter) {
		// Defaults to showing the view as a footer.
		return setList(adapter, true);
	}

	/**
	 * Show message on list
	 *
	 * @param adapter
	 * @param show
	 * @return this indicator
	 */
	public ResourceStageLoadingIndicator setList(final HeaderFooterStageListAdapter<?> adapter, final boolean show) {
		return setList(adapter, show, true);
	}

	/**
	 * Show message on list
	 *
	 * @param adapter
	 * @param show
	 * @param foot
	 * @return this indicator
	 */
	public ResourceStageLoadingIndicator setList(final HeaderFooterStageListAdapter<?> adapter, final boolean show, final boolean foot) {
		// adapter must not be null when show is true.
		this.adapter = adapter;
		this.foot = foot;
		if (show) {
			if (foot)
				adapter.addFooter(view);
			else
				adapter.addHeader(view);
		}
		// Must match whether the view is attached, since setVisible relies on it to avoid adding
		// it twice.
		showing = show;
		return this;
	}

	/**
	 * Set visible state
	 *
	 * @param visible
	 * @return this indicator
	 */
	public ResourceStageLoadingIndicator setVisible(boolean visible) {
		// Only a real change touches the adapter; repeated calls with the same value do nothing.
		if (showing != visible) {
			if (adapter != null) {
				if (visible) {
					if (foot)
						adapter.addFooter(view);
					else
						adapter.addHeader(view);
				} else if (foot)
					adapter.removeFooter(view);
				else
					adapter.removeHeader(view);
			}
		}

		// Set even without an adapter, so it can disagree with what is actually attached.
		showing = visible;
		return this;
	}

	/**
	 * Is showing.
	 *
	 * @return boolean
	 */
	public boolean isShow() {
		return showing;
	}

	/**
	 * Get adapter
	 *
	 * @return adapter
	 */
	public HeaderFooterStageListAdapter<?> getAdapter() {
		return adapter;
	}


}
