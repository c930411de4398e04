package zj.health.patient.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

/** @brief Loading indicator which shows a static text message. */
public class ResourceLoadingIndicator {
	private final TextView textView;
	private final View view;

	private HeaderFooterListAdapter<?> adapter;
	private boolean showing;
	private boolean foot;

	/**
	 * Create indicator
	 *
	 * @param context
	 * @param loadingResId
	 */
	public ResourceLoadingIndicator(final Context context, final int loadingResId) {
		// The footer layout is also used when the indicator is added as a header.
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
	public ResourceLoadingIndicator setList(final HeaderFooterListAdapter<?> adapter) {
		// Adds the view at once, as a footer.
		return setList(adapter, true);
	}

	/**
	 * Show message on list
	 *
	 * @param adapter
	 * @param show
	 * @return this indicator
	 */
	public ResourceLoadingIndicator setList(final HeaderFooterListAdapter<?> adapter, final boolean show) {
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
	public ResourceLoadingIndicator setList(final HeaderFooterListAdapter<?> adapter, final boolean show, final boolean foot) {
		// The adapter must not be null when show is true, because it is used straight away.
		this.adapter = adapter;
		this.foot = foot;
		if (show) {
			if (foot)
				adapter.addFooter(view);
			else
				adapter.addHeader(view);
		}
		// showing records whether the view is attached, so setVisible adds or removes it only when
		// the state changes.
		showing = show;
		return this;
	}

	/**
	 * Set visible state
	 *
	 * @param visible
	 * @return this indicator
	 */
	public ResourceLoadingIndicator setVisible(boolean visible) {
		// The same state twice is a no-op, so the view is never added twice or removed when
		// absent.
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

		// Updated even when there is no adapter, so a later setList with show true could leave the
		// state out of step.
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
	public HeaderFooterListAdapter<?> getAdapter() {
		return adapter;
	}


}
